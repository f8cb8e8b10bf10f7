/*
 * Parameterless request whose only content is the HttpContact.ttggArticleRegulatory path, so all
 * instances are interchangeable.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class RegulatoryApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.ttggArticleRegulatory;
    }
}
