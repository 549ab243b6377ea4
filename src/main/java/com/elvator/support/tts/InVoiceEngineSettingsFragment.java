/*
 * Shows a list of voice engine choices built from InVoiceEngine values, hiding the Off and Vivo
 * entries when the preference disables them. A click stores the chosen engine in the shared
 * InVoicePreference, then either opens a follow-up settings screen or speaks a confirmation and
 * goes back. The ByteDance choice works asynchronously: it launches an external activity with
 * request code 120, and the engine is saved only when onActivityResult sees RESULT_OK for that
 * code while this fragment is current. Each item's command id is the engine's ordinal, which
 * onCmdItemClicked uses to index back into values().
 */
package com.elvator.support.tts;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

public class InVoiceEngineSettingsFragment extends CommonListFragment {
    /**
     * One preference object, passed on to every child fragment entered from here, so they all
     * write settings through it.
     */
    private final InVoicePreference inVoicePreference;

    public InVoiceEngineSettingsFragment(CommonListActivity activity) {
        super(activity);
        inVoicePreference = new InVoicePreference(activity);
    }

    public InVoiceEngineSettingsFragment(CommonListActivity activity, InVoicePreference inVoicePreference) {
        super(activity);
        this.inVoicePreference = inVoicePreference;
    }

    @Override
    public void fillListView(List<CommonItem> list) {
        final InVoiceEngine[] engines = InVoiceEngine.values();
        // The loop index is the enum ordinal and becomes the item's cmdStrId.
        for (int i = 0; i < engines.length; i++) {
            final InVoiceEngine inVoiceEngine = engines[i];
            // Skipped engines still use up their ordinal, so ids keep matching values() even when
            // entries are missing from the list.
            if ((inVoiceEngine == InVoiceEngine.Off && !inVoicePreference.isOffEnable()) ||
                    (inVoiceEngine == InVoiceEngine.VivoVoice && !inVoicePreference.isVivoEnable())) {
                continue;
            }

            if (inVoiceEngine == InVoiceEngine.ByteDanceVoice || inVoiceEngine == InVoiceEngine.VivoVoice) {
                // These two items go in at fixed positions 2 and 3 instead of at the end, so the
                // list must already hold at least that many items when add runs, or List.add
                // throws IndexOutOfBoundsException.
                int index = inVoiceEngine == InVoiceEngine.ByteDanceVoice ? 2 : 3;
                list.add(index, new CommandItem(i, inVoiceEngine.getName()) {
                    // Marked serialize = false so fastjson leaves the description out when the
                    // item is serialized.
                    @com.alibaba.fastjson.annotation.JSONField(serialize = false)
                    @Override
                    public String getDetailedIntro() {
                        return inVoiceEngine.getDesc();
                    }
                });
                continue;
            }
            list.add(new CommandItem(i, inVoiceEngine.getName()) {
                @com.alibaba.fastjson.annotation.JSONField(serialize = false)
                @Override
                public String getDetailedIntro() {
                    return inVoiceEngine.getDesc();
                }
            });
        }
    }

    @Override
    public String getPromptText() {
        return "语音设置列表界面";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results can arrive while another fragment is on top; they are ignored then.
        if (mActivity.getCurrentFragment() != InVoiceEngineSettingsFragment.this) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Result of the ByteDance TTS activity started in onCmdItemClicked
        if (requestCode == 120) {
            // Saved only after the external activity reports success, so a cancelled launch leaves
            // the previous engine in place.
            inVoicePreference.setInVoiceEngine(InVoiceEngine.ByteDanceVoice);
            mActivity.enter(new InVoiceByteDanceTTSFragment(mActivity, inVoicePreference, data));
        }
    }

    @Override
    public void onCmdItemClicked(CommandItem cmd) {
        // Relies on cmdStrId being the ordinal assigned in fillListView.
        InVoiceEngine inVoiceEngine = InVoiceEngine.values()[cmd.cmdStrId];
        switch (inVoiceEngine) {
            case Off:
            case FollowDMVoice:
                inVoicePreference.setInVoiceEngine(inVoiceEngine);
                Fusion.syncForceTTS("设置成功");
                mActivity.back();
                break;
            case SingleVoice:
                inVoicePreference.setInVoiceEngine(inVoiceEngine);
                mActivity.enter(new InVoiceSettingFragment(mActivity, inVoicePreference));
                break;
            case DoubleVoice:
                inVoicePreference.setInVoiceEngine(inVoiceEngine);
                enterDoubleVoiceFragment();
                break;
            case ByteDanceVoice:
                try {
                    Intent intent = new Intent();
                    // Explicit component in another package; if it is absent,
                    // startActivityForResult throws ActivityNotFoundException, which the catch
                    // turns into a spoken prompt.
                    intent.setClassName("com.elvator.phoneapp", "com.bytedance.tts.ByteDanceTtsActivity");
                    mActivity.startActivityForResult(intent, 120);
                } catch (Exception e) {
                    e.printStackTrace();
                    Fusion.syncForceTTS("请安装最新版点明安卓后再试！");
                }
                break;
            case ThirdVoice:
                enterThirdVoiceEngineFragment();
                break;
            case VivoVoice:
                // Treated as limited unless the check succeeds and says otherwise
                boolean isLimit = true;
                try {
                    // Any exception while reading the account leaves isLimit true, so the Vivo
                    // screen stays blocked.
                    isLimit = Config.getInstance().getAccount().isLimited();
                } catch (Exception e) {
                }
                if (!isLimit) {
                    inVoicePreference.setInVoiceEngine(inVoiceEngine);
                    mActivity.enter(new InVoiceVivoTTSFragment(mActivity, inVoicePreference));
                } else {
                    Config.getInstance().showMessage("该功能公益版用户暂不支持，如需使用此功能，请直接拨打4001234567购买正式版。");
                }
                break;
        }
    }

    private void enterDoubleVoiceFragment() {
        mActivity.enter(new CommonListFragment(mActivity) {
            @Override
            public void fillListView(List<CommonItem> datas) {
                datas.add(new CommandItem(0, "中文发音设置"));
                datas.add(new CommandItem(1, "英文发音设置"));
            }

            @Override
            public String getPromptText() {
                return "双语音发音设置界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem cmd) {
                switch (cmd.cmdStrId) {
                    case 0:
                        // Menu id 0 maps to the third constructor argument 1, and id 1 maps to 2.
                        mActivity.enter(new InVoiceSettingFragment(mActivity, inVoicePreference, 1));
                        break;
                    case 1:
                        mActivity.enter(new InVoiceSettingFragment(mActivity, inVoicePreference, 2));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void enterThirdVoiceEngineFragment() {
        // Temporary instance with no init listener, used only to query installed engines, then
        // shut down at once to release its binding.
        TextToSpeech tts = new TextToSpeech(mActivity, null);
        List<TextToSpeech.EngineInfo> engineInfos = tts.getEngines();
        tts.shutdown();
        // When no engine is found, a spoken notice replaces the third-party engine screen.
        if (Fusion.isEmpty(engineInfos)) {
            Fusion.syncTTS("您手机上未安装语音库");
            return;
        }
        mActivity.enter(new InVoiceThirdTTSFragment(mActivity, inVoicePreference, engineInfos));
    }
}
