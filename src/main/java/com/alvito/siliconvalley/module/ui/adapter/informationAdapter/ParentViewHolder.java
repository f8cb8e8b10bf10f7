/*
 * Binds one parent row of the information list: it writes the entry's title into tvTitle and sets
 * a click handler that flips the holder's own expanded flag and reports each tap to the
 * ItemClickListener as an expand or a hide for that entry.
 */
package com.alvito.siliconvalley.module.ui.adapter.informationAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.module.entry.InformationEntry;

/**
 * Parent row: shows the entry's title; a tap asks the listener to show or hide the entry's
 * children, alternately.
 */
public class ParentViewHolder extends BaseViewHolder {

    private View view;

    /**
     * Flip state kept per holder, starting false, so the first tap asks for expansion.
     */
    private boolean expanded;

    public ParentViewHolder(Context context, View itemView) {
        super(itemView);
        view = itemView;
    }

    public void bindView(InformationEntry data, int position, ItemClickListener listener) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(data.getTitle());
        view.setOnClickListener(v -> {
            expanded = !expanded;
            if (expanded) {
                listener.onExpandChildren(data);
            } else {
                listener.onHideChildren(data);
            }
        });
    }
}
