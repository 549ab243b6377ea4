/*
 * Holds a flat table of named int constants, with no methods or state; other code reads a value by
 * naming the field. Each field is static final with a literal initializer, so it is a compile-time
 * constant that the Java compiler copies into every class using it. A changed value here therefore
 * reaches a caller only after that caller is recompiled. The listing is sorted by name, values
 * rise strictly down it and no two are equal, so any of them can share one switch statement as
 * case labels.
 */
package com.elvator.common;

public final class StringResIds {
    /**
     * Every name ending in _desc sits exactly one above its partner without the suffix, so a
     * partner is always the _desc value minus one: 2131492909 - 1 = 2131492908 here. The same step
     * of one holds for each such pair down to repeat_current_desc.
     */
    public static final int adjust_media_volume = 2131492908;
    public static final int adjust_media_volume_desc = 2131492909;
    public static final int adjust_ring_volume = 2131492910;
    public static final int adjust_ring_volume_desc = 2131492911;
    public static final int adjust_speed = 2131492912;
    public static final int adjust_speed_desc = 2131492913;
    public static final int adjust_volume = 2131492914;
    public static final int adjust_volume_desc = 2131492915;
    /**
     * Here the values skip 2131492916, so they are not contiguous across the table, and no value
     * can be found by counting lines from another constant.
     */
    public static final int alert_dialog_cancel = 2131492917;
    public static final int alert_dialog_ok = 2131492918;
    public static final int answer_key_long_press = 2131492934;
    /**
     * The answer_key_plus series runs without gaps from 2131492935. Digit suffixes 0 to 9 take
     * offsets 0 to 9, so answer_key_plus_7 is 2131492935 + 7 = 2131492942. The six other suffixes
     * follow at offsets 10 to 15 in name order: down, left, pound, right, star, up.
     */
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
    public static final int append_copy_to_clipboard = 2131492952;
    public static final int back = 2131492957;
    public static final int bookfilelist_w = 2131492962;
    public static final int calling = 2131492969;
    public static final int cancel = 2131492970;
    public static final int canceldelete = 2131492971;
    public static final int click = 2131493014;
    public static final int click_f3 = 2131493015;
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
    /**
     * The three clv_ntf names take 2131493030 to 2131493032, and clv_serial_num_report continues
     * the run at 2131493033.
     */
    public static final int clv_ntf_empty_list = 2131493030;
    public static final int clv_ntf_has_to_bottom = 2131493031;
    public static final int clv_ntf_has_to_top = 2131493032;
    public static final int clv_serial_num_report = 2131493033;
    public static final int confirmdialog_w = 2131493039;
    public static final int content_detail_view_help = 2131493044;
    public static final int contentdetailview_w = 2131493045;
    public static final int copy_to_clipboard = 2131493052;
    public static final int cp_has_been_max = 2131493057;
    public static final int cp_has_been_min = 2131493058;
    public static final int decrease_granularity = 2131493070;
    public static final int decrease_granularity_desc = 2131493071;
    /**
     * Five delete-prefixed names form one unbroken run, 2131493082 to 2131493086.
     */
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
     * dummyTagId is the only mixed-case name, yet it still falls between doubleclick_volume_up and
     * empty_content in both name and value, so the sort order holds.
     */
    public static final int dummyTagId = 2131493106;
    public static final int empty_content = 2131493110;
    public static final int enter = 2131493111;
    public static final int enter_dm_settings = 2131493112;
    public static final int enter_dm_settings_desc = 2131493113;
    public static final int explain_current = 2131493128;
    public static final int explain_current_desc = 2131493129;
    public static final int extract_phone_url = 2131493185;
    /**
     * Same layout as the answer_key_plus series, shifted up by 2131493189 - 2131492935 = 254. For
     * example, f3_key_plus_up is 2131492950 + 254 = 2131493204, and each suffix keeps its offset
     * of 0 to 15.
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
    public static final int focused_touch_click = 2131493210;
    public static final int image_or_button_translation = 2131493254;
    public static final int image_or_button_translation_desc = 2131493255;
    public static final int increase_granularity = 2131493268;
    public static final int increase_granularity_desc = 2131493269;
    public static final int launch_dmvoice = 2131493404;
    /**
     * Digits 0 to 9 take 2131493429 to 2131493438. Then f2, pound and star follow at offsets 10 to
     * 12, which is a different suffix set from the _plus series, so those offsets do not carry
     * over. longpress_f3 and the two longpress_volume names continue without a gap, giving sixteen
     * values in a row up to 2131493444.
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
    public static final int musicfilelist_w = 2131493502;
    public static final int nextpage = 2131493521;
    public static final int nextstep = 2131493522;
    /**
     * Three num_report_mode names run in a row, 2131493523 to 2131493525.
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
    /**
     * The openclose pairs start at 2131493547, right after open_screen_dim_state_desc at
     * 2131493546, and keep the _desc step of one.
     */
    public static final int openclose_button_report = 2131493547;
    public static final int openclose_button_report_desc = 2131493548;
    public static final int openclose_image_report = 2131493549;
    public static final int openclose_image_report_desc = 2131493550;
    public static final int openmsg = 2131493551;
    /**
     * This is the largest jump in the table: 2131494199 - 2131493551 = 648 past openmsg.
     */
    public static final int press_volume_down_up_at_the_same_time = 2131494199;
    public static final int previouspage = 2131494200;
    public static final int pushmsgactivity = 2131494204;
    public static final int pushmsgoperate = 2131494205;
    public static final int quit_select_all = 2131494224;
    public static final int repeat_current = 2131494239;
    public static final int repeat_current_desc = 2131494240;
    /**
     * save and send have the same shape: a bare name, a gap, then three names in a row. For save
     * the gap is 2131494277 - 2131494271 = 6; for send it is 2131494296 - 2131494292 = 4.
     */
    public static final int save = 2131494271;
    public static final int savefailed = 2131494277;
    public static final int saveok = 2131494278;
    public static final int saving = 2131494279;
    public static final int search = 2131494285;
    public static final int select_all = 2131494288;
    public static final int send = 2131494292;
    public static final int sendfailed = 2131494296;
    public static final int sending = 2131494297;
    public static final int sendok = 2131494298;
    public static final int sharemsg = 2131494302;
    /**
     * Four consecutive values, 2131494310 to 2131494313. sildeleft keeps its spelling and sorts
     * before slidedown because i comes before l.
     */
    public static final int sildeleft = 2131494310;
    public static final int slidedown = 2131494311;
    public static final int slideright = 2131494312;
    public static final int slideup = 2131494313;
    public static final int speaker_separator_short = 2131494382;
    /**
     * The st_ series is 51 constants from 2131494391 to 2131494441 with no gap. A name's position
     * in the series is its value minus 2131494391, so st_undefined, the last, sits at position 50.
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
     * After t9_shortcut_managerment and the two tap_key names at 2131494460 and 2131494461, the
     * four toggle names close the table in a row, ending at its highest value, 2131494541.
     */
    public static final int t9_shortcut_managerment = 2131494457;
    public static final int tap_key_mm = 2131494460;
    public static final int tap_key_qq = 2131494461;
    public static final int toggle_bluetooth_enable = 2131494538;
    public static final int toggle_flashlight = 2131494539;
    public static final int toggle_locationservice_enable = 2131494540;
    public static final int toggle_tp_state = 2131494541;
}
