/*
 * Lists to-do entries as cards showing an avatar, a name, the content with its creation date, and
 * the audit status hint, and reports card taps by position to a listener the caller sets through
 * the chaining setter.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.lihang.ShadowLayout;
import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.listener.OnItemsClickListener;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.module.entry.todo.ToDoEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.RoundAngleImageView;

public final class ToDoListAdapter extends AppAdapter<ToDoEntry> {

    public ToDoListAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ToDoListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ToDoListAdapter.ViewHolder();
    }
    /**
     * Set through setOnItemsClickListener, which returns the adapter so the call can be chained
     * after construction; it receives the tapped row's position.
     */
    public OnItemsClickListener onItemsClickListener;
    public ToDoListAdapter setOnItemsClickListener(OnItemsClickListener onItemsClickListener) {
        this.onItemsClickListener = onItemsClickListener;
        return this;
    }

    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private RoundAngleImageView userHead;//头像
        private ShapeTextView tvStatus;
        private TextView tvUserName;//用户名称
        private TextView tvDesc;//描述
        private ShadowLayout ll;

        private ViewHolder() {
            super(R.layout.item_to_do_list);
            initView();
        }

        @Override
        public void onBindView(int position) {
            ToDoEntry item = getItem(position);
            // Loads the entry's head image URL into the round avatar through GlideUtils, with
            // avatar_defult passed as the default image.
            GlideUtils.setImageUrl(getContext(), userHead, item.getHeadImg(), R.mipmap.avatar_defult);
            tvUserName.setText(item.getName());
            // Joins the content and the formatted creation date with a pipe, e.g. "Contract review
            // | " followed by the date string from DateUtils.
            tvDesc.setText(item.getContent()+" | "+ DateUtils.getTimeByTimeForYYYYMMDD(item.getCreateDateTime()));
            tvStatus.setText(item.getAuditStatusHint());
            // The listener is replaced on every bind and captures the position being bound, so a
            // tap reports that position to onItemsClickListener.
            ll.setOnClickListener(view -> {
                onItemsClickListener.onClick(position);
            });
        }

        private void initView() {
            userHead = findViewById(R.id.user_head);
            tvStatus = findViewById(R.id.tv_status);
            tvUserName = findViewById(R.id.tv_user_name);
            tvDesc = findViewById(R.id.tv_desc);
            ll = findViewById(R.id.ll);
        }
    }

}
