/*
 * Wraps one CommonListFragment as a level of a ListTouchFormActivity, which keeps the click
 * listener and the loader. The activity can then reach the page a level shows through
 * getCurrentPage.
 */
package com.elvator.support.ui;

import com.elvator.common.ListTouchFormActivity;

/**
 * The level of a CommonListActivity that shows one CommonListFragment.
 */
public class CommonListLevel extends ListTouchFormActivity.Level {

    private final CommonListFragment mPage;

    public CommonListLevel(CommonListFragment page, android.widget.AdapterView.OnItemClickListener listener,
                           ListTouchFormActivity.IdsPrepareInterface loader) {
        super(null, listener, loader, loader);
        mPage = page;
    }

    public CommonListFragment getCurrentPage() {
        return mPage;
    }
}
