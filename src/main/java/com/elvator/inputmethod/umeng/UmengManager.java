/*
 * Singleton that forwards input-method usage events to Umeng analytics, but only once the user has
 * agreed to the privacy policy. init reads that consent flag from the default shared preferences
 * and, when it is set, initializes the SDK. Every event method returns early without consent, so
 * init must run first or no event is sent.
 */
package com.elvator.inputmethod.umeng;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UmengManager {

	private final static UmengManager INSTANCE = new UmengManager();

	/**
	 * Read only in init, so consent given later takes effect only on the next init call.
	 */
	private boolean privacyPolicyAgreed;

	public static UmengManager getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		privacyPolicyAgreed = sp.getBoolean("dminputmethod_privacy_policy_agreed", false);
		if(privacyPolicyAgreed) {
			UMConfigure.init(context, 1, null);
			MobclickAgent.openActivityDurationTrack(false);
			MobclickAgent.onResume(context);
		}
	}

	/**
	 * 弹出弹层
	 */
	public void onShowPopuMenuEvent(Context context) {
		if(!privacyPolicyAgreed) {
			return;
		}
		MobclickAgent.onEvent(context, "showpopumenu");
	}

	/**
	 * 弹层里有选项发生
	 */
	public void onPopuMenuEvent(Context context, int key) {
		if(!privacyPolicyAgreed) {
			return;
		}
		MobclickAgent.onEvent(context, "pm_" + key);
	}

	/**
	 * 进入常用短语列表
	 */
	public void onCommonphrasesEvent(Context context) {
		if(!privacyPolicyAgreed) {
			return;
		}
		MobclickAgent.onEvent(context, "commonphrases");
	}

	/**
	 * 输入标点符号
	 */
	public void onInputpunctuationEvent(Context context, char key) {
		if(!privacyPolicyAgreed) {
			return;
		}
		// The character is sent as its numeric code, e.g. ',' becomes "punc_44".
		MobclickAgent.onEvent(context, "punc_" + (int)key);
	}

	/**
	 * 按键操作
	 */
	public void onActionOnKey(Context context, int key) {
		if(!privacyPolicyAgreed) {
			return;
		}
		MobclickAgent.onEvent(context, "actionOnKey_" + key);
	}

	/**
	 * 编辑功能表操作
	 */
	public void onEditPanelEvent(Context context, char key) {
		if(!privacyPolicyAgreed) {
			return;
		}
		MobclickAgent.onEvent(context, "editpanel_" + (int)key);
	}

}
