/*
 * Builds a paged query against the fixed path callsRecords/list, carrying a page number, a search
 * value and a page size.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;

public class CallsRecordsListApi implements IRequestApi {
    private int pageNum;
    /**
     * Always 10, because the class has no setter for it, so every request asks for ten records per
     * page.
     */
    private int pageSize = 10;
    private String searchValue;


    public int getPageNum() {
        return pageNum;
    }

    public CallsRecordsListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public CallsRecordsListApi setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }


    @Override
    public String getApi() {
        return "callsRecords/list";
    }
}
