/*
 * Shows one student's monthly attendance, fetched from the server for the roll number passed in
 * the launching intent: today's status, the month's totals and colored day markers on a calendar.
 * onCreate reads server settings from the teacher session, fills the header, stores today's day
 * and month in static fields and requests the current month. Scrolling the calendar requests the
 * new month through the same getattendance method. Each JSON response sets today's label, icon and
 * day color, adds a calendar event for each marked day, overwrites the four summary counts and
 * appends one list row per returned month object. All requests share one Volley queue, which is
 * stopped in onDestroy.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.attendance.AttendanceModel;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowMonthlyReport extends AppCompatActivity {
    Session session;
    /**
     * Two-digit day of the month taken from the device clock in onCreate. It is sent with every
     * request, so it must be set before the first getattendance call. Being static, it is shared
     * by all instances of this activity.
     */
    static String todaydate;
    SharedPreferences sharedpreference;
    /**
     * First day of the month the calendar was last scrolled to. It is set only by onMonthScroll.
     */
    Date date5;
    Toolbar toolbar;
    ImageView img;
    /**
     * month1 is written by the month switch and keeps its value between response objects. date1
     * and attendence hold the day key and the code read for that day inside the day loops.
     */
    String monthget,month1,date1,attendence;
    String student_name, roll_number;
    TextView current_student_name, current_roll_number;
    RecyclerView recyclerView;
    ArrayList<AttendanceModel> arrayList;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerViewAdapter recyclerView_Adapter;
    int present, absent, leave;
    /**
     * p, ab, le and h show the present, absent, leave and half-day totals. txtView shows the month
     * label, and todaypresenttxt shows today's status in words.
     */
    TextView month, p, h, ab, le, txtView,todaypresenttxt;
    String getservername, getdbname,getsessionname;
    public String[] date = new String[200];
    /**
     * Formats the calendar's month label, for example "March- 2024" in an English locale,
     * including the hyphen and space.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    String roll_no;


    /**
     * Produces the zero-padded two-digit month, "01" to "12", that is sent as the month parameter.
     */
    private SimpleDateFormat dateFormatForMonth1 = new SimpleDateFormat("MM", Locale.getDefault());
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    CompactCalendarView compactCalendarView;
    /**
     * A single Calendar reused to turn each year, month and day from the response into
     * milliseconds for a calendar event.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    /**
     * Month last reached by scrolling. It starts empty, and onCreate uses monthget for the first
     * request instead.
     */
    String getmonth = "";
    String sysdate;
    String date1d;
    /**
     * Two-digit current month from the device clock, sent with every request next to todaydate.
     */
    static String currentmonth;
    /**
     * Today's attendance code from the last non-"no" response: P, A, P/2 or L, compared ignoring
     * case.
     */
    static String todaypresent;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_monthly_report);

        // Server name, database name and session name come from the teacher-side session. The
        // database and session names are later put into the request URL.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> session_data = session1.getallschoolappdetail();
        getservername = session_data.get("servername");
        getdbname = session_data.get("dbname");
        getsessionname=session_data.get("allsessionname");

        arrayList = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        current_roll_number = (TextView) findViewById(R.id.current_roll_number);
        current_student_name = (TextView) findViewById(R.id.current_student_name);

        month = (TextView) findViewById(R.id.month);
        sharedpreference= Sharedpreference.with(this).getSharedPreferences();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        txtView = (TextView) findViewById(R.id.txtview1);
        todaypresenttxt = (TextView) findViewById(R.id.todayattendance);
        p = (TextView) findViewById(R.id.presenttext);
        le = (TextView) findViewById(R.id.leavetxt);
        ab = (TextView) findViewById(R.id.absenttext);
        h = (TextView) findViewById(R.id.halfdaytxt);
        img=(ImageView)findViewById(R.id.img);

        Intent intent = getIntent();
        // The roll number and name come only from the launching intent, and the roll number
        // identifies the student in every request.
        roll_number = intent.getStringExtra("roll_number");

        student_name = intent.getStringExtra("student_name");


        Log.e("Current_RollNumber: ",roll_number);

        current_student_name.setText("Student Name-" + student_name);
        current_roll_number.setText("Roll Number-" + roll_number);

       Calendar cal=Calendar.getInstance();
        recyclerView.setVisibility(View.GONE);
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // Format and split the date yourself: "yyyy-MM-dd" always pads month and day to two
        // digits. Splitting on "-" therefore gives year, month and day at indexes 0, 1 and 2. For
        // example, the seventh day gives "07".
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate=df.format(cal.getTime());
        String[] separated2 = formattedDate.split("-");
        Log.e("currentyyy",separated2[0].toString());
        Log.e("currentmm", separated2[1].toString());
        Log.e("dd", separated2[2].toString());
        todaydate=separated2[2].toString();
        currentmonth=separated2[1].toString();
        toolbar.setTitle("Monthly Attendance Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow only finishes the activity. It does not open AttendanceReport the way
        // onBackPressed does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Date date = new Date();
        // Uses the same pattern as dateFormatForMonth, so the first label matches the labels set
        // later while scrolling.
        SimpleDateFormat month_date = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
        date1d = month_date.format(date);
        txtView.setText(date1d);
        // The student-side Session is opened with the session name saved in shared preferences, or
        // "" if none is saved.
        session = new Session(ShowMonthlyReport.this,sharedpreference.getString("sessionname",""));
        HashMap<String, String> user = session.getstudentData();
        roll_no = user.get("key_roll");
        SimpleDateFormat month_date1 = new SimpleDateFormat("MM", Locale.getDefault());
        monthget = month_date1.format(date);
        // Calling this before compactCalendarView is assigned still works. Volley delivers
        // responses on the main thread after onCreate returns, so the view is set by the time
        // onResponse uses it.
        getattendance(monthget);
        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(1);
        // Day taps are ignored. Only a month change triggers a new request.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                date5 = firstDayOfNewMonth;
                txtView.setText(dateFormatForMonth.format(date5));
                getmonth = dateFormatForMonth1.format(date5);

                getattendance(getmonth);
            }
        });
    }
    /**
     * Builds a GET URL from three string resources plus query parameters, and queues a JSON
     * request on the shared queue. The month argument must be the two-digit form from
     * dateFormatForMonth1. Results arrive later in onResponse, which updates the views directly. A
     * failure of any kind only shows a toast.
     */
    public void getattendance(String month) {
        final String INSERT_URL = "https://" + this.getString(R.string.newteacherbaseurl) + this.getString(R.string.teacherstudentattendance) + this.getString(R.string.attendence_url)
                + "&&userdatabasename=" + getdbname + "&&student_roll_no=" + this.roll_number + "&&month=" + month + "&session_value="+getsessionname+"&todaydate="+todaydate+"&currentmonth="+currentmonth;
        Log.e("getattendance: ",INSERT_URL );
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, INSERT_URL, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response1) {
                Log.e("response===>>>",response1.toString());
                {
                    try {
                        // check today's attendance
                        if (response1.getString("result").equalsIgnoreCase("no")) {
                            Log.e("response===>>>",response1.toString());
                            p.setText("0");
                            ab.setText("0");
                            le.setText("0");
                            h.setText("0");

                        }
                        else
                        {
                            // Maps today's code to a label, a colored icon and a matching
                            // background for the current day on the calendar. Any other code
                            // leaves the label and icon alone and paints the day white.
                            todaypresent=response1.getString("todayattendance");
                            if(todaypresent.equalsIgnoreCase("p")) {
                                todaypresenttxt.setText("Present");
                                img.setImageResource(R.drawable.green);
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#00FF01"));
                                compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#00FF01"));
                            }
                            else if(todaypresent.equalsIgnoreCase("A")){
                                todaypresenttxt.setText("Absent");
                                img.setImageResource(R.drawable.red);
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FF3100"));
                                compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FF3100"));
                            }
                            else if(todaypresent.equalsIgnoreCase("P/2")){
                                todaypresenttxt.setText("Half Day");
                                img.setImageResource(R.drawable.yellow);
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFF0C"));
                            }

                            else if(todaypresent.equalsIgnoreCase("L")){
                                todaypresenttxt.setText("Leave");
                                img.setImageResource(R.drawable.grey);
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#878585"));
                                compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#878585"));
                            }
                            else
                            {
                                compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFFFF"));

                            }

                            // i starts at the last index and counts down while j only counts
                            // iterations, so the objects are read in reverse order. With three
                            // objects, j = 0, 1, 2 reads indexes 2, 1, 0.
                            JSONArray jsonArray = response1.getJSONArray("attendances");
                            int i = jsonArray.length()-1;
                            for (int j = 0; j < jsonArray.length(); j++) {
                                // Any key that is missing from an object makes getString throw
                                // JSONException. The catch block below then ends all remaining
                                // processing of this response.
                                JSONObject object = jsonArray.getJSONObject(i);
                                String year = object.getString("year");
                                String mo = object.getString("month");

                                AttendanceModel getDataAdapter1 = new AttendanceModel();
                                getDataAdapter1.setPresent(object.getString("present"));
                                getDataAdapter1.setAbsent(object.getString("Absent"));
                                getDataAdapter1.setHalfday(object.getString("halfday"));
                                getDataAdapter1.setLeave(object.getString("leave"));
                                // A month value outside "01" to "12" matches no case. month1 then
                                // keeps the name set for an earlier object, or null if none was
                                // set.
                                switch (mo) {
                                    case "01":
                                        month1 = "JANUARY";
                                        break;
                                    case "02":
                                        month1 = "FEBRUARY";
                                        break;
                                    case "03":
                                        month1 = "MARCH";
                                        break;
                                    case "04":
                                        month1 = "APRIL";
                                        break;
                                    case "05":
                                        month1 = "MAY";
                                        break;
                                    case "06":
                                        month1 = "JUNE";
                                        break;
                                    case "07":
                                        month1 = "JULY";
                                        break;
                                    case "08":
                                        month1 = "AUGUST";
                                        break;
                                    case "09":
                                        month1 = "SEPTEMBER";
                                        break;
                                    case "10":
                                        month1 = "OCTOBER";
                                        break;
                                    case "11":
                                        month1 = "NOVEMBER";
                                        break;
                                    case "12":
                                        month1 = "DECEMBER";
                                        break;
                                }
                                getDataAdapter1.setMonth(month1 + "-" + year);
                                present = 0;
                                absent = 0;
                                leave = 0;
                                // Days 1 to 9 are stored under zero-padded keys, so "0" is
                                // prepended: p = 3 gives key "03". This int p hides the present
                                // TextView only inside the loop.
                                for (int p = 1; p <= 9; p++) {
                                    String q1 = "0" + p;
                                    date1 = String.valueOf(q1);

                                    attendence = object.getString(date1);
                                    {

                                        final int year111=  Integer.parseInt(year);
                                        final int mon111=(Integer.parseInt(mo) - 1);
                                        final int day111=(Integer.parseInt(date1));
                                        // Resetting to the current time and then setting year,
                                        // month and day keeps the current time of day for the
                                        // event. Calendar months start at 0, so month "03" becomes
                                        // 2.
                                        currentCalender.setTime(new Date());
                                        currentCalender.set(year111, mon111,day111);
                                        long milliTime = currentCalender.getTimeInMillis();
                                        // Each recognized code adds one colored event for that
                                        // day: green for P, yellow for P/2, gray for L and red for
                                        // A. Other codes add nothing.
                                        if (attendence.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, milliTime);
                                            compactCalendarView.addEvent(ev1);

                                        }
                                        else if (attendence.equalsIgnoreCase("P/2")) {
                                            Event ev1 = new Event(Color.YELLOW, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                        else if (attendence.equalsIgnoreCase("L")) {
                                            Event ev1 = new Event(Color.GRAY, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                        else if (attendence.equalsIgnoreCase("A")) {
                                            Event ev1 = new Event(Color.RED, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }

                                    }

                                }
                                // Days 10 to 31 are already two digits, so their keys are the
                                // plain numbers. The color mapping is the same as in the loop
                                // above.
                                for (int p = 10; p <= 31; p++) {
                                    date1 = String.valueOf(p);
                                    attendence = object.getString(date1);
                                    {
                                        final int year111=  Integer.parseInt(year);
                                        final int mon111=(Integer.parseInt(mo) - 1);
                                        final int day111=(Integer.parseInt(date1));
                                        currentCalender.setTime(new Date());
                                        currentCalender.set(year111, mon111,day111);
                                        long milliTime = currentCalender.getTimeInMillis();
                                        if (attendence.equalsIgnoreCase("P/2")) {
                                            Event ev1 = new Event(Color.YELLOW, milliTime);
                                            compactCalendarView.addEvent(ev1);

                                        }
                                        else if (attendence.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                        else if (attendence.equalsIgnoreCase("A")) {
                                            Event ev1 = new Event(Color.RED, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                        else if (attendence.equalsIgnoreCase("L")) {
                                            Event ev1 = new Event(Color.GRAY, milliTime);
                                            compactCalendarView.addEvent(ev1);
                                        }

                                    }

                                }
                                // The totals are overwritten for every object, so after the loop
                                // they show the last object read, which is index 0.
                                p.setText(object.getString("present"));
                                ab.setText(object.getString("Absent"));
                                le.setText(object.getString("leave"));
                                h.setText(object.getString("halfday"));
                                // arrayList keeps its earlier rows, so every response, including
                                // one after a month scroll, appends to it. A new adapter over the
                                // same list is then set, which redraws all rows.
                                arrayList.add(getDataAdapter1);
                                recyclerView_Adapter = new ShowMonthlyReport.RecyclerViewAdapter(getApplicationContext(), arrayList);
                                recyclerView.setAdapter(recyclerView_Adapter);
                                i--;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();
            }
        });
        // One request queue is created on the first call and reused, including for each month scroll.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(ShowMonthlyReport.this);
        }
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending requests from being dispatched after the activity is
        // gone. The check covers a queue that was never created.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Back opens AttendanceReport instead of calling super, and then finishes this activity so it
     * does not stay on the back stack. The toolbar's up arrow finishes it as well.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), AttendanceReport.class);
        startActivity(intent);
        // The transition is applied right after startActivity, so the slide animations are used
        // for the switch to AttendanceReport.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
        finish();

    }
    /**
     * Binds AttendanceModel rows to aatendance_layout items. It keeps a reference to the list it
     * was given, so its item count follows later additions to that list.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        ArrayList<AttendanceModel> menuModels;
        Context context1;

        public RecyclerViewAdapter(Context context, ArrayList<AttendanceModel> menuModels) {
            this.context1 = context;
            this.menuModels = menuModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but not attaching gives the item correct layout parameters
            // and leaves attaching to the RecyclerView.
            View view = LayoutInflater.from(context1).inflate(R.layout.aatendance_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // Each bind copies the four totals and the month label into the row. It also shows a
            // toast with the month, so a toast appears every time a row is bound or rebound.
            holder.present.setText(menuModels.get(position).getPresent());
            holder.absent.setText(menuModels.get(position).getAbsent());
            holder.leave.setText(menuModels.get(position).getLeave());
            holder.halfday.setText(menuModels.get(position).getHalfday());
            Toast.makeText(getApplicationContext(), menuModels.get(position).getMonth(),
                    Toast.LENGTH_SHORT).show();
            holder.month.setText(menuModels.get(position).getMonth());
        }

        @Override
        public int getItemCount() {
            // Counts the list given to the constructor, which is the activity's arrayList.
            return menuModels.size();
        }

        /**
         * Finds the five TextViews once per inflated row so that each bind does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView present,absent,leave,halfday,month;
            public ViewHolder(View itemView) {
                super(itemView);
                present = (TextView) itemView.findViewById(R.id.present);
                absent = (TextView) itemView.findViewById(R.id.absent);
                leave = (TextView) itemView.findViewById(R.id.leave);
                halfday = (TextView) itemView.findViewById(R.id.halfday);
                month = (TextView) itemView.findViewById(R.id.month);
            }
        }
    }
}
