/*
 * Holds one news item and keeps nulls away from callers: each string getter returns an empty
 * string when its field is unset, and getReleaseTimeShow reformats the raw release time for
 * display.
 */
package com.alvito.siliconvalley.module.entry;

import android.text.TextUtils;

public class NewsEntry {

    private String id;
    private String title;
    private String titleImg;
    private String releaseTime;
    private String content;
    private String titleImgId;


    /**
     * Inserts dashes after the fourth and sixth characters and drops everything past the eighth,
     * so "123456789" becomes "1234-56-78". Null, empty, or strings of eight characters or fewer
     * return an empty string; the length check is what keeps substring(6, 8) in range.
     */
    public String getReleaseTimeShow(){
        if (!TextUtils.isEmpty(releaseTime)&&(releaseTime.length()>8)) {
            return releaseTime.substring(0, 4) + "-" + releaseTime.substring(4, 6) + "-" + releaseTime.substring(6, 8);
        }else{
            return "";
        }
    }
    /**
     * Like the other getters here, turns a null field into an empty string so the result can be
     * used without a null check; setters still store null as given.
     */
    public String getId() {
        if (id == null) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleImg() {
        if (titleImg == null) {
            return "";
        }
        return titleImg;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public String getReleaseTime() {
        if (releaseTime == null) {
            return "";
        }
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitleImgId() {
        if (titleImgId ==null){
            return "";
        }
        return titleImgId;
    }

    public void setTitleImgId(String titleImgId) {
        this.titleImgId = titleImgId;
    }
}
