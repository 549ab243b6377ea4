/*
 * Shows the soft keyboard for an EditText 200 ms after the call, on a shared Handler. Focus is
 * given first, and the keyboard is skipped when EffectPlayer.shouldSkipSoftInput reports true for
 * the view's context.
 */
package com.elvator.common;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputFocusHelper {
    /**
     * Created when the class loads, so it posts to the looper of the thread that first uses this
     * class.
     */
    private static final Handler handler = new Handler();

    public static void showKeyboardDelayed(EditText editText) {
        final EditText finalEditText = editText;
        final Context context = editText.getContext();

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!finalEditText.hasFocus()) {
                    finalEditText.requestFocus();
                }

                if (!EffectPlayer.shouldSkipSoftInput(context)) {
                    Config.getInstance().sendCommand(1, (IntListener) null);

                    // Focus is checked both before and after sendCommand, so the view holds focus
                    // when showSoftInput runs.
                    if (!finalEditText.hasFocus()) {
                        finalEditText.requestFocus();
                    }
                    finalEditText.setFocusable(true);
                    finalEditText.setFocusableInTouchMode(true);

                    InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(finalEditText, 0);
                }
            }
        }, 200);
    }
}
