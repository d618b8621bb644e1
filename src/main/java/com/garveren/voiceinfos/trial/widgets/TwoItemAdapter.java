/*
 * Binds list rows from three parallel lists (titles, captions and icon resource ids) into the
 * list_2items layout. A new row gets a ViewHolder stored in its tag and one ItemClickListener
 * sharing that holder; a reused row only has its holder refilled. Missing, null or empty entries
 * show blank text or the empty drawable, so the caption and icon lists may be shorter than the
 * titles.
 */
package com.garveren.voiceinfos.trial.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * Adapter showing a title, a caption and an icon for each list row
 *
 * @see ItemClickListener
 */
public class TwoItemAdapter extends ArrayAdapter<String>
{
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> captions = new ArrayList<String>();
    private ArrayList<Integer> icons = new ArrayList<Integer>();
    /**
     * Package-visible because ItemClickListener reads it for resources and actions.
     */
    Context context;
    LayoutInflater inflater;

    public TwoItemAdapter(Context context, int resourceId, ArrayList<String> titles, ArrayList<String> captions, ArrayList<Integer> icons, LayoutInflater inflater)
    {
        // Titles go to the superclass, so the row count follows the titles list.
        super(context, resourceId, titles);
        this.inflater = inflater;
        this.titles = titles;
        this.captions = captions;
        this.icons = icons;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container)
    {
        ViewHolder holder;

        if (convertView == null)
        {
            convertView = View.inflate(getContext(), R.layout.list_2items, null);

            holder = new ViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.list_2items_title);
            holder.caption = (TextView) convertView.findViewById(R.id.list_2items_caption);
            holder.icon = (ImageView) convertView.findViewById(R.id.list_2items_icon);

            convertView.setClickable(false);
            convertView.setFocusable(false);
            convertView.setFocusableInTouchMode(false);

            // Set once per inflated row; because it holds the same holder, it reads whichever
            // title the row was last bound to.
            convertView.setOnClickListener(new ItemClickListener(this,holder));

            convertView.setTag(holder);

        } else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        if(position <= titles.size() - 1 && titles.get(position) != null && !(titles.get(position).equals(null)) && !(titles.get(position).equals("")))
        {
        	holder.title.setText(titles.get(position));
        }
        else
        {
        	holder.title.setText("");
        }
        
        // The index check covers a captions list shorter than titles, e.g. 5 titles and 3 captions
        // leave rows 3 and 4 blank.
        if(position <= captions.size() - 1 && captions.get(position) != null && !(captions.get(position).equals(null)) && !(captions.get(position).equals("")))
        {
        	holder.caption.setText(captions.get(position));
        }
        else
        {
        	holder.caption.setText("");
        }
        
        // An id of 0 or a missing entry shows R.drawable.empty, so a reused row doesn't keep its
        // old icon.
        if(position <= icons.size() - 1 && icons.get(position) != null && !(icons.get(position).equals(null)) && !(icons.get(position).equals(0)))
        {
        	holder.icon.setImageResource(icons.get(position));
        }
        else
        {
        	holder.icon.setImageResource(R.drawable.empty);
        }

        return convertView;
    }
}
