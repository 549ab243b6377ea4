package com.sohu.inputmethod.shotdict;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * Record the candidates information for display. The candidates are stored as a
 * linked list, which is filled from a {@link CandidatesSource} page by page when
 * a page is prepared.
 */
public class CandidatesInfo {
	/**
	 * Default page size, used when no size is passed to the constructor.
	 */
	private final static int MAX_CANDS = 16;
	public Vector<Integer> mPageStart;
	public Vector<Float> mCandMargin;

	private CandidatesSource mSource;

	// update candidates
	public List<CharSequence> mCandidatesList;
	private int mMaxPageSize = 0;
	/**
	 * Integer.MAX_VALUE means the total is not known yet. It is set to a real count once the
	 * source's end mark is seen or a fixed list is given.
	 */
	private int mTotalCandsNum = Integer.MAX_VALUE;
	/**
	 * Global id of the first cached candidate. A global id equals the list index plus this offset.
	 */
	public int mGlobalOffset;

	private CandidatesFilter mFilter;

	private boolean noNextPage = false;

	public boolean mInDigitMode = false;

	public CandidatesInfo() {
		this(MAX_CANDS);
	}

	public CandidatesInfo(int maxCandidatesNum) {
		mPageStart = new Vector<Integer>();
		mCandMargin = new Vector<Float>();
		mMaxPageSize = maxCandidatesNum;

		mCandidatesList = new LinkedList<CharSequence>();
		reset();
	}

	/**
	 * The source marks its end with a trailing null. An empty list or a trailing null sets
	 * noNextPage. The null is removed so paging can still go on, and the total becomes the global
	 * count.
	 */
	private void checkTotalNum() {
		int lastIndex = mCandidatesList.size() - 1;
		noNextPage = (lastIndex < 0 || mCandidatesList.get(lastIndex) == null);
		// remove the last mark so that we can still get candidates forward
		if ((lastIndex >= 0) && (mCandidatesList.get(lastIndex) == null)) {
			mCandidatesList.remove(lastIndex);
			mTotalCandsNum = getCandidateSize();
		}
	}

	private boolean getCandidatesBackward() {
		if (mSource != null) {
			// addHead returns how many items it prepended, so the offset drops by that much to
			// keep the existing global ids valid.
			mGlobalOffset -= mSource.addHead(mCandidatesList, mMaxPageSize);
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList);
			}
		}
		return true;
	}

	private void getCandidatesForCache() {
		if (mSource != null) {
			checkTotalNum();
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList);
			}
		}
	}

	private boolean getCandidatesForward() {
		if (mSource != null) {
			// Items go on the tail, so the head and the offset stay as they are.
			mSource.addTail(mCandidatesList, mMaxPageSize);
			checkTotalNum();
			if (mFilter != null) {
				mFilter.setCandidates(mCandidatesList);
			}
		}
		return true;
	}

	public void addCandidates(List<CharSequence> newCandidatesList) {
		mCandidatesList.addAll(newCandidatesList);
	}

	public CharSequence getCandidate(int id) {
		// Converts a global id to a list index. For example, an offset of 32 and id 35 give index
		// 3. Ids outside the cache return null.
		int index = id - mGlobalOffset;
		if (index < 0 || index >= mCandidatesList.size()) {
			return null;
		}
		if (mFilter != null) {
			return mFilter.getCandidate(index);
		} else {
			return mCandidatesList.get(index);
		}
	}

	public int getCandidateSize() {
		// Global id just past the last cached candidate. For example, 10 cached items at offset 32
		// give 42.
		return mCandidatesList.size() + mGlobalOffset;
	}

	public int getCurrentPageSize(int page) {
		// mPageStart holds the first global id of each page. A page's size is known only once the
		// start of the next page is recorded; otherwise 0 is returned.
		return (mPageStart.size() <= page + 1) ? 0 : mPageStart.elementAt(page + 1) - mPageStart.elementAt(page);
	}

	public int getCurrentPageStart(int page) {
		// An unrecorded page returns the total, which is Integer.MAX_VALUE while the end is
		// unknown.
		return mPageStart.size() < page + 1 ? mTotalCandsNum : mPageStart.elementAt(page);
	}

	public int getGlobalOffset() {
		return mGlobalOffset;
	}

	public int getPageSize(int page) {
		// Unlike getCurrentPageSize, this does not check bounds. Vector.elementAt throws if the
		// next page start is not recorded.
		return mPageStart.elementAt(page + 1) - mPageStart.elementAt(page);
	}

	public boolean inPage(int id, int page) {
		if (mPageStart.size() <= page + 1) {
			return false;
		}
		return id >= mPageStart.elementAt(page) && id < mPageStart.elementAt(page + 1);
	}

	public boolean isCandidatesListEmpty() {
		return mCandidatesList.size() == 0;
	}

	public boolean pageBackwardable(int page) {
		return (page > 0);
	}

	public boolean pageForwardable(int page) {
		if (mPageStart.size() <= page + 1) {
			return false;
		}
		// While the total is still Integer.MAX_VALUE, this is true whenever the next page start is
		// recorded.
		return (mPageStart.elementAt(page + 1) < mTotalCandsNum);
	}

	public boolean pageReady(int page) {
		// A page is ready only when its end, the next page start, is recorded.
		return (page >= 0) && (page < mPageStart.size() - 1);
	}

	/**
	 * Prepare the candidates such that the requested page is ready to display.
	 *
	 * @param pageNo page number
	 * @return true if the page has candidates to display.
	 */
	public boolean preparePage(int pageNo) {
		if (pageNo < 0) {
			return false;
		}

		if (mPageStart.size() <= pageNo) {
			return false;
		}

		// if the start of the next page has been set, no more preparing is necessary.
		if (mPageStart.size() > pageNo + 1) {
			return true;
		}

		// enough candidates are cached for this page
		if (getCandidateSize() - mPageStart.elementAt(pageNo) >= mMaxPageSize) {
			return true;
		}

		// This fetches nothing. It only consumes a pending end mark, then checks whether the page
		// has any cached item.
		getCandidatesForCache();
		return mPageStart.elementAt(pageNo) < getCandidateSize();
	}

	public boolean preparePage(int pageNo, boolean forward) {
		if (pageNo < 0 || pageNo >= mPageStart.size()) {
			return false;
		}

		// the end of the requested page is known; make sure its candidates are cached
		if (mPageStart.size() > pageNo + 1) {
			if (mPageStart.elementAt(pageNo) < mGlobalOffset) {
				// the page starts before the cached list
				getCandidatesBackward();
			}
			else if (mPageStart.elementAt(pageNo + 1) > getCandidateSize()) {
				// the page ends beyond the cached list
				getCandidatesForward();
			}
			return true;
		}

		// For example, a start of 40, 48 cached and page size 16 give 40 > 32, so the page cannot
		// be filled from the cache.
		if (mPageStart.elementAt(pageNo) > getCandidateSize() - mMaxPageSize) {
			// more candidates are needed to fill this page
			if (noNextPage) {
				// The source is exhausted, so the page is shown with whatever is cached, possibly
				// a short page.
				return true;
			}

			getCandidatesForward();
			return mPageStart.elementAt(pageNo) < getCandidateSize();
		}
		else {
			return true;
		}
	}

	public void reset() {
		resetCandidates();
	}

	public void resetCandidates() {
		if (mSource != null) {
			// This must run before the clear and before mSource is nulled, so the source still
			// gets the full cached list.
			mSource.remove(mCandidatesList, 0, mCandidatesList.size());
			mSource = null;
		}
		mCandidatesList.clear();
		mTotalCandsNum = Integer.MAX_VALUE;
		noNextPage = false;
		resetPages();
	}

	public void resetPages() {
		mGlobalOffset = 0;
		mPageStart.clear();
		// Page 0 always starts at id 0, so mPageStart is never empty after a reset.
		mPageStart.add(0);
		mCandMargin.clear();
	}

	public CandidatesInfo setCandidates(List<CharSequence> candList) {
		resetCandidates();

		mCandidatesList.addAll(candList);
		// A fixed list has no source, so its total is known at once and paging stops at its end.
		mTotalCandsNum = mCandidatesList.size();
		return this;
	}

	public CandidatesInfo setCandidates(List<CharSequence> candList, List<CharSequence> extra) {
		resetCandidates();

		mCandidatesList.addAll(candList);
		mCandidatesList.addAll(extra);
		mTotalCandsNum = mCandidatesList.size();
		return this;
	}

	public void setFilter(CandidatesFilter filter) {
		mFilter = filter;
	}

	public void setSource(CandidatesSource source) {
		// reset() nulls mSource, so the new source has to be assigned after it.
		reset();
		mSource = source;
	}

	public void setTotalNum(int num) {
		mTotalCandsNum = num;
	}

	/**
	 * The source the candidates are fetched from.
	 */
	public interface CandidatesSource {
		/**
		 * Add items to the head.
		 *
		 * @param items list of the items
		 * @param maxNum max number
		 * @return the number of items added
		 */
		public int addHead(List<CharSequence> items, int maxNum);

		/**
		 * Add items to the tail.
		 *
		 * @param items list of the items
		 * @param maxNum max number
		 * @return the number of items added
		 */
		public int addTail(List<CharSequence> items, int maxNum);

		public int insert(List<CharSequence> items, int index, int maxNum);

		public int remove(List<CharSequence> items, int index, int maxNum);
	}

	public interface CandidatesFilter {
		CharSequence getCandidate(int id);

		void setCandidates(List<CharSequence> candidatesList);
	}
}
