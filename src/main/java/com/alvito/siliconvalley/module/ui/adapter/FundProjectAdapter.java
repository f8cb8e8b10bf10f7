/*
 * Lists invested projects, showing each project's company name, its investment date as received,
 * and its initial investment amount with a 万元 suffix. Rows take no clicks, and the adapter keeps
 * no state.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.InvestProjectEntry;

public class FundProjectAdapter extends AppAdapter<InvestProjectEntry> {

    public FundProjectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvCompanyName;
        private TextView tvTime;
        private TextView tvAmount;

        public ViewHolder() {
            super(R.layout.item_fund_project);
            initView();
        }

        @Override
        public void onBindView(int position) {
            InvestProjectEntry item = getItem(position);
            tvCompanyName.setText(item.getBeInvestedName());
            // The date string is shown exactly as received, without DateUtils formatting.
            tvTime.setText(item.getInvestDate());
            // Built by string concatenation with no unit conversion, so 500 shows as 500万元 and a
            // null value shows as null万元.
            tvAmount.setText(item.getInitialInvestmentAmt() + "万元");
        }

        private void initView() {
            tvCompanyName = findViewById(R.id.tv_company_name);
            tvTime = findViewById(R.id.tv_time);
            tvAmount = findViewById(R.id.tv_amount);
        }
    }


}
