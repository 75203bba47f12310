/*
 * Robolectric walk through the launcher's student flow, run with native graphics so that images
 * are decoded and drawn by real Android graphics code. After a first login as student 101, a fresh
 * launch goes through the Student card and the splash to the saved-login list. The saved slot must
 * lead to HomeActivity, and a slot added with Addm must lead to LoginActivity.
 */
package com.zenririx.school.simptionschoolsoftware.student.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.AllAppLauncherActivity;
import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLoginTest {

    @Test
    public void aLoggedInSlotOpensItsHomeAndANewSlotOpensTheLogin() {
        StudentLogin.home("101", "asha101");
        // the next launch: Student card, the splash with the school logo, the saved logins
        Ui.open(AllAppLauncherActivity.class, null);
        Ui.follow().findViewById(R.id.studentapp).performClick();
        ImageView logo = (ImageView) Ui.follow().findViewById(R.id.schoollogo);
        // The logo counts as loaded only when its drawable has a positive intrinsic width, not
        // merely when a drawable is set.
        Ui.idleUntil(() -> logo.getDrawable() != null && logo.getDrawable().getIntrinsicWidth() > 0, 15_000);
        Activity logins = Ui.follow();
        // The exact list and order: the saved student's name and roll, then the Add Student
        // control.
        assertEquals(Arrays.asList("Asha Verma", "101", "Add Student"), Ui.texts(logins.getWindow().getDecorView()));
        StudentLogin.openSlot(logins, 0);
        Ui.follow();
        assertEquals(HomeActivity.class, Ui.follow().getClass());

        logins.findViewById(R.id.Addm).performClick();
        Activity more = Ui.follow();
        // After Addm a second slot follows the saved one, adding the Student Name and Student
        // Rollnumber texts ahead of Add Student, so slot 1 has no saved login.
        assertEquals(Arrays.asList("Asha Verma", "101", "Student Name", "Student Rollnumber", "Add Student"),
                Ui.texts(more.getWindow().getDecorView()));
        StudentLogin.openSlot(more, 1);
        Ui.follow();
        assertEquals(LoginActivity.class, Ui.follow().getClass());
    }
}
