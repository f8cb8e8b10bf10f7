/*
 * Describes the request that creates a fund product's base information record. A caller fills
 * fields through chained setters, each of which stores one value unchanged and returns the same
 * instance. The object then goes to the HTTP library, which reads the fields as request parameters
 * and asks getApi for the path. That path is the fixed HttpContact.fundProductBaseInfoCreate
 * constant, so every value, the institution code included, travels in the fields and not in the
 * URL. No setter checks or converts its input, and the Integer fields stay null until they are
 * set.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

/**
 * <p>基金产品基本信息添加接口</p>
 */
public class FundProductBaseInfoCreateApi implements IRequestApi {

    /** 机构编号 */
    private String fundManagerCode;
    /** 授权代表身份证件到期日 */
    private String authorizedAgentCertExpiryDate;
    /** 授权代表证件号 */
    private String authorizedAgentCertNo;
    /** 授权代表证件类型 */
    private String authorizedAgentCertType;
    /** 授权代表邮箱 */
    private String authorizedAgentEmail;
    /** 授权代表移动电话 */
    private String authorizedAgentMobilePhone;
    /** 授权代表名称 */
    private String authorizedAgentName;
    /** 授权代表职位 */
    private String authorizedAgentPosition;
    /** 授权代表性别 */
    private Integer authorizedAgentSex;
    /** 授权代表办公电话 */
    private String authorizedAgentTelephone;
    /** 授权代表邮编 */
    private String authorizedAgentZipcode;
    /** 授权代表地址 */
    private String authorizedAgentAddr;
    /**
     * Age of the authorized agent, kept as a String like the other agent fields, so no numeric
     * range is checked before it is sent; setAuthorizedAgentAge is its only setter.
     */
    private String authorizedAgentAge;
    /** 基金到期日 */
    private String fundLimitDate;
    /** 受益人或受益所有人是否属于中国政府要员 */
    private Integer beneficiary;
    /** 受益人或受益所有人要员类别以及RCA关系说明 */
    private String beneficiaryIllustrate;
    /** 基金类型 */
    private String fundClassify;
    /** 基金托管人 */
    private String fundTrustee;
    /** 是否存在非诚信记录 */
    private Integer ifexistUnintegrityRecord;
    /** 是否存在控制关系 */
    private Integer ifexistControlRela;
    /** 非诚信记录说明 */
    private String ifexistUnintegrityRecordIllustrate;
    /** 控制关系说明 */
    private String ifexistControlRelaIllustrate;
    /** 信息公示地址 */
    String infoAnnounceAddr;
    /** 本机构与存管人的关联关系 */
    private String relaBetweenThisOrg;
    /** 基金注册登记号 */
    private String fundRegisterNo;
    /** 信息公示报送人名称 */
    String infoAnnounceDeliverName;
    /** 备用 */
    private String extfld2;
    /** 备用 */
    private String extfld1;
    /** 基金规模 */
    private String fundScale;
    /** 基金经理 */
    private String fundManager;
    /** 基金注册日期 */
    private String registerDate;
    /** 机构名称 */
    private String fundManagerName;
    /** 机构类型 */
    private String fundManagerType;
    /** 机构证件类型 */
    private String fundManagerCertType;
    /** 机构地址 */
    private String fundManagerAddr;
    /** 基金起始日 */
    private String startDate;
    /** 机构证件号 */
    private String fundManagerCertNo;
    /** 信息公示报送人办公人固定电话 */
    String infoAnnounceTel;
    /**基金注册机构*/
    private String fundRegisterOrg;
    /** 基金类别 */
    private String fundType;
    /** 机构统一社会信用代码 */
    String fundManagerInstitutionsCredentials;
    /** 机构证件有效日期 */
    private String fundManagerCertExpiryDate;
    /** 机构统一社会信用代码证书编号 */
    private String fundManagerInstitutionsCertNo;
    /** 机构经营范围 */
    private String fundManagerBusiScope;
    /** 机构注册地址 */
    private String fundManagerRegAddr;
    /** 机构注册资本 */
    private String fundManagerRegCapital;
    /** 机构控股股东 */
    private String fundManagerControllingShareholder;
    /**信息公示报送人类型*/
    int infoAnnounceType;

    /**
     * Stores the institution code in fundManagerCode. The class has no setter named after that
     * field, so this method, whatever its name and its isDetail parameter suggest, is the one that
     * fills it.
     */
    public FundProductBaseInfoCreateApi setFundManagerId(String isDetail) {
        fundManagerCode = isDetail;
        return this;
    }

    /**
     * The spare fields extfld1 and extfld2 are passed through untouched; the class gives them no
     * meaning or format.
     */
    public FundProductBaseInfoCreateApi setExtfld1(String extfld1) {
        this.extfld1 = extfld1;
        return this;
    }

    /**
     * fundType and fundClassify are separate fields with separate setters, so setting one leaves
     * the other unchanged and both must be called if both are wanted.
     */
    public FundProductBaseInfoCreateApi setFundType(String fundType) {
        this.fundType = fundType;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundRegisterOrg(String fundRegisterOrg) {
        this.fundRegisterOrg = fundRegisterOrg;
        return this;
    }

    /**
     * Registration, start and limit dates are free strings; nothing here checks their format, or
     * that startDate comes before fundLimitDate.
     */
    public FundProductBaseInfoCreateApi setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundRegisterNo(String fundRegisterNo) {
        this.fundRegisterNo = fundRegisterNo;
        return this;
    }

    public FundProductBaseInfoCreateApi setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundLimitDate(String fundLimitDate) {
        this.fundLimitDate = fundLimitDate;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundClassify(String fundClassify) {
        this.fundClassify = fundClassify;
        return this;
    }

    /**
     * Scale is a String, so a value such as 1000 is sent as text and is never parsed or
     * range-checked here.
     */
    public FundProductBaseInfoCreateApi setFundScale(String fundScale) {
        this.fundScale = fundScale;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManager(String fundManager) {
        this.fundManager = fundManager;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundTrustee(String fundTrustee) {
        this.fundTrustee = fundTrustee;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerName(String fundManagerName) {
        this.fundManagerName = fundManagerName;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerType(String fundManagerType) {
        this.fundManagerType = fundManagerType;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerCertType(String fundManagerCertType) {
        this.fundManagerCertType = fundManagerCertType;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerCertNo(String fundManagerCertNo) {
        this.fundManagerCertNo = fundManagerCertNo;
        return this;
    }

    /**
     * The credit code and its certificate number (setFundManagerInstitutionsCertNo) are two
     * distinct fields; each setter writes only its own.
     */
    public FundProductBaseInfoCreateApi setFundManagerInstitutionsCredentials(String fundManagerInstitutionsCredentials) {
        this.fundManagerInstitutionsCredentials = fundManagerInstitutionsCredentials;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerCertExpiryDate(String fundManagerCertExpiryDate) {
        this.fundManagerCertExpiryDate = fundManagerCertExpiryDate;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerInstitutionsCertNo(String fundManagerInstitutionsCertNo) {
        this.fundManagerInstitutionsCertNo = fundManagerInstitutionsCertNo;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerBusiScope(String fundManagerBusiScope) {
        this.fundManagerBusiScope = fundManagerBusiScope;
        return this;
    }

    /**
     * The registered address and the plain address set by setFundManagerAddr are kept apart, so
     * filling one does not copy into the other.
     */
    public FundProductBaseInfoCreateApi setFundManagerRegAddr(String fundManagerRegAddr) {
        this.fundManagerRegAddr = fundManagerRegAddr;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerAddr(String fundManagerAddr) {
        this.fundManagerAddr = fundManagerAddr;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerRegCapital(String fundManagerRegCapital) {
        this.fundManagerRegCapital = fundManagerRegCapital;
        return this;
    }

    public FundProductBaseInfoCreateApi setFundManagerControllingShareholder(String fundManagerControllingShareholder) {
        this.fundManagerControllingShareholder = fundManagerControllingShareholder;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentName(String authorizedAgentName) {
        this.authorizedAgentName = authorizedAgentName;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentTelephone(String authorizedAgentTelephone) {
        this.authorizedAgentTelephone = authorizedAgentTelephone;
        return this;
    }

    /**
     * Takes an Integer, so passing null leaves the field null, exactly as if the setter had never
     * been called.
     */
    public FundProductBaseInfoCreateApi setAuthorizedAgentSex(Integer authorizedAgentSex) {
        this.authorizedAgentSex = authorizedAgentSex;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentAge(String authorizedAgentAge) {
        this.authorizedAgentAge = authorizedAgentAge;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentCertType(String authorizedAgentCertType) {
        this.authorizedAgentCertType = authorizedAgentCertType;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentCertNo(String authorizedAgentCertNo) {
        this.authorizedAgentCertNo = authorizedAgentCertNo;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentPosition(String authorizedAgentPosition) {
        this.authorizedAgentPosition = authorizedAgentPosition;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentEmail(String authorizedAgentEmail) {
        this.authorizedAgentEmail = authorizedAgentEmail;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentCertExpiryDate(String authorizedAgentCertExpiryDate) {
        this.authorizedAgentCertExpiryDate = authorizedAgentCertExpiryDate;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentMobilePhone(String authorizedAgentMobilePhone) {
        this.authorizedAgentMobilePhone = authorizedAgentMobilePhone;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentZipcode(String authorizedAgentZipcode) {
        this.authorizedAgentZipcode = authorizedAgentZipcode;
        return this;
    }

    public FundProductBaseInfoCreateApi setAuthorizedAgentAddr(String authorizedAgentAddr) {
        this.authorizedAgentAddr = authorizedAgentAddr;
        return this;
    }

    public FundProductBaseInfoCreateApi setRelaBetweenThisOrg(String relaBetweenThisOrg) {
        this.relaBetweenThisOrg = relaBetweenThisOrg;
        return this;
    }

    /**
     * Pairs with setIfexistControlRelaIllustrate. The flag and its explanation are stored
     * independently, and nothing here requires an explanation when the flag is set; the
     * beneficiary and unintegrity-record pairs work the same way.
     */
    public FundProductBaseInfoCreateApi setIfexistControlRela(Integer ifexistControlRela) {
        this.ifexistControlRela = ifexistControlRela;
        return this;
    }

    public FundProductBaseInfoCreateApi setIfexistControlRelaIllustrate(String ifexistControlRelaIllustrate) {
        this.ifexistControlRelaIllustrate = ifexistControlRelaIllustrate;
        return this;
    }

    public FundProductBaseInfoCreateApi setBeneficiary(Integer beneficiary) {
        this.beneficiary = beneficiary;
        return this;
    }

    public FundProductBaseInfoCreateApi setBeneficiaryIllustrate(String beneficiaryIllustrate) {
        this.beneficiaryIllustrate = beneficiaryIllustrate;
        return this;
    }

    /**
     * infoAnnounceDeliverName, infoAnnounceTel, infoAnnounceAddr and infoAnnounceType have package
     * access, so other code in this package can also write them directly without these setters.
     */
    public FundProductBaseInfoCreateApi setInfoAnnounceDeliverName(String infoAnnounceDeliverName) {
        this.infoAnnounceDeliverName = infoAnnounceDeliverName;
        return this;
    }

    public FundProductBaseInfoCreateApi setInfoAnnounceTel(String infoAnnounceTel) {
        this.infoAnnounceTel = infoAnnounceTel;
        return this;
    }

    /**
     * The int parameter feeds a primitive field, so unlike the Integer flags it can't be reset to
     * null, and an instance that never calls this holds 0.
     */
    public FundProductBaseInfoCreateApi setInfoAnnounceType(int infoAnnounceType) {
        this.infoAnnounceType = infoAnnounceType;
        return this;
    }

    public FundProductBaseInfoCreateApi setExtfld2(String extfld2) {
        this.extfld2 = extfld2;
        return this;
    }

    public FundProductBaseInfoCreateApi setInfoAnnounceAddr(String infoAnnounceAddr) {
        this.infoAnnounceAddr = infoAnnounceAddr;
        return this;
    }

    public FundProductBaseInfoCreateApi setIfexistUnintegrityRecord(Integer ifexistUnintegrityRecord) {
        this.ifexistUnintegrityRecord = ifexistUnintegrityRecord;
        return this;
    }

    public FundProductBaseInfoCreateApi setIfexistUnintegrityRecordIllustrate(String ifexistUnintegrityRecordIllustrate) {
        this.ifexistUnintegrityRecordIllustrate = ifexistUnintegrityRecordIllustrate;
        return this;
    }

    /**
     * Returns the fixed create path with nothing appended, so every instance targets the same URL,
     * unlike FundProductBaseInfoDetailApi.
     */
    @Override
    public String getApi() {
        return HttpContact.fundProductBaseInfoCreate;
    }

}
