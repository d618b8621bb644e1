package com.garveren.voiceinfos.trial.gplus;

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
 * Adapter whose row 0 is the Google+ header, followed by one row per post.
 */
public class GooglePlusAdapter extends ArrayAdapter<String> {

    // Define the corresponding ArrayLists that are to be used
    private ArrayList<String> users = new ArrayList<String>();
    private ArrayList<String> messages = new ArrayList<String>();
    private ArrayList<String> messagePictures = new ArrayList<String>();
    private ArrayList<String> links = new ArrayList<String>();
    private ArrayList<String> avatars = new ArrayList<String>();
    Context context;
    LayoutInflater inflater;
    
    public GooglePlusAdapter(Context context,
    		int textViewResourceId,
    		ArrayList<String> users,
    		ArrayList<String> messages,
    		ArrayList<String> messagePictures,
    		ArrayList<String> avatars,
    		ArrayList<String> links,
    		LayoutInflater inflater) {
    	// The row count comes from users, including the "#" entry inserted below.
    	super(context, textViewResourceId, users);
    	this.inflater = inflater;
        this.users = users;
        this.messages = messages;
        this.messagePictures = messagePictures;
        this.links = links;
        this.avatars = avatars;
        this.context = context;
        // Insert a "#" placeholder at index 0 of each list for the header row
        this.users.add(0, "#");
        this.messages.add(0, "#");
        this.messagePictures.add(0, "#");
        this.links.add(0, "#");
        this.avatars.add(0, "#");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

    	View v = null;
        ViewHolder viewHolder;
		
	    // The holder and the expand and long-click listeners are attached only when a new view is
	    // inflated; recycled views reuse them via the tag. The click listener is set on every bind
	    // so it carries this row's position.
	    if(convertView == null) {
	        v = View.inflate(getContext(), R.layout.list_googleplus, null);
	        
	        viewHolder = new ViewHolder();
    		viewHolder.title = (TextView) v.findViewById(R.id.listheader_gplus);
    		viewHolder.nameText = (TextView)v.findViewById(R.id.gplus_user);
    		viewHolder.subtitle = (TextView)v.findViewById(R.id.gplus_message);
    		viewHolder.thumbnail = (ImageView) v.findViewById(R.id.gplus_message_picture);
    		viewHolder.detailText = (TextView)v.findViewById(R.id.gplus_link);
    	    viewHolder.avatar = (ImageView) v.findViewById(R.id.gplus_icon);
    	    viewHolder.expandIcon = (TextView) v.findViewById(R.id.more_icon_gplus);
    	    
    	    v.setClickable(false);
    		v.setFocusable(false);
    		v.setFocusableInTouchMode(false);
    		
    		final GooglePlusSource gPlus = new GooglePlusSource(context);
    		if(viewHolder.expandIcon != null) {
    	    	/* Set a listener to the icon to open the menu for each post */
    	    	viewHolder.expandIcon.setOnClickListener(new ExpandClickListener(GooglePlusAdapter.this, viewHolder, gPlus, v));
    	    }
    	    /* Add a long click listener to the list item */
    	    v.setOnLongClickListener(new ListItemLongClickListener(GooglePlusAdapter.this, parent));
    	    v.setTag(viewHolder);
    	} else {
    		// A recycled view still shows the previous row's content. That is why every field
    		// below is reset in its else branch.
    		viewHolder = (ViewHolder) convertView.getTag();
        	v = convertView;
        }
	    /* Set the click listener of the list item */
	    v.setOnClickListener(new ListItemClickListener(GooglePlusAdapter.this, viewHolder, new GooglePlusSource(context), parent, position));
	    
	    // General description and summary of the Google+ feed category in the list
	    if(position == 0) {
	    	viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gplus_icon, 0, 0, 0);
	    	viewHolder.title.setText(context.getResources().getString(R.string.gplus));
	    	viewHolder.title.setVisibility(View.VISIBLE);
	    } else
	    	viewHolder.title.setVisibility(View.GONE);
	    
	    // Set the left title text
	    if(position <= users.size()-1 && users.get(position) != null
	    				&& !users.get(position).equals(null)
	    					&& !users.get(position).equals(""))
	    	viewHolder.nameText.setText(users.get(position));
	    else
	    	viewHolder.nameText.setText("");
	    
	    // Set the message text
	    if(position <= messages.size()-1 && messages.get(position) != null
	    				&& !messages.get(position).equals(null)
	    					&& !messages.get(position).equals("")) {
	    	viewHolder.subtitle.setText(messages.get(position));
	    	viewHolder.subtitle.setClickable(false);
    		viewHolder.subtitle.setLongClickable(false);
    		viewHolder.subtitle.setFocusable(false);
    		viewHolder.subtitle.setFocusableInTouchMode(false);
    		viewHolder.subtitle.setBackgroundColor(Color.TRANSPARENT);
	    	viewHolder.subtitle.setText(messages.get(position));
	    	viewHolder.avatar.setVisibility(View.VISIBLE);
   	    	viewHolder.expandIcon.setVisibility(View.VISIBLE);
	    } else {
	    	viewHolder.subtitle.setText("");
	    	viewHolder.avatar.setVisibility(View.GONE); // Hide avatar
   	    	viewHolder.expandIcon.setVisibility(View.GONE); // Hide more icon
	    }
	    // Set the link
	    if(position <= links.size()-1 && links.get(position) != null
	    				&& !links.get(position).equals(null)
	    					&& !links.get(position).equals(""))
	    	viewHolder.detailText.setText(links.get(position));
	    else
	    	viewHolder.detailText.setText("");
	    
	    // Set the avatar picture
	    if(position <= avatars.size()-1 && avatars.get(position) != null
	    				&& !avatars.get(position).equals(null)
	    					&& !avatars.get(position).equals("")) {
		    // The picture loads asynchronously, and AvatarLoadListener receives the result.
		    final AQuery ai = new AQuery(v);
		    String picLink = avatars.get(position);
		    ai.id(viewHolder.avatar).tag(this).image(picLink, true, true, 0, 0, new AvatarLoadListener(this, viewHolder));
	    } else
	    	viewHolder.avatar.setImageResource(R.drawable.avatar_white);
	    
	    // Set the message picture
	    if(position <= messagePictures.size()-1 && messagePictures.get(position) != null
	    				&& !messagePictures.get(position).equals(null)
	    					&& !messagePictures.get(position).equals("")) {
		    // Set the thumbnail picture using AQuery
		    final AQuery ai = new AQuery(v);
		    String picLink = messagePictures.get(position);
		    // Shown again, as a recycled view may have hidden it.
		    viewHolder.thumbnail.setVisibility(View.VISIBLE);
	    	ai.id(viewHolder.thumbnail).tag(this).image(picLink, true,
    				true, 0, 0, new ThumbnailLoadListener(this, viewHolder));
	    } else {
	    	// Hidden so a recycled view does not keep the previous row's thumbnail.
	    	viewHolder.thumbnail.setBackgroundResource(R.drawable.empty);
	    	viewHolder.thumbnail.setVisibility(View.GONE);
	    }

	    // Initialize the variables for the expandable menu
        View expandView = v.findViewById(R.id.expandGPlus);
    	((LinearLayout.LayoutParams) expandView.getLayoutParams())
    	.bottomMargin = -50;
    	// Hide the menu initially.
    	expandView.setVisibility(View.GONE);
    	// Always true here, because the line above has just set GONE. The icon and its tag are
    	// reset for that reason.
    	if(expandView.getVisibility() == View.GONE) {
    		// Set the TAG of the message to "hidden"
    		viewHolder.expandIcon.setBackgroundResource(R.drawable.more_icon);
    		viewHolder.expandIcon.setTag("more_icon");
    	}

		return v;
    }	
}
