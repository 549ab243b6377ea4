/*
 * While enabled, collects text in a buffer instead of committing it directly, and commits the
 * buffer through the InputConnection once it holds six characters. One shared instance is used.
 * When disabled, its methods return false or null so that callers can fall back to their own
 * handling.
 */
package com.elvator.inputmethod.candidate;

import android.view.inputmethod.InputConnection;

import com.elvator.common.GestureThresholds;
import com.elvator.common.speech.ControlType;
import com.elvator.inputmethod.pinyin.InputSettings;

import java.text.MessageFormat;

public class TextBuffer {
	public static final TextBuffer instance = new TextBuffer();

	private StringBuilder buffer;
	private boolean enabled;

	/**
	 * Enabling starts a fresh, empty buffer. Disabling keeps the old buffer but makes the other
	 * methods act as disabled. The buffer starts null, so setEnabled(true) must come before
	 * deleteLast or appendText.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
		if (value) {
			buffer = new StringBuilder();
		}
	}

	/**
	 * Returns true whenever enabled. On an empty buffer it speaks a fixed message instead of
	 * deleting.
	 */
	public boolean deleteLast() {
		if (enabled) {
			if (buffer.length() > 0) {
				final char deleted = buffer.charAt(buffer.length() - 1);
				buffer.deleteCharAt(buffer.length() - 1);
				InputSettings.getInstance().speak(ControlType.EditText, "\u5220\u9664" + deleted);
			} else {
				InputSettings.getInstance().speak("\u5df2\u5230\u884c\u9996");
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Appends the first length characters of text, so length must not exceed text's length. Once
	 * the buffer reaches 6, for example after two 3-character appends, the whole buffer is
	 * committed and the soft keyboard collapsed.
	 */
	public boolean appendText(InputConnection ic, CharSequence text, int length) {
		if (enabled) {
			buffer.append(text.subSequence(0, length));
			if (buffer.length() >= 6) {
				boolean commitResult = ic.commitText(buffer, 1);
				GestureThresholds.log("Util_",
						MessageFormat.format("----{0}==={1}", buffer.toString(), commitResult));
				InputSettings.getInstance().getSoftKeyboard().collapseKeyboard();
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null while disabled, so callers can tell a disabled buffer from an empty one.
	 */
	public String getText() {
		if (enabled) {
			return buffer.toString();
		} else {
			return null;
		}
	}
}
