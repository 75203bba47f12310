// Teacher fee screen: hosts FeeFragment1 (pick class and section, then a student to record a fee payment); opened by the fee card and after FeesSubmit.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentfees;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;

public class FeeActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("Fee", new Fragment[]{new FeeFragment1()}, new String[]{"Fee Submit"});
    }
}
