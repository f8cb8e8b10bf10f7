/*
 * Requests allocation info for one holding on the asset detail page, identified by fund
 * abbreviation, investor full name and paid-in amount. All three are set through chained setters
 * and sent to a fixed path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class AllocInfoApi implements IRequestApi {

    private String fundAbbreviation;//基金简称
    private String investorFullName;//投资人全称
    /**
     * Kept as a String, so the amount is passed exactly as the caller formatted it.
     */
    private String paidInAmount;//实缴金额/投资金额
  @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetail/allocInfo";
    }

    public AllocInfoApi setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
        return this;
    }

    public AllocInfoApi setInvestorFullName(String investorFullName) {
        this.investorFullName = investorFullName;
        return this;
    }

    public AllocInfoApi setPaidInAmount(String paidInAmount) {
        this.paidInAmount = paidInAmount;
        return this;
    }
}
