/*
 * Keeps user settings in a Hashtable singleton that is read from one file and written back to it
 * by Java serialization, and passes speech, action and settings calls on to SessionManager.
 * setConfigFilePath must run first. getInstance then reads that file once, or starts an empty
 * Config when reading fails, and keeps the result in a static field until the path changes or
 * reinit clears it. Values go in through iput and come out through iget or the typed G/P pairs,
 * and PWrite or saveToFile writes the whole table back. The members below the store keep no state
 * in Config itself and mostly pass each call straight to SessionManager.
 */
package com.elvator.common;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.elvator.common.tts.MainVoiceScene;
import com.elvator.phoneapp.ISpeakService;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 配置类-用于保存用户设置项
 * Config实现为了一个hash表
 * 工具类, 在configs中内容比较多, 尽量用iget/iput存取
 *
 * Beside the file store, Config is the speech and settings front of the newer code: its members
 * below the store's are SessionManager's API under the names that code calls (attachService =
 * setSpeakService, sendCommand = requestAction, getInt = GInt, speak = speakNow, ...), and they all
 * go to the one SessionManager. InputSettings extends Config as IMSessionManager extends
 * SessionManager.
 */
public class Config extends Hashtable<String, Object>{
	
	/**
	 * The loaded singleton. It is null until getInstance first runs, and becomes null again after
	 * a path change or reinit.
	 */
	private static Config mInstance = null;
	/**
	 * Only setConfigFilePath takes this lock; getInstance reads and sets mInstance without it.
	 */
	private final static Object mLock = new Object();
	//配置文件完整路径
	private static String mConfigFile = null;
	
	/**
	 * Protected so subclasses can be built; other callers go through getInstance.
	 */
	protected Config() {
	}
	
	/**
	 * 必须先初始化配置文件路径再使用Config的接口，否则初始化失败
	 * @param filePath 配置文件路径
	 */
	public static void setConfigFilePath(String filePath){
		// On a new path, the current table is first saved to the old file, because saveToFile
		// writes through getConfigFilePath, which still returns the old path. The instance is then
		// dropped so the next getInstance reads the new file. Passing the same path again does
		// nothing, and the first call has nothing to save.
		synchronized(mLock){
			if(mConfigFile!=null){
				if(mConfigFile.equals(filePath)){
					return;
				}else{
					if(mInstance!=null){
						mInstance.saveToFile();
					}
				}
			}
			mConfigFile = filePath;
			mInstance = null;
		}
	}
	
	/**
	 * 获取当前的配置文件路径
	 * @return 配置文件路径
	 */
	public static String getConfigFilePath(){
		return mConfigFile;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * Reads the file only when no instance is held. Any failure in initConfig yields an empty
	 * table instead of an error, so a missing file simply starts fresh.
	 */
	public static Config getInstance() {
		if (null != mInstance){
			return mInstance;
		}
		
		Config config = initConfig();
		if (null == config){
			//如果没有从文件中读取到设置则创建一个空的。
			mInstance = new Config();
		} else {
			mInstance = config;
			// Here config is the same object as mInstance, so loadConfig puts every entry back
			// over itself under the same key.
			mInstance.loadConfig(config);
		}
		return mInstance;
	}
	
	/**
	 * Returns the stored value, or found when the key is absent. A null key makes Hashtable.get
	 * throw, which is caught, so found is returned then too.
	 */
	public Object iget(String key, Object found){
		Object value = null;
		try {
			value = get(key);
		}catch(NullPointerException e){
			
		}
		if (null == value){
			return found;
		}
		return value;
	}
	
	/**
	 * Refuses null keys and values, which a Hashtable cannot hold, and returns false for them. The
	 * check is by reference: storing the very object already held returns false, while an equal
	 * but distinct object, such as a new String with the same text, is put and returns true.
	 */
	public boolean iput(String key, Object value){
		if (null == key || null == value){
			return false;
		}
		
		boolean ret=false;
		Object lastObject=null;
		try {
			lastObject = get(key);
		}catch(NullPointerException e){
			
		}
		if (lastObject!=value){
			put(key, value);
			ret=true;
		}
		return ret;
	}
	
	//String
	public String GString(String key, String found){
		return (String)iget(key, found);
	}
	
	public boolean PString(String key, String value){
		return iput(key, value);
	}
	
	//Int
	public Integer GInt(String key, Integer found){
		// Returns null when found is null and the key is absent; a stored value of another type
		// throws ClassCastException.
		Integer ret = (Integer)iget(key, found);
		return ret;
	}
	
	public boolean PInt(String key, Integer value){
		return iput(key, value);
	}
	
	//float
	public float GFloat(String key, Float found){
		// Unboxes the result, so a missing key with a null default throws NullPointerException.
		return (Float)iget(key, found);
	}
	
	public boolean PFloat(String key, Float value){
		return iput(key, value);
	}

	//Boolean
	public boolean GBool(String key, Boolean found){
		// Follows the same unboxing rule as GFloat.
		return (Boolean)iget(key, found);
	}
	
	public boolean PBool(String key, Boolean value){
		return iput(key, value);
	}

	//Array
	@SuppressWarnings("unchecked")
	public ArrayList<Object> GArray(String key){
		// Returns null when the key is absent; this getter takes no default.
		return (ArrayList<Object>)iget(key, null);
	}
	
	public boolean PArray(String key, ArrayList<Object> array){
		return iput(key, array);
	}

	//Dictionary 
	@SuppressWarnings("unchecked")
	public Hashtable<String, Object> GDictionary(String key) {
		return (Hashtable<String, Object>)iget(key, null);
	}
	
	public boolean PDictionary(String key, Hashtable<String, Object> dict){
		return iput(key, dict);
	}
	
	/**
	 * 初始化Config
	 */@SuppressWarnings("unchecked")
	private static Config initConfig() {
		// Deserializes the file at the configured path and returns null on any exception, which is
		// printed and swallowed. If opening fails, fis and ois are still null and their close
		// calls throw, which the empty catches absorb.
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		Config tempObj = null;
		try {
			 fis = new FileInputStream(Config.getConfigFilePath());
			 ois = new ObjectInputStream(fis){
				 private boolean isFirstClass = true;
				@SuppressWarnings("rawtypes")
				protected ObjectStreamClass readClassDescriptor() throws IOException,
						ClassNotFoundException {
					ObjectStreamClass osc = super.readClassDescriptor();
					String className = osc.getName();
					Class c;
					// The first descriptor in the stream belongs to the top-level object, so it is
					// always resolved to Config whatever class name was stored; later descriptors
					// load by their stored name.
					if (isFirstClass){
						isFirstClass = false;
						// 第一个类描述总是按Config处理
						c = Config.class;
					}else{
						c = Class.forName(className);
					}
					ObjectStreamClass localOsc = ObjectStreamClass.lookup(c);
					if (localOsc!=null){
						// When the stored serialVersionUID differs from the local class's, the
						// local descriptor is returned, so readObject does not reject the stream
						// as incompatible.
						if (localOsc.getSerialVersionUID() != osc.getSerialVersionUID()){
							//以前保存的版本不一致，防止异常，使用新版本
							return localOsc;
						}
					}
					return osc;
				}
			 };
			 tempObj = (Config) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try {
				fis.close();
			} catch (Exception e1) {
			}
			try {
				ois.close();
			} catch (Exception e2) {
			}
		}
		return tempObj;
	}
	
	/**
	 * 从对象加载设置，将传进来的Config中的值都更新到当前实例
	 * @param config
	 * @return 是否成功
	 */
	public boolean loadConfig(Config config) {
		
		// Copies every entry of config into this table, overwriting matching keys and keeping the
		// others; returns false only for null.
		if(config == null){
			return false;
		}
		
		Set<Entry<String, Object>> ss = config.entrySet();
		for (Entry<String, Object> e : ss) {

			String key = e.getKey();
			Object value = e.getValue();

			put(key, value);
		}
		return true;
	}
	
	/**
	 * 将设置写到文件
	 */
	public void PWrite() throws FileNotFoundException, IOException {
		// Serializes this whole table over the file at the current path, replacing its content.
		// The finally block closes the file stream even when writing fails, and the IOException
		// still reaches the caller.
		FileOutputStream fos = new FileOutputStream(getConfigFilePath());
		try {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(this);
			oos.close();
		} finally {
			fos.close();
		}
	}
	
	public void saveToFile(){
		try {
			// Writes the singleton, not necessarily this object, and only prints failures, so
			// callers cannot tell whether the save succeeded.
			getInstance().PWrite();
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void dump(){
		Util.Log("UtilConfig", "Enter into dump");
		Set<Entry<String, Object>> all = entrySet();
		for (Entry<String, Object> entry : all) {
			String key = entry.getKey();
			Object value = entry.getValue();
			// Logs each entry with its runtime class, which shows what a G method's cast will
			// meet.
			Util.Log("UtilConfig", "Key:" + key + ",Value:" + value
					+ ",ClassName:" + value.getClass().getName());
		}
	}
	
	public void reinit(){
		// Drops the singleton without saving. The next getInstance rereads the file, so changes
		// are lost unless PWrite or saveToFile ran first.
		mInstance = null;
	}

	// ---- SessionManager's API under the names of the newer code ----

	public static Config get() {
		return getInstance();
	}

	/**
	 * Looked up on each call rather than cached, so every forwarding member acts on whatever
	 * SessionManager.getInstance returns at that moment.
	 */
	private static SessionManager sm() {
		return SessionManager.getInstance();
	}

	/** The intent that binds or starts the companion's speech service. */
	public static Intent createSpeakIntent() {
		return SessionManager.getIntentOfSpeakService();
	}

	public static Intent getServiceIntent() {
		return SessionManager.getIntentOfSpeakService();
	}

	public void attachService(ISpeakService service, Context context, ServiceConnection conn) {
		sm().setSpeakService(service, context, conn);
	}

	public ISpeakService getSpeakService() {
		return sm().getSpeakService();
	}

	public ISpeakService getBoundService() {
		return sm().getSpeakService();
	}

	public IInterface getService() {
		return sm().getSpeakService();
	}

	public ISpeakService getSettingsService() {
		return sm().getSpeakService();
	}

	public ISpeakService getPhoneService() {
		return sm().getSpeakService();
	}

	public boolean isSpeakEnabled() {
		return sm().getSpeakService() != null;
	}

	private static MainVoiceScene scene(Enum<?> kind) {
		// Maps any enum to the MainVoiceScene constant with the same name. Enum.valueOf throws
		// IllegalArgumentException when there is none, for example a kind named X with no
		// MainVoiceScene.X.
		return MainVoiceScene.valueOf(kind.name());
	}

	private static IDmSpeakEndListener endListener(final SpeakListener listener) {
		// A null listener stays null. Otherwise both ints of onFinished are handed to
		// onStateChanged in the same order.
		if (listener == null) {
			return null;
		}
		return new IDmSpeakEndListener() {
			@Override
			public void onFinished(int id, int state) {
				listener.onStateChanged(id, state);
			}
		};
	}

	/**
	 * speak, speakNow, prompt, speakPrompt, speakOnly and showMessage all reach the same speakNow
	 * call, but showMessage discards the returned id.
	 */
	public int speak(String text) {
		return sm().speakNow(text);
	}

	public int speakNow(String text) {
		return sm().speakNow(text);
	}

	public int prompt(String text) {
		return sm().speakNow(text);
	}

	public int speakPrompt(String text) {
		return sm().speakNow(text);
	}

	public int speakOnly(String text) {
		return sm().speakNow(text);
	}

	/** Waits for the current utterance instead of cutting it. */
	public int speakNotice(String text) {
		return sm().speakUninterruptCurrent(text);
	}

	/** Cannot be cut by the next utterance. */
	public int announce(String text) {
		return sm().speakNowToEnd(text);
	}

	/** Speaks once the screen that is closing has made its own sound. */
	public void speakDelayed(final String text) {
		// Posts to the main thread after 300 ms, whatever thread calls it; the id returned by
		// speak is discarded.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				speak(text);
			}
		}, 300);
	}

	public int speakThen(String text, Runnable then) {
		return sm().speakNowWithRunnable(text, then);
	}

	/** Through the service's start intent, for callers without a bound service. */
	public void speakVia(Context context, String text) {
		sm().speakNowNoBindService(context, text);
	}

	/**
	 * Each scene variant converts kind through scene first, so an unknown name fails before
	 * anything is spoken.
	 */
	public int speak(Enum<?> kind, String text) {
		return sm().speakNow(scene(kind), text);
	}

	public int speakNow(Enum<?> kind, String text) {
		return sm().speakNow(scene(kind), text);
	}

	public int speakText(Enum<?> kind, String text) {
		return sm().speakNow(scene(kind), text);
	}

	public int speakWithType(Enum<?> kind, String text) {
		return sm().speakNow(scene(kind), text);
	}

	public int speakInScene(Enum<?> kind, String text) {
		return sm().speakNow(scene(kind), text);
	}

	public int speakInSceneWithListener(Enum<?> kind, String text, SpeakListener listener) {
		return sm().speakNow(scene(kind), text, endListener(listener));
	}

	public int speakWithListener(int voiceType, String text, SpeakListener listener) {
		return sm().speakNow(voiceType, text, endListener(listener));
	}

	public int speakWithEngine(String voiceName, String text, int queueMode, IDmSpeakEndListener listener) {
		return sm().speakWithThirdTts(voiceName, text, queueMode, listener);
	}

	public int speakWithParams(String speaker, String text, int queueMode, IDmSpeakEndListener listener) {
		return sm().speakIndependentVv(speaker, text, queueMode, listener);
	}

	public int speakDirect(String speaker, String text, int queueMode, IDmSpeakEndListener listener) {
		return sm().speakIndependentBd(speaker, text, queueMode, listener);
	}

	public void stop() {
		// Sends REQUEST_STOP_ALL with no listener; stopSpeech and stopSpeaking only call this.
		sm().requestAction(SessionManager.REQUEST_STOP_ALL, null);
	}

	public void stopSpeech() {
		stop();
	}

	public void stopSpeaking() {
		stop();
	}

	public void showMessage(String text) {
		sm().speakNow(text);
	}

	/**
	 * Adapts IntListener so the action's int result arrives through onInt; a null listener is
	 * passed on as null.
	 */
	public int sendCommand(int actionId, final IntListener listener) {
		return sm().requestAction(actionId, listener == null ? null : new IRequestActionListener() {
			@Override
			public void onFinished(int status) {
				listener.onInt(status);
			}
		});
	}

	public int startAction(String eventType, String param, final IntListener listener) {
		return sm().handleSTFuntion(eventType, param, listener == null ? null : new IRequestActionListener() {
			@Override
			public void onFinished(int status) {
				listener.onInt(status);
			}
		});
	}

	public String getMac() {
		return sm().getMacAddress();
	}

	/**
	 * getInt and GInt look in different places: getInt asks SessionManager, while GInt reads this
	 * Hashtable.
	 */
	public int getInt(String key, int defValue) {
		return sm().GInt(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sm().GBool(key, defValue);
	}

	public String getString(String key, String defValue) {
		return sm().GString(key, defValue);
	}

	public void putInt(String key, int value) {
		sm().PInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		sm().PBool(key, value);
	}

	public void putString(String key, String value) {
		sm().PString(key, value);
	}

	/**
	 * The set, Preference, read and Setting methods are plain aliases of the get and put methods
	 * above.
	 */
	public void setInt(String key, int value) {
		putInt(key, value);
	}

	public void setBoolean(String key, boolean value) {
		putBoolean(key, value);
	}

	public String getPreference(String key, String defValue) {
		return getString(key, defValue);
	}

	public void setPreference(String key, String value) {
		putString(key, value);
	}

	public int getIntPreference(String key, int defValue) {
		return getInt(key, defValue);
	}

	public void setIntPreference(String key, int value) {
		putInt(key, value);
	}

	public boolean readBoolean(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public String readString(String key, String defValue) {
		return getString(key, defValue);
	}

	public boolean getBooleanSetting(String key, boolean defValue) {
		return getBoolean(key, defValue);
	}

	public int getIntSetting(String key, int defValue) {
		return getInt(key, defValue);
	}

	/** Has the companion write its settings file. */
	public void save() {
		// Unlike saveToFile, this writes nothing from this Hashtable.
		sm().saveToFile();
	}

	public void commit() {
		sm().saveToFile();
	}

	public boolean isTouchExplorationEnabled(Context context) {
		return sm().isTouchExplorationEnabled(context);
	}

	/** Under touch exploration a finger arrives as hover events, which are then read as touches. */
	public boolean isHoverAsTouch() {
		return sm().isTouchExplorationEnabled();
	}

	public int getScreenWidth() {
		return sm().getScreenWidth();
	}

	public int getScreenHeight() {
		return sm().getScreenHeight();
	}

	public void setScreenSize(int width, int height) {
		sm().setScreenSize(width, height);
	}

	public int getKeyHeight() {
		// Read from SessionManager's settings under KeyHeight, with 120 when unset.
		return getInt("KeyHeight", 120);
	}

	public Context getContext() {
		return Util.currentContext;
	}

	public int getDpi() {
		Context c = getContext();
		// Returns 160 when no current context is set, otherwise the display's densityDpi.
		return c == null ? 160 : c.getResources().getDisplayMetrics().densityDpi;
	}

	public boolean isSerialNumReportEnabled() {
		return sm().getConfigSerialPromptEnabled();
	}

	public boolean isSerialNumFirst() {
		return sm().getConfigPromptAtFirst();
	}

	/**
	 * Both this and shouldSkipSymbols return fixed answers that no state affects.
	 */
	public boolean isReady() {
		return true;
	}

	public boolean shouldSkipSymbols() {
		return false;
	}

	/** The companion's account edition; without a bound service there is none (throws). */
	public Account getAccount() {
		ISpeakService s = sm().getSpeakService();
		if (s == null) {
			throw new IllegalStateException("speech service not bound");
		}
		// Each call wraps the currently bound service in a new Account, so an Account keeps the
		// service it was made with.
		return new Account(s);
	}

	public static class Account {
		private final ISpeakService service;

		Account(ISpeakService service) {
			this.service = service;
		}

		/** An evaluation edition is limited to the free features. */
		public boolean isLimited() throws RemoteException {
			// This is a remote call, so a failure on the service side surfaces as RemoteException.
			return service.IsEvalVersion();
		}
	}
}
