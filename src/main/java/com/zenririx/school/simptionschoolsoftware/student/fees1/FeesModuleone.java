/*
 * Fragment that inflates the activity_faculty_complaint layout and returns it. It adds no
 * listeners, data loading or other behaviour of its own.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenririx.school.simptionschoolsoftware.R;

public class FeesModuleone extends Fragment{
    View view1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view1= inflater.inflate(R.layout.activity_faculty_complaint,container,false);
        return view1;
    }
}
