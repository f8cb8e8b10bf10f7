/*
 * Displays the legal representative's details of an EnterpriseBaseInfoCreateForm as a read-only
 * step of the enterprise basic-information flow. initView reads the form from the "entry" extra,
 * binds the views, disables every edit field and marks the required titles. initData copies the
 * form's values into the views and wires the two buttons. The certificate end date chooses between
 * two states: a dated value checks radio_one and shows the date row, while "-1" checks radio_two
 * and hides it. The next button passes the same, unmodified form on to
 * EnterpriseBasicFourActivity.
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

public class EnterpriseBasicThreeActivity extends AppActivity {
    private TitleBar title;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;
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
    private TextView tvCertYxq;
    private TextView tvCertYxd;
    private ClearEditText edZw;
    private TextView tvEmailTitle;
    private ClearEditText dEmail;
    private ClearEditText edZj;
    private TextView tvLxDhTitle;
    private ClearEditText edLxDh;
    private TextView tvBgYb;
    private ClearEditText edBgYb;
    private TextView tvBgDz;
    private ClearEditText edBgDz;
    private LinearLayout lyYjgGx;
    private TextView tvGxTitle;
    private TextView tvGx;
    private LinearLayout lyControl;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private EnterpriseBaseInfoCreateForm form;
    /**
     * Stores the form under "entry", the key that initView reads back.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm form) {
        Intent intent = new Intent(context, EnterpriseBasicThreeActivity.class);
        intent.putExtra("entry",form);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_two;
    }

    @Override
    protected void initView() {
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        title = findViewById(R.id.title);
        title.setTitle("基本信息");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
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
        // All nine edit fields are disabled, so the screen only shows values and none of them are
        // read back into the form.
        edBgYb.setEnabled(false);
        edAge.setEnabled(false);
        edBgDz.setEnabled(false);
        edCertNo.setEnabled(false);
        edLxDh.setEnabled(false);
        edRealName.setEnabled(false);
        edZj.setEnabled(false);
        edZw.setEnabled(false);
        dEmail.setEnabled(false);
        // Marks each required field title through TextWatcherUtils with the same colour; tvBgDz is
        // treated as a title here.
        TextWatcherUtils.setMandatoryTitle(tvNameTitle,"姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile,"性别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle,"年龄","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle,"证件类别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"证件号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz,"办公地址","#002344");
    }

    @Override
    protected void initData() {
        edRealName.setText(form.getLegalName());
        // Appending "" turns the age into text, because passing a bare int to setText would pick
        // the overload that looks up a string resource id.
        edAge.setText(form.getLegalAge()+"");
        // Sex code 0 shows the first label, and 1 or any other value shows the second.
        tvSexType.setText(form.getLegalSex()==0? "男":"女");
        // The cert type is stored as text and parsed to an int. An empty or non-numeric value
        // leaves the label at its layout text.
        if (form.getLegalCertType()!=null){
            try {
                tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(form.getLegalCertType())));
            } catch (NumberFormatException ignored) {
            }
        }
        edCertNo.setText(form.getLegalCertNo());
        edZj.setText(form.getLegalTelephone());
        // A null or empty end date skips both branches, leaving the radio buttons, dll and dview
        // as the layout sets them.
        if (!TextUtils.isEmpty(form.getLegalCertEndDate())){
            if (!form.getLegalCertEndDate().equals("-1")){
                // Any non-empty value other than "-1" is handed to TextWatcherUtils.setTextDate
                // for display in tvCertYxq.
                TextWatcherUtils.setTextDate(tvCertYxq,form.getLegalCertEndDate());
                // Both radio buttons are set explicitly, so exactly one of them is checked in each
                // branch.
                radio_one.setChecked(true);
                radio_two.setChecked(false);
                dll.setVisibility(View.VISIBLE);
                dview.setVisibility(View.VISIBLE);
            }else {
                radio_one.setChecked(false);
                radio_two.setChecked(true);
                dll.setVisibility(View.GONE);
                dview.setVisibility(View.GONE);
            }
        }
        edZw.setText(form.getLegalPosition());
        dEmail.setText(form.getLegalEmail());
        edLxDh.setText(form.getLegalMobilePhone());
        edBgYb.setText(form.getLegalZipcode());
        edBgDz.setText(form.getLegalAddr());
        // Finishing returns to the previous step, which stays open because it started this screen
        // without finishing itself.
        btnUp.setOnClickListener(v -> {
            finish();
        });
        // Starts step Four without finishing this screen; step Six can later close it by class
        // through ActivityUtil.
        btnNext.setOnClickListener(v -> {
            EnterpriseBasicFourActivity.start(
                    getContext(),
                    form
            );
        });
    }
}
