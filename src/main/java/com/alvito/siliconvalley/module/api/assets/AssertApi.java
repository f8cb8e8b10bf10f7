/*
 * Builds an asset list request whose path defaults to prifundInvestorAssets/myPcList but can be
 * replaced with setApi. User id, product lifecycle status and credential number are the query
 * fields, each set by chaining.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class AssertApi implements IRequestApi {

    private String userId;//用户id

    /**
     * HttpIgnore keeps the path out of the parameters, so setApi changes only where the request
     * goes.
     */
    @HttpIgnore
    private String api = "prifundInvestorAssets/myPcList";

    /**
     * Defaults to 0 when setPrdLifeStatus is never called.
     */
    private int prdLifeStatus;
    private String credentialNum;//投资人编号

    @Override
    public String getApi() {
        return api;
    }

    public AssertApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AssertApi setApi(String api) {
        this.api = api;
        return this;
    }

    public AssertApi setPrdLifeStatus(int prdLifeStatus) {
        this.prdLifeStatus = prdLifeStatus;
        return this;
    }

    public AssertApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

}
