/*
 * Collects and checks the legal person's details for an enterprise account, as one screen of a
 * multi-step form. A form object arrives in the intent, and initView fills the inputs from it.
 * Pickers for sex, certificate type and certificate end date write into labels, a field or the
 * form itself. On next, next() validates in a fixed order, stops at the first failure with a
 * message, and copies the values into the form. commit() then posts every field of the form,
 * earlier screens' included, in one request, and only a reply with code 0 opens the following
 * screen with the same form.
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
 * 企业用户 法人信息
 */
public class EnterpriseBasicDataThreeActivity extends AppActivity {

    /**
     * Inputs for the legal person; next() reads each one trimmed through getContent.
     */
    private ClearEditText edRealName;
    private ClearEditText edAge;
    private ClearEditText edZw;
    private ClearEditText dEmail;
    /**
     * Feeds legalTelephone, while edLxDh below feeds legalMobilePhone.
     */
    private ClearEditText edZj;
    private ClearEditText edLxDh;
    private ClearEditText edYb;
    private ClearEditText edBgDz;
    /**
     * Carries all steps' data between screens; it is read from the "entry" extra and passed on
     * after a successful post. legalCertEndDate also holds the validity state: "-1" for no end
     * date, "0" for dated with no date picked, otherwise the picked date.
     */
    private EnterpriseBaseInfoCreateForm form;
    /**
     * Date dialog used by both date labels; it is rebuilt on each selectDate call and read by the
     * dialog's own buttons.
     */
    private TimePickerView pvTime;
    private TextView tvCertYxq;
    private TextView tvCertYxd;
    /**
     * Set from the "flag" extra, which only the three-argument start puts.
     */
    private boolean isLook = false;
    private AppCompatButton btnUp;
    private AppCompatButton btnNext;
    private TextView tvNameTitle;
    private TextView tvSexTile;
    private TextView tvAgeTitle;
    private TextView tvCertTypeTitle;
    private TextView tvCertNoTitle;
    private TextView tvCertYxqTitle;
    private TextView tvEmailTitle;
    private TextView tvLxDhTitle;
    private TextView tvGxTitle;
    private TextView tvBgDz;
    /**
     * Id of the certificate type confirmed in the picker during this visit. While it is empty,
     * next() keeps the type already in the form.
     */
    private String credentialTypeStr = "";
    private TextView tvCertClassify;
    /**
     * Rebuilt each time the picker opens; its confirm and cancel buttons refer to the current
     * instance through these fields.
     */
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionsSex;
    private ClearEditText edCertNo;
    private LinearLayout lyControl;
    private LinearLayout lyYjgGx;
    private TitleBar title;
    private TextView tvSexType;
    private TextView tvGx;
    /**
     * radio_one selects a dated certificate and radio_two selects no end date; each writes the
     * form directly.
     */
    private RadioButton radio_one, radio_two;
    private View dview;
    /**
     * Opens the screen without the "flag" extra.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm form) {
        Intent intent = new Intent(context, EnterpriseBasicDataThreeActivity.class);
        intent.putExtra("entry", form);
        context.startActivity(intent);
    }

    /**
     * Same as above, but also passes "flag", which initView reads into isLook.
     */
    public static void start(Context context, EnterpriseBaseInfoCreateForm form, boolean flag) {
        Intent intent = new Intent(context, EnterpriseBasicDataThreeActivity.class);
        intent.putExtra("entry", form);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Row holding the end-date pickers; it is shown together with dview only while the dated
     * option is active.
     */
    private LinearLayout dll;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enterprise_basic_data_two;
    }

    @Override
    protected void initView() {
        // The "entry" extra is a precondition: initView and the radio listeners call the form's
        // getters directly.
        form = (EnterpriseBaseInfoCreateForm) getIntent().getSerializableExtra("entry");
        radio_one = findViewById(R.id.radio_one);
        radio_two = findViewById(R.id.radio_two);
        dview = findViewById(R.id.dview);
        dll = findViewById(R.id.dll);
        // "0" marks a certificate that has an end date, so the date row is shown. This value stays
        // until a date is picked; a date already loaded or picked is kept.
        radio_one.setOnClickListener(v -> {
            if (TextUtils.isEmpty(form.getLegalCertEndDate()) || "-1".equals(form.getLegalCertEndDate()))
                form.setLegalCertEndDate("0");
            dview.setVisibility(View.VISIBLE);
            dll.setVisibility(View.VISIBLE);
        });
        // Choosing no end date replaces any picked date with "-1" and hides the row. Choosing the
        // dated option afterwards then starts again from "0".
        radio_two.setOnClickListener(v -> {
            form.setLegalCertEndDate("-1");
            dview.setVisibility(View.GONE);
            dll.setVisibility(View.GONE);
        });
        isLook = getBoolean("flag");
        title = findViewById(R.id.title);
        edRealName = (ClearEditText) findViewById(R.id.ed_real_name);
        tvSexTile = (TextView) findViewById(R.id.tv_sex_tile);
        tvSexType = (TextView) findViewById(R.id.tv_sex_type);
        tvAgeTitle = (TextView) findViewById(R.id.tv_age_title);
        edAge = (ClearEditText) findViewById(R.id.ed_age);
        edYb = (ClearEditText) findViewById(R.id.ed_bg_yb);
        tvCertTypeTitle = (TextView) findViewById(R.id.tv_cert_type_title);
        tvCertClassify = (TextView) findViewById(R.id.tv_cert_classify);
        tvCertNoTitle = (TextView) findViewById(R.id.tv_cert_no_title);
        edCertNo = (ClearEditText) findViewById(R.id.ed_cert_no);
        tvCertYxqTitle = (TextView) findViewById(R.id.tv_cert_yxq_title);
        tvCertYxq = (TextView) findViewById(R.id.tv_cert_yxq);
        tvCertYxd = (TextView) findViewById(R.id.tv_cert_yxd);
        edZw = (ClearEditText) findViewById(R.id.ed_zw);
        tvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        dEmail = (ClearEditText) findViewById(R.id.d_email);
        edZj = (ClearEditText) findViewById(R.id.ed_zj);
        tvLxDhTitle = (TextView) findViewById(R.id.tv_lx_dh_title);
        edLxDh = (ClearEditText) findViewById(R.id.ed_lx_dh);
        tvGxTitle = (TextView) findViewById(R.id.tv_gx_title);
        tvGx = (TextView) findViewById(R.id.tv_gx);
        lyControl = (LinearLayout) findViewById(R.id.ly_control);
        tvNameTitle = (TextView) findViewById(R.id.tv_name_title);
        tvBgDz = (TextView) findViewById(R.id.tv_bg_dz);
        lyYjgGx = (LinearLayout) findViewById(R.id.ly_yjg_gx);
        edBgDz = (ClearEditText) findViewById(R.id.ed_bg_dz);
        btnUp = (AppCompatButton) findViewById(R.id.btn_up);
        btnNext = (AppCompatButton) findViewById(R.id.btn_next);
        // Applied to eight titles. The position, telephone and zip code inputs, which next() does
        // not require, are not among them.
        TextWatcherUtils.setMandatoryTitle(tvNameTitle, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvSexTile, "性别", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvAgeTitle, "年龄", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvBgDz, "办公地址", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvLxDhTitle, "联系电话", "#002344");
        // Sends these six views to onClick; the radios use their own listeners above.
        setOnClickListener(btnUp, btnNext, tvCertClassify, tvSexType, tvCertYxq, tvCertYxd);

        edRealName.setText(form.getLegalName());
        // A stored age of 0 shows as an empty field instead of "0".
        edAge.setText(form.getLegalAge() != 0 ? form.getLegalAge() + "" : "");
        // Two fields decide the label. A stored age of 0 gives the placeholder, which next()
        // refuses. Otherwise sex 0 reads 男 and any other value reads 女; for example, age 35 with
        // sex 1 shows 女.
        tvSexType.setText(form.getLegalAge() == 0 ? "请选择性别" : form.getLegalSex() == 0 ? "男" : "女");
        // The stored type is an integer kept as text; parseInt throws NumberFormatException if it
        // holds anything else.
        if (!TextUtils.isEmpty(form.getLegalCertType()))
            tvCertClassify.setText(CertClassifySource.getName(Integer.parseInt(form.getLegalCertType())));
        edCertNo.setText(form.getLegalCertNo());
        edZj.setText(form.getLegalTelephone());
        // Restores the validity choice. Any non-empty value except "-1", including "0", checks the
        // dated option and passes the value to setTextDate, while "-1" checks the other option. An
        // empty value leaves both radios as the layout sets them.
        if (!TextUtils.isEmpty(form.getLegalCertEndDate())) {
            if (!form.getLegalCertEndDate().equals("-1")) {
                TextWatcherUtils.setTextDate(tvCertYxq, form.getLegalCertEndDate());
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
        edZw.setText(form.getLegalPosition());
        dEmail.setText(form.getLegalEmail());
        edLxDh.setText(form.getLegalMobilePhone());
        edYb.setText(form.getLegalZipcode());
        edBgDz.setText(form.getLegalAddr());
    }

    /**
     * Empty; all values come from the intent in initView.
     */
    @Override
    protected void initData() {

    }

    /**
     * 选择证件有效期日期
     */
    void selectDate(boolean isStart) {
        // The previous dialog is passed in and the returned one replaces it. The button listeners
        // read the field when tapped, so they act on the returned dialog.
        pvTime = DateUtils.getDateUtils().initDateDialog(this, pvTime, new DateUtils.OnDateClick() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // isStart only chooses which label shows the date. Both labels write the same form
                // field, and next() checks only tvCertYxq's text.
                if (isStart)
                    tvCertYxq.setText(DateUtils.dateToStr(date));
                else
                    tvCertYxd.setText(DateUtils.dateToStr(date));
                // Replacing "0" with a real date here is what lets next() pass the validity check.
                form.setLegalCertEndDate(DateUtils.getDateUtils().getTime(date));
            }

            @Override
            public void customLayout(View v) {
                // Confirm calls returnData, which fires onTimeSelect with the wheel's date, and
                // then closes the dialog. Cancel closes it without writing anything.
                TextView tvSubmit = v.findViewById(R.id.tv_confirm);
                tvSubmit.setOnClickListener((View.OnClickListener) v1 -> {
                    pvTime.returnData();
                    pvTime.dismiss();
                });
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener((View.OnClickListener) v12 -> pvTime.dismiss());
            }
        });
    }

    /**
     * 下一步
     */
    private void next() {
        // Reads every input first, then validates in screen order and returns at the first
        // problem. Nothing is written to the form until all checks pass.
        String name = getContent(edRealName);//姓名
        String tvSexType = this.tvSexType.getText().toString().trim();//性别
        String age = getContent(edAge);//年龄
        String CearName = tvCertClassify.getText().toString().trim();//证件类型
        // zjlx and lxdh both read the mobile field: zjlx is used only for the required check, and
        // lxdh is the value stored.
        String zjlx = getContent(edLxDh);//联系电话
        String cert_no = getContent(edCertNo);//证件号码
        String costtime = tvCertYxq.getText().toString().trim();//日期
        String position = getContent(edZw);//职位
        String email = getContent(dEmail);//邮箱
        // Optional telephone; no check applies to it.
        String zjName = getContent(edZj);//电话
        String lxdh = getContent(edLxDh);//联系电话
        String yb = getContent(edYb);//邮编
        String bgdz = getContent(edBgDz);//办公地址
        if (TextUtils.isEmpty(name)) {
            showMessage("请输入姓名", edRealName);
            return;
        }
        // The sex label always holds text, either the placeholder set in initView or a picked
        // value, so this check also stops on the placeholder.
        if (TextUtils.isEmpty(tvSexType) || "请选择性别".equals(tvSexType)) {
            showMessage("请输入性别");
            return;
        }

        if (TextUtils.isEmpty(age)) {
            showMessage("请输入年龄", edAge);
            return;
        }
        // Only the exact text "0" is caught here. For example, "00" passes this check and parseInt
        // later stores 0.
        if (age.equals("0")) {
            showMessage("请输入年龄", edAge);
            return;
        }

        if (TextUtils.isEmpty(CearName)) {
            showMessage("请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(cert_no)) {
            showMessage("请输入证件号码", edCertNo);
            return;
        }
        // The format check applies only when the label reads exactly 身份证. Other types need only a
        // non-empty number.
        if (CearName.equals("身份证"))
            if (!CheckUtil.checkIDCar(cert_no)) {
                showMessage("请输入正确的身份证格式", edCertNo);
                return;
            }

        // Empty means no validity option was chosen; "0" means the dated option with no date
        // picked yet.
        if (TextUtils.isEmpty(form.getLegalCertEndDate())) {
            showMessage("请选择证件有效期类型");
            return;
        }
        // A value of "-1" needs no date. For example, "0" with an empty label fails, while a
        // picked date with its label filled passes.
        if (!form.getLegalCertEndDate().equals("-1")) {
            if (TextUtils.isEmpty(costtime) || form.getLegalCertEndDate().equals("0")) {
                showMessage("请选择证件有效期");
                return;
            }
        }

        if (TextUtils.isEmpty(email)) {
            showMessage("请输入邮箱", dEmail);
            return;
        }
        // Checked only after the empty check, so a blank email gets the more specific message
        // above.
        if (!CheckUtil.checkEmail(email)) {
            showMessage("邮箱格式不合法,请检查", dEmail);
            return;
        }
        if (TextUtils.isEmpty(zjlx)) {
            showMessage("请输入联系电话", edLxDh);
            return;
        }
        if (TextUtils.isEmpty(bgdz)) {
            showMessage("请输入办公地址", edBgDz);
            return;
        }

        form.setLegalName(name);
        // Integer.parseInt throws on text that is not a number; the checks above rule out only an
        // empty field and "0".
        form.setLegalAge(Integer.parseInt(age));
        // Any label other than 男 is stored as 1. For example, "女" gives
        // 1 and "男" gives 0.
        form.setLegalSex(!"男".equals(tvSexType) ? 1 : 0);//0 代表男 1代表女
        // Keeps the loaded type when the picker was not confirmed during this visit.
        if (!TextUtils.isEmpty(credentialTypeStr))//身份证类型
            form.setLegalCertType(credentialTypeStr);
        form.setLegalCertNo(cert_no);
        form.setLegalEmail(email);
        form.setLegalPosition(position);
        form.setLegalMobilePhone(lxdh);
        form.setLegalTelephone(zjName);
        form.setLegalZipcode(yb);
        form.setLegalAddr(bgdz);
        // The form is updated before the request, so it keeps the new values even if the post
        // fails.
        commit();
    }

    private void commit() {
        // Sends the whole form, including the earlier screens' fields, as one create request.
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
                        // Any other code leaves the user on this screen. On code 0 this activity
                        // is not finished, so it remains beneath the next one.
                        if (data.getCode() == 0) {
                            EnterpriseBasicDataFourActivity.start(EnterpriseBasicDataThreeActivity.this.getContext(), form);
                        }
                    }
                });
    }

    private String getContent(EditText editText) {
        // Trimmed, so input made only of spaces counts as empty in next().
        return editText.getText().toString().trim();
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Dispatches by view identity. Each picker hides the keyboard before it opens.
        if (view == btnUp) {
            // Closing does not save typed values; only the validity choice and a picked date have
            // already been written to the form.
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
     * 证件类型
     */
    private void showCertTypePickerView() {

        // A new picker is built on every open. On confirm, options1 indexes
        // LocalDataSource.getCert(); the entry's name goes to the label and its id is kept for
        // next().
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            CertEntry entry = (CertEntry) LocalDataSource.getCert().get(options1);
            tvCertClassify.setText(entry.getName());
            credentialTypeStr = entry.getId();

        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                    // Confirm calls returnData, which runs the select callback above, and then
                    // closes. Outside taps are disabled below, so only these two buttons close the
                    // picker.
                    tvSubmit.setOnClickListener(v1 -> {
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });

                    ivCancel.setOnClickListener(v12 -> pvOptions.dismiss());

                })
                .setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier((float) 1.8)
                .setOutSideCancelable(false)
                .build();

        // The same list feeds the wheel, so wheel indexes match the lookup in the callback.
        pvOptions.setPicker(LocalDataSource.getCert());
        pvOptions.show();
    }

    /**
     * 选择性别
     */
    private void showSexPickerView() {

        // Order matters: index 0 is 男 and 1 is 女, and next() turns the chosen text into 0 or 1.
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");

        pvOptionsSex = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Only the label changes here; the form receives the value in next().
            tvSexType.setText(list.get(options1));
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_confirm);
                    final TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancel);

                    tvSubmit.setOnClickListener(v1 -> {
                        pvOptionsSex.returnData();
                        pvOptionsSex.dismiss();
                    });

                    ivCancel.setOnClickListener(v12 -> pvOptionsSex.dismiss());

                })
                .setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier((float) 1.8)
                .setOutSideCancelable(false)
                .build();

        pvOptionsSex.setPicker(list);
        pvOptionsSex.show();
    }
}
