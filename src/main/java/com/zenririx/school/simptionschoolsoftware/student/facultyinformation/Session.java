/*
 * Stores and reads login, student profile, school and fee values as strings in Android
 * SharedPreferences. The two-argument constructor points all five preference/editor pairs at one
 * named file, so every setter and getter works on that one store, and keys shared between groups
 * overwrite one another. The one-argument constructor opens only the "schoolinfo" file through
 * pref1 and editor1. Each setter writes its values and commits at once, and each getter builds a
 * new HashMap holding every key of its group. logoutstudent wipes the file behind editor1, and
 * checkloginstu sends the user to LoginActivity when the student flag is false.
 */
package com.zenririx.school.simptionschoolsoftware.student.facultyinformation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenririx.school.simptionschoolsoftware.LoginActivity;

import java.util.HashMap;

/**
 * Which preference handles are set depends on the constructor used, so each method may only be
 * called on an instance whose constructor set the handle it uses.
 */
public class Session {
    /**
     * Used only as the starting point for the LoginActivity intents.
     */
    Context context;
    /**
     * Sets only pref1 and editor1, leaving pref, pref2, pref3, pref4 and their editors null, so an
     * instance built here supports only members that use pref1 or editor1, such as Splashsession,
     * getallschoolappdetail, Is_Loginstu and logoutstudent. PRIVATE_MODE is already 0 here because
     * field initializers run before the constructor body, even though the field is declared below.
     */
    public Session(Context context) {
        this.context = context;
        pref1 = context.getSharedPreferences("schoolinfo", PRIVATE_MODE);
        editor1 = pref1.edit();
    }
    /**
     * Zero is the value of Context.MODE_PRIVATE, so the files opened with it are private to the
     * app.
     */
    int PRIVATE_MODE = 0;
    /**
     * Set only by the two-argument constructor, and used by createLoginSession and getUserDetail.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String Is_Login = "Is Logged In";
    private static final String Pref_Name = "TeacherLoginfile";
    /**
     * These keys are public so callers can look values up in the maps the getters return.
     */
    public static final String KEY_Email = "emailid";
    public static final String KEY_Mobile = "mobile";
    public static final String KEY_Mobile_Stu = "stumobile";
    public static final String KEY_Roll = "rollno";
    public static final String KEY_NAME_Stu = "stuname";
    public static final String KEY_User_id = "userId";
    public static final String KEY_User_idstu = "stuuserId";
    public static final String KEY_NAME = "name";

    /**
     * KEY_ALLApp_SCHOOL_NAME holds the same string as KEY_SCHOOL_NAME below, so both constants
     * name one stored entry.
     */
    public static final String KEY_ALLApp_SENDER_ID = "senderid";
    public static final String KEY_ALLApp_SCHOOL_CODE = "schoolcode";
    public static final String KEY_ALLApp_DATABASE_NAME = "dbname";
    public static final String KEY_ALLApp_SCHOOL_NAME = "schoolname";

    /**
     * Opens the same named file for all five handles, while each edit() call yields its own
     * editor. A value written through any editor is therefore visible through every pref field,
     * and logoutstudent's clear removes everything in the file.
     */
    public Session(Context context, String prefname) {
        this.context = context;
        pref = context.getSharedPreferences(prefname, PRIVATE_MODE);
        editor = pref.edit();
        this.context = context;
        pref1 = context.getSharedPreferences(prefname, PRIVATE_MODE);
        editor1 = pref1.edit();
        this.context = context;
        pref2 = context.getSharedPreferences(prefname, PRIVATE_MODE);
        editor3 = pref2.edit();
        this.context = context;
        pref3 = context.getSharedPreferences(prefname, PRIVATE_MODE);
        editor4 = pref3.edit();
        this.context = context;
        pref4 = context.getSharedPreferences(prefname, PRIVATE_MODE);
        editor5 = pref4.edit();
    }

    public Session(com.zenririx.school.simptionschoolsoftware.LoginActivity loginActivity) {

    }

    /**
     * commit writes before returning, and its boolean result is not checked.
     */
    public void AllAppcreateLoginSession(String school_name, String sender_id, String code, String db) {
        editor1.putString(KEY_ALLApp_SCHOOL_NAME, school_name);
        editor1.putString(KEY_ALLApp_SENDER_ID, sender_id);
        editor1.putString(KEY_ALLApp_SCHOOL_CODE, code);
        editor1.putString(KEY_ALLApp_DATABASE_NAME, db);
        editor1.commit();
    }

    /**
     * Needs the two-argument constructor, since the other one leaves editor null.
     */
    public void createLoginSession(String email, String userid, String name, String mobile) {
        editor.putBoolean(Is_Login, true);
        editor.putString(KEY_Email, email);
        editor.putString(KEY_User_id, userid);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_Mobile, mobile);
        editor.commit();
    }
    public void createLoginAdminSession(String rollno, String userid, String name, String mobile) {
        editor1.putBoolean(Is_Loginstu, true);
        // Editor changes are not visible to readers until commit, so this logs the flag as it
        // stood before the call, for example false on a first login.
        Log.e("printtttttttttttt=>", String.valueOf(Is_Loginstu()));
        editor1.putString(KEY_Roll, rollno);
        editor1.putString(KEY_User_idstu, userid);
        editor1.putString(KEY_Mobile_Stu, mobile);
        editor1.putString(KEY_NAME_Stu, name);
        editor1.commit();
    }
    /**
     * Because this equals KEY_ALLApp_SCHOOL_NAME, Splashsession and AllAppcreateLoginSession
     * overwrite each other's school name. After Splashsession("A", logo) and then
     * AllAppcreateLoginSession("B", ...), getallschoolappdetail returns "B".
     */
    public static final String KEY_SCHOOL_NAME = "schoolname";
    public static final String KEY_SCHOOL_LOGO = "schoologo";

    public void Splashsession(String schoolname, String schoollogo) {
        editor1.putString(KEY_SCHOOL_NAME, schoolname);
        editor1.putString(KEY_SCHOOL_LOGO, schoollogo);
        editor1.commit();
    }

    /**
     * All four keys are always present in the map; a value never stored maps to null rather than
     * being absent.
     */
    public HashMap<String, String> getUserDetail() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_Email, pref.getString(KEY_Email, null));
        data.put(KEY_User_id, pref.getString(KEY_User_id, null));
        data.put(KEY_NAME, pref.getString(KEY_NAME, null));
        data.put(KEY_Mobile, pref.getString(KEY_Mobile, null));
        return data;
    }
    /**
     * KEY_Roll is also written by studentData, so with the two-argument constructor this returns
     * the roll from whichever of the two methods committed last.
     */
    public HashMap<String, String> getstudentDetails() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_Roll, pref1.getString(KEY_Roll, null));
        data.put(KEY_Mobile_Stu, pref1.getString(KEY_Mobile_Stu, null));
        data.put(KEY_NAME_Stu, pref1.getString(KEY_NAME_Stu, null));
        data.put(KEY_User_idstu, pref1.getString(KEY_User_idstu, null));
        return data;
    }
    /**
     * Reads the school name under KEY_SCHOOL_NAME, so it returns the value from
     * AllAppcreateLoginSession or from Splashsession, whichever ran later.
     */
    public HashMap<String, String> getallschoolappdetail() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_SCHOOL_NAME, pref1.getString(KEY_SCHOOL_NAME, null));
        data.put(KEY_ALLApp_SCHOOL_CODE, pref1.getString(KEY_ALLApp_SCHOOL_CODE, null));
        data.put(KEY_ALLApp_DATABASE_NAME, pref1.getString(KEY_ALLApp_DATABASE_NAME, null));
        data.put(KEY_ALLApp_SENDER_ID, pref1.getString(KEY_ALLApp_SENDER_ID, null));
        return data;
    }

    /**
     * clear followed by commit removes every entry in the file behind editor1, not just the
     * student keys. With the two-argument constructor, that file is shared by all handles, so the
     * user, fee and school values are removed too.
     */
    public void logoutstudent() {
        editor1.clear();
        editor1.commit();
        Intent intent = new Intent(context, com.zenririx.school.simptionschoolsoftware.LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags replaces what addFlags set, and both calls set FLAG_ACTIVITY_CLEAR_TOP, so the
        // intent ends up with that flag alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
    private static final String Pref_Name1 = "Loginfile";
    /**
     * Java keeps fields and methods in separate namespaces, so Is_Loginstu() calls the method
     * below and a bare Is_Loginstu names this key.
     */
    public static final String Is_Loginstu = "Is Logged In stu";
    int PRIVATE_MODE1 = 0;
    SharedPreferences pref1;
    SharedPreferences.Editor editor1;
    public static final String KEY_NAME1 = "key_name";
    public static final String KEY_ROLL1 = "key_roll";
    public static final String KEY_IMAGE1 = "key_image";
    public static final String KEY_FNAME1 = "key_fname";
    public static final String KEY_FPHONE1 = "key_fphone";
    public static final String KEY_MNAME1 = "key_mname";
    public static final String KEY_MPHONE1 = "key_mphone";
    public static final String KEY_CLASS1 = "key_class";
    public static final String KEY_ADDRESS1 = "key_address";
    public static final String KEY_SECTION1 = "key_section";
    public static final String KEY_SESSION_VALUE = "key_session";
    public static final String KEY_SCHOOL_BOARD = "key_board";
    public static final String KEY_ADDRESS11 = "key_address11";
    public static final String KEY_CITY11 = "key_city11";
    public static final String KEY_STATE11 = "key_state11";
    public static final String KEY_PINCODE11 = "key_pincode11";
    public static final String KEY_CLASSCODE11 = "key_classcode11";

    /**
     * Writes through editor3, so the value reaches pref2's file and comes back under
     * KEY_STUDENT_PANEL from getstudentData; this needs the two-argument constructor.
     */
    public void addpnel(String panel) {
        Log.e("pripanelt=>", panel);
        editor3.putString(KEY_STUDENT_PANEL, panel);
        editor3.commit();
    }
    /**
     * Returns false when the flag was never written or the file was cleared by logoutstudent.
     */
    public boolean Is_Loginstu() {
        return pref1.getBoolean(Is_Loginstu, false);
    }
    public void checkloginstu() {
        if (!this.Is_Loginstu()) {
            Intent intent = new Intent(context, com.zenririx.school.simptionschoolsoftware.LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // setFlags overwrites the CLEAR_TOP added just before, so the intent carries only
            // FLAG_ACTIVITY_NEW_TASK, which allows the start from a Context that is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    /**
     * Writes the student flag and all eighteen strings in one commit. roll goes under KEY_ROLL1,
     * and stu_roll goes under KEY_Roll, the same key createLoginAdminSession uses.
     */
    public void studentData(String name, String roll, String stu_roll, String image, String fname, String fphone, String mname, String mphone, String classname, String section, String address, String session, String board, String address1, String city, String state, String pincode, String classcode) {
        editor3.putBoolean(Is_Loginstu, true);
        editor3.putString(KEY_NAME1, name);
        // Reads through pref1 before editor3 commits, so it logs the earlier flag value.
        Log.e("printtttttttttttt=>", String.valueOf(Is_Loginstu()));
        editor3.putString(KEY_ROLL1, roll);
        editor3.putString(KEY_Roll, stu_roll);
        editor3.putString(KEY_IMAGE1, image);
        editor3.putString(KEY_FNAME1, fname);
        editor3.putString(KEY_FPHONE1, fphone);
        editor3.putString(KEY_MNAME1, mname);
        editor3.putString(KEY_MPHONE1, mphone);
        editor3.putString(KEY_CLASS1, classname);
        editor3.putString(KEY_SECTION1, section);
        editor3.putString(KEY_ADDRESS1, address);
        editor3.putString(KEY_SESSION_VALUE, session);
        editor3.putString(KEY_SCHOOL_BOARD, board);
        editor3.putString(KEY_ADDRESS11, address1);
        editor3.putString(KEY_CITY11, city);
        editor3.putString(KEY_STATE11, state);
        editor3.putString(KEY_PINCODE11, pincode);
        editor3.putString(KEY_CLASSCODE11, classcode);
        editor3.commit();
    }
    SharedPreferences pref2;
    SharedPreferences.Editor editor3;
    public static final String KEY_STUDENT_PANEL = "STUDENT_PANEL";

    /**
     * Returns the panel from addpnel plus every string from studentData; the login flag is not
     * included, and missing entries map to null.
     */
    public HashMap<String, String> getstudentData() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_STUDENT_PANEL, pref2.getString(KEY_STUDENT_PANEL, null));
        data.put(KEY_NAME1, pref2.getString(KEY_NAME1, null));
        data.put(KEY_ROLL1, pref2.getString(KEY_ROLL1, null));
        data.put(KEY_Roll, pref2.getString(KEY_Roll, null));
        data.put(KEY_IMAGE1, pref2.getString(KEY_IMAGE1, null));
        data.put(KEY_FNAME1, pref2.getString(KEY_FNAME1, null));
        data.put(KEY_FPHONE1, pref2.getString(KEY_FPHONE1, null));
        data.put(KEY_MNAME1, pref2.getString(KEY_MNAME1, null));
        data.put(KEY_MPHONE1, pref2.getString(KEY_MPHONE1, null));
        data.put(KEY_CLASS1, pref2.getString(KEY_CLASS1, null));
        data.put(KEY_SECTION1, pref2.getString(KEY_SECTION1, null));
        data.put(KEY_ADDRESS1, pref2.getString(KEY_ADDRESS1, null));
        data.put(KEY_SCHOOL_BOARD, pref2.getString(KEY_SCHOOL_BOARD, null));
        data.put(KEY_SESSION_VALUE, pref2.getString(KEY_SESSION_VALUE, null));
        data.put(KEY_ADDRESS11, pref2.getString(KEY_ADDRESS11, null));
        data.put(KEY_CITY11, pref2.getString(KEY_CITY11, null));
        data.put(KEY_STATE11, pref2.getString(KEY_STATE11, null));
        data.put(KEY_PINCODE11, pref2.getString(KEY_PINCODE11, null));
        data.put(KEY_CLASSCODE11, pref2.getString(KEY_CLASSCODE11, null));
        return data;
    }
    SharedPreferences pref3;
    SharedPreferences.Editor editor4;
    public static final String KEY_GRANDTOTAL = "key_grandtotal";
    public static final String KEY_PAIDTOTAL = "key_paidtotal";
    public static final String KEY_BALANCETOTAL = "key_balancetotal";
    public static final String KEY_TOTALBALANCE = "key_totalbalance";
    public static final String KEY_FEEDATE = "key_feedate";

    /**
     * Stores the totals in pref3's file. Its keys differ from setFeesDetail's, so the two groups
     * never overwrite each other even when they share a file.
     */
    public void setFees(String grandtotal, String paidfees, String balance_to_pay, Double dues_balance, String date) {
        editor4.putString(KEY_GRANDTOTAL, grandtotal);
        editor4.putString(KEY_PAIDTOTAL, paidfees);
        editor4.putString(KEY_BALANCETOTAL, balance_to_pay);
        // A Double argument takes the String.valueOf(Object) overload, so 1500.5 is stored as
        // "1500.5", and a null argument is stored as the text "null", not as a missing entry.
        editor4.putString(KEY_TOTALBALANCE, String.valueOf(dues_balance));
        editor4.putString(KEY_FEEDATE, date);
        editor4.commit();
    }

    /**
     * The dues balance comes back as the text setFees produced, so callers that parse it with
     * Double.parseDouble must allow for "null".
     */
    public HashMap<String, String> getFees() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_GRANDTOTAL, pref3.getString(KEY_GRANDTOTAL, null));
        data.put(KEY_PAIDTOTAL, pref3.getString(KEY_PAIDTOTAL, null));
        data.put(KEY_BALANCETOTAL, pref3.getString(KEY_BALANCETOTAL, null));
        data.put(KEY_TOTALBALANCE, pref3.getString(KEY_TOTALBALANCE, null));
        data.put(KEY_FEEDATE, pref3.getString(KEY_FEEDATE, null));
        return data;
    }
    SharedPreferences pref4;
    SharedPreferences.Editor editor5;
    public static final String KEY_REGISTRATION_FEES = "key_registration";
    public static final String KEY_BUS_FEES = "key_bus";
    public static final String KEY_COMPUTER_FEES = "key_computer";
    public static final String KEY_TUITION_FESS = "key_tuition";
    public static final String KEY_ADMISSION_FEES = "key_admission";

    /**
     * Commits the five fee components together through editor5, which only the two-argument
     * constructor sets.
     */
    public void setFeesDetail(String regi, String bus, String comp, String tuition, String admi) {
        editor5.putString(KEY_REGISTRATION_FEES, regi);
        editor5.putString(KEY_BUS_FEES, bus);
        editor5.putString(KEY_COMPUTER_FEES, comp);
        editor5.putString(KEY_TUITION_FESS, tuition);
        editor5.putString(KEY_ADMISSION_FEES, admi);
        editor5.commit();
    }
    /**
     * Each key is always present, with null for a component never stored.
     */
    public HashMap<String, String> getFeesDetails() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put(KEY_REGISTRATION_FEES, pref4.getString(KEY_REGISTRATION_FEES, null));
        data.put(KEY_BUS_FEES, pref4.getString(KEY_BUS_FEES, null));
        data.put(KEY_COMPUTER_FEES, pref4.getString(KEY_COMPUTER_FEES, null));
        data.put(KEY_TUITION_FESS, pref4.getString(KEY_TUITION_FESS, null));
        data.put(KEY_ADMISSION_FEES, pref4.getString(KEY_ADMISSION_FEES, null));
        return data;
    }
}
