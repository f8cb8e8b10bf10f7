/*
 * Holds a fund's headline figures and descriptive fields as Strings, each in a public field that
 * also has a matching getter and setter. Because the fields are public, direct field writes and
 * setter calls change the same state, and no accessor checks or converts anything. Paired values
 * such as the raw and formatted investment amount, or the scale and the scale in billions, are
 * stored separately, and nothing keeps each pair in step.
 */
package com.alvito.siliconvalley.module.entry;

public class FunDetailsBasicNewEntry {

    /**
     * Independent of formatAccumulatedInvestmentAmount: setting one leaves the other unchanged, so
     * callers must set both to keep them consistent.
     */
    public String accumulatedInvestmentAmount;
    public String establishmentTime;
    public String formatAccumulatedInvestmentAmount;
    public String fundAbbreviation;
    public String fundAdmin;
    public String fundFullName;
    public String fundMaturityDate;
    /**
     * No conversion links this to fundScaleBillion; each holds whatever String it was given.
     */
    public String fundScale;
    public String fundScaleBillion;
    public String fundState;
    public String fundTerm;
    /**
     * Held as a String with no numeric parsing, so its format depends entirely on whoever sets it.
     */
    public String netIRR;
    public String tvpi;

    public String getAccumulatedInvestmentAmount() {
        // Unlike the defaulting getters in FunDetailsBasicEntry, the getters here return null when
        // the field was never set.
        return accumulatedInvestmentAmount;
    }

    public void setAccumulatedInvestmentAmount(String accumulatedInvestmentAmount) {
        this.accumulatedInvestmentAmount = accumulatedInvestmentAmount;
    }

    public String getEstablishmentTime() {
        return establishmentTime;
    }

    public void setEstablishmentTime(String establishmentTime) {
        this.establishmentTime = establishmentTime;
    }

    public String getFormatAccumulatedInvestmentAmount() {
        return formatAccumulatedInvestmentAmount;
    }

    public void setFormatAccumulatedInvestmentAmount(String formatAccumulatedInvestmentAmount) {
        this.formatAccumulatedInvestmentAmount = formatAccumulatedInvestmentAmount;
    }

    public String getFundAbbreviation() {
        return fundAbbreviation;
    }

    public void setFundAbbreviation(String fundAbbreviation) {
        this.fundAbbreviation = fundAbbreviation;
    }

    public String getFundAdmin() {
        return fundAdmin;
    }

    public void setFundAdmin(String fundAdmin) {
        this.fundAdmin = fundAdmin;
    }

    public String getFundFullName() {
        return fundFullName;
    }

    public void setFundFullName(String fundFullName) {
        this.fundFullName = fundFullName;
    }

    public String getFundMaturityDate() {
        return fundMaturityDate;
    }

    public void setFundMaturityDate(String fundMaturityDate) {
        this.fundMaturityDate = fundMaturityDate;
    }

    public String getFundScale() {
        return fundScale;
    }

    public void setFundScale(String fundScale) {
        this.fundScale = fundScale;
    }

    public String getFundScaleBillion() {
        return fundScaleBillion;
    }

    public void setFundScaleBillion(String fundScaleBillion) {
        this.fundScaleBillion = fundScaleBillion;
    }

    public String getFundState() {
        return fundState;
    }

    public void setFundState(String fundState) {
        this.fundState = fundState;
    }

    public String getFundTerm() {
        return fundTerm;
    }

    public void setFundTerm(String fundTerm) {
        this.fundTerm = fundTerm;
    }

    public String getNetIRR() {
        return netIRR;
    }

    public void setNetIRR(String netIRR) {
        this.netIRR = netIRR;
    }

    public String getTvpi() {
        return tvpi;
    }

    public void setTvpi(String tvpi) {
        this.tvpi = tvpi;
    }
}
