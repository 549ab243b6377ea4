package com.elvator.inputmethod;

import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.elvator.common.KeyLayout;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.List;

/**
 * The input method service. It creates the keyboard's parts (KeyboardController with its input
 * modes, KeyEventHandler, ToolbarController, UndoHistory, InputSettings) and hands them the
 * service's events; it also wraps the Chinese engine for the Chinese mode.
 */
public class SoftKeyboard extends InputMethodService {
	/** The last commit was Chinese: symbols open in the Chinese set. */
	public static boolean pendingSubmit = false;

	/** Open on the number mode first. */
	public boolean numberFirst = false;
	/** Phone field of an SMS recipient box: the phone pad with ';'. */
	public boolean allowColon = false;
	/** A password field of the own browser: collapse instead of soft-right. */
	public boolean passwordInput = false;
	/** Letter layout of the Chinese qwerty keyboard. */
	public KeyLayout layout = KeyLayout.DEFAULT;

	private KeyEventHandler keyEventHandler;
	private ToolbarController toolbar;
	private EditorInfo editorInfo;
	private boolean restarting;
	private boolean locked;

	@Override
	public void onCreate() {
		super.onCreate();
		InputSettings.getInstance().setSoftKeyboard(this);
		UndoHistory.getInstance().setKeyboard(this);
		keyEventHandler = new KeyEventHandler(this);
		toolbar = new ToolbarController(this);
		KeyboardController.getInstance().setSoftKeyboard(this);
		InputSettings.getInstance().loadSettings(true);
		BaseGestureHandler.initSounds(this);
		AnalyticsManager.getInstance().init(this);
		VoiceInputRevisionManager.getInstance().loadBuiltinRevisions();
	}

	@Override
	public View onCreateInputView() {
		LatinKeyboardView view = new LatinKeyboardView(this, null);
		view.setKeyboard(new AdaptiveKeyboard(this, R.xml.keyboard));
		KeyboardController.getInstance().setKeyboardView(view);
		return view;
	}

	@Override
	public void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		prepareInput(attribute);
	}

	@Override
	public void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		prepareInput(info);
		KeyboardController.getInstance().updateScreenSize();
		BaseGestureHandler.setKeySize(2);
		// startInput compares the new editor with the one before (kept shown on a restart of the
		// same editor), so the editor is remembered after it.
		this.restarting = restarting;
		KeyboardController.getInstance().startInput(info, restarting);
		this.editorInfo = info;
	}

	/** The editor's flags that the key handlers and modes read. */
	private void prepareInput(EditorInfo info) {
		KeyEventHandler.editorActionId = info.imeOptions & EditorInfo.IME_MASK_ACTION;
		KeyEventHandler.imeFlagsA = info.imeOptions;
		KeyEventHandler.imeFlagsB = info.inputType;
		KeyEventHandler.setCurrentPackageName(info.packageName);
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		boolean inCall = tm != null && tm.getCallState() == TelephonyManager.CALL_STATE_OFFHOOK;
		KeyEventHandler.setDialpadFlags(inCall, inCall);
		InputSettings.getInstance().setActiveTag(info.packageName);
		int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
		boolean password = (info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
				&& (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
				|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		passwordInput = password;
		allowColon = (info.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE
				&& "com.android.mms".equals(info.packageName);
		numberFirst = false;
	}

	@Override
	public void onFinishInput() {
		super.onFinishInput();
		KeyboardController.getInstance().hideKeyboard();
	}

	@Override
	public void onWindowHidden() {
		super.onWindowHidden();
		if (KeyboardController.isKeyboardShown()) {
			KeyboardController.getInstance().hideKeyboard();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyEventHandler.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyEventHandler.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
	}

	@Override
	public void onDestroy() {
		KeyboardController.getInstance().releaseComponents();
		super.onDestroy();
	}

	// ---------------------------------------------------------------- window and editor state

	public boolean isRestarting() {
		return restarting;
	}

	public EditorInfo getEditorInfo() {
		return editorInfo;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public DrawView getDrawView() {
		return KeyboardController.getInstance().getDrawView();
	}

	public void refreshDrawView() {
		DrawView view = getDrawView();
		if (view != null) {
			view.invalidate();
		}
	}

	public void collapseKeyboard() {
		KeyboardController.getInstance().hideKeyboard();
		requestHideSelf(0);
	}

	// ---------------------------------------------------------------- the helper panels

	public boolean isHelperShowing() {
		return toolbar.isShowing();
	}

	public boolean isPanelShown() {
		return isHelperShowing();
	}

	public void handleCandidateIndex(int keyCode) {
		toolbar.handleKey(keyCode);
	}

	/** Hides the helper; announceBack speaks "返回". */
	public void setHelperEnabled(boolean announceBack) {
		toolbar.hide(announceBack);
	}

	/** Hands the touches to the shown panel once the long press that opened it ends. */
	public void hidePanel() {
		toolbar.refreshMenu();
	}

	/** The MENU key: speaks the helper's help. */
	public void refreshHelper() {
		toolbar.handleBack();
	}

	public void showPanel(BaseGestureHandler handler, boolean bindView) {
		toolbar.showMenu(handler, bindView);
	}

	/** The common phrases panel. */
	public void clearHelper() {
		toolbar.showCommonPhrases();
	}

	public void showEmoticons(EmojiMatcher.EmojiKind kind) {
		toolbar.showEmotion(kind);
	}

	/** The emoticon key: WeChat faces in WeChat, QQ faces elsewhere. */
	public void openEmotionPanel() {
		showEmoticons("com.tencent.mm".equals(KeyEventHandler.getCurrentPackageName())
				? EmojiMatcher.EmojiKind.WXEmotion : EmojiMatcher.EmojiKind.QQEmotion);
	}

	public void drawHelper(Canvas canvas) {
		toolbar.draw(canvas);
	}

	// ---------------------------------------------------------------- the Chinese engine

	public BaseInterfaceImpl getCoreInterface() {
		return BaseInterfaceImpl.getInstance(this);
	}

	public void initKeyboard(BaseCommons.IME_MODE mode, int spScheme, boolean traditional) {
		getCoreInterface().initKeyboard(mode, spScheme, traditional);
	}

	public void handleChar(char c) {
		getCoreInterface().handleInput(c);
	}

	public void resetCore() {
		getCoreInterface().resetCore();
	}

	public void prepareComposing() {
		getCoreInterface().updateComposing();
	}

	public List<CharSequence> getSuggestions() {
		return getCoreInterface().updateCandidateWords();
	}

	public List<CharSequence> getNextPageSuggestions() {
		return getCoreInterface().updateNextPageCandidateWords();
	}

	public String getComposingText() {
		return getCoreInterface().updateCandidateCodes();
	}

	public void setAssociationEnabled(boolean enabled) {
		getCoreInterface().setAssociationEnabled(enabled);
	}

	public boolean loadCellDicts(List<String> fileNames) {
		return getCoreInterface().loadCellDicts(fileNames);
	}

	// ---------------------------------------------------------------- committing text

	/**
	 * Commits text, records an undo step and speaks what was committed (spoken, or the text
	 * itself when spoken is null); chinese tells whether the text is Chinese.
	 */
	public static void commitWithEffectFlag(InputConnection ic, String spoken, CharSequence text, int newCursorPosition, boolean chinese) {
		if (ic == null || text == null) {
			return;
		}
		ic.commitText(text, newCursorPosition);
		pendingSubmit = chinese;
		UndoHistory.getInstance().saveSnapshot();
		String speak = spoken != null ? spoken : text.toString();
		if (speak.length() > 0) {
			InputSettings.getInstance().speak(speak);
		}
	}

	public static void commitWithEffect(InputConnection ic, String spoken, CharSequence text, int newCursorPosition) {
		commitWithEffectFlag(ic, spoken, text, newCursorPosition, false);
	}

	public static void commitAndRecord(InputConnection ic, String spoken, CharSequence text, int newCursorPosition) {
		commitWithEffectFlag(ic, spoken, text, newCursorPosition, false);
	}

	public static void commitTextReplacing(InputConnection ic, String spoken, CharSequence text, int newCursorPosition) {
		commitWithEffectFlag(ic, spoken, text, newCursorPosition, false);
	}

	public static void commitToConnection(InputConnection ic, String spoken, CharSequence text, int newCursorPosition) {
		commitWithEffectFlag(ic, spoken, text, newCursorPosition, false);
	}

	public static void commitAndRecordFlag(InputConnection ic, String spoken, CharSequence text, int newCursorPosition, boolean chinese) {
		commitWithEffectFlag(ic, spoken, text, newCursorPosition, chinese);
	}

	/** Commits without speaking (text the user already knows, e.g. an edited whole field). */
	public static void commitText(InputConnection ic, CharSequence text, int newCursorPosition) {
		if (ic == null || text == null) {
			return;
		}
		ic.commitText(text, newCursorPosition);
		UndoHistory.getInstance().saveSnapshot();
	}

	public static void commitText(SoftKeyboard keyboard, String spoken, String text, int newCursorPosition) {
		commitWithEffectFlag(keyboard.getCurrentInputConnection(), spoken, text, newCursorPosition, false);
	}

	public static void commitText(SoftKeyboard keyboard, String spoken, String text, int newCursorPosition, boolean chinese) {
		commitWithEffectFlag(keyboard.getCurrentInputConnection(), spoken, text, newCursorPosition, chinese);
	}

	public static void commitKeyboardTextFlag(SoftKeyboard keyboard, String spoken, String text, int newCursorPosition, boolean chinese) {
		commitText(keyboard, spoken, text, newCursorPosition, chinese);
	}

	public static void commitChar(SoftKeyboard keyboard, String spoken, char c) {
		commitText(keyboard, spoken, String.valueOf(c), 1, Character.isIdeographic(c));
	}

	public static void commitCharViaKeyboard(SoftKeyboard keyboard, String spoken, char c) {
		commitChar(keyboard, spoken, c);
	}

	/** What Enter does in the editor, spoken when it is pressed. */
	public static String getEditorActionLabel(int imeAction) {
		switch (imeAction) {
			case EditorInfo.IME_ACTION_GO:
				return "前往";
			case EditorInfo.IME_ACTION_SEARCH:
				return "搜索";
			case EditorInfo.IME_ACTION_SEND:
				return "发送";
			case EditorInfo.IME_ACTION_NEXT:
				return "下一项";
			case EditorInfo.IME_ACTION_DONE:
				return "完成";
			case EditorInfo.IME_ACTION_PREVIOUS:
				return "上一项";
			default:
				return "回车";
		}
	}

	public static String getImeActionLabel(int imeAction) {
		return getEditorActionLabel(imeAction);
	}
}
