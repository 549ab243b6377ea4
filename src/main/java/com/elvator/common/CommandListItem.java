package com.elvator.common;

/**
 * A command row: CommandItem (CmdListItem) under the name its screens use.
 */
public class CommandListItem extends CommandItem {

	public CommandListItem(int cmdStrId, String cmdStr) {
		super(cmdStrId, cmdStr);
	}

	public CommandListItem(int cmdStrId, String cmdStr, String cmdDes) {
		super(cmdStrId, cmdStr, cmdDes);
	}
}
