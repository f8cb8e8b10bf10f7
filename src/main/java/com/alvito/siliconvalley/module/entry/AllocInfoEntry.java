/*
 * Plain holder for one allocation record whose amount, date and ratio are all kept as Strings, so
 * any parsing or formatting falls to the reader.
 */
package com.alvito.siliconvalley.module.entry;

public class AllocInfoEntry {


    /**
     * allocAmount : string
     * allocDate : string
     * allocRatio : string
     */

    private String allocAmount;
    /**
     * No date parsing happens here; the text is returned exactly as set.
     */
    private String allocDate;
    private String allocRatio;

    public String getAllocAmount() {
        return allocAmount;
    }

    public void setAllocAmount(String allocAmount) {
        this.allocAmount = allocAmount;
    }

    public String getAllocDate() {
        return allocDate;
    }

    public void setAllocDate(String allocDate) {
        this.allocDate = allocDate;
    }

    public String getAllocRatio() {
        return allocRatio;
    }

    public void setAllocRatio(String allocRatio) {
        this.allocRatio = allocRatio;
    }
}
