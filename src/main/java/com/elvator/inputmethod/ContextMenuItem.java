/*
 * Holds a menu entry's display title, which can be rewritten later, and the numeric ID its click
 * handler acts on.
 */
package com.elvator.inputmethod;

public class ContextMenuItem {
	
	private String title;//标题
	private int funcId;//功能ID
	
	public ContextMenuItem(String title, int funcId) {
		this.title = title;
		this.funcId = funcId;
	}

	public int getFuncId() {
		return funcId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
