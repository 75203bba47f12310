/*
 * Ignores messages that carry no notification payload, such as data-only messages. Other messages
 * are shown with id 0 and an intent that opens AllAppLauncherActivity.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.Intent;

import com.zenririx.school.simptionschoolsoftware.AllAppLauncherActivity;
import com.zenririx.school.simptionschoolsoftware.student.notification.MyService;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase Cloud Messaging messages through onMessageReceived and shows each one's notification.
 */
public class MyFCMMessageService extends FirebaseMessagingService {
    /**
     * Replaced on every shown message, so it only ever refers to the latest intent.
     */
    Intent intent;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }
        intent = new Intent(this, AllAppLauncherActivity.class);
        MyService.show(this, 0, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody(), intent);
    }
}
