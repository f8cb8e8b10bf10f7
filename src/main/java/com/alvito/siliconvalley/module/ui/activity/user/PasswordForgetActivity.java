/*
 * First step of password recovery: the user enters a phone number or an email address, asks for a
 * verification code, then submits it for checking. The int extra "type" sets the mode, and only
 * the value 1 means phone. The same value picks the hint and keyboard, the send request, the
 * verify endpoint, and is passed on to the reset screen. Tapping tvSendCode sends a code. Tapping
 * btnNext verifies it and, on success, opens PasswordResetActivity with the server's safeCode and
 * closes this screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.ForgetPasswordApi;
import com.alvito.siliconvalley.module.api.user.ForgetPwdCodeApi;
import com.alvito.siliconvalley.module.api.user.ForgetPwdPhoneApi;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

import java.util.Map;

public final class PasswordForgetActivity extends AppActivity {


    private AppCompatButton btnNext;
    private CountdownView tvSendCode;
    /**
     * edLoginPhone holds a phone number or an email depending on type; the name does not change
     * with the mode.
     */
    private ClearEditText edLoginPhone,edCode;
    //1 为手机号码，其他为邮箱
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.password_forget_activity;

  }



    @Override
    protected void initView() {
        btnNext = findViewById(R.id.btn_next);
        tvSendCode = findViewById(R.id.tvSendCode);
        edLoginPhone = findViewById(R.id.et_login_phone);
        edCode = findViewById(R.id.edCode);
        setOnClickListener( btnNext,tvSendCode);
    }


    @Override
    protected void initData() {
        // Read after initView has bound the views, so the hint and input type can be set at once;
        // e.g. type 0 or 2 both give email mode.
        type = getInt("type");
        if (type != 1){
            edLoginPhone.setHint("请输入邮箱");
            edLoginPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }else {
            edLoginPhone.setHint("请输入手机号");
            edLoginPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        }

    }


    @SingleClick
    @Override
    public void onClick(View view) {
        // Both clickable views registered in initView are told apart here by reference.
        if ( view == btnNext){
            String phone = String.valueOf(edLoginPhone.getText());
            String code = String.valueOf(edCode.getText());
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(code)){
                ToastUtils.show("请输入验证码");
                return;
            }
            // Both fields need only be non-empty; any format checking is left to the server.
            checkPhone(phone,code);
        }else if (view == tvSendCode){
            String phone = String.valueOf(edLoginPhone.getText());
            if (TextUtils.isEmpty(phone)){
                ToastUtils.show("请输入手机号");
                return;
            }
            // The mode alone decides the send route: 1 sends an SMS, any other value sends an
            // email.
            if (type == 1){
                sendMsgCode(phone);
            }else {
                sendMail(phone);
            }

        }
    }

    /**
     * 发送短信接口
     */
    private void sendMsgCode(String phone){
        EasyHttp.post(this)
                .api(new ForgetPwdCodeApi().setPhone(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                    // The countdown starts only on success, so a failed request never starts it.
                    tvSendCode.start();
                    }
                });
    }

    /**
     * 发送邮箱接口
     */
    private void sendMail(String mail){
        EasyHttp.post(this)
                .api(new ForgetPasswordApi().setUserType(type).setMail(mail))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendCode.start();
                        toast("发送成功");
                    }
                });
    }

    /**
     * 验证验证码
     */
    private void checkPhone(String phone,String code){

       // One request class serves both modes: only one of mail or mobile is filled, and setApi
       // switches the endpoint path.
       ForgetPwdPhoneApi api = new ForgetPwdPhoneApi();
        api.setRandomCode(code);
       if (type != 1){
           api.setMail(phone);
           api.setApi("forgetPassword/forgetPasswordMail");
       }else {
           api.setMobile(phone);
           api.setApi("forgetPassword/forgetPasswordMobile");
       }
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<Map<String,String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<Map<String,String>> data) {
                        super.onSucceed(data);
                        // The reset screen gets this server-issued safeCode, not the code the user
                        // typed; if the key is missing, Map.get gives null and null is passed on.
                        String safeCode = data.getData().get("safeCode");
                        PasswordResetActivity.start(PasswordForgetActivity.this,phone,safeCode,type);
                        // Closing this screen means pressing back on the reset screen skips the
                        // verification step.
                        finish();
                    }
                });
    }


}
