/*
 * Describes a paged product list request to HttpContact.prifundProductInfoList. The name filter,
 * page number and page size are set through chained setters and read as request parameters.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class PrifundProductInfoListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.prifundProductInfoList;
    }

    private String prdName;
    private int pageNum;
    /**
     * Ten rows per page unless setPageSize overrides it.
     */
    private int pageSize=10;

    public PrifundProductInfoListApi setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public PrifundProductInfoListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PrifundProductInfoListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
