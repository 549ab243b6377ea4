package com.elvator.common;

/**
 * A command row: CommandItem (CmdListItem) under the name its screens use.
 */
public class CommonCmdItem extends CommandItem {

	public CommonCmdItem(int cmdStrId, String cmdStr) {
		super(cmdStrId, cmdStr);
	}

	public CommonCmdItem(int cmdStrId, String cmdStr, String cmdDes) {
		super(cmdStrId, cmdStr, cmdDes);
	}
}
