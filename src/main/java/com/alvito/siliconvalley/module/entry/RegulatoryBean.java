/*
 * Wraps a single content string with a plain getter and setter.
 */
package com.alvito.siliconvalley.module.entry;

public class RegulatoryBean {

    String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
