/*
 * Holds the parameters of the request that creates an enterprise's base information, for the
 * EasyHttp client (com.hjq.http). A caller builds one instance and fills it through the chained
 * setters. It then hands the instance to the client, which takes the request path from getApi and
 * the parameter values from the declared fields. Nothing here checks, converts or combines values,
 * so each value is stored exactly as passed. A String field that is never set stays null, and an
 * int field stays 0.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * The fields fall into groups by prefix: authorized agent, legal representative, special
 * authorizer, beneficiary, financial institution, control and credit flags, and information
 * disclosure. The class has no getters, so the fields themselves form the parameter list.
 */
public class EnterpriseBaseInfoCreateApi implements IRequestApi {
    /**
     * 授权代理人信息-地址
     */
    private String authorizedAgentAddr;
    /**
     * 授权代理人信息-证件有效期起始
     */
    private String authorizedAgentCertStartDate;
    /**
     * 授权代理人信息-证件有效期截止
     */
    private String authorizedAgentCertEndDate;
    /**
     * 授权代理人信息-手机号
     */
    private String authorizedAgentMobilePhone;
    /**
     * 授权代理人信息-固定号码
     */
    private String authorizedAgentTelephone;
    /**
     * 授权代理人信息-邮编
     */
    private String authorizedAgentZipcode;
    /**
     * 法人信息姓名-法人信息-证件有效期截止/非长期有效
     */
    private String legalCertExpiryDate;
    /**
     * 是否存在最终受益人，0:否；1：是
     */
    private int beneficiary;
    /**
     * 可明文传0或空，暂不对外传输，供后续客户接口自做校验
     */
    private String extfld1;
    /**
     * 受益信息-受益证明文件影像件编号
     */
    private String credentialImg;
    /**
     * 受益信息-受益所有人说明
     */
    private String beneficiaryIllustrate;
    /**
     * 受益信息-税收凭证编号LTYJSZ
     */
    private String controllerTaxIdCertificate;
    /**
     * 金融机构信息-经营范围
     */
    private String financialOrgBussiness;
    /**
     * 金融机构信息-控股人情况
     */
    private String financialOrgControlPerson;
    /**
     * 金融机构信息-有效期截止
     */
    private String financialOrgEndDate;
    /**
     * 金融机构信息- 登记证影像件编号
     */
    private String financialOrgImg;
    /**
     * 金融机构信息-登记证编号
     */
    private String financialOrgNum;
    /**
     * 金融机构信息-办公地址
     */
    private String financialOrgOfficeAddress;
    /**
     * 金融机构信息-注册地址
     */
    private String financialOrgRegAddress;
    /**
     * 金融机构信息-注册资本（万元）
     */
    private String financialOrgRegMoney;
    /**
     * 金融机构信息-有效期起始
     */
    private String financialOrgStartDate;
    /**
     * 金融机构信息-业务种类
     */
    private String financialOrgType;
    /**
     * 金融机构信息-基金管理人信息
     */
    private String fundManagerCode;
    /**
     * 是否存在受控关系0:否；1：是
     */
    private int ifexistControlRela;
    /**
     * 存在受控关系/不良信用记录说明
     */
    private String ifexistControlRelaIllustrate;
    /**
     * 是否存在不良信用记录0:否；1：是，
     */
    private int ifexistUnintegrityRecord;
    /**
     * 存在受控关系/不良信用记录说明
     */
    private String ifexistUnintegrityRecordIllustrate;
    /**
     * 信息披露联系地址(-不传adr)
     */
    private String infoAnnounceAddr;
    /**
     * 信息披露收件人(-不传parties)
     */
    private String infoAnnounceDeliverName;
    /**
     * 信息披露联系电话(-若手机固话二者必输，若手机有值，则以手机优先，若固话也有值，需截取数据并组装REGDET)
     */
    private String infoAnnounceTel;
    /**
     * 信息披露方式1、系统;2、邮寄;3、上述都系
     */
    private int infoAnnounceType;
    /**
     * 下拉字典 机构类别/投资者类别-对象类别-公司/个人/私募基金
     */
    private String institutionsCategory;
    /**
     * 法人信息-地址
     */
    private String legalAddr;
    /**
     * 法人信息-年龄
     */
    private int legalAge;
    /**
     * 法人信息-证件有效期截止
     */
    private String legalCertEndDate;
    /**
     * 法人信息-证件有效期起始
     */
    private String legalCertStartDate;
    /**
     * 法人信息-证件号码
     */
    private String legalCertNo;
    /**
     * 法人信息-证件类型
     */
    private String legalCertType;
    /**
     * 法人信息-邮箱
     */
    private String legalEmail;
    /**
     * 法人信息-姓名
     */
    private String legalName;
    /**
     * 法人信息-职务（取的是代表人职务）
     */
    private String legalPosition;
    /**
     * 法人信息-性别0：女1：男
     */
    private int legalSex;
    /**
     * 法人信息-固定号码
     */
    private String legalTelephone;
    /**
     * 法人信息-手机号码
     */
    private String legalMobilePhone;
    /**
     * 法人信息-邮编
     */
    private String legalZipcode;
    /**
     * 与本机构关系
     */
    private String relaBetweenThisOrg;
    /**
     * 特殊授权人-年龄
     */
    private int specAuthorAge;
    /**
     * 特殊授权人-证件号码
     */
    private String specAuthorCertNum;
    /**
     * 特殊授权人-证件类型
     */
    private String specAuthorCertType;
    /**
     * 特殊授权人-邮箱
     */
    private String specAuthorEmail;
    /**
     * 特殊授权人-职务
     */
    private String specAuthorPosition;
    /**
     * 特殊授权人-姓名
     */
    private String specAuthorName;
    /**
     * 特殊授权人-性别（0女，1男）
     */
    private int specAuthorSex;
    /**
     * 非必填
     * 税收居民身份信息-税收居民个人身份信息证明文件影像件编号（属地税务局提供）
     */
    private String taxIdCertificate;


    /**
     * The path comes from a shared constant in HttpContact, so every instance targets the same
     * endpoint, whichever fields are filled.
     */
    @Override
    public String getApi() {
        return HttpContact.enterpriseBaseInfoCreate;
    }

    /**
     * Every setter follows this pattern: assign one field and return this, so calls chain, for
     * example new EnterpriseBaseInfoCreateApi().setLegalName(a).setLegalAge(b). Calling a setter
     * again replaces the earlier value rather than adding to it.
     */
    public EnterpriseBaseInfoCreateApi setAuthorizedAgentAddr(String authorizedAgentAddr) {
        this.authorizedAgentAddr = authorizedAgentAddr;
        return this;
    }

    /**
     * All dates in this class are plain strings. Nothing here checks their format or whether a
     * start date comes before its matching end date.
     */
    public EnterpriseBaseInfoCreateApi setAuthorizedAgentCertStartDate(String authorizedAgentCertStartDate) {
        this.authorizedAgentCertStartDate = authorizedAgentCertStartDate;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setAuthorizedAgentCertEndDate(String authorizedAgentCertEndDate) {
        this.authorizedAgentCertEndDate = authorizedAgentCertEndDate;
        return this;
    }

    /**
     * The agent's mobile number and landline are separate fields, and setting one leaves the other
     * as it was, null unless set.
     */
    public EnterpriseBaseInfoCreateApi setAuthorizedAgentMobilePhone(String authorizedAgentMobilePhone) {
        this.authorizedAgentMobilePhone = authorizedAgentMobilePhone;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setAuthorizedAgentTelephone(String authorizedAgentTelephone) {
        this.authorizedAgentTelephone = authorizedAgentTelephone;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setAuthorizedAgentZipcode(String authorizedAgentZipcode) {
        this.authorizedAgentZipcode = authorizedAgentZipcode;
        return this;
    }

    /**
     * This fills legalCertExpiryDate, which is a separate field from the one set by
     * setLegalCertEndDate, so setting either leaves the other unchanged.
     */
    public EnterpriseBaseInfoCreateApi setLegalCertExpiryDate(String legalCertExpiryDate) {
        this.legalCertExpiryDate = legalCertExpiryDate;
        return this;
    }

    /**
     * Per the field note, 0 means there is no final beneficiary and 1 means there is one. An int
     * defaults to 0, so an instance where this is never called reports no beneficiary.
     */
    public EnterpriseBaseInfoCreateApi setBeneficiary(int beneficiary) {
        this.beneficiary = beneficiary;
        return this;
    }

    /**
     * The field note allows 0 or an empty value in plain text. Whatever string is given is stored
     * unchanged.
     */
    public EnterpriseBaseInfoCreateApi setExtfld1(String extfld1) {
        this.extfld1 = extfld1;
        return this;
    }

    /**
     * This stores the number of the beneficiary proof image, not the image itself.
     * setFinancialOrgImg and setTaxIdCertificate also take image numbers.
     */
    public EnterpriseBaseInfoCreateApi setCredentialImg(String credentialImg) {
        this.credentialImg = credentialImg;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setBeneficiaryIllustrate(String beneficiaryIllustrate) {
        this.beneficiaryIllustrate = beneficiaryIllustrate;
        return this;
    }

    /**
     * This is the beneficiary's tax certificate number, which is kept apart from the
     * taxIdCertificate field set by setTaxIdCertificate.
     */
    public EnterpriseBaseInfoCreateApi setControllerTaxIdCertificate(String controllerTaxIdCertificate) {
        this.controllerTaxIdCertificate = controllerTaxIdCertificate;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgBussiness(String financialOrgBussiness) {
        this.financialOrgBussiness = financialOrgBussiness;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgControlPerson(String financialOrgControlPerson) {
        this.financialOrgControlPerson = financialOrgControlPerson;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgEndDate(String financialOrgEndDate) {
        this.financialOrgEndDate = financialOrgEndDate;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgImg(String financialOrgImg) {
        this.financialOrgImg = financialOrgImg;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgNum(String financialOrgNum) {
        this.financialOrgNum = financialOrgNum;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgOfficeAddress(String financialOrgOfficeAddress) {
        this.financialOrgOfficeAddress = financialOrgOfficeAddress;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgRegAddress(String financialOrgRegAddress) {
        this.financialOrgRegAddress = financialOrgRegAddress;
        return this;
    }

    /**
     * Registered capital is a String in units of ten thousand yuan, per the field note, so 500
     * means five million yuan. No numeric parsing or range check happens here.
     */
    public EnterpriseBaseInfoCreateApi setFinancialOrgRegMoney(String financialOrgRegMoney) {
        this.financialOrgRegMoney = financialOrgRegMoney;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setFinancialOrgStartDate(String financialOrgStartDate) {
        this.financialOrgStartDate = financialOrgStartDate;
        return this;
    }

    /**
     * The business type is a free string, kept separate from the business scope set by
     * setFinancialOrgBussiness.
     */
    public EnterpriseBaseInfoCreateApi setFinancialOrgType(String financialOrgType) {
        this.financialOrgType = financialOrgType;
        return this;
    }

    /**
     * This writes the fundManagerCode field, so the value is sent under that field's name, not
     * fundManagerId.
     */
    public EnterpriseBaseInfoCreateApi setFundManagerId(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    /**
     * 0 means there is no controlled relationship and 1 means one exists, and the explanation goes
     * through setIfexistControlRelaIllustrate. If this is never called, the value stays 0.
     */
    public EnterpriseBaseInfoCreateApi setIfexistControlRela(int ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
        return this;
    }

    /**
     * 0 means there is no bad credit record and 1 means one exists, and the explanation goes
     * through setIfexistUnintegrityRecordIllustrate. If this is never called, the value stays 0.
     */
    public EnterpriseBaseInfoCreateApi setIfexistUnintegrityRecord(int ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
        return this;
    }

    /**
     * Both explanation fields carry the same note covering controlled relationship and bad credit
     * record, but they are separate fields and each is set on its own.
     */
    public EnterpriseBaseInfoCreateApi setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
        return this;
    }

    /**
     * This takes a dropdown dictionary value for the institution or investor category, such as
     * company, individual or private fund, passed as a string code.
     */
    public EnterpriseBaseInfoCreateApi setInstitutionsCategory(String institutionsCategory) {
        this.institutionsCategory = institutionsCategory;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalAddr(String legalAddr) {
        this.legalAddr = legalAddr;
        return this;
    }

    /**
     * The caller supplies the age. Nothing here derives it from legalCertNo or a date, so the two
     * are independent.
     */
    public EnterpriseBaseInfoCreateApi setLegalAge(int legalAge) {
        this.legalAge = legalAge;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalCertEndDate(String legalCertEndDate) {
        this.legalCertEndDate = legalCertEndDate;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalCertStartDate(String legalCertStartDate) {
        this.legalCertStartDate = legalCertStartDate;
        return this;
    }

    /**
     * The certificate number and setLegalCertType are stored independently, and nothing here
     * checks that the number matches the type.
     */
    public EnterpriseBaseInfoCreateApi setLegalCertNo(String legalCertNo) {
        this.legalCertNo = legalCertNo;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalCertType(String legalCertType) {
        this.legalCertType = legalCertType;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalEmail(String legalEmail) {
        this.legalEmail = legalEmail;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalName(String legalName) {
        this.legalName = legalName;
        return this;
    }

    /**
     * Per the field note, this takes the representative's job title.
     */
    public EnterpriseBaseInfoCreateApi setLegalPosition(String legalPosition) {
        this.legalPosition = legalPosition;
        return this;
    }

    /**
     * 0 is female and 1 is male, per the field note. An instance never given a value therefore
     * reports 0.
     */
    public EnterpriseBaseInfoCreateApi setLegalSex(int legalSex) {
        this.legalSex = legalSex;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalTelephone(String legalTelephone) {
        this.legalTelephone = legalTelephone;
        return this;
    }

    /**
     * The legal person's mobile number and landline are separate fields, and either may stay null.
     */
    public EnterpriseBaseInfoCreateApi setLegalMobilePhone(String legalMobilePhone) {
        this.legalMobilePhone = legalMobilePhone;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setLegalZipcode(String legalZipcode) {
        this.legalZipcode = legalZipcode;
        return this;
    }

    /**
     * This describes the person's relation to this institution as free text.
     */
    public EnterpriseBaseInfoCreateApi setRelaBetweenThisOrg(String relaBetweenThisOrg) {
        this.relaBetweenThisOrg = relaBetweenThisOrg;
        return this;
    }

    /**
     * Like legalAge, the special authorizer's age is a plain int that stays 0 when this setter is
     * not called.
     */
    public EnterpriseBaseInfoCreateApi setSpecAuthorAge(int specAuthorAge) {
        this.specAuthorAge = specAuthorAge;
        return this;
    }

    /**
     * The certificate number and setSpecAuthorCertType are stored independently, with no
     * cross-check between them.
     */
    public EnterpriseBaseInfoCreateApi setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setSpecAuthorCertType(String specAuthorCertType) {
        this.specAuthorCertType = specAuthorCertType;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setSpecAuthorEmail(String specAuthorEmail) {
        this.specAuthorEmail = specAuthorEmail;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setSpecAuthorPosition(String specAuthorPosition) {
        this.specAuthorPosition = specAuthorPosition;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setSpecAuthorName(String specAuthorName) {
        this.specAuthorName = specAuthorName;
        return this;
    }

    /**
     * This uses the same coding as setLegalSex: 0 for female and 1 for male.
     */
    public EnterpriseBaseInfoCreateApi setSpecAuthorSex(int specAuthorSex) {
        this.specAuthorSex = specAuthorSex;
        return this;
    }

    /**
     * The field note marks this as optional. If it is left unset, it stays null.
     */
    public EnterpriseBaseInfoCreateApi setTaxIdCertificate(String taxIdCertificate) {
        this.taxIdCertificate = taxIdCertificate;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setInfoAnnounceAddr(String infoAnnounceAddr) {
        this.infoAnnounceAddr = infoAnnounceAddr;
        return this;
    }

    public EnterpriseBaseInfoCreateApi setInfoAnnounceDeliverName(String infoAnnounceDeliverName) {
        this.infoAnnounceDeliverName = infoAnnounceDeliverName;
        return this;
    }

    /**
     * Per the field note, at least one of mobile or landline is required, mobile takes precedence,
     * and a landline value needs splitting and assembling. This class does no splitting and stores
     * the single string as given.
     */
    public EnterpriseBaseInfoCreateApi setInfoAnnounceTel(String infoAnnounceTel) {
        this.infoAnnounceTel = infoAnnounceTel;
        return this;
    }

    /**
     * Per the field note, 1 is system, 2 is mail and 3 is both. The int stays 0 until this is
     * called.
     */
    public EnterpriseBaseInfoCreateApi setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
        return this;
    }
}
