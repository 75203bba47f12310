/*
 * Tests for the complaint reply card. complaints() opens the screen, picks a class and section and
 * taps Show. In 5TH B, Meena's row shows her complaint, and a reply sent through the dialog must
 * appear both on this screen and on her replies screen. In 6TH A, with no complaints, the form
 * returns and the list stays hidden.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.teacherreply;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The complaint reply card: the complaints the students of a class filed, and the teacher's reply. */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

    @Test
    public void aReplyToAStudentsComplaintIsShownWithItAndReachesTheStudentsReplies() {
        Activity screen = complaints("5TH", "B");
        // Finds Meena's row in the reply list by her roll number, 103.
        View meena = TeacherScreens.row((ListView) screen.findViewById(R.id.replylist), 1, "103");
        Ui.report(screen);
        // The row's texts in order: name, roll, class, complaint, reply label and button. A reply
        // already shown would change this list.
        assertEquals(Arrays.asList("Meena Gupta", "103", "5TH", "My drawing was torn", "Teacher Reply", "Reply"),
                Ui.texts(meena));
        meena.findViewById(R.id.msgbutton).performClick();
        // The reply button opens an AlertDialog, which is taken as the latest dialog shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.write_msg)).setText("I will speak to the class");
        dialog.findViewById(R.id.submit_complaint).performClick();
        // The dialog closes only after the server answers, so the test polls before checking the
        // toast.
        Ui.idleUntil(() -> !dialog.isShowing(), 15_000);
        assertEquals("Your Complaint Reply Has been Placed Successfuly.", ShadowToast.getTextOfLatestToast());
        // The reply appears on this screen once the list reloads.
        Ui.waitForText(screen, "I will speak to the class");

        // Opens Meena's complaint screen and taps Replies, whose screen must show the teacher's
        // reply.
        TeacherScreens.meenasComplaints(screen, 0).findViewById(R.id.replies).performClick();
        Ui.waitForText(Ui.follow(), "I will speak to the class");
    }

    @Test
    public void aClassWithoutComplaintsBringsTheFormBack() {
        Activity screen = complaints("6TH", "A");
        // The toast arrives with the server's answer, so the test polls for it.
        Ui.idleUntil(() -> "data is not available...".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // With no complaints, Show stays visible for another search and the list stays hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.show).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.replylist).getVisibility());
    }

    /** The complaint reply screen: picks the class and section and taps Show. */
    private static Activity complaints(String cls, String section) {
        Activity screen = TeacherScreens.open(R.id.complaint_reply);
        TeacherLogin.choose(screen.findViewById(R.id.select_class), cls);
        TeacherLogin.choose(screen.findViewById(R.id.select_section), section);
        // Only taps Show; each test waits for its own result.
        screen.findViewById(R.id.show).performClick();
        return screen;
    }
}
