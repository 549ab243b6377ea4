/*
 * Turns the digits '1' to '9' and swipes on a nine-area touch pad into back, home, menu, delete,
 * cursor and selection actions on the current editor, and speaks feedback through InputSettings.
 * While a drag moves, the touch listener finds the area under the finger and announces each new
 * area through announceKey. On release it either treats two quick taps as key '5' or dispatches
 * the last announced area through handleKey. dispatchKey routes each digit. Left and right moves
 * go through moveBackward and moveForward, which step over an emoji as one unit, unless the
 * selection anchor in BaseGestureHandler is set, in which case only the selection endpoint moves.
 * The static lastKey and reachedEnd carry state between calls.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.GestureThresholds;
import com.elvator.common.speech.SpeakType;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.EmojiMatcher;
import com.elvator.inputmethod.EmojiMatcher.EmojiKind;
import com.elvator.inputmethod.EmojiMatcher.EmojiMatch;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.analytics.AnalyticsManager;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;

public class NavigationMode extends BaseGestureHandler{
	/**
	 * Short spoken labels, indexed by key - '1'. Areas with an empty entry say nothing when the
	 * short-label setting is on.
	 */
	public static final String[] shortLabels = { 
		"", 
		"移动光标到行首", 
		"", 
		"光标前移", 
		"播报内容", 
		"光标后移",
		"", 
		"移动光标到行尾", 
		""};
	/**
	 * Full spoken labels, indexed by key - '1', so entry 0 belongs to key '1' and entry 8 to key
	 * '9'.
	 */
	public static final String[] labels = { 
		"返回上一界面", 
		"移动光标到行首", 
		"删除", 
		"光标前移", 
		"播报已输入的内容", 
		"光标后移", 
		"返回晨星桌面", 
		"移动光标到行尾", 
		"帮助"
	};	
	/**
	 * Last key announced. announceKey stays silent when the same key arrives again, so a drag that
	 * stays in one area is spoken once.
	 */
	private static char lastKey = 0; 
	/**
	 * Parallel to labels. The code reads index 2 for delete, 3 and 5 for left and right, and 8 for
	 * menu, so reordering this array changes those actions.
	 */
	public static int[] keyCodes = new int[]{
		KeyEvent.KEYCODE_BACK,
		KeyEvent.KEYCODE_DPAD_UP,
		KeyEvent.KEYCODE_DEL,
		KeyEvent.KEYCODE_DPAD_LEFT,
		KeyEvent.KEYCODE_DPAD_CENTER,
		KeyEvent.KEYCODE_DPAD_RIGHT,
		KeyEvent.KEYCODE_HOME,
		KeyEvent.KEYCODE_DPAD_DOWN,
		KeyEvent.KEYCODE_MENU
	};
	
	public static void resetLastKey(){
		lastKey = 0;
	}
	/**
	 * A character outside '1' to '9' clears lastKey and returns, so the next valid key is spoken
	 * even if it equals the earlier one. When shouldSpeak is false the full label is used. When it
	 * is true, the "JustShow24568Key" setting (default true) chooses shortLabels. Example: key '4'
	 * gives index 3, "光标前移".
	 */
	public static void announceKey(char key, SoftKeyboard softKeyboard, boolean shouldSpeak){
		if((key > '9')||( key < '1')){
			lastKey = 0;
			return;
		}
		GestureThresholds.playFeedback(softKeyboard);

		// Feedback has already played at this point, so it plays even when there is no controller.
		if (KeyboardController.getInstance() == null) return;

		int mode = KeyboardController.getInstance().getMode();

		// In mode 0 nothing is spoken and lastKey keeps its old value.
		if ((mode == 0)||(lastKey == key)) return;
		lastKey = key;
		
		if(shouldSpeak){
			if(InputSettings.getInstance().getBoolean("JustShow24568Key", true)){
				InputSettings.getInstance().speakText(SpeakType.EditText, shortLabels[(int)(key - '1')]);
			}else{
				InputSettings.getInstance().speakText(SpeakType.EditText, labels[(int)(key - '1')]);
			}
		}else{
			InputSettings.getInstance().speakText(SpeakType.EditText, labels[(int)(key - '1')]);
		}
	}
	
	/**
	 * Passes flag false, so a forward move started here never hides the keyboard.
	 */
	public static void handleKey(int keyCode, SoftKeyboard softKeyboard){
		dispatchKey(keyCode, softKeyboard, false);
	}

	// region > 光标前移
	private static void moveBackward(SoftKeyboard softKeyboard, InputConnection connection) {
		// Reads up to 20 characters, enough to recognise an emoji sequence that ends at the
		// cursor.
		CharSequence backword = connection.getTextBeforeCursor(20, 0);
		if(backword == null || backword.length() == 0){
			InputSettings.getInstance().speak("已到开头");
			return;
		}

		int pos = -1;
		// For one specific host package the caret offset is read so the cursor can be set
		// directly. pos stays -1 if there is a selection or no extracted text, and then arrow-key
		// events are used.
		if(TextUtils.equals("com.tencent.mobileqq", InputSettings.getInstance().getCurrentPackage())){
			ExtractedText et = connection.getExtractedText(new ExtractedTextRequest(), 0);
			if(et != null && et.selectionStart == et.selectionEnd)
				pos = et.selectionStart;
		}

		boolean done = false;
		CharSequence ret = null;
		// Example: with pos 10 and a two-character emoji before the cursor, pos becomes 8. On the
		// key-event path one left key is sent here, and done stops a second key from being sent
		// below.
		EmojiMatch emojiM = EmojiMatcher.matchEnd(backword);
		if (emojiM != null) {
			if (pos != -1)
				pos -= emojiM.getLength();
			else
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[3]);

			// 已用按键移动过光标时不再设置选区
			done = pos == -1;
			// ret is the text left before the cursor after the move. Its last emoji or character
			// is what gets spoken.
			ret = backword.subSequence(0, backword.length() - emojiM.getLength());
		} else {
			if (pos != -1)
				pos -= 1;
			ret = backword.subSequence(0, backword.length() - 1);
		}

		if((ret != null) && (ret.length() > 0)){
			EmojiMatch match = EmojiMatcher.matchEnd(ret);
			if(match != null)
				InputSettings.getInstance().speakText(SpeakType.EditText, match.getLabel());
			else{
				char ch = ret.charAt(ret.length() - 1);
				InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.readChar(ch));
			}
		}else{
			InputSettings.getInstance().speak("到开头");
		}

		// The non-emoji key-event path sends its single left key here. A negative pos also falls
		// back to the key.
		if (!done) {
			if (pos >= 0){
				connection.setSelection(pos,pos);
			} else
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[3]);
		}
	}
	// endregion

	public static boolean dispatchKey(int i, SoftKeyboard softKeyboard, boolean flag) {
		// Compares i with digit characters, not key codes. Returns true only when moveForward
		// hides the keyboard.
		if(i < '1' || i > '9') return false;
		if (KeyboardController.getInstance() == null) return false;

		int mode = KeyboardController.getInstance().getMode();

		// Starts the home screen. FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
		// from the keyboard service, not from an activity.
		if(i == '7'){//回到桌面
			Intent startHomeIntent = new Intent(Intent.ACTION_MAIN);
			startHomeIntent.addCategory(Intent.CATEGORY_HOME);
			startHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			softKeyboard.startActivity(startHomeIntent);
			return false;
		}
		
		if(i == '2' || i == '8'){//移动光标到头和尾
			InputConnection connection = softKeyboard.getCurrentInputConnection();
			if(connection != null && mode != 0){
				if(i == '2'){//行首---------------------------------------------------------------
					// <region> selection bounds logic
					if (BaseGestureHandler.selectionStart != -1) {
						connection.setSelection(0, BaseGestureHandler.selectionStart);
						BaseGestureHandler.selectionEnd = 0;
					} else {
						connection.setSelection(0, 0);
					}
					// </region>

					InputSettings.getInstance().speak("到开头");
				} else {//行尾---------------------------------------------------------------
					ExtractedText pos = connection.getExtractedText(new ExtractedTextRequest(), 0);
					if(pos != null){
						int i1 = pos.text.length();
						if(i1 > 0){
							// <region> selection bounds logic
							if (BaseGestureHandler.selectionStart != -1) {
								selectionEnd = i1;
								if (BaseGestureHandler.selectionEnd < BaseGestureHandler.selectionStart)
									connection.setSelection(selectionEnd, BaseGestureHandler.selectionStart);
								else
									connection.setSelection(Math.max(0, BaseGestureHandler.selectionStart - 1), BaseGestureHandler.selectionEnd);
							} else {
								connection.setSelection(i1, i1);
							}
							// </region>

							InputSettings.getInstance().speak("到末尾");
						}else {
							InputSettings.getInstance().speak("没有内容");
						}
					}
				}
			}
			
			// Reported for both '2' and '8', even when there is no connection or mode is 0.
			AnalyticsManager.getInstance().onActionKeyEvent(softKeyboard, i);
			return false;
		}
		
		if(i == '4' || i == '6'){//光标前移和后移---------------------------------------------------------------
			InputConnection connection = softKeyboard.getCurrentInputConnection();
			if(connection == null || mode == 0) return false;

			// <region> selection bounds logic
			if (BaseGestureHandler.selectionStart != -1) {
				String text = "";
				ExtractedText pos = connection.getExtractedText(new ExtractedTextRequest(), 0);
				if (pos != null)
					text = pos.text.toString();

				if (i == '4') { // 选区端点左移
					if(BaseGestureHandler.selectionEnd <= 0) {
						InputSettings.getInstance().speak("到开头");
					} else {
						BaseGestureHandler.selectionEnd--;
						// Speaks the character at the endpoint when it is left of the anchor,
						// otherwise the one just before it. Example: anchor 5 and endpoint 7
						// becoming 6 speaks index 5.
						char ch = text.charAt(Math.max(0, BaseGestureHandler.selectionEnd < BaseGestureHandler.selectionStart ? BaseGestureHandler.selectionEnd : (BaseGestureHandler.selectionEnd - 1)));
						InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.describeChar(ch));

						// The endpoint never stays on the anchor. Landing on it moves the endpoint
						// one more step past it.
						if (BaseGestureHandler.selectionEnd == BaseGestureHandler.selectionStart)
							BaseGestureHandler.selectionEnd = Math.max(0, BaseGestureHandler.selectionStart - 1);
					}
				} else { // 选区端点右移
					if(BaseGestureHandler.selectionEnd >= text.length()) {
						InputSettings.getInstance().speak("到末尾");
					} else {
						 BaseGestureHandler.selectionEnd++;
						char ch = text.charAt(Math.min(text.length()-1, BaseGestureHandler.selectionEnd <= BaseGestureHandler.selectionStart ? BaseGestureHandler.selectionEnd : (BaseGestureHandler.selectionEnd - 1)));
						InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.describeChar(ch));

						if (BaseGestureHandler.selectionEnd == BaseGestureHandler.selectionStart)
							BaseGestureHandler.selectionEnd = Math.min(text.length(), BaseGestureHandler.selectionStart + 1);
					}
				}

				// An endpoint left of the anchor selects endpoint..anchor. Otherwise the selection
				// runs from anchor - 1 to the endpoint, the same rule used for '8'.
				if (BaseGestureHandler.selectionEnd < BaseGestureHandler.selectionStart)
					connection.setSelection(BaseGestureHandler.selectionEnd, BaseGestureHandler.selectionStart);
				else
					connection.setSelection(Math.max(0, BaseGestureHandler.selectionStart - 1), BaseGestureHandler.selectionEnd);

				return false;
			}
			// </region>

			if (i != '4')
				return moveForward(softKeyboard, connection, flag);
			moveBackward(softKeyboard, connection);
			return false;
		}
	
		switch (i) {
			case '9':
				// The menu key is always sent first. The keyboard is then hidden with a spoken
				// prompt unless the active package name starts with "com.elvator.".
				int menuKey = keyCodes[8];
				KeyEventHandler.sendSpecialKey(softKeyboard, menuKey);
				if (menuKey == KeyEvent.KEYCODE_MENU) {
					String packageName = InputSettings.getInstance().getActivePackage();
					if((packageName != null) && packageName.startsWith("com.elvator.")){
						return false;
					}
					KeyboardController controller = KeyboardController.getInstance();
					if(controller != null){
						InputSettings.getInstance().speak("收起键盘");
						controller.hideKeyboard();
						return false;
					}
				}
				break;

			case '1': // 返回
				KeyEventHandler.sendSpecialKey(softKeyboard, KeyEvent.KEYCODE_BACK);
    			break;

			case '3': // 删除
				if (mode == 0)
					return false;
				// Deleting needs an editor whose inputType is not 0 and a character before the
				// cursor. That character is spoken before the delete key is sent, so the
				// announcement names what is removed.
				EditorInfo editorInfo = softKeyboard.getCurrentInputEditorInfo();
				if (editorInfo == null || editorInfo.inputType == 0)
					return false;
				InputConnection connection = softKeyboard.getCurrentInputConnection();
				if (connection == null)
					return false;
				CharSequence eb = connection.getTextBeforeCursor(1, 0);
				if(eb == null || eb.length() <= 0){
					InputSettings.getInstance().speak("到开头");
					return false;
				}
				InputSettings.getInstance().speakText(SpeakType.EditText, "删除" + PinyinHelper.describeChar(eb.charAt(0)));
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[2]);
				break;

			case '5': // 播报输入内容
				if (softKeyboard.getCurrentInputConnection() != null && mode != 0)
					copyText(softKeyboard);
				break;
		}
		
		return false;
	}

	// region > 光标后移
	public static boolean reachedEnd;
	private static boolean moveForward(SoftKeyboard softKeyboard, InputConnection connection, boolean dismiss) {
		CharSequence forward = connection.getTextAfterCursor(20, 0);
		if (forward == null || forward.length() == 0) {
			// 连续两次到达末尾时收起键盘
			if (reachedEnd && dismiss) {
				String packageName = InputSettings.getInstance().getCurrentPackage();
				if (packageName != null && !packageName.startsWith("com.elvator.")) {
					KeyboardController.getInstance().hideKeyboard();
					return true;
				}
			}
			reachedEnd = true;
			String t = "已到末尾";
			// Also speaks the total character count of the field. Example: 12 characters give
			// "已到末尾，共12个字符".
			ExtractedText et = connection.getExtractedText(new ExtractedTextRequest(), 0);
			if (et != null) {
				String text = et.text.toString();
				if (text.length() > 0)
					t = "已到末尾，共" + text.length() + "个字符";
			}
			InputSettings.getInstance().speak(t);
			return false;
		}

		int pos = -1;
		if(TextUtils.equals("com.tencent.mobileqq", InputSettings.getInstance().getCurrentPackage())){
			ExtractedText et = connection.getExtractedText(new ExtractedTextRequest(), 0);
			if(et != null && et.selectionStart == et.selectionEnd)
				pos = et.selectionStart;
		}
		reachedEnd = false;

		// An emoji at the cursor is spoken by its label and passed as one unit, using the same pos
		// and key rules as moveBackward.
		EmojiMatch emojiM = EmojiMatcher.matchAt(forward, 0);
		boolean done = false;
		if (emojiM != null) {
			InputSettings.getInstance().speakText(SpeakType.EditText, emojiM.getLabel());
			if (pos != -1)
				pos += emojiM.getLength();
			else
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[5]);
			// 已用按键移动过光标时不再设置选区
			done = pos == -1;
		} else {
			if (pos != -1)
				pos += 1;

			char c = forward.charAt(0);
			InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.readChar(c));
		}

		if (!done) {
			if (pos >= 0)
				connection.setSelection(pos, pos);
			else
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[5]);
		}
		return false;
	}
	// endregion

	public static void getEditorText(SoftKeyboard softKeyboard) {
		InputConnection connection = softKeyboard.getCurrentInputConnection();
		if(connection != null){
			char ch;
			if (selectionStart == -1) {
				CharSequence text = connection.getTextBeforeCursor(1, 0);
				if(text == null){//内容为空
					InputSettings.getInstance().speak("内容为空");
					return;
				}else if(text.length() != 1){//在行首
					InputSettings.getInstance().speak("在行首");
					return;
				}

				ch = text.charAt(0);
			} else {
				String text = "";
				ExtractedText pos = connection.getExtractedText(new ExtractedTextRequest(), 0);
				if (pos != null)
					text = pos.text.toString();
				if (text.length() == 0) {
					InputSettings.getInstance().speak("内容为空");
					return;
				}

				ch = text.charAt(Math.max(0, BaseGestureHandler.selectionEnd < BaseGestureHandler.selectionStart ? BaseGestureHandler.selectionEnd : (BaseGestureHandler.selectionEnd - 1)));
			}

			InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.describeChar(ch));
		}
	}

	/**
	 * Moves only by arrow-key events and never calls setSelection. An emoji of kind QQEmotion
	 * takes one key press. Other emoji take one press per character of the match length. Returns
	 * false at either end of the text and true after a move.
	 */
	public static boolean moveByToken(SoftKeyboard softKeyboard, InputConnection inputConnection, boolean left) {
		if (left) {
			CharSequence backword = inputConnection.getTextBeforeCursor(20, 0);
			if(backword == null || backword.length() == 0){
				InputSettings.getInstance().speak("已到开头");
				return false;
			}

			boolean done = false;
			CharSequence ret = null;
			EmojiMatch emojiM = EmojiMatcher.matchEnd(backword);
			if (emojiM != null) {
				if (emojiM.getKind() == EmojiKind.QQEmotion) {
					KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[3]);
				} else {
					int i = emojiM.getLength();
					while (i-- > 0)
						KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[3]);
				}
				done = true;
				ret = backword.subSequence(0, backword.length() - emojiM.getLength());
			} else {
				ret = backword.subSequence(0, backword.length() - 1);
			}

			if((ret != null) && (ret.length() > 0)){
				EmojiMatch match = EmojiMatcher.matchEnd(ret);
				if(match != null)
					InputSettings.getInstance().speakText(SpeakType.EditText, match.getLabel());
				else{
					char ch = ret.charAt(ret.length() - 1);
					InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.readChar(ch));
				}
			}

			if (!done)
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[3]);
		} else {
			CharSequence forward = inputConnection.getTextAfterCursor(20, 0);
			if (forward == null || forward.length() == 0) {
				InputSettings.getInstance().speak("已到末尾");
				return false;
			}

			boolean done = false;
			EmojiMatch emojiM = EmojiMatcher.matchAt(forward, 0);
			if (emojiM != null) {
				InputSettings.getInstance().speakText(SpeakType.EditText, emojiM.getLabel());
				if (emojiM.getKind() == EmojiKind.QQEmotion) {
					KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[5]);
				} else {
					int i = emojiM.getLength();
					while (i-- > 0)
						KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[5]);
				}
				done = true;
			} else {
				char c = forward.charAt(0);
				InputSettings.getInstance().speakText(SpeakType.EditText, PinyinHelper.readChar(c));
			}

			if (!done)
				KeyEventHandler.sendSpecialKey(softKeyboard, keyCodes[5]);
		}
		return true;
	}

	/**
	 * tapCount and lastTapTime detect a double tap. downX2 and downY2 hold the point where an area
	 * was last announced. lastArea is the last area announced during the drag.
	 */
	int tapCount = 0;
	long lastTapTime = 0;
	float downX2;
	float downY2;
	char lastArea;
	boolean suppressSelection;

    public NavigationMode(Context context, SoftKeyboard softKeyboard,
						  KeyboardController controller) {
		super(context, softKeyboard, controller);
	}

    @Override
    public int getLayoutType() {
        return 5;
    }

    @Override
    public String getName() {
        return "导航模式";
    }

    @Override
    public android.view.View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    android.view.View.OnTouchListener touchListener = new android.view.View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int mode = KeyboardController.getInstance().getMode();
			DrawView drawView = (DrawView)v;
			// A swipe that onSwipeTouch takes ends handling here.
			if(onSwipeTouch(event))
				return true;

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				lastArea = '5';
				downX2 = 0;
				downY2 = 0;

				// Area tracking in ACTION_MOVE happens only for touches that start below
				// GestureThresholds.drawLimitY.
				pendingCancel = downY > GestureThresholds.drawLimitY;
				// pendingCancel marks a drag that starts below the threshold. The draw view is
				// centred on the touch point with area '5' highlighted.
				if (pendingCancel) {
					drawView.setDrawMode(5);
					drawView.setSelectionAreaId(DrawView.indexOfKey('5'));
					drawView.setCenter(downX,downY);
				}

				suppressSelection = false;
				// Long-press tracking starts only when mode is not 0.
				if(mode != 0){
					longPressHandler.start(drawView);
				}
				break;
			case MotionEvent.ACTION_UP:
				longPressHandler.cancel();
				recordTouch(event,true);
				drawView.clearPending();
				int gesture = GestureThresholds.detectGesture(touchPoints, secondTouchPoints, false);

				if(gesture == 261){//单击
					tapCount++;
					// Two taps less than 1000 ms apart act as key '5'. Example: taps at 0 ms and
					// 1500 ms fail the time check, so tapCount goes back to 1 and lastTapTime
					// becomes 1500.
					if(tapCount >= 2 && (lastEventTime - lastTapTime < 1000)){//双击事件
						tapCount = 0;
						lastTapTime = 0;
						InputSettings.getInstance().speakPrompt("确定");

						GestureThresholds.playFeedback(context);
						handleKey('5', keyboard);
					}else{
						tapCount = tapCount>=2 ? 1 : tapCount;
						lastTapTime = lastEventTime;
					}
				}else {//非单击事件
					tapCount = 0;
					// Handling ends here if onDrawStart takes the gesture or the drag began above
					// the threshold.
					if (onDrawStart(drawView)) return true;
	                else if (!pendingCancel) return true;

					char area = getKeyFromSwipe(downX, downY, lastX, lastY);
					// A release with fewer than 10 points within 50 ms only sets
					// suppressSelection. Otherwise a release in a digit area other than '5'
					// dispatches lastArea, the last area announced, not the area where the finger
					// was lifted.
					if ((touchPoints.size() < 10) && (lastEventTime - downTime <= 50)) {
						suppressSelection = true;
					} else if ((area <= '9') && (area >= '1') && (area != '5')) {
						if (lastArea != '5') handleKey(lastArea, keyboard);
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				recordTouch(event,false);
				if (pendingCancel) {
					char key = getKeyFromSwipe(downX, downY, lastX, lastY);
					drawView.setSelectionAreaId(DrawView.indexOfKey(key));

					// Areas outside '1' to '9' become the marker 0x8. Nothing is announced for a
					// repeated area, a return from outside straight to '5', or a move within 20 px
					// of the last announced point.
					if (key < '1' || key > '9') key = 0x8;
					if (lastArea == key) return true;
					if (lastArea == 0x8 && key == '5') return true;
					if (Math.abs(lastX - downX2) <= 20 && Math.abs(lastY - downY2) <= 20) return true;
					
					downX2 = lastX;
					downY2 = lastY;
					lastArea = key;
					announceKey(lastArea, keyboard, false);
				}
				break;
			}
			return true;
		}
		
	};

}
