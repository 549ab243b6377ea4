/*
 * Composing source for digit input: only the composing text comes from the engine, through
 * getInputText. The lengths, offset, cursor and correction count are all 0, and getCursorFlags
 * returns the shared flag array without asking the engine to refill it.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

public class ComposingSourceDigits implements ComposingSource {

	private IMEInterface jni;

	@Override
	public void setJNI(IMEInterface imeInterface) {
		this.jni = imeInterface;
	}

	@Override
	public void updateText(StringBuilder composing, StringBuilder commit, boolean fullText) {
		// The commit builder and fullText are not used, so the committed text keeps whatever it
		// already held.
		jni.getInputText(composing);
	}

	@Override
	public boolean isComposingFull() {
		return jni.isComposingFullNative() == 1;
	}

	@Override
	public int getCommittedLength() {
		return 0;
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
		return 0;
	}

	@Override
	public char[] getCursorFlags() {
		return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags;
	}
}
