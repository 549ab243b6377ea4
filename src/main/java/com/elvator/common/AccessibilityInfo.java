package com.elvator.common;

/**
 * Holds ControlType.
 */
public class AccessibilityInfo {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that IntelligentPanel uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum ControlType {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
