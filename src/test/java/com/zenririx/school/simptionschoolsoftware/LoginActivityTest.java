/*
 * Logs a student in through the real screens and checks the saved-login slot "Student1": a good
 * roll and password open the home, and the slot then holds the student's name, roll, class,
 * section, class code and photo URL under its Session keys. A wrong password, an empty roll or an
 * empty password each raise a toast, start no screen and leave the slot logged out.
 */
package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void aGoodLoginOpensTheHomeAndIsKeptForItsSlot() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        // The Session is read with the slot name the login screen added, so the values are the
        // ones this login stored, as the sample server returns them for roll 101.
        Session slot = new Session(home, "Student1");
        assertTrue(slot.Is_Loginstu());
        Map<String, String> kept = slot.getstudentData();
        assertEquals("Asha Verma", kept.get("key_name"));
        assertEquals("101", kept.get("key_roll"));
        assertEquals("5TH", kept.get("key_class"));
        assertEquals("A", kept.get("key_section"));
        assertEquals("class8", kept.get("key_classcode11"));
        assertEquals("https://samplevalley.sampleserver.com/documents/student/101/101.png", kept.get("imgurl"));
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        LoginActivity login = StudentLogin.loginScreen();
        // Clears the toasts shown during setup, so the wait below can only end on the toast for
        // this wrong password.
        ShadowToast.reset();
        StudentLogin.type(login, "101", "asha102");
        Ui.idleUntil(() -> ShadowToast.getLatestToast() != null, 15_000);
        assertEquals("Please Enter Valid Roll-no or password", ShadowToast.getTextOfLatestToast());
        // Empty fields are refused on the phone itself, so the toast is already there after the
        // tap and needs no wait. No reset is needed here, because the toast before it has
        // different text; the reset before the empty password is needed so the second check cannot
        // pass on the first one's toast.
        StudentLogin.type(login, "", "asha101");
        assertEquals("Please Fill Input Field", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        StudentLogin.type(login, "101", "");
        assertEquals("Please Fill Input Field", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new Session(login, "Student1").Is_Loginstu());
    }
}
