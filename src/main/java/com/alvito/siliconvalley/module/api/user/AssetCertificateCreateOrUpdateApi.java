/*
 * Request to assetCertificate/createOrUpdate carrying certificate ids, a fund manager code and an
 * id, each filled by a chained setter. It also implements Serializable, so an instance and its
 * String fields can be written out through Java serialization.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

public class AssetCertificateCreateOrUpdateApi implements IRequestApi, Serializable {

    private String assetCertificateIds;

    private String fundManagerCode;

    private String id;

    public AssetCertificateCreateOrUpdateApi setAssetCertificateIds(String assetCertificateIds) {
        this.assetCertificateIds = assetCertificateIds;
        return this;
    }

    public AssetCertificateCreateOrUpdateApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public AssetCertificateCreateOrUpdateApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "assetCertificate/createOrUpdate";
    }
}
