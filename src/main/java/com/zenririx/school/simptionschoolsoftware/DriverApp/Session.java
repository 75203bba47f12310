/*
 * Keeps driver and student login state in two SharedPreferences files: TeacherLoginfile goes
 * through pref and editor, and Loginfile goes through pref1 and editor1. Each writer puts its
 * values and commits at once. Each reader copies stored values into a new HashMap, giving null for
 * any key that is absent. checkloginstu, logoutstudent and the student getters work only on
 * Loginfile, while isLoggedIn and the driver login time use TeacherLoginfile.
 */
package com.zenririx.school.simptionschoolsoftware.DriverApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Session {
    /**
     * pref1 and editor1 back Loginfile, which holds the student flag and details; pref and editor
     * below back TeacherLoginfile, which holds the driver data.
     */
    SharedPreferences pref1;
    SharedPreferences.Editor editor1;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the files opened with it are private to this app.
     */
    int PRIVATE_MODE = 0;
    int PRIVATE_MODE1 = 0;
    Context context;
    private static final String Pref_Name = "TeacherLoginfile";
    private static final String Pref_Name1 = "Loginfile";
    /**
     * Is_Login and Is_Loginstu are flags in different files, so the driver login and the student
     * login are tracked apart.
     */
    private static final String Is_Login = "Is Logged In";
    private static final String Is_Loginstu = "Is Logged In stu";
    public static final String KEY_User_idstu = "stuuserId";
    public static final String KEY_Email1 = "email";
    public static final String KEY_NAME_Stu = "stuname";
    public static final String KEY_Mobile_Stu = "stumobile";
    public static final String KEY_Roll = "rollno";
    public static final String KEY_NAME = "name";
    public static final String KEY_Email = "emailid";
    public static final String KEY_User_id = "userId";
    public static final String KEY_Mobile = "mobile";
    public static final String KEY_DRIVER_LOGIN_TIME = "logintime";
    /**
     * Both editors are created once here and reused by every writer, so each writer has to end
     * with commit to persist its own puts.
     */
    public Session(Context context) {
        this.context = context;
        pref = context.getSharedPreferences(Pref_Name, PRIVATE_MODE);
        editor = pref.edit();
        this.context=context;
        pref1 = context.getSharedPreferences(Pref_Name1, PRIVATE_MODE);
        editor1 = pref1.edit();
    }
    public void setdriverlogintime(String logintime) {
        editor.putString(KEY_DRIVER_LOGIN_TIME, logintime);
        editor.commit();
    }
    /**
     * The driver flag read by isLoggedIn and the profile fields go into one commit, which
     * SharedPreferences applies as a whole.
     */
    public void createLoginSession(String email,String userid,String namedriver, String mobiledriver) {
        editor.putBoolean(Is_Login, true);
        editor.putString(KEY_Email, email);
        editor.putString(KEY_User_id, userid);
        editor.putString(KEY_NAME,namedriver);
        editor.putString(KEY_Mobile,mobiledriver);
        editor.commit();
    }
    /**
     * Writes to Loginfile; the flag set here is the one checkloginstu and Is_Loginstu test.
     */
    public void createLoginAdminSession(String stu_name,String stu_mobile,String email) {
        editor1.putBoolean(Is_Loginstu, true);
        editor1.putString(KEY_Mobile_Stu,stu_mobile);
        editor1.putString(KEY_NAME_Stu, stu_name);
        editor1.putString(KEY_Email1, email);
        editor1.commit();
    }
    /**
     * Does nothing when the student flag is set; otherwise it opens Driverloginactivity, adding
     * NEW_TASK because a non-activity context needs it to start an activity.
     */
    public void checkloginstu(){
        if(!this.Is_Loginstu()){
            Intent i = new Intent(context, Driverloginactivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
    /**
     * Reads the student name, mobile and email from Loginfile; before createLoginAdminSession has
     * run, all three map to null.
     */
    public HashMap<String, String> getUserDetail() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_Email1, pref1.getString(KEY_Email1, null));
        user.put(KEY_NAME_Stu,pref1.getString(KEY_NAME_Stu,null));
        user.put(KEY_Mobile_Stu, pref1.getString(KEY_Mobile_Stu,null));
        return user;
    }
    public HashMap<String, String> getdriverlogintime() {
        HashMap<String, String> user = new HashMap<String, String>();
        // The login time is stored through editor, i.e. in pref
        user.put(KEY_DRIVER_LOGIN_TIME, pref.getString(KEY_DRIVER_LOGIN_TIME, null));
        return user;
    }
    /**
     * Each of the four values is null when its key is absent from Loginfile.
     */
    public HashMap<String, String> getstudentDetails() {
        HashMap<String, String> student_details = new HashMap<String, String>();
        student_details.put(KEY_Roll, pref1.getString(KEY_Roll, null));
        student_details.put(KEY_Mobile_Stu, pref1.getString(KEY_Mobile_Stu, null));
        student_details.put(KEY_NAME_Stu, pref1.getString(KEY_NAME_Stu, null));
        student_details.put(KEY_User_idstu, pref1.getString(KEY_User_idstu, null));
        return student_details;
    }
    /**
     * Clearing editor1 empties only Loginfile, so Is_Loginstu turns false, while TeacherLoginfile
     * and the driver login stay as they were.
     */
    public void logoutstudent(){
        editor1.clear();
        editor1.commit();
        Intent i = new Intent(context, Driverloginactivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    /**
     * True only after createLoginSession has committed the flag to TeacherLoginfile; false when
     * the flag is absent.
     */
    public boolean isLoggedIn() {
        return pref.getBoolean(Is_Login, false);
    }
    public boolean Is_Loginstu() {
        return pref1.getBoolean(Is_Loginstu, false);
    }

}
