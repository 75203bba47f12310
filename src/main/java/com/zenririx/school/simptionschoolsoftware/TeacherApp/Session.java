/*
 * Stores one school app's settings and the teacher login in a single SharedPreferences file,
 * SchoolInformation, through one editor opened in the constructor. Each writer puts a group of
 * values and commits. Each getter copies a fixed set of keys into a new HashMap, with null for any
 * that are absent. Several key constants share one string, so different writers update the same
 * entry and the last commit wins. The flags read by Is_Loginstu, Is_Logincat and Is_Teac_Logincat
 * are set by createLoginSession, catsession and pannelName; logoutstudent and logoutallapp clear
 * the whole file.
 */
package com.zenririx.school.simptionschoolsoftware.TeacherApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zenririx.school.simptionschoolsoftware.MainActivityAllApp;

import java.util.HashMap;

public class Session {
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    public static final String KEY_DEFUALT_SESSION = "defualt_session";
    public static final String KEY_STUDENT_COMPLAINT = "studentcomplaint";
    public static final String KEY_STUDENT_HOMEWORK = "studenthomeworkpen";
    public static final String KEY_STUDENT_EXAMINATION = "studentexaminationpen";
    public static final String KEY_STUDENT_ATTENDANCE = "studentattendancepen";
    public static final String KEY_STUDENT_LEAVE = "studentleavepen";
    public static final String KEY_STUDENT_FEE_PEN ="studentfeepen";
    public static final String KEY_STUDENT_PEN ="studentpen";
    /**
     * KEY_SENDERID and KEY_ALLApp_SENDER_ID are both "senderid", so AllAppcreateLoginSession and
     * createLoginSession overwrite each other's sender id.
     */
    public static final String KEY_SENDERID = "senderid";
    public static final String KEY_ALLApp_SENDER_ID ="senderid";
    public static final String KEY_ALLApp_DATABASE_NAME ="dbname";
    public static final String KEY_ALLApp_SERVER_NAME = "servername";
    public static final String KEY_ALLApp_SESSIONNAME = "allsessionname";
    /**
     * Same string as KEY_ALLApp_CAT, so catsession replaces the category that
     * ALLAppschoolnamesession stored, and the reverse.
     */
    public static final String KEY_ALLApp_FEESCAT ="feescategory";
    public static final String KEY_ALLApp_FEESTYPE = "feestype";
    public static final String KEY_ALLApp_lOGO = "alllogo";
    public static final String KEY_ALLApp_SCHOOL_NAME ="schoolname";
    public static final String KEY_Teach_Login = "teachlogin";
    public static final String KEY_Teach_Login_Time = "teachlogintime";
    public static final String KEY_ALLApp_ALLSCHOOLNAME = "allschoolname";
    /**
     * Same string as KEY_USER_SCHOOL_CODE, so the school code from AllAppcreateLoginSession and
     * the one from createLoginSession are one entry.
     */
    public static final String KEY_ALLApp_SCHOOL_CODE = "schoolcode";
    public static final String KEY_USER_CLASS = "Userrightclass";
    public static final String KEY_USER_SECTION ="userrightsection";
    public static final String KEY_USER_MAIL ="Facultymail";
    public static final String KEY_USER_NAME = "Facultyname";
    public static final String KEY_USER_PASS = "Facultypass";
    public static final String KEY_USER_SCHOOL_CODE = "schoolcode";
    private static final String Is_Login = "Is Logged In";
    private static final String Is_Login_cat = "Is Logged Cat In";
    public static final String KEY_ALLApp_SHIFT = "shift";
    public static final String KEY_ALLApp_CAT = "feescategory";
    public static final String KEY_ALLApp_MEDIUM = "medium";
    public static final String KEY_ALLApp_BOARD = "board";
    public static final String KEY_DB_NAME = "userrightsdbname";
    public static final String KEY_URL_NAME = "urlname";
    public static final String KEY_DOMAIN_NAME = "userrightdomainname";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_NAME = "name";
    /**
     * Same string as KEY_ALLApp_BOARD, so the value pannelName stores as board and the board from
     * ALLAppschoolnamesession share one entry.
     */
    public static final String KEY_EMP_ID = "board";
    public static final String KEY_PIC = "pic";
    /**
     * These aliases hold the same strings as the KEY_ALLApp constants they copy, so either name
     * addresses the same entry.
     */
    public static final String servername = KEY_ALLApp_SERVER_NAME;
    public static final String dbname = KEY_ALLApp_DATABASE_NAME;
    public static final String allsessionname = KEY_ALLApp_SESSIONNAME;
    public static final String schoolname = KEY_ALLApp_SCHOOL_NAME;
    public static final String schoolcode = KEY_ALLApp_SCHOOL_CODE;
    Context context;
    /**
     * The one editor serves every writer and both logout methods.
     */
    public Session (Context context){
        this.context=context;
        pref = context.getSharedPreferences("SchoolInformation", PRIVATE_MODE);
        editor = pref.edit();
    }
    /**
     * Kept apart from the login groups so it can be saved at any point; getTeacherlogintime reads
     * it back.
     */
    public void setlogintime(String logintime) {
        editor.putString(KEY_Teach_Login_Time, logintime);
        editor.commit();
    }
    /**
     * urlname is stored under servername; senderid and schoolcode land in entries that
     * createLoginSession also writes.
     */
    public void AllAppcreateLoginSession(String schoolname,String senderid,String schoolcode,String dbname,String urlname) {
        editor.putString(KEY_ALLApp_SCHOOL_NAME, schoolname);
        editor.putString(KEY_ALLApp_SENDER_ID,senderid);
        editor.putString(KEY_ALLApp_SCHOOL_CODE, schoolcode);
        editor.putString(KEY_ALLApp_DATABASE_NAME, dbname);
        editor.putString(KEY_ALLApp_SERVER_NAME, urlname);
        editor.commit();
    }
    /**
     * Arguments map to keys out of parameter order, for example session goes to allsessionname and
     * category goes to feescategory, which catsession can later replace.
     */
    public void ALLAppschoolnamesession(String feestype, String category, String session, String logo, String schoolname, String shift, String medium, String board){
        editor.putString(KEY_ALLApp_SESSIONNAME,session);
        editor.putString(KEY_ALLApp_FEESCAT,category);
        editor.putString(KEY_ALLApp_FEESTYPE,feestype);
        editor.putString(KEY_ALLApp_lOGO,logo);
        editor.putString(KEY_ALLApp_ALLSCHOOLNAME,schoolname);
        editor.putString(KEY_ALLApp_SHIFT,shift);
        editor.putString(KEY_ALLApp_MEDIUM,medium);
        editor.putString(KEY_ALLApp_BOARD,board);
        editor.commit();
    }
    /**
     * Sets the flag Is_Logincat reads and overwrites the shared feescategory entry.
     */
    public void catsession(String cat) {
        editor.putBoolean(Is_Login_cat, true);
        editor.putString(KEY_ALLApp_CAT,cat);
        editor.commit();
    }
    /**
     * Stores username under email, password under name and email under pic, and getData returns
     * them under those keys. It also sets the flag that Is_Loginstu reads.
     */
    public void createLoginSession(String username, String password, String email, String dbname, String urlname, String domain, String schollcode,String senderid) {
        editor.putBoolean(Is_Login, true);
        editor.putString(KEY_EMAIL, username);
        editor.putString(KEY_NAME, password);
        editor.putString(KEY_PIC,email);
        editor.putString(KEY_DB_NAME,dbname);
        editor.putString(KEY_URL_NAME,urlname);
        editor.putString(KEY_DOMAIN_NAME, domain);
        editor.putString(KEY_USER_SCHOOL_CODE, schollcode);
        editor.putString(KEY_SENDERID, senderid);
        editor.commit();
    }
    /**
     * Sets the flag Is_Teac_Logincat reads. path is stored as the examination value, frname, sname
     * and spass go to the Faculty keys, and board goes to the shared board entry.
     */
    public void pannelName(String session, String penpanel,String penfee,String penleave, String pentattendence, String path , String penhomework,String complain, String cls,String section , String frname, String sname, String spass,String board){
        editor.putBoolean(KEY_Teach_Login, true);
        editor.putString(KEY_DEFUALT_SESSION,session);
        editor.putString(KEY_STUDENT_PEN,penpanel);
        editor.putString(KEY_STUDENT_FEE_PEN,penfee);
        editor.putString(KEY_STUDENT_LEAVE,penleave);
        editor.putString(KEY_STUDENT_ATTENDANCE,pentattendence);
        editor.putString(KEY_STUDENT_EXAMINATION,path);
        editor.putString(KEY_STUDENT_HOMEWORK,penhomework);
        editor.putString(KEY_STUDENT_COMPLAINT,complain);
        editor.putString(KEY_USER_CLASS,cls);
        editor.putString(KEY_USER_SECTION,section);
        editor.putString(KEY_USER_MAIL,frname);
        editor.putString(KEY_USER_NAME,sname);
        editor.putString(KEY_USER_PASS,spass);
        editor.putString(KEY_EMP_ID,board);
        editor.commit();
    }
    /**
     * Mixes entries from createLoginSession, pannelName and ALLAppschoolnamesession; medium and
     * shift come only from the last, so they stay null until it has run.
     */
    public HashMap<String, String> getData() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_EMAIL, pref.getString(KEY_EMAIL, null));
        user.put(KEY_NAME,pref.getString(KEY_NAME,null));
        user.put(KEY_PIC, pref.getString(KEY_PIC,null));
        user.put(KEY_URL_NAME, pref.getString(KEY_URL_NAME,null));
        user.put(KEY_DOMAIN_NAME, pref.getString(KEY_DOMAIN_NAME,null));
        user.put(KEY_USER_MAIL, pref.getString(KEY_USER_MAIL,null));
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME,null));
        user.put(KEY_USER_PASS, pref.getString(KEY_USER_PASS,null));
        user.put(KEY_USER_SCHOOL_CODE, pref.getString(KEY_USER_SCHOOL_CODE,null));
        user.put(KEY_EMP_ID, pref.getString(KEY_EMP_ID,null));
        user.put(KEY_ALLApp_MEDIUM, pref.getString(KEY_ALLApp_MEDIUM,null));
        user.put(KEY_ALLApp_SHIFT, pref.getString(KEY_ALLApp_SHIFT,null));
        return user;
    }
    /**
     * Returns the session and student permission values that pannelName stored.
     */
    public HashMap<String, String> getpennel() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_DEFUALT_SESSION, pref.getString(KEY_DEFUALT_SESSION,null));
        user.put(KEY_STUDENT_PEN, pref.getString(KEY_STUDENT_PEN,null));
        user.put(KEY_STUDENT_FEE_PEN, pref.getString(KEY_STUDENT_FEE_PEN,null));
        user.put(KEY_STUDENT_LEAVE, pref.getString(KEY_STUDENT_LEAVE,null));
        user.put(KEY_STUDENT_ATTENDANCE, pref.getString(KEY_STUDENT_ATTENDANCE,null));
        user.put(KEY_STUDENT_EXAMINATION, pref.getString(KEY_STUDENT_EXAMINATION,null));
        user.put(KEY_STUDENT_HOMEWORK, pref.getString(KEY_STUDENT_HOMEWORK,null));
        user.put(KEY_STUDENT_COMPLAINT, pref.getString(KEY_STUDENT_COMPLAINT,null));
        return user;
    }
    public HashMap<String, String> getTeacherlogintime() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_Teach_Login_Time, pref.getString(KEY_Teach_Login_Time, null));
        return user;
    }
    /**
     * Class and section come from pannelName and the rest from createLoginSession, except
     * senderid, which holds whichever of createLoginSession or AllAppcreateLoginSession committed
     * last.
     */
    public HashMap<String, String> getDatabaseName() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_DB_NAME, pref.getString(KEY_DB_NAME, null));
        user.put(KEY_USER_CLASS, pref.getString(KEY_USER_CLASS, null));
        user.put(KEY_USER_SECTION, pref.getString(KEY_USER_SECTION, null));
        user.put(KEY_URL_NAME,pref.getString(KEY_URL_NAME,null));
        user.put(KEY_DOMAIN_NAME, pref.getString(KEY_DOMAIN_NAME,null));
        user.put(KEY_SENDERID, pref.getString(KEY_SENDERID,null));
        return user;
    }
    /**
     * Reads the flag createLoginSession sets; false when it is absent or after either logout.
     */
    public boolean Is_Loginstu() {
        return pref.getBoolean(Is_Login, false);
    }
    /**
     * clear followed by commit removes every entry in SchoolInformation, the school settings
     * included, so every flag reads false afterwards.
     */
    public void logoutstudent(){
        editor.clear();
        editor.commit();
        Intent i = new Intent(context, TeacherMainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    /**
     * Clears the same whole file as logoutstudent but opens MainActivityAllApp instead of
     * TeacherMainActivity.
     */
    public void logoutallapp(){
        editor.clear();
        editor.commit();
        Intent i = new Intent(context, MainActivityAllApp.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }
    public HashMap<String, String> getallschoolappdetail() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(KEY_ALLApp_SCHOOL_NAME, pref.getString(KEY_ALLApp_SCHOOL_NAME,null));
        user.put(KEY_ALLApp_SCHOOL_CODE, pref.getString(KEY_ALLApp_SCHOOL_CODE,null));
        user.put(KEY_ALLApp_DATABASE_NAME, pref.getString(KEY_ALLApp_DATABASE_NAME, null));
        user.put(KEY_ALLApp_SENDER_ID,pref.getString(KEY_ALLApp_SENDER_ID,null));
        user.put(KEY_ALLApp_lOGO,pref.getString(KEY_ALLApp_lOGO,null));
        user.put(KEY_ALLApp_ALLSCHOOLNAME,pref.getString(KEY_ALLApp_ALLSCHOOLNAME,null));
        user.put(KEY_ALLApp_SERVER_NAME,pref.getString(KEY_ALLApp_SERVER_NAME,null));
        user.put(KEY_ALLApp_SESSIONNAME,pref.getString(KEY_ALLApp_SESSIONNAME,null));
        user.put(KEY_ALLApp_FEESTYPE,pref.getString(KEY_ALLApp_FEESTYPE,null));
        user.put(KEY_ALLApp_FEESCAT,pref.getString(KEY_ALLApp_FEESCAT,null));
        // KEY_ALLApp_CAT and KEY_ALLApp_FEESCAT are the same string, so this put writes the
        // feescategory value again and the map keeps one entry for both.
        user.put(KEY_ALLApp_CAT,pref.getString(KEY_ALLApp_FEESCAT,null));
        user.put(KEY_ALLApp_BOARD,pref.getString(KEY_ALLApp_BOARD,null));
        return user;
    }
    /**
     * False until catsession runs, and false again after a logout.
     */
    public boolean Is_Logincat() {
        return pref.getBoolean(Is_Login_cat, false);
    }
    /**
     * True only once pannelName has committed.
     */
    public boolean Is_Teac_Logincat() {
        return pref.getBoolean(KEY_Teach_Login, false);
    }
}
