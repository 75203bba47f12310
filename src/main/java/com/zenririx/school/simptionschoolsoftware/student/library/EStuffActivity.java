/*
 * Shows the activity_estuff layout and nothing more: it loads no data and attaches no listeners,
 * so all its content comes from that layout.
 */
package com.zenririx.school.simptionschoolsoftware.student.library;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenririx.school.simptionschoolsoftware.R;

public class EStuffActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estuff);
    }
}
