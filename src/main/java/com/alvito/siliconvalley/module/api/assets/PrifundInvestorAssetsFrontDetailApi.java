/*
 * Requests the front detail for one product by appending its id to the path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class PrifundInvestorAssetsFrontDetailApi implements IRequestApi {


    /**
     * HttpIgnore keeps the id out of the parameters, so it reaches the server only through the
     * path; with no id set, the path ends in the text null.
     */
    @HttpIgnore
    private String prdId;

    @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetail/" + prdId;
    }

    public PrifundInvestorAssetsFrontDetailApi setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }
}
