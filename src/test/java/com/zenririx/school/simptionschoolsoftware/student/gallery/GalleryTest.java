/*
 * Robolectric test of the student Gallery: tapping an album opens a screen titled after it, and
 * that screen's picture grid fills from the test server. Every album is opened from the same album
 * list activity. An injected server failure of the picture endpoint is undone in a finally block.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.StudentHome;
import com.zenririx.school.simptionschoolsoftware.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void showsTheAlbumsAndTheTappedAlbumsPictures() {
        Activity albums = StudentHome.tile("101", "asha101", "Gallery", "Science Fair", "Sports Day");
        Activity pictures = album(albums, "Sports Day");
        assertEquals("Sports Day", ((Toolbar) pictures.findViewById(R.id.toolbar)).getTitle().toString());
        // Polled with a timeout because the grid gets its adapter only after the asynchronous
        // picture request returns.
        Ui.idleUntil(() -> count(pictures) == 2, 15_000);
        Activity fair = album(albums, "Science Fair");
        Ui.idleUntil(() -> count(fair) == 1, 15_000);
        // when the pictures cannot be loaded, the album shows only its own kept pictures
        SchoolServer.failing("get_gallery_picture.php", 500);
        try {
            Activity kept = album(albums, "Sports Day");
            // Waits for any adapter rather than a count, so a wrong count fails the assertion
            // below instead of timing out.
            Ui.idleUntil(() -> count(kept) != -1, 15_000);
            assertEquals(2, count(kept));
        } finally {
            SchoolServer.failing(null, 0);
        }
    }

    /**
     * Taps the album by its label in the list, then takes the activity that tap opened.
     */
    private static Activity album(Activity albums, String name) {
        StudentHome.tap(albums.getWindow().getDecorView(), name);
        return StudentHome.opened();
    }

    /** The pictures the album's grid shows, or -1 while it has none set. */
    private static int count(Activity pictures) {
        RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.recycler_view1);
        // -1 stands for a grid with no adapter yet.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }
}
