/*
 * Wraps a SQLite database with one hotdict table of auto-numbered text rows. open() must run
 * before any table or row method, since they all use the handle it stores. close() releases the
 * helper, while closeDatabase() closes that handle.
 */
package com.sohu.inputmethod.shotdict;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DatabaseService {
	private DBOpenHelper dbOpenHelper;
	private SQLiteDatabase mDb;
	private Context mContext;

	public DatabaseService(Context context) {
		mContext = context;
		dbOpenHelper = new DBOpenHelper(mContext);
	}

	public void open() {
		mDb = dbOpenHelper.getWritableDatabase();
	}

	public void closeDatabase() {
		mDb.close();
	}

	public void close() {
		dbOpenHelper.close();
	}

	public void createHotdictTable() {
		mDb.execSQL("CREATE TABLE IF NOT EXISTS hotdict (id integer primary key autoincrement, text varchar(60))");
	}

	public void dropHotdictTable() {
		mDb.execSQL("DROP TABLE IF EXISTS hotdict");
	}

	public void saveHotdictInfo(ArrayList<String> list) {
		for (int i = 0; i < list.size(); i++) {
			String hotdict = list.get(i);
			// Adds one row per string, with the text bound as a parameter; autoincrement assigns
			// the ids in insert order.
			mDb.execSQL("insert into hotdict (text) values (?)", new Object[] {hotdict});
		}
	}

	public void updateHotdictInfo(int id, String text) {
		// If no row has this id, nothing changes.
		mDb.execSQL("update hotdict set text=? where id=?",
				new Object[] {text, id});
	}
	public String getHotdictInfo(int id) {
		Cursor cursor = null;
		cursor = mDb.rawQuery("select text from hotdict where id=?", new String[] {String.valueOf(id)});
		if (cursor != null) {
			// Null when no row has this id.
			String text = cursor.moveToFirst() ? cursor.getString(0) : null;
			cursor.close();
			return text;
		}
		return null;
	}

	public ArrayList<String> getHotdictInfo() {
		Cursor cursor = null;
		cursor = mDb.rawQuery("select text from hotdict", null);
		// An empty table gives null, not an empty list.
		if (cursor == null || cursor.getCount() == 0) {
			cursor.close();
			return null;
		}
		cursor.moveToFirst();
		ArrayList<String> list = new ArrayList<String>();
		// With no ORDER BY, rows come in whatever order SQLite returns them.
		do {
			list.add(cursor.getString(cursor.getColumnIndex("text")));
		} while(cursor.moveToNext());
		cursor.close();
		return list;
	}

	public void deleteItemData(String tableName, Integer id) {
		mDb.execSQL("delete from " + tableName + " where id=?", new Object[] {id});
	}

}
