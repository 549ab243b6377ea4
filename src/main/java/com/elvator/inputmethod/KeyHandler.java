/*
 * Turns raw key events from many handset models into input-method actions: for each key it decides
 * whether to consume the event, pass it to the application, or turn it into speech, committed
 * text, navigation gestures or broadcasts. init() sets static device flags from the build key and
 * model. Those flags, together with KeyboardManager's current input method and IMSessionManager's
 * modes, choose which branch of onKeyDown and onKeyUp runs. Many keys are consumed on key down and
 * acted on at key up, so the two methods share counters, timestamps and flags such as
 * backKeyConsumed, gotValidCombineKey and longPressExecuteDelay. Long presses are found by
 * counting repeated key-down events, and double presses by timestamps plus delayed runnables on
 * IMSessionManager.commonHandler.
 */
package com.elvator.inputmethod;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common2.DeviceUtil;
import com.elvator.inputmethod.activities.ClipsOverlay;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.methods.AlphaInputMethod;
import com.elvator.inputmethod.methods.BaseInputMethod;
import com.elvator.inputmethod.methods.ChineseInputMethodUtils;
import com.elvator.inputmethod.methods.FiveWayNavigationInputMethod;
import com.elvator.inputmethod.methods.FixedCharacterInputMethod;
import com.elvator.inputmethod.methods.IntelligentPanelInputMethod;
import com.elvator.inputmethod.methods.SymbolInputMethod;
import com.elvator.inputmethod.umeng.UmengManager;
import com.elvator.phoneapp.ISpeakService;

import java.text.MessageFormat;
import java.util.Random;

/**
 * 
 * KeyHandler 根据不同型号的手机进行按键值的处理
 *
 */
public class KeyHandler {
	static boolean hasDtmfShortCut = true;
	/**
	 * Device flags are static, so every instance and the static helpers share them. All start
	 * false and are assigned in init() from Util.getBuildKey() or Build.MODEL, so they only hold
	 * real values once a KeyHandler has been constructed.
	 */
	private static boolean mIsB5510 = false;
	private static boolean mIsB5530 = false;
	private static boolean mIsSK17i = false;
	private static boolean mIsA810e = false;
	public static boolean mIsHC12 = false;
	public static boolean mIsN11 = false;
	public static boolean mIsNoain = false;
	public static boolean mIsSMW2016 = false;
	public static boolean mIsSMW2017 = false;
	public static boolean mIsSGMV5 = false;
	public static boolean mIsSMW2018 = false;
	public static boolean mIsSMW2019 = false;
	public static boolean mIsSMG1600 = false;
	public static boolean mIsDMPhone = false;
	public static boolean mIsSMG1650 = false;
	public static boolean mIsPhilipsS351F = false;
	public static boolean mIsSMG9298 = false;
	public static boolean mIsRockchip = false;
	private static boolean mIsW9388 = false;
	public static boolean mIsAlps = false;
	private static boolean mIsJKLA28 = false;
	public static boolean mIsCoobe = false;
	public static boolean mIsMWPhone = false;
	/**
	 * Used only to remember whether the spoken hint for long-pressing a volume key has already
	 * been played once.
	 */
	final private SharedPreferences mSharedPreferences;	
	

	/**
	 * mSoftKeyboard must be assigned before init() runs, because init() fetches the telephony
	 * service from it.
	 */
	public KeyHandler(SoftKeyboard softKeyboard) {
		mSoftKeyboard = softKeyboard;
		mSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(softKeyboard);
		init();
	}

	private void init() {
		// Each table is cleared before it is filled, so a repeated init() rebuilds the maps
		// instead of adding to them.
		mGoThroughKeys.clear();
		// Pass-through keys: onKeyDown and onKeyUp speak this text and then return false, so the
		// system still receives the media key.
		mGoThroughKeys.put(KeyEvent.KEYCODE_MEDIA_PREVIOUS, "前一首歌");
		mGoThroughKeys.put(KeyEvent.KEYCODE_MEDIA_NEXT, "后一首歌");
		mGoThroughKeys.put(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, "歌曲播放暂停");
		mRejectedKeys.clear();
		// Rejected keys are consumed on both down and up; the text is spoken only on key up.
		mRejectedKeys.put(KeyEvent.KEYCODE_MUTE, "静音，为防止误操作，此键已屏蔽掉");
		mKeyMaps.clear();
		// Unshifted character for each hardware key. SparseIntArray.get returns 0 for an absent
		// code, and handleCommonKeys reads that 0 as "no character".
		mKeyMaps.put(KeyEvent.KEYCODE_0, '0');
		mKeyMaps.put(KeyEvent.KEYCODE_1, '1');
		mKeyMaps.put(KeyEvent.KEYCODE_2, '2');
		mKeyMaps.put(KeyEvent.KEYCODE_3, '3');
		mKeyMaps.put(KeyEvent.KEYCODE_4, '4');
		mKeyMaps.put(KeyEvent.KEYCODE_5, '5');
		mKeyMaps.put(KeyEvent.KEYCODE_6, '6');
		mKeyMaps.put(KeyEvent.KEYCODE_7, '7');
		mKeyMaps.put(KeyEvent.KEYCODE_8, '8');
		mKeyMaps.put(KeyEvent.KEYCODE_9, '9');
		mKeyMaps.put(KeyEvent.KEYCODE_GRAVE, '`');
		mKeyMaps.put(KeyEvent.KEYCODE_MINUS, '-');
		mKeyMaps.put(KeyEvent.KEYCODE_LEFT_BRACKET, '[');
		mKeyMaps.put(KeyEvent.KEYCODE_RIGHT_BRACKET, ']');
		mKeyMaps.put(KeyEvent.KEYCODE_BACKSLASH, '\\');
		mKeyMaps.put(KeyEvent.KEYCODE_APOSTROPHE, '\'');
		mKeyMaps.put(KeyEvent.KEYCODE_COMMA, ',');
		mKeyMaps.put(KeyEvent.KEYCODE_PERIOD, '.');
		mKeyMaps.put(KeyEvent.KEYCODE_SLASH, '/');
		mKeyMaps.put(KeyEvent.KEYCODE_SEMICOLON, ';');
		mKeyMaps.put(KeyEvent.KEYCODE_EQUALS, '=');
		mKeyMaps.put(KeyEvent.KEYCODE_SPACE, ' ');
		// TAB maps to the integer 9, which is the tab character itself.
		mKeyMaps.put(KeyEvent.KEYCODE_TAB, 9);

		// Shifted characters for the same keys, in the usual US layout: shift+1 gives '!' and
		// shift+9 gives '('.
		mShiftKeyMaps.clear();
		mShiftKeyMaps.put(KeyEvent.KEYCODE_0, ')');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_1, '!');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_2, '@');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_3, '#');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_4, '$');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_5, '%');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_6, '^');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_7, '&');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_8, '*');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_9, '(');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_GRAVE, '~');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_MINUS, '_');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_LEFT_BRACKET, '{');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_RIGHT_BRACKET, '}');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_BACKSLASH, '|');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_APOSTROPHE, '\"');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_COMMA, '<');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_PERIOD, '>');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_SLASH, '?');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_SEMICOLON, ':');
		mShiftKeyMaps.put(KeyEvent.KEYCODE_EQUALS, '+');

		// The build key is matched exactly with equals for single builds and with startsWith for
		// model families, so any build key beginning with "samsung_GT-B5330_" sets mIsB5530.
		String key = Util.getBuildKey();
		Util.Log("Util_", "key:" + key);
		mIsB5510 = key.equals("samsung_GT-B5510_GT-B5510");
		mIsSK17i = key.equals("Sony Ericsson_SK17i_SK17i_1250-2205");
		mIsB5530 = key.startsWith("samsung_GT-B5330_");
		mIsA810e = key.equals("HTC_HTC A810e_htc_chacha");
		mIsGN600 = key.startsWith("GiONEE_GiONEE GN600_");
		mIsW800 = key.equals("GiONEE_W800_GiONEE");
		mIsT939 = key.startsWith("Philips_Philips T939_");
		mIsA9800 = key.startsWith("Changhong_Changhong A9800");
		// These checks read Build.MODEL directly; contains() matches any model string that holds
		// the fragment anywhere.
		mIsU2013 = "U2013".equals(Build.MODEL);
		mIsW2013 = "SCH-W2013".equals(Build.MODEL);
		mIsDESAYTS928 = key.startsWith("Spreadtrum_DESAY TS928") || "DESAY TS928".equals(Build.MODEL);
		mIsU2014 = Build.MODEL.contains("W2014");
		mIsAUXM678A = Build.MODEL.contains("M678A");
		mIsGNW601 = Build.MODEL.contains("W601");
		mIsW789 = Build.MODEL.contains("W789");
		mIsTm1 = "TM1".equals(Build.MODEL);
		mAlpsRatech = "alps_ratech72_wet_rlk_jb3_ratech72_wet_rlk_jb3".equals(key);
		mIsW808 = "GiONEE_W808_GiONEE".equals(key);
		mIsBOWAYF3 = "BOWAY_BOWAY F3_boway72_t_jb3".equals(key);
		mIsUNISTAR = "alps_UNISTAR Q168_kpt72_wet_jb3".equals(key);
		mIsLenovoA588t = "Lenovo_LenovoA588t_LenovoA588t".equals(key);
		mIsNiaoK13 = "NIAO_K13_Z5".equals(key);
		mIsGNW2015 = "U W2015_U W2015_U W2015".equals(key) || "Uniscop_U W2015_U W2015".equals(key);
		mIsGNW900 = "GiONEE_W900_GiONEE".equals(key);
		mIsGNW900S = "GiONEE_W900S_W900S".equals(key);
		mIsTangWei = "Tangwei_TW2015_MSM8612".equals(key) || "Tangwei_TW2015_msm8212".equals(key);
		mIsTangWei1 = "Samsung_SM_W2015_MSM8612".equals(key);
		mIsW518 = "xiangmi_W518_xiangmi".equals(key);
		mIsW2015 = key.startsWith("samsung_SM-W2015_");
		mIsKonka = "KJ_KONKA K77_msm8x25q_n378_k77".equals(key);
		mIsOuki = "OUKI_T77_T77".equals(key);
		mIsGNW909 = "GiONEE_W909_W909".equals(key);
		mIsAlps = "alps_HT-F8_full_nx35asm".equals(key);
		mIsJKLA28 = "JKL_JKL A28_JKL A28".equals(key);
		mIsCoobe = key.equals("Coobe X909_Coobe X909_Coobe X909");
		mIsDMPhone = key.equals("alps_HC15_HC15");
		// mIsHC12 is also true whenever mIsCoobe or mIsDMPhone is true, so those devices get every
		// HC12 behaviour, such as MENU acting as delete. Both flags are set on earlier lines,
		// which this line relies on.
		mIsHC12 = key.equals("alps_MY-2016_MY-2016") || key.equals("alps_DM-2016_DM-2016") || mIsCoobe || mIsDMPhone;
		mIsMWPhone = Util.isElvatorKeyboardDevice();
		// mIsNoain includes mIsMWPhone, which is set on the line before, so the key-conversion
		// block in both key handlers is skipped for those devices too.
		mIsNoain = key.equals("NOAIN_NOAIN X7-C_NOAIN_X7-C") || key.equals("SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc") || mIsMWPhone;
		mIsN11 = key.equals("N11_N11_N11");
		mIsAlpsHTF8 = key.equals("alps_HT-F8_HT-F8");
		mIsSMW2016 = key.equals("samsung_SM-W2016_royceltectc");
		mIsSMG1600 = key.equals("samsung_SM-G1600_eliteltezc");
		mIsSMW2017 = key.equals("samsung_SM-W2017_veyronltectc");
		mIsSGMV5 = key.equals("SGMSGMS_V5+_V5+");
		mIsSMG1650 = key.equals("samsung_SM-G1650_elitexltezc");
		mIsSMW2018 = key.equals("samsung_SM-W2018_kellyltezc");
		mIsSMW2019 = key.equals("samsung_SM-W2019_lykanltezc") || key.equals("samsung_SM-W2019_W2019");
		mIsPhilipsS351F = key.equals("Philips_Philips S351F_S351F_CN");
		mIsSMG9298 = key.equals("samsung_SM-G9298_venenoltezc");
		mIsRockchip = key.equals("rockchip_rk322x-box_rk322x_box");
		mIsW9388 = key.equals("alps_W9388_W9388");
		// The debounce table is filled only for the same seven flags that keyFilter and
		// keyDownFilter test. On other devices keyCodeToFilter stays empty, and every lookup
		// returns 0.
		if (mIsU2013 || mIsW2013 || mIsU2014 || mIsTangWei || mIsTangWei1 || mIsGNW2015 || mIsCoobe) {
			initKeyFilterFor2013();
		}

		// onKeyDown and sendDtmf call getCallState on this field without a null check, so init()
		// must complete before any key event arrives.
		telephoneManager = (TelephonyManager) mSoftKeyboard
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * Chooses the keypad path. When true, onKeyDown and onKeyUp handle digits, star, pound and the
	 * D-pad through the numeric-keypad branches (two-key letters, six-key entry, the fixed symbol
	 * grid). When false, the switch-key branch is used instead. It reads only static flags, so it
	 * returns false on every device until init() has run.
	 */
	public static boolean isGN600LikeDevice() {
		return mIsGN600 || mIsW800 || mIsT939 || mIsU2013  || mIsW2013 || 
				mIsA9800 || mIsDESAYTS928 || mIsAUXM678A || mIsU2014 || mIsW9388
				|| mIsGNW601 || mIsW789 || mIsTm1 || mAlpsRatech || mIsW808 || mIsBOWAYF3 
				|| mIsUNISTAR || mIsLenovoA588t || mIsNiaoK13 || mIsGNW2015 || mIsGNW900 
				|| mIsGNW900S|| mIsTangWei || mIsTangWei1 || mIsW518 || mIsKonka||mIsHC12
				|| mIsNoain || mIsW2015 || mIsOuki || mIsGNW909 || mIsAlps || mIsJKLA28 || mIsN11
				||mIsAlpsHTF8 || mIsSMW2016 || mIsSMG1600 || mIsDMPhone || mIsSMW2017 || mIsSGMV5
				||mIsSMG1650 || mIsSMW2018 || mIsSMW2019 || mIsPhilipsS351F || mIsSMG9298
				||mIsRockchip;
	}

	/**
	 * Turns on DTMF forwarding of digit, star and pound keys. It is set through setSendDtmf and
	 * cleared by sendDtmf once the call is no longer off-hook.
	 */
	static boolean sendDtmf = false;
	private static final String LONG_PRESSED_PROMPT_KEY = "LONG_PRESSED_PROMPT";
	private final SoftKeyboard mSoftKeyboard;
	private SparseArray<String> mGoThroughKeys = new SparseArray<String>();
	private SparseArray<String> mRejectedKeys = new SparseArray<String>();
	private SparseIntArray mKeyMaps = new SparseIntArray();
	private SparseIntArray mShiftKeyMaps = new SparseIntArray();
	/**
	 * Maps a key code to its debounce window in milliseconds. A missing code gives 0, which means
	 * no filtering.
	 */
	private SparseIntArray keyCodeToFilter = new SparseIntArray();
	private static final int INVALID_KEY = -1;
	/**
	 * Key-down and key-up have separate last-code and last-time pairs, so the two directions are
	 * debounced independently.
	 */
	private int lastDownKeyCode = 0;
	private int lastUpKeyCode = 0;
	private long lastDownTime = 0;
	private long lastUpTime = 0;

	/**
	 * Debounce windows: 250 ms for digits, star and pound, 150 ms for DEL and the arrow keys, 50
	 * ms for BACK and the D-pad center.
	 */
	private static final int KEY_FILTER_TIME_LEVEL_0 = 250;
	private static final int KEY_FILTER_TIME_LEVEL_1 = 150;
	private static final int KEY_FILTER_TIME_LEVEL_2 = 50;
	
	/**
	 * When the foreground package equals this constant, volume keys are neither counted for long
	 * presses nor intercepted for double presses.
	 */
	private static final String REN_WO_XIN_APP_PACKAGENAME = "com.lenwotion.travel";

	/**
	 * Indexed by keyCode - KEYCODE_A. In symbol mode on mIsSK17i, letter key A commits the first
	 * character and C the third; the En string gives '!' and '_' for those. The Cn string is used
	 * when English symbols are off.
	 */
	private String symbolMapEn = "!$_=[-+*^#();\":&<]{\\~/>%|}";
	private String symbolMapCn = "\uff01\uffe5_\uff1d\u2019\uff0d\uff0b\uff0a\u00d7\uff03\uff08\uff09\uff1b\u201c\uff1a\uff06\u300a\u201d\uff5b\u3001\uff5e\uff0f\u300b\uff05\uff5c\uff5d";
	/**
	 * This pair is shared by mIsB5510 and mIsB5530; both index it by letter offset the same way.
	 */
	private String symbolMapEnB5510 = "_#}[<]%@^&;:'~()/>-=\u00a5\"+{$*";
	private String symbolMapCnB5510 = "_\uff03\uff5d\u201c\u300a\u201d\uff05\uff20|\uff06\uff1b\uff1a\u2018\uff5e\uff08\uff09\uff0f\u300b\uff0d\uff1d\uffe5\u2019\uff0b\uff5b\uff04\uff0a";
	/**
	 * Letter-to-symbol pair used only when mIsA810e is set, indexed by keyCode - KEYCODE_A.
	 */
	private String symbolMapEnA810e = ")\"|>]^/_%-+=;:&~(#<!$'[}@{";
	private String symbolMapCnA810e = "\uff09\u201c\u201d\u300b\u3011\u2018\u2019\uff0d%\u2014\uff0b\uff1d\uff1b\uff1a\uff06\uff5e\uff08\uff03\u300a\uff01\uffe5\u2026\u3010\uff5d\uff20\uff5b";

	/**
	 * Returns '\0' for codes with no shifted mapping, because SparseIntArray.get defaults to 0.
	 */
	public char getShiftKeyCodeMap(int keyCode) {
		return (char) mShiftKeyMaps.get(keyCode);
	}

	public char getKeyCodeMap(int keyCode) {
		return (char) mKeyMaps.get(keyCode);
	}

	public String getGoThroughKeySpeakString(int keyCode) {
		return mGoThroughKeys.get(keyCode);
	}

	public String getRejectKeySpeakString(int keyCode) {
		return mRejectedKeys.get(keyCode);
	}

	/**
	 * Fills the debounce table with the three windows. keyFilter and keyDownFilter read it, and
	 * only for the flags that init() checks before calling this.
	 */
	public void initKeyFilterFor2013() {
		keyCodeToFilter.put(KeyEvent.KEYCODE_DEL, KEY_FILTER_TIME_LEVEL_1);		
		keyCodeToFilter.put(KeyEvent.KEYCODE_DPAD_UP, KEY_FILTER_TIME_LEVEL_1);
		keyCodeToFilter.put(KeyEvent.KEYCODE_DPAD_DOWN, KEY_FILTER_TIME_LEVEL_1);
		keyCodeToFilter.put(KeyEvent.KEYCODE_DPAD_LEFT, KEY_FILTER_TIME_LEVEL_1);
		keyCodeToFilter.put(KeyEvent.KEYCODE_DPAD_RIGHT, KEY_FILTER_TIME_LEVEL_1);		

		
		keyCodeToFilter.put(KeyEvent.KEYCODE_0, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_1, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_2, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_3, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_4, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_5, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_6, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_7, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_8, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_9, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_STAR, KEY_FILTER_TIME_LEVEL_0);
		keyCodeToFilter.put(KeyEvent.KEYCODE_POUND, KEY_FILTER_TIME_LEVEL_0);

		keyCodeToFilter.put(KeyEvent.KEYCODE_BACK, KEY_FILTER_TIME_LEVEL_2);
		keyCodeToFilter.put(KeyEvent.KEYCODE_DPAD_CENTER,
				KEY_FILTER_TIME_LEVEL_2);
	}

	/**
	 * Debounces key-up events. A repeat of the same code inside its window is swallowed, and the
	 * stored time is not refreshed, so the window is measured from the last accepted event.
	 * Example: digit 5 released at 1000 ms and again at 1200 ms is dropped (200 < 250); a release
	 * at 1300 ms passes.
	 */
	public boolean keyFilter(int keyCode, KeyEvent event) {
		if (mIsU2013 || mIsW2013 || mIsU2014 || mIsTangWei || mIsTangWei1 || mIsGNW2015 || mIsCoobe) {
			int filterTime = keyCodeToFilter.get(keyCode);
			if (filterTime > 0) {
				if (keyCode == lastUpKeyCode) {
					if (event.getEventTime() - lastUpTime < filterTime) {
						return true;
					}
				}
				lastUpKeyCode = keyCode;
				lastUpTime = event.getEventTime();
			}
		}

		return false;
	}

	/**
	 * The key-down counterpart of keyFilter, with its own lastDownKeyCode and lastDownTime.
	 * onKeyDown calls it only after the conversion and context-menu branches have been tried.
	 */
	public boolean keyDownFilter(int keyCode, KeyEvent event) {
		if (mIsU2013 || mIsW2013 || mIsU2014 || mIsTangWei || mIsTangWei1 || mIsGNW2015 || mIsCoobe) {
			int filterTime = keyCodeToFilter.get(keyCode);
			if (filterTime > 0) {
				if (keyCode == lastDownKeyCode) {
					if (event.getEventTime() - lastDownTime < filterTime) {
						return true;
					}
				}
				lastDownKeyCode = keyCode;
				lastDownTime = event.getEventTime();
			}
		}
		return false;
	}

	/**
	 * 删除光标前的一个字符，若光标前是表情则整个删除
	 * 
	 * @param ic
	 */
	public static void deletePreviousCharOrEmotion(InputConnection ic) {
		// Looks at no more than 10 characters before the cursor. EmotionSelector decides whether
		// they end in an emotion code, and that code's length becomes the delete count.
		CharSequence before = ic.getTextBeforeCursor(10, 0);
		int n = 1;
		if (before != null && before.length() > 0) {
			EmotionSelector.Emotion emotion = EmotionSelector
					.getEmotionByCharSequenceBefore(before);
			if (emotion != null) {
				n = emotion.getCodeLen();
			}
		}
		// With no text, or no matching emotion, exactly one character is deleted.
		ic.deleteSurroundingText(n, 0);
	}

	/**
	 * Sends a key to the current editor. DEL deletes a character or emotion, ENTER performs the
	 * field's editor action, and other keys go out as a down/up pair. It does nothing when there
	 * is no InputConnection.
	 */
	public static void keyDownUp(SoftKeyboard keyboard, int keyCode) {
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			if (keyCode == KeyEvent.KEYCODE_DEL) {
				deletePreviousCharOrEmotion(ic);
				InputManager.getInstance().onInputAction();
			} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
				// The action's description is spoken before any action is taken, so the user hears
				// it even when the newline branch returns early.
				String speakString = SoftKeyboard
						.getEnterKeyDescFromAction(mCurrentAction);
				IMSessionManager.getInstance().speakNow(speakString);

				// When the field asks for no Enter action and the action is not SEND, a newline is
				// committed as text instead of running the editor action.
				if ((mImeOption & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == EditorInfo.IME_FLAG_NO_ENTER_ACTION
						&& mCurrentAction != EditorInfo.IME_ACTION_SEND) {
					SoftKeyboard.myCommitText(ic, null, "\n", 1);
					return;
				}
				// For SEND a sound effect is played through the speak service. A RemoteException
				// is only printed, and the editor action below still runs.
				if (mCurrentAction == EditorInfo.IME_ACTION_SEND) {
					ISpeakService mService = IMSessionManager.getInstance()
							.getISpeakService();
					if (mService != null) {
						try {
							mService.SpeakEffectWithMoreParameters(50, 1,
									1, false);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
				ic.performEditorAction(mCurrentAction);
				// For a real action (anything other than NONE, DONE or UNSPECIFIED) the Chinese
				// input state is reset so the next entry starts clean. For those three, a raw
				// ENTER down/up is sent as well.
				if (mCurrentAction != EditorInfo.IME_ACTION_NONE
						&& mCurrentAction != EditorInfo.IME_ACTION_DONE
						&& mCurrentAction != EditorInfo.IME_ACTION_UNSPECIFIED) {
					KeyboardManager mgr = KeyboardManager.getInstance();
					if (mgr != null && mgr.mChineseInputMethod != null) {
						mgr.mChineseInputMethod.resetInputState();
					}
				} else {
					keyboard.sendDownUpKeyEvents(keyCode);
				}
			} else {
				keyboard.sendDownUpKeyEvents(keyCode);
				// A headset-hook key is followed by a CALL key event.
				if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
					keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_CALL);
				}
			}

			// SOFT_RIGHT also triggers a broadcast, sent after the key itself has gone to the
			// editor.
			if (keyCode == KeyEvent.KEYCODE_SOFT_RIGHT) {
				Intent i = new Intent(ACTION_KEYCODE_SOFT_RIGHT);
				keyboard.sendBroadcast(i);
			}
			
			// Any key sent through here cancels a pending copy start position.
			BaseInputMethod.copyStartPos = -1;
		}
	}

	/**
	 * Shared by sendKeyDown and sendKeyUp so that the up event carries the matching down time.
	 * sendKeyDown must therefore be called before its sendKeyUp.
	 */
	private static long keyDownTime;

	/**
	 * Sends only the down half of a key through the InputConnection, flagged as a soft-keyboard
	 * event, and records its time for the later sendKeyUp.
	 */
	public static void sendKeyDown(SoftKeyboard keyboard, int keyCode) {
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			keyDownTime = SystemClock.uptimeMillis();
			ic.sendKeyEvent(new KeyEvent(keyDownTime, keyDownTime,
					KeyEvent.ACTION_DOWN, keyCode, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD));
		}
	}

	/**
	 * Sends the up half using the down time stored by the last sendKeyDown, so the pair reads as
	 * one continuous press.
	 */
	public static void sendKeyUp(SoftKeyboard keyboard, int keyCode) {
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			ic.sendKeyEvent(new KeyEvent(SystemClock.uptimeMillis(),
					keyDownTime, KeyEvent.ACTION_UP, keyCode, 0, 0, 0, 0,
					KeyEvent.FLAG_SOFT_KEYBOARD));
		}
	}

	/**
	 * These two strings are parallel: the character at index i of the English string is replaced
	 * by the character at index i of the Chinese string.
	 */
	private String symbolMapCommonEn = "`~!@#$%^&*()-_=+[{]}\\|;:\'\",<.>/?";
	private String symbolMapCommonCn = "·~！＠＃￥％…＆＊（）-—＝＋【｛】｝、｜；：‘“，《。》、？";

	/**
	 * Three-argument form: Chinese symbols are used only when
	 * SymbolInputMethod.isInputEnglishSymbol is false.
	 */
	private boolean handleCommonKeys(InputConnection ic, boolean isShiftPressed,
			int keyCode) {
		return handleCommonKeys(ic, isShiftPressed, keyCode, false, false);
	}

	/**
	 * Four-argument form: checkIsChinese forces Chinese symbols, and isNumberOnly stays false.
	 */
	private boolean handleCommonKeys(InputConnection ic, boolean isShiftPressed,
			int keyCode, boolean checkIsChinese) {
		return handleCommonKeys(ic, isShiftPressed, keyCode, false, checkIsChinese);
	}

	// mLastChar用于判断是否需要输出成对引号的后半个
	private char mLastChar = '\0';
	/**
	 * 公共按键处理，对于EditText
	 * 
	 * @param ic
	 * @param isShiftPressed
	 * @return
	 */
	private boolean handleCommonKeys(InputConnection ic, boolean isShiftPressed,
			int keyCode, boolean isNumberOnly, boolean checkIsChinese) {
		// The character comes from the shift or plain table. If the table has none and the key is
		// a letter, it is computed from the key code.
		char letter = '\0';
		if (isShiftPressed) {
			letter = getShiftKeyCodeMap(keyCode);
			if (letter == '\0') {
				if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
					// Example: KEYCODE_A is 29, so 29 + 65 - 29 = 65, which is 'A'; KEYCODE_C (31)
					// gives 'C'.
					letter = (char) (keyCode + 65 - KeyEvent.KEYCODE_A);
				}
			}
		} else {
			letter = getKeyCodeMap(keyCode);
			if (letter == '\0') {
				if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
					letter = (char) (keyCode + 97 - KeyEvent.KEYCODE_A);
				}
			}
		}
		// A common ASCII symbol is swapped for its Chinese counterpart when Chinese symbols are
		// active or forced. For example ',' becomes the full-width comma and '\'' becomes the
		// opening single quote.
		int index = symbolMapCommonEn.indexOf(letter);
		if (index >= 0 && (!SymbolInputMethod.isInputEnglishSymbol || checkIsChinese)) {
			letter = symbolMapCommonCn.charAt(index);
		}
		// Quote pairing: two apostrophes in a row give an opening and then a closing single quote.
		// The closing quote is then stored as mLastChar, so a third apostrophe opens a new pair.
		// Double quotes work the same way.
		if (letter == '\u2018' && mLastChar == '\u2018') {
			letter = '\u2019';
		}
		if (letter == '\u201c' && mLastChar == '\u201c') {
			letter = '\u201d';
		}
		// mLastChar is updated even when no character was found, so any non-quote key in between
		// breaks the pairing.
		mLastChar = letter;
		// Returns true only when a character was found and there is a connection. Otherwise the
		// caller goes on to its own branches.
		if (letter != '\0' && ic != null) {
			if (isNumberOnly) {
				IMSessionManager.getInstance().speakNow("此模式下只能输入数字，星号，井号");
			}else {
				SoftKeyboard
						.keyboardCommitText(mSoftKeyboard, Util
								.getSymbolSpeakName(letter), String
								.valueOf(letter), 1);
				UmengManager.getInstance().onInputpunctuationEvent(mSoftKeyboard, letter);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Code and time of the last key-up. onKeyDown and onKeyUp use them to detect ALT (or code 218)
	 * followed by SPACE or center within 3000 ms.
	 */
	private int lastKeyCode = 0;
	private long lastKeyUpTime = 0;

	/**
	 * Set on key down when an ALT combination is detected; onKeyUp acts on the combination only
	 * when it is true.
	 */
	private boolean gotValidCombineKey = false;
	/**
	 * Each is true only when the latest key down was that shift key itself, so a shift press that
	 * ends a chord with another key does not toggle anything on release.
	 */
	private boolean mValidSingleLeftShift = false;
	private boolean mValidSingleRightShift = false;

	public static String ACTION_DOUBLE_PRESS_VOLUME_DOWN_KEY = "com.elvator.action.volumedown_dbclick";
	public static String ACTION_PRESS_VOLUME_UP_KEY = "com.elvator.action.volumeup_pressed";
	public static String ACTION_KEYCODE_SOFT_RIGHT = "com.elvator.action.keycode_soft_right";

	/**
	 * -1 means no first press is waiting. Otherwise it holds the event time of the first release
	 * of a possible double press.
	 */
	private long lastVolumeUpTime = -1;
	private long lastVolumeDownTime = -1;

	/**
	 * Count of repeated key-down events during a hold; onKeyUp resets it to 0. The StartWorking
	 * flags make sure the long-press action fires once per hold.
	 */
	private int volumeUpEventCount = 0;
	private int volumeDownEventCount = 0;
	private boolean volumeUpStartWorking = false;
	private boolean volumeDownStartWorking = false;
	private static final int KEY_VOLUME_PRESSED_WAIT_TIME = 300;

	/**
	 * Posted 300 ms after a single volume-up release. If no second release cancels it, the plain
	 * volume key is sent on to the system.
	 */
	private Runnable dbVolumeUpCheckRunnable = new Runnable() {

		@Override
		public void run() {
			keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_VOLUME_UP);
		}
	};

	private Runnable dbVolumeDownCheckRunnable = new Runnable() {

		@Override
		public void run() {
			keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_VOLUME_DOWN);
		}
	};
	
	/**
	 * Posted 500 ms after a single center-key release on keypad devices. If no second release
	 * comes first, the release count is reset and the current content is reported.
	 */
	private Runnable centerKeySinglePressRunnable = new Runnable() {
		
		@Override
		public void run() {
			keyEnterReleaseCount = 0;
			BaseInputMethod.reportCurrentContent(mSoftKeyboard);
		}
	};

	/**
	 * Static editor action and IME options of the focused field, read by keyDownUp when it handles
	 * ENTER.
	 */
	public static int mCurrentAction = 0;
	public static int mImeOption = 0;
	/**
	 * Set from outside through setLastPackageName. shouldHandleKeyConvert returns false while it
	 * is null.
	 */
	private static String lastPackageName = null;

	public static String getLastPackageName() {
		return lastPackageName;
	}

	public static void setLastPackageName(String pkgName) {
		lastPackageName = pkgName;
	}

	/**
	 * Sets both DTMF fields together. Only sendDtmf is read in the code shown.
	 */
	public static void setSendDtmf(boolean isSend, boolean hasDtmfShortCut1) {
		sendDtmf = isSend;
		hasDtmfShortCut = hasDtmfShortCut1;
	}
	
	/**
	 * Counts auto-repeated volume-up downs. On the 11th, the long-press action is queued once per
	 * hold. It returns true for any volume-up key whether or not the threshold was reached.
	 */
	private boolean checkLongPressVolumeUp(int keyCode) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			if (volumeUpEventCount == 0) {
				volumeUpStartWorking = false;
			}
			volumeUpEventCount++;
			if (volumeUpEventCount > 10 && !volumeUpStartWorking) {
				volumeUpStartWorking = true;
				executeLongPressVolume(keyCode, 3);
			}
			result = true;
		}
		return result;
	}

	/**
	 * Volume-down counterpart of checkLongPressVolumeUp, with its own counter and once-per-hold
	 * flag.
	 */
	private boolean checkLongPressVolumeDown(int keyCode) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			if (volumeDownEventCount == 0) {
				volumeDownStartWorking = false;
			}
			volumeDownEventCount++;
			if (volumeDownEventCount > 10 && !volumeDownStartWorking) {
				volumeDownStartWorking = true;
				executeLongPressVolume(keyCode, 3);
			}
			result = true;
		}
		return result;
	}

	/**
	 * More device flags, assigned in init() and combined in isGN600LikeDevice. Like those above,
	 * they are static and start false.
	 */
	private static boolean mIsGN600 = false;
	private static boolean mIsW800 = false;
	private static boolean mIsT939 = false;
	private static boolean mIsA9800 = false;
	private static boolean mIsU2013 = false;
	private static boolean mIsW2013 = false;
	private static boolean mIsDESAYTS928 = false;
	private static boolean mIsAUXM678A = false;
	private static boolean mIsU2014 = false;
	private static boolean mIsGNW601 = false;
	private static boolean mIsW789 = false;
	private static boolean mIsTm1 = false;
	private static boolean mAlpsRatech = false;
	private static boolean mIsW808 = false;
	private static boolean mIsBOWAYF3 = false;
	private static boolean mIsUNISTAR = false;
	private static boolean mIsLenovoA588t = false;
	private static boolean mIsNiaoK13 = false;
	private static boolean mIsGNW2015 = false;
	private static boolean mIsGNW900 = false;
	private static boolean mIsGNW900S = false;	
	private static boolean mIsTangWei = false;
	private static boolean mIsTangWei1 = false;
	private static boolean mIsW518 = false;
	private static boolean mIsW2015 = false;	
	private static boolean mIsKonka = false;
	private static boolean mIsOuki = false;
	private static boolean mIsGNW909 = false;
	public static boolean mIsAlpsHTF8 = false;

	/**
	 * Indexed by keyCode - 8, because KEYCODE_1 is 8. In the fixed symbol mode, key 1 gives a
	 * space, key 4 gives '?' and key 9 gives '\n', which onKeyUp turns into an Enter key. The Cn
	 * string lines up with it position for position.
	 */
	private static String symbolCharsEn = " ,.?:;!@\n";
	private static String symbolCharsCn = "　，。？：；！￥\n";
	/**
	 * Two-key letter entry: the first digit picks a group here, the second digit picks the letter
	 * within it. Key 2 then key 3 gives 'c'.
	 */
	private static String[] charsSmall = new String[] { " ", "@,.?", "abc",
			"def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz" };

	/**
	 * INVALID_KEY means no first digit of a two-key letter is waiting. The star, zero and pound
	 * releases reset it.
	 */
	private int alphaFirstKey = INVALID_KEY;
	/**
	 * Cursor in the fixed symbol grid. It moves with the arrows on key down, and
	 * selectedSymbolChar is committed when the center key is released.
	 */
	private int symbolPosX = 0;
	private int symbolPosY = 0;
	private char selectedSymbolChar = '\0';
	/**
	 * Press counters count repeated downs of star, pound and center. A FuncWorked flag is set
	 * after the long-press action so that the next release skips the short-press action.
	 */
	private int keyPoundPressCount = 0;
	private int keyStarPressCount = 0;
	private int keyEnterPressCount = 0;
	private boolean keyPoundFuncWorked = false;
	private boolean keyStarFuncWorked = false;
	private boolean keyEnterFuncWorked = false;
	/**
	 * Counts center-key releases for double-press detection. It is reset by the second release or
	 * by centerKeySinglePressRunnable.
	 */
	private int keyEnterReleaseCount = 0;
	/**
	 * Pending long-press key and type, stored by executeLongPressVolume and sent by onKeyUp. These
	 * fields share their names with onKeyDown and onKeyUp parameters, so the code uses this. to
	 * reach them.
	 */
	private int keyCode = -1;
	private int keyType = -1;

	/**
	 * More than 10 repeated star downs open the keyboard context menu once per hold, and only when
	 * there is an input field. The method consumes every star key.
	 */
	private boolean checkLongPressStarKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_STAR) {
			keyStarPressCount++;
			if (keyStarPressCount > 10 && !keyStarFuncWorked) {
				if (!KeyboardManager.getInstance().hasNoInput()) {
					mSoftKeyboard.showContextMenuFromKeyboard();
					keyStarPressCount = 0;
					keyStarFuncWorked = true;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * More than 10 repeated pound downs open context-menu item 11 of the current input method,
	 * once per hold and only when there is input.
	 */
	private boolean checkLongPressPoundKey(int keyCode) {
		if (keyCode == KeyEvent.KEYCODE_POUND) {
			keyPoundPressCount++;
			if (keyPoundPressCount > 10 && !keyPoundFuncWorked) {
				if (!KeyboardManager.getInstance().hasNoInput()) {
					BaseInputMethod im = KeyboardManager.getInstance()
							.getCurrentInputMethod();
					if (im != null) {
						im.handleContextMenuById(im, 11);
					}
					keyPoundPressCount = 0;
					keyPoundFuncWorked = true;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * While voice input is unfinished, pound (unless its long press already fired) calls
	 * speechRestartOrStop(true), and center or Enter calls it with false. The call happens only on
	 * key up, but the down event is consumed too.
	 */
	private boolean voiceInputRestartOrStop(int keyCode, KeyEvent event) {

		if (!BaseInputMethod.voiceInputFinished) {
			if (keyCode == KeyEvent.KEYCODE_POUND && !keyPoundFuncWorked) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					KeyboardManager.getInstance().speechRestartOrStop(true);
				}
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					KeyboardManager.getInstance().speechRestartOrStop(false);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Decides whether D-pad keys are forwarded through SpecialShortCut instead of going to the
	 * editor. It is false when the ShouldHandleKey setting is off, for one specific package on
	 * mIsW800, with no known package, in this app's own packages, or while a popup is showing.
	 */
	private boolean shouldHandleKeyConvert() {
		boolean ret = SessionManager.getInstance().GBool("ShouldHandleKey",
				true);
		if (!ret) {
			return false;
		}

		if (mIsW800 && "com.gionee.launcher".equals(lastPackageName)) {
			return false;
		}
		if (lastPackageName == null) {
			return false;
		}
		if (lastPackageName.startsWith("com.elvator.")) {
			return false;
		}
		if (KeyboardManager.hasPopupWindowShown()) {
			return false;
		}

		// Below API 16 the method always returns false. The touch exploration state is read once
		// and cached until the next onKeyUp sets toGetTouchExplorationState again. Only state 1
		// allows conversion.
		if (Build.VERSION.SDK_INT >= 16) {
			if (toGetTouchExplorationState) {
				touchExplorationState = IMSessionManager.getInstance()
						.GMemInt("TouchExplorationState", 0);
				toGetTouchExplorationState = false;
			}

			if (0 == touchExplorationState
					|| 2 == touchExplorationState) {
				return false;
			} else if (1 == touchExplorationState) { // 触屏预读已打开，做按键转换处理
				return true;
			}
		}
		return false;
	}

	/**
	 * Thin wrapper so every key forward goes through SpecialShortCut with this keyboard as
	 * context.
	 */
	private void sendKeyInfo(int pressedKeyCode, int pressedKeyType) {
		SpecialShortCut.sendKeyInfo(mSoftKeyboard, pressedKeyCode,
				pressedKeyType);
	}

	/**
	 * Queues a long-press volume action, which onKeyUp sends when the key is released. If both
	 * volume keys are being held, both once-per-hold flags are set and the code becomes
	 * 0x19000000, so the pair is sent as a single combined key.
	 */
	private void executeLongPressVolume(int pressedKeyCode, int pressedKeyType) {
		this.keyCode = pressedKeyCode;
		if (volumeDownEventCount > 0 && volumeUpEventCount > 0) { // 两个音量键都在长按，进入组合键状态
			volumeUpStartWorking = true;
			volumeDownStartWorking = true;
			this.keyCode = 0x19000000;
		}
		this.keyType = pressedKeyType;
		longPressExecuteDelay = true;
		IMSessionManager.getInstance().speakEffectByIndex(
				"CustomLongClickEffectKey", -1);
		// The hint to release the key is spoken only the first time; the preference is then saved
		// as false.
		if (mSharedPreferences.getBoolean(LONG_PRESSED_PROMPT_KEY, true)) {
			IMSessionManager.getInstance().speakNowToEnd("请松手执行长[=chang2]按操作");
			mSharedPreferences.edit().putBoolean(LONG_PRESSED_PROMPT_KEY, false)
					.commit();
		}
	}

	private int touchExplorationState = 0;
	private boolean toGetTouchExplorationState = true;

	private TelephonyManager telephoneManager = null;

	/**
	 * key event 过滤用，通话来电时及其后5秒内不检测音量键长按
	 */
	private long lastFaultKeyPressTime = 0L;

	/**
	 * Blocks volume long-press detection while the phone is ringing and for 5000 ms after. Each
	 * blocked event refreshes the timestamp, so the window slides: keys at 0 ms (ringing), 4000 ms
	 * and 8000 ms are all blocked.
	 */
	private boolean inKeyFaultStatus(int keyCode, KeyEvent event, boolean inCallAlready) {
		if(inCallAlready) {
			lastFaultKeyPressTime = event.getEventTime();
			return true;
		}

		if(event.getEventTime() - lastFaultKeyPressTime < 5000) {
			lastFaultKeyPressTime = event.getEventTime();
			return true;
		}
		return false;
	}

	/**
	 * With INVALID_KEY, the CALL exception below never applies.
	 */
	private boolean dispatchKeyEvent(){
		return dispatchKeyEvent(INVALID_KEY);
	}

	/**
	 * Returns true when the stored dispatch class-name string contains the current screen name,
	 * and the caller then leaves the key to the application. An empty value for either string
	 * gives false. CALL on the remote-controller screen is excluded.
	 */
	private boolean dispatchKeyEvent(int keyCode){
		String  pakageName = IMSessionManager.getInstance().GMemString("dispatchKeyEventClassName", null);
		if(TextUtils.isEmpty(pakageName)) return false;
		String screenName = IMSessionManager.getInstance().GMemString("com.elvator.phoneapp.lastscreen.screenname", null);
		if(TextUtils.isEmpty(screenName))	return false;		
		if(keyCode == KeyEvent.KEYCODE_CALL && TextUtils.equals("com.elvator.rc.KooControllerLayoutActivity", screenName)){
			return false;
		}		
		return pakageName.contains(screenName);
	}

	/**
	 * Set on key down when BACK or MENU arrives in a package outside this app; onKeyUp then speaks
	 * and dismisses the keyboard popup.
	 */
	private boolean backKeyConsumed = false;
	/**
	 * Counts repeated center downs in the voice-button flow; it is reset on key up.
	 */
	private int dpadCenterKeyCount = 0;
	/**
	 * Reset at every key down and set when the zero key feeds a six-key character on release.
	 */
	private boolean zeroCharConsumed = false; 

	/**
	 * An ordered chain of early exits; true means the event is consumed. Popups, shortcuts, DTMF,
	 * context menus and key conversion go first. Then debouncing, pass-through and rejected keys,
	 * volume long presses, ALT combinations and back handling, and last the branches for keypad
	 * devices and for each input method. Many keys are consumed here so that onKeyUp can act on
	 * them.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(isKeyboardGuide() || dispatchKeyEvent()){
			return false;
		}
		
		// Open popups and the intelligent panel come before any other handling.
		if (ConfirmPopuDialog.onKeyDown(keyCode, event)) {
			return true;
		}
		
		if (IntelligentPanelInputMethod.onKeyDown(keyCode, event)) {
			return true;
		}
		
		if (SpecialShortCut.getInstance(mSoftKeyboard).onKeyDown(keyCode,
				event)) {
			return true;
		}
		
		// On SpecialShortCut target devices, media keys and CALL are consumed, but on mIsMWPhone
		// the media keys are passed through to the system.
		if (SpecialShortCut.getInstance(mSoftKeyboard).isTargetDevice()
				&& (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
						|| keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
						|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
						|| keyCode == KeyEvent.KEYCODE_CALL)) {
			if (mIsMWPhone && keyCode != KeyEvent.KEYCODE_CALL)
				return false;
			return true;
		}
		
		if (sendDtmf(keyCode, event)) {
			return true;
		}
		
		// On these devices ENTER is treated as D-pad center from here on, so the center-key
		// branches below apply to it.
		if ((mIsTangWei || mIsTangWei1 || mIsCoobe || mIsDMPhone || mIsRockchip) && keyCode == KeyEvent.KEYCODE_ENTER) {
			keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
		}

		zeroCharConsumed = false;

		final KeyboardManager mgr = KeyboardManager.getInstance();
		// BACK is consumed while voice input runs; onKeyUp cancels the voice input.
		if (mgr != null && keyCode == KeyEvent.KEYCODE_BACK
				&& mgr.isVoiceInputing()) {
			return true;
		}
		
		// The clips overlay's context menu receives every event. The keyboard's own context menu
		// moves with the arrows on key down and acts on center, BACK and MENU at key up.
		if (ClipsOverlay.getInstance().isContextMenuVisible()) {
			ClipsOverlay.getInstance().onKeyEvent(mSoftKeyboard, event);
			return true;
		} else {
			if (mSoftKeyboard.isContextMenuVisible()) {
				if (isDpadKeyNoCenter(keyCode)) {
					mSoftKeyboard.handleContextMenuKeyEvent(keyCode);
					return true;
				} else if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK
						|| keyCode == KeyEvent.KEYCODE_MENU) {
					return true;				
				}
			}
		}		
		
		// The session's context menu gets arrow keys forwarded with type 1 on key down; center,
		// BACK and MENU are consumed here and forwarded on key up.
		if (IMSessionManager.getInstance().isContextMenuShown()) {
			if (isDpadKeyNoCenter(keyCode)) {
				sendKeyInfo(keyCode, 1);
				return true;
			} else if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}

		// Key conversion: off for HC12 and Noain devices. TAB and BRIGHTNESS_UP always qualify,
		// while D-pad keys qualify only when shouldHandleKeyConvert() allows. Converted keys
		// bypass the rest of this method.
		if (!mIsHC12 && !mIsNoain && (isDpadKey(keyCode) || keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP)
				&& (keyCode == KeyEvent.KEYCODE_TAB
						|| keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP
						|| shouldHandleKeyConvert())) {
			// On mIsLenovoA588t, TAB and center skip the special cases and fall to the single
			// type-4 send below.
			if (!((keyCode == KeyEvent.KEYCODE_TAB || isCenterKey(keyCode)) && mIsLenovoA588t)) {
				if (keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP && mIsKonka) {
					sendKeyInfo(KeyEvent.KEYCODE_TAB, 4);
					return true;
				}
				
				if (isCenterKey(keyCode) && mIsKonka) {
					sendKeyInfo(keyCode, 4);
					return true;
				}				
				
				// sendCenterKey lets only the first down of a held key be forwarded; onKeyUp
				// clears it, so auto-repeat does not resend.
				if (isCenterKey(keyCode) && "alps_TM1_ratech72_wet_rlk_lca".equals(Util.getBuildKey())) {
					if(!sendCenterKey){
						sendKeyInfo(keyCode, 4);
						sendCenterKey = true;
					}
					return true;					
				}	
				
				
				if (isCenterKey(keyCode) && ("U W2015_U W2015_U W2015".equals(Util.getBuildKey()))) {
					if(!sendCenterKey){
						sendKeyInfo(keyCode, 4);
						sendCenterKey = true;
					}
					return true;					
				}							
				
				if (isCenterKey(keyCode) && (Util.getBuildKey().startsWith("Tangwei_TW2015_"))) {
					if(!sendCenterKey){
						sendKeyInfo(KeyEvent.KEYCODE_DPAD_CENTER, 4);
						sendCenterKey = true;
					}
					return true;					
				}
				
				// Center held in the package checked here steps through searchProgress once more
				// than 3 downs have arrived. It asks for the speak button to be searched (1), then
				// sends a raw center down once the real button is found (2), and keeps sending
				// downs while held. The matching key up is sent on release.
				if (isCenterKey(keyCode) && "com.tencent.mm".equals(lastPackageName)) {// 微信的发送语音按钮 	
					dpadCenterKeyCount++;
					if (dpadCenterKeyCount > 3) {
						if (searchProgress == 1) {
							if (SessionManager.getInstance().GMemBool("GotTrueSpeakButton", false)) {
									sendKeyDown(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
									searchProgress = 2;
								return true;								
							}
						} else if (searchProgress == 2) {
								sendKeyDown(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
							return true;							
						} else if (SessionManager.getInstance().GMemBool("GotSpeakButton", false)) {
							IMSessionManager.getInstance().PMemBool("StartSearchKey", true);
							searchProgress = 1;
						}
					}
					
				}

				// Other converted D-pad keys are only consumed here; onKeyUp forwards them with
				// type 1.
				return true;
			} 

			if(!sendCenterKey){
					sendKeyInfo(keyCode, 4);
					sendCenterKey = true;
			}
			return true;
		}

		// Debouncing comes after conversion, so forwarded and context-menu keys are never
		// filtered.
		if (keyDownFilter(keyCode, event)) {
			return true;
		}

		// Counters for keys other than the current one are reset, so a long press counts only an
		// unbroken series of downs of the same key.
		backKeyConsumed = false;
		if (keyCode != KeyEvent.KEYCODE_STAR) {
			keyStarPressCount = 0;
			keyStarFuncWorked = false;
		}
		if (keyCode != KeyEvent.KEYCODE_POUND) {
			keyPoundPressCount = 0;
			keyPoundFuncWorked = false;
		}
		if (!isCenterKey(keyCode)) {
			keyEnterPressCount = 0;
			keyEnterFuncWorked = false;
		}

		KeyboardManager keyboardManager = KeyboardManager.getInstance();
		if (keyboardManager == null) {
			return false;
		}

		if (mIsA810e && keyCode == KeyEvent.KEYCODE_ALT_LEFT) {
			return true;
		}

		if (mIsA810e && keyCode == 127) {
			return true;
		}
		
		// Every key down rewrites both flags, so a shift release is valid only if no other key
		// went down after the shift.
		mValidSingleLeftShift = (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT);
		mValidSingleRightShift = (keyCode == KeyEvent.KEYCODE_SHIFT_RIGHT);

		// Despite its name, ctrl holds the shift state and is passed where handleCommonKeys
		// expects isShiftPressed.
		boolean ctrl = event.isShiftPressed();

		String speakString = getGoThroughKeySpeakString(keyCode);
		if (speakString != null) {
			// 透传键直接透传
			IMSessionManager.getInstance().speakNow(speakString);
			return false;
		} else {
			speakString = getRejectKeySpeakString(keyCode);
			if (speakString != null) {
				// 拒绝的键直接处理
				return true;
			}
		}
		
		// Volume keys are left alone for the package in REN_WO_XIN_APP_PACKAGENAME.
		String pkgName = IMSessionManager.getInstance().getLastPackageName();
		boolean isRenWoXin = false;
		if (pkgName != null && pkgName.equals(REN_WO_XIN_APP_PACKAGENAME)) {
			isRenWoXin = true;
		}

		if (!isRenWoXin) {
			boolean inCallAlready = (telephoneManager.getCallState() == TelephonyManager.CALL_STATE_RINGING);
			if (!inKeyFaultStatus(keyCode, event, inCallAlready)) {
				checkLongPressVolumeUp(keyCode);
				checkLongPressVolumeDown(keyCode);
			}
			
			// Volume keys are consumed on key down even when long-press counting is blocked;
			// onKeyUp handles single and double presses.
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				return true;
			}
		}

		// Without an initialised service, a current input method and a draw view, nothing below
		// can run, so the key goes back to the system.
		if (!IMSessionManager.getInstance().imServiceInitialized() || keyboardManager == null
				|| keyboardManager.getCurrentInputMethod() == null
				|| keyboardManager.getDrawView() == null) {
			return false;
		}

		// Left shift is consumed here and acted on at key up, where it can toggle case, shuangpin
		// English or the symbol language.
		if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
			return true;
		}

		if (mSoftKeyboard.isContextMenuVisible()){
			return true;
		}

		// SPACE or center pressed within 3000 ms of releasing ALT (or code 218) is consumed and
		// marked. onKeyUp then opens the context menu for SPACE or reports the current content for
		// center.
		gotValidCombineKey = false;
		if ((this.lastKeyCode == KeyEvent.KEYCODE_ALT_LEFT
				|| this.lastKeyCode == KeyEvent.KEYCODE_ALT_RIGHT
				|| this.lastKeyCode == 218)
				&& event.getEventTime() - this.lastKeyUpTime < 3000
				&& !keyboardManager.hasNoInput()) {
			if (keyCode == KeyEvent.KEYCODE_SPACE) {
				gotValidCombineKey = true;
				return true;
			} else if (isCenterKey(keyCode)) {
				gotValidCombineKey = true;
				return true;
			}
		}

		if (keyboardManager.hasNoInput()) {
			return false;
		}

		// BACK, or MENU except on HC12, in a foreign package is consumed and marked for onKeyUp to
		// dismiss the keyboard. In this app's packages only the W9388 back key and the SDK 36
		// manufacturer case are consumed here; other keys continue.
		if ((keyCode == KeyEvent.KEYCODE_BACK && !mIsW9388)
				|| isW9388BackKey(keyCode, event) || (keyCode == KeyEvent.KEYCODE_MENU && !mIsHC12)) {
			String currentPackageName = IMSessionManager.getInstance()
					.getLastPackageName();
			if (currentPackageName == null || !currentPackageName.startsWith("com.elvator.")) {
				backKeyConsumed = true;
				return true;
			}
			if (isW9388BackKey(keyCode, event)) {
				return true; 
			}
			// On API 36 and above, with Build.MANUFACTURER equal to the checked name, BACK inside
			// this app's packages closes the popup and sends BACK straight away.
			if (Build.VERSION.SDK_INT >= 36 && keyCode == KeyEvent.KEYCODE_BACK
					&& TextUtils.equals("HONOR", Build.MANUFACTURER)) {
				keyboardManager.dismissPopupWindow();
				keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_BACK);
				return true;
			}
		}
		
		// ENTER is consumed on down and acted on at key up, where it may be spoken and sent as the
		// editor action.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			return true;
		}

		char c = event.getNumber();
		InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
		if (isGN600LikeDevice()) {
			// On HC12 devices MENU deletes through the Chinese method's delete gesture (258) while
			// the keyboard is visible.
			if (isHC12DelKey(keyCode)) {
				if (KeyboardManager.isIMVisible()) {
					keyboardManager.mChineseInputMethod.handleDeleteGesture(keyboardManager.getDrawView(), 258);	
					return true;
				}
			}
			
			// Keys whose action belongs to key up are consumed here: digits in six-key,
			// phone-number or number entry; 1 to 9 in fixed-symbol or alpha mode; 0 outside
			// numeric entry. The star and pound counters and the voice keys are checked last, and
			// are only reached when no digit condition matched.
			if (((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) && (keyboardManager
					.isCurrent6PMangWen()
					|| keyboardManager.isInputPhoneNumberNow() || keyboardManager
					.isInputNumberNow()))
					|| ((keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9) && (keyboardManager
							.isCurrentFixedSymbol() || keyboardManager
							.isInputAlphaNow()))
					|| (keyCode == KeyEvent.KEYCODE_0
							&& !keyboardManager.isInputPhoneNumberNow() && !keyboardManager
							.isInputNumberNow())
					|| checkLongPressStarKey(keyCode)
					|| checkLongPressPoundKey(keyCode)
					|| (voiceInputRestartOrStop(keyCode, event))) {
				return true;
			}
			
			// Arrow keys move the cursor in the symbol grid and announce the symbol under it. The
			// center key is consumed and commits the symbol at key up.
			if (keyboardManager.isCurrentFixedSymbol()) {
				if (isDpadKey(keyCode)) {
					boolean center = isCenterKey(keyCode);
					if (!center) {
						// The first arrow press only shows the symbol at (0, 0) and does not move
						// the cursor.
						if (selectedSymbolChar == '\0') {
							symbolPosX = 0;
							symbolPosY = 0;
						} else {
							if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
								symbolPosX--;
							}
							if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
								symbolPosX++;
							}
							if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
								symbolPosY--;
							}
							if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
								symbolPosY++;
							}
						}
						if (symbolPosY < 0) {
							symbolPosY = 0;
						}
						if (symbolPosX < 0) {
							symbolPosX = 0;
						}
						char[] chars = null;
						if (SymbolInputMethod.isInputEnglishSymbol) {
							// The last row of the table is never reached, and the first cell of
							// the second-to-last row is skipped. With 5 rows, Y stops at 3, and on
							// row 3 X is at least 1.
							if (symbolPosY >= FixedCharacterInputMethod.linesBiaoDianEn.length - 1) {
								symbolPosY = FixedCharacterInputMethod.linesBiaoDianEn.length - 2;
							}
							if (symbolPosY == FixedCharacterInputMethod.linesBiaoDianEn.length - 2
									&& symbolPosX == 0) {
								symbolPosX = 1;
							}
							chars = FixedCharacterInputMethod.linesBiaoDianEn[symbolPosY];
						} else {
							if (symbolPosY >= FixedCharacterInputMethod.linesBiaoDianCn.length - 1) {
								symbolPosY = FixedCharacterInputMethod.linesBiaoDianCn.length - 2;
							}
							if (symbolPosY == FixedCharacterInputMethod.linesBiaoDianCn.length - 2
									&& symbolPosX == 0) {
								symbolPosX = 1;
							}
							chars = FixedCharacterInputMethod.linesBiaoDianCn[symbolPosY];
						}
						// X is then clamped to the row's length, so moving from a long row to a
						// short one lands on its last cell.
						if (symbolPosX > chars.length - 1) {
							symbolPosX = chars.length - 1;
						}
						keyboardManager.getDrawView().setSubDrawMode(21);
						selectedSymbolChar = chars[symbolPosX];
						keyboardManager.getDrawView().drawPressedKeyAtCenter(
								"" + selectedSymbolChar);
						IMSessionManager.getInstance().speakNow(
								Util.getSymbolSpeakName(selectedSymbolChar));
						Util.notifyVibrate(mSoftKeyboard);
						Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
					}
					return true;
				}
			} else if (isDpadKey(keyCode) && !(keyboardManager.getCurrentInputMethod() == keyboardManager.mChineseInputMethod
					&& keyboardManager.mChineseInputMethod.hasCandidatesOnLine())) {
				if (isCenterKey(keyCode)) {
					// Holding center for more than 10 downs runs the long-press text copy once.
					// keyEnterFuncWorked then makes onKeyUp skip the single and double press.
					keyEnterPressCount++;				
					if (keyEnterPressCount > 10 && !keyEnterFuncWorked) {
						if (!keyboardManager.hasNoInput()) {
							BaseInputMethod im = keyboardManager
									.getCurrentInputMethod();
							if (im != null) {
								im.handleLongPressTextCopy(keyboardManager.getDrawView());																		
							}
							keyEnterFuncWorked = true;
						}
					}
					return true;
				}


				int keyPressed = 0;
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					keyPressed = 52; // 左划
				}
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					keyPressed = 54; // 右划
				}
                // Left and right become swipe codes 52 and 54. The key is left unconsumed only
                // when actionOnKey reports true, so up, down and unhandled left/right are
                // consumed.
                return !(keyPressed != 0 && FiveWayNavigationInputMethod.actionOnKey(keyPressed, mSoftKeyboard, true));
            }
		}

		// unicodeChar is the printed key label, which the mIsB5530 and mIsA810e maps match against
		// in place of the key code.
		char unicodeChar = event.getDisplayLabel();
		// 当前输入方式能处理但未消耗的按键，最终由onKeyDown返回此值
		boolean consumeKey = false;
		if ((keyboardManager.isInputPhoneNumberNow() || keyboardManager.isInputNumberNow())) {
			if (mIsB5530) {
				// Letter keys stand in for a keypad: '0' is index 0, 'E' gives '1', 'V' gives '9'.
				// 'Z' (10) gives '*' for phone numbers or '-' otherwise, and 'B' (11) gives '#' or
				// '.'.
				int index = "0ERTDFGXCVZB".indexOf(unicodeChar);
				if (index >= 0) {
					char numberChar;
					if (index == 10) {
						if (keyboardManager.isInputPhoneNumberNow()) {
							numberChar = '*';
						} else {
							numberChar = '-';
						}
					} else if (index == 11) {
						if (keyboardManager.isInputPhoneNumberNow()) {
							numberChar = '#';
						} else {
							numberChar = '.';
						}
					} else {
						numberChar = (char) (index + '0');
					}
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, Util.getSymbolSpeakName(numberChar),
							String.valueOf(numberChar), 1);
					return true;
				}
			} else if (mIsA810e) {
				char numberChar;
				if (c == '*') {
					if (keyboardManager.isInputPhoneNumberNow()) {
						numberChar = '*';
					} else {
						numberChar = '-';
					}
				} else if (c == '0') {
					numberChar = '0';
				} else {
					// Here 'W' gives '1' and 'C' gives '9'; ',' gives '#' for phone numbers or '.'
					// otherwise, and star on this keyboard gives '*' or '-'.
					int index = "WERSDFZXC,".indexOf(unicodeChar);
					if (index >= 0) {
						if (unicodeChar == ',') {
							if (keyboardManager.isInputPhoneNumberNow()) {
								numberChar = '#';
							} else {
								numberChar = '.';
							}
						} else {
							numberChar = (char) (index + '1');
						}
					} else {
						numberChar = '\0';
					}
				}
				// numberChar stays '\0' for an unmapped key, so nothing is committed and the key
				// falls to consumeKey.
				if (numberChar > 0) {
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, String.valueOf(numberChar),
							String.valueOf(numberChar), 1);
					return true;
				}
			} else {
				// Shift+3 and shift+8 give '#' and '*', matching the shifted digits in
				// mShiftKeyMaps.
				if (c == '3' && ctrl) {
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, "#", String.valueOf('#'), 1);
					return true;
				} else if (c == '8' && ctrl) {
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, "*", String.valueOf('*'), 1);
					return true;
				} else if (c <= '9' && c >= '0' || c == '#' || c == '*') {
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, String.valueOf(c),
							String.valueOf(c), 1);
					return true;
				} else if (handleCommonKeys(ic, ctrl, keyCode, true)) {
					return true;
				}
			}
			// Keys not used by number entry are consumed unless a later branch returns first or
			// sets another result.
			consumeKey = true;
		}

		// Letter keys go to the alpha method, upper-cased while AlphaInputMethod.isShift is set.
		// Several devices then map extra keys to punctuation, and the rest use handleCommonKeys.
		if ((keyboardManager.isInputAlphaNow())) {
			char tempChar = 0;

			if (keyCode >= KeyEvent.KEYCODE_A
					&& keyCode <= KeyEvent.KEYCODE_Z) {
				tempChar = (char) (keyCode + 97 - KeyEvent.KEYCODE_A);
				if (AlphaInputMethod.isShift) {
					keyboardManager.mAlphaInputMethod.actOnChar(Character.toUpperCase(tempChar));
				} else {
					keyboardManager.mAlphaInputMethod.actOnChar(tempChar);
				}
				return true;
			}

			if (mIsSK17i) {
				if (keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = ',';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '.';
				} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
					tempChar = ' ';
				} else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
					tempChar = '?';
				} else if (keyCode == KeyEvent.KEYCODE_AT) {
					tempChar = '@';
				}
			} else if (mIsB5510) {
				if (keyCode == KeyEvent.KEYCODE_0) {
					tempChar = '?';
				} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
					tempChar = ' ';
				} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
					tempChar = '!';
				} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = ',';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '.';
				}
			} else if (mIsB5530) {
				if (keyCode == KeyEvent.KEYCODE_0) {
					tempChar = '?';
				} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
					tempChar = ' ';
				} else if (keyCode == 304) {
					tempChar = '!';
				} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = ',';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '.';
				}
			} else if (mIsA810e) {
				if (keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = ',';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '.';
				} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
					tempChar = ' ';
				} else if (keyCode == 118) {
					tempChar = '*';
				} else if (keyCode == 124) {
					tempChar = '?';
				}
			} else if (handleCommonKeys(ic, ctrl, keyCode)) {
				return true;
			}

			// tempChar stays 0 when no device mapping matched, and the key then only marks
			// consumeKey.
			if (tempChar > 0) {
				SoftKeyboard.keyboardCommitText(mSoftKeyboard,
						Util.getSymbolSpeakName(tempChar),
						String.valueOf(tempChar), 1);
				return true;
			}
			consumeKey = true;
		}

		// In symbol mode on text or email fields, a hardware key commits one symbol from the
		// device's map and then calls switchInputMethod(true, 3). Other devices go through
		// handleCommonKeys without switching.
		if (((keyboardManager.isInputEmail() || keyboardManager.isInputText()) && (keyboardManager.getCurrentInputMethod() == keyboardManager.mSymbolInputMethod || keyboardManager.getCurrentInputMethod() == keyboardManager.mFixedBiaoDianIM))) {
			if (ic != null) {
				if (mIsSK17i) {
					if (keyCode >= KeyEvent.KEYCODE_A
							&& keyCode <= KeyEvent.KEYCODE_Z) {
						// The map is indexed by letter offset, so 'A' picks the first symbol of
						// the English or Chinese string.
						String map = SymbolInputMethod.isInputEnglishSymbol ? symbolMapEn
								: symbolMapCn;
						char charr = (char) map
								.charAt((keyCode - KeyEvent.KEYCODE_A));
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(charr),
								String.valueOf(charr), 1);
						keyboardManager.switchInputMethod(true, 3);
						return true;
					} else {
						char charr = '\0';
						if (SymbolInputMethod.isInputEnglishSymbol) {
							if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = ',';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '.';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = ' ';
							} else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
								charr = '?';
							} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
								charr = '\'';
							} else if (keyCode == KeyEvent.KEYCODE_AT) {
								charr = '@';
							}
						} else {
							if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = '\uff0c';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '\u3002';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = '\u3000';
							} else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
								charr = '\uff1f';
							} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
								charr = '\u2018';
							} else if (keyCode == KeyEvent.KEYCODE_AT) {
								charr = '\uff20';
							}
						}
						// The inner ic check repeats the outer one, so a found character is always
						// committed here.
						if (charr != 0) {
							if (ic != null) {
								SoftKeyboard.keyboardCommitText(
										mSoftKeyboard, Util.getSymbolSpeakName(charr),
										String.valueOf(charr), 1);
								keyboardManager.switchInputMethod(true, 3);
								return true;
							}
						}
					}
				} else if (mIsB5510) {
					if (keyCode >= KeyEvent.KEYCODE_A
							&& keyCode <= KeyEvent.KEYCODE_Z) {
						String map = SymbolInputMethod.isInputEnglishSymbol ? symbolMapEnB5510
								: symbolMapCnB5510;
						char charr = (char) map
								.charAt((keyCode - KeyEvent.KEYCODE_A));
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(charr),
								String.valueOf(charr), 1);
						keyboardManager.switchInputMethod(true, 3);
						return true;
					} else {
						char charr = '\0';
						if (SymbolInputMethod.isInputEnglishSymbol) {
							if (keyCode == KeyEvent.KEYCODE_0) {
								charr = '?';
							} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
								charr = '!';
							} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = ',';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '.';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = ' ';
							} else if (keyCode == KeyEvent.KEYCODE_SYM) {
								charr = '\\';
							}
						} else {
							if (keyCode == KeyEvent.KEYCODE_0) {
								charr = '\uff1f';
							} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
								charr = '\uff01';
							} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = '\uff0c';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '\u3002';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = '\u3000';
							} else if (keyCode == KeyEvent.KEYCODE_SYM) {
								charr = '\u3001';
							}
						}
						if (charr != 0) {
							if (ic != null) {
								SoftKeyboard.keyboardCommitText(
										mSoftKeyboard, Util.getSymbolSpeakName(charr),
										String.valueOf(charr), 1);
								keyboardManager.switchInputMethod(true, 3);
								return true;
							}
						}
					}
				} else if (mIsB5530) {
					if (keyCode >= KeyEvent.KEYCODE_A
							&& keyCode <= KeyEvent.KEYCODE_Z) {
						String map = SymbolInputMethod.isInputEnglishSymbol ? symbolMapEnB5510
								: symbolMapCnB5510;
						char charr = (char) map
								.charAt((keyCode - KeyEvent.KEYCODE_A));
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(charr),
								String.valueOf(charr), 1);
						keyboardManager.switchInputMethod(true, 3);
						return true;
					} else {
						char charr = '\0';
						if (SymbolInputMethod.isInputEnglishSymbol) {
							if (keyCode == KeyEvent.KEYCODE_0) {
								charr = '?';
							} else if (keyCode == 304) {
								charr = '!';
							} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = ',';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '.';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = ' ';
							} else if (keyCode == KeyEvent.KEYCODE_SYM) {
								charr = '\\';
							}
						} else {
							if (keyCode == KeyEvent.KEYCODE_0) {
								charr = '\uff1f';
							} else if (keyCode == 304) {
								charr = '\uff01';
							} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = '\uff0c';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '\u3002';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = '\u3000';
							} else if (keyCode == KeyEvent.KEYCODE_SYM) {
								charr = '\u3001';
							}
						}
						if (charr != 0) {
							if (ic != null) {
								SoftKeyboard.keyboardCommitText(
										mSoftKeyboard, Util.getSymbolSpeakName(charr),
										String.valueOf(charr), 1);
								keyboardManager.switchInputMethod(true, 3);
								return true;
							}
						}
					}
				} else if (mIsA810e) {
					if (keyCode >= KeyEvent.KEYCODE_A
							&& keyCode <= KeyEvent.KEYCODE_Z) {
						String map = SymbolInputMethod.isInputEnglishSymbol ? symbolMapEnA810e
								: symbolMapCnA810e;
						char charr = (char) map
								.charAt((keyCode - KeyEvent.KEYCODE_A));
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(charr),
								String.valueOf(charr), 1);
						keyboardManager.switchInputMethod(true, 3);
						return true;
					} else {
						char charr = '\0';
						if (SymbolInputMethod.isInputEnglishSymbol) {
							if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = ',';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '.';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = ' ';
							} else if (keyCode == 118) {
								charr = '*';
							} else if (keyCode == 127) {
								charr = '?';
							}
						} else {
							if (keyCode == KeyEvent.KEYCODE_COMMA) {
								charr = '\uff0c';
							} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
								charr = '\u3002';
							} else if (keyCode == KeyEvent.KEYCODE_SPACE) {
								charr = ' ';
							} else if (keyCode == 118) {
								charr = '\uff0a';
							} else if (keyCode == 127) {
								charr = '\uff1f';
							}
						}
						if (charr != 0) {
							if (ic != null) {
								SoftKeyboard.keyboardCommitText(
										mSoftKeyboard, Util.getSymbolSpeakName(charr),
										String.valueOf(charr), 1);
								keyboardManager.switchInputMethod(true, 3);
								return true;
							}
						}
					}
				} else if (handleCommonKeys(ic, ctrl, keyCode)) {
					return true;
				}
			}
		}

		// Chinese input: SPACE picks the highlighted candidate, or commits an ideographic space
		// (U+3000) when the line has no candidates.
		if ((keyboardManager.getCurrentInputMethod() == keyboardManager.mChineseInputMethod)) {
			int inputType = IMSessionManager.getInstance().mInputMethod;
			if (keyCode == KeyEvent.KEYCODE_SPACE) {
				if (keyboardManager.mChineseInputMethod.hasCandidatesOnLine()) {
					keyboardManager.mChineseInputMethod.mInputData.selectCandidate(mSoftKeyboard,
							keyboardManager.getDrawView());
				} else {
					SoftKeyboard.keyboardCommitText(mSoftKeyboard,
							Util.getSymbolSpeakName('\u3000'), '\u3000' + "", 1);
				}
				return true;
			}

			// Input type 0: number keys and device letter keys stand for digits 1 to 9 in the
			// stroke-style entry, and the digits themselves are acted on at key up.
			if (inputType == 0) {
				// On mIsB5530 the keys 'e' to 'v' in "ertdfgxcv" feed '1' to '9'; for example 'e'
				// feeds '1' and 'v' feeds '9'. The mIsA810e block uses "wersdfzxc" the same way.
				if (mIsB5530 && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
					String firstRowChars = "ertdfgxcv";
					char tempChar = (char) (keyCode + 97 - KeyEvent.KEYCODE_A);
					int index = firstRowChars.indexOf(tempChar);
					if (index != -1) {
						char standardKey = "123456789".charAt(index);
						keyboardManager.mChineseInputMethod.mInputData.actOnBFChar(mSoftKeyboard,
								keyboardManager.getDrawView(), standardKey);
						return true;
					}
				}
				if(mIsA810e && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
					String firstRowChars = "wersdfzxc";
					char tempChar = (char) (keyCode + 97 - KeyEvent.KEYCODE_A);
					int index = firstRowChars.indexOf(tempChar);
					if (index != -1) {
						char standardKey = "123456789".charAt(index);
						keyboardManager.mChineseInputMethod.mInputData.actOnBFChar(mSoftKeyboard,
								keyboardManager.getDrawView(), standardKey);
						return true;
					}
				}
				// Digits 1 to 9 are consumed here; onKeyUp feeds them to actOnBFChar.
				if (c <= '9' && c >= '1') {
					return true;
				}
				if (handleCommonKeys(ic, ctrl, keyCode, true)) {
					return true;
				}
			} else if (inputType != 1 && inputType != 2) {
				if (inputType == 3 && keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
					return true;
				}
			} else {
				// Types 1 and 2 outside modes 7 and 5: keypad devices consume 1 to 9 for two-key
				// letters at key up, and other devices send letters straight to actOnChar.
				int qspChineseInputmode = IMSessionManager.getInstance().mQSPChineseInputmode;
				if (qspChineseInputmode != 7 && qspChineseInputmode != 5) {
					if (isGN600LikeDevice()) {
						if ((keyCode >= KeyEvent.KEYCODE_1 && keyCode <= KeyEvent.KEYCODE_9)) {
							return true;
						}
					} else {
						if ((keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z)) {
							keyboardManager.mChineseInputMethod.mInputData.actOnChar(
									mSoftKeyboard, keyboardManager.getDrawView(),
									(char) (keyCode + 97 - KeyEvent.KEYCODE_A));
							return true;
						} else if (handleCommonKeys(ic, ctrl, keyCode, true)) {
							return true;
						}
					}
				} else if (mIsB5530) {
					String secondRowChars = "ERTDFGXCV";
					char tempChar = unicodeChar;
					int index = secondRowChars.indexOf(tempChar);
					if (index >= 0) {
						keyboardManager.mChineseInputMethod.mInputData.actOnChar(mSoftKeyboard,
								keyboardManager.getDrawView(), (char) (index + '1'));
						if (tempChar == 'E' && inputType == 1) {
							IMSessionManager.getInstance().speakNow("分隔符");
						}
						return true;
					} else if (handleCommonKeys(ic, ctrl, keyCode, true)) {
						return true;
					}
				} else if (mIsA810e) {
					String secondRowChars = "WERSDFZXC";
					char tempChar = unicodeChar;
					int index = secondRowChars.indexOf(tempChar);
					if (index >= 0) {
						keyboardManager.mChineseInputMethod.mInputData.actOnChar(mSoftKeyboard,
								keyboardManager.getDrawView(), (char) (index + '1'));
						if (tempChar == 'W' && inputType == 1) {
							IMSessionManager.getInstance().speakNow("分隔符");
						}
						return true;
					} else if (handleCommonKeys(ic, ctrl, keyCode, true)) {
						return true;
					}
				} else {
					if (c <= '9' && c >= '1') {
						return true;
					}
					if (handleCommonKeys(ic, ctrl, keyCode, true)) {
						return true;
					}
				}
			}

			// Keys still not handled may commit Chinese punctuation: full-width question mark,
			// comma, full stop and so on, with a separate set for mIsA810e.
			char tempChar = 0;
			if (mIsA810e) {
				if(keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = '\uff0c';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '\u3002';
				} else if(keyCode == KeyEvent.KEYCODE_SPACE) {
					tempChar = '\u3000';
				} else if(keyCode == 124) {
					tempChar = '\uff1f';
				}                    	
			} else {
				if (keyCode == KeyEvent.KEYCODE_0) {
					tempChar = '\uff1f';
				} else if (keyCode == KeyEvent.KEYCODE_SYM) {
					tempChar = '\u3001';
				} else if (keyCode == KeyEvent.KEYCODE_GRAVE) {
					tempChar = '\uff1f';
				} else if (keyCode == KeyEvent.KEYCODE_APOSTROPHE) {
					tempChar = '\uff01';
				} else if (keyCode == KeyEvent.KEYCODE_COMMA) {
					tempChar = '\uff0c';
				} else if (keyCode == KeyEvent.KEYCODE_PERIOD) {
					tempChar = '\u3002';
				}
			}

			if (tempChar != 0) {
				SoftKeyboard.keyboardCommitText(mSoftKeyboard,
						Util.getSymbolSpeakName(tempChar),
						String.valueOf(tempChar), 1);
				return true;
			}
			
			// Center with candidates showing selects one. keyEnterFuncWorked is then set so the
			// key up does not also run the single or double center press.
			if (isCenterKey(keyCode) && keyboardManager.mChineseInputMethod.hasCandidatesOnLine()) {
				keyboardManager.mChineseInputMethod.mInputData.selectCandidate(mSoftKeyboard,
						keyboardManager.getDrawView());
				keyEnterFuncWorked = true;
				return true;
			}

			// Left and right move the candidate selection; DEL uses delete gesture 258.
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				keyboardManager.mChineseInputMethod.handleCandidateSelectionByKey(
						keyboardManager.getDrawView(), true);
				return true;
			}

			if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				keyboardManager.mChineseInputMethod.handleCandidateSelectionByKey(
						keyboardManager.getDrawView(), false);
				return true;
			}

			if (keyCode == KeyEvent.KEYCODE_DEL
					|| isW9388DelKey(keyCode, event)) {
				keyboardManager.mChineseInputMethod.handleDeleteGesture(keyboardManager.getDrawView(), 258);
				return true;
			}
			consumeKey = true;
		}

		// For input methods other than the navigation, edit-panel and five-way methods: D-pad,
		// HOME, CALL, ENDCALL and BACK go to the system. DEL and the HC12 MENU delete and then
		// also pass the key on. Everything else returns consumeKey.
		if ((keyboardManager.getCurrentInputMethod() != keyboardManager.mFixedNavigationIM)
				&& (keyboardManager.getCurrentInputMethod() != keyboardManager.mFixedEditPanelIM)
				&& (keyboardManager.getCurrentInputMethod() != keyboardManager.mFiveWayInputMethod)) {
			// Up and down in this app's own packages are consumed; onKeyUp turns them into
			// SOFT_LEFT and SOFT_RIGHT.
			if (IMSessionManager.getInstance().GMemString("LastPackageName", "").startsWith("com.elvator.")
					&& (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
				return true;
			}

			if (isDpadKey(keyCode)) {
				return false;
			}
			if (isHC12DelKey(keyCode) && KeyboardManager.isIMVisible()) {
				keyboardManager.getCurrentInputMethod().handleDeleteEvent(false);
				return false;
			}
			if (keyCode == KeyEvent.KEYCODE_HOME) {
				return false;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (isW9388DelKey(keyCode, event)) {
					keyboardManager.getCurrentInputMethod().handleDeleteEvent(false);
				}
				return false;
			} else if (keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_ENDCALL) {
				return false;
			} else if (keyCode == KeyEvent.KEYCODE_DEL) {
				keyboardManager.getCurrentInputMethod().handleDeleteEvent(false);
				return false;
			}
			return consumeKey;
		}

		// For the navigation methods on a real input field, D-pad keys are consumed and become
		// five-way gestures at key up.
		if (keyboardManager.getInputType() != EditorInfo.TYPE_NULL
				&& isDpadKey(keyCode)) {
			return true;
		}
		// Otherwise the key is consumed unless it is a D-pad key, BACK (except on W9388), the
		// W9388 back key, HOME, MENU (except on HC12) or ENTER.
		return !isDpadKey(keyCode)
				&& (keyCode != KeyEvent.KEYCODE_BACK || mIsW9388)
				&& !isW9388BackKey(keyCode, event)
				&& keyCode != KeyEvent.KEYCODE_HOME
				&& (keyCode != KeyEvent.KEYCODE_MENU || mIsHC12)
				&& keyCode != KeyEvent.KEYCODE_ENTER;
    }

	/**
	 * ENTER counts as center everywhere in this class.
	 */
	private boolean isCenterKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER;
	}

	/**
	 * Includes center and ENTER, unlike isDpadKeyNoCenter.
	 */
	private boolean isDpadKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode == KeyEvent.KEYCODE_ENTER;
	}

	private boolean isDpadKeyNoCenter(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_DPAD_UP
				|| keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
	}

	/**
	 * On W9388 the BACK code comes from two devices: device id 3 acts as back, and id 1 acts as
	 * delete in isW9388DelKey.
	 */
	private boolean isW9388BackKey(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && mIsW9388
				&& event.getDeviceId() == 3;
	}

	private boolean isW9388DelKey(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK && mIsW9388
				&& event.getDeviceId() == 1;
	}

	/**
	 * On HC12 devices MENU is the delete key.
	 */
	private static boolean isHC12DelKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_MENU && mIsHC12;
	}

	/**
	 * Set by executeLongPressVolume; the next onKeyUp of any key sends the stored long-press key
	 * and clears it.
	 */
	private boolean longPressExecuteDelay = false;

	/**
	 * Mirrors onKeyDown's early exits, then carries out what key down deferred: long-press and
	 * combination actions, volume single and double presses, back dismissal, keypad digits, star,
	 * pound and center presses, shift toggles and Enter. Fields shared with onKeyDown are reset or
	 * consumed here.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Util.Log("Util_", "Enter into onKeyUp with keyCode:" + keyCode
				+ ", event:" + event);
		if (isKeyboardGuide()){
			return false;
		}

		// The key code is passed so that CALL on the remote-controller screen is not given to the
		// application.
		if (dispatchKeyEvent(keyCode)){
			return false;
		}

		if (ConfirmPopuDialog.onKeyUp(keyCode, event)) {
			return true;
		}
		
		
		if (IntelligentPanelInputMethod.onKeyUp(keyCode, event)) {
			return true;
		}

		// Voice-input keys are checked before SpecialShortCut on key up, in a different order from
		// key down.
		if (voiceInputRestartOrStop(keyCode, event)) {
			return true;
		}

		if (SpecialShortCut.getInstance(mSoftKeyboard)
				.onKeyUp(keyCode, event)) {
			return true;
		}

		if (SpecialShortCut.getInstance(mSoftKeyboard).isTargetDevice()
				&& (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
						|| keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
						|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
						|| keyCode == KeyEvent.KEYCODE_CALL)) {

			if (mIsMWPhone && keyCode != KeyEvent.KEYCODE_CALL)
				return false;
			return true;
		}

		if (sendDtmf(keyCode, event)) {
			return true;
		}
		
		// Cleared on every release that gets this far, so the next press of a converted center key
		// is forwarded again.
		sendCenterKey = false;

		if ((mIsTangWei || mIsTangWei1 || mIsCoobe  || mIsDMPhone || mIsRockchip) && keyCode == KeyEvent.KEYCODE_ENTER) {
			keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
		}		
		// A queued long press is sent on the release of whatever key comes next, before any other
		// handling.
		if (longPressExecuteDelay) {
			longPressExecuteDelay = false;
			sendKeyInfo(this.keyCode, this.keyType);
		}
		
		final KeyboardManager mgr = KeyboardManager.getInstance();
		// Unlike key down, a missing KeyboardManager consumes the key here.
		if (mgr == null){
			return true;
		}

		// Releasing BACK during voice input closes the voice window, drops queued speech and
		// announces the cancel.
		if (keyCode == KeyEvent.KEYCODE_BACK && mgr.isVoiceInputing()) {
			mgr.dismissMscWindow();
			IMSessionManager.getInstance().clearRemainSpeakItems();
			IMSessionManager.getInstance().speakNow("取消语音输入");
			return true;
		}
		
		if (ClipsOverlay.getInstance().isContextMenuVisible()) {
			ClipsOverlay.getInstance().onKeyEvent(mSoftKeyboard, event);
			return true;
		} else {
			// Keyboard context menu on release: center and digits act, BACK hides the menu, and
			// MENU speaks a prompt and continues.
			if (mSoftKeyboard.isContextMenuVisible()) {
				if (isDpadKeyNoCenter(keyCode)) {
					return true;
				} else if (isCenterKey(keyCode) || (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)) {
					mSoftKeyboard.handleContextMenuKeyEvent(keyCode);
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_BACK) {
					mSoftKeyboard.hideContextMenu(true);
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_MENU) {
					mSoftKeyboard.contextMenuPrompt();
				}
			}
		}

		if (IMSessionManager.getInstance().isContextMenuShown()) {
			if (isDpadKeyNoCenter(keyCode)) {
				return true;
			} else if (isCenterKey(keyCode) || keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_MENU) {
				sendKeyInfo(keyCode, 1);
				return true;
			}
		}		
		
		// Key code 302 sends a broadcast to the phone package and is consumed.
		if (keyCode == 302) {
			Intent i = new Intent("com.elvator.simaction");
			i.setPackage("com.elvator.phonepackage");
			mSoftKeyboard.sendBroadcast(i);
			return true;
		}
		
		// Converted keys finish here: special devices forward center with type 5 to match the type
		// 4 sent on key down, and other D-pad keys are forwarded with type 1. The held center
		// press in the voice-button flow ends with a raw key up.
		if (!mIsHC12 && !mIsNoain && (isDpadKey(keyCode) || keyCode == KeyEvent.KEYCODE_TAB || keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP)
				&& (keyCode == KeyEvent.KEYCODE_TAB
						|| keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP
						|| shouldHandleKeyConvert())) {
			if(!(( keyCode == KeyEvent.KEYCODE_TAB || isCenterKey(keyCode)) && mIsLenovoA588t)) {
				if (keyCode == KeyEvent.KEYCODE_BRIGHTNESS_UP && mIsKonka) {
					sendKeyInfo(KeyEvent.KEYCODE_TAB, 5);

					return true;
				}

				if (isCenterKey(keyCode) && mIsKonka) {
					sendKeyInfo(keyCode, 5);
					return true;
				}

				if (isCenterKey(keyCode) && "alps_TM1_ratech72_wet_rlk_lca".equals(Util.getBuildKey())) {
					sendKeyInfo(keyCode, 5);
					return true;
				}	
				

				if (isCenterKey(keyCode) && ("U W2015_U W2015_U W2015".equals(Util.getBuildKey()))) {
					sendKeyInfo(keyCode, 5);
					return true;
				}				
				
				if (isCenterKey(keyCode) && (Util.getBuildKey().startsWith("Tangwei_TW2015_"))) {
					sendKeyInfo(KeyEvent.KEYCODE_DPAD_CENTER, 5);
					return true;
				}

				if (isCenterKey(keyCode)) {
					if ("com.tencent.mm".equals(lastPackageName)) {// 微信的发送语音按钮
						if (searchProgress == 2) {
							sendKeyUp(mSoftKeyboard, KeyEvent.KEYCODE_DPAD_CENTER);
							searchProgress = 0;
						} else {
							sendKeyInfo(KeyEvent.KEYCODE_DPAD_CENTER, 1);
						}	
					} else {
                       sendKeyInfo(KeyEvent.KEYCODE_DPAD_CENTER, 1);
					}

				} else {
					sendKeyInfo(keyCode, 1);
				}
				dpadCenterKeyCount = 0;
				return true;
			} 

			// On mIsLenovoA588t, TAB and center are forwarded with type 5 after the type-4 send on
			// key down.
			sendKeyInfo(keyCode, 5);
			return true;

		}

		// Any release outside conversion forces a fresh touch-exploration read and resets the
		// voice-button flow.
		toGetTouchExplorationState = true;
		searchProgress = 0;
		dpadCenterKeyCount = 0;

		if (keyFilter(keyCode, event)) {
			return true;
		}

		// On keypad devices, releasing volume-up while the phone rings sends
		// ACTION_PRESS_VOLUME_UP_KEY as a broadcast.
		if (telephoneManager != null && isGN600LikeDevice() && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

			if (telephoneManager.getCallState() == TelephonyManager.CALL_STATE_RINGING) {
				Intent i = new Intent(ACTION_PRESS_VOLUME_UP_KEY);
				mSoftKeyboard.sendBroadcast(i);
			}
		}

		KeyboardManager keyboardManager = KeyboardManager.getInstance();
		if (keyboardManager == null) {
			return false;
		}

		// The input-method switch key depends on the device. It is used only in the non-keypad
		// branch, where right shift must also have been a clean single press.
		int switchKeyCode = KeyEvent.KEYCODE_SHIFT_RIGHT;
		if (mIsB5510) {
			switchKeyCode = 116;
		}
		if (mIsSK17i) {
			switchKeyCode = 95;
		}
		if (mIsB5530) {
			switchKeyCode = 305;
		}
		if (mIsA810e) {
			switchKeyCode = KeyEvent.KEYCODE_ALT_LEFT; // Alt键
		}
		if (mIsA810e && keyCode == 127) {
			return true;
		}

		String speakString = getGoThroughKeySpeakString(keyCode);
		if (speakString != null) {
			// 透传键直接透传
			IMSessionManager.getInstance().speakNow(speakString);
			return false;
		} else {
			speakString = getRejectKeySpeakString(keyCode);
			if (speakString != null) {
				// 拒绝的键直接处理
				IMSessionManager.getInstance().speakNow(speakString);
				return true;
			}
		}

		// Completes the ALT combination marked on key down. lastKeyCode is updated so a second
		// SPACE does not count as another combination.
		if ((this.lastKeyCode == KeyEvent.KEYCODE_ALT_LEFT
				|| this.lastKeyCode == KeyEvent.KEYCODE_ALT_RIGHT || this.lastKeyCode == 218)
				&& gotValidCombineKey
				&& !KeyboardManager.getInstance().hasNoInput()) {
			if (keyCode == KeyEvent.KEYCODE_SPACE) {
				this.lastKeyCode = keyCode;
				this.lastKeyUpTime = event.getEventTime();
				mSoftKeyboard.showContextMenuFromKeyboard();
				return true;
			} else if (isCenterKey(keyCode)) {
				this.lastKeyCode = keyCode;
				this.lastKeyUpTime = event.getEventTime();
				BaseInputMethod.reportCurrentContent(mSoftKeyboard);
				return true;
			}

		}
		// Every other release records its code and time for the next ALT check.
		this.lastKeyCode = keyCode;
		this.lastKeyUpTime = event.getEventTime();

		String pkgName = IMSessionManager.getInstance().getLastPackageName();
		boolean isRenWoXin = false;
		if (pkgName != null && pkgName.equals(REN_WO_XIN_APP_PACKAGENAME)) {
			isRenWoXin = true;
		}

		// Volume single versus double press. The first release stores its time and posts the
		// single-press runnable 300 ms later, unless a long press already fired. A second release
		// within 300 ms cancels the runnable and forwards type 2. Releases at 1000 and 1200 ms
		// count as a double press.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && !isRenWoXin) {
			IMSessionManager.commonHandler.removeCallbacks(dbVolumeUpCheckRunnable);
			long time = event.getEventTime();
			if (lastVolumeUpTime != -1
					&& time - lastVolumeUpTime < KEY_VOLUME_PRESSED_WAIT_TIME) {
				lastVolumeUpTime = -1;
				volumeUpStartWorking = false;
				sendKeyInfo(keyCode, 2);
			} else {
				lastVolumeUpTime = time;
				if (!volumeUpStartWorking) {
					IMSessionManager.commonHandler.postDelayed(dbVolumeUpCheckRunnable,
							KEY_VOLUME_PRESSED_WAIT_TIME);// for volume button
				}
			}
			// Releasing the key always resets the hold counter, so the next hold starts counting
			// from zero.
			volumeUpEventCount = 0;
			volumeUpStartWorking = false;
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && !isRenWoXin) {
			IMSessionManager.commonHandler.removeCallbacks(dbVolumeDownCheckRunnable);
			long time = event.getEventTime();
			if (lastVolumeDownTime != -1
					&& time - lastVolumeDownTime < KEY_VOLUME_PRESSED_WAIT_TIME) {
				lastVolumeDownTime = -1;
				// 通话中双击音量减键呼出拨号界面
				boolean isCallState = DeviceUtil.isCallState(mSoftKeyboard);
				// During a call, with the phone package installed, a volume-down double press
				// sends ACTION_DOUBLE_PRESS_VOLUME_DOWN_KEY instead of forwarding the key.
				if(isCallState && Util.isAppInstalled(mSoftKeyboard, "com.elvator.phonepackage")) {
					Intent i = new Intent(ACTION_DOUBLE_PRESS_VOLUME_DOWN_KEY);
					mSoftKeyboard.sendBroadcast(i);
				}else {
					sendKeyInfo(keyCode, 2);
				}
			} else {
				lastVolumeDownTime = time;
				if (!volumeDownStartWorking) {
					IMSessionManager.commonHandler.postDelayed(dbVolumeDownCheckRunnable,
							KEY_VOLUME_PRESSED_WAIT_TIME);// for volume button
				}
			}
			volumeDownEventCount = 0;
			volumeDownStartWorking = false;
			return true;
		}

		// KEYCODE_SYM (63) is swallowed on release for mIsB5510 and mIsB5530.
		if (mIsB5510 && keyCode == 63) {
			return true;
		}

		if (mIsB5530 && keyCode == 63) {
			return true;
		}

		if (!IMSessionManager.getInstance().imServiceInitialized()
				|| keyboardManager == null
				|| keyboardManager.getCurrentInputMethod() == null
				|| keyboardManager.getDrawView() == null) {
			return false;
		}

		// Finishes a BACK or MENU consumed on key down in a foreign package: it speaks the hide
		// prompt if the keyboard is visible and dismisses the popup.
		if (((keyCode == KeyEvent.KEYCODE_BACK && !mIsW9388)
				|| isW9388BackKey(keyCode, event) || ((keyCode == KeyEvent.KEYCODE_MENU) && !mIsHC12))
				&& backKeyConsumed) {
			if (KeyboardManager.isIMVisible()) {
				IMSessionManager.getInstance().speakNowToEnd("收起键盘");
			}
			keyboardManager.dismissPopupWindow();
			return true;
		}

		if (keyboardManager.hasNoInput()) {
			return false;
		}
		
		// On API 36 and above with Build.MANUFACTURER equal to the checked name, BACK in this
		// app's packages was already sent on key down, so the release is only consumed.
		if (Build.VERSION.SDK_INT >= 36 && keyCode == KeyEvent.KEYCODE_BACK
				&& TextUtils.equals("HONOR", Build.MANUFACTURER)) {
			String currentPackageName = IMSessionManager.getInstance().getLastPackageName();
			if (currentPackageName != null && currentPackageName.startsWith("com.elvator.")) {
				return true;
			}
		}

		if (isGN600LikeDevice()) {
			if (isHC12DelKey(keyCode)) {
				if (KeyboardManager.isIMVisible()) {
					return true;
				}
			}
			
			InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
			// A short star press commits '-' in number fields or '*' in phone fields; elsewhere it
			// calls switchInputMethod(true, 1). After a long press only the flag is cleared.
			if (keyCode == KeyEvent.KEYCODE_STAR) {
				if (!keyStarFuncWorked) {
					if (keyboardManager.isPhoneNumberCategoryNow()
							|| keyboardManager.isNumberCategoryNow()) {
						if (ic != null) {
							String star = keyboardManager
									.isNumberCategoryNow() ? "-" : "*";
							SoftKeyboard.keyboardCommitText(mSoftKeyboard, star, star, 1);
						}
					} else {
						keyboardManager.switchInputMethod(true, 1);
					}
				}
				keyStarFuncWorked = false;
				alphaFirstKey = INVALID_KEY;
				return true;
			}
			
			if (isDpadKey(keyCode)) {
				if (keyboardManager.isCurrentFixedSymbol()) {
					// Center commits the symbol chosen with the arrows, clears the drawn key and
					// calls switchInputMethod(true, 3).
					if (selectedSymbolChar != 0 && isCenterKey(keyCode)) {
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(selectedSymbolChar),
								String.valueOf(selectedSymbolChar), 1);
						UmengManager.getInstance().onInputpunctuationEvent(mSoftKeyboard, selectedSymbolChar);
						keyboardManager.getDrawView()
								.resetPressedKeyStr();
						keyboardManager.getDrawView().cleanDraw();
						keyboardManager.switchInputMethod(true, 3);
					}
					return true;
				} else if (isCenterKey(keyCode)) {
					keyEnterPressCount = 0;
					IMSessionManager.commonHandler.removeCallbacks(centerKeySinglePressRunnable);
					if (!keyEnterFuncWorked) {
						keyEnterReleaseCount++;
						if (keyEnterReleaseCount == 2) {
							keyEnterReleaseCount = 0;
							if (ic != null) {
								keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
							}
						} else {
							IMSessionManager.commonHandler.postDelayed(centerKeySinglePressRunnable, 500);
						}
					} else {
						keyEnterFuncWorked = false;
					}
					return true;
				}
			}
			
			// Digits are committed as-is in number and phone-number fields.
			if (keyCode >= KeyEvent.KEYCODE_0
					&& keyCode <= KeyEvent.KEYCODE_9) {
				if (keyboardManager.isInputNumberNow()
						|| keyboardManager.isInputPhoneNumberNow()) {
					char c = (char) ('0' + keyCode - KeyEvent.KEYCODE_0);
					SoftKeyboard.keyboardCommitText(mSoftKeyboard, String.valueOf(c),
							String.valueOf(c), 1);
					return true;
				} else if (keyboardManager.isCurrent6PMangWen()) {
					char[] chars = FixedCharacterInputMethod.lineMW3;
					String charstr = "012？45，78。";
					
					char c = charstr.charAt(keyCode - KeyEvent.KEYCODE_0);
					if ("？，。".indexOf(c) >= 0){
						SoftKeyboard.keyboardCommitChineseChar(mSoftKeyboard,
								Util.getSymbolSpeakName(c), c);						
					} else {       
                        if (c == '0'){
                            if (!"".equals(keyboardManager.mChineseInputMethod.mInputData.mInputedStr)){
                                ChineseInputMethodUtils.prompt6PChar(mSoftKeyboard, chars[0]);
                                keyboardManager.mChineseInputMethod.mInputData.actOn6PChar(mSoftKeyboard,
                                        keyboardManager.getDrawView(), chars[0]);
                                zeroCharConsumed = true;						    
                            }
                        } else {
						// The other keys map to six-key dot numbers: key 1 gives '1', 2 gives '4',
						// 4 gives '2', 5 gives '5', 7 gives '3', 8 gives '6'.
						c = "0140250360".charAt(keyCode - KeyEvent.KEYCODE_0);
						keyboardManager.mChineseInputMethod.mInputData.actOn6PChar(
								mSoftKeyboard, keyboardManager.getDrawView(),
								c);
                        }
					}
					return true;
				}
			}
			
			if (keyCode >= KeyEvent.KEYCODE_1
					&& keyCode <= KeyEvent.KEYCODE_9) {
				if (keyboardManager.isCurrentFixedSymbol()) {
					char c;
					if (SymbolInputMethod.isInputEnglishSymbol) {
						// keyCode - 8 maps key 1 to index 0, so key 4 commits '?' in English or
						// its Chinese counterpart, and key 9 sends Enter.
						c = symbolCharsEn.charAt(keyCode - 8);
					} else {
						c = symbolCharsCn.charAt(keyCode - 8);
					}
					if (c == '\n') {
						keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
					} else {
						SoftKeyboard.keyboardCommitText(mSoftKeyboard,
								Util.getSymbolSpeakName(c), c + "", 1);
					}
					keyboardManager
							.switchInputMethod(true, 3);
					return true;
				} else if (keyboardManager.isInputAlphaNow()) {
					if (alphaFirstKey == INVALID_KEY) {
						alphaFirstKey = keyCode;
						IMSessionManager.getInstance().speakNow(
								(char) ('0' + keyCode - KeyEvent.KEYCODE_0)
										+ "");
					} else {
						String candidate = charsSmall[alphaFirstKey
								- KeyEvent.KEYCODE_0];
						if (keyCode - 8 < candidate.length() && keyCode - 8 >= 0) {
							char c = candidate.charAt(keyCode - 8);
							if (AlphaInputMethod.isShift) {
								c = Character.toUpperCase(c);
							}
							SoftKeyboard.keyboardCommitText(mSoftKeyboard,
									Util.getSymbolSpeakName(c), c + "", 1, false);
						} else {
							Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
						}
						alphaFirstKey = INVALID_KEY;
					}
					return true;
				} else if (keyboardManager.getCurrentInputMethod() == keyboardManager.mChineseInputMethod){
					final int inputType = IMSessionManager.getInstance().mInputMethod;
					final int inputMode = IMSessionManager.getInstance().mQSPChineseInputmode;
					if ((inputType == 1
							|| inputType == 2)
							&& (inputMode != 7
							&& inputMode != 5)
							) {
						if (alphaFirstKey == INVALID_KEY) {
							// Key 1 as a first key inserts an apostrophe, spoken as English, for
							// shuangpin schemes 6 and 2; otherwise it plays an error sound.
							if (keyCode == KeyEvent.KEYCODE_1){ // 输入英文
								boolean consumed = false;
		                        if (keyboardManager.isCurrentShuanpingInputMethod()) {
		                            int shuangpingFormat = IMSessionManager.getInstance().mSPSolution;
		                            if (shuangpingFormat == 6
		                            		|| shuangpingFormat == 2) {
		                                IMSessionManager.getInstance().speakNow("英");
		                                keyboardManager.mChineseInputMethod.mInputData.actOnChar(
		                                        mSoftKeyboard, keyboardManager.getDrawView(), '\'');
		                                consumed = true;
		                            }
		                        }
								if (!consumed){
									Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
								}
							} else {
								alphaFirstKey = keyCode;
								IMSessionManager.getInstance().speakNow(
										(char) ('0' + keyCode - KeyEvent.KEYCODE_0)
												+ "");
							}
						} else {
							String candidate = charsSmall[alphaFirstKey
									- KeyEvent.KEYCODE_0];
							if (keyCode - 8 < candidate.length() && keyCode - 8 >= 0) {
								char c = candidate.charAt(keyCode - 8);
								if (c >= 'a' && c <= 'z'){
									keyboardManager.mChineseInputMethod.mInputData.actOnChar(
											mSoftKeyboard, keyboardManager.getDrawView(), c);
								}
							} else {
								Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_ERROR);
							}
							alphaFirstKey = INVALID_KEY;
						}
						return true;
					}
				}
			}
			
			// Zero toggles upper/lower case in alpha mode and English/Chinese symbols in symbol
			// mode. In Chinese entry it feeds '0' for type 0, or commits an ideographic space,
			// unless zeroCharConsumed is set.
			if (keyCode == KeyEvent.KEYCODE_0) {
				if (!keyboardManager.isInputNumberNow()
						&& !keyboardManager.isInputPhoneNumberNow()) {
					if (keyboardManager.isInputAlphaNow()) {
						IMSessionManager.getInstance().speakNow(
								"转换为"
										+ (AlphaInputMethod.isShift ? "小写字母输入"
												: "大写字母输入"));
						AlphaInputMethod.isShift = !AlphaInputMethod.isShift;
						keyboardManager.getDrawView().redrawWithShiftState(
								AlphaInputMethod.isShift);
					} else if ((keyboardManager.isInputEmail()
							|| keyboardManager.isInputText())
							&& (keyboardManager.getCurrentInputMethod() == keyboardManager.mSymbolInputMethod
								||keyboardManager.getCurrentInputMethod() == keyboardManager.mFixedBiaoDianIM)) {
						keyboardManager.getDrawView().resetPressedKeyStr();
						keyboardManager.getDrawView().cleanDraw();
						SymbolInputMethod.isInputEnglishSymbol = !SymbolInputMethod.isInputEnglishSymbol;
						IMSessionManager.getInstance().speakNow(
								(SymbolInputMethod.isInputEnglishSymbol ? "转换为英文符号输入"
										: "转换为中文符号输入"));
						keyboardManager.getDrawView().invalidate();
					}  else if (keyboardManager.isInputChineseNow() && !zeroCharConsumed){
						if (IMSessionManager.getInstance().mInputMethod == 0){
							ChineseInputMethodUtils.promptOnBFChar(mSoftKeyboard, '0', true);
							keyboardManager.mChineseInputMethod.mInputData.actOnBFChar(mSoftKeyboard,
									keyboardManager.getDrawView(), '0');
						} else {
							SoftKeyboard
				            .keyboardCommitChineseChar(mSoftKeyboard, Util.getSymbolSpeakName('\u3000'), '\u3000');	
						}
					}
				}
				alphaFirstKey = INVALID_KEY;
				return true;
			}
			
			// A short pound press commits '.' in number fields or '#' in phone fields. Elsewhere
			// it switches to input method 6, and inFixedKeyboardSwitchMode blocks a second switch
			// until the first finishes.
			if (keyCode == KeyEvent.KEYCODE_POUND) {
				if (!keyPoundFuncWorked) {
					if (keyboardManager.isPhoneNumberCategoryNow()
							|| keyboardManager.isNumberCategoryNow()) {
						if (ic != null) {
							String poundKey = keyboardManager
									.isNumberCategoryNow() ? "." : "#";
							SoftKeyboard.keyboardCommitText(mSoftKeyboard, poundKey,
									poundKey, 1);
						}
					} else {
						/** 界面切换的消抖动处理 */ 
						if (!BaseInputMethod.inFixedKeyboardSwitchMode){
							BaseInputMethod.inFixedKeyboardSwitchMode = true; //标志开始切换状态
							// If the switch is refused, the flag is cleared at once and the user
							// hears that switching is not allowed.
							if (!keyboardManager.switchInputMethodTo(
									6,
									true)) {
								BaseInputMethod.inFixedKeyboardSwitchMode = false; //取消切换状态
								IMSessionManager.getInstance().speakNow(
										"此模式下不允许转换");
							}
						}
					}
				}
				keyPoundFuncWorked = false;
				alphaFirstKey = INVALID_KEY;
				return true;
			}
		} else {
			// On non-keypad devices the switch key changes input method on release. Right shift
			// counts only when it was pressed alone.
			if (keyCode == switchKeyCode) {
				if (switchKeyCode == KeyEvent.KEYCODE_SHIFT_RIGHT) {
					if (mValidSingleRightShift) {
						keyboardManager.switchInputMethod(true);
					}
					return true;
				} else {
					keyboardManager.switchInputMethod(true);
					return true;
				}
			}
		}
		
		// Digits consumed on key down are fed here: type 0 goes to actOnBFChar; types 1 and 2 in
		// modes 7 and 5 go to actOnChar, except on mIsB5530 and mIsA810e, which fed letters on key
		// down.
		if (keyboardManager.getCurrentInputMethod() == keyboardManager.mChineseInputMethod) {
			int inputType = IMSessionManager.getInstance().mInputMethod;
			if (inputType == 0) {
				char c = event.getNumber();
				if (c <= '9' && c >= '1') {
					keyboardManager.mChineseInputMethod.mInputData.actOnBFChar(
							mSoftKeyboard, keyboardManager.getDrawView(), c);
					return true;
				}
			} else if (inputType == 1
					|| inputType == 2) {
				int qspChineseInputmode = IMSessionManager.getInstance().mQSPChineseInputmode;
				if (qspChineseInputmode == 7
						|| qspChineseInputmode == 5) {
					char c = event.getNumber();
					if (!mIsB5530 && !mIsA810e) {
						if (c <= '9' && c >= '1') {
							keyboardManager.mChineseInputMethod.mInputData.actOnChar(
									mSoftKeyboard, keyboardManager.getDrawView(), c);
							if (c == '1'
									&& inputType == 1) {
								IMSessionManager.getInstance().speakNow("分隔符");
							}
							return true;
						}
					}
				}
			}			
		}

		// A clean left-shift release toggles case in alpha mode, inserts the shuangpin English
		// apostrophe, or toggles the symbol language, in that order of checks.
		if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
				&& mValidSingleLeftShift 
				&& keyboardManager.isInputAlphaNow()) {
			IMSessionManager.getInstance().speakNow(
					"转换为"
							+ (AlphaInputMethod.isShift ? "小写字母输入"
									: "大写字母输入"));
			AlphaInputMethod.isShift = !AlphaInputMethod.isShift;
			return true;
		}
		
		if (keyCode == KeyEvent.KEYCODE_SHIFT_LEFT
				&& mValidSingleLeftShift 
				&& keyboardManager.isCurrentShuanpingInputMethod()) {

			int shuangpingFormat = IMSessionManager.getInstance().mSPSolution;
			if (shuangpingFormat == 6
					|| shuangpingFormat == 2) {
				IMSessionManager.getInstance().speakNow("英");
				keyboardManager.mChineseInputMethod.mInputData.actOnChar(
						mSoftKeyboard, keyboardManager.getDrawView(), '\'');
			}
			return true;
		}		

		if ((keyboardManager.isInputEmail() || keyboardManager.isInputText())
				&&(keyboardManager.getCurrentInputMethod() == keyboardManager.mSymbolInputMethod
				|| keyboardManager.getCurrentInputMethod() == keyboardManager.mFixedBiaoDianIM)){
			if (mValidSingleLeftShift && keyCode == KeyEvent.KEYCODE_SHIFT_LEFT) {
				SymbolInputMethod.isInputEnglishSymbol = !SymbolInputMethod.isInputEnglishSymbol;
				IMSessionManager.getInstance().speakNow(
						(SymbolInputMethod.isInputEnglishSymbol ? "转换为英文符号输入"
								: "转换为中文符号输入"));
				return true;
			}
		}

		// ENTER in this app's packages is sent without speaking; elsewhere its action description
		// is spoken first, and keyDownUp speaks it again.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			String pkgName2 = KeyHandler.lastPackageName;
			if (pkgName2 != null && pkgName2.startsWith("com.elvator.")) {
				if (mSoftKeyboard.getCurrentInputConnection() != null) {
					keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
				}
			} else {
				String enterSpeakString = SoftKeyboard
						.getEnterKeyDescFromAction(mCurrentAction);
				IMSessionManager.getInstance().speakNow(enterSpeakString);
				keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
			}
			return true;

		}

		char uc = event.getDisplayLabel();
        // Letter keys that mIsB5530 turned into digits on key down are swallowed on release.
        if ((keyboardManager.isNumberCategoryNow() || keyboardManager.isPhoneNumberCategoryNow())) {
            if (mIsB5530) {
                String value = "0ERTDFGXCVZB";
                if (value.indexOf(uc) >= 0) {
                    return true;
                }
            }
        }

		if ((keyboardManager.getCurrentInputMethod() != keyboardManager.mFixedNavigationIM)
				&& (keyboardManager.getCurrentInputMethod() != keyboardManager.mFixedEditPanelIM)
				&& (keyboardManager.getCurrentInputMethod() != keyboardManager.mFiveWayInputMethod)) {
			
			// Up and down in this app's packages become SOFT_LEFT and SOFT_RIGHT key presses.
			if (IMSessionManager.getInstance().GMemString("LastPackageName", "").startsWith("com.elvator.")) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_SOFT_LEFT);
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_SOFT_RIGHT);
					return true;
				}
			}
			
			// The W9388 back key clears all text in the current method, then sends BACK.
			if (isW9388BackKey(keyCode, event)) {
				BaseInputMethod im = keyboardManager.getCurrentInputMethod();				
				if (im != null) {
					im.deleteAllText();
				}				
				keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_BACK);
				return true;
			}
			
			return false;
		} else {
			// 五向导航动作：50上划，56下划，52左划，54右划，53单击
			if (keyboardManager.getInputType() != EditorInfo.TYPE_NULL) {
				// On mIsB5530 letter keys act as the five-way pad: R up, C down, D left, G right,
				// F click.
				if (mIsB5530) {
					if (keyCode == KeyEvent.KEYCODE_C) {
						FiveWayNavigationInputMethod.actionOnKey(56,
								mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_D) {
						FiveWayNavigationInputMethod.actionOnKey(
								52, mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_F) {
						FiveWayNavigationInputMethod.actionOnKey(53,
								mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_G) {
						FiveWayNavigationInputMethod.actionOnKey(
								54, mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_R) {
						FiveWayNavigationInputMethod.actionOnKey(
								50, mSoftKeyboard);
						return true;
					}
				} else {
					if (keyCode == KeyEvent.KEYCODE_ENTER
							|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
						FiveWayNavigationInputMethod.actionOnKey(53,
								mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						FiveWayNavigationInputMethod.actionOnKey(50,
								mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						FiveWayNavigationInputMethod.actionOnKey(
								56, mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						FiveWayNavigationInputMethod.actionOnKey(
								52, mSoftKeyboard);
						return true;
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						FiveWayNavigationInputMethod.actionOnKey(
								54, mSoftKeyboard);
						return true;
					}
				}
			}
			// The navigation methods pass D-pad, BACK (except on W9388), the W9388 back key, HOME,
			// MENU (except on HC12) and ENTER to the system, and consume everything else.
			if (isDpadKey(keyCode)
					|| ((keyCode == KeyEvent.KEYCODE_BACK) && !mIsW9388)
					|| isW9388BackKey(keyCode, event)
					|| (keyCode == KeyEvent.KEYCODE_HOME)
					|| (((keyCode == KeyEvent.KEYCODE_MENU) && !mIsHC12))
					|| (keyCode == KeyEvent.KEYCODE_ENTER)) {
				return false;
			} else {
				return true;
			}
		}

	}

	/**
	 * True while a converted center key has been forwarded for the current press; cleared on
	 * release.
	 */
	private boolean sendCenterKey = false;

	private int searchProgress = 0;// 微信语音按钮查找进度，0：未开始，1：已找到语音按钮，2：已找到按住说话按钮

	/**
	 * While sendDtmf is on and a call is off-hook, digits, star and pound are consumed on both
	 * down and up, and acted on only at key up. Once the call is not off-hook the flag is cleared
	 * and keys are handled normally.
	 */
	private boolean sendDtmf(int keyCode, KeyEvent event) {
		if (sendDtmf) {
			if (telephoneManager.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK) {

				if ((keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9)
						|| keyCode == KeyEvent.KEYCODE_STAR
						|| keyCode == KeyEvent.KEYCODE_POUND) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
                        // The preset key is built from the key label; releasing 5 reads
                        // "dialpad_preset_5_new_value".
                        String propertyKey = MessageFormat.format("dialpad_preset_{0}{1}",
                                event.getDisplayLabel(), "_new_value");
						String dtmfValue = IMSessionManager.getInstance().GString(propertyKey, "");
						// With the shortcut setting on and a non-empty preset, each character is
						// sent as its own key; otherwise the pressed key itself is sent.
						if (IMSessionManager.getInstance().GMemBool("SENDDTMF_IN_SHORTCUT", false) && !TextUtils.isEmpty(dtmfValue)) {
							long delay = 0;
							for (int i = 0; i < dtmfValue.length(); i++) {
                            // Each preset character is posted to commonHandler 200 to 299 ms after
                            // the previous one, because nextInt(100) returns 0 to 99. A
                            // four-character preset therefore takes about 0.8 to 1.2 seconds to
                            // send.
                            Random r=new Random();  
                                delay += r.nextInt(100) + 200;
                                final char key = dtmfValue.charAt(i);
                                IMSessionManager.commonHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        KeyHandler.keyDownUp(IMSessionManager.getInstance().getKeyboard(), InputServiceForApp.getKeyCode(key));
                                    }
                                }, delay);
                            }
						} else {
							KeyHandler.keyDownUp(IMSessionManager.getInstance().getKeyboard(), keyCode);
						}
					}
					return true;
				}
			} else {
				sendDtmf = false;
			}
		}
		return false;
	}

	/**
	 * Returns true on the teleprompter screen, in the factory-test package, or when the system
	 * setting dm.keyboard.guide is 1. Both key handlers then return false, leaving every key to
	 * the system.
	 */
	private boolean isKeyboardGuide() {
        if (TextUtils.equals("com.elvator.editor.TeleprompterActivity",
                IMSessionManager.getInstance().GMemString("com.elvator.phoneapp.lastscreen.screenname", null))) {
            return true;
        }

        if (TextUtils.equals("com.qti.factory",
                IMSessionManager.getInstance().GMemString("com.elvator.phoneapp.lastscreen.packagename", null))) {
            return true;
        }

        return Settings.System.getInt(mSoftKeyboard.getContentResolver(), "dm.keyboard.guide", 0) == 1;
	}
}
