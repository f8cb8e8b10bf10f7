/*
 * Paged message-list request; pageNum starts at 0 and pageSize at 10, and both can be changed
 * through chained setters before sending.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;

public class UserMessageApi implements IRequestApi {
    private int pageNum;
    private int pageSize = 10;

    public UserMessageApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public UserMessageApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "message/list";
    }
}
