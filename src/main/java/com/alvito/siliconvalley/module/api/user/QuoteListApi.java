/*
 * Builds the quote-list request: getApi appends the id given to setParam to
 * HttpContact.quotequoteList, so an unset id appends the text null.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/*
 * 报价列表
 *
 */
public class QuoteListApi implements IRequestApi {

    private String id;
    @Override
    public String getApi() {
        return HttpContact.quotequoteList+id;
    }

    public QuoteListApi setParam( String id) {
        this.id = id;
        return this;
    }

}
