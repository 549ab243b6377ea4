package com.elvator.inputmethod.correction;

/**
 * A voice input correction: CorrectionEntry under the names VoiceInputRevisionManager uses.
 */
public class VoiceInputRevision extends CorrectionEntry {

	public VoiceInputRevision(String from, String to, boolean enabled) {
		super(from, to, enabled);
	}

	public String getFrom() {
		return getSource();
	}

	public String getTo() {
		return getCorrection();
	}
}
