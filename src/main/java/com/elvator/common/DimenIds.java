/*
 * Maps dimension resource IDs from R.dimen onto same-named int constants covering gesture
 * configuration, two list item heights, other list item metrics and the guide screen layout.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class DimenIds {
	/**
	 * Only the ID is held here; converting it to pixels or another unit is left to whoever reads
	 * it through Resources.
	 */
	public static final int config_gesture_confirm_distance_cm = 
			R.dimen.config_gesture_confirm_distance_cm;
	public static final int common_list_item_height = R.dimen.common_list_item_height;
    public static final int common_list_item_height2 = R.dimen.common_list_item_height2;
	public static final int common_list_icon_size = R.dimen.common_list_icon_size;
	public static final int common_list_icon_margin_right = R.dimen.common_list_icon_margin_right;
	public static final int common_list_item_padding = R.dimen.common_list_item_padding;
    public static final int common_list_item_title_size_normal = R.dimen.common_list_item_title_size_normal;
    public static final int common_list_item_des_size_normal = R.dimen.common_list_item_des_size_normal;

    /**
     * Guide screen sizes: the background, the app info width, and three font sizes for app name,
     * version and activity name.
     */
    public static final int common_guide_bg_size = R.dimen.common_guide_bg_size;
    public static final int common_guide_app_info_width = R.dimen.common_guide_app_info_width;
    public static final int common_guide_app_name_font = R.dimen.common_guide_app_name_font;
    public static final int common_guide_app_version_font = R.dimen.common_guide_app_version_font;
    public static final int common_guide_act_name_font = R.dimen.common_guide_act_name_font;

    public static final int config_viewConfigurationTouchSlop = R.dimen.config_viewConfigurationTouchSlop;
}
