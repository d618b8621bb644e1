/*
 * Composes the spoken greeting: a salutation chosen by hour, the user name, the current time and a
 * closing phrase from resources. It returns an empty string whenever AppSettings.readHello is
 * false.
 */
package com.garveren.voiceinfos.trial;

import android.content.Context;
import android.text.format.DateFormat;

import com.garveren.voiceinfos.trial.settings.AppSettings;

import java.util.Calendar;

public class GreetingBuilder {


	@SuppressWarnings("deprecation")
	public static String buildGreeting(Context context){

		Calendar c = Calendar.getInstance();    
		// AM/PM is read once here and reused both to pick the salutation and to label the 12-hour
		// time.
		int amPm = c.get(Calendar.AM_PM);

		String greeting = "";

		if(AppSettings.readHello == true){
			c = Calendar.getInstance();
			// Morning covers hours 0 to 11, afternoon 12 to 17 and evening 18 to 23, using the
			// local hour from the deprecated Date.getHours.
			if(c.getTime().getHours() < 12 || amPm == Calendar.AM) {

				greeting = greeting+context.getResources().getString(R.string.good_morning)+" "+AppSettings.userName+". ";
			}

			else if(c.getTime().getHours() >= 12  && c.getTime().getHours() < 18 && amPm == Calendar.PM) {

				greeting = greeting+context.getResources().getString(R.string.hello)+AppSettings.userName+". ";
			}
			else if(c.getTime().getHours() >= 18 && c.getTime().getHours() < 24 && amPm == Calendar.PM) {

				greeting = greeting+context.getResources().getString(R.string.good_evening)+AppSettings.userName+". ";
			} else {

				greeting = greeting+context.getResources().getString(R.string.hello)+AppSettings.userName+". ";
			}

			if(DateFormat.is24HourFormat(context) == false){

				greeting = greeting+context.getResources().getString(R.string.now)+" "+DateFormat.format("hh:mm", new java.util.Date()).toString();

				if(amPm == Calendar.AM){
					greeting = greeting+" AM";	        		
				}
				else {
					greeting = greeting+" PM";	        		
				}      
			}
			else{
				// At 15:30 on a 24-hour device the tail reads "<now> 15:30. <read_infos>".
				greeting = greeting+context.getResources().getString(R.string.now)+" "+DateFormat.format("kk:mm", new java.util.Date()).toString();
			}

			greeting = greeting+". "+context.getResources().getString(R.string.read_infos);	 
		}
		else{

			greeting = "";
		}
		return greeting; 
	}

}
