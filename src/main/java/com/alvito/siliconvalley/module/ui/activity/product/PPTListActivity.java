/*
 * Shows a list through `PPTAdapter` inside the shared refresh/status layout. `initData` fills the
 * adapter with three empty strings, so the list gets three rows whose appearance is decided by the
 * adapter.
 */
package com.alvito.siliconvalley.module.ui.activity.product;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.ui.adapter.PPTAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PPTListActivity extends AppActivity {
    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private PPTAdapter adapter;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the PDF list, so the ids looked up in `initView` must exist in
        // that layout.
        return R.layout.activity_pdf_list;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new PPTAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        List<String> list = new ArrayList<>();

        // Three identical empty entries make three rows; change the loop bound to change the row
        // count.
        for (int i = 0; i < 3; ++i) {
            list.add("");
        }

        adapter.setData(list);
    }
}
