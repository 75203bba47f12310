// A complaint about a faculty member as listed to the student.
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

/**
 * Holds one faculty complaint listed to the student. Each field is a package-private String filled
 * through its setter, and only the date and the complaint text have getters.
 */
public class FacultyComplaintModel {
    String s_no;
    String complaint_date;
    String complaint;
    String reply;
    String student_roll_no;

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }

    public String getComplaint_date() {
        return complaint_date;
    }

    public void setComplaint_date(String complaint_date) {
        this.complaint_date = complaint_date;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    /**
     * reply starts as null and stays null until this setter runs, because the class gives it no
     * default.
     */
    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setStudent_roll_no(String student_roll_no) {
        this.student_roll_no = student_roll_no;
    }
}
