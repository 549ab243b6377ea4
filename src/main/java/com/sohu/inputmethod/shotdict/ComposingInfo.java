/*
 * Mirrors the composing text and the committed text that a ComposingSource writes into two shared
 * buffers, and turns each refresh into a state code. update() first copies the committed length
 * and cursor from the source, then lets it rewrite both buffers, comparing the composing length
 * before and after. Without a source, update() reports empty and isComposingFull() reports false.
 */
package com.sohu.inputmethod.shotdict;

/**
 * Manage the composing text and the committed text, which are supplied by a
 * {@link ComposingSource}.
 */
public class ComposingInfo {
	/**
	 * Codes returned by update(); the BEING_ states mark a change during that update.
	 */
	public static final int STATE_EMPTY = 0;
	public static final int STATE_BEING_EMPTY = 1;
	public static final int STATE_BEING_AVAIL = 2;
	public static final int STATE_AVAIL = 3;
	public static final int STATE_ALL_DIGIT = 4;

	public StringBuilder mComposingText = new StringBuilder();
	public StringBuilder mCommittedText = new StringBuilder();

	private ComposingSource mSource;
	private int mCommittedLength;
	/**
	 * Cached in update(); setCursor() goes to the source, so getCursor() shows the new value only
	 * after the next update().
	 */
	private int mCursor;

	public interface ComposingSource {
		public int getCommittedLength();
		public int getCursor();
		public void setCursor(int c);
		public boolean isComposingFull();
		public void updateText(StringBuilder buffer, StringBuilder committed);
	}

	public int getCommittedLength() {
		return mCommittedLength;
	}

	public CharSequence getCommittedText() {
		return mCommittedText;
	}

	public CharSequence getComposingText() {
		return mComposingText;
	}

	public int getCursor() {
		return mCursor;
	}

	public boolean isComposingFull() {
		if (mSource == null) {
			return false;
		}
		else {
			return mSource.isComposingFull();
		}
	}

	public boolean isDigit() {
		if (isEmpty()) {
			return false;
		}
		for (int i = 0; i < mComposingText.length(); i++) {
			// Precedence groups this as (c < '0' && c != '\'') || c > '9', so only digits and
			// apostrophes pass; e.g. "12'3" counts as all digits.
			if (mComposingText.charAt(i) < '0' && mComposingText.charAt(i)
					!= '\''|| mComposingText.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	public boolean isEmpty() {
		return (mComposingText.length() == 0);
	}

	public void reset() {
		mCommittedLength = 0;
		mCursor = 0;
		mComposingText.setLength(0);
		mCommittedText.setLength(0);
	}

	public void setComposingText(CharSequence s) {
		mComposingText.setLength(0);
		mComposingText.append(s);
	}

	public void setCursor(int cursor) {
		mSource.setCursor(cursor);
	}

	public void setSource(ComposingSource source) {
		mSource = source;
	}

	public int update() {
		if (mSource == null) {
			return STATE_EMPTY;
		}
		mCommittedLength = mSource.getCommittedLength();
		mCursor = mSource.getCursor();
		// Taken before the source rewrites the buffer: a length of 0 then 3 gives
		// STATE_BEING_AVAIL, and 3 then 0 gives STATE_BEING_EMPTY.
		int oldLen = mComposingText.length();
		mSource.updateText(mComposingText, mCommittedText);
		int newLen = mComposingText.length();
		// Checked before the length cases, so digit text reports ALL_DIGIT even on its first
		// update.
		if (isDigit()) {
			return STATE_ALL_DIGIT;
		}
		if (newLen > 0) {
			return oldLen > 0 ? STATE_AVAIL : STATE_BEING_AVAIL;
		}
		else {
			return oldLen > 0 ? STATE_BEING_EMPTY : STATE_EMPTY;
		}
	}
}
