/*
 * Singleton that turns action codes into background network work and a few local actions. Callers
 * post codes through sendRequest or removeAndSendRequest, and a handler on the main looper runs
 * the matching private method. Methods such as updateNetSwitch and sendErrorLog build a Request
 * bound to a controller and hand it to BackgroundService, most after checking that no equal
 * request is already queued. The public check methods gate work on timestamps and flags read from
 * SettingManager and trigger it by broadcasting to AutoUpgradeReceiver. One static cloud input
 * uploader is shared by pingCloudInputHost and sendCloudInputData.
 */
package com.sohu.inputmethod.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.BackgroundService;
import com.sohu.inputmethod.internet.BaseWorkProcessController;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.internet.Request;
import com.sohu.inputmethod.internet.flx.FlxAdWhiteListController;
import com.sohu.inputmethod.sdk.base.OnResultListener;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.internet.ErrorLogUploadController;
import com.sohu.inputmethod.settings.internet.NetSwitchController;
import com.sohu.inputmethod.sogou.TmpUserDict;

import java.util.Calendar;

public class NetworkProcessHandler {
	private static final String TAG = "NetworkProcessHandler";
	private  static final boolean DEBUG = false;


	public static final int UPGRADE_TYPE_MOBILE = 0;
	public static final int UPGRADE_TYPE_WIFI = 1;
	public static final int UPGRADE_TYPE_NONE = 2;
	public static final String EXTRA_WIFI_CONNECTED = "sogou.extra.wifi";
	public static final String DICT_UPGRADE_TYPE = "sogou.extra.dictupgrade.type";
	/**
	 * These codes are used as Message.what for sendRequest and removeAndSendRequest. handleMessage
	 * acts only on LEARN_USER_DICT_ACTION, SEND_ERROR_LOG, UPLOAD_CLOUD_INPUT, UPDATE_NET_SWITCH
	 * and LBSDICT_INSTALLD_TOAST, and every other code falls to default and does nothing here.
	 */
	public static final int UPLOAD_CLOUD_INPUT = 101;
	public static final int PING_CLOUD_INPUT = 102;
	public static final int SEND_USER_INPUTS = 104;
	public static final int SEND_ERROR_LOG = 105;
	public static final int UPLOAD_TEST_MOBILE_NET_DATA = 106;
	public static final int AUTO_UPGRADE_SOFTWARE = 107;
	public static final int AUTO_UPGRADE_PATCH = 108;
	public static final int AUTO_GET_QQ_EXPRESSION = 109;
	public static final int UPDATE_NET_SWITCH = 110;
	public static final int UPLOAD_MAP_COLLECTER_DATA = 111;
	public static final int UPGRADE_SOGOU_VERSION_NEW_DAY_FOR_HALF_YEAR = 112;
	public static final int UPGRADE_SOGOU_VERSION_NEW_DAY_FOR_ONE_YEAR = 113;
	public static final int CHECK_RECOMMEND_THEME_STATUS = 114;
	public static final int CHECK_RECOMMEND_DATA_ACTION = 115;
	public static final int AUTO_UPGRADE_NET_NOTIFY = 116;
	public static final int SHOW_WITHOUT_SDCARD_DIALOG = 117;
	public static final int LEARN_USER_DICT_ACTION = 118;
	public static final int AUTO_GET_PHANTOM_RECOMMEND_APP_ACTION = 119;
	public static final int LBSDICT_INSTALLD_TOAST = 120;
	public static final int SEND_HANDWRITTING_COLLECTION = 121;
	public static final int SEND_PINGBACK_AFTER_SOGOU_ACTIVE = 122;
	public static final int UPLOAD_OFFLINE_SPEECH_PINGBACK = 123;
	public static final int AUTO_ACTIVE_SOGOU_PUSH = 124;
	public static final int SOGOU_ACTION_AUTO_ACTIVE_SOGOU_HMT = 125;
	public static final int UPDATE_ENTRANCE_RECOMMEND = 127;
	public static final int START_RECORD_LOCATION_INFO_FOR_USERINPUT = 128;
	public static final int SEND_DEFAKE_DATA = 129;
	public static final int AUTO_UPGRADE_MCD_COOPER = 130;
	public static final int MCD_COOPER_DOWNLOAD_IMAGE = 131;
	public static final int SOGOU_ACTION_LBS_NETNOTIFY = 132;
	public static final int UPDATE_PUBLIC_KEY = 133;
	public static final int AUTO_UPGRADE_OBSTACLE = 134;
	public static final int SEND_CORE_LOG = 135;
	public static final int GET_QUICK_TYPE_SUGGESTIONS = 136;
	public static final int GET_GAME_LIST = 137;
	public static final int UPGRADE_HOTDICT = 138;
	public static final int UPGRADE_EXTDICT = 139;
	// other task action for auto upgrade.
	public static final int AUTO_UPGRADE_OTHER = 103;

	// one hour interval.
	public static final long ONE_HOUR_INTERVAL = 3600000L;
	private Context mContext;
	private Bundle mSavedQuickTypeMsgBundle = null;
	private static volatile NetworkProcessHandler mNetworkProcessHandler;
	public static boolean isGettingPhantoCommendAppInfo = false;
	/**
	 * Created lazily by whichever cloud input method runs first and kept for later calls. Its
	 * result listener is replaced on each sendCloudInputData call.
	 */
	private static CloudInputUploadController mCloudInputUploader;

	/**
	 * Runs on the main looper, so the toast case executes on the UI thread, while learnUserDict
	 * moves its work onto a new thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Bundle bd = msg.peekData();
			switch (msg.what) {
			case LEARN_USER_DICT_ACTION:
				learnUserDict();
				break;
			case SEND_ERROR_LOG:
				sendErrorLog();
				break;
			case UPLOAD_CLOUD_INPUT:
				// The listener must have been put into the message data as a Serializable under
				// this key.
				OnResultListener listener = (OnResultListener) bd.getSerializable("OnResultListener");
				sendCloudInputData(listener);
				break;
			case UPDATE_NET_SWITCH:
				updateNetSwitch();
				break;
			case LBSDICT_INSTALLD_TOAST:
				// Missing data or a missing MESSAGE string leaves this case doing nothing.
				if(bd != null){
					String message = bd.getString("MESSAGE");
					if(message != null){
						showToast(message);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private static void LOGD(String log){
		if (DEBUG) {
			Log.d(TAG, log);
		}
	}

	/**
	 * Double-checked locking: only the first caller's context is kept, so Environment.initInstance
	 * runs once, in the constructor.
	 */
	public static NetworkProcessHandler getInstance(Context context) {
		if (mNetworkProcessHandler == null) {
			synchronized (NetworkProcessHandler.class) {
				if (mNetworkProcessHandler == null) {
					mNetworkProcessHandler = new NetworkProcessHandler(context);
				}
			}
		}
		return mNetworkProcessHandler;
	}

	private NetworkProcessHandler(Context context) {
		this.mContext = context;
		Environment.initInstance(mContext);
	}
	
	private void learnUserDict() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Learning comes before deletion, so the temporary words are fed to learning
				// before they are cleared.
				TmpUserDict dict = TmpUserDict.getInstance(mContext);
				dict.learnAllWord();
				dict.deleteAllWord();
			}
		}).start();
 	}

	private void pingCloudInputHost() {
		if (mCloudInputUploader == null) {
			mCloudInputUploader = new CloudInputUploadController(mContext);
		}

		Request request = Request.Builder.build(
				302, null,
				null, null, mCloudInputUploader, null, null, false);
		// If BackgroundService reports pending entries for queue 4, they are cancelled for this
		// request before the new one is posted, leaving a single pending upload.
		int count = BackgroundService.getInstance(mContext).getQuqueSize(4);
		if (count != 0) {
			// the upload work have been requested before.
			BackgroundService.getInstance(mContext).cancelAllRequest(request, 4);
		}

		mCloudInputUploader.bindRequest(request);
		request.setBackgroud(true);
		BackgroundService.getInstance(mContext).postRequest(request);
	}

	/**
	 * Send error log to server.
	 */
	private void sendErrorLog() {
		// Nothing is sent unless the auto update setting is on.
		if (!SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
			return;
		}
		BaseWorkProcessController errorlogUploader = new ErrorLogUploadController(
				mContext);
		Request request = Request.Builder.build(50,
				null, null, null, errorlogUploader, null, null, false);
		request.setSogouEncrypt(new SogouUrlEncrypt());
		// Posts only if no equal request is already known to BackgroundService and the running
		// background request type is not 5. Otherwise the new request is dropped.
		if (BackgroundService.getInstance(mContext).findRequest(request) == -1
				&& BackgroundService.getInstance(mContext)
						.getBackgroundRunningRequestType() != 5) {
			errorlogUploader.bindRequest(request);
			request.setBackgroud(true);
			BackgroundService.getInstance(mContext).postRequest(request);
		}
	}

	/**
	 * Exceptions from creating or showing the toast are swallowed.
	 */
	private void showToast(String message) {
		try {
			Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	/**
	 * Update white list for flx.
	 */
	public void checkFlxAdvertisementWhiteListUpdate() {
		// Example: with an attempt 7 hours ago and a success 10 hours ago, the first gate passes
		// and the second returns.
		long curtime = System.currentTimeMillis();
		long lastTryUpdateFlxWhiteListTime = SettingManager.getInstance(mContext).getLong(
				mContext.getString(R.string.pref_last_update_flx_whitelist_time), 0L);
		long lastSuccTime = SettingManager.getInstance(mContext).getLong(
				mContext.getString(R.string.pref_last_update_flx_whitelist_success_time), 0L);
		// Only try at least once every 6 hours.
		if (curtime - lastTryUpdateFlxWhiteListTime < 6*3600000L) {
			return;
		}
		// If the white list was updated successfully in the past 24h, don't update again.
		if (curtime - lastSuccTime < 24*3600000L) {
			return;
		}

		// Posts only when the passive mode number is positive and passive pingback is on, and not
		// when a request of type 145 is already queued.
		int flxPassiveProtoType = SettingManager.getInstance(mContext).getFanlingxiPassiveNetSwitchMode();
		boolean isPassivePingback = SettingManager.getInstance(mContext).isFanlingxiPassiveMode();
		boolean isFlxPassiveOn = flxPassiveProtoType > 0;
		if (isFlxPassiveOn && isPassivePingback) {
			BaseWorkProcessController flxAdWhiteListController = new FlxAdWhiteListController(mContext);
			Request request = Request.Builder.build(145, null, null, null,
					flxAdWhiteListController, null, null, false);
			flxAdWhiteListController.bindRequest(request);
			request.setBackgroud(true);
			if (BackgroundService.getInstance(mContext).findRequest(145) == -1) {
				BackgroundService.getInstance(mContext).postRequest(request);
			}
		}
		// The attempt time is stored whenever both gates pass, even if the passive conditions fail
		// and nothing is posted, so the next attempt waits another 6 hours.
		SettingManager.getInstance(mContext).setLong(
				mContext.getString(R.string.pref_last_update_flx_whitelist_time), curtime, true);
	}

	/**
	 * Check alive pingback update.
	 */
	public void checkUpdateAlive() {
		// Broadcasts only when mobile updates are allowed or Wi-Fi is up, the stored status is
		// false, and the local hour is 12 or later. Before noon nothing happens until a later
		// call.
		if (SettingManager.getInstance(mContext).isAutoUpdateAliveInMobileNetwork() || Environment.isWifiNetworkAvailable(mContext)) {
			if (!SettingManager.getInstance(mContext).getUpdateAliveStatus()) {
				Calendar calendar = Calendar.getInstance();
				if (calendar.get(Calendar.HOUR_OF_DAY) >= 12) {
					Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
					intent.setAction("sogou.upgrade.alive");
					mContext.sendBroadcast(intent);
				}
			}
		}
	}

	/**
	 * Check alive input pingback update.
	 */
	public void checkUpdateAliveInput() {
		// Unlike sendAliveInput there is no time gate, so every call made while the status is
		// false broadcasts again.
		if (!SettingManager.getInstance(mContext).getUpdateAliveInputStatus()) {
			Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
			intent.setAction("sogou.upgrade.alive.input");
			mContext.sendBroadcast(intent);
		}
	}

	/**
	 * Removes pending messages with the same code first, so repeated calls within the delay
	 * collapse into one run carrying the last data.
	 */
	public void removeAndSendRequest(int request_action, Bundle data,long delay) {
		mHandler.removeMessages(request_action);
		Message m = Message.obtain();
		m.what = request_action;
		m.setData(data);
		mHandler.sendMessageDelayed(m, delay);
	}

	public void sendAliveInput() {
		// Check alive input update.
		long curTime = System.currentTimeMillis();
		long lastUpdateTime = SettingManager.getInstance(mContext).getLastUpdateAliveInputTime();
		if (lastUpdateTime != 0) {
			// Integer division turns both times into whole days since the epoch in UTC, so the
			// gate counts day changes, not 24 hours. Day 100 at 23:59 and day 101 at 00:01 are two
			// minutes apart but pass. A stored 0 means no earlier send and skips the gate.
			curTime = (curTime / 86400000);
			lastUpdateTime = (lastUpdateTime / 86400000);

			// if the alive input has updated within one day, then ignore this
			// request.

			if (curTime - lastUpdateTime < 1) {
				return;
			}
		}

		Intent intent = new Intent(mContext, AutoUpgradeReceiver.class);
		intent.setAction("sogou.upgrade.alive.input");
		mContext.sendBroadcast(intent);
	}

	public void sendCloudInputData(OnResultListener listener) {
		if (mCloudInputUploader == null) {
			mCloudInputUploader = new CloudInputUploadController(mContext);
		}

		Request request = Request.Builder.build(
				301, null,
				null, null, mCloudInputUploader, null, null, false);
		// The listener set by the latest call is the one the shared uploader holds.
		mCloudInputUploader.setOnResultListener(listener);
		request.setSogouEncrypt(new SogouUrlEncrypt());

		// Same as in pingCloudInputHost: pending entries in queue 4 are cancelled, so only this
		// upload stays queued.
		int count = BackgroundService.getInstance(mContext).getQuqueSize(4);
		if (count != 0) {
			BackgroundService.getInstance(mContext).cancelAllRequest(request, 4);
		}

		mCloudInputUploader.bindRequest(request);
		request.setBackgroud(true);
		BackgroundService.getInstance(mContext).postRequest(request);
	}

	/**
	 * Sends at once without removing earlier messages of the same code, so repeated calls each
	 * run.
	 */
	public void sendRequest(int request_action, Bundle data) {

		Message m = Message.obtain();
		m.what = request_action;
		m.setData(data);
		mHandler.sendMessage(m);

	}

	/**
	 * Update net switch configure.
	 */
	public void updateNetSwitch() {
		// Both the net switch update setting and the auto update setting must be on.
		if (!SettingManager.getInstance(mContext).isUpdateNetSwitchOn()
				|| !SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
			return;
		}
		// Interval.
		long tryUpdateNetSwitchInterval = 1 * 60 * 60 * 1000; // 1h.
		// Current time.
		long curTime = System.currentTimeMillis();
		// Last net switch update try time.
		long lastTryUpdateNetSwitchTime = SettingManager.getInstance(mContext).getLastTryUpdateNetSwitchTime();
		// Time interval between cur time and last try time.
		long curTimeAndLastTryUpdateNetSwitchTimeInterval = curTime - lastTryUpdateNetSwitchTime;

		// Returns only if the last try was under an hour ago and not at or after now. A zero or
		// negative difference falls through and updates. Example: a try 30 minutes ago returns,
		// while one 2 hours ago posts.
		if (curTimeAndLastTryUpdateNetSwitchTimeInterval > 0 && curTimeAndLastTryUpdateNetSwitchTimeInterval < tryUpdateNetSwitchInterval) {
			return;
		}

		// request the latest net switch configuration
		Request request = Request.Builder.build(
				20, null,
				null, null, new NetSwitchController(mContext), null, false);
		request.setBackgroud(true);
		// Skips posting when an equal request is already known to BackgroundService.
		if (BackgroundService.getInstance(mContext).findRequest(request) == -1) {
			BackgroundService.getInstance(mContext).postRequest(request);
		}
	}
}
