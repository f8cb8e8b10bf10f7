package com.alvito.siliconvalley.module.entry;

/**
 * An article (user agreement, privacy policy): its content is HTML.
 */
public class ContentEntry {

    private String content;

    public String getContent() {
        return content;
    }
}
