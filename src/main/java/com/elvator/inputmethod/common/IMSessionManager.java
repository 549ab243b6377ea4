/*
 * Process-wide session state for the input method: a lazily created singleton that holds the
 * registered keyboard, some UI flags and a cached copy of the input settings. Settings are read
 * and written through GInt, GBool and GString and their P counterparts. These use the app's
 * default SharedPreferences when no speak service is available and otherwise defer to the base
 * class. Every write ends with notifyConfigChanged(true), which re-reads all settings into the
 * public fields, so those fields stay current as long as writes go through this class.
 * registerKeyboard must run before getInputText can return text or keyboard updates can take
 * effect.
 */
package com.elvator.inputmethod.common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.elvator.common.SessionManager;
import com.elvator.inputmethod.DMIMApplication;
import com.elvator.inputmethod.KeyHandler;
import com.elvator.inputmethod.SoftKeyboard;
import com.elvator.phoneapp.ISpeakService;

public class IMSessionManager extends SessionManager {
	public static final String TAG = "SessionManager";

	private final static int DEFAULT_CHARACTER_SELECTION_DISTANCE = 2;
	private final static int DEFAULT_ALPHA_SELECTION_DISTANCE = 2;

	/**
	 * Created on the first getInstance call; the constructor is private, so callers get the
	 * instance only through getInstance.
	 */
	private static IMSessionManager mInstance = null;

	private IMSessionManager() {}

	public static IMSessionManager getInstance() {
		return mInstance != null ? mInstance : (mInstance = new IMSessionManager());
	}

	private SoftKeyboard mSoftKeyboard = null;

	public void registerKeyboard(SoftKeyboard softKeyboard){
		mSoftKeyboard = softKeyboard;
	}
	
	public SoftKeyboard getKeyboard(){
		return mSoftKeyboard;
	}

	private boolean contextMenuShown = false;

	public void setContextMenuShown(boolean contextMenuShown) {
		this.contextMenuShown = contextMenuShown;
	}

	public boolean isContextMenuShown() {
		return contextMenuShown;
	}

	private boolean mFirstTimeToUserEmotionSelector = true;

	public boolean isFirstTimeToUserEmotionSelector() {
		return mFirstTimeToUserEmotionSelector;
	}

	public void setEmotionSelectorUsed() {
		mFirstTimeToUserEmotionSelector = false;
	}

	private boolean imServiceInitialized = false;

	public boolean imServiceInitialized() {
		return imServiceInitialized;
	}

	public void setIMServiceInitalized(boolean imServiceInitialized) {
		this.imServiceInitialized = imServiceInitialized;
	}

	/**
	 * Built when the class is initialized, so it binds to the Looper of the thread that first
	 * loads this class.
	 */
	public static Handler commonHandler = new Handler();
    public static int DELAY_MILLIS = 5000;/* 默认间隔时间 */

	private String mCurrentPackageNameOfEdit = null;

	public void setCurrentPackageNameOfEdit(String pckName) {
		this.mCurrentPackageNameOfEdit = pckName;
	}

	public String getCurrentPackageName() {
		return mCurrentPackageNameOfEdit;
	}

	/**
	 * The public cached settings in this class are overwritten by each notifyConfigChanged call,
	 * so a value assigned directly is lost on the next write through a P method.
	 */
	public int mCharacterSelectionDistance = DEFAULT_CHARACTER_SELECTION_DISTANCE;

	public int mAlphaSelectionDistance = DEFAULT_ALPHA_SELECTION_DISTANCE;
	
	public boolean mJustShow24568Key = true;

	public int mSPSolution;

	public int mQSPChineseInputmode;

	public int mBFChineseInputmode;

	public int mInputMethod;
	
	public boolean mAssociatingEnabled;
	
	public boolean mMWPrompt;
	
	/**
	 * Reloads every cached setting in a fixed order. The Chinese input mode defaults to 7 when
	 * KeyHandler.mIsMWPhone is set and to 2 otherwise. updateKeyboard only controls whether the
	 * associating flag is pushed to a registered keyboard; the fields are refreshed either way.
	 */
	public void notifyConfigChanged(boolean updateKeyboard) {
		mQSPChineseInputmode = IMSessionManager.getInstance().GInt(
				"ChineseInputmode", KeyHandler.mIsMWPhone?7:2);
		mInputMethod = IMSessionManager.getInstance().GInt("Inputmethod", 1);
		mAssociatingEnabled = IMSessionManager.getInstance().GBool("AssociatingEnabled", true);
		mMWPrompt = IMSessionManager.getInstance().GBool("MWPrompt", true);
		if(mSoftKeyboard != null && updateKeyboard) mSoftKeyboard.setAssociatingEnabled(mAssociatingEnabled);
		
		mCharacterSelectionDistance = IMSessionManager.getInstance().GInt(
				"CharacterSelectionDistance", DEFAULT_CHARACTER_SELECTION_DISTANCE);
		// A stored distance of zero or less is replaced by the default: a stored 0 or -1 becomes
		// 2, while a stored 3 is kept.
		if (mCharacterSelectionDistance <= 0) {
			mCharacterSelectionDistance = DEFAULT_CHARACTER_SELECTION_DISTANCE;
		}

		mAlphaSelectionDistance = IMSessionManager.getInstance().GInt("AlphaSelectionDistance", DEFAULT_ALPHA_SELECTION_DISTANCE);
		if (mAlphaSelectionDistance <= 0) {
			mAlphaSelectionDistance = DEFAULT_ALPHA_SELECTION_DISTANCE;
		}
	
		mLetterPrompting	= IMSessionManager.getInstance().GInt("letter_prompting", 0);
		mBFChineseInputmode = IMSessionManager.getInstance().GInt("BFChineseInputmode", 2);
		mNavKeyboardSwitchMode = IMSessionManager.getInstance().GInt("NavKeyboardSwitchMode", 0);
		mVibrateWithVoice	= IMSessionManager.getInstance().GBool("VibrateWithVoice", false);
		mEffectPromptOn 	= IMSessionManager.getInstance().GBool("EffectPromptOn", true);
		mAllowFivewayKeyboard = IMSessionManager.getInstance().GBool("AllowFivewayKeyboard", false);
		mSpeakDetailForWords = IMSessionManager.getInstance().GBool("SpeakDetailForWords", true);
		mJustShow24568Key = IMSessionManager.getInstance().GBool("JustShow24568Key", true);
		mSPSolution = IMSessionManager.getInstance().GInt("doubleinput", 6);
		caseSensitiveForAlpha = IMSessionManager.getInstance().GBool("ExplainAlphaCaseSensitive", true);
		addOrderForAlpha = IMSessionManager.getInstance().GBool("ExplainAlphaIndex", true);
		// Read through the base-class singleton and negated, so with the default of true
		// explainSymbol comes out false.
		explainSymbol = !SessionManager.getInstance().GBool("NotExplainSymbol", true);
		symbolCnEnSensitive = IMSessionManager.getInstance().GBool("ExplainSymbolCnEnSensitive", true);
	}
	
	
	private String lastPackageName = "";
	
	public String getLastPackageName(){
		// Null is mapped to an empty string so callers can compare without a null check; the
		// initial value is also empty.
		return lastPackageName == null ? "" : lastPackageName;
	}

	public void setLastPackageName(String lastPackageName) {
		this.lastPackageName = lastPackageName;
	}
	
	
	private boolean serialPromptEnabled = false;

	@Override
	public boolean getConfigSerialPromptEnabled() {
		return serialPromptEnabled;
	}

	private boolean promptAtFirst = true;

	@Override
	public boolean getConfigPromptAtFirst() {
		return promptAtFirst;
	}
	
	/**
	 * Holds -1 until setListRowCountInPage is called.
	 */
	private int mRowCountInOnePage = -1;
	
	@Override
	public void setListRowCountInPage(int rowCount) {
		mRowCountInOnePage = rowCount;
	}

	@Override
	public int getListRowCountInPage() {
		return mRowCountInOnePage;
	}
	
	/**
	 * Fetches the whole text of the focused field through the keyboard's current input connection.
	 * Any exception is swallowed and null is returned, for example when no keyboard is registered,
	 * there is no connection or no extracted text comes back.
	 */
	public CharSequence getInputText(){
		try{
			InputConnection conn = mSoftKeyboard.getCurrentInputConnection();
			ExtractedTextRequest req = new ExtractedTextRequest();
			return conn.getExtractedText(req, 0).text;
		}catch(Exception e){}
		return null;
	}

	public boolean caseSensitiveForAlpha;
	
	public boolean addOrderForAlpha;
	
	public int mLetterPrompting;
	
	public boolean mSpeakDetailForWords;
	
	public boolean mAllowFivewayKeyboard;
	
	public int mNavKeyboardSwitchMode;
	
	public boolean mEffectPromptOn;
	
	public boolean mVibrateWithVoice;
	
	public boolean explainSymbol;
	
	public boolean symbolCnEnSensitive;

	/**
	 * Resolved when the singleton is constructed, so DMIMApplication.mAppContxet must be set
	 * before the first getInstance call.
	 */
	private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(DMIMApplication.mAppContxet);
	
	@Override
	public ISpeakService getSpeakService() {
		// Falls back to the base-class singleton's speak service when this instance has none.
		// Whether the result is null decides which storage the G and P methods use.
		ISpeakService ttsService = super.getSpeakService();
		return ttsService != null ? ttsService : SessionManager.getInstance().getSpeakService();
	}

	@Override
	public int GInt(String key, int defaultValue) {
		return getSpeakService() == null ? sp.getInt(key, defaultValue) : super.GInt(key, defaultValue);
	}

	@Override
	public void PInt(String key, int Value) {
		if(getSpeakService() == null){
			// commit writes synchronously, so the notifyConfigChanged reload below already sees
			// the new value.
			sp.edit().putInt(key, Value).commit();
		}else{
			super.PInt(key, Value);
		}
		// Every write reloads all settings and may update the keyboard, so a batch of writes
		// triggers one full reload per key.
		notifyConfigChanged(true);
	}

	@Override
	public String GString(String key, String defaultValue) {
		return getSpeakService() == null ? sp.getString(key, defaultValue) : super.GString(key, defaultValue);
	}

	@Override
	public void PString(String key, String Value) {
		if(getSpeakService() == null){
			sp.edit().putString(key, Value).commit();
		}else{
			super.PString(key, Value);
		}
		notifyConfigChanged(true);
	}

	@Override
	public boolean GBool(String key, boolean defaultValue) {
		return getSpeakService() == null ? sp.getBoolean(key, defaultValue) : super.GBool(key, defaultValue);
	}

	@Override
	public void PBool(String key, boolean Value) {
		if(getSpeakService() == null){
			sp.edit().putBoolean(key, Value).commit();
		}else{
			super.PBool(key, Value);
		}
		notifyConfigChanged(true);
	}
}
