/*
 * Request to assetCertificate/syncProcess; setParam sets both the fund manager code and the string
 * of codes to sync in one call.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class AssetCertificateSyncProcessApi implements IRequestApi {

    private String fundManagerCode;
    private String syncFundManagerCodes;

    /**
     * Both fields are overwritten on every call, so passing null for either clears it.
     */
    public AssetCertificateSyncProcessApi setParam(String fundManagerCode, String syncFundManagerCodes) {
        this.fundManagerCode = fundManagerCode;
        this.syncFundManagerCodes = syncFundManagerCodes;
        return this;
    }

    @Override
    public String getApi() {
        return "assetCertificate/syncProcess";
    }
}
