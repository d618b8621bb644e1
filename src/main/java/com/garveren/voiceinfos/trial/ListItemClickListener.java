package com.garveren.voiceinfos.trial;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.garveren.voiceinfos.trial.settings.EditableListAdapter;

/**
 * Handles taps on the cart list. A tap on a row's delete icon removes that row. Any
 * other tap opens the settings screen of each module whose display name equals the row text.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final VoiceInfosActivity activity;

    ListItemClickListener(VoiceInfosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.returningFromSettings = true;
        if (view.getId() == R.id.list_element_delete) {
            ListAdapter adapter = activity.cartList.getAdapter();
            Object name = adapter.getItem(position);

            if (adapter instanceof EditableListAdapter) {
                ((EditableListAdapter) adapter).removeItem(position);
                activity.cartList.invalidateViews();
                activity.returningFromSettings = true;
            }

            // cartItems may hold names the list leaves out, so the row's name is removed from it.
            activity.cartItems.remove(name);
            activity.refreshCartList();
            activity.returningFromSettings = true;
        } else {
            activity.killOnPause = true;
            if (activity.channelManager != null) {
                for (int m = 0; m < activity.channelManager.getModules().size(); m++) {
                    // Every module whose name matches starts its own settings activity, so
                    // duplicate names start several. Request code is 0.
                    if (activity.cartList.getItemAtPosition(position).toString().equals(activity.channelManager.getModules().get(m).getName(activity))) {
                        Intent i = new Intent(view.getContext(), activity.channelManager.getModules().get(m).getSettingsClass());
                        activity.startActivityForResult(i, 0);
                    }
                }
            }
        }
    }
}
