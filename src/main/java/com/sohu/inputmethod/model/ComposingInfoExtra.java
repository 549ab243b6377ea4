/*
 * Gives composing-state queries by delegating to a ComposingSource set through setComposingSource.
 * When no source is set, the length and selection getters return 0, getCursorFlags returns null,
 * isComposingFull returns false and setCursor does nothing. getCursor and getOffset call the
 * source without a null check, so one must be set first.
 */
package com.sohu.inputmethod.model;

public class ComposingInfoExtra {
    ComposingSource composingSource;

    ComposingInfoExtra() {
    }

    public int getComposingLength() {
        if (composingSource != null) {
            return composingSource.getComposingLength();
        }
        return 0;
    }

    // Clamps the cursor to [0, composing length].
    public int getCursor() {
        // Cursor 7 with length 5 gives 5, and cursor -2 gives 0; the negative check runs first.
        int cursor = composingSource.getCursor();
        int len = composingSource.getComposingLength();
        if (cursor < 0) {
            return 0;
        }
        return cursor > len ? len : cursor;
    }

    public char[] getCursorFlags() {
        if (composingSource != null) {
            return composingSource.getCursorFlags();
        }
        return null;
    }

    public int getOffset() {
        return composingSource.getOffset();
    }

    public int getSelectedLength() {
        if (composingSource != null) {
            return composingSource.getSelectedLength();
        }
        return 0;
    }

    public boolean isComposingFull() {
        return composingSource != null && composingSource.isComposingFull();
    }

    public void setComposingSource(ComposingSource source) {
        composingSource = source;
    }

    public void setCursor(int cursor) {
        // The value is forwarded unclamped; only getCursor limits it to the composing length.
        if (composingSource != null) {
            composingSource.setCursor(cursor);
        }
    }
}
