/*
 * Adapts three parallel lists of names, message bodies and encoded images into rows of the
 * WhatsApp message list. The constructor inserts a "#" entry at the front of each list, and row 0
 * also carries the WhatsApp header. getView inflates and wires a row once and reuses it through a
 * ViewHolder tag. It then binds the name, body and avatar for the position and resets the row's
 * expandable area to collapsed. Click handling lives in separate listener classes that receive
 * this adapter, the holder and a WhatsAppSource.
 */
package com.garveren.voiceinfos.trial.whatsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.BitmapUtils;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;

public class ContactAdapter extends ArrayAdapter<String> {
    
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> subtitles = new ArrayList<String>();
    private ArrayList<String> images = new ArrayList<String>();

    
    Context context;
    LayoutInflater inflater;

    /**
     * The three lists are kept by reference and changed in place, so the caller's lists also gain
     * the leading "#". Because titles also backs the ArrayAdapter, that entry counts as a row.
     */
    public ContactAdapter(Context context, int textViewResourceId, ArrayList<String> theTitles, ArrayList<String> theSubtitles, ArrayList<String> theImages, LayoutInflater theInflater) {
        super(context, textViewResourceId, theTitles);
        inflater = theInflater;
        titles = theTitles;
        subtitles = theSubtitles;
        images = theImages;
        this.context = context;
        titles.add(0, "#");
        subtitles.add(0, "#");
        images.add(0, "#");
    }
    
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        
        ViewHolder holder;
        // A new WhatsAppSource is built on every bind. It supplies the summary title compared
        // below and is handed to the listeners created in this call.
        final WhatsAppSource whatsAppSource = new WhatsAppSource(context);
        
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.list_whatsapp, null);
            holder = new ViewHolder();
            holder.headerText = (TextView) convertView.findViewById(R.id.listheader_whatsapp);
            holder.nameText = (TextView) convertView.findViewById(R.id.list_whatsapp_title);
            holder.bodyText = (TextView) convertView.findViewById(R.id.list_whatsapp_caption);
            holder.appIcon = (ImageView) convertView.findViewById(R.id.whatsapp_icon);
            holder.expandButton = (TextView) convertView.findViewById(R.id.more_icon_whatsapp);
            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);
            if (holder.expandButton != null) {
                // Listeners are attached only when a row view is first inflated, except
                // SelectMessageListener below. Recycled views keep the others.
                holder.expandButton.setOnClickListener(new ExpandClickListener(this, holder, whatsAppSource, convertView));
            }
            holder.appIcon.setOnClickListener(new OpenWhatsAppListener(this, holder, whatsAppSource));
            convertView.setOnLongClickListener(new ListLongClickListener(ContactAdapter.this, parent));
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, so a recycled row reports its current position.
        convertView.setOnClickListener(new SelectMessageListener(this, holder, whatsAppSource, parent, position));

        if (position == 0) {
            holder.headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.whatsapp_icon, 0, 0, 0);
            holder.headerText.setText(context.getResources().getString(R.string.whatsapp));
            holder.headerText.setVisibility(View.VISIBLE);
        }
        else {
            holder.headerText.setVisibility(View.GONE);
        }
        // Each list is checked against its own size, so a shorter subtitle or image list leaves
        // later rows blank rather than throwing. A title equal to the source's summary text hides
        // the avatar icon.
        if (position <= titles.size()-1 && titles.get(position) != null && !titles.get(position).equals(null) && !titles.get(position).equals("")) {
            if (titles.get(position).equals(whatsAppSource.getSummary(context))) {
                holder.appIcon.setVisibility(View.GONE);
            }
            else {
                holder.appIcon.setVisibility(View.VISIBLE);
            }
            holder.nameText.setText(titles.get(position).toString());
        }
        else {
            holder.nameText.setText("");
        }

        // The expand button is shown only when the row has a non-empty body text.
        if (position <= subtitles.size()-1 && subtitles.get(position) != null && !subtitles.get(position).equals(null) && !subtitles.get(position).equals("")) {
            holder.bodyText.setText(subtitles.get(position).toString());
            holder.expandButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.bodyText.setText("");
            holder.expandButton.setVisibility(View.GONE);
        }

        // The stored string is decoded to a bitmap and passed through BitmapUtils.process; a
        // missing or empty entry falls back to the white avatar drawable.
        if (position <= images.size()-1 && images.get(position) != null && !images.get(position).equals(null) && !images.get(position).equals("")) {
            holder.appIcon.setImageBitmap(BitmapUtils.process(AppUtils.decodeBitmap(images.get(position).toString())));
        }
        else {
            holder.appIcon.setImageResource(R.drawable.avatar_white);
        }

        // Every bind collapses the expandable area, gives it a negative bottom margin and resets
        // the expand button to the more_icon background and tag, so a recycled row does not keep
        // another row's expanded state.
        final View expand = convertView.findViewById(R.id.expandWhatsApp);
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expand.getLayoutParams();
        params.bottomMargin = -50;

        expand.setVisibility(View.GONE);
        if (expand.getVisibility() == View.GONE) {
            holder.expandButton.setBackgroundResource(R.drawable.more_icon);
            holder.expandButton.setTag("more_icon");
        }
        return convertView;
    }
}
