/*
 * Ordered list of Playlist objects with its own cursor, giving a two-level position: the
 * collection index picks a playlist and that playlist's index picks the item. moveNext() steps
 * through items and then on to later playlists, passing over disabled ones, and isAtEnd() reports
 * when the last item of the last playlist is reached. The playback tick task walks the queue with
 * these calls.
 */
package com.garveren.voiceinfos.trial.tts;

import java.util.ArrayList;

public class PlaylistCollection {

    // cursor
    private int index;

    // playlists
    private ArrayList<Playlist> playlists;

    /******************************************************/
    /* constructors                                       */
    /******************************************************/

    public PlaylistCollection(){

        playlists = new ArrayList<Playlist>();

        setIndex(0);

    }

    /******************************************************/
    /* cursor and search                                  */
    /******************************************************/

    public Playlist getCurrent(){
        return playlists.get(index);
    }

    public Playlist getPlaylist(int position){
        return playlists.get(position);
    }

    public String selectByTitle(String title){
        if ((title==null) || (title.equals(""))){
            return "no";
        }
        // Every playlist's cursor is rewound before searching, even when no title then matches.
        for (int i=0; i<playlists.size(); i++){
            playlists.get(i).setIndex(0);
        }
        String flag = "no";
        // The loop ends at the first playlist whose title matches; a disabled match is still
        // selected but returns "empty". With no match the cursor is unchanged and "no" is
        // returned.
        for (int i=0; i<playlists.size() && flag=="no";i++){
            if (playlists.get(i).getTitle().equals(title)){
                setIndex(i);
                playlists.get(i).setIndex(0);
                if (playlists.get(i).isEnabled()){
                    flag =  "yes";
                }
                else {
                    flag =  "empty";
                }
            }
        }
        return flag;
    }

    public Playlist getPrevious(){
        // Returns the earlier playlist without moving the cursor; at index 0 or 1 this is the
        // first playlist.
        if (index-1>0){
            return playlists.get(index-1);
        }
        else {
            return playlists.get(0);
        }
    }

    public Playlist getNext(){
        // Returns the later playlist without moving the cursor; at the last index this is the last
        // playlist itself.
        if (index+1<=playlists.size()-2){
            return playlists.get(index+1);
        }
        else {
            return playlists.get(playlists.size()-1);
        }
    }

    /******************************************************/
    /* modify playlist collection                         */
    /******************************************************/

    public void addPlaylist(Playlist playlist){
        playlists.add(playlist);
    }

    public void insertPlaylistFirst(Playlist playlist){
        playlists.add(0, playlist);
    }

    public int size(){
        return playlists.size();
    }

    public boolean hasMultiple(){
        return playlists.size()>1;
    }

    public boolean isEmpty(){
        return playlists.isEmpty();
    }

    public void clear(){
        playlists.clear();
    }

    /******************************************************/
    /* move playlist collection                           */
    /******************************************************/

    public int getIndex(){
        return index;
    }

    public void setIndex(int position){
        index = position;
    }

    public void moveToLast(){
        if (playlists.size()>0){
            index = playlists.size()-1;
        }
        else {
            index = 0;
        }
    }

    public void moveToFirst(){
        index = 0;
        // Also rewinds every playlist's item cursor, so playback restarts at the very first item.
        if ( ! playlists.isEmpty()){
            for (int i=0; i<playlists.size(); i++){
                playlists.get(i).moveToFirst();
            }
        }
    }

    public void advance(){
        if (playlists.size()>0){
            // Steps forward recursively until an enabled playlist is found, but stops at the last
            // index even when that playlist is disabled. Example with [A, B disabled, C]: from A
            // the index becomes 1, B is disabled, and the recursive call moves to 2.
            if (index<playlists.size()-1){
                index++;
                if (playlists.get(index).isEnabled()){
                    return;
                }
                else {
                    advance();
                    return;
                }
            }
            else {
                moveToLast();
                return;
            }
        }
    }

    public void retreat(){
        if (playlists.size()>0){
            // Reaching index 1 on a disabled playlist, or starting from index 0 or 1, ends in
            // moveToFirst(), which selects the first playlist whether enabled or not and rewinds
            // all cursors.
            if (index>1){
                index--;
                if (playlists.get(index).isEnabled()){
                    return;
                }
                else {
                    retreat();
                    return;
                }
            }
            else {
                moveToFirst();
                return;
            }
          }
    }

    public void moveNext(){
        if (playlists.isEmpty()) return;
        // Moving on to another playlist does not rewind its item cursor, so it resumes wherever
        // its index was left.
        if ( ! playlists.get(index).isLast()){
            playlists.get(index).next();
        }
        else {
            if ( ! isAtEnd()){
                advance();
            }
        }
    }

    public void movePrevious(){
        if ( ! playlists.isEmpty()){
            if ( ! playlists.get(index).isFirst()){
                playlists.get(index).previous();
            }
            else {
                if ( ! isFirst()){
                    retreat();
                }
            }
        }
    }

    public boolean isAtEnd(){
        if (playlists.size()>0){
            return (index == playlists.size()-1) && (playlists.get(index).isLast());
        }
        else {
            return true;
        }
    }

    public boolean isFirst(){
        if (playlists.size()>0){
            return index == 0;
        }
        else {
            return true;
        }
    }

    public boolean isLast(){
        // True whenever there are fewer than two playlists, whatever the index.
        if (playlists.size()>1){
            return index == playlists.size()-1;
        }
        else {
            return true;
        }
    }

    public boolean isAtFirst(){
        if (playlists.size()>0){
            return index == 0;
        }
        else {
            return true;
        }
    }

}
