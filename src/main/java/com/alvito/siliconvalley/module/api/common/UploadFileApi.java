/*
 * Describes an upload to a fixed endpoint with a form body. The file from setFile is the only
 * field and is not marked ignored, so it becomes the form's content.
 */
package com.alvito.siliconvalley.module.api.common;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.alvito.siliconvalley.common.contact.HttpContact;

import java.io.File;

public class UploadFileApi implements IRequestApi, IRequestType {
    private File file;

    @Override
    public String getApi() {
        return HttpContact.upload;
    }

    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    /**
     * Returns this so the file can be set while the request is being chained.
     */
    public UploadFileApi setFile(File file) {
        this.file = file;
        return this;
    }
}
