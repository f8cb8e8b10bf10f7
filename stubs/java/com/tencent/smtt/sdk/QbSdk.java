// Stand-in for Tencent X5 (com.tencent.smtt.sdk.QbSdk).
package com.tencent.smtt.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for Tencent X5's QbSdk (its file reader cannot run here): hands the file to whatever app
 * views its type (ACTION_VIEW); calls back "open" or "fail" and returns 0 or -1.
 */
public final class QbSdk {

    /** @param settings the reader's options; unused here */
    public static int openFileReader(Context context, String filePath, HashMap<String, String> settings, ValueCallback<String> callback) {
        boolean opened = false;
        File file = filePath == null ? null : new File(filePath);
        if (file != null && file.isFile()) {
            String name = file.getName();
            String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), type != null ? type : "*/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                    opened = true;
                } catch (RuntimeException e) {
                    // no viewer after all, or a file:// URI refused by the platform (FileUriExposedException)
                    opened = false;
                }
            }
        }
        if (callback != null) {
            callback.onReceiveValue(opened ? "open" : "fail");
        }
        return opened ? 0 : -1;
    }
}
