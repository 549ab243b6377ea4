/*
 * Holds one selectable item: its screen rectangle, its character, and optional display text,
 * speech text, mapping string, visibility, shift sensitivity and separate English and Chinese
 * symbol characters. Each public constructor chains to the private one and sets only a subset of
 * fields. The rest keep their initial values: zero chars, null strings, shown, and not
 * shift-sensitive.
 */
package com.elvator.inputmethod.methods;

import android.graphics.RectF;

import com.elvator.intelligentpanel.bean.IntelligentItem;

public class AlphaObject {
	public RectF mRect;
	public char mAlpha;
	public char mAlphaValue = 0;
	public String mStringDisplayA = null;
	public String mSpeakText = null;
	public String mMapString = null;

	public boolean mShow = true;
	public boolean mCareShiftState = false;
	public char mEnSymbolAlpha = 0;
	public char mCnSymbolAlpha = 0;

	public IntelligentItem intelligentItem;
	
	private AlphaObject() {}

	public String toString() {

		// Prints each of the three characters both as its numeric code and as the character
		// itself, which keeps unset zero values visible.
		return "mAlpha:" + (int) mAlpha + "[" + mAlpha + "]" + ",mEnSymbolAlpha:" + (int) mEnSymbolAlpha + "["
				+ mEnSymbolAlpha + "]" + ",mCnSymbolAlpha:" + (int) mCnSymbolAlpha + "[" + mCnSymbolAlpha + "]";
	}

	public AlphaObject(RectF rect, char alpha1) {
		this();
		mRect = rect;
		mAlpha = alpha1;
	}

	public AlphaObject(RectF rect, char mEnSymbolAlpha, char mCnSymbolAlpha) {
		this();
		mRect = rect;
		this.mEnSymbolAlpha = mEnSymbolAlpha;
		this.mCnSymbolAlpha = mCnSymbolAlpha;
	}

	public AlphaObject(RectF rect, char alpha1, boolean careShiftState) {
		this();
		mRect = rect;
		mAlpha = alpha1;
		mCareShiftState = careShiftState;
	}

	public AlphaObject(RectF rect, char alpha1, String speakingText) {
		this();
		mRect = rect;
		mAlpha = alpha1;
		mSpeakText = speakingText;
	}

	public AlphaObject(RectF rect, char alpha1, String mapString, String speakText) {
		this();
		mRect = rect;
		mAlpha = alpha1;
		mMapString = mapString;
		mSpeakText = speakText;
	}

	public AlphaObject(RectF rect, char alpha1, char alpha2, String toDisplay, boolean displayIt) {
		this();
		mRect = rect;
		mAlpha = alpha1;
		mAlphaValue = alpha2;
		mStringDisplayA = toDisplay;
		mShow = displayIt;
	}

	public String getmStringDisplayA() {
		// While BaseInputMethod.copyStartPos is anything other than -1, an item whose mAlpha is
		// 0x1b09 shows a fixed label instead of its stored display text.
		if (mAlpha == 0x1b09 && BaseInputMethod.copyStartPos != -1) {
			return "取消选择";
		} else {
			return mStringDisplayA;
		}
	}

}
