/*
 * Looks up an identity conversion application by user. Unlike the apply request, the path here is
 * the fixed HttpContact constant, and both the fund manager code and the user id are filled by
 * chained setters and sent as fields.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class getIdentityTransformationApplyByUserId implements IRequestApi {


    String fundManagerCode;
    String userId;


    @Override
    public String getApi() {
        return HttpContact.getIdentityTransformationApplyByUserId;
    }


    public getIdentityTransformationApplyByUserId setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public getIdentityTransformationApplyByUserId setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
