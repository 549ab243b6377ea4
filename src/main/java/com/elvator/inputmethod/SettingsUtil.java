/*
 * Reads and writes voice-input preferences through IMSessionManager's int store: the chosen
 * engine's ordinal and an index into the mscLanguage table. Each time the language index is read,
 * it is checked against the subset the engine supports; if unsupported, it is reset to 0 and
 * saved. That index then selects the engine-specific language property string, and the same table
 * drives the choices offered to the user. The class also starts a speech service in another
 * package and checks overlay permission.
 */
package com.elvator.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.elvator.common.CmdListItem;
import com.elvator.inputmethod.common.IMSessionManager;

import java.util.ArrayList;
import java.util.List;

public class SettingsUtil {
	private static final String VOICE_INPUT_ENGINE = "voice_input_engine_v3";
	private static final String VOICE_INPUT_LANGUAGE = "MscLanguage";
	
	/**
	 * Order matters here, because these positions are the stored language index, the CmdListItem
	 * ids and the positions in both property arrays in getMscLanguageProperty, so all must stay
	 * aligned.
	 */
	private static final int[] mscLanguage = new int[] {
		R.string.msc_mandarin, R.string.msc_cantonese, R.string.msc_henan,
		R.string.msc_english, R.string.msc_sichuan, R.string.msc_shanghai, R.string.msc_cn_cantonese
	};
	
	
	public static void setVoiceInputEngine(int index)
	{
		IMSessionManager.getInstance().PInt(VOICE_INPUT_ENGINE, index);
	}
	
	public static VoiceEngine getVoiceInputEngine(Context context)
	{
		// The stored int is used directly as an ordinal into VoiceEngine.values(), so reordering
		// the enum changes which engine a saved setting means.
		int index = IMSessionManager.getInstance().GInt(VOICE_INPUT_ENGINE, VoiceEngine.IFLY.ordinal());
		VoiceEngine ve = VoiceEngine.values()[index];
		// Only VIVO or IFLY is returned; any other stored engine, HUAWEI included, falls back to
		// IFLY.
		return (ve == VoiceEngine.VIVO || ve == VoiceEngine.IFLY) ? ve : VoiceEngine.IFLY;
	}
	
	/**
	 * 请求开启辅助功能
	 * @param context
	 * @param mode
	 */
	public static void requestTouchExplorationMode(Context context, int mode) {
		// Any exception thrown while starting the service is printed and swallowed, so callers get
		// no failure signal.
		try {
			Intent i = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
			i.setPackage("com.elvator.phoneapp");
			i.putExtra("TouchExplorationMode", mode);
			context.startService(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static List<CmdListItem> getLauguageItems(Activity context)
	{
		List<CmdListItem> cmdLauguage = new ArrayList<CmdListItem>();
		VoiceEngine ve = getVoiceInputEngine(context);
		for(int i=0; i<mscLanguage.length; i++)
		{
			if(ve == VoiceEngine.HUAWEI
					&& (mscLanguage[i]==R.string.msc_english
							|| mscLanguage[i]==R.string.msc_henan
							|| mscLanguage[i]==R.string.msc_cn_cantonese))
			{
				continue;
			}
			else if(ve == VoiceEngine.IFLY
					&& (mscLanguage[i] != R.string.msc_mandarin
							&& mscLanguage[i] != R.string.msc_cantonese
							&& mscLanguage[i] != R.string.msc_english))
			{
				continue;
			}
			// The item id is i, the mscLanguage position, not the list position; under IFLY the
			// items carry ids 0, 1 and 3.
			cmdLauguage.add(new CmdListItem(i,context.getString(mscLanguage[i])));
		}
		return cmdLauguage;
	}
	
	static int getMscLanguageIndex(VoiceEngine ve) {
		// The saved index defaults to 0 and is used unchecked as an array position, so it must lie
		// within mscLanguage.
		int pos = IMSessionManager.getInstance().GInt(VOICE_INPUT_LANGUAGE, 0);
		switch(ve)
		{
		case VIVO:
			// VIVO always uses the first language without changing the stored setting
			pos = 0;
			break;
		case HUAWEI:
			if(mscLanguage[pos]==R.string.msc_english
					|| mscLanguage[pos]==R.string.msc_henan
					|| mscLanguage[pos]==R.string.msc_cn_cantonese)
			{
				pos = 0;
				IMSessionManager.getInstance().PInt(VOICE_INPUT_LANGUAGE, pos);
			}
			break;
		case IFLY:
			// Example: stored pos 4 (sichuan) under IFLY fails this test, so 0 is both returned
			// and written back, giving "mandarin".
			if(mscLanguage[pos] != R.string.msc_mandarin
					&& mscLanguage[pos] != R.string.msc_cantonese
					&& mscLanguage[pos] != R.string.msc_english)
			{
				pos = 0;
				IMSessionManager.getInstance().PInt(VOICE_INPUT_LANGUAGE, pos);
			}
			break;
		default:
			break;
		}
		return pos;
	}
	public static int getMscLanguageStrId(VoiceEngine ve)
	{
		int index = getMscLanguageIndex(ve);
		return mscLanguage[index];
	}
	
	public static String getMscLanguageProperty(Context context) {
		String ret = null;
		VoiceEngine ve = getVoiceInputEngine(context);
		int index = getMscLanguageIndex(ve);
		switch(ve)
		{
		case VIVO:
			// VIVO has no language property, so null is returned.
			break;
		case IFLY:
			String[] iFlyLanguageProperty = new String[] {
					"mandarin", "cantonese", "henanese", "en_us", "mandarin", "mandarin", "cn_cantonese"
			};
			ret = iFlyLanguageProperty[index];
			break;
		case HUAWEI:
			String[] HuaWeiLanguageProperty = new String[] {
					"chinese_16k_general", "cantonese_16k_common", "chinese_16k_general", "chinese_16k_general"
					, "sichuan_16k_common", "shanghai_16k_common", "chinese_16k_general",
			};
			ret = HuaWeiLanguageProperty[index];
			break;
		default:
			break;
		
		}
		return ret;
	}
	public static boolean isFloatWindowAllowed(Context context)
    {
        // Below API 23 overlay permission is granted at install, and apps targeting below 23 keep
        // that behaviour, so only the remaining case needs the runtime check.
        if (Build.VERSION.SDK_INT < 23)
        {
            return true;
        }
        else
        {
            if (context.getApplicationInfo().targetSdkVersion < 23)
            {
                return true;
            }
            else
            {
                return Settings.canDrawOverlays(context);
            }
        }
    }
}
