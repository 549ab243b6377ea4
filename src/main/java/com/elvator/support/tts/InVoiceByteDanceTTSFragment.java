/*
 * Builds the settings page of the ByteDance voice. The constructor stores the speaker named in the
 * "role" extra of the returned intent. Row 0 shows that stored speaker (or "默认" when none is
 * stored), and tapping it only speaks it. The other rows show the stored speed, volume and pitch.
 * Tapping one opens InVoiceSettingFragment.pickNumber, which saves the number under this engine's
 * key and refills the page.
 */
package com.elvator.support.tts;

import android.content.Intent;
import android.text.TextUtils;

import com.elvator.common.CommonCmdItem;
import com.elvator.common.CommonItem;
import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

/**
 * Settings of the ByteDance voice, entered with the result of the companion's ByteDance TTS
 * screen: the speaker it returns (extra "role") is stored; speed, volume and pitch are picked here.
 */
public class InVoiceByteDanceTTSFragment extends CommonListFragment {

    private static final String[] NAMES = {"发音角色", "发音速度", "发音音量", "发音音调"};
    /**
     * Each entry is {min, max, default}, for example speed 1 to 20 with default 10. Row 0's entry
     * is unused because the speaker is a string.
     */
    private static final int[][] RANGES = {{0, 0, 0}, {1, 20, 10}, {1, 10, 5}, {1, 10, 5}};

    private final InVoicePreference inVoicePreference;

    public InVoiceByteDanceTTSFragment(CommonListActivity activity, InVoicePreference inVoicePreference, Intent data) {
        super(activity);
        this.inVoicePreference = inVoicePreference;
        String role = data == null ? null : data.getStringExtra("role");
        // Only a non-empty role is stored, so a return without one keeps the previous speaker.
        if (!TextUtils.isEmpty(role)) {
            inVoicePreference.putString(key(0), role);
        }
    }

    private String key(int index) {
        // Uses the keys InVoicePreference holds for ByteDance, which its owner may have renamed.
        return inVoicePreference.byteDanceKeys()[index];
    }

    private int value(int index) {
        return inVoicePreference.getInt(key(index), RANGES[index][2]);
    }

    @Override
    public void fillListView(List<CommonItem> items) {
        items.add(new CommonCmdItem(0, NAMES[0], inVoicePreference.getString(key(0), "默认")));
        for (int i = 1; i < NAMES.length; i++) {
            items.add(new CommonCmdItem(i, NAMES[i], String.valueOf(value(i))));
        }
    }

    @Override
    public String getPromptText() {
        return "字节跳动语音设置界面";
    }

    @Override
    public void onCmdItemClicked(CommonCmdItem item) {
        final int index = item.cmdStrId;
        if (index == 0) {
            // cmdDes is the speaker text shown on the row.
            Fusion.syncForceTTS("发音角色：" + item.cmdDes);
            return;
        }
        InVoiceSettingFragment.pickNumber(this, inVoicePreference, NAMES[index], key(index), RANGES[index][0],
                RANGES[index][1], value(index));
    }
}
