/*
 * Publishes the Application object in static fields as soon as a base context exists, then on
 * creation sets up gesture thresholds and binds the speech service. The bound service reaches
 * SessionManager through a connection whose callbacks run on later binding events.
 */
package com.elvator.inputmethod;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.elvator.common.GestureThresholds;
import com.elvator.common.SessionManager;
import com.elvator.phoneapp.ISpeakService;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;

/**
 * The input method's Application: holds the process context under the names its callers read
 * and binds the companion app's speech service before the keyboard starts.
 */
public class DMIMApplication extends Application {
	public static DMIMApplication instance;
	public static DMIMApplication mInstance;
	public static Context appContext;
	public static Context mAppContxet;

	/**
	 * One connection object is reused for the binding, and it passes itself along with each update
	 * so SessionManager can tell which connection the service came from.
	 */
	private final ServiceConnection speakConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SessionManager.getInstance().setSpeakService(ISpeakService.Stub.asInterface(service), DMIMApplication.this, this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// A null service on disconnect clears the handle held by SessionManager instead of
			// leaving a stale binder.
			SessionManager.getInstance().setSpeakService(null, DMIMApplication.this, this);
		}
	};

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Setting the statics here, before onCreate, means code that reads them during the rest of
		// startup already sees this instance.
		setStatics(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GestureThresholds.init(this);
		GestureThresholds.apply(this);
		SessionManager.getInstance().bindSpeakService(this, speakConnection);
	}

	/**
	 * All four static fields and the engine's context field end up holding the same object, so any
	 * of them can be read interchangeably.
	 */
	private static void setStatics(DMIMApplication app) {
		instance = app;
		mInstance = app;
		appContext = app;
		mAppContxet = app;
		BaseInterfaceImpl.sBaseInterfaceImplContext = app;
	}
}
