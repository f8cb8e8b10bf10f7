/*
 * Adds a user under a fund manager company, carrying the manager code, mail, mobile number and
 * user type to the userConsolerRelation/addUser path. Each setter returns this, so all fields can
 * be filled in one chained expression before the request is handed to the library. No body type is
 * declared here, so the library's default applies.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;

public class UserConsolerRelationAddUser implements IRequestApi {

    private String fundManagerCode;//基金管理公司编码

    private String mail;//邮箱

    private String mobile;//注册的手机号
    /**
     * Left at 0 unless setUserType is called, since int fields default to 0.
     */
    private int userType;//用户类型

    public UserConsolerRelationAddUser setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public UserConsolerRelationAddUser setMail(String mail) {
        this.mail = mail;
        return this;
    }

    public UserConsolerRelationAddUser setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UserConsolerRelationAddUser setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/addUser";
    }
}
