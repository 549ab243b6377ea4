/*
 * Holds one text correction rule: the source text, the replacement text and whether the rule is
 * enabled. It renders the rule as a list item with an optional selection prefix and a replacement
 * shortened to ten characters.
 */
package com.elvator.inputmethod.correction;

import com.elvator.common.CommonItem;

public class CorrectionEntry extends CommonItem {
	private String source;
	private String correction;
	private boolean enabled;

	public CorrectionEntry() {
	}

	public CorrectionEntry(String source, String correction, boolean enabled) {
		this.source = source;
		this.correction = correction;
		this.enabled = enabled;
	}
	
	public String getCorrection() {
		return correction;
	}

	public void setCorrection(String correction) {
		this.correction = correction;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean isEnabled() {
		return enabled;
	}

	@Override
	protected String getDescription() {
		return isEnabled() ? "已启用" : "未启用";
	}

	@Override
	protected String getItem() {
		if (isSelectable()) {
			// The "[已选中] "/"[未选中] " prefix appears only while the list is in selectable mode.
			return (isSelected() ? "[已选中] " : "[未选中] ")
					+ source
					+ "，修正为: "
					+ (correction.length() <= 10 ? correction : correction.substring(0, 10) + "...");
		} else {
			return source
					+ "，修正为: "
					+ (correction.length() <= 10 ? correction : correction.substring(0, 10) + "...");
		}
	}

	@Override
	protected String getSpeakString() {
		// Spoken text is the displayed item followed by the enabled status.
		return getItem() + "。 " + getDescription();
	}

}
