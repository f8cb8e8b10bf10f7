/*
 * Paged console-role list request with a fixed path; callers set the fund-manager code, page
 * number and search text through chained setters.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class UserConsolerRoleListApi implements IRequestApi {

    /**
     * Has no setter, so each request asks for 10 per page.
     */
    private int pageSize = 10;

    private String fundManagerCode;

    /**
     * Stays 0 until setPageNum is called.
     */
    private int pageNum;

    private String searchValue;

    public UserConsolerRoleListApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public UserConsolerRoleListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserConsolerRoleListApi setSearchValue(String searchValue) {
        this.searchValue = searchValue;
        return this;
    }

    @Override
    public String getApi() {
        return "userConsolerRole/list";
    }
}
