/*
 * Opens shotdict.db through SQLiteOpenHelper; neither callback touches the schema.
 */
package com.sohu.inputmethod.shotdict;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of DatabaseService, which creates its own tables.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "shotdict.db";
	/**
	 * Raising this would make SQLiteOpenHelper call the empty onUpgrade, leaving every table as it
	 * was.
	 */
	private static final int DATABASE_VERSION = 1;

	public DBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
