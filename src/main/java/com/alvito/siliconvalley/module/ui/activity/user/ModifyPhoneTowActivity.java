/*
 * Second step of changing the bound mobile number: the user enters the new number, requests a code
 * for it and confirms. The confirm request combines the current number from the stored login, the
 * new number, the typed code and the safe code from the first step, which arrives in the "code"
 * extra. On success the stored login is cleared, the chat login is logged out and the app returns
 * to the login screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.module.api.user.ChangePhoneApi;
import com.alvito.siliconvalley.module.api.user.CodeChangeNewMobileApi;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.qcloud.tuicore.TUILogin;

public class ModifyPhoneTowActivity extends AppActivity {

    private ClearEditText tvNewPhone;
    private ClearEditText edCode2;
    private CountdownView tvSendCode2;
    private AppCompatButton btnConfirm;
    LoginEntry entry;
    /**
     * Replaced in initView by the "code" extra, which is null if the extra was not passed.
     */
    private String code = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone_tow;
    }

    @Override
    protected void initView() {
        code = getIntent().getStringExtra("code");
        entry = LoginSource.getLoginInfo();
        tvNewPhone = (ClearEditText)  findViewById(R.id.tvNewPhone);
        edCode2 =(ClearEditText)  findViewById(R.id.edCode2);
        tvSendCode2 = (CountdownView)  findViewById(R.id.tvSendCode2);
        btnConfirm =(AppCompatButton) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {
        // Only checks that both fields are not blank. The number format and the code are left to
        // the server.
        btnConfirm.setOnClickListener(v -> {
            if (TextUtils.isEmpty(tvNewPhone.getText().toString().trim())) {
                showMessage("请输入新手机号");
                return;
            }
            if (TextUtils.isEmpty(edCode2.getText().toString().trim())){
                showMessage("请输入验证码");
                return;
            }
            changeNewMobile();
        });
        tvSendCode2.setOnClickListener(v -> {
            // Like the confirm check, this one trims, so whitespace-only input sends no
            // request.
            if (TextUtils.isEmpty(tvNewPhone.getText().toString().trim())){
                toast("请输入新手机号");
                return;
            }
            // The code goes to the new number, so the user must be able to receive it there. The
            // countdown starts only when the request succeeds.
            sendCode(tvNewPhone.getText().toString().trim());
        });
    }

    private void changeNewMobile() {
        EasyHttp.post(this)
                .api(new ChangePhoneApi()
                        .setMobile(entry.getMobile())
                        .setNewMobile(tvNewPhone.getText().toString().trim())
                        .setRandomCode(edCode2.getText().toString().trim())
                        .setSafeCode(code))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        // Local login data is removed before the chat logout is started. Because
                        // of this order, the local data is gone whether or not that logout
                        // succeeds, and its error callback does nothing.
                        LoginSource.removeAll();
                        TUILogin.logout(new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                // The cached user model is dropped only when the chat logout
                                // succeeds.
                                UserModelManager.getInstance().remove();
                            }

                            @Override
                            public void onError(int code, String des) {

                            }
                        });
                        // Runs straight after the logout is started, without waiting for its
                        // callback. The login screen is started first, and then
                        // finishAllActivities is called with LoginActivity's class.
                        startActivity(LoginActivity.class);
                        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                    }
                });
    }

    private void sendCode(String phone) {
        EasyHttp.post(this)
                .api(new CodeChangeNewMobileApi().setMobile(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        super.onSucceed(result);
                        tvSendCode2.start();
                    }
                });
    }
}
