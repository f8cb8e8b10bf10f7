/*
 * Requests the investment projects shown on the asset detail page, filtered by fund abbreviation
 * and the participant's credential number. Both are set by chained setters, and the path never
 * changes.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class InvestmentProjectApi implements IRequestApi {

    private String fundAbbreviation;//基金简称

    private String credentialNum;//参与人的证件号码

    public InvestmentProjectApi setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
        return this;
    }

    public InvestmentProjectApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetail/investmentProject";
    }

}
