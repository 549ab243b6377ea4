/*
 * Base service that registers itself with ServiceHelper.attach after the platform's own creation
 * steps.
 */
package com.elvator.common;

import android.annotation.SuppressLint;
import android.app.Service;

import app.service.ServiceHelper;

@SuppressLint("NewApi")
public abstract class CommonService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		ServiceHelper.attach(this);
	}
}
