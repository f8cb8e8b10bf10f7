/*
 * Shows a fund product's stored base information as a read-only review spread over five sections
 * of one layout, then lets the user leave for one of two follow-up screens. initView binds the
 * first section and initData fills contact fields from the login record, then one GET request
 * loads a FundProductBaseInfoEntity. Its success callback fills the first section and calls
 * next(), which chains showPage2, showPage3, showPage4 and showPage5 in that order. Each step
 * binds its own views, copies entity values into them, and reads the trimmed text back into the
 * same shared entity. The manager code from the launch intent is the request parameter and is
 * forwarded by both buttons.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoDetailApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.activity.answer.ShowAnswerActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.InvestorPersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.alvito.widget.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Most fields come in pairs: a title TextView whose label is set through
 * TextWatcherUtils.setMandatoryTitle, and a value view beside it. The label text set in code, not
 * the field name, tells which entity property a value view carries.
 */
public class FundBasicAllActivity extends AppActivity {

    private TitleBar title;
    /**
     * Shared record for all five sections. It starts as a blank instance from initView, is
     * replaced by the server copy in the request callback, and is then updated in place by next(),
     * showPage3 and showPage4 as they read field text back.
     */
    private FundProductBaseInfoEntity entity;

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
    private ClearEditText tvKgR;
    private TextView tvCpLbTitle;
    private TextView tvCpLb;
    private TextView tvCpGmTitle;
    private ClearEditText tvCpGm;
    private TextView tvCpGlrTitle;
    private ClearEditText tvCpGlr;
    private TextView tvCpTgrTitle;
    private ClearEditText tvCpTgr;
    //第二页
    private TextView tvGetInfoType;
    private RecyclerView recyclerView;
    private BasicDataOptionAdapter adapter;
    private TextView tvAddressee;
    private TextView tvContactNumber;
    private TextView tvContactAddress;
    private ClearEditText etAddressee;
    private ClearEditText etContactNumber;
    private ClearEditText etContactAddress;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    //第三页
    private TextView tvCompanyTitle3;
    private ClearEditText tvCompanyName3;
    private TextView tvCertNoTitle3;
    private TextView tvCertNo3;
    private TextView tvNameTitle3;
    private ClearEditText tvName3;
    private TextView tvYxqTitle3;
    private TextView tvYxq3;

    private TextView tvZzZm;
    private ImageView imgCert;
    private ImageView img_cert_yyzz;

    private TextView tvZsbhTitle;
    private ClearEditText tvZsbh;
    private TextView tvJyYxqTitle3;
    private ClearEditText tvJyYxq3;
    private ClearEditText tvZcAddress3;
    private TextView tvBgDzTitle;
    private ClearEditText tvBgDz;
    private TextView tvZcZbTitle3;
    private ClearEditText tvZcZb3;
    private TextView tvKgRTitle3;
    private ClearEditText tvKgR3;
    private TextView tvUpload;
    private TextView tvUpload_yyzz;
    private LinearLayout lyControl;
    private CheckBox imgSelect;
    private RecyclerView recyclerView5;
    private BasicDataThreeAdapter adapter5;


    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;
    private TextView tv_zz_yyzz;

    private TextView tvBgYb;
    private ClearEditText edBgYb;
    private ClearEditText edRealName;
    private TextView tvSexTile;
    private TextView tvSexType;
    private TextView tvAgeTitle;
    private ClearEditText edAge;
    private TextView tvCertTypeTitle;
    private TextView tvCertClassify;
    private TextView tvCertNoTitle4;
    private ClearEditText edCertNo;
    private TextView tvCertYxqTitle;
    private TextView tvCertYxq;
    private ClearEditText edZw;
    private TextView tvEmailTitle4;
    private ClearEditText dEmail;
    private ClearEditText edZj;
    private TextView tvLxDhTitle;
    private ClearEditText edLxDh;
    private TextView tvGxTitle;
    private ClearEditText tvGx;
    private TextView tvNameTitle4;
    private TextView tvBgDz4;
    private LinearLayout lyYjgGx;
    private ClearEditText edBgDz;
    private RadioButton radio_one4;
    private RadioButton radio_two4;
    private View dview4;
    private LinearLayout dll4;
    /**
     * Manager code from the launch intent. It is the request parameter, is written into the entity
     * by next(), and is forwarded by both buttons of the second section.
     */
    private String fundManagerId;

    /**
     * Launches the screen. The two extras are read back under the same keys: "fundManagerCode" in
     * initView and "Auto" in the request callback, where a missing flag becomes false.
     */
    public static void start(Context context, String fundManagerCode, boolean isAuto) {
        Intent intent = new Intent(context, FundBasicAllActivity.class);
        intent.putExtra("fundManagerCode", fundManagerCode);
        intent.putExtra("Auto", isAuto);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_all;
    }

    @Override
    protected void initView() {
        // Must be read here because initData, which runs the request that needs it as its query
        // parameter, uses it next.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        // Gives entity a value before the response arrives; onSucceed discards this instance and
        // assigns the server copy.
        entity = new FundProductBaseInfoEntity();
        title = findViewById(R.id.title);
        tvCompanyTitle = findViewById(R.id.tv_company_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        tvCertNo = findViewById(R.id.tv_cert_no);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvName = findViewById(R.id.tv_name);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        tvEmail = findViewById(R.id.tv_email);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        tvPhone = findViewById(R.id.tv_phone);
        tvCpLxTitle = findViewById(R.id.tv_cp_lx_title);
        tvCpLx = findViewById(R.id.tv_cp_lx);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        tvJyYxqTitle = findViewById(R.id.tv_jy_yxq_title);
        tvJyYxq = findViewById(R.id.tv_jy_yxq);
        tvZcAddressTitle = findViewById(R.id.tv_zc_address_title);
        tvZcAddress = findViewById(R.id.tv_zc_address);
        tvZcZbTitle = findViewById(R.id.tv_zc_zb_title);
        tvZcZb = findViewById(R.id.tv_zc_zb);
        tvKgRTitle = findViewById(R.id.tv_kg_r_title);
        tvKgR = findViewById(R.id.tv_kg_r);
        tvCpLbTitle = findViewById(R.id.tv_cp_lb_title);
        tvCpLb = findViewById(R.id.tv_cp_lb);
        tvCpGmTitle = findViewById(R.id.tv_cp_gm_title);
        tvCpGm = findViewById(R.id.tv_cp_gm);
        tvCpGlrTitle = findViewById(R.id.tv_cp_glr_title);
        tvCpGlr = findViewById(R.id.tv_cp_glr);
        tvCpTgrTitle = findViewById(R.id.tv_cp_tgr_title);
        tvCpTgr = findViewById(R.id.tv_cp_tgr);

        // Only the first section's labels are set here; the other sections' views are bound and
        // labelled inside showPage2 to showPage5, once data has arrived.
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "基金产品名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "基金产品编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLxTitle, "基金产品类型", "#002344");
        // The labels do not follow the field names: tvYxq shows the register organisation,
        // tvZcAddress the register number, and tvKgR the duration stored as the fund limit date.
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "备案机构", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcAddressTitle, "备案编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "存续期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLbTitle, "基金产品类别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGmTitle, "基金产品规模", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGlrTitle, "产品管理人", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpTgrTitle, "产品托管人", "#002344");
    }

    @Override
    protected void initData() {

        // The request is started first, but the login fields below are filled at once without
        // waiting for it; everything from the second section on is filled only inside the success
        // callback.
        getFundProductBaseInfoDetail();
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        // These five values come from the stored login record, not from the fund response, and
        // next() does not copy them into the entity.
        tvCompanyName.setText(loginInfo.getName());
        tvName.setText(loginInfo.getContactName());
        tvEmail.setText(loginInfo.getMail());
        tvCertNo.setText(loginInfo.getCredentialNum());
        tvPhone.setText(loginInfo.getMobile());

    }

    /**
     * Copies the editable first-section values into the entity and moves on to showPage2. It is
     * called only from the request callback, so the views already hold the server values it reads
     * back.
     */
    private void next() {
        String cpLx = tvCpLx.getText().toString().trim();
        String content = getContent(tvYxq);
        String jyYxq = tvJyYxq.getText().toString().trim();
        String zcAddress = getContent(tvZcAddress);
        String zcZb = tvZcZb.getText().toString().trim();
        String kgR = getContent(tvKgR);
        String cpLb = tvCpLb.getText().toString().trim();
        String cpGm = getContent(tvCpGm);
        String cpGlr = getContent(tvCpGlr);
        String cpTgr = getContent(tvCpTgr);
        String email = getContent(tvEmail);


        // The id from the launch intent overwrites whatever manager id the response carried.
        entity.setFundManagerId(fundManagerId);
        entity.setFundRegisterOrg(content);
        entity.setFundRegisterNo(zcAddress);
        entity.setFundLimitDate(kgR);
        entity.setFundScale(cpGm);
        entity.setFundManager(cpGlr);
        entity.setFundTrustee(cpTgr);

        showPage2();

    }

    /**
     * Returns the trimmed text of an edit field, so stored values lose outer spaces; for example "
     * 100 " is stored as "100".
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * Loads the fund base info for fundManagerId. Only onSucceed is handled here, so nothing past
     * the login fields from initData is filled unless that method runs.
     */
    void getFundProductBaseInfoDetail() {
        EasyHttp.get(this)
                .api(new FundProductBaseInfoDetailApi().setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<FundProductBaseInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<FundProductBaseInfoEntity> result) {
                        // The server object replaces the blank entity and becomes the shared
                        // record for all later sections.
                        entity = result.getData();
                        entity.setAuto(getIntent().getBooleanExtra("Auto", false));
                        // Type and classify codes are mapped to display names through
                        // LocalDataSource only when present; an empty code leaves the view's
                        // layout text in place.
                        if (!TextUtils.isEmpty(entity.getFundType())) {
                            tvCpLx.setText(LocalDataSource.getFunPTypeName(entity.getFundType()));
                        }

                        tvYxq.setText(entity.getFundRegisterOrg());
                        tvZcAddress.setText(entity.getFundRegisterNo());
                        // Register and start dates go through TextWatcherUtils.setTextDate rather
                        // than setText, so these views show that helper's rendering of the raw
                        // value.
                        TextWatcherUtils.setTextDate(tvJyYxq, entity.getRegisterDate());

                        TextWatcherUtils.setTextDate(tvZcZb, entity.getStartDate());

                        tvKgR.setText(entity.getFundLimitDate());
                        if (!TextUtils.isEmpty(entity.getFundClassify())) {
                            tvCpLb.setText(LocalDataSource.getFunPCTypeName(entity.getFundClassify()));
                        }

                        tvCpGm.setText(entity.getFundScale());
                        tvCpGlr.setText(entity.getFundManager());
                        tvCpTgr.setText(entity.getFundTrustee());
                        // Must come after the fields are filled, since next() reads them back into
                        // the entity before the later sections are built.
                        next();
                    }
                });
    }


    /**
     * 第二页
     */
    private void showPage2() {
        // This section's views are bound here rather than in initView because the method runs only
        // after data arrives.
        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView = findViewById(R.id.recycler_view);
        adapter = new BasicDataOptionAdapter(this);
        // The adapter is configured with setLook(true) and setType(3) before setData supplies the
        // three options.
        adapter.setLook(true);
        recyclerView.setAdapter(adapter);
        tvAddressee = findViewById(R.id.tv_addressee);
        tvContactNumber = findViewById(R.id.tv_contactnumber);
        tvContactAddress = findViewById(R.id.tv_contactaddress);
        etAddressee = findViewById(R.id.et_addressee);
        etContactNumber = findViewById(R.id.et_contactnumber);
        etContactAddress = findViewById(R.id.et_contactaddress);
        llSend = findViewById(R.id.llSend);
        // The delivery block is shown and filled only for announce type 2, the paper-report
        // option; for any other value it keeps its layout visibility and stays empty.
        if (entity.getInfoAnnounceType() == 2) {
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(entity.getInfoAnnounceDeliverName());
            etContactNumber.setText(entity.getInfoAnnounceTel());
            etContactAddress.setText(entity.getInfoAnnounceAddr());
        }

        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");
        adapter.setOnItemsClickListener(position -> {
        });
        adapter.setType(3);

        // One entry per option, with ids "0" to "2". Only the entry whose index equals
        // infoAnnounceType is marked, e.g. type 1 marks only "邮件获取"; a value outside 0 to 2 marks
        // none.
        List<DisclosureEntry> list = new ArrayList<>();
        list.add(new DisclosureEntry("0", "示例资本APP或示例资本官网获取", entity.getInfoAnnounceType() == 0));
        list.add(new DisclosureEntry("1", "邮件获取", entity.getInfoAnnounceType() == 1));
        list.add(new DisclosureEntry("2", "纸质报告寄送", entity.getInfoAnnounceType() == 2));
        adapter.setData(list);


        TextWatcherUtils.setMandatoryTitle(tvAddressee, "收件人    ", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress, "联系地址", "#002344");

        // Next opens ShowAnswerActivity with the id under the key "fundManagerId" and finishes
        // this screen, so pressing back does not return here.
        btnNext.setOnClickListener((v) -> {
            startActivity(new Intent(FundBasicAllActivity.this, ShowAnswerActivity.class).putExtra("fundManagerId", fundManagerId));
            finish();
        });
        // The other button opens InvestorPersonalEvaluationActivity with the id under
        // "fundManagerCode", isModify false and isUseOther true, and also finishes this screen.
        btnUp.setOnClickListener((v) -> {
            startActivity(new Intent(FundBasicAllActivity.this, InvestorPersonalEvaluationActivity.class)
                    .putExtra("fundManagerCode", fundManagerId).putExtra("isModify", false)
                    .putExtra("isUseOther", true));
            finish();
        });

        // Section three is built straight after section two, not on a button press; the two
        // buttons only leave the screen.
        showPage3();
    }

    /**
     * 第三页
     */
    List<String> images = new ArrayList<>();
    /**
     * One-item list of the extfld2 image URL for PhotoViewActivity; it stays empty when that value
     * is empty, which makes its preview tap do nothing.
     */
    List<String> imagesExt = new ArrayList<>();
    /**
     * Stays "" unless a credential URL arrives; showPage3 writes this value back into the entity,
     * so an absent image is stored as "".
     */
    private String imgFontUrl = "";
    private String imgFontExtUrl = "";

    private void showPage3() {
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        // The radios are made unclickable so they only report the stored expiry state and the user
        // cannot change it.
        radio_one.setClickable(false);
        radio_two.setClickable(false);
        tvCompanyTitle3 = findViewById(R.id.tv_company_title3);
        tvCompanyName3 = findViewById(R.id.tv_company_name3);
        tvCertNoTitle3 = findViewById(R.id.tv_cert_no_title3);
        tvCertNo3 = findViewById(R.id.tv_cert_no3);
        tvNameTitle3 = findViewById(R.id.tv_name_title3);
        tvName3 = findViewById(R.id.tv_name3);
        tvUpload = findViewById(R.id.tvUpload);
        tvUpload_yyzz = findViewById(R.id.tvUpload_yyzz);
        tvYxqTitle3 = findViewById(R.id.tv_yxq_title3);
        tvYxq3 = findViewById(R.id.tv_yxq3);
        //机构资质证明
        tvZzZm = findViewById(R.id.tv_zz_zm);
        imgCert = findViewById(R.id.img_cert);
        img_cert_yyzz = findViewById(R.id.img_cert_yyzz);
        tvZsbhTitle = findViewById(R.id.tv_zsbh_title);
        tvZsbh = findViewById(R.id.tv_zsbh);
        tvJyYxqTitle3 = findViewById(R.id.tv_jy_yxq_title3);
        tvJyYxq3 = findViewById(R.id.tv_jy_yxq3);
        tvZcAddress3 = findViewById(R.id.tv_zc_address3);
        tvBgDzTitle = findViewById(R.id.tv_bg_dz_title);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        tvZcZbTitle3 = findViewById(R.id.tv_zc_zb_title3);
        tvZcZb3 = findViewById(R.id.tv_zc_zb3);
        tvKgRTitle3 = findViewById(R.id.tv_kg_r_title3);
        tvKgR3 = findViewById(R.id.tv_kg_r3);


        tv_zz_yyzz = findViewById(R.id.tv_zz_yyzz);

        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle3, "管理人名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle3, "机构类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle3, "机构证件编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle3, "到期日期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZzZm, "机构资质证明", "#002344");
        TextWatcherUtils.setMandatoryTitle(tv_zz_yyzz, "机构营业执照上传", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZsbhTitle, "资质证书编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle3, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDzTitle, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvJyYxqTitle3, "经营范围", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle3, "注册资本", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle3, "控股股东或实际控制人", "#002344");

        tvCompanyName3.setText(entity.getFundManagerName());

        if (!TextUtils.isEmpty(entity.getFundManagerType())) {
            tvCertNo3.setText(LocalDataSource.getMechanismType(entity.getFundManagerType()));
        }
        tvName3.setText(entity.getFundManagerCertNo());
        // Expiry date cases: empty leaves the radios and the date row as in the layout; "-1"
        // checks radio_two and hides dll and dview; any other value is shown through setTextDate
        // in tvYxq3, checks radio_one and shows both.
        if (!TextUtils.isEmpty(entity.getFundManagerCertExpiryDate())) {
            Log.i("EasyHttp", "showPage3: ");
            if (!entity.getFundManagerCertExpiryDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvYxq3, entity.getFundManagerCertExpiryDate());
                radio_one.setChecked(true);
                radio_two.setChecked(false);
                dll.setVisibility(View.VISIBLE);
                dview.setVisibility(View.VISIBLE);
            } else {
                radio_one.setChecked(false);
                radio_two.setChecked(true);
                dll.setVisibility(View.GONE);
                dview.setVisibility(View.GONE);
            }
        }


        // When a credential URL exists, the upload label reads "重新上传", the URL is kept for preview
        // and loaded into imgCert through GlideUtils with R.mipmap.zzzmicon passed along; the
        // extfld2 image below follows the same steps.
        if (!TextUtils.isEmpty(entity.getFundManagerInstitutionsCredentials())) {
            tvUpload.setText("重新上传");
            imgFontUrl = entity.getFundManagerInstitutionsCredentials();
            images.add(imgFontUrl);

            GlideUtils.setImageUrl(FundBasicAllActivity.this, imgCert, entity.getFundManagerInstitutionsCredentials(), R.mipmap.zzzmicon);
        }

        if (!TextUtils.isEmpty(entity.getExtfld2())) {
            tvUpload_yyzz.setText("重新上传");
            imgFontExtUrl = entity.getExtfld2();
            imagesExt.add(imgFontExtUrl);

            GlideUtils.setImageUrl(FundBasicAllActivity.this, img_cert_yyzz, entity.getExtfld2(), R.mipmap.zzzmicon);
        }


        tvZsbh.setText(entity.getFundManagerInstitutionsCertNo());
        tvJyYxq3.setText(entity.getFundManagerBusiScope());
        tvZcAddress3.setText(entity.getFundManagerRegAddr());
        tvBgDz.setText(entity.getFundManagerAddr());
        tvZcZb3.setText(entity.getFundManagerRegCapital());
        tvKgR3.setText(entity.getFundManagerControllingShareholder());
        // Values are read from the views right after being set, so the entity ends with trimmed
        // copies. The local names do not match their contents: certNo holds the manager name and
        // email the certificate number, as the setters below show.
        String certNo = getContent(tvCompanyName3);
        String content = tvCertNo3.getText().toString().trim();
        String email = getContent(tvName3);
        String yxq = tvYxq3.getText().toString().trim();
        String name = getContent(tvZsbh);
        String namfe = getContent(tvJyYxq3);
        String nqame = getContent(tvZcAddress3);
        String zaxddme = getContent(tvBgDz);
        String xcname = getContent(tvZcZb3);
        String awqame = getContent(tvKgR3);

        entity.setFundManagerName(certNo);
        entity.setFundManagerCertNo(email);
        // The credential image comes from imgFontUrl rather than from a view, so it is "" when no
        // URL was loaded.
        entity.setFundManagerInstitutionsCredentials(imgFontUrl);
        entity.setFundManagerInstitutionsCertNo(name);
        entity.setFundManagerBusiScope(namfe);
        entity.setFundManagerRegAddr(nqame);
        entity.setFundManagerAddr(zaxddme);
        entity.setFundManagerRegCapital(xcname);
        entity.setFundManagerControllingShareholder(awqame);

        imgCert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preview opens only if an image was loaded. The list is rebuilt to hold exactly
                // imgFontUrl, so repeated taps never grow it, and the viewer starts at index 0.
                if (images.size() > 0) {
                    images.clear();
                    images.add(imgFontUrl);
                    startActivity(new Intent(FundBasicAllActivity.this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", (int) 0));

                }
            }
        });
        img_cert_yyzz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the credential preview: it opens only when an extfld2 URL was loaded,
                // with the list reset to that single URL.
                if (imagesExt.size() > 0) {
                    imagesExt.clear();
                    imagesExt.add(imgFontExtUrl);
                    startActivity(new Intent(FundBasicAllActivity.this, PhotoViewActivity.class).putExtra("list", (Serializable) imagesExt).putExtra("position", (int) 0));

                }
            }
        });
        showPage4();
    }

    /**
     * Delivery address block; it is bound and, for announce type 2, shown in showPage2.
     */
    private LinearLayout llSend;

    /**
     * 第四页
     */
    private void showPage4() {
        // Section four shows the authorised agent. radio_one4 and radio_two4 are locked the same
        // way as the section three radios, so they only reflect the stored expiry.
        radio_one4 = findViewById(R.id.radio_one4);
        radio_two4 = findViewById(R.id.radio_two4);
        dview4 = findViewById(R.id.dview4);
        dll4 = findViewById(R.id.dll4);
        radio_one4.setClickable(false);
        radio_two4.setClickable(false);
        title = findViewById(R.id.title);
        tvBgYb = findViewById(R.id.tv_bg_yb);
        edBgYb = findViewById(R.id.ed_bg_yb);
        edRealName = findViewById(R.id.ed_real_name);
        tvSexTile = findViewById(R.id.tv_sex_tile);
        tvSexType = findViewById(R.id.tv_sex_type);
        tvAgeTitle = findViewById(R.id.tv_age_title);
        edAge = findViewById(R.id.ed_age);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCertClassify = findViewById(R.id.tv_cert_classify);
        tvCertNoTitle4 = findViewById(R.id.tv_cert_no_title4);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = findViewById(R.id.tv_cert_yxq);
        edZw = findViewById(R.id.ed_zw);
        tvEmailTitle4 = findViewById(R.id.tv_email_title4);
        dEmail = findViewById(R.id.d_email);
        edZj = findViewById(R.id.ed_zj);
        tvLxDhTitle = findViewById(R.id.tv_lx_dh_title);
        edLxDh = findViewById(R.id.ed_lx_dh);
        tvGxTitle = findViewById(R.id.tv_gx_title);
        tvGx = findViewById(R.id.tv_gx);
        lyControl = findViewById(R.id.ly_control);
        tvNameTitle4 = findViewById(R.id.tv_name_title4);
        tvBgDz4 = findViewById(R.id.tv_bg_dz4);
        lyYjgGx = findViewById(R.id.ly_yjg_gx);
        edBgDz = findViewById(R.id.ed_bg_dz);
        // The relationship block is made visible whatever the data holds.
        lyYjgGx.setVisibility(View.VISIBLE);

        TextWatcherUtils.setMandatoryTitle(tvNameTitle4, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile, "性别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle, "年龄", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle4, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle4, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgYb, "办公邮编", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz4, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvGxTitle, "与该机构关系", "#002344");


        edRealName.setText(entity.getAuthorizedAgentName());

        // Sex code 0 displays "男" and any other non-null code "女"; null leaves the layout text.
        if (entity.getAuthorizedAgentSex() != null) {
            tvSexType.setText(entity.getAuthorizedAgentSex() == 0 ? "男" : "女");
        }
        edAge.setText(entity.getAuthorizedAgentAge());
        // The cert type must be a decimal integer string, because it passes through
        // Integer.parseInt before CertClassifySource maps it to a name.
        if (entity.getAuthorizedAgentCertType() != null &&
                !TextUtils.isEmpty(entity.getAuthorizedAgentCertType())) {
            tvCertClassify.setText((CertClassifySource.getName(Integer.parseInt(entity.getAuthorizedAgentCertType()))));
        }

        edCertNo.setText(entity.getAuthorizedAgentCertNo());
        // Same three cases as the manager expiry: empty keeps the layout state, "-1" checks
        // radio_two4 and hides the date row, any other value is shown in tvCertYxq with radio_one4
        // checked.
        if (!TextUtils.isEmpty(entity.getAuthorizedAgentCertExpiryDate())) {
            if (!entity.getAuthorizedAgentCertExpiryDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, entity.getAuthorizedAgentCertExpiryDate());
                radio_one4.setChecked(true);
                radio_two4.setChecked(false);
                dll4.setVisibility(View.VISIBLE);
                dview4.setVisibility(View.VISIBLE);
            } else {
                radio_one4.setChecked(false);
                radio_two4.setChecked(true);
                dll4.setVisibility(View.GONE);
                dview4.setVisibility(View.GONE);
            }


        }
        edZw.setText(entity.getAuthorizedAgentPosition());
        dEmail.setText(entity.getAuthorizedAgentEmail());
        edZj.setText(entity.getAuthorizedAgentTelephone());
        edLxDh.setText(entity.getAuthorizedAgentMobilePhone());
        edBgYb.setText(entity.getAuthorizedAgentZipcode());
        edBgDz.setText(entity.getAuthorizedAgentAddr());
        tvGx.setText(entity.getRelaBetweenThisOrg());

        String cName = getContent(edRealName);
        String sexType = tvSexType.getText().toString().trim();
        String age = getContent(edAge);
        String cCertClassify = tvCertClassify.getText().toString().trim();


        String cCertNo = getContent(edCertNo);
        String cCertYxq = tvCertYxq.getText().toString().trim();
        String cZw = getContent(edZw);
        String cEmail = getContent(dEmail);
        String cZj = getContent(edZj);
        String cLxdh = getContent(edLxDh);
        String cBgDz = getContent(edBgDz);
        String cGx = getContent(tvGx);
        String cBgyb = getContent(edBgYb);

        entity.setAuthorizedAgentName(cName);
        entity.setAuthorizedAgentAge(age);
        // Sex is rebuilt from the displayed text: "男" stores 0, and anything else stores 1,
        // including whatever text the view had when the stored code was null.
        entity.setAuthorizedAgentSex(!"男".equals(sexType) ? 1 : 0);
        entity.setAuthorizedAgentCertNo(cCertNo);
        entity.setAuthorizedAgentAddr(cBgDz);
        entity.setAuthorizedAgentPosition(cZw);
        entity.setAuthorizedAgentEmail(cEmail);
        entity.setAuthorizedAgentTelephone(cZj);
        entity.setAuthorizedAgentMobilePhone(cLxdh);
        entity.setAuthorizedAgentZipcode(cBgyb);
        entity.setRelaBetweenThisOrg(cGx);


        // Called right after the agent fields are stored, completing the chain that next()
        // started.
        showPage5();


    }

    /**
     * 第五页
     */
    private void showPage5() {
        // This list gets an explicit vertical LinearLayoutManager, and its adapter receives the
        // RecyclerView itself as well as the context.
        recyclerView5 = findViewById(R.id.recycler_view5);
        recyclerView5.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter5 = new BasicDataThreeAdapter(recyclerView5, getContext());
        recyclerView5.setAdapter(adapter5);
        adapter5.setLook(true);


        imgSelect = findViewById(R.id.img_select);

        List<RelationshipEntry> list = new ArrayList<>();

        // Three rows, each with a label, an int passed as 0, 1 and 0, the stored value and its
        // explanation text. Null values are passed to the entries unchanged, and setLook(true) was
        // applied before setData.
        list.add(new RelationshipEntry("是否存在实际控制关系", 0, entity.getIfexistControlRela(), entity.getIfexistControlRelaIllustrate()));
        list.add(new RelationshipEntry("交易的实际受益人", 1, entity.getBeneficiary(), entity.getBeneficiaryIllustrate()));
        list.add(new RelationshipEntry("是否有不良诚信记录", 0, entity.getIfexistUnintegrityRecord(), entity.getIfexistUnintegrityRecordIllustrate()));
        // The checkbox is ticked when any of the three stored values is non-null. Otherwise it
        // keeps its layout state.
        if (entity.getIfexistControlRela() != null ||
                entity.getBeneficiary() != null ||
                entity.getIfexistUnintegrityRecord() != null
        ) {
            imgSelect.setChecked(true);
        }


        adapter5.setData(list);
    }
}
