/*
 * Shows one image that Glide fetches from the address in the starting intent's "imageurl" extra,
 * inside a PhotoView so the user can pinch to zoom; the address is also logged.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenririx.school.simptionschoolsoftware.R;

public class ImageShow extends AppCompatActivity {
    PhotoView urlimg;
String imagetype="";
    /**
     * Static, so it keeps the last opened address for every instance until the next onCreate
     * overwrites it.
     */
    static String imageurl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_image_show);
        Intent intent =getIntent();
       imageurl =intent.getStringExtra("imageurl");

        urlimg = findViewById(R.id.showiamge);

        Log.e("url=>>",imageurl);
        // The "imageurl" extra holds the document's URL.
        Glide.with(this).load(imageurl).into(urlimg);
    }
}
