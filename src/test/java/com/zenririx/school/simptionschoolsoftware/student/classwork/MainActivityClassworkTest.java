/*
 * Checks the student ClassWork tile: one section's entry with its subject and date shows, and a
 * section without classwork gets only a toast.
 */
package com.zenririx.school.simptionschoolsoftware.student.classwork;

import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityClassworkTest {

    @Test
    public void showsTheClassworkOfTheStudentsClassAndSection() {
        StudentHome.tile("101", "asha101", "ClassWork", "Parts of a plant", "Subject: Science", "2019-09-20");
    }

    @Test
    public void anotherSectionHasNone() {
        StudentHome.tile("103", "meena103", "ClassWork");
        // The empty section shows no list, so the test waits up to 15 seconds for the latest toast
        // to carry the message.
        Ui.idleUntil(() -> "No Classwork Available".equals(ShadowToast.getTextOfLatestToast()), 15_000);
    }
}
