/*
 * Lists invested projects by name only, with no click handling and no state of its own.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.InvestProjectEntry;

/**
 * 被投项目列表
 */
public final class FundDetailsTwoAdapter extends AppAdapter<InvestProjectEntry> {

    public FundDetailsTwoAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvName;

        private ViewHolder() {
            // Each holder inflates item_invested once and looks up its single text view in
            // initView.
            super(R.layout.item_invested);
            initView();
        }

        @Override
        public void onBindView(int position) {
            InvestProjectEntry projectEntry = getItem(position);

            // Only the invested company's name is shown; the entry's date and amount are not bound
            // here.
            tvName.setText(projectEntry.getBeInvestedName());
        }

        private void initView() {
            tvName = findViewById(R.id.tv_name);
        }
    }

}
