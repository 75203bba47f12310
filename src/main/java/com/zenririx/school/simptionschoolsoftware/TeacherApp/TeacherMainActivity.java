/*
 * Teacher login screen: it reads the stored school details (server, database, school code, logo,
 * name) from Session into static fields and shows the logo and school name. Pressing login runs
 * two chained Volley POST requests. The first sends only the school code to schooldetailslogin.php
 * and saves the returned school data with createLoginSession. Its school_database value then goes,
 * with the typed email and password, to userrightlogin.php, whose panel rights and user fields are
 * saved with pannelName before TeacherMainActivity2 opens. The shift picked in the dialog becomes
 * the domain passed to createLoginSession.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.AppType;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherMainActivity extends AppCompatActivity {
    CircleImageView logo;
    /**
     * These are filled in onCreate from the session. Being static, they are shared by every
     * instance and outlive the activity; school_code is later read by loginData's request
     * parameters.
     */
    static String getservername,schoolname,getsessionname,school_code,schoollogo,getdbname;
    Button login;
    TextView teacherschoolname;
    TextView select_link;

    String pic1,name1,email1,domain,emp_id,default_session_value;

    /**
     * Written inside the userrightPannel response loop. If the data array has several entries, the
     * last entry's values are the ones kept and saved.
     */
    static String schoolurlname,userpanel_student,userpanel_fees,userpanel_homework,userpanel_attendance,userpanel_leave,userpanel_examination,userpannel_complaint,username,userClass,usersection,userEmail,default_session,sender_id,databasename;

    EditText edt_email,edt_password,schoolcode;
    String schoolcodetxt;
    Session session,session1;
    static String userdatabasename,userclass;
    TextView select_shift;
    SharedPreferences sharedPreferences;
    ArrayList<String> arrayList;
    AlertDialog alertDialog;
    RequestQueue requestQueue;
    String classfetech,section;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_main);

        logo = (CircleImageView) findViewById(R.id.circleImageViewPhoto);

        session1 = new Session(TeacherMainActivity.this);
        HashMap<String, String> serverVlu1 = session1.getallschoolappdetail();
        // All values in this block come from one getallschoolappdetail map; a key missing from the
        // stored map gives null here.
        getservername = serverVlu1.get("servername");

        teacherschoolname = (TextView) findViewById(R.id.teacherschoolname);

        getdbname = serverVlu1.get("dbname");
        getsessionname = serverVlu1.get("allsessionname");
        school_code = serverVlu1.get("schoolcode");
        schoollogo = serverVlu1.get("alllogo");
        schoolname = serverVlu1.get("allschoolname");

        // Both caches are skipped so a logo replaced at the same address is fetched fresh each
        // time the screen opens.
        Glide.with(getApplicationContext())
                .load(schoollogo)
                .diskCacheStrategy(DiskCacheStrategy.NONE )
                .skipMemoryCache(true)
                .into(logo);

        sharedPreferences = Sharedpreference.with(TeacherMainActivity.this).getSharedPreferences();
        // These are the fixed choices offered by the fetchLink dialog, in this order.
        arrayList = new ArrayList<>();
        arrayList.add("shift1");
        arrayList.add("shift2");

        teacherschoolname.setText(schoolname);

        session = new Session(this);
        // One queue per activity; it is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(TeacherMainActivity.this);

        schoolcode = (EditText) findViewById(R.id.txtschoolcode);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_password = (EditText) findViewById(R.id.edt_password);
        login = (Button) findViewById(R.id.login);

        select_shift = (TextView) findViewById(R.id.select_shift);
        // Both fields look up the same view id, so the text set through select_link in the dialog
        // appears on the label the user tapped.
        select_link = (TextView) findViewById(R.id.select_shift);

        // Stores the server name under "domain". commit() writes synchronously before onCreate
        // continues.
        sharedPreferences.edit().putString("domain",getservername).commit();

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkText();
            }
        });

        select_shift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchLink();
            }
        });
    }

    private void fetchLink() {

        // The array keeps list order, so the dialog index maps directly to a shift, e.g. i = 1
        // gives "shift2".
        final CharSequence[] items = arrayList.toArray(new CharSequence[arrayList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(TeacherMainActivity.this);
        View titleView = getLayoutInflater().inflate(R.layout.select_domain, null);
        builder.setCustomTitle(titleView);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                select_link.setText(items[i]);
                // domain stays null until a shift is chosen. Whatever it holds at login time is
                // passed to createLoginSession.
                domain=String.valueOf(items[i]);
            }
        });
        alertDialog = builder.create();
        alertDialog.show();

    }

    /**
     * With both fields filled, the request is queued first and the fields are cleared afterwards;
     * the values are already captured as arguments. When both are empty, the email branch matches
     * first, so only the email field shows an error.
     */
    private void checkText() {
        if (!edt_email.getText().toString().equalsIgnoreCase("") && !edt_password.getText().toString().equalsIgnoreCase("")) {
            loginData(edt_email.getText().toString(), edt_password.getText().toString());
            edt_email.setText("");
            edt_password.setText("");
        } else if (edt_email.getText().toString().equalsIgnoreCase("")) {
            edt_email.setError("Please Fill Input Details");
        } else if (edt_password.getText().toString().equalsIgnoreCase("")) {
            edt_password.setError("Please Fill Input Details");
        } else if (edt_email.getText().toString().equalsIgnoreCase("") && edt_password.getText().toString().equalsIgnoreCase("")) {
            edt_email.setError("Please Fill Input Details");
            edt_password.setError("Please Fill Input Details");
        }
    }

    private void loginData( final String email, final String password) {
        // The host comes from the newteacherbaseurl string resource. The same host is used for the
        // second request.
        String googleBaseUrl = "https://"+getString(R.string.newteacherbaseurl) +"/schooldetailslogin.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, googleBaseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    // The response must be a JSON object with a "status" key. Any parse failure
                    // falls to the catch block, which shows a retry message.
                    jsonObject = new JSONObject(response);

                   Log.e("response=>>",response.toString());
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Each iteration overwrites the same fields, so only the last element is
                        // saved. With an empty array, the fields keep their earlier values, which
                        // are null on a first login.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject j = jsonArray.getJSONObject(i);
                            email1 = j.getString("email_id");
                            name1 = j.getString("school_name");
                            pic1 = j.getString("school_info_logo");
                            databasename = j.getString("school_database");
                            schoolurlname = j.getString("school_domain_url");
                            sender_id=j.getString("sender_id");

                            Log.e("sender_id=>>",sender_id);
                        }
                        // School details are saved here, before the user-right check. They
                        // therefore remain stored even if the second request later rejects the
                        // email or password.
                        session.createLoginSession(email1, name1, pic1, databasename, schoolurlname,domain,school_code,sender_id);

                        // The database name from this response selects which school database the
                        // credentials are checked against.
                        userrightPannel(email,password,databasename);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Email Or Password", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Unable to connect, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("school_code", school_code);
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }

    public void userrightPannel(final String userrightemail, final String userrightpass, final String userdatabasename) {
        String googleBaseUrl = "https://"+getString(R.string.newteacherbaseurl) +"/userrightlogin.php";
        Log.e("userrightPannel: ",googleBaseUrl );
        StringRequest stringRequest = new StringRequest(Request.Method.POST, googleBaseUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    Log.e("resonseuserright",response.toString());
                    // A status of "1" means the credentials matched. Any other value shows the
                    // invalid-login message and leaves the screen open.
                    if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject j = jsonArray.getJSONObject(i);

                            default_session = j.getString("default_session_value");

                            userpanel_student = j.getString("panel_student");
                            userpanel_fees = j.getString("panel_fees");
                            userpanel_homework = j.getString("panel_homework");
                            userpanel_attendance = j.getString("panel_attendance");
                            userpanel_leave = j.getString("panel_leave");
                            userpanel_examination = j.getString("panel_examination");
                            userpannel_complaint = j.getString("panel_complaint");
                            default_session_value= j.getString("default_session_value");

                            emp_id=j.getString("emp_id");

                            userClass = j.getString("class");
                            userEmail = j.getString("user_email");
                            username = j.getString("user_name");
                            Log.e("ttusername=>>",username);
                            Log.e("ttuser_email=>>",userEmail);
                            usersection = j.getString("section");
                            Log.e("panel_student==>", userpanel_student);
                        }
                        // Saves panel rights, class, section, user details, employee id and the
                        // typed password through the session, after the loop has settled on the
                        // last entry's values.
                        session.pannelName(default_session, userpanel_student, userpanel_fees, userpanel_leave, userpanel_attendance, userpanel_examination, userpanel_homework, userpannel_complaint, userClass, usersection, userEmail, username,userrightpass,emp_id);

                        Toast.makeText(getApplicationContext(), "Login Successfully", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(TeacherMainActivity.this,TeacherMainActivity2.class);
                        // Passes the login flag as the string "true" and the default session value
                        // to the home screen. This activity is not finished, so it stays on the
                        // back stack.
                        i.putExtra("loginstatus","true");
                        i.putExtra("session",default_session_value);
                        startActivity(i);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Email Or Password", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Unable to connect, please try again", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The typed email is sent as admin_name and the password as password1, together
                // with the database name from the first response.
                HashMap<String, String> hashMap = new HashMap<>();
                Log.e("userrightemail", userrightemail);
                Log.e("userdatabasename", userdatabasename);
                hashMap.put("admin_name", userrightemail);
                hashMap.put("password1", userrightpass);
                hashMap.put("userdatabasename",userdatabasename);
                return hashMap;
            }
        };
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so requests still queued are no longer
        // processed once the screen is gone.
        requestQueue.stop();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {
        // Back opens the AppType screen instead of closing this one. Since the super call is not
        // made, the default back behaviour does not run.
        startActivity(new Intent(TeacherMainActivity.this,AppType.class));
    }
}
