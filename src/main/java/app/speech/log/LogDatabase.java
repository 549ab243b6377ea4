/*
 * Keeps one process-wide LogDatabase that opens a writable SQLite database through
 * LogDatabaseHelper as soon as it is created. insertLogs copies four fields of each AuthParams
 * into the log table, row by row. close shuts that database. insertLogs and close are synchronized
 * on the instance, so inserts and closing do not interleave.
 */
package app.speech.log;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.params.AuthParams;

import java.util.List;

public class LogDatabase {
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile LogDatabase instance;
    private LogDatabaseHelper helper;
    private SQLiteDatabase sqLiteDatabase;

    /**
     * getWritableDatabase may create the file, which runs the helper's onCreate before the first
     * insert.
     */
    private LogDatabase(Context context) {
        this.helper = new LogDatabaseHelper(context);
        LogDatabaseHelper logDatabaseHelper = this.helper;
        if (logDatabaseHelper != null) {
            this.sqLiteDatabase = logDatabaseHelper.getWritableDatabase();
        }
    }

    /**
     * Only the Context of the first call is used; later calls get the same instance whatever
     * context they pass.
     */
    public static LogDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LogDatabase.class) {
                if (instance == null) {
                    instance = new LogDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * The closed instance stays the singleton and getInstance does not reopen it; afterwards
     * insertLogs skips every row because isOpen() is false.
     */
    public synchronized void close() {
        if (this.helper != null) {
            this.sqLiteDatabase.close();
        }
    }

    /**
     * Returns false for a null or empty list. Rows are inserted one at a time without a
     * transaction, so rows written before a failure stay. Null entries, and rows skipped because
     * the database is closed, do not count as failures, so such a list still returns true.
     */
    public synchronized boolean insertLogs(List<AuthParams> logs) {
        if (logs != null && logs.size() > 0) {
            boolean success = true;
            for (AuthParams log : logs) {
                if (log != null) {
                    try {
                        SQLiteDatabase sQLiteDatabase = this.sqLiteDatabase;
                        if (sQLiteDatabase != null && sQLiteDatabase.isOpen()) {
                            // Values bind by position: userId into level, token into tag, appKey
                            // into msg and sign into inserttime.
                            this.sqLiteDatabase.execSQL("insert into log (level,tag,msg,inserttime) values (?,?,?,?)", new Object[]{
                                    log.getUserId(),
                                    log.getToken(),
                                    log.getAppKey(),
                                    log.getSign()});
                        }
                    } catch (Exception e) {
                        // A failed row turns the result false, but the loop still tries the
                        // remaining entries.
                        e.printStackTrace();
                        success = false;
                    }
                }
            }
            return success;
        }
        return false;
    }

}
