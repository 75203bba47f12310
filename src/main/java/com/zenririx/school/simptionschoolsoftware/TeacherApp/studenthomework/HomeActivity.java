/*
 * Shows the teacher's home screen: a set of cards, each opening one module screen, with each card
 * shown or hidden by a per-user flag read from the session. onCreate reads the stored domain and
 * the installed version name, binds the cards, reads the school name, subdomain and flags from
 * Session, then applies the flags with checkPennelRights before wiring the click listeners. Last
 * it calls checkForUpdate, which fetches a version JSON from the school's server through a shared
 * Volley queue and shows an UpdateCheck dialog when the server's number differs from the installed
 * one. Pressing back asks for confirmation before finishing the activity stack.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.MainActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination.Examination;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.RegistrationActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Session;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.UpdateCheck;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval.LeaveApproval;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.Attendance1;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint.Complaint;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivity;

import java.util.HashMap;

import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    /**
     * One card per module; each gets a click listener in onCreate that starts its screen, and
     * checkPennelRights sets its visibility.
     */
    CardView register_data, leave_approval, homework, student_complaint,attendance,submit_fee,examination;
    Session session;
    Toolbar toolbar;
    /**
     * school_name titles the toolbar; urlname is the subdomain that checkForUpdate puts at the
     * front of the update host.
     */
    String school_name, urlname;
    /**
     * domain comes from shared preferences and CurrentVersion from the package info; both are set
     * before checkForUpdate runs, which is why that call comes last in onCreate.
     */
    String domain, CurrentVersion;



    SharedPreferences sharedPreferences;
    /**
     * Permission flags, static so they are shared by every instance and overwritten on each
     * onCreate; checkPennelRights counts a flag as granted only when it equals "yes" ignoring
     * case.
     */
    static String userpanel_homework, userpanel_leave, userpanel_complaint, studentpane, studentfeepen,userpanel_attendance ,userpanel_examination;

    /**
     * Installed version as a float, set on each update response whose two versions both parse.
     */
    private float newVersion;

    /**
     * Static so the queue outlives this activity; it is created lazily, once, on the application
     * context rather than on the activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teacher_activity_home);
        // Preferences come from the app's Sharedpreference wrapper; the domain read next later
        // forms part of the update URL.
        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();
        domain = sharedPreferences.getString("domain", "");
        try {
            // versionName of this package, such as "1.2"; if the lookup fails the trace is printed
            // and CurrentVersion stays unset.
            CurrentVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        /*------------------------------------------------ID Assign ---------------------------------*/
        register_data = (CardView) findViewById(R.id.register_data);
        leave_approval = (CardView) findViewById(R.id.leave_approval);
        homework = (CardView) findViewById(R.id.homework);
        student_complaint = (CardView) findViewById(R.id.student_complaint);
        attendance = (CardView)findViewById(R.id.attendance);
        submit_fee = (CardView)findViewById(R.id.submit_fee);
        examination = (CardView) findViewById(R.id.examination);
        /*----------------------------------------session current user info store*/
        session = new Session(this);

        // used for hide action bar
         getSupportActionBar().hide();


        /*------------------------------------------Toolbar Show with School Name from session---------*/
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Session data supplies the toolbar title and the subdomain for the update URL.
        HashMap<String, String> user = session.getData();
        school_name = user.get("name");
        urlname = user.get("urlname");
        toolbar.setTitle(school_name);

        /*---------------------------------------------session pennel--------------------*/
        HashMap<String, String> pennel = session.getpennel();
        // Every flag is read here, before checkPennelRights reads them; keys and fields do not
        // share one pattern, e.g. studentleavepen goes to userpanel_leave.
        studentpane = pennel.get("studentpen");
        studentfeepen = pennel.get("studentfeepen");
        userpanel_leave = pennel.get("studentleavepen");
        userpanel_attendance = pennel.get("studentattendancepen");
        userpanel_examination = pennel.get("studentexaminationpen");
        userpanel_homework = pennel.get("studenthomeworkpen");
        userpanel_complaint = pennel.get("studentcomplaint");

        /*--------------------------------------------------------CheckPannel rights------------------------------------*/checkPennelRights();
        /*------------------------------------------OnClickListner of all card View---------------------------------*/
        register_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each card starts its module screen with a plain explicit intent and no extras;
                // this activity stays below it in the back stack.
                Intent intent = new Intent(HomeActivity.this, RegistrationActivity.class);
                startActivity(intent);
            }
        });
        leave_approval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, LeaveApproval.class);
                startActivity(intent);

            }
        });
        homework.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, Homework.class);
                startActivity(intent);
            }

        });
        student_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, Complaint.class);
                startActivity(intent);
            }
        });
        attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in= new Intent(HomeActivity.this,Attendance1.class);
                startActivity(in);
            }
        });
        submit_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fee = new Intent(HomeActivity.this, FeeActivity.class);
                startActivity(fee);
            }
        });


        examination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fee = new Intent(HomeActivity.this, Examination.class);
                startActivity(fee);
            }
        });

        /*-----------------------------------------------Check Update-----------------------------*/
       checkForUpdate();
    }

    /**
     * A card is VISIBLE when its flag equals "yes" in any case, such as "Yes" or "YES", and GONE
     * otherwise, so a hidden card takes no space and the remaining cards close the gap.
     */
    public void checkPennelRights() {

        if (studentpane.equalsIgnoreCase("yes")) {
            register_data.setVisibility(View.VISIBLE);
        } else {
            register_data.setVisibility(View.GONE);
        }

        if (userpanel_leave.equalsIgnoreCase("yes")) {
            leave_approval.setVisibility(View.VISIBLE);
        } else {
            leave_approval.setVisibility(View.GONE);
        }

        if (userpanel_examination.equalsIgnoreCase("yes")) {
            examination.setVisibility(View.VISIBLE);
        } else {
            examination.setVisibility(View.GONE);
        }
        if (studentfeepen.equalsIgnoreCase("yes")) {
            submit_fee.setVisibility(View.VISIBLE);
        } else {
            submit_fee.setVisibility(View.GONE);
        }
        if (userpanel_homework.equalsIgnoreCase("yes")) {
            homework.setVisibility(View.VISIBLE);
        } else {
            homework.setVisibility(View.GONE);
        }

        if (userpanel_complaint.equalsIgnoreCase("yes")) {
            student_complaint.setVisibility(View.VISIBLE);
        } else {
            student_complaint.setVisibility(View.GONE);
        }
        if (userpanel_attendance.equalsIgnoreCase("yes")) {
            attendance.setVisibility(View.VISIBLE);
        } else {
            attendance.setVisibility(View.GONE);
        }

    }
    private void checkForUpdate() {
        // The host is urlname, a dot, domain and ".com", so both values must already be set; the
        // path after it is fixed.
        String versionUrl = "https://" + urlname + "." + domain + ".com/api/Adminapp/version.json";
        Log.e("url===>>>", versionUrl);
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, versionUrl, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        // If the version key is missing or not a number, parsing below throws and
                        // the handler returns without a dialog.
                        String newversionString = response.optString("version");
                        float newServerVersion;
                        try {
                            // Both strings are parsed as floats, so "1.2" becomes 1.2; a version
                            // name with two dots such as "1.2.3" cannot be parsed and ends the
                            // handler.
                            newVersion = Float.parseFloat(CurrentVersion);
                            newServerVersion = Float.parseFloat(newversionString);
                        } catch (NumberFormatException e) {
                            Log.e("Error", e.toString());
                            return;
                        }
                        // Any difference shows the dialog, whether the server number is higher or
                        // lower; "1.10" and "1.1" both parse to 1.1 and count as equal.
                        if (newServerVersion != newVersion) {
                            if (newServerVersion != newVersion) {
                                // UpdateCheck gets this activity as its context and is shown at
                                // once, on the main thread where Volley delivers responses.
                                UpdateCheck appupdate = new UpdateCheck(HomeActivity.this);
                                appupdate.show();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Error", error.toString());
            }
        });
        // One request queue is shared by all calls. A failed request is only logged, and no
        // dialog appears.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Adding the request starts it asynchronously; the result arrives later through the
        // listeners above.
        requestQueue.add(req);
    }


    @Override
    public void onBackPressed() {
        // The confirmation dialog replaces the default back behaviour, so back never leaves this
        // screen directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so pressing back or touching outside does not close the dialog; one of
        // its two buttons must be chosen.
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity mainActivity = new MainActivity();
                        mainActivity.finish();
                        // finishAffinity exists from API 16, hence the check; it finishes this
                        // activity and those below it in the task that share its affinity.
                        if (Build.VERSION.SDK_INT >= 16) {
                            finishAffinity();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    // No only dismisses the dialog and leaves the home screen as it was.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
