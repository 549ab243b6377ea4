package com.elvator.inputmethod;

/**
 * A helper menu entry: ContextMenuItem under the names the newer menus call.
 */
public class MenuItem extends ContextMenuItem {

	public MenuItem(String title, int funcId) {
		super(title, funcId);
	}

	public String getName() {
		return getTitle();
	}

	public String getLabel() {
		return getTitle();
	}

	public int getFunId() {
		return getFuncId();
	}

	public void setLabel(String label) {
		setTitle(label);
	}
}
