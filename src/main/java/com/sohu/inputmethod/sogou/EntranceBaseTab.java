/*
 * Abstract base for a tab embedded in an activity. It keeps the activity as both mActivity and
 * mContext along with the starting intent. Subclasses must build the tab's view in getTabView, and
 * the lifecycle hooks default to doing nothing.
 */
package com.sohu.inputmethod.sogou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 内嵌tab基类
 */
public abstract class EntranceBaseTab {
    protected Activity mActivity;
    protected Context mContext;
    protected Intent mIntent;

    public EntranceBaseTab(Activity activity, Intent intent) {
        mActivity = activity;
        mContext = mActivity;
        mIntent = intent;
    }
    
    public void scrollToTop() {
    }

    public void onPause() {
    }

    public void onUserLeaveHint() {
    }

    public void onStop(boolean finish) {
    }

    public void onDestroy(boolean finish) {
    }

    public void onResume() {
    }

    public abstract View getTabView(Intent intent);
    
    public void onNewIntent(Intent intent) {
    }
}
