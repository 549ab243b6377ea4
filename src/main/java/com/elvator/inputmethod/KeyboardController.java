/*
 * Runs an input method whose keyboards draw into a full-screen mask. Each editor's input type
 * becomes an ordered list of mode numbers. The chosen mode maps to one of the handlers built in
 * setSoftKeyboard, and that handler is bound to a DrawView inside a mask held either by a
 * PopupWindow or by an overlay window. startInputView picks the list and index, showKeyboardView
 * builds the mask, switchMode and selectMode rebind handlers, and hideKeyboard tears down while
 * saving state for restoreKeyboardState. Voice input starts from messageHandler: engine listeners
 * fill speechBuffer, commitSpokenText hands it to resultCallback, and stopInput releases every
 * engine.
 */
package com.elvator.inputmethod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import speech.asr.AsrClient;
import speech.asr.AsrListener;
import speech.asr.AsrResponse;
import vendor.crypto.util.CryptoUtil;
import app.speech.SpeechListener;
import app.speech.SpeechManager;
import speech.recognition.RealtimeSpeechRecognizer;
import speech.recognition.RecognitionListener;

import com.elvator.common.AutoUpdate;
import com.elvator.common.Config;
import com.elvator.common.EditorSupport;
import com.elvator.common.EffectPlayer;
import com.elvator.common.GestureThresholds;
import com.elvator.common.ListTouchFormActivity;
import com.elvator.inputmethod.activities.ClipsOverlay;
import com.elvator.inputmethod.candidate.AlphaNumericMode;
import com.elvator.inputmethod.candidate.BaseGestureHandler;
import com.elvator.inputmethod.candidate.CandidatePanel;
import com.elvator.inputmethod.candidate.DigitInputMode;
import com.elvator.inputmethod.candidate.IntelligentPanel;
import com.elvator.inputmethod.candidate.LetterInputMode;
import com.elvator.inputmethod.candidate.NavigationMode;
import com.elvator.inputmethod.candidate.NavigationMode2;
import com.elvator.inputmethod.candidate.PunctuationInputMode;
import com.elvator.inputmethod.candidate.TextBuffer;
import com.elvator.inputmethod.candidate.TouchKeyboard;
import com.elvator.inputmethod.candidate.TouchRegionManager;
import com.elvator.inputmethod.pinyin.InputSettings;
import com.elvator.support.Log;
import com.elvator.wetext.WeTextProcessing;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.vivo.asr.bean.AsrResult;
import com.vivo.speechsdk.api.InitListener;
import com.vivo.speechsdk.api.SpeechError;
import com.vivo.speechsdk.asr.api.ASREngine;
import com.vivo.speechsdk.asr.api.IRecognizerListener;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Only one instance exists; it is created eagerly and reached through getInstance().
 * setSoftKeyboard must run before most other methods, because getContext() returns the
 * softKeyboard field and the mode handlers stay null until then.
 */
@SuppressLint("HandlerLeak")
public class KeyboardController {
	/**上次隐藏键盘的时间*/
	public static long lastHideTime;

	/**静态单例*/
	private static final KeyboardController instance = new KeyboardController();

	/**当前的IME*/
	public SoftKeyboard softKeyboard = null;
	/**
	 * Mode handlers, all constructed together in setSoftKeyboard with the same service and
	 * controller. getKeyboardForMode chooses among them by mode number and stored preferences, and
	 * the is*Mode predicates identify the active one by reference.
	 */
	DigitInputMode inputKeyboard = null;
	NavigationMode englishKeyboard = null;
	LetterInputMode pinyinKeyboard = null;
	public CandidatePanel voiceKeyboard = null;
	PunctuationInputMode symbolKeyboard = null;
	AlphaNumericMode fallbackKeyboard = null;
	/**
	 * The TouchKeyboard instances differ only by the integer passed to their constructor.
	 * getKeyboardForMode returns them when a mode is picked directly (selection true) or when the
	 * matching preference holds its default of 2.
	 */
	TouchKeyboard lowerKeyboardA = null;
	TouchKeyboard lowerKeyboardB = null;
	public TouchKeyboard upperKeyboard = null;
	TouchKeyboard numberKeyboardA = null;
	TouchKeyboard numberKeyboardB= null;
	TouchKeyboard symbolPageKeyboard= null;
	TouchKeyboard navKeyboard= null;
	TouchKeyboard emojiKeyboard= null;
	public IntelligentPanel gestureKeyboard= null;
	NavigationMode2 navKeyboardB= null;
	/**缓存发音的提示*/
	private static String pendingText = null,hintText;
	/**
	 * pendingText holds the last name queued by showHintDelayed, and lastPendingTime records when
	 * it was queued; together they suppress a repeat of the same text within 2000 ms. hintText is
	 * the editor's hint, spoken once before the name and then cleared.
	 */
	public static long lastPendingTime = 0;
	/**
	 * Created during class initialization, so its callbacks run on the looper of the thread that
	 * first loads this class.
	 */
	public static Handler pendingHandler = new Handler();
	/**
	 * Runs 500 ms after showHintDelayed queues it. hintText is nulled after use, so a hint stored
	 * by startInputView is spoken on the next run only and not before later mode-name
	 * announcements.
	 */
	private static Runnable pendingCommitTask =new Runnable(){
		@Override
		public void run() {
			if(hintText!=null) {
				InputSettings.getInstance().speak(hintText);
				hintText=null;
			}
			InputSettings.getInstance().speakText(pendingText);
		}
	};
	/**延迟显示键盘*/
	private final Handler uiHandler = new Handler();
	/**透明MASK视图*/
	private FrameLayout maskLayout;
	/**窗口*/
	private PopupWindow popupWindow;
	/**展示输入的View*/
	private DrawView drawView = null;
	/**缓存的悬浮窗View*/
	private static LinkedList<FrameLayout> maskViews = new LinkedList<FrameLayout>();
	/**语音输入的界面*/
	private LinearLayout mscLayout = null;
	/**语音输入的窗口*/
	private PopupWindow mscPopup;
	/**定时刷新绘图的调度器*/
	private final ScheduledExecutorService scheduler=Executors.newSingleThreadScheduledExecutor();
	/**
	 * The repeating redraw check started at the end of showKeyboardView. Each new show cancels the
	 * previous one before scheduling, and hideKeyboard cancels it.
	 */
	private ScheduledFuture<?> scheduledTask;
	/**
	 * Posted 100 ms after showKeyboardView and removed by hideKeyboard. It tells the screen reader
	 * the keyboard is up and shows the IME window if it is not already shown, stamping
	 * lastShowTime for the mask choice. Only when showKeyboardView chose the popup host
	 * (maskLayout set) does it place that mask in a new PopupWindow anchored to keyboardView.
	 */
	private Runnable showPopupTask = new Runnable() {
		@Override
		public void run() {
			if (softKeyboard == null) {
				return;
			}
			notifyScreenReader(true);
			UndoHistory.getInstance().onInputStarted();
			if (!softKeyboard.isInputViewShown() ) {
				lastShowTime = SystemClock.uptimeMillis();
				softKeyboard.showWindow(true);
			}
			if(maskLayout!=null) {
				boolean inputStarted=softKeyboard.getCurrentInputStarted();
				boolean inputViewShown=softKeyboard.isInputViewShown();
				if(keyboardView==null) return;
				// showAtLocation needs the anchor attached to a window, so the popup is skipped
				// until the view has a token and both the input session and the input view are
				// live; the next showKeyboardView posts this task again.
				if(keyboardView.getWindowToken() == null || !inputStarted || !inputViewShown) return;
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				// A fresh popup is built each time. INPUT_METHOD_NOT_NEEDED keeps it from
				// interacting with the soft input, and disabled clipping lets the full-screen size
				// extend past the keyboard window.
				popupWindow = new PopupWindow(getContext());
				popupWindow.setClippingEnabled(false);
				popupWindow.setBackgroundDrawable(null);
				popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
				popupWindow.setContentView(maskLayout);
				int left[] = new int[2];
				keyboardView.getLocationOnScreen(left);
				int width = InputSettings.getInstance().getScreenWidth();
				int height = InputSettings.getInstance().getScreenHeight();
				popupWindow.setWidth(width);
				popupWindow.setHeight(height);
				try {
					// The two left[1] terms cancel, so the y offset is the view height minus the
					// stored screen height: a 700-pixel view with a 2000-pixel screen height gives
					// −1300. If showing throws, popupWindow is nulled, so isPopupShowing and
					// showMscLayout treat the popup as absent.
					popupWindow.showAtLocation(keyboardView, Gravity.TOP | Gravity.LEFT, 0, left[1] + keyboardView.getHeight() - InputSettings.getInstance().getScreenHeight() - left[1]);
				}catch (Exception e) {
					popupWindow=null;
				}
			}
		}
	};

	/**输入项的TYPE类型*/
	int inputType;
	/**隐藏时缓存的布局*/
	int savedModeType,  savedModeIndex;
	/**
	 * Snapshot written by hideKeyboard (mode list, index and input type) and read by
	 * restoreKeyboardState and by the class-0 branch of startInputView. resetMode presets it to
	 * chineseModes at index 1.
	 */
	int[] savedModes;
	/**
	 * Mode lists. Each entry is a mode number resolved by getKeyboardForMode, and the order is
	 * switchMode's cycle order. Several predicates compare currentModes to these arrays with ==,
	 * so the exact array objects matter and an equal copy would not match. Ordinary switching
	 * skips mode 7.
	 */
	final int[] emptyModes = new int[] { 0 };
	final int[] textModes = new int[] { 2, 4, 7 };
	final int[] emailModes = new int[] { 1, 7 };
	final int[] numberModes = new int[] { 3, 6, 4, 2, 7 };
	final int[] urlModes = new int[] { 2, 7 };
	final int[] chineseModes = new int[] { 4, 2, 6, 7 };
	final int[] noModes = new int[] { 7 };

	/**记录当前的输入TYPE*/
	private int currentInputType = 0;
	/**当前的输入模式*/
	int[] currentModes = emptyModes;
	/**模式的索引*/
	private int modeIndex = 0;
	/**当前的输入类型处理*/
	private BaseGestureHandler currentKeyboard = null;
	/**获取CONTEXT*/
	private Context getContext() {
        // Null until setSoftKeyboard runs. The IME service itself serves as the Context for
        // inflation, system services and preferences.
        return softKeyboard;
    }

	public static KeyboardController getInstance() {
		return instance;
	}
	/**
	 * uptimeMillis of the last time showPopupTask had to show the IME window. The mask choice in
	 * showKeyboardView compares against it with a 300 ms threshold.
	 */
	private long lastShowTime ;

	/**
	 * Asks the service to hide its window and lets the KeyboardView close its own popups.
	 * hideKeyboard calls this only while keyboardShown is true.
	 */
	private void hideSelf() {
		softKeyboard.requestHideSelf(0);
		KeyboardView view = keyboardView;
		if(view!=null) view.closing();
	}
	/**是否还有未移除的悬浮窗*/
	public static boolean hasMaskViews() {
		// Static, so callers without the instance can ask whether overlay masks added by
		// showKeyboardView are still attached. hideKeyboard and the next showKeyboardView empty
		// the list.
		return maskViews.size()>0;
	}
	
	/**
	 * Engine objects for voice input. messageHandler uses the one that matches VoiceEngineHelper's
	 * choice, and stopInput cancels or destroys each non-null one and nulls it.
	 */
	private ASREngine asrEngine;
	private AsrClient cloudRecognizer;
	private RealtimeSpeechRecognizer realtimeRecognizer;
	/**
	 * Closes the previous recognizer's socket before replacing it. initRecognizer calls this for
	 * the QWEN engine.
	 */
	private void resetRecognizer() {
		if (realtimeRecognizer != null)
			realtimeRecognizer.closeSocket();
		realtimeRecognizer = new RealtimeSpeechRecognizer(getContext());
	}
	private boolean isHonorDevice() {
		// Exact manufacturer string plus API 35 or later. It is used only as one clause of the
		// mask choice in showKeyboardView.
		return Build.MANUFACTURER.equals("HONOR") && Build.VERSION.SDK_INT >= 35;
	}
	/**
	 * Set by showKeyboardView and cleared by hideKeyboard. hideSelf and lastHideTime run only
	 * while it is true, so a repeated hide does not request hiding again.
	 */
	private static boolean keyboardShown = false;
	public static boolean isKeyboardShown() {
		return keyboardShown;
	}

	private void startRecognizer() {
		// Does nothing unless initRecognizer or resetRecognizer created the recognizer; stopInput
		// nulls it, so each voice session needs a fresh one. Setting recognizing makes
		// handleSpeechToggle and stopInput treat the session as live.
		if (realtimeRecognizer == null)
			return;
		realtimeRecognizer.startRecognition(offlineListener);
		recognizing=true;
	}

	private int getNavigationBarHeight(Context context) {
        // Looks up the platform's navigation_bar_height dimension by name. An id of 0 means the
        // resource is absent, and the height then counts as 0.
        Resources res = context.getResources();
        //获取NavigationBar的高度的资源ID
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

	/** 获取数字2所在的位置 */
	private int findIndexOfTwo(int[] currentModes) {
		// Linear scan for mode 2: textModes gives 0, numberModes {3,6,4,2,7} gives 3, and
		// emailModes {1,7} gives -1, which startInputView turns into 0.
		for (int i = 0; i < currentModes.length; i++) {
			if (currentModes[i] == 2) {
				return i;
			}
		}
		return -1;
	}
	/**
	 * Package names for which showKeyboardView puts the mask in a PopupWindow instead of an
	 * overlay window. The set is filled only on API 24 or later, so on earlier versions the choice
	 * rests on its other clauses.
	 */
	private static HashSet<String> systemAppPackages=new HashSet<String>();
	static {
		if(Build.VERSION.SDK_INT>=24) {
			systemAppPackages.add("com.android.settings");
			systemAppPackages.add("com.huawei.hwid");
			systemAppPackages.add("com.huawei.secime");
			systemAppPackages.add("com.huawei.hidisk");
			systemAppPackages.add("com.miui.securitycenter");
            systemAppPackages.add("com.hihonor.systemmanager");
			systemAppPackages.add("com.huawei.contacts");
			systemAppPackages.add("com.huawei.wallet");
			systemAppPackages.add("com.hihonor.id");
			systemAppPackages.add("com.huawei.systemmanager");
			systemAppPackages.add("com.hihonor.mms");
			systemAppPackages.add("com.hihonor.contacts");
		}
	}
	/**是否为系统应用*/
	private boolean isSystemApp(String packageName) {
		// True when the installed package carries FLAG_SYSTEM. The check runs only on API 26 or
		// later, and any lookup failure, such as an unknown package, yields false.
		if(Build.VERSION.SDK_INT>=26) {
			PackageManager packageManager= getContext().getPackageManager();
			try {
				return (packageManager.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) > 0;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Handler that receives voice results. While it is null, commitSpokenText returns without
	 * clearing speechBuffer, so the text stays buffered for a later commit.
	 */
	private BaseGestureHandler resultCallback = null;
	private AutoUpdate autoUpdate;

	/**
	 * Callbacks for the realtime recognizer. Transcript pieces are appended to speechBuffer as
	 * they arrive and committed together in onFinish. onError is posted to messageHandler, so the
	 * error is spoken and input stopped on that handler's thread, while onFinish calls commit and
	 * stop directly.
	 */
	private RecognitionListener offlineListener = new RecognitionListener() {
		@Override
		public void onSpeechEnd() {
			// Setting voiceReady cancels the effect of the delayed mute in messageHandler and
			// makes handleSpeechToggle return false.
			BaseGestureHandler.voiceReady=true;
		}

		@Override
		public void onError(String result) {
			messageHandler.post(() -> {
				InputSettings.getInstance().speak(result);
				stopInput();
			});
		}

		@Override
		public void onFinish() {
			commitSpokenText();
			stopInput();
		}

		@Override
		public void onTranscript(String result) {
			if (!TextUtils.isEmpty(result)) {
				// Each non-empty piece is inverse-normalized by WeTextProcessing and passed
				// through applyPunctuationFilter before it is appended, so the buffer holds text
				// that is already filtered.
				speechBuffer.append(applyPunctuationFilter(WeTextProcessing.inverse_normalize(result)));
			}
		}
	};
	/**
	 * Callbacks for the cloud client started by startCloudRecognizer. Only the last package is
	 * read, so partial results never reach speechBuffer.
	 */
	private AsrListener cloudListener=new AsrListener() {
		@Override
		public void onSpeechEnd() {
			BaseGestureHandler.voiceReady=true;
		}

		@Override
		public void onResult(AsrResponse response) {
			if (response.isLastPackage) {
				// The payload is parsed with fastjson. Text is read from its result object and
				// appended only when present and non-empty; onComplete then commits whatever has
				// accumulated.
				com.alibaba.fastjson.JSONObject result= com.alibaba.fastjson.JSON.parseObject(response.getPayloadMsg()).getJSONObject("result");
				if(result!=null) {
					String text = result.getString("text");
					if (!TextUtils.isEmpty(text)) {
						speechBuffer.append(applyPunctuationFilter(WeTextProcessing.inverse_normalize(text)));
					}
				}
			}
		}

		@Override
		public void onError(String error) {
			messageHandler.post(() -> {
				InputSettings.getInstance().speak(error);
				stopInput();
			});
		}
		@Override
		public void onComplete() {
			commitSpokenText();
			stopInput();
		}
	};
	/**
	 * True from the moment an engine starts, or initRecognizer runs, until stopInput. The restart
	 * path in handleSpeechToggle clears it before restarting, and stopInput plays the end sound
	 * only when it was set.
	 */
	private boolean recognizing = false;
	private SpeechManager iflyRecognizer = null;
	/**
	 * Callbacks for the IFLY engine. A final onResult only marks voiceReady; the text comes from
	 * onCandidates, where the first n-best entry is filtered, appended and committed. A null or
	 * empty list stops input without committing, so no prompt is spoken.
	 */
	private SpeechListener iflyListener=new SpeechListener() {
		@Override
		public void onStart() {
		}
		@Override
		public void onProgress(float volume) {
		}
		@Override
		public void onResult(String text, boolean isFinal) {
			if(isFinal) {
				BaseGestureHandler.voiceReady=true;
			}
		}
		@Override
		public void onCandidates(List<String> nBest) {
			if (nBest != null && nBest.size() > 0) {
				String best = nBest.get(0);
				speechBuffer.append(applyPunctuationFilter(best));
				commitSpokenText();
			}
			stopInput();
		}

		@Override
		public void onEnd() {
		}

		@Override
		public void onError(String result) {
			InputSettings.getInstance().speak(result);
			stopInput();
		}
	};
	/**
	 * Callbacks for the engine created in initRecognizer's VIVO case. Only a result with ret 1 and
	 * the last flag is used. The text plus any trailing punctuation is filtered, committed, and
	 * input is stopped; for example, text 你好 with lastpunct 。 becomes 你好。.
	 */
	private IRecognizerListener vivoListener =new IRecognizerListener(){
		@Override
		public void onResult(int ret, String message) {
			if (ret == 1) {
				AsrResult result = com.alibaba.fastjson.JSON.parseObject(message, AsrResult.class);
				if (result.isIs_last()) {
					String text=TextUtils.isEmpty(result.getLastpunct()) ? result.getText()
							: result.getText() + result.getLastpunct();
					speechBuffer.append(applyPunctuationFilter(text));
					commitSpokenText();
					stopInput();
				}
			}
		}

		@Override
		public void onEnd() {

		}

		@Override
		public void onError(SpeechError speechError) {
			// Error code 30200 speaks the same prompt that commitSpokenText uses for an empty
			// buffer. Any other error speaks the engine's own description, and both paths stop
			// input.
			if(speechError.getCode() == 30200){
				InputSettings.getInstance().speak("您没有说话哦");
			}else {
				InputSettings.getInstance().speak(speechError.getDescription());
			}
			stopInput();
		}

		@Override
		public void onVolumeChanged(int i, byte[] bytes) {

		}

		@Override
		public void onSpeechStart() {

		}

		@Override
		public void onSpeechEnd() {

		}

		@Override
		public void onRecordStart() {

		}

		@Override
		public void onRecordEnd() {

		}

		@Override
		public void onEvent(int i, Bundle bundle) {

		}
	};
	/**
	 * Any message starts a voice session. It stops text-to-speech and schedules a mute of the
	 * music stream after 300 ms, unless a result has already set voiceReady. It then starts the
	 * engine VoiceEngineHelper selects. The restart path in handleSpeechToggle sends an empty
	 * message here.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			InputSettings.getInstance().stopSpeech();
			postDelayed(() ->{
				if(!BaseGestureHandler.voiceReady)
					setStreamMute(true);
			},300);
			VoiceEngine voiceEngine=VoiceEngineHelper.getVoiceEngine(softKeyboard);
			switch (voiceEngine) {
				case IFLY:
					// The IFLY recognizer is fetched and started 100 ms later, and recognizing is
					// set only once it has started.
					postDelayed(() -> {
						iflyRecognizer = SpeechManager.getInstance(softKeyboard);
						iflyRecognizer.startWithListener(iflyListener);
						recognizing = true;
					}, 100);
					break;
				case VIVO:
					Bundle params =new Bundle();
					params.putBoolean("key_inner_record",true);
					//一句话识别
					params.putInt("key_request_mode",1);
					params.putString("key_business_info","vivo");
					//人声检测模式
					params.putString("key_vad_mode","normal");
					params.putInt("key_silence_count",4);
					params.putInt("key_audio_source",1);
					params.putInt("key_punctuation",2);
					params.putInt("key_vad_front_time",5000);
					params.putInt("key_vad_end_time",1800);
					params.putBoolean("key_vad_enable",true);
					params.putInt("key_asr_time_out",5000);
					params.putBoolean("key_encode_enable", true);
					// Needs the asrEngine created by initRecognizer. A nonzero return is spoken
					// with its code, and the session is stopped before recognizing is set.
					int ret = asrEngine.start(params, vivoListener);
					if (ret != 0) {
						Log.e("Util_", "start failed do something------code:" + ret);
						InputSettings.getInstance().speak("语音出错，错误码:"+ret);
						stopInput();
						return;
					}
					recognizing = true;
					break;
				case QWEN:
					startRecognizer();
					break;
				case DOUBAO:
					// A new cloud client is built for each session with this engine type string;
					// startCloudRecognizer closes any previous one first.
					startCloudRecognizer("volc.seedasr.sauc.duration",voiceEngine);
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Calls release on the handlers built by setSoftKeyboard. The null checks let it run before
	 * setSoftKeyboard has run.
	 */
	public void releaseComponents() {
		if (inputKeyboard != null) {
			inputKeyboard.release();
		}
		if (englishKeyboard != null) {
			englishKeyboard.release();
		}
		if (englishKeyboard != null) {
			englishKeyboard.release();
		}
		if (pinyinKeyboard != null) {
			pinyinKeyboard.release();
		}
		if (voiceKeyboard != null) {
			voiceKeyboard.release();
		}
		if(symbolKeyboard!=null) {
			symbolKeyboard.release();
		}
		if(fallbackKeyboard!=null) {
			fallbackKeyboard.release();
		}
		if (lowerKeyboardA != null) {
			lowerKeyboardA.release();
		}
		if (lowerKeyboardB != null) {
			lowerKeyboardB.release();
		}
		if (numberKeyboardA != null) {
			numberKeyboardA.release();
		}
		if (numberKeyboardB != null) {
			numberKeyboardB.release();
		}
		if (upperKeyboard != null) {
			upperKeyboard.release();
		}
		if (symbolPageKeyboard != null) {
			symbolPageKeyboard.release();
		}
		if (navKeyboard != null) {
			navKeyboard.release();
		}
		if (emojiKeyboard != null) {
			emojiKeyboard.release();
		}
		if(navKeyboardB!=null) {
			navKeyboardB.release();
		}
		
	}
	/**
	 * Anchor for every PopupWindow here and the source of the on-screen offset; it is set by
	 * setKeyboardView. showPopupTask skips the popup while it is null.
	 */
	public LatinKeyboardView keyboardView;
	/**
	 * Read only in showKeyboardView's mask choice, where it vetoes the
	 * GestureThresholds.usePopupMask clause.
	 */
	private boolean maskDisabled;
	/**
	 * Clears the drawn letters and the candidate list without changing the bound handler.
	 */
	public void clearDrawView() {
		if(drawView != null) {
			drawView.setInputedAlphaStr("");
			drawView.setChineseCandidateList(null);
		}
	}
	public void clearBuffer(){
		speechBuffer.setLength(0);
	}

	/**
	 * Presets the snapshot so the next restore opens chineseModes {4,2,6,7} at index 1 (mode 2)
	 * with input type 5.
	 */
	public void resetMode() {
		savedModeType=5;
		savedModes=chineseModes;
		savedModeIndex=1;
	}
	/**初始化语音界面*/
	public void showMscLayout() {
		// Shows the voice input layer. When the mask popup is showing, the layer is stacked in a
		// second PopupWindow at the same offset; otherwise it goes into an overlay window, which
		// stopInput removes through WindowManager. Any previous voice popup is dismissed first.
		if(getContext()==null) {
			return;
		}
		if(mscPopup !=null && mscPopup.isShowing()) {
			mscPopup.dismiss();
		}
		mscPopup = null;
		mscLayout = (LinearLayout) View.inflate(getContext(), R.layout.msc_layout, null);
		DrawTextView drawTextView = (DrawTextView) mscLayout.findViewById(R.id.mscText);
		drawTextView.setPromptTexts("结束说话", "重新开始说话");
		drawTextView.setListener(new View.OnTouchListener() {
			@Override
			@SuppressLint("ClickableViewAccessibility") 
			public boolean onTouch(View v, MotionEvent event) {
				// The touch position decides the action on ACTION_UP. On a display 2400 pixels
				// tall, y 1500 is past 1200 and restarts listening, while y 800 ends it. Every
				// event is consumed.
				int y = (int) event.getY();
				DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 下半屏重新开始说话，上半屏结束说话
					boolean restart = y > dm.heightPixels / 2;
					handleSpeechToggle(restart);
				}
				return true;
			}
		});
		drawTextView.invalidate();
		if(popupWindow!=null&&popupWindow.isShowing()) {
			mscPopup =new PopupWindow(getContext());
			mscPopup.setClippingEnabled(false);
			mscPopup.setBackgroundDrawable(null);
			mscPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
			mscPopup.setContentView(mscLayout);
			int width = InputSettings.getInstance().getScreenWidth();
			int height = InputSettings.getInstance().getScreenHeight();
			mscPopup.setWidth(width);
			mscPopup.setHeight(height);
			int left[]=new int[2];
			keyboardView.getLocationOnScreen(left);
			mscPopup.showAtLocation(keyboardView, Gravity.TOP | Gravity.LEFT, 0, left[1]+keyboardView.getHeight()- InputSettings.getInstance().getScreenHeight()-left[1]);
		}else {
			WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			localLayoutParams.format = PixelFormat.TRANSLUCENT;
			localLayoutParams.width = InputSettings.getInstance().getScreenWidth();
			localLayoutParams.height = InputSettings.getInstance().getScreenHeight();
			// The overlay type depends on the API level: TYPE_APPLICATION_OVERLAY from 26,
			// TYPE_SYSTEM_ALERT below. FLAG_NOT_FOCUSABLE keeps key focus away from the layer.
			localLayoutParams.type = (Build.VERSION.SDK_INT >= 26)?WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY:WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			localLayoutParams.flags &= ~0x68218;
			localLayoutParams.flags |= (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			localLayoutParams.flags |= (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			localLayoutParams.token = null;
			localLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			mWindowManager.addView(mscLayout, localLayoutParams);
		}
	}
	/**设置媒体音量静音，状态已一致时不重复设置*/
	private void setStreamMute(boolean mute) {
		// isStreamMute is called through reflection. If that call fails, the exception is printed
		// and the stream is set anyway, so a failed check never blocks the change.
		AudioManager audioManager=(AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
		try {
			Boolean isMute=(Boolean)AudioManager.class.getDeclaredMethod("isStreamMute", int.class)
					.invoke(audioManager, AudioManager.STREAM_MUSIC);
			if(isMute.booleanValue() == mute) {
				return;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		audioManager.setStreamMute(AudioManager.STREAM_MUSIC,mute);
	}

	/**
	 * Synchronized wrappers that also request the cursor placement pass (showPopupImmediately
	 * true).
	 */
	public synchronized void showKeyboard() {
		showKeyboardView(true);
	}
	public synchronized void restoreKeyboard() {
		restoreKeyboardState(true);
	}
	/**提交语音的结果*/
	public void commitSpokenText() {
		// The 300 ms delay reads speechBuffer when it runs, so text appended in the meantime is
		// committed too. An empty buffer speaks a prompt and commits nothing.
		if (speechBuffer.length() > 0) {
			if (resultCallback == null) {
				return;
			}
			uiHandler.postDelayed(() -> {
				String text = speechBuffer.toString();
				// A phrase of 2 to 4 characters, then 的, then one character and optional trailing
				// punctuation, collapses to that last character when the prefix already contains
				// it. For 人民币的币。, group 1 is 人民币 and group 2 is 币, so only 币 is committed.
				Matcher matcher = Pattern.compile("^(.{2,4})的(.)[,.。，？?]?$").matcher(text);
				if(matcher.matches()) {
					String group1 = matcher.group(1);
					String group2 = matcher.group(2);
					if(group1.contains(group2)) {
						text =group2;
					}
				}
				// Revisions apply unless the preference turns them off. The result is committed
				// through resultCallback and recorded as the editor text, and only then is the
				// buffer emptied.
				if(InputSettings.getInstance().getBoolean("voice_input_correct_enable",true)) {
					text = VoiceInputRevisionManager.getInstance().applyRevisions(text);
				}
				resultCallback.commitText(text,true);
				InputSettings.getInstance().setEditorText(EditorSupport.EditorKind.EditText, text);
				speechBuffer.setLength(0);
			},300);
		} else {
			InputSettings.getInstance().speak("您没有说话哦");
		}
		System.currentTimeMillis();
	}

	/**
	 * Passes fixed as false, so the stored preferences decide the handler.
	 */
	BaseGestureHandler getKeyboardForMode(int mode, boolean selection) {
		return getKeyboardForMode(mode, selection, false);
	}
	
	/**
	 * Resolves a mode number to a handler. With selection true, a direct pick returns the touch
	 * variant. Otherwise the mode's preference, defaulting to 2, chooses the handler; some values
	 * set a sub-mode on the shared fallbackKeyboard and return it, so the latest call's sub-mode
	 * wins. Mode 3 always yields voiceKeyboard, and unknown modes yield null.
	 */
	BaseGestureHandler getKeyboardForMode(int mode, boolean selection, boolean fixed) {
		switch (mode) {
			case 1:
				if (selection) {
					// allowColon chooses between the two number layouts.
					return softKeyboard.allowColon ? numberKeyboardB : numberKeyboardA;
				}
				if(fixed){
					fallbackKeyboard.setSubMode(4);
				}else{
					// Inputmode 1 sets sub-mode 0, 2 returns a number layout, 4 sets sub-mode 4,
					// and any other value returns inputKeyboard. When fixed is true, the
					// preference is skipped and sub-mode 4 is set.
					int deserialize = InputSettings.getInstance().getInt("Inputmode", 2);
					if (deserialize == 1) {
						fallbackKeyboard.setSubMode(0);
					} else if (deserialize == 2) {
						return softKeyboard.allowColon ? numberKeyboardB : numberKeyboardA;
					} else if (deserialize == 4) {
						fallbackKeyboard.setSubMode(4);
					} else {
						return inputKeyboard;
					}
				}
				break;
			case 2:
				if (selection) {
					return upperKeyboard;
				}
				if(fixed){
					fallbackKeyboard.setSubMode(4);
				}else{
					int symbolInputmode = InputSettings.getInstance().getInt("ExtensionInputMode", 2);
					if (symbolInputmode == 1) {
						fallbackKeyboard.setSubMode(0);
					} else if (symbolInputmode == 2) {
						return upperKeyboard;
					} else if (symbolInputmode == 4) {
						fallbackKeyboard.setSubMode(4);
					} else {
						return inputKeyboard;
					}
				}
				break;
			case 3:
				return voiceKeyboard;
			case 4:
				if (selection) {
					return lowerKeyboardA;
				}
				if(!fixed){
					// AlphaInputmode 2 gives lowerKeyboardA, 3 sets sub-mode 1, 4 falls through to
					// sub-mode 3 as fixed does, and any other value gives pinyinKeyboard. For
					// example, mode 4 with value 3 returns fallbackKeyboard in sub-mode 1, which
					// isPunctuationMode counts.
					int deserialize = InputSettings.getInstance().getInt("AlphaInputmode", 2);
					if (deserialize == 2){
						return lowerKeyboardA;
					} else if (deserialize == 3) {
						fallbackKeyboard.setSubMode(1);
						break;
					} else if (deserialize != 4) {
						return pinyinKeyboard;
					}
				}
				fallbackKeyboard.setSubMode(3);
				break;
			case 5:
				if (selection) {
					return navKeyboard;
				}
            	// NavigationInputmode 2 gives navKeyboard, 6 gives navKeyboardB, and anything else
            	// gives englishKeyboard.
            	int navInputmode = InputSettings.getInstance().getInt("NavigationInputmode", 2);
				if(navInputmode== 2){
					return navKeyboard;
				}else if(navInputmode== 6){
					return navKeyboardB;
            	}else{
					return englishKeyboard;
            	}
			// Modes 7 and 8 differ from mode 6 only when picked directly. Otherwise they fall
			// through to the symbol preference, so mode 7 reached by switching resolves like mode
			// 6.
			case 7:
				if (selection) {
					return emojiKeyboard;
				}
				// fall through
			case 8:
				if (selection) {
					return gestureKeyboard;
				}
				// fall through
			case 6:
				if (selection) {
					return symbolPageKeyboard;
				}
				// SymbolInputmode 2 gives symbolPageKeyboard, 1 sets fallback sub-mode 2, and any
				// other value gives symbolKeyboard.
				int symbolInputmode = InputSettings.getInstance().getInt("SymbolInputmode",2);
				if(symbolInputmode== 2) {
					return symbolPageKeyboard;
				}else if (symbolInputmode== 1) {
					fallbackKeyboard.setSubMode(2);
				}else{
					return symbolKeyboard;
				}
				break;
			default:
				return null;
		}
		return fallbackKeyboard;
	}

	public void updateScreenSize() {
		// Only on API 35 or later: the window's display metrics, minus the navigation bar and a
		// further 100 pixels, become the stored size. For example, 1080×2400 with a 126-pixel bar
		// stores 1080×2174. Earlier versions keep whatever size was stored before.
		if (Build.VERSION.SDK_INT >= 35) {
			final DisplayMetrics dm = new DisplayMetrics();
			softKeyboard.getWindow().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;
			int navigationBarHeight=getNavigationBarHeight(softKeyboard);
			InputSettings.getInstance().setScreenSize(screenWidth, screenHeight-navigationBarHeight-100);
			Config.getInstance().setScreenSize(screenWidth, screenHeight-navigationBarHeight-100);
		}
	}

	public void startInput(EditorInfo info, boolean restarting) {
		// Treats the session as started, so showing the keyboard also runs the cursor placement
		// pass.
		startInputView(info, restarting, true);
	}

	/**
	 * 设置输入类型和输入Hint
	 */
	public void startInputView(EditorInfo info, boolean restarting, boolean sessionStarted) {
		// Resets the mode state and classifies the editor. It then either handles the own-app case
		// and returns, or rebinds the existing DrawView and shows or hides the keyboard. The
		// previous handler is torn down first, so it keeps no state across editors.
		InputSettings.getInstance().setPackageName(info.packageName);
		BaseGestureHandler.swipeEnabled = false;
		if (currentKeyboard != null) {
			currentKeyboard.onDestroy();
		}
		this.currentInputType = 0;
		this.currentModes = emptyModes;
		this.inputType = info.inputType;
		this.modeIndex = 0;
		// The low four bits are the platform's input class (1 text, 2 number, 3 phone, 4
		// datetime). A class of 0 with any bit of 0xff000 set is treated as class 1; for example,
		// inputType 0x1000 becomes class 1 with variation 0.
		int inputClass = inputType & 0xf;
		if(inputClass == 0 && (inputType & 0xff000 ) != 0){
			inputClass = 1;
		}
		BaseGestureHandler.resetPhoneFlag();
		// Class 3 also lets BaseGestureHandler mark phone handling for the package; resetPhoneFlag
		// above clears that mark for every editor first.
		switch (inputClass) {
			case 2:
				currentInputType = 2;
				currentModes = textModes;
				break;
			case 3:
				BaseGestureHandler.checkPhoneApp(softKeyboard, info.packageName);
				currentInputType = 1;
				currentModes = emailModes;
				break;
			case 4:
				currentInputType = 4;
				currentModes = urlModes;
				break;
			case 1:
			case 8:
				// Variations 128, 16, 32 and 144 get chineseModes, and 192 gets emailModes. All
				// others get numberModes, where a hint of ¥0.00 opens at index 3, which is mode 2.
				int inputVariation = info.inputType & 0xff0;
				if (inputVariation == 128 || inputVariation == 16
                    || inputVariation == 32 || inputVariation == 144) {
					currentInputType = 5;
					currentModes = chineseModes;
				}else if (inputVariation == 192) {
					currentInputType = 1;
					currentModes = emailModes;
				} else {
					currentInputType =3;
					currentModes = numberModes;
					if (TextUtils.equals("¥0.00", info.hintText)) {
						modeIndex = 3;
					}
				}
				break;
			case 0:
				// Class 0 checks the whole inputType. Exactly 32 opens numberModes at index 3, and
				// exactly 128 opens chineseModes at index 1. Otherwise, on API 16 or later, a
				// usable snapshot from hideKeyboard is restored, falling back to numberModes at
				// index 3. Below API 16 the input type stays 0 and no keyboard is shown.
				if (info.inputType == 32 ) {
					currentInputType = 3;
					currentModes = numberModes;
					modeIndex = 3;
				}else if (info.inputType == 128 ) {
					currentInputType = 5;
					currentModes = chineseModes;
					modeIndex = 1;
				} else if(Build.VERSION.SDK_INT>=16){
					// 恢复上次隐藏时的输入模式
					if(this.savedModeType!=0 && this.savedModes!=null &&this.savedModes!=emptyModes && this.savedModeIndex<this.savedModes.length) {
						this.modeIndex = this.savedModeIndex;
						this.currentInputType = this.savedModeType;
						this.currentModes = this.savedModes;
					}else {
						this.currentInputType = 3;
						this.currentModes = numberModes;
						this.modeIndex = 3;						
					}
				}
				break;
			default:
				break;
		}
		if (softKeyboard.numberFirst || (info.inputType==32769
				&&info.imeOptions==33554435&&TextUtils.equals("com.dmrjkj.mmflutterclient",info.packageName))) {
			// numberFirst, or one package's exact input type and imeOptions, starts at the index
			// of mode 2, or at 0 if the list lacks it; numberModes starts at 3 and emailModes at
			// 0.
			modeIndex = findIndexOfTwo(currentModes);
			if (modeIndex < 0) {
				modeIndex = 0;
			}
		}
		// When the hint names an activity under the own package prefix, the window is requested
		// through reflection and showKeyboardView does the binding. The method returns early, so
		// the DrawView rebinding, hint speech and restart check below are skipped.
		String activityName= InputSettings.getInstance().getHint();
		if(activityName!=null&&activityName.startsWith("com.elvator.")) {
			if (currentInputType!=  0) {
				try {
					InputMethodService.class.getMethod("requestShowSelf", int.class)
							.invoke(softKeyboard, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cursor placement is suppressed when the companion app's last screen was that
				// editor activity.
				String lastViewScreenName=InputSettings.getInstance().getString("com.elvator.phoneapp.lastscreen.screenname","");
				showKeyboardView(sessionStarted && !TextUtils.equals(lastViewScreenName,"com.elvator.editor.ContentDetailEditor"));
			}else {
				hideKeyboard();
			}
			return;
		}
		//创建或切换到主键盘
		BaseGestureHandler keyboard=null;
		// Rebinds an existing DrawView to the handler for the chosen mode before it is shown
		// again. With no DrawView yet, showKeyboardView does the binding.
		if (drawView != null && currentInputType != 0) {
			keyboard = getKeyboardByMode(currentModes[modeIndex]);
			currentKeyboard = keyboard;
			if (keyboard != null) {
				keyboard.onDestroy();
				drawView.setInputMethodName(keyboard.getName());
				drawView.setListener(keyboard.getTouchListener());
				if (keyboard instanceof TouchKeyboard) {
					drawView.setDrawMode(((TouchKeyboard) keyboard).inputMode);
				}else if (keyboard instanceof NavigationMode2) {
					drawView.setDrawMode(keyboard.getLayoutType());
				}else if (keyboard == voiceKeyboard) {
					drawView.setDrawMode(voiceKeyboard.getLayoutType());
				}
				drawView.invalidate();
			}
		}
		// A fresh, non-restarting session with a known type stores the editor hint and queues the
		// handler's name. Restarts and untyped editors hide the keyboard instead, unless the
		// service reports it is restarting with this same EditorInfo object, which keeps the
		// keyboard up.
		if (!restarting && currentInputType != 0) {
			if (keyboard != null) {
				if (!TextUtils.isEmpty(info.hintText)) {
					hintText = info.hintText.toString();
				} else {
					hintText = null;
				}
				showHintDelayed(keyboard.getName());
			}
			showKeyboardView(sessionStarted);
		} else {
			if(softKeyboard!= null && (!softKeyboard.isRestarting()|| softKeyboard.getEditorInfo()==null || info != softKeyboard.getEditorInfo()))
				hideKeyboard();
		}
	}

	public void setKeyboardView(LatinKeyboardView keyboardView) {
		this.keyboardView =keyboardView ;
	}
	/**创建各种口盘*/
	public void setSoftKeyboard(SoftKeyboard soft) {
		// Builds every handler anew for this service. It must run before startInputView, since
		// most paths dereference softKeyboard and the handlers.
		this.softKeyboard = soft;
		inputKeyboard = new DigitInputMode(getContext(), soft, this);
		englishKeyboard = new NavigationMode(getContext(), soft, this);
		pinyinKeyboard = new LetterInputMode(getContext(), soft, this);
		voiceKeyboard = new CandidatePanel(getContext(), soft, this);
		symbolKeyboard =new PunctuationInputMode(getContext(), soft, this);
		fallbackKeyboard  =new AlphaNumericMode(getContext(), soft, this);
		lowerKeyboardA = new TouchKeyboard(getContext(), soft, this, 13);
		lowerKeyboardB = new TouchKeyboard(getContext(), soft, this, 14);
		numberKeyboardA = new TouchKeyboard(getContext(), soft, this, 16);
		numberKeyboardB = new TouchKeyboard(getContext(), soft, this, 29);
		upperKeyboard = new TouchKeyboard(getContext(), soft, this, 15);
		symbolPageKeyboard = new TouchKeyboard(getContext(), soft, this, 17);
		navKeyboard = new TouchKeyboard(getContext(), soft, this, 18);
		emojiKeyboard = new TouchKeyboard(getContext(), soft, this, 31);
		gestureKeyboard = new IntelligentPanel(getContext(), soft, this);
		navKeyboardB=new NavigationMode2(getContext(), soft, this);
	}
	/**语音结果提交的目标*/
	public void setResultCallback(BaseGestureHandler keyboard) {
		this.resultCallback = keyboard;
	}
    public void startCloudRecognizer(String engineTpe,VoiceEngine engine) {
        // Closes any earlier client before building a new one for this engine type and starting it
        // with cloudListener.
        if (cloudRecognizer != null) {
            cloudRecognizer.close();
        }
        cloudRecognizer = new AsrClient(getContext(), engineTpe,engine);
		cloudRecognizer.start(cloudListener);
		recognizing = true;
    }
	public void setMaskDisabled(boolean maskDisabled) {
		this.maskDisabled = maskDisabled;
	}
	/**
	 * Return point for a temporary jump: switchMode gesture 2 and selectMode modes 6 and 8 store
	 * the current handler and index here. Null and -1 mean there is nothing to return to, and any
	 * switch other than gesture 2 uses up the saved point.
	 */
	private BaseGestureHandler savedKeyboard=null;
	private int savedIndex=-1;

	/**切换输入模式；gesture为2时临时切换到标点，为3时恢复到切换前的模式*/
	public void switchMode(boolean forward, final int gesture) {
		// Gesture 3 returns to the saved handler and is ignored when nothing is saved.
		if (gesture == 3 && (savedKeyboard==null||savedIndex==-1)) {
			return;
		}
		int[] modes = currentModes;
		int len = modes.length;
		// Gesture 2 saves the current position and jumps to mode 6. A list without mode 6, such as
		// textModes, drops the saved state and changes nothing.
		if (gesture == 2) {
			savedKeyboard=currentKeyboard;
			savedIndex=modeIndex;
			boolean symbolMode = false;
			for (int i = 0; i < len; i++) {
				if (modes[i] == 6) {
					modeIndex = i;
					symbolMode = true;
					break;
				}
			}
			if (!symbolMode){
				savedKeyboard=null;
				savedIndex=-1;
				return;
			}
		}
		BaseGestureHandler.swipeEnabled = false;
		// Without a DrawView no handler is rebound; only gesture 2 can have moved modeIndex.
		if (drawView != null) {
			// 清空绘图缓存
			drawView.setInputedAlphaStr("");
			drawView.setChineseCandidateList(null);
			drawView.setSubDrawMode(-1);
			if (currentKeyboard != null) {
				currentKeyboard.onDestroy();
			}

			if (gesture == 2) {
				// Punctuation starts in English unless a submit is pending, and a reused symbol
				// page forgets its pressed key.
				PunctuationInputMode.englishMode = !SoftKeyboard.pendingSubmit;
				if (currentKeyboard == symbolPageKeyboard) {
					symbolPageKeyboard.resetPressedKey();
				}
				int nextMode = currentModes[modeIndex];
				currentKeyboard = getKeyboardByMode(nextMode);
			} else {
				// A saved handler takes priority for every gesture except 2, so any switch after a
				// temporary jump first returns to where the jump started.
				if (savedKeyboard != null) {
					currentKeyboard = savedKeyboard;
					modeIndex = savedIndex;
				} else {
					// Gesture 1 cycles only among modes 2, 3 and 4; from chineseModes {4,2,6,7} at
					// index 0, stepping forward lands on index 1.
					if (gesture == 1) {
						// A list without mode 2, 3 or 4 (a phone field's {1, 7}) ends back at the
						// mode it started from.
						int startIndex = modeIndex;
						do {
							// Adding len keeps the index non-negative when stepping back: index 0
							// of a four-entry list stepping backward gives (0 + 4 − 1) % 4 = 3.
							modeIndex = (modeIndex + len + (forward ? 1 : -1)) % len;
						} while (modes[modeIndex] != 2 && modes[modeIndex] != 3
								&& modes[modeIndex] != 4 && modeIndex != startIndex);
					} else {
						// Other gestures step to the neighbouring entry and skip mode 7:
						// chineseModes at index 2, stepping forward, passes the 7 at index 3 and
						// wraps to index 0, mode 4.
						do {
							modeIndex = (modeIndex + len + (forward ? 1 : -1)) % len;
						} while (modes[modeIndex] == 7);
					}
					int nextMode = currentModes[modeIndex];
					currentKeyboard = getKeyboardByMode(nextMode);
				}
			}
			if (currentKeyboard != null) {
				// Calling onDestroy before onShow resets the handler's state even when the same
				// handler is shown again. Gesture 3 returns silently, while other gestures speak
				// the new name.
				currentKeyboard.onDestroy();
				if (gesture != 3) {
					InputSettings.getInstance().speak(currentKeyboard.getName());
				}
				drawView.setInputMethodName(currentKeyboard.getName());
				drawView.setListener(currentKeyboard.getTouchListener());
				currentKeyboard.onShow();
				if (currentKeyboard instanceof TouchKeyboard) {
					TouchKeyboard touchKeyboard = (TouchKeyboard) currentKeyboard;
					drawView.setDrawMode(touchKeyboard.inputMode);
					drawView.invalidate();
				}else if (currentKeyboard instanceof NavigationMode2) {
					drawView.setDrawMode(currentKeyboard.getLayoutType());
					drawView.invalidate();
				}else if (currentKeyboard == voiceKeyboard) {
					drawView.setDrawMode(voiceKeyboard.getLayoutType());
					drawView.invalidate();
				} else {
					// Handlers outside the three drawn families clear pending drawing instead of
					// redrawing.
					drawView.setDrawMode(currentKeyboard.getLayoutType());
					drawView.clearPending();
				}
			}
		}
		if (gesture != 2 ) {
			savedKeyboard = null;
			savedIndex=-1;
		}
	}
	public boolean isCurrentMode(int mode) {
		// Bounds-checked, so an index outside the current list returns false.
		if(modeIndex>=0 && modeIndex< currentModes.length &&currentModes[modeIndex] == mode)
			return true;
		else
			return false;
	}
	BaseGestureHandler getKeyboardByMode(int nextMode) {
		return getKeyboardForMode(nextMode, false);
	}
	public void stopInput() {
		// Ends a voice session. voiceReady is set so no delayed mute applies, the music stream is
		// unmuted, and every engine is released and nulled, so initRecognizer or resetRecognizer
		// must run again for the engines they create.
		BaseGestureHandler.voiceReady=true;
		InputServiceForApp.setVoiceInputActive(softKeyboard,false);
		// 恢复音量
		setStreamMute(false);
		// The end sound plays only if a session was running and the companion package's version
		// code is at least 6751.
		if(recognizing&&  EffectPlayer.getVersionCode(DMIMApplication.appContext,"com.elvator.phoneapp")>=6751) {
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_VOICE_INPUT_END);
		}
		if(mscPopup !=null ) {
			// The voice popup is dismissed through uiHandler, while the overlay variant is removed
			// through WindowManager at once; mscLayout is cleared in both cases.
			uiHandler.post(()->{
				if(mscPopup!=null && mscPopup.isShowing()) {
					mscPopup.dismiss();
				}
				mscPopup = null;
			});
			mscLayout = null;
		} else if(getContext()!=null && mscLayout!=null) {
			WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			while (mWindowManager != null) {
				if (mscLayout == null) {
					break;
				}
				mWindowManager.removeView(mscLayout);
				mscLayout = null;
			}
		}
		if (iflyRecognizer != null) {
			iflyRecognizer.stop();
			iflyRecognizer.start();
			iflyRecognizer=null;
		}
		if (cloudRecognizer != null) {
			cloudRecognizer.cancel();
			cloudRecognizer = null;
		}
		if (realtimeRecognizer != null) {
			realtimeRecognizer.cancel();
			realtimeRecognizer = null;
		}
		if (asrEngine != null) {
			asrEngine.destroy();
			asrEngine = null;
		}
		recognizing=false;
	}

	/**
	 * Builds and shows the mask for the current mode. It refuses unless startInputView or a
	 * restore left a real mode list and a valid index. It then runs the update check and balance
	 * refresh, picks the theme, removes any earlier popup and overlays, chooses the mask host and
	 * binds the handler to its DrawView. It may place the cursor after 200 ms, posts showPopupTask
	 * after 100 ms and restarts the two-second redraw check.
	 */
	@SuppressLint("ClickableViewAccessibility") 
	public synchronized void showKeyboardView(boolean showPopupImmediately) {
		if(getContext()==null) {
			return;
		}
		if(currentInputType==0 || currentModes==emptyModes || modeIndex>=currentModes.length) return;
		if (autoUpdate == null) {
			autoUpdate = new AutoUpdate("点明输入法", softKeyboard.getPackageName(), softKeyboard);
		}
		autoUpdate.check();
		CloudVoiceInputManager.getInstance().refreshBalance();
		EffectPlayer.play(EffectPlayer.EffectType.EFFECT_KEYBOARD_SHOW);
		int touchTheme = InputSettings.getInstance().getInt("ListTouchFormSet", -1);
		// -1 means no stored choice, so the system setting decides, defaulting to theme 1, which
		// selects the dark theme.
		if (touchTheme == -1) {
			touchTheme = Settings.System.getInt(getContext().getContentResolver(), "ListTouchFormSet",
					ListTouchFormActivity.LISTTOUCHFORMTHEME_1);
		}
		if (touchTheme == ListTouchFormActivity.LISTTOUCHFORMTHEME_1) {
			DrawView.darkTheme = true;
		} else {
			DrawView.darkTheme = false;
		}
		NavigationMode.reachedEnd = false;
		keyboardShown = true;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		// Every cached overlay is taken out of maskViews and removed before a new mask is chosen.
		if(getContext() != null && maskViews.size() > 0) {
			WindowManager mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			while (mWindowManager != null) {
				FrameLayout localView = maskViews.poll();
				if (localView == null) {
					break;
				}
				mWindowManager.removeView(localView);
			}
		}
		popupWindow = null;
		maskLayout = null;
		// Recomputed before the mask is sized, so on API 35 or later both hosts use the current
		// size.
		updateScreenSize();
		String activeTag = InputSettings.getInstance().getActiveTag();
		// The mask goes into a PopupWindow when the active package is known and is not the own-app
		// package on one specific device model, and at least one of these holds: the package is in
		// systemAppPackages, overlay permission is missing, it is a system app, the manufacturer
		// check passes with a laid-out keyboard view plus either an own-app package or an input
		// view shown more than 300 ms after lastShowTime, or usePopupMask is on and masks are not
		// disabled. Otherwise an overlay window is used.
		FrameLayout layout;
		// 以下情况蒙版放在PopupWindow中显示，否则使用悬浮窗
		if (activeTag != null
				&& (!TextUtils.equals("ElvaTor_MIWANG M2s_zx20",GestureThresholds.getDeviceModel())
						|| !activeTag.startsWith("com.elvator."))
				&& (systemAppPackages.contains(activeTag) || !VoiceEngineHelper.hasOverlayPermission(softKeyboard)
						|| isSystemApp(activeTag)
						|| isHonorDevice() && keyboardView != null && keyboardView.getWidth() > 0
								&& (activeTag.startsWith("com.elvator.")
										|| softKeyboard.isInputViewShown() && SystemClock.uptimeMillis() - lastShowTime > 300)
						|| GestureThresholds.usePopupMask() && !maskDisabled)) {
			// Only inflated here; showPopupTask puts it on screen once the keyboard view is
			// attached.
			layout = (FrameLayout) View.inflate(getContext(), R.layout.mask,null);
			maskLayout = layout;
		}else if (maskViews.size()==0) {
			// 不存在任何窗口缓存，创建新窗口
			WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
			// A full-screen translucent overlay with bottom-left gravity, added at once and cached
			// in maskViews so hideKeyboard can remove it.
			layout = (FrameLayout) View.inflate(getContext(), R.layout.mask, null);
			WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
			windowParams.format = PixelFormat.TRANSLUCENT;
			windowParams.width = InputSettings.getInstance().getScreenWidth();
			windowParams.height =InputSettings.getInstance().getScreenHeight();
			if (Build.VERSION.SDK_INT >= 26) {
				windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			} else {
				windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
			windowParams.flags &= ~0x68218;
			windowParams.flags |= (WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			windowParams.flags |= (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			windowParams.token = null;
			windowParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			windowManager.addView(layout, windowParams);
			maskViews.add(layout);
		} else {
			// 使用缓存里面第一个View
			layout = maskViews.get(0);
		}
		DrawView dw = (DrawView) layout.findViewById(R.id.drawview);
		dw.setSoftKeyboard(softKeyboard);
		softKeyboard.setLocked(false);
		// modeIndex was bounds-checked at entry, so this lookup reads an entry of the list. The
		// handler is reset with onDestroy, bound, has its name queued for speech, and is shown
		// with onShow.
		BaseGestureHandler keyboard = getKeyboardByMode(currentModes[modeIndex]);
		currentKeyboard = keyboard;
		if (keyboard != null) {
			keyboard.onDestroy();
			dw.setInputMethodName(keyboard.getName());
			showHintDelayed(keyboard.getName());
			dw.setListener(keyboard.getTouchListener());
			if (keyboard instanceof TouchKeyboard) {
				dw.setDrawMode(((TouchKeyboard) keyboard).inputMode);
			}else if (keyboard instanceof NavigationMode2) {
				dw.setDrawMode(keyboard.getLayoutType());
			} else if (keyboard == voiceKeyboard) {
				dw.setDrawMode(voiceKeyboard.getLayoutType());
			}
			keyboard.onShow();
			dw.invalidate();
		}
		drawView = dw;
		// After 200 ms, if the field holds text and what follows the cursor is not only newlines,
		// the cursor moves to the end. If a selectionStart is recorded, a selection reaching the
		// text end is set instead: with length 10, start 4 selects 3 to 10, and start 12 selects
		// 10 to 12.
		if (showPopupImmediately && softKeyboard != null) {
			uiHandler.postDelayed(() -> {
				InputConnection ic = softKeyboard.getCurrentInputConnection();
				if(ic != null) {
					ExtractedText extractText = ic.getExtractedText(new ExtractedTextRequest(), 0);
					if(extractText!=null) {
						int textLength=extractText.text.length();
						CharSequence textAfterCursor = ic.getTextAfterCursor(textLength, 0);
						if(textLength>0&&(textAfterCursor==null||!Pattern.matches("^\\n+$",textAfterCursor))) {
							if (BaseGestureHandler.selectionStart != -1) {
								BaseGestureHandler.selectionEnd=textLength;
								if(BaseGestureHandler.selectionEnd<BaseGestureHandler.selectionStart) {
									ic.setSelection(BaseGestureHandler.selectionEnd,BaseGestureHandler.selectionStart);
								}else {
									ic.setSelection(Math.max(0, BaseGestureHandler.selectionStart - 1), BaseGestureHandler.selectionEnd);
								}
							}else {
								ic.setSelection(textLength, textLength);
							}
						}
					}
				}
			}, 200);
		}
		// showPopupTask shows the IME window and, for the popup host, the mask.
		uiHandler.postDelayed(showPopupTask, 100);
		if(scheduledTask!=null&&!scheduledTask.isDone())scheduledTask.cancel(true);
		// 定时检查，需要时刷新绘图
		scheduledTask=scheduler.scheduleWithFixedDelay(()->{
			// Runs on the scheduler thread every 2 seconds after a 1-second delay. Only the
			// invalidate is posted to uiHandler, and only while a handler is bound.
			if(TouchRegionManager.restoreVerification()){
				uiHandler.post(()->{
					if(getCurrentKeyboard()!=null){
						View view = drawView;
						if(view!=null) view.invalidate();
					}
				});
			}
		}, 1, 2, TimeUnit.SECONDS);
	}

	/**
	 * Picks a mode directly, taking the handler from getKeyboardForMode with selection true. Modes
	 * 6 and 8 record the current position for a later return. Mode 8 need not be in the list and
	 * leaves modeIndex unchanged; any other mode missing from currentModes returns false with
	 * nothing changed. Without a DrawView it returns true after moving modeIndex only.
	 */
	public boolean selectMode(int mode, boolean emiting) {
		int find = 0;
		savedIndex=-1;
		savedKeyboard=null;
		if (mode == 6||mode == 8) {
			savedIndex=modeIndex;
			savedKeyboard=currentKeyboard;		
		}
		if (mode != 8) {
			for (int i = 0; i < currentModes.length; i++) {
				if (mode == currentModes[i]) {
					modeIndex = i;
					find++;
					break;
				}
			}
		}else {
			find++;
		}

		if (find <= 0) {
			savedIndex=-1;
			savedKeyboard=null;
			return false;
		}

		if (drawView == null) {
			return true;
		}
		// 清空绘图缓存
		drawView.setInputedAlphaStr("");
		drawView.setChineseCandidateList(null);
		drawView.setSubDrawMode(-1);
		if (currentKeyboard != null) {
			currentKeyboard.onDestroy();
		}
		currentKeyboard = getKeyboardForMode(mode, true);
		if (currentKeyboard != null) {
			currentKeyboard.onDestroy();
			// Mode 6 speaks which punctuation set is active, adding key instructions when emiting
			// is true; other modes speak the handler's name.
			if(mode == 6) {
				PunctuationInputMode.englishMode = !SoftKeyboard.pendingSubmit;
				if(currentKeyboard==symbolPageKeyboard) {
					symbolPageKeyboard.resetPressedKey();
				}
				InputSettings.getInstance().speak((PunctuationInputMode.englishMode? "英文标点":"中文标点") + (emiting ? "，按1到9键直接输入常用标点，按0键切换标点输入模式。" : ""));
			}else {
				InputSettings.getInstance().speak(currentKeyboard.getName());
			}
			drawView.setInputMethodName(currentKeyboard.getName());
			drawView.setListener(currentKeyboard.getTouchListener());
			currentKeyboard.onShow();
			if (currentKeyboard instanceof TouchKeyboard) {
				drawView.setDrawMode(((TouchKeyboard) currentKeyboard).inputMode);
				drawView.invalidate();
			}else if (currentKeyboard instanceof NavigationMode2) {
				drawView.setDrawMode(currentKeyboard.getLayoutType());
				drawView.invalidate();
			} else if (currentKeyboard == voiceKeyboard) {
				drawView.setDrawMode(voiceKeyboard.getLayoutType());
				drawView.invalidate();
			} else {
				drawView.setDrawMode(currentKeyboard.getLayoutType());
				drawView.clearPending();
			}
		}
		// The gesture panel checks for an update each time it is picked directly.
		if( mode == 8){
			gestureKeyboard.checkUpdate();
		}
		return true;
	}

	/**
	 * Tears down in order: the pending popup task, the popup, the voice session, the clip overlay,
	 * the window and the overlays. It then saves the mode state and empties it, so
	 * showKeyboardView refuses until startInputView or a restore. The hide sound plays only if a
	 * popup or overlay was actually removed.
	 */
	public synchronized void hideKeyboard() {
		uiHandler.removeCallbacks(showPopupTask);
		boolean flag = false;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
			flag = true;
		}
		stopInput();
		if (ClipsOverlay.getInstance().isContextMenuVisible()) {
			ClipsOverlay.getInstance().hideTransparentOverlay(softKeyboard);
		}
		if (keyboardShown) {
			// Uses elapsedRealtime, while lastShowTime uses uptimeMillis, so the two stamps come
			// from different clocks and should not be compared.
			lastHideTime=SystemClock.elapsedRealtime();
			hideSelf();
		}
		keyboardShown = false;
		pendingHandler.removeCallbacks(pendingCommitTask);
		if(getContext()!=null && maskViews.size() > 0) {
			WindowManager mWindowManager =  (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			while (mWindowManager != null) {
				FrameLayout localView = maskViews.poll();
				if (localView == null) {
					break;
				}
				mWindowManager.removeView(localView);
				flag = true;
			}
		}
		// A second hide with no show in between overwrites the snapshot with the emptied state
		// (type 0), after which restoreKeyboardState does nothing.
		savedModeIndex = modeIndex;
		savedModeType = currentInputType;
		savedModes=currentModes;
		modeIndex = 0;
		currentInputType = 0;
		currentModes=emptyModes;

		if (softKeyboard != null) {
			softKeyboard.setLocked(false);
			softKeyboard.hideWindow();
		}

		if (flag){
			EffectPlayer.play(EffectPlayer.EffectType.EFFECT_KEYBOARD_HIDE);
		}
		notifyScreenReader(false);
		TextBuffer.instance.setEnabled(false);
		pendingText = null;
		if(scheduledTask!=null&&!scheduledTask.isDone())scheduledTask.cancel(true);
	}
	/**
	 * Queues speech of a name 500 ms later, replacing anything still queued. The same text within
	 * 2000 ms of its last queueing is ignored, which leaves the earlier request in place, while
	 * null is always queued. For example, a name queued at 0 ms and again at 1500 ms is spoken
	 * once, and at 2100 ms it is queued anew.
	 */
	private static void showHintDelayed(String speakText) {
		// 相同的提示2秒内不重复播报
		if(speakText==null||!speakText.equals(pendingText)||System.currentTimeMillis() - lastPendingTime >= 2000) {
			pendingHandler.removeCallbacks(pendingCommitTask);
			pendingText=speakText;
			lastPendingTime=System.currentTimeMillis();
			pendingHandler.postDelayed(pendingCommitTask, 500 );
		}
	}
	private void notifyScreenReader(boolean keyboardShown) {
		// Sends 128 when shown and 129 when hidden to the companion service. With an own-app
		// package in front it sends 144 through VoiceEngineHelper instead, and below API 16 it
		// always sends 129. On API 16 or later, DrawView hover is turned off.
		int mode = keyboardShown ? 128 : 129;
		if (Build.VERSION.SDK_INT >= 16) {
			String activeTag = KeyEventHandler.getCurrentPackageName();
			if(activeTag!=null && activeTag.startsWith("com.elvator.")) {
				VoiceEngineHelper.sendTouchExplorationMode(getContext(), 144);
			}else {
				// 通知读屏切换触摸浏览模式
				try {
					// The companion package's service receives the mode plus notifyInput; a
					// failure to start it is only printed.
					Intent intent = new Intent("com.elvator.phoneapp.SpeakServiceForApp");
					intent.setPackage("com.elvator.phoneapp");
					intent.putExtra("TouchExplorationMode",mode);
					intent.putExtra("notifyInput",true);
					getContext().startService(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			DrawView.hoverEnabled = false;
		}else {
			VoiceEngineHelper.sendTouchExplorationMode(getContext(), 129);
		}
	}

	/**恢复隐藏前的输入模式并显示键盘*/
	public synchronized void restoreKeyboardState(boolean showPopupImmediately) {
		// Restores only a usable snapshot: a nonzero type, a list other than emptyModes, and an
		// index inside that list.
		if (this.savedModeType!=0 && savedModes!=null &&savedModes!=emptyModes && savedModeIndex<savedModes.length) {
			modeIndex = savedModeIndex;
			currentInputType = savedModeType;
			currentModes=savedModes;
			showKeyboardView(showPopupImmediately);
		}
	}

	/**
	 * Same as selectMode, but without the extra punctuation instructions.
	 */
	public boolean switchToMode(int mode) {
		return selectMode(mode, false);
	}

	public DrawView getDrawView() {
		return drawView;
	}
	/**语音识别中：true重新开始说话，false结束说话*/
	public boolean handleSpeechToggle(boolean useCurrentMode) {
		// Acts only while voiceReady is false, and then reports the touch as handled. If the IFLY
		// recognizer exists but has not started, the user is asked to wait. A restart needs a
		// running session: it clears the buffer, aborts the first non-null engine (IFLY, cloud,
		// realtime, then asrEngine), and after the spoken prompt messages messageHandler 200 ms
		// later to start again. Ending stops that engine normally, so its final result still
		// arrives through its listener.
		if (!BaseGestureHandler.voiceReady) {
			if (!recognizing && iflyRecognizer != null) {
				InputSettings.getInstance().speak("识别中，请稍后");
			} else if (useCurrentMode) {
				if (recognizing) {
					recognizing = false;
					speechBuffer.setLength(0);
					if (iflyRecognizer != null) {
						iflyRecognizer.stop();
						iflyRecognizer.start();
					} else if (cloudRecognizer != null) {
						// The cloud client is dropped rather than reused, and messageHandler's
						// DOUBAO case builds a new one. The realtime recognizer is recreated
						// because startRecognizer needs an instance.
						cloudRecognizer.cancel();
						cloudRecognizer = null;
					} else if (realtimeRecognizer != null) {
						realtimeRecognizer.cancel();
						realtimeRecognizer = null;
						realtimeRecognizer = new RealtimeSpeechRecognizer(softKeyboard);
					} else if (asrEngine != null) {
						asrEngine.stop();
						asrEngine.cancel();
					}
					setStreamMute(false);
					InputSettings.getInstance().speakThen("重新开始", () -> messageHandler.postDelayed(() -> {
						BaseGestureHandler.playSpeakPrompt();
						messageHandler.obtainMessage().sendToTarget();
					}, 200));
				}
			} else if (recognizing) {
				if (iflyRecognizer != null) {
					iflyRecognizer.stop();
				} else if (cloudRecognizer != null) {
					cloudRecognizer.finish();
				} else if (realtimeRecognizer != null) {
					realtimeRecognizer.stop();
				} else if (asrEngine != null) {
					asrEngine.stop();
				}
			}
			return true;
		}
		return false;
	}
	public BaseGestureHandler getCurrentKeyboard() {
		return currentKeyboard;
	}
	public void switchKeyboard(boolean forward) {
		switchMode(forward, 0);
	}
	public int getMode() {	return currentInputType;}

	/**
	 * Reference checks: emptyModes, noModes {7} and an input type of 0 all count as empty.
	 */
	public boolean isEmptyMode() {
		return currentModes==emptyModes || currentInputType==0 || currentModes==noModes;
	}
	/**
	 * True when the list contains mode 2 anywhere, whereas isEnterKeyPresent asks whether mode 2
	 * is the current mode.
	 */
	public boolean hasEnterKey() {
		if (currentModes == null) {
			return false;
		}
		for (int mode : currentModes) {
			if (mode == 2) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Prepares the selected engine ahead of a session and marks recognizing true before anything
	 * starts. IFLY writes a speech-area preference and disables automatic gain control, VIVO
	 * creates and initializes asrEngine, and QWEN gets a fresh realtime recognizer; other engines
	 * need nothing here.
	 */
	public void initRecognizer() {
		VoiceEngine engine=VoiceEngineHelper.getVoiceEngine(softKeyboard);
		switch (engine) {
			case IFLY:
				int swtichTo= VoiceEngineHelper.validateLanguage(engine);
				// validateLanguage's result indexes this table, so it must be 0 to 3; a result of
				// 1 stores "2" and a result of 3 stores "1".
				int[] arr={0,2,0,1};
				BaseInterfaceImpl.getInstance(softKeyboard).setStringValue(softKeyboard.getString(R.string.pref_key_speech_area), String.valueOf(arr[swtichTo]), true);
				com.evrovan.speech.voice.VoiceInputSettingManager.getInstance().setVoiceAgcEnabled(softKeyboard, false);
				break;
			case VIVO:
				Context CONTEXT=DMIMApplication.appContext;
				String encodedKey = CryptoUtil.getKeyMaterial(CONTEXT, CONTEXT.getPackageName());
				// The comma-separated result must hold at least two fields, which are read below
				// as indexes 0 and 1.
				String[] decodeValues = CryptoUtil.decodeKeys(encodedKey, "eQZj2etgeYyQRU/TEroVRrQSkmal+Wm0Jh4O6XU9Ygs=", "3azpfVnDZEAaHRXZBA9GhfHDWC35Q8sprVOO7ooSL5s=").split(",");
				asrEngine = ASREngine.createEngine();
				Bundle params = new Bundle();
				// 设置调用方appId
				params.putString("key_appid", decodeValues[0]);
				// 设置调用方appKey
				params.putString("key_appkey", decodeValues[1]);
				params.putInt("key_engine_mode", 1);
				params.putString("key_engine_type", "shortasrinput");
				// 不开启预加载
				params.putBoolean("key_preload_enable", false);
				// 不开启连接复用
				params.putBoolean("key_connection_resue_enable", false);
				// Both callbacks are empty, so neither success nor failure of init is recorded
				// here.
				asrEngine.init(params, new InitListener() {
					@Override
					public void onSuccess() {

					}

					@Override
					public void onError(SpeechError error) {
					}
				});
				break;
			case QWEN:
				resetRecognizer();
				break;
			default:
				break;
		}
		recognizing = true;
	}
	/**
	 * isVoiceMode and isVoiceModeActive both need voiceKeyboard to be bound and differ only in the
	 * inputMethod value they require, 5 versus 2.
	 */
	public boolean isVoiceMode() {
		return currentKeyboard==voiceKeyboard&&InputSettings.getInstance().inputMethod==5;
	}
	public boolean isSymbolMode() {
		return currentKeyboard==symbolPageKeyboard;
	}
	public boolean isEmojiMode() {
		return currentKeyboard==navKeyboardB;
	}
	public boolean isVoiceModeActive() {
		return getCurrentKeyboard() == voiceKeyboard&&InputSettings.getInstance().inputMethod == 2 ;
	}
	public boolean isPopupShowing() {
		return popupWindow != null && popupWindow.isShowing();
	}
	/**
	 * Applies only to chineseModes or numberModes. It is true for the letter handlers, or for
	 * fallbackKeyboard in sub-mode 1 or 3, the two sub-modes getKeyboardForMode assigns for mode
	 * 4.
	 */
	public boolean isPunctuationMode() {
		BaseGestureHandler keyboard= getCurrentKeyboard();
		if(currentModes==chineseModes || currentModes==numberModes){
			if(keyboard==pinyinKeyboard ||keyboard==lowerKeyboardB||keyboard==lowerKeyboardA ){
				return true;
			}else if(keyboard==fallbackKeyboard){
				int subMode = fallbackKeyboard.getSubMode();
				return subMode == 1||subMode == 3;
			}
		}
		return false;
	}
	public boolean isVoiceKeyboard() {
		return currentKeyboard == voiceKeyboard;
	}
	/**
	 * Each of these predicates tests currentModes by reference against one list: isNumericLayout
	 * against chineseModes, isPhoneLayout against numberModes, isEmailLayout against textModes and
	 * isUrlLayout against emailModes.
	 */
	public boolean isNumericLayout() {
		return currentModes == chineseModes;
	}
	public boolean isEnterKeyPresent() {
		return modeIndex>=0&&modeIndex<currentModes.length && currentModes[modeIndex] == 2;
	}
	public boolean isSpaceKeyPresent() {
		return modeIndex>=0&&modeIndex<currentModes.length && currentModes[modeIndex ]== 1;
	}
	public boolean isPhoneLayout() {
		return currentModes == numberModes;
	}
	public boolean isEmailLayout() {
		return currentModes == textModes;
	}
	public boolean isUrlLayout() {
		return currentModes == emailModes;
	}
	/**
	 * Counts only the IFLY, cloud and realtime engines; asrEngine is not considered.
	 */
	public boolean isRecognizing() {
		return iflyRecognizer!=null||cloudRecognizer!=null||realtimeRecognizer!=null;
	}
	/**
	 * Accumulates filtered recognition text across callbacks. It is emptied by commitSpokenText,
	 * clearBuffer and a restart in handleSpeechToggle.
	 */
	private StringBuilder speechBuffer=new StringBuilder();

	/**按设置处理语音识别结果中的标点*/
	private String applyPunctuationFilter(String text) {
		// With the speak-punctuation preference on (the default), every character of the bracketed
		// class is removed and the map for the current handler is applied: the ASCII map for
		// letter handlers, the full-width one otherwise. If the map changed anything, that result
		// is returned at once; otherwise the original, unstripped text goes on to the symbol-mode
		// step.
		if (InputSettings.getInstance().getBoolean("voiceinput_speak_punctuation",true)){
			String stripped=text.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026& amp;*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]","");
			Map<String, String> map;
			if(pinyinKeyboard!=currentKeyboard&&lowerKeyboardB!=currentKeyboard&&lowerKeyboardA!=currentKeyboard) {
				map = PunctuationMap.CHINESE_TO_FULLWIDTH;
			}else {
				map = PunctuationMap.CHINESE_TO_ASCII;
			}

			String replaced = stripped;
			// Each key is replaced by its value in iteration order, so a later entry sees the
			// output of earlier ones.
			for (Map.Entry<String, String> entry : map.entrySet()) {
				replaced=replaced.replace(entry.getKey(),entry.getValue());
			}
			if(!TextUtils.equals(replaced, stripped)){
				return replaced;
			}
		}
		// voiceinputSymbolMode 1 removes every character of the class, 2 drops one trailing class
		// character when at least one character precedes it, 3 turns each one into a space, and 0
		// or any other value keeps the text. In mode 2, 你好。 becomes 你好, while a lone 。 stays.
		switch (InputSettings.getInstance().getInt("voiceinputSymbolMode", 0)){
			case 1:
				text=text.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026& amp;*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]","");
				break;
			case 2:
				if(Pattern.matches("^.+[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026& amp;*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]$",text)) {
					text = text.substring(0, text.length() - 1);
				}
				break;
			case 3:
				text=text.replaceAll("[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01@#\uffe5%\u2026\u2026& amp;*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f|-]"," ");
				break;
			default:
				break;
		}
		return text;
	}
}
