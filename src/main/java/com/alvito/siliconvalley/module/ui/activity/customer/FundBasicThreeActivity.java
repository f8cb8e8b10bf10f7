/*
 * Displays a fund manager's institution details as a read-only step in a multi-screen flow. The
 * details come from a `FundProductBaseInfoEntity` passed under the "entry" extra. `initView` binds
 * the views, disables every editable field and sets the titles. `initData` then fills the fields
 * from the entity, which `initView` must already have read. The back button closes the screen, and
 * the next button hands the same entity on to `FundBasicFourActivity`.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class FundBasicThreeActivity extends AppActivity {

    private TitleBar title;
    private RadioButton radio_one,radio_two;
    private View dview;
    private LinearLayout dll;
    private TextView tvCompanyTitle;
    private ClearEditText tvCompanyName;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvNameTitle;
    private ClearEditText tvName;
    private TextView tvYxqTitle;
    private TextView tvYxq;
    private TextView tvZzZm;
    private ImageView imgCert;
    private TextView tvUpload;
    private TextView tvZsbhTitle;
    private ClearEditText tvZsbh;
    private TextView tvJyYxqTitle;
    private ClearEditText tvJyYxq;
    private TextView tvZcAddressTitle;
    private ClearEditText tvZcAddress;
    private TextView tvBgDzTitle;
    private ClearEditText tvBgDz;
    private TextView tvZcZbTitle;
    private ClearEditText tvZcZb;
    private TextView tvKgRTitle;
    private ClearEditText tvKgR;

    private LinearLayout llControl;
    private AppCompatButton btnUp, btnNext;

    /**
     * URL of the institution credential image, copied from the entity in `initData`; it stays
     * empty when the entity has none.
     */
    private String imgFontUrl = "";
    /**
     * Receives the credential URL when one is present, so each `initData` run adds at most one
     * entry.
     */
    List<String> images = new ArrayList<>();
    private FundProductBaseInfoEntity entity;

    /**
     * The entity goes in under the key "entry", the same key `initView` reads back with
     * `getSerializableExtra`. Callers should open this screen through this method so that the
     * extra is present.
     */
    public static void start(Context context, FundProductBaseInfoEntity entity) {
        Intent intent = new Intent(context, FundBasicThreeActivity.class);
        intent.putExtra("entry", entity);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_three;
    }

    @Override
    protected void initView() {

        // `initData` calls getters on `entity` with no null check, so this extra has to be set
        // before the screen starts.
        entity = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");

        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);


        tvCompanyTitle = findViewById(R.id.tv_company_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        tvCertNo = findViewById(R.id.tv_cert_no);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvName = findViewById(R.id.tv_name);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        tvZzZm = findViewById(R.id.tv_zz_zm);
        imgCert = findViewById(R.id.img_cert);
        tvUpload = findViewById(R.id.tvUpload);
        tvZsbhTitle = findViewById(R.id.tv_zsbh_title);
        tvZsbh = findViewById(R.id.tv_zsbh);
        tvJyYxqTitle = findViewById(R.id.tv_jy_yxq_title);
        tvJyYxq = findViewById(R.id.tv_jy_yxq);
        tvZcAddressTitle = findViewById(R.id.tv_zc_address_title);
        tvZcAddress = findViewById(R.id.tv_zc_address);
        tvBgDzTitle = findViewById(R.id.tv_bg_dz_title);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        tvZcZbTitle = findViewById(R.id.tv_zc_zb_title);
        tvZcZb = findViewById(R.id.tv_zc_zb);
        tvKgRTitle = findViewById(R.id.tv_kg_r_title);
        tvKgR = findViewById(R.id.tv_kg_r);

        llControl = findViewById(R.id.ll_control);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        // The edit fields are disabled so the screen only shows the entity's data and accepts no
        // input.
        tvCompanyName.setEnabled(false);
        tvName.setEnabled(false);

        tvZsbh.setEnabled(false);
        tvJyYxq.setEnabled(false);
        tvZcAddress.setEnabled(false);
        tvBgDz.setEnabled(false);
        tvZcZb.setEnabled(false);
        tvKgR.setEnabled(false);


        // Each title gets its text and colour from `TextWatcherUtils`; the same colour string is
        // used for every title.
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "管理人名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "机构类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "机构证件编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "到期日期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZzZm, "机构资质证明", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZsbhTitle, "资质证书编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDzTitle, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle, "注册资本", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "控股股东或实际控制人", "#002344");
    }

    @Override
    protected void initData() {

        tvCompanyName.setText(entity.getFundManagerName());
        // The type code is turned into display text by `LocalDataSource` only when it is
        // non-empty; otherwise `tvCertNo` keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(entity.getFundManagerType()))
            tvCertNo.setText(LocalDataSource.getMechanismType(entity.getFundManagerType()));
        tvName.setText(entity.getFundManagerCertNo());
        //证件效期
        if (!TextUtils.isEmpty(entity.getFundManagerCertExpiryDate())) {
            // The value "-1" checks the second radio button and hides the date row (`dll`) and its
            // divider (`dview`). Any other non-empty value, such as a date string, is formatted
            // into `tvYxq`, checks the first button and shows the row. An empty value leaves both
            // buttons and the row as the layout defines them.
            if (entity.getFundManagerCertExpiryDate().equals("-1")) {
                radio_one.setChecked(false);
                radio_two.setChecked(true);
                dll.setVisibility(View.GONE);
                dview.setVisibility(View.GONE);
            } else {
                TextWatcherUtils.setTextDate(tvYxq, entity.getFundManagerCertExpiryDate());
                radio_one.setChecked(true);
                radio_two.setChecked(false);
                dll.setVisibility(View.VISIBLE);
                dview.setVisibility(View.VISIBLE);
            }
        }


        //机构资质证明
        if (!TextUtils.isEmpty(entity.getFundManagerInstitutionsCredentials())) {
            // When a credential URL exists, the upload prompt is hidden and the image is loaded
            // into `imgCert`, with `zzzmicon` passed as the default drawable.
            tvUpload.setVisibility(View.GONE);
            imgFontUrl = entity.getFundManagerInstitutionsCredentials();
            images.add(imgFontUrl);
            GlideUtils.setImageUrl(this, imgCert, entity.getFundManagerInstitutionsCredentials(), R.mipmap.zzzmicon);
        }
        tvZsbh.setText(entity.getFundManagerInstitutionsCertNo());
        tvJyYxq.setText(entity.getFundManagerBusiScope());
        tvZcAddress.setText(entity.getFundManagerRegAddr());
        tvBgDz.setText(entity.getFundManagerAddr());
        tvZcZb.setText(entity.getFundManagerRegCapital());
        tvKgR.setText(entity.getFundManagerControllingShareholder());


        // `FundBasicTwoActivity` opens this screen, so `finish` returns the user to that step.
        btnUp.setOnClickListener(view -> finish());

        // The same entity object is forwarded unchanged; this screen makes no edits to it.
        btnNext.setOnClickListener(view -> {
            FundBasicFourActivity.start(getContext(), entity);
        });


    }

}
