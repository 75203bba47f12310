/*
 * Holds one student's record as string fields with getters and setters plus a checked flag, with
 * no checking or conversion of values.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

public class Student_Data_Model {
    /**
     * Every string field starts null and keeps exactly what its setter was given, empty strings
     * included.
     */
    String student_class;
    String student_shift;
    String stu_name;
    String stu_roll_no;
    /**
     * stu_photo, stu_parent_photo and stu_guardian_photo each have a separate name field further
     * down, and each member of a pair is set and read on its own.
     */
    String stu_photo;
    String stu_parent_photo;
    String stu_guardian_photo;
    /**
     * marks and editTextValue are separate fields; setting one leaves the other unchanged.
     */
    String marks;
    String editTextValue;
    String stu_father_name;
    String stu_contact_number;
    String student_medium;
    String student_father_contact_number;
    /**
     * Stored apart from setattendance further down, and each has its own getter and setter.
     */
    String stu_attendence;
    String student_last_passed_marksheet;
    String student_income_certificate;
    String student_caste_certificate;
    String student_dob_certificate;
    String student_tc;
    String adhardcard_img;
    String rf_id_no;
    /**
     * Paired with the three photo fields above, but nothing in this class keeps a name and its
     * photo in step.
     */
    String stu_photo_name;
    String stu_parent_photo_name;
    String stu_guardian_photo_name;

    public String getStu_photo_name() {
        return stu_photo_name;
    }

    public void setStu_photo_name(String stu_photo_name) {
        this.stu_photo_name = stu_photo_name;
    }

    public String getStu_parent_photo_name() {
        return stu_parent_photo_name;
    }

    public void setStu_parent_photo_name(String stu_parent_photo_name) {
        this.stu_parent_photo_name = stu_parent_photo_name;
    }

    public String getStu_guardian_photo_name() {
        return stu_guardian_photo_name;
    }

    public void setStu_guardian_photo_name(String stu_guardian_photo_name) {
        this.stu_guardian_photo_name = stu_guardian_photo_name;
    }

    public String getAdhardcard_img() {
        return adhardcard_img;
    }

    public void setAdhardcard_img(String adhardcard_img) {
        this.adhardcard_img = adhardcard_img;
    }

    public String getStudent_class() {
        return student_class;
    }

    public void setStudent_class(String student_class) {
        this.student_class = student_class;
    }

    public String getRf_id_no() {
        return rf_id_no;
    }

    public void setRf_id_no(String rf_id_no) {
        this.rf_id_no = rf_id_no;
    }

    public String getStudent_shift() {
        return student_shift;
    }

    public void setStudent_shift(String student_shift) {
        this.student_shift = student_shift;
    }

    public String getStudent_medium() {
        return student_medium;
    }

    public void setStudent_medium(String student_medium) {
        this.student_medium = student_medium;
    }

    public String getStudent_father_contact_number() {
        return student_father_contact_number;
    }

    public void setStudent_father_contact_number(String student_father_contact_number) {
        this.student_father_contact_number = student_father_contact_number;
    }

    public String getStu_name() {
        return stu_name;
    }

    public String getStu_attendence() {
        return stu_attendence;
    }

    public void setStu_attendence(String stu_attendence) {
        this.stu_attendence = stu_attendence;
    }

    public void setStu_name(String stu_name) {
        this.stu_name = stu_name;
    }

    public String getStu_roll_no() {
        return stu_roll_no;
    }

    public void setStu_roll_no(String stu_roll_no) {
        this.stu_roll_no = stu_roll_no;
    }

    public String getStu_photo() {
        return stu_photo;
    }

    public void setStu_photo(String stu_photo) {
        this.stu_photo = stu_photo;
    }

    public String getStu_parent_photo() {
        return stu_parent_photo;
    }

    public void setStu_parent_photo(String stu_parent_photo) {
        this.stu_parent_photo = stu_parent_photo;
    }

    public String getStu_guardian_photo() {
        return stu_guardian_photo;
    }

    public void setStu_guardian_photo(String stu_guardian_photo) {
        this.stu_guardian_photo = stu_guardian_photo;
    }

    public String getStu_father_name() {
        return stu_father_name;
    }

    public void setStu_father_name(String stu_father_name) {
        this.stu_father_name = stu_father_name;
    }

    public String getStu_contact_number() {
        return stu_contact_number;
    }

    public void setStu_contact_number(String stu_contact_number) {
        this.stu_contact_number = stu_contact_number;
    }

    String setattendance;
    /**
     * Starts false on every new object and changes only through setChecked, so a freshly built
     * list of these models has nothing checked.
     */
    private boolean checked = false;
    public String getMarks() {
        return marks;
    }
    public void setMarks(String marks) {
        this.marks = marks;
    }
    public void setEditTextValue(String editTextValue) {
        this.editTextValue = editTextValue;
    }
    public String getEditTextValue() {
        return editTextValue;
    }

    public String getStudent_last_passed_marksheet() {
        return student_last_passed_marksheet;
    }

    public void setStudent_last_passed_marksheet(String student_last_passed_marksheet) {
        this.student_last_passed_marksheet = student_last_passed_marksheet;
    }

    public String getStudent_tc() {
        return student_tc;
    }

    public void setStudent_tc(String student_tc) {
        this.student_tc = student_tc;
    }

    public String getStudent_income_certificate() {
        return student_income_certificate;
    }

    public void setStudent_income_certificate(String student_income_certificate) {
        this.student_income_certificate = student_income_certificate;
    }

    public String getStudent_caste_certificate() {
        return student_caste_certificate;
    }

    public void setStudent_caste_certificate(String student_caste_certificate) {
        this.student_caste_certificate = student_caste_certificate;
    }

    public String getStudent_dob_certificate() {
        return student_dob_certificate;
    }

    public void setStudent_dob_certificate(String student_dob_certificate) {
        this.student_dob_certificate = student_dob_certificate;
    }

    /**
     * Returns the flag as set, or false if setChecked was never called.
     */
    public boolean isChecked() {
        return checked;
    }
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSetattendance() {
        return setattendance;
    }

    public void setSetattendance(String setattendance) {
        this.setattendance = setattendance;
    }
}
