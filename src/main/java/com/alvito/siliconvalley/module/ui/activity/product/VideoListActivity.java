/*
 * Shows a list of videos in a RecyclerView driven by VideoAdapter, reusing the PDF list layout for
 * its title bar, refresh and status containers.
 */
package com.alvito.siliconvalley.module.ui.activity.product;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.ui.adapter.VideoAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 视频列表
 */
public class VideoListActivity extends AppActivity {

    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Reuses the PDF list screen's layout, so the ids bound in initView come from that file.
        return R.layout.activity_pdf_list;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        // Created with the activity context and set on the list before initData supplies any rows.
        adapter = new VideoAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Fills the adapter with three items of empty text, so the list draws three rows; no
        // request is made here.
        List<String> list = new ArrayList<>();
        list.add("");
        list.add("");
        list.add("");
        adapter.setData(list);
    }
}
