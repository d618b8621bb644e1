/*
 * Builds a weekday-led label for a millisecond timestamp using localized day names from resources
 * and the device's date and time formats. The abbreviated form gives the short day name, plus a
 * newline and the time when showTime is set; the full form always appends the date and the time,
 * so showTime is ignored there.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateLabels {
	
	
	@SuppressWarnings("deprecation")
	public static String formatDateTime(long date, boolean trueAbbreviationFalseFull, boolean showTime, Context ctx){
		
		String dateString = "";
		
		// Both Date objects wrap the same instant; one feeds the date formatter and the other the
		// time formatter.
		Date dateObj = new Date(date);
		Date timeObj = new Date(date);
		DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(ctx);
		DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(ctx);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		// The weekday comes from a Calendar in the default time zone.
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		
		if(dayOfWeek == Calendar.SUNDAY){//SUNDAY
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.sunday_short);
			else 
				dateString += ctx.getString(R.string.sunday);
		} else if(dayOfWeek == Calendar.MONDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.monday_short);
			else 
				dateString += ctx.getString(R.string.monday);
		} else if(dayOfWeek == Calendar.TUESDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.tuesday_short);
			else 
				dateString += ctx.getString(R.string.tuesday);
		} else if(dayOfWeek == Calendar.WEDNESDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.wednesday_short);
			else 
				dateString += ctx.getString(R.string.wednesday);
		} else if(dayOfWeek == Calendar.THURSDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.thursday_short);
			else 
				dateString += ctx.getString(R.string.thursday);
		} else if(dayOfWeek == Calendar.FRIDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.friday_short);
			else 
				dateString += ctx.getString(R.string.friday);
		} else if(dayOfWeek == Calendar.SATURDAY){
			if(trueAbbreviationFalseFull) 
				dateString += ctx.getString(R.string.saturday_short);
			else 
				dateString += ctx.getString(R.string.saturday);
		}
		
		if(trueAbbreviationFalseFull){
		
			if(showTime)
				dateString += "\n"+timeFormat.format(timeObj);
			
		} else {
		
			// Dots in the localized date become slashes, so a pattern like dd.MM.yyyy prints as
			// dd/MM/yyyy and the result reads like "<day>, dd/MM/yyyy, <time>".
			dateString += ", "+dateFormat.format(dateObj).replace(".", "/")+", "+timeFormat.format(timeObj);
		}	
			
		return dateString;
	}

}
