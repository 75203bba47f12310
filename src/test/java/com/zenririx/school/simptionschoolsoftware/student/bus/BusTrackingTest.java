package com.zenririx.school.simptionschoolsoftware.student.bus;

import android.app.Activity;
import android.content.Intent;

import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sample school's panel rights leave out bus tracking, so the home has no tile for it: after a real login the
 * screen is started as the tile starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BusTrackingTest {

    private static Activity open(String roll, String password) {
        Activity home = StudentLogin.home(roll, password);
        return Ui.open(BusTracking.class, new Intent(home, BusTracking.class));
    }

    @Test
    public void showsTheStudentsBusOnItsWayToTheStop() {
        Activity screen = open("101", "asha101");
        Ui.waitForText(screen, "Driver: Mahesh Yadav  9200000001");
        Ui.report(screen);
        Ui.waitForText(screen, "Bus MP04 AB 1234 at 23.25100, 77.40200");
        Ui.waitForText(screen, "Stop: River Road at 23.26000, 77.41000");
        Ui.waitForText(screen, "Distance: 1.3 km\nDuration: 3 mins");
    }

    @Test
    public void aStudentWithoutABusIsToldSo() {
        Ui.waitForText(open("102", "ravi102"), "No bus is assigned to you");
    }
}
