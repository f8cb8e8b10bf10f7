/*
 * Binds NewsEntry items to item_news_two rows that hold a ShapeImageView cover, a title and a
 * release time. Each holder looks up its views once, and onBindView fills them for each position.
 * A tap anywhere on the row sends the bound position to the listener from setOnItemsClickListener.
 * The tap is ignored while no listener is set.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeImageView;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.NewsEntry;

public class NewsListAdapter extends AppAdapter<NewsEntry> {
    private OnItemsClickListener onItemsClickListener;

    public NewsListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NewsListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    /**
     * This can be called before or after rows are bound, because the click handler reads the field
     * only when a tap happens.
     */
    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter<NewsEntry>.ViewHolder {

        private ShapeImageView imageCover;
        private TextView tvTitle;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_news_two);
            initView();
        }

        @Override
        public void onBindView(int position) {
            NewsEntry entry = getItem(position);
            tvTitle.setText(entry.getTitle());
            tvTime.setText(entry.getReleaseTimeShow());
            GlideUtils.setImageUrl(getContext(), imageCover, entry.getTitleImgId());
            // The whole row view is the click target. The lambda captures this bind's position and
            // is replaced on every rebind, so a recycled row never reports an old index.
            itemView.setOnClickListener(view -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position );
                }
            });
        }

        private void initView() {
            imageCover = (ShapeImageView) findViewById(R.id.image_cover);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvTime = (TextView) findViewById(R.id.tv_time);
        }
    }

}
