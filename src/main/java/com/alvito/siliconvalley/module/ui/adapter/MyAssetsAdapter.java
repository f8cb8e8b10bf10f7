/*
 * Lists asset entries by fund name and a preformatted paid-in amount, with a divider under every
 * row except the last. Row taps pass the position to the listener set through the chaining setter.
 * The whole bind runs inside one try block, so an exception is printed and the rest of that row's
 * binding is skipped.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.AssertEntryNew;

public final class MyAssetsAdapter extends AppAdapter<AssertEntryNew> {
    public MyAssetsAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTitle, tvMoney;


        private ViewHolder() {
            super(R.layout.item_my_assets);
            initView();
        }

        @Override
        public void onBindView(int position) {
            try {
                // The check uses the current data size. For example, with 3 entries only position
                // 2 hides the divider.
                if(getData().size()-1==position){
                    findViewById(R.id.viewSplit).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.viewSplit).setVisibility(View.VISIBLE);
                }

                AssertEntryNew item = getItem(position);
                tvTitle.setText(item.fundFullName);
                // A null or empty amount shows "/" so the cell is not blank; the string is
                // otherwise shown as it is, with no formatting here.
                if (item.formatPaidInAmount != null && !item.formatPaidInAmount.isEmpty()) {
                    tvMoney.setText(item.formatPaidInAmount);
                } else {
                    tvMoney.setText("/");
                }
                // The listener field is read when the row is tapped; the position is the one
                // captured at this bind.
                itemView.setOnClickListener(v -> onItemsClickListener.onClick(position));
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        private void initView() {
            tvTitle = findViewById(R.id.tvTitle);
            tvMoney = findViewById(R.id.tv_money);
        }
    }

    /**
     * Public and null by default. The setter returns the adapter, so the call can be chained after
     * construction.
     */
    public OnItemsClickListener onItemsClickListener;

    public MyAssetsAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }
}
