/*
 * Declares one int constant per named string resource, as the class's own comment says, for other
 * code to pass around as an id. There are no methods and no instance state, so no call order
 * applies. Each field is a compile-time constant, so the compiler copies its value into every
 * class that reads it; a changed value reaches those classes only when they are recompiled. The
 * values rise strictly from top to bottom, so no two fields share one, and any set of them can be
 * case labels in one switch. They are not contiguous, so no id can be computed from another by a
 * fixed step.
 */
package app.resources;

/**
 * String resource ids.
 */
public final class StringResourceIds {

    /**
     * Smallest value in the class. Subtracting 2131492864 from any field maps the whole set onto 0
     * to 1757, because the largest value, yibuzhiyao_movie_url, is 2131494621. A table indexed
     * that way would need 1758 slots, most of them filled only where an id exists.
     */
    public static final int DBCSymbol = 2131492864;

    /**
     * Java names are case-sensitive, so this capital-P field is a separate member from every pref_
     * field. Its value, 2131492865, is one above DBCSymbol.
     */
    public static final int Pref_is_need_cell_assets = 2131492865;

    /**
     * Holds 2131492866, one above Pref_is_need_cell_assets. The two share a stem but never compare
     * equal, so code that reacts to either id must test both.
     */
    public static final int Pref_is_need_show_cell_welcome = 2131492866;

    /**
     * Ends the first run of four consecutive values, 2131492864 through 2131492867. The next field
     * jumps by 32, so stepping up one at a time from here never reaches it.
     */
    public static final int SBCSymbol = 2131492867;

    /**
     * Starts a new run at 2131492899, which is 2131492867 plus 32; accessibility_service_viewid
     * follows at plus one.
     */
    public static final int accessibility_service_select = 2131492899;

    public static final int accessibility_service_viewid = 2131492900;

    public static final int account_based_info = 2131492901;

    public static final int account_login_type = 2131492902;

    public static final int account_sg_id = 2131492903;

    public static final int account_user_id = 2131492904;

    /**
     * Sits 28 above account_user_id (2131492932 minus 2131492904), another break in the sequence.
     */
    public static final int anr_crash_count = 2131492932;

    /**
     * One above anr_crash_count. Compared with native_crash_instant_pingback_count (2131493514)
     * the gap is 581, so no fixed offset links the two families of crash counters.
     */
    public static final int anr_crash_instant_pingback_count = 2131492933;

    /**
     * Sits 21 above the previous field (2131492954 minus 2131492933). It has no numeric link to
     * the six pref_last_time_of_excute_for_ fields, which lie near 2131493937.
     */
    public static final int auto_excute_for_one_hour = 2131492954;

    public static final int back = 2131492957;

    public static final int btn_discard = 2131492963;

    public static final int btn_next = 2131492964;

    public static final int build_id = 2131492967;

    public static final int build_time = 2131492968;

    public static final int cancel = 2131492970;

    public static final int cell_count_fix = 2131492976;

    public static final int cell_dict_reco_date = 2131492978;

    public static final int cell_excuted_install = 2131492981;

    public static final int cell_excuted_uninstall = 2131492982;

    public static final int cell_no_sdcard = 2131492985;

    public static final int cell_no_sdcard_warning = 2131492986;

    public static final int cell_storage_not_enough_warning = 2131492989;

    public static final int cell_toast_added = 2131492990;

    public static final int cell_toast_error_network = 2131492991;

    public static final int cell_toast_error_unknown = 2131492992;

    public static final int celldict_all_no_cell_download = 2131492993;

    public static final int celldict_all_no_cell_guide = 2131492994;

    public static final int celldict_tab = 2131492995;

    public static final int celldict_web_url = 2131492996;

    public static final int check_apk_validity = 2131493001;

    public static final int check_key = 2131493002;

    public static final int check_patch_update = 2131493003;

    public static final int check_plugin_update = 2131493004;

    /**
     * Sits 15 above check_plugin_update (2131493019 minus 2131493004); check_apk_validity through
     * check_plugin_update are the only consecutive values just before it.
     */
    public static final int close = 2131493019;

    public static final int comma_cn = 2131493036;

    public static final int core_build = 2131493053;

    public static final int core_miji_entrance_pattern = 2131493054;

    public static final int cover_install_count = 2131493056;

    /**
     * Begins ten consecutive values, 2131493059 through 2131493068, which run on into
     * current_theme_name.
     */
    public static final int cu_download = 2131493059;

    public static final int cu_download_fail = 2131493060;

    public static final int cu_iknew = 2131493061;

    public static final int cu_importing = 2131493062;

    public static final int cu_loading = 2131493063;

    public static final int cu_more = 2131493064;

    public static final int cu_network_unavailable = 2131493065;

    public static final int current_mobileqq_login_openid = 2131493066;

    public static final int current_qq_openid = 2131493067;

    public static final int current_theme_name = 2131493068;

    public static final int default_cell_dict_cat_count = 2131493072;

    public static final int default_cu_dialog_content = 2131493073;

    public static final int default_dict_item_desc = 2131493074;

    public static final int default_dict_item_number = 2131493075;

    public static final int default_download_dict_item_title = 2131493076;

    public static final int default_lbsdictpro_city_count = 2131493077;

    /**
     * The default_ and pref_ variants of this ping setting have different ids: 2131493078 here
     * against 2131494117 for pref_test_mobile_net_ping_cmd, a difference of 1039.
     */
    public static final int default_test_mobile_net_ping_cmd = 2131493078;

    /**
     * For the hosts pair the difference is 1040 (2131494119 minus 2131493079), one more than for
     * the cmd pair. Mapping a default_ id to its pref_ partner by a fixed offset therefore fails.
     */
    public static final int default_test_mobile_net_ping_hosts = 2131493079;

    public static final int delete = 2131493081;

    public static final int dict_build = 2131493087;

    public static final int dimproduct_kp_url = 2131493088;

    public static final int direct_send_voice_qq_installed = 2131493089;

    /**
     * Holds 2131493093, far from the pref_double_input_ run that starts at 2131493691, so a range
     * check over that run does not include this field.
     */
    public static final int double_input_getmore_url = 2131493093;

    public static final int download_refuse_key = 2131493105;

    /**
     * Starts entrance_home_tab_ and error_ ids from 2131493114 to 2131493126. The run breaks once,
     * where error_refresh skips from 2131493123 to 2131493125.
     */
    public static final int entrance_home_tab_celldict = 2131493114;

    public static final int entrance_home_tab_dict_downloaded = 2131493115;

    public static final int entrance_home_tab_lbsdict = 2131493116;

    public static final int entrance_home_tab_sphrases = 2131493117;

    public static final int error_msg_network_interrupt_cell = 2131493118;

    public static final int error_msg_network_timeout_cell = 2131493119;

    public static final int error_msg_network_timeout_dict = 2131493120;

    public static final int error_msg_no_network = 2131493121;

    public static final int error_msg_no_result_cell = 2131493122;

    public static final int error_msg_no_result_dict = 2131493123;

    /**
     * Jumps by two from error_msg_no_result_dict. sogou_error_refresh (2131494337) is a different
     * constant, so the two never compare equal.
     */
    public static final int error_refresh = 2131493125;

    public static final int error_set_network = 2131493126;

    /**
     * Begins 41 consecutive values, 2131493136 through 2131493176. This is the only span where a
     * range check from expression_bottom_banner_show to expression_wxentry_selected_package holds
     * every id in between.
     */
    public static final int expression_bottom_banner_show = 2131493136;

    public static final int expression_commit_data = 2131493137;

    public static final int expression_emoji_recent_num = 2131493138;

    public static final int expression_first_show_in_weixin_qq = 2131493139;

    /**
     * The bare flag and its _date partner differ by one (2131493140 and 2131493141). That offset
     * holds only for the values as they stand; nothing in the class enforces it.
     */
    public static final int expression_has_new_package = 2131493140;

    public static final int expression_has_new_package_date = 2131493141;

    public static final int expression_maimai_send_tip_show = 2131493142;

    public static final int expression_mtll_meihua_button_enable = 2131493143;

    public static final int expression_need_reload = 2131493144;

    public static final int expression_need_resort = 2131493145;

    public static final int expression_need_unzip = 2131493146;

    public static final int expression_package_ad_info = 2131493147;

    public static final int expression_pic_hot_download_retry_time = 2131493148;

    public static final int expression_pic_hot_info_date = 2131493149;

    public static final int expression_pic_hot_local_download_time = 2131493150;

    public static final int expression_pic_recent_num = 2131493151;

    public static final int expression_pic_show_hot_tab = 2131493152;

    public static final int expression_qq_guide_show_times = 2131493153;

    public static final int expression_qq_recommend_tab_enable = 2131493154;

    public static final int expression_qutu_mtll_enable = 2131493155;

    public static final int expression_recommend_xml_date = 2131493156;

    public static final int expression_repo_date = 2131493157;

    public static final int expression_repo_pop_date = 2131493158;

    public static final int expression_repo_pop_show_times = 2131493159;

    public static final int expression_search_keyword_date = 2131493160;

    public static final int expression_show_popupwindo = 2131493161;

    public static final int expression_sogou_package_num = 2131493162;

    public static final int expression_specialty_date = 2131493163;

    public static final int expression_symbol_hot_info_date = 2131493164;

    public static final int expression_symbol_info_date = 2131493165;

    public static final int expression_symbol_list_update_when_start = 2131493166;

    public static final int expression_symbol_recent_num = 2131493167;

    public static final int expression_symbol_show_hot_tab = 2131493168;

    public static final int expression_tab_scroll_reset = 2131493169;

    public static final int expression_view_show_specific_expression = 2131493170;

    public static final int expression_view_show_when_start = 2131493171;

    public static final int expression_virtual_reco_date = 2131493172;

    public static final int expression_weixin_smile_max_version = 2131493173;

    public static final int expression_wxentry_height = 2131493174;

    public static final int expression_wxentry_scrollx = 2131493175;

    /**
     * Last of the 41-value run at 2131493176. The next field sits 33 higher.
     */
    public static final int expression_wxentry_selected_package = 2131493176;

    /**
     * Sits 33 above expression_wxentry_selected_package (2131493209 minus 2131493176).
     */
    public static final int flx_advertisement_whitelist_url = 2131493209;

    /**
     * Sits 35 above the previous field (2131493244 minus 2131493209), one of the widest steps in
     * the class.
     */
    public static final int hotdict_dialog_ad_list = 2131493244;

    /**
     * 2131493249 is five above hotdict_dialog_ad_list. pref_hotdict_web_url (2131493801) is a
     * separate id, so swapping one for the other changes which resource is named.
     */
    public static final int hotdict_web_url = 2131493249;

    /**
     * With hotdict_web_url just above, forms five consecutive values, 2131493249 through
     * 2131493253.
     */
    public static final int hw_color_pen_version = 2131493250;

    public static final int hw_core_version = 2131493251;

    public static final int hw_large_dict_version = 2131493252;

    public static final int hw_small_dict_version = 2131493253;

    /**
     * The upper-case suffix is part of the name. ime_info_A and ime_info_B hold 2131493259 and
     * 2131493260, one apart.
     */
    public static final int ime_info_A = 2131493259;

    public static final int ime_info_B = 2131493260;

    /**
     * Begins the longest consecutive run in the class: 78 values, 2131493271 through 2131493348,
     * ending at info_traffic_monitor_wifi_send.
     */
    public static final int info_first_page_hit = 2131493271;

    public static final int info_first_use_time = 2131493272;

    public static final int info_first_word_hit = 2131493273;

    public static final int info_googlefr_software_update = 2131493274;

    public static final int info_hand_writing_parameter_changed = 2131493275;

    public static final int info_is_first_in_setting = 2131493276;

    public static final int info_is_first_use = 2131493277;

    public static final int info_last_check_obstacle_update_time = 2131493278;

    public static final int info_last_network_type = 2131493279;

    public static final int info_last_update_alive_app_time = 2131493280;

    public static final int info_last_update_alive_input_time = 2131493281;

    public static final int info_last_update_alive_time = 2131493282;

    public static final int info_last_update_netnotifi_time = 2131493283;

    public static final int info_last_upgrade_software_time = 2131493284;

    public static final int info_lastest_apk_install_time = 2131493285;

    public static final int info_lastest_auto_check_other = 2131493286;

    public static final int info_lastest_auto_check_patch = 2131493287;

    public static final int info_lastest_auto_check_software = 2131493288;

    public static final int info_lastest_dict_upgrade_gmt_time = 2131493289;

    public static final int info_lastest_dict_upgrade_send_time = 2131493290;

    public static final int info_lastest_dict_upgrade_time = 2131493291;

    public static final int info_lastest_force_check_patch = 2131493292;

    public static final int info_lastest_game_list_request_time = 2131493293;

    public static final int info_lastest_mcd_cooper_request_time = 2131493294;

    public static final int info_lastest_obtain_mcd_cooper_time = 2131493295;

    public static final int info_lastest_open_platform_upgrade_time = 2131493296;

    public static final int info_lastest_platform_app_upgrade_time = 2131493297;

    public static final int info_lastest_platform_phantom_recommend_app_request_time = 2131493298;

    public static final int info_lastest_platform_phantom_recommend_app_time_stamp = 2131493299;

    public static final int info_lastest_recommend_app_upgrade_time = 2131493300;

    public static final int info_lastest_try_update_net_switch = 2131493301;

    public static final int info_lastest_update_net_notifi = 2131493302;

    public static final int info_lastest_update_net_switch = 2131493303;

    /**
     * The info_lbs_netnotifi_ ids sit 19 below their info_netnotifi_ counterparts: 2131493306 for
     * on_closekb here against 2131493325. The same 19 holds for on_notification, on_toolbar and
     * xml_id, but only because of the present values.
     */
    public static final int info_lbs_last_check_netnotifi_time = 2131493304;

    public static final int info_lbs_last_update_netnotifi_time = 2131493305;

    public static final int info_lbs_netnotifi_on_closekb = 2131493306;

    public static final int info_lbs_netnotifi_on_notification = 2131493307;

    public static final int info_lbs_netnotifi_on_toolbar = 2131493308;

    public static final int info_lbs_netnotifi_xml_id = 2131493309;

    public static final int info_mcd_cooper_activity_type = 2131493310;

    public static final int info_mcd_cooper_already_started = 2131493311;

    public static final int info_mcd_cooper_at_least_one_valid = 2131493312;

    public static final int info_mcd_cooper_btn_pressed_url = 2131493313;

    public static final int info_mcd_cooper_btn_unpressed_url = 2131493314;

    public static final int info_mcd_cooper_descri_url = 2131493315;

    public static final int info_mcd_cooper_end_time = 2131493316;

    public static final int info_mcd_cooper_item_list = 2131493317;

    public static final int info_mcd_cooper_lastest_netswitch = 2131493318;

    public static final int info_mcd_cooper_need_download = 2131493319;

    public static final int info_mcd_cooper_newest_netswitch = 2131493320;

    public static final int info_mcd_cooper_recent_timer_time = 2131493321;

    public static final int info_mcd_cooper_show_limit = 2131493322;

    public static final int info_mcd_cooper_show_times = 2131493323;

    public static final int info_mcd_cooper_start_time = 2131493324;

    /**
     * Each info_netnotifi_ field is 19 above its info_lbs_netnotifi_ partner; on_closekb, for
     * example, is 2131493325 against 2131493306.
     */
    public static final int info_netnotifi_on_closekb = 2131493325;

    public static final int info_netnotifi_on_notification = 2131493326;

    public static final int info_netnotifi_on_toolbar = 2131493327;

    public static final int info_netnotifi_xml_id = 2131493328;

    public static final int info_new_recommend_app = 2131493329;

    public static final int info_papaya_user_token = 2131493330;

    public static final int info_recommend_app_pop_action = 2131493331;

    public static final int info_recommend_app_pop_show = 2131493332;

    public static final int info_recommend_app_pop_text = 2131493333;

    public static final int info_recommend_app_tip_action = 2131493334;

    public static final int info_recommend_app_tip_show = 2131493335;

    public static final int info_recommend_app_tip_text = 2131493336;

    public static final int info_stop_mcd_cooper = 2131493337;

    public static final int info_total_hit = 2131493338;

    public static final int info_traffic_monitor_last_statistic_time = 2131493339;

    public static final int info_traffic_monitor_last_total_receive = 2131493340;

    public static final int info_traffic_monitor_last_total_send = 2131493341;

    public static final int info_traffic_monitor_mobile_network_receive = 2131493342;

    public static final int info_traffic_monitor_mobile_network_send = 2131493343;

    public static final int info_traffic_monitor_start_time = 2131493344;

    public static final int info_traffic_monitor_statistic_time_length = 2131493345;

    public static final int info_traffic_monitor_switch = 2131493346;

    public static final int info_traffic_monitor_wifi_receive = 2131493347;

    /**
     * Closes the 78-value run at 2131493348.
     */
    public static final int info_traffic_monitor_wifi_send = 2131493348;

    /**
     * Sits 20 above the end of the info_ run (2131493368 minus 2131493348).
     */
    public static final int inputmethod_change_count = 2131493368;

    public static final int insert = 2131493373;

    public static final int instant_msg_base_url = 2131493374;

    public static final int instant_msg_icon_url = 2131493375;

    public static final int internal_expression_need_unzip = 2131493376;

    public static final int is_qrcode_first_start = 2131493377;

    /**
     * Sits eight above is_qrcode_first_start (2131493385 minus 2131493377).
     */
    public static final int iv_navigate_up = 2131493385;

    public static final int keyboard_has_drawn = 2131493391;

    public static final int last_anr_file_modify_time = 2131493392;

    public static final int last_check_no_use_qq_pcm_file_time = 2131493393;

    public static final int last_crash_time = 2131493394;

    public static final int last_native_crash_file_modify_time = 2131493395;

    public static final int last_phone_start_time = 2131493396;

    public static final int last_send_anr_native_crash_instantpb_time = 2131493397;

    public static final int last_send_fail_java_crash_log = 2131493398;

    public static final int last_send_fail_java_crash_type = 2131493399;

    public static final int lastest_start_map_collecter_time = 2131493400;

    public static final int lastest_upload_map_data_time = 2131493401;

    public static final int latest_time_sending_internet_requests = 2131493402;

    public static final int latest_time_sending_internet_requests_wifi = 2131493403;

    public static final int lbs_item_size_end = 2131493405;

    public static final int lingdong_url_base = 2131493411;

    /**
     * Sits 56 above lingdong_url_base (2131493467 minus 2131493411), the second widest step in the
     * class.
     */
    public static final int more_cell_link = 2131493467;

    public static final int more_theme_link = 2131493468;

    public static final int msg_dict_contacts_cleared = 2131493487;

    public static final int msg_dict_contacts_imported1 = 2131493488;

    public static final int msg_dict_contacts_imported2 = 2131493489;

    public static final int msg_dict_contacts_imported_fail = 2131493490;

    public static final int msg_no_relative_activity = 2131493497;

    public static final int msg_no_relative_service = 2131493498;

    public static final int msg_without_sd = 2131493501;

    /**
     * Begins 14 consecutive values, 2131493505 through 2131493518, which run on through the four
     * need_force_extract_ fields.
     */
    public static final int mycenter_down_content_for_self = 2131493505;

    public static final int mycenter_expression_downloaded = 2131493506;

    public static final int mycenter_sync_dict_foreign_cnt_last = 2131493507;

    public static final int mycenter_sync_dict_local_cnt_last = 2131493508;

    public static final int mycenter_sync_dict_total_cnt_history = 2131493509;

    public static final int mycenter_sync_dict_total_cnt_last = 2131493510;

    public static final int mycenter_time_of_sync_dict_last = 2131493511;

    public static final int mycenter_up_content_for_self = 2131493512;

    /**
     * native_crash_count and anr_crash_count are 581 apart (2131493513 minus 2131492932). They are
     * unrelated ids even though their names match.
     */
    public static final int native_crash_count = 2131493513;

    public static final int native_crash_instant_pingback_count = 2131493514;

    public static final int need_force_extract_dict = 2131493515;

    public static final int need_force_extract_skinpacker = 2131493516;

    public static final int need_force_extract_speex = 2131493517;

    public static final int need_force_extract_theme = 2131493518;

    /**
     * Sits ten above need_force_extract_theme (2131493528 minus 2131493518).
     */
    public static final int offline_speech_download_url = 2131493528;

    public static final int offline_speech_func_total_tip_cnt = 2131493529;

    public static final int ok = 2131493530;

    public static final int online_speech_recognition_overtime = 2131493531;

    public static final int open_platform_first_show = 2131493539;

    public static final int open_platform_has_new_apps = 2131493540;

    public static final int open_platform_has_new_apps_date = 2131493541;

    public static final int open_platform_has_new_phantorecommend_apps = 2131493542;

    public static final int open_platform_has_new_phantorecommend_apps_date = 2131493543;

    public static final int open_platform_recommend_new_flag = 2131493544;

    /**
     * Sits 21 above open_platform_recommend_new_flag (2131493565 minus 2131493544).
     */
    public static final int patch_install_status = 2131493565;

    public static final int patch_update_enable = 2131493566;

    public static final int period_cn = 2131493567;

    /**
     * The six permission_ ids, 2131493568 through 2131493573, are consecutive. Each is distinct
     * from its request_permission_check_permission_ counterpart.
     */
    public static final int permission_camera = 2131493568;

    public static final int permission_contace = 2131493569;

    public static final int permission_location = 2131493570;

    public static final int permission_phone = 2131493571;

    public static final int permission_record_audio = 2131493572;

    public static final int permission_storage = 2131493573;

    public static final int phantom_recommend_downloadapp_diff_commonapp_url = 2131493574;

    public static final int phone_start_count = 2131493575;

    public static final int ping_search_pingback_url = 2131493576;

    public static final int ping_search_url = 2131493577;

    public static final int pre_auto_check_recommend_theme = 2131493578;

    public static final int pre_get_recommend_theme_time = 2131493579;

    public static final int pre_hot_cell_dict_update_time = 2131493580;

    public static final int pre_plantform_phantom_recommend_app_packagename_installed = 2131493581;

    public static final int pre_show_plantform_phantom_recommend_app_icon = 2131493582;

    public static final int pre_show_plantform_phantom_recommend_app_icon_in_function = 2131493583;

    /**
     * Starts the pref_ ids at 2131493585, two above the field before. The run has holes, such as
     * 2131493604 and 2131493607, so its ids cannot be counted off from this one.
     */
    public static final int pref_account = 2131493585;

    public static final int pref_account_data_total_input_cnt = 2131493586;

    public static final int pref_account_manager_entry = 2131493587;

    public static final int pref_active_sogou_upd = 2131493588;

    /**
     * pref_all_fuzzy holds 2131493589, well below the pref_fuzzy_ run at 2131493759 to 2131493772,
     * so a range test over that run leaves this field out.
     */
    public static final int pref_all_fuzzy = 2131493589;

    public static final int pref_allow_auto_check_city = 2131493590;

    public static final int pref_allow_check_recommend_data = 2131493591;

    public static final int pref_allow_data_connection = 2131493592;

    public static final int pref_allow_get_location = 2131493593;

    public static final int pref_allow_use_personal_info = 2131493594;

    public static final int pref_anr_collect_enable = 2131493595;

    public static final int pref_apk_market_enable = 2131493596;

    public static final int pref_apk_market_in_receiver_enable = 2131493597;

    public static final int pref_app_update_time = 2131493598;

    public static final int pref_association_en_enable = 2131493599;

    public static final int pref_author_reward_enable = 2131493600;

    public static final int pref_auto_active_mobile_tools = 2131493601;

    public static final int pref_auto_cap = 2131493602;

    public static final int pref_auto_check_lbs_info = 2131493603;

    /**
     * Skips 2131493604. pref_auto_check_lbs_info is 2131493603 and this field is 2131493605.
     */
    public static final int pref_auto_get_phantom_recommend_app = 2131493605;

    public static final int pref_auto_hot_upgrade = 2131493606;

    /**
     * Skips 2131493607 after pref_auto_hot_upgrade.
     */
    public static final int pref_auto_software_upgrade_frequency = 2131493608;

    public static final int pref_auto_space = 2131493609;

    public static final int pref_auto_suggest = 2131493610;

    public static final int pref_auto_update_alive = 2131493611;

    public static final int pref_auto_update_alive_in_mobile_network = 2131493612;

    public static final int pref_auto_update_netnotify_in_mobile_network = 2131493613;

    public static final int pref_auto_update_obstacle = 2131493614;

    public static final int pref_auto_update_tips = 2131493615;

    public static final int pref_auto_upgrade_dict = 2131493617;

    public static final int pref_auto_upgrade_frequency = 2131493618;

    public static final int pref_auto_upgrade_other = 2131493619;

    public static final int pref_auto_upgrade_software = 2131493620;

    public static final int pref_black_word_list_version = 2131493621;

    public static final int pref_build_id = 2131493622;

    public static final int pref_build_magic = 2131493623;

    public static final int pref_capture_cancel_switch = 2131493624;

    public static final int pref_cell_installed = 2131493625;

    public static final int pref_celldict_web_url = 2131493626;

    public static final int pref_check_instant_msg_time = 2131493627;

    public static final int pref_check_recommend_data_time = 2131493628;

    public static final int pref_check_request_contact_permission = 2131493629;

    public static final int pref_check_request_location_permission = 2131493630;

    public static final int pref_cht = 2131493631;

    public static final int pref_cht_input = 2131493632;

    public static final int pref_clear_user_dict = 2131493633;

    public static final int pref_clipboard_item_nums = 2131493634;

    public static final int pref_clipboard_words = 2131493635;

    public static final int pref_cloud_download_extra_dict_word_ver = 2131493636;

    public static final int pref_cloud_encrypt_wall = 2131493637;

    public static final int pref_cloud_upload_user_data = 2131493638;

    /**
     * The four pref_cloudinput_state_ ids are consecutive, 2131493639 through 2131493642.
     * pref_new_cloudinput_state_set (2131493985) is a separate id from pref_cloudinput_state_set.
     */
    public static final int pref_cloudinput_state_3g = 2131493639;

    public static final int pref_cloudinput_state_any = 2131493640;

    public static final int pref_cloudinput_state_set = 2131493641;

    public static final int pref_cloudinput_state_wifi = 2131493642;

    public static final int pref_cn_ime_type = 2131493643;

    public static final int pref_cn_prediction = 2131493644;

    public static final int pref_code_view_has_scrolled = 2131493645;

    public static final int pref_contact_dict_uud_file_md5_last = 2131493647;

    public static final int pref_contact_upload_status = 2131493648;

    public static final int pref_context_aware_adjust = 2131493649;

    public static final int pref_core_log_collect_enable = 2131493650;

    public static final int pref_core_miji_enabled = 2131493651;

    public static final int pref_count_data_app_dir_enable = 2131493652;

    public static final int pref_count_data_data_dir_enable = 2131493653;

    public static final int pref_count_data_dir_emergent_enable = 2131493654;

    public static final int pref_count_data_dir_enable = 2131493655;

    /**
     * Landscape and portrait ids here differ by one: 2131493656 and 2131493657 for the candidate
     * location, and the same for the kb location and resize pairs. The offset is 10 for the
     * pref_keyboard_ pairs and 3 for the float-mode pairs, so no one rule converts orientation
     * ids.
     */
    public static final int pref_cur_cands_landscape_location = 2131493656;

    public static final int pref_cur_cands_portrait_location = 2131493657;

    public static final int pref_cur_fanlingxi_cat_file_name = 2131493658;

    public static final int pref_cur_kb_landscape_location = 2131493659;

    public static final int pref_cur_kb_portrait_location = 2131493660;

    public static final int pref_cur_kb_resize_info_landscape = 2131493661;

    public static final int pref_cur_kb_resize_info_portrait = 2131493662;

    public static final int pref_current_privilege_dict_upload_count = 2131493663;

    public static final int pref_current_privilege_dict_upload_pseudo_timestamp = 2131493664;

    public static final int pref_dark_keyboard_mode_enable = 2131493665;

    public static final int pref_default_candidate_area_height = 2131493666;

    /**
     * pref_default_key_vibrate_value (2131493667) is distinct from pref_vibrate_value (2131494177)
     * and the other vibrate ids near 2131494176.
     */
    public static final int pref_default_key_vibrate_value = 2131493667;

    public static final int pref_default_keymap_file = 2131493668;

    public static final int pref_default_text_area_height = 2131493669;

    public static final int pref_deleted_cell_dict = 2131493670;

    public static final int pref_device_oaid = 2131493671;

    public static final int pref_device_uuid = 2131493672;

    public static final int pref_dian_hua = 2131493673;

    public static final int pref_dict_autosync = 2131493674;

    public static final int pref_dict_clear = 2131493675;

    public static final int pref_dict_contacts_autosync = 2131493677;

    public static final int pref_dict_contacts_autosync_new = 2131493678;

    public static final int pref_dict_contacts_clear = 2131493679;

    public static final int pref_dict_contacts_prediction = 2131493680;

    public static final int pref_dict_contacts_sync = 2131493681;

    public static final int pref_dict_download = 2131493682;

    public static final int pref_dict_download_url = 2131493683;

    public static final int pref_dict_operation_entry = 2131493685;

    public static final int pref_dict_time_for_showing_dialog_ad = 2131493686;

    public static final int pref_dict_upload = 2131493687;

    public static final int pref_direct_send_voice_in_qq = 2131493688;

    public static final int pref_direct_send_voice_text_in_weixin = 2131493689;

    public static final int pref_doactive_period = 2131493690;

    /**
     * pref_double_input holds 2131493691. The suffixed variants follow from 2131493692 to
     * 2131493701, so a test such as id > pref_double_input && id <= pref_double_input_xiaohe picks
     * out just the ten variants.
     */
    public static final int pref_double_input = 2131493691;

    /**
     * Each pref_double_input_ id is not a fixed step from its val_double_input_ partner. abc is
     * 2131493692 against 2131494571 (879 apart) and close is 879 apart too. Because getmore has no
     * val_ partner, guobiao is only 878 apart: 2131493695 plus 879 gives 2131494574, which is
     * val_double_input_microsoft.
     */
    public static final int pref_double_input_abc = 2131493692;

    public static final int pref_double_input_close = 2131493693;

    /**
     * Only the pref_ set has a getmore member. It takes 2131493694 and pushes every later
     * pref_double_input_ id one step further from its val_ partner.
     */
    public static final int pref_double_input_getmore = 2131493694;

    public static final int pref_double_input_guobiao = 2131493695;

    public static final int pref_double_input_microsoft = 2131493696;

    public static final int pref_double_input_naturalcode = 2131493697;

    public static final int pref_double_input_pinyin = 2131493698;

    public static final int pref_double_input_purple = 2131493699;

    public static final int pref_double_input_sogou = 2131493700;

    public static final int pref_double_input_xiaohe = 2131493701;

    public static final int pref_download_hotdict_time = 2131493702;

    public static final int pref_download_tips_enable = 2131493703;

    public static final int pref_emoji_update_date = 2131493704;

    public static final int pref_emoji_update_download_status = 2131493705;

    public static final int pref_emoji_update_load_update_res = 2131493706;

    public static final int pref_emoji_update_res_name = 2131493707;

    public static final int pref_emoji_update_status = 2131493708;

    public static final int pref_emoji_update_user_have_see = 2131493709;

    public static final int pref_en_ime_type = 2131493710;

    public static final int pref_en_qwerty_digit_mode = 2131493712;

    public static final int pref_enable_cht = 2131493713;

    public static final int pref_entrance_app_reco_data = 2131493714;

    public static final int pref_entrance_app_reco_date = 2131493715;

    public static final int pref_entrance_app_tip_can_show = 2131493716;

    public static final int pref_entrance_dict_hint_data = 2131493717;

    public static final int pref_entrance_dict_hint_date = 2131493718;

    public static final int pref_entrance_expression_reco_data = 2131493719;

    public static final int pref_entrance_expression_reco_date = 2131493720;

    public static final int pref_entrance_home_hint_data = 2131493721;

    public static final int pref_entrance_home_hint_date = 2131493722;

    public static final int pref_entrance_hotdict_reco_data = 2131493723;

    public static final int pref_entrance_hotdict_reco_date = 2131493724;

    public static final int pref_entrance_mine_reco_data = 2131493725;

    public static final int pref_entrance_mine_reco_date = 2131493726;

    public static final int pref_entrance_theme_hint_data = 2131493727;

    public static final int pref_entrance_theme_hint_date = 2131493728;

    public static final int pref_entrance_theme_reco_data = 2131493729;

    public static final int pref_entrance_theme_reco_date = 2131493730;

    public static final int pref_explore_last_notify_time = 2131493731;

    public static final int pref_explore_sdk_is_inited = 2131493732;

    public static final int pref_explore_sdk_main_switcher_3_status = 2131493733;

    public static final int pref_explore_sdk_upush_switcher_status = 2131493734;

    public static final int pref_explorer_allow_notify_interval = 2131493735;

    public static final int pref_expression_emoji_enable = 2131493736;

    public static final int pref_expression_net_search_keyword = 2131493737;

    public static final int pref_expression_pic_enable = 2131493738;

    public static final int pref_expression_user_search_keyword = 2131493739;

    public static final int pref_fanlingxi_cat_timestamp = 2131493740;

    public static final int pref_fanlingxi_cat_update_address = 2131493741;

    public static final int pref_fanlingxi_latest_cat_timestamp = 2131493742;

    public static final int pref_fanlingxi_long_press_tips_show = 2131493743;

    public static final int pref_fanlingxi_mode = 2131493744;

    public static final int pref_fanlingxi_passive_mode = 2131493745;

    public static final int pref_fanlingxi_passive_net_switch_mode = 2131493746;

    public static final int pref_fanlingxi_passive_tips_show = 2131493747;

    public static final int pref_fanlingxi_quick_type = 2131493748;

    public static final int pref_fanlingxi_quick_type_key = 2131493749;

    public static final int pref_fanlingxi_resource_extract_state = 2131493750;

    public static final int pref_fanlingxi_switch_state = 2131493751;

    public static final int pref_first_install_fr = 2131493752;

    public static final int pref_first_send_voice_in_qq = 2131493753;

    public static final int pref_first_show_voice_intro_window_in_qq = 2131493754;

    public static final int pref_first_show_voice_intro_window_in_weixin = 2131493755;

    public static final int pref_flash_screen_enable = 2131493756;

    public static final int pref_flx_advertisement_whitelist_version = 2131493757;

    public static final int pref_flx_open_with_sogou_webview = 2131493758;

    /**
     * The pref_fuzzy_ ids run from 2131493759 to 2131493772 without a gap. pref_fuzzy_settings
     * (2131493769) and pref_fuzzy_status (2131493770) sit inside that span, so a range check from
     * ang_an to z_zh also matches them.
     */
    public static final int pref_fuzzy_ang_an = 2131493759;

    public static final int pref_fuzzy_c_ch = 2131493760;

    public static final int pref_fuzzy_eng_en = 2131493761;

    public static final int pref_fuzzy_h_f = 2131493762;

    public static final int pref_fuzzy_iang_ian = 2131493763;

    public static final int pref_fuzzy_ing_in = 2131493764;

    public static final int pref_fuzzy_k_g = 2131493765;

    public static final int pref_fuzzy_n_l = 2131493766;

    public static final int pref_fuzzy_r_l = 2131493767;

    public static final int pref_fuzzy_s_sh = 2131493768;

    /**
     * Falls between pref_fuzzy_s_sh (2131493768) and pref_fuzzy_uang_uan (2131493771), together
     * with pref_fuzzy_status.
     */
    public static final int pref_fuzzy_settings = 2131493769;

    public static final int pref_fuzzy_status = 2131493770;

    public static final int pref_fuzzy_uang_uan = 2131493771;

    public static final int pref_fuzzy_z_zh = 2131493772;

    public static final int pref_game_last_ime_type_is_handwrite = 2131493773;

    public static final int pref_gamekeboard_netswitch = 2131493774;

    public static final int pref_gamekeboard_type = 2131493775;

    public static final int pref_gamekeyboad_height_current = 2131493776;

    public static final int pref_gamekeyboad_mode_current = 2131493777;

    public static final int pref_gamekeyboad_mode_pre = 2131493778;

    public static final int pref_gamekeyboad_width_current = 2131493779;

    /**
     * The x and y ids are two apart (2131493780 for x_center, 2131493782 for y_center, and the
     * same for drawposition). That spacing follows from the present values, not from any rule in
     * the class.
     */
    public static final int pref_gamekeyboad_x_center = 2131493780;

    public static final int pref_gamekeyboad_x_drawposition = 2131493781;

    public static final int pref_gamekeyboad_y_center = 2131493782;

    public static final int pref_gamekeyboad_y_drawposition = 2131493783;

    public static final int pref_gamekeyboard_switch = 2131493784;

    public static final int pref_gamepad_expression_tab_index = 2131493785;

    public static final int pref_gamepad_menu_index = 2131493786;

    public static final int pref_gamepad_phrases_tab_index = 2131493787;

    public static final int pref_gesture_action_can_selected = 2131493788;

    public static final int pref_gesture_color = 2131493789;

    public static final int pref_gesture_enabled = 2131493790;

    public static final int pref_gesture_list_activity = 2131493791;

    public static final int pref_gesture_release_time = 2131493792;

    public static final int pref_gzip_decode_fail = 2131493796;

    public static final int pref_has_copy_old_version_lbsdict = 2131493797;

    public static final int pref_has_slide_cursor = 2131493798;

    public static final int pref_hkb_cn_ime_type = 2131493799;

    public static final int pref_hongrenguan_domain_url = 2131493800;

    public static final int pref_hotdict_web_url = 2131493801;

    public static final int pref_huawei_xiaomi_default_browser_show_cnkeyboard = 2131493802;

    public static final int pref_hw_data_collection_url = 2131493803;

    public static final int pref_hw_dict_url_view = 2131493804;

    public static final int pref_hw_enabled = 2131493805;

    public static final int pref_hw_ime_type = 2131493806;

    public static final int pref_hw_land_recognize_mode = 2131493807;

    public static final int pref_hw_land_recognize_mode_new = 2131493808;

    public static final int pref_hw_large_dict_enable = 2131493809;

    public static final int pref_hw_mark_pinyin_enabled = 2131493810;

    public static final int pref_hw_port_recognize_mode = 2131493811;

    public static final int pref_hw_port_recognize_mode_new = 2131493812;

    public static final int pref_hw_settings = 2131493813;

    public static final int pref_hw_show_tip_overlap_enable = 2131493814;

    public static final int pref_hw_show_tip_sentence_enable = 2131493815;

    public static final int pref_hw_show_tip_singlechar_enable = 2131493816;

    public static final int pref_hw_stroke_effect_set_new = 2131493817;

    public static final int pref_hw_stroke_width = 2131493818;

    /**
     * Each port float-mode id is three above its land partner: location_x 2131493820 against
     * 2131493823, and status 2131493822 against 2131493825.
     */
    public static final int pref_ime_float_mode_land_location_x = 2131493820;

    public static final int pref_ime_float_mode_land_location_y = 2131493821;

    public static final int pref_ime_float_mode_land_status = 2131493822;

    public static final int pref_ime_float_mode_port_location_x = 2131493823;

    public static final int pref_ime_float_mode_port_location_y = 2131493824;

    public static final int pref_ime_float_mode_port_status = 2131493825;

    public static final int pref_ime_func_view_bg_color = 2131493826;

    public static final int pref_ime_switch_setting = 2131493827;

    public static final int pref_imei_and_imsi_switch = 2131493828;

    public static final int pref_import_local_cell_dict = 2131493829;

    public static final int pref_import_mode = 2131493830;

    public static final int pref_improve_contact_data = 2131493831;

    public static final int pref_improve_hmt_data = 2131493832;

    public static final int pref_input_settings_screen = 2131493833;

    public static final int pref_installd_lbs_dicts = 2131493834;

    public static final int pref_installd_packagename_shortcutname = 2131493835;

    public static final int pref_installd_short_cut = 2131493836;

    public static final int pref_instant_msg_update_version = 2131493837;

    public static final int pref_interest_author_new_state_num = 2131493838;

    public static final int pref_interest_author_num = 2131493839;

    public static final int pref_is_download_hotdict = 2131493841;

    public static final int pref_is_first_time_copy = 2131493842;

    public static final int pref_is_first_time_copy_key = 2131493843;

    public static final int pref_is_has_new_tip_in_platform = 2131493845;

    public static final int pref_is_has_recommend_theme = 2131493846;

    public static final int pref_is_need_compatible_clipboard = 2131493847;

    public static final int pref_is_normal_hotdict_xml = 2131493848;

    public static final int pref_is_open_clipboard = 2131493849;

    public static final int pref_is_show_english_switch_tip = 2131493850;

    public static final int pref_is_show_expression_guide_view = 2131493851;

    public static final int pref_is_show_expression_guide_view_symbol = 2131493852;

    public static final int pref_is_show_expression_pic_tips = 2131493853;

    public static final int pref_is_show_expression_tips = 2131493854;

    public static final int pref_is_show_photograph_switch_tip = 2131493855;

    public static final int pref_is_show_transfer_merge_tip_show = 2131493856;

    public static final int pref_kb_resize_init_landscape = 2131493857;

    public static final int pref_kb_resize_init_portrait = 2131493858;

    public static final int pref_kbd_setting_change = 2131493859;

    public static final int pref_key_enable_speech_agc = 2131493860;

    public static final int pref_key_logout = 2131493861;

    public static final int pref_key_offline_speech_open = 2131493862;

    public static final int pref_key_offline_speech_switch = 2131493863;

    public static final int pref_key_register = 2131493864;

    public static final int pref_key_speech_area = 2131493865;

    public static final int pref_key_voice_offline_online_mode = 2131493866;

    public static final int pref_keyboardSettings_screen = 2131493867;

    public static final int pref_keyboard_choose_kb = 2131493868;

    /**
     * pref_keyboard_height is 2131493870, one below pref_keyboard_landscape.
     * pref_default_candidate_area_height and pref_default_text_area_height are separate ids
     * elsewhere.
     */
    public static final int pref_keyboard_height = 2131493870;

    /**
     * Each pref_keyboard_portrait_ id is 10 above the landscape field in the same slot: 2131493871
     * against 2131493881, and chinese 2131493872 against 2131493882. The suffixes differ in two
     * slots (chinese_phone and chinese_qwerty, raw_phone and raw_qwerty), so the offset does not
     * pair names that match.
     */
    public static final int pref_keyboard_landscape = 2131493871;

    public static final int pref_keyboard_landscape_chinese = 2131493872;

    public static final int pref_keyboard_landscape_chinese_phone = 2131493873;

    public static final int pref_keyboard_landscape_english = 2131493874;

    public static final int pref_keyboard_landscape_raw = 2131493876;

    public static final int pref_keyboard_landscape_raw_phone = 2131493877;

    public static final int pref_keyboard_landscape_wubi = 2131493878;

    public static final int pref_keyboard_mode_per_ime = 2131493879;

    /**
     * pref_keyboard_portrait holds 2131493881, skipping 2131493880. pref_keyboard_raw_mode
     * (2131493890) lies beyond the portrait run, so a range over that run leaves it out.
     */
    public static final int pref_keyboard_portrait = 2131493881;

    public static final int pref_keyboard_portrait_chinese = 2131493882;

    public static final int pref_keyboard_portrait_chinese_qwerty = 2131493883;

    public static final int pref_keyboard_portrait_english = 2131493884;

    public static final int pref_keyboard_portrait_raw = 2131493886;

    public static final int pref_keyboard_portrait_raw_qwerty = 2131493887;

    public static final int pref_keyboard_portrait_wubi = 2131493888;

    public static final int pref_keyboard_raw_mode = 2131493890;

    public static final int pref_keyboard_switch_animation_enable = 2131493891;

    public static final int pref_keyboardfeedback_vibration_switch = 2131493892;

    public static final int pref_keyboardfeedback_volume_switch = 2131493893;

    public static final int pref_keymap_file = 2131493894;

    public static final int pref_keyupdate_request_period = 2131493895;

    public static final int pref_keyword_op_enable = 2131493896;

    public static final int pref_kill_hotwords_process_delay_times = 2131493897;

    public static final int pref_last_active_sogou_upd_time = 2131493898;

    public static final int pref_last_anr_file_time = 2131493899;

    public static final int pref_last_check_city_time = 2131493900;

    public static final int pref_last_check_entrance_recommend = 2131493901;

    public static final int pref_last_check_lbs_time = 2131493902;

    public static final int pref_last_contact_imported_num = 2131493903;

    public static final int pref_last_contact_imported_time = 2131493904;

    public static final int pref_last_contacts_info_md5 = 2131493905;

    public static final int pref_last_data_data_dir_size = 2131493906;

    public static final int pref_last_date_theme_advertisement = 2131493907;

    public static final int pref_last_date_theme_main = 2131493908;

    public static final int pref_last_date_theme_recommend = 2131493909;

    public static final int pref_last_date_theme_sort = 2131493910;

    public static final int pref_last_doactive_time = 2131493911;

    public static final int pref_last_invoke_halfyear_upgrade__tip_time = 2131493912;

    public static final int pref_last_load_hotdict_webview_time = 2131493913;

    public static final int pref_last_location_and_notify_times = 2131493914;

    public static final int pref_last_privilege_dict_request_system_timestamp = 2131493915;

    public static final int pref_last_privilege_dict_upload_count = 2131493916;

    public static final int pref_last_privilege_dict_upload_pseudo_timestamp = 2131493917;

    public static final int pref_last_privilege_dict_upload_system_timestamp = 2131493918;

    public static final int pref_last_privilege_dict_upload_timestamp = 2131493919;

    public static final int pref_last_pull_refresh_hotdict_time = 2131493920;

    public static final int pref_last_request_contact_time = 2131493921;

    public static final int pref_last_request_location_time = 2131493922;

    public static final int pref_last_save_height = 2131493923;

    public static final int pref_last_save_mode = 2131493924;

    public static final int pref_last_scan_data_dir_time = 2131493925;

    public static final int pref_last_send_error_log_time = 2131493926;

    public static final int pref_last_send_handwriting_data_time = 2131493927;

    public static final int pref_last_send_voice_offline_pingback_time = 2131493928;

    public static final int pref_last_show_slide_guide_time = 2131493929;

    public static final int pref_last_sms_id_transfered_to_mms = 2131493930;

    public static final int pref_last_start_alarm_time_to_check_status = 2131493931;

    public static final int pref_last_theme_advertisement_md5 = 2131493932;

    public static final int pref_last_theme_recommend_md5 = 2131493933;

    /**
     * The six pref_last_time_of_excute_for_ ids are consecutive, 2131493934 through 2131493939.
     * They follow the names' alphabetical order: one_hour is 2131493937, above one_day at
     * 2131493936, so comparing ids cannot rank these entries by the spans their names mention.
     */
    public static final int pref_last_time_of_excute_for_four_hour = 2131493934;

    public static final int pref_last_time_of_excute_for_half_day = 2131493935;

    public static final int pref_last_time_of_excute_for_one_day = 2131493936;

    public static final int pref_last_time_of_excute_for_one_hour = 2131493937;

    public static final int pref_last_time_of_excute_for_one_week = 2131493938;

    public static final int pref_last_time_of_excute_for_six_hour = 2131493939;

    public static final int pref_last_try_sent_data_count_time = 2131493940;

    public static final int pref_last_try_upload_data_file_time = 2131493941;

    public static final int pref_last_update_entrance_recommend = 2131493942;

    public static final int pref_last_update_flx_whitelist_success_time = 2131493943;

    public static final int pref_last_update_flx_whitelist_time = 2131493944;

    public static final int pref_last_update_theme_widget_time = 2131493945;

    public static final int pref_last_upgrade_dict_time = 2131493946;

    public static final int pref_last_upload_service_time = 2131493947;

    /**
     * Skips 2131493948. pref_last_upload_service_time is 2131493947 and this field is 2131493949.
     */
    public static final int pref_lats_sent_sms_id = 2131493949;

    public static final int pref_launcher_authority = 2131493950;

    public static final int pref_lbs_dict_download = 2131493951;

    public static final int pref_lbs_dict_installed = 2131493952;

    public static final int pref_lbs_info = 2131493953;

    public static final int pref_lbs_netnotify_request_period = 2131493954;

    public static final int pref_learn_word_state_set = 2131493955;

    public static final int pref_lingxi_mode = 2131493956;

    public static final int pref_lingxi_search_engine = 2131493957;

    public static final int pref_lingxi_switch_enable = 2131493958;

    /**
     * Skips 2131493959 after pref_lingxi_switch_enable.
     */
    public static final int pref_logon = 2131493960;

    public static final int pref_mac_address_switch = 2131493961;

    public static final int pref_map_location_data_enable = 2131493962;

    public static final int pref_message_notify_key = 2131493963;

    public static final int pref_message_notify_switch = 2131493964;

    public static final int pref_miui_font_size = 2131493965;

    public static final int pref_mobile_tools_sdk_is_delayed = 2131493966;

    public static final int pref_multimedia_alert_type = 2131493967;

    public static final int pref_multimedia_auto_download_limit = 2131493968;

    public static final int pref_multimedia_input_allow_gprs = 2131493969;

    public static final int pref_multimedia_input_allow_wifi = 2131493970;

    public static final int pref_mycenter_friends_up_down_cache = 2131493971;

    public static final int pref_mycenter_grade_pk_tip = 2131493972;

    public static final int pref_mycenter_input_statis_open_guess_result = 2131493973;

    public static final int pref_mycenter_input_statis_see_my_tags_enabled = 2131493974;

    public static final int pref_mycenter_input_statis_world_rank = 2131493975;

    public static final int pref_mycenter_input_statis_world_rank_descri = 2131493976;

    public static final int pref_mycenter_last_request_success_time = 2131493977;

    public static final int pref_mycenter_medal_got_list = 2131493978;

    public static final int pref_mycenter_medal_pk_tip = 2131493979;

    public static final int pref_native_crash_collect_enable = 2131493980;

    public static final int pref_need_to_copy_themes = 2131493981;

    public static final int pref_net_switch_on = 2131493982;

    public static final int pref_netnotify_user_action_mark = 2131493983;

    public static final int pref_netswitch_close_explore_upush = 2131493984;

    /**
     * 2131493985 is 344 above pref_cloudinput_state_set (2131493641). Code that handles both
     * settings must test each id, because one never equals the other.
     */
    public static final int pref_new_cloudinput_state_set = 2131493985;

    public static final int pref_new_dict_contacts = 2131493986;

    public static final int pref_new_version_software_file_name = 2131493987;

    public static final int pref_next_contact_imported_time = 2131493988;

    public static final int pref_night_mode = 2131493989;

    public static final int pref_notif_auto_upgrade = 2131493990;

    public static final int pref_obstacle_setting_key = 2131493991;

    public static final int pref_ocr_content_info = 2131493992;

    public static final int pref_ocr_crop_image_send_immediately = 2131493993;

    public static final int pref_ocr_should_show_keyboard_switch_view = 2131493994;

    public static final int pref_offline_speech_switch_value = 2131493995;

    public static final int pref_open_platform_tip_first_show = 2131493996;

    public static final int pref_open_platform_user_data = 2131493997;

    public static final int pref_password = 2131493998;

    public static final int pref_patch_upgrade_switch = 2131493999;

    public static final int pref_pc_auto_sync_dict = 2131494000;

    public static final int pref_pc_dict_hid_md5 = 2131494001;

    public static final int pref_pc_grade_info = 2131494002;

    public static final int pref_pc_home_entry_flag = 2131494003;

    public static final int pref_pc_merge = 2131494004;

    public static final int pref_pc_my_medals_tip = 2131494005;

    public static final int pref_pc_my_medals_tip_highlight = 2131494006;

    public static final int pref_pc_my_medals_url = 2131494007;

    public static final int pref_pc_sync_dict_last_time = 2131494008;

    public static final int pref_pc_theme_bitmap_cut_alpha = 2131494009;

    public static final int pref_pc_theme_bitmap_cut_brightness = 2131494010;

    public static final int pref_pc_theme_bitmap_cut_color = 2131494011;

    public static final int pref_pc_theme_bitmap_cut_enable = 2131494012;

    public static final int pref_pc_theme_bitmap_cut_path = 2131494013;

    public static final int pref_pc_theme_cand_horizontal_tile = 2131494014;

    public static final int pref_pc_theme_cand_vertical_tile = 2131494015;

    public static final int pref_pc_theme_keyboard_horizontal_tile = 2131494016;

    public static final int pref_pc_theme_keyboard_vertical_tile = 2131494017;

    public static final int pref_pc_theme_name = 2131494018;

    public static final int pref_pc_upload_data_status = 2131494019;

    public static final int pref_per_ime_landscape_status = 2131494020;

    public static final int pref_per_ime_portrait_status = 2131494021;

    public static final int pref_phone_correct_enable = 2131494022;

    public static final int pref_phone_correct_marker_enable = 2131494023;

    public static final int pref_phone_keyboard_apostrophe = 2131494024;

    public static final int pref_popup_gap = 2131494026;

    public static final int pref_privilege_dict_system_time = 2131494027;

    public static final int pref_privilege_dict_task_ready = 2131494028;

    public static final int pref_push_controll_status = 2131494029;

    public static final int pref_push_sogou_launcher_switcher = 2131494030;

    public static final int pref_pushmanager_enable_explore_control_upush = 2131494031;

    public static final int pref_pushmanager_enable_status = 2131494032;

    public static final int pref_quick_translate_enable = 2131494033;

    public static final int pref_qwerty_autosuggest_en = 2131494035;

    public static final int pref_qwerty_autosuggest_py = 2131494036;

    public static final int pref_qwerty_correct_enable = 2131494037;

    public static final int pref_qwerty_correct_marker_enable = 2131494038;

    /**
     * Skips 2131494039 after pref_qwerty_correct_marker_enable.
     */
    public static final int pref_random_id = 2131494040;

    public static final int pref_rare_word = 2131494041;

    public static final int pref_recommend_data_code = 2131494042;

    public static final int pref_recommend_type = 2131494043;

    public static final int pref_refresh_hotdict_time = 2131494044;

    public static final int pref_request_location_times = 2131494045;

    public static final int pref_resolution = 2131494046;

    public static final int pref_root_settings = 2131494048;

    public static final int pref_saved_ime_type = 2131494049;

    public static final int pref_second_dex_loaded = 2131494050;

    public static final int pref_send_fanlingxi_pingback = 2131494052;

    public static final int pref_send_smart_search_pingback = 2131494053;

    public static final int pref_setting_changed = 2131494054;

    public static final int pref_setting_is_changed = 2131494055;

    public static final int pref_settings_reset = 2131494056;

    public static final int pref_show_entrance_recommend_new_tip = 2131494058;

    public static final int pref_show_expression_download_tip = 2131494059;

    public static final int pref_show_expression_tips_on_function = 2131494060;

    public static final int pref_show_float_mode_toast = 2131494061;

    public static final int pref_show_float_mode_toast_times = 2131494062;

    public static final int pref_show_highlight_slide_label = 2131494063;

    public static final int pref_show_installd_lbs_dicts = 2131494064;

    public static final int pref_show_popup_preview = 2131494065;

    public static final int pref_show_popup_preview_set = 2131494067;

    public static final int pref_show_recommend_theme = 2131494068;

    public static final int pref_show_slide_guide_times = 2131494069;

    public static final int pref_show_symbol_download_tip = 2131494070;

    public static final int pref_show_theme_download_tip = 2131494071;

    public static final int pref_sim_num = 2131494072;

    public static final int pref_skb_cn_ime_type = 2131494073;

    public static final int pref_skin_animation_enable = 2131494074;

    public static final int pref_skin_download_rank_info_date = 2131494075;

    public static final int pref_skin_foreground_enable = 2131494076;

    public static final int pref_slide_input_enable = 2131494077;

    public static final int pref_slide_keyboard_enable = 2131494078;

    public static final int pref_slide_move_candidates_enable = 2131494079;

    public static final int pref_slide_move_cursor_enable = 2131494080;

    public static final int pref_smart_correct_setting = 2131494081;

    public static final int pref_smart_keyboard_enable = 2131494082;

    public static final int pref_smart_search_bg_color = 2131494083;

    public static final int pref_smart_search_config_number = 2131494084;

    public static final int pref_smart_search_mode = 2131494085;

    public static final int pref_sms_share = 2131494086;

    public static final int pref_software_statistic_enabled = 2131494087;

    public static final int pref_sogou_hw_api_version = 2131494088;

    public static final int pref_sogou_hw_core_version = 2131494089;

    public static final int pref_sogou_hw_dict_version = 2131494090;

    public static final int pref_sogou_ime_core_upgrade = 2131494091;

    public static final int pref_sogou_ime_friend_share = 2131494092;

    public static final int pref_sogou_ime_full_version_download = 2131494093;

    public static final int pref_sogou_no_default_xml_date = 2131494094;

    /**
     * Skips 2131494095. pref_sound_magic_value, pref_sound_value and
     * pref_sound_value_keyboard_feedback then take 2131494096 to 2131494098.
     */
    public static final int pref_sound_magic_value = 2131494096;

    public static final int pref_sound_value = 2131494097;

    public static final int pref_sound_value_keyboard_feedback = 2131494098;

    public static final int pref_space_commit_association = 2131494099;

    public static final int pref_ss_control_button_clicked = 2131494100;

    public static final int pref_ss_results_can_show = 2131494101;

    public static final int pref_ss_switch_state = 2131494102;

    public static final int pref_start_service_statistics_switch = 2131494103;

    public static final int pref_statistics_data_last_refresh_time = 2131494104;

    public static final int pref_symbol_common_use = 2131494107;

    public static final int pref_symbol_common_use_for_nine_keys = 2131494108;

    public static final int pref_symbol_pair = 2131494109;

    public static final int pref_sync_contact = 2131494110;

    public static final int pref_sync_dict = 2131494111;

    public static final int pref_sync_dict_entry = 2131494112;

    public static final int pref_sync_enabled = 2131494113;

    public static final int pref_sync_pcmerged = 2131494114;

    public static final int pref_system_dict_installed = 2131494115;

    public static final int pref_test_data_enabled = 2131494116;

    /**
     * The five pref_test_mobile_net_ping_ ids are consecutive, 2131494117 through 2131494121. The
     * default_ variants at 2131493078 and 2131493079 are separate.
     */
    public static final int pref_test_mobile_net_ping_cmd = 2131494117;

    public static final int pref_test_mobile_net_ping_enabled = 2131494118;

    public static final int pref_test_mobile_net_ping_hosts = 2131494119;

    public static final int pref_test_mobile_net_ping_hosts_ver = 2131494120;

    public static final int pref_test_mobile_net_ping_wifi_enabled = 2131494121;

    public static final int pref_text_size = 2131494122;

    public static final int pref_theme_advertisement_res_enable = 2131494123;

    public static final int pref_theme_backup_path = 2131494124;

    public static final int pref_theme_cand_op_netswitch = 2131494125;

    public static final int pref_theme_cand_op_showed_times = 2131494126;

    public static final int pref_theme_current_used = 2131494127;

    public static final int pref_theme_current_used_time = 2131494128;

    public static final int pref_theme_download_times = 2131494129;

    public static final int pref_theme_extract_exception = 2131494130;

    public static final int pref_theme_fraction = 2131494131;

    public static final int pref_theme_history_used_time = 2131494132;

    public static final int pref_theme_id_current_used = 2131494133;

    public static final int pref_theme_manage_tab_id = 2131494134;

    public static final int pref_theme_net_search_keyword = 2131494135;

    public static final int pref_theme_recommend_lastest_time = 2131494136;

    public static final int pref_theme_recommend_res_enable = 2131494137;

    public static final int pref_theme_search_keywords_date = 2131494138;

    public static final int pref_theme_setting = 2131494140;

    public static final int pref_theme_source_path = 2131494141;

    public static final int pref_theme_user_search_keyword = 2131494142;

    public static final int pref_theme_web_url = 2131494143;

    public static final int pref_theme_widget_enable = 2131494144;

    public static final int pref_update_alive_app_status = 2131494145;

    public static final int pref_update_alive_input_status = 2131494146;

    public static final int pref_update_alive_status = 2131494147;

    public static final int pref_update_keyword_op_data_time = 2131494148;

    public static final int pref_update_net_switch_frequency = 2131494149;

    public static final int pref_update_software = 2131494150;

    public static final int pref_update_theme_cand_op_data_time = 2131494151;

    /**
     * Sits four above pref_update_theme_cand_op_data_time (2131494155 minus 2131494151).
     */
    public static final int pref_upgrade_dict = 2131494155;

    public static final int pref_upgrade_last_show_closekb_1_dialog_time = 2131494156;

    public static final int pref_upgrade_last_show_closekb_2_dialog_time = 2131494157;

    public static final int pref_upgrade_last_show_home_dialog_time = 2131494158;

    public static final int pref_upgrade_last_show_upgrade_notification_time = 2131494159;

    public static final int pref_upload_contact_count = 2131494160;

    public static final int pref_upload_contact_switch = 2131494161;

    public static final int pref_upload_data_file_enable = 2131494162;

    public static final int pref_upload_hw_data = 2131494163;

    public static final int pref_upush_client_id = 2131494164;

    public static final int pref_user = 2131494165;

    public static final int pref_user_data_switch = 2131494166;

    public static final int pref_user_dict_bin_file_md5_last = 2131494167;

    public static final int pref_user_dict_last_upload = 2131494168;

    public static final int pref_user_dict_last_upload_size = 2131494169;

    public static final int pref_user_dimproduct_pk = 2131494170;

    public static final int pref_user_experience_improvement = 2131494171;

    public static final int pref_user_had_set_browser_notify = 2131494172;

    public static final int pref_user_had_set_hotdict_notify = 2131494173;

    /**
     * pref_version_code (2131494175) and sdk_version_code (2131494283) are 108 apart and never
     * interchangeable.
     */
    public static final int pref_version_code = 2131494175;

    /**
     * From 2131494176 to 2131494179 the four vibrate ids are consecutive. pref_vibrate_value_new
     * is two above pref_vibrate_value, with the keyboard_feedback variant between them.
     */
    public static final int pref_vibrate_magic_value = 2131494176;

    public static final int pref_vibrate_value = 2131494177;

    public static final int pref_vibrate_value_keyboard_feedback = 2131494178;

    public static final int pref_vibrate_value_new = 2131494179;

    public static final int pref_voice_input_has_used = 2131494180;

    public static final int pref_voice_input_unsupported_locale_has_used = 2131494181;

    public static final int pref_voice_input_yueyu_enable = 2131494182;

    public static final int pref_voice_settings = 2131494183;

    public static final int pref_voiceinput_intro_show_cnt = 2131494184;

    public static final int pref_voiceinput_key_del_tip_show_cnt = 2131494185;

    public static final int pref_wallpaper_theme_alpha = 2131494186;

    public static final int pref_wallpaper_theme_brightness = 2131494187;

    public static final int pref_wallpaper_theme_color = 2131494188;

    public static final int pref_wallpaper_theme_enable = 2131494189;

    public static final int pref_wallpaper_theme_keystyle = 2131494190;

    public static final int pref_warning_next_time_data_connection = 2131494191;

    public static final int pref_warning_next_time_location = 2131494192;

    public static final int pref_warning_next_time_personal_info = 2131494193;

    public static final int pref_webserver_active_switcher = 2131494194;

    public static final int pref_will_install_plugin_pacakge = 2131494195;

    public static final int pref_word_text_size = 2131494196;

    public static final int pref_zhushou_init_delay_time = 2131494197;

    /**
     * Last pref_ id, at 2131494198. The pref_ prefix therefore spans 2131493585 to 2131494198 but
     * not every value in that span.
     */
    public static final int pref_zhushou_pingback_url = 2131494198;

    /**
     * Sits three above the last pref_ id (2131494201 minus 2131494198).
     */
    public static final int privilege_dict_enable = 2131494201;

    /**
     * Begins 17 consecutive values, 2131494206 through 2131494222.
     */
    public static final int qq_expression_account_first_check = 2131494206;

    public static final int qq_expression_auto_get = 2131494207;

    public static final int qq_expression_download_fail_list = 2131494208;

    public static final int qq_expression_download_status = 2131494209;

    public static final int qq_expression_icon_front = 2131494210;

    public static final int qq_expression_icon_loading = 2131494211;

    public static final int qq_expression_last_update_time = 2131494212;

    public static final int qq_expression_need_reload = 2131494213;

    public static final int qq_expression_no_show = 2131494214;

    public static final int qq_expression_package_num = 2131494215;

    public static final int qq_expression_pop_show_times = 2131494216;

    public static final int qq_expression_recent_download_num = 2131494217;

    public static final int qq_expression_recent_download_time = 2131494218;

    public static final int qq_expression_show_latest = 2131494219;

    public static final int qq_recommend_click_times = 2131494220;

    public static final int qq_recommend_time_stamp = 2131494221;

    public static final int qq_recommend_tip_show = 2131494222;

    /**
     * Sits 16 above the end of the previous run (2131494238 minus 2131494222).
     */
    public static final int refuse_install_in_wifi = 2131494238;

    /**
     * Begins 17 consecutive values, 2131494245 through 2131494261. The permission ids in this run
     * are all distinct from the permission_ fields at 2131493568 through 2131493573.
     */
    public static final int request_animoji_permissions_message_base = 2131494245;

    public static final int request_permission_check_permission_explain_audio = 2131494246;

    public static final int request_permission_check_permission_explain_contact = 2131494247;

    public static final int request_permission_check_permission_explain_location = 2131494248;

    public static final int request_permission_check_permission_explain_phone = 2131494249;

    public static final int request_permission_check_permission_explain_read_sms = 2131494250;

    public static final int request_permission_check_permission_explain_storage = 2131494251;

    public static final int request_permission_check_permission_in_settings_camera = 2131494252;

    public static final int request_permission_check_permission_in_settings_contact = 2131494253;

    public static final int request_permission_check_permission_in_settings_location = 2131494254;

    public static final int request_permission_check_permission_in_settings_phone = 2131494255;

    public static final int request_permission_check_permission_in_settings_read_install_package = 2131494256;

    public static final int request_permission_check_permission_in_settings_read_install_package_fail = 2131494257;

    public static final int request_permission_check_permission_in_settings_read_sms = 2131494258;

    public static final int request_permission_check_permission_in_settings_record_audio = 2131494259;

    public static final int request_permission_check_permission_in_settings_storage = 2131494260;

    public static final int request_permissions_message_base = 2131494261;

    public static final int resource_resolution = 2131494263;

    /**
     * sdk_version_code and sdk_version_name are one apart (2131494283 and 2131494284) and sit 20
     * above resource_resolution.
     */
    public static final int sdk_version_code = 2131494283;

    public static final int sdk_version_name = 2131494284;

    public static final int send_core_log_last_time = 2131494293;

    public static final int send_java_crash_time = 2131494294;

    public static final int send_last_core_log_time = 2131494295;

    /**
     * sentence_separators (2131494299) and word_separators (2131494617) are separate ids 318
     * apart.
     */
    public static final int sentence_separators = 2131494299;

    public static final int shortcutphrases_base_number = 2131494304;

    public static final int shortcutphrases_download_tab_number = 2131494305;

    public static final int shortcutphrases_inner_date = 2131494306;

    public static final int shortcutphrases_recommend_date = 2131494307;

    public static final int shortcutphrases_saved_tab_id = 2131494308;

    public static final int smart_search_first_show = 2131494315;

    public static final int smart_search_force_show = 2131494316;

    public static final int smart_search_pingback_url = 2131494317;

    public static final int smart_search_url = 2131494318;

    /**
     * Begins 20 consecutive values, 2131494319 through 2131494338.
     */
    public static final int sogou_agc_build = 2131494319;

    public static final int sogou_api_url = 2131494320;

    public static final int sogou_app_recommend_url = 2131494321;

    public static final int sogou_app_start_count = 2131494322;

    public static final int sogou_base_new_url = 2131494323;

    public static final int sogou_base_url = 2131494324;

    public static final int sogou_breaklog_server_url = 2131494325;

    public static final int sogou_cid = 2131494326;

    public static final int sogou_cloudinput_host_ip = 2131494327;

    public static final int sogou_cloudinput_phone_url = 2131494328;

    public static final int sogou_commit_search_pingback_url = 2131494329;

    public static final int sogou_commit_search_url = 2131494330;

    public static final int sogou_data_data_count_url = 2131494331;

    public static final int sogou_data_file_upload_url = 2131494332;

    public static final int sogou_encrypt_wall_url = 2131494333;

    public static final int sogou_error_check_network = 2131494334;

    public static final int sogou_error_exception = 2131494335;

    public static final int sogou_error_no_network_tip = 2131494336;

    public static final int sogou_error_refresh = 2131494337;

    public static final int sogou_fanlingxi_template_download_host = 2131494338;

    public static final int sogou_ime_name = 2131494341;

    /**
     * Sits ten above the field before (2131494351 minus 2131494341).
     */
    public static final int sogou_instantpb_server_url = 2131494351;

    public static final int sogou_kpi_url = 2131494352;

    public static final int sogou_loading_running_dog_text = 2131494353;

    public static final int sogou_log_ping_server_url = 2131494354;

    public static final int sogou_new_interface_server_url = 2131494356;

    public static final int sogou_news_base_url = 2131494357;

    public static final int sogou_official_web = 2131494358;

    public static final int sogou_open_platform_url = 2131494359;

    public static final int sogou_pingback_base_url = 2131494360;

    public static final int sogou_platform_url = 2131494361;

    public static final int sogou_privilege_url = 2131494362;

    public static final int sogou_quick_type_pingback_url = 2131494363;

    public static final int sogou_quick_type_url = 2131494364;

    public static final int sogou_request_data_upload_file_url = 2131494365;

    public static final int sogou_search_link = 2131494366;

    /**
     * The prefix and subfix ids are adjacent, 2131494367 and 2131494368, and each must be looked
     * up on its own.
     */
    public static final int sogou_search_url_prefix = 2131494367;

    public static final int sogou_search_url_subfix = 2131494368;

    public static final int sogou_shopping_link = 2131494369;

    public static final int sogou_shopping_link_no_result = 2131494370;

    public static final int sogou_software_statistic_server_url = 2131494371;

    public static final int sogou_test_base_url = 2131494372;

    public static final int sogou_wallpaper_apk_download_url = 2131494373;

    public static final int sogou_wallpaper_statistics_url = 2131494374;

    public static final int sogou_wallpaper_xml_url = 2131494375;

    public static final int sogou_web_proxy = 2131494376;

    public static final int sogou_word_notation_url = 2131494377;

    public static final int speechreco_statistics_url = 2131494383;

    public static final int speex_sogou_build = 2131494384;

    /**
     * Sits 62 above speex_sogou_build (2131494446 minus 2131494384), the widest step between
     * neighbouring fields in the class.
     */
    public static final int symbol_if_refresh_symbol_list = 2131494446;

    public static final int symbol_info_url = 2131494447;

    public static final int symbol_list_url = 2131494450;

    public static final int symbol_preview_package_id = 2131494451;

    public static final int symbol_shop_list_date = 2131494452;

    public static final int sync_dict_get_dict_info_url = 2131494453;

    public static final int sync_dict_upload_dict_file_url = 2131494454;

    public static final int system_type = 2131494456;

    public static final int talkback_status = 2131494458;

    public static final int taobao_search_link = 2131494459;

    /**
     * The _2 fields are each one above their unsuffixed partner: sha1 2131494462 and sha1_2
     * 2131494463, name 2131494464 and name_2 2131494465.
     */
    public static final int target_package_certificate_sha1 = 2131494462;

    public static final int target_package_certificate_sha1_2 = 2131494463;

    public static final int target_package_name = 2131494464;

    public static final int target_package_name_2 = 2131494465;

    public static final int test_mobile_net_upload_url = 2131494469;

    /**
     * By-md5 and by-id are adjacent ids, 2131494473 and 2131494474. The names differ in more than
     * the suffix, so each must be written exactly as declared.
     */
    public static final int theme_downlaod_url_by_md5 = 2131494473;

    public static final int theme_download_url_by_id = 2131494474;

    /**
     * The five theme_web_url ids are consecutive, 2131494483 through 2131494487.
     * pref_theme_web_url (2131494143) is a separate constant.
     */
    public static final int theme_web_url = 2131494483;

    public static final int theme_web_url_firstpage = 2131494484;

    public static final int theme_web_url_group = 2131494485;

    public static final int theme_web_url_rank = 2131494486;

    public static final int theme_web_url_search = 2131494487;

    /**
     * The title_cell_ ids are not consecutive: 2131494494, 2131494499, 2131494507, 2131494508 and
     * 2131494511.
     */
    public static final int title_cell_category = 2131494494;

    public static final int title_cell_example = 2131494499;

    public static final int title_cell_kind_others = 2131494507;

    public static final int title_cell_length = 2131494508;

    public static final int title_cell_size = 2131494511;

    public static final int title_dict_contacts = 2131494515;

    /**
     * Sits 21 above title_dict_contacts (2131494536 minus 2131494515).
     */
    public static final int title_warning_dialog = 2131494536;

    public static final int total_learn_word_num = 2131494542;

    public static final int txt_error_celldict_parse = 2131494545;

    public static final int txt_max_celldict_selected = 2131494548;

    public static final int upgrade_last_delete_json_id = 2131494561;

    /**
     * val_chs_input and val_cht_input are 2131494568 and 2131494569. Neither equals pref_cht_input
     * (2131493632).
     */
    public static final int val_chs_input = 2131494568;

    public static final int val_cht_input = 2131494569;

    public static final int val_cloud_defaut = 2131494570;

    /**
     * The val_double_input_ ids are consecutive, 2131494571 through 2131494579. Lacking a getmore
     * member, this set has nine entries against the ten pref_ ones, so an offset from a pref_ id
     * lands one slot off from guobiao onward.
     */
    public static final int val_double_input_abc = 2131494571;

    public static final int val_double_input_close = 2131494572;

    public static final int val_double_input_guobiao = 2131494573;

    public static final int val_double_input_microsoft = 2131494574;

    public static final int val_double_input_naturalcode = 2131494575;

    public static final int val_double_input_pinyin = 2131494576;

    public static final int val_double_input_purple = 2131494577;

    public static final int val_double_input_sogou = 2131494578;

    public static final int val_double_input_xiaohe = 2131494579;

    public static final int val_gesture_color = 2131494580;

    public static final int val_kbd_compact_qwerty = 2131494582;

    public static final int val_kbd_phone = 2131494583;

    public static final int val_kbd_qwerty = 2131494584;

    public static final int val_show_popup_preview = 2131494585;

    /**
     * The digit in the name is not an offset: _1 is 2131494586, _2 is 2131494588 and _7 is
     * 2131494591, so _2 and _7 are 2 and 5 above _1.
     */
    public static final int val_update_frequency_1 = 2131494586;

    public static final int val_update_frequency_2 = 2131494588;

    public static final int val_update_frequency_7 = 2131494591;

    public static final int valid_day = 2131494592;

    public static final int value_show_hw_stroke_effect_new = 2131494593;

    /**
     * The voice_ ids break after voice_error (2131494597); voice_io_error resumes five higher at
     * 2131494602.
     */
    public static final int voice_audio_error = 2131494594;

    public static final int voice_audio_forbidden_error = 2131494595;

    public static final int voice_conn_error = 2131494596;

    public static final int voice_error = 2131494597;

    public static final int voice_io_error = 2131494602;

    public static final int voice_network_error = 2131494603;

    public static final int voice_network_unavailable = 2131494604;

    public static final int voice_no_match = 2131494605;

    public static final int voice_not_installed = 2131494606;

    public static final int voice_offline_file_downloaded = 2131494607;

    public static final int voice_offline_over_no_result = 2131494608;

    public static final int voice_preprocess_error = 2131494609;

    public static final int voice_recognizer_busy = 2131494610;

    public static final int voice_server_error = 2131494611;

    public static final int voice_speech_timeout = 2131494612;

    public static final int voice_too_much_speech = 2131494613;

    /**
     * word_separators and word_separators_zh_cn are adjacent, 2131494617 and 2131494618, and
     * distinct, so one cannot stand in for the other.
     */
    public static final int word_separators = 2131494617;

    public static final int word_separators_zh_cn = 2131494618;

    /**
     * Largest value in the class. It leaves 15989026 of headroom below Integer.MAX_VALUE
     * (2147483647 minus 2131494621). Adding 16000000 overflows, wrapping 2147494621 to
     * -2147472675, so offset arithmetic on these ids needs a long or a check.
     */
    public static final int yibuzhiyao_movie_url = 2131494621;

}
