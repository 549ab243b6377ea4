/*
 * Holds a window of candidates from a larger list, kept in two parallel lists: mCandidatesList
 * with the candidate text and mCandidatesExtraInfoList with per-candidate info at the same
 * positions. mGlobalOffset is the global index of the window's first entry, so public getters
 * subtract it before indexing. A CandidatesSource grows the window at the head or tail and returns
 * how many entries it added, and the offset is adjusted by that count. A trailing null from the
 * source marks the end of the data. After each fetch the optional filter is handed the updated
 * lists again.
 */
package com.sohu.inputmethod.model;

import java.util.ArrayList;
import java.util.List;

class CandidatesExtra extends CandidatesInfoImpl {
	
	private CandidatesFilter mFilter;
	private CandidatesSource mSource;
	private List<ExtraCandidateInfo> mCandidatesExtraInfoList = new ArrayList<ExtraCandidateInfo>();
	
	CandidatesExtra(int maxPageSize) {
		super(maxPageSize);
	}
	
	/**
	 * A trailing null is the end-of-data marker: it sets noNextPage, is stripped from both lists,
	 * and the total is recounted. For example, [a, b, null] leaves [a, b] with noNextPage true. An
	 * empty list also counts as having no next page.
	 */
	private void checkTotalNum() {
		int totalSize = mCandidatesList.size();
		int index = totalSize - 1;
		noNextPage = (index < 0) || (mCandidatesList.get(index) == null);
		if (index >= 0 && mCandidatesList.get(index) == null) {
			mCandidatesList.remove(index);
			
			if(index < mCandidatesExtraInfoList.size()){
				mCandidatesExtraInfoList.remove(index);
			}
			
			mTotalCandsNum = getCandidateSize();
		}
	}
	
	private boolean getCandidatesBackward() {
		if (mSource != null) {
			// addHead returns the number of entries it prepended; subtracting it keeps the global
			// indices of existing entries unchanged. For example, offset 10 with 5 added becomes
			// 5.
			mGlobalOffset -= mSource.addHead(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			if (mFilter != null)
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
		}
		return true;
	}
	
	private void getCandidatesForCache() {
		if (mSource != null) {
			mSource.insert(mCandidatesList, mCandidatesExtraInfoList, mCandidatesList.size(), mMaxPageSize);
			checkTotalNum();
			// If fewer than a page of candidates exist after the fetch, there is nothing further
			// to page to.
			if (getCandidateSize() < mMaxPageSize) {
				noNextPage = true;
			}
			
			if (mFilter != null)
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
		}
	}
	
	private boolean getCandidatesForward() {
		if (mSource != null) {
			mGlobalOffset += mSource.addTail(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			checkTotalNum();
			
			
			if (mFilter != null)
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
			
		}
		return true;
	}
	
	public CharSequence getCandidate(int index) {
		// index is global and becomes local here; with offset 20, index 23 reads local entry 3.
		// When a filter is set, it answers by that local index.
		index -= mGlobalOffset;
		if ((index < 0) || (index >= mCandidatesList.size()))
			return null;
		if (mFilter != null)
			return mFilter.getCandidate(index);
		return mCandidatesList.get(index);
	}
	
	public Integer getCandidateArcMatchType(int index) {
		index -= mGlobalOffset;
		// Every extra-info getter returns a default when the index falls outside the extra list,
		// which may be shorter than the candidate list; the default is 0 here.
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(index).arcMatchType;
	}
	
	public Integer getCandidateBrandWordType(int index) {
		index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(index).isBrandWord;
	}
	
    public Integer getCandidateCloudCacheType(int index) {
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(index).isCloudCache;
    }
    
    public Integer getCandidateCloudCorrectType(int index) {
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			// Unlike the other getters, this one returns -1 as the out-of-range default.
			return -1;
		}
		return mCandidatesExtraInfoList.get(index).isCloudCorrect;
    }
    
    public Integer getCandidateContextAwareType(int index) {
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
		return mCandidatesExtraInfoList.get(index).contextAwareAdjust;
    }
    
    public Integer getCandidateCorrectType(int index){
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
    	return mCandidatesExtraInfoList.get(index).isCorrectType;
    }
    
    public Integer getCandidateDictType(int index){
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
    	return mCandidatesExtraInfoList.get(index).dictType;
    }
    
    public Integer getCandidateZuciInfo(int index){
    	index -= mGlobalOffset;
		if ((index < 0) || (mCandidatesExtraInfoList == null) || index >= mCandidatesExtraInfoList.size()){
			return 0;
		}
    	return mCandidatesExtraInfoList.get(index).zuciInfo;
    }
	
	@Override
	public boolean getScrollCandidatesBackward() {
		// Returns false only when the window already starts at global 0; otherwise it returns true
		// even if the source added nothing.
		if (mGlobalOffset <= 0) return false;
		int oldOffset = mGlobalOffset;
		if (mSource != null) {
			int increment = mSource.addHead(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			mGlobalOffset -= increment;
			if (mFilter != null)
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
		}
		// A next page is only reinstated when the head actually moved.
		if (oldOffset != mGlobalOffset) {
			noNextPage = false;
		}
		return true;
	}
	
	@Override
	public boolean getScrollCandidatesForward() {
		int increment;
		int oldSize = mGlobalOffset;
		int oldTotalSize = mCandidatesList.size();
		if (mSource != null) {
			increment = mSource.addTail(mCandidatesList, mCandidatesExtraInfoList, mMaxPageSize);
			mGlobalOffset += increment;
			checkTotalNum();

			if (mFilter != null)
				mFilter.setCandidates(mCandidatesList, mCandidatesExtraInfoList);
		}
		
		// If neither the offset nor the list size changed, the fetch brought nothing, so the end
		// is forced.
		if (mGlobalOffset == oldSize && mCandidatesList.size() == oldTotalSize) {
			noNextPage = true;
		}
		return noNextPage;
	}

	@Override
	public void insertContactInfo(String contact)
	{
		// The contact is put at local index 0 of both lists, and mGlobalOffset is not changed.
		if (mCandidatesExtraInfoList == null){
			mCandidatesExtraInfoList = new ArrayList<ExtraCandidateInfo>();
		}
		
		final int originalSize = mCandidatesList.size();
		// A full page drops its last entry from each list that holds one, so the size stays at
		// mMaxPageSize after the contact is put first.
		if (originalSize == mMaxPageSize) {
			mCandidatesList.remove(mMaxPageSize - 1);
			if (mMaxPageSize - 1 < mCandidatesExtraInfoList.size()) {
				mCandidatesExtraInfoList.remove(mMaxPageSize - 1);
			}
		}
		mCandidatesList.add(0, contact);
		// The instance initializer of this anonymous subclass sets dictType to 36 on the new
		// entry.
		mCandidatesExtraInfoList.add(0, new ExtraCandidateInfo(){
			{
				dictType = 36;
			}
		});
	}
	
	@Override
	public boolean isNoNextPage() {
		return noNextPage;
	}
	
	@Override
	public boolean isQuickTypeMode() {
		// QUICK_TYPE_BIT is bit 8 (256), so this tests only that flag in mExtraMode.
		return ((mExtraMode & QUICK_TYPE_BIT) > 0 ? true : false);
	}

	@Override
	public boolean preparePage(int pageIndex) {
		if (pageIndex < 0) return false;
		if (mPageStart.size() <= pageIndex) {
			return false;
		}
		if (mPageStart.size() > (pageIndex + 1)) {
			return true;
		}

		if ((getCandidateSize() - mPageStart.elementAt(pageIndex)) < mMaxPageSize) {

			getCandidatesForCache();
			if (mPageStart.elementAt(pageIndex) < getCandidateSize()) {
				return true;
			} else {
				return false;
			}
		
		}
		
		return true;
	}

	@Override
	public boolean preparePage(int pageIndex, boolean forward) {
		if (pageIndex < 0 || pageIndex >= mPageStart.size()) {
			return false;
		}
		if (mPageStart.size() > (pageIndex + 1)) {
			// page already known: fetch missing candidates on either side
			if (mPageStart.elementAt(pageIndex) < mGlobalOffset) {
				getCandidatesBackward();
			} else if (mPageStart.elementAt(pageIndex + 1) > getCandidateSize()) {
				getCandidatesForward();
			}
			return true;
		}
		// A full page of candidates already follows this start, so nothing needs fetching.
		if (mPageStart.elementAt(pageIndex) <= getCandidateSize() - mMaxPageSize) {
			return true;
		}
		if (noNextPage) {
			return true;
		}
		getCandidatesForward();
		// After the tail fetch, the page is ready only if its start is within the candidates now
		// held.
		return mPageStart.elementAt(pageIndex) < getCandidateSize();
	}

	@Override
	public void reset() {
		super.reset();
		if (mSource != null) {
			// The source removes its entries before the reference is dropped; clearing mSource
			// first would skip that.
			mSource.remove(mCandidatesList, mCandidatesExtraInfoList, 0,  mCandidatesList.size());
			mSource = null;
		}
		
		mCandidatesExtraInfoList.clear();
	}
	
	@Override
	public void resetExtraMode() {
		mExtraMode = NOT_IN_THE_MODE;
	}
	
	@Override
	public void restoreCandidatesState() {
			if (mSource != null) {
				mSource.restore(mCandidatesList, mMaxPageSize, mGlobalOffset);
			}
	}
	
	@Override
	public CandidatesInfo setCandidates(List<CharSequence> candidatesList, List<ExtraCandidateInfo> candidatesExtraInfoList) {
		super.setCandidates(candidatesList, candidatesExtraInfoList);
			
		if (candidatesExtraInfoList != null) {
			// The extras are appended to whatever the extra list already holds; they do not
			// replace it.
			mCandidatesExtraInfoList.addAll(candidatesExtraInfoList);
		}
		return this;
	}
	
	@Override
	public void setExtraMode(int extraMode) {
		// The mode is cleared first, so after the call only the given bits are set; for example,
		// passing QUICK_TYPE_BIT leaves exactly 256.
		resetExtraMode();
		mExtraMode |= extraMode;
	}
	
	@Override
	public void setFilter(CandidatesFilter f) {
		mFilter = f;
	}
	
	@Override
	public void setSource(CandidatesSource src) {
		// The window is reset before the new source is set, so the previous source gets to remove
		// its entries.
		reset();
		mSource = src;
	}
}
