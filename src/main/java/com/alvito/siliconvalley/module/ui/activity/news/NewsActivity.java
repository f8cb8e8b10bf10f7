/*
 * Shows a paged news list and opens a chosen item's details. Pull-to-refresh sets the shared
 * `page` field to 1 and load-more increments it, and both then call `getNews`, which requests that
 * page and either replaces or extends the adapter's items. The first load in `initData` uses
 * whatever `page` already holds. Tapping a row triggers a second request for that entry's details,
 * whose result is handed to the browser activity for display.
 */
package com.alvito.siliconvalley.module.ui.activity.news;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.GetRequest;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.home.NewsDetailsApi;
import com.alvito.siliconvalley.module.api.home.NewsListApi;
import com.alvito.siliconvalley.module.entry.BasePager;
import com.alvito.siliconvalley.module.entry.NewsEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity;
import com.alvito.siliconvalley.module.ui.adapter.NewsListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class NewsActivity extends AppActivity {
    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the loaded `NewsEntry` items; the click handler reads them back from it by position.
     */
    private NewsListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        setTitle("新闻列表");

        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new NewsListAdapter(this);
        recyclerView.setAdapter(adapter);
        // Looks up the tapped row's item, casts it to `NewsEntry` and requests its details by id;
        // the cast holds because `getNews` only adds `NewsEntry` objects.
        adapter.setOnItemsClickListener(position -> getNewsDetails(((NewsEntry) adapter.getData().get(position)).getId()));

        // page is inherited from AppActivity
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the next page is fetched; for example page 2
                // becomes 3, and since 3 is not 1 the results are appended.
                ++ page;
                getNews();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes `onSucceed` clear the old items before adding the fresh
                // first page.
                page = 1;
                getNews();
            }
        });
    }

    @Override
    protected void initData() {
        getNews();
    }

    private void getNews() {
        // The page number is read when the request is built, so it reflects the increment or reset
        // done just before.
        NewsListApi api = new NewsListApi().setPage(page);

        ((GetRequest) EasyHttp.get(this)
                .api(api))
                .request(new HttpCallback<HttpData<BasePager<NewsEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<BasePager<NewsEntry>> data) {
                        // Page 1 means a fresh list, so old rows are dropped first; any other page
                        // is appended after the existing rows.
                        if (page == 1) {
                            adapter.clearData();
                        }
                        adapter.addData(data.getData().getList());
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both indicators are finished because the same method serves refresh and
                        // load-more, so whichever one started the request is stopped.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void getNewsDetails(String id) {
        ((GetRequest) EasyHttp.get(this)
                .api(new NewsDetailsApi().setParam(id)))
                .request(new HttpCallback<HttpData<NewsEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewsEntry> data) {
                        NewsEntry entry = data.getData();
                        // The detail entry's title, display release time and content are passed
                        // on, together with a fixed header label, to the browser screen.
                        BrowserWithTitleAndTimeActivity.start(NewsActivity.this.getContext(), "新闻", entry.getTitle(), entry.getReleaseTimeShow(), entry.getContent());
                    }
                });
    }
}
