/*
 * Wraps a native input-method engine behind one lazily created singleton. Loading the class loads
 * the native library and posts version and path details to it. getInstance builds the object,
 * extracts the bundled dictionary files from assets and opens them through the native open call.
 * Mode integers pack a keyboard type into bits 16 to 23 and an input type into the low byte, and
 * static helpers build and test them. Instance wrappers send keys, context and slide points to the
 * core, keep its returned status bits in mStatus, and read text, candidates and correction data
 * back through the shared scratch array mOutputChars, so each result must be copied out before the
 * next call. Candidate paging keeps mLocalOffset in step with the core's page position, and the
 * cloud methods share buffers that initCloudInput allocates lazily and splitCloudResult refills.
 */
package com.sohu.inputmethod.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sohu.inputmethod.cloud.CloudRequestInfo;
import com.sohu.inputmethod.internet.BaseXMLHandler;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.model.ExtraCandidateInfo;
import com.sohu.inputmethod.model.ExtraCloudInfo;
import com.sohu.inputmethod.model.StringPool;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.sogou.cloud.nano.CloudAssocData;
import com.sohu.inputmethod.util.CoreString;
import com.sohu.inputmethod.util.ExpandableByteArray;
import com.sohu.inputmethod.util.SDKVerificationUtil;
import com.sohu.inputmethod.util.StreamUtil;
import com.sohu.inputmethod.util.ZipUtil;
import com.sohu.versionmanager.VersionManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IMEInterface {
    /**
     * Chunk size for the asset copy loop in extractSplitedDictFile, and the length of the shared
     * static buf that loop reads into.
     */
    private static final int BUFFER_SIZE = 8192;
    /**
     * Default value of mCapacity; handlePageDown and handlePageUp compare the loaded list size
     * against it to decide whether to hand a page to StringPool.collectGarbage.
     */
    public static final int CANDIDATES_CAPACITY = 64;
    public static final String CLASS_NAME = "IMEInterface";
    public static final int IME_ARC_MATCH_TYPE = 0;
    public static final int IME_ASSOCIATE_DONE = 71;

    public static final int IME_ASSOCIATION_FUNC_TYPE_BACKSPACE = 2;
    public static final int IME_ASSOCIATION_FUNC_TYPE_CONTEXT_AWARE = 3;
    public static final int IME_ASSOCIATION_FUNC_TYPE_EMAIL_SUFFIX = 1;
    public static final int IME_ASSOCIATION_FUNC_TYPE_HW = 0;

    public static final int IME_BACKSPACE_COMPOSING_EDITOR_LONG_PRESS = 100;
    public static final int IME_BACKSPACE_SLIDE_INPUT_SLIDE_CURSOR = -1;
    public static final int IME_CANDIDATE_CODE = 4;
    /**
     * Status bit tested together with IME_PAGE_CHANGED after a page key; since IME_PAGE_CHANGED is
     * 18 (16 | 2), the combined mask is 18, which tests bits 1 and 4.
     */
    public static final int IME_CANDIDATE_PAGE = 16;
    public static final int IME_CANDIDATE_WORD = 2;
    public static final int IME_CAND_DICT_TYPE_APP_USER = 35;
    public static final int IME_CAND_DICT_TYPE_CELL = 7;
    public static final int IME_CAND_DICT_TYPE_CLOUD = 10;
    public static final int IME_CAND_DICT_TYPE_CLOUD_ASSOC_DICT = 34;
    public static final int IME_CAND_DICT_TYPE_CLOUD_SMILE_ASSOC_USR_DICT = 33;
    public static final int IME_CAND_DICT_TYPE_CLOUD_SMILE_DICT = 31;
    public static final int IME_CAND_DICT_TYPE_CLOUD_SMILE_USR_DICT = 32;
    public static final int IME_CAND_DICT_TYPE_CONTACTS = 8;
    public static final int IME_CAND_DICT_TYPE_CONTACT_INFO = 36;
    public static final int IME_CAND_DICT_TYPE_CORRECT = 6;
    public static final int IME_CAND_DICT_TYPE_EX_USER = 12;
    public static final int IME_CAND_DICT_TYPE_HYBRID = 4;
    public static final int IME_CAND_DICT_TYPE_MAX = 37;
    public static final int IME_CAND_DICT_TYPE_NONE = 0;
    public static final int IME_CAND_DICT_TYPE_OTHER_DEV_DICT = 30;
    public static final int IME_CAND_DICT_TYPE_PERSON_USER = 14;
    public static final int IME_CAND_DICT_TYPE_PIC = 24;
    public static final int IME_CAND_DICT_TYPE_PIC_ASSOC = 27;
    public static final int IME_CAND_DICT_TYPE_PIC_ASSOC_USER = 28;
    public static final int IME_CAND_DICT_TYPE_PIC_USER = 25;
    public static final int IME_CAND_DICT_TYPE_PY_SPLIT_INPUT = 20;
    public static final int IME_CAND_DICT_TYPE_PY_SYS_BIGRAM = 19;
    public static final int IME_CAND_DICT_TYPE_PY_SYS_PRED_BIGRAM = 23;
    public static final int IME_CAND_DICT_TYPE_PY_UM = 16;
    public static final int IME_CAND_DICT_TYPE_PY_UM_SYS_USR = 17;
    public static final int IME_CAND_DICT_TYPE_PY_UM_USR = 18;
    public static final int IME_CAND_DICT_TYPE_PY_USR_BIGRAM = 15;
    public static final int IME_CAND_DICT_TYPE_PY_USR_JP = 21;
    public static final int IME_CAND_DICT_TYPE_PY_USR_PRED_BIGRAM = 22;
    public static final int IME_CAND_DICT_TYPE_SENTENCE = 9;
    public static final int IME_CAND_DICT_TYPE_SMILE = 3;
    public static final int IME_CAND_DICT_TYPE_SMILE_ASSOC_USER_DICT = 29;
    public static final int IME_CAND_DICT_TYPE_SMILE_USER = 26;
    public static final int IME_CAND_DICT_TYPE_SYS = 1;
    public static final int IME_CAND_DICT_TYPE_SYS_USER = 2;
    public static final int IME_CAND_DICT_TYPE_TR_USER = 13;
    public static final int IME_CAND_DICT_TYPE_USER = 5;
    public static final int IME_CAND_DICT_TYPE_USER_USER = 11;

    public static final int IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE1 = 14;
    public static final int IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE2 = 15;
    public static final int IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE3 = 28;
    public static final int IME_CAND_FREQ_TYPE_CLOUD_CORRECT_TYPE4 = 29;

    public static final int IME_CAND_INFO_DICT_TYPE = 1;
    public static final int IME_CAND_INFO_IS_CHINESE_ASSOCIATION = 3;
    public static final int IME_CAND_INFO_IS_CORRECT_WORD = 6;
    public static final int IME_CAND_INFO_IS_HIGHLIGHT_WORD = 5;
    public static final int IME_CAND_INFO_IS_PERSON_NAME = 4;
    public static final int IME_CAND_INFO_LAST_COMMITED_WORD = 2;
    public static final int IME_CAND_INFO_NONE = 0;
    /**
     * Status bits in mStatus: updateComposingText checks IME_COMMITTED_TEXT (8) before
     * IME_COMPOSING_TEXT (1), so a status of 9 takes the committed branch.
     */
    public static final int IME_COMMITTED_DONE = 15;
    public static final int IME_COMMITTED_TEXT = 8;
    public static final int IME_COMMIT_DEFAULT = 1;
    public static final int IME_COMMIT_DIGITS = 2;
    public static final int IME_COMMIT_ORIGIN = 0;
    public static final int IME_COMPOSING_DONE = 71;
    public static final int IME_COMPOSING_TEXT = 1;

    public static final int IME_CORE_INFO_CLOUD_EXT_WORD_PARSE_STATUS = 8;
    public static final int IME_CORE_INFO_HAVE_BACKSPACE_ASSO = 5;
    public static final int IME_CORE_INFO_HAVE_CORE_MIJI = 4;
    public static final int IME_CORE_INFO_IS_SINGLE_WORD_USER = 0;
    public static final int IME_CORE_INFO_MAKE_BACKSPACE_ASSO = 6;
    public static final int IME_CORE_INFO_PSEUDO_TIME = 1;
    public static final int IME_CORE_INFO_SENTENCE_STATE = 3;
    public static final int IME_CORE_INFO_WORDCOUNTOFUSRDICT = 7;
    public static final int IME_CORE_INFO_WRITE_BACK_TIME = 2;
    public static final int IME_CORRECT_INFO_COMPOSING = 0;
    public static final int IME_CORRECT_INFO_COMPOSING_MADE = 2;
    public static final int IME_FIRST_PAGE = 64;

    public static final int IME_INFO_ASSOCIATE_EMAIL_SUFFIX = 0xc;
    public static final int IME_INFO_CAN_SHOW_FLOAT_CANDIDATE_CODE = 13;
    public static final int IME_INFO_COMMITTED_LENGTH = 2;
    public static final int IME_INFO_COMPOSING_LENGTH = 7;

    public static final int IME_INFO_COMPOSING_TEXT_CURSOR_FLAG = 14;
    public static final int IME_INFO_CURSOR_LFET_CHAR = 3;
    public static final int IME_INFO_CURSOR_POSITION = 1;

    public static final int IME_INFO_FILTER_DETERMINED = 11;

    public static final int IME_INFO_INPUT_LENGTH = 4;

    public static final int IME_INFO_INPUT_SELECT_OFFSET_LENGTH = 8;

    public static final int IME_INFO_LAST_BACKSPACE_CHARACTER_INPUT_MODE = 9;

    public static final int IME_INFO_OFFSET_INPUT_LENGTH = 5;
    public static final int IME_INFO_SELECT_OFFSET_LENGTH = 6;
    public static final int IME_INFO_SLIDE_INPUT_LENGTH = 10;
    public static final int IME_KEYBOARDS = 2;
    public static final int IME_KEYBOARD_ANY = 0x00;
    public static final int IME_KEYBOARD_COMPACT_QWERTY = 0x03;
    /**
     * A mode keeps the keyboard type in bits 16 to 23, extracted by getKeyboardType, and the input
     * type in the low byte, extracted through IME_TYPE_MASK.
     */
    public static final int IME_KEYBOARD_MASK = 0x00ff0000;
    public static final int IME_KEYBOARD_MIN = 1;
    public static final int IME_KEYBOARD_PHONE = 0x01;
    public static final int IME_KEYBOARD_QWERTY = 0x02;
    public static final int IME_KEYBOARD_SP_PHONE = 0x05;
    public static final int IME_KEYBOARD_SP_QWERTY = 0x04;
    /**
     * Status bit that the append and paging methods read to decide whether to add a null end
     * marker after the last candidate.
     */
    public static final int IME_LAST_PAGE = 32;

    /**
     * Full modes as built by makeIMEMode, for example 65539 = (1 << 16) | 3 for stroke input on
     * the phone keyboard and 327682 = (5 << 16) | 2 for pinyin on the SP phone keyboard.
     */
    public static final int IME_MODE_BIHUA_PHONE = 65539;
    public static final int IME_MODE_EN_PHONE = 65537;
    public static final int IME_MODE_EN_QWERTY = 131073;
    public static final int IME_MODE_EN_QWERTY_WITHOUT_PREDICTION = 131072;
    public static final int IME_MODE_INVALID = -1;
    public static final int IME_MODE_PY_PHONE = 65538;
    public static final int IME_MODE_PY_QWERTY = 131074;
    public static final int IME_MODE_RAW = 0;
    public static final int IME_MODE_SP_PHONE = 327682;
    public static final int IME_MODE_SP_QWERTY = 262146;

    public static final int IME_MODE_WUBI = 131079;
    /**
     * Shift that moves the keyboard type into and out of bits 16 to 23 of a mode in makeIMEMode
     * and getKeyboardType.
     */
    private static final int IME_OFFSET_KEYBOARD = 16;
    public static final int IME_OK = 0;

    public static final int IME_PAGE_CHANGED = 18;
    public static final int IME_PARAM_ACTIVE_BH = 38;
    public static final int IME_PARAM_ASSOCIATION_EN = 41;
    public static final int IME_PARAM_CAPSLOCK = 8;
    public static final int IME_PARAM_CLEAR_CONTACT_DICT = 34;
    public static final int IME_PARAM_CLEAR_USER_DICT = 35;
    public static final int IME_PARAM_CLOUD = 10;
    public static final int IME_PARAM_COMPOSING_EDIT_CURSOR = 33;
    public static final int IME_PARAM_CONTEXT_AWARE_ADJUST = 17;
    public static final int IME_PARAM_EDITING = 5;
    public static final int IME_PARAM_EMOJI_APP_TYPE = 36;

    public static final int IME_PARAM_ENABLE_CHT = 6;

    public static final int IME_PARAM_ENCODING = 1;

    public static final int IME_PARAM_FANLINGXI_PASSIVE_MODE = 37;
    public static final int IME_PARAM_FUZZY = 2;
    public static final int IME_PARAM_GET_CORE_STATE = 51;
    public static final int IME_PARAM_HYBRID_MODE = 14;
    public static final int IME_PARAM_INSTANT_MSG = 26;
    public static final int IME_PARAM_IS_REDO_MODE = 44;
    public static final int IME_PARAM_JIANPIN = 7;
    public static final int IME_PARAM_LATIN_SORT = 4;
    public static final int IME_PARAM_LEARN_WORD = 50;
    public static final int IME_PARAM_LOAD_EXT_DICT = 23;
    public static final int IME_PARAM_NAME_INDEFITY_SWITCH = 22;
    public static final int IME_PARAM_NONE = 0;
    public static final int IME_PARAM_PERSON_NAME_MODE = 16;
    public static final int IME_PARAM_PHONE_CORRECT = 20;
    public static final int IME_PARAM_PHONE_KEYBOARD_APOSTROPHE = 27;
    public static final int IME_PARAM_PREDICTION = 3;

    public static final int IME_PARAM_PREDICTION_PINYIN = 21;
    public static final int IME_PARAM_QQ_OR_WEIXIN = 25;
    public static final int IME_PARAM_QWERTY_CORRECT = 19;
    public static final int IME_PARAM_RARE_WORDS_SHOW = 15;
    public static final int IME_PARAM_RESET_BACKSPACE_ASSOCIATION = 32;

    public static final int IME_PARAM_SENTENCE = 9;
    public static final int IME_PARAM_SET_LATIN_CASES = 39;
    public static final int IME_PARAM_SET_SENTENCE_AUTO_CAP = 40;

    public static final int IME_PARAM_SET_SENTENCE_START = 30;
    public static final int IME_PARAM_SET_WUBI = 31;
    public static final int IME_PARAM_SHUT_DOWN_USER_DATA = 29;
    public static final int IME_PARAM_URL_EMAIL_MODE = 24;
    public static final int IME_PARAM_ZHANLIAN_FIRST_SCREEN_CAND_NUM = 28;
    public static final int IME_PREDICTION_NONE = 0;
    public static final int IME_PREDICTION_ONCE = 1;
    public static final int IME_PREDICTION_UNLIMITED = -1;
    public static final int IME_SER_DATA_BH = 1;
    public static final int IME_SER_DATA_BOTH = 2;
    public static final int IME_SER_DATA_PY = 0;
    public static final int IME_SHIFT_OFF = 1;
    public static final int IME_SHIFT_ON = 2;
    public static final int IME_SUPER_CHINESE_STATE = 0;
    public static final int IME_SUPER_DIGIT_STATE = 2;
    public static final int IME_SUPER_ENGLISH_STATE = 1;
    public static final int IME_SUPER_RAW_STATE = -1;
    public static final int IME_SUPER_SLIDE_STATE = 4;
    public static final int IME_SUPER_SYMBOL_STATE = 3;
    public static final int IME_TYPE_BIHUA = 3;
    private static final int IME_TYPE_CHINESE_END = 4;
    private static final int IME_TYPE_CHINESE_START = 2;
    public static final int IME_TYPE_DIGIT = -1;
    public static final int IME_TYPE_EDIT = -2;
    public static final int IME_TYPE_ENGLISH = 1;
    public static final int IME_TYPE_HANDWRITING = 4;
    public static final int IME_TYPE_HANDWRITING_FULLSCREEN = 5;
    private static final int IME_TYPE_LATIN_END = 1;
    private static final int IME_TYPE_LATIN_START = 0;
    /**
     * Masks a mode down to its input type; 131074 & 0xff gives 2, the pinyin type.
     */
    public static final int IME_TYPE_MASK = 0x000000ff;
    /**
     * Lowest input type value and the base for index conversions: index 0 maps to type -2 and type
     * 2 maps to index 4, which matches the order of IME_NAMES.
     */
    public static final int IME_TYPE_MIN = -2;
    public static final int IME_TYPE_NONE = 0xff;
    public static final int IME_TYPE_PINYIN = 2;
    public static final int IME_TYPE_RAW = 0;
    public static final int IME_TYPE_VOICE = 6;
    public static final int IME_TYPE_WUBI = 7;
    public static final int IME_USER_DATA_1_Gram = 1;
    public static final int IME_USER_DATA_2_Gram = 2;
    public static final int IME_WUBI_4_CODE = 1;
    public static final int IME_WUBI_5_CODE = 2;
    public static final int IME_ZUCI_TYPE = 1;

    public static final int MAX_ABOVE_CONTEXT_LENGTH = 20;

    public static final int MAX_AFTER_CONTEXT_LENGTH = 10;

    public static final int MAX_BACKSPACE_WORD_LENGTH = 10;
    public static final int MAX_CANDS = 32;
    public static final int MAX_CODES = 32;
    public static final int MAX_CODE_LENGTH = 16;
    public static final int MAX_COMMITPINYIN_LENGTH = 1024;
    private static final int MAX_COMMIT_SEARCH_INPUT_LENGTH = 200;
    private static final int MAX_COMMIT_SEARCH_PARSED_LENGTH = 1024;
    private static final int MAX_COMMIT_SEARCH_RESULT_LENGTH = 1024;
    private static final int MAX_COMMIT_SEARCH_UPLOAD_LENGTH = 512;
    public static final int MAX_COMPOSING_LENGTH = 1024;

    public static final int MAX_CORRECT_RESULT_LENGTH = 128;
    public static final int MAX_HW_MARKED_PINYIN_LENGTH = 37;
    public static final int MAX_SLIDE_INPUT_LENGTH = 8;
    public static final int MAX_TONE_LENGTH = 7;
    public static final int MAX_WORD_LENGTH = 64;
    /**
     * What-codes handled by mHandler: the first runs a serialized Job on the worker, the second
     * shows msg.obj as a long toast.
     */
    private static final int MSG_CALL_CORE_WORKER = 1;
    private static final int MSG_SHOW_TOAST_LONG = 2;
    public static final int PARAM_TYPE_ANR_LOG_PATH = 2;
    public static final int PARAM_TYPE_ANR_OTHER_PROCESS = 4;
    public static final int PARAM_TYPE_CRASH_TIME_PATH = 5;
    public static final int PARAM_TYPE_NATIVE_CRASH_LOG_PATH = 3;
    public static final int PARAM_TYPE_PACKAGE_NAME = 1;
    public static final int PARAM_TYPE_VERSION_MANAGER_PATH = 6;
    /**
     * Log tag used when extractSplitedDictFile cannot create its output file.
     */
    private static final String TAG = "SogouIME API";

    public static final int TOTAL_IME_NUM = 3;
    private static final boolean DEBUG = false;
    private static final String EMPTY_TEXT = "";
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * object published by another thread.
     */
    private static volatile IMEInterface mIMEInterface = null;

    public static final int EXTRA_CANDIDATE_DICT_TYPE_OFFSET = 8;

    /**
     * Upper bound on the chars loadExtraInfo may read for one candidate's extra info, counted from
     * the start of the pinyin length char; candidate reads pass MAX_WORD_LENGTH plus this value,
     * 136, as the capacity argument.
     */
    public static final int EXTRA_CANDIDATE_INFO_LENGH = 72;

    public static final int HIT_CORRECT_CACHE = 1 << 9;

    public static final int HIT_CORRECT_KEY = 1 << 2;

    public static final int HIT_CORRECT_PHONE_KEY = 1 << 16;

    public static final int HIT_CORRECT_PLACE_FIRST = 1 << 8;

    public static final int HIT_CORRECT_POS = 1 << 7;

    public static final int HIT_PINYIN_ARC_END = 1 << 5;

    public static final int HIT_PINYIN_ARC_OTHER = 1 << 1;

    public static final int HIT_PINYIN_ARC_SYLLABLE = 1 << 0;

    public static final int EXPRESSION_ASSOCIATION_MAX_NUM = 3;

    public static final int FILTER_CATEGORY_BH = 1;
    public static final int FILTER_CATEGORY_DIGIT = 3;
    public static final int FILTER_CATEGORY_EN = 2;
    public static final int FILTER_CATEGORY_PY = 0;
    static {
        // Runs once when the class is first used, before any instance exists, so the native
        // library is loaded and has the package paths and version text before native_setup is
        // called in the constructor.
        Environment.initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext);
        DictionaryManager.loadIMELibrary(BaseInterfaceImpl.sBaseInterfaceImplContext);
    }

    /**
     * Maps a candidate dictionary type to one bit of an association mask: system 4, user 2, user
     * bigram 32, system bigram 8, user predictive bigram 16, system predictive bigram 1; any other
     * type gives 0.
     */
    public static int convertDictTypeToAssociationType(final int type) {
        switch (type) {
        case IME_CAND_DICT_TYPE_SYS:
            return 4;
        case IME_CAND_DICT_TYPE_USER:
            return 2;
        case IME_CAND_DICT_TYPE_PY_USR_BIGRAM:
            return 32;
        case IME_CAND_DICT_TYPE_PY_SYS_BIGRAM:
            return 8;
        case IME_CAND_DICT_TYPE_PY_USR_PRED_BIGRAM:
            return 16;
        case IME_CAND_DICT_TYPE_PY_SYS_PRED_BIGRAM:
            return 1;
        default:
            return 0;
        }
    }

    /**
     * Writes an hprof heap dump to the given path through Debug.dumpHprofData; an IOException is
     * only printed, so callers get no failure signal.
     */
    public static void dumpFile(String filename) {
        try {
            Debug.dumpHprofData(filename);

        } catch (IOException ex) {

            ex.printStackTrace();
        }
    }

    /**
     * IME_TYPE_LATIN_START is 0, so the engine type equals the index passed in.
     */
    public static final int getIMEEngineTypeByIndex(final int index) {
        return index + IME_TYPE_LATIN_START;
    }

    /**
     * Inverse of getIMETypeByIndex: type -2 gives index 0 and pinyin (2) gives index 4.
     */
    public static final int getIMEIndexByType(final int type) {
        return type - IME_TYPE_MIN;
    }

    public static final int getIMEType(final int mode) {
        return mode & IME_TYPE_MASK;
    }

    public static final int getIMETypeByIndex(final int index) {
        return index + IME_TYPE_MIN;
    }

    /**
     * Linear search of IME_NAMES; "PY" sits at index 4 and yields 4 + (-2) = 2, the pinyin type. A
     * name that is not found returns IME_TYPE_RAW, which is the same value "AB" maps to.
     */
    public static final int getIMETypeByName(CharSequence name) {
        for (int i = 0; i < IME_NAMES.length; ++i) {
            if (IME_NAMES[i].equals(name)) {
                return (i + IME_TYPE_MIN);
            }
        }
        return IME_TYPE_RAW;
    }

    /**
     * Debug text for an input type; types with no case here, such as voice or wubi, return
     * "UNKNOW".
     */
    public static String getIMETypeText(int ime) {
        String imeType = "UNKNOW";
        switch (ime) {
        case IME_TYPE_RAW:
            imeType = "IME_TYPE_RAW";
            break;
        case IME_TYPE_EDIT:
            imeType = "IME_TYPE_EDIT";
            break;

        case IME_TYPE_DIGIT:
            imeType = "IME_TYPE_DIGIT";
            break;
        case IME_TYPE_ENGLISH:
            imeType = "ime_type_english";
            break;

        case IME_TYPE_PINYIN:
            imeType = "IME_TYPE_PINYIN";
            break;

        case IME_TYPE_BIHUA:
            imeType = "IME_TYPE_BIHUA";
            break;

        case IME_TYPE_HANDWRITING:
            imeType = "IME_TYPE_HANDWRITING";
            break;

        case IME_TYPE_HANDWRITING_FULLSCREEN: {
            imeType = "IME_TYPE_HANDWRITING_FULLSCREEN";
            break;
        }
        default:
        }
        return imeType;
    }

    /**
     * Double-checked lazy creation under the class lock. When the APK validity check fails, the
     * object is still created and returned, but dictionaries are not opened, the stroke list is
     * not loaded and ComposingModel is not wired to it; a toast is posted instead. mStrokeArray
     * stays null in that case, which matters to appendCandidateStroke.
     */
    public static IMEInterface getInstance(Context context) {
        if (mIMEInterface == null) {
            synchronized (IMEInterface.class) {
                if (mIMEInterface == null) {
                    mIMEInterface = new IMEInterface(context);
                    boolean isValid = SDKVerificationUtil.checkApkValidity(context);
                    if (isValid) {
                        DictionaryManager.openDictionary(context, mIMEInterface);
                        getStrokeType(context);
                        ComposingModel.instance().setJNIInterface(mIMEInterface);
                    } else {
                        // The toast goes through mHandler because getInstance may be called off
                        // the main thread, and the handler runs on the main looper.
                        Message message = mIMEInterface.mHandler.obtainMessage();
                        message.what = MSG_SHOW_TOAST_LONG;
                        message.obj = BaseInterfaceImpl.sBaseInterfaceImplContext
                                .getString(R.string.check_apk_validity);
                        mIMEInterface.mHandler.sendMessage(message);
                    }
                }
            }
        }
        return mIMEInterface;
    }

    /**
     * Keyboard types start at 1, so the phone keyboard (1) has index 0 and the SP phone keyboard
     * (5) has index 4.
     */
    public static final int getKeyboardIndexByType(int ktype) {
        return ktype - IME_KEYBOARD_MIN;
    }

    /**
     * Only English, pinyin and digit input have a matching keyboard state; every other type, wubi
     * and stroke included, maps to the raw state -1.
     */
    public static final int getKeyboardStateOfIMEType(final int imeType) {
        switch (imeType) {
        case IME_TYPE_ENGLISH:
            return IME_SUPER_ENGLISH_STATE;
        case IME_TYPE_PINYIN:
            return IME_SUPER_CHINESE_STATE;
        case IME_TYPE_DIGIT:
            return IME_SUPER_DIGIT_STATE;
        default:
            return IME_SUPER_RAW_STATE;
        }
    }

    /**
     * Example: 327682 is 0x50002; masking gives 0x50000 and shifting by 16 gives 5, the SP phone
     * keyboard.
     */
    public static int getKeyboardType(int mode) {
        return ((mode & IME_KEYBOARD_MASK) >> IME_OFFSET_KEYBOARD);
    }

    public static final int getKeyboardTypeByIndex(final int index) {
        return index + IME_KEYBOARD_MIN;
    }

    /**
     * Debug text for the four English and pinyin modes only; any other mode, the SP modes
     * included, returns a fixed fallback string.
     */
    public static String getModeText(int mode) {
        String modeStr = EMPTY_TEXT;
        switch (mode) {
        case IME_MODE_EN_PHONE:
            modeStr = "IME_MODE_EN_PHONE";
            break;
        case IME_MODE_EN_QWERTY:
            modeStr = "IME_MODE_EN_QWERTY";
            break;
        case IME_MODE_PY_PHONE:
            modeStr = "IME_MODE_PY_PHONE";
            break;
        case IME_MODE_PY_QWERTY:
            modeStr = "IME_MODE_PY_QWERTY";
            break;
        default:
            modeStr = "Oooooooooooooops!!!!!!!!!!";
        }
        return modeStr;
    }

    /**
     * Cycles within the Latin range 0..1 or the Chinese range 2..4; a type in neither range, such
     * as voice, wubi or the negative types, jumps to 0.
     */
    public static final int getNextIMEType(final int imeType) {
        if (imeType >= IME_TYPE_LATIN_START && imeType <= IME_TYPE_LATIN_END) {
            return getNextIMEType(imeType, IME_TYPE_LATIN_START, IME_TYPE_LATIN_END);
        } else if (imeType >= IME_TYPE_CHINESE_START && imeType <= IME_TYPE_CHINESE_END) {
            return getNextIMEType(imeType, IME_TYPE_CHINESE_START, IME_TYPE_CHINESE_END);
        }

        return IME_TYPE_LATIN_START;
    }

    /**
     * Wraps within an inclusive range: with range 2..4, type 4 gives (4 + 1 - 2) % 3 + 2 = 2, and
     * type 3 gives 4.
     */
    public static final int getNextIMEType(final int currentIMEType,
            final int imeTypeRangeStart, final int imeTypeRangeEnd) {
        return ((currentIMEType + 1 - imeTypeRangeStart)
                % (imeTypeRangeEnd - imeTypeRangeStart + 1) + imeTypeRangeStart);
    }

    public static final boolean hasCandidateCodeViewIMEType(final int ime) {
        return ime == IME_TYPE_ENGLISH || ime == IME_TYPE_PINYIN || ime == IME_TYPE_RAW
                || ime == IME_TYPE_BIHUA || ime == IME_TYPE_DIGIT;
    }

    public static boolean inComposingEditor() {
        return sInComposingEditor;
    }

    public static final boolean isAlphabetMode(final int mode) {
        return mode >= 0;
    }

    public static boolean isAnyKeyboard(int mode) {
        return getKeyboardType(mode) == IME_KEYBOARD_ANY;
    }

    public static final boolean isBihuaIME(int ime) {
        return ime == IME_TYPE_BIHUA;
    }

    /**
     * Covers pinyin, stroke and both handwriting types (2 to 5) plus wubi (7); voice (6) lies in
     * the gap and is not Chinese here.
     */
    public static final boolean isChineseIME(final int ime) {
        return (ime >= IME_TYPE_PINYIN && ime <= IME_TYPE_HANDWRITING_FULLSCREEN)
                || isWubiIME(ime);
    }

    public static final boolean isChineseState(final int state) {
        return state == IME_SUPER_CHINESE_STATE;
    }

    public static boolean isCompactQwertyKeyboard(int mode) {
        return getKeyboardType(mode) == IME_KEYBOARD_COMPACT_QWERTY;
    }

    public static final boolean isDigitIME(final int ime) {
        return (ime == IME_TYPE_DIGIT);
    }

    public static final boolean isEnableGetCoreWhenDown(final int ime) {
        return (ime == IME_TYPE_PINYIN) || (ime == IME_TYPE_ENGLISH) || (ime == IME_TYPE_WUBI);
    }

    public static boolean isEnableSlideCursor(final int ime) {
        return (ime == IME_TYPE_PINYIN || ime == IME_TYPE_ENGLISH || ime == IME_TYPE_RAW
                || ime == IME_TYPE_BIHUA || ime == IME_TYPE_DIGIT || ime == IME_TYPE_WUBI);
    }

    /**
     * True only for pinyin on the plain QWERTY or phone keyboard: 131074 passes, while the SP
     * QWERTY mode 262146 fails the keyboard test.
     */
    public static boolean isEnableSlideInput(int mode) {
        return getIMEType(mode) == IME_TYPE_PINYIN
                && (getKeyboardType(mode) == IME_KEYBOARD_QWERTY
                || getKeyboardType(mode) == IME_KEYBOARD_PHONE);
    }

    public static final boolean isEnglishIME(final int ime) {
        return (ime == IME_TYPE_ENGLISH);
    }

    public static final boolean isHandwritingIME(int ime) {
        return ime == IME_TYPE_HANDWRITING || ime == IME_TYPE_HANDWRITING_FULLSCREEN;
    }

    public static final boolean isLatinIME(final int ime) {
        return (ime >= IME_TYPE_LATIN_START && ime <= IME_TYPE_LATIN_END);
    }

    public static boolean isPhoneKeyboard(int mode) {
        return (getKeyboardType(mode) == IME_KEYBOARD_PHONE
                || getKeyboardType(mode) == IME_KEYBOARD_SP_PHONE);
    }

    public static final boolean isPinyinIME(final int ime) {
        return (ime == IME_TYPE_PINYIN);
    }

    /**
     * Reads the low 16 bits of the mode and accepts values 1 to 7 except 6. IME_MODE_PY_QWERTY
     * (low part 2) and IME_MODE_WUBI (low part 7) pass, while 131072, with low part 0, fails.
     */
    public static final boolean isPredictionOn(int mode) {
        int prediction = mode & 0xffff;
        return (prediction > IME_PREDICTION_NONE && prediction <= 7
                && (prediction != 6));
    }

    public static boolean isQwertyKeyboard(int mode) {
        return (getKeyboardType(mode) == IME_KEYBOARD_QWERTY
                || getKeyboardType(mode) == IME_KEYBOARD_SP_QWERTY);
    }

    /**
     * Voice always counts as QWERTY; otherwise the type must not be stroke or digit and the
     * keyboard must not be either phone layout.
     */
    public static final boolean isQwertyMode(int imeType, final int keyboard) {
        return ((imeType != IME_TYPE_BIHUA && imeType != IME_TYPE_DIGIT)
                && keyboard != IME_KEYBOARD_PHONE && keyboard != IME_KEYBOARD_SP_PHONE)
                || imeType == IME_TYPE_VOICE;
    }

    public static final boolean isSpKeyboard(int mode) {
        return (getKeyboardType(mode) == IME_KEYBOARD_SP_PHONE
                || getKeyboardType(mode) == IME_KEYBOARD_SP_QWERTY);
    }

    /**
     * Digit, English and raw states count as super modes; Chinese, symbol and slide states do not.
     */
    public static final boolean isSuperMode(int state) {
        return state == IME_SUPER_DIGIT_STATE || state == IME_SUPER_ENGLISH_STATE
                || state == IME_SUPER_RAW_STATE;
    }

    public static final boolean isVoiceInputType(final int type) {
        return type == IME_TYPE_VOICE;
    }

    public static final boolean isWubiIME(final int ime) {
        return (ime == IME_TYPE_WUBI);
    }

    /**
     * Inverse of getKeyboardType and getIMEType: keyboard 2 with type 2 gives (2 << 16) | 2 =
     * 131074, the pinyin QWERTY mode.
     */
    public static final int makeIMEMode(final int keyboard, final int ime) {
        return ((keyboard << IME_OFFSET_KEYBOARD) | ime);
    }

    /**
     * Keeps the keyboard of an existing mode and swaps in a new input type; the sibling below
     * keeps the input type and swaps the keyboard.
     */
    public static final int makeIMEModeByIME(final int ime, final int mode) {
        return makeIMEMode(getKeyboardType(mode), ime);
    }

    public static final int makeIMEModeByKeyboard(final int ime, final int keyboard) {
        return makeIMEMode(keyboard, getIMEType(ime));
    }

    public static final boolean needCoreActiveBH(final int imetype) {
        return isBihuaIME(imetype) || isHandwritingIME(imetype);
    }

    public static native int postParamsToNative(char[] prefFileDir, int length, int paramType);

    public static native int postVersionInfoToNative(char[] version, int length);

    private static void LOGD(String info) {
    }

    /**
     * Names in type order starting at IME_TYPE_MIN, so index = type + 2; getIMETypeByName depends
     * on this order.
     */
    public static final CharSequence[] IME_NAMES = {
            "EDIT", "12", "AB", "EN", "PY", "BH", "HW", "HWFULL", "VOICE", "WUBI"
        };

    /**
     * Mirrors the editing flag last passed to enterComposingEditor; static, so it outlives
     * releaseInstance.
     */
    private static boolean sInComposingEditor = false;

    /**
     * Locks on the class like the creation block in getInstance. The native release runs before
     * the reference is dropped, and the next getInstance builds and opens a fresh instance.
     */
    public static synchronized void releaseInstance() {
        if (mIMEInterface != null) {
            mIMEInterface.release();
        }
        mIMEInterface = null;
    }

    /**
     * Loads the stroke labels that appendCandidateStroke adds as candidates; called only on the
     * valid-APK path of getInstance.
     */
    private static void getStrokeType(Context context) {
        Resources resources = context.getResources();
        mStrokeArray = resources.getStringArray(R.array.stroke_type);
    }

    public native int postKeyboardShownStateToNative(int state);

    /**
     * A null tag is replaced by the text "no tag" before its default-charset bytes reach the
     * native save; SaveUserDict below does the same and also passes the async flag.
     */
    public void SavePicDict(String strUrl) {
        String str = strUrl;
        if (strUrl == null) {
            str = "no tag";
        }
        savePicDict(str.getBytes());
    }
    public void SaveUserDict(String strUrl, boolean test) {
        String str = strUrl;
        if (strUrl == null) {
            str = "no tag";
        }
        saveUserDict(str.getBytes(), test);
    }
    public native String SimToTraConvertWord(String strsrc);
    public native String TraToSimConvertWord(String strsrc);

    /**
     * Every non-empty word is learned between the begin and end black-word markers so the core
     * sees one batch. Returns 1 when every learnBlackWord call returned 1, otherwise the last
     * result that differed from 1.
     */
    public int addAssocBlackWord(List<String> blackWords) {
        int ret = 1;
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_LEGEND_BLACK_WORD, 1);
        for (String blackWord : blackWords) {
            if (blackWord == null || blackWord.length() == 0) {
                continue;
            }
            int tmpRet = learnBlackWord(blackWord.toCharArray());
            if (tmpRet != 1) {
                ret = tmpRet;
            }
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_LEGEND_BLACK_WORD, 1);
        return ret;
    }

    /**
     * The begin marker gets 1 only for a one-element list. Empty or null entries are skipped, and
     * the return value is the learnWord result of the last contact learned, or 0 when none was
     * learned.
     */
    public int addContactWord(List<String> contacts) {
        Iterator<String> iterator = contacts.iterator();
        final int size = contacts.size();
        final boolean flag = (size == 1);
        int result = 0;
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_CONTACT_WORD, flag ? 1
                : 0);
        String contact = "";
        while (iterator.hasNext()) {
            contact = iterator.next();
            if (TextUtils.isEmpty(contact)) {
                continue;
            }
            result = learnWord(contact, null, 767);
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_CONTACT_WORD, 1);
        return result;
    }

    /**
     * Hot words are learned inside begin and end markers with each pair's own pinyin and
     * dictionary index. Returns 1 when there are no words or every learnWord call returned 0,
     * otherwise the last nonzero result.
     */
    public int addHotWord(ArrayList<BaseXMLHandler.WordPair> hotWords) {
        int ret = 1;
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_BEGIN_LEARN_HOT_WORD, 1);
        for (BaseXMLHandler.WordPair word : hotWords) {
            if (word.word == null || word.word.length() == 0) {
                continue;
            }
            int tmpRet = learnWord(word.word, word.pinyin, word.index);
            if (tmpRet != 0) {
                ret = tmpRet;
            }
        }
        setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE.IME_END_LEARN_HOT_WORD, 1);
        return ret;
    }

    /**
     * Every point goes to the core, but mStatus is replaced only when one of the begin, move or
     * end flags is set, so a point with all three false leaves the previous status in place.
     */
    public void addSlideInputPoint(int index, short x, short y, boolean isBegin, boolean isMove,
            boolean isEnd) {
        int ret = addSlideInputPointNative(index, x, y, isBegin, isMove, isEnd);
        if (isBegin || isMove || isEnd) {
            mStatus = ret;
        }
    }

    /**
     * A null entry marks that no candidates follow it; the two-list form also adds an empty
     * ExtraCandidateInfo so the word and info lists keep the same length.
     */
    private void addNullCand(List<CharSequence> candList) {
        candList.add(null);
    }

    private void addNullCand(List<CharSequence> candList, List<ExtraCandidateInfo> infoList) {
        candList.add(null);
        infoList.add(new ExtraCandidateInfo());
    }

    public native int addSlideInputPointNative(int index, short x, short y, boolean isBegin,
            boolean isMove, boolean isEnd);

    /**
     * Reads up to maxSize code candidates into mOutputChars and appends them after the current
     * list. The null marker is added only when something was read and either the page came back
     * short or mStatus carries the last-page bit; for example, asking for 8 and getting 5 adds it.
     */
    public int appendCandidateCodes(List<CharSequence> list, int maxSize) {
        int size = getCandidatesNative(mOutputChars, MAX_CODE_LENGTH, maxSize, IME_CANDIDATE_CODE);
        splitCandidates(mOutputChars, size, list, list.size());

        if (size > 0 && (size < maxSize || (mStatus & IME_LAST_PAGE) != 0)) {
            addNullCand(list);
        }
        return size;
    }

    /**
     * Inserts the raw input text as the first entry, then appends the null marker. With no input,
     * getInputText returns -1, and that -1 is returned with the list unchanged.
     */
    public int appendCandidateDigits(List<CharSequence> list, int maxSize) {
        CharSequence code = null;
        StringBuilder inputBuilder = new StringBuilder();
        final int inputSize = getInputText(inputBuilder);

        if (inputSize > 0) {
            code = inputBuilder.toString();
            list.add(0, code);
            addNullCand(list);
        }
        return inputSize;
    }

    /**
     * Appends every stroke label from mStrokeArray and then the null marker; the result is the
     * label count, not counting the marker.
     */
    public int appendCandidateStroke(List<CharSequence> list, int maxSize) {
        for (String stroke : mStrokeArray) {
            list.add(stroke);
        }
        addNullCand(list);
        return mStrokeArray.length;
    }

    /**
     * Same rule as appendCandidateCodes, except that each word carries extra info, so
     * splitNewCandidates fills the word and info lists together.
     */
    public int appendCandidateWords(List<CharSequence> list, List<ExtraCandidateInfo> infoList,
            int maxSize) {
        int size = getCandidatesNative(mOutputChars, MAX_WORD_LENGTH + EXTRA_CANDIDATE_INFO_LENGH, maxSize,
                IME_CANDIDATE_WORD);
        splitNewCandidates(mOutputChars, size, list, infoList, list.size());
        if (size > 0 && (size < maxSize || (mStatus & IME_LAST_PAGE) != 0)) {
            addNullCand(list, infoList);
        }
        return size;
    }

    public int appendSpecialCandidateWords(List<CharSequence> list,
            List<ExtraCandidateInfo> infoList, int keyboardType) {
        return 0;
    }

    /**
     * The native result becomes mStatus, so later composing and paging reads see it; only -1
     * counts as failure.
     */
    public boolean associate(String context, int pos) {
        mStatus = associateNative(context, pos);
        return mStatus != -1;
    }

    /**
     * Backspace association passes an empty context and uses the function type as the position
     * argument.
     */
    public boolean associateBackspace() {
        mStatus = associateNative(EMPTY_TEXT, IME_ASSOCIATION_FUNC_TYPE_BACKSPACE);
        return mStatus != -1;
    }

    public native int associateNative(String context, int pos);

    public native int buildCellDict(byte[][] cellFilesPath, int hotFlag, byte[] cellDictName,
            boolean hasSmile);

    public native int buildExtCellDict(byte[][] data, int dataFlag, byte[] saveFilePath);

    public native int buildFanLingxiWhiteListDict(byte[] saveFile);

    public native int buildFlxWideWhiteDict(byte[] cellFilesPath, byte[] saveFilePath);

    public native int buildOtherUsrDict(byte[] baseDictName);

    public native int buildUpdateApp(byte[] cellFilesPath, byte[] hotFlag, byte[] extraInfo);

    /**
     * Runs the job on the current worker thread. When doJob reports failure, that worker's context
     * is cleared, a new worker replaces it and the same job is tried once more, with no check of
     * the retry's result.
     */
    public void callCoreWorker(final Job job) {
        boolean isError = !mSogouCoreWorker.doJob(job);
        if (isError) {
            mSogouCoreWorker.clearContext();
            mSogouCoreWorker = new SogouCoreWorkerThread(mContext);
            mSogouCoreWorker.doJob(job);
        }
    }

    public native boolean changeCmDict2UUD(byte[] baseDictName);

    public native int changeUsrDict2UUD(byte[] userDictName);

    public native int checkUploadUsrDict(byte[] inData, boolean isWifi, boolean isOnline,
            boolean isEx, byte[] outData, int size);

    public native int clearCellDict();

    public synchronized native void clearPicDict(byte[] filePath);

    public native void clearUserInputNative();

    public native int cloudPredictNew(Object requestObject, char[] data,
            short[] correctInfo, char[] correctPinyin);

    public native int decideAddressType(String userDict);

    public int delAssocBlackWord(List<String> blackWords) {

        return 1;
    }

    public native int deleteBlackWord(char[] words);

    public native int deleteExpressionWord(String word, String pinyin, short index);

    public native int deleteExpressionWordById(short expressionId);

    public native int deleteWord(int index);

    /**
     * Drops every cloud buffer and result list and turns the cloud parameter off; the getCloud*
     * methods call initCloudInput again when they find buffers missing.
     */
    public void destroyCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        mCloudOutputBuffer = null;
        mOutputCloudChars = null;
        mCloudInputSessionId = null;
        mOutputCloudCorrectInfo = null;
        mOutputCloudPinyin = null;
        mCloudWord = null;
        mCloudCorrect = null;
        mCloudCorrectInfo = null;
        mCloudAlternativeWord = null;
        mCloudInfo = null;
        setParameter(IME_PARAM_CLOUD, 0);
    }

    /**
     * Tells the core first and then records the flag, so inComposingEditor reflects only requests
     * already passed to the core.
     */
    public void enterComposingEditor(boolean inComposingEditor) {
        setParameter(IME_PARAM_EDITING, inComposingEditor ? 1 : 0);
        sInComposingEditor = inComposingEditor;
    }

    @Override
    protected void finalize() {
        native_finalize();
    }

    public native boolean getBlindReadString(String words, byte[] pinyins, char[] phoneSegments,
            int dictType, int applyToSent);

    public native int getCandidateInfo(int index, int what);

    public native int getCandidateProbableNumNative();

    public String getCellUpdateDate() {
        return EMPTY_TEXT;
    }

    public native int getCloudAlternative(char[] data, short[] correctInfo,
            char[] correctPinyin);

    /**
     * Zeroes the correction arrays so no data from an earlier query stays in them, then lets the
     * core fill mOutputChars. The first char is the word count, the next count chars hold per-word
     * info, and the words start at count + 1.
     */
    public boolean getCloudAlternativeResult() {
        if (mOutputChars == null || mOutputCloudCorrectInfo == null || mOutputCloudPinyin == null) {
            initCloudInput();
        }

        Arrays.fill(mOutputCloudCorrectInfo, (short) 0);
        Arrays.fill(mOutputCloudPinyin, '\0');

        int status = getCloudAlternative(mOutputChars, mOutputCloudCorrectInfo,
                mOutputCloudPinyin);

        if (status == IME_OK) {
            char count = mOutputChars[0];
            if (mCloudAlternativeWord == null) {
                mCloudAlternativeWord = new ArrayList<CharSequence>();
            }

            if (mCloudInfo == null) {
                mCloudInfo = new ArrayList<ExtraCloudInfo>();
            }
            mCloudAlternativeWord.clear();
            if (splitCloudResult(mCloudAlternativeWord, mCloudInfo, mOutputChars, count, count + 1)) {
                return true;
            }
        }
        return false;
    }

    public List<CharSequence> getCloudAlternativeWord() {
        return mCloudAlternativeWord;
    }

    public native Object getCloudAssocParameter(byte[] context);

    public native int getCloudAssocResult(Object outputResponse);

    /**
     * Returns true only when the core parses the stored association response with status 0;
     * nothing is parsed when no response was set through setmCloudAssocOutputResponse.
     */
    public boolean getCloudAssocResult() {
        boolean result = false;
        if (IMEInterface.mIMEInterface != null && mCloudAssocOutputResponse != null) {
            int state = getCloudAssocResult(mCloudAssocOutputResponse);
            result = (state == 0);
        }
        return result;
    }

    /**
     * Clears cloudAssocInfos on each call, then asks the core for request parameters built from
     * the context's default-charset bytes. When those parameters ask for cloud association, up to
     * five local word candidates are read and each is stored with its extra info, keyed by the
     * word text.
     */
    public boolean getCloudAssocStream(CharSequence currentAssocContext) {
        if (this.cloudAssocInfos == null) {
            this.cloudAssocInfos = new LinkedHashMap<String, ExtraCandidateInfo>();
        }
        this.cloudAssocInfos.clear();
        if (IMEInterface.mIMEInterface == null) {
            return false;
        }
        if (currentAssocContext == null) {
            currentAssocContext = EMPTY_TEXT;
        }
        mCloudRequestInfo = (CloudRequestInfo) getCloudAssocParameter(currentAssocContext.toString()
                .getBytes());

        // True is returned whenever the request asks for cloud association, even if no local
        // candidates were read; a null or non-association request returns false.
        if (mCloudRequestInfo != null && mCloudRequestInfo.isbCloudLegend()) {
            int count = getCandidatesNative(mOutputChars, MAX_WORD_LENGTH + EXTRA_CANDIDATE_INFO_LENGH, 5,
                    IME_CANDIDATE_WORD);
            if (count > 0) {
                int offset = 0;
                int readOffset = 0;
                StringBuilder words = new StringBuilder();
                words.setLength(0);
                for (int index = 0; index < count; ++index) {
                    ExtraCandidateInfo extraInfo = new ExtraCandidateInfo();
                    // Each entry is a nul-terminated word followed by its extra info, so the info
                    // begins one char past the word's end, and loadExtraInfo returns where the
                    // next word starts.
                    StringBuilder word = StringPool.allocStringCompact(mOutputChars, offset);
                    if (word == null) {
                        return true;
                    }
                    readOffset = offset + word.length() + 1;
                    if (words.length() > 0) {
                        words.append("#!#");
                    }
                    words.append(word.toString());

                    offset = loadExtraInfo(mOutputChars, readOffset, extraInfo);
                    // A repeated word overwrites the info stored for the earlier entry and keeps
                    // the first entry's place in the LinkedHashMap order.
                    cloudAssocInfos.put(word.toString(), extraInfo);
                }

            }
            return true;
        } else {
            return false;
        }
    }

    public native int getCloudCacheResult(Object requestObject, char[] data,
            short[] correctInfo, char[] correctPinyin, char[] inputSessionId);

    /**
     * Reads results that the core serves from its cloud cache, using the last request info, into
     * the cloud buffers, which are created first when any is missing. As in getCloudResult, the
     * correction flags are parsed before the words, and failure at either step returns false.
     */
    public boolean getCloudCacheResult() {
        if (mIMEInterface == null || mOutputChars == null) {
            return false;
        }
        if (mOutputCloudChars == null || mOutputCloudCorrectInfo == null
                || mOutputCloudPinyin == null) {
            initCloudInput();
        }

        int status = getCloudCacheResult(mCloudRequestInfo, mOutputCloudChars, mOutputCloudCorrectInfo, mOutputCloudPinyin, mCloudInputSessionId);

        if (status == IME_OK) {
            char sessionId0 = mCloudInputSessionId[0];
            char sessionId1 = mCloudInputSessionId[1];
            char sessionId2 = mCloudInputSessionId[2];
            char sessionId3 = mCloudInputSessionId[3];

            // Layout as in getCloudAlternativeResult: count at index 0, per-word info in chars
            // 1..count, words from count + 1.
            char count = mOutputCloudChars[0];
            if (!splitCloudCorrectData(mCloudCorrect, mOutputCloudChars, count, 1)) {
                return false;
            }
            if (splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, count,
                    count + 1)) {
                return true;
            }
        }
        return false;
    }

    public List<Boolean> getCloudCorrect() {
        return mCloudCorrect;
    }

    /**
     * Appends the correction types and positions recorded for one cloud word only when the counts
     * of both lists agree with num. The returned num is the stored count even when nothing was
     * appended; a missing entry or a null argument gives 0.
     */
    public int getCloudCorrectMarkTypeAndPos(ArrayList<Integer> type, ArrayList<Integer> pos, int pinyinIndex) {
        if (mCloudCorrectInfo == null || mCloudCorrectInfo.size() <= pinyinIndex
                || type == null || pos == null) {
            return 0;
        }
        CorrectInfo correctInfo = mCloudCorrectInfo.get(pinyinIndex);
        if (correctInfo == null) {
            return 0;
        }
        if (correctInfo.num > 0 && correctInfo.type.size() == correctInfo.num
                && correctInfo.type.size() == correctInfo.pos.size()) {
            for (int index = 0; index < correctInfo.num; ++index) {
                type.add(correctInfo.type.get(index));
            }
            for (int index = 0; index < correctInfo.num; ++index) {
                pos.add(correctInfo.pos.get(index));
            }
        }
        return correctInfo.num;
    }

    public List<ExtraCloudInfo> getCloudInfo() {
        return mCloudInfo;
    }

    public ExpandableByteArray getCloudOutputBuffer() {
        return mCloudOutputBuffer;
    }

    public byte[] getCloudOutputBytes() {

        if (mCloudOutputBuffer == null) {
            return null;
        } else {
            return mCloudOutputBuffer.array();
        }
    }

    public native Object getCloudParameterNew();

    /**
     * Gives the pinyin that splitCloudCorrectResult stored for a cloud word, or null when the
     * index is out of range or the slot is empty.
     */
    public String getCloudPinyin(int pinyinIndex) {
        if (mCloudCorrectInfo == null || mCloudCorrectInfo.size() <= pinyinIndex
                || pinyinIndex < 0 || mCloudCorrectInfo.get(pinyinIndex) == null) {
            return null;
        }
        return mCloudCorrectInfo.get(pinyinIndex).pinyin;
    }

    /**
     * Parses the cloud response set through setmCloudOutputResponse into mCloudCorrect, mCloudWord
     * and mCloudInfo; the correction flags must parse before the words, and any non-OK native
     * status returns false.
     */
    public boolean getCloudResult() {
        if (mIMEInterface == null || mCloudOutputResponse == null) {
            return false;
        }
        if (mOutputCloudChars == null || mOutputCloudCorrectInfo == null
                || mOutputCloudPinyin == null) {
            initCloudInput();
        }

        int status = cloudPredictNew(mCloudOutputResponse, mOutputCloudChars,
                mOutputCloudCorrectInfo, mOutputCloudPinyin);
        if (status == IME_OK) {
            char count = mOutputCloudChars[0];
            if (!splitCloudCorrectData(mCloudCorrect, mOutputCloudChars, count, 1)) {
                return false;
            }
            if (splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, count, count + 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches fresh request parameters and, unless they are flagged for the free cloud, snapshots
     * the current input text so getLatestCloudInputText can later tell which input a response
     * belongs to.
     */
    public boolean getCloudStream() {
        if (mIMEInterface == null) {
            return false;
        }
        mCloudRequestInfo = (CloudRequestInfo) getCloudParameterNew();
        if (mCloudRequestInfo != null && !mCloudRequestInfo.isbIsSendFreeCloud()) {
            getInputText(mLatestCloudInpuText);
            return true;
        } else {
            return false;
        }
    }

    public native int getCloudWhiteDogInfo(int index, char[] whiteDogInfoArray);

    /**
     * Fetches the info at the given index into mOutputCloudChars. Chars 0 and 1 form a 32-bit id,
     * high half from char 1: values 5 and 1 give 65541. The single word is parsed from index 2,
     * and the id text is put at the front of mCloudWord, so success needs exactly two entries.
     */
    public boolean getCloudWhiteDogInfo(int index) {
        if (mIMEInterface == null || mOutputCloudChars == null || index < 0) {
            return false;
        }
        int status = getCloudWhiteDogInfo(index, mOutputCloudChars);
        if (status != IME_OK) {
            return false;
        }
        char readCount = 1;
        int oemtid = (((mOutputCloudChars[readCount]) << 16) & 0xffff0000)
                + mOutputCloudChars[readCount - 1];
        boolean result = splitCloudResult(mCloudWord, mCloudInfo, mOutputCloudChars, readCount,
                readCount + 1);
        mCloudWord.add(0, String.valueOf(oemtid));
        return result && mCloudWord.size() == 2;
    }

    public List<CharSequence> getCloudWord() {
        return this.mCloudWord;
    }

    public native int getCommitSearchUploadDataStream(String CommitSearchData, boolean isForce);

    /**
     * Like the other text readers here: the builder is cleared first, and -1 comes back when the
     * core reports no chars, leaving the builder empty.
     */
    public int getCommittedAndChoosenInputText(StringBuilder builder) {
        builder.setLength(0);

        int uncommittedCount = getCommittedAndChoosenInputTextNative(mOutputChars);

        if (uncommittedCount <= 0) {
            return -1;
        }
        builder.append(mOutputChars, 0, uncommittedCount);
        return uncommittedCount;
    }

    public native int getCommittedLengthNative();

    public native int getComposingInfo(int what);

    public native int getComposingTextCursorFlagNative(char[] cursorFlags, int length);

    public int getContextAwareAdjustType(int word) {
        return isContextAwareAdjustCandidate(word);
    }

    public native int getCoreInfo(int type);

    public native String getCoreVersion();

    public native int getCorrectInfo(int type, int index, short[] result);

    public int getDictRelativeInfo(IMEInterfaceCommons.IME_GET_DICT_RELATIVE_INFO_TYPE type) {
        return getDictRelativeInfoNative(type.realValue);
    }

    /**
     * Copies what the core reports as the text to commit on enter; a count of 0 or less yields -1
     * and an empty builder.
     */
    public int getEnterCommittedText(final StringBuilder builder) {
        builder.setLength(0);

        final int uncommittedCount = getEnterCommittedText(mOutputChars);
        if (uncommittedCount <= 0) {
            return -1;
        }
        builder.append(mOutputChars, 0, uncommittedCount);
        return uncommittedCount;
    }

    public native int getEnterCommittedText(char[] result);

    /**
     * The core writes a nul-terminated word into mCaFirstWord, which selectHWCandidate also writes
     * to. When no nul is found or the first char is nul, -1 is returned and the container is left
     * untouched; otherwise the native flag is returned.
     */
    public int getFirstCandBeforeCaAdjust(StringBuilder firstWordContainer) {
        int queryFlag = getFirstCandBeforeCaAdjust(mCaFirstWord);
        int length = -1;
        for (int index = 0; index < mCaFirstWord.length; index++) {
            if (mCaFirstWord[index] == '\0') {
                length = index;
                break;
            }
        }
        if (length <= 0) {
            return -1;
        }
        firstWordContainer.setLength(0);
        firstWordContainer.append(mCaFirstWord, 0, length);

        return queryFlag;
    }

    public native int getFirstCandBeforeCaAdjust(char[] result);

    public int getFloatSelectedCode(char[] pinyin) {
        return getFloatSelectedCodeNative(pinyin);
    }

    /**
     * Like getCloudStream, but any non-null request info counts, whatever its free-cloud flag.
     */
    public boolean getFreedomCloudStream() {
        if (mIMEInterface == null) {
            return false;
        }
        mCloudRequestInfo = (CloudRequestInfo) getCloudParameterNew();
        if (mCloudRequestInfo == null) {
            return false;
        }
        getInputText(mLatestCloudInpuText);

        return true;
    }

    public native int getHWMarkedPinyin(char words, boolean isBigram, char[] pinyins);

    /**
     * The whole scratch buffer is zeroed first; the result is copied only when the count is
     * between 1 and MAX_HW_MARKED_PINYIN_LENGTH, so a larger count leaves the builder empty.
     */
    public void getHWMarkedPinyinString(char words, boolean isBigram, StringBuilder pinyinBuilder) {
        Arrays.fill(mOutputChars, '\0');
        pinyinBuilder.setLength(0);

        int uncommittedCount = getHWMarkedPinyin(words, isBigram, mOutputChars);
        if (uncommittedCount > 0 && uncommittedCount <= MAX_HW_MARKED_PINYIN_LENGTH) {
            pinyinBuilder.append(mOutputChars, 0, uncommittedCount);
        }
    }

    public native boolean getHistoryInputStatis(int[] outputData);

    public native int getInputCodeForWubi(String context, char[] result, int wubiType);

    /**
     * Copies the raw input chars; a count of 0 or less leaves the builder empty and returns -1.
     */
    public int getInputText(StringBuilder builder) {
        builder.setLength(0);

        int composingCount = getInputTextNative(mOutputChars);
        if (composingCount <= 0) {
            return -1;
        }
        builder.append(mOutputChars, 0, composingCount);
        return composingCount;
    }

    /**
     * Appends each input char as a short without clearing the list, and returns the native count
     * as it stands, even when negative.
     */
    public int getInputText(ArrayList<Short> output) {
        int outputLength = getInputTextNative(mOutputChars);
        for (int i = 0; i < outputLength; i++) {
            output.add((short) mOutputChars[i]);
        }

        return outputLength;
    }

    /**
     * Appends triples of char, x and y, so 3 input chars add 9 shorts. Nothing is added and 0 is
     * returned when the three native counts disagree.
     */
    public int getInputTextWithPos(ArrayList<Short> output) {
        int outputLength = getInputTextNative(mOutputChars);
        int posXLength = getInputTextRelativeXNative(mOutputPosX);
        int posYLength = getInputTextRelativeYNative(mOutputPosY);

        if (outputLength != posXLength || outputLength != posYLength) {
            return 0;
        }

        for (int i = 0; i < outputLength; i++) {
            output.add((short) mOutputChars[i]);
            output.add(mOutputPosX[i]);
            output.add(mOutputPosY[i]);
        }

        return outputLength;
    }

    /**
     * The native result, at most MAX_CORRECT_RESULT_LENGTH chars, is split at its first comma by
     * splitCorrectResult; a negative size returns -1 and leaves both builders as they were.
     */
    public int getKeyCorrectResult(StringBuilder strCorrect, StringBuilder strCandidates) {
        int size = getKeyCorrectResultNative(mOutputChars, MAX_CORRECT_RESULT_LENGTH);

        if (size >= 0 && mOutputChars != null) {
            splitCorrectResult(mOutputChars, strCorrect, strCandidates);
            return size;
        } else {
            return -1;
        }
    }


    public native boolean getLSTMTimeInfo(char[] result, int type);

    public native boolean getLastApplyedAssoPrefetch(char[] key);

    /**
     * Returns "_" only while the snapshot builder is null; otherwise the last input text captured
     * by getCloudStream or getFreedomCloudStream.
     */
    public String getLatestCloudInputText() {
        return (mLatestCloudInpuText == null) ? "_" : mLatestCloudInpuText.toString();
    }

    public int getNextDigitCandidateCode(char[] old) {
        return getNextDigitCandidateCodeNative(old);
    }

    public void getNextSuggestKey_EN(char[] nextSuggest) {
        getNextSuggestKeyEN(nextSuggest);
    }

    /**
     * The current input is loaded into mOutputChars before being passed back to the core as the
     * base for the suggestion; with no input the core is not asked and -1 is returned.
     */
    public int getNextSuggestKey_Pinyin(char[] nextSuggest, byte[] fuzzy) {
        int currentInputText = getInputTextNative(mOutputChars);
        if (currentInputText <= 0) {
            return -1;
        } else {
            return getNextSuggestKeyPinyin(mOutputChars, nextSuggest, fuzzy);
        }

    }

    public native String getOCREncryptKey();

    /**
     * The core first fills corrects with the indices of corrected keys; for each of them the
     * detail text is read and split into origKeys[i] and newKeys[i], so both arrays need room for
     * the returned count. A negative count returns 0.
     */
    public int getPhoneKeyCorrectResult(short[] corrects, String[] origKeys, String[] newKeys) {
        int count = getPhoneKeyCorrectIndexNative(corrects, corrects.length);

        if (count >= 0 && corrects != null) {
            for (int i = 0; i < count && i < corrects.length; i++) {
                getPhoneKeyCorrectInfoNative(mOutputChars, corrects[i], MAX_CORRECT_RESULT_LENGTH);
                splitPhoneKeyCorrectResult(mOutputChars, origKeys, newKeys, i);
            }
            return count;
        } else {
            return 0;
        }
    }

    /**
     * Same split as getKeyCorrectResult, applied to the position-correction result.
     */
    public int getPosCorrectResult(StringBuilder correctData, StringBuilder candslistData) {
        int size = getPosCorrectResultNative(mOutputChars, MAX_CORRECT_RESULT_LENGTH);

        if (size >= 0 && mOutputChars != null) {
            splitCorrectResult(mOutputChars, correctData, candslistData);
            return size;
        } else {
            return -1;
        }
    }

    public native int getPostDataForPrivilegeDictNative(byte[] outputData, int legacyExpressionSize, int dictTags);

    public native String getPrivateEncryptKey();

    public native String getRecommendDataName();

    public native String getResultElementInfo(int type);

    public native int getScelInfo(byte[] type, char[] others);

    public int getSetDictRelativeMD5ORUptime(IMEInterfaceCommons.IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE type,
            byte[] data, int length) {
        return getSetDictRelativeMD5ORUptimeNative(type.realValue, data, length);
    }

    public native boolean getShutDownUsrData();

    public Map<String, String> getSmartSearchKeyValueMap() {
        return mSmartSearchKeyValueMap;
    }

    public Map<String, String> getSmartSearchPingbackKeyValueMap() {
        return mSmartSearchPingbackKeyValueMap;
    }

    public native String getTargetReferName();

    public native String getTargetReferName2();

    public native String getTargetReferName3();

    public native String getTargetURLName();

    public native String getTargetURLName2();

    public native String getTextPinyin(String text);

    public native float getTotalWordLearnNum();

    public native int getUnCommittedLengthNative();

    /**
     * Copies the text the core has not committed; none gives -1 and an empty builder.
     */
    public int getUnCommittedText(StringBuilder builder) {
        builder.setLength(0);

        int uncommittedCount = getUnCommittedText(mOutputChars);

        if (uncommittedCount <= 0) {
            return -1;
        }
        builder.append(mOutputChars, 0, uncommittedCount);
        return uncommittedCount;
    }

    public native int getUnCommittedText(char[] result);

    /**
     * Zeroes and refills the same shared array on every call, so the returned array is overwritten
     * by the next call.
     */
    public byte[] getWordData() {
        Arrays.fill(mOutputBytes, (byte) 0);
        getWordData(mOutputBytes);
        return mOutputBytes;
    }

    public native int getWordSegments(char[] phoneSegments, char[] pinyins);

    public CloudAssocData.ServerResponseBody getmCloudAssocOutputResponse() {
        return mCloudAssocOutputResponse;
    }

    public byte[] getmCloudInputBytes() {
        return mCloudInputBytes;
    }

    public CloudAssocData.ServerResponseBody getmCloudOutputResponse() {
        return mCloudOutputResponse;
    }

    public CloudRequestInfo getmCloudRequestInfo() {
        return mCloudRequestInfo;
    }

    public int handleInput(int ime, int key, int initialInput) {
        return handleInput(ime, key, initialInput, 0, 0);
    }

    /**
     * posX and posY are not passed on; the key goes to the three-argument native call. The offset
     * of the page shown before this key is saved in mLastLocalOffset and mLocalOffset restarts at
     * 0, because new input rebuilds the candidate list; resetLocalOffset and restoreSourceState
     * read the saved value back.
     */
    public int handleInput(final int ime, final int key, final int initialInput, final int posX,
            final int posY) {
        int ret = 0;
        ret = handleInputNative(ime, key, initialInput);
        mStatus = ret;
        mLastLocalOffset = mLocalOffset;
        mLocalOffset = 0;
        return ret;
    }

    /**
     * Sends a batch of key codes as one string, each code cut to a char; unlike the single-key
     * form it leaves mLocalOffset and mLastLocalOffset alone.
     */
    public int handleInput(final int ime, int[] keys, int initialInput) {
        int ret = 0;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < keys.length; ++i) {
            buffer.append((char) keys[i]);
        }
        ret = handleInputNative(ime, buffer.toString(), initialInput);
        mStatus = ret;
        return ret;
    }

    /**
     * Moves the core forward page by page until the local offset passes the candidates already
     * loaded or the core stops paging. When the list had already reached mCapacity, the first page
     * of entries is handed to StringPool.collectGarbage and the offset moves back by one page.
     * Returns the number of entries handed over, 0 or candidatesSize.
     */
    public int handlePageDown(List<CharSequence> list, List<ExtraCandidateInfo> infoList,
            final int candidatesSize) {
        boolean needGetCands = false;
        // Decided before paging, from the list size at entry: with the default capacity of 64, a
        // list of 64 or more entries qualifies.
        boolean collectAll = list.size() >= mCapacity;
        int collectSize = 0;
        int scrollStatus;
        while (true) {
            // -222 asks the core for the next candidate page
            scrollStatus = handleInputNative(-222, 0, 0);
            // No page bit means the core did not move, so nothing is collected and no new
            // candidates are read.
            if ((scrollStatus & (IME_CANDIDATE_PAGE | IME_PAGE_CHANGED)) == 0) {
                collectAll = false;
                break;
            }
            // Example with 8 per page: a list of 16 entries at offset 8 moves to 16, which reaches
            // the list end, so another page is read from the core and appended at index 16.
            mLocalOffset += candidatesSize;
            if (mLocalOffset >= list.size()) {
                needGetCands = true;
                break;
            }
        }
        if (collectAll) {
            collectSize = candidatesSize;
            StringPool.collectGarbage(list, infoList, 0, collectSize);
            mLocalOffset -= candidatesSize;
        }
        if (needGetCands) {
            int size = getCandidatesNative(mOutputChars, MAX_WORD_LENGTH + EXTRA_CANDIDATE_INFO_LENGH,
                    candidatesSize, IME_CANDIDATE_WORD);
            splitNewCandidates(mOutputChars, size, list, infoList, list.size());
        }
        // The null marker follows the last page the core reports; only the word list gets it here.
        if ((scrollStatus & IME_LAST_PAGE) != 0) {
            addNullCand(list);
        }
        return collectSize;
    }

    /**
     * Mirror of handlePageDown: it pages backward until the offset falls below 0, reads one page
     * into the front of the list when that happens, and can hand the entries at the tail to
     * StringPool.collectGarbage.
     */
    public int handlePageUp(List<CharSequence> list, List<ExtraCandidateInfo> infoList,
            final int candidatesSize) {
        boolean needGetCands = false;

        // True when one more page would pass mCapacity; with capacity 64 and 8 per page, that is a
        // list of more than 56 entries.
        boolean willCollectMemories = list.size() > (mCapacity - candidatesSize);
        int collectSize = 0;
        while (true) {
            // -223 asks the core for the previous candidate page
            if ((handleInputNative(-223, 0, 0) & (IME_CANDIDATE_PAGE | IME_PAGE_CHANGED)) == 0) {
                willCollectMemories = false;
                break;
            }
            mLocalOffset -= candidatesSize;
            if (mLocalOffset < 0) {
                needGetCands = true;
                break;
            }
        }
        if (willCollectMemories) {
            collectSize = candidatesSize;
            // Rounds the list end up to a page boundary and steps back one page. With 8 per page
            // and 60 entries, 67 & ~7 = 64, minus 8 gives 56, so entries 56 to 59 are handed over.
            int start = list.size() + candidatesSize - 1;
            start = start & ~(candidatesSize - 1);
            start -= candidatesSize;
            StringPool.collectGarbage(list, infoList, start, list.size());
            mLocalOffset += candidatesSize;
        }
        if (needGetCands) {
            int size = getCandidatesNative(mOutputChars, MAX_WORD_LENGTH + EXTRA_CANDIDATE_INFO_LENGH,
                    candidatesSize, IME_CANDIDATE_WORD);
            // Inserted at index 0, so the previous page lands ahead of the candidates already
            // loaded.
            splitNewCandidates(mOutputChars, size, list, infoList, 0);
        }
        return collectSize;
    }

    public void handleShiftStatus(int superState, boolean bShiftPress) {
        handleShiftNative(superState, bShiftPress);
    }

    public native int handleSymbolNumInput(char[] words);

    public native void handleUserInputNative(int inputCount, char[] inputKeyCodes);

    /**
     * Reads one core info slot and treats any positive value as present.
     */
    public boolean haveCoreMijiInfo() {
        return getCoreInfo(IME_CORE_INFO_HAVE_CORE_MIJI) > 0 ? true : false;
    }

    public native int hitInstantMsgWord(String str);

    public native boolean importPosCorrectUsrInfoNative(short[] usrInfo, int infoLength,
            int valueType, int updateType, int decryptType);

    /**
     * Allocates each cloud buffer and list only when it is missing, so calling it again keeps
     * existing results, and then switches the core's cloud parameter on. destroyCloudInput undoes
     * both.
     */
    public void initCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        if (mCloudInputBytes == null) {
            mCloudInputBytes = new byte[MAX_CLOUD_INPUT_LENGTH];
        }
        if (mCloudOutputBuffer == null) {
            mCloudOutputBuffer = ExpandableByteArray.newInstance(INIT_CLOUD_OUTPUT_LENGTH);
        }
        if (mOutputCloudChars == null) {
            mOutputCloudChars = new char[MAX_CLOUD_OUTPUT_LENGTH];
        }
        if (mCloudInputSessionId == null) {
            mCloudInputSessionId = new char[4];
        }
        if (mOutputCloudCorrectInfo == null) {
            mOutputCloudCorrectInfo = new short[256];
        }
        if (mOutputCloudPinyin == null) {
            mOutputCloudPinyin = new char[256];
        }
        if (mCloudWord == null) {
            mCloudWord = new ArrayList<CharSequence>();
        }
        if (mCloudCorrectInfo == null) {
            mCloudCorrectInfo = new ArrayList<CorrectInfo>();
        }
        if (mCloudCorrect == null) {
            mCloudCorrect = new ArrayList<Boolean>();
        }
        if (mCloudAlternativeWord == null) {
            mCloudAlternativeWord = new ArrayList<CharSequence>();
        }

        if (mCloudInfo == null) {
            mCloudInfo = new ArrayList<ExtraCloudInfo>();
        }
        setParameter(IME_PARAM_CLOUD, 1);
    }

    public native void initLstmAdapterNative(String filesDir);

    public boolean inlcudeSlideInputChars() {
        return isSlideInput();
    }

    public native boolean inputStatisAddWord(int inputModel, int inputType, int doMerge);

    public native int invalidateCommitWordPinyinNative();

    public native int isComposingFullNative();

    /**
     * Boolean view of the native adjustment code; getContextAwareAdjustType returns the raw code
     * for the same query.
     */
    public boolean isContextAwareAdjust(int pof) {
        return isContextAwareAdjustCandidate(pof) != 0;
    }

    public native int isContextAwareAdjustCandidate(int ofpCurr);

    public native int isExistExpressionWord(String word, short index);

    public native boolean isSlideInput();

    public boolean isTimeAwareAdjust(int pof) {
        return isTimeAwareAdjustCandidate(pof) != 0;
    }

    public native int isTimeAwareAdjustCandidate(int pof);

    public native int learnBaseFormatWord(byte[] baseInfo);

    public native int learnBlackWord(char[] blackWords);

    public native int learnExpressionWord(String word, String pinyin, short index,
            boolean needIncrementIndex);

    public native int learnExpressionWordUser(String word, String pinyin, short index,
            boolean needIncrementIndex);

    public native int learnInstantMsgWord(char[] source, boolean isFirstWord, int type);

    public native int learnOldVersionWord(byte[] info);

    public native int learnSmileWordUser(String str, int flag);

    public native int learnWord(String text, String pinyin, int dictType);

    public native int libClear();

    public native int libConfigure(int param1, int param2, int type);

    public native int libDestroy();

    public native byte[] libGetAllRegResult();

    public native int libInit(String path);

    public native int libInitWithLM(String path, String lmPath);

    public native int libRealRecognize(int[] data);

    public native int libReset();

    public native int libSetContext(byte[] context, int nLen);

    public native int libSetLangeVersion(int version);

    public native int libSetRecogSpeed(int speed);

    public native int libload(String filesPath);

    public native void loadExtDict(String fileName);

    public native void loadModelFinishedNative(byte[] modelName);

    public native int mergeBin2UsrDict(byte[] userDictName, boolean isDeleted);

    public native int mergeUUD2UsrDict(byte[] baseDictName);

    public native int open(byte[] path, byte[] cellPath, byte[] logPath, byte[] userDataPath,
            int read_default);

    /**
     * As with associate, the native result becomes mStatus and only -1 counts as failure.
     */
    public boolean predict(String context, String pinyinStr) {
        mStatus = predictNative(context, pinyinStr);
        return mStatus != -1;
    }

    public native int predictNative(String context, String pinyinStr);

    public native boolean profileNameForSpeechRecognition(String profileStr, char[] outputChars);

    /**
     * The job is wrapped in a Bundle, so it must be Serializable. It runs later in callCoreWorker
     * on the main looper, not on the caller's thread.
     */
    public void pushACoreJob(final Job job) {
        Message message = mHandler.obtainMessage(MSG_CALL_CORE_WORKER);
        Bundle bundle = new Bundle();
        bundle.putSerializable("job", job);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    public native void recordSlideInput();

    /**
     * Goes through handleInput, so besides refreshing it stores the status and restarts the local
     * page offset at 0.
     */
    public int refresh() {
        // -254 is the refresh key for the core
        return handleInput(-254, 0, 71);
    }

    public int refreshCandidates() {
        return refreshCandidatesNative();
    }

    /**
     * Packs the dismiss flag above the shift bit: a flag of 1 gives IME_SHIFT_OFF | (1 << 16) =
     * 65537. The returned status replaces mStatus, which the variant below does not touch.
     */
    public int refreshComposing(int isDismissSymbols) {
        mStatus = handleInputNative(-254, 0, IME_SHIFT_OFF
                | (isDismissSymbols << (Byte.SIZE * 2)));
        return mStatus;
    }

    public void refreshComposingWithoutStatus(int isDismissSymbols) {
        handleInputNative(-254, 0, IME_SHIFT_OFF
                | (isDismissSymbols << (Byte.SIZE * 2)));
    }

    public native void release();


    public native void releaseExtDict();

    /**
     * The Java status is cleared before the native reset, so composing reads made after it see
     * IME_OK.
     */
    public void reset() {
        mStatus = IME_OK;
        resetNative();
    }

    /**
     * Empties the result lists but keeps their objects and the buffers, and marks the download
     * length as unknown (-1).
     */
    public void resetCloudInput() {
        if (mIMEInterface == null) {
            return;
        }
        mCloudDownLen = -1;
        if (mCloudWord != null) {
            mCloudWord.clear();
        }
        if (mCloudCorrect != null) {
            mCloudCorrect.clear();
        }
        if (mCloudAlternativeWord != null) {
            mCloudAlternativeWord.clear();
        }
        if (mCloudInfo != null) {
            mCloudInfo.clear();
        }
    }

    public native boolean resetInputStatis();

    /**
     * Puts back the page offset that handleInput saved before the latest key.
     */
    public void resetLocalOffset() {
        mLocalOffset = mLastLocalOffset;
    }

    public native boolean restoreLastWord();

    /**
     * Restores the saved offset and replays page-down keys until positionFromAct is used up or the
     * core stops paging. With 8 per page, 20 loaded entries and position 5, the position becomes
     * 13, and two page-downs take it to 5 and then -3.
     */
    public void restoreSourceState(List<CharSequence> list, final int candidatesSize,
            int positionFromAct) {
        mLocalOffset = mLastLocalOffset;
        positionFromAct += list.size() > candidatesSize ? candidatesSize : 0;
        while (positionFromAct > 0
                && (handleInputNative(-222, 0, 0) & (IME_CANDIDATE_PAGE | IME_PAGE_CHANGED)) != 0) {
            positionFromAct -= candidatesSize;
        }
        // With more than one page loaded and the offset still 0, the offset moves to the second
        // page so that it lines up with the replayed pages.
        if (list.size() > candidatesSize && mLocalOffset == 0) {
            mLocalOffset += candidatesSize;
        }
    }

    public synchronized native void savePicDict(byte[] filePath);

    public synchronized native void saveUserDict(byte[] backupFilePath,
            boolean isAsyncSave);

    public native void selectDoubleInputSchemeNative(int scheme);

    /**
     * The word is copied into mCaFirstWord with a terminating nul, so it is accepted only if
     * shorter than the 64-char array; a 63-char word fits, a 64-char word is ignored without any
     * call to the core.
     */
    public void selectHWCandidate(CharSequence selectedWord) {
        if (selectedWord != null && selectedWord.length() > 0
                && selectedWord.length() < mCaFirstWord.length) {
            Arrays.fill(mCaFirstWord, '\0');
            for (int index = 0; index < selectedWord.length(); ++index) {
                mCaFirstWord[index] = selectedWord.charAt(index);
            }
            mCaFirstWord[selectedWord.length()] = '\0';
            selectHWCandidate(mCaFirstWord);
        }
    }

    public native void selectHWCandidate(char[] selectedWord);

    /**
     * Null becomes empty, and a longer context keeps only its last 20 chars, the ones nearest the
     * cursor: 25 chars keep chars 5 to 24. The LOGD calls have empty bodies.
     */
    public void setAboveContext(String aboveContext) {
        LOGD("Above Context :" + aboveContext);
        if (aboveContext == null) {
            aboveContext = EMPTY_TEXT;
        } else if (aboveContext.length() > MAX_ABOVE_CONTEXT_LENGTH) {
            int contextLength = aboveContext.length();
            LOGD("Above Context Length exceed limit: " + contextLength);
            aboveContext = aboveContext.substring(contextLength - MAX_ABOVE_CONTEXT_LENGTH);
        }
        setAboveContextNative(aboveContext);
    }

    public native void setAboveContextNative(String context);

    /**
     * Null becomes empty, and a longer context keeps only its first 10 chars, the ones right after
     * the cursor.
     */
    public void setAfterContext(String afterContext) {
        LOGD("After Context :" + afterContext);
        if (afterContext == null) {
            afterContext = EMPTY_TEXT;
        } else if (afterContext.length() > MAX_AFTER_CONTEXT_LENGTH) {
            LOGD("After Context Length exceed limit ");
            afterContext = afterContext.substring(0, MAX_AFTER_CONTEXT_LENGTH);
        }

        setAfterContextNative(afterContext);
    }

    public native void setAfterContextNative(String context);

    public void setCapacity(int capacity) {
        mCapacity = capacity;
    }

    public native void setClientPackageName(String packageName);

    /**
     * Sends 1 for large-screen mode and 2 otherwise, together with the environment's fraction
     * base.
     */
    public void setDeviceParams() {
        setDeviceParamsNative(Environment.LARGE_SCREEN_MODE_ENABLE ? 1
                : 2, Environment.FRACTION_BASE);
    }

    public native void setDeviceParamsNative(int largeSreen, int factor);

    public int setDictRelativeInfo(IMEInterfaceCommons.IME_SET_DICT_RELATIVE_INFO_TYPE type, int isUserDict) {
        return setDictRelativeInfoNative(type.realValue, isUserDict);
    }

    public native int setExpressionEmojiEnable(boolean isEnable);

    public native int setExpressionPicEnable(boolean isEnable);

    public native int setFloatCandCodeWindowShown(boolean shown);

    /**
     * Null becomes empty before the text is passed to the core.
     */
    public void setFullContext(CharSequence context) {
        if (context == null) {
            context = EMPTY_TEXT;
        }
        setFullContextNative(context.toString());
    }

    public native void setFullContextNative(String context);

    public native int setHardHBEnable(boolean enable);

    protected native int setInputTypeNoActiveNative(int type);

    public final int setInputTypeWithoutActive(int type) {
        return setInputTypeNoActiveNative(type);
    }

    /**
     * The native mode is set only for modes that pass isPredictionOn; for any other mode nothing
     * is sent and 0 is returned.
     */
    public final int setMode(final int mode) {
        return isPredictionOn(mode) ? setModeNative(mode) : 0;
    }

    private native int setModeNative(int mode);

    public native int setNativeCollectSwitch(int mode, boolean on);

    public native int setParameter(int key, int value);

    public native void setPyInWubi(boolean on);

    public native void setQwertyKeyTextLayout(char[] keyLabel);

    public boolean setSearchState(boolean isSearchInputEditor) {
        return setSearchStateNative(isSearchInputEditor);
    }

    private native boolean setSearchStateNative(boolean isSearchInputEditor);

    public native void setSentenceStart();

    public native void setSlideInput(int[][] ppPsSubSet, boolean isInit);

    /**
     * Lets callers overwrite the status that updateComposingText and the append methods test.
     */
    public void setStatus(int newStatus) {
        mStatus = newStatus;
    }

    public final int setSuperKeyboardState(int superState, boolean forceLowerCase) {
        return setSuperKeyboardStateNative(superState, forceLowerCase);
    }

    private native int setSuperKeyboardStateNative(int superState, boolean forceLowerCase);

    public native void setTime(char time);

    public void setmCloudAssocOutputResponse(CloudAssocData.ServerResponseBody cloudAssocOutputResponse) {
        mCloudAssocOutputResponse = cloudAssocOutputResponse;
    }

    public void setmCloudOutputResponse(CloudAssocData.ServerResponseBody cloudOutputResponse) {
        mCloudOutputResponse = cloudOutputResponse;
    }

    public native void uninstallObserver(String packageName);

    /**
     * Unlike the other text readers, a count of 0 or less is returned as it is rather than as -1,
     * with the builder left empty.
     */
    public int updateCommitWordPinyin(final StringBuilder pinyinBuilder) {
        pinyinBuilder.setLength(0);
        int committedTextCount = getCommitWordPinyinNative(mOutputChars, MAX_COMMITPINYIN_LENGTH);
        if (committedTextCount <= 0) {
            return committedTextCount;
        }
        pinyinBuilder.append(mOutputChars, 0, committedTextCount);
        return committedTextCount;
    }

    /**
     * Reads from mStatus which builder gets the core's current composing text and clears the
     * other.
     */
    public void updateComposingText(final StringBuilder composingText,
            StringBuilder cursorText, boolean cancelComposing) {
        // Runs only when the last status was exactly IME_OK and cancelling was requested; a status
        // with either bit set below then overwrites the builders again.
        if (mStatus == IME_OK && cancelComposing) {
            updateComposing(composingText);
            cursorText.setLength(0);
        }

        // Committed text takes precedence: when both bits are set, as in 9, the text goes to
        // cursorText and composingText is cleared.
        if ((mStatus & IME_COMMITTED_TEXT) != 0) {
            updateComposing(cursorText);
            composingText.setLength(0);
        } else if ((mStatus & IME_COMPOSING_TEXT) != 0) {
            updateComposing(composingText);
            cursorText.setLength(0);
        }
    }

    public native void updateSelectionNative(int position);

    private native int getCommitWordPinyinNative(char[] buffer, int length);

    private native int getCandidatesNative(char[] buffer, int capacity, int start, int type);

    private native int getCommittedAndChoosenInputTextNative(char[] buffer);

    private native int getComposingTextNative(char[] buffer, int bufferSize);

    private native int getDictRelativeInfoNative(int type);

    private native int getFloatSelectedCodeNative(char[] lastFloatPy);

    private native int getInputTextNative(char[] buffer);

    private native int getInputTextRelativeXNative(short[] outputX);

    private native int getInputTextRelativeYNative(short[] outputY);

    private native int getKeyCorrectResultNative(char[] data, int length);

    private native int getNextDigitCandidateCodeNative(char[] old);

    private native void getNextSuggestKeyEN(char[] nextSuggest);

    private native int getNextSuggestKeyPinyin(char[] buffer, char[] nextSuggest, byte[] fuzzy);

    private native int getPhoneKeyCorrectIndexNative(short[] corrects, int length);

    private native int getPhoneKeyCorrectInfoNative(char[] correctIndex, int index, int length);

    private native int getPosCorrectResultNative(char[] correctIndex, int length);

    private native int getSetDictRelativeMD5ORUptimeNative(int type, byte[] data, int mode);

    private native void getWordData(byte[] dataBuffer);


    private native int handleInputNative(int initialInput, int key, int ime);

    private native int handleInputNative(int initialInput, int key, int ime, short posX, short posY);

    private native int handleInputNative(int initialInput, String keys, int ime);

    private native int handleShiftNative(int superState, boolean bShiftPress);

    private native int refreshCandidatesNative();

    private native void resetNative();

    private native int setDictRelativeInfoNative(int type, int isUserDict);

    /**
     * Parses one candidate's extra info starting at startIndex and returns the index just after
     * it. The layout is a pinyin length char, the pinyin chars, a flags char, zuci, two chars for
     * arcMatchType, two for contextAwareAdjust, punctuation and assocCloudScore.
     */
    private int loadExtraInfo(char[] candidates, int startIndex, ExtraCandidateInfo ecInfo) {
        char pinyinLength = candidates[startIndex];
        int readIndex;
        // A zero length means no pinyin follows, so the flags char sits right after it and lstrPys
        // is left as it was.
        if (pinyinLength != '\0') {
            StringBuilder lstrPys = StringPool.allocLstrPysStringCompact(candidates, startIndex);
            if (lstrPys != null) {
                // With length 3 at index 10, the pinyin takes 11 to 13 and the flags char is at
                // 14.
                readIndex = pinyinLength + startIndex + 1;
                ecInfo.lstrPys = lstrPys;
            } else {
                ecInfo.lstrPys = EMPTY_TEXT;
                readIndex = startIndex;
            }
        } else {
            readIndex = startIndex + 1;
        }
        // The high byte holds the dictionary type and the low bits hold flags: 0x0A13 gives type
        // 10 with correct, cloud-cache and whole set (bits 0, 1 and 4) and cloud-correct and brand
        // clear.
        ecInfo.dictType = candidates[readIndex] >> EXTRA_CANDIDATE_DICT_TYPE_OFFSET;
        ecInfo.isCorrectType = candidates[readIndex] & 0x01;
        ecInfo.isCloudCache = (candidates[readIndex] & 0x02) >> 1;
        ecInfo.isCloudCorrect = (candidates[readIndex] & 0x08) >> 3;
        ecInfo.isBrandWord = (candidates[readIndex] & 0x04) >> 2;
        ecInfo.iswhole = (candidates[readIndex] & 0x10) >> 4;
        readIndex++;
        ecInfo.zuciInfo = candidates[readIndex++];
        // Java evaluates the operands left to right, so the first char becomes the high 16 bits:
        // chars 1 and 2 give 65538.
        ecInfo.arcMatchType = (candidates[readIndex++] << 16) + candidates[readIndex++];
        ecInfo.contextAwareAdjust = (candidates[readIndex++] << 16) + candidates[readIndex++];
        ecInfo.punctuation = candidates[readIndex++];
        ecInfo.assocCloudScore = candidates[readIndex++];
        // AssertionError is not an IndexOutOfBoundsException, so it is not swallowed by the catch
        // in splitNewCandidates and reaches the caller.
        if (startIndex + EXTRA_CANDIDATE_INFO_LENGH < readIndex) {
            throw new AssertionError("extra info length not match");
        }
        return readIndex;
    }

    /**
     * Splits nul-terminated codes into the list starting at index offset, one per count. An
     * IndexOutOfBoundsException stops the split quietly and keeps the entries already added.
     */
    private void splitCandidates(char[] candidates, int length, List<CharSequence> list,
            int offset) {
        int startIndex = 0;
        int readIndex = 0;
        int candLength = 0;

        try {
            while (readIndex < length) {
                StringBuilder str = StringPool.allocStringCompact(candidates, startIndex);
                if (str != null) {
                    candLength = str.length() + 1;
                    list.add(readIndex + offset, str);
                } else {
                    list.add(readIndex + offset, EMPTY_TEXT);
                }
                readIndex++;
                startIndex += candLength;
            }
        } catch (IndexOutOfBoundsException e) {
        }

    }

    /**
     * Fills the list with bit 0 of size consecutive chars from start; with start 1 these are the
     * same per-word info chars that splitCloudResult reads for cloudCorrect.
     */
    private boolean splitCloudCorrectData(List<Boolean> list, char[] data, int size, int start) {
        if (list == null || data == null || size <= 0) {
            return false;
        }

        list.clear();
        for (int i = 0; i < size; i++) {
            list.add((data[start] & 0x1) > 0 ? true : false);
            start++;
        }
        return true;
    }

    /**
     * Rebuilds one CorrectInfo per cloud word from two arrays. correctInfo holds a count followed
     * by that many shorts, each with the type in the high byte and the position in the low byte;
     * correctPinyin holds length-prefixed strings. Example: {2, 0x0103, 0x0205} gives types 1 and
     * 2 at positions 3 and 5.
     */
    private void splitCloudCorrectResult(List<CorrectInfo> listCloudCorrectInfo,
            short[] correctInfo, char[] correctPinyin, int correctNum) {
        if (listCloudCorrectInfo == null || correctInfo == null || correctPinyin == null
                || correctNum <= 0) {
            return;
        }

        listCloudCorrectInfo.clear();
        CorrectInfo correctInfoTemp = null;
        short candInfo = 0;
        int i = 0;
        int j = 0;
        int offset1 = 0;
        int offset2 = 0;
        for (i = 0; i < correctNum; i++) {
            if (offset1 >= correctInfo.length) {
                break;
            }
            if (offset2 >= correctPinyin.length) {
                break;
            }
            // Stops before a pinyin whose length would reach the end of the array, so a truncated
            // tail adds no entry.
            if (correctPinyin[offset2] + offset2 + 1 >= correctPinyin.length) {
                break;
            }
            candInfo = correctInfo[offset1++];
            correctInfoTemp = new CorrectInfo();
            correctInfoTemp.pinyin = new StringBuilder().append(correctPinyin,
                    offset2 + 1, correctPinyin[offset2]).toString();
            offset2 += correctPinyin[offset2] + 1;
            if (candInfo != 0) {
                correctInfoTemp.num = candInfo;
                // Type and position reads stop at the array end, but offset1 still advances by the
                // full count, so the next iteration's offset check ends the loop.
                for (j = offset1; j < offset1 + candInfo && j < correctInfo.length; j++) {
                    correctInfoTemp.type.add(correctInfo[j] >> 8);
                    correctInfoTemp.pos.add(correctInfo[j] & 0x00ff);
                }
                offset1 += candInfo;
            }
            listCloudCorrectInfo.add(correctInfoTemp);
        }
    }

    /**
     * Clears and refills the word list and, when given, the info list. Info for word i comes from
     * data[i + 1], and the words are nul-separated from start onward. Example: count 2 reads info
     * from chars 1 and 2 and words from index 3.
     */
    private boolean splitCloudResult(List<CharSequence> listCloudWord,
            List<ExtraCloudInfo> listCloudInfo, char[] data, int size, int start) {
        if (listCloudWord == null || data == null || size < 0) {
            return false;
        }

        listCloudWord.clear();
        boolean infoIsNull = false;
        if (listCloudInfo != null) {
            listCloudInfo.clear();
        } else {
            infoIsNull = true;
        }

        for (int i = 0; i < size; i++) {

            if (infoIsNull == false) {
                ExtraCloudInfo cloudInfo = new ExtraCloudInfo();
                // The high byte is the cloud dictionary type and bit 0 the correction flag, the
                // same bit splitCloudCorrectData reads.
                cloudInfo.cloudDictType = data[i + 1] >> 8;
                cloudInfo.cloudCorrect = (data[i + 1] & 0x01) > 0 ? true : false;
                listCloudInfo.add(cloudInfo);
            }

            StringBuilder cand = new StringBuilder(
                    MAX_CLOUD_OUTPUT_LENGTH);
            int offset = 0;
            // Each scan stops at the first nul and resumes after it; an empty string is not added,
            // so the word list can end up shorter than size.
            for (int j = start; j < MAX_CLOUD_OUTPUT_LENGTH; j++) {
                if (data[j] != 0) {
                    offset++;
                    cand.append(data[j]);
                } else {
                    if (offset > 0) {
                        listCloudWord.add(cand);
                    }
                    start = j + 1;
                    break;
                }
            }
        }
        // Correction details are rebuilt only for as many words as were parsed, so
        // mCloudCorrectInfo matches mCloudWord by index.
        if (listCloudWord.size() > 0) {
            splitCloudCorrectResult(this.mCloudCorrectInfo, mOutputCloudCorrectInfo,
                    mOutputCloudPinyin, listCloudWord.size());
            return true;
        } else {
            return false;
        }

    }

    /**
     * Chars before the first comma go to correct and the rest to newChars; later commas are
     * dropped. "ab,cd" yields "ab" and "cd", and the scan ends at a nul or after 128 chars.
     */
    private void splitCorrectResult(char[] chars, StringBuilder correct, StringBuilder newChars) {
        boolean isCorrect = false;
        correct.setLength(0);
        newChars.setLength(0);
        for (int index = 0; index < MAX_CORRECT_RESULT_LENGTH; index++) {
            if (chars[index] == 0) {
                break;
            }
            if (chars[index] == ',') {
                isCorrect = true;
                continue;
            }
            if (isCorrect) {
                newChars.append(chars[index]);
            } else {
                correct.append(chars[index]);
            }
        }
    }

    /**
     * Fills the word and info lists with each entry at the same index readIndex + offset; each
     * entry is a nul-terminated word followed by the info block read by loadExtraInfo.
     */
    private void splitNewCandidates(char[] candidates, int length, List<CharSequence> list,
            List<ExtraCandidateInfo> infoList, int offset) {
        int startIndex = 0;
        int readIndex = 0;

        try {
            while (readIndex < length) {
                StringBuilder str = StringPool.allocStringCompact(candidates, startIndex);
                if (str != null) {
                    startIndex += str.length() + 1;
                    list.add(readIndex + offset, str);
                } else {
                    list.add(readIndex + offset, EMPTY_TEXT);
                }
                ExtraCandidateInfo ecInfo = StringPool.allocExtraCandidateInfo();
                // The returned index is where the next word begins, so any error in the info
                // length shifts every later entry.
                startIndex = loadExtraInfo(candidates, startIndex, ecInfo);
                infoList.add(readIndex + offset, ecInfo);
                readIndex++;
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Every comma stores the text collected so far in original[index] and starts again, and the
     * nul stores the rest in candidate[index]: "2,a" gives "2" and "a". With no nul within 128
     * chars, candidate[index] is not set.
     */
    private void splitPhoneKeyCorrectResult(char[] chars, String[] original, String[] candidate,
            int index) {
        StringBuilder corrected = new StringBuilder();
        corrected.setLength(0);

        for (int i = 0; i < MAX_CORRECT_RESULT_LENGTH; i++) {
            if (chars[i] == '\0') {
                candidate[index] = corrected.toString();
                break;
            } else if (chars[i] == ',') {
                original[index] = corrected.toString();
                corrected.setLength(0);
            } else {
                corrected.append(chars[i]);
            }
        }
    }

    /**
     * Only pinyin and wubi input take part in cloud input.
     */
    public static final boolean supportCloudInput(int type) {
        return type == IME_TYPE_PINYIN || type == IME_TYPE_WUBI;
    }

    public static final boolean supportHardKeyboard(int keyboardType) {
        return (keyboardType == IME_KEYBOARD_QWERTY
                || keyboardType == IME_KEYBOARD_PHONE
                || keyboardType == IME_KEYBOARD_COMPACT_QWERTY);
    }

    /**
     * Reads up to MAX_COMPOSING_LENGTH chars into the shared buffer; a count of 0 or less leaves
     * the builder empty.
     */
    private void updateComposing(final StringBuilder composingText) {
        composingText.setLength(0);
        int countOfUncommittedChars = getComposingTextNative(mOutputChars, MAX_COMPOSING_LENGTH);
        if (countOfUncommittedChars <= 0) {
            return;
        }
        composingText.append(mOutputChars, 0, countOfUncommittedChars);
    }

    private final native void native_finalize();

    private final native boolean native_setup(Context context);

    public char[] mCursorFlags = new char[MAX_WORD_LENGTH * 2];

    public short[] mOutputCorrectInfo = new short[MAX_COMPOSING_LENGTH * 2];

    /**
     * Shared scratch buffer of 1024 * 4 + 256 = 4352 chars that most native reads write into;
     * results are copied into builders or lists before another call reuses it.
     */
    private char[] mOutputChars = new char[MAX_COMPOSING_LENGTH * 4 + 256];

    /**
     * Holds a nul-terminated word, written by the core in getFirstCandBeforeCaAdjust and by
     * selectHWCandidate before its native call.
     */
    private char[] mCaFirstWord = new char[MAX_WORD_LENGTH];

    private byte[] mOutputBytes = new byte[17 * 48];

    /**
     * Per-character x and y positions, filled in getInputTextWithPos, with the same length as
     * mOutputCorrectInfo.
     */
    private short[] mOutputPosX = new short[MAX_COMPOSING_LENGTH * 2];

    private short[] mOutputPosY = new short[MAX_COMPOSING_LENGTH * 2];

    private char[] mToneChars = new char[MAX_TONE_LENGTH * MAX_WORD_LENGTH];

    private long mNativeContext;
    /**
     * Status bits from the last key, association, prediction or slide call, read by
     * updateComposingText and the candidate append methods.
     */
    private int mStatus;

    /**
     * Correction record for one cloud word: its pinyin and num pairs of type and position, stored
     * by index in pos and type.
     */
    private class CorrectInfo {
        public int num = 0;

        public List<Integer> pos = new ArrayList<Integer>();

        public List<Integer> type = new ArrayList<Integer>();

        public String pinyin = "";

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append("Pinyin:");
            result.append(pinyin);
            result.append("\n");
            result.append("CorrectNum:");
            result.append(num);
            result.append("\n");
            for (int i = 0; i < num; i++) {
                result.append("Position:");
                result.append(pos.get(i));
                result.append("\t");
                result.append("Type:");
                result.append(type.get(i));
                result.append("\n");
            }
            return result.toString();
        }
    }

    public interface ByteArrayReplySheet extends IMEInterface.ReplySheet {
        @Override
        public void onWorkFinishCallBack(int requestId, byte[] data, Context mContext);
    }

    /**
     * Serializable, which lets a job that refers to it travel in the Bundle built by pushACoreJob.
     */
    public interface ReplySheet extends Serializable {
        public void onWorkFinishCallBack(int requestId, byte[] data, Context mContext);
    }

    /**
     * Set by the constructor when the native crash log file exists; while true, extractDictFile
     * does not take the quick exit for the system dictionary and checks its MD5 instead.
     */
    private static boolean mCrashFileExist = false;

    /**
     * Shared copy buffer for extractSplitedDictFile, so concurrent calls of it share one array.
     */
    protected static byte[] buf = new byte[BUFFER_SIZE];

    /**
     * Copies the dictionary assets into app storage and opens them in the core, and sends library
     * version and path details to the native side.
     */
    private static class DictionaryManager {
        private static final String SYS_DICT_NAME = "sgim_sys.bin";

        /**
         * Every name here is extracted from "raw/" plus the name into the cell dictionary path;
         * the system dictionary in this list gets the MD5 check in extractDictFile.
         */
        private static final String[] DICT_FILE_NAME = {
                "sgim_aid.bin", "sgim_bh.bin", "sgim_gd_cf.bin", "sgim_cor.bin",
                "sgim_gd_aa.bin", "sgim_gd_abg.bin", "sgim_gd_asso_sc.bin", "sgim_gd_bc.bin",
                "sgim_gd_bcd.bin", "sgim_gd_bigram.bin", "sgim_gd_bsa.bin", "sgim_gd_cagram.bin",
                "sgim_gd_em.bin", "sgim_gd_em_wx.bin", "sgim_gd_ndata.bin", "sgim_gd_smile.bin",
                "sgim_gd_splt.bin", "sgim_gd_sw_sys.bin", "sgim_gd_sw_ts.bin",
                "sgim_gd_timeaware.bin", "sgim_gd_trad_conv.bin", "sgim_gd_uc.bin",
                "sgim_gd_ucd.bin", "sgim_gd_um.bin", "sgim_gd_wb.bin", "sgim_gd_zly.bin",
                "sgim_InputStr.bin", "sgim_ip.bin", "sgim_ma.bin", "sgim_name.bin",
                "sgim_pos.bin", "sgim_prefix_table.bin", "sgim_py.bin", "sgim_qr.bin",
                "sgim_sp.bin", "sgim_sys.bin", "sgim_gd_csmile.bin", "sgim_gd_asso_bt.bin",
                "sgim_gd_asso_bs.bin", "sgim_en_cor.bin", "sgim_en_ngram.bin",
                "sgim_en_phrase.bin", "sgim_en_sys.bin", "sgim_en_te.bin", "sgim_en_verb.bin",
                "sgim_en_noun.bin", "sgim_gd_br.bin", "sgim_gd_wbcode_search.bin",
                "sgim_core_ml_trie.bin", "sgim_gd_core_ml.bin", "sgim_gd_blfx.bin"
        };

        /**
         * Returns true without copying when an existing file can be kept, otherwise unzips the
         * asset into filePath. The do/while(false) block lets forced skip every check by breaking
         * out to the extraction.
         */
        private static boolean extractDictFile(Context context,
                String dictFileName_arc, String dictFileName, String filePath, boolean forced) {

            InputStream input = null;
            int readLen = 0;
            boolean ret = false;
            do {
                if (forced) {
                    break;
                }
                File file = new File(filePath + dictFileName);
                if (SYS_DICT_NAME.equals(dictFileName)) {
                    // With no crash log and a non-empty file, the system dictionary is kept
                    // without hashing; after a native crash its digest must also match.
                    if (!IMEInterface.mCrashFileExist && file.exists() && file.isFile()
                            && 0 != file.length()) {
                        return true;
                    }
                    try {
                        // A failure while reading the digest or the asset is swallowed by the
                        // empty catch, and the code falls through to extraction.
                        String fileMd5 = CoreString.getMD5(file);
                        StringBuilder stringBuilder = new StringBuilder();
                        byte[] bytes = new byte[16];
                        input = context.getAssets().open("dictmd5");
                        while (true) {
                            readLen = input.read(bytes);
                            if (readLen == -1) {
                                break;
                            } else {
                                stringBuilder.append(new String(bytes, 0, readLen));
                            }
                        }
                        String MD5inAsset = SettingManager.EncryptUtil.Decrypt(
                                stringBuilder.toString(), "YOUR_DICTMD5_KEY");
                        // The file is kept only when it exists, is non-empty and its MD5 equals
                        // the expected digest decrypted from the dictmd5 asset; any mismatch
                        // re-extracts it.
                        if (file.exists() && file.isFile() && 0 != file.length()
                                && MD5inAsset.equals(fileMd5)) {
                            return true;
                        }
                    } catch (Exception e) {
                    } finally {
                        StreamUtil.closeStream(input);
                    }
                } else if (file.exists() && file.isFile() && 0 != file.length()) {
                    return true;
                }
            } while (false);

            // Extraction goes through ZipUtil, so the asset is stored compressed; any exception
            // leaves ret false.
            AssetManager am = context.getAssets();
            input = null;
            try {
                input = am.open(dictFileName_arc);
                ZipUtil.outputFile(input, filePath, dictFileName);

                ret = true;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
            } finally {
                StreamUtil.closeStream(input);
            }

            return ret;
        }

        /**
         * The call comes before "&& ok", so every file is still attempted after a failure; the
         * result is true only when all succeeded.
         */
        private static boolean extractDictFiles(Context context,
                String[] dictFileNameList, String filePath, boolean forced) {
            boolean ok = true;
            for (String dictFileName : dictFileNameList) {
                ok = extractDictFile(context, "raw/" + dictFileName, dictFileName,
                        filePath, forced) && ok;
            }

            return ok;
        }

        /**
         * Extracts one scel asset to the hot cell dictionary path, with the same skip and force
         * rules as extractDictFile.
         */
        private static boolean extractHuiciDictFiles(Context context, boolean forced) {
            boolean ok = true;

            ok = extractDictFile(context,
                    "raw/huici_hotcell_dict.scel",
                    "huici_hotcell_dict.scel",
                    Environment.HOT_CELL_DICT_PATH, forced) && ok;

            return ok;
        }

        /**
         * Joins several assets, in array order, into one output file; an existing non-empty file
         * is kept unless forced. Any IO failure returns false and can leave a partly written file
         * behind.
         */
        private static boolean extractSplitedDictFile(Context context, String[] assetFiles,
                String saveFilename, String savePath, boolean forced) {

            if (!forced) {
                File file = new File(savePath + saveFilename);
                if (file.exists() && file.isFile() && 0 != file.length()) {
                    return true;
                }
            }

            AssetManager am = context.getAssets();
            InputStream input = null;

            BufferedOutputStream output = null;
            FileOutputStream fileOutput = null;
            try {
                fileOutput = new FileOutputStream(savePath + saveFilename);
                output = new BufferedOutputStream(fileOutput, BUFFER_SIZE);
                for (String assetFile : assetFiles) {
                    input = am.open(assetFile);
                    int readLen = 0;
                    while ((readLen = input.read(buf, 0, BUFFER_SIZE)) > 0) {
                        output.write(buf, 0, readLen);
                    }
                    output.flush();
                    StreamUtil.closeStream(input);
                }
                return true;
            } catch (FileNotFoundException e) {
                Log.e(TAG, e.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                StreamUtil.closeStream(input);
                StreamUtil.closeStream(output);
                StreamUtil.closeStream(fileOutput);
            }
            return false;
        }

        /**
         * An UnsatisfiedLinkError is swallowed, and because the two posts sit in the same try,
         * they are skipped when the library fails to load.
         */
        public static void loadIMELibrary(Context context) {
            try {
                System.loadLibrary("sogouime_sdk");
                postIMEVersionInfoToNative();
                postIMEParamsToNative();
            } catch (UnsatisfiedLinkError ule) {
            }
        }

        /**
         * Extracts the dictionaries, creates the log and statistics folders if missing, then opens
         * the core with the four paths and a flag of 2. The result reports only whether extraction
         * succeeded; the native open result is not checked.
         */
        private static boolean openDictFile(Context context, IMEInterface inputMethodUtil,
                boolean forced) {
            String userDataPath = Environment.SYSTEM_USER_DICT_FOLDER;
            String cellDictPath = Environment.CELL_BIN_PATH;
            String logPath = ErrorTrace.CORE_LOG_SDCARD_PATH;
            String inputStatisPath = Environment.SER_DATA_FILE_NEW_PATH;

            boolean extracted = extractDictFiles(context, DICT_FILE_NAME, cellDictPath, forced);
            File file = new File(logPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File file2 = new File(inputStatisPath);
            if (!file2.exists()) {
                file2.mkdirs();
            }

            inputMethodUtil.open(
                    userDataPath.getBytes(),
                    cellDictPath.getBytes(),
                    logPath.getBytes(),
                    inputStatisPath.getBytes(),
                    2);

            return extracted;
        }

        /**
         * Forces a fresh extraction after a version change or when settings say a previous
         * extraction failed. It then records the outcome, so a failed extraction sets the
         * need-extract flag and forces extraction on the next launch.
         */
        public static void openDictionary(Context context, IMEInterface inputMethodUtil) {
            boolean ret = false;
            boolean forceUncompress = false;
            boolean forceUpgradeDictFiles = false;
            if (SettingManager.getInstance(context).isNewVersion()) {
                forceUpgradeDictFiles = true;
            }

            forceUncompress = forceUncompress || forceUpgradeDictFiles;
            forceUncompress = forceUncompress
                    || SettingManager.getInstance(context).isNeedExtractDict();

            ret = openDictFile(context, inputMethodUtil, forceUncompress);

            if (forceUpgradeDictFiles) {
                SettingManager.getInstance(context).setBuildId(false , false );
            }

            SettingManager settingPreference = SettingManager.getInstance(context);
            if (ret) {
                settingPreference.setIsNeedExtractDict(false, false ,
                        true );
            } else {
                settingPreference.setIsNeedExtractDict(true, false ,
                        true );

            }
        }

        /**
         * Sends each value as a char array with its length and a type tag: package name, ANR log
         * path, native crash log path, crash time path and the version manager preferences file.
         * The native return codes are not checked.
         */
        public static void postIMEParamsToNative() {
            String packageName = BaseInterfaceImpl.sBaseInterfaceImplContext
                    .getPackageName();
            int ret = IMEInterface.postParamsToNative(packageName.toCharArray(),
                    packageName.length(),
                    IMEInterface.PARAM_TYPE_PACKAGE_NAME);

            String ANRLog = ErrorTrace.ANR_TRACE_LOCAL_PATH;
            ret = IMEInterface.postParamsToNative(ANRLog.toCharArray(), ANRLog.length(),
                    IMEInterface.PARAM_TYPE_ANR_LOG_PATH);
            String nativeCrashLog = ErrorTrace.NATIVE_CRASH_LOG_PATH;
            ret = IMEInterface.postParamsToNative(nativeCrashLog.toCharArray(),
                    nativeCrashLog.length(),
                    IMEInterface.PARAM_TYPE_NATIVE_CRASH_LOG_PATH);
            String nativeCrashTime = ErrorTrace.NATIVE_CRASH_TIME_FILE_PATH;
            ret = IMEInterface.postParamsToNative(nativeCrashTime.toCharArray(),
                    nativeCrashTime.length(),
                    IMEInterface.PARAM_TYPE_CRASH_TIME_PATH);

            // Path of the version manager preferences file, built from the package name under the
            // app's shared_prefs folder.
            String versionManagerPath = "/data/data/" + packageName
                    + "/shared_prefs/version_manager.xml";
            ret = IMEInterface.postParamsToNative(versionManagerPath.toCharArray(),
                    versionManagerPath.length(),
                    IMEInterface.PARAM_TYPE_VERSION_MANAGER_PATH);
        }

        /**
         * Builds one multi-line text with app, platform, core, dictionary and build versions plus
         * the theme name, and hands it to the core with its length.
         */
        public static void postIMEVersionInfoToNative() {
            Context inputService = BaseInterfaceImpl.sBaseInterfaceImplContext;
            String appVersion = SettingManager.getInstance(inputService).getVersionName();
            String andVersion = SettingManager.getInstance(inputService).getPlatformName();
            String coreVersion = VersionManager.getInstance(inputService)
                    .getUsingVersionCode("sogouime_sdk");
            String dictVersion = SettingManager.getInstance(inputService).getDictVersion();
            String buildVersion = VersionManager.getInstance(inputService).getUsingVersionCode(
                    "magic");
            String skinName = SettingManager.getInstance(inputService).getCurrentUseThemeName();

            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append("\n[App version] ").append(appVersion).append("  [Android version] ")
                    .append(andVersion).append("\n");
            strBuilder.append("[Core version] ").append(coreVersion).append("  [Dict version] ")
                    .append(dictVersion);
            strBuilder.append("\n[App bulid] ").append(buildVersion);
            strBuilder.append("\n[Theme name] ").append(skinName);
            strBuilder.append("\n");
            int ret = IMEInterface.postVersionInfoToNative(strBuilder.toString().toCharArray(),
                    strBuilder.length());
        }
    }

    /**
     * Four chars that the core fills during getCloudCacheResult; static, so all instances share it
     * and destroyCloudInput sets it back to null.
     */
    private static char[] mCloudInputSessionId = null;

    public static int mCloudUploadLen = -1;

    /**
     * Set to -1 by resetCloudInput to mark that no download length is known.
     */
    public static int mCloudDownLen = -1;

    public static String mCloudExtraDictVersion = null;

    /**
     * Stroke labels from resources, static and filled only on the valid-APK path of getInstance.
     */
    private static String[] mStrokeArray;

    /**
     * Word-to-info map filled by getCloudAssocStream, in the order the local candidates were read.
     */
    public LinkedHashMap<String, ExtraCandidateInfo> cloudAssocInfos;

    private CloudAssocData.ServerResponseBody mCloudAssocOutputResponse;

    private CloudAssocData.ServerResponseBody mCloudOutputResponse;

    private CloudRequestInfo mCloudRequestInfo;

    private byte[] mCommitSearchInputData;

    private byte[] mCommitSearchUploadData;

    private char[] mCommitSearchParsedData;

    private String mCurCommitSearchEditText;

    private ArrayList<String> mCurCommitSearchKeywordList;

    /**
     * Input text captured when a cloud request is prepared, read back through
     * getLatestCloudInputText.
     */
    private StringBuilder mLatestCloudInpuText = new StringBuilder();

    public Map<String, String> mSmartSearchKeyValueMap = new HashMap<String, String>();

    public Map<String, String> mSmartSearchPingbackKeyValueMap = new HashMap<String, String>();

    /**
     * Sizes used by initCloudInput: 4096 input bytes, an expandable output starting at 512 bytes,
     * and 2048 chars for parsed output, which is also the scan limit in splitCloudResult.
     */
    public final int MAX_CLOUD_INPUT_LENGTH = 4096;

    public final int INIT_CLOUD_OUTPUT_LENGTH = 512;

    public final int MAX_CLOUD_OUTPUT_LENGTH = 2048;

    public final int IME_NO_CLOUD = -4;

    public final int IME_ERROR = -1;

    private byte[] mCloudInputBytes = null;

    private ExpandableByteArray mCloudOutputBuffer = null;

    private char[] mOutputCloudChars = null;

    private short[] mOutputCloudCorrectInfo = null;

    private char[] mOutputCloudPinyin = null;

    /**
     * Cloud words and their correction records, refilled together by splitCloudResult so that
     * entry i of each belongs to the same word.
     */
    private List<CharSequence> mCloudWord = null;

    private List<CorrectInfo> mCloudCorrectInfo = null;

    private List<String> mCloudAssocPrefWords = new ArrayList<String>();

    private List<Boolean> mCloudCorrect = null;

    private List<CharSequence> mCloudAlternativeWord = null;

    private List<ExtraCloudInfo> mCloudInfo = null;

    /**
     * Replaced by callCoreWorker whenever a job fails, so it is not final.
     */
    private SogouCoreWorkerThread mSogouCoreWorker;

    private final Context mContext;

    /**
     * Private so that instances come only from getInstance. Field initializers, mHandler included,
     * run before this body, so the handler is ready when a setup failure posts its toast.
     */
    private IMEInterface(Context context) {
        try {
            // Checked before native_setup, so the crash log from a previous run decides whether
            // the system dictionary is verified during this run's extraction.
            final File f = new File(ErrorTrace.NATIVE_CRASH_LOG_PATH);
            if (f.exists()) {
                mCrashFileExist = true;
            } else {
                mCrashFileExist = false;
            }
        } catch (Exception e) {
            mCrashFileExist = false;
        }

        // Setup uses the base context; the context passed in is kept for the worker thread and for
        // recreating it in callCoreWorker.
        boolean ret = native_setup(BaseInterfaceImpl.sBaseInterfaceImplContext);
        if (!ret) {

            final Message message = mHandler.obtainMessage();
            message.what = MSG_SHOW_TOAST_LONG;
            message.obj = BaseInterfaceImpl.sBaseInterfaceImplContext
                    .getString(R.string.check_key);
            mHandler.sendMessage(message);
        }

        this.mSogouCoreWorker = new SogouCoreWorkerThread(context);
        this.mContext = context;
    }



    /**
     * Bound to the main looper, so core jobs and toasts run on the UI thread whichever thread sent
     * them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Read for every message; toast messages carry no job, so the value is null and unused
            // on that path.
            Job job = (Job) msg.getData().getSerializable("job");
            switch (msg.what) {
                case MSG_CALL_CORE_WORKER: {
                    callCoreWorker(job);
                    break;
                }
                case MSG_SHOW_TOAST_LONG: {
                    if (msg.obj != null) {
                        String string = (String) msg.obj;
                        Toast toast = Toast.makeText(BaseInterfaceImpl.sBaseInterfaceImplContext, string,
                                Toast.LENGTH_LONG);
                        toast.show();
                    }
                }
            }
        }
    };

    /**
     * Candidate list size at which paging hands loaded pages to StringPool.collectGarbage; changed
     * through setCapacity.
     */
    private int mCapacity = CANDIDATES_CAPACITY;

    /**
     * Index within the loaded candidate list of the page the core is showing; reset to 0 by
     * handleInput and moved one page at a time by the paging methods.
     */
    private int mLocalOffset = 0;

    /**
     * Offset saved just before a key is handled, so resetLocalOffset and restoreSourceState can
     * return to the page shown before that key.
     */
    private int mLastLocalOffset = 0;

    public boolean mSourceFromSougIME;
}
