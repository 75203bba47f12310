/*
 * Tests the register data screen. Its two tabs are fragments, each with a class picker, a section
 * picker and a Show button that opens a list of students. The first tab's rows have photo upload
 * and view buttons; the second tab's rows have document buttons. The upload tests compare the
 * image a kept entry opens with the one shown after a taken photo is uploaded through
 * TeacherScreens.upload. The refusal tests check the toast and the empty list when the class or
 * the section is missing. The helpers run as students, then uploadThenOpen or opens, each one
 * following the screens the previous one started.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens.row;
import static com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherScreens.showsTakenPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The register data card: a class's students with their photos (first tab) and documents (second tab). */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    @Test
    public void aParentPhotoIsTakenAndShownLikeTheKeptStudentPhoto() {
        ListView list = students(0, "A");
        View asha = row(list, 2, "101");
        assertEquals(Arrays.asList("Asha Verma", "101", "Student Photo", "Parent Photo", "Guardian Photo", "View Student",
                "View Parent"), Ui.texts(asha));
        // A kept photo is not a taken one, so it must open as such; this is the contrast the
        // uploaded photo is checked against.
        assertFalse(opens(asha, R.id.student_show_photo));
        assertTrue(uploadThenOpen(list, R.id.parent_photo, R.id.father_show_photo));
    }

    @Test
    public void aTransferCertificateIsUploadedAndShownLikeTheKeptMarksheet() {
        ListView list = students(1, "A");
        View asha = row(list, 2, "101");
        // the kept documents can be opened
        assertEquals(Arrays.asList("Show Last Marksheet", "Show DOB Certificate"),
                Ui.texts(asha).stream().filter(t -> t.startsWith("Show")).collect(Collectors.toList()));
        assertFalse(opens(asha, R.id.last_passed_certificate_show));
        assertTrue(uploadThenOpen(list, R.id.transfer_certificate_upload, R.id.transfer_certificate_show));
    }

    @Test
    public void showWithoutAClassAsksForOne() {
        Activity screen = TeacherScreens.open(R.id.register_data);
        fragment(screen, 0).findViewById(R.id.show).performClick();
        Activity list = Ui.follow();
        // Show still opens the list screen without a class, but it raises a toast and the list
        // stays empty.
        assertEquals("Please Select Class", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) list.findViewById(R.id.listview)).getCount());
    }

    @Test
    public void aNewClassAsksForItsSectionAgain() {
        Activity screen = TeacherScreens.open(R.id.register_data);
        // The check runs on both tabs, because each tab's fragment has its own class and section
        // pickers.
        for (int tab = 0; tab < 2; tab++) {
            ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
            View form = fragment(screen, tab);
            TeacherLogin.choose(form.findViewById(R.id.classselect), "5TH");
            TeacherLogin.choose(form.findViewById(R.id.sectionselect), "B");
            // 6TH has only section A
            TeacherLogin.choose(form.findViewById(R.id.classselect), "6TH");
            ShadowToast.reset();
            form.findViewById(R.id.show).performClick();
            Activity list = Ui.follow();
            assertEquals("Please Select Section", ShadowToast.getTextOfLatestToast());
            assertEquals(0, ((ListView) list.findViewById(R.id.listview)).getCount());
        }
    }

    /** The register data screen's tab: picks class 5TH and the section, taps Show; the list of the screen it opens. */
    private static ListView students(int tab, String section) {
        Activity screen = TeacherScreens.open(R.id.register_data);
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        View form = fragment(screen, tab);
        TeacherLogin.choose(form.findViewById(R.id.classselect), "5TH");
        TeacherLogin.choose(form.findViewById(R.id.sectionselect), section);
        form.findViewById(R.id.show).performClick();
        Activity list = Ui.follow();
        Ui.report(list);
        return (ListView) list.findViewById(R.id.listview);
    }

    private static View fragment(Activity screen, int tab) {
        // getFragments() is indexed by tab, so a tab whose fragment is not yet in the list makes
        // get throw.
        return ((RegistrationActivity) screen).getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Ravi's (102) upload button, a taken photo uploaded; in the list shown again, his button that opens it. */
    private static boolean uploadThenOpen(ListView list, int upload, int show) {
        // The row with roll 102 gets the upload; afterwards a fresh list screen opens, so the row
        // is looked up again in that new list before its show button is tapped.
        row(list, 2, "102").findViewById(upload).performClick();
        TeacherScreens.upload(Ui.follow());
        return opens(row((ListView) Ui.follow().findViewById(R.id.listview), 2, "102"), show);
    }

    /** Taps the row's button and tells whether the image that opens is a taken photo. */
    private static boolean opens(View row, int button) {
        row.findViewById(button).performClick();
        Activity image = Ui.follow();
        Ui.report(image);
        // True only when the image screen shows a taken photo rather than a kept image.
        return showsTakenPhoto((ImageView) image.findViewById(R.id.showiamge));
    }
}
