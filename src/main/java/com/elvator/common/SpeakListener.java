package com.elvator.common;

/**
 * IDmSpeakEndListener under the name of the newer code: called with the utterance id and its
 * finish code (SessionManager.FINISH_*) when an utterance ends.
 */
public interface SpeakListener {
	void onStateChanged(int id, int state);
}
