// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMCallback).
package com.tencent.imsdk.v2;

/** Stand-in for Tencent IM's V2TIMCallback: the outcome of an IM operation. */
public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
