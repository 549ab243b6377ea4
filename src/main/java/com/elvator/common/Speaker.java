package com.elvator.common;

/**
 * Holds Source.
 */
public class Speaker {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that ImeComposition uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum Source {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
