/*
 * Describes one downloadable dictionary: its title, description, download link and the local file
 * path derived from the title. The path is what decides whether the entry reads as downloaded or
 * not downloaded when shown or spoken.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CommonItem;
import com.sohu.inputmethod.internet.Environment;

import java.io.File;

public class DictEntry extends CommonItem {
	private String title;
	private String path;
	private String url;
	private String description;
	
	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isDownloaded() {
		// Checks the file system on every call, so the label changes as soon as the file appears
		// or is removed.
		return path != null && new File(path).exists();
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String dictUrl) {
		url = dictUrl;
	}
	
	public String getPath() {
		return path;
	}
	
	@Override
	protected String getDescription() {
		return description;
	}

	@Override
	protected String getItem() {
		return title + (isDownloaded() ? " [已下载]" : " [未下载]");
	}

	@Override
	protected String getSpeakString() {
		return getItem() + "," + getDescription();
	}

	public void setTitle(String title) {
		this.title = title;
		// The path has to be set here, because getPath and isDownloaded depend on it and no other
		// setter assigns it.
		path = Environment.CELL_DICT_SCAN_PATH_SD + toFileName(title) + ".scel";
	}

	private static String toFileName(String name) {
		if (name == null) {
			return null;
		}
		// Both slash kinds are replaced whatever the platform separator is, so a title such as
		// "a/b" becomes the file name "a_b".
		return name.replace(File.separatorChar, '_').replace('/', '_').replace('\\', '_');
	}
}
