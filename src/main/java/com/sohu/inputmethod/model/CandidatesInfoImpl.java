/*
 * Keeps a flat list of candidate strings and a page table, mPageStart, where page n covers list
 * indices from mPageStart[n] up to but not including mPageStart[n+1]. resetPages seeds the table
 * with a single 0. A page therefore counts as laid out only after addItemToPageStart has recorded
 * where the following page begins. mTotalCandsNum stays at Integer.MAX_VALUE until setCandidates
 * sets it to the real list size, and until then pageForwardable treats any recorded next page as
 * reachable. The margin vector is cleared together with the page table.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

abstract class CandidatesInfoImpl extends CandidatesInfo {
    List<CharSequence> mCandidatesList;
    /**
     * Offset between global candidate numbers and positions in mCandidatesList. getCandidateSize
     * adds it, CandidatesString.getCandidate subtracts it, and resetPages zeroes it.
     */
    int mGlobalOffset;

    int mInCommitSearchMode = 0;
    boolean mInDigitMode = false;
    boolean mInHandWritingMode = false;
    int mMaxPageSize;
    boolean noNextPage = false;
    Vector<Float> mCandMargin;
    int mExtraMode = 0;
    /**
     * Always holds at least the leading 0 after resetPages, so page count is size() - 1.
     */
    Vector<Integer> mPageStart;
    /**
     * Integer.MAX_VALUE marks the total as unknown; reset restores it and setCandidates replaces
     * it with the list size.
     */
    int mTotalCandsNum = 2147483647;

    CandidatesInfoImpl(int maxPageSize) {
        mPageStart = new Vector<>();
        mCandMargin = new Vector<>();
        mMaxPageSize = maxPageSize;
        mCandidatesList = new ArrayList<>();
    }

    public void addCandMarginItem(float candMarginItem) {
        mCandMargin.add(Float.valueOf(candMarginItem));
    }

    public void addItemToPageStart(int index) {
        mPageStart.add(Integer.valueOf(index));
    }

    public float getCandMarginItem(int index) {
        return mCandMargin.get(index).floatValue();
    }

    public int getCandMarginSize() {
        return mCandMargin.size();
    }

    public int getCandidateCount() {
        return mCandidatesList.size();
    }

    /**
     * Counts candidates before the list as well: with 8 entries and offset 20 this gives 28, while
     * getCandidateCount gives 8.
     */
    public int getCandidateSize() {
        return mCandidatesList.size() + mGlobalOffset;
    }

    public String getCandidateInList(int index) {
        return mCandidatesList.get(index).toString();
    }

    public List<CharSequence> getCandidatesList() {
        return mCandidatesList;
    }

    /**
     * Returns 0 rather than throwing when the next page's start is not recorded. With starts
     * [0,5,12], index 1 gives 12 - 5 = 7 and index 2 gives 0.
     */
    public int getCurrentPageSize(int index) {
        if (mPageStart.size() <= index + 1) {
            return 0;
        }
        return mPageStart.elementAt(index + 1).intValue() - mPageStart.elementAt(index).intValue();
    }

    // Pages not yet laid out start past the last candidate.
    public int getCurrentPageStart(int pageNo) {
        // With starts [0,5,12], pageNo 3 has no entry and gets the total.
        if (mPageStart.size() < pageNo + 1) {
            return mTotalCandsNum;
        }
        return mPageStart.elementAt(pageNo).intValue();
    }

    public int getGlobalOffset() {
        return mGlobalOffset;
    }

    public int getMaxPageSize() {
        return mMaxPageSize;
    }

    /**
     * Unlike getCurrentPageSize, this has no bounds check, so pageNo must satisfy pageReady or
     * Vector.elementAt throws ArrayIndexOutOfBoundsException.
     */
    public int getPageSize(int pageNo) {
        return mPageStart.elementAt(pageNo + 1).intValue() - mPageStart.elementAt(pageNo).intValue();
    }

    public int getPageStartSize() {
        return mPageStart.size();
    }

    public int inCommitSearchMode() {
        return mInCommitSearchMode;
    }

    public boolean inDigitMode() {
        return mInDigitMode;
    }

    public boolean inHandWritingMode() {
        return mInHandWritingMode;
    }

    /**
     * The range is half-open: with starts [0,5,12], index 5 belongs to page 1, not page 0, and any
     * index on a page whose end is unrecorded gives false.
     */
    public boolean inPage(int pageNo, int index) {
        if (mPageStart.size() <= pageNo + 1) {
            return false;
        }
        if (index < mPageStart.elementAt(pageNo).intValue() || index >= mPageStart.elementAt(pageNo + 1).intValue()) {
            return false;
        }
        return true;
    }

    public boolean isCandidatesListEmpty() {
        return mCandidatesList.size() == 0;
    }

    public boolean isNoNextPage() {
        return noNextPage;
    }

    public boolean pageBackwardable(int pageNo) {
        return pageNo > 0;
    }

    /**
     * With total 12 and starts [0,5,12], page 0 gives 5 < 12, true, and page 1 gives 12 < 12,
     * false. While the total is still Integer.MAX_VALUE, any recorded next start passes.
     */
    public boolean pageForwardable(int pageNo) {
        if (mPageStart.size() <= pageNo + 1) {
            return false;
        }
        return mPageStart.elementAt(pageNo + 1).intValue() < mTotalCandsNum;
    }

    /**
     * Same test as getCurrentPageSize and inPage: the page must have both its start and the next
     * page's start recorded.
     */
    public boolean pageReady(int pageNo) {
        return pageNo >= 0 && pageNo < mPageStart.size() - 1;
    }

    /**
     * Clears the list and every mode flag, then calls resetPages, so page table, margins and
     * offset are also emptied.
     */
    public void reset() {
        mCandidatesList.clear();
        mTotalCandsNum = 2147483647;
        noNextPage = false;
        mInHandWritingMode = false;
        mInDigitMode = false;
        mInCommitSearchMode = 0;
        mExtraMode = 0;
        resetPages();
    }

    /**
     * Leaves the page table as [0], so page 0 starts at index 0 but is not yet ready.
     */
    public void resetPages() {
        mGlobalOffset = 0;
        mPageStart.clear();
        mPageStart.add(Integer.valueOf(0));
        mCandMargin.clear();
    }

    /**
     * extraInfo is ignored here. After reset the new elements are copied into the existing list,
     * so mTotalCandsNum becomes a finite count.
     */
    public CandidatesInfo setCandidates(List<CharSequence> newCandidatesList, List<ExtraCandidateInfo> extraInfo) {
        reset();
        mCandidatesList.addAll(newCandidatesList);
        mTotalCandsNum = mCandidatesList.size();
        return this;
    }

    public void setInCommitSearchMode(int newMode) {
        mInCommitSearchMode = newMode;
    }

    public void setInDigitMode() {
        mInDigitMode = true;
    }

    public void setInHandWritingMode(boolean status) {
        mInHandWritingMode = status;
    }

    public void setSingleCandidate(int index, CharSequence text) {
        mCandidatesList.set(index, text);
    }
}
