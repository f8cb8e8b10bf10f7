/*
 * Shows the logged-in adviser's customers as a paged, searchable list and opens either a
 * customer's details or the add-customer flow. onResume reads the fund manager code from the
 * stored user info and loads page 1. After that, refresh, load-more and search edits call
 * loadData, which builds one request from the inherited pageNum and pageSize, the fund manager
 * code and the search text. The reply replaces the rows on page 1 and appends them on later pages,
 * and onEnd stops both refresh animations whatever the outcome. When no user is logged in, no
 * request is sent.
 */
package com.alvito.siliconvalley.module.ui.fragment.investmentadviser;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.datasource.UserInfoSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.MyCustomerListApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.MyCustomerEntry;
import com.alvito.siliconvalley.module.ui.activity.adviser.AddCustomerClassifyActivity;
import com.alvito.siliconvalley.module.ui.activity.customer.CustomerDetailsActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.adapter.MyCustomerAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import okhttp3.Call;

/**
 * 我的客户
 */

public class MyCustomerFragment extends TitleBarFragment<InvestmentAdviserActivity> {
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private MyCustomerAdapter adapter;
    private ShapeEditText etSearch;
    /**
     * Filled in onResume from the logged-in user's info; it is sent as a filter only when not
     * empty, and it is passed on to the add-customer screen.
     */
    private String fundManagerCode;

    /**
     * Stores the given position in the fragment's arguments under the "position" key.
     */
    public static MyCustomerFragment getInstance(int position) {
        MyCustomerFragment fragment = new MyCustomerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_customer;
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        etSearch = findViewById(R.id.et_search);

        adapter = new MyCustomerAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Opens the customer's details with that row's user id and fund manager code as the "id"
        // and "fundManagerCode" extras.
        adapter.setOnItemsClickListener(position -> {
                    Intent intent = new Intent(getAttachActivity(), CustomerDetailsActivity.class);
                    intent.putExtra("id", adapter.getItem(position).getUserId());
                    intent.putExtra("fundManagerCode", adapter.getItem(position).getFundManagerCode());
                    startActivity(intent);
                }
        );

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page; onFail steps back if the request fails, and loadData
                // steps back when no user is logged in.
                pageNum = pageNum + 1;
                loadData();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts from page 1 and sends a new request right away; onSucceed
                // discards replies for text that has since changed.
                pageNum = 1;
                loadData();
            }
        });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    private void loadData() {
        if (LoginSource.isLogin()) {
            MyCustomerListApi api =new MyCustomerListApi().setPageSize(pageSize).setPageNum(pageNum);
            // An empty fund manager code or empty search text is left out of the request instead
            // of being sent as a blank filter.
            if (!TextUtils.isEmpty(fundManagerCode)){
                api.setFundManagerCode(fundManagerCode);
            }
            final String name = etSearch.getText().toString();
            final int page = pageNum;
            if (!TextUtils.isEmpty(name)){
                api.setName(name);
            }
            EasyHttp.get(this)
                    .api(api)
                    .request(new HttpCallback<HttpData<CommBaseEntry<MyCustomerEntry>>>(this) {

                        @Override
                        public void onSucceed(HttpData<CommBaseEntry<MyCustomerEntry>> data) {
                            // Ignores a reply whose search text no longer matches the box, so an
                            // older, slower request cannot replace newer results.
                            if (!name.equals(etSearch.getText().toString())) {
                                return;
                            }
                            // Page 1 replaces the rows even when nothing matches, so a search
                            // without results empties the list.
                            if (data != null) {
                                if (pageNum == 1) {
                                    adapter.setData(data.getData().getList());
                                } else {
                                    adapter.addData(data.getData().getList());
                                }
                            }

                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Example: if page 4 fails while pageNum is still 4, pageNum goes back
                            // to 3, so the next load-more asks for page 4 again; page 1 is never
                            // rolled back.
                            if (page > 1 && pageNum == page) {
                                pageNum = page - 1;
                            }
                        }

                        @Override
                        public void onEnd(@NonNull Call call) {
                            super.onEnd(call);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    });
        } else {
            // Without a login, the load-more step just taken is undone and the animations are
            // stopped, so the spinner does not keep turning.
            if (pageNum > 1) {
                pageNum = pageNum - 1;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isStatusBarDarkFont() {
        return !super.isStatusBarDarkFont();
    }

    /**
     * 添加客户
     */
    @SingleClick
    @Override
    public void onRightClick(View view) {
        // Passes the current fundManagerCode, which stays null until onResume has found a
        // logged-in user with stored user info.
        startActivity(new Intent(getContext(),AddCustomerClassifyActivity.class).putExtra("fundManagerCode",fundManagerCode));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 every time the fragment returns to the front, using
        // the current search text, so the pages loaded before are not appended twice.
        if (LoginSource.isLogin()) {
            // The code is only updated when user info exists; otherwise the value from the
            // previous resume stays in place.
            LoginEntry loginEntry = UserInfoSource.getUserInfo();
            if (loginEntry != null) {
                fundManagerCode = loginEntry.getFundManagerCode();
            }
            pageNum = 1;
            loadData();
        }
    }
}
