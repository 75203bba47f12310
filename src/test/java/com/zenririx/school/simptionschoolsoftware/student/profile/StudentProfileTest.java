/*
 * Robolectric check that the Profile tile on student 101's home opens a page filled with that
 * student's record and photo.
 */
package com.zenririx.school.simptionschoolsoftware.student.profile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudentProfileTest {

    @Test
    public void theProfileTileShowsTheLoggedInStudent() {
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "Profile");
        Activity profile = Ui.follow();
        Ui.report(profile);
        // ids and shown are read pairwise by index, so they must keep the same length and order;
        // the last pair is the present address, its parts joined with " , ".
        int[] ids = {R.id.s_name, R.id.s_roll, R.id.f_name, R.id.f_phone, R.id.m_name, R.id.m_phone, R.id.s_class,
            R.id.s_section, R.id.pre_add};
        String[] shown = {"Asha Verma", "101", "Mohan Verma", "9000000101", "Sita Verma", "9000001101", "5TH", "A",
            "12 River Road , Sample Valley , Valley District , Sample State"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) profile.findViewById(ids[i])).getText().toString());
        }
        // The photo is checked only for having some drawable, not for which image it is.
        ImageView photo = (ImageView) profile.findViewById(R.id.s_image);
        Ui.idleUntil(() -> photo.getDrawable() != null, 15_000);
    }
}
