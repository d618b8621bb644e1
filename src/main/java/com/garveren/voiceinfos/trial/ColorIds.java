/*
 * Maps color names to fixed int values, listed alphabetically by name. Each field is a
 * compile-time constant, so its value is inlined into any class that reads it and reaches that
 * class only when it is recompiled.
 */
package com.garveren.voiceinfos.trial;

public final class ColorIds {
  /**
   * Sorted by value, the 45 fields form one unbroken run with no repeats; names are used exactly
   * as written, so renaming one breaks every reference to it.
   */
  public static final int anthrazit = 0x7f04000c;
  public static final int apptheme_color = 0x7f04002c;
  public static final int black = 0x7f04000b;
  public static final int blue = 0x7f040000;
  public static final int blue_2 = 0x7f040007;
  /**
   * The color_ fields sit together by name and take the values of one consecutive block within the
   * run.
   */
  public static final int color_advert = 0x7f040029;
  public static final int color_calendar = 0x7f04001e;
  public static final int color_calls = 0x7f04001d;
  public static final int color_facebook = 0x7f04001f;
  public static final int color_gplus = 0x7f040027;
  public static final int color_linkedin = 0x7f040028;
  public static final int color_mails = 0x7f040020;
  public static final int color_news = 0x7f040021;
  public static final int color_sms = 0x7f040022;
  public static final int color_stocks = 0x7f040025;
  public static final int color_twitter = 0x7f040026;
  public static final int color_weather = 0x7f040024;
  public static final int color_whatsapp = 0x7f040023;
  /**
   * The next eleven fields, sharing one prefix, likewise fill one consecutive block of values.
   */
  public static final int com_facebook_blue = 0x7f04000f;
  public static final int com_facebook_likeboxcountview_border_color = 0x7f040016;
  public static final int com_facebook_likeboxcountview_text_color = 0x7f040017;
  public static final int com_facebook_likebutton_text_color = 0x7f040015;
  public static final int com_facebook_likeview_text_color = 0x7f040014;
  public static final int com_facebook_loginview_text_color = 0x7f040013;
  public static final int com_facebook_picker_search_bar_background = 0x7f04000d;
  public static final int com_facebook_picker_search_bar_text = 0x7f04000e;
  public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f040011;
  public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f040010;
  public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f040012;
  public static final int curry = 0x7f040003;
  public static final int green = 0x7f040001;
  public static final int grey_background = 0x7f04001a;
  public static final int grey_font = 0x7f04001c;
  public static final int grey_header = 0x7f04001b;
  public static final int lightgreen = 0x7f040006;
  public static final int lightgrey = 0x7f040018;
  public static final int lila = 0x7f040004;
  public static final int login_fb = 0x7f04002b;
  public static final int login_gplus = 0x7f04002a;
  public static final int orange = 0x7f040005;
  public static final int pink = 0x7f040009;
  public static final int red = 0x7f040002;
  public static final int transparent = 0x7f040019;
  public static final int white = 0x7f04000a;
  public static final int yellow = 0x7f040008;
}
