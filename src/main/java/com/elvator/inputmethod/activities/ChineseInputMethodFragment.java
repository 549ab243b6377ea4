/*
 * Second-level list where the user picks the Chinese input method. fillListView shows the main
 * methods. A click either saves zhuyin at once or opens a deeper level whose rows come from one of
 * the sub-id arrays; that level hands clicks to a listener that writes InputSettings and steps
 * back. Those listeners read modeIndex and mItemList from this fragment, so modeIndex must be set
 * before the deeper level is entered.
 */
package com.elvator.inputmethod.activities;

import android.widget.AdapterView;

import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.CommonItem;
import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class ChineseInputMethodFragment extends CommonListFragment {

    // "Inputmethod" value saved when a sub-mode is chosen
    int modeIndex = 0;
    /**
     * Top-level rows in display order; each id is also the cmdStrId that onCmdItemClicked switches
     * on.
     */
    int[] mainMethodIds = new int[]{
            R.string.input_method_triditional_manwen,
            R.string.input_method_banfang,
            R.string.input_method_quanpin,
            R.string.input_method_shuangpin,
            R.string.input_method_zhuyin
    };

    /**
     * Rows of the traditional sub-level, handled by TraditionalModeClickListener.
     */
    int[] handwritingMethodIds = new int[]{
            R.string.hand_writing_mangwen,
            R.string.input_method_6p,
    };

    /**
     * Rows of the banfang sub-level; BanfangModeClickListener maps them in this order to
     * "BFChineseInputmode" 0, 1 and 2.
     */
    int[] touchMethodIds = new int[]{
            R.string.input_mode_touch,
            R.string.hand_writing_number,
            R.string.input_mode_fixed_keyboard,
    };

    /**
     * Rows shared by the quanpin and shuangpin sub-levels; only modeIndex tells the two apart when
     * ChineseModeClickListener saves the choice.
     */
    int[] chineseMethodIds = new int[]{
            R.string.input_mode_touch_26,
            R.string.input_mode_touch_intelligent,
            R.string.input_mode_full_keyboard,
            R.string.input_mode_fixed_intelligent,
            R.string.hand_writing_alpha,
    };

    /**
     * One listener instance serves both pinyin sub-levels and reads modeIndex at click time, not
     * at creation.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ChineseModeClickListener(this);

    /**
     * The parent fragment argument is not kept; only the activity reaches the superclass.
     */
    ChineseInputMethodFragment(KeyboardSettingsFragment keyboardSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    @Override
    public void fillListView(List<CommonItem> list) {
        for (int methodId : mainMethodIds) {
            list.add(new CmdListItem(methodId, mActivity.getString(methodId)));
        }
    }

    @Override
    public String getPromptText() {
        return this.mActivity.getString(R.string.chineseinputmethodset_w);
    }

    @Override
    public void onCmdItemClicked(CmdListItem item) {
        ListTouchFormActivity.LevelAdapter newadapter;
        String prompt, hint;
        switch (item.cmdStrId) {
            case R.string.input_method_triditional_manwen:
                // The traditional branch leaves modeIndex untouched because its listener writes
                // "Inputmethod" itself, as 3 or 5.
                newadapter = new ListTouchFormActivity.LevelAdapter(handwritingMethodIds, new TraditionalModeClickListener(this), null, null);
                prompt = this.mActivity.getString(R.string.input_method_triditional_manwen_s);
                hint = this.mActivity.getString(R.string.input_method_triditional_manwen_s);
                break;
            case R.string.input_method_banfang:
                modeIndex = 0;
                newadapter = new ListTouchFormActivity.LevelAdapter(touchMethodIds, new BanfangModeClickListener(this), null, null);
                prompt = this.mActivity.getString(R.string.input_method_banfang_w);
                hint = this.mActivity.getString(R.string.input_method_banfang_w);
                break;
            case R.string.input_method_quanpin:
                modeIndex = 1;
                newadapter = new ListTouchFormActivity.LevelAdapter(chineseMethodIds, itemClickListener, null, null);
                prompt = this.mActivity.getString(R.string.input_method_quanpin_s);
                hint = this.mActivity.getString(R.string.input_method_quanpin_s);
                break;
            case R.string.input_method_shuangpin:
                modeIndex = 2;
                newadapter = new ListTouchFormActivity.LevelAdapter(chineseMethodIds, itemClickListener, null, null);
                prompt = this.mActivity.getString(R.string.input_method_shuangpin_s);
                hint = this.mActivity.getString(R.string.input_method_shuangpin_s);
                break;

            // Zhuyin has no sub-modes, so it stores "Inputmethod" 4 straight away. It then goes
            // back without the extra argument 2 that the sub-level listeners pass.
            case R.string.input_method_zhuyin:
                InputSettings.getInstance().putInt("Inputmethod", 4);
                InputSettings.getInstance().speak("设置成功");
                this.mActivity.notifyBackToPreviousLevel(this.mActivity);
                return;
            default:
                // Unknown ids do nothing and enter no level.
                return;
        }
        // Reached only from the four branches that built an adapter; prompt and hint are the same
        // string in each of them.
        newadapter.setStrings(prompt, hint);
        this.mActivity.notifyNewLevelEnter(this.mActivity, newadapter);
    }
}
