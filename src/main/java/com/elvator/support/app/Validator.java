package com.elvator.support.app;

/**
 * Checks the text of an InputDialog.
 */
public interface Validator {

    /** Spoken with the prompt: what may be entered. */
    String getLimitString();

    /** Longest entry; -1 or 0 means no limit. */
    int getMaxLength();

    boolean isMultiLine();

    /** Null or empty when the entry is good, otherwise the spoken reason. */
    String isValid(String input);
}
