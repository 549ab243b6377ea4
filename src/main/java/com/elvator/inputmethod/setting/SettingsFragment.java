/*
 * Abstract list fragment whose subclasses map each Setting to the list item that represents it.
 * The map is rebuilt on every fillListView and enterSetting call, so display order and lookup
 * always reflect the subclass's current state. enterSetting lets other code open a setting
 * directly by replaying that item's click. refreshFragment hands the refresh to the page currently
 * shown at the level below when that page is a different fragment.
 */
package com.elvator.inputmethod.setting;

import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.ListItem;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.elvator.support.ui.CommonListLevel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class SettingsFragment extends CommonListFragment {
    public SettingsFragment(CommonListActivity mActivity) {
        super(mActivity);
    }

    public SettingsFragment(CommonListActivity mActivity, RefreshRequestHandler handler) {
        super(mActivity, handler);
    }

    /**
     * Insertion order becomes list order, because callers pass a LinkedHashMap. Putting the same
     * Setting twice replaces the item but keeps its first position.
     */
    public abstract void fillSettingListItemMap(Map<Setting, ListItem> itemMap);

    @Override
    public void fillListView(List<CommonItem> itemList) {
        Map<Setting, ListItem> itemMap = new LinkedHashMap<>();
        fillSettingListItemMap(itemMap);
        for (Map.Entry<Setting, ListItem> entry : itemMap.entrySet()) {
            itemList.add(entry.getValue());
        }
    }

    @Override
    public void refreshFragment() {
        // At level 0 there is no lower level to inspect, so the fragment simply refreshes itself.
        if (mActivity.mCurrentLevel > 0) {
            try {
                // Reads the activity's private level list through reflection. If the field is
                // renamed or its type differs, the exception is swallowed and this fragment
                // refreshes itself instead.
                Field field = CommonListActivity.class.getDeclaredField("mLevelList");
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                ArrayList<ListTouchFormActivity.Level> levelList = (ArrayList<ListTouchFormActivity.Level>) field
                        .get(mActivity);
                // The level list is read at mCurrentLevel - 1, for example element 1 when
                // mCurrentLevel is 2.
                ListTouchFormActivity.Level level = levelList.get(mActivity.mCurrentLevel - 1);

                if (level instanceof CommonListLevel) {
                    CommonListLevel commonListLevel = (CommonListLevel) level;
                    CommonListFragment currentPage = commonListLevel.getCurrentPage();
                    // Delegating only when the page is a different fragment avoids calling this
                    // method on itself again. The early return skips this fragment's own refresh.
                    if (currentPage != this) {
                        currentPage.refreshFragment();
                        return;
                    }
                }
            } catch (Exception e) {
                // Ignored.
            }
        }

        super.refreshFragment();
    }

    /**
     * Returns false when the subclass does not map the setting. Otherwise the item is dispatched
     * exactly as a click would dispatch it, with command items and data items going to their
     * separate handlers.
     */
    public boolean enterSetting(Setting setting) {
        Map<Setting, ListItem> itemMap = new LinkedHashMap<>();
        fillSettingListItemMap(itemMap);

        ListItem item = itemMap.get(setting);

        if (item != null) {
            if (item instanceof CmdListItem) {
                onCmdItemClicked((CmdListItem) item);
            } else {
                onDataItemClicked(item);
            }
            return true;
        }

        return false;
    }
}
