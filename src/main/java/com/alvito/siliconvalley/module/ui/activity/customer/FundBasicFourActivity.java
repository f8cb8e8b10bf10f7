/*
 * Shows a fund product's authorized-agent details read-only, as one screen in a chain of fund
 * basic-info screens. `start` puts a `FundProductBaseInfoEntity` into the Intent. `initView` reads
 * it back, binds every view, disables the editable fields and styles the required-field titles.
 * `initData` copies the entity's agent fields into those views and wires the buttons: back closes
 * this screen, and next passes the same entity on to `FundBasicFiveActivity`. `initData` relies on
 * both `entry` and the bound views that `initView` sets.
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
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.widget.view.ClearEditText;

//授权代办人基本信息
public class FundBasicFourActivity extends AppActivity {
    private TitleBar title;
    private RadioButton radio_one;
    private RadioButton radio_two;
    private LinearLayout dll;
    private View dview;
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
    private ClearEditText tvGx;
    private LinearLayout lyControl;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;

    /**
     * The entity shared along the screen chain. `initData` calls its getters with no null check,
     * so the launching Intent must carry it under "entry".
     */
    FundProductBaseInfoEntity entry;

    /**
     * Packs the entity under the key "entry", which must match the key `initView` reads back with
     * `getSerializableExtra`.
     */
    public static void start(Context context, FundProductBaseInfoEntity sourceEntry) {
        Intent intent = new Intent(context, FundBasicFourActivity.class);
        intent.putExtra("entry",sourceEntry);
        context.startActivity(intent);
    }
    @Override
    protected void initView() {
        // Read first so that `entry` is available before `initData` fills any view from it.
        entry= (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        title = (TitleBar) findViewById(R.id.title);
        title.setTitle("基本信息");
        radio_one = (RadioButton) findViewById(R.id.radio_one);
        radio_two = (RadioButton) findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = (LinearLayout) findViewById(R.id.dll);
        tvNameTitle = (TextView) findViewById(R.id.tv_name_title);
        edRealName = (ClearEditText) findViewById(R.id.ed_real_name);
        tvSexTile = (TextView) findViewById(R.id.tv_sex_tile);
        tvSexType = (TextView) findViewById(R.id.tv_sex_type);
        tvAgeTitle = (TextView) findViewById(R.id.tv_age_title);
        edAge = (ClearEditText) findViewById(R.id.ed_age);
        tvCertTypeTitle = (TextView) findViewById(R.id.tv_cert_type_title);
        tvCertClassify = (TextView) findViewById(R.id.tv_cert_classify);
        tvCertNoTitle = (TextView) findViewById(R.id.tv_cert_no_title);
        edCertNo = (ClearEditText) findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = (TextView) findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = (TextView) findViewById(R.id.tv_cert_yxq);
        edZw = (ClearEditText) findViewById(R.id.ed_zw);
        tvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        dEmail = (ClearEditText) findViewById(R.id.d_email);
        edZj = (ClearEditText) findViewById(R.id.ed_zj);
        tvLxDhTitle = (TextView) findViewById(R.id.tv_lx_dh_title);
        edLxDh = (ClearEditText) findViewById(R.id.ed_lx_dh);
        tvBgYb = (TextView) findViewById(R.id.tv_bg_yb);
        edBgYb = (ClearEditText) findViewById(R.id.ed_bg_yb);
        tvBgDz = (TextView) findViewById(R.id.tv_bg_dz);
        edBgDz = (ClearEditText) findViewById(R.id.ed_bg_dz);
        lyYjgGx = (LinearLayout) findViewById(R.id.ly_yjg_gx);
        tvGxTitle = (TextView) findViewById(R.id.tv_gx_title);
        tvGx = (ClearEditText) findViewById(R.id.tv_gx);
        lyControl = (LinearLayout) findViewById(R.id.ly_control);
        btnUp = (AppCompatButton) findViewById(R.id.btn_up);
        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        // Disabling every `ClearEditText` turns the form into a display-only view of the entity.
        edRealName.setEnabled(false);
        edAge.setEnabled(false);
        edBgDz.setEnabled(false);
        edBgYb.setEnabled(false);
        edCertNo.setEnabled(false);
        edLxDh.setEnabled(false);
        edZj.setEnabled(false);
        edZw.setEnabled(false);
        dEmail.setEnabled(false);
        tvGx.setEnabled(false);
        // Each required label gets its text and the colour "#002344" through the shared helper, so
        // all titles on this screen look the same.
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
        // Fills each view from the matching authorized-agent getter, then attaches the two button
        // listeners.
        edRealName.setText(entry.getAuthorizedAgentName());
        // Sex is a nullable number. 0 shows 男, any other value shows 女, and null leaves the label
        // as laid out.
        if(entry.getAuthorizedAgentSex()!=null)
            tvSexType.setText(entry.getAuthorizedAgentSex() == 0 ? "男" : "女");
        edAge.setText(entry.getAuthorizedAgentAge());
        // The cert type is stored as a string. An empty or non-numeric value leaves the label at
        // its layout text.
        if(entry.getAuthorizedAgentCertType()!=null) {
            try {
                tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(entry.getAuthorizedAgentCertType())));
            } catch (NumberFormatException ignored) {
            }
        }
        edCertNo.setText(entry.getAuthorizedAgentCertNo());
        // A null or empty expiry date touches neither the radio buttons nor the date rows, so they
        // keep their layout state. Any other value except "-1" is formatted into `tvCertYxq`,
        // checks `radio_one` and shows `dll` and `dview`.
        if (!TextUtils.isEmpty(entry.getAuthorizedAgentCertExpiryDate())) {
            // "-1" hides the expiry date row
            if (!entry.getAuthorizedAgentCertExpiryDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, entry.getAuthorizedAgentCertExpiryDate());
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
        edZw.setText(entry.getAuthorizedAgentPosition());
        dEmail.setText(entry.getAuthorizedAgentEmail());
        edZj.setText(entry.getAuthorizedAgentTelephone());
        edLxDh.setText(entry.getAuthorizedAgentMobilePhone());
        edBgYb.setText(entry.getAuthorizedAgentZipcode());
        edBgDz.setText(entry.getAuthorizedAgentAddr());
        tvGx.setText(entry.getRelaBetweenThisOrg());

        // Forced visible whatever the entity holds, so the relationship row always shows on this
        // screen.
        lyYjgGx.setVisibility(View.VISIBLE);
        // `finish` closes only this screen, so the user lands back on whichever screen started it.
        btnUp.setOnClickListener(v->{
            finish();
        });
        // Forwards the same entity object unchanged, so the next screen sees exactly what this one
        // displayed.
        btnNext.setOnClickListener(v->{
            //跳转到下一步
            FundBasicFiveActivity.start(getContext(),entry);
        });
    }

    /**
     * The layout must contain every id that `initView` looks up; a missing one makes
     * `findViewById` return null.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_data_four;
    }
}
