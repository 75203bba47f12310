/*
 * Keeps a local SQLite copy of a student's school records on top of Android's SQLiteOpenHelper:
 * penalties, holidays, homework, fee payments and fee items, gallery entries, faculty details, two
 * notification lists, teacher replies, login rows and events. onCreate builds thirteen tables, and
 * onUpgrade drops those same tables and calls onCreate again, so a version bump empties the cache.
 * Most record kinds follow one pattern. An add method inserts a model's fields, a getAll method
 * runs SELECT * and maps cursor columns by position into new models, and an id check reports
 * whether a row with a given key already exists. Because most s_no columns have no unique
 * constraint, that check is what lets a caller avoid storing the same record twice. Cursor
 * positions depend on the column order in the CREATE TABLE statements, so the two must be changed
 * together.
 */
package com.zenririx.school.simptionschoolsoftware.student.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenririx.school.simptionschoolsoftware.LoginActivity;
import com.zenririx.school.simptionschoolsoftware.student.Leave.LeaveStudentModel;
import com.zenririx.school.simptionschoolsoftware.student.calender.EventModel;
import com.zenririx.school.simptionschoolsoftware.student.complaint.ReplayModel;
import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.Contact6;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDetailActivity;
import com.zenririx.school.simptionschoolsoftware.student.fees1.FeeDetailModel;
import com.zenririx.school.simptionschoolsoftware.student.fees1.Feesdetail;
import com.zenririx.school.simptionschoolsoftware.student.gallery.Contact1;
import com.zenririx.school.simptionschoolsoftware.student.home.Contact4;
import com.zenririx.school.simptionschoolsoftware.student.home.HomeActivity;
import com.zenririx.school.simptionschoolsoftware.student.homework.HomeworkModel;
import com.zenririx.school.simptionschoolsoftware.student.notification.NotiModel;
import com.zenririx.school.simptionschoolsoftware.student.penalty.PenalityModel;
import com.zenririx.school.simptionschoolsoftware.student.profile.AddLogin;
import com.zenririx.school.simptionschoolsoftware.student.profile.Contact;
import com.zenririx.school.simptionschoolsoftware.student.profile.LoginModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SQLiteOpenHelper base opens the file lazily. It calls onCreate the first time
 * getWritableDatabase or getReadableDatabase runs against a file that does not exist yet. It calls
 * onUpgrade when the stored version is lower than DATABASE_VERSION.
 */
public class SDatabase extends SQLiteOpenHelper{

    /**
     * Raising this number makes the helper call onUpgrade on the next open, which discards every
     * cached row in all thirteen tables.
     */
    private static final int DATABASE_VERSION=1;                     //DATABASE VERSION
    private static final String DATABASE_NAME=" ";                   //DATABASE NAME

    /**
     * Columns are created in the order p_ids, penality, reason, remark, s_no, which gives the
     * cursor positions 0 to 4 that getAllPenality reads.
     */
    public static final String TABLE_PENALITY = "penalitystu";            //TABLE NAME
    private static final String KEY_ID="p_ids";
    private static final String KEY_PENALITY="penality";
    private static final String KEY_REASON="reason";
    private static final String KEY_REMARK="remark";
    private static final String KEY_SNO="s_no";


    /**
     * Holiday columns sit at cursor positions 0 to 5 in this order: ids, holi_names, holi_date,
     * holi_day, holi_des, holi_s_no.
     */
    public static final String TABLE_HOLIDAYS = "holidays";              //TABLE NAME
    private static final String KEY_ID1 ="ids";
    private static final String KEY_HOLINAME ="holi_names";
    private static final String KEY_HOLIDATE= "holi_date";
    private static final String KEY_HOLIDAY= "holi_day";
    private static final String KEY_HOLIDES= "holi_des";
    public static final String KEY_S_NO2 = "holi_s_no";


    /**
     * Homework positions are ids 0, date 1, homework 2, s_no 3, class 4, pdf 5, remark 6, section
     * 7, which the getAllHomework overloads rely on.
     */
    public static final String TABLE_HOMEWORK = "homeworks";             //TABLE NAME
    private static final String KEY_ID3 = "ids";
    private static final String KEY_DATE="date";
    private static final String KEY_HOMEWORK="homework";
    private static final String KEY_S_N3="s_no";
    private static final String KEY_CLASS ="class";
    private static final String KEY_PDF ="pdf";
    private static final String KEY_REMARK1 ="remark";
    private static final String KEY_SECTION ="section";


    /**
     * Payment columns run from f_ids at position 0 through intallment at 11 to s_no at 12, and
     * getAllFee maps positions 1 to 12 back into a FeeDetailModel.
     */
    public static final String TABLE_FEE = "fees_deatils";              //TABLE NAME
    private static final String KEY_ID4="f_ids";
    private static final String KEY_MODE="p_mode";
    private static final String KEY_PAID="paid_total";
    private static final String KEY_GRAND="grand_total";
    private static final String KEY_Balance="balance_total";
    private static final String KEY_DATE4="fee_date";
    private static final String KEY_NEFT_BANK="neft_bank";
    private static final String KEY_NEFT_ACCOUNT="neft_account";
    private static final String KEY_CHEQUE_BANK="cheque_bank";
    private static final String KEY_CHEQUE_NO="cheque_no";
    private static final String KEY_CHEQUE_DATE="cheque_date";
    private static final String KEY_INSTALLMENT="intallment";
    private static final String KEY_S_NO4 = "s_no";


    /**
     * Gallery positions are ids 0, names 1, image 2, s_no 3.
     */
    public static final String TABLE_GALLERY = "Gallery";             //TABLE NAME
    private static final String KEY_ID5 ="ids";
    private static final String KEY_NAME1 ="names";
    private static final String KEY_IMAGE="image";
    private static final String KEY_S_NO5="s_no";

    /**
     * Unlike most tables here, the primary key emp_ids is supplied from the model by addFaculty
     * instead of being left for SQLite to assign.
     */
    public static final String TABLE_FACULTY = "faculty_info";              //TABLE NAME
    private static final String KEY_ID6="emp_ids";
    private static final String KEY_NAME="emp_name";
    private static final String KEY_PHOTO="emp_photo";
    private static final String KEY_EMAIL="emp_email";
    private static final String KEY_QUALIFICATION="emp_qualification";
    private static final String KEY_CONTACT="emp_contact";

    /**
     * Layout is ids 0, date 1, notification 2, s_no 3; notification2 below uses the same column
     * names in a separate table.
     */
    public static final String TABLE_NOTIFICATION = "notification";
    private static final String KEY_ID7 ="ids";
    private static final String KEY_DATE7="date";
    private static final String KEY_NOTIFICATION7="notification";
    private static final String KEY_S_NO7="s_no";

    /**
     * Kept apart from TABLE_NOTIFICATION, with its own add, read, check and delete methods that
     * never touch the first table.
     */
    public static final String TABLE_NOTIFICATION2 = "notification2";
    private static final String KEY_ID8 ="ids";
    private static final String KEY_DATE8="date";
    private static final String KEY_NOTIFICATION8="notification";
    private static final String KEY_S_NO8="s_no";

    /**
     * Reply positions are ids 0, reply 1, s_no 2.
     */
    public static final String TABLE_TEACHER_REPLY = "teacher_reply";
    private static final String KEY_ID10 ="ids";
    private static final String KEY_REPLY ="reply";
    private static final String KEY_S_NO_T="s_no";

    public static final String TABLE_E_BOOK = "E_BOOK";
    private static final String KEY_ID11="ids";
    private static final String KEY_BOOK_CODE ="book_code";
    private static final String KEY_BOOK_NAME="book_name";
    private static final String KEY_CHAPTER_NO="chapter_no";
    private static final String KEY_SUBJECT_NAME="subject_name";
    private static final String KEY_S_NO11="s_no";


    /**
     * Fee item positions are IDS 0, s_no 1, f_type 2, f_amount 3. The pair s_no plus f_type is
     * what checkfees uses to detect an existing item.
     */
    public static final String TABLE_FEESD = "f_detail";              //TABLE NAME
    private static final String KEY_IDF ="IDS";
    private static final String KEY_S_NO ="s_no";
    private static final String KEY_FESS_TYPE ="f_type";
    private static final String KEY_FESS_AMOUNT ="f_amount";

    /**
     * Login positions are student_if 0, studentloginbutton 1, student_status 2, student_name 3,
     * student_photo 4, stu_log_id 5. The roll number is stored in studentloginbutton.
     */
    public static final String TABLE_LOGINBUTTON = "loginbutton";
    private static final String KEY_IDF1 ="student_if";
    public static final String KEY_STUDENTLOGINN ="studentloginbutton";
    public static final  String KEY_STUDENTLOGINID = "stu_log_id";
    private static final String KEY_STUDENT_STATUS ="student_status";
    private static final String KEY_STUDENT_NAME ="student_name";
    private static final String KEY_STUDENT_PHOTO ="student_photo";

    private static final String KEY_LEAVE_TABLE = "leavetable";
    private static final String KEY_STUDENT_LEAVE_ID_SN = "l_es_no";
    private static final String KEY_STUDENT_LEAVE_SERIAL_ID = "serial_no";
    private static final String KEY_STUDENT_LEAVE_STUDENT_ROLL = "leavestudent_roll_no";
    private static final String KEY_STUDENT_LEAVE_NAME = "leavestudent_name";
    private static final String KEY_STUDENT_LEAVE_CLASS = "leavestudent_class";
    private static final String KEY_STUDENT_LEAVE_FROMEDATE = "leave_from_date";
    private static final String KEY_STUDENT_LEAVE_TO_DATE = "leave_to_date";
    private static final String KEY_STUDENT_LEAVE_TO_TOTALDAY = "leave_total_day";
    private static final String KEY_STUDENT_LEAVE_SNO = "leaves_no";
    private static final String KEY_STUDENT_LEAVE_APPROVED_BY = "leave_approved_by";
    private static final String KEY_STUDENT_LEAVE_UPDATE = "leaveupdate_status";

    /**
     * event_no is the primary key and is filled from the model's s_no by addEvents, not assigned
     * by SQLite.
     */
    public static final String TABLE_EVENTS = "addevent";              //TABLE NAME
    public static final String KEY_EVENT_SNO ="event_no";
    public static final String KEY_EVENT_NAME ="event_name";
    public static final String KEY_EVENT_DATE="event_date";


    /**
     * Opens the database file under the caller's name. The other constructors all use
     * DATABASE_NAME, so this one is the way to reach a different file.
     */
    public SDatabase(Context context, String name) {
        super(context, name, null,DATABASE_VERSION);
    }
    /**
     * This constructor and the other three typed to specific screens open the same DATABASE_NAME
     * file at the same version, so rows written through one instance are visible through the
     * others.
     */
    public SDatabase(AddLogin context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
    }

    public SDatabase(LoginActivity context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
    }
    public SDatabase(HomeActivity context) {
        super(context, DATABASE_NAME, null,DATABASE_VERSION);
    }

    public SDatabase(FeeDetailActivity context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }


    /**
     * Runs once per new database file, inside the helper's own transaction, so if any CREATE fails
     * none of the tables are kept. Columns declared INTEGER PRIMARY KEY become aliases of the
     * SQLite rowid, so an insert that omits them gets a fresh number automatically.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {                                    //CREATE TABLE

        String add_Penality="CREATE TABLE "+TABLE_PENALITY+"("+KEY_ID+  " INTEGER PRIMARY KEY,"+KEY_PENALITY+ " TEXT,"+KEY_REASON+ " TEXT,"+KEY_REMARK+" TEXT,"+KEY_SNO+" TEXT)";
        db.execSQL(add_Penality);

        String add_Contact="CREATE TABLE "+TABLE_HOLIDAYS+"("+KEY_ID1+" INTEGER PRIMARY KEY,"+KEY_HOLINAME+" TEXT,"+KEY_HOLIDATE+" TEXT,"+KEY_HOLIDAY+" TEXT,"+KEY_HOLIDES+" TEXT,"+KEY_S_NO2+" TEXT)";
         db.execSQL(add_Contact);

        String add_Homework="CREATE TABLE "+TABLE_HOMEWORK+"("+KEY_ID3+" INTEGER PRIMARY KEY,"+KEY_DATE+" TEXT,"+KEY_HOMEWORK+" TEXT,"+KEY_S_N3+" TEXT,"+KEY_CLASS+" TEXT,"+KEY_PDF+" TEXT,"+KEY_REMARK1+" TEXT,"+KEY_SECTION+" TEXT)";
         db.execSQL(add_Homework);

        String add_Fees_Details="CREATE TABLE "+TABLE_FEE+"("+KEY_ID4+" INTEGER PRIMARY KEY,"+KEY_MODE+" TEXT,"+KEY_PAID+" TEXT,"+
                   KEY_GRAND+" TEXT,"+KEY_Balance+" TEXT,"+KEY_DATE4+" TEXT,"+KEY_NEFT_BANK+" TEXT,"+
                   KEY_NEFT_ACCOUNT+" TEXT,"+KEY_CHEQUE_BANK+" TEXT,"+KEY_CHEQUE_NO+" TEXT,"+KEY_CHEQUE_DATE+" TEXT,"+KEY_INSTALLMENT+" TEXT,"+KEY_S_NO4+" TEXT)";
           db.execSQL(add_Fees_Details);

        String add_Gallery="CREATE TABLE "+TABLE_GALLERY+"("+KEY_ID5+" INTEGER PRIMARY KEY,"+KEY_NAME1+" TEXT,"+KEY_IMAGE+" TEXT,"+KEY_S_NO5+" TEXT)";
           db.execSQL(add_Gallery);


        String add_faculty="CREATE TABLE "+TABLE_FACULTY+"("+
                KEY_ID6+" INTEGER PRIMARY KEY,"+
                  KEY_NAME+" TEXT,"+
                      KEY_PHOTO+" TEXT,"+
                          KEY_EMAIL+" TEXT,"+
                              KEY_QUALIFICATION+" TEXT,"+
                                  KEY_CONTACT+" TEXT)";
           db.execSQL(add_faculty);

        String create_Table = "CREATE TABLE "+TABLE_NOTIFICATION+"("+KEY_ID7+" INTEGER PRIMARY KEY,"+
                KEY_DATE7+" TEXT,"+KEY_NOTIFICATION7+" TEXT,"+
                KEY_S_NO7+" TEXT)";
           db.execSQL(create_Table);

        String create_notification1 = "CREATE TABLE "+TABLE_NOTIFICATION2+"("+
                KEY_ID8+" INTEGER PRIMARY KEY,"+KEY_DATE8+" TEXT,"+KEY_NOTIFICATION8+" TEXT,"+
                    KEY_S_NO8+" TEXT)";
           db.execSQL(create_notification1);

        String create_reply = "CREATE TABLE "+TABLE_TEACHER_REPLY+"("+KEY_ID10+" INTEGER PRIMARY KEY,"+
                KEY_REPLY+" TEXT,"+KEY_S_NO_T+" TEXT)";
           db.execSQL(create_reply);

        String create_ebook_table = "CREATE TABLE "+TABLE_E_BOOK+"("+KEY_ID11+" INTEGER PRIMARY KEY,"+
                KEY_BOOK_CODE+" TEXT,"+KEY_BOOK_NAME+" TEXT,"+KEY_CHAPTER_NO+" TEXT,"+
                KEY_SUBJECT_NAME+" TEXT,"+KEY_S_NO11+" TEXT)";
           db.execSQL(create_ebook_table);

        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. With plain INTEGER
        // PRIMARY KEY, as in most other tables, the largest id can be handed out again after that
        // row is deleted.
        String create_Table1 = "CREATE TABLE "+TABLE_FEESD+"("+
                KEY_IDF+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    KEY_S_NO+" TEXT,"+
                        KEY_FESS_TYPE+" TEXT,"+
                            KEY_FESS_AMOUNT+" TEXT)";
        db.execSQL(create_Table1);

        // Also AUTOINCREMENT, so login row ids only grow. The roll column, not this id, is what
        // addUpdateLog matches on.
        String create_login = "CREATE TABLE "+TABLE_LOGINBUTTON+"("+
                KEY_IDF1+ " INTEGER PRIMARY KEY AUTOINCREMENT,"+
                    KEY_STUDENTLOGINN+" TEXT," +
                        KEY_STUDENT_STATUS+" TEXT,"+
                            KEY_STUDENT_NAME+" TEXT,"+
                                KEY_STUDENT_PHOTO+" TEXT,"+
                                   KEY_STUDENTLOGINID+" TEXT"+")";
         db.execSQL(create_login);


        // event_no doubles as the rowid, so each stored event needs a distinct integer s_no from
        // its model.
        String create_event="CREATE TABLE "+TABLE_EVENTS +"("+ KEY_EVENT_SNO +" INTEGER PRIMARY KEY,"+
                 KEY_EVENT_NAME +" TEXT,"+
                     KEY_EVENT_DATE+ " TEXT)";
         db.execSQL(create_event);

    }

    /**
     * Uses IF EXISTS so the upgrade still succeeds when a table is missing. Rows are not migrated,
     * so every table comes back empty and must be refilled by the add methods.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {                // Drop table if it already exist
         db.execSQL("DROP TABLE IF EXISTS "+TABLE_PENALITY);
         db.execSQL("DROP TABLE IF EXISTS "+TABLE_HOLIDAYS);
         db.execSQL("DROP TABLE IF EXISTS "+TABLE_HOMEWORK);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_FEE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_GALLERY);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_FACULTY);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NOTIFICATION);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NOTIFICATION2);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_TEACHER_REPLY);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_E_BOOK);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_FEESD );
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_LOGINBUTTON);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_EVENTS);

          // Must follow all the drops, because onCreate's statements lack IF NOT EXISTS and would
          // fail on any table that still exists.
          onCreate(db);
    }
    //***************************************************************************
                  //PANALITY  and FINE DETAILS FOR STUDENT
    //***************************************************************************
    public void addPenality(PenalityModel penalityModel){                   // Adding penality or fine details
        // Gets the shared writable handle, then closes it after the insert; the next call to
        // getWritableDatabase reopens it.
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values=new ContentValues();
        values.put(KEY_PENALITY, penalityModel.getPenality());
        values.put(KEY_REASON, penalityModel.getReason());
        values.put(KEY_REMARK, penalityModel.getRemark());
        values.put(KEY_SNO, penalityModel.getS_no());
             // insert reports failure by returning -1 instead of throwing, and the result is
             // ignored here. s_no is not unique, so adding the same model twice stores two rows
             // unless getIdP is checked first.
             db.insert(TABLE_PENALITY, null, values);                       // Inserting Row
             db.close();                                                    // Closing database connection
    }
    /**
     * Returns a new list, which is empty when the table has no rows, never null. The handle is
     * left open and only the cursor is closed.
     */
    public List<PenalityModel> getAllPenality() {
        List<PenalityModel> contactList = new ArrayList<PenalityModel>();
        String selectQuery = "SELECT * FROM " + TABLE_PENALITY;                            // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);                                    //cursor Loop through all rows and adding to list

        // moveToFirst is false on an empty result, so the do-while body never runs without a
        // current row.
        if (cursor.moveToFirst()) {
            do {
                PenalityModel contact = new PenalityModel();
                // Position 0 (p_ids) is not copied. Positions 1 to 4 follow the CREATE TABLE
                // order, so inserting a column before s_no would shift these indexes.
                contact.setPenality(cursor.getString(1));
                contact.setReason(cursor.getString(2));
                contact.setRemark(cursor.getString(3));
                contact.setS_no(cursor.getString(4));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Only existence matters: the result is true when at least one row has this s_no, whether
     * there is one match or several.
     */
    public boolean getIdP(PenalityModel contact) {                                          //checks whether a row with this s_no exists
        boolean idP=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQueryP="SELECT * FROM  "+TABLE_PENALITY+" WHERE " +KEY_SNO+" = ?";
        // The value is bound as a ? argument instead of being spliced into the SQL text, so quotes
        // in s_no cannot change the query.
        Cursor cursorP=db.rawQuery(selectQueryP,new String[]{String.valueOf(contact.getS_no())});
        if(cursorP.moveToFirst()){
            idP=true;
        }
        cursorP.close();
        return idP;
    }
    /**
     * Removes every row with this s_no, including duplicates left by repeated adds; a value with
     * no match deletes nothing.
     */
    public void deletePenality(PenalityModel contact) {        //delete penality details
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PENALITY, KEY_SNO + " = ?",
                new String[]{String.valueOf(contact.getS_no())});
        db.close();
    }

   //**************************************************************************
                        //HOLIDAY DETAILS FOR STUDENTS
//****************************************************************************
public void addHoliday(Contact contact){                                   // Adding holiday name, date, day and description to SQLITE database
    // The holi_date column is filled from getPhoneNumber and read back through setPhoneNumber in
    // getAllHoliday, so both sides must keep using that pair.
    SQLiteDatabase db=this.getWritableDatabase();

    ContentValues values=new ContentValues();
    values.put(KEY_HOLINAME, contact.getName());
    values.put(KEY_HOLIDATE, contact.getPhoneNumber());
    values.put(KEY_HOLIDAY, contact.getDay());
    values.put(KEY_HOLIDES, contact.getDes());
    values.put(KEY_S_NO2, contact.getS_no());
          db.insert(TABLE_HOLIDAYS, null, values);                       // Inserting Row
          db.close();                                                    // Closing database connection
}
    /**
     * Unlike most readers here, this one also restores the row id into each model, taken from
     * column 0.
     */
    public ArrayList<Contact> getAllHoliday() {
        ArrayList<Contact> contactList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                // Column 0 is the rowid, which is always an integer, so parsing its text form
                // gives back the same number; for example, rowid 7 reads as "7" and becomes 7.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setPhoneNumber(cursor.getString(2));
                contact.setDay(cursor.getString(3));
                contact.setDes(cursor.getString(4));
                contact.setS_no(cursor.getString(5));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Returns true as soon as one row with this s_no exists; it is the duplicate check to run
     * before addHoliday.
     */
    public boolean getId1(Contact contact) {                              //checks whether a row with this s_no exists
        boolean id1=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_HOLIDAYS+" WHERE "+KEY_S_NO2+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no())});
        if(cursor.moveToFirst()){
            id1=true;
        }
        cursor.close();
        return id1;
    }
    /**
     * Deletes by s_no, so every copy of a holiday stored under that key goes at once.
     */
    public void deleteHoliday(Contact contact) {                       //delete holiday  details..
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HOLIDAYS, KEY_S_NO2 + " = ?",
                new String[]{String.valueOf(contact.getS_no())});
        db.close();
    }

    //************************************************************************************
                //HOMEWORK DETAILS FOR STUDENTS
    //************************************************************************************
    public void addHomework(HomeworkModel contact){                     // Adding date and homeworks to the sqlite database...
        // No ids value is put, so SQLite assigns it. s_no is the key that getId3 and
        // deleteHomework match on.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_DATE, contact.getDate());
        values.put(KEY_HOMEWORK, contact.getHomework());
        values.put(KEY_S_N3, contact.getS_no());
        values.put(KEY_CLASS, contact.getCl());
        values.put(KEY_PDF, contact.getPdf());
        values.put(KEY_REMARK1, contact.getRemark());
        values.put(KEY_SECTION, contact.getSection());
        db.insert(TABLE_HOMEWORK, null, values);
        db.close();                                             // Closing database connection
    }
    /**
     * Reads the whole table with no date filter; the overload below adds an inclusive date range.
     */
    public List<HomeworkModel> getAllHomework() {
        List<HomeworkModel> contactList = new ArrayList<HomeworkModel>();                 // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_HOMEWORK;

        SQLiteDatabase db = this.getWritableDatabase();                                 // cursor Loop through all rows and adding to list
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                HomeworkModel contact = new HomeworkModel();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setDate(cursor.getString(1));
                contact.setHomework(cursor.getString(2));
                contact.setS_no(cursor.getString(3));
                // By the CREATE TABLE order, position 6 is remark and 5 is pdf, so these two
                // setters read the columns in reverse order. Positions 4 (class) and 7 (section)
                // are not copied into the model.
                contact.setRemark(cursor.getString(6));
                contact.setPdf(cursor.getString(5));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;

    }
    /**
     * Both bounds are inclusive and date is a TEXT column, so rows are compared as strings,
     * character by character. For example, "10" sorts before "9", so stored dates need one
     * fixed-width format for the range to follow calendar order. A start bound above the end bound
     * returns an empty list.
     */
    public List<HomeworkModel> getAllHomework(String stardate, String enddate) {
        List<HomeworkModel> contactList = new ArrayList<HomeworkModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_HOMEWORK +  " WHERE date>=? AND date<=?";

        SQLiteDatabase db = this.getWritableDatabase();                                 // cursor Loop through all rows and adding to list
        // String.valueOf turns a null bound into the four-letter text null rather than a SQL NULL,
        // so the query still runs and compares against that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stardate), String.valueOf(enddate)});

        if (cursor.moveToFirst()) {
            do {
                HomeworkModel contact = new HomeworkModel();
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setDate(cursor.getString(1));
                contact.setHomework(cursor.getString(2));
                contact.setS_no(cursor.getString(3));
                contact.setRemark(cursor.getString(6));
                contact.setPdf(cursor.getString(5));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;

    }
    /**
     * Same existence test as getIdP, applied to the homework s_no column.
     */
    public boolean getId3(HomeworkModel contact) {                        //checks whether a row with this s_no exists
        boolean id=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_HOMEWORK+" WHERE " +KEY_S_N3+" = ?";
        //execute the query
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no())});
        if(cursor.moveToFirst()){
            id=true;
        }
        cursor.close();
        return id;
    }
    /**
     * Deletes every homework row sharing this s_no.
     */
    public void deleteHomework(HomeworkModel contact) {            //delete homework details..
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_HOMEWORK, KEY_S_N3 + " = ?",
                new String[] { String.valueOf(contact.getS_no()) });
        db.close();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
                          //Fees deatils for students//
    public boolean checkfees(Feesdetail contact){
        // Reports whether this student already has a fee item of the same type. Neither s_no nor
        // f_type is unique on its own, so only the pair marks a duplicate.
        SQLiteDatabase db=this.getWritableDatabase();
        String selectQuery="SELECT  * FROM " + TABLE_FEESD+ " WHERE "+KEY_S_NO+ "=?"+ "  AND "+KEY_FESS_TYPE+"=?";
        Log.e("selectQuery==>>",selectQuery);
        // Two ? placeholders are bound in order, first s_no and then f_type, matching their order
        // in the WHERE clause.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no()), String.valueOf(contact.getFetec_fesestype())});
        // moveToFirst doubles as the existence test: it is true when at least one matching row is
        // positioned on.
        boolean result= cursor.moveToFirst();
        cursor.close();
        Log.e("result==>>>>",String.valueOf(result));
        return result;
    }
    /**
     * Returns only f_type and f_amount for each of one student's items, read from positions 2 and
     * 3. The AUTOINCREMENT id and s_no are not copied into the models.
     */
    public List<Feesdetail> getFessDetails(String studentId){
        Log.e("s_no ====>>>>>>",studentId);
        List<Feesdetail> fessList = new ArrayList<Feesdetail>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEESD +   " WHERE s_no=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(studentId)});

        if (cursor.moveToFirst()) {
            do {
                Feesdetail contact = new Feesdetail();
                contact.setFetec_fesestype(cursor.getString(2));
                contact.setFetech_feesamount(cursor.getString(3));

                fessList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return fessList;

    }
    /**
     * Inserts one fee item into f_detail with an AUTOINCREMENT id. Nothing here rejects a repeated
     * s_no and f_type pair, so checkfees is the way to avoid duplicates.
     */
    public void addContact(Feesdetail contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_S_NO, contact.getS_no());
        values.put(KEY_FESS_TYPE, contact.getFetec_fesestype());
        values.put(KEY_FESS_AMOUNT, contact.getFetech_feesamount());

        // insert returns the new row id, or -1 on failure; the value is only logged.
        long resultQuery=db.insert(TABLE_FEESD, null, values);    // Inserting Row
        Log.e("resultquery ====>>>>>>", String.valueOf(resultQuery));

        db.close();                                           // Closing database connection
    }


    //*************************************************************************************************************
    public void addFee(FeeDetailModel feeDetails) {          // Adding fee details
        // Writes one payment record into fees_deatils with both the NEFT and cheque columns. f_ids
        // is left for SQLite to assign, and s_no is what getIdF, getAllFee1 and deleteFee match
        // on.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MODE, feeDetails.getP_mode());                        //payment mode
        values.put(KEY_PAID, feeDetails.getPaid_amount());                  //paid amount
        values.put(KEY_GRAND, feeDetails.getGrand_amount());                //grand total
        values.put(KEY_Balance, feeDetails.getBalance_amount());             //balance
        values.put(KEY_DATE4, feeDetails.getDate());                          // date
        values.put(KEY_NEFT_BANK, feeDetails.getNeft_bank());                //neft bank
        values.put(KEY_NEFT_ACCOUNT, feeDetails.getNeft_account());          // neft account
        values.put(KEY_CHEQUE_BANK, feeDetails.getCheque_bank());            //cheque bank
        values.put(KEY_CHEQUE_NO, feeDetails.getCheque_num());               //cheque number
        values.put(KEY_CHEQUE_DATE, feeDetails.getCheque_date());                                          // cheque date
        values.put(KEY_INSTALLMENT, feeDetails.getInstallment());
        values.put(KEY_S_NO4, feeDetails.getS_no());
             db.insert(TABLE_FEE, null, values);                       // Inserting Row
             db.close();                                               // Closing database connection
    }

    /**
     * Reads every payment record for all keys; getAllFee1 narrows this to one s_no.
     */
    public List<FeeDetailModel> getAllFee() {
        List<FeeDetailModel> addlist = new ArrayList<FeeDetailModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEE;            // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);                //cursor Loop through all rows and adding to list

        if (cursor.moveToFirst()) {
            do {
                FeeDetailModel fee_details = new FeeDetailModel();
                // Positions 1 to 12 follow the fees_deatils column order. Position 0 (f_ids) is
                // not copied into the model.
                fee_details.setP_mode(cursor.getString(1));
                fee_details.setPaid_amount(cursor.getString(2));
                fee_details.setGrand_amount(cursor.getString(3));
                fee_details.setBalance_amount(cursor.getString(4));
                fee_details.setDate(cursor.getString(5));
                fee_details.setNeft_bank(cursor.getString(6));
                fee_details.setNeft_account(cursor.getString(7));
                fee_details.setCheque_bank(cursor.getString(8));
                fee_details.setCheque_num(cursor.getString(9));
                fee_details.setCheque_date(cursor.getString(10));
                fee_details.setInstallment(cursor.getString(11));
                fee_details.setS_no(cursor.getString(12));
                addlist.add(fee_details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return addlist;
    }
    /**
     * True when at least one payment row carries this s_no.
     */
    public boolean getIdF(FeeDetailModel contact) {                          //checks whether a row with this s_no exists
        boolean idf=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_FEE+" WHERE " +KEY_S_NO4+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no())});              //execute the query
        if(cursor.moveToFirst()){
            idf=true;
        }
        cursor.close();
        return idf;
    }
    /**
     * The single argument is matched against s_no by exact equality, so only rows whose text is
     * identical come back; an unknown key gives an empty list.
     */
    public List<FeeDetailModel> getAllFee1(String stardate) {
        List<FeeDetailModel> addlist = new ArrayList<FeeDetailModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_FEE +  " WHERE s_no = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(stardate)});                                //cursor Loop through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FeeDetailModel fee_details = new FeeDetailModel();
                // Uses the same column positions as getAllFee, except that position 11
                // (intallment) is not read here.
                fee_details.setP_mode(cursor.getString(1));
                fee_details.setPaid_amount(cursor.getString(2));
                fee_details.setGrand_amount(cursor.getString(3));
                fee_details.setBalance_amount(cursor.getString(4));
                fee_details.setDate(cursor.getString(5));
                fee_details.setNeft_bank(cursor.getString(6));
                fee_details.setNeft_account(cursor.getString(7));
                fee_details.setCheque_bank(cursor.getString(8));
                fee_details.setCheque_num(cursor.getString(9));
                fee_details.setCheque_date(cursor.getString(10));
                fee_details.setS_no(cursor.getString(12));
                addlist.add(fee_details);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return addlist;
    }
    /**
     * Deletes all payment rows sharing the model's s_no.
     */
    public void deleteFee(FeeDetailModel contact) {                //delete fee details
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FEE, KEY_S_NO4 + " = ?",
                new String[] { String.valueOf(contact.getS_no()) });
        db.close();
    }

    //**********************************************************************************************
                        //GALLERY FOR STUDENTS..
    //**********************************************************************************************
    public void addGallery(Contact1 contact){                               // Adding gallery name and image to SQLITE database
        // Stores the name, image value and s_no; ids is assigned by SQLite.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_NAME1, contact.getGallery_name());
        values.put(KEY_IMAGE, contact.getImage_name());
        values.put(KEY_S_NO5, contact.getS_no());
               db.insert(TABLE_GALLERY, null, values);                       // Inserting Row
               db.close();                                                   // Closing database connection
    }
    /**
     * Rebuilds each model from positions 1 to 3; position 0 (ids) is not copied.
     */
    public List<Contact1> getAllGallery() {
        List<Contact1> contactList = new ArrayList<Contact1>();                                 // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_GALLERY;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Contact1 contact = new Contact1();
                contact.setGallery_name(cursor.getString(1));
                contact.setImage_name(cursor.getString(2));
                contact.setS_no(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * True when any gallery row has this s_no; it is the duplicate check before addGallery.
     */
    public boolean getIdG(Contact1 contact) {                                    //checks whether a row with this s_no exists
        boolean idG=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM "+TABLE_GALLERY+" WHERE " +KEY_S_NO5+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no())});                  //execute the query
        if(cursor.moveToFirst()){
            idG=true;
        }
        cursor.close();
        return idG;
    }

    //*****************************************************************************************************************
                                         //faculty//
    //****************************************************************************************************************
    public void addFaculty(Contact6 contact){
        // emp_ids comes from the model and is the rowid alias, so it must be an integer not
        // already stored. A second insert with the same emp id makes insert return -1 and leaves
        // the first row as it was, and getIdFAC can detect that case beforehand.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_ID6, contact.getEmp_id());
        values.put(KEY_NAME, contact.getEmp_name());
        values.put(KEY_PHOTO, contact.getEmp_photo());
        values.put(KEY_EMAIL, contact.getEmp_email());
        values.put(KEY_QUALIFICATION, contact.getEmp_qualification());
        values.put(KEY_CONTACT, contact.getEmp_contact());
        db.insert(TABLE_FACULTY, null, values);                         // Inserting Row
        db.close();                                                     // Closing database connection
    }
    /**
     * Restores the emp id from column 0 along with the five text columns, then returns the list
     * sorted.
     */
    public ArrayList<Contact6> getAllFaculty() {
        ArrayList<Contact6> contactList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_FACULTY;                        // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);                                         //cursor Loop through all rows and adding to list

        if (cursor.moveToFirst()) {
            do {
                Contact6 contact = new Contact6();
                // Column 0 is the integer rowid, so parsing its text gives the stored emp id back
                // unchanged.
                contact.setEmp_id(Integer.parseInt(cursor.getString(0)));
                contact.setEmp_name(cursor.getString(1));
                contact.setEmp_photo(cursor.getString(2));
                contact.setEmp_email(cursor.getString(3));
                contact.setEmp_qualification(cursor.getString(4));
                contact.setEmp_contact(cursor.getString(5));
                contactList.add(contact);
                // Sorting runs after every add, so the returned list ends up ordered by
                // Contact6.FruitNameComparator. An empty table never enters the loop and returns
                // an empty list.
                Collections.sort(contactList, Contact6.FruitNameComparator);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Matches on the primary key emp_ids rather than an s_no column, so at most one row can match.
     */
    public boolean getIdFAC(Contact6 contact) {                               //checks whether a row with this emp id exists
        boolean idfac=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_FACULTY+" WHERE " +KEY_ID6+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getEmp_id())});                 //execute the query
        if(cursor.moveToFirst()){
            idfac=true;
        }
        cursor.close();
        return idfac;
    }

//*******************************************************************************************************************
                            //NOTIFICATION //
   //*******************************************************************************************************************
    public void addNotification(Contact4 contact){
        // Fills date, text and s_no from the model's getDate1, getNoti and getS_no1; ids is
        // assigned by SQLite.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_DATE7,contact.getDate1());
        values.put(KEY_NOTIFICATION7,contact.getNoti());
        values.put(KEY_S_NO7,contact.getS_no1());
            db.insert(TABLE_NOTIFICATION, null, values);
            db.close();
    }
    /**
     * Only date and text are copied from positions 1 and 2. s_no at position 3 is not set in the
     * returned models.
     */
    public ArrayList<Contact4> getAllNotification() {
        ArrayList<Contact4> contactList = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION;             // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Contact4 contact = new Contact4();
                contact.setDate1(cursor.getString(1));
                contact.setNoti(cursor.getString(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * True when any notification row has the model's s_no1 value.
     */
    public boolean getIdNoti(Contact4 contact) {                         //checks whether a row with this s_no exists
        boolean noti=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_NOTIFICATION+" WHERE " +KEY_S_NO7+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no1())});         //execute the query
        if(cursor.moveToFirst()){
            noti=true;
        }
        cursor.close();
    return noti;
    }

//*****************************************************************************************************
    public void addNotification2(NotiModel contact1){
        // Same shape as addNotification but writes to the separate notification2 table.
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_DATE8,contact1.getDate1());
        values.put(KEY_NOTIFICATION8,contact1.getNoti());
        values.put(KEY_S_NO8,contact1.getS_no1());
         // x is the new rowid, or -1 when the insert fails; it is only logged.
         long x =  db.insert(TABLE_NOTIFICATION2, null, values);
        Log.e("x ====>>>>>>", String.valueOf(x));

        db.close();
    }
    /**
     * Unlike getAllNotification, this reader also copies s_no back, so the returned models carry
     * the key that getIdNoti2 matches on.
     */
    public ArrayList<NotiModel> getAllNotification2() {
        ArrayList<NotiModel> contactList= new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION2;                   // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                NotiModel contact = new NotiModel();
                contact.setDate1(cursor.getString(1));
                contact.setNoti(cursor.getString(2));
                contact.setS_no1(cursor.getString(3));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * True when notification2 already holds a row with this s_no1.
     */
    public boolean getIdNoti2(NotiModel contact) {                                //checks whether a row with this s_no exists
        boolean idNoti2=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_NOTIFICATION2+" WHERE " +KEY_S_NO8+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no1())}); //execute the query
        if(cursor.moveToFirst()){
            idNoti2=true;
        }
            cursor.close();
            return idNoti2;
    }

    /**
     * Takes a holiday-style Contact but deletes from notification2, matching that contact's s_no
     * against the notification2 s_no column. The return value is the number of rows removed, or 0
     * when none match.
     */
    public int deleteNotification2(Contact contact) {                          // delete notification by s_no
        SQLiteDatabase db = this.getWritableDatabase();
        int count = db.delete(
                TABLE_NOTIFICATION2,
                KEY_S_NO8 + " = ?",
                new String[]{String.valueOf(contact.getS_no())}
        );
        this.getReadableDatabase();
        return count;
    }

    /**
     * Stores the reply text and s_no; ids is assigned by SQLite.
     */
    public void addReplies(ReplayModel contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_REPLY,contact.getComplaint_reply());
        values.put(KEY_S_NO_T,contact.getS_no());

        // x is the new rowid or -1 on failure, logged only.
        long x = db.insert(TABLE_TEACHER_REPLY, null, values);
        Log.e("x ====>>>>>>", String.valueOf(x));
        db.close();
    }
    /**
     * Only the reply text at position 1 is copied; s_no is not set in the returned models.
     */
    public ArrayList<ReplayModel> getAllReplies() {
        ArrayList<ReplayModel> contactList= new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_TEACHER_REPLY;             // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                ReplayModel contact = new ReplayModel();
                contact.setComplaint_reply(cursor.getString(1));
                contactList.add(contact);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * True when a reply row with this s_no already exists.
     */
    public boolean getIdReply( ReplayModel contact) {                     //checks whether a row with this s_no exists
        boolean idReply=false;
        SQLiteDatabase db=this.getReadableDatabase();
        String selectQuery="SELECT * FROM  "+TABLE_TEACHER_REPLY+" WHERE " +KEY_S_NO_T+" = ?";
        Cursor cursor=db.rawQuery(selectQuery,new String[]{String.valueOf(contact.getS_no())});            //execute the query
        if(cursor.moveToFirst()){
            idReply=true;
        }
        cursor.close();
        return idReply;
    }

    /**
     * Stores the roll in the studentloginbutton column, which is also the key addUpdateLog later
     * matches on.
     */
    public void addLogin(LoginModel contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_STUDENTLOGINN,contact.getStudentRoll());
        values.put(KEY_STUDENTLOGINID, contact.getLoginid());
        values.put(KEY_STUDENT_STATUS, contact.getStudentstatus());
        values.put(KEY_STUDENT_NAME,contact.getL_studentname());
        values.put(KEY_STUDENT_PHOTO, contact.getStudentphoto());
        // The returned AUTOINCREMENT id, or -1 on failure, is logged and not returned.
        long result=db.insert(TABLE_LOGINBUTTON, null, values);
        Log.e("resultLogin ====>>>>>>", String.valueOf(result));
        db.close();
    }
    /**
     * Reads all login rows; getIdCount gives their number without building models.
     */
    public List<LoginModel> getAllLogin() {                     // TABLE_LOGINBUTTON
        List<LoginModel> contactList = new ArrayList<LoginModel>();
        String selectQuery = "SELECT  * FROM " + TABLE_LOGINBUTTON;             // Select All Query
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                LoginModel contact = new LoginModel();
                // Positions follow the loginbutton column order: roll 1, status 2, name 3, photo
                // 4. Position 5 (stu_log_id) is not read, so the login id does not come back in
                // these models.
                contact.setStudentRoll(cursor.getString(1));
                contact.setL_studentname(cursor.getString(3));
                contact.setStudentstatus(cursor.getString(2));
                contact.setStudentphoto(cursor.getString(4));

                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Counts every stored login row and returns 0 before any addLogin.
     */
    public int getIdCount() {

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT  * FROM " + TABLE_LOGINBUTTON;             // Select All Query
        Cursor cursor = db.rawQuery(selectQuery, null);
        // getCount walks the whole result set to find its size, so the cost grows with the number
        // of login rows.
        int count = cursor.getCount();
        Log.e("count row==>>>", String.valueOf(count));
        cursor.close();

        return count;
    }

    /**
     * Rewrites the login row whose studentloginbutton equals the model's roll. It never inserts,
     * so with no matching row nothing changes, and with several matching rows all of them are
     * overwritten with the same values.
     */
    public void addUpdateLog(LoginModel contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_STUDENTLOGINN,contact.getStudentRoll());
        values.put(KEY_STUDENTLOGINID, contact.getLoginid());
        values.put(KEY_STUDENT_STATUS, contact.getStudentstatus());
        values.put(KEY_STUDENT_NAME,contact.getL_studentname());
        values.put(KEY_STUDENT_PHOTO, contact.getStudentphoto());

        // The roll is both a new value and the WHERE argument, so the update cannot move a row to
        // a different roll.
        db.update(TABLE_LOGINBUTTON,values,KEY_STUDENTLOGINN+" = ? ",new String[]{contact.getStudentRoll()});
    }


    public void addHomework(LeaveStudentModel contact){
    }


    /**
     * event_no comes from the model's s_no and is the primary key, so it must be an integer not
     * already stored, or insert returns -1. geteventid checks for that key.
     */
    public void addEvents(EventModel contact){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put(KEY_EVENT_SNO, contact.getS_no());
        values.put(KEY_EVENT_DATE, contact.getEvent_date());
        values.put(KEY_EVENT_NAME, contact.getEvent_name());
        db.insert(TABLE_EVENTS, null, values);                                      // Inserting Row
    }

    /**
     * Copies only name and date from positions 1 and 2. The event_no key at position 0 is not set
     * in the returned models.
     */
    public List<EventModel> getAllEvents() {
        List<EventModel> contactList = new ArrayList<EventModel>();                                                   // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_EVENTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);                                                       // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EventModel contact = new EventModel();
                contact.setEvent_name(cursor.getString(1));
                contact.setEvent_date(cursor.getString(2));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Looks up the primary key event_no, so at most one row can match.
     */
    public boolean geteventid(EventModel contact) {
        boolean id1 = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM  " + TABLE_EVENTS + " WHERE " + KEY_EVENT_SNO + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no())});
        if (cursor.moveToFirst()) {
            id1 = true;
        }
        cursor.close();
        return id1;
    }

    /**
     * Queries the events table, comparing the leave model's s_no with event_no, and reports
     * whether such a row exists.
     */
    public boolean levaegetid(LeaveStudentModel contact) {
        boolean id1 = false;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM  " + TABLE_EVENTS + " WHERE " + KEY_EVENT_SNO + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no())});
        if (cursor.moveToFirst()) {
            id1 = true;
        }
        cursor.close();
        return id1;
    }

}
