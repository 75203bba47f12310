/*
 * Shows a fixed school-information screen by inflating activity_about_school; it loads no data and
 * handles no input.
 */
package com.zenririx.school.simptionschoolsoftware.student.schoolinfo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenririx.school.simptionschoolsoftware.R;

public class AboutSchool extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_school);
    }
}
