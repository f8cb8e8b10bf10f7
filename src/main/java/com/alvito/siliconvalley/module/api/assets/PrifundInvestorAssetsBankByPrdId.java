/*
 * Requests the bank details tied to one product and user. The product id and user id are set
 * through chained setters and sent as fields to a fixed path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class PrifundInvestorAssetsBankByPrdId implements IRequestApi {


    private String prdId;

    private String userId;

    public PrifundInvestorAssetsBankByPrdId setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PrifundInvestorAssetsBankByPrdId setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundInvestorAssets/bankByPrdId";
    }
}
