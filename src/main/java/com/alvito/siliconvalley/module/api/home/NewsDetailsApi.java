/*
 * Fetches one news item's detail by appending its string id to HttpContact.news_details.
 */
package com.alvito.siliconvalley.module.api.home;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class NewsDetailsApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.news_details + id;
    }
    /**
     * Skipped as a parameter because it is already part of the path.
     */
    @HttpIgnore
    private String id;

    public NewsDetailsApi setParam(String id) {
        this.id = id;
        return this;
    }
}
