package com.elvator.common.view;

/**
 * CommonListDfItem's shared row styling (resetDefBackground) under the name UniversalEditer uses.
 */
public class ListItemStyle extends CommonListDfItem {
}
