package com.elvator.inputmethod;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import com.elvator.inputmethod.pinyin.InputSettings;

/**
 * The service the screen reader binds to: it tells whether voice input is running and lets the
 * reader type keys into the current editor (IInputService).
 */
public class InputServiceForApp extends Service {
	public static final String EXTRA_VOICE_INPUT = "voiceInput";
	private static boolean voiceInputActive;

	public static boolean isVoiceInputActive() {
		return voiceInputActive;
	}

	/** Records the voice input state and starts the service so the reader can ask for it. */
	public static void setVoiceInputActive(Context context, boolean active) {
		voiceInputActive = active;
		try {
			context.startService(new Intent(context, InputServiceForApp.class).putExtra(EXTRA_VOICE_INPUT, active));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** The key that types a dial-pad character. */
	public static int keyCodeForChar(char c) {
		if (c >= '0' && c <= '9') {
			return KeyEvent.KEYCODE_0 + (c - '0');
		} else if (c == '*') {
			return KeyEvent.KEYCODE_STAR;
		} else if (c == '#') {
			return KeyEvent.KEYCODE_POUND;
		} else if (c == ',') {
			return KeyEvent.KEYCODE_COMMA;
		}
		return KeyEvent.KEYCODE_UNKNOWN;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra(EXTRA_VOICE_INPUT)) {
			voiceInputActive = intent.getBooleanExtra(EXTRA_VOICE_INPUT, false);
		}
		return START_NOT_STICKY;
	}

	private final IInputService.Stub binder = new IInputService.Stub() {
		@Override
		public void sendKey(char c, int keyCode) {
			SoftKeyboard keyboard = InputSettings.getInstance().getSoftKeyboard();
			if (keyboard == null) {
				return;
			}
			if (c != 0) {
				InputConnection ic = keyboard.getCurrentInputConnection();
				SoftKeyboard.commitWithEffect(ic, null, String.valueOf(c), 1);
			} else {
				keyboard.sendDownUpKeyEvents(keyCode);
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
