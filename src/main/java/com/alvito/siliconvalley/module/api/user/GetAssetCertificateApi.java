/*
 * Builds the asset certificate request for one institution, appending its code to a fixed literal
 * path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/**资产证明获取api*/
public class GetAssetCertificateApi implements IRequestApi {
    /**
     * Marked HttpIgnore, so the code appears only in the path and is not also sent as a request
     * parameter.
     */
    @HttpIgnore
   private String fundManagerCode;

    @Override
    public String getApi() {
        return "assetCertificate/getAssetCertificate/"+fundManagerCode;
    }


    public GetAssetCertificateApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
