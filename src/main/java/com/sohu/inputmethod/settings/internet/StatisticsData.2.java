package com.sohu.inputmethod.settings.internet;

/**
 * Integer keys used to record usage statistics.
 */
public final class StatisticsData {
    /** 关闭英文全键盘Shift的点击次数 */
    public static final int enQwertyClickShiftCloseTimes = 1147;
    /** 打开英文全键盘Shift的点击次数 */
    public static final int enQwertyClickShiftOpenTimes = 1146;
    /**
     * Every value here is a compile-time constant, so a class compiled against this one holds the
     * number itself rather than a reference to the field. A changed value reaches that class only
     * after it is recompiled. No two keys in this class share a number, so a new key needs a
     * number not used here.
     */
    public static final int enSwitchCounts = 44;
    public static final int englishTabClickTimes = 731;
    public static final int enterCommitCounts = 30;
    public static final int enterDigitKeyboardCounts = 39;
    public static final int enterSettingsCounts = 107;
    /**
     * The tab keys from 702 to 709 form pairs. A tab's stay-duration key is its visit key plus 4:
     * hotdict 702→706, theme 703→707, dict 704→708, recommend 705→709.
     */
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayDictTabDuration = 708;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayHotdictTabDuration = 706;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayRecommendTabDuration = 709;
    public static final int enterSogouIMETabActivityFromSogouLogoAndStayThemeTabDuration = 707;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitDictTabTimes = 704;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitHotdictTabTimes = 702;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitRecommendTabTimes = 705;
    public static final int enterSogouIMETabActivityFromSogouLogoAndVisitThemeTabTimes = 703;
    /**
     * 1198 lies outside the 1056–1070 range used by the other symbol keys, so no rule by range
     * covers the symbol keys.
     */
    public static final int enterSymbolShopTimes = 1198;
    public static final int enterSymbolTableCounts = 46;
    public static final int enterThemeManagerCounts = 108;
    public static final int enterThemeManagerCountsInLandscape = 106;
    /**
     * The entrance keys from 896 to 909 follow no pattern by name, so each must be looked up here
     * rather than worked out from a neighbour.
     */
    public static final int entranceAppAreaShowTimes = 907;
    /**
     * The app page keys pair up by page, and the click key is the show key plus 3. For example,
     * the first page shows under 931 and clicks under 934, and the third page uses 933 and 936.
     */
    public static final int entranceAppFirstPageClickTimes = 934;
    public static final int entranceAppFirstPageShowTimes = 931;
    public static final int entranceAppSecondPageClickTimes = 935;
    public static final int entranceAppSecondPageShowTimes = 932;
    public static final int entranceAppTabClickTimes = 902;
    /**
     * The entrance-tab remain-time keys run from 1398 to 1402 in this order: recommend, theme,
     * expression, hotwords, app.
     */
    public static final int entranceAppTabRemainTime = 1402;
    public static final int entranceAppThirdPageClickTimes = 936;
    public static final int entranceAppThirdPageShowTimes = 933;
    public static final int entranceExpressionTabClickTimes = 901;
    public static final int entranceExpressionTabRemainTime = 1400;
    /**
     * Keys 1644 to 1651 cover clicks on four tabs, shows on three of them, and one remain time.
     * For the cell, LBS and SPhrases tabs, the show key is the click key plus 3 (1645→1648,
     * 1646→1649, 1647→1650). The hot-dict tab has a click key (1644) but no show key.
     */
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
    /**
     * Recent- and recommend-tab commit keys run from 1165 to 1169: emoji recent, symbol recent,
     * symbol recommend, picture recent, picture recommend. The matching tab-click keys (1064 to
     * 1068) follow a different order, so the commit key cannot be found from the click key by an
     * offset.
     */
    public static final int expressionEmojiRecentTabCommitTime = 1165;
    public static final int expressionFunctionViewEmojiClickTimes = 1060;
    public static final int expressionFunctionViewPicClickTimes = 1062;
    public static final int expressionFunctionViewQutuClickTimes = 1063;
    /**
     * The function-view click keys run from 1060 to 1063: emoji, symbol, picture, qutu. Their
     * order differs from the order of the declarations here.
     */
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
    /**
     * 1056 counts all symbol commits. The source-specific keys follow in order: keyboard 1057,
     * candidate 1058, association 1059. The app-specific keys for QQ (1069) and Weixin (1070) sit
     * after the tab-click block.
     */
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
    /**
     * Person-name mode and T9 each have their own first-candidate key (232 and 159), separate from
     * the plain key 19.
     */
    public static final int firstCandidateCommitCountsPersonNameMode = 232;
    /**
     * The T9 keys for 17, 18 and 19 sit 140 higher (157, 158, 159). The initiative-word pairs
     * 64/160 and 65/161 are 96 apart, so no single offset turns a base key into its T9 key.
     */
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
     * Because this field is volatile, a reference written to it by one thread is seen by other
     * threads without a lock. Those threads also see the writes that built the object before the
     * reference was stored.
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
    /**
     * Handwriting candidates use 593 for shows and 594 for all commits, and a commit at position n
     * (1–5) uses 594 + n, so position 3 is 597. Legend keys follow the same layout one block up:
     * 600 for shows, 601 for all commits, and 601 + n for position n, so position 3 is 604.
     */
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
    /**
     * The home-tab remain times run from 1652 to 1654 for cell, LBS and SPhrases. Item-click keys
     * exist only for cell (1655) and LBS (1656).
     */
    public static final int homeCellDictTabItemClickTimes = 1655;
    public static final int homeCellDictTabRemainTime = 1652;
    public static final int homeLBSDictTabItemClickTimes = 1656;
    public static final int homeLBSDictTabRemainTime = 1653;
    public static final int homeSPhrasesTabRemainTime = 1654;
    public static final int horizontalSlideTimesInCodeView = 719;
    /**
     * hotDictNoticationClickTimes (983) and hotdictNotificationClickTimes (184) are separate keys
     * whose names differ only in spelling and case. Using one in place of the other records the
     * event under the other counter.
     */
    public static final int hotDictNoticationClickTimes = 983;
    public static final int hotRecommendThemeClickTimes = 1155;
    public static final int hotdictNotificationClickTimes = 184;
    public static final int hotdictNotificationShowTimes = 1050;
    public static final int hotdictPageShowCounts = 74;
    /**
     * Recommendation positions one to four each take three numbers in a row, starting at 1015:
     * click, download, cancel. So position p (1–4) clicks under 1012 + 3p; position 4 clicks under
     * 1024, downloads under 1025 and cancels under 1026. Positions five and six take four numbers
     * each, adding a direct-download key (1030 and 1034).
     */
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
    /**
     * The handwriting word-count keys run from one word to five, so n words map to 973 + n; four
     * words give 977.
     */
    public static final int hwFiveWordCommitCounts = 978;
    public static final int hwFourWordCommitCounts = 977;
    public static final int hwOneWordCommitCounts = 974;
    public static final int hwPinyinMarkSwitchClickTimes = 560;
    public static final int hwSettingClickTimes = 845;
    public static final int hwThreeWordCommitCounts = 976;
    public static final int hwTrackWidthAdjustTimes = 846;
    public static final int hwTwoWordCommitCounts = 975;
    public static final int imageExpressionCommitAverageTime = 454;
    public static final int imageExpressionCommitCountsInQQ = 685;
    public static final int imageExpressionLongClickTimes = 456;
    public static final int initiativeBaikeRequestTimes = 1259;
    public static final int initiativeGifClickTimes = 1361;
    /**
     * Each has-result key is its request key minus 2: GIF requests 1288 and results 1286, PNG
     * requests 1289 and results 1287.
     */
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
    public static final int inputmethodChangeCount = 1232;
    public static final int installLBSDictFailTimes = 518;
    public static final int installPageRewardBtnClickTimes = 1572;
    public static final int installSogouLauncherActivityShowTimes = 726;
    public static final int instantMessageAssociationClickTime = 887;
}
