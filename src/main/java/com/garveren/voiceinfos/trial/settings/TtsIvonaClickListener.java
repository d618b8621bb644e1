package com.garveren.voiceinfos.trial.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garveren.voiceinfos.trial.R;

final class TtsIvonaClickListener implements View.OnClickListener {
	private final TTSTab tab;

	TtsIvonaClickListener(TTSTab tab) {
		this.tab = tab;
	}

	@Override
	public void onClick(View v) {
		// Searches the app store for the IVONA voices, a better-sounding speech engine.
		tab.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/search?c=apps&q="
						+ Uri.encode(tab.getResources().getString(R.string.ivona)))));
	}
}
