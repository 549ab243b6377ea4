/*
 * Item listener for the traditional sub-level. Unlike the other sub-level listeners it ignores
 * modeIndex and writes "Inputmethod" directly, then announces success and steps back with the same
 * argument 2.
 */
package com.elvator.inputmethod.activities;

import android.view.View;
import android.widget.AdapterView;

import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;

class TraditionalModeClickListener implements AdapterView.OnItemClickListener {
    final ChineseInputMethodFragment owner;

    TraditionalModeClickListener(ChineseInputMethodFragment chineseInputMethodFragment) {
        this.owner = chineseInputMethodFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int traditionalInputMethod = ((CmdListItem) owner.mActivity.mItemList.get(position)).cmdStrId;
        // Six-dot stores 5 and handwriting stores 3, the values KeyboardSettingsFragment shows as
        // traditional summaries; other ids store nothing but success is still spoken.
        switch (traditionalInputMethod) {
            case R.string.input_method_6p:
                InputSettings.getInstance().putInt("Inputmethod", 5);
                break;
            case R.string.hand_writing_mangwen:
                InputSettings.getInstance().putInt("Inputmethod", 3);
                break;
        }
        InputSettings.getInstance().speak("设置成功");
        owner.mActivity.notifyBackToPreviousLevel(owner.mActivity, 2);
    }
}
