/*
 * Stores gallery rows (name, image, s_no) in the local SQLite database simptionss through
 * SQLiteOpenHelper. addContact inserts one Contact1, getContact and getAllContacts rebuild
 * Contact1 objects by reading cursor columns by position, and getId reports whether any row
 * already holds a given s_no. The table is created the first time the database is opened. Raising
 * the version drops it, which erases every stored row.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "simptionss";

    // Gallery table name
    public static final String TABLE_CONTACTSS = "Gallery";

    // Gallery Table Columns names
    private static final String KEY_ID = "ids";
    private static final String KEY_NAME1 = "names";
    private static final String KEY_S_NO = "s_no";
    private static final String KEY_IMAGE = "image";


    /**
     * Keeping DATABASE_VERSION at 1 means onUpgrade runs only if that constant is raised.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order ids, names, image, s_no fixes positions 0 to 3, which getAllContacts
        // reads from SELECT *, so reordering here breaks those reads; ids is INTEGER PRIMARY KEY,
        // so SQLite assigns it when an insert leaves it out.
        String CREATE_CONTACTSS_TABLE = "CREATE TABLE " + TABLE_CONTACTSS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME1 + " TEXT,"
                +  KEY_IMAGE + " TEXT," +
                KEY_S_NO + " TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTSS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTSS);

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    void addContact(Contact1 contact) {
        // No uniqueness rule exists on s_no, so each call adds a row even for an s_no already
        // stored; getId is the way to check first.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_NAME1, contact.getGallery_name());
        values.put(KEY_IMAGE, contact.getImage_name());
        values.put(KEY_S_NO, contact.getS_no());
        // Inserting Row
        long x = db.insert(TABLE_CONTACTSS, null, values);
        // insert returns the new row id, or -1 when the insert fails, and that value is what gets
        // logged.
        Log.e("x ====>>>>>>", String.valueOf(x));
        // Closing here ends this connection; the next get...Database call on the helper opens a
        // new one.
        db.close(); // Closing database connection
    }

    // Getting single contact, or null when no row has this id
    Contact1 getContact(int id) {
        // The int id is turned into a string and bound to the ? placeholder, so only the row whose
        // ids equals it is selected.
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTSS, new String[]{KEY_ID,
                        KEY_NAME1, KEY_IMAGE, KEY_S_NO}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);
        // moveToFirst is false when no row matched, which gives the null result.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }

        // Positions follow the selected columns: 1 is names, 2 is image, 3 is s_no.
        Contact1 contact = new Contact1(cursor.getString(3), cursor.getString(1), cursor.getString(2));
        cursor.close();
        // return contact
        return contact;
    }

    // Getting All Contacts
    public List<Contact1> getAllContacts() {
        // The list comes back empty, not null, when the table has no rows.
        List<Contact1> contactList = new ArrayList<Contact1>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTSS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // The ids column at position 0 is not copied, because Contact1 has no field for
                // it.
                Contact1 contact = new Contact1();
                contact.setGallery_name(cursor.getString(1));
                contact.setImage_name(cursor.getString(2));
                contact.setS_no(cursor.getString(3));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return contact list
        return contactList;
    }

    /**
     * True when at least one row has the given s_no. The value is bound as a ? argument, so quotes
     * inside it stay part of the value and do not change the SQL.
     */
    public boolean getId(Contact1 id) {
        Log.e("value of s_no 2 ====>>>", id.getS_no());
        String selectQuery = "SELECT * FROM " + TABLE_CONTACTSS + " WHERE " +
                KEY_S_NO + " = ?";
        Log.e("value o0f c ===>>> ", "SELECT * FROM  " + TABLE_CONTACTSS + " WHERE " +
                KEY_S_NO + " = " + id.getS_no());
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{id.getS_no()});
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }
}
