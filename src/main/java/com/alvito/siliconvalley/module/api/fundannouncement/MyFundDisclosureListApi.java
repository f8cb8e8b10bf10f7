/*
 * Queries one page of disclosure records at prifundDisclosureInfo/list for a given credential
 * number. The chained setters fill the fields that the EasyHttp client sends as parameters.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;

public class MyFundDisclosureListApi implements IRequestApi {
    private String credentialNum;
    /**
     * Both paging fields start at 0 until they are set.
     */
    private int pageNum;
    private int pageSize;

    public MyFundDisclosureListApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public MyFundDisclosureListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public MyFundDisclosureListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundDisclosureInfo/list";
    }
}
