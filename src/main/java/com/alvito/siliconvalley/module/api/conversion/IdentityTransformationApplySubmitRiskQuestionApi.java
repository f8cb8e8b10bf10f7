/*
 * Submits the chosen answers to an application's risk questions at a fixed path. The application
 * id and the answer list are both sent as request parameters; no body type is declared.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.module.entry.QuestionOptionBean;

import java.util.List;

/** 提交答案
 */
public class IdentityTransformationApplySubmitRiskQuestionApi implements IRequestApi {
    private String id;
    /**
     * Holds one QuestionOptionBean per answer. The list is stored by reference, so changes the
     * caller makes after setting it and before sending appear in the request.
     */
    private List<QuestionOptionBean> identityTransformationRiskQuestionOptionList;


    public IdentityTransformationApplySubmitRiskQuestionApi setId(String id) {
        this.id = id;
        return this;
    }

    public IdentityTransformationApplySubmitRiskQuestionApi setIdentityTransformationRiskQuestionOptionList(List<QuestionOptionBean> identityTransformationRiskQuestionOptionList) {
        this.identityTransformationRiskQuestionOptionList = identityTransformationRiskQuestionOptionList;
        return this;
    }

    @Override
    public String getApi() {
        return "identityTransformationApply/submitRiskQuestion";
    }
}
