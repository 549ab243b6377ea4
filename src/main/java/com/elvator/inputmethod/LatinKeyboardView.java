package com.elvator.inputmethod;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The input view: a plain keyboard view that the full-screen touch overlay (the mask with the
 * DrawView) is anchored on.
 */
public class LatinKeyboardView extends KeyboardView {

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
