/*
 * Robolectric test of Neha's photo screen. Her kept photo shows first, then a camera photo is
 * uploaded, and the screen reopened from the same home must show it. showsTakenPhoto tells the two
 * apart by shape: the taken photo is 40x30 (4:3), while the school's images are square.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherPhotoUpload;

import static com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens.showsTakenPhoto;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The teacher photo card: the teacher's kept photo, replaced by a taken one. */
@RunWith(RobolectricTestRunner.class)
public class TeacherPhotoMainActivityTest {

    @Test
    public void theKeptPhotoIsShownAndATakenOneReplacesIt() {
        Activity home = TeacherLogin.home("neha@samplevalley.example", "neha123");
        Activity screen = TeacherScreens.open(home, R.id.teacher_photo);
        assertFalse(showsTakenPhoto((ImageView) screen.findViewById(R.id.photo)));
        TeacherScreens.upload(screen);
        Ui.idleUntil(() -> "Uploaded Successfully".equals(ShadowToast.getTextOfLatestToast()), 15_000);

        // Going back and reopening gives a new screen instance. A 4:3 image there means the upload
        // replaced the kept photo.
        screen.onBackPressed();
        assertTrue(showsTakenPhoto((ImageView) TeacherScreens.open(home, R.id.teacher_photo).findViewById(R.id.photo)));
    }
}
