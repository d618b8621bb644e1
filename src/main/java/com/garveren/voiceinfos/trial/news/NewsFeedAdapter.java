/*
 * Array adapter that turns parallel lists of news titles, descriptions, image URLs and links into
 * expandable cards. A placeholder "#" is inserted at index 0 of every list, so row 0 carries the
 * News header and real items start at 1. getView reuses an inflated card through a NewsCardHolder
 * stored in its tag. It fills each field only when its list has a non-empty value at that
 * position, and loads the thumbnail asynchronously with AQuery. Every bind leaves the card
 * collapsed; ExpandClickListener and ReadArticleClickListener later read the holder's text to
 * decide what a tap does.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;

public class NewsFeedAdapter extends ArrayAdapter<String> {

  LayoutInflater inflater;
  Context context;
  /**
   * The four lists are indexed together: position i in each list belongs to the same article.
   */
  private ArrayList<String> titles= new ArrayList<String>(),
		  					descriptions = new ArrayList<String>(), images = new ArrayList<String>(), links = new ArrayList<String>();

  public NewsFeedAdapter(Context context, int textViewResourceId,
		  				ArrayList<String> titles, ArrayList<String> descriptions, ArrayList<String> images, ArrayList<String> links, LayoutInflater inflater) {
    super(context, textViewResourceId, titles);
    this.inflater = inflater;
    this.titles = titles;
    this.descriptions = descriptions;
    this.images = images;
    this.links = links;
    this.context = context;
    // These are the lists passed in, so the caller's lists also gain the "#" entry and each grows
    // by one.
    this.titles.add(0, "#");
    this.descriptions.add(0, "#");
    this.images.add(0, "#");
    this.links.add(0, "#");
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
	  // Preferences are loaded fresh on every bind, so a changed fullFeed setting takes effect the
	  // next time a row is drawn.
	  final NewsSection prefs = new NewsSection(context);
	  prefs.load(context);
      NewsCardHolder holder;
	  if (view == null) {
          view = View.inflate(getContext(), R.layout.list_news, null);
          holder = new NewsCardHolder();
          holder.headerText = (TextView) view.findViewById(R.id.listheader_news);
          holder.titleText = (TextView) view.findViewById(R.id.list_news_title);
          holder.descriptionText = (TextView) view.findViewById(R.id.list_news_description);
          holder.linkText = (TextView) view.findViewById(R.id.list_news_link);
          holder.imageView = (ImageView) view.findViewById(R.id.news_icon);
          holder.moreIcon = (TextView) view.findViewById(R.id.more_icon_news);
          holder.readButton = (Button) view.findViewById(R.id.read_online);
          view.setClickable(false);
          view.setFocusable(false);
          view.setFocusableInTouchMode(false);
          // These listeners are attached only when a card is first inflated. They therefore stay
          // bound to that card's holder and view for every later position the card shows.
          if(holder.moreIcon != null) {
        	  holder.moreIcon.setOnClickListener(new ExpandClickListener(this, holder, prefs, view));
          }
		  //handle long item clicks
		  view.setOnLongClickListener(new ItemLongClickListener(this, parent));
	      view.setTag(holder);
      } else {
          holder = (NewsCardHolder) view.getTag();
      }
      // set on every call, so a recycled card reports its current position
      view.setOnClickListener(new ReadArticleClickListener(this, holder, prefs, parent, position));
      if (position == 0) {
    	  holder.headerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.news_icon, 0, 0, 0);
    	  holder.headerText.setText(context.getResources().getString(R.string.news));
    	  holder.headerText.setVisibility(View.VISIBLE);
      } else {
          holder.headerText.setVisibility(View.GONE);
      }
	  // The size check guards against lists of unequal length. A missing or empty title leaves the
	  // row blank, and the click listeners then ignore it.
	  if(position <= (titles.size() - 1) && titles.get(position) != null && !titles.get(position).equals(null) && titles.get(position) != null && !titles.get(position).equals("")) {
		  holder.titleText.setText(titles.get(position));
	  } else {
		  holder.titleText.setText("");
	  }
	  // A card without a description also hides its thumbnail and more icon, so it cannot be
	  // expanded.
	  if(position <= (descriptions.size() - 1) && descriptions.get(position) != null && !descriptions.get(position).equals(null) && descriptions.get(position) != null && !descriptions.get(position).equals("")) {
		  holder.descriptionText.setText(descriptions.get(position));
		  holder.descriptionText.setClickable(false);
          holder.descriptionText.setLongClickable(false);
          holder.descriptionText.setFocusable(false);
          holder.descriptionText.setFocusableInTouchMode(false);
          holder.descriptionText.setBackgroundColor(Color.TRANSPARENT);
          holder.imageView.setVisibility(View.VISIBLE);
          holder.moreIcon.setVisibility(View.VISIBLE);
	  } else {
          holder.descriptionText.setText("");
          holder.imageView.setVisibility(View.GONE);
          holder.moreIcon.setVisibility(View.GONE);
	  }
	  if(position <= (images.size() - 1) && images.get(position) != null && !images.get(position).equals(null) && images.get(position) != null && !images.get(position).equals("")) {
		  if(prefs.fullFeed) {
			  //load the image with basic auth credentials
			  AQuery aq = new AQuery(view);
			  String url = images.get(position);
			  // With fullFeed on, the image request carries an HTTP Basic Authorization header.
			  // The header is built from two decrypted string resources, joined by a colon and
			  // Base64-encoded without line breaks; ThumbnailLoader then handles the result.
			  String encoding = Base64.encodeToString((AppUtils.decrypt(context, context.getResources().getString(R.string.htaccess_user)) + ":" + AppUtils.decrypt(context, context.getResources().getString(R.string.htaccess_pw))).getBytes(), Base64.NO_WRAP);
			  aq.id(holder.imageView).tag(this).image(url, true, true, 0, 0, new ThumbnailLoader(this, holder).header("Authorization", "Basic " + encoding));
		  } else {
			  AQuery aq = new AQuery(view);
			  String url = images.get(position);
			  // Otherwise the image is requested without credentials, and NewsThumbCallback
			  // handles the result.
			  aq.id(holder.imageView).tag(this).image(url, true, true, 0, 0, new NewsThumbCallback(this, holder));
		  }
	  } else {
		  	holder.imageView.setImageResource(R.drawable.news_icon);
	  }
	  // The read-online button appears only for links of at least three characters.
	  if(position <= (links.size() - 1) && links.get(position) != null && !links.get(position).equals(null) && links.get(position) != null && !links.get(position).equals("") && links.get(position).length() >= 3) {
		  holder.linkText.setText(links.get(position));
		  holder.readButton.setVisibility(View.VISIBLE);
		  holder.readButton.setOnClickListener(new ReadOnlineClickListener(this, holder));
	  } else {
          holder.linkText.setText("");
          holder.readButton.setVisibility(View.GONE);
	  }
      View extendView = view.findViewById(R.id.expandNews);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) extendView.getLayoutParams();
	  // A recycled card may still be expanded from its previous item. The detail area is therefore
	  // collapsed with a negative bottom margin and hidden, and the icon is reset to more_icon to
	  // match.
	  params.bottomMargin = -50;//hide again
	  extendView.setVisibility(View.GONE);
	  if(extendView.getVisibility() == View.GONE) {
		  holder.moreIcon.setBackgroundResource(R.drawable.more_icon);
		  holder.moreIcon.setTag("more_icon");
	  }
      return view;
  }
}
