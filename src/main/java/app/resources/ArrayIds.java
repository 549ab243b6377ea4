/*
 * Integer constants that identify array entries by fixed id; each is a hex literal, and all share
 * the high half 0x7f02, with no methods or state.
 */
package app.resources;

/**
 * Final and holding only static constants. Each field is a compile-time constant, so Java copies
 * its value into every class that reads it, and a changed number takes effect there only after
 * those classes are recompiled.
 */
public final class ArrayIds {
	public static final int cloudinput_popup_list = 0x7f020000;

	public static final int cloudinput_popup_list_value = 0x7f020001;

	public static final int edit_cmd_list = 0x7f020002;

	public static final int gesture_code = 0x7f020003;

	public static final int gesture_key_name = 0x7f020004;

	public static final int gesture_name = 0x7f020005;

	public static final int gesture_options = 0x7f020006;

	public static final int gesture_stroke_color = 0x7f020007;

	public static final int gesture_stroke_color_value = 0x7f020008;

	public static final int ime_type_list = 0x7f020009;

	public static final int key_vibrate_level_1_device_list = 0x7f02000a;

	public static final int latin_case_mode = 0x7f02000b;

	public static final int person_name_mode_keyword = 0x7f02000d;

	public static final int province_array = 0x7f02000e;

	public static final int province_pinyin_array = 0x7f02000f;

	public static final int qwerty_dianhua_table = 0x7f020010;

	public static final int qwerty_pinyin_dianhua_table = 0x7f020011;

	public static final int show_popup_preview_list = 0x7f020013;

	public static final int show_popup_preview_list_value = 0x7f020014;

	public static final int signup_emails = 0x7f020015;

	public static final int stroke_type = 0x7f020016;

	public static final int symbol_categories = 0x7f020017;

	public static final int tip_content = 0x7f020018;

	public static final int tip_title = 0x7f020019;

}
