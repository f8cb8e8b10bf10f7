/*
 * Holds a child row of the information list and fills its title and time text from an
 * InformationEntry.
 */
package com.alvito.siliconvalley.module.ui.adapter.informationAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.module.entry.InformationEntry;

public class ChildViewHolder extends BaseViewHolder {

    private Context mContext;

    private View view;

    private TextView tvTitle;
    private TextView tvTime;

    public ChildViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        view = itemView;
    }

    public void bindView(InformationEntry data, int position) {
        // The views are looked up on each bind, so bindView works on any holder without prior
        // setup.
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTime = view.findViewById(R.id.tvTime);
        tvTitle.setText(data.getTitle());
        tvTime.setText(data.getTime());
    }

}
