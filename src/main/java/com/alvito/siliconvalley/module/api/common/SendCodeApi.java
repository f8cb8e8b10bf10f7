/*
 * Builds the request for a registration code. The phone number is added as the last path segment
 * and is not sent as a parameter.
 */
package com.alvito.siliconvalley.module.api.common;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class SendCodeApi implements IRequestApi {
    @HttpIgnore
    private String phone;

    @Override
    public String getApi() {
        // If phone was never set, Java string joining gives the literal segment "null", so the
        // path ends in "/null".
        return HttpContact.register_code + "/" + phone;
    }


    public SendCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
