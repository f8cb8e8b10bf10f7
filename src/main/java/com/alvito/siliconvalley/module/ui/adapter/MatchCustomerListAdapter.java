/*
 * Lists matched users with an avatar, a name and a label that is either a fixed
 * professional-investor text or the user's risk level info. The view fields are set in field
 * initializers. Java runs these after the superclass constructor has received the layout, so each
 * lookup happens once per holder.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.MatchUserEntry;
import com.alvito.widget.view.RoundAngleImageView;

public class MatchCustomerListAdapter extends AppAdapter<MatchUserEntry> {
    public MatchCustomerListAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        RoundAngleImageView imgHead = findViewById(R.id.img_head);
        TextView tvName = findViewById(R.id.tvName);
        TextView tvPrice = findViewById(R.id.tvPrice);

        private ViewHolder() {
            super(R.layout.item_match_customer_list);
        }

        @Override
        public void onBindView(int position) {
            MatchUserEntry item = getItem(position);

            GlideUtils.setImageUrl(getContext(), imgHead, item.getHeadImg(), R.mipmap.avatar_defult); // 头像
            tvName.setText(item.getName());
            // Investor type "3" is tested as "3".equals(...), so a null type falls through to the
            // risk level text instead of throwing.
            tvPrice.setText("3".equals(item.getInvestorType()) ? "专业投资者" : item.getRiskLevelInfo());

        }
    }
}
