/*
 * Checks the Faculty Information screen of student 101: the staff list, a tapped member's detail
 * screen with phone, qualification, class and photo, and the list kept from an earlier visit when
 * the staff request later fails. The last test opens the tile twice on one home screen, first with
 * a working server, then with get_staff_list.php answering 500, and resets that setting in a
 * finally block.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacultyInformationTest {

    @Test
    public void showsTheStaffAndATappedMembersDetails() {
        Activity staff = StudentHome.tile("101", "asha101", "Faculty Information", "Neha Singh", "M.A", "Ravi Kumar");
        StudentHome.tap(staff.getWindow().getDecorView(), "Ravi Kumar");
        ImageView photo = (ImageView) StudentHome.opened("Ravi Kumar", "9100000001", "M.Sc", "5TH").findViewById(R.id.profileimage);
        // A drawable alone is not enough: a positive intrinsic width shows the photo was decoded,
        // not left empty.
        Ui.idleUntil(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() > 0, 15_000);
    }

    @Test
    public void aMembersDesignationAndSubjectShowEachInItsOwnPlace() {
        Activity staff = StudentHome.tile("101", "asha101", "Faculty Information", "Neha Singh");
        StudentHome.tap(staff.getWindow().getDecorView(), "Neha Singh");
        Activity detail = StudentHome.opened("Neha Singh", "9100000002", "6TH");
        // Designation and subject are read from their own views, so one value in the other's place
        // fails.
        assertEquals("Teacher", ((TextView) detail.findViewById(R.id.designation)).getText().toString());
        assertEquals("English", ((TextView) detail.findViewById(R.id.subject)).getText().toString());
    }

    @Test
    public void whenTheStaffListFailsTheStaffKeptFromTheLastVisitShow() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        StudentLogin.tile(home, "Faculty Information");
        // The first visit loads the list normally, giving the app a staff list to keep.
        StudentHome.opened("Neha Singh", "Ravi Kumar");
        SchoolServer.failing("get_staff_list.php", 500);
        try {
            StudentLogin.tile(home, "Faculty Information");
            Activity staff = Ui.follow();
            // A hidden progress bar shows the failed request has ended; the names and
            // qualification from the earlier visit must still be listed.
            Ui.idleUntil(() -> staff.findViewById(R.id.progressbar).getVisibility() == View.GONE, 15_000);
            Ui.waitForText(staff, "Ravi Kumar");
            assertTrue(Ui.texts(staff.getWindow().getDecorView()).containsAll(Arrays.asList("Neha Singh", "M.A")));
        } finally {
            SchoolServer.failing(null, 0);
        }
    }
}
