/*
 * Account cancellation screen: a tap on the commit button opens a confirm dialog, confirming posts
 * CancellationApi through EasyHttp, and only a successful response leads to logout. Logout clears
 * the stored login through LoginSource, asks TUILogin to log out (dropping the UserModelManager
 * user only when that succeeds), then opens LoginActivity and finishes every other tracked
 * activity.
 */
package com.alvito.siliconvalley.module.ui.demo.activity;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.module.api.user.CancellationApi;
import com.alvito.siliconvalley.module.ui.activity.user.LoginActivity;
import com.alvito.siliconvalley.module.ui.demo.dialog.MessageDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.basic.UserModelManager;
import com.tencent.qcloud.tuicore.TUILogin;

/**
 * 注销账号 (from Settings). After the user confirms, the backend cancels the logged-in account;
 * then it is signed out on this phone the way Settings logs out: the login is removed, the chat
 * service is logged out and only the login screen stays.
 */
public final class CancellationAct extends AppActivity {

    private AppCompatButton btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancellation;
    }

    @Override
    protected void initView() {
        btnCommit = findViewById(R.id.btn_cancellation_commit);
        setOnClickListener(btnCommit);
    }

    @Override
    protected void initData() {
    }

    /**
     * SingleClick wraps this handler; only btnCommit is registered in initView, and nothing is
     * sent until the dialog's confirm button is pressed, because the listener's default onCancel
     * does nothing.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == btnCommit) {
            new MessageDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定注销当前账号吗？注销后将退出登录。")
                    .setConfirm("确定")
                    .setCancel("取消")
                    .setListener(dialog -> cancellation())
                    .show();
        }
    }

    /**
     * The callback is built with this activity; onSucceed calls super first, so the callback's own
     * handling of the response runs before logout, and logout runs from nowhere else.
     */
    private void cancellation() {
        EasyHttp.post(this)
                .api(new CancellationApi())
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        super.onSucceed(data);
                        logout();
                    }
                });
    }

    /**
     * Local login data is removed before the chat logout is requested, and the screen switch does
     * not wait for the TUILogin callback, so LoginActivity opens whether that logout succeeds or
     * fails.
     */
    private void logout() {
        LoginSource.removeAll();
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                UserModelManager.getInstance().remove();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // The login screen is started first: finishAllActivities spares only LoginActivity
        startActivity(LoginActivity.class);
        ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
    }
}
