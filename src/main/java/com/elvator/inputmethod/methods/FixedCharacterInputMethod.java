/*
 * Implements a fixed-layout soft keyboard whose key grids are static char tables: letters, Zhuyin,
 * phone and number pads, Chinese and English punctuation, five-way navigation, an edit panel and
 * an intelligent panel. Every grid except linesIntelligentPanel ends with the shared linespecial
 * switching row. The touch listener hit-tests each DOWN and MOVE point against
 * mKeyboardProperties, announces a newly reached key with speech and vibration, and stores it in
 * currentAlphaObj. On UP it acts on that key in this order: handleSpecialCharacter (switch input
 * method), then handleFunCharater (editing functions), then subtype-specific shift toggles,
 * navigation actions or committing the character. mKeyboardProperties is rebuilt lazily whenever
 * firstTime is set, and long presses come both from the local mHandler and from the inherited
 * mLongPressCheckHandler.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Util;
import com.elvator.common.Util2;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.InputManager;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.activities.UniversalEditer;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.common.IMUtil;
import com.elvator.inputmethod.umeng.UmengManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One instance serves one layout chosen by mSubType, while the key tables below are static and
 * shared by every instance.
 */
public class FixedCharacterInputMethod extends BaseInputMethod {
	/**
	 * Delay in milliseconds for MSG_LONG_PRESS: the finger must stay on the same key for 2000 ms
	 * before mHandler acts.
	 */
	protected static final int LONG_PRESS_TIMEOUT = 2000;

	protected static final int MSG_LONG_PRESS = 1;

	/**
	 * Set by mHandler when a navigation long press on '2' or '8' has already moved the cursor, so
	 * that UP does not call moveCursorPerLine again; it is cleared on DOWN and at the end of UP.
	 */
	private boolean longPressEffected = false;

	// The key-repeat long press state, read at release before cancelLongPressCheck clears it.
	private boolean keyLongPressEffected = false;
	
	// 特殊字符
	public static final char CHAR_ENTER_KEY = 8,
			CHAR_DELETE_KEY = 16,
			CHAR_MOVE_CURSOR_LEFT_KEY = 0X13,
			CHAR_MOVE_CURSOR_RIGHT_KEY = 0X14,
			CHAR_SHIFT_KEY = 9,
			CHAR_EMOTION_KEY = 0X15,
			CHAR_HIDE_KEYBOARD_KEY=0X16,
			CHAR_PASTE_KEY = 0x1B16;

	// 编辑面板特殊字符
	public static final char EP_START_KEY = 0x1B01,
			EP_MOVE_CURSOR_LEFT_KEY = 0x1B02,
			EP_MOVE_CURSOR_RIGHT_KEY = 0x1B03,
			EP_MOVE_CURSOR_UP_KEY = 0X1B04,
			EP_MOVE_CURSOR_DOWN_KEY = 0X1B05,
			EP_COPY_KEY = 0X1B06,
			EP_PASTE_KEY = 0X1B07,
			EP_END_KEY = 0X1B08,
			EP_SELECT_KEY = 0X1B09,
			EP_DELETE_KEY = 0X1B00,
			EP_SELECT_ALL_KEY = 0X1B10,
			EP_CUT_KEY = 0X1B11,
			EP_CHARACTER_COUNT_KEY = 0X1B12,
			EP_FIND_KEY = 0x1B13,
			EP_FIND_AND_REPLACE_KEY = 0x1B14,
			EP_REVOKE_KEY = 0x1B15;

	// 智能面板特殊字符
	public static final char IP_ITEM_KEY = 0x2B00,
			IP_FESTIVAL_KEY = 0x2B01,
			IP_BACK_KEY = 0x2B02,
			IP_HELP_KEY = 0x2B03,
			IP_NEXT_PAGE_KEY = 0x2B04,
			IP_LAST_PAGE_KEY = 0x2B05,
			IP_SWITCH_ENGINE_KEY = 0x2B06,
			IP_AI_KEY = 0x2B07,
			IP_NONE_KEY = 0x2B08,
			IP_ENTER_KEY = 0x2605;			//"★";
	
	/**
	 * Searched with indexOf for a key's display label, so any label that appears inside this
	 * string (for example "删除") draws an empty center preview while mJustShow24568Key is on.
	 */
	public static final String allDisabledKeyboardStrings = "返回删除桌面帮助";

	// 字母键盘
	public final static char[] line01 = { 'q', 'w', 'e', 'r', 't', 'y', 'u',
			'i', 'o', 'p' }, line02 = { 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k',
			'l' }, line03 = { '.', CHAR_SHIFT_KEY, 'z', 'x', 'c', 'v', 'b', 'n',
			'm', ',' }, line04 = { '。', 'z', 'x', 'c', 'v', 'b', 'n', 'm', '，' },
			line05 = { '。', (char) 7, 'z', 'x', 'c', 'v', 'b', 'n', 'm', '，' },
			line06 = { 'a', 's', 'd', 'f', 'g', 'h', 'j', 'k', 'l' };

	// 输入法切换行
	public final static char[] linespecial = { '数', '中', '英', '标', '编', '语' };

	/**
	 * Equals 6, the number of keys in the switching row.
	 */
	public static final int ITEM_COUNT_IN_SPECIAL_LINE = linespecial.length;

	/**
	 * linesShiftAlpha uses line03, which holds the shift key, whereas linesAlpha uses line04
	 * without it; linesAlphaSP pairs line06 with line05, whose second key is character 7 rather
	 * than the shift key.
	 */
	public final static char[][] linesShiftAlpha = { line01, line02, line03,
			linespecial },
			linesAlpha = { line01, line02, line04, linespecial },
			linesAlphaSP = { line01, line06, line05, linespecial };

	// 注音键盘
	public final static char[] zyline00 = { 'ㄅ', 'ㄉ', '\u02c7', '\u02cb', 'ㄓ',
			'\u02ca', '\u02d9', 'ㄚ', 'ㄞ', 'ㄢ', 'ㄦ' },
			zyline01 = { 'ㄆ', 'ㄊ', 'ㄍ', 'ㄐ', 'ㄔ', 'ㄗ', 'ㄧ', 'ㄛ', 'ㄟ', 'ㄣ' },
			zyline02 = { 'ㄇ', 'ㄋ', 'ㄎ', 'ㄑ', 'ㄕ', 'ㄘ', 'ㄨ', 'ㄜ', 'ㄠ', 'ㄤ' },
			zyline03 = { 'ㄈ', 'ㄌ', 'ㄏ', 'ㄒ', 'ㄖ', 'ㄙ', 'ㄩ', 'ㄝ', 'ㄡ', 'ㄥ' };

	// 注音键的朗读文字
	public final static String[][] zylinevs = {
			{ "玻", "得[=de1]", "上声", "去声", "知[=zhi1]", "阳平", "轻声",
					"啊[=a1]", "哀[=ai1]", "安", "儿[=er1]" },
			{ "坡", "特[=te1]", "哥", "基", "蚩[=chi1]", "资[=zi1]", "一",
					"喔[=o1]", "诶[=ei1]", "恩[=en1]" },
			{ "摸", "讷[=ne1]", "科", "欺", "诗[=shi1]", "雌[=ci1]", "乌",
					"鹅[=e1]", "熬[=ao1]", "昂[=ang1]" },
			{ "佛[=fo1]", "勒[=le1]", "喝", "希", "日[=ri1]", "思[=si1]",
					"于[=yu1]", "耶[=ye1]", "欧[=ou1]", "亨[=eng1]" } };

	/**
	 * zylinevs has the same row lengths as zyline00 to zyline03 (11, 10, 10, 10), giving one
	 * speech string per Zhuyin key at the same index.
	 */
	public final static char[][] linesZhuyin = { zyline00, zyline01, zyline02,
			zyline03, linespecial };
	
	// 小键盘
	public final static char[] line10 = { '1', '2', '3' }, line11 = { '4', '5',
			'6' }, line12 = { '7', '8', '9' }, line13 = { '*', '0', '#' }, 
			line13BF = { '，', '0', '。' },
			line14 = { '*', '0', '#', ';' },
			line15 = { '，', '　', '。' }, newline15 = { '，', '。', '？' },
			line16 = { '-', '0', '.' };
			
	public final static char[] lineMW0 = { '1', '4' }, lineMW1 = { '2', '5' },
			lineMW2 = { '3', '6' }, lineMW3 = { '。', (char) 1, '，' }; 
			
	public final static char[][] linesMW = { lineMW0, lineMW1, lineMW2, lineMW3,
		linespecial };
			
	public final static String[] lineMWStrs = { "结束符", "分隔符" };
			
	// 手机键盘
	public final static char[][] linesPhoneNumber = { line10, line11,
				line12, line13, linespecial },
			linesPhoneNumberForMsg = { line10, line11, line12, line14,
				linespecial },
			linesNumber = { line10, line11, line12, line16, linespecial },
			linesPhoneNumberBF = { line10, line11, line12, line13BF,
				linespecial },
			linesPhoneNumberQSP = { line10, line11, line12, newline15,
				linespecial };
				
	// 英文标点
	public final static char[] line20 = { ',', '`', '.', '?', '!', ':', ';', '_',
			'…', '@' };

	public final static char[] line21 = { '\"', '\'', '(', ')', '{', '}', '<', '>',
			'[', ']' };

	public final static char[] line22 = { '*', '#', '%', '+', '-', '=', '/', '\\',
			'~', '&' };

	public final static char[] line23 = { CHAR_SHIFT_KEY, '|', '$', '^', '©', '®', '€'
			, '¤', '™', ' ' };

	// 中文标点
	public final static char[] line24 = { '，', '、', '。', '？', '！', '：', '；', '_',
			'…', '＠' };

	public final static char[] line25 = { '“', '”', '‘', '’', '（', '）', '｛', '｝', '《',
			'》' };

	public final static char[] line26 = { '＊', '＃', '％', '＋', '－', '×', '÷', '＝', '～',
			'＆' };

	// 最后一个是全角空格
	public final static char[] line27 = { CHAR_SHIFT_KEY, '—', '／', '￥', '©', '®',
		'€', '¤', '™', '　' };

	/**
	 * Both punctuation grids have ten keys per row. On subtype 17 the listener picks
	 * mEnSymbolAlpha or mCnSymbolAlpha from SymbolInputMethod.isInputEnglishSymbol, and the
	 * CHAR_SHIFT_KEY at the start of line23 and line27 toggles that flag instead of being
	 * committed.
	 */
	public final static char[][] linesBiaoDianCn = { line24, line25, line26, line27,
			linespecial }, linesBiaoDianEn = { line20, line21, line22, line23,
			linespecial };
			
	// 五向键导航
	public final static char[] line30 = { 'B', '^', 'D' },
			line31 = { '<', '+', '>' }, line32 = { 'H', 'V', 'M' };

	public static final String[] lineStrArrA30 = { "返回", "行首", "删除" },
			lineStrArrA31 = { "前移", "播报", "后移" },
			lineStrArrA32 = { "桌面", "行尾", "帮助" },
			lineStrArrAll = { "数", "中", "英", "标", "编", "语" };

	public final static char[][] linesNavigation = { line30, line31, line32,
			linespecial };

	/**
	 * Same row lengths as linesNavigation (3, 3, 3, 6).
	 */
	public final static String[][] linesNavStrArrsA = { lineStrArrA30, lineStrArrA31,
			lineStrArrA32, lineStrArrAll };
			
	// 编辑面板
	public final static char[] line33 = { EP_START_KEY, EP_COPY_KEY,
			EP_MOVE_CURSOR_UP_KEY, EP_PASTE_KEY }, line34 = { EP_END_KEY,
			EP_MOVE_CURSOR_LEFT_KEY, EP_SELECT_KEY, EP_MOVE_CURSOR_RIGHT_KEY }, line35 = {
			EP_DELETE_KEY, EP_SELECT_ALL_KEY, EP_MOVE_CURSOR_DOWN_KEY,
			EP_CUT_KEY }, line36 = { EP_CHARACTER_COUNT_KEY, EP_FIND_KEY,
			EP_FIND_AND_REPLACE_KEY, EP_REVOKE_KEY };

	public static final String[] lineStrArrA33 = { "开头", "复制", "上移", "粘贴" },
			lineStrArrA34 = { "末尾", "左移", "选择", "右移" },
			lineStrArrA35 = { "删除", "全选", "下移", "剪切" },
			lineStrArrA36 = { "字数", "查找", "替换", "撤销" };

	public final static char[][] linesEditPanel = { line33, line34, line35, line36,
			linespecial };

	/**
	 * Same row lengths as linesEditPanel (4, 4, 4, 4, 6).
	 */
	public final static String[][] linesEditPanelStrArrs = { lineStrArrA33,
			lineStrArrA34, lineStrArrA35, lineStrArrA36, lineStrArrAll };
			
	/**
	 * A 4x4 grid with no switching row; IP_NONE_KEY fills the two unused cells of the top row.
	 */
	final public static char[][] linesIntelligentPanel = {
			{ IP_BACK_KEY, IP_NONE_KEY, IP_NONE_KEY, IP_HELP_KEY },
			{ IP_ITEM_KEY, IP_ITEM_KEY, IP_ITEM_KEY, IP_ITEM_KEY },
			{ IP_ITEM_KEY, IP_ITEM_KEY, IP_ITEM_KEY, IP_ITEM_KEY },
			{ IP_SWITCH_ENGINE_KEY, IP_LAST_PAGE_KEY, IP_NEXT_PAGE_KEY,
			IP_AI_KEY } };
			
	// 导航模式中央键的区域
	public static Rect mCenterKeyRect = null;

	/**
	 * Not read or written anywhere in this class.
	 */
	public static AlphaObject sixPMWLastObj = null;

	// 键盘子类型
	public int mSubType;
	
	/**
	 * Point at which the current key was last accepted; it is reset to -1 on DOWN and gives the
	 * 20-pixel hysteresis applied in the hit test.
	 */
	protected int lastFixedValidX, lastFixedValidY;

	public FixedCharacterInputMethod(Context context, SoftKeyboard softKeyboard,
			KeyboardManager keyboardManager, int subtype) {
		super(context, softKeyboard, keyboardManager);
		mSubType = subtype;
	}

	@Override
	public String getInputMethodName() {
		if (mSubType == 14) {
			return "字母输入";
		} else if (mSubType == 27) {
			return "中文输入";
		} else if (mSubType == 15) {
			return "数字输入";
		} else if (mSubType == 16
				|| mSubType == 29) {
			return "数字输入";
		} else if (mSubType == 22) {
			return "中文输入";
		} else if (mSubType == 25) {
			return "中文输入";
		} else if (mSubType == 17) {
			return SymbolInputMethod.isInputEnglishSymbol ? "英文标点输入"
					: "中文标点输入";
		} else if (mSubType == 18) {
			return "导航模式";
		} else if (mSubType == 31) {
			return "编辑面板";
		} else if (mSubType == 32) {
			return "智能面板";
		} else if (mSubType == 19) {
			return "中文输入";
		} else {
			return "字母输入";
		}
	}

	@Override
	public View.OnTouchListener getListener() {
		return fixedCharacterInputListener;
	}

	/**
	 * 处理特殊字符variantId
	 * 
	 * @param variantId
	 * @return 是否处理
	 */
	public boolean handleSpecialCharacter(char variantId, SoftKeyboard softKeyboard) {
		// 处理特殊字符
		KeyboardManager keyBoardMgr = KeyboardManager.getInstance();
		// Target id for switchInputMethodTo; 0 means the character is not a switching key, and the
		// method then returns false so the caller tries handleFunCharater.
		int value = 0;
		switch (variantId) {
		case IP_ENTER_KEY:
			value = 8;
			break;

		// Opens context menu 11 and consumes the key without switching.
		case '语':
			handleContextMenuById(this, 11);
			return true;

		case '标':
			value = 6;
			break;

		case '编':
			value = 7;
			break;

		case '中':
			value = 3;
			break;

		case '英':
			value = 4;
			break;

		case '导':
			value = 5;
			break;

		// Targets 2 when the category already holds a number input method, otherwise 1.
		case '数':
			if (keyBoardMgr != null && keyBoardMgr.hasNumberIMInCategory()) {
				value = 2;
			} else {
				value = 1;
			}
			break;
		}

		// When the target is already current, only lastAlphaObj is cleared. Otherwise
		// inFixedKeyboardSwitchMode is raised before the switch and lowered again if the switch is
		// refused. On success, firstTime forces the next touch to rebuild the key layout. The key
		// counts as handled even when the switch is refused or keyBoardMgr is null.
		if (value != 0) {
			if (keyBoardMgr != null
					&& !keyBoardMgr.equalCurrentInputMethod(value)) {
				inFixedKeyboardSwitchMode = true;
				if (!keyBoardMgr.switchInputMethodTo(value)) {
					inFixedKeyboardSwitchMode = false;
					IMSessionManager.getInstance().speakNow("此模式下不允许转换");
				} else {
					currentAlphaObj = null;
					firstTime = true;
				}
			}
			lastAlphaObj = null;
		} else {
			return false;
		}
		return true;
	}

	// 功能键处理
	private boolean handleFunCharater(char variantId) {
		// Returns false for characters it does not know, so the UP path can go on to the shift,
		// navigation and commit handling; each handled key is reported to onEditPanelEvent before
		// returning true.
		switch (variantId) {
		case CHAR_ENTER_KEY:
			KeyHandler.keyDownUp(mSoftKeyboard, KeyEvent.KEYCODE_ENTER);
			break;

		case CHAR_DELETE_KEY:
		case EP_DELETE_KEY:
			// keyLongPressEffected is captured on UP just before the long-press check is
			// cancelled; when key repeat took effect during this touch, no extra single delete is
			// done at release.
			if (!keyLongPressEffected)
				delFunc(mSoftKeyboard, true);
			break;

		case CHAR_MOVE_CURSOR_LEFT_KEY:
		case EP_MOVE_CURSOR_LEFT_KEY:
			// actionOnKey codes 52 and 54 are the same ones that the horizontal swipe gestures in
			// checkGesture use for left and right.
			if (!mLongPressCheckHandler.isKeyLongPressEffected()) {
				Util.notifyVibrate(mContext);
				Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
				FiveWayNavigationInputMethod.actionOnKey(52,
						mSoftKeyboard);
			}
			break;

		case CHAR_MOVE_CURSOR_RIGHT_KEY:
		case EP_MOVE_CURSOR_RIGHT_KEY:
			if (!mLongPressCheckHandler.isKeyLongPressEffected()) {
				Util.notifyVibrate(mContext);
				Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
				FiveWayNavigationInputMethod.actionOnKey(54,
						mSoftKeyboard);
			}
			break;

		case CHAR_EMOTION_KEY:
			mSoftKeyboard.popupEmotionSelector();
			break;
		case CHAR_HIDE_KEYBOARD_KEY:
			doInputDone();
			break;
		case EP_START_KEY:
			FiveWayNavigationInputMethod.actionOnKey(50, mSoftKeyboard);
			break;

		case EP_END_KEY:
			FiveWayNavigationInputMethod.actionOnKey(56, mSoftKeyboard);
			break;

		case EP_SELECT_KEY:
			toggleSelection();
			break;

		// The selection is copied first and then removed with DEL; resetting copyStartPos to -1
		// ends selection mode.
		case EP_CUT_KEY: {
			String sText = getSelectedText();
			if (!TextUtils.isEmpty(sText)) {
				copy(sText, false);
				mSoftKeyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
				copyStartPos = -1;
				InputManager.getInstance().onInputAction();
				IMSessionManager.getInstance().speakNow("已剪切");
			} else {
				IMSessionManager.getInstance().speakNow("请选择要剪切的内容");
			}
		}
			break;

		case EP_CHARACTER_COUNT_KEY: {
			String sText = getCurrentEditText();
			if (!TextUtils.isEmpty(sText)) {
				// Lines are counted as newlines plus one, and length includes the newlines:
				// "ab\ncd" is spoken as 2 lines and 5 characters.
				Matcher m = Pattern.compile("\n").matcher(sText);
				int nTotalLines = 1;
				while (m.find())
					nTotalLines++;

				IMSessionManager.getInstance().speakNow(
						"[n2]" + nTotalLines + "航，" + sText.length() + "字");
			} else
				IMSessionManager.getInstance().speakNow("[n2]0航，0字");
		}
			break;

		case EP_FIND_AND_REPLACE_KEY:
		case EP_FIND_KEY: {
			// Refused while UniversalEditer is already active; otherwise it opens with the current
			// text, in replace mode only for EP_FIND_AND_REPLACE_KEY.
			if (UniversalEditer.isActive())
				IMSessionManager.getInstance().speakNow("查找或替换输入不允许使用此功能！");
			else {
				String sText = getCurrentEditText();
				UniversalEditer.startFind(mSoftKeyboard, sText,
						variantId == EP_FIND_AND_REPLACE_KEY);
			}
		}
			break;

		case EP_REVOKE_KEY:
			if (UniversalEditer.isActive()) {
				IMSessionManager.getInstance().speakNow("查找或替换输入不允许使用此功能！");
			} else {
				InputManager.getInstance().inputRevoke();
			}
			break;

		case EP_SELECT_ALL_KEY: {
			String sText = getCurrentEditText();
			if (!TextUtils.isEmpty(sText)) {
				// Marks the whole text as the selection, for example 0 to 12 for 12 characters,
				// before setSelection applies it.
				copyStartPos = 0;
				copyEndPos = sText.length();
				setSelection();
				IMSessionManager.getInstance().speakNow("已全选");
			} else
				IMSessionManager.getInstance().speakNow("编辑框为空");
		}
			break;

		case EP_COPY_KEY: {
			copySelection(false);
		}
			break;

		case CHAR_PASTE_KEY:
		case EP_PASTE_KEY:
			insertClipboardTextAtCursor();
			break;
			
		case IP_ENTER_KEY:
			KeyboardManager.getInstance().switchInputMethodTo(8);
			break;

		case EP_MOVE_CURSOR_UP_KEY:
			Util.notifyVibrate(mContext);
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
			// '2' moves up and '8' moves down, the same characters the navigation keys pass to
			// moveCursorPerLine.
			moveCursorPerLine('2');
			break;

		case EP_MOVE_CURSOR_DOWN_KEY:
			Util.notifyVibrate(mContext);
			Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
			moveCursorPerLine('8');
			break;

		default:
			return false;
		}
		
		UmengManager.getInstance().onEditPanelEvent(mSoftKeyboard, variantId);
		return true;
	}

	/**
	 * When true, the next touch rebuilds mKeyboardProperties before hit testing. It is set
	 * initially, by reinit and after a successful switch, and cleared by initBeforeDraw or by the
	 * listener.
	 */
	protected boolean firstTime = true;

	/**
	 * lastAlphaObj is the key last accepted during a touch and suppresses repeat announcements of
	 * it; currentAlphaObj is the key that UP acts on. Both become null when the finger leaves
	 * every key.
	 */
	AlphaObject lastAlphaObj = null, currentAlphaObj = null;

	@Override
	public void reinit() {
		// Only marks the layout as stale; the rebuild happens on the next touch or in
		// initBeforeDraw.
		firstTime = true;
	}

	@Override
	public void initBeforeDraw() {
		lastAlphaObj = null;
		mKeyboardProperties = collectInfoForFirstTime(mSubType);
		firstTime = false;
	}

	/**
	 * Forgetting lastAlphaObj makes the next touch announce a key even if it is the same key as
	 * before; without a draw view nothing changes.
	 */
	public void reinitForSymbolInput() {
		DrawView drawView = mSoftKeyboard.getDrawView();
		if (drawView == null) {
			return;
		}
		drawView.invalidate();
		lastAlphaObj = null;
	}

	
	// 长按的事件callback
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LONG_PRESS:
				int inputType = KeyboardManager.getInstance().getInputType();
				if (mSubType == 18	&& inputType != 0
						&& IMSessionManager.getInstance().mJustShow24568Key
						&& currentAlphaObj != null
						&& "28".indexOf(currentAlphaObj.mAlphaValue) >= 0) {
					longPressEffected = true;
					FiveWayNavigationInputMethod.actionOnKey(
							currentAlphaObj.mAlphaValue, mSoftKeyboard);
				}
				break;
			}
		}
	};

	/**
	 * Raised when an UP comes within 5 ms of its DOWN; the following DOWN is then dropped if its
	 * startTime is at most 5 ms after endTime.
	 */
	boolean toIgnoreNextActionDown = false;
	
	@Override
	protected boolean checkGesture(DrawView drawView, boolean doPrompt, boolean checkFlat, boolean scan) {
		if ( toDrawHideKeyboard ) {
			int gesture = Util.getGesture(points, point2s, true);
			if (gesture == 258 || gesture == 257) {
				Util.notifyVibrate(mContext);
				Util2.speakEffect(Util2.EffectType.EFFECT_TYPE_LINE_SWITCH);
				FiveWayNavigationInputMethod.actionOnKey(gesture==258 ? 52 : 54, mSoftKeyboard);
				return true;
			} else if ( gesture == 262 ) {
				doInputDone();
				return true;
			} else if ( gesture == 263 ) {
				handleDeleteEvent(true);
				return true;
			} else if ( gesture == 261 ) {
				// Gesture 261 needs two occurrences within 300 ms: the first posts message 261,
				// and a second one arriving while that message is pending closes input. Repeats
				// 200 ms apart close input, whereas 400 ms apart only start a new window.
				if ( mLongPressCheckHandler.hasMessages(261) ) {
					mLongPressCheckHandler.removeMessages(261);
					doInputDone();
				} else {
					mLongPressCheckHandler.sendEmptyMessageDelayed(261, 300);
				}
				return true;
			}
		}
		return super.checkGesture(drawView, doPrompt, checkFlat, scan);
	}
	
	// 固定键盘的Listener
	View.OnTouchListener fixedCharacterInputListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;

			if ( commonMotionEventHandled(event) ) {
				return true;
			}
			
			int inputType = KeyboardManager.getInstance().getInputType();
			// The layout has to exist before getAlphaObject is called at the end of DOWN and MOVE.
			if (firstTime) {
				lastAlphaObj = null;
				mKeyboardProperties = collectInfoForFirstTime(mSubType);
				firstTime = false;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				longPressEffected = false;
				
				prepareForGesture(event);
				
				// Drops a DOWN that follows too closely on a very short touch, leaving all state
				// untouched.
				if (toIgnoreNextActionDown && startTime >= endTime && startTime-endTime < 5) {
					toIgnoreNextActionDown = false;
					return true;
				}
				mIgnoreRemainEvent = false;
				
				lastFixedValidX = lastFixedValidY = -1;
				// In the edit panel a cursor-move key is kept as lastAlphaObj, so tapping it again
				// finds the same key and repeats its action without a new announcement or
				// vibration.
				if (mSubType == 31) {
					if (lastAlphaObj != null
							&& (lastAlphaObj.mAlpha == EP_MOVE_CURSOR_LEFT_KEY
									|| lastAlphaObj.mAlpha == EP_MOVE_CURSOR_RIGHT_KEY
									|| lastAlphaObj.mAlpha == EP_MOVE_CURSOR_DOWN_KEY || lastAlphaObj.mAlpha == EP_MOVE_CURSOR_UP_KEY))
						;
					else
						lastAlphaObj = null;
				} else {
					lastAlphaObj = null;
				}

				toIgnoreNextActionDown = false;
				
				// Navigation mode only checks for a long press when the input type is nonzero,
				// using the shared center-key rectangle; every other subtype uses the plain check.
				if (mSubType == 18) {
					if (inputType != 0) {
						mLongPressCheckHandler.startLongPressCheckForFiveWayInInput(drawView, mCenterKeyRect);
					}
				} else {
					mLongPressCheckHandler.startLongPressCheck(drawView);
				}
				
				if ( checkCandidateSelectionModeEnter(drawView, event) ) {
					return true;
				}

				addForGesture(event, false);
				break;

				
			case MotionEvent.ACTION_UP:
				// Must be read before cancelLongPressCheck, which clears the state.
				keyLongPressEffected = mLongPressCheckHandler.isKeyLongPressEffected();
				mLongPressCheckHandler.cancelLongPressCheck();
				mHandler.removeMessages(MSG_LONG_PRESS);
				
				if ( mIgnoreRemainEvent ) {
					mIgnoreRemainEvent = false;
					return true;
				}
				
				addForGesture(event, true);
				drawView.resetPressedKeyStr();
				drawView.cleanDraw();
				
				// Prompting is requested for navigation and edit panel subtypes only when the
				// input type is 0.
				boolean doPrompt = ((mSubType == 18 || mSubType == 31) && inputType == 0);
				if ( checkGesture(drawView, doPrompt, false, true) ) {
					return true;
				}
				
				// A drag that moved the cursor ends here without acting on any key.
				if ( mEnterIntoCursorMoveMode ) {
					mEnterIntoCursorMoveMode = false;
					mLastCursorPos = 256;
					return true;
				}

				// Touches lasting 5 ms or less perform no key action and arm
				// toIgnoreNextActionDown instead.
				if (endTime - startTime > 5) {
					if (currentAlphaObj != null) {
						setClipboardAlphaEnable(false);
						
						// 处理特殊字符
						if (handleSpecialCharacter(currentAlphaObj.mAlpha, mSoftKeyboard)) {
							return true;
						}

						// 编辑面板功能键处理
						if (handleFunCharater(currentAlphaObj.mAlpha)) {
							return true;
						}

						// Subtype 13 toggles the static AlphaInputMethod.isShift, which the commit
						// branch below also reads.
						if (mSubType == 13) {
							if (currentAlphaObj.mAlpha == CHAR_SHIFT_KEY) {
								// 改变shift状态
								AlphaInputMethod.isShift = !AlphaInputMethod.isShift;
								drawView.redrawWithShiftState(AlphaInputMethod.isShift);
								IMSessionManager.getInstance().speakNow(
										"已切换为"+ (AlphaInputMethod.isShift ? "大写" : "小写"));
								return true;
							}
						} else if (mSubType == 17) {
							if (currentAlphaObj.mAlpha == CHAR_SHIFT_KEY) {
								// 切换中英文标点
								SymbolInputMethod.isInputEnglishSymbol = !SymbolInputMethod.isInputEnglishSymbol;
								drawView.invalidate();
								IMSessionManager
										.getInstance()
										.speakNow(
												"已切换为"
														+ (SymbolInputMethod.isInputEnglishSymbol ? "英文标点"
																: "中文标点"));
								lastAlphaObj = null;
								return true;
							} else {
								// Overwrites the key's own mAlpha with the variant for the current
								// mode, so the commit below sends that variant.
								currentAlphaObj.mAlpha = SymbolInputMethod.isInputEnglishSymbol ? currentAlphaObj.mEnSymbolAlpha
										: currentAlphaObj.mCnSymbolAlpha;
							}
						}

						// 导航模式
						if (mSubType == 18) {
							if (inputType != 0) {
								boolean justShow24568key = IMSessionManager.getInstance().mJustShow24568Key;
								if (justShow24568key) {
									if ("2468".indexOf(currentAlphaObj.mAlphaValue) >= 0) {
										if ("28".indexOf(currentAlphaObj.mAlphaValue) >= 0) {
											if (!longPressEffected)
												moveCursorPerLine(currentAlphaObj.mAlphaValue);
										} else
											FiveWayNavigationInputMethod.actionOnKey(
													currentAlphaObj.mAlphaValue, mSoftKeyboard);
									} else if (currentAlphaObj.mAlphaValue == '5')
										FiveWayNavigationInputMethod.reportCurrentChar(mSoftKeyboard);
								} else
									FiveWayNavigationInputMethod.actionOnKey(
											currentAlphaObj.mAlphaValue, mSoftKeyboard);
							} else {
								FiveWayNavigationInputMethod.actionOnKey(currentAlphaObj.mAlphaValue, mSoftKeyboard);
							}
						} else {
							InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
							if (ic != null) {
								// Shift uppercases letters for every subtype except 18, because
								// isShift is static.
								char toCommitAlpha = AlphaInputMethod.isShift ? Character
										.toUpperCase(currentAlphaObj.mAlpha)
										: currentAlphaObj.mAlpha;
								boolean ifEnSymbol = (toCommitAlpha >= 'a' && toCommitAlpha <= 'z')
										|| (toCommitAlpha >= 'A' && toCommitAlpha <= 'Z');
								if (ifEnSymbol) {
									SoftKeyboard.myCommitText(ic,
											Util.getSymbolSpeakName(toCommitAlpha),
											String.valueOf(toCommitAlpha), 1, false);
								} else {
									// With English punctuation active, the ellipsis character is
									// committed as three periods.
									if (toCommitAlpha == '\u2026' && SymbolInputMethod.isInputEnglishSymbol) {
										SoftKeyboard.myCommitText(ic,
												Util.getSymbolSpeakName(toCommitAlpha), "...", 1);
									} else
										SoftKeyboard.myCommitText(ic,
											Util.getSymbolSpeakName(toCommitAlpha),
											String.valueOf(toCommitAlpha), 1);

									UmengManager.getInstance().onInputpunctuationEvent(mContext,
											toCommitAlpha);
								}
								// 输入标点后切换输入法
								if (mSubType == 17) {
									KeyboardManager keyboardManager = KeyboardManager.getInstance();
									if (null != keyboardManager) {
										keyboardManager.switchInputMethod(true, 3);
									}
								}
							}
						}
					}
				} else {
					toIgnoreNextActionDown = true;
				}
				
				longPressEffected = false;//手指抬起时重置长按状态
				
				return true;

			// Context-menu long press, candidate selection and cursor-drag handling take
			// precedence; only otherwise does the move reach the hit test.
			case MotionEvent.ACTION_MOVE:
				if ( mIgnoreRemainEvent ) {
					return true;
				}
				addForGesture(event, false);
				
				if ( checkLongPressForContextMenu(drawView) ) {
					return true;
				}
				
				checkCandidateSelectionModeEnterAgain(drawView, points);
				
				if ( handleCursorMotion(drawView, points, event) ) {
					return true;
				}
				
				break;

			default:
				// Other actions are consumed without hit testing.
				return true;
			}

			// Hit-tests the latest gesture point; DOWN and MOVE both reach this point, UP never
			// does.
			AlphaObject alphaObj = mKeyboardProperties.getAlphaObject((int) endX, (int) endY);
			
			boolean needFeedback = false;
			if (alphaObj != null) {
				// The long-press timer restarts whenever the key under the finger changes, even if
				// hysteresis rejects the new key.
				if (lastAlphaObj != alphaObj) {
					mHandler.removeMessages(MSG_LONG_PRESS);
					
					// 长按检测
					mHandler.sendEmptyMessageDelayed(MSG_LONG_PRESS,
							LONG_PRESS_TIMEOUT);

					// Hysteresis: a different key is accepted only if there was none or the finger
					// moved more than 20 px on an axis. Accepted at (100,200), a neighbour at
					// (115,205) is ignored, while one at (125,200) is accepted.
					if (lastAlphaObj == null
							|| Math.abs(lastFixedValidX - (int) endX) > 20
							|| Math.abs(lastFixedValidY - (int) endY) > 20) {

						currentAlphaObj = lastAlphaObj = alphaObj;
						lastFixedValidX = (int) endX;
						lastFixedValidY = (int) endY;
						needFeedback = true;

						// The spoken and drawn character is the punctuation variant on subtype 17
						// when both variants are nonzero, or the uppercase letter on subtype 13
						// while shifted.
						String str = "" + currentAlphaObj.mAlpha;
						if (mSubType == 17) {
							if (currentAlphaObj.mEnSymbolAlpha != 0
									&& currentAlphaObj.mCnSymbolAlpha != 0) {
								str = ""
										+ (SymbolInputMethod.isInputEnglishSymbol ? currentAlphaObj.mEnSymbolAlpha
												: currentAlphaObj.mCnSymbolAlpha);
							}
						} else if (mSubType == 13
								&& AlphaInputMethod.isShift) {
							str = str.toUpperCase(Locale.ENGLISH);
						}

						char variantId = str.charAt(0);
						
						// Only delete and left or right cursor keys start key-repeat checking, and
						// an ongoing check is not restarted; every other key cancels it.
						if (!(variantId == CHAR_DELETE_KEY
								|| variantId == CHAR_MOVE_CURSOR_LEFT_KEY
								|| variantId == CHAR_MOVE_CURSOR_RIGHT_KEY
								|| variantId == EP_DELETE_KEY
								|| variantId == EP_MOVE_CURSOR_LEFT_KEY || variantId == EP_MOVE_CURSOR_RIGHT_KEY)) {
							mLongPressCheckHandler.cancelLongPressCheck();
						} else if (!mLongPressCheckHandler.isKeyLongPressing()) {
							mLongPressCheckHandler.startKeyLongPressCheck(drawView, variantId);
						}
						
						drawView.setSubDrawMode(21);
						
						// The key's display label is preferred over the raw character, and labels
						// found in allDisabledKeyboardStrings are hidden while mJustShow24568Key
						// is on.
						if (lastAlphaObj.getmStringDisplayA() != null) {
							if (IMSessionManager.getInstance().mJustShow24568Key && allDisabledKeyboardStrings.indexOf(lastAlphaObj.getmStringDisplayA()) >= 0) {
								drawView.drawPressedKeyAtCenter(null);
							} else {
								drawView.drawPressedKeyAtCenter(
										lastAlphaObj.getmStringDisplayA());
							}
						} else {
							drawView.drawPressedKeyAtCenter("" + str);
						}
						
						// 语音回馈
						if (currentAlphaObj.mAlpha == CHAR_PASTE_KEY) {
							IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
									currentAlphaObj.mSpeakText);
						} else if (currentAlphaObj.mAlpha == IP_ENTER_KEY) {
							IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
									"智能面板");
						} else if (mSubType == 31
								&& "数中英标编语".indexOf(lastAlphaObj.mAlpha) == -1) {
							IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
									currentAlphaObj.getmStringDisplayA());
						} else if (mSubType == 13
								&& currentAlphaObj.mAlpha == CHAR_SHIFT_KEY) {
							IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
									!AlphaInputMethod.isShift ? "大写" : "小写");
						} else if (mSubType == 17
								&& currentAlphaObj.mAlpha == CHAR_SHIFT_KEY) {
							IMSessionManager
									.getInstance()
									.speakNow(
											MainVoiceScene.EditText,
											SymbolInputMethod.isInputEnglishSymbol ? "中文标点"
													: "英文标点");
						} else if (mSubType == 18
								&& currentAlphaObj.mAlphaValue <= '9'
								&& currentAlphaObj.mAlphaValue >= '1') {
							// Reads the setting through GBool with a default of true. Digits
							// outside 2, 4, 6, 8 and 5 then get neither a prompt nor vibration.
							boolean justShow24568key = IMSessionManager.getInstance().GBool("JustShow24568Key", true);
							
							if ( inputType != 0 && justShow24568key && "24685".indexOf(currentAlphaObj.mAlphaValue) < 0 ) {
								needFeedback = false;
							} else {
								FiveWayNavigationInputMethod.promptOnKey(
										currentAlphaObj.mAlphaValue, mSoftKeyboard, true);
							}
						} else if (!voiceInputFinished) {
							voiceInputGuard();
							needFeedback = false;
						} else {
							IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
									IMUtil.getSymbolSpeakNameForFixedKeyboard(mContext, variantId));
						}
					}
				}
			} else {
				// Leaving every key clears both fields, so UP does nothing and re-entering any key
				// announces it again.
				currentAlphaObj = lastAlphaObj = null;
			}
			
			if (needFeedback) {
				Util.notifyVibrate(mContext);
				Util2.speakEffect(Util2.EffectType.EFFECT_KEYBOARD);
			}
			return true;
		}
	};
	
	/**
	 * Moves the cursor to the end of the next line or the start of the previous one and speaks the
	 * line crossed. It needs a nonzero input type and a live connection.
	 */
	private void moveCursorPerLine(char alpha) {
		int inputType = KeyboardManager.getInstance().getInputType();
		
		InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
		if (ic != null && inputType != 0) {
			ExtractedText eText = ic.getExtractedText(new ExtractedTextRequest(), 0);
			if (eText != null) {
				CharSequence allText = eText.text;
				int len = eText.text.length();
				if (len == 0) {
					IMSessionManager.getInstance().speakNow("没有内容！");
					return;
				}

				int beforeCursor = -1;
				// In selection mode the moving end of the selection is used as the cursor;
				// otherwise the cursor is the length of the text before it.
				if ( BaseInputMethod.copyStartPos != -1 ) {
					beforeCursor = BaseInputMethod.copyEndPos;
				} else {
					beforeCursor = ic
							.getTextBeforeCursor(len, 0).length();
				}

				boolean bIsNextLine = (alpha == '8');

				// 光标是否越过了换行符
				boolean bStrInverse = false;
				StringBuilder builder = new StringBuilder();
				// Scanning is skipped when moving down at the end of the text or up at its start,
				// which leaves the position unchanged.
				if ((beforeCursor != len || !bIsNextLine)
						&& (beforeCursor != 0 || bIsNextLine)) {
					// Going down, a '\n' at the cursor is stepped over and the next line collected
					// up to its end. For "ab\ncd", from 2 the cursor lands at 5 and "cd" is
					// spoken; from 4 it lands at 5 and "到末尾" is spoken.
					if (bIsNextLine) {
						bStrInverse = (allText.charAt(beforeCursor) == '\n');
						beforeCursor = (bStrInverse ? beforeCursor + 1
								: beforeCursor);
						for (; beforeCursor < len; ++beforeCursor) {
							char ch = allText.charAt(beforeCursor);
							if (ch == '\n')
								break;
							builder.append(ch);
						}
					} else {
						// Going up, a '\n' before the cursor is stepped back over and characters
						// are collected backwards. From 3 in "ab\ncd" the cursor lands at 0, and
						// the reversed "ba" is spoken as "ab".
						bStrInverse = (allText.charAt(beforeCursor - 1) == '\n');
						beforeCursor = (bStrInverse ? beforeCursor - 1
								: beforeCursor);
						for (; beforeCursor > 0; --beforeCursor) {
							char ch = allText.charAt(beforeCursor - 1);
							if (ch == '\n')
								break;
							builder.append(ch);
						}
					}
				}
				// In selection mode the new position becomes copyEndPos, and the selection spans
				// from copyStartPos to it in whichever order keeps start before end.
				if ( BaseInputMethod.copyStartPos != -1 ) {
					BaseInputMethod.copyEndPos = beforeCursor;
					if ( BaseInputMethod.copyEndPos < BaseInputMethod.copyStartPos )
						ic.setSelection(BaseInputMethod.copyEndPos, BaseInputMethod.copyStartPos);
					else
						ic.setSelection(Math.max(0, BaseInputMethod.copyStartPos - 1), BaseInputMethod.copyEndPos);
				} else {
					ic.setSelection(beforeCursor, beforeCursor);
				}
				// Crossing a line break speaks that line, or "空行" when it is empty; otherwise the
				// cursor only reached a line edge or a text boundary.
				if (bStrInverse) {
					IMSessionManager.getInstance().speakNow(
							MainVoiceScene.EditText,
							builder.length() == 0 ? "空行" : bIsNextLine ? builder
									.toString() : builder.reverse().toString());
				} else {
					if (beforeCursor == 0) {
						IMSessionManager.getInstance().speakNow("到开头");
					} else if (beforeCursor == len) {
						IMSessionManager.getInstance().speakNow("到末尾");
					} else {
						IMSessionManager.getInstance().speakNow(
								bIsNextLine ? "到行尾" : "到行首");
					}
				}
			}
		}
	}

	@Override
	public int getInputMethodDrawMode() {
		return 0;
	}
}
