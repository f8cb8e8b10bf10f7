/*
 * Submits asset proof and fund-source proof for one application. The application id and the
 * certificate ids both go out as request parameters to a fixed path.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.config.IRequestApi;

/**
 * 资产证明和资金来源证明提交
 */
public class IdentityTransformationApplyAssetApi implements IRequestApi {
    /**
     * Holds several certificate ids in one string. The caller chooses how they are separated; this
     * class does not split or check them.
     */
    private String assetCertificateIds;
    private String id;


    public IdentityTransformationApplyAssetApi setAssetCertificateIds(String assetCertificateIds) {
        this.assetCertificateIds = assetCertificateIds;
        return this;
    }

    public IdentityTransformationApplyAssetApi setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "identityTransformationApply/asset";
    }
}
