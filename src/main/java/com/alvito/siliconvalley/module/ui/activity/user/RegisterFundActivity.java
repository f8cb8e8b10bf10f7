/*
 * Runs a fund-product registration screen that collects eight text fields, checks them one at a
 * time and posts them to the server with RegisterFundApi. Three clickable views drive everything
 * through onClick: two request a verification code by email or SMS and then start their own
 * countdown, and the third runs commit. Every validation failure stops at the first bad field and
 * shows a single blocking dialog, usually with that field's hint as its message. After a
 * successful registration the user is sent to LoginActivity and the registration activities are
 * closed.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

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
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.CheckUtil;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.common.SendCodeApi;
import com.alvito.siliconvalley.module.api.common.SendEmailCodeApi;
import com.alvito.siliconvalley.module.api.user.RegisterFundApi;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

public final class RegisterFundActivity extends AppActivity {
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
     * Countdown view that requests the email code; it starts counting only after the server
     * accepts the request.
     */
    private CountdownView tvSendMailCode;
    private TextView tvPhoneTitle;
    private ClearEditText edPhone;
    private TextView tvCodeTitle;
    private ClearEditText edCode;
    /**
     * Countdown view for the SMS code, started the same way as tvSendMailCode once its request
     * succeeds.
     */
    private CountdownView tvSendCode;
    private TextView tvPassTitle;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;
    @Override
    protected int getLayoutId() {
        return R.layout.register_fund_activity;
    }

    @Override
    protected void initView() {
        // Binds every view by id from register_fund_activity; these fields are read in onClick and
        // commit, so this must run before any click can arrive.
        title = (TitleBar) findViewById(R.id.title);
        tvNameTile = (TextView) findViewById(R.id.tv_name_tile);
        edName = (ClearEditText) findViewById(R.id.ed_name);
        tvCertNoTitle = (TextView) findViewById(R.id.tv_cert_no_title);
        edCertNo = (ClearEditText) findViewById(R.id.ed_cert_no);
        tvPeopleTitle = (TextView) findViewById(R.id.tv_people_title);
        edPeopleName = (ClearEditText) findViewById(R.id.ed_people_name);
        tvEmailTitle = (TextView) findViewById(R.id.tv_email_title);
        edEmail = (ClearEditText) findViewById(R.id.ed_email);
        tvEmailCodeTitle = (TextView) findViewById(R.id.tv_email_code_title);
        edMailCode = (ClearEditText) findViewById(R.id.ed_mail_code);
        tvSendMailCode = (CountdownView) findViewById(R.id.tv_send_mail_code);
        tvPhoneTitle = (TextView) findViewById(R.id.tv_phone_title);
        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        tvCodeTitle = (TextView) findViewById(R.id.tv_code_title);
        edCode = (ClearEditText) findViewById(R.id.ed_code);
        tvSendCode = (CountdownView) findViewById(R.id.tv_send_code);
        tvPassTitle = (TextView) findViewById(R.id.tv_pass_title);
        edPass = (ClearEditText) findViewById(R.id.ed_pass);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        // Each of the eight field titles gets the same mandatory marker and colour, because commit
        // rejects an empty value for every one of these fields.
        TextWatcherUtils.setMandatoryTitle(tvNameTile, "基金产品", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "产品编号", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPeopleTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailCodeTitle, "邮箱验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle, "验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle, "登录密码", "#002344");
        // Only these three views are routed to onClick; the text fields need no listeners because
        // commit reads them directly.
        setOnClickListener(tvSendMailCode, tvSendCode, btnLoginCommit);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Views are matched by reference against the fields bound in initView, so any other view
        // passed to onClick does nothing.
        if (view == tvSendMailCode) {
            String email = edEmail.getText().toString().trim();
            // Input is trimmed first, so a value of only spaces counts as empty and shows the
            // field's hint instead of sending a request.
            if (TextUtils.isEmpty(email)) {
                showTipsDialog(edEmail.getHint().toString());
                return;
            }
            sendEmailCode(email);
        } else if (view == tvSendCode) {
            String phone = edPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showTipsDialog(edPhone.getHint().toString());
                return;
            }
            sendMsgCode(phone);
        } else if (view == btnLoginCommit) {
            commit();
        }

    }

    /**
     * All fields are read and trimmed up front, then checked in a fixed order: name, product
     * number, contact, phone, email and its format, email code, SMS code, password. The first
     * failure shows a message and returns, so the user sees one problem at a time.
     */
    private void commit() {
        String name = edName.getText().toString().trim();
        String certNo = edCertNo.getText().toString().trim();
        String peopleName = edPeopleName.getText().toString().trim();
        String email = edEmail.getText().toString().trim();
        String mailCode = edMailCode.getText().toString().trim();
        String phone = edPhone.getText().toString().trim();
        String code = edCode.getText().toString().trim();
        String pass = edPass.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showTipsDialog(edName.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(certNo)) {
            showTipsDialog(edCertNo.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(peopleName)) {
            showTipsDialog(edPeopleName.getHint().toString());
            return;
        }

        // Phone is checked before email here, even though the send buttons check each field on its
        // own.
        if (TextUtils.isEmpty(phone)) {
            showTipsDialog(edPhone.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(email)) {
            showTipsDialog(edEmail.getHint().toString());
            return;
        }

        // Only this format check reports through showMessage rather than the blocking dialog.
        if (!CheckUtil.checkEmail(email)) {
            showMessage("邮箱格式不合法,请检查");
            return;
        }

        if (TextUtils.isEmpty(mailCode)) {
            showTipsDialog(edMailCode.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showTipsDialog(edCode.getHint().toString());
            return;
        }

        // The length limits apply after trimming, so "  abc123 " becomes "abc123" with length 6
        // and passes, while "abc12" (5) or a 17-character value fails. A value that passes the
        // length check still fails if CheckUtil.isNotPassword returns true.
        if (TextUtils.isEmpty(pass) || pass.length() < 6 || pass.length() > 16 || CheckUtil.isNotPassword(pass)) {
            showTipsDialog("请输入6-16位字母或数字");
            return;
        }
        // The email code goes out as the random code, the SMS code as the mobile random code. The
        // password sent is the trimmed value.
        EasyHttp.post(this)
                .api(new RegisterFundApi()
                        .setName(name)
                        .setCredentialNum(certNo)
                        .setMail(email)
                        .setMobile(phone)
                        .setContactName(peopleName)
                        .setPassword(pass)
                        .setRandomCode(mailCode)
                        .setMobileRandomCode(code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    // Shows the server's message, opens the login screen, then asks
                    // ActivityManager to finish RegisterClassifyActivity and this activity, so
                    // Back does not return into the registration flow.
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        startActivity(LoginActivity.class);
                        ActivityManager.getInstance().finishAllActivity(RegisterClassifyActivity.class,RegisterFundActivity.class);
                    }
                });
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing Back and has no
     * cancel text; the user has to tap the confirm button.
     */
    private void showTipsDialog(String errorTips) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(errorTips)
                // 确定按钮文本
                .setConfirm("确认")
                .setCancel(null)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {

                    // Both callbacks only dismiss the dialog, so it has no effect beyond informing
                    // the user.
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
     * 发送验证码
     */
    private void sendMsgCode(String phone) {
        // The phone is sent as entered after the empty check in onClick; its format is not checked
        // before the request.
        EasyHttp.post(this)
                .api(new SendCodeApi()
                        .setPhone(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Starting the countdown only on success means a failed request leaves the
                        // button ready to tap again at once.
                        tvSendCode.start();
                    }
                });
    }
    /**
     * 发送验证码
     */
    private void sendEmailCode(String email) {
        // Posts the address to SendEmailCodeApi; the format check done in commit is not applied at
        // this point.
        EasyHttp.post(this)
                .api(new SendEmailCodeApi()
                        .setEmail(email))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Like the SMS path, the email countdown starts only after the server
                        // confirms the code was sent.
                        tvSendMailCode.start();
                    }
                });
    }
}
