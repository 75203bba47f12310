/*
 * Reads the "imageurl" and "demo" string extras of the starting intent into static fields, which
 * every instance shares, logs the URL and shows the teacher_activity_ieave_imageshow layout; no
 * view is bound or loaded here.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.R;

public class IeaveImageshow extends AppCompatActivity {
    ImageView urlimg;
String imagetype="";
    static String imageurl,demo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_ieave_imageshow);
        Intent intent =getIntent();
       imageurl =intent.getStringExtra("imageurl");
        demo =intent.getStringExtra("demo");

        Log.e("demm",imageurl);
    }
}
