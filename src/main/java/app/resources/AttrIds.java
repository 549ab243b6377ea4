/*
 * Integer constants for attribute entries, each a hex literal in the 0x7f03 block, so none can
 * equal a value from the other constants classes.
 */
package app.resources;

public final class AttrIds {

	/**
	 * Values ascend in the order the names sort: bg_color 0x7f030043 comes just before
	 * bg_line_height 0x7f030044.
	 */
	public static final int bg_color = 0x7f030043;

	public static final int bg_line_height = 0x7f030044;

	public static final int button_border_bg_color = 0x7f030056;

	public static final int button_send_bg_border = 0x7f030057;

	public static final int fg_color = 0x7f030085;

	public static final int fg_line_height = 0x7f030086;

	public static final int ocr_bg_color = 0x7f0300b5;

	public static final int result_backgroud_color = 0x7f0300cb;

	public static final int send_button_bg_color = 0x7f0300d3;

	public static final int send_button_text_color = 0x7f0300d4;

	public static final int text_color = 0x7f0300f6;

	public static final int top_bottom_bar_color = 0x7f030110;

}
