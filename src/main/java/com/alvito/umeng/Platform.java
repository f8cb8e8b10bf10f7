package com.alvito.umeng;

/**
 *    desc   : 第三方平台 for login and share.
 */
public enum Platform {

    /** 微信 */
    WECHAT("微信"),

    /** QQ */
    QQ("QQ");

    private final String mName;

    Platform(String name) {
        mName = name;
    }

    /** The platform's display name. */
    public String getName() {
        return mName;
    }
}
