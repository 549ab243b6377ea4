package com.elvator.inputmethod;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.elvator.phoneapp.SpeakServiceForApp;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a keyboard run under Robolectric (stand-in for the phone): an editor in an
 * activity, the SoftKeyboard service created, its input view made and input started on the
 * editor, then keys and touches handed to it the way the system would. Used by the start example
 * and the keyboard's tests; needs the companion stand-in (CompanionTestApplication).
 */
public class KeyboardRun {
	public final Activity activity;
	public final EditText editor;
	public final EditorInfo editorInfo = new EditorInfo();
	public final SoftKeyboard keyboard;
	public final SpeakServiceForApp speech;
	private static int editorIds = 1000;

	/** Starts the keyboard on a new editor of the given input type in the given package. */
	public KeyboardRun(int inputType, int imeOptions, String packageName) {
		this(inputType, imeOptions, packageName, "");
	}

	/** Starts the keyboard on a new editor that already holds the given text, cursor at its end. */
	public KeyboardRun(int inputType, int imeOptions, String packageName, String text) {
		idle();
		// Each run stands for a fresh process: the keyboard's process-wide state starts anew
		// (Robolectric keeps the classes loaded from one test to the next).
		SoftKeyboard.pendingSubmit = false;
		KeyboardController.lastPendingTime = 0;
		com.elvator.inputmethod.candidate.LetterInputMode.upperCase = false;
		com.elvator.inputmethod.candidate.PunctuationInputMode.englishMode = true;
		com.elvator.inputmethod.candidate.BaseGestureHandler.selectionStart = -1;
		com.elvator.inputmethod.candidate.BaseGestureHandler.selectionEnd = -1;
		org.robolectric.util.ReflectionHelpers.setStaticField(PhoneKeyHandler.class, "instance", null); // keeps its first service
		// The system creates the app's content providers when its process starts.
		Robolectric.setupContentProvider(com.elvator.inputmethod.activities.CommonphrasesProvider.class, "com.elvator.inputmethod");
		speech = SpeakServiceForApp.installed();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		editor = new EditText(activity);
		editor.setId(++editorIds); // every run types into another field
		editor.setInputType(inputType);
		editor.setImeOptions(imeOptions);
		activity.setContentView(editor);
		editor.setText(text);
		editor.setSelection(text.length());
		editor.requestFocus();
		InputConnection ic = editor.onCreateInputConnection(editorInfo);
		editorInfo.packageName = packageName;
		editorInfo.fieldId = editor.getId();
		keyboard = Robolectric.setupService(SoftKeyboard.class);
		// The window token the system hands an input method before it shows its window.
		attachWindowToken(keyboard);
		keyboard.setInputView(keyboard.onCreateInputView());
		startInput(ic);
	}

	/**
	 * What the system does when an editor is focused: the input connection and editor info are
	 * handed to the service, which starts input (onStartInput), then shows its window.
	 */
	private void startInput(InputConnection editorConnection) {
		// Key events an input method sends go to the focused view, as the window would do.
		InputConnection ic = new android.view.inputmethod.InputConnectionWrapper(editorConnection, true) {
			@Override
			public boolean sendKeyEvent(KeyEvent event) {
				return editor.dispatchKeyEvent(event);
			}
		};
		try {
			Method start = android.inputmethodservice.InputMethodService.class.getDeclaredMethod("doStartInput",
					InputConnection.class, EditorInfo.class, boolean.class);
			start.setAccessible(true);
			start.invoke(keyboard, ic, editorInfo, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// The system then asks the input method to show its window, which starts the input view.
		keyboard.showWindow(true);
		idle(1000);
	}

	/** The system gives an input method's window its token before showing it. */
	private static void attachWindowToken(SoftKeyboard keyboard) {
		try {
			android.os.IBinder token = new android.os.Binder();
			java.lang.reflect.Field window = android.inputmethodservice.InputMethodService.class.getDeclaredField("mWindow");
			window.setAccessible(true);
			Object softInputWindow = window.get(keyboard);
			Method setToken = softInputWindow.getClass().getDeclaredMethod("setToken", android.os.IBinder.class);
			setToken.setAccessible(true);
			setToken.invoke(softInputWindow, token);
			java.lang.reflect.Field mToken = android.inputmethodservice.InputMethodService.class.getDeclaredField("mToken");
			mToken.setAccessible(true);
			mToken.set(keyboard, token);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public KeyboardRun() {
		this(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE, "com.example.notes");
	}

	/** Input moves to a new editor of the given type (the keyboard is started on it again). */
	public void restart(int inputType) {
		keyboard.onFinishInput();
		editor.setInputType(inputType);
		editor.setText("");
		InputConnection ic = editor.onCreateInputConnection(editorInfo);
		editorInfo.packageName = "com.example.notes";
		startInput(ic);
	}

	/** Changes a setting the way the settings screens do, then opens the given mode. */
	public void setting(String key, int value, int mode) {
		com.elvator.inputmethod.pinyin.InputSettings.getInstance().putInt(key, value);
		// Stepping through the modes (as the up gesture does) takes the setting into account.
		KeyboardController controller = KeyboardController.getInstance();
		for (int i = 0; i < 8 && !(controller.isCurrentMode(mode) && i > 0); i++) {
			controller.switchMode(true, 0);
		}
		idle(1000);
	}

	/** Taps the key of the current fixed layout that types c. */
	public void press(char c) {
		float[] centre = keyCentre(c);
		if (centre == null) {
			throw new IllegalArgumentException("no key " + c + " on this layout");
		}
		tap(centre[0], centre[1]);
	}

	/**
	 * Holds a finger still at a point of the touch overlay for the given time: the gesture modes
	 * see the hold on a move after that wall-clock time, the others on their long-press timer.
	 */
	public void hold(float x, float y, long millis) {
		DrawView view = drawView();
		long down = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		pause(millis);
		view.onTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_MOVE, x, y, 0));
		idle(millis);
		view.onTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle(400);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	public DrawView drawView() {
		return KeyboardController.getInstance().getDrawView();
	}

	public String text() {
		return editor.getText().toString();
	}

	public List<String> spoken() {
		return speech.getSpokenTexts();
	}

	/** Everything spoken since the last call, joined; the record is cleared. */
	public String takeSpoken() {
		idle(600);
		String s = String.join(" | ", speech.getSpokenTexts());
		speech.clearRecords();
		return s;
	}

	/** A hardware key pressed and released. */
	public void key(int keyCode) {
		longKey(keyCode, 50);
	}

	/** A hardware key held for the given time. */
	public void longKey(int keyCode, long heldMillis) {
		long down = SystemClock.uptimeMillis();
		// A key the input method does not take goes on to the focused view, as on the phone.
		KeyEvent downEvent = new KeyEvent(down, down, KeyEvent.ACTION_DOWN, keyCode, 0);
		if (!keyboard.onKeyDown(keyCode, downEvent)) {
			editor.dispatchKeyEvent(downEvent);
		}
		idle(heldMillis);
		KeyEvent upEvent = new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyCode, 0);
		if (!keyboard.onKeyUp(keyCode, upEvent)) {
			editor.dispatchKeyEvent(upEvent);
		}
		idle(400);
	}

	/** A tap at a point of the touch overlay. */
	public void tap(float x, float y) {
		swipe(x, y, x, y, 1, 100);
	}

	/** A finger drawn from one point to another in the given steps and time. */
	public void swipe(float x1, float y1, float x2, float y2, int steps, long millis) {
		path(new float[][] { { x1, y1 }, { x2, y2 } }, steps, millis);
	}

	/** A finger drawn through the given points. */
	public void path(float[][] points, int stepsPerLeg, long millis) {
		DrawView view = drawView();
		long down = SystemClock.uptimeMillis();
		int legs = Math.max(1, points.length - 1);
		long stepTime = Math.max(1, millis / (legs * Math.max(1, stepsPerLeg)));
		long t = down;
		view.onTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
		float x = points[0][0], y = points[0][1];
		for (int leg = 0; leg + 1 < points.length; leg++) {
			for (int i = 1; i <= stepsPerLeg; i++) {
				x = points[leg][0] + (points[leg + 1][0] - points[leg][0]) * i / stepsPerLeg;
				y = points[leg][1] + (points[leg + 1][1] - points[leg][1]) * i / stepsPerLeg;
				t += stepTime;
				pause(stepTime);
				view.onTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, x, y, 0));
			}
		}
		t += stepTime;
		pause(stepTime);
		idle(t - down);
		view.onTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_UP, x, y, 0));
		idle(400);
	}

	/** The touch handlers time strokes by the wall clock, so a stroke takes real time too. */
	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The centre of the key of the fixed layout that types c, or null. */
	public float[] keyCentre(char c) {
		com.elvator.inputmethod.candidate.BaseGestureHandler h = KeyboardController.getInstance().getCurrentKeyboard();
		if (h == null) {
			return null;
		}
		// The keys are laid out as on the next touch.
		com.elvator.inputmethod.candidate.TouchRegionManager panel = h.buildPanel(
				h instanceof com.elvator.inputmethod.candidate.TouchKeyboard
						? ((com.elvator.inputmethod.candidate.TouchKeyboard) h).inputMode : h.getLayoutType());
		for (com.elvator.inputmethod.candidate.AlphaKey k : panel.getRegions()) {
			if (k.alpha == c || k.cnAlpha == c || k.enSymbolAlpha == c || k.cnSymbolAlpha == c) {
				return new float[] { k.bounds.centerX(), k.bounds.centerY() };
			}
		}
		return null;
	}
}
