/*
 * Stateless singleton that writes voice input settings, AGC on or off and the recognition
 * language, through SettingManager for the context given on each call.
 */
package com.evrovan.speech.voice;

import android.content.Context;

import com.sohu.inputmethod.settings.SettingManager;

/**
 * 语音识别设置更新API
 */
public class VoiceInputSettingManager {

    private static volatile VoiceInputSettingManager instance;

    private VoiceInputSettingManager() {
    }

    public static VoiceInputSettingManager getInstance() {
        if (instance == null) {
            synchronized (VoiceInputSettingManager.class) {
                if (instance == null) {
                    instance = new VoiceInputSettingManager();
                }
            }
        }
        return instance;
    }

    public void setVoiceAgcEnabled(Context context, boolean isEnable) {
        SettingManager.getInstance(context).setIsEnableAgc(isEnable, false, true);
    }

    public void setVoiceInputLanguage(Context context, Language language) {
        // A null language falls back to PUTONGHUA, so the stored speech area index is 0 in that
        // case.
        if (language == null) {
            language = Language.PUTONGHUA;
        }

        SettingManager.getInstance(context).setSpeechAreaIndex(language.realValue, false, true);
    }

    public enum Language {
        PUTONGHUA(0),
        ENGLISH(1),
        CANTONESE(2),
        CHINESE_TO_ENGLISH(3);

        /**
         * Index stored as the speech area by setVoiceInputLanguage; for example CANTONESE writes
         * 2.
         */
        int realValue;

        Language(int realValue) {
            this.realValue = realValue;
        }
    }
}
