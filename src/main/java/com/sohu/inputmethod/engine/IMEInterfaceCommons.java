package com.sohu.inputmethod.engine;

/**
 * Holds the enums whose explicit realValue, not the ordinal, is the number exchanged for
 * dictionary info. Reordering constants is harmless, but a realValue must keep its number.
 */
public class IMEInterfaceCommons {

	/**
	 * For get relative info of Dictionary.
	 */
	public enum IME_GET_DICT_RELATIVE_INFO_TYPE {
		// 表示是否已经清空过词库
		IME_GET_DICT_RELATIVE_INFO_IS_CLEAR_DICT(0),
		// 表示是否已经同步过词库
		IME_GET_DICT_RELATIVE_INFO_IS_SYNC_DICT(1),
		// 表示是否已经精简过词库
		IME_GET_DICT_RELATIVE_INFO_IS_REDUCE_PYWORD(2),
		// 表示是否已经丢失过对应的本地词库
		IME_GET_DICT_RELATIVE_INFO_IS_LOSE_DICT(3),;

		/**
		 * The number sent for this option. It matches the ordinal today only because constants are
		 * listed 0, 1, 2, 3.
		 */
		public int realValue;

		IME_GET_DICT_RELATIVE_INFO_TYPE(int value) {
			realValue = value;
		}
	}

	/**
	 * Set relative info of Dictionary.
	 */
	public enum IME_SET_DICT_RELATIVE_INFO_TYPE {
		// 表示已经精简过词库
		IME_SET_SYNC_DICT_INFO_REDUCED(0),

		// 表示已经清空过词库
		IME_SET_SYNC_DICT_INFO_CLEARD(1),

		// 表示要删除词库的增量数目
		IME_SET_SYNC_DICT_INFO_INCREMENT_DELETE_WORDNUM(2),

		// 表示开始学习热词
		IME_BEGIN_LEARN_HOT_WORD(3),

		// 表示结束学习热词
		IME_END_LEARN_HOT_WORD(4),

		// 表示开始学习联系人词
		IME_BEGIN_LEARN_CONTACT_WORD(5),

		// 表示结束学习联系人词
		IME_END_LEARN_CONTACT_WORD(6),

		// 表示开始学习联想黑名单词
		IME_BEGIN_LEARN_LEGEND_BLACK_WORD(7),

		// 表示结束学习联想黑名单词
		IME_END_LEARN_LEGEND_BLACK_WORD(8),
		
		// 记录上一次云同步上传的词库数目
		IME_SET_SYNC_DICT_LAST_UPLOAD_DICT_NUM(9),

		// 是否走memory的路线
		IME_SET_SYNC_DICT_MEMORY_VALID(10);

		/**
		 * Same rule: realValue runs 0..10 and must not be renumbered.
		 */
		public int realValue;

		IME_SET_DICT_RELATIVE_INFO_TYPE(int value) {
			realValue = value;
		}
	}

	/**
	 * Set and get (LAST_UPLOAD_USER_DICT_MD5/OTHER_DICT_UPTIME) of Dictionary from User.
	 */
	public enum IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE {
		// 记录上一次用户词典云同步的时候的词库文件的MD5
		IME_SET_LAST_UPLOAD_USER_DICT_MD5(0),
		// 记录其他词库的更新时间
		IME_SET_OTHER_DICT_UPTIME(1),
		// 获得其他词库的更新时间
		IME_GET_OTHER_DICT_UPTIME(2);

		/**
		 * Values 0..2; one enum covers both the set and the get request kinds.
		 */
		public int realValue;

		IME_GET_SET_USER_DICT_MD5_OR_UPTIME_TYPE(int value) {
			realValue = value;
		}
	}
}
