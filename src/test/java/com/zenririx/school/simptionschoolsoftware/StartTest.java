/*
 * Runs a first launch: school setup with Student and Teacher ticked leads to AppType, which shows
 * the school's name, loads its logo and shows only the two picked cards. A relaunch through
 * AllAppLauncherActivity must go straight to AppType with the same cards, so the setup and the
 * picks are kept between launches.
 */
package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start as a new user sees it; the README's start command runs this with -Dscreens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstLaunchSetsUpTheSchoolThenShowsTheChosenApps() {
        Activity appType = Ui.setUpSchool(R.id.Studentcheak, R.id.Teachercheak);
        assertEquals(AppType.class, appType.getClass());
        assertEquals("SAMPLE VALLEY SCHOOL", ((TextView) appType.findViewById(R.id.txtschoolname)).getText().toString());
        ImageView logo = (ImageView) appType.findViewById(R.id.Allappschoollogo);
        // The logo loads in the background, so the check waits for a drawable, with a limit of 15
        // seconds.
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);
        assertShown(appType, true, true, false, false);

        Ui.report(Ui.open(AllAppLauncherActivity.class, null));
        // The launcher hands over to the screen it starts, and because the school is already set
        // up, that screen must be AppType.
        Activity again = Ui.follow();
        Ui.report(again);
        assertEquals(AppType.class, again.getClass());
        assertShown(again, true, true, false, false);
    }

    /**
     * The flags follow card order: student, teacher, admin, driver. Each is compared with VISIBLE,
     * so INVISIBLE and GONE both count as hidden.
     */
    static void assertShown(Activity appType, boolean student, boolean teacher, boolean admin, boolean driver) {
        assertEquals(student, appType.findViewById(R.id.studentlayout).getVisibility() == View.VISIBLE);
        assertEquals(teacher, appType.findViewById(R.id.teacherlayout).getVisibility() == View.VISIBLE);
        assertEquals(admin, appType.findViewById(R.id.adminlayout).getVisibility() == View.VISIBLE);
        assertEquals(driver, appType.findViewById(R.id.driverlayout).getVisibility() == View.VISIBLE);
    }
}
