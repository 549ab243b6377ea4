/*
 * Holds integer ids, one per named string, as compile-time constants in three blocks, with no
 * methods and no state. Across all three blocks the values rise with the names' alphabetical order
 * and no two constants share a value, so the two short blocks fill gaps left in the long third
 * list. Every field is static final with a literal initializer, so Java copies each value into any
 * class that reads it, and a changed value takes effect only in classes recompiled after the
 * change. Being constant expressions, these fields can also serve as case labels in a switch.
 */
package com.elvator.editor;

/**
 * The string resource ids used by com.elvator.editor
 */
public final class StringResourceIds {
	/**
	 * These three values are far apart, so code cannot treat them as a range. Each fills a gap in
	 * the long block: hide_empty_lines (2131493243) falls between format_input_remain (2131493214)
	 * and image_or_button_translation (2131493254), and word_switch (2131494619) falls between
	 * welcome (2131494616) and year (2131494620).
	 */
	public static final int hide_empty_lines = 2131493243;
	/**
	 * Sits between left_fling_edit (2131493407) and list_item_voice_effect (2131493416) in the
	 * value order, matching where the name sorts alphabetically.
	 */
	public static final int line_switch = 2131493410;
	public static final int word_switch = 2131494619;

	/**
	 * Names here are in alphabetical order with rising values, but the values are not contiguous.
	 * For example, append_copy_to_clipboard is 2131492952, one above app_name, and del_selection
	 * jumps to 2131493080. A test such as value >= first && value <= last over this block would
	 * also accept many ids from the long block.
	 */
	public static final int append_copy_to_clipboard = 2131492952;
	public static final int del_selection = 2131493080;
	public static final int edit_selection = 2131493108;
	/**
	 * The seven extract_ ids run from 2131493180 to 2131493187 but skip 2131493185, which is
	 * extract_phone_url in the long block. A range test from extract_bank_num to extract_url
	 * therefore also matches extract_phone_url, while a switch over these seven constants does
	 * not.
	 */
	public static final int extract_bank_num = 2131493180;
	public static final int extract_content = 2131493181;
	public static final int extract_dmrc_code = 2131493182;
	public static final int extract_email = 2131493183;
	public static final int extract_id = 2131493184;
	public static final int extract_tel = 2131493186;
	public static final int extract_url = 2131493187;
	public static final int open_file = 2131493535;
	public static final int open_history = 2131493536;
	/**
	 * quit_edit (2131494223) and quit_selection (2131494225) bracket quit_select_all (2131494224)
	 * from the long block, so the three quit_ values are consecutive even though they are declared
	 * in two places.
	 */
	public static final int quit_edit = 2131494223;
	public static final int quit_selection = 2131494225;
	/**
	 * The six rm_ ids take the unbroken run 2131494265 to 2131494270. right_fling (2131494264)
	 * sits directly below it and save (2131494271) directly above, so the run has no spare value
	 * at either end.
	 */
	public static final int rm_all_wrap = 2131494265;
	public static final int rm_excessive_wrap = 2131494266;
	public static final int rm_headtail_spaces = 2131494267;
	public static final int rm_punctuations = 2131494268;
	public static final int rm_spaces = 2131494269;
	public static final int rm_words = 2131494270;
	/**
	 * 2131494276 lies between save_note (2131494275) and savefailed (2131494277), again following
	 * alphabetical order across blocks.
	 */
	public static final int save_to_file = 2131494276;
	public static final int share_selection = 2131494301;

	/**
	 * In this long block the values strictly rise from each line to the next. Blank lines only
	 * group names visually and do not start separate numeric ranges. Gaps between neighbours are
	 * either filled by the two blocks above or left unbound by any name here; for example,
	 * 2131492899 through 2131492907 have no constant before adjust_media_volume. This line holds
	 * the smallest value in the class.
	 */
	public static final int abc_action_bar_home_description = 2131492868;
	public static final int abc_action_bar_home_description_format = 2131492869;
	public static final int abc_action_bar_home_subtitle_description_format = 2131492870;
	public static final int abc_action_bar_up_description = 2131492871;
	public static final int abc_action_menu_overflow_description = 2131492872;
	public static final int abc_action_mode_done = 2131492873;
	public static final int abc_activity_chooser_view_see_all = 2131492874;
	public static final int abc_activitychooserview_choose_application = 2131492875;
	public static final int abc_capital_off = 2131492876;
	public static final int abc_capital_on = 2131492877;
	public static final int abc_font_family_body_1_material = 2131492878;
	public static final int abc_font_family_body_2_material = 2131492879;
	public static final int abc_font_family_button_material = 2131492880;
	public static final int abc_font_family_caption_material = 2131492881;
	public static final int abc_font_family_display_1_material = 2131492882;
	public static final int abc_font_family_display_2_material = 2131492883;
	public static final int abc_font_family_display_3_material = 2131492884;
	public static final int abc_font_family_display_4_material = 2131492885;
	public static final int abc_font_family_headline_material = 2131492886;
	public static final int abc_font_family_menu_material = 2131492887;
	public static final int abc_font_family_subhead_material = 2131492888;
	public static final int abc_font_family_title_material = 2131492889;
	public static final int abc_search_hint = 2131492890;
	public static final int abc_searchview_description_clear = 2131492891;
	public static final int abc_searchview_description_query = 2131492892;
	public static final int abc_searchview_description_search = 2131492893;
	public static final int abc_searchview_description_submit = 2131492894;
	public static final int abc_searchview_description_voice = 2131492895;
	public static final int abc_shareactionprovider_share_with = 2131492896;
	public static final int abc_shareactionprovider_share_with_application = 2131492897;
	public static final int abc_toolbar_collapse_description = 2131492898;
	/**
	 * Every _desc constant in this class comes right after the same name without the suffix and
	 * holds a value exactly one higher. For example, adjust_media_volume is 2131492908 and
	 * adjust_media_volume_desc is 2131492909, so base + 1 gives the paired id for each such pair
	 * shown.
	 */
	public static final int adjust_media_volume = 2131492908;
	public static final int adjust_media_volume_desc = 2131492909;
	public static final int adjust_ring_volume = 2131492910;
	public static final int adjust_ring_volume_desc = 2131492911;
	public static final int adjust_speed = 2131492912;
	public static final int adjust_speed_desc = 2131492913;
	public static final int adjust_volume = 2131492914;
	public static final int adjust_volume_desc = 2131492915;
	public static final int alert_dialog_cancel = 2131492917;
	public static final int alert_dialog_ok = 2131492918;
	/**
	 * The ten answer_key_plus_ digit names take consecutive values, so answer_key_plus_0 + n
	 * equals answer_key_plus_n for n from 0 to 9. For example, 2131492935 + 3 = 2131492938, which
	 * is answer_key_plus_3. The arrow, pound and star names that follow are in alphabetical order,
	 * not key order.
	 */
	public static final int answer_key_long_press = 2131492934;
	public static final int answer_key_plus_0 = 2131492935;
	public static final int answer_key_plus_1 = 2131492936;
	public static final int answer_key_plus_2 = 2131492937;
	public static final int answer_key_plus_3 = 2131492938;
	public static final int answer_key_plus_4 = 2131492939;
	public static final int answer_key_plus_5 = 2131492940;
	public static final int answer_key_plus_6 = 2131492941;
	public static final int answer_key_plus_7 = 2131492942;
	public static final int answer_key_plus_8 = 2131492943;
	public static final int answer_key_plus_9 = 2131492944;
	public static final int answer_key_plus_down = 2131492945;
	public static final int answer_key_plus_left = 2131492946;
	public static final int answer_key_plus_pound = 2131492947;
	public static final int answer_key_plus_right = 2131492948;
	public static final int answer_key_plus_star = 2131492949;
	public static final int answer_key_plus_up = 2131492950;
	public static final int app_name = 2131492951;

	/**
	 * app_name is 2131492951 and back is 2131492957. The value 2131492952 belongs to
	 * append_copy_to_clipboard, and 2131492953 through 2131492956 have no name here.
	 */
	public static final int back = 2131492957;

	public static final int bookfilelist_w = 2131492962;

	public static final int calling = 2131492969;
	public static final int cancel = 2131492970;
	public static final int canceldelete = 2131492971;
	public static final int click = 2131493014;
	public static final int click_f3 = 2131493015;
	public static final int clipboard_report = 2131493018;
	public static final int close_button_report = 2131493020;
	public static final int close_button_report_desc = 2131493021;
	public static final int close_dmphoneapp = 2131493022;
	public static final int close_dmphoneapp_desc = 2131493023;
	public static final int close_image_report = 2131493024;
	public static final int close_image_report_desc = 2131493025;
	public static final int close_screen_dim_state = 2131493026;
	public static final int close_screen_dim_state_desc = 2131493027;
	public static final int close_voice = 2131493028;
	public static final int close_voice_desc = 2131493029;
	public static final int clv_ntf_empty_list = 2131493030;
	public static final int clv_ntf_has_to_bottom = 2131493031;
	public static final int clv_ntf_has_to_top = 2131493032;
	public static final int clv_serial_num_report = 2131493033;
	public static final int cn_en_traslate = 2131493034;
	public static final int cn_en_traslate_selection = 2131493035;

	public static final int confirmdialog_w = 2131493039;
	public static final int content_detail_view_help = 2131493044;
	public static final int contentdetailview_w = 2131493045;
	public static final int copy_all = 2131493046;
	public static final int copy_all_with_append = 2131493047;
	public static final int copy_lastread = 2131493048;
	public static final int copy_lastread_with_append = 2131493049;
	public static final int copy_selection = 2131493050;
	public static final int copy_selection_with_append = 2131493051;
	public static final int copy_to_clipboard = 2131493052;
	public static final int count_line_charater = 2131493055;
	public static final int cp_has_been_max = 2131493057;
	public static final int cp_has_been_min = 2131493058;

	public static final int day = 2131493069;
	public static final int decrease_granularity = 2131493070;
	public static final int decrease_granularity_desc = 2131493071;

	public static final int deleteallmsg = 2131493082;
	public static final int deletefailed = 2131493083;
	public static final int deletemsg = 2131493084;
	public static final int deleteok = 2131493085;
	public static final int deleting = 2131493086;

	public static final int dmapps = 2131493090;

	public static final int doubleclick = 2131493101;
	public static final int doubleclick_f3 = 2131493102;
	public static final int doubleclick_volume_down = 2131493103;
	public static final int doubleclick_volume_up = 2131493104;
	/**
	 * This is the only camelCase name. It still sorts by character code, after
	 * doubleclick_volume_up (2131493104) and before edit (2131493107), so its value is 2131493106,
	 * and 2131493105 stays unbound.
	 */
	public static final int dummyTagId = 2131493106;

	public static final int edit = 2131493107;

	public static final int empty_content = 2131493110;
	public static final int enter = 2131493111;
	public static final int enter_dm_settings = 2131493112;
	public static final int enter_dm_settings_desc = 2131493113;

	public static final int explain_current = 2131493128;
	public static final int explain_current_desc = 2131493129;

	/**
	 * This is the only extract_ id outside the second block. Its value 2131493185 lies inside the
	 * span of that block's extract_ run.
	 */
	public static final int extract_phone_url = 2131493185;

	/**
	 * As with the answer_key_plus_ run, f3_key_plus_0 + n gives f3_key_plus_n for digits 0 to 9.
	 * For example, 2131493189 + 9 = 2131493198, which is f3_key_plus_9.
	 */
	public static final int f3_key_plus_0 = 2131493189;
	public static final int f3_key_plus_1 = 2131493190;
	public static final int f3_key_plus_2 = 2131493191;
	public static final int f3_key_plus_3 = 2131493192;
	public static final int f3_key_plus_4 = 2131493193;
	public static final int f3_key_plus_5 = 2131493194;
	public static final int f3_key_plus_6 = 2131493195;
	public static final int f3_key_plus_7 = 2131493196;
	public static final int f3_key_plus_8 = 2131493197;
	public static final int f3_key_plus_9 = 2131493198;
	public static final int f3_key_plus_down = 2131493199;
	public static final int f3_key_plus_left = 2131493200;
	public static final int f3_key_plus_pound = 2131493201;
	public static final int f3_key_plus_right = 2131493202;
	public static final int f3_key_plus_star = 2131493203;
	public static final int f3_key_plus_up = 2131493204;
	public static final int find = 2131493206;
	public static final int finish = 2131493208;
	public static final int focused_touch_click = 2131493210;
	public static final int format_input_max = 2131493212;
	public static final int format_input_prefix = 2131493213;
	public static final int format_input_remain = 2131493214;

	public static final int image_or_button_translation = 2131493254;
	public static final int image_or_button_translation_desc = 2131493255;
	public static final int increase_granularity = 2131493268;
	public static final int increase_granularity_desc = 2131493269;

	public static final int item_about_faq = 2131493378;
	public static final int item_about_history = 2131493379;
	public static final int item_about_permission = 2131493380;
	public static final int item_about_version = 2131493381;
	public static final int item_backup = 2131493382;
	public static final int item_list_sync_manage = 2131493383;
	public static final int item_recover = 2131493384;
	public static final int launch_dmvoice = 2131493404;
	public static final int left_fling = 2131493406;
	public static final int left_fling_edit = 2131493407;

	public static final int list_item_voice_effect = 2131493416;
	public static final int list_item_voice_effect_prompt = 2131493417;
	public static final int list_item_voice_numberic = 2131493418;
	public static final int list_item_voice_numberic_prompt = 2131493419;
	public static final int list_item_voice_pitch = 2131493420;
	public static final int list_item_voice_role = 2131493421;
	public static final int list_item_voice_role_prompt = 2131493422;
	public static final int list_item_voice_speed = 2131493423;
	public static final int list_item_voice_style = 2131493424;
	public static final int list_item_voice_style_prompt = 2131493425;
	public static final int list_item_voice_volume = 2131493426;
	public static final int list_item_voice_word = 2131493427;
	public static final int list_item_voice_word_prompt = 2131493428;
	/**
	 * The digit long_press_key_ names are consecutive from 2131493429 to 2131493438, so
	 * long_press_key_0 + n maps digit n. long_press_key_f2 (2131493439) follows at once and would
	 * fall inside a test that runs one value past the digit run.
	 */
	public static final int long_press_key_0 = 2131493429;
	public static final int long_press_key_1 = 2131493430;
	public static final int long_press_key_2 = 2131493431;
	public static final int long_press_key_3 = 2131493432;
	public static final int long_press_key_4 = 2131493433;
	public static final int long_press_key_5 = 2131493434;
	public static final int long_press_key_6 = 2131493435;
	public static final int long_press_key_7 = 2131493436;
	public static final int long_press_key_8 = 2131493437;
	public static final int long_press_key_9 = 2131493438;
	public static final int long_press_key_f2 = 2131493439;
	public static final int long_press_key_pound = 2131493440;
	public static final int long_press_key_star = 2131493441;
	public static final int longpress_f3 = 2131493442;
	public static final int longpress_volume_down = 2131493443;
	public static final int longpress_volume_up = 2131493444;

	public static final int month = 2131493466;
	public static final int musicfilelist_w = 2131493502;
	public static final int nextpage = 2131493521;
	public static final int nextstep = 2131493522;
	/**
	 * The three num_report_mode_ values are consecutive, 2131493523 to 2131493525, and no other
	 * name takes a value in that span.
	 */
	public static final int num_report_mode_auto = 2131493523;
	public static final int num_report_mode_num = 2131493524;
	public static final int num_report_mode_value = 2131493525;
	public static final int ok = 2131493530;
	public static final int open_button_report = 2131493533;
	public static final int open_button_report_desc = 2131493534;

	public static final int open_image_report = 2131493537;
	public static final int open_image_report_desc = 2131493538;

	public static final int open_screen_dim_state = 2131493545;
	public static final int open_screen_dim_state_desc = 2131493546;
	public static final int openclose_button_report = 2131493547;
	public static final int openclose_button_report_desc = 2131493548;
	public static final int openclose_image_report = 2131493549;
	public static final int openclose_image_report_desc = 2131493550;
	public static final int openmsg = 2131493551;

	public static final int press_volume_down_up_at_the_same_time = 2131494199;
	public static final int previouspage = 2131494200;
	public static final int pushmsgactivity = 2131494204;
	public static final int pushmsgoperate = 2131494205;
	public static final int quit_select_all = 2131494224;

	public static final int repeat_current = 2131494239;
	public static final int repeat_current_desc = 2131494240;
	public static final int replace = 2131494241;
	public static final int right_fling = 2131494264;

	public static final int save = 2131494271;
	public static final int save_as = 2131494272;
	public static final int save_as_note = 2131494273;
	public static final int save_cloudclipboard = 2131494274;
	public static final int save_note = 2131494275;
	public static final int savefailed = 2131494277;
	public static final int saveok = 2131494278;
	public static final int saving = 2131494279;

	public static final int search = 2131494285;
	public static final int search_menu_title = 2131494287;
	public static final int select_all = 2131494288;

	public static final int selection_from_head = 2131494289;
	public static final int selection_start = 2131494290;
	public static final int selection_to_end = 2131494291;
	public static final int send = 2131494292;
	public static final int sendfailed = 2131494296;
	public static final int sending = 2131494297;
	public static final int sendok = 2131494298;
	public static final int share = 2131494300;

	public static final int sharemsg = 2131494302;
	public static final int shear_selection = 2131494303;
	public static final int sildeleft = 2131494310;
	public static final int slidedown = 2131494311;
	public static final int slideright = 2131494312;
	public static final int slideup = 2131494313;

	/**
	 * The split_ ids run from 2131494385 to 2131494390, and st_call_someone starts right after at
	 * 2131494391. The span 2131494383 to 2131494384 after speaker_separator_short has no name.
	 */
	public static final int speaker_separator_short = 2131494382;
	public static final int split_custom = 2131494385;
	public static final int split_default = 2131494386;
	public static final int split_edit = 2131494387;
	public static final int split_paragraph = 2131494388;
	public static final int split_sentence = 2131494389;
	public static final int split_settings = 2131494390;

	/**
	 * Together with the blocks below it, the st_ names take one unbroken run from 2131494391 to
	 * 2131494441, which is 51 values. The blank lines do not break the run, and no name without
	 * the st_ prefix has a value inside it, so a range test from st_call_someone to st_undefined
	 * matches exactly the st_ constants.
	 */
	public static final int st_call_someone = 2131494391;
	public static final int st_content_changed_prompt = 2131494392;
	public static final int st_dmvoice_notepad = 2131494393;

	public static final int st_focus_first_edittext = 2131494394;
	public static final int st_focus_last_edittext = 2131494395;
	public static final int st_input_password = 2131494396;
	public static final int st_launch_iflytek_yudian = 2131494397;
	public static final int st_launch_mm = 2131494398;
	public static final int st_launch_qq = 2131494399;
	public static final int st_launch_system_settings = 2131494400;
	public static final int st_list_scroll_last_page = 2131494401;
	public static final int st_list_scroll_next_page = 2131494402;
	public static final int st_move_focus_bottom = 2131494403;
	public static final int st_move_focus_top = 2131494404;
	public static final int st_next_frequency_fmradio = 2131494405;
	public static final int st_notify_state = 2131494406;
	public static final int st_open_close_data_roaming = 2131494407;
	public static final int st_open_close_fmradio = 2131494408;
	public static final int st_open_close_wifi = 2131494409;
	public static final int st_open_dm_apps = 2131494410;
	public static final int st_open_notification_bar = 2131494411;
	public static final int st_open_system_apps = 2131494412;
	public static final int st_open_virtual_window = 2131494413;
	public static final int st_openclose_dmphoneapp = 2131494414;
	public static final int st_openclose_revert_counter = 2131494415;
	public static final int st_openclose_voice = 2131494416;
	public static final int st_popup_menu = 2131494417;
	public static final int st_previous_frequency_fmradio = 2131494418;

	public static final int st_recent_apps = 2131494419;
	public static final int st_recognize = 2131494420;
	public static final int st_repeat_all = 2131494421;
	public static final int st_repeat_remain = 2131494422;
	public static final int st_report_time_and_revertcounter = 2131494423;
	public static final int st_screencap = 2131494424;
	public static final int st_show_app_shortcut_menu = 2131494425;

	public static final int st_simulate_longpress = 2131494426;
	public static final int st_start_pause_dmbook = 2131494427;
	public static final int st_start_pause_dmmusic = 2131494428;
	public static final int st_start_record = 2131494429;
	public static final int st_start_stop_dmrecord = 2131494430;
	public static final int st_start_universal_gestures = 2131494431;
	public static final int st_start_voice_assistant = 2131494432;

	public static final int st_super_editor = 2131494433;

	public static final int st_super_reading = 2131494434;
	public static final int st_suspendcontinue_revert_counter = 2131494435;
	public static final int st_switch_mm_msg = 2131494436;
	public static final int st_switch_qq_msg = 2131494437;
	public static final int st_switch_screen_dim_state = 2131494438;
	public static final int st_third_app_handup_activation = 2131494439;
	public static final int st_toggle_audio_output_fmradio = 2131494440;
	public static final int st_undefined = 2131494441;

	/**
	 * status_bar_notification_info_overflow is 2131494442, directly after st_undefined
	 * (2131494441), so any upper bound past st_undefined takes it in.
	 */
	public static final int status_bar_notification_info_overflow = 2131494442;
	public static final int super_search_selection = 2131494445;

	public static final int t9_shortcut_managerment = 2131494457;

	public static final int tap_key_mm = 2131494460;
	public static final int tap_key_qq = 2131494461;
	public static final int teleprompter = 2131494466;

	public static final int teleprompter_delay_setting = 2131494467;
	public static final int teleprompter_settings = 2131494468;
	public static final int text_size_settings = 2131494470;
	public static final int texttoaudio = 2131494471;
	public static final int texttoaudio_selection = 2131494472;

	/**
	 * The four toggle_ ids are consecutive from 2131494538 to 2131494541, and the three use_tts_
	 * ids are consecutive from 2131494562 to 2131494564. Between the two runs sit update_clipboard
	 * and update_cloudclipboard.
	 */
	public static final int toggle_bluetooth_enable = 2131494538;
	public static final int toggle_flashlight = 2131494539;
	public static final int toggle_locationservice_enable = 2131494540;
	public static final int toggle_tp_state = 2131494541;
	public static final int update_clipboard = 2131494552;
	public static final int update_cloudclipboard = 2131494553;
	public static final int use_tts_dm = 2131494562;
	public static final int use_tts_indepandent = 2131494563;
	public static final int use_tts_others = 2131494564;
	public static final int voice_vol_settings = 2131494614;
	public static final int welcome = 2131494616;
	/**
	 * This is the largest value in the class, 2131494620. Every other constant lies between
	 * abc_action_bar_home_description (2131492868) and this value, including the three ids in the
	 * first block.
	 */
	public static final int year = 2131494620;
}
