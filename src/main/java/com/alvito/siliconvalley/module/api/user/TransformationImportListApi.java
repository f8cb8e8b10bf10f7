/*
 * Request for a fixed identity-transformation import path, carrying fundManagerCode and
 * importFundManagerCode.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class TransformationImportListApi implements IRequestApi {


    /**
     * fundManagerCode : string
     * importFundManagerCode : string
     */

    private String fundManagerCode;
    private String importFundManagerCode;

    /**
     * Both codes are set together and there is no setter for just one, so a caller changing one
     * must pass the other again.
     */
    public TransformationImportListApi setParam(String fundManagerCode, String importFundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        this.importFundManagerCode = importFundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        return "identityTransformationApply/importIdentityTransformationApply";
    }

}
