/*
 * Holds one playable unit: an ordered list of text items or stream addresses, with a cursor, a
 * title, an enabled flag and a source type string. Constructors build the list from a single body,
 * a first item plus a body, or a list. Unless the source type is STREAM_TYPE, they pass every item
 * through AppUtils.removeEmoticons. next() and previous() clamp at the ends, and getCurrent()
 * returns the item under the cursor to the playback tasks.
 */
package com.garveren.voiceinfos.trial.tts;

import com.garveren.voiceinfos.trial.device.AppUtils;

import java.util.ArrayList;

public class Playlist {

	  // constants
	  public static final String STREAM_TYPE = "mp3_stream";

	  // items
	  private ArrayList<String> items;

	  // cursor
	  private int index;

	  // title
	  private String title = "";

	  // whether the playlist is played
	  private boolean enabled = true;

	  // source type
	  private String sourceType = "";
	
	  /******************************************************/
	  /* constructors                                       */
	  /******************************************************/

	  // TITLE AND BODY
	  public Playlist(String body,String title,boolean enabled){

	    items = new ArrayList<String>();
	    items.add(body);

	    setIndex(0);
	    
	    setTitle(title);

	    setEnabled(enabled);

	    normalizeItems();

	  }

	  // TITLE, BODY, AND SOURCE TYPE
	  public Playlist(String body,String title,boolean enabled, String sourceType){

	    items = new ArrayList<String>();
	    items.add(body);

	    setIndex(0);

	    setTitle(title);

	    setEnabled(enabled);

	    setSourceType(sourceType);

	    if ( ! (sourceType.equals(STREAM_TYPE))){
	      normalizeItems();
	    }

	  }

	  // TITLE, FIRST ITEM, AND BODY
	  public Playlist(String first,ArrayList<String> body,String title,boolean enabled){

	    items = new ArrayList<String>();
	    setItems(body);
	    // first is prepended only when body has items, so an empty body gives an empty playlist;
	    // the insert changes the caller's list, which normalizeItems then replaces with a new
	    // copy.
	    if ( ! body.isEmpty()){
	      body.add(0,first);
	      setItems(body);
	    }

	    setIndex(0);

	    setTitle(title);

	    setEnabled(enabled);

	    normalizeItems();

	  }

	  // TITLE, FIRST ITEM, BODY, AND SOURCE TYPE
	  public Playlist(String first,ArrayList<String> body,String title,boolean enabled, String sourceType){

	    items = new ArrayList<String>();
	    setItems(body);
	    // For STREAM_TYPE no normalization runs, so the playlist keeps the caller's list itself,
	    // with first inserted at position 0.
	    if ( ! body.isEmpty()){
	      body.add(0,first);
	      setItems(body);
	    }

	    setIndex(0);

	    setTitle(title);

	    setEnabled(enabled);

	    setSourceType(sourceType);

	    if ( ! (sourceType.equals(STREAM_TYPE))){
	      normalizeItems();
	    }

	  }

	  // TITLE AND BODY AS ARRAYLIST
	  public Playlist(ArrayList<String> body,String title,boolean enabled){

	    items = new ArrayList<String>(body);
	    setItems(items);

	    setIndex(0);

	    setTitle(title);

	    setEnabled(enabled);

	    normalizeItems();

	  }

	  // TITLE, BODY, AND SOURCE TYPE, BODY AS ARRAYLIST
	  public Playlist(ArrayList<String> body,String title,boolean enabled, String sourceType){

	    items = new ArrayList<String>();
	    // For STREAM_TYPE the caller's list is kept and shared; other types get a new copy without
	    // emoticons.
	    setItems(body);
	    if ( ! body.isEmpty()){
	      setItems(body);
	    }

	    setIndex(0);

	    setTitle(title);

	    setEnabled(enabled);

	    setSourceType(sourceType);

	    if ( ! (sourceType.equals(STREAM_TYPE))){
	      normalizeItems();
	    }

	  }

	  // strip emoticons from every item
	  private void normalizeItems(){
	    // Builds a new list instead of editing in place, so a list passed in by a caller is not
	    // changed by the stripping.
	    ArrayList<String> results = new ArrayList<>();
	    for (int i=0; i<items.size(); i++){
	      String item = AppUtils.removeEmoticons(items.get(i).toString());
	      results.add(item);
	    }
	    items = results;
	  }

	  /******************************************************/
	  /* items                                              */
	  /******************************************************/

	  public ArrayList<String> getItems(){
	    return items;
	  }

	  public void setItems(ArrayList<String> items){
	    this.items = items;
	  }

	  public int size(){
	    return items.size();
	  }

	  // count items that are not blank
	  public int countNonEmpty(){
	    // An item counts unless it equals the empty string, so whitespace-only items are counted.
	    int count = 0;
	    for (int i=0; i<items.size(); i++){
	      if ( ! items.get(i).equals("")){
	        count++;
	      }
	    }
	    return count;
	  }

	  /******************************************************/
	  /* cursor                                             */
	  /******************************************************/

	  public int getIndex(){
	    return index;
	  }

	  public void setIndex(int index){
	    this.index = index;
	  }

	  /******************************************************/
	  /* title                                              */
	  /******************************************************/

	  public String getTitle(){
	    return title;
	  }

	  public void setTitle(String title){
	    this.title = title;
	  }

	  /******************************************************/
	  /* source type                                        */
	  /******************************************************/

	  public String getSourceType(){
	    return sourceType;
	  }

	  public void setSourceType(String sourceType){
	    this.sourceType = sourceType;
	  }

	  /******************************************************/
	  /* methods                                            */
	  /******************************************************/

	  public String getCurrent(){
	    // An empty playlist gets one empty item so callers always receive a string; the index is
	    // not checked, so it must already be in range, and after clear() only index 0 is valid.
	    if (items.isEmpty()){
	      items.add("");
	    }
	    return items.get(index);
	  }

	  public void clear(){
	    items.clear();
	  }

	  public void moveToLast(){
	    if (items.size()>0){
	      index = items.size()-1;
	    }
	    else {
	      index = 0;
	    }
	  }

	  public void moveToFirst(){
	    index = 0;
	  }

	  public void next(){
		  // Stepping past the last item keeps the cursor on the last item; an empty list leaves
		  // the cursor unchanged.
		  if (items.size()>0){
			  if (index<items.size()-1){
			    index++;
			  }
			  else {
			    moveToLast();
			  }
		  }
	  }

	  public void previous(){
		  if (items.size()>0){
			  // From index 1 or 0 the cursor goes to 0, the same result as one step back from 1.
			  if (index>1){
			    index--;
			  }
			  else {
			    moveToFirst();
			  }
		  }
	  }

	  public boolean isLast(){
		  // An empty playlist counts as being at both its first and its last item, which lets
		  // PlaylistCollection move on from it.
		  if (items.size()>0){
			    return index==items.size()-1;
		  }
			else {
				return true;
			}
	  }

 	  public boolean isFirst(){
		  if (items.size()>0){
			    return index==0;
		  }
			else {
				return true;
			}
	  }

	  /******************************************************/
	  /* configuration                                      */
	  /******************************************************/

	  public boolean isEnabled(){
	    return enabled;
	  }

	  public void setEnabled(boolean enabled){
	    this.enabled = enabled;
	  }

}
