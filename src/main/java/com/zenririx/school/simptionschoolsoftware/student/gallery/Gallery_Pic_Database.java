/*
 * Keeps gallery pictures in a second SQLite database, simptioonss, in table Gallery_pic.
 * addContact1 stores one Contact5's image, s_no and gallery name. getAllContacts1 returns the
 * pictures of one gallery by exact name, and getId1 tells whether any row already has a given
 * s_no. Rows are read back by column position, so the order in onCreate must match the getString
 * indexes.
 */
package com.zenririx.school.simptionschoolsoftware.student.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Gallery_Pic_Database extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "simptioonss";

    // Gallery picture table name
    public static final String TABLE_GALLERY_PICTURE = "Gallery_pic";

    // Gallery picture Table Columns names
    private static final String KEY_ID1 = "idss";
    private static final String KEY_GALLERY = "gallery_name";
    private static final String KEY_S_NO1 = "s_no1";
    private static final String KEY_IMAGE1 = "image1";


    /**
     * The version stays at 1; raising it makes onUpgrade drop Gallery_pic and every stored picture
     * row.
     */
    public Gallery_Pic_Database(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The order idss, image1, s_no1, gallery_name gives positions 0 to 3, and getAllContacts1
        // reads image at 1, s_no at 2 and gallery name at 3. Here s_no sits before the gallery
        // name, unlike in DatabaseHandler.
        String CREATE_CONTACTSS_TABLE = "CREATE TABLE " + TABLE_GALLERY_PICTURE + "("
                + KEY_ID1 + " INTEGER PRIMARY KEY," +KEY_IMAGE1+" TEXT,"
                + KEY_S_NO1 + " TEXT," +KEY_GALLERY+" TEXT"
                + ")";
        db.execSQL(CREATE_CONTACTSS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_GALLERY_PICTURE);

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    void addContact1(Contact5 contact) {
        // Each call adds a new row, even for an s_no already stored; getId1 is the check a caller
        // can make first.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_IMAGE1, contact.getImage());
        values.put(KEY_S_NO1, contact.getS_no());
        values.put(KEY_GALLERY,contact.getGallery_name());
        Log.e("values==>>>>>???",contact.getGallery_name()+contact.getImage()+contact.getS_no());
        // Inserting Row
        long x = db.insert(TABLE_GALLERY_PICTURE, null, values);
        Log.e("x ====>>>>>>", String.valueOf(x));
        db.close(); // Closing database connection
    }

    // Getting All Contacts of one gallery
    public ArrayList<Contact5> getAllContacts1(String ga_name){
        ArrayList<Contact5> gallery_pic = new ArrayList<Contact5>();
        // Select the pictures of this gallery
        Log.e("ga_name====>>>",ga_name);
        // The name is bound to the ? placeholder and compared with SQLite's default case-sensitive
        // text match, so "Sports" does not match rows stored as "sports".
        String selectQuery = "SELECT  * FROM " + TABLE_GALLERY_PICTURE + " WHERE " + KEY_GALLERY + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{ga_name});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact5 contact = new Contact5();
                contact.setImage(cursor.getString(1));
                contact.setGallery_name(cursor.getString(3));
                contact.setS_no(cursor.getString(2));
                // Adding contact to list
                gallery_pic.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return picture list
        return gallery_pic;
    }
    public boolean getId1(Contact5 id) {

        // rawQuery cannot bind a null argument and throws IllegalArgumentException, so a null s_no
        // is answered false before any query runs.
        if (id.getS_no() == null) {
            return false;
        }
        String selectQuery = "SELECT * FROM " + TABLE_GALLERY_PICTURE + " WHERE "
                + KEY_S_NO1 + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{id.getS_no()});
        // Any matching row makes this true; the count of matches is not checked.
        boolean found = c.moveToFirst();
        c.close();
        return found;
    }

}
