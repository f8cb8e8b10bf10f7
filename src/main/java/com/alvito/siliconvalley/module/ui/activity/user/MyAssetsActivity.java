/*
 * Shows the user's fund holdings for one product lifecycle status, chosen from a popup with two
 * entries. Each load sends two GET requests for the same credential number and status: one fills
 * the totals at the top and the other fills the list. Pull-to-refresh, load-more and a status
 * change all go through getAsserts. The shared page and prdLifeStatus fields decide how the list
 * reply is applied. Tapping a row opens the fund detail screen with that row's fields.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.assets.AssertApi;
import com.alvito.siliconvalley.module.api.assets.AssertTitleApi;
import com.alvito.siliconvalley.module.entry.AssertEntryDetailNew;
import com.alvito.siliconvalley.module.entry.AssertEntryNew;
import com.alvito.siliconvalley.module.entry.TotalAccount;
import com.alvito.siliconvalley.module.ui.activity.fund.FundDetailsNewActivity;
import com.alvito.siliconvalley.module.ui.adapter.MyAssetsAdapter;
import com.alvito.siliconvalley.module.ui.demo.popup.ListPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

public class MyAssetsActivity extends AppActivity {

    private TitleBar title;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private MyAssetsAdapter adapter;
    private String userId;
    private TextView tvStatus;

    /**
     * Popup position of the chosen status, 0 or 1. Requests send it plus one, so picking the
     * second entry sends 2.
     */
    private int prdLifeStatus = 0;
    /**
     * Last picked popup position. Because it starts at -1, the first pick reloads even when it is
     * the first entry already shown.
     */
    private int preIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusLayout = (StatusLayout) findViewById(R.id.status_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new MyAssetsAdapter(this);
        recyclerView.setAdapter(adapter);
        // Both actions only change page and reload; the requests themselves carry no page number.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getAsserts();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getAsserts();
            }
        });
        adapter.setOnItemsClickListener(position -> {
            AssertEntryNew assertEntryNew = adapter.getItem(position);

            FundDetailsNewActivity.start(getContext(), assertEntryNew.fundAbbreviation, assertEntryNew.investorFullName,
                    assertEntryNew.paidInAmount, assertEntryNew.fundFullName,
                    assertEntryNew.investorAbbreviation, assertEntryNew.credentialNum);
        });
        tvStatus = findViewById(R.id.tv_status);
        tvStatus.setOnClickListener(v -> showPopupWindow(tvStatus));
    }

    @Override
    protected void initData() {
        userId = getString("id");
        getAsserts();
    }

    private void getAsserts() {
        // A credentialNum extra shows that holder's assets. Without one, the logged-in user's
        // number is used, which requires stored login info.
        String credentialNum = getIntent().getStringExtra("credentialNum");
        if (credentialNum == null || credentialNum.isEmpty()) {
            credentialNum = LoginSource.getLoginInfo().getCredentialNum();
        }
        AssertApi assertApi = new AssertApi()
                .setPrdLifeStatus(prdLifeStatus + 1)
                .setCredentialNum(credentialNum)
                ;
        EasyHttp.get(this)
                .api(assertApi)
                .request(new HttpCallback<HttpData<AssertEntryDetailNew>>(this) {
                    @Override
                    public void onSucceed(HttpData<AssertEntryDetailNew> data) {
                        // The totals reply is applied on every page. Errors, such as a missing
                        // total account, are caught and only printed.
                        try {
                            AssertEntryDetailNew list = data.getData();
                            if (list == null) return;
                            TotalAccount totalAccount = list.getTotalAccount();
                            ((TextView)findViewById(R.id.tv_cs_money)).setText(totalAccount.getTotalPaidInAmount());
                            ((TextView)findViewById(R.id.tv_yfp)).setText(totalAccount.getTotalAccumulateAmount());
                            ((TextView)findViewById(R.id.tv_yfp_ratio)).setText(totalAccount.getTotalAccumulatedAllocRatio());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Captured so the list reply can be matched to the status it was requested for. For
        // example, a status-0 reply that arrives after the user has picked status 1 is ignored.
        final int requestStatus = prdLifeStatus;
        AssertTitleApi assertTitleApi = new AssertTitleApi()
                .setPrdLifeStatus(prdLifeStatus + 1)
                .setCredentialNum(credentialNum)
                ;
        EasyHttp.get(this)
                .api(assertTitleApi)
                .request(new HttpCallback<HttpData<ArrayList<AssertEntryNew>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<AssertEntryNew>> data) {
                        try {
                            // A response for a status that is no longer selected is dropped.
                            if (requestStatus != prdLifeStatus) return;
                            ArrayList<AssertEntryNew> list = data.getData();
                            // A first page ends the refresh, re-enables load-more and clears the
                            // rows.
                            if (page == 1) {
                                refreshLayout.finishRefresh();
                                refreshLayout.resetNoMoreData();
                                adapter.clearData();
                            } else {
                                // The list is not paged: a load-more gets the rows already
                                // shown, and no new row means no more data.
                                if (list == null || list.size() == adapter.getCount()) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore(1000);
                                }
                            }
                            // On every page the adapter's rows are replaced by the full reply.
                            // With 8 rows shown, a load-more returning 10 ends loading and the 10
                            // rows replace the 8, while a load-more returning 8 marks that there
                            // is no more data.
                            if(list != null){
                                adapter.clearData();
                                adapter.setData(list);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Request failures end the refresh or load-more and show the error message.
     */
    @Override
    public void onFail(Exception e) {
        // Both finish calls are made because the failed request may have come from either a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        toast(e.getMessage());
    }

    private void showPopupWindow(View parent) {
        new ListPopup.Builder(getContext())
                .setList("存续中", "已退出")
                .addOnShowListener(basePopupWindow -> {

                })
                .addOnDismissListener(basePopupWindow -> {

                })
                .setListener((ListPopup.OnListener<String>) (basePopupWindow, position, item) -> {
                    if(preIndex == position){
                        return;
                    }
                    preIndex = position;
                    // Resetting page to 1 makes the next list reply take the refresh branch, which
                    // also re-enables load-more.
                    page = 1;
                    adapter.clearData();
                    tvStatus.setText(item);
                    // Set before getAsserts so that both requests and the captured requestStatus
                    // use the new status, and replies for the old status are dropped.
                    prdLifeStatus = position;
                    getAsserts();
                }).showAsDropDown(parent);
    }
}
