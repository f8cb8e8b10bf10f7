/*
 * Describes the request that adds a person's base information. Chained setters store each value
 * unchanged and return the same instance, and the HTTP library sends the fields to the fixed
 * HttpContact.personBaseInfo_create path. Flags such as beneficiary, ifexistControlRela and
 * ifexistUnintegrityRecord are primitive ints, so an instance that never sets them holds 0 and not
 * null. Each flag has a matching explanation string stored separately, and nothing checks that an
 * explanation comes with a flag.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * <p>个人基本信息添加接口</p>
 */
public class PersonBaseInfoCreateApi implements IRequestApi {

    /**
     * addr, consolerNo and ext2 carry no description; each is a plain string filled only by its
     * same-named setter.
     */
    private String addr;
    private String consolerNo;
    private String ext2;
    /** 所属角色编码 */
    private String consolerCode;
    /** 备用1 */
    private String ext1;
    /** 身份证反面图片*/
    private String idCardReverseImg;
    /** 信息公示报送人名称 */
    private String infoAnnounceDeliverName;
    /** 信息公示报送人类型 */
    private int infoAnnounceType;
    /** 身份证正面图片 */
    private String idCardFrontImg;
    /**
     * tel, post and vocation are free text; no phone number format is checked here.
     */
    private String tel;
    /** 所在机构 */
    private String fundManagerCode;
    /** 个人税收征管身份证明 */
    private String taxIdCertificate;
    /** 信息公示报送人办公人固定电话 */
    private String infoAnnounceTel;
    private String post;
    /** 受益人 */
    private int beneficiary;
    private String vocation;
    /**信息公示地址*/
    private String infoAnnounceAddr;
    /** 受益人或受益所有人要员类别以及RCA关系说明 */
    private String beneficiaryIllustrate;
    private String ifexistControlRelaIllustrate;
    private int ifexistUnintegrityRecord;
    private String ifexistUnintegrityRecordIllustrate;
    /**
     * A primitive int, so it reads 0 until setIfexistControlRela is called and can't be cleared to
     * null.
     */
    private int  ifexistControlRela;
    private String title;



    /**
     * Returns a fixed path; the institution code travels as a field, not in the URL.
     */
    @Override
    public String getApi() {
        return HttpContact.personBaseInfo_create;
    }

    public PersonBaseInfoCreateApi setAddr(String addr) {
        this.addr = addr;
        return this;
    }

    public PersonBaseInfoCreateApi setExt2(String ext2) {
        this.ext2 = ext2;
        return this;
    }

    public PersonBaseInfoCreateApi setBeneficiary(int beneficiary) {
        this.beneficiary = beneficiary;
        return this;
    }

    public PersonBaseInfoCreateApi setBeneficiaryIllustrate(String beneficiaryIllustrate) {
        this.beneficiaryIllustrate = beneficiaryIllustrate;
        return this;
    }

    public PersonBaseInfoCreateApi setConsolerCode(String consolerCode) {
        this.consolerCode = consolerCode;
        return this;
    }

    public PersonBaseInfoCreateApi setConsolerNo(String consolerNo) {
        this.consolerNo = consolerNo;
        return this;
    }

    public PersonBaseInfoCreateApi setExt1(String ext1) {
        this.ext1 = ext1;
        return this;
    }

    /**
     * Writes fundManagerCode although the method name says Id; no setter named setFundManagerCode
     * exists in this class.
     */
    public PersonBaseInfoCreateApi setFundManagerId(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    /**
     * Both ID card image fields are strings, so the caller must supply each image in the string
     * form the server takes; nothing here loads or checks it.
     */
    public PersonBaseInfoCreateApi setIdCardFrontImg(String idCardFrontImg) {
        this.idCardFrontImg = idCardFrontImg;
        return this;
    }

    public PersonBaseInfoCreateApi setIdCardReverseImg(String idCardReverseImg) {
        this.idCardReverseImg = idCardReverseImg;
        return this;
    }

    public PersonBaseInfoCreateApi setIfexistControlRela(int ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
        return this;
    }

    public PersonBaseInfoCreateApi setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
        return this;
    }

    public PersonBaseInfoCreateApi setIfexistUnintegrityRecord(int ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
        return this;
    }

    public PersonBaseInfoCreateApi setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
        return this;
    }

    public PersonBaseInfoCreateApi setInfoAnnounceAddr(String infoAnnounceAddr) {
        this.infoAnnounceAddr = infoAnnounceAddr;
        return this;
    }

    public PersonBaseInfoCreateApi setInfoAnnounceDeliverName(String infoAnnounceDeliverName) {
        this.infoAnnounceDeliverName = infoAnnounceDeliverName;
        return this;
    }

    public PersonBaseInfoCreateApi setInfoAnnounceTel(String infoAnnounceTel) {
        this.infoAnnounceTel = infoAnnounceTel;
        return this;
    }

    public PersonBaseInfoCreateApi setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
        return this;
    }

    public PersonBaseInfoCreateApi setPost(String post) {
        this.post = post;
        return this;
    }

    public PersonBaseInfoCreateApi setTaxIdCertificate(String taxIdCertificate) {
        this.taxIdCertificate = taxIdCertificate;
        return this;
    }

    public PersonBaseInfoCreateApi setTel(String tel) {
        this.tel = tel;
        return this;
    }

    public PersonBaseInfoCreateApi setTitle(String title) {
        this.title = title;
        return this;
    }

    public PersonBaseInfoCreateApi setVocation(String vocation) {
        this.vocation = vocation;
        return this;
    }
}
