package com.alvito.siliconvalley.module.entry;

/**
 * One choice in a basic-data option list (information disclosure way, tax residency...).
 * isCk is the adapter's yes/no state of the first row.
 */
public class DisclosureEntry {

    private String id;
    private String name;
    private boolean select;
    public boolean isCk;

    public DisclosureEntry(String id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
