/*
 * Opens the teacher's reminder menu from the home and checks its two lists: all of the school's
 * reminders, and the teacher's own, which must leave out a reminder that is not the teacher's.
 * Back from the menu must lead to the teacher dashboard and finish the menu. A failing
 * teacher-reminder request, whether sent as HTTP 500 or as an error page with status 200, must
 * hide the progress bar and show a toast.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder;

import static com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class RemenderTest {

    @Test
    public void listsTheSchoolsRemindersAndThoseOfTheTeacher() {
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.teacher_Remender).performClick();
        Activity menu = Ui.follow();
        ListView all = open(menu, R.id.allremenderlayout1, R.id.remainderlist);
        // AttendanceTest.row returns null when no row shows that text, so assertNotNull means the
        // reminder is listed.
        assertNotNull(row(all, "Prepare unit test papers"));
        assertNotNull(row(all, "Plan the reading week"));
        ListView mine = open(menu, R.id.teacherremenderlayout, R.id.teacherremenderlist);
        assertNotNull(row(mine, "Enter marks of Unit Test 1"));
        // This school reminder is not the teacher's own, so it must be missing from the teacher's
        // list.
        assertNull(row(mine, "Plan the reading week"));
        // back leaves the menu for the dashboard instead of keeping it under a new one
        menu.onBackPressed();
        assertTrue(Ui.follow() instanceof TeacherMainActivity2);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void whenTheTeachersRemindersFailTheSpinnerStopsWithAMessage() {
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.teacher_Remender).performClick();
        Activity menu = Ui.follow();
        // the server's error page, sent as a failure and as an answer
        for (int status : new int[] {500, 200}) {
            // Makes the server answer that script with the given status. The finally block resets
            // it with null and 0, so the next round and later tests see the normal server even
            // when an assertion fails.
            SchoolServer.failing("getteacher_remender.php", status);
            try {
                menu.findViewById(R.id.teacherremenderlayout).performClick();
                Activity screen = Ui.follow();
                Ui.idleUntil(() -> "Unable to load reminders".equals(ShadowToast.getTextOfLatestToast()), 15_000);
                assertEquals(View.GONE, screen.findViewById(R.id.remainder_progressbar).getVisibility());
                // Clears the toast, so the next round's wait cannot end on this round's message.
                ShadowToast.reset();
            } finally {
                SchoolServer.failing(null, 0);
            }
        }
    }

    /** Opens a reminder list from the menu once its rows are in. */
    private static ListView open(Activity menu, int entry, int list) {
        menu.findViewById(entry).performClick();
        Activity screen = Ui.follow();
        ListView rows = screen.findViewById(list);
        // Rows arrive from the server after the screen opens, so the helper waits for at least
        // one, with a limit of 15 seconds, before returning the list.
        Ui.idleUntil(() -> rows.getChildCount() > 0, 15_000);
        Ui.report(screen);
        return rows;
    }
}
