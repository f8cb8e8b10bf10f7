/*
 * Lists notification messages page by page with pull-to-refresh and load-more, reporting the list
 * state through StatusAction. initData shows the loading state and fetches the first page; after
 * that, refresh resets the page counter to 1 and load-more advances it, and both call loadData.
 * Each response replaces the adapter's data on page 1 and appends on later pages, and each item
 * whose isRead is 1 triggers its own read request.
 */
package com.alvito.siliconvalley.module.ui.activity.message;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.StatusAction;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.user.UserMessageApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.MessageEntry;
import com.alvito.siliconvalley.module.ui.adapter.MessageNotifyAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 通知
 */
public class MessageNotifyActivity extends AppActivity implements StatusAction {
    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;

    private MessageNotifyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notify;
    }

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The adapter is created here because initData's first load fills it.
        adapter = new MessageNotifyAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showLoading();
        loadData();

        // Both gestures share the page counter that loadData reads, so it must be updated before
        // each call.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                loadData();
            }
        });
    }

    private void loadData() {
        EasyHttp.get(this)
                .api(new UserMessageApi().setPageSize(size).setPageNum(page))
                .request(new HttpCallback<HttpData<CommBaseEntry<MessageEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<MessageEntry>> result) {
                        // A total of 0 on page 1 clears the list, so a refresh that returns
                        // nothing empties it; on later pages an empty result keeps what is already
                        // shown.
                        if (result != null) {
                            if (result.getData().getTotal() >= 1) {
                                for (MessageEntry bean : result.getData().getList()) {
                                    // Every item whose isRead equals 1 fires its own read call, so
                                    // a page of n such items sends n extra requests.
                                    if (bean.getIsRead() == 1) {
                                        read(bean.getId());
                                    }
                                }
                                if (page == 1) adapter.setData(result.getData().getList());
                                else adapter.addData(result.getData().getList());
                            } else if (page == 1) {
                                adapter.setData(new ArrayList<>());
                            }
                        }
                        // The status depends on everything the adapter holds, not on this page
                        // alone: an empty page 3 still shows the complete state if pages 1 and 2
                        // loaded items.
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Rolling the counter back lets the next load-more ask for the same page
                        // again: a failed request for page 3 returns page to 2, and the next
                        // load-more requests 3 once more.
                        if (page > 1)
                            page--;
                        if (adapter.getCount() == 0) {
                            showEmpty();
                        } else {
                            showComplete();
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 消息变已读
     */
    private void read(String id) {
        // Sends a GET to "message/readProcess/" followed by the id; the response body is ignored.
        EasyHttp.get(this)
                .api("message/readProcess/" + id)
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }
}
