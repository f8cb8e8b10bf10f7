/*
 * Sends an identity conversion request whose path is the HttpContact prefix with the fund manager
 * code appended, so setFundManagerCode must be called before the path is read.
 */
package com.alvito.siliconvalley.module.api;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

//身份转换的AP
public class IdentityTransformationApi implements IRequestApi {


    String fundManagerCode;


    public IdentityTransformationApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        // With no code set, Java string concatenation appends the text null to the prefix.
        return HttpContact.identityTransformationApply + fundManagerCode;
    }
}
