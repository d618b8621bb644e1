/*
 * Positive button of the custom-feed dialog: it appends the typed title and link to the settings
 * screen's feed lists and redraws the list.
 */
package com.garveren.voiceinfos.trial.news;

import android.content.DialogInterface;
import android.widget.EditText;

class CustomFeedOkListener implements DialogInterface.OnClickListener {

	final DialogFeedClickListener parent;
    private final EditText titleText;
    private final EditText linkText;

    CustomFeedOkListener(DialogFeedClickListener parent, EditText titleText, EditText linkText) {
        this.parent = parent;
        this.titleText = titleText;
        this.linkText = linkText;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // Both fields must hold more than whitespace, or the click is ignored and the dialog
        // closes with nothing added; the title itself is stored untrimmed.
        if ((titleText.getText().toString().trim().length() != 0)
                && (linkText.getText().toString().trim().length() != 0)) {
            String pattern = "http://";
            parent.fetchTask.settings.titles.add(titleText.getText().toString());
            String link = linkText.getText().toString();
            if (!link.startsWith(pattern) && !link.startsWith("https://"))
                link = pattern + link;
            parent.fetchTask.settings.links.add(link);
            // An empty image entry and the tag custom keep the four parallel lists the same
            // length, so index i still names one feed in each list.
            parent.fetchTask.settings.images.add("");
            parent.fetchTask.settings.tags.add("custom");
            parent.fetchTask.settings.refreshFeedList();
            NewsSection.settingsChanged = true;
        }
    }

}
