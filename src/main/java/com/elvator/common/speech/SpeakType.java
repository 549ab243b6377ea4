package com.elvator.common.speech;

/**
 * The speech scenes of tts.MainVoiceScene under the name that NavigationMode uses; Config maps a constant to
 * the MainVoiceScene of the same name.
 */
public enum SpeakType {
	FullScreenRead, DMEditer, EditText, InCall, Web, App
}
