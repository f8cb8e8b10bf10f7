/*
 * Request whose only input, the fund manager code, is appended to assetCertificate/syncList/.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class AssetCertificateSyncListApi implements IRequestApi {

    @HttpIgnore
    private String fundManagerCode;

    @Override
    public String getApi() {
        return "assetCertificate/syncList/" + fundManagerCode;
    }

    public AssetCertificateSyncListApi setFundManagerCode(String fundManagerCode){
        this.fundManagerCode = fundManagerCode;
        return this;
    }
}
