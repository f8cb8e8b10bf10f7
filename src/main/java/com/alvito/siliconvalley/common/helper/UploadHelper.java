/*
 * Uploads files to the server through EasyHttp POST requests and reports each result to a callback
 * the caller supplies. One shared instance keeps a weak reference to the context most recently
 * passed to getInstance. Each upload reads that context to tie the request to a lifecycle and an
 * HTTP listener. A single-file upload returns a full URL, adding the host URL in front of a
 * relative path. A multi-file upload hands back the server's list of entries unchanged.
 */
package com.alvito.siliconvalley.common.helper;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.alvito.siliconvalley.common.http.model.HttpData;
import com.alvito.siliconvalley.common.other.AppConfig;
import com.alvito.siliconvalley.module.api.common.UploadFileApi;
import com.alvito.siliconvalley.module.api.user.AssetUploadApi;
import com.alvito.siliconvalley.module.entry.UpFileBean;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

public class UploadHelper {

    /**
     * The reference is weak so the shared instance does not keep an activity alive after it is
     * destroyed; get() returns null once the context has been collected.
     */
    private WeakReference<Context> context;
    private static UploadHelper mUploadHelp;

    private UploadHelper(Context context){
        this.context = new WeakReference<>(context);
    }

    /**
     * Each call after the first swaps in the new context, so uploads use the context from the
     * latest getInstance call, not the first one.
     */
    public static UploadHelper getInstance(Context context) {
        if (mUploadHelp == null){
            mUploadHelp = new UploadHelper(context);
        }else {
            mUploadHelp.setContext(context);
        }

        return mUploadHelp;
    }

    private void setContext(Context context) {
        this.context = new WeakReference<>(context);
    }

    public void uploadFile(File file, ImgUpload imgUpload){
        // The context must implement both LifecycleOwner and OnHttpListener, because it is cast to
        // each type below; any other Context fails here with a ClassCastException.
        Context context = this.context.get();
        ((PostRequest) EasyHttp.post((LifecycleOwner) context)
                .api(new UploadFileApi().setFile(file)))
                .request(new HttpCallback<HttpData<UpFileBean>>((OnHttpListener) context) {
                    @Override
                    public void onSucceed(HttpData<UpFileBean> data) {
                        // An absolute URL passes through as it is. A relative path such as
                        // "img/a.png" becomes AppConfig.getHostUrl() followed by "img/a.png". Both
                        // callback arguments get the same string.
                        if (data.getData().uploadPath.startsWith("http")){
                            imgUpload.onSucceed(data.getData().uploadPath, data.getData().uploadPath);

                        }else {
                            imgUpload.onSucceed(AppConfig.getHostUrl() + data.getData().uploadPath, AppConfig.getHostUrl() + data.getData().uploadPath);

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The base failure handling runs first, and only then is the caller's
                        // onFail called, which gets no exception details.
                        super.onFail(e);
                        imgUpload.onFail();
                    }
                });
    }

    public void assetuploadFile(List<File> files,AssetsImgUpload assetsImgUpload){
        Log.d("uplaod","assetuploadFile");
        Context context = this.context.get();
        ((PostRequest) EasyHttp.post((LifecycleOwner) context)
                .api(new AssetUploadApi().setFile(files)))
                .request(new HttpCallback<HttpData<List<UpFileBean>>>((OnHttpListener) context) {
                    @Override
                    public void onSucceed(HttpData<List<UpFileBean>> data) {
                        Log.d("uplaod","assetuploadFile::::onSucceed");
                        // The server's list goes to the caller as it is, with no host prefix added
                        // to its paths, unlike uploadFile.
                        assetsImgUpload.onSucceed(data.getData());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        Log.d("uplaod","assetuploadFile::::onFail");
                        assetsImgUpload.onFail();
                    }

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        Log.d("uplaod","assetuploadFile::::onStart");
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        Log.d("uplaod","assetuploadFile::::onEnd");
                    }
                });
    }

    public interface ImgUpload{
        /**
         * In this helper both arguments always hold the same full URL.
         */
        void onSucceed(String path, String savePath);

        void onFail();
    }

    public interface AssetsImgUpload{
        void onSucceed(List<UpFileBean> path);

        void onFail();
    }
}
