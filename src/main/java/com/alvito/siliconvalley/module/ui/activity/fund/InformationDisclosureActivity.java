/*
 * Lists fund disclosure entries for the logged-in investor, fetched by the credential number from
 * LoginSource, and keeps a full copy so the search box can filter locally. Pull-to-refresh and
 * load-more call the same request as the first load, and each response replaces both the copy and
 * the displayed list. Tapping a row, or its all-details action, opens DisclosureListActivity for
 * that fund. Tapping a child document opens PDFActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.MyFundDisclosureListApi;
import com.alvito.siliconvalley.module.entry.DisclosureDataEntry;
import com.alvito.siliconvalley.module.entry.FundDisclosureInfoEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.adapter.InformationAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

public class InformationDisclosureActivity extends AppActivity {
    InformationAdapter adapter;
    RecyclerView recyclerView;
    private SmartRefreshLayout refresh;
    private StatusLayout status;
    /**
     * This is the unfiltered list from the latest response. Search reads it and never changes it;
     * only myFndAnnouncement clears and refills it.
     */
    private ArrayList<FundDisclosureInfoEntry> mFundDisclosureInfoEntryAll = new ArrayList<>();


    private ShapeEditText etSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_information_disclosure;
    }

    private File mFile;

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        refresh = findViewById(R.id.refresh);
        status = findViewById(R.id.status);
        //详细点击
        adapter = new InformationAdapter(this);
        // A row tap and the all-details action both go through getXinxiPilu, so the two behave the
        // same.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            FundDisclosureInfoEntry item = adapter.getItem(position);
            getXinxiPilu(item);
        });

        adapter.setOnItemAllDetailsListener(new InformationAdapter.OnItemAllDetailsListener() {
            @Override
            public void onClick(int position) {
                FundDisclosureInfoEntry item = adapter.getItem(position);
                getXinxiPilu(item);
            }

            @Override
            public void onChildClick(DisclosureDataEntry item) {
                // The document URI and title are passed with the "isDow" and "shareEnable" flags
                // both set to true.
                startActivity(new Intent(InformationDisclosureActivity.this, PDFActivity.class)
                        .putExtra("url", item.getDisclosureDocUri())
                        .putExtra("title", item.getDisclosureTitle())
                        .putExtra("isDow", true)
                        .putExtra("shareEnable", true)
                );
            }
        });
        recyclerView.setAdapter(adapter);

        etSearch = (ShapeEditText) findViewById(R.id.et_search);


    }


    @Override
    protected void initData() {
        // page is moved here, but the request built in myFndAnnouncement carries only the
        // credential number, so both gestures fetch the same full list.
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                myFndAnnouncement();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                myFndAnnouncement();
            }
        });
        // The first load runs before the search listener is attached.
        myFndAnnouncement();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Filtering runs after every edit, against the master copy, so deleting characters
            // widens the results again without another request.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    page = 1;
                    // contains() is case-sensitive, and an empty key matches every entry. A null
                    // abbreviation or full name is skipped and matches only an empty key.
                    String key = s.toString();
                    ArrayList<FundDisclosureInfoEntry> strings = new ArrayList<>();
                    for (FundDisclosureInfoEntry entry : mFundDisclosureInfoEntryAll) {
                        if (key.isEmpty()
                                || (entry.getFundAbbreviation() != null && entry.getFundAbbreviation().contains(key))
                                || (entry.getFundFullName() != null && entry.getFundFullName().contains(key))) {
                            strings.add(entry);
                        }
                    }
                    // Only the displayed list changes. A later refresh shows the full response
                    // even while the search box still has text, because filtering happens only
                    // here.
                    adapter.setData(strings);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void myFndAnnouncement() {
        EasyHttp.get(this)
                .api(new MyFundDisclosureListApi()
                        .setCredentialNum(LoginSource.getLoginInfo().getCredentialNum())
                )
                .request(new HttpCallback<HttpData<ArrayList<FundDisclosureInfoEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<FundDisclosureInfoEntry>> result) {
                        try {
                            // The master copy is cleared before refilling, so a refresh replaces
                            // entries instead of appending them.
                            mFundDisclosureInfoEntryAll.clear();
                            // A null result or an empty list both show an empty list.
                            if (result == null || result.getData().size() < 1) {
                                adapter.setData(new ArrayList<>());
                            } else {
                                mFundDisclosureInfoEntryAll.addAll(result.getData());
                                adapter.setData(result.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void onFail(Exception e) {

    }

    private void getXinxiPilu(FundDisclosureInfoEntry item) {
        // Only the fund full name is passed, with no credential number; FundDetailsNewActivity
        // sends both to the same screen.
        startActivity(new Intent(InformationDisclosureActivity.this, DisclosureListActivity.class)
                .putExtra("fundFullName", item.getFundFullName()));
    }


}
