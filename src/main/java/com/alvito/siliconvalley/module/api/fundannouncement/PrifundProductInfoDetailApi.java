/*
 * Loads one product's detail by appending its product id to HttpContact.prifundProductInfoDetail.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class PrifundProductInfoDetailApi implements IRequestApi {
    /**
     * Ignored as a parameter because getApi already places it in the request path.
     */
    @HttpIgnore
    private String prdId;

    @Override
    public String getApi() {
        return HttpContact.prifundProductInfoDetail + prdId;
    }

    public PrifundProductInfoDetailApi setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }
}
