/*
 * Composing source that hands every call to the engine interface set by setJNI. The numbers passed
 * to getComposingInfo and setParameter pick which engine value is read or set. getComposingLength,
 * setCursor and getCursor do nothing or return 0 while no interface is set; the other methods need
 * setJNI to have run first.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

import java.util.ArrayList;

public final class ComposingSourceDefault implements ComposingSource {

	private IMEInterface jni;

	@Override
	public void setJNI(IMEInterface imeInterface) {
		this.jni = imeInterface;
	}

	@Override
	public void updateText(StringBuilder composing, StringBuilder commit, boolean fullText) {
		jni.updateComposingText(composing, commit, fullText);
	}

	@Override
	public boolean isComposingFull() {
		return jni.isComposingFullNative() == 1;
	}

	@Override
	public int getCommittedLength() {
		return jni.getComposingInfo(2);
	}

	@Override
	public int getComposingLength() {
		return jni != null ? jni.getComposingInfo(7) : 0;
	}

	@Override
	public int getSelectedLength() {
		return jni.getComposingInfo(6);
	}

	@Override
	public int getOffset() {
		return jni.getComposingInfo(5);
	}

	@Override
	public int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> type, ArrayList<Integer> pos) {
		// 误拼信息在index=2中
		int correctInfoNum = jni.getCorrectInfo(2, -1, IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo);
		for (int i = 0; i < correctInfoNum; i++) {
			// Each entry packs the position in its low 8 bits and the type in the bits above; for
			// example 0x0305 gives pos 5 and type 3.
			pos.add((IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo[i]) & 0xFF);
			type.add((IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mOutputCorrectInfo[i]) >> 8);
		}
		return correctInfoNum;
	}

	@Override
	public void setCursor(int index) {
		if (jni != null) {
			jni.setParameter(33, index);
		}
	}

	@Override
	public int getCursor() {
		return jni != null ? jni.getComposingInfo(14) : 0;
	}

	@Override
	public char[] getCursorFlags() {
		// The engine fills the shared mCursorFlags array up to its length, and that same array is
		// returned, so the next call overwrites what a caller holds.
		jni.getComposingTextCursorFlagNative(IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags, IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags.length);
		return IMEInterface.getInstance(BaseInterfaceImpl.sBaseInterfaceImplContext).mCursorFlags;
	}
}
