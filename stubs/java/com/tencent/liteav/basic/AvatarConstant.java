// Stand-in for TUICalling (com.tencent.liteav.basic.AvatarConstant).
package com.tencent.liteav.basic;

/** Stand-in for TUICalling's AvatarConstant: the built-in avatars given to users without one (names only; nothing loads them here). */
public final class AvatarConstant {

    public static final String[] USER_AVATAR_ARRAY = {"avatar_1", "avatar_2", "avatar_3", "avatar_4"};
}
