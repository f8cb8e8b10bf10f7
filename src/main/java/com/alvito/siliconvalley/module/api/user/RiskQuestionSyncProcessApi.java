/*
 * Risk-question sync request with a fixed relative path; setParam stores both codes in one call,
 * and calling it again overwrites both.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class RiskQuestionSyncProcessApi implements IRequestApi {


    /**
     * fundManagerCode : string
     * syncFundManagerCodes : string
     */

    private String fundManagerCode;
    /**
     * One String holds all sync codes, in whatever joined form the caller builds.
     */
    private String syncFundManagerCodes;

    public RiskQuestionSyncProcessApi setParam(String fundManagerCode, String syncFundManagerCodes) {
        this.fundManagerCode = fundManagerCode;
        this.syncFundManagerCodes = syncFundManagerCodes;
        return this;
    }


    @Override
    public String getApi() {
        return "riskTestResult/riskQuestionSyncProcess";
    }
}
