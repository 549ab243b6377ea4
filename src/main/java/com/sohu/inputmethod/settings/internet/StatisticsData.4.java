package com.sohu.inputmethod.settings.internet;

// Constant identifiers for usage counters, plus the static request ID field.
public final class StatisticsData {
    
    /**
     * The only field in this class that is neither final nor a constant, so every reader sees
     * whatever value a caller stored last. It starts at 0, the Java default for a static int,
     * until something assigns it.
     */
    public static int requestID;

    /**
     * Each of these is a compile-time constant, so code compiled against this class copies the
     * number into itself. A changed value only takes effect where that code is recompiled. No two
     * constants in this class share a value, which keeps two counters from being recorded under
     * one ID.
     */
    public static final int themeCounts = 1;


    /**
     * 语音输入统计
     */
    // 语音输入具体数据统计
    public static final int recordAudioDataCnt = 577;
    /**
     * Recording uses 577 and recognition 578. The voice entry counters further down use 576, 580
     * and 581, so 579 is the only value in that span this class leaves unused.
     */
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
    /**
     * The four autocorrect counters cover 548 to 551 but are declared out of numeric order. 549
     * comes first and 548 second.
     */
    public static final int qwertyDrawCorrectMarkerOnFirstCandidate = 548;// qwerty键盘，autoCorrect功能，候选中出现,按照原始意图键入后不需要纠正并且能够出现在返回结果list的第一位的词计数
    public static final int qwertyCommitToScreenIsCorrect = 551;// 选择了含有猜测单词的第一候选词，或已经被纠错为正确词的第五个候选词
    public static final int qwertyCorrectWordInTop5 = 550;// 候选中出现错词的时候,错词无论在候选的前5个还是后面，或者是重复候选
    /**
     * The four corrected-commit counters take consecutive IDs 20 to 23, in the order declared. The
     * autocorrect counters above them use a separate range, 548 to 551.
     */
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
    
    /**
     * The skin search counters at 1688 and 1691, and the dictionary dialog counters at 1693 and
     * 1694 above, are the highest values in this class. IDs above 1694 are unused here.
     */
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

    /**
     * Values in this block are not sorted. registerCounts is 4, while its neighbours run from the
     * hundreds into the thousands. A free ID is found by searching the values in this class, not
     * by reading the last declaration.
     */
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
    /**
     * ISBN (151) is declared before calendar (150). The result-page IDs cover 142 to 151 with no
     * gaps, but not in declaration order. A new ID has to be checked against the values, not the
     * line positions.
     */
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
    /**
     * Each "IsFirstCandidate" count below is its commit count minus 3: six words is 326 against
     * 329, and seven and more is 327 against 330.
     */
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
    public static final int spaceKeyIsPressedStateMaxDuration = 662;
    public static final int sogouIMETabActivityShowTimesFromSogouLogo = 660;
    public static final int sogouLogoClickedTimes = 659;
    public static final int switchToLowerLatinKeyboardTimes = 532;

    public static final int smartSearchRequestTimes = 821;
    public static final int smartSearchTimeoutTimes = 822;
    public static final int smartSearchCandidateViewFirstShowTimes = 824;
    /**
     * In the smart search channel series, channel N maps to show 824 + N, click 829 + N, close 834
     * + N and long-press commit 839 + N. Channel 3, for example, is 827, 832, 837 and 842. A sixth
     * show ID by that rule would be 830, which is already click channel one.
     */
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
    /**
     * On the 9-key layout, N-word first-candidate commits are 770 + N (771 to 777) and N-word
     * commit counts are 777 + N (778 to 784). Five words gives 775 and 782.
     */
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
    public static final int slideInputCommitWordCounds = 638;
    public static final int slideInputTimes = 637;
    public static final int slideInputCommitTimes = 639;
    // 通过第一个词选择的词数量
    public static final int slideInputFirstCandidateCommitTimes = 640;
    public static final int slideInputAndKeyCommitTimes = 787;
    /**
     * The non-9-key counterparts follow the same shape with other bases: N-word first-candidate
     * commits are 643 + N (644 to 650) and N-word commit counts are 650 + N (651 to 657). Five
     * words gives 648 and 655.
     */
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
    /**
     * These three repeat the counters at 691 to 693 for the InMobileQQ variants, each offset by
     * 114, so 691 becomes 805 and 693 becomes 807.
     */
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
    /**
     * Banner slots one to three are consecutive at 1155 + N, so slot two is 1157.
     */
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
    /**
     * The banner follows the same pairing as the categories: preview shows use 1611 and installs
     * use 1612.
     */
    public static final int themeInstallTimesFromBanner = 1612;
    public static final int themeInstallTimesFromRank = 1614;
    public static final int themeInstallTimesFromEntrance = 1616;
    /**
     * New-theme slots 1 to 4 are consecutive at 1616 + N, so slot 4 is 1620. They fill every ID
     * between the entrance counter at 1616 and the category 1 preview at 1621.
     */
    public static final int themeInstallTimesFromNewTheme1 = 1617;
    public static final int themeInstallTimesFromNewTheme2 = 1618;
    public static final int themeInstallTimesFromNewTheme3 = 1619;
    public static final int themeInstallTimesFromNewTheme4 = 1620;
    /**
     * Category installs step by 2 from here: category N uses 1620 + 2N, so category 3 is 1626 and
     * category 9 is 1638. The odd numbers between them belong to the matching preview counters
     * below.
     */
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
    /**
     * A preview show for category N uses 1619 + 2N, one less than the install ID of the same
     * category. Category 3 shows as 1625 and installs as 1626. Category 9 has an install ID but no
     * preview ID here.
     */
    public static final int themePreviewShowTimesFromCategory1 = 1621;
    public static final int themePreviewShowTimesFromCategory2 = 1623;
    public static final int themePreviewShowTimesFromCategory3 = 1625;
    public static final int themePreviewShowTimesFromCategory4 = 1627;
    public static final int themePreviewShowTimesFromCategory5 = 1629;
    public static final int themePreviewShowTimesFromCategory6 = 1631;
    public static final int themePreviewShowTimesFromCategory7 = 1633;
    public static final int themePreviewShowTimesFromCategory8 = 1635;
}
