package com.alvito.siliconvalley.module.entry;

/**
 * A notification. isRead 1 marks an unread message (red dot; the list marks it read), 0 a read one.
 */
public class MessageEntry {

    private String id;
    private String title;
    private String content;
    private String sendTime;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getIsRead() {
        return isRead;
    }
}
