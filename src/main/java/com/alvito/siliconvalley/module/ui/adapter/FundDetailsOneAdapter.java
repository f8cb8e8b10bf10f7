/*
 * Lists allocation records. Each row shows a formatted allocation date, the amount exactly as
 * received, and a status label chosen from the record's allocation flag. The adapter keeps no
 * state of its own and handles no taps.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.FenPeiEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;

/**
 * 分配记录（分红、减资）
 */
public final class FundDetailsOneAdapter extends AppAdapter<FenPeiEntry.PrifundInvestorAssetsAssignDTOList> {

    public FundDetailsOneAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTime;
        private TextView tvMoney;
        private TextView tvStatus;

        private ViewHolder() {
            super(R.layout.item_fund_details);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FenPeiEntry.PrifundInvestorAssetsAssignDTOList myFundEntry = getItem(position);
            // Only the date goes through DateUtils; the amount on the next line is shown
            // unchanged.
            tvTime.setText(DateUtils.getTimeByTimeForYYYYMMDD(myFundEntry.getAllocationDate()));
            tvMoney.setText(myFundEntry.getAllocationAmt());
            // Flag "1" shows 分红 in red and "2" shows 减资 in teal. Any other value clears the status
            // text.
            if ("1".equals(myFundEntry.getAllocationFlag())) {
                tvStatus.setText("分红");
                tvStatus.setTextColor(Color.parseColor("#EE5353"));
            } else if ("2".equals(myFundEntry.getAllocationFlag())) {
                tvStatus.setText("减资");
                tvStatus.setTextColor(Color.parseColor("#006F73"));
            } else {
                // On a recycled row, the text colour stays as the previous item set it, which has
                // no visible effect while the text is empty.
                tvStatus.setText("");
            }
        }

        private void initView() {
            tvTime = findViewById(R.id.tv_time);
            tvMoney = findViewById(R.id.tv_money);
            tvStatus = findViewById(R.id.tv_status);
        }
    }
}
