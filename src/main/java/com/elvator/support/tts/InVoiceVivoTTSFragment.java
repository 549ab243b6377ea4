/*
 * Builds the settings list for a role- and emotion-capable voice: role, speed, volume, pitch and
 * emotional style, all kept in InVoicePreference. The role and emotion rows open nested list
 * fragments built from parallel code and display-name arrays, and each entry plays a sample in
 * that role or emotion before it is chosen. The number rows open a NumberPickDialog that previews
 * each value through speakSample and calls stopSpeakSample on dismiss. speakSample sends a tag
 * prefix and the spoken text to speakWithParams as separate arguments. Each confirmed choice is
 * saved, "设置成功" is spoken, and the list is refreshed or popped.
 */
package com.elvator.support.tts;

import android.content.res.Resources;
import android.text.TextUtils;

import com.elvator.common.CommonCmdItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.common.StringResIds;
import com.elvator.common.view.CommonListAdapter;
import com.elvator.support.Fusion;
import com.elvator.support.app.NumberPickDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

public class InVoiceVivoTTSFragment extends CommonListFragment {

    /**
     * roles and roleNames are parallel: index i pairs a code with its display name, so both must
     * keep the same length and order. The index is also the cmdStrId used by the role picker.
     * Several display names share the prefix 云野, but each maps to a distinct code.
     */
    private String[] roles = new String[] {"wanqing", "x2_M02", "x2_F25", "x2_yunyeNews", "x2_F163", "x2_M10", "x2_F22", "x2_M05", "yige_child", "x2_yunye", "yiyi", "yunye", "xiaofu", "vivoHelper"};
    private String[] roleNames = new String[] {"婉清-温婉女声", "怀斌-浑厚男声", "倩倩-清甜女声", "云野-稳重男声", "晓云-新闻女声", "亚恒-磁性男声", "海蔚-大气女声", "兆坤-成熟男声", "小萌-可爱童声", "云野-温柔男声", "依依-亲切女声", "云野-舒心男声", "晓芙-开朗女声", "奕雯-清脆女声"};
    /**
     * Parallel in the same way as roles: emotions[i] is stored, while emotionNames[i] is shown and
     * spoken.
     */
    private String[] emotions = new String[] {"neutral", "like", "happy", "angry", "fearful", "sad", "disgusting"};
    private String[] emotionNames = new String[] {"中性的", "喜欢的", "快乐的", "生气的", "可怕的", "悲伤的", "恶心的"};

    private final InVoicePreference inVoicePreference;

    public InVoiceVivoTTSFragment(CommonListActivity activity, InVoicePreference inVoicePreference) {
        super(activity);
        this.inVoicePreference = inVoicePreference;
    }

    /**
     * Role, speed, volume and pitch fall back to stored values when empty, but emotion only when
     * null, so an empty emotion is sent as "[f]". For example, speed "12" with stored role
     * wanqing, volume 5, pitch 5 and emotion neutral gives params
     * "[rwanqing][s12][v5][t5][fneutral]" and text "12，这是一段语音测试！".
     */
    private void speakSample(String role, String speed, String volume, String pitch, String emotion, String text) {
        // A single space is spoken through the default speak path before each sample.
        Config.getInstance().speak(" ");
        StringBuilder builder = new StringBuilder();
        if (TextUtils.isEmpty(role)) {
            role = inVoicePreference.getVivoRole();
        }
        // The value being adjusted is spoken before the sample text
        String changedValue;
        if (TextUtils.isEmpty(speed)) {
            speed = String.valueOf(inVoicePreference.getVivoSpeed());
            // Empty rather than null, so when no number is previewed and no text is given, the
            // default text begins with the bare comma.
            changedValue = "";
        } else {
            changedValue = speed;
        }
        if (TextUtils.isEmpty(volume)) {
            volume = String.valueOf(inVoicePreference.getVivoVolume());
        } else {
            changedValue = volume;
        }
        if (TextUtils.isEmpty(pitch)) {
            pitch = String.valueOf(inVoicePreference.getVivoPitch());
        } else {
            changedValue = pitch;
        }
        if (emotion == null) {
            emotion = inVoicePreference.getVivoEmotion();
        }
        builder.append("[r").append(role).append("]");
        builder.append("[s").append(speed).append("]");
        builder.append("[v").append(volume).append("]");
        builder.append("[t").append(pitch).append("]");
        builder.append("[f").append(emotion).append("]");
        // changedValue is used only when no text is given. The role and emotion pickers always
        // pass text, so it is ignored for them.
        if (TextUtils.isEmpty(text)) {
            text = changedValue + "，这是一段语音测试！";
        }
        Config.getInstance().speakWithParams(builder.toString(), text, 2, null);
    }

    /**
     * Sends a one-space utterance with no params through speakDirect. It is called when the list
     * is rebuilt and when a number dialog closes.
     */
    private void stopSpeakSample() {
        Config.getInstance().speakDirect("", " ", 2, null);
    }

    @Override
    public void fillListView(List<CommonItem> items) {
        // Runs on every rebuild, including the refreshFragment after a confirmed number, so a
        // preview still playing is followed by the blank utterance.
        stopSpeakSample();
        String vivoRole = inVoicePreference.getVivoRole();
        // Shown when the stored role matches no entry in roles; emotion uses "中性的" as its fallback
        // in the same way.
        String role = "通用女声";
        for (int i = 0; i < roles.length; i++) {
            if (TextUtils.equals(vivoRole, roles[i])) {
                role = roleNames[i];
                break;
            }
        }
        // The ids 0 to 4 are the cases handled in onCmdItemClicked.
        items.add(new CommonCmdItem(0, "发音角色", role));
        items.add(new CommonCmdItem(1, "语速", String.valueOf(inVoicePreference.getVivoSpeed())));
        items.add(new CommonCmdItem(2, "音量", String.valueOf(inVoicePreference.getVivoVolume())));
        items.add(new CommonCmdItem(3, "语调", String.valueOf(inVoicePreference.getVivoPitch())));
        String vivoEmotion = inVoicePreference.getVivoEmotion();
        String emotion = "中性的";
        for (int i = 0; i < emotions.length; i++) {
            if (TextUtils.equals(vivoEmotion, emotions[i])) {
                emotion = emotionNames[i];
                break;
            }
        }
        items.add(new CommonCmdItem(4, "情感风格", emotion));
    }

    @Override
    public String getPromptText() {
        return "自然语音设置界面";
    }

    @Override
    public void onCmdItemClicked(CommonCmdItem item) {
        switch (item.cmdStrId) {
            case 0: {
                enterSpeechRole();
                break;
            }
            case 1: {
                // Speed allows 1 to 25, a wider range than volume and pitch. The start value is
                // parsed from the row text, which must stay a plain integer.
                NumberPickDialog pickDialog = new NumberPickDialog(mActivity, "请设置发音速度，当前发音速度为" + item.cmdDes, 1, 25, Integer.valueOf(item.cmdDes), number -> {
                    inVoicePreference.setVivoSpeed(number);
                    Fusion.syncForceTTS("设置成功");
                    refreshFragment();
                }) {

                    @Override
                    protected void promptValue(String value) {
                        speakSample(null, value, null, null, null, null);
                    }

                };
                // Android calls the dismiss listener both after a confirm and after a cancel, so
                // previewing ends either way.
                pickDialog.setOnDismissListener(dialog -> stopSpeakSample());
                pickDialog.show();
                break;
            }
            case 2: {
                NumberPickDialog pickDialog = new NumberPickDialog(mActivity, "请设置读屏音量，当前读屏音量为" + item.cmdDes, 1, 10, Integer.valueOf(item.cmdDes), number -> {
                    inVoicePreference.setVivoVolume(number);
                    Fusion.syncForceTTS("设置成功");
                    refreshFragment();
                }) {

                    @Override
                    protected void promptValue(String value) {
                        speakSample(null, null, value, null, null, null);
                    }

                };
                pickDialog.setOnDismissListener(dialog -> stopSpeakSample());
                pickDialog.show();
                break;
            }
            case 3: {
                NumberPickDialog pickDialog = new NumberPickDialog(mActivity, "请设置读屏音调，当前读屏音调为" + item.cmdDes, 1, 10, Integer.valueOf(item.cmdDes), number -> {
                    inVoicePreference.setVivoPitch(number);
                    Fusion.syncForceTTS("设置成功");
                    refreshFragment();
                }) {

                    @Override
                    protected void promptValue(String value) {
                        speakSample(null, null, null, value, null, null);
                    }

                };
                pickDialog.setOnDismissListener(dialog -> stopSpeakSample());
                pickDialog.show();
                break;
            }
            case 4: {
                enterSpeechEmotion();
                break;
            }
        }

    }

    /**
     * Each entry in the emotion picker builds its own announcement text and plays it through
     * speakSample with that emotion. It returns null, so the entry supplies no separate speak
     * string.
     */
    private void enterSpeechEmotion() {
        CommonListActivity activity = mActivity;
        activity.enter(new CommonListFragment(activity) {

            @Override
            public void fillListView(List<CommonItem> items) {
                for (int i = 0; i < emotions.length; i++) {
                    String emotion = emotions[i];
                    String emotionName = emotionNames[i];
                    items.add(new CommonCmdItem(i, emotionName) {

                        @Override
                        @com.alibaba.fastjson.annotation.JSONField(serialize = false)
                        protected String getSpeakString() {
                            Fusion.syncTTS(" ");
                            boolean enableNumberReport = Config.getInstance().isSerialNumReportEnabled();
                            boolean spokenFirst = Config.getInstance().isSerialNumFirst();
                            // The count and position come from the activity's list, which here is
                            // this picker's list.
                            int count = ((CommonListAdapter) mActivity.mListView.getAdapter()).getCount();
                            Resources res = mActivity.getResources();
                            // The selected position is zero-based, hence the +1: the third of
                            // seven entries formats the report with 3 and 7.
                            String numberReport = String.format(res.getString(StringResIds.clv_serial_num_report), mActivity.mListView.getSelectedPosition() + 1, count);
                            String autoReportMode = res.getString(StringResIds.num_report_mode_auto);
                            String text = emotionName;
                            // The serial number report is added only when this fragment allows it
                            // and the global setting is on. spokenFirst picks the order: report,
                            // mode, name; or mode, name, report.
                            if (!notToReportSerialNum() && enableNumberReport) {
                                if (spokenFirst) {
                                    text = numberReport + autoReportMode + emotionName;
                                } else {
                                    text = autoReportMode + emotionName + numberReport;
                                }
                            }
                            // Only emotion is overridden, so the stored role, speed, volume and
                            // pitch are used.
                            speakSample(null, null, null, null, emotion, text);
                            return null;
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
                return "情感风格选择界面";
            }

            @Override
            public void onCmdItemClicked(CommonCmdItem item) {
                // cmdStrId is the array index assigned in fillListView.
                String emotion = emotions[item.cmdStrId];
                inVoicePreference.setVivoEmotion(emotion);
                Fusion.syncForceTTS("设置成功");
                mActivity.back();
            }

        });
    }

    /**
     * Works the same way as the emotion picker, but it previews and stores entries from roles
     * instead of emotions.
     */
    private void enterSpeechRole() {
        CommonListActivity activity = mActivity;
        activity.enter(new CommonListFragment(activity) {

            @Override
            public void fillListView(List<CommonItem> items) {
                for (int i = 0; i < roles.length; i++) {
                    String role = roles[i];
                    String roleName = roleNames[i];
                    items.add(new CommonCmdItem(i, roleName) {

                        @Override
                        @com.alibaba.fastjson.annotation.JSONField(serialize = false)
                        protected String getSpeakString() {
                            Fusion.syncTTS(" ");
                            boolean enableNumberReport = Config.getInstance().isSerialNumReportEnabled();
                            boolean spokenFirst = Config.getInstance().isSerialNumFirst();
                            int count = ((CommonListAdapter) mActivity.mListView.getAdapter()).getCount();
                            Resources res = mActivity.getResources();
                            String numberReport = String.format(res.getString(StringResIds.clv_serial_num_report), mActivity.mListView.getSelectedPosition() + 1, count);
                            String autoReportMode = res.getString(StringResIds.num_report_mode_auto);
                            String text = roleName;
                            if (!notToReportSerialNum() && enableNumberReport) {
                                if (spokenFirst) {
                                    text = numberReport + autoReportMode + roleName;
                                } else {
                                    text = autoReportMode + roleName + numberReport;
                                }
                            }
                            // Overrides only the role, so the role is heard with the stored speed,
                            // volume, pitch and emotion.
                            speakSample(role, null, null, null, null, text);
                            return null;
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
                return "发音角色选择界面";
            }

            @Override
            public void onCmdItemClicked(CommonCmdItem item) {
                // cmdStrId is the index into roles assigned in fillListView.
                String role = roles[item.cmdStrId];
                inVoicePreference.setVivoRole(role);
                Fusion.syncForceTTS("设置成功");
                mActivity.back();
            }

        });
    }
}
