/*
 * Lists the parent's punctuationModeNames and stores the tapped index as "voiceinputSymbolMode",
 * then confirms by speech and returns.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CmdItem;
import com.elvator.common.CommonItem;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class SymbolModeFragment extends CommonListFragment {
    final VoiceInputSettingsFragment parent;

    SymbolModeFragment(VoiceInputSettingsFragment parent, CommonListActivity activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public void fillListView(List<CommonItem> commonItems) {
        for (int i = 0; i < parent.punctuationModeNames.length; i++) {
            // The array index is the item id, so the stored value is the name's position and the
            // array's order defines what each value means.
            commonItems.add(new CmdItem(i, parent.punctuationModeNames[i]));
        }
    }

    @Override
    public String getPromptText() {
        return "语音输入标点模式列表界面";
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
        InputSettings.getInstance().setInt("voiceinputSymbolMode", cmdItem.cmdStrId);
        Fusion.syncForceTTS("设置成功");
        mActivity.back();
    }
}
