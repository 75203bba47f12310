/*
 * Robolectric tests of the student home screen, run against the test server and an in-memory chat
 * tree. They check which tiles it shows, the class notifications, the rows it writes on login,
 * both side menus, and the version update prompt. The chat tree is reset before each test so
 * entries written by an earlier test cannot satisfy this one's reads. Small helpers turn a started
 * Intent into its class and read a side menu's item titles.
 */
package com.zenririx.school.simptionschoolsoftware.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.InMemoryTree;
import com.special.ResideMenu.ResideMenu;
import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.UpdateCheck;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.calender.Holidays;
import com.zenririx.school.simptionschoolsoftware.student.complaint.Complaint;
import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.FacultyInformation;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeActivity;
import com.zenririx.school.simptionschoolsoftware.student.penalty.Penality;
import com.zenririx.school.simptionschoolsoftware.student.profile.AddLogin;
import com.zenririx.school.simptionschoolsoftware.student.profile.StudentProfile;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.ContactInfoemation;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.Support;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * School database whose app_logins and fcm_tokens rows are polled.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    @Before
    public void resetChat() {
        InMemoryTree.reset();
    }

    @Test
    public void showsTheAllowedTilesAndTheClassNotificationsAndReportsTheStudent() {
        HomeActivity home = StudentLogin.home("103", "meena103");
        // every panel the school allows, and not bus tracking, which it does not
        assertEquals(Arrays.asList("Profile", "Attendence", "Homework", "ClassWork", "Fees", "Penality", "Examination",
                "Complaint", "Gallery", "Faculty Information", "School Calendar", "Library", "Leave", "TimeTable"), StudentLogin.tiles(home));
        // 5TH B gets the notice for the whole school, not the one for 5TH A (it may come after the panel rights)
        Ui.idleUntil(() -> !Ui.texts(home.findViewById(R.id.viewpager)).isEmpty(), 15_000);
        // The pager holds exactly one notice: its text followed by its date.
        assertEquals(Arrays.asList("School closed on 2 October", "2019-09-28"), Ui.texts(home.findViewById(R.id.viewpager)));
        home.findViewById(R.id.seeAll).performClick();
        Activity all = Ui.follow();
        Ui.waitForText(all, "School closed on 2 October");
        assertFalse(Ui.texts(all.getWindow().getDecorView()).contains("Parent meeting on Saturday"));

        String loginTime = new Session(home, "Student1").getstudentlogintime().get("logintime");
        // The login row must carry roll, class, name and the login time kept in Session, which
        // ties the server row to this session.
        Ui.idleUntil(() -> SchoolServer.rows(DB, "app_logins").contains("\"student_roll_no\":\"103\",\"student_class\":\"5TH\","
                + "\"student_name\":\"Meena Gupta\",\"log_in_time\":\"" + loginTime + "\""), 15_000);
        // The token row for roll 103 must carry class 5TH, section B and an empty token field.
        Ui.idleUntil(() -> SchoolServer.rows(DB, "fcm_tokens").contains("{\"roll_number\":\"103\",\"fcm_token\":\"\","
                + "\"student_class\":\"5TH\",\"section\":\"B\""), 15_000);
        // the class chat directory: the entry is written, then found again as this student's
        Ui.idleUntil(() -> "Meena Gupta(103)".equals(UserDetails.username), 15_000);
        // The chat entry sits under the class key and then name(roll), and its image is the roll
        // number with .png.
        assertEquals("103.png", ((Map<?, ?>) InMemoryTree.read("5TH/Meena Gupta(103)")).get("image"));
        // the server's version is the app's: no update prompt
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateCheck);
    }

    @Test
    public void bothSideMenusOpenTheirScreens() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        // ResideMenu keeps each side's items in the child at that side's direction constant.
        ViewGroup menus = (ViewGroup) StudentLogin.find(home.getWindow().getDecorView(), v -> v instanceof ResideMenu);
        assertEquals(Arrays.asList("Profile", "Fees", "Penalty", "Logout", "Add Account", "See All Account"),
                titles(menus.getChildAt(ResideMenu.DIRECTION_LEFT)));
        assertEquals(Arrays.asList("Contact", "Holidays", "Faculty", "Support", "Compalint", "Student_complaint"),
                titles(menus.getChildAt(ResideMenu.DIRECTION_RIGHT)));
        // Each menu title is paired with the activity it must start; the two complaint entries
        // start the same screen.
        Object[][] opens = {{"Profile", StudentProfile.class}, {"Fees", FeeActivity.class}, {"Penalty", Penality.class},
            {"Contact", ContactInfoemation.class}, {"Holidays", Holidays.class}, {"Faculty", FacultyInformation.class},
            {"Support", Support.class}, {"Compalint", Complaint.class}, {"Student_complaint", Complaint.class},
            {"See All Account", AddLogin.class}, {"Add Account", LoginActivity.class}};
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] item : opens) {
            StudentLogin.menu(home, (String) item[0]);
            // getNextStartedActivity consumes the intent, so each pass sees only what its own tap
            // started. A tap that starts nothing yields null and fails with the title as the
            // message.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(item[0].toString(), item[1], started == null ? null : classOf(started));
        }
        // the new account gets a slot of its own
        assertTrue(Sharedpreference.with(app).getSharedPreferences().getString("sessionname", "").startsWith("zenririx"));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdatePrompt() {
        Application app = RuntimeEnvironment.getApplication();
        // A version below the server's makes the home see a newer release and show the prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        StudentLogin.home("101", "asha101");
        Ui.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateCheck, 15_000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.update).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The update button opens the send_to string resource in a view intent.
        assertEquals(app.getString(R.string.send_to), view.getDataString());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A name that does not load becomes an AssertionError, so the test fails instead of
            // erroring.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> titles(View menu) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) menu).getChildCount(); i++) {
            // One title per child, in menu order, read through StudentLogin.title.
            titles.add(StudentLogin.title(((ViewGroup) menu).getChildAt(i)));
        }
        return titles;
    }
}
