/*
 * Shows a searchable, paged list of fund products inside the investment adviser screen.
 * Pull-to-refresh, load-more and every edit of the search box all end in getData. getData requests
 * one page for the current search text and then either replaces or appends the adapter rows. The
 * inherited pageNum counter is the state these paths share: it is reset to 1 for a fresh list and
 * raised by one for the next page. Scrolling the list fades the tv_zd view's background from
 * transparent to opaque white over the first 56 pixels.
 */
package com.alvito.siliconvalley.module.ui.fragment.investmentadviser;

import android.animation.ArgbEvaluator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundProductInfoListApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.PrifundProductInfoEntry;
import com.alvito.siliconvalley.module.ui.activity.customer.MatchCustomerListActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.activity.product.ProductDetailsActivity;
import com.alvito.siliconvalley.module.ui.adapter.FundProductsAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 基金产品
 */

public class FundProductsFragment extends TitleBarFragment<InvestmentAdviserActivity> {

    private FundProductsAdapter adapter;

    private SmartRefreshLayout refreshLayout;
    private StatusLayout statusLayout;
    private RecyclerView recyclerView;
    private TextView nulldata;

    private ShapeEditText tvSearch;

    /**
     * Running sum of every vertical scroll delta the listener has seen, used as the list's scroll
     * offset; nothing in this class resets it when the data reloads.
     */
    private int tempY = 0;

    private TextView tvZd;

    /**
     * Scroll distance in pixels over which the tv_zd background goes from fully transparent to
     * fully opaque; it is a float so tempY / duration is floating-point division.
     */
    private float duration = 56.0F;

    /**
     * Interpolates each ARGB channel between the two colours and is reused for every scroll event.
     */
    private ArgbEvaluator evaluator = new ArgbEvaluator();


    public static FundProductsFragment getInstance() {
        return new FundProductsFragment();
    }




    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fund_products;
    }


    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.refresh_layout);
        statusLayout = findViewById(R.id.status_layout);
        recyclerView = findViewById(R.id.recycler_view);
        nulldata = findViewById(R.id.nulldata);
        tvSearch = findViewById(R.id.tv_search);
        tvZd = findViewById(R.id.tv_zd);

        adapter = new FundProductsAdapter(getContext());
        // Item taps open product details by product id, while taps on a row's tv_shape child open
        // the customer-matching list with that row's whole product entry.
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> ProductDetailsActivity.start(getContext(),adapter.getItem(position).getPrdId()));
        adapter.setOnChildClickListener(R.id.tv_shape,(recyclerView, itemView, position) -> MatchCustomerListActivity.start(getContext(),adapter.getData().get(position)));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more moves to the next page; if the request fails, onFail steps pageNum
                // back so the same page is requested again.
                pageNum = pageNum + 1;
                loadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1, which makes onSucceed clear the old rows
                // before adding the new ones.
                pageNum = 1;
                loadData();
            }
        });
        recyclerView.setOnScrollListener(listener);

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit restarts the search from page 1 and sends a request at once, with no
                // delay between keystrokes; replies for older text are dropped in onSucceed.
                pageNum = 1;
                getData();

            }
        });
    }

    //定义OnScrollListener
    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //dy>0 表示向下滑动
            tempY += dy;
            int bgColor = 0;
            // Example with duration 56: a tempY of -10 gives transparent white, 28 gives a scale
            // of 0.5 and a roughly half-opaque white, and 80 gives opaque white.
            if (tempY < 0) {
                //小于0的 按0的abb计算
                bgColor = (int) evaluator.evaluate(0, 0x00ffffff, 0xffffffff);
            } else if (tempY > duration) {
                //大于最大距离 按1的abb计算
                bgColor = (int) evaluator.evaluate(1, 0x00ffffff, 0xffffffff);
            } else {
                //按计算比例值计算abb颜色
                float scale = tempY / duration;
                bgColor = (int) evaluator.evaluate(scale, 0x00ffffff, 0xffffffff);
            }
            tvZd.setBackgroundColor(bgColor);
        }
    };


    private void getData() {
        // The search text and page number are captured when the request is sent, so the callback
        // can tell whether its reply is still current.
        final String prdName = tvSearch.getText().toString();
        final int page = pageNum;
        EasyHttp.get(this)
                .api(new PrifundProductInfoListApi()
                         .setPrdName(prdName)
                         .setPageNum(pageNum)
                         .setPageSize(pageSize))
                .request(new HttpCallback<HttpData<CommBaseEntry<PrifundProductInfoEntry>>>(this) {

                        @Override
                        public void onSucceed ( HttpData < CommBaseEntry < PrifundProductInfoEntry >> data){
                            // Drops the reply if the search box changed while the request was in
                            // flight, so a slow answer for an old query cannot overwrite newer
                            // results.
                            if (!prdName.equals(tvSearch.getText().toString())) {
                                return;
                            }
                            // A total below 1 shows the empty-data view and hides the list,
                            // whatever page was requested.
                            if (data != null && data.getData().getTotal() >= 1) {
                                // Page 1 clears any existing rows before adding, so a refresh or a
                                // new search replaces the list; later pages are appended.
                                if (pageNum == 1) {
                                    if (data.getData() != null&& data.getData().getList().size() > 0) {
                                        nulldata.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        if (adapter.getData() != null && adapter.getData().size() > 0) {
                                            adapter.clearData();
                                        }
                                        adapter.addData(data.getData().getList());
                                    }else {
                                        nulldata.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                } else {
                                    nulldata.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.addData(data.getData().getList());
                                }
                            }else {
                                nulldata.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                            // This stops the pull-to-refresh and load-more animations. onFail
                            // does the same, so the spinner stops on both outcomes.
                            if (refreshLayout != null) refreshLayout.finishRefresh();
                            if (refreshLayout != null) refreshLayout.finishLoadMore();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // Rolls back a failed load-more: if page 3 fails while pageNum is
                            // still 3, pageNum becomes 2 so the next load-more asks for page 3
                            // again. Page 1 is never rolled back, and nothing changes if pageNum
                            // has already moved on.
                            if (page > 1 && pageNum == page) {
                                pageNum = page - 1;
                            }
                            if (refreshLayout != null) refreshLayout.finishRefresh();
                            if (refreshLayout != null) refreshLayout.finishLoadMore();
                        }
                });
    }

    @Override
    protected void initData() {
        // First load of the list, filtered by whatever the search box holds.
        loadData();
    }

    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * Shared entry point for the initial load, refresh and load-more; it forwards to getData,
     * while the search watcher calls getData directly.
     */
    private void loadData() {
        getData();
    }
}
