/*
 * Adapter over strings whose rows all use the item_pdf layout; nothing is read from the items, so
 * each row looks the same and only the item count matters.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;

public class VideoAdapter extends AppAdapter<String> {
    public VideoAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_pdf);
        }

        /**
         * There is no per-row binding, so recycled rows need no reset.
         */
        @Override
        public void onBindView(int position) {

        }
    }

}
