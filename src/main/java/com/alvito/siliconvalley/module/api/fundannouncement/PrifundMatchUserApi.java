/*
 * Asks prifundProductInfo/matchUserList for a page of users matched under an organisation code, an
 * optional name and a private-fund risk level. Each setter assigns one field and returns the same
 * object, so the calls can be chained before the request is sent.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.config.IRequestApi;

public class PrifundMatchUserApi implements IRequestApi {
    private String orgCode;
    private String name;
    /**
     * Both paging fields default to 0 unless they are set.
     */
    private int pageNum;
    private int pageSize;
    private String priFundRiskLevel;

    public PrifundMatchUserApi setOrgCode(String orgCode) {
        this.orgCode = orgCode;
        return this;
    }

    public PrifundMatchUserApi setName(String name) {
        this.name = name;
        return this;
    }

    public PrifundMatchUserApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PrifundMatchUserApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public PrifundMatchUserApi setPriFundRiskLevel(String priFundRiskLevel) {
        this.priFundRiskLevel = priFundRiskLevel;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundProductInfo/matchUserList";
    }
}
