/*
 * Serves as the base for settings list pages. Subclasses describe their rows through buildItems,
 * and performItem uses that map to trigger a row by its SettingsItem key. refreshFragment
 * redirects a refresh to the page shown on the previous level when that page is a different one.
 */
package com.elvator.inputmethod.settings;

import com.elvator.common.CommandItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.CommonItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.elvator.support.ui.CommonListLevel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置模块 Fragment 基类，封装了 performItem、refreshFragment 等公共逻辑
 */
public abstract class SettingsListFragment extends CommonListFragment {

    public SettingsListFragment(CommonListActivity activity) {
        super(activity);
    }

    /**
     * Implementations put each row under its SettingsItem key, and performItem calls this with a
     * new empty map on every use.
     */
    public abstract void buildItems(Map<SettingsItem, CommonItem> items);

    /**
     * Rebuilds the rows, looks up the requested key, and dispatches CommandItem rows to
     * onCmdItemClicked and any other row to onDataItemClicked; it returns false when the key has
     * no row.
     */
    public boolean performItem(SettingsItem item) {
        Map<SettingsItem, CommonItem> items = new LinkedHashMap<>();
        buildItems(items);
        CommonItem commonItem = items.get(item);
        if (commonItem != null) {
            if (commonItem instanceof CommandItem) {
                onCmdItemClicked((CommandItem) commonItem);
            } else {
                onDataItemClicked(commonItem);
            }
            return true;
        }
        return false;
    }

    @Override
    public void refreshFragment() {
        // At level 0 there is no previous level, so the method goes straight to the superclass
        // refresh.
        if (mActivity.mCurrentLevel > 0) {
            try {
                // 通过反射取上一层级，若其当前页面不是本页面则刷新那一页
                Field mLevelListField = CommonListActivity.class.getDeclaredField("mLevelList");
                mLevelListField.setAccessible(true);
                // The previous level sits one below the current index, so at mCurrentLevel 2 the
                // list element at index 1 is read.
                ListTouchFormActivity.Level level = ((ArrayList<ListTouchFormActivity.Level>) mLevelListField.get(mActivity))
                        .get(mActivity.mCurrentLevel - 1);
                if (level instanceof CommonListLevel) {
                    CommonListFragment currentPage = ((CommonListLevel) level).getCurrentPage();
                    // When another page is refreshed, the early return skips refreshing this page.
                    if (currentPage != this) {
                        currentPage.refreshFragment();
                        return;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }
        super.refreshFragment();
    }
}
