/*
 * Holds one parsed advert; isEmpty is true when banner, text and link are all null or empty.
 */
package com.garveren.voiceinfos.trial.advert;

public class AdvertItem {

	public String banner;
	public String text;
	public String link;
	
	public boolean isEmpty(){
		return(("".equals(banner)||banner==null)&&("".equals(text)||text==null)&&("".equals(link)||link==null));
	}

}
