/*
 * Robolectric tests that drive the AppType screen through the Ui helpers. Each test sets up a
 * school with one app type checked, may answer the change-app-type dialog through answer(), and
 * then follows the activity that was started. The tests check four things: a school picked after
 * "yes" stays the school shown on AppType and on the admin splash; "no" returns to AppType with
 * the same choice; the admin card opens Splash with the stored school's name and logo; and one tap
 * on the picker's school field opens exactly one dialog.
 */
package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.AdminApp.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** AppType: changing the app type (yes: another school is picked and set up; no) and the admin card. */
@RunWith(RobolectricTestRunner.class)
public class AppTypeTest {

    @Test
    public void changeAppTypeYesPicksASchoolThatStaysPickedThroughItsSetUp() {
        // Builds the AppType screen from a pick made through the Ui helpers, passing the two other
        // card ids alongside.
        Activity appType = Ui.pickSchool(Ui.setUpSchool(R.id.Studentcheak), "SAMPLE HILL SCHOOL", R.id.Admincheak, R.id.Drivercheak);
        assertEquals("SAMPLE HILL SCHOOL", ((TextView) appType.findViewById(R.id.txtschoolname)).getText().toString());
        StartTest.assertShown(appType, false, false, true, true);
        appType.findViewById(R.id.admin_app).performClick();
        // Follows the activity started by the admin card and checks that it still names the picked
        // school.
        assertEquals("SAMPLE HILL SCHOOL", ((TextView) Ui.follow().findViewById(R.id.adminschoolname)).getText().toString());
    }

    @Test
    public void changeAppTypeNoKeepsTheChoice() {
        Activity appType = Ui.setUpSchool(R.id.Teachercheak);
        // The negative button is the "no" answer of the change-app-type dialog.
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
        // Waits up to 15_000 ms for the logo image to be set; the name check above needs no wait.
        Ui.idleUntil(() -> logo.getDrawable() != null, 15_000);
    }

    @Test
    public void oneTapOnTheSchoolFieldOpensOnePicker() {
        answer(Ui.setUpSchool(R.id.Studentcheak), AlertDialog.BUTTON_POSITIVE);
        Activity sample = Ui.follow();
        // Waits for the sample screen's send button to become visible before moving to the next
        // activity.
        Ui.idleUntil(() -> sample.findViewById(R.id.sendbtn).getVisibility() == View.VISIBLE, 30_000);
        MainActivityAllApp picker = (MainActivityAllApp) Ui.next();
        // The picker is ready once its school_name list is non-empty.
        Ui.idleUntil(() -> !picker.school_name.isEmpty(), 30_000);
        // Records the dialog count first, so the check below counts only dialogs opened by the
        // tap.
        int shown = ShadowDialog.getShownDialogs().size();
        View field = picker.findViewById(R.id.select_school);
        // Down at time 0 and up at event time 80 ms, both at point (0, 0), make a single tap.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 80, MotionEvent.ACTION_UP, 0, 0, 0));
        // Exactly one more dialog means a single tap opens one picker, not two.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    /** Taps the toolbar and answers the "change app type" question. */
    private static void answer(Activity appType, int button) {
        appType.findViewById(R.id.apptypetoolbaar).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog message must match exactly, including its trailing space.
        assertEquals("Are you sure,You Want To Change App Type ", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
    }
}
