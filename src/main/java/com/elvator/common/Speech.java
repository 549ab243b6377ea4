package com.elvator.common;

/**
 * Holds Kind and MessageType.
 */
public class Speech {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that the keyboard uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum Kind {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that the keyboard uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum MessageType {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
