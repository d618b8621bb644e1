/*
 * When a list row is tapped, logs a tracking event and sends the single item's text, title and
 * mode to the context-item service.
 */
package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.appsflyer.AppsFlyerLib;
import com.garveren.voiceinfos.trial.device.AppUtils;

class ContextItemClickListener implements AdapterView.OnItemClickListener {

	final VoiceInfosActivity activity;

	ContextItemClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View v, int position, long id) {
		AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "SingleItemTTS", "");
		Intent explicitContextService;
		try{
			explicitContextService = AppUtils.createExplicitIntent(activity, new Intent("com.garveren.voiceinfos.action.CONTEXTITEM"));

			// The extras come from the static PendingValues rather than the tapped position, so
			// they must already hold the chosen item before the click arrives.
			explicitContextService.putExtra("Text", PendingValues.primary);
			explicitContextService.putExtra("Title", PendingValues.secondary);
			explicitContextService.putExtra("Mode", PendingValues.tertiary);

			activity.startService(explicitContextService);
		}catch(IllegalArgumentException e){
			e.printStackTrace();
		}
	}
}
