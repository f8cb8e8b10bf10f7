/*
 * Fetches a risk test paper, choosing the path at call time from two HttpContact prefixes, each
 * followed by the id.
 */
package com.alvito.siliconvalley.module.api.answer;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

//获取风险评估测试试卷
public class RiskQuestionListApi implements IRequestApi {


    String id;
    /**
     * HttpIgnore excludes this flag from the request parameters, so it only selects the path.
     */
    @HttpIgnore
    boolean isRe;


    @Override
    public String getApi() {
        // For example, with setRe(true) and id 7 the path is riskCxRiskQuestionDetail followed by
        // 7; otherwise it is riskQuestionList followed by 7.
        return isRe ? HttpContact.riskCxRiskQuestionDetail + id : HttpContact.riskQuestionList + id;
    }

    public RiskQuestionListApi setRe(boolean re) {
        isRe = re;
        return this;
    }

    public RiskQuestionListApi setId(String id) {
        this.id = id;
        return this;
    }
}
