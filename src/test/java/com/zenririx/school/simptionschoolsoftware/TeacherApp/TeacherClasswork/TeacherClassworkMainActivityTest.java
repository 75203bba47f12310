/*
 * Robolectric tests of the classwork screen, opened from Ravi's home with the teacher_classwork
 * card. The first test fills the form through form() and sends it three ways: text only, a camera
 * photo, and a gallery JPEG written to the cache directory. sent() checks each send, and then
 * student 201 is expected to see three rows for the text. The other two tests call the storage
 * permission callback directly by reflection with request code 100, once with no result intent and
 * once with a denial. form() depends on the subject list filling only after class and section are
 * chosen.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherClasswork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivityTest;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The classwork card: classwork for a class, section and subject, as text alone or with a photo. */
@RunWith(RobolectricTestRunner.class)
public class TeacherClassworkMainActivityTest {

    @Test
    public void classworkGoesAsTextThenWithACameraPhotoThenWithAGalleryImageAndTheClassSeesIt() throws IOException {
        TeacherClassworkMainActivity screen = form();
        // With no photo attached this button sends text alone, and its toast wording differs from
        // the photo path's.
        screen.findViewById(R.id.submithomework).performClick();
        sent(screen, "Class Work is successfully updated");

        // takePhoto grants CAMERA before tapping and picks "Take Photo", and camera() then answers
        // the capture intent with a 40x30 bitmap in the "data" extra.
        TeacherScreens.takePhoto(screen.findViewById(R.id.submit_homework));
        TeacherScreens.camera(screen);
        sent(screen, "ClassWork Submitted Successfully");

        // A real 40x30 JPEG is written so the gallery path has a decodable file behind the Uri it
        // receives.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "board.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.findViewById(R.id.submit_homework).performClick();
        TeacherScreens.pick("Choose from Library");
        // The chooser is the intent the gallery pick started. receiveResult needs that same intent
        // to route the reply back to the screen.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        sent(screen, "ClassWork Submitted Successfully");

        // Each of the three sends is expected to store one classwork entry, so student 201's list
        // for this text should show 3 rows.
        StudentLogin.tile(FeeActivityTest.studentHome(screen, "201", "karan201"), "ClassWork");
        Activity karans = StudentHome.opened("Label the parts of a flower");
        assertEquals(3, ((ListView) karans.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void anInterruptedStoragePermissionRequestIsMadeAgain() {
        Activity screen = TeacherScreens.open(R.id.teacher_classwork);
        // the system's answer to the storage request that came with no results (the installer failed)
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 100), ClassParameter.from(Intent.class, null));
        // A null result intent carries no grant results, so the screen is expected to ask for
        // READ_EXTERNAL_STORAGE again rather than treat the answer as a denial.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void aDeniedStoragePermissionIsNotAskedForAgain() {
        Activity screen = TeacherScreens.open(R.id.teacher_classwork);
        // Opening the screen starts the system permission request. Taking it off the queue here
        // means the later null check sees only what starts after the denial.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // the teacher answers the storage request with Deny
        Intent denied = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // dispatchRequestPermissionsResult unpacks these extras and hands them to the activity's
        // result callback. Both tests send 100 as the request code.
        ReflectionHelpers.callInstanceMethod(Activity.class, screen, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, 100), ClassParameter.from(Intent.class, denied));
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        // Null means no new permission request or other activity was started after Deny.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The classwork screen (storage not allowed yet) with 6TH A, English, a date, text and remark filled in. */
    private static TeacherClassworkMainActivity form() {
        // The cast is needed because open returns Activity, and the wait below reads the
        // getsubjectname field.
        TeacherClassworkMainActivity screen = (TeacherClassworkMainActivity) TeacherScreens.open(R.id.teacher_classwork);
        // the storage request it makes stays unanswered
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // The subject choices depend on class and section, so the wait for getsubjectname to fill
        // comes after both are chosen and before English is picked.
        TeacherLogin.choose(screen.findViewById(R.id.select_class), "6TH");
        TeacherLogin.choose(screen.findViewById(R.id.select_section), "A");
        Ui.idleUntil(() -> !screen.getsubjectname.isEmpty(), 15_000);
        TeacherLogin.choose(screen.findViewById(R.id.selectsubjectname), "English");
        // pickDate takes a 1-based month, as the leave-approval tests show with 11 giving
        // November, so 9 is September.
        AttendanceTest.pickDate(screen.findViewById(R.id.select_date), 2019, 9, 26);
        ((EditText) screen.findViewById(R.id.write_homework)).setText("Label the parts of a flower");
        ((EditText) screen.findViewById(R.id.enter_remark)).setText("In the notebook");
        Ui.report(screen);
        return screen;
    }

    /** Waits for the toast of a sent classwork; the screen then opens the teacher home. */
    private static void sent(Activity screen, String toast) {
        // Counting toasts before the wait, instead of reading the latest toast, keeps an earlier
        // send's toast from satisfying it.
        int shown = ShadowToast.shownToastCount();
        Ui.idleUntil(() -> ShadowToast.shownToastCount() > shown, 15_000);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // Reading the next started activity consumes it, so each send's home intent is checked
        // once and cannot be mistaken for the next send's.
        assertEquals(TeacherMainActivity2.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
