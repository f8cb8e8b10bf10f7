/*
 * Collects the first page of a fund product's basic information and submits it to the server. The
 * screen opens with a fund manager code. It loads any saved product record for that code and fills
 * the contact fields from the logged-in account. Product type and category come from option
 * pickers, and two dates come from a date picker; these write straight into the shared entity,
 * while the typed fields are copied in only after the submit button passes validation. A
 * successful create request then opens the second data page with the same entity.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoCreateApi;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoDetailApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 基金基本信息
 */
public class FundBasicOneActivity extends AppActivity {

    private AppCompatButton btnLoginCommit;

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
    private ClearEditText tvKgR;
    private TextView tvCpLbTitle;
    private TextView tvCpLb;
    private TextView tvCpGmTitle;
    private ClearEditText tvCpGm;
    private TextView tvCpGlrTitle;
    private ClearEditText tvCpGlr;
    private TextView tvCpTgrTitle;
    private ClearEditText tvCpTgr;
    /**
     * Holds the form state across both requests. It starts blank in initView and is replaced by
     * the server copy in the detail reply, so a submit before that reply sends the blank one.
     */
    private FundProductBaseInfoEntity entity;
    /**
     * Kept as a field so the confirm and cancel listeners in the custom layout can reach the
     * dialog when clicked.
     */
    private TimePickerView pvTime;
    /**
     * Reassigned by every showPickerView call; the listeners read it at click time, after build
     * has assigned it.
     */
    private OptionsPickerView pvOptions;
    private String userId;
    private String fundManagerId;
    List<String> fundProductTypes = new ArrayList<>();
    List<String> fundProductCategorys = new ArrayList<>();


    /**
     * Opens the screen for a manager code with the Auto flag, which the detail reply copies onto
     * the entity before it is passed on.
     */
    public static void start(Context context, String fandManageId, boolean Auto) {
        Intent intent = new Intent(context, FundBasicOneActivity.class);
        intent.putExtra("fundManagerCode", fandManageId);
        intent.putExtra("Auto", Auto);
        context.startActivity(intent);
    }

    /**
     * Opens the screen for a manager code with an id extra and no Auto extra, so the detail reply
     * sets Auto to false.
     */
    public static void start(Context context, String fandManageId, String id) {
        Intent intent = new Intent(context, FundBasicOneActivity.class);
        intent.putExtra("fundManagerCode", fandManageId);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_one;
    }

    @Override
    protected void initView() {
        // Both launchers store the manager code under this key. It keys the detail request and is
        // stamped on the entity at submit.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        userId = getString("id");
        // A blank entity lets the pickers record choices before the detail reply arrives; that
        // reply swaps it out and carries those choices over.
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
        btnLoginCommit = findViewById(R.id.btn_login_commit);


        // All thirteen titles are styled as mandatory with one colour, including email, which next
        // checks for presence and format.
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "基金产品名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "基金产品编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLxTitle, "基金产品类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "备案机构", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcAddressTitle, "备案编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "存续期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpLbTitle, "基金产品类别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGmTitle, "基金产品规模", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpGlrTitle, "产品管理人", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCpTgrTitle, "产品托管人", "#002344");

        // Only the submit button, the two option labels and the two date labels take clicks; the
        // other fields are typed into or filled from login data.
        setOnClickListener(btnLoginCommit, tvCpLx, tvCpLb, tvJyYxq, tvZcZb);
    }

    @Override
    protected void initData() {
        // The detail request is asynchronous, so the five login fields below are filled first. Its
        // reply writes only product fields and never touches these five.
        getFundProductBaseInfoDetail();

        // This local shadows the entity field; only the login record is read here.
        LoginEntry entity = LoginSource.getLoginInfo();
        tvCompanyName.setText(entity.getName());
        tvName.setText(entity.getContactName());
        tvEmail.setText(entity.getMail());
        tvCertNo.setText(entity.getCredentialNum());
        tvPhone.setText(entity.getMobile());
    }

    /**
     * Appends seven fixed product type labels to fundProductTypes; because it only appends, each
     * call adds another seven.
     */
    private void initFunPTypes() {
        fundProductTypes.add("银行理财产品");
        fundProductTypes.add("保险产品");
        fundProductTypes.add("信托产品");
        fundProductTypes.add("经行业协会备案的私募基金");
        fundProductTypes.add("期货公司资产管理产品");
        fundProductTypes.add("证券公司资产管理产品");
        fundProductTypes.add("基金管理公司及其子公司产品");
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Picker index 0 is product type and 1 is category; date index 0 is the register date and
        // 1 the start date, matching the branches in showPickerView and selectDate.
        if (view == btnLoginCommit) {
            next();
        } else if (view == tvCpLx) {
            // The keyboard is hidden first so it is not left open while the picker shows.
            hideKeyboard(tvCpLx);
            showPickerView(0);
        } else if (view == tvCpLb) {
            hideKeyboard(tvCpLb);
            showPickerView(1);
        } else if (view == tvJyYxq) {
            selectDate(0);
        } else if (view == tvZcZb) {
            selectDate(1);
        }
    }

    /**
     * One pick sets both the label, as a formatted string, and the entity, as the value getTime
     * returns. Index 0 fills the register date on tvJyYxq and 1 the start date on tvZcZb.
     */
    void selectDate(final int isStart) {
        // The current pvTime is handed to DateUtils and the returned dialog replaces it; the
        // confirm listener reads the field only when clicked, by which time it holds that dialog.
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStart == 0) {
                    tvJyYxq.setText(DateUtils.dateToStr(date));
                    entity.setRegisterDate(DateUtils.getDateUtils().getTime(date));
                } else if (isStart == 1) {
                    tvZcZb.setText(DateUtils.dateToStr(date));
                    entity.setStartDate(DateUtils.getDateUtils().getTime(date));
                }
            }

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                tvSubmit.setOnClickListener(v1 -> {
                    // returnData makes the picker deliver its current date to onTimeSelect before
                    // the dialog closes; cancel only dismisses, so the label and entity keep their
                    // earlier values.
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
            }
        });
    }

    /**
     * A new options picker is built on each call. The picked row index options1 is looked up in
     * the same LocalDataSource list that setPicker shows, so the row maps to its CertEntry. Its id
     * goes on the entity, and the display name is looked up again by that id.
     */
    private void showPickerView(int i) {
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            switch (i) {
                case 0:
                    tvCpLx.setText(LocalDataSource.getFunPTypeName(((CertEntry) LocalDataSource.getFunPTypes().get(options1)).getId()));
                    entity.setFundType(((CertEntry) LocalDataSource.getFunPTypes().get(options1)).getId());
                    break;
                case 1:
                    tvCpLb.setText(LocalDataSource.getFunPCTypeName(((CertEntry) LocalDataSource.getFunPCTypes().get(options1)).getId()));
                    entity.setFundClassify(((CertEntry) LocalDataSource.getFunPCTypes().get(options1)).getId());
                    break;
                default:
                    break;
            }
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
            TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);
            tvSubmit.setOnClickListener(view -> {
                pvOptions.returnData();
                pvOptions.dismiss();
            });
            ivCancel.setOnClickListener(view -> pvOptions.dismiss());
        }).setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#adadad"))//设置未选中项文字颜色
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();

        // The options list is set after build, from the same source the select callback indexes,
        // so for a given i both must read the same list.
        switch (i) {
            case 0:
                pvOptions.setPicker(LocalDataSource.getFunPTypes());
                break;
            case 1:
                pvOptions.setPicker(LocalDataSource.getFunPCTypes());
                break;
            default:
                break;
        }
        pvOptions.show();
    }

    /**
     * Validation stops at the first failure with a single message, in this order: email presence,
     * email format, type, filing institution, filing number, duration, category, scale, manager,
     * trustee. Only when all pass is the entity filled and sent.
     */
    private void next() {
        // Picked labels are read from their TextViews; typed fields go through getContent, which
        // trims.
        String cplx = tvCpLx.getText().toString().trim();
        String zcyxqString = getContent(tvYxq);
        String jyyxqString = tvJyYxq.getText().toString().trim();
        String zcAddress = getContent(tvZcAddress);
        String jjgsString = tvZcZb.getText().toString().trim();
        String kgr = getContent(tvKgR);
        String cplb = tvCpLb.getText().toString().trim();
        String cpgm = getContent(tvCpGm);
        String cpglr = getContent(tvCpGlr);
        String cptgr = getContent(tvCpTgr);
        String email = getContent(tvEmail);

        if (TextUtils.isEmpty(email)) {
            showMessage("请输入邮箱", tvEmail);
            return;
        }

        // Runs only on non-empty input, so an empty field always gets the presence message rather
        // than the format one.
        if (!RegexUtils.isEmail(email)) {
            showMessage("邮箱格式不合法,请检查", tvEmail);
            return;
        }

        if (TextUtils.isEmpty(cplx)) {
            showMessage("请选择产品类型");
            return;
        }

        if (TextUtils.isEmpty(zcyxqString)) {
            showMessage("请选择备案机构");
            return;
        }

        if (TextUtils.isEmpty(zcAddress)) {
            showMessage("请输入备案编号", tvZcAddress);
            return;
        }


        if (TextUtils.isEmpty(kgr)) {
            showMessage("请选择存续期");
            return;
        }

        if (TextUtils.isEmpty(cplb)) {
            showMessage("请选择产品类别");
            return;
        }

        if (TextUtils.isEmpty(cpgm)) {
            showMessage("请输入产品规模", tvCpGm);
            return;
        }

        if (TextUtils.isEmpty(cpglr)) {
            showMessage("请选择产品管理人");
            return;
        }

        if (TextUtils.isEmpty(cptgr)) {
            showMessage("请选择产品托管人");
            return;
        }
        // Only the manager code and the typed fields are copied here; type, category and the two
        // dates were already written by the pickers or the detail reply.
        entity.setFundManagerId(fundManagerId);
        entity.setFundRegisterOrg(zcyxqString);
        entity.setFundRegisterNo(zcAddress);
        entity.setFundLimitDate(kgr);
        entity.setFundScale(cpgm);
        entity.setFundManager(cpglr);
        entity.setFundTrustee(cptgr);
        commit();
    }

    /**
     * Sends every entity field, not only those on this screen. The manager, agent and announcement
     * fields carry what the detail reply supplied, or the blank entity's values if that reply has
     * not yet arrived.
     */
    private void commit() {
        EasyHttp.post(this)
                .api(new FundProductBaseInfoCreateApi()
                        .setFundManagerId(entity.getFundManagerId())
                        .setFundType(entity.getFundType())
                        .setFundRegisterOrg(entity.getFundRegisterOrg())
                        .setRegisterDate(entity.getRegisterDate())
                        .setFundRegisterNo(entity.getFundRegisterNo())
                        .setStartDate(entity.getStartDate())
                        .setFundLimitDate(entity.getFundLimitDate())
                        .setFundClassify(entity.getFundClassify())
                        .setFundScale(entity.getFundScale())
                        .setFundManager(entity.getFundManager())
                        .setFundTrustee(entity.getFundTrustee())
                        .setFundManagerName(entity.getFundManagerName())
                        .setFundManagerType(entity.getFundManagerType())
                        .setFundManagerCertType(entity.getFundManagerCertType())
                        .setFundManagerCertNo(entity.getFundManagerCertNo())
                        .setFundManagerCertExpiryDate(entity.getFundManagerCertExpiryDate())
                        .setFundManagerInstitutionsCredentials(entity.getFundManagerInstitutionsCredentials())
                        .setFundManagerInstitutionsCertNo(entity.getFundManagerInstitutionsCertNo())
                        .setFundManagerBusiScope(entity.getFundManagerBusiScope())
                        .setFundManagerRegAddr(entity.getFundManagerRegAddr())
                        .setFundManagerAddr(entity.getFundManagerAddr())
                        .setFundManagerRegCapital(entity.getFundManagerRegCapital())
                        .setFundManagerControllingShareholder(entity.getFundManagerControllingShareholder())
                        .setAuthorizedAgentName(entity.getAuthorizedAgentName())
                        .setAuthorizedAgentSex(entity.getAuthorizedAgentSex())
                        .setAuthorizedAgentTelephone(entity.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentAge(entity.getAuthorizedAgentAge())
                        .setAuthorizedAgentCertType(entity.getAuthorizedAgentCertType())
                        .setAuthorizedAgentCertNo(entity.getAuthorizedAgentCertNo())
                        .setAuthorizedAgentPosition(entity.getAuthorizedAgentPosition())
                        .setAuthorizedAgentEmail(entity.getAuthorizedAgentEmail())
                        .setAuthorizedAgentCertExpiryDate(entity.getAuthorizedAgentCertExpiryDate())
                        .setAuthorizedAgentMobilePhone(entity.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentZipcode(entity.getAuthorizedAgentZipcode())
                        .setAuthorizedAgentAddr(entity.getAuthorizedAgentAddr())
                        .setRelaBetweenThisOrg(entity.getRelaBetweenThisOrg())
                        .setInfoAnnounceAddr(entity.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entity.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entity.getInfoAnnounceTel())
                        .setInfoAnnounceType(entity.getInfoAnnounceType())
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 moves on, handing this same entity to the second page; any
                        // other code leaves the user on this form with nothing further done in
                        // this callback.
                        if (data.getCode() == 0) {
                            FundBasicDataTwoActivity.start(getContext(), entity);
                        }
                    }
                });
    }

    /**
     * Returns trimmed text, so a field holding only spaces counts as empty in the checks in next.
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }


    /**
     * Looks up the saved product record by manager code and fills the form and entity from it.
     */
    void getFundProductBaseInfoDetail() {
        EasyHttp.get(this)
                .api(new FundProductBaseInfoDetailApi().setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<FundProductBaseInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<FundProductBaseInfoEntity> data) {
                        // The server copy replaces the blank entity made in initView. Any type,
                        // category or date picked before this reply arrives is kept below.
                        FundProductBaseInfoEntity picked = entity;
                        entity = data.getData();
                        // A label filled before this reply can only come from a pick, so that pick
                        // is carried over into the server copy.
                        if (!TextUtils.isEmpty(tvCpLx.getText())) {
                            entity.setFundType(picked.getFundType());
                        }
                        if (!TextUtils.isEmpty(tvCpLb.getText())) {
                            entity.setFundClassify(picked.getFundClassify());
                        }
                        if (!TextUtils.isEmpty(tvJyYxq.getText())) {
                            entity.setRegisterDate(picked.getRegisterDate());
                        }
                        if (!TextUtils.isEmpty(tvZcZb.getText())) {
                            entity.setStartDate(picked.getStartDate());
                        }
                        // Auto comes from the launch intent and defaults to false when the screen
                        // was opened with an id instead.
                        entity.setAuto(getIntent().getBooleanExtra("Auto", false));
                        // After the carry-over above, the entity's type is either the earlier pick
                        // or the record's value. The label is set from it when present and stays
                        // empty only when neither supplies a type.
                        if (!TextUtils.isEmpty(entity.getFundType())) {
                            tvCpLx.setText(LocalDataSource.getFunPTypeName(entity.getFundType()));
                        }
                        // Typed fields are overwritten with the record's values unconditionally,
                        // so anything typed before the reply arrives is replaced.
                        tvYxq.setText(entity.getFundRegisterOrg());
                        tvZcAddress.setText(entity.getFundRegisterNo());
                        // The dates are shown through TextWatcherUtils.setTextDate; after the
                        // carry-over they are the picked dates whenever a pick was made.
                        TextWatcherUtils.setTextDate(tvJyYxq, entity.getRegisterDate());
                        TextWatcherUtils.setTextDate(tvZcZb, entity.getStartDate());
                        tvKgR.setText(entity.getFundLimitDate());
                        // Same rule as the type label: the category label stays empty only when
                        // neither an earlier pick nor the record has a category.
                        if (!TextUtils.isEmpty(entity.getFundClassify())) {
                            tvCpLb.setText(LocalDataSource.getFunPCTypeName(entity.getFundClassify()));
                        }
                        tvCpGm.setText(entity.getFundScale());
                        tvCpGlr.setText(entity.getFundManager());
                        tvCpTgr.setText(entity.getFundTrustee());

                    }
                });
    }
}
