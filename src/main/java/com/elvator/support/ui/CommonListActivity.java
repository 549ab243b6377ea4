package com.elvator.support.ui;

import android.content.Intent;
import android.os.Bundle;

import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.SessionManager;

import java.util.ArrayList;

/**
 * A list form made of pages (CommonListFragment): enter() shows a page as a new level, back()
 * returns to the level below. The rows' clicks, right flings and activity results go to the
 * page that is showing (a right fling chooses the selected row unless the page takes it over).
 * Plain levels pushed with notifyNewLevelEnter take part in the same stack.
 */
public class CommonListActivity extends ListTouchFormActivity {

    /** The levels entered, the top one last (read by reflection by the settings pages). */
    private ArrayList<ListTouchFormActivity.Level> mLevelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListView.registerOnTouchActionListener(4, (event, info) -> {
            CommonListFragment page = getCurrentFragment();
            if (page != null) {
                page.onRightFling();
            } else {
                mListView.clickItemOnScreen();
            }
        });
    }

    /** Shows the page as a new level: fills the rows and speaks its prompt. */
    public void enter(final CommonListFragment fragment) {
        final CommonListLevel[] level = new CommonListLevel[1];
        level[0] = new CommonListLevel(fragment, (parent, view, position, id) -> {
            if (position < 0 || position >= mItemList.size()) {
                return;
            }
            dispatchClick(fragment, mItemList.get(position));
        }, () -> {
            mItemList.clear();
            fragment.fillListView(mItemList);
            String prompt = fragment.getPromptText();
            level[0].setStrings(prompt, prompt);
        });
        notifyNewLevelEnter(this, level[0]);
    }

    private static void dispatchClick(CommonListFragment fragment, CommonItem item) {
        if (item instanceof CmdListItem) {
            fragment.onCmdItemClicked((CmdListItem) item);
        } else {
            fragment.onDataItemClicked(item);
        }
    }

    /**
     * Chooses the selected row: a clickable row is clicked as by a tap; a row that a tap only
     * previews (not clickable) goes straight to the page.
     */
    void chooseSelected(CommonListFragment fragment) {
        int position = mListView.getSelectedPosition();
        if (position < 0 || position >= mItemList.size()) {
            return;
        }
        CommonItem item = mItemList.get(position);
        if (item.isClickable()) {
            mListView.clickItemOnScreen();
        } else {
            dispatchClick(fragment, item);
        }
    }

    /** Leaves the current level; leaving the last one closes the form. */
    public void back() {
        notifyBackToPreviousLevel(this);
    }

    /** The page of the top level, or null when the top level is no page. */
    public CommonListFragment getCurrentFragment() {
        if (mLevelList.isEmpty()) {
            return null;
        }
        ListTouchFormActivity.Level top = mLevelList.get(mLevelList.size() - 1);
        return top instanceof CommonListLevel ? ((CommonListLevel) top).getCurrentPage() : null;
    }

    /** What is said and helped with while no page is showing (a sign-in in progress). */
    public void setPrompt(String prompt) {
        mEnterString = prompt;
        mContextHelpString = prompt;
        SessionManager.getInstance().speakNow(prompt);
    }

    @Override
    public void notifyNewLevelEnter(ListTouchFormActivity form, Level level) {
        mLevelList.add(level);
        super.notifyNewLevelEnter(form, level);
    }

    @Override
    public void notifyBackToPreviousLevel(ListTouchFormActivity form, int count) {
        for (int i = 0; i < count && !mLevelList.isEmpty(); i++) {
            mLevelList.remove(mLevelList.size() - 1);
        }
        super.notifyBackToPreviousLevel(form, count);
    }

    /** Refills the page's rows when it is the one showing. */
    void refill(CommonListFragment fragment) {
        if (getCurrentFragment() == fragment) {
            refreshListView();
        }
    }

    /** Shows the changed rows of the page and reads the selected one again. */
    void refreshModel(CommonListFragment fragment) {
        mListAdapter.notifyDataSetChanged();
        if (getCurrentFragment() == fragment && !mItemList.isEmpty()) {
            int position = Math.max(0, Math.min(mListView.getSelectedPosition(), mItemList.size() - 1));
            SessionManager.getInstance().speakNow(mListView.getItemSpeakString(position));
        }
    }

    /** Results go to every page of the stack; a page that waits for one checks it is showing. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (ListTouchFormActivity.Level level : new ArrayList<>(mLevelList)) {
            if (level instanceof CommonListLevel) {
                ((CommonListLevel) level).getCurrentPage().onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
