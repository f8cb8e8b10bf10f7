/*
 * Supplies item_pdf rows for a list of strings through AppAdapter. The holder only inflates the
 * layout, and binding does nothing, so the string at a position never reaches its row and each row
 * looks the same.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;

public class PdfListAdapter extends AppAdapter<String> {
    public PdfListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public PdfListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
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
