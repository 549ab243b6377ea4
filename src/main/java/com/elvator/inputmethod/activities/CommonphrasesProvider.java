/*
 * Stores three separate SQLite tables, for common phrases, clipboard history and user words, each
 * in its own database file with an autoincrement id and a content column. It serves them in two
 * ways: through the ContentProvider query, insert, update and delete methods, chosen by URI, and
 * through static helpers that in-process screens call directly. onCreate builds the three helpers
 * and registers a clipboard listener that feeds text clips into addClip. addClip removes
 * duplicates, merges extended text into the newest row and trims the history to the configured
 * maximum. The helper fields are assigned only in onCreate, so the static helpers depend on it
 * having run first.
 */
package com.elvator.inputmethod.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.CrossProcessCursor;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.elvator.common.EffectPlayer;
import com.elvator.inputmethod.UndoHistory;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.candidate.TouchRegionManager;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class CommonphrasesProvider extends ContentProvider {

	/**
	 * Content URI for the commonphrases table; insert appends the new row id to it to build the
	 * URI it returns.
	 */
	public static final Uri commonphrasesUri = Uri.parse("content://com.elvator.inputmethod/commonphrases");

	public static final Uri clipsUri = Uri.parse("content://com.elvator.inputmethod/clips");

	public static final Uri userwordsUri = Uri.parse("content://com.elvator.inputmethod/userwords");

	/**
	 * Match codes returned by uriMatcher; each table has a whole-table code and an _ID code for
	 * one row, chosen by the trailing numeric segment.
	 */
	private final static int COMMONPHRASES = 1;
	private final static int COMMONPHRASES_ID = 2;

	private final static int CLIPS = 3;
	private final static int CLIPS_ID = 4;

	private final static int USERWORDS = 5;
	private final static int USERWORDS_ID = 6;

	/**
	 * Assigned in onCreate and static so the static helpers can reach the databases without a
	 * provider instance; null until then.
	 */
	private static CommonphrasesDbHelper commonphrasesDb;

	private static ClipsDbHelper clipsDb;

	private static UserwordsDbHelper userwordsDb;

	private final static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI("com.elvator.inputmethod", "commonphrases", COMMONPHRASES);
		uriMatcher.addURI("com.elvator.inputmethod", "commonphrases/#", COMMONPHRASES_ID);

		uriMatcher.addURI("com.elvator.inputmethod", "clips", CLIPS);
		uriMatcher.addURI("com.elvator.inputmethod", "clips/#", CLIPS_ID);
		uriMatcher.addURI("com.elvator.inputmethod", "userwords", USERWORDS);
		uriMatcher.addURI("com.elvator.inputmethod", "userwords/#", USERWORDS_ID);
	}

	/**
	 * ANDs the caller's clause with "id = ?" when the URI names a row. Example: clips/7 with where
	 * "content like ?" and args ["a%"] gives "(content like ?) AND (id = ?)" with args ["a%",
	 * "7"]. For whole-table codes only the caller's clause is used, and an empty one leaves the
	 * selection empty, so every row matches.
	 */
	private SelectionBuilder buildSelection(Uri uri, String where, String[] selectionArgs, int tag) {
		SelectionBuilder builder = new SelectionBuilder();
		builder.addCondition(where, selectionArgs);
		if (tag == COMMONPHRASES_ID || tag == CLIPS_ID || tag == USERWORDS_ID) {
			builder.addCondition("id = ?", getIdFromUri(uri));
		}
		return builder;
	}

	private String getIdFromUri(Uri uri) {
		// Segment 1 is the numeric id after the table name; this is only called for _ID matches,
		// where the matcher guarantees that segment exists.
		return uri.getPathSegments().get(1);
	}

	public static boolean clearClips() {
		// "1=1" removes every row; any non-negative count returns true, so clearing an already
		// empty table still counts as success.
		return clipsDb.getWritableDatabase().delete("clips", "1=1", null) >= 0;
	}

	public static boolean deleteClip(int rowId) {
		SQLiteDatabase db = clipsDb.getWritableDatabase();
		// True only when exactly one row was removed, so an id that does not exist returns false.
		return db.delete("clips", "id = " + rowId, null) == 1;
	}

	public static boolean updateCommonphrase(int rowId, String value) {
		SQLiteDatabase db = commonphrasesDb.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("content", value);
		return db.update("commonphrases", v, "id = " + rowId, null) == 1;
	}

	/** 
	 * 判断一个字符串是否不能以utf8编码表示 
	 */
	public static boolean isInvalidUtf8(String input) {
	    try {
	        // Round-trips the text through UTF-8; a string the encoder cannot represent, such as
	        // one with an unpaired surrogate, decodes differently and is reported as invalid.
	        byte[] bytes = input.getBytes("UTF-8");
	        String decodedInput = new String(bytes, "UTF-8");
	        return !input.equals(decodedInput);
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    // Reached only when the charset lookup throws, in which case the input is treated as
	    // valid.
	    return false;
	}
	
	/**
	 * Returns the inserted row id, or -1 when the text is rejected, when automatic history is off,
	 * or when the newest clip was extended in place instead of a row being inserted.
	 */
	public static long addClip(String content) {
	    if (isInvalidUtf8(content)) {
	    	return -1;
	    }	
	    
		// Runs before the setting check, so it is called even when history recording is disabled.
		TouchRegionManager.setVerificationCode(content, false);
		InputSettings setting = InputSettings.getInstance();
		boolean auto = setting.getBooleanSetting("AutoAddClipboardHistory", true);
		if (!auto) {
			return -1;
		}
		
		SQLiteDatabase db = clipsDb.getWritableDatabase();
		long rowId = -1;
		Cursor cursor = queryClips();
		// Only the newest row (id desc) is compared. If it is a prefix of the new text, for
		// example newest "hel" and new "hello", that row is rewritten to "hello" and -1 is
		// returned. Identical text also passes startsWith, so copying the same text again updates
		// in place.
		if (cursor.moveToNext()) {
			String clip = cursor.getString(1);
			if (content.startsWith(clip)) {
				long id = cursor.getLong(0);
				ContentValues r = new ContentValues();
				r.put("content", content);
				db.update("clips", r, "id = " + id, null);
				cursor.close();
				return rowId;
			}
		}
		cursor.close();
		// Removes any older row with identical text, so the insert moves that text to the top
		// instead of duplicating it.
		db.delete("clips", "content=?", new String[] { content });
		ContentValues v = new ContentValues();
		v.put("content", content);
		rowId = db.insert("clips", null, v);
		// 只保留设置的最大条数的剪贴板
		db.execSQL("delete from clips where id not in (select id from clips order by id desc limit " + getClipsMaxCount() + ")");
		return rowId;
	}

	public static Cursor queryClips() {
		// Selects all columns in table order, so index 0 is id and index 1 is content; addClip and
		// the settings screen read them by position.
		return clipsDb.getReadableDatabase().query("clips", null, null, null, null, null, "id desc");
	}

	public static boolean deleteCommonphrase(int rowId) {
		SQLiteDatabase db = commonphrasesDb.getWritableDatabase();
		// True only when exactly one row matched the id.
		return db.delete("commonphrases", "id = " + rowId, null) == 1;
	}

	public static boolean updateUserword(int rowId, String value) {
		SQLiteDatabase db = userwordsDb.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("content", value);
		return db.update("userwords", v, "id = " + rowId, null) == 1;
	}

	public static long addCommonphrase(String content) {
		SQLiteDatabase db = commonphrasesDb.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("content", content);
		long rowId = db.insert("commonphrases", null, v);
		return rowId;
	}

	public static Cursor queryCommonphrases() {
		return commonphrasesDb.getReadableDatabase().query("commonphrases", null, null, null, null, null, "id desc");
	}

	public static boolean deleteUserword(int rowId) {
		SQLiteDatabase db = userwordsDb.getWritableDatabase();
		return db.delete("userwords", "id = " + rowId, null) == 1;
	}

	public static long addUserword(String content) {
		SQLiteDatabase db = userwordsDb.getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("content", content);
		long rowId = db.insert("userwords", null, v);
		return rowId;
	}

	public static Cursor queryUserwords() {
		return userwordsDb.getReadableDatabase().query("userwords", null, null, null, null, null, "id desc");
	}

	/**
	 * Does nothing before onCreate has created the helper or when maxCount is below 1, so a zero
	 * or negative count never empties the table.
	 */
	public static void trimClips(int maxCount) {
		if (clipsDb == null || maxCount < 1) {
			return;
		}
		// 保留指定条数的剪贴板
		clipsDb.getWritableDatabase().execSQL("delete from clips where id not in (select id from clips order by id desc limit " + maxCount + ")");
	}
	
	public static int getClipsMaxCount() {
		// Clamped to 1..1000 so the limit in addClip always keeps at least one row; a stored 0
		// becomes 1, 5000 becomes 1000, and the default is 100.
		int maxCount = InputSettings.getInstance().getIntSetting("ClipboardHistoryMaxCount", 100);
		if (maxCount < 1) {
			return 1;
		} else if (maxCount > 1000) {
			return 1000;
		}
		return maxCount;
	}
	
	public static int getClipsCount() {
		// Returns 0 instead of failing when called before onCreate.
		if (clipsDb == null) {
			return 0;
		}
		Cursor cursor = queryClips();
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	/**
	 * clips表
	 */
	private class ClipsDbHelper extends SQLiteOpenHelper {

		private ClipsDbHelper(Context context) {
			super(context, "db_clips", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Produces "create table clips (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT)";
			// AUTOINCREMENT keeps ids rising, which the id-desc ordering relies on to list the
			// newest row first.
			db.execSQL(MessageFormat.format("create table {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} TEXT)", "clips", "id", "content"));
			// Seeds the new table with the current clipboard text; this runs only when the
			// database file is first created.
			String clip = UndoHistory.getInstance().getClipboardText(getContext());
			if (!TextUtils.isEmpty(clip)) {
				ContentValues v = new ContentValues();
				v.put("content", clip);
				db.insert("clips", null, v);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * commonphrases表,初始状态这个表是有内容的，所以这里有一个把默认内容插入到这个表的过程
	 */
	private class CommonphrasesDbHelper extends SQLiteOpenHelper {

		private CommonphrasesDbHelper(Context context) {
			super(context, "db_commonphrases", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(MessageFormat.format("create table {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} TEXT)", "commonphrases", "id", "content"));
			// Default phrases inserted once, when the database file is first created; they get ids
			// 1..5, so the last one lists first under id desc.
			String[] contents = { "我现在在忙，稍后联系你。", "手机没电了，我稍后联系你。", "稍等一下，我马上就到。", "事情已经办妥，请放心。", "好的，非常感谢您。" };

			ContentValues v = new ContentValues();
			for (int i = 0; i < contents.length; i++) {
				// One ContentValues is reused; clearing it keeps each insert to a single content
				// value.
				v.clear();
				v.put("content", contents[i]);
				db.insert("commonphrases", null, v);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * userwords表
	 */
	private class UserwordsDbHelper extends SQLiteOpenHelper {

		private UserwordsDbHelper(Context context) {
			super(context, "db_userwords", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SQLite gives VARCHAR(25) text affinity and does not enforce the length.
			db.execSQL(MessageFormat.format("create table {0} ({1} INTEGER PRIMARY KEY AUTOINCREMENT, {2} VARCHAR(25))", "userwords", "id", "content"));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * Passes the CrossProcessCursor calls on to the wrapped cursor; the constructor casts, so the
	 * wrapped cursor must implement CrossProcessCursor, as SQLite query cursors do.
	 */
	private class CrossProcessCursorWrapper extends CursorWrapper implements CrossProcessCursor {

		private CrossProcessCursor crossProcessCursor;

		public CrossProcessCursorWrapper(Cursor cursor) {
			super(cursor);
			crossProcessCursor = (CrossProcessCursor) cursor;
		}

		@Override
		public void fillWindow(int position, CursorWindow window) {
			crossProcessCursor.fillWindow(position, window);
		}

		@Override
		public CursorWindow getWindow() {
			return crossProcessCursor.getWindow();
		}

		@Override
		public boolean onMove(int oldPosition, int newPosition) {
			return crossProcessCursor.onMove(oldPosition, newPosition);
		}
	}

	/**
	 * Collects parenthesised conditions joined by AND, with their arguments kept in order and
	 * converted to strings.
	 */
	private static class SelectionBuilder {
		public StringBuilder selection = new StringBuilder();
		public List<String> selectionArgs = new ArrayList<>();

		public <T> void addCondition(String where, T... selectionArgs) {
			// A null or empty clause adds nothing, and its arguments are dropped with it.
			if ((where != null) && (where.length() != 0)) {
				if (this.selection.length() != 0)
					this.selection.append(" AND ");

				this.selection.append("(").append(where).append(")");

				if (selectionArgs != null)
					for (T arg : selectionArgs)
						this.selectionArgs.add(arg.toString());
			}
		}

		public String[] getSelectionArgs() {
			String[] ret = new String[selectionArgs.size()];
			return selectionArgs.toArray(ret);
		}

		public String getSelection() {
			return selection.toString();
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = null;
		SelectionBuilder builder = null;
		int count = 0;

		int match = uriMatcher.match(uri);
		switch (match) {
		case COMMONPHRASES:
		case COMMONPHRASES_ID:
			db = commonphrasesDb.getWritableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			// An empty selection from the builder deletes every row.
			count = db.delete("commonphrases", builder.getSelection(), builder.getSelectionArgs());
			break;
		case CLIPS:
		case CLIPS_ID:
			db = clipsDb.getWritableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			count = db.delete("clips", builder.getSelection(), builder.getSelectionArgs());
			// 当前剪贴板内容与最新一条记录不一致时处理
			String last = UndoHistory.getInstance().getClipboardText(getContext());
			if (!TextUtils.isEmpty(last)) {
				Cursor cursor = db.query("clips", new String[] {"content"}, null, null, null, null, "id desc limit 1");
				// The effect also plays when no clip remains (moveToFirst fails); nothing plays
				// when the clipboard itself is empty.
				boolean b = true;
				if (cursor.moveToFirst() && TextUtils.equals(last, cursor.getString(0))) {
					b = false;
				}
				cursor.close();
				if (b) {
					EffectPlayer.play("", getContext());
				}
			}
			break;
		case USERWORDS:
		case USERWORDS_ID:
			db = userwordsDb.getWritableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			count = db.delete("userwords", builder.getSelection(), builder.getSelectionArgs());
			break;
		default:
			// Unknown URIs throw here, while query returns null, insert returns null and update
			// returns 0.
			throw new UnsupportedOperationException("Cannot delete URI: " + uri);
		}

		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri insertedUri = null;
		long rowId = -1;
		// Only whole-table URIs insert; an _ID or unknown URI falls through and returns null, as
		// does a failed insert (rowId -1).
		switch (uriMatcher.match(uri)) {
		case COMMONPHRASES:
			rowId = commonphrasesDb.getReadableDatabase().insert("commonphrases", null, values);
			if (rowId != -1) {
				insertedUri = Uri.withAppendedPath(commonphrasesUri, String.valueOf(rowId));
			}
			break;
		case CLIPS:
			rowId = clipsDb.getReadableDatabase().insert("clips", null, values);
			if (rowId != -1) {
				insertedUri = Uri.withAppendedPath(clipsUri, String.valueOf(rowId));
			}
			break;
		case USERWORDS:
			rowId = userwordsDb.getReadableDatabase().insert("userwords", null, values);
			if (rowId != -1) {
				insertedUri = Uri.withAppendedPath(userwordsUri, String.valueOf(rowId));
			}
			break;
		}
		return insertedUri;
	}

	@Override
	public boolean onCreate() {
		commonphrasesDb = new CommonphrasesDbHelper(getContext());
		clipsDb = new ClipsDbHelper(getContext());
		userwordsDb = new UserwordsDbHelper(getContext());

		final ClipboardManager systemService = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// Fires on every change of the primary clip while the process lives; only text clips reach
		// addClip.
		systemService.addPrimaryClipChangedListener(() -> {
			try {
				ClipData primaryClip = systemService.getPrimaryClip();
				if (primaryClip != null && primaryClip.getItemCount() > 0) {
					ClipData.Item item = primaryClip.getItemAt(0);
					// Only the first item is checked for a URI.
					if (item != null && item.getUri() != null) {
						// 带Uri的剪贴内容不插入
						return;
					}
				}
				CharSequence text = systemService.getText();
				if (!TextUtils.isEmpty(text)) {
					addClip(text.toString());
				}
			} catch (Exception e) {
			}
		});
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = null;
		SelectionBuilder builder = null;

		Cursor cursor = null;

		int match = uriMatcher.match(uri);
		switch (match) {
		case COMMONPHRASES:
		case COMMONPHRASES_ID:
			db = commonphrasesDb.getReadableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			cursor = db.query("commonphrases", projection, builder.getSelection(), builder.getSelectionArgs(), null, null, sortOrder);
			break;
		case CLIPS:
		case CLIPS_ID:
			db = clipsDb.getReadableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			cursor = db.query("clips", projection, builder.getSelection(), builder.getSelectionArgs(), null, null, sortOrder);
			break;
		case USERWORDS:
		case USERWORDS_ID:
			db = userwordsDb.getReadableDatabase();
			builder = buildSelection(uri, selection, selectionArgs, match);
			cursor = db.query("userwords", projection, builder.getSelection(), builder.getSelectionArgs(), null, null, sortOrder);
			break;
		default:
			break;
		}
		// Unknown URIs leave cursor null, so null is returned instead of an exception.
		if (cursor != null) {
			CrossProcessCursorWrapper wrapper = new CrossProcessCursorWrapper(cursor);
			wrapper.setNotificationUri(getContext().getContentResolver(), uri);
			return wrapper;
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = null;
		int match = uriMatcher.match(uri);
		// The builder is made before the switch; for an unknown match it goes unused and 0 is
		// returned.
		SelectionBuilder builder = buildSelection(uri, selection, selectionArgs, match);
		switch (match) {
		case COMMONPHRASES:
		case COMMONPHRASES_ID:
			db = commonphrasesDb.getReadableDatabase();
			return db.update("commonphrases", values, builder.getSelection(), builder.getSelectionArgs());
		case CLIPS:
		case CLIPS_ID:
			db = clipsDb.getReadableDatabase();
			return db.update("clips", values, builder.getSelection(), builder.getSelectionArgs());
		case USERWORDS:
		case USERWORDS_ID:
			db = userwordsDb.getReadableDatabase();
			return db.update("userwords", values, builder.getSelection(), builder.getSelectionArgs());
		}
		return 0;
	}
}
