/*
 * Handles a tap on a help or support row by reading the title the row shows at that moment and
 * comparing it with fixed string resources. The first match starts the paired ProblemTab action:
 * sharing the app, opening a web page, the support mail, the legal page or the tour. A title that
 * matches none does nothing. Because the text is read at click time, a reused row acts on the
 * title it currently shows.
 */
package com.garveren.voiceinfos.trial.widgets;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.settings.ProblemTab;

/**
 * Click listener for rows of {@link TwoItemAdapter}; starts the action matching the row's title
 */
class ItemClickListener implements View.OnClickListener
{
	/**
	 * Gives access to the context used both for the resource lookups and for the actions started.
	 */
	final TwoItemAdapter adapter;
    private final ViewHolder holder;

    ItemClickListener(TwoItemAdapter adapter, ViewHolder holder)
    {
    	this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // Matching is exact equality with the localized strings, so a title that differs from its
        // resource string in any way triggers nothing.
        if (holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item0)))
        {
            ProblemTab.shareApp(adapter.context);
        }
        else if (holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item1)))
        {
            // The web page branches differ only in the URL resource passed to openWebsite.
            ProblemTab.openWebsite(adapter.context.getResources().getString(R.string.vi_website), adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item2)))
        {
        	ProblemTab.openSupportMail(adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item3)))
        {
            ProblemTab.openWebsite(adapter.context.getResources().getString(R.string.vi_facebook), adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item4)))
        {
            ProblemTab.openWebsite(adapter.context.getResources().getString(R.string.vi_twitter), adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item5)))
        {
            ProblemTab.openWebsite(adapter.context.getResources().getString(R.string.vi_gplus), adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item6)))
        {
        	ProblemTab.openLegal(adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.problem_tab_list_item7)))
        {
        	ProblemTab.openTour(adapter.context);
        }
        else if(holder.title.getText().toString().equals(adapter.context.getResources().getString(R.string.faq)))
        {
            ProblemTab.openWebsite(adapter.context.getResources().getString(R.string.vi_faq), adapter.context);
        }
    }

}
