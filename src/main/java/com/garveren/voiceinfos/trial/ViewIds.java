/*
 * Holds int constants that callers refer to by name, such as TopMenu or list_news_title, in place
 * of writing the raw numbers. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it. A changed value reaches those classes only after they are
 * recompiled, and a renamed or removed field breaks them at compile time. The class has no methods
 * or instance state, and nothing depends on the order of declarations.
 */
package com.garveren.voiceinfos.trial;

/**
 * Declared final so it cannot be subclassed; it still has Java's default public constructor, but
 * an instance carries nothing since every field is static.
 */
public final class ViewIds {
    /**
     * AlarmTitle (2131099704) sits in the run 2131099703 to 2131099710 with alarm_stop,
     * alarm_settings_back, general_alarm_title, alarm_clock_scrollview, alarm_picker, alarm_ok and
     * alarm_cancel, adjacent in value though scattered by name.
     */
    public static final int AlarmTitle = 2131099704;
    public static final int Arrow = 2131099675;
    public static final int ButtonSlider = 2131099673;
    public static final int InfosWebView = 2131099955;
    public static final int LicensesWebView = 2131099959;
    public static final int ProblemTabListView = 2131099972;
    public static final int Refresh = 2131099671;
    public static final int SMS_read_message = 2131100014;
    public static final int SMS_read_names = 2131100013;
    public static final int Settings = 2131099670;
    public static final int TTSButton = 2131100004;
    /**
     * Title (2131099669) and title (2131099781) are separate fields because Java names are
     * case-sensitive; swapping one for the other compiles cleanly but yields a different value.
     */
    public static final int Title = 2131099669;
    /**
     * Likewise TopMenu is 2131099667 while topMenu is 2131099935, so the capitalization alone
     * picks the value.
     */
    public static final int TopMenu = 2131099667;
    public static final int TopMenuAlarm = 2131099700;
    public static final int TopMenuAlarmLayout = 2131099701;
    /**
     * TopMenuCall (2131099779) and topMenuCall (2131099723) differ only in their first letter yet
     * hold values 56 apart.
     */
    public static final int TopMenuCall = 2131099779;
    public static final int TopMenuLayout = 2131099668;
    /**
     * VoiceInfosList (2131099672) lies in a consecutive run from TopMenu at 2131099667 through
     * einstell_liste at 2131099679, alongside Title, Settings, Refresh, ButtonSlider,
     * drawer_content, Arrow, play, next and back.
     */
    public static final int VoiceInfosList = 2131099672;
    /**
     * WidgetList (2131100057) is followed in value by topMenuWidget (2131100058), empty_view
     * (2131100059) and widget_mic (2131100060).
     */
    public static final int WidgetList = 2131100057;
    public static final int WidgetTitle = 2131099785;
    /**
     * Capitalized names are listed ahead of lowercase ones, as in ASCII ordering, so addNews
     * follows WidgetTitle; where a new field is inserted has no effect on its value.
     */
    public static final int addNews = 2131099992;
    /**
     * add_cart (2131100006) and add_elements_textview (2131100007) sit in the run from menu_frame
     * at 2131100001 through slidingmenumain at 2131100009, after infoButton (2131100005).
     */
    public static final int add_cart = 2131100006;
    public static final int add_elements_textview = 2131100007;
    /**
     * add_stocks_symbol (2131100020) comes right after stocks_symbol_view (2131100018) and
     * edit_symbol (2131100019) and just before stocks_symbols_list (2131100021).
     */
    public static final int add_stocks_symbol = 2131100020;
    /**
     * The advert values run listheader_advert 2131099815, advert_banner 2131099816, advert_text
     * 2131099817, advert_link 2131099818, so text precedes link in value though link is declared
     * first.
     */
    public static final int advert_banner = 2131099816;
    public static final int advert_link = 2131099818;
    public static final int advert_text = 2131099817;
    public static final int alarm_cancel = 2131099710;
    public static final int alarm_clock_scrollview = 2131099707;
    public static final int alarm_ok = 2131099709;
    public static final int alarm_picker = 2131099708;
    public static final int alarm_settings_back = 2131099705;
    public static final int alarm_stop = 2131099703;
    public static final int back = 2131099678;
    public static final int bottom = 2131099691;
    public static final int box_count = 2131099688;
    /**
     * browserLayout (2131099711) opens a run with open_in_browser (2131099712), popupBrowser
     * (2131099713) and refresh_browser (2131099714), right after alarm_cancel at 2131099710.
     */
    public static final int browserLayout = 2131099711;
    public static final int button = 2131099689;
    public static final int button_problem_mail = 2131099969;
    /**
     * cal_icon (2131099820) is one above listheader_cal (2131099819); list_calendar_title, time
     * and location take 2131099821 to 2131099823, and list_calendar_desc sits at 2131099826 after
     * more_icon_cal and expandCal.
     */
    public static final int cal_icon = 2131099820;
    /**
     * The calendar fields run from topMenuCalendar at 2131099715 through calendar_spinner at
     * 2131099722, with the three calendar_read fields at 2131099718 to 2131099720.
     */
    public static final int calendar_maximum_view = 2131099721;
    public static final int calendar_read_description = 2131099718;
    public static final int calendar_read_location = 2131099719;
    public static final int calendar_read_time = 2131099720;
    public static final int calendar_scrollview = 2131099717;
    public static final int calendar_settings_title = 2131099716;
    public static final int calendar_spinner = 2131099722;
    /**
     * The call fields continue straight after calendar_spinner: topMenuCall 2131099723,
     * call_settings_title 2131099724, call_scrollview 2131099725, then call_read_names and
     * call_read_number at 2131099726 and 2131099727.
     */
    public static final int call_read_names = 2131099726;
    public static final int call_read_number = 2131099727;
    public static final int call_scrollview = 2131099725;
    public static final int call_settings_title = 2131099724;
    public static final int calligraphy_tag_id = 2131099684;
    /**
     * bottom, inline, top, center, left, right, fullscreen and margin occupy 2131099691 through
     * 2131099698 in that value order, just before container at 2131099699.
     */
    public static final int center = 2131099694;
    /**
     * Each settings list item icon field is one below its title field: channel
     * 2131099728/2131099729, news 2131099995/2131099996, stocks 2131100022/2131100023, weather
     * 2131100046/2131100047.
     */
    public static final int channel_settings_list_item_icon = 2131099728;
    public static final int channel_settings_list_item_title = 2131099729;
    public static final int checkLicense = 2131099759;
    public static final int check_empty_channels = 2131099952;
    public static final int check_hello_yes_no = 2131099947;
    public static final int check_intelligent_updates = 2131099951;
    public static final int check_listscroll = 2131099950;
    public static final int closeButton = 2131099803;
    /**
     * The com_facebook_ fields take every value from 2131099730 through 2131099755 except
     * 2131099745, which belongs to picker_subtitle.
     */
    public static final int com_facebook_body_frame = 2131099748;
    public static final int com_facebook_button_xout = 2131099750;
    public static final int com_facebook_login_activity_progress_bar = 2131099732;
    public static final int com_facebook_picker_activity_circle = 2131099731;
    public static final int com_facebook_picker_checkbox = 2131099734;
    public static final int com_facebook_picker_checkbox_stub = 2131099738;
    public static final int com_facebook_picker_divider = 2131099742;
    public static final int com_facebook_picker_done_button = 2131099741;
    public static final int com_facebook_picker_image = 2131099735;
    public static final int com_facebook_picker_list_section_header = 2131099739;
    public static final int com_facebook_picker_list_view = 2131099730;
    public static final int com_facebook_picker_profile_pic_stub = 2131099736;
    public static final int com_facebook_picker_row_activity_circle = 2131099733;
    public static final int com_facebook_picker_search_text = 2131099747;
    public static final int com_facebook_picker_title = 2131099737;
    public static final int com_facebook_picker_title_bar = 2131099744;
    public static final int com_facebook_picker_title_bar_stub = 2131099743;
    public static final int com_facebook_picker_top_bar = 2131099740;
    public static final int com_facebook_search_bar_view = 2131099746;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131099752;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131099751;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131099749;
    public static final int com_facebook_usersettingsfragment_login_button = 2131099755;
    public static final int com_facebook_usersettingsfragment_logo_image = 2131099753;
    public static final int com_facebook_usersettingsfragment_profile_name = 2131099754;
    /**
     * contact_icon (2131099828) follows listheader_calls (2131099827), and list_calls_title and
     * list_calls_caption take 2131099829 and 2131099830.
     */
    public static final int contact_icon = 2131099828;
    public static final int container = 2131099699;
    public static final int content = 2131100065;
    /**
     * controls (2131099767) leads skip_previous, play_pause and skip_next at 2131099768 to
     * 2131099770, with list_view next at 2131099771.
     */
    public static final int controls = 2131099767;
    /**
     * description (2131099984) is a different value from list_news_description (2131099872); it
     * sits just before topMenuNews at 2131099985.
     */
    public static final int description = 2131099984;
    public static final int drawer_content = 2131099674;
    /**
     * editFeedName (2131099757) is one below editFeedLink (2131099758) despite being declared
     * after it; both follow indexcart_settings_title at 2131099756.
     */
    public static final int editFeedLink = 2131099758;
    public static final int editFeedName = 2131099757;
    /**
     * The gplus settings fields run from topMenuGPlus at 2131099772 to gplus_change_account at
     * 2131099778, with editGPlusMax at 2131099776 one above gplus_settings_max_view.
     */
    public static final int editGPlusMax = 2131099776;
    public static final int editName = 2131099949;
    /**
     * Each server_ view field is one below its edit field: server_user_view 2131099915 and
     * editserverUser 2131099916, server_pop_view 2131099920 and editserverPop 2131099921,
     * server_port_in_view 2131099922 and editPortIn 2131099923, server_smtp_view 2131099924 and
     * editserverSMTP 2131099925, server_port_out_view 2131099926 and editPortOut 2131099927.
     */
    public static final int editPortIn = 2131099923;
    public static final int editPortOut = 2131099927;
    public static final int editWhatsAppMaximum = 2131100055;
    /**
     * The problem_mail fields alternate view and edit: 2131099963 then 2131099964, 2131099965 then
     * 2131099966, 2131099967 then 2131099968, with button_problem_mail at 2131099969.
     */
    public static final int edit_problem_mail_mail = 2131099966;
    public static final int edit_problem_mail_message = 2131099968;
    public static final int edit_problem_mail_name = 2131099964;
    public static final int edit_symbol = 2131100019;
    public static final int editfacebookMaximum = 2131099765;
    /**
     * linkedin_max_textView (2131099807) and editlinkedinMaximum (2131099808) are adjacent, as are
     * twitter_max_textView (2131100032) and edittwitterMaximum (2131100033).
     */
    public static final int editlinkedinMaximum = 2131099808;
    public static final int editnewsMaximum = 2131099991;
    public static final int editserverPW = 2131099918;
    public static final int editserverPop = 2131099921;
    public static final int editserverSMTP = 2131099925;
    public static final int editserverUser = 2131099916;
    public static final int edittwitterMaximum = 2131100033;
    public static final int einstell_liste = 2131099679;
    /**
     * empty_placeholder (2131099862) and empty_view (2131100059) are different values;
     * empty_placeholder sits among the list_mails fields, right after expandMails (2131099861).
     */
    public static final int empty_placeholder = 2131099862;
    public static final int empty_view = 2131100059;
    /**
     * For all nine expand fields the matching more_icon field is exactly one lower, e.g. expandCal
     * 2131099825 against more_icon_cal 2131099824, and expandWhatsApp 2131099908 against
     * more_icon_whatsapp 2131099907.
     */
    public static final int expandCal = 2131099825;
    public static final int expandFacebook = 2131099836;
    public static final int expandGPlus = 2131099844;
    public static final int expandLinkedin = 2131099852;
    public static final int expandMails = 2131099861;
    public static final int expandNews = 2131099871;
    public static final int expandSMS = 2131099879;
    public static final int expandTwitter = 2131099894;
    public static final int expandWhatsApp = 2131099908;
    /**
     * The facebook, gplus, linkedin and twitter list fields each take eight consecutive values in
     * one order: listheader, icon, user, link, more_icon, expand, message, message_picture;
     * facebook uses 2131099831 to 2131099838, twitter 2131099889 to 2131099896.
     */
    public static final int facebook_icon = 2131099832;
    public static final int facebook_link = 2131099834;
    public static final int facebook_message = 2131099837;
    public static final int facebook_message_picture = 2131099838;
    public static final int facebook_scrollview = 2131099762;
    public static final int facebook_settings_title = 2131099761;
    public static final int facebook_user = 2131099833;
    public static final int fb_change_account = 2131099766;
    public static final int fb_login = 2131099792;
    public static final int fullscreen = 2131099697;
    /**
     * generalSettingsButton (2131100003) sits between refreshButton (2131100002) and TTSButton
     * (2131100004), not with the general_settings fields at 2131099945 to 2131099948.
     */
    public static final int generalSettingsButton = 2131100003;
    public static final int general_alarm_title = 2131099706;
    public static final int general_settings_name_view = 2131099948;
    /**
     * topMenuGeneral 2131099944, general_settings_title 2131099945, general_settings_scrollview
     * 2131099946, check_hello_yes_no 2131099947, general_settings_name_view 2131099948 and
     * editName 2131099949 are consecutive, with three check fields following at 2131099950 to
     * 2131099952.
     */
    public static final int general_settings_scrollview = 2131099946;
    public static final int general_settings_title = 2131099945;
    public static final int gplus_change_account = 2131099778;
    public static final int gplus_icon = 2131099840;
    public static final int gplus_link = 2131099842;
    public static final int gplus_login = 2131099793;
    public static final int gplus_message = 2131099845;
    public static final int gplus_message_picture = 2131099846;
    public static final int gplus_scrollview = 2131099774;
    public static final int gplus_settings_max_view = 2131099775;
    public static final int gplus_settings_title = 2131099773;
    public static final int gplus_sign_in = 2131099777;
    public static final int gplus_user = 2131099841;
    /**
     * icon (2131100064) sits with listheader, listheader_icon and listheader_title at 2131100061
     * to 2131100063, followed by content at 2131100065 and menu_settings at 2131100066.
     */
    public static final int icon = 2131100064;
    /**
     * The dialogbox_listview values lie far apart: indexcart at 2131099789, news at 2131100000,
     * stocks at 2131100028, weather at 2131100048.
     */
    public static final int indexcart_dialogbox_listview = 2131099789;
    public static final int indexcart_settings_title = 2131099756;
    public static final int infoButton = 2131100005;
    /**
     * The tab fields step by one: topMenuInfosTab 2131099953, infos_tab_title, InfosWebView,
     * open_licenses, topMenuLicensesTab, licenses_tab_title and LicensesWebView at 2131099959.
     */
    public static final int infos_tab_title = 2131099954;
    public static final int inline = 2131099692;
    public static final int large = 2131099685;
    public static final int left = 2131099695;
    public static final int li_change_account = 2131099809;
    public static final int licenses_tab_title = 2131099958;
    /**
     * linkedinWebview (2131099802) and closeButton (2131099803) precede topMenuLinkedin at
     * 2131099804; that run ends at li_change_account, 2131099809.
     */
    public static final int linkedinWebview = 2131099802;
    public static final int linkedin_icon = 2131099848;
    public static final int linkedin_link = 2131099850;
    public static final int linkedin_max_textView = 2131099807;
    public static final int linkedin_message = 2131099853;
    public static final int linkedin_message_picture = 2131099854;
    public static final int linkedin_scrollview = 2131099806;
    public static final int linkedin_settings_title = 2131099805;
    public static final int linkedin_user = 2131099849;
    /**
     * list4items_line1 to line4 hold 2131099810 to 2131099813, and list_2items_icon follows at
     * 2131099814 though the other list_2items fields lie at 2131099648 to 2131099655.
     */
    public static final int list4items_line1 = 2131099810;
    public static final int list4items_line2 = 2131099811;
    public static final int list4items_line3 = 2131099812;
    public static final int list4items_line4 = 2131099813;
    public static final int list_2items_caption = 2131099649;
    public static final int list_2items_icon = 2131099814;
    public static final int list_2items_pic_icon = 2131099650;
    public static final int list_2items_pic_line1 = 2131099651;
    public static final int list_2items_pic_line2 = 2131099652;
    public static final int list_2items_pic_web_icon = 2131099653;
    public static final int list_2items_pic_web_line1 = 2131099654;
    public static final int list_2items_pic_web_line2 = 2131099655;
    public static final int list_2items_title = 2131099648;
    /**
     * The list_3items_pic fields take 2131099656 to 2131099659, followed by list_item_title at
     * 2131099660.
     */
    public static final int list_3items_pic_icon = 2131099656;
    public static final int list_3items_pic_line1 = 2131099657;
    public static final int list_3items_pic_line2 = 2131099658;
    public static final int list_3items_pic_line3 = 2131099659;
    public static final int list_calendar_desc = 2131099826;
    public static final int list_calendar_location = 2131099823;
    public static final int list_calendar_time = 2131099822;
    public static final int list_calendar_title = 2131099821;
    public static final int list_calls_caption = 2131099830;
    public static final int list_calls_title = 2131099829;
    /**
     * list_element_move (2131099786), list_move_text (2131099787) and list_element_delete
     * (2131099788) are consecutive, so delete is two above move.
     */
    public static final int list_element_delete = 2131099788;
    public static final int list_element_move = 2131099786;
    public static final int list_item_title = 2131099660;
    /**
     * answer_message comes one below answer_button in both groups: list_mails at
     * 2131099863/2131099864 and list_sms at 2131099881/2131099882.
     */
    public static final int list_mails_answer_button = 2131099864;
    public static final int list_mails_answer_message = 2131099863;
    public static final int list_mails_expandedtext = 2131099865;
    public static final int list_mails_from = 2131099857;
    public static final int list_mails_sent = 2131099859;
    public static final int list_mails_subject = 2131099858;
    public static final int list_move_text = 2131099787;
    public static final int list_news_description = 2131099872;
    public static final int list_news_link = 2131099869;
    public static final int list_news_title = 2131099868;
    public static final int list_sms_answer_button = 2131099882;
    public static final int list_sms_answer_message = 2131099881;
    public static final int list_sms_caption = 2131099880;
    public static final int list_sms_number = 2131099877;
    public static final int list_sms_title = 2131099876;
    /**
     * list_stocks_line1 to line4 take 2131099885 to 2131099888, while the similarly named
     * liststocks_ fields use 2131099661 to 2131099664.
     */
    public static final int list_stocks_line1 = 2131099885;
    public static final int list_stocks_line2 = 2131099886;
    public static final int list_stocks_line3 = 2131099887;
    public static final int list_stocks_line4 = 2131099888;
    public static final int list_view = 2131099771;
    /**
     * The weather list values run day 2131099899, temp_max 2131099900, temp_min 2131099901, link
     * 2131099902, condition 2131099903, so temp_max is the lower of the two temperature values.
     */
    public static final int list_weather_condition = 2131099903;
    public static final int list_weather_day = 2131099899;
    public static final int list_weather_link = 2131099902;
    public static final int list_weather_temp_max = 2131099900;
    public static final int list_weather_temp_min = 2131099901;
    public static final int list_whatsapp_caption = 2131099909;
    public static final int list_whatsapp_title = 2131099906;
    public static final int listheader = 2131100061;
    /**
     * The thirteen listheader_ fields other than icon, pic, text and title rise in the same order
     * as their names, from 2131099815 to 2131099904, and each is one below that group's icon or
     * banner field.
     */
    public static final int listheader_advert = 2131099815;
    public static final int listheader_cal = 2131099819;
    public static final int listheader_calls = 2131099827;
    public static final int listheader_facebook = 2131099831;
    public static final int listheader_gplus = 2131099839;
    public static final int listheader_icon = 2131100062;
    public static final int listheader_linkedin = 2131099847;
    public static final int listheader_mails = 2131099855;
    public static final int listheader_news = 2131099866;
    public static final int listheader_pic = 2131099666;
    public static final int listheader_sms = 2131099874;
    public static final int listheader_stocks = 2131099883;
    public static final int listheader_text = 2131099665;
    public static final int listheader_title = 2131100063;
    public static final int listheader_twitter = 2131099889;
    public static final int listheader_weather = 2131099897;
    public static final int listheader_whatsapp = 2131099904;
    public static final int liststocks_changerate = 2131099663;
    public static final int liststocks_company = 2131099661;
    public static final int liststocks_time = 2131099664;
    public static final int liststocks_value = 2131099662;
    public static final int loadPictures = 2131099763;
    /**
     * The weather fields step by one from topMenuWeather at 2131100035 through
     * weather_location_view 2131100038, weather_edit_loaction 2131100039, locate 2131100040 and
     * selectLocation 2131100041.
     */
    public static final int locate = 2131100040;
    public static final int login_explanation = 2131099791;
    public static final int ltitle = 2131099702;
    public static final int mail_answer_icon = 2131099856;
    /**
     * mail_ssl (2131099928) and mail_isIMAP (2131099929) follow editPortOut, and the four
     * mail_read_ fields take 2131099930 to 2131099933 in the order from, subject, time, message.
     */
    public static final int mail_isIMAP = 2131099929;
    public static final int mail_read_from = 2131099930;
    public static final int mail_read_message = 2131099933;
    public static final int mail_read_subject = 2131099931;
    public static final int mail_read_time = 2131099932;
    public static final int mail_scrollview = 2131099912;
    public static final int mail_ssl = 2131099928;
    public static final int mails_settings_title = 2131099911;
    public static final int margin = 2131099698;
    public static final int menu_frame = 2131100001;
    public static final int menu_settings = 2131100066;
    /**
     * micIcon (2131099934) precedes the run topMenu 2131099935, titleDisplay, section_back,
     * section_next, volumeBar, mic_button, pbLayout, progressBar and progressBarText at
     * 2131099943.
     */
    public static final int micIcon = 2131099934;
    public static final int mic_button = 2131099940;
    public static final int more_icon_cal = 2131099824;
    public static final int more_icon_facebook = 2131099835;
    public static final int more_icon_gplus = 2131099843;
    public static final int more_icon_linkedin = 2131099851;
    public static final int more_icon_mail = 2131099860;
    public static final int more_icon_news = 2131099870;
    public static final int more_icon_sms = 2131099878;
    public static final int more_icon_twitter = 2131099893;
    public static final int more_icon_whatsapp = 2131099907;
    public static final int news_dialogbox_listview = 2131100000;
    public static final int news_icon = 2131099867;
    public static final int news_long_feed = 2131099990;
    public static final int news_read_desc = 2131099989;
    public static final int news_read_headings = 2131099988;
    public static final int news_rss_feeds = 2131099994;
    public static final int news_scrollview = 2131099987;
    public static final int news_settings_list_item_icon = 2131099995;
    public static final int news_settings_list_item_title = 2131099996;
    /**
     * The w_delete fields order icon, title, then delete icon: news at 2131099997 to 2131099999,
     * stocks at 2131100024 to 2131100026.
     */
    public static final int news_settings_list_item_w_delete_delete_icon = 2131099999;
    public static final int news_settings_list_item_w_delete_icon = 2131099997;
    public static final int news_settings_list_item_w_delete_title = 2131099998;
    /**
     * The news fields step by one from topMenuNews at 2131099985 through news_rss_feeds at
     * 2131099994, with editnewsMaximum at 2131099991 and addNews at 2131099992.
     */
    public static final int news_settings_title = 2131099986;
    public static final int next = 2131099677;
    public static final int no_login = 2131099794;
    public static final int normal = 2131099686;
    public static final int openElementsIcon = 2131099784;
    public static final int openSettingsIcon = 2131099783;
    public static final int open_in_browser = 2131099712;
    public static final int open_licenses = 2131099956;
    /**
     * pageIndicator1 to pageIndicator4 take 2131099797 to 2131099800 in number order, between
     * view_pager at 2131099796 and skip at 2131099801.
     */
    public static final int pageIndicator1 = 2131099797;
    public static final int pageIndicator2 = 2131099798;
    public static final int pageIndicator3 = 2131099799;
    public static final int pageIndicator4 = 2131099800;
    public static final int pbLayout = 2131099941;
    public static final int picker_subtitle = 2131099745;
    public static final int pitch_seek_bar = 2131099979;
    public static final int play = 2131099676;
    public static final int play_eq = 2131099983;
    public static final int play_pause = 2131099769;
    public static final int popSMTPSettings = 2131099919;
    public static final int popupBrowser = 2131099713;
    /**
     * topMenuIntro 2131099790, login_explanation, fb_login, gplus_login, no_login and
     * privacy_policy 2131099795 are consecutive.
     */
    public static final int privacy_policy = 2131099795;
    public static final int problem_mail_mail_view = 2131099965;
    public static final int problem_mail_message_view = 2131099967;
    public static final int problem_mail_name_view = 2131099963;
    public static final int problem_mail_scrollview = 2131099962;
    public static final int problem_mail_title = 2131099961;
    /**
     * problem_tab_title (2131099971) is one above topMenuProblemTab (2131099970) and one below
     * ProblemTabListView (2131099972).
     */
    public static final int problem_tab_title = 2131099971;
    public static final int progressBar = 2131099942;
    public static final int progressBarText = 2131099943;
    public static final int read_online = 2131099873;
    public static final int refreshButton = 2131100002;
    public static final int refresh_browser = 2131099714;
    public static final int right = 2131099696;
    public static final int scrollView1 = 2131100017;
    public static final int section_back = 2131099937;
    public static final int section_next = 2131099938;
    public static final int selectLocation = 2131100041;
    public static final int selected_view = 2131099683;
    public static final int server_company = 2131099913;
    public static final int server_pop_view = 2131099920;
    public static final int server_port_in_view = 2131099922;
    public static final int server_port_out_view = 2131099926;
    public static final int server_smtp_view = 2131099924;
    public static final int server_spinner = 2131099914;
    public static final int server_user_view = 2131099915;
    public static final int settings_back = 2131099782;
    /**
     * showcase_button, showcase_title_text and showcase_sub_text are 2131099680, 2131099681 and
     * 2131099682, so the name order (sub before title) differs from the value order.
     */
    public static final int showcase_button = 2131099680;
    public static final int showcase_sub_text = 2131099682;
    public static final int showcase_title_text = 2131099681;
    public static final int skip = 2131099801;
    public static final int skip_next = 2131099770;
    public static final int skip_previous = 2131099768;
    public static final int slider_right_list = 2131100008;
    public static final int slidingmenumain = 2131100009;
    public static final int small = 2131099687;
    public static final int sms_icon = 2131099875;
    /**
     * topMenuSMS 2131100010, sms_settings_title 2131100011 and sms_scrollview 2131100012 precede
     * SMS_read_names 2131100013 and SMS_read_message 2131100014.
     */
    public static final int sms_scrollview = 2131100012;
    public static final int sms_settings_title = 2131100011;
    /**
     * The tts fields step by one from topMenuTTS at 2131099973 to play_eq at 2131099983; each seek
     * bar is one above its view field, speech rate 2131099976/2131099977 and pitch
     * 2131099978/2131099979.
     */
    public static final int speech_rate_seek_bar = 2131099977;
    public static final int standard = 2131099690;
    public static final int stocks_dialogbox_listview = 2131100028;
    public static final int stocks_icon = 2131099884;
    public static final int stocks_settings_list_item_icon = 2131100022;
    public static final int stocks_settings_list_item_title = 2131100023;
    public static final int stocks_settings_list_item_w_delete_delete_icon = 2131100026;
    public static final int stocks_settings_list_item_w_delete_icon = 2131100024;
    public static final int stocks_settings_list_item_w_delete_title = 2131100025;
    public static final int stocks_settings_title = 2131100016;
    public static final int stocks_symbol_title = 2131100027;
    public static final int stocks_symbol_view = 2131100018;
    public static final int stocks_symbols_list = 2131100021;
    public static final int textViewPw = 2131099917;
    public static final int textViewWhatsApp = 2131100054;
    public static final int textViewfb = 2131099764;
    public static final int textViewrss = 2131099993;
    public static final int textViewunit = 2131100044;
    public static final int title = 2131099781;
    public static final int titleDisplay = 2131099936;
    public static final int top = 2131099693;
    public static final int topMenu = 2131099935;
    public static final int topMenuCalendar = 2131099715;
    public static final int topMenuCall = 2131099723;
    public static final int topMenuFacebook = 2131099760;
    public static final int topMenuGPlus = 2131099772;
    public static final int topMenuGeneral = 2131099944;
    public static final int topMenuInfosTab = 2131099953;
    public static final int topMenuIntro = 2131099790;
    public static final int topMenuLicensesTab = 2131099957;
    public static final int topMenuLinkedin = 2131099804;
    public static final int topMenuMails = 2131099910;
    public static final int topMenuNews = 2131099985;
    public static final int topMenuProblemMainLayout = 2131099960;
    public static final int topMenuProblemTab = 2131099970;
    public static final int topMenuSMS = 2131100010;
    public static final int topMenuStocks = 2131100015;
    public static final int topMenuTTS = 2131099973;
    /**
     * topMenuTwitter 2131100029 through tw_change_account 2131100034 form one run of six values.
     */
    public static final int topMenuTwitter = 2131100029;
    public static final int topMenuWeather = 2131100035;
    public static final int topMenuWhatsApp = 2131100049;
    public static final int topMenuWidget = 2131100058;
    /**
     * top_menu_layout (2131099780) and TopMenuLayout (2131099668) differ by case and underscore
     * and hold separate values.
     */
    public static final int top_menu_layout = 2131099780;
    public static final int ttsIvona = 2131099982;
    public static final int ttsSettingsButton = 2131099981;
    public static final int ttsTestButton = 2131099980;
    public static final int tts_scrollview = 2131099975;
    public static final int tts_settings_speech_rate_view = 2131099976;
    public static final int tts_settings_title = 2131099974;
    public static final int tts_settings_tts_pitch_view = 2131099978;
    public static final int tw_change_account = 2131100034;
    public static final int twitter_icon = 2131099890;
    public static final int twitter_link = 2131099892;
    public static final int twitter_max_textView = 2131100032;
    public static final int twitter_message = 2131099895;
    public static final int twitter_message_picture = 2131099896;
    public static final int twitter_scrollview = 2131100031;
    public static final int twitter_settings_title = 2131100030;
    public static final int twitter_user = 2131099891;
    public static final int view_pager = 2131099796;
    public static final int volumeBar = 2131099939;
    public static final int weather_dialogbox_listview = 2131100048;
    public static final int weather_edit_loaction = 2131100039;
    public static final int weather_icon = 2131099898;
    public static final int weather_location_view = 2131100038;
    public static final int weather_scrollview = 2131100037;
    public static final int weather_settings_list_item_icon = 2131100046;
    public static final int weather_settings_list_item_title = 2131100047;
    public static final int weather_settings_title = 2131100036;
    public static final int weather_spinner = 2131100043;
    /**
     * The unit fields interleave with weather_spinner: weather_unit_view 2131100042,
     * weather_spinner 2131100043, textViewunit 2131100044, weather_unit_spinner 2131100045.
     */
    public static final int weather_unit_spinner = 2131100045;
    public static final int weather_unit_view = 2131100042;
    /**
     * The whatsapp fields run from topMenuWhatsApp at 2131100049 to whatsapp_acc_service at
     * 2131100056, with textViewWhatsApp and editWhatsAppMaximum adjacent at 2131100054 and
     * 2131100055.
     */
    public static final int whatsapp_acc_service = 2131100056;
    public static final int whatsapp_icon = 2131099905;
    public static final int whatsapp_read_message = 2131100053;
    public static final int whatsapp_read_names = 2131100052;
    public static final int whatsapp_scrollview = 2131100051;
    public static final int whatsapp_settings_title = 2131100050;
    public static final int widget_mic = 2131100060;
}
