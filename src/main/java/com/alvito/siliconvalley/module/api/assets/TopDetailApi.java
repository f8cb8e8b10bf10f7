/*
 * Requests the header summary of an asset detail page, identified by fund full name, fund
 * abbreviation and investor abbreviation. The block comment below lists all three as Strings, and
 * each setter returns this for chaining before the request goes to the fixed topDetail path.
 */
package com.alvito.siliconvalley.module.api.assets;

import com.hjq.http.config.IRequestApi;

public class TopDetailApi implements IRequestApi {

/*fundFullName	基金全称	String	否
fundAbbreviation	基金简称	String	否
investorAbbreviation	投资人简称	String	否*/

    private String fundAbbreviation;//基金简称
    /**
     * The block comment above labels this field as the fund full name.
     */
    private String fundFullName;
    private String investorAbbreviation;//投资人简称
    public TopDetailApi setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
        return this;
    }

    public TopDetailApi setFundFullName(String fundFullName) {
        this.fundFullName = fundFullName;
        return this;
    }

    public TopDetailApi setInvestorAbbreviation(String investorAbbreviation) {
        this.investorAbbreviation = investorAbbreviation;
        return this;
    }



    @Override
    public String getApi() {
        return "prifundInvestorAssets/frontDetail/topDetail";
    }


}
