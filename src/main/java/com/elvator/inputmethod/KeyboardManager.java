/*
 * Picks and shows the on-screen input method for the focused editor, and runs voice input into
 * that editor. setInputMethod maps the editor's inputType to one of several ordered category
 * arrays. getInputMethod turns a category into one of the method objects built in setSoftKeyboard,
 * choosing a variant from stored mode preferences. showPopupWindow binds that method to a
 * full-screen DrawView mask, which lives either in a WindowManager overlay or in a PopupWindow
 * anchored to the keyboard view. dismissPopupWindow saves the type, list and index so
 * showPopupWindowForRequest can restore them, and the switch methods move the index, rebind the
 * DrawView and announce the method name. Voice input starts one of three engines picked by
 * settings; their listeners fill a shared buffer that voiceInputEnd inserts and dismissMscWindow
 * tears down, and setSoftKeyboard must run before most other calls.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.activities.ClipsOverlay;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.methods.AlphaInputMethod;
import com.elvator.inputmethod.methods.BaseInputMethod;
import com.elvator.inputmethod.methods.ChineseInputMethod;
import com.elvator.inputmethod.methods.FiveWayNavigationInputMethod;
import com.elvator.inputmethod.methods.FixedCharacterInputMethod;
import com.elvator.inputmethod.methods.HandWritingNumberInputMethod;
import com.elvator.inputmethod.methods.IntelligentPanelInputMethod;
import com.elvator.inputmethod.methods.OuYangNavigationInputMethod;
import com.elvator.inputmethod.methods.PhoneNumberInputMethod;
import com.elvator.inputmethod.methods.SymbolInputMethod;
import com.elvator.inputmethod.methods.TaobaoSpasswordInput;
import com.elvator.support.Log;
import com.huawei.rasr.AesUtil;
import com.huawei.rasr.HWRasr;
import com.huawei.rasr.IHWAsrListener;
import com.huawei.rasr.bean.RasrResponse;
import com.evrovan.speech.voice.OnVoiceInputListener;
import com.evrovan.speech.voice.VoiceInputRecognitionManager;
import com.evrovan.speech.voice.VoiceInputSettingManager;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.vivo.asr.bean.AsrResult;
import com.vivo.speechsdk.api.InitListener;
import com.vivo.speechsdk.api.SpeechError;
import com.vivo.speechsdk.asr.api.ASREngine;
import com.vivo.speechsdk.asr.api.IRecognizerListener;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Built once and eagerly; callers go through getInstance, and several checks inside the class also
 * read fields through getInstance() rather than this.
 */
public class KeyboardManager {

	/**
	 * Flags for switchInputMethod: FLAG_NONE cycles through categories and skips the edit panel, 1
	 * stops only on number, Chinese or alpha, 2 jumps to symbol and remembers the current method,
	 * and 3 returns to the remembered method.
	 */
	public static final int FLAG_NONE = 0;
	public static final int FLAG_SWITCH_ONLY_CHINESE_NUMBER_ENGLISH = 1;
	public static final int FLAG_SWITCH_TO_SYMBOL = 2;
	public static final int FLAG_SWITCH_BACK_TO_PREVIOUS_INPUTMETHOD = 3;

	/**
	 * Category codes stored in the inputMethods* arrays and resolved by getInputMethod;
	 * INPUT_METHOD_NULL has no case there, so it resolves to null.
	 */
	public static final int INPUT_METHOD_NULL = 0;
	public static final int INPUT_METHOD_PHONE = 1;
	public static final int INPUT_METHOD_NUMBER = 2;
	public static final int INPUT_METHOD_CHINESE = 3;
	public static final int INPUT_METHOD_ALPHA = 4;
	public static final int INPUT_METHOD_FIVE_WAY = 5;
	public static final int INPUT_METHOD_SYMBOL = 6;
	public static final int INPUT_METHOD_EDIT_PANEL = 7;
	public static final int INPUT_METHOD_INTELLIGENT_PANEL = 8;

	public static final int TYPE_PHONE = 1;
	public static final int TYPE_NUMBER = 2;
	public static final int TYPE_TEXT = 3;
	public static final int TYPE_DATETIME = 4;
	public static final int TYPE_FIVE_WAY = 5;
	public static final int TYPE_EMAIL = 6;

	public final static int SWITCH_CATEGORY_NULL = 0;
	public final static int SWITCH_CATEGORY_PHONE = 1;
	public final static int SWITCH_CATEGORY_NUMBER = 2;
	public final static int SWITCH_CATEGORY_TEXT = 3;
	public final static int SWITCH_CATEGORY_DATETIME = 4;
	public final static int SWITCH_CATEGORY_EMAIL = 5;

	/**
	 * The instance is created during class initialization, so its Handlers bind to the looper of
	 * the thread that first touches this class.
	 */
	private static final KeyboardManager INSTANCE = new KeyboardManager();

	public static KeyboardManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Doubles as the Context for every view, system service and package lookup through getContext;
	 * it stays null until setSoftKeyboard, and most methods dereference it without a check.
	 */
	public SoftKeyboard mSoftKeyboard = null;
	public LatinKeyboardView mLatinKeyboardView;
	private DrawView mDrawView;
	/**
	 * Variant objects, one per kind; getInputMethod hands back these same instances, so any state
	 * kept inside a method object carries over between switches and shows.
	 */
	PhoneNumberInputMethod mPhoneNumberInputMethod = null;
	FiveWayNavigationInputMethod mFiveWayInputMethod = null;
	AlphaInputMethod mAlphaInputMethod = null;
	public ChineseInputMethod mChineseInputMethod = null;
	SymbolInputMethod mSymbolInputMethod = null;
	HandWritingNumberInputMethod mHandWritingInputMethod = null;
	FixedCharacterInputMethod mFixedShiftAlphaIM = null;
	FixedCharacterInputMethod mFixedAlphaIM = null;
	public FixedCharacterInputMethod mFixedNumberIM = null;
	FixedCharacterInputMethod mFixedPhoneNumberIM = null;
	FixedCharacterInputMethod mFixedPhoneNumberForMsgIM = null;
	FixedCharacterInputMethod mFixedBiaoDianIM = null;
	FixedCharacterInputMethod mFixedNavigationIM = null;
	FixedCharacterInputMethod mFixedEditPanelIM = null;
	public IntelligentPanelInputMethod mFixedAiPanelIM = null;
	OuYangNavigationInputMethod mOuYangNavigationIM = null;

	/**
	 * Runs the delayed show step, the delayed voice-text insert and the voice popup dismissal.
	 */
	private final Handler handler = new Handler();
	/**
	 * mFloatingWindow holds the keyboard mask when the popup route is used; mMscFloatingWindow
	 * holds the voice panel when it is shown over that popup.
	 */
	private PopupWindow mFloatingWindow;
	private PopupWindow mMscFloatingWindow;
	/**
	 * Static editor hint set by setInputMethod; the name-speaking runnable speaks it first, then
	 * clears it, so each hint is spoken at most once.
	 */
	private static String hintText;
	
	private AutoUpdate mAutoUpdate;
	
	/**
	 * Uptime at which disableTouchExplorRunnable last asked the IME window to show; the route
	 * check in showPopupWindow needs more than 300 ms to have passed since then.
	 */
	private long requestShowWindowTime;

	private Context getContext() {
		return mSoftKeyboard;
	}

	/**
	 * Replaces every method object with a new one bound to this keyboard and manager. Calling it
	 * again leaves mCurrentMethodObject and mLastInputMethodObject pointing at the old objects, so
	 * identity checks such as isInputChineseNow fail until the next rebind.
	 */
	public void setSoftKeyboard(SoftKeyboard sk) {
		mSoftKeyboard = sk;
		mPhoneNumberInputMethod = new PhoneNumberInputMethod(getContext(), mSoftKeyboard, this);
		mFiveWayInputMethod = new FiveWayNavigationInputMethod(getContext(), mSoftKeyboard, this);
		mAlphaInputMethod = new AlphaInputMethod(getContext(), mSoftKeyboard, this);
		mChineseInputMethod = new ChineseInputMethod(getContext(), mSoftKeyboard, this);
		mSymbolInputMethod = new SymbolInputMethod(getContext(), mSoftKeyboard, this);
		mHandWritingInputMethod = new HandWritingNumberInputMethod(getContext(), mSoftKeyboard, this);
		// The FixedCharacterInputMethod objects differ only by the trailing number; the show and
		// switch paths read mSubType from them for DrawView.setDrawMode.
		mFixedShiftAlphaIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 13);
		mFixedAlphaIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 14);
		mFixedPhoneNumberIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 16);
		mFixedPhoneNumberForMsgIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 29);
		mFixedNumberIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 15);
		mFixedBiaoDianIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 17);
		mFixedNavigationIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 18);
		mFixedEditPanelIM = new FixedCharacterInputMethod(getContext(), mSoftKeyboard, this, 31);
		mFixedAiPanelIM = new IntelligentPanelInputMethod(getContext(), mSoftKeyboard, this);
		mOuYangNavigationIM = new OuYangNavigationInputMethod(getContext(), mSoftKeyboard, this);
	}

	public void setLatinKeyboardView(LatinKeyboardView view) {
		mLatinKeyboardView = view;
	}

	public LatinKeyboardView getmLatinKeyboardView() {
		return mLatinKeyboardView;
	}
	
	/**
	 * 重新初始化已创建的各个输入法。
	 */
	public void reinitMethodIfExists() {
		// The null checks let this run before setSoftKeyboard has built the objects, in which case
		// it does nothing.
		if (mPhoneNumberInputMethod != null) mPhoneNumberInputMethod.reinit();
		if (mFiveWayInputMethod != null) mFiveWayInputMethod.reinit();
		if (mFiveWayInputMethod != null) mFiveWayInputMethod.reinit();
		if (mAlphaInputMethod != null) mAlphaInputMethod.reinit();
		if (mChineseInputMethod != null) mChineseInputMethod.reinit();
		if (mSymbolInputMethod != null) mSymbolInputMethod.reinit();
		if (mHandWritingInputMethod != null) mHandWritingInputMethod.reinit();
		if (mFixedShiftAlphaIM != null) mFixedShiftAlphaIM.reinit();
		if (mFixedAlphaIM != null) mFixedAlphaIM.reinit();
		if (mFixedPhoneNumberIM != null) mFixedPhoneNumberIM.reinit();
		if (mFixedPhoneNumberForMsgIM != null) mFixedPhoneNumberForMsgIM.reinit();
		if (mFixedNumberIM != null) mFixedNumberIM.reinit();
		if (mFixedBiaoDianIM != null) mFixedBiaoDianIM.reinit();
		if (mFixedNavigationIM != null) mFixedNavigationIM.reinit();
		if (mFixedEditPanelIM != null) mFixedEditPanelIM.reinit();
		if (mOuYangNavigationIM != null) mOuYangNavigationIM.reinit();
	}

	public DrawView getDrawView() {
		return mDrawView;
	}

	/**
	 * Set true by showPopupWindow and false by dismissPopupWindow; dismiss records
	 * lastDissmissImTime and calls handleClose only when this was true.
	 */
	private static boolean imVisible = false;
	public static boolean isIMVisible(){
		return imVisible;
	}
	
	/**
	 * elapsedRealtime of the last dismissal of a visible keyboard.
	 */
	public static long lastDissmissImTime;
	
	
	/**
	 * Last name scheduled for announcement and when it was scheduled, used by speakInputMethodName
	 * to drop repeats.
	 */
	private static String lastInputMethodName = null; 
	public static long lastIMNameSpeakTime = 0;
	public static Handler inputMethodNameSpeakHanlder = new Handler();
	/**
	 * Speaks any pending hint first, interrupting current speech, then queues the method name
	 * without interrupting, so the hint is heard before the name.
	 */
	private static Runnable inputMethodNameSpeakRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (hintText != null) {
				IMSessionManager.getInstance().speakNow(hintText);
				hintText = null;
			}
			IMSessionManager.getInstance().speakNowNoInterruptCurrent(lastInputMethodName);
		}
	};
	
	/**
	 * Debounces announcements. The same name within 2000 ms is dropped; otherwise any pending
	 * announcement is cancelled and a new one posted 500 ms later, so only the last of rapid
	 * switches is spoken. Example: a switch to A at 0 ms and to B at 200 ms removes A's post, and
	 * B is spoken at 700 ms.
	 */
	private static void speakInputMethodName(String name) {
		if (name != null && name.equals(lastInputMethodName)) {
			long now = System.currentTimeMillis();
			if (now - lastIMNameSpeakTime < 2000) {
				return;
			}
		}
		inputMethodNameSpeakHanlder.removeCallbacks(inputMethodNameSpeakRunnable);
		lastInputMethodName = name;
		lastIMNameSpeakTime = System.currentTimeMillis();
		inputMethodNameSpeakHanlder.postDelayed(inputMethodNameSpeakRunnable, 500);
	}
	
	/**
	 * Reads the current mute state through reflection so an unchanged state is not set again; if
	 * reflection throws, the error is printed and setStreamMute runs anyway.
	 */
	private void setMusicStreamMute(boolean mute) {
		AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		
		try {
			Method method = AudioManager.class.getDeclaredMethod("isStreamMute",  new Class[]{int.class});
			boolean b = (Boolean) method.invoke(audioManager, AudioManager.STREAM_MUSIC);
			if (b == mute) {
				return;
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
		}
		
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
	}

	/**
	 * Builds the voice panel and shows it over the keyboard. When the keyboard popup is showing,
	 * the panel becomes a PopupWindow anchored to the keyboard view; otherwise it is added as its
	 * own overlay window. linearLayout keeps the view so dismissMscWindow can remove it.
	 */
	public void showMscWindow() {
		if (getContext() == null) return;
		if (mMscFloatingWindow != null && mMscFloatingWindow.isShowing()) {
			mMscFloatingWindow.dismiss();
		}
		mMscFloatingWindow = null;
		// The previous popup is dismissed above, but an earlier overlay view is only dropped from
		// this field here and is not removed from WindowManager.
		linearLayout = (LinearLayout) View.inflate(getContext(), R.layout.msc_layout, null);
		DrawTextView mscTextView = (DrawTextView) linearLayout.findViewById(R.id.mscText);
		mscTextView.setDrawText("结束说话", "重新开始说话");
		// Touch decides stop or restart on release only; every event returns true, so the panel
		// consumes all touches.
		mscTextView.setListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int y = (int) event.getY();
				DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// A release below half the screen height restarts and one above it stops.
					// Example: with heightPixels 2000, a release at y = 1200 restarts and one at y
					// = 800 stops.
					boolean restart = y > metrics.heightPixels / 2;
					speechRestartOrStop(restart);
				}
				return true;
			}
		});
		mscTextView.invalidate();
		if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
			mMscFloatingWindow = new PopupWindow(getContext());
			mMscFloatingWindow.setClippingEnabled(false);
			mMscFloatingWindow.setBackgroundDrawable(null);
			mMscFloatingWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
			mMscFloatingWindow.setContentView(linearLayout);
			int[] location = new int[2];
			int width = IMSessionManager.getInstance().getScreenWidth();
			int height = IMSessionManager.getInstance().getScreenHeight();
			mMscFloatingWindow.setWidth(width);
			mMscFloatingWindow.setHeight(height);
			int x = 0;
			mLatinKeyboardView.getLocationOnScreen(location);
			// location[1] appears with both signs and cancels out, so y is the keyboard view
			// height minus the stored screen height; e.g. a 700 px view with a 2000 px screen
			// height gives -1300.
			int y = location[1] + mLatinKeyboardView.getHeight() - IMSessionManager.getInstance().getScreenHeight() - location[1];
			mMscFloatingWindow.showAtLocation(mLatinKeyboardView, Gravity.LEFT | Gravity.TOP, x, y);
		} else {
			WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.format = PixelFormat.TRANSLUCENT;
			lp.width = IMSessionManager.getInstance().getScreenWidth();
			lp.height = IMSessionManager.getInstance().getScreenHeight();
			// From API 26 on, an application overlay is the window type used here for drawing over
			// other apps; older releases use the system-alert type.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			// Clears the listed flags, then makes the window lay out in screen coordinates and not
			// focusable, so the overlay does not take input focus from the editor and the IME.
			lp.flags &= ~(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
					| WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			lp.token = null;
			lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
			wManager.addView(linearLayout, lp);
		}
	}

	/**
	 * Returns false once voice input has finished. When listening has stopped but the recognition
	 * manager or the HWRasr instance still exists, a result is still pending, so it only announces
	 * that and returns true. Otherwise restart cancels the active engine and starts a new session
	 * through mVoicePromptHanlder, while stop asks the engine to stop so the result arrives
	 * through its listener.
	 */
	public boolean speechRestartOrStop(boolean restart) {
		if (BaseInputMethod.voiceInputFinished) {
			return false;
		}
		
		// isVoiceListen is cleared while an engine object still exists only in the restart branch
		// below, so this catches a second touch that arrives before the restarted session has
		// started.
		if (!isVoiceListen
				&& (voiceInputRecognitionManager != null || mHWRasr != null)) {
			IMSessionManager.getInstance().speakNow("识别中，请稍后");
			return true;
		}

		if (restart) {
			if (isVoiceListen) {
				isVoiceListen = false;
				// Clears text gathered by the cancelled session so that it is not inserted
				// together with the new one.
				mVoiceInputtedText.setLength(0);
				if (voiceInputRecognitionManager != null) {
					// 重启了一次识别，取消识别结果
					voiceInputRecognitionManager.stopVoiceInput();
					voiceInputRecognitionManager.destroyVoiceInput();
				}
				else if (mHWRasr != null) {
					mHWRasr.cancel();
				} else if (mEngine != null) {
					mEngine.stop();
					mEngine.cancel();
				}

				// Unmutes before the prompt is spoken; the prompt handler mutes music again 300 ms
				// after the new session starts.
				setMusicStreamMute(false);
				// The restart only runs after the prompt has finished speaking, so the engine does
				// not pick up the prompt.
				IMSessionManager.getInstance().speakNowToEndWithRunnable("重新开始", new Runnable() {

					@Override
					public void run() {
						BaseInputMethod.alert();
						mVoicePromptHanlder.obtainMessage().sendToTarget();
					}
				});
			}
		} else {
			// Engines are checked in the order recognition manager, HWRasr, ASREngine, and only
			// the first one present is stopped.
			if (isVoiceListen) {
				if (voiceInputRecognitionManager != null) {
					voiceInputRecognitionManager.stopVoiceInput();
				}
				else if (mHWRasr != null) {
					mHWRasr.stop();
				} else if (mEngine != null) {
					mEngine.stop();
				}
			}
		}
		return true;
	}

	/**
	 * Marks voice input finished first, so the delayed mute in mVoicePromptHanlder finds it
	 * finished and does nothing. It then removes the panel by whichever route showMscWindow used
	 * and releases and nulls every engine, after which isVoiceInputing is false. The listeners'
	 * finish and error paths and dismissPopupWindow all call it, and the null checks let it run
	 * when no voice session is open.
	 */
	public void dismissMscWindow() {
		BaseInputMethod.voiceInputFinished = true;
		InputServiceForApp.start(mSoftKeyboard, false);
		setMusicStreamMute(false);
		// The end sound needs an active session and a version code of at least 6751 for the named
		// package.
		if (isVoiceListen && Util2.getAppVersionCode(DMIMApplication.mAppContxet, "com.elvator.phoneapp") >= 6751) {
			Util2.speakEffect(Util2.EffectType.EFFECT_VOICE_INPUT_END);
		}
		
		if (mMscFloatingWindow != null) {
			// Dismissal of the panel popup is posted to the handler, while the field that holds
			// the view is cleared at once.
			handler.post(() -> {
				if (mMscFloatingWindow != null && mMscFloatingWindow.isShowing()) {
					mMscFloatingWindow.dismiss();
				}
				mMscFloatingWindow = null;
			});
			linearLayout = null;
		} else {
			if (getContext() != null && linearLayout != null) {
				WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				// The loop body runs at most once: it removes the view, nulls the field and then
				// leaves on the next check.
				while (wManager != null) {
					if (linearLayout == null)
						break;
					wManager.removeView(linearLayout);
					linearLayout = null;
				}
			}
		}
		if (voiceInputRecognitionManager != null) {
			voiceInputRecognitionManager.stopVoiceInput();
			voiceInputRecognitionManager.destroyVoiceInput();
			voiceInputRecognitionManager = null;
		}
		if (mHWRasr != null) {
			mHWRasr.release();
			mHWRasr = null;
		}
		if (mEngine != null) {
			mEngine.destroy();
			mEngine = null;
		}
		isVoiceListen = false;
	}

	/**
	 * Same as showPopupWindow(true), which moves the caret or selection after the window is shown.
	 */
	public synchronized void showPopupWindow() {
		showPopupWindow(true);
	}

	/**
	 * Packages whose editors get the keyboard mask in a PopupWindow instead of a separate overlay
	 * window; the set is filled only from API 24 on and is empty below that.
	 */
	private static HashSet<String> usePopuwindowPackages = new HashSet<>();
	
	static {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			usePopuwindowPackages.add("com.android.settings");// 系统设置
			usePopuwindowPackages.add("com.huawei.hwid");// 华为帐号
			usePopuwindowPackages.add("com.huawei.secime");// 华为安全键盘
			usePopuwindowPackages.add("com.huawei.hidisk");// 华为网盘
			usePopuwindowPackages.add("com.miui.securitycenter");// 安全中心
			usePopuwindowPackages.add("com.hihonor.systemmanager");
			usePopuwindowPackages.add("com.huawei.contacts"); // 华为通讯录
			usePopuwindowPackages.add("com.huawei.wallet"); // 华为钱包

			usePopuwindowPackages.add("com.hihonor.id"); // 荣耀帐号
			usePopuwindowPackages.add("com.huawei.systemmanager");
			
			usePopuwindowPackages.add("com.hihonor.mms");
			usePopuwindowPackages.add("com.hihonor.contacts");
		}
	}
	/**
	 * frameLayout is non-null only on the popup route, where disableTouchExplorRunnable wraps it
	 * in mFloatingWindow. linearLayout holds the overlay voice panel. layoutList holds keyboard
	 * views added to WindowManager, and hasPopupWindowShown and toggleKeyboardView go by its size.
	 */
	private FrameLayout frameLayout;
	private LinearLayout linearLayout = null;
	private static LinkedList<FrameLayout> layoutList = new LinkedList<>();
	/**
	 * Returns false below API 26 or when the lookup throws, for example for an unknown package;
	 * otherwise returns whether FLAG_SYSTEM is set.
	 */
	private boolean isSystemApp(String pkname) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			return false;
		}
		PackageManager pm = mSoftKeyboard.getPackageManager();
		int flags = 0;
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(pkname, flags);
			return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Matches only the exact manufacturer string shown, at API level 35 or higher.
	 */
	private boolean isHonor15Device() {
		return android.os.Build.MANUFACTURER.equals("HONOR") && Build.VERSION.SDK_INT >= 35;
	}

	private int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		// Looks up the platform dimension by name; when it does not exist the height counts as 0.
		int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		if (resourceId > 0) {
			return resources.getDimensionPixelSize(resourceId);
		}
		return 0;
	}

	/**
	 * Shows the keyboard mask for the current category index. It returns early without a context,
	 * without an input type, with the null list, or with an index past the list. Otherwise it
	 * triggers the update check and show sound, picks the theme, removes any previous mask,
	 * chooses the popup or overlay route, binds the current method to the DrawView and sets the
	 * selection. The final window step is posted 100 ms later.
	 */
	public synchronized void showPopupWindow(boolean isSelectAll) {
		if (getContext() == null) return;
		if (mInputType == 0
				|| mInputMethodsCategories == inputMethodsNull
				|| mCurrentInputMethod >= mInputMethodsCategories.length) {
			return;
		}
		if (mAutoUpdate == null) {
			mAutoUpdate = new AutoUpdate("点明输入法", mSoftKeyboard.getPackageName(), mSoftKeyboard);
		}
		mAutoUpdate.upgrade();

		Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD_SHOW);

		// The preference stored in the session wins; -1 means unset and falls back to the system
		// setting, whose default is theme 1. Only theme 1 draws a white background.
		int themeNumber = IMSessionManager.getInstance().GInt("ListTouchFormSet", -1);
		if (themeNumber == -1)
			themeNumber = Settings.System.getInt(getContext().getContentResolver(),
					"ListTouchFormSet", ListTouchFormActivity.LISTTOUCHFORMTHEME_1);
		if (themeNumber == ListTouchFormActivity.LISTTOUCHFORMTHEME_1)
			DrawView.whiteBackground = true;
		else
			DrawView.whiteBackground = false;
		// Clears the navigation method's end flag on every show.
		FiveWayNavigationInputMethod.reachEndAlready = false;
		imVisible = true;
		// Removes any earlier popup and every overlay view before building new ones, so repeated
		// calls do not stack masks.
		if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
			mFloatingWindow.dismiss();
		}
		if (getContext() != null && layoutList.size() > 0) {
			WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			while (wManager != null) {
				FrameLayout tempview = layoutList.poll();
				if (tempview == null)
					break;
				wManager.removeView(tempview);
			}
		}
		mFloatingWindow = null;
		frameLayout = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
			DisplayMetrics metrics = new DisplayMetrics();
			Display defaultDisplay = mSoftKeyboard.getWindow().getWindow().getWindowManager().getDefaultDisplay();
			defaultDisplay.getMetrics(metrics);
			// On API 35 and later the stored screen size is refreshed for both session managers,
			// with the navigation bar height and a further 100 px taken off the height. Example: a
			// 1080x2400 display with a 126 px bar stores 1080x2174.
			IMSessionManager.getInstance().setScreenSize(metrics.widthPixels, metrics.heightPixels - getNavigationBarHeight(mSoftKeyboard) - 100);
			SessionManager.getInstance().setScreenSize(metrics.widthPixels, metrics.heightPixels - getNavigationBarHeight(mSoftKeyboard) - 100);
		}

		String currentPackageName = IMSessionManager.getInstance().getCurrentPackageName();
		FrameLayout layout;
		// The popup route needs a known package that is not one of this app's own packages on the
		// named build key, and then any of: a listed package, no overlay permission, a system app,
		// the checked device with the input view already shown more than 300 ms after the last
		// show request, or a 2022 device that is not on its first open.
		if (currentPackageName != null
				&& !(TextUtils.equals("ElvaTor_MIWANG M2s_zx20", Util.getBuildKey()) && currentPackageName.startsWith("com.elvator."))
				&& (usePopuwindowPackages.contains(currentPackageName) || !SettingsUtil.isFloatWindowAllowed(mSoftKeyboard) || isSystemApp(currentPackageName) ||
				(isHonor15Device() && !currentPackageName.startsWith("com.elvator.") && mSoftKeyboard.isInputViewShown()
				&& SystemClock.uptimeMillis() - requestShowWindowTime > 300) ||
				(Util.isElvator2022Device() && !firstOpenInput))) {
			layout = (FrameLayout) View.inflate(getContext(), R.layout.mask, null);
			frameLayout = layout;
		} else {
			FrameLayout tempview = null;
			// The teardown above has already emptied layoutList, so this branch creates a new
			// overlay and records it there for dismissPopupWindow to remove.
			if (layoutList.size() == 0) {
				WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
				tempview = (FrameLayout) View.inflate(getContext(), R.layout.mask, null);
				WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
				lp.format = PixelFormat.TRANSLUCENT;
				lp.width = IMSessionManager.getInstance().getScreenWidth();
				lp.height = IMSessionManager.getInstance().getScreenHeight();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				} else {
					lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				}
				lp.flags &= ~(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
						| WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				lp.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
				lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				lp.token = null;
				lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
				wManager.addView(tempview, lp);
				layoutList.add(tempview);
			} else {
				tempview = layoutList.get(0);
			}
			layout = tempview;
		}
		// Fixed keyboards are drawn by their mSubType, the navigation and Chinese methods by their
		// own draw mode; other methods keep the view's current draw mode.
		DrawView view = layout.findViewById(R.id.drawview);
		view.setSoftKeyboard(mSoftKeyboard);
		mSoftKeyboard.hideContextMenu(false);
		BaseInputMethod mInputMethod = getInputMethod(mInputMethodsCategories[mCurrentInputMethod]);
		mCurrentMethodObject = mInputMethod;
		if (mInputMethod != null) {
			mInputMethod.resetInput();
			view.setInputMethodName(mInputMethod.getInputMethodName());
			speakInputMethodName(mInputMethod.getInputMethodName());
			view.setListener(mInputMethod.getListener());
			if (mInputMethod instanceof FixedCharacterInputMethod) {
				view.setDrawMode(((FixedCharacterInputMethod) mInputMethod).mSubType);
			} else if (mInputMethod instanceof OuYangNavigationInputMethod) {
				view.setDrawMode(mInputMethod.getInputMethodDrawMode());
			} else if (mInputMethod == mChineseInputMethod) {
				view.setDrawMode(mChineseInputMethod.getInputMethodDrawMode());
			}
			mInputMethod.initBeforeDraw();
			view.invalidate();
		}
		// Kept so that setInputMethod and the switch methods can rebind the view without showing
		// it again.
		this.mDrawView = view;

		if (isSelectAll && mSoftKeyboard != null) {
			InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
			if (ic != null) {
				ExtractedText txt = ic.getExtractedText(new ExtractedTextRequest(), 0);
				if (txt != null) {
					// pos is the full text length, and asking for that many characters after the
					// cursor covers whatever lies between the cursor and the end.
					int pos = txt.text.length();
					CharSequence chars = ic.getTextAfterCursor(pos, 0);

					if (pos > 0 && (chars == null || !Pattern.matches("^\\n+$", chars))) { // 光标后只有换行符时不处理
						// With a copy start mark set, the selection runs from that mark to the end
						// of the text. Example: text length 10 and mark 4 selects 3..10, because
						// the start is moved back one and kept at 0 or above; a mark of 12 selects
						// 10..12.
						if (BaseInputMethod.copyStartPos != -1) {
							BaseInputMethod.copyEndPos = pos;
							if (BaseInputMethod.copyEndPos < BaseInputMethod.copyStartPos) {
								ic.setSelection(BaseInputMethod.copyEndPos, BaseInputMethod.copyStartPos);
							} else {
								ic.setSelection(Math.max(0, BaseInputMethod.copyStartPos - 1), BaseInputMethod.copyEndPos);
							}
						} else {
							// Without a copy mark, the caret moves to the end of the text.
							ic.setSelection(pos, pos);
						}
					}
				}
			}
		}
		// Delayed so the window step runs after this show completes; dismissPopupWindow removes
		// the callback, so a dismissal within 100 ms cancels it.
		handler.postDelayed(disableTouchExplorRunnable, 100);
	}
	
	/**
	 * 按保存的输入状态重新显示窗口。
	 */
	public synchronized void showPopupWindowForRequest() {
		// Restores the state saved by dismissPopupWindow or setInputMethodForMM, then shows with
		// select-all.
		showPopupWindowForRequest(true);
	}
	
	/**
	 * 按保存的输入状态重新显示窗口。
	 */
	public synchronized void showPopupWindowForRequest(boolean isSelectAll) {
		// Does nothing when nothing usable was saved, including a saved index that is past its
		// list.
		if (mSavedInputType == 0
				|| mSavedInputMethodsCategories == null
				|| mSavedInputMethodsCategories == inputMethodsNull
				|| mSavedCurrentInputMethod >= mSavedInputMethodsCategories.length)
			return;
		mCurrentInputMethod = mSavedCurrentInputMethod;
		mInputType = mSavedInputType;
		mInputMethodsCategories = mSavedInputMethodsCategories;
		showPopupWindow(isSelectAll);
	}

	/**
	 * Only covers the popup route; overlay-route visibility shows up through hasPopupWindowShown.
	 */
	public boolean isFloatingWindowShowing(){
		return mFloatingWindow != null && mFloatingWindow.isShowing();
	}
	
	/**
	 * 关闭键盘窗口并保存当前输入状态。
	 */
	public synchronized void dismissPopupWindow() {
		// The pending show step is removed first, so it cannot reopen the window after the
		// teardown below.
		handler.removeCallbacks(disableTouchExplorRunnable);
		boolean reallyHide = false;
		if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
			mFloatingWindow.dismiss();
			mFloatingWindow = null;
			reallyHide = true;
		}
		// Voice input is ended together with the keyboard.
		dismissMscWindow();
		if (ClipsOverlay.getInstance().isContextMenuVisible()) {
			ClipsOverlay.getInstance().hideTransparentOverlay(mSoftKeyboard);
		}
		// handleClose and the timestamp run only for a keyboard that was visible, so a second
		// dismissal does not ask the service to hide again.
		if (imVisible) {
			lastDissmissImTime = SystemClock.elapsedRealtime();
			handleClose();
		}
		imVisible = false;

		inputMethodNameSpeakHanlder.removeCallbacks(inputMethodNameSpeakRunnable);
		
		// Removing an overlay view also counts as a real hide, so the hide sound plays on either
		// route.
		if (getContext() != null && layoutList.size() > 0) {
			WindowManager wManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			while (wManager != null) {
				FrameLayout tempview = layoutList.poll();
				if (tempview == null)
					break;
				wManager.removeView(tempview);
				reallyHide = true;
			}
		}
		// Saves the state before resetting it; afterwards hasNoInput and isMethodNull are true
		// until setInputMethod or a request restore runs.
		mSavedCurrentInputMethod = mCurrentInputMethod;
		mSavedInputType = mInputType;
		mSavedInputMethodsCategories = mInputMethodsCategories;
		mCurrentInputMethod = 0;
		mInputType = 0;
		mInputMethodsCategories = inputMethodsNull;
		if(mSoftKeyboard != null){
			mSoftKeyboard.hideContextMenu(false);
			mSoftKeyboard.hideWindow();
		}
		// The hide sound plays only if a popup or overlay was actually removed.
		if (reallyHide) {
			Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD_HIDE);
		}
		notifyInputState(false);	
		TaobaoSpasswordInput.INSTANCE.setInputSpassword(false);
		// Clearing the last name lets the next show announce the same method at once instead of
		// being dropped by the 2000 ms repeat check.
		lastInputMethodName = null;
	}

	/**
	 * The mode goes to the service named in the intent unless the last package starts with
	 * "com.elvator."; in that case 144 is requested directly. A failed service start is only
	 * logged.
	 */
	private void notifyInputState(boolean toStart) {
		// Starting maps to code 128 and stopping to 129; the codes are passed on unchanged.
		int mode = toStart ? 128 : 129;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// A null last package name also takes the service route.
			if (KeyHandler.getLastPackageName() == null || !KeyHandler.getLastPackageName().startsWith("com.elvator.")) {
				try {
					Intent intent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
					intent.setPackage("com.elvator.phoneapp");
					intent.putExtra("TouchExplorationMode", mode);
					intent.putExtra("notifyInput", true);
					getContext().startService(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				SettingsUtil.requestTouchExplorationMode(getContext(), 144);
			}
			// On API 16 and later, hover handling in DrawView is switched off on every call,
			// whether starting or stopping.
			DrawView.handleHoverEvent = false;
		} else {

			// Below API 16 code 129 is requested whatever toStart is.
			SettingsUtil.requestTouchExplorationMode(getContext(), 129);
		}
	}
	
	/**
	 * Asks the input method service to hide its window, then lets the keyboard view run its
	 * closing step.
	 */
	private void handleClose() {
		mSoftKeyboard.requestHideSelf(0);
		if (mLatinKeyboardView != null) {
			mLatinKeyboardView.closing();
		}
	}

	/**
	 * Counts only views added through WindowManager, so a keyboard shown on the popup route is not
	 * reported here.
	 */
	public static boolean hasPopupWindowShown() {
		return layoutList.size() > 0;
	}

	/**
	 * Resolves with neither the fixed-keyboard nor the forMeow choice.
	 */
	BaseInputMethod getInputMethod(int inputType) {
		return getInputMethod(inputType, false);
	}
	
	BaseInputMethod getInputMethod(int inputType, boolean isForFixedKeyboard) {
		return getInputMethod(inputType, isForFixedKeyboard, false);
	}
	
	/**
	 * isForFixedKeyboard forces the fixed variants, which switchInputMethodTo uses. forMeow forces
	 * handwriting with subtype 4 for phone and number and subtype 3 for alpha. Otherwise stored
	 * mode preferences decide. Handwriting variants call setSubType on the one shared object, so
	 * its subtype reflects the latest resolution. Unmatched tags, including INPUT_METHOD_NULL,
	 * return null.
	 */
	BaseInputMethod getInputMethod(int inputType, boolean isForFixedKeyboard, boolean forMeow) {
		BaseInputMethod result = null;
		switch (inputType) {
		case INPUT_METHOD_PHONE:
			if (isForFixedKeyboard) {
				if(mSoftKeyboard.mInputPhoneNumberForMsg){
					result = mFixedPhoneNumberForMsgIM;
				} else {
					result = mFixedPhoneNumberIM;
				}
			} else {
				if (forMeow) {
					mHandWritingInputMethod.setSubType(4);
					result = mHandWritingInputMethod;
				} else {
					// Inputmode defaults to 2, the fixed phone keyboard; 1 gives handwriting
					// subtype 0, 4 gives subtype 4, and any other value the plain phone-number
					// method. The message variant is picked whenever the keyboard's
					// mInputPhoneNumberForMsg flag is set.
					int mode = IMSessionManager.getInstance().GInt("Inputmode", 2);
					if (mode == 1) {
						mHandWritingInputMethod.setSubType(0);
						result = mHandWritingInputMethod;
					} else if (mode == 2) {
						if(mSoftKeyboard.mInputPhoneNumberForMsg){
							result = mFixedPhoneNumberForMsgIM;
						} else {
							result = mFixedPhoneNumberIM;
						}
					} else if (mode == 4) {
						mHandWritingInputMethod.setSubType(4);
						result = mHandWritingInputMethod;
					} else {
						result = mPhoneNumberInputMethod;
					}
				}
			}
			break;
		case INPUT_METHOD_NUMBER:
			if (isForFixedKeyboard) {
				result = mFixedNumberIM;
			} else {
				if (forMeow) {
					mHandWritingInputMethod.setSubType(4);
					result = mHandWritingInputMethod;
				} else {
					// Same mode values as the phone case, except mode 2 gives the fixed number
					// keyboard, with no message variant.
					int mode = IMSessionManager.getInstance().GInt("Inputmode", 2);
					if (mode == 1) {
						mHandWritingInputMethod.setSubType(0);
						result = mHandWritingInputMethod;
					} else if (mode == 2) {
						result = mFixedNumberIM;
					} else if (mode == 4) {
						mHandWritingInputMethod.setSubType(4);
						result = mHandWritingInputMethod;
					} else {
						result = mPhoneNumberInputMethod;
					}
				}
			}
			break;
		case INPUT_METHOD_CHINESE:
			result = mChineseInputMethod;
			break;
		case INPUT_METHOD_ALPHA:
			if (isForFixedKeyboard) {
				result = mFixedShiftAlphaIM;
			} else {
				if (forMeow) {
					mHandWritingInputMethod.setSubType(3);
					result = mHandWritingInputMethod;
				} else {
					// AlphaInputmode: 2 gives the fixed shifted alpha keyboard, 4 handwriting
					// subtype 3, 3 handwriting subtype 1, and any other value AlphaInputMethod.
					int mode = IMSessionManager.getInstance().GInt("AlphaInputmode", 2);
					if (mode == 2) {
						result = mFixedShiftAlphaIM;
					} else if (mode == 4) {
						mHandWritingInputMethod.setSubType(3);
						result = mHandWritingInputMethod;
					} else if (mode == 3) {
						mHandWritingInputMethod.setSubType(1);
						result = mHandWritingInputMethod;
					} else {
						result = mAlphaInputMethod;
					}
				}
			}
			break;
		case INPUT_METHOD_FIVE_WAY:
			if (isForFixedKeyboard) {
				result = mFixedNavigationIM;
			} else {
				// NavigationInputmode: 2 gives the fixed navigation keyboard, 6 the OuYang
				// navigation method, and any other value the five-way method.
				int mode = IMSessionManager.getInstance().GInt("NavigationInputmode", 2);
				if (mode == 2) {
					result = mFixedNavigationIM;
				} else if (mode == 6) {
					result = mOuYangNavigationIM;
				} else {
					result = mFiveWayInputMethod;
				}
			}
			break;
		case INPUT_METHOD_SYMBOL:
		case INPUT_METHOD_EDIT_PANEL:
		case INPUT_METHOD_INTELLIGENT_PANEL:
			// 编辑面板和智能面板只在固定键盘下有专用输入法，否则按标点输入处理
			if (isForFixedKeyboard && inputType == INPUT_METHOD_EDIT_PANEL) {
				result = mFixedEditPanelIM;
			} else if (isForFixedKeyboard && inputType == INPUT_METHOD_INTELLIGENT_PANEL) {
				result = mFixedAiPanelIM;
			} else if (isForFixedKeyboard) {
				result = mFixedBiaoDianIM;
			} else {
				// SymbolInputmode: 2 gives the fixed punctuation keyboard, 1 handwriting subtype
				// 2, and any other value SymbolInputMethod.
				int mode = IMSessionManager.getInstance().GInt("SymbolInputmode", 2);
				if (mode == 2) {
					result = mFixedBiaoDianIM;
				} else if (mode == 1) {
					mHandWritingInputMethod.setSubType(2);
					result = mHandWritingInputMethod;
				} else {
					result = mSymbolInputMethod;
				}
			}
			break;
		}
		return result;
	}

	/**
	 * Category lists are compared by identity (==) in the is* checks, so mInputMethodsCategories
	 * must point at one of these arrays and never at a copy. Their order is the switching order
	 * and the meaning of each index; for example, index 3 of inputMethodsText is NUMBER.
	 */
	final int[] inputMethodsNull = new int[] { INPUT_METHOD_NULL };
	final int[] inputMethodsNumber = new int[] { INPUT_METHOD_NUMBER, INPUT_METHOD_ALPHA, INPUT_METHOD_EDIT_PANEL };
	final int[] inputMethodsPhone = new int[] { INPUT_METHOD_PHONE, INPUT_METHOD_EDIT_PANEL };
	final int[] inputMethodsText = new int[] { INPUT_METHOD_CHINESE, INPUT_METHOD_SYMBOL, INPUT_METHOD_ALPHA, INPUT_METHOD_NUMBER, INPUT_METHOD_EDIT_PANEL };
	final int[] inputMethodsDatetime = new int[] { INPUT_METHOD_NUMBER, INPUT_METHOD_EDIT_PANEL };
	final int[] inputMethodsEmail = new int[] { INPUT_METHOD_ALPHA, INPUT_METHOD_NUMBER, INPUT_METHOD_SYMBOL, INPUT_METHOD_EDIT_PANEL };
	final int[] inputMethodsFiveWay = new int[] { INPUT_METHOD_EDIT_PANEL };
	/**
	 * Raw type codes written by setInputMethod: 0 none, 1 phone, 2 number, 3 text, 4 datetime, 5
	 * email or password; 0 blocks showPopupWindow.
	 */
	private int mInputType = 0;
	int[] mInputMethodsCategories = inputMethodsNull;

	/**
	 * Index into mInputMethodsCategories. mCurrentMethodObject holds the object actually bound,
	 * which can be a fixed variant chosen by switchInputMethodTo rather than the one
	 * getInputMethod would give for the same category.
	 */
	private int mCurrentInputMethod = 0;
	private BaseInputMethod mCurrentMethodObject = null;
	/**
	 * HWRasr is created per session in startHWRasr; ASREngine is created in initVoiceInputEngine
	 * and started by mVoicePromptHanlder. dismissMscWindow releases and nulls both.
	 */
	private HWRasr mHWRasr;
	private ASREngine mEngine;

	/**
	 * Snapshot written by dismissPopupWindow and setInputMethodForMM and read back by
	 * showPopupWindowForRequest and setInputMethod; the saved list starts out null.
	 */
	int mSavedCurrentInputMethod;
	int mSavedInputType;
	int[] mSavedInputMethodsCategories;

	/**
	 * Identity comparisons against the shared arrays, so these hold only while the current list is
	 * that exact array.
	 */
	public boolean isPhoneNumberCategoryNow() {
		return mInputMethodsCategories == inputMethodsPhone;
	}
	
	public boolean isNumberCategoryNow() {
		return mInputMethodsCategories == inputMethodsNumber;
	}
	
	/**
	 * The bounds check keeps the lookup inside the list even when the index and list have drifted
	 * apart.
	 */
	public boolean isInputPhoneNumberNow() {
		return mCurrentInputMethod >= 0 && mCurrentInputMethod < mInputMethodsCategories.length
				&& mInputMethodsCategories[mCurrentInputMethod] == INPUT_METHOD_PHONE;
	}
	
	public boolean isInputNumberNow() {
		return mCurrentInputMethod >= 0 && mCurrentInputMethod < mInputMethodsCategories.length
				&& mInputMethodsCategories[mCurrentInputMethod] == INPUT_METHOD_NUMBER;
	}
	
	public boolean hasNumberIMInCategory() {
		if (mInputMethodsCategories == null) return false;
		for (int i : mInputMethodsCategories) {
			if (i == INPUT_METHOD_NUMBER) return true;
		}
		return false;
	}

	/**
	 * True only inside the email or text lists. Because && binds tighter than ||, the subtype test
	 * applies only to handwriting, which counts as alpha at subtypes 1 or 3.
	 */
	public boolean isInputAlphaNow() {
		BaseInputMethod method = getCurrentInputMethod();
		return (mInputMethodsCategories == inputMethodsEmail
				|| mInputMethodsCategories == inputMethodsText) && (method == KeyboardManager.getInstance().mAlphaInputMethod
				|| method == KeyboardManager.getInstance().mFixedAlphaIM
				|| method == KeyboardManager.getInstance().mFixedShiftAlphaIM
				|| method == KeyboardManager.getInstance().mHandWritingInputMethod &&
				((KeyboardManager.getInstance().mHandWritingInputMethod.getSubType() == 1)
						|| (KeyboardManager.getInstance().mHandWritingInputMethod.getSubType() == 3)));
	}

	/**
	 * Compares the bound object itself, so it ignores which category list is active.
	 */
	public boolean isInputChineseNow() {
		if (mCurrentMethodObject == mChineseInputMethod) {
			return true;
		}
		return false;
	}

	/**
	 * True for handwriting at subtype 4 or 3, or for the Chinese method while the session's
	 * mInputMethod is 3.
	 */
	public boolean isCurrentMangwenInputMethod() {
		BaseInputMethod method = getCurrentInputMethod();
		if (method == KeyboardManager.getInstance().mHandWritingInputMethod
				&& KeyboardManager.getInstance().mHandWritingInputMethod.getSubType() == 4) {
			return true;
		} else if (method == KeyboardManager.getInstance().mHandWritingInputMethod
				&& KeyboardManager.getInstance().mHandWritingInputMethod.getSubType() == 3) {
			return true;
		} else if (method == KeyboardManager.getInstance().mChineseInputMethod
				&& IMSessionManager.getInstance().mInputMethod == 3) {
			return true;
		}
		return false;
	}

	/**
	 * True for the Chinese method while the session's mInputMethod is 2; isCurrent6PMangWen checks
	 * the value 5 the same way.
	 */
	public boolean isCurrentShuanpingInputMethod() {
		if (getCurrentInputMethod() == mChineseInputMethod
				&& IMSessionManager.getInstance().mInputMethod == 2) {
			return true;
		}
		return false;
	}

	public boolean isInputText() {
		return mInputMethodsCategories == inputMethodsText;
	}

	public boolean isInputEmail() {
		return mInputMethodsCategories == inputMethodsEmail;
	}

	public boolean isFiveWay() {
		return mInputMethodsCategories == inputMethodsFiveWay;
	}

	public boolean isMethodNull() {
		return mInputMethodsCategories == inputMethodsNull;
	}

	public boolean isCurrentOuyangKeyboard() {
		return mCurrentMethodObject == mOuYangNavigationIM;
	}
	
	public boolean isCurrentFixedSymbol() {
		return mCurrentMethodObject == mFixedBiaoDianIM;
	}
	
	public boolean isCurrent6PMangWen() {
		return mCurrentMethodObject == mChineseInputMethod && IMSessionManager.getInstance().mInputMethod == 5;
	}
	
	/**
	 * The navigation-only list counts as no input, together with the null list and type 0.
	 */
	public boolean hasNoInput() {
		return mInputMethodsCategories == inputMethodsNull || mInputType == 0 || mInputMethodsCategories == inputMethodsFiveWay;
	}

	public int getInputType() {
		return mInputType;
	}
	
	/**
	 * Set only by the IFLY branch of mVoicePromptHanlder and cleared by dismissMscWindow.
	 */
	private VoiceInputRecognitionManager voiceInputRecognitionManager = null;
	/**
	 * Prepares the engine chosen in settings before a session starts: IFLY writes a speech area
	 * preference and turns off voice AGC, HUAWEI needs nothing here because startHWRasr builds its
	 * engine, and VIVO creates and initialises mEngine. isVoiceListen is set true whatever engine
	 * is chosen.
	 */
	public void initVoiceInputEngine() {
		VoiceEngine voiceInputEngine = SettingsUtil.getVoiceInputEngine(mSoftKeyboard);
		switch (voiceInputEngine) {
	    case IFLY:
			// 初始化服务引擎
			int index = SettingsUtil.getMscLanguageIndex(voiceInputEngine);
			// The language index picks the area value from this table, so index 0..3 writes "0",
			// "2", "0" or "1"; an index outside 0..3 throws.
			int[] areas = new int[] { 0, 2, 0, 1 };
			BaseInterfaceImpl.getInstance(mSoftKeyboard)
					.setStringValue(
							mSoftKeyboard
									.getString(R.string.pref_key_speech_area),
							String.valueOf(areas[index]), true);
			VoiceInputSettingManager.getInstance().setVoiceAgcEnabled(mSoftKeyboard, false);
			break;
		case HUAWEI:
			break;
		case VIVO:
			// 初始化服务引擎
			Context context = DMIMApplication.mAppContxet;
			String signSerialNumber = AesUtil.getSignSerialNumber(context, context.getPackageName());
			String key = "AES_KEY_PLACEHOLDER";
			String iv = "AES_IV_PLACEHOLDER";
			// The decrypted text must be comma-separated with the app id first and the app key
			// second; fewer than two parts throw.
			String[] keys = AesUtil.decrypt(signSerialNumber, key, iv).split(",");
			mEngine = ASREngine.createEngine();
			Bundle bundle = new Bundle();
			bundle.putString("key_appid", keys[0]);
			bundle.putString("key_appkey", keys[1]);
			bundle.putInt("key_engine_mode", 1);
			bundle.putString("key_engine_type", "shortasrinput");

			bundle.putBoolean("key_preload_enable", false);
			bundle.putBoolean("key_connection_resue_enable", false);
			// Both init callbacks are empty, so an init failure is not reported here and only
			// shows up later as a non-zero start code.
			mEngine.init(bundle, new InitListener() {
				@Override
				public void onSuccess() {
				}
	
				@Override
				public void onError(SpeechError speechError) {
				}
			});
			break;
		}
		isVoiceListen = true;
	}	
	
	public void startHWRasr() {
		// A leftover instance is released before a new one is started.
		if (mHWRasr != null) {
			mHWRasr.release();
		}
		mHWRasr = new HWRasr(getContext());
		mHWRasr.start(mHWAsrListener);
		isVoiceListen = true;
	}
	/**
	 * True while the recognition manager or the HWRasr instance exists; ASREngine sessions are not
	 * counted.
	 */
	public boolean isVoiceInputing() {

		return voiceInputRecognitionManager != null || mHWRasr != null;
	}

	/**
	 * Listener for HWRasr sessions.
	 */
	private final IHWAsrListener mHWAsrListener = new IHWAsrListener() {
		@Override
		public void onAsrResult(RasrResponse rasrResponse) {
			// Result pieces are appended as they arrive, and empty ones are skipped.
			String newResult = rasrResponse.getContent();
			if (!TextUtils.isEmpty(newResult)) {
				mVoiceInputtedText.append(newResult);
			}
		}

		// Marks the input finished and stops the engine so that onAsrFinish follows.
		@Override
		public void onAsrEnd() {
			BaseInputMethod.voiceInputFinished = true;
			if (mHWRasr != null) {
				mHWRasr.stop();
			}
		}

		// Inserts the collected text before the teardown, which releases the engine.
		@Override
		public void onAsrFinish() {
			voiceInputEnd();
			dismissMscWindow();
		}
		
		@Override
		public void onAsrError(RasrResponse rasrResponse) {
			// 错误码
			int errorCode = rasrResponse.getError_code();
			// 错误码说明
			String errorMessage = rasrResponse.getError_msg();
			// Speaks the numeric code and message joined by a comma, then tears the session down.
			IMSessionManager.getInstance().speakNow(errorCode + "，" + errorMessage);
			
			dismissMscWindow();
		}

	};
	/**
	 * True once an engine has been started; cleared on restart and on dismissal.
	 * speechRestartOrStop uses it with engine presence to tell listening from waiting for a
	 * result.
	 */
	private boolean isVoiceListen = false;
	/**
	 * Listener for VoiceInputRecognitionManager sessions; only the final result carries text.
	 */
	private OnVoiceInputListener mOnVoiceInputListener = new OnVoiceInputListener() {
		@Override
		public void onVolumeChanged(float v) {
		}

		@Override
		public void onBeginSpeech() {
		}

		@Override
		public void onEndSpeech() {
		}

		@Override
		public void onError(String m) {
			IMSessionManager.getInstance().speakNow(m);
			
			dismissMscWindow();
		}

		// Only the last partial result matters, and it marks voice input finished so that later
		// restart or stop touches are ignored.
		@Override
		public void onRecognizePartialResult(String message, boolean isLast) {
			if (isLast) {
				BaseInputMethod.voiceInputFinished = true;
			}
		}
		// Only the first candidate is used, after punctuation handling. A null or empty list skips
		// voiceInputEnd, so the no-speech prompt is not spoken on this path, and the window is
		// dismissed in every case.
		@Override
		public void onRecognizeFinalResult(List<String> messageList) {
			if (messageList != null && messageList.size() > 0) {
				String str = messageList.get(0);
				mVoiceInputtedText.append(punctuationReplace(str));

				voiceInputEnd();
			}
			dismissMscWindow();
		}
	};

	/**
	 * Listener for ASREngine sessions; only the result callback and errors do any work.
	 */
	private IRecognizerListener iRecognizerListener = new IRecognizerListener() {
		@Override
		public void onSpeechStart() {
		}

		@Override
		public void onSpeechEnd() {
		}

		@Override
		public void onEnd() {
		}

		// Type 1 is the final result; it is parsed with fastjson into AsrResult, and text is taken
		// only from the piece marked last, with its trailing punctuation appended when present.
		@Override
		public void onResult(int type, String message) {
			// 1 为最终结果
			if (type == 1) {
				AsrResult result = JSON.parseObject(message, AsrResult.class);
				if (result.isIs_last()) {
					String lastPunct = result.getLastpunct();
					String str;
					if (TextUtils.isEmpty(lastPunct)) {
						str = result.getText();
					} else {
						str = result.getText() + result.getLastpunct();
					}
					mVoiceInputtedText.append(punctuationReplace(str));

					voiceInputEnd();
					dismissMscWindow();
				}
			}
		}

		@Override
		public void onError(SpeechError speechError) {
			// Code 30200 gets the same no-speech prompt voiceInputEnd uses for an empty buffer;
			// other errors speak the engine's own description.
			if (speechError.getCode() == 30200) {
				IMSessionManager.getInstance().speakNow("您没有说话哦");
			} else {
				IMSessionManager.getInstance().speakNow(speechError.getDescription());
			}
			
			dismissMscWindow();
		}

		@Override
		public void onVolumeChanged(int i, byte[] bytes) {
		}

		@Override
		public void onEvent(int i, Bundle bundle) {
		}

		@Override
		public void onRecordStart() {
		}

		@Override
		public void onRecordEnd() {
		}
	};

	/**
	 * Any message starts a voice session: queued speech is cleared, music is muted after 300 ms
	 * unless input has finished by then, and the engine chosen in settings is started. For VIVO,
	 * initVoiceInputEngine must already have created mEngine.
	 */
	public Handler mVoicePromptHanlder = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			IMSessionManager.getInstance().clearRemainSpeakItems();
			postDelayed(() -> {
				if (!BaseInputMethod.voiceInputFinished) {
					setMusicStreamMute(true);
				}
			}, 300);
			
			VoiceEngine voiceInputEngine = SettingsUtil.getVoiceInputEngine(mSoftKeyboard);
			switch (voiceInputEngine) {
			case VIVO:
				Bundle config = new Bundle();

				config.putBoolean("key_inner_record", true);
				config.putInt("key_request_mode", 1);
				config.putString("key_business_info", "vivo");
				config.putString("key_vad_mode", "normal");
				config.putInt("key_silence_count", 4);

				config.putInt("key_audio_source", 1);
				config.putInt("key_punctuation", 2);
				config.putInt("key_vad_front_time", 5000);
				config.putInt("key_vad_end_time", 1800);
				config.putBoolean("key_vad_enable", true);
				config.putInt("key_asr_time_out", 5000);
				config.putBoolean("key_encode_enable", true);
				// A non-zero start code is logged and spoken, then the session is torn down; only
				// code 0 marks listening.
				int code = mEngine.start(config, iRecognizerListener);
				if (code != 0) {
					Log.e("Util_","start failed do something------code:" +code);
					IMSessionManager.getInstance().speakNow("语音出错，错误码:" + code);
					
					dismissMscWindow();
				} else {
					isVoiceListen = true;
				}
				break;
			// The manager is fetched and started after a further 100 ms and only then marks
			// listening.
			case IFLY:
				postDelayed(new Runnable() {
					@Override
					public void run() {
						voiceInputRecognitionManager = VoiceInputRecognitionManager.getInstance(mSoftKeyboard);
						voiceInputRecognitionManager.startVoiceInput(mOnVoiceInputListener);
						isVoiceListen = true;
					}
				}, 100);
				break;
			// Creates a new HWRasr instance for every session.
			case HUAWEI:
				KeyboardManager.this.startHWRasr();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * The method and index in use before a switch to symbol or the intelligent panel; null and -1
	 * mean nothing is remembered. FLAG_SWITCH_BACK_TO_PREVIOUS_INPUTMETHOD restores them.
	 */
	private BaseInputMethod mLastInputMethodObject = null;
	private int mLastInputMethodBeforeSwitchToSymbol = -1;
			
	/**
	 * Read only by the route choice in showPopupWindow, where a 2022 device not on its first open
	 * takes the popup route.
	 */
	private boolean firstOpenInput;

	/**
	 * Shared buffer that all three engine listeners fill; voiceInputEnd's delayed task drains it,
	 * and restarts and resetVoiceInput clear it.
	 */
	private StringBuilder mVoiceInputtedText = new StringBuilder();
	/**
	 * Where voiceInputEnd inserts recognised text; while it is null, the text stays in the buffer.
	 */
	private BaseInputMethod mVoiceInputMethod = null;

	/**
	 * Second half of showPopupWindow: reports input start, shows the IME window if it is hidden
	 * and, on the popup route, wraps frameLayout in a PopupWindow over the keyboard view.
	 */
	private Runnable disableTouchExplorRunnable = new Runnable() {

		@Override
		public void run() {
			notifyInputState(true);
			InputManager.getInstance().onInputStart();
			// The request time is recorded only when a show is actually requested, which feeds the
			// 300 ms test in showPopupWindow.
			if (!mSoftKeyboard.isInputViewShown()) {
				requestShowWindowTime = SystemClock.uptimeMillis();
				mSoftKeyboard.showWindow(true);
			}
			if (frameLayout != null) {
				boolean inputStarted = mSoftKeyboard.getCurrentInputStarted();
				boolean inputViewShown = mSoftKeyboard.isInputViewShown();
				// The popup is built only when input has started, the input view is shown and a
				// keyboard view is set; otherwise nothing appears on this route until the next
				// show.
				if (mLatinKeyboardView != null&& inputStarted&&inputViewShown) {
					if (mFloatingWindow != null && mFloatingWindow.isShowing()) {
						mFloatingWindow.dismiss();
					}
					mFloatingWindow = new PopupWindow(getContext());
					mFloatingWindow.setClippingEnabled(false);
					mFloatingWindow.setBackgroundDrawable(null);
					mFloatingWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

					mFloatingWindow.setContentView(frameLayout);
					int[] location = new int[2];
					int width = IMSessionManager.getInstance().getScreenWidth();
					int height = IMSessionManager.getInstance().getScreenHeight();
					mFloatingWindow.setWidth(width);
					mFloatingWindow.setHeight(height);
					int x = 0;
					mLatinKeyboardView.getLocationOnScreen(location);
					// Same offset as the voice panel: keyboard view height minus the stored screen
					// height.
					int y = location[1] + mLatinKeyboardView.getHeight() - IMSessionManager.getInstance().getScreenHeight() - location[1];

					mFloatingWindow.showAtLocation(mLatinKeyboardView, Gravity.LEFT | Gravity.TOP, x, y);
				}
			}
		}
	};

	public void setFirstOpenInput(boolean firstOpenInput) {
		this.firstOpenInput = firstOpenInput;
	}

	/**
	 * Prepares the saved state as the email list at index 1 (NUMBER), type 5, so a later
	 * showPopupWindowForRequest opens on numbers.
	 */
	public void setInputMethodForMM() {
		mSavedInputType = 5;
		mSavedInputMethodsCategories = inputMethodsEmail;
		mSavedCurrentInputMethod = 1;
	}

	public void setInputMethod(EditorInfo editorInfo, boolean firstStart) {
		setInputMethod(editorInfo, firstStart, true);
	}
	
	/**
	 * Raw inputType of the editor passed to the last setInputMethod.
	 */
	int attributeInputType;

	/**
	 * Maps the editor to a type and category list, resets the index, applies the number-first
	 * override, then either shows at once for this app's own packages or rebinds an existing
	 * DrawView and shows or dismisses.
	 */
	public void setInputMethod(EditorInfo editorInfo, boolean firstStart, boolean isSelectAll) {
		IMSessionManager.getInstance().setCurrentPackageNameOfEdit(editorInfo.packageName);
		BaseInputMethod.inFixedKeyboardSwitchMode = false;
		// The previous method is reset before the list changes so no half-composed input carries
		// over.
		if (mCurrentMethodObject != null) {
			mCurrentMethodObject.resetInput();
		}
		mInputType = 0;
		mInputMethodsCategories = inputMethodsNull;

		attributeInputType = editorInfo.inputType;
		mCurrentInputMethod = 0;
		// The class comes from the low bits; a class of 0 with any bit of 0xff000 set is treated
		// as text. Example: inputType 0x20000 has class 0, but 0x20000 & 0xff000 is non-zero, so
		// text is used.
		int inputClass = editorInfo.inputType & InputType.TYPE_MASK_CLASS;
		if (inputClass == 0 && (editorInfo.inputType & 0xff000) != 0) {
		    inputClass = InputType.TYPE_CLASS_TEXT;
        }
		BaseInputMethod.resetInDirectDialActivity();
		// Class value 8 is handled like text. Any class not listed leaves the null list and type
		// 0, which leads to dismissal.
		switch (inputClass) {
		case InputType.TYPE_CLASS_NUMBER:
			mInputType = 2;
			mInputMethodsCategories = inputMethodsNumber;
			break;
		case InputType.TYPE_CLASS_PHONE:
			BaseInputMethod.setIsInDirectDialActivity(mSoftKeyboard, editorInfo.packageName);
			mInputType = 1;
			mInputMethodsCategories = inputMethodsPhone;
			break;
		case InputType.TYPE_CLASS_TEXT:
		case 8:
			// Password, URI, email and visible-password variations use the email list with type 5;
			// the phonetic variation uses the phone list.
			int variation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
			if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_URI
					|| variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
				mInputType = 5;
				mInputMethodsCategories = inputMethodsEmail;
			} else if (variation == InputType.TYPE_TEXT_VARIATION_PHONETIC) {
				mInputType = 1;
				mInputMethodsCategories = inputMethodsPhone;
			} else {
				mInputType = 3;
				mInputMethodsCategories = inputMethodsText;
				
				// An editor whose hint is exactly "¥0.00" opens on index 3, the NUMBER entry of
				// the text list.
				if (TextUtils.equals("¥0.00", editorInfo.hintText)) {
					mCurrentInputMethod = 3;
				}
			}
			break;
		case InputType.TYPE_CLASS_DATETIME:
			mInputType = 4;
			mInputMethodsCategories = inputMethodsDatetime;
			break;
		// Only an inputType of exactly 32 or 128 gets a fixed choice here; other class-0 values on
		// API 16 and later reuse the saved state if it is valid, or else default to the text list
		// at index 3. Below API 16 they keep the null list.
		case 0:
			if (editorInfo.inputType == 32) {
				mCurrentInputMethod = 3;
				mInputType = 3;
				mInputMethodsCategories = inputMethodsText;
			} else if (editorInfo.inputType == 128) {
				mCurrentInputMethod = 1;
				mInputType = 5;
				mInputMethodsCategories = inputMethodsEmail;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				if (mSavedInputType != 0
						&& mSavedInputMethodsCategories != null
						&& mSavedInputMethodsCategories != inputMethodsNull
						&& mSavedCurrentInputMethod < mSavedInputMethodsCategories.length)
				{
					mCurrentInputMethod = mSavedCurrentInputMethod;
					mInputType = mSavedInputType;
					mInputMethodsCategories = mSavedInputMethodsCategories;
				} else {
					mInputType = 3;
					mInputMethodsCategories = inputMethodsText;
					mCurrentInputMethod = 3;
				}
			}
			break;
		}
		// Moves the index to the first NUMBER entry; lists without one, such as the phone list,
		// fall back to index 0.
		if (mSoftKeyboard.mShouldShowNumberFirst) {
			mCurrentInputMethod = findNumberMethodIndex(mInputMethodsCategories);
			if (mCurrentInputMethod < 0)
				mCurrentInputMethod = 0;
		}
		// For packages starting with "com.elvator." the window is shown or dismissed at once,
		// skipping the firstStart and draw-view handling below. A failed requestShowSelf call is
		// logged and the window is still shown.
		String packageName = IMSessionManager.getInstance().getLastPackageName();
		if (packageName != null && packageName.startsWith("com.elvator.")) {
			if (mInputType != 0) {
				try {
					InputMethodService.class.getMethod("requestShowSelf", Integer.TYPE).invoke(mSoftKeyboard, InputMethodManager.SHOW_IMPLICIT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				showPopupWindow(isSelectAll);
			} else {
				dismissPopupWindow();
			}
			return;
		}
		
		BaseInputMethod mInputMethod = null;
		// Rebinds an existing DrawView right away so a following show draws the new method; before
		// the first show mDrawView is null and showPopupWindow does the binding.
		if (mDrawView != null && mInputType != 0) {
			mInputMethod = getInputMethod(mInputMethodsCategories[mCurrentInputMethod]);
			mCurrentMethodObject = mInputMethod;
			if (mInputMethod != null) {
				mInputMethod.resetInput();
				mDrawView.setInputMethodName(mInputMethod.getInputMethodName());
				mDrawView.setListener(mInputMethod.getListener());
				if (mInputMethod instanceof FixedCharacterInputMethod) {
					mDrawView.setDrawMode(((FixedCharacterInputMethod) mInputMethod).mSubType);
				} else if (mInputMethod instanceof OuYangNavigationInputMethod) {
					mDrawView.setDrawMode(mInputMethod.getInputMethodDrawMode());
				} else if (mInputMethod == mChineseInputMethod) {
					mDrawView.setDrawMode(mChineseInputMethod.getInputMethodDrawMode());
				}
				mDrawView.invalidate();
			}
		}

		// The first start never shows; a later start shows whenever a type was chosen.
		boolean needShow = false;
		if (!firstStart && mInputType != 0)
			needShow = true;
		if (needShow) {
			if (mInputMethod != null) {
				// The hint is stored for the name-speaking runnable, and an empty hint clears any
				// earlier one.
				if (!TextUtils.isEmpty(editorInfo.hintText)) {
					hintText = editorInfo.hintText.toString();
				} else {
					hintText = null;
				}
				speakInputMethodName(mInputMethod.getInputMethodName());
			}

			showPopupWindow(isSelectAll);
		} else {
			// Dismisses unless the keyboard is restarting on the same EditorInfo object as before,
			// so a restart for the same field keeps the keyboard up.
			if (mSoftKeyboard != null && (!mSoftKeyboard.getRestarting()
					|| mSoftKeyboard.getLastEditorInfo() == null
					|| editorInfo != mSoftKeyboard.getLastEditorInfo())) {
				dismissPopupWindow();
			}
		}
	}

	/**
	 * Returns the first NUMBER index or -1; for example, inputMethodsEmail gives 1 and
	 * inputMethodsPhone gives -1.
	 */
	private int findNumberMethodIndex(int[] mInputMethodsCategories) {
		int pos = -1;
		for (int i = 0; i < mInputMethodsCategories.length; i++) {
			if (mInputMethodsCategories[i] == INPUT_METHOD_NUMBER) {
				pos = i;
				break;
			}
		}
		return pos;
	}
	
	/**
	 * True when the category at the current index equals the given code, with the index checked
	 * against the list bounds first.
	 */
	public boolean equalCurrentInputMethod(int checkMethod) {
		if (mCurrentInputMethod >= 0 && mCurrentInputMethod < mInputMethodsCategories.length
				&& mInputMethodsCategories[mCurrentInputMethod] == checkMethod) {
			return true;
		}
		return false;
	}

	public BaseInputMethod getCurrentInputMethod() {
		return mCurrentMethodObject;
	}

	/**
	 * Clears the typed alpha text and the Chinese candidates without changing the method.
	 */
	public void resetView() {
		if (mDrawView != null) {
			mDrawView.setInputedAlphaStr("");
			mDrawView.setChineseCandidateList(null);
		}
	}

	public boolean switchInputMethodTo(int inputMethodTag) {
		return switchInputMethodTo(inputMethodTag, false);
	}
	
	/**
	 * Jumps to the category with this tag and rebinds the DrawView to the fixed-keyboard variant,
	 * whatever the mode preferences say. Symbol and the intelligent panel remember the previous
	 * method for switching back. It returns false only when the tag is not in the list; when no
	 * DrawView exists it only moves the index and still returns true.
	 */
	public boolean switchInputMethodTo(int inputMethodTag, boolean hint) {
		boolean hasNoSuchCategory = true;
		mLastInputMethodBeforeSwitchToSymbol = -1;
		mLastInputMethodObject = null;
		if (inputMethodTag == INPUT_METHOD_SYMBOL
				|| inputMethodTag == INPUT_METHOD_INTELLIGENT_PANEL) {
			mLastInputMethodBeforeSwitchToSymbol = mCurrentInputMethod;
			mLastInputMethodObject = mCurrentMethodObject;
		}
		 // The intelligent panel is accepted even when it is not in the list and leaves the index
		 // unchanged.
		 if (inputMethodTag == INPUT_METHOD_INTELLIGENT_PANEL) {
			 hasNoSuchCategory = false;
		 }	else {
		for (int i = 0; true; i++) {
			if (i >= mInputMethodsCategories.length) {
				break;
			}
			if (inputMethodTag == mInputMethodsCategories[i]) {
				hasNoSuchCategory = false;
				mCurrentInputMethod = i;
				break;
			}
		}
		 }
		// An unknown tag also forgets the remembered method, so a later switch-back does nothing.
		if (hasNoSuchCategory) {
			mLastInputMethodBeforeSwitchToSymbol = -1;
			mLastInputMethodObject = null;
			return false;
		}
		String speakContent = "";
		if (mDrawView != null) {
			mDrawView.setInputedAlphaStr("");
			mDrawView.setChineseCandidateList(null);
			mDrawView.setSubDrawMode(-1);
			if (mCurrentMethodObject != null) {
				mCurrentMethodObject.resetInput();
			}
			BaseInputMethod mInputMethod = getInputMethod(inputMethodTag, true);
			mCurrentMethodObject = mInputMethod;
			if (mInputMethod != null) {
				mInputMethod.resetInput();
				if (inputMethodTag == INPUT_METHOD_SYMBOL) {
					// Symbols start in English after a non-Chinese character and in Chinese after
					// a Chinese one; the announcement says which, plus the key help when hint is
					// true.
					SymbolInputMethod.isInputEnglishSymbol = !SoftKeyboard.lastIsChineseCharacter;
					if (mInputMethod == mFixedBiaoDianIM) {
						mFixedBiaoDianIM.reinitForSymbolInput();
					}
					if (hint) {
						speakContent = "，按1到9键直接输入常用标点，按0键切换标点输入模式。";
					}
					IMSessionManager.getInstance().speakNow((SymbolInputMethod.isInputEnglishSymbol? "英文标点": "中文标点") + speakContent);
				} else {
					IMSessionManager.getInstance().speakNow(mInputMethod.getInputMethodName());
				}

				mDrawView.setInputMethodName(mInputMethod.getInputMethodName());
				mDrawView.setListener(mInputMethod.getListener());
				mInputMethod.initBeforeDraw();
				if (mInputMethod instanceof FixedCharacterInputMethod) {
					mDrawView.setDrawMode(((FixedCharacterInputMethod) mInputMethod).mSubType);
					mDrawView.invalidate();
				} else if (mInputMethod instanceof OuYangNavigationInputMethod) {
					mDrawView.setDrawMode(mInputMethod.getInputMethodDrawMode());
					mDrawView.invalidate();
				} else if (mInputMethod == mChineseInputMethod) {
					mDrawView.setDrawMode(mChineseInputMethod.getInputMethodDrawMode());
					mDrawView.invalidate();
				} else {
					// Methods without a dedicated drawing branch use their own draw mode and clear
					// the canvas instead of just invalidating it.
					mDrawView.setDrawMode(mInputMethod.getInputMethodDrawMode());
					mDrawView.cleanDraw();
				}
			}
			// The update check runs only when a DrawView exists.
			if (inputMethodTag == INPUT_METHOD_INTELLIGENT_PANEL) {
				mFixedAiPanelIM.checkUpdae();
			}
		}
		return true;
	}

	/**
	 * Decides by overlay views alone, so a keyboard shown on the popup route is shown again rather
	 * than hidden.
	 */
	public void toggleKeyboardView() {
		if (layoutList.size() == 0) {
			IMSessionManager.getInstance().speakNow("显示导航键盘");
			showPopupWindow();
		} else {
			IMSessionManager.getInstance().speakNow("隐藏导航键盘");
			dismissPopupWindow();
		}
	}

	public void switchInputMethod(boolean forward) {
		switchInputMethod(forward, FLAG_NONE);
	}

	/**
	 * Moves the current method by flag and rebinds the DrawView. While a method is remembered from
	 * a symbol switch, any switch other than to symbol returns to that method instead of cycling.
	 * Every flag except FLAG_SWITCH_TO_SYMBOL clears the remembered method at the end.
	 */
	public void switchInputMethod(boolean forward, int flag) {
		// Switching back needs both the remembered object and index; otherwise nothing changes.
		if (flag == FLAG_SWITCH_BACK_TO_PREVIOUS_INPUTMETHOD && (mLastInputMethodObject == null
				|| mLastInputMethodBeforeSwitchToSymbol == -1)) {
			return;
		}
		int inputMethodCategoryLength = mInputMethodsCategories.length;
		// When the list has no symbol entry, nothing is remembered and the call ends without
		// changing the view.
		if (flag == FLAG_SWITCH_TO_SYMBOL) {
			mLastInputMethodObject = mCurrentMethodObject;
			mLastInputMethodBeforeSwitchToSymbol = mCurrentInputMethod;
			boolean hasNoSuchCategory = true;
			for (int i = 0; true; i++) {
				if (i >= inputMethodCategoryLength) {
					break;
				}
				if (INPUT_METHOD_SYMBOL == mInputMethodsCategories[i]) {
					hasNoSuchCategory = false;
					mCurrentInputMethod = i;
					break;
				}
			}
			if (hasNoSuchCategory) {
				mLastInputMethodObject = null;
				mLastInputMethodBeforeSwitchToSymbol = -1;
				return;
			}
		}

		// When no DrawView exists, only the index and the remembered state can change.
		BaseInputMethod.inFixedKeyboardSwitchMode = false;
		if (mDrawView != null) {
			mDrawView.setInputedAlphaStr("");
			mDrawView.setChineseCandidateList(null);
			mDrawView.setSubDrawMode(-1);
			if (mCurrentMethodObject != null) {
				mCurrentMethodObject.resetInput();
			}

			// Symbol resolves through the mode preferences rather than the fixed-keyboard path
			// that switchInputMethodTo uses.
			if (flag == FLAG_SWITCH_TO_SYMBOL) {
				SymbolInputMethod.isInputEnglishSymbol = !SoftKeyboard.lastIsChineseCharacter;
				mCurrentMethodObject = getInputMethod(mInputMethodsCategories[mCurrentInputMethod]);
				if (mCurrentMethodObject == mFixedBiaoDianIM) {
					mFixedBiaoDianIM.reinitForSymbolInput();
				}
			} else if (mLastInputMethodObject != null) {
				// Restores both object and index, so the category and bound object match what they
				// were before symbol.
				mCurrentMethodObject = mLastInputMethodObject;
				mCurrentInputMethod = mLastInputMethodBeforeSwitchToSymbol;
			} else {
				// Steps one place per pass with wraparound and skips categories the flag excludes.
				// After as many steps as the list length it stops back where it started. Example:
				// the text list from CHINESE (0) with FLAG_SWITCH_ONLY_CHINESE_NUMBER_ENGLISH goes
				// forward past SYMBOL to ALPHA (2); backward it wraps to EDIT_PANEL (4), skips it
				// and stops on NUMBER (3).
				int steps = 0;
				for(;;) {
					int add = 1;
					if (!forward) {
						add = -1;
					}
					// Adding the length before the modulo keeps a backward step from going
					// negative: (0 + 5 - 1) % 5 = 4.
					mCurrentInputMethod = (mCurrentInputMethod + inputMethodCategoryLength + add) % inputMethodCategoryLength;
					if (++steps >= inputMethodCategoryLength) {
						break;
					}
					if (flag == FLAG_SWITCH_ONLY_CHINESE_NUMBER_ENGLISH) {
						int category = mInputMethodsCategories[mCurrentInputMethod];
						if (category != INPUT_METHOD_NUMBER && category != INPUT_METHOD_CHINESE && category != INPUT_METHOD_ALPHA) {
							continue;
						}
					} else if (mInputMethodsCategories[mCurrentInputMethod] == INPUT_METHOD_EDIT_PANEL) {// 跳过编辑面板
						continue;
					}
					break;
				}
				mCurrentMethodObject = getInputMethod(mInputMethodsCategories[mCurrentInputMethod]);
			}

			if (mCurrentMethodObject != null) {
				mCurrentMethodObject.resetInput();
				// Switching back is silent; every other switch announces the new method's name.
				if (flag != FLAG_SWITCH_BACK_TO_PREVIOUS_INPUTMETHOD) {
					IMSessionManager.getInstance().speakNow(mCurrentMethodObject.getInputMethodName());
				}

				mDrawView.setInputMethodName(mCurrentMethodObject.getInputMethodName());
				mDrawView.setListener(mCurrentMethodObject.getListener());
				mCurrentMethodObject.initBeforeDraw();
				if (mCurrentMethodObject instanceof FixedCharacterInputMethod) {
					mDrawView.setDrawMode(((FixedCharacterInputMethod) mCurrentMethodObject).mSubType);
					mDrawView.invalidate();
				} else if (mCurrentMethodObject instanceof OuYangNavigationInputMethod) {
					mDrawView.setDrawMode(mCurrentMethodObject.getInputMethodDrawMode());
					mDrawView.invalidate();
				} else if (mCurrentMethodObject == mChineseInputMethod) {
					mDrawView.setDrawMode(mChineseInputMethod.getInputMethodDrawMode());
					mDrawView.invalidate();
				} else {
					mDrawView.setDrawMode(mCurrentMethodObject.getInputMethodDrawMode());
					mDrawView.cleanDraw();
				}
			}
		}
		if (flag != FLAG_SWITCH_TO_SYMBOL) {
			mLastInputMethodObject = null;
			mLastInputMethodBeforeSwitchToSymbol = -1;
		}
	}

	/**
	 * Post-processes recognised text. With the speak-punctuation preference on (the default),
	 * punctuation is stripped and each key of the English or Chinese map is replaced by its value;
	 * if that changed anything, the result is returned. Otherwise the symbol mode decides: 1
	 * removes all punctuation, 2 drops one trailing mark, 3 turns each mark into a space, and
	 * other values keep the text.
	 */
	private String punctuationReplace(String originalString) {
		if (IMSessionManager.getInstance().GBool("voiceinput_speak_punctuation", true)) {
			String strippedString = originalString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
			Map<String, String> punctuationMap = null;
			// The English map applies while an alpha method is bound; every other method uses the
			// Chinese map.
			if (mAlphaInputMethod == mCurrentMethodObject
					|| mFixedAlphaIM == mCurrentMethodObject
					|| mFixedShiftAlphaIM == mCurrentMethodObject) {
				punctuationMap = PunctuationMaps.EN_PUNCTUATION_MAP;
			} else {
				punctuationMap = PunctuationMaps.CN_PUNCTUATION_MAP;
			}
			String replacedContent = strippedString;
			for (Map.Entry<String, String> entry : punctuationMap.entrySet()) {
				replacedContent = replacedContent.replace(entry.getKey(), entry.getValue());
			}
			// When no map key matched, the untouched original, punctuation included, goes on to
			// the symbol-mode handling below.
			if (!TextUtils.equals(replacedContent, strippedString)) {
				return replacedContent;
			}
		}
		
		switch (IMSessionManager.getInstance().GInt("voiceinputSymbolMode", 0)) {
		case 1:
			originalString = originalString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
			break;
		case 2:
			// Needs at least one character before the final mark: "你好。" becomes "你好", while a lone
			// "。" is kept.
			if (Pattern.matches("^.+[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]$", originalString)) {
				originalString = originalString.substring(0, originalString.length() - 1);
			}
			break;
		case 3:
			originalString = originalString.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ");
			break;
		default:
			break;
		}
		return originalString;
	}
	
	/**
	 * With text collected and a target registered, the text is inserted and spoken 300 ms later,
	 * and then the buffer is cleared. With an empty buffer the no-speech prompt is spoken. Either
	 * way the dismiss time is recorded for isJustDismissedVoiceInputDialog.
	 */
	public void voiceInputEnd() {
		if (mVoiceInputtedText.length() > 0) {
			if (mVoiceInputMethod != null) {
				handler.postDelayed(() -> {
					// The buffer is read when the task runs, so text appended during the 300 ms
					// delay is included.
					String str = mVoiceInputtedText.toString();
					// Matches two to four characters, then 的, then a single character and an
					// optional trailing mark; when that single character already appears in the
					// leading part, only it is inserted. Example: "张三的三" inserts "三".
					Pattern pattern = Pattern.compile("^(.{2,4})的(.)[,.。，？?]?$");
					Matcher matcher = pattern.matcher(str);
					if (matcher.matches()) {
						String g1 = matcher.group(1);
						String g2 = matcher.group(2);
						if (g1.contains(g2)) {
							str = g2;
						}
					}
					mVoiceInputMethod.insertText(str, true);
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, str);
					mVoiceInputtedText.setLength(0);
				}, 300);

				// With text collected but no target registered, only the time is recorded and the
				// text stays in the buffer.
				voiceInputDialogDismissTime = System.currentTimeMillis();
			}
		} else {
			IMSessionManager.getInstance().speakNow("您没有说话哦");
			voiceInputDialogDismissTime = System.currentTimeMillis();
		}
	}

	/**
	 * Sets the method that receives recognised text; it replaces any earlier one.
	 */
	public void registerVoiceInputMethod(BaseInputMethod baseInputMethod) {
		mVoiceInputMethod = baseInputMethod;
	}

	public void resetVoiceInput() {
		mVoiceInputtedText.setLength(0);
	}

	/**
	 * Wall-clock time of the last voiceInputEnd that recorded a dismissal, 0 until then.
	 */
	private static long voiceInputDialogDismissTime = 0;

	/**
	 * True for 1000 ms after that time; for example, a check 800 ms later is true and one 1200 ms
	 * later is false.
	 */
	public static boolean isJustDismissedVoiceInputDialog() {
		return System.currentTimeMillis() - voiceInputDialogDismissTime < 1000;
	}

}
