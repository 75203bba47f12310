/*
 * Signs a student in against a remote login endpoint and, on success, stores the returned profile
 * and opens the home screen. onCreate loads the school's database name, session name, server name
 * and logo URL from the teacher-side Session, and reads the stored session name that scopes the
 * student Session. login1 checks both input fields and posts them with the database and session
 * names through Volley. Its response listener parses the JSON, writes login and profile data into
 * Session, records the account in SDatabase and starts HomeActivity. The Volley queue lives in a
 * field and is stopped in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.profile.LoginModel;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity
{
    /**
     * Input fields that login1 reads each time it runs.
     */
    EditText roll, password;
    ImageView logo;
    String schoollogo;
    Button login;
    View layout;
    /**
     * getParams reads these fields, not a copy, so the request body carries whatever values they
     * hold when Volley builds it.
     */
    String rollno1, password1;
    ProgressBar progressBar;
    SharedPreferences sharedPreferences;
    Session session;
    /**
     * Stored session name, saved with each successful login in the SDatabase record.
     */
    String sessionanme;
    /**
     * Teacher-side Session, the source of the school's server, database and session names and its
     * logo URL.
     */
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    /**
     * getdbname and getsessionname go into every login request, while getservername is only
     * logged.
     */
    String getservername, getdbname, getsessionname;
    SDatabase ldblist;
    /**
     * Created lazily by the first login attempt, then stopped and cleared in onDestroy.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ldblist = new SDatabase(LoginActivity.this);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Login");
        setSupportActionBar(toolbar);
        logo = findViewById(R.id.logo);
        // Inflated once here and reused as the custom view of the success toast.
        layout = getLayoutInflater().inflate(R.layout.custom_toast1, (ViewGroup) findViewById(R.id.toast_layout_root));

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();

        // commit writes the flag synchronously, before the rest of onCreate runs.
        sharedPreferences.edit().putBoolean("Islogin", true).commit();
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);

        // The keys read below are "servername", "dbname", "allsessionname" and "alllogo".
        HashMap<String, String> user = session1.getallschoolappdetail();

        getservername = user.get("servername");
        getdbname = user.get("dbname");
        getsessionname = user.get("allsessionname");
        schoollogo = user.get("alllogo");

        // Disk and memory caching are both turned off, so the logo is fetched from its URL again
        // each time this screen opens.
        Glide.with(getApplicationContext()).load(schoollogo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(logo);
        Log.e("dbname: ", getdbname);
        Log.e("getsessionname: ", getsessionname);
        Log.e("getservername: ", getservername);

        // The same stored "sessionname" scopes the student Session and is kept in sessionanme for
        // the login record.
        session = new Session(this, sharedPreferences.getString("sessionname", ""));
        sessionanme = sharedPreferences.getString("sessionname", "");
        roll = findViewById(R.id.roll);
        password = findViewById(R.id.password);

    }

    public void login1(View view) {

        rollno1 = roll.getText().toString();
        password1 = password.getText().toString();

        // An empty roll number or an empty password gives the same toast and sends nothing.
        // Whitespace-only input counts as filled and is sent.
        if (rollno1.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Fill Input Field", Toast.LENGTH_SHORT).show();
        } else if (password1.equalsIgnoreCase("")) {
            Toast.makeText(getApplicationContext(), "Please Fill Input Field", Toast.LENGTH_SHORT).show();

        } else if (!rollno1.equalsIgnoreCase("") && !password1.equalsIgnoreCase("")) {
            // The endpoint is the student base URL string resource with "login.php" appended.
            String baseUrl = getString(R.string.new_student_baseurl);

            String FINAL_CREATE_URL = baseUrl + "login.php";

            Log.e("studentloginurll..: ", FINAL_CREATE_URL);

            StringRequest stringRequest = new StringRequest(Request.Method.POST, FINAL_CREATE_URL,
                    new Response.Listener<String>() {
                        @SuppressLint("WrongConstant")
                        @Override
                        public void onResponse(String response) {
                            Log.e("response====>>>", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only "ok" counts as success; any other value is shown as bad
                                // credentials. A response without "result" throws JSONException,
                                // and the catch logs it and tells the user.
                                if (jsonObject.getString("result").equals("ok")) {
                                    JSONArray data = jsonObject.getJSONArray("infos");
                                    // Only the first "infos" element is read. Every field below is
                                    // required, because getString throws on a missing key and the
                                    // login then stops with an error message.
                                    JSONObject datobj = data.getJSONObject(0);
                                    String student_name = datobj.getString("student_name");
                                    String student_roll_no = datobj.getString("student_roll_no");
                                    String student_photo = datobj.getString("student_photo");
                                    String father_name = datobj.getString("student_father_name");
                                    String mother_name = datobj.getString("student_mother_name");
                                    String father_contact = datobj.getString("student_father_contact_number");
                                    String mother_contact = datobj.getString("student_mother_contact_number");
                                    String student_class = datobj.getString("student_class");

                                    String class_section = datobj.getString("student_class_section");
                                    String address = datobj.getString("student_adress");
                                    String city = datobj.getString("student_city");
                                    String district = datobj.getString("student_district");
                                    String state = datobj.getString("student_state");
                                    String sssmid_no = datobj.getString("student_sssmid_number");

                                    String session_value = datobj.getString("session_value");
                                    String sschool_board = datobj.getString("school_board");
                                    String student_machine_id = datobj.getString("class_code");
                                    String shift = datobj.getString("shift");
                                    String medium = datobj.getString("student_medium");

                                    String student_class_group = datobj.getString("student_class_group");
                                    String student_class_stream = datobj.getString("student_class_stream");
                                    String student_image_url = datobj.getString("student_image_url");

                                    Log.e("onResponse: ", student_class_group + "   " + student_class_stream);
                                    Log.e("medium: ", medium);

                                    Log.e("CheckShift: ", shift);
                                    // The four parts are joined with " , ", so "A", "B", "C" and
                                    // "D" give "A , B , C , D".
                                    String fulladdress = address + " , " + city + " , " + district + " , " + state;
                                    // The profile reaches Session in two calls: first a login
                                    // record with the roll number, name and father's contact, then
                                    // the full field set. In the second call school_board is
                                    // passed twice and class_code goes in as student_machine_id.
                                    session.createLoginAdminSession(student_roll_no, student_roll_no, student_name, father_contact);
                                    session.studentData(student_name, student_roll_no, sssmid_no, student_photo, father_name, father_contact, mother_name, mother_contact, student_class, class_section, fulladdress, session_value, sschool_board, address, city, state, sschool_board, student_machine_id, shift, medium, student_class_group, student_class_stream, student_image_url);

                                    // This runs after the Session writes and before navigation, so
                                    // a JSONException earlier in the parse leaves no record here.
                                    ldblist.addUpdateLog(new LoginModel(
                                            sessionanme,
                                            student_roll_no,
                                            student_photo,
                                            student_name

                                    ));

                                    // The extra is a String "true", not a boolean, so it has to be
                                    // read with getStringExtra.
                                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                                    intent.putExtra("loginstatus", "true");
                                    // This activity is not finished, so it stays on the back stack
                                    // beneath HomeActivity.
                                    startActivity(intent);

                                    Toast toast = new Toast(getApplicationContext());
                                    // The @SuppressLint on onResponse covers this raw 10000
                                    // duration, which is not one of the Toast LENGTH constants.
                                    toast.setDuration(10000);
                                    toast.setView(layout);
                                    toast.show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please Enter Valid Roll-no or password", Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Login failed, please try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Every Volley error, whether a timeout, a server error status or no
                            // network, shows this same connectivity message.
                            Toast.makeText(getApplicationContext(), "Please Turn on Internet Connection!!", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    // Four form fields are sent; the database and session names come from the
                    // teacher-side Session loaded in onCreate.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userdatabasename", getdbname);
                    params.put("user_id", rollno1);
                    params.put("password", password1);
                    params.put("session_value", getsessionname);
                    return params;
                }
            };
            // One request queue is created on the first login attempt and reused afterwards.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(stringRequest);
        }

    }

    /**
     * super is not called, so Back starts AppType on top instead of closing this screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(LoginActivity.this, AppType.class);
        startActivity(intent);

    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts the dispatcher threads it started. Clearing the field makes a
        // later login1 build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
}
