/*
 * Collects a personal customer's name, certificate type and number, email, phone, SMS code and
 * password, and posts them with AddCustomerApi. onClick routes three views. The certificate-type
 * text opens an options picker that fills both the shown name and credentialTypeStr. The send-code
 * view posts SendCodeApi for the typed phone and starts its countdown on success. The commit
 * button runs commit, which checks the required fields in screen order, shows the first empty
 * field's hint in a modal dialog, then sends the form with the fund manager code taken from
 * LoginSource rather than from any intent extra.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.common.SendCodeApi;
import com.alvito.siliconvalley.module.api.customer.AddCustomerApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

public class AddCustomerOneActivity extends AppActivity {

    private TitleBar title;
    private TextView tvNameTile;
    private ClearEditText edName;
    private TextView tvCertTypeTitle;
    private TextView tvCertClassify;
    private TextView tvCertNoTitle;
    private ClearEditText edCertNo;
    private TextView tvEmailTitle;
    private TextView tvPhoneTitle;
    private TextView tvCodeTitle;
    private ClearEditText edCode;
    private CountdownView tvSendCode;
    private TextView tvPassTitle;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;
    private ClearEditText edPhone;
    private ClearEditText edMail;
    /**
     * Kept as a field so the confirm and cancel handlers built inside showPickerView can reach the
     * picker; those lambdas read it at click time, after build() has assigned it.
     */
    private OptionsPickerView pvOptions;
    /**
     * Id of the selected CertEntry, written only by the picker callback. The request sends this id
     * as the credential type, while tvCertClassify holds only the display name.
     */
    private String credentialTypeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.register_personal_activity;
    }

    @Override
    protected void initView() {

        title = findViewById(R.id.title);
        tvNameTile = findViewById(R.id.tv_name_tile);
        edName = findViewById(R.id.ed_name);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCertClassify = findViewById(R.id.tv_cert_classify);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        tvCodeTitle = findViewById(R.id.tv_code_title);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvPassTitle = findViewById(R.id.tv_pass_title);
        edPass = findViewById(R.id.ed_pass);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        edMail = findViewById(R.id.ed_mail);

        TextWatcherUtils.setMandatoryTitle(tvNameTile, "姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle, "证件类型", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "证件号码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle, "验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle, "登录密码", "#002344");

        setOnClickListener(tvCertClassify, tvSendCode, btnLoginCommit);
        edPhone = findViewById(R.id.ed_phone);

        // Hides the ll_passwd row; commit still reads pass and sends it, but does not include it
        // among its empty-field checks.
        findViewById(R.id.ll_passwd).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == tvCertClassify) {
            hideKeyboard(tvCertClassify);
            showPickerView();
        } else if (v == tvSendCode) {
            String phone = edPhone.getText().toString().trim();
            // An empty phone stops here with the field's hint as the message, so no code request
            // is sent and the countdown does not start.
            if (TextUtils.isEmpty(phone)) {
                showTipsDialog(edPhone.getHint().toString());
                return;
            }
            sendCode(phone);
        } else if (v == btnLoginCommit) {
            commit();
        }
    }

    private void commit() {
        String name = edName.getText().toString().trim();
        String certClassify = tvCertClassify.getText().toString().trim();
        String certNo = edCertNo.getText().toString().trim();
        String email = edMail.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        String pass = edPass.getText().toString().trim();
        // Checks stop at the first empty field. For example, a filled name with no certificate
        // type shows tvCertClassify's hint and sends nothing.
        if (TextUtils.isEmpty(name)) {
            showTipsDialog(edName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(certClassify)) {
            showTipsDialog(tvCertClassify.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            showTipsDialog(edCertNo.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showTipsDialog(edMail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showTipsDialog(edPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showTipsDialog(edCode.getHint().toString());
            return;
        }
        // userType and contactName are fixed strings, and fundManagerCode is read from the
        // logged-in info at the moment of commit.
        EasyHttp.post(this).api(new AddCustomerApi()
                        .setName(name)
                        .setCredentialType(credentialTypeStr)
                        .setCredentialNum(certNo)
                        .setMail(email)
                        .setMobile(phone)
                        .setRandomCode(code)
                        .setUserType("1")
                        .setContactName("111")
                        .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode())
                        .setPassword(pass)
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    // Only onSucceed is overridden, so a failed request gets whatever
                    // HttpCallback's base handling does, and the form stays open.
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        ActivityManager.getInstance().finishAllActivity(AddCustomerClassifyActivity.class, AddCustomerOneActivity.class);
                    }
                });
    }

    private void showPickerView() {
        // The first index selects from LocalDataSource.getCert(), the same list given to
        // setPicker, so the two line up. Picking the third row reads element 2 and copies its name
        // and id. The second and third indices are ignored, since the picker is given one list.
        pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            CertEntry certEntry = LocalDataSource.getCert().get(options1);
            tvCertClassify.setText(certEntry.getName());
            credentialTypeStr = certEntry.getId();
        }).setLayoutRes(R.layout.pickerview_custom_options, v -> {
            final TextView tvSubmit = v.findViewById(R.id.tv_confirm);
            final TextView tvCancel = v.findViewById(R.id.tv_cancel);
            // Confirm calls returnData before dismiss because returnData is what fires the
            // selection callback above; cancel only dismisses, so the previous choice is kept.
            tvSubmit.setOnClickListener(v1 -> {
                pvOptions.returnData();
                pvOptions.dismiss();
            });

            tvCancel.setOnClickListener(v12 -> pvOptions.dismiss());
        })
                .setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(LocalDataSource.getCert());
        // Outside taps are turned off in the builder, so the picker closes only through the
        // confirm or cancel views.
        pvOptions.show();
    }

    private void showTipsDialog(String msg) {
        // Shows every validation message. The builder gets null as the cancel text and cancelable
        // false, and both listener paths just dismiss the dialog.
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setConfirm("确认")
                .setCancel(null)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void sendCode(String phone) {
        EasyHttp.post(this)
                .api(new SendCodeApi()
                        .setPhone(phone)
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send does not start it.
                        super.onSucceed(data);
                        tvSendCode.start();
                    }
                });
    }
}
