/*
 * Builds the RecordConfig for a recognizer from user settings. The speech area index picks a scene
 * code, and only for the default area is the record type chosen by the offline mode resolver, with
 * fallbacks based on network state and on whether offline speech is enabled. The config is created
 * with longAsr false, then receives the AGC and traditional Chinese settings, endpoint detection
 * off, and the fixed model path.
 */
package app.voice.settings;

import android.content.Context;

import app.offline.speech.OfflineSpeechConfig;
import app.offline.speech.OfflineSpeechModeResolver;
import app.voice.config.RecordConfig;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.settings.SettingManager;

public class SettingsRecordConfig extends SpeechRecognizerBase {
    private static final String MODEL_PATH = Environment.OFFLINE_VOICE_PACKAGE_DOWNLOAD_PATH + "model_190814.awb";
    private int areaMode;
    private boolean traditionalChinese;
    private int networkMode;

    public SettingsRecordConfig(Context context) {
        super(context);
    }

    @Override
    public RecordConfig createConfig() {
        areaMode = 0;
        // Index 1 maps to scene 11, 2 to scene 1 and 3 to scene 20; anything else keeps scene 0.
        switch (SettingManager.getInstance(context).getSpeechAreaIndex()) {
            case 1:
                areaMode = 11;
                break;
            case 2:
                areaMode = 1;
                break;
            case 3:
                areaMode = 20;
                break;
            default:
                areaMode = 0;
                break;
        }
        
        // Non-default areas always use record type 1. Example: if the resolver returns 3 and
        // getNetworkType() is -1, the type becomes 2; with a network but offline speech disabled,
        // it becomes 1.
        networkMode = 1;
        if (areaMode == 0) {
            networkMode = OfflineSpeechModeResolver.resolveMode(context);
            if (networkMode == 3) {
                if (SettingManager.getInstance(context).getNetworkType() != -1) {
                    if (!OfflineSpeechConfig.getInstance(context).isSpeechEnabled()) {
                        networkMode = 1;
                    }
                } else {
                    networkMode = 2;
                }
            }
        }
        // longAsr false means scene 0 under type 1 takes the short service, and type 2 keeps
        // segment mode 1.
        this.config = new RecordConfig(networkMode, areaMode, false);
        this.traditionalChinese = SettingManager.getInstance(context).getIsEnableChT();

        this.config.setAgcEnabled(SettingManager.getInstance(context).getIsEnableAgc());
        this.config.setEndpointDetect(false);
        this.config.setTraditionalChinese(traditionalChinese);

        config.modelPath = MODEL_PATH;
        return config;
    }
}
