/*
 * Stores which in-app voice engine is chosen and each engine's settings, in the given
 * SharedPreferences or, when those are null, in SessionManager. Every read and write picks the
 * store at call time through getInt/getString/putInt/putString. The engine is saved as its enum
 * ordinal. The key sets of the single, double and ByteDance voices are arrays whose entries the
 * owner may replace, and the settings pages look their keys up through voiceKeys() and
 * byteDanceKeys(). The third-party and vivo keys are fixed constants.
 */
package com.elvator.support.tts;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvator.common.SessionManager;

/**
 * The stored choices of the in-app voice: the engine and each engine's voice settings. Without
 * SharedPreferences they are kept in the speech service's settings (SessionManager); the owner
 * may rename every key (the teleprompter does, with its own key names).
 */
public class InVoicePreference {

    /**
     * Null selects the SessionManager store for every read and write.
     */
    private final SharedPreferences preferences;

    /**
     * Not final, so setPRE_INVOICE_ORDINAL and setPRE_PACKAGE can rename them. A rename must come
     * before the first read or write, or that value is kept under the old key.
     */
    private String PRE_INVOICE_ORDINAL = "invoice_ordinal";
    private String PRE_PACKAGE = "invoice_tts_engine_package";
    /** role, speed, volume, pitch, number, word, style, effect */
    private final String[] singleVoiceKeys = keys("invoice_");
    private final String[] doubleCNVoiceKeys = keys("invoice_cn_");
    private final String[] doubleENVoiceKeys = keys("invoice_en_");
    /** role, speed, volume, pitch */
    private final String[] byteDanceVoiceKeys = {"invoice_bd_role", "invoice_bd_speed", "invoice_bd_volume", "invoice_bd_pitch"};

    /**
     * Unlike the key arrays, these keys are constants and cannot be renamed.
     */
    private static final String PRE_THIRD_SPEED = "invoice_third_speed";
    private static final String PRE_THIRD_VOLUME = "invoice_third_volume";
    private static final String PRE_THIRD_PITCH = "invoice_third_pitch";
    private static final String PRE_VIVO_ROLE = "invoice_vivo_role";
    private static final String PRE_VIVO_SPEED = "invoice_vivo_speed";
    private static final String PRE_VIVO_VOLUME = "invoice_vivo_volume";
    private static final String PRE_VIVO_PITCH = "invoice_vivo_pitch";
    private static final String PRE_VIVO_EMOTION = "invoice_vivo_emotion";

    /**
     * Positions in an eight-key voice array; only ROLE to PITCH exist in the ByteDance array.
     */
    public static final int ROLE = 0, SPEED = 1, VOLUME = 2, PITCH = 3, NUMBER = 4, WORD = 5, STYLE = 6, EFFECT = 7;

    /**
     * For example, keys("invoice_cn_") gives invoice_cn_role, invoice_cn_speed and so on, through
     * invoice_cn_effect.
     */
    private static String[] keys(String prefix) {
        return new String[]{prefix + "role", prefix + "speed", prefix + "volume", prefix + "pitch",
                prefix + "number", prefix + "word", prefix + "style", prefix + "effect"};
    }

    public InVoicePreference(Context context) {
        this(context.getSharedPreferences("invoice_preference", Context.MODE_PRIVATE));
    }

    public InVoicePreference(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    int getInt(String key, int def) {
        return preferences != null ? preferences.getInt(key, def) : SessionManager.getInstance().GInt(key, def);
    }

    void putInt(String key, int value) {
        if (preferences != null) {
            // apply() writes to disk in the background, and the new value can be read back at
            // once.
            preferences.edit().putInt(key, value).apply();
        } else {
            SessionManager.getInstance().PInt(key, value);
        }
    }

    String getString(String key, String def) {
        return preferences != null ? preferences.getString(key, def) : SessionManager.getInstance().GString(key, def);
    }

    void putString(String key, String value) {
        if (preferences != null) {
            preferences.edit().putString(key, value).apply();
        } else {
            SessionManager.getInstance().PString(key, value);
        }
    }

    public boolean isOffEnable() {
        return true;
    }

    public boolean isVivoEnable() {
        return true;
    }

    public InVoiceEngine getInVoiceEngine() {
        // The default is FollowDMVoice. Because the ordinal is what is stored, reordering
        // InVoiceEngine changes the meaning of saved values.
        int ordinal = getInt(PRE_INVOICE_ORDINAL, InVoiceEngine.FollowDMVoice.ordinal());
        InVoiceEngine[] engines = InVoiceEngine.values();
        // A stored ordinal outside 0..6, for example 9, also falls back to FollowDMVoice.
        return ordinal >= 0 && ordinal < engines.length ? engines[ordinal] : InVoiceEngine.FollowDMVoice;
    }

    public void setInVoiceEngine(InVoiceEngine engine) {
        putInt(PRE_INVOICE_ORDINAL, engine.ordinal());
    }

    /** Stores the engine together with the package of the system TTS engine to use. */
    public void setInVoiceEngine(InVoiceEngine engine, String engineName) {
        // The engine ordinal and the package are saved in two separate writes.
        setInVoiceEngine(engine);
        putString(PRE_PACKAGE, engineName);
    }

    public void setPRE_INVOICE_ORDINAL(String key) {
        PRE_INVOICE_ORDINAL = key;
    }

    public void setPRE_PACKAGE(String key) {
        PRE_PACKAGE = key;
    }

    public void setSingleVoiceKeys(String role, String speed, String volume, String pitch, String number,
                                   String word, String style, String effect) {
        set(singleVoiceKeys, role, speed, volume, pitch, number, word, style, effect);
    }

    public void setDoubleCNVoiceKeys(String role, String speed, String volume, String pitch, String number,
                                     String word, String style, String effect) {
        set(doubleCNVoiceKeys, role, speed, volume, pitch, number, word, style, effect);
    }

    public void setDoubleENVoiceKeys(String role, String speed, String volume, String pitch, String number,
                                     String word, String style, String effect) {
        set(doubleENVoiceKeys, role, speed, volume, pitch, number, word, style, effect);
    }

    public void setByteDanceVoiceKeys(String role, String speed, String volume, String pitch) {
        set(byteDanceVoiceKeys, role, speed, volume, pitch);
    }

    private static void set(String[] target, String... keys) {
        // Copies the given keys over the start of the target array. Passing more keys than the
        // target holds throws ArrayIndexOutOfBoundsException; passing fewer leaves the later
        // entries unchanged.
        System.arraycopy(keys, 0, target, 0, keys.length);
    }

    /** The keys of a voice: lang 1 Chinese and 2 English of the double voice, otherwise the single voice. */
    String[] voiceKeys(int lang) {
        // Any lang other than 1 or 2, for example 0, selects the single voice keys.
        return lang == 1 ? doubleCNVoiceKeys : lang == 2 ? doubleENVoiceKeys : singleVoiceKeys;
    }

    String[] byteDanceKeys() {
        // Returns the stored array itself, not a copy.
        return byteDanceVoiceKeys;
    }

    public String getThirdTtsName() {
        // Empty when no engine package has been stored.
        return getString(PRE_PACKAGE, "");
    }

    public int getMaxThirdTtsSpeed() {
        return 20;
    }

    public int getThirdTtsSpeed() {
        return getInt(PRE_THIRD_SPEED, 10);
    }

    public void setThirdTtsSpeed(int speed) {
        putInt(PRE_THIRD_SPEED, speed);
    }

    public int getThirdTtsVolume() {
        return getInt(PRE_THIRD_VOLUME, 5);
    }

    public void setThirdTtsVolume(int volume) {
        putInt(PRE_THIRD_VOLUME, volume);
    }

    public int getThirdTtsPitch() {
        return getInt(PRE_THIRD_PITCH, 5);
    }

    public void setThirdTtsPitch(int pitch) {
        putInt(PRE_THIRD_PITCH, pitch);
    }

    public String getVivoRole() {
        // The vivo defaults are role "wanqing", speed 12, volume 5, pitch 5 and emotion "neutral".
        return getString(PRE_VIVO_ROLE, "wanqing");
    }

    public void setVivoRole(String role) {
        putString(PRE_VIVO_ROLE, role);
    }

    public int getVivoSpeed() {
        return getInt(PRE_VIVO_SPEED, 12);
    }

    public void setVivoSpeed(int speed) {
        putInt(PRE_VIVO_SPEED, speed);
    }

    public int getVivoVolume() {
        return getInt(PRE_VIVO_VOLUME, 5);
    }

    public void setVivoVolume(int volume) {
        putInt(PRE_VIVO_VOLUME, volume);
    }

    public int getVivoPitch() {
        return getInt(PRE_VIVO_PITCH, 5);
    }

    public void setVivoPitch(int pitch) {
        putInt(PRE_VIVO_PITCH, pitch);
    }

    public String getVivoEmotion() {
        return getString(PRE_VIVO_EMOTION, "neutral");
    }

    public void setVivoEmotion(String emotion) {
        putString(PRE_VIVO_EMOTION, emotion);
    }
}
