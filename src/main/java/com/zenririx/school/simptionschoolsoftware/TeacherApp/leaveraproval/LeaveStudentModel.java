// A student's leave application as the teacher sees it: the student leave row plus the reason.
package com.zenririx.school.simptionschoolsoftware.TeacherApp.leaveraproval;

public class LeaveStudentModel extends com.zenririx.school.simptionschoolsoftware.student.Leave.LeaveStudentModel {
    String leave_region;

    public String getLeave_region() {
        return leave_region;
    }

    public void setLeave_region(String leave_region) {
        this.leave_region = leave_region;
    }
}
