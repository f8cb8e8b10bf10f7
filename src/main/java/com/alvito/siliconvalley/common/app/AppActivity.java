package com.alvito.siliconvalley.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alvito.base.BaseDialog;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.ToastAction;
import com.alvito.siliconvalley.common.datasource.LoginSource;
import com.alvito.siliconvalley.common.tencent.GenerateUserSig;
import com.alvito.siliconvalley.module.entry.LoginEntry;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import java.io.Serializable;

import okhttp3.Call;
import timber.log.Timber;

/**
 * Base of the app's screens: inflates getLayoutId(), then runs initView() and initData().
 * It reads the Intent extras by key, dispatches clicks to onClick, answers the TitleBar found in
 * the content view (left = finish) and is the OnHttpListener of the requests it starts: a loading
 * dialog while they run and a toast when they fail.
 */
public abstract class AppActivity extends AppCompatActivity
        implements ToastAction, OnTitleBarListener, OnHttpListener<Object>, View.OnClickListener {

    /** Page of a paged list the screen loads (from 1), and its page size. */
    protected int page = 1;
    protected int size = 10;

    /** How long a showMessage message stays (a short toast). */
    private static final long MESSAGE_DURATION = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /** Title bar found in the content view, if any. */
    private TitleBar mTitleBar;
    /** Loading dialog and the number of requests that asked for it. */
    private BaseDialog.Builder<?> mLoadingDialog;
    private int mDialogCount;

    /** Layout of this screen. */
    @LayoutRes
    protected abstract int getLayoutId();

    /** Finds the views; runs right after the layout is set. */
    protected abstract void initView();

    /** Loads the data; runs after initView(). */
    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout();
        initView();
        initData();
    }

    protected void initLayout() {
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        if (getTitleBar() != null) {
            getTitleBar().setOnTitleBarListener(this);
        }
        if (isStatusBarEnabled()) {
            ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont()).init();
            if (getTitleBar() != null) {
                ImmersionBar.setTitleBar(this, getTitleBar());
            }
        }
    }

    /** Whether the status bar is drawn over the screen (immersive). */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    /** Whether the status bar uses dark text; the screens have light title bars. */
    protected boolean isStatusBarDarkFont() {
        return true;
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /** The root view of the content set by setContentView. */
    private ViewGroup getContentView() {
        return findViewById(android.R.id.content);
    }

    // ---- Intent extras by key ----

    public String getString(String name) {
        return getIntent().getStringExtra(name);
    }

    public int getInt(String name) {
        return getInt(name, 0);
    }

    public int getInt(String name, int defaultValue) {
        return getIntent().getIntExtra(name, defaultValue);
    }

    public boolean getBoolean(String name) {
        return getIntent().getBooleanExtra(name, false);
    }

    @SuppressWarnings("unchecked")
    public <S extends Serializable> S getSerializable(String name) {
        return (S) getIntent().getSerializableExtra(name);
    }

    // ---- starting screens ----

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    // ---- clicks ----

    /** Sends clicks on the views with these ids to {@link #onClick(View)}. */
    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Sends clicks on these views to {@link #onClick(View)}. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /** Clicks registered with setOnClickListener arrive here; screens override it. */
    @Override
    public void onClick(View view) {
    }

    // ---- main thread ----

    public boolean post(Runnable runnable) {
        return mHandler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mHandler.postDelayed(runnable, delayMillis);
    }

    // ---- keyboard ----

    /** Hides the soft keyboard that the view's window shows. */
    public void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---- title bar ----

    /** The first TitleBar in the content view, or null. */
    @Nullable
    public TitleBar getTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = findTitleBar(getContentView());
        }
        return mTitleBar;
    }

    private static TitleBar findTitleBar(ViewGroup group) {
        if (group == null) {
            return null;
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof TitleBar) {
                return (TitleBar) view;
            }
            if (view instanceof ViewGroup) {
                TitleBar titleBar = findTitleBar((ViewGroup) view);
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    public void setRightTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setRightTitle(title);
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setRightIcon(drawable);
        }
    }

    /** Title bar left button: closes the screen. */
    @Override
    public void onLeftClick(View view) {
        finish();
    }

    // ---- messages ----

    /** Shows a short message (a toast). */
    public void showMessage(String message) {
        toast(message);
    }

    /** Shows a short message and moves the focus to the view it is about. */
    public void showMessage(String message, View view) {
        toast(message);
        if (view != null) {
            view.requestFocus();
        }
    }

    /** Shows a short message; the callback runs once it has gone (after a toast's time). */
    public void showMessage(String message, DiaLogCallBack callBack) {
        toast(message);
        postDelayed(() -> {
            if (callBack != null) {
                callBack.Dismiss();
            }
        }, MESSAGE_DURATION);
    }

    /** Runs when a message shown by showMessage has gone. */
    public interface DiaLogCallBack {
        void Dismiss();
    }

    // ---- call recordings ----

    /**
     * Receives the URL of an uploaded call recording, with the call's start time (ms) and the
     * recording's local path.
     */
    public interface OnConversationSoundRecordingListener {
        void onSoundRecordingUrl(String url, long time, String scardPath);
    }

    /**
     * Sets (or with null clears) who files this screen's call recordings. Nothing here calls it
     * back: the screen that uploads a recording calls its own listener.
     */
    public void setListener(OnConversationSoundRecordingListener listener) {
    }

    // ---- loading dialog ----

    /** Shows the loading dialog (counted: each showDialog needs one hideDialog). */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mDialogCount++;
        if (mLoadingDialog == null) {
            mLoadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.app_loading_dialog)
                    .setCancelable(false)
                    .setBackgroundDimEnabled(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /** Hides the loading dialog once every showDialog has been matched. */
    public void hideDialog() {
        if (mDialogCount > 0) {
            mDialogCount--;
        }
        if (mDialogCount == 0 && mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    // ---- OnHttpListener: the requests' default callbacks ----

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
        // Nothing to do for an HttpData: each request's callback reads its own result
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    // ---- IM ----

    /**
     * Logs the saved user in to the IM service, signed with {@link GenerateUserSig}.
     */
    public void loginIM() {
        LoginEntry loginEntry = LoginSource.getLoginInfo();
        if (loginEntry == null || TextUtils.isEmpty(loginEntry.getUserId())) {
            return;
        }
        String userId = loginEntry.getUserId();
        TUILogin.login(getApplicationContext(), GenerateUserSig.SDKAPPID, userId, GenerateUserSig.genTestUserSig(userId), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Timber.d("IM login: %s", userId);
            }

            @Override
            public void onError(int code, String desc) {
                Timber.e("IM login failed: %d %s", code, desc);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
