/*
 * Binds parallel title and image-URL lists to plain news rows. getView reuses rows through a
 * ListItemHolder tag, binds a click listener that forwards to the parent ListView, and sets the
 * title. It then picks the icon: a thumbnail fetched by AQuery with a Basic Authorization header
 * and finished by ListThumbCallback when a URL exists, and otherwise the feed-more icon for the
 * more-feeds row or the default news icon.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.Context;
import android.content.res.Resources;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;

public class NewsListAdapter extends ArrayAdapter<String> {
	
	/**
	 * Replaced by the list given to super, so its size sets the row count; imageUrls is matched to
	 * it by index.
	 */
	public ArrayList<String> titles=new ArrayList<String>();
	public ArrayList<String> imageUrls=new ArrayList<String>();
	LayoutInflater inflater;
	Context context;	

	public NewsListAdapter(Context context, int resource,
			ArrayList<String> titles, ArrayList<String> imageUrls,
			LayoutInflater inflater) {

		super(context, resource, titles);		
		this.inflater=inflater;
		this.titles=titles;
		this.imageUrls=imageUrls;
		this.context=context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ListItemHolder holder;
		// Only a new row is inflated and searched for its views; the holder kept as its tag serves
		// later reuse.
		if (convertView == null) {

			convertView = View.inflate(getContext(), R.layout.news_settings_list_item, null);
			holder = new ListItemHolder();

			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_settings_list_item_title);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.news_settings_list_item_icon);

			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder)convertView.getTag();
		}

		// Rows are recycled, so the current position is bound on every call.
		convertView.setOnClickListener(new ListItemClickListener(this, parent, position));

		// Size is checked first, so get is never called out of range; position 5 with five titles
		// gets a blank title.
		if (position > titles.size()-1 || 
			titles.get(position) == null || 
			titles.get(position).equals(null) ||
			titles.get(position).equals(""))
		{
			holder.titleView.setText("");
		} else {
			holder.titleView.setText(titles.get(position));
		}

		if (position > imageUrls.size()-1 || 
			imageUrls.get(position) == null || 
			imageUrls.get(position).equals(null) || 
			imageUrls.get(position) == null || 
			imageUrls.get(position).equals("")) 
		{
			// A row with no image whose title equals the more_feeds string gets the feed-more
			// icon, so that entry needs no URL.
			if (context.getResources().getString(R.string.more_feeds).equals(titles.get(position))) {
				holder.iconView.setImageResource(R.drawable.feed_more_icon);
			} else {
				holder.iconView.setImageResource(R.drawable.news_icon);
			}	
 		} 
		else 
		{
			AQuery aq = new AQuery(convertView);
			String url = imageUrls.get(position);
			
			// Credentials come through AppUtils.decrypt on every bind, are joined as user:pass and
			// Base64-encoded without line breaks for the header.
			Resources resources = context.getResources();
			String username = AppUtils.decrypt(context, resources.getString(R.string.htaccess_user));
			String password = AppUtils.decrypt(context, resources.getString(R.string.htaccess_pw));
			String userpass = username + ":" + password;
			String basicAuth = "Basic " + Base64.encodeToString(userpass.getBytes(), Base64.NO_WRAP);

			// The callback keeps the holder so that a failed load can reset the icon to the
			// default.
			aq.id(holder.iconView).tag(this).image(url, true, true,	0, 0,	new ListThumbCallback(this, holder).header("Authorization", basicAuth));		
		}
		return convertView;
	}
}
