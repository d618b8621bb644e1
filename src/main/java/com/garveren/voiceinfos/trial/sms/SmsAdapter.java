/*
 * Binds SMS rows for a ListView from three parallel string lists of titles, captions and numbers,
 * with a header row at position 0. getView inflates each row once, caches its child views in a
 * ViewHolder stored as the row's tag, and attaches the expand, dictate, send and long-click
 * listeners. Every bind then refills the texts, shows or hides the more and answer icons, and
 * resets the answer area to closed. The listeners call back into hideKeyboard and the context
 * field, and the dictate listener stores its receiver here.
 */
package com.garveren.voiceinfos.trial.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class SmsAdapter extends ArrayAdapter<String> {

    /**
     * The three lists are read by the same position index in getView; the constructor replaces
     * these empty defaults with the caller's lists.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> captions = new ArrayList<>();
    private ArrayList<String> numbers = new ArrayList<>();


    LayoutInflater inflater = null;
    Context context;
    /**
     * Holds the receiver from the latest dictate click; each click overwrites it.
     */
    BroadcastReceiver dictateReceiver;

    public SmsAdapter(Context context, int resource,
                      ArrayList<String> titles,
                      ArrayList<String> captions,
                      ArrayList<String> numbers,
                      LayoutInflater inflater) {

        // The titles list itself is passed to ArrayAdapter, so the header added below counts as a
        // row.
        super(context, resource, titles);
        this.inflater = inflater;
        this.titles = titles;
        this.captions = captions;
        this.numbers = numbers;
        this.context = context;


        // add header
        this.titles.add(0, "#");
        // Inserting at index 0 shifts the caller's lists by one: with three messages the adapter
        // has four rows, and message i shows at position i + 1. The "#" title is what the row
        // listeners test to ignore the header.
        this.captions.add(0, "#");
        this.numbers.add(0, "#");
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView = convertView;
        if (itemView == null) {
            // Listeners and their SmsChannel are created only here. A recycled row keeps the ones
            // from its first binding, except ItemClickListener, which is set on every bind below.
            itemView = View.inflate(getContext(), R.layout.list_sms, null);

            //Holding on to Views to prevent repetitive lookups
            holder = new ViewHolder();
            holder.headerView = (TextView) itemView.findViewById(R.id.listheader_sms);
            holder.titleView = (TextView) itemView.findViewById(R.id.list_sms_title);
            holder.captionView = (TextView) itemView.findViewById(R.id.list_sms_caption);
            holder.numberView = (TextView) itemView.findViewById(R.id.list_sms_number);
            holder.iconView = (ImageView) itemView.findViewById(R.id.sms_icon);
            holder.moreIconView = (TextView) itemView.findViewById(R.id.more_icon_sms);
            holder.answerField = (EditText) itemView.findViewById(R.id.list_sms_answer_message);
            holder.answerButton = (Button) itemView.findViewById(R.id.list_sms_answer_button);
            itemView.setClickable(false);
            itemView.setFocusable(false);
            itemView.setFocusableInTouchMode(false);

            // One SmsChannel per inflated row, shared by the listeners set here.
            SmsChannel smsHelper = new SmsChannel(context);

            holder.answerField.setOnTouchListener(new AnswerTouchListener(this));

            // Each null check lets a layout without that child skip its listener.
            if (holder.moreIconView != null)
                holder.moreIconView.setOnClickListener(new ExpandClickListener(this, holder, smsHelper, itemView));


            if (holder.iconView != null)
                holder.iconView.setOnClickListener(new DictateClickListener(this, holder, smsHelper, itemView));

            if (holder.answerButton != null && holder.answerField != null )
                holder.answerButton.setOnClickListener(new SendClickListener(this, smsHelper, holder, itemView));

            itemView.setOnLongClickListener(new LongClickListener(this, parent));

            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        // Set on every bind, so a recycled row reports its current position.
        itemView.setOnClickListener(new ItemClickListener(this, holder, new SmsChannel(context), parent, position));

        // section heading?
        if (position == 0) {

            // Header
            holder.headerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sms_icon, 0, 0, 0);
            // Only position 0 shows the header text and icon; every other bind hides it, which
            // clears it from a recycled header row.
            holder.headerView.setText(context.getResources().getString(R.string.sms));
            holder.headerView.setVisibility( View.VISIBLE);
        }
        else {
            holder.headerView.setVisibility(View.GONE);
        }


        // deal with the title
        if (position <= titles.size() - 1 && titles.get(position) != null
                && !titles.get(position).equals(null) && !titles.get(position).equals(""))
            holder.titleView.setText(titles.get(position).toString());
        else
            holder.titleView.setText("");



        // Caption
        if (position <= captions.size() - 1 && captions.get(position) != null
                && !captions.get(position).equals(null) && !captions.get(position).equals("")) {
            // The size check covers lists shorter than titles: a position past the end of captions
            // gets an empty caption and a hidden more icon, which also disables
            // ExpandClickListener for that row.
            holder.captionView.setText(captions.get(position).toString());
            holder.moreIconView.setVisibility(View.VISIBLE);
        }
        else {
            holder.captionView.setText("");
            holder.moreIconView.setVisibility(View.GONE);
        }


        // Number
        if (position <= numbers.size() - 1 && numbers.get(position) != null
                && !numbers.get(position).equals(null) && !numbers.get(position).equals("")) {
            // The answer icon is shown only when the row has a number, so dictation is offered
            // only on rows that can be answered.
            holder.numberView.setText(numbers.get(position).toString());
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(R.drawable.answer_icon);
        }
        else {
            holder.numberView.setText("");
            holder.iconView.setVisibility(View.GONE);
        }


        // hide the keyboard
        hideKeyboard(holder.answerField);

        // Collapse the answer space
        View expandSMS = itemView.findViewById(R.id.expandSMS);
        // Every bind forces the answer area closed, with a bottom margin of -50 and GONE, so a
        // recycled row never carries an open area over from another message.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expandSMS.getLayoutParams();
        params.bottomMargin = -50;
        expandSMS.setVisibility(View.GONE);

        // reset the more icon
        if (expandSMS.getVisibility() == View.GONE) {
            // The tag is reset together with the closed area, keeping it in step for the expand,
            // dictate and send listeners.
            holder.moreIconView.setBackgroundResource(R.drawable.more_icon);
            holder.moreIconView.setTag("more_icon");
        }

        return itemView;
    }




    final void hideKeyboard(EditText answerField) {
        // Hides the keyboard from the field's window token with no flags; called on each bind and
        // before each expand or collapse.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(answerField.getWindowToken(), 0);
    }





}
