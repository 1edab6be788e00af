/*
 * Keeps lock screen settings in a single SQLite table, one row per id. Text columns hold the name,
 * date and time switches and colors, and blob columns hold a background, a photo and ten img
 * images as PNG bytes. SQLiteOpenHelper calls onCreate on first open, which builds the table and
 * inserts a default row, and calls onUpgrade when DATABASE_VERSION rises. Each Update_ method
 * writes one column of the row matching an id and then closes the connection. Each Get_ method
 * selects that column for the id and returns an empty string or null when no row matches.
 * addContact and getAllContacts move whole rows through Contact but skip the img columns.
 */
package com.dorralin.passcodescreenlock;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public method gets its handle from getWritableDatabase or getReadableDatabase, which
 * return the helper's cached open database. Because the Update_ methods and addContact call
 * close(), the next call on this helper reopens the file.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    // Database Version
    private static final int DATABASE_VERSION = 1;
    // Database name
    private static final String DATABASE_NAME = "imagedb";
    // Table names
    private static final String TABLE_DIGITS = "digits";
    /**
     * The Get_ queries spell the table and column names as literals rather than using these
     * constants, so renaming a constant requires editing those query strings too.
     */
    private static final String TABLE_CONTACTS = "contacts";
    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    /**
     * The _Enable columns hold flag strings: the default row uses "no", and the Update_ methods
     * store whatever string the caller passes without checking it.
     */
    private static final String KEY_Name_Enable = "name_enable";
    private static final String KEY_NAME_Text = "name";
    private static final String KEY_Name_Color = "name_color";
    private static final String KEY_Date_Enable = "date_enable";
    private static final String KEY_Date_Color = "date_color";
    private static final String KEY_Time_Enable = "time_enable";
    private static final String KEY_Time_Color = "time_color";
    /**
     * Background, photo and the ten img columns are BLOB columns that the Update_ methods fill
     * with PNG-encoded bytes.
     */
    private static final String KEY_Background = "background";
    private static final String KEY_Photo = "photo";
    private static final String KEY_Img1 = "img1";
    private static final String KEY_Img2 = "img2";
    private static final String KEY_Img3 = "img3";
    private static final String KEY_Img4 = "img4";
    private static final String KEY_Img5 = "img5";
    private static final String KEY_Img6 = "img6";
    private static final String KEY_Img7 = "img7";
    private static final String KEY_Img8 = "img8";
    private static final String KEY_Img9 = "img9";
    private static final String KEY_Img0 = "img0";

    /**
     * Passing a null CursorFactory selects SQLite's default cursors; the file is only opened or
     * created on the first getReadableDatabase or getWritableDatabase call.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order here fixes the positions that getAllContacts reads by index (id at 0,
        // name_enable at 1, up to photo at 9), so adding a column before photo would shift those
        // reads. Declaring id as INTEGER PRIMARY KEY makes it the rowid, so SQLite assigns it
        // whenever an insert omits it.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_Name_Enable + " TEXT,"
                + KEY_NAME_Text + " TEXT,"
                + KEY_Name_Color + " TEXT,"
                + KEY_Date_Enable + " TEXT,"
                + KEY_Date_Color + " TEXT,"
                + KEY_Time_Enable + " TEXT,"
                + KEY_Time_Color + " TEXT,"
                + KEY_Background + " BLOB,"
                + KEY_Photo + " BLOB,"
                + KEY_Img1 + " BLOB,"
                + KEY_Img2 + " BLOB,"
                + KEY_Img3 + " BLOB,"
                + KEY_Img4 + " BLOB,"
                + KEY_Img5 + " BLOB,"
                + KEY_Img6 + " BLOB,"
                + KEY_Img7 + " BLOB,"
                + KEY_Img8 + " BLOB,"
                + KEY_Img9 + " BLOB,"
                + KEY_Img0 + " BLOB "
                +" )";
        db.execSQL(CREATE_CONTACTS_TABLE);

        // The default row gets no id, so SQLite assigns one; on a freshly created, empty table
        // that is 1.
        ContentValues values = new ContentValues();

        // Display flags start at "no" and colors at "blue"; the Get_ string methods return these
        // until an Update_ method replaces them.
        values.put(KEY_Name_Enable, "no");
        values.put(KEY_NAME_Text, "jamie");
        values.put(KEY_Name_Color, "blue");
        values.put(KEY_Date_Enable, "no");
        values.put(KEY_Date_Color, "blue");
        values.put(KEY_Time_Enable, "no");
        values.put(KEY_Time_Color, "blue");
        // Unlike addContact, which leaves the ten img columns NULL, the default row puts a value
        // in every column.
        values.put(KEY_Background, "");
        values.put(KEY_Photo, "");
        values.put(KEY_Img1, "");
        values.put(KEY_Img2, "");
        values.put(KEY_Img3, "");
        values.put(KEY_Img4, "");
        values.put(KEY_Img5, "");
        values.put(KEY_Img6, "");
        values.put(KEY_Img7, "");
        values.put(KEY_Img8, "");
        values.put(KEY_Img9, "");
        values.put(KEY_Img0, "");

        // Inserting default row
        db.insert(TABLE_CONTACTS, null, values);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }

    // Adding new contact
    public void addContact(Contact contact) {
        // Each call adds a new row with a fresh id rather than replacing the default row. The row
        // id that insert returns is discarded, so callers cannot learn the new id from here.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Fields are read directly off Contact; a null field becomes a NULL column. Only nine
        // columns are set, so the img columns of the new row stay NULL.
        values.put(KEY_Name_Enable, contact._name_enable);
        values.put(KEY_NAME_Text, contact._name_text);
        values.put(KEY_Name_Color, contact._name_color);
        values.put(KEY_Date_Enable, contact._date_enable);
        values.put(KEY_Date_Color, contact._date_color);
        values.put(KEY_Time_Enable, contact._time_enable);
        values.put(KEY_Time_Color, contact._time_color);
        values.put(KEY_Background, contact._background);
        values.put(KEY_Photo, contact._photo);

        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        // Closing here means the next call on this helper reopens the database.
        db.close(); // Closing database connection
    }

    // Getting All Contacts
    public List<Contact> getAllContacts() {
        // Builds one Contact per row in the order the query returns them; an empty table yields an
        // empty list, never null.
        List<Contact> contactList = new ArrayList<Contact>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Contact contact = new Contact();
                // Columns are read by position, matching the CREATE TABLE order. The id is fetched
                // as text and parsed, which works because an INTEGER PRIMARY KEY column is never
                // NULL.
                contact.set_id(Integer.parseInt(cursor.getString(0)));
                contact.set_name_enable(cursor.getString(1));
                contact.set_name_text(cursor.getString(2));
                contact.set_name_color(cursor.getString(3));
                contact.set_date_enable(cursor.getString(4));
                contact.set_date_color(cursor.getString(5));
                contact.set_time_enable(cursor.getString(6));
                contact.set_time_color(cursor.getString(7));
                // Background and photo come back as raw bytes, not decoded Bitmaps. The img
                // columns at positions 10 to 19 are not read into Contact.
                contact.set_background(cursor.getBlob(8));
                contact.set_photo(cursor.getBlob(9));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // Closing database connection

        // return contact list
        return contactList;
    }

    // Getting contacts Count
    public int getContactsCount() {
        // The count comes from running a full SELECT and asking the cursor for its row count, so a
        // fresh database with only the default row gives 1.
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * For _id 1 and st "yes", this runs UPDATE contacts SET name_enable='yes' WHERE id=1 with the
     * id bound as an argument. At most one row changes because id is the primary key. If no row
     * has that id, nothing changes and the log line is still written.
     */
    public void Update_Name_Enable(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Name_Enable, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update as Update_Name_Enable, targeting the name column.
     */
    public void Update_Name_Text(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_NAME_Text, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update, targeting name_color; the color string is stored as given.
     */
    public void Update_Name_Color(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Name_Color, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update, targeting date_enable.
     */
    public void Update_Date_Enable(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Date_Enable, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update, targeting date_color.
     */
    public void Update_Date_Color(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Date_Color, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update, targeting time_enable.
     */
    public void Update_Time_Enable(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Time_Enable, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same single-column update, targeting time_color.
     */
    public void Update_Time_Color(int _id, String st) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_Time_Color, st);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close(); // Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * The bitmap is PNG-encoded into memory before the update; PNG is lossless, so the quality
     * argument 100 does not change the bytes. A null bitmap throws NullPointerException at
     * compress, after the database is opened but before anything is written.
     */
    public void Update_Background(int _id, Bitmap bitmap) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Background, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Encodes and stores the photo the same way Update_Background does. The full PNG is kept in
     * the row, and getAllContacts later loads those bytes whole.
     */
    public void Update_Photo(int _id, Bitmap bitmap) {
        // updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Photo, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Returns the column value for _id, or the initial "" when no row matches; a NULL column
     * yields null from getString. The id is spliced into the SQL as a quoted literal, yet it still
     * matches the integer key because SQLite applies the column's INTEGER affinity to the text
     * before comparing.
     */
    public String Get_Name_Enable(int _id){
        String value = "";
        String selectQuery = "SELECT id,name_enable FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            // getColumnIndex resolves the column by name; because the query selects only id and
            // this column, the index is 1.
            value = cursor.getString(cursor.getColumnIndex(KEY_Name_Enable));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup as Get_Name_Enable, reading the name column.
     */
    public String Get_Name_Text(int _id){
        String value = "";
        String selectQuery = "SELECT id,name FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_NAME_Text));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup, reading name_color.
     */
    public String Get_Name_Color(int _id){
        String value = "";
        String selectQuery = "SELECT id,name_color FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_Name_Color));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup, reading date_enable.
     */
    public String Get_Date_Enable(int _id){
        String value = "";
        String selectQuery = "SELECT id,date_enable FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_Date_Enable));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup, reading date_color.
     */
    public String Get_Date_Color(int _id){
        String value = "";
        String selectQuery = "SELECT id,date_color FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_Date_Color));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup, reading time_enable.
     */
    public String Get_Time_Enable(int _id){
        String value = "";
        String selectQuery = "SELECT id,time_enable FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_Time_Enable));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Same lookup, reading time_color.
     */
    public String Get_Time_Color(int _id){
        String value = "";
        String selectQuery = "SELECT id,time_color FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getString(cursor.getColumnIndex(KEY_Time_Color));
            Log.d("Get Is Fav:", ""+value);
        }
        cursor.close();
        return value;
    }

    /**
     * Returns null when no row has this id, when the column is NULL, or when the stored bytes do
     * not decode as an image, because BitmapFactory returns null in that case.
     */
    public Bitmap Get_Background(int _id){
        Bitmap theImage = null;
        String selectQuery = "SELECT id,background FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(KEY_Background));
            // The null check is needed because byteArray.length would throw when the column is
            // NULL.
            theImage = byteArray == null ? null : BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        cursor.close();
        return theImage;
        }

    /**
     * Decodes like Get_Background, so the same three null cases apply: no matching row, a NULL
     * column, or bytes that are not an image.
     */
    public Bitmap Get_Photo(int _id){
        Bitmap theImage = null;
        String selectQuery = "SELECT id,photo FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(KEY_Photo));
            theImage = byteArray == null ? null : BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        cursor.close();
        return theImage;
    }
    /**
     * Writes PNG bytes into img1 for the row with _id, the same way Update_Background does.
     * Update_Img2 through Update_Img0 differ only in the target column.
     */
    public void Update_Img1(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img1, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img2.
     */
    public void Update_Img2(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img2, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img3.
     */
    public void Update_Img3(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img3, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img4.
     */
    public void Update_Img4(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img4, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img5.
     */
    public void Update_Img5(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img5, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img6.
     */
    public void Update_Img6(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img6, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img7.
     */
    public void Update_Img7(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img7, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img8.
     */
    public void Update_Img8(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img8, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img9.
     */
    public void Update_Img9(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img9, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Same PNG encoding and update, targeting img0.
     */
    public void Update_Img0(int _id, Bitmap bitmap) {
        //updating row
        String where = "id=?";
        String[] whereArgs = { String.valueOf(_id) };
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // Store the bitmap as PNG bytes
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] imageInByte = stream.toByteArray();

        values.put(KEY_Img0, imageInByte);
        db.update(TABLE_CONTACTS, values, where, whereArgs);
        db.close();// Closing database connection
        Log.e("Message","Update Data...!");
    }

    /**
     * Reads and decodes img1 like Get_Background. For a row added by addContact the column is
     * NULL, so this returns null until Update_Img1 has run for that id.
     */
    public Bitmap Get_Img1(int _id){
        Bitmap theImage = null;
        String selectQuery = "SELECT id,img1 FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(KEY_Img1));
            theImage = byteArray == null ? null : BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        cursor.close();
        return theImage;
    }

    /**
     * Same read and decode as Get_Img1, for img2.
     */
    public Bitmap Get_Img2(int _id){
        Bitmap theImage = null;
        String selectQuery = "SELECT id,img2 FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(KEY_Img2));
            theImage = byteArray == null ? null : BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        cursor.close();
        return theImage;
    }
    /**
     * Same read and decode as Get_Img1, for img3.
     */
    public Bitmap Get_Img3(int _id){
        Bitmap theImage = null;
        String selectQuery = "SELECT id,img3 FROM contacts where id = '"+_id +"'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            byte[] byteArray = cursor.getBlob(cursor.getColumnIndex(KEY_Img3));
            theImage = byteArray == null ? null : BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        }
        cursor.close();
        return theImage;
    }
}
