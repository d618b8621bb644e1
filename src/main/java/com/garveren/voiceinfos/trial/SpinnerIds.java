/*
 * Six compile-time int constants named for spinners; sorted by value they form one run with no
 * gaps or repeats.
 */
package com.garveren.voiceinfos.trial;

public final class SpinnerIds {
  public static final int calendarEntries = 0x7f0e0005;
  public static final int colorScheme_spinner = 0x7f0e0004;
  public static final int general_spinner = 0x7f0e0003;
  public static final int server_data = 0x7f0e0000;
  public static final int weather_kmh_mph = 0x7f0e0002;
  public static final int weather_unit_spinner = 0x7f0e0001;
}
