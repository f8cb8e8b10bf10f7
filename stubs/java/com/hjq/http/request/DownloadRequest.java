// Stand-in for EasyHttp 10.x (com.hjq.http.request.DownloadRequest).
package com.hjq.http.request;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for EasyHttp's DownloadRequest: fetches a full URL into a file off the main thread; the
 * listener hears onStart, onProgress (percent), onComplete or onError, then onEnd on the main thread.
 */
public final class DownloadRequest {

    private final LifecycleOwner mOwner;
    private HttpMethod mMethod = HttpMethod.GET;
    private File mFile;
    private String mUrl;
    private OnDownloadListener mListener;

    public DownloadRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        mMethod = method;
        return this;
    }

    public DownloadRequest file(File file) {
        mFile = file;
        return this;
    }

    public DownloadRequest url(String url) {
        mUrl = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        mListener = listener;
        return this;
    }

    public DownloadRequest start() {
        if (BaseRequest.isDestroyed(mOwner)) {
            return this;
        }
        File file = mFile;
        OnDownloadListener listener = mListener;
        BaseRequest.post(mOwner, () -> listener.onStart(file));
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(mUrl);
            // A POST download always sends an empty body here, because this stub takes no Api or
            // parameters; EasyHttp's download request can send parameters with it.
            request = (mMethod == HttpMethod.POST ? builder.post(RequestBody.create(new byte[0], null)) : builder.get()).build();
        } catch (RuntimeException e) {
            BaseRequest.post(mOwner, () -> listener.onError(file, e));
            BaseRequest.post(mOwner, () -> listener.onEnd(file));
            return this;
        }
        Call call = EasyConfig.getInstance().getClient().newCall(request);
        LifecycleEventObserver observer = BaseRequest.cancelOnDestroy(mOwner, call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call c, IOException e) {
                finish(() -> listener.onError(file, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                Runnable result = () -> listener.onComplete(file);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    // The file is written without any checksum check; EasyHttp's download request
                    // can also verify it against an md5 value, which this stub has no way to set.
                    write(body, file, listener);
                } catch (IOException e) {
                    result = () -> listener.onError(file, e);
                }
                finish(result);
            }

            private void finish(Runnable result) {
                BaseRequest.post(mOwner, result);
                BaseRequest.post(mOwner, () -> listener.onEnd(file));
                BaseRequest.release(mOwner, observer);
            }
        });
        return this;
    }

    /** Streams the body into the file, posting the percent each time it changes. */
    private void write(ResponseBody body, File file, OnDownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long total = body.contentLength();
        long done = 0;
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int now = total > 0 ? (int) (done * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    int progress = now;
                    BaseRequest.post(mOwner, () -> listener.onProgress(file, progress));
                }
            }
        }
        if (percent != 100) {
            BaseRequest.post(mOwner, () -> listener.onProgress(file, 100));
        }
    }
}
