package com.elvator.common;

/**
 * A row of ContentDetailView's menus: CmdListItem under the name that view uses.
 */
public class MenuItem extends CmdListItem {

	public MenuItem(int cmdStrId, String cmdStr) {
		super(cmdStrId, cmdStr);
	}
}
