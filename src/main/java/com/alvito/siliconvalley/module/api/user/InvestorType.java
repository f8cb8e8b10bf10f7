/*
 * Builds the risk tolerance evaluation request, sending the institution code and a survey result
 * object to the fixed HttpContact.investortypeevaluation path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**风险承受能力评估*/
public class InvestorType implements IRequestApi {
    String fundManagerCode;
    /**
     * Typed as Object, so any value is accepted; what goes out depends on the runtime type the
     * caller passes.
     */
    Object riskTestResultSurveyFormSet;

    @Override
    public String getApi() {
        return HttpContact.investortypeevaluation;
    }

    public InvestorType setFundManagerCode(String isDetail) {
        fundManagerCode = isDetail;
        return this;
    }
    public InvestorType setRiskTestResultSurveyFormSet(Object riskTestResultSurveyFormSet) {
        this.riskTestResultSurveyFormSet = riskTestResultSurveyFormSet;
        return this;
    }
}
