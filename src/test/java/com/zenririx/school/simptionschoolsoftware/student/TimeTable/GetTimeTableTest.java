package com.zenririx.school.simptionschoolsoftware.student.TimeTable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GetTimeTableTest {

    /** Taps the day field (the first tap arms it, a touch opens the list) and picks the day. */
    private static void pickDay(Activity screen, String day) {
        View field = screen.findViewById(R.id.select_day);
        field.performClick();
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ListView days = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < days.getCount(); i++) {
            if (days.getItemAtPosition(i).toString().equals(day)) {
                days.performItemClick(null, i, i);
            }
        }
    }

    @Test
    public void showsThePeriodsOfThePickedDay() {
        Activity screen = StudentHome.tile("101", "asha101", "TimeTable");
        pickDay(screen, "TUESDAY");
        Ui.waitForText(screen, "Subject.-English");
        assertEquals(View.GONE, screen.findViewById(R.id.select_day).getVisibility());
        String shown = String.join("|", Ui.texts(screen.findViewById(R.id.timetable)));
        assertTrue(shown, shown.startsWith("Subject.-English|Teacher-Neha Singh\nStartTime-08:00\nEndTime-08:40|"));
        assertTrue(shown, shown.contains("Subject.-Mathematics|Teacher-Ravi Kumar\nStartTime-08:40\nEndTime-09:20|"));
    }
}
