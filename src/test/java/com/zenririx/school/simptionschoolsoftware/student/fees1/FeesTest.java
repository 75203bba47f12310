/*
 * Drives the fee screens of each scheme for roll 101 of a seeded school and checks summaries, list
 * rows, the payment screen and the fee-head breakdowns. detailAt chains fees, which follows the
 * fee screen into the scheme's screen, then detail, which opens the list once it shows a given
 * text; row scrolls a RecyclerView row into view; assertPays and assertHeads open the payment and
 * breakdown screens from a row. Shared static state is put back around each test: the broadcast
 * manager instance before, the gateway's paid flag after, and any failing endpoint in a finally
 * block.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renreren.airpaysdk_simplifiedotp.PaymentGateway;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.ShowPaymentDetail;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.newFeeDetail;
import com.zenririx.school.simptionschoolsoftware.student.ShowDetailActivity;
import com.zenririx.school.simptionschoolsoftware.student.fees1.IntallMent_Fee.InstallMent_fee;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee.FeesMonthly;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee.NewMonthAllFeeDetail;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Monthly_fee.ShowMonthDetail;
import com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees.NewFees;
import com.zenririx.school.simptionschoolsoftware.student.fees1.OldFees.NewOldAllFeeDetail;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee.NewYearAllFeeDetail;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Yearly_fee.Yearly_fee;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import schoolserver.SchoolServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Fees from the student home. The sample school the app is set up for first is on the monthly scheme; the seed's other
 * schools are on the yearly, installment-wise and "fees" schemes, and a test reaches one as a user does: "change app
 * type", the school picked and set up, its student logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeesTest {

    /**
     * Name and password of roll 101 at a seeded school, passed with the roll to StudentLogin.home
     * to reach a student on that scheme.
     */
    private static final String[] HILL = {"SAMPLE HILL SCHOOL", "hill101"};
    private static final String[] LAKE = {"SAMPLE LAKE SCHOOL", "lake101"};
    private static final String[] RIVER = {"SAMPLE RIVER SCHOOL", "river101"};

    /**
     * Clearing the static field before each test makes the next use of the broadcast manager build
     * a fresh instance.
     */
    @Before
    public void setUp() {
        // the list screens of earlier tests stay registered on the process-wide broadcast manager
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    @After
    public void tearDown() {
        // Tests that set paid to true would otherwise make later gateway answers succeed.
        PaymentGateway.paid = false;
    }

    @Test
    public void feesOpenOnTheSchoolsScheme() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        StudentLogin.menu(home, "Fees");
        assertEquals(FeeActivity.class, Ui.follow().getClass());
        assertEquals(FeesMonthly.class, Ui.follow().getClass());
    }

    @Test
    public void monthlyListTicksSelectsAndPaysAMonthAndShowsItsHeads() {
        // Monthly summary: a 14400 grand total less 2400 paid leaves the 12000 balance; 1200 was
        // the last payment.
        Activity list = detailAt(null, FeesMonthly.class, "Fee Session", "14400", "1200", "12000", "2019-05-08", "2400.0");
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.pay_now).getVisibility());
        // June sits at position 2; ticking, tapping its amount, unticking and tapping example1
        // must still leave the row payable at 1200.
        View june = row(list, 2);
        june.findViewById(R.id.selectfee).performClick();
        june.findViewById(R.id.tamount).performClick();
        june.findViewById(R.id.selectfee).performClick();
        june.findViewById(R.id.example1).performClick();
        // The charge is 1% of the amount: 1200 gives 12 and a 1212 total.
        assertPays(june, "1200", "12", "1212");
        assertHeads(june, NewMonthAllFeeDetail.class, "1000");
    }

    @Test
    public void yearlyListPaysTheYearAndShowsItsHeadsAndTheSecondInstallments() {
        // The yearly summary has no payment date, so the values run from grand total straight to
        // the 0.0 paid.
        Activity list = detailAt(HILL, Yearly_fee.class, "Installment2", "12000", "0", "12000", "0.0");
        tickAndUntick(row(list, 1));
        // Half of the 12000 balance on the first row: 6000 plus a 60 charge is 6060.
        assertPays(row(list, 0), "6000", "60", "6060");
        assertHeads(row(list, 0), NewYearAllFeeDetail.class, "5400");
        assertHeads(row(list, 1), newFeeDetail.class, "5400");
    }

    @Test
    public void installmentListPaysAnInstallmentAndShowsItsHeads() {
        Activity list = detailAt(LAKE, InstallMent_fee.class, "Installment2", "9600", "800", "8800", "2019-04-05", "800.0");
        assertEquals(ShowDetailActivity.class, list.getClass());
        // The allfee map fills after the list shows, so rows are used only once it has entries; it
        // is read by reflection.
        Ui.idleUntil(() -> !((Map<?, ?>) ReflectionHelpers.getField(list, "allfee")).isEmpty(), 15_000);
        tickAndUntick(row(list, 0));
        // The second installment's 2400 gives a 24 charge and 2424 to pay.
        assertPays(row(list, 1), "2400", "24", "2424");
        assertHeads(row(list, 0), newFeeDetail.class, "1600");
    }

    @Test
    public void feesSchemeShowsTheHeadsWithTransport() {
        // 9000 less the 750 paid leaves 8250.
        Activity heads = detailAt(RIVER, NewFees.class, "Library Fee", "9000", "750", "8250", "2019-04-03", "750.0");
        assertEquals(NewOldAllFeeDetail.class, heads.getClass());
        // Texts 1 to 11: three totals, 3600 less 3300 leaving 300, then each head with its total,
        // paid and balance, 8400 less 700 leaving 7700.
        assertEquals(asList("3600", "3300", "300", "Tuition Fee", "8400", "700", "7700", "Library Fee", "600", "50", "550"),
                texts(heads).subList(1, 12));
    }

    @Test
    public void paymentScreenHandsTheAmountToTheGatewayAndSaysWhatItAnswered() {
        Activity list = detail(fees(StudentLogin.home("101", "asha101")), "Fee Session");
        Activity pay = assertPays(row(list, 2), "1200", "12", "1212");
        pay.findViewById(R.id.pay).performClick();
        // While paid is false the gateway's answer ends in "400 Failed"; after it is set, the same
        // tap ends in "200 Success".
        assertTrue(status(pay).endsWith(": 400 Failed"));
        PaymentGateway.paid = true;
        pay.findViewById(R.id.pay).performClick();
        assertTrue(status(pay).endsWith(": 200 Success"));
    }

    @Test
    public void detailTappedBeforeTheMonthlySummaryArrivesStillOpensTheList() {
        // The scheme's screen is only created, so its detail button is tapped before the summary
        // has arrived.
        beforeItsSummary(StudentLogin.home("101", "asha101"), FeesMonthly.class).findViewById(R.id.detail).performClick();
        Ui.waitForText(Ui.follow(), "Fee Session");
    }

    @Test
    public void detailTappedBeforeTheInstallmentSummaryArrivesStillOpensTheList() {
        beforeItsSummary(StudentLogin.home(LAKE[0], "101", LAKE[1]), InstallMent_fee.class).findViewById(R.id.detail).performClick();
        Ui.waitForText(Ui.follow(), "Installment2");
    }

    @Test
    public void aReopenedMonthListOpensThePaymentScreenOnce() {
        Activity summary = fees(StudentLogin.home("101", "asha101"));
        summary.findViewById(R.id.detail).performClick();
        ActivityController<ShowMonthDetail> first = Robolectric.buildActivity(ShowMonthDetail.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Ui.waitForText(first.get(), "Fee Session");
        first.pause().stop().destroy();
        // After the first list is destroyed, a fresh list's Pay must start just the payment
        // screen: no further started activity may be waiting.
        assertPays(row(detail(summary, "Fee Session"), 2), "1200", "12", "1212");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aPartlyPaidInstallmentPaysOnlyItsBalance() {
        Activity list = detail(fees(StudentLogin.home(LAKE[0], "101", LAKE[1])), "Installment2");
        Ui.idleUntil(() -> !((Map<?, ?>) ReflectionHelpers.getField(list, "allfee")).isEmpty(), 15_000);
        // 2400 in total with 1600 payable, so only the 1600 balance goes to payment, giving 16 and
        // 1616.
        assertTrue(Ui.texts(row(list, 0)).containsAll(asList("Your Total Fee       2400", "Payable Fee           1600")));
        assertPays(row(list, 0), "1600", "16", "1616");
    }

    @Test
    public void aMonthListAnsweredWithAnErrorPageClosesItsWaitDialog() {
        Activity summary = fees(StudentLogin.home("101", "asha101"));
        Ui.waitForText(summary, "2400.0");
        // The fee data endpoint answers with status 200 but an error page, and the list's wait
        // dialog must still close.
        SchoolServer.failing("studentfetchfeesdata.php", 200);
        try {
            summary.findViewById(R.id.detail).performClick();
            assertEquals(ShowMonthDetail.class, Ui.follow().getClass());
            Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15_000);
        } finally {
            SchoolServer.failing(null, 0);
        }
    }

    @Test
    public void feeHeadsWhoseRequestFailsCloseTheWaitDialogAndSaySo() {
        Activity summary = fees(StudentLogin.home(RIVER[0], "101", RIVER[1]));
        Ui.waitForText(summary, "750.0");
        // With a 500 answer the breakdown closes its wait dialog and shows the failure toast.
        SchoolServer.failing("studentfetchfeesdata.php", 500);
        try {
            summary.findViewById(R.id.detail).performClick();
            assertEquals(NewOldAllFeeDetail.class, Ui.follow().getClass());
            Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15_000);
            assertEquals("Unable to load fee details", ShadowToast.getTextOfLatestToast());
        } finally {
            SchoolServer.failing(null, 0);
        }
    }

    /**
     * The home of student 101 of that school (name, password; null: the sample school set up first), its fee screen of
     * that scheme, the fee summary as given (grand total, last paid, balance, last payment date if any, total paid), then
     * the screen its "detail" opens, once it shows the text.
     */
    private static Activity detailAt(String[] school, Class<?> scheme, String shown, String... summary) {
        // A null school means the sample school's student; any other school is logged in by its
        // name and password.
        Activity fees = fees(school == null ? StudentLogin.home("101", "asha101") : StudentLogin.home(school[0], "101", school[1]));
        assertEquals(scheme, fees.getClass());
        // Waits for the last summary value, then checks all of them in place: the summary starts
        // at the fifth text of the screen.
        Ui.waitForText(fees, summary[summary.length - 1]);
        assertEquals(asList(summary), texts(fees).subList(4, 4 + summary.length));
        return detail(fees, shown);
    }

    /** The home's Fees tile: the fee screen, then the screen of the school's scheme that it opens. */
    public static Activity fees(HomeActivity home) {
        StudentLogin.tile(home, "Fees");
        Ui.report(Ui.follow());
        Activity scheme = Ui.follow();
        Ui.report(scheme);
        return scheme;
    }

    /** The Fees tile, with the scheme's screen only created: its summary has not arrived yet. */
    private static <T extends Activity> T beforeItsSummary(HomeActivity home, Class<T> scheme) {
        StudentLogin.tile(home, "Fees");
        // The fee screen is followed but not set up; the scheme screen it starts is awaited and
        // then only created, so it never reaches resume.
        Ui.follow();
        Ui.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 15_000);
        return Robolectric.buildActivity(scheme, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().get();
    }

    /** Taps "detail" on a summary and waits until the screen it opens shows the text. */
    private static Activity detail(Activity summary, String text) {
        summary.findViewById(R.id.detail).performClick();
        Activity next = Ui.follow();
        Ui.waitForText(next, text);
        Ui.report(next);
        return next;
    }

    /** The list row at that position, scrolled to. */
    private static View row(Activity list, int position) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        rows.scrollToPosition(position);
        // Idling the main looper lets the RecyclerView lay out the scrolled row;
        // findViewByPosition returns null for a row not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rows.getLayoutManager().findViewByPosition(position);
    }

    /** Ticks the row's box (its extra amounts show) and unticks it (the list only deselects). */
    private static void tickAndUntick(View row) {
        row.findViewById(R.id.selectfee).performClick();
        // A ticked row shows its extra amounts.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tamount).getVisibility());
        row.findViewById(R.id.selectfee).performClick();
    }

    /** Taps the row's Pay: the payment screen shows the amount, the 1% charge and their sum. */
    private static Activity assertPays(View row, String amount, String charge, String total) {
        row.findViewById(R.id.pay_now).performClick();
        Activity pay = Ui.follow();
        Ui.report(pay);
        assertEquals(ShowPaymentDetail.class, pay.getClass());
        // Only the three lines are required somewhere on the screen; their order is not checked.
        assertTrue(texts(pay).containsAll(asList("Amount: " + amount, "Transaction Charge: " + charge, "Total Payable: " + total)));
        return pay;
    }

    /**
     * The row's "view" opens that breakdown screen: the labelled totals, each the sum of the heads' column of its label,
     * then the labelled fee heads, the first with that balance.
     */
    private static void assertHeads(View row, Class<?> screen, String balance) {
        row.findViewById(R.id.view).performClick();
        Activity heads = Ui.follow();
        assertEquals(screen, heads.getClass());
        Ui.waitForText(heads, "Tuition Fee");
        Ui.report(heads);
        List<String> texts = texts(heads);
        // The header "Fee Head", "Total", "Paid", "Balance" sits just before the first head, and
        // each head after it takes four texts: name, total, paid, balance.
        int first = texts.indexOf("Tuition Fee");
        assertEquals(asList("Fee Head", "Total", "Paid", "Balance"), texts.subList(first - 4, first));
        // The first "Total" is the top totals label, followed by "Paid" and "Balance"; each
        // label's value sits three texts after it.
        int top = texts.indexOf("Total");
        for (int i = top; i < top + 3; i++) {
            int sum = 0;
            for (int head = first; head < texts.size(); head += 4) {
                // The label's place in the header gives the column: for "Paid", place 2, so heads
                // add texts first+2, first+6 and so on; every text from the first head on is
                // assumed to belong to a head row.
                sum += Integer.parseInt(texts.get(head + texts.subList(first - 4, first).indexOf(texts.get(i))));
            }
            assertEquals(texts.get(i), String.valueOf(sum), texts.get(i + 3));
        }
        // The first head's balance is its fourth text.
        assertEquals(balance, texts.get(first + 3));
    }

    private static String status(Activity pay) {
        return ((TextView) pay.findViewById(R.id.status)).getText().toString();
    }

    private static List<String> texts(Activity activity) {
        return Ui.texts(activity.getWindow().getDecorView());
    }
}
