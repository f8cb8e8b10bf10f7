/*
 * Requests fund information for the asset detail page, keyed only by the fund abbreviation set
 * through the chained setter and sent to a fixed path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class FundInformationApi implements IRequestApi {

    private String fundAbbreviation;//基金简称

    public FundInformationApi setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
        return this;
    }

    @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetail/fundInformation";
    }


}
