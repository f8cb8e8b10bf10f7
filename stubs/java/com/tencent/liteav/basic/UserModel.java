// Stand-in for TUICalling (com.tencent.liteav.basic.UserModel).
package com.tencent.liteav.basic;

/** Stand-in for TUICalling's UserModel: the signed-in user as the IM and call services know them. */
public class UserModel {

    public String phone;
    public String userId;
    public String userName;
    public String userAvatar;
    public String userSig;
}
