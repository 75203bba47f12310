/*
 * Checks the student school calendar. Events and holidays are listed, tapping a holiday opens a
 * dialog in which its description appears, and the events are kept in the student's local
 * database. The side menu's holiday list behaves the same way, and leaving the calendar before its
 * answers arrive raises nothing.
 */
package com.zenririx.school.simptionschoolsoftware.student.calender;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;

import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    /** Taps the holiday and waits for its description to show. */
    private static void describes(Activity screen, String holiday, String description) {
        StudentHome.tap(screen.getWindow().getDecorView(), holiday);
        // The dialog is taken right after the tap. The wait then gives its description up to five
        // seconds to show, since the description may fill in after the dialog opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.idleUntil(() -> Ui.texts(dialog.getWindow().getDecorView()).contains(description), 5_000);
    }

    @Test
    public void showsTheEventsAndTheHolidaysWithTheirDescriptions() {
        Activity screen = StudentHome.tile("101", "asha101", "School Calendar", "Annual Sports Day", "2019-12-14", "Diwali");
        describes(screen, "Diwali", "Festival of lights");
        // the events are kept for the next visit as they came
        List<EventModel> kept = new SDatabase(screen, "101").getAllEvents();
        // The first kept event must be the one the screen listed first, with its name and date as
        // received.
        assertEquals("Annual Sports Day 2019-12-14", kept.get(0).getEvent_name() + " " + kept.get(0).getEvent_date());
    }

    @Test
    public void theSideMenusHolidaysShowEachDayAndDescription() {
        Activity screen = StudentHome.menu("101", "asha101", "Holidays", "2019-10-27", "Sunday");
        describes(screen, "Independence Day", "National holiday");
    }

    @Test
    public void leavingTheCalendarBeforeItsListsArriveIsSafe() {
        StudentLogin.tile(StudentLogin.home("101", "asha101"), "School Calendar");
        // the events' and holidays' answers come after the screen is gone
        Ui.leaveBeforeAnswers();
    }
}
