/*
 * Checks the student attendance screen for September 2019: the coloured calendar mark of each day,
 * the month counts, the month and total pie screens that the two cards open, and that scrolling a
 * month away and back leaves each day with one mark. Each test opens the attendance tile, waits
 * for the total line and then scrolls to September. The helpers read a TextView's text, a day's
 * first calendar event colour and a pie's slice labels.
 */
package com.zenririx.school.simptionschoolsoftware.student.attendance;

import static com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest.scrollToSeptember;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * GregorianCalendar counts months from zero, so 8 is September. get(0) throws when the day has
     * no event, so a missing mark fails the test.
     */
    private static int mark(CompactCalendarView calendar, int day) {
        return calendar.getEvents(new GregorianCalendar(2019, 8, day).getTime()).get(0).getColor();
    }

    @Test
    public void showsTheMarksOfAMonthItsCountsAndBothPies() {
        Activity screen = StudentHome.tile("101", "asha101", "Attendence");
        Ui.waitForText(screen, "Total Day:");
        scrollToSeptember(screen);
        Ui.report(screen);
        CompactCalendarView calendar = (CompactCalendarView) screen.findViewById(R.id.compactcalendar_view);
        // Three days carry marks. The counts are read as present, absent, leave and half day,
        // giving 1 1 0 1.
        assertEquals(Color.GREEN, mark(calendar, 2));
        assertEquals(Color.RED, mark(calendar, 3));
        assertEquals(Color.YELLOW, mark(calendar, 4));
        assertEquals("1 1 0 1", text(screen, R.id.presenttext) + " " + text(screen, R.id.absenttext) + " "
                + text(screen, R.id.leavetxt) + " " + text(screen, R.id.halfdaytxt));

        // Ui.next opens the screen that the card started. The month screen shows total, present,
        // absent and half day, here 30 1 1 1, and its pie must have data.
        screen.findViewById(R.id.card_view).performClick();
        Activity month = Ui.next();
        Ui.report(month);
        assertEquals("30 1 1 1", text(month, R.id.total) + " " + text(month, R.id.present) + " "
                + text(month, R.id.absent) + " " + text(month, R.id.totalhalfday));
        assertNotNull(((PieChart) month.findViewById(R.id.piet)).getData());

        screen.findViewById(R.id.totalcard_view).performClick();
        Activity year = Ui.next();
        Ui.report(year);
        // The total screen must agree with the attendance screen's totals. The attendance screen
        // puts "Total Day:" before its number, while the total screen shows the bare number.
        assertEquals(text(screen, R.id.totalattendanceday), "Total Day:" + text(year, R.id.total));
        assertEquals(text(screen, R.id.totalpresenttext), text(year, R.id.present));
        assertEquals(text(screen, R.id.totalholidaytext), text(year, R.id.totalholiday));
    }

    @Test
    public void aMonthScrolledAwayAndBackIsMarkedOnce() {
        Activity screen = StudentHome.tile("101", "asha101", "Attendence");
        Ui.waitForText(screen, "Total Day:");
        scrollToSeptember(screen);
        // Waiting for the absent count of 1 makes sure September's answer is applied, so the later
        // count changes come from the scrolls.
        Ui.idleUntil(() -> "1".equals(text(screen, R.id.absenttext)), 15_000);
        CompactCalendarView calendar = (CompactCalendarView) screen.findViewById(R.id.compactcalendar_view);
        // October's answer (no marks), then September's again
        calendar.scrollRight();
        Ui.idleUntil(() -> "0".equals(text(screen, R.id.absenttext)), 15_000);
        calendar.scrollLeft();
        Ui.idleUntil(() -> "1".equals(text(screen, R.id.absenttext)), 15_000);
        // If returning to September marked its days again, day 2 would hold two events here.
        assertEquals(1, calendar.getEvents(new GregorianCalendar(2019, 8, 2).getTime()).size());
    }

    @Test
    public void bothPiesShowTheAbsentDays() {
        Activity screen = StudentHome.tile("101", "asha101", "Attendence");
        Ui.waitForText(screen, "Total Day:");
        scrollToSeptember(screen);
        Ui.idleUntil(() -> "1".equals(text(screen, R.id.absenttext)), 15_000);
        // Asha: one present, one absent and one half day, no leave
        screen.findViewById(R.id.card_view).performClick();
        // The month pie must list exactly these labels in this order. The total pie is only
        // checked to contain its three labels, so extra slices or another order also pass.
        assertEquals(Arrays.asList("total Day", "total Present", "total Absent"), slices(Ui.next()));
        screen.findViewById(R.id.totalcard_view).performClick();
        assertTrue(slices(Ui.next()).containsAll(Arrays.asList("total Present", "total Absent", "total NotMark")));
    }

    /**
     * Labels of the pie data's set, in entry order.
     */
    private static List<String> slices(Activity pie) {
        return ((PieChart) pie.findViewById(R.id.piet)).getData().getDataSet().getValues().stream()
                .map(PieEntry::getLabel).collect(Collectors.toList());
    }
}
