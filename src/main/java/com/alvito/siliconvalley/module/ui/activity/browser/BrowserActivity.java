/*
 * Shows a web page in the app. start checks the address and passes it as the "url" extra. initView
 * ties the browser view to this activity's lifecycle. initData installs clients that show and hide
 * the progress bar and copy the page title into the title bar, then loads the address. The back
 * key steps through the page history before it leaves the screen.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.BrowserView;

/**
 *    desc   : 浏览器: opens a web address; the title bar shows the page's title.
 */
public final class BrowserActivity extends AppActivity {

    public static void start(Context context, String url) {
        // A null or empty address does nothing: no screen opens.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra("url", url);
        // A Context that is not an Activity, such as the application or a service, cannot start an
        // activity without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ProgressBar mProgressBar;
    private BrowserView mBrowserView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initView() {
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mBrowserView = findViewById(R.id.wv_browser_view);
        // Lets the view follow this activity's pause, resume and destroy events.
        mBrowserView.setLifecycleOwner(this);
    }

    @Override
    protected void initData() {
        mBrowserView.setBrowserViewClient(new BrowserView.BrowserViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown again on each new page start, including pages reached by links.
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mBrowserView.setBrowserChromeClient(new BrowserView.BrowserChromeClient(mBrowserView) {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A null title leaves the current title bar text in place.
                if (title != null) {
                    setTitle(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, and the bar is set to the same value.
                mProgressBar.setProgress(newProgress);
            }
        });
        // Reads the extra that start put under "url".
        mBrowserView.loadUrl(getString("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history
        if (keyCode == KeyEvent.KEYCODE_BACK && mBrowserView.canGoBack()) {
            mBrowserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
