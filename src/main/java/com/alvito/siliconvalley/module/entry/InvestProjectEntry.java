/*
 * Describes one investment link between a parent fund and an invested target, along with the
 * investment date, initial amount, share and data source. Each String getter returns the
 * placeholder "无" (Chinese for "none") when its field is null, so callers never receive null text.
 * As a result they also cannot tell an unset value from one explicitly set to "无". The int
 * nextData has no placeholder and reads 0 until set.
 */
package com.alvito.siliconvalley.module.entry;

public class InvestProjectEntry {

    private String parentFundId;
    private String parentFundName;
    private String investDate;
    private String initialInvestmentAmt;
    private String initialInvestmentShare;

    public String getParentFundId() {
        // Only null is replaced: an empty string is returned as is, so "" and "无" can both reach
        // callers.
        return parentFundId == null ? "无" : parentFundId;
    }

    public void setParentFundId(String parentFundId) {
        this.parentFundId = parentFundId;
    }

    public String getParentFundName() {
        return parentFundName == null ? "无" : parentFundName;
    }

    public void setParentFundName(String parentFundName) {
        this.parentFundName = parentFundName;
    }

    public String getInvestDate() {
        return investDate == null ? "无" : investDate;
    }

    public void setInvestDate(String investDate) {
        // The date is stored as given, with no parsing; the placeholder applies only when it is
        // null.
        this.investDate = investDate;
    }

    public String getInitialInvestmentAmt() {
        return initialInvestmentAmt == null ? "无" : initialInvestmentAmt;
    }

    public void setInitialInvestmentAmt(String initialInvestmentAmt) {
        this.initialInvestmentAmt = initialInvestmentAmt;
    }

    public String getInitialInvestmentShare() {
        return initialInvestmentShare == null ? "无" : initialInvestmentShare;
    }

    public void setInitialInvestmentShare(String initialInvestmentShare) {
        this.initialInvestmentShare = initialInvestmentShare;
    }

    public String getBeInvestedId() {
        return beInvestedId == null ? "无" : beInvestedId;
    }

    public void setBeInvestedId(String beInvestedId) {
        this.beInvestedId = beInvestedId;
    }

    public String getBeInvestedName() {
        return beInvestedName == null ? "无" : beInvestedName;
    }

    public void setBeInvestedName(String beInvestedName) {
        this.beInvestedName = beInvestedName;
    }

    /**
     * A plain pass-through: it returns 0 both before any set and after setNextData(0).
     */
    public int getNextData() {
        return nextData;
    }

    public void setNextData(int nextData) {
        this.nextData = nextData;
    }

    private String beInvestedId;
    private String beInvestedName;
    private int nextData;

    public String getDataSource() {
        // Uses the same null placeholder as the other getters, so never setting the field and
        // calling setDataSource(null) both read back as "无".
        return dataSource==null?"无":dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    private String dataSource;
}
