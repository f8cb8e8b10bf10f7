/*
 * Shows a PDF given by URL in a bundled WebView viewer page, downloading it to the app cache first
 * unless a cached copy from an earlier visit exists. initView reads the title, url and flags from
 * the intent, adds the optional download and share actions to the title bar, and derives the cache
 * path filePath and the public save path from the URL's last segment. initData then either
 * displays the cached file or downloads it, and displayFromFile passes a FileProvider URI to the
 * viewer. Both steps read fields that initView fills, so initView must run first.
 */
package com.alvito.siliconvalley.module.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.common.utils.GlideUtils;
import com.alvito.siliconvalley.common.widget.MyTitleBar;
import com.alvito.umeng.Platform;
import com.alvito.umeng.UmengClient;
import com.alvito.umeng.UmengShare;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tech.oom.idealrecorder.utils.Log;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class PDFActivity extends AppActivity {
    
    MyTitleBar titleBar;
    WebView webView;
    
    String title = "", url;
    /**
     * Public save location under the external Download folder, built in initView; the title bar
     * download copies filePath here.
     */
    String path;
    /**
     * Reports share results as toasts, and errors are also logged with the throwable's message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast("分享成功");
        }
        
        
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            
            LogUtils.e("pdfAct share", "throwable:" + throwable.getMessage());
            toast("分享出错");
        }
        
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast("分享已取消");
            
            
        }
        
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };
    
    
    /**
     * Launches the viewer, where isDow turns on the download action. The share button depends on a
     * shareEnable extra that this method does not set.
     */
    public static void start(Activity activity, String title, String url, boolean isDow) {
        Intent intent = new Intent(activity, PDFActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isDow", isDow);
        activity.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_p_d_f;
    }
    
    @Override
    protected void initView() {
        // A missing title becomes empty, so the later concatenation into path never inserts the
        // text "null".
        if (TextUtils.isEmpty(title = getIntent().getStringExtra("title"))) {
            title = "";
        }
        // An empty url closes the screen before any view is looked up or any path is built.
        if (TextUtils.isEmpty(url = getIntent().getStringExtra("url"))) {
            toast("暂无记录");
            finish();
            return;
        }
        
        titleBar = findViewById(R.id.title);
        webView = findViewById(R.id.webview);
        
        titleBar.setTitle(title);
        
        // The title bar listener is attached only here, so without isDow no listener is set and
        // the left button does not finish the activity through this code.
        if (getIntent().getBooleanExtra("isDow", false)) {
            titleBar.setRightTitle("下载");
            titleBar.setOnTitleBarListener(new PDFActivity$2(this));
        }
        
        if (getIntent()!=null&&getIntent().getBooleanExtra("shareEnable", false)) {
            //分享按钮
            TextView shareTv = new TextView(this);
            shareTv.setGravity(Gravity.CENTER_VERTICAL);
            shareTv.setFocusable(true);
            shareTv.setSingleLine();
            shareTv.setText("分享");
            shareTv.setEllipsize(TextUtils.TruncateAt.END);
            shareTv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, shareTv.getResources().getDisplayMetrics()));
            shareTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Inserted at child index 3, so the title bar must already hold at least three
            // children, or addView throws.
            titleBar.addView(shareTv, 3);
            
            // Posted, so the layout params and end margin are applied on a later main-thread pass
            // instead of during initView.
            shareTv.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度为 WRAP_CONTENT
                            ViewGroup.LayoutParams.MATCH_PARENT, // 高度为 MATCH_PARENT
                            Gravity.END);
                    
                    params.setMarginEnd(titleBar.getSide());
                    shareTv.setLayoutParams(params);
                }
            });
            
            shareTv.setOnClickListener(v -> {
                String url = this.url;
                try {
                    int start = url.lastIndexOf("/");
                    int end = this.url.lastIndexOf(".");
                    if (start == -1 || end == -1 || end < start) {
                        return;
                    }
                    String name = this.url.substring(start + 1, end);
                    url = this.url.substring(0, start + 1) + URLEncoder.encode(name, "UTF-8") + this.url.substring(end);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                UmengShare.ShareData data = new UmengShare.ShareData(this);
                data.setShareLogo(R.mipmap.ic_launcher);
                data.setShareUrl(url);
                data.setShareTitle(title);
                UmengClient.share(this, Platform.WECHAT, data, umShareListener);
                
            });
        }
        
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/";
        filePath = getCacheDir() + "/" + url.substring(url.lastIndexOf("/") + 1);
        path = path + title + "_" + url.substring(url.lastIndexOf("/") + 1);
        
    }
    
    /**
     * Cache location of the PDF, replaced by the downloaded file's absolute path in onComplete;
     * the title bar download copies from it.
     */
    String filePath = "";
    
    @Override
    protected void initData() {
        // A cached file left by an earlier visit is shown at once, and only a missing file
        // triggers a download into filePath.
        if (FileUtils.isFile(filePath)) {
            displayFromFile(new File(filePath));
        } else {
            download();
        }
        
        Log.e("QAQ", "FilePath: " + filePath + "\nSavePath: " + path + "\nURL: " + url);
    }
    
    private void download() {
        if (TextUtils.isEmpty(url)) return;
        // URLs that do not start with http are never downloaded, so such a screen shows nothing
        // unless the cache file already exists.
        if (!url.startsWith("http")) return;
        
        EasyHttp.download(this)
                .method(HttpMethod.GET)
                .file(new File(filePath))
                .url(GlideUtils.ishttp(url))
                .listener(new OnDownloadListener() {
                    @Override
                    public void onStart(File file) {
                        showDialog();
                    }
                    
                    @Override
                    public void onComplete(File file) {
                        filePath = file.getAbsolutePath();
                        LogUtils.i("QAQ", "下载完成：" + filePath);
                        // Downloads of 1250 bytes or less count as bad. A 900-byte response is
                        // deleted, an error toast appears and the screen closes, while anything
                        // larger is displayed.
                        if (FileUtils.getFileLength(file) > 1250) {
                            displayFromFile(file);
                        } else {
                            file.delete();
                            toast("文件错误");
                            finish();
                        }
                    }
                    
                    @Override
                    public void onError(File file, Exception e) {
                        // Removing the partial file keeps the isFile check in initData from
                        // displaying it on the next visit.
                        file.delete();
                        hideDialog();
                        toast("下载失败");
                    }
                    
                    @Override
                    public void onEnd(File file) {
                        hideDialog();
                    }
                    
                    @Override
                    public void onProgress(File file, int progress) {
                    }
                }).start();
    }
    
    /**
     * Turns on zoom and a wide viewport so the viewer page fits the screen. It enables JavaScript
     * for that page and keeps access from file URLs to other file or cross-origin content off.
     */
    private void displayFromFile(File file) {
        WebSettings webSettings = webView.getSettings();
        
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        
        // getUriForFile needs the file to sit in a path that this FileProvider authority, the
        // package name plus ".fileprovider", is configured for; otherwise it throws.
        String pdf = FileProvider.getUriForFile(PDFActivity.this, AppConfig.getPackageName() + ".fileprovider", file).toString();
        // The viewer page gets the content URI as its file query parameter, without URL encoding.
        String url = "file:///android_asset/PDFView/viewer.html?file=" + pdf;
        webView.loadUrl(url);
        
        Log.i("QAQ", url);
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the share listener reference once the screen is destroyed.
        if (umShareListener != null) {
            umShareListener = null;
        }
    }
    
    @Override
    public boolean deleteFile(String filePathAndName) {
        File file = new File(filePathAndName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows that return through activity results reach UmengClient only through this
        // forwarding.
        UmengClient.onActivityResult(this, requestCode, resultCode, data);
    }
}
