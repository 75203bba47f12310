package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** A student's login through the real screens, as a new user does it from the first launch. */
public final class StudentLogin {

    private StudentLogin() {
    }

    /** First launch, Student card, a new saved-login slot, then roll and password: the student home, loaded. */
    public static HomeActivity home(String roll, String password) {
        return loaded(logIn(loginScreen(), roll, password));
    }

    /** The same after school setup, "change app type" and a pick of that school, set up for the Student app. */
    public static HomeActivity home(String school, String roll, String password) {
        return loaded(logIn(loginScreen(Ui.pickSchool(Ui.setUpSchool(R.id.Studentcheak), school, R.id.Studentcheak)), roll, password));
    }

    /** Waits until the student home has its tiles (the school's panel rights came). */
    public static HomeActivity loaded(Activity home) {
        Ui.idleUntil(() -> home.findViewById(R.id.bottomlayout).getVisibility() == View.VISIBLE, 15_000);
        Ui.report(home);
        return (HomeActivity) home;
    }

    /** School setup with Student ticked, the Student card, the splash, the saved logins: adds a slot and opens it. */
    public static LoginActivity loginScreen() {
        return loginScreen(Ui.setUpSchool(R.id.Studentcheak));
    }

    /** The Student card on that AppType, the splash, the saved logins: adds a slot and opens it. */
    public static LoginActivity loginScreen(Activity appType) {
        // the id every real phone has (the home reports it with the login)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                "a1b2c3d4");
        appType.findViewById(R.id.studentapp).performClick();
        Ui.report(Ui.follow());
        Activity logins = Ui.follow();
        logins.findViewById(R.id.Addm).performClick();
        openSlot(Ui.follow(), -1);
        Ui.report(Ui.follow());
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
        find(login.findViewById(android.R.id.content), v -> v instanceof Button).performClick();
    }

    /** The names of the home's tiles in order. */
    public static List<String> tiles(HomeActivity home) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) home.findViewById(R.id.recycler_view1)).getAdapter().getItemCount(); i++) {
            names.add(((TextView) tileAt(home, i).findViewById(R.id.txtname)).getText().toString());
        }
        return names;
    }

    /** Taps the home's tile of that name; the screen it starts is left to Ui.follow(). */
    public static void tile(HomeActivity home, String name) {
        int i = tiles(home).indexOf(name);
        assertTrue("no tile " + name, i >= 0);
        tileAt(home, i).findViewById(R.id.layout).performClick();
    }

    /** The tile at that position, with the grid scrolled to it. */
    private static View tileAt(HomeActivity home, int i) {
        RecyclerView grid = (RecyclerView) home.findViewById(R.id.recycler_view1);
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return grid.getLayoutManager().findViewByPosition(i);
    }

    /** Opens the side menu that holds the item with that title and taps it; the screen it starts is left to Ui.follow(). */
    public static void menu(HomeActivity home, String title) {
        ResideMenu menu = (ResideMenu) find(home.getWindow().getDecorView(), v -> v instanceof ResideMenu);
        View item = find(menu, v -> v instanceof ResideMenuItem && title.equals(title(v)));
        if (menu.indexOfChild((View) item.getParent()) == ResideMenu.DIRECTION_LEFT) {
            home.findViewById(R.id.left_toggle).performClick();
        } else {
            menu.openMenu(ResideMenu.DIRECTION_RIGHT); // a swipe opens it; the stand-in menu has no swipe
        }
        item.performClick();
    }

    /** The text of the first TextView under view. */
    public static String title(View view) {
        return ((TextView) find(view, v -> v instanceof TextView)).getText().toString();
    }

    /** The first view under root (depth first) that matches. */
    public static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
