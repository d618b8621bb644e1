package com.garveren.voiceinfos.trial.facebook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * Adapter over five parallel lists indexed by list position. Row 0 is a header row that shows the
 * Facebook title.
 */
public class FacebookFeedAdapter extends ArrayAdapter<String> {

    Context context;
    LayoutInflater layoutInflater;
    private ArrayList <String> userNames = new ArrayList<String>();
    private ArrayList <String> messages = new ArrayList<String>();
    private ArrayList <String> messagePictures = new ArrayList<String>();
    private ArrayList <String> links = new ArrayList<String>();
    private ArrayList <String> profileIcons = new ArrayList<String>();

    public FacebookFeedAdapter(Context context,
                               int textViewResourceId,
                               ArrayList <String> pageNames,
                               ArrayList <String> stories,
                               ArrayList <String> messagePictures,
                               ArrayList <String> profileIcons,
                               ArrayList <String> links,
                               LayoutInflater layoutInflater)   {
        super(context, textViewResourceId, pageNames);
        this.layoutInflater = layoutInflater;
        this.userNames = pageNames;
        this.messages = stories;
        this.messagePictures = messagePictures;
        this.links = links;
        this.profileIcons = profileIcons;
        this.context = context;
        // Inserts the placeholder "#" at index 0 of every list, so the caller's item i appears at
        // position i+1. The caller's lists are changed in place.
        userNames.add(0, "#");
        messages.add(0, "#");
        this.messagePictures.add(0, "#");
        this.links.add(0, "#");
        this.profileIcons.add(0, "#");
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        // The expand and long-click listeners are wired only when a row is first inflated.
        // Recycled rows get their views back through the ViewHolder tag, and the click listener is
        // set on every bind so it carries this row's position.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.list_facebook, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.listheader_facebook);
            holder.userName = (TextView) convertView.findViewById(R.id.facebook_user);
            holder.message = (TextView) convertView.findViewById(R.id.facebook_message);
            holder.picture = (ImageView) convertView.findViewById(R.id.facebook_message_picture);
            holder.link = (TextView) convertView.findViewById(R.id.facebook_link);
            holder.icon = (ImageView) convertView.findViewById(R.id.facebook_icon);
            holder.moreButton = (TextView) convertView.findViewById(R.id.more_icon_facebook);
            final View view = convertView;
            view.setClickable(false);
            view.setFocusable(false);
            view.setFocusableInTouchMode(false);
            // One FacebookSource per inflated row, used by that row's expand listener.
            final FacebookSource helper = new FacebookSource(context);

            /**
             * The following code is used to show the item using an expand animation
             */
            if (holder.moreButton != null) {
                holder.moreButton.setOnClickListener(new ExpandClickListener(this, holder, helper, view));
            }

            /**
             * If an item is long pressed this code forwards the event to the underlying list
             */
            view.setOnLongClickListener(new ItemLongClickListener(this, parent));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * The following code forwards a click on this item to the list as an item click
         */
        convertView.setOnClickListener(new ItemClickListener(this, holder, new FacebookSource(context), parent, position));

        /**
         * The following code handles the title view...
         */
        if (position == 0) {
            holder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.facebook_icon, 0, 0, 0);
            holder.title.setText(context.getResources().getString(R.string.facebook));
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        /**
         * The following code handles the main views...
         */
        if (position <= userNames.size() - 1 && userNames.get(position) != null && !userNames.get(position).equals(null) && !userNames.get(position).equals("")) {
            holder.userName.setText(userNames.get(position));
        } else {
            holder.userName.setText("");
        }

        // Rows without a message hide both the avatar and the expand button.
        if (position <= messages.size() - 1 && messages.get(position) != null && !messages.get(position).equals(null) && !messages.get(position).equals("")) {
            holder.message.setText(messages.get(position));
            holder.message.setClickable(false);
            holder.message.setLongClickable(false);
            holder.message.setFocusable(false);
            holder.message.setFocusableInTouchMode(false);
            holder.message.setBackgroundColor(Color.TRANSPARENT);
            holder.message.setText(messages.get(position));
            holder.icon.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.message.setText("");
            holder.icon.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.GONE);
        }

        if (position <= links.size() - 1 && links.get(position) != null && !links.get(position).equals(null) && !links.get(position).equals("")) {
            holder.link.setText(links.get(position));
        } else {
            holder.link.setText("");
        }

        // The avatar is drawn by AvatarLoadCallback, which rounds it or falls back to
        // avatar_white.
        if (position <= profileIcons.size() - 1 && profileIcons.get(position) != null && !profileIcons.get(position).equals(null) && !profileIcons.get(position).equals("")) {
            AQuery aq = new AQuery(convertView);
            String url = profileIcons.get(position);
            aq.id(holder.icon).tag(this).image(url, true, true, 0, 0, new AvatarLoadCallback(this,holder));
        } else {
            holder.icon.setImageResource(R.drawable.avatar_white);
        }

        // Without a picture URL the picture view is set GONE, so the row takes no space for it;
        // with one it is shown again, as a recycled row may have hidden it.
        if (position <= messagePictures.size() - 1 && messagePictures.get(position) != null && !messagePictures.get(position).equals(null) && !messagePictures.get(position).equals("")) {
            AQuery aq = new AQuery(convertView);
            String url = messagePictures.get(position);
            holder.picture.setVisibility(View.VISIBLE);
            aq.id(holder.picture).tag(this).image(url, true, true, 0, 0, new PictureLoadCallback(this,holder));
        } else {
            holder.picture.setBackgroundResource(R.drawable.empty);
            holder.picture.setVisibility(View.GONE);
        }

        /**
         * The following code handles the expand/collapse function
         */
        View expand = convertView.findViewById(R.id.expandFacebook);
        // Every bind starts collapsed. The expand area is hidden with a -50 bottom margin, and the
        // button is reset to the "more_icon" tag that ExpandClickListener toggles. This keeps a
        // recycled row from inheriting another row's expanded state.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expand.getLayoutParams();
        params.bottomMargin = -50;
        expand.setVisibility(View.GONE);
        if (expand.getVisibility() == View.GONE) {
            holder.moreButton.setBackgroundResource(R.drawable.more_icon);
            holder.moreButton.setTag("more_icon");
        }

        return convertView;
    }
}
