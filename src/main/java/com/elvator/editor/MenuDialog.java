/*
 * Shows a full-screen list whose rows come from the current Callbacks on a stack. One shared item
 * list is cleared and refilled through onMenuCreate whenever the top changes. Touch gestures, row
 * clicks and back all go to whichever Callbacks is current. Entering a new Callbacks saves the
 * list position on the one below it. Going back pops the top and re-enters the previous Callbacks,
 * which restores that saved position. A Callbacks that fills an empty list is left at once through
 * the back path, and at the root the back path closes the dialog.
 */
package com.elvator.editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SessionManager;
import com.elvator.common.gesture.TouchActionObserver;
import com.elvator.common.gesture.TouchEventInfoTracker;
import com.elvator.common.view.CommonGestureListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen dialog that shows a stack of Callbacks. Entering a fragment pushes it, and back
 * pops to the previous one or dismisses at the root.
 */
public class MenuDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * List position saved when a child fragment is entered and restored on return;
     * Integer.MIN_VALUE means no offset was saved.
     */
    public static abstract class Callbacks {
        /**
         * Set by push from the list's selected position when another Callbacks is pushed on top;
         * it keeps its default of 0 until then.
         */
        int savedItemIndex;
        int savedDistanceFromTop = Integer.MIN_VALUE;

        public void onItemStarred(CommonItem item) {
        }

        public void onConfirmPressed() {
        }

        public void onTeleprompter() {
        }

        public void onSwitchPressed() {
        }

        // fill the list to display
        public abstract void onMenuCreate(List<CommonItem> list);

        // get prompt speech when enter the fragment
        public abstract String onCreateListTitle();

        // do when data item clicked
        public void onItemClick(MenuDialog dialog, CommonItem item) {

        }

        // do when cmd item clicked
        public void onMenuComplete(MenuDialog dialog, CommandItem item) {

        }
    }

    /**
     * The list view keeps this same list object, so clearing and refilling it changes what is
     * shown; row positions in onItemClick index straight into it.
     */
    private final List<CommonItem> mItemList = new ArrayList<CommonItem>();

    /**
     * Index 0 is the root passed to the constructor, and the last entry is the one on top.
     */
    private final List<Callbacks> mFragments = new ArrayList<Callbacks>();

    public CommonGestureListView mListView;

    /**
     * Receives every gesture, click and refill; push sets it before anything else.
     */
    private Callbacks mFragment;

    public MenuDialog(Context context, Callbacks frag) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);

        // The constructor does not fill the list or speak a title; onCreate fills the root.
        mFragment = frag;
        mFragments.add(mFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        Context context = getContext();
        mListView = (CommonGestureListView) findViewById(R.id.list);
        mListView.setLongClickable(true);

        // -1 from the session store means no stored value, so the system setting is read next,
        // defaulting to theme 1. Any value other than theme 1 or 2 leaves the view's own colours.
        int themeType = SessionManager.getInstance().GInt(
                "ListTouchFormSet", -1);
        if (themeType == -1) {
            themeType = Settings.System.getInt(this.getContext().getContentResolver(),
                    "ListTouchFormSet", ListTouchFormActivity.LISTTOUCHFORMTHEME_1);
        }
        if (themeType == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
            mListView.setBackgroundResource(R.color.common_list_bg);
            mListView.setDivider(context.getResources().getDrawable(R.color.common_list_divider));
            mListView.setDividerHeight(1);
        } else if (themeType == ListTouchFormActivity.LISTTOUCHFORMTHEME_2) {
            mListView.setBackgroundResource(R.color.common_list_bg_2);
            mListView.setDivider(context.getResources().getDrawable(R.color.common_list_divider_2));
            mListView.setDividerHeight(1);
        }
        // single fling right
        mListView.registerOnTouchActionListener(
                4, new TouchActionObserver.OnTouchActionListener() {
                    public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo ti) {
                        // The selection can be out of range, so onItemStarred gets a null item;
                        // both overloads always run.
                        final int pos = mListView.getSelectedPosition();
                        final CommonItem item;
                        if (pos >= 0 && pos < mItemList.size()) {
                            item = mItemList.get(pos);
                        } else {
                            item = null;
                        }
                        mFragment.onItemStarred(item);
                        mFragment.onConfirmPressed();

                    }
                });
        // double fling right
        mListView.registerOnTouchActionListener(
                -8, new TouchActionObserver.OnTouchActionListener() {
                    public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo ti) {
                        mFragment.onTeleprompter();
                    }
                });
        // long press
        mListView.registerOnTouchActionListener(
                23, new TouchActionObserver.OnTouchActionListener() {
                    public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo ti) {
                        mFragment.onSwitchPressed();
                    }
                });
        // back
        mListView.registerOnTouchActionListener(
                3, new TouchActionObserver.OnTouchActionListener() {
                    public void onTouchActionPerformed(MotionEvent event, TouchEventInfoTracker.TouchEventInfo ti) {
                        // The back gesture takes the same path as the hardware back key.
                        onBackPressed();
                    }
                });

        // The fragment given to the constructor is the root and is filled here; later fragments
        // are filled by push.
        mFragment.onMenuCreate(mItemList);
        // The shared list is handed to the view after the root has filled it, and this dialog
        // receives row clicks.
        mListView.setExtendsTouchFormActivity(false);
        mListView.setItemsData(mItemList);
        mListView.setOnItemClickListener(MenuDialog.this);
    }

    public static void showMenu(Activity act, String name, Callbacks frag,
                            DialogInterface.OnDismissListener listener) {

        // The name is spoken before the dialog is built and shown.
        SessionManager.getInstance().speakNow(name);

        MenuDialog d = new MenuDialog(act, frag);
        d.setOnDismissListener(listener);
        d.show();
    }

    public void push(Callbacks frag) {
        mFragment = frag;

        // contains compares with equals, so re-pushing a Callbacks already on the stack (as
        // onBackPressed does) speaks no title and saves no position.
        boolean isNew = !mFragments.contains(frag);
        if (isNew) {
            SessionManager.getInstance().speakNow(mFragment.onCreateListTitle());
            if (!mFragments.isEmpty()) {
                final Callbacks last = mFragments.get(mFragments.size() - 1);
                // The selected position and offset are saved on the previous top Callbacks before
                // the new one is added. The offset updates only when a view is selected; otherwise
                // it keeps its old value.
                last.savedItemIndex = mListView.getSelectedPosition();
                View selected = mListView.getMySelectedView();
                if (selected != null) {
                    last.savedDistanceFromTop = selected.getTop();
                }
            }
            mFragments.add(frag);
        }

        mItemList.clear();
        mFragment.onMenuCreate(mItemList);
        // With an empty list, back runs at once. Example: stack [root, child] where the child
        // fills nothing; onBackPressed removes the child and calls push(root), which refills the
        // root and restores its saved position.
        if (mItemList.isEmpty()) {
            onBackPressed();
        } else {
            mListView.setItemsData(mItemList);
            // Restores only when returning, and only if both values were saved; the distance stays
            // Integer.MIN_VALUE when no view was selected.
            if (!isNew && mFragment.savedItemIndex >= 0
                    && mFragment.savedDistanceFromTop != Integer.MIN_VALUE) {
                mListView.setSelectedPosition(mFragment.savedItemIndex, false, false);
                mListView.setSelectionFromTop(mFragment.savedItemIndex, mFragment.savedDistanceFromTop);
            }
        }
    }

    /**
     * Refills the current Callbacks in place and notifies the adapter without restoring any
     * position. The cast requires the list view's adapter to be a BaseAdapter.
     */
    public void refresh() {
        mItemList.clear();
        mFragment.onMenuCreate(mItemList);
        if (mItemList.isEmpty()) {
            onBackPressed();
        } else {
            BaseAdapter adapter = (BaseAdapter) mListView.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        CommonItem item = mItemList.get(pos);
        // CommandItem rows go to onMenuComplete and all other rows to onItemClick, both on the
        // current Callbacks.
        if (item instanceof CommandItem) {
            mFragment.onMenuComplete(this, (CommandItem) item);
        } else {
            mFragment.onItemClick(this, item);
        }
    }

    @Override
    public void onBackPressed() {
        // With only the root left, back speaks the prompt and dismisses the dialog, which fires
        // any dismiss listener set by showMenu.
        if (mFragments.size() <= 1) {
            SessionManager.getInstance().speakNowToEnd("返回");
            dismiss();
        } else {
            // The top is removed first so that the Callbacks now last is already on the stack.
            // push then treats it as returning, and its saved position can be restored.
            mFragments.remove(mFragments.size() - 1);
            final Callbacks last = mFragments.get(mFragments.size() - 1);
            SessionManager.getInstance().speakNow("返回，" + last.onCreateListTitle());
            push(last);
        }
    }
}
