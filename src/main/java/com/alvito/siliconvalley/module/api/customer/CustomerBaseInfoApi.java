/*
 * Sends the fund manager code and user id in a JSON body to a path the caller supplies, so one
 * class can serve several customer endpoints.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CustomerBaseInfoApi implements IRequestApi,IRequestType {
    /**
     * Holds the path and is kept out of the body. setApi has to be called before sending, because
     * the field starts as null and getApi returns it unchanged.
     */
    @HttpIgnore
    private String api;
    private String fundManagerCode;
    private String userId;

    @Override
    public String getApi() {
        return api;
    }

    public CustomerBaseInfoApi setApi(String api) {
        this.api = api;
        return this;
    }

    public CustomerBaseInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CustomerBaseInfoApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
