package com.sohu.inputmethod.sdk.base;

import android.content.Context;
import android.os.Bundle;

import com.sohu.inputmethod.engine.IMEInterface;
import com.sohu.inputmethod.engine.Job;
import com.sohu.inputmethod.model.CandidatesInfo;
import com.sohu.inputmethod.model.CandidatesPresenter;
import com.sohu.inputmethod.model.ComposingModel;
import com.sohu.inputmethod.settings.ContactsDictionary;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.SDKUtil;
import com.sohu.inputmethod.util.SDKVerificationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The input engine's facade: the keyboard and the settings reach IMEInterface and the composing
 * and candidate model only through this class. The engine is taken when a Chinese keyboard is
 * initialised; IMEInterface.getInstance runs the SDK's licence check there. When the check
 * refuses, the engine opens no dictionary and the model is not wired to it, so input, composing
 * and candidates give nothing.
 */
public class BaseInterfaceImpl {

	/**
	 * The application context, set at start before any engine class loads.
	 */
	public static Context sBaseInterfaceImplContext;

	/**
	 * Candidates per page; CandidatesPresenter reads it once when it loads.
	 */
	public static int mPageSize = IMEInterface.MAX_CANDS;

	private static BaseInterfaceImpl sInstance;

	public OnResultListener mOnResultListener;

	private final Context mContext;

	private IMEInterface mIMEInterface;

	/** Whether the licence check passed, so that the model is wired to the engine. */
	private boolean mCoreReady;

	private BaseCommons.IME_MODE mCurrentIMEMode = BaseCommons.IME_MODE.PY_QWERTY;

	private BaseCommons.IME_STATUS mInputStatus = BaseCommons.IME_STATUS.DEFAULT;

	private CharSequence mAboveContext = "";

	private final StringBuilder mCommittedText = new StringBuilder();

	private int mPageIndex;

	private BaseInterfaceImpl(Context context) {
		mContext = context;
	}

	public static synchronized BaseInterfaceImpl getInstance(Context context) {
		if (sBaseInterfaceImplContext == null) {
			if (context == null) {
				return null;
			}
			sBaseInterfaceImplContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		}
		// The facade follows the application context that the engine classes read.
		if (sInstance == null || sInstance.mContext != sBaseInterfaceImplContext) {
			sInstance = new BaseInterfaceImpl(sBaseInterfaceImplContext);
		}
		return sInstance;
	}

	/**
	 * The engine, taken on first use; this runs the licence check.
	 */
	private IMEInterface core() {
		IMEInterface core = IMEInterface.getInstance(mContext);
		if (core != mIMEInterface) {
			mIMEInterface = core;
			mCoreReady = SDKVerificationUtil.checkApkValidity(mContext);
		}
		return core;
	}

	/**
	 * False while the licence check refuses: Chinese input then gives no composing and no
	 * candidates.
	 */
	public boolean isCoreReady() {
		core();
		return mCoreReady;
	}

	// ------------------------------------------------------------------ keyboard and input

	/**
	 * Sets up the engine for the keyboard: the mode (pinyin 9-key or full keyboard; double pinyin
	 * when spScheme is not 0) and the traditional-character dictionary.
	 */
	public void initKeyboard(BaseCommons.IME_MODE mode, int spScheme, boolean traditional) {
		if (mode == null) {
			mode = BaseCommons.IME_MODE.PY_QWERTY;
		}
		if (spScheme != 0) {
			mode = mode == BaseCommons.IME_MODE.PY_9_KEY ? BaseCommons.IME_MODE.SP_9_KEY : BaseCommons.IME_MODE.SP_QWERTY;
		}
		mCurrentIMEMode = mode;
		IMEInterface core = core();
		int realMode = SDKUtil.getRealIMEMode(mode);
		core.setMode(realMode);
		if (BaseCommons.IME_MODE.isSpKeyboard(mode)) {
			core.selectDoubleInputSchemeNative(spScheme);
		}
		core.setParameter(IMEInterface.IME_PARAM_ENABLE_CHT, traditional ? 1 : 0);
		if (mCoreReady) {
			ComposingModel.instance().changeComposingSource(ComposingModel.COMPOSING_SOURCE_DEFAULT);
			CandidatesPresenter.applyWordSource();
		}
		resetCore();
	}

	public BaseCommons.IME_MODE getCurrentIMEMode() {
		return mCurrentIMEMode;
	}

	public BaseCommons.IME_STATUS getInputStatus() {
		return mInputStatus;
	}

	/**
	 * Feeds one key of the current mode to the engine.
	 */
	public void handleInput(char key) {
		IMEInterface core = core();
		mInputStatus = BaseCommons.IME_STATUS.START_INPUT;
		core.handleInput(IMEInterface.getIMEType(SDKUtil.getRealIMEMode(mCurrentIMEMode)), key, 0);
		updateComposing();
	}

	/**
	 * Clears the composition and the candidates.
	 */
	public void resetCore() {
		IMEInterface core = core();
		core.reset();
		mInputStatus = BaseCommons.IME_STATUS.FINISH_INPUT;
		mPageIndex = 0;
		if (mCoreReady) {
			ComposingModel.instance().composingInfo().reset();
			CandidatesPresenter.getWordInfo().reset();
		}
	}

	/**
	 * Takes the engine's composing state into the model, after input or a commit.
	 */
	public void updateComposing() {
		if (mCoreReady) {
			ComposingModel.instance().updateComposingInfo(true);
		}
	}

	/**
	 * The first page of candidates; empty while the engine is refused.
	 */
	public List<CharSequence> updateCandidateWords() {
		mPageIndex = 0;
		if (!mCoreReady) {
			return new ArrayList<CharSequence>();
		}
		CandidatesPresenter.getWordInfo().reset();
		return candidatePage(mPageIndex);
	}

	/**
	 * The next page of candidates; empty at the end.
	 */
	public List<CharSequence> updateNextPageCandidateWords() {
		if (!mCoreReady) {
			return new ArrayList<CharSequence>();
		}
		List<CharSequence> page = candidatePage(mPageIndex + 1);
		if (!page.isEmpty()) {
			mPageIndex++;
		}
		return page;
	}

	private List<CharSequence> candidatePage(int pageIndex) {
		List<CharSequence> page = new ArrayList<CharSequence>();
		CandidatesInfo info = CandidatesPresenter.getWordInfo();
		if (!info.preparePage(pageIndex)) {
			return page;
		}
		int start = info.getCurrentPageStart(pageIndex);
		int size = info.getCurrentPageSize(pageIndex);
		for (int i = start; i < start + size; i++) {
			CharSequence word = info.getCandidate(i);
			if (word != null) {
				page.add(word);
			}
		}
		return page;
	}

	/**
	 * The composing text (the pinyin as the engine segments it); empty while the engine is
	 * refused.
	 */
	public String updateCandidateCodes() {
		if (!mCoreReady) {
			return "";
		}
		return ComposingModel.instance().composingInfo().composingText().toString();
	}

	/**
	 * Association (candidates after a commit) on or off.
	 */
	public void setAssociationEnabled(boolean enabled) {
		setCoreParameter(BaseCommons.CORE_SETTING_PARAM.CN_ASSOCIATION, enabled);
	}

	public CharSequence getAboveContext(int maxLength) {
		CharSequence text = mAboveContext == null ? "" : mAboveContext;
		return text.length() > maxLength ? text.subSequence(text.length() - maxLength, text.length()) : text;
	}

	public void setAboveContext(CharSequence text) {
		mAboveContext = text == null ? "" : text;
		core().setAboveContext(mAboveContext.toString());
	}

	public void setAfterContext(CharSequence text) {
		core().setAfterContext(text == null ? null : text.toString());
	}

	/**
	 * Runs an action on the engine. COMMIT commits the candidate at index (of the current page)
	 * and keeps the text it commits for getCommittedText.
	 */
	public void handleAction(BaseCommons.ACTION_TYPE action, int index) {
		IMEInterface core = core();
		switch (action) {
		case COMMIT:
		case COMMIT_CLOUD: {
			mCommittedText.setLength(0);
			if (mCoreReady) {
				CandidatesInfo info = CandidatesPresenter.getWordInfo();
				int absolute = info.getCurrentPageStart(mPageIndex) + index;
				CharSequence word = info.getCandidate(absolute);
				core.handleInput(IMEInterface.getIMEType(SDKUtil.getRealIMEMode(mCurrentIMEMode)), absolute,
						IMEInterface.IME_CANDIDATE_WORD);
				if (word != null) {
					mCommittedText.append(word);
				}
				updateComposing();
			}
			break;
		}
		case BACKSPACE:
			core.handleInput(IMEInterface.getIMEType(SDKUtil.getRealIMEMode(mCurrentIMEMode)),
					BaseCommons.KEYCODE_FUNCTION.FUNCTION_BACKSPACE.realValue, 0);
			updateComposing();
			break;
		case RESETINPUT:
			resetCore();
			break;
		case CLEAR_USER_DICT:
			core.setParameter(IMEInterface.IME_PARAM_CLEAR_USER_DICT, 1);
			break;
		case CLEAR_CONTACT_DICT:
			clearContactDict();
			break;
		case ASSOCIATE:
			core.associate(mAboveContext.toString(), index);
			break;
		default:
			break;
		}
	}

	public CharSequence getCommittedText() {
		return mCommittedText.length() == 0 ? null : mCommittedText.toString();
	}

	/**
	 * Tells the engine that the text went into the editor: it becomes the context for
	 * association, and the composition ends.
	 */
	public void commitText(CharSequence text) {
		if (text == null) {
			return;
		}
		mAboveContext = mAboveContext.toString() + text;
		core().setAboveContext(mAboveContext.toString());
		mCommittedText.setLength(0);
		mInputStatus = BaseCommons.IME_STATUS.FINISH_INPUT;
	}

	// ------------------------------------------------------------------ core parameters

	public void setCoreParameter(BaseCommons.CORE_SETTING_PARAM param, boolean on) {
		setCoreParameter(param, on ? 1 : 0);
	}

	/**
	 * Hands a setting to the engine. Fuzzy pinyin takes the settings' bit mask of fuzzy pairs;
	 * the others are switches (1 on, 0 off).
	 */
	public void setCoreParameter(BaseCommons.CORE_SETTING_PARAM param, int value) {
		IMEInterface core = core();
		switch (param) {
		case CN_ASSOCIATION:
			core.setParameter(IMEInterface.IME_PARAM_PREDICTION, value);
			break;
		case CN_TRADITIONAL:
			core.setParameter(IMEInterface.IME_PARAM_ENABLE_CHT, value);
			break;
		case CN_FUZZY:
			core.setParameter(IMEInterface.IME_PARAM_FUZZY, value);
			break;
		case CN_QWERTY_CORRECT:
			core.setParameter(IMEInterface.IME_PARAM_QWERTY_CORRECT, value);
			break;
		case CN_PHONE_CORRECT:
			core.setParameter(IMEInterface.IME_PARAM_PHONE_CORRECT, value);
			break;
		case CN_CONTEXT_AWARE_ADJUST:
			core.setParameter(IMEInterface.IME_PARAM_CONTEXT_AWARE_ADJUST, value);
			break;
		case CN_RARE_WORDS_SHOW:
			core.setParameter(IMEInterface.IME_PARAM_RARE_WORDS_SHOW, value);
			break;
		case CN_PHONE_APOSTROPH:
			core.setParameter(IMEInterface.IME_PARAM_PHONE_KEYBOARD_APOSTROPHE, value);
			break;
		case CN_CLOUD:
			core.setParameter(IMEInterface.IME_PARAM_CLOUD, value);
			break;
		case SET_SENTENCE_START:
			core.setParameter(IMEInterface.IME_PARAM_SET_SENTENCE_START, value);
			break;
		case WORD_LEARNING:
			core.setParameter(IMEInterface.IME_PARAM_LEARN_WORD, value);
			break;
		case EN_ASSOCIATION:
			core.setParameter(IMEInterface.IME_PARAM_ASSOCIATION_EN, value);
			break;
		default:
			break;
		}
	}

	// ------------------------------------------------------------------ dictionaries

	/**
	 * Learns a word into the user dictionary with the given frequency; the engine's answer, -1 on
	 * failure.
	 */
	public int learnUserWord(String word, int frequency) {
		if (word == null || word.length() == 0) {
			return -1;
		}
		return core().learnWord(word, "", frequency);
	}

	/**
	 * Merges a synced phrase bin (its path) into the user dictionary.
	 */
	public int changeBin2UsrDict(byte[] binPath, boolean isDeleted) {
		return core().mergeBin2UsrDict(binPath, isDeleted);
	}

	public void clearContactDict() {
		core();
		ContactsDictionary.getInstance(mContext).clear();
	}

	/**
	 * Imports the phone's contacts into the contacts dictionary; the listener gets
	 * REQUEST_IMPORT_CONTACT with "import_num".
	 */
	public void syncContactDict(OnResultListener listener) {
		core();
		ContactsDictionary dict = ContactsDictionary.getInstance(mContext);
		dict.setOnResultListener(listener);
		dict.sync();
	}

	/**
	 * Loads the named cell dictionaries (.scel files of the cell dictionary folder) into the
	 * engine on its worker; an empty list clears them. False when the job was not taken.
	 */
	public boolean loadCellDicts(List<String> fileNames) {
		IMEInterface core = core();
		core.pushACoreJob(new Job(Job.JOB_BUILD_CELL_DICT, null,
				fileNames == null ? new ArrayList<String>() : new ArrayList<String>(fileNames)));
		return true;
	}

	/**
	 * Keeps the version of the white list that was just stored.
	 */
	public void updateFlxAdvertisementWhiteList(Bundle bundle) {
		if (bundle != null) {
			SettingManager.getInstance(mContext).setFlxAdvertisementWhiteListVersion(bundle.getInt("version"), false, true);
		}
	}

	// ------------------------------------------------------------------ settings

	public boolean getBoolean(String key, boolean defValue) {
		return SettingManager.getInstance(mContext).getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value, boolean commit) {
		SettingManager.getInstance(mContext).setBoolean(key, value, commit);
	}

	public void setStringValue(String key, String value, boolean commit) {
		SettingManager.getInstance(mContext).setStringValue(key, value, commit);
	}
}
