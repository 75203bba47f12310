/*
 * Handles Firebase token refreshes by fetching the current token and logging, at error level, only
 * whether a token exists.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFCMInstanceId extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshed_token = FirebaseInstanceId.getInstance().getToken();
        // The token itself is not written to the log
        Log.e("recent_token===>>>", refreshed_token != null ? "token refreshed" : "no token");

    }
}
