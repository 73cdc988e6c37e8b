/*
 * Opens a SQLite database at schema version 9 that holds a single OnAir table with name and url
 * text columns.
 */
package app.onair.handlers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OnAirDbHelper extends SQLiteOpenHelper
{

    public OnAirDbHelper(Context context) {
        super(context, "tndsoft.db", null, 9);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE OnAir ( name TEXT, url TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all saved rows: the table is dropped, then recreated with
        // the same schema as onCreate.
        db.execSQL("DROP TABLE IF EXISTS OnAir");
        db.execSQL("CREATE TABLE OnAir ( name TEXT, url TEXT);");
    }
}
