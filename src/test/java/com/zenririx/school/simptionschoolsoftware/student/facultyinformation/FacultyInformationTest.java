package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.app.Activity;

import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacultyInformationTest {

    @Test
    public void showsTheStaffAndATappedMembersDetails() {
        Activity staff = StudentHome.tile("101", "asha101", "Faculty Information");
        Ui.waitForText(staff, "Neha Singh");
        Ui.waitForText(staff, "M.A");
        Ui.report(staff);
        StudentHome.tap(staff.getWindow().getDecorView(), "Ravi Kumar");
        Activity member = Ui.follow();
        Ui.waitForText(member, "9100000001");
        Ui.report(member);
        Ui.waitForText(member, "Ravi Kumar");
        Ui.waitForText(member, "M.Sc");
        Ui.waitForText(member, "5TH");
    }
}
