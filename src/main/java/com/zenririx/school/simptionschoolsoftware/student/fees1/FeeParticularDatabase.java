/*
 * Keeps individual fee payments in their own SQLite table, one row for each amount and date, keyed
 * by s_no. A record is added with addContact, all records are listed with getAllContacts, and
 * getId checks whether any row matches a model's s_no. The read methods depend on the column order
 * set in onCreate.
 */
package com.zenririx.school.simptionschoolsoftware.student.fees1;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FeeParticularDatabase  extends SQLiteOpenHelper
{
        private static final int DATABASE_VERSION = 1;
        /**
         * This name differs from the one used by FeeDetailDatabase, so the two tables sit in
         * separate files and each helper's onCreate runs on its own first open.
         */
        private static final String DATABASE_NAME = "simptioonns";
        public static final String TABLE_CONTACTS = "fees_particular";

        private static final String KEY_ID = "f_ids";
        private static final String KEY_PAID = "paid";
        private static final String KEY_DATE = "date";
        private static final String KEY_S_NO = "s_no";

        public FeeParticularDatabase(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Column positions are 0 f_ids, 1 paid, 2 date and 3 s_no, and getAllContacts reads
            // them by these indexes.
            String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                    + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PAID + " TEXT,"
                    + KEY_DATE + " TEXT,"+ KEY_S_NO + " TEXT"+")";

            db.execSQL(CREATE_CONTACTS_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version change drops the table with all its rows and then creates it empty again.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
            onCreate(db);
        }


        void addContact(FeeParticularModel contact)
        {
            SQLiteDatabase db = this.getWritableDatabase();


            ContentValues values = new ContentValues();

            // Only paid_amount, date and s_no are saved. The other fields of FeeParticularModel,
            // such as mode and cheque details, are not stored here.
            values.put(KEY_PAID, contact.getPaid_amount());
            values.put(KEY_DATE, contact.getDate());
            values.put(KEY_S_NO,contact.getS_no());

            db.insert(TABLE_CONTACTS, null, values);
            db.close();
        }


        /**
         * An empty table gives an empty list. Row order is not fixed, because the query has no
         * ORDER BY.
         */
        public List<FeeParticularModel> getAllContacts()
        {
            List<FeeParticularModel> contactList = new ArrayList<FeeParticularModel>();

            String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            if (cursor.moveToFirst())
            {
                do
                {
                    FeeParticularModel contact = new FeeParticularModel();
                    // Reading starts at index 1 so that the f_ids key is skipped.
                    contact.setPaid_amount(cursor.getString(1));
                    contact.setDate(cursor.getString(2));
                    contact.setS_no(cursor.getString(3));

                    // Adding contact to list
                    contactList.add(contact);
                }
                while (cursor.moveToNext());
            }
            cursor.close();

            // return contact list
            return contactList;
        }

        /**
         * Returns true if any row has this model's s_no. A null s_no returns false and no query
         * runs.
         */
        public boolean getId(FeeParticularModel contact)
        {
            if (contact.getS_no() == null) {
                return false;
            }
            SQLiteDatabase db =this.getReadableDatabase();
            String selectQuery = "SELECT * FROM " + TABLE_CONTACTS + " WHERE " + KEY_S_NO + " = ?";
            Cursor dataCursor =db.rawQuery(selectQuery,new String[]{contact.getS_no()});
            boolean found = dataCursor.moveToFirst();
            dataCursor.close();
            return found;
        }
    }
