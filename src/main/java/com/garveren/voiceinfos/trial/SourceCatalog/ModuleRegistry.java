/*
 * Builds one instance of each information source, keeps them in a fixed order in a list, and
 * answers lookups over that list by id or name. It also collects the sources' titles, icons and
 * names. The constructor is the only place sources are created, and each instance is held both in
 * the list and in a typed field. getActiveNames works through those fields, so it toggles and
 * loads the same objects that the list exposes.
 */
package com.garveren.voiceinfos.trial.SourceCatalog;

import android.content.Context;

import com.garveren.voiceinfos.trial.AppConstants;
import com.garveren.voiceinfos.trial.advert.AdvertSection;
import com.garveren.voiceinfos.trial.calendar.CalendarReader;
import com.garveren.voiceinfos.trial.facebook.FacebookSource;
import com.garveren.voiceinfos.trial.gplus.GooglePlusSource;
import com.garveren.voiceinfos.trial.linkedin.LinkedinSource;
import com.garveren.voiceinfos.trial.mails.MailChannel;
import com.garveren.voiceinfos.trial.missedcalls.MissedCallsModule;
import com.garveren.voiceinfos.trial.news.NewsSection;
import com.garveren.voiceinfos.trial.sms.SmsChannel;
import com.garveren.voiceinfos.trial.stocks.StocksModule;
import com.garveren.voiceinfos.trial.twitter.TwitterSource;
import com.garveren.voiceinfos.trial.weather.WeatherInfo;
import com.garveren.voiceinfos.trial.whatsapp.WhatsAppSource;

import java.util.ArrayList;

public class ModuleRegistry {

    /**
     * List order is the order the constructor adds sources, and every list-building method below
     * keeps it. getModules returns this very list, so changes a caller makes to it are seen here.
     */
    private ArrayList<Module> modules = new ArrayList<Module>();
    private CalendarReader calendar;
    private MissedCallsModule missedCalls = new MissedCallsModule();
    private SmsChannel sms;
    private MailChannel mails;
    private WeatherInfo weather;
    private NewsSection news;
    private GooglePlusSource gPlus;
    private TwitterSource twitter;
    private AdvertSection actions;
    private WhatsAppSource whatsApp;
    private FacebookSource facebook;
    private StocksModule stocks;
    private LinkedinSource linkedin;

    public ModuleRegistry(Context context) {
        sms = new SmsChannel(context);
        calendar = new CalendarReader();
        mails = new MailChannel();
        weather = new WeatherInfo(context);
        news = new NewsSection(context);
        gPlus = new GooglePlusSource(context);
        twitter = new TwitterSource(context);
        facebook = new FacebookSource(context);
        whatsApp = new WhatsAppSource(context);
        actions = new AdvertSection();
        stocks = new StocksModule(context);
        linkedin = new LinkedinSource(context);

        // Missed calls, SMS and calendar come first and the advert section comes last. For
        // example, getTitleResIds returns the missed-calls title at index 0 and the advert title
        // at index 12.
        modules.add(missedCalls);
        modules.add(sms);
        modules.add(calendar);
        modules.add(whatsApp);
        modules.add(mails);
        modules.add(weather);
        modules.add(news);
        modules.add(gPlus);
        modules.add(twitter);
        modules.add(facebook);
        modules.add(stocks);
        modules.add(linkedin);
        modules.add(actions);
    }

    public ArrayList<Module> getModules() {
        return modules;
    }

    /**
     * Replaces the list used by the lookup and collection methods, but the typed fields keep the
     * constructor's instances, so getActiveNames still works on those.
     */
    public void setModules(ArrayList<Module> modules) {
        this.modules = modules;
    }

    /**
     * A linear scan that returns the first source whose id matches, or null when none does, so
     * callers must check the result.
     */
    public Module getModuleById(int id) {
        for(int i = 0; i < modules.size(); i++) {
            if(id == modules.get(i).getId()) {
                return modules.get(i);
            }
        }

        return null;
    }



    // gets true if the name is found in the registry
    public boolean containsName(String name, Context context) {
        // Compares each source's name for this context using String.equals, so the match is exact
        // and case-sensitive. The loop stops at the first hit.
        boolean found = false;
        for (int i=0; i < this.modules.size(); i++) {
            boolean matches = this.modules.get(i).getName(context).equals(name);

            if (matches) {
                found = matches;
                break;
            }
        }
        return found;
    }

    /**
     * Same scan as getModuleById, but it only reports whether a match exists. The Context argument
     * is not used.
     */
    public boolean containsId(int id, Context context) {
        boolean found = false;
        for (int i=0; i < this.modules.size(); i++) {
            boolean matches = this.modules.get(i).getId() == id;

            if (matches) {
                found = matches;
                break;
            }
        }
        return found;
    }

    // always returns an empty list
    public ArrayList<String> getPendingNames(Context context) {
        ArrayList<String> list = new ArrayList<String>();

        return list;
    }

    // gets names of the missed calls, SMS and calendar modules, plus Facebook and Google+ when activated
    public ArrayList<String> getActiveNames(Context context) {
        ArrayList<String> list = new ArrayList<String>();

        // Enables the three sources that are always listed before reading their names, so calling
        // this method changes their state.
        missedCalls.setEnabled(true);
        sms.setEnabled(true);
        calendar.setEnabled(true);
        list.add(missedCalls.getName(context));
        list.add(sms.getName(context));
        list.add(calendar.getName(context));

        // load runs before activated is read, so the flag reflects the state at call time. Each
        // inactive source adds nothing, which gives a list of three to five names.
        facebook.load(context);
        if (facebook.activated) {
            list.add(facebook.getName(context));
        }
        gPlus.load(context);
        if (gPlus.activated) {
            list.add(gPlus.getName(context));
        }

        return list;
    }

    /**
     * Context is not used; the result holds one title id per source, in list order.
     */
    public ArrayList<Integer> getTitleResIds(Context context) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < modules.size(); i++) {
            list.add(modules.get(i).getTitleResId());
        }

        return list;
    }

    public ArrayList<Integer> getIconResIds() {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < modules.size(); i++) {
            list.add(modules.get(i).getIconResId());
        }

        return list;
    }

    public ArrayList<String> getNames(Context context) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < modules.size(); i++) {
            // Leaves out every source whose id equals AppConstants.primaryId, so the result has
            // one name fewer than the list for each such source.
            if (modules.get(i).getId() != AppConstants.primaryId) {
                list.add(modules.get(i).getName(context));
            }
        }

        return list;
    }

}
