/*
 * Fixed spoken text for a list item, returned by getSpeakStringToRead; a null string is stored as
 * empty, so readers never get null.
 */
package com.elvator.common.view;

import com.elvator.common.speaker.Readable;

public class CommonListItemReadable implements Readable {

	private String speakString = "";
	
	public CommonListItemReadable(String speakString) {
		setSpeakString(speakString);
	}
	
	@Override
	public String getSpeakStringToRead() {
		return speakString;
	}
	
	public void setSpeakString(String speakString) {
		this.speakString = (speakString == null) ? "" : speakString;
	}

}
