/*
 * Switches the keyboard overlay among a quick-action menu, an emoji panel, a common-phrases panel
 * or nothing, and forwards key presses and drawing to whichever one is showing. The mode field is
 * the one switch: each show method sets it, creates its panel on first use, fills it and
 * invalidates the draw view, while hide detaches the listeners. The quick-action menu is rebuilt
 * on every show from a fixed item table. The filter uses the editor's text, the selection state,
 * the clipboard, the active package and a recent verification code.
 */
package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Canvas;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Config;
import com.elvator.inputmethod.activities.CommonphrasesProvider;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ToolbarController {
	private enum PanelMode {
		showMenu, showEmotion, showCommonphrases, hide
	}
	/**
	 * Overwritten by each buildMenuItems; empty when no recent code exists.
	 */
	public static String verificationCode = "";
	/**
	 * Function ids 0 to 22 each appear once in these 23 entries, so buildMenuItems can index a
	 * flag array by id; the entries are shared, and two of their labels are rewritten there.
	 */
	public static final MenuItem menuItems[] = {
			new MenuItem("复制", 5),
			new MenuItem("追加复制", 6),
			new MenuItem("取消选择", 7),
			new MenuItem("粘贴", 8),
			new MenuItem("全部删除", 10),
			new MenuItem("粘贴短信验证码", 21),
			new MenuItem("剪贴板管理器", 22),
			new MenuItem("常用短语", 9),
			new MenuItem("复制全部", 1),
			new MenuItem("播报当前内容", 0),
			new MenuItem("复制光标前内容", 2),
			new MenuItem("复制光标后内容", 3),
			new MenuItem("选择复制开始点", 4),
			new MenuItem("语音输入", 11),
			new MenuItem("QQ表情符", 12),
			new MenuItem("微信表情符", 13),
			new MenuItem("返回晨光桌面", 14),
			new MenuItem("返回上一界面", 15),
			new MenuItem("弹出应用菜单", 16),
			new MenuItem("进入直点模式", 17),
			new MenuItem("播报剪切板内容", 20),
			new MenuItem("返回上一输入框", 18),
			new MenuItem("返回前一界面", 19) };

	private SoftKeyboard keyboard;
	private PanelMode mode = PanelMode.hide;
	private PopupMenu menu = null;
	private EmojiMatcher emotionPanel = null;
	private CommonPhrasesPanel commonPhrasesPanel = null;

	public ToolbarController(SoftKeyboard keyboard) {
		this.keyboard = keyboard;
	}

	/**
	 * On start, the full help is spoken only on first launch, which clears that flag; on a back
	 * request the full help is always spoken.
	 */
	private void announceEmotionHelp(boolean isStart, boolean isFirst) {
		String help = (emotionPanel.getMode() == EmojiMatcher.EmotionMode.QQMode) ? "QQ表情选择界面"
				: "微信表情选择界面";
		if (isStart) {
			if (isFirst) {
				help += "，触摸以选择不同表情，上下快划可以切换当前表情选中项，双指右划或双指下划可以切换后一表情页，双指左划或双指上划切换前一表情页，双击在输入框中插入当前选中的表情，左划返回输入法界面，右划直接收起键盘。";
				InputSettings.getInstance().clearFirstLaunch();
			}
		}
		else {
			help += "，触摸以选择不同表情，上下快划可以切换当前表情选中项，双指右划或双指下划可以切换后一表情页，双指左划或双指上划切换前一表情页，双击在输入框中插入当前选中的表情，左划返回输入法界面，右划直接收起键盘。";
		}

		InputSettings.getInstance().speak(help);
	}

	/**
	 * Builds the visible menu for the current editor state; the returned list holds the shared
	 * table entries, not copies.
	 */
	private ArrayList<MenuItem> buildMenuItems() {
		ArrayList<MenuItem> items = new ArrayList<MenuItem>();
		boolean isSpecialMode = false;
		KeyboardController kc = KeyboardController.getInstance();
		if (kc != null) {
			// 在表情输入的空的候选词区域显示helper
			if (kc.isEmojiMode() && kc.isEmptyMode()) {
				// These numbers are table positions, not ids: positions 14 to 17 and 19 hold ids
				// 12 to 15 and 17.
				items.add(menuItems[14]);
				items.add(menuItems[15]);
				items.add(menuItems[16]);
				items.add(menuItems[17]);
				items.add(menuItems[19]);
				return items;
			}
			DrawView view = kc.getDrawView();
			isSpecialMode = view != null
					&& view.isSpecialMode();
		}
		// 按功能ID索引
		boolean[] itemsBits = new boolean[menuItems.length];
		Arrays.fill(itemsBits, true);
		itemsBits[0] = false;
		itemsBits[20] = false;
		itemsBits[1] = false;
		itemsBits[10] = false;
		itemsBits[4] = false;
		itemsBits[5] = false;
		itemsBits[6] = false;
		itemsBits[7] = false;
		itemsBits[3] = false;
		itemsBits[2] = false;
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			ExtractedTextRequest etr = new ExtractedTextRequest();
			ExtractedText et = ic.getExtractedText(etr, 0);
			// Non-empty editor text enables ids 1 and 10; outside special mode, an active
			// selection start enables 5 to 7, otherwise id 4 on API 9 or later.
			if (et != null && !TextUtils.isEmpty(et.text)) {
				itemsBits[1] = true;
				itemsBits[10] = true;
				if (!isSpecialMode) {
					if (BaseGestureHandler.selectionStart != -1) {
						itemsBits[5] = true;
						itemsBits[6] = true;
						itemsBits[7] = true;
					} else if (Build.VERSION.SDK_INT >= 9) {
						itemsBits[4] = true;
					}
				}
			}
		}
		itemsBits[11] = !isSpecialMode;

		String packageName = InputSettings.getInstance().getActiveTag();
		// Ids 12 and 13 each require the active tag to equal one fixed package name.
		itemsBits[12] = (packageName != null && packageName
				.equals("com.tencent.mobileqq"));
		itemsBits[13] = (packageName != null && packageName
				.equals("com.tencent.mm"));

		itemsBits[14] = false;
		itemsBits[15] = false;
		itemsBits[16] = false;
		itemsBits[17] = false;

		// The code comes from system settings or from app settings, whichever has the newer
		// timestamp: a system time of 1000 against a config time of 2000 picks the InputSettings
		// code and time 2000.
		long dmVerificationTimeSM = Long.valueOf(Settings.System.getLong(keyboard.getContentResolver(), "dm_verification_time", 0));
		verificationCode = Settings.System.getString(keyboard.getContentResolver(), "dm_verification_code");

		long dmVerificationTime = Long.valueOf(Config.getInstance().getString("dm_verification_time", "0"));
		if (dmVerificationTime > dmVerificationTimeSM) {
			verificationCode = InputSettings.getInstance().getString("dm_verification_code", null);
			dmVerificationTimeSM = dmVerificationTime;
		}

		// The code is offered only if it is non-empty and under 10 minutes (600000 ms) old;
		// otherwise it is cleared.
		if (!TextUtils.isEmpty(verificationCode) && System.currentTimeMillis() - dmVerificationTimeSM < 10 * 60 * 1000) {
			itemsBits[21] = true;
		}
		else {
			itemsBits[21] = false;
			verificationCode = "";
		}

		String copiedString = UndoHistory.getInstance().getClipboardText(
				keyboard);
		itemsBits[8] = !TextUtils.isEmpty(copiedString);

		items.clear();
		// Menu order follows the table, not the ids; the paste and code labels get the current
		// clipboard text and code.
		for (MenuItem item : menuItems) {
			if (itemsBits[item.getFunId()]) {
				if (item.getFunId() == 21) {
					item.setLabel("粘贴短信验证码：" + verificationCode);
				}
				else if (item.getFunId() == 8) {
					item.setLabel("粘贴：" + copiedString);
				}

				items.add(item);
			}
		}
		return items;
	}

	private void invalidateView() {
		View view = keyboard.getDrawView();
		if (view != null)
			view.invalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void unbindView() {
		View drawView = keyboard.getDrawView();
		if (drawView != null) {
			drawView.setOnTouchListener(null);
			if (android.os.Build.VERSION.SDK_INT >= 14)
				drawView.setOnHoverListener(null);
		}
		if (emotionPanel != null)
			emotionPanel.setVisible(false);
	}

	/**
	 * Only reattaches the menu's listeners; the items are not rebuilt.
	 */
	public void refreshMenu() {
		if (menu != null) {
			menu.show();
		}
	}

	/**
	 * Keys are ignored while hidden.
	 */
	public void handleKey(int keyCode) {
		if (mode == PanelMode.showMenu) {
			menu.handleKey(keyCode);
		} else if (mode == PanelMode.showEmotion) {
			emotionPanel.handleKey(keyCode);
		} else if (mode == PanelMode.showCommonphrases) {
			commonPhrasesPanel.handleKey(keyCode);
		}
	}

	public void draw(Canvas canvas) {
		if (mode == PanelMode.showMenu) {
			menu.draw(canvas);
		} else if (mode == PanelMode.showEmotion) {
			emotionPanel.draw(canvas);
		} else if (mode == PanelMode.showCommonphrases) {
			commonPhrasesPanel.draw(canvas);
		}
	}

	/**
	 * The parameter shadows the field name; this.mode is the panel mode.
	 */
	public void showEmotion(EmojiMatcher.EmojiKind mode) {
		this.mode = PanelMode.showEmotion;
		if (emotionPanel == null)
			emotionPanel = new EmojiMatcher(this);

		emotionPanel
				.setMode((mode == EmojiMatcher.EmojiKind.QQEmotion ? EmojiMatcher.EmotionMode.QQMode : EmojiMatcher.EmotionMode.WXMode));
		announceEmotionHelp(true, InputSettings.getInstance().getFirstLaunch());
		emotionPanel.show();
		invalidateView();
	}

	/**
	 * Serial-number settings are reread on each show, so changes apply the next time the menu
	 * opens.
	 */
	public void showMenu(BaseGestureHandler handler, boolean bindView) {
		InputSettings.getInstance().speak("快捷操作列表");

		// 初始化
		mode = PanelMode.showMenu;
		if (menu == null)
			menu = new PopupMenu(keyboard);

		boolean serialNumberPromptEnabled = InputSettings.getInstance()
				.getBoolean("SerialNumberPromptEnabled", false);
		boolean serialNumberPromptAtFirst = InputSettings.getInstance()
				.getBoolean("SerialNumberPromptAtFirst", true);

		menu.setSerialNumberPrompt(serialNumberPromptEnabled,
				serialNumberPromptAtFirst);
		menu.setItems(buildMenuItems(), bindView);
		// The handler itself is the tag, and its stateListener receives the confirmed function id.
		menu.setCallback(handler, handler.stateListener);
		invalidateView();
		
		AnalyticsManager.getInstance().onShowPopupMenuEvent(keyboard);
	}

	public void hide(boolean announceBack) {
		mode = PanelMode.hide;
		unbindView();
		invalidateView();
		if (announceBack)
			InputSettings.getInstance().speak("返回");
	}

	/**
	 * Speaks emoji help if that panel is showing, otherwise the menu help.
	 */
	public void handleBack() {
		if (emotionPanel != null && emotionPanel.isShowing()) {
			announceEmotionHelp(false, false);
		} else {
			InputSettings
					.getInstance()
					.speak(
							"快捷操作列表，上下快划可以切换列表项，双击运行选中项");
		}
	}

	public SoftKeyboard getKeyboard() {
		return keyboard;
	}

	public boolean isShowing() {
		return mode != PanelMode.hide;
	}

	/**
	 * Column 0 of each row gives the id and column 1 the text; the edit entry with id -1 is always
	 * last, so the list is never empty.
	 */
	public void showCommonPhrases() {
		mode = PanelMode.showCommonphrases;
		if (commonPhrasesPanel == null) {
			commonPhrasesPanel = new CommonPhrasesPanel(keyboard, this);
		}
		List<MenuItem> items = new ArrayList<MenuItem>();

		Cursor cursor = CommonphrasesProvider.queryCommonphrases();
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String content = cursor.getString(1);
			items.add(new MenuItem(content, id));
		}
		cursor.close();
		items.add(new MenuItem("编辑常用短语", -1));
		InputSettings.getInstance().speak("常用短语列表");

		boolean serialNumberPromptEnabled = InputSettings.getInstance()
				.getBoolean("SerialNumberPromptEnabled", false);
		boolean serialNumberPromptAtFirst = InputSettings.getInstance()
				.getBoolean("SerialNumberPromptAtFirst", true);

		commonPhrasesPanel.setSerialNumberPrompt(serialNumberPromptEnabled,
				serialNumberPromptAtFirst);
		commonPhrasesPanel.setItems(items, true);
		commonPhrasesPanel.ensureSelectionVisible();
		invalidateView();
	}
}
