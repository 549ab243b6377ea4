/*
 * Reads whether the user agreed to the privacy policy once in init and then gates every tracking
 * call on that cached flag. Only when the flag is true is the Umeng SDK initialised and each event
 * method forwarded to MobclickAgent.onEvent. Each event name is a fixed prefix plus an optional
 * numeric code. init must run before any event method, or every event is dropped.
 */
package com.elvator.inputmethod.analytics;

import android.content.Context;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng 统计管理类，封装所有统计 API 调用。
 * 仅当用户同意隐私政策后才初始化友盟 SDK 并上报数据。
 */
public class AnalyticsManager {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /**
     * Starts false and is changed only by init, so calls made before init report nothing.
     */
    private boolean privacyAgreed;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化隐私状态与友盟 SDK（仅当用户同意隐私政策后初始化）。
     */
    public void init(Context context) {
        // The flag is read from default shared preferences and defaults to false when the key is
        // missing.
        privacyAgreed = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("dminputmethod_privacy_policy_agreed", false);
        if (privacyAgreed) {
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
            // Automatic activity duration tracking is turned off before onResume is reported.
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.onResume(context);
        }
    }

    /** 编辑面板字符埋点，事件名: editpanel_{charCode} */
    public void onEditPanelEvent(Context context, char charCode) {
        if (!privacyAgreed) {
            return;
        }
        // The char is cast to its numeric code, so a ',' (code 44) produces the event
        // "editpanel_44".
        MobclickAgent.onEvent(context, "editpanel_" + (int) charCode);
    }

    /** 按键动作埋点，事件名: actionOnKey_{actionCode} */
    public void onActionKeyEvent(Context context, int actionCode) {
        if (!privacyAgreed) {
            return;
        }
        MobclickAgent.onEvent(context, "actionOnKey_" + actionCode);
    }

    /** 常用语埋点 */
    public void onCommonPhrasesEvent(Context context) {
        if (!privacyAgreed) {
            return;
        }
        MobclickAgent.onEvent(context, "commonphrases");
    }

    /** 标点符号输入埋点，事件名: punc_{charCode} */
    public void onPunctuationEvent(Context context, char charCode) {
        if (!privacyAgreed) {
            return;
        }
        // The code is decimal, so '。' (U+3002) gives "punc_12290".
        MobclickAgent.onEvent(context, "punc_" + (int) charCode);
    }

    /** pm 事件埋点，事件名: pm_{actionCode} */
    public void onPmEvent(Context context, int actionCode) {
        if (!privacyAgreed) {
            return;
        }
        MobclickAgent.onEvent(context, "pm_" + actionCode);
    }

    /** 弹出菜单显示埋点 */
    public void onShowPopupMenuEvent(Context context) {
        if (!privacyAgreed) {
            return;
        }
        MobclickAgent.onEvent(context, "showpopumenu");
    }
}
