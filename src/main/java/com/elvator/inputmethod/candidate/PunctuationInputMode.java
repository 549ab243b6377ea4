/*
 * Lets the user enter punctuation by swiping from the touch point to one of the keys in keyOrder;
 * each symbol is announced as it is reached and committed on release. updateKeyMap picks one of
 * four symbol tables from GestureThresholds, English or Chinese with two pages each, based on
 * englishMode and pageToggle, and also sets the DrawView layout. Releasing on '0' flips the page
 * and releasing on '=' flips the language; other keys commit the first character of their table
 * entry. englishMode is static, so the language choice is shared, and onDestroy resets it to
 * English on the first page.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Config;
import com.elvator.common.GestureThresholds;
import com.elvator.common.speech.ControlType;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;

public class PunctuationInputMode extends BaseGestureHandler {
	public static boolean englishMode = true;
	int pageToggle = 0;
	String modeLabel = "\u82f1\u6587";
	String[] keyChars = GestureThresholds.englishSymbols;
	String[] keyLabels = GestureThresholds.englishSymbolNames;
	/**
	 * Maps a key character to the index used in keyChars and keyLabels. For example, '5' is index
	 * 0, '0' is index 10 and '#' is index 16.
	 */
	String keyOrder = "569874123c0d*a=b#";
	/**
	 * Draw mode for the current table: 6 and 7 are the English pages, 8 and 9 the Chinese pages.
	 */
	int layoutId = 6;
	boolean pendingTap = false;
	float lastX4, lastY4;
	char lastKey;

	/**
	 * Must run after any change to englishMode or pageToggle; otherwise the tables, label prefix
	 * and layout stay as they were.
	 */
	void updateKeyMap() {
		if (englishMode) {
			modeLabel = "\u82f1\u6587";
			if (pageToggle == 0) {
				keyChars = GestureThresholds.englishSymbols;
				keyLabels = GestureThresholds.englishSymbolNames;
				layoutId = 6;
			} else {
				keyChars = GestureThresholds.englishSymbolsAlt;
				keyLabels = GestureThresholds.englishSymbolNamesAlt;
				layoutId = 7;
			}
		} else {
			modeLabel = "\u4e2d\u6587";
			if (pageToggle == 0) {
				keyChars = GestureThresholds.chineseSymbols;
				keyLabels = GestureThresholds.chineseSymbolNames;
				layoutId = 8;
			} else {
				keyChars = GestureThresholds.chineseSymbolsAlt;
				keyLabels = GestureThresholds.chineseSymbolNamesAlt;
				layoutId = 9;
			}
		}
	}

	public PunctuationInputMode(Context ctx, SoftKeyboard kb,
			KeyboardController ctrl) {
		super(ctx, kb, ctrl);
	}

	@Override
	public void onDestroy() {
		englishMode = true;
		pageToggle = 0;
		updateKeyMap();
		super.onDestroy();
	}

	/**
	 * Builds the spoken label as the language prefix plus the table name. '=' instead gets a fixed
	 * phrase picked by englishMode as it stands before any toggle.
	 */
	String getKeyLabel(char ch) {
		int idx = keyOrder.indexOf(ch);
		if (ch == '=') {
			return englishMode ? "\u8f6c\u6362\u4e3a\u4e2d\u6587\u7b26\u53f7\u8f93\u5165"
					: "\u8f6c\u6362\u4e3a\u82f1\u6587\u7b26\u53f7\u8f93\u5165";
		} else {
			return modeLabel + keyLabels[idx];
		}
	}

	/**
	 * Returns the table entry for ch; the caller commits only its first character.
	 */
	String getKeyChar(char ch) {
		int idx = keyOrder.indexOf(ch);
		return keyChars[idx];
	}

	@Override
	public String getName() {
		return "\u6807\u70b9\u8f93\u5165";
	}

	@Override
	public int getLayoutType() {
		return 8;
	}

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;

			if (onSwipeTouch(event)) {
				return true;
			}
			int action = event.getAction();
			char key;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				// Touches at or above GestureThresholds.drawLimitY never select a symbol.
				pendingCancel = downY > GestureThresholds.drawLimitY;
				if (pendingCancel) {
					drawView.setDrawMode(layoutId);
					drawView.setSelectionAreaId(DrawView
							.indexOfKey('5'));
					drawView.setCenter(downX, downY);
				}
				// The long-press timer starts only inside this branch, so a touch right after a
				// tap, or one claimed by drawing, gets no long-press timer.
				if (!pendingTap
						|| downTime < lastEventTime
						|| downTime - lastEventTime >= 50L) {
					if (!onDrawDown(drawView, event)) {
						keyHandled = false;
						lastKey = 8;
						lastX4 = 0.0F;
						lastY4 = 0.0F;
						if (pendingCancel) {
							drawView.setDrawMode(layoutId);
							drawView.setCenter(downX, downY);
							InputSettings.getInstance().speak(
												ControlType.EditText,
												getKeyLabel('5'));
							GestureThresholds.playFeedback(context);
							lastKey = '5';
							lastX4 = downX;
							lastY4 = downY;
						}
						pendingTap = false;
						longPressHandler
								.start(drawView);
					}
				} else {
					pendingTap = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (keyHandled) {
					break;
				}
				recordTouch(event, false);
				checkStrokeArea(drawView, touchPoints);
				if (onDrawMove(drawView, touchPoints,
						event)) {
					break;
				}
				if (!onDrawEnd(drawView)) {
					if (!pendingCancel) {
						break;
					}
					char ch = getKeyFromSwipeAlt(
							downX, downY, lastX, lastY);
					drawView.setSelectionAreaId(DrawView
							.indexOfKey(ch));
					// Same change filter as in digit mode: a new key, not '\b' to '5', and more
					// than 20 px from the last announcement.
					if (lastKey != ch
							&& (lastKey != '\b'
									|| ch != '5')
							&& (Math.abs(lastX - lastX4) > 20.0F
									|| Math.abs(lastY - lastY4) > 20.0F)) {
						lastKey = ch;
						lastX4 = lastX;
						lastY4 = lastY;
						// Landing on no key speaks an invalid message without the feedback sound.
						if (lastKey == '\b') {
							InputSettings.getInstance().speak(
									"\u65e0\u6548\u7b26\u53f7");
						} else {
							Config.getInstance().speak(
												ControlType.EditText,
												getKeyLabel(ch));
							GestureThresholds.playFeedback(context);
						}
					}
				} else {
					drawView.clearPending();
				}
				break;
			case MotionEvent.ACTION_UP:
				longPressHandler.cancel();
				if (keyHandled) {
					keyHandled = false;
					break;
				}
				recordTouch(event, true);
				drawView.clearPending();
				if (touchPoints.size() < 10
						&& lastEventTime
								- downTime < 50L) {
					pendingTap = true;
					break;
				}
				if (onDrawStart(drawView)) {
					break;
				}
				if (!pendingCancel) {
					break;
				}
				if (drawActive) {
					drawActive = false;
					lastSwipeStep = 256;
					break;
				}
				key = getKeyFromSwipeAlt(downX,
						downY, lastX, lastY);
				// The release key must match the last announced key before anything happens.
				if (key != '\b'
						&& key == lastKey) {
					if (key == '0') {
						InputSettings.getInstance()
								.speak(ControlType.EditText,
										getKeyLabel(key));
						// pageToggle alternates between 0 and 1. The label spoken just before
						// comes from the page being left.
						pageToggle = 1 - pageToggle;
						updateKeyMap();
					} else if (key == '=') {
						InputSettings
								.getInstance()
								.speak(ControlType.EditText,
										getKeyLabel(key));
						englishMode = !englishMode;
						updateKeyMap();
					} else {
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							String txt = getKeyChar(key);
							// Only the first character of the entry is committed, with its spoken
							// label passed alongside.
							SoftKeyboard.commitWithEffect(ic, getKeyLabel(key), txt.subSequence(0, 1),
									1);
						}
					}
				}
				break;
			default:
			}
			return true;
		}
	};
}
