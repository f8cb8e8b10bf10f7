/*
 * Collects the authorized agent's details as one step of a multi-page fund base-info form, then
 * submits the whole accumulated entity to the server. A FundProductBaseInfoEntity arrives in the
 * launching Intent and is shared mutable state: the validity radios, date picker and next() write
 * into it, and initData reads it back into the views. Pickers only change labels or
 * credentialTypeStr. next() validates the labels and edit texts and copies them into the entity.
 * commit() then posts every field, including those from earlier steps, and opens step five with
 * the same entity when the response code is 0.
 */
package com.alvito.siliconvalley.module.ui.activity.fund;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.CertClassifySource;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.CheckUtil;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.user.FundProductBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.entry.FundProductBaseInfoEntity;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FundBasicDataFourActivity extends AppActivity {

    private TitleBar title;
    private ClearEditText edRealName, tvGx, edAge, edCertNo, edZw, dEmail, edZj, edLxDh, edBgYb, edBgDz;
    private TextView tvSexTile, tvSexType, tvAgeTitle, tvCertTypeTitle, tvCertClassify, tvCertNoTitle,
            tvCertYxqTitle, tvCertYxq, tvEmailTitle, tvLxDhTitle, tvGxTitle, tvNameTitle;
    private TextView tvBgYb, tvBgDz;
    private AppCompatButton btnUp, btnNext;
    /**
     * Form entity read from the Intent in initView; every handler here dereferences it, so it must
     * be set before any listener or initData runs.
     */
    FundProductBaseInfoEntity entry;
    /**
     * Kept in fields because each picker's custom confirm and cancel buttons, built inside the
     * builder callback, call returnData and dismiss on the field itself.
     */
    private OptionsPickerView pvOptions, pvOptionsSex;
    private TimePickerView pvTime;
    /**
     * Id of the certificate type picked in this session; empty until the cert picker confirms, and
     * next() only overwrites the entity's cert type when it is non-empty, so a type loaded from
     * the entity survives if the picker is never used.
     */
    private String credentialTypeStr = "";
    private LinearLayout lyYjgGx;
    private LinearLayout lyControl;
    private RadioButton radio_one, radio_two;
    private LinearLayout dll;
    private View dview;

    /**
     * The entity goes in under the key "entry", the same key initView reads with
     * getSerializableExtra, so the two must stay in step.
     */
    public static void start(Context activity, FundProductBaseInfoEntity entry) {
        Intent intent = new Intent(activity, FundBasicDataFourActivity.class);
        intent.putExtra("entry", entry);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fund_basic_data_four;
    }

    @Override
    protected void initView() {
        // Must come before the radio listeners and initData, which all call methods on entry;
        // nothing here handles a missing extra.
        entry = (FundProductBaseInfoEntity) getIntent().getSerializableExtra("entry");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        // The expiry field takes a sentinel that initData reads back. "0" is held until a date is
        // picked in selectDate (a date already loaded or picked is kept), and "-1" selects the
        // second radio and hides the date row.
        radio_one.setOnClickListener(view -> {
            if (TextUtils.isEmpty(entry.getAuthorizedAgentCertExpiryDate()) || "-1".equals(entry.getAuthorizedAgentCertExpiryDate()))
                entry.setAuthorizedAgentCertExpiryDate("0");
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });
        radio_two.setOnClickListener(v -> {
            entry.setAuthorizedAgentCertExpiryDate("-1");
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
        });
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
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = findViewById(R.id.tv_cert_yxq);
        edZw = findViewById(R.id.ed_zw);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        dEmail = findViewById(R.id.d_email);
        edZj = findViewById(R.id.ed_zj);
        tvLxDhTitle = findViewById(R.id.tv_lx_dh_title);
        edLxDh = findViewById(R.id.ed_lx_dh);
        tvGxTitle = findViewById(R.id.tv_gx_title);
        tvGx = findViewById(R.id.tv_gx);
        lyControl = findViewById(R.id.ly_control);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        lyYjgGx = findViewById(R.id.ly_yjg_gx);
        edBgDz = findViewById(R.id.ed_bg_dz);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);

        // Named with setMandatoryTitle below are the fields next() insists on; position and
        // telephone get no such label and next() never checks them.
        lyYjgGx.setVisibility(View.VISIBLE);
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile, "性别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle, "年龄","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类别","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "证件号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle, "联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgYb, "办公邮编","#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz, "办公地址","#002344");
        TextWatcherUtils.setMandatoryTitle(tvGxTitle, "与该机构关系","#002344");
        // All five views route to onClick below; the radios keep their own lambdas instead.
        setOnClickListener(btnUp, btnNext, tvCertClassify, tvSexType, tvCertYxq);
    }

    @Override
    protected void initData() {
        edRealName.setText(entry.getAuthorizedAgentName());
        if (entry.getAuthorizedAgentSex() != null) {
            tvSexType.setText(entry.getAuthorizedAgentSex() == 0 ? "男" : "女");
        }

        edAge.setText(entry.getAuthorizedAgentAge());
        // The stored cert type is a numeric string; a non-empty value that is not a number makes
        // parseInt throw NumberFormatException here.
        if (entry.getAuthorizedAgentCertType() != null) {
            if (!TextUtils.isEmpty(entry.getAuthorizedAgentCertType()))
                tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(entry.getAuthorizedAgentCertType())));
        }
        edCertNo.setText(entry.getAuthorizedAgentCertNo());
        // With an empty expiry neither radio is checked and the date row keeps its layout
        // visibility, which is the state next() reports as no validity type chosen.
        if (!TextUtils.isEmpty(entry.getAuthorizedAgentCertExpiryDate())) {
            if (!entry.getAuthorizedAgentCertExpiryDate().equals("-1")) {
                // Taken for every value except "-1", including the "0" sentinel, so the dated
                // radio ends up checked even when no date was picked.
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
    }

    /**
     * {@link View.OnClickListener}
     */

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnUp) {
            // Leaves without writing the edits into entry; only next() copies view contents into
            // the entity.
            finish();
        } else if (view == btnNext) {
            next();
        } else if (view == tvCertClassify) {
            hideKeyboard(tvCertClassify);
            showCertTypePickerView();
        } else if (view == tvSexType) {
            hideKeyboard(tvSexType);
            showSexPickerView();
        } else if (view == tvCertYxq) {
            selectDate();
        }
    }

    /**
     * The current pvTime is handed in and the returned picker stored back, so the confirm and
     * cancel handlers below act on the same instance that is showing.
     */
    void selectDate() {
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The label and the entity get two separate forms of the date: dateToStr for
                // display and getTime for the value that is submitted.
                tvCertYxq.setText(DateUtils.dateToStr(date));
                entry.setAuthorizedAgentCertExpiryDate(DateUtils.getDateUtils().getTime(date));
            }

            @Override
            public void customLayout(View v) {
                TextView tvCommit = v.findViewById(R.id.tv_confirm);
                tvCommit.setOnClickListener(v1 -> {
                    // returnData makes the picker fire onTimeSelect with the chosen date; dismiss
                    // alone, as on cancel, leaves label and entity unchanged.
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView ivCancel = v.findViewById(R.id.tv_cancel);
                ivCancel.setOnClickListener(v12 -> pvTime.dismiss());
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns, so the user
     * sees one problem at a time and nothing is written to entry until every check passes.
     * Position and telephone may be empty.
     */
    private void next() {
        String edRealNameStr = getContent(edRealName);
        String tvSexTypeStr = tvSexType.getText().toString().trim();
        String edAgeStr = getContent(edAge);
        String tvCertClassifyStr = tvCertClassify.getText().toString().trim();
        String edCertNoStr = getContent(edCertNo);
        String tvCertYxqStr = tvCertYxq.getText().toString().trim();
        String edZwStr = getContent(edZw);
        String dEmailStr = getContent(dEmail);
        String edZjStr = getContent(edZj);
        String edLxDhStr = getContent(edLxDh);
        String edBgDzStr = getContent(edBgDz);
        String tvGxStr = getContent(tvGx);
        String edBgYbStr = getContent(edBgYb);
        if (TextUtils.isEmpty(edRealNameStr)) {
            showMessage("请输入姓名", edRealName);
            return;
        }
        if (TextUtils.isEmpty(tvSexTypeStr)) {
            showMessage("请输入性别");
            return;
        }
        if (TextUtils.isEmpty(edAgeStr)) {
            showMessage("请输入年龄", edAge);
            return;
        }
        // Only the exact text "0" is rejected; "00" is not equal to "0" and passes this check.
        if (edAgeStr.equals("0")) {
            showMessage("请输入年龄", edAge);
            return;
        }
        if (TextUtils.isEmpty(tvCertClassifyStr)) {
            showMessage("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(edCertNoStr)) {
            showMessage("请输入证件号码", edCertNo);
            return;
        }
        // The ID-card format check depends on the displayed label text, whether it came from the
        // picker or from CertClassifySource in initData, not on the stored type id.
        if (tvCertClassifyStr.equals("身份证")) {
            if (!CheckUtil.checkIDCar(edCertNoStr)) {
                showMessage("请输入正确的身份证格式", edCertNo);
                return;
            }
        }
        // Empty means no validity option was chosen; "0" means the dated option with no date
        // picked yet.
        if (TextUtils.isEmpty(entry.getAuthorizedAgentCertExpiryDate())) {
            showMessage("请选择证件有效期类型");
            return;
        }
        // Worked cases: "-1" skips the date check; "0" fails it even if the label shows text; a
        // value set by onTimeSelect passes when the label is non-empty.
        if (!entry.getAuthorizedAgentCertExpiryDate().equals("-1")) {
            if (TextUtils.isEmpty(tvCertYxqStr) || entry.getAuthorizedAgentCertExpiryDate().equals("0")) {
                showMessage("请选择证件有效期");
                return;
            }
        }

        if (TextUtils.isEmpty(dEmailStr)) {
            showMessage("请输入邮箱", dEmail);
            return;
        }
        if (!CheckUtil.checkEmail(dEmailStr)) {
            showMessage("邮箱格式不合法,请检查", dEmail);
            return;
        }
        if (TextUtils.isEmpty(edLxDhStr)) {
            showMessage("请输入联系电话", edLxDh);
            return;
        }
        if (TextUtils.isEmpty(edBgYbStr)) {
            showMessage("请输入办公邮编", edBgYb);
            return;
        }
        if (TextUtils.isEmpty(edBgDzStr)) {
            showMessage("请输入办公地址", edBgDz);
            return;
        }
        if (TextUtils.isEmpty(tvGxStr)) {
            showMessage("请选择与该机构的关系", tvGx);
            return;
        }
        entry.setAuthorizedAgentName(edRealNameStr);
        entry.setAuthorizedAgentAge(edAgeStr);
        // Any label other than 男 is stored as 1; the sex picker only offers 男 and 女, and initData
        // writes only those two.
        entry.setAuthorizedAgentSex("男".equals(tvSexTypeStr) ? 0 : 1);
        if (!TextUtils.isEmpty(credentialTypeStr)) entry.setAuthorizedAgentCertType(credentialTypeStr);
        entry.setAuthorizedAgentCertNo(edCertNoStr);
        entry.setAuthorizedAgentAddr(edBgDzStr);
        entry.setAuthorizedAgentPosition(edZwStr);
        entry.setAuthorizedAgentEmail(dEmailStr);
        entry.setAuthorizedAgentTelephone(edZjStr);
        entry.setAuthorizedAgentMobilePhone(edLxDhStr);
        entry.setAuthorizedAgentZipcode(edBgYbStr);
        entry.setRelaBetweenThisOrg(tvGxStr);
        commit();
    }

    /**
     * Sends every field of the entity, from this step and earlier ones, in one create request, so
     * a field the entity does not carry is posted with whatever its getter returns.
     */
    private void commit() {
        EasyHttp.post(this)
                .api(new FundProductBaseInfoCreateApi().setFundManagerId(entry.getFundManagerId())
                        .setFundType(entry.getFundType())
                        .setFundRegisterOrg(entry.getFundRegisterOrg())
                        .setRegisterDate(entry.getRegisterDate())
                        .setFundRegisterNo(entry.getFundRegisterNo())
                        .setStartDate(entry.getStartDate())
                        .setFundLimitDate(entry.getFundLimitDate())
                        .setFundClassify(entry.getFundClassify())
                        .setFundScale(entry.getFundScale())
                        .setFundManager(entry.getFundManager())
                        .setFundTrustee(entry.getFundTrustee())
                        .setFundManagerName(entry.getFundManagerName())
                        .setFundManagerType(entry.getFundManagerType())
                        .setFundManagerCertType(entry.getFundManagerCertType())
                        .setFundManagerCertNo(entry.getFundManagerCertNo())
                        .setFundManagerCertExpiryDate(entry.getFundManagerCertExpiryDate())
                        .setFundManagerInstitutionsCredentials(entry.getFundManagerInstitutionsCredentials())
                        .setFundManagerInstitutionsCertNo(entry.getFundManagerInstitutionsCertNo())
                        .setFundManagerBusiScope(entry.getFundManagerBusiScope())
                        .setFundManagerRegAddr(entry.getFundManagerRegAddr())
                        .setFundManagerAddr(entry.getFundManagerAddr())
                        .setFundManagerRegCapital(entry.getFundManagerRegCapital())
                        .setFundManagerControllingShareholder(entry.getFundManagerControllingShareholder())
                        .setAuthorizedAgentName(entry.getAuthorizedAgentName())
                        .setAuthorizedAgentSex(entry.getAuthorizedAgentSex())
                        .setAuthorizedAgentTelephone(entry.getAuthorizedAgentTelephone())
                        .setAuthorizedAgentAge(entry.getAuthorizedAgentAge())
                        .setAuthorizedAgentCertType(entry.getAuthorizedAgentCertType())
                        .setAuthorizedAgentCertNo(entry.getAuthorizedAgentCertNo())
                        .setAuthorizedAgentPosition(entry.getAuthorizedAgentPosition())
                        .setAuthorizedAgentEmail(entry.getAuthorizedAgentEmail())
                        .setAuthorizedAgentCertExpiryDate(entry.getAuthorizedAgentCertExpiryDate())
                        .setAuthorizedAgentMobilePhone(entry.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentZipcode(entry.getAuthorizedAgentZipcode())
                        .setAuthorizedAgentAddr(entry.getAuthorizedAgentAddr())
                        .setRelaBetweenThisOrg(entry.getRelaBetweenThisOrg())
                        .setInfoAnnounceAddr(entry.getInfoAnnounceAddr())
                        .setInfoAnnounceDeliverName(entry.getInfoAnnounceDeliverName())
                        .setInfoAnnounceTel(entry.getInfoAnnounceTel())
                        .setInfoAnnounceType(entry.getInfoAnnounceType()))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 0 moves on, passing the same entity to step five; for any
                        // other code nothing here navigates and the page stays as it is.
                        if (data.getCode() == 0)
                            FundBasicDataFiveActivity.start(getContext(), entry);
                    }
                });
    }


    /**
     * ClearEditText views are passed here as EditText; trimming makes a spaces-only entry count as
     * empty in next().
     */
    private String getContent(EditText ed) {
        return ed.getText().toString().trim();
    }

    /**
     * 证件类型
     */
    private void showCertTypePickerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // This local CertEntry hides the form entity field of the same name inside the lambda.
            // options1 indexes the same LocalDataSource.getCert() list passed to setPicker below,
            // so positions line up.
            CertEntry entry = (CertEntry) LocalDataSource.getCert().get(options1);
            tvCertClassify.setText(entry.getName());
            // Held aside and written into the entity only when next() passes validation.
            credentialTypeStr = entry.getId();
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvConfirm = v.findViewById(R.id.tv_confirm);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvConfirm.setOnClickListener(v1 -> {
                // returnData fires the select listener above before the dialog closes; outside
                // taps are disabled, so these two buttons are the only way out.
                pvOptions.returnData();
                pvOptions.dismiss();
            });
            tvCancel.setOnClickListener(v12 -> pvOptions.dismiss());
        }).setContentTextSize(24).setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        // A new picker is built on every tap and the field is replaced, so the confirm handler
        // always targets the dialog being shown.
        pvOptions.setPicker(LocalDataSource.getCert());
        pvOptions.show();
    }

    private void showSexPickerView() {
        // Index 0 is 男 and 1 is 女; the listener sets only the label, and next() turns it into 0 or
        // 1.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        //条件选择器
        pvOptionsSex = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            tvSexType.setText(list.get(options1));
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            TextView tvConfirm = v.findViewById(R.id.tv_confirm);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            tvConfirm.setOnClickListener(v1 -> {
                pvOptionsSex.returnData();
                pvOptionsSex.dismiss();
            });
            tvCancel.setOnClickListener(v12 -> pvOptionsSex.dismiss());
        }).setContentTextSize(24).setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        // Same one-column setup as the cert picker, with the local two-item list as its data.
        pvOptionsSex.setPicker(list);
        pvOptionsSex.show();
    }
}
