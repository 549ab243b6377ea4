package com.elvator.support.ui;

import com.elvator.common.CommandItem;

/**
 * A command row of the support screens (menus and settings): CommandItem under this name.
 */
public class CommandListItem extends CommandItem {

    public CommandListItem(int cmdStrId, String cmdStr) {
        super(cmdStrId, cmdStr);
    }

    public CommandListItem(int cmdStrId, String cmdStr, String cmdDes) {
        super(cmdStrId, cmdStr, cmdDes);
    }
}
