/*
 * Lists product entries by name in rows inflated from item_fund_products. The adapter has no click
 * handling and no state of its own.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoEntry;

public class FundProductsAdapter extends AppAdapter<PrifundProductInfoEntry> {

    public FundProductsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvJjMc;
        private ShapeTextView tvShape;

        private ViewHolder() {
            super(R.layout.item_fund_products);
            initView();
        }

        @Override
        public void onBindView(int position) {
            PrifundProductInfoEntry item = getItem(position);
            // The name is set only when the lookup in initView found a view, so a row without it
            // is left blank instead of throwing.
            if(null != tvJjMc){
                tvJjMc.setText(item.getPrdName());
            }
        }

        private void initView() {
            // Views are looked up once per holder here and reused on every bind.
            tvJjMc = findViewById(R.id.tv_jj_mc);
            tvShape = findViewById(R.id.tv_shape);
        }
    }
}
