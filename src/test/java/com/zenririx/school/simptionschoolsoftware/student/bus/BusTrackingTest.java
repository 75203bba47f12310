package com.zenririx.school.simptionschoolsoftware.student.bus;

import android.app.Activity;

import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusTrackingTest {

    @Test
    public void showsTheStudentsBusOnItsWayToTheStop() {
        Activity screen = StudentHome.tile("101", "asha101", "Bus Tracking");
        Ui.waitForText(screen, "Stop: River Road at 23.26000, 77.41000");
        Ui.report(screen);
        Ui.waitForText(screen, "Bus MP04 AB 1234 at 23.25100, 77.40200");
        Ui.waitForText(screen, "Driver: Mahesh Yadav  9200000001");
        Ui.waitForText(screen, "Distance: 1.3 km\nDuration: 3 mins");
    }

    @Test
    public void aStudentWithoutABusIsToldSo() {
        Activity screen = StudentHome.tile("102", "ravi102", "Bus Tracking");
        Ui.waitForText(screen, "No bus is assigned to you");
    }
}
