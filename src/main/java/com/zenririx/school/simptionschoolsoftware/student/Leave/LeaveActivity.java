// Leave screen: the student's leave applications (LeaveApproval) in one tab; the home's "Leave" tile opens it.
package com.zenririx.school.simptionschoolsoftware.student.Leave;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;

public class LeaveActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("Leave", new Fragment[]{new LeaveApproval()}, new String[]{"Leave Applications"});
    }
}
