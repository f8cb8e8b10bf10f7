/*
 * Lets the user set a new password from two input fields and sends it to the server together with
 * the "code" extra that start placed in the launching intent. Clicking the submit button runs
 * commit. commit checks the input locally and calls changePwd only when every check passes. On
 * success the screen shows a toast and closes. On failure the button is reset so the user can try
 * again.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.DebugLog;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.user.ModifyPwdApi;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.SubmitButton;

/**
 * desc : 设置密码
 */
public class SetupPassActivity extends AppActivity {

    private SubmitButton btnLoginCommit;
    private ClearEditText edPwdNew;
    private ClearEditText edPwdConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setup_pass;
    }

    @Override
    protected void initView() {
        btnLoginCommit = (SubmitButton) findViewById(R.id.btn_login_commit);
        edPwdNew = (ClearEditText) findViewById(R.id.edPwdNew);
        edPwdConfirm = (ClearEditText) findViewById(R.id.edPwdConfirm);
        setOnClickListener(btnLoginCommit);
    }

    @Override
    protected void initData() {

    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnLoginCommit) {
            commit();
        }
    }

    /**
     * Checks run in order, and the first one that fails shows a toast and stops. The new password
     * is checked for being empty or shorter than 6 characters, then the confirmation gets the same
     * checks, and finally the two must match. For example, "abc123" and "abc124" pass both length
     * checks but fail the match check.
     */
    private void commit() {
        String newPWD = String.valueOf(edPwdNew.getText());
        if (TextUtils.isEmpty(newPWD)) {
            ToastUtils.show("请输入新密码");
            return;
        } else if (newPWD.length() < 6) {
            ToastUtils.show("新密码必须6-16位");
            return;
        }
        String confirmPWD = String.valueOf(edPwdConfirm.getText());
        if (TextUtils.isEmpty(confirmPWD)) {
            ToastUtils.show("请输入确认密码");
            return;
        } else if (confirmPWD.length() < 6) {
            ToastUtils.show("确认密码必须6-16位");
            return;
        }
        if (!TextUtils.equals(newPWD, confirmPWD)) {
            ToastUtils.show("两次密码不一致，请重新输入");
            return;
        }
        changePwd(newPWD);
    }

    /**
     * 修改密码
     */
    private void changePwd(String newPWD) {
        // The random code is read back under the same "code" key that start writes, so this screen
        // only works when it is launched through start.
        EasyHttp.post(this).api(new ModifyPwdApi()
                        .setNewPassword(newPWD)
                        .setRandomCode(getString("code")))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        ToastUtils.show("修改成功");
                        finish();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Resets the submit button's state so the user can submit again after a
                        // failed request.
                        btnLoginCommit.reset();
                    }
                });
    }

    @DebugLog
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, SetupPassActivity.class);
        intent.putExtra("code", code);
        // A Context that is not an Activity has no task to start into, so NEW_TASK is required in
        // that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
