/*
 * Robolectric tests of the Library panels: e-books by class and chapter, and class material files.
 * A test logs student 101 in, opens the Library tile and one panel, then finds rows by layout id
 * and label text. Opened files are checked as ACTION_VIEW intents taken from the application's
 * started activities. Show_Stuff_Image is also built straight from an intent with the extras it
 * reads, to test an unknown database and an entry without files.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class EbookPanelsTest {

    /**
     * Prefix shared by each material file URL expected below.
     */
    private static final String FILES = "https://samplevalley.sampleserver.com/documents/e_stuff/";

    @Test
    public void aChapterOfAClassBookOpensInAViewer() {
        Activity classes = library(R.id.elibrary);
        row(classes.getWindow().getDecorView(), R.id.chat_layout, R.id.class1, "5TH").performClick();
        Activity books = Ui.follow();
        Ui.waitForText(books, "Marigold");
        assertEquals(Arrays.asList("E - Library", "Math Magic", "Marigold"), Ui.texts(books.getWindow().getDecorView()));
        // The first ImageView in the grid is a book cover, and its drawable arrives
        // asynchronously, so it is polled.
        ImageView cover = (ImageView) StudentLogin.find(books.findViewById(R.id.recycler_view1), v -> v instanceof ImageView);
        Ui.idleUntil(() -> cover.getDrawable() != null, 15_000);
        Ui.report(books);
        row(books.getWindow().getDecorView(), R.id.gallery_layout, R.id.sub_name1, "Math Magic").performClick();
        // Tapping a book opens a chapter dialog, not an activity.
        Dialog chapters = ShadowDialog.getLatestDialog();
        Ui.idleUntil(() -> Ui.texts(chapters.findViewById(R.id.listview)).contains("5"), 5_000);
        ((View) row(chapters.findViewById(R.id.listview), R.id.chapter_no, R.id.chapter_no, "5").getParent())
                .findViewById(R.id.open).performClick();
        Intent pdf = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdf.getAction());
        assertEquals("http://ncert.nic.in/textbook/pdf/eemm105.pdf", pdf.getDataString());
    }

    @Test
    public void anEntryOfTheClassMaterialHandsEachFileToAViewer() throws Exception {
        Activity stuff = library(R.id.estuff);
        Ui.waitForText(stuff, "Poems to learn");
        assertEquals(Arrays.asList("E - Staff", "Mathematics", "Fractions worksheet", "2019-09-02", "Science", "Plant notes",
                "2019-09-10", "English", "Poems to learn", "2019-09-14"), Ui.texts(stuff.getWindow().getDecorView()));
        row(stuff.getWindow().getDecorView(), R.id.fee_layout, R.id.docname, "Fractions worksheet").performClick();
        Ui.report(Ui.follow());
        List<String> viewed = new ArrayList<>();
        Ui.idleUntil(() -> {
            // Each poll drains every started activity, and every one must be a view intent.
            for (Intent next; (next = app().getNextStartedActivity()) != null; ) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                viewed.add(next.getDataString());
            }
            return viewed.size() >= 2;
        }, 15_000);
        // Sorted because the two files may start in either order.
        Collections.sort(viewed);
        assertEquals(Arrays.asList(FILES + "fractions_1.png", FILES + "fractions_2.pdf"), viewed);
        for (String file : viewed) {
            assertEquals(200, ((HttpURLConnection) new URL(file).openConnection()).getResponseCode());
        }
    }

    @Test
    public void anUnknownDatabaseOrAnEntryWithoutFilesClosesTheLoadingDialog() {
        // An unknown database gives the no-data toast; entry 4 of the known database has no files,
        // so no viewer starts.
        files("1", "sampledb_other");
        assertEquals("No Data Available Here..", ShadowToast.getTextOfLatestToast());
        files("4", "sampledb_samplevalleyschool");
        assertNull(app().getNextStartedActivity());
    }

    /** Logs student 101 in, opens the home's Library tile and there the panel; returns the screen it opens. */
    private static Activity library(int panel) {
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "Library");
        Activity panels = Ui.follow();
        Ui.report(panels);
        panels.findViewById(panel).performClick();
        Activity next = Ui.follow();
        Ui.report(next);
        return next;
    }

    /** The view (id row) under root whose label (id label) reads text. */
    private static View row(View root, int row, int label, String text) {
        // Returns the first match. The cast assumes every view with the row id holds a TextView
        // with the label id.
        return StudentLogin.find(root, v -> v.getId() == row && text.equals(((TextView) v.findViewById(label)).getText().toString()));
    }

    /** Opens an entry's files with the extras StuffEActivity puts; returns once the loading dialog has closed. */
    private static void files(String sNo, String dbname) {
        SchoolServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Stuff_Image.class)
                .putExtra("s_no", sNo).putExtra("dbname", dbname);
        // setup takes the activity through create, start and resume, which shows the loading
        // dialog taken next.
        Robolectric.buildActivity(Show_Stuff_Image.class, intent).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        Ui.idleUntil(() -> !loading.isShowing(), 15_000);
    }

    /**
     * Shadow of the application, whose started activities hold the viewer intents.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
