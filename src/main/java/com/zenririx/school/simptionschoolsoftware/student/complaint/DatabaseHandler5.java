/*
 * Keeps staff records (id, name, photo, email, qualification, contact) in a single SQLite table.
 * The Android framework creates the table on first open, and `onUpgrade` drops and rebuilds it.
 * `addContact` writes one row, `getAllContacts` reads every row back into sorted `Contact6`
 * objects, and `getId` reports whether a row with a given id is present. All three methods open
 * the database through the helper, so callers only need a `Context` to construct it.
 */
package com.zenririx.school.simptionschoolsoftware.student.complaint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zenririx.school.simptionschoolsoftware.student.facultyinformation.Contact6;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseHandler5 extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "simptiioonns";

    // Contacts table name
    public static final String TABLE_CONTACTS = "faculty_info";

    // Contacts Table Columns names
    private static final String KEY_ID = "emp_ids";
    private static final String KEY_NAME = "emp_name";

    private static final String KEY_PHOTO = "emp_photo";
    private static final String KEY_EMAIL = "emp_email";
    private static final String KEY_QUALIFICATION = "emp_qualification";
    private static final String KEY_CONTACT = "emp_contact";

    public DatabaseHandler5(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // `emp_ids` is declared `INTEGER PRIMARY KEY`, so it is SQLite's rowid alias. Each id can
        // appear only once, and the column can never hold null.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " TEXT,"
                + KEY_PHOTO + " TEXT,"
                + KEY_EMAIL + " TEXT,"
                + KEY_QUALIFICATION + " TEXT,"
                + KEY_CONTACT + " TEXT" + ")";


        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    // code to add the new contact
    void addContact(Contact6 contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, contact.getEmp_id());
        values.put(KEY_NAME, contact.getEmp_name());
        values.put(KEY_PHOTO, contact.getEmp_photo());
        values.put(KEY_EMAIL, contact.getEmp_email());
        values.put(KEY_QUALIFICATION, contact.getEmp_qualification());
        values.put(KEY_CONTACT, contact.getEmp_contact());
        Log.e("values==>>>", values.toString());
        // Inserting Row
        long y = db.insert(TABLE_CONTACTS, null, values);
        // `y` is the new row id, or -1 when the insert fails (for example, an `emp_ids` value
        // already stored). A failure is only logged and is not thrown to the caller.
        Log.e("x ====>>>>>>", String.valueOf(y));
        db.close(); // Closing database connection
    }

    // code to get all contacts as a list sorted by name
    public List<Contact6> getAllContacts() {
        List<Contact6> contactList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        // Each row maps by column position: 0 id, 1 name, 2 photo, 3 email, 4 qualification, 5
        // contact. This matches the order in the `CREATE TABLE` statement.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact6 contact = new Contact6();
                // The integer key is read as text and parsed back. This works because a rowid
                // alias is never null or non-numeric.
                contact.setEmp_id(Integer.parseInt(cursor.getString(0)));
                contact.setEmp_name(cursor.getString(1));
                contact.setEmp_photo(cursor.getString(2));
                contact.setEmp_email(cursor.getString(3));
                contact.setEmp_qualification(cursor.getString(4));
                contact.setEmp_contact(cursor.getString(5));

                // Adding contact to list
                contactList.add(contact);
                // The whole list is re-sorted after each row is added. The final order is whatever
                // `Contact6.FruitNameComparator` gives over all rows, and an empty table returns
                // an empty list.
                Collections.sort(contactList, Contact6.FruitNameComparator);



            } while (cursor.moveToNext());

        }
        cursor.close();
        return contactList;
    }

    public boolean getId (Contact6 contact){
        SQLiteDatabase db = this.getReadableDatabase();
        // The id is concatenated into the `WHERE` clause as a number.
        Cursor cur = db.rawQuery("SELECT * FROM  " + DatabaseHandler5.TABLE_CONTACTS+" WHERE emp_ids = "+contact.getEmp_id(),null);
        // `moveToFirst` is true only when at least one row matched, so the cursor can be closed
        // before returning.
        boolean exists = cur.moveToFirst();
        cur.close();
        return exists;

    }
}
