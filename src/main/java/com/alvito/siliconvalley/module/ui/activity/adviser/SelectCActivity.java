/*
 * Adds an existing customer by phone or email, chosen by the int extra userType: 1 means phone,
 * and any other value means email. initView sets the label, onClick checks the single input and
 * stores it as phone or email, and AddUser posts it with the fundManagerCode extra. On success the
 * add-customer screens are closed.
 */
package com.alvito.siliconvalley.module.ui.activity.adviser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.module.api.UserConsolerRelationAddUser;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;

public class SelectCActivity extends AppActivity {
    private AppCompatButton tvConfirm;
    private TextView tvTips;
    private EditText etBody;
    String phone;
    String email;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_c;
    }

    @Override
    protected void initView() {
        tvConfirm = findViewById(R.id.tvConfirm);
        tvTips = findViewById(R.id.tvTips);
        etBody = findViewById(R.id.etBody);
        setTitle("添加客户");
        // sign only picks the label text here. onClick and AddUser read userType from the extras
        // again rather than keeping this value.
        int sign = getInt("userType");
        tvTips.setText(sign == 1 ? "客户手机号" : "客户邮箱");
    }

    @Override
    protected void initData() {
        setOnClickListener(R.id.tvConfirm);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // Input that is blank after trimming shows a message for the current type, either phone or
        // email, and returns before any request.
        if (TextUtils.isEmpty(etBody.getText().toString().trim())) {
            if (getInt("userType") == 1) {
                showMessage("手机号不能为空");
            } else {
                showMessage("邮箱不能为空");
            }
            return;
        }
        // Each click fills only one of phone or email. The other keeps its null default and is
        // passed to the API as null.
        if (getInt("userType") == 1) {
            phone = etBody.getText().toString().trim();
        } else {
            email = etBody.getText().toString().trim();
        }
        AddUser();
    }

    /**
     * The user type and fund manager code both come straight from the intent extras. On success it
     * shows the server message, finishes AddCustomerClassifyActivity and AddCustomerActivity
     * through ActivityUtil, and then finishes this screen.
     */
    public void AddUser() {
        EasyHttp.post(this)
                .api(new UserConsolerRelationAddUser()
                        .setUserType(getInt("userType"))
                        .setFundManagerCode(getString("fundManagerCode"))
                        .setMail(email)
                        .setMobile(phone))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        showMessage(data.getMessage());
                        ActivityUtil.getInstance().finishActivity(AddCustomerClassifyActivity.class);
                        ActivityUtil.getInstance().finishActivity(AddCustomerActivity.class);
                        finish();
                    }
                });
    }

}
