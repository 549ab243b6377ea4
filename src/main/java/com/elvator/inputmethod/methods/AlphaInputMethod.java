/*
 * Turns drag gestures on the keyboard's draw view into spoken letter choices and committed text. A
 * valid touch begins in the center area '5'. Moving into another numbered area confirms that area
 * and announces its default letter, and sliding within an area steps through its letters from
 * CommonValues.charsSmall. ACTION_DOWN resets the per-gesture fields, ACTION_MOVE updates them,
 * and ACTION_UP reads them to commit the chosen character or flip the shared shift flag.
 */
package com.elvator.inputmethod.methods;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.CommonValues;
import com.elvator.common.SessionManager;
import com.elvator.common.Util;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardManager;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.common.IMSessionManager;

public class AlphaInputMethod extends BaseInputMethod {
	/**
	 * Static, so every instance shares it and it outlives a single gesture; it is flipped on
	 * release after a '=' move and chooses both the draw mode and uppercase commits.
	 */
	public static boolean isShift = false;

	/**
	 * Area digit the gesture currently sits in, '=' for the case-switch area, or 8 when no valid
	 * touch has started; 8 acts as the "none" marker throughout.
	 */
	char lastConfirmedChar;
	float alphaStartX;
	float alphaStartY;
	float alphaEndX;
	float alphaEndY;
	/**
	 * Character that a release would commit; it is re-announced each time it changes.
	 */
	char alphaPossibleChar;
	boolean notMentionedShift = true;
	/**
	 * Set once an invalid selection has been announced so it is not spoken again; while set,
	 * release commits nothing.
	 */
	boolean reportedInvalidChar = false;
	/**
	 * X position of the last accepted in-area letter change, used to space out the next change.
	 */
	float lastValideX;
	/**
	 * Read as two-character from/to pairs, and only a first match at an even offset counts: "14"
	 * found at index 0 is accepted, but "42" first appears at index 1 and is rejected.
	 */
	String possibleMovement = "142536475869415263748596552==2";

	// set after a very short touch so that the following down event is skipped
	boolean toIgnoreNextActionDown = false;

	public AlphaInputMethod(Context context, SoftKeyboard softKeyboard, KeyboardManager km) {
		super(context, softKeyboard, km);
	}

	@Override
	public String getInputMethodName() {
		return "字母输入";
	}

	/**
	 * Maps digits '1'..'9' to the second character of that area's group, so '5' gives
	 * charsSmall[4].charAt(1); any other input yields the marker 8.
	 */
	char getDefaultCharWithNumber(char number) {
		char c = 8;
		if (number >= 0x31 && number <= 0x39) {
			c = CommonValues.charsSmall[number - 0x31].charAt(1);
		}
		return c;
	}

	View.OnTouchListener alphaInputListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DrawView mDrawView = (DrawView) v;
			if (commonMotionEventHandled(event)) {
				return true;
			}

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				prepareForGesture(event);
				if (checkCandidateSelectionModeEnter(mDrawView, event)) {
					return true;
				}
				mLongPressCheckHandler.startLongPressCheck(mDrawView);
				// Only touches that start below the input area's top edge (larger y) drive letter
				// selection; others still run common handling but commit nothing.
				mGotValidDownEvent = (startY > Util.mInputAreaStartY);

				if (mGotValidDownEvent) {
					if (isShift) {
						mDrawView.setDrawMode(3);
					} else {
						mDrawView.setDrawMode(2);
					}
					mDrawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter('5'));
					mDrawView.drawAtCenter(startX, startY, '5', 1);
				}

				// A down arriving within 50 time units after a very short tap keeps the previous
				// gesture's state instead of resetting it; the drawing above has already happened.
				if (toIgnoreNextActionDown && (startTime >= endTime) && ((startTime - endTime) < 50)) {
					toIgnoreNextActionDown = false;
					break;
				}

				mIgnoreRemainEvent = false;

				reportedInvalidChar = false;
				lastConfirmedChar = 8;
				alphaStartX = startX;
				alphaStartY = startY;
				lastValideX = 0;

				notMentionedShift = true;

				// A valid touch starts in the center area, so its default letter is selected and
				// spoken at once.
				if (mGotValidDownEvent) {
					alphaPossibleChar = getDefaultCharWithNumber('5');
					promptOnChar(alphaPossibleChar);
					Util.notifyVibrate(mContext);
					lastConfirmedChar = '5';
					lastValideX = startX;
				}
				toIgnoreNextActionDown = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mIgnoreRemainEvent) {
					break;
				}

				addForGesture(event, false);

				checkCandidateSelectionModeEnterAgain(mDrawView, points);

				if (handleCursorMotion(mDrawView, points, event)) {
					break;
				}
				if (checkLongPressForContextMenu(mDrawView)) {
					mDrawView.cleanDraw();
					break;
				}

				if (!mGotValidDownEvent) {
					break;
				}
				// With no valid start, lastConfirmedChar is still 8 and there is nothing to track.
				if (lastConfirmedChar == 8) {
					break;
				}
				alphaEndX = endX;
				alphaEndY = endY;
				char mChar;
				// While still in the center the V2 classifier is used; after leaving it the other
				// one is used.
				if (lastConfirmedChar == '5') {
					mChar = getNumberGestureV2(startX, startY, endX, endY);
				} else {
					mChar = getNumberGesture(startX, startY, endX, endY);
				}

				mDrawView.setSelectionAreaId(DrawView.getAreaIdFromCharacter(mChar));

				// after an invalid letter, moving back to the same area restarts from the center
				if (reportedInvalidChar && lastConfirmedChar == mChar && lastConfirmedChar != '5') {
					lastConfirmedChar = '5';
				}

				StringBuilder sbGesture = new StringBuilder();
				sbGesture.append(lastConfirmedChar);
				sbGesture.append(mChar);
				int movementIndex = possibleMovement.indexOf(sbGesture.toString());

				if (lastConfirmedChar == '5') {
					// Staying in the center slides along the center group's letters; a change is
					// announced only when the picked letter differs from the current one.
					if (mChar == '5') {
						char value = getLinearAlphaGesture(CommonValues.charsSmall, lastConfirmedChar, startX, startY,
								alphaEndX, alphaEndY);
						if (value != 8 && alphaPossibleChar != value) {
							mDrawView.redrawWithPrompt(lastConfirmedChar,
									CommonValues.charsSmall[lastConfirmedChar - 0x31].indexOf(value));
							promptOnChar(value);
							reportedInvalidChar = false;
							alphaPossibleChar = value;
							Util.notifyVibrate(mContext);
						}
					} else {
						// Leaving the center for any area is accepted without checking
						// possibleMovement.
						lastConfirmedChar = mChar;
						mDrawView.redrawWithPrompt(lastConfirmedChar, 1);
						alphaPossibleChar = getDefaultCharWithNumber(lastConfirmedChar);
						promptOnChar(alphaPossibleChar);
						reportedInvalidChar = false;
						// 属于方向改变了，则认为是新字母的开始
						alphaStartX = endX;
						alphaStartY = endY;
						Util.notifyVibrate(mContext);
					}
				} else if (movementIndex >= 0 && movementIndex % 2 == 0) {
					// Entering '=' only announces the case switch that will happen; isShift itself
					// flips on release.
					if (mChar == '=') {
						lastConfirmedChar = mChar;

						IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText,
								"转换为" + (isShift ? "小写字母输入" : "大写字母输入"));
						reportedInvalidChar = false;
						Util.notifyVibrate(mContext);

					} else {
						lastConfirmedChar = mChar;
						mDrawView.redrawWithPrompt(lastConfirmedChar, 1);
						alphaPossibleChar = getDefaultCharWithNumber(lastConfirmedChar);
						promptOnChar(alphaPossibleChar);
						reportedInvalidChar = false;
						// 属于方向改变了，则认为是新字母的开始
						alphaStartX = endX;
						alphaStartY = endY;
						Util.notifyVibrate(mContext);
					}
				} else {
					// Remaining in '=' is not an error, so it just clears the invalid flag.
					if (lastConfirmedChar == '=' && mChar == '=') {
						reportedInvalidChar = false;
					} else {
						// The required horizontal spacing scales with the user setting: a distance
						// of 3 gives 60, so a new letter needs at least 58 units of x movement
						// since the last change.
						int greatLength = IMSessionManager.getInstance().mAlphaSelectionDistance * 20;

						char value = getLinearAlphaGesture(CommonValues.charsSmall, lastConfirmedChar, startX, startY,
								alphaEndX, alphaEndY);

						// Marker 8 means the position maps to no letter in this area; it is
						// reported once until a valid choice clears the flag.
						if (value == 8) {
							if (!reportedInvalidChar) {
								reportedInvalidChar = true;
								mDrawView.redrawWithPrompt(lastConfirmedChar, -1);
								IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "无效字母");
							}
						} else {
							if (alphaPossibleChar != value && (Math.abs(lastValideX - alphaEndX) >= greatLength - 2)) {
								lastValideX = alphaEndX;
								mDrawView.redrawWithPrompt(lastConfirmedChar, CommonValues.charsSmall[lastConfirmedChar
										- 0x31].indexOf(value));
								promptOnChar(value);
								reportedInvalidChar = false;
								alphaPossibleChar = value;

								Util.notifyVibrate(mContext);
							}
						}

					}

				}

				break;
			case MotionEvent.ACTION_UP:
				mLongPressCheckHandler.cancelLongPressCheck();
				if (mIgnoreRemainEvent) {
					mIgnoreRemainEvent = false;
					break;
				}
				addForGesture(event, true);
				mDrawView.cleanDraw();

				// Fewer than 10 points in under 50 time units counts as a tap, so nothing is
				// committed and the next down is skipped.
				if ((points.size() < 10) && (endTime - startTime < 50)) {
					toIgnoreNextActionDown = true;
					break;
				}
				if (checkGesture(mDrawView)) {
					break;
				}
				if (!mGotValidDownEvent) {
					break;
				}

				// A gesture that moved the cursor ends here without committing; the cursor-move
				// state is reset for the next gesture.
				if (mEnterIntoCursorMoveMode) {
					mEnterIntoCursorMoveMode = false;
					mLastCursorPos = 0x100;

					break;
				}
				if (reportedInvalidChar) {
					break;
				}
				if (lastConfirmedChar == '5') {
					getNumberGestureV2(startX, startY, endX, endY);
				} else {
					getNumberGesture(startX, startY, endX, endY);
				}
				// Ending in '=' toggles case instead of typing.
				if (lastConfirmedChar == '=') {
					isShift = !isShift;
					IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "转换");
				} else if (lastConfirmedChar != 8) {
					// for alphabet
					promptOnChar(alphaPossibleChar);
					InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
					if (ic != null) {
						// Letters honor the shift state, '_' commits a space, ',', '.' and '?'
						// commit as is, and any other character commits nothing.
						if (alphaPossibleChar <= 'z' && alphaPossibleChar >= 'a') {
							if (isShift) {
								SoftKeyboard.myCommitText(ic, null,
										String.valueOf(Character.toUpperCase(alphaPossibleChar)), 1, false);
							} else {
								SoftKeyboard.myCommitText(ic, null, String.valueOf(alphaPossibleChar), 1, false);
							}
						} else if (alphaPossibleChar == '_') {
							SoftKeyboard.myCommitText(ic, null, String.valueOf(' '), 1, false);
						} else if (alphaPossibleChar == ',') {
							SoftKeyboard.myCommitText(ic, null, String.valueOf(','), 1, false);
						} else if (alphaPossibleChar == '.') {
							SoftKeyboard.myCommitText(ic, null, String.valueOf('.'), 1, false);
						} else if (alphaPossibleChar == '?') {
							SoftKeyboard.myCommitText(ic, null, String.valueOf('?'), 1, false);
						}
					}
				}
				break;
			}
			return true;
		}
	};

	@Override
	public View.OnTouchListener getListener() {
		return alphaInputListener;
	}

	@Override
	public int getInputMethodDrawMode() {
		// Matches the unshifted draw mode set on a valid down.
		return 2;
	}

	/**
	 * Letters are wrapped in [h1]...[h0] markers for speech, punctuation and '_' are spoken by
	 * fixed names, and any other character stays silent.
	 */
	private void promptOnChar(char c) {
		if ((c >= 'a') && (c <= 'z')) {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[h1]" + c + "[h0]");
		} else if ((c >= 'A') && (c <= 'Z')) {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "[h1]" + c + "[h0]");
		} else if (c == ',') {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "英文逗号");
		} else if (c == '.') {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "英文点号");
		} else if (c == '?') {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "英文问号");
		} else if (c == '_') {
			SessionManager.getInstance().speakNow(MainVoiceScene.EditText, "英文空格");
		}

	}

	/**
	 * Commits c unchanged, passing its marked spoken form along; it does nothing when there is no
	 * current input connection.
	 */
	public void actOnChar(char c) {
		InputConnection ic = mSoftKeyboard.getCurrentInputConnection();
		if (ic != null) {
			SoftKeyboard.myCommitText(ic, "[h1]" + c + "[h0]", String.valueOf(c), 1, false);
		}

	}
}
