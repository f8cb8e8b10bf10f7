/*
 * Shows a list through `PdfListAdapter` inside a refresh/status layout. `initView` must run before
 * `initData`, because it creates the adapter that `initData` fills with three empty strings.
 */
package com.alvito.siliconvalley.module.ui.activity.product;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.ui.adapter.PdfListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PdfListActivity extends AppActivity {
    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private PdfListAdapter adapter;

    @Override
    protected int getLayoutId() {
        // The ids `title`, `refresh_layout`, `status_layout` and `recycler_view` are looked up in
        // this layout.
        return R.layout.activity_pdf_list;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new PdfListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();

        // Builds three empty-string items, giving the adapter exactly three rows to bind.
        for (int i = 0; i < 3; ++i) {
            list.add("");
        }

        adapter.setData(list);
    }
}
