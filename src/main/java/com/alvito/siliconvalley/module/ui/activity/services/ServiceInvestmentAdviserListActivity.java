/*
 * Shows a paged, searchable list of advisers for a fund manager code and lets the user pick one.
 * Editing the search box, pulling to refresh and scrolling to load more all call getData. getData
 * sends the current search text, the code and the shared page counter. requestSeq makes sure only
 * the newest request's response touches the list. Tapping a row opens a confirmation dialog.
 * Confirming posts the chosen adviser through UserConsolerRoleSelCreateApi and closes the screen
 * on success.
 */
package com.alvito.siliconvalley.module.ui.activity.services;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.StatusAction;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.user.UserConsolerRoleListApi;
import com.alvito.siliconvalley.module.api.user.UserConsolerRoleSelCreateApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.ServiceInvestmentAdviserEntry;
import com.alvito.siliconvalley.module.ui.adapter.ServiceInvestmentAdviserListAdapter;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * @Desc :服务投顾 投顾列表
 */
public class ServiceInvestmentAdviserListActivity extends AppActivity implements StatusAction {

    private TitleBar title;
    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private ServiceInvestmentAdviserListAdapter adapter;
    private ShapeEditText edSearch;
    /**
     * Holds the latest search text, or "" once the box is cleared. It is null before the first
     * edit, and getData sends "" in that case too.
     */
    private String content;
    private String fundManagerCode;
    private TextView tvLgRs;
    /**
     * Counts issued list requests. Each request captures its own value, and a response is applied
     * only if that value is still the latest.
     */
    private int requestSeq;

    public static void start(Context context,String fundManagerCode) {
        Intent intent = new Intent(context, ServiceInvestmentAdviserListActivity.class);
        intent.putExtra("fundManagerCode",fundManagerCode);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        fundManagerCode = getIntent().getStringExtra("fundManagerCode");
        title = (TitleBar) findViewById(R.id.title);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        statusLayout = (StatusLayout) findViewById(R.id.status_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter = new ServiceInvestmentAdviserListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        edSearch = (ShapeEditText) findViewById(R.id.ed_search);
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Both branches reset to page 1 and reload, so every keystroke starts a fresh
                // first-page query. The branches differ only in whether content keeps the text or
                // becomes "".
                if (!TextUtils.isEmpty(charSequence)) {
                    content = charSequence.toString();
                    page = 1;
                    getData();
                } else {
                    content = "";
                    page = 1;
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the page as the last successful response advanced it, so it
                // fetches the next unseen page.
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so that the response replaces the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        tvLgRs = (TextView) findViewById(R.id.tv_lg_rs);

        adapter.setOnItemsClickListener(position -> {
            ServiceInvestmentAdviserEntry entry = adapter.getItem(position);
            // The consoler user id is carried through the dialog to setUser, while the name only
            // appears in the prompt.
            showMessageDialog(entry.getName(), entry.getConsolerUserId());
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        // If typing "a" then "ab" issues requests 1 and 2, and the response to 1 arrives last,
        // request 1's onSucceed sees seq 1 against requestSeq 2 and discards the response.
        final int seq = ++requestSeq;
        EasyHttp.get(this)
                .api(new UserConsolerRoleListApi().setSearchValue(TextUtils.isEmpty(content) ? "" : content).setFundManagerCode(fundManagerCode).setPageNum(page))
                .request(new HttpCallback<HttpData<CommBaseEntry<ServiceInvestmentAdviserEntry>>>(this) {
                    // onEnd runs after success or failure, so the loading dialog, the refresh and
                    // the load-more indicators stop either way.
                    @Override
                    public void onEnd(Call call) {
                        // This also runs for stale responses that onSucceed discards, so the
                        // indicators never stay spinning.
                        super.onEnd(call);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<ServiceInvestmentAdviserEntry>> data) {
                        // Only the most recently issued request may update the list.
                        if (seq != requestSeq) {
                            return;
                        }
                        // The stale check comes first, so only the newest response can switch the
                        // screen to the empty state.
                        if (data == null || data.getData().getTotal() < 1) {
                            showEmpty();
                        } else {
                            // A total of 12 renders as "投顾列表: 12人".
                            tvLgRs.setText("投顾列表: " + data.getData().getTotal() + "人");
                            hideDialog();

                            showComplete();
                            // Page 1 replaces the adapter's rows, and later pages append to them.
                            if (page == 1) {
                                adapter.setData(data.getData().getList());
                            } else {
                                adapter.addData(data.getData().getList());
                            }
                            // page is advanced only when rows remain, so it always names the next
                            // page to fetch. If page 1 brings 10 rows of a total of 25, the count
                            // 10 is below 25, so load-more stays on and page becomes 2. Once the
                            // count reaches 25, load-more turns off and page stays where it is.
                            if (adapter.getCount() >= data.getData().getTotal()) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                                page++;
                            }
                        }
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    /**
     * 选择投顾人
     */
    private void setUser(String userId) {
        // Posts the chosen adviser's user id together with the fund manager code. On success the
        // screen closes and a confirmation toast is shown.
        EasyHttp.post(this)
                .api(new UserConsolerRoleSelCreateApi()
                        .setConsolerUserId(userId)
                        .setFundManagerCode(fundManagerCode))
                .request(new HttpCallback<HttpData<Object>>(this) {

                    @Override
                    public void onSucceed(HttpData<Object> data) {
                        finish();
                        toast("选择成功");
                    }
                });
    }

    /**
     * 弹窗
     */
    private void showMessageDialog(String name, String userId) {
        // Not cancelable, so only the two buttons close it. Confirm dismisses the dialog before
        // sending the selection.
        new MessageDialog.Builder(getContext())
                .setTitle("提示")
                .setMessage("是否确认选择" + name + "为您的服务投顾？")
                .setConfirm("确认")
                .setCancel("取消")
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                        setUser(userId);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_investment_adviser_list;
    }
}
