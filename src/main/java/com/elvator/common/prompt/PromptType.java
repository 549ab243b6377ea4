package com.elvator.common.prompt;

/**
 * The speech scenes of tts.MainVoiceScene under the name that PinyinInputHelper uses; Config maps a constant to
 * the MainVoiceScene of the same name.
 */
public enum PromptType {
	FullScreenRead, DMEditer, EditText, InCall, Web, App
}
