/*
 * Builds a path ending in the fund-manager code; @HttpIgnore keeps that code out of the request
 * parameters, so it reaches the server only through the path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class RiskQuestionSyncListApi implements IRequestApi {

    @HttpIgnore
    private String fundManagerCode;

    @Override
    public String getApi() {
        return "riskTestResult/riskQuestionSyncList/"+fundManagerCode;
    }

    public RiskQuestionSyncListApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
