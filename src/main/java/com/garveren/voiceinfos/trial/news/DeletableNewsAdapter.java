/*
 * Binds parallel title and image-URL lists to list rows that carry a delete icon. getView reuses
 * rows through a DeletableItemHolder kept as the row's tag, and attaches click, long-click and
 * delete-icon listeners that forward to the parent ListView. It then sets the title and shows
 * either the default news icon or a thumbnail fetched with AQuery under a Basic Authorization
 * header, which DeletableThumbCallback finishes. The two lists are matched by index, and a
 * position beyond either list gets an empty title or the default icon.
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

public class DeletableNewsAdapter extends ArrayAdapter<String> {

	/**
	 * Replaced in the constructor by the list given to super, so its size sets the row count.
	 */
	public ArrayList<String> titles = new ArrayList<String>();
	/**
	 * Read by the same index as titles and may be shorter; the bounds checks in getView allow for
	 * that.
	 */
	public ArrayList<String> imageUrls = new ArrayList<String>();
	LayoutInflater inflater;
	Context context;

	public DeletableNewsAdapter(Context context, int resource,
			ArrayList<String> titles, ArrayList<String> imageUrls,
			LayoutInflater inflater) {

		super(context, resource, titles);
		this.inflater = inflater;
		this.titles = titles;
		this.imageUrls = imageUrls;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeletableItemHolder holder;
		// Only a new row is inflated and searched for its views; the holder stored as its tag
		// serves every later reuse.
		if (convertView == null) {
			convertView = View.inflate(getContext(),
					R.layout.news_settings_list_item_w_delete, null);
			holder = new DeletableItemHolder();

			holder.titleView = (TextView) convertView
					.findViewById(R.id.news_settings_list_item_w_delete_title);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.news_settings_list_item_w_delete_icon);
			holder.deleteIconView = (ImageView) convertView
					.findViewById(R.id.news_settings_list_item_w_delete_delete_icon);

			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);
			// The long-click listener carries no position, so it is attached once per new row.
			convertView
					.setOnLongClickListener(new DeletableItemLongClickListener(
							this, parent));

			convertView.setTag(holder);
		} else {
			holder = (DeletableItemHolder) convertView.getTag();
		}

		// Rows are recycled, so the current position is bound on every call.
		convertView.setOnClickListener(new DeletableItemClickListener(this,
				parent, position));
		// The delete icon also reports an item click at this position, but passes the icon itself
		// as the clicked view, where the row listener passes the row.
		holder.deleteIconView
				.setOnClickListener(new DeleteButtonClickListener(this,
						parent, position));

		// The size check runs first, so position 3 with three titles (last index 2) blanks the
		// title without calling get; a null or empty title blanks it too.
		if (position > titles.size() - 1 || titles.get(position) == null
				|| titles.get(position).equals(null)
				|| titles.get(position).equals("")) {

			holder.titleView.setText("");
		} else {
			holder.titleView.setText(titles.get(position));
		}

		// With no usable URL the bundled news icon is shown and nothing is loaded.
		if (position > imageUrls.size() - 1
				|| imageUrls.get(position) == null
				|| imageUrls.get(position).equals(null)
				|| imageUrls.get(position) == null
				|| imageUrls.get(position).equals("")) {
			holder.iconView.setImageResource(R.drawable.news_icon);
		} else {
			AQuery aq = new AQuery(convertView);
			String url = imageUrls.get(position);

			// Username and password are read from string resources and passed through
			// AppUtils.decrypt on every bind, then joined as user:pass.
			Resources resources = context.getResources();
			String username = AppUtils.decrypt(
					context, resources.getString(R.string.htaccess_user));
			String password = AppUtils.decrypt(
					context, resources.getString(R.string.htaccess_pw));
			String userpass = username + ":" + password;

			// NO_WRAP keeps the Base64 text on one line as a header needs; for example user a and
			// password b give a:b and Basic YTpi.
			String basicAuth = "Basic "
					+ Base64.encodeToString(userpass.getBytes(),
							Base64.NO_WRAP);
			// Sets this adapter as the icon view's tag and loads with both caching flags true and
			// width and fallback 0; the callback keeps the holder so a failed load can restore the
			// default icon.
			aq.id(holder.iconView).tag(this)
					.image(url, true, true, 0, 0, new DeletableThumbCallback(this,
							holder).header("Authorization", basicAuth));
		}
		return convertView;
	}
}
