package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.app.Activity;

import com.zenririx.school.simptionschoolsoftware.StudentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacultyInformationTest {

    @Test
    public void showsTheStaffAndATappedMembersDetails() {
        Activity staff = StudentHome.tile("101", "asha101", "Faculty Information", "Neha Singh", "M.A", "Ravi Kumar");
        StudentHome.tap(staff.getWindow().getDecorView(), "Ravi Kumar");
        StudentHome.opened("Ravi Kumar", "9100000001", "M.Sc", "5TH");
    }
}
