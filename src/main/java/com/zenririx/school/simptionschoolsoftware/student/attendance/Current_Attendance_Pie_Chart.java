/*
 * Shows one student's attendance for a single selected month as labelled text and as a pie chart.
 * onCreate reads class, section and session name from the same two Session stores as the yearly
 * screen. It splits the "send_year" extra into a month name and a year, and the number of days in
 * that month becomes the displayed total. The first and last dates of that month replace the
 * provisional date range. After the views are filled, setUpPieChart parses the string fields as
 * integers to build the slices, so every field it reads must already be set.
 */
package com.zenririx.school.simptionschoolsoftware.student.attendance;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Current_Attendance_Pie_Chart extends AppCompatActivity {
    PieChart pieChart;
    String roll_no, class1, section1,get_month_year;
    TextView class2, section, session, fromdate,todate,total,present,absent,leave,notmarked,totalhalfday;
    SharedPreferences sharedpreference;
    Session session1;
    com.zenririx.school.simptionschoolsoftware.TeacherApp.Session session2;
    String getsessionname,getservername,getdbname,Class1,Section,Session,Fromdate,Todate,TotalAbsentStudent,TotalleaveStudent,Totalnotmarkstudent,Totalstudent,Totalpresentstudent,halfday;
    /**
     * daysInMonth keeps its default of 0 when the month name matches none of the branches below,
     * and that zero becomes the total.
     */
    int i,daysInMonth;
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_current__attendance__pie__chart);

        sharedpreference = Sharedpreference.with(this).getSharedPreferences();

        session1 = new Session(this, sharedpreference.getString("sessionname", ""));
        HashMap<String, String> student = session1.getstudentData();
        roll_no = student.get("key_roll");
        class1 = student.get("key_class");
        section1 = student.get("key_section");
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
totalhalfday    = (TextView) findViewById(R.id.totalhalfday);

        // df is reused further down to format the first and last day of the selected month.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Date todayDate = new Date();
        Todate = df.format(todayDate);
        Log.e("checkdate: ", Todate);
        String[] separated = Todate.split("/");
        Log.e("todayDate: ",todayDate.toString());
        // These dates are provisional; they are replaced below with the range of the selected
        // month.
        Fromdate ="01/04/"+separated[2];
        // The total starts as today's day of month and is always overwritten with daysInMonth
        // after the month branches.
        Totalstudent = separated[0];

        Totalpresentstudent = getIntent().getExtras().getString("total_persent");
        TotalAbsentStudent = getIntent().getExtras().getString("total_absent");
        TotalleaveStudent = getIntent().getExtras().getString("total_leave");
        Totalnotmarkstudent = getIntent().getExtras().getString("total_notmark");
        halfday = getIntent().getExtras().getString("total_halfday");
        // The extra is expected as a month name, then "- ", then a year; splitting on that exact
        // two-character sequence turns "March- Y" into ["March", "Y"]. Without it there is no
        // index 1, and reading separated1[1] throws ArrayIndexOutOfBoundsException.
        get_month_year = getIntent().getExtras().getString("send_year");
        Log.e("CurrentStatus: ",get_month_year);
        String[] separated1 = get_month_year.split("- ");
        Log.e("CurrentStatus0: ",separated1[0]);
        Log.e("CurrentStatus1: ",separated1[1]);

        // Month names are matched case-insensitively against full English names, so "march"
        // matches but "Mar" falls through every branch.
        String str=separated1[0];
        Calendar.getInstance();

        // The number of days in the selected month becomes the total
        if(str.equalsIgnoreCase("January")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.JANUARY,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("February")){
            // For February, getActualMaximum takes leap years into account: a year divisible by 4
            // but not by 100 gives 29, and year 1900 gives 28.
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.FEBRUARY,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("March")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.MARCH,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("April")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.APRIL,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("May")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.MAY,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("June")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.JUNE,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("July")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.JULY,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("August")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.AUGUST,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("September")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.SEPTEMBER,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("October")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.OCTOBER,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("November")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.NOVEMBER,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }
        else if(str.equalsIgnoreCase("December")){
            GregorianCalendar gc = new GregorianCalendar(Integer.parseInt(separated1[1]),Calendar.DECEMBER,1);
            daysInMonth = gc.getActualMaximum(Calendar.DAY_OF_MONTH);
            Log.e( "onCreateCurrent: ", String.valueOf(daysInMonth));
        }

        // This value is also what setUpPieChart compares with zero, so an unmatched month name
        // hides the chart.
        Totalstudent = String.valueOf(daysInMonth);
        try {
            Calendar monthStart = Calendar.getInstance();
            // Parsing "MMMM yyyy" with no day gives the first day of that month, and trim
            // tolerates spaces that the month branches would reject. Example: "April" and year Y
            // give Fromdate "01/04/Y".
            monthStart.setTime(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).parse(str.trim() + " " + separated1[1].trim()));
            Fromdate = df.format(monthStart.getTime());
            // Setting the day to the month's actual maximum moves the calendar to the last day, so
            // April gives Todate "30/04/Y".
            monthStart.set(Calendar.DAY_OF_MONTH, monthStart.getActualMaximum(Calendar.DAY_OF_MONTH));
            Todate = df.format(monthStart.getTime());
        } catch (ParseException e) {
            // If parsing fails, Fromdate and Todate keep their provisional values: 1 April of the
            // current year and today.
            Log.e("CurrentStatus: ", "month range", e);
        }



        // Not-marked is shown exactly as received, without the holiday adjustment made on the
        // yearly screen, and this layout has no holiday field.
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
        notmarked.setText(Totalnotmarkstudent);

        setUpPieChart();
    }

    /**
     * Unlike the yearly screen, counts here go through Integer.parseInt. An extra such as "5.0" or
     * an empty string throws NumberFormatException, and a zero total from an unmatched month name
     * means nothing is drawn. Otherwise the chart gets the total and one slice for each count
     * above zero.
     */
    public void setUpPieChart() {

        if (Integer.parseInt(Totalstudent)>0) {
            final List<PieEntry> pieEntries = new ArrayList<>();
            // The first slice is the total day count, followed only by counts above zero, in the
            // order present, absent, leave, not-marked.
            pieEntries.add(new PieEntry((Integer.parseInt(Totalstudent)), "total Day"));
            if (Integer.parseInt(Totalpresentstudent)>0)
                pieEntries.add(new PieEntry((Integer.parseInt(Totalpresentstudent)), "total Present"));
            if (Integer.parseInt(TotalAbsentStudent)>0)
                pieEntries.add(new PieEntry((Integer.parseInt(TotalAbsentStudent)), "total Absent"));
            if (Integer.parseInt(TotalleaveStudent)>0)
                pieEntries.add(new PieEntry((Integer.parseInt(TotalleaveStudent)), "total Leave"));
            if (Integer.parseInt(Totalnotmarkstudent)>0)
                pieEntries.add(new PieEntry((Integer.parseInt(Totalnotmarkstudent)), "total NotMark"));

            // The label is a single space, so the legend shows no visible data-set name.
            final PieDataSet set = new PieDataSet(pieEntries, " ");


            set.setColors(ColorTemplate.COLORFUL_COLORS);
            set.setValueTextSize(20);

            final PieData data = new PieData(set);

            // The chart view is looked up on each call by id R.id.piet; the pieChart field is not
            // used.
            final PieChart chart = findViewById(R.id.piet);
            chart.setData(data);
            // invalidate asks the view to redraw so the new data appears without further
            // interaction.
            chart.invalidate();
        }
    }

}
