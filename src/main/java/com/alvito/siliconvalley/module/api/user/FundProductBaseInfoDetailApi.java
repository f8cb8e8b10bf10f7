/*
 * Builds the request for an institution's base information details, using the path
 * HttpContact.fundProductBaseInfoDetail followed by the institution code.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**机构基本信息详情*/
public class FundProductBaseInfoDetailApi implements IRequestApi {

    /** 机构编号 */
    String fundManagerCode;

    public FundProductBaseInfoDetailApi setFundManagerCode(String isDetail) {
        fundManagerCode = isDetail;
        return this;
    }

    @Override
    public String getApi() {
        // If setFundManagerCode was never called, Java string concatenation appends the text null.
        return HttpContact.fundProductBaseInfoDetail+fundManagerCode;
    }
}
