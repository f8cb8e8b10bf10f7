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

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
