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

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void showsTheAlbumsAndTheTappedAlbumsPictures() {
        Activity albums = StudentHome.tile("101", "asha101", "Gallery", "Science Fair", "Sports Day");
        StudentHome.tap(albums.getWindow().getDecorView(), "Sports Day");
        Activity pictures = StudentHome.opened();
        assertEquals("Sports Day", ((Toolbar) pictures.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView grid = (RecyclerView) pictures.findViewById(R.id.recycler_view1);
        Ui.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2, 15_000);
    }
}
