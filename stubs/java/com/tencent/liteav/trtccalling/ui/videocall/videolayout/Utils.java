// Stand-in for TUICalling (com.tencent.liteav.trtccalling.ui.videocall.videolayout.Utils).
package com.tencent.liteav.trtccalling.ui.videocall.videolayout;

import android.content.Context;

/** Stand-in for TUICalling's videolayout Utils: dp to px. */
public final class Utils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
