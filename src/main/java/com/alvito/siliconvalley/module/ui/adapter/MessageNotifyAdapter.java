/*
 * Lists notification messages with a title, send time, content and a red dot marker. The views are
 * found in field initializers, once per holder, after the superclass constructor has set the
 * layout. Binding only copies the entry's values into them.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.MessageEntry;

public final class MessageNotifyAdapter extends AppAdapter<MessageEntry> {
    public MessageNotifyAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvDate = findViewById(R.id.tvDate);
        ShapeRelativeLayout reddot = findViewById(R.id.reddot);
        TextView tvContent = findViewById(R.id.tvContent);
        private ViewHolder() {
            super(R.layout.item_message_notify);
        }

        @Override
        public void onBindView(int position) {
            MessageEntry item = getItem(position);
            // The dot is shown only when getIsRead() equals 1; any other value, such as 0, hides
            // it.
            reddot.setVisibility(item.getIsRead() == 1 ? View.VISIBLE : View.GONE);
            tvTitle.setText(item.getTitle());
            tvDate.setText(item.getSendTime());
            tvContent.setText(item.getContent());
        }
    }
}
