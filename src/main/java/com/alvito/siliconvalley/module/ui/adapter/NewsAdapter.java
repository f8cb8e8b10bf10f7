/*
 * Binds NewsEntry items to item_news rows that show a cover image, a title and a release-time
 * text. Each holder caches its views once, when it is created. onBindView fills those views and
 * sets a click handler on the ShadowLayout wrapper. The handler reports the row position to the
 * listener given through setOnItemsClickListener, and taps do nothing while no listener is set.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.NewsEntry;

public class NewsAdapter extends AppAdapter<NewsEntry> {
    /**
     * The handler reads this field when a tap happens, not when the row is bound, so a listener
     * set after binding still receives later taps.
     */
    private OnItemsClickListener onItemsClickListener;

    public NewsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder();
    }

    public void setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
    }

    private final class ViewHolder extends AppAdapter<NewsEntry>.ViewHolder {

        private ImageView imageCover;
        private TextView tvTitle;
        private TextView tvDesc;
        private ShadowLayout sl;

        private ViewHolder() {
            super(R.layout.item_news);
            initView();
        }

        @Override
        public void onBindView(int position) {
            NewsEntry entry = getItem(position);
            GlideUtils.setImageUrl(getContext(), imageCover, entry.getTitleImgId());
            // Logs the cover image id under the EasyHttp tag on every bind.
            Log.d("EasyHttp", "onBindView: "+entry.getTitleImgId() );
            tvTitle.setText(entry.getTitle());
            tvDesc.setText(entry.getReleaseTimeShow());
            // The lambda captures the position of this bind and is replaced on each rebind, so a
            // recycled row reports its new position.
            sl.setOnClickListener(view -> {
                if (onItemsClickListener != null) {
                    onItemsClickListener.onClick(position );
                }
            });
        }

        private void initView() {
            imageCover = (ImageView) findViewById(R.id.image_cover);
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvDesc = (TextView) findViewById(R.id.tv_desc);
            sl = (ShadowLayout) findViewById(R.id.sl);
        }
    }

}
