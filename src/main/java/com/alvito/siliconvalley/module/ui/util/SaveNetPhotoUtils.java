package com.alvito.siliconvalley.module.ui.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves a picture from the network into the phone's Pictures folder.
 */
public class SaveNetPhotoUtils {

    /**
     * Downloads the picture at this url into Pictures (keeping its file name, numbered when that
     * name is taken) and tells the
     * gallery; toasts "图片已保存至" + the path, or "图片保存失败".
     */
    public static void savePhoto(Context context, String url) {
        Context app = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            ToastUtils.show("图片保存失败");
            return;
        }
        // the app's own client, so the download counts among the app's calls in flight
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.post(() -> ToastUtils.show("图片保存失败"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("no folder " + dir);
                    }
                    File file = newFile(dir, fileName(url));
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int length;
                        while ((length = in.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                        }
                    } catch (IOException | RuntimeException e) {
                        file.delete();
                        throw e;
                    }
                    MediaScannerConnection.scanFile(app, new String[]{file.getAbsolutePath()}, null, null);
                    handler.post(() -> ToastUtils.show("图片已保存至" + file.getAbsolutePath()));
                } catch (IOException | RuntimeException e) {
                    handler.post(() -> ToastUtils.show("图片保存失败"));
                }
            }
        });
    }

    /** Creates a new empty file in dir named name, adding "(n)" before the extension when taken. */
    private static File newFile(File dir, String name) throws IOException {
        int dot = name.lastIndexOf('.');
        File file = new File(dir, name);
        for (int i = 1; !file.createNewFile(); i++) {
            file = new File(dir, name.substring(0, dot) + "(" + i + ")" + name.substring(dot));
        }
        return file;
    }

    /** The url's last path segment, or a time-stamped name when it has none. */
    private static String fileName(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query != -1) {
            path = path.substring(0, query);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = "IMG_" + System.currentTimeMillis() + ".jpg";
        } else if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }
}
