// Complaint screen: complaint about a student, complaint about a staff member, and the faculty's complaints about this student, as tabs.
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenririx.school.simptionschoolsoftware.TabsActivity;
import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.FacultyComplaint;

public class Complaint extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs("Complaint", new Fragment[]{new PostComplaintStudent(), new PostComplainStaff(), new FacultyComplaint()}, new String[]{"Complaint", "Staff Complaint", "Faculty Complaint"});
    }
}
