/*
 * Shows announcement rows whose tap behaviour depends on the mode set through setType. In mode 0,
 * a tap expands or collapses a nested list under the row. It also requests that row's
 * announcements by product name and fills a per-row FundAnnouncementChildAdapter with them. In
 * mode 1, a tap only reports the row's position. Taps on nested rows report the nested entry's id
 * through the same listener, so the listener must be set before any such tap. The hosting Context
 * must be both a LifecycleOwner and an OnHttpListener for the request to start.
 */
package com.alvito.siliconvalley.module.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.ToastAction;
import com.alvito.siliconvalley.common.app.AppAdapter;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundAnnouncementInfoListByPrdNamApi;
import com.alvito.siliconvalley.module.entry.FundAnnouncementEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;

import java.util.List;

/**
 * 公告
 */
public final class FundAnnouncementAdapter extends AppAdapter<FundAnnouncementEntry> implements ToastAction {

    /**
     * Stays 0 unless setType is called, so expand-and-fetch is the default; values other than 0
     * and 1 make a row tap do nothing.
     */
    private int type;   //判断基金里面的公告还是公告本身
    /**
     * Shared by every row and every nested list, and used without a null check.
     */
    private OnItemAllDetailsListener onItemAllDetailsListener;

    public FundAnnouncementAdapter(Context context) {
        super(context);
    }

    /**
     * Returns this for chaining. The field is read inside the click listener at tap time, so a
     * change also applies to rows that are already bound.
     */
    public FundAnnouncementAdapter setType(int type) {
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
        private ImageView img;
        private RecyclerView childRecycleview;
        private TextView tvTime;
        private FundAnnouncementChildAdapter childAdapter;
        /**
         * Expanded state belongs to this holder, not to the item, so it goes back to collapsed on
         * every bind.
         */
        boolean isShow = false;

        private ViewHolder() {
            super(R.layout.item_notice_head);
            initView();
        }

        @Override
        public void onBindView(int position) {
            FundAnnouncementEntry fundAnnouncementEntry = getItem(position);
            // TextUtils.isEmpty treats null and the empty string alike, so either one falls back
            // to the product name.
            tvTitle.setText(TextUtils.isEmpty(fundAnnouncementEntry.getAnnouncementTitle()) ?
                    fundAnnouncementEntry.getPrdName() : fundAnnouncementEntry.getAnnouncementTitle());

            // Hiding the view explicitly keeps a recycled row from showing the previous item's
            // date.
            if (TextUtils.isEmpty(fundAnnouncementEntry.getDraftTime())) {
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(DateUtils.getTimeByTimeForYYYYMMDD(fundAnnouncementEntry.getDraftTime()));
            }

            // The position and entry are captured at bind time, so the tap acts on the item that
            // was shown when the row was bound.
            itemView.setOnClickListener(v -> {
                if (type == 0) {
                    if (isShow) {
                        isShow = false;
                        childRecycleview.setVisibility(View.GONE);
                    } else {
                        isShow = true;
                        childRecycleview.setVisibility(View.VISIBLE);
                    }
                    // Runs on every tap, including a collapse. Each expand therefore issues a
                    // fresh request, and a successful response replaces the nested list.
                    childData(fundAnnouncementEntry.getPrdName());
                } else if (type == 1) {
                    onItemAllDetailsListener.onClick(position);
                }
            });

            //创建并设置基金中公告的子列表
            isShow = false;
            childRecycleview.setVisibility(View.GONE);
            // A new nested adapter on every bind means a recycled row never shows the previous
            // item's announcements. The list stays empty until a tap's request succeeds.
            childAdapter = new FundAnnouncementChildAdapter(getContext());
            childRecycleview.setAdapter(childAdapter);
            // The nested position is turned into that entry's id before reaching the outer
            // listener, so callers receive onChildClick with an id rather than a position.
            childAdapter.setOnItemAllDetailsListener(position12 ->
                    onItemAllDetailsListener.onChildClick(childAdapter.getItem(position12).getId()));
        }

        private void initView() {
            tvTitle = findViewById(R.id.tv_title);

            childRecycleview = findViewById(R.id.child_recycleview);
            // The layout manager is set once per holder, while the nested adapter is replaced on
            // each bind.
            childRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));

            tvTime = findViewById(R.id.tv_time);
            img = findViewById(R.id.img);
        }

        private void childData(String name) {
            // Captured now so the response fills the nested adapter that was current when the tap
            // happened, even if the holder has been rebound since.
            final FundAnnouncementChildAdapter adapter = childAdapter;
            // Both casts throw ClassCastException unless the adapter's Context implements
            // LifecycleOwner and OnHttpListener.
            EasyHttp.get((LifecycleOwner) getContext())
                    .api(new PrifundAnnouncementInfoListByPrdNamApi().setName(name))
                    .request(new HttpCallback<HttpData<List<FundAnnouncementEntry>>>((OnHttpListener) getContext()) {
                        @Override
                        public void onSucceed(HttpData<List<FundAnnouncementEntry>> data) {
                            List<FundAnnouncementEntry> listData = data.getData();
                            // An empty result leaves the nested list as it was and only shows the
                            // 暂无公告 toast.
                            if (listData.size() > 0) {
                                adapter.setData(listData);
                            } else {
                                toast("暂无公告");
                            }
                        }
                    });
        }
    }

    public FundAnnouncementAdapter setOnItemAllDetailsListener(OnItemAllDetailsListener onItemAllDetailsListener) {
        this.onItemAllDetailsListener = onItemAllDetailsListener;
        return this;
    }

    /**
     * Reports an outer row tap in mode 1 as a position in this adapter, and a nested row tap as
     * the nested entry's id.
     */
    public interface OnItemAllDetailsListener {

        void onClick(int position);

        void onChildClick(String childId);
    }

}
