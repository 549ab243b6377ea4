/*
 * Holds the input method's settings and per-session state in one shared instance built on Config.
 * loadSettings copies stored preference values into the public fields and clamps the two selection
 * distances to positive values. Reads and writes go to the local default SharedPreferences when
 * getSettingsService finds no service, either here or on the shared Config instance, and go to
 * Config otherwise. Every put call then reloads all fields, which can pass the association flag on
 * to the attached SoftKeyboard.
 */
package com.elvator.inputmethod.pinyin;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.elvator.common.Config;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.KeyEventHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.phoneapp.ISpeakService;

public class InputSettings extends Config {
    /**
     * Created when the class is loaded, so it is bound to the Looper of the thread that loads the
     * class.
     */
    public static Handler handler = new Handler();
    private static InputSettings instance = null;
    private SoftKeyboard softKeyboard = null;
    public boolean associatingEnabled;
    public boolean mwPrompt;
    public int chineseInputMode;
    public int bfChineseInputMode;
    public int inputMethod;
    public int letterPrompting;
    private boolean suspended = false;
    private boolean firstLaunch = true;
    private boolean pending = false;
    private String activeTag = null;
    public int characterSelectionDistance = 2;
    public int alphaSelectionDistance = 2;
    public boolean speakDetailForWords;
    public int doubleInput;
    /**
     * May be set to null through setHint; getHint then reports an empty string.
     */
    private String hint = "";
    /**
     * skipSymbols and ready are private and never changed in this class, so shouldSkipSymbols
     * stays false and isReady stays true.
     */
    private boolean skipSymbols = false;
    private boolean ready = true;
    public boolean justShow24568Key = true;

    public boolean explainAlphaCaseSensitive;
    public boolean explainAlphaIndex;
    public boolean explainSymbols;
    public boolean explainSymbolCnEnSensitive;

    private final SharedPreferences prefs;

    /**
     * Reads DMIMApplication.appContext, so the application context has to be set before the first
     * getInstance call.
     */
    private InputSettings() {
        prefs = PreferenceManager.getDefaultSharedPreferences(DMIMApplication.appContext);
    }

    /**
     * Built on the first call, and the same object is returned afterwards.
     */
    public static InputSettings getInstance() {
        if (instance != null)
            return instance;
        instance = new InputSettings();
        return instance;
    }

    public SoftKeyboard getSoftKeyboard() {
        return softKeyboard;
    }

    public String getActiveTag() {
        return activeTag;
    }

    public boolean getFirstLaunch() {
        return firstLaunch;
    }

    public void clearFirstLaunch() {
        firstLaunch = false;
    }

    public String getHint() {
        return (hint == null) ? "" : hint;
    }

    public boolean getPending() {
        return pending;
    }

    public boolean getSuspended() {
        return suspended;
    }

    public void setActiveTag(String activeTag) {
        this.activeTag = activeTag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setSoftKeyboard(SoftKeyboard softKeyboard) {
        this.softKeyboard = softKeyboard;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /** Forces the nine-key pinyin layout (PinyinInputHelper). */
    public static boolean forceNineKey = false;
    /**
     * Backs all four package getters below, which return the same value.
     */
    private String packageName = null;

    /** The package of the editor being typed into. */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getCurrentPackage() {
        return packageName;
    }

    public String getEditorPackage() {
        return packageName;
    }

    public String getActivePackage() {
        return packageName;
    }

    public String getTopPackage() {
        return packageName;
    }

    /** The keyboard service is running. */
    public boolean isKeyboardActive() {
        // True as soon as a SoftKeyboard is attached, until setSoftKeyboard is called with null.
        return softKeyboard != null;
    }

    public int speakText(String text) {
        return speak(text);
    }

    /** Text that was put into the editor, spoken in the editor's scene. */
    public void setEditorText(Enum<?> scene, String text) {
        speak(scene, text);
    }

    /** The settings screen in front; nothing here reads it, so it is not kept. */
    public void setActivity(android.content.Context activity) {
    }

    /**
     * Each value is read through this instance's getInt and getBoolean overrides, so the
     * local-preferences fallback applies; setupKeyboard only decides whether the association flag
     * is passed to the keyboard.
     */
    public void loadSettings(boolean setupKeyboard) {
        // The default mode is 7 when KeyEventHandler.commonDeviceFlag is set and 2 otherwise.
        this.chineseInputMode = getInstance().getInt("ChineseInputmode", KeyEventHandler.commonDeviceFlag ? 7 : 2);
        this.inputMethod = getInstance().getInt("Inputmethod", 1);
        this.associatingEnabled = getInstance().getBoolean("AssociatingEnabled", true);
        this.mwPrompt = getInstance().getBoolean("MWPrompt", true);
        if (softKeyboard != null && setupKeyboard)
            softKeyboard.setAssociationEnabled(associatingEnabled);
        this.characterSelectionDistance = getInstance().getInt("CharacterSelectionDistance", 2);
        // A zero or negative stored value falls back to 2; for example, a stored -1 becomes 2.
        if (this.characterSelectionDistance <= 0)
            this.characterSelectionDistance = 2;
        this.alphaSelectionDistance = getInstance().getInt("AlphaSelectionDistance", 2);
        if (this.alphaSelectionDistance <= 0)
            this.alphaSelectionDistance = 2;
        this.letterPrompting = getInstance().getInt("letter_prompting", 0);
        this.bfChineseInputMode = getInstance().getInt("BFChineseInputmode", 2);
        getInstance().getInt("NavKeyboardSwitchMode", 0);
        getInstance().getBoolean("VibrateWithVoice", false);
        getInstance().getBoolean("EffectPromptOn", true);
        getInstance().getBoolean("AllowFivewayKeyboard", false);
        this.speakDetailForWords = getInstance().getBoolean("SpeakDetailForWords", true);
        this.justShow24568Key = getInstance().getBoolean("JustShow24568Key", true);
        this.doubleInput = getInstance().getInt("doubleinput", 6);

        this.explainAlphaCaseSensitive = getInstance().getBoolean("ExplainAlphaCaseSensitive", true);
        this.explainAlphaIndex = getInstance().getBoolean("ExplainAlphaIndex", true);
        // Stored inverted: the default of true for NotExplainSymbol gives explainSymbols false,
        // and this key is read through Config.getInstance() rather than this instance.
        this.explainSymbols = !Config.getInstance().getBoolean("NotExplainSymbol", true);
        this.explainSymbolCnEnSensitive = getInstance().getBoolean("ExplainSymbolCnEnSensitive", true);
    }

    // Without a settings service, values are kept in the local default preferences.
    @Override
    public int getInt(String key, int defValue) {
        // getSettingsService is called on each read, so reads switch source as soon as a service
        // appears or goes away.
        if (this.getSettingsService() == null)
            return prefs.getInt(key, defValue);
        else
            return super.getInt(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (this.getSettingsService() == null)
            return prefs.getBoolean(key, defValue);
        else
            return super.getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        if (this.getSettingsService() == null)
            return prefs.getString(key, defValue);
        else
            return super.getString(key, defValue);
    }

    @Override
    public boolean isReady() {
        return this.ready;
    }

    @Override
    public void putInt(String key, int value) {
        // commit finishes the write before returning, so the reload below reads the new value;
        // when a service exists, the write goes through Config instead.
        if (this.getSettingsService() == null)
            prefs.edit().putInt(key, value).commit();
        else
            super.putInt(key, value);
        // Reloading after every write keeps the public fields current, but it rereads every key
        // each time.
        loadSettings(true);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        if (this.getSettingsService() == null)
            prefs.edit().putBoolean(key, value).commit();
        else
            super.putBoolean(key, value);
        loadSettings(true);
    }

    @Override
    public boolean shouldSkipSymbols() {
        return this.skipSymbols;
    }

    @Override
    public void putString(String key, String value) {
        if (this.getSettingsService() == null)
            prefs.edit().putString(key, value).commit();
        else
            super.putString(key, value);
        loadSettings(true);
    }

    // Falls back to the shared Config instance's service.
    @Override
    public ISpeakService getSettingsService() {
        // A null result means neither this object nor the shared Config has a service, and that
        // sends every read and write here to the local preferences.
        ISpeakService service = super.getSettingsService();
        if (service == null)
            service = Config.getInstance().getSettingsService();
        return service;
    }
}
