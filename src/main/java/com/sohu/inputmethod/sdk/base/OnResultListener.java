package com.sohu.inputmethod.sdk.base;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Serializable callback receiving a request type, its result Bundle and a response code.
 */
public interface OnResultListener extends Serializable
{
	
	public void onResult(BaseCommons.REQUEST_TYPE requesttype, Bundle result, BaseCommons.RESPONSE_CODE resonseCode);
}
