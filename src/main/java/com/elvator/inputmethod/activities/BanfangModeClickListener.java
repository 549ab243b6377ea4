/*
 * Item listener for the banfang sub-level that ChineseInputMethodFragment opens. A click first
 * stores the owner's modeIndex as "Inputmethod", which is 0 because the fragment sets it before
 * opening this list. It then maps the clicked row's string id to a "BFChineseInputmode" value,
 * announces success and steps back through the activity.
 */
package com.elvator.inputmethod.activities;

import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;

class BanfangModeClickListener implements AdapterView.OnItemClickListener {
    final ChineseInputMethodFragment owner;

    BanfangModeClickListener(ChineseInputMethodFragment chineseInputMethodFragment) {
        this.owner = chineseInputMethodFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputSettings.getInstance().putInt("Inputmethod", owner.modeIndex);
        int banfangInputMethod = ((CmdListItem) owner.mActivity.mItemList.get(position)).cmdStrId;
        // Touch stores 0, number handwriting 1 and fixed keyboard 2, the numbers
        // KeyboardSettingsFragment reads back for its summary. Any other id leaves the stored mode
        // as it was, yet success is still spoken.
        switch (banfangInputMethod) {
            case R.string.input_mode_touch:
                InputSettings.getInstance().putInt("BFChineseInputmode", 0);
                break;

            case R.string.hand_writing_number:
                InputSettings.getInstance().putInt("BFChineseInputmode", 1);
                break;

            case R.string.input_mode_fixed_keyboard:
                InputSettings.getInstance().putInt("BFChineseInputmode", 2);
                break;
        }
        InputSettings.getInstance().speak("设置成功");
        owner.mActivity.notifyBackToPreviousLevel(owner.mActivity, 2);
    }
}
