package com.zenririx.school.simptionschoolsoftware.student.home;

import static org.junit.Assert.assertEquals;

import com.zenririx.school.simptionschoolsoftware.StudentLogin;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void loginOpensTheHome() {
        HomeActivity home = StudentLogin.home("101", "asha101");
        System.out.println("TEXTS " + Ui.texts(home.getWindow().getDecorView()));
        assertEquals(HomeActivity.class, home.getClass());
    }
}
