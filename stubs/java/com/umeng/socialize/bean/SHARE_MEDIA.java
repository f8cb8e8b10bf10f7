package com.umeng.socialize.bean;

/** Stand-in for Umeng's SHARE_MEDIA: the share targets the app names (QQ and WeChat). */
public enum SHARE_MEDIA {
    QQ,
    WEIXIN
}
