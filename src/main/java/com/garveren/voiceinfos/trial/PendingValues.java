/*
 * Three shared mutable strings, each starting empty, readable and settable anywhere.
 */
package com.garveren.voiceinfos.trial;

public class PendingValues {
	
	public static String primary = "";
	public static String secondary = "";
	public static String tertiary = "";

}
