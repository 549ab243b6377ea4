/*
 * Turns receiver intents into background work: daily statistics timing, "update alive" checks,
 * once-a-day tasks and automatic hot-dictionary upgrades. process dispatches on the intent action.
 * Some branches run immediately; others are deferred through a Handler, whose messages also drive
 * retries. Throttling uses timestamps kept in SettingManager, so repeated alarms within a window
 * do nothing. Network work is posted to BackgroundService as a Request bound to a controller, and
 * only when no matching request is already queued. One singleton holds the latest context and the
 * last built request in shared fields.
 */
package com.sohu.inputmethod.internet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.settings.NetworkProcessHandler;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.UpdateAliveInputController;
import com.sohu.inputmethod.settings.internet.UpgradeDictionary;

import java.util.Calendar;
import java.util.Random;

public class AutoUpgradeReceiverActionProcessor implements BaseReceiverActionProcessor {
	private UpdateAliveController mUpdateAliveController;
	private UpgradeDictionary mUpgrade;
	private Request mRequest;
	private UpdateAliveInputController mUpdateAliveInputController;
	private Context mContext;
	private boolean mHasLearnWord = false;
	public static final long FOUR_HOUR_UPDATE_INTERVAL = 14400000L;
	private static final double DELAY_TIME_FIRST_FAILED = 1.0;
	private static final int UPGRADE_HOTDICT_AUTOGRADE = 6;
	public static final int MSG_ONEDAY_TIME_UP_ADDITION = 1;
	/**
	 * Handler built when the singleton is constructed, on that thread's Looper; message 1 repeats
	 * the daily-alarm check in its "connected" form and message 6 retries the hot-dictionary
	 * upgrade.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_ONEDAY_TIME_UP_ADDITION:
					doWhenDailyAlarmComing(true);
					break;
				case UPGRADE_HOTDICT_AUTOGRADE:
					autoUpgrade(false);
					break;
			}
		};
	};
	private static AutoUpgradeReceiverActionProcessor sProcessor;

	/**
	 * Double-checked lazy creation, so every caller shares one instance and its context and
	 * handler state.
	 */
	public static AutoUpgradeReceiverActionProcessor getInstance() {
		if (sProcessor == null) {
			synchronized (AutoUpgradeReceiverActionProcessor.class) {
				if (sProcessor == null) {
					sProcessor = new AutoUpgradeReceiverActionProcessor();
				}
			}
		}
		return sProcessor;

	}

	@Override
	public void process(Intent intent, Context context) {
		// A null intent or context is ignored. Otherwise the stored context is replaced on every
		// call, and later delayed work uses whichever context arrived last.
		if (intent != null && context != null) {
			Environment.initInstance(context);
			mContext = context;
			String action = intent.getAction();
			if (action != null && AutoUpgradeReceiver.STATISTICSDATA_ONEDAY_TIME_UP.equals(action)) {
				doWhenDailyAlarmComing(false);
			} else if (action != null && AutoUpgradeReceiver.STATISTICSDATA_ONEDAY_TIME_UP_ADDITION.equals(action)) {
				// The additional daily alarm is handled five minutes (300,000 ms) later through
				// the handler rather than right away.
				mHandler.sendEmptyMessageDelayed(MSG_ONEDAY_TIME_UP_ADDITION, 300000L);
			} else if (action != null && AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE.equals(action)) {
				sendUpdateAlive();
			} else if (action != null && AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE_INPUT.equals(action)) {
				// The alive-input check runs one minute (60,000 ms) after the broadcast.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sendUpdateAliveInput();
					}
				}, 60000L);
			} else if (action != null && AutoUpgradeReceiver.ACTION_EXCUTE_FOR_ONE_DAY.equals(action)) {
				excuteForOneDay();
			} else if (AutoUpgradeReceiver.AUTO_UPGRADE_HOTDICT.equals(intent.getAction())) {
				if (Environment.isNetworkAvailable(mContext)) {
					// The flag is true only when extras exist and "sogou.extra.wifi" is 1; a
					// missing extra defaults to 0, which gives false.
					autoUpgrade((intent != null && intent.getExtras() != null && intent.getIntExtra("sogou.extra.wifi", 0) == 1));
				}
			}
		}
	}

	private void autoUpgrade(boolean wifiInfo) {
		if (mHandler != null) {
			// Any pending retry is dropped first, so at most one delayed upgrade message is queued
			// at a time.
			mHandler.removeMessages(UPGRADE_HOTDICT_AUTOGRADE);
		}
		if (SettingManager.getInstance(mContext).isAutoHotDictUpgrade()) {
			// While input is active, no request is made; the upgrade is rescheduled one hour later
			// instead.
			if (BaseInterfaceImpl.getInstance(mContext).getInputStatus() == BaseCommons.IME_STATUS.START_INPUT) {
				if (mHandler != null) {
					mHandler.sendEmptyMessageDelayed(UPGRADE_HOTDICT_AUTOGRADE, AutoUpgradeReceiver.MIN_UPGRADE_HOTDICT_SEND_INTERVAL);
				}
			} else {
				long currtime = System.currentTimeMillis();
				long interval = currtime - SettingManager.getInstance(mContext).getHotDictLatestUpgradeSendTime();
				// A send within the last hour stops here. A negative gap (clock set back) is not
				// treated as recent, so it falls through.
				if (interval < AutoUpgradeReceiver.MIN_UPGRADE_HOTDICT_SEND_INTERVAL && interval > 0) {
					return;
				}
				interval = currtime - SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime();
				// Proceeds if the last upgrade is at least a day old or lies in the future; for
				// example, 30 h ago gives 108,000,000 ≥ 86,400,000.
				if ((interval >= AutoUpgradeReceiver.MIN_UPGRADE_HOTDICT_INTERVAL || interval < 0)) {
					// The send time is stamped before the duplicate check below, so the one-hour
					// throttle starts even when no request is posted.
					SettingManager.getInstance(mContext).setHotDictLatestUpgradeSendTime(currtime);
					PreferenceManager.getDefaultSharedPreferences(mContext);
					mUpgrade = new UpgradeDictionary(mContext);
					mUpgrade.setOnResultListener(BaseInterfaceImpl.getInstance(mContext).mOnResultListener);
					mRequest = Request.Builder.build(4, null, null, null, mUpgrade, null, null, false);
					// 是否还有相关请求正在进行
					if (BackgroundService.getInstance(mContext).findRequest(mRequest) == -1
							&& BackgroundService.getInstance(mContext).getBackgroundRunningRequestType() != 5) {
						SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
						mRequest.setSogouEncrypt(encrypt);
						mUpgrade.bindRequest(mRequest);
						mRequest.setBackgroud(true);
						BackgroundService.getInstance(mContext).postRequest(mRequest);
					}
				}
			}
		}
	}

	/**
	 * The parameter is passed on as clearPast and only narrows the random alarm window.
	 */
	private void doWhenDailyAlarmComing(boolean isConnected) {
		long currentTime = System.currentTimeMillis();
		long interval = currentTime - SettingManager.getInstance(mContext).getLastStatisticsDataRefreshTime();
		// Throttled to once per four hours: a refresh 2 h ago (7,200,000 ms) returns here. A
		// negative gap, meaning the clock went back, refreshes again.
		if (0 < interval && interval < FOUR_HOUR_UPDATE_INTERVAL) {
			return;
		} else {
			SettingManager.getInstance(mContext).setLastStatisticsDataRefreshTime(currentTime, false, true);
			setNextUpdateAliveTime(isConnected);
		}
	}

	private void excuteForOneDay() {
		// The run time is recorded first, before any of the checks below can return early or
		// throw.
		SettingManager.getInstance(mContext).setLastExcuteForOneDayTime(System.currentTimeMillis(), false, true);
		NetworkProcessHandler.getInstance(mContext).updateNetSwitch();
		if (SettingManager.getInstance(mContext).isAutoHotDictUpgrade()) {
			// autoUpgrade checks the same setting and its own time limits again before doing
			// anything.
			autoUpgrade(false);
		}
		if (Environment.isNetworkAvailable(mContext)) {
			if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
				NetworkProcessHandler.getInstance(mContext).checkUpdateAlive();
			}
			if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
				NetworkProcessHandler.getInstance(mContext).checkUpdateAliveInput();
			}
			if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
				NetworkProcessHandler.getInstance(mContext).checkFlxAdvertisementWhiteListUpdate();
			}
		}
		SettingManager.getInstance(mContext).excuteAfterOneDay();
	}

	private void sendUpdateAlive() {
		if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
			// The alive status is reset before the network checks, so it is cleared even when this
			// method then returns without sending.
			SettingManager.getInstance(mContext).setUpdateAliveStatus(false, false, true);
			// 网络不可用，退出
			if (!Environment.isNetworkAvailable(mContext)) {
				return;
			}
			// Without Wi-Fi, sending over mobile data needs its own user setting.
			if (!Environment.isWifiNetworkAvailable(mContext)) {
				if (!SettingManager.getInstance(mContext).isAutoUpdateAliveInMobileNetwork()) {
					return;
				}
			}
			mUpdateAliveController = new UpdateAliveController(mContext);
			mRequest = Request.Builder.build(26, null, null, null, mUpdateAliveController, null, null, false);
			SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
			mRequest.setSogouEncrypt(encrypt);
			// A new controller and request are created on each call, but they are posted only when
			// no equal request is already queued.
			if (BackgroundService.getInstance(mContext).findRequest(mRequest) == -1) {
				mUpdateAliveController.bindRequest(mRequest);
				mRequest.setBackgroud(true);
				BackgroundService.getInstance(mContext).postRequest(mRequest);
			}
		}
	}

	private void sendUpdateAliveInput() {
			if (SettingManager.getInstance(mContext).isAutoUpdateAlive()) {
				// Same flow as sendUpdateAlive with request type 80, but with no separate Wi-Fi or
				// mobile-data check.
				SettingManager.getInstance(mContext).setUpdateAliveInputStatus(false, false, true);
				// 网络不可用，退出
				if (!Environment.isNetworkAvailable(mContext)) {
					return;
				}
				mUpdateAliveInputController = new UpdateAliveInputController(mContext);

				mRequest = Request.Builder.build(80, null, null, null, mUpdateAliveInputController, null, null, false);
				SogouUrlEncrypt encrypt = new SogouUrlEncrypt();
				mRequest.setSogouEncrypt(encrypt);
				if (BackgroundService.getInstance(mContext).findRequest(mRequest) == -1) {
					mUpdateAliveInputController.bindRequest(mRequest);
					mRequest.setBackgroud(true);
					BackgroundService.getInstance(mContext).postRequest(mRequest);
				}
			}
	}

	private void setNextUpdateAliveTime(boolean clearPast) {
		// Cancelling first leaves at most one pending alarm for this action, because the
		// PendingIntent built below matches the one cancelled there.
		this.cancelUpdateAlive();
		Intent in = new Intent(mContext, AutoUpgradeReceiver.class);
		in.setAction(AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, in, PendingIntent.FLAG_IMMUTABLE);
		long currentTime = System.currentTimeMillis();
		// Default window of 12 h. With clearPast, an hour after 12 gives 5 min, hours 7 to 12 give
		// 6 h, and hours 0 to 6 keep 12 h.
		int rangeTime = 43200000;
		if (clearPast) {
			int timeOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			if (timeOfDay > 12) {
				rangeTime = 300000;
			} else if (timeOfDay > 6){
				rangeTime = 21600000;
			}
		}
		// Fires between 1 s and rangeTime + 1 s from now; for example, at 15:00 with clearPast the
		// alarm falls within about five minutes.
		currentTime += new Random().nextInt(rangeTime) + 1000L;
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm does not wake the device; if the device is asleep at that time, it is
		// delivered at the next wake.
		am.set(AlarmManager.RTC, currentTime, pi);
	}

	/**
	 * Builds a PendingIntent equal to the scheduling one (same component, action and request code
	 * 0) so that AlarmManager can match and cancel it. It also resets the alive status.
	 */
	public void cancelUpdateAlive() {
		Intent in = new Intent(mContext, AutoUpgradeReceiver.class);
		in.setAction(AutoUpgradeReceiver.AUTO_UPGRADE_ALIVE);
		PendingIntent pi = PendingIntent.getBroadcast(mContext, 0, in, PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
		SettingManager.getInstance(mContext).setUpdateAliveStatus(false, false, true);
	}

}
