package com.sohu.inputmethod.sogou;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A tab pager that shows one page of its adapter at a time. The tabs above it switch pages
 * through setCurrentItem; the listener hears of each switch.
 */
public class SogouTabViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position, boolean isFromTabClick);

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter mAdapter;
    private OnPageChangeListener mListener;
    private int mCurrentItem = -1;
    private Object mCurrentPage;

    public SogouTabViewPager(Context context) {
        super(context);
    }

    public SogouTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the adapter's first page.
     */
    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null && mCurrentPage != null) {
            mAdapter.destroyItem(this, mCurrentItem, mCurrentPage);
        }
        mAdapter = adapter;
        mCurrentItem = -1;
        mCurrentPage = null;
        if (adapter != null && adapter.getCount() > 0) {
            showPage(0);
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mListener = listener;
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Switches to the page at item (smoothScroll has no effect: there is no animation); the
     * listener hears of it as a tab click.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || item < 0 || item >= mAdapter.getCount() || item == mCurrentItem) {
            return;
        }
        showPage(item);
        if (mListener != null) {
            mListener.onPageScrolled(item, 0f, 0);
            mListener.onPageSelected(item, true);
        }
    }

    private void showPage(int item) {
        if (mCurrentPage != null) {
            mAdapter.destroyItem(this, mCurrentItem, mCurrentPage);
        }
        mCurrentItem = item;
        mCurrentPage = mAdapter.instantiateItem(this, item);
    }
}
