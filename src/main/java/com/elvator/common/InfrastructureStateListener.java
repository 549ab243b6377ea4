package com.elvator.common;

import android.content.Context;

/**
 * 依赖项状态监听器
 */
public interface InfrastructureStateListener {

	/**
	 * 监听依赖项状态改变
	 * @param activity  回调于Activity
	 * @param state  当前依赖项状态是否正常(不满足时为false)
	 */
	void onInfrastructureStateChange(Context activity, boolean state);
}
