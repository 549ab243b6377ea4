/*
 * Background worker that refreshes an advertisement whitelist. onWork reads the whitelist URL and
 * the locally stored version, and asks its InternetConnection to download newer data. On
 * DOWNLOAD_SUCCESS it passes the version carried by the result to BaseInterfaceImpl in a Bundle
 * and records the success time. It deletes the temporary whitelist file whatever the outcome.
 */
package com.sohu.inputmethod.internet.flx;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.InternetConnection;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import java.io.File;
import java.net.HttpURLConnection;

public class FlxAdWhiteListController extends BaseWorkProcessController {

	/**
	 * Enum constants are singletons, so the version set on a constant is shared by every user and
	 * keeps its value until it is set again.
	 */
	public enum DownloadResult {
		DOWNLOAD_SUCCESS, 
		BUILD_UPLOAD_DATA_FAILED, 
		CONNECTION_FAILED, 
		DOWNLOAD_DATA_NULL, 
		DOWNLOAD_DATA_NUM_WRONG, 
		CREATE_WHITE_LIST_FILE_FAILED,
		VERSION_WRONG;
		
		private int version = 0;
		
		public int getVersion() {
			return version;
		}
		public void setVersion(int version) {
			this.version = version;
		}
	}
	
	public static final String OPEN_CONNECTION_TYPE = "flxAdvertisementWhiteList";
	
	public FlxAdWhiteListController(Context context) {
		super(context);
		// The connection built here is the one onWork uses for the download.
		mIC = new InternetConnection(context, null);
	}

	@Override
	public void onWork(HttpURLConnection connection, Request request) {
		
		String requestUrl = mContext.getString(R.string.flx_advertisement_whitelist_url);
		int mCurrentDataVersion = SettingManager.getInstance(mContext)
				.getFlxAdvertisementWhiteListVersion();
		// The stored version is passed along with the request, so the download is judged against
		// what is already installed.
		DownloadResult result = mIC.downloadFlxAdvertisementWhiteList(requestUrl,
				"flxbo_whitelist_android", mCurrentDataVersion);

		if(result == DownloadResult.DOWNLOAD_SUCCESS){
			Bundle bundle = new Bundle();
			
			// The version is read from the DOWNLOAD_SUCCESS constant itself, so it is whatever
			// value was last set on that constant.
			bundle.putInt("version", result.getVersion());
			
			BaseInterfaceImpl.getInstance(mContext).updateFlxAdvertisementWhiteList(bundle);
			
			long nowTime = System.currentTimeMillis();
			
			SettingManager.getInstance(mContext).setLong(mContext.getString(R.string.pref_last_update_flx_whitelist_success_time), 
					nowTime, true);
		}
		// The temp file is removed on every path, success or failure, so a stale download is never
		// left for the next run.
		File tempFile = new File(Environment.FLX_INTERNAL_TEMPLATE_STORE_PATH + Environment.FLX_WHITE_LIST_FILE);
		tempFile.delete();
	}

}
