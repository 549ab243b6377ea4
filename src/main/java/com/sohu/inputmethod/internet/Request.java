/*
 * Defines a network job: integer type codes grouped into numeric ranges, bit flags for its
 * lifecycle, and a Request object that carries a name, URL, destination path and the callbacks
 * that run it. A Request can only be created through the static Builder methods. A
 * WorkProcessInterface receives the connection at each stage, a DictOperateInterface acts on the
 * request, and a NotifyListener is handed the finished request. Status flags build up by bitwise
 * OR. Switches between background and foreground are reported to a BackgroundService unless the
 * request is hidden.
 */
package com.sohu.inputmethod.internet;

import com.evrovan.encryptwall.SogouUrlEncrypt;

import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.net.HttpURLConnection;

/**
 * Most fields have package access, so code in this package can reach them without going through
 * the accessors below.
 */
public class Request {
    // Don't change the type value of request type.
    // Make sure there is enough range between each type group
    public static final int NO_FIND = -1;
    /**
     * Normal type codes run from 1 to 150 with no duplicates. They must stay distinct because
     * getTypeString switches on them, and a repeated case label would not compile.
     */
    public static final int DICT_BACKUP = 0x0001;
    public static final int DICT_RESTORE = 0x0002;
    public static final int DICT_PC_MERGE = 0x0003;
    public static final int DICT_UPDATE = 0x0004;
    public static final int SOFTWARE_UPDATE = 0x0005;
    public static final int SOFTWARE_STATISTICS = 0x0006;
    public static final int FEEDBACK = 0x0007;
    public static final int IMPROVEMENT = 0x0008;
    public static final int VOICE_UPLOAD = 0x0009;
    public static final int THEME_RECOMMEND = 0x000A;
    public static final int THEME_AD = 0x000B;
    public static final int THEME_WIDGET = 0x000C;
    public static final int SILENCE_SOFTWARE_UPDATE = 0x000D;
    public static final int THEME_DIMCODE_DOWNLOAD = 0x000E;
    public static final int HOTDICT_FILE_DOWNLOAD = 0x000F;
    public static final int RECOMMEND_APP_INFO_UPDATE = 0x0010;
    public static final int RECOMMEND_AD_IMAGE = 0x0011;
    /**
     * These three are declared out of order: 0x0014 is 20, 0x0013 is 19 and 0x0012 is 18, so with
     * 0x0011 they fill 17 to 20 with no gap.
     */
    public static final int NET_SWITCH = 0x0014;
    public static final int APK_DOWNLOAD = 0x0013;
    public static final int OPEN_PLATFORM_DATA_UPDATE = 0x0012;
    public static final int SPEECHRECO_STATISTICS = 0x0015;
    public static final int COLLECTER_MAP_DATA = 0x0016;
    public static final int BIGRAM_DOWNLOAD = 0x0017;
    public static final int PLATFORM_APP_INFO_UPDATE = 0x0018;
    public static final int PLATFORM_AD_IMAGE = 0x0019;
    public static final int UPDATE_ALIVE = 0x001A;
    public static final int DOWNLOAD_CELL_DICT = 0x001B;
    public static final int THEME_SORT = 0x001C;
    public static final int THEME_SEARCH = 0x001D;
    public static final int THEME_SEARCH_KEYWORDS = 0x001E;
    public static final int SEND_PAPAYA_CLICK = 0x001F;
    public static final int THEME_RECOMMEND_NEW = 0x0020;
    public static final int OPEN_PLATFORM_NEW_APPS = 0x0021;
    public static final int SEND_IMPROVE_CONTACT_DATA = 0x0022;
    public static final int SEND_HMT_CONTACT_DATA = 0x0023;
    public static final int EXPRESSION_REPO = 0x0024;
    public static final int EXPRESSION_PACKAGE_DOWNLOAD = 0x0025;
    public static final int THEME_RECOMMEND_CHECK = 0x0026;
    public static final int RECOMMEND_DATA = 0x0027;
    public static final int EXPRESSION_SEARCH_KEYWORDS = 0x0028;
    public static final int EXPRESSION_SEARCH = 0x0029;
    public static final int EXPRESSION_CHECK_NEW_PACKAGE = 0x002A;
    public static final int NET_NOTIF = 0x002B;
    /**
     * From here the trailing comments give the decimal value, for example 0x002C is 44.
     */
    public static final int NETNOTIFY_DOWNLOAD_POSIVITE = 0x002C;// + 44
    public static final int NETNOTIFY_DOWNLOAD_NEGATIVE = 0x002D;// + 45
    public static final int EXPRESSION_SEARCH_RESULT_CLICK = 0X002E;// + 46
    public static final int EXPRESSION_REPO_AD_CLICK = 0x002F;// + 47
    public static final int SEND_DIMPRODUCTINFO_DATA = 0X0030;// + 48
    public static final int LINGDONG = 0x0031;// + 49
    public static final int SEND_ERROR_LOG = 0x0032;// + 50
    /**
     * Codes switch to decimal notation here and continue straight on from 0x0032, which is 50.
     */
    public static final int LBSDICT_DOWNLOAD = 51;
    public static final int GET_PHANTOM_RECOMMEND_APP_INFO = 52;
    public static final int CHECK_PROVINCE_LBS = 53;
    public static final int CHECK_SOFTWARE_UPDATE = 54;
    public static final int PINGBACK_NOW = 55;
    public static final int CHECK_DOWNLOAD_URL_SHORT_CUT = 56;
    public static final int CUSTOM_DIALOG_DOWNLOAD_APP = 57;
    public static final int RECOMMEND_APP_POP = 58;
    public static final int RECOMMEND_DOWNLOAD_ANDROIDTOOL = 59;
    public static final int DOWNLOAD_SMART_SEARCH_CONFIG = 60;
    public static final int SEND_INPUTMETHOD_STATUS = 61;
    public static final int SEND_HW_DATA = 62;
    public static final int RECOMMEND_APP_TIP = 63;
    public static final int SMART_SEARCH_SUGGESTION = 64;
    public static final int GET_QQ_EXPRESSION = 65; // 表情
    public static final int GET_QQ_FRIEND_INFO = 66; // 联系人
    public static final int UPLOAD_PERSONCENTER_DATA = 67;
    public static final int UPLOAD_USER_DICT = 68;
    public static final int EXPRESSION_REPO_POP_INFO = 69;
    public static final int SOGOU_LUANCHER_DOWNLOAD = 70;
    public static final int DOWNLOAD_OFFLINE_SPEECH = 71;
    public static final int UPLOAD_OFFLINE_SPEECH_PINGBACK = 72;
    public static final int GET_WORD_NOTATION = 73;// 词语注释
    public static final int UPDATE_EXPRESSION_INFO = 74;
    public static final int SOGOU_WALLPAPER = 75;
    /**
     * Values 76 and 77 are not assigned; the sequence resumes at 78.
     */
    public static final int WAP_DOWNLOAD_FILE = 78;
    // check if lbs notification info is updated
    public static final int CHECK_LBS_INFO = 79;
    public static final int UPDATE_ALIVE_INPUT = 80;
    public static final int UPDATE_ALIVE_APP = 81;
    public static final int ENTRANCE_RECOMMEND = 82;
    public static final int GET_SKIN_PREVIEW_AD_INFO = 83;
    public static final int GET_SKIN_DOWNLOAD_RANK_INFO = 84;
    public static final int THEME_NEW_RECOMMEND_NEW = 85;
    public static final int GET_HAZI_TINGXIE_COFFERENCE_INFO = 86;
    public static final int EXPRESSION_PACKAGE_AD_INFO = 87;
    /**
     * From here the trailing comments give the hex form, for example 88 is 0x58.
     */
    public static final int EXPRESSION_RECOMMEND = 88; // + 0x0058
    public static final int EXPRESSION_SPECIALTY = 89; // + 0x0059
    public static final int EXPRESSION_DETAIL = 90; // + 0x005A
    public static final int EXPRESSION_AUTHOR = 91; // + 0x005B
    public static final int DOWNLOAD_HW_DICT = 92; // + 0x005C
    public static final int EXPRESSION_VIRTUAL_RECO_INFO = 93; // + 0x005D
    public static final int WEB_THEME_INFO = 94; // + 0x005E
    public static final int DEFAKE_DATA = 95; // + 0x005F
    public static final int EXPRESSION_SYMBOL_INFO = 96; // + 0x0060
    public static final int EXPRESSION_SYMBOL_HOT_INFO = 97; // + 0x0061
    public static final int EXPRESSION_PIC_HOT_INFO = 98; // + 0x0062
    public static final int LBS_DICT_PROVINCE = 99; // + 0x0063
    /** cell dict download */
    public static final int CELL_DICT_DOWNLOAD = 100; // + 0x0064
    public static final int OCR_REQUEST_DATA = 101; // + 0x0065
    public static final int LBS_NETNOTIFY_REQUEST = 102; // + 0x0066
    public static final int CELL_DICT_RECO = 103; // + 0x0067
    public static final int CELL_DICT_CATE = 104; // + 0x0068
    public static final int CELL_DICT_PRO = 105; // + 0x0069
    public static final int CELL_DICT_CATE_LIST = 106; // + 0x006A
    public static final int CELL_DICT_SEARCH = 107; // + 0x006B
    public static final int PRIVILEGE_DICT_UPDATE = 108; // + 0x006C
    // 从开放平台搜索联想
    public static final int PING_SEARCH = 109; // + 0x006D
    public static final int UPDATE_PUBLIC_KEY = 110; // + 0x006E
    public static final int MCD_COOPER_DATA = 111; // + 0x006F
    public static final int MCD_COOPER_DOWNLOAD = 112; // + 0x0070
    public static final int CHECK_PATCH_UPDATE = 113; // + 0x0071
    public static final int PATCH_DOWNLOAD = 114; // + 0x0072
    public static final int SYMBOL_SHOP_LIST = 115; // + 0x0073
    public static final int SYMBOL_PACKAGE_DOWNLOAD = 116; // + 0x0074
    public static final int SYMBOL_DETAIL = 117; // + 0x0075
    public static final int SHORTCUTPHRASES_RECOMMAND_INFO = 118; // + 0x0076
    public static final int SHORTCUTPHRASES_INNER_INFO = 119;
    public static final int SHORTCUTPHRASES_MAINPAGE_INFO = 120;
    public static final int SHORTCUTPHRASES_DOWNLOAD_INFO = 121; // + 0x0079
    public static final int REQUEST_OCR_RESULT = 122; // + 0x007A
    public static final int NEWS_PINGBACK = 123; // + 0x007b、
    public static final int SEND_CORE_LOG = 124; // + 0x007c、
    public static final int QUICK_TYPE = 125; // + 0x007d、
    // 请求多语言上的日志文件个数
    public static final int SEND_DATA_DIR_COUNT = 126;
    public static final int GAMEKEYBOARD_GAMELIST = 127;
    public static final int GAMEKEYBOARD_PHRASES = 128;
    // 请求需要上传的日志文件列表
    public static final int REQUEST_DATA_FILE_UPLOAD_LIST = 129;
    public static final int MYCENTER_INTEREST_AUTHOR = 130; // + 0x0082;
    public static final int GET_AUTHOR_MAIN_INFO = 131; // + 0x0083;
    public static final int AUTHOR_MORE_EXPRESSION = 132; // + 0x0084;
    public static final int AUTHOR_MORE_THEME = 133; // + 0x0085;
    public static final int AUTHOR_MORE_DOUTU = 134; // + 0x0086;
    public static final int AUTHOR_MORE_SYMBOL = 135; // + 0x0087;
    public static final int AUTHOR_FOLLOW = 136; // + 0x0088;
    public static final int AUTHOR_UNFOLLOW = 137; // + 0x0089;
    public static final int NEW_UPGRADE_DOWNLOAD = 138; // + 0x008A;
    public static final int NEW_UPGRADE_GET_STARTEGY = 139; // + 0x008B;
    public static final int AUTHOR_REWARD_REQUEST = 140; // + 0x008C;
    public static final int EMOJI_UPDATE = 141; // + 0x008D;
    public static final int EMOJI_PACKAGE_DOWNLOAD = 142; // + 0x008E;
    public static final int THEME_CAND_OP_DATA = 143; // + 0x008F;
    public static final int UPLOAD_SERVICE_STATISTICS = 144; // + 0x0090;
    /**
     * 下载广告属性白名单 
     */
    public static final int FLX_ADVERTISEMENT_WHITElIST_DOWNLOAD = 145; // + 0x0091;
    public static final int SEND_CONTACT_DATA_ONCE = 146; // + 0x0092;
    /**
     * First/second/third screen preview data, and also including keywordOP
     * animate data.
     */
    public static final int ENTRANCE_EXTRA_INFO = 147; // + 0x0093;
    /**
     * operate data of keyboard keyword area.
     */
    public static final int KEYWORD_OP_DATA = 148; // + 0x0094;
    public static final int SEND_EMERGENT_DATA_DIR = 149; // + 0x0095;
    public static final int SEND_TRANSLATE_REQUEST = 150; // + 0x0096;

    /**
     * The normal group is bounded by 0 and 200. The largest code declared above is 150, which
     * leaves 151 to 199 free.
     */
    public static final int NORMAL_TYPE_BEGIN = 0;
    public static final int NORMAL_TYPE_END = NORMAL_TYPE_BEGIN + 200;

    // 对于需要立即完成的请求
    public static final int EMULATOR_WORK = NORMAL_TYPE_BEGIN + 200;
    /**
     * The special group spans 220 to SPECIAL_TYPE_END at 250, with LOGIN at 221 and REGISTE at
     * 222.
     */
    public static final int SPECIAL_TYPE_BEGIN = NORMAL_TYPE_BEGIN + 220;
    public static final int LOGIN = SPECIAL_TYPE_BEGIN + 1;
    public static final int REGISTE = SPECIAL_TYPE_BEGIN + 2;
    public static final int SPECIAL_TYPE_END = SPECIAL_TYPE_BEGIN + 30;

    // 对需要上传的文件而言
    public static final int MULTIMEDIA_UPLOAD = NORMAL_TYPE_BEGIN + 251;
    public static final int LARGE_TYPE_UPLOAD_BEGIN = SPECIAL_TYPE_END;
    public static final int LARGE_TYPE_UPLOAD_END = LARGE_TYPE_UPLOAD_BEGIN + 25;

    /**
     * Cloud input spans 300 to 325, with upload at 301 and ping at 302. Its start of 300 equals
     * LARGE_TYPE_DOWNLOAD_END, which is 275 + 25.
     */
    public static final int CLOUDINPUT_TYPE_BEGIN = NORMAL_TYPE_BEGIN + 300;
    public static final int CLOUDINPUT_UPLOAD = NORMAL_TYPE_BEGIN + 301;
    public static final int CLOUDINPUT_PING = NORMAL_TYPE_BEGIN + 302;
    public static final int CLOUDINPUT_TYPE_END = NORMAL_TYPE_BEGIN + 325;

    /**
     * This group starts at 325, the same value as CLOUDINPUT_TYPE_END, puts its upload at 326 and
     * ends at 350.
     */
    public static final int TESTMOBILENET_TYPE_BEGIN = NORMAL_TYPE_BEGIN + 325;
    public static final int TESTMOBILENET_UPLOAD = TESTMOBILENET_TYPE_BEGIN + 1;
    public static final int TESTMOBILENET_TYPE_END = NORMAL_TYPE_BEGIN + 350;

    /**
     * The download range is 275 to 300, holding 276 for multimedia, 277 for the platform APK and
     * 278 for platform images.
     */
    public static final int LARGE_TYPE_DOWNLOAD_BEGIN = LARGE_TYPE_UPLOAD_END;
    public static final int MULTIMEDIA_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 1;
    public static final int PLATFORM_APK_FILE_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 2;
    public static final int PLATFORM_APP_IMAGES_DOWNLOAD = LARGE_TYPE_DOWNLOAD_BEGIN + 3;
    public static final int LARGE_TYPE_DOWNLOAD_END = LARGE_TYPE_DOWNLOAD_BEGIN + 25;

    // Make sure there is enough range between each type group
    // Also make sure the value above is the least one in same group type
    // SearchNow statistics.
    public static final int COMMIT_SEARCH_BEGIN = NORMAL_TYPE_BEGIN + 355;
    /**
     * The search statistics group spans 355 to 357 with COMMIT_SEARCH at 356, so 351 to 354 stay
     * unused after the test group.
     */
    public static final int COMMIT_SEARCH = NORMAL_TYPE_BEGIN + 356;
    public static final int COMMIT_SEARCH_END = NORMAL_TYPE_BEGIN + 357;

    // Flag
    public static final int FLAG_CACELED = 0x0001 << 0;
    /**
     * Each flag takes its own bit (1, 2, 4, 8 and 16), so mStatus can hold several of them at
     * once.
     */
    public static final int FLAG_READY = 0x0001 << 1;
    public static final int FLAG_RUN = 0x0001 << 2;
    public static final int FLAG_FINISH = 0x0001 << 3;
    public static final int FLAG_PAUSE = 0x0001 << 4;

    // Parameter
    String mName;
    String mUrl;
    /**
     * Receives the notifications from setBackgroud and setForeground; both methods skip the call
     * while this is null.
     */
    BackgroundService mBgService;

    // Extra info
    private int mRequestID;
    /**
     * Stored by setSogouEncrypt and read back through getSogouEncrypt. UpdateAliveController
     * replaces it with null when HttpClients.useEncryptWall is false.
     */
    private SogouUrlEncrypt mSogouUrlEncrypt;
    /**
     * An opaque payload that is stored and returned as given, with no copying or checks in this
     * class.
     */
    Object mClonedParam;
    int mType; // always not change.
    /**
     * A bit set of FLAG_ values. It starts at 0 in the constructor, and setFlags can only add bits
     * to it.
     */
    int mStatus;

    // Inner class to get notice to the outside
    public interface NotifyListener {
        /**
         * Notice the finish of the Request.
         * 
         * @param request
         *            The request has been done.
         * @see Request
         */
        public void notifyRequestFinish(Request request);
    }

    // Data operate interface, to let Internet module work with dict
    public interface DictOperateInterface {
        /**
         * Let user to design the action should be done to response.
         * 
         * @param request
         *            The user request.
         * @return true if it is done successfully.
         * @see Request
         */
        public boolean doWork(Request request);
    }

    // Internet work process
    public interface WorkProcessInterface {
        /**
         * Stage callbacks that each receive the connection and the owning request. This class does
         * not enforce the order in which they are called.
         */
        public void onPrepare(HttpURLConnection connection, Request request);

        public void onWork(HttpURLConnection connection, Request request);

        public void onFinish(HttpURLConnection connection, Request request);

        public void onError(HttpURLConnection connection, Request request);

        public void onCancel(HttpURLConnection connection, Request request);

        public void onSwitchToBackground(Request request);

        public void onSwitchToForeground(Request request);

        public boolean isOK();

        public String getResultString();

        /**
         * Request.setForegroundWindowListener forwards directly to this method.
         */
        public void setForegroundWindowListener(ForegroundWindowListener listener);
    }

    // Extra info
    String mDestPath;
    /**
     * Not null-checked here: setForegroundWindowListener calls it unconditionally, so that call
     * needs a request built with a non-null work.
     */
    WorkProcessInterface mWork;
    DictOperateInterface mDictOperator;
    boolean modifyDict;
    /**
     * Starts as false. Only setBackgroud sets it to true, and only setForeground sets it back to
     * false.
     */
    boolean mIsBackground;
    NotifyListener mNotifyListener;

    /**
     * Private, so the Builder overloads are the only way to create a Request. The status starts at
     * 0 and background at false. The request ID, encryptor and cloned parameter keep their default
     * values until their setters run.
     */
    private Request(int type, String name, String URL, String destPath, WorkProcessInterface work,
                    DictOperateInterface user_dict_operator, NotifyListener listener, boolean modify_dict_before_done) {
        mType = type;
        mName = name;
        mUrl = URL;
        mWork = work;
        mDestPath = destPath;
        mDictOperator = user_dict_operator;
        mNotifyListener = listener;
        mStatus = 0;
        modifyDict = modify_dict_before_done;
        mIsBackground = false;
    }

    public static class Builder {
        /**
         * The full form, which passes every argument straight to the constructor.
         */
        public static Request build(int type, String name, String URL,
                                    String destPath, WorkProcessInterface work,
                                    DictOperateInterface user_dict_operator, NotifyListener listener,
                                    boolean modify_dict_before_done) {
            Request req = new Request(type, name, URL, destPath, work,
                    user_dict_operator, listener, modify_dict_before_done);
            return req;
        }

        /**
         * The same as the full form, but with no NotifyListener (null).
         */
        public static Request build(int type, String name, String URL,
                                    String destPath, WorkProcessInterface work,
                                    DictOperateInterface user_dict_operator, boolean modify_dict_before_done) {
            Request req = new Request(type, name, URL, destPath, work,
                    user_dict_operator, null, modify_dict_before_done);
            return req;
        }

        /**
         * The shortest form, with both the dict operator and the listener set to null.
         */
        public static Request build(int type, String name, String URL,
                                    String destPath, WorkProcessInterface work, boolean modify_dict_before_done) {
            Request req = new Request(type, name, URL, destPath, work, null, null, modify_dict_before_done);
            return req;
        }
    }

    /**
     * The argument is a type code, not a status. Only 17 codes have labels, and every other value,
     * including NO_FIND, returns "unknow". For example, 301 (CLOUDINPUT_UPLOAD) returns
     * "cloudinput" and 18 returns "unknow".
     */
    public static String getTypeString(int status) {
        switch (status) {
            case DICT_BACKUP:
                return "dict_backup";
            case DICT_RESTORE:
                return "dict_restore";
            case DICT_PC_MERGE:
                return "dict_pc_merge";
            case DICT_UPDATE:
                return "dict_update";
            case SOFTWARE_UPDATE:
                return "softeare_update";
            case FEEDBACK:
                return "feedback";
            case SOFTWARE_STATISTICS:
                return "software_statistics";
            case THEME_DIMCODE_DOWNLOAD:
                return "dimcode_theme_download";
            case COLLECTER_MAP_DATA:
                return "collecter_map_data";
            case BIGRAM_DOWNLOAD:
                return "bigram_download";
            case EMULATOR_WORK:
                return "EMULATOR_WORK";
            case LOGIN:
                return "login";
            case REGISTE:
                return "resigter";
            case MULTIMEDIA_UPLOAD:
                return "multimedia_upload";
            case CLOUDINPUT_UPLOAD:
                return "cloudinput";
            case CLOUDINPUT_PING:
                return "cloudinput_ping";
            case MULTIMEDIA_DOWNLOAD:
                return "multimedia_download";
            default:
                return "unknow";
        }
    }

    /**
     * Checks the bits in a fixed order: canceled, then ready, then run, then finish. For example,
     * 6 (READY | RUN) returns "Ready". A value of 0, or one holding only FLAG_PAUSE (16), returns
     * "Unknow_Status".
     */
    public static String getStatusString(int status) {
        if ((status & FLAG_CACELED) != 0) {
            return "Canceled";
        } else if ((status & FLAG_READY) != 0) {
            return "Ready";
        } else if ((status & FLAG_RUN) != 0) {
            return "Running";
        } else if ((status & FLAG_FINISH) != 0) {
            return "Finished";
        } else {
            return "Unknow_Status";
        }
    }

    /**
     * Delegates to the int overload using the request's mType. A null request throws
     * NullPointerException.
     */
    public static String getTypeString(Request request) {
        return getTypeString(request.mType);
    }

    public String getURL() {
        return mUrl;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getRequestID() {
        return mRequestID;
    }

    /**
     * A plain store with no check that the ID is unique.
     */
    public void setRequestID(int iRequestID) {
        mRequestID = iRequestID;
    }

    public void setSogouEncrypt(SogouUrlEncrypt encrypt) {
        mSogouUrlEncrypt = encrypt;
    }

    public SogouUrlEncrypt getSogouEncrypt() {
        return mSogouUrlEncrypt;
    }

    /**
     * The OR means bits build up and are never cleared. For example, status 2 (READY) followed by
     * setFlags(4) gives 6, which getStatusString still reports as "Ready".
     */
    public void setFlags(int state) {
        mStatus = state | mStatus;
    }

    public WorkProcessInterface getWorkProcess() {
        return mWork;
    }

    public void setClonedParam(Object param) {
        mClonedParam = param;
    }

    public Object getClonedParam() {
        return mClonedParam;
    }

    /**
     * Defaults to false. When true, setBackgroud and setForeground still change mIsBackground but
     * skip the service notification.
     */
    boolean mHide = false;

    /**
     * Set if the request is hidden, so that its status is not reported to the
     * background service.
     * 
     * @param isHide
     *            True if it should be hidden.
     */
    public void setHide(boolean isHide) {
        mHide = isHide;
    }

    /**
     * Set the foreground/background mode.
     * 
     * @param background
     *            Ture if it is in background.
     */
    public void setBackgroud(boolean background) {
        // Acts only on a change from false to true. setBackgroud(false) does nothing, and repeated
        // true calls notify the service only once; only setForeground returns the request to the
        // foreground.
        if (!mIsBackground && background) {
            mIsBackground = background;
            // mIsBackground is already true at this point, so the service and hidden checks are
            // what decide whether the notification is sent.
            if (mIsBackground && mBgService != null && !mHide) {
                mBgService.updateBackgroundStatus(this);
            }
        }
    }

    /**
     * Set the foreground for a request.
     */
    public void setForeground() {
        // Unlike setBackgroud, this notifies the service on every call, even when the request was
        // already in the foreground.
        mIsBackground = false;
        if (!mHide && mBgService != null) {
            mBgService.updateForegroundStatus(this);
        }
    }

    /**
     * Return true if the request is running in background mode.
     */
    public boolean isBackground() {
        return mIsBackground;
    }

    public void setForegroundWindowListener(ForegroundWindowListener listener) {
        // Forwards to the work process, so a null mWork throws NullPointerException here.
        mWork.setForegroundWindowListener(listener);
    }

    /**
     * Changed only through setTimeOut; this class runs no timer of its own.
     */
    boolean isTimeOut = false;

    /**
     * Tell if the action has been time out.
     * 
     * @return True if the action has timed out.
     */
    public boolean isTimeOut() {
        return isTimeOut;
    }

    public void setTimeOut(boolean timeOut) {
        isTimeOut = timeOut;
    }

    @Override
    public String toString() {
        String temp;
        // The text after "Canceled =" is the full status text from getStatusString, for example
        // "Running", and not just the cancel bit.
        temp = "Type = " + getTypeString(mType) + " Canceled = " + getStatusString(mStatus);
        temp += "] Label = [" + mName + "] Url = [" + mUrl + "]";
        return temp;
    }

}
