/*
 * Chat list entry for the intelligent panel: it displays and speaks its content and records
 * whether the user wrote it.
 */
package com.elvator.intelligentpanel;

import com.elvator.common.ListItem;
import com.elvator.common.R;

public class Message extends ListItem {

	public Message() {}

	public Message(String content, boolean isUser) {
		this.content = content;
		this.isUser = isUser;
	}

	public boolean isUser;
	public String content;

	@Override
	protected String getItem() {
		return content;
	}

	@Override
	protected String getSpeakString() {
		return content;
	}

	@Override
	protected int getIconResourceId() {
		// Messages not from the user show the ai drawable; user messages keep the inherited icon.
		if(!isUser) {
			return R.drawable.ai;
		}else{
			return super.getIconResourceId();
		}
	}

}
