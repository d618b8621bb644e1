/*
 * Maps attribute names to fixed int values, listed alphabetically by name rather than by value.
 * Every field is static final with a constant initializer, so each value is inlined at compile
 * time into any class that reads it, and a changed value reaches those classes only after they are
 * recompiled.
 */
package com.garveren.voiceinfos.trial;

public final class AttrIds {
  /**
   * Sorted by value, the 49 fields form one run with no gaps and no repeats, so reusing a value
   * for a second name would make the two names indistinguishable wherever values are compared.
   */
  public static final int auxiliary_view_position = 0x7f010015;
  public static final int behindOffset = 0x7f010025;
  public static final int behindScrollScale = 0x7f010027;
  public static final int behindWidth = 0x7f010026;
  public static final int confirm_logout = 0x7f01000c;
  public static final int done_button_background = 0x7f010006;
  public static final int done_button_text = 0x7f010004;
  public static final int extra_fields = 0x7f010001;
  public static final int fadeDegree = 0x7f01002d;
  public static final int fadeEnabled = 0x7f01002c;
  public static final int fetch_user_info = 0x7f01000d;
  public static final int fontPath = 0x7f010030;
  public static final int foreground_color = 0x7f010012;
  public static final int horizontal_alignment = 0x7f010016;
  public static final int is_cropped = 0x7f010011;
  public static final int login_text = 0x7f01000e;
  public static final int logout_text = 0x7f01000f;
  public static final int mode = 0x7f010022;
  public static final int multi_select = 0x7f010007;
  public static final int object_id = 0x7f010013;
  public static final int preset_size = 0x7f010010;
  public static final int radius_in_meters = 0x7f010008;
  public static final int results_limit = 0x7f010009;
  public static final int search_text = 0x7f01000a;
  public static final int selectorDrawable = 0x7f01002f;
  public static final int selectorEnabled = 0x7f01002e;
  public static final int shadowDrawable = 0x7f01002a;
  public static final int shadowWidth = 0x7f01002b;
  public static final int show_pictures = 0x7f010000;
  public static final int show_search_box = 0x7f01000b;
  public static final int show_title_bar = 0x7f010002;
  public static final int showcaseViewStyle = 0x7f010021;
  public static final int style = 0x7f010014;
  /**
   * The sv_ prefixed fields sit together by name and take the values of one consecutive block
   * within that run.
   */
  public static final int sv_backgroundColor = 0x7f010017;
  public static final int sv_buttonBackgroundColor = 0x7f01001a;
  public static final int sv_buttonForegroundColor = 0x7f01001b;
  public static final int sv_buttonText = 0x7f01001c;
  public static final int sv_detailTextAppearance = 0x7f01001d;
  public static final int sv_detailTextColor = 0x7f010018;
  public static final int sv_showcaseColor = 0x7f01001f;
  public static final int sv_tintButtonColor = 0x7f010020;
  public static final int sv_titleTextAppearance = 0x7f01001e;
  public static final int sv_titleTextColor = 0x7f010019;
  public static final int title_bar_background = 0x7f010005;
  public static final int title_text = 0x7f010003;
  public static final int touchModeAbove = 0x7f010028;
  public static final int touchModeBehind = 0x7f010029;
  public static final int viewAbove = 0x7f010023;
  public static final int viewBehind = 0x7f010024;
}
