/*
 * Two static, process-wide slots, a ModuleRegistry and a PlaylistCollection, that start null and
 * stay null until something assigns them.
 */
package com.garveren.voiceinfos.trial;

import com.garveren.voiceinfos.trial.tts.PlaylistCollection;

/**
 * Holds app-wide static globals.
 */
public class AppGlobals
{
    public static com.garveren.voiceinfos.trial.SourceCatalog.ModuleRegistry dataStore = null;
    public static PlaylistCollection ttsEngine = null;
}
