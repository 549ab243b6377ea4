/*
 * Keeps one process-wide SessionManager that holds UI and app session flags and acts as the client
 * front end of a remote speech service reached through ISpeakService. The speech calls hand their
 * work to one SpeakComponent, and the speakNow, speakNowToEnd, speakFlush, speakUninterruptCurrent
 * and startRead families first put the app prefix from DMApkIds in front of the text. Settings,
 * effect and action calls go straight to the bound service. If no service is bound or a
 * RemoteException is thrown, they log it and return the caller's default or a fixed fallback.
 * setSpeakService must receive a connected binder before any of these do real work, and it
 * registers a callback that reloads the cached config after each utterance. A few commands skip
 * binding and are sent as Intents to the same service package, and a static AudioTrack is created
 * lazily for the reading helpers.
 */
package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.WebView;

import com.elvator.common.tts.MainVoiceScene;
import com.elvator.phoneapp.IActionFinishedCallback;
import com.elvator.phoneapp.ISpeakCallback;
import com.elvator.phoneapp.ISpeakService;
import com.elvator.phoneapp.ISpeakServiceCallback;

import java.lang.reflect.Method;

public class SessionManager {
	public static final String TAG = "SessionManager";
	public static int DELAY_MILLIS = 5000;
	/**
	 * FINISH_* values are the result codes that IDmSpeakEndListener.onFinished reports; the
	 * runnable helpers below compare the result against FINISH_NORMAL.
	 */
	public static final int FINISH_INTERRUPT_BY_PHONE_RING = 3;
	public static final int FINISH_INTERRUPT_BY_QUEUE_EXCEPTION = 10;
	public static final int FINISH_INTERRUPT_BY_QUEUE_TAG = 1;
	public static final int FINISH_INTERRUPT_BY_USER = 2;
	public static final int FINISH_NORMAL = 0;
	public static final int QUEUE_ADD = 1;
	public static final int QUEUE_FLUSH = 0;
	public static final int QUEUE_INTERRUPT = 2;
	public static final int QUEUE_UNINTERRUPTIBLE = 3;
	/**
	 * Several codes in this block share numbers, for example REQUEST_STOP_CURRENT,
	 * REQUEST_TOUCHEXPLORE_ENABLE and REQUEST_ACTION_ACCEPTTED are all 1, so a value only has
	 * meaning together with the call it is passed to or returned from.
	 */
	public static final int REQUEST_ACCEPT_PHONE_CALL = 3;
	public static final int REQUEST_ACTION_ACCEPTTED = 1;
	/**
	 * requestAction, handleSTFuntion and requestJsonAction return this locally when no service is
	 * bound or the remote call throws.
	 */
	public static final int REQUEST_ACTION_ERROR = -1;
	public static final int REQUEST_ACTION_OK = 0;
	public static final int REQUEST_CLEAR_FLAG_RETRIEVE_INTERACTIVE_WINDOWS = 9;
	public static final int REQUEST_NOTIFY_CALL_BUTTON_PRESS = 12;
	public static final int REQUEST_NOTIFY_CALL_BUTTON_RELEASE = 13;
	public static final int REQUEST_REJECT_PHONE_CALL = 7;
	public static final int REQUEST_SCREEN_BRIGHTNESS = 5;
	public static final int REQUEST_SCREEN_DIM = 4;
	public static final int REQUEST_SCREEN_SWITCH = 6;
	public static final int REQUEST_SET_FLAG_RETRIEVE_INTERACTIVE_WINDOWS = 8;
	public static final int REQUEST_STOP_ALL = 2;
	public static final int REQUEST_STOP_CURRENT = 1;
	public static final int REQUEST_TOUCHEXPLORE_DISABLE = 2;
	public static final int REQUEST_TOUCHEXPLORE_ENABLE = 1;
	public static final int REQUEST_TOUCHEXPLORE_RESUME = 11;
	public static final int REQUEST_TOUCHEXPLORE_SUSPEND = 10;
	/**
	 * VOICE_TYPE_NUM is 6, which matches the six types numbered 0 through 5 listed around it.
	 */
	public static final int VOICE_TYPE_MAIN = 0;
	public static final int VOICE_TYPE_NORMAL_INDEPENDENT = 1;
	public static final int VOICE_TYPE_NUM = 6;
	public static final int VOICE_TYPE_PRIORITY_INDEPENDENT = 2;
	public static final int VOICE_TYPE_SPECIAL = 3;
	public static final int VOICE_TYPE_SYNTHESIS_ONLY = 4;
	public static final int VOICE_TYPE_TIKTOK_LIVE = 5;
	/**
	 * Created on the first getInstance call and never replaced or cleared afterwards.
	 */
	private static SessionManager mInstance = null;
	private String mResourceIrfFilePathname;
	/**
	 * Both accessibility fields are filled by initialize, or lazily by either
	 * isTouchExplorationEnabled overload when initialize has not run yet.
	 */
	private AccessibilityManager mAccessibilityManager = null;
	private AccessibilityManagerCompatWrapper mCompatManager = null;
	private boolean mTtsInitialized = false;
	/**
	 * Both stay 0 until setScreenSize is called.
	 */
	private int mScreenWidth, mScreenHeight;
	private View mRootView = null;
	/**
	 * Holds one of the CHECK_POWER_* values declared further down. Its accessors are
	 * package-private.
	 */
	private int powerCheckCurrentStep = 0;
	private boolean addedContactName = false;
	private boolean appInitialized = false;	
	private boolean notToShowInputMethod = false;
	private WebView mWebView = null;
	private boolean mEnterQuitMode = false;
	private boolean bootCompleted = false;
	private boolean serviceInitialized = false;
	private boolean mGotRootPermission = false;
	private TouchFormActivity mCurrentTouchFormActivity = null;
	private String mStrokePath1 = null;
	private String mStrokePath2 = null;
	private boolean mScreenOnStatus = false;
	private boolean mFirstTimeToUseVoiceInput = true;	
	/**
	 * -1 means no page row count has been set yet.
	 */
	private int mRowCountInOnePage = -1;	
	/**
	 * Set by PInt, PBool and PString only when a service is bound. It is cleared by saveToFile and
	 * resetRemoteSettings, and saveToFile does nothing while it is false.
	 */
	private boolean mSettingsChanged = false;
	
	/**
	 * The action and package together name the speech service, both for bindSpeakService and for
	 * the Intent commands built by getIntentOfSpeakService.
	 */
	public static final String DMSPEAK_SERVICE_ACTION = "com.elvator.phoneapp.SpeakServiceForApp";
	public static final String DMSPEAK_SERVICE_PKG_NAME = "com.elvator.phoneapp";
	
	/**
	 * Protected so that callers go through getInstance instead of building separate copies of the
	 * session state.
	 */
	protected SessionManager() {
	}
	
	/**
	 * Must be called with a Context before the first isTouchExplorationEnabled call if
	 * Util.currentContext may still be null at that point.
	 */
	public void initialize(Context context) {
	    // Accessibility manager
	    mAccessibilityManager = (AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE);
	    mCompatManager = new AccessibilityManagerCompatWrapper(mAccessibilityManager);
	}

	/**
	 * Fills the managers lazily from Util.currentContext, so it returns false while that context
	 * is null and initialize has not run. It reports true only when accessibility is enabled and
	 * touch exploration is also on.
	 */
	public boolean isTouchExplorationEnabled() {
		if (Util.currentContext != null && mAccessibilityManager == null) {
			mAccessibilityManager = (AccessibilityManager)Util.currentContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
		}
		if (mCompatManager == null && mAccessibilityManager != null) {
			mCompatManager = new AccessibilityManagerCompatWrapper(mAccessibilityManager);
		}
		
		return mAccessibilityManager != null
				&& mCompatManager != null
				&& mAccessibilityManager.isEnabled()
				&& mCompatManager.isTouchExplorationEnabled();
	}
	
	/**
	 * Same check, but seeded from the given context. Once mAccessibilityManager is set, the parent
	 * argument is no longer used.
	 */
	public boolean isTouchExplorationEnabled(Context parent) {
		if (parent != null && mAccessibilityManager == null) {
			mAccessibilityManager = (AccessibilityManager)parent.getSystemService(Context.ACCESSIBILITY_SERVICE);
		}
		if (mCompatManager == null && mAccessibilityManager != null) {
			mCompatManager = new AccessibilityManagerCompatWrapper(mAccessibilityManager);
		}
		
		return mAccessibilityManager != null
				&& mCompatManager != null
				&& mAccessibilityManager.isEnabled()
				&& mCompatManager.isTouchExplorationEnabled();
	}
	
	/**
	 * Takes no Context, so the accessibility managers stay null until initialize or a lazy check
	 * fills them.
	 */
	public static SessionManager getInstance() {
		if (mInstance != null) {
			return mInstance;
		}
		
		mInstance = new SessionManager();
		
		return mInstance;
	}
	
	public void setScreenSize(int width, int height) {
		mScreenWidth = width;
		mScreenHeight = height;
	}
	
	public int getScreenWidth() {
		return mScreenWidth;
	}
	
	public int getScreenHeight() {
		return mScreenHeight;
	}
	
	public void setTtsInitialized() {
		mTtsInitialized = true;
	}
	
	public boolean ttsInitialized() {
		return mTtsInitialized;
	}
	
	public void registerRootView(View view) {
		mRootView = view;
	}
	
	public View getRootView() {
		return mRootView;
	}
	
	/**
	 * Step values for setPowerCheckCurrentStep; CHECK_POWER_IDLE matches the field's initial 0.
	 */
	public static final int CHECK_POWER_IDLE = 0;	
	public static final int CHECK_POWER_BUTTON = 1;	
	public static final int CHECK_POWER_CONFIRM_DLG_BUTTON = 2;	
	void setPowerCheckCurrentStep(int step) {
		powerCheckCurrentStep = step;
	}
	int getPowerCheckCurrentStep() {
		return powerCheckCurrentStep;
	}
	
	public boolean hasAddedContactName() {
		return addedContactName;
	}
	
	public void setContactNameAddedFlag() {
		addedContactName = true;
	}
	
	public boolean hasAppInitialized() {
		return appInitialized;
	}
	
	public void setAppInitialized(boolean flag) {
		appInitialized = flag;
	}
	
	public void setNotToShowInputMethodForFirstTime(boolean flag) {
		notToShowInputMethod = flag;
	}

	public boolean notToShowInputMethodForFirstTime() {
		return notToShowInputMethod;
	}
	
	public void registerWebView(WebView webView) {
		this.mWebView = webView;
	}
	
	public WebView getWebView() {
		return mWebView;
	}
	
	public void enterIntoQuitMode(boolean quit) {
		mEnterQuitMode = quit;
	}
	
	public boolean isInQuitMode() {
		return mEnterQuitMode;
	}
	
	public void setBootCompleted() {
		bootCompleted = true;
	}
	
	public boolean bootCompleted() {
		return bootCompleted;
	}
	
	public boolean serviceInitialized() {
		return serviceInitialized;
	}
	
	public void setServiceInitalized(boolean initialized) {
		serviceInitialized = initialized;
	}
	
	public void setGotRootPermission(boolean got) {
		mGotRootPermission = got;
	}
	
	public boolean hasRootPermission() {
		return mGotRootPermission;
	}
	
	public void registerCurrentTouchFormActivity(TouchFormActivity form) {
		mCurrentTouchFormActivity = form;
	}
	
	public TouchFormActivity getCurrentTouchFormActivity() {
		return mCurrentTouchFormActivity;
	}
	
	public void setResourceFilePathname(String path) {
		mResourceIrfFilePathname = path;
	}
	
	public String getResourceFilePathname() {
		return mResourceIrfFilePathname;
	}
	
	public String getStokePath1() {
		return mStrokePath1;
	}
	
	public String getStokePath2() {
		return mStrokePath2;
	}
	
	public void setStrokeRscPath(String path1, String path2) {
		mStrokePath1 = path1;
		mStrokePath2 = path2;
	}
	
	public void setScreenOnStatus(boolean on) {
		mScreenOnStatus = on;
	}
	
	public boolean getScreenOnStatus() {
		return mScreenOnStatus;
	}
	
	public boolean isFirstTimeToUseVoiceInput() {
		return mFirstTimeToUseVoiceInput;
	}
	
	public void setVoiceInputUsed() {
		mFirstTimeToUseVoiceInput = false;
	}
	
	public void setListRowCountInPage(int count) {
		mRowCountInOnePage = count;
	}
	
	public int getListRowCountInPage() {
		return mRowCountInOnePage;
	}
	
	/**
	 * One component owns the service binding for the whole singleton, so every speak and stop call
	 * shares its connection state.
	 */
	private final SpeakComponent mSpeakComponent = new SpeakComponent();
	
	public void retryConnect(){
		mSpeakComponent.retryConnect();
	}
	
	public ISpeakService getISpeakService() {
	    return mSpeakComponent.getSpeakService();
	}
	
	/**
	 * The evaluation flag is set to true first, so it stays true when s is null or GBool throws.
	 * The app prefix is built only once per process. For example, if getApkId returned 7 the
	 * prefix would be "[dm7]".
	 */
	public void setSpeakService(ISpeakService s, Context context, ServiceConnection conn) {
	    mSpeakComponent.setSpeakService(s, context, conn);
	    TouchFormActivity.mStaticIsEvaluation = true;
	    if(context != null && DMApkIds.apkPrefix == null) {
        	DMApkIds.apkId = DMApkIds.getApkId(context.getPackageName());
        	DMApkIds.apkPrefix = "[dm" + DMApkIds.apkId + "]";
        }
	    if (s != null) {
	    	// The remote default is also true, so an unset key keeps evaluation mode on.
	    	try { TouchFormActivity.mStaticIsEvaluation = s.GBool("PhoneAppIsEvaluation", true); } catch (RemoteException e) { e.printStackTrace(); }
	        // The callback is registered before notifyConfigChanged so that config is loaded now
	        // and reloaded after every utterance that ends.
	        try { s.registerCallback(mISpeakServiceCallback); } catch (RemoteException e) { e.printStackTrace(); }
	        notifyConfigChanged();
	    }
	}
	
	/**
	 * Throwable is caught, so a null service, which makes the GBool call throw
	 * NullPointerException, quietly leaves the flag unchanged.
	 */
	public void setSpeakServiceReconnectContext(Context context) {
		mSpeakComponent.setContext(context);
        try {TouchFormActivity.mStaticIsEvaluation = getISpeakService().GBool("PhoneAppIsEvaluation", true); } catch (Throwable e) { }
	}
	
	/**
	 * One static stub is shared by every binding. It calls back through getInstance, so it always
	 * refreshes the singleton's cached config.
	 */
	private static final ISpeakServiceCallback mISpeakServiceCallback = new ISpeakServiceCallback.Stub() {
        @Override
        public void speakEnded() throws RemoteException {
        	SessionManager.getInstance().notifyConfigChanged();
        }
	};
	
	public ISpeakService getSpeakService() {
		return getISpeakService();
	}
	
	/**
	 * Does nothing when no service is bound.
	 */
	public void setKeyValue(int value) {
	    ISpeakService ss = getSpeakService();
		if (ss != null) {
			try { ss.setKey(value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	
	public void speakSample(int t, String msg) {
	    mSpeakComponent.speakSample(t, msg);
	}
	
	/**
	 * These passthroughs send msg to SpeakComponent exactly as given, without the app prefix that
	 * the speakNow family adds.
	 */
	public int speak(int t, String msg, int flush, ISpeakCallback cb) {
		return mSpeakComponent.speak(t, msg, flush, cb);
	}
	
	public int speakIndependent(String msg, String androidTtsEnginePkg, String androidTtsLang, int flush, IDmSpeakEndListener cb) {
		// Uses the speakIndependentBd overload that also takes a language, so speakIndependent and
		// speakIndependentBd differ only by that argument.
		return mSpeakComponent.speakIndependentBd(msg, androidTtsEnginePkg, androidTtsLang, flush, cb);
	}
	
	public int speakIndependentBd(String msg, String androidTtsEnginePkg, int flush, IDmSpeakEndListener cb) {
		return mSpeakComponent.speakIndependentBd(msg, androidTtsEnginePkg, flush, cb);
	}
	
	/**
	 * 函数名称体现了使用何种语音合成引擎优先合成
	 */
	public int speakIndependentVv(String msg, String androidTtsEnginePkg, int flush, IDmSpeakEndListener cb) {
		return mSpeakComponent.speakIndependentVv(msg, androidTtsEnginePkg, flush, cb);
	}
	
	/**
	 * 函数名称体现了用何种语音引擎播报
	 */
	public int speakWithThirdTts(String msg, String voiceName, int flush, IDmSpeakEndListener cb) {
		return mSpeakComponent.speakWithThirdTts(msg, voiceName, flush, cb);
	}
	
	public int speakSingleVoice(String msg, int flush, IDmSpeakEndListener cb) {
		return mSpeakComponent.speakSingleVoice(msg, flush, cb);
	}
	
	/**
	 * VOICE_TYPE_MAIN with no listener. The prefix is added once, by the int overload this
	 * delegates to.
	 */
	public int speakNow(String text) {
		return speakNow(VOICE_TYPE_MAIN, text, null);
	}
	
	/**
	 * Behaves the same as speakUninterruptCurrent(String); both route to SpeakComponent.speak
	 * instead of speakNow.
	 */
	public int speakNowNoInterruptCurrent(String text) {
		return speakUninterruptCurrent(VOICE_TYPE_MAIN, text, null);
	}
	
	public int speakUninterruptCurrent(String text) {
		return speakUninterruptCurrent(VOICE_TYPE_MAIN, text, null);
	}
	
	public int speakNowToEnd(String text) {
        return speakNowToEnd(VOICE_TYPE_MAIN, text, null);
    }
	
	/**
	 * @param voiceScene  语音场景类型
	 * @param text        TTS 文本
	 */
	public int speakNow(final MainVoiceScene voiceScene, String text) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNow(voiceScene, text, null);
	}
	
	/**
	 * 接口与上面的功能一样，只是增加了一个播报结束后的监听器
	 * 
	 * @param voiceScene  语音场景类型
	 * @param text        TTS 文本
	 * @param listener    TTS 结束回调
	 */
	public int speakNow(final MainVoiceScene voiceScene, String text, IDmSpeakEndListener listener) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNow(voiceScene, text, listener);
	}
	
	public int speakNowToEnd(final MainVoiceScene voiceScene, String text) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNowToEnd(voiceScene, text, null);
	}
	
	/**
	 * 接口与上面的功能一样，只是增加了一个播报结束后的监听器
	 * 
	 * @param voiceScene  语音场景类型
	 * @param text        TTS 文本
	 * @param listener    TTS 结束回调
	 */
	public int speakNowToEnd(final MainVoiceScene voiceScene, String text, IDmSpeakEndListener listener) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNowToEnd(voiceScene, text, listener);
	}
	
	/**
	 * 支持自定义语音类型
	 * 
	 * @param voiceType    语音自定义类型
	 * @param text         TTS 文本
	 * @param listener     TTS 结束回调
	 */
	public int speakNow(final int voiceType, String text, IDmSpeakEndListener listener) {
		// For input "hello", the text sent is DMApkIds.getApkPrefix() followed by "hello", so the
		// service can tell which app queued it.
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNow(voiceType, text, listener);
	}
	
	public int speakUninterruptCurrent(final int voiceType, String text, IDmSpeakEndListener listener) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		// Differs from speakNow(int, ...) only in calling SpeakComponent.speak, so the two
		// queueing behaviours come from that component.
		return mSpeakComponent.speak(voiceType, text, listener);
	}
	
	public int speakNowToEnd(final int voiceType, String text, IDmSpeakEndListener listener) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNowToEnd(voiceType, text, listener);
	}
	
	public int speakFlush(final int voiceType, String text, IDmSpeakEndListener listener) {
		// 这里的text增加当前应用的唯一标识
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakFlush(voiceType, text, listener);
	}
	
	public void stopIndependent(int t, int key) {
		mSpeakComponent.stopIndependent(t, key);
	}
	
	/**
	 * When disconnected it starts a reconnect and still returns null for this call, so callers
	 * must try again later. It also returns null when the remote call throws.
	 */
	public String getRoot() {
		if (mSpeakComponent.isSpeakServiceConnected()) {
			ISpeakService ss = getSpeakService();
			try {
				return ss.getRootNode();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else {
			mSpeakComponent.retryConnect();
		}
		
		return null;
	}
	
	/**
	 * Sends the effect's mIndexValue and not the enum ordinal. When disconnected it only triggers
	 * a reconnect and the effect is dropped.
	 */
	public void soundNow(Util2.EffectType type, boolean force) {
		if (mSpeakComponent.isSpeakServiceConnected()) {
			ISpeakService ss = getSpeakService();
			try {
				ss.SpeakEffect(type.mIndexValue, force);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else {
			mSpeakComponent.retryConnect();
		}
	}
	
	/**
	 * Forwards type.effectType and follows the same rule as soundNow: it plays nothing if
	 * disconnected and triggers a reconnect.
	 */
	public void vibrateEffect(Util2.VibrateType type, boolean force) {
		if (mSpeakComponent.isSpeakServiceConnected()) {
			ISpeakService ss = getSpeakService();
			try {
				ss.vibrateEffect(type.effectType, force);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else {
			mSpeakComponent.retryConnect();
		}
	}
	
	/**
	 * The left and right values are passed through unchanged, with no range check.
	 */
	public void soundNow(Util2.EffectType type, float left, float right,
			boolean force) {
		if (mSpeakComponent.isSpeakServiceConnected()) {
			ISpeakService ss = getSpeakService();
			try {
				ss.SpeakEffectWithMoreParameters(type.mIndexValue, left, right,
						force);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else {
			mSpeakComponent.retryConnect();
		}
	}
	
	/**
	 * If disconnected it triggers a reconnect and the effect is not played.
	 */
	public void speakEffectByIndex(String appName, int index) {
		if (mSpeakComponent.isSpeakServiceConnected()) {
			ISpeakService ss = getSpeakService();
			try {
				ss.SpeakEffectByIndex(appName, index);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		else {
			mSpeakComponent.retryConnect();
		}
	}
	
	/**
	 * The runnable runs only when the result is FINISH_NORMAL. An utterance cut off by the user, a
	 * phone ring or the queue (codes 2, 3, 1 or 10) skips it.
	 */
	public int speakNowToEndWithRunnable(String text, final Runnable runnable) {
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNowToEnd(VOICE_TYPE_MAIN, text, new IDmSpeakEndListener() {
			@Override
			public void onFinished(int utt, int result) {
				if (result == FINISH_NORMAL) {
					if (runnable != null) {
						runnable.run();
					}
				}
			}
		});
	}
	
	/**
	 * Same rule as speakNowToEndWithRunnable, but queued through SpeakComponent.speakNow.
	 */
	public int speakNowWithRunnable(String text, final Runnable runnable) {
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNow(VOICE_TYPE_MAIN, text, new IDmSpeakEndListener() {
			@Override
			public void onFinished(int utt, int result) {
				if (result == FINISH_NORMAL) {
					if (runnable != null) {
						runnable.run();
					}
				}
			}
		});
	}
	
	/**
	 * Unlike the two helpers above, the runnable runs for every result, including interruptions.
	 */
	public int speakNowWithUninterruptRunnable(String text, final Runnable runnable) {
		text = DMApkIds.getApkPrefix() + text;
		return mSpeakComponent.speakNow(VOICE_TYPE_MAIN, text, new IDmSpeakEndListener() {
			
			@Override
			public void onFinished(int utt, int result) {
				if (runnable != null) {
					runnable.run();
				}
			}
		});
	}
	
	/**
	 * Works without a binding. On API 26 and above the Intent is sent as a broadcast, because
	 * background service starts are restricted from Android 8.0. The prefix is built here when
	 * setSpeakService has not run yet.
	 */
	public void speakNowNoBindService(Context parent, String text) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			if(DMApkIds.apkPrefix == null) {
            	DMApkIds.apkId = DMApkIds.getApkId(parent.getPackageName());
            	DMApkIds.apkPrefix = "[dm" + DMApkIds.apkId + "]";
            }
			t.putExtra("speakNow", DMApkIds.getApkPrefix() + text); 
			if(Build.VERSION.SDK_INT >= 26) parent.sendBroadcast(t); else parent.startService(t);
		}
	}
	
	/**
	 * Same delivery as speakNowNoBindService, but under the "speakIndependent" extra key.
	 */
	public void speakIndependentNoBindService(Context parent, String text) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			if(DMApkIds.apkPrefix == null) {
            	DMApkIds.apkId = DMApkIds.getApkId(parent.getPackageName());
            	DMApkIds.apkPrefix = "[dm" + DMApkIds.apkId + "]";
            }
			t.putExtra("speakIndependent", DMApkIds.getApkPrefix() + text); 
			if(Build.VERSION.SDK_INT >= 26) parent.sendBroadcast(t); else parent.startService(t);
		}
	}
	
	/**
	 * Builds the prefix before creating the Intent. The order makes no difference to the extras
	 * that are sent.
	 */
	public void speakNowToEndNoBindService(Context parent, String text) {
		if (parent != null) {
			if(DMApkIds.apkPrefix == null) {
            	DMApkIds.apkId = DMApkIds.getApkId(parent.getPackageName());
            	DMApkIds.apkPrefix = "[dm" + DMApkIds.apkId + "]";
            }
			Intent t = getIntentOfSpeakService();
			t.putExtra("speakNowToEnd", DMApkIds.getApkPrefix() + text); 
			if(Build.VERSION.SDK_INT >= 26) parent.sendBroadcast(t); else parent.startService(t);
		}
	}
	
	/**
	 * Puts 1 for eng and 0 otherwise. It always uses startService, whatever the API level, unlike
	 * the speak-by-Intent helpers.
	 */
	public void setSpeakModeNoBindService(Context parent, boolean eng) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			t.putExtra("SpeakMode", eng ? 1 : 0); 
			parent.startService(t);
		}
	}	
	/**
	 * This command and the translation commands below are told apart only by the "ExtraCommand"
	 * string. Nothing happens for a null context.
	 */
	public void removeUserKeyIfExpired(Context parent) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			t.putExtra("ExtraCommand", "removeUserKeyIfExpired"); 
			parent.startService(t);					
		}
	}
	public void cleanAllTranslationData(Context parent) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			t.putExtra("ExtraCommand", "CleanTranslationData"); 
			parent.startService(t);					
		}
	}	
	public void exportAllTranslationData(Context parent) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			t.putExtra("ExtraCommand", "ExportTranslationData"); 
			parent.startService(t);					
		}
	} 
	/**
	 * The file path travels in the separate "CommandParameter" extra and is not checked here.
	 */
	public void importTranslationData(Context parent, String fileFullPath) {
		if (parent != null) {
			Intent t = getIntentOfSpeakService();
			t.putExtra("ExtraCommand", "ImportTranslationData"); 
			t.putExtra("CommandParameter", fileFullPath); 
			parent.startService(t);					
		}
	}
	
	public void notifyAccessibilityDataUpdated() {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				ss.notifyAccessibilityDataUpdated();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Catches any Exception, not only RemoteException, so a failure here never reaches the caller.
	 */
	public void clearRemainSpeakItems() {
		try {
			ISpeakService ss = getSpeakService();
			if (ss != null) {
				ss.clearRemainSpeakItems();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns 0 when unbound or on failure, so callers cannot tell an empty queue apart from no
	 * service.
	 */
	public int getRemainSpeakItemCount() {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.getRemainSpeakItemCount();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	/**
	 * The same defaultValue is returned both when no service is bound and when the call throws.
	 */
	public int GInt(String key, int defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GInt(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	/**
	 * Clears the dirty flag without saving, so a later saveToFile writes nothing unless another
	 * PInt, PBool or PString call happens first.
	 */
	public void resetRemoteSettings() {
		mSettingsChanged = false;
	}
	/**
	 * The flag is set before the remote call, so it stays true even if PInt throws.
	 */
	public void PInt(String key, int value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			mSettingsChanged = true;
			try { ss.PInt(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	public boolean GBool(String key, boolean defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GBool(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	public void PBool(String key, boolean value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			mSettingsChanged = true;
			try { ss.PBool(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	public String GString(String key, String defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GString(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	public void PString(String key, String value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			mSettingsChanged = true;
			try { ss.PString(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	/**
	 * The flag is cleared before the remote save, so if saveToFile throws, the pending changes are
	 * not saved again by the next call.
	 */
	public void saveToFile() {
		ISpeakService ss = getSpeakService();
		if (ss != null && mSettingsChanged) {
			mSettingsChanged = false;
			try { ss.saveToFile(); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * There is only one slot, so a new registration replaces the old one and null removes it.
	 */
	public void registerAdditionalUpdate(additionalUpdate update) {
		mAdditionalUpdate = update;
	}
	public interface additionalUpdate {
		void doUpdate();
	}
	
	/**
	 * These cached values keep their defaults until notifyConfigChanged first runs.
	 */
	private boolean toSpeakEffect = true;
	private boolean serialPromptEnabled = false;
	private boolean promptAtFirst = true;	
	
	private additionalUpdate mAdditionalUpdate = null;
	
	/**
	 * When no service is bound, each GBool returns its default, which equals the field's initial
	 * value, so an unbound call changes nothing.
	 */
	private void initForFirstTime() {
		toSpeakEffect = GBool("EffectPromptOn", true);
		serialPromptEnabled = GBool("SerialNumberPromptEnabled", false);
		promptAtFirst = GBool("SerialNumberPromptAtFirst", true);
	}
	
	public boolean getConfigSpeakEffect() {
		return toSpeakEffect;
	}
	public boolean getConfigSerialPromptEnabled() {
		return serialPromptEnabled;
	}
	public boolean getConfigPromptAtFirst() {
		return promptAtFirst;
	}
	
	/**
	 * Runs after setSpeakService and after every speakEnded callback. It reloads the three cached
	 * flags, then the gesture settings, then the optional extra updater, in that order.
	 */
	public void notifyConfigChanged() {
		initForFirstTime();
		
		// 更新触摸滑动手势
		SingtonSettings.getInstance().initCursorMovementGestures();
		
		if (mAdditionalUpdate != null) {
			mAdditionalUpdate.doUpdate();
		}
	}
	
	/**
	 * The PMem* setters never set mSettingsChanged, so they never cause saveToFile to write.
	 */
	public void PMemInt(String key, int value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try { ss.PMemInt(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	public void PMemBool(String key, boolean value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try { ss.PMemBool(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	public void PMemString(String key, String value) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try { ss.PMemString(key, value); } catch (RemoteException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Returns defaultValue when unbound or on failure, the same as GInt.
	 */
	public int GMemInt(String key, int defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GMemInt(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	public boolean GMemBool(String key, boolean defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GMemBool(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	public String GMemString(String key, String defaultValue) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.GMemString(key, defaultValue);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return defaultValue;
	}
	 
	/**
	 * Returns null when unbound or on failure.
	 */
	public String getTipString() {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try { return ss.getTipString(); } catch (RemoteException e) { e.printStackTrace(); }
		}
		return null;
	}
	
	/**
	 * Falls back to the fixed string "1.0.0" instead of null.
	 */
	public String getBasePackageVersion() {
	    ISpeakService ss = getSpeakService();
        if (ss != null) {
            try { return ss.getBasePackageVersion(); } catch (RemoteException e) { e.printStackTrace(); }
        }
        return "1.0.0";
	}
	
	/**
	 * Falls back to 1, which pairs with the "1.0.0" fallback above.
	 */
	public int getBasePackageVersionCode() {
        ISpeakService ss = getSpeakService();
        if (ss != null) {
            try { return ss.getBasePackageVersionCode(); } catch (RemoteException e) { e.printStackTrace(); }
        }
        return 1;
    }
	
	/**
	 * These are static and shared by all reading helpers. mBuffSize only grows, inside
	 * initAudioTrack.
	 */
	private static int mStreamType = AudioManager.STREAM_MUSIC;
	private static int mSampleRate = 16000;
    private static int mBuffSize = 8 * 1024;
	public static AudioTrack mAudio = null;

	/**
	 * For example, if getMinBufferSize returns 12288, the buffer becomes 12288 bytes. If it
	 * returns 4096, or a negative error code, the 8192-byte default is kept.
	 */
	private static void initAudioTrack(){
		int intMinBufferSize = AudioTrack.getMinBufferSize(
				16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		if (intMinBufferSize > mBuffSize) {
			mBuffSize = intMinBufferSize;
		}
		
		mAudio = new AudioTrack(mStreamType, mSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, mBuffSize, AudioTrack.MODE_STREAM);
	}
	
	/**
	 * Creates the AudioTrack on first use but does not play it here. When the utterance finishes,
	 * the runnable runs whatever the result, and then the track is stopped only if it is playing.
	 */
	public static void startReadContent(String content, final Runnable runnable){
		if (mAudio == null) {
			initAudioTrack();
		}
		
		getInstance().mSpeakComponent.speakNowToEnd(VOICE_TYPE_NORMAL_INDEPENDENT, DMApkIds.getApkPrefix() + content, new IDmSpeakEndListener() {
			@Override
			public void onFinished(int utt, int result) {
				if (runnable != null) {
					runnable.run();
				}
				if (mAudio != null && mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					mAudio.stop();
				}
			}
		});
	}
	
	/**
	 * Same as startReadContent, but queued through SpeakComponent.speakNow.
	 */
	public static void startReadNow(String content, final Runnable runnable){
		if (mAudio == null) {
			initAudioTrack();
		}

		getInstance().mSpeakComponent.speakNow(VOICE_TYPE_NORMAL_INDEPENDENT, DMApkIds.getApkPrefix() + content, new IDmSpeakEndListener() {
			@Override
			public void onFinished(int utt, int result) {
				if (runnable != null) {
					runnable.run();
				}
				if (mAudio != null && mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					mAudio.stop();
				}
			}
		});
	}
	
	/**
	 * Same as startReadContent, but queued through SpeakComponent.speak.
	 */
	public static void startRead(String content, final Runnable runnable){
		if (mAudio == null) {
			initAudioTrack();
		}

		getInstance().mSpeakComponent.speak(VOICE_TYPE_NORMAL_INDEPENDENT, DMApkIds.getApkPrefix() + content, new IDmSpeakEndListener() {
			@Override
			public void onFinished(int utt, int result) {
				if (runnable != null) {
					runnable.run();
				}
				if (mAudio != null && mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
					mAudio.stop();
				}
			}
		});
	}

	/**
	 * Asks the component to stop, then stops the shared AudioTrack if it is playing. It works even
	 * if the track was never created.
	 */
	public static void stopCurrentReading(){
		SessionManager.getInstance().stopIndependent(1, 2);
		
		if (mAudio != null && mAudio.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			mAudio.stop();
		}
	}
	
	/**
	 * Does nothing when no service is bound.
	 */
	public void sendCommandBySettings(int command) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				ss.onCommandBySettings(command);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The return value is the service's immediate answer. The final status arrives later through
	 * the wrapping stub, and a null listener is allowed. When unbound, the listener is never
	 * called.
	 */
	public int requestAction(int actionId, final IRequestActionListener listener) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.requestAction(actionId, new IActionFinishedCallback.Stub() {
					@Override
					public void onFinished(int status) throws RemoteException {
						if (listener != null) {
							listener.onFinished(status);
						}
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return REQUEST_ACTION_ERROR;
	}
	
	/**
	 * Same wrapping and error rule as requestAction, but with an event type and parameter instead
	 * of an id.
	 */
	public int handleSTFuntion(String eventType, String param, final IRequestActionListener listener) {
	    ISpeakService ss = getSpeakService();
	      if (ss != null) {
	         try {
	            return ss.handleSTFuntion(eventType, param, new IActionFinishedCallback.Stub() {
	               @Override
	               public void onFinished(int status) throws RemoteException {
	                  if (listener != null) {
	                     listener.onFinished(status);
	                  }
	               }
	            });
	         } catch (RemoteException e) {
	            e.printStackTrace();
	         }
	      }
	      return REQUEST_ACTION_ERROR;
	}
	
	/**
	 * Returns false both when no service is bound and when the remote call throws.
	 */
	public boolean findNodeAndPerformAction(String targetText, String targetId, String targetClass, String targetPackage, int action){
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.findNodeAndPerformAction(targetText, targetId, targetClass, targetPackage, action);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	} 
	
	/**
	 * Every argument is passed through unchanged, and false has the same two meanings as in
	 * findNodeAndPerformAction.
	 */
	public boolean findNodeByParentAndPerformAction(String parentTargetText, int parentTargetOccurrences, String targetText, int targetOccurrences, String targetId, String targetClass, int action, int extra){
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.findNodeByParentAndPerformAction(parentTargetText, parentTargetOccurrences, targetText, targetOccurrences, targetId, targetClass, action, extra);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Setting the package makes the Intent explicit, which Android requires for service binding
	 * and starting from API 21.
	 */
	public static Intent getIntentOfSpeakService() {
        final Intent intent = new Intent();
        intent.setAction(SessionManager.DMSPEAK_SERVICE_ACTION);
        intent.setPackage(SessionManager.DMSPEAK_SERVICE_PKG_NAME);
        return intent;
	}
	
	/**
	 * REQUEST_ACTION_ERROR is returned only locally. Any other value comes from the service.
	 */
	public int requestJsonAction(String json, final IRequestActionListener listener) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.requestJsonAction(json, new IActionFinishedCallback.Stub() {
					@Override
					public void onFinished(int status) throws RemoteException {
						if (listener != null) {
							listener.onFinished(status);
						}
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return REQUEST_ACTION_ERROR;
	}
	
	/**
	 * Returns the service's JSON reply, or null when unbound or on failure.
	 */
	public String requestJsonQuery(String json, final IRequestActionListener listener) {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.requestJsonQuery(json, new IActionFinishedCallback.Stub() {
					@Override
					public void onFinished(int status) throws RemoteException {
						if (listener != null) {
							listener.onFinished(status);
						}
					}
				});
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Passes selector 0x01 to getDeviceInfo and returns an empty string, not null, when that
	 * cannot be done.
	 */
	public String getMacAddress() {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.getDeviceInfo(0x01);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	/**
	 * Same as getMacAddress, but with selector 0x02.
	 */
	public String getBtAddress() {
		ISpeakService ss = getSpeakService();
		if (ss != null) {
			try {
				return ss.getDeviceInfo(0x02);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		return "";
	}
	
    /**
     * Binds only if this app and the service package both pass Util.isSignedByDMCertificate.
     * Otherwise it returns false without binding. A true result means only that the bind was
     * requested; the binder arrives later through sc.
     */
    public boolean bindSpeakService(Context context, ServiceConnection sc){
        if (!Util.isSignedByDMCertificate(context, context.getPackageName())
                || !Util.isSignedByDMCertificate(context, SessionManager.DMSPEAK_SERVICE_PKG_NAME)) {
            return false;
        }
        
        Intent serviceIntent = new Intent(SessionManager.DMSPEAK_SERVICE_ACTION);
        serviceIntent.setPackage(SessionManager.DMSPEAK_SERVICE_PKG_NAME);
        return context.bindService(serviceIntent, sc, Context.BIND_AUTO_CREATE);
    }
	/**
	 * The method is looked up by reflection once, when the class loads. invoke is given false as
	 * the fallback, and its result is unboxed to a boolean.
	 */
	public static class AccessibilityManagerCompatWrapper {
		private static final Method METHOD_isTouchExplorationEnabled = CompatUtils.getMethod(
				AccessibilityManager.class, "isTouchExplorationEnabled");
		private final AccessibilityManager mManager;

		public AccessibilityManagerCompatWrapper(AccessibilityManager mManager) {
			this.mManager = mManager;
		}

		public boolean isTouchExplorationEnabled() {
			return (Boolean) CompatUtils.invoke(mManager, false,
					METHOD_isTouchExplorationEnabled);
		}
	}
}
