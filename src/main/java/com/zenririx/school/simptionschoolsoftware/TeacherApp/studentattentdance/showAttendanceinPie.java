/*
 * Shows a class's attendance summary for a date range. onCreate reads ten string extras from the
 * launching Intent, copies each into its TextView, and then calls setUpPieChart, which parses the
 * counts as floats and fills the chart. The extras must be present and the count strings must be
 * numeric, because getExtras() or parseFloat would otherwise throw. Pressing back closes this
 * screen and opens ShowAttendanceReport.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.zenririx.school.simptionschoolsoftware.R;

import java.util.ArrayList;
import java.util.List;

public class showAttendanceinPie extends AppCompatActivity {
    /**
     * These views are bound in onCreate after setContentView; before that step, findViewById has
     * no layout to search and returns null.
     */
    TextView class2,section,session,fromdate,todate,total,present,absent,leave,notmarked;
    PieChart pieChart;
    /**
     * All values arrive as strings from the Intent extras; only setUpPieChart parses the count
     * fields to float.
     */
    String Class1,Section,Session,Fromdate,Todate,Totalstudent,Totalpresentstudent,TotalAbsentStudent,TotalleaveStudent,Totalnotmarkstudent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_attendancein_pie);
        class2=findViewById(R.id.class1);
        section=findViewById(R.id.section);
        session=findViewById(R.id.session);
        fromdate=findViewById(R.id.fromdate);
        todate=findViewById(R.id.todate);
        total=findViewById(R.id.total);
        present=findViewById(R.id.present);
        absent=findViewById(R.id.absent);
        leave=findViewById(R.id.leave);
        notmarked=findViewById(R.id.notmarked);
        // Each key must match the one the launching activity used. A missing key yields null,
        // which setText shows as empty text but which parseFloat rejects with a
        // NullPointerException.
        Class1=getIntent().getExtras().getString("Class1");
        Section=getIntent().getExtras().getString("Section");
        Session=getIntent().getExtras().getString("Session");
        Fromdate=getIntent().getExtras().getString("Fromdate");
        Todate=getIntent().getExtras().getString("Todate");
        Totalstudent=getIntent().getExtras().getString("Totalstudent");
        Totalpresentstudent=getIntent().getExtras().getString("Totalpresentstudent");
        TotalAbsentStudent=getIntent().getExtras().getString("TotalAbsentStudent");
        TotalleaveStudent=getIntent().getExtras().getString("TotalleaveStudent");
        Totalnotmarkstudent=getIntent().getExtras().getString("Totalnotmarkstudent");
        class2.setText(Class1);
        section.setText(Section);
        session.setText(Session);
        fromdate.setText(Fromdate);
        todate.setText(Todate);
        total.setText(Totalstudent);
        present.setText(Totalpresentstudent);
        absent.setText(TotalAbsentStudent);
        leave.setText(TotalleaveStudent);
        notmarked.setText(Totalnotmarkstudent);
        // This runs last, so the count fields are already read; Totalstudent must parse as a
        // number or onCreate throws.
        setUpPieChart();
    }

    /**
     * Draws present, absent, leave and not-marked as the parts of the circle when the class has
     * students; the total is not a slice of its own.
     */
    public void setUpPieChart(){
        // Any positive total draws the chart; a zero count, such as no leave taken, gives an empty slice.
        if (Float.parseFloat(Totalstudent)>0){
            List<PieEntry> pieEntries=new ArrayList<>();
            // The four parts together fill the circle. Present 30 of 40 marks fills 30/40 of it.
            pieEntries.add(new PieEntry(Float.parseFloat(Totalpresentstudent),"total Present"));
            // Each slice's size is its value over the sum of the four entries; for example 30, 5,
            // 3 and 2 give present 30 of 40 parts.
            pieEntries.add(new PieEntry(Float.parseFloat(TotalAbsentStudent),"total Absent"));
            pieEntries.add(new PieEntry(Float.parseFloat(TotalleaveStudent),"total Leave"));
            pieEntries.add(new PieEntry(Float.parseFloat(Totalnotmarkstudent),"total NotMark"));
            PieDataSet pieDataSet=new PieDataSet(pieEntries," ");
            // setColors cycles through the template array if there are more entries than colours.
            pieDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
            pieDataSet.setValueTextSize(20f);
            PieData pieData=new PieData(pieDataSet);
            PieChart pieChart=(PieChart)findViewById(R.id.piet);
            pieChart.setData(pieData);
            // invalidate asks the chart to redraw, so the data just set appears on screen.
            pieChart.invalidate();
        }

    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity by default; the explicit finish and
        // the new Intent then open a fresh ShowAttendanceReport instead of relying only on the
        // back stack.
        super.onBackPressed();
        finish();
        Intent intent=new Intent(getApplicationContext(), ShowAttendanceReport.class);
        startActivity(intent);
    }
}
