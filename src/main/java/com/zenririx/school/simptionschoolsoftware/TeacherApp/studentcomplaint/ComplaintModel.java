/*
 * Holds one complaint record as plain string fields, each with a getter and setter, so that list
 * or adapter code can fill it and read it back; no value is checked or converted, and each field
 * is null until it is set.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp.studentcomplaint;

/**
 * The fields are package-private as well as exposed through accessors, so code in this package can
 * also read or write them directly.
 */
public class ComplaintModel {
    String serial_no;
    String studentname;
    String studentrollnumber;
    String recomplaint;
    String techerreaply;
    String student_classs;
    /**
     * student_complaint and recomplaint are stored separately, and neither accessor pair reads or
     * changes the other.
     */
    String student_complaint;

    public String getStudent_complaint() {
        return student_complaint;
    }

    public void setStudent_complaint(String student_complaint) {
        this.student_complaint = student_complaint;
    }

    public String getStudent_classs() {
        return student_classs;
    }

    public void setStudent_classs(String student_classs) {
        this.student_classs = student_classs;
    }

    public String getTecherreaply() {
        return techerreaply;
    }

    public void setTecherreaply(String techerreaply) {
        this.techerreaply = techerreaply;
    }

    public String getRecomplaint() {
        return recomplaint;
    }

    public void setRecomplaint(String recomplaint) {
        this.recomplaint = recomplaint;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getStudentrollnumber() {
        return studentrollnumber;
    }

    public void setStudentrollnumber(String studentrollnumber) {
        this.studentrollnumber = studentrollnumber;
    }
}
