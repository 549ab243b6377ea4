/*
 * Routes Chinese-mode touches down one of two paths. Fixed key layouts go through onKeyTouch,
 * which tracks the key under the finger and acts on release. Gesture layouts go through
 * onGestureTouch, which turns the swipe vector into a key, or turns dot patterns into a syllable
 * for sub-method 3. Both feed the one ImeComposition, which holds composing text, candidates and
 * the selection. While that composition is active, dispatchGesture claims the delete, commit, step
 * and tap gestures before the base handler sees them.
 */
package com.elvator.inputmethod.candidate;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.KeyLayout;
import com.elvator.inputmethod.DrawView;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.inputmethod.pinyin.PinyinHelper;

import java.util.ArrayList;

/**
 * The Chinese input mode. Keys, swipes and braille gestures become the digits, letters, zhuyin
 * or pinyin syllables of the chosen sub-method (pref "Inputmethod": 0 code digits, 1 full pinyin,
 * 2 double pinyin, 3 braille gestures, 4 zhuyin, 5 six-dot keypad); the composition turns them
 * into candidates, which are browsed and committed by gestures and keys.
 */
public class CandidatePanel extends BaseGestureHandler {
	/** Fewer candidates than this after the selection, on a full page, loads the next page. */
	private static final int CANDIDATE_REFRESH_THRESHOLD = 10;

	/**
	 * clearComposition resets this object's fields in place instead of replacing it.
	 */
	public ImeComposition composition = new ImeComposition(new ArrayList<Candidate>(), 0, "", "", false,
			new ArrayList<PinyinHelper.PinyinEntry>(), null, 0, true, -1, 0);

	/**
	 * Runs speakCandidate on the looper of the thread that built the panel; the pending callback
	 * is removed when a second tap arrives.
	 */
	private final Handler tapHandler = new Handler();
	/**
	 * Key under the finger on the fixed layouts, set by findKey and consumed on ACTION_UP; null
	 * means nothing to input.
	 */
	private AlphaKey pressedKey = null;
	/**
	 * Last key announced during a swipe; reset to '5' at touch-down so the first move off centre
	 * announces a key.
	 */
	private char lastKey = '\b';
	/**
	 * Set whenever the layout may have changed; onKeyTouch rebuilds panel from it on the next
	 * touch.
	 */
	private boolean panelStale = true;
	/**
	 * True between a first tap and either the delayed announcement or a second tap.
	 */
	private boolean tapPending = false;

	/**
	 * Runs only when no second tap came in time: clears the pending state and has the composition
	 * read out the selected candidate.
	 */
	private final Runnable speakCandidate = new Runnable() {
		@Override
		public void run() {
			tapPending = false;
			composition.getCandidateText(false);
		}
	};

	public CandidatePanel(Context context, SoftKeyboard softKeyboard, KeyboardController controller) {
		super(context, softKeyboard, controller);
	}

	@Override
	public String getName() {
		return PinyinInputHelper.getInputMethodName();
	}

	@Override
	public int getLayoutType() {
		return PinyinInputHelper.chooseKeyboardMode(keyboard);
	}

	@Override
	public View.OnTouchListener getTouchListener() {
		return touchListener;
	}

	/** Something is composed or offered. */
	public boolean isActive() {
		return composition.composingText.length() > 0 || composition.candidates.size() > 0;
	}

	@Override
	public void onShow() {
		// A layout change made while hidden is picked up by the next key touch through this flag.
		panelStale = true;
		composition.applyImeMode(keyboard);
		// Code digits work without the engine; every other sub-method needs it.
		if (InputSettings.getInstance().inputMethod != 0 && !keyboard.getCoreInterface().isCoreReady()) {
			InputSettings.getInstance().speak(context.getString(R.string.check_apk_validity));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		clearComposition();
	}

	/** Lays the keys out again for the current sub-method. */
	public void refresh() {
		panelStale = true;
		DrawView drawView = imeService.getDrawView();
		// The draw view can be absent; the stale flag still makes the next touch rebuild the key
		// map.
		if (drawView != null) {
			drawView.setDrawMode(getLayoutType());
			drawView.invalidate();
		}
	}

	/**
	 * Resets composing text, spelling, candidates, selection, segments, noMatch and lastKey in
	 * place, then blanks the drawn list and spelling if a view exists; candidateTotal is left as
	 * is.
	 */
	private void clearComposition() {
		composition.composingText = "";
		composition.composingAlpha = "";
		composition.candidates.clear();
		composition.selectedIndex = 0;
		composition.selectedSegments.clear();
		composition.noMatch = false;
		composition.lastKey = 0;
		DrawView drawView = imeService.getDrawView();
		if (drawView != null) {
			drawView.setChineseCandidateList(null);
			drawView.setInputedAlphaStr("");
		}
	}

	/** Code 258 (left swipe or DEL): removes the last composed key, else the candidates, else text. */
	public void handleKey(DrawView drawView, int code) {
		if (code != 258) {
			return;
		}
		int inputMethod = InputSettings.getInstance().inputMethod;
		String text = composition.composingText;
		composition.lastKey = 0;
		if (text.length() > 0) {
			char last = text.charAt(text.length() - 1);
			// Built before the text shrinks, so it names the removed character; a trailing
			// apostrophe is read as 英 in double pinyin and as the separator word otherwise. E.g.
			// "ni'" in full pinyin says 删除分隔符 and leaves "ni".
			String voice = "[n1]删除" + (last == '\'' ? (inputMethod == 2 ? "英" : "分隔符") : String.valueOf(last));
			// Braille input removes a whole syllable segment and rebuilds the text from the rest,
			// so one delete can drop several characters while the voice names only the last one.
			if (inputMethod == 3 && composition.selectedSegments.size() > 0) {
				composition.selectedSegments.remove(composition.selectedSegments.size() - 1);
				text = PinyinInputHelper.buildPinyinString(composition.selectedSegments);
			} else {
				text = text.substring(0, text.length() - 1);
			}
			composition.composingText = text;
			composition.composingAlpha = text;
			composition.noMatch = false;
			// With nothing left the message is spoken here and everything is cleared; otherwise
			// the voice is handed on with the new lookup, where the flag marks zhuyin.
			if (text.length() == 0) {
				InputSettings.getInstance().speak(voice);
				clearComposition();
			} else if (inputMethod == 0) {
				composition.processDigits(keyboard, drawView, voice, text);
			} else {
				composition.refreshCandidates(keyboard, drawView, voice, inputMethod == 4, text, null);
			}
		} else if (composition.candidates.size() > 0) {
			clearComposition();
			InputSettings.getInstance().speak("清除侯选字");
		} else {
			// Only with nothing composed or offered does a delete reach the editor text.
			deleteBackward(keyboard, true);
		}
	}

	/** Steps the selected candidate; with nothing offered the cursor moves instead. */
	public void moveSelection(DrawView drawView, boolean previous) {
		int size = composition.candidates.size();
		// With no candidates the step becomes a cursor move, '4' for previous and '6' for next.
		if (size == 0) {
			NavigationMode.handleKey(previous ? '4' : '6', keyboard);
			return;
		}
		int index = composition.selectedIndex + (previous ? -1 : 1);
		// Stepping past either end plays the boundary effect and keeps the selection; there is no
		// wrap-around.
		if (index < 0 || index >= size) {
			GestureThresholds.feedback(context);
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_REACH_HEADER_OR_END);
			return;
		}
		composition.selectedIndex = index;
		GestureThresholds.feedback(context);
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_TYPE_LINE_SWITCH);
		composition.getCandidateText(false);
		// Fetches more when fewer than 10 candidates follow the new index and candidateTotal is
		// 32. E.g. size 32, index 23: 32 - 23 = 9, so loadCandidates runs; at index 22 the gap is
		// 10 and it does not.
		if (size - index < CANDIDATE_REFRESH_THRESHOLD && composition.candidateTotal == 32) {
			composition.loadCandidates(keyboard, true, false);
		}
		if (drawView != null) {
			drawView.invalidate();
		}
	}

	/** Hands one key of the layout to the composition of the current sub-method. */
	void inputKey(DrawView drawView, char key) {
		switch (InputSettings.getInstance().inputMethod) {
			case 0:
				composition.handleNumberKey(keyboard, drawView, key);
				break;
			case 4:
				composition.handleQwertyKey(keyboard, drawView, key);
				break;
			case 5:
				composition.handleDigitKey(keyboard, drawView, key);
				break;
			default:
				composition.handleLetterKey(keyboard, drawView, key);
				break;
		}
	}

	/** A key of the layout released: control keys act, the others are input. */
	private void releaseKey(DrawView drawView, AlphaKey key) {
		char c = key.alpha;
		// Mode-row characters are taken as mode switches only while this panel is the current
		// keyboard; otherwise they fall through to inputKey.
		if (imeService.getCurrentKeyboard() == this && switchKeyMode(c)) {
			return;
		}
		switch (c) {
			// Takes the same delete path as a left swipe.
			case '\u0010':
				handleKey(drawView, 258);
				return;
			case '\u0013':
			case '\u0014':
				moveSelection(drawView, c == '\u0013');
				return;
			case '\u3000':
			case ' ':
				// When commitCandidate reports false, the space character itself is typed instead.
				if (!composition.commitCandidate(keyboard, drawView)) {
					SoftKeyboard.commitWithEffect(keyboard.getCurrentInputConnection(), null, String.valueOf(c), 1);
				}
				return;
			case '\u0016':
				closeKeyboard();
				return;
			case '\u0015':
				keyboard.openEmotionPanel();
				return;
			case '\u2605':
				imeService.selectMode(8, false);
				return;
			case '\b':
				// In full and double pinyin '\b' goes to the composition as a letter key;
				// elsewhere it commits a candidate or, failing that, sends Enter.
				if (InputSettings.getInstance().inputMethod == 1 || InputSettings.getInstance().inputMethod == 2) {
					composition.handleLetterKey(keyboard, drawView, '\b');
				} else if (!composition.commitCandidate(keyboard, drawView)) {
					KeyEventHandler.sendSpecialKey(keyboard, android.view.KeyEvent.KEYCODE_ENTER);
				}
				return;
			default:
				inputKey(drawView, c);
		}
	}

	/** The mode row "数中英标编语". */
	private boolean switchKeyMode(char c) {
		// Positions 0 to 4 map through modes to selectMode, e.g. 英 at 2 selects mode 4; position 5
		// runs action 11 instead, so modes needs only five entries.
		int index = "数中英标编语".indexOf(c);
		if (index < 0) {
			return false;
		}
		int[] modes = { 2, 3, 4, 6, 7 };
		if (index == 5) {
			handleAction(this, 11);
		} else {
			imeService.selectMode(modes[index], false);
		}
		return true;
	}

	@Override
	protected boolean dispatchGesture(DrawView drawView, boolean draw, boolean longPress, boolean swipePath) {
		// While something is composed or offered these gestures act on the composition; otherwise,
		// or for any other gesture, the base handler decides.
		if (isActive()) {
			int gesture = GestureThresholds.recognize(touchPoints, secondTouchPoints, true);
			if (gesture == 258) {
				handleKey(drawView, 258);
				return true;
			}
			// 257 commits the selected candidate; 263 steps back and 262 forward.
			if (gesture == 257) {
				composition.commitCandidate(keyboard, drawView);
				return true;
			}
			if (gesture == 263 || gesture == 262) {
				moveSelection(drawView, gesture == 263);
				return true;
			}
			// One tap says the selected candidate, a second one within 500 ms commits it.
			if (gesture == 261) {
				if (tapPending) {
					tapHandler.removeCallbacks(speakCandidate);
					tapPending = false;
					composition.commitCandidate(keyboard, drawView);
				} else {
					// The first tap only schedules the read-out, so a quick double tap commits
					// without the candidate being read first.
					tapPending = true;
					tapHandler.postDelayed(speakCandidate, 500);
				}
				return true;
			}
		}
		return super.dispatchGesture(drawView, draw, longPress, swipePath);
	}

	private final View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			DrawView drawView = (DrawView) v;
			// The base swipe handling sees the event first and may consume it entirely.
			if (onSwipeTouch(event)) {
				return true;
			}
			// A long press opens the quick-action list; the rest of that touch is the list's.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				keyHandled = false;
				longPressHandler.start(drawView);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				longPressHandler.cancel();
			}
			if (keyHandled) {
				return true;
			}
			// The layout is looked up on every event, so a sub-method change takes effect on the
			// next touch; the draw view's special mode picks key or gesture handling.
			int layout = getLayoutType();
			if (drawView.isSpecialMode()) {
				return onKeyTouch(drawView, event, layout);
			}
			return onGestureTouch(drawView, event, layout);
		}
	};

	/** The fixed layouts: the key under the finger is said, the one released on is input. */
	private boolean onKeyTouch(DrawView drawView, MotionEvent event, int layout) {
		if (panelStale || panel == null) {
			panel = buildPanel(layout);
			panelStale = false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				pressedKey = null;
				// When onDrawDown takes the touch-down, no key is looked up for it.
				if (onDrawDown(drawView, event)) {
					return true;
				}
				recordTouch(event, false);
				findKey(drawView);
				break;
			case MotionEvent.ACTION_MOVE:
				recordTouch(event, false);
				checkStrokeArea(drawView, touchPoints);
				if (onDrawMove(drawView, touchPoints, event)) {
					return true;
				}
				findKey(drawView);
				break;
			case MotionEvent.ACTION_UP:
				recordTouch(event, true);
				drawView.clearHint();
				drawView.clearPending();
				// A recognised gesture wins over the key under the finger and an active drawing
				// ends without input; only after both checks is pressedKey input.
				if (dispatchGesture(drawView, false, false, true)) {
					pressedKey = null;
					return true;
				}
				if (drawActive) {
					drawActive = false;
					lastSwipeStep = 256;
					return true;
				}
				if (pressedKey != null) {
					AlphaKey key = pressedKey;
					pressedKey = null;
					releaseKey(drawView, key);
				}
				break;
			default:
		}
		return true;
	}

	private void findKey(DrawView drawView) {
		AlphaKey key = panel.findRegionAt((int) lastX, (int) lastY);
		// A gap between keys returns early and keeps the previous pressedKey, so lifting over a
		// gap still inputs the last key touched; staying on one key is not announced again.
		if (key == null || key == pressedKey) {
			return;
		}
		pressedKey = key;
		// The hint shows the label, else the character; speech prefers the description, then the
		// helper's reading of the character.
		String label = key.getLabel() != null ? key.getLabel() : String.valueOf(key.alpha);
		drawView.setSubDrawMode(21);
		drawView.showHint(label);
		if (key.description != null) {
			InputSettings.getInstance().speak(key.description);
		} else {
			PinyinInputHelper.handleLetterKey(context, key.alpha);
		}
		GestureThresholds.playKeySound(context);
	}

	/**
	 * The gesture layouts: braille dot patterns (sub-method 3) become syllables; otherwise the
	 * swipe from the touch-down point picks a key around '5' (a letter group, refined by the
	 * slide, on the letter layouts; a digit on the code layouts).
	 */
	private boolean onGestureTouch(DrawView drawView, MotionEvent event, int layout) {
		int inputMethod = InputSettings.getInstance().inputMethod;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				recordTouchDown(event);
				if (onDrawDown(drawView, event)) {
					return true;
				}
				// True only for touch-downs below drawLimitY; swipes starting above it neither
				// announce nor input a key.
				pendingCancel = downY > GestureThresholds.drawLimitY;
				lastKey = '5';
				break;
			case MotionEvent.ACTION_MOVE:
				recordTouch(event, false);
				// Braille input announces nothing while moving; its whole path is matched on
				// release.
				if (onDrawMove(drawView, touchPoints, event) || !pendingCancel || inputMethod == 3) {
					return true;
				}
				char key = swipeKey(layout);
				// '\b' marks a swipe pointing at no usable key, so lastKey stays and nothing is
				// announced.
				if (key != lastKey && key != '\b') {
					lastKey = key;
					drawView.setSelectionAreaId(DrawView.indexOfKey(key));
					PinyinInputHelper.handleLetterKey(context, key);
					GestureThresholds.playFeedback(context);
				}
				break;
			case MotionEvent.ACTION_UP:
				recordTouch(event, true);
				drawView.clearPending();
				// An unmatched braille path may still be a control gesture; only when that also
				// fails is it reported as invalid.
				if (inputMethod == 3) {
					PinyinHelper.PinyinEntry entry = PinyinHelper.matchPinyinEntry(touchPoints, secondTouchPoints);
					if (entry != null) {
						composition.addSegment(keyboard, drawView, entry);
					} else if (!dispatchGesture(drawView, false, false, true)) {
						InputSettings.getInstance().speak("无效手势");
					}
					return true;
				}
				// Touches with fewer than 10 points that last under 50 ms are dropped without
				// input.
				if (touchPoints.size() < 10 && lastEventTime - downTime < 50L) {
					return true;
				}
				// onDrawStart is tried before the area check, so any touch can start a drawing.
				if (onDrawStart(drawView) || !pendingCancel) {
					return true;
				}
				if (drawActive) {
					drawActive = false;
					lastSwipeStep = 256;
					return true;
				}
				char released = swipeKey(layout);
				if (released != '\b') {
					inputKey(drawView, released);
				}
				break;
			default:
		}
		return true;
	}

	/** The key the swipe points at: a digit, or on the full letter layouts a letter of the group. */
	private char swipeKey(int layout) {
		// Directions outside '1'..'9' give '\b' as a no-key marker. On layouts 10, 23 and 30 the
		// digit picks a group from KeyLayout.letterGroups and the same swipe picks a letter inside
		// it; other layouts input the digit.
		char key = getKeyFromSwipe(downX, downY, lastX, lastY);
		if (key < '1' || key > '9') {
			return '\b';
		}
		if (layout == 10 || layout == 23 || layout == 30) {
			return getKeyFromCandidate(KeyLayout.letterGroups, key, downX, downY, lastX, lastY);
		}
		return key;
	}
}
