/*
 * Tests for the homework card. send() fills the form for 5TH B with a session, the date 26
 * September 2019, the homework text and a remark. It supplies a small PDF through the file
 * chooser's result, submits, and waits until the upload's log line shows the server's success
 * answer. The tests then check that Meena (5TH B, roll 103) sees the homework, that the stored row
 * keeps the chosen session, and that the class field opens its list on the first touch.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivityTest;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import schoolserver.SchoolServer;

/** The homework card: homework for a class and section with a PDF, sent by the upload service. */
@RunWith(RobolectricTestRunner.class)
public class SendPDFTest {

    /**
     * The database whose rows SchoolServer.rows returns.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    @Test
    public void homeworkWithAPdfIsUploadedAndTheClassSeesIt() throws IOException {
        Activity screen = send("2019_20", "Read chapter 4", "Mark new words");

        // Switches this device to the student Meena and opens her Homework tile.
        StudentLogin.tile(FeeActivityTest.studentHome(screen, "103", "meena103"), "Homework");
        Activity homework = StudentHome.opened("2019-09-26", "Mark new words");
        // and under its date, though the date's request names no session
        AttendanceTest.pickDate(homework.findViewById(R.id.hwdate), 2019, 9, 26);
        Ui.idleUntil(() -> Ui.texts(homework.findViewById(R.id.listview3)).contains("Mark new words"), 15_000);
    }

    @Test
    public void homeworkIsKeptUnderTheSessionPicked() throws IOException {
        send("2018_19", "Revise chapter 3", "Old words");
        // The [^}]* keeps the session and the homework text within one stored record, with the
        // session written first.
        assertTrue(SchoolServer.rows(DB, "homework").matches(
                ".*\"session_value\":\"2018_19\",[^}]*\"homework\":\"Revise chapter 3\".*"));
    }

    @Test
    public void theClassFieldOpensItsListOnTheFirstTouch() {
        Activity screen = TeacherScreens.open(R.id.homework);
        // Sends a lone touch-down without the click that TeacherLogin.choose makes first, to check
        // that the list opens on that first touch.
        screen.findViewById(R.id.select_class).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The class list starts with 5TH.
        assertEquals("5TH", String.valueOf(((AlertDialog) dialog).getListView().getItemAtPosition(0)));
    }

    /** Fills the homework form for 5TH B with a PDF, submits it and waits for the upload service's answer. */
    private static Activity send(String session, String homework, String remark) throws IOException {
        Activity screen = TeacherScreens.open(R.id.homework);
        // The session choices come from the server, so the test waits until session_name is filled
        // before picking a session.
        Ui.idleUntil(() -> !((Homework) screen).session_name.isEmpty(), 15_000);
        TeacherLogin.choose(screen.findViewById(R.id.select_session), session);
        AttendanceTest.pickDate(screen.findViewById(R.id.select_date), 2019, 9, 26);
        TeacherLogin.choose(screen.findViewById(R.id.select_class), "5TH");
        TeacherLogin.choose(screen.findViewById(R.id.select_section), "B");
        ((EditText) screen.findViewById(R.id.write_homework)).setText(homework);
        ((EditText) screen.findViewById(R.id.enter_remark)).setText(remark);
        // The tap starts a file chooser, which is answered below.
        screen.findViewById(R.id.choose_File).performClick();
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chapter4.pdf");
        // Writes a minimal PDF header and end marker to the cache directory, so the chosen file
        // exists when the result arrives.
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns RESULT_OK with the file's URI to the screen, as if the user had picked it in the
        // chooser.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        Ui.report(screen);
        // The upload runs in a service. The only sign of its answer is the MultipartUploadRequest
        // log line ending in status 200 with "status":"1", which the next step waits for.
        screen.findViewById(R.id.submit_homework).performClick();
        // the upload service answers in its log
        Ui.idleUntil(() -> ShadowLog.getLogsForTag("MultipartUploadRequest").stream()
                .anyMatch(l -> l.msg.endsWith(": 200 {\"status\":\"1\"}")), 15_000);
        return screen;
    }
}
