/*
 * Holds one leave application as plain mutable strings. The two list screens create it with the
 * no-argument constructor and fill it through setters from each JSON entry. No field is checked or
 * converted, so dates and day counts stay as the server's text.
 */
package com.zenririx.school.simptionschoolsoftware.student.Leave;

public class LeaveStudentModel {
    String s_no;
    String leave_no;
    String stu_name;
    String stu_class;
    String stu_roll_no;
    /**
     * Base64 image text, filled only by the fragment screen; it is null for rows built by the
     * activity.
     */
    String leave_image;
    String from_date;
    String to_date;
    String  applaction_status;
    String total_days;
    String approved_by;


    /**
     * Sets only s_no; every other field stays null.
     */
    public LeaveStudentModel(String s_no){
        this.s_no = s_no;
    }

    public LeaveStudentModel() {

    }

    /**
     * Sets every field except leave_image, which stays null. The parameter order puts
     * applaction_status between from_date and to_date, so callers must pass them in that order.
     */
    public LeaveStudentModel(String s_no, String leave_no, String stu_name, String stu_class, String stu_roll_no, String from_date, String applaction_status, String to_date, String total_days, String approved_by) {
        this.s_no = s_no;
        this.leave_no = leave_no;
        this.stu_name = stu_name;
        this.stu_class = stu_class;
        this.stu_roll_no = stu_roll_no;
        this.from_date = from_date;
        this.to_date = to_date;
        this.applaction_status = applaction_status;
        this.total_days = total_days;
        this.approved_by = approved_by;
    }

    /**
     * Returns the row's s_no, which the activity sends as "s_no" when fetching the image.
     */
    public String getS_no() {
        return s_no;
    }

    /**
     * Returns the leave number the activity sends as "leave_id"; it is null for rows built by the
     * fragment.
     */
    public String getLeave_no() {
        return leave_no;
    }

    public void setLeave_no(String leave_no) {
        this.leave_no = leave_no;
    }

    public String getApplaction_status() {
        return applaction_status;
    }

    public void setApplaction_status(String applaction_status) {
        this.applaction_status = applaction_status;
    }

    public void setS_no(String s_no) {
        this.s_no = s_no;
    }


    public String getStu_name() {
        return stu_name;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_class() {
        return stu_class;
    }

    public void setStu_class(String stu_class) {
        this.stu_class = stu_class;
    }

    public String getStu_roll_no() {
        return stu_roll_no;
    }

    public void setStu_roll_no(String stu_roll_no) {
        this.stu_roll_no = stu_roll_no;
    }

    public String getLeave_image() {
        return leave_image;
    }

    public void setLeave_image(String leave_image) {
        this.leave_image = leave_image;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getTotal_days() {
        return total_days;
    }

    public void setTotal_days(String total_days) {
        this.total_days = total_days;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }
}
