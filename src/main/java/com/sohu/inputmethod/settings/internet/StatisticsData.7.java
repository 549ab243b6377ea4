package com.sohu.inputmethod.settings.internet;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.DualSimUtil;
import com.sohu.versionmanager.VersionManager;
import java.util.Calendar;

public final class StatisticsData {

    /**
     * Shared by all instances, so writes persist across releaseInstance. Every index used must be
     * below 2010, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static int[] pingbackB = new int[2010];

    private static volatile StatisticsData gStatisticsData = null;

    private Context mContext;

    public String iMEINumber;

    public String fRNumber;

    public String resolution;

    public int textSize;

    public int vibrateValue;

    public int showPopupPreviewSet;

    public boolean soundStatusEnable;

    public boolean cnPredictionStatusEnable;

    public boolean enPredictionStatusEnable;

    public boolean spaceCommitAssociationStatusEnable;

    public boolean chsStatusEnable;

    public boolean qwertyCorrectStatusEnable;

    public boolean autoSpaceStatusEnable;

    public boolean autoSuggest;

    public int cnIMEType;

    public int enKeyboardType;

    public String phoneModel;

    public String sDKVersion;

    public boolean symbolPairStatusEnable;

    public boolean symbolCommonUseStatusEnable;

    public String currentUseThemeId;

    public String imeVersion;

    public String currentUsingCoreVersion;

    public String currentUsingPatchVersion;

    public long tmsTimeLength;

    public String tmStartCalTime;

    public int pyKeyboardType;

    public int keyboardHeight;

    public boolean contactsDictAutosyncStatusEnable;

    public boolean dictAutosyncStatusEnable;

    public String timeOfHotdictPageUpdate;

    public boolean phoneCorrectMarkerEnable;

    public String networkOperatorName;

    public boolean whetherNotifyMmsWithStatusbar;

    public boolean qwertyCorrectMarkerEnable;

    public boolean fuzzyStatusEnable;

    public String smartSearchEngineCode;

    public long totalMemoryUsed;

    public boolean multimediaAutodownloadGPRSEnable;

    public boolean qwertyAutosuggestENStatusEnable;

    public boolean multimediaAutodownloadWIFIEnable;

    public String multimediaAutodownloadGPRSLimitSize;

    /** 用户云输入反馈状态 */
    public String cloudInputState;

    public boolean qwertyAutosuggestPYStatusEnable;

    public boolean autoCapStatusEnable;

    public boolean isPad;

    public long totalAvaiableMemory;

    public long totalAvaiableRom;

    public long totalRom;

    public long totalMemory;

    public String curThemeName;

    public boolean autoUpgradeStatusEnable;

    public int KeySoudLevel;

    public String handwritingGestureColor;

    public boolean spKeyboardEnable;

    public boolean contextAwareAdjustEnable;

    public boolean hotdictStatusbarTipEnable;

    public boolean yueyuEnable;

    /** 用户云输入更新后反馈状态 */
    public String cloudInputStateNew;

    public boolean phoneCorrectStatusEnable;

    public boolean hwMarkPinyinStatusEnable;

    /** 快捷访问服务总开关状态 */
    public int quickAccessibilityServiceSwitch;

    public int pssMemory;

    public int UsingDoubleType;

    public boolean wallpaperEnable;

    public boolean smartSearchEnable;

    /** 登陆方式 */
    public int loginType;

    public boolean expressionQQNoShowEnable;

    public boolean expressionQQAutoGetEnable;

    public boolean themeWidgetEnable;

    public int slideCandidatesEnable;

    public int slideCursorEnable;

    public boolean slideInputEnable;

    public boolean isDoubleCardPhone;

    public boolean darkmodeEnable;

    public boolean showExpressionPicEnable;

    public boolean phoneApostrophEnable;

    public boolean directSendVoiceInQQEnable;

    public boolean participateInUserExperienceImprovement;

    public boolean enQwertyDigitKeyboardEnable;

    public int voiceInputSpeechAreaIndex;

    public int voiceInputOfflineSpeechConditionIndex;

    public int currentUsingThemeType;

    /** 智能搜索开关状态 */
    public int smartSearchSwitchEnable;

    /** 浮动模式 */
    public int floatModeEnable;

    /** 手写笔迹效果设置 */
    public boolean handwrittingeffect;

    /** 书写笔迹线宽 */
    public int handwrittingwidth;

    public boolean showExpressionEmojiEnable;

    /** 手写键盘模式（竖屏） */
    public int hwPortMode;

    /** 手写键盘模式（横屏） */
    public int hwLandMode;

    /** 大字典联想 */
    public boolean hwLargeDictEnable;

    public boolean vibrateStatusEnable;

    public int expressionAddedPackageNum;

    public boolean prefSymbolCommonUseForNineKeysEnable;

    public boolean prefDianHuaEnable;

    public boolean prefRareWordEnable;

    public int browserNetSwitch;

    public boolean fanlingxiEnable;

    public boolean passiveFanlingxiEnable;

    /** 消息通知开关 */
    public int boutiqueAppSwitch;

    public int expressionEmojiRecentNum;

    public int expressionSymbolRecentNum;

    public int expressionPicRecentNum;

    public int currentUsingThemeisSoundTheme;

    public int currentUsingThemeisAnimTheme;

    public String browserPackageList;

    public long pinyinKeyboardStateInLandscape;

    public int shortcutphrasesBasePhraseNumber;

    public int shortcutphrasesDownloadTabNumber;

    public int clipboardContentNums;

    public boolean smartCorrectEnable;

    public boolean contactPrediction;

    public int contactUploadStatus;

    public int contactReadPermissionStatus;
    
    public int notificationPermissionStatus;

    public int patchInstalllStatus;

    public int stateOfDoubleSimCard;

    public boolean keyboardRawMode;

    public int talkbackStatus;
    
    public boolean themeCandOpSwitch;

    /** 载入存储的数据（静态设置数据） */
    private void getExtraValueDataA() {
        SettingManager sm = SettingManager.getInstance(mContext);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String keyThemeName = mContext.getString(R.string.pref_theme_current_used);
        curThemeName = settings.getString(keyThemeName, "");
        // An empty theme name counts as the default "sogou". currentUsingThemeType later depends
        // on this, reporting 0 for the default and 1 for anything else.
        curThemeName = curThemeName.equals("") ? "sogou" : curThemeName;
        cnPredictionStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_cn_prediction), true);

        spaceCommitAssociationStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_space_commit_association), false);

        // Stored as an int, so any nonzero value counts as enabled.
        fuzzyStatusEnable = settings.getInt(mContext.getString(R.string.pref_fuzzy_status), 0) != 0;

        chsStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_cht), false);

        qwertyCorrectStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_qwerty_correct_enable), true);

        autoSpaceStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_auto_space),
                false);

        autoCapStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_auto_cap), false);

        textSize = settings.getInt(mContext.getString(R.string.pref_word_text_size), 4);

        symbolPairStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_symbol_pair),
                true);

        symbolCommonUseStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_symbol_common_use), true);

        vibrateValue = SettingManager.getInstance(mContext).getKeyVibrateValue();

        soundStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_keyboardfeedback_volume_switch), false);
        // The preference is stored as a string and parsed here. A non-numeric stored value throws
        // NumberFormatException out of this method. The same applies to the other Integer.parseInt
        // calls below.
        showPopupPreviewSet = Integer.parseInt(settings.getString(mContext
                .getString(R.string.pref_show_popup_preview_set), "1"));

        keyboardHeight = settings.getInt(mContext.getString(R.string.pref_keyboard_height), 2);

        contactsDictAutosyncStatusEnable = sm.isAutoImportContacts();
        dictAutosyncStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_dict_autosync), false);
        autoUpgradeStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_auto_upgrade_dict), true);
        qwertyAutosuggestENStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_qwerty_autosuggest_en), false);

        themeWidgetEnable = settings.getBoolean(mContext.getString(R.string.pref_theme_widget_enable), false);

        participateInUserExperienceImprovement = settings.getBoolean(mContext
                .getString(R.string.pref_user_experience_improvement), false);

        timeOfHotdictPageUpdate = settings.getString(mContext
                .getString(R.string.pref_last_upgrade_dict_time), "");

        multimediaAutodownloadGPRSEnable = settings.getBoolean(mContext
                .getString(R.string.pref_multimedia_input_allow_gprs), false);

        multimediaAutodownloadGPRSLimitSize = settings.getString(mContext
                .getString(R.string.pref_multimedia_auto_download_limit), "500");

        multimediaAutodownloadWIFIEnable = settings.getBoolean(mContext
                .getString(R.string.pref_multimedia_input_allow_wifi), true);

        qwertyAutosuggestPYStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_qwerty_autosuggest_py), false);

        cloudInputState = "0";

        isPad = Environment.LARGE_SCREEN_MODE_ENABLE;

        networkOperatorName = sm.getNetworkOperatorName();

        // Inverted from the preference: true is reported only when the alert-type flag is false.
        // The default true therefore yields false.
        whetherNotifyMmsWithStatusbar = !settings.getBoolean(mContext.getString(R.string.pref_multimedia_alert_type), true);

        totalMemoryUsed = Environment.usedMemory();

        handwritingGestureColor = settings.getString(mContext.getString(R.string.pref_gesture_color), "0xFF000000");

        spKeyboardEnable = settings.getBoolean(mContext.getString(R.string.pref_double_input), false);

        contextAwareAdjustEnable = settings.getBoolean(mContext.getString(R.string.pref_context_aware_adjust), true);

        KeySoudLevel = SettingManager.getInstance(mContext).getKeySoundValue();

        UsingDoubleType = Integer.valueOf(SettingManager.getInstance(mContext).getDoubleInputMode());

        pssMemory = Environment.getPssMemory(mContext);

        hotdictStatusbarTipEnable = false;

        yueyuEnable = false;

        phoneCorrectStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_correct_enable), true);

        hwMarkPinyinStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_hw_mark_pinyin_enabled), false);

        totalAvaiableMemory = Environment.getTotalAvailableMemory(mContext);

        totalMemory = Environment.getTotalMemory(mContext);

        totalAvaiableRom = Environment.getAvailableInternalMemorySize();

        totalRom = Environment.getTotalInternalMemorySize();

        wallpaperEnable = settings.getBoolean(mContext.getString(R.string.pref_wallpaper_theme_enable), false);

        qwertyCorrectMarkerEnable = settings.getBoolean(mContext.getString(R.string.pref_qwerty_correct_marker_enable), true);

        phoneCorrectMarkerEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_correct_marker_enable), true);

        smartSearchEnable = settings.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false);

        browserPackageList = "";

        // Maps the boolean preference to a string code, "4" when set or missing and "0" when
        // cleared.
        cloudInputStateNew = settings.getBoolean(mContext.getString(R.string.pref_new_cloudinput_state_set), true) ? "4" : "0";

        loginType = 0;

        expressionQQNoShowEnable = sm.getQQExpressionNoShow();

        expressionQQAutoGetEnable = sm.getQQExpressionAutoGet();

        slideInputEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_input_enable), false);

        floatModeEnable = sm.getFloatMode();

        // True only when the stored stroke effect is "3", which is also the default.
        handwrittingeffect = Integer.parseInt(settings.getString(mContext.getString(R.string.pref_hw_stroke_effect_set_new),"3")) == 3;

        handwrittingwidth = settings.getInt(mContext.getString(R.string.pref_hw_stroke_width),5);

        voiceInputSpeechAreaIndex = sm.getSpeechAreaIndex();

        voiceInputOfflineSpeechConditionIndex = -1;

        enQwertyDigitKeyboardEnable = settings.getBoolean(mContext.getString(R.string.pref_en_qwerty_digit_mode), false);

        currentUsingThemeType = curThemeName.equals("sogou") ? 0 : 1;

        if (settings.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false)) {
            smartSearchSwitchEnable = 1;
        } else {
            int state = settings.getInt(mContext.getString(R.string.pref_ss_switch_state), -1);
            // This branch runs only when lingxi mode is off. Stored state 0 and 3 are kept, while
            // any other value, including the -1 used when the key is missing, maps to 2. Value 1
            // is reserved for lingxi mode being on.
            smartSearchSwitchEnable = state == 0 ? 0
                    : state == 3 ? 3: 2;
        }

        smartSearchEngineCode = sm.getCurrentSmartSearchEngine();

        darkmodeEnable = settings.getBoolean(mContext.getString(R.string.pref_dark_keyboard_mode_enable), false);

        isDoubleCardPhone = DualSimUtil.supportDualSim(mContext);

        stateOfDoubleSimCard = DualSimUtil.getSimCardState(mContext);

        phoneApostrophEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_keyboard_apostrophe), false);

        enKeyboardType = Integer.parseInt(settings.getString(mContext
                .getString(R.string.pref_keyboard_portrait_raw), mContext.getString(R.string.val_kbd_qwerty)));

        directSendVoiceInQQEnable = settings.getBoolean(mContext
                .getString(R.string.pref_direct_send_voice_in_qq), false);

        showExpressionPicEnable = settings.getBoolean(mContext.getString(R.string.pref_expression_pic_enable),
                true);
        showExpressionEmojiEnable = settings.getBoolean(mContext.getString(R.string.pref_expression_emoji_enable),
                false);

        hwPortMode = Integer.parseInt(sm.getHWPortRecognizeModeNew());
        hwLandMode = Integer.parseInt(sm.getHWLandRecognizeModeNew());

        hwLargeDictEnable = settings.getBoolean(mContext.getString(R.string.pref_hw_large_dict_enable), false);

        vibrateStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_keyboardfeedback_vibration_switch),false);

        expressionAddedPackageNum = settings.getInt(mContext.getString(R.string.expression_sogou_package_num),0);

        prefRareWordEnable = settings.getBoolean(mContext.getString(R.string.pref_rare_word), true);

        prefSymbolCommonUseForNineKeysEnable = settings.getBoolean(mContext.getString(R.string.pref_symbol_common_use_for_nine_keys), true);

        prefDianHuaEnable = settings.getBoolean(mContext.getString(R.string.pref_dian_hua), true);
        
        currentUsingThemeisSoundTheme = 0;

        fanlingxiEnable = settings.getBoolean(mContext.getString(R.string.pref_fanlingxi_mode), false);

        // When this preference has never been written, the default comes from SettingManager's
        // current fanlingxi mode.
        passiveFanlingxiEnable = settings.getBoolean(mContext.getString(R.string.pref_fanlingxi_passive_mode),SettingManager.getInstance(mContext).isFanlingxiMode());

        boutiqueAppSwitch = SettingManager.getInstance(mContext).getMessageNotifySwitch() ? 1 : 0;

        browserNetSwitch = 1;

        expressionEmojiRecentNum = settings.getInt(mContext.getString(R.string.expression_emoji_recent_num), 0);
        expressionSymbolRecentNum = settings.getInt(mContext.getString(R.string.expression_symbol_recent_num), 0);
        expressionPicRecentNum = settings.getInt(mContext.getString(R.string.expression_pic_recent_num), 0);

        currentUsingThemeisAnimTheme = 0;

        currentUsingCoreVersion = VersionManager.getInstance(mContext).getUsingVersionCode("sogouime_sdk");

        shortcutphrasesBasePhraseNumber = settings.getInt(mContext.getString(R.string.shortcutphrases_base_number), 0);
        shortcutphrasesDownloadTabNumber = settings.getInt(mContext.getString(R.string.shortcutphrases_download_tab_number), 0);

        tmStartCalTime = SettingManager.getInstance(mContext).getTmStartTime();

        tmsTimeLength = SettingManager.getInstance(mContext).getTmsTimeLength();

        pinyinKeyboardStateInLandscape = Integer.parseInt(settings.getString(mContext.getString(R.string.pref_keyboard_landscape_chinese),mContext.getString(R.string.val_kbd_qwerty)));

        patchInstalllStatus = SettingManager.getInstance(mContext).getPatchInstallStatus();

        smartCorrectEnable = settings.getBoolean(mContext.getString(R.string.pref_smart_correct_setting), true);

        autoSuggest = settings.getBoolean(mContext.getString(R.string.pref_auto_suggest), false);

        keyboardRawMode = settings.getBoolean(mContext.getString(R.string.pref_keyboard_raw_mode), false);

        clipboardContentNums = 0;

        talkbackStatus = SettingManager.getInstance(mContext).getTalkbackStatus();

        currentUsingPatchVersion = VersionManager.getInstance(mContext).getUsingVersionCode("magic");

        currentUseThemeId = settings.getString(mContext.getString(R.string.pref_theme_id_current_used),"");
        currentUseThemeId = currentUseThemeId.equals("") ? "" : currentUseThemeId;

        quickAccessibilityServiceSwitch = 0;

        contactPrediction = settings.getBoolean(mContext.getString(R.string.pref_dict_contacts_prediction), true);

        themeCandOpSwitch = false;

        // 1 means no upload recorded. 0 means uploaded with a count below 5. 2 means uploaded with
        // a count of 5 or more.
        contactUploadStatus = SettingManager.getInstance(mContext).getContactUploadStatus() ? (SettingManager.getInstance(mContext).getContactUploadCount() < 5 ? 0 : 2) : 1;

        notificationPermissionStatus = Environment.isNotificationsEnabled(mContext);

        // The booleans are reported as 1 or 0. Candidate sliding defaults to off and cursor
        // sliding defaults to on.
        slideCandidatesEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_move_candidates_enable),false) ? 1 : 0;
        slideCursorEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_move_cursor_enable),true) ? 1 : 0;

        contactReadPermissionStatus = SettingManager.getInstance(mContext).getContactReadPermissionStatus();
    }

    /** 载入存储的额外数据（动态变化数据） */
    private void getExtraValueDataB(boolean isIMEReady) {
        // Any exception ends the block silently, so every write after the failing call keeps its
        // previous value.
        try {

            if (isIMEReady) {
                // Core info is read only when the IME reports it is ready. Otherwise index 394
                // keeps its earlier value.
                pingbackB[394] = IMEInterface.getInstance(mContext).getCoreInfo(1);
            }

            long timeInMs =
                System.currentTimeMillis()
                - SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime();

            // Only runs once more than one hour (3600000 ms) has passed since the last
            // hot-dictionary upgrade time, so the divisor below is always greater than 1 and never
            // zero. Example: 2 hours elapsed gives time 2.0, so 592 receives 8.0 and 591 receives
            // 285.5. A stored upgrade time of 0 makes the elapsed time the whole epoch offset,
            // giving very small quotients.
            if (timeInMs > 3600000) {
                // 大于1小时则计算
                float time = (float) (timeInMs / 3600000.0F);
                pingbackBNotInt.put(592, 16.0F / time);
                pingbackBNotInt.put(591, 571.0F / time);
            }

            // Indices 1227 to 1232 are cleared on every call.
            pingbackB[1227] = 0;
            pingbackB[1228] = 0;
            pingbackB[1229] = 0;
            pingbackB[1230] = 0;
            pingbackB[1231] = 0;
            pingbackB[1232] = 0;
        } catch (Exception e) {
        }
    }

    /**
     * Double-checked locking; the volatile field makes a fully built instance visible to other
     * threads. Only the first caller's context is passed to the constructor; later contexts are
     * ignored until releaseInstance.
     */
    public static StatisticsData getInstance(Context mContext) {
        if (gStatisticsData == null) {
            synchronized (StatisticsData.class) {
                if (gStatisticsData == null) {
                    gStatisticsData = new StatisticsData(mContext);
                }
            }
        }
        return gStatisticsData;
    }

    /**
     * Returns the epoch millis of the next local midnight. Calendar is lenient by default, so hour
     * 24 rolls over into 00:00 of the following day. Example: any time on the 5th yields
     * 00:00:00.000 on the 6th. Fields are only recomputed in getTime(), so the order of the set
     * calls does not matter.
     */
    private long getTimesTomorrowZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    private void initDailyAlarmAddition(Context context) {
        // Sends the broadcast immediately, not through AlarmManager, to make up for a missed daily
        // run. The explicit component means only AutoUpgradeReceiver receives it.
        Intent newIntent = new Intent(context, AutoUpgradeReceiver.class);
        newIntent.setAction("sogou.action.statisticsdata.onedayup.addition");
        context.sendBroadcast(newIntent);
    }

    private void initDailyAlarmManager(Context context) {
        long nowTime = System.currentTimeMillis();
        long lastRefreshTime = SettingManager.getInstance(context).getLastStatisticsDataRefreshTime();
        long tmsTimesZero = getTimesTomorrowZero();

        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup");
        // FLAG_IMMUTABLE is needed because newer Android versions reject PendingIntents that do
        // not state mutability.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancels any earlier alarm matching this PendingIntent (same component, action and
        // request code 0), so repeated calls leave one daily alarm.
        alarmManager.cancel(pendingIntent);

        // 每天零点重复启动
        alarmManager.setRepeating(AlarmManager.RTC, tmsTimesZero,
                DateUtils.DAY_IN_MILLIS, pendingIntent);

        // 补偿1天的定时器
        if (lastRefreshTime == 0 || (lastRefreshTime > 0 && tmsTimesZero - lastRefreshTime > DateUtils.DAY_IN_MILLIS)) {
            initDailyAlarmAddition(context);
        }
    }

    /**
     * The next getInstance call builds a new instance. pingbackB is static, so its contents
     * survive this reset.
     */
    public static void releaseInstance() {
        gStatisticsData = null;
    }

    private void resetExtraValues() {

    }

    private void statisticsDataInitA() {
        SettingManager sm = SettingManager.getInstance(mContext);
        PreferenceManager.getDefaultSharedPreferences(mContext);

        iMEINumber = sm.getIMEI();

        imeVersion = sm.getVersionName();

        sDKVersion = sm.getPlatformName();

        fRNumber = sm.getChannel();

        resolution = Environment.getSysResolution(mContext);

        phoneModel = sm.getPhoneType();

        // 2 is used when no IME type has been saved.
        cnIMEType = sm.getProperty(R.string.pref_saved_ime_type, 2);

        pyKeyboardType = 1;

        enPredictionStatusEnable = false;

        timeOfStayInSettingGuide = "";

    }

    private void statisticsDataInitB() {
        // Indices 131 to 134 hold a single space and 279 holds an empty string.
        pingbackBNotInt.put(131, " ");
        pingbackBNotInt.put(132, " ");
        pingbackBNotInt.put(133, " ");
        pingbackBNotInt.put(134, " ");
        pingbackBNotInt.put(279, "");
    }
}
