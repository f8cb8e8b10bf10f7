/*
 * Carries an individual's basic profile data as plain string properties, and implements
 * Serializable so the whole object can be written with Java serialization, which works because
 * every field is a String. Getters return the stored value unchanged, null included, and setters
 * overwrite without checks, so any validation or defaulting has to happen in the caller. Several
 * facts are stored as a value paired with a separate explanation field: the transaction
 * beneficiary, the control relation and the integrity record.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class PersonalBasicDataEntry implements Serializable{
    private String contactNumber;
    private String addressee;
    private String contactAddressee;
    /**
     * The beneficiary value and its explanation are set independently; nothing here keeps them
     * consistent.
     */
    private String ActualBeneficiaryOfTheTransaction;
    private String ActualBeneficiaryOfTheTransactionExplain;
    private String fundManagerId;
    private String ifexistControlRela;
    /**
     * ifexistControlRela and ifexistUnintegrityRecord each pair with an ...Illustrate field
     * holding the accompanying text; changing a flag leaves its explanation untouched.
     */
    private String ifexistUnintegrityRecord;
    private String ifexistUnintegrityRecordIllustrate;
    private String ifexistControlRelaIllustrate;
    private String infoAnnounceType;
    private String job;       //工作单位
    /**
     * zw, zj, yb and zz are bare strings with plain accessors and no conversion.
     */
    private String zw;
    private String zj;
    private String yb;
    private String zz;
    /**
     * The identity card image fields are held only as strings; this class neither loads nor checks
     * what they point to.
     */
    private String idCardFont;    //身份证正面
    private String idCardBack;    //身份证反面

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getContactAddressee() {
        return contactAddressee;
    }

    public void setContactAddressee(String contactAddressee) {
        this.contactAddressee = contactAddressee;
    }

    public String getActualBeneficiaryOfTheTransaction() {
        return ActualBeneficiaryOfTheTransaction;
    }

    /**
     * Assigns straight to the capitalised field; the parameter's name differs in case, so it does
     * not shadow the field and no this. qualifier is needed.
     */
    public void setActualBeneficiaryOfTheTransaction(String actualBeneficiaryOfTheTransaction) {
        ActualBeneficiaryOfTheTransaction = actualBeneficiaryOfTheTransaction;
    }

    public String getActualBeneficiaryOfTheTransactionExplain() {
        return ActualBeneficiaryOfTheTransactionExplain;
    }

    /**
     * Same case-difference pattern as the setter above, so renaming either the field or the
     * parameter to match would need this. to avoid self-assignment.
     */
    public void setActualBeneficiaryOfTheTransactionExplain(String actualBeneficiaryOfTheTransactionExplain) {
        ActualBeneficiaryOfTheTransactionExplain = actualBeneficiaryOfTheTransactionExplain;
    }

    public String getFundManagerId() {
        return fundManagerId;
    }

    public void setFundManagerId(String fundManagerId) {
        this.fundManagerId = fundManagerId;
    }

    public String getIfexistControlRela() {
        return ifexistControlRela;
    }

    public void setIfexistControlRela(String ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
    }

    public String getIfexistUnintegrityRecord() {
        return ifexistUnintegrityRecord;
    }

    public void setIfexistUnintegrityRecord(String ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
    }

    public String getIfexistUnintegrityRecordIllustrate() {
        return ifexistUnintegrityRecordIllustrate;
    }

    public void setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
    }

    public String getIfexistControlRelaIllustrate() {
        return ifexistControlRelaIllustrate;
    }

    public void setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
    }

    public String getInfoAnnounceType() {
        return infoAnnounceType;
    }

    public void setInfoAnnounceType(String infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw;
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj;
    }

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb;
    }

    public String getZz() {
        return zz;
    }

    public void setZz(String zz) {
        this.zz = zz;
    }

    public String getIdCardFont() {
        return idCardFont;
    }

    public void setIdCardFont(String idCardFont) {
        this.idCardFont = idCardFont;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }
}
