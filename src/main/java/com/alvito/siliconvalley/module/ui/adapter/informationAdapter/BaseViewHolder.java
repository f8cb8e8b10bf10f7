/*
 * Common holder type that lets InformationItemAdapter return either parent or child row holders
 * from one adapter.
 */
package com.alvito.siliconvalley.module.ui.adapter.informationAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
