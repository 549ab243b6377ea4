package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

/**
 * Holds the numeric statistics IDs, a static table of int counters, a separate map of non-int
 * defaults, and a set of public instance fields. The class is final and declares no constructor,
 * so only the implicit public no-argument constructor exists.
 */
public final class StatisticsData {

    /**
     * The IDs are listed by name, not by number, so the next free number has to be found by
     * scanning the values. Every value declared here is distinct, and the highest is 1708. A
     * reused number would make two names share one ID. Any ID used as an index into pingbackB must
     * stay below that array's length of 2010.
     */
    public static final int themePreviewShowTimesFromCategory9 = 1637;
    public static final int themePreviewShowTimesFromEntrance = 1615;
    public static final int themePreviewShowTimesFromLocal = 1609;
    public static final int themePreviewShowTimesFromRank = 1613;
    public static final int themePreviewShowTimesFromThemeSearch = 1607;
    public static final int themeRecommendTabShowCounts = 352;
    public static final int themeSearchPageKeywordClickTimes = 916;
    public static final int themeSearchPageSearchButtonClickTimes = 915;
    public static final int themeSearchTabShowCounts = 354;
    public static final int themeShareMMSClickTimes = 969;
    public static final int themeShareQQClickTimes = 966;
    public static final int themeShareSinaWeiBoClickTimes = 965;
    public static final int themeShareTimesInPreviewFromAuthor = 1534;
    public static final int themeShareWeixinClickTimes = 967;
    public static final int themeShareWeixinTimeLineClickTimes = 968;
    public static final int themeSortTabShowCounts = 353;
    public static final int themeSquareImageClickTimes = 170;
    public static final int themeTipInPlatformViewClickTimes = 525;
    public static final int themeTipInPlatformViewShowTimes = 524;
    public static final int theroyAssociationWordCommits = 387;
    public static final int threeSearchXinyoulingxiClickedCount = 386;
    public static final int threeWordCommitCounts = 26;
    public static final int threeWordIsFirstCandidateCounts = 323;
    public static final int timeAwareAdjustBadCaseCounts = 790;
    public static final int timeAwareAdjustCounts = 789;
    public static final int timeAwareAdjustGoodCaseCounts = 791;
    public static final int timesClickVirtualRecommendApp = 501;
    public static final int timesInstallFinishedVirtualRecommendApp = 502;
    public static final int timesOfBarcodeReturnNoResult = 721;
    public static final int timesOfBarcodeReturnResult = 720;
    public static final int timesOfClickingButtonToSeeFriendsGuessResult = 865;
    public static final int timesOfClickingButtonToSeeMyGuessResult = 864;
    public static final int timesOfClickingDownButton = 868;
    public static final int timesOfClickingMoreMedals = 872;
    public static final int timesOfClickingUpButton = 867;
    public static final int timesOfCommitingForeignDict = 873;
    public static final int timesOfGettingMedal = 871;
    public static final int timesOfSharingInputStatis = 866;
    public static final int timesShowVirtualRecommendApp = 500;
    /**
     * IDs 1213 to 1216 are also keys in pingbackBNotInt with a Long zero default, so their values
     * are not plain ints.
     */
    public static final int tmMobileReceive = 1216;
    public static final int tmMobileSend = 1215;
    public static final int tmWifiReceive = 1214;
    public static final int tmWifiSend = 1213;
    public static final int totalCandSelectTimesOneInput = 489;
    public static final int totalCntOfChoosePutonghuaTypeInVoiceView = 493;
    public static final int totalCntOfChooseYueyuInDialog = 492;
    public static final int totalCntOfChooseYueyuTypeInVoiceView = 494;
    public static final int totalCntOfShowYueyuDialog = 491;
    public static final int totalCommitsAfterCodesSelected = 490;
    public static final int totalCommitsCloudOn = 373;
    public static final int totalCorrectCandsShowTimes = 345;
    /**
     * IDs 592 and 591 below are also keys in pingbackBNotInt with a Float zero default.
     */
    public static final int totalDailyCommitCounts = 592;
    public static final int totalDailyCommitWords = 591;
    public static final int totalDeleteTimesInQwertyCorrectOn = 162;
    public static final int totalDownloadInDicResultTimes = 1697;
    public static final int totalFlingTimesOfSyllableInPhone = 288;
    public static final int totalFlingTimesOfSymbolTab = 289;
    public static final int totalFlingTimesOfUserSymbolsInPhone = 287;
    public static final int totalKeyIntervals = 153;
    public static final int totalNumberOfWordsCommittedInPy26 = 286;
    public static final int totalNumberOfWordsCommittedInPy9 = 285;
    public static final int totalPyCommits = 374;
    public static final int totalSlideTimesWithCandidates = 376;
    public static final int totalSlideTimesWithoutCandidates = 377;
    public static final int totalTimeClickReSelectImageInMultimedia = 169;
    public static final int totalTimeClickRetalkInMultimedia = 168;
    public static final int totalTimeFinishTalkingAfterSilenceTime = 166;
    public static final int totalTimeFinishTalkingByClickingSymbol = 167;
    public static final int totalTimeFinishTalkingInVoiceinput = 165;
    public static final int totalTimesOfInvalidSlideKeyboardWhenInputting = 499;
    public static final int totalVoiceResultsCommitTimes = 228;
    public static final int totalVoiceResultsFirstCandidateCommitTimes = 229;
    public static final int totalVoiceResultsPopupTimes = 227;
    public static final int totalZuciTimes = 367;
    public static final int twoSearchXinyoulingxiClickedCount = 385;
    public static final int twoWordCommitCounts = 25;
    public static final int twoWordIsFirstCandidateCounts = 322;
    public static final int udAdvancedBackKeyPressedTimes = 1507;
    public static final int udAdvancedClickLeftBtnDirectInstallTimes = 1509;
    public static final int udAdvancedClickLeftBtnDownloadTimes = 1510;
    public static final int udAdvancedHomeKeyPressedTimes = 1508;
    public static final int udAdvancedLeftBtnClickTimes = 1505;
    public static final int udAdvancedRightBtnClickTimes = 1506;
    public static final int udAdvancedShowTimesByCloseKeyboard = 1503;
    public static final int udAdvancedShowTimesByInstallTheme = 1504;
    public static final int udAllAdvancedDialogShowTimes = 1502;
    public static final int udAllShowTimesForComm = 1485;
    public static final int udAllShowTimesForZS = 1491;
    public static final int udBackKeyPressedForComm = 1465;
    public static final int udBackKeyPressedForZS = 1474;
    public static final int udCancelDownloadForComm = 1468;
    public static final int udCancelDownloadForIME = 1481;
    public static final int udCloseBtnClickTimesForZS = 1473;
    public static final int udDownloadBeginTimesForComm = 1489;
    public static final int udDownloadFailedTimesForComm = 1490;
    public static final int udDownloadSuccessForComm = 1467;
    public static final int udDownloadSuccessForIME = 1480;
    public static final int udHomeKeyPressedForComm = 1466;
    public static final int udHomeKeyPressedForZS = 1475;
    public static final int udIMEDownloadBeginTimesForZS = 1497;
    public static final int udIMEDownloadFailedTimesForZS = 1498;
    public static final int udLeftBtnClickTimesForComm = 1463;
    public static final int udLeftBtnClickTimesForZS = 1471;
    public static final int udNotificationDeleteTimesForComm = 1487;
    public static final int udNotificationDeleteTimesForZS = 1493;
    public static final int udNotificationShowTimesForComm = 1486;
    public static final int udNotificationShowTimesForZS = 1492;
    public static final int udRightBtnClickTimesForComm = 1464;
    public static final int udRightBtnClickTimesForZS = 1472;
    public static final int udShowTimesByCloseKeyboardForComm = 1461;
    public static final int udShowTimesByCloseKeyboardForZS = 1469;
    public static final int udShowTimesByEntryHomeForComm = 1488;
    public static final int udShowTimesByEntryHomeForZS = 1494;
    public static final int udShowTimesByNotificationForComm = 1462;
    public static final int udShowTimesByNotificationForZS = 1470;
    public static final int udSilenceDownloadBeginTimes = 1499;
    public static final int udSilenceDownloadFailedTimes = 1501;
    public static final int udSilenceDownloadSuccessTimes = 1500;
    public static final int udSwitchZSApp = 1479;
    public static final int udZhushouCancelDownloadForZS = 1477;
    public static final int udZhushouDownloadBeginTimesForZS = 1495;
    public static final int udZhushouDownloadFailedTimesForZS = 1496;
    public static final int udZhushouDownloadSuccessForZS = 1476;
    public static final int udZhushouInstallSuccessForZS = 1478;
    public static final int unsignAndUnsyncTimes = 1349;
    public static final int upushDoActiveExcuteCount = 1552;
    public static final int upushMessageForExplorerCount = 1415;
    public static final int upushMessageForInputCount = 1414;
    public static final int upushTimerArraiveTimeCannotActiveCount = 1517;
    public static final int urlCloudSelectCounts = 319;
    public static final int urlCloudShowCountsCommitted = 320;
    public static final int usrDictSwitchTimes = 395;
    public static final int usrDictTimeStamp = 394;
    public static final int validDeleteTimesAfterCommitsImmediatelyPy26 = 614;
    public static final int validDeleteTimesAfterCommitsImmediatelyPy9 = 613;
    public static final int voiceDirectSendInMobileQQ = 944;
    public static final int voiceInputChooseSpeechAreaBySpaceShowCnt = 752;
    public static final int voiceInputClickOfflineDownloadTipCnt = 755;
    public static final int voiceInputFinishSelectingSpeechAreaBySpaceCnt = 753;
    public static final int voiceInputOfflineDowloadTipShowCnt = 754;
    public static final int voiceInputOfflineDownloadingBySettingsCnt = 757;
    public static final int voiceInputOfflineDownloadingBySpaceCnt = 756;
    public static final int voiceInputOfflineRecognitionCnt = 760;
    public static final int voiceInputSeamlessCnt = 759;
    public static final int voiceInputSuccessDownloadingOfflineCnt = 758;
    public static final int voiceRecognizerServerRespondTimes = 231;
    public static final int voiceRecognizerServerRespondTotalTime = 230;
    public static final int voiceSendInAndroidBrowser = 1224;
    public static final int voiceSendInAndroidContacts = 1221;
    public static final int voiceSendInAndroidMMs = 1218;
    public static final int voiceSendInMobileQQ = 943;
    public static final int voiceSendInMomo = 1220;
    public static final int voiceSendInSearchEditor = 1226;
    public static final int voiceSendInSinaWeibo = 1225;
    public static final int voiceSendInTaobao = 1219;
    public static final int voiceSendInTencentGames = 1222;
    public static final int voiceSendInUCBrowser = 1223;
    public static final int voiceSendInWeiXin = 1217;
    public static final int voiceSendPcmFileInResultView = 945;
    public static final int voiceTransferAddTimes = 1011;
    public static final int voiceTransferDetailAddTimes = 1012;
    public static final int voiceTransferDetailOpenTimes = 1013;
    public static final int voiceTransferDetailShowTimes = 1010;
    public static final int voiceTransferRemoveTimes = 1014;
    public static final int wallpaperBackgroundTabClickTimes = 875;
    public static final int wallpaperCropCancelButtonClickTimes = 538;
    public static final int wallpaperCropOkButtonClickTimes = 537;
    public static final int wallpaperKeyTabClickTimes = 874;
    public static final int wallpaperKeystyle1UseTimes = 876;
    public static final int wallpaperKeystyle2UseTimes = 877;
    public static final int wallpaperKeystyle3UseTimes = 878;
    public static final int wallpaperPreviewCancelButtonClickTimes = 543;
    public static final int wallpaperPreviewChangeAlphaTimes = 540;
    public static final int wallpaperPreviewChangeBrightnessTimes = 541;
    public static final int wallpaperPreviewColorAdjustTime = 809;
    public static final int wallpaperPreviewDefaultColorClickTime = 810;
    public static final int wallpaperPreviewOkButtonClickTimes = 542;
    public static final int wallpaperPreviewRecropButtonClickTimes = 539;
    public static final int wallpaperThemeEntanceClickTimes = 533;
    public static final int webResultClickBackTimes = 1689;
    public static final int webSearchCountsByDimcode = 99;
    public static final int webviewShareTimes = 1134;
    public static final int weiboResultShowCountsByQrcode = 207;
    public static final int weixinPluginAddButtonClickTimes = 573;
    public static final int weixinPluginCommitBaseExpressionTimes = 569;
    public static final int weixinPluginCommitGifExpressionTimes = 571;
    public static final int weixinPluginCommitImageExpressionTimes = 570;
    public static final int weixinPluginExpressionPackageAddCounts = 574;
    public static final int weixinPluginSearchExpressionCommitCounts = 575;
    public static final int weixinPluginSearchTabClickTimes = 572;
    public static final int weixinPluginStartTimes = 568;
    public static final int weixinResultShowCountsByQrcode = 205;
    public static final int wifiChangedAndConnectedCount = 1708;
    public static final int wifiChangedBroadcastCount = 1707;
    public static final int withoutValidActionWhenEditDismissTimes = 561;
    public static final int withoutValidActionWhenPlatformDismissTimes = 1345;
    public static final int withoutValidActionWhenSettingsDismissTimes = 559;
    public static final int withoutValidActionWhenkeyboardSwitchDismissTimes = 562;
    public static final int wubi1CandidateCommitTimes = 1097;
    public static final int wubi1ScreenCandidateCommitTimes = 1098;
    public static final int wubiCandidateCommitTimes = 1096;
    public static final int wubiClickTimesOfSettingGuide = 998;
    public static final int wubiIconClickTimesInKbdSwitchContainer = 997;
    public static final int wubiPinYinCandidateCommitTimes = 1099;
    public static final int yesterdayMapCollectTimes = 397;
    public static final int yibuzhiyaoAssocialtionClickTime = 815;
    public static final int yibuzhiyaoAssocialtionShowTime = 814;
    public static final int yibuzhiyaoCommitTime = 813;
    public static final int zhuyinTabClickTimes = 739;
    public static final int zuciCandsShowTimes = 372;
    public static final int zuciFirstCandSelectTimes = 368;
    public static final int zuciNotFirstCandSelectTimes = 369;

    // Pingback keys whose values are not ints, mapped to their default values
    public static final SparseArray pingbackBNotInt = new SparseArray<Object>(32) {
        {
            // The anonymous subclass's instance initializer runs these puts once, when the static
            // field is initialized. Because the field is static, the subclass holds no reference
            // to an enclosing instance. The raw SparseArray type makes get return Object, so a
            // reader must cast to the type stored under that key: String for 131 to 134 and 279,
            // Float for 591 and 592, and Long for the rest. The capacity of 32 is only a starting
            // size for these 16 entries, and the array grows past it.
            put(131, "");
            put(132, "");
            put(133, "");
            put(134, "");
            put(279, "");
            // One boxed Float is shared by both keys. Boxed values are immutable, so one key's
            // default cannot change another's. Casting these values to Double or Integer would
            // throw ClassCastException.
            Float zeroFloat = 0.0F;
            put(591, zeroFloat);
            put(592, zeroFloat);
            // The L suffix matters here. Without it, put(662, 0) would box the value to Integer,
            // and a later cast to Long would throw ClassCastException.
            Long zeroLong = 0L;
            put(662, zeroLong);
            put(707, zeroLong);
            put(708, zeroLong);
            put(709, zeroLong);
            put(1213, zeroLong);
            put(1214, zeroLong);
            put(1215, zeroLong);
            put(1216, zeroLong);
        }
    };
    /**
     * This field is static and not final. One array is shared by every StatisticsData instance and
     * every thread, and the field itself can be reassigned. Java zero-fills the array, so each of
     * the 2010 counters, indices 0 to 2009, starts at 0. Indexing with 2010 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] pingbackB = new int[2010];

    /**
     * Fields without an initializer start at Java's defaults: 0, 0.0f, 0L, false or null. Of the
     * String fields, only curCellDictsName starts non-null, as an empty string. Code reading the
     * other String fields must allow for null.
     */
    public float BigramVersion;
    public int KeySoudLevel;
    public int KeyboardSelectedInGuide;
    public int UsingDoubleType;
    public boolean autoCapStatusEnable;
    public boolean autoSpaceStatusEnable;
    public boolean autoSuggest;
    public boolean autoUpgradeStatusEnable;
    public int boutiqueAppSwitch;
    public int browserNetSwitch;
    public String browserPackageList;
    public int btShareCounts;
    public int canReadSysAnrDir;
    public boolean chsStatusEnable;
    public int clipboardContentNums;
    public String cloudInputState;
    public String cloudInputStateNew;
    public boolean cnPredictionStatusEnable;
    public boolean contactPrediction;
    public int contactReadPermissionStatus;
    public int contactUploadStatus;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean contextAwareAdjustEnable;
    public String curThemeName;
    public String currentUseThemeId;
    public String currentUsingCoreVersion;
    public String currentUsingPatchVersion;
    public int currentUsingThemeType;
    public int currentUsingThemeisAnimTheme;
    public int currentUsingThemeisSoundTheme;
    public boolean darkmodeEnable;
    public boolean dictAutosyncStatusEnable;
    public int dictUpgradeRate;
    public boolean directSendVoiceInQQEnable;
    public boolean directSendVoiceTextInWeixinSwitch;
    public int enKeyboardType;
    public boolean enQwertyDigitKeyboardEnable;
    public int expressionAddedPackageNum;
    public int expressionEmojiRecentNum;
    public int expressionPicRecentNum;
    public boolean expressionQQAutoGetEnable;
    public boolean expressionQQNoShowEnable;
    public int expressionSymbolRecentNum;
    public String fRNumber;
    public boolean fanlingxiEnable;
    public int floatModeEnable;
    public boolean fuzzyStatusEnable;
    public boolean gamekeboadSwitch;
    public String handwritingGestureColor;
    public boolean handwrittingeffect;
    public int handwrittingwidth;
    public boolean hotdictStatusbarTipEnable;
    public int hwLandMode;
    public boolean hwLargeDictEnable;
    public boolean hwMarkPinyinStatusEnable;
    public int hwPortMode;
    public String iMEINumber;
    public String imeVersion;
    public boolean installLocationInSdcard;
    public boolean isAutoUpgradeDict;
    public boolean isDoubleCardPhone;
    public boolean isPad;
    public boolean isReinstall;
    public int keyboardHeight;
    public int keyboardHeightMoveScale;
    public int keyboardLeftMoveScale;
    public boolean keyboardRawMode;
    public int keyboardRightMoveScale;
    public boolean lockCandidatebarHeight;
    public int loginType;
    public boolean multimediaAutodownloadGPRSEnable;
    public String multimediaAutodownloadGPRSLimitSize;
    public boolean multimediaAutodownloadWIFIEnable;
    public String networkOperatorName;
    public int notificationPermissionStatus;
    public int numCommitCountsUnderQwerty;
    public int oneKeyCommitCounts;
    public boolean participateInUserExperienceImprovement;
    public boolean passiveFanlingxiEnable;
    public int patchInstalllStatus;
    public boolean phoneApostrophEnable;
    public boolean phoneCorrectMarkerEnable;
    public boolean phoneCorrectStatusEnable;
    public String phoneModel;
    public long pinyinKeyboardStateInLandscape;
    public boolean prefDianHuaEnable;
    public boolean prefRareWordEnable;
    public boolean prefSymbolCommonUseForNineKeysEnable;
    public int pssMemory;
    public int pyTotalInputCounts;
    public int quickAccessibilityServiceSwitch;
    public boolean qwertyAutosuggestENStatusEnable;
    public boolean qwertyAutosuggestPYStatusEnable;
    public boolean qwertyCorrectMarkerEnable;
    public boolean qwertyCorrectStatusEnable;
    public String resolution;
    public String sDKVersion;
    public int shortcutphrasesBasePhraseNumber;
    public int shortcutphrasesDownloadTabNumber;
    public boolean showExpressionEmojiEnable;
    public boolean showExpressionPicEnable;
    public int showPopupPreviewSet;
    public int slideCandidatesEnable;
    public int slideCursorEnable;
    public boolean slideInputEnable;
    public boolean slideKeyboardEnable;
    public boolean smartCorrectEnable;
    public boolean smartSearchEnable;
    public String smartSearchEngineCode;
    public int smartSearchSwitchEnable;
    public int smsShareCounts;
    public boolean soundStatusEnable;
    public boolean spKeyboardEnable;
    public boolean spaceCommitAssociationStatusEnable;
    public int stateOfDoubleSimCard;
    public boolean symbolCommonUseStatusEnable;
    public boolean symbolPairStatusEnable;
    public int symbolsCommitCounts;
    public int talkbackStatus;
    public int textSize;
    public boolean themeCandOpSwitch;
    public boolean themeWidgetEnable;
    public String timeOfHotdictPageUpdate;
    public int tipsCounts;
    public String tmStartCalTime;
    public long tmsTimeLength;
    public long totalAvaiableMemory;
    public long totalAvaiableRom;
    public long totalDataAppDirSize;
    public long totalDataDataDirSize;
    public long totalMemory;
    public long totalMemoryUsed;
    public long totalRom;
    public boolean usingContactsDict;
    public int usingLeftMenuCounts;
    public boolean vibrateStatusEnable;
    public int vibrateValue;
    public int voiceInputOfflineSpeechConditionIndex;
    public int voiceInputSpeechAreaIndex;
    public boolean wallpaperEnable;
    public boolean whetherNotifyMmsWithStatusbar;
    public boolean yueyuEnable;
    /**
     * If one of these sums is divided by a count, the result is a per-item average: a sum of 1200
     * over a count of 4 gives 300. Long division by a count of 0 throws ArithmeticException, so a
     * zero count needs its own branch.
     */
    public long mWordsInputTimeSum = 0L;
    public long mWordsInputKeyLength = 0L;
    public long mWordsChooseTimeSum = 0L;
    public long mWordsChooseNumber = 0L;
    public String curCellDictsName = "";
    /**
     * These three fields are private and have no accessor here, so only this class's own code can
     * set or read them. Changes made through an Editor reach the SharedPreferences only after
     * commit() or apply().
     */
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    public String installedTime;
    public int cnIMEType;
    public int pyKeyboardType;
    public boolean enPredictionStatusEnable;
    public String timeOfStayInSettingGuide;
    public String inputMethodList;
}
