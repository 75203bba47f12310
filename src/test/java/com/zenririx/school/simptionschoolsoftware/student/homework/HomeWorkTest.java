/*
 * Robolectric tests of the student Homework screen. They cover the latest homework list and its
 * show-all expansion, picking a date, opening a homework and its file, a date with no homework,
 * and a homework with no file. Dates are read from the list by keeping only texts that start with
 * the year prefix. The tall screen qualifier gives the lists room to lay out every row.
 */
package com.zenririx.school.simptionschoolsoftware.student.homework;

import static com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceTest.pickDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeWorkTest {

    private static List<String> dates(Activity screen) {
        return Ui.texts(screen.findViewById(R.id.listview)).stream().filter(t -> t.startsWith("2019-"))
                .collect(Collectors.toList());
    }

    @Test
    public void showsTheLatestHomeworkThenAll() {
        Activity screen = StudentHome.tile("101", "asha101", "Homework", "Oral test tomorrow", "Subject:  Science");
        // Newest first: the latest list holds three entries before show all.
        assertEquals(Arrays.asList("2019-09-24", "2019-09-23", "2019-09-21"), dates(screen));

        screen.findViewById(R.id.showall).performClick();
        Ui.waitForText(screen, "2019-09-20");
        Ui.report(screen);
        // Show all appends the older entry after the three already shown, keeping the newest-first
        // order.
        assertEquals(Arrays.asList("2019-09-24", "2019-09-23", "2019-09-21", "2019-09-20"), dates(screen));
    }

    @Test
    public void opensTheHomeworkOfAPickedDateAndItsFile() throws Exception {
        Activity screen = StudentHome.tile("101", "asha101", "Homework");
        pickDate(screen.findViewById(R.id.hwdate), 2019, 9, 20);
        Ui.waitForText(screen, "subject: Mathematics");
        StudentHome.tap(screen.findViewById(R.id.listview3), "Show all steps");
        Activity homework = StudentHome.opened("Show all steps", "Download");
        // the file icon looks the homework's file up again
        homework.findViewById(R.id.pdf).performClick();
        // Waits for the loading dialog to close, so the toast checked next belongs to this lookup.
        Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15_000);
        assertNotEquals("No Data Available Here..", ShadowToast.getTextOfLatestToast());
        View download = homework.findViewById(R.id.download);

        download.performClick();
        Intent[] viewer = new Intent[1];
        Ui.idleUntil(() -> {
            // Drains started activities until one is an ACTION_VIEW intent, dropping any others.
            // The one-element array lets the lambda keep the result.
            for (Intent next; viewer[0] == null && (next = shadowOf(homework).getNextStartedActivity()) != null; ) {
                viewer[0] = Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
            return viewer[0] != null;
        }, 15_000);
        assertEquals("https://samplevalley.sampleserver.com/documents/upload_file/hw_fractions.pdf", viewer[0].getDataString());
        // Fetching the URL confirms that the test server really serves the file the viewer was
        // given.
        assertEquals(200, ((HttpURLConnection) new URL(viewer[0].getDataString()).openConnection()).getResponseCode());
    }

    @Test
    public void aDateWithoutHomeworkSaysSoAndHomeworkWithoutAFileOffersNoDownload() {
        Activity screen = StudentHome.tile("101", "asha101", "Homework");
        pickDate(screen.findViewById(R.id.hwdate), 2019, 9, 22);
        // A date with no homework only shows a toast, so the toast is polled.
        Ui.idleUntil(() -> "No Data Available".equals(ShadowToast.getTextOfLatestToast()), 15_000);

        pickDate(screen.findViewById(R.id.hwdate), 2019, 9, 21);
        Ui.waitForText(screen, "subject: English");
        StudentHome.tap(screen.findViewById(R.id.listview3), "subject: English");
        Activity homework = StudentHome.opened();
        Ui.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 15_000);
        // GONE hides the whole download row when the homework has no file.
        assertEquals(View.GONE, homework.findViewById(R.id.downloadlayout).getVisibility());
    }
}
