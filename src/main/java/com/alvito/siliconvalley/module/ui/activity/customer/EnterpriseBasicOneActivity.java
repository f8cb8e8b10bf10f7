/*
 * Shows the first step of an enterprise customer's basic-information flow: it loads a saved
 * EnterpriseBaseInfoCreateForm for the customer and fund manager passed to start(), fills the
 * screen from it, then loads the customer detail and overlays a few fields. initView binds the
 * views and reads the two intent values; initData starts the requests and wires the buttons. The
 * loaded form is kept in a field that the image viewers and the next-step button share, and that
 * button hands it to EnterpriseBasicTwoActivity. The two requests run in sequence, the second only
 * after the first succeeds.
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
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.lihang.ShadowLayout;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.customer.CustomerBaseInfoApi;
import com.alvito.siliconvalley.module.api.customer.CustomerDetailApi;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.entry.CustomerDetailEntry;
import com.alvito.siliconvalley.module.ui.activity.user.PhotoViewActivity;
import com.alvito.widget.view.ClearEditText;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 功能:企业客户七大基本资料 第一步
 */
public class EnterpriseBasicOneActivity extends AppActivity {
    //所属基金管理人
    private String fundManagerId;
    //客户id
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
    private TextView tvCompanyClassifyTitle;
    private TextView tvCompanyClassify;
    private TextView tvZzZm;
    private ShadowLayout slCompanyClassify;
    private ImageView imgCert;
    private TextView tvUpload;
    private TextView tvYyZz;
    private ImageView imgYy;
    private TextView tvUploadyy;
    private ClearEditText etOrgNum;
    private TextView tvYxqTitle;
    private TextView tvYxq;
    private TextView tvYxd;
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
    private AppCompatButton btnLoginCommit;
    /**
     * Set only by a successful request in getDetail and null before that, which is why the image
     * click handlers check it.
     */
    private EnterpriseBaseInfoCreateForm form;
    private RadioButton radio_one;
    private RadioButton radio_two;
    /**
     * dview and dll are shown or hidden together by getDetail, depending on whether the licence
     * has a fixed end date.
     */
    private View dview;
    private LinearLayout dll;

    /**
     * The fund manager code and customer id are stored under the "fundManagerCode" and "id" keys
     * that initView reads back.
     */
    public static void start(Context context,String code,String id) {
        Intent intent = new Intent(context, EnterpriseBasicOneActivity.class);
        intent.putExtra("fundManagerCode", code);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        // Both values are sent with each request in getDetail and getUserDetail.
        fundManagerId = getIntent().getStringExtra("fundManagerCode");
        // Read through the base activity's getString helper with the same "id" key that start()
        // uses.
        userId = getString("id");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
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
        tvCompanyClassifyTitle = findViewById(R.id.tv_company_classify_title);
        tvCompanyClassify = findViewById(R.id.tv_company_classify);
        tvZzZm = findViewById(R.id.tv_zz_zm);
        slCompanyClassify = (ShadowLayout) findViewById(R.id.sl_company_classify);
        imgCert = findViewById(R.id.img_cert);
        tvUpload = findViewById(R.id.tvUpload);
        tvYyZz = findViewById(R.id.tv_yy_zz);
        imgYy = findViewById(R.id.img_yy);
        tvUploadyy = findViewById(R.id.tvUploadyy);
        etOrgNum = findViewById(R.id.etOrgNum);
        tvYxqTitle = findViewById(R.id.tv_yxq_title);
        tvYxq = findViewById(R.id.tv_yxq);
        tvYxd = findViewById(R.id.tv_yxd);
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
        btnLoginCommit = findViewById(R.id.btn_login_commit);

        // Sets the labels of the required fields through TextWatcherUtils, each with the colour
        // #002344.
        TextWatcherUtils.setMandatoryTitle(tvCompanyTitle, "企业名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYyZz, "营业执照", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "营业执照编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCompanyClassifyTitle, "企业类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvYxqTitle, "营业执照有效期", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvZcZbTitle, "注册资本", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvKgRTitle, "控股股东或实际控制人", "#002344");
    }

    /**
     * Maps an organisation-type code from the form to its Chinese label, for example "105" to
     * "基金公司" (fund company). A null code is switched on as an empty string because switching on a
     * null String throws. It then falls to default, which returns the original null, and an
     * unknown code such as "999" is also shown unchanged.
     */
    String getType(String type) {
        // 机构分类：101-银行，102-保险公司，103-信托公司，104-证券公司 105-基金公司 106-期货公司，107-财务公司，108-其他金融机构，109-一般工商企业（公司），110-一般工商企业（合伙）,111-外商投资企业，112-政府机构，113-其他机构
        switch (type == null ? "" : type) {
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

    @Override
    protected void initData() {

        // Starts the request chain that fills the form field and the screen; the listeners below
        // are set at once and do not wait for it.
        getDetail();

        //下一步
        btnLoginCommit.setOnClickListener(v -> {
            // Hands the form held in the field, as loaded by getDetail, to step two.
            EnterpriseBasicTwoActivity.start(getContext(), form);
        });

        //查看图片
        imgCert.setOnClickListener(view -> {
            // Taps made before the detail request succeeds are ignored, since form is still null.
            if (form == null) return;
            // PhotoViewActivity gets a one-item list with the organisation image value and opens
            // at position 0. The cast is needed because putExtra has no List overload, and the
            // list from Arrays.asList implements Serializable.
            startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) Arrays.asList(form.getFinancialOrgImg())).putExtra("position", 0));
        });

        imgYy.setOnClickListener(view -> {
            if (form == null) return;
            // Same as above, for the credential image shown in imgYy.
            startActivity(new Intent(this, PhotoViewActivity.class).putExtra("list", (Serializable) Arrays.asList(form.getCredentialImg())).putExtra("position", 0));
        });
    }

    /**
     * Posts to the enterpriseBaseInfoDetail endpoint with the customer id and fund manager code,
     * stores the returned form and copies its values into the views. This class handles only
     * success, so after a failure getUserDetail is not called.
     */
    private void getDetail() {
        EasyHttp.post(this)
                .api(new CustomerBaseInfoApi()
                        .setApi("userConsolerRelation/enterpriseBaseInfoDetail")
                        .setUserId(userId)
                        .setFundManagerCode(fundManagerId)
                )
                .request(new HttpCallback<HttpData<EnterpriseBaseInfoCreateForm>>(this) {
                    @Override
                    public void onSucceed(HttpData<EnterpriseBaseInfoCreateForm> result) {
                        super.onSucceed(result);
                        form = result.getData();
                        // The type code is shown through getType, so "109" appears as its label
                        // rather than as the number.
                        tvCompanyClassify.setText(getType(form.getFinancialOrgType()));
                        GlideUtils.setImageUrl(getContext(), imgCert, form.getFinancialOrgImg(), R.mipmap.zzzmicon);
                        GlideUtils.setImageUrl(getContext(), imgYy, form.getCredentialImg(), R.mipmap.zzzmicon);
                        etOrgNum.setText(form.getFinancialOrgNum());
                        // The end date picks the licence-validity option. An empty value leaves
                        // the radio buttons and dll as the layout set them, and "-1" checks
                        // radio_two and hides dll and dview. Any other value is shown in tvYxq,
                        // checks radio_one and shows both views.
                        if (!TextUtils.isEmpty(form.getFinancialOrgEndDate())) {
                            if (!form.getFinancialOrgEndDate().equals("-1")) {
                                TextWatcherUtils.setTextDate(tvYxq, (form.getFinancialOrgEndDate()));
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
                        // These contact fields come from the form; getUserDetail overwrites
                        // tvEmail and tvPhone again once it succeeds.
                        tvName.setText(form.getLegalName());
                        tvEmail.setText(form.getLegalEmail());
                        tvPhone.setText(form.getLegalMobilePhone());
                        tvBgDz.setText(form.getFinancialOrgOfficeAddress());

                        // Called only from here, so the customer detail is requested only after
                        // the base-info form has loaded, and its values are written last.
                        getUserDetail();
                    }
                });
    }

    /**
     * Requests the customer detail for the same customer and fund manager, then writes name, mail,
     * credential number and mobile into the views, replacing the email and phone that came from
     * the form.
     */
    private void getUserDetail() {
        EasyHttp.post(this)
                .api(new CustomerDetailApi()
                        .setUserId(userId)
                        .setFundManagerCode(fundManagerId)
                )
                .request(new HttpCallback<HttpData<CustomerDetailEntry>>(this) {
                    @Override
                    public void onSucceed(HttpData<CustomerDetailEntry> data) {
                        super.onSucceed(data);
                        CustomerDetailEntry entry = data.getData();
                        if (tvCompanyName != null)
                            tvCompanyName.setText(entry.getName());
                        if (tvEmail != null)
                            tvEmail.setText(entry.getMail());
                        if (tvCertNo != null)
                            tvCertNo.setText(entry.getCredentialNum());
                        if (tvPhone != null)
                            tvPhone.setText(entry.getMobile());

                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_one;
    }
}
