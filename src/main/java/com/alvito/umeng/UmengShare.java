package com.alvito.umeng;

import android.content.Context;

/**
 *    desc   : 第三方分享: what a share sends.
 */
public final class UmengShare {

    /**
     * A web page to share: its url, title and logo. Nothing reads them here: without the share
     * SDK a share answers as cancelled ({@link UmengClient#share}).
     */
    public static final class ShareData {

        public ShareData(Context context) {
        }

        public void setShareUrl(String url) {
        }

        public void setShareTitle(String title) {
        }

        /** The logo, a drawable or mipmap id. */
        public void setShareLogo(int id) {
        }
    }
}
