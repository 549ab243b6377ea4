package com.elvator.support.ui;

import android.content.Intent;

import com.elvator.common.CmdItem;
import com.elvator.common.CmdListItem;
import com.elvator.common.CommandItem;
import com.elvator.common.CommonCmdItem;
import com.elvator.common.CommonItem;

import java.util.List;

/**
 * One page of a CommonListActivity: it fills the activity's list, gives the spoken prompt and
 * handles the clicks on its rows. A command row goes to the onCmdItemClicked overload of its
 * type (CmdListItem → CommandItem → CmdItem / CommonCmdItem / common.CommandListItem, so a page
 * overrides the one it needs); any other row goes to onDataItemClicked.
 */
public abstract class CommonListFragment {

    public interface RefreshRequestHandler {
        void onRefreshRequest(Object items);
    }

    /** Set before the subclass's own fields are initialised. */
    public CommonListActivity mActivity;
    protected final RefreshRequestHandler mRefreshRequestHandler;

    public CommonListFragment(CommonListActivity activity) {
        this(activity, null);
    }

    public CommonListFragment(CommonListActivity activity, RefreshRequestHandler handler) {
        mActivity = activity;
        mRefreshRequestHandler = handler;
    }

    /** Adds the rows to list, which is the activity's own item list. */
    public abstract void fillListView(List<CommonItem> list);

    /** Spoken when the page is entered. */
    public String getPromptText() {
        return "";
    }

    public CommonListActivity getActivity() {
        return mActivity;
    }

    /** The live rows of the list. */
    public List<CommonItem> getListModel() {
        return mActivity.mItemList;
    }

    public void onCmdItemClicked(CmdListItem item) {
        if (item instanceof CommandItem) {
            onCmdItemClicked((CommandItem) item);
        }
    }

    public void onCmdItemClicked(CommandItem item) {
        if (item instanceof CmdItem) {
            onCmdItemClicked((CmdItem) item);
        } else if (item instanceof CommonCmdItem) {
            onCmdItemClicked((CommonCmdItem) item);
        } else if (item instanceof com.elvator.common.CommandListItem) {
            onCmdItemClicked((com.elvator.common.CommandListItem) item);
        }
    }

    public void onCmdItemClicked(CmdItem item) {
    }

    public void onCmdItemClicked(CommonCmdItem item) {
    }

    public void onCmdItemClicked(com.elvator.common.CommandListItem item) {
    }

    public void onDataItemClicked(CommonItem item) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A right fling on the list: by default it chooses the selected row (a row that a tap only
     * previews, not clickable, is chosen this way).
     */
    public void onRightFling() {
        mActivity.chooseSelected(this);
    }

    /** Refills the rows and reads the page again. */
    public void refreshFragment() {
        refreshListView();
        if (mRefreshRequestHandler != null) {
            mRefreshRequestHandler.onRefreshRequest(getListModel());
        }
    }

    /** The rows changed in place (a description, a selection): shows and reads them again. */
    public void refreshModel() {
        mActivity.refreshModel(this);
    }

    /** Refills the rows from fillListView. */
    public void refreshListView() {
        mActivity.refill(this);
    }
}
