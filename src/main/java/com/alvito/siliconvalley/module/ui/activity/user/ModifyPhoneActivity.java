/*
 * First step of changing the bound mobile number. It shows the current number from the stored
 * login info, checks the typed ID number against that login's credential number, requires a
 * password, and then posts the ID number and password to the server. The reply carries a safe
 * code, which is handed to ModifyPhoneTowActivity together with the current number for the second
 * step.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.user.ChangeMobileApi;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.widget.view.ClearEditText;

public class ModifyPhoneActivity extends AppActivity {

    private TextView tvTitle;
    private TextView tvPhone;
    private ClearEditText edPasswd;
    private ClearEditText cetZjh;
    private AppCompatButton btnLoginCommit;
    LoginEntry entry;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        entry = LoginSource.getLoginInfo();
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPhone = (TextView) findViewById(R.id.phone);
        edPasswd =(ClearEditText)  findViewById(R.id.edCode);
        cetZjh = (ClearEditText) findViewById(R.id.cet_zjh);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        // Assumes stored login info exists. entry is read once here and reused by the click check
        // and the success handler.
        tvPhone.setText(entry.getMobile());
    }

    @Override
    protected void initData() {
        // Checks run in this order: ID present, ID matching the login's credential number,
        // password present. The ID match is checked locally, so a wrong number never reaches the
        // network.
        btnLoginCommit.setOnClickListener(view -> {
            if (TextUtils.isEmpty(cetZjh.getText().toString().trim())) {
                showMessage("请输入证件号");
                return;
            }
            // The emptiness check and this comparison both use the trimmed text, so a leading or
            // trailing space does not make a correct ID number fail.
            if (!entry.getCredentialNum().equals(cetZjh.getText().toString().trim())) {
                showMessage("证件号码错误，请重新输入");
                return;
            }
            if (TextUtils.isEmpty(edPasswd.getText().toString().trim()))  {
                showMessage("请输入密码");
                return;
            }
            changeMobile();
        });
    }

    private void changeMobile() {
        EasyHttp.post(this)
                .api(new ChangeMobileApi()
                    .setCredentialNum(cetZjh.getText().toString())
                    .setPassword(edPasswd.getText().toString()))
                .request(new HttpCallback<HttpData<ChangeMobile>>(this) {
                    @Override
                    public void onSucceed(HttpData<ChangeMobile> data) {
                        super.onSucceed(data);
                        // The next screen reads only the "code" extra; the current number is also
                        // passed as "phone".
                        Intent activity = new Intent(ModifyPhoneActivity.this, ModifyPhoneTowActivity.class);
                        activity.putExtra("phone", entry.getMobile());
                        activity.putExtra("code", data.getData().safeCode);
                        startActivity(activity);
                    }
                });
    }
    /**
     * Shape of the reply's data. Its safeCode is forwarded to the second step as the "code" extra.
     */
    public class ChangeMobile {
        public String safeCode;
    }
}
