/*
 * Stores and reads a logged-in student's data in Android SharedPreferences: login flags and ids,
 * school settings, a long student profile, fee totals, a fee breakdown and a login time. Each
 * setter puts its values into one editor and commits at once. Each getter builds a fresh HashMap
 * with one entry per key, and a key never stored maps to null. With the two-argument constructor
 * all five preference handles and editors open the same named file, so values written through one
 * editor are read back through a different handle, and logoutstudent clears all of them.
 */
package com.zenririx.school.simptionschoolsoftware.student.session;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenririx.school.simptionschoolsoftware.LoginActivity;

import java.util.HashMap;

public class Session {

// Class members ka decleration

    Context context;
    /**
     * pref and editor carry the general login keys and the login time, and pref1 to pref4 split
     * the other groups. The editor numbers do not match the preference numbers: pref2 pairs with
     * editor3, pref3 with editor4 and pref4 with editor5.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    SharedPreferences pref1;
    SharedPreferences.Editor editor1;
    SharedPreferences pref4;
    SharedPreferences.Editor editor5;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so these files are readable only by this app.
     */
    int PRIVATE_MODE = 0; //privatemode is constant in android for login save data
    int PRIVATE_MODE1 = 0;

    private static final String Pref_Name = "TeacherLoginfile"; //file name jha data save krna hain
    private static final String Pref_Name1 = "Loginfile"; //file name jha data save krna hain


    /**
     * Flag written by createLoginSession; getUserDetail does not return it.
     */
    private static final String Is_Login = "Is Logged In";
    /**
     * Key of the student login flag, set true by both createLoginAdminSession and studentData and
     * read by the method Is_Loginstu(). The constant and the method share a name, so a bare
     * Is_Loginstu in this class is the String and Is_Loginstu() is the call.
     */
    public static final String Is_Loginstu = "Is Logged In stu";

    public static final String KEY_User_id = "userId";
    public static final String KEY_Email = "emailid";
    public static final String KEY_NAME = "name";
    public static final String KEY_Mobile = "mobile";

    public static final String KEY_SCHOOL_NAME = "schoolname";
    public static final String KEY_Roll = "rollno";
    public static final String KEY_User_idstu = "stuuserId";
    public static final String KEY_NAME_Stu = "stuname";
    public static final String KEY_Mobile_Stu = "stumobile";
    public static final String KEY_STUDENT_LOGIN_TIME = "logintime";


    /**
     * This is the same stored key "schoolname" as KEY_SCHOOL_NAME, so in one file Splashsession
     * and AllAppcreateLoginSession overwrite each other's school name.
     */
    public static final String KEY_ALLApp_SCHOOL_NAME = "schoolname";
    public static final String KEY_ALLApp_SENDER_ID= "senderid";
    public static final String KEY_ALLApp_SCHOOL_CODE = "schoolcode";
    public static final String KEY_ALLApp_DATABASE_NAME = "dbname";

    public static final String KEY_NAME1 = "key_name";
    public static final String KEY_ROLL1 = "key_roll";
    public static final String KEY_IMAGE1 = "key_image";
    public static final String KEY_FNAME1 = "key_fname";
    public static final String KEY_FPHONE1 = "key_fphone";
    public static final String KEY_MNAME1 = "key_mname";
    public static final String KEY_MPHONE1 = "key_mphone";
    public static final String KEY_CLASS1 = "key_class";
    public static final String KEY_SECTION1 = "key_section";
    public static final String KEY_ADDRESS1 = "key_address";
    public static final String KEY_SCHOOL_BOARD = "key_board";
    public static final String KEY_SESSION_VALUE = "key_session";
    public static final String KEY_ADDRESS11 = "key_address11";
    public static final String KEY_CITY11 = "key_city11";
    public static final String KEY_STATE11 = "key_state11";
    public static final String KEY_PINCODE11 = "key_pincode11";
    public static final String KEY_CLASSCODE11 = "key_classcode11";
    public static final String KEY_SHIFT = "shift";
    public static final String KEY_STUDENT_PANEL = "STUDENT_PANEL";
    public static final String KEY_MEDIUM = "medium";
    public static final String KEY_GROUP = "group";
    public static final String KEY_STREAM = "stream";
    public static final String KEY_IMG_URl = "imgurl";
    /**
     * These aliases hold the same strings as KEY_NAME1, KEY_CLASS1 and KEY_ROLL1, so both names
     * read one entry; ShareActivity looks the class up by the literal "key_class".
     */
    public static final String key_name = KEY_NAME1;
    public static final String key_class = KEY_CLASS1;
    public static final String key_roll = KEY_ROLL1;


    public static final String KEY_GRANDTOTAL = "key_grandtotal";
    public static final String KEY_PAIDTOTAL = "key_paidtotal";
    public static final String KEY_BALANCETOTAL = "key_balancetotal";
    public static final String KEY_TOTALBALANCE = "key_totalbalance";
    public static final String KEY_FEEDATE = "key_feedate";



    public static final String KEY_REGISTRATION_FEES = "key_registration";
    public static final String KEY_BUS_FEES = "key_bus";
    public static final String KEY_COMPUTER_FEES = "key_computer";
    public static final String KEY_TUITION_FESS = "key_tuition";
    public static final String KEY_ADMISSION_FEES = "key_admission";
    public static final String KEY_SCHOOL_LOGO = "schoologo";

    SharedPreferences pref2;
    SharedPreferences.Editor editor3;
    SharedPreferences pref3;
    SharedPreferences.Editor editor4;

    /**
     * Opens only the "schoolinfo" file, through pref1 and editor1; pref, editor and pref2 to pref4
     * stay null, so an instance built this way supports only the methods that use pref1 and
     * editor1, such as AllAppcreateLoginSession, getallschoolappdetail, Is_Loginstu and
     * logoutstudent.
     */
    public Session(Context context) {
        this.context = context;

        pref1 = context.getSharedPreferences("schoolinfo", PRIVATE_MODE);
        editor1 = pref1.edit();

    }

    // all preference handles point to the same named session file
    public Session(Context context, String sessionname) {
        this.context = context;

        // getSharedPreferences returns one shared object per file name in the process, while each
        // edit() gives a separate editor whose pending puts stay private until that editor's own
        // commit.
        pref = context.getSharedPreferences(sessionname, PRIVATE_MODE);
        editor = pref.edit();

        pref1 = context.getSharedPreferences(sessionname, PRIVATE_MODE);
        editor1 = pref1.edit();

        pref2 = context.getSharedPreferences(sessionname, PRIVATE_MODE);
        editor3 = pref2.edit();

        pref3 = context.getSharedPreferences(sessionname, PRIVATE_MODE);
        editor4 = pref3.edit();

        pref4 = context.getSharedPreferences(sessionname, PRIVATE_MODE);
        editor5 = pref4.edit();

    }

    /**
     * Written through editor but read by getstudentlogintime through pref3; the two meet only
     * because the two-argument constructor opens both on the same file. commit writes
     * synchronously on the calling thread.
     */
    public void setstudentlogintime(String logintime) {

        editor.putString(KEY_STUDENT_LOGIN_TIME, logintime);

        editor.commit();

    }



    /**
     * Writes the school's name, sender id, code and database name to pref1's file;
     * getallschoolappdetail returns the same four keys.
     */
    public void AllAppcreateLoginSession(String schoolname, String sender_id, String schoolcode, String databasename) {

        editor1.putString(KEY_ALLApp_SCHOOL_NAME, schoolname);
        editor1.putString(KEY_ALLApp_SENDER_ID, sender_id);
        editor1.putString(KEY_ALLApp_SCHOOL_CODE, schoolcode);
        editor1.putString(KEY_ALLApp_DATABASE_NAME, databasename);

        editor1.commit();
    }

    /**
     * Stores the general user details through editor; getUserDetail returns these four values.
     */
    public void createLoginSession(String email, String userId, String name, String mobile) {
        editor.putBoolean(Is_Login, true);

        editor.putString(KEY_Email, email);
        editor.putString(KEY_User_id, userId);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_Mobile, mobile);

        editor.commit();
    }



    /**
     * Sets no field: context and every preference handle stay null for an instance made this way.
     */
    public Session(LoginActivity loginActivity) {
    }

    public void createLoginAdminSession(String rollno, String userId, String name, String mobile) {
        editor1.putBoolean(Is_Loginstu, true);
        // The editor's puts are not visible until commit, so this log prints the flag as it was
        // stored before this call, not the true just put.
        Log.e("printtttttttttttt=>", String.valueOf(Is_Loginstu()));
        editor1.putString(KEY_Roll, rollno);
        editor1.putString(KEY_User_idstu, userId);
        editor1.putString(KEY_Mobile_Stu,mobile);

        editor1.putString(KEY_NAME_Stu, name);

        editor1.commit();
    }



    /**
     * KEY_SCHOOL_NAME is the same stored key as KEY_ALLApp_SCHOOL_NAME, so this replaces any
     * school name written by AllAppcreateLoginSession in the same file.
     */
    public void Splashsession(String school_name, String school_logo) {
        editor1.putString(KEY_SCHOOL_NAME, school_name);
        editor1.putString(KEY_SCHOOL_LOGO, school_logo);
        editor1.commit();
    }

    // Authentication method ka decleration
    public void checkloginstu() {
        // A missing flag reads as false, so a fresh file or one emptied by logoutstudent opens
        // LoginActivity; this method does not finish the calling screen.
        if(this.Is_Loginstu()==false){


            Intent i = new Intent(context, LoginActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // addFlags keeps FLAG_ACTIVITY_CLEAR_TOP and adds
            // FLAG_ACTIVITY_NEW_TASK. That flag is what lets startActivity run from a non-activity
            // context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


            context.startActivity(i);

        }


    }

    /**
     * Always returns four entries. For example, after createLoginSession("e", "7", "n", "m") the
     * map is emailid=e, userId=7, name=n, mobile=m; before any call, all four values are null.
     */
    public HashMap<String, String> getUserDetail() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> user = new HashMap<String, String>();

        user.put(KEY_Email, pref.getString(KEY_Email, null));
        user.put(KEY_User_id, pref.getString(KEY_User_id, null));
        user.put(KEY_NAME, pref.getString(KEY_NAME, null));
        user.put(KEY_Mobile, pref.getString(KEY_Mobile, null));


        return user;
    }

    /**
     * Roll, mobile, name and id come from createLoginAdminSession, and studentData also writes the
     * roll. Shift is written only by studentData, so it stays null until a profile has been
     * stored.
     */
    public HashMap<String, String> getstudentDetails() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> details = new HashMap<String, String>();

        details.put(KEY_Roll, pref1.getString(KEY_Roll, null));
        details.put(KEY_Mobile_Stu, pref1.getString(KEY_Mobile_Stu, null));
        details.put(KEY_NAME_Stu, pref1.getString(KEY_NAME_Stu, null));
        details.put(KEY_User_idstu, pref1.getString(KEY_User_idstu, null));
        details.put(KEY_SHIFT, pref1.getString(KEY_SHIFT, null));


        return details;
    }

    public HashMap<String, String> getallschoolappdetail() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> det = new HashMap<String, String>();

        det.put(KEY_ALLApp_SCHOOL_NAME, pref1.getString(KEY_ALLApp_SCHOOL_NAME, null));
        det.put(KEY_ALLApp_SCHOOL_CODE, pref1.getString(KEY_ALLApp_SCHOOL_CODE, null));
        det.put(KEY_ALLApp_DATABASE_NAME, pref1.getString(KEY_ALLApp_DATABASE_NAME, null));
        det.put(KEY_ALLApp_SENDER_ID, pref1.getString(KEY_ALLApp_SENDER_ID, null));

        return det;
    }

    /**
     * clear() empties the whole file behind pref1 when commit runs. With the two-argument
     * constructor that is the shared session file, so the profile, fees and login time are removed
     * as well, and Is_Loginstu() then returns false.
     */
    public void logoutstudent() {
        editor1.clear();
        editor1.commit();

    }


    public boolean Is_Loginstu() {
        return pref1.getBoolean(Is_Loginstu, false);
    }

    /**
     * Arguments are positional. extra1 is the name, extra2 goes to KEY_ROLL1 and extra3 to
     * KEY_Roll, so two roll keys are kept; extra12 is the session value and extra13 the board. The
     * method also sets the student login flag, like createLoginAdminSession.
     */
    public void studentData(String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, String extra9, String extra10, String extra11, String extra12, String extra13, String extra14, String extra15, String extra16, String extra17, String extra18, String extra19, String extra20, String extra21, String extra22, String extra23) {

        editor3.putBoolean(Is_Loginstu, true);

        editor3.putString(KEY_NAME1, extra1);
        // Reads pref1 before this editor commits, so the logged flag is the value stored earlier.
        Log.e("printtttttttttttt=>", String.valueOf(Is_Loginstu()));
        editor3.putString(KEY_ROLL1, extra2);
        editor3.putString(KEY_Roll, extra3);
        editor3.putString(KEY_IMAGE1, extra4);
        editor3.putString(KEY_FNAME1, extra5);
        editor3.putString(KEY_FPHONE1, extra6);
        editor3.putString(KEY_MNAME1, extra7);
        editor3.putString(KEY_MPHONE1, extra8);
        editor3.putString(KEY_CLASS1, extra9);
        editor3.putString(KEY_SECTION1, extra10);
        editor3.putString(KEY_ADDRESS1, extra11);
        editor3.putString(KEY_SESSION_VALUE, extra12);
        editor3.putString(KEY_SCHOOL_BOARD, extra13);
        editor3.putString(KEY_ADDRESS11, extra14);
        editor3.putString(KEY_CITY11, extra15);
        editor3.putString(KEY_STATE11, extra16);
        editor3.putString(KEY_PINCODE11, extra17);
        editor3.putString(KEY_CLASSCODE11, extra18);
        editor3.putString(KEY_SHIFT, extra19);
        editor3.putString(KEY_MEDIUM, extra20);
        editor3.putString(KEY_GROUP, extra21);
        editor3.putString(KEY_STREAM, extra22);
        editor3.putString(KEY_IMG_URl, extra23);

        editor3.commit();


    }


    /**
     * The panel is kept apart from studentData's arguments, so the panel entry in getstudentData
     * stays null until this method has been called.
     */
    public void addpnel(String panel) {

        Log.e("pripanelt=>", panel);
        editor3.putString(KEY_STUDENT_PANEL, panel);


        editor3.commit();


    }


    /**
     * Returns every profile key plus the panel. The medium is read through pref1, which gives the
     * same value as pref2 when both open one file, as the two-argument constructor ensures.
     */
    public HashMap<String, String> getstudentData() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> details = new HashMap<String, String>();

        details.put(KEY_STUDENT_PANEL, pref2.getString(KEY_STUDENT_PANEL, null));
        details.put(KEY_NAME1, pref2.getString(KEY_NAME1, null));
        details.put(KEY_ROLL1, pref2.getString(KEY_ROLL1, null));
        details.put(KEY_Roll, pref2.getString(KEY_Roll, null));
        details.put(KEY_IMAGE1, pref2.getString(KEY_IMAGE1, null));
        details.put(KEY_FNAME1, pref2.getString(KEY_FNAME1, null));
        details.put(KEY_FPHONE1, pref2.getString(KEY_FPHONE1, null));
        details.put(KEY_MNAME1, pref2.getString(KEY_MNAME1, null));
        details.put(KEY_MPHONE1, pref2.getString(KEY_MPHONE1, null));
        details.put(KEY_CLASS1, pref2.getString(KEY_CLASS1, null));
        details.put(KEY_SECTION1, pref2.getString(KEY_SECTION1, null));
        details.put(KEY_ADDRESS1, pref2.getString(KEY_ADDRESS1, null));
        details.put(KEY_SCHOOL_BOARD, pref2.getString(KEY_SCHOOL_BOARD, null));
        details.put(KEY_SESSION_VALUE, pref2.getString(KEY_SESSION_VALUE, null));
        details.put(KEY_ADDRESS11, pref2.getString(KEY_ADDRESS11, null));
        details.put(KEY_CITY11, pref2.getString(KEY_CITY11, null));
        details.put(KEY_STATE11, pref2.getString(KEY_STATE11, null));
        details.put(KEY_PINCODE11, pref2.getString(KEY_PINCODE11, null));
        details.put(KEY_CLASSCODE11, pref2.getString(KEY_CLASSCODE11, null));
        details.put(KEY_SHIFT, pref2.getString(KEY_SHIFT, null));
        details.put(KEY_MEDIUM, pref1.getString(KEY_MEDIUM, null));
        details.put(KEY_GROUP, pref2.getString(KEY_GROUP, null));
        details.put(KEY_STREAM, pref2.getString(KEY_STREAM, null));
        details.put(KEY_IMG_URl, pref2.getString(KEY_IMG_URl, null));


        return details;
    }

//       fees value

    public void setFees(String extra1, String extra2, String extra3, Double extra4, String extra5) {

        // extra4 is stored as text through String.valueOf(Object): 2500.5 becomes "2500.5", 3000.0
        // becomes "3000.0", and a null Double becomes "null". The other four values are stored as
        // given.
        editor4.putString(KEY_GRANDTOTAL, extra1);
        editor4.putString(KEY_PAIDTOTAL, extra2);
        editor4.putString(KEY_BALANCETOTAL, extra3);
        editor4.putString(KEY_TOTALBALANCE, String.valueOf(extra4));
        editor4.putString(KEY_FEEDATE, extra5);

        editor4.commit();


    }

    /**
     * Returns a one-entry map whose value is null until setstudentlogintime has committed a value
     * to this file.
     */
    public HashMap<String, String> getstudentlogintime() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> details = new HashMap<String, String>();

        details.put(KEY_STUDENT_LOGIN_TIME, pref3.getString(KEY_STUDENT_LOGIN_TIME, null));


        return details;
    }

    /**
     * All five values come back as Strings, so any numeric use needs parsing, for example of
     * "3000.0" written by setFees.
     */
    public HashMap<String, String> getFees() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> details = new HashMap<String, String>();

        details.put(KEY_GRANDTOTAL, pref3.getString(KEY_GRANDTOTAL, null));
        details.put(KEY_PAIDTOTAL, pref3.getString(KEY_PAIDTOTAL, null));
        details.put(KEY_BALANCETOTAL, pref3.getString(KEY_BALANCETOTAL, null));
        details.put(KEY_TOTALBALANCE, pref3.getString(KEY_TOTALBALANCE, null));
        details.put(KEY_FEEDATE, pref3.getString(KEY_FEEDATE, null));


        return details;
    }




    /**
     * Kept apart from setFees: these five fee heads go through editor5 and are read back by
     * getFeesDetails through pref4.
     */
    public void setFeesDetail(String registration, String bus, String computer, String tution, String admission) {

        editor5.putString(KEY_REGISTRATION_FEES, registration);
        editor5.putString(KEY_BUS_FEES, bus);
        editor5.putString(KEY_COMPUTER_FEES, computer);
        editor5.putString(KEY_TUITION_FESS, tution);
        editor5.putString(KEY_ADMISSION_FEES, admission);

        editor5.commit();


    }

    public HashMap<String, String> getFeesDetails() {// jb bhi data chaiye hoga pref se use kr ka tem file me jaa ka data nikala jaiyga

        HashMap<String, String> details = new HashMap<String, String>();

        details.put(KEY_REGISTRATION_FEES, pref4.getString(KEY_REGISTRATION_FEES, null));
        details.put(KEY_BUS_FEES, pref4.getString(KEY_BUS_FEES, null));
        details.put(KEY_COMPUTER_FEES, pref4.getString(KEY_COMPUTER_FEES, null));
        details.put(KEY_TUITION_FESS, pref4.getString(KEY_TUITION_FESS, null));
        details.put(KEY_ADMISSION_FEES, pref4.getString(KEY_ADMISSION_FEES, null));


        return details;
    }


}
