/*
 * Voice input settings list. fillListView shows the current engine, correction, language,
 * punctuation mode, spoken punctuation and two billing record rows, reading summaries from
 * VoiceEngineHelper and InputSettings. Clicks branch on cmdStrId: language, punctuation mode and
 * correction open sub-fragments, spoken punctuation toggles a flag and refreshes, and the billing
 * rows require login first. The engine row posts a request handled by ModelInfoPostTask, while
 * showEngineSettings builds an engine picker and is not called from this switch.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CmdListItem;
import com.elvator.common.CommonItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.VoiceEngine;
import com.elvator.inputmethod.VoiceEngineHelper;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncPostDialog;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class VoiceInputSettingsFragment extends CommonListFragment {

    // Indexed by the stored "voiceinputSymbolMode" value
    String[] punctuationModeNames = {"智能标点", "无标点", "句末无标点", "空格替代"};

    VoiceInputSettingsFragment(InputMethodSettingsFragment inputMethodSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    /**
     * The language list comes from VoiceEngineHelper. Each option's cmdStrId is stored unchanged
     * under "MscLanguage", then success is spoken and notifyBackToPreviousLevel returns.
     */
    private void showLanguageSettings() {
        this.mActivity.enter(new CommonListFragment(this.mActivity) {

            @Override
            public void fillListView(List<CommonItem> list) {
                list.addAll(VoiceEngineHelper.getLanguageOptions(mActivity));
            }

            @Override
            public String getPromptText() {
                return "语音输入语言设置界面";
            }

            @Override
            public void onCmdItemClicked(CmdListItem selectedItem) {
                InputSettings.getInstance()
                        .putInt("MscLanguage", selectedItem.cmdStrId);

                InputSettings.getInstance().speak("设置成功");
                this.mActivity.notifyBackToPreviousLevel(this.mActivity);
            }
        });
    }

    /**
     * The engine number, 0 or 1, comes straight from the billing row's id.
     */
    private void showPriceRules(int engine) {
        this.mActivity.enter(new VoiceDeductRecordFragment(this, this.mActivity, engine));
    }

    /**
     * Builds the engine picker; the two strings become the summaries of the QWEN and DOUBAO rows,
     * and the other listed engines get none.
     */
    final void showEngineSettings(String asyncUpdate, String update2) {
        this.mActivity.enter(new CommonListFragment(this.mActivity) {

            @Override
            public void fillListView(List<CommonItem> list) {
                for (VoiceEngine engine : VoiceEngine.values()) {
                    // BAIDU and HUAWEI never appear in the picker.
                    if (engine == VoiceEngine.BAIDU || engine == VoiceEngine.HUAWEI) continue;
                    list.add(engine == VoiceEngine.QWEN ? new CmdListItem(engine.ordinal(), engine.getLabel(), asyncUpdate) :
                            engine == VoiceEngine.DOUBAO ? new CmdListItem(engine.ordinal(), engine.getLabel(), update2) :
                                    new CmdListItem(engine.ordinal(), engine.getLabel()));
                }
            }

            @Override
            public String getPromptText() {
                return "语音引擎设置界面";
            }

            @Override
            public void onCmdItemClicked(CmdListItem selectedItem) {
                // Row ids are enum ordinals, so indexing values() and taking ordinal() again
                // passes the same number on. An id outside the enum's range throws
                // ArrayIndexOutOfBoundsException. This picker closes with back() rather than
                // notifyBackToPreviousLevel.
                VoiceEngineHelper.setVoiceEngine(VoiceEngine.values()[selectedItem.cmdStrId].ordinal());

                InputSettings.getInstance().speak("设置成功");
                this.mActivity.back();
            }
        });
    }

    private void showUserWordsManagement() {
        this.mActivity.enter(new CommonphraseListFragment(this, this.mActivity));
    }

    @Override
    public void fillListView(List<CommonItem> list) {
        VoiceEngine engine = VoiceEngineHelper.getVoiceEngine(this.getActivity());

        // The engine row goes first and is marked switchable, with the current engine's label as
        // its summary.
        CmdListItem item = new CmdListItem(R.string.voice_input_method, this.mActivity.getString(R.string.voice_input_method), engine.getLabel());
        item.setSwitchable(true);
        list.add(0, item);

        list.add(new CmdListItem(R.string.voice_input_correct, this.mActivity.getString(R.string.voice_input_correct), "可修正较易输入错误内容，还支持通过语音输入常用内容，例如：快捷输入手机号、邮箱、地址、小短文等。"));

        int res = VoiceEngineHelper.getLanguageResId(engine);
        list.add(new CmdListItem(R.string.msc_language, this.mActivity.getString(R.string.msc_language), this.mActivity.getString(res)));

        int symbolModeIndex = InputSettings.getInstance().getInt("voiceinputSymbolMode", 0);
        // The stored value indexes punctuationModeNames directly, so only 0 to 3 are valid;
        // anything else throws ArrayIndexOutOfBoundsException.
        list.add(new CmdListItem(R.string.msc_symbol, "语音输入标点模式", punctuationModeNames[symbolModeIndex]));

        // Spoken punctuation counts as on when it was never set.
        boolean speakPunctuation = InputSettings.getInstance().getBoolean("voiceinput_speak_punctuation", true);
        list.add(new CmdListItem(R.string.voiceinput_speak_punctuation, this.mActivity.getString(R.string.voiceinput_speak_punctuation), speakPunctuation ? "开启" : "关闭"));

        // Ids 0 and 1 are the engine values passed on to the billing record screen
        list.add(new CmdListItem(1, "豆包大模型语音输入计费记录"));
        list.add(new CmdListItem(0, "千问大模型语音输入计费记录"));
    }

    @Override
    public String getPromptText() {
        return this.mActivity.getString(R.string.voice_input_w);
    }

    @Override
    public void onCmdItemClicked(CmdListItem selectedItem) {
        switch (selectedItem.cmdStrId) {
            case 0:
            case 1:
                // Both billing rows wait for login; the prompt names the row, and the deferred
                // call passes the row's id on as the engine.
                AccountLoginManager.getInstance().runWhenLoggedIn(this.mActivity, "查看"+selectedItem.cmdStr+"，需登录星云账号。",
                        () -> showPriceRules(selectedItem.cmdStrId));
                break;
            case R.string.msc_language:
                // With the VIVO engine the language list is not opened; a message is spoken
                // instead.
                if (VoiceEngineHelper.getVoiceEngine(this.getActivity()) == VoiceEngine.VIVO) {
                    Fusion.syncTTS("vivo语音仅支持普通话！");
                } else {
                    showLanguageSettings();
                }
                break;
            case R.string.msc_symbol:
                mActivity.enter(new SymbolModeFragment(this, this.mActivity));
                break;
            case R.string.user_words_management:
                showUserWordsManagement();
                break;
            case R.string.voice_input_correct:
                mActivity.enter(new VoiceCorrectFragment(mActivity));
                Fusion.syncTTS("语音输入修正管理，右滑进入更多操作，长按可多选");
                break;
            case R.string.voice_input_method:
                // The engine row does not open the picker here; it posts a request through
                // AsyncPostDialog and hands the response to ModelInfoPostTask along with this
                // fragment.
                new AsyncPostDialog(mActivity, null, "加载")
                        .request("http://life.example:8080/live/ocr/getRecognizerPriceRuleWithLlmVoice.do",
                                new ModelInfoPostTask(this));
                break;
            case R.string.voiceinput_speak_punctuation:
                // The new value is the negation of the stored one, and the announcement follows
                // the old value: stored true becomes false and the closed message is spoken.
                // refreshFragment then redraws the row summary.
                boolean spk = InputSettings.getInstance().getBoolean("voiceinput_speak_punctuation", true);
                InputSettings.getInstance().putBoolean("voiceinput_speak_punctuation", !spk);
                Fusion.syncTTS(spk ? "已关闭" : "已开启");
                refreshFragment();
                break;
        }
    }
}
