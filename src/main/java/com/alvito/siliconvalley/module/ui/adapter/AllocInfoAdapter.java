/*
 * Binds fund allocation rows: each row shows an allocation date, a ratio (or "/" when the ratio is
 * missing or empty) and an amount cut to two decimals and shown with thousands separators. Binding
 * runs inside a try block, so a bad amount blanks the amount cell instead of failing the whole
 * list.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.shape.view.ShapeTextView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.AllocInfoEntry;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AllocInfoAdapter extends AppAdapter<AllocInfoEntry> {

    public AllocInfoAdapter(Context context) {
        super(context);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AllocInfoAdapter.ViewHolder();
    }
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{
        private TextView tvItemDate,tvItemAmount,tvItemRatio;
        private ShapeTextView tvShape;
        private ViewHolder() {
            super(R.layout.item_fund_alloc_info);
            initView();
        }

        @Override
        public void onBindView(int i) {
            AllocInfoEntry item = getItem(i);
            // An exception stops binding at the failing step, so the views after it keep whatever
            // they showed before; a failed amount leaves its cell blank.
            try {
                tvItemDate.setText(item.getAllocDate());
                // A null or empty ratio shows "/" so the cell is never left blank.
                if (item.getAllocRatio() != null && !item.getAllocRatio().isEmpty()) {
                    tvItemRatio.setText(item.getAllocRatio());
                } else {
                    tvItemRatio.setText("/");
                }
                // The pattern groups thousands with commas and always prints two decimals, so
                // 1234.5 is shown as "1,234.50".
                DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
                // ROUND_DOWN truncates toward zero rather than rounding, so 1234.567 becomes
                // 1234.56 ("1,234.56") and -1.239 becomes -1.23; a value the BigDecimal
                // constructor rejects throws and is caught below.
                BigDecimal num = new BigDecimal(item.getAllocAmount()).setScale(2, BigDecimal.ROUND_DOWN);
                tvItemAmount.setText(decimalFormat.format(num));
            } catch (Exception e) {
                tvItemAmount.setText("");
                e.printStackTrace();
            }

        }

        private void initView() {
            tvItemDate = (TextView) findViewById(R.id.tvItemDate);
            tvItemAmount = (TextView) findViewById(R.id.tvItemAmount);
            tvItemRatio = (TextView) findViewById(R.id.tvItemRatio);
        }
    }
}
