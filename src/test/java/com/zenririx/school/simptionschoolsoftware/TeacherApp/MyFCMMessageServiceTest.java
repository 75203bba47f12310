/*
 * Starts the push message service with an intent holding the notification title and body extras a
 * push carries, and checks the notification it posts: the same title and text, and a tap that
 * opens AllAppLauncherActivity.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenririx.school.simptionschoolsoftware.AllAppLauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFCMMessageServiceTest {

    @Test
    public void aPushMessageShowsAsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(app, MyFCMMessageService.class)
                .putExtra("gcm.notification.title", "Holiday").putExtra("gcm.notification.body", "School closed tomorrow");
        // create and then startCommand hand the intent to the service the way the platform starts
        // it; 0 is the flags and 1 is the start id.
        Robolectric.buildService(MyFCMMessageService.class, push).create().startCommand(0, 1);
        // Takes the first notification posted; if none was posted, get(0) throws and the test
        // fails.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("Holiday", shadowOf(shown).getContentTitle());
        assertEquals("School closed tomorrow", shadowOf(shown).getContentText());
        // contentIntent is a PendingIntent; its saved Intent names the activity a tap on the
        // notification starts.
        assertEquals(AllAppLauncherActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
