/*
 * Holds a fund's basic details as plain Strings, covering names, shares, dates, investment limits,
 * lifecycle status, type, risk level name and channel serial number. Three getters replace a null
 * field with a display default: priFundRiskLevelName and priFundTypeName give an empty string, and
 * channelSerialNo gives "无". The substitution happens only on read, so the fields still hold null
 * and any code that reads them without these getters sees null. Most setters return this for
 * chaining, but setSoldShare, setPriFundRiskLevelName and setChannelSerialNo return void.
 */
package com.alvito.siliconvalley.module.entry;

public class FunDetailsBasicEntry {
    private String prdName;
    /**
     * Share values are held as Strings and never parsed, so no arithmetic or range check takes
     * place in this class.
     */
    private String initialInvestmentShare;
    private String assignInvestmentShare;
    private String prdDeadLine;
    private String fundManager;
    private String startDate;
    private String fundManagerName;
    private String priFundType;
    private String endDate;
    /**
     * The limit type and limit are separate fields; nothing ties a limit value to its type or
     * requires them to be set together.
     */
    private String investLimitType;
    private String investLimit;
    private String investSubLimitType;
    private String investSubLimit;
    private String prdLifeStatus;
    private String priFundTypeName;
    private String soldShare;
    private String channelSerialNo;
    private String priFundRiskLevelName;

    public String getSoldShare() {
        return soldShare;
    }

    /**
     * Returns void, unlike most setters here, so it has to be called outside a setter chain.
     */
    public void setSoldShare(String soldShare) {
        this.soldShare = soldShare;
    }

    public String getPriFundRiskLevelName() {
        // Only null is replaced: a stored "" comes back as "", and a null field comes back as ""
        // too, so callers cannot tell an unset level from an empty one.
        return priFundRiskLevelName == null?"":priFundRiskLevelName;
    }

    public void setPriFundRiskLevelName(String priFundRiskLevelName) {
        this.priFundRiskLevelName = priFundRiskLevelName;
    }

    public String getChannelSerialNo() {
        // Null becomes "无", but an empty string is returned as it is, so a caller that set "" gets
        // "" rather than the placeholder.
        return channelSerialNo == null?"无":channelSerialNo;
    }

    public void setChannelSerialNo(String channelSerialNo) {
        this.channelSerialNo = channelSerialNo;
    }

    public String getPriFundTypeName() {

        // Same null-to-empty rule as getPriFundRiskLevelName; getPriFundType is not covered and
        // can still return null.
        return priFundTypeName == null? "":priFundTypeName;
    }

    /**
     * Stores null as given; the empty-string default is applied only when the value is read.
     */
    public FunDetailsBasicEntry setPriFundTypeName(String priFundTypeName) {
        this.priFundTypeName = priFundTypeName;
        return this;
    }

    public String getPrdName() {
        return prdName;
    }

    public FunDetailsBasicEntry setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public String getInitialInvestmentShare() {
        return initialInvestmentShare;
    }

    public FunDetailsBasicEntry setInitialInvestmentShare(String initialInvestmentShare) {
        this.initialInvestmentShare = initialInvestmentShare;
        return this;
    }

    public String getAssignInvestmentShare() {
        return assignInvestmentShare;
    }

    public FunDetailsBasicEntry setAssignInvestmentShare(String assignInvestmentShare) {
        this.assignInvestmentShare = assignInvestmentShare;
        return this;
    }

    public String getPrdDeadLine() {
        return prdDeadLine;
    }

    public FunDetailsBasicEntry setPrdDeadLine(String prdDeadLine) {
        this.prdDeadLine = prdDeadLine;
        return this;
    }

    public String getFundManager() {
        return fundManager;
    }

    public FunDetailsBasicEntry setFundManager(String fundManager) {
        this.fundManager = fundManager;
        return this;
    }

    public String getStartDate() {
        return startDate;
    }

    public FunDetailsBasicEntry setStartDate(String startDate) {
        // Dates are stored as unparsed Strings, so nothing checks that startDate comes before
        // endDate.
        this.startDate = startDate;
        return this;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    public FunDetailsBasicEntry setFundManagerName(String fundManagerName) {
        this.fundManagerName = fundManagerName;
        return this;
    }

    public String getPriFundType() {
        return priFundType;
    }

    public FunDetailsBasicEntry setPriFundType(String priFundType) {
        this.priFundType = priFundType;
        return this;
    }

    public String getEndDate() {
        return endDate;
    }

    public FunDetailsBasicEntry setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public String getInvestLimitType() {
        return investLimitType;
    }

    public FunDetailsBasicEntry setInvestLimitType(String investLimitType) {
        this.investLimitType = investLimitType;
        return this;
    }

    public String getInvestLimit() {
        return investLimit;
    }

    public FunDetailsBasicEntry setInvestLimit(String investLimit) {
        this.investLimit = investLimit;
        return this;
    }

    public String getInvestSubLimitType() {
        return investSubLimitType;
    }

    public FunDetailsBasicEntry setInvestSubLimitType(String investSubLimitType) {
        this.investSubLimitType = investSubLimitType;
        return this;
    }

    public String getInvestSubLimit() {
        return investSubLimit;
    }

    public FunDetailsBasicEntry setInvestSubLimit(String investSubLimit) {
        this.investSubLimit = investSubLimit;
        return this;
    }

    public String getPrdLifeStatus() {
        return prdLifeStatus;
    }

    /**
     * Stored without any check against a known set of states.
     */
    public FunDetailsBasicEntry setPrdLifeStatus(String prdLifeStatus) {
        this.prdLifeStatus = prdLifeStatus;
        return this;
    }
}
