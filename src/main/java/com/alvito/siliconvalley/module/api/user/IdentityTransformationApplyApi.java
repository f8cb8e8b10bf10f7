/*
 * Carries an identity transformation application: chained setters fill in the applicant's details,
 * asset scales and experience, and the HTTP library sends these fields to the fixed
 * HttpContact.identityTransformationApplyCreateOrUpdate path. Serializable lets a filled instance
 * be written with Java serialization, and every field is a String or an Integer, so nothing extra
 * is needed for that. Number fields stay null until they are set, and no setter validates its
 * value.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

import java.io.Serializable;

/**身份转化申请api*/
public class IdentityTransformationApplyApi implements IRequestApi, Serializable {
    private String applyContent;

    /**
     * An Integer field, but setApplyType takes an int, so once the type is set it can't be cleared
     * back to null through the setter.
     */
    private Integer applyType;

    /**
     * companyAssetsScale1 and companyAssetsScale2 are separate values with their own setters;
     * nothing ties them together or checks one against the other.
     */
    private Integer companyAssetsScale1;

    private Integer companyAssetsScale2;

    private String credentialNum;

    private String fundManagerCode;

    /**
     * id and fundManagerCode are plain strings sent with the other fields; this class uses neither
     * to build the path.
     */
    private String id;

    private Integer investmentExperiences;

    private String name;

    private Integer personalAssetsScale;

    private String specAuthorCertNum;

    private String title;


    public IdentityTransformationApplyApi setApplyContent(String applyContent) {
        this.applyContent = applyContent;
        return this;
    }

    public IdentityTransformationApplyApi setApplyType(int applyType) {
        this.applyType = applyType;
        return this;
    }

    public IdentityTransformationApplyApi setCompanyAssetsScale1(Integer companyAssetsScale1) {
        this.companyAssetsScale1 = companyAssetsScale1;
        return this;
    }

    public IdentityTransformationApplyApi setCompanyAssetsScale2(Integer companyAssetsScale2) {
        this.companyAssetsScale2 = companyAssetsScale2;
        return this;
    }

    public IdentityTransformationApplyApi setCredentialNum(String credentialNum) {
        this.credentialNum = credentialNum;
        return this;
    }

    public IdentityTransformationApplyApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public IdentityTransformationApplyApi setId(String id) {
        this.id = id;
        return this;
    }

    public IdentityTransformationApplyApi setInvestmentExperiences(Integer investmentExperiences) {
        this.investmentExperiences = investmentExperiences;
        return this;
    }

    public IdentityTransformationApplyApi setName(String name) {
        this.name = name;
        return this;
    }

    public IdentityTransformationApplyApi setPersonalAssetsScale(Integer personalAssetsScale) {
        this.personalAssetsScale = personalAssetsScale;
        return this;
    }

    public IdentityTransformationApplyApi setSpecAuthorCertNum(String specAuthorCertNum) {
        this.specAuthorCertNum = specAuthorCertNum;
        return this;
    }

    public IdentityTransformationApplyApi setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getApi() {
        return HttpContact.identityTransformationApplyCreateOrUpdate;
    }
}
