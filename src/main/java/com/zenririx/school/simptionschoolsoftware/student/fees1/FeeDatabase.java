/*
 * Stores FeeModel rows in a local SQLite table named "fees" in the "simptiionns" database and
 * reads them all back. addContact writes four model values, and getAllContacts rebuilds FeeModel
 * objects from the columns by position, so both depend on the column order set in onCreate.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FeeDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "simptiionns";

    public static final String TABLE_CONTACTS = "fees";

    /**
     * Model values map to columns as follows: grand total to penality, paid total to reason,
     * balance total to remark, and serial number to s_no.
     */
    private static final String KEY_ID = "p_ids";
    private static final String KEY_GRAND = "penality";
    private static final String KEY_PAID = "reason";
    private static final String KEY_BALANCE = "remark";
    private static final String KEY_S_NO="s_no";


    public FeeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order is p_ids, penality, reason, remark, s_no, and getAllContacts reads indexes
        // 1 to 4 in this order. INTEGER PRIMARY KEY makes p_ids the rowid alias, so SQLite assigns
        // it when addContact leaves it out.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS+ "("

                + KEY_ID+ " INTEGER PRIMARY KEY,"
                + KEY_GRAND + " TEXT,"
                + KEY_PAID + " TEXT,"
                + KEY_BALANCE + " TEXT,"+KEY_S_NO+ " TEXT" +

                ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Raising DATABASE_VERSION drops the table and recreates it empty, discarding every stored
     * row.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Create tables again
        onCreate(db);
    }


    // code to add a new fee row
    void addContact(FeeModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_GRAND, contact.getGrand_total());
        values.put(KEY_PAID, contact.getPaid_total());
        values.put(KEY_BALANCE, contact.getBalance_total());
        values.put(KEY_S_NO, contact.getS_no());

        Log.e("values==>>>", values.toString());
        // Inserting Row
        long x = db.insert(TABLE_CONTACTS, null, values);
        Log.e("x ====>>>>>>", String.valueOf(x));
        db.close(); // Closing database connection
    }


    // code to get all fee rows in a list
    public List<FeeModel> getAllContacts() {
        List<FeeModel> contactList = new ArrayList<FeeModel>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                FeeModel contact = new FeeModel();
                contact.setGrand_total(cursor.getString(1));
                contact.setPaid_total(cursor.getString(2));
                contact.setBalance_total(cursor.getString(3));
                contact.setS_no(cursor.getString(4));
                // Adding fee row to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return fee list
        return contactList;
    }

}
