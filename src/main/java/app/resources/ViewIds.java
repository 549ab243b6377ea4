/*
 * View id constants written in decimal, all between 2131230756 (0x7f080024) and 2131230967
 * (0x7f0800f7). Every one therefore sits in the 0x7f08 block and cannot equal an id from the other
 * constants classes.
 */
package app.resources;

public final class ViewIds {

	/**
	 * Values increase in alphabetical name order throughout the class, and bottom_divider_ly,
	 * first by name, has the smallest value.
	 */
	public static final int bottom_divider_ly =2131230756;

	/**
	 * btn_close, btn_left and btn_right are consecutive (2131230759 to 2131230761). The similarly
	 * named error_btn_left and error_btn_right are separate ids, 2131230802 and 2131230803.
	 */
	public static final int btn_close =2131230759;

	public static final int btn_left =2131230760;

	public static final int btn_right =2131230761;

	public static final int cate_cnt =2131230764;

	public static final int cate_name =2131230765;

	/**
	 * The fifteen cell_ constants fill 2131230766 to 2131230780 without a break. The layout id
	 * cell_search_list_footer in LayoutIds is a separate number from the cell_search_list_footer_
	 * view ids here.
	 */
	public static final int cell_count_decription =2131230766;

	public static final int cell_decription =2131230767;

	public static final int cell_description_layout =2131230768;

	public static final int cell_download_btn =2131230769;

	public static final int cell_download_btn_ly =2131230770;

	public static final int cell_downloading_progress_bar =2131230771;

	public static final int cell_list =2131230772;

	public static final int cell_list_item_divider =2131230773;

	public static final int cell_name =2131230774;

	public static final int cell_null =2131230775;

	public static final int cell_repo_list_ly =2131230776;

	public static final int cell_search_list_footer_more_btn =2131230777;

	public static final int cell_search_list_footer_progress_ly =2131230778;

	public static final int cell_search_list_footer_progressbar =2131230779;

	public static final int cell_search_list_footer_textview =2131230780;

	public static final int container_tabviews_hotdict =2131230784;

	public static final int devider =2131230793;

	/**
	 * The sixteen error_ constants, error_btn_left through error_two_button_ly, fill 2131230802 to
	 * 2131230817 with one value each.
	 */
	public static final int error_btn_left =2131230802;

	public static final int error_btn_right =2131230803;

	public static final int error_button_container =2131230804;

	public static final int error_button_refresh_image =2131230805;

	public static final int error_button_refresh_ly =2131230806;

	public static final int error_button_refresh_text =2131230807;

	public static final int error_button_setting_image =2131230808;

	public static final int error_button_setting_ly =2131230809;

	public static final int error_button_setting_text =2131230810;

	public static final int error_content =2131230811;

	public static final int error_image =2131230812;

	/**
	 * error_page (2131230813) is a view id in the 0x7f08 block. It is not the layout ids
	 * common_error_page or sogou_error_page, which lie in 0x7f0a.
	 */
	public static final int error_page =2131230813;

	public static final int error_single_button =2131230814;

	public static final int error_tip =2131230815;

	public static final int error_tips =2131230816;

	public static final int error_two_button_ly =2131230817;

	public static final int exp_divider_line =2131230818;

	public static final int exp_download_btn =2131230819;

	public static final int exp_repo_list_ly =2131230820;

	public static final int expression_decription =2131230823;

	public static final int expression_download_btn_ly =2131230824;

	public static final int expression_downloading_progress_bar =2131230825;

	public static final int expression_gif_mark =2131230826;

	public static final int expression_icon =2131230827;

	public static final int expression_icon_layout =2131230828;

	public static final int expression_item_layout =2131230829;

	public static final int expression_list =2131230830;

	public static final int expression_name =2131230831;

	public static final int expression_repo_description_layout =2131230832;

	public static final int iv_back =2131230848;

	public static final int iv_back_img =2131230849;

	public static final int iv_logo =2131230851;

	public static final int iv_right_img =2131230852;

	public static final int layout_buttons =2131230855;

	public static final int layout_title_area =2131230856;

	public static final int layout_top_bar =2131230857;

	/**
	 * lbs_dict_pro_list sorts before the lbsdictpro_ names because '_' (0x5f) comes before 'd' in
	 * character order. It therefore takes 2131230858, and the twelve lbsdictpro_ fields follow at
	 * 2131230859 to 2131230870.
	 */
	public static final int lbs_dict_pro_list =2131230858;

	public static final int lbsdictpro_city_count =2131230859;

	public static final int lbsdictpro_city_description_ly =2131230860;

	public static final int lbsdictpro_city_example =2131230861;

	public static final int lbsdictpro_city_name =2131230862;

	public static final int lbsdictpro_description_layout =2131230863;

	public static final int lbsdictpro_dict_ly =2131230864;

	public static final int lbsdictpro_download_btn =2131230865;

	public static final int lbsdictpro_download_btn_ly =2131230866;

	public static final int lbsdictpro_exp_list_layout =2131230867;

	public static final int lbsdictpro_item_layout =2131230868;

	public static final int lbsdictpro_location_icon =2131230869;

	public static final int lbsdictpro_progress_bar =2131230870;

	public static final int ll_tabs_hotdict =2131230877;

	public static final int loading_content =2131230878;

	public static final int loading_page =2131230879;

	public static final int loading_page_running_dog =2131230880;

	public static final int loading_text =2131230881;

	public static final int lv_download_dict =2131230882;

	public static final int main_layout =2131230883;

	public static final int network_error_page =2131230893;

	public static final int rl_dict_item =2131230906;

	public static final int rl_lbsdictpro_city_name =2131230907;

	public static final int root_layout =2131230908;

	public static final int sogou_loading_image =2131230928;

	public static final int tab_line_hotdict =2131230938;

	public static final int top_bar_divider =2131230950;

	public static final int tv_content =2131230955;

	public static final int tv_dict_item_delete =2131230956;

	public static final int tv_dict_item_desc =2131230957;

	public static final int tv_dict_item_num =2131230958;

	public static final int tv_dict_item_title =2131230959;

	/**
	 * The last run, tv_tab_celldict through tv_title, takes 2131230964 to 2131230967, so tv_title
	 * holds the largest value in the class.
	 */
	public static final int tv_tab_celldict =2131230964;

	public static final int tv_tab_dict_downloaded =2131230965;

	public static final int tv_tab_lbsdict =2131230966;

	public static final int tv_title =2131230967;

}
