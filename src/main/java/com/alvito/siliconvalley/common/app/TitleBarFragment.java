package com.alvito.siliconvalley.common.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

/**
 * Fragment with a TitleBar in its layout, whose clicks it receives (onLeftClick / onTitleClick /
 * onRightClick). A fragment that returns true from isStatusBarEnabled() draws under the status bar
 * (immersive) while it is shown, its title bar padded below it.
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> implements OnTitleBarListener {

    private TitleBar mTitleBar;
    private ImmersionBar mImmersionBar;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getTitleBar() == null) {
            return;
        }
        getTitleBar().setOnTitleBarListener(this);
        if (isStatusBarEnabled()) {
            ImmersionBar.setTitleBar(this, getTitleBar());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isStatusBarEnabled()) {
            getStatusBarConfig().init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleBar = null;
    }

    /** Whether this fragment draws under the status bar. */
    public boolean isStatusBarEnabled() {
        return false;
    }

    /** Whether the status bar uses dark text; the activity's choice by default. */
    protected boolean isStatusBarDarkFont() {
        return getAttachActivity() == null || getAttachActivity().isStatusBarDarkFont();
    }

    /** The status bar settings of this fragment (apply them with init()). */
    @NonNull
    protected ImmersionBar getStatusBarConfig() {
        if (mImmersionBar == null) {
            mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(isStatusBarDarkFont());
        }
        return mImmersionBar;
    }

    /** The first TitleBar in this fragment's layout, or null. */
    @Nullable
    public TitleBar getTitleBar() {
        if (mTitleBar == null && getRootView() instanceof ViewGroup) {
            mTitleBar = findTitleBar((ViewGroup) getRootView());
        }
        return mTitleBar;
    }

    /** Shows the title in the title bar. */
    public void setTitle(CharSequence title) {
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    private static TitleBar findTitleBar(ViewGroup group) {
        if (group instanceof TitleBar) {
            return (TitleBar) group;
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
}
