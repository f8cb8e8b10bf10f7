/*
 * Submits risk questionnaire answers. The option list and fund manager code are stored by chained
 * setters and sent to the fixed HttpContact.riskQuestion path, which depends on neither field.
 */
package com.alvito.siliconvalley.module.api.answer;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;
import com.alvito.siliconvalley.module.entry.QuestionOptionBean;

import java.util.List;

public class RiskQuestionApi implements IRequestApi {


    String fundManagerCode;

    List<QuestionOptionBean> riskQuestionOptionList;


    public RiskQuestionApi setRiskQuestionOptionList(List<QuestionOptionBean> riskQuestionOptionList) {
        this.riskQuestionOptionList = riskQuestionOptionList;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.riskQuestion;
    }

    /**
     * Stores its argument as fundManagerCode, which is sent together with the option list.
     */
    public RiskQuestionApi setId(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
