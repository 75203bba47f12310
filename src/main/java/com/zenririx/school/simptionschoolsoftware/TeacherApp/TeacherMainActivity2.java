/*
 * Shows the teacher home screen after login, with a navigation drawer, a header showing the school
 * logo and the teacher's name, and tiles that open the teacher modules. onCreate reads the stored
 * login, school and permission data from Session, hides tiles whose permission flag is not "yes",
 * and attaches click handlers. Several Volley requests run alongside this: a version check, a
 * user-rights fetch whose result is written back into Session, and, on a fresh login, a
 * login-status report. The drawer's logout item sends a matching logout report, clears the session
 * and returns to the app chooser.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenririx.school.simptionschoolsoftware.AppType;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.SecondActivityAllApp;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Examination.Examination;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.Remainder.RemenderHomeActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherAttendance.TeacherAttendanceMainActvity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherClasswork.TeacherClassworkMainActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherPhotoUpload.TeacherPhotoMainActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval.LeaveApproval;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance.AttendanceReport;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint.Complaint;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees.FeeActivity;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.studenthomework.SendPDF;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.teacherreply.Reply;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer listener, so every drawer item tap arrives in onNavigationItemSelected.
 */
public class TeacherMainActivity2 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener  {

/**
 * Tile containers found in define() and onCreate; define() must run before any of them get a click
 * listener or a visibility change.
 */
LinearLayout teacher_Remender,attendance,examination,register_data,leave_approval,homework,student_complaint,submit_fee,TeacherReply;
    SharedPreferences sharedPreferences;
    /**
     * Static, so these values outlive a single instance of the activity and are shared with any
     * later instance. userrightPannel overwrites some of them from the server, and onCreate fills
     * others from Session.
     */
    static String CurrentVersion,userpanel_student,userpanel_fees,userpanel_leave,userpanel_attendance,userpanel_examination,userpanel_homework,userpannel_complaint,userpanel_complaint,studentpane,studentfeepen;
    /**
     * facultypass is read from Session in onCreate and sent both as the user-rights password and
     * to Session.pannelName; userdatabasename names the rights database used by the rights and
     * logout requests.
     */
    static String facultypass,userClass,usersection,userEmail,userdatabasename;
    String lags;
    Intent intent;
    TextView select_link,teachername;
    String school_name,picname,username,domain,facultyemail,facultyname,urlname,pic1;
    Toolbar toolbar;
    /**
     * Holds the installed versionName parsed as a float, so it can be compared with the server's
     * version in checkForUpdate.
     */
    private float newVersion;
AlertDialog alertDialog;
/**
 * Both wrap this activity. session1 supplies the school server details and session supplies the
 * user, panel and login-time data.
 */
Session session,session1;
    String ver,schoolcodetxt,section;
    ArrayList<String> arrayList;
    Button login;

    /**
     * Of these cards, the "2"-suffixed ones are the containers that checkPennelRights shows or
     * hides.
     */
    CardView studentexamination, studentleave, studentrattendance, studentcomplaint, studenthomework, studentfees,
            studentregister,registerdata2,leaveapproval2,homework2,complaint2,attendance2,teacherreply2,reminder2,teacherattendance_card,teacherphoto,classworkcard;
    LinearLayout teacher_timetable,teacher_classwork,teacher_attendance,teacher_photo;
    /**
     * Static like the fields above; default_session is overwritten by each row of the user-rights
     * response.
     */
    static String default_session,school_code,userclass,databasename,schoolurlname,faculty_name;
    String email1,urlname1;
String emp_id;
String getdbname;
String getservername;
String getsessionname;
/**
 * Login time read back from Session in onCreate, later sent as login_time in the logout request.
 */
String Login_time;
String name1;
String formattedDate;
    String formatedate1;
String classfetech;
    /**
     * ANDROID_ID of the device; sent with both the login-status and the logout request so the
     * server can match the two.
     */
    String deviceId;
    String newsessionname;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.teacher_activity_main2);
TeacherReply = findViewById(R.id.complaint_reply);
    // Read before any request is built, because the getParams callbacks read this field when
    // Volley sends the request.
    deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

    teacher_timetable = findViewById(R.id.teacher_timetable);
    session1 = new Session(TeacherMainActivity2.this);

    // getdbname from this map goes to the login-status request, while the rights and logout
    // requests use userdatabasename from session.getDatabaseName. emp_id takes the "board" entry
    // and is passed on to session.pannelName.
    HashMap<String, String> allschooldetail = session1.getallschoolappdetail();
    getservername = allschooldetail.get("servername");
    getdbname = allschooldetail.get("dbname");
    getsessionname = allschooldetail.get("allsessionname");
    emp_id = allschooldetail.get("board");
    registerdata2=findViewById(R.id.register_data2);
    leaveapproval2=findViewById(R.id.leave_approval2);
    homework2=findViewById(R.id.homework2);
    complaint2=findViewById(R.id.student_complaint2);
    attendance2=findViewById(R.id.attendance2);
    teacherreply2=findViewById(R.id.complaint_reply2);
    reminder2=findViewById(R.id.teacher_Remender2);
    teachername=findViewById(R.id.teachernamelogin);
    teacher_classwork=findViewById(R.id.teacher_classwork);
    classworkcard=findViewById(R.id.classworkcard);
    teacherattendance_card=findViewById(R.id.teacherattcard);
    teacher_attendance=findViewById(R.id.teacheratt);
    teacherphoto=findViewById(R.id.teacherphoto);
    teacher_photo=findViewById(R.id.teacher_photo);
    // "loginstatus" is "true" only when this screen is opened straight after a login; that value
    // is what triggers the login-status report further down.
    intent = getIntent();
    //******FOR GETTING LOGIN STATUSS***///
    lags = intent.getStringExtra("loginstatus");

    //********for sharepreferance**///
    sharedPreferences = Sharedpreference.with(TeacherMainActivity2.this).getSharedPreferences();
    //***********For getting latest version from manifest of app**///
    try {
        // The installed versionName must be read before checkForUpdate compares it with the server
        // value. On NameNotFoundException, CurrentVersion keeps whatever value the static field
        // already had.
        PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        CurrentVersion = packageInfo.versionName;
        Log.e("Verison",CurrentVersion);

    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
checkForUpdate();
    // define() has to run before checkPennelRights and the click listeners below, which would
    // otherwise work on null layouts.
    define();

    session=new Session(TeacherMainActivity2.this);
    toolbar=findViewById(R.id.toolbar1);
    setSupportActionBar(toolbar);
    HashMap<String, String> user = session.getData();
    // school_name and username both take the Session "name" entry; the toolbar shows one and the
    // drawer header the other.
    school_name=user.get("name");
    urlname=user.get("urlname");
    picname=user.get("pic");
    username=user.get("name");
    domain=user.get("userrightdomainname");
    facultyemail=user.get("Facultymail");
    facultypass=user.get("Facultypass");
    facultyname=user.get("Facultyname");
    HashMap<String, String> allbranchdatabse1 = session.getDatabaseName();
    userdatabasename = allbranchdatabse1.get("userrightsdbname");

    // Called only after facultyemail, facultypass and userdatabasename are set above, since its
    // getParams reads them. The request is asynchronous, so its reply and its writes to Session
    // come after onCreate has finished.
    userrightPannel();


    Intent newintent = getIntent();
        // The session name passed in by the launching screen; most tiles forward it to their
        // module as the "newsession" extra.
        newsessionname = newintent.getStringExtra("session");

    toolbar.setTitle(school_name);
    // These flags come from what Session held when onCreate ran, not from the user-rights reply
    // that userrightPannel is still waiting for. Each flag is compared to "yes" ignoring case.
    HashMap<String, String> permisssiondata = session.getpennel();
    studentpane = permisssiondata.get("studentpen");
    studentfeepen = permisssiondata.get("studentfeepen");
    userpanel_leave  = permisssiondata.get("studentleavepen");
    userpanel_attendance = permisssiondata.get("studentattendancepen");
    userpanel_examination = permisssiondata.get("studentexaminationpen");
    userpanel_homework = permisssiondata.get("studenthomeworkpen");
    userpanel_complaint = permisssiondata.get("studentcomplaint");

    checkPennelRights();

    // When the "loginstatus" extra is absent, lags is null and the first call on it throws
    // NullPointerException. The catch swallows it, so no login-status report is sent and the
    // screen setup continues.
    try {
        if (lags.equalsIgnoreCase(null)) {
            Log.e("lagstatus", "false");
        }
        // Only a fresh login ("true", any case) records a login time and reports it. Any other
        // value is just logged.
        if (lags.equalsIgnoreCase("true")) {
                //**GERNERATING CURRENT DATE AND TIME*///
            Calendar calender = Calendar.getInstance();
            // Gives a 12-hour clock with an AM/PM marker, so hour 14 is written as "02" followed
            // by "PM". The logout request formats its time with the same pattern.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
            formattedDate = simpleDateFormat.format(calender.getTime());
            // Stored in Session so the logout request can send this same login time later, even
            // from a new instance of the activity.
            session.setlogintime(formattedDate);
            Log.e("lagstatusvolly", lags);
            // The URL is the student base URL, then the app-status path, then
            // "teacherapp_status.php".
            String apphomeurl = getString(R.string.new_student_baseurl) + getString(R.string.studentappstatus);
            String appstatusURL = apphomeurl + "teacherapp_status.php";
            Log.e("appstatuslogin.php", appstatusURL);

            // Fire-and-forget: the reply is only logged and errors are ignored, so a failed report
            // does not affect the screen.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, appstatusURL, new Response.Listener<String>() {
                @SuppressLint("WrongConstant")
                @Override
                public void onResponse(String response) {
                    Log.e("appstatus_response", response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //***Here we can handle Error response***//
                }


            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    Log.e("getParams: ", getdbname);
                    Log.e("getParams: ", deviceId);
                    Log.e("getParams: ", facultyname);
                    params.put("userdatabasename", getdbname);
                    params.put("device_id", deviceId);
                    params.put("teacher_name", facultyname);
                    params.put("login_time", formattedDate.toString());
                    params.put("log_out_time", "");
                    params.put("email", facultyemail);
                    return params;
                }
            };
            RequestQueue requestQueue = Volley.newRequestQueue(TeacherMainActivity2.this);
            requestQueue.add(stringRequest);
        } else {
            Log.e("lagstatus", lags);

        }
    } catch (NullPointerException e) {
        e.printStackTrace();
    }

 DrawerLayout drawer = findViewById(R.id.teachdrawer_layout);
        // Connects the toolbar's hamburger icon to the drawer. syncState sets the icon to match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
       toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view1);
         // The header is the first header view of the NavigationView; its text and logo views are
         // looked up inside it rather than in the activity layout.
         View navHeader = navigationView.getHeaderView(0);
        TextView schoolname_head=(TextView)navHeader.findViewById(R.id.schoolname1);
        TextView user_name=(TextView)navHeader.findViewById(R.id.username1);
        TextView email=(TextView)navHeader.findViewById(R.id.useremail1);
         ImageView logoimage=(ImageView)navHeader.findViewById(R.id.logoimage1);
    teacher_Remender = (LinearLayout) findViewById(R.id.teacher_Remender);
         schoolname_head.setText(username);
            user_name.setText(facultyname);
            email.setText(facultyemail);
    teachername.setText(facultyname);

    Log.e("urlname==>>", "https://" + urlname + "."+domain+".com/documents/school_info/" + picname);
    // Disk and memory caching are both turned off, so the logo is downloaded again every time this
    // screen is built.
    Glide.with(getApplicationContext()).load("https://" + urlname + "."+domain+".com/documents/school_info/" +picname).
            diskCacheStrategy( DiskCacheStrategy.NONE ).
            skipMemoryCache( true ).into(logoimage);

        navigationView.setNavigationItemSelectedListener(this);

    // Read once here; the logout handler sends this value, not a freshly read one.
    Login_time = session.getTeacherlogintime().get("teachlogintime");

    // Each tile opens its module. Reply, registration, leave approval, homework, complaints,
    // attendance report and classwork forward newsessionname; the other tiles send no session
    // extra.
    TeacherReply.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, Reply.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });

        register_data.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, RegistrationActivity.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });



        leave_approval.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, LeaveApproval.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });



        homework.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, SendPDF.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });



        student_complaint.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, Complaint.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });



        attendance.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, AttendanceReport.class);
            intent.putExtra("newsession", newsessionname);
            startActivity(intent);
        }
    });



        teacher_Remender.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent=new Intent(TeacherMainActivity2.this, RemenderHomeActivity.class);
            startActivity(intent);
        }
    });

    teacher_timetable.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), TeacherTimeTable.class);
            // The timetable gets the teacher's name as "sbc". String.valueOf turns a null name
            // into the text "null".
            intent.putExtra("sbc", String.valueOf(facultyname));
            startActivity(intent);
        }
    });
    teacher_classwork.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), TeacherClassworkMainActivity.class);
            intent.putExtra("newsession", newsessionname);


            startActivity(intent);
        }
    });

teacher_attendance.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        Intent intent = new Intent(getApplicationContext(), TeacherAttendanceMainActvity.class);
        startActivity(intent);
    }
});
    teacher_photo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           Intent intent = new Intent(getApplicationContext(), TeacherPhotoMainActivity.class);
            startActivity(intent);

        }
    });
    submit_fee.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), FeeActivity.class);
            startActivity(intent);
        }
    });
    examination.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), Examination.class);
            startActivity(intent);
        }
    });
}

/**
 * Posts the teacher's email, password and rights database to the user-rights endpoint, with a
 * progress dialog shown until either callback runs. If the status is "1", every row in "data"
 * overwrites the same static fields, so the last row's values are the ones stored through
 * session.pannelName. Any other status shows a toast telling the user to enter a valid email or
 * password.
 */
public void userrightPannel() {
        String login_url = "https://" + getString(R.string.newteacherbaseurl) + "/userrightlogin.php";

        final ProgressDialog progressBar = new ProgressDialog(TeacherMainActivity2.this);
        progressBar.setMessage("Please wait...");
        progressBar.show();
        // Request a string Model from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, login_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonRootObject = new JSONObject(response);
                            Log.e("resonseuserright", response.toString());
                            String server_responce22 = jsonRootObject.getString("status");
                            if (server_responce22.equalsIgnoreCase("1")){

                                //Get the instance of JSONArray that contains JSONObjects
                                JSONArray jsonArray = jsonRootObject.getJSONArray("data");

                                //Iterate the jsonArray and read the user rights from each JSONObject
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // With two rows, the panel flags and class of row 0 are
                                    // replaced by those of row 1 before anything is saved.
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    default_session = jsonObject.getString("default_session_value");
                                    userpanel_student = jsonObject.getString("panel_student");
                                    userpanel_fees = jsonObject.getString("panel_fees");
                                    userpanel_homework = jsonObject.getString("panel_homework");
                                    userpanel_attendance = jsonObject.getString("panel_attendance");
                                    userpanel_leave = jsonObject.getString("panel_leave");
                                    userpanel_examination = jsonObject.getString("panel_examination");
                                    userpannel_complaint = jsonObject.getString("panel_complaint");
                                    userClass = jsonObject.getString("class");
                                    userEmail = jsonObject.getString("user_email");
                                    username = jsonObject.getString("user_name");
                                    facultyname=jsonObject.getString("user_name");
                                    usersection = jsonObject.getString("section");
                                }

                                // The complaint flag saved here is userpannel_complaint from the
                                // reply. The userpanel_complaint field read by checkPennelRights
                                // comes from Session in onCreate.
                                session.pannelName(default_session, userpanel_student, userpanel_fees, userpanel_leave, userpanel_attendance, userpanel_examination, userpanel_homework, userpannel_complaint,userClass,usersection,userEmail,username,facultypass,emp_id);
                            } else{
                                Toast.makeText(getApplicationContext(), "Please Enter Valid Email Or Password", Toast.LENGTH_SHORT).show();



                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try/catch so the dialog is dismissed even when the
                        // reply is not valid JSON.
                        if (progressBar.isShowing())
                            progressBar.cancel();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors only dismiss the dialog; the panel data in Session is
                        // left unchanged.
                        if (progressBar.isShowing())
                            progressBar.cancel();

                        //Here you can handle errors
                    }
                }
        )

        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String,String> data =new HashMap<String,String>();


                Log.e("userrightemail",facultyemail);
                Log.e("userdatabasename",userdatabasename);
                // The endpoint expects the email under "admin_name" and the password under
                // "password1".
                data.put("admin_name",facultyemail);
                data.put("password1",facultypass);
                data.put("userdatabasename",userdatabasename);

                return data;

            }

        };

        RequestQueue requestQueue = Volley.newRequestQueue(TeacherMainActivity2.this);
        requestQueue.add(stringRequest);
    }
    /**
     * Fetches the published version from the version URL and compares it, parsed as a float, with
     * the installed versionName. If they differ, an UpdateCheck dialog is shown. For example,
     * installed "1.4" and server "1.5" give 1.4f != 1.5f, so the dialog opens; a server value
     * lower than the installed one also opens it.
     */
    private void checkForUpdate() {

        String url= getString(R.string.vsersionurl)+getString(R.string.version);
        Log.e("url=====>>>>",url);
        JsonObjectRequest mRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ver = response.getString("version");
                            Log.e("ver======>>>>>>", ver);
                            // newVersion is set from CurrentVersion here, inside the reply, rather
                            // than when the activity starts.
                            newVersion = Float.parseFloat(CurrentVersion);
                            Log.e("activityversion", String.valueOf(newVersion));
                            if (Float.parseFloat(ver)!=newVersion)
                            {
                               if (Float.parseFloat(ver)!=newVersion)
                               {
                                   UpdateCheck updateCheck=new UpdateCheck(TeacherMainActivity2.this);
                                   updateCheck.show();

                            }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed version request is only logged; the screen carries on without the
                // prompt.
                Log.e("Error", error.toString());
            }

        }) ;


        RequestQueue requestQueue = Volley.newRequestQueue(TeacherMainActivity2.this);
        requestQueue.add(mRequest);

    }

    /**
     * Each of seven permission flags controls one tile. "yes" in any letter case makes the tile
     * VISIBLE, and any other value makes it GONE, so hidden tiles take no layout space.
     * Registration, leave, homework, complaint and attendance use the "2" cards, while fees and
     * examination hide the clickable layouts themselves.
     */
    public  void checkPennelRights(){
    if (studentpane.equalsIgnoreCase("yes")){
        registerdata2.setVisibility(View.VISIBLE);
    }else {
        registerdata2.setVisibility(View.GONE);
    }
    if (userpanel_leave.equalsIgnoreCase("yes")){
        leaveapproval2.setVisibility(View.VISIBLE);
    }else {
        leaveapproval2.setVisibility(View.GONE);
    }
    if (userpanel_homework.equalsIgnoreCase("yes")){
        homework2.setVisibility(View.VISIBLE);
    }else {
        homework2.setVisibility(View.GONE);
    }
    if (userpanel_complaint.equalsIgnoreCase("yes")){
        complaint2.setVisibility(View.VISIBLE);
    }else {
        complaint2.setVisibility(View.GONE);
    }
    if (userpanel_attendance.equalsIgnoreCase("yes")){
        attendance2.setVisibility(View.VISIBLE);
    }else {
        attendance2.setVisibility(View.GONE);
    }
    if (studentfeepen.equalsIgnoreCase("yes")){
        submit_fee.setVisibility(View.VISIBLE);
    }else {
        submit_fee.setVisibility(View.GONE);
    }
    if (userpanel_examination.equalsIgnoreCase("yes")){
        examination.setVisibility(View.VISIBLE);
    }else {
        examination.setVisibility(View.GONE);
    }
}
    /**
     * Finds the tile layouts that both checkPennelRights and the click listeners in onCreate
     * depend on.
     */
    private void define(){

        register_data = (LinearLayout) findViewById(R.id.register_data);
        leave_approval = (LinearLayout) findViewById(R.id.leave_approval);
        homework = (LinearLayout) findViewById(R.id.homework);
        student_complaint = (LinearLayout) findViewById(R.id.student_complaint);
        attendance = (LinearLayout) findViewById(R.id.attendance);
        submit_fee = (LinearLayout) findViewById(R.id.submit_fee);
        examination = (LinearLayout) findViewById(R.id.examination);
}

    /**
     * Only the logout item has an action, but true is returned for every item, so any tapped item
     * is treated as handled. Logout posts the rights database, device id, stored login time and
     * the current time to the teacher logout endpoint. It then clears the session, shows a toast,
     * opens SecondActivityAllApp and finishes this activity.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.logout) {
            String homepageurl = getString(R.string.new_student_baseurl) + getString(R.string.studentappstatus);
            String getteacherurl = homepageurl + "teacher_logout.php";
            Log.e("getteacherurl", getteacherurl);
            Calendar calender = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
            // Kept in a field so getParams can read it when Volley sends the request.
            formatedate1 = simpleDateFormat.format(calender.getTime());
            StringRequest stringRequest = new StringRequest(Request.Method.POST, getteacherurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e("onResponse: ", response.toString());
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    //***Here we can handle Error response***//
                }


            }) {
                // Reads only fields of this activity, so clearing the session right after queueing
                // does not change what is sent.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    Log.e("userdatabsename: ", userdatabasename);
                    params.put("userdatabasename", userdatabasename);
                    params.put("device_id", deviceId);
                    params.put("login_time", Login_time);
                    Log.e("getParamsLoginTime:", Login_time);
                    params.put("log_out_time", formatedate1);
                    return params;


                }

            };
            // Built on the application context, so the queued request is not tied to this
            // activity, which finishes a few lines later.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
            // Runs as soon as the request is queued, without waiting for the server's reply.
            session.logoutstudent();
            Toast.makeText(getApplicationContext(), "Logout Successfully", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(TeacherMainActivity2.this, SecondActivityAllApp.class);
            startActivity(intent);
            finish();
        }
        return true;
    }

    /**
     * Replaces the default back action: it opens AppType without calling super or finish, so this
     * activity stays on the back stack under it.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {
    Intent intent=new Intent(TeacherMainActivity2.this,AppType.class);
    startActivity(intent);
    }
}
