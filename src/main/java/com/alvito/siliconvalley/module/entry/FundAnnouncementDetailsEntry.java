/*
 * Holds one fund announcement's id, title, draft time and content, with setters that return this
 * so they can be chained.
 */
package com.alvito.siliconvalley.module.entry;

/**
 * 描述:基金公告详情实体
 */
public class FundAnnouncementDetailsEntry {
    private String id;
    private String announcementTitle;
    /**
     * An unparsed String; no date format or ordering is enforced here.
     */
    private String draftTime;
    /**
     * Stored as given; this class does not escape or render the content.
     */
    private String content;

    public String getId() {
        return id;
    }

    public FundAnnouncementDetailsEntry setId(String id) {
        this.id = id;
        return this;
    }

    public String getAnnouncementTitle() {
        return announcementTitle;
    }

    public FundAnnouncementDetailsEntry setAnnouncementTitle(String announcementTitle) {
        this.announcementTitle = announcementTitle;
        return this;
    }

    public String getDraftTime() {
        return draftTime;
    }

    public FundAnnouncementDetailsEntry setDraftTime(String draftTime) {
        this.draftTime = draftTime;
        return this;
    }

    public String getContent() {
        return content;
    }

    public FundAnnouncementDetailsEntry setContent(String content) {
        this.content = content;
        return this;
    }
}
