/*
 * Requests announcements for a product by appending the name to the
 * HttpContact.prifundAnnouncementInfoListByPrdNam path.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class PrifundAnnouncementInfoListByPrdNamApi implements IRequestApi {
    /**
     * Kept out of the request parameters, so the name is sent only in the path.
     */
    @HttpIgnore
    private String name;

    @Override
    public String getApi() {
        return HttpContact.prifundAnnouncementInfoListByPrdNam + name;
    }

    public PrifundAnnouncementInfoListByPrdNamApi setName(String name) {
        this.name = name;
        return this;
    }
}
