package com.zenririx.school.simptionschoolsoftware;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** What the tests do as a user: start screens, wait for the server, read and tap what a screen shows. */
public final class Ui {

    private Ui() {
    }

    /** Starts the stand-in school server (once per JVM) and opens the given screen. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        SchoolServer.start();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits until the app starts another screen, then opens it as Android would. */
    public static Activity follow() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        return next();
    }

    /** Opens the screen that the app started last, as Android would. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return Robolectric.buildActivity(screen(intent), intent).setup().get();
    }

    /**
     * Waits until the app starts another screen, opens it while the server holds its answers back, leaves it (pause,
     * stop, destroy), then lets the answers come.
     */
    public static void leaveBeforeAnswers() {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SchoolServer.holding(() -> Robolectric.buildActivity(screen(intent), intent).setup().pause().stop().destroy());
        idleFor(3_000);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** First launch: the launcher, then school setup with the given boxes ticked (R.id.Studentcheak, ...); returns AppType. */
    public static Activity setUpSchool(int... boxes) {
        report(open(AllAppLauncherActivity.class, null));
        return submit(follow(), boxes);
    }

    /**
     * On AppType: "change app type", yes, the school of that name in the picker (which opens under a setup of the
     * sample school), then its setup with the given boxes ticked; returns the new AppType.
     */
    public static Activity pickSchool(Activity appType, String school, int... boxes) {
        appType.findViewById(R.id.apptypetoolbaar).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity sample = follow();
        idleUntil(() -> sample.findViewById(R.id.sendbtn).getVisibility() == View.VISIBLE, 30_000);
        MainActivityAllApp picker = (MainActivityAllApp) next();
        report(picker);
        idleUntil(() -> !picker.school_name.isEmpty(), 30_000);
        picker.findViewById(R.id.select_school).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                .performItemClick(null, picker.school_name.indexOf(school), 0);
        return submit(follow(), boxes);
    }

    /** School setup: waits for the school's name and logo, ticks the boxes and submits; returns AppType. */
    private static Activity submit(Activity setup, int... boxes) {
        idleUntil(() -> setup.findViewById(R.id.sendbtn).getVisibility() == View.VISIBLE, 30_000);
        for (int box : boxes) {
            ((CheckBox) setup.findViewById(box)).setChecked(true);
        }
        report(setup);
        setup.findViewById(R.id.sendbtn).performClick();
        Activity appType = follow();
        report(appType);
        return appType;
    }

    /** Runs queued main-looper work until cond holds; fails after timeoutMs. */
    public static void idleUntil(BooleanSupplier cond, long timeoutMs) {
        long deadline = System.nanoTime() + timeoutMs * 1_000_000L;
        while (!cond.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("condition not met within " + timeoutMs + " ms");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs queued main-looper work for ms milliseconds (what may still come, such as a late answer). */
    public static void idleFor(long ms) {
        long until = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() > until, ms + 5_000);
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * With -Dscreens=DIR (the start command), prints what the screen shows and saves it as DIR/NN-Name.png;
     * otherwise does nothing.
     */
    public static void report(Activity activity) {
        String dir = System.getProperty("screens");
        if (dir == null) {
            return;
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        String name = String.format("%02d-%s", ++reported, activity.getClass().getSimpleName());
        System.out.println("== " + name + ": " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int reported;

    /** Waits until the activity shows the text somewhere. */
    public static void waitForText(Activity activity, String text) {
        idleUntil(() -> texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)), 30_000);
    }
}
