/*
 * Fetches the submitted asset-proof content for one application. The id goes into the path and is
 * kept out of the parameters.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/**
 * 获取资产证明和资金来源证明提交内容
 */
public class IdentityTransformationApplyAssetDetailApi implements IRequestApi {
    @HttpIgnore
    private String id;
    @Override
    public String getApi() {
        // Example: id "42" gives identityTransformationApply/assetDetail/42.
        return "identityTransformationApply/assetDetail/" + id ;
    }

    public IdentityTransformationApplyAssetDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
