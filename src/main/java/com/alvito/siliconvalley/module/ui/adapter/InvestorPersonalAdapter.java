/*
 * Adapter over plain strings that gives each row the investment-evaluation item layout. Binding
 * does nothing, so every row shows only the layout's static content, the string items are never
 * read, and only the item count matters.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;

public final class InvestorPersonalAdapter extends AppAdapter<String> {
    public InvestorPersonalAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ViewHolder() {
            super(R.layout.item_invest_evaluation);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
