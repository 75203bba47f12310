// School calendar screen: events (Event) and holidays (HolidayFragment) as two tabs; the home's "School Calendar" tile opens it.
package com.zenririx.school.simptionschoolsoftware.student.calender;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;

public class EventActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("School Calendar", new Fragment[]{new Event(), new HolidayFragment()}, new String[]{"Events", "Holidays"});
    }
}
