package com.alvito.siliconvalley.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvito.siliconvalley.common.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 * Base of the app's fragments: inflates getLayoutId() and runs initView(), then initData() the
 * first time the fragment resumes (in a pager: when its page is first shown). Requests it starts
 * use the activity's loading dialog and toast their failure.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements ToastAction, OnHttpListener<Object>, View.OnClickListener {

    /** Page of a paged list the fragment loads (from 1), and its page size. */
    protected int pageNum = 1;
    protected int pageSize = 10;

    private A mActivity;
    private View mRootView;
    /** Whether initData() has run. */
    private boolean mLoaded;

    /** Layout of this fragment. */
    @LayoutRes
    protected abstract int getLayoutId();

    /** Finds the views; runs once the layout is inflated. */
    protected abstract void initView();

    /** Loads the data; runs on the first resume. */
    protected abstract void initData();

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLoaded = false;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    /** The activity this fragment is attached to. */
    public A getAttachActivity() {
        return mActivity;
    }

    /** The inflated layout (also before onCreateView has returned it). */
    public View getRootView() {
        return mRootView;
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return mRootView.findViewById(id);
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /** Shows a short message (a toast). */
    public void showMessage(String message) {
        toast(message);
    }

    /** Sends clicks on these views to {@link #onClick(View)}. */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /** Clicks registered with setOnClickListener arrive here; fragments override it. */
    @Override
    public void onClick(View view) {
    }

    // ---- OnHttpListener: the requests' default callbacks ----

    @Override
    public void onStart(Call call) {
        if (mActivity != null) {
            mActivity.showDialog();
        }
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
        if (mActivity != null) {
            mActivity.hideDialog();
        }
    }
}
