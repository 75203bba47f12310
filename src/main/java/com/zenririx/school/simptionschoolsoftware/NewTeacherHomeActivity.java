/*
 * An activity that only shows the activity_new_teacher_home layout when created; it sets no
 * listeners and loads no data.
 */
package com.zenririx.school.simptionschoolsoftware;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class NewTeacherHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_teacher_home);



    }
}
