package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivityTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What a teacher does on the teacher app's screens: open a card, find a list row, take a photo, look at an image. */
public final class TeacherScreens {

    private TeacherScreens() {
    }

    /** Ravi Kumar's home (classes 5TH with sections A and B, 6TH): taps the card and returns the screen it opens. */
    public static Activity open(int card) {
        return open(TeacherLogin.home("ravi@samplevalley.example", "ravi123"), card);
    }

    /** After the teacher's work, Meena (103, 5TH B) logs in: her home's Complaint tile, at the tab. */
    public static Activity meenasComplaints(Activity teacherScreen, int tab) {
        StudentLogin.tile(FeeActivityTest.studentHome(teacherScreen, "103", "meena103"), "Complaint");
        Activity screen = Ui.follow();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        Ui.report(screen);
        return screen;
    }

    /** Taps the home's card and returns the screen it opens. */
    public static Activity open(Activity home, int card) {
        home.findViewById(card).performClick();
        Activity screen = Ui.follow();
        Ui.report(screen);
        return screen;
    }

    /** The row showing the text, once the list shows count rows. */
    public static View row(ListView list, int count, String text) {
        Ui.idleUntil(() -> list.getCount() == count && list.getChildCount() == count, 15_000);
        for (int i = 0; i < count; i++) {
            if (Ui.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        fail("no row shows " + text + ": " + Ui.texts(list));
        return null;
    }

    /** Taps the item of that text in the list dialog shown last (an app or a support one). */
    public static void pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no item " + item);
    }

    /** With the camera allowed, taps the view that asks for a photo and picks "Take Photo": the camera opens. */
    public static void takePhoto(View button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        button.performClick();
        pick("Take Photo");
    }

    /** The camera the screen opened answers with a 40x30 photo (the school's own images are square). */
    public static void camera(Activity screen) {
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366aa);
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    /** On a TakePhoto screen: a photo from the camera, then Upload. */
    public static void upload(Activity screen) {
        takePhoto(screen.findViewById(R.id.take_photo));
        camera(screen);
        screen.findViewById(R.id.upload_photo).performClick();
    }

    /** Waits for the view's image; true when it is a taken 4:3 photo, false for a square school image. */
    public static boolean showsTakenPhoto(ImageView view) {
        Ui.idleUntil(() -> view.getDrawable() != null, 15_000);
        Drawable image = view.getDrawable();
        return image.getIntrinsicWidth() * 3 == image.getIntrinsicHeight() * 4;
    }
}
