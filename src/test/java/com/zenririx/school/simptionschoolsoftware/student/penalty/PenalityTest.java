package com.zenririx.school.simptionschoolsoftware.student.penalty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PenalityTest {

    @Test
    public void showsTheFinesAndDeletesTheKeptCopyOfATappedRow() {
        Activity screen = StudentHome.tile("101", "asha101", "Penality", "Late fee", "50", "Fee of June paid late");
        SDatabase kept = new SDatabase(screen, "101");
        assertEquals(1, kept.getAllPenality().size());
        screen.findViewById(R.id.penality).findViewById(R.id.cut).performClick();
        assertEquals(0, kept.getAllPenality().size());
    }
}
