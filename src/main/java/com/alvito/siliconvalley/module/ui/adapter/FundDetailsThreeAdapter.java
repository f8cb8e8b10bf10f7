/*
 * Lists disclosure documents by title and reports a tap on a row by its position through an
 * OnItemsClickListener. The listener can be assigned directly through the public field or through
 * the chaining setter. It is called without a null check, so it must be set before rows are
 * tapped.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.DisclosureDataEntry;

/**
 * 信息披露文件列表
 */
public final class FundDetailsThreeAdapter extends AppAdapter<DisclosureDataEntry> {

    public OnItemsClickListener onItemsClickListener;

    public FundDetailsThreeAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvName;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_pdf_list);
            initView();
        }

        @Override
        public void onBindView(int position) {
            DisclosureDataEntry dataEntry = getItem(position);
            // Only the title is bound in each row.
            tvName.setText(dataEntry.getDisclosureTitle());

            itemView.setOnClickListener(v -> {
                // Passes the position captured when the row was bound.
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            tvName = findViewById(R.id.tv_name);
            tvTime = findViewById(R.id.tv_time);
        }
    }

    /**
     * Returns this so the adapter can be created and wired in one expression.
     */
    public FundDetailsThreeAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
}
