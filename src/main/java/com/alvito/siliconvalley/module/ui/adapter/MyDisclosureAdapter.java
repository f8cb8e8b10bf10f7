/*
 * Shows a list of DisclosureInfoEntry items, one item_my_disclousure row each. onCreateViewHolder
 * builds a holder that inflates the row and looks up its two text views once. onBindView then
 * fills them from the entry at the bound position, putting the title in tvTitle and the disclosure
 * date in the view with id tv_money.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.DisclosureInfoEntry;

public final class MyDisclosureAdapter extends AppAdapter<DisclosureInfoEntry>{

    public MyDisclosureAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MyDisclosureAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<DisclosureInfoEntry>.ViewHolder {

        TextView tvTitle;
        TextView tvMoney;

        private ViewHolder() {
            // The layout has to be passed to super before initView runs, because findViewById
            // searches the inflated row.
            super(R.layout.item_my_disclousure);
            initView();
        }

        @Override
        public void onBindView(int position) {
            DisclosureInfoEntry info = getItem(position);
            tvTitle.setText(info.getDisclosureTitle());
            tvMoney.setText(info.getDisclosureDate());
        }

        private void initView() {
            tvTitle =(TextView) findViewById(R.id.tvTitle);
            tvMoney = (TextView) findViewById(R.id.tv_money);
        }
    }
}
