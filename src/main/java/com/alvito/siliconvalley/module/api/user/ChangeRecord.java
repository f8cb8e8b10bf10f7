/*
 * Request whose path is HttpContact.assetcertificateChangeRecord followed by the id from setParam.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class ChangeRecord implements IRequestApi {

    @HttpIgnore
    private String id;

    @Override
    public String getApi() {
        return HttpContact.assetcertificateChangeRecord + id;
    }

    public ChangeRecord setParam(String id){
        this.id = id;
        return this;
    }
}
