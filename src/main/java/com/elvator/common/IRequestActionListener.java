/*
 * Callback that receives the int result of an action once it finishes.
 */
package com.elvator.common;

public interface IRequestActionListener {
	
	/**
	 * 当Action执行完后调用的接口
	 */
	public abstract void onFinished(int result);
}
