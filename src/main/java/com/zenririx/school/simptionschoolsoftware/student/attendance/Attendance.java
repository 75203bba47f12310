/*
 * Shows one student's attendance. onCreate reads the school's database and session names and the
 * student's roll, class and section from two session stores, then sends two Volley requests: a
 * yearly POST that fills the totals card and a monthly GET for one month. The monthly response
 * colors today's calendar cell, puts one colored event on each recorded day and holiday of a
 * CompactCalendarView, and rebuilds a horizontal list of monthly summaries. Scrolling the calendar
 * requests the month it lands on. The text fields those responses fill are read back when either
 * summary card is tapped, and passed as extras to a chart activity.
 */
package com.zenririx.school.simptionschoolsoftware.student.attendance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendance extends AppCompatActivity {
    Toolbar toolbar;
    TextView txtView;
    ArrayList<AttendanceModel> arrayList;
    SharedPreferences sharedpreference;
    TextView month;
    TextView p, le, ab, h;
    String date1, date1d, month1;
    TextView todaypresenttxt,totalholidaytext;
    /**
     * Today's code from the latest monthly response, such as "P", "A", "P/2" or "L". It is static,
     * so its value outlives this activity instance.
     */
    static String todaypresent;
    ImageView img;
    Session session;
    int present, leave, absent;
    String class1, roll_no, section, attendence;
    public String[] date = new String[200];
    CompactCalendarView compactCalendarView;
    /**
     * Header label: the full month name, a dash, a space and the four-digit year. It is also
     * stored in send_year.
     */
    private SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault());
    /**
     * The two-digit month number "01" to "12". This is the form getattendance sends and the form
     * the server uses in each record's "month" field.
     */
    private SimpleDateFormat dateFormatForMonth1 = new SimpleDateFormat("MM", Locale.getDefault());

    /**
     * One Calendar reused to build every event timestamp. Each use first resets it to the current
     * time, so no earlier day carries over.
     */
    private Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    // RecyclerView
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerView.Adapter recyclerView_Adapter;
    /**
     * Month number of the month last scrolled to. The response handler in getattendance declares a
     * local of the same name, which hides this field there.
     */
    String getmonth = "";
    Date date5;
    TextView total_persent, total_absent, total_leave, total_holiday, total_day,holidaytext;
    /**
     * Yearly not-marked count. It is only forwarded as an extra, and it stays null until a yearly
     * response with status "1" arrives.
     */
    String total_notmark_day;
    String getservername;
    String getdbname;
    String getsessionname;
    CardView totalcard_view, current_month_cardview;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session1;
    String send_month, send_year,sysdate;
    String monthget;
    /**
     * All three are static. totalday comes from the yearly response. currentmonth and todaydate
     * are the zero-padded month and day of launch, and both requests send them.
     */
    static String totalday, currentmonth, todaydate;
    /**
     * Created on the first monthly request, reused for every scroll request after that, and
     * stopped in onDestroy.
     */
    private RequestQueue attendanceQueue;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        // The server name, database name and session name in this map go into the requests, so
        // they must be read before getattendance or getyearly_attendance runs.
        session1 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(Attendance.this);
        HashMap<String, String> alldata = session1.getallschoolappdetail();
        getservername = alldata.get("servername");
        getdbname = alldata.get("dbname");
        getsessionname = alldata.get("allsessionname");
        arrayList = new ArrayList<>();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        month = findViewById(R.id.month);
        // These preferences supply the "sessionname" key, which selects the student Session opened
        // further down.
        sharedpreference = Sharedpreference.with(Attendance.this).getSharedPreferences();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        txtView = (TextView) findViewById(R.id.txtview1);
        todaypresenttxt = (TextView) findViewById(R.id.todayattendance);
        p = (TextView) findViewById(R.id.presenttext);
        le = (TextView) findViewById(R.id.leavetxt);
        ab = (TextView) findViewById(R.id.absenttext);
        h = (TextView) findViewById(R.id.halfdaytxt);
        totalholidaytext = (TextView) findViewById(R.id.totalholidaytext);
        img = (ImageView) findViewById(R.id.img);
        total_day = (TextView) findViewById(R.id.totalattendanceday);
        total_persent = (TextView) findViewById(R.id.totalpresenttext);
        total_absent = (TextView) findViewById(R.id.totalabsenttext);
        total_holiday = (TextView) findViewById(R.id.totalholiday);
        total_leave = (TextView) findViewById(R.id.totalleavetxt);
        holidaytext = (TextView) findViewById(R.id.holidaytext);
        totalcard_view = (CardView) findViewById((R.id.totalcard_view));
        current_month_cardview = (CardView) findViewById(R.id.card_view);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        recyclerView.setVisibility(View.GONE);
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // A horizontal layout with reverseLayout set to true, so adapter position 0 is drawn at
        // the end of the row instead of the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        // The "yyyy-MM-dd" format zero-pads month and day, so splitting on "-" gives, for example,
        // day 7 as "07". The server expects that padded form.
        String sysdate = sdf1.format(cal.getTime());
        String[] parts = sysdate.split("-");
        String part1 = parts[0];
        String part2 = parts[1];

        String part3 = parts[2];
        Log.e("currentyyy", part1.toString());
        Log.e("currentmm", part2.toString());
        Log.e("dd", part3.toString());
        // Kept as zero-padded strings because they are concatenated straight into the request
        // parameters.
        todaydate = part3.toString();
        currentmonth = part2.toString();

        toolbar.setTitle("Student Attendance");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Attendance.this.finish();
            }
        });
        // send_year holds this whole month-and-year label, not only the year. The current-month
        // chart receives it as is.
        date1d = new SimpleDateFormat("MMMM- yyyy", Locale.getDefault()).format(new Date());

        txtView.setText(date1d);
        send_year = date1d;
        Log.e("onCreate: ", send_year);
        // The student Session is keyed by the stored session name. An empty string is used when
        // that key is absent.
        session = new Session(Attendance.this, sharedpreference.getString("sessionname", ""));
        HashMap<String, String> map = session.getstudentData();
        roll_no = map.get("key_roll");
        class1 = map.get("key_class");
        section = map.get("key_section");
        monthget = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date());
        // This call needs roll_no and the server fields, so it must stay after they are set.
        // compactCalendarView is assigned only below, but Volley delivers the response on the main
        // thread after onCreate returns, so the view exists by the time the handler uses it.
        getattendance(monthget);



        compactCalendarView = (CompactCalendarView) findViewById(R.id.compactcalendar_view);
        compactCalendarView.setUseThreeLetterAbbreviation(true);
        compactCalendarView.setEventIndicatorStyle(1);
        compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {

            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // The label and send_year come from the first day of the new month. Only the
                // two-digit month number is passed to getattendance, so the year of the
                // scrolled-to month is not part of the request.
                date5 = firstDayOfNewMonth;
                txtView.setText(dateFormatForMonth.format(date5));
                send_year = dateFormatForMonth.format(date5);
                Log.e("onCreate: ", send_year);
                getmonth = dateFormatForMonth1.format(date5);
                getattendance(getmonth);
            }
        });
      // The yearly totals are requested once per launch. Scrolling does not refresh them.
      getyearly_attendance();
        totalcard_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The totals are read back from the text views that the yearly response fills.
                // totalday is static, so until that response arrives it may still hold a value
                // from an earlier launch.
                Intent gotosubjectpage = new Intent(getApplicationContext(), Attendance_Pie_Chart.class);
                gotosubjectpage.putExtra("total_day", totalday);
                gotosubjectpage.putExtra("total_persent", total_persent.getText().toString());
                gotosubjectpage.putExtra("total_absent", total_absent.getText().toString());
                gotosubjectpage.putExtra("total_leave", total_leave.getText().toString());
                gotosubjectpage.putExtra("total_notmark", total_notmark_day);
                // The total_halfday extra comes from the total_holiday view, which holds the
                // server's "total_halfday". The total_holiday extra comes from totalholidaytext,
                // which holds the yearly holiday count.
                gotosubjectpage.putExtra("total_halfday", total_holiday.getText().toString());
                gotosubjectpage.putExtra("total_holiday", totalholidaytext.getText().toString());


                startActivity(gotosubjectpage);

            }
        });
        current_month_cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counts come from p, ab, le and h, which the latest monthly response wrote.
                // The not-marked count is always sent as "0".
                Intent gotosubjectpage = new Intent(getApplicationContext(), Current_Attendance_Pie_Chart.class);
                gotosubjectpage.putExtra("total_persent", p.getText().toString());
                gotosubjectpage.putExtra("total_absent", ab.getText().toString());
                gotosubjectpage.putExtra("total_leave", le.getText().toString());
                gotosubjectpage.putExtra("total_notmark", "0");
                gotosubjectpage.putExtra("total_halfday", h.getText().toString());
                gotosubjectpage.putExtra("send_year", send_year);
                startActivity(gotosubjectpage);


            }
        });
    }

    /**
     * Posts the student's identifiers as form fields and fills the totals card from the JSON
     * reply.
     */
    private void getyearly_attendance() {
        String getattendanceUrl = "https://school-portal.example/school_software/new_allinone_folderwiseapi/studentapi/studentattendance/yearly_attendance.php";
        Log.e("getyearly_attendance: ", getattendanceUrl);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, getattendanceUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("onResponse: ", response.toString());
                try {
                    JSONObject js = new JSONObject(response);
                    String status = js.getString("status");

                    // The holiday count is written before the status check, so it shows even when
                    // status is not "1". If the "Holiday" array is missing, a JSONException is
                    // thrown and caught, and the totals below are skipped as well.
                    String holidaylist = String.valueOf(js.getJSONArray("Holiday").length());
                    Log.e("Total Holiday: ",holidaylist);
                    totalholidaytext.setText(holidaylist);

                    // The totals are filled only when status equals "1". For any other status the
                    // views keep their previous text.
                    if (status.equalsIgnoreCase("1")) {

                        totalday = js.getString("grand_total_day");
                        total_persent.setText(js.getString("total_persent"));
                        total_absent.setText(js.getString("total_absent"));
                        total_leave.setText(js.getString("total_leave"));
                        total_holiday.setText(js.getString("total_halfday"));
                        total_notmark_day = js.getString("total_notmark");
                        total_day.setText("Total Day:" + js.getString("grand_total_day"));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged and reported with a toast. The request is not
                // retried.
                Log.e("getyearly_attendance: ", String.valueOf(error));
                Toast.makeText(getApplicationContext(),"Please Turn On Internet Connection",Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userdatabasename", getdbname);
                params.put("class", class1);
                params.put("section", section);
                params.put("session", getsessionname);
                params.put("roll_number", roll_no);
                params.put("month", currentmonth);
                return params;
            }

        };

        // A new queue is made on every call. onCreate calls this method only once.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    /**
     * Requests one month's attendance and rebuilds the calendar events, the summary views and the
     * month list from the reply.
     */
    public void getattendance(String month) {
        // The holiday count is reset before the request, so a failed request or a "no" result
        // leaves it at "0".
        holidaytext.setText("0");
        send_month = month;
        String getattendanceUrl = "https://" + getservername + getString(R.string.base_url) + getString(R.string.studentattendance) + "get_arunanchal_attendance.php&&userdatabasename=" + getdbname + "&&student_roll_no=" + roll_no + "&&month=" + month + "&session_value=" + getsessionname + "" + "&todaydate=" + todaydate + "&currentmonth=" + currentmonth + "&currentyear=2019_20";
        // The query string is built by plain concatenation of the raw field values, with no URL
        // encoding.
        String server_url = "https://school-portal.example/school_software/new_allinone_folderwiseapi/studentapi/studentattendance/get_arunanchal_attendance.php?userdatabasename=" + getdbname + "&&student_roll_no=" + roll_no + "&&month=" + month + "&&session_value=" + getsessionname + "&&todaydate=" + todaydate + "&&currentmonth=" + currentmonth + "&currentyear=2019_20";
        Log.e("getattendance: ", server_url);

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, server_url, null, new com.android.volley.Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("attendance===>>>", response.toString());
                try {
                    String result = response.getString("result");
                    // A "no" result zeroes the four counts only. The calendar events and list
                    // entries already shown are left untouched.
                    if (result.equalsIgnoreCase("no")) {
                        Log.e("response===>>>", response.toString());
                        p.setText("0");
                        ab.setText("0");
                        le.setText("0");
                        h.setText("0");
                        holidaytext.setText("0");

                    } else {
                        // The code for today sets the label, the dot image and today's cell
                        // background. An unrecognised code only resets the backgrounds to white,
                        // so the label and image keep what they showed before.
                        todaypresent = response.getString("todayattendance");
                        Log.e("onResponse: ", todaypresent);
                        if (todaypresent.equalsIgnoreCase("p")) {
                            todaypresenttxt.setText("Present");
                            img.setImageResource(R.drawable.green);
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#00FF01"));
                            compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#00FF01"));

                        } else if (todaypresent.equalsIgnoreCase("A")) {
                            todaypresenttxt.setText("Absent");
                            img.setImageResource(R.drawable.red);
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FF3100"));
                            compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FF3100"));
                        } else if (todaypresent.equalsIgnoreCase("P/2")) {
                            todaypresenttxt.setText("Half Day");
                            img.setImageResource(R.drawable.yellow);
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFF0C"));
                            compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFF0C"));
                        } else if (todaypresent.equalsIgnoreCase("L")) {
                            todaypresenttxt.setText("Leave");
                            img.setImageResource(R.drawable.grey);
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#878585"));
                            compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#878585"));
                        } else {
                            compactCalendarView.setCurrentDayBackgroundColor(Color.parseColor("#FFFFFF"));
                            compactCalendarView.setCurrentSelectedDayBackgroundColor(Color.parseColor("#FFFFFF"));
                        }

                        // Each element describes one month. It holds "year", "month", "present",
                        // "Absent", "halfday", "leave" and one key per day, "01" to "09" and "10"
                        // to "31". "Holiday" is a separate list.
                        JSONArray yarray = response.getJSONArray("attendances");
                        JSONArray holidaylistttt = response.getJSONArray("Holiday");
                        int countholiday=holidaylistttt.length();
                        holidaytext.setText(String.valueOf(countholiday));
                        // The list and all events are cleared before rebuilding, so repeated
                        // scrolls don't pile up events.
                        arrayList.clear();
                        compactCalendarView.removeAllEvents();
                        // While i counts up, s walks the array from its last element to its first.
                        // With three months, elements 2, 1 and 0 are added to the list in that
                        // order.
                        int s = yarray.length() - 1;
                        for (int i = 0; i < yarray.length(); i++) {
                            JSONObject jsonObject = yarray.getJSONObject(s);
                            String year = jsonObject.getString("year");
                            String getmonth = jsonObject.getString("month");
                            AttendanceModel arrayList1 = new AttendanceModel();

                            arrayList1.setPresent(jsonObject.getString("present"));
                            arrayList1.setAbsent(jsonObject.getString("Absent"));
                            arrayList1.setHalfday(jsonObject.getString("halfday"));
                            arrayList1.setLeave(jsonObject.getString("leave"));
                            // month1 is a field. A month value outside "01" to "12" leaves the
                            // previous name in place, or null on the first match, giving a label
                            // such as "null-2024".
                            switch (getmonth) {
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
                            arrayList1.setMonth(month1 + "-" + year);

                            present = 0;
                            absent = 0;
                            leave = 0;
                            // Days 1 to 9 are looked up under zero-padded keys. A missing key
                            // throws JSONException, which ends the handling of the whole response.
                            for (int k = 1; k <= 9; k++) {
                                date1 = String.valueOf("0" + k);


                                attendence = jsonObject.getString(date1);

                                int year1 = Integer.parseInt(year);
                                int month2 = Integer.parseInt(getmonth) - 1;
                                int day = Integer.parseInt(date1);
                                // Resetting to now and then setting year, month and day keeps the
                                // current time of day in the timestamp. Calendar months are
                                // zero-based, so "03" becomes 2.
                                currentCalender.setTime(new Date());
                                // Calendar is lenient by default, so a day past the month's end
                                // rolls forward. Month "04" with day 31 lands on the 1st of May.
                                currentCalender.set(year1, month2, day);
                                long milliTime = currentCalender.getTimeInMillis();
                                // "P" maps to green, "P/2" to yellow, "L" to gray and "A" to red.
                                // Any other code adds no event.
                                if (attendence.equalsIgnoreCase("P")) {

                                    Event ev1 = new Event(Color.GREEN, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                } else if (attendence.equalsIgnoreCase("P/2")) {
                                    Event ev1 = new Event(Color.YELLOW, milliTime);
                                    compactCalendarView.addEvent(ev1);
                                } else if (attendence.equalsIgnoreCase("L")) {
                                    Event ev1 = new Event(Color.GRAY, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                } else if (attendence.equalsIgnoreCase("A")) {
                                    Event ev1 = new Event(Color.RED, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                }
                            }
                            // Days 10 to 31 use unpadded keys. The order of the tests differs from
                            // the loop above, but each code matches only one branch, so the colors
                            // are the same.
                            for (int k = 10; k <= 31; k++) {
                                date1 = String.valueOf(k);


                                attendence = jsonObject.getString(date1);

                                int year1 = Integer.parseInt(year);
                                int month2 = Integer.parseInt(getmonth) - 1;
                                int day = Integer.parseInt(date1);
                                currentCalender.setTime(new Date());
                                currentCalender.set(year1, month2, day);
                                long milliTime = currentCalender.getTimeInMillis();
                                if (attendence.equalsIgnoreCase("P/2")) {
                                    Event ev1 = new Event(Color.YELLOW, milliTime);
                                    compactCalendarView.addEvent(ev1);
                                } else if (attendence.equalsIgnoreCase("P")) {

                                    Event ev1 = new Event(Color.GREEN, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                } else if (attendence.equalsIgnoreCase("A")) {
                                    Event ev1 = new Event(Color.RED, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                } else if (attendence.equalsIgnoreCase("L")) {
                                    Event ev1 = new Event(Color.GRAY, milliTime);
                                    compactCalendarView.addEvent(ev1);

                                }
                            }


                            // These views are overwritten for every month, so the month processed
                            // last, array index 0, is the one left showing.
                            p.setText(jsonObject.getString("present"));
                            ab.setText(jsonObject.getString("Absent"));
                            le.setText(jsonObject.getString("leave"));
                            h.setText(jsonObject.getString("halfday"));


                            arrayList.add(arrayList1);
                            // The adapter is rebuilt on each pass around the shared arrayList. The
                            // last adapter set therefore shows every month added.
                            recyclerView_Adapter = new RecyclerViewAdapter(getApplicationContext(), arrayList);
                            recyclerView.setAdapter(recyclerView_Adapter);

                            s = s - 1;
                            // Holidays carry their day of month in the first two characters of "emp_name"
                            for(int s1=0; s1<holidaylistttt.length();s1++) {
                                // Each holiday's two-character prefix is compared as text with
                                // every day from 1 to 31. A prefix of "05" matches day 5, while "5
                                // " matches no day. The events use the current month element's
                                // year and month, so every holiday is added again for each month
                                // in the array.
                                for (int k = 1; k <= 31; k++) {
                                    if (k <= 9) {
                                        date1 = String.valueOf("0" + k);
                                        JSONObject object = holidaylistttt.getJSONObject(s1);
                                        String dd = object.getString("emp_name");
                                        String yearholiday = dd.substring(0, 2);
                                        Log.e("date", yearholiday);
                                        Log.e("onResponse: ", date1);

                                        if (yearholiday.equalsIgnoreCase(date1)) {
                                            Log.e("matched: ", "true");
                                            int year1 = Integer.parseInt(year);
                                            int month2 = Integer.parseInt(getmonth) - 1;
                                            int day = Integer.parseInt(date1);
                                            currentCalender.setTime(new Date());
                                            currentCalender.set(year1, month2, day);
                                            long milliTime = currentCalender.getTimeInMillis();
                                            // Holidays get their own ARGB color, separate from the
                                            // four attendance colors.
                                            Event ev1 = new Event(Color.parseColor("#FF4BCBE7"), milliTime);
                                            compactCalendarView.addEvent(ev1);

                                        }

                                    } else {
                                        date1 = String.valueOf(k);
                                        JSONObject object = holidaylistttt.getJSONObject(s1);
                                        String dd = object.getString("emp_name");
                                        String yearholiday = dd.substring(0, 2);
                                        Log.e("date", yearholiday);
                                        Log.e("onResponse: ", date1);
                                        if (yearholiday.equalsIgnoreCase(date1)) {
                                            Log.e("matched: ", "true");

                                            int year1 = Integer.parseInt(year);
                                            int month2 = Integer.parseInt(getmonth) - 1;
                                            int day = Integer.parseInt(date1);
                                            currentCalender.setTime(new Date());
                                            currentCalender.set(year1, month2, day);
                                            long milliTime = currentCalender.getTimeInMillis();
                                            Event ev1 = new Event(Color.parseColor("#FF4BCBE7"), milliTime);
                                            compactCalendarView.addEvent(ev1);


                                        }
                                    }
                                }
                            }
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As with the yearly request, a failure only shows a toast. The calendar and
                // counts keep their previous contents.
                Toast.makeText(getApplicationContext(),"Please Turn On Internet Connection",Toast.LENGTH_SHORT).show();
            }
        });
        // Created lazily so that every month request shares one queue, and onDestroy can stop it.
        if (attendanceQueue == null) {
            attendanceQueue = Volley.newRequestQueue(getApplicationContext());
        }
        attendanceQueue.add(jsonObjectRequest);
    }

    /**
     * Binds each AttendanceModel to one aatendance_layout row showing the month label and its four
     * counts.
     */
    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
        Context context1;
        ArrayList<AttendanceModel> menuModels;

        public RecyclerViewAdapter(Context context, ArrayList<AttendanceModel> menuModels) {
            this.context1 = context;
            this.menuModels = menuModels;
        }

        @Override
        public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            // Passing the parent with attachToRoot set to false gives the row correct layout
            // params and leaves attaching to the RecyclerView.
            View itemView = LayoutInflater.from(context1).inflate(R.layout.aatendance_layout, parent, false);

            RecyclerViewAdapter.ViewHolder viewHolder = new RecyclerViewAdapter.ViewHolder(itemView);

            return viewHolder;

        }

        @Override
        public void onBindViewHolder(RecyclerViewAdapter.ViewHolder ViewHolder, final int position) {

            // The counts are shown exactly as the server's strings, with no parsing.
            ViewHolder.present.setText(menuModels.get(position).getPresent());
            ViewHolder.absent.setText(menuModels.get(position).getAbsent());
            ViewHolder.leave.setText(menuModels.get(position).getLeave());
            ViewHolder.halfday.setText(menuModels.get(position).getHalfday());


            ViewHolder.month.setText(menuModels.get(position).getMonth());

        }

        @Override
        public int getItemCount() {

            return menuModels.size();

        }

        /**
         * Looks up the five text views once per row view, so binding only sets their text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView present, absent, leave, halfday, month;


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
        if (attendanceQueue != null) {
            // Stopping the queue halts dispatch of month requests still pending after the activity
            // is gone.
            attendanceQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back starts HomeActivity without calling super or finish, so this activity stays on the
        // back stack. The toolbar arrow finishes it instead.
        Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_left);
    }


}
