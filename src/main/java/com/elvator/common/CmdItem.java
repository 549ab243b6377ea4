package com.elvator.common;

/**
 * A command row: CommandItem (CmdListItem) under the name its screens use.
 */
public class CmdItem extends CommandItem {

	public CmdItem(int cmdStrId, String cmdStr) {
		super(cmdStrId, cmdStr);
	}

	public CmdItem(int cmdStrId, String cmdStr, String cmdDes) {
		super(cmdStrId, cmdStr, cmdDes);
	}
}
