/*
 * Robolectric test of the timetable screen. After class 5TH, section A and MONDAY are chosen, the
 * list must hold only Ravi's periods, in their order. Rows are built straight from the adapter, so
 * every period is read whether it is on screen or not.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeacherTimeTableTest {

    @Test
    public void showsTheTeachersOwnPeriodsOfTheChosenClassSectionAndDay() {
        TeacherLogin.home("ravi@samplevalley.example", "ravi123").findViewById(R.id.teacher_timetable).performClick();
        Activity table = Ui.follow();
        TeacherLogin.choose(table.findViewById(R.id.select_class), "5TH");
        TeacherLogin.choose(table.findViewById(R.id.select_section), "A");
        TeacherLogin.choose(table.findViewById(R.id.select_day), "MONDAY");
        ListView periods = (ListView) table.findViewById(R.id.teachertimetable);
        // The test waits for the list to become visible before reading the adapter.
        Ui.idleUntil(() -> periods.getVisibility() == View.VISIBLE, 15_000);
        Ui.report(table);
        // his Mathematics and Science, the day's last period too, not the English period of another teacher
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < periods.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row for each position, so periods
            // beyond the visible area are counted too.
            View row = periods.getAdapter().getView(i, null, periods);
            // Each entry joins the subject and start-time texts with a space, for example
            // "Subject.-Science StartTime-09:20".
            rows.add(((TextView) row.findViewById(R.id.getdaysubjectname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.getstarttime)).getText());
        }
        assertEquals(Arrays.asList("Subject.-Mathematics StartTime-08:00", "Subject.-Science StartTime-09:20",
                "Subject.-Mathematics StartTime-10:30"), rows);
    }
}
