/*
 * Robolectric check of the password change reached from the Profile page of student 202. Each call
 * to change fills both new-password fields, presses resetbutton and returns the toast it caused. A
 * mismatch, a first matching change and a repeat must give three different messages. The stored
 * students row must then carry the new password.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @Test
    public void changesThePasswordOnceThenTheOldOneIsRefused() {
        // the school's first password is the father's phone, which is what the screen sends as the current one
        StudentLogin.tile(StudentLogin.home("202", "9000000202"), "Profile");
        Ui.follow().findViewById(R.id.resetpassword).performClick();
        Activity reset = Ui.follow();
        assertEquals("Not match", change(reset, "nisha1", "nisha2"));
        assertEquals("Upadate Sucessfully", change(reset, "nisha202", "nisha202"));
        // After a successful change the new-password field is emptied.
        assertEquals("", ((EditText) reset.findViewById(R.id.newpass)).getText().toString());
        assertTrue(SchoolServer.rows("sampledb_samplevalleyschool", "students").contains("\"password\":\"nisha202\""));
        // The repeat fails because the stored password is now nisha202.
        assertEquals("Not Exist", change(reset, "nisha303", "nisha303"));
    }

    private static String change(Activity reset, String password, String again) {
        // Clearing the shadow's toasts first makes the latest toast this click's own, not one left
        // over from an earlier call.
        ShadowToast.reset();
        ((EditText) reset.findViewById(R.id.newpass)).setText(password);
        ((EditText) reset.findViewById(R.id.cnewpass)).setText(again);
        reset.findViewById(R.id.resetbutton).performClick();
        Ui.idleUntil(() -> ShadowToast.getLatestToast() != null, 15_000);
        return ShadowToast.getTextOfLatestToast();
    }
}
