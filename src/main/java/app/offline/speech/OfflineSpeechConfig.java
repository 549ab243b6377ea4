/*
 * Decides whether offline speech can be used by combining setting values with a check that the
 * downloaded model file is on disk.
 */
package app.offline.speech;

import android.content.Context;

import app.config.keys.PreferenceKeys;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.settings.SettingManager;

public class OfflineSpeechConfig {
    private static Context context;
    private static volatile OfflineSpeechConfig instance;
    private static final String modelFileName = Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH + "model_190814.awb";

    private OfflineSpeechConfig(Context context) {
        OfflineSpeechConfig.context = context;
        // The resolved download URL is not kept.
        OfflineSpeechConfig.context.getString(PreferenceKeys.offline_speech_download_url);
    }

    /**
     * The first caller's context is kept in a static field and used for every later call; contexts
     * passed in later calls are ignored.
     */
    public static OfflineSpeechConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineSpeechConfig.class) {
                if (instance == null) {
                    instance = new OfflineSpeechConfig(context);
                }
            }
        }
        return instance;
    }

    public int getSpeechMode() {
        return SettingManager.getInstance(context).getOfflineSpeechMode();
    }

    public boolean isSpeechEnabled() {
        // isModelReady runs first, so its flag reset can happen even when the switch is off.
        return isModelReady() && SettingManager.getInstance(context).getOfflineSpeechSwitch();
    }

    public boolean isModelReady() {
        boolean isExists = false;
        final SettingManager instance = SettingManager.getInstance(context);
        // The file is checked only when settings say it was downloaded; if the file is missing,
        // that flag is cleared, so later checks skip the lookup.
        if (instance.isVoiceOfflineFileDownloaded()) {
            isExists = Environment.isFileExits(modelFileName);
            if (!isExists) {
                instance.setVoiceOfflineFileDownloaded(false, false, true);
            }
        }
        return isExists;
    }
}
