/*
 * Shows a fund manager's stored enterprise profile across one screen that holds every section at
 * once. initView binds the first section and initData fills the header from the login record, then
 * getEnterprise fetches the profile. Its success callback fills the first section and starts a
 * fixed chain: next, showPage2, showPage3, next4, showPage4, next5, showPage5, showPage6, and
 * showPage7 only when the institution category is "0". Each show step binds its section's views
 * and fills them from the shared form field, and each next step copies that section's trimmed text
 * back into form before the following section reads it. The two bottom buttons leave this screen
 * for the answer screen or the evaluation screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseApi;
import com.alvito.siliconvalley.module.entry.DisclosureEntry;
import com.alvito.siliconvalley.module.entry.EnterpriseBean;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.entry.RelationshipEntry;
import com.alvito.siliconvalley.module.ui.activity.answer.ShowAnswerActivity;
import com.alvito.siliconvalley.module.ui.activity.evaluation.InvestorPersonalEvaluationActivity;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataOptionAdapter;
import com.alvito.siliconvalley.module.ui.adapter.BasicDataThreeAdapter;
import com.alvito.widget.view.ClearEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout holds all sections together, but the views of each later section are looked up only
 * when its show step runs. Those fields therefore stay null until the fetch succeeds and the chain
 * reaches them.
 */
public class EnterpriseBasicDataAllActivity extends AppActivity {

    private TitleBar title;
    private TextView tvCompanyTitle;
    private TextView tvCompanyName;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvNameTitle;
    private TextView tvName;
    private TextView tv_yy_zz;
    private ImageView img_yy;
    private ClearEditText etOrgNum;
    private TextView tvYxd;
    private TextView tvBgDzTitle;
    private ClearEditText tvBgDz;
    private TextView tvEmailTitle;
    private ClearEditText tvEmail;
    private TextView tvPhoneTitle;
    private TextView tvPhone;
    private TextView tvCompanyClassify;
    private TextView tvCompanyClassifyTitle;
    private ImageView imgCert;
    private TextView tvJyYxqTitle;
    private ClearEditText tvJyYxq;
    private TextView tvZcAddressTitle;
    private ClearEditText tvZcAddress;
    private TextView tvZcZbTitle;
    private ClearEditText tvZcZb;
    private TextView tvKgRTitle;
    private ClearEditText tvKgR;
    private TextView tvYxqTitle;
    private TextView tvYxq;
    private TextView tvZzZm;
    private TextView tvUpload, tvUploadyy;
    private RadioButton radio_one, radio_two;
    private View dview;
    private LinearLayout dll;
    /**
     * URL of the organisation certificate image taken from the response. It stays empty when the
     * server sent none, and next copies it into form either way.
     */
    private String imgFontUrl = "";
    /**
     * URL of the credential image, handled the same way as imgFontUrl and shown in img_yy.
     */
    private String credentialImg = "";
    private TextView tvGetInfoType;
    private RecyclerView recyclerView2;
    private TextView tvAddressee;
    private TextView tvContactNumber;
    private AppCompatButton btnNext;
    private AppCompatButton btnUp;
    private ShadowLayout slCompanyClassify;
    private LinearLayout ryItemll;
    /**
     * 详细实体
     */
    private EnterpriseBaseInfoCreateForm form;
    private BasicDataOptionAdapter adapter2;
    private BasicDataThreeAdapter adapter5;
    private RecyclerView recyclerView5;
    private ClearEditText edYb;
    private ClearEditText edLxDh;
    private ClearEditText edCertNo, edRealName, edAge;
    private TextView tvCertYxq, tvCertClassify, tvCertYxd;
    private TextView tvGx, tvSexType, tvSsLb;
    private RadioButton radio_one3, radio_two3;
    private View dview3;
    private LinearLayout dll3, lyControl;
    private ClearEditText edZw, dEmail, edZj, edBgDz;
    private TextView test;
    private TextView tvBgDz3, tvSexTile, tvAgeTitle, tvCertTypeTitle, tvCertYxqTitle, tvNameTitle3,
            tvCertNoTitle3, tvLxDhTitle, tvGxTitle, tvEmailTitle3;
    private LinearLayout llSend, lyYjgGx;
    /**
     * Ticked by setDataTwo and showPage7 from the stored tax answers. They are only ever set to
     * checked here, never cleared.
     */
    private CheckBox StatusOne, StatusTwo, imgSelect6, StatusOne7, StatusTwo7;
    private TextView tvContactAddress, tvSfzm, tvTaxIdentification, tvZk;
    private RecyclerView recyclerView6, recyclerView7;
    private ClearEditText etAddressee, etContactNumber, etContactAddress;
    private BasicDataOptionAdapter adapterOne;
    private BasicDataOptionAdapter adapterTwo;
    private BasicDataOptionAdapter adapter7;

    private RecyclerView recyclerViewTwo;
    private RelativeLayout ryItem;
    /**
     * Holds at most the certificate image URL for the photo viewer. It becomes non-empty only when
     * the response carried an image, and that is what lets a tap on imgCert open the viewer.
     */
    List<String> images=new ArrayList<>();
    /**
     * The same for the credential image shown in img_yy.
     */
    List<String> yyimages=new ArrayList<>();

//----------------第四页--------
    private RadioButton radio_one4, radio_two4;
    /**
     * Code from the fundManagerCode extra. It keys the fetch, is written into form by next and is
     * forwarded to both follow-up screens.
     */
    private String fundManagerId;
    /**
     * Starts true, so the pre-selection block in showPage2 runs on the first pass. showPage3
     * overwrites it afterwards.
     */
    private boolean isLook = true;

    /**
     * Parallel to strings: entry i here holds the code and strings entry i holds the same name, in
     * the order 101 to 113 set by initType.
     */
    List<EnterpriseBean> enterpriseTypes = new ArrayList();
    List<String> strings = new ArrayList();

    private ClearEditText edRealName4, edAge4, edCertNo4;
    private TextView tvCertClassify4, tvCertYxq4, tvCertYxd4;
    private TextView tvSexType4;
    private ClearEditText tvGx4;
    private View dview4;
    private LinearLayout dll4, lyYjgGx4;
    private ClearEditText edZw4, dEmail4, edZj4, edYb4, edBgDz4;
    private TextView tvBgDz4, tvSexTile4, tvAgeTitle4, tvCertTypeTitle4, tvCertYxqTitle4, tvNameTitle4,
            tvCertNoTitle4, tvLxDhTitle4, tvGxTitle4, tvEmailTitle4;

    private ClearEditText edLxDh4;
    /**
     * Set by onClick to 0 for the certificate image slot and 1 for the credential image slot.
     */
    private int imgType;
    private int checkPosition;
    private TimePickerView pvTime;

    /**
     * Launches this screen. code becomes fundManagerId in initView, and isAuto is copied onto form
     * after the fetch; a missing Auto extra reads as false.
     */
    public static void start(Context context,String code,boolean isAuto) {
        Intent intent = new Intent(context, EnterpriseBasicDataAllActivity.class);
        intent.putExtra("fundManagerCode", code);
        intent.putExtra("Auto", isAuto);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_all;
    }

    @Override
    protected void initView() {
        // Binds only the first section. The validity radios are made unclickable, so they merely
        // reflect the loaded end date.
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);

        radio_one.setClickable(false);
        radio_two.setClickable(false);
        // Must be read here, before initData starts the fetch that uses it as the request id.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        title = findViewById(R.id.title);
        tvCompanyTitle = findViewById(R.id.tv_company_title);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        tvCertNo = findViewById(R.id.tv_cert_no);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvName = findViewById(R.id.tv_name);
        tv_yy_zz = findViewById(R.id.tv_yy_zz);
        tvYxd = findViewById(R.id.tv_yxd);
        etOrgNum = findViewById(R.id.etOrgNum);

        tvBgDzTitle = findViewById(R.id.tv_bg_dz_title);
        tvUploadyy = findViewById(R.id.tvUploadyy);
        img_yy = findViewById(R.id.img_yy);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        tvEmail = findViewById(R.id.tv_email);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        slCompanyClassify = findViewById(R.id.sl_company_classify);
        tvPhone = findViewById(R.id.tv_phone);
        tvCompanyClassify = findViewById(R.id.tv_company_classify);
        tvCompanyClassifyTitle = findViewById(R.id.tv_company_classify_title);
        imgCert = findViewById(R.id.img_cert);
        tvJyYxqTitle = findViewById(R.id.tv_jy_yxq_title);
        tvUpload = findViewById(R.id.tvUpload);
        tvJyYxq = findViewById(R.id.tv_jy_yxq);
        tvZcAddressTitle = findViewById(R.id.tv_zc_address_title);
        tvZcAddress = findViewById(R.id.tv_zc_address);
        tvZcZbTitle = findViewById(R.id.tv_zc_zb_title);
        tvZcZb = findViewById(R.id.tv_zc_zb);
        tvKgRTitle = findViewById(R.id.tv_kg_r_title);
        tvKgR = findViewById(R.id.tv_kg_r);
        // Placeholder so form is never null before the response arrives; the success callback
        // replaces it with the server object.
        form = new EnterpriseBaseInfoCreateForm();
        tvZzZm = findViewById(R.id.tv_zz_zm);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        setOnClickListener(tvUpload, tvUploadyy);
        // Title labels for the required first-section fields, all drawn in colour #002344.
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "企业名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tv_yy_zz, "营业执照", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "营业执照编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCompanyClassifyTitle, "企业类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "营业执照有效期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle, "注册资本", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDzTitle, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "控股股东或实际控制人", "#002344");

    }

    @Override
    protected void initData() {
        // Fills the two type lists first. Each run of initData appends another full set of
        // thirteen entries to them.
        initType();
        // Expects a non-null login entry, since only the views are null-checked. Its name, contact
        // name, mail, credential number and mobile prefill the header fields.
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        if (tvCompanyName != null) {
            tvCompanyName.setText(loginInfo.getName());
        }
        if (tvName != null)
            tvName.setText(loginInfo.getContactName());
        if (tvEmail != null)
            tvEmail.setText(loginInfo.getMail());
        if (tvCertNo != null)
            tvCertNo.setText(loginInfo.getCredentialNum());
        if (tvPhone != null)
            tvPhone.setText(loginInfo.getMobile());
        setOnClickListener(imgCert, img_yy, slCompanyClassify,  tvYxd, tvYxq);
        // The request is asynchronous, so the lines below run before the response. The four inputs
        // are therefore disabled before the callback puts text into them.
        getEnterprise();
        // Registration number, business scope, registered address and registered capital stay
        // disabled. Office address, email and controlling person remain editable inputs.
        etOrgNum.setEnabled(false);
        tvJyYxq.setEnabled(false);
        tvZcAddress.setEnabled(false);
        tvZcZb.setEnabled(false);


    }

    @SingleClick
    @Override
    public void onClick(View view) {

        // The upload taps only record which image slot is meant: 0 for the certificate, 1 for the
        // credential image. No picker is opened from this method.
        if (view == tvUpload) {
            imgType = 0;
        } else if (view == slCompanyClassify) {
            hideKeyboard(slCompanyClassify);
        } else if (view == tvUploadyy) {
            imgType = 1;
        } else if (view == imgCert) {
            // The list is rebuilt to hold just the current URL, so the viewer always opens that
            // single image at position 0. With no image loaded, the tap falls back to selecting
            // slot 0.
            if (images.size() > 0) {
                images.clear();
                images.add(imgFontUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", 0));
            } else {
                imgType = 0;
            }
        } else if (view == tvYxd || view == tvYxq) {
            // the validity dates are read-only here
        } else if (img_yy == view) {
            // Same preview rule for the credential image. With no image loaded, the tap selects
            // slot 1 instead.
            if (yyimages.size() > 0) {
                yyimages.clear();
                yyimages.add(credentialImg);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) yyimages).putExtra("position", 0));
            } else {
                imgType = 1;
            }
        }
    }

    /**
     * Maps a stored organisation-type code to its display name. For example, "105" gives 基金公司,
     * while any code outside 101 to 113, such as "200", is returned unchanged. A null code would
     * throw in the switch, so the caller checks for null first.
     */
    String getType(String code) {
        String str = "";
        switch (code) {
            case "101":
                str = "银行";
                break;
            case "102":
                str = "保险公司";
                break;
            case "103":
                str = "信托公司";
                break;
            case "104":
                str = "证券公司";
                break;
            case "105":
                str = "基金公司";
                break;
            case "106":
                str = "期货公司";
                break;
            case "107":
                str = "财务公司";
                break;
            case "108":
                str = "其他金融机构";
                break;
            case "109":
                str = "一般工商企业（公司）";
                break;
            case "110":
                str = "一般工商企业（合伙）";
                break;
            case "111":
                str = "外商投资企业";
                break;
            case "112":
                str = "政府机构";
                break;
            case "113":
                str = "其他机构";
                break;
            default:
                str = code;
                break;
        }
        return str;
    }

    /**
     * Builds the same thirteen types twice: as EnterpriseBean code-name pairs and as plain names.
     * The order matches, so an index picked from strings also locates the bean, and the names
     * equal the labels getType returns.
     */
    public void initType() {

        EnterpriseBean bean1 = new EnterpriseBean(101,"银行");
        EnterpriseBean bean2 = new EnterpriseBean(102,"保险公司");
        EnterpriseBean bean3 = new EnterpriseBean(103,"信托公司");
        EnterpriseBean bean4 = new EnterpriseBean(104,"证券公司");
        EnterpriseBean bean5 = new EnterpriseBean(105,"基金公司");
        EnterpriseBean bean6 = new EnterpriseBean(106,"期货公司");
        EnterpriseBean bean7 = new EnterpriseBean(107,"财务公司");
        EnterpriseBean bean8 = new EnterpriseBean(108,"其他金融机构");
        EnterpriseBean bean9 = new EnterpriseBean(109,"一般工商企业（公司）");
        EnterpriseBean bean10 = new EnterpriseBean(110,"一般工商企业（合伙）");
        EnterpriseBean bean11 = new EnterpriseBean(111,"外商投资企业");
        EnterpriseBean bean12 = new EnterpriseBean(112,"政府机构");
        EnterpriseBean bean13 = new EnterpriseBean(113,"其他机构");
        enterpriseTypes.add(bean1);
        enterpriseTypes.add(bean2);
        enterpriseTypes.add(bean3);
        enterpriseTypes.add(bean4);
        enterpriseTypes.add(bean5);
        enterpriseTypes.add(bean6);
        enterpriseTypes.add(bean7);
        enterpriseTypes.add(bean8);
        enterpriseTypes.add(bean9);
        enterpriseTypes.add(bean10);
        enterpriseTypes.add(bean11);
        enterpriseTypes.add(bean12);
        enterpriseTypes.add(bean13);
        strings.add("银行");
        strings.add("保险公司");
        strings.add("信托公司");
        strings.add("证券公司");
        strings.add("基金公司");
        strings.add("期货公司");
        strings.add("财务公司");
        strings.add("其他金融机构");
        strings.add("一般工商企业（公司）");
        strings.add("一般工商企业（合伙）");
        strings.add("外商投资企业");
        strings.add("政府机构");
        strings.add("其他机构");

    }

    /**
     * Copies the first section's visible values back into form, trimmed, and then builds the next
     * section. It runs right after the callback filled these views from form, so the values
     * written back are the ones just shown, minus surrounding spaces.
     */
    private void next() {
        tvYxq.getText().toString().trim();

        String jy_ywfw = getContent(tvJyYxq);
        String zc_address = getContent(tvZcAddress);
        String zc_zb = getContent(tvZcZb);
        String kg_r = getContent(tvKgR);
        String officeAddress = getContent(tvBgDz);
        String email = getContent(tvEmail);


        // The image URLs come from the fields set in the callback, so they are empty strings when
        // the server sent none.
        form.setFinancialOrgImg(imgFontUrl);
        form.setCredentialImg(credentialImg);
        form.setFinancialOrgBussiness(jy_ywfw);
        form.setFinancialOrgRegAddress(zc_address);
        form.setFinancialOrgRegMoney(zc_zb);
        form.setFinancialOrgControlPerson(kg_r);
        // The manager code is taken from the intent, not from the response.
        form.setFundManagerCode(fundManagerId);
        form.setFinancialOrgOfficeAddress(officeAddress);
        form.setFinancialOrgNum(etOrgNum.getText().toString().trim());

        // Moving on is unconditional; no field of the first section is checked here.
        showPage2();

    }

    /**
     * Trimmed text of an input, which is an empty string for an empty field. Callers test it with
     * TextUtils.isEmpty before parsing numbers.
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 获取详细信息
     */
    private void getEnterprise() {
        // GET request keyed by fundManagerId. Every later section is filled only from this success
        // path, so if the request fails the screen keeps just the login-based header.
        EasyHttp.get(this)
                .api(new EnterpriseApi().setId(fundManagerId))
                .request(new HttpCallback<HttpData<EnterpriseBaseInfoCreateForm>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseBaseInfoCreateForm> result) {
                        // Replaces the placeholder form; every later step reads and writes this
                        // instance.
                        form = result.getData();
                        // The Auto flag comes from the intent, false when the extra is missing,
                        // rather than from the response.
                        form.setAuto(getIntent().getBooleanExtra("Auto", false));
                        if (form.getFinancialOrgType() != null) {
                            tvCompanyClassify.setText(getType(form.getFinancialOrgType()));
                        }


                        // Each non-empty image URL is kept in its field, added to its viewer list
                        // and loaded into its view, with zzzmicon as the placeholder. An empty URL
                        // leaves all three untouched.
                        if (!TextUtils.isEmpty(form.getFinancialOrgImg())){
                            imgFontUrl = form.getFinancialOrgImg();
                            images.add(imgFontUrl);
                            GlideUtils.setImageUrl(EnterpriseBasicDataAllActivity.this, imgCert,
                                    form.getFinancialOrgImg(), R.mipmap.zzzmicon);

                        }
                        if (!TextUtils.isEmpty(form.getCredentialImg())){
                            credentialImg = form.getCredentialImg();
                            yyimages.add(credentialImg);
                            GlideUtils.setImageUrl(EnterpriseBasicDataAllActivity.this, img_yy,
                                    form.getCredentialImg(), R.mipmap.zzzmicon);

                        }
                        etOrgNum.setText(form.getFinancialOrgNum());
                        // An empty end date leaves both radios as they are. "-1" checks the second
                        // radio and hides the date row and divider. Any other value is written as
                        // a date, checks the first radio and shows that row.
                        if (!TextUtils.isEmpty(form.getFinancialOrgEndDate())) {

                            if (!form.getFinancialOrgEndDate().equals("-1")) {
                                TextWatcherUtils.setTextDate(tvYxq, form.getFinancialOrgEndDate());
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
                        tvJyYxq.setText(form.getFinancialOrgBussiness());
                        tvZcAddress.setText(form.getFinancialOrgRegAddress());
                        tvZcZb.setText(form.getFinancialOrgRegMoney());
                        tvKgR.setText(form.getFinancialOrgControlPerson());
                        tvBgDz.setText(form.getFinancialOrgOfficeAddress());
                        // Starts the section chain, so every following section is built inside
                        // this callback.
                        next();
                    }
                });

    }


    /**
     * Binds the disclosure section and fills it from form.getInfoAnnounceType(), an int whose
     * values 0, 1 and 2 are the ids of the three options built below.
     */
    private void showPage2() {
        tvGetInfoType = findViewById(R.id.tv_GetInfoType);
        recyclerView2 = findViewById(R.id.recycler_view);
        adapter2 = new BasicDataOptionAdapter(EnterpriseBasicDataAllActivity.this);
        adapter2.setLook(true);
        recyclerView2.setAdapter(adapter2);
        tvAddressee = findViewById(R.id.tv_addressee);
        tvContactNumber = findViewById(R.id.tv_contactnumber);
        tvContactAddress = findViewById(R.id.tv_contactaddress);
        etAddressee = findViewById(R.id.et_addressee);
        etContactNumber = findViewById(R.id.et_contactnumber);
        etContactAddress = findViewById(R.id.et_contactaddress);
        llSend = findViewById(R.id.llSend);

        // Only type 2 reveals the delivery block and fills its name, phone and address inputs.
        if (form.getInfoAnnounceType() == 2) {
            llSend.setVisibility(View.VISIBLE);
            etAddressee.setText(form.getInfoAnnounceDeliverName());
            etContactNumber.setText(form.getInfoAnnounceTel());
            etContactAddress.setText(form.getInfoAnnounceAddr());
        }
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        TextWatcherUtils.setMandatoryTitle(tvGetInfoType, "信息披露获取方式", "#002344");

        // Both buttons finish this screen after starting the next one. Later sections look up
        // btn_up and btn_next again and get the same views, so these listeners stay in place.
        btnNext.setOnClickListener(v ->{
                    startActivity(new Intent(this, ShowAnswerActivity.class).putExtra("fundManagerId", fundManagerId));
            finish();
        } );
        // Going back passes the manager code with isModify false and isUseOther true to the
        // evaluation screen.
        btnUp.setOnClickListener(v ->
                {
                    startActivity(new Intent(this, InvestorPersonalEvaluationActivity.class)
                            .putExtra("fundManagerCode", fundManagerId)
                            .putExtra("isModify", false)
                            .putExtra("isUseOther", true));
                    finish();
                }
        );
        adapter2.setType(3);
        List<DisclosureEntry> entries = new ArrayList<>();
        // Each option is pre-selected when its id equals the stored type; for example, type 1
        // selects only 邮件获取. A type outside 0 to 2 selects none.
        entries.add(new DisclosureEntry("0", "星河资本APP或星河资本官网获取", form.getInfoAnnounceType() == 0));
        entries.add(new DisclosureEntry("1", "邮件获取", form.getInfoAnnounceType() == 1));
        entries.add(new DisclosureEntry("2", "纸质报告寄送", form.getInfoAnnounceType() == 2));
        adapter2.setData(entries);

        // isLook is still true here because showPage3 has not run yet. For type 1 or 2 the
        // matching item is selected again and the title views receive the delivery values. Type 0,
        // and any value at or above the item count, is skipped, which also keeps getItem in range.
        if (isLook) {
            if (form.getInfoAnnounceType() < adapter2.getCount()&&form.getInfoAnnounceType()>0) {
                adapter2.getItem(form.getInfoAnnounceType()).setSelect(true);
                if (form.getInfoAnnounceType() == 2){
                    llSend.setVisibility(View.VISIBLE);
                }
                tvAddressee.setText(form.getInfoAnnounceDeliverName());
                tvContactNumber.setText(form.getInfoAnnounceTel());
                tvContactAddress.setText(form.getInfoAnnounceAddr());
            }
        }
        TextWatcherUtils.setMandatoryTitle(tvAddressee, "收件人    ", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactNumber, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvContactAddress, "联系地址", "#002344");
        // Sections chain directly, with no user action between them.
        showPage3();
    }

    /**
     * Binds the legal-person section and fills it from the legal fields of form. Its validity
     * radios are unclickable, like the first section's.
     */
    private void showPage3() {
        radio_one3 = findViewById(R.id.radio_one3);
        radio_two3 = findViewById(R.id.radio_two3);
        dview3 = findViewById(R.id.dview3);
        dll3 = findViewById(R.id.dll3);
        radio_one3.setClickable(false);
        radio_two3.setClickable(false);
        // Replaces isLook with the flag value; showPage2 has already used the old one.
        isLook = getBoolean("flag");
        title = findViewById(R.id.title);
        edRealName = findViewById(R.id.ed_real_name);
        tvSexTile = findViewById(R.id.tv_sex_tile);
        tvSexType = findViewById(R.id.tv_sex_type);
        tvAgeTitle = findViewById(R.id.tv_age_title);
        edAge = findViewById(R.id.ed_age);
        edYb = findViewById(R.id.ed_bg_yb);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCertClassify = findViewById(R.id.tv_cert_classify);
        tvCertNoTitle3 = findViewById(R.id.tv_cert_no_title3);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = findViewById(R.id.tv_cert_yxq);
        tvCertYxd = findViewById(R.id.tv_cert_yxd);
        edZw = findViewById(R.id.ed_zw);
        tvEmailTitle3 = findViewById(R.id.tv_email_title3);
        dEmail = findViewById(R.id.d_email);
        edZj = findViewById(R.id.ed_zj);
        tvLxDhTitle = findViewById(R.id.tv_lx_dh_title);
        edLxDh = findViewById(R.id.ed_lx_dh);
        tvGxTitle = findViewById(R.id.tv_gx_title);
        tvGx = findViewById(R.id.tv_gx);
        lyControl = findViewById(R.id.ly_control);
        tvNameTitle3 = findViewById(R.id.tv_name_title3);
        tvBgDz3 = findViewById(R.id.tv_bg_dz3);
        lyYjgGx = findViewById(R.id.ly_yjg_gx);
        edBgDz = findViewById(R.id.ed_bg_dz);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        TextWatcherUtils.setMandatoryTitle(tvNameTitle3, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile, "性别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle, "年龄", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle3, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle3, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz3, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle, "联系电话", "#002344");
        edRealName.setText(form.getLegalName());
        // An age of 0 shows as an empty field. The sex label also depends on age: age 0 shows the
        // placeholder 请选择性别, otherwise sex 0 shows 男 and any other value shows 女. For example, age
        // 35 with sex 1 shows 女.
        edAge.setText(form.getLegalAge() != 0 ? form.getLegalAge() + "" : "");
        tvSexType.setText(form.getLegalAge() == 0 ? "请选择性别" : form.getLegalSex() == 0 ? "男" : "女");
        // The cert type is a numeric string looked up in CertClassifySource. An empty value is
        // skipped, and a non-numeric one would make Integer.parseInt throw.
        if (!TextUtils.isEmpty(form.getLegalCertType())) {
            tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(form.getLegalCertType())));
        }
        edCertNo.setText(form.getLegalCertNo());

        edZj.setText(form.getLegalTelephone());
        // Same end-date rules as the first section, applied to the legal cert end date and the
        // section-3 radios and rows.
        if (!TextUtils.isEmpty(form.getLegalCertEndDate())) {

            if (!form.getLegalCertEndDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, form.getLegalCertEndDate());
                radio_one3.setChecked(true);
                radio_two3.setChecked(false);
                dll3.setVisibility(View.VISIBLE);
                dview3.setVisibility(View.VISIBLE);
            } else {
                radio_one3.setChecked(false);
                radio_two3.setChecked(true);
                dll3.setVisibility(View.GONE);
                dview3.setVisibility(View.GONE);
            }

        }
        edZw.setText(form.getLegalPosition());
        dEmail.setText(form.getLegalEmail());
        edLxDh.setText(form.getLegalMobilePhone());


        edYb.setText(form.getLegalZipcode());
        edBgDz.setText(form.getLegalAddr());

        // Section 3 is written back to form before section 4 is built.
        next4();

    }

    /**
     * Copies the page-3 fields into the legal-person part of form.
     */
    private void next4() {
        String legalName = getContent(edRealName);
        // Sex is read from the label, not from an input, so whatever showPage3 displayed decides
        // the stored value.
        String sex = tvSexType.getText().toString().trim();
        // The age must be digits when non-empty, because it is parsed with Integer.parseInt below;
        // an empty field stores 0.
        String age = getContent(edAge);
        String certNum = getContent(edCertNo);
        String zw = getContent(edZw);
        String email = getContent(dEmail);
        String zj = getContent(edZj);
        String lxDh = getContent(edLxDh);
        String ybs = getContent(edYb);
        String bg_dz = getContent(edBgDz);

        form.setLegalName(legalName);
        // an age of 0 is shown as an empty field
        form.setLegalAge(TextUtils.isEmpty(age) ? 0 : Integer.parseInt(age));
        // Only the exact label 男 stores 0. Both 女 and the placeholder 请选择性别 store 1.
        form.setLegalSex(sex.equals("男") ? 0 : 1);
        form.setLegalCertNo(certNum);
        form.setLegalEmail(email);
        form.setLegalPosition(zw);
        form.setLegalMobilePhone(lxDh);
        form.setLegalTelephone(zj);

        form.setLegalZipcode(ybs);
        form.setLegalAddr(bg_dz);
        showPage4();
    }

    /**
     * Binds the authorised-agent section, whose relation row is always shown, and fills it from
     * the spec-author and authorised-agent fields of form.
     */
    private void showPage4() {
        radio_one4 = findViewById(R.id.radio_one4);
        radio_two4 = findViewById(R.id.radio_two4);
        dview4 = findViewById(R.id.dview4);
        dll4 = findViewById(R.id.dll4);

        radio_one4.setClickable(false);
        radio_two4.setClickable(false);
        title = findViewById(R.id.title);
        edRealName4 = findViewById(R.id.ed_real_name4);
        tvSexTile4 = findViewById(R.id.tv_sex_tile4);
        tvSexType4 = findViewById(R.id.tv_sex_type4);
        tvAgeTitle4 = findViewById(R.id.tv_age_title4);
        edAge4 = findViewById(R.id.ed_age4);
        tvCertTypeTitle4 = findViewById(R.id.tv_cert_type_title4);
        tvCertClassify4 = findViewById(R.id.tv_cert_classify4);
        tvCertNoTitle4 = findViewById(R.id.tv_cert_no_title4);
        edCertNo4 = findViewById(R.id.ed_cert_no4);
        tvCertYxqTitle4 = findViewById(R.id.tv_cert_yxq_title4);
        tvCertYxq4 = findViewById(R.id.tv_cert_yxq4);
        tvCertYxd4 = findViewById(R.id.tv_cert_yxd4);
        edZw4 = findViewById(R.id.ed_zw4);
        edYb4 = findViewById(R.id.ed_bg_yb4);

        tvEmailTitle4 = findViewById(R.id.tv_email_title4);
        dEmail4 = findViewById(R.id.d_email4);
        edZj4 = findViewById(R.id.ed_zj4);
        tvLxDhTitle4 = findViewById(R.id.tv_lx_dh_title4);
        edLxDh4 = findViewById(R.id.ed_lx_dh4);
        tvGxTitle4 = findViewById(R.id.tv_gx_title4);
        tvGx4 = findViewById(R.id.tv_gx4);
        lyControl = findViewById(R.id.ly_control);
        tvNameTitle4 = findViewById(R.id.tv_name_title4);
        tvBgDz4 = findViewById(R.id.tv_bg_dz4);
        lyYjgGx4 = findViewById(R.id.ly_yjg_gx4);
        edBgDz4 = findViewById(R.id.ed_bg_dz4);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        lyYjgGx4.setVisibility(View.VISIBLE);                // 显示关系
        TextWatcherUtils.setMandatoryTitle(tvNameTitle4, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile4, "性别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle4, "年龄", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle4, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle4, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle4, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvGxTitle4, "与该机构关系", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz4, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle4, "联系电话", "#002344");

        edRealName4.setText(form.getSpecAuthorName());
        // With no agent name, the three relationship answers are cleared on form. showPage5 reads
        // them right after, so that section then shows null answers.
        if (TextUtils.isEmpty(form.getSpecAuthorName())){
            form.setBeneficiary(null);
            form.setIfexistControlRela(null);
            form.setIfexistUnintegrityRecord(null);
        }
        // Same age and sex display rules as section 3: age 0 gives an empty age field and the
        // placeholder sex label.
        edAge4.setText(form.getSpecAuthorAge() != 0 ? form.getSpecAuthorAge() + "" : "");
        tvSexType4.setText(form.getSpecAuthorAge() == 0 ? "请选择性别" : form.getSpecAuthorSex() == 0 ? "男" : "女");

        // A null or empty type is skipped; otherwise it must parse as an integer.
        if (form.getSpecAuthorCertType() != null && !TextUtils.isEmpty(form.getSpecAuthorCertType())) {
            tvCertClassify4.setText(CertClassifySource.getName(Integer.parseInt(form.getSpecAuthorCertType())));
        }
        edCertNo4.setText(form.getSpecAuthorCertNum());
        // Same end-date rules, using the agent cert end date and the section-4 radios and rows.
        if (!TextUtils.isEmpty(form.getAuthorizedAgentCertEndDate())) {

            if (!form.getAuthorizedAgentCertEndDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq4, form.getAuthorizedAgentCertEndDate());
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
        edZw4.setText(form.getSpecAuthorPosition());
        dEmail4.setText(form.getSpecAuthorEmail());
        edLxDh4.setText(form.getAuthorizedAgentMobilePhone());

        edYb4.setText(form.getAuthorizedAgentZipcode());
        edBgDz4.setText(form.getAuthorizedAgentAddr());
        edZj4.setText(form.getAuthorizedAgentTelephone());
        tvGx4.setText(form.getRelaBetweenThisOrg());


        next5();
    }

    /**
     * Copies section 4 back into form, mirroring next4. Only 男 stores sex 0, an empty age stores
     * 0, and a non-empty age must be digits.
     */
    private void next5() {
        String legalName = getContent(edRealName4);
        String sex = tvSexType4.getText().toString().trim();
        String age = getContent(edAge4);
        String certNum = getContent(edCertNo4);
        String zw = getContent(edZw4);
        String email = getContent(dEmail4);
        String zj = getContent(edZj4);
        String zipCode = getContent(edYb4);
        String lxDh = getContent(edLxDh4);
        String dizhi = getContent(edBgDz4);
        // The relation text is stored exactly as shown, trimmed, with no mapping to a code.
        String gx = tvGx4.getText().toString().trim();
        form.setAuthorizedAgentZipcode(zipCode);
        form.setSpecAuthorName(legalName);
        // an age of 0 is shown as an empty field
        form.setSpecAuthorAge(TextUtils.isEmpty(age) ? 0 : Integer.parseInt(age));
        form.setSpecAuthorSex(sex.equals("男") ? 0 : 1);
        form.setSpecAuthorCertNum(certNum);
        form.setAuthorizedAgentAddr(dizhi);
        form.setSpecAuthorPosition(zw);
        form.setSpecAuthorEmail(email);
        form.setAuthorizedAgentMobilePhone(lxDh);
        form.setAuthorizedAgentTelephone(zj);
        form.setRelaBetweenThisOrg(gx);


        showPage5();

    }

    /**
     * Lists three relationship questions, each with its stored answer and explanation from form.
     * The answers may have been set to null by showPage4 just before.
     */
    private void showPage5() {
        recyclerView5 = findViewById(R.id.recycler_view5);
        recyclerView5.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter5 = new BasicDataThreeAdapter(recyclerView5,getContext());
        adapter5.setLook(true);
        recyclerView5.setAdapter(adapter5);
        List<RelationshipEntry> entries = new ArrayList<>();
        entries.add(new RelationshipEntry("是否存在实际控制关系", 0, form.getIfexistControlRela(), form.getIfexistControlRelaIllustrate()));
        entries.add(new RelationshipEntry("交易的实际受益人", 1, form.getBeneficiary(), form.getBeneficiaryIllustrate()));
        entries.add(new RelationshipEntry("是否有不良诚信记录", 0, form.getIfexistUnintegrityRecord(), form.getIfexistUnintegrityRecordIllustrate()));
        adapter5.setData(entries);


        showPage6();
    }

    /**
     * Binds the tax section, wires two help texts and fills the category and tax-identity lists.
     * It then builds section 7 only when setDataOne returns 0.
     */
    private void showPage6() {
        tvZk = findViewById(R.id.tv_zk);
        tvSsLb = findViewById(R.id.tv_ss_lb);
        recyclerView6 = findViewById(R.id.recycler_view6);
        tvSfzm = findViewById(R.id.tv_sfzm);
        recyclerViewTwo = findViewById(R.id.recycler_view_two);
        ryItem = findViewById(R.id.ry_item);
        ryItemll = findViewById(R.id.ry_itemll);
        imgSelect6 = findViewById(R.id.img_select6);
        test=findViewById(R.id.test);
        StatusOne=findViewById(R.id.StatusOne);
        StatusTwo=findViewById(R.id.StatusTwo);

        TextWatcherUtils.setMandatoryTitle(tvSsLb, "机构类别", "#002243");
        TextWatcherUtils.setMandatoryTitle(tvSfzm, "税收身份声明", "#002243");

        adapterOne = new BasicDataOptionAdapter(EnterpriseBasicDataAllActivity.this);
        recyclerView6.setAdapter(adapterOne);
        adapterOne.setOnItemsClickListener(position -> {
        });
        adapterTwo = new BasicDataOptionAdapter(EnterpriseBasicDataAllActivity.this);
        recyclerViewTwo.setAdapter(adapterTwo);
        adapterTwo.setOnItemsClickListener(position -> {
        });
        // The tax-status help is shown in ExplainActivity with a fixed title and body.
        tvZk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    ExplainActivity.start(EnterpriseBasicDataAllActivity.this, "税收状况", "\n" +
                            "1、政府机构、国际组织、中央银行、金融机构或者在证券市场上市交易的公司及其关联机构，以及事业单位、军队、武警部队、居委会、村委会、社区委员会、社会团体等单位无需填写税收状况部分。前述证券市场是指被所在地政府认可和监管的证券市场。\n" +
                            "\n" +
                            "2、金融机构包括存款机构、托管机构、投资机构、特定的保险机构及其分支机构。（1）存款机构指在日常经营活动中吸收存款的机构；（2）托管机构是指近三个会计年度总收入的20%以上来源于为客户持有金融资产的机构，机构成立不满三年的，按机构存续期间计算；（3）投资机构是指符合以下条件之一的机构：A.近三个会计年度总收入的50%以上收入来源于为客户投资、运作金融资产的机构，机构成立不满三年的，按机构存续期间计算；B.近三个会计年度总收入的50%以上收入来源于投资、再投资或者买卖金融资产，且由存款机构、托管机构、特定保险机构或者A项所述投资机构进行管理并作出投资决策的机构，机构成立不满三年的，按机构存续期间计算；C.证券投资基金、私募投资基金等以投资、再投资或者买卖金融资产为目的而设立的投资实体。（4）特定的保险机构指开展有现金价值的保险或者年金业务的机构。本办法所称保险机构是指上一公历年度内，保险、再保险和年金合同的收入占总收入比重50%以上的机构，或者在上一公历年度末拥有的保险、再保险和年金合同的资产占总资产比重50%以上的机构。");
                }

        });


        // The tax-identity help uses the same ExplainActivity call with its own fixed text.
        tvSfzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                    ExplainActivity.start(EnterpriseBasicDataAllActivity.this, "税收身份证明", "1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。\n" +
                            "\n" +
                            "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。\n" +
                            "\n" +
                            "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");


                }

        });


        // setDataOne must run before this check and needs adapterOne created above. Category "0"
        // returns 0 and section 7 is built; any other value, null included, returns 1 and section
        // 7 is not built.
        int setDataOne = setDataOne();
        setDataTwo();
        if (setDataOne == 0) {
            showPage7();
        }
    }

    /**
     * Fills the tax-identity list with three options, each pre-selected when its id equals
     * form.getTaxIdCertificate(). The comparison starts from the literal, so a null stored value
     * selects none.
     */
    private void setDataTwo() {
        List<DisclosureEntry> entries = new ArrayList<>();
        entries.add(new DisclosureEntry("0", "仅为中国税收居民", "0".equals(form.getTaxIdCertificate())));
        entries.add(new DisclosureEntry("1", "仅为非居民", "1".equals(form.getTaxIdCertificate())));
        entries.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民", "2".equals(form.getTaxIdCertificate())));

        // The three check boxes are ticked only when the tax identity is 0, 1 or 2 and the
        // category is 0 or 1. For example, identity "2" with category "1" ticks them, while
        // identity "2" with a null category leaves them unchanged.
        if (("0".equals(form.getTaxIdCertificate())||"1".equals(form.getTaxIdCertificate())||"2".equals(form.getTaxIdCertificate()))&&
                ("0".equals(form.getInstitutionsCategory())||"1".equals(form.getInstitutionsCategory()))){
            imgSelect6.setChecked(true);
            StatusOne.setChecked(true);
            StatusTwo.setChecked(true);
        }
        adapterTwo.setData(entries);
    }

    /**
     * Chooses which category block is visible and returns 0 for category "0" or 1 for anything
     * else, null included. Both options are then listed, with the matching one pre-selected.
     */
    private int setDataOne() {
        List<DisclosureEntry> entries = new ArrayList<>();
        int res = 0;
        if ("0".equals(form.getInstitutionsCategory())) {

            ryItem.setVisibility(View.VISIBLE);
            ryItemll.setVisibility(View.GONE);
            res = 0;
        } else {
            ryItemll.setVisibility(View.VISIBLE);
            ryItem.setVisibility(View.GONE);
            res = 1;
        }
        entries.add(new DisclosureEntry("0", "", "0".equals(form.getInstitutionsCategory())));
        entries.add(new DisclosureEntry("1", "其它非金融机构", "1".equals(form.getInstitutionsCategory())));

        adapterOne.setType(2);
        adapterOne.setData(entries);
        return res;
    }

    /**
     * Makes layout7 visible and fills the controller tax-identity list with the same three options
     * used for the organisation, selected from form.getControllerTaxIdCertificate().
     */
    private void showPage7() {
        findViewById(R.id.layout7).setVisibility(View.VISIBLE);
        recyclerView7 = findViewById(R.id.recycler_view7);
        StatusOne7=findViewById(R.id.StatusOne7);
        StatusTwo7=findViewById(R.id.StatusTwo7);
        tvTaxIdentification=findViewById(R.id.tvTaxIdentification);
        adapter7 = new BasicDataOptionAdapter(EnterpriseBasicDataAllActivity.this);
        adapter7.setLook(true);
        recyclerView7.setAdapter(adapter7);
        //控制人
        TextWatcherUtils.setMandatoryTitle(tvTaxIdentification, "控制人税收身份声明", "#002344");
        tvTaxIdentification.setOnClickListener(v -> startActivity(TaxIdentificationHintActivity.class));
        adapter7.setOnItemsClickListener(position -> {
        });
        tvTaxIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ExplainActivity.start(EnterpriseBasicDataAllActivity.this, "税收身份证明", "1、如果在中国境内有住所或无住所而在境内居住满一年的个人，则被认定为中国税收居民。\n" +
                        "\n" +
                        "2、需要投资者自行确认是否为其他国家（地区）税收居民，具体的确认规则参见（http://www.chinatax.gov.cn/aeoi_index.html）。\n" +
                        "\n" +
                        "3、如果认定为中国税收居民且不被认定为其他国家（地区）税收居民，请勾选“1.仅为中国税收居民”；如不被认定为中国税收居民，请勾选“2.仅为非居民”；如既被认定为中国税收居民且被认定为其他国家（地区）税收居民的，请勾选“3. 既是中国税收居民又是其他国家（地区）税收居民”");

            }
        });


        List<DisclosureEntry> entries = new ArrayList<>();
        entries.add(new DisclosureEntry("0", "仅为中国税收居民", "0".equals(form.getControllerTaxIdCertificate())));
        entries.add(new DisclosureEntry("1", "仅为非居民", "1".equals(form.getControllerTaxIdCertificate())));
        entries.add(new DisclosureEntry("2", "既是中国税收居民又是其他国家（地区）税收居民", "2".equals(form.getControllerTaxIdCertificate())));
        // The two section-7 check boxes are ticked only for a stored identity of 0, 1 or 2. Null
        // or any other value leaves them as they are.
        if ("0".equals(form.getControllerTaxIdCertificate())||"1".equals(form.getControllerTaxIdCertificate())||"2".equals(form.getControllerTaxIdCertificate())){
          StatusOne7.setChecked(true);
          StatusTwo7.setChecked(true);
        }


        adapter7.setData(entries);
    }
}
