/*
 * Drag state is set in startDrag, moved on ACTION_MOVE, drawn in dispatchDraw and cleared on
 * ACTION_UP or ACTION_CANCEL. The three listeners are called without null checks, so all must be
 * set before a drag can begin.
 */
package com.garveren.voiceinfos.trial.settings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.garveren.voiceinfos.trial.R;

/**
 * ListView whose rows are reordered by dragging their move handle (R.id.list_element_move). An
 * image of the row follows the finger; dropping it on a row moves the item there. A row dragged
 * more than half the list width to the right is removed instead.
 */
public class IndexCartDragDropListView extends ListView {

	private ItemMover dropListener;
	private ItemRemover removeListener;
	private ListItemCallback dragListener;

	/** Image of the dragged row, null while no drag runs. */
	private Bitmap dragBitmap;
	private View dragRow;
	/**
	 * Adapter positions of the dragged row and of the current drop target.
	 */
	private int fromPosition;
	private int toPosition;
	private int downX;
	/**
	 * Finger distance from the top of the pressed row, so the image keeps the same offset under
	 * the finger.
	 */
	private int offsetY;
	/**
	 * Top-left corner where the row image is drawn, in list coordinates.
	 */
	private int dragX;
	private int dragY;

	public IndexCartDragDropListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDropListener(ItemMover listener) {
		dropListener = listener;
	}

	public void setRemoveListener(ItemRemover listener) {
		removeListener = listener;
	}

	public void setDragRenderListener(ListItemCallback listener) {
		dragListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A press on a row's move handle is taken from the row, so the drag gets every later event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN
				&& startDrag((int) ev.getX(), (int) ev.getY())) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap == null) {
			return super.onTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// dragX is the sideways distance from the press. Pressed at x 40 and moved to 400 on a
			// list 600 wide gives 360, which is over 300, so releasing there removes the row.
			dragX = x - downX;
			dragY = y - offsetY;
			// The row under the finger is the drop target; gaps between rows keep the last one.
			int position = pointToPosition(downX, y);
			if (position != INVALID_POSITION) {
				toPosition = position;
			}
			// Near the top or bottom edge the list scrolls, so rows out of sight can be reached.
			int edge = getHeight() / 6;
			if (y < edge) {
				smoothScrollBy(-edge / 3, 0);
			} else if (y > getHeight() - edge) {
				smoothScrollBy(edge / 3, 0);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A null bitmap ends the drag, and later events fall through to super.
			dragBitmap = null;
			invalidate();
			// Called on cancel too, so the row is always restored once it was pressed.
			dragListener.onRowReleased(dragRow);
			// Only a release acts; a cancel drops the drag without moving or removing anything.
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				if (dragX > getWidth() / 2) {
					removeListener.removeItem(fromPosition);
				} else {
					// Told about every drop, even onto the same row; moveItem runs only when the
					// position changed.
					dragListener.onItemDropped(fromPosition, toPosition, this);
					if (toPosition != fromPosition) {
						dropListener.moveItem(fromPosition, toPosition);
					}
				}
			}
			break;
		}
		// Every event during a drag is consumed, so the list does not scroll or click under it.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null) {
			// Drawn after the children, so the image floats above the rows.
			canvas.drawBitmap(dragBitmap, dragX, dragY, null);
		}
	}

	/**
	 * Starts a drag when (x, y) lies on the move handle of a row: takes an image of the row, then
	 * reports the row as pressed.
	 */
	private boolean startDrag(int x, int y) {
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION) {
			return false;
		}
		// pointToPosition gives an adapter position, while getChildAt counts visible rows only.
		// Position 12 with first visible position 10 is child 2.
		View row = getChildAt(position - getFirstVisiblePosition());
		View handle = row.findViewById(R.id.list_element_move);
		if (handle == null) {
			return false;
		}
		Rect bounds = new Rect();
		handle.getDrawingRect(bounds);
		// The drawing rect is in the handle's own coordinates; this shifts it into the list's
		// coordinates so it can be compared with the touch point.
		offsetDescendantRectToMyCoords(handle, bounds);
		if (!bounds.contains(x, y)) {
			return false;
		}
		// The snapshot matches the row's size and is drawn in place of following the live view.
		dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(),
				Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(dragBitmap));
		dragRow = row;
		fromPosition = position;
		toPosition = position;
		downX = x;
		// Row top 200 and press at y 230 give offsetY 30, so moving to y 400 draws the image at
		// 370.
		offsetY = y - row.getTop();
		dragX = 0;
		// The image starts exactly over the row it was taken from.
		dragY = row.getTop();
		// Keeps the sliding menu holding this list from taking the gesture over.
		getParent().requestDisallowInterceptTouchEvent(true);
		dragListener.onRowPressed(row);
		invalidate();
		return true;
	}
}
