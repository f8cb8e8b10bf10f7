/*
 * Registration form for adding a company customer under the signed-in adviser's fund manager code.
 * initView binds the views, labels the titles and routes three clicks to onClick. The two send
 * buttons request an SMS or email code and start their countdown only after success. The commit
 * button runs commit, which checks required fields in order, posts AddCustomerApi and then closes
 * the add-customer screens. Every empty-field tip goes through showTipsDialog and uses that
 * field's hint as its text.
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

public class AddCustomerTwoActivity extends AppActivity {
    private TitleBar title;
    private ClearEditText edName;
    private ClearEditText edCertNo;
    private ClearEditText edPeopleName;
    private ClearEditText edEmail;
    private ClearEditText edPhone;
    private ClearEditText edCode;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;
    private TextView tvNameTile;
    private TextView tvCertNoTitle;
    private TextView tvPeopleTitle;
    private TextView tvEmailTitle;
    private TextView tvPhoneTitle;
    private TextView tvCodeTitle;
    private TextView tvPassTitle;
    private CountdownView tvSendCode;
    private ClearEditText edMailCode;
    private TextView tvEmailCodeTitle;
    private CountdownView tvSendMailCode;


    @Override
    protected int getLayoutId() {
        return R.layout.register_company_activity;
    }

    @Override
    protected void initView() {
        // Every id looked up here must exist in register_company_activity, because the click and
        // commit code later call methods on these views without null checks.
        title = findViewById(R.id.title);
        tvNameTile = findViewById(R.id.tv_name_tile);
        edName = findViewById(R.id.ed_name);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvPeopleTitle = findViewById(R.id.tv_people_title);
        edPeopleName = findViewById(R.id.ed_people_name);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        edEmail = findViewById(R.id.ed_email);

        tvEmailCodeTitle = findViewById(R.id.tv_email_code_title);
        tvSendMailCode = findViewById(R.id.tv_send_mail_code);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        edPhone = findViewById(R.id.ed_phone);

        tvCodeTitle = findViewById(R.id.tv_code_title);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvPassTitle = findViewById(R.id.tv_pass_title);
        edPass = findViewById(R.id.ed_pass);
        btnLoginCommit = findViewById(R.id.btn_login_commit);

        edMailCode = findViewById(R.id.ed_mail_code);
        // Each title is set through TextWatcherUtils.setMandatoryTitle with its label text and the
        // same colour string #002344, so a new field should follow the same call.
        TextWatcherUtils.setMandatoryTitle(tvNameTile, "企业名称", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle, "营业执照", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPeopleTitle, "联系人姓名", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle, "邮箱", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailCodeTitle, "邮箱验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle, "联系电话", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle, "验证码", "#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle, "登录密码", "#002344");
        // Only the two send buttons and the commit button are routed to onClick; no other view
        // here gets a click listener.
        setOnClickListener(tvSendMailCode, tvSendCode, btnLoginCommit);
        // The ll_passwd row is hidden, but commit still reads edPass and sends its trimmed text as
        // the password without checking whether it is empty.
        findViewById(R.id.ll_passwd).setVisibility(View.GONE);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Each send button checks only its own field. A value that is blank after trimming shows
        // that field's hint as the tip and sends no request, so no countdown starts.
        if (view == tvSendMailCode) {
            String email = edEmail.getText().toString().trim();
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

    @Override
    protected void initData() {

    }


    /**
     * Reads every field trimmed, then checks name, licence number, contact name, email, email code
     * and phone in that order. The first empty one shows its hint and stops. For example, with the
     * name filled and the licence number blank, the tip is edCertNo's hint and nothing is posted.
     * The password and the SMS code box are not part of these checks.
     */
    private void commit() {
        String name = edName.getText().toString().trim();
        String certNo = edCertNo.getText().toString().trim();
        String peopleName = edPeopleName.getText().toString().trim();
        String email = edEmail.getText().toString().trim();
        String emailCode = edMailCode.getText().toString().trim();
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

        if (TextUtils.isEmpty(email)) {
            showTipsDialog(edEmail.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(emailCode)) {
            showTipsDialog(edMailCode.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showTipsDialog(edPhone.getHint().toString());
            return;
        }
        // The request sends the user type as the fixed string "2", the fund manager code from
        // LoginSource's stored login info, and the email code as the random code. Changing the
        // field order above changes only which tip appears first, not what is sent.
        EasyHttp.post(this)
                .api(new AddCustomerApi()
                        .setName(name)
                        .setCredentialNum(certNo)
                        .setMail(email)
                        .setMobile(phone)
                        .setContactName(peopleName)
                        .setPassword(pass)
                        .setUserType("2")
                        .setFundManagerCode(LoginSource.getLoginInfo().getFundManagerCode())
                        .setRandomCode(emailCode))
                .request(new HttpCallback<HttpData<String>>(this) {

                    // On success this toasts the server's message and then calls
                    // ActivityManager.finishAllActivity with the classify screen's class and this
                    // screen's class.
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        ActivityManager.getInstance().finishAllActivity(AddCustomerClassifyActivity.class, AddCustomerTwoActivity.class);
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    private void sendMsgCode(String mobile) {
        // Posts SendCodeApi for the given phone. tvSendCode.start() runs only inside onSucceed, so
        // a failed request never starts the countdown.
        EasyHttp.post(this)
                .api(new SendCodeApi()
                        .setPhone(mobile))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendCode.start();
                    }
                });
    }

    /**
     * 发送邮箱验证码
     */
    private void sendEmailCode(String email) {
        // Works like sendMsgCode, but posts SendEmailCodeApi and starts the tvSendMailCode
        // countdown, again only after a successful reply.
        EasyHttp.post(this)
                .api(new SendEmailCodeApi()
                        .setEmail(email))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendMailCode.start();
                    }
                });
    }

    private void showTipsDialog(String string) {
        // Builds a tip dialog with a confirm button, a null cancel button and
        // setCancelable(false). Both listener callbacks only dismiss it, so closing the dialog
        // never triggers any further action.
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(string)
                .setConfirm("确认")
                // 设置 null 表示不显示取消按钮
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
}
