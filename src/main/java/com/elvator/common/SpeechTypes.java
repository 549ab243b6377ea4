package com.elvator.common;

/**
 * Holds CandidateType.
 */
public class SpeechTypes {
	/**
	 * The speech scenes of tts.MainVoiceScene under the name that CommonPhrasesPanel uses; Config maps a constant to
	 * the MainVoiceScene of the same name.
	 */
	public enum CandidateType {
		FullScreenRead, DMEditer, EditText, InCall, Web, App
	}
}
