/*
 * Composing source for handwriting: the text comes from a string stored by setHWCommittedData, not
 * from the engine. updateText shows that string as composing text and empties the committed text.
 * The committed length and the cursor both equal the string's length, and only isComposingFull and
 * setCursor reach the engine.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

public class ComposingSourceHW implements ComposingSource {

	IMEInterface jni;
	private String mHWCommitedData;

	@Override
	public void setJNI(IMEInterface imeInterface) {
		this.jni = imeInterface;
	}

	@Override
	public void updateText(StringBuilder composing, StringBuilder commit, boolean fullText) {
		// Both builders are cleared first so that no earlier text remains; when no string is
		// stored, both stay empty.
		composing.setLength(0);
		commit.setLength(0);
		if (mHWCommitedData != null) {
			composing.append(mHWCommitedData);
		}
	}

	@Override
	public boolean isComposingFull() {
		return jni.isComposingFullNative() == 1;
	}

	@Override
	public int getCommittedLength() {
		return mHWCommitedData == null ? 0 : mHWCommitedData.length();
	}

	@Override
	public int getComposingLength() {
		return 0;
	}

	@Override
	public int getSelectedLength() {
		return 0;
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> type, ArrayList<Integer> pos) {
		return 0;
	}

	@Override
	public void setCursor(int index) {
		jni.setParameter(33, index);
	}

	@Override
	public int getCursor() {
		// The cursor sits at the end of the stored string; for example "abc" gives 3, and null
		// gives 0.
		return mHWCommitedData == null ? 0 : mHWCommitedData.length();
	}

	@Override
	public char[] getCursorFlags() {
		return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags;
	}

	public void setHWCommittedData(String textStr) {
		mHWCommitedData = textStr;
	}
}
