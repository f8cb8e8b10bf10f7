/*
 * Holds one to-do item with its id, name, avatar, content, type, customer user id, audit status
 * and creation time. Its status hint is worked out from auditStatus on each call, not read from a
 * stored field.
 */
package com.alvito.siliconvalley.module.entry.todo;

public class ToDoEntry {
    private String id;
    private String name;
    private String headImg;
    private String content;
    private String type;
    private String customerUserId;
    private Integer auditStatus;
    private String createDateTime;
    private String auditStatusHint;

    /**
     * Maps the code to a label: null gives not reviewed, 1, 2 or 7 under review, 3 or 5 being
     * returned, 4 completed, 6 invalid, and any other value, e.g. 0 or 8, not certified. The null
     * test must stay first, because comparing a null Integer with an int unboxes it and throws
     * NullPointerException.
     */
    public String getAuditStatusHint() {
        if (auditStatus == null) {
            return "未审核";
        } else if (auditStatus == 1 || auditStatus == 2 || auditStatus == 7) {
            return "审核中";
        } else if (auditStatus == 3 || auditStatus == 5) {
            return "退回中";
        } else if (auditStatus == 4) {
            return "已完成";
        } else if (auditStatus == 6) {
            return "失效";
        }
        return "未认证";
    }

    public void setAuditStatusHint(String auditStatusHint) {
        this.auditStatusHint = auditStatusHint;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the other String getters here, headImg is returned as is and may be null.
     */
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomerUserId() {
        return customerUserId == null ? "" : customerUserId;
    }

    public void setCustomerUserId(String customerUserId) {
        this.customerUserId = customerUserId;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getCreateDateTime() {
        return createDateTime == null ? "" : createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }
}
