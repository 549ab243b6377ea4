/*
 * Defines the shortcut function codes, the configurable key identifiers and the default binding of
 * each key. When the class loads, three device flags are computed from Util. The static block then
 * picks one set of parallel arrays for the matching device: preference keys, label string ids,
 * default function codes and default launch-app strings. It also calls init() to fill a map from
 * option label ids to function codes. The lookup methods translate between a key's preference
 * string, its label id and its default code, scanning the device arrays first and then falling
 * back to five volume-key bindings.
 */
package com.elvator.common2;

import android.os.Build;
import android.util.SparseIntArray;

import com.elvator.common.R;
import com.elvator.common.Util;

/**
 * Every member is static, so the class holds no per-instance state. The tables it exposes are
 * fixed once, during class loading.
 */
public class ShortCutDefine {
	/**
	 * Function codes stored in ALPS_DM_DEFAULT_FUNC and in optionStrIdToValue. They are not
	 * numbered in declaration order, and 2, 29, 30, 47, 48 and 59 are not assigned here.
	 * SHORTCUT_UNDEFINED is 0, which is also what SparseIntArray.get returns for a missing label,
	 * so an unregistered label reads back as undefined.
	 */
	public static final int SHORTCUT_UNDEFINED = 0;	// 未定义
	public static final int SHORTCUT_OPENCLOSE_REVERT_COUNTER = 1;	// 打开/关闭读字符
	/**
	 * This code is 50 even though it is declared between 1 and 3. Code that orders or ranges over
	 * these values must not assume they follow the declaration order.
	 */
	public static final int SHORTCUT_SUSPENDCONTINUE_REVERT_COUNTER = 50;	// 暂停/继续朗读
	public static final int SHORTCUT_REPORT_TIME_AND_REVERT_COUNTER = 3;	// 报时及关闭读字符
	public static final int SHORTCUT_OPENCLOSE_DMPHONEAPP = 5;	// 打开/关闭点明语音平台
	public static final int SHORTCUT_OPENCLOSE_VOICE = 4;	// 打开/关闭语音
	public static final int SHORTCUT_POPUP_MENU = 6;	// 操作菜单
	public static final int SHORTCUT_OPEN_VIRTUAL_WINDOW = 7;	// 打开虚拟键盘
	public static final int SHORTCUT_START_RECORD = 8;	// 录音
	public static final int SHORTCUT_START_VOICE_ASSISTANT = 9;	// 启动语音助手
	public static final int SHORTCUT_SWITCH_SCREEN_DIM_STATE = 10;	// 锁定屏幕
	public static final int SHORTCUT_TOGGLE_TP_STATE = 43;	// 开启或关闭touch panel
	/**
	 * Its label is registered in optionStrIdToValue only when SDK_INT is 23 or higher. On older
	 * systems getOptionValueFromOptionStrId returns 0 for that label.
	 */
	public static final int SHORTCUT_TOGGLE_FLASHLIGHT = 44;	// 打开/关闭闪光灯（需要API 23以上）
	public static final int SHORTCUT_TOGGLE_BLUETOOTH_ENABLE = 45;	// 打开/关闭蓝牙
	public static final int SHORTCUT_TOGGLE_LOCATIONSERVICE_ENABLE = 46;	// 打开/关闭位置信息
	public static final int SHORTCUT_OPEN_NOTIFICATION_BAR = 11;	// 打开/关闭通知栏
	public static final int SHORTCUT_LAUNCH_IFLYTEK_YUDIAN = 14;	// 启动讯飞语点
	public static final int SHORTCUT_START_PAUSE_DMMUSIC = 15;	// 启动/暂停DMmusic
	public static final int SHORTCUT_START_PAUSE_DMBOOK = 16;	// 启动/暂停DMbook
	public static final int SHORTCUT_FOCUS_FIRST_EDITTEXT = 17;	// 定位到第一个输入框
	public static final int SHORTCUT_OPEN_RECENT_APPS = 18;	// 打开/关闭最近打开的应用
	public static final int SHORTCUT_IMAGE_TRANSLATION = 19;	// 以图识物
	public static final int SHORTCUT_LIST_SCROLL_LAST_PAGE = 20;	// 上一页
	public static final int SHORTCUT_LIST_SCROLL_NEXT_PAGE = 21;	// 下一页
	public static final int SHORTCUT_MOVE_FOCUS_TOP= 22;	// 焦点移至顶部
	public static final int SHORTCUT_MOVE_FOCUS_BOTTOM= 23;// 焦点移至底部
	public static final int SHORTCUT_REPORT_ALL_CONTENT = 24;	// 朗读全部内容
	public static final int SHORTCUT_REPORT_FROM_CURRENT = 25;	// 朗读当前上下文
	public static final int SHORTCUT_SCREENCAP_AND_SHARE = 26;	// 截屏并分享
	public static final int SHORTCUT_LAUNCH_MM = 27;	// 启动微信
	public static final int SHORTCUT_LAUNCH_QQ = 28;	// 启动QQ
	public static final int SHORTCUT_OPENCLOSE_DATA_NETWORK = 31;	// 开启/关闭数据连接
	public static final int SHORTCUT_OPENCLOSE_WIFI = 32;	// 开启/关闭Wi-Fi
	public static final int SHORTCUT_STARTSTOP_RECORD = 33;	// 开始/停止录音
	public static final int SHORTCUT_REPEAT_ALL = 34;	// 重复所有
	public static final int SHORTCUT_REPEAT_ALL_FROM_CURRENT = 35;	// 重复当前上下文
	public static final int SHORTCUT_NOTIFY_STATE = 36;	// 查看通知状态
	public static final int SHORTCUT_LAUNCH_SYSTEM_SETTINGS = 37;	// 启动系统设置
	public static final int SHORTCUT_SWITCH_MM_MSG = 38;	// 微信短信
	public static final int SHORTCUT_SWITCH_QQ_MSG = 39;	// QQ短信
	public static final int SHORTCUT_LAUNCH_DMVOICE = 40;	// 点明语音平台
	public static final int SHORTCUT_LAUNCH_MM_FRIEND_CENTER = 41;	// 微信朋友圈
	public static final int SHORTCUT_OPEN_RED_PACKAGE = 42;		// 抢红包
	/**
	 * This is the default for most digit keys. At the same index, ALPS_DM_DEFAULT_LAUNCH_APP_VAL
	 * holds the app string that goes with that key.
	 */
	public static final int SHORTCUT_LAUNCH_DM_APP = 12;	// 应用管理器
	public static final int SHORTCUT_LAUNCH_SYSTEM_APP = 13;	// 打开系统应用
	public static final int SHORTCUT_FOCUS_LAST_EDITTEXT = 57;	// 定位到当前编辑框
	
	public static final int SHORTCUT_RECOGNIZE = 49;	// 启动/关闭广播识别（界面元素识别）
	
	public static final int SHORTCUT_OPEN_CLOSE_FMRADIO = 51;	// 开启/关闭FM收音机
	public static final int SHORTCUT_NEXT_FREQUENCY_FMRADIO = 52;	// FM收音机下一频率
	public static final int SHORTCUT_TOGGLE_OUTPUT_FMRADIO = 53;	// FM收音机音频输出切换
	public static final int SHORTCUT_PREVIOUS_FREQUENCY_FMRADIO = 56;	// FM收音机上一频率
	
	public static final int SHORTCUT_SIMULATE_LONGPRESS = 55;   // 模拟长按应用
	
	public static final int SHORTCUT_CALL_SOMEONE = 54;	// 拨打电话
	
	public static final int SHORTCUT_DMVOICE_NOTEPAD = 58;	// 点明语音笔记
	
	public static final int SHORTCUT_INPUT_PASSWORD = 60;	// 说密码
	
	public static final int SHORTCUT_START_UNIVERSAL_GESTURE = 61;		// 开始/停止通用手势
	
	public static final int SHORTCUT_THIRDAPP_HANDUP_ACTIVITION = 62;	// 第三方应用已挂起时，再次按下相关按键激活第三方应用
	
	public static final int SHORTCUT_CONTENT_CHANGED_PROMPT = 63;	// 开启/关闭界面内容改变的提示
	
	public static final int SHORTCUT_SHOW_APP_SHORTCUT_MENU = 64;	// 界面上显示当前所在应用的菜单列表

    public static final int SHORTCUT_SUPER_EDITOR = 65;	// 超级编辑

    public static final int SHORTCUT_SUPER_READING = 66; // 超级朗读
	
	/**
	 * Label string ids, one per configurable key. Index i here, in ALPS_DM_SHORTCUT_KEYS, in
	 * ALPS_DM_DEFAULT_FUNC and in ALPS_DM_DEFAULT_LAUNCH_APP_VAL describes the same key. The array
	 * stays null on devices where no flag is set.
	 */
	public static int[] ALPS_DM_SHORTCUT_STR_ID;
	/**
	 * Preference key strings in the same index order as ALPS_DM_SHORTCUT_STR_ID. The lookups walk
	 * only the first NOAIN_KEY_INDEX_MAX entries, so this array must have at least that many.
	 */
	public static String[] ALPS_DM_SHORTCUT_KEYS;
	/**
	 * Default function code per key index. In one device branch this array is longer than the key
	 * arrays, and entries past NOAIN_KEY_INDEX_MAX are never reached by the lookup loops.
	 */
	public static int[] ALPS_DM_DEFAULT_FUNC;
	/**
	 * Default launch targets per key index. Each entry is either empty or three '#'-separated
	 * fields: display name, package, activity class. The array is read only through
	 * getAlpsDm2016LaunchAppDefaultString.
	 */
	private static String[] ALPS_DM_DEFAULT_LAUNCH_APP_VAL;
	/**
	 * Option label list returned by getAllShortCutOptions when any device flag is true. It is set
	 * to null when no flag matches, and getAllShortCutOptions never returns it in that case.
	 */
	public static int[] allShortCutOptionsAlpsDm2016;
	
	/**
	 * Key event kinds numbered 0 to 8. KEYTYPE_UNDEFINED and SHORTCUT_UNDEFINED are both 0, but
	 * they belong to separate code spaces.
	 */
	public final static int KEYTYPE_UNDEFINED = 0;		// 未定义
	public final static int KEYTYPE_CLICK = 1;			// 点击
	public final static int KEYTYPE_DOUBLE_CLICK = 2;	// 双击
	public final static int KEYTYPE_LONG_PRESS = 3;		// 长按
	public final static int KEYTYPE_PRESS = 4;			// 按下
	public final static int KEYTYPE_RELEASE = 5;		// 抬起
	public final static int KEYTYPE_RELEASE_F = 6;		// 慢速
	public final static int KEYTYPE_RELEASE_F1 = 7;		// 中速
	public final static int KEYTYPE_RELEASE_F2 = 8;		// 快速
	
	// 所有时间通用的快捷键含义
	public static int[] allCommonShortCuts;
	
	/**
	 * Option label lists for devices without a flag, chosen by getAllShortCutOptions according to
	 * SDK level. Every list ends with st_undefined, whose value is 0. This one serves SDK levels
	 * below 14.
	 */
	public static final int[] allShortCutOptions23 =
		new int[] { 
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_voice,
		R.string.st_popup_menu, R.string.st_start_record,
		R.string.launch_dmvoice, R.string.st_undefined
	};
	
	/**
	 * Used for SDK 14 and 15. It adds st_open_virtual_window to the SDK-below-14 list, just before
	 * st_start_record.
	 */
	public static final int[] allShortCutOptions40 =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_voice,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.launch_dmvoice, R.string.st_undefined
	};
	
	/**
	 * Used for SDK 16 and 17. It replaces st_openclose_voice with st_openclose_dmphoneapp and is
	 * otherwise the same as the SDK 14 list.
	 */
	public static final int[] allShortCutOptions41Plus =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.launch_dmvoice, R.string.st_undefined
	};
	
	/**
	 * Used for SDK 18 to 20. It adds st_switch_screen_dim_state and st_open_notification_bar to
	 * the SDK 16 list.
	 */
	public static final int[] allShortCutOptions43Plus =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.st_switch_screen_dim_state,
		R.string.st_open_notification_bar, R.string.launch_dmvoice,
		R.string.st_undefined
	};
	
	/**
	 * Used for SDK 21 and 22. Several labels appear here, including st_notify_state and
	 * st_start_universal_gestures. init() registers those two only when SDK_INT is 21 or higher,
	 * which is the same level that selects this list.
	 */
	public static final int[] allShortCutOptions50Plus =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.st_switch_screen_dim_state,
		R.string.st_open_notification_bar, R.string.launch_dmvoice,
		R.string.st_recognize, R.string.st_dmvoice_notepad, R.string.st_start_universal_gestures,
		R.string.st_notify_state, R.string.st_third_app_handup_activation, R.string.st_super_reading,
		R.string.st_content_changed_prompt,
		R.string.st_undefined
	};
	
	/**
	 * Used for SDK 23. It adds toggle_flashlight and st_show_app_shortcut_menu. init() maps both
	 * only at SDK 23 and above, so every label shown here resolves to a nonzero code except
	 * st_undefined.
	 */
	public static final int[] allShortCutOptions60Plus =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.st_switch_screen_dim_state,
		R.string.st_open_notification_bar, R.string.launch_dmvoice,
		R.string.st_recognize, R.string.toggle_flashlight,
		R.string.st_dmvoice_notepad, R.string.st_start_universal_gestures, 
		R.string.st_notify_state, R.string.st_third_app_handup_activation, R.string.st_super_reading,
		R.string.st_content_changed_prompt, R.string.st_show_app_shortcut_menu, R.string.st_undefined
	};
	
	/**
	 * Used for SDK 24 and above. It adds st_simulate_longpress and st_input_password. init()
	 * registers st_input_password only from SDK 24, the level at which this list is chosen.
	 */
	public static final int[] allShortCutOptions70Plus =
		new int[] {
		R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
		R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
		R.string.st_popup_menu, R.string.st_open_virtual_window,
		R.string.st_start_record, R.string.st_switch_screen_dim_state,
		R.string.st_open_notification_bar, R.string.launch_dmvoice,
		R.string.st_recognize, R.string.toggle_flashlight, R.string.st_simulate_longpress,
		R.string.st_dmvoice_notepad, R.string.st_input_password, R.string.st_start_universal_gestures,
		R.string.st_notify_state, R.string.st_third_app_handup_activation, R.string.st_super_reading,
		R.string.st_content_changed_prompt, R.string.st_show_app_shortcut_menu, R.string.st_undefined
	};
	
	/**
	 * Computed once at class load by exact string comparison of Util.getBuildKey() against a fixed
	 * list. Util.getBuildKey() is called again for each comparison until one matches.
	 */
	private static final boolean isNoainX7 = "NOAIN_NOAIN X7-C_NOAIN_X7-C".equals(Util.getBuildKey()) ||
			"N11_N11_N11".equals(Util.getBuildKey()) ||
			"alps_HT-F8_HT-F8".equals(Util.getBuildKey()) ||
			"alps_HT-F8_full_nx35asm".equals(Util.getBuildKey()) ||
			"Coobe X909_Coobe X909_Coobe X909".equals(Util.getBuildKey()) ||
			"alps_HC15_HC15".equals(Util.getBuildKey()) ||
			"SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc".equals(Util.getBuildKey());
	
	/**
	 * A second build-key flag, computed the same way. The static block checks it only after
	 * isMiWangM2s and isNoainX7, so it decides the tables only when both of those are false.
	 */
	private static final boolean isAlpsMy2016 =
			"alps_DM-2016_DM-2016".equals(Util.getBuildKey()) || 
			"alps_MY-2016_MY-2016".equals(Util.getBuildKey());
	
	/**
	 * This flag is checked first in the static block. If it is true, its branch fills the tables
	 * even when one of the build-key flags also matches.
	 */
	private static final boolean isMiWangM2s = Util.isElvatorKeyboardDevice();
	
	/**
	 * Number of key indexes that the lookup loops scan. It is not final: the default 29 (17
	 * plus-keys and 12 long-press keys) holds for the isNoainX7 and isAlpsMy2016 tables. The
	 * static block raises it to 47 or 31 for the isMiWangM2s tables, so it must be set before any
	 * lookup runs.
	 */
	public static int NOAIN_KEY_INDEX_MAX = 29;
	
	/**
	 * Positions in the per-device arrays for the seventeen plus-key entries, which come first in
	 * every device branch.
	 */
	public static final int ALPS_DM_KEY_INDEX_0 = 0;
	public static final int ALPS_DM_KEY_INDEX_1 = 1;
	public static final int ALPS_DM_KEY_INDEX_2 = 2;
	public static final int ALPS_DM_KEY_INDEX_3 = 3;
	public static final int ALPS_DM_KEY_INDEX_4 = 4;
	public static final int ALPS_DM_KEY_INDEX_5 = 5;
	public static final int ALPS_DM_KEY_INDEX_6 = 6;
	public static final int ALPS_DM_KEY_INDEX_7 = 7;
	public static final int ALPS_DM_KEY_INDEX_8 = 8;
	public static final int ALPS_DM_KEY_INDEX_9 = 9;
	public static final int ALPS_DM_KEY_INDEX_STAR = 10;
	public static final int ALPS_DM_KEY_INDEX_POUND = 11;
	public static final int ALPS_DM_KEY_INDEX_UP = 12;
	public static final int ALPS_DM_KEY_INDEX_DOWN = 13;
	public static final int ALPS_DM_KEY_INDEX_LEFT = 14;
	public static final int ALPS_DM_KEY_INDEX_RIGHT = 15;
	/**
	 * Position of the answer-key long-press entry. getAlpsDmShortCutKeyByKeyCodeIndex returns the
	 * key at this position for any negative index.
	 */
	public static final int ALPS_DM_KEY_INDEX_CALL_LONG_PRESS = 16;
	/**
	 * Count of the first group. It equals the first long-press index that follows.
	 */
	public static final int ALPS_DM_KEY_INDEX_MAX = 17;
	
	/**
	 * Positions 17 to 28 of the long-press digit, star and pound entries. The last one, 28, plus
	 * one gives the default NOAIN_KEY_INDEX_MAX of 29.
	 */
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_0 = 17;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_1 = 18;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_2 = 19;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_3 = 20;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_4 = 21;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_5 = 22;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_6 = 23;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_7 = 24;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_8 = 25;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_9 = 26;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_STAR = 27;
	public static final int NOAIN_KEY_INDEX_LONG_PRESS_POUND = 28;
	
	/**
	 * Maps an option label string id to its function code. It is created before the static block
	 * in source order, which is required because init() writes into it during class loading.
	 */
	private static SparseIntArray optionStrIdToValue = new SparseIntArray();
	
	static {
		// Only one branch runs. If more than one flag is true, the order of these tests picks
		// isMiWangM2s first, then isNoainX7, then isAlpsMy2016.
		if (isMiWangM2s) {
			if (Util.isElvator2018Device()) {	// 2018设备
				// 47 = 17 plus-keys + 12 long-press keys + 2 F3 keys + 16 F3-combination keys,
				// which matches the length of each array assigned in this branch.
				NOAIN_KEY_INDEX_MAX = 47;
				// Labels offered on this device. st_super_editor and st_show_app_shortcut_menu map
				// to a code only at SDK 23 or higher, and the FM radio and st_call_someone labels
				// map only when Util.isElvator2018Device() is true.
				allShortCutOptionsAlpsDm2016 = new int[] {
						R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
						R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
						R.string.st_popup_menu, R.string.st_open_virtual_window,
						R.string.launch_dmvoice, R.string.st_switch_screen_dim_state,
						R.string.st_open_notification_bar, R.string.st_start_pause_dmmusic,
						R.string.st_start_pause_dmbook, R.string.st_open_dm_apps,
						R.string.st_open_system_apps, R.string.st_focus_first_edittext,
						R.string.st_focus_last_edittext, R.string.image_or_button_translation,
						R.string.st_move_focus_top, R.string.st_move_focus_bottom, R.string.st_repeat_all, R.string.st_repeat_remain,
						R.string.st_screencap, R.string.st_launch_system_settings, 
						R.string.st_open_close_data_roaming, R.string.st_open_close_wifi,
						R.string.st_start_stop_dmrecord, R.string.st_notify_state,
						R.string.st_switch_mm_msg, R.string.st_switch_qq_msg,
						R.string.toggle_tp_state, R.string.toggle_flashlight, R.string.toggle_bluetooth_enable,
						R.string.toggle_locationservice_enable, 
						R.string.st_recognize, R.string.st_open_close_fmradio, R.string.st_next_frequency_fmradio,
						R.string.st_previous_frequency_fmradio, R.string.st_toggle_audio_output_fmradio, R.string.st_call_someone,
						R.string.st_dmvoice_notepad, R.string.st_input_password, R.string.st_start_universal_gestures,
						R.string.st_third_app_handup_activation, R.string.st_super_reading, R.string.st_content_changed_prompt, R.string.st_show_app_shortcut_menu, R.string.st_super_editor,
						R.string.st_undefined
				};
				
				// The order here fixes the meaning of each index in the three arrays that follow.
				// Inserting or removing a key requires the same change in ALPS_DM_SHORTCUT_STR_ID,
				// ALPS_DM_DEFAULT_FUNC and ALPS_DM_DEFAULT_LAUNCH_APP_VAL. "STDoubleClicKeyF3" and
				// "STLongPressKeyF3" equal SHORTCUT_KEY_DOUBLECLICK_F3 and
				// SHORTCUT_KEY_KEY_LONGPRESS_F3.
				ALPS_DM_SHORTCUT_KEYS = new String[] {
						// 用户可配置 17个'+'键以及相关快捷功能
						"STPhoneAnswerKeyPlus0", "STPhoneAnswerKeyPlus1", "STPhoneAnswerKeyPlus2", "STPhoneAnswerKeyPlus3", 
						"STPhoneAnswerKeyPlus4", "STPhoneAnswerKeyPlus5", "STPhoneAnswerKeyPlus6", "STPhoneAnswerKeyPlus7",
						"STPhoneAnswerKeyPlus8", "STPhoneAnswerKeyPlus9", "STPhoneAnswerKeyPlusStar", "STPhoneAnswerKeyPlusPound",
						"STPhoneAnswerKeyPlusUp", "STPhoneAnswerKeyPlusDown", "STPhoneAnswerKeyPlusLeft", "STPhoneAnswerKeyPlusRight",
						"STPhoneAnswerKeyLongPress",
						
						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						"STLongPressKey0", "STLongPressKey1", "STLongPressKey2", "STLongPressKey3", 
						"STLongPressKey4", "STLongPressKey5", "STLongPressKey6", "STLongPressKey7", 
						"STLongPressKey8", "STLongPressKey9", "STLongPressKeyStar", "STLongPressKeyPound",
 
						// 用户可配置 F3相关2个按键以及相关快捷功能
						"STDoubleClicKeyF3", "STLongPressKeyF3",
						
						// 用户可配置 F3+16个'+'键以及相关快捷功能
						"STF3KeyPlus0", "STF3KeyPlus1", "STF3KeyPlus2", "STF3KeyPlus3", 
						"STF3KeyPlus4", "STF3KeyPlus5", "STF3KeyPlus6", "STF3KeyPlus7", "STF3KeyPlus8", "STF3KeyPlus9",
						"STF3KeyPlusStar", "STF3KeyPlusPound",
						"STF3KeyPlusUp", "STF3KeyPlusDown", "STF3KeyPlusLeft", "STF3KeyPlusRight",
				};
				
				// Labels in the same order as the keys. For example, index 29 is
				// "STDoubleClicKeyF3" in the key array and R.string.doubleclick_f3 here.
				ALPS_DM_SHORTCUT_STR_ID = new int[] {
						// 用户可配置 17个'+'键以及相关快捷功能
						R.string.answer_key_plus_0, R.string.answer_key_plus_1, R.string.answer_key_plus_2, R.string.answer_key_plus_3, 
						R.string.answer_key_plus_4, R.string.answer_key_plus_5, R.string.answer_key_plus_6, R.string.answer_key_plus_7,
						R.string.answer_key_plus_8, R.string.answer_key_plus_9, R.string.answer_key_plus_star, R.string.answer_key_plus_pound,
						R.string.answer_key_plus_up, R.string.answer_key_plus_down, R.string.answer_key_plus_left, R.string.answer_key_plus_right, 
						R.string.answer_key_long_press,

						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2, R.string.long_press_key_3, 
						R.string.long_press_key_4, R.string.long_press_key_5, R.string.long_press_key_6, R.string.long_press_key_7, 
						R.string.long_press_key_8, R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
						
						// 用户可配置 F3相关2个按键以及相关快捷功能
						R.string.doubleclick_f3, R.string.longpress_f3,

						// 用户可配置 F3+16个'+'键以及相关快捷功能
						R.string.f3_key_plus_0, R.string.f3_key_plus_1, R.string.f3_key_plus_2, R.string.f3_key_plus_3, 
						R.string.f3_key_plus_4, R.string.f3_key_plus_5, R.string.f3_key_plus_6, R.string.f3_key_plus_7, R.string.f3_key_plus_8, R.string.f3_key_plus_9,
						R.string.f3_key_plus_star, R.string.f3_key_plus_pound,
						R.string.f3_key_plus_up, R.string.f3_key_plus_down, R.string.f3_key_plus_left, R.string.f3_key_plus_right,
				};
				
				// Defaults in key order, 47 entries. For example, index 0
				// ("STPhoneAnswerKeyPlus0") defaults to SHORTCUT_LAUNCH_SYSTEM_SETTINGS, index 15
				// to SHORTCUT_SUPER_READING, and index 16 (answer-key long press) to
				// SHORTCUT_LAUNCH_DMVOICE.
				ALPS_DM_DEFAULT_FUNC = new int[] {
						// 用户可配置 17个'+'键以及相关快捷功能
						SHORTCUT_LAUNCH_SYSTEM_SETTINGS, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_START_PAUSE_DMMUSIC, SHORTCUT_START_PAUSE_DMBOOK,
						SHORTCUT_REPEAT_ALL, SHORTCUT_REPEAT_ALL_FROM_CURRENT, SHORTCUT_UNDEFINED, SHORTCUT_SUPER_READING,
						SHORTCUT_LAUNCH_DMVOICE,
	
						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						SHORTCUT_NOTIFY_STATE, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_STARTSTOP_RECORD, SHORTCUT_TOGGLE_FLASHLIGHT, SHORTCUT_TOGGLE_BLUETOOTH_ENABLE, 
						SHORTCUT_OPENCLOSE_DATA_NETWORK, SHORTCUT_OPENCLOSE_WIFI, SHORTCUT_TOGGLE_LOCATIONSERVICE_ENABLE, SHORTCUT_TOGGLE_TP_STATE,  
	
						// 用户可配置 F3相关2个按键以及相关快捷功能
						SHORTCUT_POPUP_MENU, SHORTCUT_RECOGNIZE,
						
						// 用户可配置 F3+16个'+'键以及相关快捷功能
						SHORTCUT_SHOW_APP_SHORTCUT_MENU, SHORTCUT_OPEN_CLOSE_FMRADIO,
						SHORTCUT_NEXT_FREQUENCY_FMRADIO, SHORTCUT_PREVIOUS_FREQUENCY_FMRADIO, SHORTCUT_TOGGLE_OUTPUT_FMRADIO,
						SHORTCUT_SWITCH_SCREEN_DIM_STATE, SHORTCUT_SCREENCAP_AND_SHARE,
						SHORTCUT_OPEN_NOTIFICATION_BAR, SHORTCUT_IMAGE_TRANSLATION, SHORTCUT_CALL_SOMEONE, 
						SHORTCUT_SWITCH_MM_MSG, SHORTCUT_SWITCH_QQ_MSG,
						SHORTCUT_FOCUS_FIRST_EDITTEXT, SHORTCUT_FOCUS_LAST_EDITTEXT, SHORTCUT_MOVE_FOCUS_TOP, SHORTCUT_MOVE_FOCUS_BOTTOM,
				};
				
				// Forty-seven entries, aligned with the keys. Indexes 1 to 9 and 18 to 21 carry a
				// launch target, matching the SHORTCUT_LAUNCH_DM_APP defaults at those same
				// positions. Every other index is empty.
				ALPS_DM_DEFAULT_LAUNCH_APP_VAL = new String[] {
						// 用户可配置 17个'+'键
						"",	// 此处应该为系统设置
						"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity", 
						"点明市场#com.elvator.market#com.elvator.market.AppMarket",
								"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",
								"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",
								"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",
								"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",
								"点明新闻#com.elvator.news#com.elvator.news.News",
								"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",
								"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",
								"","","","","","","", // 空值（7）
	
								// 用户可配置 12个长按数字、*、#键以及相关快捷功能
								"",
								"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity", 
								"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",
										"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",
										"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",
										"","","","","","","", // 空值（7）
										
										// 用户可配置 F3相关2个按键以及相关快捷功能
										"", "",
	
										// 用户可配置 F3+16个'+'键以及相关快捷功能
										"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" // 空值（16）
				};
				
				// 所有时间通用的快捷键含义
				allCommonShortCuts = new int[] {
					R.string.longpress_volume_up, R.string.doubleclick_volume_up, 
					R.string.longpress_volume_down, R.string.doubleclick_volume_down, 
					R.string.press_volume_down_up_at_the_same_time,
					R.string.answer_key_plus_0, R.string.answer_key_plus_1, 
					R.string.answer_key_plus_2, R.string.answer_key_plus_3, R.string.answer_key_plus_4, R.string.answer_key_plus_5,
					R.string.answer_key_plus_6, R.string.answer_key_plus_7, R.string.answer_key_plus_8, R.string.answer_key_plus_9,
					R.string.answer_key_plus_star, R.string.answer_key_plus_pound, R.string.answer_key_plus_up, R.string.answer_key_plus_down, 
					R.string.answer_key_plus_left, R.string.answer_key_plus_right, R.string.answer_key_long_press,
					R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2,
					R.string.long_press_key_3, R.string.long_press_key_4, R.string.long_press_key_5,
					R.string.long_press_key_6, R.string.long_press_key_7, R.string.long_press_key_8,
					R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
					R.string.doubleclick_f3, R.string.longpress_f3,
					R.string.f3_key_plus_0, R.string.f3_key_plus_1,
					R.string.f3_key_plus_2, R.string.f3_key_plus_3, R.string.f3_key_plus_4, R.string.f3_key_plus_5,
					R.string.f3_key_plus_6, R.string.f3_key_plus_7, R.string.f3_key_plus_8, R.string.f3_key_plus_9,
					R.string.f3_key_plus_star, R.string.f3_key_plus_pound,
					R.string.f3_key_plus_up, R.string.f3_key_plus_down, R.string.f3_key_plus_left, R.string.f3_key_plus_right,
				};
			} else {	
				// 31 = 17 plus-keys + 12 long-press keys + 2 F2 keys. This is the length of the
				// key, label and launch arrays in this branch.
				NOAIN_KEY_INDEX_MAX = 31;
				// This list includes st_launch_mm and st_recent_apps, which the 2018 list leaves
				// out. st_launch_mm resolves through init() because this flag is set.
				allShortCutOptionsAlpsDm2016 = new int[] {
						R.string.st_openclose_revert_counter, R.string.st_suspendcontinue_revert_counter,
						R.string.st_report_time_and_revertcounter, R.string.st_openclose_dmphoneapp,
						R.string.st_popup_menu, R.string.st_open_virtual_window,
						R.string.st_start_record, R.string.launch_dmvoice,
						R.string.st_switch_screen_dim_state, R.string.st_open_notification_bar, 
						R.string.st_start_pause_dmmusic, R.string.st_start_pause_dmbook,
						R.string.st_open_dm_apps, R.string.st_open_system_apps,
						R.string.st_focus_first_edittext, R.string.st_recent_apps, R.string.image_or_button_translation,
						R.string.st_list_scroll_last_page, R.string.st_list_scroll_next_page,
						R.string.st_move_focus_top, R.string.st_move_focus_bottom,
						R.string.st_repeat_all, R.string.st_repeat_remain, R.string.st_screencap,
						R.string.st_launch_system_settings, R.string.st_open_close_data_roaming,
						R.string.st_open_close_wifi, R.string.st_start_stop_dmrecord,
						R.string.st_notify_state, R.string.st_switch_mm_msg, R.string.st_switch_qq_msg,
						R.string.st_launch_mm, 
						R.string.toggle_tp_state, R.string.toggle_flashlight, R.string.toggle_bluetooth_enable,
						R.string.toggle_locationservice_enable, R.string.st_recognize, R.string.st_simulate_longpress,
						R.string.st_dmvoice_notepad, R.string.st_input_password, R.string.st_start_universal_gestures,
						R.string.st_third_app_handup_activation, R.string.st_super_reading, R.string.st_content_changed_prompt, R.string.st_show_app_shortcut_menu, R.string.st_super_editor,
						R.string.st_undefined
				};
				
				// The two last keys, "STPressKeyMM" and "STLongPressKeyF2", equal
				// SHORTCUT_KEY_TAP_F2 and SHORTCUT_KEY_LONGPRESS_F2. They sit at indexes 29 and
				// 30.
				ALPS_DM_SHORTCUT_KEYS = new String[] {
						// 用户可配置 17个'+'键以及相关快捷功能
						"STPhoneAnswerKeyPlus0", "STPhoneAnswerKeyPlus1", "STPhoneAnswerKeyPlus2", "STPhoneAnswerKeyPlus3", 
						"STPhoneAnswerKeyPlus4", "STPhoneAnswerKeyPlus5", "STPhoneAnswerKeyPlus6", "STPhoneAnswerKeyPlus7",
						"STPhoneAnswerKeyPlus8", "STPhoneAnswerKeyPlus9", "STPhoneAnswerKeyPlusStar", "STPhoneAnswerKeyPlusPound",
						"STPhoneAnswerKeyPlusUp", "STPhoneAnswerKeyPlusDown", "STPhoneAnswerKeyPlusLeft", "STPhoneAnswerKeyPlusRight",
						"STPhoneAnswerKeyLongPress",
						
						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						"STLongPressKey0", "STLongPressKey1", "STLongPressKey2", "STLongPressKey3", 
						"STLongPressKey4", "STLongPressKey5", "STLongPressKey6", "STLongPressKey7", 
						"STLongPressKey8", "STLongPressKey9", "STLongPressKeyStar", "STLongPressKeyPound",

						// 用户可配置 F2相关2个按键以及相关快捷功能
						"STPressKeyMM", "STLongPressKeyF2",
				};
				
				// Labels aligned with the 31 keys above. Index 29 is R.string.tap_key_mm and index
				// 30 is R.string.long_press_key_f2.
				ALPS_DM_SHORTCUT_STR_ID = new int[] {
						// 用户可配置 17个'+'键以及相关快捷功能
						R.string.answer_key_plus_0, R.string.answer_key_plus_1, R.string.answer_key_plus_2, R.string.answer_key_plus_3, 
						R.string.answer_key_plus_4, R.string.answer_key_plus_5, R.string.answer_key_plus_6, R.string.answer_key_plus_7,
						R.string.answer_key_plus_8, R.string.answer_key_plus_9, R.string.answer_key_plus_star, R.string.answer_key_plus_pound,
						R.string.answer_key_plus_up, R.string.answer_key_plus_down, R.string.answer_key_plus_left, R.string.answer_key_plus_right, 
						R.string.answer_key_long_press,

						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2, R.string.long_press_key_3, 
						R.string.long_press_key_4, R.string.long_press_key_5, R.string.long_press_key_6, R.string.long_press_key_7, 
						R.string.long_press_key_8, R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,

						// 用户可配置 F2相关2个按键以及相关快捷功能
						R.string.tap_key_mm, R.string.long_press_key_f2,
				};
				
				// Thirty-four entries against 31 keys. The lookup loops stop at
				// NOAIN_KEY_INDEX_MAX (31), so the three trailing codes are never returned by
				// getDefaultShortCutFuncIdByStrId or getDefaultShortCutFuncIdByKey.
				ALPS_DM_DEFAULT_FUNC = new int[] { 
						// 用户可配置 17个'+'键以及相关快捷功能
						SHORTCUT_LAUNCH_SYSTEM_SETTINGS, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_START_PAUSE_DMMUSIC, SHORTCUT_START_PAUSE_DMBOOK,
						SHORTCUT_REPEAT_ALL, SHORTCUT_REPEAT_ALL_FROM_CURRENT, SHORTCUT_IMAGE_TRANSLATION, SHORTCUT_POPUP_MENU,
						SHORTCUT_LAUNCH_DMVOICE,

						// 用户可配置 12个长按数字、*、#键以及相关快捷功能
						SHORTCUT_NOTIFY_STATE, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
						SHORTCUT_LAUNCH_DM_APP, SHORTCUT_STARTSTOP_RECORD, SHORTCUT_SCREENCAP_AND_SHARE, SHORTCUT_OPEN_NOTIFICATION_BAR, 
						SHORTCUT_OPENCLOSE_DATA_NETWORK, SHORTCUT_OPENCLOSE_WIFI, SHORTCUT_SWITCH_MM_MSG, SHORTCUT_SWITCH_QQ_MSG, 

						// 用户可配置 F2相关2个按键以及相关快捷功能
						SHORTCUT_LAUNCH_MM, SHORTCUT_TOGGLE_TP_STATE,

						// 超出 NOAIN_KEY_INDEX_MAX 的部分
						SHORTCUT_TOGGLE_FLASHLIGHT, SHORTCUT_TOGGLE_BLUETOOTH_ENABLE, SHORTCUT_TOGGLE_LOCATIONSERVICE_ENABLE,
				};
				
				// Thirty-one entries, aligned with the keys. The F2 pair at indexes 29 and 30 has
				// no default launch target.
				ALPS_DM_DEFAULT_LAUNCH_APP_VAL = new String[] {
						// 用户可配置 17个'+'键
						"",	// 此处应该为系统设置
						"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity", 
						"点明市场#com.elvator.market#com.elvator.market.AppMarket",
								"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",
								"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",
								"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",
								"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",
								"点明新闻#com.elvator.news#com.elvator.news.News",
								"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",
								"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",
								"","","","","","","", // 空值（7）
			
								// 用户可配置 12个长按数字、*、#键以及相关快捷功能
								"",
								"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity", 
								"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",
										"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",
										"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",
										"","","","","","","", // 空值（7）						
										
										// 用户可配置 F2相关2个按键以及相关快捷功能
										"", ""
				};
				
				// 所有时间通用的快捷键含义
				allCommonShortCuts = new int[] {
					R.string.longpress_volume_up, R.string.doubleclick_volume_up, 
					R.string.longpress_volume_down, R.string.doubleclick_volume_down, 
					R.string.press_volume_down_up_at_the_same_time,
					R.string.answer_key_plus_0, R.string.answer_key_plus_1, 
					R.string.answer_key_plus_2, R.string.answer_key_plus_3, R.string.answer_key_plus_4, R.string.answer_key_plus_5,
					R.string.answer_key_plus_6, R.string.answer_key_plus_7, R.string.answer_key_plus_8, R.string.answer_key_plus_9,
					R.string.answer_key_plus_star, R.string.answer_key_plus_pound, R.string.answer_key_plus_up, R.string.answer_key_plus_down, 
					R.string.answer_key_plus_left, R.string.answer_key_plus_right, R.string.answer_key_long_press,
					R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2,
					R.string.long_press_key_3, R.string.long_press_key_4, R.string.long_press_key_5,
					R.string.long_press_key_6, R.string.long_press_key_7, R.string.long_press_key_8,
					R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
					R.string.tap_key_mm, R.string.long_press_key_f2,
				};
			}
		} else if (isNoainX7) {
			// NOAIN_KEY_INDEX_MAX keeps its default 29 here. Unlike the SDK lists, this options
			// list has no st_suspendcontinue_revert_counter entry.
			allShortCutOptionsAlpsDm2016 = new int[] {
					R.string.st_openclose_revert_counter, R.string.st_report_time_and_revertcounter,
					R.string.st_openclose_dmphoneapp, R.string.st_popup_menu,
					R.string.st_open_virtual_window, R.string.st_start_record,
					R.string.st_launch_iflytek_yudian,
					R.string.st_switch_screen_dim_state, R.string.st_open_notification_bar, 
					R.string.st_start_pause_dmmusic, R.string.st_start_pause_dmbook,
					R.string.st_open_dm_apps, R.string.st_open_system_apps,
					R.string.st_focus_first_edittext, R.string.st_recent_apps, R.string.image_or_button_translation,
					R.string.st_list_scroll_last_page, R.string.st_list_scroll_next_page,
					R.string.st_move_focus_top, R.string.st_move_focus_bottom,
					R.string.st_repeat_all, R.string.st_repeat_remain, R.string.st_screencap,
					R.string.st_launch_system_settings, R.string.st_open_close_data_roaming,
					R.string.st_open_close_wifi, R.string.st_start_stop_dmrecord,
					R.string.st_notify_state, R.string.st_switch_mm_msg, R.string.st_switch_qq_msg,
					R.string.st_recognize, R.string.st_start_universal_gestures, R.string.st_third_app_handup_activation, R.string.st_super_reading, R.string.st_content_changed_prompt,
					R.string.st_undefined
			};
			
			// Twenty-nine keys: the plus-key group followed by the long-press group. Their
			// positions match the ALPS_DM_KEY_INDEX_* and NOAIN_KEY_INDEX_LONG_PRESS_* constants.
			ALPS_DM_SHORTCUT_KEYS = new String[] {
					// 用户可配置 17个'+'键以及相关快捷功能
					"STPhoneAnswerKeyPlus0", "STPhoneAnswerKeyPlus1", "STPhoneAnswerKeyPlus2", "STPhoneAnswerKeyPlus3", 
					"STPhoneAnswerKeyPlus4", "STPhoneAnswerKeyPlus5", "STPhoneAnswerKeyPlus6", "STPhoneAnswerKeyPlus7",
					"STPhoneAnswerKeyPlus8", "STPhoneAnswerKeyPlus9", "STPhoneAnswerKeyPlusStar", "STPhoneAnswerKeyPlusPound",
					"STPhoneAnswerKeyPlusUp", "STPhoneAnswerKeyPlusDown", "STPhoneAnswerKeyPlusLeft", "STPhoneAnswerKeyPlusRight",
					"STPhoneAnswerKeyLongPress",
					
					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					"STLongPressKey0", "STLongPressKey1", "STLongPressKey2", "STLongPressKey3", 
					"STLongPressKey4", "STLongPressKey5", "STLongPressKey6", "STLongPressKey7", 
					"STLongPressKey8", "STLongPressKey9", "STLongPressKeyStar", "STLongPressKeyPound",
			};
			
			// Labels aligned with the 29 keys above.
			ALPS_DM_SHORTCUT_STR_ID = new int[] {
					// 用户可配置 17个'+'键以及相关快捷功能
					R.string.answer_key_plus_0, R.string.answer_key_plus_1, R.string.answer_key_plus_2, R.string.answer_key_plus_3, 
					R.string.answer_key_plus_4, R.string.answer_key_plus_5, R.string.answer_key_plus_6, R.string.answer_key_plus_7,
					R.string.answer_key_plus_8, R.string.answer_key_plus_9, R.string.answer_key_plus_star, R.string.answer_key_plus_pound,
					R.string.answer_key_plus_up, R.string.answer_key_plus_down, R.string.answer_key_plus_left, R.string.answer_key_plus_right, 
					R.string.answer_key_long_press,

					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2, R.string.long_press_key_3, 
					R.string.long_press_key_4, R.string.long_press_key_5, R.string.long_press_key_6, R.string.long_press_key_7, 
					R.string.long_press_key_8, R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
			};
			
			// In this branch the answer-key long press (index 16) defaults to
			// SHORTCUT_LAUNCH_IFLYTEK_YUDIAN, and plus-right (index 15) defaults to
			// SHORTCUT_POPUP_MENU.
			ALPS_DM_DEFAULT_FUNC = new int[] { 
					// 用户可配置 17个'+'键以及相关快捷功能
					SHORTCUT_LAUNCH_SYSTEM_SETTINGS, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_START_PAUSE_DMMUSIC, SHORTCUT_START_PAUSE_DMBOOK,
					SHORTCUT_REPEAT_ALL, SHORTCUT_REPEAT_ALL_FROM_CURRENT, SHORTCUT_IMAGE_TRANSLATION, SHORTCUT_POPUP_MENU,
					SHORTCUT_LAUNCH_IFLYTEK_YUDIAN,

					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					SHORTCUT_NOTIFY_STATE, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_STARTSTOP_RECORD, SHORTCUT_SCREENCAP_AND_SHARE, SHORTCUT_OPEN_NOTIFICATION_BAR, 
					SHORTCUT_OPENCLOSE_DATA_NETWORK, SHORTCUT_OPENCLOSE_WIFI, SHORTCUT_SWITCH_MM_MSG, SHORTCUT_SWITCH_QQ_MSG, 
			};
			
			// Twenty-nine entries, aligned with the keys. Only the SHORTCUT_LAUNCH_DM_APP
			// positions, 1 to 9 and 18 to 21, carry a target.
			ALPS_DM_DEFAULT_LAUNCH_APP_VAL = new String[] {
					// 用户可配置 17个'+'键
					"",	// 此处应该为系统设置
					"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity", 
					"点明市场#com.elvator.market#com.elvator.market.AppMarket",
							"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",
							"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",
							"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",
							"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",
							"点明新闻#com.elvator.news#com.elvator.news.News",
							"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",
							"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",
							"","","","","","","", // 空值（7）
		
							// 用户可配置 12个长按数字、*、#键以及相关快捷功能
							"",
							"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity", 
							"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",
									"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",
									"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",
									"","","","","","","", // 空值（7）
			};
			
			// 所有时间通用的快捷键含义
			allCommonShortCuts = new int[] {
				R.string.doubleclick_volume_up, 
				R.string.longpress_volume_down, R.string.doubleclick_volume_down, R.string.press_volume_down_up_at_the_same_time,
				R.string.answer_key_plus_0, R.string.answer_key_plus_1, 
				R.string.answer_key_plus_2, R.string.answer_key_plus_3, R.string.answer_key_plus_4, R.string.answer_key_plus_5,
				R.string.answer_key_plus_6, R.string.answer_key_plus_7, R.string.answer_key_plus_8, R.string.answer_key_plus_9,
				R.string.answer_key_plus_star, R.string.answer_key_plus_pound, R.string.answer_key_plus_up, R.string.answer_key_plus_down, 
				R.string.answer_key_plus_left, R.string.answer_key_plus_right, R.string.answer_key_long_press,
				R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2,
				R.string.long_press_key_3, R.string.long_press_key_4, R.string.long_press_key_5,
				R.string.long_press_key_6, R.string.long_press_key_7, R.string.long_press_key_8,
				R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
			};
		} else if (isAlpsMy2016) {
			// The options list is the same as the isNoainX7 one, entry for entry.
			allShortCutOptionsAlpsDm2016 = new int[] {
					R.string.st_openclose_revert_counter, R.string.st_report_time_and_revertcounter,
					R.string.st_openclose_dmphoneapp, R.string.st_popup_menu,
					R.string.st_open_virtual_window, R.string.st_start_record,
					R.string.st_launch_iflytek_yudian,
					R.string.st_switch_screen_dim_state, R.string.st_open_notification_bar, 
					R.string.st_start_pause_dmmusic, R.string.st_start_pause_dmbook,
					R.string.st_open_dm_apps, R.string.st_open_system_apps,
					R.string.st_focus_first_edittext, R.string.st_recent_apps, R.string.image_or_button_translation,
					R.string.st_list_scroll_last_page, R.string.st_list_scroll_next_page,
					R.string.st_move_focus_top, R.string.st_move_focus_bottom,
					R.string.st_repeat_all, R.string.st_repeat_remain, R.string.st_screencap,
					R.string.st_launch_system_settings, R.string.st_open_close_data_roaming,
					R.string.st_open_close_wifi, R.string.st_start_stop_dmrecord,
					R.string.st_notify_state, R.string.st_switch_mm_msg, R.string.st_switch_qq_msg,
					R.string.st_recognize, R.string.st_start_universal_gestures, R.string.st_third_app_handup_activation, R.string.st_super_reading, R.string.st_content_changed_prompt,
					R.string.st_undefined
			};
			
			// Same 29 keys in the same order as the isNoainX7 branch.
			ALPS_DM_SHORTCUT_KEYS = new String[] {
					// 用户可配置 17个'+'键以及相关快捷功能
					"STPhoneAnswerKeyPlus0", "STPhoneAnswerKeyPlus1", "STPhoneAnswerKeyPlus2", "STPhoneAnswerKeyPlus3", 
					"STPhoneAnswerKeyPlus4", "STPhoneAnswerKeyPlus5", "STPhoneAnswerKeyPlus6", "STPhoneAnswerKeyPlus7",
					"STPhoneAnswerKeyPlus8", "STPhoneAnswerKeyPlus9", "STPhoneAnswerKeyPlusStar", "STPhoneAnswerKeyPlusPound",
					"STPhoneAnswerKeyPlusUp", "STPhoneAnswerKeyPlusDown", "STPhoneAnswerKeyPlusLeft", "STPhoneAnswerKeyPlusRight",
					"STPhoneAnswerKeyLongPress",
					
					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					"STLongPressKey0", "STLongPressKey1", "STLongPressKey2", "STLongPressKey3", 
					"STLongPressKey4", "STLongPressKey5", "STLongPressKey6", "STLongPressKey7", 
					"STLongPressKey8", "STLongPressKey9", "STLongPressKeyStar", "STLongPressKeyPound",
			};
			
			// Labels aligned with the 29 keys above.
			ALPS_DM_SHORTCUT_STR_ID = new int[] {
					// 用户可配置 17个'+'键以及相关快捷功能
					R.string.answer_key_plus_0, R.string.answer_key_plus_1, R.string.answer_key_plus_2, R.string.answer_key_plus_3, 
					R.string.answer_key_plus_4, R.string.answer_key_plus_5, R.string.answer_key_plus_6, R.string.answer_key_plus_7,
					R.string.answer_key_plus_8, R.string.answer_key_plus_9, R.string.answer_key_plus_star, R.string.answer_key_plus_pound,
					R.string.answer_key_plus_up, R.string.answer_key_plus_down, R.string.answer_key_plus_left, R.string.answer_key_plus_right, 
					R.string.answer_key_long_press,

					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2, R.string.long_press_key_3, 
					R.string.long_press_key_4, R.string.long_press_key_5, R.string.long_press_key_6, R.string.long_press_key_7, 
					R.string.long_press_key_8, R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
			};
			
			// This differs from the isNoainX7 defaults only in the long-press group. Long-press 4,
			// 6, 7 and 8 (indexes 21, 23, 24, 25) default to SHORTCUT_UNDEFINED instead of a
			// recording, notification or network function.
			ALPS_DM_DEFAULT_FUNC = new int[] { 
					// 用户可配置 17个'+'键以及相关快捷功能
					SHORTCUT_LAUNCH_SYSTEM_SETTINGS, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_START_PAUSE_DMMUSIC, SHORTCUT_START_PAUSE_DMBOOK,
					SHORTCUT_REPEAT_ALL, SHORTCUT_REPEAT_ALL_FROM_CURRENT, SHORTCUT_IMAGE_TRANSLATION, SHORTCUT_POPUP_MENU,
					SHORTCUT_LAUNCH_IFLYTEK_YUDIAN,

					// 用户可配置 12个长按数字、*、#键以及相关快捷功能
					SHORTCUT_NOTIFY_STATE, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, SHORTCUT_LAUNCH_DM_APP, 
					SHORTCUT_LAUNCH_DM_APP, SHORTCUT_UNDEFINED, SHORTCUT_SCREENCAP_AND_SHARE, SHORTCUT_UNDEFINED, 
					SHORTCUT_UNDEFINED, SHORTCUT_UNDEFINED, SHORTCUT_SWITCH_MM_MSG, SHORTCUT_SWITCH_QQ_MSG, 
			};
			
			// Twenty-nine entries, aligned with the keys, with the same launch targets as the
			// isNoainX7 branch.
			ALPS_DM_DEFAULT_LAUNCH_APP_VAL = new String[] {
					// 用户可配置 17个'+'键
					"",	// 此处应该为系统设置
					"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity", 
					"点明市场#com.elvator.market#com.elvator.market.AppMarket",
							"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",
							"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",
							"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",
							"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",
							"点明新闻#com.elvator.news#com.elvator.news.News",
							"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",
							"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",
							"","","","","","","", // 空值（7）
		
							// 用户可配置 12个长按数字、*、#键以及相关快捷功能
							"",
							"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity", 
							"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",
									"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",
									"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",
									"","","","","","",""// 空值（7）
			};
			
			// 所有时间通用的快捷键含义
			allCommonShortCuts = new int[] {
				R.string.doubleclick_volume_up, 
				R.string.longpress_volume_down, R.string.doubleclick_volume_down, R.string.press_volume_down_up_at_the_same_time,
				R.string.answer_key_plus_0, R.string.answer_key_plus_1, 
				R.string.answer_key_plus_2, R.string.answer_key_plus_3, R.string.answer_key_plus_4, R.string.answer_key_plus_5,
				R.string.answer_key_plus_6, R.string.answer_key_plus_7, R.string.answer_key_plus_8, R.string.answer_key_plus_9,
				R.string.answer_key_plus_star, R.string.answer_key_plus_pound, R.string.answer_key_plus_up, R.string.answer_key_plus_down, 
				R.string.answer_key_plus_left, R.string.answer_key_plus_right, R.string.answer_key_long_press,
				R.string.long_press_key_0, R.string.long_press_key_1, R.string.long_press_key_2,
				R.string.long_press_key_3, R.string.long_press_key_4, R.string.long_press_key_5,
				R.string.long_press_key_6, R.string.long_press_key_7, R.string.long_press_key_8,
				R.string.long_press_key_9, R.string.long_press_key_star, R.string.long_press_key_pound,
			};
		} else {
			// With no device flag, the five per-device tables are null. Every method that reads
			// them first checks a flag, so they are not dereferenced in this case, and
			// NOAIN_KEY_INDEX_MAX stays 29.
			allShortCutOptionsAlpsDm2016 = null;

			ALPS_DM_SHORTCUT_KEYS = null;

			ALPS_DM_SHORTCUT_STR_ID = null;

			ALPS_DM_DEFAULT_FUNC = null;

			ALPS_DM_DEFAULT_LAUNCH_APP_VAL = null;
			
			// 所有时间通用的快捷键含义
			allCommonShortCuts = new int[] {
				R.string.longpress_volume_up, R.string.doubleclick_volume_up, 
				R.string.longpress_volume_down, R.string.doubleclick_volume_down,
				R.string.press_volume_down_up_at_the_same_time,
			};
		}
		
		// Runs last in the static block, after optionStrIdToValue exists. This fills the map
		// before any outside caller can reach getOptionValueFromOptionStrId.
		init();
	}
	
	public static final String LAUNCH_APP_KEY_SUFFIX = "App";

	public static final String CALL_SOMEONE_KEY_SUFFIX = "CallSomeOne";

	/**
	 * Returns the preference key for a label id. On flagged devices it scans the first
	 * NOAIN_KEY_INDEX_MAX labels and returns the key at the first matching index, for example
	 * R.string.long_press_key_0 gives "STLongPressKey0". Otherwise it tests the volume-key labels.
	 */
	public static String getSavedKeyFromStrId(int srtId) {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			// The loop relies on both arrays having at least NOAIN_KEY_INDEX_MAX entries, which
			// every flagged branch of the static block ensures.
			for (int i = 0; i < NOAIN_KEY_INDEX_MAX; i++) {
				if (srtId == ALPS_DM_SHORTCUT_STR_ID[i]) {
					return ALPS_DM_SHORTCUT_KEYS[i];
				}
			}
		}
		
		if (srtId == R.string.longpress_volume_up) {
			return SHORTCUT_KEY_LONGPRESS_VOLUME_UP;
		} else if (srtId == R.string.doubleclick_volume_up) {
			return SHORTCUT_KEY_DOUBLECLICK_VOLUME_UP;
		} else if (srtId == R.string.longpress_volume_down) {
			return SHORTCUT_KEY_LONGPRESS_VOLUME_DOWN;
		} else if (srtId == R.string.press_volume_down_up_at_the_same_time) {
			return SHORTCUT_KEY_PRESS_VOLUME_DOWN_UP_AT_THE_SAME_TIME;
		} else {
			// Any label not matched above, including one of the per-device key labels on an
			// unflagged device, yields the double-click-volume-down key rather than null.
			return SHORTCUT_KEY_DOUBLECLICK_VOLUME_DOWN;
		}
	}

	/**
	 * The reverse of getSavedKeyFromStrId: from a preference key to its label id. Device keys are
	 * scanned first, then the volume-key strings are compared.
	 */
	public static int getShortCutNameFromKey(String key) {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			for (int i = 0; i < NOAIN_KEY_INDEX_MAX; i++) {
				// The element's equals is called with key as the argument, so a null key matches
				// nothing here. It then falls through to the volume tests, which also return false
				// for null.
				if (ALPS_DM_SHORTCUT_KEYS[i].equals(key)) {
					return ALPS_DM_SHORTCUT_STR_ID[i];
				}
			}
		}
		
		if (SHORTCUT_KEY_LONGPRESS_VOLUME_UP.equals(key)) {
			return R.string.longpress_volume_up;
		} else if (SHORTCUT_KEY_LONGPRESS_VOLUME_DOWN.equals(key)) {
			return R.string.longpress_volume_down;
		} else if (SHORTCUT_KEY_DOUBLECLICK_VOLUME_UP.equals(key)) {
			return R.string.doubleclick_volume_up;
		} else if (SHORTCUT_KEY_PRESS_VOLUME_DOWN_UP_AT_THE_SAME_TIME.equals(key)) {
			return R.string.press_volume_down_up_at_the_same_time;
		} else {
			// Unknown or null keys resolve to the double-click-volume-down label, mirroring the
			// fallback in getSavedKeyFromStrId.
			return R.string.doubleclick_volume_down;
		}
	}
	
	
	/**
	 * Preference keys for the five volume-key gestures that every device has. getSavedKeyFromStrId
	 * and getShortCutNameFromKey translate these to and from their label ids.
	 */
	public static final String SHORTCUT_KEY_LONGPRESS_VOLUME_UP = "STLongPressVolumeUp";	 
	public static final String SHORTCUT_KEY_LONGPRESS_VOLUME_DOWN = "STLongPressVolumeDown";
	public static final String SHORTCUT_KEY_DOUBLECLICK_VOLUME_UP = "STDoubleClickVolumeUp";
	public static final String SHORTCUT_KEY_DOUBLECLICK_VOLUME_DOWN = "STDoubleClickVolumeDown";
	public static final String SHORTCUT_KEY_PRESS_VOLUME_DOWN_UP_AT_THE_SAME_TIME = "STPressVolumeDownUpAtTheSameTime";
	
	/**
	 * These F2 and F3 strings equal entries in the isMiWangM2s key arrays, so a key returned by
	 * the scans can be compared against them.
	 */
	public static final String SHORTCUT_KEY_TAP_F2 = "STPressKeyMM";				// 短按F2打开微信
	public static final String SHORTCUT_KEY_KEY_LONGPRESS_F3 = "STLongPressKeyF3";
	public static final String SHORTCUT_KEY_DOUBLECLICK_F3 = "STDoubleClicKeyF3";
	public static final String SHORTCUT_KEY_LONGPRESS_F2 = "STLongPressKeyF2";
	
	/**
	 * Returns a label's default function code. On flagged devices a matching key label takes its
	 * code from ALPS_DM_DEFAULT_FUNC. Otherwise fixed volume-key rules apply, some of which depend
	 * on isNoainX7 or on SDK_INT, and anything unmatched gives SHORTCUT_UNDEFINED.
	 */
	public static int getDefaultShortCutFuncIdByStrId(int strId) {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			for (int i = 0; i < NOAIN_KEY_INDEX_MAX; i++) {
				if (strId == ALPS_DM_SHORTCUT_STR_ID[i]) {
					return ALPS_DM_DEFAULT_FUNC[i];
				}
			}
		}
		
		if (strId == R.string.longpress_volume_up) {
			// With isNoainX7 true this gives 0. Otherwise it gives
			// SHORTCUT_OPENCLOSE_REVERT_COUNTER (1).
			return isNoainX7 ? SHORTCUT_UNDEFINED : SHORTCUT_OPENCLOSE_REVERT_COUNTER;
		} else if (strId == R.string.doubleclick_volume_up) {
			return SHORTCUT_REPORT_TIME_AND_REVERT_COUNTER;
		} else if (strId == R.string.st_start_record) {
			return SHORTCUT_START_RECORD;
		} else if (strId == R.string.st_start_voice_assistant) {
			return SHORTCUT_START_VOICE_ASSISTANT;
		} else if (strId == R.string.st_switch_screen_dim_state) {
			return SHORTCUT_SWITCH_SCREEN_DIM_STATE;
		} else if (strId == R.string.longpress_volume_down) {
			if(isNoainX7) {
				return SHORTCUT_OPENCLOSE_REVERT_COUNTER;
			} else {
				// Worked example for a device without isNoainX7: SDK 21 gives 50, SDK 16 or 17
				// gives 5, and SDK 15 or lower gives 6.
				if (Build.VERSION.SDK_INT >= 18) { 
					return SHORTCUT_SUSPENDCONTINUE_REVERT_COUNTER;
				} else if (Build.VERSION.SDK_INT > 15) {
					return SHORTCUT_OPENCLOSE_DMPHONEAPP;
				} else {
					return SHORTCUT_POPUP_MENU;
				}
			}
		} else if (strId == R.string.doubleclick_volume_down) {
			// Below SDK 14 this branch returns nothing, and control reaches the final
			// SHORTCUT_UNDEFINED.
			if (Build.VERSION.SDK_INT >= 14) {
				return SHORTCUT_OPEN_VIRTUAL_WINDOW;
			}
		} else if (strId == R.string.press_volume_down_up_at_the_same_time) {
			// At SDK 18 and above this gives SHORTCUT_OPENCLOSE_DMPHONEAPP (5), otherwise 0.
			return Build.VERSION.SDK_INT >= 18 ? SHORTCUT_OPENCLOSE_DMPHONEAPP : SHORTCUT_UNDEFINED;
		}
		
		return SHORTCUT_UNDEFINED;
	}
	
	/**
	 * Same rules as getDefaultShortCutFuncIdByStrId, keyed by preference string instead of label
	 * id. A null key matches none of the tests and gives SHORTCUT_UNDEFINED.
	 */
	public static int getDefaultShortCutFuncIdByKey(String key) {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			for (int i = 0; i < NOAIN_KEY_INDEX_MAX; i++) {
				if (ALPS_DM_SHORTCUT_KEYS[i].equals(key)) {
					return ALPS_DM_DEFAULT_FUNC[i];
				}
			}
		}
		
		if (SHORTCUT_KEY_LONGPRESS_VOLUME_UP.equals(key)) {
			return isNoainX7 ? SHORTCUT_UNDEFINED : SHORTCUT_OPENCLOSE_REVERT_COUNTER;
		} else if (SHORTCUT_KEY_DOUBLECLICK_VOLUME_UP.equals(key)) {
			return SHORTCUT_REPORT_TIME_AND_REVERT_COUNTER;
		} else if (SHORTCUT_KEY_LONGPRESS_VOLUME_DOWN.equals(key)) {
			if(isNoainX7) {
				return SHORTCUT_OPENCLOSE_REVERT_COUNTER;
			} else {
				if (Build.VERSION.SDK_INT >= 18) { 
					return SHORTCUT_SUSPENDCONTINUE_REVERT_COUNTER;
				} else if (Build.VERSION.SDK_INT > 15) {
					return SHORTCUT_OPENCLOSE_DMPHONEAPP;
				} else {
					return SHORTCUT_POPUP_MENU;
				}
			}
		} else if (SHORTCUT_KEY_DOUBLECLICK_VOLUME_DOWN.equals(key) && Build.VERSION.SDK_INT >= 14) {
			return SHORTCUT_OPEN_VIRTUAL_WINDOW;
		} else if (SHORTCUT_KEY_PRESS_VOLUME_DOWN_UP_AT_THE_SAME_TIME.equals(key)) {
			return Build.VERSION.SDK_INT >= 18 ? SHORTCUT_OPENCLOSE_DMPHONEAPP : SHORTCUT_UNDEFINED;
		}
		
		return SHORTCUT_UNDEFINED;
	}
	
	/**
	 * Returns the position of shortcutValue in options, scanning from the start so the first
	 * duplicate wins. For example, options {1, 50, 3} with value 3 gives 2. A null options array
	 * throws.
	 */
	public static int getDefaultIndex(int[] options, int shortcutValue) {
		for (int i = 0; i < options.length; i++) {
			if (shortcutValue == options[i]) {
				return i;
			}
		}
		// A value that is not found maps to position 0, the first option, rather than to an error
		// indicator. With value 99 in the example above, the result is 0.
		return 0;
	}
	
	/**
	 * Registers label-to-code pairs. Some pairs are added only for flagged devices, for
	 * Util.isElvator2018Device(), or above an SDK level. A label left out reads back as 0 from
	 * getOptionValueFromOptionStrId. Calling it again puts the same pairs again and does not
	 * remove any.
	 */
	public static void init() {
		optionStrIdToValue.put(R.string.st_openclose_revert_counter, SHORTCUT_OPENCLOSE_REVERT_COUNTER);
		optionStrIdToValue.put(R.string.st_suspendcontinue_revert_counter, SHORTCUT_SUSPENDCONTINUE_REVERT_COUNTER);
		optionStrIdToValue.put(R.string.st_report_time_and_revertcounter, SHORTCUT_REPORT_TIME_AND_REVERT_COUNTER);
		optionStrIdToValue.put(R.string.st_openclose_dmphoneapp, SHORTCUT_OPENCLOSE_DMPHONEAPP);
		optionStrIdToValue.put(R.string.st_popup_menu, SHORTCUT_POPUP_MENU);
		optionStrIdToValue.put(R.string.st_open_virtual_window, SHORTCUT_OPEN_VIRTUAL_WINDOW);
		optionStrIdToValue.put(R.string.st_openclose_voice, SHORTCUT_OPENCLOSE_VOICE);
		optionStrIdToValue.put(R.string.st_start_record, SHORTCUT_START_RECORD);
		optionStrIdToValue.put(R.string.st_start_voice_assistant, SHORTCUT_START_VOICE_ASSISTANT);
		optionStrIdToValue.put(R.string.st_switch_screen_dim_state, SHORTCUT_SWITCH_SCREEN_DIM_STATE);
		optionStrIdToValue.put(R.string.launch_dmvoice, SHORTCUT_LAUNCH_DMVOICE);
		optionStrIdToValue.put(R.string.st_open_notification_bar, SHORTCUT_OPEN_NOTIFICATION_BAR);
		// Kept at SDK 23 and above. On older systems toggle_flashlight, wherever it is listed,
		// resolves to 0.
		if (Build.VERSION.SDK_INT >= 23) 
			optionStrIdToValue.put(R.string.toggle_flashlight, SHORTCUT_TOGGLE_FLASHLIGHT);
		
		// Labels used only by the per-device option lists. On unflagged devices they have no
		// entry.
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			optionStrIdToValue.put(R.string.st_open_dm_apps, SHORTCUT_LAUNCH_DM_APP);
			optionStrIdToValue.put(R.string.st_open_system_apps, SHORTCUT_LAUNCH_SYSTEM_APP);
			optionStrIdToValue.put(R.string.st_launch_iflytek_yudian, SHORTCUT_LAUNCH_IFLYTEK_YUDIAN);
			optionStrIdToValue.put(R.string.st_start_pause_dmmusic, SHORTCUT_START_PAUSE_DMMUSIC);
			optionStrIdToValue.put(R.string.st_start_pause_dmbook, SHORTCUT_START_PAUSE_DMBOOK);
			
			optionStrIdToValue.put(R.string.st_focus_first_edittext, SHORTCUT_FOCUS_FIRST_EDITTEXT);
			optionStrIdToValue.put(R.string.st_focus_last_edittext, SHORTCUT_FOCUS_LAST_EDITTEXT);
			optionStrIdToValue.put(R.string.st_recent_apps, SHORTCUT_OPEN_RECENT_APPS);
			optionStrIdToValue.put(R.string.image_or_button_translation, SHORTCUT_IMAGE_TRANSLATION);
			optionStrIdToValue.put(R.string.st_list_scroll_last_page, SHORTCUT_LIST_SCROLL_LAST_PAGE);
			optionStrIdToValue.put(R.string.st_list_scroll_next_page, SHORTCUT_LIST_SCROLL_NEXT_PAGE);
			optionStrIdToValue.put(R.string.st_move_focus_top, SHORTCUT_MOVE_FOCUS_TOP);
			optionStrIdToValue.put(R.string.st_move_focus_bottom, SHORTCUT_MOVE_FOCUS_BOTTOM);
			
			// SparseIntArray.put replaces an existing value. Because st_repeat_all and
			// st_repeat_remain are put again further down, they end up mapped to
			// SHORTCUT_REPEAT_ALL (34) and SHORTCUT_REPEAT_ALL_FROM_CURRENT (35), not to 24 and
			// 25.
			optionStrIdToValue.put(R.string.st_repeat_all, SHORTCUT_REPORT_ALL_CONTENT);
			optionStrIdToValue.put(R.string.st_repeat_remain, SHORTCUT_REPORT_FROM_CURRENT);
			optionStrIdToValue.put(R.string.st_screencap, SHORTCUT_SCREENCAP_AND_SHARE);
			
			optionStrIdToValue.put(R.string.st_launch_system_settings, SHORTCUT_LAUNCH_SYSTEM_SETTINGS);
			
			optionStrIdToValue.put(R.string.st_open_close_data_roaming, SHORTCUT_OPENCLOSE_DATA_NETWORK);
			optionStrIdToValue.put(R.string.st_open_close_wifi, SHORTCUT_OPENCLOSE_WIFI);
			optionStrIdToValue.put(R.string.st_start_stop_dmrecord, SHORTCUT_STARTSTOP_RECORD);
			optionStrIdToValue.put(R.string.st_repeat_all, SHORTCUT_REPEAT_ALL);
			optionStrIdToValue.put(R.string.st_repeat_remain, SHORTCUT_REPEAT_ALL_FROM_CURRENT);
			optionStrIdToValue.put(R.string.st_switch_mm_msg, SHORTCUT_SWITCH_MM_MSG);
			optionStrIdToValue.put(R.string.st_switch_qq_msg, SHORTCUT_SWITCH_QQ_MSG);
			optionStrIdToValue.put(R.string.st_launch_mm, SHORTCUT_LAUNCH_MM);
			optionStrIdToValue.put(R.string.st_launch_qq, SHORTCUT_LAUNCH_QQ);

			optionStrIdToValue.put(R.string.toggle_tp_state, SHORTCUT_TOGGLE_TP_STATE);
			optionStrIdToValue.put(R.string.toggle_bluetooth_enable, SHORTCUT_TOGGLE_BLUETOOTH_ENABLE);
			optionStrIdToValue.put(R.string.toggle_locationservice_enable, SHORTCUT_TOGGLE_LOCATIONSERVICE_ENABLE);
		}
		
		// Registered for every device and SDK level, unlike the groups above.
		optionStrIdToValue.put(R.string.st_recognize, SHORTCUT_RECOGNIZE);
		
		optionStrIdToValue.put(R.string.st_simulate_longpress, SHORTCUT_SIMULATE_LONGPRESS);
		
		// The FM radio and call labels get codes only on devices where this check is true. The
		// same check picks the 47-key tables when isMiWangM2s is also set.
		if (Util.isElvator2018Device()) {
			optionStrIdToValue.put(R.string.st_open_close_fmradio, SHORTCUT_OPEN_CLOSE_FMRADIO);
			optionStrIdToValue.put(R.string.st_next_frequency_fmradio, SHORTCUT_NEXT_FREQUENCY_FMRADIO);
			optionStrIdToValue.put(R.string.st_previous_frequency_fmradio, SHORTCUT_PREVIOUS_FREQUENCY_FMRADIO);
			optionStrIdToValue.put(R.string.st_toggle_audio_output_fmradio, SHORTCUT_TOGGLE_OUTPUT_FMRADIO);
			optionStrIdToValue.put(R.string.st_call_someone, SHORTCUT_CALL_SOMEONE);
		}

		optionStrIdToValue.put(R.string.st_dmvoice_notepad, SHORTCUT_DMVOICE_NOTEPAD);	
		
		// Matches the SDK 24 threshold at which getAllShortCutOptions returns the list containing
		// st_input_password.
		if (Build.VERSION.SDK_INT >= 24) {
			optionStrIdToValue.put(R.string.st_input_password, SHORTCUT_INPUT_PASSWORD);
		}
		
		// Matches the SDK 21 threshold for the list that first shows these two labels.
		if (Build.VERSION.SDK_INT >= 21) {
			optionStrIdToValue.put(R.string.st_notify_state, SHORTCUT_NOTIFY_STATE);
			optionStrIdToValue.put(R.string.st_start_universal_gestures, SHORTCUT_START_UNIVERSAL_GESTURE);
		}
		optionStrIdToValue.put(R.string.st_third_app_handup_activation, SHORTCUT_THIRDAPP_HANDUP_ACTIVITION);
		optionStrIdToValue.put(R.string.st_super_reading, SHORTCUT_SUPER_READING);

		optionStrIdToValue.put(R.string.st_content_changed_prompt, SHORTCUT_CONTENT_CHANGED_PROMPT);
		
		// st_show_app_shortcut_menu first appears in the SDK 23 list, and st_super_editor only in
		// the isMiWangM2s lists. Below SDK 23 both resolve to 0.
		if (Build.VERSION.SDK_INT >= 23) {
			optionStrIdToValue.put(R.string.st_show_app_shortcut_menu, SHORTCUT_SHOW_APP_SHORTCUT_MENU);
			optionStrIdToValue.put(R.string.st_super_editor, SHORTCUT_SUPER_EDITOR);
		}
		
		// Registered explicitly, although a missing label would also read back as 0.
		optionStrIdToValue.put(R.string.st_undefined, SHORTCUT_UNDEFINED);
	}
	
	/**
	 * Returns the code registered by init(). For a label never registered, SparseIntArray.get
	 * returns 0, which is SHORTCUT_UNDEFINED.
	 */
	public static int getOptionValueFromOptionStrId(int strId) {
		return optionStrIdToValue.get(strId);
	}
	
	/**
	 * For a flagged device this returns the table picked by the static block. Otherwise it returns
	 * an SDK-level list: 24+ gives 70Plus, 23 gives 60Plus, 21–22 give 50Plus, 18–20 give 43Plus,
	 * 16–17 give 41Plus, 14–15 give 40, and anything lower gives 23. The shared array itself is
	 * returned.
	 */
	public static int[] getAllShortCutOptions() {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			return allShortCutOptionsAlpsDm2016;
		}
		
		if (Build.VERSION.SDK_INT >= 24) {
			return allShortCutOptions70Plus;
		} else if (Build.VERSION.SDK_INT >= 23) {
			return allShortCutOptions60Plus;
		} else if (Build.VERSION.SDK_INT >= 21) {
			return allShortCutOptions50Plus;
		} else if (Build.VERSION.SDK_INT >= 18) {
			return allShortCutOptions43Plus;
		} else if (Build.VERSION.SDK_INT >= 16) {
			return allShortCutOptions41Plus;
		} else if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <= 15) {
			return allShortCutOptions40;
		} else {
			return allShortCutOptions23;
		}
	}
	
	/**
	 * Builds a new array parallel to getAllShortCutOptions(), holding each label's function code.
	 * For example, at SDK 24 on an unflagged device, entry 0 is 1 (st_openclose_revert_counter)
	 * and the last entry is 0 (st_undefined). Labels not registered in init() also become 0.
	 */
	public static int[] getAllShortCutOptionsValue() {
		int[] allShortCutOptions = getAllShortCutOptions();
		int[] allShortCutOptionsValue = new int[allShortCutOptions.length];
		for (int i = 0; i < allShortCutOptions.length; i++) {
			allShortCutOptionsValue[i] = getOptionValueFromOptionStrId(allShortCutOptions[i]);
		}
		return allShortCutOptionsValue;
	}
	
	/**
	 * Maps a key index to its preference key. A negative index on a flagged device gives the
	 * answer-key long-press key at position 16.
	 */
	public static String getAlpsDmShortCutKeyByKeyCodeIndex(int index) {
		// 负数索引表示接听键长按
		if (index < 0 && (isNoainX7 || isAlpsMy2016 || isMiWangM2s)) {
			return ALPS_DM_SHORTCUT_KEYS[ALPS_DM_KEY_INDEX_CALL_LONG_PRESS];
		}
		
		// The && terms bind before ||. So the result is empty when no device flag is set, or when
		// the index is outside 0 to NOAIN_KEY_INDEX_MAX − 1. For example, index 29 gives "" on
		// isNoainX7 (max 29), but gives "STDoubleClicKeyF3" on a 2018 device (max 47).
		if (!isNoainX7 && !isAlpsMy2016 && !isMiWangM2s || index < 0 || index >= NOAIN_KEY_INDEX_MAX) {
			return "";
		}
		return ALPS_DM_SHORTCUT_KEYS[index];
	}
	
	/**
	 * Returns the default launch target for a preference key by finding its index and reading
	 * ALPS_DM_DEFAULT_LAUNCH_APP_VAL at that index. For example, "STPhoneAnswerKeyPlus1" gives the
	 * entry at index 1.
	 */
	public static String getAlpsDm2016LaunchAppDefaultString(String key) {
		if (isNoainX7 || isAlpsMy2016 || isMiWangM2s) {
			for (int i = 0; i < NOAIN_KEY_INDEX_MAX; i++) {
				if (ALPS_DM_SHORTCUT_KEYS[i].equals(key)) {
					return ALPS_DM_DEFAULT_LAUNCH_APP_VAL[i];
				}
			}
		}
		// Unflagged devices, unknown keys and null keys all give an empty string, the same value
		// used for keys that have no default target.
		return "";
	}
}
