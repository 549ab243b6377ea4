package com.elvator.phoneapp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the companion app's speech service (package com.elvator.phoneapp, action
 * com.elvator.phoneapp.SpeakServiceForApp) under Robolectric. It speaks nothing: it records each
 * utterance with its queue mode and voice, returns increasing utterance ids and reports each one
 * finished on the main looper, keeps the G*, P*, GMem* and PMem* settings in maps, and answers
 * actions and JSON calls with a plain success. It is an evaluation edition: IsEvalVersion,
 * isFreeEdition and the setting PhoneAppIsEvaluation answer true, and no call changes that.
 *
 * Install: {@code SpeakServiceForApp service = SpeakServiceForApp.install(application);} then
 * read back {@link #getUtterances()} or {@link #getSpokenTexts()}.
 */
public class SpeakServiceForApp extends ISpeakService.Stub {
	public static final String PACKAGE = "com.elvator.phoneapp";
	public static final String ACTION = "com.elvator.phoneapp.SpeakServiceForApp";
	public static final String VERSION_NAME = "1.0";
	public static final int VERSION_CODE = 6751;
	/** Finish code 0: the utterance was spoken to its end. */
	public static final int FINISH_NORMAL = 0;
	/** requestAction and the JSON calls answer 0, success. */
	public static final int ACTION_OK = 0;

	/** One call that asked for speech. */
	public static class Utterance {
		public final int id;
		/** speak, scenceSpeak, speakIndependentBd, speakIndependentVv, speakIndependent, speakSingleVoice, speakWithThirdTts or speakSample. */
		public final String method;
		/** The voice type (speak, speakSample) or scene ordinal (scenceSpeak); -1 where a speaker name is given. */
		public final int instance;
		/** The speaker or voice name, or the tag of speakSingleVoice; null for speak and scenceSpeak. */
		public final String voice;
		public final String text;
		/** 0 QUEUE_FLUSH, 1 QUEUE_ADD, 2 QUEUE_INTERRUPT, 3 QUEUE_UNINTERRUPTIBLE; -1 for speakSample. */
		public final int queueMode;

		Utterance(int id, String method, int instance, String voice, String text, int queueMode) {
			this.id = id;
			this.method = method;
			this.instance = instance;
			this.voice = voice;
			this.text = text;
			this.queueMode = queueMode;
		}

		@Override
		public String toString() {
			return method + "#" + id + "(" + instance + "," + voice + ",q" + queueMode + "): " + text;
		}
	}

	private static SpeakServiceForApp sInstalled;

	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final List<Utterance> mUtterances = new ArrayList<Utterance>();
	private final List<Integer> mEffects = new ArrayList<Integer>();
	private final List<ISpeakServiceCallback> mCallbacks = new ArrayList<ISpeakServiceCallback>();
	private final Map<String, Object> mSettings = new HashMap<String, Object>();
	private final Map<String, Object> mMemSettings = new HashMap<String, Object>();
	private int mNextId = 1;

	/**
	 * Installs the companion package (signed like the application, so that a signature check
	 * between the two passes as on a phone with both installed) and registers a new stand-in for
	 * the companion's bind intent. Returns the stand-in.
	 */
	public static SpeakServiceForApp install(Application app) {
		Signature[] own = null;
		try {
			own = app.getPackageManager().getPackageInfo(app.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures;
		} catch (PackageManager.NameNotFoundException e) {
		}
		if (own == null || own.length == 0) {
			// Robolectric installs the application unsigned: give both packages one signature.
			own = new Signature[] { new Signature(app.getPackageName().getBytes()) };
			shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = own;
		}
		PackageInfo companion = new PackageInfo();
		companion.packageName = PACKAGE;
		companion.versionName = VERSION_NAME;
		companion.versionCode = VERSION_CODE;
		companion.signatures = own;
		shadowOf(app.getPackageManager()).installPackage(companion);

		SpeakServiceForApp service = new SpeakServiceForApp();
		Intent intent = new Intent(ACTION);
		intent.setPackage(PACKAGE);
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
				new ComponentName(PACKAGE, ACTION), service);
		sInstalled = service;
		return service;
	}

	/** The stand-in that {@link #install} registered last, or null. */
	public static SpeakServiceForApp installed() {
		return sInstalled;
	}

	public synchronized List<Utterance> getUtterances() {
		return new ArrayList<Utterance>(mUtterances);
	}

	/** The texts of all utterances, in order. */
	public synchronized List<String> getSpokenTexts() {
		List<String> texts = new ArrayList<String>();
		for (Utterance u : mUtterances) {
			texts.add(u.text);
		}
		return texts;
	}

	/** The last utterance, or null. */
	public synchronized Utterance lastUtterance() {
		return mUtterances.isEmpty() ? null : mUtterances.get(mUtterances.size() - 1);
	}

	/** The effect indices played, in order. */
	public synchronized List<Integer> getEffects() {
		return new ArrayList<Integer>(mEffects);
	}

	public synchronized void clearRecords() {
		mUtterances.clear();
		mEffects.clear();
	}

	private int record(String method, int instance, String voice, String text, int queueMode,
			final ISpeakCallback cb) {
		final int id;
		synchronized (this) {
			id = mNextId++;
			mUtterances.add(new Utterance(id, method, instance, voice, text, queueMode));
		}
		// The utterance ends later, as speech does: the callbacks run when the main looper runs.
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (cb != null) {
						cb.onFinished(id, FINISH_NORMAL);
					}
					for (ISpeakServiceCallback c : registeredCallbacks()) {
						c.speakEnded();
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		});
		return id;
	}

	private synchronized List<ISpeakServiceCallback> registeredCallbacks() {
		return new ArrayList<ISpeakServiceCallback>(mCallbacks);
	}

	@Override
	public int speak(int instance, String text, int pauseStatus, ISpeakCallback callback) {
		return record("speak", instance, null, text, pauseStatus, callback);
	}

	@Override
	public int scenceSpeak(int scene, String text, int pauseStatus, ISpeakCallback callback) {
		return record("scenceSpeak", scene, null, text, pauseStatus, callback);
	}

	@Override
	public int speakIndependentBd(String speaker, String text, int pauseStatus, ISpeakCallback callback) {
		return record("speakIndependentBd", -1, speaker, text, pauseStatus, callback);
	}

	@Override
	public int speakIndependentVv(String speaker, String text, int pauseStatus, ISpeakCallback callback) {
		return record("speakIndependentVv", -1, speaker, text, pauseStatus, callback);
	}

	@Override
	public int speakIndependent(String tag, String speaker, String text, int pauseStatus, ISpeakCallback callback) {
		return record("speakIndependent", -1, speaker, text, pauseStatus, callback);
	}

	@Override
	public int speakSingleVoice(String tag, int pauseStatus, ISpeakCallback callback) {
		return record("speakSingleVoice", -1, tag, tag, pauseStatus, callback);
	}

	@Override
	public int speakWithThirdTts(String speaker, String text, int pauseStatus, ISpeakCallback callback) {
		return record("speakWithThirdTts", -1, speaker, text, pauseStatus, callback);
	}

	@Override
	public void speakSample(int instance, String voiceName) {
		record("speakSample", instance, voiceName, voiceName, -1, null);
	}

	@Override
	public void stopIndependent(int instance, int pauseStatus) {
	}

	@Override
	public void clearRemainSpeakItems() {
	}

	/** Every utterance ends on its own, so nothing waits beyond what the main looper holds. */
	@Override
	public int getRemainSpeakItemCount() {
		return 0;
	}

	/** No notification is being spoken, so no gesture is swallowed. */
	@Override
	public boolean stopNotificationSpeak(int gestureType) {
		return false;
	}

	@Override
	public synchronized void SpeakEffect(int effectIndex, boolean force) {
		mEffects.add(effectIndex);
	}

	@Override
	public synchronized void SpeakEffectWithMoreParameters(int effectIndex, float leftVolume, float rightVolume, boolean force) {
		mEffects.add(effectIndex);
	}

	@Override
	public synchronized void SpeakEffectByIndex(String appName, int index) {
		mEffects.add(index);
	}

	@Override
	public void vibrateEffect(int effectId, boolean force) {
	}

	private synchronized Object get(Map<String, Object> map, String key, Object defaultValue) {
		if ("PhoneAppIsEvaluation".equals(key)) {
			return Boolean.TRUE;
		}
		return map.containsKey(key) ? map.get(key) : defaultValue;
	}

	private synchronized void put(Map<String, Object> map, String key, Object value) {
		map.put(key, value);
	}

	@Override
	public int GInt(String key, int defaultValue) {
		Object v = get(mSettings, key, defaultValue);
		return v instanceof Integer ? (Integer) v : defaultValue;
	}

	@Override
	public void PInt(String key, int value) {
		put(mSettings, key, value);
	}

	@Override
	public boolean GBool(String key, boolean defaultValue) {
		Object v = get(mSettings, key, defaultValue);
		return v instanceof Boolean ? (Boolean) v : defaultValue;
	}

	@Override
	public void PBool(String key, boolean value) {
		put(mSettings, key, value);
	}

	@Override
	public String GString(String key, String defaultValue) {
		Object v = get(mSettings, key, defaultValue);
		return v instanceof String ? (String) v : defaultValue;
	}

	@Override
	public void PString(String key, String value) {
		put(mSettings, key, value);
	}

	/** The settings live in this stand-in only. */
	@Override
	public void saveToFile() {
	}

	@Override
	public int GMemInt(String key, int defaultValue) {
		Object v = get(mMemSettings, key, defaultValue);
		return v instanceof Integer ? (Integer) v : defaultValue;
	}

	@Override
	public void PMemInt(String key, int value) {
		put(mMemSettings, key, value);
	}

	@Override
	public boolean GMemBool(String key, boolean defaultValue) {
		Object v = get(mMemSettings, key, defaultValue);
		return v instanceof Boolean ? (Boolean) v : defaultValue;
	}

	@Override
	public void PMemBool(String key, boolean value) {
		put(mMemSettings, key, value);
	}

	@Override
	public String GMemString(String key, String defaultValue) {
		Object v = get(mMemSettings, key, defaultValue);
		return v instanceof String ? (String) v : defaultValue;
	}

	@Override
	public void PMemString(String key, String value) {
		put(mMemSettings, key, value);
	}

	@Override
	public void setKey(int value) {
	}

	@Override
	public synchronized void registerCallback(ISpeakServiceCallback callback) {
		if (callback != null && !mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	private int finishAction(IActionFinishedCallback callback) throws RemoteException {
		if (callback != null) {
			callback.onFinished(ACTION_OK);
		}
		return ACTION_OK;
	}

	@Override
	public int requestAction(int actionId, IActionFinishedCallback callback) throws RemoteException {
		return finishAction(callback);
	}

	@Override
	public int handleSTFuntion(String eventType, String param, IActionFinishedCallback callback) throws RemoteException {
		return finishAction(callback);
	}

	@Override
	public int requestJsonAction(String json, IActionFinishedCallback callback) throws RemoteException {
		return finishAction(callback);
	}

	@Override
	public String requestJsonQuery(String json, IActionFinishedCallback callback) throws RemoteException {
		finishAction(callback);
		return "{}";
	}

	/** There is no screen of other apps to search. */
	@Override
	public boolean findNodeAndPerformAction(String text, String viewId, String className, String packageName, int action) {
		return false;
	}

	@Override
	public boolean findNodeByParentAndPerformAction(String parentText, int parentOccurrences, String text, int occurrences, String viewId, String className, int action, int extra) {
		return false;
	}

	@Override
	public void onCommandBySettings(int command) {
	}

	@Override
	public void notifyAccessibilityDataUpdated() {
	}

	@Override
	public String getRootNode() {
		return null;
	}

	@Override
	public String getTipString() {
		return "";
	}

	@Override
	public String getBasePackageVersion() {
		return VERSION_NAME;
	}

	@Override
	public int getBasePackageVersionCode() {
		return VERSION_CODE;
	}

	@Override
	public String getDeviceInfo(int what) {
		return "";
	}

	@Override
	public boolean IsEvalVersion() {
		return true;
	}

	@Override
	public boolean isFreeEdition() {
		return true;
	}
}
