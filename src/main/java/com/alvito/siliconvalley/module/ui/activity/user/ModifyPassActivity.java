/*
 * Lets a logged-in user reset the password in two steps on one screen: a verification code is
 * requested for the account's mobile number or mail address and typed in, then the new password is
 * entered twice. The account comes from a JSON "entry" extra or, when that is empty, from the
 * stored login info. The saved "login_type" decides which contact is shown and which send-code and
 * change requests are used: 1 selects mobile, and any other value selects mail. After a successful
 * change, ActivityUtil.finishAllActivity is called and the login screen is opened.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.user.ChangeMabileApi;
import com.alvito.siliconvalley.module.api.user.ChangeMailApi;
import com.alvito.siliconvalley.module.api.user.ChangePasswordMailApi;
import com.alvito.siliconvalley.module.api.user.ChangePasswordPhoneApi;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

public class ModifyPassActivity extends AppActivity {

    private TitleBar title;
    TextView phoneoremli;
    ClearEditText ed_code;
    ClearEditText tvAg;
    ClearEditText tvNewPass;
    private AppCompatButton btnLoginCommit;
    private CountdownView tvSendCode;
    LinearLayout llgetCeod;
    LinearLayout llpass;
    private AppCompatButton btnConfirm;
    /**
     * Account whose mobile or mail is shown. It stays null when neither the extra nor the stored
     * login gives one, and initView then returns before any view is bound or any listener is set.
     */
    public LoginEntry entry;

    /**
     * Passes the account as a JSON string. An empty or missing string makes initView fall back to
     * the stored login info.
     */
    public static void start(Activity activity,String entry){
        Intent intent = new Intent(activity,ModifyPassActivity.class);
        intent.putExtra("entry",entry);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pass;
    }

    @Override
    protected void initView() {
        String extra = getIntent().getStringExtra("entry");
        if (TextUtils.isEmpty(extra)) {
            entry = LoginSource.getLoginInfo();
        } else {
            entry = new Gson().fromJson(extra, LoginEntry.class);
        }
        if (entry == null) return;
        // Read once here and captured by the click listeners, so a later change to the saved type
        // does not affect this screen. Types 2 and 3 show the mail address, and any type other
        // than 1 uses the mail requests.
        int type = (Integer) HawkUtil.getInstance().getSaveData("login_type");
        title = (TitleBar) findViewById(R.id.title);
        phoneoremli = (TextView) findViewById(R.id.phoneoremli);
        ed_code =(ClearEditText) findViewById(R.id.edCode);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        btnConfirm =(AppCompatButton)  findViewById(R.id.btn_confirm);
        tvNewPass = (ClearEditText)  findViewById(R.id.tvNewPass);
        tvAg =(ClearEditText)  findViewById(R.id.tvAg);
        llgetCeod = (LinearLayout) findViewById(R.id.llgetCeod);
        llpass = (LinearLayout) findViewById(R.id.llpass);

        // Step one only checks that the code is not blank. The code is not sent to the server
        // until the final change request, which carries it together with the new password.
        btnLoginCommit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(ed_code.getText().toString().trim())){
                showMessage("验证码不能为空");
                return;
            }

            // Swaps the code panel for the password panel. This screen offers no way back, so the
            // typed code stays in ed_code for the final request.
            llgetCeod.setVisibility(View.GONE);
            llpass.setVisibility(View.VISIBLE);
        });

        btnConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tvNewPass.getText().toString().trim())){
                showMessage("请输入新密码");
                return;
            }
            // Both entries must be 6 to 16 characters after trimming: "abc12" (5) is refused and
            // "abc123" (6) passes. The match check runs last, so a length message comes before a
            // mismatch message.
            if (tvNewPass.getText().toString().trim().length()<6||tvNewPass.getText().toString().trim().length()>16){
                showMessage("密码长度不正确");
                return;
            }
            if (TextUtils.isEmpty(tvAg.getText().toString().trim())){
                showMessage("请再次输入密码");
                return;
            }
            if (tvAg.getText().toString().trim().length()<6|| tvAg.getText().toString().trim().length()>16){
                showMessage("密码长度不正确");
                return;
            }
            if (!tvNewPass.getText().toString().trim().equals(tvAg.getText().toString().trim())){
                showMessage("两次密码不一致");
                return;
            }
            // Uses the same type rule as the send button, so the code and the change go through
            // the same channel.
            if(type == 1) {
                ChangeMabile();
            }
            else ChangeMail();

        });
        tvSendCode = findViewById(R.id.tvSendCode);
        // Sends to whatever the contact field shows, which the switch below fills. For a type
        // outside 1 to 3 the field keeps its layout text, and a blank value sends nothing.
        tvSendCode.setOnClickListener(v -> {
            String phone = phoneoremli.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) return;
            if (type == 1)
                sendCode(phone);
            else sendMail(phone);
        });
        switch (type){
            case 1:
                phoneoremli.setText(entry.getMobile());
                break;
            case 2:
            case 3:
                phoneoremli.setText(entry.getMail());
                break;
        }
    }

    /**
     * Posts the trimmed new password and the code from step one. Only success is overridden here.
     */
    private void ChangeMail() {
        EasyHttp.post(this)
                .api(new ChangeMailApi()
                    .setNewPassword(tvNewPass.getText().toString().trim())
                    .setRandomCode(ed_code.getText().toString().trim()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        showMessage("修改成功");
                        ActivityUtil.getInstance().finishAllActivity();
                        startActivity(LoginActivity.class);
                    }
                });
    }

    private void ChangeMabile() {
        EasyHttp.post(this)
                .api(new ChangeMabileApi()
                .setNewPassword(tvNewPass.getText().toString().trim())
                .setRandomCode(ed_code.getText().toString().trim()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        showMessage("修改成功");
                        ActivityUtil.getInstance().finishAllActivity();
                        startActivity(LoginActivity.class);
                    }
                });
    }

    /**
     * The countdown starts only after the server accepts, so a failed send leaves it idle for a
     * retry.
     */
    private void sendCode(String phone) {
        EasyHttp.post(this)
                .api(new ChangePasswordPhoneApi().setMobile(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        tvSendCode.start();
                    }
                });
    }
    /**
     * Mail counterpart of sendCode. The address goes through the request's setMobile setter, and
     * success also shows a toast.
     */
    private void sendMail(String phone) {
        EasyHttp.post(this)
                .api(new ChangePasswordMailApi().setMobile(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        tvSendCode.start();
                        toast("发送成功");
                    }
                });
    }

    @Override
    protected void initData() {


    }
}
