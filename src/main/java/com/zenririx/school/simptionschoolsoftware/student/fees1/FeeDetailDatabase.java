/*
 * Stores fee payment records in a local SQLite table and reads them back as FeeDetailModel
 * objects. The helper creates the table on first open. addContact writes one record per call. The
 * read methods rebuild models by column position, so their indexes must follow the column order in
 * onCreate. Records are looked up, listed and deleted by their s_no text value rather than by the
 * numeric key.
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

public class FeeDetailDatabase  extends SQLiteOpenHelper
{
        /**
         * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and
         * onUpgrade discards every stored fee row.
         */
        private static final int DATABASE_VERSION = 1;
        /**
         * This name differs from the one FeeParticularDatabase uses, so each helper keeps its own
         * database file and runs its own onCreate.
         */
        private static final String DATABASE_NAME = "simptioonnnss";
        public static final String TABLE_CONTACTS = "fees_deatils";

        private static final String KEY_ID = "f_ids";
        private static final String KEY_PAID = "paid_total";
        private static final String KEY_GRAND = "grand_total";
        private static final String KEY_MODE = "p_mode";
        private static final String KEY_DATE = "fee_date";
        private static final String KEY_S_NO = "s_no";
        private static final String KEY_NEFT_BANK = "neft_bank";
        private static final String KEY_NEFT_ACCOUNT = "neft_account";
        private static final String KEY_CHEQUE_BANK = "cheque_bank";
        private static final String KEY_CHEQUE_DATE = "cheque_date";
        private static final String KEY_CHEQUE_NO = "cheque_no";
        private static final String KEY_Balance = "balance_total";
        private static final String KEY_INSTALLMENT ="intallment";



        public FeeDetailDatabase(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The read methods depend on this column order: 0 f_ids, 1 p_mode, 2 paid_total, 3
            // grand_total, 4 balance_total, 5 fee_date, 6 neft_bank, 7 neft_account, 8
            // cheque_bank, 9 cheque_no, 10 cheque_date, 11 intallment, 12 s_no. Inserting or
            // moving a column here shifts every index used in getAllContacts and getAllContacts1.
            String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                    + KEY_ID + " INTEGER PRIMARY KEY," + KEY_MODE + " TEXT," + KEY_PAID + " TEXT," + KEY_GRAND + " TEXT," + KEY_Balance + " TEXT,"
                    + KEY_DATE + " TEXT,"+ KEY_NEFT_BANK + " TEXT,"+KEY_NEFT_ACCOUNT + " TEXT," +KEY_CHEQUE_BANK + " TEXT,"+KEY_CHEQUE_NO + " TEXT,"+KEY_CHEQUE_DATE + " TEXT,"+KEY_INSTALLMENT + " TEXT,"+KEY_S_NO + " TEXT"+")";

            db.execSQL(CREATE_CONTACTS_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is dropped and rebuilt rather than migrated, so all saved records are lost
            // on any version change.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
            onCreate(db);
        }


        /**
         * Appends one row and does not check for an existing row with the same s_no, so repeated
         * calls store duplicates; call getId first to test for a match. f_ids is left out because
         * an INTEGER PRIMARY KEY column gets the next rowid automatically.
         */
        void addContact(FeeDetailModel contact)
        {
            SQLiteDatabase db = this.getWritableDatabase();

            Log.e("contact======>>>>", contact.toString());
            ContentValues values = new ContentValues();
            Log.e("mode===>>ghngjh>",contact.getP_mode());
            values.put(KEY_MODE, contact.getP_mode());
            values.put(KEY_PAID, contact.getPaid_amount());
            values.put(KEY_GRAND, contact.getGrand_amount());
            values.put(KEY_Balance, contact.getBalance_amount());
            values.put(KEY_DATE, contact.getDate());
            values.put(KEY_NEFT_BANK, contact.getNeft_bank());
            values.put(KEY_NEFT_ACCOUNT, contact.getNeft_account());
            values.put(KEY_CHEQUE_BANK, contact.getCheque_bank());
            values.put(KEY_CHEQUE_NO, contact.getCheque_num());
            values.put(KEY_CHEQUE_DATE, contact.getCheque_date());
            values.put(KEY_INSTALLMENT,contact.getInstallment());
            values.put(KEY_S_NO,contact.getS_no());

            Log.e("values===>>>", contact.getP_mode());
            // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; that result
            // is only logged and the method does not report it.
            String x = String.valueOf(db.insert(TABLE_CONTACTS, null, values));
            Log.e("value of x===>>>>>",x);
            // The connection is closed after each insert, so every call opens the database again
            // through getWritableDatabase.
            db.close();
        }


        /**
         * Returns every stored fee row, in no guaranteed order because the query has no ORDER BY.
         * Each model is filled from its column position, and f_ids is not copied into it.
         */
        public List<FeeDetailModel> getAllContacts()
        {
            List<FeeDetailModel> contactList = new ArrayList<FeeDetailModel>();

            String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // If the table is empty, moveToFirst returns false and the method returns an empty
            // list instead of null.
            if (cursor.moveToFirst())
            {
                do
                {
                    FeeDetailModel contact = new FeeDetailModel();
                    // Index 1 is used because index 0 holds the f_ids key, which is not kept in
                    // the model.
                    contact.setP_mode(cursor.getString(1));
                    contact.setPaid_amount(cursor.getString(2));
                    contact.setGrand_amount(cursor.getString(3));
                    contact.setBalance_amount(cursor.getString(4));
                    contact.setDate(cursor.getString(5));
                    contact.setNeft_bank(cursor.getString(6));
                    contact.setNeft_account(cursor.getString(7));
                    contact.setCheque_bank(cursor.getString(8));
                    contact.setCheque_num(cursor.getString(9));
                    contact.setCheque_date(cursor.getString(10));
                    contact.setInstallment(cursor.getString(11));
                    contact.setS_no(cursor.getString(12));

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
         * Returns true if at least one row has the same s_no as the given model. Only s_no is
         * compared; the other fields are ignored.
         */
        public boolean getId(FeeDetailModel contact)
        {
            // A null s_no returns false at once, so no query runs with a null bind argument.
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


        /**
         * Returns only the rows whose s_no equals id, filled in the same column order as
         * getAllContacts. Several rows can match, since addContact allows duplicates.
         */
        public List<FeeDetailModel> getAllContacts1(String id) {
            List<FeeDetailModel> contactList = new ArrayList<FeeDetailModel>();
            // Select All Query
            String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS + " WHERE " + KEY_S_NO + " = ?";
            Log.e("query===>>>", "SELECT  * FROM " + TABLE_CONTACTS + " WHERE " + KEY_S_NO + " = " +id);
            // A null id returns an empty list and no query is run.
            if (id == null) {
                return contactList;
            }
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{id});

            if (cursor.moveToFirst()) {
                do {
                    FeeDetailModel contact = new FeeDetailModel();
                    contact.setP_mode(cursor.getString(1));
                    contact.setPaid_amount(cursor.getString(2));
                    contact.setGrand_amount(cursor.getString(3));
                    contact.setBalance_amount(cursor.getString(4));
                    contact.setDate(cursor.getString(5));
                    contact.setNeft_bank(cursor.getString(6));
                    contact.setNeft_account(cursor.getString(7));
                    contact.setCheque_bank(cursor.getString(8));
                    contact.setCheque_num(cursor.getString(9));
                    contact.setCheque_date(cursor.getString(10));
                    contact.setInstallment(cursor.getString(11));
                    contact.setS_no(cursor.getString(12));

                    // Adding contact to list
                    contactList.add(contact);
                } while (cursor.moveToNext());
            }
            cursor.close();

            // return contact list
            return contactList;
        }

    /**
     * Removes every row whose s_no matches the model, not just one, and then closes the
     * connection.
     */
    public void deleteContact(FeeDetailModel contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        Log.e("s_no===nhjkju===>>>>>", contact.getS_no());
        db.delete(TABLE_CONTACTS, KEY_S_NO + " = ?",
                new String[]{String.valueOf(contact.getS_no())});
        db.close();
    }
}
