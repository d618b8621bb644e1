/*
 * Maps each string resource name to its int id through 575 public static final int fields and
 * nothing else: no methods, no state that changes, no order of calls. Every value is a literal in
 * the 0x7f04xxxx form, and all differ only in the low 16 bits. Each field is a compile-time
 * constant, so javac copies its value into every class that reads it. A changed value therefore
 * reaches a caller only after that caller is recompiled, and reading a field does not initialise
 * this class. Related strings often hold adjacent ids, but nothing in the class links one id to
 * another.
 */
package com.garveren.voiceinfos.trial;

/** Ids of the application's string resources. */
public final class StringResourceIds
{
	/**
	 * The list is ordered roughly by name, not by value, so neighbouring lines seldom hold
	 * neighbouring ids. For example, Load, delete, delete_all and item_delete sit far apart here
	 * but hold the consecutive ids 0x7f0400c2 through 0x7f0400c5.
	 */
	public static final int Load=0x7f0400c2;
	/**
	 * acc_service_desc, acc_service_desc_activate and acc_service_settings hold three consecutive
	 * ids, 0x7f040237 to 0x7f040239, in the order they are listed.
	 */
	public static final int acc_service_desc=0x7f040237;
	public static final int acc_service_desc_activate=0x7f040238;
	public static final int acc_service_settings=0x7f040239;
	public static final int add_stock_symbol=0x7f0400b4;
	public static final int advert=0x7f04020b;
	public static final int all=0x7f04023a;
	/**
	 * In value order, the alarm block runs alarm (0x7f040068), alarm_clock, alarm_clock_ok,
	 * alarm_clock_cancel, alarm_clock_rings and alarm_clock_canceled (0x7f04006d). hours and
	 * minutes follow, then alarm_stop at 0x7f040070, so the alphabetical order here does not match
	 * the id order.
	 */
	public static final int alarm=0x7f040068;
	public static final int alarm_clock=0x7f040069;
	public static final int alarm_clock_cancel=0x7f04006b;
	public static final int alarm_clock_canceled=0x7f04006d;
	public static final int alarm_clock_ok=0x7f04006a;
	public static final int alarm_clock_rings=0x7f04006c;
	public static final int alarm_stop=0x7f040070;
	public static final int android_ver_key=0x7f040053;
	public static final int answer_mail=0x7f04010b;
	public static final int answer_sms=0x7f040102;
	public static final int app_ended=0x7f0401b9;
	/**
	 * app_name holds 0x7f040000, the lowest value the 0x7f04 prefix allows, and play takes the
	 * next id, 0x7f040001.
	 */
	public static final int app_name=0x7f040000;
	public static final int appointment=0x7f0401c4;
	public static final int appsflyer=0x7f040024;
	/**
	 * Every between_*_1 field has a matching between_*_2 field whose id is exactly one higher. For
	 * example, 0x7f040194 and 0x7f040195 here, or 0x7f04018e and 0x7f04018f for the calls pair.
	 * Most pairs occupy the run 0x7f04018e to 0x7f0401a3; the linkedin pair sits on its own at
	 * 0x7f04021e and 0x7f04021f.
	 */
	public static final int between_calendar_1=0x7f040194;
	public static final int between_calendar_2=0x7f040195;
	public static final int between_calls_1=0x7f04018e;
	public static final int between_calls_2=0x7f04018f;
	public static final int between_facebook_1=0x7f0401a2;
	public static final int between_facebook_2=0x7f0401a3;
	public static final int between_gplus_1=0x7f040198;
	public static final int between_gplus_2=0x7f040199;
	public static final int between_linkedin_1=0x7f04021e;
	public static final int between_linkedin_2=0x7f04021f;
	public static final int between_mails_1=0x7f040196;
	public static final int between_mails_2=0x7f040197;
	public static final int between_news_1=0x7f04019c;
	public static final int between_news_2=0x7f04019d;
	public static final int between_sms_1=0x7f040190;
	public static final int between_sms_2=0x7f040191;
	public static final int between_stocks_1=0x7f04019e;
	public static final int between_stocks_2=0x7f04019f;
	public static final int between_twitter_1=0x7f0401a0;
	public static final int between_twitter_2=0x7f0401a1;
	public static final int between_weather_1=0x7f04019a;
	public static final int between_weather_2=0x7f04019b;
	public static final int between_whatsapp_1=0x7f040192;
	public static final int between_whatsapp_2=0x7f040193;
	public static final int big_empty_room=0x7f040060;
	public static final int browse_genre_subtitle=0x7f04023b;
	public static final int browse_genres=0x7f040224;
	public static final int browse_musics_by_genre_subtitle=0x7f04023c;
	public static final int buy=0x7f0401ba;
	public static final int buy_unlocker=0x7f0400d3;
	/**
	 * The calendar section title, calendar_settings, calendar_read_location, calendar_read_time
	 * and calendar_read_description hold the consecutive ids 0x7f04007b to 0x7f04007f. The read
	 * options therefore run location, time, description in id order, not in the alphabetical order
	 * used here.
	 */
	public static final int calendar=0x7f04007b;
	public static final int calendar_all_day=0x7f0401d9;
	public static final int calendar_maximum=0x7f0401a6;
	public static final int calendar_read_description=0x7f04007f;
	public static final int calendar_read_location=0x7f04007d;
	public static final int calendar_read_time=0x7f04007e;
	public static final int calendar_settings=0x7f04007c;
	/**
	 * Like the between pairs, each *_start_1 / *_start_2 pair differs by one, here 0x7f040188 and
	 * 0x7f040189. Several pairs are interleaved with their section's empty-state string, e.g.
	 * no_events at 0x7f04018a follows this pair directly.
	 */
	public static final int calendar_start_1=0x7f040188;
	public static final int calendar_start_2=0x7f040189;
	public static final int call=0x7f0401c1;
	/**
	 * The calls section title, call_settings, call_read_name, call_read_number and call_maximum
	 * hold the consecutive ids 0x7f040071 to 0x7f040075. The sms section at 0x7f040076 to
	 * 0x7f04007a repeats the same title, settings, read options, maximum layout.
	 */
	public static final int call_maximum=0x7f040075;
	public static final int call_no_missed=0x7f040181;
	public static final int call_number=0x7f040184;
	public static final int call_read_name=0x7f040073;
	public static final int call_read_number=0x7f040074;
	public static final int call_settings=0x7f040072;
	/**
	 * call_unknown, call_unknown_number, call_no_missed, call_start_1, call_start_2 and
	 * call_number run consecutively from 0x7f04017f to 0x7f040184. no_mails at 0x7f040185 starts
	 * the next section's block directly after it.
	 */
	public static final int call_start_1=0x7f040182;
	public static final int call_start_2=0x7f040183;
	public static final int call_unknown=0x7f04017f;
	public static final int call_unknown_number=0x7f040180;
	public static final int calls=0x7f040071;
	public static final int cancel=0x7f0401ab;
	/**
	 * celsius and fahrenheit hold 0x7f04009e and 0x7f04009f, directly after unit_kmh_mph
	 * (0x7f04009c) and unit_c_f (0x7f04009d).
	 */
	public static final int celsius=0x7f04009e;
	/**
	 * The weather conditions come in two sets of 33 names each, a plain name and the same name
	 * with a trailing 2. In every pair the second id is exactly 0x21 (33) higher: chance_of_Tstorm
	 * 0x7f040137 plus 0x21 gives chance_of_Tstorm2 0x7f040158. The first set fills 0x7f040127 to
	 * 0x7f040147 without a gap, and the second fills 0x7f040148 to 0x7f040168.
	 */
	public static final int chance_of_Tstorm=0x7f040137;
	public static final int chance_of_Tstorm2=0x7f040158;
	public static final int chance_of_rain=0x7f040127;
	public static final int chance_of_rain2=0x7f040148;
	public static final int chance_of_showers=0x7f040147;
	public static final int chance_of_showers2=0x7f040168;
	public static final int chance_of_snow=0x7f040132;
	public static final int chance_of_snow2=0x7f040153;
	public static final int chance_of_storm=0x7f04012f;
	public static final int chance_of_storm2=0x7f040150;
	public static final int change_li_account=0x7f04021a;
	public static final int change_tw_account=0x7f0400bd;
	public static final int channels_key=0x7f040052;
	public static final int check_license=0x7f0401bb;
	public static final int clear=0x7f040129;
	public static final int clear2=0x7f04014a;
	public static final int close=0x7f0401b6;
	public static final int cloudy=0x7f040133;
	public static final int cloudy2=0x7f040154;
	public static final int color_scheme=0x7f0401a4;
	public static final int com_crashlytics_android_build_id=0x7f040020;
	/**
	 * This constant and the 28 after it, 29 fields in all, fill the ids 0x7f040002 through
	 * 0x7f04001e without a gap, the block just above play. ok takes the next id, 0x7f04001f.
	 */
	public static final int com_facebook_choose_friends=0x7f040013;
	public static final int com_facebook_dialogloginactivity_ok_button=0x7f040002;
	public static final int com_facebook_image_download_unknown_error=0x7f04001e;
	public static final int com_facebook_internet_permission_error_message=0x7f040017;
	public static final int com_facebook_internet_permission_error_title=0x7f040016;
	public static final int com_facebook_like_button_liked=0x7f040004;
	public static final int com_facebook_like_button_not_liked=0x7f040003;
	public static final int com_facebook_loading=0x7f040015;
	public static final int com_facebook_loginview_cancel_action=0x7f04000a;
	public static final int com_facebook_loginview_log_in_button=0x7f040006;
	public static final int com_facebook_loginview_log_out_action=0x7f040009;
	public static final int com_facebook_loginview_log_out_button=0x7f040005;
	public static final int com_facebook_loginview_logged_in_as=0x7f040007;
	public static final int com_facebook_loginview_logged_in_using_facebook=0x7f040008;
	public static final int com_facebook_logo_content_description=0x7f04000b;
	public static final int com_facebook_nearby=0x7f040014;
	public static final int com_facebook_picker_done_button_text=0x7f040012;
	public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f040010;
	public static final int com_facebook_placepicker_subtitle_format=0x7f04000f;
	public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f040011;
	public static final int com_facebook_requesterror_password_changed=0x7f04001a;
	public static final int com_facebook_requesterror_permissions=0x7f04001c;
	public static final int com_facebook_requesterror_reconnect=0x7f04001b;
	public static final int com_facebook_requesterror_relogin=0x7f040019;
	public static final int com_facebook_requesterror_web_login=0x7f040018;
	public static final int com_facebook_tooltip_default=0x7f04001d;
	public static final int com_facebook_usersettingsfragment_log_in_button=0x7f04000c;
	public static final int com_facebook_usersettingsfragment_logged_in=0x7f04000d;
	public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f04000e;
	public static final int condition=0x7f0400a2;
	public static final int custom_feed=0x7f0401a8;
	public static final int dataDB_iv=0x7f040026;
	public static final int dataDB_key=0x7f040027;
	public static final int data_db_upload=0x7f04003b;
	/**
	 * day, temperature and condition hold 0x7f0400a0 to 0x7f0400a2, directly below monday at
	 * 0x7f0400a3. They close the weather settings run that starts at the weather entry,
	 * 0x7f040098.
	 */
	public static final int day=0x7f0400a0;
	public static final int days=0x7f0401b8;
	public static final int delete=0x7f0400c3;
	public static final int delete_all=0x7f0400c4;
	public static final int description=0x7f0400f4;
	public static final int device_key=0x7f040054;
	public static final int download=0x7f0401ef;
	public static final int dust=0x7f04013b;
	public static final int dust2=0x7f04015c;
	public static final int east=0x7f040121;
	public static final int empty=0x7f04005f;
	public static final int enter_mail=0x7f040107;
	public static final int enter_mail_address=0x7f040105;
	public static final int enter_mail_subject=0x7f040106;
	public static final int enter_message=0x7f0400fe;
	public static final int enter_number=0x7f0400fd;
	public static final int error_cannot_skip=0x7f040225;
	public static final int error_loading_media=0x7f040226;
	public static final int error_no_metadata=0x7f040223;
	public static final int eula_link=0x7f040039;
	public static final int facebook=0x7f0400c0;
	public static final int facebook_app_id=0x7f040029;
	public static final int facebook_error=0x7f0400c1;
	public static final int facebook_graph_api_link=0x7f040041;
	public static final int facebook_graph_api_picture_param=0x7f040042;
	public static final int facebook_maximum=0x7f0400bf;
	public static final int facebook_post=0x7f0401d0;
	public static final int fahrenheit=0x7f04009f;
	public static final int faq=0x7f040211;
	public static final int faq_open=0x7f040212;
	public static final int favorite=0x7f040222;
	public static final int fb_birthday_key=0x7f04004a;
	public static final int fb_gender_key=0x7f040048;
	public static final int fb_interests_key=0x7f040047;
	public static final int fb_locale_key=0x7f040049;
	public static final int fb_no_wall=0x7f04018b;
	public static final int fb_settings=0x7f0400bb;
	public static final int fb_start_1=0x7f04018c;
	public static final int fb_start_2=0x7f04018d;
	public static final int feed_long=0x7f040213;
	public static final int feed_name=0x7f0401aa;
	public static final int feed_url=0x7f0401a9;
	public static final int feedback_all_fields=0x7f0401e2;
	public static final int feedback_key=0x7f040025;
	public static final int feedback_message_dev=0x7f0401fb;
	public static final int feedback_no=0x7f0401f6;
	public static final int feedback_question=0x7f0401f4;
	/**
	 * feedback_radio1, feedback_radio2 and feedback_radio3 hold the consecutive ids 0x7f0401f8 to
	 * 0x7f0401fa. The numbers in the names match their id order, so radio1 plus 2 equals radio3.
	 */
	public static final int feedback_radio1=0x7f0401f8;
	public static final int feedback_radio2=0x7f0401f9;
	public static final int feedback_radio3=0x7f0401fa;
	public static final int feedback_rate=0x7f0401fc;
	public static final int feedback_send=0x7f0401e3;
	public static final int feedback_text=0x7f0401f3;
	public static final int feedback_thx=0x7f0401f7;
	/**
	 * By id, the feedback strings run feedback_title (0x7f0401f2), feedback_text,
	 * feedback_question, feedback_yes, feedback_no, feedback_thx, the three radio entries,
	 * feedback_message_dev and feedback_rate (0x7f0401fc). That is eleven consecutive ids in an
	 * order unrelated to their names.
	 */
	public static final int feedback_title=0x7f0401f2;
	public static final int feedback_yes=0x7f0401f5;
	public static final int flurries=0x7f04013f;
	public static final int flurries2=0x7f040160;
	public static final int fog=0x7f04013c;
	public static final int fog2=0x7f04015d;
	public static final int friday=0x7f0400a7;
	public static final int friday_short=0x7f0401d5;
	public static final int from=0x7f0400ee;
	public static final int from_cal=0x7f0400ef;
	public static final int general_hello=0x7f0400e2;
	public static final int general_name=0x7f0400e3;
	public static final int general_settings=0x7f0400e6;
	public static final int general_updates_background=0x7f0400e4;
	public static final int good_evening=0x7f040065;
	public static final int good_morning=0x7f040063;
	public static final int google_play_services=0x7f040030;
	public static final int google_plus_public_key=0x7f04002a;
	public static final int googleplay_not_installed=0x7f0401bd;
	public static final int gplus=0x7f040095;
	public static final int gplus_account_changed=0x7f0401b2;
	public static final int gplus_api_link_people=0x7f040043;
	public static final int gplus_api_link_people_activities=0x7f040044;
	public static final int gplus_api_link_people_param=0x7f040045;
	public static final int gplus_birthday_key=0x7f04004e;
	public static final int gplus_change_account=0x7f0401af;
	public static final int gplus_connection_error=0x7f0401ad;
	public static final int gplus_failed=0x7f0401ed;
	public static final int gplus_gender_key=0x7f04004d;
	public static final int gplus_interests_key=0x7f04004c;
	public static final int gplus_locale_key=0x7f04004f;
	public static final int gplus_login=0x7f04020e;
	public static final int gplus_ok=0x7f0401b1;
	public static final int gplus_post=0x7f0401cc;
	public static final int gplus_post_in_browser=0x7f0401ac;
	public static final int gplus_settings=0x7f040096;
	public static final int gplus_settings_max=0x7f040097;
	public static final int gplus_sign_in=0x7f0401b0;
	public static final int gplus_start_1=0x7f04016c;
	public static final int gplus_start_2=0x7f04016d;
	public static final int haze=0x7f04013e;
	public static final int haze2=0x7f04015f;
	public static final int headset_manual=0x7f040205;
	public static final int headset_manual_short=0x7f040206;
	public static final int hello=0x7f040064;
	public static final int hours=0x7f04006e;
	public static final int htaccess_pw=0x7f040023;
	public static final int htaccess_user=0x7f040022;
	public static final int humidity_is=0x7f040126;
	public static final int ice_snow=0x7f040143;
	public static final int ice_snow2=0x7f040164;
	public static final int icy=0x7f04013a;
	public static final int icy2=0x7f04015b;
	public static final int indexcart_dialogbox=0x7f0400e7;
	public static final int indexcart_item_exists=0x7f0400e8;
	public static final int install_tts=0x7f0400eb;
	public static final int installed_apps_key=0x7f040055;
	public static final int intelligent_sync=0x7f0401de;
	/**
	 * intro_add, intro_setup, intro_play and intro_control hold the consecutive ids 0x7f0401fd to
	 * 0x7f040200 in that order, which differs from the alphabetical order of these lines.
	 */
	public static final int intro_add=0x7f0401fd;
	public static final int intro_control=0x7f040200;
	public static final int intro_play=0x7f0401ff;
	public static final int intro_setup=0x7f0401fe;
	/**
	 * Each intro_sv heading sits three ids above its text: intro_sv_channels 0x7f04022e and its
	 * heading 0x7f040231, refresh 0x7f04022f and 0x7f040232, play 0x7f040230 and 0x7f040233.
	 * intro_sv_close follows at 0x7f040234.
	 */
	public static final int intro_sv_channels=0x7f04022e;
	public static final int intro_sv_channels_heading=0x7f040231;
	public static final int intro_sv_close=0x7f040234;
	public static final int intro_sv_play=0x7f040230;
	public static final int intro_sv_play_heading=0x7f040233;
	public static final int intro_sv_refresh=0x7f04022f;
	public static final int intro_sv_refresh_heading=0x7f040232;
	public static final int item_delete=0x7f0400c5;
	public static final int ivona=0x7f040210;
	public static final int li_settings=0x7f040219;
	public static final int licenses=0x7f0400d2;
	public static final int light_rain=0x7f040140;
	public static final int light_rain2=0x7f040161;
	public static final int light_snow=0x7f040145;
	public static final int light_snow2=0x7f040166;
	public static final int linebreak=0x7f040062;
	public static final int linkedin=0x7f040216;
	public static final int linkedin_error=0x7f040217;
	public static final int linkedin_key=0x7f04002e;
	public static final int linkedin_maximum=0x7f04021b;
	public static final int linkedin_post=0x7f040221;
	public static final int linkedin_secret=0x7f04002f;
	public static final int linkedin_start_1=0x7f04021c;
	public static final int linkedin_start_2=0x7f04021d;
	public static final int list_scroll=0x7f0401dd;
	public static final int load_pictures=0x7f04022b;
	public static final int location=0x7f0400f5;
	public static final int location_cal=0x7f0400f0;
	public static final int location_key=0x7f040051;
	public static final int location_not_found=0x7f0401f1;
	public static final int login_explanation=0x7f04020c;
	public static final int mail=0x7f0401c6;
	public static final int mail_change_account=0x7f04008c;
	public static final int mail_failed=0x7f04010a;
	public static final int mail_maximum=0x7f04008b;
	public static final int mail_not_displayable=0x7f0401b3;
	public static final int mail_read_from=0x7f040087;
	public static final int mail_read_message=0x7f04008a;
	public static final int mail_read_subject=0x7f040089;
	public static final int mail_read_time=0x7f040088;
	public static final int mail_sent=0x7f040109;
	public static final int mail_settings=0x7f040086;
	public static final int mail_ssl=0x7f040094;
	/**
	 * The mails section runs mails, mail_settings, mail_read_from, mail_read_time,
	 * mail_read_subject, mail_read_message, mail_maximum and mail_change_account over the
	 * consecutive ids 0x7f040085 to 0x7f04008c. The server settings entries start at the next id,
	 * 0x7f04008d.
	 */
	public static final int mails=0x7f040085;
	public static final int mails_not_reachable=0x7f0400f9;
	public static final int mails_start_1=0x7f040186;
	public static final int mails_start_2=0x7f040187;
	public static final int main_key=0x7f040021;
	public static final int message=0x7f0400f1;
	/**
	 * minus holds 0x7f0400b7, one above plus at 0x7f0400b6, so the id order is the reverse of the
	 * order listed here.
	 */
	public static final int minus=0x7f0400b7;
	public static final int minutes=0x7f04006f;
	public static final int mist=0x7f040134;
	public static final int mist2=0x7f040155;
	/**
	 * monday through sunday hold consecutive ids in week order from Monday, 0x7f0400a3 to
	 * 0x7f0400a9, so monday plus 6 gives sunday. The *_short forms keep the same order one block
	 * later, monday_short 0x7f0401d1 to sunday_short 0x7f0401d7.
	 */
	public static final int monday=0x7f0400a3;
	public static final int monday_short=0x7f0401d1;
	public static final int more_feeds=0x7f040214;
	public static final int mostly_cloudy=0x7f04012e;
	public static final int mostly_cloudy2=0x7f04014f;
	public static final int mostly_sunny=0x7f04012a;
	public static final int mostly_sunny2=0x7f04014b;
	public static final int news=0x7f0400aa;
	public static final int news_add_feed=0x7f0400ae;
	public static final int news_full_feed_service=0x7f040038;
	public static final int news_interests_key=0x7f040050;
	public static final int news_open_in_browser=0x7f0401a7;
	public static final int news_read_description=0x7f0400ad;
	public static final int news_read_title=0x7f0400ac;
	public static final int news_settings=0x7f0400ab;
	public static final int news_start_1=0x7f04017e;
	public static final int newsfeeds=0x7f040037;
	public static final int no=0x7f0400ed;
	public static final int no_better_tts=0x7f0401ee;
	public static final int no_events=0x7f04018a;
	public static final int no_feeds=0x7f0400b0;
	public static final int no_gplus=0x7f04016b;
	public static final int no_linkedin_messages=0x7f040218;
	public static final int no_login=0x7f04020d;
	public static final int no_mails=0x7f040185;
	public static final int no_network=0x7f0400fa;
	public static final int no_search_results=0x7f04023e;
	public static final int no_stock_data_found=0x7f04016f;
	public static final int no_stock_symbols_found=0x7f04016e;
	public static final int no_tabs=0x7f0400e9;
	public static final int no_tweets=0x7f0400ba;
	/**
	 * north, south, east and west hold 0x7f04011f to 0x7f040122 in that order, not the clockwise
	 * order. They sit between the weather sentence fragments with (0x7f04011e) and
	 * today_it_becomes (0x7f040123).
	 */
	public static final int north=0x7f04011f;
	public static final int not_applicable=0x7f0400b5;
	/**
	 * notif_active, notif_text, notif_next, notif_prev, notif_play_1 to notif_play_3, notif_stop
	 * and notif_enabled run consecutively from 0x7f0401e4 to 0x7f0401ec. notif_play_1 plus 2 gives
	 * notif_play_3.
	 */
	public static final int notif_active=0x7f0401e4;
	public static final int notif_enabled=0x7f0401ec;
	public static final int notif_next=0x7f0401e6;
	public static final int notif_play_1=0x7f0401e8;
	public static final int notif_play_2=0x7f0401e9;
	public static final int notif_play_3=0x7f0401ea;
	public static final int notif_prev=0x7f0401e7;
	public static final int notif_stop=0x7f0401eb;
	public static final int notif_text=0x7f0401e5;
	public static final int notification_new_message=0x7f040235;
	public static final int notification_new_message_reply=0x7f040236;
	public static final int now=0x7f040066;
	public static final int ok=0x7f04001f;
	public static final int only_updates_with_wlan=0x7f0400e5;
	public static final int open_in_browser=0x7f0401b5;
	public static final int overcast=0x7f04012c;
	public static final int overcast2=0x7f04014d;
	public static final int partly_cloudy=0x7f04012d;
	public static final int partly_cloudy2=0x7f04014e;
	public static final int partly_sunny=0x7f04012b;
	public static final int partly_sunny2=0x7f04014c;
	public static final int personalize_link=0x7f040046;
	public static final int phone_id=0x7f040058;
	public static final int play=0x7f040001;
	public static final int play_item=0x7f040227;
	public static final int play_pause=0x7f040229;
	public static final int plus=0x7f0400b6;
	public static final int port=0x7f040209;
	public static final int posted=0x7f040059;
	public static final int privacy_policy=0x7f04022d;
	public static final int problem=0x7f0400dc;
	/**
	 * problem_tab_list_item0 to item7 hold 0x7f0400ca to 0x7f0400d1, and their _desc partners hold
	 * 0x7f0400d4 to 0x7f0400db. Each _desc id is its item's id plus 0x0a (10): item0 0x7f0400ca
	 * plus 10 gives 0x7f0400d4. The two ids in between belong to licenses and buy_unlocker. These
	 * spacings hold only while the literals stay as written.
	 */
	public static final int problem_tab_list_item0=0x7f0400ca;
	public static final int problem_tab_list_item0_desc=0x7f0400d4;
	public static final int problem_tab_list_item1=0x7f0400cb;
	public static final int problem_tab_list_item1_desc=0x7f0400d5;
	public static final int problem_tab_list_item2=0x7f0400cc;
	public static final int problem_tab_list_item2_desc=0x7f0400d6;
	public static final int problem_tab_list_item3=0x7f0400cd;
	public static final int problem_tab_list_item3_desc=0x7f0400d7;
	public static final int problem_tab_list_item4=0x7f0400ce;
	public static final int problem_tab_list_item4_desc=0x7f0400d8;
	public static final int problem_tab_list_item5=0x7f0400cf;
	public static final int problem_tab_list_item5_desc=0x7f0400d9;
	public static final int problem_tab_list_item6=0x7f0400d0;
	public static final int problem_tab_list_item6_desc=0x7f0400da;
	public static final int problem_tab_list_item7=0x7f0400d1;
	public static final int problem_tab_list_item7_desc=0x7f0400db;
	public static final int rain=0x7f040131;
	public static final int rain2=0x7f040152;
	public static final int rain_snow=0x7f040144;
	public static final int rain_snow2=0x7f040165;
	public static final int random_queue_title=0x7f04023d;
	public static final int rate=0x7f0401bf;
	public static final int rate_app=0x7f0401be;
	/**
	 * The read_* button ids are interleaved with the label that follows each one. read_calls
	 * 0x7f0401c0 is followed by call, read_sms by nothing, read_cal by appointment and read_mail
	 * by mail, up to 0x7f0401d0. So read_* ids are not evenly spaced: read_sms is 0x7f0401c2 and
	 * read_cal 0x7f0401c3, with no label between them.
	 */
	public static final int read_cal=0x7f0401c3;
	public static final int read_calls=0x7f0401c0;
	public static final int read_facebook=0x7f0401cf;
	public static final int read_gplus=0x7f0401cb;
	public static final int read_infos=0x7f040067;
	public static final int read_linkedin=0x7f040220;
	public static final int read_mail=0x7f0401c5;
	public static final int read_news=0x7f0401c8;
	public static final int read_sms=0x7f0401c2;
	public static final int read_stock=0x7f0401c9;
	public static final int read_twitter=0x7f0401cd;
	public static final int read_weather=0x7f0401c7;
	public static final int refresh=0x7f0401a5;
	public static final int refresh_required=0x7f0401b4;
	public static final int refresh_settings_changed=0x7f0400ea;
	public static final int rss_not_reachable=0x7f0400f8;
	public static final int saturday=0x7f0400a8;
	public static final int saturday_short=0x7f0401d6;
	public static final int scattered_Tstorms=0x7f040146;
	public static final int scattered_Tstorms2=0x7f040167;
	public static final int scattered_showers=0x7f040141;
	public static final int scattered_showers2=0x7f040162;
	public static final int scattered_snow_showers=0x7f040142;
	public static final int scattered_snow_showers2=0x7f040163;
	public static final int select_location=0x7f0401f0;
	public static final int send_mail=0x7f040108;
	public static final int send_message=0x7f0401e1;
	public static final int send_sms=0x7f0400ff;
	public static final int sent=0x7f0400f3;
	public static final int sent_with_vi=0x7f0401d8;
	/**
	 * server_company, server_pop, server_smtp, server_imap, server_user and server_pw run
	 * consecutively from 0x7f04008e to 0x7f040093, directly after server_settings (0x7f04008d).
	 * mail_ssl follows at 0x7f040094.
	 */
	public static final int server_company=0x7f04008e;
	public static final int server_imap=0x7f040091;
	public static final int server_pop=0x7f04008f;
	public static final int server_pw=0x7f040093;
	public static final int server_settings=0x7f04008d;
	public static final int server_smtp=0x7f040090;
	public static final int server_user=0x7f040092;
	public static final int settings=0x7f04005e;
	public static final int settings_key=0x7f04002b;
	/**
	 * settings_list_item1 and settings_list_item5 hold adjacent ids, 0x7f0400c6 and 0x7f0400c7, so
	 * the numbers in the names do not track the values.
	 */
	public static final int settings_list_item1=0x7f0400c6;
	public static final int settings_list_item5=0x7f0400c7;
	public static final int share_calendar=0x7f040103;
	public static final int share_call=0x7f0400fb;
	public static final int share_facebook=0x7f040111;
	/**
	 * The ten share_from_vi_* ids run consecutively from 0x7f040112 to 0x7f04011b, in the order
	 * call, sms, calendar, mails, then six more sections. The plain share_* ids are split across
	 * separate runs instead, e.g. share_call 0x7f0400fb and share_sms 0x7f0400fc, then
	 * share_calendar 0x7f040103 and share_mails 0x7f040104.
	 */
	public static final int share_from_vi_calendar=0x7f040114;
	public static final int share_from_vi_call=0x7f040112;
	public static final int share_from_vi_facebook=0x7f04011b;
	public static final int share_from_vi_gplus=0x7f040116;
	public static final int share_from_vi_mails=0x7f040115;
	public static final int share_from_vi_news=0x7f040118;
	public static final int share_from_vi_sms=0x7f040113;
	public static final int share_from_vi_stocks=0x7f040119;
	public static final int share_from_vi_twitter=0x7f04011a;
	public static final int share_from_vi_weather=0x7f040117;
	public static final int share_gplus=0x7f04010c;
	public static final int share_mails=0x7f040104;
	public static final int share_news=0x7f04010e;
	public static final int share_sms=0x7f0400fc;
	public static final int share_stocks=0x7f04010f;
	public static final int share_twitter=0x7f040110;
	public static final int share_vi=0x7f0400c8;
	public static final int share_vi_message=0x7f0400c9;
	public static final int share_weather=0x7f04010d;
	public static final int show_empty_channels=0x7f04020a;
	public static final int showers=0x7f040130;
	public static final int showers2=0x7f040151;
	public static final int skip=0x7f04020f;
	public static final int skip_next=0x7f04022a;
	public static final int skip_previous=0x7f040228;
	public static final int sleet=0x7f040138;
	public static final int sleet2=0x7f040159;
	public static final int small_empty_room=0x7f040061;
	public static final int smoke=0x7f04013d;
	public static final int smoke2=0x7f04015e;
	public static final int sms=0x7f040076;
	public static final int sms_failed=0x7f040101;
	public static final int sms_maximum=0x7f04007a;
	/**
	 * sms_no_content, sms_unknown, sms_no_unread, sms_start_1 and sms_start_2 hold 0x7f040174 to
	 * 0x7f040178. The other section with a _no_content entry repeats this five-entry layout
	 * exactly 5 ids higher, 0x7f040179 to 0x7f04017d.
	 */
	public static final int sms_no_content=0x7f040174;
	public static final int sms_no_unread=0x7f040176;
	public static final int sms_read_message=0x7f040079;
	public static final int sms_read_name=0x7f040078;
	public static final int sms_sent=0x7f040100;
	public static final int sms_settings=0x7f040077;
	public static final int sms_start_1=0x7f040177;
	public static final int sms_start_2=0x7f040178;
	public static final int sms_unknown=0x7f040175;
	public static final int snow=0x7f040139;
	public static final int snow2=0x7f04015a;
	public static final int social_no_message=0x7f0401ae;
	public static final int south=0x7f040120;
	/**
	 * speech_recog_error, speech_recog_no_result and speech_recog_speak hold the consecutive ids
	 * 0x7f040201 to 0x7f040203. speech_recog_speak_dictate sits well apart at 0x7f040215.
	 */
	public static final int speech_recog_error=0x7f040201;
	public static final int speech_recog_no_result=0x7f040202;
	public static final int speech_recog_speak=0x7f040203;
	public static final int speech_recog_speak_dictate=0x7f040215;
	public static final int ssl_key=0x7f040028;
	public static final int startup_carts=0x7f04005d;
	public static final int startup_play=0x7f04005c;
	public static final int startup_settings=0x7f04005b;
	public static final int startup_welcome=0x7f04005a;
	public static final int stock=0x7f0401ca;
	public static final int stock_changerate=0x7f040173;
	/**
	 * The stock detail labels run stock_company, stock_value, stock_time, stock_changerate from
	 * 0x7f040170 to 0x7f040173. They follow no_stock_symbols_found (0x7f04016e) and
	 * no_stock_data_found (0x7f04016f) directly.
	 */
	public static final int stock_company=0x7f040170;
	public static final int stock_time=0x7f040172;
	public static final int stock_value=0x7f040171;
	public static final int stocks=0x7f0400b1;
	/**
	 * stocks_api_link, stocks_link_param, stocks_symbols_link and stocks_symbols_param hold
	 * 0x7f04003c to 0x7f04003f, and weather_api_link takes the next id, 0x7f040040.
	 */
	public static final int stocks_api_link=0x7f04003c;
	public static final int stocks_empty=0x7f0401bc;
	public static final int stocks_link_param=0x7f04003d;
	public static final int stocks_settings=0x7f0400b2;
	public static final int stocks_symbols_link=0x7f04003e;
	public static final int stocks_symbols_param=0x7f04003f;
	public static final int storm=0x7f040135;
	public static final int storm2=0x7f040156;
	public static final int subject=0x7f0400f2;
	public static final int sunday=0x7f0400a9;
	public static final int sunday_short=0x7f0401d7;
	public static final int sunny=0x7f040128;
	public static final int sunny2=0x7f040149;
	public static final int support_mail=0x7f04003a;
	public static final int symbol=0x7f0400b3;
	public static final int tag_empty=0x7f04022c;
	public static final int tag_not_available=0x7f040204;
	public static final int temperature=0x7f0400a1;
	/**
	 * test_tts and test_tts_button hold adjacent ids, 0x7f0401da and 0x7f0401db.
	 */
	public static final int test_tts=0x7f0401da;
	public static final int test_tts_button=0x7f0401db;
	public static final int thunderstorm=0x7f040136;
	public static final int thunderstorm2=0x7f040157;
	public static final int thursday=0x7f0400a6;
	public static final int thursday_short=0x7f0401d4;
	public static final int time=0x7f0400f7;
	public static final int title_text=0x7f0401dc;
	public static final int to=0x7f0400f6;
	public static final int today_it_becomes=0x7f040123;
	public static final int trial_end=0x7f0401b7;
	/**
	 * tts_language_settings, tts_pitch_settings, tts_speech_rate_settings, tts_open_settings and
	 * tts_settings run consecutively from 0x7f0400dd to 0x7f0400e1, in an order unrelated to their
	 * names.
	 */
	public static final int tts_language_settings=0x7f0400dd;
	public static final int tts_open_settings=0x7f0400e0;
	public static final int tts_pitch_settings=0x7f0400de;
	public static final int tts_settings=0x7f0400e1;
	public static final int tts_speech_rate_settings=0x7f0400df;
	public static final int tuesday=0x7f0400a4;
	public static final int tuesday_short=0x7f0401d2;
	public static final int tw_interests_key=0x7f04004b;
	public static final int tw_settings=0x7f0400bc;
	public static final int tweet_start_1=0x7f040169;
	public static final int tweet_start_2=0x7f04016a;
	public static final int twitter=0x7f0400b8;
	public static final int twitter_error=0x7f0400b9;
	public static final int twitter_key=0x7f04002c;
	public static final int twitter_maximum=0x7f0400be;
	public static final int twitter_post=0x7f0401ce;
	public static final int twitter_secret=0x7f04002d;
	public static final int unit_c_f=0x7f04009d;
	public static final int unit_kmh_mph=0x7f04009c;
	public static final int vi_facebook=0x7f040032;
	public static final int vi_faq=0x7f040035;
	public static final int vi_gplay_link=0x7f040036;
	public static final int vi_gplus=0x7f040034;
	public static final int vi_marker=0x7f040056;
	public static final int vi_twitter=0x7f040033;
	public static final int vi_version=0x7f040057;
	public static final int vi_website=0x7f040031;
	/**
	 * weather, weather_settings, weather_location and weather_location_add hold 0x7f040098 to
	 * 0x7f04009b. The unit, degree, day, temperature and condition entries continue the same run
	 * without a gap up to 0x7f0400a2.
	 */
	public static final int weather=0x7f040098;
	public static final int weather_and=0x7f040124;
	public static final int weather_api_link=0x7f040040;
	public static final int weather_empty=0x7f040207;
	/**
	 * The weather sentence pieces run weather_for (0x7f04011c), weather_not_found, with, the four
	 * compass points, today_it_becomes, weather_and, wind_comes_from and humidity_is (0x7f040126).
	 * The first condition set begins at the very next id, 0x7f040127.
	 */
	public static final int weather_for=0x7f04011c;
	public static final int weather_location=0x7f04009a;
	public static final int weather_location_add=0x7f04009b;
	public static final int weather_location_off=0x7f040208;
	public static final int weather_not_found=0x7f04011d;
	public static final int weather_settings=0x7f040099;
	public static final int wednesday=0x7f0400a5;
	public static final int wednesday_short=0x7f0401d3;
	public static final int west=0x7f040122;
	public static final int whatsapp=0x7f040080;
	public static final int whatsapp_maximum=0x7f040084;
	public static final int whatsapp_no_content=0x7f040179;
	public static final int whatsapp_no_unread=0x7f04017b;
	public static final int whatsapp_read_message=0x7f040083;
	public static final int whatsapp_read_name=0x7f040082;
	public static final int whatsapp_settings=0x7f040081;
	public static final int whatsapp_start_1=0x7f04017c;
	public static final int whatsapp_start_2=0x7f04017d;
	public static final int whatsapp_unknown=0x7f04017a;
	public static final int wind_comes_from=0x7f040125;
	public static final int with=0x7f04011e;
	/**
	 * yes holds 0x7f0400ec, directly above install_tts (0x7f0400eb) and directly below no
	 * (0x7f0400ed).
	 */
	public static final int yes=0x7f0400ec;
	/**
	 * your_mail, your_message and send_message hold the consecutive ids 0x7f0401df to 0x7f0401e1.
	 * feedback_all_fields and feedback_send take the next two ids.
	 */
	public static final int your_mail=0x7f0401df;
	public static final int your_message=0x7f0401e0;
	/**
	 * The news section runs news, news_settings, news_read_title, news_read_description,
	 * news_add_feed, your_rss_feeds and no_feeds from 0x7f0400aa to 0x7f0400b0. stocks follows at
	 * 0x7f0400b1, so this last line of the list holds an id from the middle of that run.
	 */
	public static final int your_rss_feeds=0x7f0400af;
}
