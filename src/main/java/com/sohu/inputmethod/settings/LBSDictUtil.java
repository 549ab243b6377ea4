/*
 * Reads header text out of cell dictionary files and builds query strings and install jobs for
 * location-based dictionaries. getCellRawInfo has the engine fill a shared char buffer and returns
 * the item count through a one-element array. getParsedInfo then splits that text into
 * length-prefixed fields, which getCellCHName and getCellInfo pick from. The query builders
 * combine settings values with the installed dictionary list, and installLBSDict checks a file
 * digest before queuing an engine job.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.util.Log;

import com.sohu.inputmethod.engine.DictUtil;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FilePathUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class LBSDictUtil {
	private static final String TAG = "LBSDictUtil";
	private static final boolean DEBUG = false;

	/**
	 * Capacity of the engine output buffer; text after the first '\0', or beyond 2600 chars, is
	 * never read back.
	 */
	private static final int INFO_BUFFER_LENGTH = 2600;
	private static volatile LBSDictUtil mLbsDictUtil = null;
	private char[] mCellInfoBuffer = null;
	public class CellInfo {
		public String cellName;
		public String dictExample;
		public int cellItemNum;
	}

	private void LOGD(String log){
		if(DEBUG){
			Log.d(TAG, log);
		}
	}

	private Context mContext;

	private LBSDictUtil(Context context) {
		mContext = context;
	}

	private String getCellRawInfo(String path, int[] size) {
		/**
		 * The raw info is a sequence of entries, each one a length char
		 * followed by that many chars.
		 */
		LOGD("[[getCellInfo]] source = " + path);
		byte[] progress = FilePathUtils.properPath(path);
		if (mCellInfoBuffer == null) {
            mCellInfoBuffer = new char[INFO_BUFFER_LENGTH];
        }
        // Clears the reused buffer so the copy loop below stops at the end of this call's text,
        // not at the end of an earlier, longer result.
        for (int i = 0 ; i < INFO_BUFFER_LENGTH ; i++) {
        	mCellInfoBuffer[i] = '\0';
        }
		// the return value is the total number of items of the cell dict.
        size[0] = IMEInterface.getInstance(mContext).getScelInfo(progress, mCellInfoBuffer);
        LOGD(" total size = " + size[0]);
        // append all char until 0.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < INFO_BUFFER_LENGTH; i++) {
			if (mCellInfoBuffer[i] == '\0') {
				break;
			}
			builder.append(mCellInfoBuffer[i]);
		}
        LOGD("[[getCellInfo]] info = " + builder.toString());
        return builder.toString();
	}

	/**
	 * Double-checked locking: only the first caller's context is stored, and later contexts are
	 * ignored.
	 */
	public static LBSDictUtil getInstance(Context context) {
		if (mLbsDictUtil == null) {
			synchronized (LBSDictUtil.class) {
				if (mLbsDictUtil == null) {
					mLbsDictUtil = new LBSDictUtil(context);
				}
			}
		}
		return mLbsDictUtil;
	}

	private ArrayList<String> getParsedInfo(String rawinfo){
		LOGD("[[getParsedInfo]] "+ rawinfo);
		ArrayList<String> list = new ArrayList<String>();
		if(rawinfo == null || rawinfo.length() <= 0){
			return list;
		}

		StringBuilder builder = new StringBuilder(rawinfo);
		// Each step reads the char at i as a length n, takes the n chars after it and moves i
		// forward by n + 1. For a length char 3, then abc, then a length char 2, then de, the list
		// becomes abc and de.
		for (int i = 0, size = builder.length(); i < size;) {
            if (builder.charAt(i) == '\0') {
                break;
            }
            list.add(builder.substring(i + 1, (builder.charAt(i) + i + 1)));
            i = (builder.charAt(i) + 1) + i;
        }
		return list;
	}

	public String getCellCHName(String path){
		int[] totalItemSize = new int[1];
		ArrayList<String> list = getParsedInfo(getCellRawInfo(path, totalItemSize));
		if(list.size() >0){
			CellInfo info = new CellInfo();
			info.cellName = list.get(0);
			return info.cellName;
		}

		return null;
	}

	/**
	 * Field 0 becomes the name and field 3, with carriage returns removed, the example. With fewer
	 * than four fields the example stays null, and with no fields the method returns null.
	 */
	public CellInfo getCellInfo(String path) {
		int[] totalItemSize = new int[1];
		ArrayList<String> list = getParsedInfo(getCellRawInfo(path, totalItemSize));
		CellInfo info = null;
		if (list.size() > 0) {
			info = new CellInfo();
			info.cellName = list.get(0);
			info.cellItemNum = totalItemSize[0];
			if (list.size() > 3) {
				info.dictExample = list.get(3).replaceAll("\r", "");
			}
		}
		return info;
	}

	/**
	 * Collects the names of .scel files that do not start with hotcell_dict, each followed by ';',
	 * for example a.scel;b.scel;. The filter always rejects, so file.list is used only for its
	 * callbacks. Returns null if the directory is missing or nothing matches.
	 */
	public String getInstalldLBSDicts() {
		final StringBuilder sBuilder = new StringBuilder();
		File file = new File(Environment.HOT_CELL_DICT_PATH);
		if (!file.exists()) {
			return null;
		}
		file.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (null != filename && filename.endsWith(".scel")) {
					if (!filename.startsWith("hotcell_dict")) {
						// append the file name to the StringBuilder
						sBuilder.append(filename).append(";");
					}
				}
				return false;
			}
		});

		if (sBuilder.length() < 1) {
			return null;
		} else {
			return sBuilder.toString();
		}
	}

	/**
	 * Builds the LBS query parameters.
	 */
	public String getLBSDictNeedInfo(boolean isAddLocationInfo) {
    	// Builds a=<ids>&b=<dicts>&c=<...>& with a trailing '&'. With no installed dictionaries,
    	// appending the null list writes the text null for b.
    	StringBuilder sBuilder = new StringBuilder();
    	String neighboringCellIds = isAddLocationInfo ? SettingManager.getInstance(mContext).getNeighboringCellId() : "";
		String neighboringCellInfo = getInstalldLBSDicts();
		String lNLT = SettingManager.getInstance(mContext).getLastLocationAndNotifyTimes();
    	sBuilder.append("a=").append(neighboringCellIds).append("&");
    	sBuilder.append("b=").append(neighboringCellInfo).append("&");
    	sBuilder.append("c=").append(lNLT).append("&");

    	return sBuilder.toString();
    }

	/**
	 * New version of LBSDict
	 * this is location + device info
	 */
	public String getNewLBSDictNeedInfo(boolean isAddLocationInfo, String imei) {
    	// Unlike getLBSDictNeedInfo, lbsd ends the string with no trailing '&'. lbsc carries the
    	// imei argument as given, and lbsa and lbsd stay empty unless location info is requested.
    	StringBuilder sBuilder = new StringBuilder();
    	String lbsListCoverOldVersion = DictUtil.getLBSListCoverOldVersion(mContext);
    	String neighboringCellIds = isAddLocationInfo ? SettingManager.getInstance(mContext).getNeighboringCellId() : "";
		String lNLT = imei;
		String ip = isAddLocationInfo ? SettingManager.getInstance(mContext).getDeviceIp() : "";
    	sBuilder.append("lbsa=").append(neighboringCellIds).append("&");
    	sBuilder.append("lbsb=").append(lbsListCoverOldVersion).append("&");
    	sBuilder.append("lbsc=").append(lNLT).append("&");
		sBuilder.append("lbsd=").append(ip);

    	return sBuilder.toString();
    }

	/**
	 * Returns 0 on every path, so the outcome is only seen through the queued job. A null expected
	 * digest returns before hashing, and a digest mismatch queues nothing.
	 */
	public int installLBSDict(String mFileMD5, String path){
		LOGD("==installLBSDict=");
		LOGD("====mFileMD5="+mFileMD5);

		final File file = new File(path);
		if(mFileMD5 == null){
			return 0;
		}

		try {
			String fileMD5 = CoreString.getMD5(file);
			LOGD("====path="+path);
			LOGD("======fileMD5="+mFileMD5+",  equa="+mFileMD5.equals(fileMD5));
			if(mFileMD5.equals(fileMD5)){
				// Any finish status other than 1 deletes the file, so a failed install leaves no
				// file behind.
				IMEInterface.ReplySheet rs = new IMEInterface.ReplySheet() {
					@Override
					public void onWorkFinishCallBack(int status, byte[] perference, Context context) {
						if(status != 1){
							// delete the file if installing failed
							file.delete();
						}
					}
				};
				IMEInterface.getInstance(mContext).pushACoreJob(new Job(2, rs, null));
			}

			return 0;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return 0;
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
