/*
 * Binds tweets to list rows from four parallel lists indexed by row position: user names,
 * messages, attached picture URLs and avatar URLs. The constructor puts a "#" header entry at the
 * front of each list, so row 0 is the Twitter header and tweet i sits at row i+1. getView reuses
 * rows through ViewHolder, attaches the click, long-click and expand listeners, and starts AQuery
 * image loads whose listeners finish the avatar and picture views.
 */
package com.garveren.voiceinfos.trial.twitter;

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

public class TwitterListAdapter extends ArrayAdapter<String> {
	/**
	 * The constructor replaces each list with the caller's list, and only users backs the
	 * ArrayAdapter's count.
	 */
	private ArrayList<String> avatarUrls = new ArrayList<>();
	private ArrayList<String> users = new ArrayList<>();
	private ArrayList<String> messages = new ArrayList<>();
	private ArrayList<String> pictureUrls = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	/**
	 * sourceLayoutResId goes only to ArrayAdapter, because getView inflates list_twitter itself.
	 */
	public TwitterListAdapter(Context context, int sourceLayoutResId, ArrayList<String> thisTwitterUsers, ArrayList<String> thisTwitterMessages,
		ArrayList<String> thisTwitterPictures, ArrayList<String> thisTwitterAvatars, LayoutInflater inflater) {
		super(context, sourceLayoutResId, thisTwitterUsers);
		this.inflater = inflater;

		users = thisTwitterUsers;
		messages = thisTwitterMessages;
		pictureUrls = thisTwitterPictures;
		avatarUrls = thisTwitterAvatars;

		this.context = context;
		// add the header
		thisTwitterUsers.add(0, "#");
		thisTwitterMessages.add(0, "#");
		thisTwitterPictures.add(0, "#");
		thisTwitterAvatars.add(0, "#");

	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final View view;
		final ViewHolder holder;
		// For each row, inflate the row layout
		if (convertView == null) {
			// A new row gets its holder and the listeners that don't depend on position, and
			// recycled rows get both back from the tag.
			convertView = View.inflate(getContext(), R.layout.list_twitter, null);
			holder = new ViewHolder();
			holder.headerText = (TextView) convertView.findViewById(R.id.listheader_twitter);
			holder.userText = (TextView) convertView.findViewById(R.id.twitter_user);
			holder.messageText = (TextView) convertView.findViewById(R.id.twitter_message);
			holder.messagePicture = (ImageView) convertView.findViewById(R.id.twitter_message_picture);
			holder.avatarImage = (ImageView) convertView.findViewById(R.id.twitter_icon);
			holder.moreButton = (TextView) convertView.findViewById(R.id.more_icon_twitter);
			// set the row itself as not clickable
			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);

			// The expand listener uses this source to recognise placeholder rows. It is bound once,
			// when the row view is first inflated.
			final TwitterSource thisSource = new TwitterSource(context);
			if (holder.moreButton != null) {
				// Twitter expand button
				holder.moreButton.setOnClickListener(new ExpandClickListener(this, holder, thisSource, convertView));
			}
			// The long-click listener needs only the parent list, so it is bound once per inflated
			// view.
			convertView.setOnLongClickListener(new ItemLongClickListener(this, parent));

			// cache the holder in the view
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		// listen for clicks on the row; set on every bind so a recycled row carries its position
		convertView.setOnClickListener(new ItemClickListener(this, holder, new TwitterSource(context), parent, position));
		view = convertView;
		// Show the header row
		if (position == 0) {
			holder.headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.twitter_icon, 0, 0, 0);
			holder.headerText.setText(context.getResources().getString(R.string.twitter));
			holder.headerText.setVisibility(View.VISIBLE);
		}
		else {
			holder.headerText.setVisibility(View.GONE);
		}
		// Set the user name, if it exists
		if (position <= users.size() - 1) {
			if (users.get(position) != null && !users.get(position).equals(null) && !users.get(position).equals("")) {
				holder.userText.setText(users.get(position));
			}
			else {
				holder.userText.setText("");
			}
		}
		else {
			holder.userText.setText("");

		}
		if (position <= messages.size() - 1) {
			// The message decides whether the avatar and more button show, and both are hidden
			// when it is missing or empty.
			if (messages.get(position) != null && !messages.get(position).equals(null) && !messages.get(position).equals("")) {
				holder.messageText.setText(messages.get(position));
				holder.messageText.setClickable(false);
				holder.messageText.setLongClickable(false);
				holder.messageText.setFocusable(false);
				holder.messageText.setFocusableInTouchMode(false);
				holder.messageText.setBackgroundColor(Color.TRANSPARENT);
				holder.messageText.setText(messages.get(position));

				holder.moreButton.setVisibility(View.VISIBLE);
				holder.avatarImage.setVisibility(View.VISIBLE);
			}
			else {
				holder.messageText.setText("");
				holder.avatarImage.setVisibility(View.GONE);
				holder.moreButton.setVisibility(View.GONE);
			}
		}
		else {
			holder.messageText.setText("");
			holder.avatarImage.setVisibility(View.GONE);
			holder.moreButton.setVisibility(View.GONE);
		}
		if (position <= avatarUrls.size() - 1) {
			if (avatarUrls.get(position) != null && !avatarUrls.get(position).equals(null) && !avatarUrls.get(position).equals("")) {
				// Load an image to the ImageView
				AQuery aq = new AQuery(view);
				String avatarPath = avatarUrls.get(position);
				// AQuery loads the image with memory and file caching, and AvatarLoadListener then
				// sets the processed bitmap or the white default.
				aq.id(holder.avatarImage).tag(this).image(avatarPath, true, true, 0, 0, new AvatarLoadListener(this, holder));
			}
			else {
				holder.avatarImage.setImageResource(R.drawable.avatar_white);
			}
		}
		else {
			holder.avatarImage.setImageResource(R.drawable.avatar_white);
		}
		if (position <= pictureUrls.size() - 1) {
			if (pictureUrls.get(position) != null && !pictureUrls.get(position).equals(null) && !pictureUrls.get(position).equals("")) {
				// Load an image to the ImageView
				AQuery aq = new AQuery(view);
				String pictPath = pictureUrls.get(position);
				// shown again, as a recycled row may have hidden it
				holder.messagePicture.setVisibility(View.VISIBLE);
				// PictureLoadListener hides the view again if no bitmap arrives.
				aq.id(holder.messagePicture).tag(this).image(pictPath, true, true, 0, 0, new PictureLoadListener(this, holder));
			}
			else {
				holder.messagePicture.setBackgroundResource(R.drawable.empty);
				holder.messagePicture.setVisibility(View.GONE);
			}
		}
		else {
			holder.messagePicture.setBackgroundResource(R.drawable.empty);
			holder.messagePicture.setVisibility(View.GONE);
		}

		// Every bind collapses the expand panel and resets the button tag to more_icon, so a
		// recycled row never shows an earlier row's expanded state or icon, and
		// ExpandClickListener toggles from this starting point.
		View expand = view.findViewById(R.id.expandTwitter);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) expand.getLayoutParams();
		params.bottomMargin = -50;
		expand.setVisibility(View.GONE);
		if (expand.getVisibility() == View.GONE) {
			holder.moreButton.setBackgroundResource(R.drawable.more_icon);
			holder.moreButton.setTag("more_icon");
		}

		return view;
	}

}
