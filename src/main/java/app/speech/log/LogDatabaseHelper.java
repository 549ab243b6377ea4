/*
 * Creates and opens the log database file at schema version 1, defining a single four-column text
 * table named log; its upgrade hook does nothing.
 */
package app.speech.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LogDatabaseHelper extends SQLiteOpenHelper {

    public LogDatabaseHelper(Context context) {
        // Version 1: onUpgrade runs only if a higher number is passed here while an older file
        // exists.
        super(context, "sogou_speech.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; the column order matches the insert
        // in LogDatabase.insertLogs.
        db.execSQL("create table log (level varchar(10),tag varchar(100),msg varchar(200),inserttime varchar(30))");
    }

    /**
     * Empty, so raising the version would leave the existing log table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
