/*
 * Builds the path for fetching risk questions and picks one of two URL forms based on the isRe
 * flag. The id and isIdentityTransformation values come from chained setters and are read only
 * when getApi runs.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class IdentityTransformationApplyGetRiskQuestionApi implements IRequestApi {
    private String id;
    String isIdentityTransformation;

    /**
     * Kept out of the parameters because it only chooses the URL form.
     */
    @HttpIgnore
    boolean isRe;
    @Override
    public String getApi() {
        // When isRe is true, the path is the prefix plus id. Otherwise a query is added: id "7"
        // with value "1" gives riskCxRiskQuestionDetail + "7?isIdentityTransformation=1".
        return (isRe ? (HttpContact.riskCxRiskQuestionDetail+ id ):(HttpContact.riskCxRiskQuestionDetail+ id + "?isIdentityTransformation=" + isIdentityTransformation)  );
    }

    public IdentityTransformationApplyGetRiskQuestionApi setRe(boolean re) {
        isRe = re;
        return this;
    }

    public IdentityTransformationApplyGetRiskQuestionApi setIsIdentity(String isIdentityTransformation) {
        this.isIdentityTransformation = isIdentityTransformation;
        return this;
    }

    public IdentityTransformationApplyGetRiskQuestionApi setId(String id) {
        this.id = id;
        return this;
    }
}
