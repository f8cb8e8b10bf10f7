/*
 * Requests the full fund manager list. The class declares no fields, so it sends no parameters,
 * only the path constant from HttpContact.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.alvito.siliconvalley.common.contact.HttpContact;

public class FundManagerAllListApi implements IRequestApi {

    @Override
    public String getApi() {
        return HttpContact.fundManagerAllList;
    }
}
