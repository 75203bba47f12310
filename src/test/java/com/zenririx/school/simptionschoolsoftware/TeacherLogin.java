package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A teacher's login through the real screens, as a new user does it from the first launch. */
public final class TeacherLogin {

    /** The sample school's code (seed.json). */
    public static final String SCHOOL_CODE = "school0001";

    private TeacherLogin() {
    }

    /** First launch, Teacher card, splash, then school code, shift, e-mail and password: the teacher home, loaded. */
    public static TeacherMainActivity2 home(String email, String password) {
        Activity home = logIn(loginScreen(), email, password);
        // the home's "Please wait..." while it refreshes the rights from the server
        Ui.idleUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()),
                15_000);
        Ui.report(home);
        return (TeacherMainActivity2) home;
    }

    /** School setup with Teacher ticked, the Teacher card and its splash: the teacher login screen. */
    public static TeacherMainActivity loginScreen() {
        // the device's id, which the teacher home reports with the login
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "device-16");
        Ui.setUpSchool(R.id.Teachercheak).findViewById(R.id.teacherapp).performClick();
        Ui.report(Ui.follow());
        TeacherMainActivity login = (TeacherMainActivity) Ui.follow();
        Ui.report(login);
        return login;
    }

    /** Types the school code, picks shift1, types e-mail and password, taps Login; returns the screen that opens. */
    public static Activity logIn(TeacherMainActivity login, String email, String password) {
        type(login, email, password);
        return Ui.follow();
    }

    /** Types the school code, picks shift1, types e-mail and password and taps Login. */
    public static void type(TeacherMainActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.txtschoolcode)).setText(SCHOOL_CODE);
        choose(login.findViewById(R.id.select_shift), "shift1");
        ((EditText) login.findViewById(R.id.edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    /** Taps a picker field (a tap arms it, the next touch opens its list) and picks the item of that text. */
    public static void choose(View field, String item) {
        field.performClick();
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        assertTrue("no item " + item, false);
    }
}
