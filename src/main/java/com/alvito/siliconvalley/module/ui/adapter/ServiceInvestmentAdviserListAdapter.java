/*
 * Shows ServiceInvestmentAdviserEntry items in item_service_investment_adviser_list rows: a
 * rounded head image, the name and the adviser code. Each holder caches its views when it is
 * created. onBindView loads the head image through GlideUtils together with a default avatar
 * resource, then sets a row tap handler that forwards the position to onItemsClickListener.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.widget.view.RoundAngleImageView;

public class ServiceInvestmentAdviserListAdapter extends AppAdapter<ServiceInvestmentAdviserEntry> {
    public OnItemsClickListener onItemsClickListener;

    public ServiceInvestmentAdviserListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ServiceInvestmentAdviserListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    /**
     * Returns the adapter itself, so the call can be chained right after the constructor.
     */
    public ServiceInvestmentAdviserListAdapter setOnItemsClickListener(OnItemsClickListener listener) {
        this.onItemsClickListener=listener;
        return this;
    }

    private final class ViewHolder extends AppAdapter<ServiceInvestmentAdviserEntry>.ViewHolder {
        private RoundAngleImageView imgHead;
        private TextView tvName;
        private TextView tvNo;

        private ViewHolder() {
            super(R.layout.item_service_investment_adviser_list);
            initView();
        }

        @Override
        public void onBindView(int position) {
            ServiceInvestmentAdviserEntry entry = getItem(position);
            // R.mipmap.avatar_defult is passed to GlideUtils alongside the URL as the default
            // avatar for this load.
            GlideUtils.setImageUrl(getContext(), imgHead, entry.getHeadImg(), R.mipmap.avatar_defult);
            tvName.setText(entry.getName());
            tvNo.setText(entry.getConsolerCode());
            // A tap sends the position of this bind to onItemsClickListener, which is read at tap
            // time. The field is public, so callers can also assign it without the setter.
            itemView.setOnClickListener(view -> onItemsClickListener.onClick(position));
        }

        private void initView() {
            imgHead = (RoundAngleImageView) findViewById(R.id.img_head);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvNo = (TextView) findViewById(R.id.tv_no);
        }


    }

 }
