/*
 * Second splash screen that waits two seconds on a background thread, then opens AddLogin with a
 * slide animation. Meanwhile onCreate sets the "Islogin" preference, loads the school details from
 * the teacher-side Session, shows the logo with Glide, builds the student Session from the stored
 * session name, fills the date and time fields through setLastSeen and posts a school status
 * request. Back asks for confirmation and opens AppType on Yes.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.zenririx.school.simptionschoolsoftware.student.profile.AddLogin;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity2 extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    Session session;
    /**
     * Filled by setLastSeen; month is zero-based, as Calendar gives it.
     */
    int date1, month, year;
    /**
     * setLastSeen fills these: date as "dd-MM-yyyy", dayOfTheWeek as the full day name, time as
     * "hh:mm  a" and month5 as the month abbreviation.
     */
    String date, dayOfTheWeek, time, month5, sessionanme;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String getservername, getdbname, getsessionname;
    ImageView schoollogo;
    TextView schoolname;
    String school_logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        schoolname = findViewById(R.id.school_name);
        schoollogo = findViewById(R.id.schoollogo);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // run reads none of the fields set below, so starting the thread first leaves nothing to
        // race with.
        MyThread obj = new MyThread();
        obj.start();

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        sharedPreferences.edit().putBoolean("Islogin", true).commit();
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);

        HashMap<String, String> user = session1.getallschoolappdetail();

        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");
        school_logo = user.get("alllogo");
        // "alllogo" holds the logo's URL, which Glide loads into the view.
        Glide.with(getApplicationContext()).load(school_logo).into(schoollogo);


        // The student Session is scoped by the "sessionname" value in the default preferences.
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        sessionanme = sharedPreferences.getString("sessionname", "");

        setLastSeen();

        getschoolstatus();


    }

    private void getschoolstatus() {

        // The request body carries one field, "userdatabasename".
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status is compared with "1" ignoring case; only then is the first
                            // "data" element read, for its "schooltitle" and "schoollogo" into
                            // locals.
                            if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                JSONArray data = jsonObject.getJSONArray("data");
                                JSONObject datobj = data.getJSONObject(0);
                                String schooltitle = datobj.getString("schooltitle");
                                String schoollogo = datobj.getString("schoollogo");

                            }
                        } catch (JSONException e) {
                            // Malformed JSON only prints a stack trace, and network errors fall
                            // into the empty listener below, so neither shows anything to the
                            // user.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                params.put("userdatabasename", "");

                return params;
            }
        };
        // Each call builds a new RequestQueue for this single request.
        Volley.newRequestQueue(this).add(stringRequest);

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so Back or a touch outside cannot close the dialog; only Yes or No does.
        builder.setMessage("Are you sure you want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Yes opens AppType without finishing this activity.
                        Intent intent = new Intent(MainActivity2.this, com.zenririx.school.simptionschoolsoftware.AppType.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void setLastSeen() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 0 keeps that base and case 0 is January. In
        // March the value is 2, giving "Mar".
        month = c.get(Calendar.MONTH) + 0;
        date1 = c.get(Calendar.DATE);

        switch (month) {
            case 0:
                month5 = "Jan";
                break;
            case 1:
                month5 = "Feb";
                break;
            case 2:
                month5 = "Mar";
                break;
            case 3:
                month5 = "Apr";
                break;
            case 4:
                month5 = "May";
                break;
            case 5:
                // June and July use full names, while the other months use three letters.
                month5 = "June";
                break;
            case 6:
                month5 = "July";
                break;
            case 7:
                month5 = "Aug";
                break;
            case 8:
                month5 = "Sep";
                break;
            case 9:
                month5 = "Oct";
                break;
            case 10:
                month5 = "Nov";
                break;
            case 11:
                month5 = "Dec";
                break;
        }

        // The default locale sets the language of the day name, for example "Monday" in English.
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
        Date better = new Date();

        dayOfTheWeek = outFormat.format(better);
        //dateFormat
        Calendar cc = Calendar.getInstance();
        // Day and month are zero-padded, so day 5 of month 3 starts "05-03-".
        SimpleDateFormat timeFormatfg = new SimpleDateFormat("dd-MM-yyyy");
        String strDate = timeFormatfg.format(cc.getTime());
        date = strDate;
        //time
        Calendar ccc = Calendar.getInstance();
        // 12-hour clock with two spaces before the AM/PM marker, so 14:05 gives "02:05  PM".
        SimpleDateFormat timeFormatfgh = new SimpleDateFormat("hh:mm  a");
        String strDate1 = timeFormatfgh.format(ccc.getTime());
        time = strDate1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the "Islogin" flag again, then rebuilds Session from the stored session name to
        // read the student's name, class and roll through the Session key constants.
        sharedPreferences.edit().putBoolean("Islogin", true).commit();
        session = new Session(this, sharedPreferences.getString("sessionname", ""));

        HashMap<String, String> user = session.getstudentData();
        String name = user.get(session.key_name);
        String clas = user.get(session.key_class);
        String roll = user.get(session.key_roll);


    }

    /**
     * Sleeps two seconds, then opens AddLogin. An interrupt only prints its stack trace, and the
     * thread still goes on to navigate.
     */
    public class MyThread extends Thread {
        public void run() {
            try {
                sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(MainActivity2.this, AddLogin.class);
            startActivity(intent);
            // Called right after startActivity so that the slide animations apply to this
            // transition.
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
        }

    }
}
