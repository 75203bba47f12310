/*
 * Holds one student's attendance row as plain strings: identifiers, name, father's contact number,
 * a remark and an SMS status, with a getter and setter for each field. The constructor fills every
 * field except mobilenumber, and any field can be replaced later through its setter.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentattentdance;

public class AttendanceModel {

    String student_rf_id;
    String remark;
    String roll_no;
    /**
     * Not a constructor argument, so it stays null until setMobilenumber is called.
     */
    String mobilenumber;
    String father_contact_no;
    String student_name;
    String smsstatus;


    /**
     * Arguments come in a different order from the field declarations, with remark first and
     * smsstatus last, so callers must pass them by position with care; no value is checked.
     */
    public AttendanceModel(String remark, String roll_no, String father_contact_no,String student_name,String student_rf_id,String smsstatus) {
        this.remark = remark;
        this.roll_no = roll_no;
        this.father_contact_no = father_contact_no;
        this.student_name = student_name;
        this.student_rf_id = student_rf_id;
        this.smsstatus = smsstatus;


    }

    public String getSmsstatus() {
        return smsstatus;
    }

    public void setSmsstatus(String smsstatus) {
        this.smsstatus = smsstatus;
    }

    public String getStudent_name() {
        return student_name;
    }

    public void setStudent_name(String student_name) {
        this.student_name = student_name;
    }

    public String getStudent_rf_id() {
        return student_rf_id;
    }

    public void setStudent_rf_id(String student_rf_id) {
        this.student_rf_id = student_rf_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRoll_no() {
        return roll_no;
    }

    public void setRoll_no(String roll_no) {
        this.roll_no = roll_no;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public String getFather_contact_no() {
        return father_contact_no;
    }

    public void setFather_contact_no(String father_contact_no) {
        this.father_contact_no = father_contact_no;
    }


}
