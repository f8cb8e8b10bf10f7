package com.tencent.liteav.trtccalling.model;

/** Stand-in for TUICalling's TUICalling: starts a call. */
public interface TUICalling {

    enum Type {
        AUDIO,
        VIDEO
    }

    void call(String[] userIds, Type type);
}
