/*
 * Mutable holder for the composing text, committed text and correction data, with separate local
 * and cloud correction types and positions. Setters for correction data and composing text are
 * package-private, so only code in this package writes them. Getters hand out the live
 * StringBuilder and ArrayList objects, not copies, so changes made through them alter this object.
 * reset clears only the committed length and the two text buffers. Correction lists, counts and
 * cloud pinyin keep their values.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;

public final class ComposingInfo {
    /**
     * State codes 0 to 4; nothing in this class reads them.
     */
    public static final int STATE_ALL_DIGIT = 4;
    public static final int STATE_AVAIL = 3;
    public static final int STATE_BEING_AVAIL = 2;
    public static final int STATE_BEING_EMPTY = 1;
    public static final int STATE_EMPTY = 0;
    private static final String TAG = "ComposingInfo";
    private boolean composingFull;
    private int mCloudCorrectNum;
    private StringBuilder mComposingText;
    private ArrayList<Integer> mComposingCorrectType;
    private ArrayList<Integer> mComposingCorrectPos;
    private ArrayList<Integer> mComposingCloudCorrectType;
    private ArrayList<Integer> mComposingCloudCorrectPos;
    private int mCommittedLength;
    private int mComposingLength;
    private int mCorrectNum;
    private int mCursor;
    private int mOffset;
    private StringBuilder mCommittedText;
    private String mComposingCloudPinyin;
    private int mSelectedLength;

    public ComposingInfo() {
        mComposingText = new StringBuilder();
        mCommittedText = new StringBuilder();
        mComposingCorrectType = new ArrayList<>();
        mComposingCorrectPos = new ArrayList<>();
        mComposingCloudCorrectType = new ArrayList<>();
        mComposingCloudCorrectPos = new ArrayList<>();
        mComposingCloudPinyin = null;
    }

    public int cloudCorrectNum() {
        return this.mCloudCorrectNum;
    }

    /**
     * Returns the live buffer; a later reset empties what the caller holds.
     */
    public StringBuilder committedText() {
        return this.mCommittedText;
    }

    public ArrayList<Integer> composingCloudCorrectPos() {
        return this.mComposingCloudCorrectPos;
    }

    public ArrayList<Integer> composingCloudCorrectType() {
        return this.mComposingCloudCorrectType;
    }

    /**
     * Null from construction until setComposingCloudPinyin supplies a value.
     */
    public CharSequence composingCloudPinyin() {
        return this.mComposingCloudPinyin;
    }

    public ArrayList<Integer> composingCorrectPos() {
        return this.mComposingCorrectPos;
    }

    public ArrayList<Integer> composingCorrectType() {
        return this.mComposingCorrectType;
    }

    public StringBuilder composingText() {
        return this.mComposingText;
    }

    public int getCommittedLength() {
        return this.mCommittedLength;
    }

    public int getCorrectNum() {
        return this.mCorrectNum;
    }

    public boolean isEmpty() {
        return this.mComposingText.length() == 0;
    }

    public boolean lastIsApostrophe() {
        // Checks that the last composing character is an apostrophe; an empty buffer gives false.
        return this.mComposingText != null && this.mComposingText.length() > 0 && this.mComposingText.charAt(this.mComposingText.length() - 1) == '\'';
    }

    public void reset() {
        // Correction lists, correction counts and cloud pinyin are not cleared here.
        this.mCommittedLength = 0;
        this.mComposingText.setLength(0);
        this.mCommittedText.setLength(0);
    }

    void setCloudCorrectNum(int cloudCorrectNum) {
        this.mCloudCorrectNum = cloudCorrectNum;
    }

    public void setCommittedLength(int committedLength) {
        this.mCommittedLength = committedLength;
    }

    void setComposingCloudCorrectPos(ArrayList<Integer> cloudCorrectPos) {
        // Replaces the list reference, so a list obtained earlier from composingCloudCorrectPos no
        // longer tracks this object.
        this.mComposingCloudCorrectPos = cloudCorrectPos;
    }

    void setComposingCloudCorrectType(ArrayList<Integer> cloudCorrectType) {
        this.mComposingCloudCorrectType = cloudCorrectType;
    }

    void setComposingCloudPinyin(String cloudPinyin) {
        this.mComposingCloudPinyin = cloudPinyin;
    }

    void setComposingText(CharSequence text) {
        // Overwrites the existing builder in place, so references from composingText() stay valid
        // and see the new text.
        this.mComposingText.setLength(0);
        this.mComposingText.append(text);
    }

    void setCorrectNum(int correctNum) {
        this.mCorrectNum = correctNum;
    }

    public String toString() {
        // Builds the string from the two text buffers and the committed length only.
        return " ComposingText=" + composingText() + " CommittedText=" + committedText() + " CommittedLength=" + getCommittedLength();
    }
}
