/*
 * Activity that only shows the activity_view_marksheet_result_data layout, with no data loading,
 * listeners or state of its own.
 */
package com.zenririx.school.simptionschoolsoftware.student.examination;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenririx.school.simptionschoolsoftware.R;

public class ViewMarksheetResultData extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_marksheet_result_data);
    }
}
