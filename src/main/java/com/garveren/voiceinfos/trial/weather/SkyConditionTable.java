/*
 * Maps a condition string from the weather feed to a drawable id and two localized strings, held
 * in parallel lists that are filled once at construction. The constructor creates the lists and
 * calls populateConditions, which resolves every title and subtitle through the Context at that
 * moment. findIconId scans the table without regard to case, returns the icon of the matching row
 * and appends that row's title and subtitle to two running lists. Callers read those running lists
 * afterwards through getMatchedTitles and getMatchedSubtitles, so their contents depend on the
 * number and order of lookups made.
 */
package com.garveren.voiceinfos.trial.weather;

import android.content.Context;

import com.garveren.voiceinfos.trial.R;

import java.util.ArrayList;

/**
 * Lookup table that maps a sky condition name from the weather feed to an
 * icon and localized texts.
 */
public class SkyConditionTable {
    /**
     * Needed only while the table is populated, to resolve string resources.
     */
    private Context context;
    /**
     * conditionNames, titles and subtitles run parallel to iconIds, so index i in each list
     * describes the same row. matchedTitles and matchedSubtitles are separate: they start empty
     * and gain one entry per successful lookup.
     */
    private ArrayList<String> conditionNames, titles, subtitles, matchedTitles, matchedSubtitles;
    private ArrayList<Integer> iconIds;

    /**
     * The context must be usable before populateConditions runs, since every row calls getString
     * on it.
     */
    public SkyConditionTable(Context context) {
        this.context = context;
        conditionNames = new ArrayList<String>();
        titles = new ArrayList<String>();
        subtitles = new ArrayList<String>();
        matchedTitles = new ArrayList<String>();
        matchedSubtitles = new ArrayList<String>();
        iconIds = new ArrayList<Integer>();

        // Must come after all six lists exist, or the first add would throw NullPointerException.
        populateConditions();
    }

    /**
     * Empties the four parallel lists together so they keep equal length. The two matched lists
     * are left alone, so earlier lookup results survive a rebuild.
     */
    private void clearLists() {
        conditionNames.clear();
        subtitles.clear();
        iconIds.clear();
        titles.clear();
    }

    /**
     * Each row is four adds, one per parallel list, and a new row needs all four or every later
     * row shifts against its icon and texts. Clearing first makes a repeat call rebuild the table
     * instead of appending a second copy of every row.
     */
    private void populateConditions() {
        clearLists();

        // Matching compares whole strings and ignores only case, so spelling, spacing and
        // punctuation must equal the feed's text. A feed value "chance of rain" matches this row,
        // while "Chance of rain." does not.
        conditionNames.add("Chance of Rain");
        titles.add(context.getString(R.string.chance_of_rain));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.chance_of_rain2));

        conditionNames.add("Sunny");
        titles.add(context.getString(R.string.sunny));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.sunny2));

        // A synonym is an ordinary row that copies an existing row's icon and texts. "Sunny
        // (Clear)" and "Hot" reuse the sunny values, so adding one needs only a new name.
        conditionNames.add("Sunny (Clear)");
        titles.add(context.getString(R.string.sunny));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.sunny2));

        conditionNames.add("Hot");
        titles.add(context.getString(R.string.sunny));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.sunny2));

        // Icon and texts are chosen per row: the clear rows show their own titles with the sunny
        // drawable.
        conditionNames.add("Clear");
        titles.add(context.getString(R.string.clear));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.clear2));

        conditionNames.add("Mostly Clear");
        titles.add(context.getString(R.string.clear));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.clear2));

        // A suffix such as "(night)" breaks the exact match, so each such variant needs its own
        // row.
        conditionNames.add("Clear (night)");
        titles.add(context.getString(R.string.clear));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.clear2));

        conditionNames.add("Mostly Sunny");
        titles.add(context.getString(R.string.mostly_sunny));
        iconIds.add(R.drawable.mostly_sunny);
        subtitles.add(context.getString(R.string.mostly_sunny2));

        conditionNames.add("Partly Sunny");
        titles.add(context.getString(R.string.partly_sunny));
        iconIds.add(R.drawable.partly_sunny);
        subtitles.add(context.getString(R.string.partly_sunny2));

        conditionNames.add("Fair");
        titles.add(context.getString(R.string.partly_sunny));
        iconIds.add(R.drawable.partly_sunny);
        subtitles.add(context.getString(R.string.partly_sunny2));

        conditionNames.add("Overcast");
        titles.add(context.getString(R.string.overcast));
        iconIds.add(R.drawable.overcast);
        subtitles.add(context.getString(R.string.overcast2));

        // Partly cloudy shows the partly_sunny drawable, and mostly cloudy and cloudy below show
        // overcast; there are fewer drawables than text pairs.
        conditionNames.add("Partly Cloudy");
        titles.add(context.getString(R.string.partly_cloudy));
        iconIds.add(R.drawable.partly_sunny);
        subtitles.add(context.getString(R.string.partly_cloudy2));

        conditionNames.add("Partly Cloudy (night)");
        titles.add(context.getString(R.string.partly_cloudy));
        iconIds.add(R.drawable.partly_sunny);
        subtitles.add(context.getString(R.string.partly_cloudy2));

        conditionNames.add("Mostly Cloudy");
        titles.add(context.getString(R.string.mostly_cloudy));
        iconIds.add(R.drawable.overcast);
        subtitles.add(context.getString(R.string.mostly_cloudy2));

        conditionNames.add("Chance of Storm");
        titles.add(context.getString(R.string.chance_of_storm));
        iconIds.add(R.drawable.chance_of_storm);
        subtitles.add(context.getString(R.string.chance_of_storm2));

        // "Showers" and "Rain Showers" share one title and subtitle; only the name differs.
        conditionNames.add("Showers");
        titles.add(context.getString(R.string.showers));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.showers2));

        conditionNames.add("Rain Showers");
        titles.add(context.getString(R.string.showers));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.showers2));

        conditionNames.add("Rain");
        titles.add(context.getString(R.string.rain));
        iconIds.add(R.drawable.rain);
        subtitles.add(context.getString(R.string.rain2));

        conditionNames.add("Chance of Snow");
        titles.add(context.getString(R.string.chance_of_snow));
        iconIds.add(R.drawable.chance_of_snow);
        subtitles.add(context.getString(R.string.chance_of_snow2));

        conditionNames.add("Cloudy");
        titles.add(context.getString(R.string.cloudy));
        iconIds.add(R.drawable.overcast);
        subtitles.add(context.getString(R.string.cloudy2));

        conditionNames.add("Mist");
        titles.add(context.getString(R.string.mist));
        iconIds.add(R.drawable.fog);
        subtitles.add(context.getString(R.string.mist2));

        conditionNames.add("Storm");
        titles.add(context.getString(R.string.storm));
        iconIds.add(R.drawable.chance_of_storm);
        subtitles.add(context.getString(R.string.storm2));

        conditionNames.add("Thunderstorm");
        titles.add(context.getString(R.string.thunderstorm));
        iconIds.add(R.drawable.thunderstorm);
        subtitles.add(context.getString(R.string.thunderstorm2));

        conditionNames.add("Isolated Thunderstorms");
        titles.add(context.getString(R.string.thunderstorm));
        iconIds.add(R.drawable.thunderstorm);
        subtitles.add(context.getString(R.string.thunderstorm2));

        // "T-storms" and "Chance of TStorm" are spellings in their own right and match only in
        // that exact form.
        conditionNames.add("T-storms");
        titles.add(context.getString(R.string.thunderstorm));
        iconIds.add(R.drawable.thunderstorm);
        subtitles.add(context.getString(R.string.thunderstorm2));

        conditionNames.add("Chance of TStorm");
        titles.add(context.getString(R.string.chance_of_Tstorm));
        iconIds.add(R.drawable.chance_of_tstorm);
        subtitles.add(context.getString(R.string.chance_of_Tstorm2));

        conditionNames.add("Sleet");
        titles.add(context.getString(R.string.sleet));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.sleet2));

        conditionNames.add("Snow");
        titles.add(context.getString(R.string.snow));
        iconIds.add(R.drawable.snow);
        subtitles.add(context.getString(R.string.snow2));

        conditionNames.add("Blowing Snow");
        titles.add(context.getString(R.string.snow));
        iconIds.add(R.drawable.snow);
        subtitles.add(context.getString(R.string.snow2));

        conditionNames.add("Blizzard");
        titles.add(context.getString(R.string.snow));
        iconIds.add(R.drawable.snow);
        subtitles.add(context.getString(R.string.snow2));

        conditionNames.add("Icy");
        titles.add(context.getString(R.string.icy));
        iconIds.add(R.drawable.icy);
        subtitles.add(context.getString(R.string.icy2));

        conditionNames.add("Frigid");
        titles.add(context.getString(R.string.icy));
        iconIds.add(R.drawable.icy);
        subtitles.add(context.getString(R.string.icy2));

        // Dust has its own texts but the sunny drawable.
        conditionNames.add("Dust");
        titles.add(context.getString(R.string.dust));
        iconIds.add(R.drawable.sunny);
        subtitles.add(context.getString(R.string.dust2));

        conditionNames.add("Fog");
        titles.add(context.getString(R.string.fog));
        iconIds.add(R.drawable.fog);
        subtitles.add(context.getString(R.string.fog2));

        conditionNames.add("Smoke");
        titles.add(context.getString(R.string.smoke));
        iconIds.add(R.drawable.fog);
        subtitles.add(context.getString(R.string.smoke2));

        conditionNames.add("Haze");
        titles.add(context.getString(R.string.haze));
        iconIds.add(R.drawable.fog);
        subtitles.add(context.getString(R.string.haze2));

        // Flurries, scattered flurries and windy all reuse the chance_of_storm drawable.
        conditionNames.add("Flurries");
        titles.add(context.getString(R.string.flurries));
        iconIds.add(R.drawable.chance_of_storm);
        subtitles.add(context.getString(R.string.flurries2));

        conditionNames.add("Scattered Flurries");
        titles.add(context.getString(R.string.flurries));
        iconIds.add(R.drawable.chance_of_storm);
        subtitles.add(context.getString(R.string.flurries2));

        conditionNames.add("Windy");
        titles.add(context.getString(R.string.windy));
        iconIds.add(R.drawable.chance_of_storm);
        subtitles.add(context.getString(R.string.windy2));

        // Four names, including "Sprinkles" and a night variant, collapse onto the light_rain
        // texts and the chance_of_rain drawable.
        conditionNames.add("Light Rain");
        titles.add(context.getString(R.string.light_rain));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.light_rain2));

        conditionNames.add("Light Rain Showers");
        titles.add(context.getString(R.string.light_rain));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.light_rain2));

        conditionNames.add("Sprinkles");
        titles.add(context.getString(R.string.light_rain));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.light_rain2));

        conditionNames.add("Scattered Rain Showers (night)");
        titles.add(context.getString(R.string.light_rain));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.light_rain2));

        conditionNames.add("Scattered Showers");
        titles.add(context.getString(R.string.scattered_showers));
        iconIds.add(R.drawable.rain);
        subtitles.add(context.getString(R.string.scattered_showers2));

        conditionNames.add("Scattered Snow Showers");
        titles.add(context.getString(R.string.scattered_snow_showers));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.scattered_snow_showers2));

        // These two names differ only in the spaces around the slash. Both are listed because the
        // comparison keeps whitespace; the same pairing repeats for the ice, mix and showers/clear
        // rows.
        conditionNames.add("Snow Showers / Sun");
        titles.add(context.getString(R.string.scattered_snow_showers));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.scattered_snow_showers2));

        conditionNames.add("Snow Showers/Sun");
        titles.add(context.getString(R.string.scattered_snow_showers));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.scattered_snow_showers2));

        conditionNames.add("Snow Showers");
        titles.add(context.getString(R.string.scattered_snow_showers));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.scattered_snow_showers2));

        conditionNames.add("Scattered Snow Showers (night)");
        titles.add(context.getString(R.string.scattered_snow_showers));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.scattered_snow_showers2));

        conditionNames.add("Ice/Snow");
        titles.add(context.getString(R.string.ice_snow));
        iconIds.add(R.drawable.icy);
        subtitles.add(context.getString(R.string.ice_snow2));

        conditionNames.add("Ice / Snow");
        titles.add(context.getString(R.string.ice_snow));
        iconIds.add(R.drawable.icy);
        subtitles.add(context.getString(R.string.ice_snow2));

        conditionNames.add("Rain and Snow");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Rain/Snow mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Rain / Snow mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        // Every mix row, including the sleet-only mixes, shares the rain_snow texts and the sleet
        // drawable.
        conditionNames.add("Rain/Sleet mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Rain / Sleet mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Sleet/Snow mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Sleet / Snow mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Rain/Snow/Sleet mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Rain / Snow / Sleet mix");
        titles.add(context.getString(R.string.rain_snow));
        iconIds.add(R.drawable.sleet);
        subtitles.add(context.getString(R.string.rain_snow2));

        conditionNames.add("Light Snow");
        titles.add(context.getString(R.string.light_snow));
        iconIds.add(R.drawable.chance_of_snow);
        subtitles.add(context.getString(R.string.light_snow2));

        conditionNames.add("Scattered Thunderstorms");
        titles.add(context.getString(R.string.scattered_Tstorms));
        iconIds.add(R.drawable.chance_of_tstorm);
        subtitles.add(context.getString(R.string.scattered_Tstorms2));

        conditionNames.add("Scattered Thunderstorms (night)");
        titles.add(context.getString(R.string.scattered_Tstorms));
        iconIds.add(R.drawable.chance_of_tstorm);
        subtitles.add(context.getString(R.string.scattered_Tstorms2));

        conditionNames.add("Chance of Showers");
        titles.add(context.getString(R.string.chance_of_showers));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.chance_of_showers2));

        conditionNames.add("Showers / Clear");
        titles.add(context.getString(R.string.chance_of_showers));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.chance_of_showers2));

        conditionNames.add("Showers/Clear");
        titles.add(context.getString(R.string.chance_of_showers));
        iconIds.add(R.drawable.chance_of_rain);
        subtitles.add(context.getString(R.string.chance_of_showers2));
    }

    /**
     * Walks the whole table with no early exit, comparing upper-cased forms of both sides. The
     * names here are distinct even when case is ignored, so at most one row matches. For example,
     * "partly cloudy" upper-cases to "PARTLY CLOUDY", which equals the "Partly Cloudy" row. That
     * returns the partly_sunny drawable and appends the partly_cloudy title and the partly_cloudy2
     * subtitle. A null argument throws NullPointerException at toUpperCase.
     */
    public int findIconId(String conditionName) {
        // Returned unchanged when no row matches. Nothing is appended in that case, so the matched
        // lists then hold fewer entries than there were calls, and their indexes no longer line up
        // with the caller's rows.
        int iconId = R.drawable.empty;

        for (int i = 0; i < conditionNames.size(); i++) {
            // The argument is upper-cased again for each row compared.
            if (conditionName.toUpperCase().equals(conditionNames.get(i).toString().toUpperCase())) {
                iconId = iconIds.get(i);
                // Results are only appended, never replaced, so they build up across every call
                // made on this instance.
                matchedSubtitles.add(subtitles.get(i));
                matchedTitles.add(titles.get(i));
            }
        }

        return iconId;
    }

    /**
     * Returns the live list rather than a copy, so later lookups keep adding to what the caller
     * holds.
     */
    public ArrayList<String> getMatchedTitles() {
        return matchedTitles;
    }

    /**
     * Also the live list; it grows in step with getMatchedTitles because both are appended
     * together.
     */
    public ArrayList<String> getMatchedSubtitles() {
        return matchedSubtitles;
    }
}
