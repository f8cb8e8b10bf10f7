// Stand-in for EasyHttp 10.x (com.hjq.http.listener.OnDownloadListener).
package com.hjq.http.listener;

import java.io.File;

/** Stand-in for EasyHttp's OnDownloadListener: download callbacks, all on the main thread. */
public interface OnDownloadListener {

    void onStart(File file);

    /** @param progress percent, 0-100 */
    void onProgress(File file, int progress);

    void onComplete(File file);

    void onError(File file, Exception e);

    void onEnd(File file);
}
