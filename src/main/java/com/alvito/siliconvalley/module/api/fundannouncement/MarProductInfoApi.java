/*
 * Describes a paged product query sent to the path in HttpContact.marProductInfo. Each setter
 * returns the same instance, so a caller can fill the name filter, page number and page size in
 * one chained expression.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class MarProductInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.marProductInfo;
    }

    private String prdName;
    private int pageNum;
    /**
     * Defaults to 10 rows when setPageSize is not called.
     */
    private int pageSize=10;

    public MarProductInfoApi setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public MarProductInfoApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MarProductInfoApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
