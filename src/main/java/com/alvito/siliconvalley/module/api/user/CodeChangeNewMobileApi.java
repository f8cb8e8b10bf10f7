/*
 * Request whose path is HttpContact.codechangeNewMobile with the mobile appended and no separator
 * added here; for mobile 123, the constant is followed directly by 123.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class CodeChangeNewMobileApi implements IRequestApi {

    String mobile;

    @Override
    public String getApi() {
        return HttpContact.codechangeNewMobile + mobile;
    }

    public CodeChangeNewMobileApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }
}
