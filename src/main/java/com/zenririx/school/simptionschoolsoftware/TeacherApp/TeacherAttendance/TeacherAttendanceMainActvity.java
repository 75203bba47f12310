/*
 * Shows a teacher's attendance on a calendar, one month at a time. onCreate reads the database
 * name, session name and an id from the teacher-app Session, wires the views, and asks for the
 * current month through getattendance; scrolling the calendar asks for the month that is then
 * shown. getattendance sends a Volley GET. On success it colours today's cell from
 * "todayattendance", turns each returned row's day keys into coloured calendar Events, fills the
 * four count TextViews and rebuilds the list adapter over arrayList. The static todaydate and
 * currentmonth must be set before any request, because both go into the URL.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherAttendance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;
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

public class TeacherAttendanceMainActvity extends AppCompatActivity {
    public String[] date = new String[200];
    RecyclerView recyclerView;
    ArrayList<AttendanceModel> arrayList;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerViewAdapter recyclerView_Adapter;
    /**
     * attendence and date1 hold the current day's value and key while the day loops run; month1
     * holds the month name built from a row's "month" field.
     */
    String attendence,date1,monthget,month1,emp_id,sysdate;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    SharedPreferences sharedpreference;
    String roll_no,getservername,getdbname,getsessionname,date1d;
    int present, absent,leave;
    Date date5;
    TextView h,p,le,ab,txtView,todaypresenttxt,month;
    ImageView img;
    Toolbar toolbar;
    RequestQueue requestQueue;
    /**
     * dateFormatForMonth gives the header text and dateFormatForMonth1 gives the two-digit month
     * that is sent on scroll; currentCalender is reused to compute every event's timestamp.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    private SimpleDateFormat dateFormatForMonth1 = new SimpleDateFormat("MM", Locale.getDefault());
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    Session session;
    CompactCalendarView compactCalendarView;
    /**
     * These are static, so every instance shares them; onCreate writes todaydate and currentmonth
     * before its first request.
     */
    static String todaydate;
    static  String currentmonth;
    static String todaypresent;
    String getmonth="";


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_attendance_main_actvity);
        // Only dbname, allsessionname and the "board" value (kept as emp_id) are used in the
        // request URL.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> keyvalue = session1.getallschoolappdetail();
        getservername = keyvalue.get("servername");
        getdbname = keyvalue.get("dbname");
        getsessionname = keyvalue.get("allsessionname");
        emp_id = keyvalue.get("board");
        Log.e("emp_id: ",emp_id );
        arrayList = new ArrayList<>();
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        month=(TextView)findViewById(R.id.month);
        sharedpreference = Sharedpreference.with(this).getSharedPreferences();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        txtView = (TextView) findViewById(R.id.txtview1);
        todaypresenttxt = (TextView) findViewById(R.id.todayattendance);
        p = (TextView) findViewById(R.id.presenttext);
        le = (TextView) findViewById(R.id.leavetxt);
        ab = (TextView) findViewById(R.id.absenttext);
        h = (TextView) findViewById(R.id.halfdaytxt);
        img = (ImageView) findViewById(R.id.img);
        Intent inIntent = getIntent();
        Calendar c = Calendar.getInstance();
        // The list is hidden here, and nothing in this class makes it visible again, so the counts
        // reach the user through p, ab, le and h.
        recyclerView.setVisibility(View.GONE);
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(),2);
        // A horizontal layout with reverseLayout true places the first item at the right edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // Formatting as yyyy-MM-dd and splitting on "-" gives [year, month, day]; for a day
        // formatted as "...-03-07", todaydate becomes "07" and currentmonth becomes "03".
        SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
        String converteddate = dd.format(c.getTime());
        String[] currentdate=converteddate.split("-");
        Log.e("currentyyy",currentdate[0].toString());
        Log.e("currentmm",currentdate[1].toString());
        Log.e("dd",currentdate[2].toString());
        todaydate=currentdate[2].toString();
        currentmonth=currentdate[1].toString();
        toolbar.setTitle("Teacher Attendance Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow only finishes this screen, while the back button opens
                // TeacherMainActivity2 instead.
                finish();
            }
        });


        // The header starts on the current month in "MMMM- yyyy" form and is later replaced by
        // onMonthScroll.
        date1d=new SimpleDateFormat("MMMM- yyyy", Locale.getDefault()).format(new Date());
        txtView.setText(date1d);
        session = new Session(this, sharedpreference.getString("sessionname", ""));
        HashMap<String, String> keyValue = session.getstudentData();
        roll_no = keyValue.get("key_roll");
        // monthget is the two-digit current month, which is the same form the server's month
        // parameter receives on scroll.
        monthget = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
        getattendance(monthget);

        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(1);
        // Day clicks do nothing; only a month scroll triggers a new request.
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
            }

            @Override
            public void onMonthScroll(Date dateClicked) {
                date5 = dateClicked;
                txtView.setText(dateFormatForMonth.format(date5));
                // dateFormatForMonth1 yields a two-digit month, so scrolling to March sends
                // month=03.
                getmonth=dateFormatForMonth1.format(date5);
                getattendance(getmonth);
            }
        });
        // This is a second request for the current month. Responses can arrive in either order,
        // and because each success clears and refills the calendar, whichever success arrives last
        // decides what is shown. The same holds when the user scrolls quickly.
        getattendance(currentmonth);



    }
    /**
     * Fetches one month's attendance and adds its events and rows. A successful response first
     * clears arrayList and the calendar events, then adds its own.
     */
    public void getattendance(String month)
    {
        // The base URL comes from three string resources, and the query values are appended as
        // plain concatenation, so each value must already be URL-safe.
        String url = "https://"+getString(R.string.newteacherbaseurl) + getString(R.string.teacherstudentattendance) + getString(R.string.teacher_attendance);
        url = url + getdbname + "&&student_roll_no=" + emp_id + "&&month=" +  month + "&session_value=" + getsessionname + "&todaydate="+todaydate+"&currentmonth="+currentmonth;
        Log.e("getattendance: ",url );
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        Log.e("response===>>>", object.toString());
                        try {
                            // A "no" result only zeroes the four counts. Calendar events, list
                            // rows and today's cell colour from an earlier response stay in place,
                            // because the clearing happens later, in the else branch.
                            if (object.getString("result").equalsIgnoreCase("no")){
                                Log.e("response===>>>", object.toString());
                                p.setText("0");
                                ab.setText("0");
                                le.setText("0");
                                h.setText("0");

                            }
                            else {


                                // The value is compared case-insensitively against P, A, P/2 and
                                // L. Any other value resets today's cell to white but leaves the
                                // earlier text and image in todaypresenttxt and img.
                                todaypresent = object.getString("todayattendance");
                                if(todaypresent.equalsIgnoreCase("p"))
                                {
                                    todaypresenttxt.setText("Present");
                                    img.setImageResource(R.drawable.green);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#00FF01"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#00FF01"));
                                }
                                else if(todaypresent.equalsIgnoreCase("A"))
                                {
                                    todaypresenttxt.setText("Absent");
                                    img.setImageResource(R.drawable.red);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FF3100"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FF3100"));

                                }
                                else if(todaypresent.equalsIgnoreCase("P/2"))
                                {
                                    todaypresenttxt.setText("Half Day");
                                    img.setImageResource(R.drawable.yellow);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFF0C"));
                                }
                                else if(todaypresent.equalsIgnoreCase("L"))
                                {
                                    todaypresenttxt.setText("Leave");
                                    img.setImageResource(R.drawable.grey);
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#878585"));
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#878585"));
                                }
                                else {
                                    compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFFFF"));
                                    compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFFFF"));

                                }
                                // If "attendances" is missing, getJSONArray throws. The catch
                                // below only logs it, and nothing has been cleared yet, so the
                                // previous display remains.
                                JSONArray jsonArray = object.getJSONArray("attendances");
                                arrayList.clear();
                                compactCalendarView.removeAllEvents();
                                // Rows are read from last to first. With three rows, i runs 0,1,2
                                // while jsonCO reads indices 2,1,0, so arrayList ends up in
                                // reverse order of the response.
                                int jsonCO = jsonArray.length() - 1;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(jsonCO);
                                    String year = jsonObject.getString("year");
                                    String month = jsonObject.getString("month");
                                    AttendanceModel attendanceModel = new AttendanceModel();
                                    attendanceModel.setPresent(jsonObject.getString("present"));
                                    attendanceModel.setAbsent(jsonObject.getString("Absent"));
                                    attendanceModel.setHalfday(jsonObject.getString("halfday"));
                                    attendanceModel.setLeave(jsonObject.getString("leave"));


                                    // This maps "01" to "12" onto upper-case names. Any other
                                    // value leaves month1 as set by an earlier row, or null on the
                                    // first one, and that value then goes into the label
                                    // "month1-year".
                                    switch (month) {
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
                                    attendanceModel.setMonth(month1 + "-" + year);
                                    present = 0;
                                    absent = 0;
                                    leave = 0;
                                    // Days 1 to 9 use zero-padded keys "01" to "09"; the loop
                                    // below covers "10" to "31" without padding.
                                    for (int l = 1; l <= 9; l++) {

                                        date1 = ("0" + l);
                                        // getString throws JSONException when a day key is absent,
                                        // so every row must carry all 31 keys. A missing key stops
                                        // the whole response at that point, and the events added
                                        // before it stay on the calendar.
                                        attendence = jsonObject.getString(date1);
                                        int year10 = Integer.parseInt(year);
                                        int month11 = Integer.parseInt(month) - 1;
                                        int date123 = Integer.parseInt(date1);
                                        // Setting the calendar to now first means the hour and
                                        // minute of each event come from the current time.
                                        // Calendar months are zero-based, so month "03" with day
                                        // "05" becomes set(year, 2, 5).
                                        currentCalender.setTime(new Date());
                                        currentCalender.set(year10, month11, date123);
                                        long millis = currentCalender.getTimeInMillis();
                                        // The value is tested case-insensitively, and "P/2" is
                                        // checked here as its own branch. A value matching none of
                                        // the four, such as an empty string, adds no event for
                                        // that day.
                                        if (attendence.equalsIgnoreCase("P")) {
                                            Event ev1 = new Event(Color.GREEN, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("P/2")) {
                                            Event ev1 = new Event(Color.YELLOW, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("L")) {
                                            Event ev1 = new Event(Color.GRAY, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("A")) {
                                            Event ev1 = new Event(Color.RED, millis);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                    }

                                    for (int l = 10; l <= 31; l++) {
                                        date1 = String.valueOf(l);
                                        attendence = jsonObject.getString(date1);
                                        int year1 = Integer.parseInt(year);
                                        // This local int month1 shadows the String field month1
                                        // inside this loop only. The row's label was already set
                                        // above, so the shadowing does not affect it.
                                        int month1 = Integer.parseInt(month) - 1;
                                        int date12 = Integer.parseInt(date1);
                                        currentCalender.setTime(new Date());
                                        currentCalender.set(year1, month1, date12);
                                        long millis = currentCalender.getTimeInMillis();
                                        if (attendence.equalsIgnoreCase("P/2")) {

                                            Event ev1 = new Event(Color.YELLOW, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("P")) {

                                            Event ev1 = new Event(Color.GREEN, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("A")) {

                                            Event ev1 = new Event(Color.RED, millis);
                                            compactCalendarView.addEvent(ev1);
                                        } else if (attendence.equalsIgnoreCase("L")) {

                                            Event ev1 = new Event(Color.GRAY, millis);
                                            compactCalendarView.addEvent(ev1);
                                        }
                                    }
                                    // The counts are overwritten on every row, so the TextViews
                                    // end up showing the last row processed, which is the
                                    // response's first element because of the reverse walk.
                                    p.setText(jsonObject.getString("present"));
                                    ab.setText(jsonObject.getString("Absent"));
                                    le.setText(jsonObject.getString("leave"));
                                    h.setText(jsonObject.getString("halfday"));

                                    arrayList.add(attendanceModel);
                                    // A new adapter over the same arrayList is attached after each
                                    // row, so the list shown after the loop holds every row that
                                    // was processed.
                                    recyclerView_Adapter = new RecyclerViewAdapter(getApplicationContext(), arrayList);
                                    recyclerView.setAdapter(recyclerView_Adapter);

                                    jsonCO--;
                                }
                            }
                        } catch (JSONException e)
                        {
                            // Parse errors are only logged. Whatever was cleared or added before
                            // the failure stays on screen.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every Volley failure, including server errors and timeouts, shows this
                        // same connectivity message.
                        Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request queue is created on the first call and reused after that.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(TeacherAttendanceMainActvity.this);
        }
        // Volley runs the request off the main thread and delivers the listener callbacks on the
        // main thread, so the view updates above run on the UI thread.
        requestQueue.add(jsonObjReq);
    }
    /**
     * The adapter keeps the list reference it is given, so clearing arrayList in getattendance
     * also empties what this adapter reports until it is notified or replaced.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        ArrayList<AttendanceModel> menuModels;
        Context context;

        public RecyclerViewAdapter(Context context, ArrayList<AttendanceModel> menuModels) {
            this.context = context;
            this.menuModels = menuModels;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates aatendance_layout, and the ViewHolder looks up its five TextViews
            // once per inflated row.
            View view = LayoutInflater.from(context).inflate(R.layout.aatendance_layout, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every bind fills the four counts and the month label from the model at that
            // position. It also shows a toast with the month label, one per bound row.
            holder.present.setText(menuModels.get(position).getPresent());
            holder.absent.setText(menuModels.get(position).getAbsent());
            holder.leave.setText(menuModels.get(position).getLeave());
            holder.halfday.setText(menuModels.get(position).getHalfday());
            Toast.makeText(getApplicationContext(),menuModels.get(position).getMonth(),Toast.LENGTH_SHORT).show();
            holder.month.setText(menuModels.get(position).getMonth());
        }

        @Override
        public int getItemCount() {
            return menuModels.size();
        }

        /**
         * The holder caches the row's TextViews so binding does not repeat findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView present, halfday, leave, absent,month;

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

    @Override
    protected void onDestroy() {
        // The queue exists only after the first getattendance call, hence the null check. Stopping
        // it here halts dispatch of requests still waiting in the queue.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished by the back button. Instead
        // TeacherMainActivity2 is started on top, using the slide animation.
        startActivity(new Intent(getApplicationContext(), TeacherMainActivity2.class));
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }

}
