/*
 * Integer constants for drawable entries, hex literals whose high half is always 0x7f07, declared
 * as static fields only.
 */
package app.resources;

public final class DrawableIds {
	/**
	 * Values ascend as the names sort, but neighbouring fields can differ by more than one:
	 * bottom_layout_bg is 0x7f070058 and the next, button_day_bg_border, is 0x7f07005c.
	 */
	public static final int bottom_bar_bg = 0x7f070057;

	public static final int bottom_layout_bg = 0x7f070058;

	public static final int button_day_bg_border = 0x7f07005c;

	public static final int button_disable = 0x7f07005d;

	public static final int button_night_bg_border = 0x7f07005e;

	/**
	 * button_orange and its four variants take the five consecutive values 0x7f07005f to
	 * 0x7f070063, and the three button_white fields follow at 0x7f070064 to 0x7f070066.
	 */
	public static final int button_orange = 0x7f07005f;

	public static final int button_orange_line_normal = 0x7f070060;

	public static final int button_orange_line_pressed = 0x7f070061;

	public static final int button_orange_normal = 0x7f070062;

	public static final int button_orange_pressed = 0x7f070063;

	public static final int button_white = 0x7f070064;

	public static final int button_white_normal = 0x7f070065;

	public static final int button_white_pressed = 0x7f070066;

	public static final int custom_dialog_close_button = 0x7f07006b;

	public static final int custom_dialog_close_normal = 0x7f07006c;

	public static final int custom_dialog_close_press = 0x7f07006d;

	public static final int drawable_cell_cate_listitem_background = 0x7f070071;

	public static final int drawable_home_back = 0x7f070072;

	/**
	 * exp_download_btn also exists in ViewIds as 2131230819 (0x7f080063). The names are the same
	 * but the numbers differ, so the class prefix decides which one is meant.
	 */
	public static final int exp_download_btn = 0x7f070075;

	public static final int exp_download_progress_bar_bg = 0x7f070076;

	public static final int exp_download_progress_bar_fg = 0x7f070077;

	public static final int expression_download_progress_bar = 0x7f070078;

	/**
	 * Values jump here from 0x7f070078 to 0x7f0701b3, a step of 0x13b (315), so the low 16 bits of
	 * this class do not fit in one byte.
	 */
	public static final int gamekeyboard_keyboard_item_bg = 0x7f0701b3;

	public static final int home_back = 0x7f0701b6;

	public static final int image_photograph = 0x7f0701bd;

	public static final int ime_switch_photograph = 0x7f0701be;

	public static final int ime_switch_photograph_selected = 0x7f0701bf;

	public static final int location_icon = 0x7f0701c6;

	public static final int mycenter_author_go = 0x7f0701c8;

	public static final int ocr_exception_tip_text_color = 0x7f0701d5;

	public static final int progressbar_layer_list = 0x7f0701d6;

	public static final int refresh_disable = 0x7f0701d9;

	public static final int refresh_enable = 0x7f0701da;

	public static final int refresh_icon = 0x7f0701db;

	public static final int refresh_image_bg = 0x7f0701dc;

	/**
	 * running_dog_1 to _4 are consecutive, 0x7f0701e0 to 0x7f0701e3, so here suffix n matches
	 * 0x7f0701df + n.
	 */
	public static final int running_dog_1 = 0x7f0701e0;

	public static final int running_dog_2 = 0x7f0701e1;

	public static final int running_dog_3 = 0x7f0701e2;

	public static final int running_dog_4 = 0x7f0701e3;

	public static final int scroll_bar = 0x7f0701e4;

	public static final int send_bt_day_bg_border = 0x7f0701e5;

	public static final int send_bt_night_bg_border = 0x7f0701e6;

	public static final int setting_disable = 0x7f0701e7;

	public static final int setting_enable = 0x7f0701e8;

	public static final int setting_image_bg = 0x7f0701e9;

	public static final int setting_popupview_logo = 0x7f0701ea;

	public static final int sogou_error_img_blank_for_base = 0x7f0701eb;

	public static final int sogou_error_img_exception_for_base = 0x7f0701ec;

	public static final int sogou_error_img_no_network_for_base = 0x7f0701ed;

	public static final int sogou_error_img_no_result_for_base = 0x7f0701ee;

	public static final int sogou_loading_running_dog = 0x7f0701ef;

	public static final int sphrases_delete_btn = 0x7f0701f0;

	public static final int transparent = 0x7f0701f9;

}
