/*
 * Builds a request whose path ends with the code given to setParam; for example, code F01 gives
 * identityTransformationApply/identityTransformationApplyImport/F01.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class ApplyImportListApi implements IRequestApi {

    private String fundManagerCode;

    @Override
    public String getApi() {
        // Until setParam is called the field is null, and the path ends in the text null.
        return "identityTransformationApply/identityTransformationApplyImport/" + fundManagerCode;
    }

    public ApplyImportListApi setParam(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
