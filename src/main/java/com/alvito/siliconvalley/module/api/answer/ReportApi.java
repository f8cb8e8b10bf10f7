/*
 * Fetches the risk assessment result by appending the fund manager code to the HttpContact report
 * prefix. The code must therefore be set before getApi is read, or the path ends in the text null.
 */
package com.alvito.siliconvalley.module.api.answer;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

//获取测评结果
public class ReportApi implements IRequestApi {


    String fundManagerCode;


    @Override
    public String getApi() {
        return HttpContact.riskTestResultReport + fundManagerCode;
    }

    public ReportApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
