package com.sohu.inputmethod.settings.internet;

/**
 * For collecting usage statistics of sogou input method.
 */
public final class StatisticsData {
    /**
     * No other key in this class uses 58, so this value cannot be confused with any counter key. A
     * new key must not take 58.
     */
    public static final int EMPTY = 58;// empty data

    /**
     * Every key here is a compile-time constant, so classes that use one copy its number into
     * their own code. After changing a value, rebuild every class that uses it, or that class
     * keeps counting under the old number.
     */
    public static final int dictUploadCounts = 2;

    public static final int dictDownloadCounts = 3;

    public static final int dictUpgradeCounts = 7;

    /**
     * Every key in this class is below this value; the largest shown is 1850. A new key has to
     * stay below 2009 to keep that true.
     */
    public static final int MAX_B = 2009;

    /* the PlaceHolder Key */
    public static final String PLACEHOLDER = "PLACEHOLDER";

    /**
     * This is constant false, so any code guarded by it never runs unless this is changed and the
     * code is rebuilt.
     */
    private static final boolean DEBUG = false;

    private static final String TAG = "StatisticsData";

    public static final int deleteUserDictCounts = 33;

    public static final int deleteUserInputCounts = 35;
    
    public static final int ctrlPlusPeriodClickedTimes = 1351;
    
    /**
     * Phone variant of the edit-window backspace counter. It is distinct from 235 and 337.
     */
    public static final int backspaceClickTimesInEditViewContainerInPhone = 336;
    
    public static final int enCnSwitchCounts = 43;
    
    public static final int deleteCounts = 50;
    
    public static final int allKeysCounts = 51;
    
    /**
     * This is its own key. crashTimesByNullPointer (109), crashTimesByOutOfMemory (110) and
     * anrCrashCount (1229) are counted under different numbers, so a crash recorded under one does
     * not appear under the others.
     */
    public static final int crashTimes = 54;
    
    public static final int closeButtonCounts = 57;
    
    public static final int associationWordCommitCounts = 55;
    
    public static final int associationWordDisplayedCounts = 63;
    
    public static final int clearUserDictCounts = 66;
    
    public static final int clickMicButtonCounts = 67;
    
    public static final int deleteOnVoiceCounts = 68;
    
    /** cloud input statistics begin */
    public static final int cloudInputShowCountsCommitted = 194;
    
    /**
     * This differs from cloudInputShowCountsCommitted above only in the case of one letter. Java
     * treats them as two separate keys, 78 and 194, so check the exact spelling before using
     * either.
     */
    public static final int cloudinputShowCounts = 78;
    
    public static final int cloudinputSelectCounts = 79;
    
    public static final int cloudinputCancelCounts = 80;
    
    public static final int cloudinputFailCounts = 81;
    
    public static final int cloudinputRequestCounts = 82;
    
    public static final int cloudinputCombinationCounts = 83;
    
    public static final int cloudinputSendCounts = 84;
    
    /**
     * The common cloud keys (311, 312) sit far from the cloud input block (78 to 84). Values here
     * are not grouped by feature, so a key's neighbours in the file do not show which numbers are
     * free.
     */
    public static final int commonCloudSelectCounts = 311;
    
    public static final int commonCloudShowCountsCommitted = 312;

    // 输入情境云候选统计
    /** 情境云候选首词显示并完整上屏的次数 */
    public static final int contextAwareCloudShowCountsCommitted = 318;

    /**
     * The T9 keys are separate from the plain ones. 226 is not 194, and 225 is not 79, so each
     * keyboard layout is counted under its own number.
     */
    public static final int cloudInputShowCountsCommittedT9 = 226;
    
    public static final int cloudinputSelectCountsT9 = 225;

    public static final int apkResultShowCountsByQrcode = 206;
    
    public static final int downloadButtonClickCountsInApkResult = 209;
    
    /**
     * '|' below has a special meaning in regular expressions, while ';' has none. If either is
     * passed to String.split, '|' has to be escaped or the split goes wrong.
     */
    private static final String DATA_SPLITOR = ";";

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
    /**
     * There are three backspace keys for the edit window: this one (235), the phone one (336) and
     * the QWERTY one (337). Their trailing comments read the same, so choose by name and value,
     * not by comment.
     */
    public static final int BackspaceClickTimesInEditViewContainer = 235; // 编辑窗口中,点击backspace的次数

    /**
     * This is a separate key from BackspaceClickTimesInEditViewContainer (235), even though the
     * comment is the same.
     */
    public static final int backspaceClickTimesInEditViewContainerInQwerty = 337; // 编辑窗口中,点击backspace的次数

    public static final int activeClickCommitTimesOfFirstHandWrittingResult = 745;

    public static final int commitTimesOfHandwritting3rdLegendResult = 747;

    public static final int commitTimesOfHandwritting4thLegendResult = 749;

    /*****
     * 跨截屏OCR识图统计相关项
     *****/
    public static final int crossPlatformOCRTakePhotoCounts = 1847;
    /**
     * The OCR keys take 1847 through 1850 in a row. No other key in this class uses these numbers.
     */
    public static final int crossPlatformOCRResultShown = 1848;
    public static final int crossPlatformOCRResultCopyCounts = 1849;
    public static final int crossPlatformOCRResultSendCounts = 1850;

	public static final int cameraAndQrcodeButtonClickCounts = 196;

    /**
     * From here on the names are in plain character order, capitals before lower case, so the
     * values jump around. To pick a new value, search every key in the class, not the neighbouring
     * lines. No two keys shown here share a value.
     */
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
    /**
     * This 9-key variant (768) is a separate key from SlideInputFirstScreenCandidateCommitTimes
     * (641).
     */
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
    public static final int averageKeyIntervalTimes = 152;
    public static final int averageWordsChooseTimes = 154;
    public static final int backBtnClickTimesInQQAccountEditor = 1071;
    public static final int baikeDetailTimes = 1270;
    public static final int baikeIconClickTimes = 1190;
    public static final int baikeRequestHasResultTimes = 1264;
    public static final int baikeRequestTimes = 1192;
    public static final int baikeSendUrlTimes = 1280;
    public static final int baikeShareTimes = 1275;
    public static final int baseExpressionCommitAverageTime = 453;
    public static final int baseExpressionCommitCounts = 371;
    /**
     * The before-JellyBean and after-JellyBean keys (380, 379) are separate from the total
     * baseExpressionCommitCounts (371). Recording under one does not add to the others.
     */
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
    /**
     * This pairs with contextAwareCloudShowCountsCommitted (318) near the top of the file. The two
     * are one apart in value but far apart in the file.
     */
    public static final int contextAwareCloudSelectCounts = 317;
    public static final int controlPanelBiHuaFilterIconClickTimes = 481;
    public static final int controlPanelDigitFilterIconClickTimes = 483;
    public static final int controlPanelEnglishFilterIconClickTimes = 482;
    public static final int controlPanelHandlePulledTimes = 478;
    public static final int controlPanelHandlePushedTimes = 479;
    public static final int controlPanelInFilterTabShowTimes = 477;
    public static final int controlPanelPinyinFilterIconClickTimes = 480;
    /**
     * The first-candidate correction keys (283, 284) are separate from the QWERTY correction keys
     * (163, 164), even though the names are alike.
     */
    public static final int correctResultPickedTimesFirstCandidate = 284;
    public static final int correctResultPickedTimesInQwertyCorrectOn = 164;
    public static final int correctResultShowTimesFirstCandidate = 283;
    public static final int correctResultShowTimesInQwertyCorrectOn = 163;
    public static final int countClickContactPredictionTime = 1512;
    public static final int countContactPredictionShowTime = 1511;
    public static final int countContactWordUpScreenTime = 1513;
    public static final int coverInstallCount = 1231;
    /**
     * Pinyin and English each have their own 9-key and 26-key switch keys: 411 and 412 for Pinyin,
     * 414 and 415 for English. Pick the key that matches both the language and the layout.
     */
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
    /**
     * The Py9 key is 475 and the Py26 key is 476. They are distinct from TotalDeleteTimesInPy9
     * (269) and TotalDeleteTimesInPy26 (270).
     */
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
    /**
     * These names use "Frist" as written; the constant names must be used with that exact
     * spelling. Values 1579 to 1587 form one unbroken run.
     */
    public static final int emojiUpdateAddClickTimeForFristShow = 1580;
    public static final int emojiUpdateAddSuccessForClickShow = 1586;
    public static final int emojiUpdateAddSuccessForFristShow = 1581;
    public static final int emojiUpdateCancelClickTimeForClickShow = 1587;
    public static final int emojiUpdateCancelClickTimeForFristShow = 1582;
    public static final int emojiUpdateFristShow = 1579;

}
