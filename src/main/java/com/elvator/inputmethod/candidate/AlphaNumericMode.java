/*
 * Turns finger strokes on a DrawView into committed characters according to subMode. Modes 0–2
 * decode each finished stroke with the native recognizer in InputService. Modes 3 and 4 decode
 * strokes with PinyinHelper.keyToChar, and in mode 3 a letter may take a pair of strokes. A
 * DelayHandler shared with the touch listener holds message 1 for 500 ms after a first stroke or
 * toggle gesture: a matching second lift cancels it and completes the pair, otherwise it fires on
 * its own. Case and symbol-set flags are static fields of LetterInputMode and
 * PunctuationInputMode, so toggling them here changes those modes as well.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SpeechContext.ContentType;
import com.elvator.common.TouchPoint;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;
import com.elvator.phoneapp.InputService;

import java.util.ArrayList;
import java.util.List;

public class AlphaNumericMode extends BaseGestureHandler {
	// 0 and 4: digits, 1 and 3: letters, 2: punctuation
	private int subMode = 0;
	public int getSubMode() {
		return subMode;
	}
	/**
	 * No range check: any value outside 0–4 makes getName report digit input, and a finished
	 * stroke is consumed with nothing committed.
	 */
	public void setSubMode(int subMode) {
		this.subMode = subMode;
	}
	public AlphaNumericMode(Context ctx, SoftKeyboard keyboard,
			KeyboardController candidatesView) {
		super(ctx, keyboard, candidatesView);
	}
	@Override
	public int getLayoutType() {
		return 12;
	}

	@Override
	public String getName() {
		switch(subMode){
		case 1:
		case 3:return "字母输入";
		case 2:return "标点输入";
		}
		return "数字输入";
	}

	/**
	 * Nonzero only in subMode 3, while the first stroke of a pair waits in recordedPoints; cleared
	 * by the second lift, by the delayed message or by onDestroy.
	 */
	int tapCount = 0;
	/**
	 * Becomes 1 after a first toggle gesture in subMode 1 or 2, while its delayed copy waits.
	 */
	private int tapStage = 0;
	/**
	 * Keeps the first stroke of a pair, because touchPoints is cleared for the next stroke and the
	 * delayed handler reads this list later.
	 */
	private List<TouchPoint> recordedPoints = new ArrayList<TouchPoint>();
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;
			// When the swipe handling consumes the event nothing below runs, so pending tap state
			// is left untouched.
			if(onSwipeTouch(event)) return true;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Cleared on every down so a flag left by an earlier touch cannot swallow this
				// touch's lift.
				keyHandled = false;
				recordTouchDown(event);
				if (onDrawDown(drawView, event)) {
					return true;
				}
				drawView.setDrawMode(12);
				longPressHandler.start(drawView);
				// A new touch cancels any pending single-tap or copy message. The following lift
				// decides, through tapCount or tapStage, whether it completes a pair; a lift that
				// does not runs the cancelled action at once.
				handler2.cancelPending();
				break;
			case MotionEvent.ACTION_UP:
				longPressHandler.cancel();
				// When keyHandled was set during this touch, the stroke itself is not decoded.
				if (keyHandled) {
					keyHandled = false;
					// A long press after the first of a pair: the single tap or toggle still counts.
					if (tapCount != 0 || tapStage != 0) {
						handler2.cancelPending();
						handler2.handleMessage(handler2.obtainMessage(1));
					}
					return true;
				}
				recordTouch(event, true);
				drawView.clearPending();
				if (subMode == 3 || subMode == 4) {
					if (tapCount == 0) {
						if (onDrawStart(drawView)) {
							return true;
						}
						// The stroke is moved out of touchPoints before the next touch starts
						// recording into it.
						recordedPoints.clear();
						recordedPoints.addAll(touchPoints);
						touchPoints.clear();
						// In subMode 4 one stroke is decoded at once; only digits, '*', '#' and
						// '.' are committed, with describeChar's text passed alongside the
						// character.
						if (subMode == 4) {
							char key = PinyinHelper.keyToChar(recordedPoints,
									null, 0);
							if (key <= '9' && key >= '0' || key == '*'
									|| key == '#' || key == '.') {
								InputConnection ic = keyboard
										.getCurrentInputConnection();
								if (ic != null) {
									SoftKeyboard.commitAndRecord(ic,
											PinyinHelper.describeChar(key),
											(Character.toString(key))
													.subSequence(0, 1), 1);
								}
							} else {
								InputSettings.getInstance().speak("无效手势");
							}
							tapCount = 0;
						} else {
							// In subMode 3 the first stroke waits; if no second lift arrives
							// within 500 ms, the handler commits it as a single-stroke letter.
							tapCount++;
							handler2.schedulePending();
						}
						return true;
					}
					// Second stroke of a pair: cancelling the message stops the single-stroke
					// letter from also being committed.
					tapCount = 0;
					handler2.cancelPending();
					if (subMode != 3) {
						return true;
					}
					// Both strokes are decoded together; code 269 toggles case instead of giving a
					// letter. Example: code 'c' with upperCase set gives 'c' - 'a' + 'A' = 'C'.
					int code = PinyinHelper.keyToChar(recordedPoints,
							touchPoints, 1);
					if (code == 269) {
						LetterInputMode.upperCase ^= true;
						InputSettings.getInstance().speakWithType(
								ContentType.EditText,
								"转换为" + (LetterInputMode.upperCase ? "大写字母输入"
										: "小写字母输入"));
						return true;
					}
					if (code <= 'z' && code >= 'a') {
						if (LetterInputMode.upperCase) {
							code = (char) (code - 'a' + 'A');
						}
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							SoftKeyboard.commitAndRecordFlag(ic,
									PinyinHelper.describeChar((char) code),
									(Character.toString((char) code))
											.subSequence(0, 1), 1, false);
						}
						return true;
					}
					InputSettings.getInstance().speak("无效手势");
					return true;
				}
				// the toggle gesture made twice switches case or symbol set;
				// made once, the delayed message copies text instead
				if ((subMode == 1 || subMode == 2)
						&& GestureThresholds.recognize(touchPoints,
								secondTouchPoints, true) == 261) {
					// The first toggle gesture only schedules the copy and sets tapStage; a second
					// one within 500 ms cancels the copy and flips the flag.
					if (tapStage == 0) {
						handler2.schedulePending();
						tapStage++;
						return true;
					}
					if (tapStage < 1) {
						return true;
					}
					handler2.cancelPending();
					tapStage = 0;
					if (subMode == 1) {
						LetterInputMode.upperCase ^= true;
						InputSettings.getInstance().speakWithType(
								ContentType.EditText,
								"转换为" + (LetterInputMode.upperCase ? "大写字母输入"
										: "小写字母输入"));
					} else if (subMode == 2) {
						PunctuationInputMode.englishMode ^= true;
						InputSettings.getInstance().speakWithType(
								ContentType.EditText,
								"转换为" + (PunctuationInputMode.englishMode ? "英文符号输入"
										: "中文符号输入"));
					}
					return true;
				}
				// Any other stroke after one toggle gesture: its copy runs before the stroke.
				if (tapStage != 0) {
					handler2.cancelPending();
					handler2.handleMessage(handler2.obtainMessage(1));
				}
				if (onDrawStart(drawView)) {
					return true;
				}
				// A stroke flagged as drawing by the base class ends here: the flag is cleared and
				// the stroke is not recognized.
				if(drawActive){
					drawActive = false;
					lastSwipeStep = 256;
					return true;
				}
				// Copies the points into the int arrays the native recognizer takes and measures
				// their bounding box; max values start at 0, so coordinates are taken to be
				// non-negative.
				int[] x1 = new int[touchPoints.size()];
				int[] y1 = new int[touchPoints.size()];
				int minX = Integer.MAX_VALUE;
				int maxX = 0;
				int minY = Integer.MAX_VALUE;
				int maxY = 0;
				for (int i = 0; i < touchPoints.size(); i++) {
					x1[i] = touchPoints.get(i).getX();
					y1[i] = touchPoints.get(i).getY();
					minX = Math.min(x1[i], minX);
					maxX = Math.max(x1[i], maxX);
					minY = Math.min(y1[i], minY);
					maxY = Math.max(y1[i], maxY);
				}
				switch (subMode) {
				case 0:
					// Digits come from the native recognizer; anything else falls back to
					// recognizeStroke, which gets half the screen height and the bounding box, and
					// two of its stroke codes map to symbol characters.
					char key = InputService.JniStokeProcess(x1, y1,
							touchPoints.size(), 0);
					if (key <= '9' && key >= '0') {
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							SoftKeyboard.commitAndRecord(ic, String.valueOf(key),
									(Character.toString(key))
											.subSequence(0, 1), 1);
						}
						return true;
					}
					int stroke = PinyinHelper.recognizeStroke(touchPoints,
							(InputSettings.getInstance().getScreenHeight() / 2), minX, maxX, minY, maxY);
					char retChar = 0;
					if (stroke == 54) {
						retChar = 42;
					}
					if (stroke == 28) {
						retChar = 35;
					}
					if (retChar != 0) {
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							SoftKeyboard.commitAndRecord(ic, PinyinHelper
									.describeChar(retChar),
									(Character.toString(retChar))
											.subSequence(0, 1), 1);
						}
						return true;
					}
					break;
				case 1:
					// The native recognizer returns capitals in this mode; they are lowered unless
					// upperCase is set, so 'G' becomes 'g'.
					key = InputService.JniStokeProcess(x1, y1,
							touchPoints.size(), 1);
					if (key <= 'Z' && key >= 'A') {
						if (!LetterInputMode.upperCase) {
							key = (char) (key - 'A' + 'a');
						}
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							SoftKeyboard.commitAndRecordFlag(ic,
									PinyinHelper.describeChar(key), (Character
											.toString(key)).subSequence(0, 1),
									1, false);
						}
						return true;
					}
					break;
				case 2:
					// The index into the ASCII list picks the same position in the full-width list
					// when englishMode is false; both strings hold 33 characters and must stay
					// aligned. A result not in the list gives -1 and ends in the invalid-gesture
					// prompt.
					int index = "?.,'`-_\":(){}[]<>;@#$%^&*!~+=\\|/ "
							.indexOf(InputService.JniStokeProcess(x1, y1,
									touchPoints.size(), 2));
					if (index >= 0) {
						InputConnection ic = keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							if(PunctuationInputMode.englishMode){
								SoftKeyboard.commitAndRecord(
										ic,
										PinyinHelper.describeChar("?.,'`-_\":(){}[]<>;@#$%^&*!~+=\\|/ "
												.charAt(index)),
										"?.,'`-_\":(){}[]<>;@#$%^&*!~+=\\|/ ".subSequence(index,
												index + 1), 1);
							}else SoftKeyboard.commitAndRecord(
									ic,
									PinyinHelper.describeChar("\uff1f\u3002\uff0c\u2018\u201d\uff0d\u2014\u201c\uff1a\uff08\uff09\uff5b\uff5d\uff3b\uff3d\u300a\u300b\uff1b\uff20\uff03\uffe5\uff05\u2026\uff06\uff0a\uff01\uff5e\uff0b\uff1d\u3001\uff5c\uff0f\u3000"
											.charAt(index)),
									"\uff1f\u3002\uff0c\u2018\u201d\uff0d\u2014\u201c\uff1a\uff08\uff09\uff5b\uff5d\uff3b\uff3d\u300a\u300b\uff1b\uff20\uff03\uffe5\uff05\u2026\uff06\uff0a\uff01\uff5e\uff0b\uff1d\u3001\uff5c\uff0f\u3000"
											.subSequence(index, index + 1), 1);
						}
						return true;
					}
					break;
				default:
					return true;
				}
				// Reached by modes 0–2 when the recognizer's result matched nothing committable.
				InputSettings.getInstance().speak("无效手势");
				return true;
			case MotionEvent.ACTION_MOVE:
				if (keyHandled) {
					return true;
				}
				recordTouch(event, false);
				checkStrokeArea(drawView, touchPoints);
				if (onDrawMove(drawView, touchPoints, event)) {
					return true;
				}
				// The view draws the stroke so far unless onDrawEnd claims the move.
				if (onDrawEnd(drawView)) {
					drawView.clearPending();
				} else
					drawView.setPoints(touchPoints);
				return true;
			}
			return true;
		}
	};

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	/**
	 * Created with no Looper argument, so its messages run on the thread that constructs this
	 * mode.
	 */
	private final DelayHandler handler2 = new DelayHandler(this);

	/**
	 * Holds the owning mode in an explicit field rather than as an inner class.
	 */
	private static class DelayHandler extends Handler {
		final AlphaNumericMode owner;

		public DelayHandler(AlphaNumericMode iyMode) {
			owner = iyMode;
		}

		public void cancelPending() {
			removeMessages(1);
		}

		public void schedulePending() {
			// 500 ms is the window in which a second stroke or a second toggle gesture completes a
			// pair.
			sendMessageDelayed(obtainMessage(1), 500);
		}

		@Override
		public void handleMessage(Message msg) {
			// Called both when the delay expires and directly from the touch listener. In subMode
			// 3 it decodes the stored first stroke alone; in other modes it copies text and ends
			// the toggle wait.
			if (msg.what == 1) {
				if (owner.subMode == 3) {
					char key = PinyinHelper.keyToChar(
							owner.recordedPoints, null, 1);
					if (key <= 'z' && key >= 'a') {
						if (LetterInputMode.upperCase) {
							key = (char) (key - 'a' + 'A');
						}
						InputConnection ic = owner.keyboard
								.getCurrentInputConnection();
						if (ic != null) {
							SoftKeyboard.commitAndRecordFlag(ic, PinyinHelper.describeChar(key),
									(Character.toString(key)).subSequence(0, 1), 1, false);
						}
					} else {
						InputSettings.getInstance().speak("无效手势");
					}
					owner.tapCount = 0;
				} else {
					BaseGestureHandler.copyText(owner.keyboard);
					owner.tapStage = 0;
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a pending message so nothing is committed or copied after destroy, and the pair
		// it waited for.
		handler2.cancelPending();
		tapCount = 0;
		tapStage = 0;
	}
}
