/*
 * Shows to-do records as a paged list, 20 per page, loaded from waitToDoneRecord/myList, and opens
 * a review screen for a tapped row. The page field is shared state: onResume and pull-to-refresh
 * reset it to 1, load-more increments it, and getList reads it to build the URL and to choose
 * between replacing and appending rows. A failed load-more steps page back, so the next attempt
 * asks for the same page. Empty and content states go through the StatusLayout that
 * getStatusLayout returns.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.StatusAction;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.todo.ToDoEntry;
import com.alvito.siliconvalley.module.ui.activity.change.ExaminationAssetsProofActivity;
import com.alvito.siliconvalley.module.ui.activity.change.OrdinaryChangeMajorToExamineActivity;
import com.alvito.siliconvalley.module.ui.activity.report.EvaluationReportToExamineActivity;
import com.alvito.siliconvalley.module.ui.adapter.ToDoListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class ToDoListActivity extends AppActivity implements StatusAction {
    private TitleBar title;
    private SmartRefreshLayout refresh;
    private StatusLayout status;
    private RecyclerView recy;
    private ToDoListAdapter adapter;
    /**
     * 1-based number of the page last requested. The refresh listeners, onResume and the request
     * callback all read and change it.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_list;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        refresh = findViewById(R.id.refresh_layout);
        status = findViewById(R.id.status_layout);
        recy = findViewById(R.id.recycler_view);
        adapter = new ToDoListAdapter(this);
        recy.setAdapter(adapter);
        // Picks the review screen by the item's type: "1" and "2" each open their own screen, and
        // the assets proof screen also gets 0 as an extra argument. Any other value opens the
        // evaluation report screen. Every branch passes the item's id.
        adapter.setOnItemsClickListener(position -> {
            String type = adapter.getItem(position).getType();
            if (type.equals("1")) {
                OrdinaryChangeMajorToExamineActivity.start(this,adapter.getItem(position).getId());
            } else if (type.equals("2")) {
                ExaminationAssetsProofActivity.start(this,adapter.getItem(position).getId(),0);
            } else {
                EvaluationReportToExamineActivity.start(this,adapter.getItem(position).getId());
            }
        });
    }

    @Override
    protected void initData() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request is sent; onFail undoes it if the request fails.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, and onSucceed then clears the rows that
        // were shown before.
        page = 1;
        getList();
    }

    @Override
    public void onRightClick(View v) {
        EvaluationReportToExamineActivity.start(this,"20210920204653828049667");
    }

    private void getList() {
        EasyHttp.get(this)
                .api("waitToDoneRecord/myList?pageSize=20&pageNum=" + page)
                .request(new HttpCallback<HttpData<CommBaseEntry<ToDoEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<ToDoEntry>> data) {
                        super.onSucceed(data);
                        // Page 1 replaces the rows and later pages append. For example, a refresh
                        // with 30 rows on screen clears them and then adds at most 20.
                        if (page == 1)
                            adapter.clearData();
                        adapter.addData(data.getData().getList());
                        // The empty state appears only when the adapter holds no rows after the
                        // merge. A later page that returns nothing keeps the earlier rows on
                        // screen.
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Undoes the load-more increment so a retry fetches the same page; page 1
                        // never drops below 1.
                        if (page > 1)
                            page--;
                        if (adapter.getCount() == 0)
                            showEmpty();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so calling both finish
                        // methods stops whichever indicator is spinning.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return status;
    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }
}
