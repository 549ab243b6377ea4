/*
 * Integer constants for color entries, all hex literals sharing the high half 0x7f05, held as
 * plain static fields with no behaviour.
 */
package app.resources;

public final class ColorIds {

	public static final int app_bg_white = 0x7f05001a;

	public static final int button_text_disabled = 0x7f050028;

	public static final int cell_tab_normal_color = 0x7f05002d;

	public static final int cell_tab_pressed_color = 0x7f05002e;

	public static final int colorlist_entrance_tab = 0x7f05002f;

	/**
	 * The day_ constants run from 0x7f050040 to 0x7f050045 and the night_ ones from 0x7f050065 to
	 * 0x7f05006a. The six in each run match name for name in the same order, so each night_ value
	 * is its day_ value plus 0x25 (0x40 + 0x25 = 0x65).
	 */
	public static final int day_backgroud_color = 0x7f050040;

	public static final int day_result_backgroud_color = 0x7f050041;

	public static final int day_send_bg_color = 0x7f050042;

	public static final int day_send_text_color = 0x7f050043;

	public static final int day_text_color = 0x7f050044;

	public static final int day_top_bottom_bar_color = 0x7f050045;

	public static final int entrance_viewpager_tab_selected_text_color = 0x7f05004a;

	public static final int error_tip_highlight = 0x7f05004c;

	public static final int error_tip_normal = 0x7f05004d;

	public static final int gamekeyboard_keyboard_item_press = 0x7f050050;

	public static final int home_back_n = 0x7f050053;

	public static final int home_back_p = 0x7f050054;

	public static final int home_divider_line_0 = 0x7f050055;

	public static final int home_font_color_0 = 0x7f050056;

	public static final int home_font_color_1 = 0x7f050057;

	public static final int home_tab_select = 0x7f050058;

	public static final int night_backgroud_color = 0x7f050065;

	public static final int night_result_backgroud_color = 0x7f050066;

	public static final int night_send_bg_color = 0x7f050067;

	public static final int night_send_text_color = 0x7f050068;

	public static final int night_text_color = 0x7f050069;

	public static final int night_top_bottom_bar_color = 0x7f05006a;

	public static final int setting_second_title_text_color = 0x7f05007d;

	/**
	 * The seven sogou_dialog_ colors take the consecutive values 0x7f05007e to 0x7f050084, one per
	 * field.
	 */
	public static final int sogou_dialog_background_color = 0x7f05007e;

	public static final int sogou_dialog_content_color = 0x7f05007f;

	public static final int sogou_dialog_divideline_color = 0x7f050080;

	public static final int sogou_dialog_reset_default_text_color = 0x7f050081;

	public static final int sogou_dialog_right_btn_color = 0x7f050082;

	public static final int sogou_dialog_title_color = 0x7f050083;

	public static final int sogou_dialog_window_background_color = 0x7f050084;

	public static final int sogou_error_tip_text_color = 0x7f050085;

	/**
	 * This transparent is 0x7f05008f, a different number from DrawableIds.transparent
	 * (0x7f0701f9). The names match, but the two values are not interchangeable.
	 */
	public static final int transparent = 0x7f05008f;

	public static final int white = 0x7f050090;

	public static final int white_gray = 0x7f050091;

}
