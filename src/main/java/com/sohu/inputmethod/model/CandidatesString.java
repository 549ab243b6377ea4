/*
 * Candidate info for a fixed list that is supplied in full at once: setCandidates sets noNextPage,
 * so nothing further is fetched. Every per-candidate type getter returns a constant. Source,
 * filter and extra-mode setters are empty. preparePage only checks that the page number exists in
 * the page table. Candidates are looked up by global index, shifted by the inherited offset.
 */
package com.sohu.inputmethod.model;

import java.util.List;

class CandidatesString extends CandidatesInfoImpl {

    CandidatesString(int capacity) {
        super(capacity);
    }

    public CharSequence getCandidate(int index) {
        // Global index minus offset: with offset 10, index 12 maps to list position 2. Indices
        // outside the list return null instead of throwing.
        int posInList = index - mGlobalOffset;
        if (posInList < 0 || posInList >= mCandidatesList.size()) {
            return null;
        }
        return mCandidatesList.get(posInList);
    }

    public Integer getCandidateArcMatchType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateBrandWordType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateCloudCacheType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateCloudCorrectType(int index) {
        // Returns -1, while the other type getters here return 0.
        return Integer.valueOf(-1);
    }

    public Integer getCandidateContextAwareType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateCorrectType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateDictType(int index) {
        return Integer.valueOf(0);
    }

    public Integer getCandidateZuciInfo(int index) {
        return Integer.valueOf(0);
    }

    public boolean getScrollCandidatesBackward() {
        return false;
    }

    public boolean getScrollCandidatesForward() {
        return false;
    }

    public void insertContactInfo(String text) {
    }

    public boolean isQuickTypeMode() {
        return false;
    }

    /**
     * Accepts any pageNo below the page-table size, including the last entry whose end is
     * unrecorded. Right after reset the table is [0], so preparePage(0) is true while pageReady(0)
     * is false.
     */
    public boolean preparePage(int pageNo) {
        if (pageNo < 0 || pageNo >= mPageStart.size()) {
            return false;
        }
        return true;
    }

    /**
     * loadFromRemote has no effect; the check matches the one-argument form.
     */
    public boolean preparePage(int pageNo, boolean loadFromRemote) {
        if (pageNo < 0 || pageNo >= mPageStart.size()) {
            return false;
        }
        return true;
    }

    public void resetExtraMode() {
    }

    public void restoreCandidatesState() {
    }

    public CandidatesInfo setCandidates(List<CharSequence> newCandidates, List<ExtraCandidateInfo> extraInfo) {
        // The parent call resets state and sets the total to the list size, and the flag must be
        // set after that because reset clears it.
        super.setCandidates(newCandidates, extraInfo);
        noNextPage = true;
        return this;
    }

    public void setExtraMode(int mode) {
    }

    public void setFilter(CandidatesFilter filter) {
    }

    public void setSource(CandidatesSource source) {
    }
}
