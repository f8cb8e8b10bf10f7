/*
 * Status record of public int flags and two text fields, usable as a contrarywind picker item.
 */
package com.alvito.siliconvalley.module.entry;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class AuthenticationEntry  implements IPickerViewData, Serializable {



    /**
     * auditStatus : 0
     * baseInfo : 0
     * identityTransformationApplyAuditStatus : 11
     * isAsset : 1
     * isInvalidDate : 1
     * isNotice : 1
     * isRisk : 1
     * riskLevel : 风险偏好C2-进取型，(风险等级R3，)
     * surveyResult : des1，des2，des3
     */

    public int auditStatus;
    public int baseInfo;
    public int identityTransformationApplyAuditStatus;
    public int isAsset;
    public int isInvalidDate;
    public int isNotice;
    public int isRisk;
    public String riskLevel;
    public String surveyResult;
    public int assetCertificateAuditStatus;
    /**
     * Like the other int fields, it reads 0 until set, so 0 cannot be told apart from a missing
     * value.
     */
    public int isSurvey;

    public int isUnauthorized;

    /**
     * Returns null instead of any field, so this class supplies no label text.
     */
    @Override
    public String getPickerViewText() {
        return null;
    }
}
