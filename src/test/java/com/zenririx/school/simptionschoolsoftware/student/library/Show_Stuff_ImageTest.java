package com.zenririx.school.simptionschoolsoftware.student.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenririx.school.simptionschoolsoftware.Ui;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class Show_Stuff_ImageTest {

    private static final String FILES = "https://samplevalley.sampleserver.com/documents/e_stuff/";

    @Before
    public void startServer() {
        SchoolServer.start();
    }

    private static ShadowActivity open(String sNo, String dbname) {
        // the extras StuffEActivity puts when a row is tapped
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Show_Stuff_Image.class)
                .putExtra("s_no", sNo).putExtra("dbname", dbname);
        return shadowOf(Robolectric.buildActivity(Show_Stuff_Image.class, intent).setup().get());
    }

    @Test
    public void handsEachFileOfTheEntryToAViewer() throws Exception {
        ShadowActivity activity = open("1", "sampledb_samplevalleyschool");
        List<String> viewed = new ArrayList<>();
        Ui.idleUntil(() -> {
            for (Intent next; (next = activity.getNextStartedActivity()) != null; ) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                viewed.add(next.getDataString());
            }
            return viewed.size() >= 2;
        }, 15_000);
        Collections.sort(viewed);
        assertEquals(Arrays.asList(FILES + "fractions_1.png", FILES + "fractions_2.pdf"), viewed);
        for (String file : viewed) {
            assertEquals(200, ((HttpURLConnection) new URL(file).openConnection()).getResponseCode());
        }
    }

    @Test
    public void anUnknownDatabaseShowsNoData() {
        ShadowActivity activity = open("1", "sampledb_other");
        Ui.idleUntil(() -> ShadowToast.getLatestToast() != null, 15_000);
        assertEquals("No Data Available Here..", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getNextStartedActivity());
    }
}
