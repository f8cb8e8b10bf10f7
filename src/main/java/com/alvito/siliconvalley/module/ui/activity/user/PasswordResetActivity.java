/*
 * Second step of password recovery: it receives the account (phone or email), a safe code and the
 * mode through intent extras written by start. It checks the new password and its confirmation,
 * then posts the reset to the mobile or mail endpoint chosen by type. On success it shows a toast
 * and closes.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.DebugLog;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.user.ForgetPwdApi;
import com.alvito.widget.view.ClearEditText;

/**
 * 重置密码
 */
public final class PasswordResetActivity extends AppActivity {

    //1 为手机号码，其他为邮箱
    private int type;

    private AppCompatButton btnCommit;
    private ClearEditText edPwd,edPwdConfirm;

    @DebugLog
    public static void start(Context context,String phone,String code,int type){
        Intent intent = new Intent(context,PasswordResetActivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("code",code);
        intent.putExtra("type",type);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.password_reset_new_activity;
    }

    /**
     * Matches one or more ASCII letters or digits: "abc123" passes, "abc_12" fails.
     */
    String regex = "^[a-z0-9A-Z]+$"; //仅由字母和数字组成的正则表达式

    @Override
    protected void initView() {

        btnCommit = findViewById(R.id.btn_login_commit);
        edPwd = findViewById(R.id.et_login_phone);
        edPwdConfirm = findViewById(R.id.edPwdConfirm);

        // With no "type" extra this defaults to 1, so the screen falls back to phone mode.
        type = getInt("type",1);

        setOnClickListener(btnCommit);
    }

    @Override
    protected void initData() {

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnCommit){
            String pwd = String.valueOf(edPwd.getText());
            if (TextUtils.isEmpty(pwd)){
                ToastUtils.show("请输入新密码");
                return;
            }
            // Only the lower bound is checked on pwd. The length limit and character rule are
            // checked on the confirmation, and the equality test then holds pwd to them too. E.g.
            // an identical 17-character pair is rejected at the 6-16 check.
            if (pwd.length() < 6){
                ToastUtils.show("新密码必须6-16位");
                return;
            }
            String pwdConfirm = String.valueOf(edPwdConfirm.getText());
            if (TextUtils.isEmpty(pwdConfirm)){
                ToastUtils.show("请输入确认密码");
                return;
            }
            if (pwdConfirm.length() < 6 || pwdConfirm.length() > 16 ){
                ToastUtils.show("确认密码必须6-16位");
                return;
            }
            if (!pwdConfirm.matches(regex)){
                ToastUtils.show("密码必须由6-16位字母+数字组合");
                return;
            }
            if (!TextUtils.equals(pwd,pwdConfirm)){
                ToastUtils.show("两次密码不一致，请重新输入");
                return;
            }
            commit(getString("phone"),getString("code"),pwd);
        }
    }

    /**
     * 重置密码
     */
    private void commit(String phone,String code,String pwd){
        ForgetPwdApi api = new ForgetPwdApi();
        // The user type and safe code are sent in both modes; only the account field and the path
        // differ.
        api.setNewPassword(pwd).setUserType(type).setSafeCode(code);
        if (type != 1){
            api.setMail(phone);
            api.setApi("forgetPassword/restPasswordMail");
        }else {
            api.setMobile(phone);
            api.setApi("forgetPassword/restPasswordMobile");
        }

        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        ToastUtils.show("修改成功");
                        // Closing here returns the user to whatever screen was below, since the
                        // forget screen already closed itself.
                        finish();
                    }
                });
    }


}
