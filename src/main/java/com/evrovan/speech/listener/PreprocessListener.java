package com.evrovan.speech.listener;

/**
 * A pure listener interface for vad/agc.
 */
public interface PreprocessListener {
	/**
	 * First audio is accepted by VAD.
	 */
	public void onVadFirstDetected(int requestId);

	/**
	 * AGC is turned on/off, inform the observer.
	 */
	public void onAgcEnabled(int requestId, boolean enabled);

	/**
	 * A VAD error happened.
	 */
	public void onVadError(int requestId, int errorCode, String errorMessage,
			String detail);

	/**
	 * A SPEEX error happened.
	 */
	public void onSpeexError(int requestId, int errorCode, String errorMessage,
			String detail);

	/**
	 * An AGC error happened.
	 */
	public void onAgcError(int requestId, int errorCode, String errorMessage,
			String detail);
}
