/*
 * Builds the request for an email code by joining an endpoint that can be swapped with the email
 * address. Both end up in the URL, and neither is sent as a parameter.
 */
package com.alvito.siliconvalley.module.api.common;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class SendEmailCodeApi implements IRequestApi {
    @HttpIgnore
    private String email;
    @HttpIgnore
    private String api=HttpContact.send_email_code;

    @Override
    public String getApi() {
        return api + "/" + email;
    }


    /**
     * Replaces the send_email_code default. setApi and setEmail may be called in either order,
     * because getApi joins the two only when it is read.
     */
    public SendEmailCodeApi setApi(String api) {
        this.api = api;
        return this;
    }


    public SendEmailCodeApi setEmail(String email) {
        this.email = email;
        return this;
    }
}
