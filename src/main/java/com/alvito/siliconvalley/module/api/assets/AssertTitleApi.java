/*
 * Has the same shape as the asset list request but defaults to prifundInvestorAssets/myList.
 * setApi swaps the path, while user id, lifecycle status and credential number are filled by
 * chained setters.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

public class AssertTitleApi implements IRequestApi {
    private String userId;//用户id

    /**
     * HttpIgnore keeps this out of the parameters; getApi returns whatever setApi last stored, or
     * the default.
     */
    @HttpIgnore
    private String api = "prifundInvestorAssets/myList";

    /**
     * Defaults to 0 when setPrdLifeStatus is never called.
     */
    private int prdLifeStatus;
    private String credentialNum;//投资人编号

    @Override
    public String getApi() {
        return api;
    }

    public AssertTitleApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public AssertTitleApi setApi(String api) {
        this.api = api;
        return this;
    }

    public AssertTitleApi setPrdLifeStatus(int prdLifeStatus) {
        this.prdLifeStatus = prdLifeStatus;
        return this;
    }

    public AssertTitleApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

}
