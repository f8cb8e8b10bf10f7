/*
 * Holds the full detail of one private fund product as string properties, Serializable so it can
 * be passed as one object. Most setters return this, so a chain such as new
 * PrifundProductInfoDetailEntry().setPrdId(a).setPrdName(b) works, but the setters for extfld5,
 * pdfOriginalFileName and pripptOriginalFileName return void and end any chain. Getters return the
 * raw field, null when unset. Amounts, shares and dates are kept as unparsed text, so any
 * arithmetic or ordering on them needs conversion by the caller.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class PrifundProductInfoDetailEntry implements Serializable{

    /**
     * Label counterpart of the priFundRiskLevel code below; the two are stored separately and
     * nothing here keeps them consistent.
     */
    private String priFundRiskLevelName;    //风险等级
    private String fundManager;   //基金经理
    /**
     * investLimit and investSubLimit are each paired with a ...Type field that is set on its own;
     * the amounts stay as text, so comparing them needs parsing first.
     */
    private String investLimit;       //起购金额
    private String investLimitType;
    private String investSubLimit;   //追加金额
    private String investSubLimitType;
    /**
     * Deadline and status are free text; no format or allowed values are enforced here.
     */
    private String prdDeadLine;
    private String prdId;
    private String prdName;
    private String prdStatus;



    /**
     * Held as text even though it is a level code, so checks against it compare strings, not
     * numbers.
     */
    private String priFundRiskLevel;   //风险等级
    private String priFundType;
    private String primedia1;
    private String primedia2;
    /**
     * The presentation and the video each come as a cover plus a path, and pripptOriginalFileName
     * keeps the presentation's original file name apart from its stored path.
     */
    private String pripptCover;
    private String pripptPath;
    private String privedioCover;
    private String privedioPath;
    /**
     * Share counts are never parsed here, so a null, empty or non-numeric value reaches the caller
     * unchanged.
     */
    private String raisedShare;   //已募股份
    /**
     * Reservation window bounds as unparsed text; nothing checks that the begin date precedes the
     * end date.
     */
    private String reserveBeginDate;
    private String reserveEndDate;
    private String startShare;  //起募份额
    private String pdfOriginalFileName;  //基金公司授权书原始名称
    private String pripptOriginalFileName;
    private String priFundTypeName;

    /**
     * Held as a string, so a test for the disclosure case has to compare text, for example
     * "1".equals(extfld5), which also tolerates null.
     */
    private String extfld5;  //0：无需披露 1：需要披露

    public String getExtfld5() {
        return extfld5;
    }

    /**
     * Returns void unlike most setters in this class, so it cannot sit inside a setter chain.
     */
    public void setExtfld5(String extfld5) {
        this.extfld5 = extfld5;
    }

    public String getPdfOriginalFileName() {
        return pdfOriginalFileName;
    }

    public void setPdfOriginalFileName(String pdfOriginalFileName) {
        this.pdfOriginalFileName = pdfOriginalFileName;
    }

    public String getPripptOriginalFileName() {
        return pripptOriginalFileName;
    }

    public void setPripptOriginalFileName(String pripptOriginalFileName) {
        this.pripptOriginalFileName = pripptOriginalFileName;
    }

    public String getPriFundTypeName() {
        return priFundTypeName;
    }

    /**
     * Returns this so calls can be chained; every setter from here to the end of the class follows
     * the same pattern.
     */
    public PrifundProductInfoDetailEntry setPriFundTypeName(String priFundTypeName) {
        this.priFundTypeName = priFundTypeName;
        return this;
    }

    public String getPriFundRiskLevelName() {
        return priFundRiskLevelName;
    }

    public PrifundProductInfoDetailEntry setPriFundRiskLevelName(String priFundRiskLevelName) {
        this.priFundRiskLevelName = priFundRiskLevelName;
        return this;
    }

    public String getFundManager() {
        return fundManager;
    }

    public PrifundProductInfoDetailEntry setFundManager(String fundManager) {
        this.fundManager = fundManager;
        return this;
    }

    public String getInvestLimit() {
        return investLimit;
    }

    public PrifundProductInfoDetailEntry setInvestLimit(String investLimit) {
        this.investLimit = investLimit;
        return this;
    }

    public String getInvestLimitType() {
        return investLimitType;
    }

    public PrifundProductInfoDetailEntry setInvestLimitType(String investLimitType) {
        this.investLimitType = investLimitType;
        return this;
    }

    public String getInvestSubLimit() {
        return investSubLimit;
    }

    public PrifundProductInfoDetailEntry setInvestSubLimit(String investSubLimit) {
        this.investSubLimit = investSubLimit;
        return this;
    }

    public String getInvestSubLimitType() {
        return investSubLimitType;
    }

    public PrifundProductInfoDetailEntry setInvestSubLimitType(String investSubLimitType) {
        this.investSubLimitType = investSubLimitType;
        return this;
    }

    public String getPrdDeadLine() {
        return prdDeadLine;
    }

    public PrifundProductInfoDetailEntry setPrdDeadLine(String prdDeadLine) {
        this.prdDeadLine = prdDeadLine;
        return this;
    }

    public String getPrdId() {
        return prdId;
    }

    public PrifundProductInfoDetailEntry setPrdId(String prdId) {
        this.prdId = prdId;
        return this;
    }

    public String getPrdName() {
        return prdName;
    }

    public PrifundProductInfoDetailEntry setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public String getPrdStatus() {
        return prdStatus;
    }

    public PrifundProductInfoDetailEntry setPrdStatus(String prdStatus) {
        this.prdStatus = prdStatus;
        return this;
    }

    public String getPriFundRiskLevel() {
        return priFundRiskLevel;
    }

    public PrifundProductInfoDetailEntry setPriFundRiskLevel(String priFundRiskLevel) {
        this.priFundRiskLevel = priFundRiskLevel;
        return this;
    }

    public String getPriFundType() {
        return priFundType;
    }

    public PrifundProductInfoDetailEntry setPriFundType(String priFundType) {
        this.priFundType = priFundType;
        return this;
    }

    public String getPrimedia1() {
        return primedia1;
    }

    public PrifundProductInfoDetailEntry setPrimedia1(String primedia1) {
        this.primedia1 = primedia1;
        return this;
    }

    public String getPrimedia2() {
        return primedia2;
    }

    public PrifundProductInfoDetailEntry setPrimedia2(String primedia2) {
        this.primedia2 = primedia2;
        return this;
    }

    public String getPripptCover() {
        return pripptCover;
    }

    public PrifundProductInfoDetailEntry setPripptCover(String pripptCover) {
        this.pripptCover = pripptCover;
        return this;
    }

    public String getPripptPath() {
        return pripptPath;
    }

    public PrifundProductInfoDetailEntry setPripptPath(String pripptPath) {
        this.pripptPath = pripptPath;
        return this;
    }

    public String getPrivedioCover() {
        return privedioCover;
    }

    public PrifundProductInfoDetailEntry setPrivedioCover(String privedioCover) {
        this.privedioCover = privedioCover;
        return this;
    }

    public String getPrivedioPath() {
        return privedioPath;
    }

    public PrifundProductInfoDetailEntry setPrivedioPath(String privedioPath) {
        this.privedioPath = privedioPath;
        return this;
    }

    public String getRaisedShare() {
        return raisedShare;
    }

    public PrifundProductInfoDetailEntry setRaisedShare(String raisedShare) {
        this.raisedShare = raisedShare;
        return this;
    }

    public String getReserveBeginDate() {
        return reserveBeginDate;
    }

    public PrifundProductInfoDetailEntry setReserveBeginDate(String reserveBeginDate) {
        this.reserveBeginDate = reserveBeginDate;
        return this;
    }

    public String getReserveEndDate() {
        return reserveEndDate;
    }

    public PrifundProductInfoDetailEntry setReserveEndDate(String reserveEndDate) {
        this.reserveEndDate = reserveEndDate;
        return this;
    }

    public String getStartShare() {
        return startShare;
    }

    public PrifundProductInfoDetailEntry setStartShare(String startShare) {
        this.startShare = startShare;
        return this;
    }
}
