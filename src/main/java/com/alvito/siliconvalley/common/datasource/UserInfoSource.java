/*
 * Reads the login record saved under the key "login_info" through HawkUtil and returns it cast to
 * LoginEntry.
 */
package com.alvito.siliconvalley.common.datasource;

import com.alvito.siliconvalley.common.utils.HawkUtil;
import com.alvito.siliconvalley.module.entry.LoginEntry;

public class UserInfoSource {

    public static LoginEntry getUserInfo(){
        return  (LoginEntry)HawkUtil.getInstance().getSaveData("login_info");
    }
}
