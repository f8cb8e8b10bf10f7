/*
 * Binds a list of fund disclosure entries into rows that show each fund's full name in a title
 * view. The holder looks up the title, an image and a nested list view once, when it is built, and
 * each bind sets only the title. A listener for item and child clicks can be stored through the
 * setter.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.module.entry.DisclosureDataEntry;
import com.alvito.siliconvalley.module.entry.FundDisclosureInfoEntry;

public final class InformationAdapter extends AppAdapter<FundDisclosureInfoEntry> {
    public InformationAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {
        private TextView tvTitle;
        ImageView img;
        RecyclerView recyclerView;

        private ViewHolder() {
            // initView runs after the superclass has been given the row layout, so each view is
            // looked up once per holder rather than on every bind.
            super(R.layout.item_notice_head);
            initView();
        }

        @Override
        public void onBindView(int position) {
            // getItem returns the entry at this adapter position; only its fund full name is
            // copied into the row.
            FundDisclosureInfoEntry item = getItem(position);
            tvTitle.setText(item.getFundFullName());
        }

        private void initView() {
            tvTitle = findViewById(R.id.tv_title);
            recyclerView = findViewById(R.id.child_recycleview);
            img = findViewById(R.id.img);
        }
    }

    /**
     * Callback contract for this list: onClick receives an int, and onChildClick receives one
     * disclosure data entry.
     */
    public interface OnItemAllDetailsListener {
        //点击事件
        void onClick(int itemEntry);
        void onChildClick(DisclosureDataEntry itemEntry);
    }

    /**
     * Stays null until setOnItemAllDetailsListener is called, and each later call replaces it.
     */
    private OnItemAllDetailsListener onItemAllDetailsListener;

    public void setOnItemAllDetailsListener(OnItemAllDetailsListener onItemAllDetailsListener) {
        this.onItemAllDetailsListener = onItemAllDetailsListener;
    }

}
