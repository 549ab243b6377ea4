/*
 * Names positions 0 and 1, matching the two entries of the CommonListView int array.
 */
package com.elvator.common;

public final class CommonListViewAttrs {
    public static final int CommonListView_pressed_item_bg = 0;
    public static final int CommonListView_selected_item_bg = 1;
    public static final int[] CommonListView = {2130903234, 2130903250};
}
