/*
 * Robolectric tests that drive the teacher's attendance screens, starting from a login. They fill
 * in a class's marks, run the date-range report with its pie chart, and open a student's monthly
 * calendar, then check on-screen text, toasts and the rows SchoolServer stores. The private
 * helpers chain the navigation: tap clicks a view and returns the screen that follows, showClass
 * picks a class and section and waits for a student's name, and reportOf5thA and monthOf build on
 * these two. Every test logs in again through TeacherLogin.home. The report and calendar figures
 * rest on the seeded 5TH A marks for September 2019. Other tests reuse row, pickDate and
 * scrollToSeptember.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

import static com.zenririx.school.simptionschoolsoftware.TeacherLogin.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Test
    public void marksAClassAndAStudentsMonthShowsTodaysMark() {
        Activity home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        Activity fill = tap(tap(home, R.id.attendance), R.id.fillattendance1);
        showClass(fill, "5TH", "A", "Ravi Sharma");
        ((CheckBox) fill.findViewById(R.id.selectall)).setChecked(true);
        Ui.idleUntil(() -> row(fill, "Ravi Sharma") != null
                && ((CheckBox) row(fill, "Ravi Sharma").findViewById(R.id.smsid)).isChecked(), 15_000);
        // Marks Ravi absent for today. The monthly checks below then expect exactly one absence
        // and no presence in the current month.
        choose(row(fill, "Ravi Sharma").findViewById(R.id.select_attendance), "A");
        fill.findViewById(R.id.submit).performClick();
        // After a successful submit, the screen that opens is Attendance1 again.
        assertEquals(Attendance1.class, Ui.follow().getClass());
        assertEquals("Attendance Successfully Updated.", ShadowToast.getTextOfLatestToast());

        // Opens the monthly calendar from the same home screen. The calendar starts on the current
        // month, which holds today's mark.
        Activity month = monthOf(home, "Ravi Sharma");
        // Waits for the month's counts to arrive before reading them.
        Ui.waitForText(month, "Absent");
        assertEquals("1", text(month, R.id.absenttext));
        assertEquals("0", text(month, R.id.presenttext));
    }

    @Test
    public void theReportOfADateRangeCountsTheClasssMarksAsTextAndPie() {
        Activity report = reportOf5thA();
        // pickDate takes the month counting from 1, so 9 here is September.
        pickDate(report.findViewById(R.id.fromdate), 2019, 9, 1);
        pickDate(report.findViewById(R.id.todate), 2019, 9, 30);
        // The date field shows the picked date as dd-MM-yyyy.
        assertEquals("01-09-2019", text(report, R.id.fromdate));
        report.findViewById(R.id.show).performClick();
        Activity pie = Ui.follow();
        Ui.report(pie);
        // The report's Show tap is expected to open the pie screen.
        assertEquals(showAttendanceinPie.class, pie.getClass());
        // 5TH A: Asha P, A, P/2 and Ravi P, L on 2, 3 and 4 September; Ravi is not marked on the 4th
        int[] ids = {R.id.class1, R.id.section, R.id.total, R.id.present, R.id.absent, R.id.leave, R.id.notmarked};
        // Worked from the seed: present 3 is Asha's P and P/2 plus Ravi's P; absent 1 is Asha on
        // the 3rd; leave 1 is Ravi on the 3rd; not marked 1 is Ravi on the 4th; total 2 is the
        // class size.
        String[] expected = {"5TH", "A", "2", "3", "1", "1", "1"};
        // Each id is paired by index with its expected value, so both arrays must keep the same
        // order and length.
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(pie, ids[i]));
        }
        // Non-digits are stripped so that only the count 2 is compared, whatever label surrounds
        // it.
        assertEquals("2", text(report, R.id.totalstudent).replaceAll("\\D", ""));
    }

    @Test
    public void aStudentsMonthlyCalendarShowsTheMonthScrolledTo() {
        Activity month = monthOf(TeacherLogin.home("ravi@samplevalley.example", "ravi123"), "Asha Verma");
        // The roll number shows as soon as the screen opens, before any month is scrolled to.
        assertEquals("Roll Number-101", text(month, R.id.current_roll_number));
        scrollToSeptember(month);
        // Asha: P on 2, A on 3 and P/2 on 4 September 2019 (the session's September)
        Ui.idleUntil(() -> "1".equals(text(month, R.id.absenttext)), 15_000);
        assertEquals("1", text(month, R.id.presenttext));
        assertEquals("1", text(month, R.id.halfdaytxt));
        assertEquals("0", text(month, R.id.leavetxt));
    }

    @Test
    public void aTickedStudentsChangedMarkIsSentWithTheFathersNumber() {
        Activity fill = tap(tap(TeacherLogin.home("ravi@samplevalley.example", "ravi123"), R.id.attendance), R.id.fillattendance1);
        showClass(fill, "5TH", "A", "Asha Verma");
        View asha = row(fill, "Asha Verma");
        ((CheckBox) asha.findViewById(R.id.smsid)).setChecked(true);
        choose(asha.findViewById(R.id.select_attendance), "L");
        fill.findViewById(R.id.submit).performClick();
        Ui.follow();
        // Returns the attendance table's rows as one string, which the regex below searches.
        String marks = SchoolServer.rows("sampledb_samplevalleyschool", "attendance");
        // Each [^}]* stops at a closing brace, so roll 101, remark L, smsstatus and the father's
        // number must all sit in one record. The key order matters too: smsstatus must be followed
        // directly by father_contact_no.
        assertTrue(marks, marks.matches(".*\\{[^}]*\"student_roll_no\":\"101\"[^}]*\"remark\":\"L\"[^}]*"
                + "\"smsstatus\":\"yes\",\"father_contact_no\":\"9000000101\"[^}]*}.*"));
    }

    @Test
    public void aSectionOfTheEarlierClassIsNotKeptForTheNextClass() {
        Activity fill = tap(tap(TeacherLogin.home("ravi@samplevalley.example", "ravi123"), R.id.attendance), R.id.fillattendance1);
        choose(fill.findViewById(R.id.select_class), "5TH");
        choose(fill.findViewById(R.id.select_section), "B");
        // Changing the class after a section was picked is expected to clear that section.
        choose(fill.findViewById(R.id.select_class), "6TH");
        assertEquals("", text(fill, R.id.select_section));
        fill.findViewById(R.id.show).performClick();
        // With no section picked, Show refuses with a toast instead of loading the list.
        assertEquals("Please Select Section", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayWithNoOneMarkedPresentIsDrawnAsItsMarks() {
        Activity report = reportOf5thA();
        // From and to are the same day, so the report covers only 3 September.
        pickDate(report.findViewById(R.id.fromdate), 2019, 9, 3);
        pickDate(report.findViewById(R.id.todate), 2019, 9, 3);
        report.findViewById(R.id.show).performClick();
        Activity pie = Ui.follow();
        Ui.report(pie);
        // 5TH A on 3 September: Asha A and Ravi L; the 2 students are no slice of their own
        List<String> slices = new ArrayList<>();
        // Reads the entries of the chart's single data set in drawing order; each label is joined
        // with its float value.
        for (PieEntry e : ((PieChart) pie.findViewById(R.id.piet)).getData().getDataSet().getValues()) {
            slices.add(e.getLabel() + " " + e.getValue());
        }
        // Order and labels matter. Present is still a slice, at 0.0, on a day when no one was
        // present, and there is no slice for the 2 students.
        assertEquals(Arrays.asList("total Present 0.0", "total Absent 1.0", "total Leave 1.0", "total NotMark 0.0"), slices);
    }

    @Test
    public void aReportWithoutDatesBringsTheFiltersBack() {
        Activity report = reportOf5thA();
        // No dates are picked before Show is tapped.
        report.findViewById(R.id.show).performClick();
        // Waits until the latest dialog, which the Show tap is expected to open, is no longer
        // showing. getLatestDialog would be null here if no dialog had been shown.
        Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15_000);
        assertEquals("Report not available", ShadowToast.getTextOfLatestToast());
        // After "Report not available", the Show button and the date filters are visible again.
        assertEquals(View.VISIBLE, report.findViewById(R.id.show).getVisibility());
        assertEquals(View.VISIBLE, report.findViewById(R.id.fromdate_cardview).getVisibility());
    }

    @Test
    public void todaysMarkIsOneEventOnAStudentsMonth() {
        Activity home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        Activity fill = tap(tap(home, R.id.attendance), R.id.fillattendance1);
        showClass(fill, "5TH", "A", "Asha Verma");
        // Submits the class with no marks changed, so today gets one stored mark for Asha.
        fill.findViewById(R.id.submit).performClick();
        Ui.follow();
        Activity month = monthOf(home, "Asha Verma");
        CompactCalendarView calendar = month.findViewById(R.id.compactcalendar_view);
        // Polls until today's event arrives.
        Ui.idleUntil(() -> !calendar.getEvents(new Date()).isEmpty(), 15_000);
        // Gives any later answer time to land, so that a doubled event would be counted.
        settle();
        assertEquals(1, calendar.getEvents(new Date()).size());
    }

    /** Swipes the screen's calendar back to September, letting each month's answer arrive first. */
    public static void scrollToSeptember(Activity screen) {
        CompactCalendarView calendar = screen.findViewById(R.id.compactcalendar_view);
        // Lets the opening month's answer arrive before the first swipe.
        settle();
        // Works out how many months to scroll back. From March (2): (2 − 8 + 12) % 12 = 6 swipes,
        // through February, January, December, November and October to September. In September the
        // result is 0, and no swipe is made.
        for (int i = (Calendar.getInstance().get(Calendar.MONTH) - Calendar.SEPTEMBER + 12) % 12; i > 0; i--) {
            calendar.scrollLeft();
            // Each month shown triggers its own answer, so the test waits after every swipe.
            settle();
        }
        // Calendar months count from 0. Any day of the month works as a key for getEventsForMonth,
        // and the wait ends once September's events are loaded.
        long day = new GregorianCalendar(2019, Calendar.SEPTEMBER, 2).getTimeInMillis();
        Ui.idleUntil(() -> !calendar.getEventsForMonth(day).isEmpty(), 15_000);
    }

    private static void settle() {
        // A fixed idle of 400 ms, used where there is no condition to poll on.
        Ui.idleFor(400);
    }

    /** From the teacher home to the attendance report screen, 5TH A picked. */
    private static Activity reportOf5thA() {
        // Navigation runs home, then the Attendance tile, then the report button.
        Activity report = tap(tap(TeacherLogin.home("ravi@samplevalley.example", "ravi123"), R.id.attendance), R.id.attendancereport1);
        choose(report.findViewById(R.id.select_class), "5TH");
        choose(report.findViewById(R.id.select_section), "A");
        return report;
    }

    /** From the teacher home to the monthly calendar of one student of 5TH A. */
    private static Activity monthOf(Activity home, String student) {
        // Navigation runs home, then the Attendance tile, then the monthly report list.
        Activity list = tap(tap(home, R.id.attendance), R.id.attendancereportmonthly1);
        showClass(list, "5TH", "A", student);
        // If no row shows the student, row returns null and this line throws.
        row(list, student).findViewById(R.id.showattendance).performClick();
        Activity month = Ui.follow();
        Ui.report(month);
        return month;
    }

    private static void showClass(Activity screen, String cls, String section, String student) {
        choose(screen.findViewById(R.id.select_class), cls);
        choose(screen.findViewById(R.id.select_section), section);
        screen.findViewById(R.id.show).performClick();
        // The list fills only after the server answers, so the helper waits for the student's name
        // before anyone reads rows.
        Ui.waitForText(screen, student);
        Ui.report(screen);
    }

    private static Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Returns the screen that the click opens.
        return Ui.follow();
    }

    private static String text(Activity screen, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View row(Activity screen, String student) {
        // The fill screen's list has a different id from the monthly list's.
        return row((ListView) screen.findViewById(screen instanceof Attendance1 ? R.id.listview : R.id.listviewmonthly), student);
    }

    /** The list row that shows the text, scrolling the list to each row in turn; null if none does. */
    public static View row(ListView list, String text) {
        // A ListView has child views only for visible rows. The helper therefore scrolls each
        // position into view and idles the main looper so that layout runs. It then checks the
        // visible children, which getChildAt indexes from the first visible row, not by adapter
        // position.
        for (int p = 0; p < list.getCount(); p++) {
            list.setSelection(p);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                // The text must equal one whole text in the row; a partial match does not count.
                if (Ui.texts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Taps a date field and sets the date in the picker it opens (month from 1). */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        // The click is expected to open a DatePickerDialog, which is taken as the latest dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, hence month − 1.
        picker.updateDate(year, month - 1, day);
        // Pressing OK fires the picker's listener, which writes the date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the listener posted, so the field's text is set before the method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
