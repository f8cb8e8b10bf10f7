/*
 * Lists fund products page by page, with pull-to-refresh, load-more and a search box, and gates
 * opening a product on the user's profile. Every list fetch goes through getData, which reads the
 * search text and the shared pageNum. Refresh and search reset pageNum to 1, load-more advances
 * it, and a failed later page rolls it back. The profile in entry is fetched again on each
 * onResume and checked by the item click handler, which does nothing until it arrives. Scrolling
 * fades a header view's background from clear to white.
 */
package com.alvito.siliconvalley.module.ui.fragment.home;

import android.animation.ArgbEvaluator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeEditText;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.TitleBarFragment;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.fundannouncement.PrifundProductInfoListApi;
import com.alvito.siliconvalley.module.entry.CommBaseEntry;
import com.alvito.siliconvalley.module.entry.FundAnnouncementEntry;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.product.ProductDetailsActivity;
import com.alvito.siliconvalley.module.ui.activity.user.TtggProfileApi;
import com.alvito.siliconvalley.module.ui.adapter.FundAdapter;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * desc   : 基金产品
 */
public final class FundFragment   extends TitleBarFragment<HomeActivity> {

    public static FundFragment newInstance() {
        return new FundFragment();
    }

    private TextView tvZd;
    private TextView nulldata;
    private FundAdapter adapter;

    private ShapeEditText tvSearch;
    private RecyclerView recyclerView;
    private SmartRefreshLayout  refresh;

    /**
     * Running sum of vertical scroll deltas since the listener was attached, used as the list's
     * scroll offset for the header fade.
     */
    private int tempY = 0;
    /**
     * Pixel distance over which the header goes from transparent to opaque; it is a float so tempY
     * / duration divides without truncation.
     */
    private float duration = 56;
    private ArgbEvaluator evaluator = new ArgbEvaluator();

    @Override
    protected void initView() {

        recyclerView = findViewById(R.id.recycler_view);
        tvSearch = findViewById(R.id.tv_search);
        tvZd = findViewById(R.id.tv_zd);
        nulldata = findViewById(R.id.nulldata);

        adapter = new FundAdapter(getAttachActivity());
        recyclerView.setAdapter(adapter);
        setTitle("基金产品");

        // Checks run in order and the first match decides: investor type "3" opens the product
        // directly, status 4 is refused, an unassessed or pending risk test blocks, and otherwise
        // the user's risk level is compared with the product's.
        adapter.setOnItemClickListener(position -> {

            // entry comes from the asynchronous profile request started in onResume, so taps
            // before it succeeds are ignored.
            if(entry == null ){
                return;
            }

            if("3".equals(LoginSource.getLoginInfo().getInvestorType())){
                ProductDetailsActivity.start(getAttachActivity(),adapter.getItem(position).getPrdId());
                return;
            }

            if(LoginSource.getLoginInfo().getStatus() == 4){
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("提示")
                        .setMessage("当前用户没有权限")
                        .show();
                return;
            }

            if(entry.isSubmitRiskTestResult == 0){  //未测评   也不能查看
                new MessageDialog.Builder(getAttachActivity())
                        .setMessage("您还未做风险评测，不能查看产品，请至我的->投资人类型测评进行测评")
                        .setTitle("提示")
                        .show();
                return;
            }else if(entry.isSubmitRiskTestResult == 1){//评测中
                showMessage("您的测评报告正在审核中，不能查看产品");
                return;
            }

            // Example: user level "3" with product level 3 opens directly; with product level 4 a
            // yes/no dialog appears, and its confirm button opens the product anyway.
            if(Integer.valueOf(entry.getRiskLevel()) >= adapter.getItem(position).getPriFundRiskLevel()){ //风险等级对照
                ProductDetailsActivity.start(getAttachActivity(),adapter.getItem(position).getPrdId());
            }else{
                new MessageDialog.Builder(getAttachActivity())
                        .setTitle("提示")
                        .setMessage("当前产品超过您的风险等级\n是否继续查看")
                        .setCancel("否")
                        .setConfirm("是")
                        .setListener(dialog -> ProductDetailsActivity.start(getAttachActivity(),adapter.getItem(position).getPrdId()))
                        .show();
            }

        });

        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before requesting; onFail undoes this if the request for that page
                // fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getData();
            }
        });
        recyclerView.setOnScrollListener(listener);

        tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each text change restarts from page 1, so results for the new query replace the
                // list instead of being appended to it.
                pageNum = 1;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }


    /**
     * Both status bar overrides invert the base class's defaults for this screen.
     */
    @Override
    public boolean isStatusBarEnabled() {  //是否使用沉浸式
        return !super.isStatusBarEnabled();
    }

    @Override
    protected boolean isStatusBarDarkFont() { // 使用沉浸式后，状态栏是否采用深色字体
        return !super.isStatusBarDarkFont();
    }


    private void getData(){
        // Captures the query text and page at call time so the callbacks can tell whether the
        // response is still current.
        final String prdName = tvSearch.getText().toString();
        final int page = pageNum;
        EasyHttp.get(this)
                .api(new PrifundProductInfoListApi()
                        .setPrdName(prdName)
                        .setPageNum(pageNum)
                        .setPageSize(pageSize))
                .request(new HttpCallback<HttpData<CommBaseEntry<FundAnnouncementEntry>>>(this) {

                    @Override
                    public void onSucceed(HttpData<CommBaseEntry<FundAnnouncementEntry>> data) {

                        // Drops the response if the user typed again before it returned, so
                        // results for an older query never overwrite the list.
                        if(!prdName.equals(tvSearch.getText().toString())){
                            return;
                        }

                        // Page 1 replaces the list; later pages append to it.
                        if(pageNum == 1){
                            adapter.clearData();
                        }

                        // An empty first page swaps the list for the no-data view, while an empty
                        // later page leaves the current list as it is.
                        if(data.getData() != null && data.getData().getList().size() > 0){
                            nulldata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.addData(data.getData().getList());
                        }else if(pageNum == 1){
                            recyclerView.setVisibility(View.GONE);
                            nulldata.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Rolls back only if no other fetch has changed pageNum since. For
                        // example, if loading page 3 fails, pageNum goes back to 2, so the next
                        // load-more asks for page 3 again.
                        if(page > 1 && pageNum == page){
                            pageNum = page - 1;
                        }
                    }

                    @Override
                    public void onEnd(Call call) {
                        // Runs after both success and failure, so the refresh and load-more
                        // spinners stop whichever gesture started the request.
                        super.onEnd(call);
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                    }
                });
    }

    private RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            tempY += dy;
            int color;
            // A negative sum clamps to fully transparent white and a sum above 56 to opaque white.
            // In between the colour is interpolated; for example, tempY 28 gives scale 0.5 and a
            // background about half opaque.
            if (tempY<0){
                color = 0x00FFFFFF;
            }else if(tempY > 56){
                color = 0xFFFFFFFF;
            }else{
                float scale = tempY / duration;
                color = (int)evaluator.evaluate(scale,0x00FFFFFF,0xFFFFFFFF);
            }
            tvZd.setBackgroundColor(color);
        }
    };

    private void getUserData(){

        EasyHttp.get(this)
                .api(new TtggProfileApi())
                .request(new HttpCallback<HttpData<LoginEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<LoginEntry> data) {
                        // Stored for the click handler's permission and risk checks; nothing else
                        // on screen is refreshed.
                        entry = data.getData();
                    }
                });
    }

LoginEntry entry;

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume picks up profile changes made on other screens, such as a
        // completed risk test.
        getUserData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_fragment;
    }
}
