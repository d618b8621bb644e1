/*
 * On a tap on a real row, builds a post text from the row's name and subtitle, stores it together
 * with the source name in PendingValues' static fields, and then forwards the tap to the enclosing
 * ListView as an item click at this row's position. Rows showing an empty name, "#", the source
 * summary or description, or the refresh-required text are ignored.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.PendingValues;

class ListItemClickListener implements View.OnClickListener {

    /**
     * Read only for its context when fetching strings and building the post text.
     */
    final GooglePlusAdapter adapter;

    private final ViewHolder holder;
    private final GooglePlusSource helper;
    /**
     * Cast to ListView on every tap, so it must be the ListView hosting this row.
     */
    private final ViewGroup listView;
    /**
     * Row position fixed when the listener was built; it is reported as the clicked position, with
     * 0 as the item id.
     */
    private final int position;


    ListItemClickListener(GooglePlusAdapter adapterParam,
                               ViewHolder holderParam,
                               GooglePlusSource helperParam,
                               ViewGroup listViewParam,
                                int m_position) {
        this.adapter = adapterParam;
        this.holder = holderParam;
        this.helper = helperParam;
        this.listView = listViewParam;
        this.position = m_position;
    }

    @Override
    public void onClick(View v) {

        // Placeholder rows are not forwarded to the list
        if(holder.detailText.getText().toString().equals(null) ||
            holder.nameText.getText().toString().equals("") ||
                holder.nameText.getText().toString().equals("#") ||
                    holder.nameText.getText().toString().equals(helper.getSummary(adapter.context)) ||
                        holder.nameText.getText().toString().equals(helper.getDescription(adapter.context)) ||
                            holder.nameText.getText().toString().equals(
                                    adapter.context.getResources().getString(R.string.refresh_required)))
          return;

        else {
            String post = helper.buildPostText(holder.nameText.getText().toString(), holder.subtitle.getText().toString(),
                    adapter.context);

            // The values are set before performItemClick, so they are already in place when the
            // list's item-click listener runs inside that call.
            PendingValues.primary = post;
            PendingValues.secondary = helper.getName(adapter.context);
            // Emptied on every tap, so a value from an earlier action does not carry over.
            PendingValues.tertiary = "";

            ((ListView)listView).performItemClick(v, position,0L);
        }
    }
}
