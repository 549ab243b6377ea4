/*
 * Builds the settings page for one voice key set, chosen by lang through
 * InVoicePreference.voiceKeys. Rows 0 to 3 are numbers that pickNumber edits in a dialog. Rows 4
 * to 7 open a page of options, and the chosen option's index is stored. Each setting is written
 * with putInt as soon as it is picked.
 */
package com.elvator.support.tts;

import com.elvator.common.CommonCmdItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;
import com.elvator.support.app.NumberPickDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

/**
 * Voice settings of the single voice, or of the Chinese (lang 1) or English (lang 2) voice of the
 * double voice: speaker, speed, volume and pitch are numbers; number reading, word reading, style
 * and effect are choices. Each choice is stored in InVoicePreference at once.
 */
public class InVoiceSettingFragment extends CommonListFragment {

    private static final String[] NAMES = {"发音人", "发音速度", "发音音量", "发音音调", "数字读法", "英文读法", "朗读风格", "音效"};
    /**
     * One {min, max, default} entry for each number row; speaker, for example, runs 0 to 20 with
     * default 0. Its length marks where the option rows begin.
     */
    private static final int[][] RANGES = {{0, 20, 0}, {1, 20, 10}, {1, 10, 5}, {1, 10, 5}};
    /**
     * Row 4 uses OPTIONS[0], row 5 uses OPTIONS[1] and so on, at index row - RANGES.length.
     */
    private static final String[][] OPTIONS = {
            {"自动", "按数值读", "按号码读"},
            {"自动", "按单词读", "按字母读"},
            {"标准", "新闻", "朗读"},
            {"关闭", "开启"}};

    private final InVoicePreference inVoicePreference;
    private final int lang;

    public InVoiceSettingFragment(CommonListActivity activity, InVoicePreference inVoicePreference) {
        this(activity, inVoicePreference, 0);
    }

    public InVoiceSettingFragment(CommonListActivity activity, InVoicePreference inVoicePreference, int lang) {
        super(activity);
        this.inVoicePreference = inVoicePreference;
        this.lang = lang;
    }

    private String key(int index) {
        return inVoicePreference.voiceKeys(lang)[index];
    }

    private int value(int index) {
        // Option rows default to 0, their first option.
        return inVoicePreference.getInt(key(index), index < RANGES.length ? RANGES[index][2] : 0);
    }

    @Override
    public void fillListView(List<CommonItem> items) {
        for (int i = 0; i < NAMES.length; i++) {
            // For example, row 4 with a stored 2 shows "按号码读".
            String des = i < RANGES.length ? String.valueOf(value(i)) : option(i, value(i));
            items.add(new CommonCmdItem(i, NAMES[i], des));
        }
    }

    private static String option(int index, int value) {
        String[] options = OPTIONS[index - RANGES.length];
        // A stored value outside the option list shows the first option.
        return value >= 0 && value < options.length ? options[value] : options[0];
    }

    /** Picks a number setting of a voice, stores it and shows the page again. */
    static void pickNumber(final CommonListFragment page, final InVoicePreference preference, String name,
                           final String key, int min, int max, int value) {
        // InVoiceByteDanceTTSFragment uses this too. The picked number is stored under the given
        // key, "设置成功" is spoken, and refreshFragment() fills the calling page again.
        new NumberPickDialog(page.mActivity, "请设置" + name + "，当前为" + value, min, max, value, number -> {
            preference.putInt(key, number);
            Fusion.syncForceTTS("设置成功");
            page.refreshFragment();
        }).show();
    }

    @Override
    public String getPromptText() {
        return lang == 1 ? "中文发音设置界面" : lang == 2 ? "英文发音设置界面" : "单语音发音设置界面";
    }

    @Override
    public void onCmdItemClicked(CommonCmdItem item) {
        final int index = item.cmdStrId;
        if (index < RANGES.length) {
            pickNumber(this, inVoicePreference, NAMES[index], key(index), RANGES[index][0], RANGES[index][1],
                    value(index));
            return;
        }
        // The option page is an anonymous page whose row ids are the option indices.
        final String[] options = OPTIONS[index - RANGES.length];
        mActivity.enter(new CommonListFragment(mActivity) {
            @Override
            public void fillListView(List<CommonItem> items) {
                for (int i = 0; i < options.length; i++) {
                    items.add(new CommonCmdItem(i, options[i]));
                }
            }

            @Override
            public String getPromptText() {
                return NAMES[index] + "选择界面";
            }

            @Override
            public void onCmdItemClicked(CommonCmdItem option) {
                // The stored value is the option's index, which option() turns back into its
                // label.
                inVoicePreference.putInt(key(index), option.cmdStrId);
                Fusion.syncForceTTS("设置成功");
                mActivity.back();
            }
        });
    }
}
