/*
 * Collects a company's registration details, sends email and SMS verification codes, and submits
 * the form to the enterprise registration API. initView binds the fields, marks their labels as
 * required, and routes the two send-code views and the submit button into onClick. Each send-code
 * request first checks that its field is non-empty, and it starts that view's countdown only once
 * the server answers with success. commit checks every field in form order, stops at the first
 * problem with a modal tip, and on success opens login and passes the registration screens to the
 * activity manager.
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
import com.alvito.siliconvalley.module.api.user.RegisterEnterpriseApi;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

public final class RegisterCompanyActivity extends AppActivity {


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
    private TextView tvPhoneTitle;
    private ClearEditText edPhone;
    private TextView tvCodeTitle;
    private ClearEditText edCode;
    private TextView tvPassTitle;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;
    /**
     * These countdown views double as send buttons; start() is called only from a successful send
     * response.
     */
    private CountdownView tvSendMailCode;
    private CountdownView tvSendCode;
    private CountdownView tvSendEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.register_company_activity;
    }


    /**
     * Dispatches by identity on the three views registered in initView. The phone and email
     * branches send a code only for a non-empty trimmed value; for example, "  " trims to empty
     * and shows the field's hint as the tip.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
      if (view==tvSendMailCode){
          String emailNo=edEmail.getText().toString().trim();
          if (TextUtils.isEmpty(emailNo)){
              // The field's hint doubles as the error message, so changing the hint text in the
              // layout changes what users see here.
              showTipsDialog(edEmail.getHint().toString());
              return;
          }
          sendEmailCode(emailNo);
      }else if (view==tvSendCode){
          String phoneNo=edPhone.getText().toString().trim();
          if (TextUtils.isEmpty(phoneNo)){
              showTipsDialog(edPhone.getHint().toString());
              return;
          }
          sendMsgCode(phoneNo);
      }else if (view==btnLoginCommit){
          commit();
      }
    }

    @Override
    protected void initView() {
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
        tvSendMailCode = (CountdownView) findViewById(R.id.tv_send_mail_code);
        tvPhoneTitle = (TextView) findViewById(R.id.tv_phone_title);
        edPhone = (ClearEditText) findViewById(R.id.ed_phone);
        tvCodeTitle = (TextView) findViewById(R.id.tv_code_title);
        edCode = (ClearEditText) findViewById(R.id.ed_code);
        tvSendCode = (CountdownView) findViewById(R.id.tv_send_code);
        tvPassTitle = (TextView) findViewById(R.id.tv_pass_title);
        edPass = (ClearEditText) findViewById(R.id.ed_pass);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        edMailCode=findViewById(R.id.ed_mail_code);
        // Eight labels are marked here, matching the eight fields that commit requires.
        TextWatcherUtils.setMandatoryTitle(tvNameTile,"企业名称","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"营业执照","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPeopleTitle,"联系人姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailCodeTitle,"邮箱验证码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle,"验证码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle,"登录密码","#002344");
        // Only these three views reach onClick; the title views and input fields get no listener.
        setOnClickListener(tvSendMailCode,tvSendCode,btnLoginCommit);
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads all eight inputs trimmed, validates them in on-screen order, and posts the
     * registration. Nothing is sent until each check passes, and only the first failing field is
     * reported.
     */
    private  void commit(){
        String companyName = edName.getText().toString().trim();
        String credentialNum = edCertNo.getText().toString().trim();
        String contactName= edPeopleName.getText().toString().trim();
        String emailValue = edEmail.getText().toString().trim();
        String emailCode = edMailCode.getText().toString().trim();
        String mobile= edPhone.getText().toString().trim();
        String mobileRandomCode= edCode.getText().toString().trim();
        String password = edPass.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)){
            showTipsDialog(edName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(credentialNum)){
            showTipsDialog(edCertNo.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            showTipsDialog(edPeopleName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(emailValue)) {
            showTipsDialog(edEmail.getHint().toString());
            return;
        }
        // The email code field uses a fixed message rather than its hint.
        if (TextUtils.isEmpty(emailCode)) {
            showTipsDialog("请输入邮箱验证码");
            return;
        }
        if (TextUtils.isEmpty(mobile)) {
            showTipsDialog(edPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mobileRandomCode)) {
            showTipsDialog(edCode.getHint().toString());
            return;
        }
        // Requires a length of 6 to 16 inclusive, then the character rule in
        // CheckUtil.isNotPassword. "abc12" fails on its length of 5, and a 17-character value also
        // fails on length before that rule is checked.
        if (TextUtils.isEmpty(password) || password.length()<6 || password.length()>16 || CheckUtil.isNotPassword(password)) {
            showTipsDialog("请输入6-16位字母或数字");
            return;
        }
        // The email code is sent through setRandomCode and the SMS code through
        // setMobileRandomCode. The password is sent trimmed, so leading or trailing spaces typed
        // by the user are dropped.
        EasyHttp.post(this)
                .api(new RegisterEnterpriseApi()
                .setName(companyName)
                        .setCredentialNum(credentialNum)
                        .setMail(emailValue)
                        .setMobile(mobile)
                        .setContactName(contactName)
                        .setPassword(password)
                        .setRandomCode(emailCode)
                        .setMobileRandomCode(mobileRandomCode)
                )
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Shows the server's message and opens login, then passes the chooser's
                        // class and this screen's class to ActivityManager.finishAllActivity; no
                        // other field of the result is read.
                        toast(result.getMessage());
                        startActivity(LoginActivity.class);
                        ActivityManager.getInstance().finishAllActivity(RegisterClassifyActivity.class,RegisterCompanyActivity.class);


                    }
                });
    }

    /**
     * Posts the phone number to SendCodeApi; if the request fails, the countdown never starts, so
     * the view can be tapped again at once.
     */
    private void sendMsgCode(String phoneNo) {
        EasyHttp.post(this)
                .api(new SendCodeApi().setPhone(phoneNo))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendCode.start();
                    }
                });
    }
    /**
     * Same flow as sendMsgCode, but for the email address and its own countdown view.
     */
    private void sendEmailCode(String mailNo) {
        EasyHttp.post(this)
                .api(new SendEmailCodeApi().setEmail(mailNo))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendMailCode.start();
                    }
                });
    }
    /**
     * 提示dialog
     */
    private void showTipsDialog(String msg) {
        // The dialog cannot be cancelled and has only the confirm button, so it closes only
        // through the listener, which dismisses it on either callback.
        new MessageDialog.Builder(this)
                .setTitle("提示")
                // 确定按钮文本
                .setConfirm("确认")
                .setMessage(msg)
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
