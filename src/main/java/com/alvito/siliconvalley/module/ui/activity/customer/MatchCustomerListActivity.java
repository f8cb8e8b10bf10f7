/*
 * Shows a paged, searchable list of customers matched to a private-fund product, and opens a
 * customer's match screen on tap. The product arrives as the serializable "entry" extra from
 * start, and its org code and risk level go into every PrifundMatchUserApi request.
 * Pull-to-refresh, load-more and each edit of the search box all go through loadData, which reads
 * the shared page counter and the search text. Responses that no longer match the current page and
 * text are dropped, and a failed load-more rolls the page counter back.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.base.BaseAdapter;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundMatchUserApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.MatchUserEntry;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoEntry;
import com.alvito.siliconvalley.module.ui.adapter.MatchCustomerListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * @ClassName MatchCustomerListActivity
 * @Description 匹配客户
 */

public class MatchCustomerListActivity extends AppActivity{
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private MatchCustomerListAdapter adapter;
    private TitleBar title;
    private PrifundProductInfoEntry entry;
    private ShapeEditText etSearch;

    /**
     * The entry must be serializable because it travels as an Intent extra and is read back with
     * getSerializableExtra in initData.
     */
    public static void start(Context context, PrifundProductInfoEntry entry){
        Intent intent = new Intent(context, MatchCustomerListActivity.class);
        intent.putExtra("entry",entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_customer_list;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);

        adapter = new MatchCustomerListAdapter(getContext());
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                MatchCustomerActivity.start(MatchCustomerListActivity.this,adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page first, so loadData asks for the next page and a
                // success appends to the list; onFail undoes this step.
                page++;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so the response replaces the adapter data instead of
                // appending to it.
                page = 1;
                loadData();
            }
        });
        etSearch = findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        // The product entry must be read before loadData, which dereferences it for the org code
        // and risk level; loadData also reads etSearch, which initView assigns.
        entry = (PrifundProductInfoEntry) getIntent().getSerializableExtra("entry");
        loadData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change restarts at page 1 and fires a new request without waiting for
                // the previous one, so several requests can be in flight at once.
                page = 1;
                loadData();
            }
        });

    }

    /**
     * 匹配客户列表
     */
    private void loadData(){
        // Page and search text are captured here so the callbacks can tell whether this response
        // is still the latest one.
        final int requestPage = page;
        final String requestName = etSearch.getText().toString();
        EasyHttp.get(this).api(new PrifundMatchUserApi()
                .setOrgCode(entry.getOrgCode())
                .setPriFundRiskLevel(entry.getPriFundRiskLevel())
                .setPageNum(requestPage)
                .setName(requestName)
                .setPageSize(size))
                .request(new HttpCallback<HttpData<CommBaseEntry<MatchUserEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<MatchUserEntry>> data) {
                        // Page 1 replaces the list, also with no match (the list empties), and
                        // later pages append to it.
                        if (requestPage != page || !requestName.equals(etSearch.getText().toString())) {
                            // Drops a stale response: for example, typing "ab" sends requests for
                            // "a" and "ab"; if the "a" reply lands last, its name no longer equals
                            // the box text and the list is left untouched.
                            return;
                        }
                        if (data != null) {
                            if (requestPage==1){
                                adapter.setData(data.getData().getList());
                            }else{
                                adapter.addData(data.getData().getList());
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Only a load-more that is still current is rolled back: if page 3 fails
                        // while page is 3, page returns to 2 so the next load-more asks for 3
                        // again; a failed page 1 keeps page at 1.
                        if (requestPage > 1 && requestPage == page) {
                            page--;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // Both indicators are stopped after every request, success or failure,
                        // since the callback does not track which gesture started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }
}
