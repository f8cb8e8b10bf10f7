/*
 * Submit-review request whose path is HttpContact.riskTestResultsubmitReview followed by the id;
 * without setId the text null is appended.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class SubmitReviewApi implements IRequestApi {

    String id;

    public SubmitReviewApi setId(String id) {
        this.id = id;
        return this;
    }


    @Override
    public String getApi() {
        return HttpContact.riskTestResultsubmitReview+id;
    }
}
