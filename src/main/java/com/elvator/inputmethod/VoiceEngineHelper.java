/*
 * Chooses the speech recognition engine and language from stored settings, and keeps the stored
 * language index consistent with what the chosen engine allows. Language indexes point into one
 * fixed table of string resources. Each engine allows a subset of it, and validateLanguage,
 * getLanguageOptions and getLanguageResId apply the same per-engine rules to that table. Settings
 * are read and written through the InputSettings singleton under MscLanguage and
 * voice_input_engine_v3. Two utilities also start a service in a companion app with a
 * touch-exploration mode value and check whether overlay drawing is allowed.
 */
package com.elvator.inputmethod;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.elvator.inputmethod.pinyin.InputSettings;

import java.util.ArrayList;
import java.util.List;

public class VoiceEngineHelper {
    /**
     * Stored language values are indexes into this array, so its order fixes what a saved setting
     * means. Index 0 is the fallback whenever a language is rejected.
     */
    private static final int[] VOICE_LANGUAGE_NAMES = {
        R.string.msc_mandarin,
        R.string.msc_cantonese,
        R.string.msc_henan,
        R.string.msc_english,
        R.string.msc_sichuan,
        R.string.msc_shanghai,
        R.string.msc_cn_cantonese,
    };

    /**
     * Returns the stored index if the engine accepts it; otherwise it resets the setting to 0 and
     * returns 0. IFLY allows mandarin, cantonese and english. HUAWEI rejects english, henan and
     * cn_cantonese. DOUBAO and QWEN allow mandarin and cantonese. For example, a stored 3
     * (english) under QWEN is rewritten to 0. The stored index must lie within the array.
     */
    public static int validateLanguage(VoiceEngine engine) {
        InputSettings inputSettings = InputSettings.getInstance();
        int language = inputSettings.getInt("MscLanguage", 0);
        switch (engine) {
        case IFLY:
            if (VOICE_LANGUAGE_NAMES[language] != R.string.msc_mandarin
                    && VOICE_LANGUAGE_NAMES[language] != R.string.msc_cantonese
                    && VOICE_LANGUAGE_NAMES[language] != R.string.msc_english) {
                InputSettings.getInstance().putInt("MscLanguage", 0);
                return 0;
            }
            break;
        case HUAWEI:
            if (VOICE_LANGUAGE_NAMES[language] == R.string.msc_english
                    || VOICE_LANGUAGE_NAMES[language] == R.string.msc_henan
                    || VOICE_LANGUAGE_NAMES[language] == R.string.msc_cn_cantonese) {
                InputSettings.getInstance().putInt("MscLanguage", 0);
                return 0;
            }
            break;
        case VIVO:
            // VIVO gets 0 without overwriting the stored value, so the saved choice is kept for a
            // later engine switch.
            return 0;
        case DOUBAO:
        case QWEN:
            if (VOICE_LANGUAGE_NAMES[language] != R.string.msc_mandarin
                    && VOICE_LANGUAGE_NAMES[language] != R.string.msc_cantonese) {
                InputSettings.getInstance().putInt("MscLanguage", 0);
                return 0;
            }
            break;
        default:
            break;
        }
        return language;
    }

    public static VoiceEngine getVoiceEngine(Context ctx) {
        // Stored as the enum ordinal, so the enum's declaration order must stay fixed.
        int index = InputSettings.getInstance().getInt("voice_input_engine_v3", VoiceEngine.IFLY.ordinal());
        // An ordinal past the end of the enum is replaced with IFLY and written back.
        if (index >= VoiceEngine.values().length) {
            index = VoiceEngine.IFLY.ordinal();
            InputSettings.getInstance().putInt("voice_input_engine_v3", VoiceEngine.IFLY.ordinal());
        }
        VoiceEngine engine = VoiceEngine.values()[index];
        // Only VIVO, IFLY, DOUBAO and QWEN are returned. Any other engine falls back to IFLY for
        // this call only; the stored value is left as it is.
        if (engine != VoiceEngine.VIVO && engine != VoiceEngine.IFLY && engine != VoiceEngine.DOUBAO && engine != VoiceEngine.QWEN) {
            engine = VoiceEngine.IFLY;
        }
        return engine;
    }

    public static List<com.elvator.common.ListItem> getLanguageOptions(Activity activity) {
        List<com.elvator.common.ListItem> res = new ArrayList<com.elvator.common.ListItem>();
        VoiceEngine engine = getVoiceEngine(activity);
        // Each item keeps its array index as its id, so the ids are not contiguous; for IFLY the
        // list holds 0, 1 and 3. VIVO and any engine without a branch get every language.
        for (int i = 0; i < VOICE_LANGUAGE_NAMES.length; i++) {
            if (engine == VoiceEngine.HUAWEI) {
              if (VOICE_LANGUAGE_NAMES[i] == R.string.msc_english
                  || VOICE_LANGUAGE_NAMES[i] == R.string.msc_henan
                  || VOICE_LANGUAGE_NAMES[i] == R.string.msc_cn_cantonese) {
                continue;
              }
            } else if (engine == VoiceEngine.IFLY) {
              if (VOICE_LANGUAGE_NAMES[i] != R.string.msc_mandarin
                  && VOICE_LANGUAGE_NAMES[i] != R.string.msc_cantonese
                  && VOICE_LANGUAGE_NAMES[i] != R.string.msc_english) {
                continue;
              }
            } else if (engine == VoiceEngine.DOUBAO || engine == VoiceEngine.QWEN) {
              if (VOICE_LANGUAGE_NAMES[i] != R.string.msc_mandarin
                  && VOICE_LANGUAGE_NAMES[i] != R.string.msc_cantonese) {
                continue;
              }
            }
            res.add(new com.elvator.common.CmdListItem(i, activity.getString(VOICE_LANGUAGE_NAMES[i])));
        }
        return res;
    }

    public static void setVoiceEngine(int index) {
        // No range check here; an out-of-range index is corrected on the next getVoiceEngine call.
        InputSettings.getInstance().putInt("voice_input_engine_v3", index);
    }

    public static void sendTouchExplorationMode(Context context, int value) {
        try {
            // The explicit package targets the service in that one app. Any exception from
            // startService is printed and otherwise ignored.
            Intent startintent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
            startintent.setPackage("com.elvator.phoneapp");
            startintent.putExtra("TouchExplorationMode", value);
            context.startService(startintent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasOverlayPermission(Context context) {
        // Before API 23 overlay permission is granted at install time, so no runtime check is
        // needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // Apps targeting below 23 keep the install-time behaviour, so the runtime check is
        // skipped.
        if (context.getApplicationInfo().targetSdkVersion < 23) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static int getLanguageResId(VoiceEngine engine) {
        // Validating first means this lookup can reset the stored language as a side effect.
        int language = validateLanguage(engine);
        return VOICE_LANGUAGE_NAMES[language];
    }

}
