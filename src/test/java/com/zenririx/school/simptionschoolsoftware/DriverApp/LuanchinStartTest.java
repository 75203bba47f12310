/*
 * Drives the driver app through real screens under Robolectric: school setup with the driver card
 * ticked, a tap on that card, then the login screen that the driver start hands over to. The first
 * test logs in and checks that the start screen shows the driver's name, phone and email. It then
 * taps the card again to show that the kept login skips the login screen. The second test checks
 * the refusals for an empty id, an empty password and a wrong password. Both tests share the two
 * helpers, and logIn only fills the fields and taps, leaving the outcome to the caller.
 */
package com.zenririx.school.simptionschoolsoftware.DriverApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The driver app from AppType's driver card: login, a kept login, and the login's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LuanchinStartTest {

    @Test
    public void driverLogsInOnceThenTheNextStartSkipsTheLogin() {
        Activity appType = Ui.setUpSchool(R.id.Drivercheak);
        Activity login = loginScreen(appType);
        logIn(login, "DRV1", "drive123");
        Activity start = Ui.follow();
        // After a good login the login screen finishes itself, so going back from the start screen
        // cannot return to it.
        assertTrue(login.isFinishing());
        assertEquals(LuanchinStart.class, start.getClass());
        assertTrue(Ui.texts(start.getWindow().getDecorView()).containsAll(
                Arrays.asList("Mahesh Yadav", "9200000001", "mahesh@samplevalley.example")));

        // The same AppType is still open; the second tap on the driver card must reach the start
        // screen and show the driver's name, without passing through the login.
        appType.findViewById(R.id.driverapp).performClick();
        Activity again = Ui.next();
        assertEquals(LuanchinStart.class, again.getClass());
        Ui.waitForText(again, "Mahesh Yadav");
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefused() {
        Activity login = loginScreen(Ui.setUpSchool(R.id.Drivercheak));
        EditText id = (EditText) login.findViewById(R.id.driverid);
        EditText password = (EditText) login.findViewById(R.id.driverpassword);
        logIn(login, "", "drive123");
        // An empty id is refused on the field itself rather than by a toast; String.valueOf turns
        // a missing error into "null", so the assertion fails instead of throwing.
        assertEquals("Please Fill Input Details", String.valueOf(id.getError()));
        logIn(login, "9200000001", "");
        assertEquals("Please Fill Input Details", String.valueOf(password.getError()));

        // A wrong password has to be checked by the server, so the refusal arrives later as a
        // toast; after it, no new activity may have been started.
        logIn(login, "9200000001", "drive999");
        Ui.idleUntil(() -> "Invalid User Id or Password".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    /** Taps the driver card of a driver who is not logged in: the driver start hands over to the login. */
    private static Activity loginScreen(Activity appType) {
        appType.findViewById(R.id.driverapp).performClick();
        Activity start = Ui.follow();
        assertEquals(LuanchinStart.class, start.getClass());
        // With nobody logged in, the start finishes itself before the login opens, so it is not
        // left under the login.
        assertTrue(start.isFinishing());
        Activity login = Ui.next();
        assertEquals(Driverloginactivity.class, login.getClass());
        return login;
    }

    private static void logIn(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.driverid)).setText(id);
        ((EditText) login.findViewById(R.id.driverpassword)).setText(password);
        // Only taps Login and never waits, so callers can either follow the screen that opens or
        // read the field errors and toasts.
        login.findViewById(R.id.driverlogin).performClick();
    }
}
