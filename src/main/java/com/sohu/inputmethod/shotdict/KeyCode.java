package com.sohu.inputmethod.shotdict;

/**
 * Key code constants as plain ints. Values must stay distinct wherever they share one switch,
 * except for the deliberate aliases marked below.
 */
public class KeyCode {

	public static final int KEYCODE_REFRESH = -254;
	public static final int KEYCODE_SELECT = -255;

	// 笔画键码，使用数字的ASCII码
	public static final int KEYCODE_NA = 52; // 捺4
	public static final int KEYCODE_HENG = 49; // 横线1
	public static final int KEYCODE_SHU = 50; // 竖线2
	public static final int KEYCODE_PIE = 51; // 撇3
	public static final int KEYCODE_ZHE = 53; // 折5
	public static final int KEYCODE_TONGPEI = 54; // 通配
	/**
	 * Stroke codes run from 49 to 54 with no gap, so KEYCODE_NA (52) lies inside this range even
	 * though it is declared first.
	 */
	public static final int KEYCODE_BIHUA_START = KEYCODE_HENG;
	public static final int KEYCODE_BIHUA_END = KEYCODE_TONGPEI;

	//----------------------------------------------------------
	// keyCode definition for 模式键盘
	// mode-based keyboard, include: number keyboard , alphaber keyboard and punct keyboard
	//----------------------------------------------------------
	public static final int KEYCODE_MENU = 0xf204; // == KEYCODE_BASE_FUNCTION + 4
	/**
	 * Function keys sit at KEYCODE_BASE_FUNCTION (0xf200) plus 1 to 5. Arrow keys use the separate
	 * 0xf170 to 0xf173 block.
	 */
	public static final int KEYCODE_MAIL = 0xf205;
	public static final int KEYCODE_SEARCH = 0xf203;
	public static final int KEYCODE_LSK = 0xf201;
    public static final int KEYCODE_RSK = 0xf202;
	public static final int KEYCODE_UP = 0xf172;
	public static final int KEYCODE_DOWN = 0xf173;
	public static final int KEYCODE_LEFT = 0xf170;
	public static final int KEYCODE_RIGHT = 0xf171;
	
	public static final int KEYCODE_BASE_FUNCTION = 0xf200;

	public static final int KEYCODE_IME_BIHUA = -63;
	public static final int KEYCODE_SHOW_FUNCTION_WINDOW = -65;


	public static final int KEYCODE_IME_HW_FULL_SCREEN = -64;
	public static final int KEYCODE_IME_ENGLISH = -61;
	public static final int KEYCODE_IME_RAW = -60;
	public static final int KEYCODE_IME_PINYIN = -62;

	public static final int KEYCODE_IME_LIST_ALL_IMETYPE = -15;
	public static final int KEYCODE_IME_EXTENTION_TO_PRE_CHANGE = -16; // 扩展键盘候选区反选键
	public static final int KEYCODE_IME_EXTENTION_TO_CN_CHANGE = -17; // 扩展键盘切换框反选键
	public static final int KEYCODE_IME_EXTENTION_TO_RAW_CHANGE = -18; // 扩展键盘切换原始
	public static final int KEYCODE_IME_EXTENTION_TO_EN_CHANGE = -19; 

	public static final int KEYCODE_IME_LANGUAGE_CHANGE = -20;
	/**
	 * Alias of -20. The two names cannot both label cases in one switch, because duplicate case
	 * labels do not compile.
	 */
	public static final int KEYCODE_IME_CHANGE = KEYCODE_IME_LANGUAGE_CHANGE;
	public static final int KEYCODE_IME_CHINESE_CHANGE = -21;
	public static final int KEYCODE_IME_ENGLISH_CHANGE = -22;
	public static final int KEYCODE_SYSTEM_IME_CHANGE = -3;
  public static final int KEYCODE_LENOVO_CUT = -42; //剪切
  public static final int KEYCODE_LENOVO_COPY = -41; //复制
	public static final int KEYCODE_IME_DIGITS = -23;
	public static final int KEYCODE_IME_PREDICTION = -24;
	public static final int KEYCODE_SYMBOLTABLE = -25;
  public static final int KEYCODE_JIANLOCK = -103;
	public static final int KEYCODE_HW = -27; // 手写键盘
	public static final int KEYCODE_SHOW_DIGIT_CAND = -28;
	public static final int KEYCODE_MORE_CAND = -26;
	public static final int KEYCODE_APOSTROPHE = -29;

	//编辑操作键码范围
	public static final int KEYCODE_EDIT_BASE = -38;
	/**
	 * An inclusive check from KEYCODE_EDIT_BASE to KEYCODE_EDIT_END covers -38 through -30. That
	 * takes in KEYCODE_TAB at -38 but not -40, -41, -42 or -43.
	 */
	public static final int KEYCODE_EDIT_END = -30;

	public static final int KEYCODE_COPY = -30; //复制
	public static final int KEYCODE_PASTE = -31; //粘贴
	public static final int KEYCODE_CUT = -32; //剪切

	public static final int KEYCODE_COPYALL = -33; //拷贝全部

	public static final int KEYCODE_CLEAR = -34; //清除(剪切)
	public static final int KEYCODE_CUTALL = -35; //全选中剪切

	public static final int KEYCODE_RETURN = -36; //回车
	public static final int KEYCODE_TEXTSELECT = -37; //文本选择
  public static final int KEYCODE_TEXTSELECT_ALL = -43; //全文选择

  /**
   * Same value as KEYCODE_EDIT_BASE.
   */
  public static final int KEYCODE_TAB = -38; //制表
	public static final int KEYCODE_PICK_CAND = -40;


	public static final int KEYCODE_LENOVO_CAP_LEFT = 0x9f;
	public static final int KEYCODE_LENOVO_CAP_RIGHT = 0xa0;
	public static final int KEYCODE_CLEARINPUT       = -105; //输入框内容清除

	// end of 模式键盘
	
	public static final int KEYCODE_WXYZ = 0xa000 + 9;
	public static final int KEYCODE_JKL = 0xa000 + 5;
	public static final int KEYCODE_MNO = 0xa000 + 6;
	public static final int KEYCODE_TUV = 0xa000 + 8;
	public static final int KEYCODE_QW = 0xa000 + 10;
	public static final int KEYCODE_PQRS = 0xa000 + 7;
	public static final int KEYCODE_ER = 0xa000 + 11;
	
	public static final int KEYCODE_TY = 0xa000 + 12;
	
	/**
	 * 10 and 32 are the character codes of '\n' and ' '.
	 */
	public static final int KEYCODE_ENTER = 10;
	public static final int KEYCODE_A = 'a';
	public static final int KEYCODE_B = 'b';
	public static final int KEYCODE_C = 'c';
	public static final int KEYCODE_ABC = 0xa002;
	public static final int KEYCODE_DEF = 0xa003;
	public static final int KEYCODE_GHI = 0xa004;
	public static final int KEYCODE_L = 'l';
	public static final int KEYCODE_M = 'm';
	public static final int KEYCODE_N = 'n';
	public static final int KEYCODE_O = 'o';
	public static final int KEYCODE_P = 'p';
	public static final int KEYCODE_Q = 'q';
	public static final int KEYCODE_R = 'r';
	public static final int KEYCODE_S = 's';
	public static final int KEYCODE_T = 't';
	public static final int KEYCODE_U = 'u';
	public static final int KEYCODE_V = 'v';
	public static final int KEYCODE_W = 'w';
	public static final int KEYCODE_X = 'x';
	public static final int KEYCODE_Y = 'y';
	public static final int KEYCODE_Z = 'z';
	public static final int KEYCODE_D = 'd';
	public static final int KEYCODE_E = 'e';
	public static final int KEYCODE_F = 'f';
	public static final int KEYCODE_G = 'g';
	public static final int KEYCODE_H = 'h';
	public static final int KEYCODE_I = 'i';
	public static final int KEYCODE_J = 'j';
	public static final int KEYCODE_K = 'k';
	public static final int KEYCODE_0 = '0';
	public static final int KEYCODE_1 = '1';
	public static final int KEYCODE_2 = '2';
	public static final int KEYCODE_3 = '3';
	public static final int KEYCODE_4 = '4';
	public static final int KEYCODE_5 = '5';
	public static final int KEYCODE_6 = '6';
	public static final int KEYCODE_7 = '7';
	public static final int KEYCODE_8 = '8';
	public static final int KEYCODE_9 = '9';
	public static final int KEYCODE_PUNCT = 0xa001;
	public static final int KEYCODE_SPACE = 32;

	public static final int KEYCODE_BASE_PHONE = 0xa000;
	/**
	 * Equals KEYCODE_UD_SYMBOL_1. The user-defined symbol codes count down from here.
	 */
	public static final int KEYCODE_BASE_UD_SYMBOL = -10001;
	public static final int KEYCODE_BASE_LATIN = 'a';
	public static final int KEYCODE_BASE_NUM = '0';

	/**
	 * Gesture codes are numbered separately and overlap key codes. For example,
	 * GESTURE_CODE_PAGEUP and KEYCODE_ENTER are both 10, so the two kinds of value must not be
	 * mixed in one lookup.
	 */
	public static final int GESTURE_CODE_SPACE = 1;
	public static final int GESTURE_CODE_ENTER = 2;
	public static final int GESTURE_CODE_SPLITTER = 3;
	
	public static final int KEYCDDE_PAGEDOWN = -222;
	public static final int KEYCODE_FIRSTPAGE = -221;
	public static final int KEYCODE_PAGEUP = -223;
	
	public static final int KEYCODE_COMMITDIGITS = -104;
	
	public static final int KEYCODE_ALT = -6;
	public static final int KEYCODE_CTRL = -7;
	public static final int KEYCODE_FN = -8;
  public static final int KEYCODE_AltLock_ME722 = 93;
		
	
	public static final int KEYCODE_JUMP = -207;

	public static final int KEYCODE_KEYBOARD_CHANGE = -2;
	public static final int KEYCODE_KEYBOARD_EDIT = -202;
	public static final int KEYCODE_KEYBOARD_SEARCH = -203;

	public static final int KEYCODE_OPTIONS = -100;
	public static final int KEYCODE_CAPSLOCK = -101;
	public static final int KEYCODE_SHIFT = -1;
	public static final int KEYCODE_BACKSPACE = -5;

  /**
   * Six entries, the same count as the stroke codes from KEYCODE_BIHUA_START to KEYCODE_BIHUA_END
   * (49 to 54).
   */
  public static final int HKB_BIHUA_MAP_ARRAY[] = { 
		KEYCODE_U, KEYCODE_I, KEYCODE_O, KEYCODE_J, KEYCODE_K, KEYCODE_L 
  };

	public static final int GESTURE_CODE_DELETE = 4;
	public static final int GESTURE_CODE_CLEAR = 5;
	public static final int GESTURE_CODE_EDIT = 6;
	public static final int GESTURE_CODE_PERIOD = 7;
	public static final int GESTURE_CODE_COMMA = 8;
	public static final int GESTURE_CODE_SYMBOL = 9;
	public static final int GESTURE_CODE_PAGEUP = 10;
	public static final int GESTURE_CODE_PAGEDOWN = 11;
	public static final int GESTURE_CODE_MORE = 12;
	public static final int GESTURE_CODE_RETURN = 13;
	public static final int GESTURE_CODE_SETTINGS = 14;
	public static final int GESTURE_CODE_SWITCH = 15;

	//添加手势帮助
	public static final int KEYCODE_GESTURE_HELP = -51;
	public static final int KEYCODE_GESTURE = -50;
	/**
	 * 64 is '@'. It is below 'a', so only the explicit test in isInputArea counts it as input.
	 */
	public static final int KEYCODE_PUNCT_MULTI = 64;

	public static final int GESTURE_CODE_OPTION = 16;


	public static final int KEYCODE_BASE_COMPACT_QWERTY = 0xa00a;
	
	//自定义符号键
	public static final int KEYCODE_UD_SYMBOL_1 = -10001;
	public static final int KEYCODE_UD_SYMBOL_2 = -10002;
	public static final int KEYCODE_UD_SYMBOL_3 = -10003;
	public static final int KEYCODE_UD_SYMBOL_4 = -10004;
	public static final int KEYCODE_UD_SYMBOL_5 = -10005;
	
	/**
	 * True for phone-pad digits, lowercase letters, ASCII digits, user-defined symbols and
	 * KEYCODE_PUNCT_MULTI.
	 */
	public static boolean isInputArea(final int code) {
		return (isPhoneCode(code) || isLatinCode(code) || isNumberCode(code) || isUDSymbolCode(code)
				|| code == KEYCODE_PUNCT_MULTI);
	}

	public static boolean isLatinCode(final int code) {
		// Lowercase only. 'A' to 'Z' (65 to 90) return false.
		return (code >= KEYCODE_A && code <= KEYCODE_Z);
	}

	public static boolean isNumberCode(final int code) {
		return (code >= KEYCODE_0 && code <= KEYCODE_9);
	}

	public static boolean isPhoneCode(final int code) {
		// Inclusive 0xa000 to 0xa009. KEYCODE_PUNCT (0xa001) and the ABC to WXYZ keys all pass.
		return (code >= KEYCODE_PHONE_0 && code <= KEYCODE_PHONE_MAX);
	}
	
	public static boolean isUDSymbolCode(final int code) {
		// The bounds read reversed because the codes are negative. The accepted range is -10005 to
		// -10001.
		return (code <= KEYCODE_UD_SYMBOL_1 && code >= KEYCODE_UD_SYMBOL_5);
	}

	/**
	 * Example: 0xa005 - 0xa000 + '0' gives '5'. There is no range check, so a non-phone code
	 * yields an unrelated number.
	 */
	public static int phoneCode2Number(final int code) {
		return (code - KEYCODE_PHONE_0 + KEYCODE_BASE_NUM);
	}

	public static final int KEYCODE_PHONE_MAX = 0xa009;
	public static final int KEYCODE_PHONE_0 = KEYCODE_BASE_PHONE;

}
