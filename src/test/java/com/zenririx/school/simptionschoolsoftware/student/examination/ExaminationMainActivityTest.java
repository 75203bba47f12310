/*
 * Walks the student Examination menu for rolls 101 and 203: test marks picked from an exam-type
 * dialog, final marks reached through a term list or straight from the menu, and the printable
 * marksheet addresses handed to a viewer. Helpers chain taps: exams opens the menu, button taps by
 * text and follows the started screen, testMarks and examOf pick an exam, and each returns the
 * next screen. Worked totals and percentages in the expected texts come from the seed marks. Tests
 * that make an endpoint fail through SchoolServer.failing reset it in a finally block, since that
 * setting outlives the test.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ExaminationMainActivityTest {

    @Test
    public void aPickedTestShowsItsMarksheet() {
        // The marksheet's totals are sums over its subjects: 72 + 64 = 136 obtained of 80 + 80 =
        // 160, and 136 / 160 gives 85.00%.
        Activity sheet = testMarks(exams("101", "asha101"), "Half Yearly");
        Ui.waitForText(sheet, "Total Obt.Marks:136");
        // The whole decor view's texts in order: the student block, the exam name, the totals,
        // then each subject with its obtained and maximum marks.
        assertEquals(Arrays.asList("Asha Verma", "Mohan Verma", "101", "5TH", "A", "Half Yearly", "Total Marks:160",
                "Total Obt.Marks:136", "Persent:85.00%", "Mathematics", "72", "80", "English", "64", "80"),
                Ui.texts(sheet.getWindow().getDecorView()));
    }

    @Test
    public void otherBoardsPickATermThenAnExamForItsMarks() {
        Activity terms = button(exams("101", "asha101"), "Final Marks");
        // For roll 101 "Final Marks" opens the term screen first.
        assertEquals(ExamTermActivity.class, terms.getClass());
        Activity marks = examOf(button(terms, "Term 1"), "Unit Test 1");
        // Three subjects of 20 marks each: 18 + 15 + 17 = 50 of 60, and 50 / 60 gives 83.33%.
        Ui.waitForText(marks, "Obt. Marks:50");
        assertEquals(Arrays.asList("Marks Details", "Exam Type: Unit Test 1", "Total Marks:60", "Obt. Marks:50",
                "Persent:83.33%", "Mathematics", "18", "20", "English", "15", "20", "Science", "17", "20"),
                Ui.texts(marks.getWindow().getDecorView()));
    }

    @Test
    public void aStateBoardGoesStraightToTheFinalMarks() {
        // Roll 203's "Final Marks" starts the exam list directly, so examOf is called on it
        // without a term step.
        Activity list = button(exams("203", "pooja203"), "Final Marks");
        Activity marks = examOf(list, "Unit Test 1");
        Ui.waitForText(marks, "Obt. Marks:29");
        // 29 of 40 marks gives 72.50%.
        assertTrue(Ui.texts(marks.getWindow().getDecorView()).containsAll(Arrays.asList("Total Marks:40", "Persent:72.50%")));
    }

    @Test
    public void thePrintableMarksheetsOpenForTheChosenExam() throws IOException {
        Activity menu = exams("101", "asha101");
        Spinner types = (Spinner) menu.findViewById(R.id.exametype);
        // Three exam types mean the spinner has loaded from the server.
        Ui.idleUntil(() -> types.getCount() == 3, 15_000);
        // a board other than "CBSE Board" picks no term
        assertEquals(View.GONE, menu.findViewById(R.id.ExamTermlayout).getVisibility());
        // Position 1 is the exam whose marksheet address carries exam_type=exam2; the wait makes
        // sure the selection took before the button reads it.
        types.setSelection(1);
        Ui.idleUntil(() -> types.getSelectedItemPosition() == 1, 5_000);
        // Every marksheet address starts at the string resource's base followed by this page path.
        String page = menu.getString(R.string.marksheet_pdf) + "pdf/pdf/marksheet_page/";
        String exam = view(menu, R.id.viewMark);
        // Group, stream and term go out empty because this board picks no term; class, roll number
        // and session come from the logged-in student.
        assertEquals(page + "marksheet_examwise_1.php?class=5TH&roll_no=101&exam_type=exam2&student_class_group="
                + "&student_class_stream=&exam_term=&session1=2019_20", exam);
        // The address is fetched as a viewer would, and the page must carry the student line and
        // the chosen exam's marks.
        String sheet = load(exam);
        assertTrue(sheet, sheet.contains("<p>Asha Verma, roll no 101, class 5TH A, session 2019_20</p>"));
        assertTrue(sheet, sheet.contains("<th>Subject</th><th>Half Yearly</th><th>Total</th></tr>\n"
                + "<tr><td>Mathematics</td><td>72 / 80</td><td>72 / 80</td></tr>\n"
                + "<tr><td>English</td><td>64 / 80</td><td>64 / 80</td></tr>\n"
                + "<tr><th>Total</th><th>136 / 160</th><th>136 / 160</th></tr>"));
        String last = view(menu, R.id.viewfinalMark);
        assertEquals(page + "marksheet_final.php?class=5TH&roll_no=101&student_class_group=&student_class_stream="
                + "&exam_term=&session1=2019_20", last);
        // every exam in which she has marks, each subject's sum and the totals
        sheet = load(last);
        // Each subject's Total sums its exams: Mathematics 18 + 72 = 90 of 20 + 80 = 100; Science
        // has no Half Yearly marks, so its cell is "-" and its total stays 17 / 20; the bottom row
        // is 50 + 136 = 186 of 60 + 160 = 220.
        assertTrue(sheet, sheet.contains("<th>Subject</th><th>Unit Test 1</th><th>Half Yearly</th><th>Total</th></tr>\n"
                + "<tr><td>Mathematics</td><td>18 / 20</td><td>72 / 80</td><td>90 / 100</td></tr>\n"
                + "<tr><td>English</td><td>15 / 20</td><td>64 / 80</td><td>79 / 100</td></tr>\n"
                + "<tr><td>Science</td><td>17 / 20</td><td>-</td><td>17 / 20</td></tr>\n"
                + "<tr><th>Total</th><th>50 / 60</th><th>136 / 160</th><th>186 / 220</th></tr>"));
    }

    @Test
    public void examsWithoutMarksShowNoData() {
        Activity menu = exams("101", "asha101");
        Activity sheet = testMarks(menu, "Unit Test 2");
        // Unit Test 2 has no marks, so only the toast comes; the sheet still names the exam it was
        // opened for.
        Ui.idleUntil(() -> "No Data Available Here".equals(ShadowToast.getTextOfLatestToast()), 15_000);
        assertTrue(Ui.texts(sheet.getWindow().getDecorView()).contains("Unit Test 2"));
        // Unit Test 1 is a term 1 exam: nothing under term 2
        examOf(button(button(menu, "Final Marks"), "Term 2"), "Unit Test 1");
        // The same exam under Term 2 answers "Not Exist".
        Ui.idleUntil(() -> "Not Exist".equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }

    @Test
    public void whenTheExamTypesFailTheWaitEndsWithAMessage() {
        Activity menu = exams("101", "asha101");
        // The exam-type endpoint now answers 500; the finally block resets it with null and 0 so
        // later tests get normal answers.
        SchoolServer.failing("get_exam_type.php", 500);
        try {
            button(menu, "Test Marks");
            Dialog wait = ShadowDialog.getLatestDialog();
            // The wait dialog must close even though the request failed, and a toast says why.
            Ui.idleUntil(() -> !wait.isShowing(), 15_000);
            assertEquals("Unable to load exam types", ShadowToast.getTextOfLatestToast());
        } finally {
            SchoolServer.failing(null, 0);
        }
    }

    @Test
    public void leavingTheExamMenuBeforeTheExamTypesArriveIsSafe() {
        // The tile is tapped but its screen is never followed here, so the menu can be left before
        // its requests are answered.
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "Examination");
        // the printable marksheet's exam types come after the screen is gone
        Ui.leaveBeforeAnswers();
    }

    /** Logs the student in and opens the home's Examination tile. */
    private static Activity exams(String roll, String password) {
        StudentLogin.tile(StudentLogin.home(roll, password), "Examination");
        Activity menu = Ui.follow();
        Ui.report(menu);
        return menu;
    }

    /** Taps the button with that text and returns the screen it opens. */
    private static Activity button(Activity screen, String text) {
        // Searches the whole decor view for a Button with exactly that text, so a label change in
        // the app breaks the lookup.
        StudentLogin.find(screen.getWindow().getDecorView(), v -> v instanceof Button
                && text.equals(((Button) v).getText().toString())).performClick();
        Activity next = Ui.follow();
        Ui.report(next);
        return next;
    }

    /** Test marks: picks the exam type from the dialog; returns the marksheet. */
    public static Activity testMarks(Activity menu, String type) {
        Activity picker = button(menu, "Test Marks");
        // The picker screen opens with a wait dialog while the exam types load; the button is
        // tapped only after it closes.
        Dialog wait = ShadowDialog.getLatestDialog();
        Ui.idleUntil(() -> !wait.isShowing(), 15_000);
        picker.findViewById(R.id.getexamtype).performClick();
        ShadowAlertDialog types = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<CharSequence> items = Arrays.asList(types.getItems());
        // The dialog's items are checked before the click, so indexOf always finds a name passed
        // by these tests.
        assertEquals(Arrays.asList("Unit Test 1", "Half Yearly", "Unit Test 2"), items);
        types.clickOnItem(items.indexOf(type));
        Activity sheet = Ui.follow();
        Ui.report(sheet);
        return sheet;
    }

    /** Taps the exam type in the final-marks list; returns the marks screen. */
    private static Activity examOf(Activity list, String type) {
        ListView rows = (ListView) list.findViewById(R.id.examlist);
        // The list fills after a request, so the test waits for the exam name before searching the
        // rows for a view with that id and text.
        Ui.waitForText(list, type);
        StudentLogin.find(rows, v -> v.getId() == R.id.exametyipe
                && type.equals(((TextView) v).getText().toString())).performClick();
        Activity marks = Ui.follow();
        Ui.report(marks);
        return marks;
    }

    /** The page at that address, as a viewer loads it. */
    private static String load(String url) throws IOException {
        // Reads the whole body and decodes it as UTF-8; the stream is closed even when reading
        // fails.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the marksheet button; returns the address handed to a viewer. */
    private static String view(Activity menu, int button) {
        menu.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // next button's viewer.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
