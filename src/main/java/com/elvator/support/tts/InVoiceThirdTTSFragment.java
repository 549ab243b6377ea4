/*
 * Builds the settings list for a third-party speech engine, showing the engine, speed, volume and
 * pitch read from InVoicePreference. Clicking the engine row opens a nested list of the installed
 * engines, and each entry plays a sample in its own engine. Clicking an entry saves that engine.
 * The number rows open a NumberPickDialog whose promptValue previews the picked value through
 * speakSample, with every other setting taken from the stored values. On confirm the value is
 * saved, "设置成功" is spoken, and refreshFragment rebuilds the rows so that fillListView reads the
 * new value.
 */
package com.elvator.support.tts;

import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import com.elvator.common.CommonCmdItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.support.Fusion;
import com.elvator.support.app.NumberPickDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

public class InVoiceThirdTTSFragment extends CommonListFragment {

    /**
     * Every row and dialog here reads its starting value from this object and writes its result
     * back to it.
     */
    private final InVoicePreference inVoicePreference;

    /**
     * List positions double as cmdStrId in the engine picker, so the list must keep the same order
     * while that picker is open.
     */
    private final List<TextToSpeech.EngineInfo> engineInfos;

    public InVoiceThirdTTSFragment(CommonListActivity activity, InVoicePreference inVoicePreference, List<TextToSpeech.EngineInfo> engineInfos) {
        super(activity);
        this.inVoicePreference = inVoicePreference;
        this.engineInfos = engineInfos;
    }

    /**
     * Any null or empty argument falls back to the stored preference, so callers pass only the
     * value being previewed. For example, rate "7" with stored volume 5 and pitch 5 yields
     * "[s7][v5][t5]7，这是一段语音测试！", which is sent to speakWithEngine with the chosen engine code.
     */
    private void speakSample(String engineCode, String rate, String volume, String pitch, String text) {
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(engineCode)) {
            engineCode = inVoicePreference.getThirdTtsName();
        }
        // The value being adjusted is spoken before the sample text
        String changedValue;
        // When rate is empty, changedValue is cleared. The volume and pitch branches below can
        // still overwrite it, and in that order, so if several values were passed, the last one
        // (pitch) is the one announced.
        if (TextUtils.isEmpty(rate)) {
            rate = String.valueOf(inVoicePreference.getThirdTtsSpeed());
            changedValue = null;
        } else {
            changedValue = rate;
        }
        if (TextUtils.isEmpty(volume)) {
            volume = String.valueOf(inVoicePreference.getThirdTtsVolume());
        } else {
            changedValue = volume;
        }
        if (TextUtils.isEmpty(pitch)) {
            pitch = String.valueOf(inVoicePreference.getThirdTtsPitch());
        } else {
            changedValue = pitch;
        }
        if (TextUtils.isEmpty(text)) {
            text = "这是一段语音测试！";
        }
        builder.append("[s").append(rate).append("]");
        builder.append("[v").append(volume).append("]");
        builder.append("[t").append(pitch).append("]");
        // Null only when none of the three values was passed, as in the engine preview, so no
        // number is spoken before the text.
        if (changedValue != null) {
            builder.append(changedValue).append("，");
        }
        builder.append(text);
        Config.getInstance().speakWithEngine(engineCode, builder.toString(), 2, null);
    }

    @Override
    public void fillListView(List<CommonItem> items) {
        // If no installed engine has a matching name, the row shows the raw stored name instead of
        // a label.
        String thirdTtsName = inVoicePreference.getThirdTtsName();
        for (int i = 0; i < engineInfos.size(); i++) {
            TextToSpeech.EngineInfo engineInfo = engineInfos.get(i);
            if (TextUtils.equals(engineInfo.name, thirdTtsName)) {
                thirdTtsName = engineInfo.label;
                break;
            }
        }
        // The ids 0 to 3 are the cases handled in onCmdItemClicked.
        items.add(new CommonCmdItem(0, "发音角色", thirdTtsName));
        items.add(new CommonCmdItem(1, "发音速度", String.valueOf(inVoicePreference.getThirdTtsSpeed())));
        items.add(new CommonCmdItem(2, "读屏音量", String.valueOf(inVoicePreference.getThirdTtsVolume())));
        items.add(new CommonCmdItem(3, "读屏音调", String.valueOf(inVoicePreference.getThirdTtsPitch())));
    }

    @Override
    public String getPromptText() {
        return "语音设置界面";
    }

    @Override
    public void onCmdItemClicked(CommonCmdItem item) {
        switch (item.cmdStrId) {
            case 0: {
                CommonListActivity activity = mActivity;
                activity.enter(new CommonListFragment(activity) {

                    @Override
                    public void fillListView(List<CommonItem> items) {
                        for (int i = 0; i < engineInfos.size(); i++) {
                            TextToSpeech.EngineInfo engineInfo = engineInfos.get(i);
                            // The item id is the index into engineInfos, and onCmdItemClicked uses
                            // it to read the engine back.
                            items.add(new CommonCmdItem(i, engineInfo.label) {

                                @Override
                                @com.alibaba.fastjson.annotation.JSONField(serialize = false)
                                protected String getSpeakString() {
                                    // Plays the engine's own label in that engine as the sample.
                                    // The empty return replaces the label as the spoken string.
                                    speakSample(engineInfo.name, null, null, null, engineInfo.label);
                                    return "";
                                }

                                @Override
                                public boolean isClickable() {
                                    return false;
                                }

                            });
                        }
                    }

                    @Override
                    public String getPromptText() {
                        return "语音库选择界面，请选择要使用的语音库";
                    }

                    @Override
                    public void onCmdItemClicked(CommonCmdItem item) {
                        TextToSpeech.EngineInfo engineInfo = engineInfos.get(item.cmdStrId);
                        // Saving an engine here also sets the engine type to ThirdVoice, not just
                        // the name.
                        inVoicePreference.setInVoiceEngine(InVoiceEngine.ThirdVoice, engineInfo.name);
                        Fusion.syncForceTTS("设置成功");
                        mActivity.back();
                    }

                });
                return;
            }
            case 1: {
                // The range runs from 0 to the preference's maximum. The start value is parsed
                // from the row text, which fillListView wrote as a plain integer; any other text
                // would make Integer.valueOf throw NumberFormatException.
                new NumberPickDialog(mActivity, "请设置发音速度，当前发音速度为" + item.cmdDes, 0, inVoicePreference.getMaxThirdTtsSpeed(), Integer.valueOf(item.cmdDes), new NumberPickDialog.onNumberPickListener() {

                    @Override
                    public void onResult(int number) {
                        inVoicePreference.setThirdTtsSpeed(number);
                        Fusion.syncForceTTS("设置成功");
                        // Rebuilds the rows so the cmdDes shown and parsed next time is the saved
                        // value.
                        refreshFragment();
                    }

                }) {

                    @Override
                    protected void promptValue(String value) {
                        // Only the rate argument is set, so the preview speaks the new rate with
                        // the stored volume and pitch.
                        speakSample(null, value, null, null, null);
                    }
                }.show();
                break;
            }
            case 2: {
                // Volume is limited to 1 to 10, so the minimum can never be 0.
                new NumberPickDialog(mActivity, "请设置读屏音量，当前读屏音量为" + item.cmdDes, 1, 10, Integer.valueOf(item.cmdDes), new NumberPickDialog.onNumberPickListener() {

                    @Override
                    public void onResult(int number) {
                        inVoicePreference.setThirdTtsVolume(number);
                        Fusion.syncForceTTS("设置成功");
                        refreshFragment();
                    }

                }) {

                    @Override
                    protected void promptValue(String value) {
                        speakSample(null, null, value, null, null);
                    }
                }.show();
                break;
            }
            case 3: {
                // Pitch allows 0 to 10, unlike volume, whose lowest value is 1.
                new NumberPickDialog(mActivity, "请设置读屏音调，当前读屏音调为" + item.cmdDes, 0, 10, Integer.valueOf(item.cmdDes), new NumberPickDialog.onNumberPickListener() {

                    @Override
                    public void onResult(int number) {
                        inVoicePreference.setThirdTtsPitch(number);
                        Fusion.syncForceTTS("设置成功");
                        refreshFragment();
                    }

                }) {

                    @Override
                    protected void promptValue(String value) {
                        speakSample(null, null, null, value, null);
                    }
                }.show();
                break;
            }
        }
    }
}
