package com.alvito.siliconvalley.module.entry;

/**
 * The company introduction on the home page: its cover picture and its HTML content.
 */
public class DescEntry {

    private String coverImg;
    private String content;

    public String getCoverImg() {
        return coverImg;
    }

    public String getContent() {
        return content;
    }
}
