/*
 * Checks the student timetable screen. After Tuesday is picked in the day selector, the selector
 * is hidden and each period shows as a subject text followed by one text holding the teacher,
 * start time and end time, starting from the first period.
 */
package com.zenririx.school.simptionschoolsoftware.student.TimeTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The h1200dp qualifier gives a tall screen, and texts() reads only views that are shown, so the
 * day's last period can be found on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GetTimeTableTest {

    @Test
    public void showsThePeriodsOfThePickedDay() {
        Activity screen = StudentHome.tile("101", "asha101", "TimeTable");
        TeacherLogin.choose(screen.findViewById(R.id.select_day), "TUESDAY");
        Ui.waitForText(screen, "Subject.-English");
        assertEquals(View.GONE, screen.findViewById(R.id.select_day).getVisibility());
        // Joining with | keeps the texts apart, so one assert can match a subject text together
        // with the teacher-and-times text that follows it.
        String shown = String.join("|", Ui.texts(screen.findViewById(R.id.timetable)));
        assertTrue(shown, shown.startsWith("Subject.-English|Teacher-Neha Singh\nStartTime-08:00\nEndTime-08:40|"));
        assertTrue(shown, shown.contains("Subject.-Mathematics|Teacher-Ravi Kumar\nStartTime-08:40\nEndTime-09:20|"));
        // the day's last period too
        assertTrue(shown, shown.contains("|Subject.-Science|Teacher-Ravi Kumar\nStartTime-10:30\nEndTime-11:10"));
    }
}
