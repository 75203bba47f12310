/*
 * From one HomeActivity for student 101, the test reaches Contact and Support through
 * StudentLogin.menu and About through the bottom layout. Contact must list the school's name,
 * address lines, pin, email and site, and it must load its logo. Support must show the same email
 * in scl_email, and tapping the About text must open AboutSchool.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The school's pages from the student home: contact details, support, about. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoemationTest {

    @Test
    public void contactSupportAndAboutShowTheSchool() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        StudentLogin.menu(home, "Contact");
        Activity contact = Ui.follow();
        Ui.waitForText(contact, "0100000001");
        Ui.report(contact);
        // containsAll ignores order and any further texts on the page, so extra labels do not
        // break this check, unlike an exact list comparison.
        assertTrue(Ui.texts(contact.getWindow().getDecorView()).containsAll(Arrays.asList("SAMPLE VALLEY SCHOOL",
                "1 Valley Road", "Sample Valley", "Sample State", "100001", "office@samplevalley.example",
                "samplevalley.example")));
        ImageView logo = (ImageView) contact.findViewById(R.id.school_logo);
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);

        StudentLogin.menu(home, "Support");
        Activity support = Ui.follow();
        Ui.waitForText(support, "0100000001");
        assertEquals("office@samplevalley.example", ((TextView) support.findViewById(R.id.scl_email)).getText().toString());

        // Matches a TextView whose whole text is exactly "About"; a label with added spaces or
        // other case would not match.
        StudentLogin.find(home.findViewById(R.id.bottomlayout), v -> v instanceof TextView
                && ((TextView) v).getText().toString().equals("About")).performClick();
        assertEquals(AboutSchool.class, Ui.follow().getClass());
    }
}
