/*
 * Builds the AI panel settings list from values in InputSettings and applies the user's taps to
 * it. Row 0 opens an inline sub-list that stores the "ai_panel_engine" value. Row 2 is listed only
 * while that value is 0, and toggles "ai_panel_deep_thinking" in place. Row 1 opens
 * DeepseekRecordFragment once the account is logged in. When engine 1 is picked while logged out,
 * login runs first, then a usage confirmation, and only then is the value saved.
 */
package com.elvator.inputmethod.activities;

import com.elvator.common.CmdItem;
import com.elvator.common.CommonItem;
import com.elvator.inputmethod.R;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.intelligentpanel.AccountLoginManager;
import com.elvator.support.Fusion;
import com.elvator.support.ui.CommonListActivity;
import com.elvator.support.ui.CommonListFragment;

import java.util.List;

class AiPanelSettingsFragment extends CommonListFragment {

    AiPanelSettingsFragment(InputMethodSettingsFragment inputMethodSettingsFragment, CommonListActivity activity) {
        super(activity);
    }

    /**
     * Reached only through the login-gated callback of row 1, so the record screen's first request
     * always has account data to send.
     */
    private void openDeepseekRecords() {
        mActivity.enter(new DeepseekRecordFragment(this, mActivity));
    }

    @Override
    public void fillListView(List<CommonItem> commonItems) {
        // An unset engine reads as 0, and any stored value other than 0 gets the second label.
        commonItems.add(new CmdItem(0, "智能面板引擎",
                InputSettings.getInstance().getInt("ai_panel_engine",0) == 0
                        ? "Vivo 多模态大模型"
                        : "DeepSeek 大模型"));
        // Because this row is added only for engine 0, case 2 below can only be clicked while
        // engine 0 is active.
        if (InputSettings.getInstance().getInt("ai_panel_engine",0) == 0) {
            boolean enableDeepThink = InputSettings.getInstance().getBoolean("ai_panel_deep_thinking", false);
            commonItems.add(new CmdItem(2, "深度思考",
                    (enableDeepThink ? "开启" : "关闭") + "，仅 vivo 蓝星大模型有效，开启后，生成内容更优质，但返回速度可能降低。"));
        }
        commonItems.add(new CmdItem(1, "Deepseek引擎使用计费记录"));
    }

    @Override
    public String getPromptText() {
        return "智能面板设置界面";
    }

    @Override
    public void onCmdItemClicked(CmdItem cmdItem) {
        // cmdStrId is the id given in fillListView: 0 engine, 1 records, 2 deep thinking.
        switch (cmdItem.cmdStrId) {
            case 0: {
                // The sub-list's item ids 0 and 1 are themselves the engine values that get
                // stored.
                mActivity.enter(new CommonListFragment(mActivity) {

                    // Saves the value, confirms by speech, then returns to this list, where the
                    // engine label and the optional row 2 are shown for the new engine.
                    private void saveEngine(int engine) {
                        InputSettings.getInstance().setInt("ai_panel_engine", engine);
                        Fusion.syncForceTTS("设置成功");
                        mActivity.back();
                    }

                    @Override
                    public void fillListView(List<CommonItem> types) {
                        types.add(new CmdItem(0, "Vivo 多模态大模型: 轻量级大模型，响应快，免费使用（vivo 友情赞助。）"));
                        types.add(new CmdItem(1, "DeepSeek 大模型: 文本能力强，适合处理复杂文本内容，使用需扣除一定的点币"));
                    }

                    @Override
                    public String getPromptText() {
                        return "智能面板引擎选择界面";
                    }

                    @Override
                    public void onCmdItemClicked(CmdItem cmdItem) {
                        // Only engine 1 while logged out takes the long path: login, then
                        // confirmation, then save. A logged-in user picking 1, or anyone picking
                        // 0, saves at once with no confirmation.
                        if (cmdItem.cmdStrId == 1 && !AccountLoginManager.getInstance().isLoggedIn()) {
                            AccountLoginManager.getInstance().runWhenLoggedIn(mActivity,
                                    "DeepSeek 引擎为付费大模型，使用需登录示例账号。",
                                    () -> AccountLoginManager.getInstance().confirmDeepSeekUsage(mActivity,
                                            () -> saveEngine(1)));
                        } else {
                            saveEngine(cmdItem.cmdStrId);
                        }
                    }
                });
            } break;

            case 1:
                AccountLoginManager.getInstance().runWhenLoggedIn(mActivity,
                        "查看Deepseek引擎使用计费记录，需登录示例账号。",
                        () -> openDeepseekRecords());
                break;

            case 2:
                // enableDeepThink keeps the old value, so the text and speech below describe the
                // flipped state. For example, old false means stored true and a description
                // starting with R.string.open.
                boolean enableDeepThink = InputSettings.getInstance().getBoolean("ai_panel_deep_thinking", false);
                InputSettings.getInstance().setBoolean("ai_panel_deep_thinking", !enableDeepThink);
                cmdItem.cmdDes = (enableDeepThink ? mActivity.getString(R.string.close) : mActivity.getString(R.string.open)) + "，仅 vivo 蓝星大模型有效，开启后，生成内容更优质，但返回速度可能降低。";
                Fusion.syncForceTTS("已" + (enableDeepThink ? mActivity.getString(R.string.close) : mActivity.getString(R.string.open)));
                // Called last, after both the setting and this item's description have been
                // changed.
                refreshModel();
                break;
        }
    }
}
