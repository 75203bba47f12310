/*
 * Robolectric tests of the student notification service and the list of all notifications. A home
 * login starts MyService, which is then run directly and must post the newest class notice. The
 * list is loaded once online, then reopened with the notification endpoint failing. It must still
 * show the kept notices newest first. The failure is undone in finally so later tests see a
 * working server.
 */
package com.zenririx.school.simptionschoolsoftware.student.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {

    @Test
    public void theServiceTheHomeStartsPostsTheNewestClassNotification() {
        StudentLogin.home("101", "asha101");
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Runs onStartCommand with flags 0 and start id 1 on the created service.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Ui.idleUntil(() -> notifications.size() > 0, 15_000);
        // The single posted notification carries the newest notice, not the older one.
        assertEquals("Parent meeting on Saturday", shadowOf(notifications.getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void theNotificationsKeptFromTheListShowNewestFirstWhenItFails() {
        StudentLogin.home("101", "asha101");
        List<String> newestFirst = Arrays.asList("Parent meeting on Saturday", "School closed on 2 October");
        SeeAllNotification online = Ui.open(SeeAllNotification.class, null);
        Ui.idleUntil(() -> shown(online).equals(newestFirst), 15_000);
        // The screen has already loaded once, so the reopened one can fall back to the notices
        // kept from that load.
        SchoolServer.failing("get_notification.php", 500);
        try {
            SeeAllNotification kept = Ui.open(SeeAllNotification.class, null);
            Ui.idleUntil(() -> !shown(kept).isEmpty(), 15_000);
            assertEquals(newestFirst, shown(kept));
        } finally {
            SchoolServer.failing(null, 0);
        }
    }

    private static List<String> shown(SeeAllNotification screen) {
        // Drops date texts, leaving only the notice texts in list order.
        return Ui.texts(screen.findViewById(R.id.listview)).stream().filter(t -> !t.startsWith("2019-")).collect(Collectors.toList());
    }
}
