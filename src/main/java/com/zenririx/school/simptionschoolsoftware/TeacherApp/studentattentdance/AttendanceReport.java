/*
 * Shows a teacher's attendance menu in which each of three tappable layouts opens a different
 * screen: filling attendance, the attendance report and the monthly report. All views are looked
 * up once in onCreate after the layout is inflated. Each click starts a new activity on top of
 * this one. Pressing back closes this screen and opens the teacher main screen explicitly.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;

import com.zenririx.school.simptionschoolsoftware.R;
import com.zenririx.school.simptionschoolsoftware.TeacherApp.TeacherMainActivity2;

public class AttendanceReport extends AppCompatActivity {

    CardView fill_attendance_cardview;
    CardView attendancereportmonthly;
    LinearLayout attendancereportmonthly1;
    CardView attendance_report_cardview;
    LinearLayout attendance_fill_layout,report_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which would return null without the
        // inflated layout.
        setContentView(R.layout.activity_attendance_report);


        // The three CardView fields are looked up but get no click listener here; taps are handled
        // by the inner LinearLayouts wired below.
        fill_attendance_cardview = (CardView)findViewById(R.id.fillattendance);
        attendancereportmonthly1 = (LinearLayout)findViewById(R.id.attendancereportmonthly1);
        attendancereportmonthly = (CardView)findViewById(R.id.attendancereportmonthly);
        attendance_report_cardview = (CardView)findViewById(R.id.attendancereport);
        attendance_fill_layout = (LinearLayout)findViewById(R.id.fillattendance1);
        report_layout = (LinearLayout)findViewById(R.id.attendancereport1);

       attendance_fill_layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(getApplicationContext(),Attendance1.class);
               startActivity(intent);

           }
       });
        report_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),ShowAttendanceReport.class);
                startActivity(intent);
            }
        });

        attendancereportmonthly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),AttendanceMonthlyWise.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Instead of returning to whatever lies below, finish() removes this screen and a fresh
     * TeacherMainActivity2 is started in its place.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(getApplicationContext(), TeacherMainActivity2.class));
    }

}
