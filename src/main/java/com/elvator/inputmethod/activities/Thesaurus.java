/*
 * A downloadable dictionary entry shown as a list row. Its local file path is derived from its
 * title, and its row text and speech report whether that file exists.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.ListItem;
import com.sohu.inputmethod.internet.Environment;

import java.io.File;

public class Thesaurus extends ListItem {
	private String title;
	private String des;
	private String localPath;
	private String downloadURL;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		// Each title change rebuilds the path and replaces any earlier setLocalPath. "a/b" becomes
		// "a_b.scel" under the scan directory, and a null title yields "null.scel".
		localPath = Environment.CELL_DICT_SCAN_PATH_SD + toFileName(title) + ".scel";
	}

	private static String toFileName(String title) {
		if (title == null) {
			return null;
		}
		return title.replace('/', '_').replace('\\', '_');
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getDownloadURL() {
		return downloadURL;
	}

	public void setDownloadURL(String downloadURL) {
		this.downloadURL = downloadURL;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	/**
	 * Checked against the file system on every call, so the row text can change between redraws.
	 */
	public boolean downloaded() {
		if (localPath == null) {
			return false;
		}
		File file = new File(localPath);
		return file.exists();
	}

	@Override
	protected String getItem() {
		return title + (downloaded() ? " [已下载]" : " [未下载]");
	}

	@Override
	protected String getDescription() {
		return des;
	}

	@Override
	protected String getSpeakString() {
		return getItem() + "," + getDescription();
	}
}
