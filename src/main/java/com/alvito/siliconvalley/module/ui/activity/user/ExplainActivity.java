/*
 * Shows a title and a body passed as extras, either as plain text or, when "ishtml" is true, as
 * HTML whose http images are fetched in the background. NetworkImageGetter looks for each image in
 * a file on external storage named from the URL's hash. It starts at most one AsyncLoadNetworkPic
 * download per URL and returns nothing until that file exists. Each finished download re-parses
 * the body, so the getter is asked again and can now find the file.
 */
package com.alvito.siliconvalley.module.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.alvito.siliconvalley.R;
import com.alvito.siliconvalley.common.app.AppActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

/**
 * 展示
 */
public class ExplainActivity extends AppActivity {
    private TitleBar title;
    private TextView tvBody;
    /**
     * Suffix for cached image files. The full name is the URL's hashCode followed by this text,
     * e.g. "-1234networkPic.jpg" for a negative hash.
     */
    private String picName = "networkPic.jpg";
    private NetworkImageGetter mImageGetter;

    /**
     * Plain-text variant: without "ishtml" the body is shown as is.
     */
    public static void start(Context context, String title, String body) {
        Intent intent = new Intent(context, ExplainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String body, boolean isHtml) {
        Intent intent = new Intent(context, ExplainActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("body", body);
        intent.putExtra("ishtml", isHtml);
        context.startActivity(intent);
    }


    @Override
    protected void initView() {
        title = (TitleBar) findViewById(R.id.title);
        tvBody = (TextView) findViewById(R.id.tvBody);
        title.setTitle(getIntent().getStringExtra("title"));
        // Only HTML bodies get an image getter, so mImageGetter stays null for plain text.
        if (getIntent().getBooleanExtra("ishtml", false)) {
            mImageGetter = new NetworkImageGetter();
            tvBody.setText(Html.fromHtml(getIntent().getStringExtra("body"), mImageGetter, null));
        } else {
            tvBody.setText(getIntent().getStringExtra("body"));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_explain;
    }

    @Override
    protected void initData() {
    }


    private final class NetworkImageGetter implements Html.ImageGetter {

        /**
         * URLs already handed to a download. Set.add returns false on repeats, so re-parsing the
         * body never starts a second download for the same URL, even after a failed one.
         */
        private final Set<String> mRequested = new HashSet<>();

        @Override
        public Drawable getDrawable(String source) {
            // Must build the same path as doInBackground, or a finished download would never be
            // found here.
            File file = new File(Environment.getExternalStorageDirectory(), source.hashCode() + picName);
            Drawable drawable = null;
            // 网络图片
            if (source.startsWith("http")) {

                // 判断文件夹中是否存在该文件名的图片
                if (file.exists()) {
                    // 创建Drawable
                    drawable = Drawable.createFromPath(file.getAbsolutePath());
                    // Sized to the image's intrinsic dimensions; a file that cannot be decoded
                    // gives null and gets no bounds.
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                } else if (mRequested.add(source)) {
                    // 异步线程下载网络图片，避免UI卡死
                    new AsyncLoadNetworkPic().execute(source);
                }
            }

            // Null for non-http sources and for images that are still downloading or failed.
            return drawable;
        }
    }

    /**
     * 加载网络图片
     */
    private final class AsyncLoadNetworkPic extends AsyncTask<String, Integer, Void> {

        @Override
        protected Void doInBackground(String... params) {

            InputStream in = null;
            FileOutputStream fout = null;
            HttpURLConnection conn = null;
            File imgFile = null;
            try {
                // 接收网络图片url地址
                String preUrl = params[0];
                imgFile = new File(Environment.getExternalStorageDirectory(), preUrl.hashCode() + picName);

                conn = (HttpURLConnection) new URL(preUrl).openConnection();
                // Connect timeout of 5 × 1000 = 5000 ms.
                conn.setConnectTimeout(5 * 1000);
                conn.setRequestMethod("GET");
                // Only a 200 response is saved. Other codes are logged and leave no file, so
                // getDrawable keeps returning null for that URL.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    in = conn.getInputStream();
                    fout = new FileOutputStream(imgFile);
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        fout.write(buf, 0, len);
                    }
                } else {
                    Log.i("EasyHttp", "" + conn.getResponseCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure after the output stream opened deletes the partial file, so exists()
                // never reports a half-written image.
                if (fout != null && imgFile != null) {
                    imgFile.delete();
                }
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fout != null) {
                    try {
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // 重新设置一下内容
            tvBody.setText(Html.fromHtml(getIntent().getStringExtra("body"), mImageGetter, null));
        }
    }
}
