/*
 * Drives the student leave screen from a logged-in home. The first test waits for the leave list,
 * checks one application's from date, to date and day count, and checks that tapping its image
 * opens a dialog holding a drawable. The second test only starts the screen and leaves it before
 * the server answers, so it passes as long as the late answer raises nothing.
 */
package com.zenririx.school.simptionschoolsoftware.student.Leave;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LeaveTest {

    @Test
    public void theStudentsLeaveApplicationsShowWithTheAttachedImage() {
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "Leave");
        Activity leave = Ui.follow();
        Ui.waitForText(leave, "2019-09-16");
        Ui.report(leave);
        // from, to, days (the status and the approver are the teacher side's to change)
        assertTrue(Ui.texts(leave.findViewById(R.id.listview)).containsAll(Arrays.asList("2019-09-16", "2019-09-17", "2")));
        // The dialog is read as the latest one shown, so the image tap must be the last thing that
        // opens a dialog.
        leave.findViewById(R.id.leave_app_image).performClick();
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.showiamge)).getDrawable());
    }

    @Test
    public void leavingTheLeaveScreenBeforeTheListArrivesIsSafe() {
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "Leave");
        // the list's answer comes after the screen is gone
        Ui.leaveBeforeAnswers();
    }
}
