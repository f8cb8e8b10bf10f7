/*
 * Updates a customer's remark. The fund manager code, remark, user id and user type are sent in a
 * JSON body to a fixed path.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 修改客户备注信息
 */
public class ChangeCustomerRemarkApi implements IRequestApi, IRequestType {
    private String fundManagerCode;
    private String remark;
    private String userId;
    private String userType;

    /**
     * JSON makes the library put all four fields, none of them ignored, into the body instead of
     * sending them as form fields.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public ChangeCustomerRemarkApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public ChangeCustomerRemarkApi setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * Together with fundManagerCode and userType, this picks the customer whose remark is changed;
     * an empty remark is passed on as it is.
     */
    public ChangeCustomerRemarkApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ChangeCustomerRemarkApi setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/userRemarkUpdate";
    }
}
