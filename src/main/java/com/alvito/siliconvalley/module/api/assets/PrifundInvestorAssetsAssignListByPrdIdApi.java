/*
 * Requests the project file summary for one product and user. Both ids are set by chained setters
 * and go out as request fields, while the path is a fixed string.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

//项目文件汇总
public class PrifundInvestorAssetsAssignListByPrdIdApi implements IRequestApi {


    private String prdId;

    private String userId;

    public PrifundInvestorAssetsAssignListByPrdIdApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public PrifundInvestorAssetsAssignListByPrdIdApi setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundInvestorAssets/assignListByPrdId2/";
    }
}
