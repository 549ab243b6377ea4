/*
 * Copies the display names of phone-number rows from the system contacts provider into the input
 * method engine as contact words. Before copying, it compares an MD5 of all contact display names
 * with the hash stored by SettingManager, and skips the work when they match. Imports run on new
 * threads; the foreground variants report the resulting count either to an OnResultListener or,
 * through mHandler, as a toast or failure dialog. A separate static lookup, retrieveAllContacts,
 * scans Data rows of five MIME types and groups their phone, email, IM, postal and organization
 * entries into Contact objects whose display name equals a given string. One lazily created
 * instance is shared through getInstance.
 */
package com.sohu.inputmethod.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Im;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.widget.Toast;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.Contact.ImItem;
import com.sohu.inputmethod.settings.Contact.Item;
import com.sohu.inputmethod.settings.Contact.OrgItem;
import com.sohu.inputmethod.settings.Contact.PostalItem;
import com.sohu.inputmethod.util.CoreString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Imports contact names into the input method's dictionary and reads contact details.
 */
public class ContactsDictionary {
    private static final boolean DEBUG = false;
    
	private static final String TAG = "ContactsDictionary";
	/**
	 * 1000 * 60 * 60 = 3,600,000 ms, one hour.
	 */
	public final static long UPGREDE_CONTACTDICT_DELAY = 1000 * 60 * 60;
	public static boolean mUploadContactLocalSwitch = true;// 本地联系人上传总开关
	/**
	 * Volatile because the import worker thread writes it when an import fails.
	 */
	public static volatile boolean mUploadContactRunning = false;// 上传联系人是否正在运行
	public static boolean mISImportingContact = false;// 是否正在后台倒入联系人
	
	static final int CHINESE_START = 0x4E00;// CJK汉字Unicode编码范围：从0x4E00到0x9FBB
	static final int CHINESE_END = 0x9FBB;
	private static final long IMPORT_INTERVAL = 1000 * 60 * 5;// 倒入间隔5分钟
	private static final int QUERY_TOKEN = 42;
	
	/**
	 * Column order must match NAME_COLUMN_INDEX (1) and PHONE_NUMBER_COLUMN_INDEX (2); the contact
	 * id sits at 0.
	 */
	private static final String[] PHONES_IMPORT_PROJECTION = new String[] { Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER };
	private final static int IMPORT_DELAY = 2;
	private final static int IMPORT_NOW = 100;
	private static final int NAME_COLUMN_INDEX = 1;// 联系人姓名在游标中的位置
	private static final int PHONE_NUMBER_COLUMN_INDEX = 2;// 联系人电话号码在游标中的位置
	
	private static ContactsDictionary sContactsDictionary;
	public static final int CONTACT_WORD_FREQUENCY = 767;
	/**
	 * 512 * 1024 = 524,288 characters. getContactData checks this before appending, so the buffer
	 * can end up one entry past the limit.
	 */
	private static final int CONTACT_MAX_LENGTH = 512 * 1024;
    private ContentObserver mObserver;
	
	public static StringBuilder HAOMATONGDATA = null;
	private static boolean mHasHMTData = true;
	
	private static final int MSG_SHOW_PERSONAL_INFO_WARNING_DIALOG = 13;
	private static final int MSG_SHOW_IMPORTED_DIALOG = 11;
	private static final int MSG_SHOW_IMPORTED_FAIL_DIALOG = 12;
	
	private Request mRequest;
	private IMEInterface mSuggest;
	private QueryHandler mQueryHandler;
	private Context mContext;
	private boolean mUpdatingDictionary;
	private boolean mHasContactUploaded = true;
	private boolean mContactUploadNetSwitch = true;
	private int mUploadContactCount = 0;
	/**
	 * Holds the hash found by isContactNamesUpdate until excuteImportContacts persists it, so the
	 * check must run before the save in the same import.
	 */
	private String mDisplayNameInfosMd5;
	/**
	 * Created lazily by initContactData and appended to by getContactData; it is null until
	 * initContactData succeeds.
	 */
	private StringBuilder mContactData = null;
	private long mLastLoadedContacts = 0;
	/**
	 * The one progress or failure dialog; each setProgress method replaces it, and the older one
	 * is dismissed only by the import result methods or recycle.
	 */
	private AlertDialog mDialog;
	private int mPendingImportContactTaskNum = 0;
	private int mPendingImportContactForegroundTaskNum = 0;
	private OnResultListener mOnResultListener;

	// 联系人数据库字段
	public static final int 
	INDEX_ID = 0,
	INDEX_DATA1 = 1,
	INDEX_DATA2 = 2,
	INDEX_DATA3 = 3,
	INDEX_DATA4 = 4,
	INDEX_DATA5 = 5,
	INDEX_DATA6 = 6,
	INDEX_DATA7 = 7,
	INDEX_DATA8 = 8,
	INDEX_DATA9 = 9,
	INDEX_DATA10 = 10,
	INDEX_DATA11 = 11,
	INDEX_DATA12 = 12,
	INDEX_DATA13 = 13,
	INDEX_DATA14 = 14,
	INDEX_DATA15 = 15,
	INDEX_DISPLAY_NAME = 16,
	INDEX_MIMETYPE = 17;
	
	  // Project value
	private static final String[] SMART_DATA_CLOUMNS = new String[] {
		Data.CONTACT_ID, // 0: long
		Data.DATA1, // 1: string
		Data.DATA2, // 2: int
		Data.DATA3, // 3: string
		Data.DATA4, // 4: string
		Data.DATA5, // 5: int
		Data.DATA6, // 6: string
		Data.DATA7, // 7: string
		Data.DATA8, // 8: string
		Data.DATA9, // 9: string
		Data.DATA10, // 10: int
		Data.DATA11, // 11: string
		Data.DATA12, // 12: string
		Data.DATA13, // 13: string
		Data.DATA14, // 14: string
		Data.DATA15, // 15: string
		Contacts.DISPLAY_NAME,// 16:string
		Data.MIMETYPE };// 17:string

	// selection filter
	public static final String CONTACT_SELECTION = 
		Data.MIMETYPE + "='" + Phone.CONTENT_ITEM_TYPE + "'"
		+ " or " + Data.MIMETYPE + "='" + Email.CONTENT_ITEM_TYPE + "'"
		+ " or " + Data.MIMETYPE + "='" + Im.CONTENT_ITEM_TYPE + "'"
		+ " or " + Data.MIMETYPE + "='" + StructuredPostal.CONTENT_ITEM_TYPE + "'"
		+ " or " + Data.MIMETYPE + "='" + Organization.CONTENT_ITEM_TYPE + "'";
		
	// 联系人在ContentResolver中的类型
	public static final int INDEX_PHONE = 1, 
	INDEX_EMAIL = 1, 
	INDEX_TITLE = 4, 
	INDEX_IM = 1, 
	INDEX_COMPANY = 1,
	INDEX_COUNTRY = 10, 
	INDEX_POSTAL_ADDRESS = 1,
	INDEX_PROTOCOL = 5, 
	INDEX_CITY = 7, 
	INDEX_REGION = 8, 
	INDEX_POBOX = 5, 
	INDEX_NEIGHBORHOOD = 6, 
	INDEX_STREET = 4, 
	INDEX_POSTCODE = 9, 
	INDEX_TYPE = 2, 
	INDEX_LABEL = 3;
	
	/**
	 * The no-argument Handlers in mHandler and QueryHandler bind to the looper of the thread that
	 * runs this constructor, so it must run on a thread that has a looper.
	 */
	public ContactsDictionary(Context context) {
		mContext = context;
		mQueryHandler = new QueryHandler();
		mSuggest = IMEInterface.getInstance(context);
	}

	/**
	 * Worker threads post import results here so that toasts and dialogs are shown on the
	 * constructing thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case MSG_SHOW_IMPORTED_DIALOG:
				// Dropping queued copies of the same message means a burst of results shows only
				// one toast.
				this.removeMessages(MSG_SHOW_IMPORTED_DIALOG);
				// arg1 carries the count returned by excuteImportContacts in
				// realImportContactsForeground(Activity).
				int num = msg.arg1;
				setProgressImported(mContext, num);
				break;
			case MSG_SHOW_IMPORTED_FAIL_DIALOG:
				this.removeMessages(MSG_SHOW_IMPORTED_FAIL_DIALOG);
				setProgressImportedFail(mContext);
				break;
			default:
				break;
			}
		}
	};

	public void clear() {
		clearContacts();
		setProgressCleared(mContext);
	}

	private void clearContacts() 
	{		
		// Overwriting the stored hash makes the next isContactNamesUpdate compare against this
		// value rather than the hash of the last import.
		SettingManager.getInstance(mContext).setLastContactsInfoMD5("", false, true);
		mSuggest.setParameter(34, 1);
		}

	/**必须在线程中执行，非UI线程*/
	private int excuteImportContacts() {
		// Returns the stored count when names are unchanged, 0 when the query returns a null
		// cursor, and -1 on any exception. Otherwise it returns the row count of the Contacts
		// table, not the number of names added.
		LOGD("===========getPhoneContacts============");
		if (!isContactNamesUpdate()) {
			return SettingManager.getInstance(mContext).getLastContactImportedNum();
		}
		Cursor c = null;
		int contactNum = 0;
		try {
			// Phone rows are queried, so a contact with two numbers adds its name twice and a
			// contact with no number adds nothing.
			c = mContext.getContentResolver().query(Phone.CONTENT_URI, PHONES_IMPORT_PROJECTION, null, null, null);
			if (c == null) {
				return 0;
			}

			if (c.moveToFirst()) {
				String name;
				// If addContactWord throws, the catch does not reset this flag, and it stays true.
				mISImportingContact = true;
				ArrayList<String> contacts = new ArrayList<String>();
				do {
					name = c.getString(NAME_COLUMN_INDEX);
					// formatName returns its argument unchanged, so null display names are added
					// to the list as null.
					name = formatName(name);
					contacts.add(name);
				} while (c.moveToNext());
				IMEInterface.getInstance(mContext).addContactWord(contacts);
				
				mISImportingContact = false;
				mUpdatingDictionary = false;
			} else {
				LOGD("Query Result is Null.");
			}

			// Counted from the Contacts table, independent of how many phone rows were read above.
			contactNum = getAllContactNums(mContext);
			// Saved even when the cursor had no rows, so an empty phone table also ends further
			// imports until names change.
			SettingManager.getInstance(mContext).setLastContactsInfoMD5(mDisplayNameInfosMd5, false, false);
			SettingManager.getInstance(mContext).setLastContactImportedNum(contactNum, false, false);
			SettingManager.getInstance(mContext).setLastContactImportedTime(false, false);
			SettingManager.getInstance(mContext).applyEditor();

			LOGD("====end time=" + System.currentTimeMillis());
		} catch (Exception e) {
			// Only the upload flag is reset here; the method reports the failure to its callers as
			// -1.
			mUploadContactRunning = false;
			e.printStackTrace();
			return -1;
		} finally {
		  if (c != null) {
		    c.close();
		  }
		}
		return contactNum;
	}

	private String formatName(String name) {
		return name;
	}

	/**
	 * 获取系统通讯录联系人个数
	 */
	private int getAllContactNums(Context mContext)
	{
		Cursor cursor = null;
		try {
			// Only _ID is projected because just the row count is needed. Exceptions are swallowed
			// and the method falls through to 0.
			cursor = mContext.getContentResolver().query(Contacts.CONTENT_URI, new String[] {  Contacts._ID }, null, null, null);
			if (cursor != null) {
				return cursor.getCount();
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return 0;
	}

	/**
	 * Reads column 2, which is the phone number under PHONES_IMPORT_PROJECTION. Each entry is
	 * written as name, colon, data, semicolon; for example, name A and number 123 append "A:123;".
	 * Rows with an empty name or empty data are skipped.
	 */
	private void getContactData(String name, Cursor c) {
		if(name != null && name.length() > 0) {
			String data = c.getString(2);
			int length = data == null ? 0 : data.length();
			if (length > 0 && mContactData.length() < CONTACT_MAX_LENGTH) {
				mContactData.append(name);
				mContactData.append(":");
				mContactData.append(data);
				mContactData.append(";");
			}
			data = null;
		}
	}

	/**
	 * Names are concatenated with no separator, so "Ab"+"c" and "A"+"bc" give the same string. The
	 * provider's row order is part of the result, and a change in order changes the hash.
	 */
	private String getContactsNameInfo() {
		StringBuffer nameInfos = new StringBuffer();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(Contacts.CONTENT_URI,
					null, null, null, null);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					String nameStr = cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME));
					if (nameStr != null) {
						nameInfos.append(nameStr);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
		  if (cursor != null) {
		    cursor.close();
		  }
		}
		return nameInfos.toString();
	}

	/**
	 * Not synchronized; the context passed on the first call is kept, and later contexts are
	 * ignored until releaseInstance.
	 */
	public static ContactsDictionary getInstance(Context context) {
		if (sContactsDictionary == null) {
			sContactsDictionary = new ContactsDictionary(context);
		}
		return sContactsDictionary;
	}

	/**
	 * For {"Li","Ming"} this yields ".*Li.*Ming.*". Segments are appended verbatim, so any regex
	 * metacharacters in them keep their meaning.
	 */
	private static String getMatchNameRegex(String[] nameSegments) {
		if (nameSegments == null || nameSegments.length == 0) {
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(".*");
		
		for (String string : nameSegments) {
			sb.append(string);
			sb.append(".*");
		}
		
		return sb.toString();
	}
	
	private void importContacts() {

		realImportContacts();
	}

	/**
	 * Fails when the network switch is off, when the upload status is false, or after five
	 * uploads. Only on success does it create the buffer and mark an upload as running.
	 */
	private boolean initContactData() {

		mContactUploadNetSwitch = SettingManager.getInstance(mContext).getContactUploadSwitch();
		if (!mContactUploadNetSwitch) {
			return false;
		}
		mHasContactUploaded = SettingManager.getInstance(mContext).getContactUploadStatus();
		if (!mHasContactUploaded) {
			return false;
		}

		mUploadContactCount = SettingManager.getInstance(mContext).getContactUploadCount();
		// 联系人上传次数已经达到上限，以后永远不再上传
		if (mUploadContactCount >= 5) {
			return false;
		}

		if (mContactData == null) {
			mContactData = new StringBuilder();
		}

		mUploadContactRunning = true;
		return true;
	}

	private static String killNullItem(String text) {
		return (text == null) ? "" : text;
	}

	/**
	 * Exact, case-sensitive equality; a null entry name never matches, and a null input matches
	 * nothing.
	 */
	private static boolean matchTheName(String nameStrWholeEntry, String nameStrInput) {
		return nameStrWholeEntry != null && nameStrWholeEntry.equals(nameStrInput);
	}


	/**
	 * Synchronized so concurrent callers cannot unregister the same observer twice or race on
	 * clearing the field.
	 */
	public synchronized void closeObserver() {
		LOGD("closeObserver");
		if (mObserver != null) {
			LOGD("unregisterobserver");
			mContext.getContentResolver().unregisterContentObserver(mObserver);
			mObserver = null;
		}
	}

	/** Starts the contact import when IMPORT_NOW arrives. */
	private final class QueryHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case IMPORT_NOW:
				importContacts();
				break;
			default:
				break;
			}
		}
	}

	private void realImportContacts() {

		// Removing any queued IMPORT_NOW keeps a pending message from starting a second import
		// right after this one.
		mQueryHandler.removeMessages(IMPORT_NOW);
		new Thread(new Runnable() {
			@Override
			public void run() {
				excuteImportContacts();
			}
		}).start();
		// Stamped when the thread is started, not when the import finishes.
		mLastLoadedContacts = SystemClock.uptimeMillis();
	}

	/**
	 * The listener is called on the worker thread. A count of 0 or the unchanged stored count is
	 * reported as success; only -1 is reported as failure.
	 */
	private void realImportContactsForeground() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int num = excuteImportContacts();
				if (mOnResultListener != null) {
					if (num >= 0) {
						Bundle b = new Bundle();
						b.putInt("import_num", num);
						mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_IMPORT_CONTACT, b, BaseCommons.RESPONSE_CODE.RESPONSE_SUCCESS);
					} else {
						mOnResultListener.onResult(BaseCommons.REQUEST_TYPE.REQUEST_IMPORT_CONTACT, null, BaseCommons.RESPONSE_CODE.RESPONSE_FAILED);
					}
				}
			}
		}).start();
	}

	private void realImportContactsForeground(final Activity activity) {
	    // The progress dialog is shown before the worker starts, and it is dismissed when the
	    // result message reaches mHandler.
	    setProgressStart(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
              int num = excuteImportContacts();
              // A 0 from a null cursor is treated as success and shown as "0" imported.
              if (num != -1) {
              mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_IMPORTED_DIALOG, num, 0));
              } else {
                mHandler.sendMessage(mHandler.obtainMessage(MSG_SHOW_IMPORTED_FAIL_DIALOG, 0, 0));
              }
            }
        }).start();
    }

	public static void releaseInstance() {
		sContactsDictionary = null;
	}

	/**
	 * selection is a display name compared to each row, not an SQL clause; the query always uses
	 * CONTACT_SELECTION. The first matching row fills primary. Rows for other ids with the same
	 * name each get a Contact in the map, and these are appended to list without primary. Example:
	 * rows (7,"Li",phone), (9,"Li",email), (7,"Li",email) give primary id 7 with one phone and one
	 * email, and add one Contact with id 9 to list.
	 */
	public static void retrieveAllContacts(Context context, String selection,
			Contact primary, Vector<Contact> list) {
		ContentResolver resolver = context.getContentResolver();
		Cursor namesCursor = resolver.query(Data.CONTENT_URI,
			SMART_DATA_CLOUMNS, CONTACT_SELECTION, null, null);
		if (namesCursor == null) {
			return;
		}
		try {
			Contact contact = null;
			boolean isFirst = true;
			Map<Integer, Contact> contacts = null;
			String nameStr = null;
			String mimeType = null;
			if (namesCursor.moveToFirst()) {
				contacts = new HashMap<Integer, Contact>();
				do {
					int nameId = namesCursor.getInt(INDEX_ID);
					nameStr = namesCursor.getString(INDEX_DISPLAY_NAME);
					mimeType = namesCursor.getString(INDEX_MIMETYPE);
					
					if (!matchTheName(nameStr, selection)) {
						continue;
					}
					if (isFirst) {
						isFirst = false;
						primary.setId(nameId);
						primary.setDisplayName(nameStr);
						contact = primary;
					} else if (primary.getId() != nameId) {
						contact = contacts.get(nameId);
						if (contact == null) {
							contact = new Contact();
							contact.setId(nameId);
							contact.setDisplayName(nameStr);
							contacts.put(nameId, contact);
						}
					} else {
						contact = primary;
					}
					if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
						retrievePhones(context, namesCursor, contact);
					} else if (Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
						retrieveEmail(context, namesCursor, contact);
					} else if (StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
						retrievePostal(context, namesCursor, contact);
					} else if (Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
						retrieveOrgs(context, namesCursor, contact);
					} else if (Im.CONTENT_ITEM_TYPE.equals(mimeType)) {
						retrieveIM(context, namesCursor, contact);
					}
				} while (namesCursor.moveToNext());
				// HashMap iteration order is unspecified, so the order added to list is not the
				// cursor order. An exception in the loop skips this step because the catch is
				// empty.
				list.addAll(contacts.values());
			}
		} catch (Exception e) {
		} finally {
			namesCursor.close();
		}
	}
	
	/**
	 * DATA1 is the address, DATA2 the type and DATA3 the custom label; getTypeLabel uses the label
	 * only for custom types. Item kind 2 marks an email.
	 */
	private static void retrieveEmail(Context context, Cursor cursor,
		Contact contact) {
		if (cursor == null) {
			return;
		}
		String data1 = cursor.getString(INDEX_EMAIL);
		int type = cursor.getInt(INDEX_TYPE);
		data1 = killNullItem(data1);
		String label = cursor.getString(INDEX_LABEL);
		label = killNullItem(label);
		String typeName = Email.getTypeLabel(context.getResources(), type, label) .toString();
		Item email = new Item(2, type, typeName, data1);
		contact.addEmail(email);
	}
	
	/**
	 * Same type and label handling as email. DATA5 holds the protocol, which is stored on the
	 * ImItem beside kind 3.
	 */
	private static void retrieveIM(Context context, Cursor cursor, Contact contact) {
		if (cursor == null) {
			return;
		}
		String data1 = cursor.getString(INDEX_IM);
		data1 = killNullItem(data1);
		int type = cursor.getInt(INDEX_TYPE);
		String label = cursor.getString(INDEX_LABEL);
		label = killNullItem(label);
		int protocol = cursor.getInt(INDEX_PROTOCOL);
		
		String typeName = Im.getTypeLabel(context.getResources(), type, label) .toString();
		ImItem im = new ImItem(3, type, typeName, data1);
		im.protocol = protocol;
		contact.addIm(im);
	}
	
	/**
	 * DATA1 is the company and DATA4 the title. data joins them with a space, so an empty title
	 * leaves a trailing space.
	 */
	private static void retrieveOrgs(Context context, Cursor cursor, Contact contact) {
		if (cursor == null) {
			return;
		}
		// Title: 职位, 部门
		String data = cursor.getString(INDEX_COMPANY);
		data = killNullItem(data);
		int type = cursor.getInt(INDEX_TYPE);
		String label = cursor.getString(INDEX_LABEL);
		label = killNullItem(label);
		String title = cursor.getString(INDEX_TITLE);
		title = killNullItem(title);
		String typeName = Organization.getTypeLabel(context.getResources(), type, label) .toString();
		OrgItem org = new OrgItem(5, type, typeName, data);
		org.company = data;
		org.title = title;
		org.data = data + " " + title;
		contact.addOrganization(org);
	}

	/**
	 * DATA1 is the number; kind 1 marks a phone entry.
	 */
	private static void retrievePhones(Context context, Cursor cursor, Contact contact) {
		if (cursor == null) {
			return;
		}
		String data = cursor.getString(INDEX_PHONE);
		data = killNullItem(data);
		int type = cursor.getInt(INDEX_TYPE);
		String label = cursor.getString(INDEX_LABEL);
		label = killNullItem(label);
		String typeName = Phone.getTypeLabel(context.getResources(), type, label) .toString();
		Item phone = new Item(1, type, typeName, data);
		contact.addPhone(phone);
	}
	
	/**
	 * DATA1 is the full address and DATA4 the street; kind 4 marks a postal entry. Other address
	 * columns are not read.
	 */
	private static void retrievePostal(Context context, Cursor cursor, Contact contact) {
		if (cursor == null)
			return;
		String data = cursor.getString(INDEX_POSTAL_ADDRESS);
		data = killNullItem(data);
		int type = cursor.getInt(INDEX_TYPE);
		String label = cursor.getString(INDEX_LABEL);
		label = killNullItem(label);
		String typeName = StructuredPostal.getTypeLabel(context.getResources(), type, label).toString();
		PostalItem postal = new PostalItem(4, type, typeName, data);
		postal.street = cursor.getString(INDEX_STREET);
		postal.street = killNullItem(postal.street);
		contact.addPostal(postal);
	}
	
	private void setProgressCleared(Context context) {
		Toast.makeText(context, R.string.msg_dict_contacts_cleared, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The count sits between two string resources, separated by spaces.
	 */
	private void setProgressImported(Context context, int contactNum) {
		
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		Toast.makeText(context, context.getString(R.string.msg_dict_contacts_imported1) + " " + contactNum + " " + context.getString(R.string.msg_dict_contacts_imported2), Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Any exception from show is swallowed, so a failure to show the dialog is silent.
	 */
	private void setProgressImportedFail(Context context) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.title_dict_contacts))
		.setMessage(context.getString(R.string.msg_dict_contacts_imported_fail))
		.setCancelable(true)
		.setPositiveButton(context.getString(R.string.ok), null)
		.create();
		try {
			mDialog.show();
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Builds the dialog on mContext, unlike the overload that takes an Activity.
	 */
	private void setProgressStart() {
	    mDialog = new AlertDialog.Builder(mContext)
	            .setMessage(mContext.getString(R.string.cu_importing)).setCancelable(true)
	            .create();
	    mDialog.show();
	}
	private void setProgressStart(Activity activity) {
        mDialog = new AlertDialog.Builder(activity)
		  		.setMessage(activity.getString(R.string.cu_importing)).setCancelable(true)
		  		.create();
        mDialog.show();
    }

	/**
	 * Setting the field to null releases the dialog and its context after it is dismissed.
	 */
	public void recycle() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = null;
	}



	public void setOnResultListener(OnResultListener onResultListener) {
		mOnResultListener = onResultListener;
	}

	/**
	 * Clearing first resets the stored hash, so the import that follows compares against the
	 * cleared value rather than the previous import's hash.
	 */
	public void sync() {
	      clearContacts();
	      importForeground();
	}
	
	public void importForeground() {
	    // Runs at once only when no personal-info warning is due and use of personal info is
	    // allowed. Otherwise it counts a pending task and posts message 13 to mHandler.
	    if(!SettingManager.getInstance(mContext).getWarningPersonalInfoNextTime() && SettingManager.getInstance(mContext).getAllowUsePersonalInfo()) {
	        realImportContactsForeground();
        } else {
            mPendingImportContactForegroundTaskNum++;
            mHandler.sendEmptyMessage(MSG_SHOW_PERSONAL_INFO_WARNING_DIALOG);
        }
    }
	
	/**
	 * Has side effects: it loads the stored hash into mDisplayNameInfosMd5 and replaces it with
	 * the new hash when they differ. On any exception it returns false, which makes
	 * excuteImportContacts return the stored count.
	 */
	public boolean isContactNamesUpdate() {
		try {
			mDisplayNameInfosMd5 = SettingManager.getInstance(mContext).getLastContactsInfoMD5();
			String nameMd5 = CoreString.getMD5(getContactsNameInfo());
			boolean autoMatch = !nameMd5.equals(mDisplayNameInfosMd5);
			if (autoMatch) {
				mDisplayNameInfosMd5 = nameMd5;
			}
			return autoMatch;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The body is empty, so debug messages are discarded.
	 */
	private static void LOGD(String msg) {
	}
}
