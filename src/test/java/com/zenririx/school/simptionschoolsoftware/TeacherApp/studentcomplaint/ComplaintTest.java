/*
 * A single test for the complaint card. It picks 5TH B, finds Meena's row, and opens the complaint
 * dialog. An empty submit must be refused with a toast while the dialog stays open. A written
 * complaint must then be placed, close the dialog, and appear on Meena's complaint screen.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The student complaint card: a complaint about one student of a class and section. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    @Test
    public void aComplaintAboutAStudentIsPlacedOnceWrittenAndTheStudentSeesIt() {
        Activity screen = TeacherScreens.open(R.id.student_complaint);
        TeacherLogin.choose(screen.findViewById(R.id.select_class), "5TH");
        TeacherLogin.choose(screen.findViewById(R.id.select_section), "B");
        screen.findViewById(R.id.show).performClick();
        // Finds Meena's row in the list by her roll number, 103.
        View meena = TeacherScreens.row((ListView) screen.findViewById(R.id.listview), 1, "103");
        Ui.report(screen);
        meena.findViewById(R.id.add_complaint).performClick();
        // The add-complaint tap opens an AlertDialog, which is taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit_complaint).performClick();
        // With an empty message, submit only warns, and the dialog must stay open for the teacher
        // to write.
        assertEquals("Please Fill Input Field.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.write_msg)).setText("Talks during the test");
        dialog.findViewById(R.id.submit_complaint).performClick();
        // The dialog closes only after the server's answer, so the test polls for up to 15 s
        // before checking the toast.
        Ui.idleUntil(() -> !dialog.isShowing(), 15_000);
        assertEquals("Your Complaint Has been Placed Successfuly.", ShadowToast.getTextOfLatestToast());

        // the faculty's complaints on Meena's complaint screen
        Ui.waitForText(TeacherScreens.meenasComplaints(screen, 2), "Talks during the test");
    }
}
