/*
 * Abstract contract for a paged candidate list, together with the factory methods that create it.
 * createWordInfo and createCodeInfo both return a CandidatesExtra, while createStringInfo returns
 * a CandidatesString. CandidatesSource is the supplier that fills and trims the parallel candidate
 * and extra-info lists. CandidatesFilter is handed those lists after each change and then answers
 * lookups by local index. Mode constants and page-management methods round out the contract.
 */
package com.sohu.inputmethod.model;

import java.util.List;

public abstract class CandidatesInfo {
	
	public static CandidatesInfo createWordInfo(int maxCandidatesLength) {
		return new CandidatesExtra(maxCandidatesLength);
	}
	
	public static CandidatesInfo createStringInfo(int maxCandidatesLength) {
		return new CandidatesString(maxCandidatesLength);
	}
	
	public static CandidatesInfo createCodeInfo(int maxCandidatesLength) {
		return new CandidatesExtra(maxCandidatesLength);
	}
	
	/**
	 * In CandidatesExtra, the counts returned by addHead and addTail shift the window's global
	 * offset, and a null left at the tail is read as end of data.
	 */
	public static interface CandidatesSource {
		
		public void restore(List<CharSequence> candidatesList, int candidatesLength, int pageStart);

		public int remove(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList, int index, int length);

		public int insert(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList, int index, int length);

		public int addHead(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList, int length);

		public int addTail(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList, int length);
	}
	
	public static interface CandidatesFilter {
		public void setCandidates(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList);
		
		/**
		 * The index passed here is local to the current window, because CandidatesExtra subtracts
		 * its global offset before calling.
		 */
		public CharSequence getCandidate(int index);
	}
	
	private final static int MAX_CANDS = 32;
	public final static int NOT_IN_THE_MODE = 0;
	public final static int FANLINGXI_PRE_PRESSED = 1;
	public final static int FANLINGXI_AFT_PRESSED = 2;
	/**
	 * Value 256 sits above the small mode values 0 to 2, so it can be combined with them as a
	 * separate flag.
	 */
	public final static int QUICK_TYPE_BIT = (1 << 8);
	/**
	 * Package-private, so subclasses in this package work on the list directly.
	 */
	List<CharSequence> mCandidatesList;
	
	/**
	 * The constructor is package-private, so only classes in this package can subclass, and others
	 * must use the factory methods.
	 */
	CandidatesInfo() {}

	public abstract int getGlobalOffset();
	public abstract int getMaxPageSize();
	public abstract CharSequence getCandidate(int index);
	public abstract Integer getCandidateArcMatchType(int index);
	public abstract Integer getCandidateBrandWordType(int index);
	public abstract Integer getCandidateCloudCacheType(int index);
	public abstract Integer getCandidateCloudCorrectType(int index);
	public abstract Integer getCandidateContextAwareType(int index);
	public abstract Integer getCandidateCorrectType(int index);
	public abstract Integer getCandidateDictType(int index);
	public abstract int getCandidateCount();
	public abstract int getCandidateSize();
	public abstract List<CharSequence> getCandidatesList();
	public abstract Integer getCandidateZuciInfo(int index);
	public abstract boolean getScrollCandidatesBackward();
	public abstract boolean getScrollCandidatesForward();
	
	public abstract void insertContactInfo(String contact);
	public abstract boolean isCandidatesListEmpty();
	
	public abstract boolean isNoNextPage();
	public abstract boolean isQuickTypeMode();
	
	
	public abstract String getCandidateInList(int index);
	public abstract void setSingleCandidate(int index, CharSequence candidate);
	public abstract void setInHandWritingMode(boolean inHandwritingMode);
	public abstract boolean inHandWritingMode();
	public abstract int inCommitSearchMode();
	public abstract void setInCommitSearchMode(int commitSearchModeLen);
	public abstract void setInDigitMode();
	public abstract boolean inDigitMode();
	
	
	/**
	 * Returns this, so a caller can set candidates and keep using the same object in one
	 * expression.
	 */
	public abstract CandidatesInfo setCandidates(List<CharSequence> candidates, List<ExtraCandidateInfo> candidatesExtraInfo);

	
	
	public abstract int getPageStartSize();
	public abstract int getCurrentPageSize(int pageIndex);
	public abstract int getCurrentPageStart(int pageIndex);
	public abstract int getPageSize(int pageIndex);
	public abstract void addItemToPageStart(int remainingSize);
	public abstract void resetPages();
	public abstract boolean pageBackwardable(int pageIndex);
	public abstract boolean pageForwardable(int pageIndex);
	public abstract boolean pageReady(int pageIndex);
	
	
	
	public abstract void addCandMarginItem(float margin);
	public abstract float getCandMarginItem(int index);
	public abstract int getCandMarginSize();
	
	
	public abstract boolean inPage(int pageIndex, int index);
	/**
	 * Returns whether the given page can be shown, possibly after fetching more candidates from
	 * the source.
	 */
	public abstract boolean preparePage(int pageIndex);
	public abstract boolean preparePage(int pageIndex, boolean forward);
	public abstract void reset();
	

	public abstract void resetExtraMode();
	public abstract void restoreCandidatesState();
	
	public abstract void setExtraMode(int extraMode);
	public abstract void setFilter(CandidatesFilter f);
	
	public abstract void setSource(CandidatesSource src);
}
