package com.garveren.voiceinfos.trial.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.garveren.voiceinfos.trial.R;

public class ProfileStore
{
	private final String prefsName = "DataDBFile";
	private String fbInterests, fbBirthday, fbLocale, fbGender, twInterests, gplusInterests, newsInterests, location, channels, androidVersion, device, gplusGender, gplusBirthday, gplusLocale, installedApps, viMarker, viVersion;

	public ProfileStore()
	{
		this.fbInterests = "";
		this.fbBirthday = "";
		this.fbLocale = "";
		this.fbGender = "";
		this.twInterests = "";
		this.gplusInterests = "";
		this.newsInterests = "";
		this.location = "";
		this.channels = "";
		this.androidVersion = "";
		this.device = "";
		this.gplusGender = "";
		this.gplusBirthday = "";
		this.gplusLocale = "";
		this.installedApps = "";
		this.viMarker = "";
		this.viVersion = "";
	}
	
	
	public ProfileStore(String fbInterests, String fbBirthday,
			String fbLocale, String fbGender, String twInterests,
			String gplusInterests, String newsInterests, String location, String channels, String androidVersion, String device, String gplusGender, String gplusBirthday, String gplusLocale, String installedApps, String viMarker, String viVersion)
	{
		this.fbInterests	= fbInterests;
		this.fbBirthday		= fbBirthday;
		this.fbLocale		= fbLocale;
		this.fbGender		= fbGender;
		this.twInterests	= twInterests;
		this.gplusInterests	= gplusInterests;
		this.newsInterests	= newsInterests;
		this.location = location;
		this.channels = channels;
		this.androidVersion = androidVersion;
		this.device = device;
		this.gplusGender = gplusGender;
		this.gplusBirthday = gplusBirthday;
		this.gplusLocale = gplusLocale;
		this.installedApps = installedApps;
		this.viMarker = viMarker;
		this.viVersion = viVersion;
	}

	
	
	
	
	public boolean isAvailable(Context thisContext)
	{
		return true;
	}

	private void markPosted(Context dataContext)
	{
		SharedPreferences.Editor editor = dataContext.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();
		editor.putBoolean(dataContext.getResources().getString(R.string.posted), true);
		editor.commit();
	}

	public boolean isPosted(Context dataContext)
	{
		return dataContext.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).getBoolean(dataContext.getResources().getString(R.string.posted), false);
	}
	
	/**
	 * Encrypts the non-empty fields belonging to the given provider in place
	 * and stores their hex form in the shared preferences.
	 */
	public void encryptAndSave(Context dataContext, String provider)
	{
		AesCipher cipher =  new AesCipher(dataContext);
		SharedPreferences.Editor editor = dataContext.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS).edit();
		if(provider.equals("Facebook"))
		{
			if(!this.fbInterests.equals(""))
			{

				try {
					this.fbInterests = cipher.toHex(cipher.encrypt(this.fbInterests));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.fb_interests_key), this.fbInterests);				
			}
			if(!this.fbGender.equals(""))
			{

				try {
					this.fbGender = cipher.toHex(cipher.encrypt(this.fbGender));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.fb_gender_key), this.fbGender);				
			}			
			if(!this.fbLocale.equals(""))
			{

				try {
					this.fbLocale = cipher.toHex(cipher.encrypt(this.fbLocale));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.fb_locale_key), this.fbLocale);				
			}			
			if(!this.fbBirthday.equals(""))
			{

				try {
					this.fbBirthday = cipher.toHex(cipher.encrypt(this.fbBirthday));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.fb_birthday_key), this.fbBirthday);				
			}
		}
		if(provider.equals("Twitter"))
		{
			if(!this.twInterests.equals(""))
			{

				try {
					this.twInterests = cipher.toHex(cipher.encrypt(this.twInterests));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.tw_interests_key), this.twInterests);				
			}

		}
		if(provider.equals("GPlus"))
		{
			if(!this.gplusInterests.equals(""))
			{

				try {
					this.gplusInterests = cipher.toHex(cipher.encrypt(this.gplusInterests));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.gplus_interests_key), this.gplusInterests);				
			}

			if(!this.gplusGender.equals(""))
			{

				try {
					this.gplusGender = cipher.toHex(cipher.encrypt(this.gplusGender));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.gplus_gender_key), this.gplusGender);				
			}			
			if(!this.gplusBirthday.equals(""))
			{

				try {
					this.gplusBirthday = cipher.toHex(cipher.encrypt(this.gplusBirthday));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.gplus_birthday_key), this.gplusBirthday);				
			}
			if(!this.gplusLocale.equals(""))
			{

				try {
					this.gplusLocale = cipher.toHex(cipher.encrypt(this.gplusLocale));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.gplus_locale_key), this.gplusLocale);				
			}
		}	
		if(provider.equals("News"))
		{
			if(!this.newsInterests.equals(""))
			{

				try {
					this.newsInterests = cipher.toHex(cipher.encrypt(this.newsInterests));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.news_interests_key), this.newsInterests);				
			}
		}	
		if(provider.equals("Location"))
		{
			if(!this.location.equals(""))
			{

				try {
					this.location = cipher.toHex(cipher.encrypt(this.location));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.location_key), this.location);				
			}
		}
		if(provider.equals("Channels"))
		{
				if(!this.channels.equals(""))
				{

					try {
						this.channels = cipher.toHex(cipher.encrypt(this.channels));
					}
					catch (Exception e) {
						e.printStackTrace();
					}
					editor.putString(dataContext.getResources().getString(R.string.channels_key), this.channels);				
				}
		}	
		if(provider.equals("DeviceData"))
		{
			if(!this.androidVersion.equals(""))
			{

				try {
					this.androidVersion = cipher.toHex(cipher.encrypt(this.androidVersion));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.android_ver_key), this.androidVersion);				
			}
			if(!this.device.equals(""))
			{

				try {
					this.device = cipher.toHex(cipher.encrypt(this.device));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.device_key), this.device);				
			}
			if(!this.installedApps.equals(""))
			{

				try {
					this.installedApps = cipher.toHex(cipher.encrypt(this.installedApps));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.installed_apps_key), this.installedApps);				
			}	
			if(!this.viMarker.equals(""))
			{

				try {
					this.viMarker = cipher.toHex(cipher.encrypt(this.viMarker));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.vi_marker), this.viMarker);				
			}	
			if(!this.viVersion.equals(""))
			{

				try {
					this.viVersion = cipher.toHex(cipher.encrypt(this.viVersion));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				editor.putString(dataContext.getResources().getString(R.string.vi_version), this.viVersion);				
			}		
		}
		editor.commit();
	        	
	
	}
	
	public void loadFromPrefs(Context dataContext)
	{		
		SharedPreferences prefs = dataContext.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		this.fbInterests	= prefs.getString(dataContext.getResources().getString(R.string.fb_interests_key), "");
		this.fbGender 		= prefs.getString(dataContext.getResources().getString(R.string.fb_gender_key), "");
		this.fbLocale 		= prefs.getString(dataContext.getResources().getString(R.string.fb_locale_key), "");
		this.fbBirthday		= prefs.getString(dataContext.getResources().getString(R.string.fb_birthday_key), "");
		this.twInterests	= prefs.getString(dataContext.getResources().getString(R.string.tw_interests_key), "");		
		this.gplusInterests	= prefs.getString(dataContext.getResources().getString(R.string.gplus_interests_key), "");
		this.gplusGender	= prefs.getString(dataContext.getResources().getString(R.string.gplus_gender_key), "");
		this.gplusBirthday	= prefs.getString(dataContext.getResources().getString(R.string.gplus_birthday_key), "");
		this.gplusLocale	= prefs.getString(dataContext.getResources().getString(R.string.gplus_locale_key), "");
		this.newsInterests	= prefs.getString(dataContext.getResources().getString(R.string.news_interests_key), "");
		this.location		= prefs.getString(dataContext.getResources().getString(R.string.location_key), "");
		this.channels		= prefs.getString(dataContext.getResources().getString(R.string.channels_key), "");
		this.device			= prefs.getString(dataContext.getResources().getString(R.string.device_key), "");
		this.androidVersion = prefs.getString(dataContext.getResources().getString(R.string.android_ver_key), "");
		this.installedApps  = prefs.getString(dataContext.getResources().getString(R.string.installed_apps_key), "");
		this.viMarker  = prefs.getString(dataContext.getResources().getString(R.string.vi_marker), "");
		this.viVersion  = prefs.getString(dataContext.getResources().getString(R.string.vi_version), "");
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getFbInterests()
	{
		return fbInterests;
	}

	public void setFbInterests(String fbInterests)
	{
		this.fbInterests = fbInterests;
	}

	public String getFbBirthday()
	{
		return fbBirthday;
	}

	public void setFbBirthday(String fbBirthday)
	{
		this.fbBirthday = fbBirthday;
	}

	public String getFbLocale()
	{
		return fbLocale;
	}

	public void setFbLocale(String fbLocale)
	{
		this.fbLocale = fbLocale;
	}


	public String getFbGender()
	{
		return fbGender;
	}


	public void setFbGender(String fbGender)
	{
		this.fbGender = fbGender;
	}


	public String getTwInterests()
	{
		return twInterests;
	}


	public void setTwInterests(String twInterests)
	{
		this.twInterests = twInterests;
	}


	public String getGplusInterests()
	{
		return gplusInterests;
	}


	public void setGplusInterests(String gplusInterests)
	{
		this.gplusInterests = gplusInterests;
	}


	public String getNewsInterests()
	{
		return newsInterests;
	}


	public void setNewsInterests(String newsInterests)
	{
		this.newsInterests = newsInterests;
	}


	public String getChannels()
	{
		return channels;
	}


	public void setChannels(String channels)
	{
		this.channels = channels;
	}


	public String getAndroidVersion()
	{
		return androidVersion;
	}


	public void setAndroidVersion(String androidVersion)
	{
		this.androidVersion = androidVersion;
	}


	public String getDevice()
	{
		return device;
	}


	public void setDevice(String device)
	{
		this.device = device;
	}


	public String getGplusGender()
	{
		return gplusGender;
	}

	public void setGplusGender(String gplusGender)
	{
		this.gplusGender = gplusGender;
	}

	public String getGplusBirthday()
	{
		return gplusBirthday;
	}

	public void setGplusBirthday(String gplusBirthday)
	{
		this.gplusBirthday = gplusBirthday;
	}

	public String getGplusLocale()
	{
		return gplusLocale;
	}

	public void setGplusLocale(String gplusLocale)
	{
		this.gplusLocale = gplusLocale;
	}

	public String getInstalledApps()
	{
		return installedApps;
	}

	public void setInstalledApps(String installedApps)
	{
		this.installedApps = installedApps;
	}

	public String getViMarker()
	{
		return viMarker;
	}

	public void setViMarker(String viMarker)
	{
		this.viMarker = viMarker;
	}

	public String getViVersion()
	{
		return viVersion;
	}

	public void setViVersion(String viVersion)
	{
		this.viVersion = viVersion;
	}

}
