package com.alvito.umeng;

import android.content.Context;

/**
 *    desc   : 第三方分享: what a share sends.
 */
public final class UmengShare {

    private UmengShare() {
    }

    /**
     * A web page to share: its url, title and logo.
     */
    public static final class ShareData {

        private final Context mContext;
        private String mShareUrl;
        private String mShareTitle;
        private int mShareLogo;

        public ShareData(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }

        public void setShareUrl(String url) {
            mShareUrl = url;
        }

        public String getShareUrl() {
            return mShareUrl;
        }

        public void setShareTitle(String title) {
            mShareTitle = title;
        }

        public String getShareTitle() {
            return mShareTitle;
        }

        /** The logo, a drawable or mipmap id. */
        public void setShareLogo(int id) {
            mShareLogo = id;
        }

        public int getShareLogo() {
            return mShareLogo;
        }
    }
}
