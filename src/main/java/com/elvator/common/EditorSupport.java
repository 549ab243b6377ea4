package com.elvator.common;

/**
 * Holds EditorKind.
 */
public class EditorSupport {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that KeyboardController uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum EditorKind {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
