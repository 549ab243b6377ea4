/*
 * Turns touches on one on-screen key panel into spoken key names and committed text or editing
 * actions; the panel comes from buildPanel(inputMode) and is rebuilt lazily when needsKeyReset is
 * set. The touch listener hit-tests each down or move against the panel, announces a newly touched
 * key and tracks it in pressedKey and currentKey, then acts on release: switching mode, running an
 * edit or navigation code, toggling case or punctuation set, or committing a character through the
 * current InputConnection. The edit codes share static selection bounds held in
 * BaseGestureHandler, and a delayed Handler message adds a two-second hold action on navigation
 * keys.
 */
package com.elvator.inputmethod.candidate;

import android.annotation.SuppressLint;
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

import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.Speech;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.UndoHistory;
import com.elvator.inputmethod.activities.UniversalEditer;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The value of inputMode picks both the panel and the release behaviour; getName shows which
 * values are labelled navigation (18), edit panel (31) or punctuation (17), and mode 13 falls
 * through to letter input.
 */
public class TouchKeyboard extends BaseGestureHandler {
	public final static char[] ROW_QWERTY_TOP = "qwertyuiop".toCharArray();
	public final static char[] ROW_ASDF_MIDDLE = "asdfghjkl".toCharArray();
	public final static char[] ROW_ZXCV_PUNCT = ".\tzxcvbnm,".toCharArray();
	public final static char[] ROW_ZXCV_CJK_PUNCT = new char[] {'\u3002','z','x','c','v','b','n','m','\uFF0C'};
	public final static char[] ROW_ZXCV_CJK_ALT = new char[] {'\u3002',7,'z','x','c','v','b','n','m','\uFF0C'};
	public final static char[] ROW_ASDF_ALT = "asdfghjkl".toCharArray();
	public final static char[] MODE_LABEL_CHARS = "数中英标编语".toCharArray();
	public final static int MODE_LABEL_COUNT = MODE_LABEL_CHARS.length;

	/**
	 * Each layout is an array of rows, and the letter, numeric, symbol and edit layouts below end
	 * with MODE_LABEL_CHARS as their last row.
	 */
	public final static char[][] LETTER_LAYOUTS = {ROW_QWERTY_TOP, ROW_ASDF_MIDDLE, ROW_ZXCV_PUNCT, MODE_LABEL_CHARS};
	public final static char[][] LETTER_LAYOUTS_CJK = {ROW_QWERTY_TOP, ROW_ASDF_MIDDLE, ROW_ZXCV_CJK_PUNCT, MODE_LABEL_CHARS};
	public final static char[][] LETTER_LAYOUTS_ALT = {ROW_QWERTY_TOP, ROW_ASDF_ALT, ROW_ZXCV_CJK_ALT, MODE_LABEL_CHARS};

	/**
	 * The four Zhuyin rows hold 11, 10, 10 and 10 symbols.
	 */
	public final static char[] ZHUYIN_ROW_1 = new char[] {'ㄅ','ㄉ','ˇ','ˋ','ㄓ','ˊ','˙','ㄚ','ㄞ','ㄢ','ㄦ'};
	public final static char[] ZHUYIN_ROW_2 = new char[] {'ㄆ','ㄊ','ㄍ','ㄐ','ㄔ','ㄗ','ㄧ','ㄛ','ㄟ','ㄣ'};
	public final static char[] ZHUYIN_ROW_3 = new char[] {'ㄇ','ㄋ','ㄎ','ㄑ','ㄕ','ㄘ','ㄨ','ㄜ','ㄠ','ㄤ'};
	public final static char[] ZHUYIN_ROW_4 = new char[] {'ㄈ','ㄌ','ㄏ','ㄒ','ㄖ','ㄙ','ㄩ','ㄝ','ㄡ','ㄥ'};

	/**
	 * Rows have the same lengths as ZHUYIN_ROW_1 to ZHUYIN_ROW_4 (11, 10, 10, 10), so each entry
	 * lines up by row and index with one Zhuyin symbol.
	 */
	public final static String[][] PINYIN_TONE_TABLE = new String[][] {
		{"玻", "得[=de1]", "上声", "去声", "知[=zhi1]", "阳平", "轻声", "啊[=a1]", "哀[=ai1]", "安", "儿[=er1]"},
		{"坡", "特[=te1]", "哥", "基", "蚩[=chi1]", "资[=zi1]", "一", "喔[=o1]", "诶[=ei1]", "恩[=en1]"},
		{"摸", "讷[=ne1]", "科", "欺", "诗[=shi1]", "雌[=ci1]", "乌", "鹅[=e1]", "熬[=ao1]", "昂[=ang1]"},
		{"佛[=fo1]", "勒[=le1]", "喝", "希", "日[=ri1]", "思[=si1]", "于[=yu1]", "耶[=ye1]", "欧[=ou1]", "亨[=eng1]"},
	};
	public final static char[][] ZHUYIN_ROWS = new char[][] {ZHUYIN_ROW_1, ZHUYIN_ROW_2, ZHUYIN_ROW_3, ZHUYIN_ROW_4, MODE_LABEL_CHARS};

	public final static char[] DIGITS_ROW_1 = {'1','2','3'};
	public final static char[] DIGITS_ROW_2 = {'4','5','6'};
	public final static char[] DIGITS_ROW_3 = {'7','8','9'};
	public final static char[] DIGITS_ROW_4_STAR = {'*','0','#'};
	public final static char[] DIGITS_ROW_4_FULLWIDTH = {'\uFF0C','0','\u3002'};
	public final static char[] DIGITS_ROW_4_SEMI = {'*','0','#',';'};
	public final static char[] DIGITS_ROW_4_PUNCT = {'\uFF0C','\u3002','\uFF1F'};
	public final static char[] DIGITS_ROW_4_DASH = {'-','0','.'};
	public final static char[] PAD_COLUMN_1 = {'1','4'};
	public final static char[] PAD_COLUMN_2 = {'2','5'};
	public final static char[] PAD_COLUMN_3 = {'3','6'};
	public final static char[] PAD_COLUMN_4_SPECIAL = {'\u3002',1,'\uFF0C'};
	public final static char[][] PAD_COLUMNS = {PAD_COLUMN_1, PAD_COLUMN_2, PAD_COLUMN_3, PAD_COLUMN_4_SPECIAL, MODE_LABEL_CHARS};
	public final static String[] DELIMITER_NAMES = {"结束符", "分隔符"};

	/**
	 * The numeric variants share the first three digit rows and differ only in the fourth row.
	 */
	public final static char[][] NUMPAD_ROWS = {DIGITS_ROW_1, DIGITS_ROW_2, DIGITS_ROW_3, DIGITS_ROW_4_STAR, MODE_LABEL_CHARS};
	public final static char[][] NUMPAD_ROWS_SEMI = {DIGITS_ROW_1, DIGITS_ROW_2, DIGITS_ROW_3, DIGITS_ROW_4_SEMI, MODE_LABEL_CHARS};
	public final static char[][] NUMPAD_ROWS_DASH = {DIGITS_ROW_1, DIGITS_ROW_2, DIGITS_ROW_3, DIGITS_ROW_4_DASH, MODE_LABEL_CHARS};
	public final static char[][] NUMPAD_ROWS_FULLWIDTH = {DIGITS_ROW_1, DIGITS_ROW_2, DIGITS_ROW_3, DIGITS_ROW_4_FULLWIDTH, MODE_LABEL_CHARS};
	public final static char[][] NUMPAD_ROWS_PUNCT = {DIGITS_ROW_1, DIGITS_ROW_2, DIGITS_ROW_3, DIGITS_ROW_4_PUNCT, MODE_LABEL_CHARS};

	public final static char[] ASCII_PUNCT = {',','`','.','?','!',':',';','_','\u2026','@'};
	public final static char[] ASCII_BRACKETS = {'"','\'','(',')','{','}','<','>','[',']'};
	public final static char[] ASCII_SYMBOLS = {'*','#','%','+','-','=','/','\\','~','&'};
	public final static char[] ASCII_MISC = {'\t','|','$','^','©','®','€','¤','™',' '};
	public final static char[] FULLWIDTH_PUNCT = {'\uFF0C','\u3001','\u3002','\uFF1F','\uFF01','\uFF1A','\uFF1B','_','\u2026','\uFF20'};
	public final static char[] FULLWIDTH_QUOTES = {'\u201C','\u201D','\u2018','\u2019','\uFF08','\uFF09','\uFF5B','\uFF5D','\u300A','\u300B'};
	public final static char[] FULLWIDTH_SYMBOLS = {'\uFF0A','\uFF03','\uFF05','\uFF0B','\uFF0D','\u00D7','\u00F7','\uFF1D','\uFF5E','\uFF06'};
	public final static char[] FULLWIDTH_MISC = {'\t','\u2014','\uFF0F','\uFFE5','©','®','€','¤','™','\u3000'};
	/**
	 * Both tables have four rows of ten characters; PUNCT_TABLE holds full-width forms and
	 * SYMBOL_TABLE the ASCII ones.
	 */
	public final static char[][] PUNCT_TABLE = {FULLWIDTH_PUNCT, FULLWIDTH_QUOTES, FULLWIDTH_SYMBOLS, FULLWIDTH_MISC, MODE_LABEL_CHARS};
	public final static char[][] SYMBOL_TABLE = {ASCII_PUNCT, ASCII_BRACKETS, ASCII_SYMBOLS, ASCII_MISC, MODE_LABEL_CHARS};

	public final static char[] ARROW_KEYS_A = {'B','^','D'};
	public final static char[] ARROW_KEYS_B = {'<','+','>'};
	public final static char[] ARROW_KEYS_C = {'H','V','M'};

	public final static String[] NAV_LABELS_A = {"返回","行首","删除"};
	public final static String[] NAV_LABELS_B = {"前移","播报","后移"};
	public final static String[] NAV_LABELS_C = {"桌面","行尾","帮助"};
	public final static String[] MODE_LABELS = {"数","中","英","标","编","语"};

	/**
	 * ARROW_TABLE and NAV_LABEL_TABLE have the same shape, so a row and index address one key code
	 * and its spoken label together.
	 */
	public final static char[][] ARROW_TABLE = {ARROW_KEYS_A, ARROW_KEYS_B, ARROW_KEYS_C, MODE_LABEL_CHARS};
	public final static String[][] NAV_LABEL_TABLE = {NAV_LABELS_A, NAV_LABELS_B, NAV_LABELS_C, MODE_LABELS};

	/**
	 * Each code here has a matching case in handleSpecialKey, and its label sits at the same row
	 * and index in EDIT_LABEL_TABLE; for example 0x1B06 pairs with the copy label and the
	 * copySelection case.
	 */
	public final static char[] EDIT_CODES_A = {0x1B01,0x1B06,0x1B04,0x1B07};
	public final static char[] EDIT_CODES_B = {0x1B08,0x1B02,0x1B09,0x1B03};
	public final static char[] EDIT_CODES_C = {0x1B00,0x1B10,0x1B05,0x1B11};
	public final static char[] EDIT_CODES_D = {0x1B12,0x1B13,0x1B14,0x1B15};
	public final static String[] EDIT_LABELS_A = {"开头","复制","上移","粘贴"};
	public final static String[] EDIT_LABELS_B = {"末尾","左移","选择","右移"};
	public final static String[] EDIT_LABELS_C = {"删除","全选","下移","剪切"};
	public final static String[] EDIT_LABELS_D = {"字数","查找","替换","撤销"};

	public final static char[][] EDIT_CODE_TABLE = {EDIT_CODES_A, EDIT_CODES_B, EDIT_CODES_C, EDIT_CODES_D, MODE_LABEL_CHARS};
	public final static String[][] EDIT_LABEL_TABLE = {EDIT_LABELS_A, EDIT_LABELS_B, EDIT_LABELS_C, EDIT_LABELS_D, MODE_LABELS};

	public final static char[][] ARROW_GLYPH_TABLE = {
		{0x2B02,0x2B08,0x2B09,0x2B03},
		{0x2B00,0x2B00,0x2B00,0x2B00},
		{0x2B00,0x2B00,0x2B00,0x2B00},
		{0x2B06,0x2B05,0x2B04,0x2B07},
	};
	
    /** 导航模式下长按检测使用的区域 */
    public static Rect TOUCH_BOUNDS = null;
    public static AlphaKey SHARED_KEY = null;
	
	/**
	 * Fixed at construction; the touch listener, getName and buildPanel all branch on it.
	 */
	public int inputMode;

	public TouchKeyboard(final Context ctx, final SoftKeyboard ime, final KeyboardController keyboardController, final int iMode) {
		super(ctx, ime, keyboardController);
		inputMode = iMode;
	}

	/**
	 * Runs the action for a control or edit-panel code and returns true, after logging the code
	 * through AnalyticsManager; any other character returns false without logging, so the release
	 * handler goes on to its letter, punctuation or navigation handling.
	 */
	private boolean handleSpecialKey(final char alpha) {
		switch(alpha) {
		case '\u0010':
			// Delete and the left and right moves do nothing while longPressHandler reports a
			// pending press.
			if(!longPressHandler.isPending()) deleteBackward(keyboard, true);
			break;
		case '\u0016':
			closeKeyboard();
			break;
		case '\b':
			KeyEventHandler.sendSpecialKey(keyboard,KeyEvent.KEYCODE_ENTER);
			break;
		case '\u0013':
			if (!longPressHandler.isPending()) {
				GestureThresholds.playKeySound(context);
				EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
				NavigationMode.handleKey('4',keyboard);
			}
			break;
		case '\u0014':
			if (!longPressHandler.isPending()) {
				GestureThresholds.playKeySound(context);
				EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
				NavigationMode.handleKey('6',keyboard);
			}
			break;
		case '\u0015':
			keyboard.openEmotionPanel();
			break;
		case '\u2605':
			KeyboardController.getInstance().switchToMode(8);
			break;
		case '\u1b00':
			if (!longPressHandler.isPending()) deleteBackward(keyboard, true);
			break;
		case '\u1b01':
			// 开头
			NavigationMode.handleKey('2',keyboard);
			break;
		case '\u1b02':
			// 左移
			if (!longPressHandler.isPending()) {
				GestureThresholds.playKeySound(context);
				EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
				NavigationMode.handleKey('4',keyboard);
			}
			break;
		case '\u1b03':
			// 右移
			if (!longPressHandler.isPending()) {
				GestureThresholds.playKeySound(context);
				EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
				NavigationMode.handleKey('6',keyboard);
			}
			break;
		case '\u1b04':
			// 上移
			GestureThresholds.playKeySound(context);
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
			moveCursorLine('2');
			break;
		case '\u1b05':
			// 下移
			GestureThresholds.playKeySound(context);
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
			moveCursorLine('8');
			break;
			
		case '\u1b06':
			// 复制
			copySelection(false);
			break;
				
		case '\u1b07':
			// 粘贴
			pasteClipboard();
			break;
		
		case '\u1b08':
			// 末尾
			NavigationMode.handleKey('8',keyboard);
			break;
				
		case '\u1b09':
			toggleSelectionMode();
			break;
				
		case '\u1b10':
			// 全选
		{
				final String text = getEditorContent();
				if (!TextUtils.isEmpty(text)) {
					// Select-all writes the shared static selection bounds, so later up and down
					// moves in moveCursorLine extend this range instead of moving a plain cursor.
					BaseGestureHandler.selectionStart = 0;
					BaseGestureHandler.selectionEnd = text.length();
					updateSelectionRange();
					InputSettings.getInstance().speak("已全选");
				} else {
					InputSettings.getInstance().speak("编辑框为空");
				}
			}
			break;
			
		case '\u1b11':
			// 剪切
		{
				final String text2 = getSelectedText2();
				if (!TextUtils.isEmpty(text2)) {
					// After the text is copied, a DEL key event removes the selected text from the
					// editor; clearing selectionStart to -1 ends selection mode and the snapshot
					// records the cut for undo.
					copyOrCut(text2,false);
					keyboard.sendDownUpKeyEvents(KeyEvent.KEYCODE_DEL);
					BaseGestureHandler.selectionStart = -1;
					UndoHistory.getInstance().saveSnapshot();
					InputSettings.getInstance().speak("已剪切");
				} else {
					InputSettings.getInstance().speak("请选择要剪切的内容");
				}
			}
			break;
		case '\u1b12': {
			final String text = getEditorContent();
			if (!TextUtils.isEmpty(text)) {
				// Counts lines as newlines plus one: "a\nb" gives 2 lines and 3 characters; an
				// empty editor speaks zeros instead.
				final Matcher m = Pattern.compile("\n").matcher(text);
				int lineCount;
				for (lineCount = 1; m.find(); lineCount++) {
				}
				InputSettings.getInstance().speak("[n2]"+lineCount + "\u822A\uFF0C" + text.length() + "\u5B57");
			} else {
				InputSettings.getInstance().speak("[n2]0\u822A\uFF0C0\u5B57");
			}
		} break;
		// Find and replace share one entry point, with the last argument true only for the replace
		// code; both, like undo below, are refused while UniversalEditer is already active.
		case '\u1b13':
		case '\u1b14':
			if(UniversalEditer.isActive())
				InputSettings.getInstance().speak("查找或替换输入不允许使用此功能！");
			else
				UniversalEditer.start(keyboard, getEditorContent(), alpha == '\u1b14');
			
			break;
		case '\u1b15':
			if(UniversalEditer.isActive())
				InputSettings.getInstance().speak("查找或替换输入不允许使用此功能！");
			else
				UndoHistory.getInstance().undo();
			break;
				
		// Inserts pending text only when TouchRegionManager marks it verified; otherwise behaves
		// like paste.
		case '\u1b16':
			if (TouchRegionManager.verified) {
				insertPendingText();
			} else {
				pasteClipboard();
			}
			break;
		default:
			return false;
		}
		AnalyticsManager.getInstance().onEditPanelEvent(keyboard, alpha);
		return true;
	}
	
	/**
	 * 导航模式下，长按 2 或 8 键时的导航处理。
	 */
	@SuppressLint("HandlerLeak")
	protected Handler pressTimer = new Handler() {
		// Runs after a finger has stayed two seconds on one key; only keys 2 and 8 in navigation
		// mode with a non-zero controller mode and the justShow24568Key setting act, and
		// longPressFired then stops the release from also calling moveCursorLine.
		@Override
		public void handleMessage(Message m) {
			if (1 == m.what) {
				int mode = KeyboardController.getInstance().getMode();
				if (inputMode== 18 && mode != 0) {
					if (InputSettings.getInstance().justShow24568Key) {
						if (currentKey != null && "28".indexOf(currentKey.cnAlpha) >= 0) {
							longPressFired = true;
							NavigationMode.handleKey(currentKey.cnAlpha, keyboard);
						}
					}
				}
			}
		}
	};

	/**
	 * Point where the current key was last announced; reset to -1 on each down so the 20-pixel
	 * check in the move handler starts fresh.
	 */
	protected int lastTouchX;
	protected int lastTouchY;

	/**
	 * Moves the cursor, or the moving end of an active selection, by one line: direction '8' walks
	 * forward to the next newline and anything else walks back to the previous one, then speaks
	 * the line entered or the boundary reached.
	 */
	private void moveCursorLine(final char dir) {
		final int mode = KeyboardController.getInstance().getMode();
		final InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null && mode != 0) {
			final ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(), 0);
			if (et != null) {
				final CharSequence text = et.text;
				final int len = text.length();
				if (len == 0) {
					InputSettings.getInstance().speak("\u6CA1\u6709\u5185\u5BB9\uFF01");
					return;
				}
				int selection;
				// With a selection active its end is the moving point; otherwise the cursor offset
				// is taken as the length of the text before it.
				if (BaseGestureHandler.selectionStart != -1) {
					selection = BaseGestureHandler.selectionEnd;
				} else {
					final CharSequence prv = ic.getTextBeforeCursor(len, 0);
					selection = prv.length();
				}
				final boolean isDown = dir == '8';
				final StringBuilder line = new StringBuilder();
				boolean emptyLine = false;
				// Moving down at the end of the text, or up at offset 0, skips the scan and falls
				// to the boundary announcement.
				if (selection != len || !isDown) {
					if (selection != 0 || isDown) {
						if (isDown) {
							// Standing on a newline means the cursor is already at a line end, so
							// it steps past it and collects the whole following line; example:
							// "ab\ncd" at offset 2 moves to 5 and speaks "cd".
							if (text.charAt(selection) == '\n') {
								++selection;
								emptyLine = true;
							}
							while (selection < len) {
								final char ch = text.charAt(selection);
								if (ch == '\n') {
									break;
								}
								line.append(ch);
								++selection;
							}
						} else {
							// Going up, characters are collected in reverse; example: "ab\ncd" at
							// offset 3 steps to 2, collects "ba", stops at 0, and the reversed
							// text "ab" is spoken.
							if (text.charAt(selection - 1) == '\n') {
								--selection;
								emptyLine = true;
							}
							while (selection > 0) {
								final char ch = text.charAt(selection - 1);
								if (ch == '\n') {
									break;
								}
								line.append(ch);
								--selection;
							}
						}
					} else {
						emptyLine = false;
					}
				} else {
					emptyLine = false;
				}
				// In selection mode only the end moves; the range is passed lowest offset first
				// whichever side of the start it lands on.
				if (BaseGestureHandler.selectionStart != -1) {
					BaseGestureHandler.selectionEnd = selection;
					if (BaseGestureHandler.selectionEnd < BaseGestureHandler.selectionStart) {
						ic.setSelection(BaseGestureHandler.selectionEnd, BaseGestureHandler.selectionStart);
					} else {
						ic.setSelection(Math.max(0, BaseGestureHandler.selectionStart - 1), BaseGestureHandler.selectionEnd);
					}
				} else {
					ic.setSelection(selection, selection);
				}
				// A crossed newline means a full line was collected, so its text (or the
				// empty-line word) is spoken; otherwise the cursor stopped at a text boundary or
				// at the end of its own line.
				if (emptyLine) {
					InputSettings.getInstance().speak(Speech.Kind.EditText, (line.length() == 0) ? "空行" : (isDown ? line.toString() : line.reverse().toString()));
				} else {
					if (selection == 0) {
						final InputSettings instance = InputSettings.getInstance();
						final String s = "\u5230\u5F00\u5934";
						instance.speak(s);
					} else if (selection == len) {
						final InputSettings instance2 = InputSettings.getInstance();
						final String s2 = "\u5230\u672B\u5C3E";
						instance2.speak(s2);
					} else {
						InputSettings.getInstance().speak(isDown ? "到行尾" : "到行首");
					}
				}
			}
		}
	}
	/**
	 * Starts true so the first touch builds the panel.
	 */
	protected boolean needsKeyReset = true;
	private boolean longPressFired = false;
    AlphaKey pressedKey = null;
    AlphaKey currentKey = null;
    boolean suppressTap = false;

	/**
	 * Down and move share the hit-test and announcement path; release performs the key's action,
	 * unless a swipe, draw gesture or earlier handling has already consumed the touch.
	 */
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View view, MotionEvent event) {
			final DrawView drawView = (DrawView) view;
			// Swipes are checked before any key handling and end the event.
			if (onSwipeTouch(event)) {
				return true;
			}
			int expectedMode = KeyboardController.getInstance().getMode();
			// The panel is rebuilt here rather than in onShow, so each show rebuilds it at most
			// once, on the first touch.
			if (needsKeyReset) {
				pressedKey = null;
				panel = buildPanel(inputMode);
				needsKeyReset = false;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_DOWN:
				longPressFired = false;
				recordTouchDown(event);
				// A down arriving less than 5 ms after the previous event, following a release
				// that was itself under 5 ms, is dropped and clears the flag.
				if (suppressTap && downTime >= lastEventTime && downTime - lastEventTime < 5L) {
					suppressTap = false;
					break;
				}
				keyHandled = false;
				lastTouchX = -1;
				lastTouchY = -1;
				// On the edit panel a held left, right, up or down code keeps pressedKey across
				// presses; every other key, and every other mode, starts with no pressed key.
				if (inputMode == 31) {
					if (pressedKey != null && pressedKey.alpha != 0x1B02 && pressedKey.alpha != 0x1B03 && pressedKey.alpha != 0x1B05 && pressedKey.alpha != 0x1B04) {
						pressedKey = null;
					}
				} else {
					pressedKey = null;
				}
				suppressTap = false;
				// Navigation mode arms the long press with TOUCH_BOUNDS, and only when the
				// controller mode is non-zero; other modes always arm it on the draw view.
				if (inputMode == 18) {
					if (expectedMode != 0) {
						longPressHandler.arm(drawView, TOUCH_BOUNDS);
					}
				} else {
					longPressHandler.arm(drawView);
				}
				// If onDrawDown does not claim the event, control falls into the move case so the
				// key under the finger is found and announced at once.
				if (onDrawDown(drawView, event)) {
					break;
				}
				// 按下时与移动一样，查找并播报触摸到的键
			case MotionEvent.ACTION_MOVE:
				// Only a real move runs the draw checks; a down that fell through just records its
				// point.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					if (keyHandled) {
						break;
					}
					recordTouch(event, false);
					if (onDrawEnd(drawView)) {
						break;
					}
					checkStrokeArea(drawView, touchPoints);
					if (onDrawMove(drawView, touchPoints, event)) {
						break;
					}
				} else {
					recordTouch(event, false);
				}
				// A null result means the finger is off every key, which clears both key
				// references below.
				AlphaKey alphaKey = panel.findRegionAt((int) lastX, (int) lastY);
				if (alphaKey != null) {
					if (pressedKey != alphaKey) {
						// Restarts the two-second hold timer on each change of key, so pressTimer
						// measures time on the current key only.
						pressTimer.removeMessages(1);
						pressTimer.sendEmptyMessageDelayed(1, 2000L);
						// Movement of 20 pixels or less from the last announced point keeps the
						// previous key, which stops announcements flickering at key borders.
						if (pressedKey != null && Math.abs(lastTouchX - (int) lastX) <= 20 && Math.abs(lastTouchY - (int) lastY) <= 20) {
							return true;
						}
						pressedKey = alphaKey;
						currentKey = pressedKey;
						lastTouchX = (int) lastX;
						lastTouchY = (int) lastY;
						// The hint shows the character that would be committed: the English or
						// Chinese symbol in punctuation mode and the upper-case letter when letter
						// mode is shifted.
						String hintLabel = "" + currentKey.alpha;
						if (inputMode == 17) {
							if (currentKey.enSymbolAlpha != 0 && currentKey.cnSymbolAlpha != 0) {
								hintLabel = "" + (PunctuationInputMode.englishMode ? currentKey.enSymbolAlpha : currentKey.cnSymbolAlpha);
							}
						} else if (inputMode == 13 && LetterInputMode.upperCase) {
							hintLabel = hintLabel.toUpperCase(Locale.ENGLISH);
						}
						boolean set = false;
						char c = hintLabel.charAt(0);
						// Only delete and the move codes keep long-press repeat; touching any
						// other key cancels it, and a repeat key arms it if it is not already
						// armed.
						if (c != '\u0010' && c != '\u0013' && c != '\u0014' && c != '\u1b00' && c != '\u1b02' && c != '\u1b03') {
							longPressHandler.cancel();
						} else if (!longPressHandler.isArmed()) {
							longPressHandler.armKey(drawView, c);
						}
						drawView.setSubDrawMode(21);
						if (pressedKey.getLabel() != null) {
							// With justShow24568Key set, the back, delete, desktop and help labels
							// show no hint.
							if (InputSettings.getInstance().justShow24568Key && "返回删除桌面帮助".indexOf(pressedKey.getLabel()) >= 0) {
								drawView.showHint((String) null);
							} else {
								hintLabel = pressedKey.getLabel();
								drawView.showHint(hintLabel);
							}
						} else {
							drawView.showHint(hintLabel);
						}
						char alpha = currentKey.alpha;
						// A one-pass loop used as a block: the first matching case chooses what to
						// speak and breaks, and set records whether the click sound and effect
						// should play.
						do {
							if (alpha == '\u1b16') {
								InputSettings.getInstance().speak(Speech.Kind.EditText, currentKey.description);
								set = true;
								break;
							}
							if (alpha == '\u2605') {
								InputSettings.getInstance().speak(Speech.Kind.EditText, "智能面板");
								set = true;
								break;
							}
							if (inputMode == 31 && "数中英标编语".indexOf(pressedKey.alpha) == -1) {
								InputSettings.getInstance().speak(Speech.Kind.EditText, currentKey.getLabel());
								set = true;
								break;
							}
							if (inputMode == 13 && currentKey.alpha == '\t') {
								InputSettings.getInstance().speak(Speech.Kind.EditText, LetterInputMode.upperCase ? "小写" : "大写");
								set = true;
								break;
							}
							if (inputMode == 17 && c == '\t') {
								InputSettings.getInstance().speak(Speech.Kind.EditText, PunctuationInputMode.englishMode ? "中文标点" : "英文标点");
								set = true;
								break;
							}
							// In navigation mode digits 1 to 9 are announced if the controller
							// mode is 0, the setting is off, or the key is one of 2, 4, 6, 8 or 5;
							// other digits stay silent.
							if (inputMode == 18 && currentKey.cnAlpha <= '9' && currentKey.cnAlpha >= '1') {
								boolean j2kSetting = InputSettings.getInstance().getBoolean("JustShow24568Key", true);
								if (expectedMode == 0 || !j2kSetting || "24685".indexOf(currentKey.cnAlpha) >= 0) {
									NavigationMode.announceKey(currentKey.cnAlpha, keyboard, true);
									set = true;
									break;
								}
								break;
							}
							// If voice output is not ready, only the timeout check runs and
							// nothing is spoken.
							if (!voiceReady) {
								checkVoiceTimeout();
								break;
							}
							InputSettings.getInstance().speak(Speech.Kind.EditText, PinyinHelper.getKeyLabel(context, c));
							set = true;
							break;
						} while (false);
						if (set) {
							GestureThresholds.playKeySound(context);
							EffectPlayer.play(EffectPlayer.EffectType.EFFECT_KEYBOARD);
						}
					}
				} else {
					currentKey = null;
					pressedKey = null;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Release stops both the long-press repeat and the hold timer before any action
				// runs.
				longPressHandler.cancel();
				pressTimer.removeMessages(1);
				if (keyHandled) {
					keyHandled = false;
					break;
				} else {
					recordTouch(event, true);
					drawView.clearHint();
					drawView.clearPending();
					// Retyping gestures are allowed only on the navigation and edit panels while
					// the controller mode is 0.
					boolean canRetype = (inputMode == 18 || inputMode == 31) && expectedMode == 0;
					if (dispatchGesture(drawView, canRetype, false, true)) {
						return true;
					}
					if (drawActive) {
						drawActive = false;
						lastSwipeStep = 256;
						break;
					}
					// A release longer than 5 ms after the down counts as a tap; shorter ones set
					// suppressTap instead.
					if (lastEventTime - downTime > 5L) {
						if (currentKey != null) {
							TouchRegionManager.clearVerification();
							// Mode keys are tried first, then control and edit codes, so neither
							// ever reaches the commit path.
							if (switchInputMode(currentKey.alpha, keyboard)) {
								return true;
							}
							if (handleSpecialKey(currentKey.alpha)) {
								return true;
							}
							if (inputMode == 13) {
								if (currentKey.alpha == '\t') {
									LetterInputMode.upperCase = !LetterInputMode.upperCase;
									drawView.refresh(LetterInputMode.upperCase);
									InputSettings.getInstance().speak("已切换为" + (LetterInputMode.upperCase ? "大写" : "小写"));
									return true;
								}
							} else if (inputMode == 17) {
								AlphaKey k = currentKey;
								// The tab slot of the active symbol set toggles between English
								// and Chinese punctuation instead of committing.
								if ((PunctuationInputMode.englishMode ? k.enSymbolAlpha : k.cnSymbolAlpha) == '\t') {
									PunctuationInputMode.englishMode = !PunctuationInputMode.englishMode;
									drawView.invalidate();
									InputSettings.getInstance().speak("已切换为" + (PunctuationInputMode.englishMode ? "英文标点" : "中文标点"));
									pressedKey = null;
									return true;
								}
								// Writes the chosen symbol into the shared key's alpha, which the
								// commit below reads.
								k.alpha = PunctuationInputMode.englishMode ? k.enSymbolAlpha : k.cnSymbolAlpha;
							}
							if (inputMode == 18) {
								if (expectedMode != 0) {
									if (InputSettings.getInstance().justShow24568Key) {
										// With the setting on: key 5 reads the editor text, keys 2
										// and 8 move by line unless the hold timer already fired,
										// keys 4 and 6 go to NavigationMode, and other digits do
										// nothing.
										if ("2468".indexOf(currentKey.cnAlpha) < 0) {
											if (currentKey.cnAlpha == '5') {
												NavigationMode.getEditorText(keyboard);
											}
										} else if ("28".indexOf(currentKey.cnAlpha) >= 0) {
											if (!longPressFired) {
												moveCursorLine(currentKey.cnAlpha);
											}
										} else {
											NavigationMode.handleKey(currentKey.cnAlpha, keyboard);
										}
									} else {
										NavigationMode.handleKey(currentKey.cnAlpha, keyboard);
									}
								} else {
									NavigationMode.handleKey(currentKey.cnAlpha, keyboard);
								}
							} else {
								InputConnection ic = keyboard.getCurrentInputConnection();
								if (ic != null) {
									// The shift state applies to every committed character;
									// toUpperCase leaves non-letters unchanged.
									char commitChar = LetterInputMode.upperCase ? Character.toUpperCase(currentKey.alpha) : currentKey.alpha;
									if ((commitChar >= 'a' && commitChar <= 'z') || (commitChar >= 'A' && commitChar <= 'Z')) {
										SoftKeyboard.commitWithEffectFlag(ic, GestureThresholds.toSpokenText(commitChar), String.valueOf(commitChar), 1, false);
									} else {
										String speakText;
										String commitStr;
										// The ellipsis key commits three ASCII periods in English
										// punctuation mode and the single ellipsis character
										// otherwise.
										if (commitChar == '\u2026' && PunctuationInputMode.englishMode) {
											speakText = GestureThresholds.toSpokenText(commitChar);
											commitStr = "...";
										} else {
											speakText = GestureThresholds.toSpokenText(commitChar);
											commitStr = String.valueOf(commitChar);
										}
										SoftKeyboard.commitWithEffect(ic, speakText, commitStr, 1);
										AnalyticsManager.getInstance().onPunctuationEvent(context, commitChar);
									}
									// After a punctuation symbol is committed the controller is
									// switched away via switchMode(true, 3).
									if (inputMode == 17) {
										KeyboardController kc = KeyboardController.getInstance();
										if (kc != null) {
											kc.switchMode(true, 3);
										}
									}
								}
							}
						}
					} else {
						// The next down arriving less than 5 ms later is ignored by the down
						// handler.
						suppressTap = true;
					}
				}
				longPressFired = false;
				break;
			}
			return true;
		}
	};

	/**
	 * In candidate mode a few gesture codes are handled here first: 258 and 257 move through
	 * NavigationMode keys 4 and 6, 262 closes the keyboard, 263 deletes, and 261 closes only when
	 * it repeats within 300 ms; anything else goes to the base class.
	 */
	@Override
	protected boolean dispatchGesture(final DrawView drawView, final boolean retypeEnabled, final boolean enterEnabled, final boolean arrowEnabled) {
		if (candidateMode) {
			final int g = GestureThresholds.detectGesture(touchPoints, secondTouchPoints, true);
			if (g == 258 || g == 257) {
				GestureThresholds.playKeySound(context);
				EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
				NavigationMode.handleKey((g == 258) ? '4' : '6', keyboard);
				return true;
			}
			if (g == 262) {
				closeKeyboard();
				return true;
			}
			if (g == 263) {
				deleteCharacters(true);
				return true;
			}
			if (g == 261) {
				if (longPressHandler.hasMessages(261)) {
					longPressHandler.removeMessages(261);
					closeKeyboard();
				} else {
					longPressHandler.sendEmptyMessageDelayed(261, 300L);
				}
				return true;
			}
		}
		return super.dispatchGesture(drawView, retypeEnabled, enterEnabled, arrowEnabled);
	}

	@Override
	public int getLayoutType() {
		return 0;
	}

	/**
	 * Returns the spoken name for inputMode; several values share a name, and any value not listed
	 * is named letter input.
	 */
	@Override
	public String getName() {
		if (inputMode == 14) {
			return "字母输入";
		}
		if (inputMode == 27) {
			return "中文输入";
		}
		if (inputMode == 15) {
			return "数字输入";
		}
		if (inputMode == 16 || inputMode == 29) {
			return "数字输入";
		}
		if (inputMode == 22) {
			return "中文输入";
		}
		if (inputMode == 25) {
			return "中文输入";
		}
		if (inputMode == 17) {
			if (PunctuationInputMode.englishMode) {
				return "英文标点输入";
			}
			return "中文标点输入";
		} else if (inputMode == 18) {
			return "导航模式";
		} else {
			if (inputMode == 31) {
				return "编辑面板";
			}
			if(inputMode == 32) {
				return "智能面板";
			}
			if(inputMode == 19) {
				return "中文输入";
			}

			return "字母输入";
		}
	}

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * Clears the pressed key only when a draw view exists, redrawing it so the highlight is
	 * removed.
	 */
	public void resetPressedKey() {
		final View hw = keyboard.getDrawView();
		if (null != hw) {
			hw.invalidate();
			pressedKey = null;
		}
	}

	/**
	 * Rebuilds the panel immediately, unlike onShow, which defers the rebuild to the next touch.
	 */
	@Override
	public void onReset() {
		pressedKey = null;
		panel = buildPanel(inputMode);
		needsKeyReset = false;
	}

	@Override
	public void onShow() {
		needsKeyReset = true;
	}

	/**
	 * Maps a mode-row character to a controller mode and switches to it; returns true for every
	 * character it recognises, even when that mode is already current, so the tap is consumed.
	 */
	public boolean switchInputMode(char c, SoftKeyboard softKeyboard) {
		int navMode = 0;
		KeyboardController keyboardController = KeyboardController.getInstance();
		// Each fixed code point picks one mode number; the 35821 case runs handleAction(this, 11)
		// instead of switching.
		if (c != 9733) {
			if (c != 20013) {
				if (c != 23548) {
					if (c != 25968) {
						if (c != 26631) {
							if (c != 32534) {
								if (c != 33521) {
									if (c == 35821) {
										handleAction(this, 11);
										return true;
									}
								} else {
									navMode = 4;
								}
							} else {
								navMode = 7;
							}
						} else {
							navMode = 6;
						}
					} else if (keyboardController != null && keyboardController.hasEnterKey()) {
						navMode = 2;
					} else {
						navMode = 1;
					}
				} else {
					navMode = 5;
				}
			} else {
				navMode = 3;
			}
		} else {
			navMode = 8;
		}
		// swipeEnabled is set before the switch and turned back off, with a spoken refusal, if
		// switchToMode rejects the mode; on success the panel is rebuilt on the next touch.
		if (navMode != 0) {
			if (keyboardController != null && !keyboardController.isCurrentMode(navMode)) {
				swipeEnabled = true;
				if (keyboardController.switchToMode(navMode)) {
					currentKey = null;
					needsKeyReset = true;
				} else {
					swipeEnabled = false;
					InputSettings.getInstance().speak("此模式下不允许转换");
				}
			}
			pressedKey = null;
			return true;
		}
		return false;
	}
}
