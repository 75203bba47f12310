/*
 * Builds the student home screen. On creation it reads the school server details and the stored
 * student record, then sends several Volley requests through one static queue: panel rights that
 * fill the tile grid, recent notices for the auto-swiping slider, login status, the FCM token and
 * a version check. The panel-rights reply is parsed by getData into menuModels, which
 * RecyclerViewAdapter turns into tiles whose click targets are chosen by their label text. A side
 * ResideMenu, attached by setUpMenu and fed every touch through dispatchTouchEvent, offers
 * profile, fees, account switching and logout. A chat entry is registered under the class node of
 * the Firebase database, and a self-rescheduling blink toggles a news icon until onDestroy sets
 * the destroyed flag.
 */
package com.zenririx.school.simptionschoolsoftware.student.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.firebase.client.Firebase;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.MainActivity;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.Leave.LeaveActivity;
import com.zenririx.school.simptionschoolsoftware.student.TimeTable.GetTimeTable;
import com.zenririx.school.simptionschoolsoftware.student.attendance.Attendance;
import com.zenririx.school.simptionschoolsoftware.student.bus.BusTracking;
import com.zenririx.school.simptionschoolsoftware.student.calender.EventActivity;
import com.zenririx.school.simptionschoolsoftware.student.calender.Holidays;
import com.zenririx.school.simptionschoolsoftware.student.chat.ChatUserActivity;
import com.zenririx.school.simptionschoolsoftware.student.classwork.MainActivityClasswork;
import com.zenririx.school.simptionschoolsoftware.student.complaint.Complaint;
import com.zenririx.school.simptionschoolsoftware.student.complaint.PostComplainStaff;
import com.zenririx.school.simptionschoolsoftware.student.complaint.PostComplaintStudent;
import com.zenririx.school.simptionschoolsoftware.student.examination.ExaminationMainActivity;
import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.FacultyInformation;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeActivity;
import com.zenririx.school.simptionschoolsoftware.student.gallery.Gallery;
import com.zenririx.school.simptionschoolsoftware.student.homework.HomeWork;
import com.zenririx.school.simptionschoolsoftware.student.library.EbookPanels;
import com.zenririx.school.simptionschoolsoftware.student.notification.MyService;
import com.zenririx.school.simptionschoolsoftware.student.notification.SeeAllNotification;
import com.zenririx.school.simptionschoolsoftware.student.penalty.Penality;
import com.zenririx.school.simptionschoolsoftware.student.profile.AddLogin;
import com.zenririx.school.simptionschoolsoftware.student.profile.LoginModel;
import com.zenririx.school.simptionschoolsoftware.student.profile.StudentProfile;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.AboutSchool;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.ContactInfoemation;
import com.zenririx.school.simptionschoolsoftware.student.schoolinfo.Support;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;
import com.zenririx.school.simptionschoolsoftware.student.slider.Autoswipeable;
import com.zenririx.school.simptionschoolsoftware.student.slider.ResizableCustomView2;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.UpdateCheck;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener
{
    Intent g;
    /**
     * Both are static, so every HomeActivity instance shares them. lags is the loginstatus extra
     * of the launching intent, and deviceId is the ANDROID_ID, which the login-status and logout
     * requests send as device_id.
     */
    static String lags, deviceId;
    RecyclerView.Adapter recyclerView_Adapter;
    RecyclerView  recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
Autoswipeable  viewPager;

    LinearLayout bottomlayout;
    TextView seeAll;
    /**
     * Raw text of the last panel-rights response, kept in a static field so it outlives this
     * instance; getData parses it into menu tiles.
     */
    static String panelarray ="";
    /**
     * Holds CurrentVersion parsed as a float inside checkForUpdate; the server's version is
     * compared against it.
     */
    private float newVersion;
    private String CurrentVersion;
    /**
     * formattedDate is set only when the launch carries loginstatus true, and that request's
     * getParams reads it when the request is sent; date and time are filled by setLastSeen.
     */
    String formattedDate , date , time;
    /**
     * Login time read back from the session in setUpMenu and sent with the logout-status request
     * as login_time.
     */
    String Login_time;
    String dayOfTheWeek ,name1;
    /**
     * Tile models shared between getData, which appends to the list, and RecyclerViewAdapter,
     * which holds the same list reference, so notifyDataSetChanged is enough to show new tiles.
     */
    ArrayList<MenuModel> menuModels;

    ProgressBar progressBar;
    int year, month, date1;
    String month5,name,class1,section,roll,photo,group= "" ,stream= "";
    String x = "1";

 /**
  * Root of the default Firebase database; loginUser reads its direct children once to collect
  * their keys.
  */
 private   DatabaseReference root = FirebaseDatabase.getInstance().getReference().getRoot();

    /**
     * Line limit handed to ResizableCustomView2 when a slider notice is longer than 5000
     * characters.
     */
    private static final int MAX_LINES = 4;
    /**
     * Static so that one Volley queue, built lazily by getRequestQueue from the application
     * context, serves every request of every instance.
     */
    private static RequestQueue sharedRequestQueue;
    /**
     * Set in onDestroy; blink checks it on each tick and stops rescheduling once it is true.
     */
    private boolean destroyed;
    private ResideMenu resideMenu;
    private ResideMenuItem studentProfile,gallery,staff_complaint,student_complain,logout,events,faculty,company,developer;
    private ResideMenuItem fees,penality ;
    private ResideMenuItem addmore,seeallaccount;

    SDatabase db;
    SharedPreferences sharedpreferences;
    SharedPreferences sharedPreferences;
    String sessionname;
    /**
     * Session names of added accounts, persisted as a JSON list under the preference key
     * seaalarraylist; restored in onCreate and extended by the Add Account item.
     */
    List<String> arrayList5;
    Session session;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    ImageView imageView;
   SDatabase ldblist;

    /**
     * Notice entries shown by the slider; sliderImage appends the fetched ones here.
     */
    ArrayList<Contact4> arrayList;
 Autoswipeable viewpager;
    TextView txt1,txtview;
    ImageView iv;
    /**
     * Receives the top-level keys of the Firebase root collected by loginUser; each run of
     * loginUser appends them again.
     */
    ArrayList<String> getclasscheck = new ArrayList<>();
    ArrayList<String> seeallarraylist = new ArrayList<>();

    /**
     * Server details from the teacher-app session; of these, getdbname is the one sent, as
     * userdatabasename, with the requests in this class.
     */
    String findclass,getservername,getdbname,getsessionname;

    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        bottomlayout = (LinearLayout)findViewById(R.id.bottomlayout);
        // The bottom bar stays hidden until panelrights gets a reply. Either success or error then
        // hides the progress bar and shows the grid.
        bottomlayout.setVisibility(View.GONE);


        // Must be set before sliderImage runs, because it decides whether the slider falls back to
        // notices stored in the local database.
        checkinternet = isNetworkConnected();
        deviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        g = getIntent();
        // Null when the launching intent has no loginstatus extra.
        lags = g.getStringExtra("loginstatus");
        session1 =new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        // School connection details stored by the teacher-app Session. getdbname must be read
        // before panelrights, whose getParams sends it.
        HashMap<String, String> accesseamaillist =session1.getallschoolappdetail();
        getservername = accesseamaillist.get("servername");
        getdbname = accesseamaillist.get("dbname");
        getsessionname = accesseamaillist.get("allsessionname");

        
        // Queued before recyclerView and its adapter are created below. This works because Volley
        // delivers the reply on the main thread, which cannot run the callback until onCreate has
        // returned and menuModels and the adapter exist.
        panelrights();

        try
        {


            // versionName of the installed package; the field stays null if the lookup fails, and
            // checkForUpdate parses it later.
            CurrentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("Verison",CurrentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //on below line we are initializing
        // our shared prefs and initializing our array list.

        sharedPreferences = Sharedpreference.with(this).getSharedPreferences();
        arrayList5=new ArrayList<>();

        // The legacy Firebase client needs its Android context set before any Firebase reference
        // is built, as firebasechatRegistration does later in onCreate.
        Firebase.setAndroidContext(this);
        arrayList = new ArrayList<>();
        ldblist = new SDatabase(HomeActivity.this);

        sessionname = sharedPreferences.getString("sessionname", "");
            // Restores the saved account-session list only when the key holds text, so a first run
            // keeps the empty list created above.
            if (!sharedPreferences.getString("seaalarraylist", "").isEmpty()) {
                arrayList5 = new Gson().fromJson(sharedPreferences.getString("seaalarraylist", ""),
                        new TypeToken<List<String>>() {
                        }.getType());
            }
        //fullscreen

        if (Build.VERSION.SDK_INT < 23) {
            // The full-screen window flag is applied only below API 23.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
            // commit writes synchronously, so the Islogin flag is stored before any request
            // starts.
            sharedPreferences.edit().putBoolean("Islogin",true).commit();
        session = new Session(this,sharedPreferences.getString("sessionname",""));
        // Student fields from the Session named by the stored sessionname. Class, section, roll,
        // photo, group and stream feed the requests, the slider URL and the chat registration
        // below.
        HashMap<String, String> map1 = session.getstudentData();
        name = map1.get("key_name");
        class1 = map1.get("key_class");
        section = map1.get("key_section");
        roll = map1.get("key_roll");
        photo = map1.get("key_image");
        group = map1.get("group");
        stream = map1.get("stream");
        session = new Session(this,sharedPreferences.getString("sessionname",""));
        sharedpreferences = Sharedpreference.with(this).getSharedPreferences();
        viewPager = (Autoswipeable) findViewById(R.id.viewpager);
        // Auto-scroll starts before sliderImage has installed any adapter; pages appear once
        // notices load.
        viewPager.startAutoScroll();

        viewPager.setInterval(4000);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        TabLayout tabDots = ((TabLayout) findViewById(R.id.tabDots));
        // With autoRefresh true, the dots are rebuilt whenever sliderImage installs a new adapter
        // on the pager.
        tabDots.setupWithViewPager(viewPager,true);

                        // Local notice store keyed by the roll number. It must exist before
                        // sliderImage, whose reply handler and offline branch both use it.
                        db = new SDatabase(this,roll);
            sliderImage();
// Needs name, class1, roll and photo loaded above. It also sets name1, which the MyService extra
// reads later in onCreate.
firebasechatRegistration();

        seeAll = (TextView) findViewById(R.id.seeAll);

        try

        {
            // When the launching intent carries no loginstatus extra, lags is null, this call
            // throws NullPointerException, and the catch below skips the whole login-status block.
            if ( lags.equalsIgnoreCase(null)){
                Log.e("lagstatus", "false");
            }
            // Only a launch marked loginstatus true records a new login time and reports it to the
            // server.
            if (lags.equalsIgnoreCase("true")) {
                Calendar calendar = Calendar.getInstance();
                // 12-hour pattern with an AM/PM marker, so a clock time of 14:05:09 is written as
                // 02:05:09 PM after the date part; the logout request uses the same pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
                formattedDate = simpleDateFormat.format(calendar.getTime());

                // Stored in the session so that setUpMenu, which runs after this block, can read
                // it back for the logout request.
                session.setstudentlogintime(formattedDate);

                Log.e("lagstatusvolly", lags);

                String baseurl = getString(R.string.new_student_baseurl);
                String fcmurl = getString(R.string.studentappstatus);

                String fcm = baseurl + fcmurl+ "appstatuslogin.php";
                Log.e("appstatuslogin.php",fcm);

                // POST to appstatuslogin.php; the reply is only logged and errors are ignored.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, fcm,
                        new Response.Listener<String>() {
                            @SuppressLint("WrongConstant")
                            @Override
                            public void onResponse(String response) {
                                Log.e("response", response.toString());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {

                        // Volley sends these as a form-encoded body. log_out_time is empty because
                        // the session has just begun.
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("userdatabasename",getdbname);
                        params.put("device_id", deviceId);
                        params.put("student_roll_no",roll);
                        params.put("student_class", class1);
                        params.put("student_name", name);
                        params.put("log_in_time",formattedDate.toString() );
                        params.put("log_out_time", "");
                        return params;
                    }

                };


                // Added to the shared queue; nothing in onCreate waits on the reply.
                getRequestQueue().add(stringRequest);

            }

            else {
                Log.e("lagstatus", lags);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Runs after the login block so that Login_time picks up the time just stored. It also
        // attaches ResideMenu, which dispatchTouchEvent needs before the first touch.
        setUpMenu();
        // The See-all listener is attached only on a fresh start; a recreated activity with saved
        // state skips it.
        if (savedInstanceState == null) {
            seeAll.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, SeeAllNotification.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                }
            });
        }
         // Starts the repeating news-icon toggle, which runs until onDestroy.
         blink();
        imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.profile);

        session = new Session(this,sharedPreferences.getString("sessionname",""));

        String baseurl = getString(R.string.doc_url)+"student/";
        HashMap<String, String> map = session.getstudentData();
        String class2 = map.get("key_class");
        String roll_number = map.get("key_roll");

        String fcmurl = getString(R.string.fcm_token_url);

        // FCM token stored under fcm_token; an empty string is sent if none has been saved.
        final String   recent_token = sharedPreferences.getString("fcm_token", "");
        String baseurl2 = getString(R.string.new_student_baseurl);
        String fcm1 = getString(R.string.schoolinfo);

        // Token endpoint made of the student base URL, the schoolinfo path and the token path
        // joined with no separator.
        String fcm =(baseurl2+fcm1)+fcmurl ;

        Log.e("onCreatetoken: ",fcm );

        // Posts the FCM token each time this screen is created, not only at login.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, fcm,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("onResponse: ",response );
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Sends the token together with roll, class, section, group, stream and database
                // name. The reply is only logged and errors are ignored.
                HashMap<String, String> params = new HashMap<String, String>();
                Log.e("recent_token: ",recent_token );
                params.put("roll_number",roll_number );
                params.put("fcm_token",recent_token );
                params.put("student_class", class2);
                params.put("userdatabasename",getdbname);
                params.put("section", section);
                params.put("group", group);
                params.put("stream", stream);



                return params;
            }

        };


        getRequestQueue().add(stringRequest);


        menuModels = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view1);

        // Three-column grid of panel tiles.
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 3);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // Starts empty; tiles appear when the panelrights reply arrives and getData fills this
        // list.
        recyclerView_Adapter = new HomeActivity.RecyclerViewAdapter(getApplicationContext(), menuModels);
        recyclerView.setAdapter(recyclerView_Adapter);

        Intent serviceIntent = new Intent(getApplicationContext(), MyService.class);
        // Passes the chat key in the form name(roll), the same form firebasechatRegistration
        // writes; for example, name N and roll 12 give N(12).
        serviceIntent.putExtra("name1",name1 +"("+roll+")");
        startService(serviceIntent);
        setLastSeen();

        // Version check runs last; any mismatch opens UpdateCheck over this screen.
        checkForUpdate();
    }


    /**
     * Computes display strings for the current moment into fields: year, month, date1, a short
     * month name, the weekday name, a dd-MM-yyyy date and a 12-hour time.
     */
    private  void setLastSeen() {
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        date1 = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 0 maps to Jan and 11 to Dec; index 5, for example,
        // gives June. The default case leaves month5 unchanged.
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
            default:
                break;
        }
        // EEEE yields the full weekday name in the default locale.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
                dayOfTheWeek = simpleDateformat.format(new Date());

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
               date = format.format(calendar.getTime());

        Calendar calendar2 = Calendar.getInstance();
        // The pattern has two spaces before the marker, so a clock time of 14:05 becomes 02:05
        // PM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm  a");
               time = simpleDateFormat.format(calendar2.getTime());


    }


    boolean checkinternet;
    /**
     * Reports only whether an active network exists, not whether that network reaches any server.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Lazy creation with the application context, so the static queue is tied to the application
     * rather than to this activity. There is no locking; every caller in this class runs on the
     * main thread.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }


    //panel rights
    public void panelrights(){

        // Fetches which panels the school has enabled from apprights.php, posting only
        // userdatabasename.
        String baseurl = getString(R.string.new_student_baseurl);
        String fcmurl = getString(R.string.studentappstatus);
        String fcm = baseurl+fcmurl+"apprights.php";

        Log.e("panelrights: ",fcm );
        StringRequest stringRequest = new StringRequest(Request.Method.POST, fcm,
                new Response.Listener<String>() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(String response) {

                        // On success the loading state is cleared first; then the raw reply is
                        // parsed into tiles and the grid is refreshed.
                        progressBar.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        bottomlayout.setVisibility(View.VISIBLE);
                        Log.e("response", response.toString());
                        panelarray =response;
                        // getData appends, so a second reply would add its tiles after the
                        // existing ones.
                        getData(panelarray);
                        recyclerView_Adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the grid is shown anyway, left empty.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Only the database name is sent, so the panel rights are per school and do not
                // depend on the student.
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename",getdbname);

                return params;
            }

        };

        getRequestQueue().add(stringRequest);


    }

    //panelright
    private ArrayList getData(String panelarray) {
        // Parses the panel-rights JSON. It needs status ok and a data array, and it reads only the
        // first object of that array. For each flag equal to yes in any letter case, it appends a
        // tile in the fixed order of the checks below. Returns the shared menuModels list.
        MenuModel menuModel =new MenuModel();
        Log.e("panelarray--",panelarray);

        try {

            JSONObject jsonObject = new JSONObject(panelarray);
            JSONObject jsonObject1;
            // Any other status leaves the list untouched, and no tiles appear.
            if (jsonObject.getString("status").equals("ok")) {

                JSONArray jsonarray = jsonObject.getJSONArray("data");
                // Only element 0 of data is read; an empty array throws JSONException, and no
                // tiles are added.
                jsonObject1 = jsonarray.getJSONObject(0) ;
                // getString throws when a flag key is missing, so the catch ends parsing there,
                // and tiles added before that key stay. For example, a reply with
                // student_profile_panel yes, attendance_app_panel yes and no homework_app_panel
                // key yields just those two tiles.
                if (jsonObject1.getString("student_profile_panel").equalsIgnoreCase("yes")){
                    menuModel = new MenuModel();
                    menuModel.setImage(R.drawable.stu);
                    menuModel.setName("Profile");
                    menuModels.add(menuModel);
               }

                // Tile names must match the labels RecyclerViewAdapter compares against, spelling
                // included, or the tile gets no click target.
                if (jsonObject1.getString("attendance_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel1 = new MenuModel();
                    menuModel1.setImage(R.drawable.tta);
                    menuModel1.setName("Attendence");
                    menuModels.add(menuModel1);
                }
                if (jsonObject1.getString("homework_app_panel").equalsIgnoreCase("yes")){
                  MenuModel menuModel2=new MenuModel();
                  menuModel2.setImage(R.drawable.hw);
                  menuModel2.setName("Homework");
                  menuModels.add(menuModel2);
                }
                if (jsonObject1.getString("class_work").equalsIgnoreCase("yes")){
                    MenuModel menuModel2=new MenuModel();
                    menuModel2.setImage(R.drawable.hw);
                    menuModel2.setName("ClassWork");
                    menuModels.add(menuModel2);
                }
                if (jsonObject1.getString("fees_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel4 = new MenuModel();
                    menuModel4.setImage(R.drawable.invoice);
                    menuModel4.setName("Fees");
                    menuModels.add(menuModel4);
                }
                if (jsonObject1.getString("penalty_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel5 = new MenuModel();
                    menuModel5.setImage(R.drawable.pnt);
                    menuModel5.setName("Penality");
                    menuModels.add(menuModel5);
                }
                if (jsonObject1.getString("examination_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel6 = new MenuModel();
                    menuModel6.setImage(R.drawable.hi);
                    menuModel6.setName("Examination");
                    menuModels.add(menuModel6);
                }
                if (jsonObject1.getString("attendance_app_panel").equalsIgnoreCase("yes")){
                }

                if (jsonObject1.getString("compalint_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel8 = new MenuModel();
                    menuModel8.setImage(R.drawable.cmt);
                    menuModel8.setName("Complaint");
                    menuModels.add(menuModel8);
                }

                if (jsonObject1.getString("gallery_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel8 = new MenuModel();
                    menuModel8.setImage(R.drawable.gk);
                    menuModel8.setName("Gallery");
                    menuModels.add(menuModel8);
                }
                if (jsonObject1.getString("faculty_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel9 = new MenuModel();
                    menuModel9.setImage(R.drawable.teach);
                    menuModel9.setName("Faculty Information");
                    menuModels.add(menuModel9);
                }
                if (jsonObject1.getString("bus_tracking_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel10 = new MenuModel();
                    menuModel10.setImage(R.drawable.track);
                    menuModel10.setName("Bus Tracking");
                    menuModels.add(menuModel10);
                }

                if (jsonObject1.getString("school_calender_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel12 = new MenuModel();
                    menuModel12.setImage(R.drawable.cd);
                    menuModel12.setName("School Calendar");
                    menuModels.add(menuModel12);
                }
                if (jsonObject1.getString("library_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel13 = new MenuModel();
                    menuModel13.setImage(R.drawable.ebook);
                    menuModel13.setName("Library");
                    menuModels.add(menuModel13);
                }


                if (jsonObject1.getString("leave_app_panel").equalsIgnoreCase("yes")){
                    MenuModel menuModel14 = new MenuModel();
                    menuModel14.setImage(R.drawable.leave);
                    menuModel14.setName("Leave");
                    menuModels.add(menuModel14);
                }
                if (jsonObject1.getString("time_table").equalsIgnoreCase("yes")){
                    MenuModel menuModel15 = new MenuModel();
                    menuModel15.setImage(R.drawable.tt);
                    menuModel15.setName("TimeTable");
                    menuModels.add(menuModel15);
                }

            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return menuModels;
    }

    /**
     * Asks the version endpoint for the current release and opens UpdateCheck when that release
     * differs from the installed versionName.
     */
    public void checkForUpdate() {


        String baseurl1 = getString(R.string.vsersionurl);
        String fcmurl1 = getString(R.string.version);
        String url = baseurl1+fcmurl1;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optString returns an empty string when the key is absent. That string
                        // then fails to parse and is caught below, so no dialog shows.
                        String version = response.optString("version");
                        try {
                        // Both sides are compared as floats. Installed 2.1 and server 2.2 differ
                        // and open the dialog, while a three-part version such as 2.1.3 throws
                        // NumberFormatException and is ignored.
                        newVersion = Float.parseFloat(CurrentVersion);
                        Log.e("newVersion=>>", String.valueOf(newVersion));
                        float v = Float.parseFloat(version);
                        Log.e("v=>>", String.valueOf(v));

                        // Any inequality triggers the prompt, including a server value lower than
                        // the installed one.
                        if (v != newVersion ){
                            if (v != newVersion) {
                                new UpdateCheck(HomeActivity.this).show();
                            }

                        }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        getRequestQueue().add(jsonObjectRequest);
    }


    /**
     * Toggles the news icon between visible and invisible every 400 ms. Each round sleeps on a new
     * background thread, then posts back to the main-thread Handler, which flips the icon and
     * calls blink again, so a new thread is started per tick.
     */
    private void blink() {
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(400);
                } catch (Exception e) {
                }
                // View changes must happen on the main thread, so the flip is posted to the
                // Handler created there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the chain once onDestroy has run, so no view lookup touches a
                        // destroyed activity.
                        if (destroyed) {
                            return;
                        }
                        ImageView imageView = (ImageView) findViewById(R.id.news);
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.INVISIBLE);

                        } else {

                            imageView.setVisibility(View.VISIBLE);

                        }

                        // Re-arms the next tick. From here blink runs on the main thread, so its
                        // new Handler is bound to the same looper.
                        blink();
                    }
                });
            }
        }).start();
    }

    /**
     * Loads recent notices for the student's class and section into the slider and records new
     * ones in the local database. If there was no network at startup, it also shows the stored
     * notices.
     */
    private void sliderImage() {

        String baseurl = getString(R.string.new_student_baseurl);
        String fcmurl = getString(R.string.studentnotification);

          // Class, section and database name are appended as query parameters, joined by doubled
          // ampersands.
          String fcm = baseurl+fcmurl+getString(R.string.notification_url) +"&&class="+class1+"&&section="+section +"&&userdatabasename="+getdbname;
        Log.e("sliderImageurlll: ",fcm);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, fcm, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("notification===>>>",response.toString());

                        try {
                            // Notices arrive under the homeworks key.
                            JSONArray jsonArray = response.getJSONArray("homeworks");
                            int z = jsonArray.length();

                            // Walks backwards from the last element for four entries; with 10
                            // notices it reads indices 9, 8, 7 and 6. With fewer than four,
                            // getJSONObject throws at the first negative index, the catch ends the
                            // loop, and the notices already added stay shown.
                            int j = z - 1;
                            for (int k = 0; k <= 3; k++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                Contact4 contact4 = new Contact4();
                                contact4.setNoti(jsonObject.getString("notification"));
                                contact4.setDate1(jsonObject.getString("notification_date"));
                                arrayList.add(contact4);

                                String id = jsonObject.getString("s_no");
                                String source = jsonObject.getString("notification");
                                String date = jsonObject.getString("notification_date");

                                // An id is inserted only if it is not yet in the local store, so
                                // repeated launches add no duplicates.
                                if (!db.getIdNoti(new Contact4(id))) {
                                    db.addNotification(new Contact4(id, source,date));
                                }

                                // A fresh adapter over the growing list is installed after each
                                // entry, so the slider reflects whatever was read before any
                                // failure.
                                FlipperAdapter flipperAdapter = new FlipperAdapter(HomeActivity.this,arrayList);
                                viewPager.setAdapter(flipperAdapter);
                                j--;



                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        );
        getRequestQueue().add(jsonObjectRequest);

        //offline views
        if (!checkinternet){
            // checkinternet was captured in onCreate. When offline, the stored notices replace the
            // slider contents; the network request above is queued either way.
            ArrayList<Contact4> offlineArrayList = db.getAllNotification();
            FlipperAdapter flipperAdapter = new FlipperAdapter(HomeActivity.this,offlineArrayList);
            viewPager.setAdapter(flipperAdapter);
        }
    }
//flipperadapter class
    public class FlipperAdapter extends PagerAdapter {


        ImageView image;
        String[] namesArray;
        Context context;
        List<Contact4> arrayList;
        LayoutInflater mInflater;

        /**
         * Pager adapter over notice entries; each page is a slider_image layout showing the notice
         * text and its date.
         */
        public FlipperAdapter(Context context, List<Contact4> arrayList) {
           this.context = context;
            this.arrayList = arrayList;
            mInflater = LayoutInflater.from(context);

        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent; the view is attached to the pager by addView further
            // down.
            View view = mInflater.inflate(R.layout.slider_image, null);
            final TextView text1 = view.findViewById(R.id.SliderimageView);
            final TextView duration = view.findViewById(R.id.date3);
            text1.setText("" + arrayList.get(position).getNoti());
            duration.setText("" + arrayList.get(position).getDate1());

            // Notices over 5000 characters are handed to ResizableCustomView2 with MAX_LINES;
            // shorter ones keep the text set above.
            if (arrayList.get(position).getNoti().length() > 5000) {

                new ResizableCustomView2().doResizeTextView(text1, MAX_LINES, "Continue...", true,context,"");

            }
            else{
                text1.setText("" + arrayList.get(position).getNoti());
            }

            // The view itself is returned as the page key, which isViewFromObject and destroyItem
            // rely on.
            ViewPager vp = (ViewPager) container;
            vp.addView((view));
            return view;

        }

        @Override
        public int getCount() {
            // One page per entry; an empty list gives an empty slider.
            return arrayList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);

        }
    }

    /**
     * Public methods taking a View have the signature that layout onClick attributes need. This
     * one opens a new HomeActivity on top of the current one.
     */
    public void home(View view) {
        Intent i = new Intent(this, HomeActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

    }

    public void contact(View view) {
        Intent i = new Intent(this, AboutSchool.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    public void chat(View view) {
        Intent i = new Intent(this, ChatUserActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

    }

    /**
     * Opens the system chooser with a plain-text message built from the app name and the send_to
     * string.
     */
    public void share(View view) {
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("text/plain");
        Email.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        Email.putExtra(Intent.EXTRA_TEXT,"\n"+getString(R.string.app_name)+ "\n"+getString(R.string.send_to));
        startActivity(Intent.createChooser(Email, "choose one"));

        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

    /**
     * Builds the side menu. Items are created with icons and labels and split between the left and
     * right panels, and each gets a click handler that opens its screen. Add Account, See All
     * Account and Logout manage the stored account sessions.
     */
    private void setUpMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.color.colorPrimary);
        // attachToActivity wraps this activity's view, and dispatchTouchEvent then forwards every
        // touch to the menu.
        resideMenu.attachToActivity(this);
        resideMenu.setScaleValue(0.5f);
        // create menu items;
        ResideMenuItem itemImage = new ResideMenuItem(this);
        ImageView img = new ImageView(this);
        img.setImageResource(R.drawable.profile);
        itemImage.addView(img);

        studentProfile = new ResideMenuItem(this, R.drawable.profile, "Profile");
        logout = new ResideMenuItem(this, R.drawable.lgut, "Logout");
        faculty=new ResideMenuItem(this,R.drawable.clas,"Faculty");
       seeallaccount=new ResideMenuItem(this,R.drawable.select,"See All Account");
        gallery = new ResideMenuItem(this, R.drawable.pb, "Contact");

        events = new ResideMenuItem(this, R.drawable.events, "Holidays");
        addmore = new ResideMenuItem(this, R.drawable.more, "Add Account");

        company=new ResideMenuItem(this,R.drawable.dev,"Support");

        penality=new ResideMenuItem(this,R.drawable.penality,"Penalty");
        fees=new ResideMenuItem(this,R.drawable.fees,"Fees");
       staff_complaint=new ResideMenuItem(this,R.drawable.cmpp,"Compalint");
       student_complain=new ResideMenuItem(this,R.drawable.dev,"Student_complaint");

        //upper side menu
        resideMenu.addMenuItem(studentProfile, ResideMenu.DIRECTION_LEFT);
        // The left panel holds account and personal items; the right panel holds school
        // information and complaints.
        resideMenu.addMenuItem(fees,ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(penality,ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(logout,ResideMenu.DIRECTION_LEFT);

        //bottomside menu
        resideMenu.addMenuItem(gallery, ResideMenu.DIRECTION_RIGHT);
      resideMenu.addMenuItem(events, ResideMenu.DIRECTION_RIGHT);
       resideMenu.addMenuItem(faculty,ResideMenu.DIRECTION_RIGHT);
      resideMenu.addMenuItem(company,ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(addmore,ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(seeallaccount,ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(staff_complaint,ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(student_complain,ResideMenu.DIRECTION_RIGHT);

        findViewById(R.id.left_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);

            }
        });


        // Read after onCreate's login block, so it holds the time just stored when the launch was
        // a login, or whatever the session held before otherwise.
        Login_time = session.getstudentlogintime().get("logintime");
        // Creates a new account session. It generates a session name, appends it to the persisted
        // list and makes it the current sessionname. It then adds a blank login row to the local
        // database and opens LoginActivity.
        addmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    if (arrayList5.isEmpty()) {
                        // nextInt(15) yields 0 to 14, so the number appended to the fixed prefix
                        // is 65 to 79; a draw of 3 gives 68.
                        String   randomstring = "zenririx" + (new Random().nextInt(15) + 65);
                        arrayList5.add(randomstring);
                        String arrayList1 = new Gson().toJson(arrayList5);
                        sharedPreferences.edit().putString("seaalarraylist", arrayList1).commit();

                        Intent i = new Intent(HomeActivity.this, LoginActivity.class);
                        sharedPreferences.edit().putString("sessionname",randomstring).commit();
                        ldblist.addLogin(new LoginModel(randomstring, "0", "0", "0"));
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

                    }
                    else if (!arrayList5.isEmpty()){
                        // The non-empty branch reloads the list from preferences before appending,
                        // so it builds on what is stored rather than on the copy in memory.
                        Gson gson = new Gson();
                        String json = sharedPreferences.getString("seaalarraylist", "");
                        Type type = new TypeToken<List<String>>() {
                        }.getType();
                        arrayList5 = gson.fromJson(json, type);
                        String   randomstring = "zenririx" + (new Random().nextInt(15) + 65);
                        arrayList5.add(randomstring);
                        String arrayList1 = new Gson().toJson(arrayList5);
                        sharedPreferences.edit().putString("seaalarraylist", arrayList1).commit();
                        Intent i = new Intent(HomeActivity.this, LoginActivity.class);
                        sharedPreferences.edit().putString("sessionname",randomstring).commit();
                        ldblist.addLogin(new LoginModel(randomstring, "0", "0", "0"));
                        startActivity(i);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

                    }
            }
        });

        seeallaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Gson gson = new Gson();

                // Defaults to an empty JSON array so parsing succeeds when no account was ever
                // added.
                String json = sharedPreferences.getString("seaalarraylist", "[]");

                Type type = new TypeToken<List<String>>() {
                }.getType();

                List<String> seaallist = gson.fromJson(json, type);

                Intent aboutIntent = new Intent(HomeActivity.this, AddLogin.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

        student_complain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, Complaint.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, Holidays.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, ContactInfoemation.class);
                resideMenu.closeMenu();

                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

       logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout first updates this session's row through addUpdateLog. It then drops the
                // local database named by the roll, asks the server to delete the FCM token,
                // reports the logout time, clears the session and preferences, and returns to
                // MainActivity.
                ldblist.addUpdateLog(new LoginModel(sessionname, "0", "0", "0"));


               String baseurl2 = getString(R.string.new_student_baseurl);
                String fcm1 = getString(R.string.schoolinfo);
                final String fcmurl  = getString(R.string.fcm_token_delete);
                getApplicationContext().deleteDatabase(roll);
                String fcm =(baseurl2+fcm1)+fcmurl ;

                Log.e("onClick: ",fcm );

                StringRequest stringRequest = new StringRequest(Request.Method.POST, fcm,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {

                        // The token is removed by roll number and database name only.
                        HashMap<String, String> params = new HashMap<String, String>();
                        Log.e("getParams: ", roll);
                        params.put("roll_number",roll );
                        params.put("userdatabasename",getdbname);
                    return params;
                    }

                };


                getRequestQueue().add(stringRequest);


                //set method for the logout stydent
                String baseurl = getString(R.string.new_student_baseurl);
                String statusurl = getString(R.string.studentappstatus);

                // Logout status goes to student_logout_status.php under the same app-status path
                // as the login report.
                String logouturl = baseurl+statusurl+"student_logout_status.php";
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss aa");
               String formattedDate1 = simpleDateFormat.format(calendar.getTime());

                Log.e("getteacherurl",logouturl);

                StringRequest stringRequest1 = new StringRequest(Request.Method.POST, logouturl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.e("onResponse: ",response.toString() );
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        HashMap<String, String> params = new HashMap<String, String>();
                        Log.e("userdatabsename: ",getdbname );
                        params.put("userdatabasename",getdbname);

                        params.put("device_id", deviceId);
                        // login_time is the value read in setUpMenu, pairing this logout with its
                        // login record.
                        params.put("login_time", Login_time);
                        Log.e("getParamsLoginTime:", Login_time);
                        Log.e("log_out_time: ", formattedDate1.toString());
                        params.put("log_out_time", formattedDate1.toString());

                        return params;
                    }

                };

                getRequestQueue().add(stringRequest1);

                // Clearing the session and preferences does not change the queued requests, whose
                // parameters come from fields of this activity when Volley sends them.
                session.logoutstudent();
                sharedpreferences.edit().clear().commit();

                // MainActivity is started without finishing this screen or changing the back
                // stack.
                Intent i = new Intent(HomeActivity.this, MainActivity.class);
                // sessionname still holds the value read in onCreate, so MainActivity receives the
                // logged-out session's name.
                i.putExtra("sessionname", sessionname);
                startActivity(i);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });


        studentProfile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, StudentProfile.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        penality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  aboutIntent = new Intent(HomeActivity.this, Penality.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);

                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        fees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  aboutIntent = new Intent(HomeActivity.this, FeeActivity.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

        company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  aboutIntent = new Intent(HomeActivity.this, Support.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

        faculty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, FacultyInformation.class);
              resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
            }
        });

        staff_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent aboutIntent = new Intent(HomeActivity.this, Complaint.class);
                resideMenu.closeMenu();
                startActivity(aboutIntent);
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

            }
        });

    }


    /**
     * Every touch goes to ResideMenu first, so resideMenu must be built by setUpMenu in onCreate
     * before the first touch arrives.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * Back does not close the screen. It asks for confirmation; Yes opens AddLogin without
     * finishing this activity, while No dismisses the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBackPressed() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog can be closed only through one of its two buttons.
        builder.setMessage("Are you sure you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog,
                                                final int id) {
                                Intent i = new Intent(HomeActivity.this, AddLogin.class);
                                startActivity(i);

                            }
                        })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Reads the class node over the JSON endpoint. When that node holds an entry for name whose
     * image equals photo, it stores name and pass in UserDetails. It also reads the database root
     * once and adds its direct child keys to getclasscheck.
     */
    private void loginUser(final String name, final String pass) {
        String getponurl = getString(R.string.firebase_link)+ class1+".json";

        StringRequest stringRequest = new StringRequest(Request.Method.GET, getponurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The endpoint returns the literal text null for a missing node, and that
                        // case is skipped.
                        if (!response.equals("null")) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                if (obj.has(name)) {
                                    // The stored image must match the current photo; otherwise
                                    // UserDetails is left unchanged.
                                    if (obj.getJSONObject(name).getString("image").equals(photo)) {
                                        UserDetails.username = name;
                                        UserDetails.password = pass;

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("" + error);
                    }
                }

        );
        getRequestQueue().add(stringRequest);

        // Started alongside the HTTP request, not after it; the two replies arrive independently.
        root.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Keys are gathered into a HashSet first, so their order in getclasscheck need not
                // follow the database order.
                Set<String> set = new HashSet<>();
                Iterator i = dataSnapshot.getChildren().iterator();
                while (i.hasNext()) {
                    set.add(((DataSnapshot) i.next()).getKey());
                }
                getclasscheck.addAll(set);

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        Map<String, Object> map = new HashMap<>();
        map.put(class1+ " Group", "");

    }

    /**
     * Ensures the student has a chat entry under the class node. It fetches the node as JSON; when
     * the node is missing or lacks the key name(roll), it writes image and roll under that key
     * through the Firebase client. loginUser is then called in each branch that parses.
     */
    private void firebasechatRegistration(){
        // name1 also feeds the MyService extra in onCreate.
        name1= name;

        // JSON form of the class node: the link, then the class name, then .json.
        String getponurl = getString(R.string.firebase_link)+ class1+".json";


        StringRequest stringRequest = new StringRequest(Request.Method.GET, getponurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The same link without .json addresses the node through the Firebase
                        // client, which performs the writes.
                        Firebase firebase = new Firebase(getString(R.string.firebase_link)+class1);
                        // A null reply means the class node does not exist yet, so the entry is
                        // written fresh.
                        if (response.equals("null")) {
                                firebase.child(name1 +"("+roll+")").child("image").setValue(photo);
                                firebase.child(name1 +"("+roll+")").child("roll").setValue(roll);
                                loginUser(name1 +"("+roll+")",roll);
                        }

                        else{

                            try {
                                JSONObject obj = new JSONObject(response);
                                if (!obj.has(name1 +"("+roll+")")) {
                                    firebase.child(name1 +"("+roll+")").child("image").setValue(photo);
                                    firebase.child(name1 +"("+roll+")").child("roll").setValue(roll);
                                    loginUser(name1 +"("+roll+")",roll);

                                }else {

                                    // An existing entry is left as stored; only loginUser runs.
                                    loginUser(name1 +"("+roll+")",roll);

                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("" + error);
                    }
                }

        );
        getRequestQueue().add(stringRequest);


    }


    @Override
    protected void onStart() {
        super.onStart();

    }



    /**
     * Grid adapter for the panel tiles. It shares menuModels with the activity and, being an inner
     * class, starts screens and transitions through HomeActivity.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        Context context1;
        ArrayList<MenuModel> menuModels;

        /**
         * Keeps the list by reference, so appends made by getData are seen here.
         */
        public RecyclerViewAdapter(Context context, ArrayList<MenuModel> menuModelArrayList) {

            menuModels = menuModelArrayList;

            context1 = context;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with the parent but not attached to it, as RecyclerView requires.
            View view = LayoutInflater.from(context1).inflate(R.layout.menu_layout, parent, false);

            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(view);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder holder, int position) {

            // The click target below is chosen by comparing this label with fixed strings, so
            // getData's names decide where a tile leads. Every label getData produces has a
            // matching branch, so a recycled holder gets its listener replaced.
            holder.textView.setText(menuModels.get(position).getName());
            Log.e("cheaktextdata:==>> ",String.valueOf(menuModels.get(position).getName()));

            holder.img5.setImageResource(menuModels.get(position).getImage());

            if (holder.textView.getText().equals("Profile")){

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), StudentProfile.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("Complaint")){

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), Complaint.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().toString().equals("Examination")){

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(HomeActivity.this, ExaminationMainActivity.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("School Calendar")){

                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), EventActivity.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Attendence")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), Attendance.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }


            if (holder.textView.getText().equals("Homework")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), HomeWork.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("About School")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), AboutSchool.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Notifications")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), SeeAllNotification.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
     if (holder.textView.getText().equals("Faculty Information")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), FacultyInformation.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Gallery")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), Gallery.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Fees")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), FeeActivity.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);

                    }
                });
            }

            if (holder.textView.getText().equals("Penality")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), Penality.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Faculty Information")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), FacultyInformation.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("School Contacts")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), ContactInfoemation.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("Support")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), Support.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("Bus Tracking")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), BusTracking.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("Leave")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), LeaveActivity.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("Library")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), EbookPanels.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
            if (holder.textView.getText().equals("TimeTable")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), GetTimeTable.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }

            if (holder.textView.getText().equals("ClassWork")){
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent aboutIntent = new Intent(getApplicationContext(), MainActivityClasswork.class);
                        startActivity(aboutIntent);
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {

            // Size of the shared list, so the count grows when getData appends and
            // notifyDataSetChanged is called.
            return menuModels.size();
        }

        /**
         * Caches the label, icon and clickable container of one menu_layout tile.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            public TextView textView;
            public ImageView img5;
            public LinearLayout layout;

            /**
             * Looks up txtname, img4 and layout once per holder, so binding does not repeat
             * findViewById.
             */
            public ViewHolder(View itemView) {

                super(itemView);

                textView = (TextView) itemView.findViewById(R.id.txtname);

                img5 = (ImageView) itemView.findViewById(R.id.img4);

                layout = (LinearLayout) itemView.findViewById(R.id.layout);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Losing or gaining pointer capture closes the side menu.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        resideMenu.closeMenu();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the blink chain at its next tick; nothing here cancels queued requests.
        destroyed = true;

    }

}
