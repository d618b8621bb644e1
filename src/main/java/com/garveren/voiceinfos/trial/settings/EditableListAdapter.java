/*
 * Shows a list of strings in a ListView and lets it be reordered and shortened in place. The
 * adapter keeps the caller's list itself, so removeItem and moveItem change that list directly.
 * Rows are built once and recycled through a ListRowHolder kept in each row's tag. Each row's
 * delete button hands its click back to the ListView with the row's position.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * List adapter over a list of strings that can be moved and removed; each row
 * has a delete button.
 */
public final class EditableListAdapter extends BaseAdapter implements ItemMover,
		ItemRemover {

	private int[] layoutIds;
	private int[] textIds;
	private ArrayList<String> items;
	private LayoutInflater inflater;

	/**
	 * Uses the platform one-line row and its text1 view, which has no delete button.
	 */
	public EditableListAdapter(Context context,
			ArrayList<String> items) {
		initialize(
				context, new int[] { android.R.layout.simple_list_item_1 },
				new int[] { android.R.id.text1 }, items);
	}

	public EditableListAdapter(Context context, int[] layoutIds, int[] textIds,
			ArrayList<String> items) {
		super();
		initialize(context, layoutIds, textIds, items);
	}

	/**
	 * getView uses only the first entry of layoutIds and textIds.
	 */
	private void initialize(Context context, int[] layoutIds, int[] textIds,
			ArrayList<String> items) {
		this.inflater = LayoutInflater.from(context);
		this.textIds = textIds;
		this.layoutIds = layoutIds;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public String getItemText(int index) {
		return items.get(index);
	}

	public Object getItem(int position) {
		return getItemText(position);
	}

	/**
	 * The id is the position, so an item's id changes when it moves.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		ListRowHolder holder;

		if (view == null) {
			// First use of this row view: inflate it and cache the label lookup in a holder stored
			// as the tag.
			view = inflater.inflate(layoutIds[0], null);
			holder = new ListRowHolder();
			holder.label = (TextView) view.findViewById(textIds[0]);
			view.setTag(holder);
		} else {
			holder = (ListRowHolder) view.getTag();
		}

		// Rebound on every call, because a recycled row would otherwise keep the position it was
		// first built for. The platform row of the two-argument constructor has no delete button.
		holder.deleteButton = (ImageView) view.findViewById(R.id.list_element_delete);
		if (holder.deleteButton != null)
		holder.deleteButton.setOnClickListener(new RowDeleteClickListener(this, parent, position));
		holder.label.setText(items.get(position));
		return view;
	}

	@Override
	public void removeItem(int position) {
		// Positions outside 0 to size minus 1 are ignored instead of throwing.
		if (position < 0 || position >= items.size()) {
			return;
		}
		items.remove(position);
	}

	@Override
	public void moveItem(int oldPosition, int newPosition) {
		String item = items.get(oldPosition);
		items.remove(oldPosition);
		items.add(newPosition, item);
	}

}
