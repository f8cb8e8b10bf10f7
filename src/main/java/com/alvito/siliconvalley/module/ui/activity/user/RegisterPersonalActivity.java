/*
 * Collects a person's registration details, checks them, and posts them to the personal
 * registration API. initView binds the views, marks each field title as mandatory, and sends taps
 * on the certificate type row, the send-code view and the submit button to onClick. The
 * certificate picker sets the visible type name and also credentialTypeStr, the id that commit
 * sends. commit checks the fields in order and stops at the first failure with a tips dialog. On
 * success it goes to the login screen and passes both registration activity classes to
 * ActivityManager.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LocalDataSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.utils.CheckUtil;
import com.alvito.siliconvalley.common.utils.TextWatcherUtils;
import com.alvito.siliconvalley.module.api.common.SendCodeApi;
import com.alvito.siliconvalley.module.api.user.RegisterPersonalApi;
import com.alvito.siliconvalley.module.entry.CertEntry;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.CountdownView;

public final class RegisterPersonalActivity extends AppActivity {
    private TitleBar title;
    private TextView tvNameTile;
    private ClearEditText edName;
    private TextView tvCertTypeTitle;
    private TextView tvCertClassify;
    private TextView tvCertNoTitle;
    private ClearEditText edCertNo;
    private TextView tvEmailTitle;
    private TextView tvPhoneTitle;
    private TextView tvCodeTitle;
    private ClearEditText edCode;
    private CountdownView tvSendCode;
    private TextView tvPassTitle;
    private ClearEditText edPass;
    private AppCompatButton btnLoginCommit;
    private ClearEditText edMail;
    private ClearEditText edPhone;


    /**
     * Id of the chosen certificate type, set only by the picker callback; the label in
     * tvCertClassify is what commit validates, but this id is what it sends.
     */
    private String credentialTypeStr;
    /**
     * Rebuilt on every showPickerView call; the confirm and cancel lambdas read this field, so
     * they act on the newest picker.
     */
    private OptionsPickerView pvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.register_personal_activity;
    }

    @Override
    protected void initView() {
        title = findViewById(R.id.title);
        tvNameTile = findViewById(R.id.tv_name_tile);
        edName = findViewById(R.id.ed_name);
        tvCertTypeTitle = findViewById(R.id.tv_cert_type_title);
        tvCertClassify = findViewById(R.id.tv_cert_classify);
        tvCertNoTitle = findViewById(R.id.tv_cert_no_title);
        edCertNo = findViewById(R.id.ed_cert_no);
        tvEmailTitle = findViewById(R.id.tv_email_title);
        tvPhoneTitle = findViewById(R.id.tv_phone_title);
        tvCodeTitle = findViewById(R.id.tv_code_title);
        edCode = findViewById(R.id.ed_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvPassTitle = findViewById(R.id.tv_pass_title);
        edPass = findViewById(R.id.ed_pass);
        btnLoginCommit = findViewById(R.id.btn_login_commit);
        edMail = findViewById(R.id.ed_mail);
        TextWatcherUtils.setMandatoryTitle(tvNameTile,"姓名","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertTypeTitle,"证件类型","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCertNoTitle,"证件号码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvEmailTitle,"邮箱","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPhoneTitle,"联系电话","#002344");
        TextWatcherUtils.setMandatoryTitle(tvCodeTitle,"验证码","#002344");
        TextWatcherUtils.setMandatoryTitle(tvPassTitle,"登录密码","#002344");
        // edPhone is bound on the next line, after the listeners, which is fine because onClick
        // reads it only after initView has returned.
        setOnClickListener(tvCertClassify,tvSendCode,btnLoginCommit);
        edPhone = findViewById(R.id.ed_phone);
    }

    @Override
    protected void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v==tvCertClassify) {
            hideKeyboard(tvCertClassify);
            showPickerView();
        }else if (v==tvSendCode){
            // The phone is trimmed and only checked for emptiness here, with no format check,
            // before sendCode is called.
            String phone = edPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showTipsDialog(edPhone.getHint().toString());
                return;
            }
            sendCode(phone);
        }else if (v==btnLoginCommit){
            commit();
        }
    }

    private void commit() {
        // All fields are trimmed first, so input made only of spaces counts as empty in the checks
        // below.
        String name = edName.getText().toString().trim();//姓名
        String credentialType = tvCertClassify.getText().toString().trim();//证件类型
        String credentialNum = edCertNo.getText().toString().trim();//证件号码
        String mail = edMail.getText().toString().trim();//邮箱
        String phone = edPhone.getText().toString().trim();//联系电话
        String code = edCode.getText().toString().trim();//验证码
        String password = edPass.getText().toString().trim();//登录密码

        if (TextUtils.isEmpty(name)) {
            showTipsDialog(edName.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(credentialType)) {
            showTipsDialog(tvCertClassify.getHint().toString());
            return;
        }
        // This runs before the generic empty check, so for the passport type an empty or short
        // number gets the passport message. For example, "AB123" has length 5 and is rejected
        // here, while exactly 6 characters passes.
        if (credentialType.equals("外国护照")&&credentialNum.length()<6){
            showTipsDialog("请输入大于6位的护照证件号码");
            return;
        }
        if (TextUtils.isEmpty(credentialNum)) {
            showTipsDialog(edCertNo.getHint().toString());
            return;
        }

        if (TextUtils.isEmpty(mail)) {
            showTipsDialog(edMail.getHint().toString());
            return;
        }
        // Runs only after the emptiness check, so CheckUtil.checkEmail never receives an empty
        // string.
        if (!CheckUtil.checkEmail(mail)) {
            showTipsDialog("邮箱格式不合法,请检查");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showTipsDialog(edPhone.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(code)) {
            showTipsDialog(edCode.getHint().toString());
            return;
        }

        // Length bounds are inclusive: "abc12" (5) and a 17-character value fail, while 6 to 16
        // characters pass on to CheckUtil.isNotPassword. All four cases show the same message.
        if (TextUtils.isEmpty(password) || password.length() < 6||password.length() >16 || CheckUtil.isNotPassword(password)) {
            showTipsDialog("请输入6-16位字母或数字");
            return;
        }

        // This runs only when every check above passes; the request reuses the trimmed values and
        // the picker's id rather than the displayed type label.
        EasyHttp.post(this)
                .api(new RegisterPersonalApi()
                        .setName(name)
                        .setCredentialType(credentialTypeStr)
                        .setCredentialNum(credentialNum)
                        .setMail(mail)
                        .setMobile(phone)
                        .setRandomCode(code)
                        .setPassword(password))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast(data.getMessage());
                        startActivity(LoginActivity.class);
                        ActivityManager.getInstance().finishAllActivity(RegisterClassifyActivity.class,RegisterPersonalActivity.class);
                    }
                });
    }
    /**
     * Builds a new options picker over LocalDataSource.getCert() each time; the custom layout's
     * confirm and cancel views are the only controls, because outside taps are disabled below.
     */
    private void showPickerView() {
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            CertEntry data = LocalDataSource.getCert().get(options1);
            tvCertClassify.setText(data.getName());
            credentialTypeStr = data.getId();

        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    //自定义布局中的控件初始化及事件处理
                    final TextView tvConfirm = v.findViewById(R.id.tv_confirm);
                    final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                    tvConfirm.setOnClickListener(view -> {
                        // returnData fires the select callback above, which fills the label and
                        // credentialTypeStr, and only then is the picker dismissed.
                        pvOptions.returnData();
                        pvOptions.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> pvOptions.dismiss());
                })
                .setContentTextSize(24)
                .setTextColorCenter(Color.parseColor("#161616"))
                .setTextColorOut(Color.parseColor("#adadad"))
                .setLineSpacingMultiplier(1.8f)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(LocalDataSource.getCert());
        //弹出选择器
        pvOptions.show();
    }

    /**
     * Shows one blocking message with a confirm action. It can't be cancelled by back or outside
     * taps, so only the listener callbacks close it. commit passes each field's hint or a fixed
     * message here.
     */
    private void showTipsDialog(String hint) {
        new MessageDialog.Builder(this)
                .setTitle("提示")
                .setMessage(hint)
                .setConfirm("确认")
                .setCancel(null)
                .setCancelable(false)
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
    /**
     * The countdown on tvSendCode starts only in onSucceed, so a failed request leaves the
     * send-code view ready to tap again.
     */
    private void sendCode(String phone) {
        EasyHttp.post(this)
                .api(new SendCodeApi().setPhone(phone))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        tvSendCode.start();

                    }
                });
    }

}
