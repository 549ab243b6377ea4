/*
 * Builds the input method's top-level settings list and the nested screens it opens. Each nested
 * screen is an anonymous CommonListFragment pushed with mActivity.enter. Every screen follows the
 * same cycle: fillListView reads values from the InputSettings singleton and turns them into
 * CommandItem rows, and onCmdItemClicked writes a changed value back, rewrites the row's
 * description, speaks the outcome and calls refreshModel so the row is redrawn. The helpers
 * toggleBooleanSetting and toggleOptionSetting carry that cycle for two-state options, and the
 * clipboard limit adds a validated input dialog with a confirmation step before history is
 * trimmed. The update check runs two HTTP requests inside AsyncTaskDialog, then either offers a
 * download or reports the result by speech.
 */
package com.elvator.inputmethod.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.elvator.common2.DeviceUtil;

import com.elvator.common.CommandItem;
import com.elvator.common.CommonItem;
import com.elvator.common.Config;
import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureHint;
import com.elvator.common.GestureThresholds;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.common.view.ListEntry;
import com.elvator.inputmethod.KeyboardController;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.candidate.IntelligentPanel;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Fusion;
import com.elvator.support.app.AsyncDownloadDialog;
import com.elvator.support.app.AsyncTaskDialog;
import com.elvator.support.app.ConfirmDialog;
import com.elvator.support.app.DefaultAsyncTask;
import com.elvator.support.app.InputDialog;
import com.elvator.support.app.Validator;
import com.elvator.support.net.HttpRequest;
import com.elvator.support.ui.CommandListItem;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

/**
 * 输入法设置界面，含智能面板、键盘、提示、语音输入、常用语、更多设置、检查更新与关于
 */
public class InputMethodSettingsFragment extends CommonListFragment {

    /**
     * Hands the host activity to the base list fragment; every screen built below reaches it
     * through mActivity.
     */
    public InputMethodSettingsFragment(CommonListActivity activity) {
        super(activity);
    }

    /**
     * Each row is keyed by its own string resource id, and onCmdItemClicked switches on that id,
     * so the id given to CommandItem and the case labels must stay in step. The AI panel row is
     * added only when GestureThresholds.isAppInstalled reports the named companion package; the
     * other eight rows are always added, in this order.
     */
    @Override
    public void fillListView(List<CommonItem> mItemList) {
        if (GestureThresholds.isAppInstalled(mActivity, "com.elvator.phoneapp")) {
            mItemList.add(new CommandItem(R.string.ai_panel_settings, mActivity.getString(R.string.ai_panel_settings)));
        }
        mItemList.add(new CommandItem(R.string.ime_keyboard_settings, mActivity.getString(R.string.ime_keyboard_settings)));
        mItemList.add(new CommandItem(R.string.ime_prompt_settings, mActivity.getString(R.string.ime_prompt_settings)));
        mItemList.add(new CommandItem(R.string.ime_voice_input_settings, mActivity.getString(R.string.ime_voice_input_settings)));
        mItemList.add(new CommandItem(R.string.ime_commonphrases_settings, mActivity.getString(R.string.ime_commonphrases_settings)));
        mItemList.add(new CommandItem(R.string.ime_sougou_settings, mActivity.getString(R.string.ime_sougou_settings)));
        mItemList.add(new CommandItem(R.string.ime_other_settings, mActivity.getString(R.string.ime_other_settings)));
        mItemList.add(new CommandItem(R.string.check_update, mActivity.getString(R.string.check_update)));
        mItemList.add(new CommandItem(R.string.ime_about, mActivity.getString(R.string.ime_about)));
    }

    @Override
    public String getPromptText() {
        return "输入法设置界面";
    }

    /**
     * Dispatches on the clicked row's resource id. Most branches log an analytics event through
     * MobclickAgent before opening their screen; the AI panel, update and about rows log nothing.
     * Ids without a case reach default and do nothing.
     */
    @Override
    public void onCmdItemClicked(CommandItem item) {
        switch (item.cmdStrId) {
            case R.string.ai_panel_settings:
                openAiPanelSettings();
                break;
            case R.string.check_update:
                checkUpdate();
                break;
            case R.string.ime_about:
                showAboutPage();
                break;
            case R.string.ime_commonphrases_settings:
                MobclickAgent.onEvent(mActivity, "shurf_4");
                // The common phrases screen is started by explicit component name with NEW_TASK
                // and SINGLE_TOP flags. If no activity matches that component, startActivity
                // throws, and the catch shows a long toast and speaks the same text so that a user
                // who cannot see the screen also hears it.
                try {
                    ComponentName componentName = new ComponentName("com.elvator.inputmethod",
                            "com.elvator.inputmethod.activities.CommonphrasesSettings");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setComponent(componentName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, "您尚未安装新版星辰输入法, 请从星辰市场上免费下载安装", Toast.LENGTH_LONG).show();
                    InputSettings.getInstance().speak("您尚未安装新版星辰输入法, 请从星辰市场上免费下载安装");
                    e.printStackTrace();
                }
                break;
            case R.string.ime_keyboard_settings:
                MobclickAgent.onEvent(mActivity, "shurf_1");
                openKeyboardSettings();
                break;
            case R.string.ime_other_settings:
                MobclickAgent.onEvent(mActivity, "shurf_6");
                openOtherSettings();
                break;
            case R.string.ime_prompt_settings:
                MobclickAgent.onEvent(mActivity, "shurf_2");
                openPromptSettings();
                break;
            case R.string.ime_sougou_settings: {
                MobclickAgent.onEvent(mActivity, "shurf_5");
                // Opens SettingsLauncher through a plain class intent with no flags, unlike the
                // common phrases branch.
                Intent intent = new Intent(mActivity, SettingsLauncher.class);
                mActivity.startActivity(intent);
                break;
            }
            case R.string.ime_voice_input_settings:
                MobclickAgent.onEvent(mActivity, "shurf_3");
                openVoiceInputSettings();
                break;
            default:
                break;
        }
    }

    private void openKeyboardSettings() {
        // Each open helper pushes a child fragment built from this fragment and the activity; the
        // parent list stays underneath it.
        mActivity.enter(new KeyboardSettingsFragment(this, mActivity));
    }

    private void openAiPanelSettings() {
        mActivity.enter(new AiPanelSettingsFragment(this, mActivity));
    }

    private void openVoiceInputSettings() {
        mActivity.enter(new VoiceInputSettingsFragment(this, mActivity));
    }

    private void openPromptSettings() {
        // -1 is a sentinel meaning letter_prompting has never been stored. Only on that first
        // visit is the value seeded from the older per-scheme key.
        boolean isFirstset = (InputSettings.getInstance().getInt("letter_prompting", -1) == -1);
        if (isFirstset) {
            // 首次进入时按当前输入方式沿用旧的字母提示设置
            int inputMethod = InputSettings.getInstance().getInt("Inputmethod", 1);
            int defaultLetterPrompting = 0;
            // Inputmethod defaults to 1, which copies QPPrompt; 2 copies SPPrompt; any other
            // scheme leaves 0. Example: Inputmethod 2 with SPPrompt 1 stores letter_prompting 1
            // before the screen is built, so the first toggle starts from the carried-over value.
            if (inputMethod == 1) {
                defaultLetterPrompting = InputSettings.getInstance().getInt("QPPrompt", 0);
            } else if (inputMethod == 2) {
                defaultLetterPrompting = InputSettings.getInstance().getInt("SPPrompt", 0);
            }
            InputSettings.getInstance().putInt("letter_prompting", defaultLetterPrompting);
        }
        mActivity.enter(new CommonListFragment(mActivity) {
            // Menus follow the order of labelIds for the first five rows. onCmdItemClicked picks a
            // menu by the row's position in the list model, so the row at position i opens
            // menus[i]; reordering either array without the other breaks that lookup.
            private OptionMenu[] menus = new OptionMenu[]{new OptionMenu(R.string.letter_prompting, 1, 0, "letter_prompting", new int[]{R.string.promptchinese, R.string.promptalpha},
                    new int[]{0, 1}, null, R.string.letter_prompting_w, ""),
                    new OptionMenu(R.string.mwprompt, 0, 0, "MWPrompt", new int[]{R.string.open, R.string.close},
                            null, new boolean[]{true, false}, R.string.mwprompt_w, ""),
                    new OptionMenu(R.string.inputsubmiteffect, 1, 2, "InputSubmitEffect", new int[]{R.string.speak_effect, R.string.sound_effect},
                            new int[]{1, 2}, null, R.string.inputsubmiteffect_w, ""),
                    new OptionMenu(R.string.speak_for_more_words, 0, 0, "SpeakDetailForWords", new int[]{R.string.open, R.string.close},
                            null, new boolean[]{true, false}, R.string.speak_for_more_words_w, ""),
                    new OptionMenu(R.string.explanationch, 1, 2, "ExplanationChV1",
                            new int[]{R.string.explanationch_all, R.string.explanationch_prompt_only, R.string.explanationch_explain_only}, new int[]{0, 1, 2}, null, R.string.explanationch_w, "")};
            // Seven labels against five menus: the last two rows, alphabet and symbol reading,
            // have no OptionMenu and open their own screens instead.
            private int[] labelIds = new int[]{R.string.letter_prompting, R.string.mwprompt, R.string.inputsubmiteffect, R.string.speak_for_more_words, R.string.explanationch, R.string.explain_alpha, R.string.explain_symbol};

            @Override
            public void fillListView(List<CommonItem> mItemList) {
                OptionMenu.buildItems(mActivity, labelIds, menus);
                // Only the letter prompting and submit effect rows are marked switchable, the two
                // rows whose clicks flip between two integer values through toggleOptionSetting.
                for (CommonItem item : mItemList) {
                    if (item instanceof CommandItem) {
                        CommandItem cmd_item = (CommandItem) item;
                        switch (cmd_item.cmdStrId) {
                            case R.string.letter_prompting:
                            case R.string.inputsubmiteffect:
                                cmd_item.setSwitchable(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            @Override
            public String getPromptText() {
                return "提示设置界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem item) {
                // Integer options pass a default index into their value array. For
                // InputSubmitEffect the index 1 means an unset key reads as 2, and for
                // letter_prompting the index 0 reads as 0. The boolean rows default to true.
                switch (item.cmdStrId) {
                    case R.string.inputsubmiteffect:
                        toggleOptionSetting("InputSubmitEffect", 1, new int[]{1, 2}, new int[]{R.string.speak_effect, R.string.sound_effect}, this, item);
                        break;
                    case R.string.letter_prompting:
                        toggleOptionSetting("letter_prompting", 0, new int[]{0, 1}, new int[]{R.string.promptchinese, R.string.promptalpha}, this, item);
                        break;
                    case R.string.mwprompt:
                        toggleBooleanSetting("MWPrompt", true, this, item);
                        break;
                    case R.string.speak_for_more_words:
                        toggleBooleanSetting("SpeakDetailForWords", true, this, item);
                        break;
                    case R.string.explanationch:
                        // The explanation row is fifth in the list and maps to menus[4], a
                        // three-way choice that a two-state toggle cannot cover, so it opens that
                        // menu instead.
                        this.menus[getListModel().indexOf(item)].show(mActivity);
                        break;
                    case R.string.explain_alpha:
                        showExplainAlphaSettings();
                        break;
                    case R.string.explain_symbol:
                        showExplainSymbolSettings();
                        break;
                    default:
                        break;
                }
            }

        });
    }

    private void showExplainAlphaSettings() {
        // Both switches default to on. The row ids 0 and 1 are local indices, not resource ids,
        // and the click handler maps id 0 to the case key and any other id to the letter index
        // key.
        mActivity.enter(new CommonListFragment(mActivity) {
            @Override
            public void fillListView(List<CommonItem> mItemList) {
                boolean isCaseSensitive = InputSettings.getInstance().getBoolean("ExplainAlphaCaseSensitive", true);
                String enableStr = isCaseSensitive ? "开启" : "关闭";
                mItemList.add(new CommandItem(0, "大小写提示", enableStr));
                isCaseSensitive = InputSettings.getInstance().getBoolean("ExplainAlphaIndex", true);
                enableStr = isCaseSensitive ? "开启" : "关闭";
                mItemList.add(new CommandItem(1, "字母序号", enableStr));
            }

            @Override
            public String getPromptText() {
                return "英文字母播报方式设置界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem item) {
                // The default passed here must match the true used in fillListView; otherwise the
                // first click on an unset key would store and announce the wrong new state.
                toggleBooleanSetting(item.cmdStrId == 0 ? "ExplainAlphaCaseSensitive" : "ExplainAlphaIndex", true, this, item);
            }
        });
    }

    private void showExplainSymbolSettings() {
        // Same two-switch pattern as the alphabet screen, with both keys defaulting to on. When
        // NotExplainSymbol is on, the common punctuation named in the row label is not read aloud.
        mActivity.enter(new CommonListFragment(mActivity) {
            @Override
            public void fillListView(List<CommonItem> mItemList) {
                boolean isCaseSensitive = InputSettings.getInstance().getBoolean("ExplainSymbolCnEnSensitive", true);
                String enableStr = isCaseSensitive ? "开启" : "关闭";
                mItemList.add(new CommandItem(0, "中英文提示", enableStr));
                isCaseSensitive = InputSettings.getInstance().getBoolean("NotExplainSymbol", true);
                enableStr = isCaseSensitive ? "开启" : "关闭";
                mItemList.add(new CommandItem(1, "不朗读逗号句号等常用标点", enableStr));
            }

            @Override
            public String getPromptText() {
                return "标点符号播报方式设置界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem item) {
                // Id 0 flips the Chinese and English hint key and id 1 flips NotExplainSymbol,
                // both with the same true default as fillListView.
                toggleBooleanSetting(item.cmdStrId == 0 ? "ExplainSymbolCnEnSensitive" : "NotExplainSymbol", true, this, item);
            }
        });
    }

    private void openOtherSettings() {
        // Screen for assorted options. It also defines a second-level key visibility list, which
        // is built by the loader and click listener below and opened from the key settings row.
        mActivity.enter(new CommonListFragment(mActivity) {
            // Values 1 to 5 line up position by position with distanceLabelIds. fillListView
            // relies on this when it indexes the label array with the stored value minus one.
            private int[] distanceLabelValues = new int[]{1, 2, 3, 4, 5};
            private int[] distanceLabelIds = new int[]{R.string.extrasmall_distance, R.string.small_distance, R.string.mid_distance, R.string.big_distance, R.string.extrabig_distance};
            OptionMenu alphaSelectDistanceMenu = new OptionMenu(R.string.alpha_select_distance, 1, 2, "AlphaSelectionDistance",
                    distanceLabelIds, distanceLabelValues, null, R.string.alpha_select_distance_w, "");
            // Shares both distance arrays with alphaSelectDistanceMenu and differs only in the
            // settings key and the title strings.
            OptionMenu characterSelectDistanceMenu = new OptionMenu(R.string.character_select_distance, 1, 2, "CharacterSelectionDistance",
                    distanceLabelIds, distanceLabelValues, null, R.string.character_select_distance_w, "");
            // Rebuilds the key visibility level in mActivity.mItemList from scratch. Clearing
            // first keeps repeated calls, one after every toggle, from appending duplicate rows.
            // Each of the six rows shows show or hidden from a Draw flag: DrawDelete defaults to
            // false, so it starts hidden, and the other five default to true. The raw List cast
            // lets a ListEntry variable be added to the activity's list.
            ListTouchFormActivity.ItemListLoader mKeyItemListLoadingThread = new ListTouchFormActivity.ItemListLoader() {
                @Override
                public void doSomethingWithItemList() {
                    mActivity.mItemList.clear();
                    String isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawAiPanel", true) ? R.string.show : R.string.hidden);
                    ListEntry item = new CommandItem(R.string.hidden_ai_panel, mActivity.getString(R.string.hidden_ai_panel), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);

                    isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawDelete", false) ? R.string.show : R.string.hidden);
                    item = new CommandItem(R.string.hidden_delete, mActivity.getString(R.string.hidden_delete), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);

                    isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawSpace", true) ? R.string.show : R.string.hidden);
                    item = new CommandItem(R.string.hidden_space, mActivity.getString(R.string.hidden_space), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);

                    isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawEnter", true) ? R.string.show : R.string.hidden);
                    item = new CommandItem(R.string.hidden_enter, mActivity.getString(R.string.hidden_enter), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);

                    isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawLeftRight", true) ? R.string.show : R.string.hidden);
                    item = new CommandItem(R.string.hidden_left_right, mActivity.getString(R.string.hidden_left_right), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);

                    isVisibleStr = mActivity.getString(InputSettings.getInstance().getBoolean("DrawEmotion", true) ? R.string.show : R.string.hidden);
                    item = new CommandItem(R.string.hidden_emotion, mActivity.getString(R.string.hidden_emotion), isVisibleStr);
                    item.setSwitchable(true);
                    ((List) mActivity.mItemList).add(item);
                }
            };
            // Finds the clicked row by adapter position in mActivity.mItemList and switches on its
            // cmdStrId. Each case flips its flag using the same default as the loader, speaks the
            // new state, commits, and reloads the list so the descriptions match.
            // notifyDataSetChanged runs only after a handled case; unknown ids return early.
            // Example: an unset DrawDelete reads false, so the first click stores true and
            // announces that the delete key is shown.
            AdapterView.OnItemClickListener mOnKeyboardItemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // The cast holds because the loader is the only thing that fills this level,
                    // and it adds nothing but CommandItem rows.
                    int type = ((CommandItem) mActivity.mItemList.get(position)).cmdStrId;
                    switch (type) {
                        case R.string.hidden_ai_panel:
                            if (InputSettings.getInstance().getBoolean("DrawAiPanel", true)) {
                                InputSettings.getInstance().putBoolean("DrawAiPanel", false);
                                InputSettings.getInstance().speak("已隐藏智能面板");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawAiPanel", true);
                                InputSettings.getInstance().speak("已显示智能面板");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        case R.string.hidden_delete:
                            if (InputSettings.getInstance().getBoolean("DrawDelete", false)) {
                                InputSettings.getInstance().putBoolean("DrawDelete", false);
                                InputSettings.getInstance().speak("已隐藏删除键");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawDelete", true);
                                InputSettings.getInstance().speak("已显示删除键");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        case R.string.hidden_space:
                            if (InputSettings.getInstance().getBoolean("DrawSpace", true)) {
                                InputSettings.getInstance().putBoolean("DrawSpace", false);
                                InputSettings.getInstance().speak("已隐藏空格键");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawSpace", true);
                                InputSettings.getInstance().speak("已显示空格键");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        case R.string.hidden_enter:
                            if (InputSettings.getInstance().getBoolean("DrawEnter", true)) {
                                InputSettings.getInstance().putBoolean("DrawEnter", false);
                                InputSettings.getInstance().speak("已隐藏回车键");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawEnter", true);
                                InputSettings.getInstance().speak("已显示回车键");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        case R.string.hidden_left_right:
                            if (InputSettings.getInstance().getBoolean("DrawLeftRight", true)) {
                                InputSettings.getInstance().putBoolean("DrawLeftRight", false);
                                InputSettings.getInstance().speak("已隐藏左移右移键");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawLeftRight", true);
                                InputSettings.getInstance().speak("已显示左移右移键");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        case R.string.hidden_emotion:
                            if (InputSettings.getInstance().getBoolean("DrawEmotion", true)) {
                                InputSettings.getInstance().putBoolean("DrawEmotion", false);
                                InputSettings.getInstance().speak("已隐藏QQ或微信表情按钮");
                            } else {
                                InputSettings.getInstance().putBoolean("DrawEmotion", true);
                                InputSettings.getInstance().speak("已显示QQ或微信表情按钮");
                            }
                            InputSettings.getInstance().commit();
                            mKeyItemListLoadingThread.doSomethingWithItemList();
                            break;
                        default:
                            return;
                    }
                    mActivity.mListAdapter.notifyDataSetChanged();
                }

            };

            // 这两款机型默认不自动打开输入法
            private boolean isAutoOpenDefault() {
                // The same value serves as the default in fillListView and in the toggle, so an
                // unset FirstOpenInputMethod reads and flips consistently on every device.
                return !"Lenovo_LenovoA588t_LenovoA588t".equals(GestureThresholds.getBuildKey())
                        && !"alps_TM1_ratech72_wet_rlk_lca".equals(GestureThresholds.getBuildKey());
            }

            @Override
            public void fillListView(List<CommonItem> mItemList) {
                // Rows are added in a fixed order: auto open, key settings, candidate mode,
                // character distance, clipboard auto add, clipboard limit.
                boolean firstopen = InputSettings.getInstance().getBoolean("FirstOpenInputMethod", this.isAutoOpenDefault());
                String firstopenStr = firstopen ? "开启" : "关闭";
                mItemList.add(new CommandItem(R.string.autoopeninputmethod, mActivity.getString(R.string.autoopeninputmethod), firstopenStr));
                mItemList.add(new CommandItem(R.string.key_settings, mActivity.getString(R.string.key_settings)));

                // CandidateSelectMode defaults to 2. The value 2 selects the touch label and the
                // dragging description; any other value, 1 included, selects the slide label and
                // the two-finger description.
                String modeS = mActivity.getString(InputSettings.getInstance().getInt("CandidateSelectMode", 2) == 2 ? R.string.candidate_select_touch : R.string.candidate_select_slide);
                String candidateIntro = (InputSettings.getInstance().getInt("CandidateSelectMode", 2) == 2) ? "：单指在上半屏左右拖动选择候选字，左滑删除已输入的字符，右滑收起键盘"
                        : "：单指在上半屏左滑或右滑选择候选字，双指左滑删除已输入的字符，双指右滑或双击上半屏收起键盘";
                ListEntry item = new CommandItem(R.string.candidate_mode, mActivity.getString(R.string.candidate_mode) + candidateIntro, modeS);
                item.setSwitchable(true);
                ((List) mItemList).add(item);

                // The stored distance must lie between 1 and 5 to index distanceLabelIds. Example:
                // the default 2 gives index 1, which is small_distance.
                modeS = mActivity.getString(distanceLabelIds[InputSettings.getInstance().getInt("CharacterSelectionDistance", 2) - 1]);
                mItemList.add(new CommandItem(R.string.character_select_distance, mActivity.getString(R.string.character_select_distance), modeS));

                boolean autoAdd = InputSettings.getInstance().getBoolean("AutoAddClipboardHistory", true);
                String autoAddStr = autoAdd ? "开启" : "关闭";
                item = new CommandItem(R.string.auto_add_clipboard_history, mActivity.getString(R.string.auto_add_clipboard_history), autoAddStr);
                item.setSwitchable(true);
                ((List) mItemList).add(item);

                // The current limit comes from CommonphrasesProvider. The row overrides its spoken
                // text to add a hint that clicking changes the value.
                int maxCount = CommonphrasesProvider.getClipsMaxCount();
                mItemList.add(new CommandItem(R.string.clipboard_history_max_count, mActivity.getString(R.string.clipboard_history_max_count), String.valueOf(maxCount)) {
                    @Override
                    protected String getSpeakString() {
                        return "[n0]" + cmdStr + "，" + cmdDes + "。点击可修改。";
                    }
                });
            }

            @Override
            public String getPromptText() {
                return "更多设置界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem item) {
                // Boolean rows go through toggleBooleanSetting, and the character distance row
                // opens its menu. The clipboard limit row opens a validated number input.
                switch (item.cmdStrId) {
                    case R.string.autoopeninputmethod:
                        toggleBooleanSetting("FirstOpenInputMethod", this.isAutoOpenDefault(), this, item);
                        break;
                    case R.string.key_settings: {
                        // The key settings level gets the click listener plus the same loader
                        // object in both loader slots, and notifyNewLevelEnter then shows it
                        // inside the activity.
                        ListTouchFormActivity.LevelInfo level = new ListTouchFormActivity.LevelInfo(null, mOnKeyboardItemClickListener,
                                mKeyItemListLoadingThread, mKeyItemListLoadingThread);
                        level.setStrings(mActivity.getString(R.string.key_settings), "" + mActivity.getString(R.string.key_settings));
                        mActivity.notifyNewLevelEnter(mActivity, level);
                        break;
                    }
                    case R.string.candidate_mode:
                        // With default index 1, an unset key reads as 2 (touch), so the first
                        // click stores 1 (slide). detailedIntro is rewritten only after the toggle
                        // because it reads the value just stored.
                        toggleOptionSetting("CandidateSelectMode", 1, new int[]{1, 2}, new int[]{R.string.candidate_select_slide, R.string.candidate_select_touch}, this, item);
                        item.detailedIntro = (InputSettings.getInstance().getInt("CandidateSelectMode", 2) == 2) ? "单指在上半屏左右拖动选择候选字，左滑删除已输入的字符，右滑收起键盘"
                                : "单指在上半屏左滑或右滑选择候选字，双指左滑删除已输入的字符，双指右滑或双击上半屏收起键盘";
                        break;
                    case R.string.alpha_select_distance:
                        alphaSelectDistanceMenu.show(mActivity);
                        break;
                    case R.string.character_select_distance:
                        characterSelectDistanceMenu.show(mActivity);
                        break;
                    case R.string.auto_add_clipboard_history:
                        toggleBooleanSetting("AutoAddClipboardHistory", true, this, item);
                        break;
                    case R.string.clipboard_history_max_count:
                        showClipboardMaxCountInput(this, item);
                        break;
                    default:
                        break;
                }
            }

        });
    }

    /**
     * Opens a numeric input whose Validator accepts whole numbers from 1 to 1000. The result
     * callback either saves the number at once or first asks for confirmation when saving would
     * drop history.
     */
    private void showClipboardMaxCountInput(CommonListFragment listFragment, CommandItem item) {
        String hint = mActivity.getString(R.string.clipboard_history_max_count_input);
        InputDialog.openInput(listFragment, hint, null, InputType.TYPE_CLASS_NUMBER,
                new Validator() {
                    @Override
                    public String getLimitString() {
                        return "最小1，最大1000，不允许为空";
                    }
                    @Override
                    public int getMaxLength() {
                        // Four characters are enough for 1000. isValid still checks the range,
                        // because four digits allow values up to 9999.
                        return 4;
                    }
                    @Override
                    public boolean isMultiLine() {
                        return false;
                    }
                    @Override
                    public String isValid(String inputString) {
                        // Empty input is rejected before parsing. parseInt then rejects anything
                        // that is not a plain integer, such as a sign alone or a number too large
                        // for int, and the catch turns that into the invalid number message.
                        if (Fusion.isEmpty(inputString)) {
                            return "不允许为空";
                        }
                        try {
                            int val = Integer.parseInt(inputString);
                            if (val < 1 || val > 1000) {
                                return "请输入1到1000之间的整数";
                            }
                        } catch (Exception e) {
                            return "请输入有效的数字";
                        }
                        return null;
                    }
                }, result -> {
                    // Parsing is expected to succeed here because the result has already passed
                    // isValid.
                    int newMax = Integer.parseInt(result);
                    int oldLen = CommonphrasesProvider.getClipsCount();
                    // 新上限小于现有条数时需确认，多出的历史会被删除
                    if (newMax < oldLen) {
                        // Example: with 50 stored entries and a new limit of 20, the message warns
                        // that only the first 20 are kept; confirming saves and trims, and
                        // cancelling saves nothing, so the row keeps its old value. A limit equal
                        // to or above the current count is saved without asking.
                        String msg = "您当前剪贴板历史为" + oldLen + "条，修改为" + newMax + "条，将仅保留前" + newMax
                                + "条内容，其余历史数据将被删除且不可恢复。右滑修改，左滑取消。";
                        EditConfirmDialog confirmDialog = new EditConfirmDialog(this, mActivity, msg);
                        confirmDialog.setOnResultListener(ok -> {
                            if (ok) {
                                saveClipboardMaxCount(listFragment, item, newMax);
                            }
                        });
                        confirmDialog.show();
                    } else {
                        saveClipboardMaxCount(listFragment, item, newMax);
                    }
                });
    }

    private void saveClipboardMaxCount(CommonListFragment listFragment, CommandItem item, int newMax) {
        // The new limit is stored, then trimClips cuts history down to it, then the settings are
        // committed. Only after that are the row text, the list and the spoken confirmation
        // updated to the new number.
        InputSettings.getInstance().putInt("ClipboardHistoryMaxCount", newMax);
        CommonphrasesProvider.trimClips(newMax);
        InputSettings.getInstance().commit();
        item.cmdDes = String.valueOf(newMax);
        listFragment.refreshModel();
        InputSettings.getInstance().speak("历史剪贴板条数，已设为" + newMax);
    }

    /**
     * labels holds the two stored values and ids holds their string resources, matched by index;
     * defVal is an index into labels. The current value is compared only with labels[0]: if it
     * matches, labels[1] is stored, and otherwise labels[0] is stored. Example for
     * InputSubmitEffect with labels {1,2} and defVal 1: unset reads 2, which is not 1, so 1 is
     * stored and the row shows speak_effect. Any unexpected value also switches to labels[0].
     */
    private void toggleOptionSetting(String key, int defVal, int[] labels, int[] ids, CommonListFragment listFragment, CommandItem item) {
        int current = InputSettings.getInstance().getInt(key, labels[defVal]);
        int newVal = (current == labels[0]) ? 1 : 0;
        InputSettings.getInstance().putInt(key, labels[newVal]);
        item.cmdDes = listFragment.getActivity().getString(ids[newVal]);
        InputSettings.getInstance().speak("切换为" + item.cmdDes);
        listFragment.refreshModel();
    }

    /**
     * Reads the flag with the caller's default, stores its inverse, and shows and speaks the new
     * state: a flag that was on becomes close and is announced with that word. The caller's
     * default must match the one used to draw the row, or the first click announces the wrong
     * state.
     */
    private void toggleBooleanSetting(String key, boolean defVal, CommonListFragment listFragment, CommandItem item) {
        boolean on = InputSettings.getInstance().getBoolean(key, defVal);
        InputSettings.getInstance().putBoolean(key, !on);
        item.cmdDes = listFragment.getActivity().getString(on ? R.string.close : R.string.open);
        InputSettings.getInstance().speak("已" + item.cmdDes);
        listFragment.refreshModel();
        InputSettings.getInstance().commit();
    }

    private void showAboutPage() {
        // Rows use local ids 0 to 4, which onCmdItemClicked checks with an if chain; id 0, the
        // version row, has no branch. The version and registration rows are not clickable.
        mActivity.enter(new CommonListFragment(mActivity) {
            @Override
            public void fillListView(List<CommonItem> mItemList) {
                mItemList.add(new CommandItem(0, "版本号", EffectPlayer.getVersionName(mActivity, mActivity.getPackageName())) {
                    @Override
                    protected String getSpeakString() {
                        // Replacing each dot with the Chinese word for dot makes a version such as
                        // 1.2.3 read as 1点2点3 instead of a decimal number.
                        return this.cmdStr + ",[n1]" + this.cmdDes.replace(".", "点");
                    }

                    @Override
                    public boolean isClickable() {
                        return false;
                    }
                });
                mItemList.add(new CommandItem(2, "隐私条款"));
                mItemList.add(new CommandItem(3, "软件使用许可"));

                mItemList.add(new CommandItem(1, "ICP备案编号", "苏ICP备12005630号-6A") {
                    @Override
                    protected String getSpeakString() {
                        return this.cmdStr + ",[n1]" + this.cmdDes;
                    }

                    @Override
                    public boolean isClickable() {
                        return false;
                    }

                });
                mItemList.add(new CommandItem(4, "联系我们"));
            }

            @Override
            public String getPromptText() {
                return "关于界面";
            }

            @Override
            public void onCmdItemClicked(CommandItem item) {
                // Ids 1 to 3 open pages in PrivacyPolicyActivity. The policy and licence URLs
                // carry the current time as a query value, so each visit requests a distinct URL.
                if (item.cmdStrId == 1) {
                    PrivacyPolicyActivity.start(mActivity, "http://beian.miit.gov.cn/");
                } else if (item.cmdStrId == 2) {
                    PrivacyPolicyActivity.start(mActivity,
                            "https://docs.example/privacy/ime.html?t=" + System.currentTimeMillis());
                } else if (item.cmdStrId == 3) {
                    PrivacyPolicyActivity.start(mActivity,
                            "https://docs.example/privacy/ime-license.html?t=" + System.currentTimeMillis());
                } else if (item.cmdStrId == 4) {
                    // The contact screen lists address, directions, phone and website rows. Only
                    // the first two override isClickable to false, and the phone row prefixes its
                    // spoken text with a tag before the default speech.
                    mActivity.enter(new CommonListFragment(mActivity) {

                        @Override
                        public void fillListView(List<CommonItem> mItemList) {
                            mItemList.add(new CommandListItem(R.string.list_about_address, mActivity.getString(R.string.list_about_address),
                                    "示例市示例区示例路1号示例科技园A幢101室") {
                                @Override
                                public boolean isClickable() {
                                    return false;
                                }
                            });

                            mItemList.add(new CommandListItem(R.string.list_about_address_detail, mActivity.getString(R.string.list_about_address_detail),
                                    "地铁示例线至“示例站”站下步行即到") {
                                @Override
                                public boolean isClickable() {
                                    return false;
                                }
                            });

                            mItemList.add(new CommandListItem(R.string.list_item_agent_400_agent, mActivity.getString(R.string.list_item_agent_400_agent),
                                    "4001234567") {
                                @Override
                                protected String getSpeakString() {
                                    return "[n1]" + super.getSpeakString();
                                }
                            });

                            mItemList.add(new CommandListItem(R.string.list_about_intro, mActivity.getString(R.string.list_about_intro),
                                    "http://www.company.example"));
                        }

                        @Override
                        public String getPromptText() {
                            return "联系我们界面";
                        }
                    });
                }
            }
        });
    }

    private void checkUpdate() {
        // Context, package name and the keyboard's panel are captured before the dialog opens, so
        // the background task never touches the fragment to get them. The panel is null when
        // KeyboardController.getInstance returns null, and the panel step is then skipped.
        final Context context = mActivity;
        final String packagename = mActivity.getPackageName();
        final IntelligentPanel intelligentPanel = KeyboardController.getInstance() == null ? null : KeyboardController.getInstance().gestureKeyboard;
        AsyncTaskDialog.open(mActivity, null, "检查更新", new DownloadFragment() {
            // latestCode stays -1 until the server supplies a version code; onFail uses this to
            // tell a lookup that never got an answer from one that found no newer version.
            int latestCode = -1;
            String downUrl;
            String desc;

            @Override
            public Integer doInBackground(AsyncTaskDialog dialogfragment) {
                try {
                    if (intelligentPanel != null) {
                        intelligentPanel.fetchUpdate();
                    }
                    HttpRequest httpRequest = HttpRequest.post("https://market.example/market/checkupdate.do");
                    // Sends only the last dot-separated segment of the package name, so a.b.c
                    // sends c. A name with no dot gives lastIndexOf -1, so the whole name is sent.
                    httpRequest.form("name", packagename.substring(packagename.lastIndexOf(".") + 1));
                    httpRequest.form("version", EffectPlayer.getVersionName(context, packagename));
                    httpRequest.form("buildkey", GestureThresholds.getBuildKey());
                    httpRequest.form("androidversion", String.valueOf(Build.VERSION.RELEASE));
                    httpRequest.form("imei", DeviceUtil.getDeviceId(context));
                    httpRequest.form("mac", Config.getInstance().getMac());
                    httpRequest.ok();
                    String body = httpRequest.body();
                    if (!TextUtils.isEmpty(body)) {
                        JSONObject json = new JSONObject(body);
                        // The unused getString and getLong calls still matter: org.json throws
                        // when a field is missing, so a reply lacking version, size or md5 falls
                        // into the catch and returns -1.
                        if (json.getBoolean("success")) {
                            json.getString("version");
                            // latestCode is stored before the comparison, so onFail can later see
                            // the server's code even when no newer version exists.
                            latestCode = json.getInt("code");
                            this.desc = json.getString("desc");
                            json.getLong("size");
                            json.getString("md5");
                            if (latestCode > EffectPlayer.getVersionCode(context, packagename)) {
                                HttpRequest httpRequest2 = HttpRequest.post("https://site.example:8080/DMMarketSite/getfullurl.do");
                                httpRequest2.form("package", packagename);
                                httpRequest2.form("from", "checkUpdate");
                                httpRequest2.ok();
                                String body2 = httpRequest2.body();
                                if (!TextUtils.isEmpty(body2)) {
                                    json = new JSONObject(body2);
                                    String filePath = json.getString("filePath");
                                    String mirror = json.getString("mirror");
                                    if (filePath != null && filePath.length() > 0) {
                                        // The download URL is the mirror followed by the
                                        // URL-encoded file path. Encoding turns slashes in the
                                        // path into %2F and spaces into plus signs.
                                        this.downUrl = mirror + URLEncoder.encode(filePath, "utf-8");
                                        return 200;
                                    }
                                }
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every path that does not reach 200 ends here, whether an empty body, success
                // false, no newer code, no file path, or an exception.
                return -1;
            }

            @Override
            public boolean onSuccess() {
                ConfirmDialog.open(mActivity,
                        "检测到星辰输入法有新版本，您确定要升级吗？" + "\n升级日志：" + this.desc, confirmed -> {
                    if (confirmed) {
                        File apkFile = new File(context.getCacheDir(), "dminputmethod.apk");
                        (new AsyncDownloadDialog(mActivity, null, "下载新版本")).download(this.downUrl,
                                "apk", apkFile, new ApkDownloadTask(this, context), true);

                    }

                });
                return true;
            }

            @Override
            public boolean onFail(int errorCode) {
                String tip = "检查更新失败，请检查网络";

                // 输入法已是最新时，再提示智能面板的更新内容
                if (this.latestCode >= 0 && this.latestCode <= EffectPlayer.getVersionCode(context, packagename)) {
                    // The panel is looked up again at this point, and this local shadows the one
                    // captured when the check started.
                    IntelligentPanel intelligentPanel = KeyboardController.getInstance() == null ? null : KeyboardController.getInstance().gestureKeyboard;
                    if (intelligentPanel != null) {
                        String desc = intelligentPanel.getUpdateInfo();
                        if (!TextUtils.isEmpty(desc)) {

                            final String desc2 = "智能面板更新:\n" + desc;
                            // The dialog uses empty OK and cancel labels, so the spoken prompt is
                            // the update text followed by the OK wording. That wording is prefixed
                            // with a right-swipe hint unless GestureHint.isSuppressed.
                            ConfirmDialog newDialog = new ConfirmDialog(context, desc2) {
                                @Override
                                protected String onOkText() {
                                    return "";
                                }

                                @Override
                                public String optCancelText() {
                                    return "";
                                }

                                @Override
                                public String optEnteringText() {
                                    return optPromptText();
                                }

                                @Override
                                public String optPromptText() {
                                    return desc2 + optOkText() + "," + optCancelText();
                                }

                                @Override
                                public String optOkText() {
                                    return (GestureHint.isSuppressed() ? "" : "右划") + "确定";
                                }
                            };

                            // Confirming clears the panel's saved update text through
                            // saveUpdateInfo with an empty string.
                            newDialog.setOnResultListener(confirmed -> {
                                if (confirmed) {
                                    intelligentPanel.saveUpdateInfo("");
                                }
                            });
                            newDialog.show();

                            // Returning here skips the spoken tip below, since the dialog already
                            // speaks its own prompt.
                            return true;
                        }
                    }

                    tip = "已是最新版本!";
                }

                // Speaks the chosen tip through Fusion.syncForceTTS: the network failure message,
                // or the up-to-date message when the version was current and the panel had nothing
                // to show.
                Fusion.syncForceTTS(tip);

                return true;
            }
        });
    }
}
