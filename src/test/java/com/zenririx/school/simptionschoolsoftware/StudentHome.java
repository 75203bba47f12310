package com.zenririx.school.simptionschoolsoftware;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

/** The student home's tiles and side-menu items, tapped after a login, and what the screens they open show. */
public final class StudentHome {

    private StudentHome() {
    }

    /** Logs the student in, taps the home's tile of that name; returns the screen it opens, once it shows the texts. */
    public static Activity tile(String roll, String password, String name, String... shows) {
        StudentLogin.tile(StudentLogin.home(roll, password), name);
        return opened(shows);
    }

    /** Logs the student in, taps the side-menu item of that title; returns the screen it opens, as tile does. */
    public static Activity menu(String roll, String password, String title, String... shows) {
        StudentLogin.menu(StudentLogin.home(roll, password), title);
        return opened(shows);
    }

    /** The screen the app opened, once it shows each of the texts. */
    public static Activity opened(String... shows) {
        Activity screen = Ui.follow();
        for (String text : shows) {
            Ui.waitForText(screen, text);
        }
        Ui.report(screen);
        return screen;
    }

    /** Taps what shows that text under root (the nearest view around it that takes taps). */
    public static void tap(View root, String text) {
        View view = StudentLogin.find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
