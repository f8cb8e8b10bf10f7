/*
 * Creates holders that inflate item_pdf for a list of strings. onBindView is empty, so each row
 * shows the layout exactly as defined, with no item value and no click handling reaching the view.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;

public class PPTAdapter extends AppAdapter<String> {
    public PPTAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PPTAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<String>.ViewHolder {
        private ViewHolder() {
            super(R.layout.item_pdf);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
