/*
 * Handles a tap on a row by flipping its expand indicator between two icons and running a
 * CollapseAnimation on the row's expandable section. Rows showing an empty name, "#", the source
 * summary or description, or the refresh-required text are left untouched. The icon state lives in
 * the indicator view's tag, so it stays with the row view rather than with this listener.
 */
package com.garveren.voiceinfos.trial.gplus;

import android.view.View;

import com.garveren.voiceinfos.trial.R;
import com.garveren.voiceinfos.trial.widgets.CollapseAnimation;

class ExpandClickListener implements View.OnClickListener {

    /**
     * Read only for its context, which supplies the summary, description and refresh-required
     * strings compared against the name.
     */
    final GooglePlusAdapter adapter;

    private final ViewHolder holder;
    private final GooglePlusSource helper;
    private final View rootView;

    ExpandClickListener(GooglePlusAdapter adapterParam,
                                 ViewHolder holderParam,
                                 GooglePlusSource helperParam,
                                 View m_rootView) {
        this.adapter = adapterParam;
        this.holder = holderParam;
        this.helper = helperParam;
        this.rootView = m_rootView;
    }


    @Override
    public void onClick(View v) {

        // Placeholder rows cannot be expanded
        if(holder.nameText.getText().toString().equals(null) ||
                holder.nameText.getText().toString().equals("") ||
                holder.nameText.getText().toString().equals("#") ||
                holder.nameText.getText().toString().equals(helper.getSummary(adapter.context)) ||
                holder.nameText.getText().toString().equals(helper.getDescription(adapter.context)) ||
                holder.nameText.getText().toString().equals(
                        adapter.context.getResources().getString(R.string.refresh_required)))
            return;

        else {
            // A row whose tag was never set counts as collapsed, so its first tap shows the less
            // icon and stores "less_icon".
            if(holder.expandIcon.getTag() != null) {

                // Any tag other than "more_icon" is treated as expanded, so the next tap switches
                // back to more_icon.
                if(holder.expandIcon.getTag().equals("more_icon")) {
                    holder.expandIcon.setBackgroundResource(R.drawable.less_icon);
                    holder.expandIcon.setTag("less_icon");
                }
                else {
                    holder.expandIcon.setBackgroundResource(R.drawable.more_icon);
                    holder.expandIcon.setTag("more_icon");
                }
            }
            else {
                holder.expandIcon.setBackgroundResource(R.drawable.less_icon);
                holder.expandIcon.setTag("less_icon");
            }

            // rootView is the row view this listener was made for, so this is the row's own view.
            final View expandGPlus = rootView.findViewById(R.id.expandGPlus);
            // A new animation object is built on every tap and started on the same section view,
            // so a tap during a running animation starts a fresh one.
            expandGPlus.startAnimation(new CollapseAnimation(expandGPlus,500));
        }
    }
}
