/*
 * Item listener for the quanpin and shuangpin sub-levels. It saves the owner's modeIndex as
 * "Inputmethod" (1 or 2), maps the clicked row to a "ChineseInputmode" value, announces success
 * and steps back.
 */
package com.elvator.inputmethod.activities;

import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;

class ChineseModeClickListener implements AdapterView.OnItemClickListener {
    final ChineseInputMethodFragment owner;

    ChineseModeClickListener(ChineseInputMethodFragment chineseInputMethodFragment) {
        this.owner = chineseInputMethodFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InputSettings.getInstance().putInt("Inputmethod", owner.modeIndex);
        int chineseInputMethod = ((CmdListItem) owner.mActivity.mItemList.get(position)).cmdStrId;
        // Touch and 26-key touch store 0, full keyboard 2, alphabet handwriting 3, fixed
        // intelligent 7 and touch intelligent 5. Because two labels share 0,
        // KeyboardSettingsFragment re-reads "Inputmethod" to pick a label. Unmatched ids keep the
        // old mode.
        switch (chineseInputMethod) {
            case R.string.input_mode_touch:
            case R.string.input_mode_touch_26:
                InputSettings.getInstance().putInt("ChineseInputmode", 0);
                break;

            case R.string.input_mode_full_keyboard:
                InputSettings.getInstance().putInt("ChineseInputmode", 2);
                break;
            case R.string.hand_writing_alpha:
                InputSettings.getInstance().putInt("ChineseInputmode", 3);
                break;
            case R.string.input_mode_fixed_intelligent:
                InputSettings.getInstance().putInt("ChineseInputmode", 7);
                break;

            case R.string.input_mode_touch_intelligent:
                InputSettings.getInstance().putInt("ChineseInputmode", 5);
                break;
        }
        InputSettings.getInstance().speak("设置成功");
        owner.mActivity.notifyBackToPreviousLevel(owner.mActivity, 2);
    }
}
