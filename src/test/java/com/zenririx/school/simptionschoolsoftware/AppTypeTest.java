package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.AdminApp.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** AppType: changing the app type (yes / no) and the admin card. */
@RunWith(RobolectricTestRunner.class)
public class AppTypeTest {

    @Test
    public void changeAppTypeYesResetsTheChoiceThenPicksASchoolAndSetsUpAgain() {
        Activity appType = Ui.setUpSchool(R.id.Studentcheak);
        answer(appType, AlertDialog.BUTTON_POSITIVE);
        assertEquals(SecondActivityAllApp.class, Ui.follow().getClass());
        MainActivityAllApp picker = (MainActivityAllApp) Ui.next();
        Ui.idleUntil(() -> !picker.school_name.isEmpty(), 15_000);
        picker.findViewById(R.id.select_school).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        android.support.v7.app.AlertDialog list = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SAMPLE VALLEY SCHOOL", list.getListView().getAdapter().getItem(0).toString());
        list.getListView().performItemClick(null, 0, 0);

        Activity setup = Ui.follow();
        Ui.idleUntil(() -> setup.findViewById(R.id.sendbtn).getVisibility() == View.VISIBLE, 15_000);
        ((CheckBox) setup.findViewById(R.id.Admincheak)).setChecked(true);
        ((CheckBox) setup.findViewById(R.id.Drivercheak)).setChecked(true);
        setup.findViewById(R.id.sendbtn).performClick();
        StartTest.assertShown(Ui.follow(), false, false, true, true);
    }

    @Test
    public void changeAppTypeNoKeepsTheChoice() {
        Activity appType = Ui.setUpSchool(R.id.Teachercheak);
        answer(appType, AlertDialog.BUTTON_NEGATIVE);
        Activity again = Ui.follow();
        assertEquals(AppType.class, again.getClass());
        StartTest.assertShown(again, false, true, false, false);
    }

    @Test
    public void adminCardOpensTheSplashWithTheStoredSchool() {
        Activity appType = Ui.setUpSchool(R.id.Admincheak);
        appType.findViewById(R.id.admin_app).performClick();
        Activity splash = Ui.follow();
        assertEquals(Splash.class, splash.getClass());
        assertEquals("SAMPLE VALLEY SCHOOL", ((TextView) splash.findViewById(R.id.adminschoolname)).getText().toString());
        ImageView logo = (ImageView) splash.findViewById(R.id.adminapplogo);
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);
    }

    /** Taps the toolbar and answers the "change app type" question. */
    private static void answer(Activity appType, int button) {
        appType.findViewById(R.id.apptypetoolbaar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure,You Want To Change App Type ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
    }
}
