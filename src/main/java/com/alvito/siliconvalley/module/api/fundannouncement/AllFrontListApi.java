/*
 * Describes a paged request to the path held in HttpContact.allFrontList. The chained setters fill
 * the product-name filter and the paging fields, and the EasyHttp client reads those fields as
 * request parameters.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class AllFrontListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.allFrontList;
    }

    private String prdName;
    /**
     * Page number and size are plain ints, so each stays 0 until its setter is called.
     */
    private int pageNum;
    private int pageSize;

    public AllFrontListApi setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public AllFrontListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public AllFrontListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
