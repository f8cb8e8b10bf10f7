/*
 * Shows one fund's detail page for one investor, from six string extras that the static start
 * method packs into an Intent and initView reads back into fields. initData then fires four
 * independent requests that share those fields, each keyed by a different subset of them. Each
 * success callback fills its own section: the allocation list, the basic fund info, the invested
 * projects and the top summary. Taps on the disclosure link, the collapsible allocation section
 * and the TVPI and IRR labels are wired in initView.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.assets.AllocInfoApi;
import com.alvito.siliconvalley.module.api.assets.FundInformationApi;
import com.alvito.siliconvalley.module.api.assets.InvestmentProjectApi;
import com.alvito.siliconvalley.module.api.assets.TopDetailApi;
import com.alvito.siliconvalley.module.entry.AllocInfoEntry;
import com.alvito.siliconvalley.module.entry.FunDetailsBasicNewEntry;
import com.alvito.siliconvalley.module.entry.InvestItemEntry;
import com.alvito.siliconvalley.module.entry.TopDetailEntry;
import com.alvito.siliconvalley.module.ui.adapter.AllocInfoAdapter;
import com.alvito.siliconvalley.module.ui.adapter.InvestmentAdapter;
import com.alvito.siliconvalley.module.ui.util.ButtonUtils;
import com.tencent.liteav.trtccalling.ui.videocall.videolayout.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class FundDetailsNewActivity extends AppActivity {

    /**
     * Each of these six fields holds the Intent extra of the same name, read in initView, and is
     * null when the caller did not pass it.
     */
    private String fundAbbreviation;
    private String investorFullName;//投资人全称
    private String paidInAmount;
    private String fundFullName;
    private String investorAbbreviation;//投资人简称

    private String credentialNum;//证件号码

    /**
     * This is the only entry point shown, and every key it writes must match a getStringExtra key
     * in initView. Adding a parameter means changing both places.
     */
    public static void start(Context context,
                             String fundAbbreviation,
                             String investorFullName,
                             String paidInAmount,
                             String fundFullName,
                             String investorAbbreviation,
                             String credentialNum
    ) {
        Intent intent = new Intent(context, FundDetailsNewActivity.class);
        intent.putExtra("fundAbbreviation", fundAbbreviation);
        intent.putExtra("investorFullName", investorFullName);
        intent.putExtra("paidInAmount", paidInAmount);
        intent.putExtra("fundFullName", fundFullName);
        intent.putExtra("investorAbbreviation", investorAbbreviation);//投资人简称
        intent.putExtra("credentialNum", credentialNum);//证件号码
        context.startActivity(intent);
    }

    /**
     * The fields are assigned here, and the request builders in initData read them, so initView
     * has to run before initData.
     */
    @Override
    protected void initView() {

        fundAbbreviation = getIntent().getStringExtra("fundAbbreviation");
        investorFullName = getIntent().getStringExtra("investorFullName");
        paidInAmount = getIntent().getStringExtra("paidInAmount");
        fundFullName = getIntent().getStringExtra("fundFullName");
        investorAbbreviation = getIntent().getStringExtra("investorAbbreviation");
        credentialNum = getIntent().getStringExtra("credentialNum");

        findViewById(R.id.tv_xxpl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped while ButtonUtils.isFastDoubleClick() returns true, so
                // nothing is launched for that tap.
                if (ButtonUtils.isFastDoubleClick()) {
                    return;
                }
                // Only the fund full name and the credential number go on to the disclosure list.
                startActivity(new Intent(FundDetailsNewActivity.this, DisclosureListActivity.class)
                        .putExtra("fundFullName", fundFullName)
                        .putExtra("credentialNum", credentialNum)
                );
            }
        });
        findViewById(R.id.tv_fpxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View llFpxx = findViewById(R.id.ll_fpxx);
                TextView textView = findViewById(R.id.tv_fpxx);
                // Only GONE counts as collapsed, so a section left INVISIBLE would be hidden again
                // rather than shown.
                if (llFpxx.getVisibility() == View.GONE) {
                    llFpxx.setVisibility(View.VISIBLE);
                    //上箭头
                    Drawable drawable = ContextCompat.getDrawable(FundDetailsNewActivity.this, R.drawable.ic_anchor_up);
                    // 设置边界
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置右侧图标
                    textView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    llFpxx.setVisibility(View.GONE);
                    //下箭头
                    Drawable drawable = ContextCompat.getDrawable(FundDetailsNewActivity.this, R.drawable.ic_anchor_down);
                    // 设置边界
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    // 设置右侧图标
                    textView.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
        // Both info labels share showInfoPop; each passes its own icon as the anchor, so the popup
        // sits over the icon rather than over the whole row.
        findViewById(R.id.layoutTVPI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击增加弹出
                showInfoPop("基金总价值/累计实缴金额", findViewById(R.id.imgTVPI));
            }
        });
        findViewById(R.id.layoutIRR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击增加弹出
                showInfoPop("基金内部收益率", findViewById(R.id.imgIRR));
            }
        });

    }

    /**
     * 在锚点视图上方显示说明弹窗
     *
     * @param content 弹窗文字
     * @param anchor  锚点视图
     */
    private void showInfoPop(String content, View anchor) {
        // A new PopupWindow is built on every tap and no reference is kept; it is dismissed by
        // tapping outside or, because it is focusable, by the back key.
        PopupWindow popupWindow = new PopupWindow(getContext());
        //设置布局的参数
        View contentView = LayoutInflater.from(getContext()).inflate(com.alvito.siliconvalley.R.layout.info_pop, null);
        ((TextView) contentView.findViewById(com.alvito.siliconvalley.R.id.textView)).setText(content);
        popupWindow.setContentView(contentView);
        //设置可触摸
        popupWindow.setTouchable(true);
        //设置点击别的地方可以取消
        popupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        popupWindow.setFocusable(true);
        //将背景设置为null
        popupWindow.setBackgroundDrawable(null);
        //设置坐标,此处设置自定义的坐标
        popupWindow.showAsDropDown(anchor, -Utils.dip2px(getContext(), 9), -Utils.dip2px(getContext(), 38) - anchor.getHeight());
    }

    @Override
    protected void initData() {

        // The four requests are issued back to back without waiting for each other, so their
        // callbacks can arrive in any order. Each one touches only its own views, except the
        // title.
        getAllocInfo();
        getFundInformation();
        getInvestmentProject();
        getTopDetail();

    }

    //顶部详情
    private void getTopDetail() {
        // The top summary is looked up by fund abbreviation, investor abbreviation and fund full
        // name.
        EasyHttp.get(this)
                .api(new TopDetailApi()
                        .setFundAbbreviation(fundAbbreviation)
                        .setInvestorAbbreviation(investorAbbreviation)
                        .setFundFullName(fundFullName))
                .request(new HttpCallback<HttpData<TopDetailEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<TopDetailEntry> result) {
                        // With no data the summary views keep their layout defaults.
                        if (result.getData() == null)
                            return;
                        TopDetailEntry topDetailEntry = result.getData();
                        try {
                            //已分派额
                            ((TextView) findViewById(R.id.tv_yfp)).setText(topDetailEntry.formatAccumulateAmount);
                            //已分派额占比
                            if (topDetailEntry.accumulatedAllocRatio == null || topDetailEntry.accumulatedAllocRatio.isEmpty()) {
                                ((TextView) findViewById(R.id.tv_yfp_ratio)).setText("/");
                            } else {
                                ((TextView) findViewById(R.id.tv_yfp_ratio)).setText(topDetailEntry.accumulatedAllocRatio);
                            }

                            //实缴出资额
                            if (topDetailEntry.formatPaidInAmount == null || topDetailEntry.formatPaidInAmount.isEmpty()) {
                                ((TextView) findViewById(R.id.tv_cs_money)).setText("/");
                            } else {
                                ((TextView) findViewById(R.id.tv_cs_money)).setText(topDetailEntry.formatPaidInAmount);
                            }
                            //设置标题
                            ((TextView) findViewById(R.id.tv_title)).setText(topDetailEntry.fundFullName);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //投资项目
    private void getInvestmentProject() {
        // Projects are looked up by fund abbreviation and credential number.
        EasyHttp.get(this)
                .api(new InvestmentProjectApi()
                        .setFundAbbreviation(fundAbbreviation)
                        .setCredentialNum(credentialNum))
                .request(new HttpCallback<HttpData<ArrayList<InvestItemEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<InvestItemEntry>> result) {
                        // A null list leaves the project RecyclerView without an adapter. An empty
                        // list installs an adapter with no rows and, unlike the allocation list,
                        // shows no empty view.
                        if (result.getData() == null)
                            return;
                        // A fresh adapter and layout manager are created on each success,
                        // replacing whatever was attached before.
                        InvestmentAdapter investmentAdapter = new InvestmentAdapter(FundDetailsNewActivity.this);
                        investmentAdapter.setData(result.getData());
                        RecyclerView recyclerView = findViewById(R.id.recy_project);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new LinearLayoutManager(FundDetailsNewActivity.this));
                        recyclerView.setAdapter(investmentAdapter);
                    }
                });
    }

    //获取分派信息列表
    private void getAllocInfo() {
        // Allocations are looked up by fund abbreviation, paid-in amount and investor full name.
        EasyHttp.get(this)
                .api(new AllocInfoApi()
                        .setFundAbbreviation(fundAbbreviation)
                        .setPaidInAmount(paidInAmount)
                        .setInvestorFullName(investorFullName))
                .request(new HttpCallback<HttpData<ArrayList<AllocInfoEntry>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<AllocInfoEntry>> result) {

                        RecyclerView recyclerView = findViewById(R.id.recycler_view);
                        View noDataView = findViewById(R.id.no_data_view);
                        // Null and empty data are treated alike: the list is hidden and
                        // no_data_view takes its place, so exactly one of the two is visible after
                        // each response.
                        if (result.getData() == null || result.getData().isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            AllocInfoAdapter allocInfoAdapter = new AllocInfoAdapter(FundDetailsNewActivity.this);
                            allocInfoAdapter.setData(result.getData());
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(FundDetailsNewActivity.this));
                            recyclerView.setAdapter(allocInfoAdapter);
                        }
                    }
                });
    }

    //获取基金信息
    private void getFundInformation() {
        // Basic info needs only the fund abbreviation.
        EasyHttp.get(this)
                .api(new FundInformationApi()
                        .setFundAbbreviation(fundAbbreviation))
                .request(new HttpCallback<HttpData<FunDetailsBasicNewEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<FunDetailsBasicNewEntry> result) {
                        if (result.getData() == null)
                            return;
                        try {
                            FunDetailsBasicNewEntry basicEntry = result.getData();
                            //成立日期
                            ((TextView) findViewById(R.id.tv_clrq)).setText(basicEntry.establishmentTime);
                            //累计投资金额
                            DecimalFormat df = new DecimalFormat("#,##0.00");
                            // new BigDecimal(String) throws on null or non-numeric text. The inner
                            // catch leaves only this field unset, so later fields are still filled.
                            // Dividing by 10000 without a MathContext cannot hit a
                            // non-terminating expansion, because 10000 only has factors 2 and 5.
                            // For example, "123456789" becomes 12345.6789, truncates to 12345.67
                            // and displays as "12,345.67万元".
                            try {
                                BigDecimal decimal = new BigDecimal(basicEntry.accumulatedInvestmentAmount);
                                BigDecimal divide = decimal.divide(new BigDecimal(10000)).setScale(2, RoundingMode.DOWN);
                                ((TextView) findViewById(R.id.tv_dctzbd)).setText(df.format(divide) + "万元");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //基金名称 标题
                            ((TextView) findViewById(R.id.tv_title)).setText(basicEntry.fundFullName);
                            //管理人
                            ((TextView) findViewById(R.id.tv_manager_people)).setText(basicEntry.fundAdmin);

                            //计划到期日期
                            ((TextView) findViewById(R.id.tv_dq_rq)).setText(basicEntry.fundMaturityDate);
                            //基金规模
                            if (basicEntry.fundScale != null) {
                                BigDecimal fundScale = new BigDecimal(basicEntry.fundScale);
                                BigDecimal divideFundScale = fundScale.divide(new BigDecimal(10000)).setScale(2, RoundingMode.DOWN);
                                ((TextView) findViewById(R.id.tv_jj_jl)).setText(df.format(divideFundScale) + "万元");
                            }
                            //基金状态
                            ((TextView) findViewById(R.id.tv_status)).setText(basicEntry.fundState);

                            //存续期限
                            ((TextView) findViewById(R.id.tv_qx)).setText(basicEntry.fundTerm);
                            //净IRR
                            if (basicEntry.netIRR != null) {
                                ((TextView) findViewById(R.id.tv_net_irr)).setText(basicEntry.netIRR);
                            }
                            //TVPI
                            ((TextView) findViewById(R.id.tv_cszg)).setText(basicEntry.tvpi);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the base activity inflates.
        return R.layout.activity_fund_details_new;
    }
}
