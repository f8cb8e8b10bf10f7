/*
 * First screen of the fund basic-info chain. It takes a fund manager code and a user id, loads
 * data, and lets the user continue to `FundBasicTwoActivity`. `getDetail` fires two independent
 * POST requests. The product-info response fills the product fields and stores `entity`, while the
 * customer-detail response fills the number, name, phone and email rows. The two responses write
 * to different views, so their arrival order does not matter. The next button proceeds only once
 * the product response has set `entity`; otherwise it shows a toast.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.FundProductBaseInfoDetailApi;
import com.alvito.siliconvalley.module.api.customer.CustomerDetailApi;
import com.alvito.siliconvalley.module.entry.CustomerDetailEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.widget.view.ClearEditText;

/**
 * @desc: 基本信息
 */
public class FundBasicOneActivity extends AppActivity {
    /**
     * Holds the value passed under the Intent key "fundManagerCode", which is sent as the fund
     * manager code in both requests.
     */
    private String fundManagerId;
    private String userId;
    private TitleBar title;
    private TextView tvCompanyTitle;
    private TextView tvCompanyName;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvNameTitle;
    private TextView tvName;
    private TextView tvEmailTitle;
    private ClearEditText tvEmail;
    private TextView tvPhoneTitle;
    private TextView tvPhone;
    private TextView tvCpLxTitle;
    private TextView tvCpLx;
    private TextView tvYxqTitle;
    private ClearEditText tvYxq;
    private TextView tvJyYxqTitle;
    private TextView tvJyYxq;
    private TextView tvZcAddressTitle;
    private ClearEditText tvZcAddress;
    private TextView tvZcZbTitle;
    private TextView tvZcZb;
    private TextView tvKgRTitle;
    private TextView tvKgR1;
    private ClearEditText tvKgR;
    private TextView tvCpLbTitle;
    private TextView tvCpLb;
    private TextView tvCpGmTitle;
    private ClearEditText tvCpGm;
    private TextView tvCpGlrTitle;
    private ClearEditText tvCpGlr;
    private TextView tvCpTgrTitle;
    private ClearEditText tvCpTgr;
    private AppCompatButton btnLoginCommit;
    /**
     * Set only in the product request's success callback. It stays null before that response
     * arrives or if the request fails, and the next button checks for that.
     */
    private FundProductBaseInfoEntity entity;

    /**
     * Writes the keys "fundManagerCode" and "id". It puts no "Auto" extra, so a launch through
     * here makes `getBooleanExtra("Auto", false)` return false later.
     */
    public static void start(Context context, String fundManagerId, String userId) {
        Intent intent = new Intent(context, FundBasicOneActivity.class);
        intent.putExtra("fundManagerCode",fundManagerId);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        title.setTitle("基本信息");
        tvCompanyTitle = (TextView) findViewById(R.id.tv_company_title);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCertNoTitle = (TextView) findViewById(R.id.tv_cert_no_title);
        tvCertNo = (TextView) findViewById(R.id.tv_cert_no);
        tvNameTitle = (TextView) findViewById(R.id.tv_name_title);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        tvEmail = (ClearEditText) findViewById(R.id.tv_email);
        tvPhoneTitle = (TextView) findViewById(R.id.tv_phone_title);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvCpLxTitle = (TextView) findViewById(R.id.tv_cp_lx_title);
        tvCpLx = (TextView) findViewById(R.id.tv_cp_lx);
        tvYxqTitle = (TextView) findViewById(R.id.tv_yxq_title);
        tvYxq = (ClearEditText) findViewById(R.id.tv_yxq);
        tvJyYxqTitle = (TextView) findViewById(R.id.tv_jy_yxq_title);
        tvJyYxq = (TextView) findViewById(R.id.tv_jy_yxq);
        tvZcAddressTitle = (TextView) findViewById(R.id.tv_zc_address_title);
        tvZcAddress = (ClearEditText) findViewById(R.id.tv_zc_address);
        tvZcZbTitle = (TextView) findViewById(R.id.tv_zc_zb_title);
        tvZcZb = (TextView) findViewById(R.id.tv_zc_zb);
        tvKgRTitle = (TextView) findViewById(R.id.tv_kg_r_title);
        tvKgR1 = (TextView) findViewById(R.id.tv_kg_r1);
        tvKgR = (ClearEditText) findViewById(R.id.tv_kg_r);
        tvCpLbTitle = (TextView) findViewById(R.id.tv_cp_lb_title);
        tvCpLb = (TextView) findViewById(R.id.tv_cp_lb);
        tvCpGmTitle = (TextView) findViewById(R.id.tv_cp_gm_title);
        tvCpGm = (ClearEditText) findViewById(R.id.tv_cp_gm);
        tvCpGlrTitle = (TextView) findViewById(R.id.tv_cp_glr_title);
        tvCpGlr = (ClearEditText) findViewById(R.id.tv_cp_glr);
        tvCpTgrTitle = (TextView) findViewById(R.id.tv_cp_tgr_title);
        tvCpTgr = (ClearEditText) findViewById(R.id.tv_cp_tgr);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle,"基金产品名称","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"基金产品编号","#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle,"联系人姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLxTitle,"基金产品类型","#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle,"备案机构","#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcAddressTitle,"备案编号","#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle,"存续期","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLbTitle,"基金产品类别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGmTitle,"基金产品规模","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGlrTitle,"产品管理人","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpTgrTitle,"产品托管人","#002344");

        // These fields only display server values, so editing is turned off.
        tvZcAddress.setEnabled(false);
        tvKgR.setEnabled(false);
        tvCpGm.setEnabled(false);
        tvCpGlr.setEnabled(false);
        tvCpTgr.setEnabled(false);
        tvEmail.setEnabled(false);
        tvYxq.setEnabled(false);
    }

    @Override
    protected void initData() {
        // Both ids are read with the same keys `start` writes; `getDetail` below sends them to the
        // server.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        userId = getString("id");
        // The requests start before the click listener exists, but a tap before the product
        // response arrives still finds `entity` null and only toasts.
        getDetail();
        btnLoginCommit.setOnClickListener(v->{
            // Navigation depends only on the product response; the customer response has no effect
            // on whether the user can continue.
            if(entity!=null)
                FundBasicTwoActivity.start(getContext(),entity);
            else toast("获取基金基本信息失败");
        });
    }
    /**
     * The two requests are not chained: each sends the same user id and manager code, and either
     * can finish first.
     */
    private void getDetail() {
        //基本信息
        EasyHttp.post(this)
                .api(new FundProductBaseInfoDetailApi()
                .setFundManagerCode(fundManagerId)
                .setUserId(userId))
                .request(new HttpCallback<HttpData<FundProductBaseInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<FundProductBaseInfoEntity> data) {
                        super.onSucceed(data);
                        // Assigning `entity` here is what unlocks the next button; the views below
                        // are display only.
                        entity = data.getData();
                        // The "Auto" flag comes from the Intent with a default of false and
                        // travels on to later screens inside the entity.
                        entity.setAuto(getIntent().getBooleanExtra("Auto",false));
                        // Fund type is a code mapped to a display name through `LocalDataSource`.
                        // An empty code skips the lookup and leaves the layout text.
                        if(!TextUtils.isEmpty(entity.getFundType()))
                            tvCpLx.setText(LocalDataSource.getFunPTypeName(entity.getFundType()));

                        //备案机构
                        tvYxq.setText(entity.getFundRegisterOrg());
                        //备案日期
                        TextWatcherUtils.setTextDate(tvJyYxq, entity.getRegisterDate());
                        //备案编号
                        tvZcAddress.setText(entity.getFundRegisterNo());
                        // tvZcZb shows the founding date, as on the investor's own fund form.
                        TextWatcherUtils.setTextDate(tvZcZb, entity.getStartDate());

                        // Unlike the registration and founding dates, the duration is shown as the
                        // raw string without date formatting.
                        tvKgR.setText(entity.getFundLimitDate());
                        // Same pattern as fund type: the classify code maps to a name only when it
                        // is non-empty.
                        if(!TextUtils.isEmpty(entity.getFundClassify()))
                            tvCpLb.setText(LocalDataSource.getFunPCTypeName(entity.getFundClassify()));

                        tvCpGm.setText(entity.getFundScale());
                        tvCpGlr.setText(entity.getFundManager());
                        tvCpTgr.setText(entity.getFundTrustee());

                        // The contact-name row shows the authorized agent's name taken from the
                        // product data, not from the customer request.
                        tvName.setText(entity.getAuthorizedAgentName());

                    }
                });

        //获取客户信息
        EasyHttp.post(this)
                .api(new CustomerDetailApi()
                .setUserId(userId)
                .setFundManagerCode(fundManagerId)).request(new HttpCallback<HttpData<CustomerDetailEntry>>(this) {
            @Override
            public void onSucceed(HttpData<CustomerDetailEntry> data) {
                super.onSucceed(data);
                // These fields come only from the customer request. Navigation depends on entity,
                // not on this response. The product number is the fund account's own number, as on
                // the investor's own fund form.
                CustomerDetailEntry entry = data.getData();
                tvCertNo.setText(entry.getCredentialNum());
                tvPhone.setText(entry.getMobile());
                tvEmail.setText(entry.getMail());
                // The product-name row is filled with the customer's name from this response.
                tvCompanyName.setText(entry.getName());
            }

            // Only delegates to the superclass. There is no retry, the four customer rows keep
            // their layout text, and the next button is unaffected.
            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * `initView` binds views from this layout, so its ids must match those lookups.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_one;
    }
}
