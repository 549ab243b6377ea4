/*
 * Lets the user pick letters and four punctuation marks by swiping, in two stages. The swipe first
 * picks a group string from KeyLayout.letterGroups by key '1' to '9'; further movement then picks
 * one character of that group, and each change is spoken and highlighted on the DrawView. A touch
 * starts in group '5' on its primary character. Once a group other than '5' is active, keyMap
 * decides which group-to-group swipes are allowed, and '=' flips the static upperCase flag. On UP
 * the last announced character is committed through the current InputConnection, with case applied
 * and '_' sent as a space.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.Config;
import com.elvator.common.GestureThresholds;
import com.elvator.common.KeyLayout;
import com.elvator.common.speech.ControlType;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;

public class LetterInputMode extends BaseGestureHandler {
	/**
	 * True once the swipe landed on no character in the group. It stops repeated announcements and
	 * blocks the commit on UP.
	 */
	boolean invalidShown = false;
	boolean pendingTap = false;
	boolean active;
	float lastX5, lastY5;
	/**
	 * Character last announced. UP commits this value, not the one under the finger at release.
	 */
	char lastChar;
	/**
	 * Active group key: '\b' (8) for none, '1' to '9' for a group, or '=' for the case toggle.
	 */
	char currentKey;
	/**
	 * Latest touch point, which is passed to getKeyFromCandidate.
	 */
	float startX, startY;
	/**
	 * x position of the last in-group character change. The next change needs horizontal travel
	 * away from this point.
	 */
	float anchorX;
	/**
	 * Static, so the case choice is shared by all instances and lasts across touches.
	 */
	public static boolean upperCase;
	// pairs of keys: a swipe from the first key of a pair to the second switches the group
	String keyMap = "142536475869415263748596552==2";

	public LetterInputMode(Context ctx, SoftKeyboard kb,
			KeyboardController ctrl) {
		super(ctx, kb, ctrl);
	}

	@Override
	public String getName() {
		return "\u5b57\u6bcd\u8f93\u5165";
	}

	/**
	 * Commits ch through the current input connection, passing it both wrapped in [h1]/[h0]
	 * markers and as plain text. Does nothing when there is no connection.
	 */
	public void commitChar(char ch) {
		InputConnection ic = keyboard.getCurrentInputConnection();
		if (ic != null) {
			SoftKeyboard.commitWithEffectFlag(ic,
					"[h1]" + ch + "[h0]",
					String.valueOf(ch), 1,
					false);
		}
	}

	/**
	 * Returns the second character of the group string for keys '1' to '9'; '1' (code 49) maps to
	 * letterGroups[0]. Any other key yields '\b'.
	 */
	char getPrimaryChar(char key) {
		if (key >= '1' && key <= '9') {
			return KeyLayout.letterGroups[key - 49].charAt(1);
		}
		return '\b';
	}

	@Override
	public int getLayoutType() {
		return 2;
	}

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * Letters are spoken wrapped in [h1]/[h0]. ',', '.', '?' and '_' get fixed spoken names, and
	 * any other character is silent.
	 */
	private void announceChar(char ch) {
		if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z') {
			Config.getInstance().speak(ControlType.EditText, "[h1]" + ch + "[h0]");
		} else if (ch == ','){
			Config.getInstance().speak(ControlType.EditText, "英文逗号");
		} else if (ch == '.') {
			Config.getInstance().speak(ControlType.EditText, "英文点号");
		} else if (ch == '?') {
			Config.getInstance().speak(ControlType.EditText, "英文问号");
		} else if (ch == '_') {
			Config.getInstance().speak(ControlType.EditText, "英文空格");
		}
	}

	View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;

			if (onSwipeTouch(event)) {
				return true;
			}
			int action = event.getAction();
			char targetKey;
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				// A DOWN claimed by the drawing hook skips the long-press timer and all reset
				// logic.
				if (onDrawDown(drawView, event)) {
					break;
				}
				longPressHandler.start(drawView);

				pendingCancel = downY > GestureThresholds.drawLimitY;
				if (pendingCancel) {
					// Draw mode 3 shows the uppercase layout and 2 the lowercase one.
					if (upperCase) {
						drawView.setDrawMode(3);
					} else {
						drawView.setDrawMode(2);
					}
					drawView.setSelectionAreaId(DrawView
							.indexOfKey('5'));
					drawView.setCenterAndKey(downX,
							downY, '5', 1);
				}
				if (!pendingTap
						|| downTime < lastEventTime
						|| downTime - lastEventTime >= 50L) {
					keyHandled = false;
					invalidShown = false;
					// 8 is '\b', meaning no group. It stays that way for touches at or above
					// drawLimitY, so MOVE ignores them.
					currentKey = 8;
					lastX5 = downX;
					lastY5 = downY;
					anchorX = 0.0F;
					active = true;
					// Below the limit the swipe starts in group '5' with its primary character
					// announced, and anchorX starts at the touch x.
					if (pendingCancel) {
						lastChar = getPrimaryChar('5');
						announceChar(lastChar);
						GestureThresholds.playFeedback(context);
						currentKey = '5';
						anchorX = downX;
					}
				}
				pendingTap = false;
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
					if (currentKey == '\b') {
						break;
					}
					startX = lastX;
					startY = lastY;
					// Group '5' uses the extended key lookup; the other groups use the plain one.
					if (currentKey == '5') {
						targetKey = getKeyFromSwipeExt(
								downX, downY, lastX,
								lastY);
					} else {
						targetKey = getKeyFromSwipe(
								downX, downY, lastX,
								lastY);
					}
					drawView.setSelectionAreaId(DrawView
							.indexOfKey(targetKey));
					String comboKey;
					int idx;
					// After an invalid spot, swiping back onto the current group's own key returns
					// to group '5'.
					if (invalidShown
							&& currentKey == targetKey
							&& currentKey != '5') {
						currentKey = '5';
					}
					comboKey = "" + currentKey + targetKey;
					idx = keyMap.indexOf(comboKey);

					// From group '5', staying on '5' picks a character inside it. Any other key
					// becomes the new group at once, without a keyMap check.
					if (currentKey == '5') {
						if (targetKey == '5') {
							targetKey = getKeyFromCandidate(
									KeyLayout.letterGroups,
									currentKey,
									downX,
									downY,
									startX,
									startY);
							if (targetKey != '\b'
									&& lastChar != targetKey) {
								drawView.showKey(
										currentKey,
										KeyLayout.letterGroups[currentKey
												- 49]
												.indexOf(targetKey));
								announceChar(targetKey);
								invalidShown = false;
								lastChar = targetKey;
								GestureThresholds.playFeedback(context);
							}
							break;
						}
						currentKey = targetKey;
						drawView.showKey(currentKey, 1);
						lastChar = getPrimaryChar(currentKey);
						announceChar(lastChar);
						invalidShown = false;
						lastX5 = lastX;
						lastY5 = lastY;
						GestureThresholds.playFeedback(context);
						break;
					}
					// Only matches at even indices count. For example, "14" at index 0 switches
					// from group 1 to group 4, while "2=" and "=2" move to and from the case
					// toggle.
					if (idx >= 0 && idx % 2 == 0) {
						// '=' becomes the current key but only the toggle message is spoken here.
						// The flip itself happens on UP.
						if (targetKey == '=') {
							currentKey = targetKey;
							InputSettings.getInstance().speak(ControlType.EditText,
									"转换为"+(upperCase ? "小写字母输入" : "大写字母输入"));
							invalidShown = false;
							GestureThresholds.playFeedback(context);
							break;
						}
						currentKey = targetKey;
						drawView.showKey(currentKey, 1);
						lastChar = getPrimaryChar(currentKey);
						announceChar(lastChar);
						invalidShown = false;
						lastX5 = lastX;
						lastY5 = lastY;
						GestureThresholds.playFeedback(context);
						break;
					} else if (currentKey == '='
							&& targetKey == '=') {
						invalidShown = false;
						break;
					} else {
						// Inside a group, a character change needs horizontal travel from anchorX
						// of at least threshold - 2. With alphaSelectionDistance 2 that is 2 * 20
						// - 2 = 38 px.
						int threshold = InputSettings
								.getInstance().alphaSelectionDistance * 20;
						targetKey = getKeyFromCandidate(
								KeyLayout.letterGroups,
								currentKey,
								downX, downY,
								startX, startY);
						// '\b' means no character at this spot. It is announced and highlighted as
						// invalid once, until a valid pick clears invalidShown.
						if (targetKey == '\b') {
							if (!invalidShown) {
								invalidShown = true;
								drawView.showKey(
										currentKey,
										-1);
								InputSettings.getInstance()
										.speak(ControlType.EditText,
												"无效字母");
							}
						} else if (lastChar != targetKey
								&& Math.abs(anchorX
										- startX) >= threshold - 2) {
							anchorX = startX;
							drawView.showKey(
									currentKey,
									KeyLayout.letterGroups[currentKey
											- 49]
											.indexOf(targetKey));
							announceChar(targetKey);
							invalidShown = false;
							lastChar = targetKey;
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
				// Fewer than 10 points within 50 ms counts as a tap, which commits nothing and
				// arms pendingTap.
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
				// A swipe that ends on an invalid spot commits nothing.
				if (invalidShown) {
					break;
				}
				if (currentKey == '5') {
					targetKey = getKeyFromSwipeExt(
							downX, downY, lastX,
							lastY);
				} else {
					targetKey = getKeyFromSwipe(
							downX, downY, lastX,
							lastY);
				}
				// '=' flips the case instead of committing, and '\b' (no group) commits nothing.
				if (currentKey != '=') {
					if (currentKey != '\b') {
						announceChar(lastChar);
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							char commitChar = lastChar;
							String commitString; 
							// Only lowercase letters get case conversion. Any character other than
							// these and the four marks leaves the switch without committing.
							if (lastChar <= 'z' && lastChar >= 'a') {
								if (upperCase) {
									commitString = String.valueOf(Character
											.toUpperCase(commitChar));
								} else {
									commitString = String.valueOf(commitChar);
								}
							} else if ((lastChar == ',')
									|| (lastChar == '.') 
									|| (lastChar == '_')
									|| (lastChar == '?')){
								// '_' is the spoken-space key and commits a real space.
								if (commitChar == '_') {
									commitChar = ' ';
								}
								commitString = String.valueOf(commitChar);
							} else {
								break;
							}
							SoftKeyboard.commitWithEffectFlag(ic,
									null, commitString, 1,
									false);
						}
					}
				} else {
					upperCase = !upperCase;
					InputSettings.getInstance().speak(ControlType.EditText,
							"\u8f6c\u6362");
				}
				break;
			default:
			}
			return true;
		}
	};
}
