/*
 * Holds an enterprise base-information form as a mutable, serializable bean, with one private
 * field per form item reached through a plain getter and setter pair. Callers fill it through the
 * setters in any order and read the values back through the getters. No method checks, converts or
 * links one field to another. Dates, phone numbers and image references are all raw strings, so
 * their format is whatever the caller supplies. Primitive int fields start at 0 and the Integer
 * fields start at null, which matters to anything that later reads or serializes the form.
 */
package com.alvito.siliconvalley.module.api.req;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; each field is a String,
 * a primitive or an Integer, all serializable themselves, so no field blocks it.
 */
public class EnterpriseBaseInfoCreateForm implements Serializable {
    /**
     * The field name is capitalized but the accessors are getAuto and setAuto, so a mapping by
     * field name sees Auto while a mapping by accessor name sees auto; defaults to false.
     */
    private boolean Auto; //是否是模板填写

    /**
     * Holds whatever string the caller sets; nothing in this class reads or interprets it.
     */
    private String extfld1;

    /**
     * Stored as a string, not as image data; the class neither loads nor validates it.
     */
    private String credentialImg;//营业执照

    /**
     * All date fields in the form are plain strings, so start and end dates are neither parsed nor
     * compared and an end date earlier than its start is stored as given.
     */
    private String authorizedAgentCertEndDate;//被授权代理人证件效期-结束（有期限）

    private String authorizedAgentCertStartDate;//被授权代理人证件效期-开始

    /**
     * First of the information-disclosure group with the tel and type fields below; nothing
     * requires the address fields to be filled for any particular type value.
     */
    private String infoAnnounceAddr;//信息披露投递地址

    private String infoAnnounceDeliverName;//信息披露投递人

    private String infoAnnounceTel;//信息披露电话

    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0; the
     * same holds for the sex and age fields below.
     */
    private int infoAnnounceType;//信息披露方式

    private String legalCertEndDate;//法定代表人证件-结束（有期限）

    private String legalCertStartDate;//法定代表人证件-开始（有期限）

    /**
     * Phone numbers here and below are strings, so leading zeros and separators survive, but no
     * format is checked.
     */
    private String legalMobilePhone;//法定代表人手机号码

    private String specAuthorEmail;//授权代表电子邮箱

    private String specAuthorPosition;//授权代表人职务

    /**
     * Plain string like the rest; the class never fills it in itself, so it stays null until
     * setUserId is called.
     */
    private String userId;

    private String fundManagerCode;//基金经理证券执业编码

    private String financialOrgType;//金融机构类型

    private String financialOrgImg;//备案证明照片

    private String financialOrgNum;//备案证号

    private String financialOrgStartDate;//备案日期

    private String financialOrgEndDate;//到期日期

    private String financialOrgBussiness;//经营范围

    private String financialOrgRegAddress;//注册地址

    private String financialOrgOfficeAddress;//办公地址

    /**
     * Kept as a string rather than a number, so amounts keep whatever units and formatting the
     * caller enters.
     */
    private String financialOrgRegMoney;//注册出资额

    private String financialOrgControlPerson;//实际控制人

    private String legalName;//法定代表人姓名

    /**
     * Encoded as an int; this class defines no mapping of its values, and 0 is also the default
     * when never set.
     */
    private int legalSex;//法定代表人性别

    /**
     * No range check, so negative or implausible ages are stored as given.
     */
    private int legalAge;//法定代表人年龄

    private String legalPosition;//法定代表人职务

    /**
     * Certificate type and number are independent strings; the class does not check the number
     * against the type.
     */
    private String legalCertType;//法定代表人证件名称

    private String legalCertNo;//法定代表人证件号码

    /**
     * Kept apart from legalCertEndDate above; the class stores both and derives neither from the
     * other.
     */
    private String legalCertExpiryDate;//法定代表人证件过期日期

    private String legalTelephone;//法定代表人固定电话

    private String legalEmail;//法定代表人电子邮箱

    private String legalZipcode;//法定代表人邮政编码

    private String legalAddr;//法定代表人住址

    private String institutionsCategory;//机构分类

    private String taxIdCertificate;//纳税证明

    private String controllerTaxIdCertificate;//控股股东实际控制人证明

    private String specAuthorName;//授权代表姓名

    /**
     * Same int encoding as legalSex, also 0 when never set.
     */
    private int specAuthorSex;//授权代表性别

    private int specAuthorAge;//授权代表年龄

    private String specAuthorCertType;//授权代表证件名称

    private String specAuthorCertNum;//授权代表证件号码

    /**
     * Kept separately from the authorized agent's start and end date fields declared at the top of
     * the class.
     */
    private String authorizedAgentCertExpiryDate;//被授权人代理人证件过期日期

    private String authorizedAgentMobilePhone;//被授权代理人手机

    private String authorizedAgentTelephone;//被授权代理人座机

    private String authorizedAgentZipcode;//被授权代理邮编

    private String authorizedAgentAddr;//被授权代理地址

    private String relaBetweenThisOrg;//与本机构关系

    private String ifexistControlRelaIllustrate;//是否存在控制关系说明

    /**
     * Integer rather than int, so null can mean not answered, unlike the primitive int fields; it
     * pairs with ifexistControlRelaIllustrate, but nothing here requires the text when the flag is
     * set.
     */
    private Integer ifexistControlRela;

    /**
     * Nullable Integer flag paired with beneficiaryIllustrate; the two are set independently.
     */
    private Integer beneficiary;

    private String beneficiaryIllustrate;

    /**
     * Same nullable-flag pattern, paired with ifexistUnintegrityRecordIllustrate below.
     */
    private Integer ifexistUnintegrityRecord;

    private String ifexistUnintegrityRecordIllustrate;


    /**
     * Returns the boolean Auto field, false until setAuto is called.
     */
    public boolean getAuto() {
        return Auto;
    }

    /**
     * Assigns the capitalized field directly; the parameter name differs in case, so no this
     * prefix is needed.
     */
    public void setAuto(boolean auto) {
        Auto = auto;
    }

    public String getExtfld1() {
        return extfld1;
    }

    public void setExtfld1(String extfld1) {
        this.extfld1 = extfld1;
    }

    public String getCredentialImg() {
        return credentialImg;
    }

    /**
     * Overwrites any earlier value; passing null clears it.
     */
    public void setCredentialImg(String credentialImg) {
        this.credentialImg = credentialImg;
    }

    public String getAuthorizedAgentCertEndDate() {
        return authorizedAgentCertEndDate;
    }

    public void setAuthorizedAgentCertEndDate(String authorizedAgentCertEndDate) {
        this.authorizedAgentCertEndDate = authorizedAgentCertEndDate;
    }

    public String getAuthorizedAgentCertStartDate() {
        return authorizedAgentCertStartDate;
    }

    public void setAuthorizedAgentCertStartDate(String authorizedAgentCertStartDate) {
        this.authorizedAgentCertStartDate = authorizedAgentCertStartDate;
    }

    public String getInfoAnnounceAddr() {
        return infoAnnounceAddr;
    }

    public void setInfoAnnounceAddr(String infoAnnounceAddr) {
        this.infoAnnounceAddr = infoAnnounceAddr;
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

    /**
     * Returns 0 if setInfoAnnounceType was never called.
     */
    public int getInfoAnnounceType() {
        return infoAnnounceType;
    }

    /**
     * Any int is accepted; the class does not restrict it to a set of known values.
     */
    public void setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
    }

    public String getLegalCertEndDate() {
        return legalCertEndDate;
    }

    public void setLegalCertEndDate(String legalCertEndDate) {
        this.legalCertEndDate = legalCertEndDate;
    }

    public String getLegalCertStartDate() {
        return legalCertStartDate;
    }

    public void setLegalCertStartDate(String legalCertStartDate) {
        this.legalCertStartDate = legalCertStartDate;
    }

    public String getLegalMobilePhone() {
        return legalMobilePhone;
    }

    public void setLegalMobilePhone(String legalMobilePhone) {
        this.legalMobilePhone = legalMobilePhone;
    }

    public String getSpecAuthorEmail() {
        return specAuthorEmail;
    }

    public void setSpecAuthorEmail(String specAuthorEmail) {
        this.specAuthorEmail = specAuthorEmail;
    }

    public String getSpecAuthorPosition() {
        return specAuthorPosition;
    }

    public void setSpecAuthorPosition(String specAuthorPosition) {
        this.specAuthorPosition = specAuthorPosition;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    public String getFinancialOrgType() {
        return financialOrgType;
    }

    public void setFinancialOrgType(String financialOrgType) {
        this.financialOrgType = financialOrgType;
    }

    public String getFinancialOrgImg() {
        return financialOrgImg;
    }

    public void setFinancialOrgImg(String financialOrgImg) {
        this.financialOrgImg = financialOrgImg;
    }

    public String getFinancialOrgNum() {
        return financialOrgNum;
    }

    public void setFinancialOrgNum(String financialOrgNum) {
        this.financialOrgNum = financialOrgNum;
    }

    public String getFinancialOrgStartDate() {
        return financialOrgStartDate;
    }

    public void setFinancialOrgStartDate(String financialOrgStartDate) {
        this.financialOrgStartDate = financialOrgStartDate;
    }

    public String getFinancialOrgEndDate() {
        return financialOrgEndDate;
    }

    public void setFinancialOrgEndDate(String financialOrgEndDate) {
        this.financialOrgEndDate = financialOrgEndDate;
    }

    public String getFinancialOrgBussiness() {
        return financialOrgBussiness;
    }

    public void setFinancialOrgBussiness(String financialOrgBussiness) {
        this.financialOrgBussiness = financialOrgBussiness;
    }

    public String getFinancialOrgRegAddress() {
        return financialOrgRegAddress;
    }

    public void setFinancialOrgRegAddress(String financialOrgRegAddress) {
        this.financialOrgRegAddress = financialOrgRegAddress;
    }

    public String getFinancialOrgOfficeAddress() {
        return financialOrgOfficeAddress;
    }

    public void setFinancialOrgOfficeAddress(String financialOrgOfficeAddress) {
        this.financialOrgOfficeAddress = financialOrgOfficeAddress;
    }

    public String getFinancialOrgRegMoney() {
        return financialOrgRegMoney;
    }

    public void setFinancialOrgRegMoney(String financialOrgRegMoney) {
        this.financialOrgRegMoney = financialOrgRegMoney;
    }

    public String getFinancialOrgControlPerson() {
        return financialOrgControlPerson;
    }

    public void setFinancialOrgControlPerson(String financialOrgControlPerson) {
        this.financialOrgControlPerson = financialOrgControlPerson;
    }

    public String getLegalName() {
        return legalName;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    /**
     * Returns 0 both when unset and when 0 was set explicitly.
     */
    public int getLegalSex() {
        return legalSex;
    }

    public void setLegalSex(int legalSex) {
        this.legalSex = legalSex;
    }

    /**
     * Returns 0 when never set, which a reader could mistake for a real age.
     */
    public int getLegalAge() {
        return legalAge;
    }

    public void setLegalAge(int legalAge) {
        this.legalAge = legalAge;
    }

    public String getLegalPosition() {
        return legalPosition;
    }

    public void setLegalPosition(String legalPosition) {
        this.legalPosition = legalPosition;
    }

    public String getLegalCertType() {
        return legalCertType;
    }

    public void setLegalCertType(String legalCertType) {
        this.legalCertType = legalCertType;
    }

    public String getLegalCertNo() {
        return legalCertNo;
    }

    public void setLegalCertNo(String legalCertNo) {
        this.legalCertNo = legalCertNo;
    }

    public String getLegalCertExpiryDate() {
        return legalCertExpiryDate;
    }

    public void setLegalCertExpiryDate(String legalCertExpiryDate) {
        this.legalCertExpiryDate = legalCertExpiryDate;
    }

    public String getLegalTelephone() {
        return legalTelephone;
    }

    public void setLegalTelephone(String legalTelephone) {
        this.legalTelephone = legalTelephone;
    }

    public String getLegalEmail() {
        return legalEmail;
    }

    public void setLegalEmail(String legalEmail) {
        this.legalEmail = legalEmail;
    }

    public String getLegalZipcode() {
        return legalZipcode;
    }

    public void setLegalZipcode(String legalZipcode) {
        this.legalZipcode = legalZipcode;
    }

    public String getLegalAddr() {
        return legalAddr;
    }

    public void setLegalAddr(String legalAddr) {
        this.legalAddr = legalAddr;
    }

    public String getInstitutionsCategory() {
        return institutionsCategory;
    }

    public void setInstitutionsCategory(String institutionsCategory) {
        this.institutionsCategory = institutionsCategory;
    }

    public String getTaxIdCertificate() {
        return taxIdCertificate;
    }

    public void setTaxIdCertificate(String taxIdCertificate) {
        this.taxIdCertificate = taxIdCertificate;
    }

    public String getControllerTaxIdCertificate() {
        return controllerTaxIdCertificate;
    }

    public void setControllerTaxIdCertificate(String controllerTaxIdCertificate) {
        this.controllerTaxIdCertificate = controllerTaxIdCertificate;
    }

    public String getSpecAuthorName() {
        return specAuthorName;
    }

    public void setSpecAuthorName(String specAuthorName) {
        this.specAuthorName = specAuthorName;
    }

    public int getSpecAuthorSex() {
        return specAuthorSex;
    }

    public void setSpecAuthorSex(int specAuthorSex) {
        this.specAuthorSex = specAuthorSex;
    }

    /**
     * Same default-of-0 behaviour as getLegalAge.
     */
    public int getSpecAuthorAge() {
        return specAuthorAge;
    }

    public void setSpecAuthorAge(int specAuthorAge) {
        this.specAuthorAge = specAuthorAge;
    }

    public String getSpecAuthorCertType() {
        return specAuthorCertType;
    }

    public void setSpecAuthorCertType(String specAuthorCertType) {
        this.specAuthorCertType = specAuthorCertType;
    }

    public String getSpecAuthorCertNum() {
        return specAuthorCertNum;
    }

    public void setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
    }

    public String getAuthorizedAgentCertExpiryDate() {
        return authorizedAgentCertExpiryDate;
    }

    public void setAuthorizedAgentCertExpiryDate(String authorizedAgentCertExpiryDate) {
        this.authorizedAgentCertExpiryDate = authorizedAgentCertExpiryDate;
    }

    public String getAuthorizedAgentMobilePhone() {
        return authorizedAgentMobilePhone;
    }

    public void setAuthorizedAgentMobilePhone(String authorizedAgentMobilePhone) {
        this.authorizedAgentMobilePhone = authorizedAgentMobilePhone;
    }

    public String getAuthorizedAgentTelephone() {
        return authorizedAgentTelephone;
    }

    public void setAuthorizedAgentTelephone(String authorizedAgentTelephone) {
        this.authorizedAgentTelephone = authorizedAgentTelephone;
    }

    public String getAuthorizedAgentZipcode() {
        return authorizedAgentZipcode;
    }

    public void setAuthorizedAgentZipcode(String authorizedAgentZipcode) {
        this.authorizedAgentZipcode = authorizedAgentZipcode;
    }

    public String getAuthorizedAgentAddr() {
        return authorizedAgentAddr;
    }

    public void setAuthorizedAgentAddr(String authorizedAgentAddr) {
        this.authorizedAgentAddr = authorizedAgentAddr;
    }

    public String getRelaBetweenThisOrg() {
        return relaBetweenThisOrg;
    }

    public void setRelaBetweenThisOrg(String relaBetweenThisOrg) {
        this.relaBetweenThisOrg = relaBetweenThisOrg;
    }

    public String getIfexistControlRelaIllustrate() {
        return ifexistControlRelaIllustrate;
    }

    public void setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
    }

    /**
     * May return null; callers unboxing into an int must check first, or a NullPointerException is
     * thrown.
     */
    public Integer getIfexistControlRela() {
        return ifexistControlRela;
    }

    /**
     * Accepts null, which puts the flag back in its unset state.
     */
    public void setIfexistControlRela(Integer ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
    }

    /**
     * Like getIfexistControlRela, may return null when unset.
     */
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

    /**
     * May return null when never set, like the other Integer flags.
     */
    public Integer getIfexistUnintegrityRecord() {
        return ifexistUnintegrityRecord;
    }

    /**
     * Passing null clears the flag; a boxed value is stored as is.
     */
    public void setIfexistUnintegrityRecord(Integer ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
    }

    /**
     * May be null even when the flag above is set, since the two are never linked here.
     */
    public String getIfexistUnintegrityRecordIllustrate() {
        return ifexistUnintegrityRecordIllustrate;
    }

    /**
     * Last setter of the form; like every other setter here it returns void, so calls cannot be
     * chained the way SurveyQuestionListApi.setId can.
     */
    public void setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
    }

}
