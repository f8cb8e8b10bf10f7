/*
 * Collects and checks the specially authorized person's details for an enterprise base-info form,
 * then posts the whole form and moves to the next step. The form arrives as a serializable extra
 * under "entry", and initView copies its values into the views. The sex, certificate-type and date
 * pickers write their choices into labels, into credentialTypeStr, or straight into the form's
 * cert end date. The two radio buttons and the date picker share that end-date field, which holds
 * "-1", "0", a picked date, or nothing. next() validates in a fixed order, copies the inputs into
 * the form only after every check passes, and then calls commit(), whose success with code 0 opens
 * EnterpriseBasicDataFiveActivity with the same form.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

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
import com.blankj.utilcode.util.RegexUtils;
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
import com.alvito.siliconvalley.module.api.req.EnterpriseBaseInfoCreateForm;
import com.alvito.siliconvalley.module.api.user.EnterpriseBaseInfoCreateApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.ui.util.DateUtils;
import com.alvito.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:企业基础信息
 */
public class EnterpriseBasicDataFourActivity extends AppActivity {


    private ClearEditText edRealName;
    private TextView tvSexType;
    private ClearEditText edAge;
    private TextView tvCertClassify;
    private ClearEditText edCertNo;
    private TextView tvCertYxq;
    private TextView tvCertYxd;
    private ClearEditText edZw;
    /**
     * Bound to ed_bg_yb; its text is stored as the authorized agent's zipcode, not checked in
     * next().
     */
    private ClearEditText edYb;
    private ClearEditText edLxDh;
    private ClearEditText edBgDz;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private TitleBar title;
    private LinearLayout lyYjgGx;
    private TextView tvGxTitle;
    /**
     * Despite its prefix this is an editable field; its trimmed text becomes the
     * relation-to-organization value and must not be empty.
     */
    private ClearEditText tvGx;
    private TextView tvNameTitle;
    private TextView tvSexTile;
    private TextView tvAgeTitle;
    private TextView tvCertTypeTitle;
    private TextView tvCertNoTitle;
    private TextView tvCertYxqTitle;
    private TextView tvEmailTitle;
    private ClearEditText dEmail;
    private TextView tvLxDhTitle;
    private TextView tvBgDz;

    /**
     * Its text is stored as the authorized agent's landline telephone, with no check in next().
     */
    private ClearEditText edZj;
    /**
     * Shared, mutable form taken from the intent; the radio listeners, the date picker and next()
     * all write into it, and commit() sends every field it holds, including legal-person and
     * financial-organization values this screen never edits.
     */
    private EnterpriseBaseInfoCreateForm form;
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionsSex;
    /**
     * Empty until a certificate type is picked on this screen; next() overwrites the form's type
     * only when this is non-empty, so a type loaded from the form survives if the picker is never
     * opened.
     */
    private String credentialTypeStr = "";
    private LinearLayout ly_control;

    /**
     * Puts the form in the intent as a Serializable extra under "entry"; initView reads the same
     * key back and uses the form without a null check, so the screen needs a non-null form to
     * start.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm form) {
        Intent intent = new Intent(context, EnterpriseBasicDataFourActivity.class);
        intent.putExtra("entry", form);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_four;
    }

    @Override
    protected void initData() {

    }

    /**
     * radio_one chooses a dated certificate and radio_two the "-1" option; dview and dll form the
     * date row that is shown or hidden with them.
     */
    private RadioButton radio_one;
    private RadioButton radio_two;
    private View dview;
    private LinearLayout dll;

    @Override
    protected void initView() {
        // Has to run before any listener fires, because the radio listeners below write into form
        // when clicked.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);

        // "0" marks a dated certificate and shows the date row (a date already loaded or picked is
        // kept). Any real date picked later overwrites it.
        radio_one.setOnClickListener(v -> {
            if (TextUtils.isEmpty(form.getAuthorizedAgentCertEndDate()) || "-1".equals(form.getAuthorizedAgentCertEndDate()))
                form.setAuthorizedAgentCertEndDate("0");
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });

        // Storing "-1" replaces any picked date, so switching back to radio_one afterwards starts
        // from "0" and a date must be picked again.
        radio_two.setOnClickListener(v -> {
            form.setAuthorizedAgentCertEndDate("-1");
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
        });

        title = findViewById(R.id.title);
        ly_control = findViewById(R.id.ly_control);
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
        edYb = findViewById(R.id.ed_bg_yb);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        dEmail = findViewById(R.id.d_email);
        edZj = findViewById(R.id.ed_zj);
        tvLxDhTitle = findViewById(R.id.tv_lx_dh_title);
        edLxDh = findViewById(R.id.ed_lx_dh);
        tvGxTitle = findViewById(R.id.tv_gx_title);
        tvGx = findViewById(R.id.tv_gx);
        tvNameTitle = findViewById(R.id.tv_name_title);
        tvBgDz = findViewById(R.id.tv_bg_dz);
        lyYjgGx = findViewById(R.id.ly_yjg_gx);
        edBgDz = findViewById(R.id.ed_bg_dz);
        btnUp = findViewById(R.id.btn_up);
        btnNext = findViewById(R.id.btn_next);
        // The relation row is made visible here whatever the layout sets.
        lyYjgGx.setVisibility(View.VISIBLE);
        // Each label gets its text and a colour through TextWatcherUtils.setMandatoryTitle; all
        // nine belong to fields that next() refuses to leave empty.
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile, "性别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle, "年龄", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvGxTitle, "与该机构关系", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle, "联系电话", "#002344");

        // Routes clicks on these six views to onClick below.
        setOnClickListener(btnUp, btnNext, tvCertClassify, tvSexType, tvCertYxd, tvCertYxq);

        edRealName.setText(form.getSpecAuthorName());
        // When the stored name is empty, the beneficiary, control-relation and unintegrity-record
        // values on the form are reset to null.
        if (TextUtils.isEmpty(form.getSpecAuthorName())) {
            form.setBeneficiary(null);
            form.setIfexistControlRela(null);
            form.setIfexistUnintegrityRecord(null);
        }
        // Age 0 counts as unset and shows an empty box; a stored 35 shows "35".
        edAge.setText(form.getSpecAuthorAge() != 0 ? form.getSpecAuthorAge() + "" : "");
        // The sex label keys off the stored age: age 0 shows the placeholder that next() rejects,
        // otherwise sex 0 shows 男 and any other value 女, the same mapping next() writes.
        tvSexType.setText(form.getSpecAuthorAge() == 0 ? "请选择性别" : form.getSpecAuthorSex() == 0 ? "男" : "女");
        // The stored type must be a decimal integer string, since Integer.parseInt throws on
        // anything else; CertClassifySource turns it into the display name.
        if (form.getSpecAuthorCertType() != null && !TextUtils.isEmpty(form.getSpecAuthorCertType())) {
            tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(form.getSpecAuthorCertType())));
        }

        edCertNo.setText(form.getSpecAuthorCertNum());

        // An empty end date leaves both radios and the date row as the layout sets them; "-1"
        // checks radio_two and hides the row; any other value, "0" included, is handed to
        // setTextDate and checks radio_one with the row shown.
        if (!TextUtils.isEmpty(form.getAuthorizedAgentCertEndDate())) {
            if (!form.getAuthorizedAgentCertEndDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, form.getAuthorizedAgentCertEndDate());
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
        edZw.setText(form.getSpecAuthorPosition());
        dEmail.setText(form.getSpecAuthorEmail());
        edLxDh.setText(form.getAuthorizedAgentMobilePhone());
        edYb.setText(form.getAuthorizedAgentZipcode());
        edBgDz.setText(form.getAuthorizedAgentAddr());
        edZj.setText(form.getAuthorizedAgentTelephone());
        tvGx.setText(form.getRelaBetweenThisOrg());
    }

    /**
     * Dispatches the six clickable views; the soft keyboard is hidden before each picker opens,
     * and btnUp only finishes the screen without copying the inputs into the form.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnUp) {
            finish();
        } else if (view == btnNext) {
            next();
        } else if (view == tvCertClassify) {
            hideKeyboard(tvCertClassify);
            showCertTypePickerView();
        } else if (view == tvSexType) {
            hideKeyboard(tvSexType);
            showSexPickerView();
        } else if (view == tvCertYxd) {
            hideKeyboard(tvCertYxd);
            selectDate(false);
        } else if (view == tvCertYxq) {
            hideKeyboard(tvCertYxq);
            selectDate(true);
        }

    }

    /**
     * Kept as a field so initDateDialog can reuse it and so the custom confirm and cancel
     * listeners, which run after the dialog is built, can reach it.
     */
    private TimePickerView pvTime;

    /**
     * isStart picks the label that shows the date (true: tvCertYxq, false: tvCertYxd); either way
     * the picked date, formatted by DateUtils.getTime, is stored as the form's cert end date,
     * replacing whatever it held, "0" included.
     */
    void selectDate(boolean isStart) {
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (isStart) {
                    tvCertYxq.setText(DateUtils.dateToStr(date));
                } else {
                    tvCertYxd.setText(DateUtils.dateToStr(date));
                }
                form.setAuthorizedAgentCertEndDate(DateUtils.getDateUtils().getTime(date));
            }

            @Override
            public void customLayout(View view) {
                TextView tv_confirm = view.findViewById(R.id.tv_confirm);
                tv_confirm.setOnClickListener(v -> {
                    // returnData makes the picker hand the current selection to onTimeSelect;
                    // dismiss alone, as on cancel, closes without storing anything.
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(v -> pvTime.dismiss());
            }
        });
    }

    /**
     * Reads every input trimmed, checks them in order and stops at the first failure with a
     * message, focusing the field when one is passed; only when all pass are the values copied
     * into the form and commit() called, so a failed check writes nothing into the form here.
     */
    private void next() {
        String name = getContent(edRealName);
        String sex = tvSexType.getText().toString().trim();
        String age = getContent(edAge);
        String cardType = tvCertClassify.getText().toString().trim();
        String cardNo = getContent(edCertNo);
        String cardTypeTime = tvCertYxq.getText().toString().trim();
        String nature = getContent(edZw);
        String zipcode = getContent(edYb);
        String lxdh = getContent(edLxDh);
        String bgdz = getContent(edBgDz);
        String lxgx = tvGx.getText().toString().trim();
        String email = getContent(dEmail);
        String zj = getContent(edZj);


        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名", edRealName);
            return;
        }

        // The placeholder counts as no choice, since the label is never empty once initView has
        // set it.
        if (TextUtils.isEmpty(sex) || "请选择性别".equals(sex)) {
            showMessage("请输入性别");
            return;
        }

        if (TextUtils.isEmpty(age)) {
            showMessage("请输入年龄", edAge);
            return;
        }
        // "0" is refused like an empty age; Integer.parseInt later requires the text to be a
        // decimal integer.
        if (age.equals("0")) {
            showMessage("请输入年龄", edAge);
            return;
        }

        if (TextUtils.isEmpty(cardType)) {
            showMessage("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(cardNo)) {
            showMessage("请输入证件号码", edCertNo);
            return;
        }

        // The ID-card check keys off the displayed type name, not credentialTypeStr; every other
        // type only needs a non-empty number.
        if (cardType.equals("身份证")) {
            if (!CheckUtil.checkIDCar(cardNo)) {
                showMessage("请输入正确的身份证格式", edCertNo);
                return;
            }


        }
        // Empty means no validity option was chosen; "0" means the dated option with no date
        // picked yet.
        if (TextUtils.isEmpty(form.getAuthorizedAgentCertEndDate())) {
            showMessage("请选择证件有效期类型");
            return;
        }
        // With the dated option, both a date shown in tvCertYxq and a real stored value are
        // needed; with "-1" no date is asked for. Example: clicking radio_one and never picking a
        // date leaves "0" and stops here.
        if (!form.getAuthorizedAgentCertEndDate().equals("-1")) {
            if (TextUtils.isEmpty(cardTypeTime) || form.getAuthorizedAgentCertEndDate().equals("0")) {
                showMessage("请选择证件有效期");
                return;
            }
        }
        if (TextUtils.isEmpty(email)) {
            showMessage("请输入邮箱", dEmail);
            return;
        }
        if (!RegexUtils.isEmail(email)) {
            showMessage("邮箱格式不合法,请检查", dEmail);
            return;
        }

        if (TextUtils.isEmpty(lxdh)) {
            showMessage("请输入联系电话", edLxDh);
            return;
        }
        // lxdh is non-empty at this point, so substring(0, 1) cannot fail; only the first
        // character is checked, so "138…" passes and "0755…" is refused, whatever the length.
        String substring1 = lxdh.substring(0, 1);
        if (!substring1.equals("1")) {
            showMessage("请输入争取的电话格式", edLxDh);
            return;
        }

        if (TextUtils.isEmpty(bgdz)) {
            showMessage("请输入办公地址", edBgDz);
            return;
        }
        if (TextUtils.isEmpty(lxgx)) {
            showMessage("请选择与该机构的关系", tvGx);
            return;
        }
        // Zipcode, position (nature) and the landline in zj are copied without any check, so empty
        // strings are stored as they are.
        form.setAuthorizedAgentZipcode(zipcode);
        form.setSpecAuthorName(name);
        form.setSpecAuthorAge(Integer.parseInt(age));
        // Sex is encoded 男 → 0 and anything else → 1, matching how initView reads it back.
        form.setSpecAuthorSex("男".equals(sex) ? 0 : 1);
        // Only a type picked on this screen overwrites the stored one; the displayed name is never
        // turned back into an id.
        if (!TextUtils.isEmpty(credentialTypeStr)) {
            form.setSpecAuthorCertType(credentialTypeStr);
        }
        form.setSpecAuthorCertNum(cardNo);
        form.setAuthorizedAgentAddr(bgdz);
        form.setSpecAuthorPosition(nature);
        form.setSpecAuthorEmail(email);
        form.setAuthorizedAgentMobilePhone(lxdh);
        form.setAuthorizedAgentTelephone(zj);
        form.setRelaBetweenThisOrg(lxgx);

        commit();
    }


    private void commit() {
        // Sends the whole form, not just this screen's fields, so legal-person,
        // financial-organization and announcement values go out as the form holds them. The cert
        // end date is "-1" or a picked date here, because next() stops on "0" or empty.
        EasyHttp.post(this)
                .api(new EnterpriseBaseInfoCreateApi()
                        .setAuthorizedAgentAddr(form.getAuthorizedAgentAddr())
                        .setAuthorizedAgentCertEndDate(form.getAuthorizedAgentCertEndDate())
                        .setAuthorizedAgentCertStartDate(form.getAuthorizedAgentCertStartDate())
                        .setAuthorizedAgentMobilePhone(form.getAuthorizedAgentMobilePhone())
                        .setAuthorizedAgentTelephone(form.getAuthorizedAgentTelephone())

                        .setAuthorizedAgentZipcode(form.getAuthorizedAgentZipcode())
                        .setCredentialImg(form.getCredentialImg())
                        .setBeneficiaryIllustrate(form.getBeneficiaryIllustrate())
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
                        // Only code 0 moves on, passing the same form object forward; this screen
                        // is not finished, and any other code does nothing in this callback.
                        if (data.getCode() == 0) {
                            EnterpriseBasicDataFiveActivity.start(getContext(), form);
                        }

                    }
                });
    }


    /**
     * Trimming makes input of spaces alone count as empty in next().
     */
    private String getContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * A new picker is built on each open; LocalDataSource.getCert() also feeds setPicker below, so
     * options1 indexes the same list.
     */
    private void showCertTypePickerView() {
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // The name goes to the label for display, while the certificate's id is kept in
            // credentialTypeStr for next() to store.
            CertEntry certEntry = LocalDataSource.getCert().get(options1);
            tvCertClassify.setText(certEntry.getName());
            credentialTypeStr = certEntry.getId();
            //返回的分别是三个级别的选中位置

        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    // The custom layout brings its own buttons, so they are wired here; pvOptions
                    // is only read when a button is clicked, after build() has assigned it.
                    TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_confirm.setOnClickListener(v1 -> {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    tv_cancel.setOnClickListener(v2 -> pvOptions.dismiss());
                })
                .setContentTextSize(24)                // 内容字体大小，Optional
                .setTextColorCenter(Color.parseColor("#161616"))             // 文字的颜色，Optional
                .setTextColorOut(Color.parseColor("#adadad"))                // 设置外部文字的颜色，Option
                .setLineSpacingMultiplier(1.8F)         // 设置两条线间的距离，Optional
                .setOutSideCancelable(false)            // 点击外部不消失
                .build();
        // The data is set after build() and before show(), so the wheel has rows when it appears.
        pvOptions.setPicker(LocalDataSource.getCert());
        pvOptions.show();
    }


    /**
     * Offers two fixed options, index 0 being 男, which next() later maps to code 0.
     */
    private void showSexPickerView() {
        List<String> mSex = new ArrayList<>();
        mSex.add("男");
        mSex.add("女");
        pvOptionsSex = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Only the label changes; next() reads it back and turns it into the 0/1 code.
            tvSexType.setText(mSex.get(options1));
            //返回的分别是三个级别的选中位置

        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    TextView tv_confirm = v.findViewById(R.id.tv_confirm);
                    TextView tv_cancel = v.findViewById(R.id.tv_cancel);
                    tv_confirm.setOnClickListener(v1 -> {
                        pvOptionsSex.returnData();
                        pvOptionsSex.dismiss();
                    });
                    tv_cancel.setOnClickListener(v2 -> pvOptionsSex.dismiss());
                })
                .setContentTextSize(24)                // 内容字体大小，Optional
                .setTextColorCenter(Color.parseColor("#161616"))             // 文字的颜色，Optional
                .setTextColorOut(Color.parseColor("#adadad"))                // 设置外部文字的颜色，Option
                .setLineSpacingMultiplier(1.8F)         // 设置两条线间的距离，Optional
                .setOutSideCancelable(false)            // 点击外部不消失
                .build();
        pvOptionsSex.setPicker(mSex);
        pvOptionsSex.show();
    }
}
