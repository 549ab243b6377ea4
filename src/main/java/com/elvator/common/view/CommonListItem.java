package com.elvator.common.view;

import android.content.Context;

import com.elvator.common.speaker.Readable;

/**
 * Base for spoken list rows. A custom Readable, when set, replaces the default speech text.
 */
public abstract class CommonListItem {
	private Readable custSpeaker = null;
	private boolean notToReportSerialNum = false;
	
	public CommonListItem(Readable custSpeaker) {
		setCustSpeaker(custSpeaker);
	}
	
	public CommonListItem() {
		this(null);
	}
	
	public void setCustSpeaker(Readable custom) {
		custSpeaker = custom;
	}
	
	public Readable getCustSpeaker() {
		return custSpeaker;
	}
	
	/**
	 * Final so the custom speaker always takes precedence. Subclasses only supply the fallback
	 * through getDfCommonSpeakString.
	 */
	public final String getCommonSpeakString(Context context) {
		if (custSpeaker != null) {
			return custSpeaker.getSpeakStringToRead();
		} else {
			return getDfCommonSpeakString(context);
		}
	}

	/**
	 * Set to <b>true</b> if you do not want the item to report its serial number while being selected.
	 * Otherwise set false to report serial number.<br/>
	 * This method overrides the default setting.(Default setting is false).
	 * @param v true if you do not want to report serial number; false otherwise
	 */
	public void setNotToReportSerialNum(boolean v) {
		notToReportSerialNum = v;
	}

	/**
	 * Judge if the item should not report serial number while being selected.
	 * @return true if the item does not report serial number; false otherwise
	 */
	public boolean notToReportSerialNum() {
		return notToReportSerialNum;
	}
	
	protected abstract String getDfCommonSpeakString(Context context);
}
