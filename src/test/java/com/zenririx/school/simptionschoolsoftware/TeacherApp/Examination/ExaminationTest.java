/*
 * Drives the teacher's marks screen against the sample school server: log in, open the examination
 * card, pick class and section, show the students, pick term, exam type, subject and maximum
 * marks, then type a mark and submit. Results are read back either from the student's marksheet or
 * as text from the server's marks rows in DB. The helpers must run in the order marksScreen,
 * students, pick, submit, because each one needs the widgets the step before it made appear.
 * submit ends once the server has confirmed and the marks screen has opened again.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivityTest;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.examination.ExaminationMainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import schoolserver.SchoolServer;

/** The teacher's examination card: one subject's marks of a class, which the students then see. */
@RunWith(RobolectricTestRunner.class)
public class ExaminationTest {

    /**
     * The database whose marks table SchoolServer.rows reads in every test that checks what was
     * sent.
     */
    private static final String DB = "sampledb_samplevalleyschool";

    @Test
    public void marksEnteredByTheTeacherShowOnTheStudentsMarksheet() {
        Examination exam = students(marksScreen(TeacherLogin.home("ravi@samplevalley.example", "ravi123")), "5TH", "B");
        pick(exam, "term1", "Unit Test 1", "Mathematics", "Yes", "20");
        // An 18 out of a maximum of 20 should show on the marksheet as 18/20 × 100 = 90.00%.
        submit(exam, "18");

        // The student with roll 103 is in 5TH B, the class and section whose marks were just sent,
        // so that student's Examination tile reads this new row.
        StudentLogin.tile(FeeActivityTest.studentHome(exam, "103", "meena103"), "Examination");
        Activity sheet = ExaminationMainActivityTest.testMarks(Ui.follow(), "Unit Test 1");
        // The sheet fills in only after the server answers, so the test waits for the total before
        // reading the other texts.
        Ui.waitForText(sheet, "Total Obt.Marks:18");
        assertTrue(Ui.texts(sheet.getWindow().getDecorView()).containsAll(Arrays.asList("Total Marks:20",
                "Persent:90.00%", "Mathematics", "18")));
    }

    @Test
    public void aMarkOverTheMaximumIsRefusedAndTheCorrectedMarkIsSent() {
        Examination exam = students(marksScreen(TeacherLogin.home("ravi@samplevalley.example", "ravi123")), "5TH", "B");
        pick(exam, "term2", "Unit Test 2", "Science", "Yes", "20");
        // A mark of 25 is over the maximum of 20, so the first Submit tap must not send it; the
        // corrected 17 then goes through submit, and the stored row must hold 17 with a maximum of
        // 20.
        mark(exam, "25");
        exam.findViewById(R.id.submit).performClick();
        submit(exam, "17");
        // Rows come back as JSON text, so each check matches one run of keys in the order the row
        // stores them; exam3 and SCI5 are the codes these rows carry for Unit Test 2 and Science
        // of 5TH.
        assertTrue(SchoolServer.rows(DB, "marks").contains("\"exam_code\":\"exam3\",\"subject_code\":\"SCI5\",\"s_no\":"));
        assertTrue(SchoolServer.rows(DB, "marks").contains("\"marks\":\"17\",\"max_marks\":\"20\""));
    }

    @Test
    public void anEleventhClassPicksStreamAndGroupAndHasItsExamTypes() {
        TeacherMainActivity2 home = TeacherLogin.home("ravi@samplevalley.example", "ravi123");
        // the seed's teachers teach no 11th class: the teacher's rights as a login stores them, with one
        new Session(home).pannelName("2019_20", "yes", "yes", "yes", "yes", "yes", "yes", "yes", "5TH|?|11TH", "A_B|?|A",
                "ravi@samplevalley.example", "Ravi Kumar", "ravi123", "1");
        Examination exam = marksScreen(home);
        TeacherLogin.choose(exam.findViewById(R.id.select_class), "11TH");
        // Picking 11TH shows the stream and group row; the stream list and then the group list
        // load from the server, two entries each, before the next pick can be made.
        assertEquals(View.VISIBLE, exam.findViewById(R.id.sg_layout).getVisibility());
        Ui.idleUntil(() -> exam.stream.size() == 2, 15_000);
        TeacherLogin.choose(exam.findViewById(R.id.select_stream), "Science");
        Ui.idleUntil(() -> exam.group.size() == 2, 15_000);
        TeacherLogin.choose(exam.findViewById(R.id.select_group), "PCM");
        // The class is already 11TH, so students only picks the section and keeps the stream and
        // group chosen above.
        students(exam, "11TH", "A");
        // An empty "add in total" choice is passed on as it is; a maximum of 80 gives a minimum of
        // 80 / 3 = 26.
        pick(exam, "term1", "Half Yearly", "Physics", "", "80");
        submit(exam, "66");
        assertTrue(SchoolServer.rows(DB, "marks").contains("{\"student_roll_no\":\"1101\",\"session_value\":\"2019_20\","
                + "\"exam_code\":\"exam2\",\"subject_code\":\"PHY11\""));
        assertTrue(SchoolServer.rows(DB, "marks").contains("\"student_class_group\":\"PCM\",\"student_class_stream\":\"Science\""));
    }

    @Test
    public void aClassPickedAfterAnotherSendsTheSubjectOfTheNewClass() {
        Examination exam = marksScreen(TeacherLogin.home("ravi@samplevalley.example", "ravi123"));
        TeacherLogin.choose(exam.findViewById(R.id.select_class), "6TH");
        // Waits until the subjects of 6TH have arrived, so the later pick of 5TH replaces a list
        // that has already loaded.
        Ui.idleUntil(() -> exam.subject.size() == 2, 15_000);
        // the teacher meant 5TH: its Mathematics is MATH5, not the 6TH's MATH6
        TeacherLogin.choose(exam.findViewById(R.id.select_class), "5TH");
        // Goes on only once the subject list holds MATH5, the 5TH code; until then Mathematics
        // could still map to the 6TH code.
        Ui.idleUntil(() -> exam.subjectModelArrayList.stream().anyMatch(m -> "MATH5".equals(m.getSub_code())), 15_000);
        students(exam, "5TH", "B");
        pick(exam, "term2", "Unit Test 2", "Mathematics", "Yes", "20");
        submit(exam, "14");
        assertTrue(SchoolServer.rows(DB, "marks").contains("{\"student_roll_no\":\"103\",\"session_value\":\"2019_20\","
                + "\"exam_code\":\"exam3\",\"subject_code\":\"MATH5\""));
    }

    /** The home's examination card: the marks screen. */
    private static Examination marksScreen(TeacherMainActivity2 home) {
        home.findViewById(R.id.examination).performClick();
        Examination exam = (Examination) Ui.follow();
        Ui.report(exam);
        return exam;
    }

    /** Picks class (unless picked) and section, taps Show: the screen once it lists the section's one student. */
    private static Examination students(Examination exam, String cls, String section) {
        // classname1 holds the class already picked; skipping the pick then keeps the stream and
        // group chosen for an 11TH class.
        if (!cls.equals(exam.classname1)) {
            TeacherLogin.choose(exam.findViewById(R.id.select_class), cls);
        }
        TeacherLogin.choose(exam.findViewById(R.id.select_section), section);
        exam.findViewById(R.id.teachershow).performClick();
        // The marks field only exists once the student list is shown; the section picked has a
        // single student, so there is one field.
        Ui.idleUntil(() -> exam.findViewById(R.id.marks) != null, 15_000);
        return exam;
    }

    /** Picks term, exam type, subject and "add in total", types the maximum marks and a third of them as the minimum. */
    private static void pick(Examination exam, String term, String type, String subject, String add, String max) {
        TeacherLogin.choose(exam.findViewById(R.id.txt_term), term);
        TeacherLogin.choose(exam.findViewById(R.id.txt_type), type);
        TeacherLogin.choose(exam.findViewById(R.id.txt_subject), subject);
        TeacherLogin.choose(exam.findViewById(R.id.add_in_total_marks), add);
        ((EditText) exam.findViewById(R.id.edt_maximum_marks)).setText(max);
        ((EditText) exam.findViewById(R.id.edt_minimum_marks)).setText(String.valueOf(Integer.parseInt(max) / 3));
    }

    /** Types the student's mark. */
    private static void mark(Examination exam, String marks) {
        ((EditText) exam.findViewById(R.id.marks)).setText(marks);
    }

    /** Types the mark, taps Submit and waits for the server to take it: the marks screen opens afresh. */
    private static void submit(Examination exam, String marks) {
        mark(exam, marks);
        Ui.report(exam);
        exam.findViewById(R.id.submit).performClick();
        // The success toast shows the server took the row; after it the screen starts a fresh
        // Examination, which must be the next screen.
        Ui.idleUntil(() -> "Your Data is updated successfully".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertEquals(Examination.class, Ui.follow().getClass());
    }
}
