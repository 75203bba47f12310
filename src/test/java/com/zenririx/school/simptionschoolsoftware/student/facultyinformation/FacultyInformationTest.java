package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.app.Activity;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacultyInformationTest {

    @Test
    public void showsTheStaffAndATappedMembersDetails() {
        Activity staff = StudentHome.tile("101", "asha101", "Faculty Information", "Neha Singh", "M.A", "Ravi Kumar");
        StudentHome.tap(staff.getWindow().getDecorView(), "Ravi Kumar");
        ImageView photo = (ImageView) StudentHome.opened("Ravi Kumar", "9100000001", "M.Sc", "5TH").findViewById(R.id.profileimage);
        Ui.idleUntil(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() > 0, 15_000);
    }
}
