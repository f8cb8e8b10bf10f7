/*
 * Asks for one product's detail for a given user at a fixed path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class FrontDetailByUserIdApi implements IRequestApi {
    private String prdId;
    private String userId;

    /**
     * Sets both the product id and the user id in one call, so the two values must be supplied
     * together.
     */
    public FrontDetailByUserIdApi setPrdId(String prdId, String userId) {
        this.prdId = prdId;
        this.userId = userId;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetailByUserId";
    }
}
