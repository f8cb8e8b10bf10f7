/*
 * Describes one call recording alongside playback state: call metadata and file locations sit next
 * to curr and isPlay, which track whether this item is selected and playing. Some getters turn
 * null into an empty string (fundManagerCode, investorUserId, startTime, endTime, callsMobile,
 * scardPath, length) while the rest return null as stored, so callers must know which kind they
 * are using. Most setters return this for chaining, but those for fundManagerCode, investorUserId,
 * curr, play and length return void.
 */
package com.alvito.siliconvalley.module.entry;

import java.io.Serializable;

public class SoundRecordingEntry implements Serializable{

    private String fundManagerCode;
    private String investorUserId;
    private String startTime;
    private String endTime;
    private String callsMobile;
    private String id;
    private String callsWay;
    private String callsType;
    /**
     * filePath and scardPath are separate locations; only scardPath's getter replaces null with an
     * empty string.
     */
    private String filePath;
    private String scardPath;
    private String name;
    private String prdName;
    private String createTime;
    /**
     * Primitive long, so an unset duration reads as 0 rather than null; length is a separate
     * string with no link to it.
     */
    private long duration;


    /**
     * A new instance starts at 0, which is neither of the listed values, so code that branches on
     * curr needs a case for it.
     */
    private int curr;    //播放或暂停   1 ：播放 2  ：暂停
    /**
     * Exposed through isPlay() and setPlay(), so bean-style tools see the property as play, not
     * isPlay.
     */
    private boolean isPlay;  //判断是不是被选中的录音

    private String length;



    /**
     * Null becomes an empty string here, so calling equals or length on the result never throws.
     */
    public String getFundManagerCode() {
        if (fundManagerCode == null){
            return "";
        }
        return fundManagerCode;
    }

    public void setFundManagerCode(String fundManagerCode) {
        this.fundManagerCode = fundManagerCode;
    }

    public String getInvestorUserId() {
        if (investorUserId==null){
            return "";
        }
        return investorUserId;
    }

    public void setInvestorUserId(String investorUserId) {
        this.investorUserId = investorUserId;
    }

    public String getStartTime() {
        if (startTime == null){
            return "";
        }
        return startTime;
    }

    public SoundRecordingEntry setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getEndTime() {
        if (endTime==null){
            return "";
        }
        return endTime;
    }

    public SoundRecordingEntry setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public String getCallsMobile() {
        if (callsMobile == null){
            return "";
        }
        return callsMobile;
    }

    public SoundRecordingEntry setCallsMobile(String callsMobile) {
        this.callsMobile = callsMobile;
        return this;
    }

    public String getScardPath() {
        if (scardPath==null){
            return "";
        }
        return scardPath;
    }

    public SoundRecordingEntry setScardPath(String scardPath) {
        this.scardPath = scardPath;
        return this;
    }

    public long getDuration() {
        return duration;
    }

    public SoundRecordingEntry setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public int getCurr() {
        return curr;
    }

    public void setCurr(int curr) {
        this.curr = curr;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public String getLength() {
        if (length==null){
            return "";
        }
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Unlike the null-guarded getters above, this one and the getters below return null when the
     * field is unset.
     */
    public String getId() {
        return id;
    }

    public SoundRecordingEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getCallsWay() {
        return callsWay;
    }

    public SoundRecordingEntry setCallsWay(String callsWay) {
        this.callsWay = callsWay;
        return this;
    }

    public String getCallsType() {
        return callsType;
    }

    public SoundRecordingEntry setCallsType(String callsType) {
        this.callsType = callsType;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public SoundRecordingEntry setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getName() {
        return name;
    }

    public SoundRecordingEntry setName(String name) {
        this.name = name;
        return this;
    }

    public String getPrdName() {
        return prdName;
    }

    public SoundRecordingEntry setPrdName(String prdName) {
        this.prdName = prdName;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public SoundRecordingEntry setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }
}
