/*
 * Tests for the teacher's fee card. fees() logs in and opens the fee screen. student() picks the
 * class, section A and the student's card, which opens FeesSubmit. paid() types an amount into one
 * fee row of that screen. In the payment test, studentHome then logs the teacher out and the
 * student in, so that the new balance is checked on the student's own fee summary.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeesTest;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The teacher's fee card: a class's students, one student's dues, a payment the student then sees. */
@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {

    @Test
    public void aPaymentRecordedByTheTeacherLowersTheStudentsBalance() {
        FeesSubmit pay = student(fees(), "6TH", "Karan Singh");
        // 15600 is the total due, which shows once the student's fees have loaded.
        Ui.waitForText(pay, "15600");
        List<String> due = Ui.texts(pay.getWindow().getDecorView());
        // The first six texts on the screen, in order: name, roll, and each fee head label with
        // its amount.
        assertEquals(Arrays.asList("Karan Singh", "201", "Tuition Fee/year", "13200", "Tuition Balance/year", "13200"),
                due.subList(0, 6));
        // The last five texts: the transport amounts, the total due twice, and the Pay Now button.
        assertEquals(Arrays.asList("6000", "6000", "15600", "15600", "Pay Now"), due.subList(due.size() - 5, due.size()));
        ImageView photo = (ImageView) pay.findViewById(R.id.stufees_image11);
        // The photo loads on its own after the texts, so the test waits for it separately.
        Ui.idleUntil(() -> photo.getDrawable() != null, 15_000);

        // Rows 0 and 1 get 2500 and 400.
        paid(pay, 0, "2500");
        paid(pay, 1, "400");
        ((EditText) pay.findViewById(R.id.transport_paid_balance)).setText("1000");
        // The total is expected to be 2500 + 400 = 2900. The 1000 typed in the transport field
        // does not add to it.
        assertEquals("2900", ((TextView) pay.findViewById(R.id.total_paid)).getText().toString());
        pay.findViewById(R.id.pay_now).performClick();
        Ui.idleUntil(() -> "Fees Submitted".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // Once the fees are submitted, the screen returns to FeeActivity.
        assertEquals(FeeActivity.class, Ui.follow().getClass());

        Activity summary = FeesTest.fees(studentHome(pay, "201", "karan201"));
        // The balance is expected to be 15600 − 2900 = 12700.
        Ui.waitForText(summary, "12700");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Texts 4 to 8 of the summary: total due, paid, balance, today's date as yyyy-MM-dd, and
        // the payment amount written as a decimal.
        assertEquals(Arrays.asList("15600", "2900", "12700", today, "2900.0"),
                Ui.texts(summary.getWindow().getDecorView()).subList(4, 9));
    }

    @Test
    public void showAsksForTheClassThenTheSection() {
        Activity fees = fees();
        // With nothing picked, Show asks for the class first. It asks for the section only once a
        // class is picked.
        fees.findViewById(R.id.show).performClick();
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast());
        TeacherLogin.choose(fees.findViewById(R.id.classselect), "5TH");
        fees.findViewById(R.id.show).performClick();
        assertEquals("Please Select Section", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClearedRowLeavesTheTotalOfTheOtherRows() {
        FeesSubmit pay = student(fees(), "6TH", "Karan Singh");
        Ui.waitForText(pay, "15600");
        paid(pay, 0, "2500");
        paid(pay, 1, "400");
        TextView total = (TextView) pay.findViewById(R.id.total_paid);
        assertEquals("2900", total.getText().toString());
        // the teacher takes the 400 back out
        paid(pay, 1, "");
        assertEquals("2500", total.getText().toString());
    }

    /** The student's home on a phone set up afresh ("change app type" clears the teacher's set-up the same way). */
    public static HomeActivity studentHome(Activity teacherScreen, String roll, String password) {
        // Logs out of every app role on this device before the student logs in.
        new Session(teacherScreen).logoutallapp();
        // Drops the activities that the teacher's screens queued, so later follows see only the
        // ones the student login starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return StudentLogin.home(roll, password);
    }

    /** The teacher's fee card: the fee screen. */
    private static Activity fees() {
        // The home screen's fee tile opens the fee screen.
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.submit_fee).performClick();
        Activity fees = Ui.follow();
        Ui.report(fees);
        return fees;
    }

    /** Picks the class and its section A, taps Show, then the student's row: the payment screen. */
    private static FeesSubmit student(Activity fees, String cls, String name) {
        TeacherLogin.choose(fees.findViewById(R.id.classselect), cls);
        TeacherLogin.choose(fees.findViewById(R.id.sectionselect), "A");
        fees.findViewById(R.id.show).performClick();
        Ui.waitForText(fees, name);
        Ui.report(fees);
        // Clicks the fee card whose texts include the student's name. Matching on the card id
        // keeps the search away from the card's inner views.
        StudentLogin.find(fees.findViewById(R.id.listview), v -> v.getId() == R.id.fee_cardview
                && Ui.texts(v).contains(name)).performClick();
        FeesSubmit pay = (FeesSubmit) Ui.follow();
        Ui.report(pay);
        return pay;
    }

    /** Types the amount paid in the fee row at that position. */
    private static void paid(FeesSubmit pay, int row, String amount) {
        ListView rows = (ListView) pay.findViewById(R.id.listview);
        // Scrolls the row into view and idles so it is laid out. The child index is the position
        // minus the first visible position; for example, row 1 with row 0 first is child 1.
        rows.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) rows.getChildAt(row - rows.getFirstVisiblePosition()).findViewById(R.id.fee_paid_amount)).setText(amount);
    }
}
