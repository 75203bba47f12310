/*
 * Robolectric checks of the Penality screen for student 101, opened through StudentHome.tile. The
 * first test reads the kept fines back through an SDatabase for the same student. It expects one
 * row before a click on the cut control in the penality list and none after it. The second turns
 * off the network on the ConnectivityManager shadow, then opens Penality inside
 * SchoolServer.holding and expects the kept fine's text in the list.
 */
package com.zenririx.school.simptionschoolsoftware.student.penalty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class PenalityTest {

    @Test
    public void showsTheFinesAndDeletesTheKeptCopyOfATappedRow() {
        Activity screen = StudentHome.tile("101", "asha101", "Penality", "Late fee", "50", "Fee of June paid late");
        SDatabase kept = new SDatabase(screen, "101");
        assertEquals(1, kept.getAllPenality().size());
        // findViewById on the list returns the first cut control below it, which with a single row
        // is that row's own.
        screen.findViewById(R.id.penality).findViewById(R.id.cut).performClick();
        assertEquals(0, kept.getAllPenality().size());
    }

    @Test
    public void withoutANetworkTheKeptFinesShowBeforeAnyAnswer() {
        Activity online = StudentHome.tile("101", "asha101", "Penality", "Late fee");
        shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SchoolServer.holding(() -> {
            View list = Ui.open(Penality.class, null).findViewById(R.id.penality);
            Ui.idleUntil(() -> Ui.texts(list).contains("Fee of June paid late"), 5_000);
        });
    }
}
