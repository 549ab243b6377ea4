/*
 * Translates the current input mode into the integer codes the SDK reports. Each assemble method
 * reads the mode from BaseInterfaceImpl, converts it to an engine mode number with getRealIMEMode,
 * and asks IMEInterface for the engine's type. It then maps that type onto SDK values.
 */
package com.sohu.inputmethod.util;

import android.content.Context;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseCommons;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.sdk.base.R;
import com.sohu.inputmethod.settings.SettingManager;

public class SDKUtil {
	public static int assembleInputType(Context context) {
		BaseCommons.IME_MODE curMode = BaseInterfaceImpl.getInstance(context).getCurrentIMEMode();
		int realMode = SDKUtil.getRealIMEMode(curMode);
		int inputType = IMEInterface.getIMEType(realMode);
		// Map the engine IME type to the SDK input type
		switch (inputType) {
		case -1:
			return 8;
		case 0:
			return 0;
		case 1:
			return 3;
		case 2:
			return 1;
		case 3:
			return 5;
		// Engine types 4 and 5 both map to SDK input type 4.
		case 4:
		case 5:
			return 4;
		case 6:
			return 6;
		case 7:
			return 7;
		}
		// Any engine type outside -1 through 7 ends here.
		return 2;
	}

	public static int assembleKeyboardType(Context context) {
		
		BaseCommons.IME_MODE curMode = BaseInterfaceImpl.getInstance(context).getCurrentIMEMode();
		int realMode = SDKUtil.getRealIMEMode(curMode);
		int keyboardType = IMEInterface.getKeyboardType(realMode);
		int inputType = IMEInterface.getIMEType(realMode);
		SettingManager settingManager = SettingManager.getInstance(context);
		// Both correction preferences default to true when unset, and they only matter for
		// keyboard types 1 and 2 with a Chinese IME.
		boolean phoneCollectEnable = settingManager.getBoolean(
				context.getString(R.string.pref_phone_correct_enable), true);
		boolean qwertyCollectEnable = SettingManager.getInstance(context)
				.getBoolean(context.getString(R.string.pref_qwerty_correct_enable), true);
		// Handwriting is checked before keyboardType. Input type 5 gives 7, and other handwriting
		// gives 7 in landscape and 8 otherwise.
		if (IMEInterface.isHandwritingIME(inputType)) {
			// Full screen handwriting keyboard
			if (inputType == 5) {
				return 7;
			}
			if (Environment.isLandscape(context)) {
				return 7;
			}
			return 8;
		}
		// Map the engine keyboard type to the SDK keyboard type
		switch (keyboardType) {
		case 1:
			// Example: keyboard type 1 with a Chinese IME and phone correction on returns 6. With
			// correction off, or with a non-Chinese IME, it returns 0.
			if (IMEInterface.isChineseIME(inputType) && phoneCollectEnable) {
				return 6;
			} else
				return 0;
		case 2:
			if (IMEInterface.isChineseIME(inputType) && qwertyCollectEnable) {
				return 5;
			} else
				return 1;
		case 4:
			return 3;
		case 5:
			return 4;
		default:
			break;
		}
		// Keyboard types other than 1, 2, 4 and 5 get 0, the same value as type 1 without
		// correction.
		return 0;
	}

	/**
	 * Unlisted modes return -1, which the assemble methods pass to IMEInterface unchanged.
	 */
	public static int getRealIMEMode(BaseCommons.IME_MODE mMode) {
		switch (mMode) {
		case SP_9_KEY:
			return 327682;
		case SP_QWERTY:
			return 262146;
		case PY_9_KEY:
			return 65538;
		case PY_QWERTY:
			return 131074;
		case EN_PREDICTION_9_KEY:
			return 65537;
		case EN_PREDICTION_QWERTY:
			return 131073;
		case WUBI_QWERTY:
			return 131079;
		case BIHUA_9_KEY:
			return 65539;
		default:
			return -1;
		}
	}

	/**
	 * The PY and SP 9-key modes share one validator, and so do the PY and SP QWERTY modes. Any
	 * other mode, including EN_PREDICTION_9_KEY, returns false.
	 */
	public static boolean isInputCode(int code, BaseCommons.IME_MODE mMode) {
		if (mMode == BaseCommons.IME_MODE.PY_9_KEY
				|| mMode == BaseCommons.IME_MODE.SP_9_KEY)
			return BaseCommons.KEYCODE_PY9.validate(code);
		else if (mMode == BaseCommons.IME_MODE.PY_QWERTY
				|| mMode == BaseCommons.IME_MODE.SP_QWERTY)
			return BaseCommons.KEYCODE_PY_QWERTY.validate(code);
		else if (mMode == BaseCommons.IME_MODE.BIHUA_9_KEY)
			return BaseCommons.KEYCODE_BIHUA.validate(code);
		else if (mMode == BaseCommons.IME_MODE.WUBI_QWERTY)
			return BaseCommons.KEYCODE_WUBI_QWERTY.validate(code);
		else if (mMode == BaseCommons.IME_MODE.EN_PREDICTION_QWERTY)
			return BaseCommons.KEYCODE_EN_PREDICTION_QWERTY.validate(code);
		return false;
	}

	/**
	 * Accepts every code, whatever its value.
	 */
	public boolean isFunctionCode(int code) {
		return true;
	}

	public boolean isFilterCode(int code) {
		return true;
	}
}
