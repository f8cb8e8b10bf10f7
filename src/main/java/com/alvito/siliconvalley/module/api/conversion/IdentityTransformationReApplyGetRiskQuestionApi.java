/*
 * Requests risk questions for a reapplication. The application id is added to the getRiskQuestion
 * path instead of being sent as a parameter.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class IdentityTransformationReApplyGetRiskQuestionApi implements IRequestApi {
    @HttpIgnore
    private String id;

    @Override
    public String getApi() {
        // Example: id "5" gives identityTransformationApply/getRiskQuestion/5.
        return   "identityTransformationApply/getRiskQuestion/" + id ;
    }

    public IdentityTransformationReApplyGetRiskQuestionApi setId(String id) {
        this.id = id;
        return this;
    }
}
