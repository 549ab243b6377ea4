/*
 * Builds, once per process, a table of file-system paths, screen metrics and device flags that
 * other code reads as public static fields. It also offers static helpers for storage, memory,
 * network, package, vendor and view-cleanup queries. The static block at the end calls
 * initInstance with a shared context, so the first use of the class that triggers initialization
 * runs the private constructor. The constructor resolves the internal files directory and the
 * external storage root, then derives every other path from them. Later initInstance calls return
 * the same instance whatever context they pass. Some vendor checks and the notification check
 * cache their first answer in static fields, and the theme backup and restore pair keeps its state
 * in SettingManager.
 */
package com.sohu.inputmethod.internet;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.strings.DefaultStrings;

import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sogou.SogouDialog;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Its one instance field is mExternalStorageDir. The constructor's real output is the static
 * fields it assigns, so code that reads a path field depends on initInstance having completed.
 */
public class Environment {
    //判断是否是大键盘
    public static boolean LARGE_SCRENN_PHONE;

    /**
     * Set in the constructor to false when DefaultStrings.fallbackText() occurs as a substring of
     * DEVICES_NOT_USE_TYPEFACE, and true otherwise.
     */
    public static boolean USE_TYPE_FACE;
    /**
     * Filled in the constructor from PackageManager.hasSystemFeature for the multitouch
     * touchscreen feature.
     */
    public static boolean MULTITOUCHENABLE;

    /**
     * Diagonal in inches, computed once by correctDeviceScreenSize during construction; unlike
     * getScreenInches it is not rounded.
     */
    public static double DEVICE_SCREEN_SIZE;

    // mcd的json文件缓存路径
    public static String MCD_COOPER_INFO_ICON_CACHE_PATH;
    public static String MCD_COOPER_INFO_FILE_PATH;
    public static String MCD_COOPER_INFO_FILE_NAME;

    //theme operation platform logic
    public static String THEME_CAND_OP_FILE_NAME;
    public static String THEME_CAND_OP_RES_STORE_PATH;
    public static String KEYWORD_OP_FILE_NAME;
    public static String KEYWORD_OP_FILE_PATH;
    public static String FLX_OLD_IMAGE_PATH;
    public static String FLX_IMAGE_PATH;
    public static String FLX_EXTERNAL_TEMPLATE_STORE_PATH;
    public static String FLX_INTERNAL_TEMPLATE_STORE_PATH;
    public static String FLX_WHITE_LIST_FILE;

    /**
     * True when the shorter screen side is at least 550 dp (getDeviceMode). It also decides
     * FLOAT_MODE_ENABLE, forces LARGE_SCRENN_PHONE to false and selects the 1280 base in
     * setThemeResizeScale.
     */
    public static boolean LARGE_SCREEN_MODE_ENABLE;

    /**
     * EXPRESSION_CAND_PREFIX_LENGTH holds the length of this two-character prefix, so the two must
     * be changed together.
     */
    public static final String EXPRESSION_CAND_PREFIX = "ex";
    public static final int EXPRESSION_CAND_PREFIX_LENGTH = 2;
    public static final int EXPRESSION_CAND_CONTENT_LENGTH = 4;
    public static final int FLAG_LONG_PRESS = 128;
    public static final String EXPRESSION_SC_PREFIX = "exsc";

    /**
     * The Java literal is a backslash followed by a capital I, two characters in all.
     */
    public static final String INSTANT_MESSAGE_CANDS_PREFIX = "\\I";

    public static final String ASSETS_ROOT_DIR = "";

    public static String SYSTEM_THEME_PATH;
    public static String CUSTOM_THEME_PATH;
    public static String CUSTOM_THEME_KB_PATH;
    public static String CUSTOM_THEME_BT_PATH;
    public static String LEGACY_THEME_PATH;
    public static String THEME_MANAGER_PATH;
    public static String SYSTEM_THEME_SCAN_PATH_SD;
    public static String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD;
    /**
     * Unlike most scan paths, this one and the next two are fixed absolute paths that do not
     * follow mExternalStoragePath.
     */
    public static final String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_2 = "/storage/sdcard0/Download/";
    public static final String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_3 = "/storage/extSdCard/sogou/sga/";
    public static final String SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD_4 = "/storage/extSdCard/Download/";
    public static String SYSTEM_THEME_SCAN_PATH_SD_UCDOWNLOADS;
    public static String SYSTEM_THEME_SCAN_PATH_SD_TMP;
    public static String INSTALL_PACKAGE_PATH;
    public static String PATCH_FILE_PATH;
    public static String SYSTEM_THEME_SCAN_PATH_PHONE;
    public static String SYSTEM_DIMCODE_SCAN_PATH_SD;
    public static String SYSTEM_DIMCODE_DOWNLOAD_PATH_SD;
    public static String SYSTEM_MERGE_DIMCODE_SCAN_PATH_SD;
    public static String SYSTEM_THEME_PREVIEW_SCAN_PATH_SD;
    public static String USER_SYMBOLS_SCAN_PATH_SD;
    public static String SYSTEM_NETNOTIFY_FILE_PATH;
    public static String SYSTEM_RESOLUTION;
    /**
     * Starts and ends with a slash and equals the tail of the folder the constructor puts into
     * SYSTEM_THEME_SCAN_PATH_SD. Unlike its neighbours it is not final.
     */
    public static String SOGOU_THEME_PATH_SIGN = "/sogou/sga/";

    public static String USER_SYMBOLS_TABLE_PATH_SD;
    public static String CELL_DICT_SCAN_PATH_SD;
    public static String CELL_BIN_PATH;
    public static String HOT_CELL_DICT_PATH;
    public static String HANDWRITE_BIN_PATH;
    public static String KEYMAP_FILE_PATH;
    public static String KEYMAP_FILE_PATH_SD;
    public static final String KEYMAP_DEFAULT_FILE = "keymap.ini";
    public static String KEYMAP_DEFAULT_FILE_PATH;
    public static String NAMEMAP_FILE_PATH;
    public static String SHORTCUT_PHRASES_FILE_PATH;
    public static String SHORTCUT_PHRASES_CACHED_PATH;
    public static final String SHORTCUT_PHRASES_FILE_SUBFIX = ".xml";
    public static String SHORTCUT_PHRASES_BASE_XML_NAME;
    public static String SHORTCUT_PHRASES_RECO_XML_NAME;
    public static String SHORTCUT_PHRASES_INTERNAL_XML_NAME;
    public static String GAMEKEYBOARD_GAME_PHRASES_PATH;
    public static String SYSTEM_GAME_THEME_PATH;

    public static String SYSTEM_PATH;
    public static String THEME_ZIP_FILE;
    public static String PC_DICT_ZIP_FILE;
    public static String BACKUP_DICT_ZIP_FILE;
    public static String RESTORE_DICT_ZIP_FILE;
    public static String THEME_WIDGET_XML_FILE;
    public static String SYSTEM_USER_DICT_FOLDER;
    public static String UUDS_FOLDER_FULL_PATH;
    public static String VOICE_RAW_PATH;
    public static String CELL_DICT_PATH;
    public static String VOICE_OFFLINE_WAV_FILE_PATH;
    public static String VOICE_RECOGNIZER_DEBUG_PATH;
    public static String VOICE_QQ_PCM_FILE_PATH;
    public static String VOICE_ZIP_FILE;
    public static String VOICE_TXT_FILE;
    public static String MMS_PART_PATH;
    public static String AUDIO_STORE_PATH;
    public static String IMAGE_STORE_PATH;
    public static String IMAGE_SHARE_STORE_PATH;
    public static String MULTIMEDIA_XML_PATH;
    public static String FILE_DOWNLOAD_PATH;
    public static String OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH;
    public static String HOTDICT_AD_APK_DOWNLOAD_PATH;
    public static String UPGRADE_FILE_PATH;
    public static final String UPGRADE_FILE_NAME = "upgrade.json";
    public static String NOTIFICATION_FILE_PATH;
    public static String THEME_BACKUP_PATH;
    public static String MESSAGE_FILE_PATH;
    public static String CELL_CATE_MESSAGE_FILE_PATH;
    public static String CELL_PRO_MESSAGE_FILE_PATH;
    public static String CELL_CATE_LIST_MESSAGE_FILE_PATH;
    public static String CELL_SEARCH_MESSAGE_FILE_PATH;
    public static String EMOJI_UPDATE_PACKAGE_SD;
    public static String EMOJI_UPDATE_MESSAGE_FILE_PATH;
    public static String EMOJI_UPDATE_PREVIEW_ICON;
    public static String EMOJI_UPDATE_RESOURCES_SD;
    public static String EMOJI_UPDATE_EMOJI_RESOURCES_SD;
    public static String EMOJI_UPDATE_PACKAGE_NAME;

    public static String APK_FILE_PATH;
    public static String APK_PATCH_FILE_PATH;
    public static String OLD_APK_FILE_PATH;
    /**
     * Holds the text "null" rather than a null reference until getOldAppInfo runs. That method
     * sets it to a digest, to a real null when patch upgrades are off, or back to the text "null"
     * when hashing fails.
     */
    public static String OLDAPKMD5 = "null";

    public static String ACCOUNT_PATH;
    public static String ACCOUNT_QQ_PATH;
    public static String ACCOUNT_BASE_INFO_FILE_NAME;
    public static String ACCOUNT_PERSONCENTER_BASE_DATA_FILE_NAME;
    public static String ACCOUNT_QQ_EXPRESSION_INFO_FILE_NAME;
    public static String ACCOUNT_QQ_EXPRESSION_INFO_TEMP_FILE_NAME;
    public static String ACCOUNT_USER_HISTORY;
    public static String ACCOUNT_SOGOU_PATH;
    public static String ACCOUNT_SINA_WEIBO_PATH;
    public static String ACCOUNT_HUA_WEI_PATH;
    public static String ACCOUNT_WEIXIN_PATH;
    public static String ACCOUNT_XIAOMI_PATH;
    public static String APP_USE_INFO_RECORD;

    public static final String PACKAGE_NAME_UC_BROWSER = "com.UCMobile";
    public static final String PACKAGE_NAME_MEITULIAOLIAO = "com.targtime.mtll";
    public static final String EXPRESSION_MTLL_PACK_NAME = "meituliaoliao";
    public static final String PACKAGE_NAME_WEIXIN = "com.tencent.mm";
    public static final String WEIXIN_SMILE_IN_ASSETS = "wxsmile/";
    public static final String EXPRESSION_BASE_PACK_NAME = "base";
    public static final String EXPRESSION_QQ_PACK_NAME = "qqexp";
    public static final String EXPRESSION_VIRTUAL_RECO_PACK_NAME = "virtualreco";
    public static final String EXPRESSION_RECENT_PACK_NAME = "recent";
    public static final String EXPRESSION_RECOMMEND_PACK_NAME = "recommend";
    public static final String EXPRESSION_QQ_RECOMMEND_PACK_NAME = "qqrecommend";
    public static final String EXPRESSION_SEARCH_PACK_NAME = "search";
    public static final int DEFAULT_POPUP_OFFSET_VERTICAL_CANDIDATEVIEWCONTAINER = 0;
    public static final String PACKAGE_NAME_ANDROID_BROWSER = "com.android.browser";
    public static final String PACKAGE_NAME_MOMO = "com.immomo.momo";
    public static final String PACKAGE_NAME_MAIMAI = "com.taou.maimai";
    public static final String PACKAGE_NAME_ANDROID_MMS = "com.android.mms";
    public static final String PACKAGE_NAME_ANDROID_CONTACTS = "com.android.contacts";
    public static final String PACKAGE_NAME_MOBILE_QQ = "com.tencent.mobileqq";
    public static final String PACKAGE_NAME_SINA_WEIBO = "com.sina.weibo";
    public static final String PACKAGE_NAME_TAOBAO = "com.taobao.taobao";
    public static final String PACKAGE_NAME_TENCENT_GAMES = "com.tencent.tmgp.sgame";
    public static final String APPS_BLACKLIST_FOR_VOICEINPUT = "com.dolphin.browser.tuna";
    /**
     * A single string of package names separated by pipe characters.
     */
    public static final String APPS_USE_CANDIDATE_BG_WEIXIN = "com.tencent.mm|me.imid.fuubo|com.tencent.mobileqq|jp.naver.line.android|com.taobao.taobao";


    public static String OPEN_PLATFORM_DATA_PATH;
    public static String OPEN_PLATFORM_DATA_XML_NAME;
    public static String OPEN_PLATFORM_DATA_USER_DATA_NAME;

    public static String SPEEX_LIB_PATH;
    public static String THEME_EXTRACT_LIB_PATH;
    public static String SKINPACKER_LIB_PATH;
    /**
     * Absolute path of the internal files directory. It is set first in the constructor because
     * most other paths are built on it, and openFileOutput and removeOldVersionLib also read it.
     */
    public static String FILES_DIR;
    /**
     * Root of external storage, with a fixed fallback when the system call fails; every path on
     * the shared card starts from it.
     */
    public static String mExternalStoragePath;
    /**
     * The app's external cache directory, or a path assembled under mExternalStoragePath when
     * getExternalCacheDir fails.
     */
    public static String mExternalCacheDirPath;

    public static String SMART_SEARCH_CONFIG_CACHE;
    public static String SMART_SEARCH_ICON_CACHE;
    public static String SMART_SEARCH_CONFIG_FILE_NAME;
    public static String SMART_SEARCH_HISTORY;

    public static String USER_SYMBOL_FREQUENCIES_FILE_NAME;

    public static final String CONTENT_TITLE = "content://";
    public static final String FILE_TITLE = "file://";
    public static String UPGRADEDOWNLOAD_FILE_PATH;
    public static String TEMP_FILE_PATH;
    public static String DOWNLOAD_PATH;

    public static String NEWS_PINGBACK_DIR;
    public static String USERINPUT_UPLOAD_FILE;
    public static String DIMPRODUCT_UPLOAD_FILE;
    public static String HW_DATA_UPLOAD_FILE;

    public static String PROVINCE_LBSINFO_PATH;
    public static String RECOMMEND_DATA_PATH;
    public static String NETNOTIFY_FILE_PATH;
    public static String NETNOTIFY_FILE_XML;

    public static final String SYSTEM_HOT_WORD_DICT_NAME = "sgim_gd_ex.bin";
    public static final String SYSTEM_USER_DICT_NAME = "sgim_gd_usr.bin";
    public static final String PRIVILEGE_DICT_NAME = "privilege_dict";

    public static final String SYMBOLS_TABLE_NAME = "symbols.xml";
    public static final String CHARSET_GB_2312 = "GB2312";
    public static final String CHARSET_UTF_16 = "UTF-16";
    public static final String CELL_SUBFIX = ".scel";
    public static final String CELL_PATCH_SUBFIX = ".patch";
    public static final String APK_PATCH_SUBFIX = ".xdelta";
    public static final String IMAGE_GIF_SUBFIX = ".gif";
    public static final String IMAGE_PNG_SUBFIX = ".png";
    public static final String FILE_TEMP_SUBFIX = ".temp";
    public static final String THEME_PACKAGE_SUBFIX = ".sga";
    public static final String SYMBOL_PACK_SUBFIX = ".sgs";
    public static final String WALLPAPER_THEME_PATH_SUBFIX = ".wallpaper";
    public static final String NO_MEDIA_FILE_NAME = ".nomedia";
    public static final String SDCARD_ROOT_PATH = "/sdcard/";
    public static final String SDCARD_ROOT_PATH_1 = "/mnt/";
    public static final String SDCARD_ROOT_PATH_2 = "/storage/";
    /**
     * Used as the separator in lastIndexOf when backup and restore split a theme path into folder
     * and file name.
     */
    public static final String SYSTEM_PATH_SPLIT = File.separator;
    public static final String SOGOU_INPUT_PACKAGE_NAME = "com.sohu.inputmethod.sogou";

    public static final String THEME_PACKAGE_SUBFIX_PC = ".ssf";
    public static final String PORT_PATH_SUBFIX = "/port/";
    public static final String LAND_PATH_SUBFIX = "/land/";
    public static final String LAYOUT_PATH_SUBFIX = "/layout/";
    public static final String PREVIEW_PATH_SUBFIX = "/res/";
    public static final String SYSTEM_THEME_PATH_SUBFIX = "";

    public static final String THEME_INTERNAL_NAME = "android_internal_";
    public static final String PC_THEME_TMP_NAME = "android_pc_theme";
    public static final String THEME_DEFAULT_EN_NAME = "default";
    public static final String SKINID_FLAG = "_";

    public static final String SYSTEM_THEME_NAME = "sogou";
    public static final String SYSTEM_THEME_PACKAGE = "theme.sga";
    public static final String SYSTEM_THEME_PACKAGE_PC = "theme_pc.sga";
    public static final String SYSTEM_THEME_PACKAGE_WALLPAPER = "theme_wallpaper.sga";
    public static final String SYSTEM_THEME_GAME_PACKAGE = "theme_game.sga";
    public static final String THEME_ZIP_NAME = "theme_default.zip";
    public static final String FLOAT_MODE_THEME_ZIP_NAME = "float_mode_theme_default.zip";
    public static final String PC_MEGE_DICT = "pc_dict.zip";
    public static final String BACKUP_DICT = "backup_dict.zip";
    public static final String RESTORE_DICT = "restore_dict.zip";
    public static final String VOICE_DICT = "voice_dict.zip";
    public static final String VOICE_TXT = "voice_txt.txt";
    public static final String DIMPRODUCT_TXT = "productkp.gz";
    public static final String USERINPUT_TXT = "improve.gz";
    public static final String OFFLINE_SPEECH_PINGBACK_FILENAME = "offlinespeechpb.gz";
    //HWData
    public static final String HWDATA_GZ = "hwdata.gz";
    public static final String HWDATA_TXT = "hwdata.txt";
    //HWRecognizer
    public static final String LIB_HW_ENGINE = "libgpen_handwriter.so";
    public static final String LIB_HW_API = "libgpen_api.so";
    public static final String DICT_HW_LANGUAGE = "char_bigram.dic";

    public static final String RECEIVE_XML_NAME = "messagetmp.xml";

    public static final String LIB_CODE_NAME = "sogouime_sdk";
    public static final String LIB_SPEEX_NAME = "speex_sogou";
    public static final String LIB_THEME_EXTRACT_NAME = "theme_extract";
    public static final String LIB_SKINPACKER_NAME = "skinpacker";
    /**
     * Base width for large-screen devices in setThemeResizeScale; a larger value enlarges theme
     * icons in proportion.
     */
    public static final int THEME_PAD_DEFAULT_SIZE = 1280;

    /**
     * Base width for other devices in setThemeResizeScale; 1440 against it gives a scale of about
     * 1.33.
     */
    public static final int THEME_PHONE_DEFAULT_SIZE = 1080;

    /**
     * Multiplied by display density in the constructor; at density 3.0 THEME_SQUARE_WIDTH_PX
     * becomes 270.
     */
    private static final int THEME_SQUARE_WIDTH_DP = 90;
    public static int THEME_SQUARE_WIDTH_PX;

    /**
     * Same value as the offset written by hand into DARK_COLOR_MATRIX and as the -90 in the
     * wallpaper dark matrices. Those arrays do not read this constant, so a change has to be made
     * in every place.
     */
    public static final int DARK_MODE_COLOR_BAIS = -90;
    /**
     * Brightness offset, 0 until updateWallpaperAlphaAndBrightness replaces it. The two wallpaper
     * matrices below capture its value at class load.
     */
    public static int WALLPAPER_BRIGHTNESS_COLOR_BAIS = 0;

    /**
     * Twenty values in four rows of five. In the first three rows the fifth column is the offset
     * -90, and the last row has 1 in its fourth place and 0 offset.
     */
    public static float[] DARK_COLOR_MATRIX = new float[] {
            1, 0, 0, 0, -90,
            0, 1, 0, 0, -90,
            0, 0, 1, 0, -90,
            0, 0, 0, 1, 0 };
    /**
     * Built at class load with offset 0, so every fifth-column entry starts at 0.
     * updateWallpaperAlphaAndBrightness assigns a new array instead of editing this one, so
     * holders of the old reference keep the old values.
     */
    public static float[] WALLPAPER_BRIGHTNESS_COLOR_MATRIX = new float[] {
            1, 0, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
            0, 1, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
            0, 0, 1, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
            0, 0, 0, 1, 0 };
    /**
     * Combines the wallpaper offset with the dark offset: at load the fifth column is 0 - 90 =
     * -90, and after a brightness of 30 it becomes -60.
     */
    public static float[] WALLPAPER_BRIGHTNESS_DARK_COLOR_MATRIX = new float[] {
            1, 0, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
            0, 1, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
            0, 0, 1, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
            0, 0, 0, 1, 0 };

    /**
     * Used as a whole file name, so NAMEMAP_FILE_PATH becomes FILES_DIR + "/.map", a hidden file
     * rather than a suffix.
     */
    public static final String NAMEMAP_FILE = ".map";

    public static final String HOT_CELL_DICT_NAME = "hotcell_dict";
    public static final String DICT_NAME_IN_ASSET = "raw/";

    public static final String DICT_FILE_SUFFIX = ".bin";

    /*******************************SKIN***************************************/
    public static final String CUSTOM_KB_INI = "skin.ini";
    public static final String CUSTOM_KB_INI_1 = "Skin.ini";
    public static final String PLATFORM = "platform.ini";
    public static final String THEME_IMAGE_INI = "images.ini";
    public static final String THEME_CANDS_INI = "cands.ini";
    public static final String THEME_TEMPLATE_INI = "template.ini";
    public static final String EXPRESSION = "expression.ini";
    public static final String PINYIN9 = "py_9.ini";

    public static final String CONFIG = "config.ini";

    public static final String PLATFORM_XML_IN_ASSET = "platform/";

    public static final String EXPRESSION_PACK_SUBFIX = ".sge";
    public static final String EXPRESSION_PACK_TEMP_SUBFIX = ".temp";

    public static String EXPRESSION_INFO_XML_NAME;
    public static String EXPRESSION_CACHE_IMAGE_NAME;

    public static String THEME_RECOMMEND_XML_NAME;
    public static String THEME_MAIN_XML_NAME;
    public static String THEME_RECOMMEND_CHECK_XML_NAME;
    public static String THEME_SORT_XML_NAME;
    public static String THEME_SEARCH_XML_NAME;
    public static String THEME_RANK_XML_NAME;
    public static String THEME_ADVERTISEMENT_XML_NAME;
    public static String tHEME_SEARCH_KEYWORD_XML_NAME;
    public static String THEME_NET_RES_PATH;
    public static String THEME_ADVERTISEMENT_RES_PATH;
    public static String WALLPAPER_THEME_SCAN_PATH_SD;
    public static String THEME_TMP_UNPACK_PATH;

    public static String WALLPAPER_THEME_PATH;
    public static String WALLPAPER_THEME_BG_MOTHER_NAME;
    public static String WALLPAPER_ENTRANCE_PATH;
    public static String WALLPAPER_THEME_CAPTURE_CACHE_PATH;
    public static String WALLPAPER_THEME_CAPTURE_CACHE_FILE_NAME;
    public static String WALLPAPER_THEME_CROP_CACHE_FILE_NAME;

    public static final String PHONE_SKIN_INI = "phoneSkin.ini";
    public static final String PHONE_SKIN_GENERAL = "phoneTheme.ini";

    public static String HOTDICT_XML_NAME;

    public static String APP_RECOMMEND_CACHE_PATH;
    public static String APP_RECOMMEND_XML_NAME;
    public static String APP_RECOMMEND_UPDATE_XML_NAME;
    public static String APP_RECOMMEND_ADVERTISEMENT_PATH;
    public static String APP_RECOMMEND_ICON_PATH;
    public static String APP_RECOMMEND_APK_FILE_PATH;

    public static final String RESOLUTION_SEPRATOR = "x";

    public static final String ACTIVITY_NAME_KEY = "activity_name_key";

    public static String EXPRESSION_CACHED_PATH;
    public static String EXPRESSION_CACHED_HIDED_PATH;
    public static String EXPRESSION_INTERNAL_CACHED_PATH;
    public static String EXPRESSION_SDCARD_CACHED_PATH;
    public static String EXPRESSION_REPO_CACHED_PATH;
    public static String EXPRESSION_REPO_AD_PATH;
    public static String EXPRESSION_REPO_POP_XML_NAME;
    public static String EXPRESSION_REPO_ICON_PATH;
    public static String SYMBOL_SDCARD_CACHED_PACKAGE_PATH;
    public static String SYMBOL_SDCARD_CACHED_ICON_PATH;
    public static String SYMBOL_SDCARD_CACHED_AUTHOR_ICON_PATH;
    public static String SYMBOL_SHOP_LIST_TMP_FILE_PATH;
    public static String SYMBOL_SHOP_LIST_FILE_PATH;
    public static String SYMBOL_PREVIEW_FILE_PATH;
    public static String SYMBOL_SDCARD_CACHED_PROPAGANDA_ICON_PATH;
    public static String SYMBOL_SDCARD_CACHED_NORMAL_PATH;
    public static String SYMBOL_SDCARD_CACHED_SYSTEM_PATH;
    public static String SYMBOL_PACKAGE_INFO_NAME;
    public static String EXPRESSION_PREVIEW_PATH;
    public static String EXPRESSION_REPO_XML_NAME;
    public static String EXPRESSION_RECOMMEND_XML_NAME;
    public static String EXPRESSION_SPECIALTY_XML_NAME;
    public static String EXPRESSION_DETAIL_XML_NAME;
    public static String EXPRESSION_AUTHOR_XML_NAME;
    public static String SINGLE_THEME_INFO_XML_NAME;
    public static String CELL_RECO_JSON_NAME;
    public static String EXPRESSION_PACK_CACHED_PATH;
    public static String EXPRESSION_PACKAGE_AD_INFO_NAME;
    public static String EXPRESSION_DICT_FILE_NAME;

    public static String EXPRESSION_VIRTUAL_RECO_PATH;
    public static String EXPRESSION_VIRTUAL_RECO_ICON_PATH;
    public static String EXPRESSION_VIRTUAL_RECO_XML_NAME;
    public static String EXPRESSION_VIRTUAL_DOWNLOAD_HISTORY;
    public static String EXPRESSION_SEARCH_RESULT_CACHE_PATH;
    public static String EXPRESSION_SEARCH_RESULT_DATA_PATH;
    public static String EXPRESSION_SEARCH_RESULT_XML_NAME;
    public static String EXPRESSION_DATA_CACHED_PATH;
    public static String EXPRESSION_SEARCH_KEYWORD_XML_NAME;
    public static String EXPRESSION_PIC_RECENT_XML_PATH;
    public static String EXPRESSION_SYMBOL_RECENT_XML_PATH;
    public static String EXPRESSION_EMOJI_RECENT_XML_PATH;
    public static String EXPRESSION_SEARCH_XML_PATH;
    public static String EXPRESSION_QQ_PACKAGE_ICON_PATH;
    public static String EXPRESSION_QQ_PACKAGE_PATH;
    public static String EXPRESSION_SYMBOL_HOT_XML_NAME;
    public static String EXPRESSION_SYMBOL_XML_NAME;
    public static String EXPRESSION_SYMBOL_PATH;
    public static String EXPRESSION_PIC_HOT_XML_NAME;
    public static String EXPRESSION_PIC_HOT_FOR_DICT_XML_NAME;
    public static String EXPRESSION_PIC_HOT_DATA_PATH;
    public static String EXPRESSION_QUTU_DATA_PATH;

    public static final String EMOJI_CAND_PREFIX_LOWER_U = "\\u";
    public static final String EMOJI_CAND_PREFIX_CAPITAL_U = "\\U";
    public static final int EMOJI_CAND_PREFIX_LENGTH = 2;
    public static final int EMOJI_CAPITAL_U_LENGTH = 8;
    public static final int EMOJI_LOWER_U_LENGTH = 4;
    /**
     * Matches a literal backslash, the letter u and exactly four lowercase hex digits. Group 1 is
     * the two-character prefix and group 2 the four digits, in line with EMOJI_CAND_PREFIX_LENGTH
     * and EMOJI_LOWER_U_LENGTH. Uppercase hex digits do not match.
     */
    public static final String EMOJI_LOWER_U_REGEX = "(\\\\u)([a-f0-9]{4})";
    public static final String EMOJI_DEFAULT_NAME = "emoji_3";
    public static final String EMOJI_EXPRESSION_IN_ASSETS = "emoji/";
    /**
     * Tested with contains() against the whole string, so a model name matches when it appears
     * anywhere inside it, including a shorter entry within a longer one such as R805 within R805T.
     */
    public static final String DEVICES_NOT_USE_TYPEFACE = "R801|R803|R805|R807|R801T|R803T|R805T|R807T";


    public static String HOTDICT_DIR_VERSIONCODE35;
    public static String HOTDICT_CACHED_PATH;

    public static final String PLATFORM_APP_ENTRY_SUBFIX = ".sogouapi.SogouEntryActivity";

    /**
     * 开放平台的xml路径
     */
    public static String PLATFORM_CACHED_PATH;
    public static String PLATFORM_APP_XML_NAME;
    public static String PLATFORM_INTERNAL_APP_XML_NAME;
    public static String PLATFORM_PHANTOM_RECOMMEND_APP_XML_NAME;
    public static String PLATFORM_APP_ICON_PATH;
    public static String PLATFORM_PHANTOM_RECOMMEND_APP_ICON_PATH;

    public static String PLATFORM_ADVERTISEMENT_PATH;
    public static String PLATFORM_URL_PLUGIN_PATH;
    public static String PLATFORM_URL_PLUGIN_INFO_XML_NAME;
    public static String PLATFORM_URL_PLUGIN_LOGO_NAME;

    public static String PLATFORM_APK_CAHED_PATH;
    public static String PLATFORM_APP_DETAIL_IMAGES_PATH;
    public static String SDCARD_ANDROID_DATA_DIR;

    /**
     * 二维码的url,messge,image路径
     */
    public static String DIMCODE_URL_MESSAGE_XML_PATH;
    public static String DIMCODE_URL_MESSAGE_XML_NAME;
    public static String DIMCODE_APK_FILE_PATH;
    public static String DIMCODE_THEME_PREVIEW_IMAGE;

    public static String SER_DATA_FILE_PATH;
    public static String SOUND_BIN_PATH;

    public static String SER_DATA_FILE_NEW_PATH;
    public static String SER_DATA_PY_FILE_NAME1;
    public static String SER_DATA_PY_FILE_NAME2;
    public static String SER_DATA_BH_FILE_NAME;

    /**
     * Copied from LARGE_SCREEN_MODE_ENABLE near the end of construction.
     */
    public static boolean FLOAT_MODE_ENABLE;
    /**
     * Pixel size of the floating keyboard: FLOAT_MODE_WIDTH_DP and FLOAT_MODE_HEIGHT_DP times
     * density, truncated toward zero.
     */
    public static int FLOAT_MODE_WIDTH;
    public static int FLOAT_MODE_HEIGHT;
    /**
     * Also the threshold in getPhoneMode: a shorter side wider than 360 dp counts there as a large
     * phone.
     */
    private static final int FLOAT_MODE_WIDTH_DP = 360;
    private static final int FLOAT_MODE_HEIGHT_DP = 640;
    public static final String[] SOGOU_APP = {"com.evrovan.androidtool", "sogou.mobile.explorer", "com.sg.sledog", "com.evrovan.wallpaper"};
    public static String FLOAT_MODE_RESOLUTION;
    public static String FLOAT_MODE_THEME_PATH;
    public static String FLOAT_MODE_CUSTOM_THEME_PATH;
    public static String FLOAT_MODE_THEME_ZIP_FILE;
    public static int MAX_CANDIDATEWORD_SIZE = 2080;

    /**
     * Shorter screen side in pixels, computed once in the constructor by getFractionBase.
     */
    public static int FRACTION_BASE;
    /**
     * Longer screen side in pixels, computed once in the constructor by getFractionVerticalBase.
     */
    public static int FRACTION_VERTICAL_BASE;
    /**
     * DisplayMetrics density factor. The constructor multiplies the float-mode and game-mode dp
     * constants by it.
     */
    public static float FRACTION_BASE_DENSITY;
    /**
     * DisplayMetrics.scaledDensity, the font scaling factor; 0 until the constructor runs.
     */
    public static float FRACTION_SCALED_DENSITY = 0;
    public static final boolean DEBUG_HW = false;

    public static final boolean PLUGIN_ENABLE = false;
    public static final boolean DEBUG_PLUGIN = false;
    public static String TMP_FILE_EXTENSION_FOR_DOWNLOAD = ".sgdltmp";

    public static long REFRESH_PROGRESS_TIME_INTERVAL = 3000;
    public static float REFRESH_PROGRESS_SIZE_RATE = 0.05f;

    /**
     * Copy of Build.VERSION.SDK_INT taken in the constructor.
     */
    public static int SDK_VERSION;

    /**
     * setThemeResizeScale only ever sets this to true, and it never resets it or
     * THEME_RESIZE_ICON_SCALE.
     */
    public static boolean THEME_RESIZE_ICON_ENABLE = false;

    public static float THEME_RESIZE_ICON_SCALE = 1f;

    /**
     * Volatile, so the double-checked locking in initInstance publishes the fully built instance
     * to other threads.
     */
    private volatile static Environment gEnvironment = null;

    /**
     * The only instance field; the constructor derives the storage root string from it.
     */
    private final File mExternalStorageDir;

    /**
     * Default alpha for wallpaper themes; updateWallpaperAlphaAndBrightness overwrites it.
     */
    public static int WALLPAPER_THEME_ALPHA = 205;

    public static final int UPDATE_ALIVE_WITHIN_CLOCK = 12;
    public static final int UPDATE_PERSON_DATA_WITHIN_CLOCK = 6;

    /** which style is using in wallpaper theme*/
    public static int WALLPAPAER_SELECTED_KEYSTYLE = 0;
    public static String[] WALLPAPER_KEYSTYLE_LIST = {"wallpaper_style_1","wallpaper_style_2","wallpaper_style_3"};

    /**
     * Initialized from SettingManager in the constructor and replaced by updateIMEFunctionBgColor.
     */
    public static int IMEFunctionBgColor = 0;

    /**
     * Game mode size in dp. The constructor turns these into GAME_MODE_WIDTH, GAME_MODE_HEIGHT and
     * the string GAME_MODE_RESOLUTION.
     */
    private static final int GAME_MODE_WIDTH_DP = 320;
    private static final int GAME_MODE_HEIGHT_DP = 326;
    public static int GAME_MODE_WIDTH;
    public static int GAME_MODE_HEIGHT;
    public static String GAME_MODE_RESOLUTION;
    public static boolean GAMEPADE_MODE_ENABLE = true;


    /**
     * collectGarbage loops while i <= GC_TIMES, so it can run up to four collections, not three.
     */
    private static final int GC_TIMES = 3;
    /**
     * Bytes that one collection must free for collectGarbage to try another pass.
     */
    private static final int GC_LEAST_SIZE = 1024;


    public static final String GAMEKEYBOARD_GAMELIST_FILE_NAME = "gamelist.json";

    /**
     *
     * @param context
     * @param filename asset to copy
     * @param externalfilename no dir is supported
     * @param force force to regenerate file
     */
    public static void openFileOutput(
            Context context, String filename , String externalfilename, int mode, boolean force)
    {
        // Copies an asset into the internal files directory in 8 KB chunks, passing mode straight
        // to Context.openFileOutput. Without force, an existing non-empty regular file at
        // FILES_DIR/externalfilename is kept. That check assumes FILES_DIR is the directory
        // Context.openFileOutput writes to.
        InputStream is = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        byte[] buf = null;

        try
        {
            if (!force)
            {
                File f = new File(FILES_DIR + "/" + externalfilename);
                // A zero-length file counts as missing, so a copy that stopped before writing any
                // bytes is redone on the next call.
                if (f.exists() && f.isFile() && (f.length() != 0)) return;
            }
            AssetManager am = context.getAssets();
            is = am.open(filename);
            // Context.openFileOutput throws IllegalArgumentException for a name containing a path
            // separator. Neither catch clause below handles that exception, so it reaches the
            // caller.
            fos = context.openFileOutput(externalfilename, mode);

            buf = new byte[8192];
            bos = new BufferedOutputStream(fos, 8192);
            int sz = 0;
            // Reads until read returns -1 at the end of the asset; the > 0 test also stops on a
            // zero-length read.
            while ((sz = is.read(buf, 0 , 8192)) > 0) {
                bos.write(buf, 0, sz);
            }

            // Flushing pushes the last partial chunk out of the buffer before the finally block
            // closes the streams.
            bos.flush();

        } catch (Resources.NotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Streams are closed on every path. An IOException is only printed and the method
            // returns normally, so a failed or partial copy shows only in the file itself.
            StreamUtil.closeStream(is);
            StreamUtil.closeStream(bos);
            StreamUtil.closeStream(fos);
        }
    }

    /**
     * Runs once, from initInstance, and the order of steps matters. FILES_DIR and the external
     * roots come first, and screen metrics come before the float and game sizes that multiply by
     * density. LARGE_SCREEN_MODE_ENABLE is set before the flags that read it, and
     * removeOldVersionLib runs last because it deletes files at paths set above.
     */
    private Environment(Context context) {
        try {
            // If getFilesDir throws, the catch builds a path by hand from the package name.
            FILES_DIR = context.getFilesDir().getAbsolutePath();
        } catch (Exception e) {
            FILES_DIR = "/data/data/" + context.getPackageName() +"/sogousdk/files/";
        }

        mExternalStorageDir = android.os.Environment.getExternalStorageDirectory();
        try {
            // If reading the storage directory's path fails, the literal /sdcard becomes the root.
            mExternalStoragePath = mExternalStorageDir.getPath();
        } catch (Exception e) {
            mExternalStoragePath = "/sdcard";
        }

        try {
            // getExternalCacheDir returns null when external storage is unavailable. The resulting
            // NullPointerException lands in the catch, which builds a comparable path under the
            // storage root.
            mExternalCacheDirPath = context.getExternalCacheDir().getPath();
        } catch (Exception e) {
            mExternalCacheDirPath = mExternalStoragePath + "/Android/data/" + context.getPackageName() +"/sogousdk/cache/";
        }

        // Base for the per-app folders on external storage, such as PLATFORM_APK_CAHED_PATH,
        // EXPRESSION_SDCARD_CACHED_PATH and the flx paths.
        SDCARD_ANDROID_DATA_DIR = mExternalStoragePath+"/Android/data/" + context.getPackageName();

        final char SDCARD_ROOT_PATH_SPLIT = '/';
        // String plus char yields text: root /storage/emulated/0 gives /storage/emulated/0/
        // followed by the relative folder. Each folder ends in a slash, so file names can be
        // appended directly.
        SYSTEM_THEME_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/sga/";
        INSTALL_PACKAGE_PATH = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/source/";
        PATCH_FILE_PATH = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/patch/";
        SYSTEM_DIMCODE_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT  + "sogou/sga/dimcode/";
        SYSTEM_DIMCODE_DOWNLOAD_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/sga/download/";
        SYSTEM_MERGE_DIMCODE_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/sga/.mergetheme/";
        SYSTEM_THEME_PREVIEW_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/sga/.themePreview/";
        SYSTEM_NETNOTIFY_FILE_PATH = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/nnf/";
        UPGRADEDOWNLOAD_FILE_PATH = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/upgradedownload/";
        SYSTEM_THEME_SCAN_PATH_SD_TMP = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/sga/tmp/";
        SYSTEM_THEME_SCAN_PATH_SD_UCDOWNLOADS = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "UCDownloads/";
        SYSTEM_THEME_SCAN_PATH_SD_DOWNLOAD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "download/";
        USER_SYMBOLS_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/symbols/";
        CELL_DICT_SCAN_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/scel/";
        KEYMAP_FILE_PATH_SD = mExternalStoragePath + SDCARD_ROOT_PATH_SPLIT + "sogou/keymap/";

        // Must come after the assignment of USER_SYMBOLS_SCAN_PATH_SD, which it extends with
        // symbols.xml.
        USER_SYMBOLS_TABLE_PATH_SD = USER_SYMBOLS_SCAN_PATH_SD + SYMBOLS_TABLE_NAME;

        // The resolution, fraction bases, densities and screen size are read once here from the
        // current configuration.
        SYSTEM_RESOLUTION = getSysResolution(context);
        FRACTION_BASE = getFractionBase(context);
        FRACTION_VERTICAL_BASE = getFractionVerticalBase(context);
        FRACTION_BASE_DENSITY = getFractionBaseDensity(context);
        FRACTION_SCALED_DENSITY = getFractionScaledDensity(context);
        SDK_VERSION = getSdkVersion();
        // DEVICE_SCREEN_SIZE is computed here, but the large-screen decision that follows uses the
        // dp width, not inches.
        DEVICE_SCREEN_SIZE = correctDeviceScreenSize(context);
        LARGE_SCREEN_MODE_ENABLE = getDeviceMode(context);
        // Only evaluated outside large-screen mode. Example: a 1080 px short side at density 2.75
        // is 392 dp. That is below 550, so large-screen mode is off, and above 360, so
        // LARGE_SCRENN_PHONE is true.
        LARGE_SCRENN_PHONE = (!LARGE_SCREEN_MODE_ENABLE)?getPhoneMode(context):false;
        // Substring test of DefaultStrings.fallbackText() against the pipe-joined device list.
        USE_TYPE_FACE = !DEVICES_NOT_USE_TYPEFACE.contains(DefaultStrings.fallbackText());

        final char SPLIT = '/';
        MULTITOUCHENABLE = getMultiTouchEnable(context);
        // SYSTEM_PATH ends with a slash. THEME_BACKUP_PATH, THEME_ZIP_FILE and
        // FLOAT_MODE_THEME_ZIP_FILE append to it, so they must be set after this line.
        SYSTEM_PATH = FILES_DIR + SPLIT + ".theme" + SPLIT;
        SHORTCUT_PHRASES_FILE_PATH = FILES_DIR + SPLIT + "shortcutphrases" + SPLIT;
        SHORTCUT_PHRASES_CACHED_PATH =mExternalStoragePath+  SPLIT + "sogou" + SPLIT + "shortcutphrases"+SPLIT;
        SHORTCUT_PHRASES_BASE_XML_NAME = "basephrases.xml";
        SHORTCUT_PHRASES_RECO_XML_NAME = "recophrases.xml";
        SHORTCUT_PHRASES_INTERNAL_XML_NAME = "innerphrases.xml";
        GAMEKEYBOARD_GAME_PHRASES_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "gamekeyboard" +SPLIT+"phrases"+SPLIT;
        SYSTEM_THEME_PATH = FILES_DIR + SPLIT + ".theme" + SPLIT + "sogou" + SPLIT;
        CUSTOM_THEME_PATH = FILES_DIR + SPLIT + ".theme" + SPLIT + "sogou_custom" + SPLIT;
        CUSTOM_THEME_KB_PATH = CUSTOM_THEME_PATH + "kb" + SPLIT;
        CUSTOM_THEME_BT_PATH = CUSTOM_THEME_PATH + "bt" + SPLIT;
        SYSTEM_THEME_SCAN_PATH_PHONE = FILES_DIR + SPLIT + "download" + SPLIT;

        LEGACY_THEME_PATH = FILES_DIR + SPLIT + "theme" + SPLIT;
        THEME_MANAGER_PATH = FILES_DIR + SPLIT + "themes" + SPLIT;
        VOICE_RAW_PATH = FILES_DIR + SPLIT + "voice" + SPLIT;
        CELL_DICT_PATH = FILES_DIR + SPLIT + "cell" + SPLIT;
        VOICE_OFFLINE_WAV_FILE_PATH = mExternalStoragePath + SPLIT + "sogou/voice/offline"+SPLIT;
        VOICE_RECOGNIZER_DEBUG_PATH = mExternalStoragePath + SPLIT + "sogou/voice/";
        VOICE_QQ_PCM_FILE_PATH = mExternalStoragePath + SPLIT + "sogou/voice/qq/";
        MMS_PART_PATH = mExternalStoragePath + SPLIT + "sogou/mms_part/";
        AUDIO_STORE_PATH = mExternalStoragePath + SPLIT + "sogou/audio/";
        IMAGE_STORE_PATH = mExternalStoragePath+"/sogou/.image/";
        IMAGE_SHARE_STORE_PATH = mExternalStoragePath+"/sogou/.image/share/";
        MULTIMEDIA_XML_PATH = FILES_DIR + SPLIT + "multimedia" + SPLIT;
        FILE_DOWNLOAD_PATH= mExternalStoragePath+"/sogou/download/";

        OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH= FILES_DIR + SPLIT + "voice" + SPLIT + "download" + SPLIT;
        HOTDICT_AD_APK_DOWNLOAD_PATH= mExternalStoragePath+"/sogou/addownload/";
        UPGRADE_FILE_PATH = FILES_DIR + SPLIT;
        NOTIFICATION_FILE_PATH = mExternalStoragePath+"/sogou/notibar/";
        THEME_BACKUP_PATH = SYSTEM_PATH + SPLIT + "package" + SPLIT;
        MESSAGE_FILE_PATH = FILES_DIR + SPLIT + RECEIVE_XML_NAME;
        CELL_CATE_MESSAGE_FILE_PATH = FILES_DIR + SPLIT + "cellcatemessagetmp.json";
        CELL_PRO_MESSAGE_FILE_PATH = FILES_DIR + SPLIT + "cellpromessagetmp.json";
        CELL_CATE_LIST_MESSAGE_FILE_PATH = FILES_DIR + SPLIT + "cellcatelistmessagetmp.json";
        CELL_SEARCH_MESSAGE_FILE_PATH = FILES_DIR + SPLIT + "cellsearchmessagetmp.json";
        EMOJI_UPDATE_PACKAGE_SD = FILES_DIR + SPLIT + "sogou" + SPLIT + "emojiupdate" + SPLIT;
        EMOJI_UPDATE_MESSAGE_FILE_PATH = FILES_DIR + SPLIT + "emojiupdatemessage.json";
        EMOJI_UPDATE_PREVIEW_ICON = FILES_DIR + SPLIT + ".emojipreviewicon"+ SPLIT;
        EMOJI_UPDATE_RESOURCES_SD = FILES_DIR + SPLIT + "sogou" + SPLIT + "emojiupdate" + SPLIT + "res" + SPLIT;
        EMOJI_UPDATE_EMOJI_RESOURCES_SD = FILES_DIR + SPLIT + "sogou" + SPLIT + "emojiupdate" + SPLIT + "res" + SPLIT+"emoji"+SPLIT;
        EMOJI_UPDATE_PACKAGE_NAME = "emoji_update.zip";

        // The install, patch and old APK paths are built from INSTALL_PACKAGE_PATH and
        // PATCH_FILE_PATH, so those must be assigned first.
        APK_FILE_PATH = INSTALL_PACKAGE_PATH + "SogouIME" + ".apk";
        APK_PATCH_FILE_PATH = PATCH_FILE_PATH + "SogouIME" + APK_PATCH_SUBFIX;
        OLD_APK_FILE_PATH = INSTALL_PACKAGE_PATH + "SogouIME" + "-old" + ".apk";

        // A hidden folder; the native library paths and both SER_DATA paths below are built on it.
        CELL_BIN_PATH = FILES_DIR + SPLIT + "." + "dict" + SPLIT;
        HANDWRITE_BIN_PATH =FILES_DIR+SPLIT + "hwdict" + SPLIT;
        KEYMAP_FILE_PATH =FILES_DIR+SPLIT + "keymap" + SPLIT;
        KEYMAP_DEFAULT_FILE_PATH =KEYMAP_FILE_PATH + KEYMAP_DEFAULT_FILE;
        NAMEMAP_FILE_PATH =FILES_DIR+SPLIT + NAMEMAP_FILE;
        SYSTEM_USER_DICT_FOLDER = FILES_DIR + SPLIT + "dict" + SPLIT;
        UUDS_FOLDER_FULL_PATH = SYSTEM_USER_DICT_FOLDER + "uudstmp/";

        PC_DICT_ZIP_FILE = FILES_DIR+SPLIT +PC_MEGE_DICT;
        BACKUP_DICT_ZIP_FILE = FILES_DIR+SPLIT+BACKUP_DICT;
        RESTORE_DICT_ZIP_FILE = FILES_DIR+SPLIT+RESTORE_DICT;
        // Holds only the bare file name, with no folder, unlike MESSAGE_FILE_PATH, which prefixes
        // FILES_DIR to the same name.
        THEME_WIDGET_XML_FILE = RECEIVE_XML_NAME;

        VOICE_ZIP_FILE = FILES_DIR + "/voice/" + VOICE_DICT;
        VOICE_TXT_FILE = FILES_DIR + "/voice/" + VOICE_TXT;

        // removeOldVersionLib deletes the speex and theme-extract paths when SettingManager
        // reports a new version.
        SPEEX_LIB_PATH = CELL_BIN_PATH + LIB_SPEEX_NAME;
        THEME_EXTRACT_LIB_PATH = CELL_BIN_PATH + LIB_THEME_EXTRACT_NAME;
        SKINPACKER_LIB_PATH = CELL_BIN_PATH + LIB_SKINPACKER_NAME;


        NEWS_PINGBACK_DIR = FILES_DIR+SPLIT + ".news"+SPLIT;
        USERINPUT_UPLOAD_FILE = FILES_DIR + SPLIT + "improve"+SPLIT;
        DIMPRODUCT_UPLOAD_FILE = FILES_DIR + SPLIT + "qrproduct"+SPLIT;
        HW_DATA_UPLOAD_FILE = FILES_DIR + SPLIT + "hwdata"+SPLIT;

        THEME_RECOMMEND_XML_NAME = "theme_recommend.xml";
        THEME_MAIN_XML_NAME = "theme_main.xml";
        THEME_RECOMMEND_CHECK_XML_NAME = "theme_recommend_check.xml";
        THEME_SORT_XML_NAME = "theme_sort.xml";
        THEME_SEARCH_XML_NAME = "theme_search.xml";
        THEME_RANK_XML_NAME = "theme_rank.xml";
        tHEME_SEARCH_KEYWORD_XML_NAME = "theme_search_keyword.xml";
        THEME_ADVERTISEMENT_XML_NAME = "theme_advertisement.xml";

        // Built by hand from the package name rather than from FILES_DIR, so it stays the same
        // whether or not getFilesDir succeeded.
        HOTDICT_DIR_VERSIONCODE35 = "/data/data/" + context.getPackageName() +"/sogousdk/hotdict/";
        HOTDICT_CACHED_PATH = FILES_DIR+SPLIT + "hotdict"+SPLIT;
        HOTDICT_XML_NAME = "hotdict.xml";

        APP_RECOMMEND_CACHE_PATH = FILES_DIR+SPLIT + "recommend"+SPLIT;
        APP_RECOMMEND_XML_NAME = "app_recommend.xml";
        APP_RECOMMEND_UPDATE_XML_NAME = "app_update.xml";
        APP_RECOMMEND_ADVERTISEMENT_PATH = APP_RECOMMEND_CACHE_PATH + "advertisement/";
        APP_RECOMMEND_ICON_PATH = mExternalStoragePath+"/sogou/recommend/.iconcache/";
        APP_RECOMMEND_APK_FILE_PATH = mExternalStoragePath+"/sogou/recommend/apkcache/";

        OPEN_PLATFORM_DATA_PATH = FILES_DIR + SPLIT + "open_platform"+SPLIT;
        OPEN_PLATFORM_DATA_XML_NAME = "open_platform.xml";
        OPEN_PLATFORM_DATA_USER_DATA_NAME = "open_platform_user.xml";
        PLATFORM_CACHED_PATH = FILES_DIR + SPLIT + "platform"+SPLIT;
        PLATFORM_APP_XML_NAME = "platform_app.xml";
        PLATFORM_INTERNAL_APP_XML_NAME = "platform_internal_app.xml";
        PLATFORM_PHANTOM_RECOMMEND_APP_XML_NAME = "platform_pr_app.xml";
        PLATFORM_APP_ICON_PATH = PLATFORM_CACHED_PATH + "iconcache/";
        PLATFORM_PHANTOM_RECOMMEND_APP_ICON_PATH = PLATFORM_CACHED_PATH+"phantom/";
        PLATFORM_APK_CAHED_PATH =SDCARD_ANDROID_DATA_DIR+"/files/platform/apkcache/";
        PLATFORM_APP_DETAIL_IMAGES_PATH = SDCARD_ANDROID_DATA_DIR+"/files/platform/imgcache/";
        PLATFORM_ADVERTISEMENT_PATH = PLATFORM_CACHED_PATH+"advertisement/";
        PLATFORM_URL_PLUGIN_PATH = PLATFORM_CACHED_PATH+"urlplugin/";
        PLATFORM_URL_PLUGIN_INFO_XML_NAME = "info.xml";
        PLATFORM_URL_PLUGIN_LOGO_NAME = "logo.png";

        DIMCODE_URL_MESSAGE_XML_PATH = FILES_DIR + SPLIT + "dimcode" + SPLIT;
        DIMCODE_URL_MESSAGE_XML_NAME = DIMCODE_URL_MESSAGE_XML_PATH +"url_message" +".xml";
        DIMCODE_APK_FILE_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "qrcode" + SPLIT + "download" + SPLIT;
        DIMCODE_THEME_PREVIEW_IMAGE = DIMCODE_URL_MESSAGE_XML_PATH +"temp_preview" + ".qr";

        // 存储表情所使用的公共路径
        EXPRESSION_CACHED_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "expression" + SPLIT;
        EXPRESSION_CACHED_HIDED_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + ".expression" + SPLIT;
        EXPRESSION_INTERNAL_CACHED_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + ".internalexpression" + SPLIT;
        EXPRESSION_SDCARD_CACHED_PATH = SDCARD_ANDROID_DATA_DIR+"/files/expression/";

        EXPRESSION_INFO_XML_NAME = "info.xml";
        EXPRESSION_CACHE_IMAGE_NAME = "cache.png";
        EXPRESSION_REPO_CACHED_PATH = EXPRESSION_SDCARD_CACHED_PATH + "expressionrepo/";
        EXPRESSION_REPO_ICON_PATH =EXPRESSION_REPO_CACHED_PATH+"icons/";

        SYMBOL_SDCARD_CACHED_SYSTEM_PATH = SDCARD_ANDROID_DATA_DIR+"/files/.symbol/";
        SYMBOL_SDCARD_CACHED_NORMAL_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + ".symbol" + SPLIT;

        SYMBOL_SDCARD_CACHED_PROPAGANDA_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH+ "symbolshopicon/";
        SYMBOL_SDCARD_CACHED_PACKAGE_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH+"symbolpackage/";
        SYMBOL_SDCARD_CACHED_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH+"symbolicon/";
        SYMBOL_SDCARD_CACHED_AUTHOR_ICON_PATH = SYMBOL_SDCARD_CACHED_SYSTEM_PATH+"symbolauthoricon/";
        SYMBOL_SHOP_LIST_TMP_FILE_PATH = FILES_DIR + SPLIT + "symbolshoptmplist.json";
        SYMBOL_SHOP_LIST_FILE_PATH = FILES_DIR + SPLIT + "symbolshoplist.json";
        SYMBOL_PREVIEW_FILE_PATH = mExternalStoragePath + SPLIT + "symbolpreview.json";
        SYMBOL_PACKAGE_INFO_NAME = "info.json";
        EXPRESSION_PREVIEW_PATH = EXPRESSION_REPO_CACHED_PATH + "previews/";
        EXPRESSION_REPO_XML_NAME = "expression_repo_list.xml";
        CELL_RECO_JSON_NAME = "cell_reco_json_name.json";
        EXPRESSION_RECOMMEND_XML_NAME = "expression_recommend.xml";
        EXPRESSION_SPECIALTY_XML_NAME = "expression_specialty.xml";
        EXPRESSION_DETAIL_XML_NAME = "expression_detail.xml";
        EXPRESSION_AUTHOR_XML_NAME = "expression_author.xml";
        SINGLE_THEME_INFO_XML_NAME = "web_theme_info.xml";

        EXPRESSION_PACK_CACHED_PATH = EXPRESSION_REPO_CACHED_PATH + "packages/";
        EXPRESSION_REPO_AD_PATH =EXPRESSION_REPO_CACHED_PATH+"adimage/";

        EXPRESSION_SEARCH_RESULT_CACHE_PATH = EXPRESSION_SDCARD_CACHED_PATH+"expressionsearch/";
        EXPRESSION_SEARCH_RESULT_DATA_PATH = mExternalStoragePath + SPLIT + "sogou"+ SPLIT +"expsearch" +SPLIT;
        EXPRESSION_SEARCH_RESULT_XML_NAME = "search_result.xml";
        EXPRESSION_DATA_CACHED_PATH = FILES_DIR + SPLIT + "expression" + SPLIT;

        EXPRESSION_SEARCH_KEYWORD_XML_NAME = "search_keyword.xml";
        EXPRESSION_PIC_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH+ "recent_pic.xml";
        EXPRESSION_EMOJI_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "recent_emoji.xml";
        EXPRESSION_SYMBOL_RECENT_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "recent_symbol.xml";
        EXPRESSION_SEARCH_XML_PATH = EXPRESSION_DATA_CACHED_PATH + "search.xml";
        EXPRESSION_QQ_PACKAGE_ICON_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + ".qqexpicon" + SPLIT;
        EXPRESSION_QQ_PACKAGE_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + ".qqexpression" + SPLIT;
        EXPRESSION_REPO_POP_XML_NAME = "repo_pop.xml";
        EXPRESSION_PACKAGE_AD_INFO_NAME = "pkg_ad_info.xml";

        EXPRESSION_DICT_FILE_NAME = "expdict";
        EXPRESSION_VIRTUAL_RECO_PATH = EXPRESSION_DATA_CACHED_PATH + "virtualReco/";
        EXPRESSION_VIRTUAL_RECO_ICON_PATH =EXPRESSION_VIRTUAL_RECO_PATH+"icons/";
        EXPRESSION_VIRTUAL_RECO_XML_NAME = "virtual_reco.xml";
        EXPRESSION_VIRTUAL_DOWNLOAD_HISTORY = "virtual_download_history.json";

        EXPRESSION_SYMBOL_XML_NAME = "exp_symbol.xml";
        EXPRESSION_SYMBOL_HOT_XML_NAME = "exp_symbol_hot.xml";
        EXPRESSION_SYMBOL_PATH = EXPRESSION_DATA_CACHED_PATH + "symbol/";

        EXPRESSION_PIC_HOT_XML_NAME = "hot_pic.xml";
        EXPRESSION_PIC_HOT_FOR_DICT_XML_NAME = "hot_pic_dict.xml";
        EXPRESSION_PIC_HOT_DATA_PATH = mExternalStoragePath + SPLIT + "sogou"+ SPLIT +".hotexp" +SPLIT;

        EXPRESSION_QUTU_DATA_PATH = mExternalStoragePath + SPLIT + "sogou"+ SPLIT +".expqutu" +SPLIT;
        THEME_ZIP_FILE = SYSTEM_PATH+"/"+ THEME_ZIP_NAME;

        HOT_CELL_DICT_PATH = FILES_DIR+SPLIT +"hotcell"+SPLIT;
        RECOMMEND_DATA_PATH = FILES_DIR+SPLIT+"recommend_data.xml";
        NETNOTIFY_FILE_PATH = FILES_DIR+SPLIT+"netnotify";
        NETNOTIFY_FILE_XML = NETNOTIFY_FILE_PATH + SPLIT + "netnotify.xml";

        WALLPAPER_THEME_PATH = FILES_DIR+SPLIT+"wallpaper"+SPLIT;
        WALLPAPER_THEME_BG_MOTHER_NAME = "wallpaper_bg_mother";
        WALLPAPER_ENTRANCE_PATH = "wallpaper_theme_entrance";

        WALLPAPER_THEME_CAPTURE_CACHE_PATH =SDCARD_ANDROID_DATA_DIR+"/files/wallpaper/";
        WALLPAPER_THEME_CAPTURE_CACHE_FILE_NAME = "captureTmp";
        WALLPAPER_THEME_CROP_CACHE_FILE_NAME = "cropTmp";


        // 账户及个人中心相关文件
        ACCOUNT_PATH = FILES_DIR+SPLIT+"account"+SPLIT;
        ACCOUNT_QQ_PATH = ACCOUNT_PATH + "mobileQQ"+SPLIT;
        ACCOUNT_BASE_INFO_FILE_NAME = "baseinfo";
        ACCOUNT_PERSONCENTER_BASE_DATA_FILE_NAME = "personcenterbasedata";
        ACCOUNT_QQ_EXPRESSION_INFO_FILE_NAME = "explist";
        ACCOUNT_QQ_EXPRESSION_INFO_TEMP_FILE_NAME = "explistTemp";
        ACCOUNT_USER_HISTORY = "userhistory";
        ACCOUNT_SOGOU_PATH = ACCOUNT_PATH + "sogou"+SPLIT;
        ACCOUNT_SINA_WEIBO_PATH = ACCOUNT_PATH + "sinaweibo"+SPLIT;
        ACCOUNT_HUA_WEI_PATH = ACCOUNT_PATH + "huawei" + SPLIT;
        ACCOUNT_WEIXIN_PATH = ACCOUNT_PATH + "weixin" + SPLIT;
        /** xiaomi share file path*/
        ACCOUNT_XIAOMI_PATH = ACCOUNT_PATH + "xiaomi" + SPLIT;

        APP_USE_INFO_RECORD = "app_useinfo_record";

        // 皮肤预览组存放路径
        THEME_TMP_UNPACK_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "sga" + SPLIT + "unPackThemeTmp" + SPLIT;
        // Example: density 3.0 times 90 dp gives 270 px. The cast truncates, so density 2.75 gives
        // 247.5, stored as 247.
        THEME_SQUARE_WIDTH_PX = (int)(context.getResources().getDisplayMetrics().density * THEME_SQUARE_WIDTH_DP);

        // lbs 省 xml 文件路径
        PROVINCE_LBSINFO_PATH = FILES_DIR + SPLIT + "province.xml";
        TEMP_FILE_PATH = FILES_DIR + SPLIT + "common" + SPLIT;
        DOWNLOAD_PATH = mExternalStoragePath + SPLIT + "sogou"+ SPLIT +"download" +SPLIT;

        SMART_SEARCH_CONFIG_FILE_NAME = "ssconfig";
        SMART_SEARCH_CONFIG_CACHE = FILES_DIR+SPLIT+"smart_search_config"+SPLIT;
        SMART_SEARCH_ICON_CACHE = FILES_DIR+SPLIT+"smart_search_icon"+SPLIT;
        SMART_SEARCH_HISTORY = FILES_DIR+SPLIT+"ss.his";

        USER_SYMBOL_FREQUENCIES_FILE_NAME = FILES_DIR+SPLIT+"s_frequencies.rec";

        // Depends on FRACTION_BASE_DENSITY set earlier; at density 2.75 the floating keyboard is
        // 990 x 1760 px.
        FLOAT_MODE_HEIGHT = (int) (FLOAT_MODE_HEIGHT_DP * FRACTION_BASE_DENSITY);
        FLOAT_MODE_WIDTH = (int) (FLOAT_MODE_WIDTH_DP * FRACTION_BASE_DENSITY);
        // getFloatResolution reads the two fields just assigned, giving 990x1760 in the example
        // above. Called before them it would give 0x0.
        FLOAT_MODE_RESOLUTION = getFloatResolution(context);
        FLOAT_MODE_THEME_PATH = FILES_DIR + SPLIT +".theme"+SPLIT + "sogou_float_mode" + SPLIT;
        FLOAT_MODE_CUSTOM_THEME_PATH = FILES_DIR + SPLIT +".theme"+SPLIT + "sogou_custom_float_mode" + SPLIT;
        FLOAT_MODE_THEME_ZIP_FILE = SYSTEM_PATH+"/"+ FLOAT_MODE_THEME_ZIP_NAME;

        // Float mode follows large-screen mode, so it is on only when the shorter side is at least
        // 550 dp.
        FLOAT_MODE_ENABLE = LARGE_SCREEN_MODE_ENABLE;

        // At density 2.75, 320 dp gives 880 px and 326 dp gives 896.5, truncated to 896, so
        // GAME_MODE_RESOLUTION is 880x896.
        GAME_MODE_WIDTH = (int) (GAME_MODE_WIDTH_DP * FRACTION_BASE_DENSITY);
        GAME_MODE_HEIGHT = (int) (GAME_MODE_HEIGHT_DP * FRACTION_BASE_DENSITY);
        GAME_MODE_RESOLUTION = Integer.toString(GAME_MODE_WIDTH) + RESOLUTION_SEPRATOR + Integer.toString(GAME_MODE_HEIGHT);
        SYSTEM_GAME_THEME_PATH = FILES_DIR + SPLIT +".theme"+SPLIT + "sogou_game"+SPLIT;

        THEME_NET_RES_PATH = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "sga" + SPLIT + ".theme_net" + SPLIT;
        THEME_ADVERTISEMENT_RES_PATH = SDCARD_ANDROID_DATA_DIR + "/files/sga/.theme_net/";
        WALLPAPER_THEME_SCAN_PATH_SD = mExternalStoragePath + SPLIT + "sogou" + SPLIT + "sga" + SPLIT + "wallpaper" + SPLIT;

        SER_DATA_FILE_PATH = CELL_BIN_PATH;
        SER_DATA_FILE_NEW_PATH = CELL_BIN_PATH + "serdata" + SPLIT;
        SER_DATA_PY_FILE_NAME1 = "sgim_bigram_serdata.bin";
        SER_DATA_PY_FILE_NAME2 = "sgim_sys_serdata.bin";
        SER_DATA_BH_FILE_NAME = "sgim_bh_serdata.bin";
        SOUND_BIN_PATH = FILES_DIR + SPLIT + "sound" + SPLIT;

        MCD_COOPER_INFO_ICON_CACHE_PATH = mExternalCacheDirPath + SPLIT + "mcd" + SPLIT;
        MCD_COOPER_INFO_FILE_PATH = MCD_COOPER_INFO_ICON_CACHE_PATH;
        MCD_COOPER_INFO_FILE_NAME = "mcd_info.json";

        THEME_CAND_OP_FILE_NAME = "theme_cand_op.json";
        KEYWORD_OP_FILE_NAME = "keyword_op.json";
        FLX_OLD_IMAGE_PATH = mExternalStoragePath + SPLIT + "sogou"+SPLIT+"flx"+SPLIT;
        FLX_IMAGE_PATH = SDCARD_ANDROID_DATA_DIR + SPLIT +"files"+SPLIT+"flx"+SPLIT;
        // Reads a stored setting, so SettingManager must be usable with this context during
        // construction.
        IMEFunctionBgColor = SettingManager.getInstance(context).getIMEFunctionBgColor();
        FLX_EXTERNAL_TEMPLATE_STORE_PATH = SDCARD_ANDROID_DATA_DIR + SPLIT +"files"+SPLIT+"flx"+SPLIT;
        FLX_INTERNAL_TEMPLATE_STORE_PATH = FILES_DIR+SPLIT+"flx"+SPLIT;
        THEME_CAND_OP_RES_STORE_PATH = mExternalStoragePath + SPLIT + "sogou"+SPLIT+"sga"+SPLIT+"op"+SPLIT;
        KEYWORD_OP_FILE_PATH = mExternalCacheDirPath + SPLIT + "sogou" + SPLIT + "keywor_op" + SPLIT;
        FLX_WHITE_LIST_FILE = "whitelist.tmp";

        // Marks the vendor type as not yet probed; getSystemType has to be called separately to
        // fill it in.
        mSystemType = SYSTEM_TYPE_INVALID;

        // set input method ids map
        initIMEMap(context);
        // Last step, because it deletes files at SPEEX_LIB_PATH and THEME_EXTRACT_LIB_PATH, which
        // must already be set.
        removeOldVersionLib(context);
    }

    /**
     * Double-checked locking. The unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads that both saw null from building two instances. Only
     * the context given on the first call is ever used.
     */
    public static Environment initInstance(Context context) {
        if (gEnvironment == null) {
            synchronized (Environment.class) {
                if (gEnvironment == null) {
                    gEnvironment = new Environment(context);
                }
            }
        }
        return gEnvironment;
    }

    /**
     * Estimates the diagonal in inches from pixel counts over xdpi and ydpi and, when reflection
     * succeeds, from pixel counts over densityDpi. If x/densityDpi + y/densityDpi is within 0.2 of
     * 2, the xdpi/ydpi value is returned. Example: xdpi = ydpi = 403 and densityDpi = 420 give
     * 0.96 + 0.96 - 2 = -0.08, so inchByXY is used.
     */
    public static double correctDeviceScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDpi = -1;
        try {
            // From API 28 on the field is looked up through a reflective getDeclaredField call. If
            // the read fails it stays -1, and the method returns the xdpi/ydpi estimate at the end.
            if (Build.VERSION.SDK_INT < 28) {
                Class display = dm.getClass();
                Field densityDpi_Field = display.getDeclaredField("densityDpi");
                densityDpi_Field.setAccessible(true);
                densityDpi = densityDpi_Field.getInt(dm);

            } else {
                Class display = dm.getClass();
                Method getDeclaredField = Class.class.getDeclaredMethod("getDeclaredField", String.class);
                Field densityDpi_Field = (Field) getDeclaredField.invoke(display, "densityDpi");
                densityDpi_Field.setAccessible(true);
                densityDpi = densityDpi_Field.getInt(dm);
            }
        } catch (Exception e) {
            System.err.println(e);
        }
        float x = context.getResources().getDisplayMetrics().xdpi;
        float y = context.getResources().getDisplayMetrics().ydpi;
        double inchByXY = Math.sqrt(
                Math.pow(context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().xdpi, 2)
                        + Math.pow(context.getResources().getDisplayMetrics().heightPixels / context.getResources().getDisplayMetrics().ydpi, 2)
        );
        // densityDpi is still -1 only when the reflective read failed, and then the xdpi/ydpi
        // estimate is the answer.
        if (densityDpi != -1) {
            double inchByDensity;
            if ((densityDpi != 0) &&
                    (Math.abs(x / densityDpi + y / densityDpi - 2) < 0.2)) {
                return inchByXY;
            }
            inchByDensity = Math.sqrt(
                    Math.pow(context.getResources().getDisplayMetrics().widthPixels / densityDpi, 2)
                            + Math.pow(context.getResources().getDisplayMetrics().heightPixels / densityDpi, 2)
            );
            // sometimes densityDpi isn't reliable, choose the larger one
            return (inchByXY > inchByDensity)
                    ? inchByXY
                    : inchByDensity;
        }
        return inchByXY;
    }

    /**
     * get screen real physic size
     */
    public static float getScreenInches(Context context) {

        // Uses only xdpi and ydpi and rounds to one decimal through DecimalFormat("#.0"): a raw
        // 6.347 becomes the text 6.3 and is parsed back. If anything throws, the method returns
        // whatever screenInches holds, either 0 or the unrounded value.
        double screenInches = 0;
        try {

            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenInches =  Math.sqrt(Math.pow(dm.widthPixels / dm.xdpi, 2)
                    + Math.pow(dm.heightPixels / dm.ydpi, 2));

            DecimalFormat df = new DecimalFormat("#.0");
            screenInches = Double.valueOf(df.format(screenInches));

        } catch (Exception e) {
        }

        return (float)screenInches;
    }

    public static boolean backupThemeToData(Context context) {
        // Copies the theme package recorded as the source path into THEME_BACKUP_PATH and records
        // the copy's path in SettingManager. Every failure clears both the source and backup paths
        // and applies the editor. Throwables that are not Exceptions also clear the paths, but are
        // rethrown.
        boolean copySuccess;
        String themeDes;
        try {
            String themeSourcePath = SettingManager.getInstance(context).getThemeSourcePath();

            if (themeSourcePath == null || themeSourcePath.equals("")) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return false;
            }

            if (!new File(themeSourcePath).exists()) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return false;
            }
            // The part after the last separator becomes the backup name: /sdcard/themes/blue.sga
            // gives blue.sga, stored as THEME_BACKUP_PATH + blue.sga. With no separator,
            // lastIndexOf returns -1 and the whole string is used.
            String themeName = themeSourcePath.substring(themeSourcePath.lastIndexOf(Environment.SYSTEM_PATH_SPLIT) + 1);
            themeDes = THEME_BACKUP_PATH + themeName;
            // An existing backup counts as success and its path is recorded, as after a copy.
            if (new File(themeDes).exists()) {
                SettingManager.getInstance(context).setThemeBackupPath(themeDes, false, true);
                return true;
            }
            // Files already in the backup folder are deleted before copying, so a backup of a
            // different theme does not remain beside the new one.
            File themePackageFile = new File(THEME_BACKUP_PATH );
            if (themePackageFile.exists()) {
                for (File file : themePackageFile.listFiles()) {
                    file.delete();
                }
            }
            // mkdirs creates the folder when it is missing and returns false without error when it
            // already exists.
            themePackageFile.mkdirs();

            copySuccess = FileOperator.copyFile(themeSourcePath, themeDes);
        } catch (Exception e) {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
            return false;
        } catch (Throwable e) {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
            throw e;
        }

        if (copySuccess) {
            // Like an existing backup, this keeps the source path and records the destination.
            // Unlike the failing branches, it does not call applyEditor.
            SettingManager.getInstance(context).setThemeBackupPath(themeDes, false, true);
        } else {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
        }
        return copySuccess;
    }

    public static boolean restoreThemeToSdcard(Context context) {
        // Reverse of backupThemeToData: copies the recorded backup back to the recorded source
        // path when the source file is gone. Both paths must be set and non-empty, the backup must
        // exist, and both must end in the same file name. Any breach clears both settings and
        // returns false.
        boolean copySuccess;
        try {
            String themeSourcePath = SettingManager.getInstance(context).getThemeSourcePath();
            String themeBackupPath = SettingManager.getInstance(context).getThemeBackupPath();

            if (themeSourcePath == null || themeSourcePath.equals("") || themeBackupPath == null || themeBackupPath.equals("")) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return false;
            }

            // A source that still exists needs no restore, which counts as success; the settings
            // are cleared anyway.
            if (new File(themeSourcePath).exists()) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return true;
            }

            if (!new File(themeBackupPath).exists()) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return false;
            }

            String themeSourceName = themeSourcePath.substring(themeSourcePath.lastIndexOf(Environment.SYSTEM_PATH_SPLIT) + 1);
            String themeBackupName = themeBackupPath.substring(themeBackupPath.lastIndexOf(Environment.SYSTEM_PATH_SPLIT) + 1);

            // The file names must be equal, as in .../blue.sga and .../package/blue.sga, so a
            // backup of another theme is never copied over this source.
            if (!themeSourceName.equals(themeBackupName)) {
                SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
                SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
                SettingManager.getInstance(context).applyEditor();
                return false;
            }
            // The source's parent folder is recreated when missing so the copy has somewhere to
            // land.
            String sourceFolderPath = themeSourcePath.substring(0, themeSourcePath.lastIndexOf(Environment.SYSTEM_PATH_SPLIT));
            File sourceFolderFile = new File(sourceFolderPath);
            if (!sourceFolderFile.exists()) {
                sourceFolderFile.mkdirs();
            }

            copySuccess = FileOperator.copyFile(themeBackupPath, themeSourcePath);
        } catch (Exception e) {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
            return false;
        } catch (Throwable e) {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
            throw e;
        }

        // After a successful copy both paths stay recorded; only a failed copy clears them.
        if (!copySuccess) {
            SettingManager.getInstance(context).setThemeSourcePath(null, false, false);
            SettingManager.getInstance(context).setThemeBackupPath(null, false, false);
            SettingManager.getInstance(context).applyEditor();
        }
        return copySuccess;
    }

    public static boolean checkDefault(Context context) {
        // The secure setting holds the default input method as package/class. Testing for the
        // package plus a slash avoids matching another package whose name merely starts with ours.
        // A null setting means there is no default and gives false.
        String defaultIMEName = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (defaultIMEName == null || !defaultIMEName.startsWith(context.getPackageName() + "/")) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkSelected(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = inputMethodManager.getEnabledInputMethodList();
        int i;
        // The loop stops at the first enabled input method from this package. i equals the list
        // size only when none matched, so an empty list gives false.
        for (i = 0; i < inputMethodList.size(); ++i) {
            String currentIMEName = inputMethodList.get(i).getId();
            if (currentIMEName.startsWith(context.getPackageName() + "/")) {
                break;
            }
        }
        return i != inputMethodList.size();
    }

    public static int getFractionBase(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;

        // The shorter side regardless of orientation: 1080 x 2340 gives 1080.
        return (height <= width) ? height : width;
    }

    public static int getFractionVerticalBase(Context context) {
        int height = context.getResources().getDisplayMetrics().heightPixels;
        int width = context.getResources().getDisplayMetrics().widthPixels;

        // The longer side regardless of orientation: 1080 x 2340 gives 2340.
        return (height >= width) ? height : width;
    }

    public static float getFractionBaseDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    private static float getFractionScaledDensity(Context context) {
        return context.getResources().getDisplayMetrics().scaledDensity;
    }

    public static boolean getDeviceMode(Context context) {
        // Shorter side in dp, truncated: 1600 px at density 2.0 is 800 dp and counts as
        // large-screen, while 1080 px at 2.75 is 392 dp and does not.
        return (int) ((float) Environment.getFractionBase(context) / Environment.getFractionBaseDensity(context)) >= 550;
    }

    public static int getPhoneFractionDP(Context context) {
        return (int) ((float) Environment.getFractionBase(context) / Environment.getFractionBaseDensity(context));
    }

    public static boolean getPhoneMode(Context context) {
        // Strictly greater than 360 dp: 720 px at density 2.0 is exactly 360 and returns false.
        return getPhoneFractionDP(context) > FLOAT_MODE_WIDTH_DP;
    }


    public static String getSysResolution(Context context) {
        Configuration config = context.getResources().getConfiguration();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // In landscape the two values are swapped back, so the portrait width always comes first:
        // landscape metrics of 2340 x 1080 give 1080x2340.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return  Integer.toString(dm.heightPixels) + RESOLUTION_SEPRATOR + Integer.toString(dm.widthPixels);
        } else {
            return  Integer.toString(dm.widthPixels) + RESOLUTION_SEPRATOR + Integer.toString(dm.heightPixels);
        }
    }

    public static long getTotalAvailableMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(minfo);
            // availMem is in bytes, so dividing by 1024 returns kilobytes; -1 signals a failure.
            return minfo.availMem / 1024;
        } catch (Exception e) {
        }
        return -1;
    }

    //获取设备的总的内存
    public static long getTotalMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(minfo);
            // totalMem exists only from API 16; older systems get -1, the same value as a failure.
            if (Build.VERSION.SDK_INT >= 16) {
                return minfo.totalMem / 1024;
            } else {
                return -1;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        // getAvailableBlocks returns an int, but blockSize is a long, so the product is computed
        // in long: 1,000,000 blocks of 4096 bytes give 4,096,000,000, beyond the int range.
        return stat.getAvailableBlocks() * blockSize;
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(android.os.Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        // The same long arithmetic over every block of the data partition.
        return stat.getBlockCount() * blockSize;
    }

    public static long getSDCardFreeSize() {
        String sdcardPath = "/sdcard";
        try {
            // Falls back to /sdcard when the storage directory cannot be read; the StatFs
            // constructor can still throw for a path it cannot stat.
            sdcardPath = android.os.Environment.getExternalStorageDirectory().getPath();
        } catch (Exception e) {
        }
        StatFs stat = new StatFs(sdcardPath);
        // The cast widens the block size before the multiplication, so the product does not
        // overflow int.
        return (long) stat.getBlockSize() * stat.getAvailableBlocks();
    }

    /**
     * 获取一个进程对应的内存使用情况
     */
    public static int getPssMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only this process's pid is queried, so the result holds one entry; getTotalPss reports
        // kilobytes.
        Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[] {android.os.Process.myPid()});
        if (memInfo == null) {
            return -1;
        }

        return memInfo[0].getTotalPss();
    }

    public static int getResourceId(Context context, String resName) {
        int rsId =0;
        try {
            // getIdentifier returns 0 when no drawable of that name exists in this package, so 0
            // means not found on both paths.
            rsId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
            return rsId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean existPackage(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        // An uninstalled package makes getApplicationInfo throw NameNotFoundException, which falls
        // through to false.
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo pi = pm.getApplicationInfo(packageName, 0);
            if (pi != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore exception.
        }
        return false;
    }

    /**
     * Values for mSystemType; INVALID means the probe in getSystemType has not run yet.
     */
    public static final int SYSTEM_TYPE_INVALID = -1;
    public static final int SYSTEM_TYPE_DEFAULT = 0;
    public static final int SYSTEM_TYPE_HUAWEI = 1;
    public static final int SYSTEM_TYPE_MIUI = 2;

    public static volatile int mSystemType = SYSTEM_TYPE_INVALID;

    /**
     * Probes two vendor packages in order and stores the first one installed. A missing package
     * makes getPackageInfo throw, the trace is printed and the next probe runs; with neither
     * present the type ends as SYSTEM_TYPE_DEFAULT. The result goes only into the volatile
     * mSystemType.
     */
    public static void getSystemType(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            if(packageInfo != null) {
                mSystemType = SYSTEM_TYPE_HUAWEI;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.miui.core", 0);
            if(packageInfo != null) {
                mSystemType = SYSTEM_TYPE_MIUI;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mSystemType = SYSTEM_TYPE_DEFAULT;
    }

    /**
     * 当前系统是否为华为
     * @return true if huawei false otherwise
     */
    public static boolean isHuawei() {
        // True when the lowercased DefaultStrings.blankText() contains the vendor token, or else
        // when the lowercased Build.DISPLAY contains a second token. Nothing is cached.
        if (DefaultStrings.blankText() != null && DefaultStrings.blankText().toLowerCase().contains("huawei")) {
            return true;
        }
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("mt7");
    }



    /**
     * Tri-state cache for the check below: -1 not checked yet, 1 yes, 0 no.
     */
    public static volatile int mIsMiui = -1;
    /**
     * 先检查 miui.os.Build 类，再检查系统属性。
     */
    public static boolean isMiui() {
        // Once the cache holds 0 or 1 the answer is returned without probing. Two first calls
        // racing may both probe, but each stores the same answer.
        if(mIsMiui == 1) {
            return true;
        } else if(mIsMiui == 0) {
            return false;
        }

        try {
            // Class.forName throws when the class is missing, so reaching the next line already
            // means it exists.
            Class<?> miuiBuild = Class.forName("miui.os.Build");
            if(miuiBuild != null) {
                mIsMiui = 1;
                return true;
            }
        } catch (Exception e) {
        }

        try {
            // SystemProperties is a hidden platform class reached by reflection. The three keys
            // are read in turn, each with a default, and the first match caches 1.
            Class<?> sysProClass = Class.forName("android.os.SystemProperties");
            Method sysProGet = sysProClass.getMethod("get", String.class, String.class);
            if(sysProGet != null) {
                String miuiVname = (String)sysProGet.invoke(null, "ro.miui.ui.version.name", "");
                if(miuiVname != null && !miuiVname.equals("")) {
                    mIsMiui = 1;
                    return true;
                }
                String buildId = (String)sysProGet.invoke(null, "ro.build.id", "");
                if(buildId != null && buildId.contains("MIUI")) {
                    mIsMiui = 1;
                    return true;
                }
                String buildDisId = (String)sysProGet.invoke(null, "ro.build.display.id", "");
                if(buildDisId != null && buildDisId.contains("MIUI")) {
                    mIsMiui = 1;
                    return true;
                }
            }
        } catch (Exception e) {
        }

        // Reached when every probe fails or throws; the negative answer is cached as well.
        mIsMiui = 0;
        return false;
    }

    /**
     * Cache for the version lookup below; null means not computed yet.
     */
    public static String mMiuiVersion = null;
    /**
     * 获取miui版本号
     */
    public static String getMiuiVersionName() {
        try {
            if(mMiuiVersion != null) {
                return mMiuiVersion;
            }

            // Set before probing, so a failed lookup is also cached and never retried.
            mMiuiVersion = "";
            Class<?> sysProClass = Class.forName("android.os.SystemProperties");
            Method sysProGet = sysProClass.getMethod("get", String.class, String.class);
            if(sysProGet != null) {
                String miuiVname = (String)sysProGet.invoke(null, "ro.miui.ui.version.name", "");
                if(miuiVname != null && !miuiVname.equals("")) {
                    mMiuiVersion = miuiVname;
                    String build_version = (String)sysProGet.invoke(null, "ro.build.version.incremental", "");
                    if(build_version != null && !build_version.equals("")) {
                        // With version name X and incremental build Y the result is X_Y; String
                        // plus char appends the underscore as text.
                        mMiuiVersion = miuiVname + '_' + build_version;
                    } else {
                        mMiuiVersion = miuiVname;
                    }
                }
            }
        } catch (Exception e) {
        }
        return mMiuiVersion;
    }


    public static void setThemeResizeScale(Context context, int val) {
        // Only ever enlarges. Against the phone base 1080, val 1440 sets the scale to 1440 / 1080
        // = 1.33; in large-screen mode val 1600 over 1280 gives 1.25. A val at or below the base
        // leaves both fields as they were, including any earlier enlargement.
        if (LARGE_SCREEN_MODE_ENABLE) {
            if (val > THEME_PAD_DEFAULT_SIZE) {
                THEME_RESIZE_ICON_ENABLE = true;
                THEME_RESIZE_ICON_SCALE = val / (float)THEME_PAD_DEFAULT_SIZE;
            }
        } else {
            if (val > THEME_PHONE_DEFAULT_SIZE) {
                THEME_RESIZE_ICON_ENABLE = true;
                THEME_RESIZE_ICON_SCALE = val / (float)THEME_PHONE_DEFAULT_SIZE;
            }
        }
    }

    public static boolean getMultiTouchEnable(Context context){
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH);
    }

    /**
     * Runs pingCom, a space and action as one command line and returns its standard output. It
     * waits for the process to end before reading. An IOException or interruption returns whatever
     * text was collected, possibly none.
     */
    public static StringBuffer pingHost(String pingCom,String action){
        Process p=null;
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        StringBuffer bufferedStrChunk = new StringBuffer();
        try {
            p = Runtime.getRuntime().exec(pingCom+" "+action);
            p.waitFor();
            inputStream=p.getInputStream();
            if (inputStream==null){
                inputStream = p.getErrorStream();
            }
            if (inputStream==null){
                return bufferedStrChunk;
            }
            inputStreamReader = new InputStreamReader(inputStream);
            char[] charStrChunk = new char[1024];
            int bufStrChunk;
            // Reads 1024 characters at a time until end of stream, appending only the count
            // actually read.
            while ((bufStrChunk = inputStreamReader.read(charStrChunk)) != -1) {
                bufferedStrChunk.append(charStrChunk, 0, bufStrChunk);
            }
            return bufferedStrChunk;
        } catch (IOException e) {
        } catch (InterruptedException e) {
        } finally {
            StreamUtil.closeStream(inputStreamReader);
            StreamUtil.closeStream(inputStream);
        }
        return bufferedStrChunk;
    }

    /**
     * Sends a single echo request. Exit status 0 means a reply came back; any other status, or an
     * exception, gives false.
     */
    public static boolean pingHost(String host){
        Process p=null;
        boolean isReachable = false;
        try{
            // host is passed as a single argument so it cannot add options
            p=Runtime.getRuntime().exec(new String[] {"ping", "-c", "1", host});
            int status = p.waitFor();
            if (status == 0) {
                isReachable = true;
            } else {
                isReachable = false;
            }
        } catch(IOException e){
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isReachable;
    }

    /**
     * True if any known network is CONNECTED, not only the active one; a null context, a missing
     * manager or any Throwable from the query gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if(context==null)
        {
            return false;
        }

        ConnectivityManager cManager =
                (ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        if (cManager == null)
        {
            return false;
        }

        try {
            NetworkInfo info[] = cManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Checks only the active network: it must be connected and of mobile type.
     */
    public static boolean isMobileNetworkAvailable(Context context) {
        try {
            ConnectivityManager connManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return false;
            }
            NetworkInfo active_info = connManager.getActiveNetworkInfo();
            if (active_info == null) {
                return false;
            }
            if (NetworkInfo.State.CONNECTED.equals(active_info.getState()) && active_info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Checks only the active network: it must be connected and of Wi-Fi type.
     */
    public static boolean isWifiNetworkAvailable(Context context) {
        try {
            ConnectivityManager connManager =(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager == null) {
                return false;
            }
            NetworkInfo active_info = connManager.getActiveNetworkInfo();
            if (active_info == null) {
                return false;
            }
            if (NetworkInfo.State.CONNECTED.equals(active_info.getState()) && active_info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Only MEDIA_MOUNTED counts; a read-only mount reports a different state and gives false.
     */
    public static boolean isCanUseSdCard() {
        try {
            return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * True unless the trimmed DefaultStrings.fallbackText() equals one specific device name,
     * ignoring case; a null value also gives true.
     */
    public static boolean isEnabledProfilingVoiceInputFirstCand() {
        return (DefaultStrings.fallbackText() == null) ||
                (!DefaultStrings.fallbackText().trim().equalsIgnoreCase("Xperia Z Ultra"));


    }

    /**
     * Builds text such as " System Time is : 9H 5M 7S 42ms" from the time of day, with no zero
     * padding.
     */
    public static String getCurrentTime() {
        Calendar c = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        sb.append(" System Time is : ");
        sb.append(c.get(Calendar.HOUR_OF_DAY)).append("H").append(" ");
        sb.append(c.get(Calendar.MINUTE)).append("M").append(" ");
        sb.append(c.get(Calendar.SECOND)).append("S").append(" ");
        sb.append(c.get(Calendar.MILLISECOND)).append("ms");

        return sb.toString();
    }

    public void initIMEMap(Context context) {
    }
    /**
     * Removes library and help files left by older versions.
     */
    public void removeOldVersionLib(Context context) {
        // The old speex and theme-extract libraries and two help pages are deleted only when
        // SettingManager reports a new version.
        boolean isNewVersion = SettingManager.getInstance(context).isNewVersion();
        if (isNewVersion) {
            FileOperator.deleteFile(new File(SPEEX_LIB_PATH));
            FileOperator.deleteFile(new File(THEME_EXTRACT_LIB_PATH));
            FileOperator.deleteFile(new File(FILES_DIR + "/sogouhelp.htm"));
            FileOperator.deleteFile(new File(FILES_DIR + "/QuestionAnswer.html"));
        }
    }


    /**
     * The same test openFileOutput uses to skip a copy. The path must name an existing regular
     * file with at least one byte, so null, empty paths, directories and empty files all give
     * false.
     */
    public static boolean isFileExits(String path ) {
        if (path == null || "".equals(path)) {
            return false;
        }
        File f = new File(path);
        if (f.exists() && f.isFile() && (f.length() != 0)) {
            return true;
        }
        return false;
    }


    /**
     * Formats the stored floating-keyboard size as width, x, height, for example 990x1760.
     */
    public static String getFloatResolution(Context context) {
        return  Integer.toString(FLOAT_MODE_WIDTH) + RESOLUTION_SEPRATOR + Integer.toString(FLOAT_MODE_HEIGHT);
    }

    /**
     * Builds an ACTION_VIEW intent with the MIME type text/html for the given URL.
     */
    public static Intent getHtmlFileIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "text/html");
        return intent;
    }

    /**
     * Returns one entry per installed input method in the form package,label,flag followed by a
     * semicolon. Flag 0 marks the default and 1 any other, for example a.b,Keys,0;c.d,Pad,1;. An
     * empty string comes back when the manager, the list or the default setting is missing.
     */
    public static String getIMEList(Context context) {
        StringBuilder sb;
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return "";

        List<InputMethodInfo> mInputMethodList = imm.getInputMethodList();
        if (mInputMethodList == null || mInputMethodList.size()<=0)
            return "";
        String defaultIMEName = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        if (defaultIMEName == null)
            return "";

        PackageManager pm = context.getPackageManager();
        sb = new StringBuilder();
        for (InputMethodInfo info : mInputMethodList)
        {
            boolean other = !defaultIMEName.startsWith(info.getPackageName() + "/");
            sb.append(info.getPackageName()).append(",").append(info.loadLabel(pm)).append(",").append((other ? 1 : 0));
            sb.append(";");
        }
        return sb.toString();
    }

    /**
     * 0 stands for every failure: a missing context, an empty name or a package that is not
     * installed.
     */
    public static int getInstalldAppVersionCode(Context context, String packageName) {
        if (context == null || packageName == null || "".equals(packageName))
            return 0;
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stores the installed APK's digest in OLDAPKMD5 and returns the APK path. With the
     * patch-upgrade switch off, the digest becomes a real null and null is returned. If the path
     * cannot be found, null is returned and OLDAPKMD5 keeps its value. If the file is absent or
     * hashing fails, the path is returned and OLDAPKMD5 is set to the text "null".
     */
    public static String getOldAppInfo(Context context) {
        if (!SettingManager.getInstance(context).getPatchUpgradeSwitch()) {
            OLDAPKMD5 = null;
            return null;
        }
        String apkPath;
        try {
            apkPath = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            apkPath = null;
        }
        if (apkPath == null) {
            return null;
        }
        File file = new File(apkPath);
        if (file.exists()) {
            try {
                OLDAPKMD5 = CoreString.getMD5(file);
                return apkPath;
            } catch (IOException | NoSuchAlgorithmException e) {
            }
        }
        OLDAPKMD5 = "null";
        return apkPath;
    }

    /**
     * Looks for any service that answers the intent. When none does, it shows a short toast with
     * the given message, or with a default string resource when the message is null or empty.
     * Toast needs a thread with a Looper.
     */
    public static boolean isSystemServiceAvailable(Context context, Intent queryIntent, String message) {
        final List<ResolveInfo> list = context.getPackageManager().queryIntentServices(queryIntent, 0);
        final boolean bIsIntentAvailable = list != null && list.size() != 0;
        if (!bIsIntentAvailable) {
            final Toast t = TextUtils.isEmpty(message) ?
                    Toast.makeText(context, R.string.msg_no_relative_service, Toast.LENGTH_SHORT) :
                    Toast.makeText(context, message, Toast.LENGTH_SHORT);
            t.show();
        }
        return bIsIntentAvailable;
    }

    /**
     * Same as isSystemServiceAvailable, but it matches activities and falls back to the activity
     * message resource.
     */
    public static boolean isSystemActivityAvailable(Context context, Intent queryIntent, String message) {
        final List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(queryIntent, 0);
        final boolean bIsIntentAvailable = list != null && list.size() != 0;
        if (!bIsIntentAvailable) {
            final Toast t = TextUtils.isEmpty(message) ?
                    Toast.makeText(context, R.string.msg_no_relative_activity, Toast.LENGTH_SHORT) :
                    Toast.makeText(context, message, Toast.LENGTH_SHORT);
            t.show();
        }
        return bIsIntentAvailable;
    }
    /**
     * Uses the APK file's modification time as the install time; File.lastModified gives 0 for a
     * missing file, and any exception also yields 0.
     */
    public static long getLastInstallTime(Context ctx) {
        long lastModifiedTime =0L;
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), 0);
            String apkPath = ai.sourceDir;
            File file = new File(apkPath);
            lastModifiedTime = file.lastModified();
        } catch (Exception e) {
            lastModifiedTime = 0L;
        }
        return lastModifiedTime;
    }

    /**
     * Detaches a view tree so it can be collected. Each listener reset sits in its own try, so one
     * failure does not skip the rest. Drawables lose their callback to the view, and ViewGroups
     * are walked depth-first before their children are removed.
     */
    public static void unbindDrawablesAndRecyle(View view)
    {
        if (view == null) return;
        try {
            view.setOnClickListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnCreateContextMenuListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnFocusChangeListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnKeyListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnLongClickListener(null);
        } catch (Throwable t) {
        }
        try {
            view.setOnClickListener(null);
        } catch (Throwable t) {
        }
        try {
            view.setOnTouchListener(null);
        } catch (Throwable t) {
        }
        view.destroyDrawingCache();
        if (view.getBackground() != null)
        {
            // Clearing the callback before dropping the background stops the drawable from keeping
            // a reference back to the view.
            view.getBackground().setCallback(null);
            view.setBackgroundDrawable(null);
        }

        if (view instanceof ImageView)
        {
            ImageView img = (ImageView) view;
            Drawable d = img.getDrawable();
            if (d != null) d.setCallback(null);
            img.setImageDrawable(null);
            img.setImageBitmap(null);
        }
        // stopLoading runs before destroy; after destroy the WebView must not be used again.
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            wv.stopLoading();
            wv.destroy();
        }
        if (view instanceof ImageButton)
        {
            ImageButton img = (ImageButton) view;
            Drawable d = img.getDrawable();
            if (d != null) d.setCallback(null);
            img.setImageDrawable(null);
            img.setImageBitmap(null);
        }
        // Clearing the adapter and the item listeners drops the list's references to them.
        if (view instanceof ListView) {

            ListView listView = (ListView) view;
            try {
                listView.setAdapter(null);
            } catch (Throwable t) {
            }
            try {
                listView.setOnScrollListener(null);
            } catch (Throwable t) {
            }
            try {
                listView.setOnItemClickListener(null);
            } catch (Throwable t) {
            }
            try {
                listView.setOnItemLongClickListener(null);
            } catch (Throwable t) {
            }
            try {
                listView.setOnItemSelectedListener(null);
            } catch (Throwable t) {
            }
        }
        // Children are processed before removeAllViews. The loop re-reads getChildCount, which the
        // recursive calls leave unchanged for this group. AdapterView subclasses such as ListView
        // throw UnsupportedOperationException from removeAllViews, and the try absorbs it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawablesAndRecyle(((ViewGroup) view).getChildAt(i));
            }
            try {
                ((ViewGroup) view).removeAllViews();
            } catch (Throwable t) {
            }
        }

    }

    /**
     * A shallower variant: the same listener and drawable release for this one view only, with no
     * recursion into children and no WebView or ListView steps.
     */
    public static void unbindDrawablesAndRecycleThemeView(View view) {
        if (view == null) {
            return;
        }

        try {
            view.setOnClickListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnCreateContextMenuListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnFocusChangeListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnKeyListener(null);
        } catch (Throwable t) {
        }

        try {
            view.setOnLongClickListener(null);
        } catch (Throwable t) {
        }
        try {
            view.setOnClickListener(null);
        } catch (Throwable t) {
        }
        try {
            view.setOnTouchListener(null);
        } catch (Throwable t) {
        }
        view.destroyDrawingCache();
        if (view.getBackground() != null)
        {
            Drawable d = view.getBackground();
            if (d != null) {
                d.setCallback(null);
            }
            view.setBackgroundDrawable(null);
        }

        if (view instanceof ImageView)
        {
            ImageView img = (ImageView) view;
            Drawable d = img.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            img.setImageDrawable(null);
            img.setImageBitmap(null);
        }
    }

    /**
     * Releases the content view tree and then the window background; it does not dismiss the
     * window.
     */
    public static void unbindPopupWindowAndRecyle(PopupWindow popupWindow) {
        if (popupWindow == null) return;
        if (popupWindow.getContentView() != null)
            unbindDrawablesAndRecyle(popupWindow.getContentView());

        if (popupWindow.getBackground() != null)
        {
            popupWindow.getBackground().setCallback(null);
            popupWindow.setBackgroundDrawable(null);
        }

    }

    /**
     * Dismisses the dialog when it is showing, then releases its view tree, so the released views
     * are off screen by then.
     */
    public static void unbindPopupWindowAndRecyle(SogouDialog popupDialog) {
        if (popupDialog == null) return;

        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        }

        if (popupDialog.getDialogView() != null) {
            unbindDrawablesAndRecyle(popupDialog.getDialogView());
        }
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A vendor check of the same form as the earlier one: a lowercase token in
     * DefaultStrings.blankText(), or failing that a token in the lowercased Build.DISPLAY.
     */
    public static boolean isMeizu(){
        if (DefaultStrings.blankText() != null && DefaultStrings.blankText().toLowerCase().contains("meizu")) {
            return true;
        }
        return Build.DISPLAY != null && (Build.DISPLAY.toLowerCase().contains("flyme"));
    }

    /**
     * Height in dp, truncated: 2340 px at density 2.75 is 850.9, returned as 850.
     */
    public static int getPhysicalHeight(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int h = (int) (dm.heightPixels/dm.density);
        return h;
    }

    /**
     * Width in dp, truncated: 1080 px at density 2.75 is 392.7, returned as 392.
     */
    public static int getPhysicalWidth(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = (int) (dm.widthPixels/dm.density);
        return w;
    }

    /**
     * From API 19 the notification op is checked through AppOpsManager.
     * @param ctx
     * @return
     */
    public static int isNotificationsEnabled(Context ctx)
    {
        // After the first call the answer stays cached in the private mNotificationValue, which
        // only this method writes, so later permission changes are not seen within the process.
        if (mNotificationValue != -2) return mNotificationValue;
        if (Build.VERSION.SDK_INT >= 19)//4.4
        {
            AppOpsManager appOpsMgr = (AppOpsManager) ctx.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            String pkg = ctx.getPackageName();
            int uid = appInfo.uid;
            //android.permission.POST_NOTIFICATION
            try
            {
                int value = 0;
                boolean  have = false;
                Class<?> appOpsClass= Class.forName(AppOpsManager.class.getName());
                // checkOpNoThrow and the op code field are reached by reflection. Field.get
                // ignores its argument for a static field, so the Integer.class passed below has
                // no effect.
                Method checkOpMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,String.class);

                Class integerClass = Integer.class;
                Field POST_NOTIFICATION = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                value = (Integer) (POST_NOTIFICATION.get(integerClass));

                Object propertyValue = checkOpMethod.invoke(appOpsMgr, value, uid, pkg);
                int result = (Integer) propertyValue;
                // Only MODE_ALLOWED counts as granted; any other mode caches -1.
                have = (result == AppOpsManager.MODE_ALLOWED);
                mNotificationValue = have ? 1 : -1;
            } catch (Exception e)
            {
                e.printStackTrace();
                // A failed lookup caches 0, and so do systems below API 19.
                mNotificationValue = 0;
            }
        }
        else mNotificationValue = 0;
        return mNotificationValue;
    }

    //-2: No detection, -1: No notification permissions , 0: detect Exception ,and mean have Permission Default  1: Already have notification permissions
    private static int mNotificationValue = -2;
    /**
     * Returns Build.VERSION.SDK_INT; the fallback 1 applies only if that read throws
     * NumberFormatException.
     */
    private static int getSdkVersion() {
        try {
            return android.os.Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Heap in use by this runtime in bytes: total allocated memory minus free memory.
     */
    public static long usedMemory() {
        final Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() - runtime.freeMemory();
    }

    /**
     * Does nothing from API 19 on. Otherwise it runs gc up to four times (i from 0 to GC_TIMES
     * inclusive) and stops once a pass frees fewer than GC_LEAST_SIZE bytes. Example: passes
     * freeing 50,000 and then 500 bytes stop after the second.
     */
    public static void collectGarbage() {
        if (Build.VERSION.SDK_INT >= 19) {
            return;
        }
        final Runtime runtime = Runtime.getRuntime();
        for (int i = 0; i <= GC_TIMES; i++) {
            final long usedMem1 = usedMemory();
            runtime.gc();
            final long usedMem2 = usedMemory();
            if ((usedMem1 - usedMem2) < GC_LEAST_SIZE) {
                break;
            }
        }
    }

    /**
     * A single gc request, skipped from API 19 on, like collectGarbage.
     */
    public static void collectGarbageOnce() {
        if (Build.VERSION.SDK_INT >= 19) {
            return;
        }
        final Runtime runtime = Runtime.getRuntime();
        runtime.gc();
    }

    /**
     * Like existPackage, but it also rejects an empty name and treats any exception as not
     * installed.
     */
    public static boolean isHasInstallApp(Context ctx, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ctx.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Casts without a check: a drawable that is not a BitmapDrawable throws ClassCastException,
     * and null leads to a NullPointerException on getBitmap.
     */
    public static Bitmap convertDrawable2Bitmap(Drawable drawable){
        BitmapDrawable bd=(BitmapDrawable) drawable;
        return bd.getBitmap();
    }

    /**
     * Current milliseconds followed by a random number from 0 to 9999. The random part is not
     * zero-padded, so 7 and 7000 give suffixes of different lengths.
     */
    public static String getRandomID() {
        int random = (int) (Math.random() * 10000);
        return String.valueOf(System.currentTimeMillis()) + String.valueOf(random);
    }

    /**
     * Counts processor lines in /proc/cpuinfo and trusts the count only if the indices run from 0
     * to n-1. With indices 0, 1, 2, 3 the largest, 3, equals 4 - 1, so 4 is returned. With 0 and 2
     * the largest, 2, differs from 1, so 0 is returned. A non-numeric index throws, is printed and
     * also yields 0.
     */
    public static int getCpuCoreCnt() {
        Process p = null;
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader br = null;
        List<Integer> processors = new ArrayList<Integer>(); // 保存每行processor
        String firstReadProcessor = null;
        int realCpuCoreCount = 0;

        try {
            final ProcessBuilder cmd = new ProcessBuilder(
                    "/system/bin/cat", "/proc/cpuinfo");
            p = cmd.start();
            is = p.getInputStream();
            ir = new InputStreamReader(is);
            br = new BufferedReader(ir);
            for (String line = ""; (line = br.readLine()) != null;) {
                if (line.startsWith("processor")) { // 每行以processor开头
                    firstReadProcessor = line;
                    // Only spaces are removed, so "processor : 3" becomes "processor:3" and splits
                    // into two parts whose second, 3, is the index. A line with an extra colon
                    // splits into more parts and is skipped.
                    String[] processor = firstReadProcessor.replace(" ", "").split(":");// 去除空格，按:分割
                    if(processor != null && processor.length == 2) {
                        processors.add(Integer.valueOf(processor[1])); //第二项为cpu的序号
                    }
                }
            }
            int processorsCount = processors.size();
            Collections.sort(processors);

            // 查到processor数目，且大小最大值的序号等于目前读到的processor总数-1(序号从0开始),才给出总数
            if(processorsCount >= 1 && processors.get(processorsCount - 1) == (processorsCount - 1)) {
                realCpuCoreCount = processorsCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeStream(br);
            StreamUtil.closeStream(ir);
            StreamUtil.closeStream(is);
            // destroy ends the cat process even when reading stopped early.
            if (p != null)
                p.destroy();
        }
        return realCpuCoreCount;
    }


    /**
     * Parses the first line of cpu0's cpuinfo_max_freq, which the kernel reports in kHz. A missing
     * node, empty output or non-numeric text prints the trace and returns 0. The finally block
     * closes the streams after the return value is computed.
     */
    public static int getCpuMaxFreq() {

        Process p = null;
        InputStream is = null;
        InputStreamReader ir = null;
        BufferedReader in = null;

        try {

            // 操作cpu的max freq的节点 得到最高的cpu主频
            ProcessBuilder cmd = new ProcessBuilder("/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
            p = cmd.start();
            is = p.getInputStream();
            ir = new InputStreamReader(is);
            in = new BufferedReader(ir);
            String result = in.readLine();

            return Integer.valueOf(result).intValue();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtil.closeStream(in);
            StreamUtil.closeStream(ir);
            StreamUtil.closeStream(is);
            if (p != null)
                p.destroy();
        }
        return 0;
    }

    public static void updateIMEFunctionBgColor(int color) {
        Environment.IMEFunctionBgColor = color;
    }


    /**
     * Replaces both wallpaper matrices with new arrays built from the new brightness: 30 gives
     * offsets of 30 and 30 - 90 = -60. Alpha is stored as given, with no range check.
     */
    public static void updateWallpaperAlphaAndBrightness(int wallpaper_alpha, int wallpaper_brightness)
    {
        WALLPAPER_BRIGHTNESS_COLOR_BAIS = wallpaper_brightness;
        Environment.WALLPAPER_BRIGHTNESS_COLOR_MATRIX = new float[] {
                1, 0, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
                0, 1, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
                0, 0, 1, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS,
                0, 0, 0, 1, 0 };
        WALLPAPER_BRIGHTNESS_DARK_COLOR_MATRIX = new float[] {
                1, 0, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
                0, 1, 0, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
                0, 0, 1, 0, WALLPAPER_BRIGHTNESS_COLOR_BAIS - 90,
                0, 0, 0, 1, 0 };
        Environment.WALLPAPER_THEME_ALPHA = wallpaper_alpha;
    }

    public static void updateWallpaperSelectedKeystyle(int mWallpaperKeyStyle)
    {
        Environment.WALLPAPAER_SELECTED_KEYSTYLE = mWallpaperKeyStyle;
    }

    /**
     * Compares the shorter side in pixels, not dp: 480 x 800 gives false and 320 x 480 gives true.
     */
    public static boolean isSmallScreenDevice(Context context) {
        return Environment.getFractionBase(context) < 480;
    }

    // runs after all static field initializers so the constructor's values are kept
    static {
        // BaseInterfaceImpl.sBaseInterfaceImplContext must already hold a context when the class
        // is first initialized, since the constructor reads files, resources and settings through
        // it.
        initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
    }

}
