/*
 * Holds default preference values and mode codes for the input method, and, in the nested
 * StatisticsData, gathers device details, current settings and usage counters that persist across
 * runs in the default SharedPreferences. StatisticsData is a lazily created singleton. Its
 * constructor first records a first-use date. It then restores 91 semicolon-separated values from
 * one preference string or, when that string is absent or splits into a different count, seeds the
 * settings fields from individual preferences. Callers then update the public fields, call save()
 * to write them back as one string, and call getData() to render them as '&'-joined key=value
 * text. resetData() zeroes the counters in memory only.
 */
package com.sohu.inputmethod.shotdict;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.elvator.inputmethod.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.zip.Deflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds only static constants and the nested StatisticsData class, with no instance state of its
 * own.
 */
public class UpgradeDictionaryTool {

	public final static boolean CHECK_IMEI = false;

	public final static boolean DEFAULT_PREF_USER_EXPERIENCE_IMPROVEMENT = false;

	public final static boolean DEFAULT_PREF_SHOW_COMPOSING_INLINE = false;

	public final static float DEFAULT_FUNCTION_WINDOW_HEIGHT_SCALE = (float) 0.54;

	public final static float DEFAULT_FUNCTION_WINDOW_WIDTH_SCALE = (float) 0.6;

	public final static boolean DEFAULT_PREF_AUTO_UPDATE = true;

	public final static String DEFAULT_PREF_AUTO_UPDATE_FREQUENCY = "7";

	public final static boolean DEFAULT_PREF_DIAN_HUA_ON = true;

	/**
	 * Kept as text because pref_enable_cht is stored as a string; statisticsDataInit parses it and
	 * treats a parsed value of 0 as simplified input.
	 */
	public final static String DEFAULT_PREF_ENABLE_CHT = "0";

	public final static boolean DEFAULT_PREF_HYBRID_MODE = true;

	public final static int DEFAULT_PREF_TEXT_SIZE = 1;

	/* キー押下音 */
	public final static String PREF_SOUND_ON = "sound_on";

	public final static boolean DEFAULT_PREF_KEY_SOUND = false;

	public final static boolean DEFAULT_PREF_AUTO_SYMBOL_PAIR = true;

	public final static boolean DEFAULT_PREF_SYMBOL_COMMON_USE_ON = true;

	public final static int DEFAULT_PREF_KEY_VIBRATION = 1;

	public final static int DEFAULT_KEY_VIBRATION_PATTERN = 10;

	public static final long DEFAULT_PREF_GESTURE_RELEASE_TIME = 500;

	public static final int DEFAULT_PREF_GESTURE_RELEASE_TIME_ = 5;

	/**
	 * Keyboard-type defaults appear twice with the same values: as strings (the PROTRAIT and
	 * LANDSCAPE pair, "1" and "2") and as ints (the _SETTING pair, 1 and 2).
	 */
	public final static String DEFAULT_PREF_KEYBOARD_TYPE_PROTRAIT = "1";

	public final static int DEFAULT_PREF_SHOW_POPUP_PREVIEW_QWERTY = 1;

	public final static int DEFAULT_PREF_SHOW_POPUP_PREVIEW_ALL = 2;

	/**
	 * Kept as a string because the popup-preview preference is stored as text; statisticsDataInit
	 * parses it with Integer.parseInt, so this default yields showPopupPreviewSet 1.
	 */
	public final static String DEFAULT_PREF_SHOW_POPUP_PREVIEW_SET = "1";

	public final static String DEFAULT_PREF_KEYBOARD_TYPE_LANDSCAPE = "2";

	public final static int DEFAULT_PREF_KEYBOARD_TYPE_PROTRAIT_SETTING = 1;

	public final static int DEFAULT_PREF_KEYBOARD_TYPE_LANDSCAPE_SETTING = 2;

	public final static boolean DEFAULT_PREF_AUTO_DICT_AYNC = false;

	public final static boolean DEFAULT_PREF_KEYBOARD_MODE_PER_IME = true;

	/**
	 * Keyboard layout codes; statisticsDataInit always records IME_KEYBOARD_PHONE (1) as
	 * pyKeyboardType.
	 */
	public static final int IME_KEYBOARD_ANY = 0;

	public static final int IME_KEYBOARD_PHONE = 1;

	public static final int IME_KEYBOARD_QWERTY = 2;

	public static final int IME_KEYBOARD_COMPACT_QWERTY = 3;

	public static final int IME_KEYBOARD_CUSTOM = 6;

	/**
	 * Input mode codes; cnIMEType falls back to IME_TYPE_PINYIN (2) when no saved mode exists, and
	 * DEFAULT_PREF_HW_IME_TYPE reuses IME_TYPE_HANDWRITING (4).
	 */
	public static final int IME_TYPE_RAW = 0;

	public static final int IME_TYPE_ENGLISH = 1;

	public static final int IME_TYPE_PINYIN = 2;

	public static final int IME_TYPE_BIHUA = 3;

	public static final int IME_TYPE_HANDWRITING = 4;

	public static final int IME_TYPE_HANDWRITING_FULLSCREEN = 5;

	public final static int DEFAULT_PREF_HW_IME_TYPE = IME_TYPE_HANDWRITING;

	public final static String DEFAULT_PREF_GESTURE_COLOR = "0xFFE84900";

	public final static int DEFAULT_PREF_GESTURE_WIDTH = 5;

	public final static boolean DEFAULT_PREF_GESTURE_ENABLED = false;

	public final static long DEFAULT_PREF_UPGREDE_HOTDICT_TIPS_INTERVAL = 608400000L;

	/**
	 * Reported as curThemeName whenever the stored theme equals DEFAULT_PREF_THEME_NAME.
	 */
	public final static String SYSTEM_THEME_NAME = "sogou";

	public final static String SYSTEM_THEME_PATH_SUBFIX = "";

	public static final String DEFAULT_STRING_VALUE = "";

	public final static int DEFAULT_PREF_KBD_HEIGHT = 2;

	public final static int DEFAULT_PREF_POPUP_GAP = 1;

	public final static boolean DEFAULT_PREF_SPACE_COMMIT_ASSOCIATION = false;

	public final static String DEFAULT_PREF_KEYMAP_FILE = "";

	/**
	 * Fallback for the current-theme preference; statisticsDataInit compares the stored theme with
	 * this value and reports SYSTEM_THEME_NAME on a match.
	 */
	public final static String DEFAULT_PREF_THEME_NAME = "";

	public static final boolean DEFAULT_PREF_CN_PREDICTION = true;

	public static final boolean DEFAULT_PREF_EN_PREDICTION = true;

	public static final boolean DEFAULT_PREF_RARE_WORD_SHOW = true;

	public final static boolean DEFAULT_PREF_QWERTY_CORRECT = false;

	public final static boolean DEFAULT_PREF_QWERTY_AUTOSUGGEST = false;

	public final static boolean DEFAULT_PREF_SHOW_POPUP_PREVIEW = true;

	public final static boolean DEFAULT_PREF_AUTO_SPACE = false;

	public final static boolean DEFAULT_PREF_AUTO_CAP = false;

	/**
	 * Fuzzy state is kept as an int; statisticsDataInit counts any non-zero value as enabled, so
	 * this default of 0 reads as disabled.
	 */
	public final static int DEFAULT_PREF_FUZZY_STATE = 0;



	/**
	 * Singleton record of device details, current settings and usage values; the a-prefixed field
	 * comments mark the 30 a keys and the b-prefixed ones the 61 b keys of getData, and the field
	 * order matches the order save() writes and the constructor reads.
	 */
	public final static class StatisticsData {
		// 数据格式：
		// iMEI号
		// 输入法版本号
		// sDK版本号
		// 分辨率
		// 手机型号
		// 中文输入状态

		private static final int NUM_STATISTICS_DATA = 91;

		// 所有数据之间的分隔符
		private static final String DATA_SPLITOR = ";";

		/**
		 * Shared instance, created by getInstance and cleared by releaseInstance; the Context
		 * given on first creation is the one kept.
		 */
		private static StatisticsData gStatisticsData = null;

		/**
		 * Used to turn string resource ids into preference keys and to reach the package manager
		 * and system services.
		 */
		private Context mContext;

		/**
		 * Editor shared by save and setFirstUseTime, each of which ends with commit.
		 */
		private SharedPreferences.Editor mEditor;

		private SharedPreferences mSharedPreferences;

		// 首次使用时间
		public String installedTime;

		// a1：客户端IMEI(0)
		public String iMEINumber;

		// a2：输入法版本号(0)
		public String imeVersion;

		// a3：手机的sdk版本
		public String sDKVersion;

		// a4：终端RF号
		public String fRNumber;

		// a5：分辨率
		public String resolution;

		// a6：手机型号
		public String phoneModel;

		// a7：中文输入状态(2)
		public int cnIMEType;

		// a8：拼音键盘类型 (1)
		public int pyKeyboardType;

		// a9：英文预测状态
		public boolean enPredictionStatusEnable;

		// a10：当前的主题名称
		public String curThemeName;

		// a11：已安装的所有输入法名称
		public String inputMethodList;

		// a12：现在在使用的所有细胞词库名称
		public String curCellDictsName = "";

		// a13：中文预测状态
		public boolean cnPredictionStatusEnable;

		// a14：空格上屏联想状态
		public boolean spaceCommitAssociationStatusEnable;

		// a15：模糊音模式
		public boolean fuzzyStatusEnable;

		// a16：简体中文输入模式
		public boolean chsStatusEnable;

		// a17：全屏纠错状态
		public boolean qwertyCorrectStatusEnable;

		// a18：全屏auto空格状态
		public boolean autoSpaceStatusEnable;

		// a19：全屏auto大写状态
		public boolean autoCapStatusEnable;

		// a20：字号尺寸
		public int textSize;

		// a21：自动符号配对状态
		public boolean symbolPairStatusEnable;

		// a22：符号常用状态
		public boolean symbolCommonUseStatusEnable;

		// a23：按键震动强度
		public int vibrateValue;

		// a24：按键声音
		public boolean soundStatusEnable;

		// a25：预览气泡
		public int showPopupPreviewSet;

		// a26：键盘缩放比例
		public int keyboardHeight;

		// a27：联系人词库自动同步状态
		public boolean contactsDictAutosyncStatusEnable;

		// a28：自动同步细胞词库
		public boolean dictAutosyncStatusEnable;

		// a29：自动升级细胞词库
		public boolean autoUpgradeStatusEnable;

		// a30: 是否是卸载重装
		public boolean isReinstall;

		// b1：换主题次数
		public int themeCounts;

		// b2：上传词条数
		public int dictUploadCounts;

		// b3：下载词条数
		public int dictDownloadCounts;

		// b4：注册时E-mail成功次数
		public int registerCounts;

		// b5：发送反馈次数
		public int feedbackCounts;

		// b6：软件升级次数
		public int softUpdateCounts;

		// b7：细胞词库升级次数
		public int dictUpgradeCounts;

		// b8：查看更多主题按钮次数
		public int moreThemeClickCounts;

		// b9：查看更多词库按钮次数
		public int moreCellDictClickCounts;

		// b10：查看热门词库按钮次数
		public int hotDictClickCounts;

		// b11：清除联系人词库操作次数
		public int clearContactDictCounts;

		// b12：点击分享的次数
		public int shareCounts;

		// b13：帮助入口选择次数
		public int helpCounts;

		// b14：引导入口选择次数
		public int guideCounts;

		// b15：重置设置次数
		public int resetAllSettingCounts;

		// b16：快速候选区长按拼音汉字上屏次数
		public int pyCommitCounts;

		// b17：拼音首屏上屏次数
		public int firstScreenCommutCounts;

		// b18：拼音首页上屏次数
		public int firstPageCommitCounts;

		// b19：拼音首候选上屏次数
		public int firstCandidateCommitCounts;

		// b20：全键盘纠错长按候选上屏次数
		public int qwertyCorrectCommitCounts;

		// b21：全键盘纠错上屏首候选次数
		public int qwertyCorrectFirstCandidateCommitCounts;

		// b22：全键盘纠错上屏首屏次数
		public int qwertyCorrectFirstScreenCommitCounts;

		// b23：全键盘纠错上屏首页次数
		public int qwertyCorrectFirstPageCommitCounts;

		// b24：打出一字次数
		public int oneWordCommitCounts;

		// b25：打出二字次数
		public int twoWordCommitCounts;

		// b26：打出三字次数
		public int threeWordCommitCounts;

		// b27：打出四字次数
		public int fourWordCommitCounts;

		// b28：打出五字及以上次数
		public int fiveWordAndMoreCommitCounts;

		// b29：空格上屏次数
		public int spaceCommitCounts;

		// b30：回车上屏次数
		public int enterCommitCounts;

		// b31：联系人选择浮层出现次数
		public int contactDialogShowCounts;

		// b32：从键盘进入设置次数
		public int enterSettingsFromKeyboardCounts;

		// b33：删除用户词库次数
		public int deleteUserDictCounts;

		// b34：进入主题编辑面板次数
		public int enterEditPanelCounts;

		// b35：删除用户刚刚输入的词次数
		public int deleteUserInputCounts;

		// b36：清空词条次数
		public int clearAllCounts;

		// b37：单引号出现次数
		public int pressApostropheCounts;

		// b38：简键锁次数
		public int jianLockCounts;

		// b39：数字键盘出现次数
		public int enterDigitKeyboardCounts;

		// b40：右滑次数
		public int swipeRightCounts;

		// b41：左滑次数
		public int swipeLeftCounts;

		// b42：下滑次数
		public int swipeDownCounts;

		// b43：中英切换
		public int enCnSwitchCounts;

		// b44：英文切换
		public int enSwitchCounts;

		// b45：中文切换
		public int cnSwitchCounts;

		// b46：进入符号表次数
		public int enterSymbolTableCounts;

		// b47：符号表锁定次数
		public int symbolTableLockCounts;

		// b48：登陆次数
		public int loginCounts;

		// b49：词库合并次数
		public int pcMergeCounts;

		// b50：退格总数
		public int deleteCounts;

		// b51：全键盘总数
		public int allKeysCounts;

		// b52：上屏总字数
		public int numOfWordsCommited;

		// b53：“更多”按钮点击次数
		public int moreButtonCounts;

		// b54：Crash次数
		public int crashTimes;

		// b55：联想阶段上屏个数（包括一级、二级联想）
		public int associationWordCommitCounts;

		// b56：一级联想上屏个数
		public int firstAssociationWordCommitCounts;

		// b57：选词面板收起次数
		public int closeButtonCounts;

		// b58：手机qwerty键盘Autosuggest状态
		public boolean qwertyAutosuggestStatusEnable;

		// b59：键盘联想开始次数
		public int keySuggestionTimes;

		// b60：一次键盘联想中的次数
		public int keySuggestionCounts;

		// b61：点击键盘联想词的次数
		public int pressSuggestionKeysTimes;


		/**
		 * Only the first call, or the first after releaseInstance, builds an instance; later calls
		 * return it and ignore their context argument. Construction reads preferences and queries
		 * the installed input methods.
		 */
		public static StatisticsData getInstance(Context context) {
			if (gStatisticsData == null) {
				gStatisticsData = new StatisticsData(context);
			}
			return gStatisticsData;
		}

		/**
		 * Clears only the static reference, so the next getInstance rebuilds from preferences;
		 * counter changes not written by save() beforehand are not carried into the new instance.
		 */
		public void releaseInstance() {
			gStatisticsData = null;
		}

		/**
		 * Concatenates a1 to a30 then b1 to b61 as key=value pairs joined by '&'. Booleans are
		 * written as 1 or 0, ints as decimal, and a null text field appears as the word null. For
		 * example, a fresh instance with no saved mode contains a7=2, and every counter such as b1
		 * reads 0.
		 */
		public String getData() {
			return "a1=" + iMEINumber + "&a2=" + imeVersion + "&a3="
					+ sDKVersion +

					"&a4=" + fRNumber + "&a5=" + resolution + "&a6="
					+ phoneModel +

					"&a7=" + cnIMEType + "&a8=" + pyKeyboardType + "&a9="
					+ (enPredictionStatusEnable ? 1 : 0) +

					"&a10=" + curThemeName + "&a11=" + inputMethodList
					+ "&a12=" + curCellDictsName +

					"&a13=" + (cnPredictionStatusEnable ? 1 : 0) + "&a14="
					+ (spaceCommitAssociationStatusEnable ? 1 : 0) +

					"&a15=" + (fuzzyStatusEnable ? 1 : 0) + "&a16="
					+ (chsStatusEnable ? 1 : 0) +

					"&a17="
					+ (qwertyCorrectStatusEnable ? 1 : 0)
					+ "&a18="
					+ (autoSpaceStatusEnable ? 1 : 0)
					+

					"&a19="
					+ (autoCapStatusEnable ? 1 : 0)
					+ "&a20="
					+ textSize
					+ "&a21="
					+ (symbolPairStatusEnable ? 1 : 0)
					+

					"&a22="
					+ (symbolCommonUseStatusEnable ? 1 : 0)
					+ "&a23="
					+ vibrateValue
					+ "&a24="
					+ (soundStatusEnable ? 1 : 0)
					+ "&a25="
					+ showPopupPreviewSet + "&a26=" + keyboardHeight +

					"&a27=" + (contactsDictAutosyncStatusEnable ? 1 : 0) +

					"&a28=" + (dictAutosyncStatusEnable ? 1 : 0) +

					"&a29=" + (autoUpgradeStatusEnable ? 1 : 0) + "&a30="
					+ (isReinstall ? 1 : 0) +


					"&b1=" + themeCounts + "&b2=" + dictUploadCounts + "&b3="
					+ dictDownloadCounts + "&b4=" + registerCounts + "&b5="
					+ feedbackCounts + "&b6=" + softUpdateCounts + "&b7="
					+ dictUpgradeCounts + "&b8=" + moreThemeClickCounts +
					"&b9=" + moreCellDictClickCounts + "&b10="
					+ hotDictClickCounts + "&b11=" + clearContactDictCounts +
					"&b12=" + shareCounts + "&b13=" + helpCounts + "&b14="
					+ guideCounts + "&b15=" + resetAllSettingCounts +

					"&b16=" + pyCommitCounts + "&b17=" + firstScreenCommutCounts
					+ "&b18=" + firstPageCommitCounts + "&b19="
					+ firstCandidateCommitCounts + "&b20=" + qwertyCorrectCommitCounts +

					"&b21=" + qwertyCorrectFirstCandidateCommitCounts +
					"&b22=" + qwertyCorrectFirstScreenCommitCounts +
					"&b23=" + qwertyCorrectFirstPageCommitCounts +

					"&b24=" + oneWordCommitCounts +	"&b25=" + twoWordCommitCounts +
					"&b26=" + threeWordCommitCounts + "&b27=" + fourWordCommitCounts +
					"&b28=" + fiveWordAndMoreCommitCounts + "&b29=" + spaceCommitCounts +
					"&b30=" + enterCommitCounts + "&b31=" + contactDialogShowCounts +
					"&b32=" + enterSettingsFromKeyboardCounts + "&b33=" + deleteUserDictCounts +
					"&b34=" + enterEditPanelCounts + "&b35=" + deleteUserInputCounts +
					"&b36=" + clearAllCounts + "&b37=" + pressApostropheCounts +
					"&b38=" + jianLockCounts + "&b39=" + enterDigitKeyboardCounts +
					"&b40=" + swipeRightCounts +"&b41=" + swipeLeftCounts + "&b42=" + swipeDownCounts +
					"&b43=" + enCnSwitchCounts + "&b44=" + enSwitchCounts + "&b45=" + cnSwitchCounts +
					"&b46=" + enterSymbolTableCounts + "&b47=" + symbolTableLockCounts +
					"&b48=" + loginCounts +	"&b49=" + pcMergeCounts + "&b50=" + deleteCounts +
					"&b51=" + allKeysCounts +
					"&b52=" + numOfWordsCommited +
					"&b53=" + moreButtonCounts +
					"&b54=" + crashTimes +
					"&b55=" + associationWordCommitCounts +
					"&b56=" + firstAssociationWordCommitCounts +
					"&b57=" + closeButtonCounts +
					"&b58=" + (qwertyAutosuggestStatusEnable ? 1 : 0) +

					"&b59=" + keySuggestionTimes +
					"&b60=" + keySuggestionCounts +
					"&b61=" + pressSuggestionKeysTimes;
		}

		/**
		 * Lazily stamps the first-use date: when the preference is missing, setFirstUseTime writes
		 * today's date, and the value is then read back, so later calls return that same stored
		 * date.
		 */
		public String getFirstUseTime() {
			if (mSharedPreferences.getString(mContext
					.getString(R.string.info_first_use_time), null) == null) {
				setFirstUseTime();
			}

			return mSharedPreferences.getString(mContext
					.getString(R.string.info_first_use_time), null);
		}

		/**
		 * Reads an int preference whose key is the text of resource resId, returning defValue when
		 * the key is absent.
		 */
		public int getProperty(int resId, int defValue) {
			return mSharedPreferences.getInt(mContext.getString(resId),
					defValue);
		}

		/**
		 * Contact sync reads as enabled when the preference has never been stored.
		 */
		public boolean getSyncContactEnabled() {
			return mSharedPreferences.getBoolean(mContext
					.getString(R.string.pref_sync_contact), true);
		}

		/**
		 * Zeroes every int counter (b1 to b57 and b59 to b61) in memory. The b58 boolean and all a
		 * fields keep their values, and nothing is persisted until save() is called.
		 */
		public void resetData() {
			themeCounts = 0;
			dictUploadCounts = 0;
			dictDownloadCounts = 0;
			registerCounts = 0;
			feedbackCounts = 0;
			softUpdateCounts = 0;
			dictUpgradeCounts = 0;
			moreThemeClickCounts = 0;
			moreCellDictClickCounts = 0;
			hotDictClickCounts = 0;
			clearContactDictCounts = 0;
			shareCounts = 0;
			helpCounts = 0;
			guideCounts = 0;
			resetAllSettingCounts = 0;

			pyCommitCounts = 0;
			firstScreenCommutCounts = 0;
			firstPageCommitCounts = 0;
			firstCandidateCommitCounts = 0;
			qwertyCorrectCommitCounts = 0;
			qwertyCorrectFirstCandidateCommitCounts = 0;
			qwertyCorrectFirstScreenCommitCounts = 0;
			qwertyCorrectFirstPageCommitCounts = 0;
			oneWordCommitCounts = 0;
			twoWordCommitCounts = 0;
			threeWordCommitCounts = 0;
			fourWordCommitCounts = 0;
			fiveWordAndMoreCommitCounts = 0;
			spaceCommitCounts = 0;
			enterCommitCounts = 0;
			contactDialogShowCounts = 0;
			enterSettingsFromKeyboardCounts = 0;
			deleteUserDictCounts = 0;
			enterEditPanelCounts = 0;
			deleteUserInputCounts = 0;
			clearAllCounts = 0;
			pressApostropheCounts = 0;
			jianLockCounts = 0;
			enterDigitKeyboardCounts = 0;
			swipeRightCounts = 0;
			swipeLeftCounts = 0;
			swipeDownCounts = 0;
			enCnSwitchCounts = 0;
			enSwitchCounts = 0;
			cnSwitchCounts = 0;
			enterSymbolTableCounts = 0;
			symbolTableLockCounts = 0;
			loginCounts = 0;
			pcMergeCounts = 0;

			deleteCounts = 0;
			allKeysCounts = 0;
			numOfWordsCommited = 0;
			moreButtonCounts = 0;
			crashTimes = 0;
			associationWordCommitCounts = 0;
			firstAssociationWordCommitCounts = 0;
			closeButtonCounts = 0;
			keySuggestionTimes = 0;
			keySuggestionCounts = 0;
			pressSuggestionKeysTimes = 0;
		}

		/**
		 * Writes all 91 fields into one string under ime_info, joined by ';' in exactly the index
		 * order the constructor reads, with booleans as true or false text that Boolean.valueOf
		 * restores. Adding or moving a field means changing this list, the constructor indices and
		 * NUM_STATISTICS_DATA together; otherwise stored records fail the length check and are
		 * replaced by statisticsDataInit values.
		 */
		public void save() {
			mEditor.putString(mContext.getString(R.string.ime_info),
					iMEINumber + DATA_SPLITOR + imeVersion + DATA_SPLITOR

							+ sDKVersion + DATA_SPLITOR +

							fRNumber + DATA_SPLITOR + resolution + DATA_SPLITOR +

							phoneModel + DATA_SPLITOR + cnIMEType + DATA_SPLITOR

							+ pyKeyboardType + DATA_SPLITOR +

							enPredictionStatusEnable + DATA_SPLITOR +

							curThemeName + DATA_SPLITOR + inputMethodList + DATA_SPLITOR

							+ curCellDictsName + DATA_SPLITOR +

							cnPredictionStatusEnable + DATA_SPLITOR +

							spaceCommitAssociationStatusEnable + DATA_SPLITOR +

							fuzzyStatusEnable + DATA_SPLITOR + chsStatusEnable + DATA_SPLITOR +

							qwertyCorrectStatusEnable + DATA_SPLITOR
							+ autoSpaceStatusEnable + DATA_SPLITOR +

							autoCapStatusEnable + DATA_SPLITOR + textSize + DATA_SPLITOR +

							symbolPairStatusEnable + DATA_SPLITOR

							+ symbolCommonUseStatusEnable + DATA_SPLITOR
							+ vibrateValue + DATA_SPLITOR + soundStatusEnable + DATA_SPLITOR +

							showPopupPreviewSet + DATA_SPLITOR + keyboardHeight + DATA_SPLITOR

							+ contactsDictAutosyncStatusEnable + DATA_SPLITOR

							+ dictAutosyncStatusEnable + DATA_SPLITOR +

							autoUpgradeStatusEnable + DATA_SPLITOR + isReinstall + DATA_SPLITOR +

							themeCounts + DATA_SPLITOR + dictUploadCounts + DATA_SPLITOR

							+ dictDownloadCounts + DATA_SPLITOR + registerCounts + DATA_SPLITOR
							+ feedbackCounts + DATA_SPLITOR + softUpdateCounts + DATA_SPLITOR +

							dictUpgradeCounts + DATA_SPLITOR +

							moreThemeClickCounts + DATA_SPLITOR + moreCellDictClickCounts +

							DATA_SPLITOR + hotDictClickCounts + DATA_SPLITOR + clearContactDictCounts +

							DATA_SPLITOR + shareCounts + DATA_SPLITOR + helpCounts + DATA_SPLITOR + guideCounts +

							DATA_SPLITOR + resetAllSettingCounts + DATA_SPLITOR + pyCommitCounts +

							DATA_SPLITOR + firstScreenCommutCounts + DATA_SPLITOR
							+ firstPageCommitCounts + DATA_SPLITOR + firstCandidateCommitCounts +

							DATA_SPLITOR + qwertyCorrectCommitCounts + DATA_SPLITOR
							+ qwertyCorrectFirstCandidateCommitCounts + DATA_SPLITOR  +
							qwertyCorrectFirstScreenCommitCounts + DATA_SPLITOR  +
							qwertyCorrectFirstPageCommitCounts + DATA_SPLITOR  +
							oneWordCommitCounts + DATA_SPLITOR + twoWordCommitCounts + DATA_SPLITOR  +
							threeWordCommitCounts + DATA_SPLITOR + fourWordCommitCounts + DATA_SPLITOR   +
							fiveWordAndMoreCommitCounts + DATA_SPLITOR + spaceCommitCounts + DATA_SPLITOR  +
							enterCommitCounts + DATA_SPLITOR + contactDialogShowCounts + DATA_SPLITOR   +
							enterSettingsFromKeyboardCounts + DATA_SPLITOR + deleteUserDictCounts + DATA_SPLITOR  +
							enterEditPanelCounts + DATA_SPLITOR  + deleteUserInputCounts + DATA_SPLITOR  +
							clearAllCounts + DATA_SPLITOR  + pressApostropheCounts + DATA_SPLITOR  +
							jianLockCounts + DATA_SPLITOR  + enterDigitKeyboardCounts + DATA_SPLITOR  +
							swipeRightCounts + DATA_SPLITOR  + swipeLeftCounts + DATA_SPLITOR  +
							swipeDownCounts + DATA_SPLITOR   + enCnSwitchCounts + DATA_SPLITOR  +
							enSwitchCounts + DATA_SPLITOR   + cnSwitchCounts + DATA_SPLITOR  +
							enterSymbolTableCounts + DATA_SPLITOR  + symbolTableLockCounts + DATA_SPLITOR  +
							loginCounts + DATA_SPLITOR  + pcMergeCounts + DATA_SPLITOR  +
							deleteCounts + DATA_SPLITOR   + allKeysCounts + DATA_SPLITOR  +
							numOfWordsCommited + DATA_SPLITOR  +
							moreButtonCounts + DATA_SPLITOR +
							crashTimes + DATA_SPLITOR +
							associationWordCommitCounts +DATA_SPLITOR +
							firstAssociationWordCommitCounts +DATA_SPLITOR +
							closeButtonCounts + DATA_SPLITOR  +
							qwertyAutosuggestStatusEnable + DATA_SPLITOR +
							keySuggestionTimes + DATA_SPLITOR +
							keySuggestionCounts + DATA_SPLITOR +
							pressSuggestionKeysTimes);
			// commit writes to storage synchronously before save returns.
			mEditor.commit();
		}

		/**
		 * Stores the current date as two-digit year, month and day separated by slashes, using the
		 * default locale and time zone, and overwrites any earlier value. The local installedTime
		 * shadows the field, so the field is set only by the constructor's call to
		 * getFirstUseTime.
		 */
		public void setFirstUseTime() {
			SimpleDateFormat sFormat = new SimpleDateFormat("yy/MM/dd");
			long s = System.currentTimeMillis();
			String installedTime = sFormat.format(new Date(s));

			mEditor.putString(mContext
					.getString(R.string.info_first_use_time), installedTime);
			mEditor.commit();
		}

		/**
		 * Preferences and editor must be assigned before getFirstUseTime runs, because on first
		 * use it writes through the editor.
		 */
		private StatisticsData(Context context) {
			mContext = context;
			mSharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			mEditor = mSharedPreferences.edit();

			// 获取安装时间
			installedTime = getFirstUseTime();

			// The whole record lives in one preference string; null means save() has not yet
			// stored one.
			String dataStr = mSharedPreferences.getString(mContext
					.getString(R.string.ime_info), null);
			String[] datas = null;

			// The record is restored only when it splits into exactly 91 parts. A ';' inside any
			// text field, such as a theme or dictionary name, adds parts, and a record written
			// with a different field count also fails this check; either case goes to
			// statisticsDataInit.
			if ((dataStr != null) && ((datas = dataStr
					.split(DATA_SPLITOR)) != null)
					&& (datas.length == NUM_STATISTICS_DATA)) {

				// a1：客户端IMEI(0)
				iMEINumber = datas[0];

				// a2：输入法版本号(0)
				imeVersion = datas[1];

				// a3：手机的sdk版本
				sDKVersion = datas[2];

				// a4：终端RF号
				fRNumber = datas[3];

				// a5：分辨率
				resolution = datas[4];

				// a6：手机型号
				phoneModel = datas[5];


				// Indices 6 to 29 mix ints and booleans. Boolean.valueOf gives true only for the
				// text true, ignoring case, so any other stored text restores false.
				cnIMEType = Integer.valueOf(datas[6]);

				pyKeyboardType = Integer.valueOf(datas[7]);

				enPredictionStatusEnable = Boolean.valueOf(datas[8]);

				curThemeName = datas[9];

				inputMethodList = datas[10];

				curCellDictsName = datas[11];

				cnPredictionStatusEnable = Boolean.valueOf(datas[12]);

				spaceCommitAssociationStatusEnable = Boolean
						.valueOf(datas[13]);

				fuzzyStatusEnable = Boolean.valueOf(datas[14]);

				chsStatusEnable = Boolean.valueOf(datas[15]);

				qwertyCorrectStatusEnable = Boolean.valueOf(datas[16]);

				autoSpaceStatusEnable = Boolean.valueOf(datas[17]);

				autoCapStatusEnable = Boolean.valueOf(datas[18]);

				textSize = Integer.valueOf(datas[19]);

				symbolPairStatusEnable = Boolean.valueOf(datas[20]);

				symbolCommonUseStatusEnable = Boolean.valueOf(datas[21]);

				vibrateValue = Integer.valueOf(datas[22]);

				soundStatusEnable = Boolean.valueOf(datas[23]);

				showPopupPreviewSet = Integer.valueOf(datas[24]);

				keyboardHeight = Integer.valueOf(datas[25]);

				contactsDictAutosyncStatusEnable = Boolean
						.valueOf(datas[26]);

				dictAutosyncStatusEnable = Boolean.valueOf(datas[27]);

				autoUpgradeStatusEnable = Boolean.valueOf(datas[28]);

				isReinstall = Boolean.valueOf(datas[29]);

				// Indices 30 to 90 hold the b values in key order, so datas[30] is b1 and
				// datas[87] is b58, the only boolean among them.
				themeCounts = Integer.valueOf(datas[30]);

				dictUploadCounts = Integer.valueOf(datas[31]);

				dictDownloadCounts = Integer.valueOf(datas[32]);

				registerCounts = Integer.valueOf(datas[33]);

				feedbackCounts = Integer.valueOf(datas[34]);

				softUpdateCounts = Integer.valueOf(datas[35]);

				dictUpgradeCounts = Integer.valueOf(datas[36]);

				moreThemeClickCounts = Integer.valueOf(datas[37]);

				moreCellDictClickCounts = Integer.valueOf(datas[38]);

				hotDictClickCounts = Integer.valueOf(datas[39]);

				clearContactDictCounts = Integer.valueOf(datas[40]);

				shareCounts = Integer.valueOf(datas[41]);

				helpCounts = Integer.valueOf(datas[42]);

				guideCounts = Integer.valueOf(datas[43]);

				resetAllSettingCounts = Integer.valueOf(datas[44]);

				pyCommitCounts = Integer.valueOf(datas[45]);

				firstScreenCommutCounts = Integer.valueOf(datas[46]);

				firstPageCommitCounts = Integer.valueOf(datas[47]);

				firstCandidateCommitCounts = Integer.valueOf(datas[48]);

				qwertyCorrectCommitCounts = Integer.valueOf(datas[49]);

				qwertyCorrectFirstCandidateCommitCounts = Integer
						.valueOf(datas[50]);

				qwertyCorrectFirstScreenCommitCounts = Integer
						.valueOf(datas[51]);

				qwertyCorrectFirstPageCommitCounts = Integer
						.valueOf(datas[52]);

				oneWordCommitCounts = Integer.valueOf(datas[53]);

				twoWordCommitCounts = Integer.valueOf(datas[54]);

				threeWordCommitCounts = Integer.valueOf(datas[55]);

				fourWordCommitCounts = Integer.valueOf(datas[56]);

				fiveWordAndMoreCommitCounts = Integer.valueOf(datas[57]);

				spaceCommitCounts = Integer.valueOf(datas[58]);

				enterCommitCounts = Integer.valueOf(datas[59]);

				contactDialogShowCounts = Integer.valueOf(datas[60]);

				enterSettingsFromKeyboardCounts = Integer.valueOf(datas[61]);

				deleteUserDictCounts = Integer.valueOf(datas[62]);

				enterEditPanelCounts = Integer.valueOf(datas[63]);

				deleteUserInputCounts = Integer.valueOf(datas[64]);

				clearAllCounts = Integer.valueOf(datas[65]);

				pressApostropheCounts = Integer.valueOf(datas[66]);

				jianLockCounts = Integer.valueOf(datas[67]);

				enterDigitKeyboardCounts = Integer.valueOf(datas[68]);

				swipeRightCounts = Integer.valueOf(datas[69]);

				swipeLeftCounts = Integer.valueOf(datas[70]);

				swipeDownCounts = Integer.valueOf(datas[71]);

				enCnSwitchCounts = Integer.valueOf(datas[72]);

				enSwitchCounts = Integer.valueOf(datas[73]);

				cnSwitchCounts = Integer.valueOf(datas[74]);

				enterSymbolTableCounts = Integer.valueOf(datas[75]);

				symbolTableLockCounts = Integer.valueOf(datas[76]);

				loginCounts = Integer.valueOf(datas[77]);

				pcMergeCounts = Integer.valueOf(datas[78]);

				deleteCounts = Integer.valueOf(datas[79]);

				allKeysCounts = Integer.valueOf(datas[80]);

				numOfWordsCommited = Integer.valueOf(datas[81]);

				moreButtonCounts = Integer.valueOf(datas[82]);

				crashTimes = Integer.valueOf(datas[83]);

				associationWordCommitCounts= Integer.valueOf(datas[84]);
				firstAssociationWordCommitCounts = Integer.valueOf(datas[85]);
				closeButtonCounts = Integer.valueOf(datas[86]);
				qwertyAutosuggestStatusEnable =Boolean.valueOf(datas[87]);
				keySuggestionTimes  = Integer.valueOf(datas[88]);
				keySuggestionCounts  = Integer.valueOf(datas[89]);
				pressSuggestionKeysTimes  = Integer.valueOf(datas[90]);
			            
			} else {
				// With no usable record, the settings fields are seeded from individual
				// preferences. The text identity fields such as iMEINumber stay null and every
				// counter keeps its default of 0.
				statisticsDataInit();
			}
			// Initialize input method list for both cases.
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The installed input methods are read again on every construction, replacing the
			// restored datas[10]. If the service is unavailable, the restored value is kept, or
			// null after statisticsDataInit.
			if (imm != null) {
				List<InputMethodInfo> ims = imm.getInputMethodList();
				StringBuilder imeList = new StringBuilder();
				PackageManager pm = mContext.getPackageManager();
				// Each label is followed by '|', and the last separator is then removed: labels A,
				// B and C produce A|B|C.
				for (InputMethodInfo imi : ims) {
					imeList.append(imi.loadLabel(pm)).append('|');
				}
				imeList.deleteCharAt(imeList.length() - 1);
				this.inputMethodList = imeList.toString();
			}
		}

		/**
		 * Reads the current settings from the default preferences, using the DEFAULT_ constants as
		 * fallbacks. pyKeyboardType and enPredictionStatusEnable are set to fixed values instead
		 * of being read.
		 */
		private void statisticsDataInit() {

			SharedPreferences sp = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			// The saved mode comes through getProperty, so an absent preference gives
			// IME_TYPE_PINYIN (2).
			cnIMEType = getProperty(R.string.pref_saved_ime_type,
					IME_TYPE_PINYIN);
			pyKeyboardType = IME_KEYBOARD_PHONE;
			enPredictionStatusEnable = false;
			curThemeName = sp.getString(mContext
					.getString(R.string.pref_theme_current_used),
					DEFAULT_PREF_THEME_NAME);
			// A stored theme equal to the default is reported as SYSTEM_THEME_NAME; any other name
			// is kept as stored.
			curThemeName = (curThemeName.equals(DEFAULT_PREF_THEME_NAME)) ? SYSTEM_THEME_NAME
					: curThemeName;

			cnPredictionStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_cn_prediction),
					DEFAULT_PREF_CN_PREDICTION);
			spaceCommitAssociationStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_space_commit_association),
					DEFAULT_PREF_SPACE_COMMIT_ASSOCIATION);
			// A stored non-zero fuzzy state means enabled; the default of 0 gives false.
			fuzzyStatusEnable = (sp.getInt(mContext
					.getString(R.string.pref_fuzzy_status),
					DEFAULT_PREF_FUZZY_STATE) != 0);
			// pref_enable_cht is stored as text, with the text of R.string.val_chs_input as its
			// fallback. A parsed value of 0 sets chsStatusEnable, so "0" gives true and "1" gives
			// false.
			chsStatusEnable = (Integer.parseInt(sp.getString(
					mContext.getString(R.string.pref_enable_cht),
					mContext.getString(R.string.val_chs_input))) == 0);
			qwertyCorrectStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_qwerty_correct_new),
					DEFAULT_PREF_QWERTY_CORRECT);
			autoSpaceStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_auto_space), DEFAULT_PREF_AUTO_SPACE);
			autoCapStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_auto_cap), DEFAULT_PREF_AUTO_CAP);
			textSize = sp.getInt(mContext.getString(R.string.pref_text_size),
					DEFAULT_PREF_TEXT_SIZE);
			symbolPairStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_symbol_pair),
					DEFAULT_PREF_AUTO_SYMBOL_PAIR);
			symbolCommonUseStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_symbol_common_use),
					DEFAULT_PREF_SYMBOL_COMMON_USE_ON);
			vibrateValue = sp.getInt(mContext
					.getString(R.string.pref_vibrate_value),
					DEFAULT_PREF_KEY_VIBRATION);
			soundStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_sound), DEFAULT_PREF_KEY_SOUND);
			// The stored text is parsed to an int; with no stored value the default "1" gives 1.
			showPopupPreviewSet = Integer.parseInt(sp
					.getString(mContext
							.getString(R.string.pref_show_popup_preview_set),
							DEFAULT_PREF_SHOW_POPUP_PREVIEW_SET));
			keyboardHeight = sp.getInt(mContext
					.getString(R.string.pref_keyboard_height),
					DEFAULT_PREF_KBD_HEIGHT);
			// Goes through getSyncContactEnabled, so this setting falls back to true rather than
			// to a DEFAULT_ constant.
			contactsDictAutosyncStatusEnable = getSyncContactEnabled();

			dictAutosyncStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_dict_autosync),
					DEFAULT_PREF_AUTO_DICT_AYNC);

			autoUpgradeStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_auto_upgrade),
					DEFAULT_PREF_AUTO_UPDATE);

			// True only when pref_version_code holds a non-zero int; an absent key reads as 0 and
			// gives false.
			isReinstall =
				sp.getInt(
						mContext.getString(R.string.pref_version_code),
						0) == 0 ? false : true;

			// Falls back to DEFAULT_PREF_QWERTY_AUTOSUGGEST (false); this is the one boolean
			// stored among the b values, as b58.
			qwertyAutosuggestStatusEnable = sp.getBoolean(mContext
					.getString(R.string.pref_qwerty_autosuggest),
					DEFAULT_PREF_QWERTY_AUTOSUGGEST);
		}
	}

}
