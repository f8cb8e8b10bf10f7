/*
 * Request whose path is HttpContact.riskTestResultAssetDetail with the fund manager code appended
 * directly.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class AssetDetailApi implements IRequestApi {

    String fundManagerCode;

    public AssetDetailApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        // If setFundManagerCode is never called, the path ends in the text null.
        return HttpContact.riskTestResultAssetDetail + fundManagerCode;
    }
}
