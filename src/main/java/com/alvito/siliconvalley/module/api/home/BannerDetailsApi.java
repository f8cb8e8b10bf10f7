/*
 * Fetches a banner's detail by appending its numeric id to HttpContact.banner_details, so an id of
 * 5 makes the path end in 5.
 */
package com.alvito.siliconvalley.module.api.home;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class BannerDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.banner_details + id;
    }
    /**
     * Not sent as a parameter, since it lives in the path.
     */
    @HttpIgnore
    private int id;

    public BannerDetailsApi setParam(int id) {
        this.id = id;
        return this;
    }
}
