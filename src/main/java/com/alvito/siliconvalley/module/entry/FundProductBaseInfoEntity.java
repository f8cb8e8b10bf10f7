/*
 * Holds one fund product's filing record as mutable JavaBean state: the fund's registration
 * details, the private fund manager's identity and credentials, the authorized contact person,
 * related-party, beneficial-owner and bad-record declarations, and information-disclosure
 * settings. Each setter writes exactly one field, and each getter returns its field unchanged with
 * no conversion, validation or defaulting. Dates, amounts, capital and age are therefore free-form
 * strings that nothing here parses or compares. There is no required call order; fields not yet
 * set read as null, or as 0 or false for the primitives. It implements Serializable, and every
 * field type it uses (String, Integer, int, boolean) is serializable too.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

/**
 * 基金产品办备案信息基金产品办备案信息专用类
 */

public class FundProductBaseInfoEntity  implements Serializable {


    /**
     * The fields from here to fundTrustee describe the fund itself. registerDate, startDate and
     * fundLimitDate hold whatever date text the caller supplied, and no format is enforced.
     */
    private String fundRegisterNo;  //基金备案编号注册登记编号
    private String registerDate;  //登记时间
    private String fundRegisterOrg;  //基金注册登记机构
    private String fundType;  //基金类型
    private String fundManagerId;  //基金管理人内部编号
    private String startDate;  //基金成立
    private String fundLimitDate;  //基金期限
    private String fundClassify;  //基金分类
    /**
     * Scale is kept as text rather than a number, so a value such as "5000" comes back exactly as
     * stored, with no rounding or unit handling.
     */
    private String fundScale;  //基金规模
    private String fundManager;  //基金管理人
    private String fundTrustee;  //基金托管人
    /**
     * The fields from fundManagerName to fundManagerControllingShareholder describe the private
     * fund manager in detail. They are separate from fundManager and fundManagerId above, and
     * nothing keeps the two groups consistent.
     */
    private String fundManagerName;  //私募基金管理人名称
    private String fundManagerType;  //私募基金管理人类型
    /**
     * The manager's certificate type, number and expiry date are independent of the authorized
     * agent's fields of the same kind further down; setting one set leaves the other untouched.
     */
    private String fundManagerCertType;  //证件类型
    private String fundManagerCertNo;  //证件号码
    /**
     * The expiry date is stored as text only, so an expired or malformed date is accepted without
     * complaint.
     */
    private String fundManagerCertExpiryDate;  //证件到期日
    private String fundManagerInstitutionsCertNo;  //基金业协会备案编码
    private String fundManagerBusiScope;  //经营范围
    private String fundManagerRegAddr;  //注册地址
    private String fundManagerAddr;  //办公地址
    /**
     * Registered capital is a string, so any currency or unit text the caller includes is kept as
     * part of the value.
     */
    private String fundManagerRegCapital;  //注册资本
    private String fundManagerControllingShareholder;  //实际控制人或第一大股东
    /**
     * In the authorized contact person group, age is a String while sex is an Integer, so sex is
     * the only one that can be read back as null.
     */
    private String authorizedAgentName;  //授权就业人员姓名
    private String authorizedAgentAge;  //年龄
    private String authorizedAgentCertType;  //证件类型
    private String authorizedAgentCertNo;  //证件号码
    /**
     * Boxed, so it stays null until set. Its only setter takes a primitive int, though, so once
     * set it cannot be put back to null through this class.
     */
    private Integer authorizedAgentSex;  //性别
    private String authorizedAgentPosition;  //所任职务
    private String authorizedAgentEmail;  //电子邮箱
    private String authorizedAgentCertExpiryDate;  //证件到期日
    private String authorizedAgentMobilePhone;  //手机
    private String authorizedAgentZipcode;  //邮编
    private String authorizedAgentTelephone;  //办公电话
    private String authorizedAgentAddr;  //办公地址
    private String extfld1;  //二维码
    private String extfld2;  //  电子合同模板下载
    private String userId;

    /**
     * Primitive int, so a fresh instance reads 0, and an unset type cannot be told apart from one
     * explicitly set to 0.
     */
    private int infoAnnounceType;//信息披露类型
    private String infoAnnounceTel;//电话
    private String infoAnnounceAddr;//地址
    private String infoAnnounceDeliverName;//交付人姓名
    /**
     * Primitive boolean, so it defaults to false until setAuto is called.
     */
    private boolean Auto;//是否是自动披露



    /**
     * The two fields these accessors use are declared just below, away from the other manager
     * fields; where a field is declared in the class does not change its behavior.
     */
    public String getFundManagerCode() {
        return fundManagerCode;
    }

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    private String fundManagerCode;
    private String fundManagerInstitutionsCredentials;

    public String getFundManagerInstitutionsCredentials() {
        return fundManagerInstitutionsCredentials;
    }

    public void setFundManagerInstitutionsCredentials(String fundManagerInstitutionsCredentials) {
        this.fundManagerInstitutionsCredentials = fundManagerInstitutionsCredentials;
    }

    public String getExtfld2() {
        return extfld2;
    }

    public void setExtfld2(String extfld2) {
        this.extfld2 = extfld2;
    }

    /**
     * The int argument is autoboxed into the Integer field, so after any call here
     * getAuthorizedAgentSex returns a non-null value.
     */
    public void setAuthorizedAgentSex(int authorizedAgentSex) {
        this.authorizedAgentSex = authorizedAgentSex;
    }

    public String getAuthorizedAgentTelephone() {
        return authorizedAgentTelephone;
    }

    public void setAuthorizedAgentTelephone(String authorizedAgentTelephone) {
        this.authorizedAgentTelephone = authorizedAgentTelephone;
    }

    /**
     * The three boxed declaration flags (control relation, beneficiary, bad record) start as null,
     * which separates an unanswered declaration from an answered 0. Each flag has a matching
     * free-text Illustrate string that is set separately, and nothing keeps a flag and its text in
     * step.
     */
    public Integer getIfexistControlRela() {
        return ifexistControlRela;
    }

    public Integer getBeneficiary() {
        return beneficiary;
    }

    public void setIfexistControlRela(Integer ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
    }

    public void setBeneficiary(Integer beneficiary) {
        this.beneficiary = beneficiary;
    }


    /**
     * This setter takes Integer, unlike setAuthorizedAgentSex, so passing null clears the flag.
     */
    public void setIfexistUnintegrityRecord(Integer ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFundManagerId() {
        return fundManagerId;
    }

    public void setFundManagerId(String fundManagerId) {
        this.fundManagerId = fundManagerId;
    }

    public String getFundType() {
        return fundType;
    }

    public void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public String getFundRegisterOrg() {
        return fundRegisterOrg;
    }

    public void setFundRegisterOrg(String fundRegisterOrg) {
        this.fundRegisterOrg = fundRegisterOrg;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getFundRegisterNo() {
        return fundRegisterNo;
    }

    public void setFundRegisterNo(String fundRegisterNo) {
        this.fundRegisterNo = fundRegisterNo;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getFundLimitDate() {
        return fundLimitDate;
    }

    public void setFundLimitDate(String fundLimitDate) {
        this.fundLimitDate = fundLimitDate;
    }

    public String getFundClassify() {
        return fundClassify;
    }

    public void setFundClassify(String fundClassify) {
        this.fundClassify = fundClassify;
    }

    public String getFundScale() {
        return fundScale;
    }

    public void setFundScale(String fundScale) {
        this.fundScale = fundScale;
    }

    public String getFundManager() {
        return fundManager;
    }

    public void setFundManager(String fundManager) {
        this.fundManager = fundManager;
    }

    public String getFundTrustee() {
        return fundTrustee;
    }

    public void setFundTrustee(String fundTrustee) {
        this.fundTrustee = fundTrustee;
    }

    public String getFundManagerName() {
        return fundManagerName;
    }

    public void setFundManagerName(String fundManagerName) {
        this.fundManagerName = fundManagerName;
    }

    public String getFundManagerType() {
        return fundManagerType;
    }

    public void setFundManagerType(String fundManagerType) {
        this.fundManagerType = fundManagerType;
    }

    public String getFundManagerCertType() {
        return fundManagerCertType;
    }

    public void setFundManagerCertType(String fundManagerCertType) {
        this.fundManagerCertType = fundManagerCertType;
    }

    public String getFundManagerCertNo() {
        return fundManagerCertNo;
    }

    public void setFundManagerCertNo(String fundManagerCertNo) {
        this.fundManagerCertNo = fundManagerCertNo;
    }

    public String getFundManagerCertExpiryDate() {
        return fundManagerCertExpiryDate;
    }

    public void setFundManagerCertExpiryDate(String fundManagerCertExpiryDate) {
        this.fundManagerCertExpiryDate = fundManagerCertExpiryDate;
    }

    public String getFundManagerInstitutionsCertNo() {
        return fundManagerInstitutionsCertNo;
    }

    public void setFundManagerInstitutionsCertNo(String fundManagerInstitutionsCertNo) {
        this.fundManagerInstitutionsCertNo = fundManagerInstitutionsCertNo;
    }

    public String getFundManagerBusiScope() {
        return fundManagerBusiScope;
    }

    public void setFundManagerBusiScope(String fundManagerBusiScope) {
        this.fundManagerBusiScope = fundManagerBusiScope;
    }

    public String getFundManagerRegAddr() {
        return fundManagerRegAddr;
    }

    public void setFundManagerRegAddr(String fundManagerRegAddr) {
        this.fundManagerRegAddr = fundManagerRegAddr;
    }

    public String getFundManagerAddr() {
        return fundManagerAddr;
    }

    public void setFundManagerAddr(String fundManagerAddr) {
        this.fundManagerAddr = fundManagerAddr;
    }

    public String getFundManagerRegCapital() {
        return fundManagerRegCapital;
    }

    public void setFundManagerRegCapital(String fundManagerRegCapital) {
        this.fundManagerRegCapital = fundManagerRegCapital;
    }

    public String getFundManagerControllingShareholder() {
        return fundManagerControllingShareholder;
    }

    public void setFundManagerControllingShareholder(String fundManagerControllingShareholder) {
        this.fundManagerControllingShareholder = fundManagerControllingShareholder;
    }

    public String getAuthorizedAgentName() {
        return authorizedAgentName;
    }

    public void setAuthorizedAgentName(String authorizedAgentName) {
        this.authorizedAgentName = authorizedAgentName;
    }

    /**
     * Returns null if setAuthorizedAgentSex was never called; unboxing that result into an int
     * throws NullPointerException.
     */
    public Integer getAuthorizedAgentSex() {
        return authorizedAgentSex;
    }



    public String getAuthorizedAgentAge() {
        return authorizedAgentAge;
    }

    public void setAuthorizedAgentAge(String authorizedAgentAge) {
        this.authorizedAgentAge = authorizedAgentAge;
    }

    public String getAuthorizedAgentCertType() {
        return authorizedAgentCertType;
    }

    public void setAuthorizedAgentCertType(String authorizedAgentCertType) {
        this.authorizedAgentCertType = authorizedAgentCertType;
    }

    public String getAuthorizedAgentCertNo() {
        return authorizedAgentCertNo;
    }

    public void setAuthorizedAgentCertNo(String authorizedAgentCertNo) {
        this.authorizedAgentCertNo = authorizedAgentCertNo;
    }

    public String getAuthorizedAgentPosition() {
        return authorizedAgentPosition;
    }

    public void setAuthorizedAgentPosition(String authorizedAgentPosition) {
        this.authorizedAgentPosition = authorizedAgentPosition;
    }

    public String getAuthorizedAgentEmail() {
        return authorizedAgentEmail;
    }

    public void setAuthorizedAgentEmail(String authorizedAgentEmail) {
        this.authorizedAgentEmail = authorizedAgentEmail;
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

    /**
     * Two separate strings describe relationships: relaBetweenThisOrg here and
     * ifexistControlRelaIllustrate below. Setting one does not change the other.
     */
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

    public String getBeneficiaryIllustrate() {
        return beneficiaryIllustrate;
    }

    public void setBeneficiaryIllustrate(String beneficiaryIllustrate) {
        this.beneficiaryIllustrate = beneficiaryIllustrate;
    }

    /**
     * Null when the value was never set or was set to null.
     */
    public Integer getIfexistUnintegrityRecord() {
        return ifexistUnintegrityRecord;
    }

    public String getIfexistUnintegrityRecordIllustrate() {
        return ifexistUnintegrityRecordIllustrate;
    }

    public void setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
    }

    public String getExtfld1() {
        return extfld1;
    }

    public void setExtfld1(String extfld1) {
        this.extfld1 = extfld1;
    }

    /**
     * Boxed Integer flags default to null, unlike the primitive infoAnnounceType, which defaults
     * to 0.
     */
    private Integer ifexistControlRela;//本机构及其控制机构与基金管理人
    private String relaBetweenThisOrg;  //关联关系说明
    private String beneficiaryIllustrate;  //受益所有人信息-详细

    private Integer beneficiary;//受益所有人信息
    private String ifexistUnintegrityRecordIllustrate;  //不良记录说明
    private Integer ifexistUnintegrityRecord;//不良记录
    private String ifexistControlRelaIllustrate;  //关联关系详细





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

    public int getInfoAnnounceType() {
        return infoAnnounceType;
    }

    /**
     * Any int is accepted; no range of disclosure types is checked here.
     */
    public void setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
    }

    /**
     * Standard JavaBeans introspection accepts a get prefix on a boolean, so getAuto and setAuto
     * form a property named auto, even though the field itself is capitalized.
     */
    public boolean getAuto() {
        return Auto;
    }

    public void setAuto(boolean anauto) {
        this.Auto=anauto;
    }
}
