/*
 * Shows attachment thumbnails and supports drag reordering and swipe removal through the
 * ItemTouchHelperAdapter callbacks, which change the backing list and notify the RecyclerView. In
 * status 0, 3 or 6, the last item whose id is "updata" acts as an upload placeholder, and the
 * other items show a delete icon only when isModify is true. In any other status, every item is
 * shown read-only. Taps report the item's position at tap time to the listener set through
 * setOnItemClickListener.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.FileNameUtils;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.AssetsDetailBean;

import java.util.Collections;

import tech.oom.idealrecorder.utils.Log;

public class AssetsAdapter extends AppAdapter<AssetsDetailBean> implements SimpleItemTouchHelperCallback.ItemTouchHelperAdapter {
    /**
     * Kept so that each GlideUtils call in the holder can be given the context.
     */
    Context context;
    private OnItemsClickListener onItemClickListener;
    /**
     * Read on every bind; only the values 0, 3 and 6 enable the upload placeholder and the
     * isModify check.
     */
    private int status;
    /**
     * Defaults to false with the one-argument constructor, so delete icons stay hidden unless the
     * two-argument form passes true.
     */
    boolean isModify;

    public AssetsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public AssetsAdapter(Context context, boolean isModify) {
        super(context);
        this.context = context;
        this.isModify = isModify;
    }

    /**
     * Returns this so it can be chained after the constructor. It does not notify the list, so it
     * must be set before the data is shown, or the list refreshed afterwards.
     */
    public AssetsAdapter setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public void onItemMove(RecyclerView.ViewHolder itemViewHolder1, RecyclerView.ViewHolder itemViewHolder2) {
        int fromPosition = itemViewHolder1.getBindingAdapterPosition();
        int toPosition = itemViewHolder2.getBindingAdapterPosition();
        if (fromPosition < getData().size() && toPosition < getData().size()) {
            // 更换实际的数据
            // 这部分处理是需要我们自己更换List列表的数据
            Collections.swap(getData(), fromPosition, toPosition);
            // 更新RecyclerView
            notifyItemMoved(fromPosition, toPosition);
            Log.i("QAQ", "onItemMove: " + fromPosition + "  " + toPosition);
        }
        // The dragged view's scale is reset after every move callback, whether or not a swap took
        // place.
        onItemClear(itemViewHolder1);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder itemViewHolder) {
        int fromPosition = itemViewHolder.getBindingAdapterPosition();
        getData().remove(fromPosition);
        // 更新RecyclerView
        notifyItemRemoved(fromPosition);
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder itemViewHolder) {
        itemViewHolder.itemView.setScaleX(1.2f);
        itemViewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder itemViewHolder) {
        itemViewHolder.itemView.setScaleX(1.0f);
        itemViewHolder.itemView.setScaleY(1.0f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ImageView ivImage;
        private ImageView ivClear;

        private ViewHolder() {
            super(R.layout.item_assets);
            initView();
        }

        @Override
        public void onBindView(int position) {
            AssetsDetailBean assetsBean = getItem(position);
            // In these statuses the list may end with an upload entry and may offer deletion.
            if (status == 0 || status == 3 || status == 6) {
                // The placeholder is recognised only when it is the last item and its id is
                // "updata"; it shows the upload icon and can never be deleted.
                if (position == getCount() - 1 && "updata".equals(assetsBean.getId())) {
                    GlideUtils.setImageUrl(context, ivImage, R.mipmap.uploadicon);
                    ivClear.setVisibility(View.GONE);
                } else {
                    // The delete icon is visible only when the adapter was built with isModify set
                    // to true.
                    if (!isModify) {
                        ivClear.setVisibility(View.GONE);
                    } else {
                        ivClear.setVisibility(View.VISIBLE);
                    }
                    // When FileNameUtils.getUrl returns "pdf" for the path, a fixed PDF icon is
                    // shown instead of loading the file.
                    if ("pdf".equals(FileNameUtils.getUrl(assetsBean.getPath()))) {
                        GlideUtils.setImageUrl(context, ivImage, R.mipmap.icon_pdf);
                    } else {
                        // Remote and local paths both go through the same GlideUtils call with the
                        // raw path.
                        if (assetsBean.getPath().startsWith("http")) {
                            GlideUtils.setImageUrl(context, ivImage, assetsBean.getPath());
                        } else {
                            GlideUtils.setImageUrl(context, ivImage, assetsBean.getPath());
                        }
                    }
                }
            } else {
                // Other statuses never show the delete icon or treat any item as the upload
                // placeholder.
                ivClear.setVisibility(View.GONE);
                if ("pdf".equals(FileNameUtils.getUrl(assetsBean.getPath()))) {
                    GlideUtils.setImageUrl(context, ivImage, R.mipmap.icon_pdf);
                } else {
                    if (assetsBean.getPath().startsWith("http")) {
                        GlideUtils.setImageUrl(context, ivImage, assetsBean.getPath());
                    } else {
                        GlideUtils.setImageUrl(context, ivImage, assetsBean.getPath());
                    }
                }
            }
            // Reports the current adapter position to the listener given through
            // setOnItemClickListener. That listener has to be set before the first tap.
            itemView.setOnClickListener(view -> {
                // The position is read at tap time rather than bind time, so it reflects any swaps
                // or removals made since the row was bound; a holder that is no longer bound
                // reports NO_POSITION and is ignored.
                int currentPosition = getBindingAdapterPosition();
                if (currentPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClickListener.onClick(currentPosition);
            });
        }

        private void initView() {
            ivImage = findViewById(R.id.iv_image);
            ivClear = findViewById(R.id.iv_delete);
        }
    }

    public void setOnItemClickListener(OnItemsClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
