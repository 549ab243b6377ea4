/*
 * Gives every string resource ID held in StringResourceIds a second, same-named public constant in
 * this class, so that code can reach those IDs through this class. Each field is static final and
 * is read from the StringResourceIds field with the identical name while this class is
 * initialized, so its value is settled then and cannot be reassigned afterward. The class has no
 * methods and shares no mutable state. Callers read the constants directly, so no order of calls
 * is involved.
 */
package app.config.keys;

import app.resources.StringResourceIds;

/**
 * 定义一组字符串资源 ID
 */
public final class PreferenceKeys {
    /**
     * Each constant here copies the StringResourceIds field with exactly the same name; no name is
     * shortened, prefixed or otherwise mapped. If a field is renamed or removed there, the
     * matching line here stops compiling until it is changed to match.
     */
    public static final int DBCSymbol = StringResourceIds.DBCSymbol;
    /**
     * Java names are case-sensitive, so the capitalised Pref_ constants are separate fields from
     * the lowercase pref_ constants further down. Each reads its own source field, even where the
     * rest of the name looks alike.
     */
    public static final int Pref_is_need_cell_assets = StringResourceIds.Pref_is_need_cell_assets;
    public static final int Pref_is_need_show_cell_welcome = StringResourceIds.Pref_is_need_show_cell_welcome;
    public static final int SBCSymbol = StringResourceIds.SBCSymbol;
    /**
     * From here on, the names start with a lowercase letter. The list is kept in ASCII order of
     * the names. That puts the three capitalised names above, and it sorts an underscore after
     * capital letters but before lowercase ones. Inserting a new constant at its sorted place
     * keeps this order.
     */
    public static final int accessibility_service_select = StringResourceIds.accessibility_service_select;
    public static final int accessibility_service_viewid = StringResourceIds.accessibility_service_viewid;
    public static final int account_based_info = StringResourceIds.account_based_info;
    public static final int account_login_type = StringResourceIds.account_login_type;
    public static final int account_sg_id = StringResourceIds.account_sg_id;
    public static final int account_user_id = StringResourceIds.account_user_id;
    public static final int anr_crash_count = StringResourceIds.anr_crash_count;
    public static final int anr_crash_instant_pingback_count = StringResourceIds.anr_crash_instant_pingback_count;
    public static final int auto_excute_for_one_hour = StringResourceIds.auto_excute_for_one_hour;
    public static final int back = StringResourceIds.back;
    public static final int btn_discard = StringResourceIds.btn_discard;
    public static final int btn_next = StringResourceIds.btn_next;
    /**
     * build_id and pref_build_id further down read two different StringResourceIds fields. Code
     * that wants one cannot use the other.
     */
    public static final int build_id = StringResourceIds.build_id;
    public static final int build_time = StringResourceIds.build_time;
    public static final int cancel = StringResourceIds.cancel;
    public static final int cell_count_fix = StringResourceIds.cell_count_fix;
    public static final int cell_dict_reco_date = StringResourceIds.cell_dict_reco_date;
    public static final int cell_excuted_install = StringResourceIds.cell_excuted_install;
    public static final int cell_excuted_uninstall = StringResourceIds.cell_excuted_uninstall;
    public static final int cell_no_sdcard = StringResourceIds.cell_no_sdcard;
    public static final int cell_no_sdcard_warning = StringResourceIds.cell_no_sdcard_warning;
    public static final int cell_storage_not_enough_warning = StringResourceIds.cell_storage_not_enough_warning;
    public static final int cell_toast_added = StringResourceIds.cell_toast_added;
    public static final int cell_toast_error_network = StringResourceIds.cell_toast_error_network;
    public static final int cell_toast_error_unknown = StringResourceIds.cell_toast_error_unknown;
    public static final int celldict_all_no_cell_download = StringResourceIds.celldict_all_no_cell_download;
    public static final int celldict_all_no_cell_guide = StringResourceIds.celldict_all_no_cell_guide;
    public static final int celldict_tab = StringResourceIds.celldict_tab;
    /**
     * celldict_web_url is a separate constant from pref_celldict_web_url further down, and each
     * reads its own source field. Replacing one with the other in calling code changes which
     * resource is looked up.
     */
    public static final int celldict_web_url = StringResourceIds.celldict_web_url;
    public static final int check_apk_validity = StringResourceIds.check_apk_validity;
    public static final int check_key = StringResourceIds.check_key;
    public static final int check_patch_update = StringResourceIds.check_patch_update;
    public static final int check_plugin_update = StringResourceIds.check_plugin_update;
    public static final int close = StringResourceIds.close;
    public static final int comma_cn = StringResourceIds.comma_cn;
    public static final int core_build = StringResourceIds.core_build;
    public static final int core_miji_entrance_pattern = StringResourceIds.core_miji_entrance_pattern;
    public static final int cover_install_count = StringResourceIds.cover_install_count;
    public static final int cu_download = StringResourceIds.cu_download;
    public static final int cu_download_fail = StringResourceIds.cu_download_fail;
    public static final int cu_iknew = StringResourceIds.cu_iknew;
    public static final int cu_importing = StringResourceIds.cu_importing;
    public static final int cu_loading = StringResourceIds.cu_loading;
    public static final int cu_more = StringResourceIds.cu_more;
    public static final int cu_network_unavailable = StringResourceIds.cu_network_unavailable;
    public static final int current_mobileqq_login_openid = StringResourceIds.current_mobileqq_login_openid;
    public static final int current_qq_openid = StringResourceIds.current_qq_openid;
    public static final int current_theme_name = StringResourceIds.current_theme_name;
    public static final int default_cell_dict_cat_count = StringResourceIds.default_cell_dict_cat_count;
    public static final int default_cu_dialog_content = StringResourceIds.default_cu_dialog_content;
    public static final int default_dict_item_desc = StringResourceIds.default_dict_item_desc;
    public static final int default_dict_item_number = StringResourceIds.default_dict_item_number;
    public static final int default_download_dict_item_title = StringResourceIds.default_download_dict_item_title;
    public static final int default_lbsdictpro_city_count = StringResourceIds.default_lbsdictpro_city_count;
    /**
     * These two default_test_mobile_net_ping_ constants and the pref_test_mobile_net_ping_cmd and
     * pref_test_mobile_net_ping_hosts constants further down share their suffixes, but they read
     * four distinct source fields.
     */
    public static final int default_test_mobile_net_ping_cmd = StringResourceIds.default_test_mobile_net_ping_cmd;
    public static final int default_test_mobile_net_ping_hosts = StringResourceIds.default_test_mobile_net_ping_hosts;
    public static final int delete = StringResourceIds.delete;
    public static final int dict_build = StringResourceIds.dict_build;
    public static final int dimproduct_kp_url = StringResourceIds.dimproduct_kp_url;
    public static final int direct_send_voice_qq_installed = StringResourceIds.direct_send_voice_qq_installed;
    /**
     * Reads its own field, separate from pref_double_input_getmore further down. That pref_
     * constant has no val_ counterpart among the val_double_input_ names.
     */
    public static final int double_input_getmore_url = StringResourceIds.double_input_getmore_url;
    public static final int download_refuse_key = StringResourceIds.download_refuse_key;
    public static final int entrance_home_tab_celldict = StringResourceIds.entrance_home_tab_celldict;
    public static final int entrance_home_tab_dict_downloaded = StringResourceIds.entrance_home_tab_dict_downloaded;
    public static final int entrance_home_tab_lbsdict = StringResourceIds.entrance_home_tab_lbsdict;
    public static final int entrance_home_tab_sphrases = StringResourceIds.entrance_home_tab_sphrases;
    public static final int error_msg_network_interrupt_cell = StringResourceIds.error_msg_network_interrupt_cell;
    public static final int error_msg_network_timeout_cell = StringResourceIds.error_msg_network_timeout_cell;
    public static final int error_msg_network_timeout_dict = StringResourceIds.error_msg_network_timeout_dict;
    public static final int error_msg_no_network = StringResourceIds.error_msg_no_network;
    public static final int error_msg_no_result_cell = StringResourceIds.error_msg_no_result_cell;
    public static final int error_msg_no_result_dict = StringResourceIds.error_msg_no_result_dict;
    public static final int error_refresh = StringResourceIds.error_refresh;
    public static final int error_set_network = StringResourceIds.error_set_network;
    public static final int expression_bottom_banner_show = StringResourceIds.expression_bottom_banner_show;
    public static final int expression_commit_data = StringResourceIds.expression_commit_data;
    public static final int expression_emoji_recent_num = StringResourceIds.expression_emoji_recent_num;
    public static final int expression_first_show_in_weixin_qq = StringResourceIds.expression_first_show_in_weixin_qq;
    public static final int expression_has_new_package = StringResourceIds.expression_has_new_package;
    public static final int expression_has_new_package_date = StringResourceIds.expression_has_new_package_date;
    public static final int expression_maimai_send_tip_show = StringResourceIds.expression_maimai_send_tip_show;
    public static final int expression_mtll_meihua_button_enable = StringResourceIds.expression_mtll_meihua_button_enable;
    public static final int expression_need_reload = StringResourceIds.expression_need_reload;
    public static final int expression_need_resort = StringResourceIds.expression_need_resort;
    public static final int expression_need_unzip = StringResourceIds.expression_need_unzip;
    public static final int expression_package_ad_info = StringResourceIds.expression_package_ad_info;
    public static final int expression_pic_hot_download_retry_time = StringResourceIds.expression_pic_hot_download_retry_time;
    public static final int expression_pic_hot_info_date = StringResourceIds.expression_pic_hot_info_date;
    public static final int expression_pic_hot_local_download_time = StringResourceIds.expression_pic_hot_local_download_time;
    public static final int expression_pic_recent_num = StringResourceIds.expression_pic_recent_num;
    public static final int expression_pic_show_hot_tab = StringResourceIds.expression_pic_show_hot_tab;
    public static final int expression_qq_guide_show_times = StringResourceIds.expression_qq_guide_show_times;
    public static final int expression_qq_recommend_tab_enable = StringResourceIds.expression_qq_recommend_tab_enable;
    public static final int expression_qutu_mtll_enable = StringResourceIds.expression_qutu_mtll_enable;
    public static final int expression_recommend_xml_date = StringResourceIds.expression_recommend_xml_date;
    public static final int expression_repo_date = StringResourceIds.expression_repo_date;
    public static final int expression_repo_pop_date = StringResourceIds.expression_repo_pop_date;
    public static final int expression_repo_pop_show_times = StringResourceIds.expression_repo_pop_show_times;
    public static final int expression_search_keyword_date = StringResourceIds.expression_search_keyword_date;
    public static final int expression_show_popupwindo = StringResourceIds.expression_show_popupwindo;
    public static final int expression_sogou_package_num = StringResourceIds.expression_sogou_package_num;
    public static final int expression_specialty_date = StringResourceIds.expression_specialty_date;
    public static final int expression_symbol_hot_info_date = StringResourceIds.expression_symbol_hot_info_date;
    public static final int expression_symbol_info_date = StringResourceIds.expression_symbol_info_date;
    public static final int expression_symbol_list_update_when_start = StringResourceIds.expression_symbol_list_update_when_start;
    public static final int expression_symbol_recent_num = StringResourceIds.expression_symbol_recent_num;
    public static final int expression_symbol_show_hot_tab = StringResourceIds.expression_symbol_show_hot_tab;
    public static final int expression_tab_scroll_reset = StringResourceIds.expression_tab_scroll_reset;
    public static final int expression_view_show_specific_expression = StringResourceIds.expression_view_show_specific_expression;
    public static final int expression_view_show_when_start = StringResourceIds.expression_view_show_when_start;
    public static final int expression_virtual_reco_date = StringResourceIds.expression_virtual_reco_date;
    public static final int expression_weixin_smile_max_version = StringResourceIds.expression_weixin_smile_max_version;
    public static final int expression_wxentry_height = StringResourceIds.expression_wxentry_height;
    public static final int expression_wxentry_scrollx = StringResourceIds.expression_wxentry_scrollx;
    public static final int expression_wxentry_selected_package = StringResourceIds.expression_wxentry_selected_package;
    public static final int flx_advertisement_whitelist_url = StringResourceIds.flx_advertisement_whitelist_url;
    public static final int hotdict_dialog_ad_list = StringResourceIds.hotdict_dialog_ad_list;
    /**
     * hotdict_web_url and pref_hotdict_web_url further down are two constants backed by two
     * different StringResourceIds fields.
     */
    public static final int hotdict_web_url = StringResourceIds.hotdict_web_url;
    public static final int hw_color_pen_version = StringResourceIds.hw_color_pen_version;
    public static final int hw_core_version = StringResourceIds.hw_core_version;
    public static final int hw_large_dict_version = StringResourceIds.hw_large_dict_version;
    public static final int hw_small_dict_version = StringResourceIds.hw_small_dict_version;
    public static final int ime_info_A = StringResourceIds.ime_info_A;
    public static final int ime_info_B = StringResourceIds.ime_info_B;
    public static final int info_first_page_hit = StringResourceIds.info_first_page_hit;
    public static final int info_first_use_time = StringResourceIds.info_first_use_time;
    public static final int info_first_word_hit = StringResourceIds.info_first_word_hit;
    public static final int info_googlefr_software_update = StringResourceIds.info_googlefr_software_update;
    public static final int info_hand_writing_parameter_changed = StringResourceIds.info_hand_writing_parameter_changed;
    public static final int info_is_first_in_setting = StringResourceIds.info_is_first_in_setting;
    public static final int info_is_first_use = StringResourceIds.info_is_first_use;
    public static final int info_last_check_obstacle_update_time = StringResourceIds.info_last_check_obstacle_update_time;
    public static final int info_last_network_type = StringResourceIds.info_last_network_type;
    public static final int info_last_update_alive_app_time = StringResourceIds.info_last_update_alive_app_time;
    public static final int info_last_update_alive_input_time = StringResourceIds.info_last_update_alive_input_time;
    public static final int info_last_update_alive_time = StringResourceIds.info_last_update_alive_time;
    public static final int info_last_update_netnotifi_time = StringResourceIds.info_last_update_netnotifi_time;
    public static final int info_last_upgrade_software_time = StringResourceIds.info_last_upgrade_software_time;
    public static final int info_lastest_apk_install_time = StringResourceIds.info_lastest_apk_install_time;
    public static final int info_lastest_auto_check_other = StringResourceIds.info_lastest_auto_check_other;
    public static final int info_lastest_auto_check_patch = StringResourceIds.info_lastest_auto_check_patch;
    public static final int info_lastest_auto_check_software = StringResourceIds.info_lastest_auto_check_software;
    public static final int info_lastest_dict_upgrade_gmt_time = StringResourceIds.info_lastest_dict_upgrade_gmt_time;
    public static final int info_lastest_dict_upgrade_send_time = StringResourceIds.info_lastest_dict_upgrade_send_time;
    public static final int info_lastest_dict_upgrade_time = StringResourceIds.info_lastest_dict_upgrade_time;
    public static final int info_lastest_force_check_patch = StringResourceIds.info_lastest_force_check_patch;
    public static final int info_lastest_game_list_request_time = StringResourceIds.info_lastest_game_list_request_time;
    public static final int info_lastest_mcd_cooper_request_time = StringResourceIds.info_lastest_mcd_cooper_request_time;
    public static final int info_lastest_obtain_mcd_cooper_time = StringResourceIds.info_lastest_obtain_mcd_cooper_time;
    public static final int info_lastest_open_platform_upgrade_time = StringResourceIds.info_lastest_open_platform_upgrade_time;
    public static final int info_lastest_platform_app_upgrade_time = StringResourceIds.info_lastest_platform_app_upgrade_time;
    public static final int info_lastest_platform_phantom_recommend_app_request_time = StringResourceIds.info_lastest_platform_phantom_recommend_app_request_time;
    public static final int info_lastest_platform_phantom_recommend_app_time_stamp = StringResourceIds.info_lastest_platform_phantom_recommend_app_time_stamp;
    public static final int info_lastest_recommend_app_upgrade_time = StringResourceIds.info_lastest_recommend_app_upgrade_time;
    public static final int info_lastest_try_update_net_switch = StringResourceIds.info_lastest_try_update_net_switch;
    public static final int info_lastest_update_net_notifi = StringResourceIds.info_lastest_update_net_notifi;
    public static final int info_lastest_update_net_switch = StringResourceIds.info_lastest_update_net_switch;
    public static final int info_lbs_last_check_netnotifi_time = StringResourceIds.info_lbs_last_check_netnotifi_time;
    public static final int info_lbs_last_update_netnotifi_time = StringResourceIds.info_lbs_last_update_netnotifi_time;
    public static final int info_lbs_netnotifi_on_closekb = StringResourceIds.info_lbs_netnotifi_on_closekb;
    public static final int info_lbs_netnotifi_on_notification = StringResourceIds.info_lbs_netnotifi_on_notification;
    public static final int info_lbs_netnotifi_on_toolbar = StringResourceIds.info_lbs_netnotifi_on_toolbar;
    public static final int info_lbs_netnotifi_xml_id = StringResourceIds.info_lbs_netnotifi_xml_id;
    public static final int info_mcd_cooper_activity_type = StringResourceIds.info_mcd_cooper_activity_type;
    public static final int info_mcd_cooper_already_started = StringResourceIds.info_mcd_cooper_already_started;
    public static final int info_mcd_cooper_at_least_one_valid = StringResourceIds.info_mcd_cooper_at_least_one_valid;
    public static final int info_mcd_cooper_btn_pressed_url = StringResourceIds.info_mcd_cooper_btn_pressed_url;
    public static final int info_mcd_cooper_btn_unpressed_url = StringResourceIds.info_mcd_cooper_btn_unpressed_url;
    public static final int info_mcd_cooper_descri_url = StringResourceIds.info_mcd_cooper_descri_url;
    public static final int info_mcd_cooper_end_time = StringResourceIds.info_mcd_cooper_end_time;
    public static final int info_mcd_cooper_item_list = StringResourceIds.info_mcd_cooper_item_list;
    public static final int info_mcd_cooper_lastest_netswitch = StringResourceIds.info_mcd_cooper_lastest_netswitch;
    public static final int info_mcd_cooper_need_download = StringResourceIds.info_mcd_cooper_need_download;
    public static final int info_mcd_cooper_newest_netswitch = StringResourceIds.info_mcd_cooper_newest_netswitch;
    public static final int info_mcd_cooper_recent_timer_time = StringResourceIds.info_mcd_cooper_recent_timer_time;
    public static final int info_mcd_cooper_show_limit = StringResourceIds.info_mcd_cooper_show_limit;
    public static final int info_mcd_cooper_show_times = StringResourceIds.info_mcd_cooper_show_times;
    public static final int info_mcd_cooper_start_time = StringResourceIds.info_mcd_cooper_start_time;
    public static final int info_netnotifi_on_closekb = StringResourceIds.info_netnotifi_on_closekb;
    public static final int info_netnotifi_on_notification = StringResourceIds.info_netnotifi_on_notification;
    public static final int info_netnotifi_on_toolbar = StringResourceIds.info_netnotifi_on_toolbar;
    public static final int info_netnotifi_xml_id = StringResourceIds.info_netnotifi_xml_id;
    public static final int info_new_recommend_app = StringResourceIds.info_new_recommend_app;
    public static final int info_papaya_user_token = StringResourceIds.info_papaya_user_token;
    public static final int info_recommend_app_pop_action = StringResourceIds.info_recommend_app_pop_action;
    public static final int info_recommend_app_pop_show = StringResourceIds.info_recommend_app_pop_show;
    public static final int info_recommend_app_pop_text = StringResourceIds.info_recommend_app_pop_text;
    public static final int info_recommend_app_tip_action = StringResourceIds.info_recommend_app_tip_action;
    public static final int info_recommend_app_tip_show = StringResourceIds.info_recommend_app_tip_show;
    public static final int info_recommend_app_tip_text = StringResourceIds.info_recommend_app_tip_text;
    public static final int info_stop_mcd_cooper = StringResourceIds.info_stop_mcd_cooper;
    public static final int info_total_hit = StringResourceIds.info_total_hit;
    public static final int info_traffic_monitor_last_statistic_time = StringResourceIds.info_traffic_monitor_last_statistic_time;
    public static final int info_traffic_monitor_last_total_receive = StringResourceIds.info_traffic_monitor_last_total_receive;
    public static final int info_traffic_monitor_last_total_send = StringResourceIds.info_traffic_monitor_last_total_send;
    public static final int info_traffic_monitor_mobile_network_receive = StringResourceIds.info_traffic_monitor_mobile_network_receive;
    public static final int info_traffic_monitor_mobile_network_send = StringResourceIds.info_traffic_monitor_mobile_network_send;
    public static final int info_traffic_monitor_start_time = StringResourceIds.info_traffic_monitor_start_time;
    public static final int info_traffic_monitor_statistic_time_length = StringResourceIds.info_traffic_monitor_statistic_time_length;
    public static final int info_traffic_monitor_switch = StringResourceIds.info_traffic_monitor_switch;
    public static final int info_traffic_monitor_wifi_receive = StringResourceIds.info_traffic_monitor_wifi_receive;
    public static final int info_traffic_monitor_wifi_send = StringResourceIds.info_traffic_monitor_wifi_send;
    public static final int inputmethod_change_count = StringResourceIds.inputmethod_change_count;
    public static final int insert = StringResourceIds.insert;
    public static final int instant_msg_base_url = StringResourceIds.instant_msg_base_url;
    public static final int instant_msg_icon_url = StringResourceIds.instant_msg_icon_url;
    public static final int internal_expression_need_unzip = StringResourceIds.internal_expression_need_unzip;
    public static final int is_qrcode_first_start = StringResourceIds.is_qrcode_first_start;
    public static final int iv_navigate_up = StringResourceIds.iv_navigate_up;
    public static final int keyboard_has_drawn = StringResourceIds.keyboard_has_drawn;
    public static final int last_anr_file_modify_time = StringResourceIds.last_anr_file_modify_time;
    public static final int last_check_no_use_qq_pcm_file_time = StringResourceIds.last_check_no_use_qq_pcm_file_time;
    public static final int last_crash_time = StringResourceIds.last_crash_time;
    public static final int last_native_crash_file_modify_time = StringResourceIds.last_native_crash_file_modify_time;
    public static final int last_phone_start_time = StringResourceIds.last_phone_start_time;
    public static final int last_send_anr_native_crash_instantpb_time = StringResourceIds.last_send_anr_native_crash_instantpb_time;
    public static final int last_send_fail_java_crash_log = StringResourceIds.last_send_fail_java_crash_log;
    public static final int last_send_fail_java_crash_type = StringResourceIds.last_send_fail_java_crash_type;
    public static final int lastest_start_map_collecter_time = StringResourceIds.lastest_start_map_collecter_time;
    public static final int lastest_upload_map_data_time = StringResourceIds.lastest_upload_map_data_time;
    public static final int latest_time_sending_internet_requests = StringResourceIds.latest_time_sending_internet_requests;
    public static final int latest_time_sending_internet_requests_wifi = StringResourceIds.latest_time_sending_internet_requests_wifi;
    public static final int lbs_item_size_end = StringResourceIds.lbs_item_size_end;
    public static final int lingdong_url_base = StringResourceIds.lingdong_url_base;
    public static final int more_cell_link = StringResourceIds.more_cell_link;
    public static final int more_theme_link = StringResourceIds.more_theme_link;
    public static final int msg_dict_contacts_cleared = StringResourceIds.msg_dict_contacts_cleared;
    public static final int msg_dict_contacts_imported1 = StringResourceIds.msg_dict_contacts_imported1;
    public static final int msg_dict_contacts_imported2 = StringResourceIds.msg_dict_contacts_imported2;
    public static final int msg_dict_contacts_imported_fail = StringResourceIds.msg_dict_contacts_imported_fail;
    public static final int msg_no_relative_activity = StringResourceIds.msg_no_relative_activity;
    public static final int msg_no_relative_service = StringResourceIds.msg_no_relative_service;
    public static final int msg_without_sd = StringResourceIds.msg_without_sd;
    public static final int mycenter_down_content_for_self = StringResourceIds.mycenter_down_content_for_self;
    public static final int mycenter_expression_downloaded = StringResourceIds.mycenter_expression_downloaded;
    public static final int mycenter_sync_dict_foreign_cnt_last = StringResourceIds.mycenter_sync_dict_foreign_cnt_last;
    public static final int mycenter_sync_dict_local_cnt_last = StringResourceIds.mycenter_sync_dict_local_cnt_last;
    public static final int mycenter_sync_dict_total_cnt_history = StringResourceIds.mycenter_sync_dict_total_cnt_history;
    public static final int mycenter_sync_dict_total_cnt_last = StringResourceIds.mycenter_sync_dict_total_cnt_last;
    public static final int mycenter_time_of_sync_dict_last = StringResourceIds.mycenter_time_of_sync_dict_last;
    public static final int mycenter_up_content_for_self = StringResourceIds.mycenter_up_content_for_self;
    public static final int native_crash_count = StringResourceIds.native_crash_count;
    public static final int native_crash_instant_pingback_count = StringResourceIds.native_crash_instant_pingback_count;
    public static final int need_force_extract_dict = StringResourceIds.need_force_extract_dict;
    public static final int need_force_extract_skinpacker = StringResourceIds.need_force_extract_skinpacker;
    public static final int need_force_extract_speex = StringResourceIds.need_force_extract_speex;
    public static final int need_force_extract_theme = StringResourceIds.need_force_extract_theme;
    public static final int offline_speech_download_url = StringResourceIds.offline_speech_download_url;
    public static final int offline_speech_func_total_tip_cnt = StringResourceIds.offline_speech_func_total_tip_cnt;
    public static final int ok = StringResourceIds.ok;
    public static final int online_speech_recognition_overtime = StringResourceIds.online_speech_recognition_overtime;
    public static final int open_platform_first_show = StringResourceIds.open_platform_first_show;
    public static final int open_platform_has_new_apps = StringResourceIds.open_platform_has_new_apps;
    public static final int open_platform_has_new_apps_date = StringResourceIds.open_platform_has_new_apps_date;
    public static final int open_platform_has_new_phantorecommend_apps = StringResourceIds.open_platform_has_new_phantorecommend_apps;
    public static final int open_platform_has_new_phantorecommend_apps_date = StringResourceIds.open_platform_has_new_phantorecommend_apps_date;
    public static final int open_platform_recommend_new_flag = StringResourceIds.open_platform_recommend_new_flag;
    public static final int patch_install_status = StringResourceIds.patch_install_status;
    public static final int patch_update_enable = StringResourceIds.patch_update_enable;
    public static final int period_cn = StringResourceIds.period_cn;
    public static final int permission_camera = StringResourceIds.permission_camera;
    public static final int permission_contace = StringResourceIds.permission_contace;
    public static final int permission_location = StringResourceIds.permission_location;
    public static final int permission_phone = StringResourceIds.permission_phone;
    public static final int permission_record_audio = StringResourceIds.permission_record_audio;
    public static final int permission_storage = StringResourceIds.permission_storage;
    public static final int phantom_recommend_downloadapp_diff_commonapp_url = StringResourceIds.phantom_recommend_downloadapp_diff_commonapp_url;
    public static final int phone_start_count = StringResourceIds.phone_start_count;
    public static final int ping_search_pingback_url = StringResourceIds.ping_search_pingback_url;
    public static final int ping_search_url = StringResourceIds.ping_search_url;
    public static final int pre_auto_check_recommend_theme = StringResourceIds.pre_auto_check_recommend_theme;
    public static final int pre_get_recommend_theme_time = StringResourceIds.pre_get_recommend_theme_time;
    public static final int pre_hot_cell_dict_update_time = StringResourceIds.pre_hot_cell_dict_update_time;
    public static final int pre_plantform_phantom_recommend_app_packagename_installed = StringResourceIds.pre_plantform_phantom_recommend_app_packagename_installed;
    public static final int pre_show_plantform_phantom_recommend_app_icon = StringResourceIds.pre_show_plantform_phantom_recommend_app_icon;
    public static final int pre_show_plantform_phantom_recommend_app_icon_in_function = StringResourceIds.pre_show_plantform_phantom_recommend_app_icon_in_function;
    public static final int pref_account = StringResourceIds.pref_account;
    public static final int pref_account_data_total_input_cnt = StringResourceIds.pref_account_data_total_input_cnt;
    public static final int pref_account_manager_entry = StringResourceIds.pref_account_manager_entry;
    public static final int pref_active_sogou_upd = StringResourceIds.pref_active_sogou_upd;
    public static final int pref_all_fuzzy = StringResourceIds.pref_all_fuzzy;
    public static final int pref_allow_auto_check_city = StringResourceIds.pref_allow_auto_check_city;
    public static final int pref_allow_check_recommend_data = StringResourceIds.pref_allow_check_recommend_data;
    public static final int pref_allow_data_connection = StringResourceIds.pref_allow_data_connection;
    public static final int pref_allow_get_location = StringResourceIds.pref_allow_get_location;
    public static final int pref_allow_use_personal_info = StringResourceIds.pref_allow_use_personal_info;
    public static final int pref_anr_collect_enable = StringResourceIds.pref_anr_collect_enable;
    public static final int pref_apk_market_enable = StringResourceIds.pref_apk_market_enable;
    public static final int pref_apk_market_in_receiver_enable = StringResourceIds.pref_apk_market_in_receiver_enable;
    public static final int pref_app_update_time = StringResourceIds.pref_app_update_time;
    public static final int pref_association_en_enable = StringResourceIds.pref_association_en_enable;
    public static final int pref_author_reward_enable = StringResourceIds.pref_author_reward_enable;
    public static final int pref_auto_active_mobile_tools = StringResourceIds.pref_auto_active_mobile_tools;
    public static final int pref_auto_cap = StringResourceIds.pref_auto_cap;
    public static final int pref_auto_check_lbs_info = StringResourceIds.pref_auto_check_lbs_info;
    public static final int pref_auto_get_phantom_recommend_app = StringResourceIds.pref_auto_get_phantom_recommend_app;
    public static final int pref_auto_hot_upgrade = StringResourceIds.pref_auto_hot_upgrade;
    public static final int pref_auto_software_upgrade_frequency = StringResourceIds.pref_auto_software_upgrade_frequency;
    public static final int pref_auto_space = StringResourceIds.pref_auto_space;
    public static final int pref_auto_suggest = StringResourceIds.pref_auto_suggest;
    public static final int pref_auto_update_alive = StringResourceIds.pref_auto_update_alive;
    public static final int pref_auto_update_alive_in_mobile_network = StringResourceIds.pref_auto_update_alive_in_mobile_network;
    public static final int pref_auto_update_netnotify_in_mobile_network = StringResourceIds.pref_auto_update_netnotify_in_mobile_network;
    public static final int pref_auto_update_obstacle = StringResourceIds.pref_auto_update_obstacle;
    public static final int pref_auto_update_tips = StringResourceIds.pref_auto_update_tips;
    public static final int pref_auto_upgrade_dict = StringResourceIds.pref_auto_upgrade_dict;
    public static final int pref_auto_upgrade_frequency = StringResourceIds.pref_auto_upgrade_frequency;
    public static final int pref_auto_upgrade_other = StringResourceIds.pref_auto_upgrade_other;
    public static final int pref_auto_upgrade_software = StringResourceIds.pref_auto_upgrade_software;
    public static final int pref_black_word_list_version = StringResourceIds.pref_black_word_list_version;
    public static final int pref_build_id = StringResourceIds.pref_build_id;
    public static final int pref_build_magic = StringResourceIds.pref_build_magic;
    public static final int pref_capture_cancel_switch = StringResourceIds.pref_capture_cancel_switch;
    public static final int pref_cell_installed = StringResourceIds.pref_cell_installed;
    public static final int pref_celldict_web_url = StringResourceIds.pref_celldict_web_url;
    public static final int pref_check_instant_msg_time = StringResourceIds.pref_check_instant_msg_time;
    public static final int pref_check_recommend_data_time = StringResourceIds.pref_check_recommend_data_time;
    public static final int pref_check_request_contact_permission = StringResourceIds.pref_check_request_contact_permission;
    public static final int pref_check_request_location_permission = StringResourceIds.pref_check_request_location_permission;
    public static final int pref_cht = StringResourceIds.pref_cht;
    public static final int pref_cht_input = StringResourceIds.pref_cht_input;
    public static final int pref_clear_user_dict = StringResourceIds.pref_clear_user_dict;
    public static final int pref_clipboard_item_nums = StringResourceIds.pref_clipboard_item_nums;
    public static final int pref_clipboard_words = StringResourceIds.pref_clipboard_words;
    public static final int pref_cloud_download_extra_dict_word_ver = StringResourceIds.pref_cloud_download_extra_dict_word_ver;
    public static final int pref_cloud_encrypt_wall = StringResourceIds.pref_cloud_encrypt_wall;
    public static final int pref_cloud_upload_user_data = StringResourceIds.pref_cloud_upload_user_data;
    public static final int pref_cloudinput_state_3g = StringResourceIds.pref_cloudinput_state_3g;
    public static final int pref_cloudinput_state_any = StringResourceIds.pref_cloudinput_state_any;
    public static final int pref_cloudinput_state_set = StringResourceIds.pref_cloudinput_state_set;
    public static final int pref_cloudinput_state_wifi = StringResourceIds.pref_cloudinput_state_wifi;
    public static final int pref_cn_ime_type = StringResourceIds.pref_cn_ime_type;
    public static final int pref_cn_prediction = StringResourceIds.pref_cn_prediction;
    public static final int pref_code_view_has_scrolled = StringResourceIds.pref_code_view_has_scrolled;
    public static final int pref_contact_dict_uud_file_md5_last = StringResourceIds.pref_contact_dict_uud_file_md5_last;
    public static final int pref_contact_upload_status = StringResourceIds.pref_contact_upload_status;
    public static final int pref_context_aware_adjust = StringResourceIds.pref_context_aware_adjust;
    public static final int pref_core_log_collect_enable = StringResourceIds.pref_core_log_collect_enable;
    public static final int pref_core_miji_enabled = StringResourceIds.pref_core_miji_enabled;
    public static final int pref_count_data_app_dir_enable = StringResourceIds.pref_count_data_app_dir_enable;
    public static final int pref_count_data_data_dir_enable = StringResourceIds.pref_count_data_data_dir_enable;
    public static final int pref_count_data_dir_emergent_enable = StringResourceIds.pref_count_data_dir_emergent_enable;
    public static final int pref_count_data_dir_enable = StringResourceIds.pref_count_data_dir_enable;
    public static final int pref_cur_cands_landscape_location = StringResourceIds.pref_cur_cands_landscape_location;
    public static final int pref_cur_cands_portrait_location = StringResourceIds.pref_cur_cands_portrait_location;
    public static final int pref_cur_fanlingxi_cat_file_name = StringResourceIds.pref_cur_fanlingxi_cat_file_name;
    public static final int pref_cur_kb_landscape_location = StringResourceIds.pref_cur_kb_landscape_location;
    public static final int pref_cur_kb_portrait_location = StringResourceIds.pref_cur_kb_portrait_location;
    public static final int pref_cur_kb_resize_info_landscape = StringResourceIds.pref_cur_kb_resize_info_landscape;
    public static final int pref_cur_kb_resize_info_portrait = StringResourceIds.pref_cur_kb_resize_info_portrait;
    public static final int pref_current_privilege_dict_upload_count = StringResourceIds.pref_current_privilege_dict_upload_count;
    public static final int pref_current_privilege_dict_upload_pseudo_timestamp = StringResourceIds.pref_current_privilege_dict_upload_pseudo_timestamp;
    public static final int pref_dark_keyboard_mode_enable = StringResourceIds.pref_dark_keyboard_mode_enable;
    public static final int pref_default_candidate_area_height = StringResourceIds.pref_default_candidate_area_height;
    public static final int pref_default_key_vibrate_value = StringResourceIds.pref_default_key_vibrate_value;
    public static final int pref_default_keymap_file = StringResourceIds.pref_default_keymap_file;
    public static final int pref_default_text_area_height = StringResourceIds.pref_default_text_area_height;
    public static final int pref_deleted_cell_dict = StringResourceIds.pref_deleted_cell_dict;
    public static final int pref_device_oaid = StringResourceIds.pref_device_oaid;
    public static final int pref_device_uuid = StringResourceIds.pref_device_uuid;
    public static final int pref_dian_hua = StringResourceIds.pref_dian_hua;
    public static final int pref_dict_autosync = StringResourceIds.pref_dict_autosync;
    public static final int pref_dict_clear = StringResourceIds.pref_dict_clear;
    public static final int pref_dict_contacts_autosync = StringResourceIds.pref_dict_contacts_autosync;
    public static final int pref_dict_contacts_autosync_new = StringResourceIds.pref_dict_contacts_autosync_new;
    public static final int pref_dict_contacts_clear = StringResourceIds.pref_dict_contacts_clear;
    public static final int pref_dict_contacts_prediction = StringResourceIds.pref_dict_contacts_prediction;
    public static final int pref_dict_contacts_sync = StringResourceIds.pref_dict_contacts_sync;
    public static final int pref_dict_download = StringResourceIds.pref_dict_download;
    public static final int pref_dict_download_url = StringResourceIds.pref_dict_download_url;
    public static final int pref_dict_operation_entry = StringResourceIds.pref_dict_operation_entry;
    public static final int pref_dict_time_for_showing_dialog_ad = StringResourceIds.pref_dict_time_for_showing_dialog_ad;
    public static final int pref_dict_upload = StringResourceIds.pref_dict_upload;
    public static final int pref_direct_send_voice_in_qq = StringResourceIds.pref_direct_send_voice_in_qq;
    public static final int pref_direct_send_voice_text_in_weixin = StringResourceIds.pref_direct_send_voice_text_in_weixin;
    public static final int pref_doactive_period = StringResourceIds.pref_doactive_period;
    public static final int pref_double_input = StringResourceIds.pref_double_input;
    /**
     * The nine pref_double_input_ constants from here through the xiaohe suffix share their
     * suffixes one for one with the nine val_double_input_ constants near the end. The suffixes
     * are abc, close, guobiao, microsoft, naturalcode, pinyin, purple, sogou and xiaohe. The
     * pref_double_input constant just above and pref_double_input_getmore have no val_
     * counterpart.
     */
    public static final int pref_double_input_abc = StringResourceIds.pref_double_input_abc;
    public static final int pref_double_input_close = StringResourceIds.pref_double_input_close;
    public static final int pref_double_input_getmore = StringResourceIds.pref_double_input_getmore;
    public static final int pref_double_input_guobiao = StringResourceIds.pref_double_input_guobiao;
    public static final int pref_double_input_microsoft = StringResourceIds.pref_double_input_microsoft;
    public static final int pref_double_input_naturalcode = StringResourceIds.pref_double_input_naturalcode;
    public static final int pref_double_input_pinyin = StringResourceIds.pref_double_input_pinyin;
    public static final int pref_double_input_purple = StringResourceIds.pref_double_input_purple;
    public static final int pref_double_input_sogou = StringResourceIds.pref_double_input_sogou;
    public static final int pref_double_input_xiaohe = StringResourceIds.pref_double_input_xiaohe;
    public static final int pref_download_hotdict_time = StringResourceIds.pref_download_hotdict_time;
    public static final int pref_download_tips_enable = StringResourceIds.pref_download_tips_enable;
    public static final int pref_emoji_update_date = StringResourceIds.pref_emoji_update_date;
    public static final int pref_emoji_update_download_status = StringResourceIds.pref_emoji_update_download_status;
    public static final int pref_emoji_update_load_update_res = StringResourceIds.pref_emoji_update_load_update_res;
    public static final int pref_emoji_update_res_name = StringResourceIds.pref_emoji_update_res_name;
    public static final int pref_emoji_update_status = StringResourceIds.pref_emoji_update_status;
    public static final int pref_emoji_update_user_have_see = StringResourceIds.pref_emoji_update_user_have_see;
    public static final int pref_en_ime_type = StringResourceIds.pref_en_ime_type;
    public static final int pref_en_qwerty_digit_mode = StringResourceIds.pref_en_qwerty_digit_mode;
    public static final int pref_enable_cht = StringResourceIds.pref_enable_cht;
    public static final int pref_entrance_app_reco_data = StringResourceIds.pref_entrance_app_reco_data;
    public static final int pref_entrance_app_reco_date = StringResourceIds.pref_entrance_app_reco_date;
    public static final int pref_entrance_app_tip_can_show = StringResourceIds.pref_entrance_app_tip_can_show;
    public static final int pref_entrance_dict_hint_data = StringResourceIds.pref_entrance_dict_hint_data;
    public static final int pref_entrance_dict_hint_date = StringResourceIds.pref_entrance_dict_hint_date;
    public static final int pref_entrance_expression_reco_data = StringResourceIds.pref_entrance_expression_reco_data;
    public static final int pref_entrance_expression_reco_date = StringResourceIds.pref_entrance_expression_reco_date;
    public static final int pref_entrance_home_hint_data = StringResourceIds.pref_entrance_home_hint_data;
    public static final int pref_entrance_home_hint_date = StringResourceIds.pref_entrance_home_hint_date;
    public static final int pref_entrance_hotdict_reco_data = StringResourceIds.pref_entrance_hotdict_reco_data;
    public static final int pref_entrance_hotdict_reco_date = StringResourceIds.pref_entrance_hotdict_reco_date;
    public static final int pref_entrance_mine_reco_data = StringResourceIds.pref_entrance_mine_reco_data;
    public static final int pref_entrance_mine_reco_date = StringResourceIds.pref_entrance_mine_reco_date;
    public static final int pref_entrance_theme_hint_data = StringResourceIds.pref_entrance_theme_hint_data;
    public static final int pref_entrance_theme_hint_date = StringResourceIds.pref_entrance_theme_hint_date;
    public static final int pref_entrance_theme_reco_data = StringResourceIds.pref_entrance_theme_reco_data;
    public static final int pref_entrance_theme_reco_date = StringResourceIds.pref_entrance_theme_reco_date;
    public static final int pref_explore_last_notify_time = StringResourceIds.pref_explore_last_notify_time;
    public static final int pref_explore_sdk_is_inited = StringResourceIds.pref_explore_sdk_is_inited;
    public static final int pref_explore_sdk_main_switcher_3_status = StringResourceIds.pref_explore_sdk_main_switcher_3_status;
    public static final int pref_explore_sdk_upush_switcher_status = StringResourceIds.pref_explore_sdk_upush_switcher_status;
    public static final int pref_explorer_allow_notify_interval = StringResourceIds.pref_explorer_allow_notify_interval;
    public static final int pref_expression_emoji_enable = StringResourceIds.pref_expression_emoji_enable;
    public static final int pref_expression_net_search_keyword = StringResourceIds.pref_expression_net_search_keyword;
    public static final int pref_expression_pic_enable = StringResourceIds.pref_expression_pic_enable;
    public static final int pref_expression_user_search_keyword = StringResourceIds.pref_expression_user_search_keyword;
    public static final int pref_fanlingxi_cat_timestamp = StringResourceIds.pref_fanlingxi_cat_timestamp;
    public static final int pref_fanlingxi_cat_update_address = StringResourceIds.pref_fanlingxi_cat_update_address;
    public static final int pref_fanlingxi_latest_cat_timestamp = StringResourceIds.pref_fanlingxi_latest_cat_timestamp;
    public static final int pref_fanlingxi_long_press_tips_show = StringResourceIds.pref_fanlingxi_long_press_tips_show;
    public static final int pref_fanlingxi_mode = StringResourceIds.pref_fanlingxi_mode;
    public static final int pref_fanlingxi_passive_mode = StringResourceIds.pref_fanlingxi_passive_mode;
    public static final int pref_fanlingxi_passive_net_switch_mode = StringResourceIds.pref_fanlingxi_passive_net_switch_mode;
    public static final int pref_fanlingxi_passive_tips_show = StringResourceIds.pref_fanlingxi_passive_tips_show;
    public static final int pref_fanlingxi_quick_type = StringResourceIds.pref_fanlingxi_quick_type;
    public static final int pref_fanlingxi_quick_type_key = StringResourceIds.pref_fanlingxi_quick_type_key;
    public static final int pref_fanlingxi_resource_extract_state = StringResourceIds.pref_fanlingxi_resource_extract_state;
    public static final int pref_fanlingxi_switch_state = StringResourceIds.pref_fanlingxi_switch_state;
    public static final int pref_first_install_fr = StringResourceIds.pref_first_install_fr;
    public static final int pref_first_send_voice_in_qq = StringResourceIds.pref_first_send_voice_in_qq;
    public static final int pref_first_show_voice_intro_window_in_qq = StringResourceIds.pref_first_show_voice_intro_window_in_qq;
    public static final int pref_first_show_voice_intro_window_in_weixin = StringResourceIds.pref_first_show_voice_intro_window_in_weixin;
    public static final int pref_flash_screen_enable = StringResourceIds.pref_flash_screen_enable;
    public static final int pref_flx_advertisement_whitelist_version = StringResourceIds.pref_flx_advertisement_whitelist_version;
    public static final int pref_flx_open_with_sogou_webview = StringResourceIds.pref_flx_open_with_sogou_webview;
    public static final int pref_fuzzy_ang_an = StringResourceIds.pref_fuzzy_ang_an;
    public static final int pref_fuzzy_c_ch = StringResourceIds.pref_fuzzy_c_ch;
    public static final int pref_fuzzy_eng_en = StringResourceIds.pref_fuzzy_eng_en;
    public static final int pref_fuzzy_h_f = StringResourceIds.pref_fuzzy_h_f;
    public static final int pref_fuzzy_iang_ian = StringResourceIds.pref_fuzzy_iang_ian;
    public static final int pref_fuzzy_ing_in = StringResourceIds.pref_fuzzy_ing_in;
    public static final int pref_fuzzy_k_g = StringResourceIds.pref_fuzzy_k_g;
    public static final int pref_fuzzy_n_l = StringResourceIds.pref_fuzzy_n_l;
    public static final int pref_fuzzy_r_l = StringResourceIds.pref_fuzzy_r_l;
    public static final int pref_fuzzy_s_sh = StringResourceIds.pref_fuzzy_s_sh;
    public static final int pref_fuzzy_settings = StringResourceIds.pref_fuzzy_settings;
    public static final int pref_fuzzy_status = StringResourceIds.pref_fuzzy_status;
    public static final int pref_fuzzy_uang_uan = StringResourceIds.pref_fuzzy_uang_uan;
    public static final int pref_fuzzy_z_zh = StringResourceIds.pref_fuzzy_z_zh;
    public static final int pref_game_last_ime_type_is_handwrite = StringResourceIds.pref_game_last_ime_type_is_handwrite;
    public static final int pref_gamekeboard_netswitch = StringResourceIds.pref_gamekeboard_netswitch;
    public static final int pref_gamekeboard_type = StringResourceIds.pref_gamekeboard_type;
    public static final int pref_gamekeyboad_height_current = StringResourceIds.pref_gamekeyboad_height_current;
    public static final int pref_gamekeyboad_mode_current = StringResourceIds.pref_gamekeyboad_mode_current;
    public static final int pref_gamekeyboad_mode_pre = StringResourceIds.pref_gamekeyboad_mode_pre;
    public static final int pref_gamekeyboad_width_current = StringResourceIds.pref_gamekeyboad_width_current;
    public static final int pref_gamekeyboad_x_center = StringResourceIds.pref_gamekeyboad_x_center;
    public static final int pref_gamekeyboad_x_drawposition = StringResourceIds.pref_gamekeyboad_x_drawposition;
    public static final int pref_gamekeyboad_y_center = StringResourceIds.pref_gamekeyboad_y_center;
    public static final int pref_gamekeyboad_y_drawposition = StringResourceIds.pref_gamekeyboad_y_drawposition;
    public static final int pref_gamekeyboard_switch = StringResourceIds.pref_gamekeyboard_switch;
    public static final int pref_gamepad_expression_tab_index = StringResourceIds.pref_gamepad_expression_tab_index;
    public static final int pref_gamepad_menu_index = StringResourceIds.pref_gamepad_menu_index;
    public static final int pref_gamepad_phrases_tab_index = StringResourceIds.pref_gamepad_phrases_tab_index;
    public static final int pref_gesture_action_can_selected = StringResourceIds.pref_gesture_action_can_selected;
    public static final int pref_gesture_color = StringResourceIds.pref_gesture_color;
    public static final int pref_gesture_enabled = StringResourceIds.pref_gesture_enabled;
    public static final int pref_gesture_list_activity = StringResourceIds.pref_gesture_list_activity;
    public static final int pref_gesture_release_time = StringResourceIds.pref_gesture_release_time;
    public static final int pref_gzip_decode_fail = StringResourceIds.pref_gzip_decode_fail;
    public static final int pref_has_copy_old_version_lbsdict = StringResourceIds.pref_has_copy_old_version_lbsdict;
    public static final int pref_has_slide_cursor = StringResourceIds.pref_has_slide_cursor;
    public static final int pref_hkb_cn_ime_type = StringResourceIds.pref_hkb_cn_ime_type;
    public static final int pref_hongrenguan_domain_url = StringResourceIds.pref_hongrenguan_domain_url;
    public static final int pref_hotdict_web_url = StringResourceIds.pref_hotdict_web_url;
    public static final int pref_huawei_xiaomi_default_browser_show_cnkeyboard = StringResourceIds.pref_huawei_xiaomi_default_browser_show_cnkeyboard;
    public static final int pref_hw_data_collection_url = StringResourceIds.pref_hw_data_collection_url;
    public static final int pref_hw_dict_url_view = StringResourceIds.pref_hw_dict_url_view;
    public static final int pref_hw_enabled = StringResourceIds.pref_hw_enabled;
    public static final int pref_hw_ime_type = StringResourceIds.pref_hw_ime_type;
    public static final int pref_hw_land_recognize_mode = StringResourceIds.pref_hw_land_recognize_mode;
    public static final int pref_hw_land_recognize_mode_new = StringResourceIds.pref_hw_land_recognize_mode_new;
    public static final int pref_hw_large_dict_enable = StringResourceIds.pref_hw_large_dict_enable;
    public static final int pref_hw_mark_pinyin_enabled = StringResourceIds.pref_hw_mark_pinyin_enabled;
    public static final int pref_hw_port_recognize_mode = StringResourceIds.pref_hw_port_recognize_mode;
    public static final int pref_hw_port_recognize_mode_new = StringResourceIds.pref_hw_port_recognize_mode_new;
    public static final int pref_hw_settings = StringResourceIds.pref_hw_settings;
    public static final int pref_hw_show_tip_overlap_enable = StringResourceIds.pref_hw_show_tip_overlap_enable;
    public static final int pref_hw_show_tip_sentence_enable = StringResourceIds.pref_hw_show_tip_sentence_enable;
    public static final int pref_hw_show_tip_singlechar_enable = StringResourceIds.pref_hw_show_tip_singlechar_enable;
    public static final int pref_hw_stroke_effect_set_new = StringResourceIds.pref_hw_stroke_effect_set_new;
    public static final int pref_hw_stroke_width = StringResourceIds.pref_hw_stroke_width;
    public static final int pref_ime_float_mode_land_location_x = StringResourceIds.pref_ime_float_mode_land_location_x;
    public static final int pref_ime_float_mode_land_location_y = StringResourceIds.pref_ime_float_mode_land_location_y;
    public static final int pref_ime_float_mode_land_status = StringResourceIds.pref_ime_float_mode_land_status;
    public static final int pref_ime_float_mode_port_location_x = StringResourceIds.pref_ime_float_mode_port_location_x;
    public static final int pref_ime_float_mode_port_location_y = StringResourceIds.pref_ime_float_mode_port_location_y;
    public static final int pref_ime_float_mode_port_status = StringResourceIds.pref_ime_float_mode_port_status;
    public static final int pref_ime_func_view_bg_color = StringResourceIds.pref_ime_func_view_bg_color;
    public static final int pref_ime_switch_setting = StringResourceIds.pref_ime_switch_setting;
    public static final int pref_imei_and_imsi_switch = StringResourceIds.pref_imei_and_imsi_switch;
    public static final int pref_import_local_cell_dict = StringResourceIds.pref_import_local_cell_dict;
    public static final int pref_import_mode = StringResourceIds.pref_import_mode;
    public static final int pref_improve_contact_data = StringResourceIds.pref_improve_contact_data;
    public static final int pref_improve_hmt_data = StringResourceIds.pref_improve_hmt_data;
    public static final int pref_input_settings_screen = StringResourceIds.pref_input_settings_screen;
    public static final int pref_installd_lbs_dicts = StringResourceIds.pref_installd_lbs_dicts;
    public static final int pref_installd_packagename_shortcutname = StringResourceIds.pref_installd_packagename_shortcutname;
    public static final int pref_installd_short_cut = StringResourceIds.pref_installd_short_cut;
    public static final int pref_instant_msg_update_version = StringResourceIds.pref_instant_msg_update_version;
    public static final int pref_interest_author_new_state_num = StringResourceIds.pref_interest_author_new_state_num;
    public static final int pref_interest_author_num = StringResourceIds.pref_interest_author_num;
    public static final int pref_is_download_hotdict = StringResourceIds.pref_is_download_hotdict;
    public static final int pref_is_first_time_copy = StringResourceIds.pref_is_first_time_copy;
    public static final int pref_is_first_time_copy_key = StringResourceIds.pref_is_first_time_copy_key;
    public static final int pref_is_has_new_tip_in_platform = StringResourceIds.pref_is_has_new_tip_in_platform;
    public static final int pref_is_has_recommend_theme = StringResourceIds.pref_is_has_recommend_theme;
    public static final int pref_is_need_compatible_clipboard = StringResourceIds.pref_is_need_compatible_clipboard;
    public static final int pref_is_normal_hotdict_xml = StringResourceIds.pref_is_normal_hotdict_xml;
    public static final int pref_is_open_clipboard = StringResourceIds.pref_is_open_clipboard;
    public static final int pref_is_show_english_switch_tip = StringResourceIds.pref_is_show_english_switch_tip;
    public static final int pref_is_show_expression_guide_view = StringResourceIds.pref_is_show_expression_guide_view;
    public static final int pref_is_show_expression_guide_view_symbol = StringResourceIds.pref_is_show_expression_guide_view_symbol;
    public static final int pref_is_show_expression_pic_tips = StringResourceIds.pref_is_show_expression_pic_tips;
    public static final int pref_is_show_expression_tips = StringResourceIds.pref_is_show_expression_tips;
    public static final int pref_is_show_photograph_switch_tip = StringResourceIds.pref_is_show_photograph_switch_tip;
    public static final int pref_is_show_transfer_merge_tip_show = StringResourceIds.pref_is_show_transfer_merge_tip_show;
    public static final int pref_kb_resize_init_landscape = StringResourceIds.pref_kb_resize_init_landscape;
    public static final int pref_kb_resize_init_portrait = StringResourceIds.pref_kb_resize_init_portrait;
    public static final int pref_kbd_setting_change = StringResourceIds.pref_kbd_setting_change;
    public static final int pref_key_enable_speech_agc = StringResourceIds.pref_key_enable_speech_agc;
    public static final int pref_key_logout = StringResourceIds.pref_key_logout;
    public static final int pref_key_offline_speech_open = StringResourceIds.pref_key_offline_speech_open;
    public static final int pref_key_offline_speech_switch = StringResourceIds.pref_key_offline_speech_switch;
    public static final int pref_key_register = StringResourceIds.pref_key_register;
    public static final int pref_key_speech_area = StringResourceIds.pref_key_speech_area;
    public static final int pref_key_voice_offline_online_mode = StringResourceIds.pref_key_voice_offline_online_mode;
    /**
     * The capital S in this name shows the ASCII order at work. When this name is compared with
     * pref_keyboard_choose_kb, the first difference is S against the underscore. S has the lower
     * code, so this line sorts first.
     */
    public static final int pref_keyboardSettings_screen = StringResourceIds.pref_keyboardSettings_screen;
    public static final int pref_keyboard_choose_kb = StringResourceIds.pref_keyboard_choose_kb;
    public static final int pref_keyboard_height = StringResourceIds.pref_keyboard_height;
    public static final int pref_keyboard_landscape = StringResourceIds.pref_keyboard_landscape;
    public static final int pref_keyboard_landscape_chinese = StringResourceIds.pref_keyboard_landscape_chinese;
    public static final int pref_keyboard_landscape_chinese_phone = StringResourceIds.pref_keyboard_landscape_chinese_phone;
    public static final int pref_keyboard_landscape_english = StringResourceIds.pref_keyboard_landscape_english;
    public static final int pref_keyboard_landscape_raw = StringResourceIds.pref_keyboard_landscape_raw;
    public static final int pref_keyboard_landscape_raw_phone = StringResourceIds.pref_keyboard_landscape_raw_phone;
    public static final int pref_keyboard_landscape_wubi = StringResourceIds.pref_keyboard_landscape_wubi;
    public static final int pref_keyboard_mode_per_ime = StringResourceIds.pref_keyboard_mode_per_ime;
    public static final int pref_keyboard_portrait = StringResourceIds.pref_keyboard_portrait;
    public static final int pref_keyboard_portrait_chinese = StringResourceIds.pref_keyboard_portrait_chinese;
    public static final int pref_keyboard_portrait_chinese_qwerty = StringResourceIds.pref_keyboard_portrait_chinese_qwerty;
    public static final int pref_keyboard_portrait_english = StringResourceIds.pref_keyboard_portrait_english;
    public static final int pref_keyboard_portrait_raw = StringResourceIds.pref_keyboard_portrait_raw;
    public static final int pref_keyboard_portrait_raw_qwerty = StringResourceIds.pref_keyboard_portrait_raw_qwerty;
    public static final int pref_keyboard_portrait_wubi = StringResourceIds.pref_keyboard_portrait_wubi;
    public static final int pref_keyboard_raw_mode = StringResourceIds.pref_keyboard_raw_mode;
    /**
     * pref_keyboard_switch_animation_enable comes before pref_keyboardfeedback_vibration_switch
     * because, at the first differing character, the underscore sorts before the lowercase f.
     */
    public static final int pref_keyboard_switch_animation_enable = StringResourceIds.pref_keyboard_switch_animation_enable;
    public static final int pref_keyboardfeedback_vibration_switch = StringResourceIds.pref_keyboardfeedback_vibration_switch;
    public static final int pref_keyboardfeedback_volume_switch = StringResourceIds.pref_keyboardfeedback_volume_switch;
    public static final int pref_keymap_file = StringResourceIds.pref_keymap_file;
    public static final int pref_keyupdate_request_period = StringResourceIds.pref_keyupdate_request_period;
    public static final int pref_keyword_op_enable = StringResourceIds.pref_keyword_op_enable;
    public static final int pref_kill_hotwords_process_delay_times = StringResourceIds.pref_kill_hotwords_process_delay_times;
    public static final int pref_last_active_sogou_upd_time = StringResourceIds.pref_last_active_sogou_upd_time;
    public static final int pref_last_anr_file_time = StringResourceIds.pref_last_anr_file_time;
    public static final int pref_last_check_city_time = StringResourceIds.pref_last_check_city_time;
    public static final int pref_last_check_entrance_recommend = StringResourceIds.pref_last_check_entrance_recommend;
    public static final int pref_last_check_lbs_time = StringResourceIds.pref_last_check_lbs_time;
    public static final int pref_last_contact_imported_num = StringResourceIds.pref_last_contact_imported_num;
    public static final int pref_last_contact_imported_time = StringResourceIds.pref_last_contact_imported_time;
    public static final int pref_last_contacts_info_md5 = StringResourceIds.pref_last_contacts_info_md5;
    public static final int pref_last_data_data_dir_size = StringResourceIds.pref_last_data_data_dir_size;
    public static final int pref_last_date_theme_advertisement = StringResourceIds.pref_last_date_theme_advertisement;
    public static final int pref_last_date_theme_main = StringResourceIds.pref_last_date_theme_main;
    public static final int pref_last_date_theme_recommend = StringResourceIds.pref_last_date_theme_recommend;
    public static final int pref_last_date_theme_sort = StringResourceIds.pref_last_date_theme_sort;
    public static final int pref_last_doactive_time = StringResourceIds.pref_last_doactive_time;
    /**
     * The name keeps its double underscore exactly as the source field spells it. The right-hand
     * side looks up the identically named StringResourceIds field, so the two spellings must stay
     * the same.
     */
    public static final int pref_last_invoke_halfyear_upgrade__tip_time = StringResourceIds.pref_last_invoke_halfyear_upgrade__tip_time;
    public static final int pref_last_load_hotdict_webview_time = StringResourceIds.pref_last_load_hotdict_webview_time;
    public static final int pref_last_location_and_notify_times = StringResourceIds.pref_last_location_and_notify_times;
    public static final int pref_last_privilege_dict_request_system_timestamp = StringResourceIds.pref_last_privilege_dict_request_system_timestamp;
    public static final int pref_last_privilege_dict_upload_count = StringResourceIds.pref_last_privilege_dict_upload_count;
    public static final int pref_last_privilege_dict_upload_pseudo_timestamp = StringResourceIds.pref_last_privilege_dict_upload_pseudo_timestamp;
    public static final int pref_last_privilege_dict_upload_system_timestamp = StringResourceIds.pref_last_privilege_dict_upload_system_timestamp;
    public static final int pref_last_privilege_dict_upload_timestamp = StringResourceIds.pref_last_privilege_dict_upload_timestamp;
    public static final int pref_last_pull_refresh_hotdict_time = StringResourceIds.pref_last_pull_refresh_hotdict_time;
    public static final int pref_last_request_contact_time = StringResourceIds.pref_last_request_contact_time;
    public static final int pref_last_request_location_time = StringResourceIds.pref_last_request_location_time;
    public static final int pref_last_save_height = StringResourceIds.pref_last_save_height;
    public static final int pref_last_save_mode = StringResourceIds.pref_last_save_mode;
    public static final int pref_last_scan_data_dir_time = StringResourceIds.pref_last_scan_data_dir_time;
    public static final int pref_last_send_error_log_time = StringResourceIds.pref_last_send_error_log_time;
    public static final int pref_last_send_handwriting_data_time = StringResourceIds.pref_last_send_handwriting_data_time;
    public static final int pref_last_send_voice_offline_pingback_time = StringResourceIds.pref_last_send_voice_offline_pingback_time;
    public static final int pref_last_show_slide_guide_time = StringResourceIds.pref_last_show_slide_guide_time;
    public static final int pref_last_sms_id_transfered_to_mms = StringResourceIds.pref_last_sms_id_transfered_to_mms;
    public static final int pref_last_start_alarm_time_to_check_status = StringResourceIds.pref_last_start_alarm_time_to_check_status;
    public static final int pref_last_theme_advertisement_md5 = StringResourceIds.pref_last_theme_advertisement_md5;
    public static final int pref_last_theme_recommend_md5 = StringResourceIds.pref_last_theme_recommend_md5;
    public static final int pref_last_time_of_excute_for_four_hour = StringResourceIds.pref_last_time_of_excute_for_four_hour;
    public static final int pref_last_time_of_excute_for_half_day = StringResourceIds.pref_last_time_of_excute_for_half_day;
    public static final int pref_last_time_of_excute_for_one_day = StringResourceIds.pref_last_time_of_excute_for_one_day;
    public static final int pref_last_time_of_excute_for_one_hour = StringResourceIds.pref_last_time_of_excute_for_one_hour;
    public static final int pref_last_time_of_excute_for_one_week = StringResourceIds.pref_last_time_of_excute_for_one_week;
    public static final int pref_last_time_of_excute_for_six_hour = StringResourceIds.pref_last_time_of_excute_for_six_hour;
    public static final int pref_last_try_sent_data_count_time = StringResourceIds.pref_last_try_sent_data_count_time;
    public static final int pref_last_try_upload_data_file_time = StringResourceIds.pref_last_try_upload_data_file_time;
    public static final int pref_last_update_entrance_recommend = StringResourceIds.pref_last_update_entrance_recommend;
    public static final int pref_last_update_flx_whitelist_success_time = StringResourceIds.pref_last_update_flx_whitelist_success_time;
    public static final int pref_last_update_flx_whitelist_time = StringResourceIds.pref_last_update_flx_whitelist_time;
    public static final int pref_last_update_theme_widget_time = StringResourceIds.pref_last_update_theme_widget_time;
    public static final int pref_last_upgrade_dict_time = StringResourceIds.pref_last_upgrade_dict_time;
    public static final int pref_last_upload_service_time = StringResourceIds.pref_last_upload_service_time;
    public static final int pref_lats_sent_sms_id = StringResourceIds.pref_lats_sent_sms_id;
    public static final int pref_launcher_authority = StringResourceIds.pref_launcher_authority;
    public static final int pref_lbs_dict_download = StringResourceIds.pref_lbs_dict_download;
    public static final int pref_lbs_dict_installed = StringResourceIds.pref_lbs_dict_installed;
    public static final int pref_lbs_info = StringResourceIds.pref_lbs_info;
    public static final int pref_lbs_netnotify_request_period = StringResourceIds.pref_lbs_netnotify_request_period;
    public static final int pref_learn_word_state_set = StringResourceIds.pref_learn_word_state_set;
    public static final int pref_lingxi_mode = StringResourceIds.pref_lingxi_mode;
    public static final int pref_lingxi_search_engine = StringResourceIds.pref_lingxi_search_engine;
    public static final int pref_lingxi_switch_enable = StringResourceIds.pref_lingxi_switch_enable;
    public static final int pref_logon = StringResourceIds.pref_logon;
    public static final int pref_mac_address_switch = StringResourceIds.pref_mac_address_switch;
    public static final int pref_map_location_data_enable = StringResourceIds.pref_map_location_data_enable;
    public static final int pref_message_notify_key = StringResourceIds.pref_message_notify_key;
    public static final int pref_message_notify_switch = StringResourceIds.pref_message_notify_switch;
    public static final int pref_miui_font_size = StringResourceIds.pref_miui_font_size;
    public static final int pref_mobile_tools_sdk_is_delayed = StringResourceIds.pref_mobile_tools_sdk_is_delayed;
    public static final int pref_multimedia_alert_type = StringResourceIds.pref_multimedia_alert_type;
    public static final int pref_multimedia_auto_download_limit = StringResourceIds.pref_multimedia_auto_download_limit;
    public static final int pref_multimedia_input_allow_gprs = StringResourceIds.pref_multimedia_input_allow_gprs;
    public static final int pref_multimedia_input_allow_wifi = StringResourceIds.pref_multimedia_input_allow_wifi;
    public static final int pref_mycenter_friends_up_down_cache = StringResourceIds.pref_mycenter_friends_up_down_cache;
    public static final int pref_mycenter_grade_pk_tip = StringResourceIds.pref_mycenter_grade_pk_tip;
    public static final int pref_mycenter_input_statis_open_guess_result = StringResourceIds.pref_mycenter_input_statis_open_guess_result;
    public static final int pref_mycenter_input_statis_see_my_tags_enabled = StringResourceIds.pref_mycenter_input_statis_see_my_tags_enabled;
    public static final int pref_mycenter_input_statis_world_rank = StringResourceIds.pref_mycenter_input_statis_world_rank;
    public static final int pref_mycenter_input_statis_world_rank_descri = StringResourceIds.pref_mycenter_input_statis_world_rank_descri;
    public static final int pref_mycenter_last_request_success_time = StringResourceIds.pref_mycenter_last_request_success_time;
    public static final int pref_mycenter_medal_got_list = StringResourceIds.pref_mycenter_medal_got_list;
    public static final int pref_mycenter_medal_pk_tip = StringResourceIds.pref_mycenter_medal_pk_tip;
    public static final int pref_native_crash_collect_enable = StringResourceIds.pref_native_crash_collect_enable;
    public static final int pref_need_to_copy_themes = StringResourceIds.pref_need_to_copy_themes;
    public static final int pref_net_switch_on = StringResourceIds.pref_net_switch_on;
    public static final int pref_netnotify_user_action_mark = StringResourceIds.pref_netnotify_user_action_mark;
    public static final int pref_netswitch_close_explore_upush = StringResourceIds.pref_netswitch_close_explore_upush;
    public static final int pref_new_cloudinput_state_set = StringResourceIds.pref_new_cloudinput_state_set;
    public static final int pref_new_dict_contacts = StringResourceIds.pref_new_dict_contacts;
    public static final int pref_new_version_software_file_name = StringResourceIds.pref_new_version_software_file_name;
    public static final int pref_next_contact_imported_time = StringResourceIds.pref_next_contact_imported_time;
    public static final int pref_night_mode = StringResourceIds.pref_night_mode;
    public static final int pref_notif_auto_upgrade = StringResourceIds.pref_notif_auto_upgrade;
    public static final int pref_obstacle_setting_key = StringResourceIds.pref_obstacle_setting_key;
    public static final int pref_ocr_content_info = StringResourceIds.pref_ocr_content_info;
    public static final int pref_ocr_crop_image_send_immediately = StringResourceIds.pref_ocr_crop_image_send_immediately;
    public static final int pref_ocr_should_show_keyboard_switch_view = StringResourceIds.pref_ocr_should_show_keyboard_switch_view;
    public static final int pref_offline_speech_switch_value = StringResourceIds.pref_offline_speech_switch_value;
    public static final int pref_open_platform_tip_first_show = StringResourceIds.pref_open_platform_tip_first_show;
    public static final int pref_open_platform_user_data = StringResourceIds.pref_open_platform_user_data;
    public static final int pref_password = StringResourceIds.pref_password;
    public static final int pref_patch_upgrade_switch = StringResourceIds.pref_patch_upgrade_switch;
    public static final int pref_pc_auto_sync_dict = StringResourceIds.pref_pc_auto_sync_dict;
    public static final int pref_pc_dict_hid_md5 = StringResourceIds.pref_pc_dict_hid_md5;
    public static final int pref_pc_grade_info = StringResourceIds.pref_pc_grade_info;
    public static final int pref_pc_home_entry_flag = StringResourceIds.pref_pc_home_entry_flag;
    public static final int pref_pc_merge = StringResourceIds.pref_pc_merge;
    public static final int pref_pc_my_medals_tip = StringResourceIds.pref_pc_my_medals_tip;
    public static final int pref_pc_my_medals_tip_highlight = StringResourceIds.pref_pc_my_medals_tip_highlight;
    public static final int pref_pc_my_medals_url = StringResourceIds.pref_pc_my_medals_url;
    public static final int pref_pc_sync_dict_last_time = StringResourceIds.pref_pc_sync_dict_last_time;
    public static final int pref_pc_theme_bitmap_cut_alpha = StringResourceIds.pref_pc_theme_bitmap_cut_alpha;
    public static final int pref_pc_theme_bitmap_cut_brightness = StringResourceIds.pref_pc_theme_bitmap_cut_brightness;
    public static final int pref_pc_theme_bitmap_cut_color = StringResourceIds.pref_pc_theme_bitmap_cut_color;
    public static final int pref_pc_theme_bitmap_cut_enable = StringResourceIds.pref_pc_theme_bitmap_cut_enable;
    public static final int pref_pc_theme_bitmap_cut_path = StringResourceIds.pref_pc_theme_bitmap_cut_path;
    public static final int pref_pc_theme_cand_horizontal_tile = StringResourceIds.pref_pc_theme_cand_horizontal_tile;
    public static final int pref_pc_theme_cand_vertical_tile = StringResourceIds.pref_pc_theme_cand_vertical_tile;
    public static final int pref_pc_theme_keyboard_horizontal_tile = StringResourceIds.pref_pc_theme_keyboard_horizontal_tile;
    public static final int pref_pc_theme_keyboard_vertical_tile = StringResourceIds.pref_pc_theme_keyboard_vertical_tile;
    public static final int pref_pc_theme_name = StringResourceIds.pref_pc_theme_name;
    public static final int pref_pc_upload_data_status = StringResourceIds.pref_pc_upload_data_status;
    public static final int pref_per_ime_landscape_status = StringResourceIds.pref_per_ime_landscape_status;
    public static final int pref_per_ime_portrait_status = StringResourceIds.pref_per_ime_portrait_status;
    public static final int pref_phone_correct_enable = StringResourceIds.pref_phone_correct_enable;
    public static final int pref_phone_correct_marker_enable = StringResourceIds.pref_phone_correct_marker_enable;
    public static final int pref_phone_keyboard_apostrophe = StringResourceIds.pref_phone_keyboard_apostrophe;
    public static final int pref_popup_gap = StringResourceIds.pref_popup_gap;
    public static final int pref_privilege_dict_system_time = StringResourceIds.pref_privilege_dict_system_time;
    public static final int pref_privilege_dict_task_ready = StringResourceIds.pref_privilege_dict_task_ready;
    public static final int pref_push_controll_status = StringResourceIds.pref_push_controll_status;
    public static final int pref_push_sogou_launcher_switcher = StringResourceIds.pref_push_sogou_launcher_switcher;
    public static final int pref_pushmanager_enable_explore_control_upush = StringResourceIds.pref_pushmanager_enable_explore_control_upush;
    public static final int pref_pushmanager_enable_status = StringResourceIds.pref_pushmanager_enable_status;
    public static final int pref_quick_translate_enable = StringResourceIds.pref_quick_translate_enable;
    public static final int pref_qwerty_autosuggest_en = StringResourceIds.pref_qwerty_autosuggest_en;
    public static final int pref_qwerty_autosuggest_py = StringResourceIds.pref_qwerty_autosuggest_py;
    public static final int pref_qwerty_correct_enable = StringResourceIds.pref_qwerty_correct_enable;
    public static final int pref_qwerty_correct_marker_enable = StringResourceIds.pref_qwerty_correct_marker_enable;
    public static final int pref_random_id = StringResourceIds.pref_random_id;
    public static final int pref_rare_word = StringResourceIds.pref_rare_word;
    public static final int pref_recommend_data_code = StringResourceIds.pref_recommend_data_code;
    public static final int pref_recommend_type = StringResourceIds.pref_recommend_type;
    public static final int pref_refresh_hotdict_time = StringResourceIds.pref_refresh_hotdict_time;
    public static final int pref_request_location_times = StringResourceIds.pref_request_location_times;
    public static final int pref_resolution = StringResourceIds.pref_resolution;
    public static final int pref_root_settings = StringResourceIds.pref_root_settings;
    public static final int pref_saved_ime_type = StringResourceIds.pref_saved_ime_type;
    public static final int pref_second_dex_loaded = StringResourceIds.pref_second_dex_loaded;
    public static final int pref_send_fanlingxi_pingback = StringResourceIds.pref_send_fanlingxi_pingback;
    public static final int pref_send_smart_search_pingback = StringResourceIds.pref_send_smart_search_pingback;
    public static final int pref_setting_changed = StringResourceIds.pref_setting_changed;
    public static final int pref_setting_is_changed = StringResourceIds.pref_setting_is_changed;
    public static final int pref_settings_reset = StringResourceIds.pref_settings_reset;
    public static final int pref_show_entrance_recommend_new_tip = StringResourceIds.pref_show_entrance_recommend_new_tip;
    public static final int pref_show_expression_download_tip = StringResourceIds.pref_show_expression_download_tip;
    public static final int pref_show_expression_tips_on_function = StringResourceIds.pref_show_expression_tips_on_function;
    public static final int pref_show_float_mode_toast = StringResourceIds.pref_show_float_mode_toast;
    public static final int pref_show_float_mode_toast_times = StringResourceIds.pref_show_float_mode_toast_times;
    public static final int pref_show_highlight_slide_label = StringResourceIds.pref_show_highlight_slide_label;
    public static final int pref_show_installd_lbs_dicts = StringResourceIds.pref_show_installd_lbs_dicts;
    public static final int pref_show_popup_preview = StringResourceIds.pref_show_popup_preview;
    public static final int pref_show_popup_preview_set = StringResourceIds.pref_show_popup_preview_set;
    public static final int pref_show_recommend_theme = StringResourceIds.pref_show_recommend_theme;
    public static final int pref_show_slide_guide_times = StringResourceIds.pref_show_slide_guide_times;
    public static final int pref_show_symbol_download_tip = StringResourceIds.pref_show_symbol_download_tip;
    public static final int pref_show_theme_download_tip = StringResourceIds.pref_show_theme_download_tip;
    public static final int pref_sim_num = StringResourceIds.pref_sim_num;
    public static final int pref_skb_cn_ime_type = StringResourceIds.pref_skb_cn_ime_type;
    public static final int pref_skin_animation_enable = StringResourceIds.pref_skin_animation_enable;
    public static final int pref_skin_download_rank_info_date = StringResourceIds.pref_skin_download_rank_info_date;
    public static final int pref_skin_foreground_enable = StringResourceIds.pref_skin_foreground_enable;
    public static final int pref_slide_input_enable = StringResourceIds.pref_slide_input_enable;
    public static final int pref_slide_keyboard_enable = StringResourceIds.pref_slide_keyboard_enable;
    public static final int pref_slide_move_candidates_enable = StringResourceIds.pref_slide_move_candidates_enable;
    public static final int pref_slide_move_cursor_enable = StringResourceIds.pref_slide_move_cursor_enable;
    public static final int pref_smart_correct_setting = StringResourceIds.pref_smart_correct_setting;
    public static final int pref_smart_keyboard_enable = StringResourceIds.pref_smart_keyboard_enable;
    public static final int pref_smart_search_bg_color = StringResourceIds.pref_smart_search_bg_color;
    public static final int pref_smart_search_config_number = StringResourceIds.pref_smart_search_config_number;
    public static final int pref_smart_search_mode = StringResourceIds.pref_smart_search_mode;
    public static final int pref_sms_share = StringResourceIds.pref_sms_share;
    public static final int pref_software_statistic_enabled = StringResourceIds.pref_software_statistic_enabled;
    public static final int pref_sogou_hw_api_version = StringResourceIds.pref_sogou_hw_api_version;
    public static final int pref_sogou_hw_core_version = StringResourceIds.pref_sogou_hw_core_version;
    public static final int pref_sogou_hw_dict_version = StringResourceIds.pref_sogou_hw_dict_version;
    public static final int pref_sogou_ime_core_upgrade = StringResourceIds.pref_sogou_ime_core_upgrade;
    public static final int pref_sogou_ime_friend_share = StringResourceIds.pref_sogou_ime_friend_share;
    public static final int pref_sogou_ime_full_version_download = StringResourceIds.pref_sogou_ime_full_version_download;
    public static final int pref_sogou_no_default_xml_date = StringResourceIds.pref_sogou_no_default_xml_date;
    public static final int pref_sound_magic_value = StringResourceIds.pref_sound_magic_value;
    public static final int pref_sound_value = StringResourceIds.pref_sound_value;
    public static final int pref_sound_value_keyboard_feedback = StringResourceIds.pref_sound_value_keyboard_feedback;
    public static final int pref_space_commit_association = StringResourceIds.pref_space_commit_association;
    public static final int pref_ss_control_button_clicked = StringResourceIds.pref_ss_control_button_clicked;
    public static final int pref_ss_results_can_show = StringResourceIds.pref_ss_results_can_show;
    public static final int pref_ss_switch_state = StringResourceIds.pref_ss_switch_state;
    public static final int pref_start_service_statistics_switch = StringResourceIds.pref_start_service_statistics_switch;
    public static final int pref_statistics_data_last_refresh_time = StringResourceIds.pref_statistics_data_last_refresh_time;
    public static final int pref_symbol_common_use = StringResourceIds.pref_symbol_common_use;
    public static final int pref_symbol_common_use_for_nine_keys = StringResourceIds.pref_symbol_common_use_for_nine_keys;
    public static final int pref_symbol_pair = StringResourceIds.pref_symbol_pair;
    public static final int pref_sync_contact = StringResourceIds.pref_sync_contact;
    public static final int pref_sync_dict = StringResourceIds.pref_sync_dict;
    public static final int pref_sync_dict_entry = StringResourceIds.pref_sync_dict_entry;
    public static final int pref_sync_enabled = StringResourceIds.pref_sync_enabled;
    public static final int pref_sync_pcmerged = StringResourceIds.pref_sync_pcmerged;
    public static final int pref_system_dict_installed = StringResourceIds.pref_system_dict_installed;
    public static final int pref_test_data_enabled = StringResourceIds.pref_test_data_enabled;
    public static final int pref_test_mobile_net_ping_cmd = StringResourceIds.pref_test_mobile_net_ping_cmd;
    public static final int pref_test_mobile_net_ping_enabled = StringResourceIds.pref_test_mobile_net_ping_enabled;
    public static final int pref_test_mobile_net_ping_hosts = StringResourceIds.pref_test_mobile_net_ping_hosts;
    public static final int pref_test_mobile_net_ping_hosts_ver = StringResourceIds.pref_test_mobile_net_ping_hosts_ver;
    public static final int pref_test_mobile_net_ping_wifi_enabled = StringResourceIds.pref_test_mobile_net_ping_wifi_enabled;
    public static final int pref_text_size = StringResourceIds.pref_text_size;
    public static final int pref_theme_advertisement_res_enable = StringResourceIds.pref_theme_advertisement_res_enable;
    public static final int pref_theme_backup_path = StringResourceIds.pref_theme_backup_path;
    public static final int pref_theme_cand_op_netswitch = StringResourceIds.pref_theme_cand_op_netswitch;
    public static final int pref_theme_cand_op_showed_times = StringResourceIds.pref_theme_cand_op_showed_times;
    public static final int pref_theme_current_used = StringResourceIds.pref_theme_current_used;
    public static final int pref_theme_current_used_time = StringResourceIds.pref_theme_current_used_time;
    public static final int pref_theme_download_times = StringResourceIds.pref_theme_download_times;
    public static final int pref_theme_extract_exception = StringResourceIds.pref_theme_extract_exception;
    public static final int pref_theme_fraction = StringResourceIds.pref_theme_fraction;
    public static final int pref_theme_history_used_time = StringResourceIds.pref_theme_history_used_time;
    public static final int pref_theme_id_current_used = StringResourceIds.pref_theme_id_current_used;
    public static final int pref_theme_manage_tab_id = StringResourceIds.pref_theme_manage_tab_id;
    public static final int pref_theme_net_search_keyword = StringResourceIds.pref_theme_net_search_keyword;
    public static final int pref_theme_recommend_lastest_time = StringResourceIds.pref_theme_recommend_lastest_time;
    public static final int pref_theme_recommend_res_enable = StringResourceIds.pref_theme_recommend_res_enable;
    public static final int pref_theme_search_keywords_date = StringResourceIds.pref_theme_search_keywords_date;
    public static final int pref_theme_setting = StringResourceIds.pref_theme_setting;
    public static final int pref_theme_source_path = StringResourceIds.pref_theme_source_path;
    public static final int pref_theme_user_search_keyword = StringResourceIds.pref_theme_user_search_keyword;
    /**
     * pref_theme_web_url, theme_web_url and its firstpage, group, rank and search variants near
     * the end are six separate constants, each reading its own StringResourceIds field.
     */
    public static final int pref_theme_web_url = StringResourceIds.pref_theme_web_url;
    public static final int pref_theme_widget_enable = StringResourceIds.pref_theme_widget_enable;
    public static final int pref_update_alive_app_status = StringResourceIds.pref_update_alive_app_status;
    public static final int pref_update_alive_input_status = StringResourceIds.pref_update_alive_input_status;
    public static final int pref_update_alive_status = StringResourceIds.pref_update_alive_status;
    public static final int pref_update_keyword_op_data_time = StringResourceIds.pref_update_keyword_op_data_time;
    public static final int pref_update_net_switch_frequency = StringResourceIds.pref_update_net_switch_frequency;
    public static final int pref_update_software = StringResourceIds.pref_update_software;
    public static final int pref_update_theme_cand_op_data_time = StringResourceIds.pref_update_theme_cand_op_data_time;
    public static final int pref_upgrade_dict = StringResourceIds.pref_upgrade_dict;
    public static final int pref_upgrade_last_show_closekb_1_dialog_time = StringResourceIds.pref_upgrade_last_show_closekb_1_dialog_time;
    public static final int pref_upgrade_last_show_closekb_2_dialog_time = StringResourceIds.pref_upgrade_last_show_closekb_2_dialog_time;
    public static final int pref_upgrade_last_show_home_dialog_time = StringResourceIds.pref_upgrade_last_show_home_dialog_time;
    public static final int pref_upgrade_last_show_upgrade_notification_time = StringResourceIds.pref_upgrade_last_show_upgrade_notification_time;
    public static final int pref_upload_contact_count = StringResourceIds.pref_upload_contact_count;
    public static final int pref_upload_contact_switch = StringResourceIds.pref_upload_contact_switch;
    public static final int pref_upload_data_file_enable = StringResourceIds.pref_upload_data_file_enable;
    public static final int pref_upload_hw_data = StringResourceIds.pref_upload_hw_data;
    public static final int pref_upush_client_id = StringResourceIds.pref_upush_client_id;
    public static final int pref_user = StringResourceIds.pref_user;
    public static final int pref_user_data_switch = StringResourceIds.pref_user_data_switch;
    public static final int pref_user_dict_bin_file_md5_last = StringResourceIds.pref_user_dict_bin_file_md5_last;
    public static final int pref_user_dict_last_upload = StringResourceIds.pref_user_dict_last_upload;
    public static final int pref_user_dict_last_upload_size = StringResourceIds.pref_user_dict_last_upload_size;
    public static final int pref_user_dimproduct_pk = StringResourceIds.pref_user_dimproduct_pk;
    public static final int pref_user_experience_improvement = StringResourceIds.pref_user_experience_improvement;
    public static final int pref_user_had_set_browser_notify = StringResourceIds.pref_user_had_set_browser_notify;
    public static final int pref_user_had_set_hotdict_notify = StringResourceIds.pref_user_had_set_hotdict_notify;
    public static final int pref_version_code = StringResourceIds.pref_version_code;
    public static final int pref_vibrate_magic_value = StringResourceIds.pref_vibrate_magic_value;
    public static final int pref_vibrate_value = StringResourceIds.pref_vibrate_value;
    public static final int pref_vibrate_value_keyboard_feedback = StringResourceIds.pref_vibrate_value_keyboard_feedback;
    public static final int pref_vibrate_value_new = StringResourceIds.pref_vibrate_value_new;
    public static final int pref_voice_input_has_used = StringResourceIds.pref_voice_input_has_used;
    public static final int pref_voice_input_unsupported_locale_has_used = StringResourceIds.pref_voice_input_unsupported_locale_has_used;
    public static final int pref_voice_input_yueyu_enable = StringResourceIds.pref_voice_input_yueyu_enable;
    public static final int pref_voice_settings = StringResourceIds.pref_voice_settings;
    public static final int pref_voiceinput_intro_show_cnt = StringResourceIds.pref_voiceinput_intro_show_cnt;
    public static final int pref_voiceinput_key_del_tip_show_cnt = StringResourceIds.pref_voiceinput_key_del_tip_show_cnt;
    public static final int pref_wallpaper_theme_alpha = StringResourceIds.pref_wallpaper_theme_alpha;
    public static final int pref_wallpaper_theme_brightness = StringResourceIds.pref_wallpaper_theme_brightness;
    public static final int pref_wallpaper_theme_color = StringResourceIds.pref_wallpaper_theme_color;
    public static final int pref_wallpaper_theme_enable = StringResourceIds.pref_wallpaper_theme_enable;
    public static final int pref_wallpaper_theme_keystyle = StringResourceIds.pref_wallpaper_theme_keystyle;
    public static final int pref_warning_next_time_data_connection = StringResourceIds.pref_warning_next_time_data_connection;
    public static final int pref_warning_next_time_location = StringResourceIds.pref_warning_next_time_location;
    public static final int pref_warning_next_time_personal_info = StringResourceIds.pref_warning_next_time_personal_info;
    public static final int pref_webserver_active_switcher = StringResourceIds.pref_webserver_active_switcher;
    public static final int pref_will_install_plugin_pacakge = StringResourceIds.pref_will_install_plugin_pacakge;
    public static final int pref_word_text_size = StringResourceIds.pref_word_text_size;
    public static final int pref_zhushou_init_delay_time = StringResourceIds.pref_zhushou_init_delay_time;
    public static final int pref_zhushou_pingback_url = StringResourceIds.pref_zhushou_pingback_url;
    public static final int privilege_dict_enable = StringResourceIds.privilege_dict_enable;
    public static final int qq_expression_account_first_check = StringResourceIds.qq_expression_account_first_check;
    public static final int qq_expression_auto_get = StringResourceIds.qq_expression_auto_get;
    public static final int qq_expression_download_fail_list = StringResourceIds.qq_expression_download_fail_list;
    public static final int qq_expression_download_status = StringResourceIds.qq_expression_download_status;
    public static final int qq_expression_icon_front = StringResourceIds.qq_expression_icon_front;
    public static final int qq_expression_icon_loading = StringResourceIds.qq_expression_icon_loading;
    public static final int qq_expression_last_update_time = StringResourceIds.qq_expression_last_update_time;
    public static final int qq_expression_need_reload = StringResourceIds.qq_expression_need_reload;
    public static final int qq_expression_no_show = StringResourceIds.qq_expression_no_show;
    public static final int qq_expression_package_num = StringResourceIds.qq_expression_package_num;
    public static final int qq_expression_pop_show_times = StringResourceIds.qq_expression_pop_show_times;
    public static final int qq_expression_recent_download_num = StringResourceIds.qq_expression_recent_download_num;
    public static final int qq_expression_recent_download_time = StringResourceIds.qq_expression_recent_download_time;
    public static final int qq_expression_show_latest = StringResourceIds.qq_expression_show_latest;
    public static final int qq_recommend_click_times = StringResourceIds.qq_recommend_click_times;
    public static final int qq_recommend_time_stamp = StringResourceIds.qq_recommend_time_stamp;
    public static final int qq_recommend_tip_show = StringResourceIds.qq_recommend_tip_show;
    public static final int refuse_install_in_wifi = StringResourceIds.refuse_install_in_wifi;
    public static final int request_animoji_permissions_message_base = StringResourceIds.request_animoji_permissions_message_base;
    public static final int request_permission_check_permission_explain_audio = StringResourceIds.request_permission_check_permission_explain_audio;
    public static final int request_permission_check_permission_explain_contact = StringResourceIds.request_permission_check_permission_explain_contact;
    public static final int request_permission_check_permission_explain_location = StringResourceIds.request_permission_check_permission_explain_location;
    public static final int request_permission_check_permission_explain_phone = StringResourceIds.request_permission_check_permission_explain_phone;
    public static final int request_permission_check_permission_explain_read_sms = StringResourceIds.request_permission_check_permission_explain_read_sms;
    public static final int request_permission_check_permission_explain_storage = StringResourceIds.request_permission_check_permission_explain_storage;
    public static final int request_permission_check_permission_in_settings_camera = StringResourceIds.request_permission_check_permission_in_settings_camera;
    public static final int request_permission_check_permission_in_settings_contact = StringResourceIds.request_permission_check_permission_in_settings_contact;
    public static final int request_permission_check_permission_in_settings_location = StringResourceIds.request_permission_check_permission_in_settings_location;
    public static final int request_permission_check_permission_in_settings_phone = StringResourceIds.request_permission_check_permission_in_settings_phone;
    public static final int request_permission_check_permission_in_settings_read_install_package = StringResourceIds.request_permission_check_permission_in_settings_read_install_package;
    public static final int request_permission_check_permission_in_settings_read_install_package_fail = StringResourceIds.request_permission_check_permission_in_settings_read_install_package_fail;
    public static final int request_permission_check_permission_in_settings_read_sms = StringResourceIds.request_permission_check_permission_in_settings_read_sms;
    public static final int request_permission_check_permission_in_settings_record_audio = StringResourceIds.request_permission_check_permission_in_settings_record_audio;
    public static final int request_permission_check_permission_in_settings_storage = StringResourceIds.request_permission_check_permission_in_settings_storage;
    public static final int request_permissions_message_base = StringResourceIds.request_permissions_message_base;
    public static final int resource_resolution = StringResourceIds.resource_resolution;
    public static final int sdk_version_code = StringResourceIds.sdk_version_code;
    public static final int sdk_version_name = StringResourceIds.sdk_version_name;
    public static final int send_core_log_last_time = StringResourceIds.send_core_log_last_time;
    public static final int send_java_crash_time = StringResourceIds.send_java_crash_time;
    public static final int send_last_core_log_time = StringResourceIds.send_last_core_log_time;
    public static final int sentence_separators = StringResourceIds.sentence_separators;
    public static final int shortcutphrases_base_number = StringResourceIds.shortcutphrases_base_number;
    public static final int shortcutphrases_download_tab_number = StringResourceIds.shortcutphrases_download_tab_number;
    public static final int shortcutphrases_inner_date = StringResourceIds.shortcutphrases_inner_date;
    public static final int shortcutphrases_recommend_date = StringResourceIds.shortcutphrases_recommend_date;
    public static final int shortcutphrases_saved_tab_id = StringResourceIds.shortcutphrases_saved_tab_id;
    public static final int smart_search_first_show = StringResourceIds.smart_search_first_show;
    public static final int smart_search_force_show = StringResourceIds.smart_search_force_show;
    public static final int smart_search_pingback_url = StringResourceIds.smart_search_pingback_url;
    public static final int smart_search_url = StringResourceIds.smart_search_url;
    public static final int sogou_agc_build = StringResourceIds.sogou_agc_build;
    public static final int sogou_api_url = StringResourceIds.sogou_api_url;
    public static final int sogou_app_recommend_url = StringResourceIds.sogou_app_recommend_url;
    public static final int sogou_app_start_count = StringResourceIds.sogou_app_start_count;
    public static final int sogou_base_new_url = StringResourceIds.sogou_base_new_url;
    public static final int sogou_base_url = StringResourceIds.sogou_base_url;
    public static final int sogou_breaklog_server_url = StringResourceIds.sogou_breaklog_server_url;
    public static final int sogou_cid = StringResourceIds.sogou_cid;
    public static final int sogou_cloudinput_host_ip = StringResourceIds.sogou_cloudinput_host_ip;
    public static final int sogou_cloudinput_phone_url = StringResourceIds.sogou_cloudinput_phone_url;
    public static final int sogou_commit_search_pingback_url = StringResourceIds.sogou_commit_search_pingback_url;
    public static final int sogou_commit_search_url = StringResourceIds.sogou_commit_search_url;
    public static final int sogou_data_data_count_url = StringResourceIds.sogou_data_data_count_url;
    public static final int sogou_data_file_upload_url = StringResourceIds.sogou_data_file_upload_url;
    public static final int sogou_encrypt_wall_url = StringResourceIds.sogou_encrypt_wall_url;
    public static final int sogou_error_check_network = StringResourceIds.sogou_error_check_network;
    public static final int sogou_error_exception = StringResourceIds.sogou_error_exception;
    public static final int sogou_error_no_network_tip = StringResourceIds.sogou_error_no_network_tip;
    public static final int sogou_error_refresh = StringResourceIds.sogou_error_refresh;
    public static final int sogou_fanlingxi_template_download_host = StringResourceIds.sogou_fanlingxi_template_download_host;
    public static final int sogou_ime_name = StringResourceIds.sogou_ime_name;
    public static final int sogou_instantpb_server_url = StringResourceIds.sogou_instantpb_server_url;
    public static final int sogou_kpi_url = StringResourceIds.sogou_kpi_url;
    public static final int sogou_loading_running_dog_text = StringResourceIds.sogou_loading_running_dog_text;
    public static final int sogou_log_ping_server_url = StringResourceIds.sogou_log_ping_server_url;
    public static final int sogou_new_interface_server_url = StringResourceIds.sogou_new_interface_server_url;
    public static final int sogou_news_base_url = StringResourceIds.sogou_news_base_url;
    public static final int sogou_official_web = StringResourceIds.sogou_official_web;
    public static final int sogou_open_platform_url = StringResourceIds.sogou_open_platform_url;
    public static final int sogou_pingback_base_url = StringResourceIds.sogou_pingback_base_url;
    public static final int sogou_platform_url = StringResourceIds.sogou_platform_url;
    public static final int sogou_privilege_url = StringResourceIds.sogou_privilege_url;
    public static final int sogou_quick_type_pingback_url = StringResourceIds.sogou_quick_type_pingback_url;
    public static final int sogou_quick_type_url = StringResourceIds.sogou_quick_type_url;
    public static final int sogou_request_data_upload_file_url = StringResourceIds.sogou_request_data_upload_file_url;
    public static final int sogou_search_link = StringResourceIds.sogou_search_link;
    public static final int sogou_search_url_prefix = StringResourceIds.sogou_search_url_prefix;
    public static final int sogou_search_url_subfix = StringResourceIds.sogou_search_url_subfix;
    public static final int sogou_shopping_link = StringResourceIds.sogou_shopping_link;
    public static final int sogou_shopping_link_no_result = StringResourceIds.sogou_shopping_link_no_result;
    public static final int sogou_software_statistic_server_url = StringResourceIds.sogou_software_statistic_server_url;
    public static final int sogou_test_base_url = StringResourceIds.sogou_test_base_url;
    public static final int sogou_wallpaper_apk_download_url = StringResourceIds.sogou_wallpaper_apk_download_url;
    public static final int sogou_wallpaper_statistics_url = StringResourceIds.sogou_wallpaper_statistics_url;
    public static final int sogou_wallpaper_xml_url = StringResourceIds.sogou_wallpaper_xml_url;
    public static final int sogou_web_proxy = StringResourceIds.sogou_web_proxy;
    public static final int sogou_word_notation_url = StringResourceIds.sogou_word_notation_url;
    public static final int speechreco_statistics_url = StringResourceIds.speechreco_statistics_url;
    public static final int speex_sogou_build = StringResourceIds.speex_sogou_build;
    public static final int symbol_if_refresh_symbol_list = StringResourceIds.symbol_if_refresh_symbol_list;
    public static final int symbol_info_url = StringResourceIds.symbol_info_url;
    public static final int symbol_list_url = StringResourceIds.symbol_list_url;
    public static final int symbol_preview_package_id = StringResourceIds.symbol_preview_package_id;
    public static final int symbol_shop_list_date = StringResourceIds.symbol_shop_list_date;
    public static final int sync_dict_get_dict_info_url = StringResourceIds.sync_dict_get_dict_info_url;
    public static final int sync_dict_upload_dict_file_url = StringResourceIds.sync_dict_upload_dict_file_url;
    public static final int system_type = StringResourceIds.system_type;
    public static final int talkback_status = StringResourceIds.talkback_status;
    public static final int taobao_search_link = StringResourceIds.taobao_search_link;
    public static final int target_package_certificate_sha1 = StringResourceIds.target_package_certificate_sha1;
    public static final int target_package_certificate_sha1_2 = StringResourceIds.target_package_certificate_sha1_2;
    public static final int target_package_name = StringResourceIds.target_package_name;
    public static final int target_package_name_2 = StringResourceIds.target_package_name_2;
    public static final int test_mobile_net_upload_url = StringResourceIds.test_mobile_net_upload_url;
    public static final int theme_downlaod_url_by_md5 = StringResourceIds.theme_downlaod_url_by_md5;
    public static final int theme_download_url_by_id = StringResourceIds.theme_download_url_by_id;
    public static final int theme_web_url = StringResourceIds.theme_web_url;
    public static final int theme_web_url_firstpage = StringResourceIds.theme_web_url_firstpage;
    public static final int theme_web_url_group = StringResourceIds.theme_web_url_group;
    public static final int theme_web_url_rank = StringResourceIds.theme_web_url_rank;
    public static final int theme_web_url_search = StringResourceIds.theme_web_url_search;
    public static final int title_cell_category = StringResourceIds.title_cell_category;
    public static final int title_cell_example = StringResourceIds.title_cell_example;
    public static final int title_cell_kind_others = StringResourceIds.title_cell_kind_others;
    public static final int title_cell_length = StringResourceIds.title_cell_length;
    public static final int title_cell_size = StringResourceIds.title_cell_size;
    public static final int title_dict_contacts = StringResourceIds.title_dict_contacts;
    public static final int title_warning_dialog = StringResourceIds.title_warning_dialog;
    public static final int total_learn_word_num = StringResourceIds.total_learn_word_num;
    public static final int txt_error_celldict_parse = StringResourceIds.txt_error_celldict_parse;
    public static final int txt_max_celldict_selected = StringResourceIds.txt_max_celldict_selected;
    public static final int upgrade_last_delete_json_id = StringResourceIds.upgrade_last_delete_json_id;
    public static final int val_chs_input = StringResourceIds.val_chs_input;
    public static final int val_cht_input = StringResourceIds.val_cht_input;
    public static final int val_cloud_defaut = StringResourceIds.val_cloud_defaut;
    /**
     * The val_double_input_ constants from here through the xiaohe suffix pair by suffix with the
     * pref_double_input_ constants listed earlier. Each still reads its own source field.
     */
    public static final int val_double_input_abc = StringResourceIds.val_double_input_abc;
    public static final int val_double_input_close = StringResourceIds.val_double_input_close;
    public static final int val_double_input_guobiao = StringResourceIds.val_double_input_guobiao;
    public static final int val_double_input_microsoft = StringResourceIds.val_double_input_microsoft;
    public static final int val_double_input_naturalcode = StringResourceIds.val_double_input_naturalcode;
    public static final int val_double_input_pinyin = StringResourceIds.val_double_input_pinyin;
    public static final int val_double_input_purple = StringResourceIds.val_double_input_purple;
    public static final int val_double_input_sogou = StringResourceIds.val_double_input_sogou;
    public static final int val_double_input_xiaohe = StringResourceIds.val_double_input_xiaohe;
    public static final int val_gesture_color = StringResourceIds.val_gesture_color;
    public static final int val_kbd_compact_qwerty = StringResourceIds.val_kbd_compact_qwerty;
    public static final int val_kbd_phone = StringResourceIds.val_kbd_phone;
    public static final int val_kbd_qwerty = StringResourceIds.val_kbd_qwerty;
    public static final int val_show_popup_preview = StringResourceIds.val_show_popup_preview;
    public static final int val_update_frequency_1 = StringResourceIds.val_update_frequency_1;
    public static final int val_update_frequency_2 = StringResourceIds.val_update_frequency_2;
    public static final int val_update_frequency_7 = StringResourceIds.val_update_frequency_7;
    /**
     * valid_day sorts after val_update_frequency_7 because the underscore following val sorts
     * before the lowercase i. value_show_hw_stroke_effect_new comes next because i sorts before u.
     */
    public static final int valid_day = StringResourceIds.valid_day;
    public static final int value_show_hw_stroke_effect_new = StringResourceIds.value_show_hw_stroke_effect_new;
    public static final int voice_audio_error = StringResourceIds.voice_audio_error;
    public static final int voice_audio_forbidden_error = StringResourceIds.voice_audio_forbidden_error;
    public static final int voice_conn_error = StringResourceIds.voice_conn_error;
    public static final int voice_error = StringResourceIds.voice_error;
    public static final int voice_io_error = StringResourceIds.voice_io_error;
    public static final int voice_network_error = StringResourceIds.voice_network_error;
    public static final int voice_network_unavailable = StringResourceIds.voice_network_unavailable;
    public static final int voice_no_match = StringResourceIds.voice_no_match;
    public static final int voice_not_installed = StringResourceIds.voice_not_installed;
    public static final int voice_offline_file_downloaded = StringResourceIds.voice_offline_file_downloaded;
    public static final int voice_offline_over_no_result = StringResourceIds.voice_offline_over_no_result;
    public static final int voice_preprocess_error = StringResourceIds.voice_preprocess_error;
    public static final int voice_recognizer_busy = StringResourceIds.voice_recognizer_busy;
    public static final int voice_server_error = StringResourceIds.voice_server_error;
    public static final int voice_speech_timeout = StringResourceIds.voice_speech_timeout;
    public static final int voice_too_much_speech = StringResourceIds.voice_too_much_speech;
    public static final int word_separators = StringResourceIds.word_separators;
    public static final int word_separators_zh_cn = StringResourceIds.word_separators_zh_cn;
    /**
     * The last name in ASCII order. A new constant whose name sorts later belongs after this line.
     */
    public static final int yibuzhiyao_movie_url = StringResourceIds.yibuzhiyao_movie_url;
}
