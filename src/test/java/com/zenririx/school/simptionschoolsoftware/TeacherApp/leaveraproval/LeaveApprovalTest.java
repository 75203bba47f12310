/*
 * Robolectric tests of the leave approval list reached from Ravi's home. They cover viewing an
 * application's image, approving, rejecting with edited dates, and whose picked dates a decision
 * uses. Every decision returns to the teacher home, so each check reopens the list through
 * application() and reads a new row. The last test opens the image screen directly with an
 * imageurl extra.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {

    @Test
    public void approvesAnApplicationAfterViewingItsImage() {
        Activity home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        View row = application(home, "Ravi Sharma");
        // Ravi Sharma's application starts pending, so the approval below is what changes its
        // status.
        assertEquals("pending", text(row, R.id.leavestatus));
        row.findViewById(R.id.leave_app_image).performClick();
        // The image dialog is waited for rather than expected at once.
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 15_000);
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.showiamge)).getDrawable());
        ShadowDialog.getLatestDialog().dismiss();

        decide(row, R.id.approved);
        View after = application(home, "Ravi Sharma");
        assertEquals("approved", text(after, R.id.leavestatus));
        // No date was picked in this row, so the from-date stays as stored.
        assertEquals("2019-10-03", text(after, R.id.from_date));
    }

    @Test
    public void rejectsAnApplicationWithEditedDates() {
        Activity home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        View row = application(home, "Karan Singh");
        row.findViewById(R.id.leave_app_image).performClick();
        // Karan's application has no image, so the tap only shows a toast.
        Ui.idleUntil(() -> "No Image Available".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // The month is 1-based: 11 gives 2019-11-12.
        AttendanceTest.pickDate(row.findViewById(R.id.from_date_layout), 2019, 11, 12);
        AttendanceTest.pickDate(row.findViewById(R.id.to_date_layout), 2019, 11, 14);

        decide(row, R.id.not_approved);
        View after = application(home, "Karan Singh");
        String[] shown = {text(after, R.id.leavestatus), text(after, R.id.from_date), text(after, R.id.to_date),
            text(after, R.id.total_days)};
        // Total days counts both ends: 12 to 14 November is 3 days.
        assertEquals("[Not approved, 2019-11-12, 2019-11-14, 3]", java.util.Arrays.toString(shown));
    }

    @Test
    public void aDecisionCountsTheDaysOfItsOwnRow() {
        Activity home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        // Both rows come from one opening of the list, so dates picked in Ravi's row sit beside
        // Karan's on the same screen.
        ListView list = applications(home);
        View ravi = AttendanceTest.row(list, "Ravi Sharma");
        View karan = AttendanceTest.row(list, "Karan Singh");
        // Karan's day count before the decision; it must come back unchanged.
        String days = text(karan, R.id.total_days);
        // dates picked in another row, not sent
        AttendanceTest.pickDate(ravi.findViewById(R.id.from_date_layout), 2019, 10, 5);
        AttendanceTest.pickDate(ravi.findViewById(R.id.to_date_layout), 2019, 10, 9);
        decide(karan, R.id.not_approved);
        assertEquals(days, text(application(home, "Karan Singh"), R.id.total_days));

        // only the from-date picked: the days run to the row's to-date, on either button
        for (int button : new int[] {R.id.approved, R.id.not_approved}) {
            View row = application(home, "Karan Singh");
            // Two days before the to-date, counted inclusively, gives 3 days. For a to-date of
            // 2019-11-14 the from-date is 2019-11-12, and the second round repeats this against
            // the unchanged to-date.
            LocalDate from = LocalDate.parse(text(row, R.id.to_date)).minusDays(2);
            AttendanceTest.pickDate(row.findViewById(R.id.from_date_layout), from.getYear(), from.getMonthValue(), from.getDayOfMonth());
            decide(row, button);
            View after = application(home, "Karan Singh");
            // LocalDate's toString gives yyyy-MM-dd, the format the row shows, so the strings
            // compare directly.
            assertEquals(from + " 3", text(after, R.id.from_date) + " " + text(after, R.id.total_days));
        }
    }

    @Test
    public void theImageScreenShowsTheDocumentUrlItIsGiven() {
        // the extra DocumentsUpload puts for a student's document
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageShow.class)
                .putExtra("imageurl", "https://samplevalley.sampleserver.com/documents/student/101/101_marksheet.png");
        // Only the intent with its extra is given, with no list behind it, and the image must
        // still load.
        ImageView image = Ui.open(ImageShow.class, intent).findViewById(R.id.showiamge);
        Ui.idleUntil(() -> image.getDrawable() != null, 15_000);
    }

    /** Opens leave approval from the teacher home and returns the row of the student's application. */
    private static View application(Activity home, String student) {
        return AttendanceTest.row(applications(home), student);
    }

    /** Opens leave approval from the teacher home and returns its list once the applications are in. */
    private static ListView applications(Activity home) {
        // Each call taps the home's card again, so it reads a newly started screen, never an
        // earlier one.
        home.findViewById(R.id.leave_approval).performClick();
        Activity screen = Ui.follow();
        ListView list = screen.findViewById(R.id.listview);
        // A count above zero is taken as the applications having arrived.
        Ui.idleUntil(() -> list.getCount() > 0, 15_000);
        Ui.report(screen);
        return list;
    }

    /**
     * Taps a decision button and checks that the screen returns to the teacher home with the
     * confirmation toast.
     */
    private static void decide(View row, int button) {
        row.findViewById(button).performClick();
        assertEquals(TeacherMainActivity2.class, Ui.follow().getClass());
        assertEquals("Your Approval Has-been Send.", ShadowToast.getTextOfLatestToast());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
