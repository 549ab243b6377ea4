package com.elvator.common;

import android.os.Handler;

/**
 * UrlDownloader under the name the settings screens use.
 */
public class FileDownloadTask extends UrlDownloader {

	public FileDownloadTask(String addr, String path, String fileName, Handler handler) {
		super(addr, path, fileName, handler);
	}
}
