/*
 * Fetches one announcement's detail by appending its id to the
 * HttpContact.prifundAnnouncementInfoDetail path.
 */
package com.alvito.siliconvalley.module.api.fundannouncement;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class PrifundAnnouncementInfoDetailApi implements IRequestApi {
    /**
     * Kept out of the parameters because it already travels in the path that getApi builds.
     */
    @HttpIgnore
    private String id;

    @Override
    public String getApi() {
        return HttpContact.prifundAnnouncementInfoDetail + id;
    }

    public PrifundAnnouncementInfoDetailApi setId(String id) {
        this.id = id;
        return this;
    }
}
