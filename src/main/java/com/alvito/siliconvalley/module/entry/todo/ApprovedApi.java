/*
 * Describes a request that sends a JSON body to the riskTestResultReview path with an id, an audit
 * status, an audit opinion and an int type; the setters return this for chaining.
 */
package com.alvito.siliconvalley.module.entry.todo;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ApprovedApi implements IRequestApi, IRequestType {
    private int type;
    private int auditStatus;
    private String auditOpinion;
    private String id;

    public ApprovedApi setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
        return this;
    }

    public ApprovedApi setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        return this;
    }

    public ApprovedApi setId(String id) {
        this.id = id;
        return this;
    }

    public ApprovedApi setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Shares the name that setType uses, but returns the body encoding for the HTTP library, not
     * the int type field.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "waitToDoneRecord/riskTestResultReview";
    }
}
