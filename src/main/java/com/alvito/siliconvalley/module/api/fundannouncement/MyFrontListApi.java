/*
 * Describes a paged request to the path held in HttpContact.myList. The chained setters fill the
 * product-name filter and the paging fields, which the EasyHttp client reads as request
 * parameters.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class MyFrontListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.myList;
    }

    private String prdName;
    /**
     * Both paging fields stay 0 unless their setters are called.
     */
    private int pageNum;
    private int pageSize;

    public MyFrontListApi setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public MyFrontListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MyFrontListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
