package com.elvator.common.view;

/**
 * CommonListDfItem under the name InputMethodSettingsFragment gives its rows; ListItemModel and
 * so every CommonItem and command row are ListEntries.
 */
public class ListEntry extends CommonListDfItem {
}
