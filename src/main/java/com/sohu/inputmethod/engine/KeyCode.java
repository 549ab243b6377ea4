/*
 * Defines the integer codes the input engine uses for keys and gestures, and a few range tests
 * over them. Digits and lowercase Latin letters use their ASCII values, phone keypad keys sit from
 * 0xA000, most function keys use negative codes or the 0xF000 area, and user-defined symbols count
 * down from -10001. The static predicates classify a code by those ranges, and isInputArea
 * combines them to decide whether a key belongs to the input area; phoneCode2Number turns a keypad
 * code back into its digit code.
 */
package com.sohu.inputmethod.engine;

/**
 * for I/O signal definition.
 */
public class KeyCode
{
    /**
     * True for keypad, a–z, 0–9 and user-defined symbol codes, plus '@' (64). Space (32), enter
     * (10) and uppercase letters give false, as do the negative function codes, since all of them
     * lie outside -10001..-10005. KEYCODE_PUNCT (0xA001) counts as input because it falls in the
     * keypad range.
     */
    public static boolean isInputArea(int keyCode)
    {
        return (isPhoneCode(keyCode) || isLatinCode(keyCode) || isNumberCode(keyCode) || isUDSymbolCode(keyCode) || (keyCode == KEYCODE_PUNCT_MULTI)); 
    }
    
    /**
     * Inclusive range 97..122, ASCII 'a' to 'z'; uppercase 'A' (65) lies outside it.
     */
    public static boolean isLatinCode(int keyCode)
    {
        return (keyCode >= KEYCODE_A && keyCode <= KEYCODE_Z); 
    }
    
    /**
     * Inclusive range 48..57. The stroke codes below (49..54) reuse these values, so every stroke
     * code also passes this test.
     */
    public static boolean isNumberCode(int keyCode)
    {
        return (keyCode >= KEYCODE_0 && keyCode <= KEYCODE_9); 
    }

    /**
     * Inclusive range 0xA000..0xA009, so 0xA001 (KEYCODE_PUNCT) passes even though it has no
     * keypad letter name, while 0xA00A and above (KEYCODE_QW, KEYCODE_ER, KEYCODE_TY) fail.
     */
    public static boolean isPhoneCode(int keyCode)
    {
        return (keyCode >= KEYCODE_PHONE_0 && keyCode <= KEYCODE_PHONE_MAX); 
    }
    
    /**
     * The user-defined symbol codes run downward, so the bounds are reversed compared with the
     * other tests: the accepted range is -10005..-10001 inclusive, from KEYCODE_UD_SYMBOL_5 up to
     * KEYCODE_UD_SYMBOL_1.
     */
    public static boolean isUDSymbolCode(int keyCode)
    {
        return (keyCode <= KEYCODE_BASE_UD_SYMBOL && keyCode >= KEYCODE_UD_SYMBOL_5); 
    }
    
    /**
     * Shifts a keypad code onto the ASCII digits: KEYCODE_ABC (0xA002) gives 48 + 2 = 50, which is
     * KEYCODE_2. The input is not checked, so callers must pass a code that satisfies isPhoneCode;
     * other codes give values outside 48..57.
     */
    public static int phoneCode2Number(int keyCode)
    {
        return (KEYCODE_BASE_NUM + keyCode - KEYCODE_PHONE_0);
    }
    
    /**
     * Gesture codes 1..16 share numbers with other constants here, e.g. GESTURE_CODE_PAGEUP and
     * KEYCODE_ENTER are both 10, so a value's meaning depends on which set the caller is handling.
     */
    public static final int GESTURE_CODE_SPACE          =   1;
    public static final int GESTURE_CODE_ENTER          =   2;
    
    public static final int GESTURE_CODE_SPLITTER       =   3;
    public static final int GESTURE_CODE_DELETE         =   4;
    public static final int GESTURE_CODE_CLEAR          =   5;
    public static final int GESTURE_CODE_EDIT           =   6;
    public static final int GESTURE_CODE_PERIOD         =   7;
    public static final int GESTURE_CODE_COMMA          =   8;
    public static final int GESTURE_CODE_SYMBOL         =   9; // 符号键
    public static final int GESTURE_CODE_PAGEUP         =  10;
    public static final int GESTURE_CODE_PAGEDOWN       =  11;
    public static final int GESTURE_CODE_MORE           =  12;
    public static final int GESTURE_CODE_RETURN         =  13;
    public static final int GESTURE_CODE_SETTINGS       =  14;
    public static final int GESTURE_CODE_SWITCH         =  15;
    public static final int GESTURE_CODE_OPTION         =  16;

    // Special code.
    public static final int KEYCODE_SYSTEM_IME_CHANGE           =  -3;
    /**
     * Negative special codes cannot fall into the ASCII, keypad or 0xF000 ranges, so none of the
     * positive range tests accept them.
     */
    public static final int KEYCODE_KEYBOARD_CHANGE             =  -2;
    public static final int KEYCODE_SHIFT                       =  -1;
    public static final int KEYCODE_BACKSPACE                   =  -5;
    public static final int KEYCODE_FN                          =  -8;
    public static final int KEYCODE_ALT                         =  -6;
    public static final int KEYCODE_CTRL                        =  -7;
    
    /**
     * The page navigation codes occupy -221..-223, with KEYCDDE_PAGEDOWN at -222 between the
     * first-page and page-up codes.
     */
    public static final int KEYCODE_FIRSTPAGE                   =  -221;
    // Page up
    public static final int KEYCODE_PAGEUP                      =  -223;
    // Pagedown
    public static final int KEYCDDE_PAGEDOWN                    =  -222;
    // Clear input
    public static final int KEYCODE_CLEARINPUT                  =  -105;
    
    // digits
    public static final int KEYCODE_BASE_NUM               =  48;
    /**
     * KEYCODE_BASE_NUM and KEYCODE_0 are both 48, the base that phoneCode2Number adds keypad
     * offsets to.
     */
    public static final int KEYCODE_0                      =  48;
    public static final int KEYCODE_1                      =  49;
    public static final int KEYCODE_2                      =  50;
    public static final int KEYCODE_3                      =  51;
    public static final int KEYCODE_4                      =  52;
    public static final int KEYCODE_5                      =  53;
    public static final int KEYCODE_6                      =  54;
    public static final int KEYCODE_7                      =  55;
    public static final int KEYCODE_8                      =  56;
    public static final int KEYCODE_9                      =  57;
    
    // Latins
    public static final int KEYCODE_A                      =  97;
    /**
     * Letters follow KEYCODE_A (97) one by one through KEYCODE_Z (122); KEYCODE_BASE_LATIN below
     * has the same value, 97.
     */
    public static final int KEYCODE_B                      =  98;
    public static final int KEYCODE_C                      =  99;
    public static final int KEYCODE_D                      =  100;
    public static final int KEYCODE_E                      =  101;
    public static final int KEYCODE_F                      =  102;
    public static final int KEYCODE_G                      =  103;
    public static final int KEYCODE_H                      =  104;
    public static final int KEYCODE_I                      =  105;
    public static final int KEYCODE_J                      =  106;
    public static final int KEYCODE_K                      =  107;
    public static final int KEYCODE_L                      =  108;
    public static final int KEYCODE_M                      =  109;
    public static final int KEYCODE_N                      =  110;
    public static final int KEYCODE_O                      =  111;
    public static final int KEYCODE_P                      =  112;
    public static final int KEYCODE_Q                      =  113;
    public static final int KEYCODE_R                      =  114;
    public static final int KEYCODE_S                      =  115;
    public static final int KEYCODE_T                      =  116;
    public static final int KEYCODE_U                      =  117;
    public static final int KEYCODE_V                      =  118;
    public static final int KEYCODE_W                      =  119;
    public static final int KEYCODE_X                      =  120;
    public static final int KEYCODE_Y                      =  121;
    public static final int KEYCODE_Z                      =  122;

    // Phone keys
    public static final int KEYCODE_PHONE_0             = 0xA000;
    /**
     * Each keypad key carries its digit as the offset from KEYCODE_PHONE_0, so KEYCODE_WXYZ
     * (0xA009) is both the 9 key and the upper bound KEYCODE_PHONE_MAX; no keypad letter constant
     * is defined for offset 1.
     */
    public static final int KEYCODE_ABC                 = 0xA002;
    public static final int KEYCODE_DEF                 = 0xA003;
    public static final int KEYCODE_GHI                 = 0xA004;
    public static final int KEYCODE_JKL                 = 0xA005;
    public static final int KEYCODE_MNO                 = 0xA006;
    public static final int KEYCODE_PQRS                = 0xA007;
    public static final int KEYCODE_TUV                 = 0xA008;
    public static final int KEYCODE_WXYZ                = 0xA009;
    public static final int KEYCODE_PHONE_MAX           = 0xA009;
    /**
     * Codes from 0xA00A upward lie past KEYCODE_PHONE_MAX, so isPhoneCode rejects them;
     * KEYCODE_BASE_COMPACT_QWERTY and KEYCODE_QW share the value 0xA00A.
     */
    public static final int KEYCODE_BASE_COMPACT_QWERTY = 0xA00A;
    public static final int KEYCODE_ER                  = 0xA00B;
    public static final int KEYCODE_TY                  = 0xA00C;
    public static final int KEYCODE_BASE_PHONE          = 0xA000;
    
    // Symbol
    public static final int KEYCODE_SPACE                 = 32;
    /**
     * 40961 is 0xA001, inside the keypad range, so isPhoneCode accepts it and phoneCode2Number
     * maps it to 49 (KEYCODE_1).
     */
    public static final int KEYCODE_PUNCT                 = 40961;
    /**
     * '@' is tested on its own in isInputArea because 64 lies in none of the ranges checked there.
     */
    public static final int KEYCODE_PUNCT_MULTI           = 64;// '@'
    public static final int KEYCODE_APOSTROPHE            = -29;
    /**
     * Same value as KEYCODE_UD_SYMBOL_1; isUDSymbolCode uses it as the top of its range.
     */
    public static final int KEYCODE_BASE_UD_SYMBOL        = -10001;
    public static final int KEYCODE_QW                    = 0xA00A;
    
    // User defined symbols
    public static final int KEYCODE_UD_SYMBOL_1            = -10001;
    public static final int KEYCODE_UD_SYMBOL_2            = -10002;
    public static final int KEYCODE_UD_SYMBOL_3            = -10003;
    public static final int KEYCODE_UD_SYMBOL_4            = -10004;
    /**
     * KEYCODE_UD_SYMBOL_5 is the lowest value isUDSymbolCode accepts, so the range test covers
     * exactly these five codes.
     */
    public static final int KEYCODE_UD_SYMBOL_5            = -10005;
    
    
    /**
     * ASCII line feed; like KEYCODE_SPACE (32), it lies outside every range that isInputArea
     * tests.
     */
    public static final int KEYCODE_ENTER                 = 10;
    
    // Base code for function keys.
    public static final int KEYCODE_SYMBOL                = 0xf000;
    /**
     * 0xF200 is 61952. The left soft key, right soft key, search, menu and mail codes follow it at
     * offsets 1..5, while the arrow keys sit below it at 0xF170..0xF173.
     */
    public static final int KEYCODE_BASE_FUNCTION         = 0xf200;
    
    // FUNCTION
    public static final int KEYCODE_OPTIONS               = -100;
    public static final int KEYCODE_CAPSLOCK              = -101;   // Alpha lock
    public static final int KEYCODE_VOICE                 = -106;   // Voice input
    public static final int KEYCODE_AltLock_ME722         = 93;
    public static final int KEYCODE_BASE_LATIN                  = 97;
    public static final int KEYCODE_LSK                    = 61953; // Left soft key
    public static final int KEYCODE_RSK                    = 61954; // Right soft key
    public static final int KEYCODE_SEARCH                 = 61955; // Search key
    public static final int KEYCODE_MENU                   = 61956; // Menu key
    public static final int KEYCODE_MAIL                   = 61957; // Mail
    public static final int KEYCODE_LEFT                   = 61808; // Arrow keys
    public static final int KEYCODE_RIGHT                  = 61809;
    public static final int KEYCODE_UP                     = 61810;
    public static final int KEYCODE_DOWN                   = 61811;
    public static final int KEYCODE_CLOSE_ASSOCIATIONS = -45;
    public static final int KEYCODE_DARK_MODE = -44;
    public static final int KEYCODE_COPY = -30;
    public static final int KEYCODE_TEXTSELECT = -37;
    public static final int KEYCODE_FLOAT_WITHDRAW = -250;
    public static final int KEYCODE_MORE_CAND = -26;
    public static final int KEYCODE_PASTE = -31;
    public static final int KEYCODE_CUT = -32;
    public static final int KEYCODE_COPYALL = -33;
    public static final int KEYCODE_CLEAR = -34;
    public static final int KEYCODE_CUTALL = -35;
    public static final int KEYCODE_TEXTSELECT_ALL = -43;
    public static final int KEYCODE_RETURN = -36;
    public static final int KEYCODE_TAB = -38;
    public static final int KEYCODE_SELECT_CLOUD_ALTERNATIVE = -249;
    // 手势
    public static final int KEYCODE_GESTURE = -50;
    // 手势帮助
    public static final int KEYCODE_GESTURE_HELP = -51;
    public static final int KEYCODE_KEYBOARD_EDIT = -202;
    public static final int KEYCODE_KEYBOARD_SEARCH = -203;
    public static final int KEYCODE_JUMP = -207;
    public static final int KEYCODE_SELECT = -255;
    public static final int KEYCODE_STROKE_FILTER = -253;
    public static final int KEYCODE_SINGLE_FILTER = -252;
    public static final int KEYCODE_SELECT_CLOUD = -251;
    public static final int KEYCODE_REFRESH = -254;
    
    // Lenovo keys
    public static final int KEYCODE_LENOVO_COPY        = -41;
    public static final int KEYCODE_LENOVO_CUT         = -42;
    public static final int KEYCODE_LENOVO_CAP_LEFT    = 159;
    public static final int KEYCODE_LENOVO_CAP_RIGHT   = 160;

    // IME List
    public static final int KEYCODE_IME_RAW			   = -60;
    /**
     * The IME switch codes form small negative blocks: -60..-64 for specific input methods,
     * -20..-22 for switching, and -15..-19 for the extension changes and the list of all IME
     * types.
     */
    public static final int KEYCODE_IME_ENGLISH	   	   = -61; // 英语
    public static final int KEYCODE_IME_PINYIN         = -62; // 拼音
    public static final int KEYCODE_IME_BIHUA		   = -63; // 笔画
    public static final int KEYCODE_IME_CHANGE         = -20;  
    public static final int KEYCODE_IME_CHINESE_CHANGE = -21;  
    public static final int KEYCODE_IME_ENGLISH_CHANGE = -22;
    // Functional IMEs (e.g. symbol table IME)
    public static final int KEYCODE_IME_DIGITS         = -23;  // Digits IME
    public static final int KEYCODE_IME_PREDICTION     = -24;  // Prediction IME
    public static final int KEYCODE_SYMBOLTABLE        = -25;
    public static final int KEYCODE_SHOW_DIGIT_CAND    = -28;
    public static final int KEYCODE_COMMITDIGITS       = -104;  // Commit digit IME
    public static final int KEYCODE_PICK_CAND          = -40;  // Pick candidate
    public static final int KEYCODE_SHOW_FUNCTION_WINDOW = -65; 
    public static final int KEYCODE_HW                 = -27;  // HandWrite IME 
    public static final int KEYCODE_IME_HW_FULL_SCREEN = -64;  // HandWrite IME in full screen mode

    // Strokes
    public static final int KEYCODE_TONGPEI	           = 54;  // 6
    /**
     * The stroke keys reuse the ASCII digits 1..6, as their trailing comments show, so
     * KEYCODE_BIHUA_START (49) to KEYCODE_BIHUA_END (54) is the same span as KEYCODE_1..KEYCODE_6.
     */
    public static final int KEYCODE_PIE                = 51;  // 3
    public static final int KEYCODE_NA                 = 52;  // 4
    public static final int KEYCODE_HENG               = 49;  // 1
    public static final int KEYCODE_SHU                = 50;  // 2
    public static final int KEYCODE_ZHE                = 53;  // 5
    public static final int KEYCODE_BIHUA_START        = 49;
    public static final int KEYCODE_BIHUA_END          = 54;
    
    public static final int KEYCODE_IME_EXTENTION_TO_PRE_CHANGE  = -16;
    public static final int KEYCODE_IME_EXTENTION_TO_CN_CHANGE  = -17;
    public static final int KEYCODE_IME_EXTENTION_TO_RAW_CHANGE  = -18;
    public static final int KEYCODE_IME_EXTENTION_TO_EN_CHANGE  = -19;
    // 列出所有的IME类型
    public static final int KEYCODE_IME_LIST_ALL_IMETYPE = -15;
    
    // for Handwriting
    public static final int KEYCODE_HANDWRITING_STOP = -46;
    
    public static final int KEYCODE_PINYINLOCK = -107;
    public static final int KEYCODE_JIANLOCK = -103;
    /**
     * 42 is ASCII '*'.
     */
    public static final int KEYCODE_WUBI_WILDCARD = 42;
    
    // 单手模式
    public static final int KEYCODE_SINGLE_MODE_CHANGE = -70;
    public static final int KEYCODE_SINGLE_MODE_RESET = -71;
    
    /**
     * The index follows the labels in the trailing comments: the backquote at 0, then digits 1..5.
     * For example, index 3 gives KEYCODE_J (106). With six entries, the valid indexes are 0..5.
     */
    public static final int[] HKB_BIHUA_MAP_ARRAY = { 
	KEYCODE_U, // `
	KEYCODE_I, // 1
	KEYCODE_O, // 2
	KEYCODE_J, // 3
	KEYCODE_K, // 4
	KEYCODE_L, // 5

    };
    
}
