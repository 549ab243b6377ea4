/*
 * Wraps three native gain-control functions from a library loaded when the class initializes. Each
 * public method forwards its arguments to its native counterpart. If that call throws
 * UnsatisfiedLinkError, the method prints the stack trace and returns -1 instead.
 */
package com.sohu.inputmethod.voice;

public class AgcUtil {

	static {
		// Runs once, at class initialization, outside any try block, so a missing library fails
		// class loading and never reaches the catch blocks below.
		System.loadLibrary("SogouAgc_v1");
	}

	public static int createAgc(int nSampleRate, int nLookAheadMs) {
		// Stays -1 only when the native call cannot be linked; otherwise it holds initAgc's
		// result.
		int nStatus = -1;
		try {
			nStatus = initAgc(nSampleRate, nLookAheadMs);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return nStatus;
	}

	/**
	 * 
	 * @param nStatus
	 * @param pInBuffer
	 * @param nSamples
	 * @param lastDataPercent
	 * @param maxDataProbability
	 * @param detectInfo
	 *            - int detectInfo[] detectInfo[0]: 该段是否禁止噪音抑制 detectInfo[1]: 该段是否可能为written speech（根据长度等因素判断）
	 *            detectInfo[2]: 单段最大值 detectInfo[3]: 该段是否禁止limiter detectInfo[4]: 该段是否禁止拖尾
	 * @return
	 */
	public static int checkAgcInfo(int nStatus, short[] pInBuffer, int nSamples,
			float lastDataPercent, float maxDataProbability, int[] detectInfo) {

		int nStatusInfo = -1;
		try {
			nStatusInfo = CheckInfo(nStatus, pInBuffer, nSamples, lastDataPercent,
					maxDataProbability, detectInfo);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return nStatusInfo;
	}

	public static int processAgc(int nStatus, short[] pInBuffer, int nSamples,
			short[] pOutBuffer, int[] detectInfo) {
		int nStage = -1;
		try {
			nStage = agcProcess(nStatus, pInBuffer, nSamples, pOutBuffer, detectInfo);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return nStage;
	}

	private native static int initAgc(int nSampleRate, int nLookAheadMs);

	private native static int CheckInfo(int nStatus, short[] pInBuffer, int nSamples,
			float lastDataPercent, float maxDataProbability, int[] detectInfo);

	private native static int agcProcess(int nStatus, short[] pInBuffer,
			int nSamples, short[] pOutBuffer, int[] detectInfo);
}
