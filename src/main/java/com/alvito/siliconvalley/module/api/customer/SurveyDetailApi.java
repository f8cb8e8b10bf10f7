/*
 * Requests a customer's survey details, sending the fund manager code and user id as a JSON body
 * to a fixed path.
 */
package com.alvito.siliconvalley.module.api.customer;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SurveyDetailApi implements IRequestType, IRequestApi {
    private String fundManagerCode;
    private String userId;

    /**
     * Both fields travel in the body, so this request's path never changes with the user.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public SurveyDetailApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public SurveyDetailApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/surveyDetail";
    }
}
