/*
 * Requests one page of customers tied to a fund manager code from userConsolerRelation/myCustomer,
 * optionally narrowed by name. Each setter stores its value and returns this, so the calls can be
 * chained.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;

public class MyCustomerListApi implements IRequestApi {

    private String fundManagerCode;
    private int pageNum;
    /**
     * Has no default, so it stays 0 unless setPageSize is called.
     */
    private int pageSize;
    private String name;

    public MyCustomerListApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public MyCustomerListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MyCustomerListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MyCustomerListApi setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRelation/myCustomer";
    }
}
