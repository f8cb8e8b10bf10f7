/*
 * JSON-body request to callsRecords/createOrUpdate describing one call. It carries the number
 * called, the call type and way, the start and end times, the duration, a file path, the fund,
 * fund manager and investor user it belongs to, and an id. Each setter stores one value and
 * returns this, so a caller chains them, and any value left unset stays null.
 */
package com.alvito.siliconvalley.module.api.user;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class CreateOrUpdateCallsRecordsApi implements IRequestType, IRequestApi {

    private String callsMobile;

    private String callsType;

    private String callsWay;

    /**
     * Duration and both times are plain Strings, so no format, unit or order between startTime and
     * endTime is checked here. Callers must supply them in the form the server expects.
     */
    private String duration;

    private String endTime;

    private String filePath;

    private String fundId;

    private String fundManagerCode;

    /**
     * Every field is private, so the setters are the only way to fill them from outside this
     * class.
     */
    private String id;

    private String investorUserId;

    private String startTime;

    public CreateOrUpdateCallsRecordsApi setCallsMobile(String callsMobile) {
        this.callsMobile = callsMobile;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setCallsType(String callsType) {
        this.callsType = callsType;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setCallsWay(String callsWay) {
        this.callsWay = callsWay;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setFundId(String fundId) {
        this.fundId = fundId;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setId(String id) {
        this.id = id;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setInvestorUserId(String investorUserId) {
        this.investorUserId = investorUserId;
        return this;
    }

    public CreateOrUpdateCallsRecordsApi setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Declaring JSON sets the body format, unlike the request classes here that do not implement
     * IRequestType at all.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "callsRecords/createOrUpdate";
    }

}
