/*
 * Splash screen that records the session name it was started with, waits two seconds on a
 * background thread, then opens HomeActivity if the student Session reports a login and
 * LoginActivity otherwise. onCreate must build session before starting the thread, because run
 * reads it. onDestroy interrupts the thread so that a screen closed during the wait opens nothing.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;

public class MainActivity extends AppCompatActivity
{
    ImageView logo;
    Session session;
    SharedPreferences sharedPreferences;
    String sessionname;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername, getdbname, getsessionname;
    String schoollogo;
    MyThread obj;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        logo = findViewById(R.id.logo);

        // The "sessionname" extra names the preferences opened here, scopes the student Session
        // and is also stored under the key "sessionname".
        sessionname = getIntent().getStringExtra("sessionname");
        sharedPreferences = Sharedpreference.with(this).getSharedPreferences(sessionname);
        session = new Session(getApplicationContext(), sessionname);
        sharedPreferences.edit().putString("sessionname", sessionname).commit();
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);

        HashMap<String, String> user = session1.getallschoolappdetail();

        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");
        schoollogo = user.get("alllogo");

        final SharedPreferences pref = getApplicationContext().getSharedPreferences("Info", MODE_PRIVATE);
        pref.getString("fcm_token", "");

        String android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);


        // Hides the status bar for the splash screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        String baseurl = getString(R.string.base_url);
        String fcm_url = getString(R.string.fcm_token_url);

        // Kept in a field so that onDestroy can interrupt the wait.
        obj = new MyThread();
        obj.start();

    }

    @Override
    protected void onDestroy()
    {
        if (obj != null) {
            obj.interrupt();
        }
        super.onDestroy();
    }
    public class MyThread extends Thread {
        public void run() {
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt means this screen is being destroyed; no routing happens.
                e.printStackTrace();
                return;
            }
            // Is_Loginstu is called once to choose the screen and again for each log line. This
            // activity is not finished after either startActivity call.
            if (session.Is_Loginstu()) {
                Log.e("hjghjg=>>",String.valueOf( session.Is_Loginstu()));
                Intent intent = new Intent(MainActivity.this, HomeActivity.class);
                startActivity(intent);
            } else {
                Log.e("hjghjg=>>",String.valueOf( session.Is_Loginstu()));

                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }

        }

    }
}
