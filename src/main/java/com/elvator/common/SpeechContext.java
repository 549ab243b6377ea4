package com.elvator.common;

/**
 * Holds ContentType.
 */
public class SpeechContext {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that AlphaNumericMode uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum ContentType {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
