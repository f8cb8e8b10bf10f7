/*
 * Fetches the progress of one application. The id is added as the last path segment and kept out
 * of the request parameters.
 */
package com.alvito.siliconvalley.module.api.conversion;

import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;

/** 进度接口
 */
public class IdentityTransformationApplyProcessApi implements IRequestApi {
    @HttpIgnore
    private String id;
    @Override
    public String getApi() {
        // An id that was never set gives the segment "null".
        return "identityTransformationApply/process/"+id;
    }


    public IdentityTransformationApplyProcessApi setId(String id) {
        this.id = id;
        return this;
    }
}
