/*
 * Collects input-method statistics as 137 settings and device values in instance fields (the a
 * fields) and counters keyed 1 to 2009 in the static pingbackB array, fifteen of whose keys hold
 * strings, floats or longs in pingbackBNotInt instead (the b fields). getInstance creates one
 * shared object; its constructor schedules a daily midnight broadcast, restores five a fields and
 * the b counters from semicolon-separated preference strings, and lists the installed input
 * methods. save refreshes the a fields and computed b keys, then stores the a fields. getData
 * renders both parts as a1=…&b2009=… without refreshing, so its a values are those of the last
 * save. getB and setB access one counter by key.
 */
package com.sohu.inputmethod.settings.internet;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import java.util.List;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.format.DateUtils;
import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.AutoUpgradeReceiver;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.util.DualSimUtil;
import com.sohu.versionmanager.VersionManager;
import java.util.Calendar;
import java.util.Arrays;

/**
 * For collecting usage statistics of sogou input method.
 */
public final class StatisticsData {
    public static final int EMPTY = 58;// empty data

    /**
     * Counter key: the int is an index into pingbackB, so setB(dictUploadCounts, n) stores n
     * through intValue(), getB returns it boxed as an Integer, and getData prints it as &b2=. The
     * same holds for every key below that is not one of the fifteen listed in pingbackBNotInt;
     * those keep their own object type instead.
     */
    public static final int dictUploadCounts = 2;

    public static final int dictDownloadCounts = 3;

    public static final int dictUpgradeCounts = 7;

    /**
     * Equals the highest counter key: pingbackB has 2010 slots (0 to 2009), the constructor's
     * restore loop and the getData loop both run from 1 to 2009, and setB rejects any index above
     * 2009. Those bounds are written as literals, so raising the key range means changing the
     * array size, both loops and the setB check together.
     */
    public static final int MAX_B = 2009;

    /* the PlaceHolder Key */
    public static final String PLACEHOLDER = "PLACEHOLDER";

    private static final boolean DEBUG = false;

    private static final String TAG = "StatisticsData";

    public static final int deleteUserDictCounts = 33;

    public static final int deleteUserInputCounts = 35;
    
    public static final int ctrlPlusPeriodClickedTimes = 1351;
    
    public static final int backspaceClickTimesInEditViewContainerInPhone = 336;
    
    public static final int enCnSwitchCounts = 43;
    
    public static final int deleteCounts = 50;
    
    public static final int allKeysCounts = 51;
    
    public static final int crashTimes = 54;
    
    public static final int closeButtonCounts = 57;
    
    public static final int associationWordCommitCounts = 55;
    
    public static final int associationWordDisplayedCounts = 63;
    
    public static final int clearUserDictCounts = 66;
    
    public static final int clickMicButtonCounts = 67;
    
    public static final int deleteOnVoiceCounts = 68;
    
    /** cloud input statistics begin */
    public static final int cloudInputShowCountsCommitted = 194;
    
    public static final int cloudinputShowCounts = 78;
    
    public static final int cloudinputSelectCounts = 79;
    
    public static final int cloudinputCancelCounts = 80;
    
    public static final int cloudinputFailCounts = 81;
    
    public static final int cloudinputRequestCounts = 82;
    
    public static final int cloudinputCombinationCounts = 83;
    
    public static final int cloudinputSendCounts = 84;
    
    public static final int commonCloudSelectCounts = 311;
    
    public static final int commonCloudShowCountsCommitted = 312;

    // 输入情境云候选统计
    /** 情境云候选首词显示并完整上屏的次数 */
    public static final int contextAwareCloudShowCountsCommitted = 318;

    public static final int cloudInputShowCountsCommittedT9 = 226;
    
    public static final int cloudinputSelectCountsT9 = 225;

    public static final int apkResultShowCountsByQrcode = 206;
    
    public static final int downloadButtonClickCountsInApkResult = 209;
    
    /**
     * Same character that save places between the a fields and that the constructor splits both
     * stored strings on.
     */
    private static final String DATA_SPLITOR = ";";

    /**
     * Same character as the '|' that the constructor places between input method labels when it
     * builds inputMethodList.
     */
    private static final String PACKAGE_SPLITOR = "|";
    
    public static final int cameraButtonClickCountsInWindow = 197;
    
    public static final int chineseTabClickTimes = 730;

    public static final int commonTabClickTimes = 729;
    
    public static final int emailTabClickTimes = 734;
    
    public static final int codeviewSymbolCommitTimes = 728;
    
    public static final int dailyMapCollectTimes = 396;
    
    public static final int accountLoginActivityShowCnt = 666;

    public static final int clearAllCounts = 36;

    /** 编辑窗口点击统计项目  */

    public static final int buttonNewClickedTimes = 335;
    public static final int BackspaceClickTimesInEditViewContainer = 235; // 编辑窗口中,点击backspace的次数

    public static final int backspaceClickTimesInEditViewContainerInQwerty = 337; // 编辑窗口中,点击backspace的次数

    public static final int activeClickCommitTimesOfFirstHandWrittingResult = 745;

    public static final int commitTimesOfHandwritting3rdLegendResult = 747;

    public static final int commitTimesOfHandwritting4thLegendResult = 749;

    /*****
     * 跨截屏OCR识图统计相关项
     *****/
    public static final int crossPlatformOCRTakePhotoCounts = 1847;
    public static final int crossPlatformOCRResultShown = 1848;
    public static final int crossPlatformOCRResultCopyCounts = 1849;
    public static final int crossPlatformOCRResultSendCounts = 1850;

	public static final int cameraAndQrcodeButtonClickCounts = 196;

    public static final int AddButtonClickTimesInOpenPlatform = 292;
    public static final int AudioSendIconClickTimesInOpenPlatform = 293;
    public static final int BHIconClickTimesInKbdSwitchContainer = 245;
    public static final int BaikeIconClickTimesInOpenPlatform = 301;
    public static final int BarCodeSendIconClickTimesInOpenPlatform = 297;
    public static final int BarcodeIconClickTimesInPlatform = 281;
    public static final int BigramBannerClickTimesInCellDictTab = 306;
    public static final int BigramCandidateCounts = 331;
    public static final int BigramDeleteButtonClickTimesInInfoActivity = 308;
    public static final int BigramEnterClickTimesInPreference = 305;
    public static final int BigramFirstCandidatCountsByChoosed = 332;
    public static final int BigramIconClickTimesInToolbar = 304;
    public static final int BigramNotFirstCandidateCountsByChoosed = 333;
    public static final int BigramUpgradeButtonClickTimesInInfoActivity = 307;
    public static final int BigramUpgradeNotificationClickTimesInNotification = 309;
    public static final int CharacterCountsPressClearInputKey = 341;
    public static final int CloudChangedTimes = 252;
    public static final int ContextAdjustBadCaseCounts = 274;
    public static final int ContextAdjustGoodCaseCounts = 273;
    public static final int CorrectCacheCandidateSelectCounts = 277;
    public static final int CorrectCacheCandidateShowCounts = 275;
    public static final int DeleteTimesWithComposingInPy26 = 268;
    public static final int DeleteTimesWithComposingInPy9 = 267;
    public static final int EditIconClickTimesInToolbar = 237;
    public static final int En26IconClickTimesInKbdSwitchContainer = 244;
    public static final int En9IconClickTimesInKbdSwitchContainer = 241;
    public static final int EnterGuidActivityTimes = 310;
    public static final int EnterOpenPlatformBySlippingKeyboard = 291;
    public static final int FlingTimesOnToolbar = 238;
    public static final int FlingTimesOnWordView = 239;
    public static final int FreeCloudResultSelectTimes = 266;
    public static final int FreeCloudShowTimesWhenPickUp = 265;
    public static final int GuideActiveButtonClickTimesInFirstStep = 257;
    public static final int GuideBackKeyClickTimesInFirstStep = 256;
    public static final int GuideHomeKeyClickTimesInFirstStep = 258;
    public static final int GuideHomeKeyClickTimesInSecondStep = 260;
    public static final int GuideHomeKeyClickTimesInThirdStep = 262;
    public static final int GuideSetButtonClickTimesInSecondStep = 259;
    public static final int GuideStartButtonClickTimesInThirdStep = 261;
    public static final int HWIconClickTimesInKbdSwitchContainer = 246;
    public static final int HomeKeyClickTimesInGuideSelectKBPage = 264;
    public static final int ImageSendIconClickTimesInOpenPlatform = 294;
    public static final int JokeIconClickTimesInOpenPlatform = 299;
    public static final int KbdSwitchIconClickTimesInToolbar = 240;
    /**
     * Key 279 is one of the string-valued keys in pingbackBNotInt: setB stores whatever object it
     * is given here unchanged, getData prints that object's toString(), and its pingbackB slot
     * only ever holds the number 279 as a marker.
     */
    public static final int LongTermUsedThemes = 279;
    public static final int MoreSettingsChangedTimes = 253;
    public static final int NightModeChangedTimes = 249;
    public static final int OpenPlatformIconClickTimesInToolBar = 290;
    public static final int PhotoSendIconClickTimesInOpenPlatform = 295;
    public static final int PinyinArcEndPrefixSelectedCounts = 339;
    public static final int PinyinArcOtherfixSelectedCounts = 340;
    public static final int PinyinArcSyllableSelectedCounts = 338;
    public static final int PlatformAppUninstallCountsInDetailPage = 342;
    public static final int PlatformAppUninstallCountsInManagerPage = 343;
    public static final int PoetryIconClickTimesInOpenPlatform = 300;
    public static final int PositionCorrectCandidateSelectTimes = 278;
    public static final int PositionCorrectCandidateShowTimes = 276;
    public static final int Py26IconClickTimesInKbdSwitchContainer = 243;
    public static final int Py9IconClickTimesInKbdSwitchContainer = 242;
    public static final int QrCodeSendIconClickTimesInOpenPlatform = 296;
    public static final int RecommadThemesInstalledTimes = 280;
    public static final int ScreenShotIconClickTimesInOpenPlatform = 303;
    public static final int SelectButtonClickTimesInEditViewContainer = 236;
    public static final int SettingsIconClickTimesInToolbar = 247;
    public static final int SlideInputFirstScreenCandidateCommitTimes = 641;
    public static final int SlideInputFirstScreenCandidateCommitTimes9Keys = 768;
    public static final int SoundChangedTimes = 250;
    public static final int StartButtonClickTimesInGuideSelectKBPage = 263;
    public static final int TotalCloudCacheSelectedTimes = 271;
    public static final int TotalContextAwareAdjustWordsInFirstScreen = 272;
    public static final int TotalDeleteTimesInPy26 = 270;
    public static final int TotalDeleteTimesInPy9 = 269;
    public static final int TotalSogouSearchButtonClickTimesInBarcodeResultPage = 282;
    public static final int TraditionalChineseChangedTimes = 248;
    public static final int TranslationIconClickTimesInOpenPlatform = 302;
    public static final int VibrateChangedTimes = 251;
    public static final int VibrateSettingsChangedTimesByClick = 255;
    public static final int VibrateSettingsChangedTimesByFling = 254;
    public static final int WishSMSIconClickTimesInOpenPlatform = 298;
    public static final int accountLoginActivityPageScrollTimes = 819;
    public static final int activeUpushSuccessCount = 1413;
    public static final int activeUpushTimerArraiveTimeCount = 1516;
    public static final int addContactCountsByDimcode = 100;
    public static final int addToEditBoxCountsByDimcode = 98;
    public static final int albumInWallpaperManagerClickTimes = 535;
    /**
     * Keys 1227 to 1232, this one included, are set back to 0 by getExtraValueDataB at the start
     * of every save, so a value stored here with setB is gone by the time getData runs after that
     * save.
     */
    public static final int anrCrashCount = 1229;
    public static final int apkMarketNoAlivedTimes = 1254;
    public static final int authorDoutuAllClickTimes = 1545;
    public static final int authorEntranceFollowBtnClickTimes = 1523;
    public static final int authorEntranceFollowSuccessTimes = 1524;
    public static final int authorEntranceShowExpPreviewTimes = 1527;
    public static final int authorEntranceShowThemePreviewTimes = 1532;
    public static final int authorEntranceShowTimes = 1518;
    public static final int authorEntranceUnfollowSuccessTimes = 1525;
    public static final int authorExpAllClickTimes = 1529;
    public static final int authorSymbolAllClickTimes = 1541;
    public static final int authorThemeAllClickTimes = 1535;
    public static final int autoShowInstallHotdictDialogAdCnt = 433;
    public static final int autoShowInstallHotdictPageAdCnt = 428;
    /**
     * Plain int key, not in pingbackBNotInt: setB stores an average through intValue(), so a value
     * of 12.8f is kept as 12 and the fraction is lost.
     */
    public static final int averageKeyIntervalTimes = 152;
    public static final int averageWordsChooseTimes = 154;
    public static final int backBtnClickTimesInQQAccountEditor = 1071;
    public static final int baikeDetailTimes = 1270;
    public static final int baikeIconClickTimes = 1190;
    public static final int baikeRequestHasResultTimes = 1264;
    public static final int baikeRequestTimes = 1192;
    public static final int baikeSendUrlTimes = 1280;
    public static final int baikeShareTimes = 1275;
    /**
     * Also a plain int slot, so a fractional average passed to setB is truncated, e.g. 7.6 becomes
     * 7.
     */
    public static final int baseExpressionCommitAverageTime = 453;
    public static final int baseExpressionCommitCounts = 371;
    public static final int baseExpressionCommitCountsAfterJellyBean = 379;
    public static final int baseExpressionCommitCountsBeforeJellyBean = 380;
    public static final int baseExpressionCommitCountsInCandidate = 381;
    public static final int baseExpressionCommitCountsInQQ = 684;
    public static final int baseExpressionCommitCountsInWeixin = 378;
    public static final int baseExpressionDeleteTimes = 399;
    public static final int baseExpressionLongClickTimes = 455;
    public static final int beginDownloadingHotdictPageAdCnt = 424;
    public static final int bushouTabClickTimes = 738;
    public static final int cameraTransferAddTimes = 1006;
    public static final int cameraTransferDetailAddTimes = 1007;
    public static final int cameraTransferDetailOpenTimes = 1008;
    public static final int cameraTransferDetailShowTimes = 1005;
    public static final int cameraTransferRemoveTimes = 1009;
    public static final int cancelDownloadingHotdictDialogAdCnt = 431;
    public static final int cancelDownloadingHotdictPageAdCnt = 427;
    public static final int cancelRecognizingCnt = 579;
    public static final int captureInWallpaperManagerClickTimes = 536;
    public static final int cateringDetailTimes = 1266;
    public static final int cateringIconClickTimes = 1115;
    public static final int cateringRequestHasResultTimes = 1260;
    public static final int cateringRequestTimes = 1111;
    public static final int cateringSendUrlTimes = 1276;
    public static final int cateringShareTimes = 1271;
    public static final int cellDictCateTabClickTimes = 1085;
    public static final int cellDictCateTabDownloadEnableTimes = 1091;
    public static final int cellDictListClickBtnToDownloadInDialogTimes = 1661;
    public static final int cellDictListClickBtnToDownloadTimes = 1660;
    public static final int cellDictListItemClickTimes = 1657;
    public static final int cellDictListShowDownloadedDialogTimes = 1659;
    public static final int cellDictListShowNoDownloadDialogTimes = 1658;
    public static final int cellDictListTotalDownloadTimes = 1662;
    public static final int cellDictMineIconClickTimes = 1087;
    public static final int cellDictRecoTabClickTimes = 1084;
    public static final int cellDictRecoTabDownloadEnableTimes = 1088;
    public static final int cellDictSearchButtonClickTimes = 1089;
    public static final int cellDictSearchIconClickTimes = 1086;
    public static final int cellDictSearchTabDownloadEnableTimes = 1090;
    public static final int chsToEngBtnCLickCounts = 1514;
    public static final int ciclkSearchButtonInExpressionSearchActivity = 435;
    public static final int clearContactDictCounts = 11;
    public static final int clearVoiceInputResultsCnt = 587;
    public static final int click26KeyboardTypeSwitchIconTimesInEnglish = 415;
    public static final int click26KeyboardTypeSwitchIconTimesInPinyin = 412;
    public static final int click9KeyboardTypeSwitchIconTimesInEnglish = 414;
    public static final int click9KeyboardTypeSwitchIconTimesInPinyin = 411;
    public static final int clickBackButtonCountsInThemePreviewWindow = 105;
    public static final int clickBackIconInDicResultTimes = 1700;
    public static final int clickBackIconInSkinResultTimes = 1703;
    public static final int clickBackspaceWhenTextIsCommitingCnt = 588;
    public static final int clickCancelAllCelldictsCounts = 95;
    public static final int clickCancelTioIconTimesInCaptureActivity = 409;
    public static final int clickCheckAndGetLBSDictsTimes = 510;
    public static final int clickCleanInDicResultTimes = 1698;
    public static final int clickCleanInSkinResultTimes = 1701;
    public static final int clickClearDictDialogButtonOkCnt = 680;
    public static final int clickClearDictTimes = 1679;
    public static final int clickCloseAssociationTimes = 418;
    public static final int clickCopyCounts = 85;
    public static final int clickCutCounts = 349;
    public static final int clickDeleteAllCelldictsCounts = 93;
    public static final int clickDeleteInMyDictPageTimes = 1677;
    public static final int clickDialogDownloadInDicResultTimes = 1696;
    public static final int clickDictInSearchTimes = 1685;
    public static final int clickDownButtonCounts = 90;
    public static final int clickDownloadInDicResultTimes = 1695;
    public static final int clickDownloadRecommendSogouLauncherButtonTimes = 724;
    public static final int clickEditInKeyboardSwitch = 1212;
    public static final int clickEnglishIconTimesInEnglish = 416;
    public static final int clickEnterPersonCenterTimesInPlatform = 799;
    public static final int clickFifthVoiceInputResult = 585;
    public static final int clickFirstPosVirtualRecommendAppTimes = 608;
    public static final int clickFourthVoiceInputResult = 584;
    public static final int clickGameFloatEmojiTimes = 1449;
    public static final int clickGameFloatShortcutPhraseTimes = 1451;
    public static final int clickGameFloatSwitch = 1442;
    public static final int clickHotDictTabShowHotDictTab = 1643;
    public static final int clickHotdictButtonCounts = 72;
    public static final int clickHotdictDialogAdDownloadDialogOkButtonCnt = 430;
    public static final int clickHotdictPageAdDownloadBtCnt = 421;
    public static final int clickHotdictPageAdDownloadDialogOkBtCnt = 423;
    public static final int clickHotdictPageAdStatusbarCnt = 425;
    public static final int clickInstallAllCelldictsCounts = 94;
    public static final int clickItemInDicResultTimes = 1692;
    public static final int clickItemInMyDictPageTimes = 1676;
    public static final int clickLeftButtonCounts = 91;
    public static final int clickLoginPersonCenterTimesInPlatform = 798;
    public static final int clickLoginTimesInPlatformWhenTipShow = 818;
    public static final int clickMyDictIconTimes = 1675;
    public static final int clickMyShowCnt = 671;
    public static final int clickPasteCounts = 86;
    public static final int clickPersonCenterInPlatormCnt = 665;
    public static final int clickPhoneBackInDicResultTimes = 1699;
    public static final int clickPhoneBackInSkinResultTimes = 1702;
    public static final int clickPhotographInKeyboardSwitch = 1211;
    public static final int clickPinyinIconTimesInPinyin = 413;
    public static final int clickQQExpInPcHomeCnt = 673;
    public static final int clickQQLoginCnt = 667;
    public static final int clickQuickEntryCnt = 696;
    public static final int clickReInputWhenTextIsCommitingCnt = 589;
    public static final int clickRecommendAppTabTimes = 618;
    public static final int clickRecommendAppTabTipsTimes = 620;
    public static final int clickRefuseRecommendSogouLauncherButtonTimes = 725;
    public static final int clickRightButtonCounts = 92;
    public static final int clickSearchBannerInExpressionKeyboard = 434;
    public static final int clickSearchInCellDicTimes = 1681;
    public static final int clickSearchInHotDicTimes = 1680;
    public static final int clickSearchInLbsDicTimes = 1682;
    public static final int clickSearchSpTimes = 1683;
    public static final int clickSecondPosVirtualRecommendAppTimes = 611;
    public static final int clickSecondVoiceInputResult = 582;
    public static final int clickSelectAllCounts = 88;
    public static final int clickShareMyShowCnt = 674;
    public static final int clickShowInstalldLBSDictsTimes = 509;
    public static final int clickSkinInSearchTimes = 1686;
    public static final int clickSogouLoginCnt = 668;
    public static final int clickSogouWallpaperActivityTransferTimes = 883;
    public static final int clickSogouWallpaperApkDownloadTimes = 881;
    public static final int clickSogouWallpaperPreviewTimes = 879;
    public static final int clickSyncDictInPcDictCnt = 679;
    public static final int clickSyncDictInPcHomeCnt = 672;
    public static final int clickSyncDictInPcShowCnt = 678;
    public static final int clickSyncInMyDictPageTimes = 1678;
    public static final int clickThemeButtonCounts = 71;
    public static final int clickThirdVoiceInputResult = 583;
    public static final int clickTipTextviewTimesInCaptureActivity = 410;
    public static final int clickUpButtonCounts = 89;
    public static final int clickWebInSearchTimes = 1684;
    public static final int clickWeiXinIconTimesInFeedback = 420;
    public static final int clickWeiboLoginCnt = 669;
    public static final int clickWeixinLoginCnt = 996;
    public static final int clickXiaomiLoginCnt = 1194;
    public static final int clipboardClearAllBtClickTimes = 1250;
    public static final int clipboardDeleteItemTimes = 1251;
    public static final int clipboardItemClickTimes = 1249;
    public static final int clipboardMoveSpTimes = 1252;
    public static final int clipboardPlatformClickTimes = 1248;
    public static final int closeAssoUseBackspaceTimes = 615;
    public static final int closeAssoUseClearKeyTimes = 616;
    public static final int closeKeyboardCountsByTouchScreenInFullHandwritingMode = 195;
    public static final int closeVoiceInputResultContainerCnt = 586;
    public static final int cloudAssocWordShowTimes = 1458;
    public static final int cloudSameClickCnt = 817;
    public static final int cloudSameShowCnt = 816;
    public static final int commonAssociationCommitCharacterCounts = 1196;
    public static final int commonCloudFirstResultSameWithCommitedCnt = 801;
    public static final int composingClickTimes = 1170;
    public static final int composingEditorCandClickTimes = 1174;
    public static final int composingEditorCloudClickTimes = 1173;
    public static final int composingEditorDeleteTimes = 1171;
    public static final int composingEditorEditExitTimes = 1175;
    public static final int composingEditorInsertTimes = 1172;
    public static final int composingEditorNoEditExitTimes = 1176;
    public static final int contactChangedBroadcastCount = 1711;
    public static final int contactDialogShowCounts = 31;
    public static final int contactWordSelectedTimes = 366;
    public static final int contactWordShowTimes = 365;
    public static final int contextAwareCloudSelectCounts = 317;
    public static final int controlPanelBiHuaFilterIconClickTimes = 481;
    public static final int controlPanelDigitFilterIconClickTimes = 483;
    public static final int controlPanelEnglishFilterIconClickTimes = 482;
    public static final int controlPanelHandlePulledTimes = 478;
    public static final int controlPanelHandlePushedTimes = 479;
    public static final int controlPanelInFilterTabShowTimes = 477;
    public static final int controlPanelPinyinFilterIconClickTimes = 480;
    public static final int correctResultPickedTimesFirstCandidate = 284;
    public static final int correctResultPickedTimesInQwertyCorrectOn = 164;
    public static final int correctResultShowTimesFirstCandidate = 283;
    public static final int correctResultShowTimesInQwertyCorrectOn = 163;
    public static final int countClickContactPredictionTime = 1512;
    public static final int countContactPredictionShowTime = 1511;
    public static final int countContactWordUpScreenTime = 1513;
    /**
     * Another of keys 1227 to 1232 that every save resets to 0 before getData can print it.
     */
    public static final int coverInstallCount = 1231;
    public static final int crashTimesByNullPointer = 109;
    public static final int crashTimesByOutOfMemory = 110;
    public static final int decodeQRPicByClickingButton = 363;
    public static final int decodeQRPicByClickingShareButton = 364;
    public static final int deleteTimesOfLastLearnWord = 188;
    public static final int dex_loading_success_without_class_huawei = 1560;
    public static final int dex_loading_success_without_class_weibo = 1561;
    public static final int dex_loading_success_without_class_xiaomi = 1562;
    public static final int dicSearchPageShowTimes = 1687;
    public static final int dictIconClickTimes = 1189;
    public static final int dictRequestTimes = 1191;
    public static final int dictResultClickBackTimes = 1690;
    public static final int downloadExpInPreviewPageFromAuthor = 1528;
    public static final int downloadSymbolPackageInPreviewTimes = 1201;
    public static final int downloadSymbolPackageInShopTimes = 1199;
    public static final int effecientDeleteCountsPy26 = 476;
    public static final int effecientDeleteCountsPy9 = 475;
    public static final int effectiveApostrophNumber = 895;
    public static final int effectiveRecordedWordsNumber = 155;
    public static final int emojiCommitTimeInAssociation = 564;
    public static final int emojiPanelRecentTabShowTime = 1591;
    public static final int emojiPanelShowTime = 1588;
    public static final int emojiShowTimeInAssociation = 563;
    public static final int emojiUpdateAddButtonClickTime = 1584;
    public static final int emojiUpdateAddButtonShowTime = 1583;
    public static final int emojiUpdateAddClickTimeForClickShow = 1585;
    public static final int emojiUpdateAddClickTimeForFristShow = 1580;
    public static final int emojiUpdateAddSuccessForClickShow = 1586;
    public static final int emojiUpdateAddSuccessForFristShow = 1581;
    public static final int emojiUpdateCancelClickTimeForClickShow = 1587;
    public static final int emojiUpdateCancelClickTimeForFristShow = 1582;
    public static final int emojiUpdateFristShow = 1579;


    /*
     * Integer keys used to record usage statistics.
     */
    /** 关闭英文全键盘Shift的点击次数 */
    public static final int enQwertyClickShiftCloseTimes = 1147;
    /** 打开英文全键盘Shift的点击次数 */
    public static final int enQwertyClickShiftOpenTimes = 1146;
    public static final int enSwitchCounts = 44;
    public static final int englishTabClickTimes = 731;
    public static final int enterCommitCounts = 30;
    public static final int enterDigitKeyboardCounts = 39;
    public static final int enterSettingsCounts = 107;
    /**
     * Key 708 is a Long key in pingbackBNotInt, so a duration beyond the int range such as
     * 5000000000L is stored and printed intact.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayDictTabDuration = 708;
    /**
     * Unlike its neighbours 707 to 709, key 706 is not in pingbackBNotInt, so it is an int slot
     * and setB narrows a long value through intValue().
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayHotdictTabDuration = 706;
    /**
     * Key 709 starts as 0L in pingbackBNotInt and is restored with Long.valueOf by the
     * constructor.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayRecommendTabDuration = 709;
    /**
     * Key 707 is one of the Long-valued keys, so getB returns a Long for it and a caller must cast
     * accordingly.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayThemeTabDuration = 707;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitDictTabTimes = 704;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitHotdictTabTimes = 702;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitRecommendTabTimes = 705;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitThemeTabTimes = 703;
    public static final int enterSymbolShopTimes = 1198;
    public static final int enterSymbolTableCounts = 46;
    public static final int enterThemeManagerCounts = 108;
    public static final int enterThemeManagerCountsInLandscape = 106;
    public static final int entranceAppAreaShowTimes = 907;
    public static final int entranceAppFirstPageClickTimes = 934;
    public static final int entranceAppFirstPageShowTimes = 931;
    public static final int entranceAppSecondPageClickTimes = 935;
    public static final int entranceAppSecondPageShowTimes = 932;
    public static final int entranceAppTabClickTimes = 902;
    /**
     * The remain-time keys 1398 to 1403 are plain int slots, unlike the Long keys 707 to 709, so
     * setB narrows a long millisecond value: 3000000000L wraps to -1294967296.
     */
    public static final int entranceAppTabRemainTime = 1402;
    public static final int entranceAppThirdPageClickTimes = 936;
    public static final int entranceAppThirdPageShowTimes = 933;
    public static final int entranceExpressionTabClickTimes = 901;
    public static final int entranceExpressionTabRemainTime = 1400;
    public static final int entranceHotDictClickCellDictTab = 1645;
    public static final int entranceHotDictClickHotDictTab = 1644;
    public static final int entranceHotDictClickLBSDictTab = 1646;
    public static final int entranceHotDictClickSPhrasesTab = 1647;
    public static final int entranceHotDictRemainTime = 1651;
    public static final int entranceHotDictShowCellDictTab = 1648;
    public static final int entranceHotDictShowLBSDictTab = 1649;
    public static final int entranceHotDictShowSPhrasesTab = 1650;
    public static final int entranceHotdictAreaClickTimes = 903;
    public static final int entranceHotdictTabClickTimes = 899;
    public static final int entranceHotwordsTabRemainTime = 1401;
    public static final int entranceMinePageShowTimes = 909;
    public static final int entranceRecommendContentClickTimes = 904;
    public static final int entranceRecommendExpressionDownloadTimes = 906;
    public static final int entranceRecommendPageShowTimes = 908;
    public static final int entranceRecommendTabRemainTime = 1398;
    public static final int entranceRecommendThemeDownloadTimes = 905;
    public static final int entranceSearchboxClickTimes = 897;
    public static final int entranceThemeTabClickTimes = 900;
    public static final int entranceThemeTabRemainTime = 1399;
    public static final int entranceTopBannerClickTimes = 896;
    public static final int environmentCloudSelectCounts = 315;
    public static final int environmentCloudShowCountsCommitted = 316;
    public static final int excuteActiveUpushCount = 1412;
    public static final int excuteImportContactCount = 1712;
    public static final int excuteInstallLBSDictTimesByLBSDictActivity = 516;
    public static final int expAssociationCommitCharacterCounts = 1195;
    public static final int expDownloadTimesInAllPage = 1530;
    public static final int expDownloadTimesInAuthorEntrance = 1526;
    public static final int expDownloadTimesInPreviewFromRelatedList = 1551;
    public static final int expDownloadTimesInPreviewPageFromAll = 1531;
    public static final int expDownloadTimesInRelatedList = 1549;
    public static final int expPreviewOperaImageTypeClickTimes = 1642;
    public static final int expPreviewOperaImageTypeShowTimes = 1641;
    public static final int expPreviewOperaVideoTypeClickTimes = 1640;
    public static final int expPreviewOperaVideoTypeShowTimes = 1639;
    public static final int expPreviewPageFollowBtnClickTimes = 1546;
    public static final int expPreviewPageFollowSuccessTimes = 1547;
    public static final int expPreviewPageUnfollowSuccessTimes = 1548;
    public static final int expPreviewRewardBtnClickTimes = 1576;
    public static final int expressionAddBtnClickTimesWhenBottomTipShow = 690;
    public static final int expressionAddBtnClickTimesWhenPopTipShow = 750;
    public static final int expressionAddCounts = 370;
    public static final int expressionAddIconClickCounts = 359;
    public static final int expressionAllDownloadSuccessTimes = 960;
    public static final int expressionAllTabShowTimes = 956;
    public static final int expressionAuthorQQWeiboClickTimes = 402;
    public static final int expressionAuthorSinaWeiboClickTimes = 401;
    public static final int expressionAuthorWeixinClickTimes = 400;
    public static final int expressionBottomTipClickTimes = 688;
    public static final int expressionBottomTipCloseTimes = 689;
    public static final int expressionBottomTipShowTimes = 687;
    public static final int expressionCommitCounts = 360;
    public static final int expressionCommitCountsInWeixin = 362;
    public static final int expressionCommitTimesFromSearchHistory = 467;
    public static final int expressionDownloadTimesFromAdBanner = 466;
    public static final int expressionEmojiRecentTabClickTimes = 1064;
    public static final int expressionEmojiRecentTabCommitTime = 1165;
    public static final int expressionFunctionViewEmojiClickTimes = 1060;
    public static final int expressionFunctionViewPicClickTimes = 1062;
    public static final int expressionFunctionViewQutuClickTimes = 1063;
    public static final int expressionFunctionViewSymbolClickTimes = 1061;
    public static final int expressionIconClickCountsInToolbar = 358;
    public static final int expressionIconClickCountsInToolbarInQQ = 683;
    public static final int expressionIconClickCountsInToolbarInWeixin = 361;
    public static final int expressionImageCommitTimeInAssociation = 795;
    public static final int expressionImageCommitTimeInCandidate = 794;
    public static final int expressionImageShowTimeInAssociation = 797;
    public static final int expressionMtllClickTime = 808;
    public static final int expressionMtllCommitTimes = 894;
    public static final int expressionMtllIconClickTimes = 893;
    public static final int expressionPackageAdClickTimes = 942;
    public static final int expressionPackageAdShowTimes = 941;
    public static final int expressionPackageDeleteCounts = 375;
    public static final int expressionPanelRecentTabShowTime = 1593;
    public static final int expressionPanelRecommendTabShowTime = 1595;
    public static final int expressionPanelShowTime = 1590;
    public static final int expressionPicHotTabClickTimes = 1068;
    public static final int expressionPicPushCommitTimesInAssociation = 1164;
    public static final int expressionPicPushCommitTimesInCandidate = 1162;
    public static final int expressionPicPushShowTimesInAssociation = 1163;
    public static final int expressionPicRecentTabClickTimes = 1067;
    public static final int expressionPicRecentTabCommitTime = 1168;
    public static final int expressionPicRecommendTabCommitTime = 1169;
    public static final int expressionPopTipClickTimes = 751;
    public static final int expressionPopTipCloseClickTimes = 792;
    public static final int expressionPopTipShowTimes = 793;
    public static final int expressionPopupWindowHorizontalScrollTimes = 404;
    public static final int expressionPopupWindowNoOperationTimes = 406;
    public static final int expressionPopupWindowShowTimes = 405;
    public static final int expressionPopupWindowVerticalScrollTimes = 403;
    public static final int expressionPreviewAuthorPageClickTimes = 963;
    public static final int expressionPreviewDownloadBtnClickTimes = 962;
    public static final int expressionPreviewHongrenguanClickTimes = 981;
    public static final int expressionPreviewHongrenguanShowTimes = 980;
    public static final int expressionPreviewPageShowTimes = 961;
    public static final int expressionQQAccountSwitchTimes = 634;
    public static final int expressionQQAutoSwitchClickTimes = 636;
    public static final int expressionQQCancelDownloadClickTimes = 626;
    public static final int expressionQQCommitTimes = 631;
    public static final int expressionQQCommitTimesInMobileQQ = 632;
    public static final int expressionQQCommitTimesInWeixin = 633;
    public static final int expressionQQGetNowClickTimes = 627;
    public static final int expressionQQIconBehindClickTimes = 624;
    public static final int expressionQQIconFrontClickTimes = 623;
    public static final int expressionQQItemClickTimes = 628;
    public static final int expressionQQLogoutClickTimes = 625;
    public static final int expressionQQMoveTimes = 630;
    public static final int expressionQQRecommendTabClickTime = 803;
    public static final int expressionQQRecommendTabGetNowClickTime = 804;
    public static final int expressionQQRecommendTabShowTime = 802;
    public static final int expressionQQReloginClickTimes = 635;
    public static final int expressionQQUseNowClickTimes = 629;
    public static final int expressionRanklistDownloadSuccessTimes = 958;
    public static final int expressionRanklistTabShowTimes = 954;
    public static final int expressionRecommendDownloadSuccessTimes = 957;
    public static final int expressionRecommendTabShowTimes = 953;
    public static final int expressionRepoCancelButtonClickTimes = 442;
    public static final int expressionRepoClickAddedItemTimes = 443;
    public static final int expressionRepoPopUseNowClickTimes = 622;
    public static final int expressionRepoUseNowClickTimes = 621;
    public static final int expressionSearchClearButtonClickTimes = 440;
    public static final int expressionSearchContentClearTimesWithoutClearBtn = 441;
    public static final int expressionSearchKeywordClickTimes = 437;
    public static final int expressionSearchNetResutlCommitTimes = 439;
    public static final int expressionSearchRepoResultCommitTimes = 438;
    public static final int expressionSearchResultShowTimes = 436;
    public static final int expressionSearchTabClickTimes = 445;
    public static final int expressionShareClickTimes = 989;
    public static final int expressionShareMMSClickTimes = 994;
    public static final int expressionSharePackageAddCount = 995;
    public static final int expressionShareQQClickTimes = 991;
    public static final int expressionShareWeiboClickTimes = 990;
    public static final int expressionShareWeixinClickTimes = 992;
    public static final int expressionShareWeixinTimeLineClickTimes = 993;
    public static final int expressionShopShowTimes = 952;
    public static final int expressionSpecialtyItemClickTimes = 959;
    public static final int expressionSpecialtyTabShowTimes = 955;
    public static final int expressionSymbolCommitTimes = 1056;
    public static final int expressionSymbolCommitTimesFromAssociation = 1059;
    public static final int expressionSymbolCommitTimesFromCandidate = 1058;
    public static final int expressionSymbolCommitTimesFromKeyboard = 1057;
    public static final int expressionSymbolCommitTimesInQQ = 1069;
    public static final int expressionSymbolCommitTimesInWeixin = 1070;
    public static final int expressionSymbolHotTabClickTimes = 1066;
    public static final int expressionSymbolRecentTabClickTimes = 1065;
    public static final int expressionSymbolRecentTabCommitTime = 1166;
    public static final int expressionSymbolRecommendTabCommitTime = 1167;
    public static final int expressionTabClickTimes = 732;
    public static final int expressionTabMoveTimes = 398;
    public static final int expressionVirtualRecommendDownloadTimes = 973;
    public static final int expressionVirtualRecommendTabClickTimes = 972;
    public static final int expressionVirtualRecommendTabShowTimes = 971;
    public static final int extendKeyboardConnectedTimes = 1350;
    public static final int facialExpressionClickInCloudTimes = 1342;
    public static final int facialExpressionShowInCloudTimes = 1341;
    public static final int failToDownloadingHotdictDialogAdCnt = 432;
    public static final int failToDownloadingHotdictPageAdCnt = 426;
    public static final int feedbackCounts = 5;
    public static final int finishCommitingOriginalTextCnt = 590;
    public static final int finishInstallFirstPosVirtualRecommendAppTimes = 609;
    public static final int finishInstallSecondPosVirtualRecommendAppTimes = 612;
    public static final int finishLoginByQuickEntryCnt = 698;
    public static final int firstAssociationWordCommitCounts = 56;
    public static final int firstCandSelectTimesOneInput = 488;
    // 第一个候选被提交的次数
    public static final int firstCandidateCommitCounts = 19;
    public static final int firstCandidateCommitCountsPersonNameMode = 232;
    public static final int firstCandidateCommitCountsT9 = 159;
    public static final int firstCandidateCommitCountsT9AfterStrokeFilterOrCore = 224;
    public static final int firstPageCommitCounts = 18;
    public static final int firstPageCommitCountsT9 = 158;
    public static final int firstScreenAssociationWordCommitCounts = 62;
    public static final int firstScreenCommitCounts = 17;
    public static final int firstScreenCommitCountsT9 = 157;
    public static final int firstScreenHasEmojiTimesWhenCommit = 444;
    public static final int firstScreenHasImageExpressionTimesWhenCommit = 796;
    public static final int firstSelectedInitiativeWordCommitCounts = 65;
    public static final int firstSelectedInitiativeWordCommitCountsT9 = 161;
    public static final int fiveWordCommitCounts = 328;
    public static final int fiveWordIsFirstCandidateCounts = 325;
    public static final int floatKeyboardButtonTimes = 716;
    public static final int flxSogouBrowserOpenTimes = 1706;
    public static final int fourWordCommitCounts = 27;
    public static final int fourWordIsFirstCandidateCounts = 324;
    public static final int freeCloudFirstResultSameWithCommitedCnt = 800;
    /**
     * 全屏手写回退次数。
     */
    public static final int fullScreenHandwriteBackTimes = 1411;
    /**
     * 全屏手写连续输入字数总和。
     */
    public static final int fullScreenHandwriteWords = 1409;
    public static final int functionCandidateExpressionTipClickTimes = 523;
    public static final int functionCandidateExpressionTipShowTimes = 522;
    public static final int functionCandidatePlatformTipShowTimes = 520;
    public static final int functionCandidatePlatformTipsClickTimes = 521;
    /**
     * Holds the one instance built by getInstance; volatile so that the unsynchronized first null
     * check in getInstance sees a fully constructed object. releaseInstance sets it back to null.
     */
    private volatile static StatisticsData gStatisticsData;
    public static final int gameFloatNumOfWordsCommited = 1455;
    public static final int game_float_voice_show_time = 1563;
    public static final int gamepadCloseMenuClickTimes = 1457;
    public static final int gamepadExpressionCommitTimes = 1450;
    public static final int gamepadExpressionMenuClickTimes = 1445;
    public static final int gamepadPhraseCommitTimes = 1452;
    public static final int gamepadPhrasesMenuClickTimes = 1447;
    public static final int gamepadPlatformMenuClickTimes = 1444;
    public static final int gamepadShowTimes = 1439;
    public static final int gamepadSwtichMenuClickTimes = 1446;
    public static final int gamepadVoiceClearClickTimes = 1454;
    public static final int gamepadVoiceCommitTimes = 1456;
    public static final int gamepadVoiceCompleteClickTime = 1453;
    public static final int gamepadVoiceViewClickTimes = 1448;
    public static final int gifExpressionCommitCounts = 566;
    public static final int gifExpressionCommitCountsInQQ = 686;
    public static final int gifExpressionCommitCountsInWeixin = 567;
    public static final int gifExpressionPackageAddCounts = 565;
    public static final int goToFeedbackInQuickEntryCnt = 701;
    public static final int goToLoginInQuickEntryCnt = 697;
    public static final int goToPCHomeInQuickEntryCnt = 699;
    public static final int goToSettingsInQuickEntryCnt = 700;
    public static final int greeceTabClickTimes = 743;
    public static final int guideLogoPageShowTimes = 811;
    public static final int guideNewFunctionIntroductionPageShowTimes = 812;
    /**
     * 半屏手写回退次数。
     */
    public static final int halfScreenHandwriteBackTimes = 1410;
    /**
     * 半屏手写连续输入字数总和。
     */
    public static final int halfScreenHandwriteWords = 1408;
    public static final int handwritingKeyboardSwitchTime = 1184;
    public static final int handwritingNormalModeCommitWordCount = 1185;
    public static final int handwritingOverLapModeCommitWordCount = 1186;
    public static final int handwritingRowModeCommitWordCount = 1187;
    public static final int handwritting1CandidateCommitTimes = 595;
    public static final int handwritting1LegendCommitTimes = 602;
    public static final int handwritting2CandidateCommitTimes = 596;
    public static final int handwritting2LegendCommitTimes = 603;
    public static final int handwritting3CandidateCommitTimes = 597;
    public static final int handwritting3LegendCommitTimes = 604;
    public static final int handwritting4CandidateCommitTimes = 598;
    public static final int handwritting4LegendCommitTimes = 605;
    public static final int handwritting5CandidateCommitTimes = 599;
    public static final int handwritting5LegendCommitTimes = 606;
    public static final int handwrittingCandidateCommitTimes = 594;
    public static final int handwrittingCandidateShowTimes = 593;
    public static final int handwrittingLegendCommitTimes = 601;
    public static final int handwrittingLegendShowTimes = 600;
    public static final int hanziTingxieClickAssociationTimes = 949;
    public static final int hanziTingxieClickCloudTimes = 947;
    public static final int hanziTingxieShowAssociationTimes = 948;
    public static final int hanziTingxieShowCloudTimes = 946;
    public static final int helpCounts = 13;
    public static final int hiButtonClickCountsInWeixinResult = 208;
    public static final int homeCellDictTabItemClickTimes = 1655;
    public static final int homeCellDictTabRemainTime = 1652;
    public static final int homeLBSDictTabItemClickTimes = 1656;
    public static final int homeLBSDictTabRemainTime = 1653;
    public static final int homeSPhrasesTabRemainTime = 1654;
    public static final int horizontalSlideTimesInCodeView = 719;
    public static final int hotDictNoticationClickTimes = 983;
    public static final int hotRecommendThemeClickTimes = 1155;
    public static final int hotdictNotificationClickTimes = 184;
    public static final int hotdictNotificationShowTimes = 1050;
    public static final int hotdictPageShowCounts = 74;
    public static final int hotdictRecoPosFiveCancelClickTimes = 1029;
    public static final int hotdictRecoPosFiveClickTimes = 1027;
    public static final int hotdictRecoPosFiveDirectDownloadClickTimes = 1030;
    public static final int hotdictRecoPosFiveDownloadClickTimes = 1028;
    public static final int hotdictRecoPosForthCancelClickTimes = 1026;
    public static final int hotdictRecoPosForthClickTimes = 1024;
    public static final int hotdictRecoPosForthDownloadClickTimes = 1025;
    public static final int hotdictRecoPosOneCancelClickTimes = 1017;
    public static final int hotdictRecoPosOneClickTimes = 1015;
    public static final int hotdictRecoPosOneDownloadClickTimes = 1016;
    public static final int hotdictRecoPosSixCancelClickTimes = 1033;
    public static final int hotdictRecoPosSixClickTimes = 1031;
    public static final int hotdictRecoPosSixDirectDownloadClickTimes = 1034;
    public static final int hotdictRecoPosSixDownloadClickTimes = 1032;
    public static final int hotdictRecoPosThrCancelClickTimes = 1023;
    public static final int hotdictRecoPosThrClickTimes = 1021;
    public static final int hotdictRecoPosThrDownloadClickTimes = 1022;
    public static final int hotdictRecoPosTwoCancelClickTimes = 1020;
    public static final int hotdictRecoPosTwoClickTimes = 1018;
    public static final int hotdictRecoPosTwoDownloadClickTimes = 1019;
    public static final int hotdictTipInPlatformViewClickTimes = 527;
    public static final int hotdictTipInPlatformViewShowTimes = 526;
    public static final int hwColorAdjustTimes = 847;
    public static final int hwFiveWordCommitCounts = 978;
    public static final int hwFourWordCommitCounts = 977;
    public static final int hwOneWordCommitCounts = 974;
    public static final int hwPinyinMarkSwitchClickTimes = 560;
    public static final int hwSettingClickTimes = 845;
    public static final int hwThreeWordCommitCounts = 976;
    public static final int hwTrackWidthAdjustTimes = 846;
    public static final int hwTwoWordCommitCounts = 975;
    /**
     * Int slot like key 453, so setB drops any fraction of an average passed to it.
     */
    public static final int imageExpressionCommitAverageTime = 454;
    public static final int imageExpressionCommitCountsInQQ = 685;
    public static final int imageExpressionLongClickTimes = 456;
    public static final int initiativeBaikeRequestTimes = 1259;
    public static final int initiativeGifClickTimes = 1361;
    public static final int initiativeGifRequestHasResultTimes = 1286;
    public static final int initiativeGifRequestTimes = 1288;
    public static final int initiativeIMEFunctionViewIconClickTimes = 1124;
    public static final int initiativeImageClickTimes = 1360;
    public static final int initiativeJumpToWebviewTimes = 1120;
    public static final int initiativeLongPressCloseTimes = 1132;
    public static final int initiativeLongPressJumpToWebviewTimes = 1128;
    public static final int initiativeLongPressMusicPlayButtonClickTimes = 1193;
    public static final int initiativeLongPressNoResultTimes = 1131;
    public static final int initiativeLongPressRequestTimes = 1125;
    public static final int initiativeLongPressShareTimes = 1129;
    public static final int initiativeLongPressShowTimes = 1127;
    public static final int initiativeLongPressSwitchTabTimes = 1126;
    public static final int initiativeLongPressTimeOutTimes = 1130;
    public static final int initiativeNewsClickSendLinkTimes = 1358;
    public static final int initiativeNewsClickShareTimes = 1359;
    public static final int initiativeNewsDetailJumpTimes = 1357;
    public static final int initiativeNewsRequestTimes = 1284;
    public static final int initiativeNoResultTimes = 1123;
    public static final int initiativeNullKeywordRequestTimes = 1110;
    public static final int initiativePngRequestHasResultTimes = 1287;
    public static final int initiativePngRequestTimes = 1289;
    public static final int initiativeRequestFailedTimes = 1596;
    public static final int initiativeRequestTimeoutInMobileNetwork = 1704;
    public static final int initiativeRequestTimeoutTimes = 1597;
    public static final int initiativeRequestTimes = 1109;
    public static final int initiativeShareTimes = 1121;
    public static final int initiativeShowFailedTimes = 1598;
    public static final int initiativeShowTimes = 1119;
    public static final int initiativeTimeoutTimes = 1122;
    public static final int initiativeTranslateCommitTimes = 1417;
    public static final int initiativeTranslateShowTimes = 1416;
    public static final int initiativeWebDetailTimes = 1423;
    public static final int initiativeWebSendTimes = 1421;
    public static final int initiativeWebShareTimes = 1422;
    public static final int initiativeWebShowTimes = 1420;
    public static final int initiativeWordCommitCounts = 64;
    public static final int initiativeWordCommitCountsT9 = 160;
    /**
     * Last of the keys 1227 to 1232 that getExtraValueDataB zeroes on every save.
     */
    public static final int inputmethodChangeCount = 1232;
    public static final int installLBSDictFailTimes = 518;
    public static final int installPageRewardBtnClickTimes = 1572;
    public static final int installSogouLauncherActivityShowTimes = 726;
    public static final int instantMessageAssociationClickTime = 887;



    public static boolean mCollectWordsTimeCopyOn;
    public static long mDurTotalBegin;
    public static long mDurTotalMid;
    public static long mDurTotalEnd;

    public static final int netnotifyToobarShowTimes = 457;
    public static final int netnotifyToolbarClickTimes = 458;
    public static final int netnotifyToolbarCloseButtonClickTimes = 459;
    public static final int netnotifyDialogShowTimes = 460;
    public static final int netnotifyDialogPosiviteButtonClickTimes = 461;
    public static final int netnotifyDialogNegativeButtonClickTimes = 462;
    public static final int netnotifyDialogDismissedByBackkeyTimes = 463;
    public static final int netnotifySuccessDownloadTimes = 464;
    public static final int netnotifyStartDownloadTimes = 465;

    public static final int netNotifyNotificationClickTimes = 982;

    public static final int ocrIconInPlatformClickTimes = 1035;
    public static final int ocrCameraIconClickTimes = 1036;
    public static final int ocrAlbumIconClickTimes = 1037;
    public static final int ocrCloseIconClickTimes = 1038;
    public static final int ocrFlashLightIconClickTimes = 1039;
    public static final int ocrRotateIconClickTimes = 1040;
    public static final int ocrCancelIconRotateClickTimes = 1041;
    public static final int ocrCompleteIconRotateClickTimes = 1042;
    public static final int ocrCircleIconClickTimes = 1043;
    public static final int ocrExcuteUploadTimes = 1044;
    public static final int ocrReTakePictureIconClickTimes = 1045;
    public static final int ocrRePaintIconClickTimes = 1046;
    public static final int ocrSearchIconClickTimes = 1047;
    public static final int ocrCommitIconClickTimes = 1048;
    public static final int ocrReceiveResultTimes = 1049;
    public static final int ocrServerResponseIsEmpty = 1179;
    public static final int ocrServerNotResponse = 1180;
    public static final int ocrResultCopyTimes = 1804;
    public static final int ocrCameraActivityShowedTimes = 2008;
    /**
     * Key 2009 is the highest one that fits: pingbackB has 2010 slots, setB throws above 2009, and
     * both loops stop at 2009.
     */
    public static final int ocrResultActivityValidShowedCount = 2009;
    public static final int notificationOCRTimes = 1769;

    public static final int lbsdictNotificationShowTimes = 1051;
    public static final int lbsdictNotificationClickTimes = 1052;
    public static final int lbsdictNotificationClearTimes = 1053;
    public static final int lbsdictDownloadDictBtnClickTimesFromNotify = 1054;
    public static final int lbsdictDownloadExpBtnClickTimeFromNotify = 1055;

    public static final int mainEntranceRecommendTabClickTimes = 1243;
    public static final int mainEntranceAppTabShowTimes = 1244;
    public static final int mainEntranceSearchActivityShowTimes = 1245;
    public static final int mainEntrancePersonCenterButtonClickTimes = 1246;
    public static final int ocrConfirmTuMoButtonClickTimes = 1247;

    public static final int passiveRequestTimes = 1102;
    public static final int passiveShowTimes = 1103;
    public static final int passiveClickCandidateTimes = 1104;
    public static final int passiveJumpToWebviewTimes = 1105;
    public static final int passiveShareTimes = 1106;
    public static final int passiveTimeoutTimes = 1107;
    public static final int passiveCloseTimes = 1108;

    public static final int movieRequestTimes = 1112;
    public static final int musicRequestTimes = 1113;
    public static final int mapRequestTimes = 1114;

    public static final int movieIconClickTimes = 1116;
    public static final int musicIconClickTimes = 1117;
    public static final int mapIconClickTimes = 1118;

    public static final int movieRequestHasResultTimes = 1261;
    public static final int musicRequestHasResultTimes = 1262;
    public static final int mapRequestHasResultTimes = 1263;
    public static final int musicPlayButtonClickTimes = 1265;

    public static final int movieDetailTimes = 1267;
    public static final int musicDetailTimes = 1268;
    public static final int mapDetailTimes = 1269;
    public static final int movieShareTimes = 1272;
    public static final int musicShareTimes = 1273;
    public static final int mapShareTimes = 1274;

    public static final int movieSendUrlTimes = 1277;
    public static final int musicSendUrlTimes = 1278;
    public static final int mapSendUrlTimes = 1279;

    public static final int passiveResultSendTimes = 1281;
    public static final int newsRequestHasResultTimes = 1285;

    public static final int passiveRequestFailedTimes = 1599;
    public static final int passiveRequestTimeoutTimes = 1600;
    public static final int longPressRequestFailedTimes = 1601;
    public static final int longPressRequestTimeoutTimes = 1602;
    public static final int longPressShowFailedTimes = 1603;
    public static final int passiveRequestTimeoutInMoblieNetwork = 1705;
    public static final int netChangedBroadcastCount = 1709;
    public static final int netChangedAndConnectedCount = 1710;

    public static final int numOfWordsCommited = 52; // 上屏字数
    public static final int oneWordCommitCounts = 24; // 单字
    public static final int oneWordIsFirstCandidateCounts = 321;
    public static final int phoneCommitToScreenFirstAndCorrect = 545; // 手机纠错术语首选上屏纠正次数
    public static final int phoneDrawCorrectMarkerOnFirstCandidate = 544;
    public static final int phoneCommitToScreenIsCorrect = 547;

    public static final int pyCommitCounts = 16; // 拼音
    public static final int pyCommitCountsT9 = 156;
    public static final int personNameCommitCountsInPersonNameMode = 233;
    public static final int pyCommitCountsInPersonNameMode = 234;

    public static final int loginCounts = 48; // 登录数

    public static final int moreButtonCounts = 53; // 更多按扭被点击数

    public static final int pcMergeCounts = 49;// 点击合并词条次数

    public static final int pcThemeInstallCounts = 350; // 详情（安装主题）次数

    public static final int myDictEnableClickTimes = 1092;
    public static final int myDictDisableClickTimes = 1093;
    public static final int myDictDeleteClickTimes = 1094;// 点击我的词库的删除按钮的次数

    public static final int myDictDownloadMoreClickTimes = 1095;// 点击我的词库的下载更多按钮的次数

    public static final int mycenterLoginButtonClickTimes = 920; // 登录按钮点击次数
    public static final int mycenterMyInputClickTimes = 922; // 我的智能键盘点击次数
    public static final int mycenterPersonalDataClickTimes = 921; // 编辑个人资料按钮点击次数
    public static final int mycenterMyMedalClickTimes = 923; // 我的勋章点击次数
    public static final int mycenterMyThemeClickTimes = 924; // 我的主题点击次数
    public static final int mycenterMyExpressionClickTimes = 925; // 我的表情点击次数
    public static final int mycenterMyDictClickTimes = 927; // 我的词库点击次数

    public static final int mycenterGradeAreaClickTimes = 856;
    public static final int mycenterInputStatisAreaClickTimes = 857;
    public static final int mycenterMedalAreaClickTimes = 858;
    public static final int mycenterQQExpAreaClickTimes = 859; // QQ拼音等级(去QQ入口按钮)
    public static final int mycenterSyncDictAreaClickTimes = 860;// 同步词库按钮点击次数
    public static final int mycenterLogoutAreaClickTimes = 861;
    public static final int mycenterTabGradePKShowTimes = 862;// 拼音等级表现力页面显示次数
    public static final int mycenterTabGradeInfoShowTimes = 863;// 拼音等级详情页面显示次数
    public static final int mycenterTabMedalInfoShowTimes = 870;// 我的勋章详情页面显示次数
    public static final int mycenterTabMedalPKShowTimes = 869;// 我的勋章表现力页面显示次数

    public static final int mycenterSettingButtonClickTimes = 928;// 设置按钮点击次数
    public static final int mycenterLogoutButtonClickTimes = 929;// 退出按钮点击次数

    public static final int mycenterWallpaperThemePageShowTimes = 1159;// 点击更多在线壁纸次数
    public static final int mycenterLocalThemePageShowTimes = 1160;// 点击更多本地主题的次数

    public static final int newRecommendThemeOneClickTimes = 1151; // 个人中心----点击皮肤的次数
    public static final int newRecommendThemeTwoClickTimes = 1152; // 个人中心----点击皮肤的次数
    public static final int newRecommendThemeThreeClickTimes = 1153; // 个人中心----点击皮肤的次数
    public static final int newRecommendThemeFourClickTimes = 1154; // 个人中心----点击皮肤的次数

    public static final int miuiFontSizeChangeTipWindowShowTimes = 950;
    public static final int miuiFontSizeChangeTipWindowRightBtnClickTimes = 951;

    public static final int keyCorrectCandsShowTimes = 346;// 纠错统计
    public static final int keyCorrectCandsShowCounts = 347;
    public static final int posCorrectCandsShowCounts = 348;

    public static final int keySuggestionTimes = 59;
    public static final int keySuggestionCounts = 60;
    public static final int pressSuggestionKeysTimes = 61;

    public static final int jianLockCounts = 38;
    public static final int pressApostropheCounts = 37;

    public static final int phoneCorrectCandsShowCounts = 495;
    public static final int phoneCorrectResultShowTimesFirstCandidate = 496;
    public static final int phoneCorrectResultPickedTimesInPhoneCorrectOn = 497;
    public static final int phoneCorrectResultPickedTimesFirstCandidate = 498;

    public static final int noLocationExceptionTimes = 1133;// 地址定位失败

    public static final int oneSearchXinyoulingxiClickedCount = 384;

    public static final int jiehunCommits = 388;
    public static final int jiehunCommitsAsFirstCand = 389;
    public static final int jiehunBackspaces = 392;
    public static final int jieguoCommits = 390;
    public static final int jieguoCommitsAsFirstCand = 391;
    public static final int jieguoBackspaces = 393;

    public static final int pickCloudAssocWordTimes = 1459;
    public static final int pickCloudAssocWordLength = 1460;

    public static final int keyboardFirstShowCandidateWords = 1404;
    public static final int keyboardSpaceSelectCandidateWords = 1405;
    public static final int loadingKeyboardShowCount = 1406;
    /**
     * Int slot, so a millisecond time passed to setB as a long is narrowed by intValue().
     */
    public static final int loadingKeyboardShowTime = 1407;
    public static final int keyboardPopupWindowCommitCharacterCounts = 711;
    public static final int keyboardPopupWindowCommitUppercaseCharacterCounts = 713;
    public static final int keyboardPopupWindowCommitLowercaseCharacterCounts = 714;
    public static final int keyboardPopupWindowCommitNumberCharacterCounts = 715;
    public static final int keyboardPopupWindowSlideCharacterCounts = 712;

    /**
     * Int slot; a maximum kept here is replaced, not compared, by setB, so the caller must read it
     * with getB and decide.
     */
    public static final int loginDexMaxLoadTime = 1482;
    public static final int loginDexLoadCount = 1483;
    public static final int loginDexLoadFailCount = 1484;
    public static final int longpressWebShowTimes = 1424;
    public static final int longpressWebSendTimes = 1425;
    public static final int longpressWebShareTimes = 1426;
    public static final int longpressWebDetailTimes = 1427;

    public static final int passiveNewsRequestHasResultTimes = 1282;
    public static final int passiveCateringRequestHasResultTimes = 1290;
    public static final int passiveMovieRequestHasResultTimes = 1291;
    public static final int passiveGroupbuyingRequestHasResultTimes = 1292;
    public static final int passiveMovieReviewRequestHasResultTimes = 1293;
    public static final int passiveTicketBookingRequestHasResultTimes = 1294;
    public static final int passiveMusicRequestHasResultTimes = 1295;
    public static final int passiveMapRequestHasResultTimes = 1296;
    public static final int passiveBaikeRequestHasResultTimes = 1297;

    public static final int passiveCateringCandidateShowTimes = 1298;
    public static final int passiveCateringCandidateClickTimes = 1306;
    public static final int passiveMovieCandidateShowTimes = 1299;
    public static final int passiveMovieCandidateClickTimes = 1307;
    public static final int passiveGroupbuyingCandidateShowTimes = 1300;
    public static final int passiveGroupbuyingCandidateClickTimes = 1308;
    public static final int passiveMovieReviewCandidateShowTimes = 1301;
    public static final int passiveMovieReviewCandidateClickTimes = 1309;
    public static final int passiveTicketBookingCandidateShowTimes = 1302;
    public static final int passiveTicketBookingCandidateClickTimes = 1310;
    public static final int passiveMusicCandidateShowTimes = 1303;
    public static final int passiveMusicCandidateClickTimes = 1311;
    public static final int passiveMusicPlayTimes = 1314;
    public static final int passiveMusicPlayButtonClickTimes = 1188;
    public static final int passiveMapCandidateShowTimes = 1304;
    public static final int passiveMapCandidateClickTimes = 1312;
    public static final int passiveBaikeCandidateShowTimes = 1305;
    public static final int passiveBaikeCandidateClickTimes = 1313;

    public static final int passiveCateringDetailTimes = 1316;
    public static final int passiveMovieReviewDetailTimes = 1315;
    public static final int passiveGroupbuyingDetailTimes = 1320;
    public static final int passiveMovieDetailTimes = 1319;
    public static final int passiveClickGroupbuyingInCateringTimes = 1317;
    public static final int passiveClickTelInCateringTimes = 1318;
    public static final int passiveMusicDetailTimes = 1322;
    public static final int passiveMapDetailTimes = 1323;
    public static final int passiveBaikeDetailTimes = 1324;
    public static final int passiveTicketBookingDetailTimes = 1321;

    public static final int passiveCateringSendUrlTimes = 1325;
    public static final int passiveMovieSendUrlTimes = 1326;
    public static final int passiveGroupbuyingSendUrlTimes = 1327;
    public static final int passiveMovieReviewSendUrlTimes = 1328;
    public static final int passiveTicketBookingSendUrlTimes = 1329;
    public static final int passiveMusicSendUrlTimes = 1330;
    public static final int passiveMapSendUrlTimes = 1331;
    public static final int passiveBaikeSendUrlTimes = 1332;

    public static final int passiveCateringShareTimes = 1333;
    public static final int passiveMovieShareTimes = 1334;
    public static final int passiveGroupbuyingShareTimes = 1335;
    public static final int passiveMovieReviewShareTimes = 1336;
    public static final int passiveTicketBookingShareTimes = 1337;
    public static final int passiveMusicShareTimes = 1338;
    public static final int passiveMapShareTimes = 1339;
    public static final int passiveBaikeShareTimes = 1340;
    public static final int passiveNewsClickShareTimes = 1356;

    public static final int passiveNewsCandidateClickTimes = 1283;
    public static final int passiveNewsCandidateShowTimes = 1353;
    public static final int passiveNewsDetailJumpTimes = 1354;
    public static final int passiveNewsClickSendLinkTimes = 1355;

    public static final int longpressNewsRequestTimes = 1362;
    public static final int longpressCateringRequestTimes = 1363;
    public static final int longpressMovieRequestTimes = 1364;
    public static final int longpressMapRequestTimes = 1365;
    public static final int longpressMusicRequestTimes = 1366;
    public static final int longpressBaikeRequestTimes = 1367;
    public static final int longpressGifRequestTimes = 1368;
    public static final int longpressImageRequestTimes = 1369;

    public static final int longpressCateringHaveResultTimes = 1370;
    public static final int longpressMovieHaveResultTimes = 1371;
    public static final int longpressMapHaveResultTimes = 1373;
    public static final int longpressMusicHaveResultTimes = 1372;
    public static final int longpressBaikeHaveResultTimes = 1374;
    public static final int longpressNewsHaveResultTimes = 1375;
    public static final int longpressGifHaveResultTimes = 1376;
    public static final int longpressImageHaveResultTimes = 1377;

    public static final int longpressCateringDetailJumpTimes = 1378;
    public static final int longpressMovieDetailJumpTimes = 1379;
    public static final int longpressMusicDetailJumpTimes = 1380;
    public static final int longpressMapDetailJumpTimes = 1381;
    public static final int longpressBaikeDetailJumpTimes = 1382;
    public static final int longpressNewsDetailJumpTimes = 1383;
    public static final int longpressCateringShareTimes = 1384;
    public static final int longpressMovieShareTimes = 1385;
    public static final int longpressMusicShareTimes = 1386;
    public static final int longpressMapShareTimes = 1387;
    public static final int longpressBaikeShareTimes = 1388;
    public static final int longpressNewsShareTimes = 1389;

    public static final int longpressCateringSendLinkTimes = 1390;
    public static final int longpressMovieSendLinkTimes = 1391;
    public static final int longpressMusicSendLinkTimes = 1392;
    public static final int longpressMapSendLinkTimes = 1393;
    public static final int longpressBaikeSendLinkTimes = 1394;
    public static final int longpressNewsSendLinkTimes = 1395;
    public static final int longpressImageClickTimes = 1396;
    public static final int longpressGifClickTimes = 1397;
    public static final int longpressTranslateShowTimes = 1418;
    public static final int longpressTranslateCommitTimes = 1419;

    public static final int phoneCorrectWordInTop5 = 546;

    public static final int noInstalledInLocalThemeTimes = 407;
    public static final int noInstalledInRecommendThemeTimes = 408;

    public static final int moveFloatKeyboardTimes = 717;

    public static final int mathTabClickTimes = 736; //算式
    public static final int networkTabClickTimes = 733;// 网络
    public static final int pinyinTabClickTimes = 742;// 拼音
    public static final int latinTabClickTimes = 744;// 拉丁
    public static final int japaneseTabClickTimes = 741;// 日文

    public static final int keyboardResizeClickTimes = 473; // 键盘自由模式布局调整点击次数
    public static final int keyboardResizeNoActionTimes = 474;
    public static final int keyboardResizeLeftChangeKeyClickTimes = 937;
    public static final int keyboardResizeRightChangeKeyClickTimes = 938;
    public static final int keyboardResizeResetKeyClickTimes = 939;
    public static final int keyboardResizeMoveButtonUseTimes = 940;
    public static final int keyboardPressFeedbackSettingClickTimes = 848;

    public static final int instantMessageIconShowTime = 884;
    public static final int instantMessageAssociationShowTime = 885;
    public static final int instantMessageIconClickTime = 886;
    public static final int instantMessageAssociationIconClickTime = 979;

    public static final int lastWallpaperThemeClickTimes = 534;

    public static final int lbsCloudSelectCounts = 313;
    public static final int lbsCloudShowCountsCommitted = 314;
    public static final int lbsDictInstalldSuccessTimesInSettingsActivity = 511;
    public static final int lbsDictIconClickedTimesInOpenPlatform = 514;
    public static final int provinceItemInLBSDictActivityClickedTimes = 515;
    public static final int lbsDictGetCityListSuccessTimes = 517;
    public static final int myInstalldLBSDictIconClickTimes = 519;
    public static final int onlyLBSTypeCandidateCommittedTimes = 503;
    public static final int lbsAndSysTypeCandidateCommittedTimes = 504;
    public static final int lbsTypeCandidateIsFirstCandidateTimes = 505;
    public static final int lbsTypeCandidateIsFirstCandidateAndCommittedTimes = 506;
    public static final int lbsTypeCandidateShowTimesInFirstPage = 507;
    public static final int lbsTypeCandidateInFirstPageCommmitedTimes = 508;
    public static final int lbsDictListItemClickTimes = 1663;
    public static final int lbsDictListShowNoDownloadDialogTimes = 1664;
    public static final int lbsDictListShowDownloadedDialogTimes = 1665;
    public static final int lbsDictListClickBtnToDownloadTimes = 1666;
    public static final int lbsDictListClickBtnToDownloadInDialogTimes = 1667;
    public static final int lbsDictListTotalDownloadTimes = 1668;

    public static final int mcdCooperEntranceShowTime = 1181;
    public static final int mcdCooperClickClaimBtnTime = 1182;
    public static final int mcdCompletePreDownloadTime = 1183;

    public static final int moreCandidateDeleteButtonClickTimes = 484;
    public static final int moreCandidateResetInputButtonClickTimes = 485;
    public static final int moreCandidateSingleOrAllFilterButtonClickTimes = 486;

    public static final int multiMediaTakePictureClickTimes = 114;
    public static final int multiMediaTotalAudioCommits = 115;
    public static final int multiMediaTotalImageCommits = 116;
    public static final int multiMediaAudioBackgroundUploadTimes = 117;
    public static final int multiMediaImageBackgroundUploadTimes = 118;
    public static final int multiMediaFullSizeImageSelectTimes = 119;
    public static final int multiMediaLargeSizeImageSelectTimes = 120;
    public static final int multiMediaMediumSizeImageSelectTimes = 121;
    public static final int multiMediaSmallSizeImageSelectTimes = 122;
    public static final int multiMediaConnectionFailedTimes = 123;
    public static final int multiMediaImageReUploadTimes = 124;
    public static final int multiMediaAudioReUploadTimes = 125;
    public static final int multiMediaSuccessConvertTimes = 126;
    public static final int multiMediaConvertTimes = 127;
    public static final int multiMediaConnectionSucceedTimes = 128;
    public static final int multiMediaConnectionFailedTimesYestoday = 129;
    public static final int multiMediaConnectionSucceedTimesYestoday = 130;
    /**
     * Keys 131 to 134 are string keys in pingbackBNotInt: the initializer and resetData give them
     * empty strings, statisticsDataInitB gives them a single space, and a restore keeps the stored
     * token as text.
     */
    public static final int multiMediaDetailFailedInfo = 131;
    public static final int multiMediaDetailSucceedInfo = 132;
    public static final int multiMediaDetailFailedInfoYestoday = 133;
    public static final int multiMediaDetailSucceedInfoYestoday = 134;
    public static final int multiMediaCancelImageUploadTimes = 137;
    /**
     * Int slot; an accumulated time handed to setB as a long or float is truncated by intValue().
     */
    public static final int multiMediaTotalConnectionFailedTime = 138;
    public static final int multiMediaTotalConnectionSucceedTime = 139;
    public static final int multiMediaTotalSMSCommits = 140;

    public static final int openUrlCountsByDimcode = 141;
    public static final int pinyinFilterClickTimesInMorePage = 174;
    public static final int pinyinFilterClickTimesInKeyboard = 175;
    public static final int pressSpeakButtonCountsInPlatform = 204;
    public static final int openButtonClickCountsInWeiboResult = 210;

    public static final int myExpressionDeleteTimes = 926;
    public static final int myExpressionClick = 1233;
    public static final int myExpressionPicTabClick = 1234;
    public static final int myExpressionSymbolTabClick = 1235;
    public static final int myExpressionQQTabClick = 1236;
    public static final int myExpressionPicTabDeleteClick = 1237;
    public static final int myExpressionPicTabSortClick = 1238;
    public static final int myExpressionSymbolTabDeleteClick = 1239;
    public static final int myExpressionSymbolTabSortClick = 1240;

    public static final int myInterestViewClickTimes = 1567;
    public static final int myShowDisplayCnt = 675;
    public static final int pcHomeActivityShowCnt = 670;
    public static final int personCenterRemainTime = 1403;

    /**
     * One of keys 1227 to 1232, reset to 0 on every save.
     */
    public static final int nativeCrashCount = 1230;
    /**
     * Also cleared to 0 by getExtraValueDataB each time save runs.
     */
    public static final int phoneStartCount = 1228;

    public static final int pressBackKeyTimesInGuidActivity = 890;
    public static final int pressHomeKeyTimesInGuidActivity = 891;
    public static final int noDefaultNotificationClickTimes = 892;

    public static final int obstacleDownloadSureTimes = 1343;
    public static final int obstacleDownloadShowTimes = 1344;
    public static final int obstacleInputSettingsClickCount = 1515;

    public static final int photoTransferDetailShowTimes = 1000;
    public static final int photoTransferAddTimes = 1001;
    public static final int photoTransferDetailAddTimes = 1002;
    public static final int photoTransferDetailOpenTimes = 1003;
    public static final int photoTransferRemoveTimes = 1004;

    public static final int platformUrlPluginAddClickTimesInPluginList = 851;
    public static final int platformUrlPluginDetailClickTimesInPluginList = 852;
    public static final int platformUrlPluginAddClickTimesInDetailPage = 853;
    public static final int platformUrlPluginOpenTimesInDetailPage = 854;
    public static final int platformrUrlPluginRemoveTimes = 855;

    public static final int plugin_hook_total = 1553;
    public static final int plugin_hook_success = 1554;
    public static final int plugin_hook_failed = 1555;
    public static final int plugin_tgl_loading_total = 1556;
    public static final int plugin_tgl_loading_success = 1557;
    public static final int plugin_tgl_loading_failed = 1558;
    /**
     * Int slot, so setB keeps only the intValue() of a time, and it overwrites rather than keeps
     * the larger of old and new.
     */
    public static final int plugin_tgl_loading_max_time_consuming = 1559;

    public static final int plusTipInPlatformViewShowTimes = 528;
    public static final int plusTipInPlatformViewClickTimes = 529;
    public static final int plusTipInExpressionViewShowTimes = 530;
    public static final int plusTipInExpressionViewClickTimes = 531;

    
    public static int requestID;

    /**
     * Key 1 is the first index the restore loop and getData handle; slot 0 lies below it and is
     * never restored or printed.
     */
    public static final int themeCounts = 1;


    /**
     * 语音输入统计
     */
    // 语音输入具体数据统计
    public static final int recordAudioDataCnt = 577;
    public static final int recognizeAudioDataCnt = 578;


    /**
     * QQ表情引导统计
     */
    public static final int qqExpressionGuideShowTimes = 691;// Host软件添加"输入法中的QQ表情推广"统计
    public static final int qqExpressionIconClickTimesWhenGuideShow = 692;// Host软件添加"输入法中的QQ表情推广"统计
    public static final int qqExpressionGuideCloseTimes = 693;// Host软件添加"输入法中的QQ表情推广"统计
    
    public static final int showFirstPosVirtualRecommendAppTimes = 607;
    public static final int showSecondPosVirtualRecommendAppTimes = 610;
    public static final int showRecommendAppTabTimes = 617;
    public static final int showRecommendAppTabTipsTimes = 619;


    public static final int temporaryPinYinClickTimes = 999;// 手写-绘制临时拼音键
    
    /**
     * qwerty统计项
     */
    // 智能纠错统计内容
    public static final int qwertyCommitToScreenFirstAndCorrect = 549;// 纠错正确，并且在返回的第一个词就被选中
    public static final int qwertyDrawCorrectMarkerOnFirstCandidate = 548;// qwerty键盘，autoCorrect功能，候选中出现,按照原始意图键入后不需要纠正并且能够出现在返回结果list的第一位的词计数
    public static final int qwertyCommitToScreenIsCorrect = 551;// 选择了含有猜测单词的第一候选词，或已经被纠错为正确词的第五个候选词
    public static final int qwertyCorrectWordInTop5 = 550;// 候选中出现错词的时候,错词无论在候选的前5个还是后面，或者是重复候选
    public static final int qwertyCorrectCommitCounts = 20;
    public static final int qwertyCorrectFirstCandidateCommitCounts = 21;
    public static final int qwertyCorrectFirstScreenCommitCounts = 22;
    public static final int qwertyCorrectFirstPageCommitCounts = 23;

    public static final int selectKeyCorrectCandsTimes = 344;
    public static final int spaceCommitCounts = 29;


    public static final int showDownloadDialogInDicResultTimes = 1693;
    public static final int showIKnowDialogInDicResultTimes = 1694;


    /**
     * 启动宝安装统计
     */
    public static final int sogouLauncherDownloadFailTimes = 727;
    public static final int recommendSogouLauncherWindowsShowTimes = 722;
    public static final int recommendSogouLauncherDialogShowTimes = 723;

    public static final int sogouWallpaperApkDownloadSuccessTimes = 882;
    public static final int setSogouWallpaperAsThemeTimes = 880;
    public static final int sogouSearchButtonClickTimes = 898;

    public static final int scrollTimesOfHiddenUserSymbols = 820;

    /**
     * 输入法语言切换统计
     */
    public static final int shiftSwitchLanguageTimes = 1352;


    /**
     * 更新提示统计
     */
    public static final int recommendQuickDownloadClickTimes = 554;
    public static final int recommendQuickUpdateClickTimes = 555;
    public static final int recommendNormalUpdateClickTimes = 556;


    /**
     * 快捷短语
     */
    public static final int shortcutphrasesRecoTabCommitCounts = 1203;
    public static final int shortcutphrasesInternalTabCommitCounts = 1204;
    public static final int shortcutphrasesDownloadTabCommitCounts = 1205;
    public static final int shortcutphrasesBaseTabCommitCounts = 1202;


    public static final int sPhrasesListShowDownloadedDialogTimes = 1671;
    public static final int sPhrasesListItemClickTimes = 1669;

    /**
     * 我的图库入口常驻展示统计
     */
    public static final int showAuthorEntranceFromDoutu = 1522;
    public static final int showAuthorEntranceFromExp = 1520;
    public static final int showAuthorEntranceFromSymbol = 1521;
    public static final int showAuthorEntranceFromMyInterestTimes = 1568;
    public static final int showAuthorEntranceFromTheme = 1519;
    
    public static final int skinSearchPageShowTimes = 1688;
    public static final int skinResultClickBackTimes = 1691;
    public static final int showHotdictDialogAdDownloadDialogCnt = 429;
    public static final int showHotdictPageAdDownloadDialogCnt = 422;


    /**
     * 小游戏统计
     */
    public static final int showGameFloatTimes = 1438;
    public static final int showGameFloatSScreen = 1440;
    public static final int showGameFloatExpression = 1441;
    public static final int showGameFloatShortcutPhrase = 1443;


    /**
     * 快贴统计
     */
    public static final int qickTypeRequestTimes = 1435; // 快贴请求次数
    public static final int qickTypeShowTimes = 1436; // 快贴展示次数
    public static final int qickTypePickTimes = 1437; // 快贴拾取次数


    public static final int shortcutphrasesHideClickTimesInKeyboard = 1075;// 快捷短语收起按钮
    public static final int shortcutphrasesMyDelButtonClickTimes = 1210;// “我的短语”中删除按钮的点击


    public static final int shortcutphrasesManageButtonClickTime = 1241; //点击了管理按钮的次数统计

    public static final int shortcutphrasesPhraseAddButtonClickTimes = 1161; //单条短语添加按钮的点击次数


    public static final int shortcutphrasesPhraseDeleteOkButtonTimes = 1082;//我的短语全部删除的ok按钮被点击的次数统计

    public static final int shortcutphrasesPhraseDeleteTimes = 1083;//单条短语的删除按钮被点击的次数统计

    public static final int shortcutphrasesPhraseDragTime = 1242;//拖动图标的次数统计


    public static final int symbolPreviewFollowBtnClickTimes = 1564;//详情页关注按钮点击次数
    public static final int symbolPreviewFollowAuthorSuccessTimes = 1565;//成功关注作者次数
    public static final int symbolPreviewUnFollowAuthorTimes = 1566;//已经关注时再次点击关注按钮


    /**
     * 表情盘统计
     */
    public static final int symbolPanelRecentTabShowTime = 1592;// "最近使用"tab展示的次数
    public static final int symbolPanelShowTime = 1589; // 整个表情盘展示的次数
    public static final int symbolPanelRecommendTabShowTime = 1594;// "大家推荐"tab展示的次数


    public static final int recommendThemeClickCounts = 355;
    public static final int recommendThemeInstallCounts = 356;
    public static final int recommendThemeAdUrlShowTime = 1177;// 主题市场首页弹窗展示次数
    public static final int recommendThemeAdUrlClickTime = 1178;// 主题市场首页弹窗点击次数

    public static final int qrcodeButtonClickCountsInWindow = 198;// 信息窗口显示时，二维码按钮的点击


    public static final int selectedSyllableLengthWhenCommit = 512;
    public static final int syllableLengthWhenCommit = 513;


    /**
     * 主题点击安装统计
     */
    public static final int themeClickTimesAfterRearrangement1 = 1346;
    public static final int themeClickTimesAfterRearrangement2 = 1347;


    /**
     * 搜索联想统计
     */
    public static final int sendSearchXinyoulingxiCount = 382;
    public static final int showSearchXinyoulingxiCount = 383;


    public static final int systemDictIsInvalidModifiedTimes = 1197;

    public static final int sumTotalPinyinIndex = 417;
    public static final int rewardBtnClickTimesFromInstallPage = 1573;
    public static final int rewardSuccessTimesFromInstallPage = 1574;
    public static final int registerCounts = 4;
    public static final int resetAllSettingCounts = 15;
    public static final int shareCounts = 12;
    public static final int shareThemeCounts = 69;
    public static final int slipInputCounts = 70;
    public static final int softUpdateCounts = 6;
    public static final int swipeRightCounts = 40;
    public static final int swipeLeftCounts = 41;
    public static final int swipeDownCounts = 42;
    public static final int symbolTableLockCounts = 47;
    public static final int startThemeCounts = 211;
    public static final int startThemeCountsByDimcode = 97;
    public static final int taobaoSearchCountsByDimcode = 101;
    public static final int spFirstWordCommitCounts = 193;
    public static final int spT9FirstWordCommitCounts = 192;
    public static final int spQwertyCommitCounts = 191;
    public static final int spT9CommitCounts = 190;
    public static final int recommendAppPageShowCounts = 189;
    public static final int qrcodeResultPageTheme = 142;
    public static final int qrcodeResultPageAddressBook = 143;
    public static final int qrcodeResultPageEmailAddress = 144;
    public static final int qrcodeResultPageURL = 145;
    public static final int qrcodeResultPageWifi = 146;
    public static final int qrcodeResultPageText = 147;
    public static final int qrcodeResultPageTEL = 148;
    public static final int qrcodeResultPageSms = 149;
    public static final int qrcodeResultPageISBN = 151;
    public static final int qrcodeResultPageCalendar = 150;
    public static final int qrencoderIconClickTimesInOpenPlatform = 357;
    public static final int themeLocalTabShowCounts = 351;
    public static final int recommendAppIconClickTimesInOpenPlatfrom = 557;
    public static final int shortcutphrasesIconClickTimesInOpenPlatform = 1072;
    public static final int shortcutphrasesCommitCounts = 1073;
    public static final int shortcutphrasesEditClickTimesInKeyboard = 1074;
    public static final int shortcutphrasesBackspaceClickTimesInKeyboard = 1076;
    //点击进行短语内容编辑的次数统计
    public static final int shortcutphrasesItemClickTimesToEdit = 1077;
    //点击“编辑短语”短语内容弹出框的ok按钮的次数的统计
    public static final int shortcutphrasesEditPopupOkButtonClckTimes = 1078;
    //点击“编辑短语”短语内容弹出框的取消按钮的次数的统计
    public static final int shortcutphrasesEditPopupBackButtonClckTimes = 1079;
    //点击“添加”按钮之后，输入完短语内容的弹出框的ok按钮被点击的次数统计
    public static final int shortcutphrasesAddPopupOkButtonClckTimes = 1080;
    //点击“添加”按钮之后，输入完短语内容的弹出框的cancel按钮被点击的次数统计
    public static final int shortcutphrasesAddPopupBackButtonClckTimes = 1081;
    public static final int syllablesContinuousSelectedCounts = 334;
    public static final int sevenAndMoreWordCommitCounts = 330;
    public static final int sevenAndMoreWordIsFirstCandidateCounts = 327;
    public static final int sixWordCommitCounts = 329;
    public static final int sixWordIsFirstCandidateCounts = 326;
    public static final int startRecommendTabFromHotDictTabTimesByClickHotdict = 472;
    public static final int startFeedBackActivityTimes = 487;
    public static final int settingHWFullHalfViewSwitchIconClickTimes = 471;
    public static final int settingHWTrackWidthIconClickTimes = 470;
    public static final int settingHWTrackColorIconClickTimes = 469;
    public static final int settingCandidateTextSizeIconClickTimes = 468;
    public static final int recommendAppStartDownloadTimes = 449;
    public static final int recommendAppPauseDownloadClickTimes = 450;
    public static final int recommendAppDownloadDialogShowTimes = 447;
    public static final int recommendAppDownloadButtonClickTimes = 446;
    public static final int recommendAppDownloadFinishTimes = 452;
    public static final int recommendAppDownloadFailTimes = 451;
    public static final int recommendAppDownloadDialogDownloadBtnClickTimes = 448;
    public static final int recommendAppPopClickTimes = 553;
    public static final int recommendAppPopShowTimes = 552;
    public static final int showWeiXinIconTimesInFeedback = 419;

    public static final int quickAnswerRequestTimes = 1428;
    public static final int quickAnswerRequestTimeoutTimes = 1605;
    public static final int quickAnswerShowTimes = 1429;
    public static final int quickAnswerCommitTimes = 1430;

    // 快答网页页面展示失败次数
    public static final int quickAnswerShowFailedTimes = 1606;

    // 快答网页页面请求失败次数
    public static final int quickAnswerRequestFailedTimes = 1604;

    public static final int quickAnswerHasQSResultTimes = 1431;
    public static final int quickAnswerShareTimes = 1432;
    public static final int quickAnswerSendTimes = 1433;
    public static final int switchOnLingxiTimes = 1100;
    public static final int switchOffLingxiTimes = 1101;
    public static final int quickAnswerDetailTimes = 1434;

    /**
     * Key 1227, the first of the six keys that every save resets to 0.
     */
    public static final int sogouAppProcessStartTime = 1227;
    public static final int themePreviewRewardBtnClickTimes = 1569;
    public static final int themePreviewShareBtnClickTimes = 964;
    public static final int shareThemeInstallTimes = 970;
    public static final int showExpPreviewPageTimesInRelatedList = 1550;

    public static final int rewardBtnClickTimesFromExpPreview = 1577;

    public static final int rewardSuccessTimesFromExpreview = 1578;

    /**
     * 语音输入入口统计
     */
    // 语音输入窗口显示次数
    public static final int showVoiceInputWindowThroughKeyboardCnt = 576;
    // 语音输入引导展示次数
    public static final int showVoiceInputWindowThrougnIntroCnt = 580;
    public static final int showVoiceInputResultContainerCnt = 581;
    public static final int switchTabbySlidingTimes = 661;
    /**
     * Key 662 holds a Long in pingbackBNotInt, starting at 0L, so a long duration is stored
     * without narrowing.
     */
    public static final int spaceKeyIsPressedStateMaxDuration = 662;
    public static final int sogouIMETabActivityShowTimesFromSogouLogo = 660;
    public static final int sogouLogoClickedTimes = 659;
    public static final int switchToLowerLatinKeyboardTimes = 532;

    public static final int smartSearchRequestTimes = 821;
    public static final int smartSearchTimeoutTimes = 822;
    public static final int smartSearchCandidateViewFirstShowTimes = 824;
    public static final int smartSearchShowChanelOneTimes = 825;
    public static final int smartSearchShowChanelTwoTimes = 826;
    public static final int smartSearchShowChanelThreeTimes = 827;
    public static final int smartSearchShowChanelFourTimes = 828;
    public static final int smartSearchShowChanelFiveTimes = 829;
    public static final int smartSearchClickChanelOneTimes = 830;
    public static final int smartSearchClickChanelTwoTimes = 831;
    public static final int smartSearchClickChanelThreeTimes = 832;
    public static final int smartSearchClickChanelFourTimes = 833;
    public static final int smartSearchClickChanelFiveTimes = 834;
    public static final int smartSearchCloseChanelOneTimes = 835;
    public static final int smartSearchCloseChanelTwoTimes = 836;
    public static final int smartSearchCloseChanelThreeTimes = 837;
    public static final int smartSearchCloseChanelFourTimes = 838;
    public static final int smartSearchCloseChanelFiveTimes = 839;
    public static final int smartSearchLongpressCommitChanelOneTimes = 840;
    public static final int smartSearchLongpressCommitChanelTwoTimes = 841;
    public static final int smartSearchLongpressCommitChanelThreeTimes = 842;
    public static final int smartSearchLongpressCommitChanelFourTimes = 843;
    public static final int smartSearchLongpressCommitChanelFiveTimes = 844;
    public static final int slidingInputSettingClickTimes = 849;
    public static final int searchCandidateSettingClickTimes = 850;
    public static final int sequenceNumberTabClickTimes = 735;
    public static final int russionTabClickTimes = 740;
    public static final int specialTabClickTimes = 737;

    public static final int smartSearchPassbyTime = 888;
    public static final int smartSearchStrategyNotShowTime = 889;

    public static final int symbolTableWithOperationClickKeycodeReturnTimes = 1149;
    public static final int symbolTableWithoutOperationClickKeycodeReturnTimes = 1148;

    /**
     * 9宫格输入统计
     */
    public static final int slideInputTimes9Keys = 761;
    public static final int slideInputCommitWordCounts9Keys = 765;
    public static final int slideInputTimesOfCommit9Keys = 762;
    public static final int slideInputCommitTimes9Keys = 766;
    public static final int slideInputFirstCandidateCommitTimes9Keys = 767;
    public static final int slideInputOneWordFirstCandidateCommitCounts9Keys = 771;
    public static final int slideInputTwoWordFirstCandidateCommitCounts9Keys = 772;
    public static final int slideInputThreeWordFirstCandidateCommitCounts9Keys = 773;
    public static final int slideInputFourWordFirstCandidateCommitCounts9Keys = 774;
    public static final int slideInputFiveWordFirstCandidateCommitCounts9Keys = 775;
    public static final int slideInputSixWordFirstCandidateCommitCounts9Keys = 776;
    public static final int slideInputSevenWordFirstCandidateCommitCounts9Keys = 777;
    public static final int slideInputOneWordCommitCounts9Keys = 778;
    public static final int slideInputTwoWordCommitCounts9Keys = 779;
    public static final int slideInputThreeWordCommitCounts9Keys = 780;
    public static final int slideInputFourWordCommitCounts9Keys = 781;
    public static final int slideInputFiveWordCommitCounts9Keys = 782;
    public static final int slideInputSixWordCommitCounts9Keys = 783;
    public static final int slideInputSevenWordCommitCounts9Keys = 784;
    public static final int slideInputClearAllCounts9Keys = 785;
    public static final int slideInputBackspaceTimes9Keys = 769;
    public static final int slideInputKeyTimes9Keys = 770;
    public static final int slideInputAndKeyCommitTimes9Keys = 763;
    public static final int slideInputAndKeyCommitWordCounts9Keys = 764;
    /**
     * Int slot like the other remain-time keys, so values beyond the int range wrap when stored
     * with setB.
     */
    public static final int slideInputCommitWordCounds = 638;
    public static final int slideInputTimes = 637;
    public static final int slideInputCommitTimes = 639;
    // 通过第一个词选择的词数量
    public static final int slideInputFirstCandidateCommitTimes = 640;
    public static final int slideInputAndKeyCommitTimes = 787;
    public static final int slideInputOneWordFirstCandidateCommitCounts = 644;
    public static final int slideInputTwoWordFirstCandidateCommitCounts = 645;
    public static final int slideInputThreeWordFirstCandidateCommitCounts = 646;
    public static final int slideInputFourWordFirstCandidateCommitCounts = 647;
    public static final int slideInputFiveWordFirstCandidateCommitCounts = 648;
    public static final int slideInputSixWordFirstCandidateCommitCounts = 649;
    public static final int slideInputSevenWordFirstCandidateCommitCounts = 650;
    public static final int slideInputOneWordCommitCounts = 651;
    public static final int slideInputTwoWordCommitCounts = 652;
    public static final int slideInputThreeWordCommitCounts = 653;
    public static final int slideInputFourWordCommitCounts = 654;
    public static final int slideInputFiveWordCommitCounts = 655;
    public static final int slideInputSixWordCommitCounts = 656;
    public static final int slideInputSevenWordCommitCounts = 657;
    public static final int slideInputClearAllCounts = 658;
    public static final int slideInputBackspaceTimes = 642;
    public static final int slideInputKeyTimes = 643;
    // key和滑入一起的引起的正确词被选中
    public static final int slideInputAndKeyCommitWordCounts = 788;
    // 滑入提交的总次数
    public static final int slideInputTimesOfCommit = 786;

    public static final int strokeFilterButtonClickTimes = 173;
    public static final int symbolTableDrapTimes = 171;
    public static final int strokeFilterClickTimesInKeyboard = 176;
    public static final int strokeFilterClickTimesInMorePage = 177;
    public static final int symbolTableUpDownButtonClickTimes = 172;

    public static final int successSyncDictCntAfterClickSyncDict = 681;
    public static final int successClearDictCnt = 682;

    public static final int seeMoreMyMedalsCnt = 676;
    public static final int seeFriendRankCnt = 677;
    public static final int sendImageInQQCnt = 694;
    public static final int sendImageInWeixinCnt = 695;
    public static final int qqExpressionGuideShowTimesInMobileQQ = 805;
    public static final int qqExpressionIconClickTimesWhenGuideShowInMobileQQ = 806;
    public static final int qqExpressionGuideCloseTimesInMobileQQ = 807;
    public static final int searchRecommendTextTimes = 1258;
    public static final int pyPhoneWithoutComposingClickKeycodeZeroTimes = 1135;
    public static final int pyPhoneWithComposingClickKeycodeZeroTimes = 1136;
    public static final int pyPhoneWithComposingClickKeycodeOneTimes = 1138;
    public static final int pyPhoneWithoutComposingClickKeycodeOneTimes = 1137;
    public static final int pyPhoneWithoutComposingClickClearInputTimes = 1145;
    public static final int pyPhoneWithComposingClickSwitchKeyTimes = 1141;
    public static final int pyPhoneWithComposingClickSymbolTableTimes = 1139;
    public static final int pyPhoneWithComposingClickDigitTimes = 1140;
    public static final int pyQwertyWithComposingClickDigitTimes = 1143;
    public static final int pyQwertyWithComposingClickSwitchKeyTimes = 1144;
    public static final int pyQwertyWithComposingClickSymbolTableTimes = 1142;
    public static final int quickShareIconClickTimes = 1255;
    public static final int quickShareCancelButtonClickTimes = 1256;
    public static final int quickShareDismissByOutsideClickTimes = 1257;
    public static final int showThemePreviewFromThemeAllTimes = 1536;
    public static final int themeInstallTimesInPreviewFromAuthor = 1533;
    public static final int themeInstallTimesInPreviewFromThemeAll = 1537;
    public static final int symbolDownloadTimesInAuthorEntrance = 1538;
    public static final int showSymbolPreviewFromAuthorEntrance = 1539;
    public static final int symbolDownloadTimesInPreviewFromAuthor = 1540;
    public static final int symbolDownloadTimesInAllPage = 1542;
    public static final int symbolDownloadTimesInPreviewPageFromAll = 1543;
    public static final int showDoutuPreviewPageTimesFromAuthor = 1544;

    public static final int resetButtonClickTimesInKeyboardResizeWindow = 718;
    public static final int rewardBtnClickTimesFromThemePreview = 1570;
    public static final int rewardSuccessTimesFromThemePreview = 1571;
    public static final int shareBtnClickTimesFromInstallPage = 1575;

    public static final int sPhrasesListShowNoDownloadDialogTimes = 1670;
    public static final int sPhrasesListClickBtnToDownloadInDialogTimes = 1672;
    public static final int sPhrasesListTotalDownloadTimes = 1673;

    public static final int shortcutphrasesAddButtonClickTimes = 1206;
    public static final int shortcutphrasesShopDownloadButtonClickTimes = 1207;
    public static final int shortcutphrasesShopDelButtonClickTimes = 1208;
    public static final int shortcutphrasesShopMyButtonClickTimes = 1209;

    public static final int showDicDownloadPageTimes = 1674;
    public static final int showKeyboardPopupWindowCounts = 710;
    public static final int showTimesOfHandwritting3rdLegendResult = 746;
    public static final int showTimesOfHandwritting4thLegendResult = 748;
    public static final int signInAndSynTimes = 1348;
    public static final int slideCursorGuideShowTimes = 558;

    public static final int smartSearch404Times = 823;
    public static final int smartSearchTextviewCursorLeftCounts = 663;
    public static final int smartSearchTextviewCursorRightCounts = 664;

    public static final int symbolPreviewShowTimes = 1200;
    public static final int symbolTabShowTimes = 1253;

    public static final int textDirectionPluginClickTimes = 984;
    public static final int textDirectionBeginChangeClickTimes = 985;
    public static final int textDirectionSwitchDirectionClickTimes = 986;
    public static final int textDirectionCopyClickTimes = 987;
    public static final int textDirectionInputClickTimes = 988;

    public static final int themeActivityShowTimes = 930;
    public static final int themeBannerOneClickTimes = 1156;
    public static final int themeBannerTwoClickTimes = 1157;
    public static final int themeBannerThreeClickTimes = 1158;

    public static final int themeMainPageAdBannerClickTimes = 910;
    public static final int themeMainPageCategoryClickTimes = 911;
    public static final int themeMainPageRankClickTimes = 912;
    public static final int themeMainPageWallpaperClickTimes = 913;
    public static final int themeMainPageRSearchClickTimes = 914;
    public static final int themeMainPageDownloadClickTimes = 917;
    public static final int themeMainPageThemeItemClickTimes = 918;
    public static final int themeMainPageThemeInstallSuccessTimes = 919;

    public static final int themePreviewOpenTimes = 1150;

    /**
     * 主题按来源统计的安装次数
     */
    public static final int themeInstallTimesFromThemeSearch = 1608;
    public static final int themeInstallTimesFromLocal = 1610;
    public static final int themeInstallTimesFromBanner = 1612;
    public static final int themeInstallTimesFromRank = 1614;
    public static final int themeInstallTimesFromEntrance = 1616;
    public static final int themeInstallTimesFromNewTheme1 = 1617;
    public static final int themeInstallTimesFromNewTheme2 = 1618;
    public static final int themeInstallTimesFromNewTheme3 = 1619;
    public static final int themeInstallTimesFromNewTheme4 = 1620;
    public static final int themeInstallTimesFromCategory1 = 1622;
    public static final int themeInstallTimesFromCategory2 = 1624;
    public static final int themeInstallTimesFromCategory3 = 1626;
    public static final int themeInstallTimesFromCategory4 = 1628;
    public static final int themeInstallTimesFromCategory5 = 1630;
    public static final int themeInstallTimesFromCategory6 = 1632;
    public static final int themeInstallTimesFromCategory7 = 1634;
    public static final int themeInstallTimesFromCategory8 = 1636;
    public static final int themeInstallTimesFromCategory9 = 1638;

    /**
     * 主题详情页按来源统计的展示次数
     */
    public static final int themePreviewShowTimesFromBanner = 1611;
    public static final int themePreviewShowTimesFromCategory1 = 1621;
    public static final int themePreviewShowTimesFromCategory2 = 1623;
    public static final int themePreviewShowTimesFromCategory3 = 1625;
    public static final int themePreviewShowTimesFromCategory4 = 1627;
    public static final int themePreviewShowTimesFromCategory5 = 1629;
    public static final int themePreviewShowTimesFromCategory6 = 1631;
    public static final int themePreviewShowTimesFromCategory7 = 1633;
    public static final int themePreviewShowTimesFromCategory8 = 1635;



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
    public static final int tmMobileReceive = 1216;
    public static final int tmMobileSend = 1215;
    public static final int tmWifiReceive = 1214;
    /**
     * Keys 1213 to 1216 are Long keys in pingbackBNotInt, so the constructor restores them with
     * Long.valueOf and getData prints their full long values.
     */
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
     * Key 592 is a Float key; when more than an hour has passed since the last hot dictionary
     * upgrade, each save sets it to 16 divided by the elapsed hours.
     */
    public static final int totalDailyCommitCounts = 592;
    /**
     * Key 591 is a Float key set by each save, after more than an hour, to 571 divided by the
     * elapsed hours, e.g. 71.375 after 8 hours.
     */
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
    /**
     * Key 394 is overwritten with the engine's getCoreInfo(1) on each save whose flag reports the
     * engine ready; otherwise it keeps its last value.
     */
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
    /**
     * Int slot; a total time summed by a caller must stay within the int range or intValue() in
     * setB wraps it.
     */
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
            // Keys 131 to 134 and 279 start as empty strings; statisticsDataInitB later puts a
            // single space in 131 to 134 when no stored b data is found, while resetData restores
            // empty strings.
            put(131, "");
            put(132, "");
            put(133, "");
            put(134, "");
            put(279, "");
            // The Float box matters: the constructor tests instanceof Float to choose
            // Float.valueOf, so a stored token of 2.5 for key 591 restores as 2.5f instead of
            // failing an int parse.
            Float zeroFloat = 0.0F;
            put(591, zeroFloat);
            put(592, zeroFloat);
            // The Long box makes the constructor use Long.valueOf for 662, 707 to 709 and 1213 to
            // 1216, so stored values beyond the int range such as 5000000000 restore intact.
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
     * Int counters indexed directly by key, length 2010 so key 2009 fits. For the fifteen non-int
     * keys the slot holds the key number itself as a marker, and getData and getB never read it
     * because they check pingbackBNotInt first. Static, so it outlives releaseInstance and is
     * shared by any later instance.
     */
    public static int[] pingbackB = new int[2010];

    /**
     * Not assigned in this class, so save (position 52) and getData (a53) write whatever other
     * code stored, or 0.0 by default.
     */
    public float BigramVersion;
    public int KeySoudLevel;
    public int KeyboardSelectedInGuide;
    /**
     * Refreshed by getExtraValueDataA with Integer.valueOf on the double-input mode string; a
     * non-numeric mode throws out of save.
     */
    public int UsingDoubleType;
    public boolean autoCapStatusEnable;
    public boolean autoSpaceStatusEnable;
    public boolean autoSuggest;
    public boolean autoUpgradeStatusEnable;
    public int boutiqueAppSwitch;
    public int browserNetSwitch;
    /**
     * Set to an empty string on every refresh, so a value stored here by other code is replaced
     * before save writes it.
     */
    public String browserPackageList;
    public int btShareCounts;
    /**
     * Not assigned in this class; written as a115 from whatever value it holds, 0 by default.
     */
    public int canReadSysAnrDir;
    public boolean chsStatusEnable;
    public int clipboardContentNums;
    /**
     * Fixed to "0" on each refresh, so save and getData always send 0 for a41.
     */
    public String cloudInputState;
    /**
     * Reduced from a boolean preference to "4" for on and "0" for off.
     */
    public String cloudInputStateNew;
    public boolean cnPredictionStatusEnable;
    public boolean contactPrediction;
    public int contactReadPermissionStatus;
    public int contactUploadStatus;
    public boolean contactsDictAutosyncStatusEnable;
    public boolean contextAwareAdjustEnable;
    /**
     * Read from the current-theme preference on each refresh; an empty value is replaced by a
     * fixed fallback name.
     */
    public String curThemeName;
    public String currentUseThemeId;
    public String currentUsingCoreVersion;
    public String currentUsingPatchVersion;
    /**
     * 0 when curThemeName equals the fallback name used for an empty preference, 1 for any other
     * theme.
     */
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
    /**
     * Filled once by statisticsDataInitA at construction and not refreshed by save; the same holds
     * for iMEINumber, sDKVersion, fRNumber, resolution and phoneModel.
     */
    public String imeVersion;
    public boolean installLocationInSdcard;
    public boolean isAutoUpgradeDict;
    public boolean isDoubleCardPhone;
    public boolean isPad;
    /**
     * Like installLocationInSdcard, lockCandidatebarHeight, KeyboardSelectedInGuide,
     * slideKeyboardEnable and the three keyboard move scales, never assigned in this class, so
     * save and getData write what other code set or the Java default.
     */
    public boolean isReinstall;
    public int keyboardHeight;
    public int keyboardHeightMoveScale;
    public int keyboardLeftMoveScale;
    public boolean keyboardRawMode;
    public int keyboardRightMoveScale;
    public boolean lockCandidatebarHeight;
    /**
     * Always 0 after a refresh; getExtraValueDataA assigns the constant.
     */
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
    /**
     * Parsed as an int from the landscape keyboard preference string and widened into this long.
     */
    public long pinyinKeyboardStateInLandscape;
    public boolean prefDianHuaEnable;
    public boolean prefRareWordEnable;
    public boolean prefSymbolCommonUseForNineKeysEnable;
    /**
     * Snapshot from Environment.getPssMemory taken on every save.
     */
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
    /**
     * Parsed from a string preference with default "1"; a non-numeric stored value throws out of
     * save.
     */
    public int showPopupPreviewSet;
    public int slideCandidatesEnable;
    public int slideCursorEnable;
    public boolean slideInputEnable;
    public boolean slideKeyboardEnable;
    public boolean smartCorrectEnable;
    public boolean smartSearchEnable;
    public String smartSearchEngineCode;
    /**
     * Takes 1 when the lingxi mode flag is on, else 0 or 3 when the stored switch state is exactly
     * that, and 2 for every other state.
     */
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
    /**
     * Not assigned in this class, unlike the memory and ROM sizes beside it, which
     * getExtraValueDataA refreshes from Environment on each save.
     */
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
     * Timing sums that this class only resets, to 0 in resetData; they are not part of the save or
     * getData output.
     */
    public long mWordsInputTimeSum = 0L;
    public long mWordsInputKeyLength = 0L;
    public long mWordsChooseTimeSum = 0L;
    public long mWordsChooseNumber = 0L;
    /**
     * Starts empty, is restored from position 11 of the stored a string, and has no source in
     * getExtraValueDataA, so the restored value is what the next save writes back.
     */
    public String curCellDictsName = "";
    /**
     * The context handed to the first getInstance call; kept for the life of the instance and used
     * for every preference and resource lookup.
     */
    private Context mContext;
    /**
     * Default shared preferences, the same store getExtraValueDataA reads settings from.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Created once in the constructor and reused by every save.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * First-use time taken from SettingManager at construction only.
     */
    public String installedTime;
    /**
     * Defaults from the saved IME type preference (2 when missing) in statisticsDataInitA, then
     * replaced by position 6 of the stored a string when present.
     */
    public int cnIMEType;
    public int pyKeyboardType;
    public boolean enPredictionStatusEnable;
    /**
     * Empty by default and restored from position 33 of the stored a string; nothing else in this
     * class changes it.
     */
    public String timeOfStayInSettingGuide;
    /**
     * Labels of the installed input methods joined with '|'; null when the input method service is
     * unavailable, which save and getData then print as the text null, and empty when listing
     * fails.
     */
    public String inputMethodList;





    /**
     * Runs once per instance: schedules the daily alarm, then restores stored values in three
     * separate try blocks, so a failure in one (a short or malformed stored string, a missing
     * system service) does not stop the others. Only getInstance calls it. Apart from the five a
     * fields restored here and those set by statisticsDataInitA, the a fields keep Java defaults
     * until save runs getExtraValueDataA.
     */
    private StatisticsData(Context context) {
        // Runs before mContext is assigned, which is why the alarm code takes the context as a
        // parameter.
        initDailyAlarmManager(context);
        mContext = context;
        // Preferences and editor are fetched once here; save relies on both being set.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        mEditor = mSharedPreferences.edit();
        installedTime = SettingManager.getInstance(context).getFirstUseTime();

        try {
            // Sets identity fields and defaults first, so the values read back below override only
            // the five fields they touch.
            statisticsDataInitA();
            String strA = mSharedPreferences.getString(
                    context.getString(R.string.ime_info_A), null);
            // Absent when save has never run; the defaults from statisticsDataInitA then stand.
            if (strA != null) {
                String strs[] = strA.split(";");
                if (strs != null) {
                    // Positions follow save's order: 6 is cnIMEType, 7 pyKeyboardType, 8
                    // enPredictionStatusEnable, which getData numbers from 1 as a7, a8 and a9.
                    // Integer.valueOf throws on a non-number; Boolean.valueOf gives false for
                    // anything but "true", ignoring case.
                    cnIMEType = Integer.valueOf(strs[6]);
                    pyKeyboardType = Integer.valueOf(strs[7]);
                    enPredictionStatusEnable = Boolean.valueOf(strs[8]);
                    // Position 11 is curCellDictsName, sent as a12 by getData.
                    curCellDictsName = strs[11];
                    // Position 33 is timeOfStayInSettingGuide (a34). A stored string with fewer
                    // than 34 tokens throws here, after the four assignments above have already
                    // taken effect.
                    timeOfStayInSettingGuide = strs[33];
                }
            }
        } catch (Exception e) {
            // A failure keeps the fields assigned so far and the statisticsDataInitA defaults for
            // the rest; the b restore below still runs.
            e.printStackTrace();
        }

        try {
            // The b counters come from a separate entry; save in this class writes only the a
            // entry.
            String strB = mSharedPreferences.getString(
                    context.getString(R.string.ime_info_B), null);
            if (strB != null) {
                String strs[] = strB.split(";");
                // split drops trailing empty tokens, so a stored value made only of semicolons
                // gives an empty array and ends in statisticsDataInitB.
                if (strs != null && strs.length > 0) {
                    LOGD("loading pingback b");
                    int offset = 0;
                    // Data without the leading marker is stored one position earlier.
                    if (!"PLACEHOLDER".equals(strs[0])) {
                        LOGD("loading old pingback b");
                        // Example: with the marker, "PLACEHOLDER;5;7" gives b1=5 and b2=7 from
                        // tokens 1 and 2; without it, "5;7" gives the same values from tokens 0
                        // and 1.
                        offset = -1;
                    }
                    // Walks keys 1 to 2009 in order and stops at the first key with no token, so a
                    // shorter stored string restores a prefix of the counters and leaves higher
                    // keys at their current in-memory values.
                    for (int i = 1; i <= 2009; i++) {
                        int offsetIndex = i + offset;
                        if (offsetIndex < strs.length) {
                            // Non-int keys keep their default's class: the token is stored as
                            // text, or parsed as a Float or a Long to match.
                            if (pingbackBNotInt.indexOfKey(i) >= 0) {
                                Object o = pingbackBNotInt.get(i);
                                if (o instanceof String) {
                                    // String keys take the token as it is, with no parsing and no
                                    // failure case.
                                    pingbackBNotInt.put(i, strs[offsetIndex]);
                                } else if (o instanceof Number) {
                                    if (o instanceof Float) {
                                        // Float.valueOf throws NumberFormatException on a
                                        // non-number, which ends the whole loop through the outer
                                        // catch.
                                        pingbackBNotInt.put(i, Float.valueOf(strs[offsetIndex]));
                                    } else if (o instanceof Long) {
                                        pingbackBNotInt.put(i, Long.valueOf(strs[offsetIndex]));
                                    }
                                }
                                // getData and getB test pingbackBNotInt first, so this marker is
                                // never printed or returned.
                                pingbackB[i] = i; // The value itself is held in pingbackBNotInt.
                                LOGD("&b" + i + "=" + String.valueOf(strs[offsetIndex]));
                            } else {
                                // A token that is not an int, or is out of int range, throws and
                                // ends the loop; e.g. "PLACEHOLDER;3;x;9" sets b1=3 and leaves b2
                                // and b3 at their previous values.
                                pingbackB[i] = Integer.valueOf(strs[offsetIndex]);
                                LOGD("&b" + i + "=" + String.valueOf(strs[offsetIndex]));
                            }
                        } else {
                            break;
                        }
                    }
                } else {
                    // Reached only when the split yields nothing; seeds the string keys as in the
                    // case below.
                    statisticsDataInitB();
                }
            } else {
                // No stored b string: statisticsDataInitB seeds the string keys, and numeric
                // counters keep what pingbackB already holds, zeros in a fresh process.
                statisticsDataInitB();
            }
        } catch (Exception e) {
            // Keys restored before a failure keep their new values; later keys keep the values
            // they had.
            e.printStackTrace();
        }

        try {
            // getSystemService may return null, in which case inputMethodList stays null.
            InputMethodManager ims = (InputMethodManager) mContext
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ims != null) {
                // Each label comes from InputMethodInfo.loadLabel with the package manager and is
                // followed by '|'.
                List<InputMethodInfo> infos = ims.getInputMethodList();
                StringBuilder sb = new StringBuilder();
                PackageManager pm = mContext.getPackageManager();
                for (InputMethodInfo info : infos) {
                    sb.append(info.loadLabel(pm));
                    sb.append('|');
                }
                if (sb.length() > 0) {
                    // Removes the trailing separator: labels A, B and C build "A|B|C|" and end as
                    // "A|B|C"; an empty list gives an empty string.
                    inputMethodList = sb.deleteCharAt(sb.length() - 1).toString();
                } else {
                    inputMethodList = "";
                }
            }
        } catch (Exception e) {
            // Any failure while listing sets an empty string rather than keeping a partial list.
            inputMethodList = "";
        }
    }

    private void LOGD(String msg) {
    }















































    /** 用户云输入反馈状态 */
















    /** 用户云输入更新后反馈状态 */



    /** 快捷访问服务总开关状态 */





    /** 登陆方式 */

















    /** 智能搜索开关状态 */

    /** 浮动模式 */

    /** 手写笔迹效果设置 */

    /** 书写笔迹线宽 */


    /** 手写键盘模式（竖屏） */

    /** 手写键盘模式（横屏） */

    /** 大字典联想 */









    /** 消息通知开关 */














    




    

    /** 载入存储的数据（静态设置数据） */
    private void getExtraValueDataA() {
        // Called by save before serializing; rebuilds most a fields from default preferences,
        // SettingManager, Environment, VersionManager and DualSimUtil. Nothing here is caught, so
        // a failing read, such as a stored preference string that is not a number, throws out of
        // save before anything is written.
        SettingManager sm = SettingManager.getInstance(mContext);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        String keyThemeName = mContext.getString(R.string.pref_theme_current_used);
        curThemeName = settings.getString(keyThemeName, "");
        // An empty theme name becomes a fixed fallback name; currentUsingThemeType further down
        // compares against that same name, so an unset preference reports type 0.
        curThemeName = curThemeName.equals("") ? "sogou" : curThemeName;
        // Chinese prediction counts as on when the preference was never written.
        cnPredictionStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_cn_prediction), true);

        spaceCommitAssociationStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_space_commit_association), false);

        // The fuzzy preference is an int, and any non-zero value, e.g. 3, reports true.
        fuzzyStatusEnable = settings.getInt(mContext.getString(R.string.pref_fuzzy_status), 0) != 0;

        chsStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_cht), false);

        // Defaults to true, so an unset preference reports qwerty correction as on.
        qwertyCorrectStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_qwerty_correct_enable), true);

        autoSpaceStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_auto_space),
                false);

        autoCapStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_auto_cap), false);

        // Falls back to 4 when no size was stored.
        textSize = settings.getInt(mContext.getString(R.string.pref_word_text_size), 4);

        symbolPairStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_symbol_pair),
                true);

        symbolCommonUseStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_symbol_common_use), true);

        // Taken from SettingManager rather than read from preferences directly.
        vibrateValue = SettingManager.getInstance(mContext).getKeyVibrateValue();

        soundStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_keyboardfeedback_volume_switch), false);
        // Stored as a string and parsed; the default "1" gives 1, while a non-numeric stored value
        // throws NumberFormatException out of save.
        showPopupPreviewSet = Integer.parseInt(settings.getString(mContext
                .getString(R.string.pref_show_popup_preview_set), "1"));

        // Falls back to 2 when no height was stored.
        keyboardHeight = settings.getInt(mContext.getString(R.string.pref_keyboard_height), 2);

        // Comes from SettingManager's contact import setting, not from a preference key read here.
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

        // Kept as the stored text, default "500", and never parsed here.
        multimediaAutodownloadGPRSLimitSize = settings.getString(mContext
                .getString(R.string.pref_multimedia_auto_download_limit), "500");

        multimediaAutodownloadWIFIEnable = settings.getBoolean(mContext
                .getString(R.string.pref_multimedia_input_allow_wifi), true);

        qwertyAutosuggestPYStatusEnable = settings.getBoolean(mContext
                .getString(R.string.pref_qwerty_autosuggest_py), false);

        // Fixed to "0" on every refresh, so a value set by other code is overwritten before save
        // writes it.
        cloudInputState = "0";

        // Copies Environment.LARGE_SCREEN_MODE_ENABLE as it stands at the time of the save.
        isPad = Environment.LARGE_SCREEN_MODE_ENABLE;

        networkOperatorName = sm.getNetworkOperatorName();

        // Stored with the opposite sense: the preference defaults to true, so an unset preference
        // reports false here.
        whetherNotifyMmsWithStatusbar = !settings.getBoolean(mContext.getString(R.string.pref_multimedia_alert_type), true);

        // Memory use is sampled on each save, so the stored value reflects the moment of the last
        // save.
        totalMemoryUsed = Environment.usedMemory();

        // Kept as the stored text; the default is a hexadecimal color string and is not parsed.
        handwritingGestureColor = settings.getString(mContext.getString(R.string.pref_gesture_color), "0xFF000000");

        spKeyboardEnable = settings.getBoolean(mContext.getString(R.string.pref_double_input), false);

        contextAwareAdjustEnable = settings.getBoolean(mContext.getString(R.string.pref_context_aware_adjust), true);

        KeySoudLevel = SettingManager.getInstance(mContext).getKeySoundValue();

        // Integer.valueOf on the mode string from SettingManager; a non-numeric value throws out
        // of save.
        UsingDoubleType = Integer.valueOf(SettingManager.getInstance(mContext).getDoubleInputMode());

        // Sampled on each save, like the other memory figures below.
        pssMemory = Environment.getPssMemory(mContext);

        // Always false after a refresh; the preference is not read.
        hotdictStatusbarTipEnable = false;

        // Always false after a refresh.
        yueyuEnable = false;

        phoneCorrectStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_correct_enable), true);

        hwMarkPinyinStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_hw_mark_pinyin_enabled), false);

        // The four memory and ROM sizes are re-read from Environment on every save.
        totalAvaiableMemory = Environment.getTotalAvailableMemory(mContext);

        totalMemory = Environment.getTotalMemory(mContext);

        totalAvaiableRom = Environment.getAvailableInternalMemorySize();

        totalRom = Environment.getTotalInternalMemorySize();

        wallpaperEnable = settings.getBoolean(mContext.getString(R.string.pref_wallpaper_theme_enable), false);

        qwertyCorrectMarkerEnable = settings.getBoolean(mContext.getString(R.string.pref_qwerty_correct_marker_enable), true);

        phoneCorrectMarkerEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_correct_marker_enable), true);

        smartSearchEnable = settings.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false);

        // Always an empty string after a refresh.
        browserPackageList = "";

        // Reduces the boolean preference to a code: true, which is also the default, gives "4",
        // and false gives "0".
        cloudInputStateNew = settings.getBoolean(mContext.getString(R.string.pref_new_cloudinput_state_set), true) ? "4" : "0";

        // Always 0 after a refresh.
        loginType = 0;

        expressionQQNoShowEnable = sm.getQQExpressionNoShow();

        expressionQQAutoGetEnable = sm.getQQExpressionAutoGet();

        slideInputEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_input_enable), false);

        floatModeEnable = sm.getFloatMode();

        // Only the stored value 3, which is also the default, counts as enabled; e.g. "1" reports
        // false, and a non-numeric value throws out of save.
        handwrittingeffect = Integer.parseInt(settings.getString(mContext.getString(R.string.pref_hw_stroke_effect_set_new),"3")) == 3;

        // Falls back to 5 when no width was stored.
        handwrittingwidth = settings.getInt(mContext.getString(R.string.pref_hw_stroke_width),5);

        voiceInputSpeechAreaIndex = sm.getSpeechAreaIndex();

        // Always -1 after a refresh.
        voiceInputOfflineSpeechConditionIndex = -1;

        enQwertyDigitKeyboardEnable = settings.getBoolean(mContext.getString(R.string.pref_en_qwerty_digit_mode), false);

        // Must run after curThemeName is set above, because it reads the value with the fallback
        // already applied.
        currentUsingThemeType = curThemeName.equals("sogou") ? 0 : 1;

        // The lingxi mode flag wins: when set, the switch reports 1 without reading the stored
        // switch state.
        if (settings.getBoolean(mContext.getString(R.string.pref_lingxi_mode), false)) {
            smartSearchSwitchEnable = 1;
        } else {
            // Otherwise the stored state maps 0 to 0 and 3 to 3; every other value, including the
            // default -1 for an unset preference or a stored 1, reports 2.
            int state = settings.getInt(mContext.getString(R.string.pref_ss_switch_state), -1);
            smartSearchSwitchEnable = state == 0 ? 0
                    : state == 3 ? 3: 2;
        }

        smartSearchEngineCode = sm.getCurrentSmartSearchEngine();

        darkmodeEnable = settings.getBoolean(mContext.getString(R.string.pref_dark_keyboard_mode_enable), false);

        // Whether the device supports two SIM cards, as DualSimUtil reports it on this save.
        isDoubleCardPhone = DualSimUtil.supportDualSim(mContext);

        stateOfDoubleSimCard = DualSimUtil.getSimCardState(mContext);

        phoneApostrophEnable = settings.getBoolean(mContext.getString(R.string.pref_phone_keyboard_apostrophe), false);

        // The portrait keyboard preference is a numeric string whose default is a resource value;
        // whatever is stored must parse as an int.
        enKeyboardType = Integer.parseInt(settings.getString(mContext
                .getString(R.string.pref_keyboard_portrait_raw), mContext.getString(R.string.val_kbd_qwerty)));

        directSendVoiceInQQEnable = settings.getBoolean(mContext
                .getString(R.string.pref_direct_send_voice_in_qq), false);

        showExpressionPicEnable = settings.getBoolean(mContext.getString(R.string.pref_expression_pic_enable),
                true);
        showExpressionEmojiEnable = settings.getBoolean(mContext.getString(R.string.pref_expression_emoji_enable),
                false);

        // SettingManager returns both recognise modes as strings; each must parse as an int or
        // save fails.
        hwPortMode = Integer.parseInt(sm.getHWPortRecognizeModeNew());
        hwLandMode = Integer.parseInt(sm.getHWLandRecognizeModeNew());

        hwLargeDictEnable = settings.getBoolean(mContext.getString(R.string.pref_hw_large_dict_enable), false);

        vibrateStatusEnable = settings.getBoolean(mContext.getString(R.string.pref_keyboardfeedback_vibration_switch),false);

        expressionAddedPackageNum = settings.getInt(mContext.getString(R.string.expression_sogou_package_num),0);

        prefRareWordEnable = settings.getBoolean(mContext.getString(R.string.pref_rare_word), true);

        prefSymbolCommonUseForNineKeysEnable = settings.getBoolean(mContext.getString(R.string.pref_symbol_common_use_for_nine_keys), true);

        prefDianHuaEnable = settings.getBoolean(mContext.getString(R.string.pref_dian_hua), true);
        
        // Always 0 after a refresh.
        currentUsingThemeisSoundTheme = 0;

        fanlingxiEnable = settings.getBoolean(mContext.getString(R.string.pref_fanlingxi_mode), false);

        // When the passive preference is unset, its default comes from SettingManager's own mode
        // flag rather than a constant.
        passiveFanlingxiEnable = settings.getBoolean(mContext.getString(R.string.pref_fanlingxi_passive_mode),SettingManager.getInstance(mContext).isFanlingxiMode());

        // The boolean notify switch is reported as 1 or 0.
        boutiqueAppSwitch = SettingManager.getInstance(mContext).getMessageNotifySwitch() ? 1 : 0;

        // Always 1 after a refresh.
        browserNetSwitch = 1;

        expressionEmojiRecentNum = settings.getInt(mContext.getString(R.string.expression_emoji_recent_num), 0);
        expressionSymbolRecentNum = settings.getInt(mContext.getString(R.string.expression_symbol_recent_num), 0);
        expressionPicRecentNum = settings.getInt(mContext.getString(R.string.expression_pic_recent_num), 0);

        // Always 0 after a refresh.
        currentUsingThemeisAnimTheme = 0;

        // Version code VersionManager reports for one named component; currentUsingPatchVersion
        // further down does the same for another name.
        currentUsingCoreVersion = VersionManager.getInstance(mContext).getUsingVersionCode("sogouime_sdk");

        shortcutphrasesBasePhraseNumber = settings.getInt(mContext.getString(R.string.shortcutphrases_base_number), 0);
        shortcutphrasesDownloadTabNumber = settings.getInt(mContext.getString(R.string.shortcutphrases_download_tab_number), 0);

        tmStartCalTime = SettingManager.getInstance(mContext).getTmStartTime();

        tmsTimeLength = SettingManager.getInstance(mContext).getTmsTimeLength();

        // Parsed as an int and widened into the long field; the default is a resource value that
        // must parse as well.
        pinyinKeyboardStateInLandscape = Integer.parseInt(settings.getString(mContext.getString(R.string.pref_keyboard_landscape_chinese),mContext.getString(R.string.val_kbd_qwerty)));

        patchInstalllStatus = SettingManager.getInstance(mContext).getPatchInstallStatus();

        smartCorrectEnable = settings.getBoolean(mContext.getString(R.string.pref_smart_correct_setting), true);

        autoSuggest = settings.getBoolean(mContext.getString(R.string.pref_auto_suggest), false);

        keyboardRawMode = settings.getBoolean(mContext.getString(R.string.pref_keyboard_raw_mode), false);

        // Always 0 after a refresh.
        clipboardContentNums = 0;

        talkbackStatus = SettingManager.getInstance(mContext).getTalkbackStatus();

        currentUsingPatchVersion = VersionManager.getInstance(mContext).getUsingVersionCode("magic");

        currentUseThemeId = settings.getString(mContext.getString(R.string.pref_theme_id_current_used),"");
        currentUseThemeId = currentUseThemeId.equals("") ? "" : currentUseThemeId;

        // Always 0 after a refresh.
        quickAccessibilityServiceSwitch = 0;

        contactPrediction = settings.getBoolean(mContext.getString(R.string.pref_dict_contacts_prediction), true);

        // Always false after a refresh.
        themeCandOpSwitch = false;

        // Three states: uploading off gives 1; on with fewer than 5 uploads gives 0; on with 5 or
        // more gives 2, e.g. a count of 7 reports 2.
        contactUploadStatus = SettingManager.getInstance(mContext).getContactUploadStatus() ? (SettingManager.getInstance(mContext).getContactUploadCount() < 5 ? 0 : 2) : 1;

        notificationPermissionStatus = Environment.isNotificationsEnabled(mContext);

        // Boolean preferences reduced to 1 or 0; when unset, candidate sliding reports 0 and
        // cursor sliding reports 1.
        slideCandidatesEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_move_candidates_enable),false) ? 1 : 0;
        slideCursorEnable = settings.getBoolean(mContext.getString(R.string.pref_slide_move_cursor_enable),true) ? 1 : 0;

        contactReadPermissionStatus = SettingManager.getInstance(mContext).getContactReadPermissionStatus();
    }

    /** 载入存储的额外数据（动态变化数据） */
    private void getExtraValueDataB(boolean isIMEReady) {
        // Updates the b keys that are computed rather than counted, just before save serializes.
        // Every exception is swallowed silently, so assignments made before a failure stay and
        // later ones are skipped.
        try {

            // Queries the engine only when save's flag says so; otherwise key 394 keeps its
            // previous value.
            if (isIMEReady) {
                pingbackB[394] = IMEInterface.getInstance(mContext).getCoreInfo(1);
            }

            // Milliseconds since the last hot dictionary upgrade time that SettingManager has
            // stored.
            long timeInMs =
                System.currentTimeMillis()
                - SettingManager.getInstance(mContext).getHotDictLatestUpgradeTime();

            // Within one hour (3600000 ms) both rates keep their previous values. Beyond it, hours
            // = ms / 3600000 as a float, and keys 592 and 591 become 16 and 571 divided by that:
            // after 8 hours they are 2.0 and 71.375.
            if (timeInMs > 3600000) {
                // 大于1小时则计算
                float time = (float) (timeInMs / 3600000.0F);
                pingbackBNotInt.put(592, 16.0F / time);
                pingbackBNotInt.put(591, 571.0F / time);
            }

            // Keys 1227 to 1232 are cleared on every save, so getData called after save reports 0
            // for them.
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
     * Creates the singleton lazily with double-checked locking on the volatile field. Only the
     * first caller's context is kept; later contexts are ignored until releaseInstance clears the
     * field. The first call does the constructor's preference reads and alarm setup on the calling
     * thread.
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
     * Returns the epoch milliseconds of the next local midnight: setting HOUR_OF_DAY to 24 on the
     * lenient default Calendar rolls into the following day, so 15:30 on one day gives
     * 00:00:00.000 of the next. Called exactly at midnight it returns the midnight 24 hours later.
     */
    private long getTimesTomorrowZero() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        // Seconds, minutes and milliseconds are zeroed so the result lands exactly on midnight
        // rather than carrying the current time's sub-hour part.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * Fires the compensation broadcast at once, not through AlarmManager, using an action string
     * distinct from the daily alarm's.
     */
    private void initDailyAlarmAddition(Context context) {
        Intent newIntent = new Intent(context, AutoUpgradeReceiver.class);
        newIntent.setAction("sogou.action.statisticsdata.onedayup.addition");
        // The intent names AutoUpgradeReceiver explicitly, so the broadcast goes to that receiver
        // only.
        context.sendBroadcast(newIntent);
    }

    /**
     * Schedules a repeating broadcast at each local midnight and, when the last statistics refresh
     * is missing or older than a day, sends one extra broadcast at once. Runs from the
     * constructor, before mContext is assigned.
     */
    private void initDailyAlarmManager(Context context) {
        long nowTime = System.currentTimeMillis();
        // 0 means no refresh time has ever been recorded.
        long lastRefreshTime = SettingManager.getInstance(context).getLastStatisticsDataRefreshTime();
        long tmsTimesZero = getTimesTomorrowZero();

        Intent intent = new Intent(context, AutoUpgradeReceiver.class);
        intent.setAction("sogou.action.statisticsdata.onedayup");
        // The same explicit intent and request code 0 give a matching PendingIntent on every call,
        // which lets the cancel below remove the alarm set by an earlier instance instead of
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancelled first, then set again as a repeating RTC alarm from the next midnight with a
        // one-day interval; RTC alarms do not wake a sleeping device, so delivery waits until it
        // is awake.
        alarmManager.cancel(pendingIntent);

        // 每天零点重复启动
        alarmManager.setRepeating(AlarmManager.RTC, tmsTimesZero,
                DateUtils.DAY_IN_MILLIS, pendingIntent);

        // 补偿1天的定时器
        if (lastRefreshTime == 0 || (lastRefreshTime > 0 && tmsTimesZero - lastRefreshTime > DateUtils.DAY_IN_MILLIS)) {
            // Fires when nothing was ever recorded or more than 24 hours separate the last refresh
            // from the coming midnight: with that midnight at T, a refresh at T minus 30 hours
            // triggers it and one at T minus 10 hours does not. A negative stored time matches
            // neither case.
            initDailyAlarmAddition(context);
        }
    }

    /**
     * Drops the singleton so the next getInstance builds a new one, repeating the alarm setup and
     * the restore from preferences. The static b arrays are not cleared, but that restore
     * overwrites every key that has a stored token.
     */
    public static void releaseInstance() {
        gStatisticsData = null;
    }

    private void resetExtraValues() {

    }

    /**
     * Sets the identity fields once per instance and gives defaults to the five a fields that the
     * constructor may then replace from the stored string; it runs before that restore so restored
     * values win.
     */
    private void statisticsDataInitA() {
        SettingManager sm = SettingManager.getInstance(mContext);
        PreferenceManager.getDefaultSharedPreferences(mContext);

        // First a field, written at position 0 by save and as a1 by getData.
        iMEINumber = sm.getIMEI();

        imeVersion = sm.getVersionName();

        sDKVersion = sm.getPlatformName();

        fRNumber = sm.getChannel();

        resolution = Environment.getSysResolution(mContext);

        phoneModel = sm.getPhoneType();

        // Falls back to 2 when no saved IME type exists.
        cnIMEType = sm.getProperty(R.string.pref_saved_ime_type, 2);

        // Fixed defaults for the fields restored from positions 7, 8 and 33; a stored a string
        // replaces them when present.
        pyKeyboardType = 1;

        enPredictionStatusEnable = false;

        timeOfStayInSettingGuide = "";

    }

    /**
     * Seeds the string-valued b keys when no stored b data is found: 131 to 134 get a single space
     * and 279 an empty string, unlike the empty strings the initializer and resetData use for 131
     * to 134. Numeric keys are untouched.
     */
    private void statisticsDataInitB() {
        pingbackBNotInt.put(131, " ");
        pingbackBNotInt.put(132, " ");
        pingbackBNotInt.put(133, " ");
        pingbackBNotInt.put(134, " ");
        pingbackBNotInt.put(279, "");
    }





    /**
     * Returns the in-memory statistics to their starting state: all int counters zero, every
     * non-int key back to its typed default, the word timing sums zero, and the stored OCR content
     * preference emptied. The stored a and b strings are not rewritten.
     */
    public void resetData() {
        resetExtraValues();
        SettingManager.getInstance(mContext).setStringValue(
                mContext.getString(R.string.pref_ocr_content_info), "", true);

        // Only resetData resets these sums.
        mWordsInputTimeSum = 0;
        mWordsInputKeyLength = 0;
        mWordsChooseTimeSum = 0;
        mWordsChooseNumber = 0;

        // Zeroes every slot, including the marker slots of the non-int keys, which the loop below
        // puts back.
        Arrays.fill(pingbackB, 0);
        // The defaults must keep their classes (String, Float, Long), since the constructor's
        // parsing and getData's output depend on them; 0.0f and 0L below match the initializer.
        pingbackBNotInt.put(131, "");
        pingbackBNotInt.put(132, "");
        pingbackBNotInt.put(133, "");
        pingbackBNotInt.put(134, "");
        pingbackBNotInt.put(279, "");
        pingbackBNotInt.put(591, 0.0f);
        pingbackBNotInt.put(592, 0.0f);
        pingbackBNotInt.put(662, 0L);
        pingbackBNotInt.put(707, 0L);
        pingbackBNotInt.put(708, 0L);
        pingbackBNotInt.put(709, 0L);
        pingbackBNotInt.put(1213, 0L);
        pingbackBNotInt.put(1214, 0L);
        pingbackBNotInt.put(1215, 0L);
        pingbackBNotInt.put(1216, 0L);

        // Puts back the key-number markers, e.g. pingbackB[591] = 591, so the array matches what
        // the constructor leaves after a restore; getData and getB check pingbackBNotInt first, so
        // markers never surface.
        for (int i = 0; i < pingbackBNotInt.size(); i++) {
            pingbackB[pingbackBNotInt.keyAt(i)] = pingbackBNotInt.keyAt(i);
        }
        LOGD("reset pingback b data");
    }

    /**
     * Refreshes the a fields and the computed b keys, then writes the 137 a values in getData's
     * order, separated by ';', under the a preference key. The flag reaches getExtraValueDataB and
     * only decides whether key 394 is read from the engine. commit() writes synchronously on the
     * calling thread and its result is ignored; the b counters are not part of this string.
     */
    public void save(boolean recycling) {
        getExtraValueDataA();
        getExtraValueDataB(recycling);
        StringBuilder info = new StringBuilder();

        // Position k, counted from 0, is a(k+1) in getData; the constructor reads positions 6, 7,
        // 8, 11 and 33 back, so reordering or inserting fields before them changes what it
        // restores.
        info.append(iMEINumber).append(";");
        info.append(imeVersion).append(";");
        info.append(sDKVersion).append(";");
        info.append(fRNumber).append(";");
        info.append(resolution).append(";");
        info.append(phoneModel).append(";");
        // Positions 6 to 8 are the ones read back into cnIMEType, pyKeyboardType and
        // enPredictionStatusEnable on the next construction.
        info.append(cnIMEType).append(";");
        info.append(pyKeyboardType).append(";");
        // Booleans are written as true or false here, unlike getData, which turns most of them
        // into 1 or 0; the restore's Boolean.valueOf expects this text form.
        info.append(enPredictionStatusEnable).append(";");
        info.append(curThemeName).append(";");
        info.append(inputMethodList).append(";");
        // Position 11, read back into curCellDictsName on construction.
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
        // Position 33, the last one the constructor reads back.
        info.append(timeOfStayInSettingGuide).append(";");
        info.append(timeOfHotdictPageUpdate).append(";");
        info.append(lockCandidatebarHeight).append(";");
        info.append(multimediaAutodownloadGPRSEnable).append(";");
        info.append(multimediaAutodownloadGPRSLimitSize).append(";");
        info.append(multimediaAutodownloadWIFIEnable).append(";");
        info.append(qwertyAutosuggestPYStatusEnable).append(";");
        // Always "0" here, because getExtraValueDataA has just fixed it.
        info.append(cloudInputState).append(";");
        info.append(isPad).append(";");
        info.append(networkOperatorName).append(";");
        info.append(whetherNotifyMmsWithStatusbar).append(";");
        // The memory snapshot taken moments earlier by getExtraValueDataA.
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
        // Always -1 here, set by getExtraValueDataA just before.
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
        // These two switches are written as 1 or 0 rather than true or false, matching a103 and
        // a104 in getData.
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
        // The four switches from here on are also written as 1 or 0.
        info.append(gamekeboadSwitch ? 1 : 0).append(";");
        info.append(directSendVoiceTextInWeixinSwitch ? 1 : 0).append(";");
        info.append(contactPrediction ? 1 : 0).append(";");
        info.append(themeCandOpSwitch ? 1 : 0).append(";");
        info.append(contactUploadStatus).append(";");
        info.append(notificationPermissionStatus).append(";");
        info.append(slideCandidatesEnable).append(";");
        info.append(slideCursorEnable).append(";");
        // The last field is an int and never empty, so split on restore keeps every earlier
        // position, even where earlier text fields are empty.
        info.append(contactReadPermissionStatus);

        StringBuilder b = new StringBuilder();
        b.append(info);

        // Only the a string is stored; the b counters stay in the static arrays.
        mEditor.putString(mContext.getString(R.string.ime_info_A), b.toString());
        mEditor.commit();
    }

    /**
     * Renders the current a field values and all b counters as a1=…&…&a137=…&b1=…&…&b2009=…, in
     * the same a order as save, appending each value as it is. It refreshes nothing, so call save
     * first for current settings; before any save most a fields still hold Java defaults.
     */
    public String getData() {
        StringBuilder info = new StringBuilder();
        info.append("a1=").append(iMEINumber).append("&");
        info.append("a2=").append(imeVersion).append("&");
        info.append("a3=").append(sDKVersion).append("&");
        info.append("a4=").append(fRNumber).append("&");
        info.append("a5=").append(resolution).append("&");
        info.append("a6=").append(phoneModel).append("&");
        info.append("a7=").append(cnIMEType).append("&");
        info.append("a8=").append(pyKeyboardType).append("&");
        // Most booleans are sent as 1 or 0 through the ternary; the exceptions print true or
        // false.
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
        // isReinstall is not set in this class, so it prints 0 unless other code set it.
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
        // a46, a48, a49, a55, a56 and a60 append their booleans directly and so print true or
        // false.
        info.append("a46=").append(installLocationInSdcard).append("&");
        info.append("a47=").append(handwritingGestureColor).append("&");
        info.append("a48=").append(spKeyboardEnable).append("&");
        info.append("a49=").append(contextAwareAdjustEnable).append("&");
        info.append("a50=").append(KeyboardSelectedInGuide).append("&");
        info.append("a51=").append(KeySoudLevel).append("&");
        info.append("a52=").append(UsingDoubleType).append("&");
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
        // One of 0, 1, 2 or 3, as derived in getExtraValueDataA.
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
        // One of 0, 1 or 2, as derived from the upload switch and count in getExtraValueDataA.
        info.append("a133=").append(contactUploadStatus).append("&");
        info.append("a134=").append(notificationPermissionStatus).append("&");
        info.append("a135=").append(slideCandidatesEnable).append("&");
        info.append("a136=").append(slideCursorEnable).append("&");
        // The last a pair has no trailing '&'; each b pair below begins with one.
        info.append("a137=").append(contactReadPermissionStatus);

        StringBuilder b = new StringBuilder();
        b.append(info);
        // b field
        for (int i = 1; i <= 2009; i++) {
            b.append("&b" + i + "=");
            // The non-int lookup has to come first, because pingbackB holds only the key number
            // for those keys.
            if (pingbackBNotInt.indexOfKey(i) >= 0) {
                b.append(pingbackBNotInt.get(i));
            } else {
                b.append(pingbackB[i]);
            }
        }

        return b.toString();
    }

    /**
     * Returns the stored object for non-int keys and a boxed Integer otherwise, so callers cast by
     * key type, e.g. Long for key 1213 and Integer for key 2. Index 0 returns pingbackB[0]; an
     * index below 0 or above 2009 throws ArrayIndexOutOfBoundsException.
     */
    public Object getB(int index) {
        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            return pingbackBNotInt.get(index);
        } else {
            return pingbackB[index];
        }
    }

    /**
     * Replaces a counter rather than adding to it, so an increment takes getB, an add and setB.
     * Non-int keys accept any object unchecked and getData prints its toString; int keys take
     * Number.intValue(), so 3.9f stores 3 and 5000000000L wraps to 705032704, while a value that
     * is not a Number, such as a String, is ignored without error.
     */
    public void setB(int index, Object obj) {
        // Only the upper bound is checked here; a negative index with a Number value fails later
        // on the array access with ArrayIndexOutOfBoundsException.
        if (index > 2009) {
            throw new IndexOutOfBoundsException("pingback index " + index + " not valid");
        }

        if (pingbackBNotInt.indexOfKey(index) >= 0) {
            // put on an existing key replaces the value in place, so the set of non-int keys does
            // not grow.
            pingbackBNotInt.put(index, obj);
        } else {
            if (obj instanceof Number) {
                // Narrowing keeps the low 32 bits: a long above the int range wraps and a float or
                // double loses its fraction.
                pingbackB[index] = ((Number) obj).intValue();
            }
        }
    }
}
