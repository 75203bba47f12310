package com.zenririx.school.simptionschoolsoftware;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

/** A student's login through the real screens, as a new user does it from the first launch. */
public final class StudentLogin {

    private StudentLogin() {
    }

    /** First launch, Student card, a new saved-login slot, then roll and password: the student home, loaded. */
    public static HomeActivity home(String roll, String password) {
        Activity home = logIn(loginScreen(), roll, password);
        Ui.idleUntil(() -> home.findViewById(R.id.bottomlayout).getVisibility() == View.VISIBLE, 15_000);
        Ui.report(home);
        return (HomeActivity) home;
    }

    /** School setup with Student ticked, the Student card, the splash, the saved logins: adds a slot and opens it. */
    public static LoginActivity loginScreen() {
        Ui.setUpSchool(R.id.Studentcheak).findViewById(R.id.studentapp).performClick();
        Ui.report(Ui.follow());
        Activity logins = Ui.follow();
        logins.findViewById(R.id.Addm).performClick();
        openSlot(Ui.follow(), -1);
        Activity splash = Ui.follow();
        Ui.report(splash);
        LoginActivity login = (LoginActivity) Ui.follow();
        Ui.report(login);
        return login;
    }

    /** Taps the saved-login row at index (negative: from the end) on the AddLogin screen. */
    public static void openSlot(Activity logins, int index) {
        Ui.report(logins);
        ListView rows = (ListView) logins.findViewById(R.id.listview);
        Ui.idleUntil(() -> rows.getChildCount() == rows.getCount(), 5_000);
        rows.getChildAt(index < 0 ? rows.getChildCount() + index : index).findViewById(R.id.studentv).performClick();
    }

    /** Types roll and password, taps Login and returns the screen that opens (the home for a good login). */
    public static Activity logIn(LoginActivity login, String roll, String password) {
        type(login, roll, password);
        return Ui.follow();
    }

    /** Types roll and password and taps Login. */
    public static void type(LoginActivity login, String roll, String password) {
        ((EditText) login.findViewById(R.id.roll)).setText(roll);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        button(login.findViewById(android.R.id.content)).performClick();
    }

    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
