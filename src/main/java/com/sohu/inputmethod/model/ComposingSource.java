/*
 * Strategy that ComposingModel switches between: each implementation supplies composing and
 * committed text, lengths, the cursor and correction marks, and gets the engine interface through
 * setJNI.
 */
package com.sohu.inputmethod.model;

import com.sohu.inputmethod.engine.IMEInterface;

import java.util.ArrayList;

public interface ComposingSource {
	public void setJNI(IMEInterface imeInterface);

	public void updateText(StringBuilder composing, StringBuilder commit, boolean fullText);

	public boolean isComposingFull();

	public int getCommittedLength();

	public int getComposingLength();

	public int getSelectedLength();

	public int getOffset();

	/**
	 * Fills type and pos as parallel lists and returns how many entries were added.
	 */
	public int getComposingCorrectMarkTypeAndPos(ArrayList<Integer> type, ArrayList<Integer> pos);

	public void setCursor(int index);

	public int getCursor();

	public char[] getCursorFlags();
}
