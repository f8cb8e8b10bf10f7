/*
 * Lets the user enter a new fund customer: fund product, product number, contact name, email and
 * phone, with email and SMS verification codes sent on request. initView binds every field, marks
 * the field titles as mandatory and routes the two send-code views and the submit button to
 * onClick. onClick either sends a code for the email or phone entered, or calls commit. commit
 * validates the inputs, posts AddCustomerApi and on success hands this screen and
 * AddCustomerClassifyActivity to the activity manager. Empty required input is reported through a
 * modal dialog that shows the field's hint.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.common.SendCodeApi;
import com.alvito.siliconvalley.module.api.common.SendEmailCodeApi;
import com.alvito.siliconvalley.module.api.customer.AddCustomerApi;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

/**
 * 注册基金页面
 * 到新增客户
 * 第三页
 */
public class AddCustomerThreeActivity extends AppActivity {

    /**
     * These view fields are filled only in initView, so onClick and commit depend on initView
     * having run first.
     */
    private TitleBar title;
    private TextView tvNameTile;
    private ClearEditText edName;
    private TextView tvCertNoTitle;
    private ClearEditText edCertNo;
    private TextView tvPeopleTitle;
    private ClearEditText edPeopleName;
    private TextView tvEmailTitle;
    private ClearEditText edEmail;
    private TextView tvEmailCodeTitle;
    private ClearEditText edMailCode;
    /**
     * Doubles as the send-email-code button; its countdown starts only after the server accepts
     * the request.
     */
    private CountdownView tvSendMailCode;
    private TextView tvPhoneTitle;
    private ClearEditText edPhone;
    private TextView tvCodeTitle;
    private ClearEditText edCode;
    private CountdownView tvSendCode;
    private TextView tvPassTitle;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;


    @Override
    protected int getLayoutId() {
        // The layout must contain every id looked up in initView and ll_passwd, or findViewById
        // returns null and later calls on that field fail.
        return R.layout.register_fund_activity;
    }

    @Override
    protected void initView() {
        this.title = (TitleBar) findViewById(R.id.title);
        this.tvNameTile = (TextView) findViewById(R.id.tv_name_tile);
        this.edName = (ClearEditText) findViewById(R.id.ed_name);
        this.tvCertNoTitle = (TextView) findViewById(R.id.tv_cert_no_title);
        this.edCertNo = (ClearEditText) findViewById(R.id.ed_cert_no);
        this.tvPeopleTitle = (TextView) findViewById(R.id.tv_people_title);
        this.edPeopleName = (ClearEditText) findViewById(R.id.ed_people_name);
        this.tvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        this.edEmail = (ClearEditText) findViewById(R.id.ed_email);
        this.tvEmailCodeTitle = (TextView) findViewById(R.id.tv_email_code_title);
        this.edMailCode = (ClearEditText) findViewById(R.id.ed_mail_code);
        this.tvSendMailCode = (CountdownView) findViewById(R.id.tv_send_mail_code);
        this.tvPhoneTitle = (TextView) findViewById(R.id.tv_phone_title);
        this.edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        this.tvCodeTitle = (TextView) findViewById(R.id.tv_code_title);
        this.edCode = (ClearEditText) findViewById(R.id.ed_code);
        this.tvSendCode = (CountdownView) findViewById(R.id.tv_send_code);
        this.tvPassTitle = (TextView) findViewById(R.id.tv_pass_title);
        this.edPass = (ClearEditText) findViewById(R.id.ed_pass);
        this.btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);

        // All eight titles get the same colour and go through TextWatcherUtils, which builds each
        // mandatory-field label from its text.
        TextWatcherUtils.setMandatoryTitle(tvNameTile, "基金产品", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "产品编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPeopleTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailCodeTitle, "邮箱验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle, "验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle, "登录密码", "#002344");

        // The base class routes clicks on these three views to onClick.
        setOnClickListener(this.tvSendMailCode, this.tvSendCode, this.btnLoginCommit);
        // Hides the password row; edPass is still bound, and commit still reads its text.
        findViewById(R.id.ll_passwd).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Views are matched by identity against the bound fields, so a click on any other view does
     * nothing.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == this.tvSendMailCode) {
            // Trimming makes whitespace-only input count as empty; the field's own hint becomes
            // the tip message, so the hint text must be written as a prompt.
            String email = this.edEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                showTipsDialog(this.edEmail.getHint().toString());
                return;
            }
            sendEmailCode(email);
        } else if (view == this.tvSendCode) {
            String phone = this.edPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showTipsDialog(this.edPhone.getHint().toString());
                return;
            }
            sendMsgCode(phone);
        } else if (view == btnLoginCommit) {
            commit();
        }

    }

    /**
     * Reads and trims every field, then checks name, product number, contact name, email, email
     * code and phone in that order. It stops at the first empty one: with the name filled and the
     * product number blank, the dialog shows edCertNo's hint and no request is sent.
     */
    private void commit() {
        String name = this.edName.getText().toString().trim();
        String certNo = this.edCertNo.getText().toString().trim();
        String peopleName = this.edPeopleName.getText().toString().trim();
        String email = this.edEmail.getText().toString().trim();
        String mailCode = this.edMailCode.getText().toString().trim();
        String phone = this.edPhone.getText().toString().trim();
        String code = this.edCode.getText().toString().trim();
        String password = this.edPass.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            showTipsDialog(this.edName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(certNo)) {
            showTipsDialog(this.edCertNo.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(peopleName)) {
            showTipsDialog(this.edPeopleName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(email)) {
            showTipsDialog(this.edEmail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mailCode)) {
            showTipsDialog(this.edMailCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showTipsDialog(this.edPhone.getHint().toString());
            return;
        }

        // The user type is fixed to "3". The fund manager code comes from the stored login info.
        // The email code the user typed is sent as the random code.
        EasyHttp.post(this)
                .api(new AddCustomerApi()
                        .setName(name)
                        .setCredentialNum(certNo)
                        .setMail(email)
                        .setMobile(phone)
                        .setContactName(peopleName)
                        .setPassword(password)
                        .setUserType("3")
                        .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode())
                        .setRandomCode(mailCode)
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Shows the server's message, then asks ActivityManager to finish
                        // activities, passing the classify screen and this one.
                        toast(data.getMessage());
                        ActivityManager.getInstance().finishAllActivity(AddCustomerClassifyActivity.class, AddCustomerThreeActivity.class);
                    }
                });
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. Cancel is set to null, and both
     * listener callbacks just dismiss the dialog.
     */
    private void showTipsDialog(String message) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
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

    /**
     * The countdown starts only in onSucceed, so a failed request leaves the button ready to tap
     * again. super.onSucceed keeps the base callback's own handling.
     */
    private void sendMsgCode(String phone) {
        EasyHttp.post(this).api(new SendCodeApi().setPhone(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendCode.start();
                    }
                });
    }

    /**
     * Works like sendMsgCode, but for email. The countdown on tvSendMailCode starts only after a
     * successful response.
     */
    private void sendEmailCode(String email) {
        EasyHttp.post(this).api(new SendEmailCodeApi().setEmail(email))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendMailCode.start();
                    }
                });
    }
}
