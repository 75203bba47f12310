/*
 * Robolectric tests of the teacher login screen. A good login leads to the home with the default
 * shift chosen and stored, while wrong credentials or empty fields are refused. Refusals are
 * checked through toasts, field errors, the absence of a started activity and the session's login
 * flag.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TeacherMainActivityTest {

    @Test
    public void aGoodLoginWithTheChosenShiftOpensTheTeacherHome() {
        TeacherMainActivity login = TeacherLogin.loginScreen();
        TeacherMainActivity2 home = (TeacherMainActivity2) TeacherLogin.logIn(login, "ravi@samplevalley.example", "ravi123");
        // The test never chooses a shift, so shift1 is the one shown by default. The session
        // stores it under userrightdomainname.
        assertEquals("shift1", ((TextView) login.findViewById(R.id.select_shift)).getText().toString());
        assertEquals("shift1", new Session(home).getData().get("userrightdomainname"));
        // the drawer's school logo comes from the school's site on the chosen shift's domain
        ImageView logo = (ImageView) home.findViewById(R.id.nav_view1).findViewById(R.id.logoimage1);
        // Only a non-null drawable is required, allowed up to 15 seconds to arrive.
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPasswordOrAnUnknownTeacherIsRefused() {
        TeacherMainActivity login = TeacherLogin.loginScreen();
        String[][] wrong = {{"ravi@samplevalley.example", "neha123"}, {"nobody@samplevalley.example", "ravi123"}};
        for (String[] attempt : wrong) {
            // Resetting toasts each round makes the null check wait for this attempt's answer, not
            // the previous one's.
            ShadowToast.reset();
            TeacherLogin.type(login, attempt[0], attempt[1]);
            Ui.idleUntil(() -> ShadowToast.getLatestToast() != null, 15_000);
            assertEquals("Please Enter Valid Email Or Password", ShadowToast.getTextOfLatestToast());
        }
        // Neither attempt started an activity, and the session's teacher login flag stayed false.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(false, new Session(login).Is_Teac_Logincat());
    }

    @Test
    public void anEmptyFieldIsMarked() {
        TeacherMainActivity login = TeacherLogin.loginScreen();
        EditText email = (EditText) login.findViewById(R.id.edt_email);
        EditText password = (EditText) login.findViewById(R.id.edt_password);
        TeacherLogin.type(login, "", "ravi123");
        // String.valueOf turns the CharSequence error into text. A missing error would give "null"
        // and fail the comparison.
        assertEquals("Please Fill Input Details", String.valueOf(email.getError()));
        // Only the empty field is marked; the filled password carries no error.
        assertNull(password.getError());
        TeacherLogin.type(login, "ravi@samplevalley.example", "");
        assertEquals("Please Fill Input Details", String.valueOf(password.getError()));
    }
}
