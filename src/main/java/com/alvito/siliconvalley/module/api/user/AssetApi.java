/*
 * Request whose path comes from the shared HttpContact.riskTestResultAsset constant, carrying
 * certificate ids and a fund manager code set through chained setters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class AssetApi implements IRequestApi {

    /**
     * Package-private, so classes in this package can also read or set these fields without the
     * setters.
     */
    String assetCertificateIds;
    String fundManagerCode;

    public AssetApi setAssetCertificateIds(String assetCertificateIds) {
        this.assetCertificateIds = assetCertificateIds;
        return this;
    }

    public AssetApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.riskTestResultAsset;
    }
}
