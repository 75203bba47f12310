/*
 * Launcher screen that saves the session name from the starting intent into that session's
 * preferences and reads the school details held by Session. It then switches to full screen and
 * starts a worker thread. After two seconds the thread opens AppType with loginstatus "true" if
 * the session reports a login, and SecondActivityAllApp otherwise.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

public class AllAppLauncherActivity extends AppCompatActivity {

    ImageView logo;
    SharedPreferences sharedPreferences;
    Session session,session1;
    String schoollogo,sessionname,getservername,getdbname,getsessionname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        sessionname=getIntent().getStringExtra("sessionname");
        // The preferences file is chosen by the session name passed in the intent, so each session
        // keeps its own store.
        sharedPreferences = Sharedpreference.with(AllAppLauncherActivity.this).getSharedPreferences(sessionname);
        session = new Session(this);
        // commit writes synchronously, so the value is stored before the worker thread starts.
        sharedPreferences.edit().putString("sessionname", sessionname).commit();


        session1 = new Session(this);
        // Reads the stored school details; keys that are absent give null in the map.
        HashMap<String, String> params1 = session1.getallschoolappdetail();
        getservername = params1.get("servername");
        getdbname = params1.get("dbname");
        getsessionname = params1.get("allsessionname");

        schoollogo=params1.get("alllogo");

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("Info", Context.MODE_PRIVATE);
        sharedPref.getString("fcm_token", "");

        Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getString(R.string.base_url);
        getString(R.string.fcm_token_url);

        // The wait runs off the main thread, so the layout stays visible during the delay.
        Thread thread=new MyThread();
        thread.start();
    }
    public class MyThread extends Thread
    {
        public void run()
        {
            try
            {
                // An interrupt only prints its stack trace; the thread still goes on to navigate.
                sleep(2000);
            }catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            // Navigation is chosen from the login flag held by the Session created in onCreate,
            // and startActivity is called from this worker thread.
            if (session.Is_Logincat()==true)
            {

                Log.e("hjghjg=>>", String.valueOf(session.Is_Logincat()));
                Intent i = new Intent(AllAppLauncherActivity.this, AppType.class);
                i.putExtra("loginstatus", "true");
                startActivity(i);
            }else {
                Log.e("hjghjg=>>", String.valueOf(session.Is_Logincat()));
                Intent i = new Intent(AllAppLauncherActivity.this, SecondActivityAllApp.class);
                startActivity(i);
            }
        }
    }
}
