/*
 * Holds a personal investor's basic data as a mutable bean, with a getter and setter for each
 * field, so each form step can fill in its own part of the same instance. Because it is
 * Serializable, the object, including the local auto flag, can be passed between the step screens.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * A personal investor's basic data (personBaseInfo), carried through the four form steps.
 * ifexistControlRela, beneficiary and ifexistUnintegrityRecord are null until answered.
 * infoAnnounceType: 0 app or website, 1 mail, 2 paper report. taxIdCertificate: "0", "1" or "2".
 * ext1: "1" while steps remain, "0" once the last step is saved. ext2: the ID card's expiry date,
 * "-1" for long-term. auto is local: continue to the next certification step after saving.
 */
public class PresonBaseInfo implements Serializable {

    private String fundManagerId;
    private String vocation;
    private String title;
    private String tel;
    private String post;
    private String addr;
    private String idCardFrontImg;
    private String idCardReverseImg;
    private String ext1;
    private String ext2;
    /**
     * A primitive int, so an object that never had it set reads 0, the app-or-website choice, and
     * never "unset".
     */
    private int infoAnnounceType;
    /**
     * The name, phone and address for the chosen delivery way are kept as separate strings.
     * Nothing here clears them when infoAnnounceType changes, so old values stay until they are
     * overwritten.
     */
    private String infoAnnounceDeliverName;
    private String infoAnnounceTel;
    private String infoAnnounceAddr;
    /**
     * Boxed Integer so null can mean "not answered". Code that compares it as an int must check
     * for null first, or unboxing throws a NullPointerException. beneficiary and
     * ifexistUnintegrityRecord follow the same rule.
     */
    private Integer ifexistControlRela;
    /**
     * Free text that goes with ifexistControlRela and is stored independently of it. Setting the
     * answer does not change this text.
     */
    private String ifexistControlRelaIllustrate;
    private Integer beneficiary;
    private String beneficiaryIllustrate;
    private Integer ifexistUnintegrityRecord;
    private String ifexistUnintegrityRecordIllustrate;
    /**
     * A string code, not an int like infoAnnounceType, so compare it with equals("1") and not with
     * ==.
     */
    private String taxIdCertificate;
    /**
     * Not transient, so it is serialized with the form data. It defaults to false: the user does
     * not move on to the next step unless a caller sets it.
     */
    private boolean auto;

    public String getFundManagerId() {
        return fundManagerId;
    }

    public void setFundManagerId(String fundManagerId) {
        this.fundManagerId = fundManagerId;
    }

    public String getVocation() {
        return vocation;
    }

    public void setVocation(String vocation) {
        this.vocation = vocation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIdCardFrontImg() {
        return idCardFrontImg;
    }

    public void setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
    }

    public String getIdCardReverseImg() {
        return idCardReverseImg;
    }

    public void setIdCardReverseImg(String idCardReverseImg) {
        this.idCardReverseImg = idCardReverseImg;
    }

    public String getExt1() {
        return ext1;
    }

    /**
     * Per the class rule, saving the last step sets this to "0", and "1" means steps remain.
     * Writing any other value here is not checked.
     */
    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    /**
     * Holds a date string or the literal "-1" for a long-term card. Callers must test for "-1"
     * before parsing it as a date.
     */
    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public int getInfoAnnounceType() {
        return infoAnnounceType;
    }

    public void setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
    }

    public String getInfoAnnounceDeliverName() {
        return infoAnnounceDeliverName;
    }

    public void setInfoAnnounceDeliverName(String infoAnnounceDeliverName) {
        this.infoAnnounceDeliverName = infoAnnounceDeliverName;
    }

    public String getInfoAnnounceTel() {
        return infoAnnounceTel;
    }

    public void setInfoAnnounceTel(String infoAnnounceTel) {
        this.infoAnnounceTel = infoAnnounceTel;
    }

    public String getInfoAnnounceAddr() {
        return infoAnnounceAddr;
    }

    public void setInfoAnnounceAddr(String infoAnnounceAddr) {
        this.infoAnnounceAddr = infoAnnounceAddr;
    }

    public Integer getIfexistControlRela() {
        return ifexistControlRela;
    }

    public void setIfexistControlRela(Integer ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
    }

    public String getIfexistControlRelaIllustrate() {
        return ifexistControlRelaIllustrate;
    }

    public void setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
    }

    public Integer getBeneficiary() {
        return beneficiary;
    }

    public void setBeneficiary(Integer beneficiary) {
        this.beneficiary = beneficiary;
    }

    public String getBeneficiaryIllustrate() {
        return beneficiaryIllustrate;
    }

    public void setBeneficiaryIllustrate(String beneficiaryIllustrate) {
        this.beneficiaryIllustrate = beneficiaryIllustrate;
    }

    public Integer getIfexistUnintegrityRecord() {
        return ifexistUnintegrityRecord;
    }

    public void setIfexistUnintegrityRecord(Integer ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
    }

    public String getIfexistUnintegrityRecordIllustrate() {
        return ifexistUnintegrityRecordIllustrate;
    }

    public void setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
    }

    public String getTaxIdCertificate() {
        return taxIdCertificate;
    }

    public void setTaxIdCertificate(String taxIdCertificate) {
        this.taxIdCertificate = taxIdCertificate;
    }

    /**
     * Named get rather than is, so bean tools that look for isAuto will not find it.
     */
    public boolean getAuto() {
        return auto;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }
}
