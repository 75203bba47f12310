/*
 * Shows a student's class timetable for a weekday picked from a dialog. onCreate reads class,
 * section, shift, group and stream from the student session, and reads the database name from the
 * teacher-app session. It then calls fetchday, which installs the day picker. Picking a day calls
 * GetTimeTable, which POSTs those details to get_time_table.php. It builds TimeTableModel rows
 * from the response's "timetable" and "period" arrays into the shared arrayList, and the ListView
 * shows them through CustomAdapter. onDestroy stops the request queue that the first fetch
 * created.
 */
package com.zenririx.school.simptionschoolsoftware.student.TimeTable;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.calender.TimeTableModel;
import com.zenririx.school.simptionschoolsoftware.student.profile.Contact;
import com.zenririx.school.simptionschoolsoftware.student.session.SDatabase;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTimeTable extends AppCompatActivity {


    AlertDialog alertDialog;
    TextView select_day;
    LinearLayout listtimetable;
    CircleImageView daylogo;
    CardView day_card;
    String day_name;
    CustomAdapter customAdapter;
    /**
     * Rows for the chosen day. It is cleared at the start of each fetch, appended to in
     * onResponse, and handed by reference to every CustomAdapter built there.
     */
    ArrayList<TimeTableModel> arrayList;
    RequestQueue requestQueue;

    /**
     * These fields are static, so values loaded by one instance stay visible to later instances of
     * this activity. getdbname is sent with every fetch.
     */
    static String getservername;
    static String getdbname;
    static String getsessionname;
    String getclass, getsection;
    /**
     * These default to empty strings, and onCreate resets them to "" when the session lacks the
     * key. As a result getParams never puts null for shift, group or stream.
     */
    String getshift = "";
    String group = "";
    String stream = "";
    static String name;

    boolean checkinternet;
    ListView listView;
    Session session;
    SharedPreferences sharedPreferences;
    SDatabase db;
    View view;
    ArrayList<Contact> list;
    ArrayList<String> daytype;
    ArrayList<Contact> holidayModels;
    ProgressBar progressBarholi;

    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_time_table);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Time Table");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        sharedPreferences = Sharedpreference.with(getApplicationContext()).getSharedPreferences();

        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        // The student's stored fields. Name, class, section, shift, group, stream and roll are all
        // read from this one map.
        HashMap<String, String> school = session.getstudentData();
        name = school.get("key_name");


        getclass = school.get("key_class");

        daylogo = findViewById(R.id.daylogo);

        getshift = school.get("shift");
        getsection = school.get("key_section");

        group = school.get("group");
        stream = school.get("stream");

        // Missing optional keys become empty strings before they are used as request parameters.
        if (group == null) {
            group = "";
        }
        if (stream == null) {
            stream = "";
        }


        if (getshift == null) {
            getshift = "";
        }
        Log.e("getclass: ", getclass);
        Log.e("getsection: ", getsection);
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(getApplicationContext());
        // Server details come from the teacher-app session, which is separate from the student
        // session above.
        HashMap<String, String> allschoolappdetail = session1.getallschoolappdetail();
        getservername = allschoolappdetail.get("servername");
        getdbname = allschoolappdetail.get("dbname");
        getsessionname = allschoolappdetail.get("allsessionname");


        select_day = findViewById(R.id.select_day);
        day_card = findViewById(R.id.day_card);

        listtimetable = findViewById(R.id.listtimetable);
        daytype = new ArrayList<>();


        // The order here is the order shown in the picker. Each label matches one branch of the
        // day mapping in GetTimeTable.
        daytype.add("MONDAY");
        daytype.add("TUESDAY");
        daytype.add("WEDNESDAY");
        daytype.add("THURSDAY");
        daytype.add("FRIDAY");
        daytype.add("SATURDAY");

        select_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The touch listener installed below in onCreate opens the picker on the first
                // touch and consumes the events, so this click only comes from performClick.
                fetchday();
            }
        });
        // This call only installs the touch listener, so nothing is fetched until a day is picked.
        // arrayList and listView are assigned below, which works because they are first read after
        // a touch.
        fetchday();


        session = new Session(getApplicationContext(), sharedPreferences.getString("sessionname", ""));
        String roll = school.get("key_roll");
        arrayList = new ArrayList<>();

        db = new SDatabase(getApplicationContext(), roll);

        listView = findViewById(R.id.timetable);
        holidayModels = new ArrayList<>();


    }


    /**
     * Opens the weekday picker on ACTION_DOWN. Choosing an item writes the day into the field and
     * starts the fetch for it. Calling this again replaces the earlier touch listener.
     */
    private void fetchday() {

        select_day.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The labels go into an array because setItems takes CharSequence[]. The item
                    // listener captures this final array to turn the index i back into a label.
                    final CharSequence[] charSequence = daytype.toArray(new CharSequence[daytype.size()]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetTimeTable.this);
                    builder.setCustomTitle(getLayoutInflater().inflate(R.layout.teacher_selectclass, null));
                    builder.setItems(charSequence, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            select_day.setText(String.valueOf(charSequence[i]));
                            GetTimeTable(select_day.getText().toString());
                        }
                    });
                    alertDialog = builder.create();
                    alertDialog.show();

                }
                // Every event type is consumed, not only ACTION_DOWN.
                return true;
            }
        });

    }

    /**
     * Fetches one weekday's timetable and fills the list. The label becomes the lowercase suffix
     * used in the response keys, the list is cleared, and a POST with the student's class details
     * is queued. Volley delivers the response on the main thread, so parsing and view updates
     * there run on the UI thread.
     */
    private void GetTimeTable(final String day) {
        final ProgressDialog progressDialog = new ProgressDialog(GetTimeTable.this);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();

        // Example: "Wednesday" matches case-insensitively and sets day_name to "wednesday", so
        // period 3 is then read from key period3_subject_wednesday. A label that matches none of
        // the six keeps the previous day_name.
        if (day.equalsIgnoreCase("MONDAY")) {
            day_name = "monday";
        }

        if (day.equalsIgnoreCase("TUESDAY")) {
            day_name = "tuesday";
        }

        if (day.equalsIgnoreCase("WEDNESDAY")) {
            day_name = "wednesday";
        }

        if (day.equalsIgnoreCase("THURSDAY")) {
            day_name = "thursday";
        }

        if (day.equalsIgnoreCase("FRIDAY")) {
            day_name = "friday";
        }

        if (day.equalsIgnoreCase("SATURDAY")) {
            day_name = "saturday";
        }

        // Cleared before the request so that rows from the previously chosen day are not mixed
        // with the new ones.
        arrayList.clear();

        Log.e("GetTimeTable: ", day);
        final ProgressDialog progressDialog1 = new ProgressDialog(GetTimeTable.this);
        progressDialog1.setMessage("Please Wait");
        progressDialog.show();
        // The dialog cannot be dismissed while the request runs. The response and error paths both
        // cancel it.
        progressDialog.setCancelable(false);

        String baseurl = getString(R.string.new_student_baseurl);
        String crutrl1 = baseurl + getString(R.string.studentschoolcalendar);
        // The database name goes in the query string here and again in the POST body through
        // getParams.
        String url = crutrl1 + "get_time_table.php" + "?userdatabasename=" + getdbname;
        Log.e("url: ", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();

                Log.e("onResponseTime: ", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any result other than "ok" (compared case-insensitively) shows the
                    // not-available toast. A missing "result", "timetable" or "period" key throws
                    // JSONException, which lands in the catch below.
                    if (jsonObject.getString("result").equalsIgnoreCase("ok")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("timetable");

                        JSONArray jsonArray1 = jsonObject.getJSONArray("period");

                        // Timetable keys are built as "period<N>_subject_<day>" / "period<N>_teacher_<day>".
                        // The last period entry is the school day's closing time, not a period.
                        for (int p = 0; p < jsonArray1.length() - 1; p++) {

                            // The period loop is the outer loop, so rows are ordered by period
                            // first and then by timetable object.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // p1 is the 1-based period number used in the keys. Lunch entries
                                // are skipped but still advance p. For example, with entries
                                // [first, second, lunch, next, closing], p runs 0 to 3, index 2 is
                                // skipped, and index 3 reads period4 keys.
                                int p1 = p + 1;

                                TimeTableModel timeTableModel = new TimeTableModel();

                                JSONObject object = jsonArray.getJSONObject(i);

                                JSONObject object1 = jsonArray1.getJSONObject(p);

                                if (!object1.getString("period_name").equalsIgnoreCase("lunch")) {

                                    Log.e("Check: ", "period" + p1 + "_subject_" + day_name);

                                    Log.e("SubjectName: ", object.getString("period" + p1 + "_subject_" + day_name));

                                    Log.e("TeacherName: ", object.getString("period" + p1 + "_teacher_" + day_name));

                                    // An empty subject marks a free slot and produces no row. A
                                    // missing key makes getString throw and stops the loop, and
                                    // rows added before that point stay in arrayList.
                                    if (!object.getString("period" + p1 + "_subject_" + day_name).equalsIgnoreCase("")) {

                                        timeTableModel.setSubjectname(object.getString("period" + p1 + "_subject_" + day_name));
                                        timeTableModel.setTeachername(object.getString("period" + p1 + "_teacher_" + day_name));
                                        timeTableModel.setStarttime(object1.getString("period_start_time"));
                                        timeTableModel.setEndtime(object1.getString("period_end_time"));

                                        arrayList.add(timeTableModel);

                                        Log.e("onResponse: ", String.valueOf(arrayList.size()));
                                        // A new adapter over the same list is set after each added
                                        // row, so when parsing ends the list shows all of them.
                                        CustomAdapter adapter = new CustomAdapter(getApplicationContext(), arrayList);
                                        listView.setAdapter(adapter);
                                        progressDialog1.cancel();
                                        // Once a row exists, the day field and logo are hidden and
                                        // the list is shown. If every slot for the day is empty,
                                        // none of this runs and no message appears.
                                        select_day.setVisibility(View.GONE);
                                        daylogo.setVisibility(View.GONE);
                                        listView.setVisibility(View.VISIBLE);


                                    }

                                }

                            }

                        }
                    } else {
                        progressDialog1.cancel();
                        Toast.makeText(GetTimeTable.this, "Data is Not Available", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are logged and the user is shown a message.
                    e.printStackTrace();
                    progressDialog1.cancel();
                    Toast.makeText(GetTimeTable.this, "Data is Not Available", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures close the dialogs and show Volley's error text.
                progressDialog.cancel();
                progressDialog1.cancel();
                Toast.makeText(GetTimeTable.this, error.toString(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent form-encoded as the POST body. Class and section come straight from the
                // student session, and the rest carry the empty-string defaults set in onCreate.
                HashMap<String, String> hashMap = new HashMap<>();
                Log.e("CheckSend Data: ", getdbname + "  " + getclass + "   " + getsection + "   " + getshift);
                hashMap.put("userdatabasename", getdbname);
                hashMap.put("class", getclass);
                hashMap.put("section", getsection);
                hashMap.put("shift", getshift);
                hashMap.put("student_class_group", group);
                hashMap.put("student_class_stream", stream);
                return hashMap;
            }
        };

        // One request queue is created on the first fetch and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after a first fetch, hence the null check. Stopping it halts its
        // dispatcher threads when the activity goes away.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
