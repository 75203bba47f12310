/*
 * Shows a splash screen with the school logo, taken from the school details stored in Session and
 * loaded with Glide. After a three-second wait on a background thread, it opens either
 * TeacherMainActivity2 or the TeacherMainActivity login screen, based on the session's teacher
 * login flag. The activity finishes itself once it is paused, so it does not stay behind the
 * screen it opens.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.R;

import java.util.HashMap;

public class TeacherLauncherActivity extends Activity {
     ImageView imageView;
     Session session;
     String getlogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_splash);

        session = new Session(getApplicationContext());
        HashMap<String, String> schoollogo = session.getallschoolappdetail();
        // The "alllogo" value goes straight to Glide as the image source, so whatever form the
        // stored value takes (URL, path) is what Glide must be able to load.
        getlogo = schoollogo.get("alllogo");

        imageView = (ImageView) findViewById(R.id.teacherapplogo);

        Glide.with(getApplicationContext()).load(getlogo).into(imageView);


        // Splash delay, then open the teacher home or the login screen
        Thread timerThread = new Thread(){
            public void run(){
                try{
                    // The wait runs off the UI thread so the splash stays responsive. Navigation
                    // sits in finally, so it still happens if the sleep is interrupted.
                    sleep(3000);
                }catch(InterruptedException e){
                    e.printStackTrace();
                }finally{
                    // True means a teacher is already logged in and goes straight to the home
                    // screen; false opens the login screen.
                    if (session.Is_Teac_Logincat()) {
                        Log.e("hjghjg=>>", "" + session.Is_Teac_Logincat());
                        Intent mainIntent = new Intent(TeacherLauncherActivity.this, TeacherMainActivity2.class);
                        startActivity(mainIntent);
                    } else {
                        Log.e("hjghjg=>>", "" + session.Is_Teac_Logincat());
                        Intent mainIntent = new Intent(TeacherLauncherActivity.this, TeacherMainActivity.class);
                        startActivity(mainIntent);
                    }
                }
            }
        };
        timerThread.start();

    }
    @Override
    public void onPause(){
        super.onPause();
        // Finishing on pause removes the splash from the back stack as soon as the next activity
        // covers it.
        finish();
    }
}
