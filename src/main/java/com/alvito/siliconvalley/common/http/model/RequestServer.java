package com.alvito.siliconvalley.common.http.model;

import com.alvito.siliconvalley.common.other.AppConfig;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;

/**
 * The backend every request goes to: host from {@link AppConfig#getHostUrl()} (read on each
 * request) and JSON as the default body of POST/PUT requests.
 */
public class RequestServer implements IRequestServer {

    @Override
    public String getHost() {
        return AppConfig.getHostUrl();
    }

    /**
     * JSON, not EasyHttp's FORM: three Apis without IRequestType carry a bean list or an Object
     * (RiskQuestionApi and IdentityTransformationApplySubmitRiskQuestionApi a List of
     * QuestionOptionBean, InvestorType a List of InvestorBean), which only a JSON body can hold;
     * and the two upload Apis declare FORM themselves, which a FORM default would not need.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }
}
