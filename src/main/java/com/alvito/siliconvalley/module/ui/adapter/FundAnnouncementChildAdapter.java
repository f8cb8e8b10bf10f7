/*
 * Lists the announcements nested under one row of FundAnnouncementAdapter, showing a title and a
 * formatted date for each entry and reporting taps by position. The listener is called without a
 * null check, so it must be set before any row can be tapped. FundAnnouncementAdapter sets it
 * right after creating each instance.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.FundAnnouncementEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;

/**
 *    func : 公告中子公告的列表
 */
public final class FundAnnouncementChildAdapter extends AppAdapter<FundAnnouncementEntry> {

    private OnItemAllDetailsListener onItemAllDetailsListener;
    private int type;

    public FundAnnouncementChildAdapter(Context context) {
        super(context);
    }

    public FundAnnouncementChildAdapter setType(int type) {
        this.type = type;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTitle;
        private TextView tvTime;

        private ViewHolder() {
            super(R.layout.item_notice_child);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FundAnnouncementEntry entry = getItem(position);
            // A null or empty announcement title falls back to the product name.
            tvTitle.setText(TextUtils.isEmpty(entry.getAnnouncementTitle()) ?
                    entry.getPrdName() : entry.getAnnouncementTitle());
            // Any text written by setTextDate is replaced by the setText call below, so the
            // DateUtils result is what the row finally shows.
            TextWatcherUtils.setTextDate(tvTime, entry.getDraftTime());
            tvTime.setText(DateUtils.getTimeByTimeForYYYYMMDD(entry.getDraftTime()));

            // Passes out the position captured at bind time; the parent adapter turns it into the
            // entry's id.
            itemView.setOnClickListener(v -> {
                onItemAllDetailsListener.onClick(position);
            });
        }

        private void initView() {
            tvTitle = findViewById(R.id.tv_title);
            tvTime = findViewById(R.id.tv_time);
        }
    }

    /**
     * Returns this so that creating the adapter and wiring the listener can be chained.
     */
    public FundAnnouncementChildAdapter setOnItemAllDetailsListener(OnItemAllDetailsListener onItemAllDetailsListener) {
        this.onItemAllDetailsListener = onItemAllDetailsListener;
        return this;
    }

    public interface OnItemAllDetailsListener {

        void onClick(int position);

    }

}
