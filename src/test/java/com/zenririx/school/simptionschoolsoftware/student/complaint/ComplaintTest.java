/*
 * Exercises the complaint screen reached from student 102's home through its three tabs: a
 * complaint about a student with a picked image and video, one about a staff member, and the
 * faculty's complaints with teachers' replies. The complaints helper logs in, taps the tile,
 * follows the started screen and selects a tab, so each test starts on a ready tab. Placed
 * complaints are checked in the stored rows that SchoolServer.rows returns as JSON text. The last
 * test builds the screen by hand so it can be destroyed while its request is still out.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.VideoView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.Picker;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ComplaintTest {

    /**
     * The seed database the stored complaint rows are read from; both placing tests pass it to
     * SchoolServer.rows.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    @Test
    public void aComplaintWithAPickedImageAndARecordedVideoIsPlaced() {
        Complaint screen = complaints(0);
        // The header is filled from the logged-in student: name, class and roll number, in that
        // order.
        assertEquals(Arrays.asList("Ravi Sharma", "5TH", "102"), Arrays.asList(text(screen, R.id.std_name),
                text(screen, R.id.std_class), text(screen, R.id.std_roll)));
        screen.findViewById(R.id.img_select).performClick();
        Picker.image(screen);
        assertNotNull(((ImageView) screen.findViewById(R.id.std_image)).getDrawable());
        // the picked image is not taken for a video
        VideoView video = (VideoView) screen.findViewById(R.id.std_vdo);
        // Checked before the video is chosen: a null URI here shows that the image result did not
        // also land in the video view.
        assertNull(shadowOf(video).getVideoURIString());
        screen.findViewById(R.id.vdo_select).performClick();
        // The video chooser is answered with a content URI, which must reach the VideoView
        // unchanged.
        Picker.answer(screen, Uri.parse("content://media/external/video/media/9"));
        assertEquals("content://media/external/video/media/9", shadowOf(video).getVideoURIString());

        type(screen, R.id.std_complaint, "My pencil box was taken");
        type(screen, R.id.compainter_name, "Ravi Sharma");
        screen.findViewById(R.id.placed).performClick();
        // Placing the complaint starts the home screen, and the success toast is shown on the way.
        assertEquals(HomeActivity.class, Ui.follow().getClass());
        assertEquals("Your Complaint Placed Successfully", ShadowToast.getTextOfLatestToast());
        // The stored rows come back as JSON text, so a substring match on the complaint field
        // proves the typed text was saved.
        assertTrue(SchoolServer.rows(DB, "student_complaints").contains("\"student_complaint\":\"My pencil box was taken\""));
    }

    @Test
    public void aComplaintAboutAStaffMemberIsPlacedOnceEveryFieldIsFilled() {
        Complaint screen = complaints(1);
        Spinner staff = (Spinner) screen.findViewById(R.id.faculty_namee);
        // The staff spinner fills only after its list arrives; two entries mean it has loaded, and
        // position 1 is the member picked next.
        Ui.idleUntil(() -> staff.getCount() == 2, 15_000);
        staff.setSelection(1);
        // Waits until the spinner's shown text is just the selected name, so the complaint goes
        // out for that member.
        Ui.idleUntil(() -> Ui.texts(staff).equals(Arrays.asList("Neha Singh")), 5_000);
        type(screen, R.id.complain, "Homework is never checked");
        type(screen, R.id.complain_name, "Ravi Sharma");
        type(screen, R.id.suggestion, "Check it on Fridays");
        screen.findViewById(R.id.btn).performClick();
        EditText contact = (EditText) screen.findViewById(R.id.complain_contact);
        // The contact field was left empty, so the tap only flags it with an error.
        assertEquals("Please Fill Input Field", contact.getError().toString());
        // nothing was sent
        assertEquals(View.GONE, screen.findViewById(R.id.progressbar7).getVisibility());

        contact.setText("9000000102");
        screen.findViewById(R.id.btn).performClick();
        // Once the contact is filled, the same tap sends the complaint; the toast is the sign the
        // answer arrived.
        Ui.idleUntil(() -> "Your Complaint Placed Successfully".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        // Matching the staff name directly followed by the date key ties the saved row to the
        // member picked in the spinner.
        assertTrue(SchoolServer.rows(DB, "staff_complaints").contains("\"staff_name\":\"Neha Singh\",\"staff_complaint_date\""));
        // the notification opens the complaint screen
        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the first notification the manager holds; its pending intent must start the
        // complaint screen again.
        Notification placed = shadowOf(notifications).getNotification(0);
        assertEquals(Complaint.class.getName(), shadowOf(placed.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theFacultysComplaintsAboutTheStudentAndTheTeachersRepliesShow() {
        Complaint screen = complaints(2);
        // The faculty tab's list loads from the server, so the test waits for a complaint text
        // before checking its date is listed too.
        Ui.waitForText(screen, "Homework not submitted");
        assertTrue(Ui.texts(screen.findViewById(R.id.listview)).contains("2019-09-10"));
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(0).select();
        // The replies button sits on tab 0, so that tab is selected first; the screen it starts is
        // followed as a TeacherReply.
        screen.findViewById(R.id.replies).performClick();
        TeacherReply replies = (TeacherReply) Ui.follow();
        Ui.waitForText(replies, "The bag was found; I spoke to the class");
        Ui.report(replies);
    }

    @Test
    public void leavingBeforeTheFacultysComplaintsArriveAndComingBackShowsThem() {
        StudentLogin.tile(StudentLogin.home("102", "ravi102"), "Complaint");
        // Waits, up to 30 seconds, for the tile to start the complaint screen, then takes its
        // intent so the screen can be built and destroyed by hand.
        Ui.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 30_000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Complaint> left = Robolectric.buildActivity(Complaint.class, intent).setup();
        ((TabLayout) left.get().findViewById(R.id.tabs)).getTabAt(2).select();
        // The first screen is torn down while its faculty request may still be out; the next one,
        // built from the same intent, must still fill its list.
        left.pause().stop().destroy();
        // the student opens it again: its list comes after the answer to the left screen's request
        Complaint screen = Robolectric.buildActivity(Complaint.class, intent).setup().get();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select();
        Ui.waitForText(screen, "Homework not submitted");
    }

    /** Ravi's home, its Complaint tile, then the tab (0 about a student, 1 about a staff member, 2 the faculty's). */
    private static Complaint complaints(int tab) {
        // Every test here is student 102, whose header the first test checks.
        HomeActivity home = StudentLogin.home("102", "ravi102");
        StudentLogin.tile(home, "Complaint");
        Complaint screen = (Complaint) Ui.follow();
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        Ui.report(screen);
        return screen;
    }

    private static String text(Complaint screen, int id) {
        // The first text found under the view, the one the header field shows.
        return Ui.texts(screen.findViewById(id)).get(0);
    }

    private static void type(Complaint screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
