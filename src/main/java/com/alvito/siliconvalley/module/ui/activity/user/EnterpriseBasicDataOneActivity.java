/*
 * Collects the first page of an enterprise's basic information, validates it and posts it to the
 * server, then opens EnterpriseBasicDataTwoActivity with the same form. There are two entry modes.
 * Without a user id, the activity loads the fund manager's saved data through getEnterprise() and
 * lets the user edit it, with next() checking the input. With a user id, it loads the detail
 * through getDetail(), disables the inputs, and commit(1) resends the loaded form unchanged. The
 * radios, the date picker, the type picker and the image uploads all write into form or into
 * fields that next() copies into it, and commit() reads every field back out of it.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.helper.UploadHelper;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseApi;
import com.alvito.siliconvalley.module.api.user.EnterpriseBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.EnterpriseBean;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.imageEngine.GlideEngine;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EnterpriseBasicDataOneActivity extends AppActivity {


    private TitleBar title;
    private TextView tvCompanyTitle;
    private TextView tvCompanyName;
    private TextView tvCertNoTitle;
    private TextView tvCertNo;
    private TextView tvNameTitle;
    private TextView tvName;
    private TextView tv_yy_zz;
    private TextView tvYxd;
    private ClearEditText etOrgNum;
    private TextView tvBgDzTitle;
    private ClearEditText tvBgDz;
    private TextView tvEmailTitle;
    private ClearEditText tvEmail;
    private TextView tvPhoneTitle;
    private ShadowLayout slCompanyClassify;
    private TextView tvPhone;
    private TextView tvCompanyClassify;
    private TextView tvCompanyClassifyTitle;
    private ImageView img_yy;
    private TextView tvJyYxqTitle;
    private ClearEditText tvJyYxq;
    private TextView tvZcAddressTitle;
    private ClearEditText tvZcAddress;
    private TextView tvZcZbTitle;
    private ClearEditText tvZcZb;
    private TextView tvKgRTitle;
    private ClearEditText tvKgR;
    private AppCompatButton btnLoginCommit;
    /**
     * Read field by field in commit() and handed to the second page. Its FinancialOrgEndDate
     * doubles as the expiry mode: "-1" for no expiry, "0" for an expiry with no date picked yet,
     * otherwise the picked date value.
     */
    private EnterpriseBaseInfoCreateForm form;
    /**
     * Intent extra "fundManagerCode". It is sent as the id in getEnterprise(), passed to
     * getDetail() and copied into form by next().
     */
    private String fundManagerId;
    private TextView tvZzZm;
    private ImageView imgCert;
    private TextView tvYxqTitle;
    private TextView tvYxq;
    private TextView tvUploadyy;
    /**
     * URL of the image shown in imgCert. It stays empty until an upload or a loaded form supplies
     * one, and next() does not require it.
     */
    private String imgFontUrl = "";
    /**
     * 时间选择器
     */
    private TimePickerView pvTime;
    private String userId;
    /**
     * Chooses which slot the next upload fills: 0 for imgCert and imgFontUrl, 1 for img_yy and
     * credentialImg. It is read when the upload answers, not when the gallery opens.
     */
    private int imgType;
    /**
     * Non-empty once imgCert has an image. onClick uses that to choose between preview and
     * picking, and it rebuilds the list to the single current URL before opening
     * PhotoViewActivity.
     */
    List<String> images = new ArrayList<>();
    /**
     * Plays the same role as images, but for img_yy and credentialImg.
     */
    List<String> yyimages = new ArrayList<>();
    /**
     * Code and label pairs filled by initType(), kept in the same order as strings so that one
     * picker index selects both.
     */
    List<EnterpriseBean> enterpriseTypes = new ArrayList<>();
    private TextView tvUpload;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;
    /**
     * URL of the uploaded img_yy image. next() refuses to continue while it is empty.
     */
    private String credentialImg = "";

    /**
     * Picker labels, one for each enterpriseTypes entry, in the same order.
     */
    List<String> strings = new ArrayList<>();

    /**
     * 条件选择器
     */
    private OptionsPickerView pvOptions;

    /**
     * Opens the editable mode. No "id" extra is set, so userId stays empty and initData() calls
     * getEnterprise(). The type flag reaches form.setAuto only once that load returns.
     */
    public static void start(Context context, String id, boolean type) {
        Intent intent = new Intent(context, EnterpriseBasicDataOneActivity.class);
        intent.putExtra("fundManagerCode", id);
        intent.putExtra("Auto", type);
        context.startActivity(intent);
    }

    /**
     * Opens the read-only mode. The non-empty user id makes initData() disable the inputs and load
     * through getDetail(), and makes next() skip all validation.
     */
    public static void start(Context context, String id,String userId) {
        Intent intent = new Intent(context, EnterpriseBasicDataOneActivity.class);
        intent.putExtra("fundManagerCode", id);
        intent.putExtra("id", userId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_one;
    }

    @Override
    protected void initView() {
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        // "0" marks "has an expiry date, none picked yet" (a date already loaded or picked is
        // kept). selectDate() later replaces it with the picked date, and next() then requires
        // tvYxq to hold a real date.
        radio_one.setOnClickListener(view -> {
            if (TextUtils.isEmpty(form.getFinancialOrgEndDate()) || "-1".equals(form.getFinancialOrgEndDate()))
                form.setFinancialOrgEndDate("0");
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });
        // Marks the form as having no expiry. The "-1" value makes next() skip every date check,
        // and the date row is hidden.
        radio_two.setOnClickListener(view -> {
            form.setFinancialOrgEndDate("-1");
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
        });
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        // Read under the same "id" key the second start() writes. Whether it is empty selects the
        // mode in both initData() and next().
        userId = getString("id");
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
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        // This instance only lives until getEnterprise() or getDetail() answers. That callback replaces form
        // wholesale, so a radio choice or picked type made earlier is lost.
        form = new EnterpriseBaseInfoCreateForm();
        tvZzZm = findViewById(R.id.tv_zz_zm);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        setOnClickListener(btnLoginCommit,tvUpload,tvUploadyy);
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle,"企业名称","#002344");
        TextWatcherUtils.setMandatoryTitle(tv_yy_zz,"营业执照","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"营业执照编号","#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle,"联系人姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCompanyClassifyTitle,"企业类型","#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle,"营业执照有效期","#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle,"注册资本","#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDzTitle,"办公地址","#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle,"控股股东或实际控制人","#002344");

    }

    @Override
    protected void initData() {
        // Fills enterpriseTypes and strings before any type picker can open.
        initType();
        //获取登录信息
        LoginEntry loginInfo = LoginSource.getLoginInfo();
        // Company name, contact, email, licence number and phone come from the stored login.
        // Neither load below writes these views.
        if (tvCompanyName != null)
            tvCompanyName.setText(loginInfo.getName());
        if (tvName != null)
            tvName.setText(loginInfo.getContactName());
        if (tvEmail != null)
            tvEmail.setText(loginInfo.getMail());
        if (tvCertNo != null)
            tvCertNo.setText(loginInfo.getCredentialNum());
        if (tvPhone != null)
            tvPhone.setText(loginInfo.getMobile());
        setOnClickListener(btnLoginCommit, imgCert, img_yy, slCompanyClassify, tvYxd, tvYxq);
        // Exactly one of the two loads runs, chosen by whether userId is empty.
        if (TextUtils.isEmpty(userId))
            getEnterprise();
        // In this mode only getDetail() assigns form, so the user's detail decides its content.
        if (!TextUtils.isEmpty(userId)) {
            //禁止编辑企业信息
            etOrgNum.setEnabled(false);
            tvJyYxq.setEnabled(false);
            tvZcAddress.setEnabled(false);
            tvZcZb.setEnabled(false);
            tvBgDz.setEnabled(false);
            tvKgR.setEnabled(false);
            tvEmail.setEnabled(false);
            getDetail();
        }
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnLoginCommit) {
            next();
        } else if (view == tvUpload) {
            // 0 sends the coming upload's URL to imgCert and imgFontUrl.
            imgType = 0;
            SelectPicture();
        } else if (view == slCompanyClassify) {
            hideKeyboard(slCompanyClassify);
            showPickerView(strings);
        } else if (view == imgCert) {
            // A non-empty list means an image already exists, so it is shown full screen.
            // Otherwise the gallery opens to pick one.
            if (images.size() > 0) {
                images.clear();
                images.add(imgFontUrl);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) images).putExtra("position", 0));
            } else {
                imgType = 0;
                SelectPicture();
            }
        } else if (view == tvYxd) {
            // tvYxd and tvYxq both store their date into the same form end date. Only the label
            // that displays it differs.
            selectDate(false);
        } else if (view == tvYxq) {
            selectDate(true);
        } else if (tvUploadyy == view) {
            // 1 sends the coming upload's URL to img_yy and credentialImg.
            imgType = 1;
            SelectPicture();
        } else if (img_yy == view) {
            // Same preview-or-pick rule as imgCert, applied to the img_yy image.
            if (yyimages.size() > 0) {
                yyimages.clear();
                yyimages.add(credentialImg);
                startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) yyimages).putExtra("position", 0));
            } else {
                imgType = 1;
                SelectPicture();
            }
        }

    }

    /**
     * Opens the date dialog. type true writes the chosen date into tvYxq and false into tvYxd.
     * Either way, form's end date becomes the value from getTime(), which replaces a "0" or "-1"
     * marker. In the dialog's custom layout, confirm calls returnData() before dismissing so the
     * chosen date is delivered, while cancel only dismisses.
     */
    void selectDate(boolean type) {
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date time, View view) {
                if (type) {
                    tvYxq.setText(DateUtils.dateToStr(time));
                } else {
                    tvYxd.setText(DateUtils.dateToStr(time));
                }
                form.setFinancialOrgEndDate(DateUtils.getDateUtils().getTime(time));
            }

            @Override
            public void customLayout(View v) {
                TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                tvSubmit.setOnClickListener(v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
            }
        });
    }

    /**
     * Maps a type code to its label using the same pairs as initType(); for example "105" gives
     * "基金公司". Unknown codes come back unchanged, so the view then shows the raw code. A switch on
     * a null String throws, which is why getEnterprise() checks for null before calling this.
     */
    String getType(String type) {
        switch (type) {
            case "101":
                return "银行";
            case "102":
                return "保险公司";
            case "103":
                return "信托公司";
            case "104":
                return "证券公司";
            case "105":
                return "基金公司";
            case "106":
                return "期货公司";
            case "107":
                return "财务公司";
            case "108":
                return "其他金融机构";
            case "109":
                return "一般工商企业（公司）";
            case "110":
                return "一般工商企业（合伙）";
            case "111":
                return "外商投资企业";
            case "112":
                return "政府机构";
            case "113":
                return "其他机构";
            default:
                return type;
        }
    }

    /**
     * Builds the thirteen code and label pairs and the matching label list, appending once per
     * call. The type picker depends on position i of strings naming the label of
     * enterpriseTypes.get(i).
     */
    public void initType() {
        EnterpriseBean yinhang = new EnterpriseBean(101, "银行");
        EnterpriseBean Insurance = new EnterpriseBean(102, "保险公司");
        EnterpriseBean trust = new EnterpriseBean(103, "信托公司");
        EnterpriseBean securities = new EnterpriseBean(104, "证券公司");
        EnterpriseBean fund = new EnterpriseBean(105, "基金公司");
        EnterpriseBean futures = new EnterpriseBean(106, "期货公司");
        EnterpriseBean cai = new EnterpriseBean(107, "财务公司");
        EnterpriseBean other = new EnterpriseBean(108, "其他金融机构");
        EnterpriseBean general1 = new EnterpriseBean(109, "一般工商企业（公司）");
        EnterpriseBean general2 = new EnterpriseBean(110, "一般工商企业（合伙）");
        EnterpriseBean foreign = new EnterpriseBean(111, "外商投资企业");
        EnterpriseBean government = new EnterpriseBean(112, "政府机构");
        EnterpriseBean oth = new EnterpriseBean(113, "其他机构");
        enterpriseTypes.add(yinhang);
        enterpriseTypes.add(Insurance);
        enterpriseTypes.add(trust);
        enterpriseTypes.add(securities);
        enterpriseTypes.add(fund);
        enterpriseTypes.add(futures);
        enterpriseTypes.add(cai);
        enterpriseTypes.add(other);
        enterpriseTypes.add(general1);
        enterpriseTypes.add(general2);
        enterpriseTypes.add(foreign);
        enterpriseTypes.add(government);
        enterpriseTypes.add(oth);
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
     * 初始化选项选择器
     */
    private void showPickerView(List<String> options) {
        // options1 is the row index in strings and is used directly on enterpriseTypes. For
        // example, choosing the fifth row shows "基金公司" and stores type "105", the id 105 turned
        // into a string.
        pvOptions = new OptionsPickerBuilder(EnterpriseBasicDataOneActivity.this, (options1, option2, options3, v) -> {
            tvCompanyClassify.setText(enterpriseTypes.get(options1).name);
            form.setFinancialOrgType(enterpriseTypes.get(options1).id + "");
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                    final TextView ivCancel = v.findViewById(R.id.tv_cancel);
                    tvSubmit.setOnClickListener(v1 -> {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    ivCancel.setOnClickListener(v12 -> pvOptions.dismiss());
                })
                .setContentTextSize(24)
                .setTitleText("请选择企业类型")
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        // A new picker is built on every tap, and pvOptions points to it; the button handlers read
        // it from there.
        pvOptions.setPicker(options);
        pvOptions.show();
    }

    /**
     * Opens the gallery, with the camera available, for one compressed image and returns through
     * onActivityResult with request code 1. Callers set imgType first to say which slot the upload
     * fills.
     */
    public void SelectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(2)
                .previewImage(true)
                .compress(true)
                .isZoomAnim(true)
                .glideOverride(160, 160)
                .selectionMedia(null)
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .forResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data goes on. A cancelled selection leaves both image slots
        // untouched.
        if (resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (requestCode == 1) {
                // Uploads the compressed copy of the first selected item. get(0) relies on
                // PictureSelector returning at least one entry when the result is OK.
                UploadHelper.getInstance(this).uploadFile(new File(selectList.get(0).getCompressPath()), new UploadHelper.ImgUpload() {
                    @Override
                    public void onSucceed(String img, String imgId) {
                        // The returned URL updates the field that next() and commit() read. It is
                        // also added to the list, so the next tap on that image previews instead
                        // of picking.
                        if (imgType == 0) {
                            imgFontUrl = img;
                            images.add(imgFontUrl);
                            GlideUtils.setImageUrl(getContext(), imgCert, imgFontUrl, R.mipmap.zzzmicon);
                        } else {
                            credentialImg = img;
                            yyimages.add(credentialImg);
                            GlideUtils.setImageUrl(getContext(), img_yy, credentialImg);
                        }
                    }

                    @Override
                    public void onFail() {
                        // Nothing else changes on failure, so any earlier image stays in place.
                        ToastUtils.show("上传失败");
                    }
                });

            }
        }
    }

    /**
     * In edit mode, checks the inputs in a fixed order and stops at the first failure with a
     * message. The order is: email present and well formed, type chosen, img_yy uploaded, expiry
     * mode chosen, a date unless the mode is no expiry, then office address, registered capital
     * and controlling party. Only after all of these pass are the screen values copied into form
     * and commit(0) called. In read-only mode the loaded form is sent as it is with commit(1).
     */
    private void next() {
        if (TextUtils.isEmpty(userId)) {
            // tvYxq is a plain TextView, so its placeholder text, and not only emptiness, can mean
            // that no date was picked.
            String yxq = tvYxq.getText().toString().trim();
            String jyYxq = getContent(tvJyYxq);
            String zzAddress = getContent(tvZcAddress);
            String zcZb = getContent(tvZcZb);
            String kgr = getContent(tvKgR);
            String bgdz = getContent(tvBgDz);
            String email = getContent(tvEmail);
            if (TextUtils.isEmpty(email)) {
                showMessage("请输入邮箱", tvEmail);
                return;
            }
            if (!RegexUtils.isEmail(email)) {
                showMessage("邮箱格式不合法,请检查", tvEmail);
                return;
            }
            if (TextUtils.isEmpty(tvCompanyClassify.getText().toString())) {
                showMessage("请选择企业类型");
                return;
            }
            if (TextUtils.isEmpty(credentialImg)) {
                showMessage("请上传营业执照");
                return;
            }
            // Empty means neither radio was used and the loaded form carried no end date.
            if (TextUtils.isEmpty(form.getFinancialOrgEndDate())) {
                showMessage("请选择证件有效期类型");
                return;
            }
            // For a form with an expiry, a "0" marker, an empty label or the placeholder each
            // count as missing. For example, tapping radio_one on a form with no end date sets
            // "0", and this check fires until a date is picked.
            if (!form.getFinancialOrgEndDate().equals("-1")) {
                if (TextUtils.isEmpty(yxq) || yxq.equals("请选择有效期") || form.getFinancialOrgEndDate().equals("0")) {
                    showMessage("请选择证件有效期");
                    return;
                }
            }
            if (TextUtils.isEmpty(bgdz)) {
                showMessage("请输入办公地址", tvBgDz);
                return;
            }
            if (TextUtils.isEmpty(zcZb)) {
                showMessage("请输入注册资本", tvZcZb);
                return;
            }
            if (TextUtils.isEmpty(kgr)) {
                showMessage("请输入控股人", tvKgR);
                return;
            }
            // imgFontUrl is copied even when empty, since it is not among the checks above.
            form.setFinancialOrgImg(imgFontUrl);
            form.setCredentialImg(credentialImg);
            // The business text typed in tvJyYxq goes into FinancialOrgBussiness.
            form.setFinancialOrgBussiness(jyYxq);
            form.setFinancialOrgRegAddress(zzAddress);
            form.setFinancialOrgRegMoney(zcZb);
            form.setFinancialOrgControlPerson(kgr);
            form.setFundManagerCode(fundManagerId);
            form.setFinancialOrgOfficeAddress(bgdz);
            // etOrgNum has no check, so an empty number is sent as an empty string.
            form.setFinancialOrgNum(etOrgNum.getText().toString().trim());
            commit(0);
        } else {
            commit(1);
        }

    }

    /**
     * Posts every field of form through EnterpriseBaseInfoCreateApi, the same request in both
     * modes, with the fund manager code sent as the fund manager id. Only a response with code 0
     * opens the second page with form. type 1 uses the overload with the extra true argument. Any
     * other code keeps the user on this page, and no message is shown from here.
     */
    private void commit(int type) {
        EasyHttp.post(this)
                .api(new EnterpriseBaseInfoCreateApi()
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                        .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                        .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())
                        .setCredentialImg(form.getCredentialImg())
                        .setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())
                        .setFinancialOrgBussiness(form.getFinancialOrgBussiness())
                        .setControllerTaxIdCertificate(form.getControllerTaxIdCertificate())
                        .setFinancialOrgControlPerson(form.getFinancialOrgControlPerson())
                        .setFinancialOrgEndDate(form.getFinancialOrgEndDate())
                        .setFinancialOrgImg(form.getFinancialOrgImg())
                        .setFinancialOrgNum(form.getFinancialOrgNum())
                        .setFinancialOrgOfficeAddress(form.getFinancialOrgOfficeAddress())
                        .setFinancialOrgRegAddress(form.getFinancialOrgRegAddress())
                        .setFinancialOrgRegMoney(form.getFinancialOrgRegMoney())
                        .setFinancialOrgStartDate(form.getFinancialOrgStartDate())
                        .setFinancialOrgType(form.getFinancialOrgType())
                        .setFundManagerId(form.getFundManagerCode())
                        .setInfoAnnounceAddr(form.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(form.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(form.getInfoAnnounceTel())
                        .setInfoAnnounceType(form.getInfoAnnounceType())
                        .setInstitutionsCategory(form.getInstitutionsCategory())
                        .setLegalAddr(form.getLegalAddr())
                        .setLegalAge(form.getLegalAge())
                        .setLegalCertEndDate(form.getLegalCertEndDate())
                        .setLegalCertNo(form.getLegalCertNo())
                        .setLegalCertStartDate(form.getLegalCertStartDate())
                        .setLegalCertType(form.getLegalCertType())
                        .setLegalEmail(form.getLegalEmail())
                        .setLegalName(form.getLegalName())
                        .setLegalPosition(form.getLegalPosition())
                        .setLegalSex(form.getLegalSex())
                        .setLegalTelephone(form.getLegalTelephone())
                        .setLegalMobilePhone(form.getLegalMobilePhone())
                        .setLegalZipcode(form.getLegalZipcode())
                        .setRelaBetweenThisOrg(form.getRelaBetweenThisOrg())
                        .setSpecAuthorAge(form.getSpecAuthorAge())
                        .setSpecAuthorCertNum(form.getSpecAuthorCertNum())
                        .setSpecAuthorCertType(form.getSpecAuthorCertType())
                        .setSpecAuthorEmail(form.getSpecAuthorEmail())
                        .setSpecAuthorPosition(form.getSpecAuthorPosition())
                        .setSpecAuthorName(form.getSpecAuthorName())
                        .setSpecAuthorSex(form.getSpecAuthorSex())
                        .setTaxIdCertificate(form.getTaxIdCertificate())
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 0) {
                            if (type == 0)
                                EnterpriseBasicDataTwoActivity.start(getContext(), form);
                            else
                                EnterpriseBasicDataTwoActivity.start(getContext(), form, true);
                        }
                    }
                });
    }

    /**
     * Returns the trimmed text, so input made only of spaces counts as empty in next().
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Loads the saved data for fundManagerId, replaces form with it and copies it onto the screen.
     * The "Auto" extra from the first start() is stored on the new form and defaults to false when
     * absent.
     */
    private void getEnterprise() {
        EasyHttp.get(this)
                .api(new EnterpriseApi()
                        .setId(fundManagerId))
                .request(new HttpCallback<HttpData<EnterpriseBaseInfoCreateForm>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseBaseInfoCreateForm> data) {
                        form = data.getData();
                        form.setAuto(getIntent().getBooleanExtra("Auto", false));
                        // getType would throw on null, so the label is set only when a type
                        // exists.
                        if (form.getFinancialOrgType() != null)
                            tvCompanyClassify.setText(getType(form.getFinancialOrgType()));
                        // A loaded image fills the same fields an upload would. The image taps
                        // then preview it, and next() accepts the loaded img_yy image.
                        if (!TextUtils.isEmpty(form.getFinancialOrgImg())) {
                            imgFontUrl = form.getFinancialOrgImg();
                            images.add(imgFontUrl);
                            GlideUtils.setImageUrl(EnterpriseBasicDataOneActivity.this, imgCert, form.getFinancialOrgImg(), R.mipmap.zzzmicon);
                        }
                        if (!TextUtils.isEmpty(form.getCredentialImg())) {
                            credentialImg = form.getCredentialImg();
                            yyimages.add(credentialImg);
                            GlideUtils.setImageUrl(EnterpriseBasicDataOneActivity.this, img_yy, form.getCredentialImg(), R.mipmap.zzzmicon);
                        }
                        etOrgNum.setText(form.getFinancialOrgNum());
                        // The radios follow the loaded end date. Any value other than "-1" shows
                        // that date in tvYxq, checks radio_one and shows the row. "-1" checks
                        // radio_two and hides the row. An empty value leaves the radios as the
                        // layout set them, so next() asks for the expiry type.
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
                        // Free-text fields are restored from form, so next() resends the values
                        // already loaded unless the user edits them.
                        tvJyYxq.setText(form.getFinancialOrgBussiness());
                        tvZcAddress.setText(form.getFinancialOrgRegAddress());
                        tvZcZb.setText(form.getFinancialOrgRegMoney());
                        tvKgR.setText(form.getFinancialOrgControlPerson());
                        tvBgDz.setText(form.getFinancialOrgOfficeAddress());
                    }
                });

    }

    /**
     * Loads the detail for the given user and fund manager through CustomerBaseInfoApi with an
     * explicit endpoint path. It then replaces form and shows its fields. The editable views were
     * already disabled in initData(), and commit(1) later sends this same form.
     */
    private void getDetail() {
        EasyHttp.post(this)
                .api(new CustomerBaseInfoApi()
                        .setApi("userConsolerRelation/enterpriseBaseInfoDetail")
                        .setUserId(userId)
                        .setFundManagerCode(fundManagerId))
                .request(new HttpCallback<HttpData<EnterpriseBaseInfoCreateForm>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseBaseInfoCreateForm> data) {
                        super.onSucceed(data);
                        form = data.getData();
                        tvCompanyClassify.setText(form.getFinancialOrgType());
                        // images and imgFontUrl are not set here, so tapping imgCert in this mode
                        // opens the picker rather than a preview.
                        GlideUtils.setImageUrl(getContext(), imgCert, form.getFinancialOrgImg(), R.mipmap.zzzmicon);
                        etOrgNum.setText(form.getFinancialOrgNum());
                        TextWatcherUtils.setTextDate(tvYxq, form.getFinancialOrgEndDate());
                        tvJyYxq.setText(form.getFinancialOrgBussiness());
                        tvZcAddress.setText(form.getFinancialOrgRegAddress());
                        tvZcZb.setText(form.getFinancialOrgRegMoney());
                        tvKgR.setText(form.getFinancialOrgControlPerson());
                    }
                });
    }

}
