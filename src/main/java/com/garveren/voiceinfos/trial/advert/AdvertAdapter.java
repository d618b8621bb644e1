/*
 * Shows adverts in a list, where each row can hold a section header, a text, a link and a banner
 * image read from app storage. The three lists are parallel by index. The constructor puts a "#"
 * placeholder at index 0 of each, and getView treats that placeholder as empty, so row 0 shows
 * only the header. getView inflates a row once, caches its views in a ViewHolder kept as the
 * view's tag, and attaches the click and long-click listeners at that point, so recycled rows keep
 * them.
 */
package com.garveren.voiceinfos.trial.advert;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

public class AdvertAdapter extends ArrayAdapter<String> {
	
	/**
	 * Parallel lists indexed by row. The constructor replaces them with the caller's own lists, so
	 * the "#" inserted below also appears in the caller's lists.
	 */
	private ArrayList<String> banners = new ArrayList<>();
	private ArrayList<String> texts = new ArrayList<>();
	private ArrayList<String> links = new ArrayList<>();
	Context context;
	LayoutInflater inflater;

	public AdvertAdapter(Context context, int resource,
			ArrayList<String> banners, ArrayList<String> texts,
			ArrayList<String> links, LayoutInflater inflater) {
		// The banners list backs the ArrayAdapter, so the row count is banners.size() including
		// the header. texts and links may be shorter, which getView checks before each get.
		super(context, resource, banners);
		this.inflater = inflater;
		this.banners = banners;
		this.texts = texts;
		this.links = links;
		this.context = context;
		// row 0 is the section header
		banners.add(0, "#");
		texts.add(0, "#");
		links.add(0, "#");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder;

		if (convertView == null) {
			// A row is inflated only when there is no view to recycle; otherwise the holder comes
			// from the tag.
			convertView = View.inflate(getContext(), R.layout.list_advert, null);
			viewHolder = new ViewHolder();
			viewHolder.title = ((TextView) convertView
					.findViewById(R.id.listheader_advert));
			viewHolder.text = ((TextView) convertView
					.findViewById(R.id.advert_text));
			viewHolder.banner = ((ImageView) convertView
					.findViewById(R.id.advert_banner));
			viewHolder.link = ((TextView) convertView
					.findViewById(R.id.advert_link));
			convertView.setClickable(false);
			convertView.setFocusable(false);
			convertView.setFocusableInTouchMode(false);
			if (viewHolder.banner != null) {
				// The listener holds the holder rather than a position, so at click time it reads
				// the link text of whatever row the recycled view is showing.
				viewHolder.banner.setOnClickListener(new LinkClickListener(this, viewHolder));
			}
			// Both long-click listeners forward the press to the ListView.
			viewHolder.banner.setOnLongClickListener(new BannerLongClickListener(this, parent));
			convertView.setOnLongClickListener(new RowLongClickListener(this, parent));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = ((ViewHolder) convertView.getTag());
		}
		// The title is hidden on every other row, because a recycled header view would otherwise
		// keep showing it. For example, with banners ["#","a.png"], row 0 shows the icon and title
		// and row 1 hides them.
		if (position == 0) {
			viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.advert_icon, 0, 0, 0);
			viewHolder.title.setText(context.getResources().getString(
					R.string.advert));
			viewHolder.title.setVisibility(View.VISIBLE);
		} else {
			viewHolder.title.setVisibility(View.GONE);
		}

		// Text is blank for a row past the end of texts and for null, empty or the "#"
		// placeholder. For example, with texts ["#","Hello"], row 1 shows "Hello", while rows 0
		// and 2 show "".
		if (position > (texts.size()-1) || texts.get(position) == null || texts.get(position).equals(null)
				|| texts.get(position).equals("#")
				|| texts.get(position) == null
				|| texts.get(position).equals("")) {
			viewHolder.text.setText("");
		}
		else {			
			viewHolder.text.setText(texts.get(position));
		}

		if (position > (links.size()-1) || links.get(position) == null || links.get(position).equals(null)
				|| links.get(position).equals("#")
				|| links.get(position) == null
				|| links.get(position).equals("")) {
			viewHolder.link.setText("");
		} else {
			viewHolder.link.setText(links.get(position));
		}

		// With no usable banner name, the empty drawable is set and the image is hidden, so a
		// recycled view does not keep the previous row's picture.
		if (position > (banners.size()-1) || banners.get(position) == null || banners.get(position).equals(null)
				|| banners.get(position).equals("#")
				|| banners.get(position) == null
				|| banners.get(position).equals("")) {
			viewHolder.banner.setImageResource(R.drawable.empty);
			viewHolder.banner.setVisibility(View.GONE);
		} else {
			String banner = "";
			if (position < banners.size())
				banner = banners.get(position);
			// Banner names are file names under the VoiceInfos folder of the files directory,
			// where AdvertSection downloads them. For example, "a.png" is read from
			// <filesDir>/VoiceInfos/a.png.
			Bitmap bitmap = BitmapFactory.decodeFile(context
					.getFilesDir() + "/VoiceInfos/" + banner);
			// A missing or undecodable file is handled like a missing name: empty drawable and
			// hidden image.
			if (bitmap != null) {
				viewHolder.banner.setImageBitmap(bitmap);
				viewHolder.banner.setVisibility(View.VISIBLE);
			} else {
				viewHolder.banner.setImageResource(R.drawable.empty);
				viewHolder.banner.setVisibility(View.GONE);
			}
		}
		return convertView;
	}


}
