/*
 * Shows an HTML fragment, passed in the url extra, inside a BrowserView page whose head title is
 * the act_title extra and whose header holds the escaped title and time extras. A start overload
 * builds a join point and runs a network check. If that check passes, a closure carrying the
 * arguments goes to the DebugLog aspect, and running the closure reaches the matching startWith
 * method, which builds and sends the Intent. Join point descriptions are filled once by the static
 * initializer, and the reflected annotations are cached in static fields on first use. In the
 * activity, initView reads the extras and views before initData installs the clients and loads the
 * page, while onRefresh and the error retry both call reload, which goes through the same kind of
 * network check.
 */
package com.alvito.siliconvalley.module.ui.activity.browser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.action.StatusAction;
import com.alvito.siliconvalley.common.aop.CheckNet;
import com.alvito.siliconvalley.common.aop.CheckNetAspect;
import com.alvito.siliconvalley.common.aop.DebugLog;
import com.alvito.siliconvalley.common.aop.DebugLogAspect;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.manager.ActivityManager;
import com.alvito.siliconvalley.common.widget.BrowserView;
import com.alvito.siliconvalley.common.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *    desc   : 浏览器活动（增加了title和time参数）
 */
public final class BrowserWithTitleAndTimeActivity extends AppActivity
        implements StatusAction, OnRefreshListener {

    /**
     * Opens the page with only the url extra: builds the join point from startUrlJp, gets the
     * CheckNet annotation, then hands everything to checkNetStartWithUrl; any throwable, checked
     * or not, is rethrown unchanged through sneakyThrow.
     */
    @CheckNet
    @DebugLog
    public static void start(Context context, String url) {
        try {
            JoinPoint join = Factory.makeJP(startUrlJp, null, null, context, url);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint point = (ProceedingJoinPoint) join;
            Annotation annotation = startUrlNetAnno;
            // The annotation is looked up by reflection only on the first call; later calls reuse
            // the value cached in the static field.
            if (annotation == null) {
                annotation = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", Context.class, String.class).getAnnotation(CheckNet.class);
                startUrlNetAnno = annotation;
            }
            checkNetStartWithUrl(context, url, join, aspect, point, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Same path as the url-only overload but also carries a title; the join point arguments go in
     * as an array in context, title, url order, and the annotation cache is startTitleNetAnno.
     */
    @CheckNet
    @DebugLog
    public static void start(Context context, String title, String url) {
        try {
            JoinPoint join = Factory.makeJP(startTitleJp, null, null, new Object[]{context, title, url});
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint point = (ProceedingJoinPoint) join;
            Annotation annotation = startTitleNetAnno;
            if (annotation == null) {
                annotation = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class).getAnnotation(CheckNet.class);
                startTitleNetAnno = annotation;
            }
            checkNetStartWithTitle(context, title, url, join, aspect, point, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Full overload carrying activityTitle, title and time besides url; the argument order used
     * here is kept by the join point array, the closure state and startWithAllExtras alike.
     */
    @CheckNet
    @DebugLog
    public static void start(Context context, String activityTitle, String title, String time, String url) {
        try {
            JoinPoint join = Factory.makeJP(startAllJp, null, null, new Object[]{context, activityTitle, title, time, url});
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint point = (ProceedingJoinPoint) join;
            Annotation annotation = startAllNetAnno;
            if (annotation == null) {
                annotation = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", Context.class, String.class, String.class, String.class, String.class).getAnnotation(CheckNet.class);
                startAllNetAnno = annotation;
            }
            checkNetStartWithAllExtras(context, activityTitle, title, time, url, join, aspect, point, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        // Fills the static join point parts so they exist before any start or reload call passes
        // them to Factory.makeJP.
        preClinit();
    }

    /**
     * Last step of the url-only start path, reached through StartUrlClosure; a null or empty url
     * returns without starting anything and without any error.
     */
    static final void startWithUrl(Context context, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserWithTitleAndTimeActivity.class);
        intent.putExtra("url", url);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Last step of the title start path; the title extra may be null, and only an empty or null
     * url stops the start.
     */
    static final void startWithTitle(Context context, String title, String url, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserWithTitleAndTimeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Extras left null here are rendered as empty text in the page header.
     */
    static final void startWithAllExtras(Context context, String activityTitle, String title, String time, String url, JoinPoint joinPoint) {
        // As in the other start paths, a null or empty url ends the call before any Intent is
        // built.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserWithTitleAndTimeActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("act_title", activityTitle);
        intent.putExtra("title", title);
        intent.putExtra("time", time);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Views looked up in initView; they stay null until then, so anything touching them must run
     * after initView.
     */
    private StatusLayout mStatusLayout;
    private ProgressBar mProgressBar;
    private BrowserView mBrowserView;

    /**
     * Static join point descriptions for the three start overloads and reload, set once by
     * preClinit and passed to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart startUrlJp;
    private static JoinPoint.StaticPart startTitleJp;
    private static JoinPoint.StaticPart startAllJp;
    private static JoinPoint.StaticPart reloadJp;

    /**
     * Copies of the title, act_title and time extras taken in initView; getHtmlData reads them, so
     * they must be set before initData builds the page.
     */
    private String title;
    private String actTitle;
    private String time;

    // DebugLog annotations of the start methods
    private static Annotation startUrlAnno;
    private static Annotation startTitleAnno;
    private static Annotation startAllAnno;
    // CheckNet annotations of the start methods and of reload
    private static Annotation startUrlNetAnno;
    private static Annotation startTitleNetAnno;
    private static Annotation startAllNetAnno;
    private static Annotation reloadAnno;

    private SmartRefreshLayout mRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra("title");
        actTitle = getIntent().getStringExtra("act_title");
        time = getIntent().getStringExtra("time");
        mStatusLayout = findViewById(R.id.hl_browser_hint);
        mProgressBar = findViewById(R.id.pb_browser_progress);
        mBrowserView = findViewById(R.id.wv_browser_view);
        // Hidden here; initData then calls showLoading, and onPageFinished later calls
        // showComplete.
        mStatusLayout.hide();
        mBrowserView.setLifecycleOwner(this);
    }

    @Override
    protected void initData() {
        showLoading();
        // The clients are installed before the load so that the start, progress, title and error
        // callbacks of the first load already reach this activity.
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new MyBrowserChromeClient(mBrowserView));
        String data;
        // For this one act_title label the fragment is framed between two images from the app
        // assets; any other value, null included, gets the fragment alone. The url extra holds
        // HTML body text, not an address, and each pair of consecutive backslashes in it is
        // removed, so a\\"b becomes a"b.
        if ("基金公告".equals(actTitle)){
            data = "<img src=\"file:///android_asset/Image/img1.png\"/>" + getString("url").replace("\\\\", "") + "<img src=\"file:///android_asset/Image/img2.png\"/>";
            data = getHtmlData(data);
        }else {
            data = getHtmlData(getString("url").replace("\\\\", ""));
        }
        // The document is loaded as data with no base URL and no history URL, so relative links in
        // it have nothing to resolve against; the asset images use absolute file URLs.
        mBrowserView.loadDataWithBaseURL(null, data,"text/html","utf-8",null);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView history and falls through to the
        // default handling only when there is nothing to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBrowserView.canGoBack()) {
                mBrowserView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reloads the WebView only when the network check passes, with the same shape as the start
     * overloads: the join point from reloadJp with this as both this and target, the CheckNet
     * annotation cached in reloadAnno, then reloadAdvice.
     */
    @CheckNet
    private void reload() {
        try {
            JoinPoint join = Factory.makeJP(reloadJp, this, this);
            CheckNetAspect aspect = CheckNetAspect.aspectOf();
            ProceedingJoinPoint point = (ProceedingJoinPoint) join;
            Annotation annotation = reloadAnno;
            if (annotation == null) {
                annotation = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("reload").getAnnotation(CheckNet.class);
                reloadAnno = annotation;
            }
            reloadAdvice(this, join, aspect, point, (CheckNet) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh requests go through reload and so through its network check.
        reload();
    }

    /**
     * Maps WebView load events onto the progress bar and the status layout.
     */
    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The retry click on the error view goes back through reload; the error display itself
            // is queued through post rather than run inside the callback.
            post(() -> showError(view1 -> reload()));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The bar stays visible for the whole load and is hidden again in onPageFinished.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressBar.setVisibility(View.GONE);
            showComplete();
        }


    }

    /**
     * Reflects the page title, icon and load progress into the activity's title bar and progress
     * bar.
     */
    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The document title built by getHtmlData is the act_title extra, so the bar title
            // comes from it; a null title leaves the current one in place.
            if (title != null) {
                setTitle(title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon != null) {
                setRightIcon(new BitmapDrawable(getResources(), icon));
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, which is passed straight to the bar.
            mProgressBar.setProgress(newProgress);
        }
    }

    /**
     * The title, time and act_title texts are HTML-escaped, but bodyHTML is inserted as is. For
     * example, a title "A&B" becomes "A&amp;B".
     */
    private String getHtmlData(String bodyHTML) {
        // The head sets a device-width viewport with zoom turned off, centres H4 and the
        // title-time block, and caps images at the page width; the header H4 overrides that
        // centring with an inline left alignment.
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>H4,.title-time{text-align: center;} body{word-wrap:break-word;font-size:18px;padding:0px;margin:0px,line-height:10px;} p{padding:8px;margin:0px;font-size:16px;" +
                "color:#333333;line-height:1.6;letter-spacing:1px;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style><title>"+htmlText(actTitle)+"</title></head>";
        // Header block: the title in an H4, then the time right-aligned inside the title-time div,
        // both placed before the body fragment.
        String tailData = "<H4 style='text-align: left'> "+htmlText(title)+"</H4><div class='title-time'><p style='text-align: right;margin-right:10px;'>"+htmlText(time)+"</p></div>";
        // Example: title A, time T and body <p>x</p> give a body of the H4 with A, the div with T,
        // then <p>x</p>.
        String html = "<html>"+head+"<body>"+tailData+bodyHTML+"</body></html>";
        return html;
    }

    /**
     * TextUtils.htmlEncode turns characters with HTML meaning into entities, for example < into
     * &lt;, so extra text shows as text rather than markup.
     */
    private static String htmlText(String text) {
        // A missing extra shows up as empty text.
        return TextUtils.htmlEncode(text == null ? "" : text);
    }

    // Builds the static join point descriptions used by the aspects
    private static void preClinit() {
        // The factory is bound to this class; each makeSJP call describes one method by its
        // modifiers, name, declaring type, parameter types and names, exceptions and return type.
        Factory factory = new Factory("BrowserWithTitleAndTimeActivity.java", BrowserWithTitleAndTimeActivity.class);
        startUrlJp = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity", "android.content.Context:java.lang.String", "context:url", "", "void"), 37);
        startTitleJp = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity", "android.content.Context:java.lang.String:java.lang.String", "context:title:url", "", "void"), 51);
        startAllJp = factory.makeSJP("method-execution", factory.makeMethodSig("9", "start", "com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity", "android.content.Context:java.lang.String:java.lang.String:java.lang.String:java.lang.String", "context:activityTitle:title:time:url", "", "void"), 66);
        reloadJp = factory.makeSJP("method-execution", factory.makeMethodSig("2", "reload", "com.alvito.siliconvalley.module.ui.activity.browser.BrowserWithTitleAndTimeActivity", "", "", "", "void"), 156);
    }

    /**
     * End of the reload path: asks the WebView to load its current content again.
     */
    private static final void doReload(BrowserWithTitleAndTimeActivity browserActivity, JoinPoint joinPoint) {
        browserActivity.mBrowserView.reload();
    }

    // Shows a hint and skips the reload when there is no connected network
    private static final void reloadAdvice(BrowserWithTitleAndTimeActivity browserActivity, JoinPoint point, CheckNetAspect aspect, ProceedingJoinPoint code, CheckNet net) {
        Application app = ActivityManager.getInstance().getApplication();
        ConnectivityManager manager;
        // When no Application is registered or no ConnectivityManager is available, the check is
        // skipped and the reload runs anyway; it is blocked only when the active network is
        // missing or not connected.
        if (app != null && (manager = ContextCompat.getSystemService(app, ConnectivityManager.class)) != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                ToastUtils.show(R.string.common_network_hint);
                return;
            }
        }
        doReload(browserActivity, code);
    }

    /**
     * Wraps the pending url-only start in a StartUrlClosure holding context, url and the join
     * point and gives it to the DebugLog aspect's around method, whose running of the closure
     * reaches startWithUrl; the DebugLog annotation is cached in startUrlAnno after the first
     * lookup.
     */
    private static final void logStartWithUrl(Context context, String url, JoinPoint joinPoint) {
        try {
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = new StartUrlClosure(new Object[]{context, url, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation2 = startUrlAnno;
            if (annotation2 == null) {
                annotation2 = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", new Class[]{Context.class, String.class}).getAnnotation(DebugLog.class);
                startUrlAnno = annotation2;
            }
            aspect.aroundJoinPoint(joinPoint2, (DebugLog) annotation2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Shows a hint and skips the start when there is no connected network
    private static final void checkNetStartWithUrl(Context context, String url, JoinPoint joinPoint, CheckNetAspect aspect, ProceedingJoinPoint code, CheckNet net) {
        Application app = ActivityManager.getInstance().getApplication();
        ConnectivityManager manager;
        // Same gate as reloadAdvice: a missing Application or service lets the start through,
        // while a missing or unconnected network shows the hint and drops the start.
        if (app != null && (manager = ContextCompat.getSystemService(app, ConnectivityManager.class)) != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                ToastUtils.show(R.string.common_network_hint);
                return;
            }
        }
        logStartWithUrl(context, url, code);
    }

    /**
     * Title variant of logStartWithUrl; the state array order of context, title, url and join
     * point must match what StartTitleClosure reads back.
     */
    private static final void logStartWithTitle(Context context, String title, String url, JoinPoint joinPoint) {
        try {
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = new StartTitleClosure(new Object[]{context, title, url, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation2 = startTitleAnno;
            if (annotation2 == null) {
                annotation2 = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", new Class[]{Context.class, String.class, String.class}).getAnnotation(DebugLog.class);
                startTitleAnno = annotation2;
            }
            aspect.aroundJoinPoint(joinPoint2, (DebugLog) annotation2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Network gate for the title start; only a confirmed missing or unconnected network stops it,
     * with the same hint toast.
     */
    private static final void checkNetStartWithTitle(Context context, String title, String url, JoinPoint joinPoint, CheckNetAspect aspect, ProceedingJoinPoint code, CheckNet net) {
        Application app = ActivityManager.getInstance().getApplication();
        ConnectivityManager manager;
        if (app != null && (manager = ContextCompat.getSystemService(app, ConnectivityManager.class)) != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                ToastUtils.show(R.string.common_network_hint);
                return;
            }
        }
        logStartWithTitle(context, title, url, code);
    }

    /**
     * Full variant; the six state entries are read back by position in StartAllClosure, so adding
     * an extra means changing both places.
     */
    private static final void logStartWithAllExtras(Context context, String activityTitle, String title, String time, String url, JoinPoint joinPoint) {
        try {
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            ProceedingJoinPoint joinPoint2 = new StartAllClosure(new Object[]{context, activityTitle, title, time, url, joinPoint}).linkClosureAndJoinPoint(65536);
            Annotation annotation2 = startAllAnno;
            if (annotation2 == null) {
                annotation2 = BrowserWithTitleAndTimeActivity.class.getDeclaredMethod("start", new Class[]{Context.class, String.class, String.class, String.class, String.class}).getAnnotation(DebugLog.class);
                startAllAnno = annotation2;
            }
            aspect.aroundJoinPoint(joinPoint2, (DebugLog) annotation2);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Network gate for the full start, passing all four strings on in their original order.
     */
    private static final void checkNetStartWithAllExtras(Context context, String activityTitle, String title, String time, String url, JoinPoint joinPoint, CheckNetAspect aspect, ProceedingJoinPoint code, CheckNet net) {
        Application app = ActivityManager.getInstance().getApplication();
        ConnectivityManager manager;
        if (app != null && (manager = ContextCompat.getSystemService(app, ConnectivityManager.class)) != null) {
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                ToastUtils.show(R.string.common_network_hint);
                return;
            }
        }
        logStartWithAllExtras(context, activityTitle, title, time, url, code);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast never fails and the original throwable leaves
        // unwrapped; the RuntimeException return type only lets callers write throw sneakyThrow(t)
        // so that the block is seen to end.
        throw (T) thrown;
    }
}
