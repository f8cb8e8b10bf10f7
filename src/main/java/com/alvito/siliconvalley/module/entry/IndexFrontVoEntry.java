package com.alvito.siliconvalley.module.entry;

/**
 * The home page's featured item (本月特推). titleImgId is the URL of its picture.
 */
public class IndexFrontVoEntry {

    private String title;
    private String releaseTime;
    private String titleImgId;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getTitleImgId() {
        return titleImgId;
    }

    public String getContent() {
        return content;
    }
}
