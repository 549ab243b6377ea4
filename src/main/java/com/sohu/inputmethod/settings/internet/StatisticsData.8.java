package com.sohu.inputmethod.settings.internet;

import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

import java.util.Arrays;

/**
 * Snapshot of input-method settings, device facts and usage counters. save() persists the "a"
 * fields as one semicolon-separated string, and getData() renders them plus every "b" counter as
 * key=value pairs joined by '&'.
 */
public final class StatisticsData {

    public float BigramVersion;

    public boolean multimediaAutodownloadGPRSEnable;
    public boolean multimediaAutodownloadWIFIEnable;
    public String multimediaAutodownloadGPRSLimitSize;
    public long totalAvaiableMemory;
    public long totalAvaiableRom;
    public String cloudInputState;
    public String cloudInputStateNew;
    public String smartSearchEngineCode;
    public String currentUseThemeId;
    /**
     * Static, so every instance shares one set of b counters, and resetData() on any instance
     * clears them for all. The size 2010 covers indices 0..2009, which matches the bound in setB()
     * and the last key getData() writes.
     */
    public static int[] pingbackB = new int[2010];
    public long pinyinKeyboardStateInLandscape;
    public String iMEINumber;
    public String imeVersion;
    public String sDKVersion;
    public String fRNumber;
    public String resolution;
    public String phoneModel;
    public String curThemeName;
    public boolean cnPredictionStatusEnable;
    public boolean autoSpaceStatusEnable;
    public boolean autoCapStatusEnable;
    public int textSize;
    public boolean spaceCommitAssociationStatusEnable;
    public boolean symbolPairStatusEnable;
    public boolean symbolCommonUseStatusEnable;
    public boolean soundStatusEnable;
    public boolean hotdictStatusbarTipEnable;
    public int showPopupPreviewSet;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean dictAutosyncStatusEnable;
    public boolean autoUpgradeStatusEnable;
    public boolean isReinstall;
    public boolean qwertyAutosuggestENStatusEnable;
    public boolean qwertyAutosuggestPYStatusEnable;
    public boolean fuzzyStatusEnable;
    public boolean chsStatusEnable;
    public boolean qwertyCorrectStatusEnable;
    public int keyboardHeight;
    public boolean themeWidgetEnable;
    public boolean participateInUserExperienceImprovement;
    public String timeOfHotdictPageUpdate;
    public boolean lockCandidatebarHeight;
    public long tmsTimeLength;
    public boolean isPad;
    public String networkOperatorName;
    public boolean installLocationInSdcard;
    public String handwritingGestureColor;
    public boolean spKeyboardEnable;
    public boolean contextAwareAdjustEnable;
    public boolean hwMarkPinyinStatusEnable;
    public int KeyboardSelectedInGuide;
    public int KeySoudLevel;
    public int UsingDoubleType;
    public boolean slideKeyboardEnable;
    public int keyboardLeftMoveScale;
    public int keyboardRightMoveScale;
    public int keyboardHeightMoveScale;
    public boolean phoneCorrectStatusEnable;
    public String tmStartCalTime;
    public boolean smartCorrectEnable;
    public boolean phoneCorrectMarkerEnable;
    public boolean qwertyCorrectMarkerEnable;
    public boolean autoSuggest;
    public boolean keyboardRawMode;
    public int clipboardContentNums;
    public int talkbackStatus;
    public String currentUsingPatchVersion;
    public String currentUsingCoreVersion;
    public boolean expressionQQNoShowEnable;
    public boolean expressionQQAutoGetEnable;
    public boolean smartSearchEnable;
    public String browserPackageList;
    public boolean slideInputEnable;
    public int loginType;
    public int floatModeEnable;
    public int handwrittingwidth;
    public boolean handwrittingeffect;
    public boolean enQwertyDigitKeyboardEnable;
    public int currentUsingThemeType;
    public int smartSearchSwitchEnable;
    public boolean darkmodeEnable;
    public boolean phoneApostrophEnable;
    public int enKeyboardType;
    public boolean directSendVoiceInQQEnable;
    public boolean showExpressionPicEnable;
    public boolean showExpressionEmojiEnable;
    public boolean hwLargeDictEnable;
    public int hwPortMode;
    public int hwLandMode;
    public int expressionAddedPackageNum;
    public boolean prefRareWordEnable;
    public boolean prefSymbolCommonUseForNineKeysEnable;
    public boolean prefDianHuaEnable;
    public int currentUsingThemeisSoundTheme;
    public int currentUsingThemeisAnimTheme;
    public boolean fanlingxiEnable;
    public boolean passiveFanlingxiEnable;
    public int boutiqueAppSwitch;
    public int browserNetSwitch;
    public int expressionEmojiRecentNum;
    public int expressionSymbolRecentNum;
    public int expressionPicRecentNum;
    public int shortcutphrasesBasePhraseNumber;
    public int shortcutphrasesDownloadTabNumber;
    public int canReadSysAnrDir;
    public int patchInstalllStatus;
    public int quickAccessibilityServiceSwitch;
    public long totalDataAppDirSize;
    public long totalDataDataDirSize;
    public int pssMemory;
    public boolean gamekeboadSwitch;
    public boolean directSendVoiceTextInWeixinSwitch;
    public boolean contactPrediction;
    public boolean themeCandOpSwitch;
    public boolean isDoubleCardPhone;
    public int stateOfDoubleSimCard;
    public int contactUploadStatus;
    public int notificationPermissionStatus;
    public int slideCandidatesEnable;
    public int slideCursorEnable;
    public int contactReadPermissionStatus;

    /**
     * Returns all counters to their starting state. The typed zero values seeded into
     * pingbackBNotInt decide how those indices are printed afterwards.
     */
    public void resetData() {
        resetExtraValues();
        // Stores an empty string under the OCR content preference, so that entry starts over with
        // the rest of the counters.
        SettingManager.getInstance(mContext).setStringValue(
                mContext.getString(R.string.pref_ocr_content_info), "", true);

        // These word sums and counts are zeroed together, so a sum never carries over from a
        // period whose count has been cleared.
        mWordsInputTimeSum = 0;
        mWordsInputKeyLength = 0;
        mWordsChooseTimeSum = 0;
        mWordsChooseNumber = 0;

        // Clears every int slot, including index 0, which getData() never emits.
        Arrays.fill(pingbackB, 0);
        // Re-seeding these keys keeps them routed to the map rather than the int array. getB, setB
        // and getData all check the map first. Index 131 restarts as "" and prints as nothing
        // after "b131=".
        pingbackBNotInt.put(131, "");
        pingbackBNotInt.put(132, "");
        pingbackBNotInt.put(133, "");
        pingbackBNotInt.put(134, "");
        pingbackBNotInt.put(279, "");
        // Float slots restart as 0.0f and print as "0.0", not "0".
        pingbackBNotInt.put(591, 0.0f);
        pingbackBNotInt.put(592, 0.0f);
        // Long slots restart as 0L and print as "0". A long can carry values beyond int range,
        // which the int array would truncate.
        pingbackBNotInt.put(662, 0L);
        pingbackBNotInt.put(707, 0L);
        pingbackBNotInt.put(708, 0L);
        pingbackBNotInt.put(709, 0L);
        pingbackBNotInt.put(1213, 0L);
        pingbackBNotInt.put(1214, 0L);
        pingbackBNotInt.put(1215, 0L);
        pingbackBNotInt.put(1216, 0L);

        for (int i = 0; i < pingbackBNotInt.size(); i++) {
            pingbackB[pingbackBNotInt.keyAt(i)] = pingbackBNotInt.keyAt(i);
        }
        LOGD("reset pingback b data");
    }

    /**
     * Serializes the a-fields by position, with no names, into the preference keyed by
     * R.string.ime_info_A. The recycling flag is passed only to getExtraValueDataB().
     */
    public void save(boolean recycling) {
        // Both extra-value calls run before any field is read, so whatever they set lands in this
        // snapshot.
        getExtraValueDataA();
        getExtraValueDataB(recycling);
        StringBuilder info = new StringBuilder();

        // Each value's position in the string is its meaning. Inserting, removing or reordering an
        // append shifts every later value for whoever splits the string on ';'. A ';' inside a
        // string value shifts positions the same way. A null String or object field is written as
        // the text "null".
        info.append(iMEINumber).append(";");
        info.append(imeVersion).append(";");
        info.append(sDKVersion).append(";");
        info.append(fRNumber).append(";");
        info.append(resolution).append(";");
        info.append(phoneModel).append(";");
        info.append(cnIMEType).append(";");
        info.append(pyKeyboardType).append(";");
        info.append(enPredictionStatusEnable).append(";");
        info.append(curThemeName).append(";");
        info.append(inputMethodList).append(";");
        info.append(curCellDictsName).append(";");
        info.append(cnPredictionStatusEnable).append(";");
        info.append(spaceCommitAssociationStatusEnable).append(";");
        info.append(fuzzyStatusEnable).append(";");
        info.append(chsStatusEnable).append(";");
        info.append(qwertyCorrectStatusEnable).append(";");
        info.append(autoSpaceStatusEnable).append(";");
        info.append(autoCapStatusEnable).append(";");
        info.append(textSize).append(";");
        info.append(symbolPairStatusEnable).append(";");
        info.append(symbolCommonUseStatusEnable).append(";");
        info.append(vibrateValue).append(";");
        info.append(soundStatusEnable).append(";");
        info.append(showPopupPreviewSet).append(";");
        info.append(keyboardHeight).append(";");
        info.append(contactsDictAutosyncStatusEnable).append(";");
        info.append(dictAutosyncStatusEnable).append(";");
        info.append(autoUpgradeStatusEnable).append(";");
        info.append(isReinstall).append(";");
        info.append(qwertyAutosuggestENStatusEnable).append(";");
        info.append(themeWidgetEnable).append(";");
        info.append(participateInUserExperienceImprovement).append(";");
        info.append(timeOfStayInSettingGuide).append(";");
        info.append(timeOfHotdictPageUpdate).append(";");
        info.append(lockCandidatebarHeight).append(";");
        info.append(multimediaAutodownloadGPRSEnable).append(";");
        info.append(multimediaAutodownloadGPRSLimitSize).append(";");
        info.append(multimediaAutodownloadWIFIEnable).append(";");
        info.append(qwertyAutosuggestPYStatusEnable).append(";");
        info.append(cloudInputState).append(";");
        info.append(isPad).append(";");
        info.append(networkOperatorName).append(";");
        info.append(whetherNotifyMmsWithStatusbar).append(";");
        info.append(totalMemoryUsed).append(";");
        info.append(installLocationInSdcard).append(";");
        info.append(handwritingGestureColor).append(";");
        info.append(spKeyboardEnable).append(";");
        info.append(contextAwareAdjustEnable).append(";");
        info.append(KeyboardSelectedInGuide).append(";");
        info.append(KeySoudLevel).append(";");
        info.append(UsingDoubleType).append(";");
        info.append(BigramVersion).append(";");
        info.append(pssMemory).append(";");
        info.append(slideKeyboardEnable).append(";");
        info.append(hotdictStatusbarTipEnable).append(";");
        info.append(keyboardLeftMoveScale).append(";");
        info.append(keyboardRightMoveScale).append(";");
        info.append(keyboardHeightMoveScale).append(";");
        info.append(yueyuEnable).append(";");
        info.append(phoneCorrectStatusEnable).append(";");
        info.append(hwMarkPinyinStatusEnable).append(";");
        info.append(totalAvaiableMemory).append(";");
        info.append(totalMemory).append(";");
        info.append(totalAvaiableRom).append(";");
        info.append(totalRom).append(";");
        info.append(wallpaperEnable).append(";");
        info.append(qwertyCorrectMarkerEnable).append(";");
        info.append(phoneCorrectMarkerEnable).append(";");
        info.append(smartSearchEnable).append(";");
        info.append(browserPackageList).append(";");
        info.append(cloudInputStateNew).append(";");
        info.append(loginType).append(";");
        info.append(expressionQQNoShowEnable).append(";");
        info.append(expressionQQAutoGetEnable).append(";");
        info.append(slideInputEnable).append(";");
        info.append(floatModeEnable).append(";");
        info.append(handwrittingeffect).append(";");
        info.append(handwrittingwidth).append(";");
        info.append(voiceInputSpeechAreaIndex).append(";");
        info.append(voiceInputOfflineSpeechConditionIndex).append(";");
        info.append(enQwertyDigitKeyboardEnable).append(";");
        info.append(currentUsingThemeType).append(";");
        info.append(smartSearchSwitchEnable).append(";");
        info.append(smartSearchEngineCode).append(";");
        info.append(darkmodeEnable).append(";");
        info.append(isDoubleCardPhone).append(";");
        info.append(stateOfDoubleSimCard).append(";");
        info.append(phoneApostrophEnable).append(";");
        info.append(enKeyboardType).append(";");
        info.append(directSendVoiceInQQEnable).append(";");
        info.append(showExpressionPicEnable).append(";");
        info.append(showExpressionEmojiEnable).append(";");
        info.append(hwPortMode).append(";");
        info.append(hwLandMode).append(";");
        info.append(hwLargeDictEnable).append(";");
        info.append(vibrateStatusEnable).append(";");
        info.append(expressionAddedPackageNum).append(";");
        info.append(prefRareWordEnable).append(";");
        info.append(prefSymbolCommonUseForNineKeysEnable).append(";");
        info.append(prefDianHuaEnable).append(";");
        info.append(currentUsingThemeisSoundTheme).append(";");
        // Unlike most booleans here, which are written as "true"/"false", these are written as
        // 1/0.
        info.append(fanlingxiEnable ? 1 : 0).append(";");
        info.append(passiveFanlingxiEnable ? 1 : 0).append(";");
        info.append(boutiqueAppSwitch).append(";");
        info.append(browserNetSwitch).append(";");
        info.append(expressionEmojiRecentNum).append(";");
        info.append(expressionSymbolRecentNum).append(";");
        info.append(expressionPicRecentNum).append(";");
        info.append(currentUsingThemeisAnimTheme).append(";");
        info.append(currentUsingCoreVersion).append(";");
        info.append(shortcutphrasesBasePhraseNumber).append(";");
        info.append(shortcutphrasesDownloadTabNumber).append(";");
        info.append(tmStartCalTime).append(";");
        info.append(canReadSysAnrDir).append(";");
        info.append(tmsTimeLength).append(";");
        info.append(pinyinKeyboardStateInLandscape).append(";");
        info.append(patchInstalllStatus).append(";");
        info.append(smartCorrectEnable).append(";");
        info.append(autoSuggest).append(";");
        info.append(keyboardRawMode).append(";");
        info.append(clipboardContentNums).append(";");
        info.append(talkbackStatus).append(";");
        info.append(currentUsingPatchVersion).append(";");
        info.append(totalDataDataDirSize).append(";");
        info.append(currentUseThemeId).append(";");
        info.append(quickAccessibilityServiceSwitch).append(";");
        info.append(totalDataAppDirSize).append(";");
        info.append(gamekeboadSwitch ? 1 : 0).append(";");
        info.append(directSendVoiceTextInWeixinSwitch ? 1 : 0).append(";");
        info.append(contactPrediction ? 1 : 0).append(";");
        info.append(themeCandOpSwitch ? 1 : 0).append(";");
        info.append(contactUploadStatus).append(";");
        info.append(notificationPermissionStatus).append(";");
        info.append(slideCandidatesEnable).append(";");
        info.append(slideCursorEnable).append(";");
        // The last value has no trailing ';', so splitting yields exactly one element per appended
        // field.
        info.append(contactReadPermissionStatus);

        StringBuilder b = new StringBuilder();
        b.append(info);

        // This overwrites the previous snapshot under the same key. It does not append to it.
        mEditor.putString(mContext.getString(R.string.ime_info_A), b.toString());
        mEditor.commit();
    }

    /**
     * Builds the full report string: a1..a137 from the fields, then b1..b2009 from the counters.
     * Values are appended as-is, with no encoding, so a string value containing '&' or '=' changes
     * how the result splits into pairs. Null strings appear as "null".
     */
    public String getData() {
        StringBuilder info = new StringBuilder();
        // The numbering after "a" is the field identity. Renumbering or reordering changes what a
        // reader of a given key receives.
        info.append("a1=").append(iMEINumber).append("&");
        info.append("a2=").append(imeVersion).append("&");
        info.append("a3=").append(sDKVersion).append("&");
        info.append("a4=").append(fRNumber).append("&");
        info.append("a5=").append(resolution).append("&");
        info.append("a6=").append(phoneModel).append("&");
        info.append("a7=").append(cnIMEType).append("&");
        info.append("a8=").append(pyKeyboardType).append("&");
        // Most booleans are sent as 1/0.
        info.append("a9=").append(enPredictionStatusEnable ? 1 : 0).append("&");
        info.append("a10=").append(curThemeName).append("&");
        info.append("a11=").append(inputMethodList).append("&");
        info.append("a12=").append(curCellDictsName).append("&");
        info.append("a13=").append(cnPredictionStatusEnable ? 1 : 0).append("&");
        info.append("a14=").append(spaceCommitAssociationStatusEnable ? 1 : 0).append("&");
        info.append("a15=").append(fuzzyStatusEnable ? 1 : 0).append("&");
        info.append("a16=").append(chsStatusEnable ? 1 : 0).append("&");
        info.append("a17=").append(qwertyCorrectStatusEnable ? 1 : 0).append("&");
        info.append("a18=").append(autoSpaceStatusEnable ? 1 : 0).append("&");
        info.append("a19=").append(autoCapStatusEnable ? 1 : 0).append("&");
        info.append("a20=").append(textSize).append("&");
        info.append("a21=").append(symbolPairStatusEnable ? 1 : 0).append("&");
        info.append("a22=").append(symbolCommonUseStatusEnable ? 1 : 0).append("&");
        info.append("a23=").append(vibrateValue).append("&");
        info.append("a24=").append(soundStatusEnable ? 1 : 0).append("&");
        info.append("a25=").append(showPopupPreviewSet).append("&");
        info.append("a26=").append(keyboardHeight).append("&");
        info.append("a27=").append(contactsDictAutosyncStatusEnable ? 1 : 0).append("&");
        info.append("a28=").append(dictAutosyncStatusEnable ? 1 : 0).append("&");
        info.append("a29=").append(autoUpgradeStatusEnable ? 1 : 0).append("&");
        info.append("a30=").append(isReinstall ? 1 : 0).append("&");
        info.append("a31=").append(qwertyAutosuggestENStatusEnable ? 1 : 0).append("&");
        info.append("a32=").append(themeWidgetEnable ? 1 : 0).append("&");
        info.append("a33=").append(participateInUserExperienceImprovement ? 1 : 0).append("&");
        info.append("a34=").append(timeOfStayInSettingGuide).append("&");
        info.append("a35=").append(timeOfHotdictPageUpdate).append("&");
        info.append("a36=").append(lockCandidatebarHeight ? 1 : 0).append("&");
        info.append("a37=").append(multimediaAutodownloadGPRSEnable ? 1 : 0).append("&");
        info.append("a38=").append(multimediaAutodownloadGPRSLimitSize).append("&");
        info.append("a39=").append(multimediaAutodownloadWIFIEnable ? 1 : 0).append("&");
        info.append("a40=").append(qwertyAutosuggestPYStatusEnable ? 1 : 0).append("&");
        info.append("a41=").append(cloudInputState).append("&");
        info.append("a42=").append(isPad ? 1 : 0).append("&");
        info.append("a43=").append(networkOperatorName).append("&");
        info.append("a44=").append(whetherNotifyMmsWithStatusbar ? 1 : 0).append("&");
        info.append("a45=").append(totalMemoryUsed).append("&");
        // These booleans (a46, a48, a49, a55, a56, a60) are appended directly and so appear as
        // "true"/"false".
        info.append("a46=").append(installLocationInSdcard).append("&");
        info.append("a47=").append(handwritingGestureColor).append("&");
        info.append("a48=").append(spKeyboardEnable).append("&");
        info.append("a49=").append(contextAwareAdjustEnable).append("&");
        info.append("a50=").append(KeyboardSelectedInGuide).append("&");
        info.append("a51=").append(KeySoudLevel).append("&");
        info.append("a52=").append(UsingDoubleType).append("&");
        // This is a float, so it prints with a decimal point, e.g. 2.0f appears as "2.0".
        info.append("a53=").append(BigramVersion).append("&");
        info.append("a54=").append(pssMemory).append("&");
        info.append("a55=").append(slideKeyboardEnable).append("&");
        info.append("a56=").append(hotdictStatusbarTipEnable).append("&");
        info.append("a57=").append(keyboardLeftMoveScale).append("&");
        info.append("a58=").append(keyboardRightMoveScale).append("&");
        info.append("a59=").append(keyboardHeightMoveScale).append("&");
        info.append("a60=").append(yueyuEnable).append("&");
        info.append("a61=").append(phoneCorrectStatusEnable ? 1 : 0).append("&");
        info.append("a62=").append(hwMarkPinyinStatusEnable ? 1 : 0).append("&");
        info.append("a63=").append(totalAvaiableMemory).append("&");
        info.append("a64=").append(totalMemory).append("&");
        info.append("a65=").append(totalAvaiableRom).append("&");
        info.append("a66=").append(totalRom).append("&");
        info.append("a67=").append(wallpaperEnable ? 1 : 0).append("&");
        info.append("a68=").append(qwertyCorrectMarkerEnable ? 1 : 0).append("&");
        info.append("a69=").append(phoneCorrectMarkerEnable ? 1 : 0).append("&");
        info.append("a70=").append(smartSearchEnable ? 1 : 0).append("&");
        info.append("a71=").append(browserPackageList).append("&");
        info.append("a72=").append(cloudInputStateNew).append("&");
        info.append("a73=").append(loginType).append("&");
        info.append("a74=").append(expressionQQNoShowEnable ? 1 : 0).append("&");
        info.append("a75=").append(expressionQQAutoGetEnable ? 1 : 0).append("&");
        info.append("a76=").append(slideInputEnable ? 1 : 0).append("&");
        info.append("a77=").append(floatModeEnable).append("&");
        info.append("a78=").append(handwrittingeffect ? 1 : 0).append("&");
        info.append("a79=").append(handwrittingwidth).append("&");
        info.append("a80=").append(voiceInputSpeechAreaIndex).append("&");
        info.append("a81=").append(voiceInputOfflineSpeechConditionIndex).append("&");
        info.append("a82=").append(enQwertyDigitKeyboardEnable ? 1 : 0).append("&");
        info.append("a83=").append(currentUsingThemeType).append("&");
        info.append("a84=").append(smartSearchSwitchEnable).append("&");
        info.append("a85=").append(smartSearchEngineCode).append("&");
        info.append("a86=").append(darkmodeEnable ? 1 : 0).append("&");
        info.append("a87=").append(isDoubleCardPhone ? 1 : 0).append("&");
        info.append("a88=").append(stateOfDoubleSimCard).append("&");
        info.append("a89=").append(phoneApostrophEnable ? 1 : 0).append("&");
        info.append("a90=").append(enKeyboardType).append("&");
        info.append("a91=").append(directSendVoiceInQQEnable ? 1 : 0).append("&");
        info.append("a92=").append(showExpressionPicEnable ? 1 : 0).append("&");
        info.append("a93=").append(showExpressionEmojiEnable ? 1 : 0).append("&");
        info.append("a94=").append(hwPortMode).append("&");
        info.append("a95=").append(hwLandMode).append("&");
        info.append("a96=").append(hwLargeDictEnable ? 1 : 0).append("&");
        info.append("a97=").append(vibrateStatusEnable ? 1 : 0).append("&");
        info.append("a98=").append(expressionAddedPackageNum).append("&");
        info.append("a99=").append(prefRareWordEnable ? 1 : 0).append("&");
        info.append("a100=").append(prefSymbolCommonUseForNineKeysEnable ? 1 : 0).append("&");
        info.append("a101=").append(prefDianHuaEnable ? 1 : 0).append("&");
        info.append("a102=").append(currentUsingThemeisSoundTheme).append("&");
        info.append("a103=").append(fanlingxiEnable ? 1 : 0).append("&");
        info.append("a104=").append(passiveFanlingxiEnable ? 1 : 0).append("&");
        info.append("a105=").append(boutiqueAppSwitch).append("&");
        info.append("a106=").append(browserNetSwitch).append("&");
        info.append("a107=").append(expressionEmojiRecentNum).append("&");
        info.append("a108=").append(expressionSymbolRecentNum).append("&");
        info.append("a109=").append(expressionPicRecentNum).append("&");
        info.append("a110=").append(currentUsingThemeisAnimTheme).append("&");
        info.append("a111=").append(currentUsingCoreVersion).append("&");
        info.append("a112=").append(shortcutphrasesBasePhraseNumber).append("&");
        info.append("a113=").append(shortcutphrasesDownloadTabNumber).append("&");
        info.append("a114=").append(tmStartCalTime).append("&");
        info.append("a115=").append(canReadSysAnrDir).append("&");
        info.append("a116=").append(tmsTimeLength).append("&");
        info.append("a117=").append(pinyinKeyboardStateInLandscape).append("&");
        info.append("a118=").append(patchInstalllStatus).append("&");
        info.append("a119=").append(smartCorrectEnable ? 1 : 0).append("&");
        info.append("a120=").append(autoSuggest ? 1 : 0).append("&");
        info.append("a121=").append(keyboardRawMode ? 1 : 0).append("&");
        info.append("a122=").append(clipboardContentNums).append("&");
        info.append("a123=").append(talkbackStatus).append("&");
        info.append("a124=").append(currentUsingPatchVersion).append("&");
        info.append("a125=").append(totalDataDataDirSize).append("&");
        info.append("a126=").append(currentUseThemeId).append("&");
        info.append("a127=").append(quickAccessibilityServiceSwitch).append("&");
        info.append("a128=").append(totalDataAppDirSize).append("&");
        info.append("a129=").append(gamekeboadSwitch ? 1 : 0).append("&");
        info.append("a130=").append(directSendVoiceTextInWeixinSwitch ? 1 : 0).append("&");
        info.append("a131=").append(contactPrediction ? 1 : 0).append("&");
        info.append("a132=").append(themeCandOpSwitch ? 1 : 0).append("&");
        info.append("a133=").append(contactUploadStatus).append("&");
        info.append("a134=").append(notificationPermissionStatus).append("&");
        info.append("a135=").append(slideCandidatesEnable).append("&");
        info.append("a136=").append(slideCursorEnable).append("&");
        info.append("a137=").append(contactReadPermissionStatus);

        StringBuilder b = new StringBuilder();
        b.append(info);
        // b field
        for (int i = 1; i <= 2009; i++) {
            b.append("&b" + i + "=");
            // Keys present in pingbackBNotInt take priority. The int array value at those indices
            // is not the one reported.
            if (pingbackBNotInt.indexOfKey(i) >= 0) {
                b.append(pingbackBNotInt.get(i));
            } else {
                b.append(pingbackB[i]);
            }
        }

        return b.toString();
    }

    /**
     * Returns the map value for non-int keys and a boxed Integer for the rest. Callers must cast
     * according to which kind the index is. The index is not range-checked here, so anything
     * outside 0..2009 that is not a map key fails on the array access.
     */
    public Object getB(int index) {
        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            return pingbackBNotInt.get(index);
        } else {
            return pingbackB[index];
        }
    }

    /**
     * Writes one b counter, keeping each index in its existing kind. Map keys take any object as
     * given. Array slots accept only Numbers.
     */
    public void setB(int index, Object obj) {
        // 2009 is the highest index the 2010-element array holds and the last one getData()
        // reports.
        if (index > 2009) {
            throw new IndexOutOfBoundsException("pingback index " + index + " not valid");
        }

        // Whatever object is stored here is printed verbatim by getData(). Storing a different
        // type changes the text format for that key.
        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            pingbackBNotInt.put(index, obj);
        } else {
            // A value that is not a Number is ignored without error, leaving the slot unchanged.
            // Numbers are narrowed with intValue(), so 2.7f stores 2 and 3000000000L wraps to
            // -1294967296.
            if (obj instanceof Number) {
                pingbackB[index] = ((Number) obj).intValue();
            }
        }
    }
}
