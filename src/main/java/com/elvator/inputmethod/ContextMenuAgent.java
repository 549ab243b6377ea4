/*
 * Builds and shows a spoken quick-action menu for the soft keyboard, plus an emoticon selector and
 * a saved-phrase selector. getEnabledMenuItems filters a static item table using the editor text,
 * the copy start position, the foreground package, a recent SMS verification code and the
 * clipboard. popupMenu passes the result to a ContextMenu that is created on first use. One state
 * field records which panel is open, and drawContextMenu and handleKey send work only to that
 * panel. Each popup method sets the state, announces the panel by speech and redraws.
 * hideContextMenu resets the state, detaches touch listeners and redraws.
 */
package com.elvator.inputmethod;

import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SessionManager;
import com.elvator.inputmethod.activities.CommonphrasesProvider;
import com.elvator.inputmethod.common.IMSessionManager;
import com.elvator.inputmethod.methods.BaseInputMethod;
import com.elvator.inputmethod.umeng.UmengManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContextMenuAgent {
	//快捷操作菜单项
	public static final int REPORT_CURRENT_CONTENT = 0;//播报当前内容

	public static final int COPY_ALL = 1;//复制全部

	public static final int COPY_TEXT_BEFORE_CURSOR = 2;//复制光标前

	public static final int COPY_TEXT_AFTER_CURSOR = 3;//复制光标后

	public static final int SET_SELECTION_START_POS = 4;//设定开始位置

	public static final int SET_SELECTION_END_POS_AND_COPY = 5;//选择结束位置并复制

	public static final int SET_SELECTION_END_POS_AND_APPEND = 6;//选择结束位置并追加

	public static final int CANCEL_SELECTION = 7;//取消选择

	public static final int PASTE = 8;//粘贴

	public static final int COMMON_PHRASES = 9;//常用短语

	public static final int DELETE_ALL = 10;//全部删除

	public static final int VOICE_INPUT = 11;//语音输入

	public static final int QQ_EMOTION_INPUT = 12;//QQ表情
	
	public static final int WX_EMOTION_INPUT = 13;//微信表情

	public static final int BACK_DM_DESKTOP = 14;//返回点明桌面
	
	public static final int BACK_KEY = 15;//返回键
	
	public static final int POPUP_APP_MENU = 16;//弹出应用菜单
	
	public static final int DIRECT_CLICK_MODE = 17;//进入直点模式
	
	public static final int BACK_TO_PREVIOUS_INPUT = 18;//返回上一输入框
	
	public static final int CANCEL = 19;//返回前一界面
	
	public static final int REPORT_BOARD_CONTENT = 20;//播报剪切板内容
	
	public static final int INSERT_VERIFICATION_CODE = 21;//粘贴短信验证码
	
	public static final int COMMON_CLIPS = 22;//剪贴板管理器
	
	/**
	 * Holds the code offered by the paste-verification-code item. getEnabledMenuItems rewrites it
	 * on every build and sets it to the empty string when no recent code exists.
	 */
	public static String sVerificationCode = "";
	
	/**
	 * The order here is the display order. Array positions do not match function IDs. Every
	 * function ID must stay below the array length, because getEnabledMenuItems uses IDs as
	 * indexes into a flag array of that length.
	 */
	public static final ContextMenuItem allMenuItems[] = {
		new ContextMenuItem("复制", SET_SELECTION_END_POS_AND_COPY),
		new ContextMenuItem("追加复制", SET_SELECTION_END_POS_AND_APPEND),
		new ContextMenuItem("取消选择", CANCEL_SELECTION),
		new ContextMenuItem("粘贴", PASTE),
		new ContextMenuItem("全部删除", DELETE_ALL),
		new ContextMenuItem("粘贴短信验证码", INSERT_VERIFICATION_CODE),
		new ContextMenuItem("剪贴板管理器", COMMON_CLIPS),
		new ContextMenuItem("常用短语", COMMON_PHRASES),
		new ContextMenuItem("复制全部", COPY_ALL),
		new ContextMenuItem("播报当前内容", REPORT_CURRENT_CONTENT),
		new ContextMenuItem("复制光标前内容", COPY_TEXT_BEFORE_CURSOR),
		new ContextMenuItem("复制光标后内容", COPY_TEXT_AFTER_CURSOR),
		new ContextMenuItem("选择复制开始点", SET_SELECTION_START_POS),
		new ContextMenuItem("语音输入", VOICE_INPUT),
		new ContextMenuItem("QQ表情符", QQ_EMOTION_INPUT),
		new ContextMenuItem("微信表情符", WX_EMOTION_INPUT),
		new ContextMenuItem("返回点明桌面", BACK_DM_DESKTOP),
		new ContextMenuItem("返回上一界面", BACK_KEY),
		new ContextMenuItem("弹出应用菜单", POPUP_APP_MENU),
		new ContextMenuItem("进入直点模式", DIRECT_CLICK_MODE),
		new ContextMenuItem("播报剪切板内容", REPORT_BOARD_CONTENT),
		new ContextMenuItem("返回上一输入框", BACK_TO_PREVIOUS_INPUT),
		new ContextMenuItem("返回前一界面", CANCEL),
	};
	
	// 按功能ID查找菜单项（数组位置与功能ID不一致）
	private static ContextMenuItem findMenuItem(int funcId) {
		// Scans in array order and returns the first match, or null when no item has the ID.
		for (ContextMenuItem item : allMenuItems) {
			if (item.getFuncId() == funcId)
				return item;
		}
		return null;
	}
	
	/**
	 * Starts with every flag true and clears the ones that depend on conditions, then sets each
	 * back from the current context. It returns the enabled items in table order, not ID order.
	 */
	private ArrayList<ContextMenuItem> getEnabledMenuItems() {
		ArrayList<ContextMenuItem> itemsList = new ArrayList<ContextMenuItem>();
		
		//特殊处理欧阳输入法没有输入时的情况
		final KeyboardManager kbManager = KeyboardManager.getInstance();
		// Fixed mode on the draw view counts as direct-click mode. It hides the selection items
		// and voice input.
		boolean directClickMode = false;
		if (kbManager != null) {
			// With that keyboard and no input, only the five navigation items are returned, in
			// this order, and all other checks are skipped.
			if (kbManager.isCurrentOuyangKeyboard() && kbManager.hasNoInput()) {
				itemsList.add(findMenuItem(BACK_DM_DESKTOP));
				itemsList.add(findMenuItem(BACK_KEY));
				itemsList.add(findMenuItem(POPUP_APP_MENU));
				itemsList.add(findMenuItem(DIRECT_CLICK_MODE));
				itemsList.add(findMenuItem(CANCEL));
				return itemsList;
			}
			
			final DrawView drawView = kbManager.getDrawView();
			if (drawView != null)
				directClickMode = drawView.isFixedMode();
		}

		boolean[] enableArray = new boolean[allMenuItems.length];
		Arrays.fill(enableArray, true);
		
		// 0.不显示
		enableArray[REPORT_CURRENT_CONTENT] = false;
		
		// 20.不显示
		enableArray[REPORT_BOARD_CONTENT] = false;
		
		// 1.只在有内容时显示
		enableArray[COPY_ALL] = false;
		
		// 10.只在有内容时显示
		enableArray[DELETE_ALL] = false;
		
		// 4.只在有内容时且不在直点模式下显示
		enableArray[SET_SELECTION_START_POS] = false;
		
		// 5.只在选择了开始位置才显示
		enableArray[SET_SELECTION_END_POS_AND_COPY] = false;
		
		// 6.只在选择了开始位置才显示
		enableArray[SET_SELECTION_END_POS_AND_APPEND] = false;
		
		// 7.只在选择了开始位置才显示
		enableArray[CANCEL_SELECTION] = false;

		// 3.不显示
		enableArray[COPY_TEXT_AFTER_CURSOR] = false;
		
		// 2.不显示
		enableArray[COPY_TEXT_BEFORE_CURSOR] = false;
		
		InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
		if (ic != null) {
			// Only a non-empty extracted text enables copy-all and delete-all. A null connection
			// or empty text leaves them off.
			final ExtractedText eText = ic.getExtractedText(new ExtractedTextRequest(), 0);
			if (eText != null && !TextUtils.isEmpty(eText.text)) {
				enableArray[COPY_ALL] = true;
				
				enableArray[DELETE_ALL] = true;

				if (!directClickMode) {
					// A copy start position of -1 means no start point has been chosen. Once one
					// is set, the end, append and cancel items replace the set-start item.
					if (BaseInputMethod.copyStartPos != -1) {
						enableArray[SET_SELECTION_END_POS_AND_COPY] = true;
						enableArray[SET_SELECTION_END_POS_AND_APPEND] = true;
						enableArray[CANCEL_SELECTION] = true;						
					} else {
						if (Build.VERSION.SDK_INT >= 9)
							enableArray[SET_SELECTION_START_POS] = true;
					}
				}
			}
		}
		
		// 11.不在直点模式下显示
		enableArray[VOICE_INPUT] = !directClickMode;
		
		// The emoticon items appear only when the foreground package exactly equals one of two
		// hard-coded names. A null name disables both.
		String name = IMSessionManager.getInstance().getCurrentPackageName();
		
		// 12.在QQ编辑框中显示
		enableArray[QQ_EMOTION_INPUT] =  name != null && name.equals("com.tencent.mobileqq");
		
		// 13.在微信编辑框中显示
		enableArray[WX_EMOTION_INPUT] = name != null && name.equals("com.tencent.mm");

		// 14.不显示
		enableArray[BACK_DM_DESKTOP] = false;
		
		// 15.不显示
		enableArray[BACK_KEY] = false;
		
		// 16.不显示
		enableArray[POPUP_APP_MENU] = false;
		
		// 17.不显示
		enableArray[DIRECT_CLICK_MODE] = false;
		
		// Two sources can hold a code, each with a millisecond timestamp. If the system-settings
		// entry is missing, its time defaults to 0, so any stored in-memory time wins.
		long verificationCodeTime = Settings.System.getLong(mSoftKeyboard.getContentResolver(), "dm_verification_time", 0);
		sVerificationCode = Settings.System.getString(mSoftKeyboard.getContentResolver(), "dm_verification_code");
		
		// The in-memory time is parsed from a string that defaults to "0". A non-numeric value
		// makes Long.valueOf throw.
		long verificationCodeTime1 = Long.valueOf(SessionManager.getInstance().GMemString("dm_verification_time", "0"));
		if (verificationCodeTime1 > verificationCodeTime) {
			sVerificationCode = IMSessionManager.getInstance().GMemString("dm_verification_code", null);
			verificationCodeTime = verificationCodeTime1;
		}
		
		// A code counts only for 600*1000 ms, ten minutes after its timestamp. For example, a code
		// stored 11 minutes ago disables the item and clears sVerificationCode.
		if (!TextUtils.isEmpty(sVerificationCode) && (System.currentTimeMillis() - verificationCodeTime < 600*1000)) 
			enableArray[INSERT_VERIFICATION_CODE] = true;
		else {
			enableArray[INSERT_VERIFICATION_CODE] = false;
			sVerificationCode = "";
		}

		// Paste is offered only when the clipboard holds non-empty text. That text is also shown
		// in the item title.
		String clipboardContent = InputManager.getInstance().getClipboardContent(mSoftKeyboard);
		enableArray[ContextMenuAgent.PASTE] = !TextUtils.isEmpty(clipboardContent);
		
		itemsList.clear();
		for (ContextMenuItem item : allMenuItems) {
			if (enableArray[item.getFuncId()]) {
				// Titles are written onto the shared static items, so they keep the latest code or
				// clipboard text until the next build.
				if (item.getFuncId() == ContextMenuAgent.INSERT_VERIFICATION_CODE) {
					item.setTitle("粘贴短信验证码：" + sVerificationCode);
				} else if(item.getFuncId() == ContextMenuAgent.PASTE) {
					item.setTitle("粘贴：" + clipboardContent);
				}
				itemsList.add(item);
			}
		}
		return itemsList;
	}

	/**
	 * Selects which component drawContextMenu and handleKey reach. With hide, neither method does
	 * anything.
	 */
	private enum ContextMenuState {
		showMenu,
		showEmotion,
		showCommonphrases,
		hide,
	}
	
	private ContextMenuState mContextMenuState = ContextMenuState.hide;
	
	private SoftKeyboard mSoftKeyboard = null;
	private ContextMenu contextMenu = null;
	private EmotionSelector emotionSelector = null;
	private CommonphrasesSelector commonphrasesSelector = null;
	
	public ContextMenuAgent(SoftKeyboard softKeyboard) {
		mSoftKeyboard = softKeyboard;
	}
	
	public SoftKeyboard getSoftKeyboard() {
		return mSoftKeyboard;
	}
	
	/**
	 * Redraws the draw view so the panel for the current state is painted. Does nothing when no
	 * view exists.
	 */
	private void refreshDisplay() {
		DrawView drawView = mSoftKeyboard.getDrawView();
		if (drawView != null)
			drawView.invalidate();
	}
	
	/**
	 * Removes the touch and hover listeners that the panels installed and hides the emoticon
	 * selector. Hover listeners exist only from API 14, which the version check guards.
	 */
	private void resetViewListener() {
		DrawView drawView = mSoftKeyboard.getDrawView();
		if (drawView != null) {
			drawView.setOnTouchListener(null);
			if (Build.VERSION.SDK_INT >= 14)
				drawView.setOnHoverListener(null);
		}
		if (emotionSelector != null)
			emotionSelector.setVisible(false);
	}
	
	/**
	 * Has no effect until popupMenu has created the menu.
	 */
	public void bindTouchListener() {
		if (contextMenu != null) {
			contextMenu.bindTouchListener();
		}
	}
	
	/**
	 * bFirst is passed through to setMenuItems together with a freshly built item list. Clicks go
	 * to the given input method's listener.
	 */
	public void popupMenu(final BaseInputMethod inputMethod, boolean bFirst) {
		IMSessionManager.getInstance().speakNow("快捷操作列表");
		
		mContextMenuState = ContextMenuState.showMenu;
			
		if (contextMenu == null)
			contextMenu = new ContextMenu(mSoftKeyboard);

		// Serial-number announcement is off by default and, when enabled, defaults to announcing
		// first.
		boolean bit = IMSessionManager.getInstance().GBool("SerialNumberPromptEnabled", false);
		boolean snat = IMSessionManager.getInstance().GBool("SerialNumberPromptAtFirst", true);
		contextMenu.setSerialNumberReportOption(bit, snat);
			
		contextMenu.setMenuItems(getEnabledMenuItems(), bFirst);
		contextMenu.setListener(inputMethod, inputMethod.onContentMenuItemClickedListener);
		
		refreshDisplay();
		UmengManager.getInstance().onShowPopuMenuEvent(mSoftKeyboard);
	}
	
	/**
	 * Lists every saved phrase. Each item's ID comes from the provider's first column, not from
	 * the function ID constants.
	 */
	public void popupCommonphrases() {
		mContextMenuState = ContextMenuState.showCommonphrases;

		if (commonphrasesSelector == null)
			commonphrasesSelector = new CommonphrasesSelector(mSoftKeyboard, this);
		
		List<ContextMenuItem> contextMenuItems = new ArrayList<ContextMenuItem>();
		Cursor cursor = CommonphrasesProvider.getAllCommonphrases();
		// Reads column 0 as the row ID and column 1 as the phrase text, and closes the cursor
		// after the loop.
		while(cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String phrase = cursor.getString(1);
			contextMenuItems.add(new ContextMenuItem(phrase, id));
		}
		cursor.close();
		
		// Always appended last with ID -1, so it stays at the end even when no phrases are stored.
		contextMenuItems.add(new ContextMenuItem("编辑常用短语", -1));
		
		IMSessionManager.getInstance().speakNow("常用短语列表");
		
		boolean bit = IMSessionManager.getInstance().GBool("SerialNumberPromptEnabled", false);
		boolean snat = IMSessionManager.getInstance().GBool("SerialNumberPromptAtFirst", true);
		commonphrasesSelector.setSerialNumberReportOption(bit, snat);
		commonphrasesSelector.setMenuItems(contextMenuItems, true);
		commonphrasesSelector.setListener();
		
		refreshDisplay();
	}
	
	/**
	 * The mode picks the spoken name, and any mode other than the first falls back to the second
	 * name. On first display, the full gesture help is spoken only when bNew is true, and that
	 * case also marks the selector as used. Otherwise only the panel name is spoken. Repeat
	 * prompts always include the help.
	 */
	private void emotionSelectorPrompt(boolean bFirst, boolean bNew) {
		String typeStr = "微信";
		if (emotionSelector.getMode() == EmotionSelector.SelectorMode.QQMode)
			typeStr = "QQ";
		typeStr += "表情选择界面";
		
		if (bFirst) {
			if (bNew) {
				typeStr += "，触摸以选择不同表情，上下快划可以切换当前表情选中项，"
							+ "双指右划或双指下划可以切换后一表情页，双指左划或双指上划切换前一表情页，双击在输入框中插入当前选中的表情，"
							+ "左划返回输入法界面，右划直接收起键盘。";
				IMSessionManager.getInstance().setEmotionSelectorUsed();
			}
		} else {
			typeStr += "，触摸以选择不同表情，上下快划可以切换当前表情选中项，"
						+ "双指右划或双指下划可以切换后一表情页，双指左划或双指上划切换前一表情页，双击在输入框中插入当前选中的表情，"
						+ "左划返回输入法界面，右划直接收起键盘。";
		}
		
		IMSessionManager.getInstance().speakNow(typeStr);
		
	}
	
	/**
	 * Speaks emoticon help while that selector is visible, and the menu gesture help in every
	 * other case.
	 */
	public void contextMenuPrompt() {
		if (emotionSelector != null && emotionSelector.isVisible())
			emotionSelectorPrompt(false, false);
		else
			IMSessionManager.getInstance().speakNow("快捷操作列表，上下快划可以切换列表项，双击运行选中项");
	}
	
	/**
	 * Any type other than the first maps to the second mode. The selector is reused across calls,
	 * so the mode must be set each time.
	 */
	public void popupEmotionSelector(EmotionSelector.EmotionType type) {
		mContextMenuState = ContextMenuState.showEmotion;
		
		if (emotionSelector == null)
			emotionSelector = new EmotionSelector(this);
		
		if (type == EmotionSelector.EmotionType.QQEmotion)
			emotionSelector.setMode(EmotionSelector.SelectorMode.QQMode);
		else
			emotionSelector.setMode(EmotionSelector.SelectorMode.WXMode);
		
		boolean bFirst = IMSessionManager.getInstance().isFirstTimeToUserEmotionSelector();
		
		emotionSelectorPrompt(true, bFirst);
		emotionSelector.setListener();
		
		refreshDisplay();
	}
	
	/**
	 * Keeps the built components so the next popup can reuse them.
	 */
	public void hideContextMenu(boolean speakBack) {
		mContextMenuState = ContextMenuState.hide;
		resetViewListener();
		refreshDisplay();
		if (speakBack)
			IMSessionManager.getInstance().speakNow("返回");
	}
	
	public boolean isContextMenuVisible() {
		return (mContextMenuState != ContextMenuState.hide);
	}
	
	/**
	 * Relies on the matching component having been created by its popup method, which always
	 * happens before that state can be seen here.
	 */
	public void drawContextMenu(Canvas canvas) {
		if (mContextMenuState == ContextMenuState.showMenu)
			contextMenu.drawMenu(canvas);
		else if (mContextMenuState == ContextMenuState.showEmotion)
			emotionSelector.drawCurrentPage(canvas);
		else if (mContextMenuState == ContextMenuState.showCommonphrases) {
			commonphrasesSelector.drawMenu(canvas);
		}
	}
	
	public void handleKey(int keyCode) {
		if (mContextMenuState == ContextMenuState.showMenu)
			contextMenu.handleKey(keyCode);
		else if (mContextMenuState == ContextMenuState.showEmotion)
			emotionSelector.handleKey(keyCode);
		else if (mContextMenuState == ContextMenuState.showCommonphrases)
			commonphrasesSelector.handleKey(keyCode);
	}
	
	public EmotionSelector getEmotionSelector() {
		return emotionSelector;
	}
	
	/**
	 * These four calls require popupEmotionSelector to have run first, because the selector is
	 * created only there.
	 */
	public void previousQQFaceItem() {
		emotionSelector.selectNextFaceItem(-1);
	}
	
	public void nextQQFaceItem() {
		emotionSelector.selectNextFaceItem(1);
	}
	
	public void nextQQFacePage() {
		emotionSelector.switchPage(1);
	}
	
	public void previousQQFacePage() {
		emotionSelector.switchPage(-1);
	}
}
