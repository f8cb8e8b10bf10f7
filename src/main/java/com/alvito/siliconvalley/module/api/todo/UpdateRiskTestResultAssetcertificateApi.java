/*
 * Describes one JSON-body request to waitToDoneRecord/updateRiskTestResultAssetcertificate.
 * Callers fill the three fields through chained setters, and the http library reads getApi and
 * getType when the request is sent.
 */
package com.alvito.siliconvalley.module.api.todo;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateRiskTestResultAssetcertificateApi implements IRequestType, IRequestApi {

    private String assetCertificateIds;

    private String id;

    /**
     * A plain int, so it reads 0 until setType is called. It is separate from the getType
     * override, which reports the body format.
     */
    private int type;

    public UpdateRiskTestResultAssetcertificateApi setAssetCertificateIds(String assetCertificateIds) {
        this.assetCertificateIds = assetCertificateIds;
        return this;
    }

    public UpdateRiskTestResultAssetcertificateApi setId(String id) {
        this.id = id;
        return this;
    }

    public UpdateRiskTestResultAssetcertificateApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "waitToDoneRecord/updateRiskTestResultAssetcertificate";
    }

}
