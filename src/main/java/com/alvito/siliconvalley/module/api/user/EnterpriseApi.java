/*
 * Request whose path is HttpContact.enterpriseBaseInfo followed by the id from setId. Until setId
 * is called, the path ends in the text null.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class EnterpriseApi implements IRequestApi {

    String id;

    @Override
    public String getApi() {
        return HttpContact.enterpriseBaseInfo + id;
    }

    public EnterpriseApi setId(String id) {
        this.id = id;
        return this;
    }
}
