package com.alvito.siliconvalley.module.entry;

/**
 * A home-page banner. type 1 opens the banner's rich-text content (banner/detail), type 2 opens
 * url in the browser.
 */
public class BannerEntry {

    private int id;
    private int type;
    private String imgUrl;
    private String url;
    private String content;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
