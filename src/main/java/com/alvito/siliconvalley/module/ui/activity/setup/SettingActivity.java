/*
 * Settings screen that binds its rows and logout button in initView, then in initData shows the
 * phone-change row and its divider only for user type 1. Every tap goes through one onClick. The
 * agreement and privacy rows fetch text over HTTP and open it in the in-app browser, and the
 * password, phone and cancellation rows open their own screens. Logout clears local login data,
 * asks the chat SDK to log out through LogoutCallback, opens the login screen and finishes the
 * rest.
 */
package com.alvito.siliconvalley.module.ui.activity.setup;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.module.api.user.AgreeApi;
import com.alvito.siliconvalley.module.api.user.PrivacyApi;
import com.alvito.siliconvalley.module.entry.ContentEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ModifyPassActivity;
import com.alvito.siliconvalley.module.ui.activity.user.ModifyPhoneActivity;
import com.alvito.siliconvalley.module.ui.demo.activity.CancellationAct;
import com.tencent.qcloud.tuicore.TUILogin;

public final class SettingActivity extends AppActivity {

    private TitleBar title;
    private TextView tvUpdatePass;
    private TextView tvUpdatePhone;
    private TextView tvZxAccount;
    private AppCompatButton btnLoginCommit;
    private TextView tv_ysxy;
    private TextView tv_yhxy;
    //线
    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        tvUpdatePass = (TextView) findViewById(R.id.tv_update_pass);
        tvUpdatePhone = (TextView) findViewById(R.id.tv_update_phone);
        tvZxAccount = (TextView) findViewById(R.id.tv_zx_account);
        btnLoginCommit = (AppCompatButton) findViewById(R.id.btn_login_commit);
        tv_ysxy = findViewById(R.id.tv_ysxy);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        // All six views route to onClick below; the divider found next is not clickable and is
        // only toggled in initData.
        setOnClickListener(tvUpdatePass, tvUpdatePhone, btnLoginCommit, tvZxAccount,tv_yhxy,tv_ysxy);
        view = findViewById(R.id.view);
    }

    @Override
    protected void initData() {

        // Any type other than 1 hides the phone row and its divider together, so type 0 or 2 hides
        // both and type 1 shows both.
        if (LoginSource.getLoginInfo().getUserType() != 1) {
            //隐藏账户选项
            tvUpdatePhone.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            //展示
            tvUpdatePhone.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void getAgree() {
        // The request is tied to this activity; on success the returned content is shown in
        // BrowserCodeActivity under the user agreement title.
        EasyHttp.get(this)
                .api(new AgreeApi())
                .request(new HttpCallback<HttpData<ContentEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<ContentEntry> result) {
                        ContentEntry data = result.getData();
                        BrowserCodeActivity.start(getContext(), "用户协议", data.getContent());

                    }
                });
    }

    private void getPrivacy() {
        // Same flow as getAgree, but it loads the privacy policy content and uses that title.
        EasyHttp.get(this)
                .api(new PrivacyApi())
                .request(new HttpCallback<HttpData<ContentEntry>>(this) {

                    @Override
                    public void onSucceed(HttpData<ContentEntry> result) {
                        ContentEntry data = result.getData();
                        BrowserCodeActivity.start(getContext(), "隐私政策", data.getContent());

                    }
                });
    }


    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_yhxy) {
            getAgree();
        }else if (view == tv_ysxy) {
            getPrivacy();
        } else if (view == tvUpdatePass) {
            startActivity(ModifyPassActivity.class);
        } else if (view == tvUpdatePhone) {
            startActivity(ModifyPhoneActivity.class);
        } else if (view == btnLoginCommit) {
            // 退出登录
            LoginSource.removeAll();
            // The login screen is started right after logout is requested, without waiting for
            // LogoutCallback's result.
            TUILogin.logout(new LogoutCallback(SettingActivity.this));
            // LoginActivity is started before the others are finished, so it survives as the one
            // class excluded from finishAllActivities.
            startActivity(LoginActivity.class);
            // 销毁除登录页之外的所有界面
            ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
        } else if (view == tvZxAccount) {
            startActivity(CancellationAct.class);
        }
    }
}
