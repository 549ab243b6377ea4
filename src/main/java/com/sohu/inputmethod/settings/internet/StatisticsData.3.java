package com.sohu.inputmethod.settings.internet;

/**
 * Holds the int IDs for statistics counters, plus a few shared static fields. Every ID value in
 * this class is distinct, so a new ID must not reuse any value listed here. The IDs are grouped by
 * feature, not by number, so the next free value cannot be read off a neighbouring line. Each
 * constant is a compile-time constant and is inlined into the classes that use it. Changing a
 * value therefore needs every user recompiled, or old classes keep the old number.
 */
public final class StatisticsData {

    /**
     * This is mutable static state and starts as false. This class adds no volatile modifier or
     * locking, so it gives no cross-thread visibility on its own.
     */
    public static boolean mCollectWordsTimeCopyOn;
    /**
     * These three longs start at 0. This class does not enforce any ordering among them.
     */
    public static long mDurTotalBegin;
    public static long mDurTotalMid;
    public static long mDurTotalEnd;

    /**
     * The IDs 457 to 465 are contiguous and are declared in numeric order.
     */
    public static final int netnotifyToobarShowTimes = 457;
    public static final int netnotifyToolbarClickTimes = 458;
    public static final int netnotifyToolbarCloseButtonClickTimes = 459;
    public static final int netnotifyDialogShowTimes = 460;
    public static final int netnotifyDialogPosiviteButtonClickTimes = 461;
    public static final int netnotifyDialogNegativeButtonClickTimes = 462;
    public static final int netnotifyDialogDismissedByBackkeyTimes = 463;
    public static final int netnotifySuccessDownloadTimes = 464;
    public static final int netnotifyStartDownloadTimes = 465;

    /**
     * This value of 982 sits far from the 457 to 465 block. ID ranges do not follow the name
     * prefix, so check the whole class before picking a value.
     */
    public static final int netNotifyNotificationClickTimes = 982;

    /**
     * The IDs 1035 to 1049 are contiguous. The later ocr entries jump to 1179, 1804, 2008 and
     * 2009. The 1769 entry and ocrConfirmTuMoButtonClickTimes, which is 1247, sit outside this
     * run.
     */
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
    public static final int ocrResultActivityValidShowedCount = 2009;
    public static final int notificationOCRTimes = 1769;

    public static final int lbsdictNotificationShowTimes = 1051;
    public static final int lbsdictNotificationClickTimes = 1052;
    public static final int lbsdictNotificationClearTimes = 1053;
    public static final int lbsdictDownloadDictBtnClickTimesFromNotify = 1054;
    public static final int lbsdictDownloadExpBtnClickTimeFromNotify = 1055;

    /**
     * The IDs 1243 to 1246 are followed by 1247, but that value belongs to
     * ocrConfirmTuMoButtonClickTimes.
     */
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

    /**
     * Each movie, music, map triple is consecutive in that order. Request is 1112, icon click is
     * 1116, has-result is 1261, detail is 1267, share is 1272 and send-url is 1277.
     */
    public static final int movieRequestTimes = 1112;
    public static final int musicRequestTimes = 1113;
    public static final int mapRequestTimes = 1114;

    public static final int movieIconClickTimes = 1116;
    public static final int musicIconClickTimes = 1117;
    public static final int mapIconClickTimes = 1118;

    public static final int movieRequestHasResultTimes = 1261;
    public static final int musicRequestHasResultTimes = 1262;
    public static final int mapRequestHasResultTimes = 1263;
    /**
     * This value of 1265 is separate from passiveMusicPlayButtonClickTimes, which is 1188.
     */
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

    /**
     * The low IDs here (16, 24, 37, 38, 48, 49, 52, 53, 59 to 61) share the numeric space with the
     * multiMedia range from 114 to 140 and stay distinct from it.
     */
    public static final int numOfWordsCommited = 52; // 上屏字数
    public static final int oneWordCommitCounts = 24; // 单字
    public static final int oneWordIsFirstCandidateCounts = 321;
    /**
     * The 544 to 547 group is split: 546 is declared further down as phoneCorrectWordInTop5.
     */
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

    /**
     * The 920 to 929 range is shared with myExpressionDeleteTimes (926). It is also not declared
     * in numeric order, since 922 comes before 921.
     */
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
    /**
     * The value 870 is declared before 869.
     */
    public static final int mycenterTabMedalInfoShowTimes = 870;// 我的勋章详情页面显示次数
    public static final int mycenterTabMedalPKShowTimes = 869;// 我的勋章表现力页面显示次数

    public static final int mycenterSettingButtonClickTimes = 928;// 设置按钮点击次数
    public static final int mycenterLogoutButtonClickTimes = 929;// 退出按钮点击次数

    public static final int mycenterWallpaperThemePageShowTimes = 1159;// 点击更多在线壁纸次数
    public static final int mycenterLocalThemePageShowTimes = 1160;// 点击更多本地主题的次数

    /**
     * These four IDs, 1151 to 1154, are distinct even though their comments read the same, one ID
     * per position.
     */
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
    public static final int loadingKeyboardShowTime = 1407;
    /**
     * The IDs 711 to 715 are declared out of order, with 712 (the slide entry) listed last.
     */
    public static final int keyboardPopupWindowCommitCharacterCounts = 711;
    public static final int keyboardPopupWindowCommitUppercaseCharacterCounts = 713;
    public static final int keyboardPopupWindowCommitLowercaseCharacterCounts = 714;
    public static final int keyboardPopupWindowCommitNumberCharacterCounts = 715;
    public static final int keyboardPopupWindowSlideCharacterCounts = 712;

    public static final int loginDexMaxLoadTime = 1482;
    public static final int loginDexLoadCount = 1483;
    public static final int loginDexLoadFailCount = 1484;
    public static final int longpressWebShowTimes = 1424;
    public static final int longpressWebSendTimes = 1425;
    public static final int longpressWebShareTimes = 1426;
    public static final int longpressWebDetailTimes = 1427;

    /**
     * The passive categories follow a fixed order: catering, movie, groupbuying, movieReview,
     * ticketBooking, music, map, baike. Has-result runs from 1290 to 1297. Candidate show is that
     * value plus 8, candidate click is plus 16, send-url is plus 35 and share is plus 43. For
     * example, catering gives 1290, 1298, 1306, 1325 and 1333, and baike gives 1297, 1305, 1313,
     * 1332 and 1340. News does not follow this layout and uses 1282, 1283 and 1353 to 1356.
     */
    public static final int passiveNewsRequestHasResultTimes = 1282;
    public static final int passiveCateringRequestHasResultTimes = 1290;
    public static final int passiveMovieRequestHasResultTimes = 1291;
    public static final int passiveGroupbuyingRequestHasResultTimes = 1292;
    public static final int passiveMovieReviewRequestHasResultTimes = 1293;
    public static final int passiveTicketBookingRequestHasResultTimes = 1294;
    public static final int passiveMusicRequestHasResultTimes = 1295;
    public static final int passiveMapRequestHasResultTimes = 1296;
    public static final int passiveBaikeRequestHasResultTimes = 1297;

    /**
     * Show and click lines are interleaved, but click is always show plus 8, for example 1298 and
     * 1306.
     */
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
    /**
     * This value of 1188 lies outside the 1290 to 1340 passive range.
     */
    public static final int passiveMusicPlayButtonClickTimes = 1188;
    public static final int passiveMapCandidateShowTimes = 1304;
    public static final int passiveMapCandidateClickTimes = 1312;
    public static final int passiveBaikeCandidateShowTimes = 1305;
    public static final int passiveBaikeCandidateClickTimes = 1313;

    /**
     * The detail IDs 1315 to 1324 do not follow the category order used above, since movieReview
     * is 1315 and catering is 1316. Look them up by name, not by offset.
     */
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

    /**
     * Long-press requests run from 1362 to 1369 in this order: news, catering, movie, map, music,
     * baike, gif, image. Has-result (1370 to 1377) uses a different order, with news at 1375.
     */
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
    /**
     * The value 1373 (map) is declared before 1372 (music).
     */
    public static final int longpressMapHaveResultTimes = 1373;
    public static final int longpressMusicHaveResultTimes = 1372;
    public static final int longpressBaikeHaveResultTimes = 1374;
    public static final int longpressNewsHaveResultTimes = 1375;
    public static final int longpressGifHaveResultTimes = 1376;
    public static final int longpressImageHaveResultTimes = 1377;

    /**
     * Detail jumps run from 1378 to 1383 in this order: catering, movie, music, map, baike, news.
     * Share is the detail value plus 6 and send-link is plus 12. For example, catering gives 1378,
     * 1384 and 1390.
     */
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
    /**
     * Image is 1396 and gif is 1397, the same relative order as their request IDs.
     */
    public static final int longpressImageClickTimes = 1396;
    public static final int longpressGifClickTimes = 1397;
    public static final int longpressTranslateShowTimes = 1418;
    public static final int longpressTranslateCommitTimes = 1419;

    public static final int phoneCorrectWordInTop5 = 546;

    public static final int noInstalledInLocalThemeTimes = 407;
    public static final int noInstalledInRecommendThemeTimes = 408;

    public static final int moveFloatKeyboardTimes = 717;

    /**
     * The tab IDs from 733 to 744 are not in declaration order.
     */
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

    /**
     * The multiMedia IDs run from 114 to 140. No constant in this class takes 135 or 136.
     */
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
    /**
     * Each Yestoday ID pairs with one above. Connection failed goes from 123 to 129 and succeeded
     * from 128 to 130. The detail entries go from 131 to 133 and 132 to 134.
     */
    public static final int multiMediaConnectionFailedTimesYestoday = 129;
    public static final int multiMediaConnectionSucceedTimesYestoday = 130;
    public static final int multiMediaDetailFailedInfo = 131;
    public static final int multiMediaDetailSucceedInfo = 132;
    public static final int multiMediaDetailFailedInfoYestoday = 133;
    public static final int multiMediaDetailSucceedInfoYestoday = 134;
    public static final int multiMediaCancelImageUploadTimes = 137;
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

    public static final int nativeCrashCount = 1230;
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

    /**
     * These names use underscores, unlike the rest of the class. The values run from 1553 to 1559
     * with no gaps.
     */
    public static final int plugin_hook_total = 1553;
    public static final int plugin_hook_success = 1554;
    public static final int plugin_hook_failed = 1555;
    public static final int plugin_tgl_loading_total = 1556;
    public static final int plugin_tgl_loading_success = 1557;
    public static final int plugin_tgl_loading_failed = 1558;
    public static final int plugin_tgl_loading_max_time_consuming = 1559;

    public static final int plusTipInPlatformViewShowTimes = 528;
    public static final int plusTipInPlatformViewClickTimes = 529;
    public static final int plusTipInExpressionViewShowTimes = 530;
    public static final int plusTipInExpressionViewClickTimes = 531;
}
