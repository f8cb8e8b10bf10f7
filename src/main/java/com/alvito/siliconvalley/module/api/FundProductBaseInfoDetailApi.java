/*
 * Builds the request for a fund product's detail. The chainable setters store the manager code and
 * user id, getType asks for a JSON body, and the library sends both fields to the
 * userConsolerRelation path.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

//获取产品详细信息(详情)
public class FundProductBaseInfoDetailApi implements IRequestApi, IRequestType {


    /**
     * A JSON body type means the fields below travel as one JSON object rather than as form
     * parameters.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    private String fundManagerCode;

    private String userId;

    public FundProductBaseInfoDetailApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public FundProductBaseInfoDetailApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/fundProductBaseInfoDetail";
    }
}
