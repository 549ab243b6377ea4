/*
 * Integer constants for dimension entries, hex values in the 0x7f06 block, kept as plain static
 * fields with no behaviour.
 */
package app.resources;

public final class DimenIds {
    /**
     * The digits ending the home_font_size names are not offsets: _0, _1 and _3 take the
     * consecutive values 0x7f060070, 0x7f060071 and 0x7f060072.
     */
    public static final int home_font_size_0 =0x7f060070;
    public static final int home_font_size_1 =0x7f060071;
    public static final int home_font_size_3 =0x7f060072;

    /**
     * The sogou_dialog_ constants fill every value from 0x7f060083 to 0x7f0600a3, 33 fields for 33
     * values, in alphabetical name order.
     */
    public static final int sogou_dialog_btn_area_height = 0x7f060083;

    public static final int sogou_dialog_btn_font_size = 0x7f060084;

    public static final int sogou_dialog_btn_height = 0x7f060085;

    public static final int sogou_dialog_candidate_text_area_height = 0x7f060086;

    public static final int sogou_dialog_content_font_size = 0x7f060087;

    /**
     * For content_height_4, _5 and _6 the low bytes are 0x88, 0x89 and 0x8a, so each suffix
     * follows its order among the three, not its value.
     */
    public static final int sogou_dialog_content_height_4 = 0x7f060088;

    public static final int sogou_dialog_content_height_5 = 0x7f060089;

    public static final int sogou_dialog_content_height_6 = 0x7f06008a;

    public static final int sogou_dialog_content_interval_width = 0x7f06008b;

    public static final int sogou_dialog_content_margin_top = 0x7f06008c;

    public static final int sogou_dialog_content_small_font_size = 0x7f06008d;

    public static final int sogou_dialog_current_bar_width = 0x7f06008e;

    public static final int sogou_dialog_left_btn_width = 0x7f06008f;

    public static final int sogou_dialog_reset_click_pad = 0x7f060090;

    public static final int sogou_dialog_right_btn_margin_left = 0x7f060091;

    public static final int sogou_dialog_single_line_text_area_height = 0x7f060092;

    public static final int sogou_dialog_switch_icon_size = 0x7f060093;

    public static final int sogou_dialog_title_area_height = 0x7f060094;

    public static final int sogou_dialog_title_close_btn_height = 0x7f060095;

    public static final int sogou_dialog_title_close_btn_margin_right = 0x7f060096;

    public static final int sogou_dialog_title_font_size = 0x7f060097;

    public static final int sogou_dialog_title_height = 0x7f060098;

    public static final int sogou_dialog_title_logo_height = 0x7f060099;

    public static final int sogou_dialog_title_logo_margin_left = 0x7f06009a;

    public static final int sogou_dialog_title_logo_margin_right = 0x7f06009b;

    public static final int sogou_dialog_title_logo_margin_top = 0x7f06009c;

    public static final int sogou_dialog_track_ball_diameter = 0x7f06009d;

    public static final int sogou_dialog_track_bar_height = 0x7f06009e;

    public static final int sogou_dialog_track_current_width = 0x7f06009f;

    public static final int sogou_dialog_volume_bar_left_margin = 0x7f0600a0;

    public static final int sogou_dialog_volume_bar_right_margin = 0x7f0600a1;

    public static final int sogou_dialog_volume_down_icon_size = 0x7f0600a2;

    /**
     * Holds an id number, not a measurement: 0x7f0600a3 is 2131099811, far beyond any screen
     * length.
     */
    public static final int sogou_dialog_width = 0x7f0600a3;

}
