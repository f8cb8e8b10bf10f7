/*
 * Shows one private fund holding: product details, distribution records, disclosure documents, the
 * bank account and invested projects. initView reads prdId and userId from the launching intent,
 * binds the views and wires three adapters. initData then fires four requests whose callbacks fill
 * the views. An empty userId means the logged-in user: bank and distribution queries fall back to
 * that user's id, and the detail query uses the product-only endpoint. The invest-project request
 * starts only from a detail callback, because it needs the channel serial number held in entry.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.assets.FrontDetailByUserIdApi;
import com.alvito.siliconvalley.module.api.assets.PrifundDisclosureInfoListByPrdIdApi;
import com.alvito.siliconvalley.module.api.assets.PrifundInvestorAssetsAssignListByPrdIdApi;
import com.alvito.siliconvalley.module.api.assets.PrifundInvestorAssetsBankByPrdId;
import com.alvito.siliconvalley.module.api.assets.PrifundInvestorAssetsFrontDetailApi;
import com.alvito.siliconvalley.module.entry.BankBean;
import com.alvito.siliconvalley.module.entry.DisclosureDataEntry;
import com.alvito.siliconvalley.module.entry.FenPeiEntry;
import com.alvito.siliconvalley.module.entry.FunDetailsBasicEntry;
import com.alvito.siliconvalley.module.entry.InvestProjectEntry;
import com.alvito.siliconvalley.module.ui.activity.PDFActivity;
import com.alvito.siliconvalley.module.ui.adapter.FundDetailsOneAdapter;
import com.alvito.siliconvalley.module.ui.adapter.FundDetailsThreeAdapter;
import com.alvito.siliconvalley.module.ui.adapter.FundDetailsTwoAdapter;
import com.alvito.siliconvalley.module.ui.adapter.FundProjectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * View references, adapters and the loaded entry all live on the activity, because the
 * asynchronous callbacks below write into them after initView has bound everything.
 */
public class FundDetailsActivity extends AppActivity {
    private FundProjectAdapter adapter;
    private TextView tv_cszg, tv_fhze;
    private RecyclerView recyProject;
    private TextView tv_jzze;
    private LinearLayout ll, ll_yhzh;
    private TextView tv_khh, tv_ckr, tv_yhkh;
    private TextView tv_yhzh;
    private TitleBar title;
    private TextView tvTitle;
    private TextView tvStatus;
    private RecyclerView recyclerView, recyclerViewTwo;

    /**
     * Filled by getInvestProject with the projects whose data source is "0". Its item clicks can
     * open FundSonActivity.
     */
    FundDetailsTwoAdapter adapterTwo;
    private RecyclerView recyclerViewThree;
    private FundDetailsOneAdapter adapterOne;
    private FundDetailsThreeAdapter adapterThree;
    /**
     * Read from the intent in initView. Every request below is keyed by it.
     */
    private String prdId;
    /**
     * May be null or empty; that case selects the current-login path in getDetails, getYhData and
     * getFpData.
     */
    private String userId;
    /**
     * Stays null until a getDetails callback assigns it. getInvestProject reads its channel serial
     * number, which is why that call is chained from the callback.
     */
    private FunDetailsBasicEntry entry;
    private File mFile;

    private TextView tvCsMoney;
    private TextView tvYfp;
    private TextView tvManagerPeople;
    private TextView tvClrq;
    private TextView tvQx;
    private TextView tvDqRq;
    private TextView tvJjJl;
    private TextView tvDctzbd;
    private TextView tvFx;
    private TextView tvFpxx;
    private LinearLayout llFpxx;
    private LinearLayout llStxm;
    private TextView tvStxm;
    private TextView tvXxpl;

    /**
     * The extra keys "prdId" and "userId" must match the ones read in initView. Pass a null or
     * empty userId to show the logged-in user's own holding.
     */
    public static void start(Context context, String prdId, String userId) {
        Intent intent = new Intent(context, FundDetailsActivity.class);
        intent.putExtra("prdId", prdId);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_details;
    }

    @Override
    protected void initView() {
        prdId = getIntent().getStringExtra("prdId");
        userId =getIntent().getStringExtra("userId");
        tv_khh = findViewById(R.id.tv_khh);
        tv_ckr = findViewById(R.id.tv_ckr);
        tv_yhkh = findViewById(R.id.tv_yhkh);
        title = findViewById(R.id.title);
        tvTitle = findViewById(R.id.tv_title);
        tvFx = findViewById(R.id.tv_fx);
        ll_yhzh = findViewById(R.id.ll_yhzh);
        tv_yhzh = findViewById(R.id.tv_yhzh);
        tv_cszg = findViewById(R.id.tv_cszg);
        tv_fhze = findViewById(R.id.tv_fhze);
        tv_jzze = findViewById(R.id.tv_jzze);
        ll = findViewById(R.id.ll);
        tvStatus = findViewById(R.id.tv_status);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        recyclerViewThree = findViewById(R.id.recycler_view_three);
        // adapterOne is given no data here; getFpData later supplies the distribution records.
        adapterOne = new FundDetailsOneAdapter(this);
        recyclerView.setAdapter(adapterOne);
        adapterTwo = new FundDetailsTwoAdapter(this);
        // A click does not navigate straight away. It first requests the clicked item's invested
        // projects and only opens FundSonActivity if that list has at least one entry.
        adapterTwo.setOnItemClickListener((recyclerView, itemView, position) -> {
            EasyHttp.get(this).api("prifundInvestorAssets/investProject/"+adapterTwo.getItem(position).getBeInvestedId())
                    .request(new HttpCallback<HttpData<List<InvestProjectEntry>>>(this) {
                        @Override
                        public void onSucceed(HttpData<List<InvestProjectEntry>> data) {
                            super.onSucceed(data);
                            // Null data ends the callback with no navigation and no toast. An
                            // empty list shows a toast instead.
                            if(data.getData()!=null){
                                if(data.getData().size()>0){
                                    // The click position is captured by the lambda and read again
                                    // here, so the adapter must not be reshuffled between the
                                    // click and the response.
                                    Intent intent = new Intent(FundDetailsActivity.this, FundSonActivity.class);
                                    intent.putExtra("id",adapterTwo.getItem(position).getBeInvestedId());
                                    intent.putExtra("name",adapterTwo.getItem(position).getBeInvestedName());
                                    startActivity(intent);
                                }else {
                                    toast("暂无投资信息");
                                }
                            }
                        }
                    });

        });
        recyclerViewTwo.setAdapter(adapterTwo);
        adapterThree = new FundDetailsThreeAdapter(this);
        recyclerViewThree.setAdapter(adapterThree);
        tvCsMoney = findViewById(R.id.tv_cs_money);
        tvYfp = findViewById(R.id.tv_yfp);
        tvManagerPeople = findViewById(R.id.tv_manager_people);
        tvClrq = findViewById(R.id.tv_clrq);
        tvQx = findViewById(R.id.tv_qx);
        tvDqRq = findViewById(R.id.tv_dq_rq);
        tvJjJl = findViewById(R.id.tv_jj_jl);
        tvDctzbd = findViewById(R.id.tv_dctzbd);
        // Opening a disclosure item passes its document URI and title to PDFActivity, with both
        // the download and share flags set to true.
        adapterThree.setOnItemsClickListener(position -> {
            DisclosureDataEntry entry = adapterThree.getItem(position);
            startActivity(new Intent(this, PDFActivity.class)
                    .putExtra("url", entry.getDisclosureDocUri())
                    .putExtra("title", entry.getDisclosureTitle())
                    .putExtra("isDow", true)
                    .putExtra("shareEnable", true));

        });
        tvFpxx = findViewById(R.id.tv_fpxx);
        llFpxx = findViewById(R.id.ll_fpxx);
        tvStxm = findViewById(R.id.tv_stxm);
        llStxm = findViewById(R.id.ll_stxm);
        tvXxpl = findViewById(R.id.tv_xxpl);
        // No layout manager or adapter is attached to recyProject here; getInvestProject attaches
        // both when its response arrives.
        recyProject = findViewById(R.id.recy_project);
    }

    @Override
    protected void initData() {
        // These four requests run independently and may finish in any order. Only getInvestProject
        // depends on another response, and getDetails starts it itself.
        getDetails();
        getFpData();
        getXinxiPilu();
        getYhData();
        // These four ids are exactly the branches handled in onClick.
        setOnClickListener(R.id.tv_fpxx, R.id.tv_stxm, R.id.tv_xxpl, R.id.tv_yhzh);
    }

    /**
     * Each bank field is written only when the response value is non-empty, so the layout's
     * existing text stays for missing values. A null response or null payload returns before any
     * view is touched.
     */
    private void getYhData() {
        EasyHttp.get(this)
                .api(new PrifundInvestorAssetsBankByPrdId()
                        .setUserId(TextUtils.isEmpty(userId) ? LoginSource.getLoginInfo().getUserId() : userId)
                        .setPrdId(prdId))
                .request(new HttpCallback<HttpData<BankBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BankBean> data) {
                        if (data == null || data.getData() == null) return;
                        if (!TextUtils.isEmpty(data.getData().getAccountHolder())) {
                            tv_ckr.setText(data.getData().getAccountHolder());
                        }
                        if (!TextUtils.isEmpty(data.getData().getCardNumber())) {
                            tv_yhkh.setText(data.getData().getCardNumber());
                        }
                        if (!TextUtils.isEmpty(data.getData().getOpeningBank())) {
                            tv_khh.setText(data.getData().getOpeningBank());
                        }
                    }
                });
    }

    /**
     * Each header flips its section between VISIBLE and GONE. Any non-VISIBLE state, including
     * INVISIBLE, becomes VISIBLE on the next tap. The disclosure header toggles recyclerViewThree
     * itself rather than a wrapping layout.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_fpxx) {
            if (llFpxx.getVisibility() == View.VISIBLE) {
                llFpxx.setVisibility(View.GONE);
            } else {
                llFpxx.setVisibility(View.VISIBLE);

            }
        } else if (view.getId() == R.id.tv_stxm) {

            if (llStxm.getVisibility() == View.VISIBLE) {
                llStxm.setVisibility(View.GONE);
            } else {
                llStxm.setVisibility(View.VISIBLE);
            }

        } else if (view.getId() == R.id.tv_xxpl) {
            if (recyclerViewThree.getVisibility() == View.VISIBLE) {
                recyclerViewThree.setVisibility(View.GONE);
            } else {
                recyclerViewThree.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.tv_yhzh) {
            if (ll_yhzh.getVisibility() == View.VISIBLE) {
                ll_yhzh.setVisibility(View.GONE);
            } else {
                ll_yhzh.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Both branches below fill the same views in the same way; only the endpoint and its
     * parameters differ.
     */
    private void getDetails() {
        if(TextUtils.isEmpty(userId)){
            EasyHttp.get(this)
                    .api(new PrifundInvestorAssetsFrontDetailApi()
                            .setPrdId(prdId))
                    .request(new HttpCallback<HttpData<FunDetailsBasicEntry>>(this) {
                        @Override
                        public void onSucceed(HttpData<FunDetailsBasicEntry> data) {
                            // Stored on the field before getInvestProject runs, because that
                            // method reads entry rather than taking a parameter.
                            entry=data.getData();
                            tvTitle.setText(entry.getPrdName());
                            tvManagerPeople.setText(entry.getFundManager());
                            tvQx.setText(entry.getPrdDeadLine());
                            tvClrq.setText(entry.getStartDate());
                            tvCsMoney.setText(entry.getInitialInvestmentShare());
                            tvYfp.setText(entry.getAssignInvestmentShare());
                            tvJjJl.setText(entry.getFundManagerName());
                            tvDctzbd.setText(entry.getPriFundTypeName());
                            tvFx.setText(entry.getPriFundRiskLevelName());
                            // The risk label's text is set first, then the label is hidden when
                            // the risk level name is empty, so no empty badge shows.
                            tvFx.setVisibility(TextUtils.isEmpty(entry.getPriFundRiskLevelName()) ? View.GONE : View.VISIBLE);
                            tvDqRq.setText(entry.getEndDate());
                            tv_cszg.setText(entry.getSoldShare());
                            // The lifecycle code maps "c" to the initial period, "l" to the
                            // duration period and "n" to liquidated. Any other code leaves
                            // tvStatus with its previous text.
                            switch (entry.getPrdLifeStatus()) {
                                case "c":
                                    tvStatus.setText("初始期");
                                    break;
                                case "l":
                                    tvStatus.setText("存续期");
                                    break;
                                case "n":
                                    tvStatus.setText("已清算");
                                    break;
                            }
                            // Started only after entry is set, since the project path is built
                            // from entry's channel serial number.
                            getInvestProject();
                        }
                    });
            // Without this return the user-specific request below would also fire, and a second
            // callback would overwrite the same views.
            return;
        }
        // This path runs only when a userId was passed in, and it sends both prdId and userId
        // through setPrdId.
        EasyHttp.get(this)
                .api(new FrontDetailByUserIdApi()
                        .setPrdId(prdId,userId))
                .request(new HttpCallback<HttpData<FunDetailsBasicEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<FunDetailsBasicEntry> data) {
                        entry=data.getData();
                        tvTitle.setText(entry.getPrdName());
                        tvManagerPeople.setText(entry.getFundManager());
                        tvQx.setText(entry.getPrdDeadLine());
                        tvClrq.setText(entry.getStartDate());
                        tvCsMoney.setText(entry.getInitialInvestmentShare());
                        tvYfp.setText(entry.getAssignInvestmentShare());
                        tvJjJl.setText(entry.getFundManagerName());
                        tvDctzbd.setText(entry.getPriFundTypeName());
                        tvFx.setText(entry.getPriFundRiskLevelName());
                        tvFx.setVisibility(TextUtils.isEmpty(entry.getPriFundRiskLevelName()) ? View.GONE : View.VISIBLE);
                        tvDqRq.setText(entry.getEndDate());
                        tv_cszg.setText(entry.getSoldShare());
                        switch (entry.getPrdLifeStatus()) {
                            case "c":
                                tvStatus.setText("初始期");
                                break;
                            case "l":
                                tvStatus.setText("存续期");
                                break;
                            case "n":
                                tvStatus.setText("已清算");
                                break;
                        }
                        getInvestProject();
                    }
                });
    }
    /**
     * The repayment and bonus totals come from the payload root; the per-record list goes to
     * adapterOne.
     */
    private void getFpData() {
        EasyHttp.get(this)
                .api(new PrifundInvestorAssetsAssignListByPrdIdApi()
                        .setUserId(TextUtils.isEmpty(userId) ? LoginSource.getLoginInfo().getUserId() : userId)
                        .setPrdId(prdId))
                .request(new HttpCallback<HttpData<FenPeiEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<FenPeiEntry> data) {
                        tv_jzze.setText(data.getData().getRepaySum());
                        tv_fhze.setText(data.getData().getBonusSum());
                        List<FenPeiEntry.PrifundInvestorAssetsAssignDTOList> prifundInvestorAssetsAssetsDTOList = data.getData().getPrifundInvestorAssetsAssignDTOList();
                        // An empty list is replaced with a fresh empty ArrayList, so adapterOne
                        // always receives a list. With one record, that record becomes the
                        // adapter's data.
                        if (prifundInvestorAssetsAssetsDTOList.size() > 0) {
                            adapterOne.setData(prifundInvestorAssetsAssetsDTOList);
                        } else {
                            adapterOne.setData(new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * The disclosure list reaches adapterThree only when it has at least one entry. An empty
     * response leaves whatever the adapter already held.
     */
    private void getXinxiPilu() {
        EasyHttp.get(this).api(new PrifundDisclosureInfoListByPrdIdApi().setPrdId(prdId))
                .request(new HttpCallback<HttpData<List<DisclosureDataEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<DisclosureDataEntry>> data) {
                        List<DisclosureDataEntry> entries = data.getData();
                        if (entries.size() > 0) {
                            adapterThree.setData(entries);
                        }
                    }
                });
    }

    /**
     * The request path is the fixed prefix followed by entry's channel serial number, so entry
     * must already be loaded. The same prefix with a beInvestedId is used by the adapterTwo click
     * handler.
     */
    private void getInvestProject() {
        EasyHttp.get(this).api("prifundInvestorAssets/investProject/"+entry.getChannelSerialNo())
                .request(new HttpCallback<HttpData<List<InvestProjectEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<InvestProjectEntry>> data) {
                        super.onSucceed(data);
                        // A new FundProjectAdapter and layout manager are attached before the null
                        // check. A response with null data therefore still leaves an empty project
                        // list on screen.
                        adapter = new FundProjectAdapter(FundDetailsActivity.this);
                        recyProject.setLayoutManager(new LinearLayoutManager(FundDetailsActivity.this));
                        recyProject.setAdapter(adapter);

                        // Entries with data source "0" go to the second list, all others to the project list
                        if (data.getData() == null) return;
                        // Items are appended to adapterTwo and never replaced, so it accumulates
                        // across calls. For data sources "0", "1" and "0", two entries go to
                        // adapterTwo and one goes to the project list.
                        for (InvestProjectEntry investProjectEntry : data.getData()) {
                            if("0".equals(investProjectEntry.getDataSource())){
                                adapterTwo.addItem(investProjectEntry);
                            }else {
                                adapter.addItem(investProjectEntry);
                            }
                        }

                    }
                });
    }


}
