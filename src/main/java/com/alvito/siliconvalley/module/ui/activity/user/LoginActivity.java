/*
 * Runs the login screen: the user picks an account kind on a three-tab strip, agrees to the terms,
 * enters an identifier and password, and posts them through EasyHttp. On success it stores the
 * token and login data, then either forces a password change or opens the home screen that matches
 * the user's role. It also uploads the push registration id and signs in to Tencent IM. The shared
 * loginType field links the tab listener to the login request, and isCheckBoxSelected gates every
 * submit. Third-party login through UmengClient and keyboard-driven animations of the logo and
 * form complete the screen.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.alvito.demo.wxapi.WXEntryActivity;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.aop.DebugLog;
import com.alvito.siliconvalley.common.aop.SingleClick;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.http.glide.GlideApp;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.KeyboardWatcher;
import com.alvito.siliconvalley.common.tencent.GenerateUserSig;
import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.api.user.AgreeApi;
import com.alvito.siliconvalley.module.api.user.LoginApi;
import com.alvito.siliconvalley.module.api.user.PrivacyApi;
import com.alvito.siliconvalley.module.api.user.ProFileApi;
import com.alvito.siliconvalley.module.entry.ContentEntry;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.alvito.siliconvalley.module.ui.activity.browser.BrowserCodeActivity;
import com.alvito.siliconvalley.module.ui.activity.home.HomeActivity;
import com.alvito.siliconvalley.module.ui.activity.investmentadviser.InvestmentAdviserActivity;
import com.alvito.siliconvalley.module.ui.fragment.home.HomeFragment;
import com.alvito.siliconvalley.module.ui.fragment.investmentadviser.MyCustomerFragment;
import com.alvito.siliconvalley.module.ui.imageEngine.ActivityUtil;
import com.alvito.umeng.Platform;
import com.alvito.umeng.UmengClient;
import com.alvito.umeng.UmengLogin;
import com.alvito.widget.view.ClearEditText;
import com.alvito.widget.view.PasswordEditText;
import com.alvito.widget.view.ScaleImageView;
import com.alvito.widget.view.SubmitButton;
import com.tencent.liteav.basic.AvatarConstant;
import com.tencent.liteav.basic.UserModel;
import com.tencent.liteav.basic.UserModelManager;

import java.util.Random;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends AppActivity
        implements  UmengLogin.OnLoginListener,
        KeyboardWatcher.SoftKeyboardStateListener,  TextView.OnEditorActionListener {

    /**
     * Opens this screen with the identifier and password prefilled; initData reads them back under
     * the same "phone" and "password" keys.
     */
    @DebugLog
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("password", password);
        // A context that is not an Activity has no task to join, so the new-task flag is needed
        // there or startActivity will refuse.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ImageView mLogoView;
    private ViewGroup mBodyLayout;
    private EditText mPhoneView;
    private PasswordEditText mPasswordView;
    private View mForgetView;
    private TextView mCommitView;
    private View mOtherView;
    private View mQQView;
    private View mWeChatView;
    private LinearLayout llLoginOther;
    private TabLayout tabLayout;
    private TitleBar title;
    private TextView tvTip;
    private ScaleImageView ivLoginWechat;
    private ScaleImageView ivLoginQq;
    private AppCompatTextView tvLoginForget;
    private SubmitButton btnLoginCommit;
    private PasswordEditText etLoginPassword;
    private ClearEditText etLoginPhone;
    private LinearLayout llLoginBody;
    private AppCompatImageView ivLoginLogo;
    private ImageView checkboxSelector;

    /**
     * Target scale for the logo while the soft keyboard is open; the close animation scales back
     * from this same value to 1.
     */
    private final float mLogoScale = 0.8f;
    /**
     * Duration in milliseconds shared by the open and close keyboard animations.
     */
    private final int mAnimTime = 300;
    /**
     * Agreement checkbox state; onClick flips it and swaps the drawable, and submit is refused
     * while it is false.
     */
    private Boolean isCheckBoxSelected = false;


    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    protected void initView() {
        tvTip = findViewById(R.id.tvTip);
        mLogoView = findViewById(R.id.iv_login_logo);
        mBodyLayout = findViewById(R.id.ll_login_body);
        mPhoneView = findViewById(R.id.et_login_phone);
        mPasswordView = findViewById(R.id.et_login_password);
        mForgetView = findViewById(R.id.tv_login_forget);
        mCommitView = findViewById(R.id.btn_login_commit);
        mOtherView = findViewById(R.id.ll_login_other);
        mQQView = findViewById(R.id.iv_login_qq);
        mWeChatView = findViewById(R.id.iv_login_wechat);
        tabLayout = findViewById(R.id.tab_layout);
        title = findViewById(R.id.title);
        checkboxSelector = findViewById(R.id.checkboxSelector);
        // The right-hand title text opens registration through onRightClick.
        setRightTitle("注册");

        // The login button, the forgot link, both third-party icons and the checkbox all go to the
        // single onClick dispatcher.
        setOnClickListener(mForgetView, mCommitView, mQQView, mWeChatView,checkboxSelector);
        // 设置输入法完成按钮的监听
        mPasswordView.setOnEditorActionListener(this);


        // Tabs are added before the listener is attached, so selecting the first tab by default
        // does not call onTabSelected; loginType starts at 1 to match it.
        tabLayout.addTab(tabLayout.newTab().setText("个人"));
        tabLayout.addTab(tabLayout.newTab().setText("企业"));
        tabLayout.addTab(tabLayout.newTab().setText("基金产品"));
        //监听标签切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab sets the type number sent to LoginApi and the identifier hint. An
                // empty-field toast in onClick shows this hint, so its wording follows the
                // selected tab, e.g. tab 1 gives type 2 and the licence/email hint.
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        loginType = 1;
                        mPhoneView.setHint("请输入手机号/证件号码");
                        break;
                    case 1:
                        loginType = 2;
                        mPhoneView.setHint("请输入营业执照编号/邮箱");
                        break;
                    case 2:
                        loginType = 3;
                        mPhoneView.setHint("请输入基金编号/邮箱");
                        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //添加分割线
        LinearLayout linearLayout = (LinearLayout)tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this,R.drawable.layout_divider_vertical));
        linearLayout.setDividerPadding(50);

        spannableString = new SpannableStringBuilder("勾选即代表同意示例公司的「用户协议」和「隐私政策」");
        textAgreementClick = new TextAgreementClick();
        textPrivacyClick = new TextPrivacyClick();
        // 「用户协议」与「隐私政策」两段文字可点击
        spannableString.setSpan(textAgreementClick,12,18,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textPrivacyClick,19, spannableString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would draw but never receive taps; the
        // transparent highlight hides the pressed-state background.
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvTip.setHighlightColor(getResources().getColor(R.color.transparent));
        tvTip.setText(spannableString);
    }
    private SpannableStringBuilder spannableString;
    private TextAgreementClick textAgreementClick;
    private TextPrivacyClick textPrivacyClick;

    /**
     * Static, so it holds no reference to the activity; it reaches the activity through the
     * clicked view's context instead.
     */
    private static class TextAgreementClick extends  ClickableSpan{
        @Override
        public void onClick(@NonNull View view) {
            getAgree(view.getContext());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the default link styling, then overrides the colour and removes the underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#005395"));
            ds.setUnderlineText(false);
        }
    }

    private static class TextPrivacyClick extends  ClickableSpan{
        @Override
        public void onClick(@NonNull View view) {
            getPrivacy(view.getContext());
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#005395"));
            ds.setUnderlineText(false);
        }
    }
    /**
     * 获取用户协议
     *
     * @param context
     */
    private static void getAgree(Context context) {
        // The clicked view is tvTip in this activity's layout, so its context is cast back to
        // LoginActivity to bind the request to its lifecycle.
        LoginActivity activity = (LoginActivity)context;
        EasyHttp.get(activity).api(new AgreeApi()).request(new HttpCallback<HttpData<ContentEntry>>(activity) {
            @Override
            public void onSucceed(HttpData<ContentEntry> result) {
                ContentEntry data = result.getData();
                // Shows the fetched agreement content in BrowserCodeActivity under a fixed title;
                // nothing opens until the request succeeds.
                BrowserCodeActivity.start(context, "用户协议",data.getContent());
            }
        });
    }

    /**
     * 获取隐私政策
     *
     * @param context
     */
    private static void getPrivacy(Context context) {
        LoginActivity activity = (LoginActivity)context;
        EasyHttp.get(activity).api(new PrivacyApi()).request(new HttpCallback<HttpData<ContentEntry>>(activity) {
            @Override
            public void onSucceed(HttpData<ContentEntry> result) {
                ContentEntry data = result.getData();
                // Same flow as getAgree, with PrivacyApi and the privacy title.
                BrowserCodeActivity.start(context, "隐私政策",data.getContent());
            }
        });
    }

    @Override
    protected void initData() {
        // The keyboard watcher is attached after a 500 ms delay, so the animation callbacks only
        // start once that delay has passed.
        postDelayed(() -> {
            KeyboardWatcher.with(this)
                    .setListener(this);
        }, 500);
        // Each third-party icon is hidden when its app is not installed, and the whole row is
        // hidden when both are, so a lone empty container never shows.
        if(!UmengClient.isAppInstalled(this, Platform.QQ)){
            mQQView.setVisibility(View.GONE);
        }
        if(!UmengClient.isAppInstalled(this, Platform.WECHAT)){
            mWeChatView.setVisibility(View.GONE);
        }
        if (mQQView.getVisibility() == View.GONE && mWeChatView.getVisibility() == View.GONE) {
            // 如果 QQ 和微信都没有安装，那么第三方登录就不显示了
            mOtherView.setVisibility(View.GONE);
        }

        // Prefills from the extras written by start; if none were passed the fields get whatever
        // getString returns for a missing key.
        mPhoneView.setText(getString("phone"));
        mPasswordView.setText(getString("password"));
    }
    /**
     * {@link TitleBar.OnRightListener}
     */
    @Override
    public void onRightClick(View view) {
        startActivity(RegisterClassifyActivity.class);
    }

    /**
     * One dispatcher for every clickable view registered in initView, compared by identity.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == mForgetView) {
            startActivity(SelectTypeActivity.class);
        } else if(view == checkboxSelector){
            // Picks the drawable from the state before the flip, so an unchecked box shows the
            // checked icon and the flag then becomes true.
            if(isCheckBoxSelected){
                checkboxSelector.setImageResource(R.drawable.checkbox_selector_gray);
            }else {
                checkboxSelector.setImageResource(R.drawable.checkbox_checked_ic);
            }
            isCheckBoxSelected = !isCheckBoxSelected;
        } else if (view == mCommitView) {
            // Checks run in this order: agreement, identifier, password. The first failure toasts
            // and returns, so no request is sent.
            if (!isCheckBoxSelected){
                toast("请勾选用户协议和隐私政策");
                return;
            }
            if (TextUtils.isEmpty(mPhoneView.getText())) {
                toast(mPhoneView.getHint());
                return;
            }
            if (TextUtils.isEmpty(mPasswordView.getText())) {
                toast(mPasswordView.getHint());
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());

            // Username, password and the tab-derived loginType (1, 2 or 3) form one login request;
            // the progress dialog is shown from onStart to onEnd.
            EasyHttp.post(this)
                    .api(new LoginApi().setUsername(mPhoneView.getText().toString()).setPassword(mPasswordView.getText().toString()).setType(loginType))
                    .request(new HttpCallback<HttpData<LoginEntry>>(LoginActivity.this) {
                        @Override
                        public void onStart(Call call) {
                            showDialog();
                        }

                        @Override
                        public void onEnd(Call call) {
                            hideDialog();
                        }

                        @Override
                        public void onSucceed(HttpData<LoginEntry> response) {
                            // Persists the access token and the chosen login type and data before
                            // any branch, so the forced password change screen can rely on them
                            // too.
                            SPUtils.getInstance().put("token", response.getData().getAccessToken());
                            HawkUtil.getInstance().saveData("login_type",loginType);
                            HawkUtil.getInstance().saveData("login_info",response.getData());
                            LoginEntry loginEntry = response.getData();
                            // A value of 1 means the password must be changed first: the entry
                            // goes to ModifyPassActivity as JSON, and this screen stays open with
                            // no home navigation.
                            if(loginEntry.isInitalPassword == 1){
                                //首次登录密码强制修改
                                ModifyPassActivity.start(LoginActivity.this,new Gson().toJson(loginEntry));
                            }else {
                                // When the response carries no token, the entry takes the one
                                // LoginSource already holds.
                                if(TextUtils.isEmpty(loginEntry.getAccessToken())){
                                    loginEntry.setAccessToken(LoginSource.getToken());
                                }
                                // Finishing is delayed 1.5 s while the screens below are opened;
                                // the finish-all call spares this activity so the delayed finish
                                // still removes it.
                                postDelayed(() -> finish(),1500);
                                profile(TextUtils.isEmpty(loginEntry.getHeadImg())? "" : loginEntry.getHeadImg());
                                //关闭除登录页以外的所有 Activity
                                ActivityUtil.getInstance().finishAllActivityExcept(LoginActivity.class);
                                // Role string "0" opens the ordinary home screen; any other value,
                                // including null, opens the adviser customer list.
                                if("0".equals(loginEntry.getIsConsolerRole())) {
                                    HomeActivity.start(getContext(), HomeFragment.class);
                                } else {
                                    InvestmentAdviserActivity.start(getContext(), MyCustomerFragment.class);
                                }
                                // IM sign-in runs last, with the mobile, id, name and avatar from
                                // the same login entry.
                                tencentIMLogin(loginEntry.getMobile(),loginEntry.getUserId(),loginEntry.getName(),loginEntry.getHeadImg());
                            }
                        }
                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        } else if (view == mQQView||view == mWeChatView) {
            toast("记得改好第三方 AppID 和 AppKey，否则会调不起来哦");
            Platform platform;
            if (view == mQQView) {
                platform = Platform.QQ;
            } else if (view == mWeChatView) {
                platform = Platform.WECHAT;
                toast("也别忘了改微信 " + WXEntryActivity.class.getSimpleName() + " 类所在的包名哦");
            } else {
                // The enclosing condition admits only these two views, so this branch cannot run;
                // it gives the compiler a definite value for platform.
                throw new IllegalStateException("are you ok?");
            }
            // The result arrives through onSucceed, onError or onCancel below, with this activity
            // as the listener.
            UmengClient.login(this, platform, this);
        }
    }
    /**
     * Login type sent with LoginApi and saved as "login_type"; 1, 2 and 3 match the three tabs in
     * order.
     */
    int loginType = 1;

    /**
     * Uploads the avatar URL (an empty string when the login entry has none) along with the JPush
     * registration id; the callback overrides nothing, so only HttpCallback's default handling
     * runs.
     */
    final void profile(String headUrl){
        String registrationID = JPushInterface.getRegistrationID(this);
        EasyHttp.post(this)
                .api(new ProFileApi().setHeadImg(headUrl).setJpushId(registrationID))
                .request(new HttpCallback<HttpData<Object>>(this) {});
    }

    /**
     * 登录腾讯IM
     * @param phone
     * @param userId
     * @param userName
     */
    final void tencentIMLogin(String phone,String userId,String userName,String userAvatar){
        UserModel userModel = new UserModel();
        // The avatar index stays 0 unless a random avatar is needed.
        int index = 0;
        userModel.phone = phone;
        userModel.userId = userId;
        userModel.userName = userName;
        if(TextUtils.isEmpty(userAvatar)){
            //自定义生成的头像
            index = new Random().nextInt(AvatarConstant.USER_AVATAR_ARRAY.length);
            userModel.userAvatar = AvatarConstant.USER_AVATAR_ARRAY[index];
        }else {
            //服务器返回的图片
            userModel.userAvatar = userAvatar;
        }

        // The IM signature is derived from the user id alone, then the completed model is stored
        // in the shared manager before loginIM runs.
        userModel.userSig = GenerateUserSig.genTestUserSig(userId);
        UserModelManager.getInstance().setUserModel(userModel);
        loginIM();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回传结果到第三方登录回调中
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * {@link UmengLogin.OnLoginListener}
     */
    @Override
    public void onSucceed(Platform platform, UmengLogin.LoginData data) {
        // The callback can arrive after the screen has closed; loading into a destroyed activity's
        // views is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (platform) {
            case QQ:
                break;
            case WECHAT:
                break;
            default:
                break;
        }

        // 获取第三方头像
        GlideApp.with(this)
                .load(data.getAvatar())
                .circleCrop()
                .into(mLogoView);

        // The returned profile fields are only shown as toasts; no request is made with them.
        toast("昵称：" + data.getName() + "\n性别：" + data.getSex());
        toast("id：" + data.getId());
        toast("token：" + data.getToken());
    }

    @Override
    public void onError(Platform platform, Throwable t) {
        toast("第三方登录出错：" + t.getMessage());
    }

    @Override
    public void onCancel(Platform platform) {
        toast("取消第三方登录");
    }

    /**
     * {@link KeyboardWatcher.SoftKeyboardStateListener}
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeight) {
        // 执行一个向上移动的属性动画
        ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(mBodyLayout, "translationY",
                0, -mCommitView.getHeight());
        bodyAnimator.setDuration(mAnimTime);
        bodyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bodyAnimator.start();

        // Scaling around the bottom-centre keeps the logo's base aligned while it shrinks to 0.8
        // and rises by the same height as the form.
        mLogoView.setPivotX(mLogoView.getWidth() / 2f);
        mLogoView.setPivotY(mLogoView.getHeight());

        AnimatorSet logoAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mLogoView, "scaleX", 1f, mLogoScale);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mLogoView, "scaleY", 1f, mLogoScale);
        ObjectAnimator animatorZ = ObjectAnimator.ofFloat(mLogoView, "translationY",
                0, -mCommitView.getHeight());
        // The three logo animators start together and share one duration.
        logoAnimatorSet.play(animatorZ).with(animatorX).with(animatorY);
        logoAnimatorSet.setDuration(mAnimTime);
        logoAnimatorSet.start();
    }

    @Override
    public void onSoftKeyboardClosed() {
        // 执行一个向下移动的属性动画
        ObjectAnimator bodyAnimator = ObjectAnimator.ofFloat(mBodyLayout, "translationY",
                mBodyLayout.getTranslationY(), 0);
        bodyAnimator.setDuration(mAnimTime);
        bodyAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bodyAnimator.start();

        // 如果当前没有执行过键盘打开的动画，就不执行关闭动画
        if (mLogoView.getTranslationY() == 0) {
            return;
        }

        mLogoView.setPivotX(mLogoView.getWidth() / 2f);
        mLogoView.setPivotY(mLogoView.getHeight());

        AnimatorSet logoAnimatorSet = new AnimatorSet();
        // Reverses the open animation, scaling from 0.8 back to 1 and moving from the current
        // offset back to 0.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(mLogoView, "scaleX", mLogoScale, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(mLogoView, "scaleY", mLogoScale, 1f);
        ObjectAnimator animatorZ = ObjectAnimator.ofFloat(mLogoView, "translationY",
                mLogoView.getTranslationY(), 0);
        logoAnimatorSet.play(animatorZ).with(animatorX).with(animatorY);
        logoAnimatorSet.setDuration(mAnimTime);
        logoAnimatorSet.start();
    }

    /**
     * {@link TextView.OnEditorActionListener}
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the password keyboard acts like tapping login and goes through the same checks;
        // true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE && mCommitView.isEnabled()) {
            // 模拟点击登录按钮
            onClick(mCommitView);
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the activity's references to the spans and the builder; in the code here these
        // fields are not read again after initView.
        if(textAgreementClick != null){
            textAgreementClick = null;
        }
        if(textPrivacyClick != null){
            textPrivacyClick = null;
        }
        if (spannableString != null){
            spannableString = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Same clearing as in onSaveInstanceState, done before the base class tears down.
        if(textAgreementClick != null){
            textAgreementClick = null;
        }
        if(textPrivacyClick != null){
            textPrivacyClick = null;
        }
        if (spannableString != null){
            spannableString = null;
        }
        super.onDestroy();
    }
}
