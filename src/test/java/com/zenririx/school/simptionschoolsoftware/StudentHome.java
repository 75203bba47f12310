package com.zenririx.school.simptionschoolsoftware;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The student home's tiles and side-menu items, tapped as the user does after logging in. */
public final class StudentHome {

    private StudentHome() {
    }

    /** Logs the student in, taps the home's tile of that name; returns the screen it opens, once it shows the texts. */
    public static Activity tile(String roll, String password, String name, String... shows) {
        Activity home = StudentLogin.home(roll, password);
        RecyclerView tiles = (RecyclerView) home.findViewById(R.id.recycler_view1);
        Ui.idleUntil(() -> {
            tiles.scrollBy(0, 20);
            return find(tiles, name) != null;
        }, 15_000);
        tap(tiles, name);
        return opened(shows);
    }

    /** Logs the student in, taps the side-menu item of that title; returns the screen it opens, as tile does. */
    public static Activity menu(String roll, String password, String title, String... shows) {
        tap(StudentLogin.home(roll, password).getWindow().getDecorView(), title);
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
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The TextView under root showing exactly that text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
