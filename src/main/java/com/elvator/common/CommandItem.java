package com.elvator.common;

/**
 * A command row: CmdListItem under the name the newer screens use.
 */
public class CommandItem extends CmdListItem {

	public CommandItem() {
		super();
	}

	public CommandItem(int cmdStrId, String cmdStr) {
		super(cmdStrId, cmdStr);
	}

	public CommandItem(int cmdStrId, String cmdStr, String cmdDes) {
		super(cmdStrId, cmdStr, cmdDes);
	}

	public CommandItem(int cmdStrId, String cmdStr, String cmdDes, String cmdDes2) {
		super(cmdStrId, cmdStr, cmdDes, cmdDes2);
	}
}
