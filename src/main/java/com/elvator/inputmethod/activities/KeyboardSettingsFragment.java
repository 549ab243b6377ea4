/*
 * Keyboard settings list. fillListView has OptionMenu build rows for the number, alpha, symbol and
 * extension modes. It then inserts a Chinese input method row at index 1, with a summary composed
 * from the stored "Inputmethod", "BFChineseInputmode" and "ChineseInputmode" values. Clicking a
 * mode row shows its OptionMenu; clicking the Chinese row enters ChineseInputMethodFragment, whose
 * listeners write the same keys this class reads.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.common.GestureThresholds;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class KeyboardSettingsFragment extends CommonListFragment {

    /**
     * Each OptionMenu here takes a label-id array and an int array of equal length kept in step,
     * for the key named in the call. Reordering one array without the other changes which number
     * sits beside which label.
     */
    OptionMenu numberInputMode = new OptionMenu(R.string.number_input_mode, 1, 2, "Inputmode", new int[]{R.string.input_mode_touch, R.string.hand_writing_number, R.string.hand_writing_mangwen, R.string.input_mode_fixed_keyboard}, new int[]{0, 1, 4, 2},
            null, R.string.numberinputmodeset_w, "");

    OptionMenu alphaInputMode = new OptionMenu(R.string.alpha_input_mode, 1, 2, "AlphaInputmode", new int[]{R.string.input_mode_touch, R.string.input_mode_fixed_keyboard, R.string.hand_writing_mangwen, R.string.hand_writing_alpha}, new int[]{0, 2, 4, 3},
            null, R.string.alpha_input_mode_set_w, "");

    OptionMenu symbolInputMode = new OptionMenu(R.string.symbol_input_mode, 1, 2, "SymbolInputmode", new int[]{R.string.input_mode_touch, R.string.input_mode_fixed_keyboard, R.string.hand_writing_puncture}, new int[]{0, 2, 1},
            null, R.string.symbol_input_mode_set_w, "");

    OptionMenu extensionInputMode = new OptionMenu(R.string.extension_input_mode, 1, 2, "ExtensionInputMode", new int[]{R.string.input_mode_touch, R.string.input_mode_fixed_keyboard, R.string.hand_writing_number, R.string.hand_writing_mangwen}, new int[]{0, 2, 1, 4},
            null, R.string.extension_input_mode_set_w, "");

    /**
     * Titles and menus are parallel arrays passed together to buildItems, so their order must
     * match.
     */
    int[] modeTitleIds = new int[]{R.string.number_input_mode, R.string.alpha_input_mode, R.string.symbol_input_mode, R.string.extension_input_mode};
    OptionMenu[] allModes = new OptionMenu[]{numberInputMode, alphaInputMode, symbolInputMode, extensionInputMode};

    KeyboardSettingsFragment(InputMethodSettingsFragment inputMethodSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    private void showChineseInputMethods() {
        mActivity.enter(new ChineseInputMethodFragment(this, mActivity));
    }

    private String getInputMethodSummary() {
        // "Inputmethod": 0 banfang, 1 quanpin, 2 shuangpin, 3 handwriting, 4 zhuyin, 5 six-dot
        int inputMethod = InputSettings.getInstance().getInt("Inputmethod", 1);

        // Cases 3 and 5 are written by TraditionalModeClickListener, case 0 adds the banfang
        // sub-mode, and cases 1 and 2 append the pinyin sub-mode label. For example, "Inputmethod"
        // 0 with "BFChineseInputmode" never set falls back to 2, giving the banfang name plus
        // fixed keyboard.
        switch (inputMethod) {
            case 3:
                return this.mActivity.getString(R.string.input_method_triditional_manwen) + "," + this.mActivity.getString(R.string.hand_writing_mangwen);

            case 5:
                return this.mActivity.getString(R.string.input_method_triditional_manwen) + "," + this.mActivity.getString(R.string.input_method_6p);

            case 0:
                int bfInputMode = InputSettings.getInstance().getInt("BFChineseInputmode", 2);
                switch (bfInputMode) {
                    case 0:
                        return this.mActivity.getString(R.string.input_method_banfang) + "," + this.mActivity.getString(R.string.input_mode_touch);
                    case 2:
                        return this.mActivity.getString(R.string.input_method_banfang) + "," + this.mActivity.getString(R.string.input_mode_fixed_keyboard);
                    case 1:
                        return this.mActivity.getString(R.string.input_method_banfang) + "," + this.mActivity.getString(R.string.hand_writing_number);
                }
                // A banfang sub-mode outside 0 to 2 yields no summary.
                return null;

            case 1:
                return this.mActivity.getString(R.string.input_method_quanpin) + "," + this.getChineseInputModeSummary();
            case 2:
                return this.mActivity.getString(R.string.input_method_shuangpin) + "," + this.getChineseInputModeSummary();
            case 4:
                return this.mActivity.getString(R.string.input_method_zhuyin);
        }
        // Any other method value also leaves the row summary null.
        return null;
    }

    private String getChineseInputModeSummary() {
        // With no stored mode the fallback is 7 (fixed intelligent) when
        // GestureThresholds.isIntelligentSupported() returns true, otherwise 2 (full keyboard).
        int mode = InputSettings.getInstance().getInt("ChineseInputmode", GestureThresholds.isIntelligentSupported() ? 7 : 2);
        switch (mode) {
            case 0:
                // Mode 0 is stored for both touch and 26-key touch, so the method decides the
                // label: quanpin (1) or shuangpin (2) shows 26-key, anything else plain touch.
                int inputType = InputSettings.getInstance().getInt("Inputmethod", 1);
                if (inputType == 1 || inputType == 2) {
                    return this.mActivity.getString(R.string.input_mode_touch_26);
                } else {
                    return this.mActivity.getString(R.string.input_mode_touch);
                }
            case 2:
                return this.mActivity.getString(R.string.input_mode_full_keyboard);
            case 3:
                return this.mActivity.getString(R.string.hand_writing_alpha);
            case 7:
                return this.mActivity.getString(R.string.input_mode_fixed_intelligent);
            case 5:
                return this.mActivity.getString(R.string.input_mode_touch_intelligent);
        }
        // Unlisted mode values give null.
        return null;
    }

    @Override
    public void fillListView(List<CommonItem> list) {
        OptionMenu.buildItems(this.mActivity, modeTitleIds, allModes);

        // Inserting at index 1 needs the list to hold at least one row already, or List.add throws
        // IndexOutOfBoundsException. The summary is recomputed on every fill.
        list.add(1, new CmdListItem(R.string.chinese_input_method, this.mActivity.getString(R.string.chinese_input_method), this.getInputMethodSummary()));
    }

    @Override
    public String getPromptText() {
        return "键盘设置界面";
    }

    @Override
    public void onCmdItemClicked(CmdListItem item) {
        // Rows with any other id are ignored.
        switch (item.cmdStrId) {
            case R.string.alpha_input_mode:
                this.alphaInputMode.show(mActivity);
                break;
            case R.string.chinese_input_method:
                this.showChineseInputMethods();
                break;
            case R.string.extension_input_mode:
                this.extensionInputMode.show(this.mActivity);
                break;
            case R.string.number_input_mode:
                this.numberInputMode.show(this.mActivity);
                break;
            case R.string.symbol_input_mode:
                this.symbolInputMode.show(this.mActivity);
                break;
        }
    }
}
