/*
 * Requests a page of items from portalShowInfo/list, with chained setters for the page number and
 * page size.
 */
package com.alvito.siliconvalley.module.api.news;

import com.hjq.http.config.IRequestApi;

public class NewListApi implements IRequestApi {


    /**
     * Twenty per page unless setPageSize is called.
     */
    private int pageSize=20;
    private int pageNum;

    public NewListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public NewListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "portalShowInfo/list";
    }
}
