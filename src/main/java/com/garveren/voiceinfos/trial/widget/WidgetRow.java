/*
 * Holds one list row's display values, written by WidgetViewsFactory.loadRows and read in
 * getViewAt; the icon and background fields hold resource ids.
 */
package com.garveren.voiceinfos.trial.widget;

public class WidgetRow {

        public String title;
        public boolean headerVisible;
        public boolean iconVisible;
        public int unused;
        public String content;
        public int headerIcon;
        public int iconBackground;
        public String headerTitle;

        public int headerBackground;

      }
