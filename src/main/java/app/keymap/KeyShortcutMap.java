/*
 * Builds, once at class initialization, per-device tables that pair key-combination names with
 * target strings, and a map that gives each shortcut action's string resource id an ordering
 * number. The static block reads the device model and device checks from GestureThresholds and
 * sets the three model flags. It then picks one of four table sets: special device with or without
 * FM radio, the two listed model groups, or none. Last, it calls initKeyOrder, which reads the
 * same flags. getTargetForKey looks names up in the chosen tables. keyNames and keyTargets are
 * parallel arrays read by the same index, so both must hold keyCount entries in matching order.
 */
package app.keymap;

import android.os.Build;
import android.util.SparseIntArray;

import com.elvator.common.GestureThresholds;
import com.elvator.common.StringResIds;

/**
 * 按键快捷键映射关系<p>
 */


public class KeyShortcutMap {
	/**
	 * 按键组合数
	 */
	public static int keyCount = 29;

	/**
	 * 按键名字
	 */
	public static String[] keyNames;
	
	/**
	 * 按键目标
	 */
	private static String[] keyTargets;

	/**
	 * Maps an action's string resource id to its ordering number. It is created at the top of the
	 * static block because initKeyOrder writes into it. SparseIntArray.get returns 0 for an absent
	 * id, the same number st_undefined is given.
	 */
	private static SparseIntArray keyOrder;

	/**
	 * True when the model string equals one of seven listed strings. It is final, so the static
	 * block assigns it exactly once, before initKeyOrder reads it.
	 */
	private static final boolean isNoaModel;

	/**
	 * True for two listed model strings; this group receives tables identical to the isNoaModel
	 * group.
	 */
	private static final boolean isDmModel;
	/**
	 * Taken from GestureThresholds and tested before the other two flags in the static block, so a
	 * device that is both special and a listed model gets the special-device tables.
	 */
	private static final boolean isSpecialDevice;

	/**
	 * Returns the keyTargets entry at the first index whose keyNames entry equals key. For
	 * example, "STLongPressKey1" sits at index 18, so the result is the target string stored at
	 * index 18. A null key never matches, because equals(null) is false, so it yields "".
	 */
	public static String getTargetForKey(String key) {
		// On devices with none of the flags, keyNames and keyTargets are null; this test keeps the
		// loop from reading them and returns "" instead.
		if (isNoaModel || isDmModel || isSpecialDevice) {
			// The scan is bounded by keyCount, not array length. In every branch that builds the
			// arrays, keyCount equals their length: 47, 31 or the default 29.
			for (int i = 0; i < keyCount; i++) {
				// If a name appeared twice, the lower index would win because the loop returns on
				// the first match.
				if (keyNames[i].equals(key))
					return keyTargets[i];
			}
		}
		// The same empty result covers an unknown name, a device without tables, and names whose
		// own target is empty, such as index 0 or indices 10 to 17.
		return "";
	}
	
	static {
		// Must be created before initKeyOrder runs at the end of this block, or its puts would hit
		// a null map.
		keyOrder = new SparseIntArray();
		// 设备型号只读取一次
		String deviceModel = GestureThresholds.getDeviceModel();
		// Putting the literal on the left of equals keeps a null model string from throwing; a
		// null model just leaves this flag false.
		isNoaModel = "NOAIN_NOAIN X7-C_NOAIN_X7-C".equals(deviceModel)
				|| "N11_N11_N11".equals(deviceModel)
				|| "alps_HT-F8_HT-F8".equals(deviceModel)
				|| "alps_HT-F8_full_nx35asm".equals(deviceModel)
				|| "Coobe X909_Coobe X909_Coobe X909".equals(deviceModel)
				|| "alps_HC15_HC15".equals(deviceModel)
				|| "SPRD_NOAIN F2016_sp9830aef_5m_volte_cmcc".equals(deviceModel);
		isDmModel = "alps_DM-2016_DM-2016".equals(deviceModel)
				|| "alps_MY-2016_MY-2016".equals(deviceModel);
		// Read once and stored in a final field, so getTargetForKey and initKeyOrder use the same
		// answer for the life of the class.
		isSpecialDevice = GestureThresholds.isSpecialDevice();

		// keyCount is overwritten only inside this branch. Elsewhere it keeps 29 from its field
		// initializer, which runs before this block because it appears earlier in the class.
		if (isSpecialDevice) {
			// The same hasFmRadio check in initKeyOrder adds the radio actions, so FM devices get
			// both the larger key tables and those actions.
			if (GestureThresholds.hasFmRadio()) {
				// 47 is 17 answer-key combinations, plus 12 long presses, plus 2 F3 gestures, plus
				// 16 F3 combinations.
				keyCount = 47;

				// Entry i pairs with keyTargets[i]. Inserting or moving a name here shifts every
				// later pairing unless keyTargets changes the same way.
				keyNames = new String[]{
						"STPhoneAnswerKeyPlus0",
						"STPhoneAnswerKeyPlus1",
						"STPhoneAnswerKeyPlus2",
						"STPhoneAnswerKeyPlus3",
						"STPhoneAnswerKeyPlus4",
						"STPhoneAnswerKeyPlus5",
						"STPhoneAnswerKeyPlus6",
						"STPhoneAnswerKeyPlus7",
						"STPhoneAnswerKeyPlus8",
						"STPhoneAnswerKeyPlus9",
						"STPhoneAnswerKeyPlusStar",
						"STPhoneAnswerKeyPlusPound",
						"STPhoneAnswerKeyPlusUp",
						"STPhoneAnswerKeyPlusDown",
						"STPhoneAnswerKeyPlusLeft",
						"STPhoneAnswerKeyPlusRight",
						"STPhoneAnswerKeyLongPress",
						"STLongPressKey0",
						"STLongPressKey1",
						"STLongPressKey2",
						"STLongPressKey3",
						"STLongPressKey4",
						"STLongPressKey5",
						"STLongPressKey6",
						"STLongPressKey7",
						"STLongPressKey8",
						"STLongPressKey9",
						"STLongPressKeyStar",
						"STLongPressKeyPound",
						"STDoubleClicKeyF3",
						"STLongPressKeyF3",
						"STF3KeyPlus0",
						"STF3KeyPlus1",
						"STF3KeyPlus2",
						"STF3KeyPlus3",
						"STF3KeyPlus4",
						"STF3KeyPlus5",
						"STF3KeyPlus6",
						"STF3KeyPlus7",
						"STF3KeyPlus8",
						"STF3KeyPlus9",
						"STF3KeyPlusStar",
						"STF3KeyPlusPound",
						"STF3KeyPlusUp",
						"STF3KeyPlusDown",
						"STF3KeyPlusLeft",
						"STF3KeyPlusRight",
				};
				// Only indices 1 to 9 and 18 to 21 hold a target, each with three fields joined by
				// '#'. For example, "STPhoneAnswerKeyPlus2" at index 2 gets the third string.
				// Every F3 entry, from 29 to 46, is empty.
				keyTargets = new String[]{
						"",// 0
						"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity",// 1
						"点明市场#com.elvator.market#com.elvator.market.AppMarket",// 2
						"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",// 3
						"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",// 4
						"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",// 5
						"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",// 6
						"点明新闻#com.elvator.news#com.elvator.news.News",// 7
						"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",// 8
						"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",// 9
						"",// 10
						"",// 11
						"",// 12
						"",// 13
						"",// 14
						"",// 15
						"",// 16
						"",// 17
						"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity",// 18
						"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",// 19
						"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",// 20
						"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",// 21
						"",// 22
						"",// 23
						"",// 24
						"",// 25
						"",// 26
						"",// 27
						"",// 28
						"",// 29
						"",// 30
						"",// 31
						"",// 32
						"",// 33
						"",// 34
						"",// 35
						"",// 36
						"",// 37
						"",// 38
						"",// 39
						"",// 40
						"",// 41
						"",// 42
						"",// 43
						"",// 44
						"", // 45
						"",// 46
				};

				// Holds 52 ids: five volume-key gestures first, then one id per keyNames entry. Id
				// k therefore corresponds to keyNames[k - 5], not keyNames[k]; the array is local
				// to this branch.
				int[] keyIds = new int[]{
						StringResIds.longpress_volume_up,//0 long press key_volume_up
						StringResIds.doubleclick_volume_up,
						StringResIds.longpress_volume_down,
						StringResIds.doubleclick_volume_down,
						StringResIds.press_volume_down_up_at_the_same_time,
						StringResIds.answer_key_plus_0,// 0
						StringResIds.answer_key_plus_1,// 1
						StringResIds.answer_key_plus_2,// 2
						StringResIds.answer_key_plus_3,// 3
						StringResIds.answer_key_plus_4,// 4
						StringResIds.answer_key_plus_5,// 5
						StringResIds.answer_key_plus_6,// 6
						StringResIds.answer_key_plus_7,// 7
						StringResIds.answer_key_plus_8,// 8
						StringResIds.answer_key_plus_9,// 9
						StringResIds.answer_key_plus_star,// *
						StringResIds.answer_key_plus_pound,// #
						StringResIds.answer_key_plus_up,// up
						StringResIds.answer_key_plus_down,// down
						StringResIds.answer_key_plus_left,// left
						StringResIds.answer_key_plus_right,// right
						StringResIds.answer_key_long_press, // long press
						StringResIds.long_press_key_0,
						StringResIds.long_press_key_1,
						StringResIds.long_press_key_2,
						StringResIds.long_press_key_3,
						StringResIds.long_press_key_4,
						StringResIds.long_press_key_5,
						StringResIds.long_press_key_6,
						StringResIds.long_press_key_7,
						StringResIds.long_press_key_8,
						StringResIds.long_press_key_9,
						StringResIds.long_press_key_star,
						StringResIds.long_press_key_pound,
						StringResIds.doubleclick_f3,
						StringResIds.longpress_f3,
						StringResIds.f3_key_plus_0,// 0
						StringResIds.f3_key_plus_1,// 1
						StringResIds.f3_key_plus_2,// 2
						StringResIds.f3_key_plus_3,// 3
						StringResIds.f3_key_plus_4,// 4
						StringResIds.f3_key_plus_5,// 5
						StringResIds.f3_key_plus_6,// 6
						StringResIds.f3_key_plus_7,// 7
						StringResIds.f3_key_plus_8,// 8
						StringResIds.f3_key_plus_9,// 9
						StringResIds.f3_key_plus_star,// *
						StringResIds.f3_key_plus_pound,// #
						StringResIds.f3_key_plus_up,// up
						StringResIds.f3_key_plus_down,// down
						StringResIds.f3_key_plus_left,// left
						StringResIds.f3_key_plus_right,// right
				};
			} else {
				// 31 is the shared 29 entries plus STPressKeyMM and STLongPressKeyF2, which take
				// indices 29 and 30.
				keyCount = 31;

				// The first 29 names match every other branch, so indices 0 to 28 mean the same
				// key across all tables.
				keyNames = new String[]{
						"STPhoneAnswerKeyPlus0",
						"STPhoneAnswerKeyPlus1",
						"STPhoneAnswerKeyPlus2",
						"STPhoneAnswerKeyPlus3",
						"STPhoneAnswerKeyPlus4",
						"STPhoneAnswerKeyPlus5",
						"STPhoneAnswerKeyPlus6",
						"STPhoneAnswerKeyPlus7",
						"STPhoneAnswerKeyPlus8",
						"STPhoneAnswerKeyPlus9",
						"STPhoneAnswerKeyPlusStar",
						"STPhoneAnswerKeyPlusPound",
						"STPhoneAnswerKeyPlusUp",
						"STPhoneAnswerKeyPlusDown",
						"STPhoneAnswerKeyPlusLeft",
						"STPhoneAnswerKeyPlusRight",
						"STPhoneAnswerKeyLongPress",
						"STLongPressKey0",
						"STLongPressKey1",
						"STLongPressKey2",
						"STLongPressKey3",
						"STLongPressKey4",
						"STLongPressKey5",
						"STLongPressKey6",
						"STLongPressKey7",
						"STLongPressKey8",
						"STLongPressKey9",
						"STLongPressKeyStar",
						"STLongPressKeyPound",
						"STPressKeyMM",
						"STLongPressKeyF2",
				};

				// Indices 29 and 30, the MM and F2 entries, have empty targets and so return "".
				keyTargets = new String[]{
						"",// 0
						"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity",// 1
						"点明市场#com.elvator.market#com.elvator.market.AppMarket",// 2
						"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",// 3
						"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",// 4
						"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",// 5
						"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",// 6
						"点明新闻#com.elvator.news#com.elvator.news.News",// 7
						"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",// 8
						"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",// 9
						"",// 10
						"",// 11
						"",// 12
						"",// 13
						"",// 14
						"",// 15
						"",// 16
						"",// 17
						"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity",// 18
						"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",// 19
						"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",// 20
						"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",// 21
						"",// 22
						"",// 23
						"",// 24
						"",// 25
						"",// 26
						"",// 27
						"",// 28
						"",// 29
						"",// 30
				};

				// Holds 36 ids: five volume gestures, then the 31 counterparts of keyNames, again
				// offset by 5.
				int[] keyIds = new int[]{
						StringResIds.longpress_volume_up,//0 long press key_volume_up
						StringResIds.doubleclick_volume_up,
						StringResIds.longpress_volume_down,
						StringResIds.doubleclick_volume_down,
						StringResIds.press_volume_down_up_at_the_same_time,
						StringResIds.answer_key_plus_0,// 0
						StringResIds.answer_key_plus_1,// 1
						StringResIds.answer_key_plus_2,// 2
						StringResIds.answer_key_plus_3,// 3
						StringResIds.answer_key_plus_4,// 4
						StringResIds.answer_key_plus_5,// 5
						StringResIds.answer_key_plus_6,// 6
						StringResIds.answer_key_plus_7,// 7
						StringResIds.answer_key_plus_8,// 8
						StringResIds.answer_key_plus_9,// 9
						StringResIds.answer_key_plus_star,// *
						StringResIds.answer_key_plus_pound,// #
						StringResIds.answer_key_plus_up,// up
						StringResIds.answer_key_plus_down,// down
						StringResIds.answer_key_plus_left,// left
						StringResIds.answer_key_plus_right,// right
						StringResIds.answer_key_long_press, // long press
						StringResIds.long_press_key_0,
						StringResIds.long_press_key_1,
						StringResIds.long_press_key_2,
						StringResIds.long_press_key_3,
						StringResIds.long_press_key_4,
						StringResIds.long_press_key_5,
						StringResIds.long_press_key_6,
						StringResIds.long_press_key_7,
						StringResIds.long_press_key_8,
						StringResIds.long_press_key_9,
						StringResIds.long_press_key_star,
						StringResIds.long_press_key_pound,
						StringResIds.tap_key_mm, // press key MM
						StringResIds.long_press_key_f2,
				};
			}
		} else if (isNoaModel) {
			// keyCount is not reassigned here; the 29 names rely on the field initializer's 29
			// matching their length.
			keyNames = new String[]{
					"STPhoneAnswerKeyPlus0",
					"STPhoneAnswerKeyPlus1",
					"STPhoneAnswerKeyPlus2",
					"STPhoneAnswerKeyPlus3",
					"STPhoneAnswerKeyPlus4",
					"STPhoneAnswerKeyPlus5",
					"STPhoneAnswerKeyPlus6",
					"STPhoneAnswerKeyPlus7",
					"STPhoneAnswerKeyPlus8",
					"STPhoneAnswerKeyPlus9",
					"STPhoneAnswerKeyPlusStar",
					"STPhoneAnswerKeyPlusPound",
					"STPhoneAnswerKeyPlusUp",
					"STPhoneAnswerKeyPlusDown",
					"STPhoneAnswerKeyPlusLeft",
					"STPhoneAnswerKeyPlusRight",
					"STPhoneAnswerKeyLongPress",
					"STLongPressKey0",
					"STLongPressKey1",
					"STLongPressKey2",
					"STLongPressKey3",
					"STLongPressKey4",
					"STLongPressKey5",
					"STLongPressKey6",
					"STLongPressKey7",
					"STLongPressKey8",
					"STLongPressKey9",
					"STLongPressKeyStar",
					"STLongPressKeyPound",
			};

			// Same 29 targets as the first 29 entries of the special tables, so a name returns the
			// same target on these devices.
			keyTargets = new String[]{
					"",// 0
					"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity",// 1
					"点明市场#com.elvator.market#com.elvator.market.AppMarket",// 2
					"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",// 3
					"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",// 4
					"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",// 5
					"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",// 6
					"点明新闻#com.elvator.news#com.elvator.news.News",// 7
					"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",// 8
					"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",// 9
					"",// 10
					"",// 11
					"",// 12
					"",// 13
					"",// 14
					"",// 15
					"",// 16
					"",// 17
					"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity",// 18
					"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",// 19
					"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",// 20
					"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",// 21
					"",// 22
					"",// 23
					"",// 24
					"",// 25
					"",// 26
					"",// 27
					"",// 28
			};

			// This list starts at doubleclick_volume_up and has no longpress_volume_up. It holds
			// 33 ids, so the offset to keyNames here is 4, not 5.
			int[] keyIds = new int[]{
					StringResIds.doubleclick_volume_up,
					StringResIds.longpress_volume_down,
					StringResIds.doubleclick_volume_down,
					StringResIds.press_volume_down_up_at_the_same_time,
					StringResIds.answer_key_plus_0,// 0
					StringResIds.answer_key_plus_1,// 1
					StringResIds.answer_key_plus_2,// 2
					StringResIds.answer_key_plus_3,// 3
					StringResIds.answer_key_plus_4,// 4
					StringResIds.answer_key_plus_5,// 5
					StringResIds.answer_key_plus_6,// 6
					StringResIds.answer_key_plus_7,// 7
					StringResIds.answer_key_plus_8,// 8
					StringResIds.answer_key_plus_9,// 9
					StringResIds.answer_key_plus_star,// *
					StringResIds.answer_key_plus_pound,// #
					StringResIds.answer_key_plus_up,// up
					StringResIds.answer_key_plus_down,// down
					StringResIds.answer_key_plus_left,// left
					StringResIds.answer_key_plus_right,// right
					StringResIds.answer_key_long_press, // long press
					StringResIds.long_press_key_0,
					StringResIds.long_press_key_1,
					StringResIds.long_press_key_2,
					StringResIds.long_press_key_3,
					StringResIds.long_press_key_4,
					StringResIds.long_press_key_5,
					StringResIds.long_press_key_6,
					StringResIds.long_press_key_7,
					StringResIds.long_press_key_8,
					StringResIds.long_press_key_9,
					StringResIds.long_press_key_star,
					StringResIds.long_press_key_pound,
			};
		} else if (isDmModel) {
			// Identical to the isNoaModel names, with the same reliance on keyCount staying 29.
			keyNames = new String[]{
					"STPhoneAnswerKeyPlus0",
					"STPhoneAnswerKeyPlus1",
					"STPhoneAnswerKeyPlus2",
					"STPhoneAnswerKeyPlus3",
					"STPhoneAnswerKeyPlus4",
					"STPhoneAnswerKeyPlus5",
					"STPhoneAnswerKeyPlus6",
					"STPhoneAnswerKeyPlus7",
					"STPhoneAnswerKeyPlus8",
					"STPhoneAnswerKeyPlus9",
					"STPhoneAnswerKeyPlusStar",
					"STPhoneAnswerKeyPlusPound",
					"STPhoneAnswerKeyPlusUp",
					"STPhoneAnswerKeyPlusDown",
					"STPhoneAnswerKeyPlusLeft",
					"STPhoneAnswerKeyPlusRight",
					"STPhoneAnswerKeyLongPress",
					"STLongPressKey0",
					"STLongPressKey1",
					"STLongPressKey2",
					"STLongPressKey3",
					"STLongPressKey4",
					"STLongPressKey5",
					"STLongPressKey6",
					"STLongPressKey7",
					"STLongPressKey8",
					"STLongPressKey9",
					"STLongPressKeyStar",
					"STLongPressKeyPound",
			};

			// Identical to the isNoaModel targets.
			keyTargets = new String[]{
					"",// 0
					"点明设置#com.elvator.settings#com.elvator.settings.SystemSettingActivity",// 1
					"点明市场#com.elvator.market#com.elvator.market.AppMarket",// 2
					"应用管理#com.elvator.desktop#com.elvator.desktop.AppList",// 3
					"文件管理器#com.elvator.filemanager#com.elvator.filemanager.FileManagerActivity",// 4
					"点明时钟#com.elvator.clock#com.elvator.clock.ClockActivity",// 5
					"点明浏览器#com.elvator.browser#com.elvator.browser.BrowserActivity",// 6
					"点明新闻#com.elvator.news#com.elvator.news.News",// 7
					"点明圈#com.dmrjkj.group#com.dmrjkj.group.modules.login.LoadingActivity",// 8
					"点明记账#com.elvator.accounting#com.elvator.accounting.AccountingMainActivity",// 9
					"",// 10
					"",// 11
					"",// 12
					"",// 13
					"",// 14
					"",// 15
					"",// 16
					"",// 17
					"点明电话#com.elvator.phonepackage#com.elvator.phonepackage.PhoneCallActivity",// 18
					"点明短信#com.elvator.phonepackage#com.elvator.phonepackage.SmsActivity",// 19
					"点明联系人#com.elvator.phonepackage#com.elvator.phonepackage.ContactActivity",// 20
					"点明通话记录#com.elvator.phonepackage#com.elvator.phonepackage.CallHistoryActivity",// 21
					"",// 22
					"",// 23
					"",// 24
					"",// 25
					"",// 26
					"",// 27
					"",// 28
			};

			// Same 33 ids and offset of 4 as the isNoaModel branch.
			int[] keyIds = new int[]{
					StringResIds.doubleclick_volume_up,
					StringResIds.longpress_volume_down,
					StringResIds.doubleclick_volume_down,
					StringResIds.press_volume_down_up_at_the_same_time,
					StringResIds.answer_key_plus_0,// 0
					StringResIds.answer_key_plus_1,// 1
					StringResIds.answer_key_plus_2,// 2
					StringResIds.answer_key_plus_3,// 3
					StringResIds.answer_key_plus_4,// 4
					StringResIds.answer_key_plus_5,// 5
					StringResIds.answer_key_plus_6,// 6
					StringResIds.answer_key_plus_7,// 7
					StringResIds.answer_key_plus_8,// 8
					StringResIds.answer_key_plus_9,// 9
					StringResIds.answer_key_plus_star,// *
					StringResIds.answer_key_plus_pound,// #
					StringResIds.answer_key_plus_up,// up
					StringResIds.answer_key_plus_down,// down
					StringResIds.answer_key_plus_left,// left
					StringResIds.answer_key_plus_right,// right
					StringResIds.answer_key_long_press, // long press
					StringResIds.long_press_key_0,
					StringResIds.long_press_key_1,
					StringResIds.long_press_key_2,
					StringResIds.long_press_key_3,
					StringResIds.long_press_key_4,
					StringResIds.long_press_key_5,
					StringResIds.long_press_key_6,
					StringResIds.long_press_key_7,
					StringResIds.long_press_key_8,
					StringResIds.long_press_key_9,
					StringResIds.long_press_key_star,
					StringResIds.long_press_key_pound,
			};
		} else {
			// getTargetForKey tests the flags before touching these arrays, so with every flag
			// false it returns "" rather than reading null.
			keyNames = null;
			keyTargets = null;

			// Only the five volume-key gestures are listed for devices without key tables.
			int[] keyIds = new int[]{
					StringResIds.longpress_volume_up,//0 long press key_volume_up
					StringResIds.doubleclick_volume_up,
					StringResIds.longpress_volume_down,
					StringResIds.doubleclick_volume_down,
					StringResIds.press_volume_down_up_at_the_same_time,
			};
		}
		
		// Must come last: it reads the three flags and writes keyOrder, all of which are set
		// above.
		initKeyOrder();
	}

	/**
	 * Fills keyOrder with action id to ordering number, adding groups by device flags, FM radio
	 * and SDK level. Because put overwrites, a repeat call with unchanged inputs gives the same
	 * map. Any outside call first triggers class initialization, which has already run this once.
	 * The numbers are not contiguous; 2, 29, 30, 41, 42, 47, 48 and 59 are never used.
	 */
	public static void initKeyOrder() {
		keyOrder.put(StringResIds.st_openclose_revert_counter, 1);
		// Ordering comes from the number stored, not from put order, so this second put carries
		// 50.
		keyOrder.put(StringResIds.st_suspendcontinue_revert_counter, 50);
		keyOrder.put(StringResIds.st_report_time_and_revertcounter, 3);
		keyOrder.put(StringResIds.st_openclose_dmphoneapp, 5);
		keyOrder.put(StringResIds.st_popup_menu, 6);
		keyOrder.put(StringResIds.st_open_virtual_window, 7);
		keyOrder.put(StringResIds.st_openclose_voice, 4);
		keyOrder.put(StringResIds.st_start_record, 8);

		keyOrder.put(StringResIds.st_start_voice_assistant, 9);
		keyOrder.put(StringResIds.st_switch_screen_dim_state, 10);
		keyOrder.put(StringResIds.launch_dmvoice, 40);
		keyOrder.put(StringResIds.st_open_notification_bar, 11);
		// Build.VERSION.SDK_INT 23 is Android 6.0. Below it this id is absent, and a lookup gets
		// the default 0.
		if (Build.VERSION.SDK_INT >= 23) {
			keyOrder.put(StringResIds.toggle_flashlight, 44);
		}

		// Same flag test as getTargetForKey. This block makes 29 puts, but two ids repeat, so only
		// 27 distinct entries are added.
		if (isNoaModel || isDmModel || isSpecialDevice) {
			keyOrder.put(StringResIds.st_open_dm_apps, 12);
			keyOrder.put(StringResIds.st_open_system_apps, 13);
			keyOrder.put(StringResIds.st_launch_iflytek_yudian, 14);
			keyOrder.put(StringResIds.st_start_pause_dmmusic, 15);
			keyOrder.put(StringResIds.st_start_pause_dmbook, 16);
			keyOrder.put(StringResIds.st_focus_first_edittext, 17); // 光标移到第一个编辑框
			keyOrder.put(StringResIds.st_focus_last_edittext, 57); // 光标移到最后一个编辑框
			keyOrder.put(StringResIds.st_recent_apps, 18);
			keyOrder.put(StringResIds.image_or_button_translation, 19); // 译
			keyOrder.put(StringResIds.st_list_scroll_last_page, 20);
			keyOrder.put(StringResIds.st_list_scroll_next_page, 21);
			keyOrder.put(StringResIds.st_move_focus_top, 22);
			keyOrder.put(StringResIds.st_move_focus_bottom, 23);
			// The first value does not stick: st_repeat_all is put again below with 34, and
			// st_repeat_remain with 35, so 24 and 25 end up unused.
			keyOrder.put(StringResIds.st_repeat_all, 24); // 重复全部播报
			keyOrder.put(StringResIds.st_repeat_remain, 25); // 重复剩余内容播报
			keyOrder.put(StringResIds.st_screencap, 26); // 截屏
			keyOrder.put(StringResIds.st_launch_system_settings, 37); // 系统设置
			keyOrder.put(StringResIds.st_open_close_data_roaming, 31); // 流量漫游
			keyOrder.put(StringResIds.st_open_close_wifi, 32); // WIFI
			keyOrder.put(StringResIds.st_start_stop_dmrecord, 33); // 点明录屏
			// Overwrites the 24 set above; with SparseIntArray, the last put for a key wins.
			keyOrder.put(StringResIds.st_repeat_all, 34); // 重复全部播报
			keyOrder.put(StringResIds.st_repeat_remain, 35); // 重复剩余内容播报
			keyOrder.put(StringResIds.st_switch_mm_msg, 38); // 微信切换
			keyOrder.put(StringResIds.st_switch_qq_msg, 39); // QQ切换
			keyOrder.put(StringResIds.st_launch_mm, 27); // 微信
			keyOrder.put(StringResIds.st_launch_qq, 28); // QQ
			keyOrder.put(StringResIds.toggle_tp_state, 43); // 触屏状态
			keyOrder.put(StringResIds.toggle_bluetooth_enable, 45);// bluetooth
			keyOrder.put(StringResIds.toggle_locationservice_enable, 46);// location
		}
		keyOrder.put(StringResIds.st_recognize, 49); // 得物体识别
		// Added on every device, outside the flag block, like the recognize action above.
		keyOrder.put(StringResIds.st_simulate_longpress, 55); // 模拟长按
		//插入收音机按键
		if (GestureThresholds.hasFmRadio()) {
			// Put only when GestureThresholds reports an FM radio, so ids 51 to 54 and 56 are
			// absent otherwise.
			keyOrder.put(StringResIds.st_open_close_fmradio, 51);
			keyOrder.put(StringResIds.st_next_frequency_fmradio, 52);
			keyOrder.put(StringResIds.st_previous_frequency_fmradio, 56);
			keyOrder.put(StringResIds.st_toggle_audio_output_fmradio, 53);
			keyOrder.put(StringResIds.st_call_someone, 54);
		}
		keyOrder.put(StringResIds.st_dmvoice_notepad, 58);// 点明语音记事本
		if (Build.VERSION.SDK_INT >= 24) {
			// Requires API 24, which is Android 7.0.
			keyOrder.put(StringResIds.st_input_password, 60);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			// Both ids here require API 21, which is Android 5.0.
			keyOrder.put(StringResIds.st_notify_state, 36);
			keyOrder.put(StringResIds.st_start_universal_gestures, 61); // 通用手势&三指手势
		}

		keyOrder.put(StringResIds.st_third_app_handup_activation, 62);
		keyOrder.put(StringResIds.st_super_reading, 66);// 超级阅读
		keyOrder.put(StringResIds.st_content_changed_prompt, 63);// 内容变化提醒
		if(Build.VERSION.SDK_INT >= 23) {
			// Same API 23 gate as the flashlight entry.
			keyOrder.put(StringResIds.st_show_app_shortcut_menu, 64);// 应用内快捷菜单
			keyOrder.put(StringResIds.st_super_editor, 65);// 超级编辑
		}
		// st_undefined gets 0, the same number SparseIntArray.get returns for any id never put, so
		// a lookup cannot tell the two apart.
		keyOrder.put(StringResIds.st_undefined, 0);
	}
}
