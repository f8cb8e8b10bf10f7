/*
 * Shows a list of disclosure documents for a fund and credential number and opens the chosen one
 * in PDFActivity. initView wires the pull-to-refresh listener, the adapter's click handler and the
 * RecyclerView. initData then sends the first request, and each pull-to-refresh sends the same
 * request again. Every response replaces the whole list, so there is no paging.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.MyDisclosureListApi;
import com.alvito.siliconvalley.module.entry.DisclosureInfoEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.adapter.MyDisclosureAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;

/**
 *    desc   : 我的披露文件列表
 */
public class DisclosureListActivity extends AppActivity {
    private SmartRefreshLayout smartRefreshLayout;

    private MyDisclosureAdapter adapter;

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.refresh_layout);

        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                getMyDisclosureList();
            }
        });

        adapter = new MyDisclosureAdapter(this);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // The clicked entry's document URI and title are passed to PDFActivity, and isDow and
            // shareEnable are set to true for every item.
            DisclosureInfoEntry authorizationInfoEntry = adapter.getItem(position);
            Intent intent = new Intent(DisclosureListActivity.this, PDFActivity.class)
                    .putExtra("url", authorizationInfoEntry.getDisclosureDocUri())
                    .putExtra("title", authorizationInfoEntry.getDisclosureTitle())
                    .putExtra("isDow", true)
                    .putExtra("shareEnable", true);
            startActivity(intent);
        });


        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * The fund name and credential number are read from the launching intent on every call, so a
     * refresh reuses the same filters.
     */
    private void getMyDisclosureList() {
        String fundFullName = getIntent().getStringExtra("fundFullName");
        String credentialNum = getIntent().getStringExtra("credentialNum");
        // A null or empty credential number falls back to the logged-in user's number, so a screen
        // started without one still queries for the current login.
        if (credentialNum == null || credentialNum.isEmpty()) {
            //如果没有传过来基金用户证件号码，就从登录信息获取
            credentialNum = LoginSource.getLoginInfo().getCredentialNum();
        }

        EasyHttp.get(this)
                .api(new MyDisclosureListApi()
                        .setFundFullName(fundFullName)
                        .setCredentialNum(credentialNum)
                )
                .request(new HttpCallback<HttpData<ArrayList<DisclosureInfoEntry>>>(this) {

                    // When the response is null or its list is empty, the adapter gets a new empty
                    // ArrayList, which clears the old rows. Otherwise the received list replaces
                    // the adapter contents.
                    @Override
                    public void onSucceed(HttpData<ArrayList<DisclosureInfoEntry>> data) {
                        //设置数据
                        if (data == null || data.getData().size() < 1) {
                            adapter.setData(new ArrayList<>());
                        }else{
                            adapter.setData(data.getData());
                        }
                    }


                    @Override
                    public void onEnd(Call call) {
                        // onEnd runs after success or failure, so the refresh header and the
                        // load-more footer are dismissed either way.
                        super.onEnd(call);
                        smartRefreshLayout.finishRefresh(); // 隐藏刷新动画
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void initData() {
        // This is the first load when the screen opens; later loads come only from
        // pull-to-refresh.
        getMyDisclosureList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_information_disclosure_list;
    }
}
