/*
 * Builds cell dictionaries through IMEInterface and reads back the result that the native call
 * writes into the caller's binInfo buffer. Each entry in that buffer is one length byte followed
 * by that many bytes of name. Dictionary names or paths are turned into encoded absolute-path byte
 * arrays with DecodeUtils.properPath; getFileArray(Context) instead scans the hot cell directory.
 * buildCellBin also stores the installed names in SettingManager and rewrites the caller's names
 * list to match.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

public class CellDictUtil {
	private static final String TAG = "yangbin";

	private static final boolean DEBUG = false;

	/** 最大文件路径长度 */
	private static final int MAX_FILE_NAME_LENGTH = 198;

	private static final int EXT_CELL_DICT = 0;

	/**
	 * Appended after every entry, so two installed dictionaries are stored as "a;b;".
	 */
	private static final String CELL_INSTALLED_SPLITED = ";";
	private static final String EMPTY_CELL_INSTALLED = "";

	public static int buildCellBin(Context ctx, ArrayList<String> names, byte[] binInfo) {
		// Zeroing first means stale bytes from an earlier call cannot be parsed as entries,
		// because parsing stops at the first length byte that is zero or below.
		Arrays.fill(binInfo, (byte)0);
		byte[][] dictFileArray = CellDictUtil.getFileArray(names);
		// With no names, the engine dictionary is cleared. The stored installed string is emptied
		// only if the clear did not return -1.
		if (dictFileArray == null || dictFileArray.length == 0) {
			int ret = IMEInterface.getInstance(ctx).clearCellDict();
			if (ret != -1) {
				SettingManager.getInstance(ctx).setCellInstalledItem(EMPTY_CELL_INSTALLED, false, true);
			}
			return ret;
		}

		int ret = IMEInterface.getInstance(ctx).buildCellDict(dictFileArray, names.size(), binInfo, false);
		if (ret == -1) return ret;

		String info = new String(binInfo);
		ArrayList<String> installedIds = new ArrayList<String>();
		// Example: the bytes 3,'a','b','c',0 give one entry "abc", and the following 0 stops the
		// loop. The length byte is signed, so any value above 127 reads as negative and also ends
		// parsing.
		for (int i = 0; i < info.length(); ) {
			int highpos = binInfo[i++];
			if (highpos <= 0) break;

			byte[] tmp = new byte[highpos];
			for (int a = 0; a < highpos; ++a)
				tmp[a] = 0;
			for (int b = 0; b < highpos; ++b)
				tmp[b] = binInfo[i + b];
			installedIds.add(new String(tmp));
			i += highpos;
		}

		StringBuilder cellInstalledStrBuilder = new StringBuilder();
		// The caller's list is replaced by the names the engine reports. Each returned entry must
		// start with CELL_DICT_PATH, or substring throws StringIndexOutOfBoundsException.
		names.clear();
		for (String tmp : installedIds) {
			tmp = tmp.substring(Environment.CELL_DICT_PATH.length());
			// Drops the last five characters, the length of ".scel", so "foo.scel" is stored as
			// "foo".
			cellInstalledStrBuilder.append(tmp.substring(0, tmp.length() - 5)).append(CELL_INSTALLED_SPLITED);
			names.add(tmp);
		}
		SettingManager.getInstance(ctx).setCellInstalledItem(cellInstalledStrBuilder.toString(), false, true);

		return ret;
	}

	/**
	 * Returns -1 without calling the engine when the hot directory yields no usable file. Unlike
	 * the other builders, this one does not zero binInfo.
	 */
	public static int buildExtCellBin(Context ctx, byte[] binInfo) {
		byte[][] dictFileArray = CellDictUtil.getFileArray(ctx);
		if (dictFileArray == null || dictFileArray.length == 0) { return -1; }

		return IMEInterface.getInstance(ctx).buildExtCellDict(dictFileArray, dictFileArray.length, binInfo);
	}

	/**
	 * Here the names are full paths. Neither the settings nor the names list are touched.
	 */
	public static int buildStorageCellDict(Context ctx, ArrayList<String> names, byte[] binInfo) {
		Arrays.fill(binInfo, (byte)0);
		byte[][] dictFileArray = CellDictUtil.getStorageFileArray(names);
		if (dictFileArray == null || dictFileArray.length == 0) {
			return -1;
		}

		return IMEInterface.getInstance(ctx).buildCellDict(dictFileArray, names.size(), binInfo, false);
	}

	private static byte[][] getFileArray(Context ctx) {
		ArrayList<String> fileArray = new ArrayList<String>();
		String mHotPath = Environment.HOT_CELL_DICT_PATH;
		File f = new File(mHotPath);
		String[] dictFileArray = CellDictUtil.listFile(f, createFileNameFilter(EXT_CELL_DICT));
		if (dictFileArray == null) { return null; }
		LOGD("dictFileArray.length=" + dictFileArray.length);

		ArrayList<String> installedLBSList = DictUtil.getInstalledLBSDictList(ctx);
		int dictSize = fileArray.size();
		int hotDict = -1, patchIndex = -1;
		for (int i = 0; i < dictFileArray.length; i++) {
			String tmp = mHotPath + dictFileArray[i];
			// A file is used only if its full path is shorter than 198 characters. An over-long
			// hotcell_dict.scel only sets hotDict, and in that case the most recently added .patch
			// entry is removed below.
			if (tmp.length() < MAX_FILE_NAME_LENGTH) {
				if (dictFileArray[i].endsWith("hotcell_dict.scel") || dictFileArray[i].endsWith("privilege_dict.scel")
						|| installedLBSList.contains(dictFileArray[i])) fileArray.add(tmp);
				if (dictFileArray[i].endsWith(".patch")) {
					patchIndex = fileArray.size();
					fileArray.add(tmp);
				}
			} else if (dictFileArray[i].endsWith("hotcell_dict.scel")) {
				hotDict = fileArray.size();
			}

			LOGD("name=" + dictFileArray[i]);
		}

		// dictSize is always 0 because fileArray starts empty, so this returns null when no file
		// qualified.
		if (fileArray.size() == dictSize) { return null; }
		if (hotDict > -1 && patchIndex > -1) fileArray.remove(patchIndex);

		byte[][] fileArrayTmp = new byte[fileArray.size()][];

		for (int i = 0; i < fileArray.size(); i++) {
			// properPath returns null when the normalized path does not start with the separator,
			// so an entry can be null.
			fileArrayTmp[i] = DecodeUtils.properPath(fileArray.get(i));
			LOGD("====fileArray[" + i + "] = " + new String(fileArrayTmp[i]));
		}
		fileArray.clear();

		return fileArrayTmp;
	}

	/**
	 * Creates CELL_BIN_PATH if it is missing, then maps each name to CELL_DICT_PATH plus the name.
	 * ".scel" is added when absent, so "abc" becomes CELL_DICT_PATH + "abc.scel".
	 */
	private static byte[][] getFileArray(ArrayList<String> names) {
		if (names == null || names.size() == 0) return null;

		String mCellPath = Environment.CELL_BIN_PATH;
		File f = new File(mCellPath);
		if (!f.exists()) f.mkdirs();

		byte[][] ret = new byte[names.size()][];
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).endsWith(".scel")) {
				ret[i] = DecodeUtils.properPath(Environment.CELL_DICT_PATH + names.get(i));
			} else {
				ret[i] = DecodeUtils.properPath(Environment.CELL_DICT_PATH + names.get(i) + ".scel");
			}
		}
		return ret;
	}

	private static byte[][] getStorageFileArray(ArrayList<String> names) {
		if (names == null || names.size() == 0) return null;

		byte[][] ret = new byte[names.size()][];
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).endsWith(".scel")) {
				ret[i] = DecodeUtils.properPath(names.get(i));
			} else {
				ret[i] = DecodeUtils.properPath(names.get(i) + ".scel");
			}
		}

		return ret;
	}

	/**
	 * Only EXT_CELL_DICT gets a filter. Any other type returns null, and listFile then lists every
	 * entry.
	 */
	private static FilenameFilter createFileNameFilter(int type) {
		FilenameFilter filter = null;
		switch (type) {
			case EXT_CELL_DICT:
				filter = new FilenameFilter() {
					public boolean accept(File dir, String name) {
						if (name == null) return false;
						if (name.endsWith(".patch") || name.endsWith(".scel")) return true;
						return false;
					}
				};
				break;
		}
		return filter;
	}

	public static String[] listFile(File dir, FilenameFilter filter) {
		if (dir == null || !dir.exists()) return null;
		return (filter == null) ? dir.list() : dir.list(filter);
	}

	private static void LOGD(String msg) {
	}

	/**
	 * Parses the same length-prefixed records as buildCellBin. It appends to installedIds without
	 * clearing the list, and returns silently if either argument is null.
	 */
	public static void parseBuildCellBinResult(byte[] buf, ArrayList<String> installedIds) {
		if (buf == null || installedIds == null) return;

		String info = new String(buf);
		for (int i = 0; i < info.length();) {
			int highpos = buf[i++];
			if (highpos <= 0) break;

			byte[] tmp = new byte[highpos];
			for (int a = 0; a < highpos; ++a) {
				tmp[a] = 0;
			}
			for (int b = 0; b < highpos; ++b) {
				tmp[b] = buf[i + b];
			}
			installedIds.add(new String(tmp));
			i += highpos;
		}
	}
}
