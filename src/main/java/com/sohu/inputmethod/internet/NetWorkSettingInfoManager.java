/*
 * Builds the URLs, query strings, cookie header and request bodies for the input method's HTTP
 * requests, keyed by the integer TYPE_* request codes. getInstance creates one process-wide
 * instance, which reads every server base address from string resources once. getURL and its
 * overloads pick a base for a request type, and appendArguInfoForUrl, jointGetParams and
 * jointPostParams add that type's parameters, mostly read from SettingManager at call time. The
 * setHeader family fills an HttpRequest2.Builder with headers and a RequestBody2; every call that
 * builds the cookie runs getEncryptData, which refreshes the static cookie timestamp and version
 * that the later headers read. The static Context, the cached proxy host and port, and those two
 * cookie values are shared across the whole process.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import app.http.client.HttpRequest2;
import app.http.client.RequestBody2;
import com.evrovan.http.util.EncodeUtil;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.settings.internet.StatisticsData;
import com.sohu.inputmethod.util.Encryption;
import com.sohu.versionmanager.VersionManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;

/**
 * Per-instance state is only the final base URLs, the replaceable ping pingback URL and mDictInfo;
 * everything else the methods share lives in static fields.
 */
public class NetWorkSettingInfoManager
{
    /**
     * This is a compile-time false, so LOGD never writes anything, but callers still build their
     * log strings before each call.
     */
    private static final boolean DEBUG = false;
    /**
     * Fixed key for the outer layer of getEncryptData and for encryptByDefaultKey. It is also
     * mixed into the per-call inner key, and it encrypts the stored user name and password in the
     * dict backup and merge URLs.
     */
    public static final String KEY1 = "REPLACE_WITH_KEY";

    public static final int MAX_CONNECTIONS_PER_ROUTE = 20;
    public static final int MAX_TOTAL_CONNECTIONS = 20;

    public static final int SMART_SEARCH_REQUEST_MISS_LIMIT = 20;
    public static final int SMART_SEARCH_REQUEST_TIME_OUT = 500;

    private static final String TAG = "NetWorkSettingInfo";
    /**
     * getTimeOut returns this value; no method here applies it to a builder itself.
     */
    private static final int TIMEOUT = 20000;

    /**
     * Each request type code is a case label in one or more of getURL, appendArguInfoForUrl,
     * jointGetParams and jointPostParams, so the values must stay distinct: two equal labels in
     * one switch will not compile. Gaps in the numbering (30, 81, 82, 91) match no case, and a
     * type a builder does not list gets that builder's default branch.
     */
    public static final int TYPE_REGIST = 0;
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_FEEDBACK = 2;
    public static final int TYPE_DICT_UPDATE = 3;
    public static final int TYPE_SOFTWARE_UPDATE = 4;
    public static final int TYPE_DICT_BACKUP = 5;
    public static final int TYPE_DICT_MERGE = 6;
    public static final int TYPE_SOFTWARE_STATISTIC = 7;
    public static final int TYPE_LOG_FEEDBACK = 8;
    public static final int TYPE_KPI_DATA = 9;
    public static final int TYPE_MORE_THEME = 10;
    public static final int TYPE_SEND_USER_INPUTS = 11;
    public static final int TYPE_UPLOAD_VOICE = 12;
    public static final int TYPE_DOWNLOAD_APK = 13;
    public static final int TYPE_THEME_RECOMMEND = 14;
    public static final int TYPE_THEME_ADVERTISEMENT = 15;
    public static final int TYPE_THEME_WIDGET = 16;
    public static final int TYPE_SHOW_HOTDICT_PAGE = 17;
    public static final int TYPE_UPLOAD_MULTIMEDIA = 18;
    public static final int TYPE_THEME_DIMCODE_DOWNLOAD = 19;
    public static final int TYPE_UPLOAD_CLOUDINPT_PHONE = 20;
    /**
     * Shares the softwareupdate command with TYPE_SOFTWARE_UPDATE. appendArguInfoForUrl marks it
     * with manually=1 and then falls through to add the old APK hash.
     */
    public static final int TYPE_SOFTWARE_UPDATE_Manually = 21;
    public static final int TYPE_UPLOAD_TEST_MOBILE_NET_DATA = 22;
    public static final int TYPE_GET_RECOMMEND_APP_INFO = 23;
    public static final int TYPE_OPEN_PLATFORM_DATA = 24;
    public static final int TYPE_CHECK_URL_MESSAGE = 25;
    public static final int TYPE_SHOW_RECOMMEND_APPS_PAGE = 26;
    public static final int TYPE_URL_DIMCODE_INFO = 27;
    public static final int TYPE_NET_SWITCH = 28;
    public static final int TYPE_UPLOAD_SPEECHRECO_STATISTICS = 29;
    public static final int TYPE_GET_PLATFORM_APP_INFO = 31;
    public static final int TYPE_UPDATE_ALIVE_INFO = 32;
    public static final int TYPE_THEME_SORT = 33;
    public static final int TYPE_THEME_SEARCH = 34;
    public static final int TYPE_THEME_SEARCH_KEYWORDS = 35;
    public static final int TYPE_SEND_PAPAYA_CLICK = 36;
    public static final int TYPE_THEME_RECOMMEND_NEW = 37;
    public static final int TYPE_OPEN_PLATFORM_CHECK_NEW_APPS = 38;
    public static final int TYPE_UPLOAD_HMT_DATA = 39;
    public static final int TYPE_UPLOAD_IMPROVE_CONTACT_DATA = 40;
    public static final int TYPE_UPDATE_EXPRESSION_REPO_INFO = 41;
    public static final int TYPE_CHECK_THEME_RECOMMEND = 42;
    public static final int TYPE_CHECK_RECOMMEND_DATA = 43;
    public static final int TYPE_UPLOAD_RECOMMEND_DATA = 44;
    public static final int TYPE_EXPRESSION_SEARCH = 45;
    public static final int TYPE_EXPRESSION_CHECK_NEW_PACKAGE = 46;
    public static final int TYPE_EXPRESSION_SEARCH_KEYWORDS = 47;
    public static final int TYPE_GET_NET_NOTIFICATIONS = 48;
    public static final int TYPE_ZHUSHOU_PINGBACK = 49;
    public static final int TYPE_EXPRESSION_SEARCH_RESULT_CLICK = 50;
    public static final int TYPE_EXPRESSION_REPO_AD_CLICK = 51;
    public static final int TYPE_SEND_DIMPRODUCTKP = 52;
    public static final int TYPE_CHECK_LBSDICT_INFO = 53;
    public static final int TYPE_SEND_NATIVE_CRASH_LOG = 54;
    public static final int TYPE_SEND_ANR_LOG = 55;
    public static final int TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO = 56;
    public static final int TYPE_CHECK_PROVINCE_LBSINFO = 57;
    public static final int TYPE_PLATFORM_PLUGIN_CLICK = 58;
    public static final int TYPE_CHECK_DOWNLOAD_URL_BY_SHORT_CUT = 59;
    public static final int TYPE_SHORT_CUT_PINGBACK = 60; // 一键设置的实时pingback相关内容。
    public static final int TYPE_RECOMMEND_POP_WINDOW = 61; // 针对“推荐弹框”的请求
    public static final int TYPE_SMART_SEARCH_CONFIG = 62; // 智能搜索的配置数据请求
    public static final int TYPE_SMART_SEARCH_PINGBACK = 63;
    public static final int TYPE_SEND_INPUTMETHOD_STATUS = 64; // 输入法状态统计pingback
    public static final int TYPE_STATUS_TIP_PINGBACK = 65;
    public static final int TYPE_SEND_HWCOLLECTION = 66;
    public static final int TYPE_APP_RECOMMENT_TIP = 67;
    public static final int TYPE_GET_SMART_SEARCH_SUGG = 68;
    public static final int TYPE_GET_QQ_EXPRESSION = 69;
    public static final int TYPE_GET_USER_DICT_INFO = 70;
    public static final int TYPE_UPLOAD_USER_DICT = 71;
    public static final int TYPE_UPLOAD_PERSONCENTER_DATA = 72;
    public static final int TYPE_GET_COMBINED_DICT_INFO = 73;
    public static final int TYPE_EXPRESSION_POP_INFO = 74;
    public static final int TYPE_ZHUSHOU_PUSH_PINGBACK = 75;
    public static final int TYPE_GET_SOGOU_LAUNCHER_URL = 76;
    public static final int TYPE_UPLOAD_OFFLINE_SPEECH_PINGBACK = 77;
    public static final int TYPE_GET_WORD_NOTATION = 78;
    public static final int TYPE_UPDATE_EXPRESSION_INFO = 79;
    public static final int TYPE_THEME_SOGOU_WALLPAPER = 80;
    public static final int TYPE_CHECK_LBS_INFO = 83;
    public static final int TYPE_UPDATE_ALIVE_INPUT = 84;
    public static final int TYPE_UPDATE_ALIVE_APP = 85;

    public static final int TYPE_UPDATE_ENTRANCE_RECOMMEND = 86;
    public static final int TYPE_GET_SKIN_PREVIEW_AD_INFO = 87;
    public static final int TYPE_GET_SKIN_DOWNLOAD_RANK_INFO = 88;
    public static final int TYPE_NEW_THEME_RECOMMEND_NEW = 89;
    public static final int TYPE_ENTRANCE_RECOMMEND_APP_CLICKED = 90;

    public static final int TYPE_EXPRESSION_PACKAGE_AD_INFO = 92;
    public static final int TYPE_UPDATE_EXPRESSION_RECOMMEND_XML = 93;
    public static final int TYPE_UPDATE_EXPRESSION_SPECIALTY_XML = 94;
    public static final int TYPE_GET_EXPRESSION_DETAIL_INFO = 95;
    public static final int TYPE_GET_EXPRESSION_AUTHOR_INFO = 96;

    public static final int TYPE_EXPRESSION_VIRTUAL_RECO_INFO = 97;
    public static final int TYPE_GET_WEB_THEME_INFO = 98;
    public static final int TYPE_SEND_DEFAKE_INFO = 99;
    public static final int TYPE_EXPRESSION_SYMBOL_INFO = 100;
    public static final int TYPE_EXPRESSION_SYMBOL_HOT_INFO = 101;

    public static final int TYPE_EXPRESSION_RECOMMEND_PIC_INFO = 102;
    public static final int TYPE_LBSDICT_PRO_INFO = 103;
    public static final int TYPE_GET_LBS_NETNOTIFY = 104;
    public static final int TYPE_COMMIT_SEARCH = 105;
    public static final int TYPE_COMMIT_SEARCH_PINGBACK = 106;

    // 加密壁纸
    public static final int TYPE_SOGOU_ENCRYPT_WALL = 107;
    public static final int TYPE_OCR_APP_REALTIME_PINGBACK = 108;
    public static final int TYPE_OCR_RESULT_REALTIME_PINGBACK = 109;
    public static final int TYPE_UPDATE_CELL_RECO_INFO = 110;                   // 细胞更新推荐信息

    public static final int TYPE_UPDATE_CELL_CATE_INFO = 111;                   // 细胞更新类别语料列表信息
    public static final int TYPE_UPDATE_CELL_PRO_INFO = 112;                    // 细胞更新省份语料信息

    public static final int TYPE_UPDATE_CELL_CATE_LIST_INFO = 113;              // 细胞更新类别语料内容列表
    public static final int TYPE_SEARCH_CELL_INFO = 114;                        // 搜索细胞
    public static final int TYPE_UPLOAD_PRIVILEGE_DICT = 115;                   // 上传特权词信息

    public static final int TYPE_PING_SEARCH = 116;                             // ping数获取
    public static final int TYPE_PING_SEARCH_PINGBACK = 117;                    // ping数实时pingback
    public static final int TYPE_UPDATE_PUBLICK_KEY = 118;                      // 更新公钥
    public static final int TYPE_UPDATE_MCD_COOPER_INFO = 119;                  // 更新mcd合作信息
    public static final int TYPE_MCD_COOPER_PAGE_DISPATCH = 120;                // mcd合作分发
    public static final int TYPE_PATCH_UPDATE = 121;                            // 补丁升级检查更新
    public static final int TYPE_LOG_FEEDBACK_WITHOUT_LOGS = 122;               // 本地日志反馈
    public static final int TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO = 123;            // 更新表情商店列表
    public static final int TYPE_UPDATE_SYMBOL_PREVIEW_INFO = 124;              // 更新表情预览包信息
    public static final int TYPE_SHORTCUTPHRASES_RECOMMEND_INFO = 125;          // 获取快捷短语推荐信息
    public static final int TYPE_SHORTCUTPHRASES_INNER_INFO = 126;              // 获取快捷短语自带信息
    public static final int TYPE_SHORTCUTPHRASES_MAINPAGE_INFO = 127;           // 更新快捷短语主页信息
    public static final int TYPE_INSTANT_PINGBACK = 128;                        // 实时pingback
    public static final int TYPE_PLUGIN_UPDATE = 129;                           // 插件升级更新
    public static final int TYPE_NEWS_PINGBACK_DATA = 130;                      // 资讯流业务线pingback上传
    public static final int TYPE_SEND_CORE_LOG = 131;                           // core日志上传

    public static final int TYPE_QUICK_TYPE = 132;                              // 即点即说功能

    public static final int TYPE_SEND_DATA_DIR_COUNT = 133;                     // data文件夹个数上传
    /**
     * Declared out of numeric order (135 before 134); only the values matter to the switches, so
     * this changes nothing.
     */
    public static final int TYPE_SEND_UPUSH_RECEIVE = 135;                      // 友盟收到push上传
    public static final int TYPE_QUICK_TYPE_PINGBACK = 134;                     // 即点即说实时pingback
    public static final int TYPE_DOWNLOAD_FANLINGXI_CONTAINER_TEMPLATE = 136;   // 模板下载

    public static final int TYPE_GAMEKEYBOARD_GAMELIST = 137;           // 游戏键盘列表更新
    public static final int TYPE_GAMEKEYBOARD_PHRASES = 138;            // 游戏快捷短语更新

    public static final int TYPE_REQUEST_DATA_LIST = 139;               // 请求data数据列表
    public static final int TYPE_UPLOAD_DATA_FILE = 140;                // 上传data数据列表

    public static final int TYPE_GET_INTEREST_AUTHOR = 141;             // 获取关注的作者列表
    public static final int TYPE_GET_AUTHOR_MAIN_INFO = 142;            // 获取作者首页信息

    public static final int TYPE_AUTHOR_GET_MORE_EXPRESSION = 143;      // 获取更多表情包
    public static final int TYPE_AUTHOR_GET_MORE_THEME = 144;           // 获取更多皮肤
    public static final int TYPE_AUTHOR_GET_MORE_SYMBOL = 145;          // 获取更多符号包

    public static final int TYPE_FOLLOW_AUTHOR = 146;
    public static final int TYPE_CANCEL_FOLLOW_AUTHOR = 147;

    public static final int TYPE_UPGRADE_STATEGY_GET = 148;

    public static final int TYPE_MCD_PINGBACK = 149;

    public static final int TYPE_REWARD_AUTHOR = 150;           // 奖赏作者
    public static final int TYPE_GET_EMOJI_UPDATE_INFO = 151;           // 更新emoji等信息

    public static final int TYPE_DOWNLOAD_USER_DICT = 152;              // 下载本地词库
    public static final int TYPE_THEME_CAND_OP = 153;                   // 下载推荐皮肤数据
    public static final int TYPE_UPLOAD_SERVICE_STATISTICS = 154;      // 后台服务启动统计

    public static final int TYPE_UPLOAD_CONTACT_ONCE = 155;             // 上传通讯录
    public static final int TYPE_GET_ENTRANCE_EXTRAINFO = 156;          // 入口红点相关

    public static final int TYPE_KEYWORD_OP = 157;                      // 关键字角标和动画下载

    public static final int TYPE_UPLOAD_DATA_DIR_EMERGENCY = 158;            // data文件夹信息立即上传
    public static final int TYPE_THEME_CAND_OP_PINGBACK = 159;              // 点击皮肤上传
    public static final int TYPE_KEYWORD_OP_PINGBACK = 160;                 // 关键字动画入口pingback

    public static final int TYPE_SOGOU_QUICK_TRANSLATE = 161;               // 快捷翻译

    /**
     * getURL appends this prefix and a command word to a base, as in mBaseURL +
     * "SogouServlet?cmd=login". Because the query is already open, the parameters added after it
     * start with '&'.
     */
    private static final String URL_PREFIX = "SogouServlet?cmd=";
    /**
     * Only getNewURL appends this suffix.
     */
    private static final String URL_PHP = ".php";
    /**
     * getPingDispatchUrl appends this suffix, so a log name such as "log" becomes "log.gif" on a
     * ping server.
     */
    private static final String URL_LOG_PING_GIF = ".gif";

    /**
     * getInstance creates this lazily and releaseInstance clears it. It is volatile so the
     * double-checked lock publishes a fully constructed object to other threads.
     */
    private static volatile NetWorkSettingInfoManager gNetWorkSettingInfoManager = null;

    /**
     * Form keys sent for a smart search request. setEntity passes this list with the parameter map
     * to EncodeUtil.urlEncode when isPingPost is false.
     */
    private static String[] SmartSearchKeys = {
            SogouSmartSearchHeader.ENAME, SogouSmartSearchHeader.CAN, SogouSmartSearchHeader.CANDT,
            SogouSmartSearchHeader.CAN2, SogouSmartSearchHeader.CANDT2,
            SogouSmartSearchHeader.ESP, SogouSmartSearchHeader.ASP,
            SogouSmartSearchHeader.IS, SogouSmartSearchHeader.CU,
            SogouSmartSearchHeader.LBS,
            SogouSmartSearchHeader.KS, SogouSmartSearchHeader.REQ,
            SogouSmartSearchHeader.PN,
            SogouSmartSearchHeader.STEXT, SogouSmartSearchHeader.ID,
            SogouSmartSearchHeader.NAME, SogouSmartSearchHeader.CLASS,
            SogouSmartSearchHeader.NT,
            SogouSmartSearchHeader.UID, SogouSmartSearchHeader.MODEL,
            SogouSmartSearchHeader.FACTORY, SogouSmartSearchHeader.CHANNEL,
            SogouSmartSearchHeader.CHANNEL_FIRST_INSTALLED,
            SogouSmartSearchHeader.ISPAD
    };

    /**
     * The key list for smart search pingbacks (isPingPost true). It adds PNAME, CWD, PL and WPL
     * and leaves out KS, PN, STEXT, ID, NAME, CLASS and UID, which the request list has.
     */
    private static String[] SmartSearchPingbackKeys = {
            SogouSmartSearchHeader.CAN, SogouSmartSearchHeader.CANDT,
            SogouSmartSearchHeader.CAN2, SogouSmartSearchHeader.CANDT2,
            SogouSmartSearchHeader.ESP, SogouSmartSearchHeader.ASP,
            SogouSmartSearchHeader.LBS,
            SogouSmartSearchHeader.REQ,
            SogouSmartSearchHeader.PNAME, SogouSmartSearchHeader.CWD,
            SogouSmartSearchHeader.IS, SogouSmartSearchHeader.CU,
            SogouSmartSearchHeader.ENAME,
            SogouSmartSearchHeader.NT, SogouSmartSearchHeader.PL,
            SogouSmartSearchHeader.WPL,
            SogouSmartSearchHeader.MODEL, SogouSmartSearchHeader.FACTORY,
            SogouSmartSearchHeader.CHANNEL,
            SogouSmartSearchHeader.CHANNEL_FIRST_INSTALLED,
            SogouSmartSearchHeader.ISPAD
    };

    /**
     * The constructor writes this static field, and the static getProxy reads it, so getProxy only
     * works after getInstance has run once. A later getInstance with another Context does not
     * replace it unless releaseInstance cleared the singleton first.
     */
    private static Context mContext = null;
    /**
     * getProxy rewrites the host and port on every call: it clears them on Wi-Fi and otherwise
     * copies the system default proxy. getHttpProxy reads them right after that call.
     */
    private static String mProxyHost = null;
    private static int mProxyPort = 0;

    /**
     * The cookie builders and getUserAgentData cache the version name here, and the header setters
     * send it as the version header.
     */
    private static String mCurSoftwareVersion = null;
    /**
     * Holds the getCurTime value from the most recent getEncryptData call, including calls made
     * only to encrypt a body or an id. The header setters send whatever value the cookie they just
     * built left here.
     */
    private static String mCurGetCookieTime = null; // COOKIE的时间戳

    /**
     * These base addresses are read once from string resources in the constructor, and getURL
     * picks one per request type.
     */
    private final String mBaseURL;
    private final String mBaseNewURL;
    private final String mSmartSearchURL;
    private final String mSmartSearchPingBackURL;
    private final String mKpiURL;
    private final String mCloudInputPhoneURL;
    private final String mAppRecommendURL;
    private final String mPlatformAppURL;
    private final String mTestMobileNetURL;
    private final String mSpeechRecoStatisticsURL;
    private final String mZhushouPingbackURL;
    private final String mHwDataCollectionURL;
    private final String mSyncDictUploadDictFileURL;
    private final String mSyncDictGetDictInfoURL;
    private final String mWordNotationURL;
    private final String mSogouWallpaperUrl;
    private final String mCommitSearchURL;
    private final String mCommitSearchPingbackURL;
    private final String mSogouEncryptWallURL;
    private final String mSogouLogPingURL;
    private final String mSogouBreakLogURL;
    private final String mSogouInstantPingbackURL;
    private final String mSogouNewInterfaceServerURL;
    private final String mPrivilegeURL;
    private final String mSogouSoftwareStatisticURL;
    private final String mPingSearchUrl;
    private final String mUpdatePatchUrl;
    /**
     * Not final, so setPingSearchBackupPingHost can replace the resource default with a backup
     * host. getURL(TYPE_PING_SEARCH_PINGBACK) returns whatever value is current.
     */
    private String mPingSearchPingbackUrl;      // PingSearch实时Pingback请求地址
    private final String mSymbolListUrl;
    private final String mSymbolInfoUrl;
    private final String mPluginUpdate;
    private final String mNewsBaseUrl;          // 资讯流业务线请求地址
    private final String mDataDirCountURL;      // data数据统计上传地址
    private final String mQuickTypeUrl;         // 即点即说更新
    private final String mQuickTypePingbackUrl; // 即点即说实时pingback

    private final String mRequestDataFileUploadURL;
    private final String mUploadDataFileURL;

    private final String mPingbackBaseURL;

    private final String mSogouApiUrl;

    private StringBuilder params=new StringBuilder();

    /**
     * Supplies the dict name, size, offset and hot dict time for the dict update, backup, merge
     * and voice upload parameters. It is set through setDictInfoInterface and is null until then.
     */
    private DictInfo mDictInfo = null;

    private static void LOGD(String log)
    {
        if (DEBUG)
        {
            Log.d(TAG, log);
        }
    }

    /**
     * Returns the ConnectivityManager type constant of the active network when it is connected,
     * such as TYPE_WIFI or TYPE_MOBILE. With no active network, or one that is not connected, it
     * returns -1, so callers can compare with -1 to detect being offline.
     */
    public static int checkNetWorkStatus(Context context)
    {
        int netType = -1;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected())
        {
            netType = networkInfo.getType();

            LOGD("The net was connected");
        }
        else
        {
            LOGD("The net was bad!");
        }

        return netType;
    }

    /**
     * Reports the connection as a short string. Connected Wi-Fi gives "wifi", and any other
     * connected network gives its TelephonyManager type number as text, for example "13" for LTE.
     * The result is "" when the connectivity service is missing, there is no active network, the
     * network is not CONNECTED, or SettingManager classes the radio type as 2G.
     */
    public static String getNetworkType(Context context)
    {
        ConnectivityManager connectivityManager = null;
        // If the system service lookup fails, the manager stays null, and the check below turns
        // that into "".
        try
        {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        catch (Exception e)
        {
            // no connectivity service, reported as an empty type
        }

        String netType = "";
        if (connectivityManager == null)
        {
            return "";
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null)
        {
            return "";
        }

        // Only the CONNECTED state counts; a connecting, suspended or disconnected network falls
        // through to "".
        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED))
        {
            if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)
            {
                // A non-Wi-Fi connection is described by the cellular radio type rather than by
                // the ConnectivityManager type.
                int networkType = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
                // A 2G radio type leaves netType empty, so callers see it the same way as no
                // network.
                if (!SettingManager.getInstance(context).is2GNetworkType(networkType))
                {
                    netType = Integer.valueOf(networkType).toString();
                }
            }
            else
            {
                netType = "wifi";
            }
        }

        return netType;
    }

    /**
     * Encrypts inputData in one layer with KEY1 through SettingManager.EncryptUtil. Unlike
     * getEncryptData, it adds no timestamp, random number or mask and does not touch
     * mCurGetCookieTime. Any exception yields null.
     */
    public static String encryptByDefaultKey(String inputData)
    {
        try
        {
            return SettingManager.EncryptUtil.Encrypt(inputData, KEY1);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Alias of getEncryptData. It has the same side effect of overwriting mCurGetCookieTime that
     * the header setters read.
     */
    public static String encryptDataForCookie(String inputData)
    {
        return getEncryptData(inputData);
    }

    /**
     * Concatenates year, month, day, hour, minute and second with no separators or zero padding.
     * Calendar.MONTH counts from zero, so the month part is one less than the calendar month.
     * Because nothing is padded, the string's length varies with the field values.
     */
    private static String getCurTime()
    {
        Calendar c = Calendar.getInstance();

        StringBuilder strTime = new StringBuilder();

        strTime.append(c.get(Calendar.YEAR));
        strTime.append(c.get(Calendar.MONTH));
        strTime.append(c.get(Calendar.DATE));
        strTime.append(c.get(Calendar.HOUR_OF_DAY));
        strTime.append(c.get(Calendar.MINUTE));
        strTime.append(c.get(Calendar.SECOND));

        LOGD("------ The Current tiem is = " + strTime.toString() + " -------");

        return strTime.toString();
    }

    /**
     * Another alias of getEncryptData, with the same timestamp side effect.
     */
    public static String getEncryDataProxy(String inputData)
    {
        return getEncryptData(inputData);
    }

    /**
     * Wraps upload data in two layers. Inner layer: inputData plus "|" plus a 10-character mask
     * from the MD5 of time+random+input, zipped, encrypted with key2 (the last 16 characters of
     * the MD5 of time+random+KEY1), then Base64-encoded. Outer layer: "time|random|" plus that
     * Base64 text, encrypted with KEY1 and Base64-encoded again. Since time and random travel
     * inside the outer layer, KEY1 is all that is needed to derive key2 again. Any exception
     * returns null.
     */
    public static String getEncryptData(String inputData)
    {
        try
        {
            // getRadom supplies a fresh random string per call. It is mixed into both the mask and
            // key2, so two calls in the same second still get different keys.
            String randomData = getRadom();

            // The timestamp goes into the static field rather than a local so the header setters
            // can send the same value after building the cookie. Any later call to either
            // getEncryptData overwrites it.
            mCurGetCookieTime = getCurTime();

            LOGD("================ begin encrypt the data ====================");

            // The rand_mask used to make the real upload data different
            String rand_mask = SettingManager.EncryptUtil.getMD5Data((mCurGetCookieTime + randomData + inputData).getBytes());

            // Only the first 10 characters of the digest are kept as the mask appended to the
            // data.
            rand_mask = rand_mask.substring(0, 10);

            LOGD("     The rand_mask = " + rand_mask);

            // Mixing the per-call time and random value with KEY1 makes the inner key different on
            // every call.
            String strFixKey = mCurGetCookieTime + randomData + KEY1;
            String key2 = SettingManager.EncryptUtil.getMD5Data(strFixKey.getBytes());

            // Use the last 16 chars of key2 as the key to encrypt data

            int keyLength = key2.length();

            // Takes the last 16 characters of the digest string. If the digest were shorter,
            // substring would throw, and the catch below would turn that into a null result.
            key2 = key2.substring(keyLength - 16, keyLength);

            LOGD("     The key2 used = " + key2);

            // The '|' separates data from mask. Because the mask is the last field, a '|' inside
            // inputData still leaves the mask as the text after the final '|'.
            String uploadData = inputData + "|" + rand_mask;

            LOGD("     The upload raw data = " + uploadData);

            // The payload is compressed before it is encrypted, since compression has little to
            // work with once the bytes are encrypted. uploadData is encoded as UTF-8 here.
            byte[] encryptZippedData = SettingManager.EncryptUtil.zip(uploadData.getBytes("UTF-8"));

            encryptZippedData = SettingManager.EncryptUtil.Encrypt2Bytes(encryptZippedData, key2);

            // Change de encrypt data to base64 data
            uploadData = SettingManager.EncryptUtil.base64Encode(encryptZippedData);

            LOGD("     The base 64 data = " + uploadData);

            // Time and random sit in clear inside the outer layer, separated by '|', in the form
            // "<time>|<random>|<base64>".
            uploadData = mCurGetCookieTime + "|" + randomData + "|" + uploadData;

            // The outer layer uses the fixed KEY1, so it can be removed without knowing the time
            // or random value.
            encryptZippedData = SettingManager.EncryptUtil.Encrypt2Bytes(uploadData.getBytes("UTF-8"), KEY1);

            // Change encrypt data to base64 data
            String retData = SettingManager.EncryptUtil.base64Encode(encryptZippedData);

            LOGD("     The real upload data = " + retData);

            LOGD("================ End encrypt the data ====================");

            return retData;
        }
        catch (Exception e)
        {
            LOGD(e.getMessage());
        }

        return null;
    }

    /**
     * Same envelope as getEncryptData(String), except that compressing the inner payload is
     * optional: with isZip false, the payload is encrypted uncompressed. Like the other variant,
     * it overwrites mCurGetCookieTime and returns null on any exception.
     */
    public static String getEncryptData(String inputData, boolean isZip)
    {
        try
        {
            String randomData = getRadom();

            mCurGetCookieTime = getCurTime();

            LOGD("================ begin encrypt the data ====================");

            // The rand_mask used to make the real upload data different
            String rand_mask = SettingManager.EncryptUtil.getMD5Data((mCurGetCookieTime + randomData + inputData).getBytes());

            rand_mask = rand_mask.substring(0, 10);

            LOGD("     The rand_mask = " + rand_mask);

            String strFixKey = mCurGetCookieTime + randomData + KEY1;
            String key2 = SettingManager.EncryptUtil.getMD5Data(strFixKey.getBytes());

            // Use the last 16 chars of key2 as the key to encrypt data

            int keyLength = key2.length();

            key2 = key2.substring(keyLength - 16, keyLength);

            LOGD("     The key2 used = " + key2);

            String uploadData = inputData + "|" + rand_mask;

            LOGD("     The upload raw data = " + uploadData);

            byte[] encryptZippedData;
            // Only the inner payload can be zipped; the outer "time|random|" layer is never
            // compressed in either variant.
            if(isZip) {
            	encryptZippedData = SettingManager.EncryptUtil.Encrypt2Bytes(SettingManager.EncryptUtil.zip(uploadData.getBytes("UTF-8")), key2);
            } else {
            	encryptZippedData = SettingManager.EncryptUtil.Encrypt2Bytes(uploadData.getBytes("UTF-8"), key2);
            }

            // Change de encrypt data to base64 data
            uploadData = SettingManager.EncryptUtil.base64Encode(encryptZippedData);

            LOGD("     The base 64 data = " + uploadData);

            uploadData = mCurGetCookieTime + "|" + randomData + "|" + uploadData;

            encryptZippedData = SettingManager.EncryptUtil.Encrypt2Bytes(uploadData.getBytes("UTF-8"), KEY1);

            // Change encrypt data to base64 data
            String retData = SettingManager.EncryptUtil.base64Encode(encryptZippedData);

            LOGD("     The real upload data = " + retData);

            LOGD("================ End encrypt the data ====================");

            return retData;
        }
        catch (Exception e)
        {
            LOGD(e.getMessage());
        }

        return null;
    }

    /**
     * Appends a request type's query parameters to baseUrl and returns the combined string; a type
     * with no case adds nothing. Most cases start with '&' because getURL passes a base that
     * already ends in "?cmd=<command>". A few start with '?' or no separator because their base
     * has no query yet, and TYPE_NET_SWITCH and TYPE_THEME_SOGOU_WALLPAPER write the command path
     * themselves. Values are read from SettingManager, mDictInfo and StatisticsData at call time
     * and appended without URL encoding.
     */
    private String appendArguInfoForUrl(int urlType, String baseUrl)
    {
        // A local builder keeps concurrent calls from sharing text; it shadows the params field of
        // the same name.
        StringBuilder params = new StringBuilder();

        switch (urlType)
        {
            // Many cases here send as d a value read fresh from SettingManager each time the URL
            // is built, so the server sees the value as currently stored.
            case TYPE_GET_RECOMMEND_APP_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getRecommendAppLatestUpgradeTime());
                break;
            case TYPE_GET_PLATFORM_APP_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getPlatformAppLatestUpgradeTime());
                break;
            // getURL(int) returns the bare cloud input URL for this type, so these parameters only
            // come through the other getURL overloads or getNewURL. The query opens with '?'
            // because no command precedes it.
            case TYPE_UPLOAD_CLOUDINPT_PHONE:
                try
                {
                    SettingManager setManager = SettingManager.getInstance(mContext);
                    // Both coordinates stay 0.0 when SettingManager has no Location, giving the
                    // base text "unknown+0.0+0.0".
                    double longitude = 0.0f;
                    double latitude = 0.0f;
                    Location location = SettingManager.getInstance(mContext).getLocation();
                    if (null != location)
                    {
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.setLength(0);
                    // The base value is "unknown+<longitude>+<latitude>" in UTF-8, Base64-encoded
                    // below. For example, longitude 116.3 and latitude 39.9 give
                    // "unknown+116.3+39.9".
                    byte[] baseData = builder.append("unknown").append("+").append(longitude).append("+").append(latitude).toString().getBytes("UTF-8");
                    String ext_ver = setManager.getCloudDownloadExtraDictWordVer();
                    // The total duration is end minus begin when end is later, otherwise 0, so an
                    // unset or reversed pair never sends a negative number. For example, begin
                    // 1200 and end 1500 give 300; begin 1500 and end 1200 give 0.
                    long durTotal = StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin
                            ? (StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin)
                            : 0;

                    LOGD("-----------------------------------------------");
                    LOGD("----------------------total spend time: " + durTotal);
                    LOGD("-----------------------------------------------");

                    params.append("?durtot=");
                    params.append(durTotal);

                    params.append("&h=");
                    params.append(setManager.getAndroidID());

                    params.append("&r=");
                    params.append(setManager.getChannel());

                    params.append("&v=");
                    params.append(setManager.getVersionName());

                    params.append("&fc=");
                    params.append(0);

                    params.append("&base=");
                    params.append(SettingManager.EncryptUtil.base64Encode(baseData));

                    params.append("&ext_ver=");
                    params.append(ext_ver);
                }
                catch (Exception e)
                {
                    // After an exception, the URL keeps whatever parameters were appended before
                    // it.
                    e.printStackTrace();
                }
                break;
            case TYPE_UPLOAD_TEST_MOBILE_NET_DATA:
                break;
            case TYPE_OPEN_PLATFORM_DATA:
                break;
            // There is no break here: after manually=1 the case falls into TYPE_SOFTWARE_UPDATE. A
            // manual check therefore sends "&manually=1&oldapkmd5=...", and an automatic one sends
            // only the hash.
            case TYPE_SOFTWARE_UPDATE_Manually:
                params.append("&manually=1");
            case TYPE_SOFTWARE_UPDATE:
                params.append("&oldapkmd5=");
                params.append(Environment.OLDAPKMD5);
                break;
            // Needs mDictInfo to be set through setDictInfoInterface first. This case has no try
            // block, unlike the backup and merge cases, so a null mDictInfo throws out of the
            // method.
            case TYPE_DICT_UPDATE:
                params.append("&d=");
                params.append(mDictInfo.getPreHotDictTime());
                params.append("&celld=");
                params.append(SettingManager.getInstance(mContext).getHotCellDictLastestUpgradeTime());
                params.append("&andr_id=");
                params.append(SettingManager.getInstance(mContext).getAndroidID());
                params.append("&dad=");
                params.append(SettingManager.getInstance(mContext).getDialogAdList());
                break;
            // The user name and password are each encrypted with KEY1 through EncryptUtil.Encrypt
            // before they go into the query. The file fields copy the name, size, total size and
            // start offset from mDictInfo.
            case TYPE_DICT_BACKUP:
                try
                {
                    params.append("&u=");
                    params.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getUserName(), KEY1));
                    params.append("&p=");
                    params.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getPassword(), KEY1));
                    params.append("&fileName=");
                    params.append(mDictInfo.getDictName());
                    params.append("&fileSize=");
                    params.append(mDictInfo.getDictSize());
                    params.append("&fileTotal=");
                    params.append(mDictInfo.getDictTotalSize());
                    params.append("&fileStart=");
                    params.append(mDictInfo.getDictStartOffset());
                }
                catch (Exception e)
                {
                    if (DEBUG)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            // Sends the same credentials and file fields as TYPE_DICT_BACKUP, plus fileMaxSize.
            case TYPE_DICT_MERGE:
                try
                {
                    params.append("&u=");
                    params.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getUserName(), KEY1));
                    params.append("&p=");
                    params.append(SettingManager.EncryptUtil.Encrypt(SettingManager.getInstance(mContext).getPassword(), KEY1));
                    params.append("&fileName=");
                    params.append(mDictInfo.getDictName());
                    params.append("&fileSize=");
                    params.append(mDictInfo.getDictSize());
                    params.append("&fileTotal=");
                    params.append(mDictInfo.getDictTotalSize());
                    params.append("&fileStart=");
                    params.append(mDictInfo.getDictStartOffset());
                    params.append("&fileMaxSize=");
                    params.append(mDictInfo.getDictMaxSize());
                }
                catch (Exception e)
                {
                    if (DEBUG)
                    {
                        e.printStackTrace();
                    }
                }
                break;
            case TYPE_THEME_WIDGET:
                break;
            case TYPE_THEME_DIMCODE_DOWNLOAD:
                break;
            // Sends the file fields only, without credentials. A failure here prints its stack
            // trace regardless of DEBUG.
            case TYPE_UPLOAD_VOICE:
                try
                {
                    params.append("&fileName=");
                    params.append(mDictInfo.getDictName());
                    params.append("&fileSize=");
                    params.append(mDictInfo.getDictSize());
                    params.append("&fileTotal=");
                    params.append(mDictInfo.getDictTotalSize());
                    params.append("&fileStart=");
                    params.append(mDictInfo.getDictStartOffset());
                    params.append("&fileMaxSize=");
                    params.append(mDictInfo.getDictMaxSize());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case TYPE_UPDATE_ALIVE_INFO:
                break;
            case TYPE_CHECK_URL_MESSAGE:
                // The URL ends with an empty qrurl value.
                params.append("&qrurl=");
                break;
            case TYPE_UPDATE_EXPRESSION_REPO_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionRepoDate());
                break;
            // getURL passes the bare mBaseURL for this type, so this case writes the whole command
            // path itself. lx and lxping are mapped to 1 or 0, while the flx fields append the
            // SettingManager values as returned, without that mapping.
            case TYPE_NET_SWITCH:
                params.append("SogouServlet?cmd=netswitch");
                params.append("&lx=");
                params.append(SettingManager.getInstance(mContext).isSmartSearchMode() ? 1 : 0);
                params.append("&lxping=");
                params.append(SettingManager.getInstance(mContext).getSendSmartSearchPingbackEnable() ? 1 : 0);
                params.append("&lxswitch=");
                params.append(SettingManager.getInstance(mContext).getSmartSearchSwitchState());
                params.append("&flx=");
                params.append(SettingManager.getInstance(mContext).isFanlingxiMode());
                params.append("&flxping=");
                params.append(SettingManager.getInstance(mContext).getSendFanlingxiPingbackEnable());
                params.append("&flxswitch=");
                params.append(SettingManager.getInstance(mContext).getFanlingxiSwitchState());
                params.append("&wv=");
                // wv and qv carry the installed version codes of two other apps, looked up by
                // package name.
                params.append(SettingManager.getInstance(mContext).getAppVersionCode("com.tencent.mm"));
                params.append("&qv=");
                params.append(SettingManager.getInstance(mContext).getAppVersionCode("com.tencent.mobileqq"));
                params.append("&upc=");
                params.append(SettingManager.getInstance(mContext).getPushControllInt());
                params.append("&flx_cat_timestamp=");
                params.append(SettingManager.getInstance(mContext).getFanlingxiCatTimeStamp());
                break;
            case TYPE_GET_SMART_SEARCH_SUGG:
                break;
            case TYPE_UPLOAD_SPEECHRECO_STATISTICS:
                break;
            case TYPE_CHECK_THEME_RECOMMEND:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getGzipDecodeLastTime());
                break;

            case TYPE_CHECK_RECOMMEND_DATA:
				params.append("&visit_type=0");
				break;
            case TYPE_UPLOAD_RECOMMEND_DATA:
				params.append("&visit_type=1");
				break;

            case TYPE_EXPRESSION_CHECK_NEW_PACKAGE:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionNewPackageDate());
                break;
            case TYPE_EXPRESSION_SEARCH_KEYWORDS:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionSearchKeywordsDate());
                break;
            case TYPE_GET_NET_NOTIFICATIONS:
                break;
            // This query has no leading separator: id is written straight after
            // mZhushouPingbackURL, the base getURL passes for this type. time is the current epoch
            // milliseconds, and net is the SettingManager network type.
            case TYPE_ZHUSHOU_PINGBACK:
                params.append("id=");
                params.append(SettingManager.getInstance(mContext).getIMEIAndMacAddressMd5());
                params.append("&version=");
                params.append(SettingManager.getInstance(mContext).getVersionName());
                params.append("&time=");
                params.append(System.currentTimeMillis());

                params.append("&net=");
                int net = SettingManager.getInstance(mContext).getNetworkType();
                params.append(net);
                break;
            case TYPE_SEND_NATIVE_CRASH_LOG:
                params.append("&type=");
                params.append("native");
                break;
            case TYPE_SEND_ANR_LOG:
                params.append("&type=");
                params.append("anr");
                break;
            case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getPlatformPhantomRecommendAppLatestTimeStamp());
                break;
            // Five pingback types share the realtimepb command in getURL, and the type value added
            // in these cases tells them apart.
            case TYPE_PLATFORM_PLUGIN_CLICK:
                params.append("&type=");
                params.append("pb_platform_plugin_click");
                break;
            case TYPE_SHORT_CUT_PINGBACK:
                params.append("&type=");
                params.append("pb_shortcut");
                break;
            case TYPE_RECOMMEND_POP_WINDOW:

                break;
            case TYPE_PATCH_UPDATE:
                break;
            case TYPE_PLUGIN_UPDATE:
                break;
            case TYPE_LOG_FEEDBACK:
                break;
            case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
                break;
            case TYPE_SEND_USER_INPUTS:
                break;
            case TYPE_CHECK_PROVINCE_LBSINFO:
                break;
            case TYPE_ENTRANCE_RECOMMEND_APP_CLICKED:
                params.append("&type=pb_entrance_recommend_app_click");
                break;
            case TYPE_SHORTCUTPHRASES_RECOMMEND_INFO:
                break;
            case TYPE_SHORTCUTPHRASES_INNER_INFO:
                break;
            case TYPE_UPDATE_EXPRESSION_RECOMMEND_XML:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionRecommendXMLDate());
                break;
            case TYPE_UPDATE_EXPRESSION_SPECIALTY_XML:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionSpecialtyXMLDate());
                break;
            case TYPE_EXPRESSION_PACKAGE_AD_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionPackageAdInfoDate());
                break;
            case TYPE_GET_QQ_EXPRESSION:
                break;
            case TYPE_GET_USER_DICT_INFO:

                break;
            case TYPE_SEND_HWCOLLECTION:
                break;
            case TYPE_EXPRESSION_POP_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionRepoPopDate());
                break;
            case TYPE_UPDATE_ALIVE_INPUT:
                break;
            case TYPE_UPDATE_ALIVE_APP:
                break;
            case TYPE_UPDATE_ENTRANCE_RECOMMEND:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getLastUpdateEntranceRecommendTime());
                break;
            case TYPE_GET_SKIN_PREVIEW_AD_INFO:
                break;
            case TYPE_GET_SKIN_DOWNLOAD_RANK_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getSkinDownloadRankInfoDate());
                break;
            case TYPE_NEW_THEME_RECOMMEND_NEW:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getLastDateOfThemeMain());
                break;
            case TYPE_UPDATE_EXPRESSION_INFO:
                break;
            case TYPE_THEME_SOGOU_WALLPAPER:
                // Like TYPE_NET_SWITCH, this case writes its own command path onto the bare
                // wallpaper base from getURL. It sends the screen height in pixels from the
                // display metrics as height.
                int pixels = mContext.getResources().getDisplayMetrics().heightPixels;
                params.append(URL_PREFIX).append("getpicfromskin");
                params.append("&height=").append(pixels);
                break;
            case TYPE_GET_WORD_NOTATION:
                break;
            case TYPE_ZHUSHOU_PUSH_PINGBACK:
                break;
            case TYPE_GET_SOGOU_LAUNCHER_URL:
                break;
            case TYPE_EXPRESSION_VIRTUAL_RECO_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionVirtualRecoInfoDate());
                break;
            case TYPE_LBSDICT_PRO_INFO:
                break;
            case TYPE_GET_EXPRESSION_AUTHOR_INFO:
                break;
            case TYPE_EXPRESSION_SYMBOL_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionSymbolInfoDate());
                break;
            case TYPE_EXPRESSION_SYMBOL_HOT_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionSymbolHotInfoDate());
                break;
            case TYPE_EXPRESSION_RECOMMEND_PIC_INFO:
                params.append("&d=");
                params.append(SettingManager.getInstance(mContext).getExpressionPicHotInfoDate());
                params.append("&t=");
                params.append(SettingManager.getInstance(mContext).getExpressionPicHotLocalDownloadTime());
                break;
            case TYPE_SEND_DEFAKE_INFO:
                break;
            case TYPE_OCR_APP_REALTIME_PINGBACK:
                params.append("&type=");
                params.append("ocr_clientpkg");
                break;
            case TYPE_OCR_RESULT_REALTIME_PINGBACK:
                params.append("&type=");
                params.append("ocr_resultinfo");
                break;
            // Parameters are added only when IMEInterface.getInstance returns an object, because
            // the word count and pseudo time are read through it. Otherwise the privilege URL is
            // returned bare. The query begins with h= with no separator, directly after
            // mPrivilegeURL.
            case TYPE_UPLOAD_PRIVILEGE_DICT:
                SettingManager privilegeManager = SettingManager.getInstance(mContext);
                IMEInterface imeInterface = IMEInterface.getInstance(mContext);
                if (imeInterface != null)
                {
                    params.append("h=");
                    params.append(privilegeManager.getAndroidID());
                    params.append("&v=");
                    params.append(privilegeManager.getVersionName());
                    params.append("&n=");
                    params.append(privilegeManager.getPrivilegeWordCountByCore(imeInterface));
                    params.append("&tt=");
                    params.append(privilegeManager.getPrivilegePseudoTimeByCore(imeInterface));
                    params.append("&ln=");
                    params.append(privilegeManager.getLastPrivilegeDictCount());
                    params.append("&ltt=");
                    params.append(privilegeManager.getLastPrivilegePseudoTime());
                    params.append("&lt=");
                    params.append(privilegeManager.getLastPrivilegeSystemTime());
                    params.append("&s=");
                    params.append(privilegeManager.getIMSI());
                    params.append("&e=");
                    params.append(privilegeManager.getIMEI());
                    params.append("&i=");
                    params.append(privilegeManager.getDeviceIp());
                }
                break;
            // The id is the android ID and IMEI joined by "##", run through getEncryptData, then
            // URL-encoded as UTF-8 because Base64 text can contain '+', '/' and '='. If
            // getEncryptData returns null, URLEncoder.encode throws, and the URL ends with an
            // empty "?id=". This call also overwrites mCurGetCookieTime.
            case TYPE_MCD_COOPER_PAGE_DISPATCH:
                SettingManager mcdManager = SettingManager.getInstance(mContext);
                try
                {
                    params.append("?id=");
                    params.append(URLEncoder.encode(getEncryptData(mcdManager.getAndroidID() + "##" + mcdManager.getIMEI()), "utf-8"));
                }
                catch (Exception e)
                {
                    // the id is left empty when it cannot be encoded
                }
                break;
            case TYPE_SEND_UPUSH_RECEIVE:
                params.append("&type=");
                params.append("upush");
                break;
            case TYPE_DOWNLOAD_FANLINGXI_CONTAINER_TEMPLATE:
                break;
            case TYPE_UPLOAD_DATA_FILE:
                break;
            default:
                break;
        }

        LOGD("======= The url to connect server = " + baseUrl + params.toString() + " ======");

        return baseUrl + params.toString();
    }

    /**
     * Uses neither urlType nor id: params stays empty, so the result equals baseUrl. getURLByID
     * relies on it for the smart search config URL.
     */
    private String appendArguInfoForUrlByID(int urlType, String baseUrl, int id)
    {
        StringBuilder params = new StringBuilder();
        LOGD("======= The url to connect server = " + baseUrl + params.toString() + " ======");

        return baseUrl + params.toString();
    }

    /**
     * Joins a ping server base, a log name and ".gif" without adding any separator, so headPath
     * needs to end with one. For example, ("update", mSogouSoftwareStatisticURL) gives that URL
     * followed by "update.gif".
     */
    public String getPingDispatchUrl(String addedFilePath, String headPath)
    {
        StringBuilder sb = new StringBuilder(64);
        sb.append(headPath);
        sb.append(addedFilePath);
        sb.append(URL_LOG_PING_GIF);
        return sb.toString();
    }

    /**
     * Takes the absolute value of nextInt, reduces it modulo 99999 and adds 10000. For example,
     * nextInt -123456 gives 123456 % 99999 = 23457, so the result is "33457". Each call uses a new
     * Random.
     */
    private static String getRadom()
    {
        Random r = new Random();

        int randNum = Math.abs(r.nextInt()) % 99999;

        randNum = 10000 + randNum;

        return String.valueOf(randNum);
    }

    /**
     * Builds the query for the mobile network test upload: ping host list version, detailed
     * network type, fixed os=android, OS release, android ID and operator name. It returns a
     * StringBuffer so callers can keep appending.
     */
    public StringBuffer getDataForOPTestMobileNet()
    {
        return new StringBuffer().append("plv=")
                .append(SettingManager.getInstance(mContext).getPingHostsVerOfTestMobileNet()).append("&tn=")
                .append(SettingManager.getInstance(mContext).getDetailNetworkType()).append("&os=android")
                .append("&osv=").append(Build.VERSION.RELEASE).append("&mid=")
                .append(SettingManager.getInstance(mContext).getAndroidID()).append("&sp=")
                .append(SettingManager.getInstance(mContext).getNetworkOperatorName());
    }

    /**
     * Builds the same a-to-od device and client description as getS_COOKIE, with two differences.
     * mi is the literal text "null" instead of a system version name. With isEncrypt false, the
     * plain text is returned; jointPostParams starts every POST body this way. Only the encrypted
     * form overwrites mCurGetCookieTime, while both forms refresh mCurSoftwareVersion.
     */
    public String getS_COOKIEWhetherEncrypt(boolean isEncrypt)
    {
        StringBuilder sBuilder = new StringBuilder();
        SettingManager setManager = SettingManager.getInstance(mContext);

        mCurSoftwareVersion = setManager.getVersionName();

        // Each value is labelled only by a one- or two-letter key, so renaming a key changes which
        // field the value is sent as.
        sBuilder.append("a=");
        sBuilder.append(setManager.getNetworkProtocolVersion());
        sBuilder.append("&b=");
        sBuilder.append("ImeClient");
        sBuilder.append("&c=");
        sBuilder.append(mCurSoftwareVersion);
        sBuilder.append("&d=");
        // The build time comes from a string resource and is separate from the cookie timestamp
        // that getEncryptData adds.
        sBuilder.append(mContext.getString(R.string.build_time));
        sBuilder.append("&e=");
        sBuilder.append("Android");
        sBuilder.append("&f=");
        sBuilder.append(setManager.getPlatformName());
        sBuilder.append("&g=");
        sBuilder.append("zh_CN");
        sBuilder.append("&h=");
        sBuilder.append(Environment.getSysResolution(mContext));
        sBuilder.append("&i=");
        sBuilder.append(setManager.getPhoneType());
        sBuilder.append("&j=");
        sBuilder.append(setManager.getChannel());
        sBuilder.append("&k=");
        sBuilder.append(setManager.getIMEI());
        sBuilder.append("&l=");
        sBuilder.append(setManager.getIMSI());
        sBuilder.append("&m=");
        // m and n are fixed values written as literals, not read from the device.
        sBuilder.append("460");
        sBuilder.append("&n=");
        sBuilder.append("00");
        sBuilder.append("&o=");
        sBuilder.append(setManager.getChannelFirstInstalled());
        sBuilder.append("&p=");
        sBuilder.append(setManager.getNetworkType());
        sBuilder.append("&q=");
        sBuilder.append(setManager.getDetailNetworkType());
        sBuilder.append("&r=");
        sBuilder.append(setManager.getAndroidID()); // android_id
        sBuilder.append("&s=");
        sBuilder.append(setManager.getMacAddress());
        sBuilder.append("&t=");
        sBuilder.append(setManager.getModelBrand());
        sBuilder.append("&u=");
        sBuilder.append(Environment.getFractionBaseDensity(mContext));

        sBuilder.append("&v=");
        sBuilder.append(setManager.getExtraVersion());
        sBuilder.append("&w=");
        sBuilder.append(setManager.getAccountUserId());
        sBuilder.append("&x=");
        sBuilder.append("SDK");
        sBuilder.append("&y=");
        sBuilder.append(setManager.getNeighboringCellId());
        sBuilder.append("&sn=");
        sBuilder.append(setManager.getModelSerial());
        sBuilder.append("&mn=");
        sBuilder.append(setManager.getModelManufacturer());

        sBuilder.append("&mi=");
        sBuilder.append("null");
        sBuilder.append("&bd=");
        sBuilder.append(VersionManager.getInstance(mContext)
                .getUsingVersionCode("magic"));
        sBuilder.append("&cd=");
        sBuilder.append(setManager.getPushClientId());
        sBuilder.append("&pn=");
        sBuilder.append(mContext.getPackageName());
        sBuilder.append("&cb=");
        sBuilder.append(VersionManager.getInstance(mContext)
                .getUsingVersionCode("sogouime"));

        sBuilder.append("&hvn=");
        sBuilder.append(setManager.getHostVersionName());
        sBuilder.append("&hvc=");
        sBuilder.append(setManager.getHostVersionCode());
        sBuilder.append("&od=");
        sBuilder.append(setManager.getOAID());

        if(isEncrypt)
            return getEncryptData(sBuilder.toString());
        else
        {
            return sBuilder.toString();
        }
    }

    /**
     * Builds the plain key=value description of device and client (network types, device
     * identifiers, host app version and similar) and wraps it with getEncryptData. Each cookie
     * therefore carries a fresh timestamp and random number, and the call updates
     * mCurGetCookieTime and mCurSoftwareVersion for the header setters. A null return means
     * encryption failed.
     */
    public String getS_COOKIE()
    {
        StringBuilder sBuilder = new StringBuilder();
        SettingManager setManager = SettingManager.getInstance(mContext);
        mCurSoftwareVersion = setManager.getVersionName();

        sBuilder.append("a=");
        sBuilder.append(setManager.getNetworkProtocolVersion());
        sBuilder.append("&b=");
        sBuilder.append("ImeClient");
        sBuilder.append("&c=");
        sBuilder.append(mCurSoftwareVersion);
        sBuilder.append("&d=");
        sBuilder.append(mContext.getString(R.string.build_time));
        sBuilder.append("&e=");
        sBuilder.append("Android");
        sBuilder.append("&f=");
        sBuilder.append(setManager.getPlatformName());
        sBuilder.append("&g=");
        sBuilder.append("zh_CN");
        sBuilder.append("&h=");
        sBuilder.append(Environment.getSysResolution(mContext));
        sBuilder.append("&i=");
        sBuilder.append(setManager.getPhoneType());
        sBuilder.append("&j=");
        sBuilder.append(setManager.getChannel());
        sBuilder.append("&k=");
        sBuilder.append(setManager.getIMEI());
        sBuilder.append("&l=");
        sBuilder.append(setManager.getIMSI());
        sBuilder.append("&m=");
        sBuilder.append("460");
        sBuilder.append("&n=");
        sBuilder.append("00");
        sBuilder.append("&o=");
        sBuilder.append(setManager.getChannelFirstInstalled());
        sBuilder.append("&p=");
        sBuilder.append(setManager.getNetworkType());
        sBuilder.append("&q=");
        sBuilder.append(setManager.getDetailNetworkType());
        sBuilder.append("&r=");
        sBuilder.append(setManager.getAndroidID()); // android_id
        sBuilder.append("&s=");
        sBuilder.append(setManager.getMacAddress());
        sBuilder.append("&t=");
        sBuilder.append(setManager.getModelBrand());
        sBuilder.append("&u=");
        sBuilder.append(Environment.getFractionBaseDensity(mContext));

        sBuilder.append("&v=");
        sBuilder.append(setManager.getExtraVersion());
        sBuilder.append("&w=");
        sBuilder.append(setManager.getAccountUserId());
        sBuilder.append("&x=");
        sBuilder.append("SDK");
        sBuilder.append("&y=");
        sBuilder.append(setManager.getNeighboringCellId());
        sBuilder.append("&sn=");
        sBuilder.append(setManager.getModelSerial());
        sBuilder.append("&mn=");
        sBuilder.append(setManager.getModelManufacturer());

        sBuilder.append("&mi=");
        sBuilder.append(Environment.getMiuiVersionName());
        sBuilder.append("&bd=");
        sBuilder.append(VersionManager.getInstance(mContext)
                .getUsingVersionCode("magic"));
        sBuilder.append("&cd=");
        sBuilder.append(setManager.getPushClientId());
        sBuilder.append("&pn=");
        sBuilder.append(mContext.getPackageName());
        sBuilder.append("&cb=");
        sBuilder.append(VersionManager.getInstance(mContext)
                .getUsingVersionCode("sogouime"));

        sBuilder.append("&hvn=");
        sBuilder.append(setManager.getHostVersionName());
        sBuilder.append("&hvc=");
        sBuilder.append(setManager.getHostVersionCode());
        sBuilder.append("&od=");
        sBuilder.append(setManager.getOAID());

        LOGD("--------------- cookie head = " + sBuilder.toString() + " ---------");

        return getEncryptData(sBuilder.toString());
    }

    /**
     * Builds "sgplat=Android;sgver=<SDK_INT>;sgfr=<channel>;sgappver=<version>"; for example, API
     * level 28 gives "sgver=28;". It reuses the version cached by the cookie builders and reads
     * SettingManager only when nothing is cached yet.
     */
    public String getUserAgentData()
    {
        SettingManager setManager = SettingManager.getInstance(mContext);
        if (mCurSoftwareVersion == null)
        {
            mCurSoftwareVersion = setManager.getVersionName();
        }

        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("sgplat=");
        sBuilder.append("Android;");
        sBuilder.append("sgver=");
        sBuilder.append(Build.VERSION.SDK_INT + ";");
        sBuilder.append("sgfr=");
        sBuilder.append(setManager.getChannel() + ";");
        sBuilder.append("sgappver=");
        sBuilder.append(mCurSoftwareVersion);

        LOGD("--------------- user-agent = " + sBuilder.toString() + " ---------");

        return sBuilder.toString();
    }

    public int getTimeOut()
    {
        return TIMEOUT;
    }

    /**
     * Builds a GET query string for the given type, with no leading '?' and no '&' before the
     * first parameter. How many args a type needs varies: most cases check the length and skip the
     * caller's parameters on a mismatch. TYPE_SEARCH_CELL_INFO needs three args and
     * TYPE_GET_EMOJI_UPDATE_INFO one, and neither checks. Types without parameters return "".
     */
    public String jointGetParams(int urlType, String... args)
    {
        StringBuilder sBuilder = new StringBuilder();

        switch (urlType)
        {
            case TYPE_SOFTWARE_STATISTIC:
            case TYPE_LOG_FEEDBACK:
            case TYPE_UPDATE_ALIVE_INPUT:
            case TYPE_UPDATE_ALIVE_APP:
                break;
            case TYPE_GET_USER_DICT_INFO:
                sBuilder.append("v=");
                sBuilder.append(SettingManager.getInstance(mContext).getVersionName());
                sBuilder.append("&brand=");
                sBuilder.append("1");
                sBuilder.append("&platform=");
                sBuilder.append("5");
                sBuilder.append("&ifmobile=");
                sBuilder.append("1");
                sBuilder.append("&filename=");
                sBuilder.append("uud_base.zip");
                // ifauto and type are added only when at least two args are given; any further
                // args are ignored.
                if (args != null && args.length >= 2)
                {
                    sBuilder.append("&ifauto=");
                    sBuilder.append(args[0]);
                    sBuilder.append("&type=");
                    sBuilder.append(args[1]);
                }
                break;
            case TYPE_UPLOAD_USER_DICT:
                sBuilder.append("v=");
                sBuilder.append(SettingManager.getInstance(mContext).getVersionName());
                sBuilder.append("&brand=");
                sBuilder.append("1");
                sBuilder.append("&platform=");
                sBuilder.append("5");
                sBuilder.append("&ifbak=");
                sBuilder.append("1");
                sBuilder.append("&ifmobile=");
                sBuilder.append("1");
                if (args != null && args.length >= 2)
                {
                    sBuilder.append("&ifauto=");
                    sBuilder.append(args[0]);
                    sBuilder.append("&filename=");
                    sBuilder.append(args[1]);
                }
                break;
            case TYPE_DICT_UPDATE:
                try
                {
                    sBuilder.append("d=");
                    sBuilder.append(mDictInfo.getPreHotDictTime());
                }
                catch (Exception e)
                {
                    // the dict time stays empty without dict info
                }
                // These fields are appended even when reading the dict time threw, which leaves an
                // empty d, so this type always sends celld, andr_id, dad and bt.
                sBuilder.append("&celld=");
                sBuilder.append(SettingManager.getInstance(mContext).getHotCellDictLastestUpgradeTime());
                sBuilder.append("&andr_id=");
                sBuilder.append(SettingManager.getInstance(mContext).getAndroidID());
                sBuilder.append("&dad=");
                sBuilder.append(SettingManager.getInstance(mContext).getDialogAdList());
                sBuilder.append("&bt=");
                sBuilder.append(SettingManager.getInstance(mContext).getBlackWordListVersion());
                break;
            case TYPE_SEND_USER_INPUTS:
            case TYPE_UPDATE_ALIVE_INFO:
            case TYPE_GET_LBS_NETNOTIFY:
            case TYPE_PING_SEARCH:
            case TYPE_NEWS_PINGBACK_DATA:
            case TYPE_QUICK_TYPE:
            case TYPE_MCD_PINGBACK:
                break;
            // Sends the same cloud input parameters as appendArguInfoForUrl, but without a leading
            // separator and with IMSI, IMEI and device IP added as s, e and i. On an exception,
            // the parameters appended so far are returned.
            case TYPE_UPLOAD_CLOUDINPT_PHONE:
                try
                {
                    sBuilder.setLength(0);
                    SettingManager setManager = SettingManager.getInstance(mContext);
                    double longitude = 0.0;
                    double latitude = 0.0;
                    Location location = SettingManager.getInstance(mContext).getLocation();
                    if (null != location)
                    {
                        longitude = location.getLongitude();
                        latitude = location.getLatitude();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.setLength(0);
                    byte[] baseData = builder.append("unknown").append("+").append(longitude).append("+").append(latitude).toString().getBytes("UTF-8");
                    String ext_ver = setManager.getCloudDownloadExtraDictWordVer();
                    long durTotal = StatisticsData.mDurTotalEnd > StatisticsData.mDurTotalBegin
                            ? (StatisticsData.mDurTotalEnd - StatisticsData.mDurTotalBegin)
                            : 0;

                    LOGD("-----------------------------------------------");
                    LOGD("----------------------total spend time: " + durTotal);
                    LOGD("-----------------------------------------------");

                    sBuilder.append("durtot=");
                    sBuilder.append(durTotal);
                    sBuilder.append("&h=");
                    sBuilder.append(setManager.getAndroidID());
                    sBuilder.append("&r=");
                    sBuilder.append(setManager.getChannel());
                    sBuilder.append("&v=");
                    sBuilder.append(setManager.getVersionName());
                    sBuilder.append("&s=");
                    sBuilder.append(setManager.getIMSI());
                    sBuilder.append("&e=");
                    sBuilder.append(setManager.getIMEI());
                    sBuilder.append("&i=");
                    sBuilder.append(setManager.getDeviceIp());
                    sBuilder.append("&fc=");
                    sBuilder.append(0);
                    sBuilder.append("&base=");
                    sBuilder.append(SettingManager.EncryptUtil.base64Encode(baseData));
                    sBuilder.append("&ext_ver=");
                    sBuilder.append(ext_ver);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                break;
            case TYPE_GET_COMBINED_DICT_INFO:
                sBuilder.append("v=");
                sBuilder.append(SettingManager.getInstance(mContext).getVersionName());
                sBuilder.append("&brand=");
                sBuilder.append("1");
                sBuilder.append("&platform=");
                sBuilder.append("5");
                sBuilder.append("&ifbak=");
                sBuilder.append("1");
                sBuilder.append("&ifmobile=");
                sBuilder.append("1");
                sBuilder.append("&filename=");
                sBuilder.append("uud_base.zip");
                if (args != null && args.length > 0)
                {
                    sBuilder.append("&ifauto=");
                    sBuilder.append(args[0]);
                }
                break;
            case TYPE_GET_EXPRESSION_DETAIL_INFO:
                if (args != null && args.length > 0)
                {
                    sBuilder.append("pkg_id=");
                    sBuilder.append(args[0]);
                }
                break;
            case TYPE_GET_WEB_THEME_INFO:
                // Only exactly two args produce skin_id and pos; any other count yields an empty
                // query.
                if (args != null && args.length == 2)
                {
                    sBuilder.append("skin_id=");
                    sBuilder.append(args[0]);
                    sBuilder.append("&pos=");
                    sBuilder.append(args[1]);
                }
                break;
            case TYPE_SEARCH_CELL_INFO:
                // args is indexed without a length check, so fewer than three args throw
                // ArrayIndexOutOfBoundsException. The keyword is appended unencoded.
                sBuilder.append("keyword=");
                sBuilder.append(args[0]);
                sBuilder.append("&start=");
                sBuilder.append(args[1]);
                sBuilder.append("&end=");
                sBuilder.append(args[2]);
                sBuilder.append("&os=android");
                sBuilder.append("&v=");
                sBuilder.append(SettingManager.getInstance(mContext).getVersionName());
                break;
            case TYPE_UPDATE_MCD_COOPER_INFO:
                sBuilder.append("d=");
                sBuilder.append(SettingManager.getInstance(mContext).getLastestObtainMcdCooperTime());
                break;
            case TYPE_GET_EMOJI_UPDATE_INFO:
                sBuilder.append("date=");
                sBuilder.append(args[0]);
                break;
            case TYPE_THEME_CAND_OP:
                if (args != null && args.length > 0)
                {
                    sBuilder.append("skin_id=");
                    sBuilder.append(args[0]);
                }
                break;
            case TYPE_SEND_NATIVE_CRASH_LOG:
            case TYPE_SEND_ANR_LOG:
                break;
            case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
                sBuilder.append("d=");
                sBuilder.append(SettingManager.getInstance(mContext).getPlatformPhantomRecommendAppLatestTimeStamp());
                break;
            case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
            case TYPE_SHORTCUTPHRASES_MAINPAGE_INFO:
                break;
            case TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO:
                String shopListDate = SettingManager.getInstance(mContext).getSymbolShopListDate();
                sBuilder.append("time=");
                // A missing stored date is sent as "0".
                sBuilder.append(shopListDate == null ? "0" : shopListDate);
                break;
            case TYPE_UPDATE_SYMBOL_PREVIEW_INFO:
                sBuilder.append("pkg_id=");
                sBuilder.append(SettingManager.getInstance(mContext).getSymbolPreviewPackageId());
                break;
            case TYPE_SHORTCUTPHRASES_RECOMMEND_INFO:
                sBuilder.append("d=");
                sBuilder.append(SettingManager.getInstance(mContext).getShortcutphrasesRecommendInfoDate());
                break;
            case TYPE_SHORTCUTPHRASES_INNER_INFO:
                sBuilder.append("d=");
                sBuilder.append(SettingManager.getInstance(mContext).getShortcutphrasesInnerInfoDate());
                break;
            case TYPE_GET_AUTHOR_MAIN_INFO:
            case TYPE_FOLLOW_AUTHOR:
            case TYPE_CANCEL_FOLLOW_AUTHOR:
                if (args != null && args.length > 0)
                {
                    sBuilder.append("author_id=");
                    sBuilder.append(args[0]);
                }
                break;
            case TYPE_AUTHOR_GET_MORE_EXPRESSION:
            case TYPE_AUTHOR_GET_MORE_THEME:
            case TYPE_AUTHOR_GET_MORE_SYMBOL:
                // Requires exactly three args (author, start, end); any other count sends nothing.
                if (args != null && args.length == 3)
                {
                    sBuilder.append("author_id=");
                    sBuilder.append(args[0]);
                    sBuilder.append("&start=");
                    sBuilder.append(args[1]);
                    sBuilder.append("&end=");
                    sBuilder.append(args[2]);
                }
                break;
            default:
                break;
        }

        return sBuilder.toString();
    }

    /**
     * Builds a POST body: the unencrypted cookie text from getS_COOKIEWhetherEncrypt(false),
     * followed by the type's fields, each starting with '&'. args is indexed without length
     * checks, so a type that reads args[1] or beyond throws ArrayIndexOutOfBoundsException when
     * given fewer. Values are appended without URL encoding, so callers pass already-encoded text
     * where needed. Types with no case send only the cookie fields.
     */
    public String jointPostParams(int urlType, String... args)
    {
        StringBuilder sBuilder = new StringBuilder();
        // Goes through getInstance rather than this; while the singleton is alive, that is the
        // same object.
        sBuilder.append(getInstance(mContext).getS_COOKIEWhetherEncrypt(false));

        switch (urlType)
        {
            case TYPE_DICT_UPDATE:
                sBuilder.append("&pingback=");
                sBuilder.append(args[0]);
                break;
            case TYPE_SOFTWARE_STATISTIC:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                sBuilder.append("&imelist=");
                sBuilder.append(args[1]);
                break;
            case TYPE_LOG_FEEDBACK:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append(args[1]);
                break;
            case TYPE_SEND_USER_INPUTS:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                break;
            case TYPE_SEND_NATIVE_CRASH_LOG:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append("native");
                break;
            case TYPE_SEND_ANR_LOG:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append("anr");
                break;
            case TYPE_GET_USER_DICT_INFO:
            case TYPE_GET_COMBINED_DICT_INFO:
            case TYPE_DOWNLOAD_USER_DICT:
                String sgid = "_";
                if (!TextUtils.isEmpty(sgid))
                {
                    sBuilder.append("&sgid=");
                    sBuilder.append(sgid);
                }
                break;
            // args[0] follows a bare '&', so it must already be a complete key=value string.
            case TYPE_GET_LBS_NETNOTIFY:
                sBuilder.append("&");
                sBuilder.append(args[0]);
                break;
            case TYPE_PATCH_UPDATE:
                sBuilder.append("&version=");
                sBuilder.append(args[0]);
                break;
            case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
                sBuilder.append("&type=");
                sBuilder.append(args[0]);
                break;
            case TYPE_SHORTCUTPHRASES_MAINPAGE_INFO:
                sBuilder.append("&start=");
                sBuilder.append(args[0]);
                sBuilder.append("&end=");
                sBuilder.append(args[1]);
                break;
            case TYPE_PLUGIN_UPDATE:
                sBuilder.append("&version=");
                sBuilder.append(args[0]);
                break;
            case TYPE_NEWS_PINGBACK_DATA:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                break;
            case TYPE_SEND_CORE_LOG:
                sBuilder.append("&log=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append("core");
                break;
            // Both data directory reports send args[0] as json and differ only in the type label,
            // datadata here and data_emergency for TYPE_UPLOAD_DATA_DIR_EMERGENCY.
            case TYPE_SEND_DATA_DIR_COUNT:
                sBuilder.append("&json=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append("datadata");
                break;
            case TYPE_GAMEKEYBOARD_GAMELIST:
                sBuilder.append("&date=");
                sBuilder.append(args[0]);
                break;
            case TYPE_GAMEKEYBOARD_PHRASES:
                sBuilder.append("&id=");
                sBuilder.append(args[0]);
                sBuilder.append("&date=");
                sBuilder.append(args[1]);
                break;
            case TYPE_UPGRADE_STATEGY_GET:
                sBuilder.append("&id=");
                sBuilder.append(args[0]);
                sBuilder.append("&vcode=");
                sBuilder.append(SettingManager.getInstance(mContext).getVersionCodeInt());
                sBuilder.append("&zs_vcode=");
                // zs_vcode is the installed version code of a separate package, looked up by name.
                sBuilder.append(Environment.getInstalldAppVersionCode(mContext, "com.evrovan.androidtool"));
                break;
            case TYPE_MCD_PINGBACK:
                sBuilder.append("&pingback=");
                sBuilder.append(args[0]);
                break;
            // Needs five args, in the order sgid, author, type, amount, item.
            case TYPE_REWARD_AUTHOR:
                sBuilder.append("&sgid=");
                sBuilder.append(args[0]);
                sBuilder.append("&author_id=");
                sBuilder.append(args[1]);
                sBuilder.append("&type=");
                sBuilder.append(args[2]);
                sBuilder.append("&amount=");
                sBuilder.append(args[3]);
                sBuilder.append("&item_id=");
                sBuilder.append(args[4]);
                break;
            case TYPE_UPLOAD_SERVICE_STATISTICS:
                sBuilder.append("&service=");
                sBuilder.append(args[0]);
                break;
            case TYPE_UPLOAD_CONTACT_ONCE:
                sBuilder.append("&contact=");
                sBuilder.append(args[0]);
                break;
            case TYPE_GET_ENTRANCE_EXTRAINFO:
                sBuilder.append("&date=");
                sBuilder.append(args[0]);
                break;
            case TYPE_UPLOAD_DATA_DIR_EMERGENCY:
                sBuilder.append("&json=");
                sBuilder.append(args[0]);
                sBuilder.append("&type=");
                sBuilder.append("data_emergency");
                break;
            case TYPE_THEME_CAND_OP_PINGBACK:
                sBuilder.append("&pingback=");
                sBuilder.append(args[0]);
                break;
            case TYPE_KEYWORD_OP_PINGBACK:
                sBuilder.append("&pingback=");
                sBuilder.append(args[0]);
                break;
            default:
                break;
        }

        return sBuilder.toString();
    }

    /**
     * Adds the cookie header first because getS_COOKIE refreshes mCurSoftwareVersion and
     * mCurGetCookieTime, which the last two headers read. Moved below them, those headers would
     * send values left by an earlier call. The build-time header therefore carries the same
     * timestamp that is sealed inside this cookie.
     */
    public void setGetHeader(HttpRequest2.Builder requestBuilder)
    {
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());

        requestBuilder.addHeader("Content-Type", "text/plain");
        requestBuilder.addHeader("Accept", "*/*");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
    }

    /**
     * Adds content headers only for TYPE_SMART_SEARCH_CONFIG; every other type leaves the builder
     * unchanged.
     */
    public void setHeaderByType(HttpRequest2.Builder requestBuilder, int requestType)
    {
        switch (requestType)
        {
            case TYPE_SMART_SEARCH_CONFIG:
                requestBuilder.addHeader("Content-Type", "text/plain");
                requestBuilder.addHeader("Accept", "*/*");
                break;
            default:
                break;
        }
    }

    /**
     * Adds the same header set as setGetHeader. The body-setting overloads below call this before
     * attaching their body.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder)
    {
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        requestBuilder.addHeader("Content-Type", "text/plain");
        requestBuilder.addHeader("Accept", "*/*");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);
    }

    /**
     * Sets a text body without adding any header; a null string leaves the builder without a body.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, String requestParams)
    {
        if (requestParams != null)
        {
            RequestBody2 rBody = new RequestBody2("String");
            rBody.setText(requestParams);
            requestBuilder.setBody(rBody);
        }
    }

    /**
     * Adds the headers first, then a text body, encrypted with getEncryptData when bEncrypt is
     * true. That encryption draws its own timestamp and random number after the cookie header was
     * added. If it fails, the body text is null.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, String file, boolean bEncrypt)
    {
        setHeader(requestBuilder);

        try
        {
            String outPutData = file;

            if (bEncrypt)
                outPutData = getEncryptData(file);

            RequestBody2 rBody = new RequestBody2("String");
            rBody.setText(outPutData);
            requestBuilder.setBody(rBody);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Adds the headers plus the file as the body; a null file adds the headers only.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, File file, HttpClients.UploadListener listener)
    {
        setHeader(requestBuilder);

        if (file != null)
        {
            RequestBody2 rBody = new RequestBody2("file");
            rBody.setFile(file);
            requestBuilder.setBody(rBody);
        }
    }

    /**
     * With dgEncode true, adds Content-Encoding "gz". The file's bytes are attached unchanged,
     * because this method does no compression itself. A null file adds the headers only.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, File file, boolean dgEncode)
    {

        setHeader(requestBuilder);

        if (file != null)
        {
            if (dgEncode)
                requestBuilder.addHeader("Content-Encoding", "gz");

            RequestBody2 rBody = new RequestBody2("file");
            rBody.setFile(file);
            requestBuilder.setBody(rBody);
        }
    }

    /**
     * Sets a byte body without adding any header; a null array leaves the builder without a body.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, byte[] writeByte)
    {
        if (writeByte != null)
        {
            RequestBody2 rBody = new RequestBody2("byte");
            rBody.setBytes(writeByte);
            requestBuilder.setBody(rBody);
        }
    }

    /**
     * Sends the same cookie and client headers as setHeader, but with a form-urlencoded
     * Content-Type, and the map encoded by EncodeUtil.urlEncode as the body. A null encoding
     * result means only the headers are added.
     */
    public void setHeader(HttpRequest2.Builder requestBuilder, Map<String, String> params)
    {
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_COOKIE, getS_COOKIE());
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Accept", "*/*");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_USER_AGENT, getUserAgentData());
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_PLATFORM, "Android");
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_VERSION, mCurSoftwareVersion);
        requestBuilder.addHeader(SogouHttpHeader.SOGOU_BIULDTIME, mCurGetCookieTime);

        byte[] encodedData = EncodeUtil.urlEncode(params);

        if (encodedData != null)
        {
            RequestBody2 rBody = new RequestBody2("byte");
            rBody.setBytes(encodedData);
            requestBuilder.setBody(rBody);
        }
    }

    /**
     * Builds the smart search body without the cookie headers. It picks the pingback or request
     * key list, URL-encodes the map against it, encrypts the bytes with Encryption.Encript and
     * sets the result as the body. A null at either step, or an exception, leaves the builder with
     * headers only.
     */
    public void setEntity(HttpRequest2.Builder requestBuilder, Map<String, String> params,
                          boolean isPingPost)
    {
        requestBuilder.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestBuilder.addHeader("Accept", "*/*");
        requestBuilder.addHeader("Accept-Encoding", "gzip");

        String[] nameArrays = isPingPost ? SmartSearchPingbackKeys : SmartSearchKeys;

        try
        {
            byte[] resultByte = EncodeUtil.urlEncode(nameArrays, params);

            if (resultByte == null)
                return;

            // Encryption runs after URL encoding, so the body is the encrypted bytes of the form
            // text, not the form text itself.
            resultByte = Encryption.Encript(resultByte);

            if (resultByte != null)
            {
                RequestBody2 rBody = new RequestBody2("byte");
                rBody.setBytes(resultByte);
                requestBuilder.setBody(rBody);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the pingback address on this instance only; after releaseInstance, the next
     * instance reads it from the resource again.
     */
    public void setPingSearchBackupPingHost(String backupPingSearchHostUrl)
    {
        mPingSearchPingbackUrl = backupPingSearchHostUrl;
    }

    /**
     * Double-checked locking: the outer test avoids taking the lock once the instance exists, and
     * the inner test stops two threads from both constructing it. The Context from the
     * constructing call is the one kept, and later context arguments are ignored.
     */
    public static NetWorkSettingInfoManager getInstance(Context context)
    {
        if (null == gNetWorkSettingInfoManager)
        {
            synchronized (NetWorkSettingInfoManager.class)
            {
                if (null == gNetWorkSettingInfoManager)
                {
                    gNetWorkSettingInfoManager = new NetWorkSettingInfoManager(context);
                }
            }
        }

        return gNetWorkSettingInfoManager;
    }

    /**
     * Drops the singleton, so the next getInstance builds a new one with fresh URLs and a null
     * mDictInfo. The static Context, proxy and cookie fields keep their values until something
     * overwrites them.
     */
    public static void releaseInstance()
    {
        gNetWorkSettingInfoManager = null;
    }

    /**
     * Stores the Context in the static field and reads every base URL from string resources, so
     * those resources must exist when getInstance first runs.
     */
    private NetWorkSettingInfoManager(Context context)
    {
        mContext = context;

        mBaseURL = mContext.getString(R.string.sogou_base_url);
        mBaseNewURL = mContext.getString(R.string.sogou_base_new_url);
        mSmartSearchURL = mContext.getString(R.string.smart_search_url);
        mSmartSearchPingBackURL = mContext.getString(R.string.smart_search_pingback_url);
        mKpiURL = mContext.getString(R.string.sogou_kpi_url);
        mCloudInputPhoneURL = mContext.getString(R.string.sogou_cloudinput_phone_url);
        mAppRecommendURL = mContext.getString(R.string.sogou_app_recommend_url);
        mPlatformAppURL = mContext.getString(R.string.sogou_platform_url);
        mTestMobileNetURL = mContext.getString(R.string.test_mobile_net_upload_url);
        mSpeechRecoStatisticsURL = mContext.getString(R.string.speechreco_statistics_url);
        mZhushouPingbackURL = mContext.getString(R.string.pref_zhushou_pingback_url);
        mHwDataCollectionURL = mContext.getString(R.string.pref_hw_data_collection_url);
        mSyncDictUploadDictFileURL = mContext.getString(R.string.sync_dict_upload_dict_file_url);
        mSyncDictGetDictInfoURL = mContext.getString(R.string.sync_dict_get_dict_info_url);
        mWordNotationURL = mContext.getString(R.string.sogou_word_notation_url);
        mSogouWallpaperUrl = mContext.getString(R.string.sogou_wallpaper_xml_url);
        mCommitSearchURL = mContext.getString(R.string.sogou_commit_search_url);
        mCommitSearchPingbackURL = mContext.getString(R.string.sogou_commit_search_pingback_url);
        mSogouEncryptWallURL = mContext.getString(R.string.sogou_encrypt_wall_url);
        mSogouLogPingURL = mContext.getString(R.string.sogou_log_ping_server_url);
        mSogouBreakLogURL = mContext.getString(R.string.sogou_breaklog_server_url);
        mSogouInstantPingbackURL = mContext.getString(R.string.sogou_instantpb_server_url);
        mSogouNewInterfaceServerURL = mContext.getString(R.string.sogou_new_interface_server_url);
        mPrivilegeURL = mContext.getString(R.string.sogou_privilege_url);
        mSogouSoftwareStatisticURL = mContext.getString(R.string.sogou_software_statistic_server_url);
        mPingSearchUrl = mContext.getString(R.string.ping_search_url);
        mUpdatePatchUrl = mContext.getString(R.string.check_patch_update);
        mPingSearchPingbackUrl = mContext.getString(R.string.ping_search_pingback_url);
        mSymbolListUrl = mContext.getString(R.string.symbol_list_url);
        mSymbolInfoUrl = mContext.getString(R.string.symbol_info_url);
        mPluginUpdate = mContext.getString(R.string.check_plugin_update);
        mNewsBaseUrl = mContext.getString(R.string.sogou_news_base_url);
        mDataDirCountURL = mContext.getString(R.string.sogou_data_data_count_url);
        mQuickTypeUrl = mContext.getString(R.string.sogou_quick_type_url);
        mQuickTypePingbackUrl = mContext.getString(R.string.sogou_quick_type_pingback_url);

        mRequestDataFileUploadURL = mContext.getString(R.string.sogou_request_data_upload_file_url);
        mUploadDataFileURL = mContext.getString(R.string.sogou_data_file_upload_url);

        mPingbackBaseURL = mContext.getString(R.string.sogou_pingback_base_url);

        mSogouApiUrl = mContext.getString(R.string.sogou_api_url);
    }

    /**
     * Supplies dict transfer details as strings for appendArguInfoForUrl and jointGetParams.
     */
    public interface DictInfo
    {
        String getDictName();

        String getPreUpdateTime();

        String getDictStartOffset();

        String getDictSize();

        String getDictTotalSize();

        String getDictMaxSize();

        String getPreHotDictTime();
    }

    public void setDictInfoInterface(DictInfo dictInfo)
    {
        mDictInfo = dictInfo;
    }

    public DictInfo getDictInfoInterface()
    {
        return mDictInfo;
    }

    /**
     * Returns an HTTP java.net.Proxy for the system default proxy host and port, or null when
     * getProxy finds none.
     */
    public java.net.Proxy getHttpProxy()
    {
        java.net.Proxy proxy = null;

        if (getProxy())
        {
            // Uses the host and port that getProxy has just cached.
            InetSocketAddress sa = new InetSocketAddress(mProxyHost, mProxyPort);

            proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, sa);
        }

        return proxy;
    }

    /**
     * Reads the active network on every call: on Wi-Fi it clears the cached host and port,
     * otherwise it copies android.net.Proxy's default host and port. It reports a proxy only when
     * the host is non-empty and the port is not 0. With no active network it returns false and
     * leaves the earlier cached values in place.
     */
    private static boolean getProxy()
    {
        boolean isProxy = false;

        NetworkInfo activeNetInfo = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (null != activeNetInfo)
        {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
            {
                mProxyPort = 0;
                mProxyHost = null;
            }
            else
            {
                mProxyHost = Proxy.getDefaultHost();
                mProxyPort = Proxy.getDefaultPort();
            }

            LOGD("[[getProxy]] host = " + mProxyHost + " port = " + mProxyPort);

            if (!TextUtils.isEmpty(mProxyHost) && 0 != mProxyPort)
                isProxy = true;
        }

        return isProxy;
    }

    public String getNewURL(int urlType)
    {
        StringBuilder baseNewUrl = new StringBuilder();
        baseNewUrl.append("");

        baseNewUrl.append("");

        baseNewUrl.append("");

        baseNewUrl.append(URL_PHP);

        return appendArguInfoForUrl(urlType, baseNewUrl.toString());
    }

    public String getSmartSearchPingbackParam(int type, int costTime)
    {
        return "";
    }

    /**
     * Maps a request type to its full URL in one of two ways. Many cases return a finished address
     * at once, some built through appendArguInfoForUrl or getPingDispatchUrl. The rest only set
     * baseUrl and a command word, and the code after the switch builds base + "SogouServlet?cmd="
     * + command and passes it to appendArguInfoForUrl. For example, TYPE_FEEDBACK gives mBaseURL +
     * "SogouServlet?cmd=feedback" with nothing appended, while TYPE_DICT_BACKUP gives the
     * keyupload command followed by the credential and file parameters.
     */
    public String getURL(int urlType)
    {
        StringBuilder recBaseUrl = new StringBuilder();
        String baseUrl = null;
        String type = null;
        switch (urlType)
        {
            case TYPE_REGIST:
                baseUrl = mBaseURL;
                type = "register";
                break;
            case TYPE_LOGIN:
                baseUrl = mBaseURL;
                type = "login";
                break;
            case TYPE_FEEDBACK:
                baseUrl = mBaseURL;
                type = "feedback";
                break;
            // Returned without appendArguInfoForUrl, so that method's TYPE_DICT_UPDATE parameters
            // are not added here; jointGetParams builds a query for this type instead.
            case TYPE_DICT_UPDATE:
                recBaseUrl.append(mNewsBaseUrl).append("flow/keyupdate");
                return recBaseUrl.toString();
            case TYPE_SOFTWARE_UPDATE:
            case TYPE_SOFTWARE_UPDATE_Manually:
                baseUrl = mBaseURL;
                type = "softwareupdate";
                break;
            case TYPE_DICT_BACKUP:
                baseUrl = mBaseURL;
                type = "keyupload";
                break;
            case TYPE_DICT_MERGE:
                baseUrl = mBaseURL;
                type = "keymerge";
                break;
            // Ping dispatch types return base + name + ".gif", for example the statistic server
            // base followed by "update.gif".
            case TYPE_SOFTWARE_STATISTIC:
                return getPingDispatchUrl("update", mSogouSoftwareStatisticURL);
            case TYPE_LOG_FEEDBACK:
                return getPingDispatchUrl("log", mSogouLogPingURL);
            case TYPE_KPI_DATA:
                baseUrl = mKpiURL;
                type = "kpi";
                break;
            case TYPE_MORE_THEME:
                baseUrl = mBaseURL;
                type = "moretheme";
                break;
            case TYPE_SHOW_HOTDICT_PAGE:
                baseUrl = mBaseURL;
                type = "hotdict";
                break;
            case TYPE_SEND_USER_INPUTS:
                baseUrl = mKpiURL;
                type = "improve";
                break;
            case TYPE_UPLOAD_VOICE:
                baseUrl = mBaseURL;
                type = "voice";
                break;
            case TYPE_DOWNLOAD_APK:
                baseUrl = mBaseURL;
                type = "downloadapk";
                break;
            case TYPE_THEME_RECOMMEND:
                baseUrl = mBaseURL;
                type = "themerecommend";
                break;
            case TYPE_THEME_ADVERTISEMENT:
                baseUrl = mBaseURL;
                type = "themead";
                break;
            case TYPE_GET_RECOMMEND_APP_INFO:
                baseUrl = mAppRecommendURL;
                type = "recommendpapaya";
                break;
            case TYPE_UPLOAD_TEST_MOBILE_NET_DATA:
                return mTestMobileNetURL;
            case TYPE_UPLOAD_CLOUDINPT_PHONE:
                return mCloudInputPhoneURL;
            case TYPE_OPEN_PLATFORM_DATA:
                return mContext.getString(R.string.sogou_open_platform_url);

            case TYPE_THEME_WIDGET:
                baseUrl = mBaseURL;
                type = "themewidget";
                break;
            // Passes the bare base URL, and appendArguInfoForUrl adds the netswitch command
            // itself.
            case TYPE_NET_SWITCH:
                return appendArguInfoForUrl(urlType, mBaseURL);

            case TYPE_CHECK_URL_MESSAGE:
                baseUrl = mBaseURL;
                type = "qrcode";
                break;
            case TYPE_SHOW_RECOMMEND_APPS_PAGE:
                baseUrl = mBaseURL;
                type = "appspb";
                break;
            case TYPE_UPLOAD_SPEECHRECO_STATISTICS:
                recBaseUrl.append(mSpeechRecoStatisticsURL);
                recBaseUrl.append("?cmd=speechstatistics");
                return recBaseUrl.toString();
            case TYPE_GET_PLATFORM_APP_INFO:
                baseUrl = mPlatformAppURL;
                type = "platformapps";
                break;
            case TYPE_UPDATE_ALIVE_INFO:
                return getPingDispatchUrl("alive", mSogouLogPingURL);
            case TYPE_THEME_SORT:
                baseUrl = mBaseURL;
                type = "themegroup";
                break;
            case TYPE_THEME_SEARCH_KEYWORDS:
                baseUrl = mBaseURL;
                type = "themekeyword";
                break;
            case TYPE_SEND_PAPAYA_CLICK:
                baseUrl = mAppRecommendURL;
                type = "papayaclick";
                break;
            case TYPE_THEME_RECOMMEND_NEW:
                baseUrl = mBaseURL;
                type = "themerecom_new";
                break;
            case TYPE_OPEN_PLATFORM_CHECK_NEW_APPS:
                baseUrl = mBaseURL;
                type = "platformnewapps";
                break;
            case TYPE_UPLOAD_HMT_DATA:
                baseUrl = mBaseURL;
                type = "hmtcomm";
                break;
            case TYPE_UPLOAD_IMPROVE_CONTACT_DATA:
                baseUrl = mBaseURL;
                type = "improvecomm";
                break;
            case TYPE_UPDATE_EXPRESSION_REPO_INFO:
                baseUrl = mBaseURL;
                type = "facepic";
                break;

            case TYPE_CHECK_THEME_RECOMMEND:
                baseUrl = mBaseURL;
                type = "themerecom_check";
                break;
            case TYPE_UPLOAD_RECOMMEND_DATA:
            case TYPE_CHECK_RECOMMEND_DATA:
                baseUrl = mBaseURL;
                type = "recommend_data";
                break;
            case TYPE_EXPRESSION_CHECK_NEW_PACKAGE:
                baseUrl = mBaseURL;
                type = "newexpression";
                break;
            case TYPE_EXPRESSION_SEARCH_KEYWORDS:
                baseUrl = mBaseURL;
                type = "expressionkeyword";
                break;
            case TYPE_GET_NET_NOTIFICATIONS:
                baseUrl = mBaseURL;
                type = "netnotifi";
                break;
            // Five pingback types share one command; appendArguInfoForUrl tells them apart with a
            // type parameter.
            case TYPE_PLATFORM_PLUGIN_CLICK:
            case TYPE_SHORT_CUT_PINGBACK:
            case TYPE_OCR_APP_REALTIME_PINGBACK:
            case TYPE_OCR_RESULT_REALTIME_PINGBACK:
            case TYPE_SEND_UPUSH_RECEIVE:
                baseUrl = mBaseURL;
                type = "realtimepb";
                break;
            case TYPE_RECOMMEND_POP_WINDOW:
                baseUrl = mBaseURL;
                type = "recommendpop";
                break;
            case TYPE_ZHUSHOU_PINGBACK:
                return appendArguInfoForUrl(urlType, mZhushouPingbackURL);
            case TYPE_EXPRESSION_SEARCH_RESULT_CLICK:
                baseUrl = mBaseURL;
                type = "expsearchclick";
                break;
            case TYPE_EXPRESSION_REPO_AD_CLICK:
                baseUrl = mBaseURL;
                type = "expadclick";
                break;
            case TYPE_SEND_DIMPRODUCTKP:
                baseUrl = mBaseURL;
                type = "dimproductkp";
                break;
            case TYPE_CHECK_LBSDICT_INFO:
                baseUrl = mBaseURL;
                type = "lbsdict";
                break;
            // Native crash, ANR and core logs share the breaklog endpoint, and jointPostParams
            // tells them apart with type native, anr or core.
            case TYPE_SEND_NATIVE_CRASH_LOG:
                return getPingDispatchUrl("breaklog", mSogouBreakLogURL);
            case TYPE_SEND_ANR_LOG:
                return getPingDispatchUrl("breaklog", mSogouBreakLogURL);
            case TYPE_GET_PLATFORM_PHANTOMRECOMMEND_APP_INFO:
                return mSogouNewInterfaceServerURL + "virtualapprecom/virtualapprecom.php";
            case TYPE_SMART_SEARCH_PINGBACK:
                return appendArguInfoForUrl(urlType, mSmartSearchPingBackURL);
            case TYPE_SEND_INPUTMETHOD_STATUS:
                baseUrl = mBaseURL;
                type = "status";
                break;
            case TYPE_STATUS_TIP_PINGBACK:
                baseUrl = mBaseURL;
                type = "statuspb";
                break;
            case TYPE_SEND_HWCOLLECTION:
                return appendArguInfoForUrl(urlType, mHwDataCollectionURL);
            case TYPE_APP_RECOMMENT_TIP: // 提示用户下载推荐软件的pingback请求
                baseUrl = mBaseURL;
                type = "recommendtip";
                break;
            case TYPE_GET_QQ_EXPRESSION:
                baseUrl = mBaseURL;
                type = "qqexp";
                break;
            case TYPE_ZHUSHOU_PUSH_PINGBACK:
                baseUrl = mBaseURL;
                type = "zhushoupush";
                break;
            case TYPE_GET_SOGOU_LAUNCHER_URL:
                baseUrl = mBaseURL;
                type = "launcher";
                break;
            case TYPE_UPLOAD_OFFLINE_SPEECH_PINGBACK:
                return mSpeechRecoStatisticsURL + "?cmd=offlinespeechpb";
            case TYPE_GET_USER_DICT_INFO:
                return mSyncDictGetDictInfoURL;
            case TYPE_UPLOAD_USER_DICT:
                return mSyncDictUploadDictFileURL;
            case TYPE_UPLOAD_PERSONCENTER_DATA:
                baseUrl = mBaseURL;
                type = "pcdata";
                break;
            case TYPE_GET_COMBINED_DICT_INFO:
                return mSyncDictUploadDictFileURL;
            case TYPE_EXPRESSION_POP_INFO:
                baseUrl = mBaseURL;
                type = "exppop";
                break;
            case TYPE_GET_WORD_NOTATION:
                return appendArguInfoForUrl(urlType, mWordNotationURL);
            case TYPE_UPDATE_EXPRESSION_INFO:
                baseUrl = mBaseURL;
                type = "expinfo";
                break;
            case TYPE_THEME_SOGOU_WALLPAPER:
                return appendArguInfoForUrl(urlType, mSogouWallpaperUrl);
            case TYPE_CHECK_LBS_INFO:
                baseUrl = mBaseURL;
                type = "checklbs";
                break;
            case TYPE_UPDATE_ALIVE_INPUT:
                return getPingDispatchUrl("androidinputalive", mSogouLogPingURL);
            case TYPE_UPDATE_ALIVE_APP:
                return getPingDispatchUrl("androidappalive", mSogouLogPingURL);
            case TYPE_UPDATE_ENTRANCE_RECOMMEND:
                baseUrl = mBaseURL;
                type = "mainpage";
                break;
            case TYPE_GET_SKIN_PREVIEW_AD_INFO:
                baseUrl = mBaseURL;
                type = "skinpreviewadinfo";
                break;
            case TYPE_GET_SKIN_DOWNLOAD_RANK_INFO:
                baseUrl = mBaseURL;
                type = "skindownloadrankinfo";
                break;
            case TYPE_NEW_THEME_RECOMMEND_NEW:
                baseUrl = mBaseURL;
                type = "theme_main_list";
                break;
            case TYPE_ENTRANCE_RECOMMEND_APP_CLICKED:
                baseUrl = mBaseURL;
                type = "soft_mainpage_pinback";
                break;
            case TYPE_EXPRESSION_PACKAGE_AD_INFO:
                baseUrl = mBaseURL;
                type = "expPkgAd";
                break;
            case TYPE_UPDATE_EXPRESSION_RECOMMEND_XML:
                baseUrl = mBaseURL;
                type = "exprecommendpage";
                break;
            case TYPE_UPDATE_EXPRESSION_SPECIALTY_XML:
                baseUrl = mBaseURL;
                type = "exprspecialtypage";
                break;
            case TYPE_GET_EXPRESSION_DETAIL_INFO:
                return mBaseNewURL + "expression/expr_info.php";
            case TYPE_GET_EXPRESSION_AUTHOR_INFO:
                baseUrl = mBaseURL;
                type = "expauthorpage";
                break;
            case TYPE_EXPRESSION_VIRTUAL_RECO_INFO:
                baseUrl = mBaseURL;
                type = "expVirtualReco";
                break;
            case TYPE_GET_WEB_THEME_INFO:
                return mBaseNewURL + "skin/skin_info.php";
            case TYPE_SEND_DEFAKE_INFO:
                baseUrl = mBaseURL;
                type = "defake";
                break;
            case TYPE_EXPRESSION_SYMBOL_INFO:
                baseUrl = mBaseURL;
                type = "expSymbol";
                break;
            case TYPE_EXPRESSION_SYMBOL_HOT_INFO:
                baseUrl = mBaseURL;
                type = "expSymbolHot";
                break;
            case TYPE_EXPRESSION_RECOMMEND_PIC_INFO:
                baseUrl = mBaseURL;
                type = "expHot";
                break;
            case TYPE_LBSDICT_PRO_INFO:
                baseUrl = mBaseURL;
                type = "dictpro";
                break;
            case TYPE_GET_LBS_NETNOTIFY:
                return mBaseNewURL + "lbs/lbsnetnotify.php";
            case TYPE_COMMIT_SEARCH:
                return mCommitSearchURL + "swc.php";
            case TYPE_COMMIT_SEARCH_PINGBACK:
                return appendArguInfoForUrl(urlType, mCommitSearchPingbackURL);
            case TYPE_SOGOU_ENCRYPT_WALL:
                return mSogouEncryptWallURL;
            case TYPE_SEARCH_CELL_INFO:
                return mBaseNewURL + "dict/search.php";
            case TYPE_UPLOAD_PRIVILEGE_DICT:
                return appendArguInfoForUrl(urlType, mPrivilegeURL);
            case TYPE_PING_SEARCH:
                return mPingSearchUrl;
            // Returns the current value, which setPingSearchBackupPingHost may have replaced.
            case TYPE_PING_SEARCH_PINGBACK:
                return mPingSearchPingbackUrl;
            case TYPE_UPDATE_PUBLICK_KEY:
                return "https://api-host.example/api/publickey.php";
            case TYPE_UPDATE_MCD_COOPER_INFO:
                return mSogouNewInterfaceServerURL + "coupon/mcdn_keylist.php";
            case TYPE_MCD_COOPER_PAGE_DISPATCH:
                return appendArguInfoForUrl(urlType, mSogouNewInterfaceServerURL + "coupon/mcdn_jump.php");
            case TYPE_PATCH_UPDATE:
                return mUpdatePatchUrl;
            case TYPE_LOG_FEEDBACK_WITHOUT_LOGS:
                return getPingDispatchUrl("feedback_nologs", mSogouBreakLogURL);
            case TYPE_UPDATE_SYMBOL_SHOP_LIST_INFO:
                return mSymbolListUrl;
            case TYPE_UPDATE_SYMBOL_PREVIEW_INFO:
                return mSymbolInfoUrl;
            case TYPE_SHORTCUTPHRASES_RECOMMEND_INFO:
                return mBaseNewURL + "quickphrase/operphrase.php";
            case TYPE_SHORTCUTPHRASES_INNER_INFO:
                return mBaseNewURL + "quickphrase/builtphrase.php";
            case TYPE_SHORTCUTPHRASES_MAINPAGE_INFO:
                return mBaseNewURL + "quickphrase/zlist.php";
            case TYPE_INSTANT_PINGBACK:
                return getPingDispatchUrl("instantpb", mSogouInstantPingbackURL);
            case TYPE_PLUGIN_UPDATE:
                return mPluginUpdate;
            case TYPE_NEWS_PINGBACK_DATA:
                return mNewsBaseUrl + "flow/pingback";
            case TYPE_SEND_CORE_LOG:
                return getPingDispatchUrl("breaklog", mSogouBreakLogURL);
            case TYPE_QUICK_TYPE:
                return mQuickTypeUrl;
            case TYPE_SEND_DATA_DIR_COUNT:
                return mDataDirCountURL;
            case TYPE_QUICK_TYPE_PINGBACK:
                return mQuickTypePingbackUrl;
            case TYPE_UPLOAD_DATA_DIR_EMERGENCY:
                return mDataDirCountURL;
            case TYPE_GAMEKEYBOARD_GAMELIST:
                return mBaseNewURL + "quickphrase/gamekeyboard.php";
            case TYPE_GAMEKEYBOARD_PHRASES:
                return mBaseNewURL + "quickphrase/gamephrase.php";
            case TYPE_REQUEST_DATA_LIST:
                return mRequestDataFileUploadURL;
            case TYPE_UPLOAD_DATA_FILE:
                return mUploadDataFileURL;
            case TYPE_GET_INTEREST_AUTHOR:
                return mBaseNewURL + "author/follow_list.php";
            case TYPE_GET_AUTHOR_MAIN_INFO:
                return mBaseNewURL + "author/sogousdk.samples.php";
            case TYPE_AUTHOR_GET_MORE_EXPRESSION:
                return mBaseNewURL + "author/expr_list.php";
            case TYPE_AUTHOR_GET_MORE_THEME:
                return mBaseNewURL + "author/skin_list.php";
            case TYPE_AUTHOR_GET_MORE_SYMBOL:
                return mBaseNewURL + "author/ywz_list.php";
            case TYPE_FOLLOW_AUTHOR:
                return mBaseNewURL + "author/follow.php";
            case TYPE_CANCEL_FOLLOW_AUTHOR:
                return mBaseNewURL + "author/unfollow.php";
            case TYPE_UPGRADE_STATEGY_GET:
                return mBaseNewURL + "upgrade/upgrade.php";
            case TYPE_MCD_PINGBACK:
                return mPingbackBaseURL + "mcdcooper.gif";
            case TYPE_REWARD_AUTHOR:
                return mBaseNewURL + "pay/reward.php";
            case TYPE_GET_EMOJI_UPDATE_INFO:
                return mBaseNewURL + "expression/emoji_update.php";
            case TYPE_THEME_CAND_OP:
                return mBaseNewURL + "skin/skin_opbar.php";
            case TYPE_UPLOAD_SERVICE_STATISTICS:
                return mPingbackBaseURL + "androidservicestart.gif";
            case TYPE_UPLOAD_CONTACT_ONCE:
                return mPingbackBaseURL + "androidusertxl.gif";
            case TYPE_GET_ENTRANCE_EXTRAINFO:
                return mBaseNewURL + "tabdot/maintab.php";
            case TYPE_KEYWORD_OP:
                return mBaseNewURL + "keyword/op.php";
            case TYPE_THEME_CAND_OP_PINGBACK:
                return mPingbackBaseURL + "skinop.gif";
            case TYPE_KEYWORD_OP_PINGBACK:
                return mPingbackBaseURL + "keywordanimation.gif";
            case TYPE_SOGOU_QUICK_TRANSLATE:
                return mSogouApiUrl + "v2/translate";
            default:
                break;
        }

        // Builds the command URL for the cases that left the switch with a base and a command
        // word.
        StringBuilder baseRecUrl = new StringBuilder();
        baseRecUrl.append(baseUrl);
        baseRecUrl.append(URL_PREFIX);
        baseRecUrl.append(type);

        return appendArguInfoForUrl(urlType, baseRecUrl.toString());
    }

    /**
     * Only the two smart search types have URLs here, and both resolve to mSmartSearchURL. Any
     * other type returns null, so callers must check for it.
     */
    public String getURLByID(int urlType, int id)
    {
        switch (urlType)
        {
            case TYPE_SMART_SEARCH_CONFIG:
                return appendArguInfoForUrlByID(urlType, mSmartSearchURL, id);
            case TYPE_GET_SMART_SEARCH_SUGG:
                return mSmartSearchURL;
            default:
                return null;
        }
    }

    /**
     * Builds paged search and lookup URLs. The three search types append key, curPage as start,
     * testSeconds as end, and os=android. For example, TYPE_THEME_SEARCH with key "abc", 0 and 20
     * gives mBaseURL + "SogouServlet?cmd=themesearch&keyword=abc&start=0&end=20&os=android". The
     * other listed types return early with just the key, unknown types pass an empty base to
     * appendArguInfoForUrl, and the key is never URL-encoded.
     */
    public String getURL(int urlType, String key, int curPage, int testSeconds)
    {
        StringBuilder baseRecUrl = new StringBuilder();
        switch (urlType)
        {
            // For log feedback, the key becomes the type parameter on the KPI server.
            case TYPE_LOG_FEEDBACK:
                baseRecUrl.append(mKpiURL).append("SogouServlet?cmd=").append("log")
                        .append("&type=").append(key);
                return appendArguInfoForUrl(urlType, baseRecUrl.toString());
            case TYPE_THEME_SORT:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=")
                        .append("themegroupdetail").append("&cate_id=");
                break;
            case TYPE_EXPRESSION_SEARCH:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=")
                        .append("expressionsearch").append("&keyword=");
                break;
            case TYPE_CHECK_PROVINCE_LBSINFO:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("lbspro").append("&pro=");
                baseRecUrl.append(key);
                return appendArguInfoForUrl(urlType, baseRecUrl.toString());
            case TYPE_CHECK_DOWNLOAD_URL_BY_SHORT_CUT:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("shortcut").append("&pkg=");
                baseRecUrl.append(key);
                return appendArguInfoForUrl(urlType, baseRecUrl.toString());
            case TYPE_THEME_SEARCH:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=")
                        .append("themesearch").append("&keyword=");
                break;
            default:
                return appendArguInfoForUrl(urlType, baseRecUrl.toString());
        }
        baseRecUrl.append(key).append("&start=").append(curPage).append("&end=").append(testSeconds);
        baseRecUrl.append("&os=android");

        return appendArguInfoForUrl(urlType, baseRecUrl.toString());
    }

    /**
     * Builds the cell data URLs. Only TYPE_UPDATE_CELL_CATE_LIST_INFO uses key, startPosition and
     * num, sent as cate_id, start and end. The other three cell types send just their command, and
     * unknown types build from an empty base.
     */
    public String getURL(int urlType, long key, int startPosition, int num)
    {
        StringBuilder baseRecUrl = new StringBuilder();
        switch (urlType)
        {
            case TYPE_UPDATE_CELL_CATE_INFO:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("cellcate");
                break;
            case TYPE_UPDATE_CELL_RECO_INFO:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("cellrecomm");
                break;
            case TYPE_UPDATE_CELL_PRO_INFO:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("provincelist");
                break;
            case TYPE_UPDATE_CELL_CATE_LIST_INFO:
                baseRecUrl.append(mBaseURL).append("SogouServlet?cmd=").append("cellcatelist")
                        .append("&cate_id=").append(key).append("&start=").append(startPosition).append("&end=").append(num);
                break;
            default:
                break;
        }

        return appendArguInfoForUrl(urlType, baseRecUrl.toString());
    }

    /**
     * Form key names for smart search bodies; SmartSearchKeys and SmartSearchPingbackKeys choose
     * which of them setEntity sends. Some constant names differ from the keys sent, for example NT
     * is "t" and UID is "sid".
     */
    public static class SogouSmartSearchHeader
    {
        public static final String ENAME = "ename"; // 输入字母串
        public static final String CAN = "can"; // 输入字母串
        public static final String CANDT = "candt"; // 输入汉字串
        public static final String CAN2 = "can2"; // 次选字母串
        public static final String CANDT2 = "candt2"; // 次选汉字串
        public static final String ESP = "esp"; // 全拼
        public static final String ASP = "asp"; // 简拼
        public static final String IS = "is"; // 是否智能搜索
        public static final String CU = "cu";// 输入状态标记
        public static final String LBS = "lbs";// 当前LBS信息
        public static final String KS = "ks";// 键盘屏幕分辨率 ，格式width*height
        public static final String REQ = "req";// 标记网络请求时间
        public static final String PN = "pn";// 输入时的包名
        public static final String STEXT = "stext";// 当前可显示信息流

        public static final String ID = "id";// imei号的md5
        public static final String NAME = "name";// 手机型号
        public static final String CLASS = "class";// 手机类型
        public static final String NT = "t";// 网络类型
        public static final String CT = "ct";// 运营商
        public static final String UID = "sid";// android_id
        public static final String MODEL = "mod";//机型
        public static final String FACTORY = "fa";//厂商

        public static final String CHANNEL = "fr";// 渠道号
        public static final String CHANNEL_FIRST_INSTALLED = "ffr";// 第一次安装的渠道号
        public static final String ISPAD = "pad"; // 是否为平板

        public static final String CWD = "cwd"; // 当前输入框内的文字
        public static final String PNAME = "pname"; // 当前输入框所属的软件包名
        public static final String CP = "cp";
        public static final String PL = "pl";// 所有结果List的长度
        public static final String WPL = "wpl";// 符合条件结果的长度
        public static final String MS = "ms"; // 全拼/简拼标记

    }

    /**
     * Header names used by the header setters. SOGOU_BIULDTIME is sent as "SOGOU_BIULDID" and
     * carries the cookie timestamp from getEncryptData, not the resource build time.
     */
    public static class SogouHttpHeader
    {
        public static final String SOGOU_COOKIE = "S-COOKIE";
        public static final String SOGOU_TYPE = "SOGOU_TYPE";
        public static final String SOGOU_USER_AGENT = "User-Agent";
        public static final String SOGOU_PLATFORM = "SOGOU_PLATFORM";
        public static final String SOGOU_VERSION = "SOGOU_VERSION";
        public static final String SOGOU_BIULDTIME = "SOGOU_BIULDID";
        public static final String SOGOU_MULTIMEDIA_AUTHCODE = "SOGOU-MULTIMEDIA-AUTHCODE";
    }
}
