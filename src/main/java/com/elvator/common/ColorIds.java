/*
 * Maps color resource IDs from R.color onto same-named int constants, so other code in this
 * package can refer to them through one holder class; it has no methods or state.
 */
package com.elvator.common;

/**
 * 资源文件。
 */
public final class ColorIds {
	
	public static final int transparent = R.color.transparent;

    /**
     * First list palette: background, divider, three item background states (normal, pressed,
     * selected) and the title and description text colors.
     */
    public static final int common_list_bg = R.color.common_list_bg;
    public static final int common_list_divider = R.color.common_list_divider;
    public static final int common_list_item_bg_normal = R.color.common_list_item_bg_normal;
    public static final int common_list_item_bg_pressed = R.color.common_list_item_bg_pressed;
    public static final int common_list_item_bg_selected = R.color.common_list_item_bg_selected;
    public static final int common_list_item_title_color_normal = R.color.common_list_item_title_color_normal;
    public static final int common_list_item_des_color_normal = R.color.common_list_item_des_color_normal;

    /**
     * Second list palette with the same roles under a _2 suffix, but with no pressed-state entry.
     */
    public static final int common_list_bg_2 = R.color.common_list_bg_2;
    public static final int common_list_divider_2 = R.color.common_list_divider_2;
    public static final int common_list_item_bg_normal_2 = R.color.common_list_item_bg_normal_2;
    public static final int common_list_item_bg_selected_2 = R.color.common_list_item_bg_selected_2;
    public static final int common_list_item_title_color_normal_2 = R.color.common_list_item_title_color_normal_2;
    public static final int common_list_item_des_color_normal_2 = R.color.common_list_item_des_color_normal_2;

    /**
     * Colors for the guide screen's background, label and text.
     */
    public static final int common_guide_bg = R.color.common_guide_bg;
    public static final int common_guide_label = R.color.common_guide_label;
    public static final int common_guide_text = R.color.common_guide_text;
}
