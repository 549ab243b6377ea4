/*
 * Groups the SDK's shared constants as nested enums: key codes for each keyboard layout, function
 * keys, engine setting switches, input modes, handler actions, reset and request kinds, and
 * service response codes. Several enums carry an int realValue. Some of those also have a static
 * validate that checks a raw code against the range between two of their constants. validate stays
 * correct only while those two constants hold the smallest and largest realValue of their enum.
 */
package com.sohu.inputmethod.sdk.base;

/**
 * 基础公共数据
 */
public class BaseCommons
{

	/**
	 * realValue is the char code of the lowercase letter, so the constants run from 'a' (97) to
	 * 'z' (122) with no gaps.
	 */
	public static enum KEYCODE_PY_QWERTY // 全键盘
	{
		PY26_a('a'),
		PY26_b('b'),
		PY26_c('c'),
		PY26_d('d'),
		PY26_e('e'),
		PY26_f('f'),
		PY26_g('g'),
		PY26_h('h'),
		PY26_i('i'),
		PY26_j('j'),
		PY26_k('k'),
		PY26_l('l'),
		PY26_m('m'),
		PY26_n('n'),
		PY26_o('o'),
		PY26_p('p'),
		PY26_q('q'),
		PY26_r('r'),
		PY26_s('s'),
		PY26_t('t'),
		PY26_u('u'),
		PY26_v('v'),
		PY26_w('w'),
		PY26_x('x'),
		PY26_y('y'),
		PY26_z('z');

		public int realValue;

		private KEYCODE_PY_QWERTY(int realValue)
		{
			this.realValue = realValue;
		}

		/**
		 * True for any code from 97 through 122, e.g. 'q' (113) passes while 'A' (65) and 0 fail.
		 */
		public static boolean validate(int input)
		{
			return (input >= PY26_a.realValue && input <= PY26_z.realValue);
		}
	}

	/**
	 * Uses the same 97 to 122 codes as the pinyin letters, so a raw code alone does not tell which
	 * of the two layouts produced it.
	 */
	public static enum KEYCODE_WUBI_QWERTY
	{
		WUBI26_a('a'),
		WUBI26_b('b'),
		WUBI26_c('c'),
		WUBI26_d('d'),
		WUBI26_e('e'),
		WUBI26_f('f'),
		WUBI26_g('g'),
		WUBI26_h('h'),
		WUBI26_i('i'),
		WUBI26_j('j'),
		WUBI26_k('k'),
		WUBI26_l('l'),
		WUBI26_m('m'),
		WUBI26_n('n'),
		WUBI26_o('o'),
		WUBI26_p('p'),
		WUBI26_q('q'),
		WUBI26_r('r'),
		WUBI26_s('s'),
		WUBI26_t('t'),
		WUBI26_u('u'),
		WUBI26_v('v'),
		WUBI26_w('w'),
		WUBI26_x('x'),
		WUBI26_y('y'),
		WUBI26_z('z');

		public int realValue;

		private KEYCODE_WUBI_QWERTY(int realValue)
		{
			this.realValue = realValue;
		}

		public static boolean validate(int input)
		{
			return (input >= WUBI26_a.realValue && input <= WUBI26_z.realValue);
		}
	}

	/**
	 * The values 48 to 57 are the char codes '0' to '9', so the key digit is realValue - 48, e.g.
	 * PY9_ABC (50) is key '2'.
	 */
	public static enum KEYCODE_PY9 // 拼音9键
	{
		PY9_0(48),
		PY9_PUNCT(49),
		PY9_ABC(50),
		PY9_DEF(51),
		PY9_GHI(52),
		PY9_JKL(53),
		PY9_MNO(54),
		PY9_PQRS(55),
		PY9_TUV(56),
		PY9_WXYZ(57);

		public int realValue;

		private KEYCODE_PY9(int realValue)
		{
			this.realValue = realValue;
		}

		/**
		 * Accepts the ten digit codes 48 through 57; anything else, including letters, fails.
		 */
		public static boolean validate(int input)
		{
			return (input >= PY9_0.realValue && input <= PY9_WXYZ.realValue);
		}
	}

	/**
	 * The five strokes sit on digit codes '1' to '5', the wildcard on '6' and zero on '0'.
	 */
	public static enum KEYCODE_BIHUA // 笔画
	{
		BIHUA_HENG(49), // 横
		BIHUA_SHU(50), // 竖
		BIHUA_PIE(51), // 撇
		BIHUA_NA(52), // 捺
		BIHUA_ZHE(53), // 折
		BIHUA_TONGPEI(54), // 通配
		BIHUA_ZERO(48), // 0

		;

		public int realValue;

		private KEYCODE_BIHUA(int realValue)
		{
			this.realValue = realValue;
		}

		/**
		 * The lower bound is BIHUA_ZERO, not the first declared constant, because 48 is the
		 * smallest value. The range is 48 to 54, so '7' (55) fails.
		 */
		public static boolean validate(int input)
		{
			return (input >= BIHUA_ZERO.realValue && input <= BIHUA_TONGPEI.realValue);
		}

	}

	public static enum KEYCODE_EN_PREDICTION_QWERTY // 拼写全键盘
	{
		EN26_a('a'),
		EN26_b('b'),
		EN26_c('c'),
		EN26_d('d'),
		EN26_e('e'),
		EN26_f('f'),
		EN26_g('g'),
		EN26_h('h'),
		EN26_i('i'),
		EN26_j('j'),
		EN26_k('k'),
		EN26_l('l'),
		EN26_m('m'),
		EN26_n('n'),
		EN26_o('o'),
		EN26_p('p'),
		EN26_q('q'),
		EN26_r('r'),
		EN26_s('s'),
		EN26_t('t'),
		EN26_u('u'),
		EN26_v('v'),
		EN26_w('w'),
		EN26_x('x'),
		EN26_y('y'),
		EN26_z('z');

		public int realValue;

		private KEYCODE_EN_PREDICTION_QWERTY(int realValue)
		{
			this.realValue = realValue;
		}

		public static boolean validate(int input)
		{
			return (input >= EN26_a.realValue && input <= EN26_z.realValue);
		}
	}

	/**
	 * Function codes are small ints 0 to 11, below every character code range defined in this
	 * class.
	 */
	public static enum KEYCODE_FUNCTION // 功能键
	{
		FUNCTION_BACKSPACE(0), // 删除
		FUNCTION_RESETINPUT(1), // 重置输入,候选略后面的叉叉
		FUNCTION_SINGLE_FILTER(2), // 取消高级筛选
		FUNCTION_NO_SINGLE_FILTER(3), // 高级筛选
		FUNCTION_SWITCH_TO_STROKE_FILTER(4), // 切换到笔画筛选
		FUNCTION_SWITCH_TO_SYLLABLE_FILTER(5), // 切换到音节筛选
		FUNCTION_SPACE(6), // 空格
		FUNCTION_ENTER(7), // 回车
		FUNCTION_APOSTROPH(8), // 播音符
		FUNCTION_SHIFT(9), // 全键盘shift
		FUNCTION_RE_HANDLE_INPUT(10), // 恢复输入内容，入已输入“xuanwo”，候选列表中点击“悬挖”，变成“懸挖”，用户点击删除时，恢复为“xuanwo”，与fcitx一致。
		FUNCTION_SYMBOL(11), // 符号功能，返回一个int类型数字

		;

		public int realValue;

		private KEYCODE_FUNCTION(int realValue)
		{
			this.realValue = realValue;
		}

		/**
		 * The upper bound is FUNCTION_SYMBOL (11), so a new constant with a larger value also
		 * needs this bound moved.
		 */
		public static boolean validate(int input)
		{
			return (input >= FUNCTION_BACKSPACE.realValue && input <= FUNCTION_SYMBOL.realValue);
		}
	}

	public static enum KEYCODE_PRESERVED // 用于保留的和联想词不重复的键码
	{
		/**
		 * 39 is the char code of the apostrophe.
		 */
		KEYCODE_APOSTROPHE(39),
		;

		public int realValue;

		private KEYCODE_PRESERVED(int realValue)
		{
			this.realValue = realValue;
		}

	}

	/**
	 * Values 0 to 3 with no validate, so range checks on raw states are left to callers.
	 */
	public static enum INPUT_STATE
	{
		INPUT_STATE_PY(0), // 中文拼音输入状态
		INPUT_STATE_EN(1), // 英文输入状态
		INPUT_STATE_DIGIT(2), // 数字输入状态
		INPUT_STATE_SYMBOL(3);// 符号输入状态

		public int realValue;

		private INPUT_STATE(int realValue)
		{
			this.realValue = realValue;
		}
	}

	/**
	 * Carries no realValue, so settings are told apart only by their enum constant.
	 */
	public static enum CORE_SETTING_PARAM // 引擎设置
	{
		CN_ASSOCIATION, // 中文联想开关
		CN_TRADITIONAL, // 中文繁简体开关
		CN_FUZZY, // 中文模糊音开关
		CN_QWERTY_CORRECT, // 中文全键盘语法纠错开关
		CN_PHONE_CORRECT, // 中文9键拼写纠错开关
		CN_CONTEXT_AWARE_ADJUST, // 中文智能语感调整开关
		CN_RARE_WORDS_SHOW, // 中文6、7级字显示开关
		CN_PHONE_APOSTROPH, // 中文9键播音符自动排序开关
		CN_DOUBLE_INPUT, // 中文双拼双音开关
		CN_SLIDE_INPUT, // 中文滑行输入开关
		SET_SENTENCE_START, // 设置输入框的开始位置
		CN_CLOUD, // 中文设置是否使用云联想词
		EMOJI_ENABLE, // EMOJI联想开关
		WORD_LEARNING, // 自学习开关
		EN_ASSOCIATION, // 英文联想开关
	}

	/**
	 * The success code is 0 and the error code is -1; the remaining values sit well away from
	 * these.
	 */
	public static enum IME_STATUS // 输入模式状态
	{
		IME_OK(0),
		IME_ERROR(-1),
		DEFAULT(-200),
		START_INPUT(200),
		FINISH_INPUT(201), ;

		public int realValue;

		private IME_STATUS(int realValue)
		{
			this.realValue = realValue;
		}
	}

	public static enum IME_MODE // 输入模式
	{
		PY_9_KEY,
		PY_QWERTY,
		SP_9_KEY,
		SP_QWERTY,
		BIHUA_9_KEY,
		WUBI_QWERTY,
		HW_HALF,
		PHOTOGRAPH,
		EN_PREDICTION_QWERTY,
		EN_PREDICTION_9_KEY,

		;

		/**
		 * Compares with ==, so a null mode gives false rather than an exception.
		 */
		public static boolean isSpKeyboard(IME_MODE mode)
		{
			return (mode == SP_9_KEY || mode == SP_QWERTY);
		}

		/**
		 * Covers both pinyin layouts and both English prediction layouts; the shuangpin, stroke,
		 * wubi, handwriting and photograph modes give false, and so does null.
		 */
		public static boolean isSuperMode(IME_MODE mode)
		{
			return mode == PY_9_KEY || mode == PY_QWERTY || mode == EN_PREDICTION_QWERTY || mode == EN_PREDICTION_9_KEY;
		}
	}

	public static enum SUGGEST_LEVEL
	{
		/**
		 * NONE is the level AlphaRate starts with.
		 */
		NONE,
		LEVEL1,
		LEVEL2,
		LEVEL3,
	}

	public static enum FILTER_MODE
	{
		STORKE, // 笔画筛选
		SYLLABLE, // 音节筛选
	}

	public static enum ACTION_TYPE // 用作handler行为
	{
		COMMIT, // 提交词
		COMMIT_CLOUD, // 提交词，云
		SYLLABLE_FILTER, // 音节筛选
		STROKE_FILTER, // 笔画筛选
		SINGLE_FILTER, // 单字筛选
		BACKSPACE, // 删除
		RESETINPUT, // 重置输入,候选略后面的叉叉
		SWITCH_TO_STROKE_FILTER, // 切换到笔画筛选
		SWITCH_TO_SYLLABLE_FILTER, // 切换到音节筛选
		REMOVE_SINGLE_FILTER, // 去除高级筛选
		RE_HANDLE_INPUT, // 恢复输入内容，如已输入“xuanwo”，候选列表中点击“悬挖”，变成“懸挖”，用户点击删除时，恢复为“xuanwo”，与fcitx一致。
		SAVE_USER_DICT, // 个人输入词保存
		SAVE_USER_DICT_FORCE_SYNC,
		CLEAR_USER_DICT,
		CLEAR_CONTACT_DICT,
		BACKSPACE_ASSOC, // 关联词删除
		EMAIL_ADDRESS_ASSOC, // 邮箱后缀联想
		COMMIT_ENTER, // 回车提交
		CAPSLOCK,
		ASSOCIATE,
		SET_PARAM,
		HANDLE_USER_INPUT, // 外界调用提交字符串
		;
	}

	public static enum COMPOSING_STATE // 候选栏显示状态
	{
		STATE_EMPTY,
		STATE_BEING_EMPTY,
		STATE_AVAIL,
		STATE_BEING_AVAIL,

		;
	}

	public static enum CAND_TYPE
	{
		CAND_CONTACT, // 带头像的联系人候选项
		CAND_EMOJI, // emoji候选项
		CAND_CORRECT, // 纠错提示候选项

	}

	public static enum CLOUD_TYPE
	{
		INPUT_CLOUD, // 输入云
		ACTION_CLOUD, // 交互云

		;
	}

	public static enum RESET_TYPE // 重置类型
	{
		/**
		 * Each realValue is a distinct bit (1, 2, 4), so a set of reset kinds fits in one int,
		 * e.g. suggestion plus core gives 5.
		 */
		RESET_SUGGESTION(1), // 重置候选
		RESET_FILTER(2), // 重置筛选
		RESET_CORE(4), // 重置核心

		;

		public int realValue;

		private RESET_TYPE(int realValue)
		{
			this.realValue = realValue;
		}
	}

	public static enum REQUEST_TYPE // 请求类型
	{
		REQUEST_CLOUD,
		REQUEST_IMPORT_CONTACT, // 导入通讯录
		REQUEST_UPGRADE_HOT_DICT, // 热点词库升级
		;
	}

	public static enum RESPONSE_CODE // 与服务交互的结果code
	{
		RESPONSE_NO_SEND,
		RESPONSE_DOWNLOAD_FAIL, // 词库下载失败
		RESPONSE_OVERDUE, // 过期结果
		RESPONSE_DOWNLOAD_SUCCESS, // 词库下载成功
		RESPONSE_CANCELD, // 取消请求
		RESPONSE_NATIVE_CAND, // 使用本地词库返回
		RESPONSE_SUCCESS, // 请求响应成功
		RESPONSE_FAILED, // 请求响应失败
		;
	}

}
