/*
 * Builds and indexes audio entries for a media browser from a playlist collection, synthesizing
 * speech to files or downloading stream items, and describes each as MediaMetadata. The
 * constructor starts a TextToSpeech engine whose init callback sets mediaEnabled and may run
 * readyListener. initialize, reached through initializeAsync, moves the state from NON_INITIALIZED
 * through INITIALIZING to INITIALIZED while it refills the genre index and the id map from
 * buildMetadata. Query methods return empty results until the state is INITIALIZED. updateMetadata
 * and rebuildGenreIndex regroup the genre lists when an entry's genre changes, and favorites are a
 * separate set kept across rebuilds.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadata;
import android.net.Uri;
import android.os.Environment;
import android.speech.tts.TextToSpeech;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.tts.PlaylistCollection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

@SuppressLint("InlinedApi")
public class ChannelAutoProvider {

    /**
     * Metadata key holding the local path of an entry's audio file, set by buildMetadata next to
     * the standard keys.
     */
    public static final String SOURCE_KEY = "__SOURCE__";

    /**
     * Speech engine used to write audio files; buildMetadata shuts it down and replaces it when
     * media generation is disabled.
     */
    TextToSpeech tts=null;
    /**
     * Set only from the speech engine's init callback, and false until that callback reports
     * success with a usable US English language; initialize builds no entries while it is false.
     */
    boolean mediaEnabled=false;

    /** Run once the speech engine has reported ready, so a tree built before can be built again. */
    Runnable readyListener;

    /**
     * Enumeration of the source's state.
     * 
     * 1. The source starts in the "NON_INITIALIZED" state. 2. While the media
     * list is being built, the state is "INITIALIZING". 3. Once the media list
     * is built, the state is "INITIALIZED" and the media can be queried.
     */
    enum State {
        NON_INITIALIZED, INITIALIZING, INITIALIZED
    }

    /**
     * State variable
     */
    volatile State state = State.NON_INITIALIZED;

    /**
     * Media metadata grouped by genre
     */
    private ConcurrentMap<String, List<MediaMetadata>> metadataByGenre = new ConcurrentHashMap<>();

    /**
     * Media entries by media id
     */
    private final ConcurrentMap<String, MediaEntry> itemsById = new ConcurrentHashMap<>();

    /**
     * Media ids marked as favorite
     */
    private final Set<String> favoriteIds = Collections
            .newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * The init callback runs later, so a provider initialized before then sees mediaEnabled false
     * and builds an empty tree.
     */
    public ChannelAutoProvider( Context context) {
       
        tts= new TextToSpeech(context, new TextToSpeech.OnInitListener() {

			@Override
			public void onInit(int status) {
				// Media generation is only enabled when the speech language is available
				if (status == TextToSpeech.SUCCESS) {
		            int result = tts.setLanguage(Locale.US);

		            if (result == TextToSpeech.LANG_MISSING_DATA
		                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
		                mediaEnabled = false;
		            } else {
		                mediaEnabled = true;
		            }
		        } else {
		            mediaEnabled = false;
		        }
		        // When the language check fails the listener does not run, so nothing is rebuilt
		        // until a later engine reports success.
		        if (mediaEnabled && readyListener != null) {
		            readyListener.run();
		        }
			}
		});
        }

    /**
     * Returns the live key set of the genre index, which includes the shared R.string.all genre
     * whenever entries exist.
     */
    public Iterable<String> getGenres() {
        if (state != State.INITIALIZED) {
            return Collections.emptyList();
        }
        return metadataByGenre.keySet();
    }

    /**
     * Returns the stored list itself, not a copy; an unknown genre or an uninitialized provider
     * gives an empty list.
     */
    public Iterable<MediaMetadata> getItemsByGenre(String genre) {
        if (state != State.INITIALIZED || !metadataByGenre.containsKey(genre)) {
            return Collections.emptyList();
        }
        return metadataByGenre.get(genre);
    }

    public Iterable<MediaMetadata> searchByTitle(String title) {
        if (state != State.INITIALIZED) {
            return Collections.emptyList();
        }
        ArrayList<MediaMetadata> result = new ArrayList<>();
        String titleLower = title.toLowerCase();
        // Searches itemsById rather than the genre lists, so each media id matches at most once
        // even though each entry is indexed under two genres. Matching is a case-insensitive
        // substring test.
        for (MediaEntry item : itemsById.values()) {
            if (item.metadata
                    .getString(MediaMetadata.METADATA_KEY_TITLE)
                    .toLowerCase()
                    .contains(titleLower)) {
                result.add(item.metadata);
            }
        }
        return result;
    }

    public MediaMetadata getMetadata(String mediaId) {
        // Returns the copy kept in itemsById, which after initialize is the R.string.all copy
        // because that copy is stored second under the same id; an unknown id gives null.
        return itemsById.containsKey(mediaId) ? itemsById.get(mediaId).metadata : null;
    }

    /**
     * Does nothing for an unknown id, and is synchronized with initialize and rebuildGenreIndex so
     * the regrouping does not interleave with them.
     */
    public synchronized void updateMetadata(String mediaId,
            MediaMetadata metadataResult) {
        MediaEntry item = itemsById.get(mediaId);
        if (item == null) {
            return;
        }

        String oldGenre = item.metadata
                .getString(MediaMetadata.METADATA_KEY_GENRE);
        String newGenre = metadataResult
                .getString(MediaMetadata.METADATA_KEY_GENRE);

        // replace the metadata object in the items dictionary.
        MediaMetadata oldMetadata = item.metadata;
        item.metadata = metadataResult;
        // when genre has changed, we have to update our dictionary of metadata: the genre lists
        // also hold each entry's other copy, so the index is regrouped from them.
        if (!oldGenre.equals(newGenre)) {
            // replaceAll swaps the old object for the new one, compared with equals, in every
            // genre list, and rebuildGenreIndex then regroups all lists by each object's genre
            // key. For example, a copy moved from the shared genre to News leaves that list and
            // joins News next to the other copy.
            for (List<MediaMetadata> list : metadataByGenre.values()) Collections.replaceAll(list, oldMetadata, metadataResult);
            rebuildGenreIndex();
        }
    }

    /**
     * Favorites live in their own set and are not checked against known ids; initialize does not
     * clear them, so a mark survives a rebuild.
     */
    public void setFavorite(String mediaId, boolean favorite) {
        if (favorite) {
            favoriteIds.add(mediaId);
        } else {
            favoriteIds.remove(mediaId);
        }
    }

    public boolean isFavorite(String mediaId) {
        return favoriteIds.contains(mediaId);
    }

    public boolean isInitialized() {
        return state == State.INITIALIZED;
    }

    /**
     * Builds the media list asynchronously
     *
     * @param callback
     * 
     * @param context
     * 
     * @param playlists
     */
    public void initializeAsync(InitCallback callback, Context context, PlaylistCollection playlists) {
        // Hands this provider, the context, the playlists and the callback to an InitTask and
        // starts it with execute().
        new InitTask(this, context, playlists, callback).execute();

    }

    /**
     * Rebuild the genre index
     */
    private synchronized void rebuildGenreIndex() {
        // Regroups into a fresh map so readers of metadataByGenre see either the old or the new
        // grouping, never a half-built one. A genre whose list ends up empty no longer appears as
        // a key.
        ConcurrentMap<String, List<MediaMetadata>> newMetadataByGenre = new ConcurrentHashMap<>();
        for (List<MediaMetadata> genreList : metadataByGenre.values())
        for (MediaMetadata metadata : genreList) {
            String genre = metadata
                    .getString(MediaMetadata.METADATA_KEY_GENRE);
            // The first object seen for a genre creates its list, and later ones are appended in
            // iteration order.
            List list = newMetadataByGenre.get(genre);

            if (list == null) {
                list = new ArrayList<MediaMetadata>();
                newMetadataByGenre.put(genre, list);
            }

            list.add(metadata);
        }
        // Swap the music index in one go
        metadataByGenre = newMetadataByGenre;
    }

    /**
     * Start the initialization process
     * 
     * @param context
     *            Context
     * @param playlists
     *            Data
     */
    synchronized void initialize(Context context, PlaylistCollection playlists) {
        try {
            // Rebuilds only on the first call or when AppConstants.refreshRequested is set;
            // otherwise an initialized provider is left unchanged.
            if (state == State.NON_INITIALIZED||(AppConstants.refreshRequested)) {
                // Update the state
                state = State.INITIALIZING;

                // Clean up
                metadataByGenre.clear();
                // Clearing happens while the state is INITIALIZING, so queries during the build
                // return empty results instead of a partial tree.
                itemsById.clear();

                if (mediaEnabled) {
                    // Build the media metadata
                    List<MediaMetadata> metadataList = buildMetadata( context, playlists);

                    // Load each media item
                    for (int i = 0; i < metadataList.size(); ++i) {

                        // Get the important data
                        String genre = metadataList
                                .get(i)
                                .getString(MediaMetadata.METADATA_KEY_GENRE);
                        // Groups the flat list by genre key; each entry appears twice in
                        // metadataList, once under its playlist's genre and once under the shared
                        // genre.
                        List mediaList = metadataByGenre.get(genre);
                        if (mediaList == null) {
                            mediaList = new ArrayList<MediaMetadata>();
                        }

                        mediaList.add(metadataList.get(i));

                        // Load data into the collection
                        metadataByGenre.put(genre, mediaList);
                        // Both copies share one media id, so the second put overwrites the first
                        // and itemsById ends with one entry per id.
                        itemsById.put(
                                metadataList.get(i).getString(
                                        MediaMetadata.METADATA_KEY_MEDIA_ID),
                                new MediaEntry(metadataList.get(i)
                                        .getString(MediaMetadata.METADATA_KEY_MEDIA_ID),
                                        metadataList.get(i)));
                    }
                } else {
                    // buildMetadata creates the speech engine again and builds nothing
                    buildMetadata( context, playlists);
                }

                // Update the state
                state = State.INITIALIZED;
                // The refresh flag is cleared only after a build that reached INITIALIZED, so a
                // failed build leaves it set and the next call tries again.
                AppConstants.refreshRequested=false;
            }
        } finally {
            // An exception from the build skips the INITIALIZED assignment, so the state falls
            // back to NON_INITIALIZED and a later call rebuilds; the exception still propagates.
            if (state != State.INITIALIZED) {
                state = State.NON_INITIALIZED;
            }
        }
    }

    /**
     * Builds an audio file for each playlist entry, either by speech synthesis
     * or by downloading the stream, and creates its metadata. Each entry is
     * added twice: once under its playlist's genre and once under the "all"
     * genre.
     * 
     * When media generation is disabled, the speech engine is created again
     * and an empty list is returned.
     * 
     * @param context
     *            Context
     * @param playlists
     *            Data
     * 
     * @return A list of metadata objects
     */
    private List<MediaMetadata> buildMetadata(Context context, PlaylistCollection playlists) {
        List<MediaMetadata> result = new ArrayList<MediaMetadata>();

        // With media disabled, none of the file work runs and execution goes straight to replacing
        // the speech engine.
        if (mediaEnabled){
        String fileName;
        InputStream input = null;

        
            File dir = new File(Environment.getExternalStorageDirectory() + "/"
                    + context.getResources().getString(R.string.app_name)+"Auto");
            // Files left in the output directory by an earlier build are deleted first, because
            // file names repeat from build to build.
            if (dir.isDirectory()) {
                String[] children = dir.list();
                for (int i = 0; i < children.length; i++) {
                    new File(dir, children[i]).delete();
                }
            }
            File audioDir = new File(Environment.getExternalStorageDirectory().toString() + "/"
                    + context.getResources().getString(R.string.app_name)+"Auto");

            // dir and audioDir name the same path; mkdirs creates it when it is missing.
            audioDir.mkdirs();
            for (int playlistIndex = 0; playlistIndex < playlists.size(); ++playlistIndex) {
                // Playlists titled with R.string.mails produce no audio and no entries, but
                // playlistIndex still advances past them, so file names can skip that index.
                if(playlists.getPlaylist(playlistIndex).getTitle().equals(context.getResources().getString(R.string.mails)))
                    continue;
                for (int itemIndex = 0; itemIndex < playlists.getPlaylist(playlistIndex).size(); ++itemIndex) {
                    // Playlists whose source type is not mp3_stream are spoken, with each item
                    // string used as the text given to synthesizeToFile.
                    if (!playlists.getPlaylist(playlistIndex).getSourceType()
                            .equals("mp3_stream")) {
                        fileName=playlists
                                .getPlaylist(playlistIndex).getItems()
                                .get(itemIndex);
                        // The file name joins the app name plus Auto, the playlist index, an
                        // underscore and the item index. For example, playlist 2, item 0 gives
                        // <app name>Auto2_0.mp3.
                        String audioPath = audioDir
                                + "/"
                                + context.getResources().getString(R.string.app_name)+"Auto"
                                + playlistIndex+"_"+itemIndex+".mp3";
                        File audioFile = new File(audioPath);
                        tts.synthesizeToFile(fileName, null,
                                audioFile, "1");
                        // fileName is reused as the display title, made of the playlist title and
                        // a 1-based item number, so item 0 of News becomes News 1.
                        fileName = playlists.getPlaylist(playlistIndex).getTitle()+" "+(itemIndex + 1);
                        String genre = playlists.getPlaylist(playlistIndex).getTitle();
                        // The media id is the decimal hashCode of the audio path, so both copies
                        // of an entry share it and the same path gives the same id on every build.
                        String mediaId = String.valueOf(audioPath.hashCode());
                        // Album art is the app's voice_infos_highres drawable, addressed as an
                        // android.resource URI built from its package, type and entry names.
                        Uri artUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getResources().getResourcePackageName(R.drawable.voice_infos_highres) +'/' + context.getResources().getResourceTypeName(R.drawable.voice_infos_highres) +'/' + context.getResources().getResourceEntryName(R.drawable.voice_infos_highres));
                        MediaMetadata item = new MediaMetadata.Builder()
                                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId)
                                .putString(ChannelAutoProvider.SOURCE_KEY, audioPath)
                                .putString(MediaMetadata.METADATA_KEY_GENRE, genre)
                                .putString(MediaMetadata.METADATA_KEY_TITLE, fileName)
                                .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artUri.toString())        
                                .build();
                        // The second copy differs only in its genre, the shared R.string.all
                        // label, which places every entry in that group as well.
                        MediaMetadata item2 = new MediaMetadata.Builder()
                        .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId)
                        .putString(ChannelAutoProvider.SOURCE_KEY, audioPath)
                        .putString(MediaMetadata.METADATA_KEY_GENRE, context.getResources().getString(R.string.all))
                        .putString(MediaMetadata.METADATA_KEY_TITLE, fileName)
                        .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artUri.toString())          
                        .build();
                        result.add(item);
                        result.add(item2);
                        } else {
                            // Stream playlists download each item URL into the same numbered file
                            // name, copying one byte at a time until read returns -1.
                            FileOutputStream out = null;
                            // Any exception while opening, reading or writing drops that item
                            // without a message; both metadata copies are added only after the
                            // copy finishes.
                            try {
                                String streamUrl = playlists.getPlaylist(playlistIndex).getItems()
                                        .get(itemIndex);
                                String audioPath = audioDir + "/"
                                        + context.getResources().getString(R.string.app_name)+"Auto" + playlistIndex
                                        + "_" + itemIndex + ".mp3";
                                File audioFile = new File(audioPath);
                                URL url = new URL(streamUrl);
                                input = url.openStream();
                                out = new FileOutputStream(audioFile);
                                int data;
                                while ((data = input.read()) != -1) {
                                    out.write(data);
                                }
                                // Stream entries use the bare playlist title without an item
                                // number, so items of one playlist share a title.
                                fileName = playlists.getPlaylist(playlistIndex).getTitle();
                                String genre = playlists.getPlaylist(playlistIndex).getTitle();
                                String mediaId = String.valueOf(audioPath.hashCode());
                                Uri artUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getResources().getResourcePackageName(R.drawable.voice_infos_highres) +'/' + context.getResources().getResourceTypeName(R.drawable.voice_infos_highres) +'/' + context.getResources().getResourceEntryName(R.drawable.voice_infos_highres));
                                MediaMetadata item = new MediaMetadata.Builder()
                                        .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId)
                                        .putString(ChannelAutoProvider.SOURCE_KEY, audioPath)
                                        .putString(MediaMetadata.METADATA_KEY_GENRE, genre)
                                        .putString(MediaMetadata.METADATA_KEY_TITLE, fileName)
                                        .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artUri.toString())        
                                        .build();
                                MediaMetadata item2 = new MediaMetadata.Builder()
                                .putString(MediaMetadata.METADATA_KEY_MEDIA_ID, mediaId)
                                .putString(ChannelAutoProvider.SOURCE_KEY, audioPath)
                                .putString(MediaMetadata.METADATA_KEY_GENRE, context.getResources().getString(R.string.all))
                                .putString(MediaMetadata.METADATA_KEY_TITLE, fileName)
                                .putString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI, artUri.toString())          
                                .build();
                                result.add(item);
                                result.add(item2);
                            } catch (Exception e) {

                            } finally {
                                // Both streams are closed for each item, and close errors are
                                // ignored so the loop goes on.
                                if (out != null) {
                                    try {
                                        out.close();
                                    } catch (IOException e) {
                                        // do nothing
                                    }
                                }
                                if (input != null) {
                                    try {
                                        input.close();
                                    } catch (IOException e) {
                                        // do nothing
                                    }
                                }
                            }

                    }
                }
            }
            // With media enabled the method returns here, and the speech engine is not replaced.
            return result;
        }
            // When media is disabled, the speech engine is created again so a later initialization
            // can pick up a language that has since become available; once it is ready the tree is
            // built again.
            tts.shutdown();
            // The new engine's callback repeats the constructor's checks, so mediaEnabled and
            // readyListener follow the engine created last.
            tts= new TextToSpeech(context, new TextToSpeech.OnInitListener() {

                @Override
                public void onInit(int status) {
                    // Media generation is only enabled when the speech language is available
                    if (status == TextToSpeech.SUCCESS) {
                        int result = tts.setLanguage(Locale.US);

                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            mediaEnabled = false;
                        } else {
                            mediaEnabled = true;
                        }
                    } else {
                        mediaEnabled = false;
                    }
                    if (mediaEnabled && readyListener != null) {
                        readyListener.run();
                    }
                }
            });
       
        // Reached only with media disabled, so the list returned here is always empty.
        return result;
    }
}
