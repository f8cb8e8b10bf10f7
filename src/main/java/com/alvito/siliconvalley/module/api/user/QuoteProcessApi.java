/*
 * Quote sync request with the fixed HttpContact.quoteprocess path; the two fund-manager codes are
 * filled by chained setters and are never read by getApi.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/*
 * 报价同步接口
 *
 */
public class QuoteProcessApi implements IRequestApi {

    /**
     * Package-private, like selFundManagerCode, so other classes in this package can also assign
     * it directly.
     */
    String fundManagerCode;
    String selFundManagerCode;

    public QuoteProcessApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public QuoteProcessApi setSelFundManagerCode(String selFundManagerCode) {
        this.selFundManagerCode = selFundManagerCode;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.quoteprocess;
    }


}
