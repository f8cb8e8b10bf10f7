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

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
