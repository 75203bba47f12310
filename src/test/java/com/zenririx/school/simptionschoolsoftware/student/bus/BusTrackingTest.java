package com.zenririx.school.simptionschoolsoftware.student.bus;

import com.zenririx.school.simptionschoolsoftware.StudentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusTrackingTest {

    @Test
    public void showsTheStudentsBusOnItsWayToTheStop() {
        StudentHome.tile("101", "asha101", "Bus Tracking", "Driver: Mahesh Yadav  9200000001",
                "Bus MP04 AB 1234 at 23.25100, 77.40200", "Stop: River Road at 23.26000, 77.41000",
                "Distance: 1.3 km\nDuration: 3 mins");
    }

    @Test
    public void aStudentWithoutABusIsToldSo() {
        StudentHome.tile("102", "ravi102", "Bus Tracking", "No bus is assigned to you");
    }
}
