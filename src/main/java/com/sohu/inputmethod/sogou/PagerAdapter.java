package com.sohu.inputmethod.sogou;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a SogouTabViewPager: instantiateItem adds the page's view to the
 * container and returns its key, destroyItem takes it away again.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
