/*
 * Buffers characters typed into a password field instead of sending them straight to the editor,
 * and commits the whole buffer at once when it reaches six characters. The shared INSTANCE holds
 * the mode flag and the buffer. setInputSpassword(true) must be called first to create a fresh
 * buffer. After that, inputSpassword and delInput return true to show they consumed the input, and
 * they return false when the mode is off so the caller handles it normally.
 */
package com.elvator.inputmethod.methods;

import android.view.inputmethod.InputConnection;

import com.elvator.common.Util;
import com.elvator.common.tts.MainVoiceScene;
import com.elvator.inputmethod.common.IMSessionManager;

import java.text.MessageFormat;

public class TaobaoSpasswordInput {
    public static final TaobaoSpasswordInput INSTANCE = new TaobaoSpasswordInput();

    private boolean inputSpassword;
    private StringBuilder inputTemp;

    public boolean isInputSpassword() {
        return inputSpassword;
    }

    public void setInputSpassword(boolean inputSpassword) {
        this.inputSpassword = inputSpassword;
        if (inputSpassword) {
            this.inputTemp = new StringBuilder();
        }
    }

    public boolean inputSpassword(InputConnection inputConnection, CharSequence text, int newCursorPosition) {
        if (inputSpassword) {
            // newCursorPosition is used as the count of characters taken from text, e.g. 1 appends
            // just its first character.
            inputTemp.append(text.subSequence(0, newCursorPosition));

            // At six or more characters the whole buffer is committed with the cursor at its end,
            // the log shows only a masked placeholder, and the keyboard is dismissed.
            if (inputTemp.length() >= 6) {
                boolean result = inputConnection.commitText(inputTemp, inputTemp.length());

                Util.Log("Util_", MessageFormat.format("----{0}==={1}", "******", result));
                IMSessionManager.getInstance().getKeyboard().dismissKeyboard();
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean delInput() {
        if (inputSpassword) {
            // Deletes only from the buffer, speaking the removed character, or announces the start
            // of the line when the buffer is empty.
            if (inputTemp.length() > 0) {
                char c = inputTemp.charAt(inputTemp.length() - 1);
                inputTemp.deleteCharAt(inputTemp.length() - 1);
                IMSessionManager.getInstance().speakNow(MainVoiceScene.EditText, "删除" + c);
            } else {
                IMSessionManager.getInstance().speakNow("已到行首");
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the mode is off.
     */
    public String getInputTemp() {
        if (inputSpassword) {
            return inputTemp.toString();
        } else {
            return null;
        }
    }
}
