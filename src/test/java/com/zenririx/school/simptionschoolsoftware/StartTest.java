package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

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
        Ui.report(Ui.open(AllAppLauncherActivity.class, null));
        Activity setup = Ui.follow();
        assertEquals(SecondActivityAllApp.class, setup.getClass());
        Ui.waitForText(setup, "SAMPLE VALLEY SCHOOL");
        ImageView logo = (ImageView) setup.findViewById(R.id.Allappschoollogo);
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);
        ((CheckBox) setup.findViewById(R.id.Studentcheak)).setChecked(true);
        ((CheckBox) setup.findViewById(R.id.Teachercheak)).setChecked(true);
        Ui.report(setup);
        setup.findViewById(R.id.sendbtn).performClick();

        Activity appType = Ui.follow();
        Ui.report(appType);
        assertEquals(AppType.class, appType.getClass());
        assertShown(appType, true, true, false, false);

        Ui.open(AllAppLauncherActivity.class, null);
        Activity again = Ui.follow();
        Ui.report(again);
        assertEquals(AppType.class, again.getClass());
        assertShown(again, true, true, false, false);
    }

    private static void assertShown(Activity appType, boolean student, boolean teacher, boolean admin, boolean driver) {
        assertEquals(student, appType.findViewById(R.id.studentlayout).getVisibility() == View.VISIBLE);
        assertEquals(teacher, appType.findViewById(R.id.teacherlayout).getVisibility() == View.VISIBLE);
        assertEquals(admin, appType.findViewById(R.id.adminlayout).getVisibility() == View.VISIBLE);
        assertEquals(driver, appType.findViewById(R.id.driverlayout).getVisibility() == View.VISIBLE);
    }
}
