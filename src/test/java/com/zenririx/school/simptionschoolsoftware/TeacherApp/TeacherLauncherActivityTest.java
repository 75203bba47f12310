/*
 * Robolectric test of the teacher app's launch path from the school setup screen. The splash shows
 * its logo and then the login screen; after a login, the same path leads to the home instead.
 * Native graphics mode lets the logo decode to a drawable with a real width.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherLauncherActivityTest {

    @Test
    public void showsTheLogoThenOpensTheLoginOrOnceLoggedInTheHome() {
        Ui.setUpSchool(R.id.Teachercheak).findViewById(R.id.teacherapp).performClick();
        Activity splash = Ui.follow();
        ImageView logo = (ImageView) splash.findViewById(R.id.teacherapplogo);
        // A drawable alone would pass the null check, so a nonzero intrinsic width is required to
        // show the logo actually decoded.
        Ui.idleUntil(() -> logo.getDrawable() != null && logo.getDrawable().getIntrinsicWidth() > 0, 15_000);
        Activity login = Ui.follow();
        assertEquals(TeacherMainActivity.class, login.getClass());

        // Backing out of the home returns to the screen with the teacherapp button. On relaunch
        // one follow passes the splash, and the next must be the home because the login is now
        // stored.
        TeacherLogin.logIn((TeacherMainActivity) login, "ravi@samplevalley.example", "ravi123").onBackPressed();
        Ui.follow().findViewById(R.id.teacherapp).performClick();
        Ui.follow();
        assertEquals(TeacherMainActivity2.class, Ui.follow().getClass());
    }
}
