package com.garveren.voiceinfos.trial.settings;

/**
 * Handles removing items from a list adapter
 */
public interface ItemRemover {

	/**
	 * Removes an item from the adapter's backing data store
	 * 
	 * @param which
	 *            The index to remove
	 */
	public abstract void removeItem(int which);

}
