/*
 * Default implementation of a Request's work callbacks, which subclasses extend to do the actual
 * network work. It stores the request passed in, tracks whether the request runs in the
 * background, and forwards window events to an optional foreground listener only while in
 * foreground mode. The done flag backs isOK; this class only ever resets it to false.
 */
package com.sohu.inputmethod.internet;

import android.content.Context;

import com.sohu.inputmethod.settings.internet.ForegroundWindowListener;

import java.net.HttpURLConnection;

public class BaseWorkProcessController implements Request.WorkProcessInterface {
	protected InternetConnection mIC;
	protected Context mContext;
	protected ForegroundWindowListener mForegroundListener;
	protected JsonObjectListener mJsonObjectListener;
	protected Request mRequest;
	protected boolean done = false;
	protected int mResult;
	protected boolean mIsBackgroundMode = false;
	
	public BaseWorkProcessController(Context context) {
		mContext = context;
	}
	
	@Override
	public void onPrepare(HttpURLConnection con, Request req) {
		mRequest = req;
		// The background flag is read from the request here, so listener calls before onPrepare
		// cannot know the mode.
		mIsBackgroundMode = mRequest.isBackground();
		if (mForegroundListener != null && !mIsBackgroundMode) {
			mForegroundListener.onWindowCreate();
		}
	}

	public void onTimeOut(Request req) {

	}

	public void onTimeIn(Request req) {

	}

	@Override
	public void onWork(HttpURLConnection con, Request req) {

	}

	@Override
	public void onCancel(HttpURLConnection con, Request req) {
		// mIC is never assigned in this class, so it must be set before onCancel runs.
		mIC.disConnect();
		done = false;
		if (mForegroundListener != null && !mIsBackgroundMode) {
			mForegroundListener.onWindowHide();
			// The listener is dropped after hiding, so later onFinish or switch callbacks no
			// longer reach it.
			mForegroundListener = null;
		}
	}

	@Override
	public void onFinish(HttpURLConnection con, Request req) {
		if (mForegroundListener != null && !mIsBackgroundMode) {
			mForegroundListener.onWindowDestory();
		}
		Environment.collectGarbageOnce();
	}

	@Override
	public void onError(HttpURLConnection con, Request req) {
		done = false;
	}

	@Override
	public String getResultString() {
		return null;
	}

	@Override
	public boolean isOK() {
		return done;
	}

	public void bindRequest(Request r) {
		mRequest = r;
	}

	@Override
	public void onSwitchToBackground(Request req) {
		// Unlike onPrepare and onFinish, these switch callbacks notify the listener regardless of
		// the current mode.
		if (mForegroundListener != null) {
			mForegroundListener.onWindowHide();
		}
		mIsBackgroundMode = true;
	}

	@Override
	public void onSwitchToForeground(Request req) {
		if (mForegroundListener != null) {
			mForegroundListener.onWindowResume();
		}
		mIsBackgroundMode = false;
	}

	@Override
	public void setForegroundWindowListener(ForegroundWindowListener window) {
		mForegroundListener = window;
	}

	public void setJsonObjectListener(JsonObjectListener listener) {
		mJsonObjectListener = listener;
	}
	
	/**
	 * Same effect as setForegroundWindowListener.
	 */
	public void setForegroundWindow(ForegroundWindowListener listener) {
		mForegroundListener = listener;
	}

}
