/*
 * Requests a page of news from HttpContact.news_list, and setPage chooses the page number.
 */
package com.alvito.siliconvalley.module.api.home;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class NewsListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.news_list;
    }

    /**
     * Fixed at 10 per page, since no setter changes it.
     */
    private int pageSize =10;

    private int pageNum;

    public NewsListApi setPage(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
