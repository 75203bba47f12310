/*
 * Robolectric tests of several student accounts on one device, run against the test server. They
 * cover adding a second account, switching between saved slots, logging out, and the splash screen
 * that leads to login. Each step drives the real activities, and Ui.follow takes the next activity
 * they start, so the order of follow calls mirrors the chain of screens. Login state is read back
 * through Session under the slot name Student1. Server effects are checked by polling the rows of
 * one school database.
 */
package com.zenririx.school.simptionschoolsoftware.student.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.MainActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.SchoolServer;

/** Accounts on one phone: a second student beside the first, and logging out of a slot. */
@RunWith(RobolectricTestRunner.class)
public class HomeAccountsTest {

    /**
     * The school database whose tables are read through SchoolServer.rows.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    @Test
    public void anAddedStudentLogsInUnderASlotOfItsOwn() {
        StudentLogin.menu(StudentLogin.home("101", "asha101"), "Add Account");
        // The Add Account menu starts a login screen. Logging in there with another roll number
        // and waiting for the home load gives the second account's home.
        HomeActivity second = StudentLogin.loaded(StudentLogin.logIn((LoginActivity) Ui.follow(), "102", "ravi102"));
        assertEquals("Ravi Sharma", profileName(second));
        // See All Account: the saved logins list both students; the first slot still holds the first student
        StudentLogin.menu(second, "See All Account");
        Activity logins = Ui.follow();
        // Each saved slot gives its name and roll number in slot order, and the add entry comes
        // last, so slot 0 below is the first account.
        assertEquals(Arrays.asList("Asha Verma", "101", "Ravi Sharma", "102", "Add Student"),
                Ui.texts(logins.getWindow().getDecorView()));
        StudentLogin.openSlot(logins, 0);
        // Opening a slot starts one screen before the home: this follow passes it, and the next
        // one takes the home.
        Ui.follow();
        HomeActivity first = StudentLogin.loaded(Ui.follow());
        assertEquals("Asha Verma", profileName(first));
        // back to the saved logins: the added student's slot opens its home
        first.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StudentLogin.openSlot(Ui.follow(), 1);
        Ui.follow();
        assertEquals("Ravi Sharma", profileName(StudentLogin.loaded(Ui.follow())));
    }

    @Test
    public void logoutTellsTheServerAndReturnsToTheLoginOfTheSameSlot() {
        HomeActivity home = StudentLogin.home("201", "karan201");
        // Logout starts only once the token row for roll 201 exists; otherwise the later check for
        // its removal could pass without logout doing anything.
        Ui.idleUntil(() -> SchoolServer.rows(DB, "fcm_tokens").contains("\"roll_number\":\"201\""), 15_000);
        // Kept so the logout row is matched to this login's time and not to another login of the
        // same roll.
        String loginTime = new Session(home, "Student1").getstudentlogintime().get("logintime");
        StudentLogin.menu(home, "Logout");
        assertFalse(new Session(home, "Student1").Is_Loginstu());
        Ui.idleUntil(() -> !SchoolServer.rows(DB, "fcm_tokens").contains("\"roll_number\":\"201\""), 15_000);
        // Matches the login row of roll 201 with this exact log-in time, followed by a non-empty
        // log-out time. Pattern.quote keeps the time literal, and [^}]* keeps the match inside one
        // row object.
        Ui.idleUntil(() -> Pattern.compile("\"student_roll_no\":\"201\"[^}]*\"log_in_time\":\"" + Pattern.quote(loginTime)
                + "\",\"log_out_time\":\"[^\"]+\"").matcher(SchoolServer.rows(DB, "app_logins")).find(), 15_000);

        Application app = RuntimeEnvironment.getApplication();
        // Logout starts the splash with the slot name as an extra, so the login after it reuses
        // Student1.
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals("Student1", splash.getStringExtra("sessionname"));
        assertNull(shadowOf(app).getNextStartedActivity()); // no second login screen: the splash alone opens it
        Ui.open(MainActivity.class, splash);
        LoginActivity login = (LoginActivity) Ui.follow();
        // The splash stores the slot name in shared preferences before the login screen runs, so
        // that login fills the same slot.
        assertEquals("Student1", Sharedpreference.with(app).getSharedPreferences().getString("sessionname", ""));
        StudentLogin.logIn(login, "201", "karan201");
        assertTrue(new Session(app, "Student1").Is_Loginstu());
    }

    @Test
    public void aSplashRecreatedByARotationOpensTheLoginOnce() {
        // Chooses the student app type, passes through to the saved logins list, and adds a
        // student with slot index -1.
        Activity appType = Ui.setUpSchool(R.id.Studentcheak);
        appType.findViewById(R.id.studentapp).performClick();
        Ui.follow();
        Activity logins = Ui.follow();
        logins.findViewById(R.id.Addm).performClick();
        StudentLogin.openSlot(Ui.follow(), -1);
        Application app = RuntimeEnvironment.getApplication();
        Ui.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 30_000);
        // recreate rebuilds the splash as a configuration change does. The assertions then check
        // that both instances together start LoginActivity once, waiting a further second for a
        // late duplicate.
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().recreate();
        Ui.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 30_000);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Ui.idleFor(1_000);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Opens the Profile tile and reads the name field of the profile screen.
     */
    private static String profileName(HomeActivity home) {
        StudentLogin.tile(home, "Profile");
        return ((TextView) Ui.follow().findViewById(R.id.s_name)).getText().toString();
    }
}
