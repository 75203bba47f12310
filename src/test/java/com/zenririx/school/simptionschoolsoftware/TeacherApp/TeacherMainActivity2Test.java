/*
 * Robolectric tests of the teacher home reached through a login. They cover which of the 13 cards
 * show, the drawer header, the login and logout rows on the school server's teacher_logins table,
 * the update prompt, and the screen each card opens. CARDS pairs each card's visibility view with
 * the view tapped and the activity expected, and shown() filters it by visibility. A card added to
 * the home must be added to CARDS and the count of 13 changed. Server rows are polled as JSON text
 * because they appear only some time after the screen is up.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.SecondActivityAllApp;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination.Examination;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder.RemenderHomeActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherAttendance.TeacherAttendanceMainActvity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherClasswork.TeacherClassworkMainActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherPhotoUpload.TeacherPhotoMainActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval.LeaveApproval;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceReport;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint.Complaint;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework.SendPDF;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.teacherreply.Reply;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivity2Test {

    /**
     * Database name on the test server that SchoolServer.rows reads teacher_logins from.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    /** Each card of the home (the view it is shown by, the view that is tapped) and the screen it opens. */
    private static final Object[][] CARDS = {
        {R.id.attendance2, R.id.attendance, AttendanceReport.class},
        {R.id.leave_approval2, R.id.leave_approval, LeaveApproval.class},
        {R.id.student_complaint2, R.id.student_complaint, Complaint.class},
        {R.id.complaint_reply2, R.id.complaint_reply, Reply.class},
        {R.id.register_data2, R.id.register_data, RegistrationActivity.class},
        {R.id.homework2, R.id.homework, SendPDF.class},
        {R.id.classworkcard, R.id.teacher_classwork, TeacherClassworkMainActivity.class},
        {R.id.teacher_Remender2, R.id.teacher_Remender, RemenderHomeActivity.class},
        {R.id.teacherattcard, R.id.teacheratt, TeacherAttendanceMainActvity.class},
        {R.id.teacher_timetable, R.id.teacher_timetable, TeacherTimeTable.class},
        {R.id.teacherphoto, R.id.teacher_photo, TeacherPhotoMainActivity.class},
        {R.id.submit_fee, R.id.submit_fee, FeeActivity.class},
        {R.id.examination, R.id.examination, Examination.class}};

    @Test
    public void showsTheTeachersCardsAndNameAndReportsTheLogin() {
        TeacherMainActivity2 home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        // Ravi has every right, so all 13 entries of CARDS are visible.
        assertEquals(13, shown(home).size());
        ((DrawerLayout) home.findViewById(R.id.teachdrawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer opens without animation so its header can be read at once; texts are compared
        // in view order.
        View header = ((NavigationView) home.findViewById(R.id.nav_view1)).getHeaderView(0);
        assertEquals(Arrays.asList("SAMPLE VALLEY SCHOOL", "Ravi Kumar", "ravi@samplevalley.example"), Ui.texts(header));
        assertEquals("Ravi Kumar", ((TextView) home.findViewById(R.id.teachernamelogin)).getText().toString());
        // The login time is read back from the session so the expected row can be matched exactly.
        // The empty log_out_time marks a login not yet closed.
        String loginTime = new Session(home).getTeacherlogintime().get("teachlogintime");
        // contains compares raw JSON text, so key order and spacing must match the server's row
        // character for character.
        Ui.idleUntil(() -> SchoolServer.rows(DB, "teacher_logins").contains("\"device_id\":\"device-16\",\"teacher_name\":\"Ravi Kumar\","
                + "\"email\":\"ravi@samplevalley.example\",\"login_time\":\"" + loginTime + "\",\"log_out_time\":\"\""), 15_000);
        // the server's version is the app's: no update prompt
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateCheck);
    }

    @Test
    public void aTeacherWithFewerRightsSeesOnlyHerCardsAndTheRightsAreRefreshed() {
        TeacherMainActivity2 home = TeacherLogin.home("neha@samplevalley.example", "neha123");
        // Starting from every card and removing the shown ones leaves the hidden ids in CARDS
        // order, which the list comparison below depends on.
        List<Integer> hidden = new ArrayList<>();
        for (Object[] card : CARDS) {
            hidden.add((Integer) card[0]);
        }
        hidden.removeAll(shown(home));
        // Neha lacks the leave, fee and examination rights, so exactly these three are hidden.
        assertEquals(Arrays.asList(R.id.leave_approval2, R.id.submit_fee, R.id.examination), hidden);

        // rights stored at an earlier login; the home shows them, then takes the server's
        new Session(home).pannelName("2019_20", "yes", "yes", "yes", "yes", "yes", "yes", "yes", "6TH", "A",
                "neha@samplevalley.example", "Neha Singh", "neha123", "2");
        // After the relaunch the home first shows all 13 cards from the all-yes rights written
        // above. Only later does the session take the server's "no" values.
        home.onBackPressed();
        Ui.follow().findViewById(R.id.teacherapp).performClick();
        // As in the launcher test, one follow passes the splash and the next gives the home.
        Ui.follow();
        Activity again = Ui.follow();
        assertEquals(13, shown(again).size());
        // Only studentleavepen is waited on. The fee and examination keys are expected to be set
        // by the same refresh, so they are then checked without waiting.
        Ui.idleUntil(() -> "no".equals(new Session(again).getpennel().get("studentleavepen")), 15_000);
        assertEquals("no", new Session(again).getpennel().get("studentfeepen"));
        assertEquals("no", new Session(again).getpennel().get("studentexaminationpen"));
    }

    @Test
    public void everyCardOpensItsScreen() {
        TeacherMainActivity2 home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        // Each tap's started intent is consumed before the next card, so an intent from an earlier
        // card cannot remain in the queue.
        for (Object[] card : CARDS) {
            home.findViewById((Integer) card[1]).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) card[2]).getName(), opened.getComponent().getClassName());
            // the cards that hand on the session hand on the one the login gave
            if (opened.hasExtra("newsession")) {
                assertEquals("2019_20", opened.getStringExtra("newsession"));
            }
        }
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionName to 0.9 makes it differ from the server's version, and
        // the home is expected to answer with an UpdateCheck dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateCheck, 15_000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.update).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The update button is expected to open a VIEW intent whose data is the send_to string
        // resource.
        assertEquals(app.getString(R.string.send_to), view.getDataString());
    }

    @Test
    public void logoutTellsTheServerClearsTheSessionAndOpensTheLogin() {
        TeacherMainActivity2 home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        String loginTime = new Session(home).getTeacherlogintime().get("teachlogintime");
        ((NavigationView) home.findViewById(R.id.nav_view1)).getMenu().performIdentifierAction(R.id.logout, 0);
        // An empty SchoolInformation file means the logout removed every stored key, the school
        // setup included.
        assertTrue(home.getSharedPreferences("SchoolInformation", Context.MODE_PRIVATE).getAll().isEmpty());
        // back does not lead to the logged-out home
        assertTrue(home.isFinishing());
        // the login, with the school setup over it (the logout cleared the school too)
        assertEquals(SecondActivityAllApp.class, Ui.next().getClass());
        assertEquals(TeacherMainActivity.class, Ui.next().getClass());
        // The pattern requires the same device and login time with a log_out_time of at least one
        // character, showing the logout was written to this login's row.
        Ui.idleUntil(() -> SchoolServer.rows(DB, "teacher_logins").matches(".*\"device_id\":\"device-16\",.*\"login_time\":\"" + loginTime
                + "\",\"log_out_time\":\"[^\"]+\".*"), 15_000);
    }

    /** The ids of the cards the home shows. */
    private static List<Integer> shown(Activity home) {
        List<Integer> ids = new ArrayList<>();
        for (Object[] card : CARDS) {
            // findViewById must find every card id on the home; a missing one would throw here.
            if (home.findViewById((Integer) card[0]).getVisibility() == View.VISIBLE) {
                ids.add((Integer) card[0]);
            }
        }
        return ids;
    }
}
