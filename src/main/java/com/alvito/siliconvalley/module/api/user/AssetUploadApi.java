/*
 * Upload request that sends a list of files as a form body to the HttpContact.investorEnclosure
 * path.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.alvito.siliconvalley.common.contact.HttpContact;

import java.io.File;
import java.util.List;

public class AssetUploadApi implements IRequestApi, IRequestType {

    private List<File> file;

    @Override
    public String getApi() {
        return HttpContact.investorEnclosure;
    }

    /**
     * A form body carries the File list as request parts, unlike the JSON bodies chosen elsewhere
     * in this package.
     */
    @Override
    public BodyType getType() {
        return BodyType.FORM;
    }

    public AssetUploadApi setFile(List<File> file) {
        this.file = file;
        return this;
    }
}
