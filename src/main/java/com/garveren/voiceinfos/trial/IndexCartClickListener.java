/*
 * On a tap, opens a dialog without a title that lists every channel the channel manager offers. A
 * tap on a row goes to IndexCartItemClickListener, which gets this listener and the dialog so it
 * can reach the activity and close the dialog.
 */
package com.garveren.voiceinfos.trial;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

class IndexCartClickListener implements View.OnClickListener {

	final VoiceInfosActivity activity;

	IndexCartClickListener( VoiceInfosActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick( View view ) {
		// Raised on opening so that the next SidebarCommitListener pass saves the cart and syncs
		// again.
		activity.returningFromSettings = true;
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.indexcartdialogbox);

		ListView lv = (ListView) dialog.findViewById(R.id.indexcart_dialogbox_listview);

		// Without a channel manager the list gets no adapter and the dialog opens empty, but the
		// row listener is still attached.
		if (activity.channelManager != null) {
			ChannelListAdapter adapter = new ChannelListAdapter(activity, R.layout.channel_list_item, activity.channelManager.getNames(activity), activity.channelManager.getTitleResIds(activity), activity.channelManager.getIconResIds(), activity.getLayoutInflater());
			adapter.notifyDataSetChanged();
			lv.setAdapter(adapter);
		}

		lv.setOnItemClickListener(new IndexCartItemClickListener(this, dialog));
		dialog.show();
	}
}
