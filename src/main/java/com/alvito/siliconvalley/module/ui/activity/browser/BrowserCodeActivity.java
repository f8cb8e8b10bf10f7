/*
 * Renders HTML text passed in by the caller. start puts the title and content into extras.
 * initData sets the title if there is one, wraps the content in a page head sized for the screen,
 * and loads it into the browser view.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.widget.BrowserView;

/**
 *    desc   : 网页内容: shows HTML text (an agreement, a banner's article) under a title.
 */
public final class BrowserCodeActivity extends AppActivity {

    /**
     * @param title   the title bar's text (empty: none)
     * @param content the HTML to show
     */
    public static void start(Context context, String title, String content) {
        // Unlike BrowserActivity.start, this does not check anything: null content is allowed and
        // becomes "" in initData.
        Intent intent = new Intent(context, BrowserCodeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private BrowserView mBrowserView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_code;
    }

    @Override
    protected void initView() {
        mBrowserView = findViewById(R.id.wv_browser_view);
        mBrowserView.setLifecycleOwner(this);
    }

    @Override
    protected void initData() {
        String title = getString("title");
        // A null or empty title keeps the layout's default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        String content = getString("content");
        // A null base URL makes WebView use about:blank, so relative links and images in the
        // content have nothing to resolve against.
        mBrowserView.loadDataWithBaseURL(null, getHtmlData(content == null ? "" : content), "text/html", "utf-8", null);
    }

    /** Wraps the body so it fits the screen's width. */
    private static String getHtmlData(String bodyHTML) {
        // The viewport fits the page to the device width and turns off zoom. max-width:100% scales
        // wide images down to the screen width while keeping their aspect ratio.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{word-wrap:break-word;font-size:16px;color:#333333;line-height:1.6;padding:8px;margin:0px;}"
                + " img{max-width:100%; width:auto; height:auto;}</style></head>";
        // bodyHTML is inserted as is, without escaping, so it is rendered as markup.
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
}
