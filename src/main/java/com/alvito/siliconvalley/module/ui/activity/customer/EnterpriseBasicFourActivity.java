/*
 * Displays a read-only page of the authorized person's details from an enterprise form passed in
 * the intent. initView reads the form, binds the views, disables every editable field and gives
 * the field titles their mandatory styling in one color. initData copies the form values into the
 * views and turns coded values into labels. It also picks between the two validity-period radio
 * buttons based on the certificate end date. The back button closes the page, and the next button
 * forwards the same form to EnterpriseBasicFiveActivity.
 */
package com.alvito.siliconvalley.module.ui.activity.customer;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.widget.view.ClearEditText;

public class EnterpriseBasicFourActivity extends AppActivity {
    private TitleBar title;
    private TextView tvNameTitle;
    private ClearEditText edRealName;
    private TextView tvSexTile;
    private TextView tvSexType;
    private TextView tvAgeTitle;
    private ClearEditText edAge;
    private TextView tvCertTypeTitle;
    private TextView tvCertClassify;
    private TextView tvCertNoTitle;
    private ClearEditText edCertNo;
    private TextView tvCertYxqTitle;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private TextView tvCertYxq;
    private View dview;
    private LinearLayout dll;
    private TextView tvCertYxd;
    private ClearEditText edZw;
    private TextView tvEmailTitle;
    private ClearEditText dEmail;
    private ClearEditText edZj;
    private ClearEditText edLxDh;
    private TextView tvLxDhTitle;
    private TextView tvBgYb;
    private ClearEditText edBgYb;
    private TextView tvBgDz;
    private ClearEditText edBgDz;
    private LinearLayout lyYjgGx;
    private TextView tvGxTitle;
    private ClearEditText tvGx;
    private LinearLayout lyControl;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;

    private EnterpriseBaseInfoCreateForm form;
    /**
     * Serializes the form under "entry", the key initView casts it back from.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm entry) {
        Intent intent = new Intent(context, EnterpriseBasicFourActivity.class);
        intent.putExtra("entry", entry);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_four;
    }

    @Override
    protected void initView() {
        // Read before anything else because initData reads every field from this object.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        tvNameTitle = findViewById(R.id.tv_name_title);
        edRealName = findViewById(R.id.ed_real_name);
        tvSexTile = findViewById(R.id.tv_sex_tile);
        tvSexType = findViewById(R.id.tv_sex_type);
        tvAgeTitle = findViewById(R.id.tv_age_title);
        edAge = findViewById(R.id.ed_age);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCertClassify = findViewById(R.id.tv_cert_classify);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = findViewById(R.id.tv_cert_yxq);
        tvCertYxd = findViewById(R.id.tv_cert_yxd);
        edZw = findViewById(R.id.ed_zw);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        dEmail = findViewById(R.id.d_email);
        edZj = findViewById(R.id.ed_zj);
        tvLxDhTitle = findViewById(R.id.tv_lx_dh_title);
        edLxDh = findViewById(R.id.ed_lx_dh);
        tvBgYb = findViewById(R.id.tv_bg_yb);
        edBgYb = findViewById(R.id.ed_bg_yb);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        edBgDz = findViewById(R.id.ed_bg_dz);
        lyYjgGx = findViewById(R.id.ly_yjg_gx);
        tvGxTitle = findViewById(R.id.tv_gx_title);
        tvGx = findViewById(R.id.tv_gx);
        lyControl = findViewById(R.id.ly_control);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        // All ten ClearEditText fields are disabled, which makes the page display-only.
        edAge .setEnabled(false);
        edBgYb.setEnabled(false);
        edBgDz.setEnabled(false);
        edCertNo.setEnabled(false);
        edLxDh.setEnabled(false);
        edRealName.setEnabled(false);
        edZj.setEnabled(false);
        edZw.setEnabled(false);
        tvGx.setEnabled(false);
        dEmail.setEnabled(false);

        // Each title gets its label and the color "#002344" through the same helper.
        TextWatcherUtils.setMandatoryTitle(tvNameTitle,"姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile,"性别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle,"年龄","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle,"证件类别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"证件号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz,"办公地址","#002344");
        TextWatcherUtils.setMandatoryTitle(tvGxTitle,"与该机构关系","#002344");
    }

    @Override
    protected void initData() {
        edRealName.setText(form.getSpecAuthorName());
        // Concatenating with "" turns the age into text. A bare int passed to setText would be
        // taken as a string resource id instead.
        edAge.setText(form.getSpecAuthorAge() + "");
        // Only 0 maps to "男"; every other value shows "女".
        tvSexType.setText(form.getSpecAuthorSex() == 0 ? "男" : "女");
        // The cert type is stored as text and parsed to an int. An empty or non-numeric value
        // leaves the label at its layout text.
        if (form.getSpecAuthorCertType() != null) {
            try {
                tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(form.getSpecAuthorCertType())));
            } catch (NumberFormatException ignored) {
            }
        }

        edCertNo.setText(form.getSpecAuthorCertNum());
        // A null or empty end date skips this block, so the radios and date row keep their layout
        // state.
        if (!TextUtils.isEmpty(form.getAuthorizedAgentCertEndDate())){
            // "-1" checks radio_two and hides the date row and its divider. Any other value, such
            // as a date string, is formatted into tvCertYxq, checks radio_one and shows both
            // views.
            if (!form.getAuthorizedAgentCertEndDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, form.getAuthorizedAgentCertEndDate());
                radio_one .setChecked(true);
                radio_two .setChecked(false);
                dll.setVisibility(View.VISIBLE);
                dview.setVisibility(View.VISIBLE);
            }else {
                radio_one .setChecked(false);
                radio_two .setChecked(true);
                dll.setVisibility(View.GONE);
                dview.setVisibility(View.GONE);
            }
        }

        edZw.setText(form.getSpecAuthorPosition());
        dEmail.setText(form.getSpecAuthorEmail());

        // The mobile number fills edLxDh and the landline fills edZj, even though both come from
        // the same agent contact details.
        edLxDh.setText(form.getAuthorizedAgentMobilePhone());
        edBgYb.setText(form.getAuthorizedAgentZipcode());
        edBgDz.setText(form.getAuthorizedAgentAddr());
        edZj.setText(form.getAuthorizedAgentTelephone());
        tvGx.setText(form.getRelaBetweenThisOrg());

        btnUp.setOnClickListener(v -> finish());
        // The same form is passed on, so the next screen reads what this one showed.
        btnNext.setOnClickListener(v -> {
            EnterpriseBasicFiveActivity.start(getContext(), form);
        });
        // The relationship row is made visible only after the fields are filled.
        lyYjgGx.setVisibility(View.VISIBLE);
    }
}
