/*
 * Maps layout resource IDs from R.layout onto same-named int constants used to inflate lists, item
 * rows, detail views, dialogs and the guide screen.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class LayoutIds {
	public static final int selectwidget = R.layout.selectwidget;
	public static final int listnewui = R.layout.listnewui;
	public static final int icon_list_row = R.layout.icon_list_row;
	public static final int content_detail_view = R.layout.content_detail_view;
    public static final int content_detail_view_popup_menu = R.layout.content_detail_view_popup_menu;
    public static final int dialog_activity = R.layout.dialog_activity;

    /**
     * This list is a separate ID from normal_list and from ViewIds.list, which names a view rather
     * than a layout.
     */
    public static final int list = R.layout.list;

    /**
     * Four normal list row layouts: base, with description, with icon, and with icon and
     * description.
     */
    public static final int normal_list = R.layout.normal_list;
    public static final int normal_list_item_base = R.layout.normal_list_item_base;
    public static final int normal_list_item_description = R.layout.normal_list_item_description;
    public static final int normal_list_item_icon = R.layout.normal_list_item_icon;
    public static final int normal_list_item_icon_description = R.layout.normal_list_item_icon_description;

    /**
     * The common row set repeats those four variants and adds icon_description2, which the normal
     * set lacks.
     */
    public static final int common_list_item_base = R.layout.common_list_item_base;
    public static final int common_list_item_description = R.layout.common_list_item_description;
    public static final int common_list_item_icon = R.layout.common_list_item_icon;
    public static final int common_list_item_icon_description = R.layout.common_list_item_icon_description;
    public static final int common_list_item_icon_description2 = R.layout.common_list_item_icon_description2;

    public static final int common_guide_activity = R.layout.common_guide_activity;
}
