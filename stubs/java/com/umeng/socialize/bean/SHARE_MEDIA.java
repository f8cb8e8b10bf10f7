// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA).
package com.umeng.socialize.bean;

/** Stand-in for Umeng's SHARE_MEDIA: the share targets the app names (QQ and WeChat). */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
