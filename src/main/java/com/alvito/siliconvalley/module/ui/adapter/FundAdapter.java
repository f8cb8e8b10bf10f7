/*
 * Lists FundAnnouncementEntry rows with product name, fund scale, starting amount and a status
 * label. A tap on the row layout is forwarded to the listener given to setOnItemClickListener,
 * together with the bound position.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.module.entry.FundAnnouncementEntry;

public class FundAdapter extends AppAdapter<FundAnnouncementEntry> {

    public FundAdapter(Context context) {
        super(context);
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private RelativeLayout ryItem;
        private TextView title,tvQt,tvStatusText,tvJjgm;
        private View viewLine;

        ViewHolder() {
            super(R.layout.item_fund);
            initView();
        }

        @Override
        public void onBindView(final int position) {
            FundAnnouncementEntry item = getItem(position);

            title.setText(item.getPrdName());
            // An empty or null scale shows the label with nothing after it.
            tvJjgm.setText("基金规模："+(TextUtils.isEmpty(item.getRaisedShare())?"":item.getRaisedShare()));
            // The listener field is read at tap time, not at bind time, so it may be set after the
            // rows are bound.
            ryItem.setOnClickListener(v -> onItemClickListener.onClick(position));
          
            tvQt.setText("起投金额："+item.getStartShare());

            // Status codes "1", "2" and "3" map to labels. Null or any other code leaves the label
            // empty.
            tvStatusText.setText("");
            if (item.getPrdStatus()!=null){
                switch (item.getPrdStatus()){
                    case "1":
                        tvStatusText.setText("募集中");
                        break;
                    case "2":
                        tvStatusText.setText("未开始");
                        break;
                    case "3":
                        tvStatusText.setText("已结束");
                        break;
                }
            }
        }

        /**
         * Called from the constructor, so every view field is found before the first onBindView.
         */
        private void initView() {
            ryItem = findViewById(R.id.ry_item);
            title = findViewById(R.id.title);
            tvStatusText = findViewById(R.id.tv_status_text);
            tvQt = findViewById(R.id.tv_qt);
            viewLine = findViewById(R.id.view_line);
            tvJjgm = findViewById(R.id.tv_jjgm);

        }
    }

    public void setOnItemClickListener(OnItemsClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * One listener is shared by all rows of this adapter.
     */
    private OnItemsClickListener onItemClickListener;

}
