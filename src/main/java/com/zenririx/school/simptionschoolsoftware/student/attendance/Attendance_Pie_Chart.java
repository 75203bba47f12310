/*
 * Shows one student's attendance counts from the most recent 1 April up to today as labelled text
 * and as a pie chart. onCreate reads class and section from the student Session chosen by the
 * stored "sessionname", and the session name to display from the school-wide TeacherApp Session.
 * It takes each count as a string from the intent extras and works out an adjusted not-marked
 * count. It fills the text views and only then calls setUpPieChart, which parses the same string
 * fields again, so those fields must be assigned before the chart is built.
 */
package com.zenririx.school.simptionschoolsoftware.student.attendance;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.student.session.Session;
import com.zenririx.school.simptionschoolsoftware.student.session.Sharedpreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Shows one student's attendance totals for the period from the most recent 01/04 to today.
 * Counts come from intent extras; class, section and session name come from the stored session
 * data.
 */
public class Attendance_Pie_Chart extends AppCompatActivity {
    PieChart pieChart;
    String roll_no, class1, section1;
    TextView class2, section, session, fromdate,todate,total,present,absent,leave,notmarked,totalhalfday,totalholiday;
    SharedPreferences sharedpreference;
    Session session1;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session2;
    String getsessionname,getservername,getdbname,Class1,Section,Session,Fromdate,Todate,TotalAbsentStudent,TotalleaveStudent,Totalnotmarkstudent,Totalstudent,Totalpresentstudent,Totalnotmarkstudent1,halfday,total_holiday;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_attendance__pie__chart);

        // The stored "sessionname" picks which student Session to open; if none is stored, the
        // empty-string default is passed.
        sharedpreference = Sharedpreference.with(this).getSharedPreferences();

        session1 = new Session(this, sharedpreference.getString("sessionname", ""));
        HashMap<String, String> student = session1.getstudentData();
        roll_no = student.get("key_roll");
        class1 = student.get("key_class");
        section1 = student.get("key_section");
        // This second Session holds school-wide details; only "allsessionname" is displayed, while
        // the server and database names are kept in fields without being read here.
        session2 = new com.zenririx.school.simptionschoolsoftware.TeacherApp.Session(this);
        HashMap<String, String> app = session2.getallschoolappdetail();
        getservername = app.get("servername");
        getdbname = app.get("dbname");
        getsessionname = app.get("allsessionname");

        class2 = (TextView) findViewById(R.id.class1);
        section = (TextView) findViewById(R.id.section);
        session = (TextView) findViewById(R.id.session);
        fromdate = (TextView) findViewById(R.id.fromdate);
        todate = (TextView) findViewById(R.id.todate);
        total = (TextView) findViewById(R.id.total);
        present = (TextView) findViewById(R.id.present);
        absent = (TextView) findViewById(R.id.absent);
        leave = (TextView) findViewById(R.id.leave);
        notmarked = (TextView) findViewById(R.id.notmarked);

        totalhalfday = (TextView) findViewById(R.id.totalhalfday);
        totalholiday = (TextView) findViewById(R.id.totalholiday);


        // This pattern uses the default locale, and splitting its output on "/" gives day, month
        // and year at indexes 0, 1 and 2, which the start-date logic relies on.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Todate = df.format(new Date());
        Log.e("checkdate: ", Todate);
        String[] separated = Todate.split("/");
        Log.e("onCreate: ",separated[0]);
        // The start date is the most recent 1 April on or before today.
        int startYear = Integer.parseInt(separated[2]);
        // Example: a month of 02 in year Y gives startYear Y-1 and Fromdate "01/04/(Y-1)"; a month
        // of 06 in year Y keeps Y.
        if (Integer.parseInt(separated[1]) < 4) startYear--;
        Fromdate ="01/04/"+startYear;

        // Every count arrives as a String extra; if there are no extras, or a key is missing, the
        // parse calls below throw because they receive null.
        Totalstudent = getIntent().getExtras().getString("total_day");
        Totalpresentstudent = getIntent().getExtras().getString("total_persent");
        TotalAbsentStudent = getIntent().getExtras().getString("total_absent");
        TotalleaveStudent = getIntent().getExtras().getString("total_leave");
        Totalnotmarkstudent = getIntent().getExtras().getString("total_notmark");
        halfday = getIntent().getExtras().getString("total_halfday");
        total_holiday = getIntent().getExtras().getString("total_holiday");
        // The displayed not-marked count is the raw not-marked count minus holidays, formatted
        // through String.valueOf(float), so extras "12" and "3" show as "9.0" rather than "9".
        String notmark = String.valueOf(Float.parseFloat(Totalnotmarkstudent) - Float.parseFloat(total_holiday));
        Totalnotmarkstudent1 = notmark;

        // Half-day and holiday counts are only shown as text and are not added as chart slices.
        totalholiday.setText(total_holiday);
        totalhalfday.setText(halfday);
        class2.setText(class1);
        section.setText(section1);
        session.setText(getsessionname);
        fromdate.setText(Fromdate);
        todate.setText(Todate);
        total.setText(Totalstudent);
        present.setText(Totalpresentstudent);
        absent.setText(TotalAbsentStudent);
        leave.setText(TotalleaveStudent);
        notmarked.setText(notmark);

        // This must run after the count fields above are set, because setUpPieChart parses them.
        setUpPieChart();
    }
    /**
     * The chart gets the total and one slice for each count above zero, so no count that has days
     * is left out. If the total is zero, setData is never called and the chart keeps no data.
     */
    public void setUpPieChart() {

        // The not-marked slice uses the holiday-adjusted count.
        if (Float.parseFloat(Totalstudent)>0) {
            final List<PieEntry> pieEntries = new ArrayList<>();
            // The total is added as a slice of its own beside the parts, so the pie's proportions
            // are taken over the total plus its parts.
            pieEntries.add(new PieEntry((Float.parseFloat(Totalstudent)), "total Day"));
            if (Float.parseFloat(Totalpresentstudent)>0)
                pieEntries.add(new PieEntry((Float.parseFloat(Totalpresentstudent)), "total Present"));
            if (Float.parseFloat(TotalAbsentStudent)>0)
                pieEntries.add(new PieEntry((Float.parseFloat(TotalAbsentStudent)), "total Absent"));
            if (Float.parseFloat(TotalleaveStudent)>0)
                pieEntries.add(new PieEntry((Float.parseFloat(TotalleaveStudent)), "total Leave"));
            if (Float.parseFloat(Totalnotmarkstudent1)>0)
                pieEntries.add(new PieEntry((Float.parseFloat(Totalnotmarkstudent1)), "total NotMark"));

            // The label is a single space, so the legend shows no visible data-set name.
            final PieDataSet set = new PieDataSet(pieEntries, " ");


            // The slice colours are taken from the library's COLORFUL_COLORS template in entry
            // order.
            set.setColors(ColorTemplate.COLORFUL_COLORS);
            set.setValueTextSize(20);

            final PieData data = new PieData(set);

            // The chart view is looked up here; the pieChart field is never assigned.
            final PieChart chart = findViewById(R.id.piet);
            chart.setData(data);
            // invalidate asks the view to redraw so the new data appears without further
            // interaction.
            chart.invalidate();
        }
    }

}
