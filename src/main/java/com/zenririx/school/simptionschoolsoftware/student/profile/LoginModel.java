/*
 * Carries one stored login slot: the session or roll key, a login id, a status string that the
 * list shows as the roll number, a display name and a Base64 photo. Two constructors take these
 * values in different orders, and getters and setters expose each field.
 */
package com.zenririx.school.simptionschoolsoftware.student.profile;

import android.util.Log;

public class LoginModel {
    String studentRoll,loginid,studentstatus,l_studentname,studentphoto;
    public LoginModel(){}
    /**
     * Argument order is roll, status, photo, name; each value is logged and loginid stays null.
     */
    public LoginModel(String s_roll,String studentstatus, String studentphoto,String studentname) {
        Log.e("bhss_roll_no=>>", studentstatus);
        Log.e("bhss_image=>>", studentphoto);
        Log.e("bhsname=>>", studentname);
        Log.e("bhssessionname=>>", s_roll);
        studentRoll=s_roll;
        l_studentname=studentname;
        this.studentphoto=studentphoto;
        this.studentstatus=studentstatus;

    }
    /**
     * Argument order is roll, login id, status, name, photo, so the third and fourth arguments
     * differ from the four-argument form; AddLogin passes "0" for the last three.
     */
    public LoginModel(String s_roll,String loginid,String studentstatus, String studentembedded,String studentphoto ) {
        studentRoll = s_roll;
        this.loginid = loginid;
        l_studentname = studentembedded;
        this.studentphoto = studentphoto;
        this.studentstatus = studentstatus;
    }
    public String getL_studentname() {
        return l_studentname;
    }

    public void setL_studentname(String l_studentname) {
        this.l_studentname = l_studentname;
    }
    public String getStudentphoto() {
        return studentphoto;
    }

    public void setStudentphoto(String studentphoto) {
        this.studentphoto = studentphoto;
    }

    public String getStudentstatus() {
        return studentstatus;
    }

    public void setStudentstatus(String studentstatus) {
        this.studentstatus = studentstatus;
    }
    public String getStudentRoll() {
        return studentRoll;
    }

    public void setStudentRoll(String studentRoll) {
        this.studentRoll = studentRoll;
    }

    public String getLoginid() {
        return loginid;
    }

    public void setLoginid(String loginid) {
        this.loginid = loginid;
    }

}
