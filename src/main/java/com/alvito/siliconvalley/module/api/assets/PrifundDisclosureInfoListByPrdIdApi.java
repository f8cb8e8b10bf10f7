/*
 * Lists disclosure documents for one product, putting the product id in the path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class PrifundDisclosureInfoListByPrdIdApi implements IRequestApi {


    /**
     * HttpIgnore stops the id from also going out as a parameter, since getApi already appends it
     * to the path.
     */
    @HttpIgnore
    private String prdId;

    @Override
    public String getApi() {
        return "prifundDisclosureInfo/listByPrdId/" + prdId;
    }

    public PrifundDisclosureInfoListByPrdIdApi setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }
}
