/*
 * Shows the soft keyboard for an EditText 200 ms after the call, on the thread whose looper the
 * Handler was bound to, focusing the field first. When Util2.isDMInputMethodDefault returns false,
 * it also sends action 1 through SessionManager, makes the field focusable and asks
 * InputMethodManager to show input.
 */
package com.elvator.common;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EdittextUtil {

	private final static Handler HANDLER = new Handler();

	/**
	 * Show the soft input keyboard.
	 */
	public static void showSoftInput(final EditText editText) {
		final Context context = editText.getContext();
		HANDLER.postDelayed(new Runnable() {
			public void run() {
				int action = 1;
				if (!editText.hasFocus()) {
					editText.requestFocus();
				}
				if (!Util2.isDMInputMethodDefault(context)) {
					SessionManager.getInstance().requestAction(action, null);
					if (!editText.hasFocus()) {
						editText.requestFocus();
					}
					editText.setFocusable(true);
					editText.setFocusableInTouchMode(true);
					((InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.showSoftInput(editText, 0);
				}
			}
		}, 200);
	}

}
