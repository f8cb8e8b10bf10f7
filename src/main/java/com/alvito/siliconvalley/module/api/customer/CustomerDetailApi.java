/*
 * Requests the details of one customer by sending the fund manager code and user id in a JSON body
 * to a fixed path.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/** 客户详情
 */
public class CustomerDetailApi implements IRequestApi, IRequestType {
    private String fundManagerCode;
    private String userId;


    public CustomerDetailApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CustomerDetailApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    /**
     * JSON puts both fields in the body; without it, they would go out in the library's default
     * form encoding.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/userDetail";
    }
}
