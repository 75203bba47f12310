/*
 * Keeps a student app's school records in one local SQLite database of thirteen tables: penalties,
 * holidays, homework, fee payments, per-type fee amounts, gallery items, faculty, two notification
 * lists, teacher replies, e-books, saved logins and calendar events. onCreate builds every table,
 * and onUpgrade drops all of them and builds them again. Most record kinds follow one pattern. An
 * add method inserts a model's fields, a getAll method reads each row back into a model by fixed
 * column position, and a boolean getId method reports whether a row with the model's serial number
 * exists. Some kinds also have a delete method that removes rows by serial number. Because reads
 * go by column index, the column order in each CREATE statement and the indexes in the matching
 * read methods must change together.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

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
 * Each instance keeps its own connection through SQLiteOpenHelper. Methods that call db.close()
 * shut that connection, and the next getWritableDatabase or getReadableDatabase call opens it
 * again, so closing is harmless for later calls on the same instance.
 */
public class SDatabase extends SQLiteOpenHelper {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = " ";

	/**
	 * The table names are public so other classes can refer to them. onCreate, onUpgrade and every
	 * query build their SQL from these constants, so renaming one changes the table each of them
	 * touches.
	 */
	public static final String TABLE_NOTIFICATION = "notification";
	public static final String TABLE_PENALITY = "penalitystu";
	public static final String TABLE_FEESD = "f_detail";
	public static final String TABLE_FEE = "fees_deatils";
	public static final String TABLE_E_BOOK = "E_BOOK";
	public static final String TABLE_NOTIFICATION2 = "notification2";
	public static final String TABLE_GALLERY = "Gallery";
	public static final String TABLE_HOLIDAYS = "holidays";
	public static final String TABLE_HOMEWORK = "homeworks";
	public static final String TABLE_FACULTY = "faculty_info";
	public static final String TABLE_TEACHER_REPLY = "teacher_reply";

	public static final String TABLE_LOGINBUTTON = "loginbutton";
	public static final String TABLE_EVENTS = "addevent";


	/**
	 * This is the serial-number column for penalties, fee payments and per-type fee amounts.
	 * KEY_S_NO4, KEY_S_NO5, KEY_S_NO7, KEY_S_NO8, KEY_S_N3, KEY_S_NO_T and KEY_S_NO11 hold the
	 * same text, so they produce identical SQL. For example, checkfees filters f_detail with
	 * KEY_S_NO even though that table was created with KEY_S_NO_T.
	 */
	private static final String KEY_S_NO = "s_no";


	private static final String KEY_CHAPTER_NO = "chapter_no";
	private static final String KEY_BOOK_NAME = "book_name";
	private static final String KEY_BOOK_CODE = "book_code";
	private static final String KEY_SUBJECT_NAME = "subject_name";

	private static final String KEY_HOMEWORK = "homework";

	private static final String KEY_DATE = "date";

	/**
	 * This is the integer primary key of penalitystu only. addPenality never supplies it, so
	 * SQLite assigns it.
	 */
	private static final String KEY_ID = "p_ids";

	private static final String KEY_NAME = "emp_name";
	private static final String KEY_QUALIFICATION = "emp_qualification";
	private static final String KEY_CONTACT = "emp_contact";
	private static final String KEY_PHOTO = "emp_photo";
	private static final String KEY_EMAIL = "emp_email";
	/**
	 * This is the faculty primary key. addFaculty fills it from the employee id, so a row's key
	 * equals that id and a second insert with the same id fails.
	 */
	private static final String KEY_ID6= "emp_ids";




	private static final String KEY_NAME1 = "names";
	private static final String KEY_IMAGE = "image";

	//fees
	private static final String KEY_ID4 = "f_ids";
	/**
	 * The fee-payment columns, including the paid, grand and balance totals, are created as TEXT.
	 * A numeric value put into them comes back from getString as its text form and must be parsed
	 * before any arithmetic.
	 */
	private static final String KEY_MODE = "p_mode";
	private static final String KEY_PAID = "paid_total";
	private static final String KEY_GRAND = "grand_total";
	private static final String KEY_Balance = "balance_total";
	private static final String KEY_INSTALLMENT = "intallment";

	private static final String KEY_DATE4 = "fee_date";

	private static final String KEY_NEFT_BANK = "neft_bank";
	private static final String KEY_NEFT_ACCOUNT = "neft_account";


	private static final String KEY_CHEQUE_BANK = "cheque_bank";
	private static final String KEY_CHEQUE_NO = "cheque_no";
	private static final String KEY_CHEQUE_DATE = "cheque_date";

	//login button
	private static final String KEY_IDF1 = "student_if";
	/**
	 * The name, status and photo columns of loginbutton sit at indexes 3, 2 and 4, which is the
	 * order getAllLogin reads them in.
	 */
	private static final String KEY_NAME7 = "student_name";
	private static final String KEY_STUDENT_STATUS = "student_status";
	private static final String KEY_STUDENT_PHOTO = "student_photo";

	/**
	 * KEY_NOTIFICATION7 and KEY_NOTIFICATION8 hold the same text, and so do the two date keys. As
	 * a result, notification and notification2 share an identical column layout.
	 */
	private static final String KEY_NOTIFICATION7 = "notification";
	private static final String KEY_DATE7 = "date";
	private static final String KEY_S_NO7 = "s_no";


	private static final String KEY_NOTIFICATION8 = "notification";
	private static final String KEY_DATE8 = "date";
	private static final String KEY_ID8 = "ids";
	private static final String KEY_S_NO8 = "s_no";

	private static final String KEY_REMARK = "remark";
	private static final String KEY_SECTION = "section";
	private static final String KEY_PDF = "pdf";
	private static final String KEY_CLASS = "class";
	private static final String KEY_FESS_TYPE = "f_type";
	private static final String KEY_FESS_AMOUNT = "f_amount";

	/**
	 * Holidays use their own serial-number column name, while the other tables use s_no. getId1
	 * and deleteHoliday must therefore filter on this constant.
	 */
	public static final String KEY_S_NO2 = "holi_s_no";
	public static final String KEY_EVENT_NAME = "event_name";
	public static final String KEY_EVENT_SNO = "event_no";
	public static final String KEY_EVENT_DATE = "event_date";

	/**
	 * This column holds the student roll. addUpdateLog finds the row to overwrite by matching this
	 * column.
	 */
	public static final String KEY_STUDENTLOGINN="studentloginbutton";
	public static final String KEY_STUDENTLOGINID = "stu_log_id";


	//teacher reply

	private static final String KEY_REPLY = "reply";
	private static final String KEY_S_NO4 = "s_no";


	private static final String KEY_S_N3 = "s_no";
	private static final String KEY_REMARK1 = "remark";

	/**
	 * KEY_ID1, KEY_ID3, KEY_ID5, KEY_ID7, KEY_ID8, KEY_ID10 and KEY_ID11 all name the same ids
	 * column. It is the integer primary key of gallery, homework, teacher reply, notification,
	 * holidays, notification2 and E_BOOK respectively.
	 */
	private static final String KEY_ID3 = "ids";
	private static final String KEY_ID5 = "ids";
	private static final String KEY_ID10 = "ids";
	private static final String KEY_ID11 = "ids";
	private static final String KEY_S_NO5 = "s_no";


	private static final String KEY_ID7= "ids";
	private static final String KEY_S_NO_T= "s_no";

	private static final String KEY_ID1= "ids";

	private static final String KEY_S_NO11 = "s_no";


	//Holiday
	private static final String KEY_HOLIDATE = "holi_date";
	private static final String KEY_HOLINAME = "holi_names";
	private static final String KEY_HOLIDAY = "holi_day";
	private static final String KEY_HOLIDES= "holi_des";

	/**
	 * This is the f_detail key, declared AUTOINCREMENT. SQLite therefore never reuses the id of a
	 * deleted row for that table.
	 */
	private static final String KEY_IDF = "IDS";



	//student leave
	private static final String KEY_STUDENT_LEAVE_SNO = "leaves_no";

	private static final String KEY_STUDENT_LEAVE_FROMEDATE = "leave_from_date";
	private static final String KEY_STUDENT_LEAVE_ID_SN = "l_es_no";

	private static final String KEY_STUDENT_LEAVE_STUDENT_ROLL = "leavestudent_roll_no";
	private static final String KEY_STUDENT_LEAVE_NAME = "leavestudent_name";
	private static final String KEY_STUDENT_LEAVE_CLASS = "leavestudent_class";
	private static final String KEY_STUDENT_LEAVE_TO_DATE = "leave_to_date";
	private static final String KEY_STUDENT_LEAVE_TO_TOTALDAY = "leave_total_day";
	private static final String KEY_STUDENT_LEAVE_APPROVED_BY = "leave_approved_by";
	private static final String KEY_STUDENT_LEAVE_UPDATE = "leaveupdate_status";
	private static final String KEY_REASON = "reason";
	private static final String KEY_STUDENT_LEAVE_TABLE ="leavetable" ;
	private static final String KEY_STUDENT_LEAVE_SERIAL_ID = "serial_no";
	/**
	 * KEY_PENALITY, KEY_REASON and KEY_REMARK are penalitystu's columns 1 to 3, which
	 * getAllPenality reads by those indexes.
	 */
	private static final String KEY_PENALITY = "penality";
	/**
	 * This has the same text as KEY_NOTIFICATION7. addNotification writes the notification column
	 * through this constant.
	 */
	private static final String KEY_NOTIFICATION = "notification";


	/**
	 * Nothing is opened here. SQLiteOpenHelper creates or opens the file on the first
	 * getWritableDatabase or getReadableDatabase call, and that is when onCreate or onUpgrade
	 * runs.
	 */
	public SDatabase(Context context, String database)
	{
		super(context, database, null, DATABASE_VERSION);

		// The file name is logged at error level on every construction. A null name, which
		// SQLiteOpenHelper would treat as an in-memory database, makes this Log.e call throw
		// because Android's Log rejects a null message.
		Log.e("database======>>>>>",database);

	}
	/**
	 * This and the other activity-typed overloads differ only in the context type they accept, and
	 * each opens DATABASE_NAME. A caller of any other context type has to use SDatabase(Context,
	 * String) and pass a name itself.
	 */
	public SDatabase(AddLogin context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public SDatabase(LoginActivity context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	public SDatabase(HomeActivity context) {

		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {

		// SQLiteOpenHelper runs onCreate once, inside its own transaction, when the file has no
		// schema yet. The column order set here is what the read methods index into; for
		// penalitystu it is p_ids 0, penality 1, reason 2, remark 3 and s_no 4.
		String CREATE_PENALITY_TABLE = "CREATE TABLE " + TABLE_PENALITY + "("
				+ KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_PENALITY + " TEXT,"
				+ KEY_REASON + " TEXT,"
				+ KEY_REMARK + " TEXT,"
				+ KEY_S_NO + " TEXT)";


		// ids is declared INTEGER PRIMARY KEY, which makes it an alias for SQLite's rowid.
		// addHoliday leaves it out, so each row still gets an integer key, which getAllHoliday
		// relies on when it parses column 0. The layout is ids 0, holi_names 1, holi_date 2,
		// holi_day 3, holi_des 4 and holi_s_no 5.
		String CREATE_HOLIDAY_TABLE = "CREATE TABLE " + TABLE_HOLIDAYS + "("
				+ KEY_ID8 + " INTEGER PRIMARY KEY,"
				+ KEY_HOLINAME + " TEXT,"
				+ KEY_HOLIDATE + " TEXT,"
				+ KEY_HOLIDAY + " TEXT,"
				+ KEY_HOLIDES + " TEXT,"
				+ KEY_S_NO2 + " TEXT)";


		// The homework layout is ids 0, date 1, homework 2, s_no 3, class 4, pdf 5, remark 6 and
		// section 7. Both getAllHomework overloads depend on these positions.
		String CREATE_HOMEWORK_TABLE = "CREATE TABLE " + TABLE_HOMEWORK + "("
				+ KEY_ID3 + " INTEGER PRIMARY KEY,"
				+ KEY_DATE + " TEXT,"
				+ KEY_HOMEWORK + " TEXT,"
				+ KEY_S_N3 + " TEXT,"
				+ KEY_CLASS+ " TEXT,"
				+ KEY_PDF + " TEXT,"
				+ KEY_REMARK + " TEXT,"
				+ KEY_SECTION + " TEXT)";

		// The fee payment table has thirteen columns, from f_ids at 0 to s_no at 12. getAllFee and
		// getAllFee1 map indexes 1 through 12 onto the model in exactly this order.
		String CREATE_FEE_TABLE = "CREATE TABLE " + TABLE_FEE + "("
				+ KEY_ID4 + " INTEGER PRIMARY KEY,"
				+ KEY_MODE + " TEXT,"
				+ KEY_PAID + " TEXT,"
				+ KEY_GRAND + " TEXT,"
				+ KEY_Balance + " TEXT,"
				+ KEY_DATE4 + " TEXT,"
				+ KEY_NEFT_BANK + " TEXT,"
				+ KEY_NEFT_ACCOUNT + " TEXT,"
				+ KEY_CHEQUE_BANK + " TEXT,"
				+ KEY_CHEQUE_NO + " TEXT,"
				+ KEY_CHEQUE_DATE + " TEXT,"
				+ KEY_INSTALLMENT + " TEXT,"
				+ KEY_S_NO + " TEXT)";

		// The gallery layout is ids 0, names 1, image 2 and s_no 3. The key is assigned by SQLite
		// and is not read back.
		String CREATE_GALLERY_TABLE = "CREATE TABLE " + TABLE_GALLERY + "("
				+ KEY_ID1 + " INTEGER PRIMARY KEY,"
				+ KEY_NAME1 + " TEXT,"
				+ KEY_IMAGE + " TEXT,"
				+ KEY_S_NO11 + " TEXT)";

		// emp_photo comes before emp_email here, so the photo is at index 2 and the email at 3,
		// followed by qualification at 4 and contact at 5, as getAllFaculty expects.
		String CREATE_FACULTY_TABLE = "CREATE TABLE " + TABLE_FACULTY + "("
				+ KEY_ID6 + " INTEGER PRIMARY KEY,"
				+ KEY_NAME + " TEXT,"
				+ KEY_PHOTO + " TEXT,"
				+ KEY_EMAIL + " TEXT,"
				+ KEY_QUALIFICATION + " TEXT,"
				+ KEY_CONTACT + " TEXT)";

		// The layout is ids 0, date 1, notification 2 and s_no 3. notification2 below is built the
		// same way.
		String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + TABLE_NOTIFICATION + "("
				+ KEY_ID7 + " INTEGER PRIMARY KEY,"
				+ KEY_DATE7 + " TEXT,"
				+ KEY_NOTIFICATION7 + " TEXT,"
				+ KEY_S_NO7 + " TEXT)";


		String CREATE_NOTIFICATION_TABLE2 = "CREATE TABLE " + TABLE_NOTIFICATION2 + "("
				+ KEY_ID10 + " INTEGER PRIMARY KEY,"
				+ KEY_DATE8 + " TEXT,"
				+ KEY_NOTIFICATION8 + " TEXT,"
				+ KEY_S_NO8 + " TEXT)";

		// The teacher reply layout is ids 0, reply 1 and s_no 2. getAllReplies reads only index 1.
		String CREATE_TEACHER_REPLY_TABLE = "CREATE TABLE " + TABLE_TEACHER_REPLY + "("
				+ KEY_ID5+ " INTEGER PRIMARY KEY,"
				+ KEY_REPLY + " TEXT,"

				+ KEY_S_NO5 + " TEXT)";

		// The E_BOOK layout is ids 0, book_code 1, book_name 2, chapter_no 3, subject_name 4 and
		// s_no 5.
		String CREATE_E_BOOK_TABLE = "CREATE TABLE " + TABLE_E_BOOK + "("
				+ KEY_ID11 + " INTEGER PRIMARY KEY,"
				+ KEY_BOOK_CODE + " TEXT,"
				+ KEY_BOOK_NAME + " TEXT,"
				+ KEY_CHAPTER_NO + " TEXT,"
				+ KEY_SUBJECT_NAME + " TEXT,"

				+ KEY_S_NO4 + " TEXT)";

		// This table holds fee amounts by type, keyed by serial number: IDS 0, s_no 1, f_type 2
		// and f_amount 3. Nothing in the schema stops two rows from sharing a serial and type;
		// checkfees is the query that reports whether such a pair already exists.
		String CREATE_FEESD_TABLE = "CREATE TABLE " + TABLE_FEESD + "("
				+ KEY_IDF + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_S_NO_T + " TEXT,"
				+ KEY_FESS_TYPE + " TEXT,"
				+ KEY_FESS_AMOUNT + " TEXT)";

		// The saved login layout is student_if 0, studentloginbutton (the roll) 1, student_status
		// 2, student_name 3, student_photo 4 and stu_log_id 5.
		String CREATE_LOGINBUTTON_TABLE = "CREATE TABLE " + TABLE_LOGINBUTTON + "("
				+ KEY_IDF1 + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ KEY_STUDENTLOGINN + " TEXT,"
				+ KEY_STUDENT_STATUS + " TEXT,"
				+ KEY_NAME7 + " TEXT,"
				+ KEY_STUDENT_PHOTO + " TEXT,"
				+ KEY_STUDENTLOGINID + " TEXT)";

	// event_no is the INTEGER PRIMARY KEY and addEvents supplies it, so it is the rowid and must
	// be unique across events.
	String CREATE_EVENT_TABLE = "CREATE TABLE " + TABLE_EVENTS + "("
			+ KEY_EVENT_SNO + " INTEGER PRIMARY KEY,"
			+ KEY_EVENT_NAME + " TEXT,"
			+ KEY_EVENT_DATE + " TEXT)";

		// The statements run in this order inside SQLiteOpenHelper's transaction. If any one
		// throws, all the tables created before it are rolled back and onCreate runs again on the
		// next open.
		db.execSQL(CREATE_PENALITY_TABLE);
		db.execSQL(CREATE_HOLIDAY_TABLE);
		db.execSQL(CREATE_HOMEWORK_TABLE);
		db.execSQL(CREATE_FEE_TABLE);
		db.execSQL(CREATE_GALLERY_TABLE);
		db.execSQL(CREATE_FACULTY_TABLE);
		db.execSQL(CREATE_NOTIFICATION_TABLE);
		db.execSQL(CREATE_NOTIFICATION_TABLE2);
		db.execSQL(CREATE_TEACHER_REPLY_TABLE);
		db.execSQL(CREATE_E_BOOK_TABLE);
		db.execSQL(CREATE_FEESD_TABLE);
		db.execSQL(CREATE_LOGINBUTTON_TABLE);
		db.execSQL(CREATE_EVENT_TABLE);

	}

	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_PENALITY);
		// Every table is dropped whatever oldVersion and newVersion are, so an upgrade discards
		// all locally stored rows before onCreate rebuilds the schema. IF EXISTS lets the drops
		// succeed even for a table that is absent.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOLIDAYS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOMEWORK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEE);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FACULTY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTIFICATION2);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEACHER_REPLY);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_E_BOOK);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FEESD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGINBUTTON);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);

		// Create tables again
		onCreate(db);
	}

	// Adding event
	void addEvents(EventModel event) {
		// Unlike most add methods, this one leaves the connection open. Because the serial number
		// is stored in the primary key, inserting an event whose number is already present makes
		// insert return -1 and leaves the existing row as it was. geteventid reports that case
		// beforehand.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(KEY_EVENT_SNO, event.getS_no());
		contentValues.put(KEY_EVENT_DATE, event.getEvent_date());
		contentValues.put(KEY_EVENT_NAME, event.getEvent_name());

		db.insert(TABLE_EVENTS, null, contentValues);

	}

//select event

	public List<EventModel> getAllEvents() {
		// Only the name at index 1 and the date at index 2 are copied; the serial number is not
		// set on the returned models. An empty table gives an empty list because moveToFirst
		// returns false.
		List<EventModel> contactvalue = new ArrayList<EventModel>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_EVENTS, null);

		if (cursor.moveToFirst()) {
			do {
				EventModel event1 = new EventModel();

				event1.setEvent_date(cursor.getString(2));
				event1.setEvent_name(cursor.getString(1));


				contactvalue.add(event1);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactvalue;
	}



	// Adding new penality
	void addPenality(PenalityModel contact7) {
		// The p_ids key is left out, so SQLite assigns a new one on every call. Repeated serial
		// numbers are accepted as separate rows.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(KEY_PENALITY, contact7.getPenality());
		contentValues.put(KEY_REASON, contact7.getReason());
		contentValues.put(KEY_REMARK, contact7.getRemark());
		contentValues.put(KEY_S_NO, contact7.getS_no());


		db.insert(TABLE_PENALITY, null, contentValues);
		db.close(); // Closing database connection
	}

	// Getting All Penalities
	public List<PenalityModel> getAllPenality() {
		// Each row becomes one model read by position: penality 1, reason 2, remark 3 and s_no 4.
		// The key at index 0 is skipped.
		List<PenalityModel> contactList = new ArrayList<PenalityModel>();
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_PENALITY, null);
		if (cursor.moveToFirst()) {
			do {
				PenalityModel contact7 = new PenalityModel();

				contact7.setPenality(cursor.getString(1));
				contact7.setReason(cursor.getString(2));
				contact7.setRemark(cursor.getString(3));
				contact7.setS_no(cursor.getString(4));


				contactList.add(contact7);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return contactList;
	}

	/**
	 * This returns true when at least one penalty row has the model's serial number and false when
	 * none does. The cursor is closed, but the readable connection stays open.
	 */
	public boolean getIdP(PenalityModel penality) {
		String selectQuery = "SELECT * FROM  " + TABLE_PENALITY + " WHERE " + KEY_S_NO + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(penality.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}

	/**
	 * Every row whose s_no matches is removed, since s_no is not unique in this table. If nothing
	 * matches, the call deletes nothing and raises no error.
	 */
	public void deletePenality(PenalityModel contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_PENALITY, KEY_S_NO + " = ?",
				new String[]{String.valueOf(contact.getS_no())});

		db.close(); // Closing database connection
	}

	/**
	 * This overload opens DATABASE_NAME, the same file as the other activity-typed constructors.
	 */
	public SDatabase(FeeDetailActivity context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}


	//holidays




	// Adding new holiday
	void addHoliday(Contact contact) {
		// The holiday date comes from Contact.getPhoneNumber, and getAllHoliday puts it back with
		// setPhoneNumber, so those two accessors must stay paired. The ids key is assigned by
		// SQLite.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_HOLINAME, contact.getName());
		values.put(KEY_HOLIDATE, contact.getPhoneNumber());
		values.put(KEY_HOLIDAY,contact.getDay());
		values.put(KEY_HOLIDES,contact.getDes());
		values.put(KEY_S_NO2,contact.getS_no());

		// Inserting Row
		db.insert(TABLE_HOLIDAYS, null, values);
		db.close(); // Closing database connection
	}




	// Getting All Holiday
	public ArrayList<Contact> getAllHoliday() {
		// Reads every holiday row into a Contact. All six columns are copied, including the
		// generated key.
		ArrayList<Contact> contactList = new ArrayList<Contact>();
		SQLiteDatabase db = this.getWritableDatabase();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_HOLIDAYS;
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Contact contact = new Contact();
				// Column 0 is the rowid alias, so its text is always an integer and parseInt does
				// not fail here.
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
	 * This returns true when any holiday row has the model's serial number in holi_s_no.
	 */
	public boolean getId1(Contact contact) {
		String selectQuery = "SELECT * FROM  " + TABLE_HOLIDAYS + " WHERE " + KEY_S_NO2 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}

	/**
	 * Removes all holiday rows whose holi_s_no equals the model's serial number.
	 */
	public void deleteHoliday(Contact contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_HOLIDAYS, KEY_S_NO2 + " = ?",
				new String[]{String.valueOf(contact.getS_no())});

		db.close(); // Closing database connection
	}

	// Homework


	// Adding new homework
	void addHomework(HomeworkModel homeworkModel) {
		// The ids key is left out, so SQLite assigns it. Class and section are stored here even
		// though neither getAllHomework overload copies them back.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(KEY_DATE, homeworkModel.getDate());
		contentValues.put(KEY_HOMEWORK, homeworkModel.getHomework());

		contentValues.put(KEY_S_N3, homeworkModel.getS_no());
		contentValues.put(KEY_CLASS, homeworkModel.getCl());
		contentValues.put(KEY_PDF, homeworkModel.getPdf());
		contentValues.put(KEY_REMARK, homeworkModel.getRemark());
		contentValues.put(KEY_SECTION, homeworkModel.getSection());




		db.insert(TABLE_HOMEWORK, null, contentValues);
		db.close(); // Closing database connection
	}

	// Getting All Homework
	public List<HomeworkModel> getAllHomework() {
		// Columns 4 (class) and 7 (section) are not copied. Remark is taken from index 6 and pdf
		// from index 5, matching the CREATE order rather than the setter order.
		List<HomeworkModel> contactList = new ArrayList<HomeworkModel>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_HOMEWORK;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				HomeworkModel contact = new HomeworkModel();
				contact.setId(Integer
						.parseInt(cursor.getString(0)));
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

	// Getting homework between two dates
	public List<HomeworkModel> getAllHomework(String strFDate, String strTDate) {

		// The range is inclusive and compares TEXT, so it follows calendar order only when dates
		// are stored in a layout that sorts as text, such as year-month-day. With day-first text,
		// the fifth of one month sorts before the tenth of an earlier month. A from value greater
		// than the to value yields an empty list.
		List<HomeworkModel> contactList = new ArrayList<HomeworkModel>();

		String selectQuery = "SELECT  * FROM " + TABLE_HOMEWORK
				+ " WHERE " + KEY_DATE + ">=?"
				+ " AND " + KEY_DATE + "<=?";

		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf turns a null argument into the four-letter text null, so a null bound
		// matches that text instead of failing.
		Cursor cursor = db.rawQuery(selectQuery,
				new String[]{String.valueOf(strFDate), String.valueOf(strTDate)});

		if (cursor.moveToFirst()) {

			do {
				HomeworkModel contact = new HomeworkModel();
				contact.setId(Integer
						.parseInt(cursor.getString(0)));
				contact.setDate(cursor.getString(1));
				contact.setHomework(cursor.getString(2));
				contact.setS_no(cursor.getString(3));
				contact.setRemark(cursor.getString(6));
				contact.setPdf(cursor.getString(5));

				// Adding contact to list
				contactList.add(contact);
			} while (cursor.moveToNext());

		}
		cursor.close();
		// return contact list
		return contactList;

	}

	/**
	 * This returns true when any homework row carries the model's serial number in s_no.
	 */
	public boolean getId3(HomeworkModel homeworkModel) {
		String selectQuery = "SELECT * FROM  " + TABLE_HOMEWORK + " WHERE " + KEY_S_N3 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(homeworkModel.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}






	/**
	 * Deletes every homework row whose s_no equals the model's serial number.
	 */
	public void deleteHomework(HomeworkModel contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_HOMEWORK, KEY_S_N3 + " = ?",
				new String[]{String.valueOf(contact.getS_no())});

		db.close(); // Closing database connection
	}


	//fee details
	public boolean checkfees(Feesdetail contact)
	{
		// Looks for an f_detail row with the same serial number and fee type. It returns true if
		// one exists, which lets a caller tell an existing pair from a new one before calling
		// addContact.
		boolean result = false;
		SQLiteDatabase db = this.getWritableDatabase();

		String selectQuery = "SELECT  * FROM " + TABLE_FEESD+" WHERE "+KEY_S_NO+"=?  AND "+KEY_FESS_TYPE+"=?";

		Log.e("selectQuery==>>",selectQuery);

		Cursor cursor = db.rawQuery(selectQuery,
				new String[]{String.valueOf(contact.getS_no()), String.valueOf(contact.getFetec_fesestype())});

		result=cursor.moveToFirst();
		cursor.close();

		Log.e("result==>>>>",""+result);

		return result;
	}
	// Getting the fees of one student
	public List<Feesdetail> getFessDetails(String str1) {
		// A null str1 makes this Log.e call throw before any query runs.
		Log.e("s_no ====>>>>>>",str1);

		List<Feesdetail> contactList = new ArrayList<Feesdetail>();

		String selectQuery = "SELECT  * FROM " + TABLE_FEESD+" WHERE "+KEY_S_NO+"=?";

		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(str1)});

		if (cursor.moveToFirst()) {
			do {
				Feesdetail weather = new Feesdetail();


				// Only the fee type (index 2) and amount (index 3) are copied; the serial number
				// and key stay unset on the returned models.
				weather.setFetec_fesestype(cursor.getString(2));
				weather.setFetech_feesamount(cursor.getString(3));

				// Adding contact to list
				contactList.add(weather);
			} while (cursor.moveToNext());
		}
		cursor.close();

		// return contact list
		return contactList;
	}


	// Adding fee detail
	public void addContact(Feesdetail db_con) {
		// This inserts without any duplicate check. The logged result is the new IDS value, or -1
		// when the insert fails.
		SQLiteDatabase conn = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		values.put(KEY_S_NO, db_con.getS_no());
		values.put(KEY_FESS_TYPE, db_con.getFetec_fesestype());
		values.put(KEY_FESS_AMOUNT, db_con.getFetech_feesamount());

		// Inserting Row
		long x = conn.insert(TABLE_FEESD, null, values);
		Log.e("resultquery ====>>>>>>",""+x);
		conn.close(); //close db connection

	}

	/**
	 * Every field is written as its getter returns it. The f_ids key is left out and assigned by
	 * SQLite, and each value lands in a TEXT column.
	 */
	void addFee(FeeDetailModel contact8) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();

		contentValues.put(KEY_MODE, contact8.getP_mode());
		contentValues.put(KEY_PAID, contact8.getPaid_amount());
		contentValues.put(KEY_GRAND, contact8.getGrand_amount());
		contentValues.put(KEY_Balance, contact8.getBalance_amount());
		contentValues.put(KEY_DATE4, contact8.getDate());

		contentValues.put(KEY_NEFT_BANK, contact8.getNeft_bank());
		contentValues.put(KEY_NEFT_ACCOUNT, contact8.getNeft_account());
		contentValues.put(KEY_CHEQUE_BANK, contact8.getCheque_bank());
		contentValues.put(KEY_CHEQUE_NO, contact8.getCheque_num());
		contentValues.put(KEY_CHEQUE_DATE, contact8.getCheque_date());
		contentValues.put(KEY_INSTALLMENT, contact8.getInstallment());
		contentValues.put(KEY_S_NO, contact8.getS_no());



		db.insert(TABLE_FEE, null, contentValues);
		db.close(); // Closing database connection
	}

	// Getting All Fees
	public List<FeeDetailModel> getAllFee() {
		// Indexes 1 to 12 map onto the model in CREATE order. The f_ids key at index 0 is not
		// copied.
		List<FeeDetailModel> contactList = new ArrayList<FeeDetailModel>();

		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FEE;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor.moveToFirst()) {
			do {
				FeeDetailModel contact8 = new FeeDetailModel();

				contact8.setP_mode(cursor.getString(1));
				contact8.setPaid_amount(cursor.getString(2));
				contact8.setGrand_amount(cursor.getString(3));
				contact8.setBalance_amount(cursor.getString(4));
				contact8.setDate(cursor.getString(5));

				contact8.setNeft_bank(cursor.getString(6));
				contact8.setNeft_account(cursor.getString(7));
				contact8.setCheque_bank(cursor.getString(8));
				contact8.setCheque_num(cursor.getString(9));
				contact8.setCheque_date(cursor.getString(10));
				contact8.setInstallment(cursor.getString(11));
				contact8.setS_no(cursor.getString(12));


				contactList.add(contact8);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return contactList;
	}

	/**
	 * This returns true when at least one fee payment row has the model's serial number.
	 */
	public boolean getIdF(FeeDetailModel feeDetailModel) {
		String selectQuery = "SELECT * FROM  " + TABLE_FEE + " WHERE " + KEY_S_NO + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(feeDetailModel.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}



	/**
	 * strFDate is matched against s_no, not against fee_date. The method returns every payment row
	 * for that serial number, using the same column mapping as getAllFee.
	 */
	public List<FeeDetailModel> getAllFee1( String strFDate) {
		List<FeeDetailModel> contactList8 = new ArrayList<FeeDetailModel>();

		String selectQuery = "SELECT  * FROM " + TABLE_FEE+ " WHERE " + KEY_S_NO+ " = ?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(strFDate)});

		if (cursor.moveToFirst()) {
			do {
				FeeDetailModel contact8 = new FeeDetailModel();

				contact8.setP_mode(cursor.getString(1));
				contact8.setPaid_amount(cursor.getString(2));
				contact8.setGrand_amount(cursor.getString(3));
				contact8.setBalance_amount(cursor.getString(4));
				contact8.setDate(cursor.getString(5));

				contact8.setNeft_bank(cursor.getString(6));
				contact8.setNeft_account(cursor.getString(7));
				contact8.setCheque_bank(cursor.getString(8));
				contact8.setCheque_num(cursor.getString(9));
				contact8.setCheque_date(cursor.getString(10));
				contact8.setInstallment(cursor.getString(11));
				contact8.setS_no(cursor.getString(12));



				// Adding contact to list
				contactList8.add(contact8);
			} while (cursor.moveToNext());
		}
		cursor.close();
		// return contact list
		return contactList8;

	}








	/**
	 * Removes all fee payment rows of the model's serial number, which may be several instalments.
	 */
	public void deleteFee(FeeDetailModel contact) {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete(TABLE_FEE, KEY_S_NO + " = ?",
				new String[]{String.valueOf(contact.getS_no())});

		db.close(); // Closing database connection
	}



	// Adding new gallery item
	void addGallery(Contact1 contact2) {
		// The ids key is left out; the gallery name, image name and serial number are stored as
		// given.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_NAME1, contact2.getGallery_name());
		values.put(KEY_IMAGE, contact2.getImage_name());

		values.put(KEY_S_NO11,contact2.getS_no());

		// Inserting Row
		db.insert(TABLE_GALLERY, null, values);
		db.close(); // Closing database connection
	}




	// Getting All Gallery items
	public List<Contact1> getAllGallery() {
		// The name, image and serial number come from indexes 1, 2 and 3; the generated key is
		// skipped.
		List<Contact1> contactList2 = new ArrayList<Contact1>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_GALLERY;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Contact1 contact2= new Contact1();

				contact2.setGallery_name(cursor.getString(1));
				contact2.setImage_name(cursor.getString(2));

				contact2.setS_no(cursor.getString(3));

				contactList2.add(contact2);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList2;
	}


	/**
	 * This returns true when any gallery row has the model's serial number.
	 */
	public boolean getIdG(Contact1 contact) {
		String selectQuery = "SELECT * FROM " + TABLE_GALLERY + " WHERE " + KEY_S_NO11 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}

	//faculty
	// Adding new faculty member
	void addFaculty(Contact6 contact6) {
		// The employee id is written into the primary key. A second insert with the same id
		// therefore makes insert return -1 and leaves the stored row unchanged.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_ID6, contact6.getEmp_id());
		values.put(KEY_NAME, contact6.getEmp_name());
		values.put(KEY_PHOTO, contact6.getEmp_photo());

		values.put(KEY_EMAIL, contact6.getEmp_email());
		values.put(KEY_QUALIFICATION,contact6.getEmp_qualification());

		values.put(KEY_CONTACT,contact6.getEmp_contact());

		// Inserting Row
		db.insert(TABLE_FACULTY, null, values);
		db.close(); // Closing database connection
	}




	// Getting All Faculty members, sorted
	public ArrayList<Contact6> getAllFaculty() {
		// All six columns are copied. On an empty table the loop never runs, so no sort happens
		// and an empty list is returned.
		ArrayList<Contact6> contactList6 = new ArrayList<Contact6>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_FACULTY;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Contact6 contact6 = new Contact6();
				// emp_ids is the integer key, so its text always parses.
				contact6.setEmp_id(Integer.parseInt(cursor.getString(0)));
				contact6.setEmp_name(cursor.getString(1));
				contact6.setEmp_photo(cursor.getString(2));
				contact6.setEmp_email(cursor.getString(3));
				contact6.setEmp_qualification(cursor.getString(4));
				contact6.setEmp_contact(cursor.getString(5));


				contactList6.add(contact6);
				// This sort runs once per row. The order of the returned list is that of the last
				// pass, which covers all rows, using Contact6.FruitNameComparator.
				Collections.sort(contactList6, Contact6.FruitNameComparator);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList6;
	}


	/**
	 * This matches on the primary key, so at most one row can be found.
	 */
	public boolean getIdFAC(Contact6 contact6) {
		String selectQuery = "SELECT * FROM  " + TABLE_FACULTY + " WHERE " + KEY_ID6 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact6.getEmp_id())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}

	//Notification
	// Adding new notification
	void addNotification(Contact4 contact3) {
		// KEY_DATE and KEY_NOTIFICATION have the same text as KEY_DATE7 and KEY_NOTIFICATION7, so
		// these values land in the columns that onCreate defined for this table.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_DATE, contact3.getDate1());
		values.put(KEY_NOTIFICATION, contact3.getNoti());

		values.put(KEY_S_NO7,contact3.getS_no1());


		// Inserting Row
		db.insert(TABLE_NOTIFICATION, null, values);
		db.close(); // Closing database connection
	}


	// Getting All Notification
	public ArrayList<Contact4> getAllNotification() {
		// Only the date (index 1) and text (index 2) are copied. Unlike getAllNotification2, the
		// serial number at index 3 is left unset.
		ArrayList<Contact4> contactList3 = new ArrayList<Contact4>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				Contact4 contact3 = new Contact4();
				contact3.setDate1(cursor.getString(1));
				contact3.setNoti(cursor.getString(2));

				contactList3.add(contact3);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList3;
	}

	/**
	 * This returns true when a notification row has the model's serial number in s_no.
	 */
	public boolean getIdNoti(Contact4 contact3)
	{
		String selectQuery = "SELECT * FROM  " + TABLE_NOTIFICATION + " WHERE " + KEY_S_NO7 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact3.getS_no1())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	/**
	 * The ids key is assigned by SQLite. The logged insert result is the new row id, or -1 when
	 * the insert fails.
	 */
	void addNotification2(NotiModel contact3) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_DATE8, contact3.getDate1());
		values.put(KEY_NOTIFICATION8, contact3.getNoti());

		values.put(KEY_S_NO8,contact3.getS_no1());

		// Inserting Row
		long x = db.insert(TABLE_NOTIFICATION2, null, values);
		Log.e("x ====>>>>>>",""+x);
		db.close(); // Closing database connection
	}


	// Getting All Notification
	public ArrayList<NotiModel> getAllNotification2() {
		// Copies the date, text and serial number from indexes 1 to 3.
		ArrayList<NotiModel> contactList8 = new ArrayList<NotiModel>();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION2;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				NotiModel contact8 = new NotiModel();
				contact8.setDate1(cursor.getString(1));
				contact8.setNoti(cursor.getString(2));

				contact8.setS_no1(cursor.getString(3));


				contactList8.add(contact8);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList8;
	}

	/**
	 * This returns true when a notification2 row has the model's serial number.
	 */
	public boolean getIdNoti2(NotiModel contact4) {
		String selectQuery = "SELECT * FROM  " + TABLE_NOTIFICATION2 + " WHERE " + KEY_S_NO8 + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact4.getS_no1())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}


	/**
	 * This takes a holiday-style Contact and matches its serial number against notification2's
	 * s_no. It returns the number of rows deleted, which is 0 when nothing matches, and it leaves
	 * the connection open.
	 */
	public int deleteNotification2 (Contact contact) {

		SQLiteDatabase db=this.getWritableDatabase();

		int row=db.delete(TABLE_NOTIFICATION2,KEY_S_NO8+" = ?",new String[]{String.valueOf(contact.getS_no())});

		SQLiteDatabase db1=this.getReadableDatabase();

		return row;
	}

	/**
	 * Stores the reply text and serial number; the ids key is assigned by SQLite and the insert
	 * result is logged.
	 */
	void addReplies(ReplayModel replayModel) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();

		values.put(KEY_REPLY, replayModel.getComplaint_reply());

		values.put(KEY_S_NO4,replayModel.getS_no());



		long x = db.insert(TABLE_TEACHER_REPLY, null, values);
		Log.e("x ====>>>>>>",""+x);
		db.close(); // Closing database connection
	}


	// Getting All Replies
	public ArrayList<ReplayModel>  getAllReplies() {
		// Each model receives only the reply text from index 1; the serial number at index 2 is
		// not copied.
		ArrayList<ReplayModel> contactList4= new ArrayList<ReplayModel> ();
		// Select All Query
		String selectQuery = "SELECT  * FROM " + TABLE_TEACHER_REPLY;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				ReplayModel contact4= new ReplayModel ();
				contact4.setComplaint_reply(cursor.getString(1));

				contactList4.add(contact4);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return contactList4;
	}

	/**
	 * This returns true when any reply row has the model's serial number.
	 */
	public boolean getIdReply(ReplayModel replayModel) {
		String selectQuery = "SELECT * FROM  " + TABLE_TEACHER_REPLY + " WHERE " + KEY_S_NO4   + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(replayModel.getS_no())});

		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}




	/**
	 * This inserts a new login row without checking whether the roll already exists; student_if
	 * comes from AUTOINCREMENT. addUpdateLog is the method that changes an existing roll instead.
	 */
	public void addLogin(LoginModel db_con1) {
		SQLiteDatabase conn1 = this.getWritableDatabase();
		ContentValues values1 = new ContentValues();

		values1.put(KEY_STUDENTLOGINN, db_con1.getStudentRoll());
		values1.put(KEY_STUDENTLOGINID, db_con1.getLoginid());
		values1.put(KEY_STUDENT_STATUS, db_con1.getStudentstatus());
		values1.put(KEY_NAME7, db_con1.getL_studentname());
		values1.put(KEY_STUDENT_PHOTO, db_con1.getStudentphoto());
		// Inserting Row
		long x1 = conn1.insert(TABLE_LOGINBUTTON, null, values1);
		Log.e("resultLogin ====>>>>>>",""+x1);
		conn1.close(); //close db connection
	}
	// Getting All Logins
	public List<LoginModel> getAllLogin() {
		// The roll, status, name and photo are read from indexes 1, 2, 3 and 4. stu_log_id at
		// index 5 is not copied.
		List<LoginModel> contactList7 = new ArrayList<LoginModel>();

		// Select All Query
		String selectQuery4 = "SELECT  * FROM " + TABLE_LOGINBUTTON;
		SQLiteDatabase db = this.getWritableDatabase();


		Cursor cursor = db.rawQuery(selectQuery4, null);

		if (cursor.moveToFirst()) {
			do {
				LoginModel loginModel = new LoginModel();
				loginModel.setStudentRoll(cursor.getString(1));
				loginModel.setL_studentname(cursor.getString(3));
				loginModel.setStudentstatus(cursor.getString(2));
				loginModel.setStudentphoto(cursor.getString(4));

				// Adding login to list
				contactList7.add(loginModel);
			} while (cursor.moveToNext());
		}

		cursor.close();
		// return login list
		return contactList7;
	}

	/**
	 * This counts the saved logins by running a full select and taking cursor.getCount, which
	 * returns 0 for an empty table.
	 */
	public int getIdCount()
	{
		String selectQuery = "SELECT  * FROM " + TABLE_LOGINBUTTON;

		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, null);
		int count =  cursor.getCount();
		Log.e("count row==>>>",String.valueOf(count));
		 cursor.close();
		return count;
	}

	/**
	 * This overwrites all five fields of each row whose roll matches. It inserts nothing when no
	 * row matches, leaves the connection open and discards the updated row count. Because the roll
	 * is passed as a bind argument, a null roll makes update throw.
	 */
	public void addUpdateLog(LoginModel loginModel) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_STUDENTLOGINN, loginModel.getStudentRoll());
		contentValues.put(KEY_STUDENTLOGINID, loginModel.getLoginid());
		contentValues.put(KEY_STUDENT_STATUS, loginModel.getStudentstatus());
		contentValues.put(KEY_NAME7, loginModel.getL_studentname());
		contentValues.put(KEY_STUDENT_PHOTO, loginModel.getStudentphoto());

		db.update(TABLE_LOGINBUTTON, contentValues, KEY_STUDENTLOGINN + " = ? ",new String[]{loginModel.getStudentRoll()});
	}

	/**
	 * event_no is the key, so at most one event row can match the serial number.
	 */
	public boolean geteventid(EventModel contact) {
		String selectQuery = "SELECT * FROM  " + TABLE_EVENTS + " WHERE " + KEY_EVENT_SNO + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(contact.getS_no())});
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}


	/**
	 * This searches the events table, matching the leave model's serial number against event_no.
	 * It returns true exactly when an event with that number is stored.
	 */
	public boolean levaegetid(LeaveStudentModel leaveStudentModel) {
		String selectQuery = "SELECT * FROM  " + TABLE_EVENTS + " WHERE " + KEY_EVENT_SNO + " = ?";
		SQLiteDatabase db1 = this.getReadableDatabase();
		Cursor cursor = db1.rawQuery(selectQuery, new String[]{String.valueOf(leaveStudentModel.getS_no())});
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;

	}
}
