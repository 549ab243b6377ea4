package com.elvator.common.scene;

/**
 * The speech scenes of tts.MainVoiceScene under the name that ContentDetailEditor uses; Config maps a constant to
 * the MainVoiceScene of the same name.
 */
public enum VoiceScene {
	FullScreenRead, DMEditer, EditText, InCall, Web, App
}
