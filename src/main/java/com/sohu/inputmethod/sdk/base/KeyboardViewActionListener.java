package com.sohu.inputmethod.sdk.base;

/**
 * Callbacks a keyboard view fires for function keys, input keys, filters and slide gestures.
 */
public interface KeyboardViewActionListener
{
	void onFunctionKey(int function, CharSequence extra);

	void onInputKey(int type, CharSequence extra, int nXinputPos, int nYinputPos);

	void onFilter(int type);
	
	void onSlideEnd();
	
	void onSlideMove();
}
