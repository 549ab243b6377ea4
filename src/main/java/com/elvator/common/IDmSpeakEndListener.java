package com.elvator.common;

/**
 * Callback for the end of one speech pass. It receives queue counts.
 */
public interface IDmSpeakEndListener {
	
	/**
	 * 当一次播报结束时调用
	 * @param playedNum 本次播报的条数
	 * @param remainNum 播报队列中还剩多少条
	 */
	abstract void onFinished(int playedNum, int remainNum);
}
