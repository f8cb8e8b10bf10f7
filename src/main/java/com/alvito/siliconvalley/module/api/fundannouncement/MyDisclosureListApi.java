/*
 * Queries one page of disclosure records at prifundDisclosureInfo/listByFundFullName, keyed by a
 * credential number and filtered by fund full name. It differs from MyFundDisclosureListApi only
 * in that extra name field and its path.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;

public class MyDisclosureListApi implements IRequestApi {
    private String credentialNum;
    private String fundFullName;
    /**
     * Page number and size are plain ints and start at 0 until they are set.
     */
    private int pageNum;
    private int pageSize;

    public MyDisclosureListApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public MyDisclosureListApi setFundFullName(String fundFullName) {
        this.fundFullName = fundFullName;
        return this;
    }

    public MyDisclosureListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MyDisclosureListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundDisclosureInfo/listByFundFullName";
    }
}
