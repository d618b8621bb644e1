package com.garveren.voiceinfos.trial.settings;

/**
 * Handles re-arranging items in a list adapter
 */
public interface ItemMover {

	/**
	 * Moves an item to another position in the adapter's backing data store
	 * 
	 * @param oldPosition
	 *            The original index
	 * @param newPosition
	 *            The target index
	 */
	public abstract void moveItem(int oldPosition, int newPosition);
}
