package com.elvator.common.view;

/**
 * CommonListDfItem under the name CommonItem extends.
 */
public class ListItemModel extends ListEntry {
}
