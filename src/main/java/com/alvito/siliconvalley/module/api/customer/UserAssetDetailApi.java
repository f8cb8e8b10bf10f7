/*
 * Requests a customer's asset details by sending the fund manager code and user id in a JSON body
 * to a fixed path.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/** 资产详情
 */
public class UserAssetDetailApi implements IRequestApi, IRequestType {
    private String fundManagerCode;
    private String userId;

    /**
     * The body carries both ids; a field left unset is sent as null or left out, depending on the
     * serializer.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public UserAssetDetailApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public UserAssetDetailApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/assetDetail";
    }
}
