package com.alvito.umeng;

/**
 *    desc   : 第三方登录: the listener and the account data a login returns.
 */
public final class UmengLogin {

    /**
     * The outcome of a third-party login.
     */
    public interface OnLoginListener {

        void onSucceed(Platform platform, LoginData data);

        void onError(Platform platform, Throwable t);

        void onCancel(Platform platform);
    }

    /**
     * The third-party account.
     */
    public static final class LoginData {

        private String mId;
        private String mName;
        private String mSex;
        private String mAvatar;
        private String mToken;

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getSex() {
            return mSex;
        }

        public String getAvatar() {
            return mAvatar;
        }

        public String getToken() {
            return mToken;
        }
    }
}
