/*
 * Queries the signed roles of one institution by appending its code to a fixed path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/**签约角色查询接口*/
public class MyUserConsoleRoleApi implements IRequestApi {
    /**
     * HttpIgnore keeps the code out of the parameters, so it is sent only in the path; if it is
     * unset, the path ends in null.
     */
    @HttpIgnore
    private String fundManagerCode;

    @Override
    public String getApi() {
        return "userConsolerRole/myUserConsoleRole/"+fundManagerCode;
    }

    public MyUserConsoleRoleApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }


}
