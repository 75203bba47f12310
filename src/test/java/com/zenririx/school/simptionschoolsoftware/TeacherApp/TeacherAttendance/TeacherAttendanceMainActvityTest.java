/*
 * Robolectric tests of the teacher's own attendance screen, opened from the teacher home's
 * teacheratt card. Each test waits for the present count to reach a set value before it acts
 * again, because the counts arrive some time after each month is shown. The first test checks
 * September 2019's present and absent totals. The second scrolls away and back and checks that the
 * calendar holds each marked day once.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherAttendance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class TeacherAttendanceMainActvityTest {

    @Test
    public void theTeachersOwnCalendarShowsTheMonthScrolledTo() {
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.teacheratt).performClick();
        Activity own = Ui.follow();
        TextView present = own.findViewById(R.id.presenttext);
        // nothing is marked for the teacher this month
        Ui.idleUntil(() -> "0".equals(present.getText().toString()), 15_000);
        // The test scrolls only after the current month has settled at "0", so a late answer for
        // that month cannot be taken for September's.
        AttendanceTest.scrollToSeptember(own);
        // Ravi Kumar (emp_id 1): present on 2 and 3 September 2019
        Ui.idleUntil(() -> "2".equals(present.getText().toString()), 15_000);
        Ui.report(own);
        // Two present days and no absent ones means the absent count stays at "0" for September
        // too.
        assertEquals("0", ((TextView) own.findViewById(R.id.absenttext)).getText().toString());
    }

    @Test
    public void aMonthScrolledBackToShowsEachMarkedDayOnce() {
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.teacheratt).performClick();
        Activity own = Ui.follow();
        TextView present = own.findViewById(R.id.presenttext);
        CompactCalendarView calendar = own.findViewById(R.id.compactcalendar_view);
        AttendanceTest.scrollToSeptember(own);
        Ui.idleUntil(() -> "2".equals(present.getText().toString()), 15_000);
        // on to October, where nothing is marked, and back to September
        calendar.scrollRight();
        // Waiting for October's "0" before scrolling back makes the return to September a load of
        // its own, not one that races the earlier load.
        Ui.idleUntil(() -> "0".equals(present.getText().toString()), 15_000);
        calendar.scrollLeft();
        Ui.idleUntil(() -> "2".equals(present.getText().toString()), 15_000);
        Ui.report(own);
        // present on 2 and 3 September 2019: one mark each
        long september = new GregorianCalendar(2019, Calendar.SEPTEMBER, 2).getTimeInMillis();
        // Exactly 2 events means the reload added no duplicate marks. A second copy of each mark
        // would give 4.
        assertEquals(2, calendar.getEventsForMonth(september).size());
    }
}
