// Stand-in for TUICalling (com.tencent.liteav.trtccalling.model.TUICalling).
package com.tencent.liteav.trtccalling.model;

/** Stand-in for TUICalling's TUICalling: starts a call. */
public interface TUICalling {

    enum Type {
        AUDIO
    }

    void call(String[] userIds, Type type);
}
