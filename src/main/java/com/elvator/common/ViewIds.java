/*
 * Maps view IDs from R.id onto same-named int constants, used for finding views in inflated list
 * rows, detail views and the guide screen.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class ViewIds {
	public static final int item = R.id.item;
	public static final int description = R.id.description;
	public static final int icon = R.id.icon;
	public static final int RelativeLayout1 = R.id.RelativeLayout1;
	public static final int displayedtext = R.id.displayedtext;
	public static final int drawview = R.id.drawview;
	/**
	 * Same name as LayoutIds.list, but this one is a view ID, not a layout.
	 */
	public static final int list = R.id.list;
	public static final int text = R.id.text;
    public static final int icon1 = R.id.icon1;
    public static final int textView1 = R.id.textView1;
    public static final int frameId = R.id.frameId;
    public static final int imageView1 = R.id.imageView1;
    /**
     * IDs for the list item icon, the title and two description fields.
     */
    public static final int iv_list_item_icon = R.id.iv_list_item_icon;
    public static final int tv_list_item_title = R.id.tv_list_item_title;
    public static final int tv_list_item_description = R.id.tv_list_item_description;
    public static final int tv_list_item_description2 = R.id.tv_list_item_description2;
    /**
     * Guide screen text fields for app name, app version and activity name.
     */
    public static final int tv_cg_app_name = R.id.tv_cg_app_name;
    public static final int tv_cg_app_version = R.id.tv_cg_app_version;
    public static final int tv_cg_act_name = R.id.tv_cg_act_name;
    public static final int linearlayout = R.id.linearlayout;
}
