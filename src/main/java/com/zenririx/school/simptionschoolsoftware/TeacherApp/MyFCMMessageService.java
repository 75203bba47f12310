package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase Cloud Messaging messages through onMessageReceived.
 */
public class MyFCMMessageService extends FirebaseMessagingService {
    Intent intent;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


    }
}
