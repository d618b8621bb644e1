/*
 * Lists named int constants for drawable entries, one per field, with nothing else in the class.
 * Being compile-time constants, each value is copied into any class that reads it when that class
 * is compiled, so a changed number here reaches only callers that are recompiled. The 267 values
 * are distinct and fill the consecutive block from 2130837504 to 2130837770. Thirty-two constants
 * scattered through the list hold the lowest 32 values, 2130837504 to 2130837535;
 * com_facebook_picker_default_separator_color alone holds the top value, 2130837770; and every
 * other constant, read top to bottom, counts up by one from 2130837536 to 2130837769.
 */
package com.garveren.voiceinfos.trial;

/**
 * Final and holding only static fields, so nothing extends it; no constructor is declared, so Java
 * supplies a public no-argument one whose instances hold no state.
 */
public final class Drawables {
    /**
     * add_icon, 2130837506, sits in the low block of 32 values, as do add_icon_round, advert_icon,
     * alarm_icon and android_auto_background below it at 2130837509, 2130837514, 2130837518 and
     * 2130837527.
     */
    public static final int add_icon = 2130837506;
    public static final int add_icon_round = 2130837509;
    public static final int advert_icon = 2130837514;
    public static final int alarm_icon = 2130837518;
    public static final int android_auto_background = 2130837527;
    /**
     * android_auto_channel opens the ascending run at 2130837536, the first value above the low
     * block, and each later constant outside the low block adds one, so android_auto_default_art
     * is 2130837537.
     */
    public static final int android_auto_channel = 2130837536;
    public static final int android_auto_default_art = 2130837537;
    public static final int android_auto_equalizer_white_24dp = 2130837538;
    public static final int android_auto_pause_white_24dp = 2130837539;
    public static final int android_auto_play_arrow_white_24dp = 2130837540;
    public static final int android_auto_shuffle_white_24dp = 2130837541;
    public static final int android_auto_skip_next_white_24dp = 2130837542;
    public static final int android_auto_skip_previous_white_24dp = 2130837543;
    public static final int android_auto_star_off = 2130837544;
    public static final int android_auto_star_on = 2130837545;
    public static final int answer_icon = 2130837546;
    /**
     * The apptheme_ constants are one unbroken stretch of that run: 66 fields, from 2130837547 at
     * apptheme_activated_background_holo_light to 2130837612 at
     * apptheme_textfield_focused_holo_light.
     */
    public static final int apptheme_activated_background_holo_light = 2130837547;
    public static final int apptheme_btn_check_holo_light = 2130837548;
    public static final int apptheme_btn_check_off_disabled_focused_holo_light = 2130837549;
    public static final int apptheme_btn_check_off_disabled_holo_light = 2130837550;
    public static final int apptheme_btn_check_off_focused_holo_light = 2130837551;
    public static final int apptheme_btn_check_off_holo_light = 2130837552;
    public static final int apptheme_btn_check_off_pressed_holo_light = 2130837553;
    public static final int apptheme_btn_check_on_disabled_focused_holo_light = 2130837554;
    public static final int apptheme_btn_check_on_disabled_holo_light = 2130837555;
    public static final int apptheme_btn_check_on_focused_holo_light = 2130837556;
    public static final int apptheme_btn_check_on_holo_light = 2130837557;
    public static final int apptheme_btn_check_on_pressed_holo_light = 2130837558;
    public static final int apptheme_btn_default_disabled_focused_holo_light = 2130837559;
    public static final int apptheme_btn_default_disabled_holo_light = 2130837560;
    public static final int apptheme_btn_default_focused_holo_light = 2130837561;
    public static final int apptheme_btn_default_holo_light = 2130837562;
    public static final int apptheme_btn_default_normal_holo_light = 2130837563;
    public static final int apptheme_btn_default_pressed_holo_light = 2130837564;
    public static final int apptheme_btn_radio_holo_light = 2130837565;
    public static final int apptheme_btn_radio_off_disabled_focused_holo_light = 2130837566;
    public static final int apptheme_btn_radio_off_disabled_holo_light = 2130837567;
    public static final int apptheme_btn_radio_off_focused_holo_light = 2130837568;
    public static final int apptheme_btn_radio_off_holo_light = 2130837569;
    public static final int apptheme_btn_radio_off_pressed_holo_light = 2130837570;
    public static final int apptheme_btn_radio_on_disabled_focused_holo_light = 2130837571;
    public static final int apptheme_btn_radio_on_disabled_holo_light = 2130837572;
    public static final int apptheme_btn_radio_on_focused_holo_light = 2130837573;
    public static final int apptheme_btn_radio_on_holo_light = 2130837574;
    public static final int apptheme_btn_radio_on_pressed_holo_light = 2130837575;
    public static final int apptheme_edit_text_holo_light = 2130837576;
    public static final int apptheme_item_background_holo_light = 2130837577;
    public static final int apptheme_list_activated_holo = 2130837578;
    public static final int apptheme_list_focused_holo = 2130837579;
    public static final int apptheme_list_longpressed_holo = 2130837580;
    public static final int apptheme_list_pressed_holo_light = 2130837581;
    public static final int apptheme_list_selector_background_transition_holo_light = 2130837582;
    public static final int apptheme_list_selector_disabled_holo_light = 2130837583;
    public static final int apptheme_list_selector_holo_light = 2130837584;
    public static final int apptheme_scrubber_control_disabled_holo = 2130837585;
    public static final int apptheme_scrubber_control_disabled_holo_black = 2130837586;
    public static final int apptheme_scrubber_control_focused_holo = 2130837587;
    public static final int apptheme_scrubber_control_focused_holo_black = 2130837588;
    public static final int apptheme_scrubber_control_normal_holo = 2130837589;
    public static final int apptheme_scrubber_control_normal_holo_black = 2130837590;
    public static final int apptheme_scrubber_control_pressed_holo = 2130837591;
    public static final int apptheme_scrubber_control_pressed_holo_black = 2130837592;
    public static final int apptheme_scrubber_control_selector_holo_light = 2130837593;
    public static final int apptheme_scrubber_control_selector_holo_light_black = 2130837594;
    public static final int apptheme_scrubber_primary_holo = 2130837595;
    public static final int apptheme_scrubber_primary_holo_black = 2130837596;
    public static final int apptheme_scrubber_progress_horizontal_holo_light = 2130837597;
    public static final int apptheme_scrubber_progress_horizontal_holo_light_black = 2130837598;
    public static final int apptheme_scrubber_secondary_holo = 2130837599;
    public static final int apptheme_scrubber_secondary_holo_black = 2130837600;
    public static final int apptheme_scrubber_track_holo_light = 2130837601;
    public static final int apptheme_scrubber_track_holo_light_black = 2130837602;
    public static final int apptheme_spinner_background_holo_light = 2130837603;
    public static final int apptheme_spinner_default_holo_light = 2130837604;
    public static final int apptheme_spinner_disabled_holo_light = 2130837605;
    public static final int apptheme_spinner_focused_holo_light = 2130837606;
    public static final int apptheme_spinner_pressed_holo_light = 2130837607;
    public static final int apptheme_textfield_activated_holo_light = 2130837608;
    public static final int apptheme_textfield_default_holo_light = 2130837609;
    public static final int apptheme_textfield_disabled_focused_holo_light = 2130837610;
    public static final int apptheme_textfield_disabled_holo_light = 2130837611;
    public static final int apptheme_textfield_focused_holo_light = 2130837612;
    /**
     * arrow holds 2130837504, the lowest value in the class, and arrow_down two lines below holds
     * 2130837505; the run passes over both, so arrow_bottom is 2130837613, straight after
     * 2130837612.
     */
    public static final int arrow = 2130837504;
    public static final int arrow_bottom = 2130837613;
    public static final int arrow_down = 2130837505;
    public static final int arrow_left = 2130837614;
    public static final int arrow_menu_left = 2130837615;
    public static final int arrow_menu_right = 2130837616;
    public static final int arrow_next = 2130837617;
    public static final int arrow_prev = 2130837618;
    public static final int arrow_right = 2130837619;
    public static final int avatar_white = 2130837620;
    /**
     * back_button and bg_unten take 2130837507 and 2130837508 from the low block, so
     * btn_cling_normal continues the run at 2130837621, one above avatar_white's 2130837620.
     */
    public static final int back_button = 2130837507;
    public static final int bg_unten = 2130837508;
    public static final int btn_cling_normal = 2130837621;
    /**
     * btn_cling_pressed through calendar_icon are seven consecutive run values, 2130837622 to
     * 2130837628, ending one below checkvistyle's 2130837629 after the chance_of_ entries.
     */
    public static final int btn_cling_pressed = 2130837622;
    public static final int btnround = 2130837623;
    public static final int btnvistyle = 2130837624;
    public static final int btnvistyle_lined = 2130837625;
    public static final int button = 2130837626;
    public static final int button_normal = 2130837627;
    public static final int calendar_icon = 2130837628;
    /**
     * The four chance_of_ constants hold 2130837510 through 2130837513, a consecutive stretch of
     * the low block between add_icon_round at 2130837509 and advert_icon at 2130837514.
     */
    public static final int chance_of_rain = 2130837510;
    public static final int chance_of_snow = 2130837511;
    public static final int chance_of_storm = 2130837512;
    public static final int chance_of_tstorm = 2130837513;
    public static final int checkvistyle = 2130837629;
    /**
     * cling through com_facebook_logo are 27 consecutive run values, 2130837630 to 2130837656.
     */
    public static final int cling = 2130837630;
    public static final int cling_bleached = 2130837631;
    public static final int cling_button_bg = 2130837632;
    public static final int close_icon = 2130837633;
    public static final int com_facebook_button_blue = 2130837634;
    public static final int com_facebook_button_blue_focused = 2130837635;
    public static final int com_facebook_button_blue_normal = 2130837636;
    public static final int com_facebook_button_blue_pressed = 2130837637;
    public static final int com_facebook_button_check = 2130837638;
    public static final int com_facebook_button_check_off = 2130837639;
    public static final int com_facebook_button_check_on = 2130837640;
    public static final int com_facebook_button_grey_focused = 2130837641;
    public static final int com_facebook_button_grey_normal = 2130837642;
    public static final int com_facebook_button_grey_pressed = 2130837643;
    public static final int com_facebook_button_like = 2130837644;
    public static final int com_facebook_button_like_background = 2130837645;
    public static final int com_facebook_button_like_background_selected = 2130837646;
    public static final int com_facebook_button_like_icon = 2130837647;
    public static final int com_facebook_button_like_icon_selected = 2130837648;
    public static final int com_facebook_button_like_pressed = 2130837649;
    public static final int com_facebook_button_like_selected = 2130837650;
    public static final int com_facebook_close = 2130837651;
    public static final int com_facebook_inverse_icon = 2130837652;
    public static final int com_facebook_list_divider = 2130837653;
    public static final int com_facebook_list_section_header_background = 2130837654;
    public static final int com_facebook_loginbutton_silver = 2130837655;
    public static final int com_facebook_logo = 2130837656;
    /**
     * This constant holds 2130837770, the highest value in the class and one above widget_title's
     * 2130837769; the run steps over it, going from com_facebook_logo's 2130837656 to 2130837657
     * on the next line.
     */
    public static final int com_facebook_picker_default_separator_color = 2130837770;
    public static final int com_facebook_picker_item_background = 2130837657;
    public static final int com_facebook_picker_list_focused = 2130837658;
    public static final int com_facebook_picker_list_longpressed = 2130837659;
    public static final int com_facebook_picker_list_pressed = 2130837660;
    public static final int com_facebook_picker_list_selector = 2130837661;
    public static final int com_facebook_picker_list_selector_background_transition = 2130837662;
    public static final int com_facebook_picker_list_selector_disabled = 2130837663;
    public static final int com_facebook_picker_magnifier = 2130837664;
    public static final int com_facebook_picker_top_button = 2130837665;
    public static final int com_facebook_place_default_icon = 2130837666;
    public static final int com_facebook_profile_default_icon = 2130837667;
    public static final int com_facebook_profile_picture_blank_portrait = 2130837668;
    public static final int com_facebook_profile_picture_blank_square = 2130837669;
    public static final int com_facebook_tooltip_black_background = 2130837670;
    public static final int com_facebook_tooltip_black_bottomnub = 2130837671;
    public static final int com_facebook_tooltip_black_topnub = 2130837672;
    public static final int com_facebook_tooltip_black_xout = 2130837673;
    public static final int com_facebook_tooltip_blue_background = 2130837674;
    public static final int com_facebook_tooltip_blue_bottomnub = 2130837675;
    public static final int com_facebook_tooltip_blue_topnub = 2130837676;
    public static final int com_facebook_tooltip_blue_xout = 2130837677;
    public static final int com_facebook_top_background = 2130837678;
    public static final int com_facebook_top_button = 2130837679;
    public static final int com_facebook_usersettingsfragment_background_gradient = 2130837680;
    public static final int delete_element_icon = 2130837681;
    /**
     * divider at 2130837515, empty at 2130837516 and fog at 2130837517 are low-block values, while
     * editvistyle, empty_small, facebook_icon and feed_more_icon between them carry the run from
     * 2130837682 to 2130837685.
     */
    public static final int divider = 2130837515;
    public static final int editvistyle = 2130837682;
    public static final int empty = 2130837516;
    public static final int empty_small = 2130837683;
    public static final int facebook_icon = 2130837684;
    public static final int feed_more_icon = 2130837685;
    public static final int fog = 2130837517;
    public static final int gplus_icon = 2130837686;
    public static final int hand = 2130837687;
    public static final int header_shadow = 2130837688;
    public static final int help_icon = 2130837689;
    /**
     * ic_launcher and icy take 2130837519 and 2130837520 from the low block, and items_gradient a
     * few lines down takes 2130837521, so intro_page_indicator continues the run at 2130837690
     * after help_icon's 2130837689.
     */
    public static final int ic_launcher = 2130837519;
    public static final int icy = 2130837520;
    public static final int intro_page_indicator = 2130837690;
    public static final int intro_page_indicator_empty = 2130837691;
    public static final int introbutton = 2130837692;
    public static final int items_gradient = 2130837521;
    /**
     * The twelve items_gradient_ variants, calendar to whatsapp, are run values 2130837693 through
     * 2130837704, whereas the bare items_gradient above belongs to the low block.
     */
    public static final int items_gradient_calendar = 2130837693;
    public static final int items_gradient_calls = 2130837694;
    public static final int items_gradient_facebook = 2130837695;
    public static final int items_gradient_gplus = 2130837696;
    public static final int items_gradient_linkedin = 2130837697;
    public static final int items_gradient_mails = 2130837698;
    public static final int items_gradient_news = 2130837699;
    public static final int items_gradient_sms = 2130837700;
    public static final int items_gradient_stocks = 2130837701;
    public static final int items_gradient_twitter = 2130837702;
    public static final int items_gradient_weather = 2130837703;
    public static final int items_gradient_whatsapp = 2130837704;
    public static final int less_icon = 2130837705;
    public static final int link_icon = 2130837706;
    public static final int linkedin_icon = 2130837707;
    public static final int list_move = 2130837708;
    public static final int list_selector = 2130837709;
    /**
     * listitem_black, 2130837522, is a low-block entry; location_icon resumes the run at
     * 2130837710, one above list_selector's 2130837709.
     */
    public static final int listitem_black = 2130837522;
    public static final int location_icon = 2130837710;
    public static final int location_icon_round = 2130837711;
    public static final int mail_icon = 2130837712;
    public static final int menu = 2130837713;
    public static final int mic_button = 2130837714;
    public static final int mic_dictate = 2130837715;
    public static final int mic_icon = 2130837716;
    public static final int more_icon = 2130837717;
    /**
     * mostly_sunny at 2130837523 and next_button two lines down at 2130837524 are low-block
     * entries, so news_icon is 2130837718 right after more_icon's 2130837717, and notif_delete
     * follows at 2130837719.
     */
    public static final int mostly_sunny = 2130837523;
    public static final int news_icon = 2130837718;
    public static final int next_button = 2130837524;
    /**
     * notif_delete through open_elements_right are four consecutive run values, 2130837719 to
     * 2130837722.
     */
    public static final int notif_delete = 2130837719;
    public static final int notification_icon = 2130837720;
    public static final int notification_play = 2130837721;
    public static final int open_elements_right = 2130837722;
    /**
     * overcast, partly_sunny and play_button take low-block values 2130837525, 2130837526 and
     * 2130837528; the 2130837527 in that gap belongs to android_auto_background near the top.
     */
    public static final int overcast = 2130837525;
    public static final int partly_sunny = 2130837526;
    public static final int phone_icon = 2130837723;
    public static final int play_button = 2130837528;
    public static final int press_long_icon = 2130837724;
    /**
     * The nine problem_ constants are run values 2130837725 to 2130837733.
     */
    public static final int problem_facebook = 2130837725;
    public static final int problem_faq = 2130837726;
    public static final int problem_gplus = 2130837727;
    public static final int problem_home = 2130837728;
    public static final int problem_legal = 2130837729;
    public static final int problem_mail = 2130837730;
    public static final int problem_share = 2130837731;
    public static final int problem_tour = 2130837732;
    public static final int problem_twitter = 2130837733;
    /**
     * rain and refresh_icon hold 2130837529 and 2130837530 from the low block, so
     * roundimageviewadvert resumes the run at 2130837734.
     */
    public static final int rain = 2130837529;
    public static final int refresh_icon = 2130837530;
    /**
     * roundimageviewadvert through section_prev_button are 19 consecutive run values, 2130837734
     * to 2130837752, with the four roundimageviewstocks_ entries at 2130837743 to 2130837746.
     */
    public static final int roundimageviewadvert = 2130837734;
    public static final int roundimageviewcalls = 2130837735;
    public static final int roundimageviewfacebook = 2130837736;
    public static final int roundimageviewgplus = 2130837737;
    public static final int roundimageviewlinkedin = 2130837738;
    public static final int roundimageviewmails = 2130837739;
    public static final int roundimageviewnews = 2130837740;
    public static final int roundimageviewproblemtab = 2130837741;
    public static final int roundimageviewsms = 2130837742;
    public static final int roundimageviewstocks_negative = 2130837743;
    public static final int roundimageviewstocks_positive = 2130837744;
    public static final int roundimageviewstocks_settings = 2130837745;
    public static final int roundimageviewstocks_zero = 2130837746;
    public static final int roundimageviewtwitter = 2130837747;
    public static final int roundimageviewweather = 2130837748;
    public static final int roundimageviewwhatsapp = 2130837749;
    public static final int roundtextviewcalendar = 2130837750;
    public static final int section_next_button = 2130837751;
    public static final int section_prev_button = 2130837752;
    /**
     * settings_icon, sleet and snow take 2130837531 to 2130837533 from the low block, interleaved
     * with sms_icon at 2130837753 in the run.
     */
    public static final int settings_icon = 2130837531;
    public static final int sleet = 2130837532;
    public static final int sms_icon = 2130837753;
    public static final int snow = 2130837533;
    public static final int spinnervistyle = 2130837754;
    /**
     * The four stocks_ change and icon constants run from 2130837755 to 2130837758, and
     * stop_button follows at 2130837759.
     */
    public static final int stocks_icon = 2130837755;
    public static final int stocks_negative_change = 2130837756;
    public static final int stocks_positive_change = 2130837757;
    public static final int stocks_zero_change = 2130837758;
    public static final int stop_button = 2130837759;
    /**
     * sunny at 2130837534 and thunderstorm at 2130837535 are the last low-block entries, and
     * thunderstorm holds that block's top value; target_icon between them carries the run at
     * 2130837760.
     */
    public static final int sunny = 2130837534;
    public static final int target_icon = 2130837760;
    public static final int thunderstorm = 2130837535;
    /**
     * tts_icon through widget_title are nine consecutive run values, 2130837761 to 2130837769,
     * ending the run one below the value of com_facebook_picker_default_separator_color.
     */
    public static final int tts_icon = 2130837761;
    public static final int twitter_icon = 2130837762;
    public static final int voice_infos_highres = 2130837763;
    public static final int volume_icon = 2130837764;
    public static final int wear_bg_1 = 2130837765;
    public static final int weather_icon = 2130837766;
    public static final int whatsapp_icon = 2130837767;
    public static final int widget = 2130837768;
    public static final int widget_title = 2130837769;
}
