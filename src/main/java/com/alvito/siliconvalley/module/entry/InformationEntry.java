package com.alvito.siliconvalley.module.entry;

/**
 * A row of the expandable information list: itemType 1 a parent row, 2 a child row.
 */
public class InformationEntry {

    private int itemType;
    private String title;
    private String time;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
