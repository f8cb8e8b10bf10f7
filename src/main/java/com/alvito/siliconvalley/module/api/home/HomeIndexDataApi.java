/*
 * Targets the HttpContact.home_data path and, having no fields, adds no request parameters.
 */
package com.alvito.siliconvalley.module.api.home;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class HomeIndexDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.home_data;
    }
}
